/*
 * Lets the user pick contacts who are not yet in a channel and adds them through the background
 * service. The service is bound in onResume and unbound in onPause. Each connection registers the
 * observer and loads the candidate contacts on a worker thread, then hands them to the adapter on
 * the UI thread. Checked rows collect ids in selectedUserIds, which enables the button that sends
 * the add request. The service reports the result through the observer. Success for this channel
 * closes the screen after a short animation, as does removal of the channel or a failed profile
 * update.
 */
package com.talraria.melretor.channelinfo.free.view;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.melretor.melretorAPI.util.MelretorObserver;
import com.talraria.melretor.Global;
import com.talraria.melretor.R;
import com.talraria.melretor.createchannel.free.listener.OnSelectContactClickListener;
import com.talraria.melretor.createchannel.free.view.SelectContactsAdapter;
import com.talraria.melretor.databinding.ActivityAddFreeChannelParticipantBinding;
import com.talraria.melretor.room.entity.User;
import com.talraria.melretor.service.MelretorBackgroundService;
import com.talraria.melretor.service.MelretorBackgroundService.MelretorBackgroundBinder;
import com.talraria.melretor.util.CustomToast;
import com.talraria.melretor.widgets.MaterialSearchView;

import java.util.ArrayList;
import java.util.List;

public class AddFreeChannelParticipantsActivity extends AppCompatActivity implements OnSelectContactClickListener {

    public final String TAG = getClass().getName();

    public ActivityAddFreeChannelParticipantBinding binding;
    /**
     * Null until the service connects; the search listener checks it, but addSelectedParticipants
     * dereferences it directly.
     */
    public MelretorBackgroundBinder serviceBinder;

    /**
     * Set only once a request is sent, so participant or channel events for this channel caused
     * elsewhere do not close the screen.
     */
    public boolean isAddingParticipants;

    public SelectContactsAdapter mAdapter;
    public String channelId;
    /**
     * Holds user ids; a select adds an id and a deselect removes one matching occurrence, so the
     * size is the number of checked rows.
     */
    public ArrayList selectedUserIds = new ArrayList();

    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                serviceBinder = (MelretorBackgroundBinder) service;
                // The observer is registered before the list loads, so no channel event is missed
                // while the screen is active.
                serviceBinder.registerObserver(observer);

                // The binder query runs off the main thread; loadContactsNotInChannel then posts
                // the result back with runOnUiThread, because only the UI thread may touch the
                // adapter.
                new Thread(() -> loadContactsNotInChannel()).start();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }

        public final void loadContactsNotInChannel() {
            List<User> contactsNotInChannel = serviceBinder.getContactsNotInChannel(channelId);
            runOnUiThread(() -> onContactsLoaded(contactsNotInChannel));
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            try {
                if (serviceBinder != null) {
                    // serviceBinder may still be null if the connection never finished, hence the
                    // check.
                    serviceBinder.unregisterObserver(observer);
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public MelretorObserver observer = new MelretorObserver() {

        @Override
        public void onChannelParticipantAdded(String channelId, List participantIds) throws RemoteException {
            super.onChannelParticipantAdded(channelId, participantIds);

            // The parameter shadows the field, so the activity's channel id is named explicitly;
            // this needs the "id" extra to be present.
            if (AddFreeChannelParticipantsActivity.this.channelId.equals(channelId) && isAddingParticipants) {
                binding.fabButton.onSuccess();
                // The 500 ms delay lets the button's success animation show before the screen
                // closes.
                new Handler().postDelayed(() -> finishAddingSuccessAfterParticipant(), 500);
            }
        }

        public final void finishAddingSuccessAfterParticipant() {
            isAddingParticipants = false;
            onBackPressed();
        }

        @Override
        public void onChannelAdded(
            String channelId,
            String channelName,
            int channelType,
            List adminParticipants,
            List allParticipants,
            int currentFunction,
            List supportedFunctions,
            List meshFrequencies) throws RemoteException {
            super.onChannelAdded(channelId, channelName, channelType, adminParticipants, allParticipants, currentFunction, supportedFunctions, meshFrequencies);

            // Success can also come as a full channel update carrying the new participant lists;
            // it is handled like a participant-added event.
            if (AddFreeChannelParticipantsActivity.this.channelId.equals(channelId) && isAddingParticipants) {
                binding.fabButton.onSuccess();
                new Handler().postDelayed(() -> finishAddingSuccess(), 500);
            }
        }

        public final void finishAddingSuccess() {
            isAddingParticipants = false;
            onBackPressed();
        }

        @Override
        public void onChannelRemoved(String channelId) throws RemoteException {
            super.onChannelRemoved(channelId);

            // Removal closes the screen whether or not a request is in flight, since there is no
            // channel left to add to.
            if (AddFreeChannelParticipantsActivity.this.channelId.equals(channelId)) {
                CustomToast.show(getApplicationContext(), CustomToast.ToastType.ERROR, R.string.channel_removed, 0);
                onBackPressed();
            }
        }

        @Override
        public void onProfileUpdated(boolean success) throws RemoteException {
            super.onProfileUpdated(success);
            // Only a failed update closes the screen; a successful one is ignored.
            if (success == false) {
                onBackPressed();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAddFreeChannelParticipantBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        // The channel id comes from the launching intent's "id" extra, and each observer callback
        // calls equals on it.
        channelId = getIntent().getStringExtra("id");

        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.add_participants));

        mAdapter = new SelectContactsAdapter(this);
        mAdapter.setOnSelectContactClickListener(this);

        binding.userList.setAdapter(mAdapter);
        binding.userList.setLayoutManager(new LinearLayoutManager(this));

        binding.fabButton.setOnClickListener((v) -> addSelectedParticipants(v));

        binding.searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                // Typing before the service connects does nothing; the list fills once
                // onServiceConnected loads it.
                if (serviceBinder != null) {
                    // Each change fetches the full candidate list again on a worker thread, and
                    // the filtering happens on the UI thread.
                    new Thread(() -> searchContacts(newText)).start();
                }
                return false;
            }

            public final void searchContacts(String query) {
                List<User> contacts = serviceBinder.getContactsNotInChannel(channelId);
                runOnUiThread(() -> applySearch(query, contacts));
            }

            public final void applySearch(String query, List<User> contacts) {
                // An empty query restores the full list and uses the plain empty view. A non-empty
                // query filters and shows the no-result view when nothing matches.
                if (query.isEmpty()) {
                    mAdapter.setupContacts(contacts);
                    updateView();
                }
                else {
                    mAdapter.find(query, contacts);
                    updateEmptyState();
                }
            }

            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextStop(String query) {
                return false;
            }
        });

        // Draw the status bar in the primary color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getColor(R.color.primary_color));
        }

        Global.initializeCrashReport(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only when a connection was made, since onServiceDisconnected is not called
        // on a normal unbind.
        if (observer != null && serviceBinder != null) {
            serviceBinder.unregisterObserver(observer);
        }
    }


    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // Menu is cleared before inflating because this runs each time the menu is prepared, and
        // items would otherwise pile up.
        menu.clear();
        inflater.inflate(R.menu.menu_search, menu);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                return true;
            // The search case breaks instead of returning, so the item still reaches the
            // superclass.
            case R.id.action_search:
                binding.searchView.openSearch();
                break;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unbinding here pairs with the bind in onResume, so each resume reconnects and reloads
        // the candidate list.
        unbindService(serviceConnection);
    }

    @Override
    public void onResume() {
        super.onResume();
        Intent startIntent = new Intent(this, MelretorBackgroundService.class);
        // Flags of 0 omit BIND_AUTO_CREATE, so this bind connects only to a service that is
        // already running and does not start it.
        bindService(startIntent, serviceConnection, 0);
    }

    @Override
    public void onSelectContactClick(User user, boolean selected) {
        try {
            if (selected) {
                selectedUserIds.add(user.getId());
            }
            else {
                selectedUserIds.remove(user.getId());
            }
            // The button is enabled only while at least one contact is checked.
            binding.fabButton.setEnabled(selectedUserIds.size() >= 1);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addSelectedParticipants(View view) {
        binding.fabButton.onClick();
        if (selectedUserIds.size() > 0) {
            isAddingParticipants = true;
            // The ids go to the service in one call; the outcome arrives through the observer, not
            // as a return value.
            serviceBinder.addChannelParticipants(channelId, selectedUserIds);
            binding.fabButton.startLoadingAnimation();
        }
    }

    private void onContactsLoaded(List contacts) {
        mAdapter.setupContacts(contacts);
        updateView();
    }

    /**
     * With no candidates at all, the general empty view shows, and any stale no-result view from a
     * search is hidden.
     */
    public void updateView() {
        if (mAdapter.getItemCount() > 0) {
            binding.emptyView.setVisibility(View.GONE);
            binding.userList.setVisibility(View.VISIBLE);
        }
        else {
            binding.emptyView.setVisibility(View.VISIBLE);
            binding.userList.setVisibility(View.GONE);
        }

        binding.noResultView.setVisibility(View.GONE);
    }

    /**
     * Used while searching: zero matches shows the no-result view instead of the general empty
     * view.
     */
    public final void updateEmptyState() {
        if (mAdapter.getItemCount() == 0) {
            binding.userList.setVisibility(View.GONE);
            binding.emptyView.setVisibility(View.GONE);
            binding.noResultView.setVisibility(View.VISIBLE);
        }
        else {
            binding.noResultView.setVisibility(View.GONE);
            binding.emptyView.setVisibility(View.GONE);
            binding.userList.setVisibility(View.VISIBLE);
        }
    }
}
