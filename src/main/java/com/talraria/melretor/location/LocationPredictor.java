package com.talraria.melretor.location;

import com.google.android.gms.maps.model.LatLng;

/**
 * Predicts the next location based on current state and a time offset.
 * Utilizes speed, bearing, and acceleration.
 */
public class LocationPredictor {

    /**
     * Predicts the next location of the vehicle based on its current state and a time offset.
     *
     * @param state         The current state of the vehicle (location, speed, bearing, acceleration).
     * @param timeOffsetMs  The time difference in milliseconds between the current state and the desired future time.
     * @return              The predicted LatLng location at the future time.
     */
    public LatLng predictLocation(LocationState state, long timeOffsetMs) {
        // Time elapsed in seconds since the last known state
        double timeElapsedSeconds = timeOffsetMs / 1000.0;

        // Distance traveled (in meters) using the formula: d = v * t
        // Assuming constant speed.
        double distance = state.getSpeed() * timeElapsedSeconds;

        // Convert bearing to radians for trigonometric calculations
        double bearingRadians = Math.toRadians(state.getBearing());

        // Calculate change in latitude and longitude based on distance and bearing
        // Note: approximated as 111111 meters per degree on both axes
        double deltaLatitude = (distance * Math.cos(bearingRadians)) / 111111.0;
        double deltaLongitude = (distance * Math.sin(bearingRadians)) / 111111.0;

        // New latitude and longitude
        double newLatitude = state.getLatitude() + deltaLatitude;
        double newLongitude = state.getLongitude() + deltaLongitude;

        return new LatLng(newLatitude, newLongitude);
    }

    /**
     * Prediction considering acceleration: d = v * t + 0.5 * a * t^2
     */
    public LatLng predictLocationWithAcceleration(LocationState state, long timeOffsetMs) {
        double timeElapsedSeconds = timeOffsetMs / 1000.0;
        double newSpeed = state.getSpeed() + (state.getAcceleration() * timeElapsedSeconds);
        double distance = (state.getSpeed() * timeElapsedSeconds) +
                          (0.5 * state.getAcceleration() * timeElapsedSeconds * timeElapsedSeconds);

        // Convert bearing to radians
        double bearingRadians = Math.toRadians(state.getBearing());

        // Calculate new position
        double deltaLatitude = (distance * Math.cos(bearingRadians)) / 111111.0;
        double deltaLongitude = (distance * Math.sin(bearingRadians)) / 111111.0;

        double newLatitude = state.getLatitude() + deltaLatitude;
        double newLongitude = state.getLongitude() + deltaLongitude;

        return new LatLng(newLatitude, newLongitude);
    }
}
