/*
 * Exposes a network's channels to the channel management screen as LiveData that re-queries the
 * Room-backed repository whenever the search text changes. It also forwards delete, rename and
 * observer calls to the bound background service. setSettings and setChannelRepo have to be called
 * before getChannels is observed, because each query reads both. setService may come later; until
 * then delete, rename and unregister do nothing.
 */
package com.talraria.melretor.management.channel.viewmodel;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.melretor.melretorAPI.model.User;
import com.melretor.melretorAPI.util.MelretorObserver;
import com.talraria.melretor.room.dao.ChannelDAO;
import com.talraria.melretor.room.dao.UserDAO;
import com.talraria.melretor.room.entity.Channel;
import com.talraria.melretor.room.repository.ChannelRepository;
import com.talraria.melretor.room.util.ChannelType;
import com.talraria.melretor.service.MelretorBackgroundService;
import com.talraria.melretor.settings.Settings;

import java.util.ArrayList;
import java.util.List;

public class ChannelManagementViewModel extends ViewModel {

  public ChannelRepository repository;
  public final MutableLiveData<String> searchQuery = new MutableLiveData<>("");
  public Settings settings;
  @Nullable public LiveData<List<Channel>> channels;
  public MelretorBackgroundService.MelretorBackgroundBinder service;

  public ChannelManagementViewModel() {}

  public void deleteChannel(String channelId) {
    if (service != null) service.removeChannel(channelId);
  }

  public void editChannelName(Channel channel, String newName) {
    if (service != null) service.updateChannelName(channel.getId(), newName);
  }

  /**
   * An ADMIN only sees channels open to everyone (type compared with the ChannelType ordinal) or
   * channels whose participant list holds their own id. Every other role gets the whole list
   * copied. A new list is always returned and the input is left untouched.
   */
  public List<Channel> filterChannels(List<Channel> channels) {
    List<Channel> filteredChannels = new ArrayList<>();
    if (settings.getUserRole().equals(User.Role.ADMIN.toString())) {
      for (Channel channel : channels) {
        if (channel.getType() == ChannelType.EVERYONE.ordinal()) {
          filteredChannels.add(channel);
        } else if (channel.getParticipants().contains(settings.getUserId())) {
          filteredChannels.add(channel);
        }
      }
    } else {
      filteredChannels.addAll(channels);
    }
    return filteredChannels;
  }

  /**
   * An empty or null search returns every channel of the current network. Otherwise the text is
   * wrapped in % wildcards for a substring match, e.g. "ops" becomes "%ops%".
   */
  public final LiveData<List<Channel>> queryChannels(String searchString) {
    if (TextUtils.isEmpty(searchString)) {
      return repository.getByNetworkId(settings.getNetworkId());
    } else {
      return repository.getByTextAndNetworkId("%" + searchString + "%", settings.getNetworkId());
    }
  }

  /**
   * Built once and cached. switchMap runs first with the initial empty query, and each new
   * searchQuery value swaps in a fresh repository LiveData in place of the previous one.
   */
  public LiveData<List<Channel>> getChannels() {
    if (channels == null) {
      channels =
          Transformations.switchMap(
              searchQuery,
              searchString -> queryChannels(searchString));
    }
    return channels;
  }

  public boolean isNetworkAccount() {
    return settings.isNetworkAccount();
  }

  /**
   * postValue lets the search be set from any thread; several calls before the main thread runs
   * may collapse into the last value.
   */
  public void postSearchString(String searchString) {
    searchQuery.postValue(searchString);
  }

  public void registerObserver(MelretorObserver observer) {
    service.registerObserver(observer);
  }

  public void setChannelRepo(ChannelDAO channelDao, UserDAO userDao) {
    repository = new ChannelRepository(channelDao, userDao);
  }

  public void setService(MelretorBackgroundService.MelretorBackgroundBinder service) {
    this.service = service;
  }

  public void setSettings(Settings settings) {
    this.settings = settings;
  }

  public void unregisterObserver(MelretorObserver observer) {
    if (service != null) service.unregisterObserver(observer);
  }
}
