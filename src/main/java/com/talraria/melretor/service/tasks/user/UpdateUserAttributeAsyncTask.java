/*
 * Changes a single field of one stored user on a worker thread, choosing the DAO method by the
 * attribute name it is given.
 */
package com.talraria.melretor.service.tasks.user;

import android.os.AsyncTask;
import android.util.Log;

import com.talraria.melretor.room.dao.UserDAO;
import com.talraria.melretor.room.util.State;

public class UpdateUserAttributeAsyncTask extends AsyncTask<String, Void, Void> {
    public String TAG = this.getClass().getName();
    public final UserDAO userDao;

    public UpdateUserAttributeAsyncTask(UserDAO userDao) {
        this.userDao = userDao;
    }

    @Override
    public Void doInBackground(String... settings) {
        String userId = settings[0];
        String attribute = settings[1];
        String value = settings[2];

        Log.d(TAG, "Atualizando atributo "+attribute+" do usuário "+userId+" para "+value+" no banco!");

        switch (attribute) {
            case "profileImage":
                userDao.updateProfileImage(userId, value);
                break;

            case "name":
                userDao.updateName(userId, value);
                break;

            case "state":
                // The value must match a State constant name exactly, because valueOf throws
                // IllegalArgumentException otherwise, and nothing here catches it.
                userDao.updateState(userId, State.valueOf(value));
                break;

            // Unknown attribute names are only logged, and nothing is written to the database.
            default:
                Log.d(TAG, "Erro: Atributo "+attribute+" não definido para atualização");
                break;
        }

        return null;
    }
}
