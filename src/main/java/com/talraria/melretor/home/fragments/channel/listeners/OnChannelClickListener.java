/*
 * Callback for a tap on a channel row, receiving that row's Channel.
 */
package com.talraria.melretor.home.fragments.channel.listeners;

import com.talraria.melretor.room.entity.Channel;

public interface OnChannelClickListener {
    void onChannelClick(Channel channel);
}
