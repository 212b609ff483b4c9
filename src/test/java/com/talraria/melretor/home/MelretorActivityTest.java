package com.talraria.melretor.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.melretor.melretorAPI.MelretorService;
import com.melretor.melretorAPI.util.MelretorObserver;
import com.talraria.melretor.PermissionsFragment;
import com.talraria.melretor.R;
import com.talraria.melretor.authentication.OnboardingActivity;
import com.talraria.melretor.home.fragments.channel.adapter.ChannelAdapter;
import com.talraria.melretor.home.fragments.channel.network.view.NetworkChannelFragment;
import com.talraria.melretor.home.fragments.user.view.UserFragment;
import com.talraria.melretor.manager.ManagerActivity;
import com.talraria.melretor.promotion.PromotionalCodeActivity;
import com.talraria.melretor.room.entity.Channel;
import com.talraria.melretor.room.entity.User;
import com.talraria.melretor.trialended.TrialEndedActivity;
import com.talraria.melretor.util.MelretorTrustStore;
import com.talraria.melretor.welcome.WelcomeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import standin.PttServer;
import standin.RestServer;
import standin.StandinData;

/** The start and the home screen, from the launcher, against the stand-in PTT server. */
@RunWith(RobolectricTestRunner.class)
public class MelretorActivityTest {
    private StandinData data;
    private PttServer server;
    private RestServer rest;
    private HomeHost host;

    /** What another member of the network sees of the user. */
    static class Peer extends MelretorObserver {
        volatile String busy, callStartedBy;
        volatile boolean channels, callReleased;

        @Override
        public void onChannelListSync(List list) {
            channels = true;
        }

        @Override
        public void onEntityBusy(String userId) {
            busy = userId;
        }

        @Override
        public void onChannelCallStarted(long callId, String channelId, String publisherId, String publisherName, String channelName) {
            callStartedBy = publisherId;
        }

        @Override
        public void onChannelCallReleased(int releaseCode, long callId, String channelId) {
            callReleased = true;
        }
    }

    @Before
    public void start() throws Exception {
        data = StandinData.load();
        server = PttServer.start(0, data);
        host = new HomeHost();
    }

    @After
    public void stop() {
        if (rest != null) rest.stop();
        server.stop();
    }

    private MelretorActivity startAsAna() throws Exception {
        host.storeNetworkAccount(server, "u-ana", "Ana Lima", "ana-7f3c9e21", "n-acme", "Acme", "OWNER");
        host.grantPermissions();
        host.runService();
        return host.launch().get();
    }

    private MelretorActivity launchAsAna() throws Exception {
        MelretorActivity activity = startAsAna();
        host.waitFor(() -> channelNames(activity).size() == 2);
        return activity;
    }

    private static Set<String> channelNames(MelretorActivity activity) {
        Set<String> names = new TreeSet<>();
        NetworkChannelFragment channels = HomeHost.fragment(activity, NetworkChannelFragment.class);
        if (channels != null && channels.binding != null)
            for (Channel channel : ((ChannelAdapter) channels.binding.channelsList.getAdapter()).channels)
                names.add(channel.getName());
        return names;
    }

    private static Set<String> userNames(MelretorActivity activity) {
        Set<String> names = new TreeSet<>();
        UserFragment users = HomeHost.fragment(activity, UserFragment.class);
        if (users != null && users.userAdapter != null)
            for (User user : users.userAdapter.users)
                names.add(user.getName());
        return names;
    }

    /** Another member connected through the engine (the app has trusted the server by now). */
    private MelretorService.MelretorBinder connectPeer(String userId, String secret, Peer peer) throws Exception {
        MelretorService.MelretorBinder binder = host.connectPeer(server, userId, secret, peer);
        host.waitFor(() -> peer.channels);
        return binder;
    }

    private String nextStartedActivity(MelretorActivity activity, String className) throws Exception {
        List<String> started = new ArrayList<>();
        host.waitFor(() -> {
            Intent intent;
            while ((intent = shadowOf(activity).getNextStartedActivity()) != null)
                if (intent.getComponent() != null)
                    started.add(intent.getComponent().getClassName());
            return started.contains(className);
        });
        return className;
    }

    @Test
    public void withoutAnAccountTheStartOpensOnboarding() throws Exception {
        host.noService();
        MelretorActivity activity = host.launch().get();

        nextStartedActivity(activity, "com.talraria.melretor.authentication.OnboardingActivity");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aNetworkAccountConnectsAndShowsTheNetworksChannelsAndUsers() throws Exception {
        MelretorActivity activity = launchAsAna();

        assertEquals(Set.of("Entregas", "Geral"), channelNames(activity));
        host.waitFor(() -> userNames(activity).size() == 3);
        assertEquals(Set.of("Bruno Costa", "Carla Dias", "Echo test"), userNames(activity)); // the echo test (id "0") from the server
        assertEquals("Acme", activity.toolbarBinding.mTitle.getText().toString());
        // The account of the contacts sync adapter is there and syncs contacts
        Account[] accounts = AccountManager.get(host.app).getAccountsByType("com.melretor");
        assertEquals(1, accounts.length);
        assertEquals(1, ContentResolver.getIsSyncable(accounts[0], ContactsContract.AUTHORITY));
    }

    @Test
    public void theServersCertificateIsTrustedOnlyWhenTheUserSaysSo() throws Exception {
        host.storeNetworkAccount(server, "u-ana", "Ana Lima", "ana-7f3c9e21", "n-acme", "Acme", "OWNER");
        File trustStore = new File(MelretorTrustStore.getTrustStorePath(host.app));
        assertTrue(trustStore.delete()); // the first connection to this server
        host.grantPermissions();
        host.runService();
        host.launch();

        host.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(trustStore.exists());
        assertFalse(server.isOnline("u-ana"));
    }

    @Test
    public void afterTheFirstSignInTheHomeWelcomesAsksForThePermissionsAndConnectsOnceGranted() throws Exception {
        host.storeNetworkAccount(server, "u-ana", "Ana Lima", "ana-7f3c9e21", "n-acme", "Acme", "OWNER");
        host.settings.setIsFirstAuth(true);
        host.runService();
        MelretorActivity activity = host.launch().get();
        host.waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof WelcomeFragment);
        WelcomeFragment welcome = (WelcomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frame_container);
        welcome.binding.welcomeButton.performClick();
        welcome.binding.welcomeButton.performClick();
        host.waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof PermissionsFragment);
        Fragment permissions = activity.getSupportFragmentManager().findFragmentById(R.id.frame_container);

        host.grantPermissions();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        int[] granted = new int[request.requestedPermissions.length];
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);

        host.waitFor(() -> channelNames(activity).size() == 2);
        assertFalse(permissions.isAdded());
    }

    @Test
    public void whenAnAdminRemovesTheSignedInUserTheHomeSaysSoAndStartsOver() throws Exception {
        host.storeNetworkAccount(server, "u-carla", "Carla Dias", "carla-91e5c7f2", "n-acme", "Acme", "USER");
        host.grantPermissions();
        host.runService();
        MelretorActivity activity = host.launch().get();
        host.waitFor(() -> channelNames(activity).size() == 1);
        MelretorService.MelretorBinder ana = connectPeer("u-ana", "ana-7f3c9e21", new Peer());

        ana.removeUser("u-carla");

        // Her only account is gone with her: the app starts over
        Intent[] next = new Intent[1];
        host.waitFor(() -> (next[0] = shadowOf(host.app).getNextStartedActivity()) != null);
        assertEquals(OnboardingActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(host.app.getString(R.string.error_user_not_found),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString());
    }

    @Test
    public void searchFiltersTheChannelList() throws Exception {
        MelretorActivity activity = launchAsAna();
        activity.mainBinding.mSlidingTabLayout.getTabAt(0).select();
        host.waitFor(() -> activity.menuCoordinator.getTabPosition() == 0);

        activity.mainBinding.mSearchView.openSearch();
        ((EditText) activity.mainBinding.mSearchView.findViewById(R.id.search_edit_text)).setText("entr");

        host.waitFor(() -> channelNames(activity).equals(Set.of("Entregas")));
    }

    @Test
    public void changingTheOwnStateToBusyReachesTheServer() throws Exception {
        MelretorActivity activity = launchAsAna();
        Peer bruno = new Peer();
        connectPeer("u-bruno", "bruno-2b8d4a60", bruno);

        activity.toolbarBinding.infoLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((RadioButton) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_radio_busy)).setChecked(true);
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_button).performClick();

        host.waitFor(() -> "u-ana".equals(bruno.busy));
        assertEquals(2, host.settings.getUserState());
    }

    @Test
    public void logoutReturnsToTheAccounts() throws Exception {
        MelretorActivity activity = launchAsAna();
        PreferenceManager.getDefaultSharedPreferences(host.app).edit().putString("api_address", "127.0.0.1:1").apply();

        activity.mainBinding.mLogoutOption.performClick();

        nextStartedActivity(activity, "com.talraria.melretor.accounts.view.AccountsActivity");
        assertEquals("", host.settings.getUserId());
    }

    @Test
    public void aNetworkWhoseTrialEndedOpensTrialEnded() throws Exception {
        host.storeNetworkAccount(server, "u-otto", "Otto Reis", "otto-4c1a8b3e", "n-obra", "Obra Norte", "OWNER");
        host.grantPermissions();
        host.runService();
        MelretorActivity activity = host.launch().get();

        nextStartedActivity(activity, "com.talraria.melretor.trialended.TrialEndedActivity");
        assertTrue(activity.isFinishing());
        assertTrue(host.settings.isTrialEnded());
    }

    @Test
    public void aNetworkWhoseTrialHadEndedOpensTrialEndedAtOnce() throws Exception {
        host.storeNetworkAccount(server, "u-otto", "Otto Reis", "otto-4c1a8b3e", "n-obra", "Obra Norte", "OWNER");
        host.settings.setTrialEnded(true);
        host.noService();

        // Finishing in onCreate, the home is never started
        MelretorActivity activity = Robolectric.buildActivity(MelretorActivity.class).create().get();

        assertEquals(TrialEndedActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void afterAPauseTheHomeStillFollowsTheConnection() throws Exception {
        host.storeNetworkAccount(server, "u-ana", "Ana Lima", "ana-7f3c9e21", "n-acme", "Acme", "OWNER");
        host.grantPermissions();
        host.runService();
        ActivityController<MelretorActivity> home = host.launch();
        host.waitFor(() -> channelNames(home.get()).size() == 2);
        home.pause().resume(); // a dialog over the home

        server.stop();

        host.waitFor(() -> home.get().mainBinding.mPopUpDisconnectedIcon.getVisibility() == View.VISIBLE);
    }

    @Test
    public void theHandsetsPttKeyTalksToTheLastDestinationWhileHeld() throws Exception {
        MelretorActivity activity = launchAsAna();
        Peer bruno = new Peer();
        connectPeer("u-bruno", "bruno-2b8d4a60", bruno);
        host.settings.setLastCallDestination("c-geral");
        host.settings.setLastCallDestinationName("Geral");
        host.settings.setLastCallType(0);

        activity.onKeyDown(285, new KeyEvent(KeyEvent.ACTION_DOWN, 285));
        host.waitFor(() -> "u-ana".equals(bruno.callStartedBy));
        activity.onKeyUp(285, new KeyEvent(KeyEvent.ACTION_UP, 285));

        host.waitFor(() -> bruno.callReleased);
    }

    @Test
    public void aSecondSignInWhileOnlineFromAnotherDeviceShowsTheReconnectSheet() throws Exception {
        HomeHost.trustStandin(host.app);
        MelretorService.MelretorBinder other = connectPeer("u-ana", "ana-7f3c9e21", new Peer()); // Ana on another device
        MelretorActivity activity = startAsAna();

        host.waitFor(() -> activity.mainBinding.mInfoLayout.binding.bottomSheetShadow.getVisibility() == View.VISIBLE);

        // Once the other device has left, the sheet's button connects again
        other.disconnect();
        host.waitFor(() -> !server.isOnline("u-ana"));
        activity.mainBinding.mInfoLayout.binding.actionButton.performClick();
        host.waitFor(() -> server.isOnline("u-ana") && activity.mainBinding.mInfoLayout.binding.bottomSheetShadow.getVisibility() == View.GONE);
    }

    @Test
    public void thePortalManagerAndThePromotionalCodeOpenFromTheMenu() throws Exception {
        rest = RestServer.start(0, data, server);
        PreferenceManager.getDefaultSharedPreferences(host.app).edit().putString("api_address", "127.0.0.1:" + rest.getPort()).commit();
        MelretorActivity activity = launchAsAna();
        host.waitFor(() -> !host.settings.getToken().isEmpty());

        activity.mainBinding.mPortalManagerOption.performClick();
        nextStartedActivity(activity, ManagerActivity.class.getName());
        ManagerActivity manager = Robolectric.buildActivity(ManagerActivity.class).setup().get();
        host.waitFor(() -> manager.binder != null);

        activity.mainBinding.mPromotionalCode.performClick();
        nextStartedActivity(activity, PromotionalCodeActivity.class.getName());
        PromotionalCodeActivity promotion = Robolectric.buildActivity(PromotionalCodeActivity.class).setup().get();
        promotion.binding.sendCodeButton.performClick();
        assertEquals(View.VISIBLE, promotion.binding.promoCodeErrorText1.getVisibility());
        // An unknown code is refused; a good one is accepted and the screen closes; sent again, it is used
        promotion.binding.promoCodeText.setText("ACME-VERAO-26");
        promotion.binding.sendCodeButton.performClick();
        host.waitFor(() -> promotion.binding.promoCodeErrorText2.getVisibility() == View.VISIBLE);
        promotion.binding.promoCodeText.setText("ACME-INVERNO-26");
        promotion.binding.sendCodeButton.performClick();
        host.waitFor(promotion::isFinishing);
        PromotionalCodeActivity again = Robolectric.buildActivity(PromotionalCodeActivity.class).setup().get();
        again.binding.promoCodeText.setText("ACME-INVERNO-26");
        again.binding.sendCodeButton.performClick();
        host.waitFor(() -> again.binding.promoCodeErrorText3.getVisibility() == View.VISIBLE);

        // Without the owner's rights the portal closes
        manager.binder.updateUserRole("u-ana", "USER");
        host.waitFor(manager::isFinishing);
    }
}
