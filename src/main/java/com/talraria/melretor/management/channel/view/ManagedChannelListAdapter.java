/*
 * RecyclerView adapter for the managed channel list. setupChannels copies the given channels,
 * sorts them by type and then name, and redraws every row. A row shows the channel name and a
 * participant count with a singular or plural label. Type 0 rows instead show the default channel
 * label with no subtitle and ignore taps. Other taps go to the context, which must implement
 * OnChannelClickListener.
 */
package com.talraria.melretor.management.channel.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talraria.melretor.R;
import com.talraria.melretor.databinding.ChannelManagementListItemViewBinding;
import com.talraria.melretor.room.entity.Channel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ManagedChannelListAdapter extends RecyclerView.Adapter {
	public List<Channel> channels;
	public OnChannelClickListener listener;
	public Context context;
	public String defaultChannelName;
	public String channelUserLabel;
	public String channelUsersLabel;

	public ManagedChannelListAdapter(Context context) {
		super();
		// Stable ids are simply positions, so an id names a slot rather than a particular channel.
		setHasStableIds(true);
		this.context = context;
		this.channels = new ArrayList<>();
		// The cast throws ClassCastException when the context does not implement
		// OnChannelClickListener.
		this.listener = (OnChannelClickListener) context;
		defaultChannelName = context.getString(R.string.default_channel_name);
		channelUserLabel = context.getString(R.string.channel_user);
		channelUsersLabel = context.getString(R.string.channel_users);
	}

	@Override
	public int getItemViewType(int position) {
		// Using the position as view type gives every row its own type, so a holder is only reused
		// at the same position; for that reason the separator hidden at position 0 never needs
		// resetting.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	@NonNull
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
											  int viewType) {
		ChannelManagementListItemViewBinding binding = ChannelManagementListItemViewBinding.inflate((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE), parent, false);
		return new ChannelViewHolder(binding);
	}

	public static class ChannelViewHolder extends RecyclerView.ViewHolder {
		public TextView titleView;
		public TextView subtitleView;
		public RelativeLayout separatorView;
		public CircleImageView profileImageView;
		public ImageView defaultIconView;

		public ChannelViewHolder(ChannelManagementListItemViewBinding binding) {
			super(binding.getRoot());
			titleView = binding.title;
			subtitleView = binding.subtitle;
			separatorView = binding.separator;
			profileImageView = binding.profileImage;
			defaultIconView = binding.defaultIcon;
		}
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder,
								 int position) {
		Channel channel = channels.get(position);
		ChannelViewHolder holder = (ChannelViewHolder) viewHolder;
		holder.titleView.setText(channel.getName());
		// Positive types show a count: one participant gives "1 " plus the lowercased singular
		// label, and three give "3 " plus the lowercased plural label.
		if (channel.getType() > 0) {
			holder.subtitleView.setVisibility(View.VISIBLE);
			if (channel.getParticipants().size() == 1) {
				holder.subtitleView.setText(channel.getParticipants().size() + " " + channelUserLabel.toLowerCase());
			} else {
				holder.subtitleView.setText(channel.getParticipants().size() + " " + channelUsersLabel.toLowerCase());
			}
		} else {
			// This replaces the channel name set above with the localized default name.
			holder.titleView.setText(defaultChannelName);
			holder.subtitleView.setVisibility(View.GONE);
		}

		if (position == 0) {
			holder.separatorView.setVisibility(View.GONE);
		}

		holder.itemView.setOnClickListener(view ->
				handleChannelClick(channel, view)
		);
	}

	@Override
	public int getItemCount() {
		return channels.size();
	}

	private void handleChannelClick(Channel channel, View view) {
		// type 0 is the default channel, which is not managed here
		if (listener != null && channel.getType() != 0) {
			listener.onChannelClick(channel);
		}
	}

	/**
	 * Only empties the backing list and does not notify the RecyclerView, so the caller must
	 * trigger a redraw.
	 */
	public void clear() {
		channels.clear();
	}

	public void setupChannels(List<Channel> channels) {
		// The channels are copied into the adapter's own list, so sorting never reorders the
		// caller's list.
		this.channels.clear();
		this.channels.addAll(channels);
		sortByTypeAndName();
		notifyDataSetChanged();
	}

	public void sortByTypeAndName() {
		if (!channels.isEmpty()) {
			Collections.sort(channels, new Comparator() {
				public int compareChannels(Channel channel1, Channel channel2) {
					int type1 = channel1.getType();
					int type2 = channel2.getType();
					// The type difference orders lower types first; for example, types 0 and 2
					// give -2, so default channels lead. Equal types fall back to a case-sensitive
					// name comparison.
					int cmp = type1 - type2;
					if (cmp != 0) {
						return cmp;
					}
					return channel1.getName().compareTo(channel2.getName());
				}

				@Override
				public int compare(Object object1, Object object2) {
					Channel c1 = (Channel) object1;
					Channel c2 = (Channel) object2;
					return compareChannels(c1, c2);
				}
			});
		}
	}


	public interface OnChannelClickListener {
		void onChannelClick(Channel channel);
	}
}
