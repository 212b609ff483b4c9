package com.talraria.melretor.service.tasks.channel;

import android.util.Log;

import com.talraria.melretor.room.dao.ChannelDAO;
import com.talraria.melretor.room.entity.Channel;
import com.talraria.melretor.service.tasks.TaskExecutorManager;

/**
 * Task para deletar um canal do banco de dados local.
 */
public class DeleteChannelTask {

    public final String TAG = DeleteChannelTask.class.getSimpleName();

    public final ChannelDAO channelDao;

    public DeleteChannelTask(ChannelDAO channelDao) {
        this.channelDao = channelDao;
    }

    /**
     * Any DAO exception is swallowed, so a failed delete leaves no trace beyond the log line
     * written before it.
     */
    public final void deleteInDatabase(Channel channel) {
        try {
            Log.i(TAG, "Deletando canal " + channel.getId() + " no banco!");
            channelDao.delete(channel);
        } catch (Exception ignored) {
        }
    }

    /**
     * Método para deletar um canal, de forma assíncrona, executado em uma thread de execução geral, setado no
     * TaskExecutorManager.
     */
    public void deleteChannel(Channel channel) {
        // This returns immediately. Callers get no completion or failure signal.
        TaskExecutorManager.getGeneralExecutor().execute(() -> this.deleteInDatabase(channel));
    }
}
