/*
 * Removes a list of News rows from the local database on a worker thread; any exception the DAO
 * throws is printed and the task still completes.
 */
package com.talraria.melretor.service.tasks.news;

import android.os.AsyncTask;
import android.util.Log;

import com.talraria.melretor.room.dao.NewsDAO;
import com.talraria.melretor.room.entity.News;

import java.util.List;

public class DeleteNewsAsyncTask extends AsyncTask<List<News>, Void, Void> {
    public String TAG = this.getClass().getName();

    public NewsDAO newsDao;

    public DeleteNewsAsyncTask(NewsDAO newsDao) {
        this.newsDao = newsDao;
    }

    @Override
    public Void doInBackground(List<News>... news) {
        // Only the first list passed to execute is deleted; any further lists are ignored.
        Log.d(TAG, "Deletando "+news[0].size()+" notícias do banco!");
        try {
            this.newsDao.deleteNewsList(news[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
