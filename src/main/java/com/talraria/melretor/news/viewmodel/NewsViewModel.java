package com.talraria.melretor.news.viewmodel;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.talraria.melretor.room.MelretorRoomDatabase;
import com.talraria.melretor.room.entity.News;
import com.talraria.melretor.room.entity.User;
import com.talraria.melretor.room.repository.NewsRepository;
import com.talraria.melretor.room.repository.UserRepository;

import java.util.List;

/**
 * Both repositories are built on the one database returned by getDatabase, so news and user reads
 * go through the same Room instance.
 */
public class NewsViewModel extends ViewModel {
    public final String TAG = getClass().getSimpleName();
    public final NewsRepository newsRepository;
    public final UserRepository userRepository;

    public LiveData<List<News>> newsLiveData;

    public NewsViewModel(Context context) {
        MelretorRoomDatabase database = MelretorRoomDatabase.getDatabase(context);
        newsRepository = new NewsRepository(database.newsDao());
        userRepository =
                new UserRepository(
                        database.userDao(),
                        database.channelDao(),
                        database.functionDao());

        // The LiveData is fetched once here, so every call to getNewsList returns this same
        // instance, and all observers share one query.
        newsLiveData = newsRepository.getAllNewsLiveData();
    }

    /**
     * This function will delete a list of News from database
     *
     * @param newsList List of News to be deleted
     */
    public void deleteNewsList(List<News> newsList) {
        newsRepository.deleteNewsList(newsList);
    }

    /**
     * @return a LiveData of list of News loaded from database
     */
    public LiveData<List<News>> getNewsList() {
        return newsLiveData;
    }

    /**
     * Called when any notification item is clicked. Will get user from database and return
     *
     * @param userId The id of User to be loaded
     * @return the User loaded
     */
    public User getUserNewsClicked(String userId) {
        return userRepository.getUser(userId);
    }

    /**
     * Sets the viewed flag of every stored News to true, not only the ones shown on screen.
     */
    public void updateAllNewsViewedToTrue() {
        newsRepository.updateAllNewsViewedToTrue();
    }
}
