/*
 * Writes one changed User to the local database via UserDAO.update on a worker thread; no
 * exception is caught, so a DAO failure propagates out of the task.
 */
package com.talraria.melretor.service.tasks.user;

import android.os.AsyncTask;

import com.talraria.melretor.room.dao.UserDAO;
import com.talraria.melretor.room.entity.User;

public class UpdateUserAsyncTask extends AsyncTask<User, Void, Void> {
    public String TAG = this.getClass().getName();
    public UserDAO userDao;

    public UpdateUserAsyncTask(UserDAO userDao) {
        this.userDao = userDao;
    }

    @Override
    public Void doInBackground(User... users) {
        this.userDao.update(users[0]);
        return null;
    }
}
