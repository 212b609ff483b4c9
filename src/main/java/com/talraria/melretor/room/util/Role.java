/*
 * User roles that Converter stores as text, with empty text read back as USER.
 */
package com.talraria.melretor.room.util;

import androidx.annotation.NonNull;

public enum Role {

    OWNER("OWNER"),
    ADMIN("ADMIN"),
    USER("USER"),
    CLIENT("CLIENT"),
    DISPATCHER("DISPATCHER");

    public final String value;

    Role(String value) {
        this.value = value;
    }

    public static Role[] allValues() {
        return new Role[]{OWNER, ADMIN, USER, CLIENT, DISPATCHER};
    }

    @NonNull
    @Override
    public String toString() {
        return value;
    }

    /**
     * Orders roles by declaration position: compare(OWNER, USER) is 0 - 2 = -2, so a negative
     * result means role1 is declared earlier.
     */
    public static int compare(Role role1, Role role2) {
        return role1.ordinal() - role2.ordinal();
    }
}
