/*
 * Drives adding an account, optionally signing in with it straight away. Login results arrive
 * through onAccountExists and onAutomaticLoginSuccess, each of which moves to a new thread; the
 * addAccountAndSignIn flag then chooses between saving and connecting through
 * addAccountAndConnect, or only saving and posting accountExistsAction. Saving goes through
 * addAccount, which always inserts via the repository on its own thread. addAccountAndConnect
 * writes the new identity into Settings and disconnects the service before posting
 * addAccountAndConnectAction. Settings, the service binder and the DAO are injected by the caller,
 * and setSettings must precede any method that reads settings.
 */
package com.talraria.melretor.accounts.viewmodel;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.melretor.melretorAPI.IMelretorObserver;
import com.melretor.melretorAPI.model.Server;
import com.talraria.melretor.accounts.listeners.AccountTaskListener;
import com.talraria.melretor.accounts.listeners.AutomaticLoginTaskListener;
import com.talraria.melretor.accounts.tasks.AddAccountTask;
import com.talraria.melretor.accounts.tasks.AutomaticLoginTask;
import com.talraria.melretor.room.dao.AccountDAO;
import com.talraria.melretor.room.entity.Account;
import com.talraria.melretor.room.repository.AccountRepository;
import com.talraria.melretor.room.util.State;
import com.talraria.melretor.service.MelretorBackgroundService;
import com.talraria.melretor.service.serverconnect.ServerConnectTask;
import com.talraria.melretor.settings.Settings;
import com.talraria.melretor.util.Event;
import com.talraria.melretor.util.NameValuePair;

public class AddAccountViewModel extends ViewModel {
    /**
     * Posted true when an account was saved without connecting.
     */
    private final MutableLiveData<Event<Boolean>> accountExistsAction = new MutableLiveData<>();
    /**
     * Posted true after Settings has been switched to the new account.
     */
    private final MutableLiveData<Event<Boolean>> addAccountAndConnectAction = new MutableLiveData<>();
    private AccountRepository accountRepository;
    private Settings settings;
    private MelretorBackgroundService.MelretorBackgroundBinder service;
    /**
     * Set by the screen; decides whether a successful login result also connects or only saves.
     */
    private boolean addAccountAndSignIn;
    private boolean connecting;
    private boolean addingAccount;
    private boolean animationStarted;

    /**
     * The insert runs on a new thread, so this returns before the row exists and any insert error
     * is only printed.
     */
    public void addAccount(String address, String name, String token, String networkName, String networkId, String profileImage) {
        new Thread(() -> saveAccount(address, name, token, networkName, networkId, profileImage)).start();
    }

    /**
     * The save starts in the background while Settings are written on the calling thread, so the
     * settings do not wait for the insert to finish.
     */
    public void addAccountAndConnect(String address, String name, String token, String networkName, String networkId, String profileImage, String APIToken) {
        setAddingAccount(false);
        addAccount(address, name, token, networkName, networkId, profileImage);
        settings.setToken(APIToken);
        // The value passed as address becomes the stored user id.
        settings.setUserId(address);
        settings.setUsername(name);
        settings.setApiSecret(token);
        settings.setNetworkName(networkName);
        settings.setNetworkId(networkId);
        settings.setUserState(State.CONNECTED.index);
        // Every account added through this path is marked as a network account.
        settings.setIsNetworkAccount(true);
        settings.setUserRegistered(true);
        // The service is only disconnected here, not stopped as AccountsViewModel does.
        if (service != null) {
            service.disconnect();
        }
        // The event is posted from yet another thread; postValue accepts any thread, so the UI
        // receives it on the main thread.
        new Thread(this::notifyConnectAction).start();
    }

    /**
     * The caller's pair is copied into a new NameValuePair placed after the endpoint pair.
     */
    public void automaticLoginTask(NameValuePair nameValuePair, AutomaticLoginTaskListener automaticLoginTaskListener) {

        String address = settings.getHTTPSAddress("/al");
        new AutomaticLoginTask(automaticLoginTaskListener).executeLogin(
                new NameValuePair("address", address),
                new NameValuePair(nameValuePair.getName(), nameValuePair.getValue()));

    }

    /**
     * The caller's address is sent under the form name "name" and the token under "password"; the
     * login URL itself goes first under "address".
     */
    public void addAccountTask(String address, String token, String networkName, AccountTaskListener accountTaskListener) {
        AddAccountTask addAccountTask = new AddAccountTask(accountTaskListener);
        String login_address = settings.getHTTPSAddress("/login/android");

        addAccountTask.addAccount(
                new NameValuePair("address", login_address),
                new NameValuePair("name", address),
                new NameValuePair("password", token),
                new NameValuePair("network", networkName),
                new NameValuePair("device_uid", settings.getInstallationUid())
        );

    }

    public void setService(MelretorBackgroundService.MelretorBackgroundBinder service) {
        this.service = service;
    }

    public void setSettings(Settings settings) {
        this.settings = settings;
    }

    public LiveData<Event<Boolean>> getOnAddAccountAndConnectAction() {
        return addAccountAndConnectAction;
    }

    public LiveData<Event<Boolean>> getOnAccountExistsAction() {
        return accountExistsAction;
    }

    /**
     * Before any user is registered this reports true, so a first account is treated as a network
     * account.
     */
    public boolean isNetworkAccount() {
        if (settings.isUserRegistered()) {
            return settings.isNetworkAccount();
        } else {
            return true;
        }
    }

    /**
     * Without a repository nothing is stored; insert errors are printed and swallowed, so the UI
     * gets no failure signal.
     */
    private void saveAccount(String name, String address, String token, String network, String networkId, String profileImage) {
        Account account = new Account(name, address, token, network, networkId, profileImage, true);
        if (accountRepository != null) {
            try {
                accountRepository.insertAccount(account);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void notifyConnectAction() {
        addAccountAndConnectAction.postValue(new Event<>(true));
    }

    /**
     * Same branching as handleAutomaticLoginSuccess, but without writing the API token first.
     */
    private void handleAccountExists(String address, String name, String token, String networkName, String networkId, String profileImage, String APIToken) {
        if (addAccountAndSignIn) {
            addAccountAndConnect(address, name, token, networkName, networkId, profileImage, APIToken);
        } else {
            addAccount(address, name, token, networkName, networkId, profileImage);
            accountExistsAction.postValue(new Event<>(true));
        }

    }

    /**
     * Moves the handling off the calling thread, since both branches write settings and start more
     * threads.
     */
    public void onAccountExists(String address, String name, String token, String networkName, String networkId, String profileImage, String APIToken) {
        new Thread(() -> handleAccountExists(address, name, token, networkName, networkId, profileImage, APIToken)).start();
    }

    private void handleAutomaticLoginSuccess(String APIToken, String address, String name, String token, String networkName, String networkId, String profileImage) {
        // Written before the branch, so the save-only path also leaves the token in Settings; the
        // connect path writes it again inside addAccountAndConnect.
        settings.setToken(APIToken);
        if (addAccountAndSignIn) {
            addAccountAndConnect(address, name, token, networkName, networkId, profileImage, APIToken);
        } else {
            addAccount(address, name, token, networkName, networkId, profileImage);
            accountExistsAction.postValue(new Event<>(true));
        }

    }

    /**
     * Note the reordered arguments: the handler takes APIToken first.
     */
    public void onAutomaticLoginSuccess(String address, String name, String token, String networkName, String networkId, String profileImage, String APIToken) {
        new Thread(() -> handleAutomaticLoginSuccess(APIToken, address, name, token, networkName, networkId, profileImage)).start();
    }


    /**
     * Any exception thrown while starting ServerConnectTask is printed and otherwise ignored.
     */
    public void connect(Server server, Context context) {
        try {
            new ServerConnectTask(context).execute(server);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call wraps the DAO in a new repository, replacing the previous one.
     */
    public void setAccountRepo(AccountDAO accountDAO) {
        accountRepository = new AccountRepository(accountDAO);
    }

    public boolean isAddAccountAndSignIn() {
        return addAccountAndSignIn;
    }

    public void setAddAccountAndSignIn(boolean addAccountAndSignIn) {
        this.addAccountAndSignIn = addAccountAndSignIn;
    }

    public boolean isAddingAccount() {
        return addingAccount;
    }

    public void setAddingAccount(boolean addingAccount) {
        this.addingAccount = addingAccount;
    }



    public boolean isAnimationStarted() {
        return animationStarted;
    }

    public void setAnimationStarted(boolean animationStarted) {
        this.animationStarted = animationStarted;
    }

    public String getInstallationUid() {
        return settings.getInstallationUid();
    }

    public void registerObserver(IMelretorObserver observer) {
        if (service != null) {
            service.registerObserver(observer);
        }
    }

    public void unregisterObserver(IMelretorObserver observer) {
        if (service != null) {
            service.unregisterObserver(observer);
        }
    }

    public String getAuthType() {
        return settings.getAuthType();
    }

    public boolean isConnecting() {
        return connecting;
    }

    public void setConnecting(boolean connecting) {
        this.connecting = connecting;
    }


}
