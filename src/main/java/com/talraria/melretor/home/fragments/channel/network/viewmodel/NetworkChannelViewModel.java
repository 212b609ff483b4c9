/*
 * Holds the channels of the network id stored in Settings and filters them to those the current
 * user may see. The repository is built from the database's channel and user DAOs, and the
 * constructor starts with the network's full listing. postValue switches between a text search
 * within that network and the full listing by replacing the LiveData, so observers must move to
 * the new getChannels value.
 */
package com.talraria.melretor.home.fragments.channel.network.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.talraria.melretor.room.MelretorRoomDatabase;
import com.talraria.melretor.room.entity.Channel;
import com.talraria.melretor.room.repository.ChannelRepository;
import com.talraria.melretor.room.util.ChannelType;
import com.talraria.melretor.settings.Settings;

import java.util.ArrayList;
import java.util.List;

public class NetworkChannelViewModel extends ViewModel {
    public final ChannelRepository repository;
    public LiveData channelsLiveData;
    public final Settings settings;

    public NetworkChannelViewModel(MelretorRoomDatabase database, Settings settings){
        this.repository = new ChannelRepository(database.channelDao(), database.userDao());
        this.settings = settings;
        this.channelsLiveData = this.repository.getByNetworkId(settings.getNetworkId());
    }

    /**
     * Returns an empty list until the LiveData holds a value. Types are compared by ordinal, so
     * stored type numbers follow ChannelType's declaration order. EVERYONE passes; DYNAMIC checks
     * participantsPermission and drops the channel when that list is null; TEAM and CENTRAL check
     * participants; any other type is dropped.
     */
    public List<Channel> filterChannels() {
        List<Channel> channels = new ArrayList<>();

        if(channelsLiveData.getValue()!= null) {
            for (Channel channel : (List<Channel>) channelsLiveData.getValue()) {
                if (channel.getType() == ChannelType.EVERYONE.ordinal()) {
                    channels.add(channel);
                } else {
                    if(channel.getType() == ChannelType.DYNAMIC.ordinal()){
                        if(channel.getParticipantsPermission() != null) {
                            if (channel.getParticipantsPermission().contains(settings.getUserId())) {
                                channels.add(channel);
                            }
                        }
                    }else if(channel.getType() == ChannelType.TEAM.ordinal()){
                        if (channel.getParticipants().contains(settings.getUserId())) {
                            channels.add(channel);
                        }
                    }else if(channel.getType() == ChannelType.CENTRAL.ordinal()){
                        if (channel.getParticipants().contains(settings.getUserId())) {
                            channels.add(channel);
                        }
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
     * Text must not be null; empty text restores the full network listing.
     */
    public void postValue(String text){
        if(!text.isEmpty()){
            channelsLiveData = repository.getByTextAndNetworkId(text, settings.getNetworkId());
        }
        else{
            channelsLiveData = repository.getByNetworkId(settings.getNetworkId());
        }
    }
}
