/*
 * Deletes the first Channel given to execute through ChannelDAO on the AsyncTask background
 * thread.
 */
package com.talraria.melretor.service.tasks.channel;

import android.os.AsyncTask;
import android.util.Log;

import com.talraria.melretor.room.dao.ChannelDAO;
import com.talraria.melretor.room.entity.Channel;

public class DeleteChannelAsyncTask extends AsyncTask<Channel, Void, Void> {
    public String TAG = getClass().getName();

    public ChannelDAO channelDao;

    public DeleteChannelAsyncTask(ChannelDAO channelDao) {
        this.channelDao = channelDao;
    }


    @Override
    public Void doInBackground(Channel... channels) {
        // A null first argument is skipped quietly, with no log line, no delete and no exception.
        if(channels[0] != null) {
            Log.d(TAG, "Deletando canal " + channels[0].getId() + " no banco!");
            channelDao.delete(channels[0]);
        }
        return null;
    }
}
