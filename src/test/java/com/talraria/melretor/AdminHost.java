package com.talraria.melretor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.melretor.melretorAPI.constants.ConnectionState;
import com.melretor.melretorAPI.util.MelretorObserver;
import com.talraria.melretor.home.HomeHost;
import com.talraria.melretor.home.MelretorActivity;
import com.talraria.melretor.room.MelretorRoomDatabase;
import com.talraria.melretor.room.entity.Account;
import com.talraria.melretor.room.repository.AccountRepository;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.PttServer;
import standin.RestServer;
import standin.StandinData;

/**
 * The host's part for the screens opened from the home screen: both stand-ins over one state, an account
 * signed in on the home screen with the background service bound, the screens the app starts, and other
 * members connected through the engine.
 */
public final class AdminHost {
    public final StandinData data;
    public final PttServer server;
    public final RestServer rest;
    public final HomeHost host;
    public MelretorActivity home;

    /** What another member sees: the channel and user updates the server sends them. */
    public static class Peer extends MelretorObserver {
        public final List<String> events = new CopyOnWriteArrayList<>();
        volatile boolean synced;

        @Override public void onChannelListSync(List list) { synced = true; }
        @Override public void onChannelAdded(String id, String name, int type, List participants, List admins, int max, List permissions, List publishers) { events.add("added " + name + " " + participants); }
        @Override public void onChannelNameUpdated(String id, String name) { events.add("renamed " + id + " " + name); }
        @Override public void onChannelRemoved(String id) { events.add("removed " + id); }
        @Override public void onChannelParticipantAdded(String id, List users) { events.add("joined " + id + " " + users); }
        @Override public void onChannelParticipantRemoved(String id, String userId) { events.add("left " + id + " " + userId); }
        @Override public void onChannelAdminAdded(String id, String userId) { events.add("admin " + id + " " + userId); }
        @Override public void onUserAdded(String id, String name, boolean isAdmin, String role) { events.add("user " + name + " " + role); }
        @Override public void onUserRoleUpdated(String id, String role) { events.add("role " + id + " " + role); }
        @Override public void onUserRemoved(String id) { events.add("gone " + id); }
    }

    public AdminHost() throws Exception {
        data = StandinData.load();
        server = PttServer.start(0, data);
        rest = RestServer.start(0, data, server);
        host = new HomeHost();
        PreferenceManager.getDefaultSharedPreferences(host.app).edit().putString("api_address", "127.0.0.1:" + rest.getPort()).commit();
    }

    public void stop() {
        rest.stop();
        server.stop();
    }

    /** Ana, owner of the network Acme, on the home screen with the network's channels. */
    public MelretorActivity signInAsAna() throws Exception {
        host.storeNetworkAccount(server, "u-ana", "Ana Lima", "ana-7f3c9e21", "n-acme", "Acme", "OWNER");
        return launch();
    }

    /** Fábio, a free user, as the accounts screen leaves a free account. */
    public MelretorActivity signInAsFabio() throws Exception {
        host.storeNetworkAccount(server, "u-fabio", "Fábio Nunes", "fabio-d06f5e19", "", "", "USER");
        Thread insert = new Thread(() -> new AccountRepository(MelretorRoomDatabase.getDatabase(host.app).accountDao())
                .insertAccount(new Account("u-fabio", "Fábio Nunes", "fabio-d06f5e19", "", "", null, false)));
        insert.start();
        insert.join();
        host.settings.setIsNetworkAccount(false);
        host.settings.setPhoneNumber("5531990000005");
        host.settings.setCountryNameCode("BR");
        return launch();
    }

    private MelretorActivity launch() throws Exception {
        host.grantPermissions();
        host.runService();
        home = host.launch().get();
        waitFor(() -> host.service.get().getBinder() != null
                && host.service.get().getBinder().getConnectionState() == ConnectionState.CONNECTED.getIndex());
        return home;
    }

    public void waitFor(Callable<Boolean> condition) throws Exception {
        host.waitFor(condition);
    }

    /** The screen the given one started last, created and resumed with the intent it was started with. */
    public <T extends Activity> T opened(Activity from, Class<T> type) throws Exception {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            // the screens open others after a short delay (Handler.postDelayed): let the looper's clock run
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent intent;
            while ((intent = shadowOf(from).getNextStartedActivity()) != null)
                if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName()))
                    found[0] = intent;
            return found[0] != null;
        });
        return Robolectric.buildActivity(type, found[0]).setup().get();
    }

    /** Another member connected through the engine (the app has trusted the server by now). */
    public Peer connectPeer(String userId, String secret) throws Exception {
        Peer peer = new Peer();
        host.connectPeer(server, userId, secret, peer);
        waitFor(() -> peer.synced);
        return peer;
    }

    /** Waits until the peer has seen an event starting with the text. */
    public void seen(Peer peer, String event) throws Exception {
        waitFor(() -> peer.events.stream().anyMatch(e -> e.startsWith(event)));
    }
}
