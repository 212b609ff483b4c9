package com.talraria.melretor.service.tasks.account;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.talraria.melretor.service.tasks.TaskExecutorManager;
import com.talraria.melretor.util.NameValuePair;

import dd.b0_2;
import dd.c0_2;
import dd.z_2;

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

    public final String sendRequest(List<NameValuePair> params) throws IOException {

        String url = params.get(0).getValue();
        String auth = params.get(1).getValue();

        z_2 request = new z_2.a_2()
                .m(url)
                .a("Authorization", "Bearer " + auth)
                .c()
                .b();

        try (b0_2 response = FirebasePerfOkHttpClient.execute(TaskExecutorManager.getHTTPClient().t(request))) {
            // Verifica se o servidor retornou sucesso
            if (!response.m()) {
                Log.w(TAG, "Delete account failed with code: " + response.f());
                throw new IOException("HTTP " + response.f() + ": " + response.o());
            }

            // Lê o corpo da resposta
            c0_2 responseBody = response.c();
            if (responseBody != null) {
                return responseBody.l();
            }
        }
        return null;
    }
}
