package com.talraria.melretor.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.widget.EditText;

import com.talraria.melretor.AdminHost;
import com.talraria.melretor.R;
import com.talraria.melretor.call.CallActivity;
import com.talraria.melretor.call.CallHost;
import com.talraria.melretor.home.fragments.contact.view.ContactsFragment;
import com.talraria.melretor.home.HomeHost;
import com.talraria.melretor.home.MelretorActivity;
import com.talraria.melretor.invite.email.AddContactByEmailActivity;
import com.talraria.melretor.invite.phone.AddContactByPhoneActivity;
import com.talraria.melretor.profile.contact.ContactProfileActivity;
import com.talraria.melretor.room.MelretorRoomDatabase;
import com.talraria.melretor.room.entity.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A free user adds contacts: one by phone, one by e-mail, or all the phone's contacts that use the app. */
@RunWith(RobolectricTestRunner.class)
public class InviteContactTest {
    private AdminHost admin;

    /** The phone's contacts (the platform's contacts provider, which Robolectric leaves empty): Gil, and someone not registered. */
    public static class PhoneContacts extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            if (uri.getPath().startsWith("/data/phones")) {
                MatrixCursor phones = new MatrixCursor(new String[] {"contact_id", "data1"});
                phones.addRow(new Object[] {"1", "+55 31 99000-0006"});
                phones.addRow(new Object[] {"2", "+55 31 99000-0099"});
                return phones;
            }
            MatrixCursor contacts = new MatrixCursor(new String[] {"_id", "display_name"});
            contacts.addRow(new Object[] {"1", "Gil Prado"});
            contacts.addRow(new Object[] {"2", "Ivo Lopes"});
            return contacts;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Before
    public void start() throws Exception {
        admin = new AdminHost();
    }

    @After
    public void stop() {
        admin.stop();
    }

    private User stored(String id) throws Exception {
        User[] user = new User[1];
        Thread read = new Thread(() -> user[0] = MelretorRoomDatabase.getDatabase(admin.host.app).userDao().getUser(id));
        read.start();
        read.join();
        return user[0];
    }

    /** The contacts tab's add button opens the invite options, which open the given screen. */
    private <T extends android.app.Activity> T inviteScreen(MelretorActivity home, int option, Class<T> type) throws Exception {
        home.mainBinding.mSlidingTabLayout.getTabAt(1).select();
        admin.waitFor(() -> home.menuCoordinator.getTabPosition() == 1);
        home.mainBinding.mButton.performClick();
        InviteContactActivity invite = admin.opened(home, InviteContactActivity.class);
        invite.findViewById(option).performClick();
        return admin.opened(invite, type);
    }

    @Test
    public void aContactAddedByPhoneIsStoredAsRegistered() throws Exception {
        MelretorActivity home = admin.signInAsFabio();
        AddContactByPhoneActivity add = inviteScreen(home, R.id.new_contact_by_phone, AddContactByPhoneActivity.class);
        admin.waitFor(() -> add.backgroundBinder != null);

        add.binding.countryCodePicker.setCountryForNameCode("BR");
        add.binding.name.setText("Gil Prado");
        add.binding.phone.setText("31990000006");
        add.binding.addContactButton.performClick();

        admin.waitFor(() -> stored("5531990000006") != null);
        assertEquals("Gil Prado", stored("5531990000006").getName());
        assertTrue(stored("5531990000006").isAlreadyRegistered());

        // Gil's call screen, from the contacts tab: its toolbar opens his profile, where he is renamed
        HomeHost.fragment(home, ContactsFragment.class).onContactClick(stored("5531990000006"));
        CallActivity call = admin.opened(home, CallActivity.class);
        call.toolbarBinding.getRoot().performClick();
        ContactProfileActivity profile = admin.opened(call, ContactProfileActivity.class);
        admin.waitFor(() -> profile.backgroundBinder != null);
        profile.binding.editIconName.performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.name)).setText("Gil Prado Lima");
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_button).performClick();
        admin.waitFor(() -> "Gil Prado Lima".equals(stored("5531990000006").getName()));
    }

    @Test
    public void aContactIsNotStoredWhenTheServerCannotBeReached() throws Exception {
        MelretorActivity home = admin.signInAsFabio();
        AddContactByPhoneActivity add = inviteScreen(home, R.id.new_contact_by_phone, AddContactByPhoneActivity.class);
        admin.waitFor(() -> add.backgroundBinder != null);
        PreferenceManager.getDefaultSharedPreferences(admin.host.app).edit().putString("api_address", "127.0.0.1:1").commit();

        add.binding.countryCodePicker.setCountryForNameCode("BR");
        add.binding.name.setText("Gil Prado");
        add.binding.phone.setText("31990000006");
        add.binding.addContactButton.performClick();

        admin.waitFor(() -> !add.viewModel.isAddingContact());
        assertNull(stored("5531990000006"));
        assertFalse(add.isFinishing());
    }

    @Test
    public void aContactAddedByEmailIsStoredAsRegisteredAndReachedByText() throws Exception {
        MelretorActivity home = admin.signInAsFabio();
        CallHost.Peer gil = new CallHost.Peer();
        admin.host.connectPeer(admin.server, "5531990000006", "gil-5e8a2c74", gil);
        admin.waitFor(() -> gil.synced);
        AddContactByEmailActivity add = inviteScreen(home, R.id.new_contact_by_email, AddContactByEmailActivity.class);
        admin.waitFor(() -> add.backgroundBinder != null);

        add.binding.name.setText("Gil Prado");
        add.binding.email.setText("gil@mail.example");
        add.binding.addContactButton.performClick();

        admin.waitFor(() -> stored("gil@mail.example") != null);
        assertTrue(stored("gil@mail.example").isAlreadyRegistered());

        // the contact is keyed on the e-mail: a text from his chat reaches Gil's device
        HomeHost.fragment(home, ContactsFragment.class).onContactClick(stored("gil@mail.example"));
        CallActivity call = admin.opened(home, CallActivity.class);
        call.binding.slidingTabs.getTabAt(1).select();
        admin.waitFor(() -> call.chatFragment.backgroundBinder != null);
        call.chatFragment.binding.messageInput.setText("Oi, Gil");
        call.chatFragment.binding.sendButton.performClick();
        admin.waitFor(() -> "Oi, Gil".equals(gil.text));
    }

    @Test
    public void addingAllPhoneContactsStoresThoseThatUseTheApp() throws Exception {
        Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
        admin.signInAsFabio();

        // Asked once connected: add all the phone's contacts
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_button).performClick();

        admin.waitFor(() -> stored("5531990000006") != null && stored("5531990000099") != null);
        assertTrue(stored("5531990000006").isAlreadyRegistered());
        assertEquals("Ivo Lopes", stored("5531990000099").getName());
    }
}
