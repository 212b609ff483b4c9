/*
 * Runs a two-step screen for creating a team channel: the user picks contacts from a searchable
 * list, then types a name, and the request goes to the background service. Row clicks in
 * SelectContactsAdapter come back through onSelectContactClick, which updates the view model's
 * selected-contacts map; showAddNameScreen and channel creation read that map. The service is
 * bound in onResume and unbound in onPause. Once it connects, an observer is registered whose
 * "CreateChannel" response clears the busy flag and, on "SUCCESS", opens the home activity. Search
 * swaps which of two observers watches the users LiveData.
 */
package com.talraria.melretor.createchannel.free.view;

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

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.melretor.melretorAPI.util.MelretorObserver;
import com.talraria.melretor.Global;
import com.talraria.melretor.R;
import com.talraria.melretor.createchannel.CreateChannelRunnable;
import com.talraria.melretor.createchannel.free.listener.OnSelectContactClickListener;
import com.talraria.melretor.createchannel.free.viewmodel.CreateFreeChannelViewModel;
import com.talraria.melretor.databinding.AbsCreateChannelLayoutBinding;
import com.talraria.melretor.databinding.ActivityCreateFreeChannelBinding;
import com.talraria.melretor.home.MelretorActivity;
import com.talraria.melretor.room.MelretorRoomDatabase;
import com.talraria.melretor.room.entity.User;
import com.talraria.melretor.room.util.ChannelType;
import com.talraria.melretor.service.MelretorBackgroundService;
import com.talraria.melretor.settings.Settings;
import com.talraria.melretor.widgets.MaterialSearchView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CreateFreeChannelActivity extends AppCompatActivity implements OnSelectContactClickListener
{
    public String TAG = getClass().getName();
    public ActivityCreateFreeChannelBinding binding;
    public AbsCreateChannelLayoutBinding actionBarBinding;
    public SelectContactsAdapter contactsAdapter;
    public SelectedContactsAdapter selectedContactsAdapter;
    /**
     * Read by onBackPressed: on ADD_NAME, back returns to contact picking instead of leaving the
     * activity.
     */
    public Screen screen = Screen.SELECT_CONTACTS;
    /**
     * Set in onServiceConnected and cleared in onServiceDisconnected; while it is null, create
     * clicks do nothing.
     */
    public MelretorBackgroundService.MelretorBackgroundBinder binder;
    public CreateFreeChannelViewModel viewModel;
    /**
     * Lets the anonymous search listener observe with this activity's lifecycle; it is assigned
     * near the end of onCreate, before any user query can arrive.
     */
    public LifecycleOwner lifecycleOwner;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        binding = ActivityCreateFreeChannelBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        viewModel = new CreateFreeChannelViewModel(MelretorRoomDatabase.getDatabase(this),
                Settings.getInstance(this));

        actionBarBinding = AbsCreateChannelLayoutBinding.inflate(getLayoutInflater());
        actionBarBinding.actionBarTitle.setText(R.string.create_channel);
        actionBarBinding.actionBarSubtitle.setText(R.string.add_participants);

        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(actionBarBinding.getRoot());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setBackgroundDrawable(androidx.core.content.ContextCompat.getDrawable(this, R.color.primary_color));

        binding.participantsList.setLayoutManager(new LinearLayoutManager(this));
        contactsAdapter = new SelectContactsAdapter(this);
        contactsAdapter.setOnSelectContactClickListener(this);
        binding.participantsList.setAdapter(contactsAdapter);

        binding.selectedParticipantsList.setLayoutManager(new LinearLayoutManager(this));
        selectedContactsAdapter = new SelectedContactsAdapter(this);
        binding.selectedParticipantsList.setAdapter(selectedContactsAdapter);

        // Typing in the name field clears the error that a failed validation left on it.
        binding.channelNameEditText.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                binding.inputChannelName.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s)
            {

            }
        });

        binding.continueFabButton.setOnClickListener((this::onContinueClick));
        binding.createChannelFabButton.setOnClickListener(this::onCreateChannelClick);
        binding.searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener()
        {
            @Override
            public boolean onQueryTextChange(String newText)
            {
                // Detaches both observers from the current users LiveData before postValue. One
                // observer is then attached to whatever getUsers returns afterwards, so a single
                // observer stays attached even if the object changed.
                if (viewModel.getUsers() != null)
                {
                    viewModel.getUsers().removeObserver(usersObserver);
                    viewModel.getUsers().removeObserver(searchUsersObserver);
                }

                try
                {
                    viewModel.postValue(newText);

                    if (viewModel.getUsers() != null)
                    {
                        // A non-empty query routes results to searchUsersObserver, whose empty
                        // result shows the no-result view. An empty query goes back to
                        // usersObserver, whose empty result shows the empty view.
                        if (newText.length() > 0)
                        {
                            viewModel.getUsers().observe(lifecycleOwner,
                                    searchUsersObserver);
                        }
                        else
                        {
                            viewModel.getUsers().observe(lifecycleOwner, usersObserver);
                        }
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query)
            {
                return false;
            }

            @Override
            public boolean onQueryTextStop(String query)
            {
                return false;
            }
        });
        actionBarBinding.searchIcon.setOnClickListener(this::onSearchIconClick);

        // The initial label always uses the plural string, whatever count the map holds at this
        // point.
        String participantsTagText = viewModel.getSelectedContacts().size() + " " +
                getString(R.string.channel_participants);
        binding.participantsTagText.setText(participantsTagText);

        // The status bar colour is only set on API 29 and up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
        {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getColor(R.color.primary_color));
        }

        lifecycleOwner = this;
        // getUsers must already return a LiveData here; unlike the search listener, this call has
        // no null check.
        viewModel.getUsers().observe(this, usersObserver);

        Global.initializeCrashReport(this);
    }

    /**
     * Moves to the name step only when at least one contact is selected; the button's own onClick
     * runs first either way.
     */
    public final void onContinueClick(View view)
    {
        binding.continueFabButton.onClick();

        if (viewModel.getSelectedContacts().size() >= 1)
        {
            showAddNameScreen();
        }
    }

    private void onCreateChannelClick(View view)
    {
        binding.createChannelFabButton.onClick();
        // Ignores the click while no service is bound or a request is pending. The busy flag is
        // set before the worker thread starts and is cleared only when the "CreateChannel"
        // response arrives.
        if (binder != null && !viewModel.isCreatingChannel())
        {
            viewModel.setChannelName(binding.channelNameEditText.getText().toString());
            binding.inputChannelName.setErrorEnabled(false);
            // The result is a string code: "Ok" proceeds, "emptyName" and "specialCharacters" set
            // the matching field error, and any other value does nothing.
            String result = viewModel.validateChannelName();

            if (result.equals("Ok"))
            {
                viewModel.setCreatingChannel(true);
                binding.createChannelFabButton.startLoadingAnimation();
                // The participant list starts with the current user, followed by each selected
                // contact. For example, two selected contacts give three ids. The own id is added
                // even if it is also among the selected contacts.
                ArrayList<String> participantIds = new ArrayList<>();
                participantIds.add(viewModel.getUserId());
                Iterator iterator = viewModel.getSelectedContacts().values().iterator();

                while (iterator.hasNext())
                {
                    User user = (User) iterator.next();
                    participantIds.add(user.getId());
                }

                // The creator is the only admin.
                ArrayList<String> adminIds = new ArrayList<>();
                adminIds.add(viewModel.getUserId());

                // The name is trimmed before sending, and the type is always the TEAM ordinal,
                // passed as an int.
                createChannel(viewModel.getChannelName().trim(),
                        ChannelType.TEAM.ordinal(),
                        participantIds,
                        adminIds);
            }
            else if (result.equals("emptyName"))
            {
                binding.inputChannelName.setError(getString(R.string.empty_channel_name));
            }
            else if (result.equals("specialCharacters"))
            {
                binding.inputChannelName.setError(getString(R.string.special_characters_channel_name));
            }
        }
    }

    private void onSearchIconClick(View view)
    {
        binding.searchView.openSearch();
    }

    /**
     * Runs the binder call on a new thread so the UI thread does not wait on it; the runnable
     * keeps the binder reference from this moment.
     */
    public void createChannel(String channelName, int channelType,
                              ArrayList<String> participantIds, ArrayList<String> adminIds)
    {
        Thread thread = new Thread(new CreateChannelRunnable(binder, channelName, channelType, participantIds, adminIds));
        thread.start();
    }

    /**
     * An empty list shows the empty view and leaves the no-result view unchanged. A non-empty list
     * hides both.
     */
    private void updateContacts(List<User> contactList)
    {
        contactsAdapter.setupContacts(contactList);

        if (contactList == null || contactList.size() <= 0)
        {
            binding.emptyView.setVisibility(View.VISIBLE);
        }
        else
        {
            binding.emptyView.setVisibility(View.GONE);
            binding.noResultView.setVisibility(View.GONE);
        }
    }


    /**
     * Mirror of updateContacts for search: an empty result shows the no-result view, and a
     * non-empty one hides both views.
     */
    public final void updateSearchResults(List<User> contacts)
    {
        contactsAdapter.setupContacts(contacts);

        if (contacts == null || contacts.size() <= 0)
        {
            binding.noResultView.setVisibility(View.VISIBLE);
        }
        else
        {
            binding.emptyView.setVisibility(View.GONE);
            binding.noResultView.setVisibility(View.GONE);
        }
    }

    /**
     * The map is keyed by user id, so selecting the same contact twice keeps one entry. The
     * continue button is enabled for one or more entries. The singular string is used only for
     * exactly one, e.g. 1 gives the participant form and 0 or 3 give the plural form. Exceptions
     * are printed and swallowed.
     */
    @Override
    public void onSelectContactClick(User contact, boolean checked)
    {
        try
        {
            if (checked)
            {
                viewModel.getSelectedContacts().put(contact.getId(), contact);
            }
            else
            {
                viewModel.getSelectedContacts().remove(contact.getId());
            }

            binding.continueFabButton.setEnabled(viewModel.getSelectedContacts().size() >= 1);
            String participantsTagText = viewModel.getSelectedContacts().size() == 1 ?
                    viewModel.getSelectedContacts().size() + " " +
                            getString(R.string.channel_participant) :
                    viewModel.getSelectedContacts().size() + " " +
                            getString(R.string.channel_participants);
            binding.participantsTagText.setText(participantsTagText);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Copies the selected contacts into a new list for the second adapter and hides search, since
     * the name step has no list to filter.
     */
    public void showAddNameScreen()
    {
        actionBarBinding.actionBarSubtitle.setText(R.string.add_name);
        selectedContactsAdapter.setupSelectedContacts(new ArrayList<>(viewModel.getSelectedContacts().values()));

        binding.selectUsersLayout.setVisibility(View.GONE);
        binding.addChannelNameLayout.setVisibility(View.VISIBLE);
        actionBarBinding.searchIcon.setVisibility(View.GONE);
        screen = Screen.ADD_NAME;
        binding.createChannelFabButton.show();
    }

    public void showSelectContactsScreen()
    {
        actionBarBinding.actionBarSubtitle.setText(R.string.add_participants);

        binding.selectUsersLayout.setVisibility(View.VISIBLE);
        binding.addChannelNameLayout.setVisibility(View.GONE);
        actionBarBinding.searchIcon.setVisibility(View.VISIBLE);
        screen = Screen.SELECT_CONTACTS;
        binding.continueFabButton.show();
    }

    /**
     * Back on the name step returns to contact picking; on any other step it performs the normal
     * back action.
     */
    @Override
    public void onBackPressed()
    {
        switch (screen)
        {
            case ADD_NAME:
                showSelectContactsScreen();
                break;
            default:
                super.onBackPressed();
        }
    }

    /**
     * Routes the toolbar up arrow through onBackPressed so it gets the same two-step behaviour.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public enum Screen
    {
        SELECT_CONTACTS,
        ADD_NAME
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Flags of 0 omit BIND_AUTO_CREATE, so the connection only comes up if the service is
        // already running.
        Intent serviceIntent = new Intent(this, MelretorBackgroundService.class);
        bindService(serviceIntent, serviceConnection, 0);
    }

    /**
     * Closes search, unregisters the response observer and unbinds, in that order; any exception
     * is printed and the rest of the steps are skipped.
     */
    @Override
    public void onPause()
    {
        super.onPause();

        try
        {
            binding.searchView.closeSearch();

            if (binder != null)
            {
                binder.unregisterObserver(melretorObserver);
            }

            unbindService(serviceConnection);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Handles only the "CreateChannel" command. Any response clears the busy flag and the button
     * animation, so a non-"SUCCESS" answer leaves the user on the name step to try again.
     */
    public final MelretorObserver melretorObserver = new MelretorObserver()
    {
        @Override
        public void onServerResponse(String command, String response) throws RemoteException
        {
            super.onServerResponse(command, response);

            if (command.equals("CreateChannel"))
            {
                viewModel.setCreatingChannel(false);
                binding.createChannelFabButton.clearAnimation();

                if ("SUCCESS".equals(response))
                {
                    binding.createChannelFabButton.onSuccess();
                    viewModel.incrementChannelsCreated();

                    // Opens the home screen after 250 ms.
                    new Handler().postDelayed(this::openHomeScreen, 250);
                }
            }
        }

        public final void openHomeScreen()
        {
            Intent intent = new Intent(getApplicationContext(), MelretorActivity.class);
            // CLEAR_TOP finishes the activities above an existing MelretorActivity in the task,
            // this one included.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    };

    public final ServiceConnection serviceConnection = new ServiceConnection()
    {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service)
        {
            // If registering the observer throws, the screen is left through onBackPressed.
            binder = (MelretorBackgroundService.MelretorBackgroundBinder) service;

            try
            {
                binder.registerObserver(melretorObserver);
            }
            catch (Exception e)
            {
                e.printStackTrace();
                onBackPressed();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name)
        {
            // Clearing the binder disables create clicks until a new connection arrives.
            binder = null;
        }
    };

    /**
     * Kept as fields so the search listener can remove the exact same instances it attached.
     */
    public final Observer<List<User>> usersObserver = (users) ->
            updateContacts(users);

    public final Observer<List<User>> searchUsersObserver = (users) ->
            updateSearchResults(users);
}
