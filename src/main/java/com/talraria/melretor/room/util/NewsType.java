/*
 * News item kinds whose string value equals the constant name; allValues returns a fresh array of
 * all three in declaration order.
 */
package com.talraria.melretor.room.util;

import androidx.annotation.NonNull;

public enum  NewsType {
    SYSTEM_UPDATE("SYSTEM_UPDATE"),
    ACCEPTED_INVITE("ACCEPTED_INVITE"),
    USER_REGISTERED("USER_REGISTERED");

    public final String value;

    NewsType(String value) {
        this.value = value;
    }

    public static NewsType[] allValues() {
        return new NewsType[]{SYSTEM_UPDATE, ACCEPTED_INVITE, USER_REGISTERED};
    }

    @NonNull
    @Override
    public String toString() {
        return value;
    }
}
