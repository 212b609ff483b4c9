/*
 * Stores a message received in real time and refreshes the conversation it belongs to.
 * insertMessage queues the work on the insert-message executor. insertMessageRecord skips ids
 * already stored; otherwise it inserts the message, records its timestamp in Settings, marks
 * messages from others as received, and updates either the private contact or the channel. User
 * and channel rows are read, changed in memory and saved whole, and insertMessageSilently swallows
 * every exception.
 */
package com.talraria.melretor.service.tasks.message;

import android.content.Context;
import android.util.Log;

import com.talraria.melretor.R;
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
import com.talraria.melretor.service.tasks.TaskExecutorManager;
import com.talraria.melretor.settings.Settings;
import com.talraria.melretor.util.ValidationUtil;

/**
 * Task para inserir uma mensagem recebida em tempo real no banco de dados local.
 */
public class InsertMessageTask {

    public final String tag = InsertMessageTask.class.getSimpleName();
    public final Settings settings;
    public final Context context;
    public final UserRepository userRepository;
    public final ChannelRepository channelRepository;
    public final MessageDAO messageDao;

    /**
     * Repositories and the message DAO are built once per task instance and reused for every
     * message.
     */
    public InsertMessageTask(final Context context) {
        this.context = context;
        this.settings = Settings.getInstance(context);

        MelretorRoomDatabase roomDatabase = MelretorRoomDatabase.getDatabase(context);

        this.userRepository = new UserRepository(
                roomDatabase.userDao(),
                roomDatabase.channelDao(),
                roomDatabase.functionDao()
        );

        this.channelRepository = new ChannelRepository(
                roomDatabase.channelDao(),
                roomDatabase.userDao()
        );

        this.messageDao = roomDatabase.messageDao();
    }

    /**
     * Runs when no user is stored for the message's target. It creates a contact keyed by the
     * origin id, stored as email when ValidationUtil accepts it and as phone number otherwise. The
     * last-message text is then set from the type summary.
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
        setUserLastMessageText(user, msg);
        userRepository.insertUser(user, settings);
    }

    /**
     * Texto de resumo da mensagem conforme o seu tipo.
     */
    public final String getLastMessageText(Message msg) {
        // For example, an IMAGE message yields the localized image_message string, a FILE message
        // its resource file name, and any unlisted type its plain text.
        switch (msg.getMessageType()) {
            case AUDIO:
                return context.getString(R.string.audio_message);
            case IMAGE:
                return context.getString(R.string.image_message);
            case VIDEO:
                return context.getString(R.string.video_message);
            case FILE:
                return msg.getResourceFileName();
            case ALERT:
                return context.getString(R.string.alert_message);
            default:
                return msg.getText();
        }
    }

    public final void setUserLastMessageText(User user, Message msg) {
        user.setLastMessageText(getLastMessageText(msg));
    }

    public final void setChannelLastMessageText(Channel channel, Message msg) {
        channel.setLastMessageText(getLastMessageText(msg));
    }

    /**
     * Does nothing if the destination channel is not stored. The unread counter grows only for a
     * message that is not self, whose destination equals its target and whose status is RECEIVED.
     * The whole channel is then saved.
     */
    public final void updateChannelForMessage(Message msg) {
        Channel channel = channelRepository.getChannel(msg.getDestinationId());
        if (channel != null) {
            channel.setLastUserId(msg.getOriginId());
            setChannelLastMessageText(channel, msg);
            channel.setLastMessageTimestamp(msg.getTimestamp());
            if (!msg.isSelf() &&
                    msg.getDestinationId().equals(msg.getTargetId()) &&
                    msg.getStatus() == Status.RECEIVED) {
                channel.incrementUnreadMessagesQuantity();
            }
            channelRepository.updateChannel(channel);
        }
    }

    /**
     * The summary text changes only when the settings' user id matches the message's destination
     * or origin, or is empty. The timestamp is always refreshed. The unread counter grows only for
     * a RECEIVED message, not self, sent to the settings' user id.
     */
    public final void updateExistingUser(User user, Message msg) {
        if (!user.isAlreadyRegistered()) {
            user.setAlreadyRegistered(true);
        }
        if (settings.getUserId().equals(msg.getDestinationId()) ||
                settings.getUserId().equals(msg.getOriginId()) ||
                settings.getUserId().equals("")) {
            setUserLastMessageText(user, msg);
        }
        user.setLastMessageTimestamp(msg.getTimestamp());
        if (!msg.isSelf() &&
                settings.getUserId().equals(msg.getDestinationId()) &&
                msg.getStatus() == Status.RECEIVED) {
            user.incrementUnreadMessagesQuantity();
        }
        userRepository.updateUser(user);
    }

    /**
     * Private messages are looked up by target id: an existing user is updated in place; otherwise
     * a new contact is created.
     */
    public final void routeUserMessage(Message msg) {
        User user = userRepository.getUser(msg.getTargetId());
        if (user != null) {
            updateExistingUser(user, msg);
        } else {
            insertUserForMessage(msg);
        }
    }

    /**
     * The lookup by id makes repeated deliveries harmless: a message already stored is only
     * logged, so status, timestamp and counters are not touched twice.
     */
    public final void insertMessageRecord(Message msg) {
        Message m = messageDao.getMessage(msg.getId());
        if (m == null) {
            Log.i(tag, "Inserindo mensagem " + msg.getId() + " no banco!");
            messageDao.insert(msg);
            settings.setLastMessageTimestamp(msg.getTimestamp());
            if (!msg.isSelf()) {
                // Atualiza o status da mensagem informando que ela foi recebida com sucesso
                new UpdateMessageStatusTask().updateSingleMessageStatus(msg, Status.RECEIVED, settings);
            }
            // Call type PRIVATE routes to the user conversation; any other call type is treated as
            // a channel message.
            if (msg.getCallType().toString().equals("PRIVATE")) {
                routeUserMessage(msg);
            } else {
                updateChannelForMessage(msg);
            }
        } else {
            Log.i(tag, "Mensagem " + msg.getId() + " já está no banco!");
        }
    }

    public final void insertMessageSilently(Message message) {
        try {
            insertMessageRecord(message);
        } catch (Exception exception) {
            // Ignorar exceção silenciando o erro
        }
    }

    /**
     * Método para inserir uma mensagem, de forma assíncrona, executado em uma thread de execução para inserir
     * mensagens, setado no TaskExecutorManager.
     */
    public void insertMessage(Message msg) {
        TaskExecutorManager.getInsertMessageExecutor().execute(() -> insertMessageSilently(msg));
    }
}
