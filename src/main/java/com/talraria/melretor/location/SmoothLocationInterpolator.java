package com.talraria.melretor.location;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Interpolates between two LocationState instances to provide smooth intermediate locations.
 */
public class SmoothLocationInterpolator {

    public List<LocationState> locations = new ArrayList<>();

    /**
     * Adds a new LocationState to the interpolator.
     *
     * @param state The LocationState to add.
     */
    public void addLocation(LocationState state) {
        locations.add(state);

        // Keep only the last 10 locations
        if (locations.size() > 10) {
            locations.remove(0);
        }
    }

    /**
     * Retrieves an interpolated location based on the current time.
     *
     * @param currentTime The current timestamp in milliseconds.
     * @return The interpolated LatLng location at the given time.
     */
    public LatLng getInterpolatedLocation(long currentTime) {
        if (locations.size() < 2) {
            return getLastLocation();
        }
        return interpolateAt(locations, currentTime);
    }

    public final LatLng interpolateAt(List<LocationState> locations, long targetTime) {
        LocationState oldState = null;
        LocationState newState = null;

        // Find the two states surrounding the target time
        for (int i = 0; i < locations.size() - 1; i++) {
            LocationState state1 = locations.get(i);
            LocationState state2 = locations.get(i + 1);

            if (state1.getTimestamp() <= targetTime && state2.getTimestamp() >= targetTime) {
                oldState = state1;
                newState = state2;
                break;
            }
        }

        if (oldState == null || newState == null) {
            // Fall back to the last known location if no surrounding states are found
            return getLastLocation();
        }

        long timeDiff = newState.getTimestamp() - oldState.getTimestamp();
        double timeProgress = (double) (targetTime - oldState.getTimestamp()) / timeDiff;

        // Linear interpolation of latitude and longitude
        double lat = oldState.getLatitude() + (newState.getLatitude() - oldState.getLatitude()) * timeProgress;
        double lng = oldState.getLongitude() + (newState.getLongitude() - oldState.getLongitude()) * timeProgress;

        return new LatLng(lat, lng);
    }

    public final LatLng getLastLocation() {
        if (locations.isEmpty()) {
            return new LatLng(0, 0); // Default location
        }
        LocationState lastState = locations.get(locations.size() - 1);
        return new LatLng(lastState.getLatitude(), lastState.getLongitude());
    }
}
