/*
 * Wraps AccountDAO for account storage. Each read or write first checks for a missing DAO, and if
 * there is none it returns null, returns -1 or does nothing. Updates alone go through
 * UpdateAccountTask, which receives the DAO without that check.
 */
package com.talraria.melretor.room.repository;

import androidx.lifecycle.LiveData;

import com.talraria.melretor.room.dao.AccountDAO;
import com.talraria.melretor.room.entity.Account;
import com.talraria.melretor.service.tasks.account.UpdateAccountTask;

import java.util.List;

public class AccountRepository {

    public final AccountDAO accountDAO;

    public AccountRepository(AccountDAO accountDAO) {
        this.accountDAO = accountDAO;
    }

    /**
     * Nothing is returned, so to the caller a missing DAO and a delete that matched no row look
     * the same.
     */
    public void deleteAccount(Account account) {
        if (accountDAO != null) {
            accountDAO.delete(account);
        }
    }

    public Account getAccountById(String uid) {
        if (accountDAO != null) {
            return accountDAO.getAccountById(uid);
        } else {
            return null;
        }
    }

    /**
     * -1 covers both a missing DAO and a query that throws, so callers can tell failure apart from
     * a real count of 0.
     */
    public int getAccountsCount() {
        try {
            if (accountDAO != null) {
                return accountDAO.getCount();
            } else {
                return -1;
            }
        } catch (Exception e) {
            e.printStackTrace();

            return -1;
        }
    }

    public List<Account> getAllAccounts() {
        if (accountDAO != null) {
            return accountDAO.getAllAccounts();
        } else {
            return null;
        }
    }

    /**
     * Room LiveData emits the account list again when the table changes; the raw type leaves the
     * element type to the caller.
     */
    public LiveData getAllAccountsLiveData() {
        if (accountDAO != null) {
            return accountDAO.getAllAccountsLiveData();
        } else {
            return null;
        }
    }

    public void insertAccount(Account account) {
        if (accountDAO != null) {
            accountDAO.insert(account);
        }
    }

    public void updateAccount(Account account) {
        new UpdateAccountTask(accountDAO).updateAccount(account);
    }

}
