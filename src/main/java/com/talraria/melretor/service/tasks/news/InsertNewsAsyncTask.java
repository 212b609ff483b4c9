/*
 * Inserts one News row into the local database on a worker thread; an exception from the DAO is
 * printed and the task still completes.
 */
package com.talraria.melretor.service.tasks.news;

import android.os.AsyncTask;
import android.util.Log;

import com.talraria.melretor.room.dao.NewsDAO;
import com.talraria.melretor.room.entity.News;

public class InsertNewsAsyncTask extends AsyncTask<News, Void, Void> {
    public String TAG = this.getClass().getName();
    public NewsDAO newsDao;

    public InsertNewsAsyncTask(NewsDAO newsDao) {
        this.newsDao = newsDao;
    }

    @Override
    public Void doInBackground(News... news) {
        // The news item and its type must be non-null, because this log line reads them outside
        // the try.
        Log.d(TAG, "Adicionando nova notícia "+news[0].getType().toString()+" no banco!");
        try {
            this.newsDao.insert(news[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
