package com.talraria.melretor.call;

import android.content.Intent;
import android.os.Environment;
import android.preference.PreferenceManager;

import androidx.fragment.app.FragmentActivity;

import com.melretor.melretorAPI.MelretorService;
import com.melretor.melretorAPI.model.Server;
import com.melretor.melretorAPI.util.MelretorObserver;
import com.talraria.melretor.home.HomeHost;
import com.talraria.melretor.room.MelretorRoomDatabase;
import com.talraria.melretor.service.serverconnect.ServerConnectTask;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import standin.PttServer;
import standin.RestServer;
import standin.StandinData;

/**
 * The host's part for the call screen tests: both stand-ins over one state, Ana signed in with the
 * background service connected as the home screen connects it, and other members on engine clients.
 */
public final class CallHost {
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();
    public final StandinData data = StandinData.load();
    public final PttServer server = PttServer.start(0, data);
    public final RestServer rest = RestServer.start(0, data, server);
    public final HomeHost host = new HomeHost();
    private final List<ActivityController<?>> screens = new ArrayList<>();

    /** Another member of the network on its own engine client. */
    public static class Peer extends MelretorObserver {
        public volatile boolean synced, callReleased;
        public volatile String callStartedBy, text, type, resourceFile, quoteMessageId;

        @Override
        public void onChannelListSync(List list) {
            synced = true;
        }

        @Override
        public void onChannelCallStarted(long callId, String channelId, String publisherId, String publisherName, String channelName) {
            callStartedBy = publisherId;
        }

        @Override
        public void onChannelCallReleased(int releaseCode, long callId, String channelId) {
            callReleased = true;
        }

        @Override
        public void onMessageReceived(String id, String type, String callType, String originId, String destinationId,
                String text, String timestamp, String resourceFile, String quoteMessageId) {
            this.type = type;
            this.text = text;
            this.resourceFile = resourceFile;
            this.quoteMessageId = quoteMessageId;
        }
    }

    public CallHost() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        PreferenceManager.getDefaultSharedPreferences(host.app).edit().putString("api_address", "127.0.0.1:" + rest.getPort()).commit();
        HomeHost.trustStandin(host.app);
    }

    /** Ana is signed in and the background service connected, as the home screen leaves it. */
    public void signInAsAna() throws Exception {
        host.storeNetworkAccount(server, "u-ana", "Ana Lima", "ana-7f3c9e21", "n-acme", "Acme", "OWNER");
        host.settings.setInstallationUid("ana-device");
        host.grantPermissions();
        host.runService();
        new ServerConnectTask(host.app).execute(new Server("Acme", "127.0.0.1", server.getPort(), "u-ana",
                "ana-7f3c9e21", "ana-device", "1.18.6"));
        host.waitFor(() -> query(() -> MelretorRoomDatabase.getDatabase(host.app).userDao().getUser("u-bruno") != null)
                && !host.settings.getToken().isEmpty());
    }

    /** Fábio, a free account (no network), signed in and connected. */
    public void signInAsFabio() throws Exception {
        host.storeNetworkAccount(server, "u-fabio", "Fábio Nunes", "fabio-d06f5e19", "", "", "USER");
        host.settings.setIsNetworkAccount(false);
        host.settings.setInstallationUid("fabio-device");
        host.grantPermissions();
        host.runService();
        new ServerConnectTask(host.app).execute(new Server("", "127.0.0.1", server.getPort(), "u-fabio",
                "fabio-d06f5e19", "fabio-device", "1.18.6"));
        host.waitFor(() -> !host.settings.getToken().isEmpty());
    }

    /** A message as another member's client posts it to the REST API. */
    public void post(String userId, JSONObject message) throws Exception {
        post(userId, "/message", message);
    }

    /** A request of another member's client to the REST API. */
    public void post(String userId, String path, JSONObject body) throws Exception {
        data.issueTokens(data.user(userId));
        okhttp3.Request request = new okhttp3.Request.Builder().url(host.settings.getHTTPSAddress(path))
                .addHeader("Authorization", "Bearer " + data.user(userId).token)
                .post(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"), body.toString())).build();
        query(() -> {
            new okhttp3.OkHttpClient().newCall(request).execute().close();
            return null;
        });
    }

    /** Opens the call screen with the extras the channel and user lists give it; waits for the service. */
    public <T extends FragmentActivity> T open(Class<T> screen, Intent extras) throws Exception {
        ActivityController<T> controller = Robolectric.buildActivity(screen, extras.setClass(host.app, screen)).setup();
        screens.add(controller);
        if (controller.get() instanceof CallActivity) {
            CallActivity activity = (CallActivity) controller.get();
            host.waitFor(() -> activity.serviceBinder != null && activity.callFragment.binder != null);
        }
        return controller.get();
    }

    public CallActivity openChannel(String id, String name) throws Exception {
        return open(CallActivity.class, new Intent().putExtra("call_type", 0).putExtra("id", id).putExtra("name", name)
                .putExtra("channel_type", 0));
    }

    public CallActivity openUser(String id, String name) throws Exception {
        return open(CallActivity.class, new Intent().putExtra("call_type", 1).putExtra("id", id).putExtra("name", name));
    }

    public MelretorService.MelretorBinder connectPeer(String userId, String secret, Peer peer) throws Exception {
        MelretorService.MelretorBinder binder = host.connectPeer(server, userId, secret, peer);
        host.waitFor(() -> peer.synced);
        return binder;
    }

    /** Room refuses the main thread: queries run on a worker. */
    public static <T> T query(Callable<T> query) throws Exception {
        return WORKER.submit(query).get();
    }

    public void stop() {
        for (ActivityController<?> screen : screens)
            screen.pause().stop().destroy();
        if (host.service != null)
            host.service.destroy();
        rest.stop();
        server.stop();
    }
}
