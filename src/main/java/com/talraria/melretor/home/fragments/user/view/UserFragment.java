/*
 * Displays the user list and starts private calls from it. After the view is created, the fragment
 * observes the view model's users. Each emission, and each local "onUserListChanged" broadcast,
 * starts a worker thread that gets the view model's filtered list and posts it back to the main
 * thread for the adapter. Search text from the host activity goes into the view model and swaps
 * which observer watches the users. That choice decides whether an empty result shows the empty
 * view or the no-result view.
 */
package com.talraria.melretor.home.fragments.user.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.melretor.melretorAPI.IMelretorService;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.talraria.melretor.AnalyticsEvents;
import com.talraria.melretor.Global;
import com.talraria.melretor.R;
import com.talraria.melretor.app.EchoActivity;
import com.talraria.melretor.app.OnSearchTextChangeListener;
import com.talraria.melretor.call.CallActivity;
import com.talraria.melretor.databinding.FragmentUsersBinding;
import com.talraria.melretor.home.MelretorActivity;
import com.talraria.melretor.home.fragments.user.listeners.OnUserClickListener;
import com.talraria.melretor.home.fragments.user.viewmodel.UserViewModel;
import com.talraria.melretor.room.MelretorRoomDatabase;
import com.talraria.melretor.room.entity.User;
import com.talraria.melretor.room.util.CallType;
import com.talraria.melretor.settings.Settings;
import com.talraria.melretor.util.MelretorServiceFragment;
import com.talraria.melretor.util.CustomToast;

import java.util.List;

public class UserFragment extends MelretorServiceFragment implements OnUserClickListener, OnSearchTextChangeListener {

    public final String TAG = getClass().getSimpleName();

    public FirebaseAnalytics firebaseAnalytics;

    public UserViewModel viewModel;

    public FragmentUsersBinding binding;

    public UserAdapter userAdapter;

    public Context context;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        ((MelretorActivity) context).registerOnUserSearchTextChangeListener(this);
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Global.initializeCrashReport(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentUsersBinding.inflate(inflater, container, false);
        binding.usersList.setLayoutManager(new LinearLayoutManager(getContext()));
        userAdapter = new UserAdapter(context);
        userAdapter.setOnUserClickListener(this);
        binding.usersList.setAdapter(userAdapter);
        // The receiver is registered here and unregistered in onDestroy.
        LocalBroadcastManager.getInstance(context).registerReceiver(usersUpdateReceiver, new IntentFilter("onUserListChanged"));
        viewModel = new UserViewModel(MelretorRoomDatabase.getDatabase(getContext()), Settings.getInstance(getContext()));
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // context is still set here because onDetach, which clears it, runs after onDestroy.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(usersUpdateReceiver);
        ((MelretorActivity) context).unregisterOnUserSearchTextChangeListener();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared when the view goes away. Updates posted from worker threads check for null so
        // they skip views that no longer exist.
        binding = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        context = null;
    }

    @Override
    public void onEchoUserClick() {
        Global.trackEvent(AnalyticsEvents.ECHO_CLICKED, firebaseAnalytics);
        Intent intent = new Intent(getContext(), EchoActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinds every row so values read during binding, such as the favourite from Settings,
        // are refreshed.
        getActivity().runOnUiThread((() -> {
            refreshAdapter();
        }));
    }

    @Override
    public void onServiceBound(IMelretorService service) {
        super.onServiceBound(service);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel.getUsers().observe(getViewLifecycleOwner(), usersObserver);
    }

    /**
     * With no users, shows the empty view rather than the no-result view, because this path serves
     * the unfiltered list.
     */
    private void applyUsers(List<User> users) {
        userAdapter.setupUsers(users);
        if (binding != null) {
            if (users != null && users.size() > 0) {
                binding.emptyView.setVisibility(View.GONE);
                binding.noResultView.setVisibility(View.GONE);
            } else {
                binding.noResultView.setVisibility(View.GONE);
                binding.emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Runs on a worker thread. Only the filtering happens here, and the adapter and views are
     * touched later through the main looper.
     */
    private void filterAndApplyUsers() {
        List<User> filteredUsers = viewModel.filterUsersList();
        // binding.usersList needs to be updated on the UI thread
        new Handler(Looper.getMainLooper()).post(() -> applyUsers(filteredUsers));
    }

    /**
     * Observa a lista de objetos {@link User} vinda do LiveData do {@link UserViewModel} e, em outra thread,
     * filtra os usuários e os exibe no {@link UserAdapter}.
     * @param users Lista de objetos {@link User} vindos do LiveData ao qual esse {@link Observer} está registrado.
     */
    public final void onUsersObserved(List<User> users) {
        // Moves filtering off the main thread. The rows shown come from
        // viewModel.filterUsersList().
        new Thread(this::filterAndApplyUsers).start();
    }

    /**
     * Kept in a field so the same instance can later be passed to removeObserver.
     */
    public final Observer<List<User>> usersObserver = this::onUsersObserved;

    /**
     * Same as applyUsers except that an empty result shows the no-result view, because this path
     * follows a search.
     */
    public final void applySearchResults(List<User> users) {
        userAdapter.setupUsers(users);
        if (binding != null) {
            if (users != null && users.size() > 0) {
                binding.emptyView.setVisibility(View.GONE);
                binding.noResultView.setVisibility(View.GONE);
            } else {
                binding.noResultView.setVisibility(View.VISIBLE);
                binding.emptyView.setVisibility(View.GONE);
            }
        }
    }

    public final void filterSearchResults() {
        List<User> filteredResults = viewModel.filterUsersList();
        new Handler(Looper.getMainLooper()).post(() -> applySearchResults(filteredResults));
    }

    public final void onSearchResultsObserved(List<User> users) {
        new Thread(this::filterSearchResults).start();
    }

    public final Observer<List<User>> searchResultsObserver = this::onSearchResultsObserved;

    /**
     * Handles the local "onUserListChanged" broadcast the same way usersObserver handles an
     * emission: it filters on a new thread and shows the result on the main thread.
     */
    public final BroadcastReceiver usersUpdateReceiver = new BroadcastReceiver() {

        public final void showUsers(List<User> usersForDisplay) {
            userAdapter.setupUsers(usersForDisplay);
            if (binding != null) {
                if (usersForDisplay != null && usersForDisplay.size() > 0) {
                    binding.emptyView.setVisibility(View.GONE);
                    binding.noResultView.setVisibility(View.GONE);
                } else {
                    binding.noResultView.setVisibility(View.GONE);
                    binding.emptyView.setVisibility(View.VISIBLE);
                }
            }
        }

        public final void filterUsersAndShow() {
            List<User> usersForDisplay = viewModel.filterUsersList();
            new Handler(Looper.getMainLooper()).post(() -> showUsers(usersForDisplay));
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only this exact action is handled; any other intent is ignored.
            if (intent.getAction() != null && "onUserListChanged".equals(intent.getAction())) {
                new Thread(this::filterUsersAndShow).start();
            }
        }
    };

    public final void refreshAdapter() {
        userAdapter.notifyDataSetChanged();
    }

    @Override
    public void onUserClick(User user) {
        // Both conditions come from the view model. If they fail, an error toast is shown and no
        // call starts.
        if (viewModel.isNetworkAccountAndAllowPrivateCall()) {
            try {
                Intent intent = new Intent(getContext(), CallActivity.class);
                // CallActivity receives the call type as an integer, followed by the tapped user's
                // fields.
                intent.putExtra("call_type", CallType.PRIVATE.toInteger());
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
        } else {
            // Pop up toast informando ao usuário que chamadas privadas estão desabilitadas
            CustomToast.show(getContext(), CustomToast.ToastType.ERROR, R.string.private_call_disabled, Toast.LENGTH_SHORT);
        }
    }

    /**
     * Removing both observers first leaves at most one of them attached after the filter changes.
     */
    @Override
    public void onTextChanged(String text) {
        // Remove os observers anexados ao LiveData de usuários antes de aplicar o novo filtro.
        if (viewModel.getUsers() != null) {
            viewModel.getUsers().removeObserver(usersObserver);
            viewModel.getUsers().removeObserver(searchResultsObserver);
        }

        try {

            viewModel.postValue(text);

            if (viewModel.getUsers() != null) {
                // Non-empty text attaches searchResultsObserver, so an empty match shows the
                // no-result view. Empty text goes back to usersObserver and the empty view.
                if (text.length() > 0) {
                    viewModel.getUsers().observe(getViewLifecycleOwner(), searchResultsObserver);
                } else {
                    viewModel.getUsers().observe(getViewLifecycleOwner(), usersObserver);
                }
            }

        } catch (Exception e) {
            // Exceptions, such as getViewLifecycleOwner throwing when no view exists or a null
            // text, are printed and swallowed.
            e.printStackTrace();
        }
    }
}
