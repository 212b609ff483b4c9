/*
 * Calls NewsDAO.updateAllNewsViewedToTrue on a worker thread and takes no parameters; any
 * exception it throws is printed and the task still completes.
 */
package com.talraria.melretor.service.tasks.news;

import android.os.AsyncTask;

import com.talraria.melretor.room.dao.NewsDAO;

public class UpdateNewsViewedAsyncTask extends AsyncTask<Void, Void, Void> {
    public String TAG = this.getClass().getName();
    public NewsDAO newsDao;

    public UpdateNewsViewedAsyncTask(NewsDAO newsDao) {
        this.newsDao = newsDao;
    }

    @Override
    public Void doInBackground(Void... news) {
        try {
            this.newsDao.updateAllNewsViewedToTrue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
