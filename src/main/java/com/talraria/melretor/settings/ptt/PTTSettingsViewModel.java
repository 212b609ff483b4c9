/*
 * Holds push-to-talk settings state for the screens that share this ViewModel. It keeps a key
 * code, a Settings instance, the background service binder and a list of service fragments. Most
 * getters and savers pass straight through to Settings. The service and fragment list let the
 * fragments be marked bound once a binder is available.
 */
package com.talraria.melretor.settings.ptt;

import androidx.lifecycle.ViewModel;

import com.talraria.melretor.service.MelretorBackgroundService;
import com.talraria.melretor.settings.Settings;
import com.talraria.melretor.util.MelretorServiceFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PTTSettingsViewModel extends ViewModel {
    public int keyCode;
    /**
     * Must be set with setSettings before any getter or saver that reads or writes Settings, since
     * each one dereferences it.
     */
    public Settings settings;
    public MelretorBackgroundService.MelretorBackgroundBinder service;

    /**
     * Raw list of fragments added with addServiceFragment, so each item is cast back in
     * setServiceBoundTrueOnFragments.
     */
    public List serviceFragments = new ArrayList();

    public int getAlertKey() {
        return this.settings.getAlertKey();
    }

    public Map<String, String> getAllPushToTalkKeys() {
        return this.settings.getPushToTalkKeys();
    }

    public int getKeyCode() {
        return this.keyCode;
    }

    public MelretorBackgroundService.MelretorBackgroundBinder getService() {
        return this.service;
    }

    public boolean getUseAlternateModeConfig(String keyCodeString){
        Map pushToTalkKeys = settings.getPushToTalkKeys();
        // The key string must be present in the stored map, or get returns null and equals throws.
        // The result is true only for the exact value "alternate", so "press" gives false.
        return pushToTalkKeys.get(keyCodeString).equals("alternate");
    }

    public boolean getUseMediaButton(){
        return this.settings.getUseMediaButton();
    }

    public boolean getUseMediaButtonAlert(){
        return this.settings.getUseMediaButtonAlert();
    }

    public void saveAllPushToTalkKeys(Map<String, String> ptt) {
        this.settings.setPushToTalkKeys(ptt);
    }

    /**
     * Stores one flag through setUseAlternateMode, apart from the per-key values that
     * getUseAlternateModeConfig reads from the key map.
     */
    public void saveUseAlternateModeConfig(boolean alternateKeyMode){
        this.settings.setUseAlternateMode(alternateKeyMode);
    }

    public void saveUseMediaButton(boolean useMediaButton){
        this.settings.setUseMediaButton(useMediaButton);
    }

    public void setKeyCode(int keyCode) {
        this.keyCode = keyCode;
    }

    public void setService(MelretorBackgroundService.MelretorBackgroundBinder service) {
        this.service = service;
    }

    public void setSettings(Settings settings) {
        this.settings = settings;
    }

    public void addServiceFragment(MelretorServiceFragment fragment) {
        this.serviceFragments.add(fragment);
    }

    public void removeServiceFragment(MelretorServiceFragment fragment) {
        // Removing a fragment that was never added leaves the list unchanged.
        this.serviceFragments.remove(fragment);
    }

    // Marks every registered fragment as already bound to the service.
    public void setServiceBoundTrueOnFragments() {
        for (Object item : this.serviceFragments) {
            MelretorServiceFragment fragment = (MelretorServiceFragment)item;
            fragment.setServiceBound(true);
        }
    }
}
