package com.talraria.melretor.service.ipc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.talraria.melretor.settings.Settings;

/**
 * Watches the network connectivity and tells its listener when the connection type (Wi-Fi, the mobile
 * network's type, or none) changes from the one stored in the settings.
 */
public class ConnectionStateReceiver extends BroadcastReceiver {

    public interface OnConnectionChangeListener {
        void onConnectionTypeChange(String newType);
    }

    public final OnConnectionChangeListener listener;
    public final Settings settings;

    public ConnectionStateReceiver(OnConnectionChangeListener listener, Settings settings) {
        this.listener = listener;
        this.settings = settings;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;

        String type = "";
        if (info != null && info.isConnected()) {
            type = info.getType() == ConnectivityManager.TYPE_WIFI ? "Wi-Fi" : info.getSubtypeName();
        }

        if (!type.equals(settings.getCurrentConnectionType())) {
            listener.onConnectionTypeChange(type);
        }
    }
}
