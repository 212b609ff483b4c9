package com.talraria.melretor.room.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.talraria.melretor.room.util.CallType;
import com.talraria.melretor.room.util.Converter;
import com.talraria.melretor.room.util.MessageType;
import com.talraria.melretor.room.util.Status;

import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

@Entity(tableName = "messages")
@TypeConverters(Converter.class)
public class Message {

    @PrimaryKey
    @NonNull
    public String id;

    public String networkId;
    @NonNull
    public MessageType messageType;
    public CallType callType;
    @NonNull
    public String originId;
    @NonNull
    public String destinationId;
    @NonNull
    public String targetId;
    public long timestamp;
    public long receivedTimestamp;
    public boolean self;
    public Status status;
    public String text;
    public String resourceFile;
    public boolean resourceDownloaded;
    public List<String> recipientsReceived = new ArrayList<>();
    public List<String> recipientsViewed = new ArrayList<>();
    public String quoteMessageId;

    @Ignore
    public String dateTitle;
    @Ignore
    public boolean mSearched;

    public Message(@NonNull String id, @NonNull MessageType messageType, String networkId, CallType callType,
                   @NonNull String originId, @NonNull String destinationId, @NonNull String targetId, long timestamp,
                   long receivedTimestamp, boolean self, Status status, String text, String resourceFile,
                   boolean resourceDownloaded, String quoteMessageId) {
        this.id = id;
        this.messageType = messageType;
        this.networkId = networkId;
        this.callType = callType;
        this.originId = originId;
        this.destinationId = destinationId;
        this.targetId = targetId;
        this.timestamp = timestamp;
        this.receivedTimestamp = receivedTimestamp;
        this.self = self;
        this.status = status;
        this.text = text;
        this.resourceFile = resourceFile;
        this.resourceDownloaded = resourceDownloaded;
        this.quoteMessageId = quoteMessageId;
    }

    public CallType getCallType() {
        return callType;
    }

    public String getDateTitle() {
        return dateTitle;
    }

    public String getDestinationId() {
        return destinationId;
    }

    public String getDisplayTimestamp() {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        sdf.setTimeZone(TimeZone.getDefault());
        return sdf.format(new Date(timestamp));
    }

    public String getId() {
        return id;
    }

    public MessageType getMessageType() {
        return messageType;
    }

    public String getNetworkId() {
        return networkId;
    }

    public String getOriginId() {
        return originId;
    }

    public String getQuoteMessageId() {
        return quoteMessageId;
    }

    public long getReceivedTimestamp() {
        return receivedTimestamp;
    }

    public List<String> getRecipientsReceived() {
        return recipientsReceived;
    }

    public List<String> getRecipientsViewed() {
        return recipientsViewed;
    }

    public String getResourceFile() {
        return resourceFile;
    }

    // The file is stored as "<message id>-<URL-encoded original name>".
    public String getResourceFileName() {
        String name = resourceFile.startsWith(id + "-") ? resourceFile.substring(id.length() + 1) : resourceFile;
        try {
            return URLDecoder.decode(name, "utf-8");
        } catch (Exception e) {
            return name;
        }
    }

    public Status getStatus() {
        return status;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getText() {
        return text;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean isSelf() {
        return self;
    }

    public boolean ismSearched() {
        return mSearched;
    }

    public void setDateTitle(String dateTitle) {
        this.dateTitle = dateTitle;
    }

    public void setRecipientsReceived(List<String> recipientsReceived) {
        this.recipientsReceived = recipientsReceived;
    }

    public void setRecipientsViewed(List<String> recipientsViewed) {
        this.recipientsViewed = recipientsViewed;
    }

    public void setResourceDownloaded(boolean resourceDownloaded) {
        this.resourceDownloaded = resourceDownloaded;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public void setmSearched(boolean mSearched) {
        this.mSearched = mSearched;
    }
}
