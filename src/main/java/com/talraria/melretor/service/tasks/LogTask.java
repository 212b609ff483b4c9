/*
 * Posts one log entry as JSON to a server and reports the outcome to a LogTaskListener. execute
 * passes the values to the sporadic executor, and sendLog builds and sends the request through
 * postLog. handleResponse and parseResponse then turn the reply into onSuccess or onFailed. Every
 * failure path ends in onFailed, including a thrown exception, a null body or a status other than
 * "200"; onTimeout is never called from this class.
 */
package com.talraria.melretor.service.tasks;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.talraria.melretor.util.NameValuePair;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LogTask {
    public final String tag = LogTask.class.getSimpleName();
    public final LogTaskListener listener;

    public LogTask(LogTaskListener listener) {
        this.listener = listener;
    }

    /**
     * A null response goes straight to onFailed. A body that is not valid JSON throws from the
     * JSONObject constructor and is caught here, also as onFailed.
     */
    public final void handleResponse(String response) {
        try {
            if (response != null) {
                parseResponse(response);
            } else if (listener != null){
                listener.onFailed();
            }
        } catch (Exception ignored) {
            if (listener != null){
                listener.onFailed();
            }
        }
    }

    /**
     * Any exception from postLog lands here and becomes onFailed, whether it is an HTTP error
     * status, a network error or a missing params index.
     */
    public final void sendLog(NameValuePair[] params) {
        try {
            ArrayList<NameValuePair> nameValuePairs = new ArrayList<>(Arrays.asList(params));
            String result = postLog(nameValuePairs);
            handleResponse(result);
        } catch (Exception ignored) {
            if (listener != null){
                listener.onFailed();
            }
        }
    }

    public final void parseResponse(String result) throws JSONException {
        new StringBuilder().append("Result: ").append(result);
        JSONObject jsonResponse = new JSONObject(result);
        try {
            // Success is decided by the "status" value inside the body, not by the HTTP code. A
            // missing "status" key throws and is caught below as onFailed.
            if (!jsonResponse.getString("status").equals("200")) {
                if (listener != null) {
                    listener.onFailed();
                }
            } else if (listener != null) {
                listener.onSuccess();
            }
        } catch (org.json.JSONException e) {
            if (listener != null) {
                listener.onFailed();
            }
        }
    }

    /**
     * params is positional. Index 0 is the URL, indexes 1 to 5 fill uid, network_uid, name, action
     * and target, and index 6 is the bearer token. Fewer than seven entries throws
     * IndexOutOfBoundsException.
     */
    public final String postLog(List<NameValuePair> params) throws IOException, JSONException {
        new StringBuilder().append("Executando tarefa de envio de log para o servidor: ").append(params.get(4).getValue());
        String url = params.get(0).getValue();

        MediaType JSON = MediaType.parse("application/json; charset=utf-8");

        JSONObject jsonBody = new JSONObject();
        jsonBody.put("uid", params.get(1).getValue());
        jsonBody.put("network_uid", params.get(2).getValue());
        jsonBody.put("name", params.get(3).getValue());
        jsonBody.put("action", params.get(4).getValue());
        jsonBody.put("target", params.get(5).getValue());

        RequestBody body = RequestBody.create(JSON, jsonBody.toString());

        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .header("Authorization", "Bearer " + params.get(6).getValue())
                .addHeader("Accept", "application/json")
                .addHeader("Content-Type", "application/json")
                .build();

        OkHttpClient client = TaskExecutorManager.getHTTPClient();
        Call call = client.newCall(request);

        // try-with-resources closes the response, releasing the connection, on both the return
        // path and the throw path.
        try (Response response = FirebasePerfOkHttpClient.execute(call)) {
            // Check if response was successful
            if (!response.isSuccessful()) {
                new StringBuilder().append("Log creation failed with code: ").append(response.code());
                throw new IOException("HTTP " + response.code() + ": " + response.message());
            }

            ResponseBody responseBody = response.body();
            if (responseBody != null) {
                return responseBody.string();
            }
            // A response without a body returns null, which handleResponse reports as onFailed.
            return null;
        }
    }

    public void execute(NameValuePair... values) {
        TaskExecutorManager
                .getSporadicExecutor()
                .execute(() -> sendLog(values));
    }

    public interface LogTaskListener {
        void onSuccess();
        void onTimeout();
        void onFailed();
    }
}
