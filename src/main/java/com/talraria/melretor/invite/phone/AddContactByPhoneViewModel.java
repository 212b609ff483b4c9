/*
 * Holds the add-contact form state across configuration changes and validates input. The
 * validators return one of the status constants, which the activity compares with equals. Settings
 * and the user repository are supplied after construction through the load methods. Those must run
 * before any token or address lookup, before isNetworkAccount and before insertUser.
 */
package com.talraria.melretor.invite.phone;

import androidx.lifecycle.ViewModel;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.talraria.melretor.room.MelretorRoomDatabase;
import com.talraria.melretor.room.entity.User;
import com.talraria.melretor.room.repository.UserRepository;
import com.talraria.melretor.room.util.Role;
import com.talraria.melretor.room.util.State;
import com.talraria.melretor.service.MelretorBackgroundService;
import com.talraria.melretor.settings.Settings;

import java.util.regex.Pattern;

public class AddContactByPhoneViewModel extends ViewModel {

    /**
     * Status codes are compared by value. IS_VALID is the only success result.
     */
    public static final String EMPTY_NAME_ERROR = "emptyName";
    public static final String INVALID_PHONE_NUMBER = "invalidPhoneNumber";
    public static final String EMPTY_AREA_CODE = "emptyAreaCode";
    public static final String SPECIAL_CHARACTER_ERROR = "specialCharacterError";
    public static final String IS_VALID = "Ok";

    public UserRepository userRepository;
    public Settings settings;

    public String username;
    public String phoneNumber;

    /**
     * True while an invite request is running. The activity ignores add taps while it is set.
     */
    public boolean addingContact;

    public AddContactByPhoneViewModel() {
        super();
    }

    public String getHTTPSAddress(String endpoint) {
        return settings.getHTTPSAddress(endpoint);
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getToken() {
        return settings.getToken();
    }

    public String getUsername() {
        return username;
    }

    /**
     * Builds a User whose number also serves as its email and whose pending flag is taken from the
     * caller. It saves the user through the repository and then stores the given token in
     * settings, replacing the previous one.
     */
    public void insertUser(String path, boolean pending, MelretorBackgroundService.MelretorBackgroundBinder backgroundBinder, String token) {
        User user = new User(phoneNumber, null, username, null,
                Role.USER, State.DISCONNECTED, null,
                pending, null,0L, 0);
        user.setEmail(phoneNumber);
        userRepository.insertUser(user, settings);
        settings.setToken(token);
    }

    public boolean isAddingContact() {
        return addingContact;
    }

    public boolean isNetworkAccount(){
        return settings.isNetworkAccount();
    }

    public void loadSettings(Settings settings) {
        this.settings = settings;
    }

    /**
     * Builds the repository from the user, channel and function DAOs of the given database.
     */
    public void loadUserRepository(MelretorRoomDatabase db) {
        userRepository = new UserRepository(db.userDao(), db.channelDao(), db.functionDao());
    }

    public void setAddingContact(boolean addingContact) {
        this.addingContact = addingContact;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * The input is trimmed first. For BR, nine or fewer characters return EMPTY_AREA_CODE before
     * any parsing; for example, "987654321" is refused. The count includes any formatting
     * characters. Otherwise the number is parsed for the region. A parse failure, an invalid
     * number or empty input gives INVALID_PHONE_NUMBER.
     */
    public String validatePhoneNumber(String phoneNumber, String countryCode){
        phoneNumber = phoneNumber.trim();

        if (phoneNumber.length() <= 9 && countryCode.equals("BR")){
            return EMPTY_AREA_CODE;
        }

        PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
        boolean isNumberValid = false;

        try {
            Phonenumber.PhoneNumber countryNumber = phoneNumberUtil.parse(phoneNumber, countryCode);
            isNumberValid = phoneNumberUtil.isValidNumber(countryNumber);
        } catch (NumberParseException e) {
            e.toString();
        }

        if (phoneNumber.isEmpty() || !isNumberValid){
            return INVALID_PHONE_NUMBER;
        }

        return IS_VALID;
    }
    /**
     * The name is trimmed first, so a name of only spaces gives EMPTY_NAME_ERROR. Otherwise every
     * character must be an ASCII or accented Latin letter, a digit, or one of the listed
     * punctuation marks or a space. For example, "José Silva" passes and "Ana!" gives
     * SPECIAL_CHARACTER_ERROR.
     */
    public String validateUsername(String username){

        username = username.trim();
        Pattern pattern = null;
        pattern = Pattern.compile("^[A-Za-zÀ-ÖØ-öø-ÿ0-9-_, ]++$");
        if (username.isEmpty()){
            return EMPTY_NAME_ERROR;
        }

        if (!pattern.matcher(username).matches()){
            return SPECIAL_CHARACTER_ERROR;
        }

        return IS_VALID;
    }
}
