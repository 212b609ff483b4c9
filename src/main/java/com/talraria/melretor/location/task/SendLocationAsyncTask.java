package com.talraria.melretor.location.task;

import android.content.Context;
import android.os.AsyncTask;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.talraria.melretor.location.model.Location;
import com.talraria.melretor.settings.Settings;

import java.io.IOException;
import java.util.Date;
import java.util.List;

import mc.a0_2;
import mc.b0_2;
import mc.c0_2;
import mc.u_2;
import mc.w_2;
import mc.z_2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SendLocationAsyncTask extends AsyncTask<List<Location>, Void, Void> {
    public String serverUrl;
    public final String tag = this.getClass().getName();
    public Settings settings;

    public SendLocationAsyncTask(Context context, String serverUrl) {
        this.serverUrl = serverUrl;
        this.settings = Settings.getInstance(context);
    }

    @Override
    public Void doInBackground(List<Location>... locations) {
        boolean shareLocation = settings.getUseLocation();
        u_2 JSON = u_2.d("application/json");

        JSONObject json = new JSONObject();
        JSONArray jsonLocations = new JSONArray();
        long timestamp = new Date().getTime();

        try {

            for(Location location: locations[0]) {

                JSONObject jsonLocation = new JSONObject();

                if(location.getLatitude() != 0) {
                    jsonLocation.put("lat", location.getLatitude());
                    jsonLocation.put("lng", location.getLongitude());
                    jsonLocation.put("accuracy", location.getAccuracy());
                }

                jsonLocation.put("battery_level", location.getBatteryLevel());
                jsonLocation.put("timestamp", location.getTimestamp());
                jsonLocation.put("gps_status", location.isGpsStatus());
                jsonLocation.put("uid",settings.getUserId());
                jsonLocation.put("network_uid",settings.getNetworkId());
                jsonLocation.put("token",settings.getAuthToken());
                jsonLocations.put(jsonLocation);

            }

            json.put("timestamp",timestamp);
            json.put("uid",settings.getUserId());
            json.put("network_uid",settings.getNetworkId());
            json.put("locations", jsonLocations);

        } catch(JSONException e) {
            e.printStackTrace();
        }

        a0_2 RequestBody = a0_2.d(JSON, json.toString());

        w_2 client = new w_2();
        z_2 request = new z_2.a_2()
            .l(serverUrl)
            .a("Authorization", "Bearer " + settings.getToken())
            .i(RequestBody)
            .b();

        b0_2 response = null;
        try {
            response = FirebasePerfOkHttpClient.execute(client.t(request));
        }
        catch(IOException e) {
            e.printStackTrace();
        }

        if(response != null) {
            c0_2 body = response.d();
            if(body != null) {
                try {
                    // Read the whole response body
                    body.l();
                    if (response.o()) {
                        String token = response.h("authorization");
                        // Strip the "Bearer " prefix
                        if (token != null)
                            settings.setToken(token.substring(7));
                        body.close();
                    }
                }
                catch (IOException e) {
                    e.printStackTrace();
                    body.close();
                }
            }
        }
        return null;
    }

    public SendLocationAsyncTask() {}

}
