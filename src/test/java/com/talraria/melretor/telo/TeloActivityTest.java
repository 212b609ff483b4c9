package com.talraria.melretor.telo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SublcdManager;
import android.preference.PreferenceManager;

import com.melretor.melretorAPI.constants.CallState;
import com.talraria.melretor.home.HomeHost;
import com.talraria.melretor.room.entity.Channel;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.PttServer;
import standin.RestServer;
import standin.StandinData;

/** The Telo handset's screen: its sub-display is the SublcdManager stand-in, its keys are broadcasts. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TeloActivityTest.Handset.class)
public class TeloActivityTest {
    /** The handset: its system has the "sublcd" service. */
    public static class Handset extends Application {
        final SublcdManager sublcd = new SublcdManager();

        @Override
        public Object getSystemService(String name) {
            return "sublcd".equals(name) ? sublcd : super.getSystemService(name);
        }
    }

    private StandinData data;
    private PttServer server;
    private RestServer rest;
    private HomeHost host;

    @Before
    public void start() throws Exception {
        data = StandinData.load();
        server = PttServer.start(0, data);
        rest = RestServer.start(0, data, server);
        host = new HomeHost();
    }

    @After
    public void stop() {
        rest.stop();
        server.stop();
    }

    private void press(String key) throws Exception {
        host.app.sendBroadcast(new Intent(key).putExtra("pkgname", host.app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean drawn(String text) {
        return ((Handset) host.app).sublcd.drawn.contains("text:" + text);
    }

    @Test
    public void theHandsetLogsInWithTheAccessCodeListsChannelsAndUsersAndCallsWithThePttKey() throws Exception {
        host.settings.setServerAddress("127.0.0.1");
        host.settings.setServerPort(String.valueOf(server.getPort()));
        PreferenceManager.getDefaultSharedPreferences(host.app).edit().putString("api_address", "127.0.0.1:" + rest.getPort()).commit();
        host.grantPermissions();
        shadowOf(host.app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        host.runService();

        // The handset's PTT app start reaches the receiver, which opens the Telo screen.
        host.app.sendBroadcast(new Intent("com.android.action.START_PTT"));
        Intent[] opened = new Intent[1];
        host.waitFor(() -> (opened[0] = shadowOf(host.app).getNextStartedActivity()) != null);
        assertEquals(TeloActivity.class.getName(), opened[0].getComponent().getClassName());
        TeloActivity telo = Robolectric.buildActivity(TeloActivity.class, opened[0]).setup().get();
        String code = host.settings.getAccessCode();
        assertTrue(drawn("Code: " + code));

        // The portal gives Carla the handset's code; the sure key finds the account and connects.
        data.user("u-carla").accessCode = code;
        press("com.android.action.KEYCODE_SURE");
        host.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null); // the user trusts the server's certificate
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        host.waitFor(() -> drawn(host.app.getString(com.talraria.melretor.R.string.connected)));
        assertEquals("u-carla", host.settings.getUserId());
        host.waitFor(() -> !telo.channelsScreen.channels.isEmpty() && !telo.usersScreen.users.isEmpty());

        press("com.android.action.KEYCODE_SURE"); // menu: channels
        press("com.android.action.KEYCODE_SURE");
        host.waitFor(() -> drawn(host.app.getString(com.talraria.melretor.R.string.default_channel_name)));
        press("com.android.action.KEYCODE_BACK");
        press("com.android.action.KEYCODE_FORWARD_NEW"); // menu: users
        press("com.android.action.KEYCODE_SURE");
        host.waitFor(() -> drawn("Echo test")); // listed first
        press("com.android.action.KEYCODE_BACK");
        press("com.android.action.KEYCODE_BACKWARD");
        press("com.android.action.KEYCODE_SURE");

        press("android.intent.action.PTT.down");
        host.waitFor(() -> host.service.get().getBinder().getCallState() == CallState.MAKING_CALL.ordinal());
        assertEquals("c-geral", host.settings.getLastCallDestination());

        // Moved from Geral to Entregas: the new list of as many channels is shown, with Entregas selected
        telo.channelsScreen.setupChannels(List.of(new Channel("c-entregas", "n-acme", "Entregas", 1, List.of("u-carla"),
                List.of(), null, null, 0, 0, List.of(), List.of(), false)));
        assertEquals("c-entregas", telo.channelsScreen.currentChannel.getId());
    }
}
