package com.talraria.melretor.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;

import com.melretor.melretorAPI.MelretorService;
import com.talraria.melretor.R;
import com.talraria.melretor.home.HomeHost;
import com.talraria.melretor.home.MelretorActivity;
import com.talraria.melretor.settings.alert.AlertSettingsFragment;
import com.talraria.melretor.settings.audio.AudioSettingsFragment;
import com.talraria.melretor.settings.developer.DeveloperSettingsFragment;
import com.talraria.melretor.settings.general.GeneralSettingsFragment;
import com.talraria.melretor.settings.network.NetworkSettingsFragment;
import com.talraria.melretor.settings.ptt.PTTSettingsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

import standin.PttServer;

/** The settings screen, opened from the home menu, with the background service bound. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    private PttServer server;
    private HomeHost host;
    private MelretorActivity home;

    @Before
    public void start() throws Exception {
        server = PttServer.start(0);
        host = new HomeHost();
        host.storeNetworkAccount(server, "u-ana", "Ana Lima", "ana-7f3c9e21", "n-acme", "Acme", "OWNER");
        host.grantPermissions();
        host.runService();
    }

    @After
    public void stop() {
        server.stop();
    }

    /** The home's menu opens the settings. */
    private SettingsActivity openSettings() throws Exception {
        home = host.launch().get();
        home.mainBinding.mSettingsOption.performClick();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, started(home, SettingsActivity.class)).setup().get();
        host.waitFor(() -> settings.getService() != null);
        return settings;
    }

    private Intent started(android.app.Activity from, Class<?> type) throws Exception {
        Intent[] found = new Intent[1];
        host.waitFor(() -> {
            Intent intent;
            while ((intent = shadowOf(from).getNextStartedActivity()) != null)
                if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName()))
                    found[0] = intent;
            return found[0] != null;
        });
        return found[0];
    }

    private <T extends Fragment> T open(SettingsActivity settings, int row, Class<T> type) throws Exception {
        settings.findViewById(row).performClick();
        host.waitFor(() -> type.isInstance(settings.getSupportFragmentManager().findFragmentById(R.id.frame_container)));
        return type.cast(settings.getSupportFragmentManager().findFragmentById(R.id.frame_container));
    }

    private static void press(Dialog dialog, int keyCode) {
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
    }

    private Object engine(String field) throws Exception {
        Field f = MelretorService.class.getDeclaredField(field);
        f.setAccessible(true);
        return f.get(host.service.get());
    }

    @Test
    public void aPttKeyIsCapturedAndSavedWithItsModeAndAnIgnoredKeyIsRefused() throws Exception {
        SettingsActivity settings = openSettings();
        settings.binding.ptt.performClick();
        PTTSettingsActivity ptt = Robolectric.buildActivity(PTTSettingsActivity.class, started(settings, PTTSettingsActivity.class)).setup().get();

        ptt.binding.fabButton.performClick();
        press(ShadowDialog.getLatestDialog(), KeyEvent.KEYCODE_HOME);
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_button).performClick();
        assertEquals(Map.of("-1", "press"), host.settings.getPushToTalkKeys());

        ptt.binding.fabButton.performClick();
        press(ShadowDialog.getLatestDialog(), KeyEvent.KEYCODE_F1);
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_button).performClick();
        assertEquals(Map.of("-1", "press", "131", "press"), host.settings.getPushToTalkKeys());

        shadowOf(Looper.getMainLooper()).idle();
        ptt.binding.buttonPttList.findViewHolderForAdapterPosition(ptt.mAdapter.keys.indexOf("131")).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((RadioButton) ptt.findViewById(R.id.radio_alternate)).setChecked(true);
        assertEquals("alternate", host.settings.getPushToTalkKeys().get("131"));
        // Back on the list, adding a key keeps the mode just chosen
        ptt.onBackPressed();
        ptt.binding.fabButton.performClick();
        press(ShadowDialog.getLatestDialog(), KeyEvent.KEYCODE_F2);
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_button).performClick();
        assertEquals(Map.of("-1", "press", "131", "alternate", "132", "press"), host.settings.getPushToTalkKeys());
    }

    @Test
    public void aKeysScreenOutlivesARotationAndBackReturnsToTheList() throws Exception {
        host.settings.setPushToTalkKeys(Map.of("-1", "press", "131", "alternate"));
        SettingsActivity settings = openSettings();
        settings.binding.ptt.performClick();
        ActivityController<PTTSettingsActivity> screen = Robolectric.buildActivity(PTTSettingsActivity.class, started(settings, PTTSettingsActivity.class)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        screen.get().binding.buttonPttList.findViewHolderForAdapterPosition(screen.get().mAdapter.keys.indexOf("131")).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        PTTSettingsActivity ptt = screen.recreate().get();
        assertTrue(((RadioButton) ptt.findViewById(R.id.radio_alternate)).isChecked());
        ptt.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ptt.findViewById(R.id.radio_alternate));
    }

    @Test
    public void theAlertKeyIsCapturedAndAPttKeyRefused() throws Exception {
        host.settings.setPushToTalkKeys(Map.of("-1", "press", "131", "press"));
        AlertSettingsFragment alert = open(openSettings(), R.id.alert, AlertSettingsFragment.class);

        alert.binding.hotkeySelectLayout.performClick();
        press(alert.dialog, KeyEvent.KEYCODE_F1);
        press(alert.dialog, KeyEvent.KEYCODE_F2);
        alert.dialogBinding.positiveButton.performClick();

        assertEquals(KeyEvent.KEYCODE_F2, (int) host.settings.getAlertKey());
        // A key pressed in a cancelled dialog is not saved by the next one
        alert.binding.hotkeySelectLayout.performClick();
        press(alert.dialog, KeyEvent.KEYCODE_F3);
        alert.dialogBinding.negativeButton.performClick();
        alert.binding.hotkeySelectLayout.performClick();
        alert.dialogBinding.positiveButton.performClick();
        assertEquals(KeyEvent.KEYCODE_F2, (int) host.settings.getAlertKey());
    }

    @Test
    public void audioChoicesReachTheEngine() throws Exception {
        AudioSettingsFragment audio = open(openSettings(), R.id.audio, AudioSettingsFragment.class);
        host.waitFor(() -> audio.viewModel.service != null);

        audio.binding.noiseSuppressionLayout.performClick();
        audio.binding.microphoneVolumeSeekbar.setProgress(3);

        assertTrue(host.settings.getNoiseSuppression());
        assertEquals(true, engine("mNoiseSuppression"));
        assertEquals(3, engine("mMicBoost"));
    }

    @Test
    public void savedAudioChoicesReachTheEngineWhenItConnects() throws Exception {
        host.settings.setNoiseSuppression(true);
        host.settings.setMicGain(40);

        host.launch();

        host.waitFor(() -> Boolean.TRUE.equals(engine("mNoiseSuppression")) && Integer.valueOf(40).equals(engine("mMicBoost")));
    }

    @Test
    public void theNetworkScreenChartsTheEnginesLatencyHistory() throws Exception {
        host.settings.setForceTCP(true);
        NetworkSettingsFragment network = open(openSettings(), R.id.network, NetworkSettingsFragment.class);
        host.waitFor(() -> tcpPoints(network) == 1);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        host.waitFor(() -> tcpPoints(network) == 2);
        assertEquals(2, host.service.get().getBinder().getLatencyHistory().getValue().size());
    }

    private static int tcpPoints(NetworkSettingsFragment network) {
        return network.binding.latencyGraph.getLineChartData().getLines().get(0).getValues().size();
    }

    private boolean homeStarted() {
        Intent intent;
        while ((intent = shadowOf(host.app).getNextStartedActivity()) != null)
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(MelretorActivity.class.getName()))
                return true;
        return false;
    }

    @Test
    public void startOnBootStartsTheAppOnlyWhenSwitchedOn() throws Exception {
        host.storeNetworkAccount(server, "u-fabio", "Fábio Nunes", "fabio-d06f5e19", "", "", "USER");
        host.settings.setIsNetworkAccount(false);
        GeneralSettingsFragment general = open(openSettings(), R.id.general, GeneralSettingsFragment.class);
        general.binding.startOnBootLayout.performClick();
        assertTrue(host.settings.getAutoStartApp());

        // The device restarts: nothing runs until the boot broadcast starts the app, which connects
        host.service.destroy();
        host.waitFor(() -> !server.isOnline("u-fabio"));
        host.runService();
        homeStarted();
        host.app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(homeStarted());
        host.launch();
        host.waitFor(() -> server.isOnline("u-fabio"));

        // Switched off, a boot starts nothing
        general.binding.startOnBootLayout.performClick();
        host.app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(homeStarted());
    }

    @Test
    public void developerSettingsChangeTheServerTheNextConnectionUses() throws Exception {
        PttServer other = PttServer.start(0);
        try {
            host.settings.setServerAddress("127.0.0.2");
            DeveloperSettingsFragment developer = open(openSettings(), R.id.developer, DeveloperSettingsFragment.class);

            developer.binding.hostnameSelectLayout.performClick();
            ((EditText) developer.hostnameDialog.findViewById(R.id.hostname)).setText("127.0.0.1");
            developer.hostnameDialog.findViewById(R.id.positive_button).performClick();
            developer.binding.portSelectLayout.performClick();
            ((EditText) developer.portDialog.findViewById(R.id.port)).setText(String.valueOf(other.getPort()));
            developer.portDialog.findViewById(R.id.positive_button).performClick();

            // The next start of the app connects to the server now set
            host.launch();
            host.waitFor(() -> other.isOnline("u-ana"));
            assertFalse(server.isOnline("u-ana"));
        } finally {
            other.stop();
        }
    }
}
