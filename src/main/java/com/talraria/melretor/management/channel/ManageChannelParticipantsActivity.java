package com.talraria.melretor.management.channel;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melretor.melretorAPI.util.MelretorObserver;
import com.talraria.melretor.Global;
import com.talraria.melretor.R;
import com.talraria.melretor.channelinfo.network.viewmodel.ChannelInfoViewModel;
import com.talraria.melretor.databinding.ActivityManageChannelParticipantsBinding;
import com.talraria.melretor.databinding.DialogRemoveParticipantBinding;
import com.talraria.melretor.databinding.ManageChannelParticipantListItemViewBinding;
import com.talraria.melretor.management.channel.listener.OnRemoveParticipantClickListener;
import com.talraria.melretor.room.MelretorRoomDatabase;
import com.talraria.melretor.room.entity.User;
import com.talraria.melretor.service.MelretorBackgroundService;
import com.talraria.melretor.settings.Settings;
import com.talraria.melretor.util.CustomToast;
import com.talraria.melretor.widgets.MaterialSearchView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ManageChannelParticipantsActivity extends AppCompatActivity implements OnRemoveParticipantClickListener {

    public ActivityManageChannelParticipantsBinding binding;
    public ChannelInfoViewModel viewModel;
    public ParticipantsAdapter participantsAdapter;
    public MelretorBackgroundService.MelretorBackgroundBinder backgroundBinder;

    public final Observer usersObserver = users -> updateParticipantsList((List<User>) users);

    public final Observer channelObserver = channel -> reloadParticipants();

    public final MelretorObserver melretorObserver = new MelretorObserver() {
        @Override
        public void onChannelRemoved(String id) throws RemoteException {
            super.onChannelRemoved(id);
            if (viewModel.getChannelId().equals(id)) {
                CustomToast.show(getApplicationContext(), CustomToast.ToastType.ERROR, R.string.channel_removed, Toast.LENGTH_SHORT);
                onBackPressed();
            }
        }
    };

    public final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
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
            backgroundBinder = null;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityManageChannelParticipantsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        viewModel = new ChannelInfoViewModel(MelretorRoomDatabase.getDatabase(this),
                Settings.getInstance(this), getIntent().getStringExtra("id"));

        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(getIntent().getStringExtra("name"));
        getSupportActionBar().setBackgroundDrawable(ContextCompat.getDrawable(this, R.color.secondary_color));

        participantsAdapter = new ParticipantsAdapter(this, this);
        binding.participantsList.setLayoutManager(new LinearLayoutManager(this));
        binding.participantsList.setAdapter(participantsAdapter);

        // The network's screen for adding participants is not part of the app
        binding.addParticipantFabButton.setVisibility(View.GONE);

        binding.searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (viewModel.getUsers() != null) {
                    viewModel.getUsers().removeObserver(usersObserver);
                }
                new Thread(() -> applyQuery("%" + newText + "%")).start();
                return false;
            }

            @Override
            public boolean onQueryTextStop(String newText) {
                return false;
            }
        });

        viewModel.getChannel().observe(this, channelObserver);

        Global.initializeCrashReport(this);
    }

    public final void reloadParticipants() {
        if (viewModel.getUsers() != null) {
            viewModel.getUsers().removeObserver(usersObserver);
        }
        new Thread(() -> applyQuery(viewModel.getQueryText())).start();
    }

    public final void applyQuery(String queryText) {
        viewModel.postValue(queryText);
        // Observing has to happen on the main thread
        new Handler(Looper.getMainLooper()).post(() -> viewModel.getUsers().observe(this, usersObserver));
    }

    public final void updateParticipantsList(List<User> users) {
        participantsAdapter.setupParticipants(users);
        if (participantsAdapter.getItemCount() > 0) {
            binding.emptyView.setVisibility(View.GONE);
            binding.noResultView.setVisibility(View.GONE);
            binding.participantsList.setVisibility(View.VISIBLE);
        } else if (viewModel.getQueryText().equals("%%")) {
            binding.emptyView.setVisibility(View.VISIBLE);
            binding.noResultView.setVisibility(View.GONE);
        } else {
            binding.emptyView.setVisibility(View.GONE);
            binding.noResultView.setVisibility(View.VISIBLE);
        }
        getSupportActionBar().setSubtitle(participantsAdapter.getItemCount() + " "
                + getString(participantsAdapter.getItemCount() == 1 ? R.string.channel_participant : R.string.channel_participants).toLowerCase());
    }

    @Override
    public void onRemoveParticipantClick(User user) {
        if (user != null) {
            showRemoveParticipantDialog(user.getId(), user.getName());
        }
    }

    public void showRemoveParticipantDialog(String userId, String name) {
        Dialog dialog = new Dialog(this, R.style.Theme_MelretorTheme_Dialog);
        DialogRemoveParticipantBinding binding = DialogRemoveParticipantBinding.inflate(getLayoutInflater());
        String description = getString(R.string.remove_participant_action_description, name);
        description = description.replace(name, "<font color='#FA3232'>" + TextUtils.htmlEncode(name) + "</font>");
        binding.deleteUserDescription.setText(Html.fromHtml(description));
        binding.positiveButton.setOnClickListener(view -> confirmRemoveParticipant(userId, dialog));
        binding.negativeButton.setOnClickListener(view -> dialog.dismiss());
        dialog.setContentView(binding.getRoot());
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    public final void confirmRemoveParticipant(String userId, Dialog dialog) {
        if (backgroundBinder != null) {
            backgroundBinder.removeChannelParticipant(viewModel.getChannelId(), userId);
        }
        dialog.dismiss();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (item.getItemId() == R.id.action_search) {
            binding.searchView.openSearch();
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
            binding.searchView.closeSearch();
            if (backgroundBinder != null) {
                backgroundBinder.unregisterObserver(melretorObserver);
            }
            unbindService(serviceConnection);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static class ParticipantsAdapter extends RecyclerView.Adapter<ParticipantsAdapter.ParticipantViewHolder> {

        public final Context context;
        public final OnRemoveParticipantClickListener listener;
        public final Settings settings;
        public final List<User> participants = new ArrayList<>();
        public String imagesPath;

        public ParticipantsAdapter(Context context, OnRemoveParticipantClickListener listener) {
            this.context = context;
            this.listener = listener;
            settings = Settings.getInstance(context);
            if (context.getExternalFilesDir(null) != null) {
                imagesPath = context.getExternalFilesDir(null).getAbsolutePath() + "/Images/";
            }
        }

        public void setupParticipants(List<User> users) {
            participants.clear();
            if (users != null) {
                participants.addAll(users);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return participants.size();
        }

        @NonNull
        @Override
        public ParticipantViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ParticipantViewHolder(ManageChannelParticipantListItemViewBinding.inflate(
                    LayoutInflater.from(context), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ParticipantViewHolder holder, int position) {
            User user = participants.get(position);
            holder.binding.separator.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
            holder.binding.title.setText(user.getName());
            if (user.getId().equals(settings.getUserId())) {
                holder.binding.youText.setVisibility(View.VISIBLE);
                holder.binding.removeParticipantIcon.setVisibility(View.GONE);
            } else {
                holder.binding.youText.setVisibility(View.GONE);
                holder.binding.removeParticipantIcon.setVisibility(View.VISIBLE);
                holder.binding.removeParticipantIcon.setOnClickListener(view -> listener.onRemoveParticipantClick(user));
            }
            if (imagesPath != null) {
                File profileImage = new File(imagesPath + user.getId() + "/profile/" + user.getProfileImage());
                if (profileImage.exists()) {
                    holder.binding.defaultIcon.setVisibility(View.GONE);
                    holder.binding.profileImage.setImageURI(Uri.fromFile(profileImage));
                } else {
                    holder.binding.profileImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.background_circle_disabled));
                    holder.binding.defaultIcon.setVisibility(View.VISIBLE);
                }
            }
        }

        public static class ParticipantViewHolder extends RecyclerView.ViewHolder {
            public final ManageChannelParticipantListItemViewBinding binding;

            public ParticipantViewHolder(ManageChannelParticipantListItemViewBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
