/*
 * Stores and reads News rows through NewsDAO. Single-row delete, update and mark-viewed calls and
 * the reads go straight to the DAO behind a null check. List deletion, inserts and marking all
 * news viewed each build a task object that receives the DAO.
 */
package com.talraria.melretor.room.repository;

import androidx.lifecycle.LiveData;

import com.talraria.melretor.room.dao.NewsDAO;
import com.talraria.melretor.room.entity.News;
import com.talraria.melretor.service.tasks.news.DeleteNewsTask;
import com.talraria.melretor.service.tasks.news.InsertNewsTask;
import com.talraria.melretor.service.tasks.news.UpdateNewsViewedTask;

import java.util.List;

public class NewsRepository {

    public final NewsDAO newsDAO;

    public NewsRepository(NewsDAO newsDAO) {
        this.newsDAO = newsDAO;
    }

    /**
     * Direct DAO call, unlike deleteNewsList, which goes through DeleteNewsTask.
     */
    public void deleteNews(News news) {
        if (newsDAO != null) {
            newsDAO.delete(news);
        }
    }

    public void deleteNewsList(List<News> newsList) {
        new DeleteNewsTask(newsDAO).deleteNews(newsList);
    }

    public List<News> getAllNews() {
        if (newsDAO != null) {
            return newsDAO.getAllNews();
        } else {
            return null;
        }
    }

    public LiveData getAllNewsLiveData() {
        if (newsDAO != null) {
            return newsDAO.getAllNewsLiveData();
        } else {
            return null;
        }
    }

    /**
     * -1 stands for either a missing DAO or a query that threw, never a real count, so 0 still
     * means everything was viewed.
     */
    public int getCountUnviewedNews() {
        try {
            if (newsDAO != null) {
                return newsDAO.getCountUnviewedNews();
            } else {
                return -1;
            }
        } catch (Exception e) {
            e.printStackTrace();

            return -1;
        }
    }

    public void insertNews(News news) {
        // The DAO is passed to the task without the null check the direct calls use.
        new InsertNewsTask(newsDAO).insertNews(news);
    }

    public void updateAllNewsViewedToTrue() {
        // Marks every news row viewed, while updateNewsViewedToTrueById changes one.
        new UpdateNewsViewedTask(newsDAO).updateNewsViewed();
    }

    public void updateNews(News news) {
        if (newsDAO != null) {
            newsDAO.update(news);
        }
    }

    /**
     * Only the row with this id is changed, and a missing DAO makes it a no-op.
     */
    public void updateNewsViewedToTrueById(String newsId) {
        if (newsDAO != null) {
            newsDAO.updateNewsViewedToTrue(newsId);
        }
    }

}
