/*
 * Holds the add-contact screen's state across configuration changes: the in-progress flag, the
 * entered name and email, and the settings and repository that the activity supplies after
 * creating it. The constructor leaves settings and userRepository null, so loadSettings and
 * loadUserRepository must run before any method that uses them. The view model also validates
 * names and writes the new contact into the local user store.
 */
package com.talraria.melretor.invite.email;

import androidx.lifecycle.ViewModel;

import com.talraria.melretor.room.MelretorRoomDatabase;
import com.talraria.melretor.room.entity.User;
import com.talraria.melretor.room.repository.UserRepository;
import com.talraria.melretor.room.util.Role;
import com.talraria.melretor.room.util.State;
import com.talraria.melretor.service.MelretorBackgroundService;
import com.talraria.melretor.settings.Settings;

import java.util.regex.Pattern;

public class AddContactByEmailViewModel extends ViewModel {

    public boolean addingContact;
    public String username;
    public String emailAddress;
    public Settings settings;
    public UserRepository userRepository;

    /**
     * validateUsername returns one of these three strings, and the activity compares against them
     * with equals.
     */
    public static final String IS_VALID = "Ok";
    public static final String EMPTY_NAME_ERROR = "emptyName";
    public static final String SPECIAL_CHARACTER_ERROR = "specialCharacterError";

    public AddContactByEmailViewModel() {}

    public String getHTTPSAddress(String suffix) {
        return settings.getHTTPSAddress(suffix);
    }

    public String getToken() {
        return settings.getToken();
    }

    public String getUsername() {
        return username;
    }

    /**
     * Builds the user from the stored emailAddress and username, so both setters must run first.
     * The user gets role USER, state DISCONNECTED and the given registered flag. After the
     * repository insert, the token argument overwrites the token in settings.
     */
    public void insertUser(String saveImagePath, boolean registered, MelretorBackgroundService.MelretorBackgroundBinder backgroundBinder, String token) {

        User user = new User(emailAddress, null, username, null,
                Role.USER, State.DISCONNECTED, null, registered, null, 0L, 0);
        user.setEmail(emailAddress);
        userRepository.insertUser(user, settings);

        settings.setToken(token);
    }

    public boolean isAddingContact() {
        return addingContact;
    }

    public boolean isNetworkAccount() {
        return settings.isNetworkAccount();
    }

    public void loadSettings(Settings settings) {
        this.settings = settings;
    }

    public void loadUserRepository(MelretorRoomDatabase melretorRoomDatabase) {
        // The repository is built from three DAOs of the given database, so the database must be
        // open before this call.
        userRepository = new UserRepository(
                melretorRoomDatabase.userDao(),
                melretorRoomDatabase.channelDao(),
                melretorRoomDatabase.functionDao()
        );
    }

    public void setAddingContact(boolean addingContact) {
        this.addingContact = addingContact;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * The name is trimmed before it is checked. "   " becomes empty and returns EMPTY_NAME_ERROR,
     * "Bob!" fails on '!' and returns SPECIAL_CHARACTER_ERROR, and "Ana María" passes. The caller
     * keeps and stores its own untrimmed text.
     */
    public String validateUsername(String username) {
        username = username.trim();
        // The pattern allows ASCII letters and digits, the Latin-1 accented letters except × and
        // ÷, commas, spaces and the listed punctuation. The possessive quantifier never
        // backtracks, and the pattern is compiled again on each call.
        Pattern pattern = Pattern.compile("^[A-Za-zÀ-ÖØ-öø-ÿ0-9-_, ]++$");

        if (username.isEmpty()) {
            return EMPTY_NAME_ERROR;
        } else if (!pattern.matcher(username).matches()) {
            return SPECIAL_CHARACTER_ERROR;
        }
        return IS_VALID;
    }
}
