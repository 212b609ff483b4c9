package com.talraria.melretor.home.fragments.channel.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.talraria.melretor.R;
import com.talraria.melretor.databinding.ChannelListItemViewBinding;
import com.talraria.melretor.home.fragments.channel.listeners.OnChannelClickListener;
import com.talraria.melretor.room.entity.Channel;
import com.talraria.melretor.service.MelretorBackgroundService;
import com.talraria.melretor.settings.Destination;
import com.talraria.melretor.settings.Settings;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The home screen's channel list: name, last message, unread count and the favourite mark.
 */
public class ChannelAdapter extends RecyclerView.Adapter<ChannelAdapter.ChannelViewHolder> {

    public final Context context;
    public final Settings settings;
    public String imagesDirectory;
    public MelretorBackgroundService.MelretorBackgroundBinder service;
    public OnChannelClickListener onChannelClickListener;
    public final ArrayList<Channel> channels = new ArrayList<>();

    public ChannelAdapter(Context context) {
        this.context = context;
        settings = Settings.getInstance(context);
        if (context.getExternalFilesDir(null) != null) {
            imagesDirectory = context.getExternalFilesDir(null).getAbsolutePath() + "/Images/";
        }
    }

    @NonNull
    @Override
    public ChannelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ChannelViewHolder(ChannelListItemViewBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ChannelViewHolder holder, int position) {
        final Channel channel = channels.get(position);
        ChannelListItemViewBinding binding = holder.binding;

        binding.separator.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        binding.title.setText(channel.getName());

        File profile = imagesDirectory == null || channel.getProfileImage() == null ? null
                : new File(imagesDirectory + channel.getId() + "/profile/" + channel.getProfileImage());
        if (profile != null && profile.exists()) {
            binding.defaultIcon.setVisibility(View.GONE);
            binding.profileImage.setImageURI(Uri.fromFile(profile));
        } else {
            binding.profileImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.background_circle_disabled));
            binding.defaultIcon.setVisibility(View.VISIBLE);
        }

        Destination favoriteDestination = settings.getFavoriteDestination();
        boolean favorite = favoriteDestination != null && favoriteDestination.getUid().equals(channel.getId());
        binding.favoriteIcon.setVisibility(favorite ? View.VISIBLE : View.GONE);

        if (channel.lastMessageText != null) {
            binding.subtitle.setText(channel.lastMessageText);
            binding.subtitle.setVisibility(View.VISIBLE);
        } else {
            binding.subtitle.setVisibility(View.GONE);
        }

        if (channel.lastMessageTimestamp != 0) {
            binding.timestampText.setVisibility(View.VISIBLE);
            binding.timestampText.setText(displayDate(channel.lastMessageTimestamp));
        } else {
            binding.timestampText.setVisibility(View.GONE);
        }

        if (channel.getUnreadMessagesQuantity() > 0) {
            binding.unreadMessagesLayout.setVisibility(View.VISIBLE);
            binding.unreadMessagesQuantity.setText(String.valueOf(channel.getUnreadMessagesQuantity()));
        } else {
            binding.unreadMessagesLayout.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(view -> onChannelItemClick(channel));
    }

    // Today's messages show the time, older ones the date
    private static String displayDate(long timestamp) {
        Calendar today = Calendar.getInstance();
        Calendar messageDay = Calendar.getInstance();
        messageDay.setTimeInMillis(timestamp);
        boolean isToday = today.get(Calendar.YEAR) == messageDay.get(Calendar.YEAR)
                && today.get(Calendar.DAY_OF_YEAR) == messageDay.get(Calendar.DAY_OF_YEAR);
        return new SimpleDateFormat(isToday ? "HH:mm" : "dd/MM/yyyy").format(new Date(timestamp));
    }

    private void onChannelItemClick(Channel channel) {
        if (onChannelClickListener != null) {
            onChannelClickListener.onChannelClick(channel);
        }
    }

    @Override
    public int getItemCount() {
        return channels.size();
    }

    public void setOnChannelClickListener(OnChannelClickListener listener) {
        onChannelClickListener = listener;
    }

    public void setService(MelretorBackgroundService.MelretorBackgroundBinder service) {
        this.service = service;
    }

    public void setupChannels(List<Channel> channelsForDisplay) {
        channels.clear();
        channels.addAll(channelsForDisplay);
        notifyDataSetChanged();
    }

    public static class ChannelViewHolder extends RecyclerView.ViewHolder {
        public final ChannelListItemViewBinding binding;

        public ChannelViewHolder(@NonNull ChannelListItemViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
