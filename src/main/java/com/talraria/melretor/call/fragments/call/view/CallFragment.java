/*
 * Drives a push-to-talk call screen: one big button either starts and ends calls through the bound
 * background service binder or, when the target id is "0", runs a local echo test that records the
 * microphone and plays it back. Call progress reaches the fragment two ways: local broadcasts
 * while it is resumed, and the binder's current call when the service binds or the fragment
 * resumes. Both paths end in showCall or hideUi. showCall hands work to a worker thread, which
 * posts every view change back to the UI thread, and each drawing method re-reads the binder's
 * call state before changing views. Side controls show stream volume, UDP latency from a LiveData
 * the binder exposes, and a rate-limited alert guarded by the publisher flag.
 */
package com.talraria.melretor.call.fragments.call.view;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.media.MediaRouter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.melretor.melretorAPI.IMelretorObserver;
import com.melretor.melretorAPI.IMelretorService;
import com.melretor.melretorAPI.constants.CallState;
import com.melretor.melretorAPI.constants.ConnectionState;
import com.melretor.melretorAPI.model.Call;
import com.melretor.melretorAPI.net.LatencyRecorder;
import com.melretor.melretorAPI.util.MelretorException;
import com.melretor.melretorAPI.util.MelretorObserver;
import com.talraria.melretor.Global;
import com.talraria.melretor.R;
import com.talraria.melretor.call.fragments.call.viewmodel.CallViewModel;
import com.talraria.melretor.databinding.DialogConfirmSendAlertBinding;
import com.talraria.melretor.databinding.FragmentCallBinding;
import com.talraria.melretor.room.util.CallType;
import com.talraria.melretor.service.MelretorBackgroundService;
import com.talraria.melretor.service.audio.VolumeChangeCallback;
import com.talraria.melretor.util.MelretorServiceFragment;

import java.io.File;
import java.io.IOException;
import java.util.Date;

import androidx.core.content.ContextCompat;

public class CallFragment extends MelretorServiceFragment {

    public final String TAG = getClass().getSimpleName();

    /**
     * Set in onAttach and cleared in onDetach, so code running on worker threads or after detach
     * cannot count on it being present.
     */
    public Context context;
    public Activity activity;

    /**
     * Null between onDestroyView and the next onCreateView; the UI update methods return early
     * when it is null.
     */
    public FragmentCallBinding binding;

    /**
     * Application-level audio service used for focus requests and for saving, changing and
     * restoring stream volumes around the echo test beeps and playback.
     */
    public AudioManager audioManager;

    /**
     * Registered for user routes with unfiltered events in onCreateView and removed in onDestroy.
     */
    public MediaRouter mediaRouter;
    public MediaRouter.Callback routeCallback;

    /**
     * Press and release beeps for the echo test, prepared on a background thread from onAttach;
     * their completion listeners start the recorder and restore the saved volumes.
     */
    public MediaPlayer pressPlayer;
    public MediaPlayer releasePlayer;
    /**
     * Created fresh for each echo playback and reset and released when playback completes.
     */
    public MediaPlayer playbackPlayer;
    /**
     * Non-null only while an echo recording runs; onPressSoundCompleted will not start a second
     * one, and stopRecording releases and clears it.
     */
    public MediaRecorder recorder;

    /**
     * Static, so every instance shares one path; onAttach rebuilds it only when an external cache
     * dir exists, otherwise the previous value stays.
     */
    public static String recordingPath;
    public File recordFile;

    /**
     * Last value stored by updateLatency, shown in the network info toast.
     */
    public long latency = 0L;

    /**
     * Set in onServiceBound and null until then, so the call button handlers and showCall return
     * early without it.
     */
    public MelretorBackgroundService.MelretorBackgroundBinder binder;

    public CallViewModel viewModel;

    /**
     * When false, the alert and push-to-talk controls only show the publisher error; changed
     * through setIsPublisher.
     */
    public boolean isPublisher = true;
    /**
     * Holds the value returned by sendAlertMessage and is compared with the current time in
     * milliseconds, so alerts must be more than 5000 ms apart.
     */
    public long lastAlertTime = 0;

    /**
     * Registered in onResume and removed in onPause, so call events reach the fragment only while
     * it is resumed; onResume makes up for missed events by reading the binder's current call.
     */
    public final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() != null) {
                if ("onCallStarted".equals(intent.getAction())) {
                    String originId = intent.getStringExtra("originId");
                    int callType = intent.getIntExtra("callType", 0);
                    String originName = intent.getStringExtra("originName");
                    String destination = intent.getStringExtra("destinationName");
                    // The start time is the moment the broadcast arrives, not a value read from
                    // the intent.
                    long callStart = System.currentTimeMillis();
                    showCall(false, originId, callType, originName, destination, callStart);
                } else if ("onCallEnded".equals(intent.getAction())) {
                    hideUi();
                }
            }
        }
    };

    public final AudioManager.OnAudioFocusChangeListener focusListener = focusChange -> {
        // Focus changes are ignored
    };

    /**
     * Handed to the base class through getServiceObserver; only disconnection has an effect here.
     */
    public final IMelretorObserver observer = new MelretorObserver() {
        @Override
        public void onConnected() {

        }

        @Override
        public void onDisconnected(MelretorException e) {
            // A lost connection resets the listening UI only when a call is being received; a
            // screen in any other state is left as it is.
            if (binder != null && binder.getCallState() == CallState.RECEIVING_CALL.ordinal()) {
                hideUi();
            }
            if (binding != null && context != null) {
                // The network icon turns bad at once instead of waiting for the next latency
                // sample.
                binding.networkInfoButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.latency_bad_icon));
            }
        }

        @Override
        public void onConnecting() {

        }

        @Override
        public void onConnectionTimeout(boolean b) {

        }
    };

    /**
     * Stores the context, starts preparing the beeps off the main thread and builds the echo file
     * path under the external cache dir.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // prepareSounds reads this.context on its thread, so the field is assigned first.
        prepareSoundsAsync();
        audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        if (context.getExternalCacheDir() != null) {
            recordingPath = context.getExternalCacheDir().getAbsolutePath();
            recordingPath += "/audio_recorded.3gp";
        }
        Global.initializeCrashReport(context);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return super.getDefaultViewModelCreationExtras();
    }

    /**
     * Casts the service to the background binder, redraws the screen from a call already in
     * progress or resets it, and subscribes to latency updates. Any failure, including a failed
     * cast, is only printed, and binder then stays unset.
     */
    @Override
    public void onServiceBound(IMelretorService service) {
        super.onServiceBound(service);
        try {
            binder = (MelretorBackgroundService.MelretorBackgroundBinder) service;

            Call currentCall = binder.getCurrentCall();
            if (currentCall != null) {
                currentCall.toString();
                showCall(false, currentCall.getOriginId(), currentCall.getCallType(), currentCall.getOriginName(), currentCall.getDestinationName(), currentCall.getCallStart());
            }else {
                hideUi();
            }

            // With the fragment as lifecycle owner, updates stop once the fragment is destroyed.
            binder.getLastUDPLatency().observe(this, latencyRecorder -> updateLatency((LatencyRecorder) latencyRecorder));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public IMelretorObserver getServiceObserver() {
        return observer;
    }

    /**
     * Builds a new view model from the id, name and call_type arguments, wires the four controls,
     * starts following route volume changes and draws the volume icon from the current music
     * stream level.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentCallBinding.inflate(inflater, container, false);
        viewModel = new CallViewModel(getContext());

        if (getArguments() != null) {
            viewModel.setTargetId(getArguments().getString("id"));
            viewModel.setTargetName(getArguments().getString("name"));
            viewModel.setCallType(getArguments().getInt("call_type"));
        }

        // In alternate mode the button toggles a call on and off; otherwise it is held to talk, so
        // the hint text differs.
        if (viewModel.useAlternateModeConfig()) {
            binding.descriptionText.setText(R.string.call_activity_make_call_text);
        } else {
            binding.descriptionText.setText(R.string.call_activity_ptt_make_call_text);
        }

        binding.alertButton.setOnClickListener(this::onAlertClicked);
        binding.btPushToTalk.setOnTouchListener(this::onPushToTalkTouch);
        binding.volumeButton.setOnClickListener(this::onVolumeClicked);
        binding.networkInfoButton.setOnClickListener(this::onNetworkInfoClicked);

        mediaRouter = (MediaRouter) context.getSystemService(Context.MEDIA_ROUTER_SERVICE);
        routeCallback = VolumeChangeCallback.create(this);
        mediaRouter.addCallback(MediaRouter.ROUTE_TYPE_USER, routeCallback, MediaRouter.CALLBACK_FLAG_UNFILTERED_EVENTS);

        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        onVolumeChanged(currentVolume, maxVolume);

        return binding.getRoot();
    }

    /**
     * Runs the button's own click effect first. Non-publishers see the error, an alert older than
     * 5000 ms opens the confirm dialog, and anything newer shows the wait toast. Example:
     * lastAlertTime 10000 and now 14000 gives 4000, so the wait toast shows.
     */
    private void onAlertClicked(View view) {
        binding.alertButton.onClick();

        long currentTime = new Date().getTime();
        if (!isPublisher) {
            showPublisherError();
        } else if (currentTime - lastAlertTime > 5000) {
            showSendAlertDialog();
        } else {
            Toast toast = Toast.makeText(context, getString(R.string.alert_wait_time), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    /**
     * Returning true on ACTION_DOWN is what keeps the later UP or CANCEL events coming to this
     * view. Non-publishers get false, so the gesture is dropped after the error toast.
     */
    private boolean onPushToTalkTouch(View view, MotionEvent event) {
        if (!isPublisher) {
            showPublisherError();
            return false;
        }

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                final int flashCode = -1;
                viewModel.savePushToTalkKey(flashCode);
                if (context != null && viewModel.getTargetId() != null) {
                    // Target id "0" selects the local echo test instead of a real call.
                    if (viewModel.getTargetId().equals("0")) {
                        onEchoButtonDown();
                    } else {
                        onButtonDown();
                    }
                }
                return true;
            } case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                // CANCEL is handled like UP, so a gesture taken over by a parent view still stops
                // the talk or the recording.
                if (context != null && viewModel.getTargetId() != null) {
                    if (viewModel.getTargetId().equals("0")) {
                        onEchoButtonUp();
                    } else {
                        onButtonUp();
                    }
                }
                return true;
            }
        }

        return false;
    }

    public final void showPublisherError() {
        Toast toast = Toast.makeText(context, context.getString(R.string.publisher_error), Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Shows the music stream level as a truncated whole percentage: 7 of 15 is 46.67, shown as 46.
     */
    private void onVolumeClicked(View view) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int value = (int)(((double) currentVolume / maxVolume) * 100);

        Toast.makeText(context, getString(R.string.call_volume, value), Toast.LENGTH_SHORT).show();
    }

    private void onNetworkInfoClicked(View view) {
        // Latency is shown for any connection state other than DISCONNECTED; with no binder the
        // no-connection message appears instead.
        if (binder != null && binder.getConnectionState() != ConnectionState.DISCONNECTED.getIndex()) {
            Toast.makeText(context, getString(R.string.latency_ms, latency), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, getString(R.string.err_no_connection), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The local binding shadows the fragment's field; the positive button dismisses the dialog and
     * sends, and the negative one only dismisses it.
     */
    public final void showSendAlertDialog() {
        Dialog dialog = new Dialog(context, R.style.Theme_MelretorTheme_Dialog);
        DialogConfirmSendAlertBinding binding = DialogConfirmSendAlertBinding.inflate(getLayoutInflater());

        binding.positiveButton.setOnClickListener(view -> onConfirmSendClicked(dialog, view));
        binding.negativeButton.setOnClickListener(view -> onNegativeClicked(dialog, view));

        dialog.setContentView(binding.getRoot());
        // A transparent window background lets only the inflated layout's own shape show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    public final void onConfirmSendClicked(Dialog dialog, View view) {
        dialog.dismiss();
        sendAlert();
    }

    /**
     * Repeats the publisher and 5000 ms checks from onAlertClicked, since time passes and the flag
     * may change while the confirm dialog is open. On success lastAlertTime takes the value
     * sendAlertMessage returns.
     */
    public void sendAlert() {
        long currentTime = new Date().getTime();

        if (!isPublisher) {
            showPublisherError();
        } else if (currentTime - lastAlertTime > 5000) {
            lastAlertTime = viewModel.sendAlertMessage(context, binder, getString(R.string.alert_message));

            Toast toast = Toast.makeText(context, context.getString(R.string.alert_sent_description), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else {
            Toast toast = Toast.makeText(context, getString(R.string.alert_wait_time), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    public static void onNegativeClicked(Dialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Does nothing without a binder or while a call is being received. In alternate mode a press
     * toggles: MAKING_CALL ends the call, and STAND_BY starts one with true as the last argument.
     * In push-to-talk mode only STAND_BY starts a call, with false, and onButtonUp ends it.
     */
    public void onButtonDown() {
        if (binder == null) {
            return;
        }

        if (binder.getCallState() == CallState.RECEIVING_CALL.ordinal()) {
            return;
        }

        if (viewModel.useAlternateModeConfig()) {
            if (binder.getCallState() == CallState.MAKING_CALL.ordinal()) {
                binder.endCall();
            } else if (binder.getCallState() == CallState.STAND_BY.ordinal()) {
                binder.makeCall(viewModel.getTargetId(), viewModel.getCallType(), viewModel.getTargetName(), true);
            }
        } else {
            if (binder.getCallState() == CallState.STAND_BY.ordinal()) {
                binder.makeCall(viewModel.getTargetId(), viewModel.getCallType(), viewModel.getTargetName(), false);
            }
        }
    }

    /**
     * Only push-to-talk mode ends the call on release; in alternate mode the next press ends it
     * through onButtonDown.
     */
    public void onButtonUp() {
        if (binder == null) {
            return;
        }

        if (!viewModel.useAlternateModeConfig()) {
            if (binder.getCallState() == CallState.MAKING_CALL.ordinal()) {
                binder.endCall();
            }
        }
    }

    /**
     * In alternate mode the first press arms the echo test and the second stops the recording and
     * schedules playback. In push-to-talk mode every press arms it and onEchoButtonUp finishes it.
     * Arming clears the corrupted flag and plays the press beep, whose completion starts the
     * recorder.
     */
    public void onEchoButtonDown() {
        if (viewModel.useAlternateModeConfig()) {
            if (viewModel.isButtonPressed()) {
                viewModel.setButtonPressed(false);
                stopRecording();
                if (!viewModel.isFileCorrupted() && viewModel.isRecordProcessStarted()) {
                    new Handler().postDelayed(this::playRecording, 500); // play the recording back after a short delay
                }
            } else {
                viewModel.setButtonPressed(true);
                viewModel.setFileCorrupted(false);
                playPressSound();
            }
        } else {
            viewModel.setButtonPressed(true);
            viewModel.setFileCorrupted(false);
            playPressSound();
        }
    }

    /**
     * Ignored in alternate mode, where the next press ends the recording instead. Playback is
     * scheduled only if the recorder actually started and stopping it did not fail.
     */
    public void onEchoButtonUp() {
        if (viewModel.isButtonPressed() && !viewModel.useAlternateModeConfig()) {
            viewModel.setButtonPressed(false);
            stopRecording();
            if (!viewModel.isFileCorrupted() && viewModel.isRecordProcessStarted()) {
                new Handler().postDelayed(this::playRecording, 500); // play the recording back after a short delay
            }
        }
    }

    /**
     * Stores the sample even when disconnected, but a disconnected binder always shows the bad
     * icon. Otherwise up to 100 is good, up to 200 moderate and above that bad, so 150 shows
     * moderate and 201 shows bad.
     */
    public final void updateLatency(LatencyRecorder latency) {
        this.latency = latency.getLatency();

        if (binder.getConnectionState() == ConnectionState.DISCONNECTED.getIndex()) {
            binding.networkInfoButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.latency_bad_icon));
            return;
        }

        if (this.latency <= 100) {
            binding.networkInfoButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.latency_good_icon));
        } else if (this.latency <= 200) {
            binding.networkInfoButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.latency_moderate_icon));
        } else {
            binding.networkInfoButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.latency_bad_icon));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    /**
     * Compares against half the maximum as a double: with a maximum of 15, a level of 8 is above
     * 7.5 and shows the up icon, 7 shows the down icon and 0 shows the off icon.
     */
    public void onVolumeChanged(int currentVolume, int maxVolume) {
        if (currentVolume > maxVolume / 2.0) {
            binding.volumeButton.setImageResource(R.drawable.ic_baseline_volume_up_24);
        } else if (currentVolume <= maxVolume / 2.0 && currentVolume > 0) {
            binding.volumeButton.setImageResource(R.drawable.ic_baseline_volume_down_24);
        } else if (currentVolume == 0) {
            binding.volumeButton.setImageResource(R.drawable.ic_baseline_volume_off_24);
        }
    }

    /**
     * With busy true, flashes the button background and restores the idle texts. With busy false
     * it needs a bound binder and hands the origin check to a worker thread.
     */
    public void showCall(boolean busy, String id, int callType, String originName, String destinationName, long callStart) {
        if (busy) {
            if (binding != null) {
                binding.pulseAnimator.stopAnimation();
                binding.callStatusText.setVisibility(View.GONE);

                Toast.makeText(context, getString(R.string.busy_call), Toast.LENGTH_SHORT).show();
                binding.callButtonBackground.setBackground(ContextCompat.getDrawable(context, R.drawable.cb_off_background));

                // Five keyframes over 2000 ms swing between the off color and the icon color
                // twice, ending on the off color.
                ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(),
                        context.getResources().getColor(R.color.cb_off_background),
                        context.getResources().getColor(R.color.cb_icon_color),
                        context.getResources().getColor(R.color.cb_off_background),
                        context.getResources().getColor(R.color.cb_icon_color),
                        context.getResources().getColor(R.color.cb_off_background));

                // The cast relies on the cb_off_background drawable set just above being a
                // GradientDrawable, whose color each animation frame then replaces.
                GradientDrawable drawable = (GradientDrawable) binding.callButtonBackground.getBackground();
                colorAnimation.addUpdateListener(animator -> updateBackgroundColor(drawable, animator));
                colorAnimation.setDuration(2000);
                colorAnimation.start();

                if (viewModel.useAlternateModeConfig()) {
                    binding.descriptionText.setText(R.string.call_activity_make_call_text);
                } else {
                    binding.descriptionText.setText(R.string.call_activity_ptt_make_call_text);
                }

                binding.descriptionText.setVisibility(View.VISIBLE);
                binding.callStatusText.setVisibility(View.GONE);
            }
        } else {
            if (binder == null) {
                return;
            }

            // Runs off the UI thread; handleCallStarted posts every view change back through
            // runOnUiThread.
            new Thread(() -> {
                handleCallStarted(id, callType, originName, destinationName, callStart);
            }).start();
        }
    }

    public static void updateBackgroundColor(GradientDrawable drawable, ValueAnimator animator) {
        drawable.setColor((int) animator.getAnimatedValue());
    }

    /**
     * Compares the call's origin id with this user's id to pick the listening or the talking
     * branch. In each branch it posts the status UI first, then the bottom info for a channel or a
     * direct call.
     */
    public final void handleCallStarted(String id, int callType, String originName, String destinationName, long callStart) {
        if (!viewModel.getUserId().equals(id)) {
            // This device is listening to someone else talk
            if (activity != null) {
                activity.runOnUiThread(this::showReceivingCallUi);
                if (callType == CallType.CHANNEL.toInteger()) {
                    // Checked again because onDetach on the UI thread can clear activity while
                    // this worker is running.
                    if (activity == null) {
                        return;
                    }

                    activity.runOnUiThread(() -> showReceivingChannelInfo(callType, originName, destinationName, callStart));
                } else {
                    if (activity == null) {
                        return;
                    }

                    activity.runOnUiThread(() -> showReceivingDirectInfo(callType, originName, destinationName, callStart));
                }
            }
        } else {
            // This device is making a call
            if (activity != null) {
                activity.runOnUiThread(this::showMakingCallUi);
                if (callType == CallType.CHANNEL.toInteger()) {
                    if (activity == null) {
                        return;
                    }

                    activity.runOnUiThread(() -> showMakingChannelInfo(callType, originName, destinationName, callStart));
                } else {
                    if (activity == null) {
                        return;
                    }

                    activity.runOnUiThread(() -> showMakingDirectInfo(callType, originName, destinationName, callStart));
                }
            }
        }
    }

    /**
     * Posted work can run after the call state has moved on, so the views change only if the
     * binder still reports RECEIVING_CALL; a null binding means the view is already gone.
     */
    public final void showReceivingCallUi() {
        if (binding == null) {
            return;
        }

        if (binder.getCallState() == CallState.RECEIVING_CALL.ordinal()) {
            binding.callStatusText.setText(R.string.call_activity_listening_text);
            binding.callStatusText.setVisibility(View.VISIBLE);

            binding.callButtonBackground.setBackground(ContextCompat.getDrawable(context, R.drawable.cb_receiving_call_background));

            binding.descriptionText.setVisibility(View.INVISIBLE);

            binding.pulseAnimator.setRippleColor(context.getResources().getColor(R.color.receiving_call_pulse_color));
            binding.pulseAnimator.startAnimation();
        }
    }

    /**
     * Passes false as the first argument for a received call, where the making variants pass true.
     */
    public final void showReceivingChannelInfo(int callType, String originName, String destinationName, long callStart) {
        if (binding == null) {
            return;
        }

        if (binder.getCallState() == CallState.RECEIVING_CALL.ordinal()) {
            binding.bottomInfoLayout.setVisibility(View.VISIBLE);
            binding.bottomInfoLayout.updateCallInfo(false, callType, originName, destinationName, callStart);
        }
    }

    public final void showReceivingDirectInfo(int callType, String originName, String destinationName, long callStart) {
        if (binding == null) {
            return;
        }

        if (binder.getCallState() == CallState.RECEIVING_CALL.ordinal()) {
            binding.bottomInfoLayout.setVisibility(View.VISIBLE);
            binding.bottomInfoLayout.updateCallInfo(false, callType, originName, destinationName, callStart);
        }
    }

    /**
     * Draws only while the binder still reports MAKING_CALL; the hint switches to the stop text
     * for the current mode.
     */
    public final void showMakingCallUi() {
        if (binding == null) {
            return;
        }

        if (binder.getCallState() == CallState.MAKING_CALL.ordinal()) {
            binding.callStatusText.setText(R.string.call_activity_speaking_text);
            binding.callStatusText.setVisibility(View.VISIBLE);

            binding.callButtonBackground.setBackground(ContextCompat.getDrawable(context, R.drawable.cb_making_call_background));

            if (viewModel.useAlternateModeConfig()) {
                binding.descriptionText.setText(R.string.call_activity_stop_call_text);
            } else {
                binding.descriptionText.setText(R.string.call_activity_ptt_stop_call_text);
            }

            binding.descriptionText.setVisibility(View.VISIBLE);

            binding.pulseAnimator.setRippleColor(context.getResources().getColor(R.color.making_call_pulse_color));
            binding.pulseAnimator.startAnimation();
        }
    }

    public final void showMakingChannelInfo(int callType, String originName, String destinationName, long callStart) {
        if (binding == null) {
            return;
        }

        if (binder.getCallState() == CallState.MAKING_CALL.ordinal()) {
            binding.bottomInfoLayout.setVisibility(View.VISIBLE);
            binding.bottomInfoLayout.updateCallInfo(true, callType, originName, destinationName, callStart);
        }
    }

    public final void showMakingDirectInfo(int callType, String originName, String destinationName, long callStart) {
        if (binding == null) {
            return;
        }

        if (binder.getCallState() == CallState.MAKING_CALL.ordinal()) {
            binding.bottomInfoLayout.setVisibility(View.VISIBLE);
            binding.bottomInfoLayout.updateCallInfo(true, callType, originName, destinationName, callStart);
        }
    }

    /**
     * Posts resetCallViews to the UI thread so callers need not be on it; without an activity
     * nothing happens.
     */
    public void hideUi() {
        if (activity != null) {
            activity.runOnUiThread(this::resetCallViews);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the three registrations in onResume.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Broadcasts sent while paused were never received, so the screen is redrawn from the
        // binder's current call, or reset when there is none.
        if (binder != null) {
            Call call = binder.getCurrentCall();
            if (call != null) {
                call.toString();
                showCall(false, call.getOriginId(), call.getCallType(), call.getOriginName(), call.getDestinationName(), call.getCallStart());
            } else {
                hideUi();
            }
        }
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, new IntentFilter("onAlternateCallEnded"));
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, new IntentFilter("onCallStarted"));
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, new IntentFilter("onCallEnded"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the route callback added in onCreateView.
        mediaRouter.removeCallback(routeCallback);
        try {
            if (binder != null && binder.getCallState() == CallState.MAKING_CALL.ordinal()) {
                binder.unregisterObserver(observer);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding lets the posted UI methods detect a destroyed view through their
        // null checks.
        binding = null;
    }

    /**
     * Returns the screen to idle: stops the pulse, sets the off background and the make-call hint
     * for the current mode, and hides the status text and bottom info.
     */
    public final void resetCallViews() {
        if (binding == null) {
            return;
        }

        binding.pulseAnimator.stopAnimation();
        binding.callStatusText.setVisibility(View.GONE);

        binding.callButtonBackground.setBackground(ContextCompat.getDrawable(context, R.drawable.cb_off_background));

        if (viewModel.useAlternateModeConfig()) {
            binding.descriptionText.setText(R.string.call_activity_make_call_text);
        } else {
            binding.descriptionText.setText(R.string.call_activity_ptt_make_call_text);
        }

        binding.descriptionText.setVisibility(View.VISIBLE);
        binding.callStatusText.setVisibility(View.GONE);

        binding.bottomInfoLayout.hide();
        binding.bottomInfoLayout.setVisibility(View.GONE);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // With these cleared, hideUi and handleCallStarted skip their UI posts after detach.
        activity = null;
        context = null;
    }

    private void prepareSoundsAsync() {
        new Thread(() -> {
            prepareSounds();
        }).start();
    }

    /**
     * The null checks build each player only once, so a later attach reuses existing players. A
     * failed setup is only printed, and the completion listener is still attached.
     */
    public final void prepareSounds() {
        if (pressPlayer == null) {
            pressPlayer = new MediaPlayer();
            try {
                pressPlayer.setAudioStreamType(AudioManager.STREAM_NOTIFICATION);
                pressPlayer.setDataSource(context, Uri.parse("android.resource://"
                        + context.getPackageName() + "/" + R.raw.mic_working));
                pressPlayer.prepare();
                pressPlayer.setLooping(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
            pressPlayer.setOnCompletionListener(this::onPressSoundCompleted);
        }
        if (releasePlayer == null) {
            releasePlayer = new MediaPlayer();
            try {
                releasePlayer.setAudioStreamType(AudioManager.STREAM_NOTIFICATION);
                releasePlayer.setDataSource(context, Uri.parse("android.resource://"
                        + context.getPackageName() + "/" + R.raw.two_clicks));
                releasePlayer.prepare();
                releasePlayer.setLooping(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
            releasePlayer.setOnCompletionListener(this::onReleaseSoundCompleted);
        }
    }

    /**
     * When focus is granted and the audio settings apply, saves the ring and notification volumes
     * in the view model, then sets both to the beep volume scaled to each stream;
     * onReleaseSoundCompleted puts them back. The beep plays even if focus is refused.
     */
    private void playPressSound() {
        if (audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_NOTIFICATION, AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            if (viewModel.getUseAudioConfigs() && viewModel.getEnableNotificationsSound()) {
                viewModel.setDeviceRingVolume(audioManager.getStreamVolume(AudioManager.STREAM_RING));
                viewModel.setDeviceNotificationVolume(audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION));
                try {
                    audioManager.setStreamVolume(AudioManager.STREAM_NOTIFICATION, toStreamVolume(viewModel.getBeepVolume(), AudioManager.STREAM_NOTIFICATION), 0);
                    audioManager.setStreamVolume(AudioManager.STREAM_RING, toStreamVolume(viewModel.getBeepVolume(), AudioManager.STREAM_RING), 0);
                } catch (SecurityException e) {
                    e.printStackTrace();
                }
            }
        }
        if (pressPlayer != null) {
            pressPlayer.start();
        }
    }

    // The echo test records from the end of the press sound until the button is released
    public final void onPressSoundCompleted(MediaPlayer mp) {
        // No recording starts if the button was released before the beep ended, or if a recording
        // is already running.
        if (!viewModel.isButtonPressed() || recorder != null) return;
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        recorder.setOutputFile(recordingPath);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        try {
            recorder.prepare();
            recorder.start();
            viewModel.setRecordProcessStarted(true);
        } catch (IOException | RuntimeException e) {
            viewModel.setFileCorrupted(true);
        }
    }

    /**
     * Restores the ring and notification volumes saved by playPressSound, under the same settings
     * check.
     */
    public final void onReleaseSoundCompleted(MediaPlayer mp) {
        if (audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            if (viewModel.getUseAudioConfigs() && viewModel.getEnableNotificationsSound()) {
                try {
                    audioManager.setStreamVolume(AudioManager.STREAM_NOTIFICATION, viewModel.getDeviceNotificationVolume(), 0);
                    audioManager.setStreamVolume(AudioManager.STREAM_RING, viewModel.getDeviceRingVolume(), 0);
                } catch (SecurityException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Plays the echo file on the music stream after saving the device level and raising the stream
     * to the configured voice volume; onPlaybackCompleted restores the level, releases the player
     * and deletes the file.
     */
    private void playRecording() {
        playbackPlayer = new MediaPlayer();
        playbackPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            playbackPlayer.setDataSource(recordingPath);
            playbackPlayer.prepare();
        } catch (IOException ignore) {

        }
        playbackPlayer.setOnCompletionListener(this::onPlaybackCompleted);

        if (audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            if (viewModel.getUseAudioConfigs()) {
                viewModel.setDeviceVoiceVolume(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
                try {
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, viewModel.getVoiceVolume(), 0);
                } catch (SecurityException e) {
                    e.printStackTrace();
                }
            }
        }

        playbackPlayer.start();
    }

    public final void onPlaybackCompleted(MediaPlayer mp) {
        if (audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            if (viewModel.getUseAudioConfigs()) {
                try {
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, viewModel.getDeviceVoiceVolume(), 0);
                } catch (SecurityException e) {
                    e.printStackTrace();
                }
            }
        }
        releasePlaybackPlayer();

        viewModel.setRecordProcessStarted(false);
        recordFile = new File(recordingPath);
        deleteDir(recordFile);
    }

    /**
     * MediaRecorder.stop throws when no valid audio was captured, for example after a very short
     * press. That case marks the file corrupted, deletes it and clears the started flag so no
     * playback is scheduled. The recorder is then reset, released and cleared, and the release
     * beep plays whether or not a recorder existed.
     */
    private void stopRecording() {
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (RuntimeException ignore) {
                viewModel.setFileCorrupted(true);
                recordFile = new File(recordingPath);
                deleteDir(recordFile);
                viewModel.setRecordProcessStarted(false);
            }
            recorder.reset();
            recorder.release();
            recorder = null;
        }
        playReleaseSound();
    }

    private void playReleaseSound() {
        if (releasePlayer != null) {
            releasePlayer.start();
        }
    }

    private void releasePlaybackPlayer() {
        if (playbackPlayer != null) {
            try {
                playbackPlayer.reset();
                playbackPlayer.release();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Maps a 0 to 100 setting linearly onto 0 up to the stream maximum and rounds: 50 with a
     * maximum of 7 gives 0.5 times 7, which is 3.5, rounded to 4. Math.abs turns a negative result
     * positive.
     */
    private int toStreamVolume(int a, int stream) {
        float b = 0;
        float am = 100;
        float bm = 0;
        float cm = audioManager.getStreamMaxVolume(stream);
        float v1 = (a - b) / (am - b);
        float v2 = (v1 - bm) * (cm - bm);
        return Math.abs(Math.round(v2));
    }

    /**
     * Deletes a file, or a directory after its contents, depth first. Returns false at the first
     * child that fails to delete, and for a null or missing path.
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }

            return dir.delete();
        } else if (dir != null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }

    /**
     * Sets the publisher gate that the alert and push-to-talk handlers check.
     */
    public void setIsPublisher(boolean isPublisher) {
        this.isPublisher = isPublisher;
    }
}
