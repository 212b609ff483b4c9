/*
 * Keeps the app's stored users and answers user queries, with some filters that depend on stored
 * channels and functions. Inserts, updates and deletes go through user task classes built fresh
 * for each call around userDAO. Reads and the single-field counters and flags call the DAOs
 * directly, and the userDAO ones return null or do nothing when userDAO is null. The filtering
 * methods narrow a list the caller has already fetched, by shared non-EVERYONE channels or by the
 * block lists of given function ids.
 */
package com.talraria.melretor.room.repository;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.talraria.melretor.location.model.UserLocation;
import com.talraria.melretor.room.MelretorRoomDatabase;
import com.talraria.melretor.room.dao.ChannelDAO;
import com.talraria.melretor.room.dao.FunctionDAO;
import com.talraria.melretor.room.dao.UserDAO;
import com.talraria.melretor.room.entity.Channel;
import com.talraria.melretor.room.entity.Function;
import com.talraria.melretor.room.entity.User;
import com.talraria.melretor.room.util.ChannelType;
import com.talraria.melretor.service.tasks.user.DeleteUserTask;
import com.talraria.melretor.service.tasks.user.InsertUserTask;
import com.talraria.melretor.service.tasks.user.InsertUsersTask;
import com.talraria.melretor.service.tasks.user.UpdateUserAttributeTask;
import com.talraria.melretor.service.tasks.user.UpdateUserTask;
import com.talraria.melretor.settings.Settings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class UserRepository {

    public final UserDAO userDAO;
    public final ChannelDAO channelDAO;
    public final FunctionDAO functionDAO;

    public UserRepository(UserDAO userDAO, ChannelDAO channelDAO, FunctionDAO functionDAO) {
        this.userDAO = userDAO;
        this.channelDAO = channelDAO;
        this.functionDAO = functionDAO;
    }

    public void insertUsers(List<User> users) {
        new InsertUsersTask(userDAO).insertUsers(users);
    }

    public void insertUser(User user, Settings settings) {
        new InsertUserTask(settings, userDAO).insertUser(user);
    }

    public void updateUser(User user) {
        new UpdateUserTask(userDAO).updateUser(user);
    }

    /**
     * These three updaters differ only in the attribute key string they hand to
     * UpdateUserAttributeTask with the new value.
     */
    public void updateName(String userId, String name) {
        new UpdateUserAttributeTask(userDAO).updateUserAttribute(userId, "name", name);
    }

    public void updateUserProfileImage(String userId, String profileImage) {
        new UpdateUserAttributeTask(userDAO).updateUserAttribute(userId, "profileImage", profileImage);
    }

    public void updateUserState(String userId, String state) {
        new UpdateUserAttributeTask(userDAO).updateUserAttribute(userId, "state", state);
    }

    /**
     * Unlike the task-based writes above, these counters and flags go straight to userDAO and are
     * skipped when it is null.
     */
    public void updateLastMessageText(String userId, String lastMessageText) {
        if (userDAO != null) {
            userDAO.updateLastMessageText(userId, lastMessageText);
        }
    }

    public void updateLastMessageTimestamp(String userId, long lastMessageTimestamp) {
        if (userDAO != null) {
            userDAO.updateLastMessageTimestamp(userId, lastMessageTimestamp);
        }
    }

    public void updateAlreadyRegistered(String userId, boolean alreadyRegistered) {
        if (userDAO != null) {
            userDAO.updateAlreadyRegistered(userId, alreadyRegistered);
        }
    }

    public void incrementUnreadMessagesQuantity(String userId) {
        if (userDAO != null) {
            userDAO.incrementUnreadMessages(userId);
        }
    }

    public LiveData getUserLiveData(String id) {
        if (userDAO != null) {
            return userDAO.getUserLiveData(id);
        } else {
            return null;
        }
    }

    public User getUser(String id) {
        if (userDAO != null) {
            return userDAO.getUser(id);
        } else {
            return null;
        }
    }

    public LiveData getMyUsersByText(String filter, String networkId, String userId) {
        if (userDAO != null) {
            // Wraps the filter in %, the SQL LIKE wildcard, so "ana" becomes "%ana%" and can match
            // the text anywhere.
            final String text = "%" + filter + "%";
            return userDAO.getMyUsersByText(text, networkId, userId);
        } else {
            return null;
        }
    }

    public LiveData getUsersByText(String filter, String networkId) {
        if (userDAO != null) {
            final String text = "%" + filter + "%";
            return userDAO.getUsersByText(text, networkId);
        } else {
            return null;
        }
    }

    public LiveData getUsersByNetworkIdLiveData(String networkId) {
        if (userDAO != null) {
            return userDAO.getUsersByNetworkIdLiveData(networkId);
        } else {
            return null;
        }
    }

    public LiveData getMyUsersByNetworkIdLiveData(String networkId, String userId) {
        if (userDAO != null) {
            return userDAO.getMyUsersByNetworkIdLiveData(networkId, userId);
        } else {
            return null;
        }
    }

    public List<User> getUsersByNetworkId(String networkId) {
        if (userDAO != null) {
            return userDAO.getUsersByNetworkId(networkId);
        } else {
            return null;
        }
    }

    /**
     * Returns, in input order, the given users who share at least one non-EVERYONE channel of the
     * network with currentUserId. A null users list gives an empty list. Example: channels T1
     * (TEAM, participants [me, a]) and E (EVERYONE, [me, b]) with users [a, b, c] yield [a]. The
     * current user is also kept when present in users, since they are a participant of their own
     * channels.
     */
    public List<User> getUsersInMyChannels(List<User> users, String networkId, String currentUserId) {
        List<User> usersInMyChannels = new ArrayList<>();
        List<String> participantIds = new ArrayList<>();

        List<Channel> channels = channelDAO.getChannelsByNetworkId(networkId);

        for (Channel channel : channels) {
            // The type is held as an int, so it is compared with the enum's ordinal. Channels the
            // current user is not in contribute nobody.
            if (channel.getType() != ChannelType.EVERYONE.ordinal() && channel.getParticipants().contains(currentUserId)) {
                participantIds.addAll(channel.getParticipants());
            }
        }

        if (users != null) {
            for (User user : users) {
                if (participantIds.contains(user.getId())) {
                    usersInMyChannels.add(user);
                }
            }
        }

        return usersInMyChannels;
    }

    /**
     * Drops each user holding any function that appears in the block list of one of functionIds.
     * Function ids with no stored function are skipped. Example: functionIds {f1}, where f1 blocks
     * [f2], and users A with [f2] and B with [f3] give [B]. Each user's function list is iterated
     * without a null check.
     */
    public List<User> getPermittedUsers(List<User> users, Set<String> functionIds) {

        List<String> blockList = new ArrayList<>();
        for (String id : functionIds) {
            Function function = functionDAO.getFunction(id);
            if (function != null) {
                blockList.addAll(function.getBlockList());
            }
        }

        List<User> permittedUsers =  new ArrayList<>();
        //cria lista que armazenará usuários bloqueados
        List<User> blockedUsers = new ArrayList<>();

        if (users != null) {
            // For an empty input, the empty list created above is returned unchanged.
            if (users.size() > 0) {
                permittedUsers = new ArrayList<>(users);
            }

            for (User user : users) {
                for (String id : user.getFunctions()) {
                    //verifica se a função do usuário está bloqueada
                    if (blockList.contains(id)) {
                        blockedUsers.add(user);
                    }
                }
            }
        }

        for (User user : blockedUsers) {
            permittedUsers.remove(user);
        }

        return permittedUsers;
    }

    /**
     * Applies the same block-list filter as getPermittedUsers to locations. Function ids are
     * resolved through a FunctionRepository on the database obtained from context rather than
     * through functionDAO, and each location's user is loaded with getUser. Locations whose user
     * is unknown or has no function list are kept.
     */
    public List<UserLocation> getPermittedUsersLocation(List<UserLocation> list, Set<String> functionIds, Context context) {
        MelretorRoomDatabase melretorRoomDatabase = MelretorRoomDatabase.getDatabase(context);
        FunctionRepository functionRepository = new FunctionRepository(melretorRoomDatabase.functionDao());

        List<String> blockList = new ArrayList<>();
        for (String id : functionIds) {
            Function function = functionRepository.getById(id);
            if (function != null) {
                blockList.addAll(function.getBlockList());
            }
        }

        List<UserLocation> permittedUsers = new ArrayList<>(list);
        //cria lista que armazenará usuários bloqueados
        List<UserLocation> blockedUsers = new ArrayList<>();

        for (UserLocation userLocation : list) {
            User user = getUser(userLocation.getUserId());
            if (user != null && user.getFunctions() != null) {
                for (String function : user.getFunctions()) {
                    //verifica se a função do usuário está bloqueada
                    if (blockList.contains(function)) {
                        blockedUsers.add(userLocation);
                    }
                }
            }
        }

        for (UserLocation user : blockedUsers) {
            permittedUsers.remove(user);
        }

        return permittedUsers;
    }

    /**
     * Indexes the network's users by id, and a later user with the same id replaces an earlier
     * one. Returns null when userDAO is null but an empty map when the query yields null.
     */
    public HashMap<String, User> getUsersMap(String networkId) {
        HashMap<String, User> usersMap = new HashMap<>();
        if (userDAO != null) {
            List<User> users = userDAO.getUsersByNetworkId(networkId);
            if (users != null) {
                for (User user : users) {
                    usersMap.put(user.getId(), user);
                }
            }
        } else {
            return null;
        }
        return usersMap;
    }

    /**
     * Lists the network's users, plus the given current user, who are not participants of
     * channelId. Example: network users [a, b, c], current user u and participants [a, u] give b
     * and c. The order comes from the HashMap and is unspecified.
     */
    public List<User> getUsersNotInChannel(String channelId, String networkId, String userId, String userName) {
        Channel channel = channelDAO.getChannel(channelId);
        List<User> users = getUsersByNetworkId(networkId);
        HashMap<String, User> usersMap = new HashMap<>();
        for (User user : users) {
            usersMap.put(user.getId(), user);
        }
        // Adds the caller as a User built from id and name, even if they are not stored for this
        // network, so they appear whenever they are not a participant. Any stored entry with this
        // id is replaced.
        usersMap.put(userId, new User(userId, userName));
        for (String participant : channel.getParticipants()) {
            usersMap.remove(participant);
        }
        return new ArrayList<>(usersMap.values());
    }

    /**
     * Resolves a display name, falling back to the id itself when userDAO is null or no user is
     * stored under it.
     */
    public String getUsername(String userId) {

        if (userDAO != null) {
            User user = userDAO.getUser(userId);
            if (user != null) {
                userId = user.getName();
            }
        }

        return userId;
    }

    public void deleteUser(User user) {
        new DeleteUserTask(userDAO).deleteUser(user);
    }
}
