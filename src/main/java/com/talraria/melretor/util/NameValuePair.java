/*
 * Immutable pair of name and value strings; both fields are final and set only in the constructor.
 */
package com.talraria.melretor.util;

public class NameValuePair {

    public final String name;
    public final String value;

    public NameValuePair(final String name, final String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
