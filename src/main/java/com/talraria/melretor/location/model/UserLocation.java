package com.talraria.melretor.location.model;

import org.json.JSONException;
import org.json.JSONObject;

public class UserLocation {
    public double latitude;
    public double longitude;
    public boolean connected;
    public String userId;
    public String name;
    public int radius;
    public boolean base;
    public java.util.Date date;

    public UserLocation(JSONObject json) throws JSONException {
        userId = json.getString("uid");
        name = json.getString("name");
        JSONObject location = json.getJSONObject("location");
        latitude = location.getDouble("lat");
        longitude = location.getDouble("lng");
        connected = json.getBoolean("status");
        base = json.getBoolean("is_base");
        radius = json.getInt("radius");
        if (location.has("timestamp") && !location.isNull("timestamp")) {
            date = new java.util.Date(location.getLong("timestamp"));
        } else {
            date = null;
        }
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public boolean isConnected() {
        return connected;
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public int getRadius() {
            return radius;
    }

    public boolean isBase() {return base;}

    public java.util.Date getDate() {
        return date;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setIsConnected(boolean connected) {
        this.connected = connected;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setName(String name) {
        this.name = name;
    }
}
