/*
 * Single-method callback through which a participant click hands its User to the implementing
 * handler.
 */
package com.talraria.melretor.management.channel.listener;

import com.talraria.melretor.room.entity.User;

public interface OnRemoveParticipantClickListener {
	void onRemoveParticipantClick(User user);
}
