package com.talraria.melretor.service.tasks.news;

import android.util.Log;

import com.talraria.melretor.room.dao.NewsDAO;
import com.talraria.melretor.room.entity.News;
import com.talraria.melretor.service.tasks.TaskExecutorManager;

import java.util.List;

/**
 * Task para deletar notícias do banco de dados local.
 */
public class DeleteNewsTask {

    public final String TAG = DeleteNewsTask.class.getSimpleName();
    public final NewsDAO newsDao;

    public DeleteNewsTask(NewsDAO newsDao) {
        this.newsDao = newsDao;
    }

    public final void deleteInDatabase(List<News> news) {
        Log.d(TAG, "Deletando " + news.size() + " notícias do banco!");
        try {
            newsDao.deleteNewsList(news);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Método para deletar notícias, de forma assíncrona, executado em uma thread de execução geral, setado no
     * TaskExecutorManager.
     */
    public void deleteNews(List<News> news) {
        TaskExecutorManager.getGeneralExecutor().execute(() -> this.deleteInDatabase(news));
    }
}
