package com.talraria.melretor.service.tasks;

import android.os.AsyncTask;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.talraria.melretor.room.entity.Message;
import com.talraria.melretor.room.util.CallType;
import com.talraria.melretor.room.util.MessageType;
import com.talraria.melretor.room.util.Status;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RequestSentMessagesStatusAsyncTask extends AsyncTask<List<Message>, Void, Void> {
    public String TAG = this.getClass().getName();
    public String url;
    public List messages = new ArrayList<Message>();
    public RequestSentMessagesStatusTaskListener listener;

    public RequestSentMessagesStatusAsyncTask(String url, RequestSentMessagesStatusTaskListener listener) {
        this.url = url;
        this.listener = listener;
    }

    @Override
    public Void doInBackground(List<Message>... params) {
        if(params.length>0) {
            List<String> messagesId = new ArrayList<>();
            for (Message message : params[0]) {
                messagesId.add(message.getId());
            }
            MediaType JSON = MediaType.parse("application/json");

            JSONObject json = new JSONObject();
            try {
                json.put("messages_id", new JSONArray(messagesId));
                json.put("token", "YOUR_API_TOKEN");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            RequestBody requestBody = RequestBody.create(JSON, json.toString());

            Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .header("Accept", "application/json")
                .header("Content-Type", "application/json")
                .build();

            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.connectTimeout(60l, TimeUnit.SECONDS);
            builder.writeTimeout(60l, TimeUnit.SECONDS);
            builder.readTimeout(60l, TimeUnit.SECONDS);

            OkHttpClient client = builder.build();
            Response response = null;


            try {
                response = FirebasePerfOkHttpClient.execute(client.newCall(request));
            } catch (IOException e) {
                e.printStackTrace();
            }


            if (response != null) {
                if (response.isSuccessful()) {
                    ResponseBody body = response.body();
                    if (body != null) {
                        try {
                            parseMessages(body.string());
                            body.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                            body.close();
                        }
                    }
                }
            }
        }
        return null;
    }

    public final void parseMessages(String result) throws JSONException {
        JSONObject jsonObject = new JSONObject(result);
        try {
            JSONArray jsonArray = jsonObject.getJSONArray("messages");


            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject messageJson = jsonArray.getJSONObject(i);

                String id = messageJson.getString("id");
                String callType = messageJson.getString("call_type");
                String type = messageJson.getString("message_type");
                String senderUserId = messageJson.getString("origin_uid");
                String destinationId = messageJson.getString("destination_uid");
                String networkUid = messageJson.getString("network_uid");
                String statusString = messageJson.getString("status");
                String quoteMessageId = messageJson.getString("quote_message_id");
                //parse 'recipients_received' and 'recipients_viewed' fields
                JSONArray recipientsReceivedArray = messageJson.getJSONArray("recipients_received");
                List<String> recipientsReceivedId = new ArrayList<>();
                for (int j = 0; j < recipientsReceivedArray.length(); j++) {
                    recipientsReceivedId.add((String) recipientsReceivedArray.get(j));
                }
                JSONArray recipientsViewedArray = messageJson.getJSONArray("recipients_viewed");
                List<String> recipientsViewedId = new ArrayList<>();
                for (int j = 0; j < recipientsViewedArray.length(); j++) {
                    recipientsViewedId.add((String) recipientsViewedArray.get(j));
                }

                if (networkUid.equals(""))
                    networkUid = null;

                else if (networkUid.equals("null"))
                    networkUid = null;

                String text = messageJson.getString("text");

                String resourceFileName = messageJson.getString("resource_file");
                long messageDate = messageJson.getLong("timestamp");
                long syncDate = new Date().getTime();

                boolean wasViewed = true;
                if(MessageType.valueOf(type).equals(MessageType.AUDIO)) {
                    wasViewed = false;
                }

                Message receivedMessage = null;
                if(callType.toUpperCase().equals("PRIVATE")) {
                    receivedMessage = new Message(id, MessageType.valueOf(type), networkUid, CallType.valueOf(callType), senderUserId, destinationId, senderUserId, messageDate, syncDate, true, com.talraria.melretor.room.util.Status.valueOf(statusString), text, resourceFileName, wasViewed, quoteMessageId);
                }
                else {
                    receivedMessage = new Message(id, MessageType.valueOf(type), networkUid, CallType.valueOf(callType), senderUserId, destinationId, destinationId, messageDate, syncDate, true, com.talraria.melretor.room.util.Status.valueOf(statusString), text, resourceFileName, wasViewed, quoteMessageId);
                }
                receivedMessage.setRecipientsReceived(recipientsReceivedId);
                receivedMessage.setRecipientsViewed(recipientsViewedId);
                messages.add(receivedMessage);

            }

            listener.onRequestSentMessagesStatusReceived(messages);
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public interface RequestSentMessagesStatusTaskListener {
        void onRequestSentMessagesStatusReceived(List<Message> messages);
    }
}
