/*
 * Lists recent call records in a paged list, plays their audio through one MediaPlayer field with
 * a percentage seek bar, and turns taps into calls and long presses into the delete sheet. Records
 * come from a view model whose LiveData is observed for the view's lifetime. Scrolling to the end
 * of a full page raises the page size by 50 and re-attaches the observer to the view model's
 * refreshed LiveData. Starting another recording, completion, an error, or a call starting through
 * the service observer releases a playing player and resets its icon and seek bar. Download
 * progress from the background service goes to per-file progress bars, and a local broadcast
 * redraws the list after an audio file is downloaded.
 */
package com.talraria.melretor.home.fragments.recent.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melretor.melretorAPI.IMelretorObserver;
import com.melretor.melretorAPI.IMelretorService;
import com.melretor.melretorAPI.util.MelretorObserver;
import com.talraria.melretor.Global;
import com.talraria.melretor.R;
import com.talraria.melretor.call.CallActivity;
import com.talraria.melretor.databinding.FragmentRecentsBinding;
import com.talraria.melretor.home.fragments.recent.listeners.OnCallRecordClickListener;
import com.talraria.melretor.home.fragments.recent.viewmodel.CallRecordViewModel;
import com.talraria.melretor.room.MelretorRoomDatabase;
import com.talraria.melretor.room.entity.Channel;
import com.talraria.melretor.room.entity.Message;
import com.talraria.melretor.room.entity.User;
import com.talraria.melretor.room.util.CallType;
import com.talraria.melretor.service.MelretorBackgroundService;
import com.talraria.melretor.service.tasks.resource.download.DownloadResourceTask;
import com.talraria.melretor.settings.Settings;
import com.talraria.melretor.util.MelretorServiceFragment;
import com.talraria.melretor.util.CustomToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import androidx.core.content.ContextCompat;

public class CallRecordFragment extends MelretorServiceFragment implements OnCallRecordClickListener, DownloadResourceTask.DownloadResourceTaskListener {
    /**
     * The player for the selected recording, null when nothing is loaded; it is replaced in
     * onPlayCallRecord and released on completion, error, pause or destroy.
     */
    private MediaPlayer mediaPlayer = null;
    private LinearLayoutManager layoutManager;
    private CallRecordViewModel viewModel;
    private CallRecordAdapter adapter;
    private SeekBar seekBar;
    /**
     * Static, so every instance of this fragment shares it; the empty string means no file is
     * playing, and comparing it with the tapped path decides between pausing and switching.
     */
    private static String playingFilePath = "";
    /**
     * Number of records requested from the view model; it starts at 100 and grows by 50 each time
     * a full list is scrolled to its end.
     */
    private int pageSize = 100;
    /**
     * Length of the loaded recording in milliseconds, used to convert between positions and
     * percentages.
     */
    private int duration;
    /**
     * Set and cleared within the same scroll callback around the page-size increase.
     */
    private boolean isLoading;
    private FragmentRecentsBinding binding;
    private AudioManager audioManager;
    private ImageView playIcon;
    private final String tag = this.getClass().getName();
    private MelretorBackgroundService.MelretorBackgroundBinder backgroundBinder;
    /**
     * Progress bars keyed by message id followed by ".opus". onDownloadProgressUpdate looks bars
     * up by the file name it receives, so only names in that form find a bar.
     */
    private Map progressBars = new HashMap();

    /**
     * Handles the local "onAudioFileDownloaded" broadcast by redrawing all rows.
     */
    private final BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction() != null) {
                if (intent.getAction().equals("onAudioFileDownloaded")) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    };


    /**
     * Sends each emitted list to refreshCallRecords; it is kept in a field so the same instance
     * can be removed and re-added when the page size changes.
     */
    private final Observer callRecordsObserver = callRecords -> refreshCallRecords((List) callRecords);


    /**
     * Stops a playing recording when a channel or private call starts; getServiceObserver returns
     * it and onDestroyView removes it from the binder.
     */
    private final IMelretorObserver melretorObserver = new MelretorObserver() {
        @Override
        public void onChannelCallStarted(long timestamp, String userId, String channelId, String sessionToken, String encryptedSessionToken) {
            super.onChannelCallStarted(timestamp, userId, channelId, sessionToken, encryptedSessionToken);
            pauseAudio();
        }

        @Override
        public void onPrivateCallStarted(String userId, long timestamp, String sessionToken) {
            super.onPrivateCallStarted(userId, timestamp, sessionToken);
            pauseAudio();
        }
    };


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The audio manager is kept for the low-volume check that runs before playback starts.
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        Global.initializeCrashReport(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setHasOptionsMenu(true);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (this.getContext() != null) {
            // Registered through LocalBroadcastManager, so only broadcasts sent inside the app
            // reach the receiver.
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this.getContext()).registerReceiver(downloadReceiver, new IntentFilter("onAudioFileDownloaded"));
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = this.getContext();
        // Month names stay empty without a context, and the adapter and layout manager are created
        // only when a context exists.
        String[] months = new String[0];
        if (context != null) {
            months = this.getContext().getResources().getStringArray(R.array.months);
            layoutManager = new LinearLayoutManager(context);
            adapter = new CallRecordAdapter(context);
        }
        binding = FragmentRecentsBinding.inflate(inflater, container, false);
        binding.callRecordList.setLayoutManager(layoutManager);
        binding.callRecordList.setAdapter(adapter);
        adapter.setOnCallRecordClickListener(this);

        // Paging: on a downward scroll, once the last item is visible and the list holds exactly
        // pageSize items, 50 more are requested. Example: with 100 items and 10 visible from
        // position 90, 100 >= 100, so pageSize becomes 150 and the query is re-observed. With only
        // 80 records, the count never equals pageSize and paging stops.
        binding.callRecordList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) {
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                    if (!isLoading && (visibleItemCount + firstVisibleItemPosition) >= totalItemCount) {
                        isLoading = true;
                        if (totalItemCount == pageSize) {
                            pageSize += 50;
                            setupCallRecordAdapter();
                        }

                        isLoading = false;
                    }
                }
            }
        });

        // The view model receives the starting page size; later sizes reach it through postValue
        // in setupCallRecordAdapter.
        viewModel = new CallRecordViewModel(MelretorRoomDatabase.getDatabase(this.getContext()), Settings.getInstance(getContext()), pageSize, months);
        return binding.getRoot();
    }


    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Tied to the view lifecycle, so updates stop when the view is destroyed and resume with a
        // new view.
        viewModel.getCallRecords().observe(getViewLifecycleOwner(), callRecordsObserver);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.registerForContextMenu(binding.callRecordList);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.getContext() != null) {
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this.getContext()).unregisterReceiver(downloadReceiver);
        }

        // Releases the player if the fragment is destroyed while a recording is loaded.
        if (null != mediaPlayer) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // With the binding cleared, refreshCallRecords checks it for null before touching views.
        this.binding = null;

        // Removing the service observer may throw; any exception is printed and ignored so view
        // teardown completes.
        try {
            if (backgroundBinder != null) {
                backgroundBinder.unregisterObserver(melretorObserver);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Local accounts can always start a call, while network accounts can do so only when private
     * calls are allowed, and otherwise see an error toast. Channel records pass the channel's id,
     * name, type, unread count and image, and other records pass the user's details. Nothing
     * starts if the channel or user is not found.
     */
    @Override
    public void onCallRecordClick(int callType, String recordId) {
        if (!viewModel.isNetworkAccount()) {
            Intent callIntent = new Intent(getContext(), CallActivity.class);
            callIntent.putExtra("call_type", callType);
            if (callType == CallType.CHANNEL.toInteger()) {
                Channel channel = viewModel.getChannel(recordId);
                if (channel != null) {
                    callIntent.putExtra("id", channel.getId());
                    callIntent.putExtra("name", channel.getName());
                    callIntent.putExtra("channel_type", channel.getType());
                    callIntent.putExtra("unread_messages", channel.getUnreadMessagesQuantity());
                    callIntent.putExtra("profile_image", channel.getProfileImage());
                    callIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(callIntent);
                }
            } else {
                User user = viewModel.getUser(recordId);
                if (user != null) {
                    callIntent.putExtra("id", user.getId());
                    callIntent.putExtra("name", user.getName());
                    callIntent.putExtra("phone_number", user.getPhoneNumber());
                    callIntent.putExtra("email", user.getEmail());
                    callIntent.putExtra("unread_messages", user.getUnreadMessagesQuantity());
                    callIntent.putExtra("profile_image", user.getProfileImage());
                    callIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(callIntent);
                }
            }

        } else {
            if (viewModel.getAllowPrivateCall()) {
                Intent callIntent = new Intent(getContext(), CallActivity.class);
                callIntent.putExtra("call_type", callType);
                if (callType == CallType.CHANNEL.toInteger()) {
                    Channel channel = viewModel.getChannel(recordId);
                    if (channel != null) {
                        callIntent.putExtra("id", channel.getId());
                        callIntent.putExtra("name", channel.getName());
                        callIntent.putExtra("channel_type", channel.getType());
                        callIntent.putExtra("unread_messages", channel.getUnreadMessagesQuantity());
                        callIntent.putExtra("profile_image", channel.getProfileImage());
                        callIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(callIntent);
                    }
                } else {
                    User user = viewModel.getUser(recordId);
                    if (user != null) {
                        callIntent.putExtra("id", user.getId());
                        callIntent.putExtra("name", user.getName());
                        callIntent.putExtra("phone_number", user.getPhoneNumber());
                        callIntent.putExtra("email", user.getEmail());
                        callIntent.putExtra("unread_messages", user.getUnreadMessagesQuantity());
                        callIntent.putExtra("profile_image", user.getProfileImage());
                        callIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(callIntent);
                    }
                }
            } else {
                CustomToast.show(getContext(), CustomToast.ToastType.ERROR, R.string.private_call_disabled, Toast.LENGTH_SHORT);
            }
        }
    }


    @Override
    public void onCallRecordActionsLongClick(String recordFilePath, String recordId) {
        // The delete sheet is offered only when settings exist and the account is not a network
        // account.
        if (viewModel.isSettingsNotNullAndIsNotNetworkAccount()) {
            CallRecordBottomSheetDialogFragment callRecordBottomSheetDialogFragment = new CallRecordBottomSheetDialogFragment();
            callRecordBottomSheetDialogFragment.setRecordFilePath(recordFilePath);
            callRecordBottomSheetDialogFragment.setRecordCallId(recordId);
            callRecordBottomSheetDialogFragment.show(getChildFragmentManager(), callRecordBottomSheetDialogFragment.getTag());
        }
    }


    /**
     * Tapping the file that is playing pauses and releases the player, then returns. Tapping
     * another file while one plays releases the old player and resets its seek bar, path and icon
     * before loading the new file.
     */
    @Override
    public void onPlayCallRecord(String filePath, ImageView playIcon, SeekBar seekBar, int position, Message message) {
        try {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    if (playingFilePath.equals(filePath)) {
                        mediaPlayer.pause();
                        if (getContext() != null) {
                            this.playIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_play_arrow_white_24dp));
                        }
                        mediaPlayer.release();
                        mediaPlayer = null;
                        return;
                    } else {
                        mediaPlayer.pause();
                        mediaPlayer.release();
                        mediaPlayer = null;
                        this.seekBar.setProgress(0);
                        playingFilePath = "";
                        if (getContext() != null) {
                            this.playIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_play_arrow_white_24dp));
                        }
                    }

                }
            }

            // create returns null when the file cannot be prepared; the tapped seek bar is still
            // stored, but nothing else is set up.
            mediaPlayer = MediaPlayer.create(getContext(), Uri.parse(filePath));
            this.seekBar = seekBar;

            if (mediaPlayer != null) {
                duration = mediaPlayer.getDuration();
                this.playIcon = playIcon;
                if (getContext() != null) {
                    this.playIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.baseline_pause_white_24));
                }

                final Handler handler = new Handler();


                // The progress loop captures this player and reposts itself on the UI thread every
                // 100 ms. It stops once the field holds a different player or null.
                final MediaPlayer player = mediaPlayer;

                //Make sure you update Seekbar on UI thread
                requireActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mediaPlayer != player) {
                            return;
                        }
                        if (mediaPlayer != null && mediaPlayer.isPlaying() && duration > 0) {
                            // Percentage of playback; for example, 30000 ms into a 60000 ms file
                            // gives 50. The duration check avoids division by zero.
                            int mCurrentPosition = (mediaPlayer.getCurrentPosition() * 100) / duration;
                            CallRecordFragment.this.seekBar.setProgress(mCurrentPosition);
                        }

                        handler.postDelayed(this, 100);
                    }
                });

                // Playback begins in onSeekComplete, so starting waits for the initial seek to
                // finish.
                mediaPlayer.setOnSeekCompleteListener(this::onSeekComplete);

                mediaPlayer.setOnErrorListener(this::onPlaybackError);

                mediaPlayer.setOnCompletionListener(this::onPlaybackCompleted);

                // Converts the tapped percentage to milliseconds; with a duration of 60000 and
                // position 25, this gives seekTo(15000).
                int seekProgressMilliseconds = (int) ((duration) * (position / 100f));

                if (mediaPlayer != null) {
                    mediaPlayer.seekTo(seekProgressMilliseconds);
                }
                playingFilePath = filePath;
            }
        } catch (IllegalStateException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Warns about low volume, then starts the player held in the field rather than the callback's
     * parameter.
     */
    private void onSeekComplete(MediaPlayer mediaPlayer) {
        warnIfLowVolume();

        if (this.mediaPlayer != null) {
            this.mediaPlayer.start();
        }
    }

    /**
     * Releases the failing player and clears the field. Returning false marks the error as
     * unhandled, so MediaPlayer then calls the completion listener.
     */
    private boolean onPlaybackError(MediaPlayer mp, int what, int extra) {
        if (mediaPlayer != null) {
            mp.release();
            mediaPlayer = null;
        }

        return false;
    }

    /**
     * Releases the finished player. If the field still holds a player, it also clears the field
     * and resets the path, seek bar and icon.
     */
    private void onPlaybackCompleted(MediaPlayer mp) {
        mp.release();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
            playingFilePath = "";
            seekBar.setProgress(0);
            if (getContext() != null && playIcon != null) {
                playIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_play_arrow_white_24dp));
            }
        }
    }

    /**
     * Acts only on a player that is playing, and leaves a loaded but paused player untouched.
     * Playback stops by release, and the seek bar returns to 0.
     */
    public void pauseAudio() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                mediaPlayer.release();
                mediaPlayer = null;
                seekBar.setProgress(0);
                playingFilePath = "";
                if (getContext() != null) {
                    playIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_play_arrow_white_24dp));
                }
            }
        }
    }

    /**
     * Shows an info toast when media volume is at or below half of its maximum. For example, with
     * a maximum of 15, integer half is 7, so a volume of 7 warns and 8 does not.
     */
    private void warnIfLowVolume() {
        if (getContext() != null && audioManager != null) {
            int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            if (currentVolume <= maxVolume / 2) {
                CustomToast.show(getContext(), CustomToast.ToastType.INFO, R.string.no_sound, Toast.LENGTH_LONG);
            }
        }
    }

    @Override
    public IMelretorObserver getServiceObserver() {
        return melretorObserver;
    }

    /**
     * Rebuilds the adapter rows from the view model's date-grouped records using localized today
     * and yesterday labels, and shows the empty view only when the emitted list is empty.
     */
    private void refreshCallRecords(List callRecords) {
        adapter.setupCallMessageRecords(this.viewModel.formatDateTitles(this.getString(R.string.today), this.getString(R.string.yesterday)));
        if (viewModel.getCallRecords() != null) {
            if (binding != null) {
                if (!callRecords.isEmpty()) {
                    binding.emptyView.setVisibility(View.GONE);
                } else {
                    binding.emptyView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Detaches the observer from the current LiveData and passes the new page size to the view
     * model. It then observes whatever LiveData the view model returns now, so updates from the
     * old query no longer arrive.
     */
    public void setupCallRecordAdapter() {
        if (this.viewModel.getCallRecords() != null) {
            this.viewModel.getCallRecords().removeObserver(callRecordsObserver);
        }

        try {
            this.viewModel.postValue(pageSize);
            if (this.viewModel.getCallRecords() != null) {
                this.viewModel.getCallRecords().observe(getViewLifecycleOwner(), callRecordsObserver);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onServiceBound(IMelretorService service) {
        super.onServiceBound(service);
        // Kept so the fragment can request downloads from the service and remove its observer
        // there.
        this.backgroundBinder = (MelretorBackgroundService.MelretorBackgroundBinder) service;
    }

    @Override
    public void onDownloadProgressUpdate(String fileName, int progress) {
        // A bar is updated only if one was registered under this file name and the fragment still
        // has an activity; the update then runs on the UI thread.
        ProgressBar progressBar = (ProgressBar) progressBars.get(fileName);
        final android.app.Activity activity = getActivity();
        if(progressBar!= null && activity != null){
            activity.runOnUiThread(() -> updateDownloadProgress(progressBar, progress));
        }
    }

    @Override
    public void onDownloadSuccess(DownloadResourceTask.Action action, String filePath, String fileName, String remoteUrl, Message message, String value) {
        // Passes the value string from a successful download to the view model as its token.
        viewModel.setToken(value);
    }

    @Override
    public void onDownloadFailed(DownloadResourceTask.Action action, String error) {

    }

    /**
     * At 100 percent, every row is redrawn as well.
     */
    private void updateDownloadProgress(ProgressBar progressBar, int progress){
        progressBar.setProgress(progress);
        if(progress == 100){
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDownloadFileRequest(Message message, ProgressBar progressBar) {
        // The bar is registered before the request. Without a bound service, no download starts
        // and the bar stays in the map.
        progressBars.put(message.getId() + ".opus", progressBar);
        if(backgroundBinder != null){
            backgroundBinder.downloadMessageFile(message, this);
        }
    }
}
