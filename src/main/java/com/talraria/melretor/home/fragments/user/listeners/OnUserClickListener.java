/*
 * Callbacks for taps on a user row or on the echo entry.
 */
package com.talraria.melretor.home.fragments.user.listeners;

import com.talraria.melretor.room.entity.User;

public interface OnUserClickListener {
    void onUserClick(User user);
    void onEchoUserClick();
}
