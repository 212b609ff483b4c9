package com.talraria.melretor.room.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.talraria.melretor.room.util.Converter;

import java.util.List;

@Entity(tableName = "channels")
@TypeConverters(Converter.class)
public class Channel {

    @PrimaryKey
    @NonNull
    public String id;

    public String networkId;
    @NonNull
    public String name;
    public int type;
    public List<String> participants;
    public List<String> admins;
    public String lastUserId;
    public String lastMessageText;
    public long lastMessageTimestamp;
    @ColumnInfo(name = "unreadMessageQuantity")
    public int unreadMessagesQuantity;
    public String profileImage;
    public List<String> participantsPermission;
    public List<String> publishers;
    public boolean blockExit;

    public Channel(@NonNull String id, String networkId, @NonNull String name, int type, List<String> participants,
                   List<String> admins, String lastUserId, String lastMessageText, long lastMessageTimestamp,
                   int unreadMessagesQuantity, List<String> participantsPermission, List<String> publishers,
                   boolean blockExit) {
        this.id = id;
        this.networkId = networkId;
        this.name = name;
        this.type = type;
        this.participants = participants;
        this.admins = admins;
        this.lastUserId = lastUserId;
        this.lastMessageText = lastMessageText;
        this.lastMessageTimestamp = lastMessageTimestamp;
        this.unreadMessagesQuantity = unreadMessagesQuantity;
        this.participantsPermission = participantsPermission;
        this.publishers = publishers;
        this.blockExit = blockExit;
    }

    public void addParticipants(List<String> participantIds) {
        participants.addAll(participantIds);
    }

    public void addParticipantsPermission(List<String> userIds) {
        participantsPermission.addAll(userIds);
    }

    public void addPublishers(List<String> userIds) {
        publishers.addAll(userIds);
    }

    public List<String> getAdmins() {
        return admins;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<String> getParticipants() {
        return participants;
    }

    public List<String> getParticipantsPermission() {
        return participantsPermission;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public List<String> getPublishers() {
        return publishers;
    }

    public int getType() {
        return type;
    }

    public int getUnreadMessagesQuantity() {
        return unreadMessagesQuantity;
    }

    public void incrementUnreadMessagesQuantity() {
        this.unreadMessagesQuantity = this.unreadMessagesQuantity + 1;
    }

    public void removeParticipant(String participantId) {
        participants.remove(participantId);
    }

    public void removeParticipantPermission(String userId) {
        participantsPermission.remove(userId);
    }

    public void removePublisher(String userId) {
        publishers.remove(userId);
    }

    public void setAdmins(List<String> admins) {
        this.admins = admins;
    }

    public void setBlockExit(boolean blockExit) {
        this.blockExit = blockExit;
    }

    public void setLastMessageText(String lastMessageText) {
        this.lastMessageText = lastMessageText;
    }

    public void setLastMessageTimestamp(long lastMessageTimestamp) {
        this.lastMessageTimestamp = lastMessageTimestamp;
    }

    public void setLastUserId(String lastUserId) {
        this.lastUserId = lastUserId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParticipants(List<String> participants) {
        this.participants = participants;
    }

    public void setParticipantsPermission(List<String> participantsPermission) {
        this.participantsPermission = participantsPermission;
    }

    public void setPublishers(List<String> publishers) {
        this.publishers = publishers;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUnreadMessagesQuantity(int unreadMessagesQuantity) {
        this.unreadMessagesQuantity = unreadMessagesQuantity;
    }
}
