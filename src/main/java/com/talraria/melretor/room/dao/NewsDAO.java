package com.talraria.melretor.room.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.talraria.melretor.room.entity.News;

import java.util.List;

@Dao
public interface NewsDAO {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(News news);

    @Update
    void update(News news);

    @Delete
    void delete(News news);

    @Delete
    void deleteNewsList(List<News> newsList);

    @Query("SELECT * FROM news ORDER BY timestamp DESC")
    List<News> getAllNews();

    @Query("SELECT * FROM news ORDER BY timestamp DESC")
    LiveData<List<News>> getAllNewsLiveData();

    @Query("SELECT COUNT(*) FROM news WHERE viewed = 0")
    int getCountUnviewedNews();

    @Query("UPDATE news SET viewed = 1")
    void updateAllNewsViewedToTrue();

    @Query("UPDATE news SET viewed = 1 WHERE id = :newsId")
    void updateNewsViewedToTrue(String newsId);
}
