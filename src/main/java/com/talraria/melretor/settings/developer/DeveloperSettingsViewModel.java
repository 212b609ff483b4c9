/*
 * Passes developer settings between the fragment and the Settings store; setSettings must be
 * called before any getter or save method. Only saveForceTcp also forwards its value to the bound
 * background service, and only when one has been set.
 */
package com.talraria.melretor.settings.developer;

import androidx.lifecycle.ViewModel;

import com.talraria.melretor.service.MelretorBackgroundService;
import com.talraria.melretor.settings.Settings;

public class DeveloperSettingsViewModel extends ViewModel {
    public Settings settings;
    public MelretorBackgroundService.MelretorBackgroundBinder service;

    public String getServerAddress() {
        return settings.getServerAddress();
    }

    public String getServerPort() {
        return settings.getServerPort();
    }

    public boolean isTcpForced() {
        return settings.isTcpForced();
    }

    /**
     * Settings is written first so the choice persists even when no service is bound; a bound
     * service gets the new value right away.
     */
    public void saveForceTcp(boolean tcpOnly) {
        settings.setForceTCP(tcpOnly);

        if (service != null) {
            service.setForceTCP(tcpOnly);
        }
    }

    public void saveServerAddress(String serverAddress) {
        settings.setServerAddress(serverAddress);
    }

    public void saveServerPort(String serverPort) {
        settings.setServerPort(serverPort);
    }

    public void setService(MelretorBackgroundService.MelretorBackgroundBinder service) {
        this.service = service;
    }

    public void setSettings(Settings settings) {
        this.settings = settings;
    }
}
