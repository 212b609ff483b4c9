package com.talraria.melretor.createnetwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import com.talraria.melretor.R;
import com.talraria.melretor.home.HomeHost;
import com.talraria.melretor.home.MelretorActivity;
import com.talraria.melretor.room.MelretorRoomDatabase;
import com.talraria.melretor.room.TestRoom;
import com.talraria.melretor.room.entity.Account;
import com.talraria.melretor.settings.Settings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import standin.RestServer;
import standin.StandinData;

@RunWith(RobolectricTestRunner.class)
public class CreateNetworkActivityTest {
    private HomeHost host;
    private RestServer rest;

    @Before
    public void setUp() throws Exception {
        host = new HomeHost();
        MelretorRoomDatabase.INSTANCE = TestRoom.open();
        rest = RestServer.start(0, StandinData.load(), null);
        PreferenceManager.getDefaultSharedPreferences(host.app).edit().putString("api_address", "127.0.0.1:" + rest.getPort()).commit();
    }

    @After
    public void tearDown() {
        rest.stop();
        MelretorRoomDatabase.INSTANCE.close();
        MelretorRoomDatabase.INSTANCE = null;
    }

    /** Fills both form pages and sends them; the request goes 250 ms after the click. */
    private static void create(CreateNetworkActivity activity, String networkName) {
        activity.binding.companyName.setText(networkName);
        activity.binding.username.setText("Rita Prado");
        activity.binding.passwordText.setText("rita-pass");
        activity.binding.email.setText("rita@transrio.example");
        activity.binding.continueButton.performClick();
        assertEquals(CreateNetworkActivity.Screen.FORM_2, activity.screen);
        activity.binding.createNetworkButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    @Test
    public void aNameInUseShowsItsErrorAndAFreeOneCreatesTheNetworkWithItsAccount() throws Exception {
        CreateNetworkActivity activity = Robolectric.setupActivity(CreateNetworkActivity.class);

        create(activity, "Acme");
        host.waitFor(() -> activity.binding.inputCompanyName.getError() != null);
        assertEquals(activity.getString(R.string.err_network_name_in_use), activity.binding.inputCompanyName.getError().toString());
        assertEquals(CreateNetworkActivity.Screen.FORM_1, activity.screen);

        create(activity, "Transportes Rio");
        host.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return activity.screen == CreateNetworkActivity.Screen.NETWORK_CREATED;
        });
        assertEquals(View.VISIBLE, activity.binding.networkCreatedButton.getVisibility());
        Settings settings = Settings.getInstance(activity);
        assertEquals("Transportes Rio", settings.getNetworkName());
        assertEquals(30, (int) settings.getTrialDays());
        assertTrue(settings.isNetworkCreated());
        host.waitFor(() -> MelretorRoomDatabase.INSTANCE.accountDao().getAccountById(settings.getUserId()) != null);
        Account rita = MelretorRoomDatabase.INSTANCE.accountDao().getAccountById(settings.getUserId());
        assertEquals("Rita Prado", rita.getName());
        assertEquals(settings.getNetworkId(), rita.getNetworkId());
        assertEquals(settings.getApiSecret(), rita.getApiSecret());
        assertTrue(rita.isNetworkAccount());

        activity.binding.networkCreatedButton.performClick();
        assertEquals(MelretorActivity.class.getName(),
                shadowOf(host.app).getNextStartedActivity().getComponent().getClassName());
    }
}
