/*
 * Serializes one outgoing message and an auth token into JSON, POSTs it to the configured URL on
 * the AsyncTask background thread, and marks the message as sent in the local database once the
 * server answers with a success code and a body. Settings supplies two credentials. getAuthToken
 * goes inside the JSON body and getToken goes in the Bearer header. A replacement token returned
 * in the response's authorization header is written back through setToken, so later requests use
 * it.
 */
package com.talraria.melretor.service.tasks;

import android.os.AsyncTask;
import android.util.Log;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.talraria.melretor.room.dao.MessageDAO;
import com.talraria.melretor.room.entity.Message;
import com.talraria.melretor.settings.Settings;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class SendMessageAsyncTask extends AsyncTask<Message, Void, Void> {

    public String TAG = getClass().getName();

    public MessageDAO messageDao;
    public String url;
    public Settings settings;

    public SendMessageAsyncTask(Settings settings, String url, MessageDAO messageDao){
        this.messageDao = messageDao;
        this.url = url;
        this.settings = settings;
    }

    @Override
    public Void doInBackground(Message... messages) {

        MediaType mediaType = MediaType.parse("application/json");
        JSONObject jsonObject = new JSONObject();

        try {
            // Only the first message of the varargs is used and any further ones are ignored. If a
            // put throws, the exception is printed and the request still goes out with whichever
            // fields were added before it.
            jsonObject.put("id", messages[0].getId());
            jsonObject.put("message_type", messages[0].getMessageType().toString());
            jsonObject.put("call_type", messages[0].getCallType().toString());
            jsonObject.put("destination_uid", messages[0].getDestinationId());
            jsonObject.put("text", messages[0].getText());
            // The timestamp is sent as a JSON string, not a number.
            jsonObject.put("timestamp", messages[0].getTimestamp() + "");
            jsonObject.put("resource_file", messages[0].getResourceFile());
            jsonObject.put("quote_message_id", messages[0].getQuoteMessageId());
            jsonObject.put("token", settings.getAuthToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(mediaType, jsonObject.toString());
        OkHttpClient client = new OkHttpClient();

        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .addHeader("Authorization", "Bearer " + settings.getToken())
                .header("Accept", "application/json")
                .header("Content-Type", "application/json")
                .build();

        Response response = null;
        try {
            // A network failure leaves response null, which the check below treats as not sent, so
            // the message keeps its current status.
            response = FirebasePerfOkHttpClient.execute(client.newCall(request));
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (response != null && response.isSuccessful()) {
            ResponseBody responseBody = response.body();
            Log.d(TAG,"Response received with code: "+response.code());
            if (responseBody != null) {
                try {
                    Log.d(TAG,"Response: "+responseBody.string());
                    // OkHttp looks up header names without regard to case, so this matches an
                    // "Authorization" header too.
                    String newToken = response.header("authorization");
                    if(newToken != null){
                        // strip the "Bearer " prefix
                        settings.setToken(newToken.substring(7));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // This runs even when reading the body threw, because it sits after that catch.
                // Only a non-2xx code, a failed call or a null body leaves the status unchanged.
                messageDao.updateStatusToSent(messages[0].getId());
                responseBody.close();
            }
        }

        return null;
    }
}
