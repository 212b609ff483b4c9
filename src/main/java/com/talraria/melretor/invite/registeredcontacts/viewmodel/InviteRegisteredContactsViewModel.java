package com.talraria.melretor.invite.registeredcontacts.viewmodel;

import androidx.lifecycle.ViewModel;

import com.talraria.melretor.room.MelretorRoomDatabase;
import com.talraria.melretor.room.entity.Contact;
import com.talraria.melretor.room.repository.UserRepository;
import com.talraria.melretor.settings.Settings;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Collects the device's contacts (by phone number) to look up which of them use the app.
 */
public class InviteRegisteredContactsViewModel extends ViewModel {

    private Settings settings;
    private UserRepository userRepository;
    private final HashMap<String, Contact> contacts = new HashMap<>();
    private final Set<String> phoneNumbers = new HashSet<>();
    private boolean addingContacts;

    public void loadSettings(Settings settings) {
        this.settings = settings;
    }

    public void loadUserRepository(MelretorRoomDatabase database) {
        userRepository = new UserRepository(database.userDao(), database.channelDao(), database.functionDao());
    }

    public boolean isAddingContacts() {
        return addingContacts;
    }

    public void setAddingContacts(boolean addingContacts) {
        this.addingContacts = addingContacts;
    }

    public void addContact(Contact contact) {
        contacts.put(contact.getPhoneNumber(), contact);
    }

    public void addPhoneNumber(String phoneNumber) {
        phoneNumbers.add(phoneNumber);
    }

    public HashMap<String, Contact> getContacts() {
        return contacts;
    }

    public String getHTTPSAddress(String path) {
        return settings.getHTTPSAddress(path);
    }

    // Saves the phone numbers already looked up, so the contact sync skips them
    public void setPhoneNumberList() {
        settings.setPhoneNumberList(phoneNumbers);
    }
}
