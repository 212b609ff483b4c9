/*
 * Channel management screen. It wires a view model to the Room channel and user DAOs and to the
 * settings, colours the bars by account type, and lists channels in a RecyclerView. The background
 * service is bound in onResume and unbound in onPause. While bound, ChannelServiceConnection
 * registers the profile observer and feeds channel updates into the list, so updates arrive only
 * while the screen is in the foreground. Tapping a channel opens a bottom sheet, whose delete,
 * rename and manage-participants callbacks come back here and go to the view model or start the
 * participants screen. Each change to the search text is posted to the view model, which filters
 * later updates.
 */
package com.talraria.melretor.management.channel.view;

import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.melretor.melretorAPI.util.MelretorObserver;
import com.talraria.melretor.Global;
import com.talraria.melretor.R;
import com.talraria.melretor.createchannel.network.view.CreateChannelActivity;
import com.talraria.melretor.databinding.ActivityChannelManagementBinding;
import com.talraria.melretor.management.channel.ChannelBottomSheetDialogFragment;
import com.talraria.melretor.management.channel.ManageChannelParticipantsActivity;
import com.talraria.melretor.management.channel.viewmodel.ChannelManagementViewModel;
import com.talraria.melretor.room.MelretorRoomDatabase;
import com.talraria.melretor.room.entity.Channel;
import com.talraria.melretor.service.MelretorBackgroundService;
import com.talraria.melretor.settings.Settings;
import com.talraria.melretor.widgets.MaterialSearchView;

import java.util.Objects;

public class ChannelManagementActivity extends AppCompatActivity implements ManagedChannelListAdapter.OnChannelClickListener, ChannelBottomSheetDialogFragment.ActionListener {
	public ChannelManagementViewModel viewModel;
	public ManagedChannelListAdapter mAdapter;
	/**
	 * The connection reads viewModel, mAdapter, binding and observer from this activity, so
	 * onCreate must set them before onResume binds.
	 */
	public final ServiceConnection serviceConnection = new ChannelServiceConnection(this);

	public String TAG = getClass().getName();
	public ActivityChannelManagementBinding binding;
	public ChannelBottomSheetDialogFragment bottomSheetFragment;
	/**
	 * Registered by the service connection once bound; a profile update with a valid session
	 * leaves the screen through back navigation, while an invalid one keeps it open.
	 */
	public final MelretorObserver observer = new MelretorObserver() {
		@Override
		public void onProfileUpdated(boolean isInvalidSession) throws RemoteException {
			super.onProfileUpdated(isInvalidSession);
			if (!isInvalidSession)
				onBackPressed();
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = ActivityChannelManagementBinding.inflate(getLayoutInflater());
		View view = binding.getRoot();
		setContentView(view);
		// The ViewModel instance outlives configuration changes, but its repositories and settings
		// are set again on each onCreate.
		viewModel = new ViewModelProvider(this).get(ChannelManagementViewModel.class);
		MelretorRoomDatabase db = MelretorRoomDatabase.getDatabase(this);
		viewModel.setChannelRepo(db.channelDao(), db.userDao());
		viewModel.setSettings(Settings.getInstance(this));

		setSupportActionBar(binding.toolbar);
		// requireNonNull fails fast if the theme gives no action bar; the unguarded
		// getSupportActionBar calls below rely on this check.
		Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setTitle(getResources().getString(R.string.manage_channels_title));

		// Network accounts get the secondary colour and others the primary one. The status bar is
		// tinted only on API 29 and up, where clearing the translucent flag and setting the
		// draws-system-bar-backgrounds flag lets setStatusBarColor take effect.
		if (viewModel.isNetworkAccount()) {
			getSupportActionBar().setBackgroundDrawable(ContextCompat.getDrawable(this, R.color.secondary_color));
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
				Window window = this.getWindow();
				window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				window.setStatusBarColor(getColor(R.color.secondary_color));
			}
		} else {
			getSupportActionBar().setBackgroundDrawable(ContextCompat.getDrawable(this, R.color.primary_color));
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
				Window window = this.getWindow();
				window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				window.setStatusBarColor(getColor(R.color.primary_color));
			}
		}

		// The adapter casts this context to its click listener, which this activity implements.
		mAdapter = new ManagedChannelListAdapter(this);
		binding.channelList.setAdapter(mAdapter);
		binding.channelList.setLayoutManager(new LinearLayoutManager(this));

		binding.fabButton.setOnClickListener(this::openCreateChannel);
		binding.searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextSubmit(String newText) {
				return false;
			}

			@Override
			public boolean onQueryTextChange(String newText) {
				// Posted on every keystroke, so the filter follows the text as it is typed.
				viewModel.postSearchString(newText);
				return false;
			}

			@Override
			public boolean onQueryTextStop(String text) {
				return false;
			}
		});
		Global.initializeCrashReport(this);
	}

	private void openCreateChannel(View view) {
		binding.fabButton.onClick();
		Intent intent = new Intent(getApplicationContext(), CreateChannelActivity.class);
		// CLEAR_TOP finishes any activities above an existing CreateChannelActivity in the task
		// instead of stacking a second copy.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	@Override
	public void onResume() {
		super.onResume();
		Intent serviceIntent = new Intent(this, MelretorBackgroundService.class);
		// With flags 0 (no BIND_AUTO_CREATE) the bind does not start the service;
		// onServiceConnected fires only once the service is running.
		bindService(serviceIntent, serviceConnection, 0);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Pairs with the bind in onResume, so each resume/pause cycle binds and unbinds exactly
		// once.
		unbindService(serviceConnection);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		bottomSheetFragment = null;
		// onServiceDisconnected runs only when the connection is lost unexpectedly, not on unbind,
		// so the observer is also unregistered here.
		viewModel.unregisterObserver(observer);
	}

	@Override
	public void onChannelClick(Channel channel) {
		if (channel != null) {
			// A fresh sheet is made for each tap, and the reference is kept so manageParticipants
			// can dismiss it.
			bottomSheetFragment = new ChannelBottomSheetDialogFragment();
			bottomSheetFragment.setChannel(channel);
			bottomSheetFragment.show(getSupportFragmentManager(), bottomSheetFragment.getTag());
		}
	}

	@Override
	public void deleteChannel(Channel channel) {
		viewModel.deleteChannel(channel.getId());
	}

	@Override
	public void editChannelName(Channel channel, String name) {
		viewModel.editChannelName(channel, name);
	}

	@Override
	public void fragmentDestroyed() {
		// Clearing the reference makes a later manageParticipants skip the dismiss call on a sheet
		// that is already gone.
		bottomSheetFragment = null;
	}

	@Override
	public void manageParticipants(Channel channel) {
		// The sheet is dismissed first so it is not still showing when the user comes back from
		// the participants screen.
		if (bottomSheetFragment != null) {
			bottomSheetFragment.dismiss();
		}
		Intent intent = new Intent(this, ManageChannelParticipantsActivity.class);
		// The channel is passed under the extra keys "id" and "name".
		intent.putExtra("id", channel.getId());
		intent.putExtra("name", channel.getName());
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		int i = item.getItemId();
		// The search item opens the search view and still falls through to super, while home
		// navigates back and consumes the event.
		if (i == R.id.action_search) {
			binding.searchView.openSearch();
		} else if (i == android.R.id.home) {
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		// The menu is cleared before inflating, so repeated prepares after an invalidation do not
		// add duplicate items.
		menu.clear();
		inflater.inflate(R.menu.menu_search, menu);
		return super.onPrepareOptionsMenu(menu);
	}
}
