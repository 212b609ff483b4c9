/*
 * Writes one changed Message to the local database through MessageDAO.update on a worker thread.
 */
package com.talraria.melretor.service.tasks.message;

import android.os.AsyncTask;
import android.util.Log;

import com.talraria.melretor.room.dao.MessageDAO;
import com.talraria.melretor.room.entity.Message;

public class UpdateMessageAsyncTask extends AsyncTask<Message, Void, Void> {
    public String TAG = this.getClass().getName();
    public MessageDAO messageDao;

    public UpdateMessageAsyncTask(MessageDAO messageDao) {
        this.messageDao = messageDao;
    }

    @Override
    public Void doInBackground(Message... messages) {
        Log.d(TAG, "Atualizando mensagem "+messages[0].getId()+" no banco!");
        this.messageDao.update(messages[0]);
        return null;
    }
}
