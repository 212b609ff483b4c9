/*
 * Sends one chat message to a fixed endpoint as a JSON POST on a shared single-thread executor and
 * reports the result back on the main thread. sendMessage queues deliver, and deliver calls
 * postMessageToServer and turns its outcome into an onSuccess or onError post through mainHandler.
 * A successful reply also marks the message sent in the local database. When the reply carries a
 * new bearer token in its authorization header, that token is saved in Settings for later
 * requests.
 */
package com.talraria.melretor.service.tasks;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.talraria.melretor.room.dao.MessageDAO;
import com.talraria.melretor.room.entity.Message;
import com.talraria.melretor.settings.Settings;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class SendMessageTask {

    public final String logTag = SendMessageTask.class.getSimpleName();

    public final Settings settings;
    public final String url;

    public final MessageDAO messageDao;
    public final Handler mainHandler;

    /**
     * Both methods are invoked on the main looper through mainHandler, never on the worker thread.
     */
    public interface SendMessageCallback {
        void onSuccess();

        void onError(Exception e);
    }

    public SendMessageTask(Settings settings, String url, MessageDAO messageDao) {
        // Bound to the main looper, so callbacks posted from the worker thread run on the UI
        // thread whichever thread built the task.
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.settings = settings;
        this.url = url;
        this.messageDao = messageDao;
    }

    public void sendMessage(Message message) {
        sendMessage(message, null);
    }

    public void sendMessage(Message message, SendMessageCallback callback) {
        // The send executor has one thread, so messages are posted one at a time in the order they
        // were queued, and a slow request delays every later message.
        TaskExecutorManager.getSendMessageExecutor().execute(() ->
                deliver(message, callback)
        );

    }

    /**
     * Catches every exception, including JSON errors and runtime failures from the message
     * getters; with a null callback the failure reaches no caller.
     */
    public final void deliver(Message message, SendMessageCallback callback) {
        try {
            postMessageToServer(message);

            if (callback != null) {
                mainHandler.post(callback::onSuccess);
            }
        } catch (Exception e) {

            if (callback != null) {
                mainHandler.post(() -> notifyError(callback, e));
            }
        }
    }

    public static void notifyError(SendMessageCallback callback, Exception e) {
        callback.onError(e);
    }

    public final void postMessageToServer(Message message) throws IOException, JSONException {
        MediaType JSON = MediaType.parse("application/json");
        String url = this.url;

        JSONObject requestData = null;
        Request request;
        requestData = new JSONObject();
        // Android's JSONObject removes the key when put gets a null value, so any null field here
        // is left out of the body rather than sent as null; the timestamp goes out as a decimal
        // string.
        requestData.put("id", message.getId());
        requestData.put("message_type", message.getMessageType().toString());
        requestData.put("call_type", message.getCallType().toString());
        requestData.put("destination_uid", message.getDestinationId());
        requestData.put("text", message.getText());
        requestData.put("timestamp", String.valueOf(message.getTimestamp()));
        requestData.put("resource_file", message.getResourceFile());
        requestData.put("quote_message_id", message.getQuoteMessageId());
        requestData.put("token", settings.getAuthToken());

        RequestBody body = RequestBody.create(JSON, requestData.toString());
        request = new Request.Builder()
                .url(url)
                .post(body)
                .addHeader("Authorization", "Bearer " + settings.getToken())
                .header("Accept", "application/json")
                .header("Content-Type", "application/json")
                .build();

        // try-with-resources closes the response on every path, and a non-2xx status becomes an
        // IOException so deliver reports it as an error.
        try (Response response = FirebasePerfOkHttpClient.execute(TaskExecutorManager.getHTTPClient().newCall(request))) {
            if (!response.isSuccessful()) {
                Log.d(logTag, "Request failed with code: " + response.code());
                throw new IOException("HTTP " + response.code() + ": " + response.isSuccessful());
            }

            Log.d(logTag, "Response received with code: " + response.code());
            ResponseBody responseBody = response.body();
            if (responseBody != null) {
                String responseBodyString = responseBody.string();
                Log.d(logTag, "Response: " + responseBodyString);

                // Check for new token in Authorization header
                String newAuthHeader = response.header("authorization");
                if (newAuthHeader != null && newAuthHeader.startsWith("Bearer ")) {
                    // 7 is the length of "Bearer ", so a header of "Bearer abc" stores "abc".
                    settings.setToken(newAuthHeader.substring(7)); // Remove "Bearer " prefix
                }

                // Runs only after a 2xx reply with a non-null body; the body is read in full
                // first, so a read failure leaves the status unchanged.
                messageDao.updateStatusToSent(message.getId());
            }
        } catch (IOException ex) {
            // Logged and rethrown so deliver still sees the failure and posts onError.
            Log.e(logTag, "IOException", ex);
            throw ex;
        }
    }
}
