/*
 * Holds the background service binder and hands its latency history LiveData to the network
 * settings fragment.
 */
package com.talraria.melretor.settings.network;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.talraria.melretor.service.MelretorBackgroundService;

/**
 * View model for the NetworkSettingsFragment class.
 */
public class NetworkSettingsViewModel extends ViewModel {

    public MelretorBackgroundService.MelretorBackgroundBinder binder;
    public LiveData latencyHistory;

    /**
     * The first call creates a placeholder MutableLiveData, then loadLatencyHistory replaces it
     * with the binder's LiveData, so setService must have been called first. Later calls return
     * that same object.
     */
    public LiveData getLatencyHistory() {
        if (latencyHistory == null) {
            latencyHistory = new MutableLiveData<>();
            loadLatencyHistory();
        }
        return latencyHistory;
    }

    /**
     * Sets the latencyHistory variable to the one sent by the service.
     */
    public void loadLatencyHistory() {
        latencyHistory = binder.getLatencyHistory();
    }

    public void setService(MelretorBackgroundService.MelretorBackgroundBinder value) {
        binder = value;
    }
}
