package com.talraria.melretor.room.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.talraria.melretor.room.entity.Channel;

import java.util.List;

@Dao
public interface ChannelDAO {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Channel channel);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertChannels(List<Channel> channels);

    @Update
    void update(Channel channel);

    @Delete
    void delete(Channel channel);

    @Query("SELECT * FROM channels WHERE id = :id")
    Channel getChannel(String id);

    @Query("SELECT * FROM channels WHERE id = :id")
    LiveData<Channel> getChannelLiveData(String id);

    @Query("SELECT * FROM channels WHERE networkId = :networkId ORDER BY name")
    List<Channel> getChannelsByNetworkId(String networkId);

    @Query("SELECT * FROM channels WHERE networkId = :networkId ORDER BY name")
    LiveData<List<Channel>> getChannelsByNetworkIdLiveData(String networkId);

    @Query("SELECT * FROM channels WHERE networkId = :networkId AND name LIKE :text ORDER BY name")
    LiveData<List<Channel>> getLiveDataChannelsByText(String text, String networkId);

    @Query("SELECT * FROM channels WHERE networkId IS NULL ORDER BY name")
    List<Channel> getFreeChannels();

    @Query("SELECT * FROM channels WHERE networkId IS NULL ORDER BY name")
    LiveData<List<Channel>> getFreeChannelsLiveData();

    @Query("SELECT * FROM channels WHERE networkId IS NULL AND name LIKE :text ORDER BY name")
    LiveData<List<Channel>> getLiveDataFreeChannelsByText(String text);

    @Query("UPDATE channels SET unreadMessageQuantity = unreadMessageQuantity + 1 WHERE id = :channelId")
    void incrementUnreadMessages(String channelId);

    @Query("UPDATE channels SET lastMessageText = :lastMessageText WHERE id = :channelId")
    void updateLastMessageText(String channelId, String lastMessageText);

    @Query("UPDATE channels SET lastMessageTimestamp = :lastMessageTimestamp WHERE id = :channelId")
    void updateLastMessageTimestamp(String channelId, long lastMessageTimestamp);

    @Query("UPDATE channels SET lastUserId = :lastUserId WHERE id = :channelId")
    void updateLastUserId(String channelId, String lastUserId);
}
