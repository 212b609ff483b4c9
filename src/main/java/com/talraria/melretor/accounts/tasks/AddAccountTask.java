package com.talraria.melretor.accounts.tasks;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.talraria.melretor.accounts.listeners.AccountTaskListener;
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
 * Logs in to a network account with its name and password (POST /login/android).
 */
public class AddAccountTask {

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final AccountTaskListener listener;

    public AddAccountTask(AccountTaskListener listener) {
        this.listener = listener;
    }

    /**
     * [0]: address; then the form fields name, password, network and device_uid.
     */
    public void addAccount(NameValuePair... params) {
        TaskExecutorManager.getSporadicExecutor().execute(() -> executeRequest(params));
    }

    public final void executeRequest(NameValuePair[] params) {
        try {
            String result = sendRequest(params);
            handler.post(() -> handleResult(result));
        } catch (SocketTimeoutException e) {
            handler.post(listener::onTimeout);
        } catch (Exception e) {
            handler.post(listener::onUnknownError);
        }
    }

    public final void handleResult(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.getString("status").equals("200")) {
                JSONObject data = jsonObject.getJSONObject("data");
                listener.onAccountExists(data.getString("uid"), data.getString("username"),
                        data.getString("api_secret"), data.getString("network_name"), data.getString("network_id"),
                        data.optString("profile_image"), data.getString("token"));
            } else {
                switch (jsonObject.optString("error")) {
                    case "user_not_found":
                        listener.onAccountUserNotFound();
                        break;
                    case "network_not_found":
                        listener.onAccountNetworkNotFound();
                        break;
                    case "device_not_permitted":
                        listener.onDeviceNotPermitted();
                        break;
                    default:
                        listener.onUnknownError();
                        break;
                }
            }
        } catch (JSONException e) {
            listener.onUnknownError();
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

        // The answer's JSON tells the result, whatever the HTTP status
        try (Response response = FirebasePerfOkHttpClient.execute(TaskExecutorManager.getHTTPClient().newCall(request))) {
            ResponseBody responseBody = response.body();
            return responseBody != null ? responseBody.string() : "";
        }
    }
}
