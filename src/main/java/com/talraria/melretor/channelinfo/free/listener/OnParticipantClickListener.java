/*
 * Callbacks a participant list fires when a user row, its promote-to-admin action or its remove
 * action is tapped.
 */
package com.talraria.melretor.channelinfo.free.listener;

import com.talraria.melretor.room.entity.User;

public interface OnParticipantClickListener {
    void onParticipantClick(User user);
    void onPromoteAdminClick(User user);
    void onRemoveParticipantClick(User user);
}
