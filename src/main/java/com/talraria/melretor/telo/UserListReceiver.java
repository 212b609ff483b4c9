/*
 * Reloads the activity's users query when the local "onUserListChanged" broadcast arrives, but
 * only once the activity holds a service binder.
 */
package com.talraria.melretor.telo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class UserListReceiver extends BroadcastReceiver {
    public final TeloActivity activity;

    public UserListReceiver(TeloActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("onUserListChanged")) {
            reloadUsers();
        }
    }

    public final void reloadUsers() {
        if (activity.mService != null) {
            activity.loadUsers();
        }
    }
}
