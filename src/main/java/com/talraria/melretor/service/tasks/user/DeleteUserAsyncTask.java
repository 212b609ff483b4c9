/*
 * Deletes one User row from the local database through UserDAO.delete on a worker thread.
 */
package com.talraria.melretor.service.tasks.user;

import android.os.AsyncTask;
import android.util.Log;

import com.talraria.melretor.room.dao.UserDAO;
import com.talraria.melretor.room.entity.User;

public class DeleteUserAsyncTask extends AsyncTask<User, Void, Void> {
    public String TAG = this.getClass().getName();

    public UserDAO userDao;

    public DeleteUserAsyncTask(UserDAO userDao) {
        this.userDao = userDao;
    }

    @Override
    public Void doInBackground(User... users) {
        Log.d(TAG, "Deletando usuário "+users[0].getId()+" no banco!");
        this.userDao.delete(users[0]);
        return null;
    }
}
