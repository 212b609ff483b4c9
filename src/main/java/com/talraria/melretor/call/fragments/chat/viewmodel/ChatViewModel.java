/*
 * Holds the state of one chat screen, which is either a channel or a private conversation
 * depending on whether callType equals CallType.CHANNEL's integer. The constructor builds the
 * repositories over the Room database. Message and user LiveData are created lazily by the getters
 * or replaced by postValue with a new row count. Sending, deleting and participant loading run on
 * new threads and write the shared channel and participants fields, so readers may see them null
 * or empty until those threads finish. Some calls have preconditions: loadParticipantsMap needs
 * loadChannel to have set channel, searchText needs setSearchText, and updateMessagesStatusViewed
 * needs setMessagesToUpdate.
 */
package com.talraria.melretor.call.fragments.chat.viewmodel;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.melretor.melretorAPI.constants.ConnectionState;
import com.talraria.melretor.room.MelretorRoomDatabase;
import com.talraria.melretor.room.entity.Channel;
import com.talraria.melretor.room.entity.Message;
import com.talraria.melretor.room.entity.User;
import com.talraria.melretor.room.repository.ChannelRepository;
import com.talraria.melretor.room.repository.ContactRepository;
import com.talraria.melretor.room.repository.MessageRepository;
import com.talraria.melretor.room.repository.UserRepository;
import com.talraria.melretor.room.util.CallType;
import com.talraria.melretor.room.util.ChannelType;
import com.talraria.melretor.room.util.MessageType;
import com.talraria.melretor.room.util.Status;
import com.talraria.melretor.service.MelretorBackgroundService;
import com.talraria.melretor.settings.Settings;
import com.talraria.melretor.util.MessageUpdateStatusParams;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChatViewModel extends ViewModel {
    public final Settings settings;
    public final String targetId;
    public final String targetName;
    public final UserRepository userRepository;
    public final ContactRepository contactRepository;
    public final ChannelRepository channelRepository;
    public MessageRepository messageRepository;

    /**
     * Maps user id to User. postValue sets it to a new empty map for private chats and
     * loadPrivateParticipants fills it later; loadParticipantsMap or setParticipants replace the
     * whole map.
     */
    public HashMap<String, User> participants;
    /**
     * Built by getMessages or replaced by postValue; observers of an earlier LiveData stay
     * attached to that old object after a replacement.
     */
    public LiveData<List<Message>> messages;
    public LiveData<List<User>> users;
    /**
     * Null until loadChannel finds a row, and stays null in private chats; deleteMessages uses
     * this to choose which last-message summary to refresh.
     */
    public Channel channel;
    /**
     * Stored already wrapped in '%' on both sides by setSearchText and passed unchanged to the
     * repository searches; null until set.
     */
    public String searchText;
    public final int callType;
    public List<Message> searchResults;
    /**
     * List supplied by the UI; updateMessagesStatusViewed indexes it by adapter positions.
     */
    public List<Message> messagesToUpdate;
    /**
     * Row cap used only by getMessages's first query; postValue uses its own argument and leaves
     * this unchanged.
     */
    public int limit;

    /**
     * Builds every repository from the DAOs of the database returned by getDatabase. No data is
     * loaded here, so getMessages, getUsers or postValue must run before anything appears.
     */
    public ChatViewModel(Context context, String targetId, String targetName, int callType, int limit) {
        MelretorRoomDatabase database = MelretorRoomDatabase.getDatabase(context);
        this.messageRepository = new MessageRepository(database.messageDao());
        settings = Settings.getInstance(context);
        messageRepository = new MessageRepository(database.messageDao());
        userRepository = new UserRepository(database.userDao(), database.channelDao(), database.functionDao());
        contactRepository = new ContactRepository(database.userDao());
        channelRepository = new ChannelRepository(database.channelDao(), database.userDao());
        this.targetId = targetId;
        this.targetName = targetName;
        this.callType = callType;
        this.limit = limit;
    }

    public boolean getBlockChat() {
        return this.settings.getBlockChat();
    }

    public boolean getBlockImage() {
        return this.settings.getBlockImage();
    }

    public String getUserId() {
        return settings.getUserId();
    }

    public String getTargetId() {
        return targetId;
    }
    public String getTargetName() {
        return targetName;
    }

    public HashMap<String, User> getParticipants() {
        return participants;
    }

    /**
     * The first call picks the source: network accounts see all users of their network, others see
     * only their own contacts. Later calls return the same LiveData unless postValue has replaced
     * it.
     */
    public LiveData<List<User>> getUsers() {
        if (users == null) {
            if (settings.isNetworkAccount()) {
                users = userRepository.getUsersByNetworkIdLiveData(settings.getNetworkId());
            } else {
                users = contactRepository.getMyContactsLiveData(settings.getUserId());
            }
        }

        return users;
    }
    public LiveData<List<Message>> getMessages() {
        if (messages == null) {
            // Any callType other than CHANNEL's integer is treated as a private chat.
            if (this.callType == CallType.CHANNEL.toInteger()) {
                messages = messageRepository.getChannelMessagesByTargetId(targetId, limit);
            } else {
                messages = messageRepository.getPrivateMessagesByTargetId(settings.getUserId(), targetId, limit);
            }
        }

        return messages;
    }

    public int getCallType() {
        return this.callType;
    }

    public String getNetworkId() {
        return this.settings.getNetworkId();
    }
    /**
     * Runs sendTextMessage on a fresh thread so the database insert and network send stay off the
     * caller's thread; returns at once.
     */
    public void sendMessage(final Context context, final String messageText, final long timestamp, final MelretorBackgroundService.MelretorBackgroundBinder binder, final String referedMessageId) {
        new Thread(() -> sendTextMessage(timestamp, messageText, referedMessageId, context, binder)).start();
    }

    /**
     * The id is timestamp, sender and target joined by '-', e.g. 1000, "u1", "t9" gives
     * "1000-u1-t9". The message is stored first as NOT_SENT so it shows locally at once. It is
     * posted to the "/message" HTTPS address only when the binder reports CONNECTED; otherwise it
     * stays NOT_SENT in the database.
     */
    public final void sendTextMessage(final long timestamp, final String text, final String quoteMessageId,
                                 final Context context, final MelretorBackgroundService.MelretorBackgroundBinder binder) {
        CallType callType = (this.callType == CallType.CHANNEL.toInteger() ? CallType.CHANNEL : CallType.PRIVATE);
        String messageId = timestamp + "-" + settings.getUserId() + "-" + targetId;
        Message message = new Message(messageId, MessageType.TEXT, settings.getNetworkId(), callType,
                settings.getUserId(), targetId, targetId, timestamp, timestamp, true,
                Status.NOT_SENT, text, null, true, quoteMessageId);

        messageRepository.insertMessage(context, message, true);
        final String messageUrlSocket = settings.getHTTPSAddress("/message");

        // A null binder counts as not connected, so no send is attempted.
        if (binder != null && binder.getConnectionState() == ConnectionState.CONNECTED.getIndex()) {
            messageRepository.sendMessage(message, messageUrlSocket, settings);
        }
    }


    /**
     * Throws NullPointerException when userId is null, because equals is called on it.
     */
    public boolean isSelf(String userId) {
        return userId.equals(settings.getUserId());
    }

    /**
     * first and last are visible positions, and subList takes first inclusive and last exclusive:
     * first=2, last=5 checks indices 2, 3 and 4. A -1 from either means nothing is visible. Only
     * messages from others with status RECEIVED are changed to VIEWED, in place on the list's
     * objects, then sent as one batch. Bad indices raise IndexOutOfBoundsException or
     * IllegalArgumentException, which is printed, and nothing is sent.
     */
    public void updateMessagesStatusViewed(int first, int last) {
        if (first == -1 || last == -1) return;
        try {
            if (messagesToUpdate == null || messagesToUpdate.isEmpty()) return;
            List<Message> messagesToSend = new ArrayList<>();
            List<Message> messages = messagesToUpdate.subList(first, last);
            for (Message message : messages) {
                if (!message.isSelf() && message.getStatus() == Status.RECEIVED) {
                    message.setStatus(Status.VIEWED);
                    messagesToSend.add(message);
                }
            }
            if (messagesToSend.size() > 0) {
                new StringBuilder().append("Enviando mensagens visualizadas: ").append(messagesToSend.size());
                messageRepository.updateMessagesStatusViewed(messagesToSend, settings);
            }
        } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reloads with a new row count. A channel chat loads the channel on a thread and re-chooses
     * the users source. A private chat resets participants and fills it on a thread. Both then
     * replace messages with a query capped at loadMoreMessages, so callers must observe the new
     * messages and users objects.
     */
    public void postValue(int loadMoreMessages) {
        if (this.callType == CallType.CHANNEL.toInteger()) {
            new Thread(this::loadChannel).start();
            if (this.settings.isNetworkAccount()) {
                users = userRepository.getUsersByNetworkIdLiveData(settings.getNetworkId());
            } else {
                users = contactRepository.getMyContactsLiveData(settings.getUserId());
            }
        } else {
            // Created before the thread starts so loadPrivateParticipants has a map to put into.
            this.participants = new HashMap<>();
            new Thread(this::loadPrivateParticipants).start();
        }

        if (this.callType == CallType.CHANNEL.toInteger()) {
            messages = messageRepository.getChannelMessagesByTargetId(targetId, loadMoreMessages);
        } else {
            messages = messageRepository.getPrivateMessagesByTargetId(settings.getUserId(), targetId, loadMoreMessages);
        }
    }

    /**
     * Has no effect until loadChannel has set channel, so call it after that thread has finished.
     */
    public void updateParticipants() {
        new Thread(this::loadParticipantsMap).start();
    }

    /**
     * Zeroes the unread count only on the in-memory object; the stored row changes only when this
     * channel is later saved, as in updateChannelLastMessage.
     */
    public final void loadChannel() {
        channel = channelRepository.getChannel(targetId);
        if (channel != null) {
            channel.setUnreadMessagesQuantity(0);
        }
    }

    /**
     * Both users must be found; if either is missing the map stays empty.
     */
    public final void loadPrivateParticipants() {
        User user = userRepository.getUser(settings.getUserId());
        User target = userRepository.getUser(targetId);

        if (user != null && target != null) {
            participants.put(user.getId(), user);
            participants.put(target.getId(), target);
        }
    }

    /**
     * An EVERYONE channel, compared by ordinal, shows every user of the network; any other channel
     * type shows only its own participants.
     */
    public final void loadParticipantsMap() {
        if (channel != null) {
            if (channel.getType() == ChannelType.EVERYONE.ordinal()) {
                participants = userRepository.getUsersMap(settings.getNetworkId());
            } else {
                participants = channelRepository.getChannelParticipantsMap(targetId);
            }
        }
    }

    public void deleteSelectedMessages(List<Message> messages, String path_audios, String path_image, String last_message_audio, String last_message_image, String last_message_alert) {
        new Thread(() -> deleteMessages(messages, path_audios, path_image, last_message_audio, last_message_image, last_message_alert)).start();
    }

    /**
     * Audio and image messages also lose their local file. The folder is the path plus the network
     * id for network accounts, or plus the sender's id otherwise, then "/" and the resource file:
     * "/a/", "n1", "x.m4a" gives "/a/n1/x.m4a". No separator is added after the path, so it must
     * end with one. Other message types only lose their row. The summary is refreshed after each
     * deletion.
     */
    public final void deleteMessages(List<Message> messages, String path_audios, String path_image, String last_message_audio, String last_message_image, String last_message_alert) {
        for (Message message : messages) {
            switch (message.getMessageType()) {
                case AUDIO: {
                    File file_audio;
                    if (settings.isNetworkAccount()) {
                        file_audio = new File(path_audios + settings.getNetworkId()+ "/" + message.getResourceFile());
                    } else {
                        file_audio = new File(path_audios + message.getOriginId()+ "/" + message.getResourceFile());
                    }
                    if (file_audio.exists()) {
                        file_audio.delete();
                    }
                    break;
                }
                case IMAGE: {
                    File file_image;
                    if (settings.isNetworkAccount()) {
                        file_image = new File(path_image + settings.getNetworkId()+ "/" + message.getResourceFile());
                    } else {
                        file_image = new File(path_image + message.getOriginId()+ "/" + message.getResourceFile());
                    }
                    if (file_image.exists()) {
                        file_image.delete();
                    }
                    break;
                }
            }

            messageRepository.deleteMessage(message);

            // A null channel means the chat is private.
            if (this.channel == null) {
                updatePrivateLastMessage(last_message_audio, last_message_image, last_message_alert);
            } else {
                updateChannelLastMessage(last_message_audio, last_message_image, last_message_alert);
            }
        }
    }

    public void setParticipants(HashMap<String, User> participants) {
        this.participants = participants;
    }

    /**
     * Requires channel to be non-null. Copies the newest remaining message into the channel
     * summary: text messages use their text, audio, image and alert messages use the given labels,
     * and file messages use the file name. Any other type keeps the old text but still updates the
     * time and sender. With no messages left, the summary and unread count are cleared. Either way
     * the channel is saved.
     */
    public void updateChannelLastMessage(String last_message_audio, String last_message_image, String last_message_alert) {
        Message lastMessage = messageRepository.getLastMessage(targetId, channel.getId());

        if (lastMessage != null) {
            if (lastMessage.getMessageType() == MessageType.TEXT) {
                channel.setLastMessageText(lastMessage.getText());
            } else if (lastMessage.getMessageType() == MessageType.AUDIO) {
                channel.setLastMessageText(last_message_audio);
            } else if (lastMessage.getMessageType() == MessageType.IMAGE) {
                channel.setLastMessageText(last_message_image);
            } else if (lastMessage.getMessageType() == MessageType.ALERT) {
                channel.setLastMessageText(last_message_alert);
            } else if (lastMessage.getMessageType() == MessageType.FILE) {
                channel.setLastMessageText(lastMessage.getResourceFileName());
            }

            channel.setLastMessageTimestamp(lastMessage.getTimestamp());
            channel.setLastUserId(lastMessage.getOriginId());
        } else {
            channel.setLastMessageText(null);
            channel.setLastUserId(null);
            channel.setLastMessageTimestamp(0L);
            channel.setUnreadMessagesQuantity(0);
        }

        channelRepository.updateChannel(channel);
    }

    /**
     * Does the same for the contact of a private chat, except that no last-sender field is set.
     * Nothing happens if the contact is not found.
     */
    public void updatePrivateLastMessage(String last_message_audio, String last_message_image, String last_message_alert) {
        User contact = this.userRepository.getUser(targetId);
        if (contact != null) {
            Message lastMessage = this.messageRepository.getLastMessage(targetId, contact.getId());

            if (lastMessage != null) {
                if (lastMessage.getMessageType() == MessageType.TEXT) {
                    contact.setLastMessageText(lastMessage.getText());
                } else if (lastMessage.getMessageType() == MessageType.AUDIO) {
                    contact.setLastMessageText(last_message_audio);
                } else if (lastMessage.getMessageType() == MessageType.IMAGE) {
                    contact.setLastMessageText(last_message_image);
                } else if (lastMessage.getMessageType() == MessageType.ALERT) {
                    contact.setLastMessageText(last_message_alert);
                } else if (lastMessage.getMessageType() == MessageType.FILE) {
                    contact.setLastMessageText(lastMessage.getResourceFileName());
                }

                contact.setLastMessageTimestamp(lastMessage.getTimestamp());
            } else {
                contact.setLastMessageText(null);
                contact.setLastMessageTimestamp(0L);
                contact.setUnreadMessagesQuantity(0);
            }

            userRepository.updateUser(contact);
        }
    }

    /**
     * Does nothing without a binder, and unlike text messages it does not check the connection
     * state. The message is inserted as NOT_SENT with the resource file, then the binder uploads
     * it. Its id uses the text scheme, so a text and an image with the same timestamp get the same
     * id.
     */
    public void sendImageMessage(final Context context, final long timestamp, final String resourceFile, final MelretorBackgroundService.MelretorBackgroundBinder binder) {
        if (binder != null) {
            CallType callType = (this.callType == CallType.CHANNEL.toInteger() ? CallType.CHANNEL : CallType.PRIVATE);
            String messageId = timestamp + "-" + settings.getUserId() + "-" + targetId;
            Message message = new Message(messageId, MessageType.IMAGE, settings.getNetworkId(), callType,
                    settings.getUserId(), targetId, targetId, timestamp, timestamp, true,
                    Status.NOT_SENT, null, resourceFile, true, null);

            messageRepository.insertMessage(context, message, true);
            binder.uploadMessageFile(message);
        }
    }

    /**
     * A null argument becomes "%null%" through string concatenation.
     */
    public void setSearchText(String searchText) {
        this.searchText = "%" + searchText + "%";
    }

    /**
     * Runs the query on the caller's thread and also keeps the result in searchResults. Here the
     * test is against PRIVATE, so a callType that is neither value takes the channel branch.
     */
    public List<Message> searchText() {
        if (this.callType == CallType.PRIVATE.toInteger()) {
            searchResults = messageRepository.getSearchedPrivateMessagesByTargetId(settings.getUserId(), targetId, searchText);
        } else {
            searchResults = messageRepository.getSearchedChannelMessagesByTargetId(targetId, searchText);
        }

        return searchResults;
    }

    /**
     * Finds messages by timestamp with the same private or channel split and thread as searchText,
     * storing the result in searchResults.
     */
    public List<Message> searchMessagesByTimestamp(long timestamp) {
        if (this.callType == CallType.PRIVATE.toInteger()) {
            searchResults = messageRepository.getSearchedPrivateMessagesByTimestamp(settings.getUserId(), targetId, timestamp);
        } else {
            searchResults = messageRepository.getSearchedChannelMessagesByTimestamp(targetId, timestamp);
        }

        return searchResults;
    }

    /**
     * Ignored when either the binder or the message is null; the download itself is handed to the
     * binder.
     */
    public void downloadImage(final Message message, final MelretorBackgroundService.MelretorBackgroundBinder binder) {
        if (binder != null && message != null) {
            binder.downloadMessageFile(message, binder);
        }
    }

    /**
     * A null token is ignored and leaves the stored token unchanged.
     */
    public void setToken(String token) {
        if (token != null) settings.setToken(token);
    }

    public void setMessagesToUpdate(List<Message> messagesToUpdate) {
        this.messagesToUpdate = messagesToUpdate;
    }

    public void openReplyMessage(Message message) {

    }

    /**
     * Hands the parameters and binder to the repository, which decides how the status update is
     * sent.
     */
    public void sendMessageUpdateStatus(MessageUpdateStatusParams messageUpdateStatusParams, MelretorBackgroundService.MelretorBackgroundBinder binder) {
        this.messageRepository.sendMessageUpdateStatus(messageUpdateStatusParams, binder);
    }
}
