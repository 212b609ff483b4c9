/*
 * Marks a batch of messages as viewed. It stores the given Message objects through the DAO, then
 * reports their ids to the server's /message/status endpoint with status VIEWED. The POST carries
 * the current bearer token from Settings. A successful response that carries an authorization
 * header replaces the stored token, so later requests use the refreshed one.
 */
package com.talraria.melretor.service.tasks.message;

import android.os.AsyncTask;
import android.util.Log;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.talraria.melretor.room.dao.MessageDAO;
import com.talraria.melretor.room.entity.Message;
import com.talraria.melretor.settings.Settings;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpdateMessagesViewedAsyncTask extends AsyncTask<List<Message>, Void, Void> {
    public String TAG = this.getClass().getName();
    public final Settings settings;
    public MessageDAO messageDao;


    public UpdateMessagesViewedAsyncTask(Settings settings, MessageDAO messageDao) {
        this.messageDao = messageDao;
        this.settings = settings;
    }

    @Override
    public Void doInBackground(List<Message>... messages) {
        // An empty list does nothing; this guard also keeps sendUpdateMessagesStatus from calling
        // messages.get(0) on an empty list.
        if(messages[0].size() > 0) {
            Log.d(TAG, "Atualizando " + messages[0].size() + " mensagem(ns) no banco como visualizadas!");
            // Local storage happens before the network call, so the database write takes place
            // whether or not the request later succeeds.
            this.messageDao.insertMessages(messages[0]);
            sendUpdateMessagesStatus(messages[0]);
        }
        return null;
    }

    public void sendUpdateMessagesStatus(List<Message> messages){
        String userId = this.settings.getUserId();

        List<String> messagesId = new ArrayList<>();
        for(Message message: messages){
            messagesId.add(message.getId());
        }

        MediaType mediaType = MediaType.get("application/json");
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("user_uid", userId);
            // origin_uid comes only from the first message, so the batch is treated as sharing one
            // origin. For example, ids m1 and m2 give {"user_uid":..., "messages_id":["m1","m2"],
            // "origin_uid":<origin of m1>, "status":"VIEWED", ...}.
            jsonBody.put("messages_id", new JSONArray(messagesId));
            jsonBody.put("origin_uid", messages.get(0).getOriginId());
            jsonBody.put("status", "VIEWED");
            jsonBody.put("token", "YOUR_API_TOKEN");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = this.settings.getHTTPSAddress("/message/status");

        String json = jsonBody.toString();

        RequestBody body = RequestBody.create(mediaType, json);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .addHeader("Authorization", "Bearer "+settings.getToken())
                .header("Accept", "application/json")
                .header("Content-Type", "application/json")
                .build();
        OkHttpClient okHttpClient = new OkHttpClient();

        Response response = null;
        try {
            // A failed call or a non-2xx status leaves the stored token unchanged and is otherwise
            // ignored.
            response = FirebasePerfOkHttpClient.execute(okHttpClient.newCall(request));
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (response != null && response.isSuccessful()) {

            // OkHttp matches header names without regard to case, so a header sent as
            // Authorization is found here too.
            String authorizationHeader = response.header("authorization");
            if (authorizationHeader != null) {
                // Strip the "Bearer " prefix to keep only the refreshed token
                String jwtToken = authorizationHeader.substring(7);
                settings.setToken(jwtToken);
            }

            ResponseBody responseBody = response.body();
            if (responseBody != null) {
                responseBody.close();
            }
        }
    }
}
