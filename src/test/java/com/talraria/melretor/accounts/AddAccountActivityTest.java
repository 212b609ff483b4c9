package com.talraria.melretor.accounts;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.google.zxing.client.android.Intents;
import com.google.zxing.integration.android.IntentIntegrator;
import com.talraria.melretor.R;
import com.talraria.melretor.accounts.view.AccountCodeActivity;
import com.talraria.melretor.accounts.view.AccountsActivity;
import com.talraria.melretor.accounts.view.AddAccountActivity;
import com.talraria.melretor.home.HomeHost;
import com.talraria.melretor.room.MelretorRoomDatabase;
import com.talraria.melretor.room.TestRoom;
import com.talraria.melretor.room.entity.Account;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.RestServer;
import standin.StandinData;

@RunWith(RobolectricTestRunner.class)
public class AddAccountActivityTest {
    private HomeHost host;
    private StandinData data;
    private RestServer rest;

    @Before
    public void setUp() throws Exception {
        host = new HomeHost();
        MelretorRoomDatabase.INSTANCE = TestRoom.open();
        data = StandinData.load();
        rest = RestServer.start(0, data, null);
        PreferenceManager.getDefaultSharedPreferences(host.app).edit().putString("api_address", "127.0.0.1:" + rest.getPort()).commit();
    }

    @After
    public void tearDown() {
        rest.stop();
        MelretorRoomDatabase.INSTANCE.close();
        MelretorRoomDatabase.INSTANCE = null;
    }

    private static String lastToast() {
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString();
    }

    private Account stored(String id) {
        return MelretorRoomDatabase.INSTANCE.accountDao().getAccountById(id);
    }

    @Test
    public void aWrongPasswordShowsItsErrorAndTheRightOneStoresTheAccount() throws Exception {
        AddAccountActivity activity = Robolectric.buildActivity(AddAccountActivity.class,
                new Intent().putExtra("signIn", false)).setup().get();
        ((TextView) activity.findViewById(R.id.mNetworkEditText)).setText("Acme");
        ((TextView) activity.findViewById(R.id.mUsernameEditText)).setText("Ana Lima");
        ((TextView) activity.findViewById(R.id.mPasswordEditText)).setText("bruno-pass");
        activity.findViewById(R.id.mAddAccountButton).performClick();
        String wrong = activity.getString(R.string.err_wrong_credentials);
        host.waitFor(() -> wrong.equals(lastToast()));

        ((TextView) activity.findViewById(R.id.mPasswordEditText)).setText("ana-pass");
        activity.findViewById(R.id.mAddAccountButton).performClick();
        Intent[] next = new Intent[1];
        host.waitFor(() -> (next[0] = shadowOf(host.app).getNextStartedActivity()) != null && stored("u-ana") != null);
        assertEquals(AccountsActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(activity.getString(R.string.account_added), lastToast());
        assertEquals("Acme", stored("u-ana").getNetworkName());
        assertEquals("ana-7f3c9e21", stored("u-ana").getApiSecret());
    }

    @Test
    public void theAccessCodeShownLogsInToItsAccount() throws Exception {
        AccountCodeActivity activity = Robolectric.buildActivity(AccountCodeActivity.class,
                new Intent().putExtra("signIn", false)).setup().get();
        // The network's manager enters the code shown on the portal, for Bruno
        synchronized (data) {
            data.user("u-bruno").accessCode = ((TextView) activity.findViewById(R.id.mCodeLogin)).getText().toString();
        }
        activity.findViewById(R.id.mSignInButton).performClick();
        Intent[] next = new Intent[1];
        host.waitFor(() -> (next[0] = shadowOf(host.app).getNextStartedActivity()) != null && stored("u-bruno") != null);
        assertEquals(AccountsActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("Bruno Costa", stored("u-bruno").getName());
        assertEquals("n-acme", stored("u-bruno").getNetworkId());
    }

    @Test
    public void aScannedTextWithoutTheLoginAddressIsAnInvalidCode() {
        AddAccountActivity activity = Robolectric.buildActivity(AddAccountActivity.class,
                new Intent().putExtra("signIn", false)).setup().get();
        activity.onActivityResult(IntentIntegrator.REQUEST_CODE, Activity.RESULT_OK,
                new Intent().putExtra(Intents.Scan.RESULT, "ana-7f3c9e21"));
        assertEquals(activity.getString(R.string.err_qr_code_invalid), lastToast());
    }
}
