/*
 * Delivery states of a message, stored as their names; Converter reads empty text as NOT_SENT and
 * any other text through valueOf.
 */
package com.talraria.melretor.room.util;

import androidx.annotation.NonNull;

public enum Status {

    NOT_SENT("NOT_SENT"),
    SENT("SENT"),
    RECEIVED("RECEIVED"),
    VIEWED("VIEWED");

    public final String value;

    Status(String value) {
        this.value = value;
    }

    public static Status[] allValues() {
        return new Status[]{NOT_SENT, SENT, RECEIVED, VIEWED};
    }

    @NonNull
    @Override
    public String toString() {
        return value;
    }
}
