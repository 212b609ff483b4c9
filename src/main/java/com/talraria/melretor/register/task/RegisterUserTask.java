package com.talraria.melretor.register.task;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.talraria.melretor.service.tasks.TaskExecutorManager;
import com.talraria.melretor.util.NameValuePair;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.net.SocketTimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers a free user, signed in by phone, with the server (POST /free/register).
 */
public class RegisterUserTask {

    public interface RegisterUserTaskListener {

        void onRegisterDone(String id, String newUserName, String apiSecret, String profileImageName,
                            String receivedInviteCode, String token);

        void onRegisterFailed();

        void onTimeout();
    }

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final RegisterUserTaskListener listener;

    public RegisterUserTask(RegisterUserTaskListener listener) {
        this.listener = listener;
    }

    /**
     * [0]: address; then the form fields name, invite_ref, profile_image and token (the sign-in's ID token).
     */
    public void executeRegisterUser(NameValuePair... params) {
        TaskExecutorManager.getSporadicExecutor().execute(() -> executeRequest(params));
    }

    public final void executeRequest(NameValuePair[] params) {
        try {
            String result = sendRequest(params);
            handler.post(() -> handleResult(result));
        } catch (SocketTimeoutException e) {
            handler.post(listener::onTimeout);
        } catch (Exception e) {
            handler.post(listener::onRegisterFailed);
        }
    }

    public final void handleResult(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.getString("status").equals("200")) {
                JSONObject data = jsonObject.getJSONObject("data");
                listener.onRegisterDone(data.getString("uid"), data.getString("username"),
                        data.getString("api_secret"), data.optString("profile_image"),
                        data.optString("invite_code"), data.getString("token"));
            } else {
                listener.onRegisterFailed();
            }
        } catch (JSONException e) {
            listener.onRegisterFailed();
        }
    }

    public final String sendRequest(NameValuePair[] params) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 1; i < params.length; i++) {
            if (params[i].getValue() != null) {
                form.add(params[i].getName(), params[i].getValue());
            }
        }
        Request request = new Request.Builder()
                .url(params[0].getValue())
                .post(form.build())
                .build();

        try (Response response = FirebasePerfOkHttpClient.execute(TaskExecutorManager.getHTTPClient().newCall(request))) {
            ResponseBody responseBody = response.body();
            return responseBody != null ? responseBody.string() : "";
        }
    }
}
