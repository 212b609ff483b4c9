/*
 * Relaunches TeloActivity when a START_PTT broadcast arrives, reusing that intent. NEW_TASK is set
 * so the activity can start from a receiver's context, and CLEAR_TASK so it starts in a fresh
 * task.
 */
package com.talraria.melretor.telo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class TeloReceiver extends BroadcastReceiver {
    public final String className = getClass().getName();
    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.android.action.START_PTT".equals(intent.getAction())) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.setClass(context, TeloActivity.class);
            context.startActivity(intent);
        }
    }
}
