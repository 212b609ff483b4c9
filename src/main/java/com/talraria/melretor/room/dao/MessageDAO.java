package com.talraria.melretor.room.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.TypeConverters;
import androidx.room.Update;

import com.talraria.melretor.room.entity.Message;
import com.talraria.melretor.room.util.Converter;

import java.util.List;

@Dao
@TypeConverters(Converter.class)
public interface MessageDAO {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Message message);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertMessages(List<Message> messages);

    @Update
    void update(Message message);

    @Delete
    void delete(Message message);

    @Query("SELECT * FROM messages WHERE id = :messageId")
    Message getMessage(String messageId);

    @Query("SELECT * FROM messages WHERE id = :messageId")
    LiveData<Message> getMessageLiveData(String messageId);

    @Query("SELECT * FROM (SELECT * FROM messages WHERE targetId = :channelId ORDER BY timestamp DESC LIMIT :limit) ORDER BY timestamp")
    LiveData<List<Message>> getChannelMessagesByTargetId(String channelId, int limit);

    @Query("SELECT * FROM (SELECT * FROM messages WHERE (originId = :originId AND destinationId = :destinationId) OR (originId = :destinationId AND destinationId = :originId) ORDER BY timestamp DESC LIMIT :limit) ORDER BY timestamp")
    LiveData<List<Message>> getPrivateMessagesByTargetId(String originId, String destinationId, int limit);

    @Query("SELECT * FROM messages WHERE targetId = :channelId ORDER BY timestamp")
    List<Message> getAllChannelMessagesByTargetId(String channelId);

    @Query("SELECT * FROM messages WHERE (originId = :originId AND destinationId = :destinationId) OR (originId = :destinationId AND destinationId = :originId) ORDER BY timestamp")
    List<Message> getAllPrivateMessagesByTargetId(String originId, String destinationId);

    @Query("SELECT * FROM messages WHERE targetId = :targetId AND text LIKE :searchText ORDER BY timestamp DESC")
    List<Message> getSearchedChannelMessagesByTargetId(String targetId, String searchText);

    @Query("SELECT * FROM messages WHERE ((originId = :originId AND destinationId = :destinationId) OR (originId = :destinationId AND destinationId = :originId)) AND text LIKE :searchText ORDER BY timestamp DESC")
    List<Message> getSearchedPrivateMessagesByTargetId(String originId, String destinationId, String searchText);

    @Query("SELECT * FROM messages WHERE targetId = :targetId AND timestamp >= :timestamp ORDER BY timestamp")
    List<Message> getSearchedChannelMessagesByTimestamp(String targetId, long timestamp);

    @Query("SELECT * FROM messages WHERE ((originId = :originId AND destinationId = :destinationId) OR (originId = :destinationId AND destinationId = :originId)) AND timestamp >= :timestamp ORDER BY timestamp")
    List<Message> getSearchedPrivateMessagesByTimestamp(String originId, String destinationId, long timestamp);

    @Query("SELECT * FROM messages WHERE targetId = :targetId AND (originId = :origin OR destinationId = :origin OR targetId = :origin) ORDER BY timestamp DESC LIMIT 1")
    Message getLastMessage(String targetId, String origin);

    @Query("SELECT * FROM messages WHERE messageType = 'AUDIO' AND networkId = :networkId ORDER BY timestamp DESC LIMIT :limit")
    LiveData<List<Message>> getNetworkAudioMessages(String networkId, int limit);

    @Query("SELECT * FROM messages WHERE messageType = 'AUDIO' AND networkId IS NULL ORDER BY timestamp DESC LIMIT :limit")
    LiveData<List<Message>> getFreeAudioMessages(int limit);

    @Query("SELECT * FROM messages WHERE messageType = 'AUDIO' AND resourceDownloaded = 0 ORDER BY timestamp")
    List<Message> getNotDownloadedAudioMessages();

    @Query("SELECT * FROM messages WHERE messageType = 'AUDIO' AND self = 0 AND status = 'RECEIVED' ORDER BY timestamp LIMIT :limit")
    List<Message> getNotViewedAudioMessages(int limit);

    @Query("SELECT * FROM messages WHERE status = 'NOT_SENT' ORDER BY timestamp")
    List<Message> getNotSentMessages();

    @Query("DELETE FROM messages WHERE messageType = 'AUDIO' AND networkId IS :networkId")
    int deleteAudioMessages(String networkId);

    @Query("DELETE FROM messages WHERE targetId = :targetId")
    int deleteChannelMessagesByTargetId(String targetId);

    @Query("DELETE FROM messages WHERE (originId = :originId AND destinationId = :destinationId) OR (originId = :destinationId AND destinationId = :originId)")
    int deletePrivateMessagesByTargetId(String originId, String destinationId);

    @Query("SELECT recipientsReceived FROM messages WHERE id = :messageId")
    String getRecipientsReceivedById(String messageId);

    @Query("SELECT recipientsViewed FROM messages WHERE id = :messageId")
    String getRecipientsViewedById(String messageId);

    @Query("UPDATE messages SET recipientsReceived = :recipientsReceived WHERE id = :messageId")
    void updateRecipientsReceived(String messageId, List<String> recipientsReceived);

    @Query("UPDATE messages SET recipientsViewed = :recipientsViewed WHERE id = :messageId")
    void updateRecipientsViewed(String messageId, List<String> recipientsViewed);

    @Query("UPDATE messages SET resourceDownloaded = 1 WHERE id = :messageId")
    void updateResourceDownloadedToTrue(String messageId);

    @Query("UPDATE messages SET status = 'SENT' WHERE id = :messageId AND status = 'NOT_SENT'")
    void updateStatusToSent(String messageId);

    @Query("UPDATE messages SET status = 'RECEIVED' WHERE id = :messageId AND status != 'VIEWED'")
    void updateStatusToReceived(String messageId);

    @Query("UPDATE messages SET status = 'VIEWED' WHERE id = :messageId")
    void updateStatusToViewed(String messageId);
}
