/*
 * Callback that reports a user being added to or removed from a selection.
 */
package com.talraria.melretor.createchannel.network.listener;

import com.talraria.melretor.room.entity.User;

public interface OnSelectUserClickListener {

    void onSelectUserClick(User user, boolean selected);

}
