package com.talraria.melretor.location;

import android.content.Context;

import com.google.android.gms.maps.model.LatLng;

/**
 * Predicts where the device is now from its last location (GoogleLocationManager), its speed and bearing,
 * for the smooth map updates when the last location is stale.
 */
public class AdvancedLocationPredictor {

    public final GoogleLocationManager locationManager;
    public final LocationPredictor predictor = new LocationPredictor();

    public AdvancedLocationPredictor(Context context) {
        locationManager = GoogleLocationManager.getInstance(context);
    }

    /** The predicted position now, or (0, 0) when there is no last location. */
    public LatLng predictNextPosition() {
        android.location.Location last = locationManager.getLastLocation();
        if (last == null) {
            return new LatLng(0, 0);
        }
        LocationState state = new LocationState(last.getLatitude(), last.getLongitude(), last.getSpeed(),
                last.getBearing(), 0f, last.getTime());
        return predictor.predictLocation(state, System.currentTimeMillis() - last.getTime());
    }

    public void cleanup() {
    }
}
