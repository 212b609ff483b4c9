package com.talraria.melretor.location.task;

import android.content.Context;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.talraria.melretor.location.model.Location;
import com.talraria.melretor.service.tasks.TaskExecutorManager;
import com.talraria.melretor.settings.Settings;

import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.MediaType;
import okhttp3.Request;

import java.io.IOException;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SendLocationTask {
    public final String endpointUrl;
    public final Settings settings;

    public SendLocationTask(Context context, String endpointUrl) {
        this.endpointUrl = endpointUrl;
        settings = Settings.getInstance(context);
    }

    public void executeSendLocation(List<Location> locations) {
        TaskExecutorManager.getGeneralExecutor().execute(() -> sendLocationsSilently(locations));
    }

    public final void sendLocationsSilently(List<Location> locations) {
        try {
            sendLocations(locations);
        } catch (Exception e) {
            // Silent failure - no debug info
        }
    }

    public final void sendLocations(List<Location> locations) {
        settings.getUseLocation().booleanValue();

        try {
            MediaType JSON = MediaType.parse("application/json; charset=utf-8");
            JSONObject container = new JSONObject();
            JSONArray array = new JSONArray();

            long now = new Date().getTime();


            try {
                for (Location location : locations) {
                    JSONObject json = new JSONObject();

                    // Position fields are only sent when a fix is available
                    if (location.getLatitude() != 0) {
                        json.put("lat", location.getLatitude());
                        json.put("lng", location.getLongitude());
                        json.put("accuracy", location.getAccuracy());
                    }

                    json.put("battery_level", location.getBatteryLevel());
                    json.put("timestamp", location.getTimestamp());
                    json.put("gps_status", location.isGpsStatus());
                    json.put("uid", settings.getUserId());
                    json.put("network_uid", settings.getNetworkId());
                    json.put("token", settings.getAuthToken());
                    array.put(json);
                }

                container.put("timestamp", now);
                container.put("uid", settings.getUserId());
                container.put("network_uid", settings.getNetworkId());
                container.put("locations", array);
            } catch (JSONException e) {
                throw new RuntimeException("Failed to create request payload", e);
            }

            RequestBody body = RequestBody.create(JSON, container.toString());

            Request request = new Request.Builder()
                    .url(endpointUrl)
                    .addHeader("Authorization", "Bearer " + settings.getToken())
                    .post(body)
                    .header("Accept", "application/json")
                    .header("Content-Type", "application/json")
                    .build();

            try (Response response = FirebasePerfOkHttpClient.execute(TaskExecutorManager.getHTTPClient().newCall(request))) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code() + ": " + response.isSuccessful());
                }

                // The server may hand back a refreshed token
                String authHeader = response.header("authorization");
                if (authHeader != null && authHeader.startsWith("Bearer ")) {
                    String receivedToken = authHeader.substring(7);
                    settings.setToken(receivedToken);
                }

                ResponseBody responseBody = response.body();
                if (responseBody != null) {
                    String result = responseBody.string();
                }
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
