/*
 * Wraps one channel-creation request so it can run on a worker thread. The constructor copies both
 * id lists into the runnable's own lists, and run hands every field to the background service
 * binder's createChannel.
 */
package com.talraria.melretor.createchannel;

import com.talraria.melretor.service.MelretorBackgroundService;

import java.util.ArrayList;

public class CreateChannelRunnable implements Runnable
{
    public MelretorBackgroundService.MelretorBackgroundBinder binder;
    public String channelName;
    public int channelType;
    public ArrayList<String> participantIds = new ArrayList<>();
    public ArrayList<String> adminIds = new ArrayList<>();

    public CreateChannelRunnable(MelretorBackgroundService.MelretorBackgroundBinder binder,
                                 String channelName, int channelType,
                                 ArrayList<String> participantIds, ArrayList<String> adminIds)
    {
        this.binder = binder;
        this.channelName = channelName;
        this.channelType = channelType;
        // Copying into fresh lists keeps later edits to the caller's lists out of the request; a
        // null list argument throws here.
        this.participantIds.addAll(participantIds);
        this.adminIds.addAll(adminIds);
    }

    @Override
    public void run()
    {
        binder.createChannel(channelName, channelType, participantIds, adminIds);
    }
}
