package com.talraria.melretor.indoorlocation;

import android.content.Context;
import android.os.AsyncTask;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.talraria.melretor.settings.Settings;

import java.io.IOException;

import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class SendIndoorLocationAsyncTask extends AsyncTask<IndoorLocation, Void, Void> {
    public String serverUrl;
    public final String tag = this.getClass().getName();
    public Context context;
    public Settings settings;
    public final static Integer requestTimeout = 40 * 1000;

    public SendIndoorLocationAsyncTask(Context context, String serverUrl) {
        this.serverUrl = serverUrl;
        this.context = context;
        this.settings = Settings.getInstance(context);
    }

    @Override
    public Void doInBackground(IndoorLocation... indoorLocationInfo) {
        MediaType JSON = MediaType.parse("application/json");

        JSONObject json = new JSONObject();
        try {

            json.put("uid", settings.getUserId());
            json.put("mac_address", indoorLocationInfo[0].getMacAddress());

        } catch(JSONException e) {
            e.printStackTrace();
        }

        RequestBody RequestBody = okhttp3.RequestBody.create(JSON, json.toString());

        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
            .url(serverUrl)
            .post(RequestBody)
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
                String token = response.header("authorization");
                // Strip the "Bearer " prefix
                if(token!=null)
                    settings.setToken(token.substring(7));
                ResponseBody body = response.body();
                if (body != null) {
                    body.close();
                }
            }
        }
        return null;
    }

    public SendIndoorLocationAsyncTask() {}

}
