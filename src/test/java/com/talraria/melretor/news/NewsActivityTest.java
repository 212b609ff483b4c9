package com.talraria.melretor.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.talraria.melretor.R;
import com.talraria.melretor.home.HomeHost;
import com.talraria.melretor.home.MelretorActivity;
import com.talraria.melretor.news.view.NewsActivity;
import com.talraria.melretor.room.MelretorRoomDatabase;
import com.talraria.melretor.room.entity.News;
import com.talraria.melretor.room.repository.UserRepository;
import com.talraria.melretor.service.MelretorFirebaseMessagingService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import standin.PttServer;

/** News pushed by the server, listed from the home's news button. */
@RunWith(RobolectricTestRunner.class)
public class NewsActivityTest {
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();
    private PttServer server;
    private HomeHost host;

    @Before
    public void start() throws Exception {
        server = PttServer.start(0);
        host = new HomeHost();
    }

    @After
    public void stop() {
        server.stop();
    }

    private static <T> T query(Callable<T> query) throws Exception {
        return WORKER.submit(query).get();
    }

    @Test
    public void pushedNewsAreListedAndMarkedViewed() throws Exception {
        host.storeNetworkAccount(server, "u-ana", "Ana Lima", "ana-7f3c9e21", "n-acme", "Acme", "OWNER");
        host.grantPermissions();
        host.runService();
        MelretorActivity home = host.launch().get();
        MelretorRoomDatabase db = MelretorRoomDatabase.getDatabase(host.app);
        UserRepository users = new UserRepository(db.userDao(), db.channelDao(), db.functionDao());
        host.waitFor(() -> query(() -> users.getUser("u-bruno")) != null);

        // Firebase hands the push to the service on a worker thread
        MelretorFirebaseMessagingService push = Robolectric.buildService(MelretorFirebaseMessagingService.class).create().get();
        Bundle payload = new Bundle();
        payload.putString("push_type", "accepted_invite");
        payload.putString("uid", "u-bruno");
        payload.putString("name", "Bruno Costa");
        query(() -> { push.onMessageReceived(new RemoteMessage(payload)); return null; });

        home.onOptionsItemSelected(new RoboMenuItem(R.id.action_news));
        Intent[] opened = new Intent[1];
        host.waitFor(() -> (opened[0] = shadowOf(home).getNextStartedActivity()) != null
                && opened[0].getComponent().getClassName().equals(NewsActivity.class.getName()));
        ActivityController<NewsActivity> controller = Robolectric.buildActivity(NewsActivity.class, opened[0]).setup();
        NewsActivity news = controller.get();
        host.waitFor(() -> news.mAdapter.getItemCount() == 1);
        assertFalse(news.mAdapter.newsItems.get(0).getViewed());
        assertTrue(news.mAdapter.newsItems.get(0).getDescription().startsWith("Bruno Costa"));

        controller.pause();
        host.waitFor(() -> query(() -> db.newsDao().getCountUnviewedNews()) == 0);
        List<News> stored = query(() -> db.newsDao().getAllNews());
        assertEquals(1, stored.size());
    }
}
