/*
 * Message kinds that Converter stores under their string value, which matches each constant name
 * so valueOf restores them. allValues returns them in declaration order, matching the numbers in
 * the comment below.
 */
package com.talraria.melretor.room.util;

import androidx.annotation.NonNull;

public enum MessageType {

    /***
     * File = 0
     * Video = 1
     * Quote = 2
     * Resource = 3
     * Text = 4
     * Audio = 5
     * Image = 6
     * Alert = 7
     * Emergency = 8
     * Typing = 9
     */

    FILE("FILE"),
    VIDEO("VIDEO"),
    QUOTE("QUOTE"),
    RESOURCE("RESOURCE"),
    TEXT("TEXT"),
    AUDIO("AUDIO"),
    IMAGE("IMAGE"),
    ALERT("ALERT"),
    EMERGENCY("EMERGENCY"),
    TYPING("TYPING");

    public final String value;

    MessageType(String value) {
        this.value = value;
    }

    public static MessageType[] allValues() {
        return new MessageType[]{FILE, VIDEO, QUOTE, RESOURCE, TEXT, AUDIO, IMAGE, ALERT, EMERGENCY, TYPING};
    }

    @NonNull
    @Override
    public String toString() {
        return value;
    }
}
