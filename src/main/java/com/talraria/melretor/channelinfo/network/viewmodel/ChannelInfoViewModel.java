/*
 * Holds one channel's data for a screen. The constructor builds a ChannelRepository from the Room
 * database's channel and user DAOs and loads the channel LiveData at once. The participants
 * LiveData stays null until postValue supplies a query. The Settings lookups are passed straight
 * through.
 */
package com.talraria.melretor.channelinfo.network.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.talraria.melretor.room.MelretorRoomDatabase;
import com.talraria.melretor.room.repository.ChannelRepository;
import com.talraria.melretor.settings.Settings;

public class ChannelInfoViewModel extends ViewModel
{

    /**
     * Returned by getQueryText until the first postValue call replaces it.
     */
    public String queryText = "%%";

    public LiveData channel;
    public LiveData users;
    public String channelId;
    public final ChannelRepository repository;
    public final Settings settings;

    public ChannelInfoViewModel(MelretorRoomDatabase roomDatabase, Settings settings, String channelId)
    {
        this.settings = settings;
        repository = new ChannelRepository(roomDatabase.channelDao(), roomDatabase.userDao());
        this.channelId = channelId;
        channel = repository.getChannelLiveData(channelId);
    }

    public String getQueryText()
    {
        return queryText;
    }

    public boolean isNetworkAccount()
    {
        return settings.isNetworkAccount();
    }

    public boolean getAllowPrivateCall()
    {
        return settings.getAllowPrivateCall();
    }

    public LiveData getChannel()
    {
        return channel;
    }

    /**
     * Changing the id does not reload channel, which still tracks the id given to the constructor;
     * only later postValue calls use the new id.
     */
    public void setChannelId(String channelId)
    {
        this.channelId = channelId;
    }

    /**
     * Each call stores a new LiveData in users, so observers on the previous object stay attached
     * to it; callers must fetch getUsers again and re-observe.
     */
    public void postValue(String queryText)
    {
        this.queryText = queryText;
        users = repository.getChannelParticipantsLiveData(channelId, queryText);
    }

    public LiveData getUsers()
    {
        return users;
    }

    public String getChannelId()
    {
        return channelId;
    }

    public String getUserId()
    {
        return settings.getUserId();
    }
}
