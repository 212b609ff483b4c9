package com.talraria.melretor.service.tasks.channel;

import android.util.Log;

import com.talraria.melretor.room.dao.ChannelDAO;
import com.talraria.melretor.room.entity.Channel;
import com.talraria.melretor.service.tasks.TaskExecutorManager;

/**
 * Task para inserir um canal no banco de dados local.
 */
public class InsertChannelTask {

    public final String TAG = InsertChannelTask.class.getSimpleName();

    public final ChannelDAO channelDao;

    public InsertChannelTask(ChannelDAO channelDao) {
        this.channelDao = channelDao;
    }

    /**
     * Any DAO exception is swallowed, so a failed insert leaves no trace beyond the log line
     * written before it.
     */
    public final void insertInDatabase(Channel channel) {
        try {
            Log.i(TAG, "Inserindo canal " + channel.getId() + " no banco!");
            channelDao.insert(channel);
        } catch (Exception ignored) {
        }
    }

    /**
     * Método para inserir um canal, de forma assíncrona, executado em uma thread de execução geral, setado no
     * TaskExecutorManager.
     */
    public void insertChannel(Channel channel) {
        // This returns immediately. Callers get no completion or failure signal.
        TaskExecutorManager.getGeneralExecutor().execute(() -> this.insertInDatabase(channel));
    }
}
