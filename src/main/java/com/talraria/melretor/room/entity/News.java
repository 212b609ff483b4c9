package com.talraria.melretor.room.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.talraria.melretor.room.util.NewsType;

@Entity(tableName = "news")
public class News {

    @PrimaryKey
    @NonNull
    public String id;

    @NonNull
    public String title;
    @NonNull
    public String description;
    public long timestamp;
    public boolean viewed;
    @NonNull
    public NewsType type;
    public String userId;

    public News(@NonNull String id, @NonNull String title, @NonNull String description, long timestamp, boolean viewed,
                @NonNull NewsType type, String userId) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.timestamp = timestamp;
        this.viewed = viewed;
        this.type = type;
        this.userId = userId;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getTitle() {
        return title;
    }

    public NewsType getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public boolean getViewed() {
        return viewed;
    }
}
