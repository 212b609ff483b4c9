package com.talraria.melretor.room.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.talraria.melretor.room.entity.Account;

import java.util.List;

@Dao
public interface AccountDAO {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Account account);

    @Update
    void update(Account account);

    @Delete
    void delete(Account account);

    @Query("SELECT * FROM accounts WHERE id = :uid")
    Account getAccountById(String uid);

    @Query("SELECT * FROM accounts ORDER BY name")
    List<Account> getAllAccounts();

    @Query("SELECT * FROM accounts ORDER BY name")
    LiveData<List<Account>> getAllAccountsLiveData();

    @Query("SELECT COUNT(*) FROM accounts")
    int getCount();
}
