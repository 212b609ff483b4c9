/*
 * Shows the portal manager screen and, while it is resumed, binds to the background service so it
 * can register an observer for role changes. When the signed-in network account's own role
 * changes, the new role is saved to settings. If that role is neither admin nor owner, the screen
 * closes itself. The toolbar colour depends on whether the account is a network account.
 */
package com.talraria.melretor.manager;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.melretor.melretorAPI.util.MelretorObserver;
import com.talraria.melretor.Global;
import com.talraria.melretor.R;
import com.talraria.melretor.service.MelretorBackgroundService;
import com.talraria.melretor.settings.Settings;

public class ManagerActivity extends AppCompatActivity {

    public static String TAG = "ManagerActivity";
    public Settings settings;
    public MelretorBackgroundService.MelretorBackgroundBinder binder;
    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast assumes the service hands back its own binder type; if registering the
            // observer fails, the screen is closed, because role changes could no longer reach it.
            binder = (MelretorBackgroundService.MelretorBackgroundBinder) service;
            try {
                binder.registerObserver(melretorObserver);
            } catch (Exception e) {
                e.printStackTrace();
                onBackPressed();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            // Cleared so that onPause does not try to unregister through a binder that has gone
            // away.
            binder = null;
        }
    };
    public MelretorObserver melretorObserver = new MelretorObserver() {
        @Override
        public void onUserRoleUpdated(String userId, String newRole) throws RemoteException {
            super.onUserRoleUpdated(userId, newRole);
            // Only network accounts react, and only to their own user id; role changes for other
            // users are ignored.
            if (settings.isNetworkAccount()) {
                if (userId.equals(settings.getUserId())) {
                    // The new role is stored before the check below, so settings hold it even when
                    // the screen then closes.
                    settings.setUserRole(newRole);
                    // The portal is for owners and admins (as the home's menu and the map screens have it)
                    if (!newRole.equals("ADMIN") && !newRole.equals("OWNER")) {
                        // The role check is case-sensitive, so "admin" in lower case would close
                        // the screen just as "USER" would.
                        onBackPressed();
                    }
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        com.talraria.melretor.databinding.ActivityManagerBinding binding = com.talraria.melretor.databinding.ActivityManagerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Loaded before the toolbar colour choice below and before any observer callback, both of
        // which read it.
        settings = Settings.getInstance(getApplicationContext());
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(R.string.portal_manager);
        if (settings.isNetworkAccount()) {
            getSupportActionBar().setBackgroundDrawable(androidx.core.content.ContextCompat.getDrawable(this,R.color.secondary_color));
        } else {
            getSupportActionBar().setBackgroundDrawable(androidx.core.content.ContextCompat.getDrawable(this, R.color.primary_color));
        }
        Global.initializeCrashReport(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            // The toolbar's up arrow acts exactly like the back button.
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            if (binder != null) {
                // Unregistering is done only once a connection has arrived; unbindService can
                // still throw if the bind never took, and that is caught below.
                binder.unregisterObserver(melretorObserver);
            }
            unbindService(serviceConnection);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Intent service = new Intent(this, MelretorBackgroundService.class);
        // With flags 0 the bind does not create the service, so onServiceConnected fires only
        // while the service is already running.
        bindService(service, serviceConnection, 0);
    }
}
