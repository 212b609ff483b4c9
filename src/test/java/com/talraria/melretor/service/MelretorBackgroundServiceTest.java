package com.talraria.melretor.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.RemoteMessage;
import com.melretor.melretorAPI.MelretorService;
import com.melretor.melretorAPI.constants.CallState;
import com.melretor.melretorAPI.model.Server;
import com.melretor.melretorAPI.util.MelretorObserver;
import com.talraria.melretor.home.HomeHost;
import com.talraria.melretor.room.MelretorRoomDatabase;
import com.talraria.melretor.room.entity.Account;
import com.talraria.melretor.room.entity.Message;
import com.talraria.melretor.room.util.MessageType;
import com.talraria.melretor.room.util.Status;
import com.talraria.melretor.service.serverconnect.ServerConnectTask;
import com.talraria.melretor.settings.Settings;
import com.talraria.melretor.util.MelretorTrustStore;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import standin.PttServer;
import standin.RestServer;
import standin.StandinData;

// The background service against the stand-in PTT server, logged in with a stored account as the app does.
@RunWith(RobolectricTestRunner.class)
public class MelretorBackgroundServiceTest {
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();
    private final Context context = RuntimeEnvironment.getApplication();
    private final Settings settings = Settings.getInstance(context);
    private final List<ServiceController<?>> services = new ArrayList<>();
    private StandinData data;
    private PttServer server;
    private RestServer rest;
    private MelretorRoomDatabase db;

    @Before
    public void setUp() throws Exception {
        data = StandinData.load();
        server = PttServer.start(0, data);
        rest = RestServer.start(0, data, server);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        MelretorRoomDatabase.INSTANCE = null;
        db = MelretorRoomDatabase.getDatabase(context);
        HomeHost.trustStandin(context);
        // The stored account of Ana (network Acme) and the server the settings point at.
        settings.setServerAddress("127.0.0.1");
        settings.setServerPort(String.valueOf(server.getPort()));
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("api_address", "127.0.0.1:" + rest.getPort()).commit();
        settings.setIsNetworkAccount(true);
        settings.setNetworkId("n-acme");
        settings.setNetworkName("Acme");
        settings.setUserId("u-ana");
        settings.setUsername("Ana Lima");
        settings.setInstallationUid("test-device");
        query(() -> { db.accountDao().insert(new Account("u-ana", "Ana Lima", "ana-7f3c9e21", "Acme", "n-acme", "", true)); return null; });
    }

    @After
    public void tearDown() {
        for (ServiceController<?> service : services)
            service.destroy();
        rest.stop();
        server.stop();
        db.close();
        MelretorRoomDatabase.INSTANCE = null;
    }

    /** Connects as the home screen does: ServerConnectTask starts the service; the host runs the start. */
    private MelretorBackgroundService connect(String apiSecret) throws Exception {
        settings.setApiSecret(apiSecret);
        new ServerConnectTask(context).execute(new Server(settings.getNetworkName(), settings.getServerAddress(),
                Integer.parseInt(settings.getServerPort()), settings.getUserId(), settings.getApiSecret(),
                settings.getInstallationUid(), "1.18.6"));
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null);
        ServiceController<MelretorBackgroundService> controller =
                Robolectric.buildService(MelretorBackgroundService.class, started[0]).create().startCommand(0, 1);
        services.add(controller);
        return controller.get();
    }

    /** A request to the REST stand-in as another user's client makes it. */
    private JSONObject api(String userId, String method, String path, JSONObject body) throws Exception {
        data.issueTokens(data.user(userId));
        okhttp3.Request request = new okhttp3.Request.Builder().url(settings.getHTTPSAddress(path))
                .addHeader("Authorization", "Bearer " + data.user(userId).token)
                .method(method, okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"), body.toString())).build();
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute()) {
            return new JSONObject(response.body().string());
        }
    }

    /** Room refuses the main thread: queries run on a worker. */
    private static <T> T query(Callable<T> query) throws Exception {
        return WORKER.submit(query).get();
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void connectingFillsRoomWithTheServersChannelsAndUsers() throws Exception {
        connect("ana-7f3c9e21");

        waitFor(() -> query(() -> db.channelDao().getChannelsByNetworkId("n-acme").size() == 2
                && db.userDao().getUsersByNetworkId("n-acme").size() == 4)); // with the echo test
        assertTrue(query(() -> db.channelDao().getChannel("c-entregas").getParticipants().contains("u-bruno")));
        assertEquals("Bruno Costa", query(() -> db.userDao().getUser("u-bruno").getName()));
    }

    @Test
    public void aReceivedChannelCallIsSavedAsAnAudioMessage() throws Exception {
        MelretorBackgroundService service = connect("ana-7f3c9e21");
        waitFor(() -> query(() -> db.channelDao().getChannel("c-geral") != null));
        // Bruno, on a second engine client, talks on the channel.
        MelretorService bruno = Robolectric.buildService(MelretorService.class).create().get();
        MelretorService.MelretorBinder brunoBinder = bruno.new MelretorBinder();
        boolean[] brunoSynced = new boolean[1];
        brunoBinder.registerObserver(new MelretorObserver() {
            @Override
            public void onChannelListSync(List list) {
                brunoSynced[0] = true;
            }
        });
        bruno.onStartCommand(new Intent(MelretorService.ACTION_CONNECT)
                .putExtra("server", new Server("Acme", "127.0.0.1", server.getPort(), "u-bruno", "bruno-2b8d4a60", "bruno-device", "1.18.6"))
                .putExtra("trust_store", MelretorTrustStore.getTrustStorePath(context))
                .putExtra("trust_store_password", MelretorTrustStore.getTrustStorePassword())
                .putExtra("trust_store_format", MelretorTrustStore.getTrustStoreFormat()), 0, 1);
        waitFor(() -> brunoSynced[0]);
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] audioData, int offsetInShorts, int sizeInShorts, boolean isBlocking) {
                for (int i = 0; i < sizeInShorts; i++)
                    audioData[offsetInShorts + i] = (short) (8000 * Math.sin(i * 2 * Math.PI / 32));
                return sizeInShorts;
            }
        });

        brunoBinder.makeCall("c-geral", 0, "Geral", true);
        waitFor(() -> service.getBinder().getCallState() == CallState.RECEIVING_CALL.ordinal()
                && service.getBinder().getUDPPacketsReceived() > 10);
        assertEquals("u-bruno", settings.getLastChannelCaller());
        brunoBinder.endCall();
        waitFor(() -> service.getBinder().getCallState() == CallState.STAND_BY.ordinal());

        Message[] saved = new Message[1];
        waitFor(() -> (saved[0] = query(() -> {
            List<Message> messages = db.messageDao().getAllChannelMessagesByTargetId("c-geral");
            return messages.isEmpty() ? null : messages.get(0);
        })) != null);
        assertEquals(MessageType.AUDIO, saved[0].getMessageType());
        assertEquals("u-bruno", saved[0].getOriginId());
        assertEquals(Status.VIEWED, saved[0].getStatus()); // heard as it came
        File recording = new File(context.getExternalFilesDir(null), "Audio/n-acme/" + saved[0].getResourceFile());
        waitFor(recording::exists);
        assertTrue(recording.length() > 0);
    }

    /** A text message from Bruno to Ana, as its push carries it. */
    private static Bundle textPush(String id, String text) {
        Bundle payload = new Bundle();
        payload.putString("type", "TEXT");
        payload.putString("id", id);
        payload.putString("origin_id", "u-bruno");
        payload.putString("destination_id", "u-ana");
        payload.putString("network_id", "n-acme");
        payload.putString("username", "Bruno Costa");
        payload.putString("text", text);
        payload.putString("timestamp", "1765400000000");
        return payload;
    }

    private void push(Bundle payload) throws Exception {
        MelretorFirebaseMessagingService push = Robolectric.buildService(MelretorFirebaseMessagingService.class).create().get();
        // Firebase hands push messages to the service on a worker thread.
        query(() -> { push.onMessageReceived(new RemoteMessage(payload)); return null; });
    }

    @Test
    public void aPushedMessageIsStored() throws Exception {
        Bundle payload = textPush("m-push-1", "Chego em 10 minutos");
        payload.putString("call_type", "PRIVATE");
        push(payload);

        Message[] stored = new Message[1];
        waitFor(() -> (stored[0] = query(() -> db.messageDao().getMessage("m-push-1"))) != null);
        assertEquals("Chego em 10 minutos", stored[0].getText());
        assertEquals("u-bruno", stored[0].getTargetId());
        assertEquals(Status.RECEIVED, stored[0].getStatus());
        // The sender becomes a contact with the message as its last one.
        waitFor(() -> query(() -> db.userDao().getUser("u-bruno")) != null);
        assertEquals("Chego em 10 minutos", query(() -> db.userDao().getUser("u-bruno").getLastMessageText()));
    }

    @Test
    public void aPushedMessageWithoutACallTypeIsStoredToo() throws Exception {
        push(textPush("m-push-2", "Sem tipo de chamada"));

        Message[] stored = new Message[1];
        waitFor(() -> (stored[0] = query(() -> db.messageDao().getMessage("m-push-2"))) != null);
        assertEquals("Sem tipo de chamada", stored[0].getText());
    }

    @Test
    public void aRefusedLoginClearsTheCredentialsAndTellsTheScreens() throws Exception {
        boolean[] told = new boolean[1];
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                told[0] = true;
            }
        }, new IntentFilter("onPasswordChanged"));

        MelretorBackgroundService service = connect("wrong-secret");

        waitFor(() -> told[0]);
        assertTrue(service.getBinder().getPasswordChanged());
        assertEquals("", settings.getUserId());
        assertEquals("", settings.getApiSecret());
    }

    @Test
    public void aReceivedMessageIsStoredAndItsReceiptSent() throws Exception {
        connect("ana-7f3c9e21");
        waitFor(() -> query(() -> db.channelDao().getChannel("c-geral") != null));

        api("u-bruno", "POST", "/message", new JSONObject().put("id", "m-1").put("message_type", "TEXT")
                .put("call_type", "PRIVATE").put("destination_uid", "u-ana").put("text", "Bom dia"));

        Message[] stored = new Message[1];
        waitFor(() -> (stored[0] = query(() -> db.messageDao().getMessage("m-1"))) != null);
        assertEquals("Bom dia", stored[0].getText());
        assertEquals("u-bruno", stored[0].getTargetId());
        waitFor(() -> api("u-bruno", "PUT", "/message/status", new JSONObject().put("messages_id", new JSONArray().put("m-1")))
                .getJSONArray("messages").getJSONObject(0).getString("status").equals("RECEIVED"));
    }

    @Test
    public void anAcceptedInviteSyncsTheContactAndStoresTheAnswer() throws Exception {
        connect("ana-7f3c9e21");
        waitFor(() -> query(() -> db.channelDao().getChannel("c-geral") != null) && !settings.getToken().isEmpty());
        MelretorFirebaseMessagingService push = Robolectric.buildService(MelretorFirebaseMessagingService.class).create().get();
        Bundle payload = new Bundle();
        payload.putString("push_type", "accepted_invite");
        payload.putString("uid", "+5511990000003");
        payload.putString("name", "Carla");

        query(() -> { push.onMessageReceived(new RemoteMessage(payload)); return null; });

        // /user/contact/find answers that the number is a registered user: the contact is stored as registered.
        waitFor(() -> query(() -> db.userDao().getUser("+5511990000003")) != null);
        assertTrue(query(() -> db.userDao().getUser("+5511990000003").isAlreadyRegistered()));
        assertEquals("Carla", query(() -> db.userDao().getUser("+5511990000003").getName()));
        assertEquals(1, query(() -> db.newsDao().getAllNews().size()).intValue());
    }
}
