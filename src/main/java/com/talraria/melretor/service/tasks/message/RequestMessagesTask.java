package com.talraria.melretor.service.tasks.message;

import android.util.Log;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.talraria.melretor.room.entity.Message;
import com.talraria.melretor.room.util.CallType;
import com.talraria.melretor.room.util.MessageType;
import com.talraria.melretor.room.util.Status;
import com.talraria.melretor.service.tasks.TaskExecutorManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Task para pedir ao servidor as mensagens que o usuário não recebeu enquanto estava desconectado.
 */
public class RequestMessagesTask {

    public final String TAG = RequestMessagesTask.class.getSimpleName();

    public final List<Message> messages;
    public final RequestMessagesTaskListener listener;
    public final String serverUrl;
    public final String networkUid;
    public final String userUid;

    public interface RequestMessagesTaskListener {
        void onRequestMessagesReceived(List<Message> messages);
    }

    public RequestMessagesTask(String backendServerAddress, String networkUid, String userUid, RequestMessagesTaskListener listener) {
        this.messages = new ArrayList<>();
        this.serverUrl = backendServerAddress;
        this.listener = listener;
        this.networkUid = networkUid;
        this.userUid = userUid;
    }

    public final void fetchMessages() {
        Log.d(TAG, "Solicitando lista de mensagens não recebidas do usuário " + userUid);

        HttpUrl.Builder urlBuilder = HttpUrl.get(serverUrl).newBuilder();
        urlBuilder.addQueryParameter("network_uid", networkUid);
        urlBuilder.addQueryParameter("user_uid", userUid);

        Request request = new Request.Builder()
                .url(urlBuilder.build().toString())
                .get()
                .header("Accept", "application/json")
                .header("Content-Type", "application/json")
                .build();

        try (Response response = FirebasePerfOkHttpClient.execute(TaskExecutorManager.getHTTPClient().newCall(request))) {
            ResponseBody responseBody = response.body();
            if (response.isSuccessful() && responseBody != null) {
                parseMessages(responseBody.string());
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    public final void parseMessages(String messagesMessage) throws JSONException {
        JSONObject jsonResponse = new JSONObject(messagesMessage);

        JSONArray messagesArray = jsonResponse.getJSONArray("messages");
        Log.d(TAG, "Messages - JsonArray quantity: " + messagesArray.length());
        for (int i = 0; i < messagesArray.length(); i++) {
            JSONObject dataObject = messagesArray.getJSONObject(i);

            String id = dataObject.getString("id");
            String callType = dataObject.getString("call_type");
            String messageType = dataObject.getString("message_type");
            String originId = dataObject.getString("origin_uid");
            String destinationId = dataObject.getString("destination_uid");
            String networkId = dataObject.getString("network_uid");
            String quoteMessageId = dataObject.getString("quote_message_id");

            if (networkId.equals("") || networkId.equals("null")) networkId = null;
            String textContent = dataObject.getString("text");
            String resourceFile = dataObject.getString("resource_file");
            long timestamp = dataObject.getLong("timestamp");
            long storedAt = new Date().getTime();
            boolean delivered;
            if (MessageType.valueOf(messageType).equals(MessageType.AUDIO) || MessageType.valueOf(messageType).equals(MessageType.IMAGE)) {
                delivered = false;
            } else {
                delivered = true;
            }
            String targetId = callType.equalsIgnoreCase("PRIVATE") ? originId : destinationId;
            messages.add(new Message(id, MessageType.valueOf(messageType), networkId, CallType.valueOf(callType), originId,
                    destinationId, targetId, timestamp, storedAt, false, Status.RECEIVED, textContent, resourceFile,
                    delivered, quoteMessageId));
        }
        Log.d(TAG, "Received " + messages.size() + " messages while offline");
        listener.onRequestMessagesReceived(messages);
    }

    /**
     * Método para pedir as mensagens, de forma assíncrona, executado em uma thread de execução esporádica, setado
     * no TaskExecutorManager.
     */
    public void requestMessages() {
        TaskExecutorManager.getSporadicExecutor().execute(this::fetchMessages);
    }
}
