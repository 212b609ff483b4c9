/*
 * Shows the members of one channel, with a search box, admin badges and per-member promote and
 * remove actions. onCreate builds the view model from the "id" extra and observes the channel.
 * Each channel emission and each search change follows the same path: detach the users observer,
 * post a query on a worker thread, then reattach on the main thread. While resumed, the activity
 * binds to the background service and registers an observer that closes the screen when the
 * channel, or the current user's place in it, is removed; onPause undoes both. Promote and remove
 * confirmations call the service binder only when it is connected.
 */
package com.talraria.melretor.channelinfo.free.view;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.text.Html;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.melretor.melretorAPI.MelretorService;
import com.melretor.melretorAPI.util.MelretorObserver;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.talraria.melretor.AnalyticsEvents;
import com.talraria.melretor.Global;
import com.talraria.melretor.R;
import com.talraria.melretor.call.CallActivity;
import com.talraria.melretor.channelinfo.free.listener.OnParticipantClickListener;
import com.talraria.melretor.channelinfo.network.viewmodel.ChannelInfoViewModel;
import com.talraria.melretor.databinding.ActivityFreeChannelInfoBinding;
import com.talraria.melretor.databinding.DialogPromoteAdminChannelBinding;
import com.talraria.melretor.databinding.DialogRemoveParticipantBinding;
import com.talraria.melretor.room.MelretorRoomDatabase;
import com.talraria.melretor.room.entity.Channel;
import com.talraria.melretor.room.entity.User;
import com.talraria.melretor.service.MelretorBackgroundService;
import com.talraria.melretor.settings.Settings;
import com.talraria.melretor.util.CustomToast;
import com.talraria.melretor.widgets.MaterialSearchView;

import java.util.List;

public class FreeChannelInfoActivity extends AppCompatActivity implements OnParticipantClickListener {
    /**
     * Receives the participant list matching the current query and hands it to the adapter; the
     * cast is needed because the Observer is raw. Search changes and channel reloads detach it and
     * later reattach it on the main thread.
     */
    public final Observer usersObserver = users -> {
        updateParticipantsList((List<User>) users);
    };
    public String TAG = getClass().getName();
    public ParticipantsAdapter participantsAdapter;
    public LifecycleOwner lifecycleOwner;
    /**
     * Every channel emission goes through reloadChannel, which reapplies the admin ids and
     * reattaches the users observer.
     */
    public final Observer channelObserver = channel -> {
        reloadChannel((Channel) channel);
    };
    /**
     * Bound in onResume with flags 0, so it connects only while the background service already
     * exists.
     */
    public final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {

            // The service must hand back its MelretorBackgroundBinder; if registering the observer
            // throws, the screen closes.
            backgroundBinder = (MelretorBackgroundService.MelretorBackgroundBinder) service;

            try {
                backgroundBinder.registerObserver(melretorObserver);
            } catch (Exception e) {
                e.printStackTrace();

                onBackPressed();
            }

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Cleared so the confirm methods skip the service call until the service reconnects.
            backgroundBinder = null;
        }
    };

    public final MelretorObserver melretorObserver = new MelretorObserver() {
        @Override
        public void onChannelParticipantRemoved(String channelId, String userId) throws RemoteException {
            super.onChannelParticipantRemoved(channelId, userId);

            String TAG = FreeChannelInfoActivity.this.TAG;

            // Only the current user's removal from this channel closes the screen; removing any
            // other participant is ignored here.
            if (viewModel.getChannelId().equals(channelId)
                    && viewModel.getUserId().equals(userId)) {
                CustomToast.show(getApplicationContext(), CustomToast.ToastType.ERROR, R.string.channel_removed, Toast.LENGTH_SHORT);
                onBackPressed();
            }
        }

        @Override
        public void onChannelRemoved(String id) throws RemoteException {
            String TAG = FreeChannelInfoActivity.this.TAG;
            new StringBuilder().append("Channel ").append(id).append(" removed");

            super.onChannelRemoved(id);

            // A removed channel closes this screen only when it is the channel being shown.
            if (viewModel.getChannelId().equals(id)) {
                CustomToast.show(getApplicationContext(), CustomToast.ToastType.ERROR, R.string.channel_removed, Toast.LENGTH_SHORT);
                onBackPressed();
            }
        }
    };
    public MelretorBackgroundService.MelretorBackgroundBinder backgroundBinder;
    public ActivityFreeChannelInfoBinding binding;
    public ChannelInfoViewModel viewModel;
    public FirebaseAnalytics analytics;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityFreeChannelInfoBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());

        // The channel id comes from the "id" extra; launchAddParticipants forwards
        // viewModel.getChannelId() under the same key.
        viewModel = new ChannelInfoViewModel(MelretorRoomDatabase.getDatabase(this),
                Settings.getInstance(this), getIntent().getStringExtra("id"));

        String channelName = getIntent().getStringExtra("name");

        setSupportActionBar(binding.toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(channelName);

        // Network accounts get the secondary colour on the toolbar and status bar, and all others
        // get the primary colour; the status bar is recoloured only on Android 10 and later.
        if (viewModel.isNetworkAccount()) {

            getSupportActionBar().setBackgroundDrawable(ContextCompat.getDrawable(this, R.color.secondary_color));

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Window window = getWindow();
                // setStatusBarColor has an effect only when the window draws its system bar
                // backgrounds and the status bar is not translucent.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(getColor(R.color.secondary_color));
            }
        } else {

            getSupportActionBar().setBackgroundDrawable(ContextCompat.getDrawable(this, R.color.primary_color));

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(getColor(R.color.primary_color));
            }
        }

        // The adapter calls back into this activity for row clicks and for promote and remove
        // taps.
        participantsAdapter = new ParticipantsAdapter(this);

        participantsAdapter.setOnParticipantClickListener(this);

        binding.participantsList.setLayoutManager(new LinearLayoutManager(this));

        binding.participantsList.setAdapter(participantsAdapter);

        binding.searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                // Submitting does nothing extra, because filtering already runs on every text
                // change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                // Returning false leaves the event unconsumed; any exception is printed and the
                // search is skipped.
                try {

                    if (viewModel.getUsers() != null) {
                        viewModel.getUsers().removeObserver(usersObserver);
                    }

                    // postValue runs off the main thread, and each keystroke starts its own
                    // thread.
                    new Thread(() -> {

                        applyQuery(newText);
                    }).start();

                    return false;

                } catch (Exception e) {
                    e.printStackTrace();
                }

                return false;
            }

            private void applyQuery(String newText) {

                // Typing "ann" posts "%ann%"; an empty box posts "%%", which
                // updateParticipantsList treats as no search.
                viewModel.postValue("%" + newText + "%");

                // Observing has to happen on the main thread
                new Handler(Looper.getMainLooper()).post(() -> {

                    observeSearchResults();
                });

            }

            public final void observeSearchResults() {
                // lifecycleOwner is assigned near the end of onCreate, before the user can type a
                // query.
                viewModel.getUsers().observe(lifecycleOwner, usersObserver);
            }

            @Override
            public boolean onQueryTextStop(String newText) {
                return false;
            }
        });

        analytics = FirebaseAnalytics.getInstance(this);

        binding.addParticipantFabButton.setOnClickListener(view -> {

            launchAddParticipants(view);

        });

        lifecycleOwner = this;

        // Registered after the adapter exists, because reloadChannel passes the admin ids to it.
        viewModel.getChannel().observe(this, channelObserver);

        Global.initializeCrashReport(this);
    }

    /**
     * Logs the click, then runs the button's own onClick before opening the add screen for this
     * channel; CLEAR_TOP reuses an existing instance of that screen on the back stack.
     */
    private void launchAddParticipants(View view) {

        Global.trackEvent(AnalyticsEvents.ADD_FREE_CHANNEL_PARTICIPANT_CLICKED, analytics);

        binding.addParticipantFabButton.onClick();

        Intent intent = new Intent(getApplicationContext(), AddFreeChannelParticipantsActivity.class);

        intent.putExtra("id", viewModel.getChannelId());

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Home goes back and consumes the event; search opens the search view and then falls
        // through to the superclass result.
        switch (item.getItemId()) {
            case android.R.id.home:

                onBackPressed();

                return true;
            case R.id.action_search:

                binding.searchView.openSearch();

                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        // Clearing before inflating keeps exactly one search item no matter how often the menu is
        // prepared.
        MenuInflater menuInflater = getMenuInflater();

        menu.clear();

        menuInflater.inflate(R.menu.menu_search, menu);

        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Opens CallActivity with call_type 3 and the tapped user's details; any exception while
     * building or starting it is printed and ignored.
     */
    @Override
    public void onParticipantClick(User user) {
        try {

            Intent intent = new Intent(this, CallActivity.class);

            intent.putExtra("call_type", 3);
            intent.putExtra("id", user.getId());
            intent.putExtra("name", user.getName());
            intent.putExtra("phone_number", user.getPhoneNumber());
            intent.putExtra("email", user.getEmail());
            intent.putExtra("unread_messages", user.getUnreadMessagesQuantity());
            intent.putExtra("profile_image", user.getProfileImage());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onPromoteAdminClick(User user) {

        // A null user is ignored and no event is logged.
        if (user != null) {

            Global.trackEvent(AnalyticsEvents.PROMOTE_ADMIN_FREE_CHANNEL_PARTICIPANT_CLICKED, analytics);

            new StringBuilder().append("Promote Admin Participant: ").append(user.getName());

            showPromoteAdminDialog(user.getId(), user.getName());

        }


    }

    @Override
    public void onRemoveParticipantClick(User user) {

        if (user != null) {

            Global.trackEvent(AnalyticsEvents.REMOVE_FREE_CHANNEL_PARTICIPANT_CLICKED, analytics);

            new StringBuilder().append("Remove Participant: ").append(user.getName());

            showRemoveParticipantDialog(user.getId(), user.getName());

        }
    }

    /**
     * Replaces and sorts the adapter rows, then picks the view state. The subtitle uses the
     * singular string only for exactly one participant, so 0 or 3 get the plural, e.g. "3 "
     * followed by the lowercased plural string.
     */
    public final void updateParticipantsList(List<User> users) {

        participantsAdapter.setupParticipants(users);

        // "%%" is the query without any search text
        if (viewModel.getQueryText().equals("%%")) {
            updateView();
        } else {
            updateNoResultView();
        }

        if (getSupportActionBar() != null) {
            if (participantsAdapter.getItemCount() == 1) {
                getSupportActionBar().setSubtitle(participantsAdapter.getItemCount()
                        + " " + getString(
                        R.string.channel_participant).
                        toLowerCase());
            } else {
                getSupportActionBar().setSubtitle(participantsAdapter.getItemCount()
                        + " " + getString(
                        R.string.channel_participants).
                        toLowerCase());
            }
        }
    }

    /**
     * Follows the same detach, post, reattach path as a search change, so a channel update keeps
     * whatever query is active.
     */
    public final void reloadChannel(Channel channel) {

        if (viewModel.getUsers() != null) {
            viewModel.getUsers().removeObserver(usersObserver);
        }

        new Thread(() -> {

            refreshChannelData(channel);

        }).start();

    }

    public final void refreshChannelData(Channel channel) {

        // Reposting the stored query reloads the users with the same filter; without a search it
        // is "%%".
        viewModel.postValue(viewModel.getQueryText());

        new Handler(Looper.getMainLooper()).post(() -> {

            applyAdmins(channel);

        });

    }

    /**
     * A null channel keeps the previous admin ids, but the users observer is still reattached.
     */
    public final void applyAdmins(Channel channel) {

        if (channel != null) {
            participantsAdapter.setupAdmins(channel.getAdmins());
        }

        viewModel.getUsers().observe(this, usersObserver);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The connection result arrives in onServiceConnected, where the observer is registered.
        bindService(
                new Intent(this, MelretorBackgroundService.class),
                serviceConnection,
                0);

    }

    /**
     * The binder is read once into a local. If the service is not connected, nothing is sent, but
     * the dialog still closes.
     */
    public final void confirmPromoteAdmin(String userId, Dialog dialog, View view) {

        MelretorService.MelretorBinder binder = backgroundBinder;

        if (binder != null) {
            binder.addChannelAdmin(viewModel.getChannelId(), userId);
        }

        dialog.dismiss();
    }

    /**
     * Same pattern as confirmPromoteAdmin: call the service only when bound, and always dismiss
     * the dialog.
     */
    public final void confirmRemoveParticipant(String userId, Dialog dialog, View view) {

        MelretorService.MelretorBinder binder = this.backgroundBinder;

        if (binder != null) {
            binder.removeChannelParticipant(viewModel.getChannelId(), userId);
        }

        dialog.dismiss();
    }

    public static void dismissRemoveDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    @Override
    public void onPause() {
        super.onPause();

        // The observer is unregistered before unbinding. unbindService throws if the connection is
        // not registered, and the catch absorbs that.
        try {
            if (backgroundBinder != null) {
                backgroundBinder.unregisterObserver(melretorObserver);
            }

            unbindService(serviceConnection);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds the confirmation text from a string resource that contains the name. It colours every
     * literal occurrence of the name red, and wires the positive button to the removal and the
     * negative button to dismissal.
     */
    public void showRemoveParticipantDialog(String userId, String name) {

        Dialog dialog = new Dialog(this, R.style.Theme_MelretorTheme_Dialog);

        DialogRemoveParticipantBinding binding = DialogRemoveParticipantBinding.inflate(getLayoutInflater());

        binding.deleteUserDescription.setText(
                getString(
                        R.string.remove_participant_action_description,
                        name));

        String description = binding.deleteUserDescription.getText().toString();

        // The name is matched literally and escaped before it is put into the HTML
        description = description.replace(name,
                "<font color='#FA3232'>" + TextUtils.htmlEncode(name) + "</font>");

        // For the name "A & B" the span holds "A &amp; B", which fromHtml shows as "A & B" in red.
        binding.deleteUserDescription.setText(Html.fromHtml(description));

        binding.positiveButton.setOnClickListener(view -> confirmRemoveParticipant(userId, dialog, view));

        binding.negativeButton.setOnClickListener(view -> dismissRemoveDialog(dialog, view));

        dialog.setContentView(binding.getRoot());

        // Replaces the theme's window background with a transparent one, so only the inflated
        // layout is drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.show();
    }

    /**
     * Mirrors showRemoveParticipantDialog with a blue highlight, and the positive button promotes
     * the user to channel admin.
     */
    public void showPromoteAdminDialog(String userId, String name) {

        Dialog dialog = new Dialog(this, R.style.Theme_MelretorTheme_Dialog);

        DialogPromoteAdminChannelBinding binding = DialogPromoteAdminChannelBinding.inflate(getLayoutInflater());

        binding.promoteUserDescription.setText(
                getString(
                        R.string.promote_admin_channel_action_description,
                        name));

        String description = binding.promoteUserDescription.getText().toString();

        // The name is matched literally and escaped before it is put into the HTML
        description = description.replace(name,
                "<font color='#0F74FF'>" + TextUtils.htmlEncode(name) + "</font>");

        binding.promoteUserDescription.setText(Html.fromHtml(description));

        binding.positiveButton.setOnClickListener(view ->
                confirmPromoteAdmin(userId, dialog, view));

        binding.negativeButton.setOnClickListener(view -> dismissPromoteDialog(dialog, view));

        dialog.setContentView(binding.getRoot());

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.show();
    }

    public static void dismissPromoteDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Handles the state with no search. The empty view replaces the list when there are no
     * participants, and the add button shows only when the current user's id is among the channel
     * admins.
     */
    public void updateView() {
        if (participantsAdapter.getItemCount() > 0) {
            binding.emptyView.setVisibility(View.GONE);
            binding.participantsList.setVisibility(View.VISIBLE);
        } else {
            binding.emptyView.setVisibility(View.VISIBLE);
            binding.participantsList.setVisibility(View.GONE);
        }

        binding.noResultView.setVisibility(View.GONE);

        if (participantsAdapter.isUserAdmin()) {
            binding.addParticipantFabButton.setVisibility(View.VISIBLE);
        } else {
            binding.addParticipantFabButton.setVisibility(View.GONE);
        }


    }

    /**
     * Handles the state with an active search. The no-result view replaces the list when nothing
     * matches, and the empty view stays hidden either way.
     */
    private void updateNoResultView() {
        if (participantsAdapter.getItemCount() == 0) {
            binding.participantsList.setVisibility(View.GONE);
            binding.emptyView.setVisibility(View.GONE);
            binding.noResultView.setVisibility(View.VISIBLE);
        } else {
            binding.noResultView.setVisibility(View.GONE);
            binding.emptyView.setVisibility(View.GONE);
            binding.participantsList.setVisibility(View.VISIBLE);
        }
    }
}
