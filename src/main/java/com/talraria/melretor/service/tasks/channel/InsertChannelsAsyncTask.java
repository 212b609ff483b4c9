/*
 * Batch-inserts a list of channels through ChannelDAO.insertChannels on the AsyncTask background
 * thread.
 */
package com.talraria.melretor.service.tasks.channel;

import android.os.AsyncTask;
import android.util.Log;

import com.talraria.melretor.room.dao.ChannelDAO;
import com.talraria.melretor.room.entity.Channel;

import java.util.List;

public class InsertChannelsAsyncTask extends AsyncTask<Channel, Void, Void> {

    public String TAG = getClass().getName();

    public final ChannelDAO channelDao;
    public final List channels;

    public InsertChannelsAsyncTask(ChannelDAO channelDao, List<Channel> channels) {
        this.channelDao = channelDao;
        this.channels = channels;
    }

    @Override
    public Void doInBackground(Channel... channels) {

        Log.d(TAG, "Inserindo ou atualizando " + channels.length + " canais no banco!");
        try {
            // The rows written come from the list given to the constructor. The varargs passed to
            // execute are only counted in the log line above. Exceptions are printed and
            // swallowed.
            this.channelDao.insertChannels(this.channels);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
