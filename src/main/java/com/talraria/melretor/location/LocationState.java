package com.talraria.melretor.location;

/**
 * Represents the state of the vehicle's location, including position,
 * speed, bearing, acceleration, and timestamp.
 */
public class LocationState {
    public double latitude;
    public double longitude;
    public float speed;         // in meters per second
    public float bearing;       // in degrees
    public float acceleration;  // in meters per second squared
    public long timestamp;      // in milliseconds

    /**
     * Constructor for LocationState.
     *
     * @param latitude     The latitude of the vehicle.
     * @param longitude    The longitude of the vehicle.
     * @param speed        The speed of the vehicle in meters per second.
     * @param bearing      The bearing (direction) in degrees.
     * @param acceleration The acceleration in meters per second squared.
     * @param timestamp    The timestamp in milliseconds.
     */
    public LocationState(double latitude, double longitude,
                         float speed, float bearing, float acceleration, long timestamp) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.speed = speed;
        this.bearing = bearing;
        this.acceleration = acceleration;
        this.timestamp = timestamp;
    }

    // Getters

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getSpeed() {
        return speed;
    }

    public float getBearing() {
        return bearing;
    }

    public float getAcceleration() {
        return acceleration;
    }

    public long getTimestamp() {
        return timestamp;
    }

    // Setters

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setBearing(float bearing) {
        this.bearing = bearing;
    }

    public void setAcceleration(float acceleration) {
        this.acceleration = acceleration;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
