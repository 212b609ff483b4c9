/*
 * Call kinds whose string value equals the constant name, so Converter stores them as text and
 * restores them with valueOf.
 */
package com.talraria.melretor.room.util;

import androidx.annotation.NonNull;

public enum  CallType {

    PRIVATE("PRIVATE"),
    CHANNEL("CHANNEL");

    public final String value;

    CallType(String value) {
        this.value = value;
    }

    public static CallType[] allValues() {
        return new CallType[]{PRIVATE, CHANNEL};
    }

    @NonNull
    @Override
    public String toString() {
        return value;
    }

    /**
     * Returns 3 for PRIVATE and 0 for every other type.
     */
    public int toInteger() {
        return this.value.equals("PRIVATE") ? 3 : 0;
    }
}
