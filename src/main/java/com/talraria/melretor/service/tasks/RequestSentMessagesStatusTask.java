/*
 * Asks a server for the current status of sent messages and turns the reply into Message objects
 * for a listener. requestSentMessagesStatus hands the list to the general executor, and
 * postMessagesStatus posts the message ids as JSON. On a successful response, parseMessages builds
 * one Message per entry of the "messages" array. The resulting list is passed to
 * onRequestSentMessagesStatusReceived. A null or empty input list sends nothing, and a failure at
 * any step ends silently without a callback.
 */
package com.talraria.melretor.service.tasks;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.talraria.melretor.room.entity.Message;
import com.talraria.melretor.room.util.CallType;
import com.talraria.melretor.room.util.MessageType;
import com.talraria.melretor.room.util.Status;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RequestSentMessagesStatusTask {

    public final String tag = RequestSentMessagesStatusTask.class.getSimpleName();
    public final RequestSentMessagesStatusTaskListener listener;
    public final String url;

    public RequestSentMessagesStatusTask(String url, RequestSentMessagesStatusTaskListener listener) {
        this.url = url;
        this.listener = listener;
    }

    /**
     * This also catches runtime exceptions that the inner catch does not cover, such as
     * IllegalArgumentException from an unknown enum name or ClassCastException from a recipient
     * entry.
     */
    public final void requestStatusSafely(List<Message> messages) {
        try {
            postMessagesStatus(messages);
        } catch (Exception ignored) {}
    }

    /**
     * The method only ever adds Message objects, so callers can assign the raw List it returns to
     * List<Message>. Each entry must carry every key read below; one missing key throws
     * JSONException, which discards the whole result so the listener is not called.
     */
    public final List parseMessages(String result) throws JSONException {
        new StringBuilder().append("Result: ").append(result);
        JSONObject jsonResponse = new JSONObject(result);
        List<Message> messages = new ArrayList<>();
        JSONArray jsonArray = jsonResponse.getJSONArray("messages");
        new StringBuilder().append("Messages - JsonArray quantity: ").append(jsonArray.length());

        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject messageObj = jsonArray.getJSONObject(i);
            new StringBuilder().append("Message: ").append(messageObj.toString());

            // Extract message fields
            String uid = messageObj.getString("id");
            // call_type, message_type and status must match enum constant names exactly, because
            // they go through valueOf further down.
            String callType = messageObj.getString("call_type");
            String messageType = messageObj.getString("message_type");
            String senderId = messageObj.getString("origin_uid");
            String destinationId = messageObj.getString("destination_uid");
            String networkId = messageObj.getString("network_uid");
            String status = messageObj.getString("status");
            String quoteMessageId = messageObj.getString("quote_message_id");

            // Read lists for recipients_received and recipients_viewed
            JSONArray recipientsReceivedArray = messageObj.getJSONArray("recipients_received");
            List<String> recipientsReceived = new ArrayList<>();
            for (int j = 0; j < recipientsReceivedArray.length(); j++) {
                // The cast requires every recipient entry to be a JSON string; any other type
                // throws ClassCastException.
                recipientsReceived.add((String) recipientsReceivedArray.get(j));
            }
            JSONArray recipientsViewedArray = messageObj.getJSONArray("recipients_viewed");
            List<String> recipientsViewed = new ArrayList<>();
            for (int j = 0; j < recipientsViewedArray.length(); j++) {
                recipientsViewed.add((String) recipientsViewedArray.get(j));
            }

            // An empty network id or the literal text "null" both become a null channel id.
            String channelId = networkId.equals("") || networkId.equals("null") ? null : networkId;
            String messageContent = messageObj.getString("text");
            String attachedFile = messageObj.getString("resource_file");
            long creationDate = messageObj.getLong("timestamp");
            // updateDate is the device time at parse; creationDate is taken unchanged from
            // "timestamp".
            long updateDate = new Date().getTime();

            // Only audio messages start as not downloaded; every other message type is marked
            // downloaded.
            boolean isDownloaded = !MessageType.valueOf(messageType).equals(MessageType.AUDIO);

            // Create message based on call type
            Message message;
            // The seventh constructor argument depends on call type: a PRIVATE message gets the
            // sender id, and every other call type gets the destination id.
            if (callType.toUpperCase().equals("PRIVATE")) {
                message = new Message(
                        uid,
                        MessageType.valueOf(messageType),
                        channelId,
                        CallType.valueOf(callType),
                        senderId,
                        destinationId,
                        senderId,
                        creationDate,
                        updateDate,
                        true,
                        Status.valueOf(status),
                        messageContent,
                        attachedFile,
                        isDownloaded,
                        quoteMessageId
                );
            } else {
                message = new Message(
                        uid,
                        MessageType.valueOf(messageType),
                        channelId,
                        CallType.valueOf(callType),
                        senderId,
                        destinationId,
                        destinationId,
                        creationDate,
                        updateDate,
                        true,
                        Status.valueOf(status),
                        messageContent,
                        attachedFile,
                        isDownloaded,
                        quoteMessageId
                );
            }

            message.setRecipientsReceived(recipientsReceived);
            message.setRecipientsViewed(recipientsViewed);
            messages.add(message);
        }
        return messages;
    }

    public final void postMessagesStatus(List<Message> messages) {
        // A null or empty list returns here, before any request is built.
        if (messages != null && !messages.isEmpty()) {
            // IOException and JSONException raised inside this block end the call quietly; any
            // other exception propagates to requestStatusSafely.
            try {
                // Collect the message IDs
                List<String> messageIdList = new ArrayList<>();
                for (Message message : messages) {
                    messageIdList.add(message.getId());
                    new StringBuilder().append("Message ID: ").append(message.getId()).append(" Message Date: ").append(new Date(message.getTimestamp()));
                }

                MediaType JSON = MediaType.parse("application/json; charset=utf-8");

                JSONObject jsonBody = new JSONObject();
                JSONArray messageIds = new JSONArray(messageIdList);
                jsonBody.put("messages_id", messageIds);
                jsonBody.put("token", "YOUR_API_TOKEN");

                RequestBody body = RequestBody.create(JSON, jsonBody.toString());

                Request request = new Request.Builder()
                        .url(this.url)
                        .post(body)
                        .addHeader("Accept", "application/json")
                        .addHeader("Content-Type", "application/json")
                        .build();

                OkHttpClient client = TaskExecutorManager.getHTTPClient();
                Call call = client.newCall(request);

                try (Response response = FirebasePerfOkHttpClient.execute(call)) {
                    // Check if response was successful
                    if (response.isSuccessful()) {
                        String result;
                        ResponseBody responseBody = response.body();
                        if (responseBody != null) {
                            result = responseBody.string();
                            List<Message> parsedMessages = parseMessages(result);
                            if (listener != null) {
                                listener.onRequestSentMessagesStatusReceived(parsedMessages);
                            }
                        }
                    } else {
                        // A non-success status only builds an unused string; the listener is not
                        // told.
                        new StringBuilder().append("Request sent messages status failed with code: ").append(response.code());
                    }
                }
            } catch (IOException | JSONException ignored) {
            }
        }
    }

    /**
     * Returns at once; the request runs on the general executor.
     */
    public void requestSentMessagesStatus(List<Message> messages) {
        TaskExecutorManager
                .getGeneralExecutor()
                .execute(() -> requestStatusSafely(messages));
    }

    public interface RequestSentMessagesStatusTaskListener {
        void onRequestSentMessagesStatusReceived(List<Message> messages);
    }
}
