/*
 * Shows call messages as rows with a direction icon, caller or channel names, a time and, when
 * audio replay is on, either playback controls for a stored recording or a download control.
 * setupCallMessageRecords replaces the rows. onBindViewHolder sets up the audio part on the main
 * thread, while a worker thread looks up names in the Room repositories and posts bindCallRecord
 * back to the main looper. Clicks go to an OnCallRecordClickListener, which must be set before any
 * play or download tap.
 */
package com.talraria.melretor.home.fragments.recent.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.talraria.melretor.R;
import com.talraria.melretor.databinding.CallRecordListItemViewBinding;
import com.talraria.melretor.home.fragments.recent.listeners.OnCallRecordClickListener;
import com.talraria.melretor.room.MelretorRoomDatabase;
import com.talraria.melretor.room.entity.Channel;
import com.talraria.melretor.room.entity.Message;
import com.talraria.melretor.room.entity.User;
import com.talraria.melretor.room.repository.ChannelRepository;
import com.talraria.melretor.room.repository.UserRepository;
import com.talraria.melretor.room.util.CallType;
import com.talraria.melretor.settings.Settings;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class CallRecordAdapter extends RecyclerView.Adapter {

  public final String TAG = this.getClass().getSimpleName();
  public Context context;
  /**
   * Base folder for recordings under the app's external files directory; it stays null when that
   * storage is unavailable.
   */
  public String audioDirectory;
  public Drawable callReceivedIcon;
  public Drawable callMadeIcon;
  public OnCallRecordClickListener listener;
  /**
   * Raw list of Message objects; onBindViewHolder casts each entry back to Message.
   */
  public ArrayList records;
  public Settings settings;
  public final UserRepository userRepository;
  public final ChannelRepository channelRepository;

  public CallRecordAdapter(Context context) {
    this.records = new ArrayList();
    // The overridden setHasStableIds below forces true in any case, and getItemId supplies the row
    // position as the id.
    setHasStableIds(true);
    this.context = context;
    this.settings = Settings.getInstance(this.context);

    callReceivedIcon = ContextCompat.getDrawable(this.context, R.drawable.baseline_call_received_white_18);
    callMadeIcon = ContextCompat.getDrawable(this.context, R.drawable.baseline_call_made_white_18);

    MelretorRoomDatabase roomDatabase = MelretorRoomDatabase.getDatabase(this.context);
    this.userRepository = new UserRepository(roomDatabase.userDao(), roomDatabase.channelDao(), roomDatabase.functionDao());
    this.channelRepository = new ChannelRepository(roomDatabase.channelDao(), roomDatabase.userDao());

    // getExternalFilesDir can return null when shared storage is not available, so the audio path
    // is set only when it exists.
    if (this.context.getExternalFilesDir(null) != null) {
      this.audioDirectory = this.context.getExternalFilesDir(null).getAbsolutePath() + "/Audio/";
    }
  }

  @Override
  public int getItemCount() {
    return this.records.size();
  }

  /**
   * Touches views, so it must run on the main thread; loadNamesAndBind posts it there. A non-null
   * date title replaces the divider with a date header that starts a new group of rows.
   */
  public final void bindCallRecord(Message message, CallRecordViewHolder holder, String headerTitle, String subtitle) {
    if (message.getDateTitle() != null) {
      holder.separator.setVisibility(View.GONE);
      holder.headerDateLayout.setVisibility(View.VISIBLE);
      holder.headerDateText.setText(message.getDateTitle());
    } else {
      holder.separator.setVisibility(View.VISIBLE);
      holder.headerDateLayout.setVisibility(View.GONE);
    }
    holder.hour.setText(message.getDisplayTimestamp());
    // Private calls show one name. It is the destination (headerTitle) when this user placed the
    // call, otherwise the caller (subtitle). The arrow icon and its tint follow the call
    // direction.
    if (message.getCallType() == CallType.PRIVATE) {

      holder.secondaryTitle.setVisibility(View.GONE);
      if (message.isSelf()) {

        holder.title.setText(headerTitle);
        holder.stateIcon.setImageDrawable(callMadeIcon);
        holder.stateIcon.setColorFilter(context.getResources().getColor(R.color.outgoing_call));
      } else {

        holder.title.setText(subtitle);
        holder.stateIcon.setImageDrawable(callReceivedIcon);
        holder.stateIcon.setColorFilter(context.getResources().getColor(R.color.incoming_call));
      }

    } else {

      // Channel calls always use the channel as the title. Incoming ones also show the caller's
      // name on the secondary line.
      if (message.isSelf()) {

        holder.secondaryTitle.setVisibility(View.GONE);
        holder.title.setText(headerTitle);
        holder.stateIcon.setImageDrawable(callMadeIcon);
        holder.stateIcon.setColorFilter(context.getResources().getColor(R.color.outgoing_call));
      } else {

        holder.secondaryTitle.setVisibility(View.VISIBLE);
        holder.title.setText(headerTitle);
        holder.secondaryTitle.setText(subtitle);
        holder.stateIcon.setImageDrawable(callReceivedIcon);
        holder.stateIcon.setColorFilter(context.getResources().getColor(R.color.incoming_call));
      }
    }
  }

  /**
   * Runs on a worker thread because the repository lookups are called synchronously. A missing
   * user or channel leaves the matching text empty instead of failing.
   */
  public final void loadNamesAndBind(Message message, CallRecordViewHolder holder) {

    String headerTitle = "";
    String subtitle = "";
    if(!this.settings.isNetworkAccount()) {

      if (message.getCallType() == CallType.CHANNEL) {
        Channel channel = this.channelRepository.getChannel(message.getDestinationId());
        User originUser = this.userRepository.getUser(message.getOriginId());
        if (channel != null) {
          headerTitle = channel.getName();
        }
        if (originUser != null) {
          subtitle = originUser.getName();
        }
      } else {
        User destinationUser = this.userRepository.getUser(message.getDestinationId());
        User originUser = this.userRepository.getUser(message.getOriginId());
        if (destinationUser != null) {
          headerTitle = destinationUser.getName();
        }
        if (originUser != null) {
          subtitle = originUser.getName();
        }
      }
    } else {

      if(message.getCallType() == CallType.CHANNEL) {
        Channel channel = this.channelRepository.getChannel(message.getDestinationId());

        if(channel != null) {
          // For network accounts, a channel of type 0 shows the localized default channel name
          // instead of its stored name.
          if (channel.getType() == 0) {
            headerTitle = context.getResources().getString(R.string.default_channel_name);
          } else {
            headerTitle = channel.getName();
          }
        }

      } else {
        User user = this.userRepository.getUser(message.getDestinationId());

        if(user != null) {
          headerTitle = user.getName();
        }
      }

      User originUser = this.userRepository.getUser(message.getOriginId());
      if(originUser != null) {
        subtitle = originUser.getName();
      }
    }

    // The lambda below cannot capture the reassigned locals, so it needs these effectively final
    // copies.
    String finalHeaderTitle = headerTitle;
    String finalSubtitle = subtitle;

    // Views may only be touched on the main thread, so the bind is posted to the main looper.
    new Handler(Looper.getMainLooper()).post(() -> {
      bindCallRecord(message, holder, finalHeaderTitle, finalSubtitle);
    });

  }

  /**
   * Passes holder.progress, the last seek bar position, so playback can start where the user
   * dragged the bar.
   */
  public final void onPlayButtonClick(String filePath, CallRecordViewHolder holder, Message message, View view) {
    listener.onPlayCallRecord(filePath, holder.playIcon, holder.audioSeekbar, holder.progress, message);
  }

  /**
   * A tap on the row does the same as the play button.
   */
  public final void onItemClick(String filePath, CallRecordViewHolder holder, Message message, View view) {
    listener.onPlayCallRecord(filePath, holder.playIcon, holder.audioSeekbar, holder.progress, message);
  }

  /**
   * The owner receives the spinner so it can hide it when the download ends; it is shown here
   * after the request is handed over.
   */
  public final void onDownloadClick(Message message, CallRecordViewHolder holder, View view) {
    listener.onDownloadFileRequest(message, holder.loadingIcon);
    holder.loadingIcon.setVisibility(View.VISIBLE);
  }

  /**
   * Returning true marks the long press as consumed, so the row's click handler does not also
   * fire. Listener errors are printed and not passed on.
   */
  public final boolean onRecordLongClick(String filePath, Message message, View v) {
    try {
      if(listener != null) {
        listener.onCallRecordActionsLongClick(filePath, message.getId());
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return true;
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
    // Names load asynchronously, so the row keeps the text the holder already had until the posted
    // bind arrives.
    Message message = (Message) records.get(position);
    CallRecordViewHolder holder = (CallRecordViewHolder) viewHolder;

    new Thread(() -> {
      loadNamesAndBind(message, holder);
    }).start();

    if(this.settings.getUseAudioReplay()) {
      String duration = "00:00";
      File file;
      // For network accounts a recording lives at <audio dir>/<network id>/<message id>.opus,
      // otherwise at <audio dir>/<origin id>/<message id>.opus. For example, origin u7 and message
      // m3 give .../Audio/u7/m3.opus.
      if (this.settings.isNetworkAccount() && this.audioDirectory != null) {
        file = new File(this.audioDirectory + this.settings.getNetworkId() + "/" + message.getId() + ".opus");
      } else {
        file = new File(this.audioDirectory + message.getOriginId() + "/" + message.getId() + ".opus");
      }

      String filePath = file.getAbsolutePath();
      boolean isFileFound = file.exists();
      // A local file means the call is playable: its duration is read from the file's metadata,
      // and playback controls replace the download icon.
      if (isFileFound) {

        Uri uri = Uri.parse(file.toString());
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();

        // setDataSource can throw on an unreadable file. The catch keeps the duration at 00:00,
        // and finally releases the retriever in either case.
        try {
          mediaMetadataRetriever.setDataSource(this.context, uri);
          String dur = mediaMetadataRetriever.extractMetadata(
              MediaMetadataRetriever.METADATA_KEY_DURATION);

          if (dur != null) {
            // The duration in milliseconds is formatted as a time since the epoch, e.g. 75000 ms
            // gives 01:15.
            long millSecond = Long.parseLong(dur);
            Date date = new Date(millSecond);
            DateFormat formatter = new SimpleDateFormat("mm:ss");
            // The duration is an elapsed time, so it must not be shifted by the local time zone
            formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
            duration = formatter.format(date);
          }
        } catch (Exception e) {
          e.printStackTrace();
        } finally {
          try {
            mediaMetadataRetriever.release();
          } catch (Exception e) {
            e.printStackTrace();
          }
        }

        holder.noFileIconLayout.setVisibility(View.GONE);
        holder.logoIcon.setVisibility(View.GONE);
        holder.downloadIcon.setVisibility(View.GONE);
        holder.playButtonLayout.setVisibility(View.VISIBLE);
        holder.audioSeekbar.setVisibility(View.VISIBLE);
        holder.subtitle.setVisibility(View.GONE);
        holder.loadingIcon.setVisibility(View.GONE);
        // Seek bar moves are stored on the holder and read back when play is tapped.
        holder.audioSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

          @Override
          public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            holder.progress = progress;
          }

          @Override
          public void onStartTrackingTouch(SeekBar seekBar) {
            // Needed to override
          }

          @Override
          public void onStopTrackingTouch(SeekBar seekBar) {
            // Needed to override
          }
        });
        // The icon and the whole row both start playback of the same file.
        holder.callTypeIconLayout.setOnClickListener(v -> {
          onPlayButtonClick(filePath, holder, message, v);
        });

        holder.itemView.setOnClickListener(v -> {
          onItemClick(filePath, holder, message, v);
        });

      } else {

        // Without a file the row shows a download control, and the icon click asks the listener to
        // fetch the recording.
        holder.duration.setVisibility(View.VISIBLE);
        holder.noFileIconLayout.setVisibility(View.VISIBLE);
        holder.downloadIcon.setVisibility(View.VISIBLE);
        holder.logoIcon.setVisibility(View.GONE);
        holder.playButtonLayout.setVisibility(View.GONE);
        holder.audioSeekbar.setVisibility(View.GONE);
        holder.subtitle.setVisibility(View.VISIBLE);
        holder.callTypeIconLayout.setOnClickListener(v -> {
          onDownloadClick(message, holder, v);
        });
      }
      // A leading zero of the minutes is dropped: 01:15 becomes 1:15, and the default 00:00
      // becomes 0:00.
      char[] durationChar = duration.toCharArray();
      if(durationChar[0] == '0') {
        duration = duration.substring(1);
      }

      holder.duration.setText(duration);

      // The long press is wired only when audio replay is on.
      holder.itemView.setOnLongClickListener(v -> {
        return onRecordLongClick(filePath, message, v);
      });
    } else {

      // With audio replay off, the logo replaces all audio controls, the duration is hidden and
      // the icon click is cleared.
      holder.duration.setVisibility(View.GONE);
      holder.logoIcon.setVisibility(View.VISIBLE);
      holder.downloadIcon.setVisibility(View.GONE);
      holder.noFileIconLayout.setVisibility(View.VISIBLE);
      holder.playButtonLayout.setVisibility(View.GONE);
      holder.audioSeekbar.setVisibility(View.GONE);
      holder.subtitle.setVisibility(View.GONE);
      holder.callTypeIconLayout.setOnClickListener(null);
    }
  }

  @Override
  public long getItemId(int position) {
    // The position also serves as the stable id, so ids move with the rows after
    // setupCallMessageRecords.
    return (long) position;
  }

  @Override
  public int getItemViewType(int position) {
    // Each position is its own view type, so RecyclerView reuses a holder only for the row at the
    // same position.
    return position;
  }

  @Override
  public void setHasStableIds(boolean hasStableIds) {
    // Ignores the argument and always turns stable ids on.
    super.setHasStableIds(true);
  }

  public void setOnCallRecordClickListener(OnCallRecordClickListener listener) {
    this.listener = listener;
  }

  /**
   * Copies the given messages into the adapter's own list, then redraws every row.
   */
  public void setupCallMessageRecords(List<Message> records) {
    this.records.clear();
    this.records.addAll(records);
    notifyDataSetChanged();
  }

  @Override
  public CallRecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

    // Inflates the same layout for every view type; the type value is not used.
    LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    CallRecordListItemViewBinding binding = CallRecordListItemViewBinding.inflate(layoutInflater, parent, false);
    CallRecordViewHolder viewHolder = new CallRecordViewHolder(binding);
    return viewHolder;
  }

  /**
   * Caches the row's views from the binding. progress holds the last seek bar position and starts
   * at 0.
   */
  public static class CallRecordViewHolder extends RecyclerView.ViewHolder {

    public TextView duration;
    public RelativeLayout callTypeIconLayout;
    public TextView hour;
    public ImageView logoIcon;
    public RelativeLayout noFileIconLayout;
    public ImageView playIconBackground;
    public RelativeLayout playButtonLayout;
    public ImageView playIcon;
    public SeekBar audioSeekbar;
    public int progress;
    public TextView subtitle;
    public TextView title;
    public TextView secondaryTitle;
    public ImageView downloadIcon;
    public RelativeLayout separator;
    public ProgressBar loadingIcon;
    public ImageView stateIcon;
    public RelativeLayout headerDateLayout;
    public TextView headerDateText;

    public CallRecordViewHolder(CallRecordListItemViewBinding binding) {
      super(binding.getRoot());
      this.title = binding.callRecordTitle;
      this.secondaryTitle = binding.callRecordTitle2;
      this.hour = binding.callRecordHour;
      this.duration = binding.callRecordDuration;
      this.separator = binding.separator;
      this.playIconBackground = binding.playIconBackground;
      this.playIcon = binding.playIcon;
      this.audioSeekbar = binding.audioSeekbar;
      this.noFileIconLayout = binding.noFileIconLayout;
      this.playButtonLayout = binding.playButtonLayout;
      this.callTypeIconLayout = binding.callRecordTypeIconLayout;
      this.stateIcon = binding.callRecordStateIcon;
      this.headerDateLayout = binding.headerDateLayout;
      this.headerDateText = binding.headerDateText;
      this.subtitle = binding.callRecordSubtitle;
      this.loadingIcon = binding.loadingIcon;
      this.progress = 0;
      this.logoIcon = binding.logoIcon;
      this.downloadIcon = binding.downloadIcon;
    }
  }
}
