package com.talraria.melretor.room.repository;

import androidx.lifecycle.LiveData;

import com.talraria.melretor.room.dao.ChannelDAO;
import com.talraria.melretor.room.dao.UserDAO;
import com.talraria.melretor.room.entity.Channel;
import com.talraria.melretor.room.entity.User;
import com.talraria.melretor.room.util.Role;
import com.talraria.melretor.room.util.State;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChannelRepository {

    public final ChannelDAO channelDAO;
    public final UserDAO userDAO;

    public String TAG = getClass().getName();

    public ChannelRepository(ChannelDAO channelDAO, UserDAO userDAO) {
        this.channelDAO = channelDAO;
        this.userDAO = userDAO;
    }

    public void deleteChannel(Channel channel) {
        // Log text is built but not emitted
        new StringBuilder().append("Deletando canal ").append(channel.getId()).append(" no banco!");
        channelDAO.delete(channel);
    }

    public List<String> getAdmins(String channelId) {
        Channel channel = channelDAO.getChannel(channelId);

        if (channel.getAdmins() != null) {
            return channel.getAdmins();
        } else {
            return new ArrayList<>();
        }
    }

    public LiveData getByNetworkId(String networkId) {
        return channelDAO.getChannelsByNetworkIdLiveData(networkId);
    }

    public LiveData getByTextAndNetworkId(String channelName, String networkId) {
        String match = "%" + channelName + "%";
        return channelDAO.getLiveDataChannelsByText(match, networkId);
    }

    public Channel getChannel(String id) {
        return channelDAO.getChannel(id);
    }

    public LiveData getChannelLiveData(String id) {
        return channelDAO.getChannelLiveData(id);
    }

    public List<User> getChannelParticipants(String channelId, String adminId) {

        List<User> users = new ArrayList<>();

        List<String> participants;
        Channel channel = channelDAO.getChannel(channelId);
        if (channel != null) {
            participants = channel.getParticipants();
        } else {
            participants = new ArrayList<>();
        }

        for (String participant : participants) {
            if (participant.equals(adminId)) {
                User admin = userDAO.getUser(adminId);
                if (admin != null) {
                    admin.setState(State.CONNECTED);
                    users.add(admin);
                }
            } else {
                User user = userDAO.getUser(participant);
                if (user != null) {
                    users.add(user);
                } else {
                    user = new User(participant, participant);
                    users.add(user);
                }
            }
        }

        return users;
    }

    public LiveData getChannelParticipantsLiveData(String channelId, String adminId) {

        List<String> participants;
        Channel channel = channelDAO.getChannel(channelId);
        if (channel != null) {
            participants = channel.getParticipants();
        } else {
            participants = new ArrayList<>();
        }

        return userDAO.getChannelParticipants(participants, adminId);
    }

    public HashMap<String, User> getChannelParticipantsMap(String channelId) {

        Channel channel = getChannel(channelId);
        HashMap<String, User> participantMap = new HashMap<>();

        if (channel != null) {
            for (String participantId : channel.getParticipants()) {
                User user = userDAO.getUser(participantId);
                if (user != null) {
                    participantMap.put(participantId, user);
                } else {
                    user = new User(participantId, null, participantId, participantId, Role.USER, State.DISCONNECTED, null, false, null, 0, 0);
                    participantMap.put(participantId, user);
                }
            }
        }

        return participantMap;
    }

    public List<User> getChannelPublishers(String channelId, String adminId) {

        List<User> users = new ArrayList<>();

        List<String> publishers;
        Channel channel = channelDAO.getChannel(channelId);
        if (channel != null) {
            publishers = channel.getPublishers();
        } else {
            publishers = new ArrayList<>();
        }

        for (String publisher : publishers) {
            if (publisher.equals(adminId)) {
                User admin = userDAO.getUser(adminId);
                if (admin != null) {
                    admin.setState(State.CONNECTED);
                    users.add(admin);
                }
            } else {
                User user = userDAO.getUser(publisher);
                if (user != null) {
                    users.add(user);
                } else {
                    user = new User(publisher, publisher);
                    users.add(user);
                }
            }
        }

        return users;
    }

    public LiveData getChannelPublishersLiveData(String channelId, String adminId) {

        List<String> publishers;
        Channel channel = channelDAO.getChannel(channelId);
        if (channel != null) {
            publishers = channel.getPublishers();
        } else {
            publishers = new ArrayList<>();
        }

        return userDAO.getChannelPublishers(publishers, adminId);
    }

    public List<Channel> getChannelsByNetworkId(String networkId) {
        return channelDAO.getChannelsByNetworkId(networkId);
    }

    public List<Channel> getFreeChannels() {
        return channelDAO.getFreeChannels();
    }

    public LiveData getFreeChannelsByText(String channelName) {
        String match = "%" + channelName + "%";
        return channelDAO.getLiveDataFreeChannelsByText(match);
    }

    public LiveData getFreeChannelsLiveData() {
        return channelDAO.getFreeChannelsLiveData();
    }

    public void incrementUnreadMessagesQuantity(String channelId) {
        if (channelDAO != null) {
            channelDAO.incrementUnreadMessages(channelId);
        }
    }

    public void insertChannel(Channel channel) {
        // Log text is built but not emitted
        new StringBuilder().append("Inserindo canal ").append(channel.getId()).append(" no banco!");
        try {
            channelDAO.insert(channel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void insertChannels(List<Channel> channels) {

        // Log text is built but not emitted
        new StringBuilder().append("Inserindo ou atualizando ").append(channels.size()).append(" canais no banco!");

        try {
            channelDAO.insertChannels(channels);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateChannel(Channel channel) {
        // Log text is built but not emitted
        new StringBuilder().append("Atualizando canal ").append(channel.getId()).append(" no banco!");
        channelDAO.update(channel);
    }

    public void updateLastMessageText(String channelId, String lastMessageText) {
        if (channelDAO != null) {
            channelDAO.updateLastMessageText(channelId, lastMessageText);
        }
    }

    public void updateLastMessageTimestamp(String channelId, long lastMessageTimestamp) {
        if (channelDAO != null) {
            channelDAO.updateLastMessageTimestamp(channelId, lastMessageTimestamp);
        }
    }

    public void updateLastUserId(String channelId, String lastUserId) {
        if (channelDAO != null) {
            channelDAO.updateLastUserId(channelId, lastUserId);
        }
    }
}
