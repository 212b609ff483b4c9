/*
 * Fetches, over an HTTP GET, the messages a user has not yet received in a network. It turns each
 * JSON element into a Message entity and hands the list to a listener. doInBackground builds the
 * request from the constructor's address and uids, then gives the body text to parseMessages.
 * parseMessages fills the messages list and calls the listener once, after the last element. The
 * call happens inside doInBackground, so the listener runs on the AsyncTask worker thread, not on
 * the main thread.
 */
package com.talraria.melretor.service.tasks.message;

import android.os.AsyncTask;
import android.util.Log;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.talraria.melretor.room.entity.Message;
import com.talraria.melretor.room.util.CallType;
import com.talraria.melretor.room.util.MessageType;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RequestMessagesAsyncTask extends AsyncTask<Void, Void, Void> {
    public String TAG = this.getClass().getName();

    /**
     * Collects the parsed messages; this same list instance is what the listener receives.
     */
    public List<Message> messages;
    public RequestMessagesTaskListener listener;
    public String serverUrl;
    public String networkUid;
    public String userUid;

    public RequestMessagesAsyncTask(String backendServerAddress, String networkUid, String userUid, RequestMessagesTaskListener listener) {
        this.messages = new ArrayList<>();
        this.serverUrl = backendServerAddress;
        this.listener = listener;
        this.networkUid = networkUid;
        this.userUid = userUid;
    }

    @Override
    public Void doInBackground(Void... voids) {
        Log.d(TAG, "Solicitando lista de mensagens não recebidas do usuário "+this.userUid);

        // serverUrl must be an absolute http or https URL, because HttpUrl.get throws
        // IllegalArgumentException otherwise; both uids are appended as encoded query parameters,
        // e.g. ...?network_uid=N1&user_uid=U1.
        HttpUrl.Builder urlBuilder = HttpUrl.get(this.serverUrl).newBuilder();
        urlBuilder.addQueryParameter("network_uid", this.networkUid);
        urlBuilder.addQueryParameter("user_uid", this.userUid);

        String url = urlBuilder.build().toString();

        Request request = new Request.Builder()
                .url(url)
                .get()
                .header("Accept", "application/json")
                .header("Content-Type", "application/json")
                .build();
        OkHttpClient okHttpClient = new OkHttpClient();

        Response response = null;
        // On an IOException the response stays null, and the task ends without parsing or calling
        // the listener.
        try {
            response = FirebasePerfOkHttpClient.execute(okHttpClient.newCall(request));
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (response != null && response.isSuccessful()) {
            String jsonMessage;
            ResponseBody responseBody = response.body();

            if (responseBody != null) {
                // Any exception from reading or parsing is caught here, including
                // IllegalArgumentException from an unknown enum name, and the body is still
                // closed.
                try {
                    jsonMessage = responseBody.string();
                    parseMessages(jsonMessage);
                    responseBody.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    responseBody.close();
                }
            }
        }

        return null;
    }

    /**
     * Top-level malformed JSON throws JSONException to the caller. A missing messages array or a
     * missing field in any element is caught below; that skips the listener even if earlier
     * elements were already added.
     */
    public final void parseMessages(String messagesMessage) throws JSONException {
        JSONObject jsonResponse = new JSONObject(messagesMessage);

        try {
            JSONArray messagesArray = jsonResponse.getJSONArray("messages");
            Log.d(TAG, "Messages - JsonArray quantity: " +messagesArray.length());
            for (int i = 0; i < messagesArray.length(); i++) {
                JSONObject dataObject = messagesArray.getJSONObject(i);

                String id = dataObject.getString("id");
                String callType = dataObject.getString("call_type");
                String messageType = dataObject.getString("message_type");
                String originId = dataObject.getString("origin_uid");
                String destinationId = dataObject.getString("destination_uid");

                String networkId = dataObject.getString("network_uid");
                // Only networkId is set to null for an empty or "null" value. quote_message_id,
                // text and resource_file keep what getString returns, and it returns a JSON null
                // as the text "null".
                String quoteMessageId = dataObject.getString("quote_message_id");

                if(networkId.equals("") || networkId.equals("null")) networkId = null;
                String textContent = dataObject.getString("text");
                String resourceFile = dataObject.getString("resource_file");
                long timestamp = dataObject.getLong("timestamp");
                // storedAt is the local parse time in milliseconds, while timestamp comes from the
                // server.
                long storedAt = new Date().getTime();
                boolean delivered = false;
                // AUDIO and IMAGE messages start as not delivered and every other type as
                // delivered, so an element of any other type yields delivered = true.
                if(MessageType.valueOf(messageType).equals(MessageType.AUDIO) || MessageType.valueOf(messageType).equals(MessageType.IMAGE)) {
                    delivered = false;
                }
                else {
                    delivered = true;
                }
                Message newMessage;
                // The seventh constructor argument is the origin uid for PRIVATE calls and the
                // destination uid for any other call type; this match ignores case, but
                // CallType.valueOf does not.
                if(callType.equalsIgnoreCase("PRIVATE")) {
                    newMessage = new Message(id, MessageType.valueOf(messageType), networkId, CallType.valueOf(callType), originId, destinationId, originId, timestamp, storedAt, false, com.talraria.melretor.room.util.Status.RECEIVED,
                            textContent, resourceFile, delivered, quoteMessageId);
                }
                else {
                    newMessage = new Message(id, MessageType.valueOf(messageType), networkId, CallType.valueOf(callType), originId, destinationId, destinationId, timestamp, storedAt, false, com.talraria.melretor.room.util.Status.RECEIVED,
                            textContent, resourceFile, delivered, quoteMessageId);
                }
                messages.add(newMessage);
            }
            Log.d(TAG, "Received " + this.messages.size() + " messages while offline");
            listener.onRequestMessagesReceived(this.messages);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Called at most once per task, and only after every element has parsed.
     */
    public interface RequestMessagesTaskListener {
        void onRequestMessagesReceived(List<Message> messages);
    }
}
