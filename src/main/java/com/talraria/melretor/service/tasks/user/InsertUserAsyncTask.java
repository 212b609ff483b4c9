/*
 * Inserts one User into the local database on a worker thread; an exception from the DAO is
 * printed and the task still completes.
 */
package com.talraria.melretor.service.tasks.user;

import android.os.AsyncTask;
import android.util.Log;

import com.talraria.melretor.room.dao.UserDAO;
import com.talraria.melretor.room.entity.User;
import com.talraria.melretor.settings.Settings;

public class InsertUserAsyncTask extends AsyncTask<User, Void, Void> {
    public String TAG = this.getClass().getName();

    public final Settings settings;
    public UserDAO userDao;

    public InsertUserAsyncTask(Settings settings, UserDAO userDao) {
        this.userDao = userDao;
        this.settings = settings;
    }

    @Override
    public Void doInBackground(User... users) {
        Log.d(TAG, "Inserindo usuário "+users[0].getId()+" no banco!");
        try {
            this.userDao.insert(users[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
