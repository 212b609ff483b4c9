package com.talraria.melretor.service.tasks.channel;

import android.util.Log;

import com.talraria.melretor.room.dao.ChannelDAO;
import com.talraria.melretor.room.entity.Channel;
import com.talraria.melretor.service.tasks.TaskExecutorManager;

/**
 * Task para atualizar informações de um canal no banco de dados local.
 */
public class UpdateChannelTask {

    public final String TAG = UpdateChannelTask.class.getSimpleName();
    public final ChannelDAO channelDao;

    public UpdateChannelTask(ChannelDAO channelDao) {
        this.channelDao = channelDao;
    }

    /**
     * Any DAO exception is swallowed, so a failed update leaves no trace beyond the log line
     * written before it.
     */
    public final void updateInDatabase(Channel channel) {
        try {
            Log.i(TAG, "Atualizando canal " + channel.getId() + " no banco!");
            channelDao.update(channel);
        } catch (Exception ignored) {
        }
    }

    /**
     * Método para atualizar um canal, de forma assíncrona, executado em uma thread de execução geral, setado no
     * TaskExecutorManager.
     */
    public void updateChannel(Channel channel) {
        // This returns immediately. Callers get no completion or failure signal.
        TaskExecutorManager.getGeneralExecutor().execute(() -> this.updateInDatabase(channel));
    }
}
