package com.talraria.melretor.service.tasks.message;

import android.content.Context;
import android.os.AsyncTask;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.talraria.melretor.R;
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
 * Inserts a message into the local database, updates the related user or channel
 * and reports its receipt to the server.
 */
public class InsertMessageAsyncTask extends AsyncTask<Message, Void, Void> {
    public String TAG = this.getClass().getName();

    public final Settings settings;
    public final String targetId;
    public final String destinationId;
    public final Message message;
    public final String audioMessageText;
    public final String imageMessageText;
    public final String videoMessageText;
    public final String alertMessageText;
    public final boolean countAudioUnread;

    public final UserRepository userRepository;
    public final ChannelRepository channelRepository;
    public final MessageDAO messageDao;

    public InsertMessageAsyncTask(Context context, Message message, boolean countAudioUnread) {
        settings = Settings.getInstance(context);
        this.targetId = message.getTargetId();
        this.destinationId = message.getDestinationId();
        this.message = message;
        audioMessageText = context.getString(R.string.audio_message);
        imageMessageText = context.getString(R.string.image_message);
        videoMessageText = context.getString(R.string.video_message);
        alertMessageText = context.getString(R.string.alert_message);
        this.countAudioUnread = countAudioUnread;

        MelretorRoomDatabase db = MelretorRoomDatabase.getDatabase(context);
        userRepository = new UserRepository(
                db.userDao(),
                db.channelDao(),
                db.functionDao());
        channelRepository = new ChannelRepository(db.channelDao(), db.userDao());
        messageDao = db.messageDao();
    }

    @Override
    public void onPostExecute(Void result) {
        super.onPostExecute(result);
    }

    public void sendUpdateMessageStatus(Message receivedMessage, String status){
        String userId = settings.getUserId();

        List<String> messagesIds = new ArrayList<String>();
        messagesIds.add(receivedMessage.getId());

        MediaType JSON = MediaType.parse("application/json");
        JSONObject json = new JSONObject();

        try {
            json.put("user_uid", userId);
            json.put("messages_id", new JSONArray(messagesIds));
            json.put("origin_uid", receivedMessage.getOriginId());
            json.put("status", status);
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
            ResponseBody responseBody = response_msg.body();
            if (responseBody != null) {
                try {
                    responseBody.string();

                    if(response_msg.isSuccessful()){
                        String tokenHeader = response_msg.header("authorization");
                        if(tokenHeader != null){
                            // Strip the "Bearer " prefix
                            String token = tokenHeader.substring(7);
                            settings.setToken(token);
                        }
                    }

                    responseBody.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    responseBody.close();
                }
            }
        }
    }

    @Override
    public Void doInBackground(Message... messages) {
        try {
            //Verificar se a mensagem já existe no banco de dados local!
            Message msg = messageDao.getMessage(message.getId());

            if(msg == null) {
                new StringBuilder().append("Inserindo mensagem ").append(message.getId()).append(" no banco!");
                //Inserir mensagem
                messageDao.insert(message);

                //Atualizar lastMessageTimestamp no settings
                settings.setLastMessageTimestamp(message.getTimestamp());

                //Enviar update de recebimento!!!!!
                if(!message.isSelf()){
                    sendUpdateMessageStatus(message, "RECEIVED");
                }

                if (message.getCallType().toString().equals("PRIVATE")) {
                    User user = userRepository.getUser(message.getTargetId());
                    if (user != null) {
                        //Atualizar User aqui dentro! Pra funcionar é modificar o objeto 'user' abaixo limpinho
                        if (!user.isAlreadyRegistered()) {
                            user.setAlreadyRegistered(true);
                        }

                        if (settings.getUserId().equals(message.getDestinationId()) ||
                                settings.getUserId().equals(message.getOriginId()) ||
                                settings.getUserId().equals("")) {
                            switch (message.getMessageType()) {
                                case AUDIO:
                                    user.setLastMessageText(audioMessageText);
                                    break;
                                case IMAGE:
                                    user.setLastMessageText(imageMessageText);
                                    break;
                                case VIDEO:
                                    user.setLastMessageText(videoMessageText);
                                    break;
                                case FILE:
                                    user.setLastMessageText(message.getResourceFileName());
                                    break;
                                case ALERT:
                                    user.setLastMessageText(alertMessageText);
                                    break;
                                default:
                                    user.setLastMessageText(message.getText());
                                    break;
                            }
                        }

                        user.setLastMessageTimestamp(message.getTimestamp());

                        //Atualiza número de mensagens não lidas
                        if (!message.isSelf() && settings.getUserId().equals(message.getDestinationId()) &&
                                (message.getMessageType() != MessageType.AUDIO || !countAudioUnread)) {
                            user.incrementUnreadMessagesQuantity();
                        }

                        //Salva novamente o usuário
                        userRepository.updateUser(user);
                    } else {
                        //Criar usuário aqui dentro! Pra funcionar é modificar o objeto 'user' abaixo limpinho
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

                        switch (message.getMessageType()) {
                            case AUDIO:
                                newUser.setLastMessageText(audioMessageText);
                                break;
                            case IMAGE:
                                newUser.setLastMessageText(imageMessageText);
                                break;
                            case VIDEO:
                                newUser.setLastMessageText(videoMessageText);
                                break;
                            case FILE:
                                newUser.setLastMessageText(message.getResourceFileName());
                                break;
                            case ALERT:
                                newUser.setLastMessageText(alertMessageText);
                                break;
                            default:
                                newUser.setLastMessageText(message.getText());
                                break;
                        }

                        //Salva o usuário
                        userRepository.insertUser(newUser, settings);
                    }
                } else {
                    //Atualiza canal
                    Channel channel = channelRepository.getChannel(message.getDestinationId());
                    if (channel != null) {

                        channel.setLastUserId(message.getOriginId());

                        switch (message.getMessageType()) {
                            case AUDIO:
                                channel.setLastMessageText(audioMessageText);
                                break;
                            case IMAGE:
                                channel.setLastMessageText(imageMessageText);
                                break;
                            case VIDEO:
                                channel.setLastMessageText(videoMessageText);
                                break;
                            case FILE:
                                channel.setLastMessageText(message.getResourceFileName());
                                break;
                            case ALERT:
                                channel.setLastMessageText(alertMessageText);
                                break;
                            default:
                                channel.setLastMessageText(message.getText());
                                break;
                        }

                        channel.setLastMessageTimestamp(message.getTimestamp());

                        if (!message.isSelf() && message.getDestinationId().equals(targetId) &&
                                (message.getMessageType() != MessageType.AUDIO || !countAudioUnread)) {
                            channel.incrementUnreadMessagesQuantity();
                        }

                        channelRepository.updateChannel(channel);
                    }
                }
            }else {
                new StringBuilder().append("Mensagem ").append(message.getId()).append(" já está no banco!");
            }

        }catch(Exception e){
            e.printStackTrace();
        }

        return null;
    }
}
