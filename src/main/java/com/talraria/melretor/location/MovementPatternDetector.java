/*
 * Keeps a sliding window of the three most recent locations and classifies movement from their
 * average reported speed. Below 0.75 m/s is stationary, from 0.75 up to 2.25 m/s is walking, and
 * 2.25 m/s or more is a vehicle.
 */
package com.talraria.melretor.location;

import android.location.Location;

import java.util.ArrayList;
import java.util.List;

public class MovementPatternDetector {

    public List<Location> locations = new ArrayList<>();

    public void addLocationForAnalysis(Location location) {
        locations.add(location);

        // Keep only last 3 locations for analysis
        if (locations.size() > 3) {
            // Index 0 is the oldest entry, and each call adds one, so the list never grows past
            // three.
            locations.remove(0);
        }
    }

    public MovementType detectMovementType() {
        // The first two samples after creation always report stationary, because fewer than three
        // are counted as no movement.
        if (locations.size() < 3) {
            return MovementType.STATIONARY;
        }

        // Calculate average speed over recent locations
        float avgSpeed = averageSpeed();

        // For example, speeds of 0.5, 1.0 and 1.5 m/s average to 1.0, which falls in WALKING.
        if (avgSpeed < 0.75f) {  // ~1.6mph
            return MovementType.STATIONARY;
        } else if (avgSpeed >= 0.75f && avgSpeed < 2.25f) {  // ~5mph
            return MovementType.WALKING;
        } else if (avgSpeed >= 2.25f) {
            return MovementType.VEHICLE;
        }

        return MovementType.STATIONARY;
    }

    public final float averageSpeed() {
        if (locations.isEmpty()) {
            return 0f;
        }
        float sum = 0f;
        for (Location location : locations) {
            sum += location.getSpeed();
        }
        // Each sample carries equal weight, whatever the time between fixes.
        return sum / locations.size();
    }

    public enum MovementType {
        STATIONARY,
        WALKING,
        VEHICLE
    }
}
