package com.talraria.melretor.service.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talraria.melretor.home.MelretorActivity;
import com.talraria.melretor.settings.Settings;

/**
 * Starts the app as its launcher does when the device boots, if the user chose to start on boot
 * (auto_start_app, also set by the server's config) and an account is signed in.
 */
public class BootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Settings settings = Settings.getInstance(context);
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction()) && settings.getAutoStartApp()
                && !settings.getUserId().isEmpty()) {
            context.startActivity(new Intent(context, MelretorActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
