/*
 * Passes a whole list of users to UserDAO.insertUsers in one call on a worker thread; any
 * exception is printed and the task still completes.
 */
package com.talraria.melretor.service.tasks.user;

import android.os.AsyncTask;
import android.util.Log;

import com.talraria.melretor.room.dao.UserDAO;
import com.talraria.melretor.room.entity.User;

import java.util.List;

public class InsertUsersAsyncTask extends AsyncTask<List<User>, Void, Void> {
    public String TAG = this.getClass().getName();
    public UserDAO userDao;

    public InsertUsersAsyncTask(UserDAO userDao) {
        this.userDao = userDao;
    }

    @Override
    public Void doInBackground(List<User>... users) {
        Log.d(TAG, "Inserindo ou atualizando "+users[0].size()+" usuários no banco!");
        try {
            this.userDao.insertUsers(users[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
