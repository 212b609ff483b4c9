/*
 * Channel kinds; UserRepository compares stored channel type ints against these ordinals, so
 * reordering the constants changes their meaning.
 */
package com.talraria.melretor.room.util;

public enum ChannelType {
    EVERYONE,
    TEAM,
    GROUP,
    DYNAMIC,
    CENTRAL;

    public static ChannelType[] allValues() {
        return new ChannelType[]{EVERYONE, TEAM, GROUP, DYNAMIC, CENTRAL};
    }
}
