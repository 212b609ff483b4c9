package com.talraria.melretor.management;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.melretor.melretorAPI.util.MelretorObserver;
import com.talraria.melretor.AdminHost;
import com.talraria.melretor.R;
import com.talraria.melretor.createchannel.network.view.CreateChannelActivity;
import com.talraria.melretor.createuser.view.CreateUserActivity;
import com.talraria.melretor.home.MelretorActivity;
import com.talraria.melretor.management.channel.view.ChannelManagementActivity;
import com.talraria.melretor.management.user.view.UserBottomSheetDialogFragment;
import com.talraria.melretor.management.user.view.UserManagementActivity;
import com.talraria.melretor.room.entity.Channel;
import com.talraria.melretor.room.entity.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The owner of a network manages its channels and users from the home screen; Bruno, a member, sees the changes. */
@RunWith(RobolectricTestRunner.class)
public class NetworkAdminTest {
    private AdminHost admin;
    private MelretorActivity home;
    private AdminHost.Peer bruno;

    @Before
    public void start() throws Exception {
        admin = new AdminHost();
        home = admin.signInAsAna();
        bruno = admin.connectPeer("u-bruno", "bruno-2b8d4a60");
    }

    @After
    public void stop() {
        admin.stop();
    }

    private void tab(int position) throws Exception {
        home.mainBinding.mSlidingTabLayout.getTabAt(position).select();
        admin.waitFor(() -> home.menuCoordinator.getTabPosition() == position);
    }

    private static void confirm() {
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_button).performClick();
    }

    @Test
    public void aNetworkChannelNeedsTwoUsersAndReachesThem() throws Exception {
        tab(0);
        home.mainBinding.mButton.performClick();
        CreateChannelActivity create = admin.opened(home, CreateChannelActivity.class);
        admin.waitFor(() -> create.binder != null && create.selectUsersAdapter.users.size() == 3); // Bruno, Carla, the echo test
        List<User> users = create.selectUsersAdapter.users;

        create.onSelectUserClick(users.get(0), true);
        create.binding.continueFabButton.performClick();
        assertEquals(CreateChannelActivity.ChannelScreen.SELECT_USERS, create.screen);

        create.onSelectUserClick(users.get(1), true);
        create.binding.continueFabButton.performClick();
        assertEquals(CreateChannelActivity.ChannelScreen.ADD_NAME, create.screen);
        create.binding.channelNameEditText.setText("Obras");
        create.binding.createChannelFabButton.performClick();

        admin.seen(bruno, "added Obras");
        admin.opened(create, MelretorActivity.class);
    }

    @Test
    public void channelManagementRenamesAndDeletesAChannel() throws Exception {
        home.mainBinding.mChannelsOption.performClick();
        ChannelManagementActivity manage = admin.opened(home, ChannelManagementActivity.class);
        admin.waitFor(() -> manage.mAdapter.channels != null && manage.mAdapter.channels.size() == 2);
        Channel entregas = manage.mAdapter.channels.stream().filter(c -> c.getId().equals("c-entregas")).findFirst().orElseThrow();

        manage.onChannelClick(entregas);
        shadowOf(Looper.getMainLooper()).idle();
        manage.bottomSheetFragment.binding.editNameLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        EditText name = ShadowDialog.getLatestDialog().findViewById(R.id.name);
        name.setText("Rotas");
        confirm();
        admin.seen(bruno, "renamed c-entregas Rotas");

        manage.onChannelClick(entregas);
        shadowOf(Looper.getMainLooper()).idle();
        manage.bottomSheetFragment.binding.deleteChannelLayout.performClick();
        confirm();
        admin.seen(bruno, "removed c-entregas");
    }

    private UserBottomSheetDialogFragment userSheet(UserManagementActivity manage, String userId) {
        User user = manage.mAdapter.users.stream().filter(u -> u.getId().equals(userId)).findFirst().orElseThrow();
        manage.onUserClick(user);
        shadowOf(Looper.getMainLooper()).idle();
        return (UserBottomSheetDialogFragment) manage.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof UserBottomSheetDialogFragment).reduce((a, b) -> b).orElseThrow();
    }

    @Test
    public void userManagementChangesARoleAndDeletesAUser() throws Exception {
        home.mainBinding.mUsersOption.performClick();
        UserManagementActivity manage = admin.opened(home, UserManagementActivity.class);
        admin.waitFor(() -> manage.backgroundBinder != null && manage.mAdapter.users != null && manage.mAdapter.users.size() == 4); // with the echo test

        userSheet(manage, "u-carla").binding.editProfileLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((RadioButton) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_radio_dispatcher)).setChecked(true);
        confirm();
        admin.seen(bruno, "role u-carla DISPATCHER");

        userSheet(manage, "u-carla").binding.deleteUserLayout.performClick();
        confirm();
        admin.seen(bruno, "gone u-carla");
        admin.waitFor(() -> manage.mAdapter.users.size() == 3);
    }

    /** The users tab's add button opens the create-user screen, where Dora Melo is given a random password. */
    private CreateUserActivity createUserScreen() throws Exception {
        tab(1);
        home.mainBinding.mButton.performClick();
        CreateUserActivity create = admin.opened(home, CreateUserActivity.class);
        admin.waitFor(() -> create.binder != null);

        create.binding.name.setText("Dora Melo");
        create.binding.generateRandomPasswordButton.performClick();
        return create;
    }

    @Test
    public void theOwnerCreatesAUser() throws Exception {
        CreateUserActivity create = createUserScreen();
        create.binding.dialogRadioAdmin.setChecked(true);
        create.binding.dialogRadioUser.setChecked(true); // one role only: the last chosen
        create.binding.addUserButton.performClick();

        admin.seen(bruno, "user Dora Melo USER");
        admin.waitFor(() -> create.binding.userCreatedOverlayLayout.getVisibility() == View.VISIBLE);
        assertTrue(admin.data.users.stream().anyMatch(u -> u.name.equals("Dora Melo") && u.networkId.equals("n-acme")));
    }

    @Test
    public void aUserCreatedWhileTheScreenIsLeftIsShownOnReturn() throws Exception {
        CreateUserActivity create = createUserScreen();
        create.binding.dialogRadioUser.setChecked(true);
        boolean[] answered = new boolean[1];
        create.binder.registerObserver(new MelretorObserver() {
            @Override
            public void onServerResponse(String action, String message) {
                answered[0] |= "CreateUser".equals(action);
            }
        });
        create.binding.addUserButton.performClick();
        create.onPause(); // left before the server answers

        admin.waitFor(() -> answered[0]);
        create.onResume();
        admin.waitFor(() -> create.binding.userCreatedOverlayLayout.getVisibility() == View.VISIBLE);
    }
}
