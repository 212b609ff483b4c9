package com.talraria.melretor.indoorlocation;

import android.content.Context;
import android.util.Log;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.talraria.melretor.service.tasks.TaskExecutorManager;
import com.talraria.melretor.settings.Settings;

import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.MediaType;
import okhttp3.Request;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class SendIndoorLocationTask {
    public final String url;
    public final Context context;
    public final Settings settings;

    public SendIndoorLocationTask(Context context, String url) {
        this.url = url;
        this.context = context;
        this.settings = Settings.getInstance(context);
    }

    public void executeSendIndoorLocation(IndoorLocation... locations) {
        TaskExecutorManager.getGeneralExecutor().execute(() -> {
            sendLocationsQuietly(locations);
        });
    }

    public final void sendLocationsQuietly(IndoorLocation[] locations) {
        try {
            postLocation(locations);
        } catch (Exception ex) {

        }
    }

    /**
     * Executes the HTTP request to send the location
     */
    public final void postLocation(IndoorLocation... indoorLocations) {
        try {
            MediaType JSON = MediaType.parse("application/json; charset=utf-8");

            // Criar o payload JSON
            JSONObject payload = new JSONObject();
            try {
                payload.put("uid", settings.getUserId());
                payload.put("mac_address", indoorLocations[0].getMacAddress());
            } catch (JSONException e) {
                throw new RuntimeException("Failed to create request payload", e);
            }

            // Criar o corpo da requisição
            RequestBody body = RequestBody.create(JSON, payload.toString());

            // Montar a requisição
            Request request = new Request.Builder()
                    .url(url)
                    .post(body)
                    .addHeader("Authorization", "Bearer " + settings.getToken())
                    .header("Accept", "application/json")
                    .header("Content-Type", "application/json")
                    .build();

            Log.v("SendPositionTask", "Making request to: " + url);

            // Executar a requisição
            try (Response response = FirebasePerfOkHttpClient.execute(TaskExecutorManager.getHTTPClient().newCall(request))) {
                if (!response.isSuccessful()) {
                    Log.e("SendPositionTask", "Request failed with code: " + response.code());
                    throw new IOException("HTTP " + response.code() + ": " + response.isSuccessful());
                }

                // Processar resposta
                String authHeader = response.header("authorization");
                if (authHeader != null && authHeader.startsWith("Bearer ")) {
                    settings.setToken(authHeader.substring(7));
                }

                // Ler o corpo da resposta para liberar recursos
                ResponseBody responseBody = response.body();
                if (responseBody != null) {
                    String result = responseBody.string();
                }

            } catch (IOException e) {
                throw e;
            }

        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
