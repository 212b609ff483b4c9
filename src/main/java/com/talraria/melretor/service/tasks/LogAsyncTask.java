package com.talraria.melretor.service.tasks;

import android.os.AsyncTask;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.talraria.melretor.util.NameValuePair;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class LogAsyncTask extends AsyncTask<NameValuePair, String, String> {
    public final String tag = this.getClass().getName();
    public LogTaskListener listener;
    public final static Integer requestTimeout = 20;

    public LogAsyncTask(LogTaskListener listener) {
        this.listener = listener;
    }

    @Override
    public String doInBackground(NameValuePair... params) {
        List<NameValuePair> list = new ArrayList<>(Arrays.asList(params));
        return createLog(list);
    }

    @Override
    public void onPostExecute(String result) {
        super.onPostExecute(result);
        try {

            if(result!= null){
                handleResponse(result);
            }
            else{
                if(listener != null){
                    listener.onFailed();
                }
            }

        }
        catch(Exception e){
            e.printStackTrace();
            if(listener != null){
                listener.onFailed();
            }
        }
    }

    public final void handleResponse(String result) throws JSONException {
        JSONObject jsonObject = new JSONObject(result);

        try {
            if (!jsonObject.getString("status").equals("200")) {
                if (listener != null) {
                    listener.onFailed();
                }
            }
            else {
                if (listener != null) {
                    listener.onSuccess();
                }
            }
        }
        catch (JSONException e) {
            e.printStackTrace();
            listener.onFailed();
        }
    }

    public String createLog(List<NameValuePair> params) {
        String result = "";
        try {

            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.connectTimeout(requestTimeout, TimeUnit.SECONDS);
            builder.readTimeout(requestTimeout, TimeUnit.SECONDS);
            builder.writeTimeout(requestTimeout, TimeUnit.SECONDS);
            OkHttpClient client = builder.build();

            String url = params.get(0).getValue();

            MediaType JSON = MediaType.parse("application/json");

            JSONObject json = new JSONObject();
            json.put("uid", params.get(1).getValue());
            json.put("network_uid", params.get(2).getValue());
            json.put("name", params.get(3).getValue());
            json.put("action", params.get(4).getValue());
            json.put("target", params.get(5).getValue());

            RequestBody requestBody = RequestBody.create(JSON, json.toString());

            Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .addHeader("Authorization", "Bearer " + params.get(6).getValue())
                .header("Accept", "application/json")
                .header("Content-Type", "application/json")
                .build();

            Response response = null;

            try {
                response = FirebasePerfOkHttpClient.execute(client.newCall(request));
            }
            catch(IOException e) {
                e.printStackTrace();
            }


            if(response != null) {
                ResponseBody body = response.body();
                if(body != null) {
                    result = body.string();
                    body.close();
                }
            }

        }
        catch(Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public interface LogTaskListener {
        void onSuccess();
        void onFailed();
        void onTimeout();
    }

}
