package com.talraria.melretor.management.user.view;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.melretor.melretorAPI.util.MelretorObserver;
import com.talraria.melretor.Global;
import com.talraria.melretor.R;
import com.talraria.melretor.createuser.view.CreateUserActivity;
import com.talraria.melretor.databinding.ActivityUserManagementBinding;
import com.talraria.melretor.location.view.UserTrackingLocationMapActivity;
import com.talraria.melretor.room.MelretorRoomDatabase;
import com.talraria.melretor.room.entity.User;
import com.talraria.melretor.room.repository.UserRepository;
import com.talraria.melretor.service.MelretorBackgroundService;
import com.talraria.melretor.settings.Settings;
import com.talraria.melretor.widgets.MaterialSearchView;

import java.util.List;

public class UserManagementActivity extends AppCompatActivity implements ManagedUserListAdapter.OnUserClickListener, UserBottomSheetDialogFragment.ActionListener {

    public ActivityUserManagementBinding binding;
    public ManagedUserListAdapter mAdapter;
    public UserRepository userRepository;
    public Settings settings;
    public LiveData users;
    public String queryText = "";
    public MelretorBackgroundService.MelretorBackgroundBinder backgroundBinder;

    public final Observer usersObserver = users -> updateUserList((List<User>) users);

    public final MelretorObserver observer = new MelretorObserver() {
        @Override
        public void onProfileUpdated(boolean isInvalidSession) throws RemoteException {
            super.onProfileUpdated(isInvalidSession);
            if (!isInvalidSession)
                onBackPressed();
        }
    };

    public final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            backgroundBinder = (MelretorBackgroundService.MelretorBackgroundBinder) service;
            try {
                backgroundBinder.registerObserver(observer);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            backgroundBinder = null;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityUserManagementBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        settings = Settings.getInstance(this);
        MelretorRoomDatabase db = MelretorRoomDatabase.getDatabase(this);
        userRepository = new UserRepository(db.userDao(), db.channelDao(), db.functionDao());

        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(R.string.users);
        getSupportActionBar().setBackgroundDrawable(ContextCompat.getDrawable(this, R.color.secondary_color));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getColor(R.color.secondary_color));
        }

        mAdapter = new ManagedUserListAdapter(this);
        binding.userList.setLayoutManager(new LinearLayoutManager(this));
        binding.userList.setAdapter(mAdapter);

        binding.fabButton.setOnClickListener(this::openCreateUser);

        binding.searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                queryUsers(newText);
                return false;
            }

            @Override
            public boolean onQueryTextStop(String newText) {
                return false;
            }
        });

        queryUsers("");

        Global.initializeCrashReport(this);
    }

    public final void queryUsers(String text) {
        if (users != null) {
            users.removeObserver(usersObserver);
        }
        queryText = text;
        if (text.isEmpty()) {
            users = userRepository.getUsersByNetworkIdLiveData(settings.getNetworkId());
        } else {
            users = userRepository.getUsersByText(text, settings.getNetworkId());
        }
        users.observe(this, usersObserver);
    }

    public final void updateUserList(List<User> userList) {
        mAdapter.setupUsers(userList);
        if (!userList.isEmpty()) {
            binding.emptyView.setVisibility(View.GONE);
            binding.noResultView.setVisibility(View.GONE);
            binding.userList.setVisibility(View.VISIBLE);
        } else if (queryText.isEmpty()) {
            binding.emptyView.setVisibility(View.VISIBLE);
            binding.noResultView.setVisibility(View.GONE);
        } else {
            binding.emptyView.setVisibility(View.GONE);
            binding.noResultView.setVisibility(View.VISIBLE);
        }
    }

    private void openCreateUser(View view) {
        binding.fabButton.onClick();
        Intent intent = new Intent(getApplicationContext(), CreateUserActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void onUserClick(User user) {
        UserBottomSheetDialogFragment bottomSheetFragment = new UserBottomSheetDialogFragment();
        bottomSheetFragment.setUser(user);
        bottomSheetFragment.show(getSupportFragmentManager(), bottomSheetFragment.getTag());
    }

    @Override
    public void onLocationUserClick(User user) {
        Intent intent = new Intent(this, UserTrackingLocationMapActivity.class);
        intent.putExtra("username", user.getName());
        startActivity(intent);
    }

    @Override
    public void changePassword(User user, String newPassword) {
        if (backgroundBinder != null) backgroundBinder.updateUserPassword(user.getId(), newPassword);
    }

    @Override
    public void changeRole(User user, String newRole) {
        if (backgroundBinder != null) backgroundBinder.updateUserRole(user.getId(), newRole);
    }

    @Override
    public void deleteUser(User user) {
        if (backgroundBinder != null) backgroundBinder.removeUser(user.getId());
    }

    @Override
    public void editUsername(User user, String newName) {
        if (backgroundBinder != null) backgroundBinder.updateUserName(user.getId(), newName.trim());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_search) {
            binding.searchView.openSearch();
        } else if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        menu.clear();
        getMenuInflater().inflate(R.menu.menu_search, menu);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();
        bindService(new Intent(this, MelretorBackgroundService.class), serviceConnection, 0);
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            if (backgroundBinder != null) {
                backgroundBinder.unregisterObserver(observer);
            }
            unbindService(serviceConnection);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
