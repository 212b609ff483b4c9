/*
 * Stores a batch of messages missed while disconnected and refreshes the affected conversations.
 * insertMissedMessages runs the work on the general executor. For each message,
 * insertMessagesRecord checks the id, records the timestamp in Settings, and updates the contact
 * or channel if it is new. It then inserts all new messages in one DAO call, marks them received
 * and notifies the background binder. Unlike the real-time path, fields are written through
 * per-field repository calls keyed by id, and summary strings come from the constructor.
 */
package com.talraria.melretor.service.tasks.message;

import android.util.Log;

import com.talraria.melretor.room.MelretorRoomDatabase;
import com.talraria.melretor.room.dao.MessageDAO;
import com.talraria.melretor.room.entity.Channel;
import com.talraria.melretor.room.entity.Message;
import com.talraria.melretor.room.entity.User;
import com.talraria.melretor.room.repository.ChannelRepository;
import com.talraria.melretor.room.repository.UserRepository;
import com.talraria.melretor.room.util.Role;
import com.talraria.melretor.room.util.State;
import com.talraria.melretor.room.util.Status;
import com.talraria.melretor.service.MelretorBackgroundService;
import com.talraria.melretor.service.tasks.TaskExecutorManager;
import com.talraria.melretor.settings.Settings;
import com.talraria.melretor.util.ValidationUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Task para inserir uma mensagem perdida no banco de dados local.
 */
public class InsertMissedMessageTask {

    public final String tag = InsertMissedMessageTask.class.getSimpleName();
    public final Settings settings;
    public final String label;
    public final String audioMessageText;
    public final String imageMessageText;
    public final MelretorBackgroundService.MelretorBackgroundBinder backgroundBinder;
    public final UserRepository userRepository;
    public final ChannelRepository channelRepository;
    public final MessageDAO messageDao;

    /**
     * The audio and image summary strings come from the caller, so no Context is needed; a null
     * backgroundBinder makes the binder notifications be skipped.
     */
    public InsertMissedMessageTask(
            final String audioMessageText,
            final String imageMessageText,
            final MelretorRoomDatabase dbHelper,
            final String label,
            final MelretorBackgroundService.MelretorBackgroundBinder backgroundBinder,
            final Settings settings) {

        this.audioMessageText = audioMessageText;
        this.imageMessageText = imageMessageText;
        this.settings = settings;
        this.label = label;
        this.backgroundBinder = backgroundBinder;

        this.messageDao = dbHelper.messageDao();

        this.userRepository = new UserRepository(
                dbHelper.userDao(),
                dbHelper.channelDao(),
                dbHelper.functionDao()
        );

        this.channelRepository = new ChannelRepository(
                dbHelper.channelDao(),
                dbHelper.userDao()
        );
    }

    /**
     * Runs when no user is stored for the target id. It creates a contact keyed by the origin id,
     * stored as email when ValidationUtil accepts it and as phone number otherwise. Unlike
     * updateExistingUser, no type summary is applied here.
     */
    public final void insertUserForMessage(Message msg) {
        User user = new User(
                msg.getOriginId(),
                null,
                msg.getOriginId(),
                null,
                Role.USER,
                State.DISCONNECTED,
                null,
                true,
                msg.getText(),
                msg.getReceivedTimestamp(),
                1
        );
        if (ValidationUtil.isEmailValid(user.getId())) {
            user.setEmail(user.getId());
        } else {
            user.setPhoneNumber(user.getId());
        }
        userRepository.insertUser(user, settings);
    }

    /**
     * Only AUDIO and IMAGE map to the injected strings; every other type, including files, uses
     * the message text. For example, an AUDIO message returns audioMessageText even when its text
     * is set.
     */
    public final String getMessageText(Message msg) {
        String lastMessageText;
        switch (msg.getMessageType()) {
            case AUDIO:
                lastMessageText = audioMessageText;
                break;
            case IMAGE:
                lastMessageText = imageMessageText;
                break;
            default:
                lastMessageText = msg.getText();
                break;
        }
        return lastMessageText;
    }

    /**
     * Does nothing when the destination channel is not stored. Each field is written by channel id
     * in its own repository call. The unread count grows for every message that is not self, with
     * no status or target check.
     */
    public final void updateChannelForMessage(Message msg) {
        Channel channel = channelRepository.getChannel(msg.getDestinationId());
        if (channel != null) {
            channelRepository.updateLastUserId(channel.getId(), msg.getOriginId());
            String lastMessageText = getMessageText(msg);
            channelRepository.updateLastMessageText(channel.getId(), lastMessageText);
            channelRepository.updateLastMessageTimestamp(channel.getId(), msg.getTimestamp());
            if (!msg.isSelf()) {
                channelRepository.incrementUnreadMessagesQuantity(channel.getId());
            }
        }
    }

    /**
     * Sets the registered flag only when it is false, then writes the summary text and timestamp
     * by user id. The unread count grows for any message that is not self.
     */
    public final void updateExistingUser(User user, Message msg) {
        if (!user.isAlreadyRegistered()) {
            userRepository.updateAlreadyRegistered(user.getId(), true);
        }
        String lastMessageText = getMessageText(msg);
        userRepository.updateLastMessageText(user.getId(), lastMessageText);
        userRepository.updateLastMessageTimestamp(user.getId(), msg.getTimestamp());
        if (!msg.isSelf()) {
            userRepository.incrementUnreadMessagesQuantity(user.getId());
        }
    }

    public final void routeUserMessage(Message msg) {
        User user = userRepository.getUser(msg.getTargetId());
        if (user != null) {
            updateExistingUser(user, msg);
        } else {
            insertUserForMessage(msg);
        }
    }

    /**
     * The Settings timestamp is set for every message, stored or not, in list order. So after [t1,
     * t2, t3] it holds t3 even if t3 was already stored. Conversation updates happen per message
     * before the batch insert, so if the insert throws, those updates remain while the messages
     * are not stored.
     */
    public final void insertMessagesRecord(List<Message> messages) {
        List<Message> missedMessages = new ArrayList<Message>();
        try {
            for (Message message : messages) {
                Message messageRecord = messageDao.getMessage(message.getId());
                settings.setLastMessageTimestamp(message.getTimestamp());
                if (messageRecord == null) {
                    missedMessages.add(message);
                    if (message.getCallType().toString().equals("PRIVATE")) {
                        routeUserMessage(message);
                    } else {
                        updateChannelForMessage(message);
                    }
                }
            }
            if (missedMessages.size() > 0) {
                Log.i(tag, "Inserindo " + missedMessages.size() + " mensagem(ns) perdida(s) no banco!");
                messageDao.insertMessages(missedMessages);

                // Atualiza o status da mensagem informando que ela foi recebida com sucesso
                new UpdateMessageStatusTask().updateMessagesStatus(missedMessages, Status.RECEIVED, settings);

                // The binder receives the count of newly inserted messages and then
                // downloadMessageFiles is called; both steps are skipped with a null binder.
                if (backgroundBinder != null) {
                    backgroundBinder.updateMissedCallsQuantity(missedMessages.size());
                    backgroundBinder.downloadMessageFiles();
                }
            }
        } catch (Exception exception) {
            // Ignorar exceção silenciando o erro
        }
    }

    public final void insertMessagesSafely(List<Message> messages) {
        try {
            insertMessagesRecord(messages);
        } catch (Exception exception) {
            // Ignorar exceção silenciando o erro
        }
    }

    /**
     * Método para inserir uma mensagem em uma lista, de forma assíncrona, executado em uma thread de execução geral,
     * setado no TaskExecutorManager.
     */
    public void insertMissedMessage(Message message) {
        // Arrays.asList wraps the single message in a fixed-size list, which the batch path only
        // iterates.
        List<Message> missedMessages = Arrays.asList(message);
        insertMissedMessages(missedMessages);
    }

    /**
     * Método para inserir uma lista de mensagens, de forma assíncrona, executado em uma thread de execução geral,
     * setado no TaskExecutorManager.
     */
    public void insertMissedMessages(List<Message> missedMessages) {
        TaskExecutorManager.getGeneralExecutor().execute(() -> insertMessagesSafely(missedMessages));
    }
}
