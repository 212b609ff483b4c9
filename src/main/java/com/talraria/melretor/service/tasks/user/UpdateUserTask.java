package com.talraria.melretor.service.tasks.user;

import com.talraria.melretor.room.dao.UserDAO;
import com.talraria.melretor.room.entity.User;
import com.talraria.melretor.service.tasks.TaskExecutorManager;

public class UpdateUserTask {
    public final UserDAO userDao;
    public final String tag = UpdateUserTask.class.getSimpleName();

    public UpdateUserTask(UserDAO userDao) {
        this.userDao = userDao;
    }

    /**
     * Atualiza um usuário no banco de dados em uma thread separada da MainThread.
     * @param user O usuário a ser atualizado.
     */
    public void updateUser(User user) {
        // Fire-and-forget on the general executor; the caller is never told whether the update
        // happened.
        TaskExecutorManager.getGeneralExecutor().execute(() -> updateUserInDatabase(user));
    }

    // Atualiza o usuário no banco de dados
    public final void updateUserInDatabase(User user) {
        try {
            userDao.update(user);
        } catch (Exception e) {
            // Falhas ao atualizar são ignoradas
        }
    }
}
