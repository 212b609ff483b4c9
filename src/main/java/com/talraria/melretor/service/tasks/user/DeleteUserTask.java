package com.talraria.melretor.service.tasks.user;

import com.talraria.melretor.room.dao.UserDAO;
import com.talraria.melretor.room.entity.User;
import com.talraria.melretor.service.tasks.TaskExecutorManager;

public class DeleteUserTask {
    public final UserDAO userDao;
    public final String tag = DeleteUserTask.class.getSimpleName();


    public DeleteUserTask(UserDAO userDao) {
        this.userDao = userDao;
    }

    /**
     * Deleta um usuário no banco de dados em uma thread separada da MainThread.
     * @param user O usuário a ser deletado.
     */
    public void deleteUser(final User user) {
        // Returns at once; the delete runs later on the shared general executor, so the caller
        // never learns when it finished or whether it failed.
        TaskExecutorManager.getGeneralExecutor().execute(() -> deleteFromDatabase(user));
    }


    public final void deleteFromDatabase(User user) {
        try {
            userDao.delete(user);
        } catch (Exception e) {
            // Falhas ao deletar são ignoradas
        }
    }
}
