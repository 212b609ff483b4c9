package com.talraria.melretor.accounts;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talraria.melretor.R;
import com.talraria.melretor.accounts.view.AccountsActivity;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AccountsActivityTest {

    @Before
    public void setUp() {
        MelretorRoomDatabase.INSTANCE = TestRoom.open();
        MelretorRoomDatabase.INSTANCE.accountDao().insert(
                new Account("u-bruno", "Bruno Costa", "bruno-2b8d4a60", "Acme", "n-acme", null, true));
        MelretorRoomDatabase.INSTANCE.accountDao().insert(
                new Account("5531990000005", "Fábio Nunes", "fabio-d06f5e19", "", "", null, false));
        Settings.getInstance(RuntimeEnvironment.getApplication()).setUserId("5531990000005");
    }

    @After
    public void tearDown() {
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
}
