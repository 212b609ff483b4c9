package com.talraria.melretor.service.tasks.channel;

import android.util.Log;

import com.talraria.melretor.room.dao.ChannelDAO;
import com.talraria.melretor.room.entity.Channel;
import com.talraria.melretor.service.tasks.TaskExecutorManager;

import java.util.List;

/**
 * Task para inserir canais no banco de dados local.
 */
public class InsertChannelsTask {

    public final String TAG = InsertChannelsTask.class.getSimpleName();

    public final ChannelDAO channelDao;

    public InsertChannelsTask(ChannelDAO channelDao) {
        this.channelDao = channelDao;
    }

    /**
     * A null list throws at size() and is swallowed along with any DAO error, so nothing is
     * written and nothing is reported.
     */
    public final void insertChannelsInDatabase(List<Channel> channels) {
        try {
            Log.i(TAG, "Inserindo ou atualizando " + channels.size() + " canais no banco!");

            // Atualiza os Canais que já estão no banco e insere os novos
            channelDao.insertChannels(channels);
        } catch (Exception ignored) {
        }
    }

    /**
     * Método para inserir uma lista de canais, de forma assíncrona, executado em uma thread de execução geral, setado
     * no TaskExecutorManager.
     */
    public void insertChannels(List<Channel> channels) {
        // This returns immediately. Callers get no completion or failure signal.
        TaskExecutorManager.getGeneralExecutor().execute(() -> this.insertChannelsInDatabase(channels));
    }
}
