package com.talraria.melretor.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.PttServer;
import standin.RestServer;
import standin.StandinData;

/**
 * The start command (README): Robolectric's host part. Starts both stand-ins, sets the settings,
 * launches the launcher, follows the activities the app opens and prints the screen reached.
 * With -Dmelretor.account=<user id of the stand-in data> that account is stored first, as signing in leaves it,
 * with the server trusted as the user's first connection leaves it.
 * Not a test (surefire runs it only when named: mvn test -Dtest=Start).
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        StandinData data = StandinData.load();
        PttServer ptt = PttServer.start(0, data);
        RestServer rest = RestServer.start(0, data, ptt);
        HomeHost host = new HomeHost();
        PreferenceManager.getDefaultSharedPreferences(host.app).edit().putString("api_address", "127.0.0.1:" + rest.getPort()).commit();
        String account = System.getProperty("melretor.account", "");
        StandinData.User user = data.user(account);
        if (user != null)
            host.storeNetworkAccount(ptt, user.id, user.name, user.apiSecret, user.networkId, data.network(user.networkId).name, user.role);
        host.grantPermissions();
        host.runService();
        Activity[] screen = {host.launch().get()};
        long end = System.currentTimeMillis() + Long.getLong("melretor.seconds", 10) * 1000;
        host.waitFor(() -> {
            Intent next = shadowOf(screen[0]).getNextStartedActivity();
            if (next != null && next.getComponent() != null)
                screen[0] = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            return System.currentTimeMillis() > end;
        });
        System.out.println("Screen: " + screen[0].getClass().getName());
        print(screen[0].getWindow().getDecorView(), "  ");
        rest.stop();
        ptt.stop();
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println(indent + ((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i), indent);
    }
}
