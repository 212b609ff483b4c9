package com.talraria.melretor.location.viewmodel;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import com.google.android.gms.maps.model.Marker;
import com.melretor.melretorAPI.util.MelretorObserver;
import com.talraria.melretor.location.model.UserLocation;
import com.talraria.melretor.location.task.UserLocationsTask;
import com.talraria.melretor.room.dao.ChannelDAO;
import com.talraria.melretor.room.dao.FunctionDAO;
import com.talraria.melretor.room.dao.UserDAO;
import com.talraria.melretor.room.entity.User;
import com.talraria.melretor.room.repository.UserRepository;
import com.talraria.melretor.service.MelretorBackgroundService;
import com.talraria.melretor.settings.Settings;
import com.talraria.melretor.util.NameValuePair;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The users' locations map: asks the API for the locations of the network's users, keeps the users the
 * user's functions permit, and holds the markers drawn for them.
 */
public class UserLocationMapViewModel extends ViewModel {

    public static final String LOCATIONS_PATH = "/location/network/*";

    public Settings settings;
    public UserRepository userRepository;
    public MelretorBackgroundService.MelretorBackgroundBinder service;
    public String selectedUsername;
    public final List<Marker> markerList = new CopyOnWriteArrayList<>();

    public void setSettings(Settings settings) {
        this.settings = settings;
    }

    public void setUserRepo(UserDAO userDAO, ChannelDAO channelDAO, FunctionDAO functionDAO) {
        userRepository = new UserRepository(userDAO, channelDAO, functionDAO);
    }

    public void setService(MelretorBackgroundService.MelretorBackgroundBinder service) {
        this.service = service;
    }

    public void registerObserver(MelretorObserver observer) {
        if (service != null) service.registerObserver(observer);
    }

    public void unregisterObserver(MelretorObserver observer) {
        if (service != null) service.unregisterObserver(observer);
    }

    public String getUserId() {
        return settings.getUserId();
    }

    public String getUserRole() {
        return settings.getUserRole();
    }

    public boolean isNetworkAccount() {
        return settings.isNetworkAccount();
    }

    public String getSelectedUsername() {
        return selectedUsername;
    }

    public void setSelectedUsername(String selectedUsername) {
        this.selectedUsername = selectedUsername;
    }

    /** Asks the API for the locations of the network's users; the answer goes to listener. */
    public void requestLocations(UserLocationsTask.UserLocationsTaskListener listener) {
        new UserLocationsTask(listener).executeUserLocations(
                new NameValuePair("address", settings.getHTTPSAddress(LOCATIONS_PATH)),
                new NameValuePair("networkId", settings.getNetworkId()),
                new NameValuePair("token", settings.getToken()));
    }

    /** Keeps the token the API sent back with the locations. */
    public void setToken(String token) {
        if (token != null) settings.setToken(token);
    }

    /** The locations of the users the user's functions permit (all of them unless communication is controlled). */
    public List<UserLocation> filterUsers(List<UserLocation> locations, Context context) {
        if (settings.isControlCommunication()) {
            return userRepository.getPermittedUsersLocation(locations, settings.getUserFunctions(), context);
        }
        return locations;
    }

    public User getUserById(String userId) {
        return userRepository.getUser(userId);
    }

    public List<Marker> getMarkerList() {
        return markerList;
    }

    public void addMarker(Marker marker) {
        markerList.add(marker);
    }

    public void clearMarkerList() {
        markerList.clear();
    }
}
