package com.talraria.melretor.deviceinfo;

import android.content.Context;
import android.os.AsyncTask;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.talraria.melretor.settings.Settings;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class SendDeviceInfoAsyncTask extends AsyncTask<Device, Void, Void> {
    public String serverUrl;
    public final String tag = this.getClass().getName();
    public Context context;
    public Settings settings;
    public final static Integer requestTimeout = 40 * 1000;

    public SendDeviceInfoAsyncTask(Context context, String serverUrl) {
        this.serverUrl = serverUrl;
        this.context = context;
        this.settings = Settings.getInstance(context);
    }

    @Override
    public Void doInBackground(Device... deviceInfo) {
        MediaType JSON = MediaType.parse("application/json");

        JSONObject json = new JSONObject();
        JSONObject location = new JSONObject();
        try {
            location.put("accuracy", deviceInfo[0].getLocation().getAccuracy());
            location.put("lat", deviceInfo[0].getLocation().getLatitude());
            location.put("lng", deviceInfo[0].getLocation().getLongitude());
            location.put("timestamp", deviceInfo[0].getLocation().getTimestamp());

            json.put("uid", deviceInfo[0].getUid());
            json.put("fcm_token",deviceInfo[0].getFCMToken());
            json.put("client_version",deviceInfo[0].getClientVersion());
            json.put("platform_os", deviceInfo[0].getPlatformOS());
            json.put("os_version", deviceInfo[0].getOSVersion());
            json.put("device_manufacturer", deviceInfo[0].getDeviceManufacturer());
            json.put("device_model", deviceInfo[0].getDeviceModel());
            json.put("connection_type", deviceInfo[0].getConnectionType());
            json.put("battery_config", deviceInfo[0].getBatteryConfig());
            json.put("draw_overlay_apps", deviceInfo[0].getDrawOverlayApps());
            json.put("gps_status", deviceInfo[0].getGPSStatus());
            json.put("battery_level", deviceInfo[0].getBatteryLevel());

            json.put("last_location", location);
        } catch(JSONException e) {
            e.printStackTrace();
        }

        // Zero values are serialized as integers; send them as decimals
        String json2 = json.toString();
        json2 = json2.replaceAll("\"lat\":0(?=[,}])", "\"lat\":0.0");
        json2 = json2.replaceAll("\"lng\":0(?=[,}])", "\"lng\":0.0");
        json2 = json2.replaceAll("\"accuracy\":0(?=[,}])", "\"accuracy\":0.0");
        RequestBody requestBody = RequestBody.create(JSON, json2);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(requestTimeout, TimeUnit.SECONDS);
        builder.readTimeout(requestTimeout, TimeUnit.SECONDS);
        builder.writeTimeout(requestTimeout, TimeUnit.SECONDS);
        OkHttpClient client = builder.build();
        Request request = new Request.Builder()
            .url(serverUrl)
            .put(requestBody)
            .addHeader("Authorization", "Bearer " + settings.getToken())
            .header("Accept", "application/json")
            .header("Content-Type", "application/json")
            .build();

        Response response = null;
        try {
            response = FirebasePerfOkHttpClient.execute(client.newCall(request));
        }
        catch(IOException e) {
            e.printStackTrace();
        }

        if(response != null) {
            if (response.isSuccessful()) {
                ResponseBody body = response.body();
                if (body != null) {
                    String token = response.header("authorization");
                    // Strip the "Bearer " prefix
                    if(token!=null)
                        settings.setToken(token.substring(7));
                    body.close();
                }
            }
        }
        return null;
    }

    public SendDeviceInfoAsyncTask() {}

}
