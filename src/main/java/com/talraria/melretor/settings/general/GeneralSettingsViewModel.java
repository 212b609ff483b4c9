/*
 * Forwards each general setting between the fragment and the Settings store, with one getter and
 * at most one save method per option; favorite destination and network account status are
 * read-only here. setSettings must run before any other method, since each one calls straight into
 * settings.
 */
package com.talraria.melretor.settings.general;

import androidx.lifecycle.ViewModel;

import com.talraria.melretor.settings.Destination;
import com.talraria.melretor.settings.Settings;

public class GeneralSettingsViewModel extends ViewModel {
    public Settings settings;

    public boolean getAutoStartApp() {
        return settings.getAutoStartApp();
    }

    public Destination getFavoriteDestination() {
        return settings.getFavoriteDestination();
    }

    /**
     * Decides whether the fragment shows the start-on-boot row; true hides it.
     */
    public boolean isNetworkAccount() {
        return settings.isNetworkAccount();
    }

    public boolean getOpenAppWhenInCall() {
        return settings.getOpenAppWhenInCall();
    }
    
    public boolean getPlayMissedAudios() {
        return settings.getPlayMissedAudios();
    }

    public boolean getStayAwake() {
        return settings.getStayAwake();
    }

    public void saveAutoStartApp(boolean autoStartApp) {
        settings.setAutoStartApp(autoStartApp);
    }

    public void saveOpenAppWhenInCall(boolean openAppWhenInCall) {
        settings.setOpenAppWhenInCall(openAppWhenInCall);
    }
    
    public void savePlayMissedAudios(boolean playMissedAudios) {
        settings.setPlayMissedAudios(playMissedAudios);
    }

    public void saveStayAwake(boolean stayAwake) {
        settings.setStayAwake(stayAwake);
    }

    public void setSettings(Settings settings) {
        this.settings = settings;
    }
}
