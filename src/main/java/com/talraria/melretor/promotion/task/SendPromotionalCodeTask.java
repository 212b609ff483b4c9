package com.talraria.melretor.promotion.task;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.talraria.melretor.service.tasks.TaskExecutorManager;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import java.net.SocketTimeoutException;

import org.json.JSONObject;

/**
 * Sends a promotional code for the user's network (POST /promotion/code) and answers on the main thread.
 */
public class SendPromotionalCodeTask {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final SendPromotionalCodeTaskListener listener;

    public SendPromotionalCodeTask(SendPromotionalCodeTaskListener listener) {
        this.listener = listener;
    }

    public void executeSendCode(String address, String code, String apiToken) {
        TaskExecutorManager.getSporadicExecutor().execute(() -> sendRequest(address, code, apiToken));
    }

    private void sendRequest(String address, String code, String apiToken) {
        Request request = new Request.Builder()
                .url(address)
                .addHeader("Authorization", "Bearer " + apiToken)
                .post(new FormBody.Builder().add("code", code).build())
                .build();

        try (Response response = FirebasePerfOkHttpClient.execute(TaskExecutorManager.getHTTPClient().newCall(request))) {
            JSONObject result = new JSONObject(response.body().string());
            if (result.getString("status").equals("200")) {
                handler.post(listener::onCodeAccepted);
            } else {
                handler.post(() -> listener.onCodeRefused(result.optString("message")));
            }
        } catch (SocketTimeoutException e) {
            handler.post(listener::onTimeout);
        } catch (Exception e) {
            handler.post(() -> listener.onCodeRefused(""));
        }
    }

    public interface SendPromotionalCodeTaskListener {
        void onCodeAccepted();

        void onCodeRefused(String message);

        void onTimeout();
    }
}
