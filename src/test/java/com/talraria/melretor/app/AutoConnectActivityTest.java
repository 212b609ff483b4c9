package com.talraria.melretor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.talraria.melretor.call.CallHost;
import com.talraria.melretor.home.HomeHost;
import com.talraria.melretor.home.MelretorActivity;
import com.talraria.melretor.room.MelretorRoomDatabase;
import com.talraria.melretor.room.TestRoom;
import com.talraria.melretor.room.entity.Account;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AutoConnectActivityTest {

    private CallHost call;

    @After
    public void tearDown() {
        call.stop();
        MelretorRoomDatabase.INSTANCE.close();
        MelretorRoomDatabase.INSTANCE = null;
    }

    @Test
    public void theAccountInItsExtrasIsStoredAndPutInUseInPlaceOfTheConnectedOne() throws Exception {
        call = new CallHost();
        HomeHost host = call.host;
        MelretorRoomDatabase.INSTANCE = TestRoom.open();
        call.signInAsAna();
        Robolectric.buildActivity(AutoConnectActivity.class, new Intent().putExtra("uid", "u-carla")
                .putExtra("username", "Carla Dias").putExtra("api_secret", "carla-91e5c7f2")
                .putExtra("network_name", "Acme").putExtra("network_id", "n-acme")).setup();

        Intent[] next = new Intent[1];
        host.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return (next[0] = shadowOf(host.app).getNextStartedActivity()) != null;
        });
        assertEquals(MelretorActivity.class.getName(), next[0].getComponent().getClassName());
        Account carla = MelretorRoomDatabase.INSTANCE.accountDao().getAccountById("u-carla");
        assertEquals("carla-91e5c7f2", carla.getApiSecret());
        assertEquals("n-acme", carla.getNetworkId());
        assertTrue(carla.isNetworkAccount());
        assertEquals("u-carla", host.settings.getUserId());
        assertEquals("Acme", host.settings.getNetworkName());
        assertEquals("n-acme", host.settings.getNetworkId());
        assertTrue(host.settings.isUserRegistered());

        // The home connects Carla: Ana's connection closes
        Robolectric.buildActivity(MelretorActivity.class, next[0]).setup();
        host.waitFor(() -> call.server.isOnline("u-carla") && !call.server.isOnline("u-ana"));
    }
}
