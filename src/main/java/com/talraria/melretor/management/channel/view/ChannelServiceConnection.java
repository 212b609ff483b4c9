package com.talraria.melretor.management.channel.view;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.view.View;

import com.talraria.melretor.room.entity.Channel;
import com.talraria.melretor.service.MelretorBackgroundService;

import java.util.List;

/**
 * Connects the bound background service to the channel management activity's view model. On
 * connect it hands over the binder, registers the activity's observer, and observes the channel
 * list with the activity as lifecycle owner. Each emitted list is filtered, shown in the adapter,
 * and decides whether the empty view is visible. On disconnect only the observer is unregistered,
 * and exceptions in either callback are just printed.
 */
public class ChannelServiceConnection implements ServiceConnection {
	private final ChannelManagementActivity activity;

	public ChannelServiceConnection(ChannelManagementActivity activity) {
		this.activity = activity;
	}

	public final void updateChannelList(List<Channel> channelList) {
		List<Channel> filteredList = activity.viewModel.filterChannels(channelList);
		activity.mAdapter.setupChannels(filteredList);
		// An empty filtered result, such as a search that matches nothing, shows the empty view
		// instead of the list.
		if (filteredList.size() > 0) {
			activity.binding.emptyView.setVisibility(View.GONE);
		} else {
			activity.binding.emptyView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onServiceConnected(ComponentName className,
								   IBinder service) {
		try {
			activity.viewModel.setService((MelretorBackgroundService.MelretorBackgroundBinder) service);
			activity.viewModel.registerObserver(activity.observer);
			activity.viewModel.getChannels().observe(activity, this::updateChannelList);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onServiceDisconnected(ComponentName arg0) {
		try {
			activity.viewModel.unregisterObserver(activity.observer);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
