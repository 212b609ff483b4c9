/*
 * Inserts the first Channel passed to execute through ChannelDAO.insert off the main thread, after
 * logging its id.
 */
package com.talraria.melretor.service.tasks.channel;

import android.os.AsyncTask;
import android.util.Log;

import com.talraria.melretor.room.dao.ChannelDAO;
import com.talraria.melretor.room.entity.Channel;

public class InsertChannelAsyncTask extends AsyncTask<Channel, Void, Void> {
    public String TAG = getClass().getName();

    public ChannelDAO channelDao;

    public InsertChannelAsyncTask(ChannelDAO channelDao) {
        this.channelDao = channelDao;
    }

    @Override
    public Void doInBackground(Channel... channels) {

        Log.d(TAG, "Inserindo canal " + channels[0].getId() + " no banco!");

        // Any exception from the insert is printed and swallowed, so the caller never sees a
        // failure.
        try {
            channelDao.insert(channels[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
