package com.talraria.melretor.telo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.talraria.melretor.room.entity.User;

import java.util.List;

public class UserListReceiver extends BroadcastReceiver {
    public final TeloActivity activity;

    public UserListReceiver(TeloActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("onUserListChanged")) {
            new Thread(this::reloadUsers).start();
        }
    }

    public final void reloadUsers() {
        if (activity.mService != null) {
            new Handler(Looper.getMainLooper()).post(activity::loadUsers);
        }
    }

    public final void observeUsers() {
        TeloActivity.getUsersLiveData(activity).observeForever(this::onUsersUpdated);
    }

    public final void onUsersUpdated(List<User> users) {
        activity.updateUsersInBackground(users);
    }
}
