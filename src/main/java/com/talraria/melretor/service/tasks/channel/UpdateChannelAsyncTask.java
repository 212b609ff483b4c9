/*
 * Updates the first Channel passed to execute through ChannelDAO.update on a background thread,
 * after logging its id.
 */
package com.talraria.melretor.service.tasks.channel;

import android.os.AsyncTask;
import android.util.Log;

import com.talraria.melretor.room.dao.ChannelDAO;
import com.talraria.melretor.room.entity.Channel;

public class UpdateChannelAsyncTask extends AsyncTask<Channel, Void, Void> {
    public String TAG = getClass().getName();

    public ChannelDAO channelDao;

    public UpdateChannelAsyncTask(ChannelDAO channelDao) {
        this.channelDao = channelDao;
    }

    @Override
    public Void doInBackground(Channel... channels) {

        Log.d(TAG, "Atualizando canal " + channels[0].getId() + " no banco!");
        // Unlike the insert tasks, this does not catch exceptions, so they propagate out of
        // doInBackground.
        channelDao.update(channels[0]);

        return null;
    }
}
