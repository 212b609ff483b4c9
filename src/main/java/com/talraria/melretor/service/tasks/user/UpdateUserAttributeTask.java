package com.talraria.melretor.service.tasks.user;

import com.talraria.melretor.room.dao.UserDAO;
import com.talraria.melretor.room.util.State;
import com.talraria.melretor.service.tasks.TaskExecutorManager;

public class UpdateUserAttributeTask {
    public final UserDAO userDao;
    public final String tag = UpdateUserAttributeTask.class.getSimpleName();

    public UpdateUserAttributeTask(UserDAO userDao) {
        this.userDao = userDao;
    }

    /**
     * Atualiza um atributo de um usuário no banco de dados em uma thread separada da MainThread.
     * @param args Os valores de atributo e do usuário a serem atualizados. Devem ser enviados na seguinte ordem: args[0] deve ser o id do usuário,
     * args[1] o nome do atributo e args[2] o valor a ser atualizado.
     */
    public void updateUserAttribute(String... args) {
        // The varargs array is captured by reference and read later on the executor thread; order
        // must be id, attribute name, value.
        TaskExecutorManager.getGeneralExecutor().execute(() -> updateAttributeInDatabase(args));
    }

    // Atualiza o atributo no banco de dados
    public final void updateAttributeInDatabase(String... args) {
        // Fewer than three args, a null attribute, or a value that is not a State constant name
        // all throw here and are swallowed, so nothing is updated.
        try {
            String userId = args[0];
            String attribute = args[1];
            String value = args[2];

            // Names are matched exactly and case-sensitively, so "Name" falls through to default.
            switch (attribute) {
                case "state":
                    userDao.updateState(userId, State.valueOf(value));
                    break;
                case "profileImage":
                    userDao.updateProfileImage(userId, value);
                    break;
                case "name":
                    userDao.updateName(userId, value);
                    break;
                default:
                    // Atributo não suportado: nada é atualizado
                    break;
            }
        } catch (Exception e) {
            // Falhas ao atualizar são ignoradas
        }
    }
}
