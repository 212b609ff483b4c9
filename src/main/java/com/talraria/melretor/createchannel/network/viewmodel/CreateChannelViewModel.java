package com.talraria.melretor.createchannel.network.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.talraria.melretor.room.MelretorRoomDatabase;
import com.talraria.melretor.room.entity.User;
import com.talraria.melretor.room.repository.UserRepository;
import com.talraria.melretor.settings.Settings;

import java.util.HashMap;
import java.util.regex.Pattern;

public class CreateChannelViewModel extends ViewModel {

    public final Settings settings;

    public static final String IS_VALID = "Ok";
    public static final String EMPTY_NAME_ERROR = "emptyName";
    public static final String SPECIAL_CHARACTERS_ERROR = "specialCharacters";

    public String channelName;
    public boolean creatingChannel;
    public final HashMap<String, User> selectedUsers;
    public final UserRepository userRepository;
    public LiveData users;

    public CreateChannelViewModel(MelretorRoomDatabase database, Settings settings) {
        selectedUsers = new HashMap<>();
        this.settings = settings;
        userRepository = new UserRepository(database.userDao(), database.channelDao(), database.functionDao());
        users = userRepository.getMyUsersByNetworkIdLiveData(settings.getNetworkId(), settings.getUserId());
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public boolean isCreatingChannel() {
        return creatingChannel;
    }

    public void setCreatingChannel(boolean creatingChannel) {
        this.creatingChannel = creatingChannel;
    }

    public LiveData getUsers() {
        return users;
    }

    public String getUserId() {
        return settings.getUserId();
    }

    public User getUserById(String id) {
        return userRepository.getUser(id);
    }

    public String getChannelName() {
        return channelName;
    }

    public HashMap<String, User> getSelectedUsers() {
        return selectedUsers;
    }

    public String validateChannelName() {

        String channelName = this.channelName.trim();

        String regex = "^[A-Za-z\u00c0-\u00d6\u00d8-\u00f6\u00f8-\u00ff0-9-_, ]++$";
        Pattern pattern = Pattern.compile(regex);
        if (channelName.isEmpty()) {
            return EMPTY_NAME_ERROR;
        } else if (!pattern.matcher(channelName).matches()) {
            return SPECIAL_CHARACTERS_ERROR;
        } else {
            return IS_VALID;
        }
    }

    public void postValue(String text) {
        if (!text.isEmpty())
            users = userRepository.getMyUsersByText(text, settings.getNetworkId(), settings.getUserId());
        else
            users = userRepository.getMyUsersByNetworkIdLiveData(settings.getNetworkId(), settings.getUserId());
    }
}
