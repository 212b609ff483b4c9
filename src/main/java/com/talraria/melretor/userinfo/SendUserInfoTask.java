/*
 * Reports device and app details to a server. buildUserInfoJson turns a UserInfo, plus the battery
 * config and overlay flag given at construction, into a JSON object. sendUserInfo then PUTs that
 * object to the given url with a bearer token from Settings. execute runs that send on the
 * sporadic executor through sendSilently, which drops any failure. A successful response may carry
 * a new bearer token, which is written back to Settings so later requests use it.
 */
package com.talraria.melretor.userinfo;

import android.content.Context;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.talraria.melretor.service.tasks.TaskExecutorManager;
import com.talraria.melretor.settings.Settings;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class SendUserInfoTask {
    public final String url;
    public final String batteryConfig;
    public final boolean drawOverlayEnabled;
    public final Context context;
    public final Settings settings;

    public SendUserInfoTask(Context context, String url, String batteryConfig, boolean drawOverlayEnabled) {
        this.context = context;
        this.url = url;
        this.settings = Settings.getInstance(context);
        this.batteryConfig = batteryConfig;
        this.drawOverlayEnabled = drawOverlayEnabled;
    }

    /**
     * Returns null if any put throws JSONException, and sendUserInfo treats null as nothing to
     * send. The apns_token field comes from settings.getAuthToken(), not from userInfo.
     */
    public final JSONObject buildUserInfoJson(UserInfo userInfo) {
        try {
            JSONObject json = new JSONObject();
            json.put("fcm_token", userInfo.getFCMToken());
            json.put("client_version", userInfo.getClientVersion());
            json.put("platform_os", userInfo.getPlatformOS());
            json.put("os_version", userInfo.getOSVersion());
            json.put("device_manufacturer", userInfo.getDeviceManufacturer());
            json.put("device_model", userInfo.getDeviceModel());
            json.put("connection_type", userInfo.getConnectionType());
            json.put("apns_token", settings.getAuthToken());
            json.put("battery_config", batteryConfig);
            json.put("draw_overlay_enabled", drawOverlayEnabled);

            return json;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Swallows every exception from sendUserInfo, so the caller never learns whether the send
     * worked.
     */
    public final void sendSilently(UserInfo userInfo) {
        try {
            sendUserInfo(userInfo);
        } catch (Exception e) {
            // Failures are ignored
        }
    }

    /**
     * This is a blocking network call, so it belongs off the main thread, as in execute. Any
     * failure, including a non-2xx status, is rethrown wrapped in a RuntimeException.
     */
    public final void sendUserInfo(UserInfo userInfo) {
        try {
            JSONObject json = buildUserInfoJson(userInfo);
            if (json == null) {
                return;
            }

            RequestBody body = RequestBody.create(
                    MediaType.parse("application/json"),
                    json.toString()
            );

            Request request = new Request.Builder()
                    .url(url)
                    .put(body)
                    .addHeader("Authorization", "Bearer " + settings.getToken())
                    .addHeader("Accept", "application/json")
                    .addHeader("Content-Type", "application/json")
                    .build();

            // try-with-resources closes the response and frees its connection, both on success and
            // when the IOException is thrown.
            try (Response response = FirebasePerfOkHttpClient.execute(TaskExecutorManager.getHTTPClient().newCall(request))) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code() + ": " + response.message());
                }

                // Check for updated auth token in response
                String authHeader = response.header("authorization");
                // substring(7) drops the seven-character "Bearer " prefix, so "Bearer abc" stores
                // "abc". OkHttp header lookup ignores case, so "Authorization" also matches.
                if (authHeader != null && authHeader.startsWith("Bearer ")) {
                    String newToken = authHeader.substring(7);
                    settings.setToken(newToken);
                }
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns at once. The send runs later on the executor, and its outcome is not reported back.
     */
    public void execute(UserInfo userInfo) {
        TaskExecutorManager.getSporadicExecutor().execute(() -> sendSilently(userInfo));
    }
}
