/*
 * Keeps the settings screen's state in a ViewModel so it outlives activity recreation: the
 * settings source, an account repository, the shortcut and call-activity flags, the recorded
 * fragment class, the service binder and the fragments waiting for it. Most getters read straight
 * from Settings, so setSettings must be called before them, and setAccountRepo before getById.
 */
package com.talraria.melretor.settings;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import com.talraria.melretor.room.dao.AccountDAO;
import com.talraria.melretor.room.entity.Account;
import com.talraria.melretor.room.repository.AccountRepository;
import com.talraria.melretor.service.MelretorBackgroundService;
import com.talraria.melretor.util.MelretorServiceFragment;

import java.util.ArrayList;
import java.util.List;

public class SettingsViewModel extends ViewModel {

    public Settings settings;
    public boolean shortcutButton;
    public Class<? extends Fragment> lastSelectedFragmentClass;
    public boolean fromCallActivity;
    public AccountRepository accountRepo;
    /**
     * Filled and emptied by the activity through addServiceFragment and removeServiceFragment; add
     * does not check for duplicates and remove drops only the first equal entry.
     */
    public List<MelretorServiceFragment> serviceFragments;
    public MelretorBackgroundService.MelretorBackgroundBinder service;

    /**
     * Starts with no recorded fragment and the shortcut flag off; fromCallActivity and the
     * references keep their defaults until the activity sets them.
     */
    public SettingsViewModel() {
        serviceFragments = new ArrayList<>();
        lastSelectedFragmentClass = null;
        shortcutButton = false;
    }

    public void addServiceFragment(MelretorServiceFragment fragment) {
        serviceFragments.add(fragment);
    }

    public String getAmbassadorLink() {
        return settings.getAmbassadorLink();
    }

    /**
     * Blocking database lookup; the activity only calls it from a worker thread.
     */
    public Account getById(String uid) {
        return accountRepo.getAccountById(uid);
    }

    public boolean getFromCallActivity() {
        return fromCallActivity;
    }

    public String getInstallationUid() {
        return settings.getInstallationUid();
    }

    public Class<? extends Fragment> getLastSelectedFragmentClass() {
        return lastSelectedFragmentClass;
    }

    public MelretorBackgroundService.MelretorBackgroundBinder getService() {
        return service;
    }

    public String getShareLink() {
        return settings.getShareLink();
    }

    public boolean getShortcutButton() {
        return shortcutButton;
    }

    public String getUserId() {
        return settings.getUserId();
    }

    public String getUsername() {
        return settings.getUsername();
    }

    public boolean isAmbassador() {
        return settings.getIsAmbassador();
    }

    public boolean isNetworkAccount() {
        return settings.isNetworkAccount();
    }

    public void removeServiceFragment(MelretorServiceFragment fragment) {
        serviceFragments.remove(fragment);
    }

    /**
     * Wraps the DAO in a new repository on every call, replacing any earlier one.
     */
    public void setAccountRepo(AccountDAO accountDao) {
        this.accountRepo = new AccountRepository(accountDao);
    }

    public void setFromCallActivity(boolean fromCallActivity) {
        this.fromCallActivity = fromCallActivity;
    }

    public void setLastSelectedFragmentClass(Class<? extends Fragment> lastSelectedFragmentClass) {
        this.lastSelectedFragmentClass = lastSelectedFragmentClass;
    }

    public void setService(MelretorBackgroundService.MelretorBackgroundBinder service) {
        this.service = service;
    }

    /**
     * Called on service connection and walks the fragments in list order; this class only ever
     * passes true, never false.
     */
    public void setServiceBoundTrueOnFragments() {
        for (MelretorServiceFragment fragment : serviceFragments) {
            fragment.setServiceBound(true);
        }
    }

    public void setSettings(Settings settings) {
        this.settings = settings;
    }

    public void setShortcutButton(boolean shortcutButton) {
        this.shortcutButton = shortcutButton;
    }
}
