package com.talraria.melretor.accounts.listeners;

import com.talraria.melretor.room.entity.Account;

public interface OnAccountClickListener {

    void onAccountClick(Account account);

    void onDeleteAccountClick(Account account);
}
