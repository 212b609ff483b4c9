/*
 * Runs one message status update on a worker thread by passing the id, call type, status value and
 * destination id of the first parameter object to the background service binder.
 */
package com.talraria.melretor.service.tasks.message;

import android.os.AsyncTask;

import com.talraria.melretor.service.MelretorBackgroundService;
import com.talraria.melretor.util.MessageUpdateStatusParams;

public class SendMessageUpdateStatusAsyncTask extends AsyncTask<MessageUpdateStatusParams, Void, Void> {
    public String TAG = this.getClass().getName();

    public MelretorBackgroundService.MelretorBackgroundBinder binder;

    public SendMessageUpdateStatusAsyncTask(MelretorBackgroundService.MelretorBackgroundBinder binder) {
        this.binder = binder;
    }

    @Override
    public Void doInBackground(MessageUpdateStatusParams... params) {
        binder.sendMessageUpdateStatusRequest(params[0].getId(), params[0].getCallType(), params[0].getStatusValue(), params[0].getDestinationId());
        return null;
    }
}
