/*
 * Holds the state of the user-registration screen and passes most settings reads and writes to a
 * shared Settings object. The username and the chosen profile image name live in this view model,
 * while ids, tokens, invite data and flags are written straight through to Settings. loadSettings
 * (or setSettings) and loadAccountRepository must run before the delegating methods or
 * insertAccount are used, since both fields start null. validateUsername checks the stored
 * username, and addPersonalAccount saves an Account on a background thread using the current
 * profile image name.
 */
package com.talraria.melretor.register.viewmodel;

import androidx.lifecycle.ViewModel;

import com.talraria.melretor.room.MelretorRoomDatabase;
import com.talraria.melretor.room.entity.Account;
import com.talraria.melretor.room.repository.AccountRepository;
import com.talraria.melretor.settings.Settings;

import java.util.regex.Pattern;

public class RegisterUserViewModel extends ViewModel {

    public static final int ANIMATION_DURATION = 200;

    public static final String EMPTY_NAME_ERROR = "emptyName";
    public static final String SPECIAL_CHARACTERS_ERROR = "specialCharactersError";
    public static final String IS_VALID = "Ok";
    public static final String IMG_FOLDER = "/Images/";
    public static final String IMG_EXTENSION = ".png";
    public static final String PROFILE_FOLDER = "/profile/";

    /**
     * Set through setUsername and read by validateUsername, which calls trim on it, so it must be
     * non-null before validation.
     */
    public String username;
    /**
     * Stays null until setProfileImageName is called, and whatever value it holds at insert time
     * is stored in the new Account.
     */
    public String profileImageName = null;
    public boolean registeringUser;
    public Settings settings;
    public AccountRepository accountRepository;

    public RegisterUserViewModel(){
    }

    /**
     * Starts a new thread on each call so the database insert stays off the calling thread;
     * nothing is returned or reported when it finishes.
     */
    public void addPersonalAccount(String accountId, String accountName, String networkName){
        new Thread(() -> insertAccount(accountId, accountName, networkName)).start();
    }

    public final void insertAccount(String accountId, String accountName, String networkName){
        // Any exception while building or inserting the Account is printed and dropped, so callers
        // get no failure signal. This includes a null repository when loadAccountRepository was
        // never called.
        try{
            Account account = new Account(
                    accountId,
                    accountName,
                    networkName,
                    "",
                    "",
                    this.profileImageName,
                    false);
            accountRepository.insertAccount(account);
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
    }

    public String getAppInviteLink() {
        return settings.getAppInviteLink();
    }

    public String getAuthenticatedId() {
        return settings.getAuthenticatedId();
    }

    public String getHTTPSAddress(String address) {
        return settings.getHTTPSAddress(address);
    }

    public String getInviteReference() {
        return settings.getInviteReference();
    }

    public String getProfileImageName() {
        return profileImageName;
    }

    public Settings getSettings() {
        return settings;
    }

    public String getUsername() {
        return username;
    }

    public boolean isNetworkAccount() {
        return settings.isNetworkAccount();
    }

    public boolean isRegisteringUser() {
        return registeringUser;
    }

    public void loadAccountRepository(MelretorRoomDatabase db){
        this.accountRepository = new AccountRepository(db.accountDao());
    }

    public void loadSettings(Settings settings) {
        this.settings = settings;
    }

    public void saveApiSecret(String secret) {
        settings.setApiSecret(secret);
    }

    public void saveUsername(String username) {
        settings.setUsername(username);
    }

    public void setInviteCode(String inviteCode){
        settings.setInviteCode(inviteCode);
    }

    public void setIsNetworkAccount(boolean isNetworkAccount) {
        settings.setIsNetworkAccount(isNetworkAccount);
    }

    public void setProfileImageName(String name) {
        this.profileImageName = name;
    }

    public void setRegisteringUser(boolean registering) {
        this.registeringUser = registering;
    }

    public void setSettings(Settings settings) {
        this.settings = settings;
    }

    public void setShareLink(String shareLink) {
        settings.setShareLink(shareLink);
    }

    public void setToken(String token) {
        settings.setToken(token);
    }

    public void setUploadProfileImage(boolean b){
        settings.setUploadProfileImage(b);
    }

    public void setUserId(String userId) {
        settings.setUserId(userId);
    }

    public void setUserRegistered(boolean b){
        settings.setUserRegistered(b);
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String validateUsername(){

        // alpha, numeric, commas, spaces, dashes and underscores

        String trimmed = username.trim();

        // The ranges after A-Za-z are Latin-1 accented letters, with U+00D7 and U+00F7, the
        // multiplication and division signs, left out. The possessive ++ needs at least one
        // character and never backtracks.
        Pattern pattern = Pattern.compile("^[A-Za-z" +
                "\u00C0-\u00D6" +
                "\u00D8-\u00f6" +
                "\u00f8-\u00ff" +
                "0-9" +
                "-_, ]++$");

        // Emptiness is checked first because an empty string would also fail the pattern and be
        // reported as a special-character error. For example, "  Ana " trims to "Ana" and returns
        // IS_VALID, "Ana!" returns SPECIAL_CHARACTERS_ERROR, and "   " returns EMPTY_NAME_ERROR.
        if(trimmed.isEmpty())
            return EMPTY_NAME_ERROR;
        else if(!pattern.matcher(trimmed).matches())
            return SPECIAL_CHARACTERS_ERROR;
        else
            return IS_VALID;
    }
}
