/*
 * Deletes the user's account on the server with an HTTP DELETE and reports the result to a
 * listener on the main thread. deleteAccount hands the work to the sporadic executor.
 * executeRequest sends the request through sendRequest, and processResponse and parseResult turn
 * the reply into a done or failed callback. HTTP errors, a missing body, malformed JSON and a
 * status other than "200" each end in onDeleteAccountFailed.
 */
package com.talraria.melretor.service.tasks.account;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.talraria.melretor.service.tasks.TaskExecutorManager;
import com.talraria.melretor.util.NameValuePair;

import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Request;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Task para deletar a conta no servidor via requisição HTTP.
 */
public class DeleteAccountTask {

    /**
     * Callbacks are posted through the main-looper handler, so implementations run on the UI
     * thread.
     */
    public interface DeleteAccountTaskListener {

        void onDeleteAccountDone();

        void onDeleteAccountFailed();

        void onTimeout();
    }

    public final String TAG = DeleteAccountTask.class.getSimpleName();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final DeleteAccountTaskListener listener;

    public DeleteAccountTask(DeleteAccountTaskListener listener) {
        this.listener = listener;
    }

    /**
     * A null response, which sendRequest returns when the reply has no body, counts as a failure.
     * Any exception from parseResult, such as malformed JSON thrown by the JSONObject constructor,
     * also becomes a failure callback.
     */
    public final void processResponse(String response) {
        try {
            if (response != null) {
                parseResult(response);
            } else if (listener != null) {
                handler.post(listener::onDeleteAccountFailed);
            }
        } catch (Exception ex) {
            if (listener != null) {
                handler.post(listener::onDeleteAccountFailed);
            }
        }
    }

    /**
     * Any exception from sendRequest becomes a failure callback. That includes the IOException for
     * a non-2xx code and an IndexOutOfBoundsException when fewer than two params are given.
     */
    public final void executeRequest(NameValuePair[] params) {
        try {
            String response = sendRequest(new ArrayList<>(Arrays.asList(params)));
            processResponse(response);
        } catch (Exception ex) {
            if (listener != null) {
                handler.post(listener::onDeleteAccountFailed);
            }
        }
    }

    /**
     * Success requires the JSON field status to equal the string "200", and getString also coerces
     * a numeric 200 to "200". A missing status key throws inside the try and becomes a failure. A
     * body that is not a JSON object throws from the constructor up to processResponse.
     */
    public final void parseResult(String data) throws JSONException {
        Log.d(TAG, "Result: " + data);
        final JSONObject jsonObject = new JSONObject(data);
        try {
            String status = jsonObject.getString("status");
            if (!status.equals("200")) {
                if (listener != null) {
                    handler.post(listener::onDeleteAccountFailed);
                }
            } else {
                if (listener != null) {
                    handler.post(listener::onDeleteAccountDone);
                }
            }
        } catch (JSONException ex) {
            if (listener != null) {
                handler.post(listener::onDeleteAccountFailed);
            }
        }
    }

    /**
     * [0]: Url para deletar conta.
     * [1]: Authorization
     */
    public void deleteAccount(NameValuePair... params) {
        TaskExecutorManager.getSporadicExecutor().execute(() -> executeRequest(params));
    }

    /**
     * Expects the URL at index 0 and the bearer token at index 1. The body is read inside the
     * try-with-resources block because the response is closed when the block exits. For example, a
     * 404 is logged and thrown as an IOException before any body is read.
     */
    public final String sendRequest(List<NameValuePair> params) throws IOException {

        String url = params.get(0).getValue();
        String auth = params.get(1).getValue();

        Request request = new Request.Builder()
                .url(url)
                .addHeader("Authorization", "Bearer " + auth)
                .delete()
                .build();

        try (Response response = FirebasePerfOkHttpClient.execute(TaskExecutorManager.getHTTPClient().newCall(request))) {
            // Verifica se o servidor retornou sucesso
            if (!response.isSuccessful()) {
                Log.w(TAG, "Delete account failed with code: " + response.code());
                throw new IOException("HTTP " + response.code() + ": " + response.isSuccessful());
            }

            // Lê o corpo da resposta
            ResponseBody responseBody = response.body();
            if (responseBody != null) {
                return responseBody.string();
            }
        }
        return null;
    }
}
