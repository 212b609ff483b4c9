package com.talraria.melretor.deviceinfo;

import android.content.Context;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.talraria.melretor.service.tasks.TaskExecutorManager;
import com.talraria.melretor.settings.Settings;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the device information (with the last location) to the server's /device endpoint.
 */
public class SendDeviceInfoTask {
    public final String serverUrl;
    public final Context context;
    public final Settings settings;

    public SendDeviceInfoTask(Context context, String serverUrl) {
        this.context = context;
        this.serverUrl = serverUrl;
        this.settings = Settings.getInstance(context);
    }

    public final String buildDeviceInfoJson(Device device) {
        JSONObject json = new JSONObject();
        JSONObject location = new JSONObject();
        try {
            location.put("accuracy", device.getLocation().getAccuracy());
            location.put("lat", device.getLocation().getLatitude());
            location.put("lng", device.getLocation().getLongitude());
            location.put("timestamp", device.getLocation().getTimestamp());

            json.put("uid", device.getUid());
            json.put("fcm_token", device.getFCMToken());
            json.put("client_version", device.getClientVersion());
            json.put("platform_os", device.getPlatformOS());
            json.put("os_version", device.getOSVersion());
            json.put("device_manufacturer", device.getDeviceManufacturer());
            json.put("device_model", device.getDeviceModel());
            json.put("connection_type", device.getConnectionType());
            json.put("battery_config", device.getBatteryConfig());
            json.put("draw_overlay_apps", device.getDrawOverlayApps());
            json.put("gps_status", device.getGPSStatus());
            json.put("battery_level", device.getBatteryLevel());

            json.put("last_location", location);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Zero values are serialized as integers; send them as decimals
        String text = json.toString();
        text = text.replaceAll("\"lat\":0(?=[,}])", "\"lat\":0.0");
        text = text.replaceAll("\"lng\":0(?=[,}])", "\"lng\":0.0");
        text = text.replaceAll("\"accuracy\":0(?=[,}])", "\"accuracy\":0.0");
        return text;
    }

    public final void sendDeviceInfo(Device device) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), buildDeviceInfoJson(device));

        Request request = new Request.Builder()
                .url(serverUrl)
                .put(body)
                .addHeader("Authorization", "Bearer " + settings.getToken())
                .header("Accept", "application/json")
                .header("Content-Type", "application/json")
                .build();

        try (Response response = FirebasePerfOkHttpClient.execute(TaskExecutorManager.getHTTPClient().newCall(request))) {
            if (response.isSuccessful()) {
                String token = response.header("authorization");
                // Strip the "Bearer " prefix
                if (token != null)
                    settings.setToken(token.substring(7));
            }
        } catch (Exception e) {
            // Failures are ignored
        }
    }

    public void execute(Device device) {
        TaskExecutorManager.getSporadicExecutor().execute(() -> sendDeviceInfo(device));
    }
}
