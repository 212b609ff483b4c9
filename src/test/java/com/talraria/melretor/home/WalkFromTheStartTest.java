package com.talraria.melretor.home;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talraria.melretor.R;
import com.talraria.melretor.accounts.view.AddAccountActivity;
import com.talraria.melretor.authentication.OnboardingActivity;
import com.talraria.melretor.call.CallActivity;
import com.talraria.melretor.home.fragments.channel.network.view.NetworkChannelFragment;
import com.talraria.melretor.settings.SettingsActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import standin.PttServer;
import standin.RestServer;
import standin.StandinData;

/**
 * The ways in from the start on a phone of 360 x 740 dp, by touch: each control the walk touches is on the screen,
 * not 0 px, and the touch at its centre reaches it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class WalkFromTheStartTest {
    private HomeHost host;

    @Test
    public void fromTheStartEachControlOfTheWalkIsOnTheScreenAndTakesTheTouch() throws Exception {
        StandinData data = StandinData.load();
        PttServer ptt = PttServer.start(0, data);
        RestServer rest = RestServer.start(0, data, ptt);
        host = new HomeHost();
        PreferenceManager.getDefaultSharedPreferences(host.app).edit().putString("api_address", "127.0.0.1:" + rest.getPort()).commit();
        host.settings.setServerAddress("127.0.0.1");
        host.settings.setServerPort(String.valueOf(ptt.getPort()));
        host.grantPermissions();
        host.runService();
        try {
            // Onboarding: skip the tour, then sign in with the network's account
            host.launch();
            OnboardingActivity onboarding = next(OnboardingActivity.class);
            tap(onboarding.binding.topBarButton);
            tap(((RecyclerView) onboarding.binding.viewPager.getChildAt(0)).findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.login_button));
            AddAccountActivity signIn = next(AddAccountActivity.class);
            type(signIn.findViewById(R.id.mNetworkEditText), "Acme");
            type(signIn.findViewById(R.id.mUsernameEditText), "Ana Lima");
            type(signIn.findViewById(R.id.mPasswordEditText), "ana-pass");
            tap(signIn.findViewById(R.id.mAddAccountButton));

            // Home: the welcome's slides, the tabs, a channel's call and chat
            MelretorActivity home = next(MelretorActivity.class);
            View welcome;
            while ((welcome = home.findViewById(R.id.welcome_button)) != null)
                tap(welcome);
            // The first connection: the user trusts the server's certificate
            host.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            tap(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
            for (int tab = home.mainBinding.mSlidingTabLayout.getTabCount() - 1; tab >= 0; tab--)
                tap(home.mainBinding.mSlidingTabLayout.getTabAt(tab).view);
            RecyclerView channels = HomeHost.fragment(home, NetworkChannelFragment.class).binding.channelsList;
            host.waitFor(() -> channels.getChildCount() > 0);
            tap(channels.getChildAt(0));
            CallActivity call = next(CallActivity.class);
            tap(call.findViewById(R.id.btPushToTalk));
            tap(call.findViewById(R.id.alert_button));
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.negative_button));
            tap(call.binding.slidingTabs.getTabAt(1).view); // the chat
            type(call.findViewById(R.id.message_input), "Bom dia");
            tap(call.findViewById(R.id.send_button));

            // The home's menu: settings and their first section
            tap(home.findViewById(R.id.more_actions));
            tap(home.mainBinding.mSettingsOption);
            SettingsActivity settings = next(SettingsActivity.class);
            tap(settings.binding.general);
            usable(settings.getWindow().getDecorView());
        } finally {
            rest.stop();
            ptt.stop();
        }
    }

    /** The screen of the type that the app opens next. */
    private <T extends Activity> T next(Class<T> type) throws Exception {
        Intent[] next = new Intent[1];
        host.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); // the app's clock runs too
            while ((next[0] = shadowOf(host.app).getNextStartedActivity()) != null)
                if (next[0].getComponent() != null && type.getName().equals(next[0].getComponent().getClassName()))
                    return true;
            return false;
        });
        return Robolectric.buildActivity(type, next[0]).setup().get();
    }

    /** No control of the screen that the code listens to is 0 px. */
    private static void usable(View view) {
        if (!view.isShown())
            return;
        assertTrue(name(view) + " is 0 px", !view.hasOnClickListeners() || view.getWidth() > 0 && view.getHeight() > 0);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                usable(((ViewGroup) view).getChildAt(i));
    }

    private static Activity activity(Context context) {
        while (!(context instanceof Activity))
            context = ((ContextWrapper) context).getBaseContext();
        return (Activity) context;
    }

    private static String name(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (Resources.NotFoundException e) {
            return view.toString();
        }
    }

    /** Touches the field and types the text into it. */
    private static void type(View field, String text) {
        tap(field);
        ((TextView) field).setText(text);
    }

    /** Touches the view's centre as a finger does: the view is on the screen, not 0 px, and takes the touch. */
    private static void tap(View view) {
        assertNotNull("the control is not on the screen", view);
        View root = view.getRootView();
        // A frame of the screen, as the display draws it: scrolls that run while drawing come to their end
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        int[] at = new int[2];
        view.getLocationInWindow(at);
        String name = name(view);
        assertTrue(name + " is shown", view.isShown());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(name + " is under a dialog", dialog == null || !dialog.isShowing() || dialog.getWindow().getDecorView() == root
                || activity(dialog.getContext()).isFinishing());
        usable(root);
        assertTrue(name + " is 0 px", view.getWidth() > 0 && view.getHeight() > 0);
        assertTrue(name + " is off the screen", at[0] >= 0 && at[1] >= 0
                && at[0] + view.getWidth() <= root.getWidth() && at[1] + view.getHeight() <= root.getHeight());
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        View target = root;
        Object touchTarget;
        while (target instanceof ViewGroup && (touchTarget = ReflectionHelpers.getField(target, "mFirstTouchTarget")) != null)
            target = ReflectionHelpers.getField(touchTarget, "child");
        View reached = target;
        while (target != view && target.getParent() instanceof View)
            target = (View) target.getParent();
        assertTrue(name + " is covered by " + reached, target == view);
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
