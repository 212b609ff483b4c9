package com.talraria.melretor.createchannel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.talraria.melretor.AdminHost;
import com.talraria.melretor.R;
import com.talraria.melretor.call.CallActivity;
import com.talraria.melretor.channelinfo.free.view.AddFreeChannelParticipantsActivity;
import com.talraria.melretor.channelinfo.free.view.FreeChannelInfoActivity;
import com.talraria.melretor.createchannel.free.view.CreateFreeChannelActivity;
import com.talraria.melretor.home.HomeHost;
import com.talraria.melretor.home.MelretorActivity;
import com.talraria.melretor.home.fragments.channel.free.view.FreeChannelFragment;
import com.talraria.melretor.room.MelretorRoomDatabase;
import com.talraria.melretor.room.entity.User;
import com.talraria.melretor.room.util.Role;
import com.talraria.melretor.room.util.State;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import standin.StandinData;

/** A free user's channels: created with contacts from the home screen, their participants and admins from the channel info. */
@RunWith(RobolectricTestRunner.class)
public class FreeChannelTest {
    private static final String GIL = "5531990000006", HELENA = "5531990000007";
    private AdminHost admin;

    @Before
    public void start() throws Exception {
        admin = new AdminHost();
    }

    @After
    public void stop() {
        admin.stop();
    }

    /** Fábio's registered contacts, as the contact sync stores them. */
    private void storeContacts() throws Exception {
        Thread insert = new Thread(() -> MelretorRoomDatabase.getDatabase(admin.host.app).userDao().insertUsers(List.of(
                new User(GIL, null, "Gil Prado", GIL, Role.USER, State.DISCONNECTED, null, true, null, 0L, 0),
                new User(HELENA, null, "Helena Rocha", HELENA, Role.USER, State.DISCONNECTED, null, true, null, 0L, 0))));
        insert.start();
        insert.join();
    }

    private User contact(List<User> users, String id) {
        return users.stream().filter(u -> u.getId().equals(id)).findFirst().orElseThrow();
    }

    @Test
    public void aFreeChannelCreatedWithTwoContactsReachesThem() throws Exception {
        MelretorActivity home = admin.signInAsFabio();
        storeContacts();
        AdminHost.Peer gil = admin.connectPeer(GIL, "gil-5e8a2c74");

        home.mainBinding.mSlidingTabLayout.getTabAt(0).select();
        admin.waitFor(() -> home.menuCoordinator.getTabPosition() == 0);
        home.mainBinding.mButton.performClick();
        CreateFreeChannelActivity create = admin.opened(home, CreateFreeChannelActivity.class);
        admin.waitFor(() -> create.binder != null && create.contactsAdapter.contacts.size() == 3); // Gil, Helena, the echo test
        // The search lists contacts only, never oneself
        create.binding.searchView.openSearch();
        EditText search = create.binding.searchView.findViewById(R.id.search_edit_text);
        search.setText("Gil");
        admin.waitFor(() -> create.contactsAdapter.contacts.size() == 1);
        search.setText("o");
        admin.waitFor(() -> create.contactsAdapter.contacts.size() > 1);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, create.contactsAdapter.contacts.size());
        search.setText("");
        admin.waitFor(() -> create.contactsAdapter.contacts.size() == 3);
        List<User> contacts = create.contactsAdapter.contacts;
        create.onSelectContactClick(contact(contacts, GIL), true);
        create.onSelectContactClick(contact(contacts, HELENA), true);
        create.binding.continueFabButton.performClick();
        create.binding.channelNameEditText.setText("Trilha");
        create.binding.createChannelFabButton.performClick();

        admin.seen(gil, "added Trilha [u-fabio, " );
        admin.opened(create, MelretorActivity.class);
        assertEquals(1, admin.host.settings.getChannelsCreated().intValue());
    }

    @Test
    public void theChannelInfoAddsAndRemovesParticipantsAndPromotesAnAdmin() throws Exception {
        StandinData.Channel trilha = new StandinData.Channel();
        trilha.id = "c-trilha";
        trilha.name = "Trilha";
        trilha.networkId = "";
        trilha.participants.addAll(List.of("u-fabio", GIL));
        trilha.admins.add("u-fabio");
        admin.data.channels.add(trilha);
        MelretorActivity home = admin.signInAsFabio();
        storeContacts();
        AdminHost.Peer gil = admin.connectPeer(GIL, "gil-5e8a2c74");

        // The channel's call screen, from the channels tab: its toolbar opens the channel's info
        FreeChannelFragment channels = HomeHost.fragment(home, FreeChannelFragment.class);
        admin.waitFor(() -> channels.channelAdapter.getItemCount() == 1);
        channels.onChannelClick(channels.channelAdapter.channels.get(0));
        CallActivity call = admin.opened(home, CallActivity.class);
        call.toolbarBinding.getRoot().performClick();
        FreeChannelInfoActivity info = admin.opened(call, FreeChannelInfoActivity.class);
        admin.waitFor(() -> info.backgroundBinder != null && info.participantsAdapter.getItemCount() == 2);
        info.binding.addParticipantFabButton.performClick();
        AddFreeChannelParticipantsActivity add = admin.opened(info, AddFreeChannelParticipantsActivity.class);
        admin.waitFor(() -> add.mAdapter.contacts.size() == 2); // Helena, the echo test
        add.onSelectContactClick(contact(add.mAdapter.contacts, HELENA), true);
        add.binding.fabButton.performClick();
        admin.seen(gil, "joined c-trilha [" + HELENA + "]");

        admin.waitFor(() -> info.participantsAdapter.getItemCount() == 3);
        info.onPromoteAdminClick(info.participantsAdapter.findParticipantById(GIL));
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_button).performClick();
        admin.seen(gil, "admin c-trilha " + GIL);

        info.onRemoveParticipantClick(info.participantsAdapter.findParticipantById(HELENA));
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_button).performClick();
        admin.seen(gil, "left c-trilha " + HELENA);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
