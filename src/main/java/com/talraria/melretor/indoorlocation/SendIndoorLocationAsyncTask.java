package com.talraria.melretor.indoorlocation;

import android.content.Context;
import android.os.AsyncTask;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.talraria.melretor.settings.Settings;

import java.io.IOException;

import mc.a0_2;
import mc.b0_2;
import mc.c0_2;
import mc.u_2;
import mc.w_2;
import mc.z_2;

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
        u_2 JSON = u_2.d("application/json");

        JSONObject json = new JSONObject();
        try {

            json.put("uid", settings.getUserId());
            json.put("mac_address", indoorLocationInfo[0].getMacAddress());

        } catch(JSONException e) {
            e.printStackTrace();
        }

        a0_2 RequestBody = a0_2.d(JSON, json.toString());

        w_2 client = new w_2();
        z_2 request = new z_2.a_2()
            .l(serverUrl)
            .i(RequestBody)
            .a("Authorization", "Bearer " + settings.getToken())
            .f("Accept", "application/json")
            .f("Content-Type", "application/json")
            .b();

        b0_2 response = null;
        try {
            response = FirebasePerfOkHttpClient.execute(client.t(request));
        }
        catch(IOException e) {
            e.printStackTrace();
        }

        if(response != null) {
            if (response.o()) {
                String token = response.h("authorization");
                // Strip the "Bearer " prefix
                if(token!=null)
                    settings.setToken(token.substring(7));
                c0_2 body = response.d();
                if (body != null) {
                    body.close();
                }
            }
        }
        return null;
    }

    public SendIndoorLocationAsyncTask() {}

}
