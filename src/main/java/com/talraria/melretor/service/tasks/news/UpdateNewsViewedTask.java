package com.talraria.melretor.service.tasks.news;

import com.talraria.melretor.room.dao.NewsDAO;
import com.talraria.melretor.service.tasks.TaskExecutorManager;

/**
 * Task para marcar todas as notícias como visualizadas no banco de dados local.
 */
public class UpdateNewsViewedTask {

    public final String TAG = UpdateNewsViewedTask.class.getSimpleName();
    public final NewsDAO newsDao;

    public UpdateNewsViewedTask(NewsDAO newsDao) {
        this.newsDao = newsDao;
    }

    public final void updateInDatabase() {
        try {
            newsDao.updateAllNewsViewedToTrue();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Método para marcar as notícias como visualizadas, de forma assíncrona, executado em uma thread de execução
     * geral, setado no TaskExecutorManager.
     */
    public void updateNewsViewed() {
        TaskExecutorManager.getGeneralExecutor().execute(this::updateInDatabase);
    }
}
