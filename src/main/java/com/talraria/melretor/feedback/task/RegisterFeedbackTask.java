/*
 * Sends a feedback form to a server in the background and reports the outcome to a listener on the
 * main thread. executeRegisterFeedback hands the parameters to the general executor, and
 * doRegister copies them into a list for executeRequest. executeRequest builds a bearer-authorized
 * form POST from fixed parameter positions. A successful body is posted to the main looper, where
 * handleResponse and parseResult turn the JSON "type" field into onRegisterDone or
 * onRegisterFailed, while any thrown error ends in postFailure. The token field carries a
 * refreshed token from the response header to onRegisterDone.
 */
package com.talraria.melretor.feedback.task;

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

public class RegisterFeedbackTask {

    public final RegisterFeedbackTaskListener listener;
    /**
     * Bound to the main looper, so the callbacks posted through it run on the UI thread even
     * though the request itself runs on an executor thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface RegisterFeedbackTaskListener {

        void onRegisterDone(String token);

        void onRegisterFailed();

        void onTimeout();
    }

    public RegisterFeedbackTask(RegisterFeedbackTaskListener listener) {
        this.listener = listener;
    }

    /**
     * Written on the worker thread only after a successful HTTP status, and read later by
     * parseResult when the posted response is handled; it is null when the server sent no
     * authorization header.
     */
    public String token;


    public void executeRegisterFeedback(NameValuePair... registerFeedbackParams) {
        // Returns at once, so the network call does not run on the caller's thread.
        TaskExecutorManager.getGeneralExecutor().execute(() -> doRegister(registerFeedbackParams));
    }

    /**
     * Any exception from executeRequest, including the RuntimeException it wraps its errors in,
     * becomes a posted onRegisterFailed, so the listener sees a single failure path.
     */
    public final void doRegister(NameValuePair[] registerFeedbackParams) {
        try {
            List<NameValuePair> params = new ArrayList<>(Arrays.asList(registerFeedbackParams));
            executeRequest(params);
        } catch (Exception e) {
            postFailure();
        }
    }

    public final void executeRequest(List<NameValuePair> params) {
        try {

            // Parameters are positional: 0 URL, 1 network name, 2 user uid, 3 username, 4 score, 5
            // comment, 6 bearer token. A list with fewer than seven entries throws here and ends
            // in postFailure.
            String url = params.get(0).getValue();

            FormBody.Builder formBuilder = new FormBody.Builder();


            formBuilder.add("network_name", params.get(1).getValue());
            formBuilder.add("user_uid", params.get(2).getValue());

            formBuilder.add("username", params.get(3).getValue());

            formBuilder.add("score", params.get(4).getValue());

            formBuilder.add("feedback_comment", params.get(5).getValue());

            String token = params.get(6).getValue();



            Request request = new Request.Builder()
                    .url(url)
                    .header("Authorization", "Bearer " + token)
                    .post(formBuilder.build())
                    .build();

            new StringBuilder().append("Making request to: ").append(url);

            // The try-with-resources block closes the response, and with it the body stream, once
            // the body has been read or an exception leaves the block.
            try (Response response = FirebasePerfOkHttpClient.execute(TaskExecutorManager.getHTTPClient().newCall(request))) {
                if (response.isSuccessful()) {

                    // The response may carry a refreshed bearer token
                    this.token = response.header("authorization");
                    // Strips the scheme so only the raw token is kept; for example "Bearer abc"
                    // becomes "abc", while a header without that prefix is kept whole.
                    if(this.token != null && this.token.startsWith("Bearer ")){
                        this.token = this.token.substring(7);
                    }

                    ResponseBody responseBody = response.body();
                    if (responseBody != null) {
                        String responseData = responseBody.string();
                        new StringBuilder().append("Response received with code: ").append(response.code());
                        postResponse(responseData);
                    } else {
                        // A success status with no body is still reported as a failure.
                        postFailure();
                    }
                } else {
                    new StringBuilder().append("Request failed with code: ").append(response.code());
                    // A non-2xx status is turned into an exception so that it reaches the same
                    // failure path as network errors.
                    throw new IOException("HTTP " + response.code() + ": " + response.message());
                }
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public final void postResponse(String responseData) {
        if (mainHandler != null) {
            mainHandler.post(() -> handleResponse(responseData));
        }
    }

    public final void postFailure() {
        if (mainHandler != null) {
            mainHandler.post(this::notifyFailed);
        }
    }

    /**
     * Runs on the main thread. A null or empty body fails, and malformed JSON makes parseResult
     * throw, which is caught here and also reported as a failure.
     */
    public final void handleResponse(String webSource) {
        try {
            if (webSource == null || webSource.isEmpty()) {
                notifyFailed();
            } else {
                parseResult(webSource);
            }
        } catch (Exception e) {
            notifyFailed();
        }
    }

    public final void notifyFailed() {
        if (listener != null) {
            listener.onRegisterFailed();
        }
    }

    /**
     * Maps the JSON "type" field: "error" calls onRegisterFailed, and "success" calls
     * onRegisterDone with the token taken from the header. A missing field fails through the catch
     * below, and any other value produces no callback at all.
     */
    public final void parseResult(String webSource) throws JSONException {
        new StringBuilder().append("Result: ").append(webSource);
        JSONObject jsonObject;

        jsonObject = new JSONObject(webSource);

        try {
            if (jsonObject.getString("type").equals("error")) {
                if (listener != null) {
                    listener.onRegisterFailed();
                }
            } else if (jsonObject.getString("type").equals("success")) {
                if (listener != null) {
                    listener.onRegisterDone(token);
                }
            }
        } catch (JSONException e) {
            if (listener != null) {
                listener.onRegisterFailed();
            }
        }
    }
}
