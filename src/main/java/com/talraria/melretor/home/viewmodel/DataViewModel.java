/*
 * Opens the app's Room database and wraps its account, message and news DAOs in repositories that
 * screens use for counts and message access.
 */
package com.talraria.melretor.home.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.talraria.melretor.room.MelretorRoomDatabase;
import com.talraria.melretor.room.repository.AccountRepository;
import com.talraria.melretor.room.repository.MessageRepository;
import com.talraria.melretor.room.repository.NewsRepository;

public class DataViewModel extends AndroidViewModel {

    private final AccountRepository accountRepository;
    private final MessageRepository messageRepository;
    private final NewsRepository newsRepository;

    public DataViewModel(@NonNull Application application) {
        super(application);
        MelretorRoomDatabase database = MelretorRoomDatabase.getDatabase(application.getApplicationContext());
        accountRepository = new AccountRepository(database.accountDao());
        messageRepository = new MessageRepository(database.messageDao());
        newsRepository = new NewsRepository(database.newsDao());
    }

    /**
     * ConnectionViewModel.runAccountChecks calls this on its executor, and a result of 0 sends
     * account errors to onboarding.
     */
    public int getAccountsCount() {

        return accountRepository.getAccountsCount();
    }

    public int getCountUnviewedNews() {
        return newsRepository.getCountUnviewedNews();
    }

    /**
     * Hands out the repository itself instead of wrapping each message query.
     */
    public MessageRepository getMessageRepo() {

        return messageRepository;
    }
}
