package com.talraria.melretor.home;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.melretor.melretorAPI.MelretorService;
import com.melretor.melretorAPI.model.Server;
import com.melretor.melretorAPI.util.MelretorObserver;

import com.talraria.melretor.room.MelretorRoomDatabase;
import com.talraria.melretor.room.entity.Account;
import com.talraria.melretor.room.repository.AccountRepository;
import com.talraria.melretor.service.MelretorBackgroundService;
import com.talraria.melretor.settings.Settings;
import com.talraria.melretor.util.MelretorTrustStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.security.KeyStore;
import java.util.concurrent.Callable;

import standin.PttServer;

/**
 * The host's part for the home screen tests: stores an account as signing in does, runs the
 * background service that the app starts and binds, and waits on the app's threads.
 */
public final class HomeHost {
    public final Application app = RuntimeEnvironment.getApplication();
    public final Settings settings = Settings.getInstance(app);
    public ServiceController<MelretorBackgroundService> service;
    private int starts;

    public HomeHost() throws Exception {
        // Each test has its own Application: drop the singletons that keep the previous one
        MelretorRoomDatabase.INSTANCE = null;
        Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        factory.setAccessible(true);
        factory.set(null, null);
        // The host plays the app's sounds: each lasts half a second
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
    }

    /** The app has trusted the stand-in's certificate through its own trust store (as after the home's first connection). */
    public static void trustStandin(Context context) throws Exception {
        KeyStore p12 = KeyStore.getInstance("PKCS12");
        try (InputStream in = HomeHost.class.getResourceAsStream("/standin/server.p12")) {
            p12.load(in, "standin".toCharArray());
        }
        KeyStore trustStore = MelretorTrustStore.getTrustStore(context);
        trustStore.setCertificateEntry("127.0.0.1", p12.getCertificate("standin"));
        MelretorTrustStore.saveTrustStore(context, trustStore);
    }

    /** The screen's fragment of the given type, or null. */
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments())
            if (type.isInstance(fragment))
                return type.cast(fragment);
        return null;
    }

    /** A network account of the stand-in server, as the accounts screen leaves it after signing in (the user has trusted the server). */
    public void storeNetworkAccount(PttServer server, String userId, String name, String secret, String networkId, String networkName, String role)
            throws Exception {
        Thread insert = new Thread(() -> new AccountRepository(MelretorRoomDatabase.getDatabase(app).accountDao())
                .insertAccount(new Account(userId, name, secret, networkName, networkId, "", true)));
        insert.start();
        insert.join();
        settings.setUserId(userId);
        settings.setUsername(name);
        settings.setApiSecret(secret);
        settings.setIsNetworkAccount(true);
        settings.setUserRegistered(true);
        settings.setNetworkId(networkId);
        settings.setNetworkName(networkName);
        settings.setUserRole(role);
        settings.setIsFirstAuth(false);
        settings.setServerAddress("127.0.0.1");
        settings.setServerPort(String.valueOf(server.getPort()));
        trustStandin(app);
    }

    /** The permissions the home screen asks a network account for. */
    public void grantPermissions() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS, Manifest.permission.POST_NOTIFICATIONS,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** The background service is there to bind to, as once the app has started it. */
    public void runService() {
        service = Robolectric.buildService(MelretorBackgroundService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, MelretorBackgroundService.class), service.get().onBind(new Intent()));
    }

    /** No background service runs: binding to it connects nothing. */
    public void noService() {
        shadowOf(app).declareComponentUnbindable(new ComponentName(app, MelretorBackgroundService.class));
    }

    /** Another member of the network on its own engine client (the app has trusted the server by now). */
    public MelretorService.MelretorBinder connectPeer(PttServer server, String userId, String secret, MelretorObserver peer) {
        MelretorService service = Robolectric.buildService(MelretorService.class).create().get();
        MelretorService.MelretorBinder binder = service.new MelretorBinder();
        binder.registerObserver(peer);
        service.onStartCommand(new Intent(MelretorService.ACTION_CONNECT)
                .putExtra("server", new Server("Acme", "127.0.0.1", server.getPort(), userId, secret, userId + "-device", "1.18.6"))
                .putExtra("trust_store", MelretorTrustStore.getTrustStorePath(app))
                .putExtra("trust_store_password", MelretorTrustStore.getTrustStorePassword())
                .putExtra("trust_store_format", MelretorTrustStore.getTrustStoreFormat()), 0, 1);
        return binder;
    }

    public ActivityController<MelretorActivity> launch() {
        return Robolectric.buildActivity(MelretorActivity.class).setup();
    }

    /** Runs the main looper, hands the service the intents the app starts it with, until the condition holds. */
    public void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Intent started;
            while (service != null && (started = shadowOf(app).getNextStartedService()) != null) {
                if (MelretorBackgroundService.class.getName().equals(started.getComponent().getClassName())) {
                    service.withIntent(started).startCommand(0, ++starts);
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
