package com.talraria.melretor.service.tasks.user;

import com.talraria.melretor.room.dao.UserDAO;
import com.talraria.melretor.room.entity.User;
import com.talraria.melretor.service.tasks.TaskExecutorManager;

import java.util.List;

public class InsertUsersTask {
    public UserDAO userDao;
    public final String tag = InsertUsersTask.class.getSimpleName();

    public InsertUsersTask(UserDAO userDao) {
        this.userDao = userDao;
    }

    /**
     * Adiciona ou atualiza os usuários recebidos no banco de dados em uma thread separada da MainThread.
     * @param users Os usuários a serem inseridos ou atualizados no banco de dados.
     */
    public void insertUsers(List<User> users) {
        // The lambda keeps the caller's list reference, so changes made to that list before the
        // task runs are seen by the insert.
        TaskExecutorManager.getGeneralExecutor().execute(() -> insertUsersToDatabase(users));
    }

    // Adiciona ou atualiza os usuários no banco de dados
    public final void insertUsersToDatabase(List<User> users) {
        // A failure is discarded, and the caller gets no report of it.
        try {
            userDao.insertUsers(users);
        } catch (Exception e) {
            // Falhas ao inserir são ignoradas
        }
    }
}
