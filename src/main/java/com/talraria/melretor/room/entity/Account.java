package com.talraria.melretor.room.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "accounts")
public class Account {

    @PrimaryKey
    @NonNull
    public String id;

    @NonNull
    public String name;
    @NonNull
    public String apiSecret;
    @NonNull
    public String networkName;
    @NonNull
    public String networkId;
    public String profileImage;
    public boolean isNetworkAccount;

    public Account(@NonNull String id, @NonNull String name, @NonNull String apiSecret, @NonNull String networkName,
                   @NonNull String networkId, String profileImage, boolean isNetworkAccount) {
        this.id = id;
        this.name = name;
        this.apiSecret = apiSecret;
        this.networkName = networkName;
        this.networkId = networkId;
        this.profileImage = profileImage;
        this.isNetworkAccount = isNetworkAccount;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getApiSecret() {
        return apiSecret;
    }

    public String getNetworkName() {
        return networkName;
    }

    public String getNetworkId() {
        return networkId;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public boolean isNetworkAccount() {
        return isNetworkAccount;
    }

    public void setApiSecret(String apiSecret) {
        this.apiSecret = apiSecret;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNetworkId(String networkId) {
        this.networkId = networkId;
    }

    public void setNetworkName(String networkName) {
        this.networkName = networkName;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }
}
