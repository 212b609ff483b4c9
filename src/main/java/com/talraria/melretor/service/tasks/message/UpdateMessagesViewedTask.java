package com.talraria.melretor.service.tasks.message;

import android.util.Log;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.talraria.melretor.room.dao.MessageDAO;
import com.talraria.melretor.room.entity.Message;
import com.talraria.melretor.service.tasks.TaskExecutorManager;
import com.talraria.melretor.settings.Settings;

import java.io.IOException;
import java.util.ArrayList;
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
 * Task para gravar mensagens como visualizadas no banco de dados local e informar o servidor.
 */
public class UpdateMessagesViewedTask {

    public final String TAG = UpdateMessagesViewedTask.class.getSimpleName();
    public final Settings settings;
    public final MessageDAO messageDao;

    public UpdateMessagesViewedTask(Settings settings, MessageDAO messageDao) {
        this.settings = settings;
        this.messageDao = messageDao;
    }

    public final void updateInDatabase(List<Message> messages) {
        if (messages.size() > 0) {
            Log.d(TAG, "Atualizando " + messages.size() + " mensagem(ns) no banco como visualizadas!");
            messageDao.insertMessages(messages);
            sendUpdateMessagesStatus(messages);
        }
    }

    public void sendUpdateMessagesStatus(List<Message> messages) {
        String userId = settings.getUserId();

        List<String> messagesId = new ArrayList<>();
        for (Message message : messages) {
            messagesId.add(message.getId());
        }

        MediaType mediaType = MediaType.get("application/json");
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("user_uid", userId);
            jsonBody.put("messages_id", new JSONArray(messagesId));
            jsonBody.put("origin_uid", messages.get(0).getOriginId());
            jsonBody.put("status", "VIEWED");
            jsonBody.put("token", "YOUR_API_TOKEN");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = settings.getHTTPSAddress("/message/status");

        RequestBody body = RequestBody.create(mediaType, jsonBody.toString());
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .addHeader("Authorization", "Bearer " + settings.getToken())
                .header("Accept", "application/json")
                .header("Content-Type", "application/json")
                .build();

        try (Response response = FirebasePerfOkHttpClient.execute(TaskExecutorManager.getHTTPClient().newCall(request))) {
            if (response.isSuccessful()) {
                String authorizationHeader = response.header("authorization");
                if (authorizationHeader != null) {
                    // Remove o prefixo "Bearer " e guarda o token renovado
                    settings.setToken(authorizationHeader.substring(7));
                }

                ResponseBody responseBody = response.body();
                if (responseBody != null) {
                    responseBody.close();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Método para marcar as mensagens como visualizadas, de forma assíncrona, executado em uma thread de execução
     * geral, setado no TaskExecutorManager.
     */
    public void updateMessagesViewed(List<Message> messages) {
        TaskExecutorManager.getGeneralExecutor().execute(() -> this.updateInDatabase(messages));
    }
}
