/*
 * Holds the free channels and narrows them to those the current user may see. The constructor
 * builds a ChannelRepository from the database's channel and user DAOs and starts with the
 * repository's free-channel LiveData. postValue swaps that LiveData for a text search or back to
 * the full list, so an observer must re-subscribe to getChannels after each call.
 */
package com.talraria.melretor.home.fragments.channel.free.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.talraria.melretor.room.MelretorRoomDatabase;
import com.talraria.melretor.room.entity.Channel;
import com.talraria.melretor.room.repository.ChannelRepository;
import com.talraria.melretor.room.util.ChannelType;
import com.talraria.melretor.settings.Settings;

import java.util.ArrayList;
import java.util.List;

public class FreeChannelViewModel extends ViewModel {
    public final ChannelRepository repository;
    public LiveData channelsLiveData;
    public final Settings settings;

    public FreeChannelViewModel(MelretorRoomDatabase database, Settings settings){
        this.repository = new ChannelRepository(database.channelDao(), database.userDao());
        this.settings = settings;
        this.channelsLiveData = this.repository.getFreeChannelsLiveData();
    }

    /**
     * Reads the current LiveData value, so it returns an empty list until that LiveData has
     * delivered data. EVERYONE channels always pass; any other type passes only when its
     * participants contain the user id from Settings.
     */
    public List<Channel> filterChannels() {
        List<Channel> channels = new ArrayList<>();

        if(channelsLiveData.getValue()!= null) {
            for (Channel channel : (List<Channel>) channelsLiveData.getValue()) {
                if (channel.getType() == ChannelType.EVERYONE.ordinal()) {
                    channels.add(channel);
                } else {
                    if (channel.getParticipants().contains(settings.getUserId())) {
                        channels.add(channel);
                    }
                }
            }
        }

        return channels;
    }

    public LiveData getChannels() {
        return channelsLiveData;
    }

    /**
     * Replaces the LiveData reference rather than setting a value on it; text must not be null.
     */
    public void postValue(String text){
        if(!text.isEmpty()){
            channelsLiveData = repository.getFreeChannelsByText(text);
        }
        else{
            channelsLiveData = repository.getFreeChannelsLiveData();
        }
    }
}
