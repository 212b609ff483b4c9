package com.talraria.melretor.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.Priority;
import com.talraria.melretor.settings.Settings;

/**
 * Keeps the device's last location from Google's fused location provider, requested at the frequency the
 * network sets (Settings.getLocationFrequency, in seconds), while the network and the user share locations.
 */
public class GoogleLocationManager {
    public static GoogleLocationManager instance;

    public final Context context;
    public final Settings settings;
    public FusedLocationProviderClient client;
    public Location lastLocation;
    public boolean requesting;

    public final LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(@NonNull LocationResult result) {
            lastLocation = result.getLastLocation();
        }
    };

    public GoogleLocationManager(Context context) {
        this.context = context;
        this.settings = Settings.getInstance(context);
    }

    public static synchronized GoogleLocationManager getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleLocationManager(context.getApplicationContext());
        }
        return instance;
    }

    public void requestLocationUpdates() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        if (client == null) {
            client = LocationServices.getFusedLocationProviderClient(context);
        }
        long interval = settings.getLocationFrequency() * 1000L;
        LocationRequest request = new LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, interval).build();
        client.requestLocationUpdates(request, locationCallback, Looper.getMainLooper());
        requesting = true;
    }

    public void removeLocationUpdates() {
        if (requesting) {
            client.removeLocationUpdates(locationCallback);
            requesting = false;
        }
        lastLocation = null;
    }

    public void updateLocationFrequency() {
        if (requesting) {
            client.removeLocationUpdates(locationCallback);
            requestLocationUpdates();
        }
    }

    public Location getLastLocation() {
        return lastLocation;
    }
}
