package com.talraria.melretor.location;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

/**
 * Saves the map's camera position and type when the map screen pauses and gives them back when its map is
 * ready again.
 */
public class MapStateManager {

    public static final String PREFERENCES_NAME = "map_state";
    public static final String LATITUDE = "latitude";
    public static final String LONGITUDE = "longitude";
    public static final String ZOOM = "zoom";
    public static final String TILT = "tilt";
    public static final String BEARING = "bearing";
    public static final String MAP_TYPE = "map_type";

    public final SharedPreferences preferences;

    public MapStateManager(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public void saveMapState(GoogleMap map) {
        CameraPosition position = map.getCameraPosition();
        preferences.edit()
                .putLong(LATITUDE, Double.doubleToLongBits(position.target.latitude))
                .putLong(LONGITUDE, Double.doubleToLongBits(position.target.longitude))
                .putFloat(ZOOM, position.zoom)
                .putFloat(TILT, position.tilt)
                .putFloat(BEARING, position.bearing)
                .putInt(MAP_TYPE, map.getMapType())
                .apply();
    }

    /** The saved camera position, or null when none was saved. */
    public CameraPosition getSavedCameraPosition() {
        if (!preferences.contains(LATITUDE)) {
            return null;
        }
        LatLng target = new LatLng(Double.longBitsToDouble(preferences.getLong(LATITUDE, 0)),
                Double.longBitsToDouble(preferences.getLong(LONGITUDE, 0)));
        return new CameraPosition(target, preferences.getFloat(ZOOM, 0), preferences.getFloat(TILT, 0),
                preferences.getFloat(BEARING, 0));
    }

    public int getSavedMapType() {
        return preferences.getInt(MAP_TYPE, GoogleMap.MAP_TYPE_NORMAL);
    }
}
