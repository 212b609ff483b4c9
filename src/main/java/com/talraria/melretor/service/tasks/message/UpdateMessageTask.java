package com.talraria.melretor.service.tasks.message;

import android.util.Log;

import com.talraria.melretor.room.dao.MessageDAO;
import com.talraria.melretor.room.entity.Message;
import com.talraria.melretor.service.tasks.TaskExecutorManager;

/**
 * Task para atualizar uma mensagem no banco de dados local.
 */
public class UpdateMessageTask {

    public final String TAG = UpdateMessageTask.class.getSimpleName();
    public final MessageDAO messageDao;

    public UpdateMessageTask(MessageDAO messageDao) {
        this.messageDao = messageDao;
    }

    public final void updateInDatabase(Message message) {
        Log.d(TAG, "Atualizando mensagem " + message.getId() + " no banco!");
        messageDao.update(message);
    }

    /**
     * Método para atualizar uma mensagem, de forma assíncrona, executado em uma thread de execução geral, setado no
     * TaskExecutorManager.
     */
    public void updateMessage(Message message) {
        TaskExecutorManager.getGeneralExecutor().execute(() -> this.updateInDatabase(message));
    }
}
