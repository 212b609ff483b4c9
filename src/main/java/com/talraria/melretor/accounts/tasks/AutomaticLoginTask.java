package com.talraria.melretor.accounts.tasks;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.talraria.melretor.accounts.listeners.AutomaticLoginTaskListener;
import com.talraria.melretor.service.tasks.TaskExecutorManager;
import com.talraria.melretor.util.NameValuePair;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Logs in to a network account with an access code or a QR code's access token (POST /al).
 */
public class AutomaticLoginTask {

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final AutomaticLoginTaskListener listener;

    public AutomaticLoginTask(AutomaticLoginTaskListener listener) {
        this.listener = listener;
    }

    /**
     * [0]: address; [1]: the form field code or access_token.
     */
    public void executeLogin(NameValuePair... params) {
        TaskExecutorManager.getSporadicExecutor().execute(() -> executeRequest(params));
    }

    public final void executeRequest(NameValuePair[] params) {
        try {
            String result = sendRequest(params);
            handler.post(() -> handleResult(result));
        } catch (Exception e) {
            handler.post(listener::onAutomaticLoginTaskTimeout);
        }
    }

    public final void handleResult(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.getString("status").equals("200")) {
                JSONObject data = jsonObject.getJSONObject("data");
                listener.onAutomaticLoginSuccess(data.getString("uid"), data.getString("username"),
                        data.getString("api_secret"), data.getString("network_name"), data.getString("network_id"),
                        data.optString("profile_image"), data.getString("token"));
            } else {
                listener.onCodeInvalid();
            }
        } catch (JSONException e) {
            listener.onCodeInvalid();
        }
    }

    public final String sendRequest(NameValuePair[] params) throws IOException {
        Request request = new Request.Builder()
                .url(params[0].getValue())
                .post(new FormBody.Builder().add(params[1].getName(), params[1].getValue()).build())
                .build();

        try (Response response = FirebasePerfOkHttpClient.execute(TaskExecutorManager.getHTTPClient().newCall(request))) {
            ResponseBody responseBody = response.body();
            return responseBody != null ? responseBody.string() : "";
        }
    }
}
