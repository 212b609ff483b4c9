package com.talraria.melretor.room.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.talraria.melretor.room.MelretorRoomDatabase;
import com.talraria.melretor.room.TestRoom;
import com.talraria.melretor.room.entity.News;
import com.talraria.melretor.room.util.NewsType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

// NewsRepository needs the background service's news tasks, so the news queries are tested here.
@RunWith(RobolectricTestRunner.class)
public class NewsDAOTest {

    private MelretorRoomDatabase db;

    @Before
    public void setUp() {
        db = TestRoom.open();
    }

    @After
    public void tearDown() {
        db.close();
    }

    @Test
    public void newsAreListedNewestFirstAndMarkedViewed() {
        NewsDAO dao = db.newsDao();
        dao.insert(new News("1", "Invite", "Ana accepted", 1, false, NewsType.ACCEPTED_INVITE, "ana"));
        dao.insert(new News("2", "Registered", "Bob registered", 2, false, NewsType.USER_REGISTERED, "bob"));
        assertEquals(2, dao.getCountUnviewedNews());

        dao.updateNewsViewedToTrue("2");
        List<News> news = TestRoom.value(dao.getAllNewsLiveData());
        assertEquals("2", news.get(0).getId());
        assertTrue(news.get(0).getViewed());
        assertEquals(NewsType.ACCEPTED_INVITE, news.get(1).getType());
        assertEquals(1, dao.getCountUnviewedNews());

        dao.updateAllNewsViewedToTrue();
        assertEquals(0, dao.getCountUnviewedNews());
        dao.deleteNewsList(dao.getAllNews());
        assertTrue(dao.getAllNews().isEmpty());
    }
}
