package com.talraria.melretor.location.task;

import android.content.Context;
import android.os.AsyncTask;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.talraria.melretor.location.model.Location;
import com.talraria.melretor.settings.Settings;

import java.io.IOException;
import java.util.Date;
import java.util.List;

import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;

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
        MediaType JSON = MediaType.parse("application/json");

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

        RequestBody RequestBody = okhttp3.RequestBody.create(JSON, json.toString());

        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
            .url(serverUrl)
            .addHeader("Authorization", "Bearer " + settings.getToken())
            .post(RequestBody)
            .build();

        Response response = null;
        try {
            response = FirebasePerfOkHttpClient.execute(client.newCall(request));
        }
        catch(IOException e) {
            e.printStackTrace();
        }

        if(response != null) {
            ResponseBody body = response.body();
            if(body != null) {
                try {
                    // Read the whole response body
                    body.string();
                    if (response.isSuccessful()) {
                        String token = response.header("authorization");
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
