package com.talraria.melretor.indoorlocation;

import android.content.Context;
import android.util.Log;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.talraria.melretor.service.tasks.TaskExecutorManager;
import com.talraria.melretor.settings.Settings;

import dd.a0_2;
import dd.b0_2;
import dd.c0_2;
import dd.u_2;
import dd.z_2;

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
            u_2 JSON = u_2.d("application/json; charset=utf-8");

            // Criar o payload JSON
            JSONObject payload = new JSONObject();
            try {
                payload.put("uid", settings.getUserId());
                payload.put("mac_address", indoorLocations[0].getMacAddress());
            } catch (JSONException e) {
                throw new RuntimeException("Failed to create request payload", e);
            }

            // Criar o corpo da requisição
            a0_2 body = a0_2.d(JSON, payload.toString());

            // Montar a requisição
            z_2 request = new z_2.a_2()
                    .m(url)
                    .i(body)
                    .a("Authorization", "Bearer " + settings.getToken())
                    .f("Accept", "application/json")
                    .f("Content-Type", "application/json")
                    .b();

            Log.v("SendPositionTask", "Making request to: " + url);

            // Executar a requisição
            try (b0_2 response = FirebasePerfOkHttpClient.execute(TaskExecutorManager.getHTTPClient().t(request))) {
                if (!response.m()) {
                    Log.e("SendPositionTask", "Request failed with code: " + response.f());
                    throw new IOException("HTTP " + response.f() + ": " + response.o());
                }

                // Processar resposta
                String authHeader = response.i("authorization");
                if (authHeader != null && authHeader.startsWith("Bearer ")) {
                    settings.setToken(authHeader.substring(7));
                }

                // Ler o corpo da resposta para liberar recursos
                c0_2 responseBody = response.c();
                if (responseBody != null) {
                    String result = responseBody.l();
                }

            } catch (IOException e) {
                throw e;
            }

        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
