package com.talraria.melretor.location;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import com.talraria.melretor.settings.Settings;

/**
 * Stores the battery level (in percent) reported with the device's location.
 */
public class BatteryReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        if (level >= 0 && scale > 0) {
            Settings.getInstance(context).setBatteryLevel(level * 100 / scale);
        }
    }
}
