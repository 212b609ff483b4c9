package com.talraria.melretor.settings;

/**
 * A call destination (user or channel) kept in the settings as JSON: the favourite or the last one called.
 */
public class Destination {
    private final String uid;
    private final String name;
    private final Integer callType;

    public Destination(String uid, String name, Integer callType) {
        this.uid = uid;
        this.name = name;
        this.callType = callType;
    }

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public Integer getCallType() {
        return callType;
    }
}
