package com.talraria.melretor.room.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.TypeConverters;
import androidx.room.Update;

import com.talraria.melretor.room.entity.User;
import com.talraria.melretor.room.util.Converter;
import com.talraria.melretor.room.util.State;

import java.util.List;

@Dao
@TypeConverters(Converter.class)
public interface UserDAO {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(User user);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertUsers(List<User> users);

    @Update
    void update(User user);

    @Delete
    void delete(User user);

    @Query("SELECT * FROM users WHERE id = :id")
    User getUser(String id);

    @Query("SELECT * FROM users WHERE id = :id")
    LiveData<User> getUserLiveData(String id);

    @Query("SELECT * FROM users WHERE networkId = :networkId ORDER BY name")
    List<User> getUsersByNetworkId(String networkId);

    @Query("SELECT * FROM users WHERE networkId = :networkId ORDER BY name")
    LiveData<List<User>> getUsersByNetworkIdLiveData(String networkId);

    @Query("SELECT * FROM users WHERE networkId = :networkId AND id != :userId ORDER BY name")
    LiveData<List<User>> getMyUsersByNetworkIdLiveData(String networkId, String userId);

    @Query("SELECT * FROM users WHERE networkId = :networkId AND name LIKE :text ORDER BY name")
    LiveData<List<User>> getUsersByText(String text, String networkId);

    @Query("SELECT * FROM users WHERE networkId = :networkId AND id != :userId AND name LIKE :text ORDER BY name")
    LiveData<List<User>> getMyUsersByText(String text, String networkId, String userId);

    @Query("SELECT * FROM users WHERE id IN (:participants) AND name LIKE :text ORDER BY name")
    LiveData<List<User>> getChannelParticipants(List<String> participants, String text);

    @Query("SELECT * FROM users WHERE id IN (:publishers) AND name LIKE :text ORDER BY name")
    LiveData<List<User>> getChannelPublishers(List<String> publishers, String text);

    @Query("SELECT * FROM users WHERE networkId IS NULL ORDER BY name")
    List<User> getContacts();

    @Query("SELECT * FROM users WHERE networkId IS NULL ORDER BY name")
    LiveData<List<User>> getContactsLiveData();

    @Query("SELECT * FROM users WHERE networkId IS NULL AND id IS NOT :userId ORDER BY name")
    LiveData<List<User>> getMyContactsLiveData(String userId);

    @Query("SELECT * FROM users WHERE networkId IS NULL AND id IS NOT :userId AND name LIKE :text ORDER BY name")
    LiveData<List<User>> getMyContactsByText(String text, String userId);

    @Query("SELECT id FROM users WHERE networkId IS NULL AND id IS NOT :userId")
    List<String> getMyContactsUids(String userId);

    @Query("UPDATE users SET name = :name WHERE id = :userId")
    void updateName(String userId, String name);

    @Query("UPDATE users SET profileImage = :profileImage WHERE id = :userId")
    void updateProfileImage(String userId, String profileImage);

    @Query("UPDATE users SET state = :state WHERE id = :userId")
    void updateState(String userId, State state);

    @Query("UPDATE users SET alreadyRegistered = :alreadyRegistered WHERE id = :userId")
    void updateAlreadyRegistered(String userId, boolean alreadyRegistered);

    @Query("UPDATE users SET lastMessageText = :lastMessageText WHERE id = :userId")
    void updateLastMessageText(String userId, String lastMessageText);

    @Query("UPDATE users SET lastMessageTimestamp = :lastMessageTimestamp WHERE id = :userId")
    void updateLastMessageTimestamp(String userId, long lastMessageTimestamp);

    @Query("UPDATE users SET unreadMessageQuantity = unreadMessageQuantity + 1 WHERE id = :userId")
    void incrementUnreadMessages(String userId);
}
