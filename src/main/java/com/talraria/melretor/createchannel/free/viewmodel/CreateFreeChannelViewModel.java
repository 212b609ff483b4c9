/*
 * Holds the state for building a channel from contacts: the name being typed, a creating flag, the
 * selected users keyed by id, and a LiveData list of the current user's contacts from
 * ContactRepository. postValue swaps that LiveData for a filtered or a full query, so observers
 * must be attached again to getUsers after each call. validateChannelName checks the stored name,
 * so setChannelName must be called first.
 */
package com.talraria.melretor.createchannel.free.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.talraria.melretor.room.MelretorRoomDatabase;
import com.talraria.melretor.room.entity.User;
import com.talraria.melretor.room.repository.ContactRepository;
import com.talraria.melretor.settings.Settings;

import java.util.HashMap;
import java.util.regex.Pattern;

public class CreateFreeChannelViewModel extends ViewModel {

    public final Settings settings;

    public static final String IS_VALID = "Ok";
    public static final String EMPTY_NAME_ERROR = "emptyName";
    public static final String SPECIAL_CHARACTERS_ERROR = "specialCharacters";

    public String channelName;
    public boolean creatingChannel;
    /**
     * Keyed by user id, so choosing the same contact twice keeps one entry.
     */
    public final HashMap<String, User> selectedContacts;
    public final ContactRepository contactRepository;
    public LiveData users;

    public CreateFreeChannelViewModel(MelretorRoomDatabase database, Settings settings) {
        selectedContacts = new HashMap<>();
        this.settings = settings;
        contactRepository = new ContactRepository(database.userDao());
        users = contactRepository.getMyContactsLiveData(settings.getUserId());
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public boolean isCreatingChannel() {
        return creatingChannel;
    }

    public void setCreatingChannel(boolean creatingChannel) {
        this.creatingChannel = creatingChannel;
    }

    public LiveData getUsers() {
        return users;
    }

    public String getUserId() {
        return settings.getUserId();
    }

    public String getChannelName() {
        return channelName;
    }

    public HashMap<String, User> getSelectedContacts() {
        return selectedContacts;
    }

    public String validateChannelName() {

        // Trimming first means "   " counts as empty and " Team A " is checked as "Team A";
        // this.channelName must already be set.
        String channelName = this.channelName.trim();

        // Allows one or more of: ASCII letters, digits, the listed Latin-1 letter ranges, hyphen,
        // underscore, comma and space. The possessive ++ never backtracks. For example, "Team_1"
        // gives IS_VALID and "Team!" gives SPECIAL_CHARACTERS_ERROR.
        String regex = "^[A-Za-z\u00c0-\u00d6\u00d8-\u00f6\u00f8-\u00ff0-9-_, ]++$";
        Pattern pattern = Pattern.compile(regex);
        if (channelName.isEmpty()) {
            return EMPTY_NAME_ERROR;
        } else if (!pattern.matcher(channelName).matches()) {
            return SPECIAL_CHARACTERS_ERROR;
        } else {
            return IS_VALID;
        }
    }

    public void incrementChannelsCreated() {
        // Reads the stored count and writes it back one higher, so 3 becomes 4.
        settings.setChannelsCreated(settings.getChannelsCreated() + 1);
    }

    public void postValue(String text) {
        // Assigns a new LiveData instead of pushing a value into the old one; empty text brings
        // back the unfiltered contact list.
        if (!text.isEmpty())
            users = contactRepository.getMyContactsByText(text, settings.getUserId());
        else
            users = contactRepository.getMyContactsLiveData(settings.getUserId());
    }
}
