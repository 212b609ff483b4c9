package com.talraria.melretor.call.fragments.chat.listeners;

import com.talraria.melretor.room.entity.User;

public interface OnMessageRecipientClickListener {
    void onMessageRecipientClick(User user);
}
