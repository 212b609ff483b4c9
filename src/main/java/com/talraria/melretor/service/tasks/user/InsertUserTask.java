/*
 * Hands a single user insert to the shared general executor so the caller returns at once; on the
 * executor thread a null user is skipped and any exception from the DAO is swallowed.
 */
package com.talraria.melretor.service.tasks.user;

import com.talraria.melretor.room.dao.UserDAO;
import com.talraria.melretor.room.entity.User;
import com.talraria.melretor.service.tasks.TaskExecutorManager;
import com.talraria.melretor.settings.Settings;

public class InsertUserTask {
    public final UserDAO userDao;
    public final Settings settings;
    public final String tag = InsertUserTask.class.getSimpleName();

    public final Integer batchSize = 20;

    public InsertUserTask(Settings settings, UserDAO userDao) {
        this.userDao = userDao;
        this.settings = settings;
    }

    public void insertUser(User user) {
        TaskExecutorManager.getGeneralExecutor().execute(() -> insertUserSafely(user));
    }

    /**
     * Gives the caller no sign of whether the row was written, since every failure ends in the
     * empty catch.
     */
    public final void insertUserSafely(User user) {
        try {
            insertUserToDatabase(user);
        } catch (Exception e) {
            // Falhas ao inserir são ignoradas
        }
    }

    public final void insertUserToDatabase(User user) {
        if (user == null) {
            return;
        }

        userDao.insert(user);
    }
}
