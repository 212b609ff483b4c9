/*
 * Holds the account-list screen's state and turns a stored Account into the active session. The
 * caller injects Settings, the service binder and an AccountDAO, which is wrapped in an
 * AccountRepository; setSettings must come before any method that reads settings. Connecting runs
 * on a new thread that writes the account's identity into Settings, disconnects and stops the
 * bound service, then posts an Event on connectAction for the UI to observe. loginTask sends the
 * selected account and the stored password through AddAccountTask, and onAutomaticLoginSuccess
 * fills that account from its arguments and reuses the same connect path.
 */
package com.talraria.melretor.accounts.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.melretor.melretorAPI.IMelretorObserver;
import com.talraria.melretor.accounts.listeners.AccountTaskListener;
import com.talraria.melretor.accounts.tasks.AddAccountTask;
import com.talraria.melretor.room.dao.AccountDAO;
import com.talraria.melretor.room.entity.Account;
import com.talraria.melretor.room.repository.AccountRepository;
import com.talraria.melretor.room.util.State;
import com.talraria.melretor.service.MelretorBackgroundService;
import com.talraria.melretor.settings.Settings;
import com.talraria.melretor.util.Event;
import com.talraria.melretor.util.NameValuePair;

import java.util.List;

public class AccountsViewModel extends ViewModel {

    /**
     * Posted once per finished connect; the payload is always an empty string, so observers react
     * to the arrival rather than the content.
     */
    private final MutableLiveData<Event<String>> connectAction = new MutableLiveData<>();
    private Settings settings;
    private MelretorBackgroundService.MelretorBackgroundBinder serviceBinder;
    private AccountRepository accountRepository;
    /**
     * Stays null until loadAccounts runs after setAccountRepo.
     */
    private LiveData<List<Account>> accounts;
    /**
     * The selected account; loginTask and onAutomaticLoginSuccess dereference it, so it must be
     * set before either is called.
     */
    private Account account;
    private boolean connecting;
    private boolean accountSelected;
    private String password;
    private String randomPasswordText;

    /**
     * The settings writes run off the calling thread; the caller learns they are done only through
     * getConnectWithAccountAction.
     */
    public void connectWithAccount(Account account) {
        new Thread(() -> applyAccountToSettings(account)).start();
    }

    /**
     * Does nothing if setAccountRepo has not been called.
     */
    public void deleteAccount(Account account) {
        if (accountRepository != null) {
            accountRepository.deleteAccount(account);
        }
    }

    /**
     * Runs on the worker thread started by connectWithAccount.
     */
    private void applyAccountToSettings(Account account) {
        // Set before any setting changes, so isConnecting reports true while the writes are in
        // progress.
        setConnecting(true);
        settings.setUserId(account.getId());
        settings.setUsername(account.getName());
        settings.setApiSecret(account.getApiSecret());
        settings.setUserState(State.CONNECTED.index);
        settings.setIsNetworkAccount(account.isNetworkAccount());
        settings.setUserRegistered(true);
        // Network accounts carry their network id and name; other accounts clear both and also
        // turn off indoor and regular location use.
        if (account.isNetworkAccount()) {
            settings.setNetworkId(account.getNetworkId());
            settings.setNetworkName(account.getNetworkName());
        } else {
            settings.setNetworkId(null);
            settings.setNetworkName("");
            settings.setUseIndoorLocation(false);
            settings.setUseLocation(false);
        }
        // Disconnect comes before stopping; with no binder set, only the settings change.
        if (serviceBinder != null) {
            serviceBinder.disconnect();
            serviceBinder.stopService();
        }
        // postValue is needed because this runs off the main thread, where LiveData's setValue is
        // not allowed.
        connectAction.postValue(new Event<>(""));
    }

    public Account getAccount() {
        return account;
    }

    public void setAccount(Account account) {
        this.account = account;
    }

    public boolean isConnecting() {
        return connecting;
    }

    public void setConnecting(boolean connecting) {
        this.connecting = connecting;
    }

    public void setService(MelretorBackgroundService.MelretorBackgroundBinder serviceBinder) {
        this.serviceBinder = serviceBinder;
    }

    public void setAccountRepo(AccountDAO accountRepo) {
        this.accountRepository = new AccountRepository(accountRepo);
    }


    /**
     * Replaces the field with the repository's LiveData; observers already attached to an earlier
     * returned LiveData are not moved over.
     */
    public void loadAccounts() {
        if (accountRepository != null)
            accounts = accountRepository.getAllAccountsLiveData();
    }

    public LiveData<List<Account>> getAccounts() {
        return accounts;
    }

    public void setRandomPasswordText(String randomText) {
        randomPasswordText = randomText;
    }

    public String getRandomPasswordText() {
        return randomPasswordText;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPassword() {
        return password;
    }

    /**
     * Needs settings, account and password set first; the outcome reaches the caller only through
     * the listener.
     */
    public void loginTask(AccountTaskListener accountTaskListener) {

        // The endpoint travels as the first pair, named "address", alongside the form values.
        String address = settings.getHTTPSAddress("/login/android");
        new AddAccountTask(accountTaskListener).addAccount(
                new NameValuePair("address", address),
                new NameValuePair("name", account.getName()),
                new NameValuePair("password", password),
                new NameValuePair("network", account.getNetworkName()),
                new NameValuePair("device_uid", settings.getInstallationUid())
        );

    }

    /**
     * Overwrites the selected account's fields in place, then connects it; the token goes only
     * into Settings, not onto the account.
     */
    public void onAutomaticLoginSuccess(String userId, String username, String apiSecret, String networkName, String networkId, String profileImage, String token) {
        account.setId(userId);
        account.setName(username);
        account.setApiSecret(apiSecret);
        account.setNetworkName(networkName);
        account.setNetworkId(networkId);
        account.setProfileImage(profileImage);
        settings.setToken(token);

        connectWithAccount(account);
    }

    public LiveData<Event<String>> getConnectWithAccountAction() {
        return connectAction;
    }

    public boolean isNetworkCreated() {
        return settings.isNetworkCreated();
    }

    public boolean isNetworkAccount() {
        return settings.isNetworkAccount();
    }

    public void setToken(String token) {
        settings.setToken(token);
    }

    public void registerObserver(IMelretorObserver observer) {
        if (serviceBinder != null) {
            serviceBinder.registerObserver(observer);
        }
    }

    public void unregisterObserver(IMelretorObserver observer) {
        if (serviceBinder != null) {
            serviceBinder.unregisterObserver(observer);
        }
    }

    /**
     * Lets callers check for a bound service before relying on registerObserver or
     * unregisterObserver having an effect.
     */
    public boolean serviceIsNotNull() {
        return serviceBinder != null;
    }

    public String getInstallationUid() {
        return settings.getInstallationUid();
    }

    public void setSettings(Settings settings) {
        this.settings = settings;
    }

    public String getUserId() {
        return settings.getUserId();
    }

    public String getAuthType() {
        return settings.getAuthType();
    }

    public void setAccountSelected(boolean accountSelected) {
        this.accountSelected = accountSelected;
    }

    public boolean isAccountSelected() {
        return accountSelected;
    }

    /**
     * Does nothing without a repository.
     */
    public void updateAccount(Account account) {
        if (accountRepository != null){
            accountRepository.updateAccount(account);
        }
    }

    public boolean getLockUsers() {
        return settings.getIsLockUsers();
    }
}
