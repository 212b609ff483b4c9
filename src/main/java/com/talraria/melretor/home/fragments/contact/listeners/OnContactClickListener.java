/*
 * Callbacks for a tap on a contact row, on an unregistered contact's invite action, and on an echo
 * entry.
 */
package com.talraria.melretor.home.fragments.contact.listeners;

import com.talraria.melretor.room.entity.User;

public interface OnContactClickListener {
    void onContactClick(User user);
    void onUnregisteredContactClick(User user);
    void onEchoContactClick();
}
