package com.talraria.melretor.service.tasks.account;

import android.util.Log;

import com.talraria.melretor.room.dao.AccountDAO;
import com.talraria.melretor.room.entity.Account;
import com.talraria.melretor.service.tasks.TaskExecutorManager;

/**
 * Task para atualizar informações de uma conta local.
 */
public class UpdateAccountTask {

    public final String TAG = UpdateAccountTask.class.getSimpleName();
    public final AccountDAO accountDao;

    public UpdateAccountTask(AccountDAO accountDao) {
        this.accountDao = accountDao;
    }

    /**
     * Any DAO exception is swallowed, so a failed update leaves no trace beyond the log line
     * written before it.
     */
    public final void updateInDatabase(Account account) {
        try {
            Log.i(TAG, "Atualizando conta " + account.getId() + " no banco!");
            accountDao.update(account);
        } catch (Exception ignored) {
        }
    }

    /**
     * Método para atualizar uma conta, de forma assíncrona, executado em uma thread de execução geral, setado no
     * TaskExecutorManager.
     */
    public void updateAccount(Account account) {
        // This returns immediately. Callers get no completion or failure signal.
        TaskExecutorManager.getGeneralExecutor().execute(() -> this.updateInDatabase(account));
    }
}
