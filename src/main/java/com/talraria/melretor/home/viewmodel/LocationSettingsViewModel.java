/*
 * Converts a platform location fix into the app's Location model, adding the stored battery level
 * and GPS flag from Settings.
 */
package com.talraria.melretor.home.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.talraria.melretor.location.model.Location;
import com.talraria.melretor.settings.Settings;

import java.util.Date;

public class LocationSettingsViewModel extends AndroidViewModel {

    private final Settings settings;

    public LocationSettingsViewModel(@NonNull Application application) {
        super(application);
        settings = Settings.getInstance(application.getApplicationContext());
    }

    public boolean getUseLocationModule() { return settings.getUseLocationModule(); }

    public Location getLocation(android.location.Location location){

        // Uses the current wall-clock time, not the fix's own time, so the stamp marks when the
        // conversion ran.
        final long timeStamp = (new Date()).getTime();

        // A null fix still returns a Location, holding only the timestamp, battery level and GPS
        // flag.
        if (location != null)
            return new Location(
                    location.getLatitude(),
                    location.getLongitude(),
                    timeStamp,
                    location.getAccuracy(),
                    settings.getBatteryLevel(),
                    settings.isGPSEnabled(),
                    location.getSpeed()
            );
        else
            return new Location(
                    timeStamp,
                    settings.getBatteryLevel(),
                    settings.isGPSEnabled()
            );
    }

    public boolean isGPSEnabled() {

        return settings.isGPSEnabled();
    }
}
