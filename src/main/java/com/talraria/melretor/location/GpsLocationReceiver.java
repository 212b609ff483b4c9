/*
 * Listens for location-provider change broadcasts and reports to one static listener whether GPS
 * or network location is turned on. The one-argument constructor stores that listener, and the
 * receiver calls it on each providers-changed broadcast.
 */
package com.talraria.melretor.location;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

public class GpsLocationReceiver extends BroadcastReceiver {

    public String className = this.getClass().getName();

    /**
     * Static, so every receiver instance calls whichever listener was stored last, including one
     * built with the no-argument constructor.
     */
    public static OnGPSChangeListener listener;

    public GpsLocationReceiver(OnGPSChangeListener GPSChangeListener){
        listener = GPSChangeListener;
    }

    public GpsLocationReceiver(){
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        if (LocationManager.PROVIDERS_CHANGED_ACTION.equals(action)) {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            boolean isGPS = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean isNetwork = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            // Reports true when either provider is on, so a device with only network location
            // still counts as enabled.
            listener.onGPSChanged(isGPS || isNetwork);
        }

    }

    public interface OnGPSChangeListener{
        void onGPSChanged(boolean isGpsEnabled);
    }
}
