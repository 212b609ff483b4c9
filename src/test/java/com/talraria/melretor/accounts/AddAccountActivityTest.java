package com.talraria.melretor.accounts;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.talraria.melretor.R;
import com.talraria.melretor.accounts.tasks.AddAccountTask;
import com.talraria.melretor.accounts.view.AccountsActivity;
import com.talraria.melretor.accounts.view.AddAccountActivity;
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

@RunWith(RobolectricTestRunner.class)
public class AddAccountActivityTest {

    @Before
    public void setUp() {
        MelretorRoomDatabase.INSTANCE = TestRoom.open();
    }

    @After
    public void tearDown() {
        MelretorRoomDatabase.INSTANCE.close();
        MelretorRoomDatabase.INSTANCE = null;
    }

    private static String lastToast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString();
    }

    @Test
    public void aRefusedLoginShowsItsErrorAndAnAcceptedOneStoresTheAccount() throws InterruptedException {
        AddAccountActivity activity = Robolectric.buildActivity(AddAccountActivity.class,
                new Intent().putExtra("signIn", false)).setup().get();
        AddAccountTask task = new AddAccountTask(activity);

        task.handleResult("{\"status\":\"401\",\"error\":\"user_not_found\"}");
        assertEquals(activity.getString(R.string.err_wrong_credentials), lastToast());

        task.handleResult("{\"status\":\"200\",\"data\":{\"uid\":\"u-ana\",\"username\":\"Ana Lima\","
                + "\"api_secret\":\"ana-7f3c9e21\",\"network_name\":\"Acme\",\"network_id\":\"n-acme\","
                + "\"profile_image\":\"\",\"token\":\"api-token\"}}");
        Intent next = null;
        Account ana = null;
        for (int i = 0; i < 500 && (next == null || ana == null); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            next = next != null ? next : shadowOf(activity).getNextStartedActivity();
            ana = MelretorRoomDatabase.INSTANCE.accountDao().getAccountById("u-ana");
        }
        assertEquals(AccountsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(activity.getString(R.string.account_added), lastToast());
        assertEquals("Acme", ana.getNetworkName());
    }
}
