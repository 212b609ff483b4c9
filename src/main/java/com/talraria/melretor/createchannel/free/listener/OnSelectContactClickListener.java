/*
 * Callback a contact list uses to report one contact being selected or deselected.
 */
package com.talraria.melretor.createchannel.free.listener;

import com.talraria.melretor.room.entity.User;

public interface OnSelectContactClickListener
{
    void onSelectContactClick(User user, boolean checked);
}
