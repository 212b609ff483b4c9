/*
 * Sends a GPS status JSON object to a server with an HTTP PUT, and stores a refreshed bearer token
 * if the response carries one. sendGPSStatus moves the work to the general executor,
 * sendGpsStatusSafely swallows every exception, and postGpsStatus builds and runs the request. The
 * request token is fixed at construction. A token refreshed by one call is saved to Settings, but
 * later calls on the same instance still send the old token.
 */
package com.talraria.melretor.service.tasks;

import android.content.Context;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.talraria.melretor.settings.Settings;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.IOException;

import org.json.JSONObject;

public class SendGPSStatusTask {

    public final String tag = SendGPSStatusTask.class.getSimpleName();
    public final Context context;
    public final String url;
    public final String token;

    public SendGPSStatusTask(Context context, String url, String token) {
        this.context = context;
        this.url = url;
        this.token = token;
    }

    public final void sendGpsStatusSafely(JSONObject jsonData) {
        try {
            postGpsStatus(jsonData);
        } catch (Exception ignored) {}
    }

    /**
     * A non-success status throws IOException, which sendGpsStatusSafely discards. The token
     * header below is read only for successful responses.
     */
    public final void postGpsStatus(JSONObject jsonData) throws IOException {
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json"),
                jsonData.toString()
        );

        Request request = new Request.Builder()
                .url(this.url)
                .put(body)
                .header("Authorization", "Bearer " + token)
                .addHeader("Accept", "application/json")
                .addHeader("Content-Type", "application/json")
                .build();

        OkHttpClient client = TaskExecutorManager.getHTTPClient();
        Call call = client.newCall(request);

        try (Response response = FirebasePerfOkHttpClient.execute(call)) {
            new StringBuilder().append("Response received with code: ").append(response.code());
            
            // Check if response was successful
            if (!response.isSuccessful()) {
                new StringBuilder().append("Update GPS Status failed with code: ").append(response.code());
                throw new IOException("HTTP " + response.code() + ": " + response.message());
            }

            String newToken = response.header("authorization");
            // A value "Bearer xyz" stores "xyz"; a header without that prefix leaves Settings
            // unchanged.
            if (newToken != null && newToken.startsWith("Bearer ")) {
                Settings.getInstance(context).setToken(newToken.substring(7));
            }
        }
    }

    public void sendGPSStatus(JSONObject jsonData) {
        TaskExecutorManager
                .getGeneralExecutor()
                .execute(() -> sendGpsStatusSafely(jsonData));
    }
}
