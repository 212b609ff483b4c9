/*
 * Writes the first Account passed to execute back to the database through AccountDAO.update on the
 * AsyncTask background thread, logging its id first. Exceptions from the update are not caught.
 */
package com.talraria.melretor.service.tasks.account;

import android.os.AsyncTask;
import android.util.Log;

import com.talraria.melretor.room.dao.AccountDAO;
import com.talraria.melretor.room.entity.Account;

public class UpdateAccountAsyncTask extends AsyncTask<Account, Void, Void> {
    public String TAG = getClass().getName();

    public AccountDAO accountDao;

    public UpdateAccountAsyncTask(AccountDAO accountDao) {
        this.accountDao = accountDao;
    }

    @Override
    public Void doInBackground(Account... accounts) {

        Log.d(TAG, "Atualizando conta " + accounts[0].getId() + " no banco!");
        accountDao.update(accounts[0]);
        return null;
    }
}
