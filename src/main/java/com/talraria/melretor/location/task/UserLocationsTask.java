package com.talraria.melretor.location.task;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.talraria.melretor.location.model.UserLocation;
import com.talraria.melretor.service.tasks.TaskExecutorManager;
import com.talraria.melretor.util.NameValuePair;

import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.FormBody;
import okhttp3.Request;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserLocationsTask {

    public String token;

    public interface UserLocationsTaskListener {
        void onRequestFailed();
        void onUnauthorized();
        void onLocationListReady(List<UserLocation> locations, String token);
    }

    public final UserLocationsTaskListener listener;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public UserLocationsTask(UserLocationsTaskListener listener) {
        this.listener = listener;
    }

    public void executeUserLocations(NameValuePair... valuePairs) {
        TaskExecutorManager.getGeneralExecutor().execute(() -> fetchLocationsSilently(valuePairs));
    }

    public final void fetchLocationsSilently(NameValuePair[] valuePairs) {
        try {
            List<NameValuePair> nvp = new ArrayList<>(Arrays.asList(valuePairs));
            fetchLocations(nvp);
        } catch (Exception e) {
            postRequestFailed();
        }
    }

    public final void fetchLocations(List<NameValuePair> valuePairs) {
        try {
            // Get locationUrl, networkId and token from valuePairs
            String locationUrl = valuePairs.get(0).getValue();
            String networkId = valuePairs.get(1).getValue();
            String token = valuePairs.get(2).getValue();


            if (locationUrl == null) {
                postRequestFailed();
                return;
            }

            locationUrl = locationUrl.replace("*", networkId);


            FormBody.Builder formBuilder = new FormBody.Builder()
                    .add("networkId", networkId);

            FormBody formBody = formBuilder.build();

            Request request = new Request.Builder()
                    .url(locationUrl)
                    .addHeader("Authorization", "Bearer " + token)
                    .get()
                    .build();

            try (Response response = FirebasePerfOkHttpClient.execute(TaskExecutorManager.getHTTPClient().newCall(request))) {
                if (response.isSuccessful()) {
                    this.token = response.header("authorization");
                    if (this.token != null && this.token.startsWith("Bearer ")) {
                        this.token = this.token.substring(7);
                    }

                    ResponseBody responseBody = response.body();
                    if (responseBody != null) {
                        String result = responseBody.string();
                        postResponse(result);
                    } else {
                        postRequestFailed();
                    }
                } else {
                    if (response.code() == 401) {
                        postUnauthorized();
                    } else {
                        throw new IOException("HTTP " + response.code() + ": " + response.isSuccessful());
                    }
                }
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public final void postResponse(String response) {
        if (handler != null) {
            handler.post(() -> handleResponse(response));
        }
    }

    public final void postUnauthorized() {
        if (handler != null) {
            handler.post(this::notifyUnauthorized);
        }
    }

    public final void postRequestFailed() {
        if (handler != null) {
            handler.post(this::notifyRequestFailed);
        }
    }

    public final void handleResponse(String response) {
        try {
            if (response != null && !response.isEmpty()) {
                parseLocations(response);
            } else {
                notifyRequestFailed();
            }
        } catch (Exception e) {
            notifyRequestFailed();
        }
    }

    public final void parseLocations(String response) throws JSONException {
        JSONObject jsonResponse = new JSONObject(response);

        try {
            JSONArray jsonArray = jsonResponse.getJSONArray("locations");
            int length = jsonArray.length();

            if ((length > 0) && (listener != null)) {
                List<UserLocation> locations = getListFromJsonArray(jsonArray);
                listener.onLocationListReady(locations, this.token); // Pass the token here too
            } else {
                // Even if no locations found, return empty list with token
                listener.onLocationListReady(new ArrayList<>(), this.token);
            }
        } catch (JSONException e) {
            if (listener != null) {
                listener.onRequestFailed();
            }
        }
    }

    public static List<UserLocation> getListFromJsonArray(JSONArray jsonArray) {
        List<UserLocation> locations = new ArrayList<>(jsonArray.length());
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                locations.add(new UserLocation(jsonArray.getJSONObject(i)));
            } catch (Exception e) {
                // Entries that cannot be parsed are skipped
            }
        }
        return locations;
    }

    public final void notifyUnauthorized() {
        if (listener != null) {
            listener.onUnauthorized();
        }
    }

    public final void notifyRequestFailed() {
        if (listener != null) {
            listener.onRequestFailed();
        }
    }
}
