package com.talraria.melretor.room.entity;

// A contact of the device's address book (not a table).
public class Contact {

    public int id;
    public String name;
    public String phoneNumber;
    public boolean registered;
    public String uid;

    public Contact(String name, String phoneNumber) {
        this.name = name;
        this.phoneNumber = phoneNumber;
    }

    public Contact(int id, String name, String phoneNumber, boolean registered, String uid) {
        this.id = id;
        this.name = name;
        this.phoneNumber = phoneNumber;
        this.registered = registered;
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
