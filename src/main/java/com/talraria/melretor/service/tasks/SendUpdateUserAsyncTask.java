/*
 * Sends the supplied user JSON as a PUT to the configured URL with the caller's Bearer token, off
 * the main thread, and stores a refreshed token from the reply in the shared Settings instance.
 */
package com.talraria.melretor.service.tasks;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.talraria.melretor.settings.Settings;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class SendUpdateUserAsyncTask extends AsyncTask<JSONObject, Void, Void> {
    public String TAG = getClass().getName();

    public String url;
    public String token;
    public Settings settings;

    /**
     * Settings comes from the context's singleton, while the header token is the one passed in
     * here and is not read from Settings.
     */
    public SendUpdateUserAsyncTask(Context context, final String url, final String token) {
        this.settings = Settings.getInstance(context);
        this.url = url;
        this.token = token;
    }

    @Override
    public Void doInBackground(JSONObject... userData) {
        MediaType mediaType = MediaType.parse("application/json");

        // Only the first JSONObject passed to execute is sent.
        RequestBody body = RequestBody.create(mediaType, userData[0].toString());

        OkHttpClient client = new OkHttpClient();

        Request request = new Request.Builder()
                .url(this.url)
                .put(body)
                .addHeader("Authorization", "Bearer " + token)
                .header("Accept", "application/json")
                .header("Content-Type", "application/json")
                .build();
        Response response = null;
        try {
            // An IOException leaves response null, so nothing further happens and no error reaches
            // the caller.
            response = FirebasePerfOkHttpClient.execute(client.newCall(request));
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (response != null) {
            Log.d(TAG, "Response received with code: " + response.code());
            // Only an exact 200 refreshes the token. Other success codes such as 201 or 204 leave
            // Settings unchanged, and the response body is never read.
            if(response.code() == 200) {
                String newToken = response.header("authorization");
                if(newToken != null){
                    // strip the "Bearer " prefix
                    this.settings.setToken(newToken.substring(7));
                }
            }
        }

        return null;
    }
}
