/*
 * Sits between the alert settings screen and the stored Settings: the alert key, push-to-talk keys
 * and media-button flags are read and written straight through to Settings, while keyCode holds
 * the key picked in the dialog until it is confirmed. setSettings must run before any getter or
 * save, because settings starts out null.
 */
package com.talraria.melretor.settings.alert;

import androidx.lifecycle.ViewModel;

import com.talraria.melretor.settings.Settings;

import java.util.Map;

/**
 * {@link ViewModel} for the {@link AlertSettingsFragment}
 */
public class AlertSettingsViewModel extends ViewModel {

    public Settings settings;
    /**
     * The key picked in the dialog but not yet saved; 0 means nothing has been picked, and the
     * fragment saves only non-zero values.
     */
    public int keyCode;

    public AlertSettingsViewModel() {
    }

    public int getAlertKey() {
        return settings.getAlertKey();
    }

    public Map<String, String> getAllPushToTalkKeys() { return settings.getPushToTalkKeys(); }

    public int getKeyCode(){
        return keyCode;
    }

    public boolean getUseMediaButtonAlert(){
        return settings.getUseMediaButtonAlert();
    }

    public boolean getUseMediaButtonPTT(){
        return settings.getUseMediaButton();
    }

    public void saveAlertKey(int keyCode){
        settings.setAlertKey(keyCode);
    }

    public void saveUseMediaButtonAlert(boolean useMediaButton){
        settings.setUseMediaButtonAlert(useMediaButton);
    }

    public void setKeyCode(int keyCode){
        this.keyCode = keyCode;
    }

    public void setSettings(Settings settings){
        this.settings = settings;
    }
}
