package com.talraria.melretor.service.tasks.message;

import android.os.AsyncTask;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.talraria.melretor.room.MelretorRoomDatabase;
import com.talraria.melretor.room.dao.MessageDAO;
import com.talraria.melretor.room.entity.Channel;
import com.talraria.melretor.room.entity.Message;
import com.talraria.melretor.room.entity.User;
import com.talraria.melretor.room.repository.ChannelRepository;
import com.talraria.melretor.room.repository.UserRepository;
import com.talraria.melretor.room.util.MessageType;
import com.talraria.melretor.room.util.Role;
import com.talraria.melretor.room.util.State;
import com.talraria.melretor.service.MelretorBackgroundService;
import com.talraria.melretor.settings.Settings;
import com.talraria.melretor.util.ValidationUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Inserts a missed message into the local database, updates the related user or channel
 * and reports its receipt to the server.
 */
public class InsertMissedMessageAsyncTask extends AsyncTask<Message, Void, Void> {
    public String TAG = this.getClass().getName();

    public final String audioMessageText;
    public final String imageMessageText;
    public final String destinationId;
    public final Settings settings;
    public final String selfId;
    public final MelretorBackgroundService.MelretorBackgroundBinder backgroundBinder;
    public final Message message;

    public final MessageDAO messageDao;
    public final UserRepository userRepository;
    public final ChannelRepository channelRepository;

    public InsertMissedMessageAsyncTask(String audioMessageText,
                                        String imageMessageText,
                                        MelretorRoomDatabase db,
                                        String selfId,
                                        MelretorBackgroundService.MelretorBackgroundBinder backgroundBinder,
                                        Message messageIn, Settings settings, String destinationId) {
        this.audioMessageText = audioMessageText;
        this.imageMessageText = imageMessageText;
        this.destinationId = destinationId;
        this.settings = settings;
        this.selfId = selfId;
        this.backgroundBinder = backgroundBinder;
        this.message = messageIn;

        messageDao = db.messageDao();
        userRepository = new UserRepository(
                db.userDao(),
                db.channelDao(),
                db.functionDao());
        channelRepository = new ChannelRepository(db.channelDao(), db.userDao());
    }

    public void sendUpdateMessagesStatus(List<Message> missedMessages){
        if (missedMessages.isEmpty()) {
            return;
        }
        String userId = settings.getUserId();
        List<String> messagesIds = new ArrayList<String>();
        for(Message currentMsg : missedMessages){
            messagesIds.add(currentMsg.getId());
        }

        MediaType JSON = MediaType.parse("application/json");
        JSONObject json = new JSONObject();

        try {
            json.put("user_uid", userId);
            json.put("messages_id", new JSONArray(messagesIds));
            json.put("origin_uid", missedMessages.get(0).getOriginId());
            json.put("status", "RECEIVED");
            json.put("token", "YOUR_API_TOKEN");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String apiURL = settings.getHTTPSAddress(
                "/message/status");

        RequestBody body = RequestBody.create(JSON, json.toString());
        OkHttpClient client = new OkHttpClient();
        Request request_msg = new Request.Builder()
                .url(apiURL)
                .put(body)
                .addHeader("Authorization",
                        "Bearer " + settings.getToken())
                .header("Accept", "application/json")
                .header("Content-Type", "application/json")
                .build();
        Response response_msg = null;
        try {
            response_msg = FirebasePerfOkHttpClient.execute(client.newCall(request_msg));
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (response_msg != null) {
            if(response_msg.isSuccessful()){
                String tokenHeader = response_msg.header("authorization");
                if(tokenHeader != null){
                    // Strip the "Bearer " prefix
                    String token = tokenHeader.substring(7);
                    settings.setToken(token);
                }

                ResponseBody responseBody = response_msg.body();
                if (responseBody != null) {
                    responseBody.close();
                }
            }
        }
    }

    @Override
    public Void doInBackground(Message... messages) {
        List<Message> messagesToBeInserted = new ArrayList<>();

        try {
            //Verificar se a mensagem já existe no banco de dados local! Se não existir, terá que atualizar o "unreadMessagesQuantity" do usuário ou canal adicionado e insertMessages()!
            Message eventualMissedMessage = messageDao.getMessage(message.getId());

            settings.setLastMessageTimestamp(message.getTimestamp());

            if(eventualMissedMessage == null){
                messagesToBeInserted.add(message);

                if (message.getCallType().toString().equals("PRIVATE")) {
                    User user = userRepository.getUser(message.getTargetId());
                    if (user != null) {
                        //Atualizar alreadyRegistered se este ainda for false em user
                        if (!user.isAlreadyRegistered()) {
                            userRepository.updateAlreadyRegistered(user.getId(), true);
                        }

                        //Atualizar seu lastMessageText
                        switch (message.getMessageType()) {
                            case AUDIO:
                                userRepository.updateLastMessageText(user.getId(), audioMessageText);
                                break;
                            case IMAGE:
                                userRepository.updateLastMessageText(user.getId(), imageMessageText);
                                break;
                            default:
                                userRepository.updateLastMessageText(user.getId(), message.getText());
                                break;
                        }

                        //Atualizar sua lastMessageTimestamp
                        userRepository.updateLastMessageTimestamp(user.getId(), message.getTimestamp());

                        //Atualizar o unreadMessagesQuantity deste usuário
                        if(message.isSelf() == false){
                            userRepository.incrementUnreadMessagesQuantity(user.getId());
                        }
                    } else {
                        User newUser = new User(
                                message.getOriginId(),
                                null,
                                message.getOriginId(),
                                null,
                                Role.USER,
                                State.DISCONNECTED,
                                null,
                                true,
                                message.getText(),
                                message.getReceivedTimestamp(),
                                1
                        );

                        if (ValidationUtil.isEmailValid(newUser.getId())) {
                            newUser.setEmail(newUser.getId());
                        } else {
                            newUser.setPhoneNumber(newUser.getId());
                        }

                        userRepository.insertUser(newUser, settings);
                    }
                } else {
                    //Atualiza canal
                    Channel channel = channelRepository.getChannel(message.getDestinationId());
                    if (channel != null) {
                        //Atualizar seu last_user_id
                        channelRepository.updateLastUserId(channel.getId(), message.getOriginId());

                        //Atualizar seu lastMessageText
                        switch (message.getMessageType()) {
                            case AUDIO:
                                channelRepository.updateLastMessageText(channel.getId(), audioMessageText);
                                break;
                            case IMAGE:
                                channelRepository.updateLastMessageText(channel.getId(), imageMessageText);
                                break;
                            default:
                                channelRepository.updateLastMessageText(channel.getId(), message.getText());
                                break;
                        }

                        //Atualizar sua lastMessageTimestamp
                        channelRepository.updateLastMessageTimestamp(channel.getId(), message.getTimestamp());

                        //Atualizar o unreadMessagesQuantity deste canal
                        if (message.isSelf() == false && message.getDestinationId().equals(selfId) == false) {
                            channelRepository.incrementUnreadMessagesQuantity(channel.getId());
                        }
                    }
                }
            }

            messageDao.insertMessages(messagesToBeInserted);

            sendUpdateMessagesStatus(messagesToBeInserted);

            if(MessageType.AUDIO.equals(message.getMessageType())){
                backgroundBinder.updateMissedCallsQuantity(messagesToBeInserted.size());
            }

            backgroundBinder.downloadMessageFiles();
        }catch(Exception e){
            e.printStackTrace();
        }

        return null;
    }
}
