/*
 * Fronts MessageDAO and the message task classes. Plain queries and status changes call the DAO
 * directly behind a null check, returning null, -1 or false or doing nothing when it is missing.
 * Inserts, sends, message updates and remote requests each build a fresh task object per call.
 * resendMessages combines the unsent-message query with a file upload through the service binder
 * and a send. The two recipient methods do a read-modify-write of a list the DAO keeps as one
 * string, converting it with Converter.
 */
package com.talraria.melretor.room.repository;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.talraria.melretor.room.dao.MessageDAO;
import com.talraria.melretor.room.entity.Message;
import com.talraria.melretor.room.util.Converter;
import com.talraria.melretor.service.MelretorBackgroundService;
import com.talraria.melretor.service.tasks.SendMessageTask;
import com.talraria.melretor.service.tasks.message.InsertMessageTask;
import com.talraria.melretor.service.tasks.message.RequestMessagesTask;
import com.talraria.melretor.service.tasks.message.SendMessageUpdateStatusTask;
import com.talraria.melretor.service.tasks.message.UpdateMessageTask;
import com.talraria.melretor.service.tasks.message.UpdateMessagesViewedTask;
import com.talraria.melretor.settings.Settings;
import com.talraria.melretor.util.MessageUpdateStatusParams;

import java.util.List;

public class MessageRepository {

    public final MessageDAO messageDAO;

    public MessageRepository(MessageDAO messageDAO) {
        this.messageDAO = messageDAO;
    }

    /**
     * -1 marks a missing DAO; otherwise the DAO's int result is returned unchanged.
     */
    public int deleteAllAudioMessages(String networkId) {
        if (messageDAO != null) {
            return messageDAO.deleteAudioMessages(networkId);
        } else {
            return -1;
        }
    }

    public int deleteChannelMessagesByTargetId(String targetId) {
        if (messageDAO != null) {
            return messageDAO.deleteChannelMessagesByTargetId(targetId);
        } else {
            return -1;
        }
    }

    /**
     * Returns true as soon as the DAO call finishes without throwing, even if no row matched;
     * false only means there was no DAO.
     */
    public boolean deleteMessage(Message message) {
        if (messageDAO != null) {
            messageDAO.delete(message);
            return true;
        } else {
            return false;
        }
    }

    /**
     * A private conversation is addressed by its origin and destination ids together, not by a
     * single target id.
     */
    public int deletePrivateMessagesByTargetId(String originId, String destinationId) {
        if (messageDAO != null) {
            return messageDAO.deletePrivateMessagesByTargetId(originId, destinationId);
        } else {
            return -1;
        }
    }

    public List<Message> getAllChannelMessagesByTargetId(String channelId) {
        if (messageDAO != null) {
            return messageDAO.getAllChannelMessagesByTargetId(channelId);
        } else {
            return null;
        }
    }

    public List<Message> getAllPrivateMessagesByTargetId(String originId, String destinationId) {
        if (messageDAO != null) {
            return messageDAO.getAllPrivateMessagesByTargetId(originId, destinationId);
        } else {
            return null;
        }
    }

    /**
     * The LiveData form reloads when the table changes, and limit caps how many rows the query
     * returns.
     */
    public LiveData getChannelMessagesByTargetId(String channelId, int limit) {
        if (messageDAO != null) {
            return messageDAO.getChannelMessagesByTargetId(channelId, limit);
        } else {
            return null;
        }
    }

    public LiveData getFreeAudioMessages(int limit) {
        if (messageDAO != null) {
            return messageDAO.getFreeAudioMessages(limit);
        } else {
            return null;
        }
    }

    public Message getLastMessage(String networkId, String origin) {
        if (messageDAO != null) {
            return messageDAO.getLastMessage(networkId, origin);
        } else {
            return null;
        }
    }

    public Message getMessage(String messageId) {
        if (messageDAO != null) {
            return messageDAO.getMessage(messageId);
        } else {
            return null;
        }
    }

    public LiveData getMessageLiveData(String messageId) {
        if (messageDAO != null) {
            return messageDAO.getMessageLiveData(messageId);
        } else {
            return null;
        }
    }

    public LiveData getNetworkAudioMessages(String networkId, int limit) {
        if (messageDAO != null) {
            return messageDAO.getNetworkAudioMessages(networkId, limit);
        } else {
            return null;
        }
    }

    public List<Message> getNotDownloadedAudioMessages() {
        if (messageDAO != null) {
            return messageDAO.getNotDownloadedAudioMessages();
        } else {
            return null;
        }
    }

    /**
     * resendMessages uses this list as its work queue.
     */
    public List<Message> getNotSentMessages() {
        if (messageDAO != null) {
            return messageDAO.getNotSentMessages();
        } else {
            return null;
        }
    }

    public List<Message> getNotViewedAudioMessages(int limit) {
        if (messageDAO != null) {
            return messageDAO.getNotViewedAudioMessages(limit);
        } else {
            return null;
        }
    }

    public LiveData getPrivateMessagesByTargetId(String originId, String destinationId, int limit) {
        if (messageDAO != null) {
            return messageDAO.getPrivateMessagesByTargetId(originId, destinationId, limit);
        } else {
            return null;
        }
    }

    public List<Message> getSearchedChannelMessagesByTargetId(String targetId, String searchText) {
        if (messageDAO != null) {
            return messageDAO.getSearchedChannelMessagesByTargetId(targetId, searchText);
        } else {
            return null;
        }
    }

    public List<Message> getSearchedChannelMessagesByTimestamp(String targetId, long timestamp) {
        if (messageDAO != null) {
            return messageDAO.getSearchedChannelMessagesByTimestamp(targetId, timestamp);
        } else {
            return null;
        }
    }

    public List<Message> getSearchedPrivateMessagesByTargetId(String originId, String destinationId, String searchText) {
        if (messageDAO != null) {
            return messageDAO.getSearchedPrivateMessagesByTargetId(originId, destinationId, searchText);
        } else {
            return null;
        }
    }

    public List<Message> getSearchedPrivateMessagesByTimestamp(String originId, String destinationId, long timestamp) {
        if (messageDAO != null) {
            return messageDAO.getSearchedPrivateMessagesByTimestamp(originId, destinationId, timestamp);
        } else {
            return null;
        }
    }

    /**
     * Grava a mensagem por meio de InsertMessageTask.
     *
     * @param context
     * @param message
     * @param isCallCenter não é usado aqui.
     */
    public void insertMessage(Context context, Message message, boolean isCallCenter) {
        // The task receives the Context and performs the write, so this method runs no DAO call
        // itself.
        new InsertMessageTask(context).insertMessage(message);
    }

    /**
     * Results come back through the listener, not as a return value; the DAO is not touched here.
     */
    public void requestNotReceivedMessages(String urlBase, String networkId, String requesterId, RequestMessagesTask.RequestMessagesTaskListener listener) {
        new RequestMessagesTask(urlBase, networkId, requesterId, listener).requestMessages();
    }

    /**
     * Resends only messages whose originId equals myBipId. Any type other than TEXT or ALERT first
     * has its file uploaded through the binder, then the message is sent. For example, an unsent
     * TEXT from me is sent only, an unsent message of another type is uploaded and then sent, and
     * one from another sender is skipped. A null myBipId resends nothing.
     */
    public void resendMessages(String myBipId, String urlBase, Settings settings, MelretorBackgroundService.MelretorBackgroundBinder binder) {

        List<Message> messages = getNotSentMessages();

        if (messages != null) {
            for (Message message : messages) {
                // The originId is the receiver of equals, so a message with a null originId throws
                // NullPointerException and stops the loop.
                if (message.getOriginId().equals(myBipId)) {

                    // Compares the type's string form, so it matches enum names exactly.
                    if (!message.getMessageType().toString().equals("TEXT") &&
                            !message.getMessageType().toString().equals("ALERT")) {
                        // The upload call comes before sendMessage, so for file messages the
                        // upload is started first.
                        binder.uploadMessageFile(message);
                    }

                    sendMessage(message, urlBase, settings);
                }
            }
        }
    }

    public void sendMessage(Message message, String urlBase, Settings settings) {
        // The DAO is handed to the task even if it is null.
        new SendMessageTask(settings, urlBase, messageDAO).sendMessage(message);
    }

    public void sendMessageUpdateStatus(MessageUpdateStatusParams messageUpdateStatusParams, MelretorBackgroundService.MelretorBackgroundBinder binder) {

        // Status updates go out through the service binder, not through the DAO.
        new SendMessageUpdateStatusTask(binder).sendMessageUpdateStatus(messageUpdateStatusParams);
    }

    public void updateMessage(Message message) {
        new UpdateMessageTask(messageDAO).updateMessage(message);
    }

    public void updateMessagesStatusViewed(List<Message> messages, Settings settings) {
        // Each call builds a task that gets both the settings and the DAO.
        new UpdateMessagesViewedTask(settings, messageDAO).updateMessagesViewed(messages);
    }

    /**
     * Reads the stored recipients string for the message, converts it to a list, appends
     * recipientId and writes the list back. With stored [a], adding b gives [a, b], and adding b
     * again gives [a, b, b], since duplicates are not filtered. When the stored string or its
     * converted list is null, nothing is written.
     */
    public void updateRecipientsReceived(String recipientId, String messageId) {
        if (messageDAO != null) {
            String recipientsReceivedAsString = messageDAO.getRecipientsReceivedById(messageId);

            if (recipientsReceivedAsString != null) {
                List<String> recipientsReceived = Converter.fromStringToList(recipientsReceivedAsString);
                if (recipientsReceived != null) {
                    recipientsReceived.add(recipientId);
                    messageDAO.updateRecipientsReceived(messageId, recipientsReceived);
                }
            }
        }
    }

    /**
     * Same read, append and write cycle as updateRecipientsReceived, applied to the viewed list;
     * it does nothing when the stored value is null.
     */
    public void updateRecipientsViewed(String recipientId, String messageId) {
        if (messageDAO != null) {
            String recipientsViewedAsString = messageDAO.getRecipientsViewedById(messageId);

            if (recipientsViewedAsString != null) {
                List<String> recipientsViewed = Converter.fromStringToList(recipientsViewedAsString);
                if (recipientsViewed != null) {
                    recipientsViewed.add(recipientId);
                    messageDAO.updateRecipientsViewed(messageId, recipientsViewed);
                }
            }
        }
    }

    /**
     * Sets a single flag by message id; with no DAO the call does nothing.
     */
    public void updateResourceDownloadedToTrue(String messageId) {
        if (messageDAO != null) {
            messageDAO.updateResourceDownloadedToTrue(messageId);
        }
    }

    /**
     * This and the next two methods each set one status by message id and do nothing when the DAO
     * is missing.
     */
    public void updateStatusToReceived(String messageId) {
        if (messageDAO != null) {
            messageDAO.updateStatusToReceived(messageId);
        }
    }

    public void updateStatusToSent(String messageId) {
        if (messageDAO != null) {
            messageDAO.updateStatusToSent(messageId);
        }
    }

    public void updateStatusToViewed(String messageId) {
        if (messageDAO != null) {
            messageDAO.updateStatusToViewed(messageId);
        }
    }

}
