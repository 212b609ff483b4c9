/*
 * Posts a device's details as JSON to a configured URL on a background thread and stores any token
 * the server sends back. The constructor captures the target URL, battery configuration and
 * overlay flag, and looks up the shared Settings instance. doInBackground reads only the first
 * UserInfo passed to execute, builds the body, and sends it with the stored token as a bearer
 * credential. On a successful reply with a body, an authorization response header replaces the
 * stored token, so later requests use the refreshed value.
 */
package com.talraria.melretor.userinfo;

import android.content.Context;
import android.os.AsyncTask;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.talraria.melretor.settings.Settings;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class SendUserInfoAsyncTask extends AsyncTask<UserInfo, Void, Void> {
    public final String className = this.getClass().getName();
    public final static Integer DEFAULT_LIMIT = 40000;

    public String url, batteryConfig;
    public boolean drawOverlayEnabled;
    public Context context;
    public Settings settings;

    public SendUserInfoAsyncTask(Context c, String sendInfoUrl, String battConf, boolean drawOver) {
        url = sendInfoUrl;
        context = c;
        settings = Settings.getInstance(context);
        batteryConfig = battConf;
        drawOverlayEnabled = drawOver;
    }

    @Override
    public Void doInBackground(UserInfo... userInfos) {
        Response response = null;
        MediaType JSON = MediaType.get("application/json");

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("fcm_token", userInfos[0].getFCMToken());
            jsonObject.put("client_version", userInfos[0].getClientVersion());
            jsonObject.put("platform_os", userInfos[0].getPlatformOS());
            jsonObject.put("os_version", userInfos[0].getOSVersion());
            jsonObject.put("device_manufacturer", userInfos[0].getDeviceManufacturer());
            jsonObject.put("device_model", userInfos[0].getDeviceModel());
            jsonObject.put("connection_type", userInfos[0].getConnectionType());
            jsonObject.put("apns_token", settings.getAuthToken());
            jsonObject.put("battery_config", batteryConfig);
            jsonObject.put("draw_overlay_enabled", drawOverlayEnabled);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(JSON, jsonObject.toString());

        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .addHeader("Authorization", "Bearer " + settings.getToken())
                .header("Accept", "application/json")
                .header("Content-Type", "application/json")
                .build();
        try {
            response = FirebasePerfOkHttpClient.execute(client.newCall(request));
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (response != null && response.isSuccessful()) {
            ResponseBody responseBody = response.body();
            if(responseBody != null) {
                // OkHttp matches header names without regard to case, so this finds an
                // Authorization header. Seven characters are then dropped, turning "Bearer abc"
                // into "abc".
                String token = response.header("authorization");
                if(token != null) {
                    // strip the "Bearer " prefix
                    this.settings.setToken(token.substring(7));
                }
                responseBody.close();
            }
        }

        return null;
    }

    /**
     * Leaves every field unset, so url and settings must be assigned before the task runs.
     */
    public SendUserInfoAsyncTask() {}
}
