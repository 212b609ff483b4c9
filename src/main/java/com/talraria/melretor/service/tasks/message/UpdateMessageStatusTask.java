package com.talraria.melretor.service.tasks.message;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.talraria.melretor.room.entity.Message;
import com.talraria.melretor.room.util.Status;
import com.talraria.melretor.service.tasks.TaskExecutorManager;
import com.talraria.melretor.settings.Settings;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Task para informar o servidor do novo status (recebida, visualizada) de mensagens recebidas.
 */
public class UpdateMessageStatusTask {

    public final String TAG = UpdateMessageStatusTask.class.getSimpleName();

    public final void sendUpdateMessagesStatus(List<Message> messages, Status status, Settings settings) {
        List<String> messagesIds = new ArrayList<>();
        for (Message message : messages) {
            messagesIds.add(message.getId());
        }

        MediaType JSON = MediaType.parse("application/json");
        JSONObject json = new JSONObject();
        try {
            json.put("user_uid", settings.getUserId());
            json.put("messages_id", new JSONArray(messagesIds));
            json.put("origin_uid", messages.get(0).getOriginId());
            json.put("status", status.toString());
            json.put("token", "YOUR_API_TOKEN");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(JSON, json.toString());
        Request request = new Request.Builder()
                .url(settings.getHTTPSAddress("/message/status"))
                .put(body)
                .addHeader("Authorization", "Bearer " + settings.getToken())
                .header("Accept", "application/json")
                .header("Content-Type", "application/json")
                .build();

        try (Response response = FirebasePerfOkHttpClient.execute(TaskExecutorManager.getHTTPClient().newCall(request))) {
            if (response.isSuccessful()) {
                String tokenHeader = response.header("authorization");
                if (tokenHeader != null) {
                    // Remove o prefixo "Bearer "
                    settings.setToken(tokenHeader.substring(7));
                }
            }
            ResponseBody responseBody = response.body();
            if (responseBody != null) {
                responseBody.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Informa o status de uma mensagem, de forma assíncrona, em uma thread de execução esporádica, setado no
     * TaskExecutorManager.
     */
    public void updateSingleMessageStatus(Message message, Status status, Settings settings) {
        updateMessagesStatus(Collections.singletonList(message), status, settings);
    }

    /**
     * Informa o status de várias mensagens, de forma assíncrona, em uma thread de execução esporádica, setado no
     * TaskExecutorManager.
     */
    public void updateMessagesStatus(List<Message> messages, Status status, Settings settings) {
        TaskExecutorManager.getSporadicExecutor().execute(() -> this.sendUpdateMessagesStatus(messages, status, settings));
    }
}
