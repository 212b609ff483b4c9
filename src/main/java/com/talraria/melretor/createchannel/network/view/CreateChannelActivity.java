/*
 * Runs a two-step screen for creating a team channel: the user picks participants, then names the
 * channel and confirms. Selections go from the participants adapter through onSelectUserClick into
 * the view model's map keyed by id. The continue button leads to the naming step, where
 * onCreateChannelClick checks the name and starts a CreateChannelRunnable on a new thread with the
 * service binder. The service is bound in onResume and unbound in onPause, and its observer passes
 * back the server's answer, which clears the creating flag and, on success, returns to
 * MelretorActivity. Search swaps the view model's contact LiveData and attaches one of two
 * observers to it.
 */
package com.talraria.melretor.createchannel.network.view;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.melretor.melretorAPI.util.MelretorObserver;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.talraria.melretor.AnalyticsEvents;
import com.talraria.melretor.Global;
import com.talraria.melretor.R;
import com.talraria.melretor.createchannel.CreateChannelRunnable;
import com.talraria.melretor.createchannel.network.listener.OnSelectUserClickListener;
import com.talraria.melretor.createchannel.network.viewmodel.CreateChannelViewModel;
import com.talraria.melretor.databinding.AbsCreateChannelLayoutBinding;
import com.talraria.melretor.databinding.ActivityCreateChannelBinding;
import com.talraria.melretor.home.MelretorActivity;
import com.talraria.melretor.room.MelretorRoomDatabase;
import com.talraria.melretor.room.entity.User;
import com.talraria.melretor.room.util.ChannelType;
import com.talraria.melretor.service.MelretorBackgroundService;
import com.talraria.melretor.settings.Settings;
import com.talraria.melretor.widgets.MaterialSearchView;

import java.util.ArrayList;
import java.util.List;

public class CreateChannelActivity extends AppCompatActivity implements OnSelectUserClickListener {

    public final String TAG = getClass().getName();

    /**
     * Null until the service connects and again after it disconnects; channel creation is skipped
     * while it is null.
     */
    public MelretorBackgroundService.MelretorBackgroundBinder binder;

    public CreateChannelViewModel viewModel;
    public ActivityCreateChannelBinding binding;
    public AbsCreateChannelLayoutBinding actionBarBinding;

    public SelectUsersAdapter selectUsersAdapter;
    public SelectedUsersAdapter selectedUsersAdapter;

    /**
     * The current step; onBackPressed uses it to go back from naming to selection instead of
     * leaving the screen.
     */
    public ChannelScreen screen;

    /**
     * Set to this at the end of onCreate; the search listener needs it to observe each replacement
     * LiveData.
     */
    public LifecycleOwner lifecycleOwner;

    public FirebaseAnalytics analytics;

    public final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {

            binder = (MelretorBackgroundService.MelretorBackgroundBinder) iBinder;

            try {
                // Server callbacks only reach this screen after registration; if registration
                // throws, the screen backs out through onBackPressed.
                binder.registerObserver(binderObserver);
            } catch (Exception e) {
                e.printStackTrace();
                onBackPressed();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            binder = null;
        }
    };

    public final MelretorObserver binderObserver = new MelretorObserver() {

        @Override
        public void onProfileUpdated(boolean saved) throws RemoteException {
            super.onProfileUpdated(saved);
            // A profile that was not saved sends the user to MelretorActivity and finishes this
            // screen.
            if (!saved) {

                Intent intent = new Intent(getApplicationContext(), MelretorActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();

            }

        }

        @Override
        public void onServerResponse(String response, String status) throws RemoteException {
            super.onServerResponse(response, status);

            // Only the "CreateChannel" response is handled; every other response falls through
            // without effect.
            switch (response) {
                case "CreateChannel":

                    // Clearing the flag here allows a new create attempt after either success or
                    // failure.
                    viewModel.setCreatingChannel(false);

                    binding.createChannelFabButton.clearAnimation();

                    if ("SUCCESS".equals(status)) {

                        Global.trackEvent(AnalyticsEvents.CHANNEL_CREATED, analytics);

                        binding.createChannelFabButton.onSuccess();

                        // The 250 ms delay lets the button's success state show before the screen
                        // changes.
                        new Handler().postDelayed(() -> openMelretorActivity(), 250);

                    }

                    break;
            }
        }

        private void openMelretorActivity() {

            Intent intent = new Intent(getApplicationContext(), MelretorActivity.class);
            // FLAG_ACTIVITY_CLEAR_TOP removes the activities above an existing MelretorActivity,
            // including this one.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);

        }
    };

    private void onContinueClick(View view) {

        binding.continueFabButton.onClick();

        // Continuing needs more than one selected user, which matches the rule in
        // onSelectUserClick that enables the button at two or more.
        if (viewModel.getSelectedUsers().size() > 1) {
            showAddNameScreen();
        }

    }

    private void onCreateChannelClick(View view) {

        binding.createChannelFabButton.onClick();

        // Without a connected binder, a click only plays the button animation.
        if (binder != null) {

            // Stops a second submission while a request is still pending; onServerResponse clears
            // the flag.
            if (!viewModel.isCreatingChannel()) {

                viewModel.setChannelName(binding.channelNameEditText.getText().toString());

                // Any earlier error is cleared before the new check runs.
                binding.inputChannelName.setErrorEnabled(false);

                String validation = viewModel.validateChannelName();

                if (validation.equals("Ok")) {

                    Global.trackEvent(AnalyticsEvents.CREATE_CHANNEL_CONFIRM, analytics);

                    viewModel.setCreatingChannel(true);

                    binding.createChannelFabButton.startLoadingAnimation();

                    // Participants are the ids of the selected users; the creator is the only
                    // admin and is not added to participants here.
                    ArrayList<String> participants = new ArrayList<>();
                    for (User selectedUser : viewModel.getSelectedUsers().values()) {
                        participants.add(selectedUser.getId());
                    }

                    ArrayList<String> admins = new ArrayList<>();
                    admins.add(viewModel.getUserId());

                    // The name is trimmed again so the name sent matches the name that was
                    // checked; the type is the ordinal of TEAM.
                    createChannel(viewModel.getChannelName().trim(), ChannelType.TEAM.ordinal(), participants, admins);

                } else if (validation.equals("emptyName")) {
                    binding.inputChannelName.setError(getString(R.string.empty_channel_name));
                } else if (validation.equals("specialCharacters")) {
                    binding.inputChannelName.setError(getString(R.string.special_characters_channel_name));
                }

            }

        }

    }

    private void onSearchIconClick(View view) {

        binding.searchView.openSearch();

    }

    public void createChannel(String channelName, int type, ArrayList<String> participants, ArrayList<String> admins) {

        // Runs on a plain new thread so the binder call stays off the main thread; the result
        // comes back through binderObserver.
        new Thread(new CreateChannelRunnable(binder, channelName, type, participants, admins)).start();

    }

    @Override
    public void onBackPressed() {

        // Back from the naming step returns to selection and keeps the current picks.
        if (screen == ChannelScreen.ADD_NAME) {
            showSelectUsersScreen();
        } else {
            super.onBackPressed();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityCreateChannelBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());

        // A new view model is built on each onCreate from the shared database and settings
        // instances.
        viewModel = new CreateChannelViewModel(MelretorRoomDatabase.getDatabase(this), Settings.getInstance(this));

        analytics = FirebaseAnalytics.getInstance(this);

        screen = ChannelScreen.SELECT_USERS;

        actionBarBinding = AbsCreateChannelLayoutBinding.inflate(getLayoutInflater());

        actionBarBinding.actionBarTitle.setText(R.string.create_channel);

        actionBarBinding.actionBarSubtitle.setText(R.string.add_participants);

        setSupportActionBar(binding.toolbar);

        getSupportActionBar().setDisplayOptions(16);

        getSupportActionBar().setCustomView(actionBarBinding.getRoot());

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setDisplayShowHomeEnabled(true);

        getSupportActionBar().setBackgroundDrawable(ContextCompat.getDrawable(this, R.color.secondary_color));

        binding.participantsList.setLayoutManager(new LinearLayoutManager(this));

        selectUsersAdapter = new SelectUsersAdapter(this);
        selectUsersAdapter.setOnSelectUserClickListener(this);

        binding.participantsList.setAdapter(selectUsersAdapter);

        // setup selected users adapter
        binding.selectedParticipantsList.setLayoutManager(new LinearLayoutManager(this));

        selectedUsersAdapter = new SelectedUsersAdapter(this);

        binding.selectedParticipantsList.setAdapter(selectedUsersAdapter);

        // setup channel name edittext
        binding.channelNameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Typing clears any validation error shown under the name field.
                binding.inputChannelName.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // setup fab's
        binding.continueFabButton.setOnClickListener(this::onContinueClick);
        binding.createChannelFabButton.setOnClickListener(this::onCreateChannelClick);

        // setup search view
        binding.searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextStop(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                // Both observers are removed from the current LiveData before postValue replaces
                // it; otherwise the old query would keep feeding the adapter.
                if (viewModel.getUsers() != null) {
                    viewModel.getUsers().removeObserver(defaultUsersObserver);
                    viewModel.getUsers().removeObserver(searchUsersObserver);
                }

                try {

                    viewModel.postValue(newText);

                    if (viewModel.getUsers() != null) {
                        // Non-empty text uses the search observer, which shows the no-result view
                        // for an empty list; empty text brings back the default observer.
                        if (newText.length() > 0)
                            viewModel.getUsers().observe(lifecycleOwner, searchUsersObserver);
                        else
                            viewModel.getUsers().observe(lifecycleOwner, defaultUsersObserver);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                return false;
            }
        });

        actionBarBinding.searchIcon.setOnClickListener(this::onSearchIconClick);

        // Starts from the number of users already in the view model's selection.
        String participantsText = viewModel.getSelectedUsers().size() + " " + getString(R.string.channel_participants);

        binding.participantsTagText.setText(participantsText);

        // Status bar colouring applies from Android 10 (API 29) upward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getColor(R.color.secondary_color));
        }

        lifecycleOwner = this;

        // Shows the unfiltered contact list at first; search later swaps this observer for
        // another.
        viewModel.getUsers().observe(this, defaultUsersObserver);

        Global.initializeCrashReport(this);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();

        try {

            // The search view is closed whenever the screen leaves the foreground.
            binding.searchView.closeSearch();

            if (binder != null)
                binder.unregisterObserver(binderObserver);

            // unbindService throws when nothing is bound, and the catch absorbs that.
            unbindService(serviceConnection);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // Flags of 0 leave out BIND_AUTO_CREATE, so this only connects to a service that is
        // already running.
        bindService(new Intent(this, MelretorBackgroundService.class), serviceConnection, 0);

    }

    @Override
    public void onSelectUserClick(User user, boolean selected) {

        try {

            // The selection is keyed by user id, and deselecting removes the entry by the same
            // key.
            if (selected)
                viewModel.getSelectedUsers().put(user.getId(), user);
            else
                viewModel.getSelectedUsers().remove(user.getId());

            // Continue is enabled only when at least two users are selected.
            binding.continueFabButton.setEnabled(viewModel.getSelectedUsers().size() >= 2);

            String participantsText;

            // The singular label is used only for exactly one user; 0 and 2 or more use the
            // plural.
            if (viewModel.getSelectedUsers().size() == 1)
                participantsText = viewModel.getSelectedUsers().size() + " " + getString(R.string.channel_participant);
            else
                participantsText = viewModel.getSelectedUsers().size() + " " + getString(R.string.channel_participants);

            binding.participantsTagText.setText(participantsText);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void showAddNameScreen() {

        actionBarBinding.actionBarSubtitle.setText(R.string.add_name);

        // The adapter receives a new list built from the current selection.
        selectedUsersAdapter.setupSelectedUsers(new ArrayList<>(viewModel.getSelectedUsers().values()));

        binding.selectUsersLayout.setVisibility(View.GONE);

        binding.addChannelNameLayout.setVisibility(View.VISIBLE);

        actionBarBinding.searchIcon.setVisibility(View.GONE);

        screen = ChannelScreen.ADD_NAME;

        binding.createChannelFabButton.show();

    }

    public void showSelectUsersScreen() {

        actionBarBinding.actionBarSubtitle.setText(R.string.add_participants);

        binding.selectUsersLayout.setVisibility(View.VISIBLE);

        binding.addChannelNameLayout.setVisibility(View.GONE);

        actionBarBinding.searchIcon.setVisibility(View.VISIBLE);

        screen = ChannelScreen.SELECT_USERS;

        binding.continueFabButton.show();

    }

    /**
     * These raw observers cast each emitted value to List<User>; they are kept as fields so the
     * same instances can be removed later.
     */
    public final Observer defaultUsersObserver = users -> updateDefaultUsers((List<User>) users);

    public final Observer searchUsersObserver = users -> updateSearchResults((List<User>) users);

    private void updateDefaultUsers(List<User> users) {

        selectUsersAdapter.setupUsers(users);

        // A null or empty list shows the empty view; in that case noResultView keeps its current
        // state.
        if (users == null || users.size() <= 0) {
            binding.emptyView.setVisibility(View.VISIBLE);
        } else {
            binding.emptyView.setVisibility(View.GONE);
            binding.noResultView.setVisibility(View.GONE);
        }

    }

    private void updateSearchResults(List<User> users) {

        selectUsersAdapter.setupUsers(users);

        // An empty search result shows the no-result view and leaves emptyView as it is.
        if (users == null || users.size() <= 0) {
            binding.noResultView.setVisibility(View.VISIBLE);
        } else {
            binding.emptyView.setVisibility(View.GONE);
            binding.noResultView.setVisibility(View.GONE);
        }

    }

    /**
     * The two steps of the flow, in the order the user goes through them.
     */
    public enum ChannelScreen {

        SELECT_USERS, ADD_NAME;

    }

}
