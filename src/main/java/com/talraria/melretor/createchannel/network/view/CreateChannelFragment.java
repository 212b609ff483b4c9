/*
 * Shows a dialog where the user names a new channel and picks its type, then asks the background
 * service to create it. In onResume the fragment binds to MelretorBackgroundService, and once
 * connected it registers an observer; onPause removes the observer and unbinds again. A create
 * click checks the name and the type, then hands the work to a worker thread. That thread builds
 * the member and admin id lists and starts a CreateChannelRunnable with the bound binder. The
 * server's "CreateChannel" reply, delivered through the observer, stops the button animation and,
 * on success, opens MelretorActivity.
 */
package com.talraria.melretor.createchannel.network.view;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.melretor.melretorAPI.util.MelretorObserver;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.talraria.melretor.AnalyticsEvents;
import com.talraria.melretor.Global;
import com.talraria.melretor.R;
import com.talraria.melretor.createchannel.CreateChannelRunnable;
import com.talraria.melretor.createchannel.network.viewmodel.CreateChannelViewModel;
import com.talraria.melretor.databinding.DialogCreateChannelBinding;
import com.talraria.melretor.databinding.DialogCreateChannelTypeInfoBinding;
import com.talraria.melretor.home.MelretorActivity;
import com.talraria.melretor.room.MelretorRoomDatabase;
import com.talraria.melretor.room.entity.User;
import com.talraria.melretor.room.util.ChannelType;
import com.talraria.melretor.service.MelretorBackgroundService;
import com.talraria.melretor.settings.Settings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.regex.Pattern;

public class CreateChannelFragment extends DialogFragment {
    public final String TAG = getClass().getName();

    /**
     * Null until onServiceConnected runs and again after a disconnect; onCreateClick checks it, so
     * clicks do nothing while the service is not bound.
     */
    public MelretorBackgroundService.MelretorBackgroundBinder serviceBinder;
    public DialogCreateChannelBinding binding;
    public CreateChannelViewModel viewModel;
    /**
     * Must be set through setParticipantChannelId before creating; submitChannelCreation uses it
     * as a key to add that user to the selected users.
     */
    public String participantChannelId;
    public FirebaseAnalytics analytics;
    /**
     * Holds the ordinal of the chosen ChannelType; it stays 0 until the spinner reports a
     * selection.
     */
    public int channelType;
    /**
     * Raw list filled from the channel_types string array in onCreateView and used directly as the
     * spinner adapter's backing data.
     */
    public ArrayList channelTypeNames = new ArrayList<>();


    /**
     * Connecting stores the binder and registers the observer so server replies reach this dialog;
     * if registering throws, the dialog closes because it could never get a reply.
     */
    public final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            serviceBinder = (MelretorBackgroundService.MelretorBackgroundBinder)iBinder;
            try {
                serviceBinder.registerObserver(observer);
            } catch (Exception exp) {
                exp.printStackTrace();
                dismiss();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            serviceBinder = null;
        }
    };

    private void onExitClick(View view) {
        dismiss();
    }

    /**
     * Opens a separate plain Dialog with the channel type explanation; its window background is
     * made transparent so the inflated layout's own shape is what shows.
     */
    private void onInfoClick(View view) {
        final Dialog dialog = new Dialog(requireContext(), R.style.Theme_MelretorTheme_Dialog);
        DialogCreateChannelTypeInfoBinding binding = DialogCreateChannelTypeInfoBinding.inflate(getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    /**
     * Returning false leaves the touch unconsumed, so the spinner still opens its dropdown after
     * the name field has lost focus and the keyboard is hidden.
     */
    public final boolean onChannelTypeTouch(View view, android.view.MotionEvent motionEvent) {
        // Clear focus from the name EditText
        binding.name.clearFocus();

        // Giving focus to the channelTypeSpinner
        binding.channelTypeSpinner.requestFocus();

        // Hide the keyboard
        InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        return false;
    }

    /**
     * Receives service callbacks while registered, that is between onServiceConnected and onPause.
     */
    public final MelretorObserver observer = new MelretorObserver() {

        @Override
        public void onProfileUpdated(boolean updated) throws RemoteException {
            super.onProfileUpdated(updated);
            // A profile update that failed sends the user back to MelretorActivity, clearing
            // activities above it, and closes this dialog.
            if (!updated) {
                Intent intent = new Intent(requireContext(), MelretorActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                dismiss();
            }
        }

        @Override
        public void onServerResponse(String action,String message) throws RemoteException {
            super.onServerResponse(action,message);
            // Only replies to the "CreateChannel" action are handled; any reply to it clears the
            // in-progress flag and the animation, but only "SUCCESS" goes on to navigate.
            if(action.equals("CreateChannel")) {
                viewModel.setCreatingChannel(false);
                binding.createChannelButton.clearAnimation();
                if ("SUCCESS".equals(message)) {
                    // Track Channel Creation
                    Global.trackEvent(AnalyticsEvents.CHANNEL_CREATED,analytics);

                    binding.createChannelButton.onSuccess();
                    // The 250 ms delay lets the button's success state be seen before
                    // MelretorActivity is brought to the front.
                    new Handler().postDelayed(this::openMainActivity, 250L);
                }
            }
        }

        private void openMainActivity() {
            Intent intent = new Intent(requireContext(), MelretorActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    };


    @NonNull
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return super.getDefaultViewModelCreationExtras();
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // A transparent window background lets the rounded layout show without the default dialog
        // frame behind it.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        binding = DialogCreateChannelBinding.inflate(inflater, container, false);
        viewModel = new CreateChannelViewModel(MelretorRoomDatabase.getDatabase(requireContext()), Settings.getInstance(requireContext()));

        // Obtain the FirebaseAnalytics instance.
        analytics = FirebaseAnalytics.getInstance(requireContext());

        // Exit when clicked
        binding.exitIcon.setOnClickListener(this::onExitClick);

        // Info when clicked
        binding.infoIcon.setOnClickListener(this::onInfoClick);

        // On change of the channel name remove error
        binding.name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Do nothing
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                binding.inputName.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Do nothing
            }
        });

        // Implementing touch listener for the spinner
        binding.channelTypeSpinner.setOnTouchListener(this::onChannelTypeTouch);

        // Fill the spinner with the channel types array
        channelTypeNames.clear();
        // channelTypeNames was cleared just above, so recreating the view does not append the
        // array a second time.
        String[] channelTypeArray = getResources().getStringArray(R.array.channel_types);
        Collections.addAll(channelTypeNames,channelTypeArray);

        // Create an already styled ArrayAdapter using an item layout without a background
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(requireContext(), R.layout.spinner_item_no_background, channelTypeNames);
        // Collapsed items use a layout without a background, while the open list uses a separate
        // dropdown layout.
        arrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        binding.channelTypeSpinner.setAdapter(arrayAdapter);
        binding.channelTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView parent, View view, int position, long id) {
                if (view instanceof TextView) {
                    ((TextView) view).setTextColor(ContextCompat.getColor(requireContext(), R.color.news_icon));
                }
                // Spinner positions are shifted by one against the channel types
                if (position+1>0 && position+1< ChannelType.values().length) {
                    // Spinner entries start at the second ChannelType, so position 0 maps to
                    // values()[1] and gives channelType 1; a position whose shifted index would go
                    // past the enum is ignored.
                    channelType = ChannelType.values()[position+1].ordinal();
                    ChannelType.values()[position+1].toString();
                }
            }

            @Override
            public void onNothingSelected(AdapterView parse) {
                // DO nothing
            }
        });

        // Create button when clicked
        binding.createChannelButton.setOnClickListener(this::onCreateClick);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding so the destroyed view hierarchy is not held by the fragment.
        binding = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // The observer is removed before unbinding so no callback reaches this dialog while it
            // is paused; exceptions, such as unbinding when no bind took place, are only printed.
            if (serviceBinder != null) {
                serviceBinder.unregisterObserver(observer);
            }
            requireContext().unbindService(serviceConnection);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The bind is redone on every resume to match the unbind in onPause.
        Intent intent = new Intent(requireContext(), MelretorBackgroundService.class);
        requireContext().bindService(intent,serviceConnection,0); // Binds without BIND_AUTO_CREATE
        // Clears any in-progress state left from before the pause so the create button accepts
        // clicks again.
        viewModel.setCreatingChannel(false);
    }

    public void setParticipantChannelId(String participantChannelId) {
        this.participantChannelId = participantChannelId;
    }

    public final void onCreateClick(View view) {
        // Ignores clicks before the service is bound and while an earlier request is still
        // pending, which prevents duplicate channel requests.
        if(serviceBinder!=null && !viewModel.isCreatingChannel()) {
            viewModel.setChannelName(binding.name.getText().toString());
            binding.inputName.setErrorEnabled(false);

            // Validate Channel Name and Type
            if (validateChannelName() && validateChannelType()) {
                // Track Channel Creation confirmation
                Global.trackEvent(AnalyticsEvents.CREATE_CHANNEL_CONFIRM,analytics);

                // The animation keeps running until onServerResponse clears it.
                binding.createChannelButton.startAnimation();

                // Sending the channel create request to the server using thread
                new Thread(this::submitChannelCreation).start();
            }
        }
    }

    /**
     * Runs on a worker thread: it adds the current user and the participant to the selected users,
     * turns the non-null users into an id list, and makes the current user the only admin.
     */
    public final void submitChannelCreation() {
        HashMap<String, User> selectedUsers = viewModel.getSelectedUsers();
        selectedUsers.put(viewModel.getUserId(), viewModel.getUserById(viewModel.getUserId()));
        viewModel.getSelectedUsers().put(participantChannelId,viewModel.getUserById(participantChannelId));

        // Marked as creating here, off the main thread, so a second click that arrives after this
        // point is rejected by onCreateClick.
        viewModel.setCreatingChannel(true);

        ArrayList<String> userIdList = new <String>ArrayList();
        for(User user:viewModel.getSelectedUsers().values()) {
            // Ids that getUserById could not resolve give null entries, which are skipped rather
            // than sent.
            if(user!=null) {
                userIdList.add(user.getId());
            }
        }
        ArrayList<String> adminIdList = new <String>ArrayList();
        adminIdList.add(viewModel.getUserId());

        // Trimmed so surrounding spaces, which validation already ignored, are not part of the
        // channel name.
        createChannel(viewModel.getChannelName().trim(),channelType,userIdList,adminIdList);
    }

    /**
     * Starts yet another thread that sends the request through the bound service; the outcome
     * arrives later in observer.onServerResponse.
     */
    public void createChannel(String channelName,int channelType,ArrayList<String> userList,ArrayList<String> adminList) {
        // Executing the thread for creating channel with the selected users
        new Thread(new CreateChannelRunnable(serviceBinder,channelName,channelType,userList,adminList)).start();
    }

    public boolean validateChannelName() {
        String name = binding.name.getText().toString().trim();
        // Possessive ++ needs at least one character, and anchoring means every character of the
        // trimmed name must come from the bracketed set, for example letters, digits and spaces.
        Pattern fullPattern = Pattern.compile("^[A-Za-zÀ-ÖØ-öø-ÿ0-9-_, ]++$");

        // Empty is checked first, so a blank name gets the empty-name message rather than the
        // special-characters one.
        if (name.isEmpty()) {
            binding.inputName.setError(getString(R.string.empty_channel_name));
            return false;
        } else if (!fullPattern.matcher(name).matches()) {
            binding.inputName.setError(getString(R.string.special_characters_channel_name));
            return false;
        } else {
            binding.inputName.setErrorEnabled(false);
            return true;
        }
    }

    public boolean validateChannelType() {
        // There is no selected item only when the spinner has no entries or no selection, so in
        // practice this fails only if the channel_types array is empty.
        if (binding.channelTypeSpinner.getSelectedItem() == null) {
            binding.channelTypeSpinner.setError(getString(R.string.err_selection));
            binding.channelTypeSpinner.requestFocus();
            return false;
        }
        return true;
    }
}
