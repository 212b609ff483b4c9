package com.talraria.melretor.home.fragments.user.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.talraria.melretor.room.MelretorRoomDatabase;
import com.talraria.melretor.room.entity.Message;
import com.talraria.melretor.room.entity.User;
import com.talraria.melretor.room.repository.MessageRepository;
import com.talraria.melretor.room.repository.UserRepository;
import com.talraria.melretor.settings.Settings;

import java.util.List;

/**
 * Holds the user list for the current network and user, and narrows it according to the channel
 * and control settings.
 */
public class UserViewModel extends ViewModel {

    public final Settings settings;
    public final UserRepository userRepository;
    public final MessageRepository messageRepository;
    /**
     * postValue replaces this reference instead of posting into it, so an observer must subscribe
     * again to what getUsers returns to see the new query.
     */
    public LiveData<List<User>> usersLiveData;

    public UserViewModel(MelretorRoomDatabase melretorRoomDatabase, Settings settings) {
        this.userRepository = new UserRepository(
                melretorRoomDatabase.userDao(), melretorRoomDatabase.channelDao(), melretorRoomDatabase.functionDao());
        this.settings = settings;
        this.messageRepository = new MessageRepository(melretorRoomDatabase.messageDao());

        // Initialize LiveData
        this.usersLiveData = userRepository.getMyUsersByNetworkIdLiveData(settings.getNetworkId(), settings.getUserId());
    }

    /**
     * Filters the user list based on the control and channel settings.
     * @return Filtered list of users.
     */
    public List<User> filterUsersList() {
        // Reads the current LiveData snapshot, which stays null until the query has delivered its
        // first result. The unfiltered branch returns that null unchanged.
        List<User> result;
        boolean channelParticipantsOnly = settings.isChannelParticipantsOnly();
        boolean controlCommunication = settings.isControlCommunication();

        if (channelParticipantsOnly) {
            // If channel participants only, check for control communication
            if (controlCommunication) {
                // Filter by permitted users first, then by participants in channels
                List<User> permittedUsers = userRepository.getPermittedUsers(usersLiveData.getValue(), settings.getUserFunctions());
                // The permission filter runs first, so the channel lookup only ever sees users
                // already permitted by the user's functions.
                result = userRepository.getUsersInMyChannels(permittedUsers, settings.getNetworkId(), settings.getUserId());
            } else {
                // Filter by participants in channels only
                result = userRepository.getUsersInMyChannels(usersLiveData.getValue(), settings.getNetworkId(), settings.getUserId());
            }
        } else if (controlCommunication) {
            // Filter by permitted users only
            result = userRepository.getPermittedUsers(usersLiveData.getValue(), settings.getUserFunctions());
        } else {
            // If no filters are needed, use the complete list
            result = usersLiveData.getValue();
        }

        return result;
    }


    public Message getLastMessage(User user) {
        // A null user returns null without querying the repository.
        if (user != null) {
            return messageRepository.getLastMessage(user.getId(), settings.getUserId());
        } else
            return null;
    }


    public LiveData<List<User>> getUsers(){
        return usersLiveData;
    }


    /**
     * Method to check if the logged account is a network account.
     * In addition, check if the account allows you to make direct calls to other accounts.
     * @return True if the value is network and allow PrivateCall
     */
    public boolean isNetworkAccountAndAllowPrivateCall() {
        return settings.isNetworkAccount() && settings.getAllowPrivateCall();
    }

    public void postValue(String value) {
        // value must not be null. Empty text goes back to the full list for the network instead of
        // a text search.
        if (!value.isEmpty())
            usersLiveData = userRepository.getMyUsersByText(value, settings.getNetworkId(), settings.getUserId());
        else
            usersLiveData = userRepository.getMyUsersByNetworkIdLiveData(settings.getNetworkId(), settings.getUserId());
    }
}
