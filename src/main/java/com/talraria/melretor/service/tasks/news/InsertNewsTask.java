package com.talraria.melretor.service.tasks.news;

import android.util.Log;

import com.talraria.melretor.room.dao.NewsDAO;
import com.talraria.melretor.room.entity.News;
import com.talraria.melretor.service.tasks.TaskExecutorManager;

/**
 * Task para inserir uma notícia no banco de dados local.
 */
public class InsertNewsTask {

    public final String TAG = InsertNewsTask.class.getSimpleName();
    public final NewsDAO newsDao;

    public InsertNewsTask(NewsDAO newsDao) {
        this.newsDao = newsDao;
    }

    public final void insertInDatabase(News news) {
        Log.d(TAG, "Adicionando nova notícia " + news.getType().toString() + " no banco!");
        try {
            newsDao.insert(news);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Método para inserir uma notícia, de forma assíncrona, executado em uma thread de execução geral, setado no
     * TaskExecutorManager.
     */
    public void insertNews(News news) {
        TaskExecutorManager.getGeneralExecutor().execute(() -> this.insertInDatabase(news));
    }
}
