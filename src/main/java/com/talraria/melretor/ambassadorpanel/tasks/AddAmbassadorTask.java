/*
 * Asks a server endpoint to create an ambassador for an email address and reports back the invite
 * code it returns. executeAddAmbassador hands the work to the sporadic executor, where sendRequest
 * performs an authenticated form POST. The outcome is posted through a Handler bound to the main
 * looper, so listener callbacks run on the main thread. Parameters are positional: endpoint
 * address, email, then API token.
 */
package com.talraria.melretor.ambassadorpanel.tasks;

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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Task responsável por adicionar um novo embaixador na rede
 */
public class AddAmbassadorTask {

    /**
     * Bound to the main looper in the constructor so every callback lands on the UI thread.
     */
    private final Handler handler;
    private final AddAmbassadorTaskListener listener;

    public AddAmbassadorTask(AddAmbassadorTaskListener listener) {
        handler = new Handler(Looper.getMainLooper());
        this.listener = listener;
    }

    /**
     * Expects at least three pairs in the order address, email, token; with fewer, the lookup in
     * sendRequest throws and the listener gets onAddAmbassadorFailed.
     */
    public void executeAddAmbassador(final NameValuePair... params) {
        TaskExecutorManager.getSporadicExecutor().execute(() -> executeRequest(params));
    }

    /**
     * Any exception from sending, including a non-2xx response wrapped by sendRequest, becomes a
     * posted failure.
     */
    private void executeRequest(NameValuePair[] params) {
        try {
            ArrayList<NameValuePair> nvps = new ArrayList<>(Arrays.asList(params));
            String resultString = sendRequest(nvps);
            postResult(resultString);
        } catch (Exception e) {
            postFailure();
        }
    }

    private void notifyFailed() {
        if (listener != null) {
            listener.onAddAmbassadorFailed();
        }
    }

    private void postFailure() {
        if (handler != null) {
            handler.post(this::notifyFailed);
        }
    }

    private void postResult(String result) {
        if (handler != null) {
            handler.post(() -> handleResult(result));
        }
    }

    /**
     * An empty body, as from a successful response with no body, counts as a failure.
     */
    private void handleResult(String result) {
        try {
            if (result != null && !result.isEmpty()) {
                parseResult(result);
            } else {
                notifyFailed();
            }
        } catch (Exception e) {
            notifyFailed();
        }
    }

    /**
     * Success needs status "200" and data.invite_code; for example
     * {"status":"200","data":{"invite_code":"X"}} yields onAddAmbassadorDone("X"), while a missing
     * field falls into the inner catch and reports failure.
     */
    private void parseResult(final String resultString) throws JSONException {
        // Outside the inner try, so malformed JSON throws to handleResult, which also reports
        // failure.
        JSONObject jsonObject = new JSONObject(resultString);
        try {
            String status = jsonObject.getString("status");
            
            if (status.equals("200")) {
                if (listener != null) {
                    JSONObject dataObject = jsonObject.getJSONObject("data");
                    String inviteCode = dataObject.getString("invite_code");
                    listener.onAddAmbassadorDone(inviteCode);
                }
            } else {
                if (listener != null) {
                    listener.onAddAmbassadorFailed();
                }
            }
        } catch (JSONException e) {

            if (listener != null) {
                listener.onAddAmbassadorFailed();
            }
        }
    }

    /**
     * Only the email goes in the form body; the token travels in the Authorization header as a
     * Bearer credential.
     */
    private String sendRequest(List<NameValuePair> nvps) {

        try {
            String address = nvps.get(0).getValue();
            String email = nvps.get(1).getValue();
            String apiToken = nvps.get(2).getValue();

            FormBody formBody = new FormBody.Builder()
                    .add("email", email)
                    .build();

            Request request = new Request.Builder()
                    .url(address)
                    .addHeader("Authorization", "Bearer " + apiToken)
                    .post(formBody)
                    .build();

            // Uses the shared client from TaskExecutorManager through Firebase Performance's
            // wrapper; try-with-resources closes the response on every path.
            try (Response response = FirebasePerfOkHttpClient.execute(TaskExecutorManager.getHTTPClient().newCall(request))) {

                // Turns a non-2xx status into an exception carrying the code and message, which
                // the outer catch rewraps as a RuntimeException.
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code() + ": " + response.message());
                }

                ResponseBody responseBody = response.body();
                String responseString = "";

                if (responseBody != null) {
                    responseString = responseBody.string();
                }

                return responseString;

            }

        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }


    /**
     * Called on the main thread through the task's handler.
     */
    public interface AddAmbassadorTaskListener {
        void onAddAmbassadorDone(String inviteCode);
        
        void onAddAmbassadorFailed();
        
        void onTimeout();
    }
}
