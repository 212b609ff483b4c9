package com.talraria.melretor.createnetwork;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.talraria.melretor.service.tasks.TaskExecutorManager;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.net.SocketTimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Creates a network (company sign-up) with its owner's account (POST /network/signup).
 */
public class CreateNetworkTask {

    public interface CreateNetworkTaskListener {

        void onNetworkCreated(String userId, String username, String apiSecret, String networkName,
                              String networkId, int trialDays, String token);

        void onNetworkNameInUse();

        void onEmailInUse();

        void onTimeout();

        void onUnknownError();
    }

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final String url;
    public final CreateNetworkTaskListener listener;

    public CreateNetworkTask(String url, CreateNetworkTaskListener listener) {
        this.url = url;
        this.listener = listener;
    }

    public void executeCreateNetwork(CreateNetworkFields fields) {
        TaskExecutorManager.getSporadicExecutor().execute(() -> executeRequest(fields));
    }

    public final void executeRequest(CreateNetworkFields fields) {
        try {
            String result = sendRequest(fields);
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
                listener.onNetworkCreated(data.getString("uid"), data.getString("username"),
                        data.getString("api_secret"), data.getString("network_name"), data.getString("network_id"),
                        data.getInt("trial_days"), data.getString("token"));
            } else if (jsonObject.optString("error").equals("network_name_in_use")) {
                listener.onNetworkNameInUse();
            } else if (jsonObject.optString("error").equals("email_in_use")) {
                listener.onEmailInUse();
            } else {
                listener.onUnknownError();
            }
        } catch (JSONException e) {
            listener.onUnknownError();
        }
    }

    public final String sendRequest(CreateNetworkFields fields) throws IOException {
        String json = new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create()
                .toJson(fields);
        Request request = new Request.Builder()
                .url(url)
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json))
                .build();

        try (Response response = FirebasePerfOkHttpClient.execute(TaskExecutorManager.getHTTPClient().newCall(request))) {
            ResponseBody responseBody = response.body();
            return responseBody != null ? responseBody.string() : "";
        }
    }
}
