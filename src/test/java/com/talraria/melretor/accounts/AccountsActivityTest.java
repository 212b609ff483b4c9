package com.talraria.melretor.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talraria.melretor.R;
import com.talraria.melretor.accounts.view.AccountsActivity;
import com.talraria.melretor.home.HomeHost;
import com.talraria.melretor.home.MelretorActivity;
import com.talraria.melretor.room.MelretorRoomDatabase;
import com.talraria.melretor.room.TestRoom;
import com.talraria.melretor.room.entity.Account;
import com.talraria.melretor.settings.Settings;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.RestServer;
import standin.StandinData;

@RunWith(RobolectricTestRunner.class)
public class AccountsActivityTest {
    private HomeHost host;
    private RestServer rest;

    @Before
    public void setUp() throws Exception {
        host = new HomeHost();
        MelretorRoomDatabase.INSTANCE = TestRoom.open();
        rest = RestServer.start(0, StandinData.load(), null);
        PreferenceManager.getDefaultSharedPreferences(host.app).edit().putString("api_address", "127.0.0.1:" + rest.getPort()).commit();
        MelretorRoomDatabase.INSTANCE.accountDao().insert(
                new Account("u-bruno", "Bruno Costa", "bruno-2b8d4a60", "Acme", "n-acme", null, true));
        MelretorRoomDatabase.INSTANCE.accountDao().insert(
                new Account("5531990000005", "Fábio Nunes", "fabio-d06f5e19", "", "", null, false));
        Settings.getInstance(RuntimeEnvironment.getApplication()).setUserId("5531990000005");
    }

    @After
    public void tearDown() {
        rest.stop();
        MelretorRoomDatabase.INSTANCE.close();
        MelretorRoomDatabase.INSTANCE = null;
    }

    private static String title(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void storedAccountsAreListedAndANetworkAccountIsDeleted() throws InterruptedException {
        AccountsActivity activity = Robolectric.setupActivity(AccountsActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.binding.accountsView;

        assertEquals("Version 1.18.6", activity.binding.version.getText().toString());
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Acme", title(list, 0));
        assertEquals("Fábio Nunes", title(list, 1));
        // The account in use can't be deleted
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.delete_icon).getVisibility());

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.delete_icon).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        for (int i = 0; i < 500 && list.getAdapter().getItemCount() == 2; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(1, MelretorRoomDatabase.INSTANCE.accountDao().getCount());
    }

    @Test
    public void choosingANetworkAccountWithItsPasswordPutsItInUseAndGoesHome() throws Exception {
        AccountsActivity activity = Robolectric.setupActivity(AccountsActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.binding.accountsView;

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.account_row_layout).performClick();
        assertEquals(View.VISIBLE, activity.binding.passwordRequestLayout.getVisibility());
        activity.binding.passwordEditTextLayout.setText("bruno-pass");
        activity.binding.connectButton.performClick();

        Settings settings = Settings.getInstance(activity);
        Intent[] next = new Intent[1];
        // Home opens 200 ms after the account is in use: let the main looper's clock run
        host.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return (next[0] = shadowOf(host.app).getNextStartedActivity()) != null;
        });
        assertEquals(MelretorActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("u-bruno", settings.getUserId());
        assertEquals("Bruno Costa", settings.getUsername());
        assertEquals("bruno-2b8d4a60", settings.getApiSecret());
        assertEquals("n-acme", settings.getNetworkId());
        assertTrue(settings.isNetworkAccount());
    }
}
