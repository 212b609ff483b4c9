package com.talraria.melretor.location.model;

public class Location {
    public final double latitude;
    public final double longitude;
    public final long timestamp;
    public final float accuracy;
    public final int batteryLevel;
    public final boolean gpsStatus;
    public final float speed;

    public Location(long timestamp, int batteryLevel, boolean gpsStatus) {
        this.latitude = 0.0;
        this.longitude = 0.0;
        this.timestamp = timestamp;
        this.accuracy = 0.0f;
        this.batteryLevel = batteryLevel;
        this.gpsStatus = gpsStatus;
        this.speed = 0.0f;
    }

    public Location(double latitude, double longitude, long timestamp, float accuracy, int batteryLevel, boolean gpsStatus, float speed) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.timestamp = timestamp;
        this.accuracy = accuracy;
        this.batteryLevel = batteryLevel;
        this.gpsStatus = gpsStatus;
        this.speed = speed;
    }

    public long getTimestamp() { return timestamp; }
    public float getAccuracy() { return accuracy; }
    public int getBatteryLevel() { return batteryLevel; }
    public boolean isGpsStatus() { return gpsStatus; }
    public double getLatitude() { return latitude; }
    public double getLongitude() { return longitude; }
    public float getSpeed() { return speed; }



    @Override
    public String toString() {
        return "Location: Lat: " + latitude +
                ", Lng: " + longitude +
                ", Accuracy: " + accuracy +
                ", Speed: " + speed +
                ", Battery: " + batteryLevel +
                ", GPS Status: " + gpsStatus +
                ", Timestamp: " + timestamp;
    }
}
