package com.talraria.melretor.location;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talraria.melretor.location.model.Location;
import com.talraria.melretor.location.task.SendLocationTask;
import com.talraria.melretor.settings.Settings;

import java.util.Collections;
import java.util.Date;

/**
 * Woken by the background service at the network's location frequency: sends the device's battery level, GPS
 * status and, when there is one, its last location.
 */
public class DeviceInformationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Settings settings = Settings.getInstance(context);
        android.location.Location lastLocation = GoogleLocationManager.getInstance(context).getLastLocation();
        long timestamp = new Date().getTime();

        Location location;
        if (lastLocation != null) {
            location = new Location(lastLocation.getLatitude(), lastLocation.getLongitude(), timestamp,
                    lastLocation.getAccuracy(), settings.getBatteryLevel(), settings.isGPSEnabled(), lastLocation.getSpeed());
        } else {
            location = new Location(timestamp, settings.getBatteryLevel(), settings.isGPSEnabled());
        }

        new SendLocationTask(context, settings.getHTTPSAddress("/location/user"))
                .executeSendLocation(Collections.singletonList(location));
    }
}
