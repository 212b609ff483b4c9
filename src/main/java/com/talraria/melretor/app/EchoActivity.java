/*
 * Runs an echo test: pressing a push-to-talk key plays a start beep, and the beep's completion
 * starts recording from the microphone into a 3GP file in the external cache. Releasing the key
 * stops recording and plays the stop beep. If the take succeeded, the file is played back half a
 * second later and deleted when playback ends. Key handlers, beep completion callbacks and the
 * playback listener coordinate through the shared flags recording, pushToTalkHeld, stopRequested
 * and the static recordingFailed. When audio configs are enabled, stream volumes are saved before
 * beeps and playback and restored by the matching completion callbacks; the screen also hosts call
 * and chat fragments in two tabs.
 */
package com.talraria.melretor.app;

import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.talraria.melretor.Global;
import com.talraria.melretor.R;
import com.talraria.melretor.call.fragments.call.view.CallFragment;
import com.talraria.melretor.call.fragments.chat.view.ChatFragment;
import com.talraria.melretor.databinding.ActivityCallBinding;
import com.talraria.melretor.databinding.CustomTabBinding;
import com.talraria.melretor.databinding.ToolbarCallActivityLayoutBinding;
import com.talraria.melretor.service.MelretorBackgroundService;
import com.talraria.melretor.settings.Settings;
import com.talraria.melretor.util.MelretorServiceFragment;
import com.talraria.melretor.util.MelretorServiceProvider;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class EchoActivity extends AppCompatActivity implements MelretorServiceProvider {
    public final String className = getClass().getName();

    /**
     * Notification and ring volumes saved by playStartBeep and restored when the stop beep
     * completes; being static, every instance shares them.
     */
    public static int savedNotificationVolume;
    /**
     * Toggle state for keys mapped to "alternate": it flips on each key-down, so one press starts
     * a take and the next press ends it.
     */
    public boolean alternateKeyHeld;
    public File audioFile;
    /**
     * Fixed path built in onCreate, so each take overwrites the previous file; static, so it is
     * shared across instances.
     */
    public static String audioFilePath;
    public AudioManager audioManager;

    public ActivityCallBinding binding;
    /**
     * Set by stopRecording so that a start beep finishing after the key was released does not
     * begin recording; cleared when a new press starts.
     */
    public boolean stopRequested;
    public boolean permissionGranted;
    public boolean pushToTalkHeld;
    public String[] permissions = {"android.permission.RECORD_AUDIO"};
    public boolean panelShown;
    public RelativeLayout bottomPanel;
    public TextView statusText;
    /**
     * True from beginRecording until playback completes, the activity pauses or stopping the
     * recorder throws; it blocks new presses and gates playback.
     */
    public boolean recording;
    /**
     * Set when MediaRecorder.stop throws, which suppresses the delayed playback for that take.
     */
    public static boolean recordingFailed;
    public MediaRecorder recorder;
    public MediaPlayer playbackPlayer;
    public Settings settings;
    /**
     * Music stream volume saved in playRecording before it is raised to the voice volume, and
     * restored in onPlaybackCompleted.
     */
    public static int savedCallVolume;
    public static int savedRingVolume;

    public MelretorBackgroundService.MelretorBackgroundBinder serviceBinder;
    public List serviceFragments = new ArrayList();
    /**
     * Created on a background thread by loadBeepSounds, so they can still be null just after
     * onCreate.
     */
    public MediaPlayer startBeepPlayer;
    public MediaPlayer stopBeepPlayer;

    /**
     * Delegates to the static onAudioFocusChanged, whose body is empty, so focus changes have no
     * effect.
     */
    public AudioManager.OnAudioFocusChangeListener audioFocusListener = focusChange -> onAudioFocusChanged(focusChange);


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCallBinding.inflate(getLayoutInflater());
        settings = Settings.getInstance(this);

        loadBeepSounds();
        audioManager = (AudioManager) getApplicationContext().getSystemService(AUDIO_SERVICE);
        audioFilePath = getExternalCacheDir().getAbsolutePath();
        audioFilePath += "/audio_recorded.3gp";

        // Request code 200 is matched in onRequestPermissionsResult, where the activity closes if
        // the microphone is refused.
        ActivityCompat.requestPermissions(this, permissions, 200);
        setKeepScreenOn(settings.getStayAwake());
        // Volume keys then adjust the music stream, which is the stream that playback of the
        // recording uses.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        setContentView(binding.getRoot());
        statusText = findViewById(R.id.status_text);
        bottomPanel = findViewById(R.id.bottom_panel);

        setSupportActionBar(binding.mToolbar);
        // The action bar colour depends on the account type; the tab strip below applies the same
        // choice.
        if (settings.isNetworkAccount()) {
            getSupportActionBar().setBackgroundDrawable(ContextCompat.getDrawable(this, R.color.secondary_color));
        } else {
            getSupportActionBar().setBackgroundDrawable(ContextCompat.getDrawable(this, R.color.primary_color));
        }
        ToolbarCallActivityLayoutBinding toolbarCallActivityLayoutBinding = ToolbarCallActivityLayoutBinding.inflate(getLayoutInflater());
        // 16: show the custom view
        getSupportActionBar().setDisplayOptions(16);
        getSupportActionBar().setCustomView(toolbarCallActivityLayoutBinding.getRoot());
        toolbarCallActivityLayoutBinding.defaultIcon.setVisibility(View.GONE);
        toolbarCallActivityLayoutBinding.profileImage.setVisibility(View.GONE);
        toolbarCallActivityLayoutBinding.backArrow.setOnClickListener(v -> onBackClick(v));
        toolbarCallActivityLayoutBinding.title.setText(getString(R.string.echo_name));

        // Both fragments receive this same argument bundle.
        Bundle bundle = new Bundle();
        bundle.putString("id", "0");
        bundle.putString("name", getString(R.string.echo_name));
        bundle.putInt("call_type", 3);


        Fragment callFragment = new CallFragment();
        Fragment chatFragment = new ChatFragment();
        callFragment.setArguments(bundle);
        chatFragment.setArguments(bundle);
        // Fragments are added at positions 0 and 1, which are the tab indices setupTabViews
        // customizes.
        MainFragmentPagerAdapter adapter = new MainFragmentPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(callFragment, getString(R.string.call), 0);
        adapter.addFragment(chatFragment, getString(R.string.chat), 1);

        binding.slidingTabs.setSelectedTabIndicatorColor(getResources().getColor(R.color.text));
        binding.mainViewPager.setAdapter(adapter);
        binding.mainViewPager.setPagingEnabled(false);
        // The offscreen limit equals the page count, so both fragments stay created while
        // switching tabs.
        binding.mainViewPager.setOffscreenPageLimit(adapter.getCount());
        binding.slidingTabs.setupWithViewPager(binding.mainViewPager);
        if (settings.isNetworkAccount()) {
            binding.slidingTabs.setBackgroundColor(getResources().getColor(R.color.secondary_color));
        } else {
            binding.slidingTabs.setBackgroundColor(getResources().getColor(R.color.primary_color));
        }
        // Must run after setupWithViewPager, because that call creates the tabs which getTabAt
        // returns.
        setupTabViews();
        binding.mainViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Rebuilds the options menu for the newly selected page and dismisses any open
                // soft keyboard.
                invalidateOptionsMenu();
                hideKeyboard();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        Global.initializeCrashReport(this);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked because one permission is requested; an empty result,
        // as from a cancelled request, leaves permissionGranted false and so finishes the
        // activity.
        if (requestCode == 200 && grantResults.length > 0) {
            permissionGranted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
        }

        if (!permissionGranted) {
            finish();
        }
    }

    /**
     * Adds or clears FLAG_KEEP_SCREEN_ON on the window according to the stay-awake setting.
     */
    public final void setKeepScreenOn(boolean val) {
        if (val) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * Keys absent from the push-to-talk map fall through to default handling. Keys mapped to
     * "alternate" toggle between starting and ending a take, while any other mapped value starts a
     * take on key-down only when nothing is recording or held; onKeyUp ends it for "press" keys.
     */
    @Override
    public synchronized boolean onKeyDown(int keyCode, KeyEvent event) {
        if (settings.getPushToTalkKeys().get(String.valueOf(keyCode)) != null) {
            if (settings.getPushToTalkKeys().get(String.valueOf(keyCode)).equals("alternate")) {
                if (alternateKeyHeld) {
                    alternateKeyHeld = false;
                    if (pushToTalkHeld) {
                        pushToTalkHeld = false;
                        stopRecording();
                        updateUi(false, "");
                        // Playback is scheduled only if recording actually began and stopping did
                        // not throw; it runs 500 ms later on this thread's looper.
                        if (!recordingFailed && recording) {
                            new Handler().postDelayed(() -> resumeEchoPlayback(), 500);
                        }
                    }
                    return true;
                } else {
                    alternateKeyHeld = true;
                    // While a previous take is still recording or playing, the toggle is set but
                    // no take starts and the key is not consumed; the next press then only clears
                    // the toggle.
                    if (recording) {
                        return false;
                    }
                    pushToTalkHeld = true;
                    recordingFailed = false;
                    stopRequested = false;
                    // "Starting" makes updateUi show the calling text; the recorder itself starts
                    // only when the start beep completes.
                    updateUi(true, "Starting");
                    playStartBeep();
                }
            } else if (!recording && !pushToTalkHeld) {
                pushToTalkHeld = true;
                recordingFailed = false;
                stopRequested = false;
                updateUi(true, "Starting");
                playStartBeep();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (settings.getPushToTalkKeys().get(String.valueOf(keyCode)) != null
                && settings.getPushToTalkKeys().get(String.valueOf(keyCode)).equals("press")) {
            if (pushToTalkHeld) {
                pushToTalkHeld = false;
                stopRecording();
                updateUi(false, "");
                if (!recordingFailed && recording) {
                    new Handler().postDelayed(() -> resumeEchoPlaybackOnRelease(), 500);
                }
            }
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }


    /**
     * Used by the alternate-key path after a delay: updates the UI with the echo name, then plays
     * the take.
     */
    public final void resumeEchoPlayback() {
        updateUi(true, getString(R.string.echo_name));
        playRecording();
    }

    /**
     * Plays the recorded file on the music stream; onPlaybackCompleted restores the volume,
     * deletes the file and clears recording.
     */
    public final void playRecording() {
        playbackPlayer = new MediaPlayer();
        playbackPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            playbackPlayer.setDataSource(audioFilePath);
            playbackPlayer.prepare();
        } catch (IOException e) {
        }
        playbackPlayer.setOnCompletionListener(mediaPlayer -> onPlaybackCompleted(mediaPlayer));
        // When focus is granted and audio configs are on, the current music volume is saved and
        // replaced by the voice volume setting; a SecurityException from setStreamVolume is only
        // logged.
        if (audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED && settings.getUseAudioConfigs()) {
            savedCallVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            try {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, settings.getVoiceVolume(), 0);
            } catch (SecurityException ex) {
                ex.printStackTrace();
            }
        }
        playbackPlayer.start();
    }

    public final void onPlaybackCompleted(MediaPlayer mediaPlayer) {
        // Restores the music volume saved in playRecording under the same focus and settings
        // checks.
        if (audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED && settings.getUseAudioConfigs()) {
            try {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedCallVolume, 0);
            } catch (SecurityException ex) {
                ex.printStackTrace();
            }
        }
        releasePlayer();
        // Clearing recording re-enables new presses, and each take's file is deleted after it has
        // been played once.
        recording = false;
        audioFile = new File(audioFilePath);
        deleteDir(audioFile);
        updateUi(false, "");
    }


    /**
     * Deletes a file, or a directory after its contents depth-first; returns false for null or a
     * missing path and stops at the first child that fails, leaving the remaining entries.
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
     * Maps a 0–100 setting onto the stream's 0..max index: progress 50 with a maximum of 7 gives a
     * ratio of 0.5, then 3.5, rounded to 4; progress 100 gives the maximum.
     */
    public final int scaleVolume(int progress, int stream) {

        int minSystemVolume = 0;
        int maxSystemVolume = 100;
        int minRemoteVolume = 0;
        int maxRemoteVolume = audioManager.getStreamMaxVolume(stream);

        float remoteToSystemRatio = ((float) progress - minSystemVolume) / (maxSystemVolume - minSystemVolume);
        int newVolume = Math.abs(Math.round(minRemoteVolume + (remoteToSystemRatio * (maxRemoteVolume - minRemoteVolume))));

        return newVolume;
    }

    /**
     * Saves ring and notification volumes and sets both to the scaled beep volume, but only when
     * notification focus is granted and both the audio-config and notification-sound settings are
     * on. The beep also drives control flow, because its completion listener starts recording.
     */
    public final void playStartBeep() {
        if (audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_NOTIFICATION, AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED && settings.getUseAudioConfigs() && settings.getEnableNotificationsSound()) {
            savedRingVolume = audioManager.getStreamVolume(AudioManager.STREAM_RING);
            savedNotificationVolume = audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION);
            try {
                audioManager.setStreamVolume(AudioManager.STREAM_NOTIFICATION, scaleVolume(settings.getBeepVolume(), AudioManager.STREAM_NOTIFICATION), 0);
                audioManager.setStreamVolume(AudioManager.STREAM_RING, scaleVolume(settings.getBeepVolume(), AudioManager.STREAM_RING), 0);
            } catch (SecurityException ex) {
                ex.printStackTrace();
            }
        }
        // If the background loader has not built this player yet, no beep plays, so no recording
        // starts for this press.
        if (startBeepPlayer != null) {
            startBeepPlayer.start();
        }
    }

    /**
     * Returns true only when a new AMR-NB recorder writing 3GP started; it returns false if a take
     * is already recording, a stop was already requested, or prepare or start threw.
     */
    public final boolean beginRecording() {
        if (!recording && !stopRequested) {
            recording = true;
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
            recorder.setOutputFile(audioFilePath);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            try {
                recorder.prepare();
                recorder.start();
                return true;
            } catch (IOException | RuntimeException e) {
                return false;
            }
        }
        return false;
    }

    /**
     * Resets and releases the playback player; the field keeps pointing at it until playRecording
     * or onPause replaces or nulls it.
     */
    public final void releasePlayer() {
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
     * Marks the stop first so a pending start beep will not begin recording. With no recorder,
     * because the key was released before the beep ended, nothing else happens and no stop beep
     * plays. If stop throws, the take is flagged failed, its file deleted and recording cleared,
     * which blocks playback.
     */
    public final void stopRecording() {
        stopRequested = true;
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (RuntimeException ex) {
                recordingFailed = true;
                audioFile = new File(audioFilePath);
                deleteDir(audioFile);
                recording = false;
            }

            // The recorder is reset and released whether or not stop succeeded, and nulled so
            // onPause and onDestroy do not release it again.
            recorder.reset();
            recorder.release();
            recorder = null;
            playStopBeep();
        }
    }

    public final void playStopBeep() {
        stopBeepPlayer.start();
    }

    /**
     * Builds both beep players from raw resources on a new thread, so their prepare calls run off
     * the main thread; null checks keep players already built, so the call from onResume normally
     * reuses them.
     */
    public final void loadBeepSounds() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (startBeepPlayer == null) {
                    startBeepPlayer = new MediaPlayer();
                    try {
                        startBeepPlayer.setAudioStreamType(AudioManager.STREAM_NOTIFICATION);
                        startBeepPlayer.setDataSource(getApplicationContext(), Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.alert_beep_short));
                        startBeepPlayer.prepare();
                        startBeepPlayer.setLooping(false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Start-beep completion starts the recorder and passes the result to updateUi.
                    startBeepPlayer.setOnCompletionListener(mediaPlayer -> onStartBeepCompleted(mediaPlayer));
                }

                if (stopBeepPlayer == null) {
                    stopBeepPlayer = new MediaPlayer();
                    try {
                        stopBeepPlayer.setAudioStreamType(AudioManager.STREAM_NOTIFICATION);
                        stopBeepPlayer.setDataSource(getApplicationContext(), Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.kerchunk));
                        stopBeepPlayer.prepare();
                        stopBeepPlayer.setLooping(false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    stopBeepPlayer.setOnCompletionListener(mediaPlayer -> onStopBeepCompleted(mediaPlayer));
                }
            }


            private void onStartBeepCompleted(MediaPlayer mediaPlayer) {
                updateUi(beginRecording(), "");
            }

            private void onStopBeepCompleted(MediaPlayer mediaPlayer) {
                // Restores the ring and notification volumes saved by playStartBeep under the same
                // settings checks, though focus is requested on the music stream here.
                if (audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED && settings.getUseAudioConfigs() && settings.getEnableNotificationsSound()) {
                    try {
                        audioManager.setStreamVolume(AudioManager.STREAM_NOTIFICATION, getSavedNotificationVolume(), 0);
                        audioManager.setStreamVolume(AudioManager.STREAM_RING, getSavedRingVolume(), 0);
                    } catch (SecurityException ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }).start();

    }

    public static int getSavedNotificationVolume() {
        return savedNotificationVolume;
    }

    /**
     * Replaces tab 0 and tab 1 with custom views showing upper-cased titles; the call tab hides
     * its count badge while the chat tab keeps it.
     */
    public final void setupTabViews() {
        CustomTabBinding callTabBinding = CustomTabBinding.inflate(getLayoutInflater());
        callTabBinding.count.setVisibility(View.GONE);
        callTabBinding.title.setText(getString(R.string.call).toUpperCase());
        binding.slidingTabs.getTabAt(0).setCustomView(callTabBinding.getRoot());
        CustomTabBinding chatTabBinding = CustomTabBinding.inflate(getLayoutInflater());
        chatTabBinding.title.setText(getString(R.string.chat).toUpperCase());
        binding.slidingTabs.getTabAt(1).setCustomView(chatTabBinding.getRoot());
    }


    /**
     * Abandons any take in progress: it clears the flags and releases and nulls the recorder and
     * playback player, while beep players stay alive. An IllegalStateException from these media
     * calls is only logged.
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            updateUi(false, "");
            pushToTalkHeld = false;
            recording = false;
            if (recorder != null) {
                recorder.reset();
                recorder.release();
                recorder = null;
            }

            if (playbackPlayer != null) {
                // Reset is called only while playing; release follows either way.
                if (playbackPlayer.isPlaying()) {
                    playbackPlayer.reset();
                }
                playbackPlayer.release();
                playbackPlayer = null;
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds whichever beep player is null.
        loadBeepSounds();
    }

    /**
     * Static entry point that starts recording on the given activity and returns beginRecording's
     * result.
     */
    public static boolean startRecording(EchoActivity callActivity) {
        return callActivity.beginRecording();
    }

    public static void onAudioFocusChanged(int focusChange) {
    }

    /**
     * Releases the recorder, start-beep and playback players and deletes the recorded file when
     * the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }

        if (startBeepPlayer != null) {
            startBeepPlayer.release();
            startBeepPlayer = null;
        }

        if (playbackPlayer != null) {
            playbackPlayer.release();
            playbackPlayer = null;
        }
        audioFile = new File(audioFilePath);
        deleteDir(audioFile);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Static accessors expose this activity's fields to other code; the setters return the value
     * they assign.
     */
    public static MediaPlayer getStartBeepPlayer(EchoActivity echoActivity) {
        return echoActivity.startBeepPlayer;
    }

    public static MediaPlayer setStartBeepPlayer(EchoActivity echoActivity, MediaPlayer mediaPlayer) {
        return echoActivity.startBeepPlayer = mediaPlayer;
    }

    public static MediaPlayer getStopBeepPlayer(EchoActivity echoActivity) {
        return echoActivity.stopBeepPlayer;
    }

    public static AudioManager.OnAudioFocusChangeListener getAudioFocusListener(EchoActivity echoActivity) {
        return echoActivity.audioFocusListener;
    }

    public static MediaPlayer setStopBeepPlayer(EchoActivity echoActivity, MediaPlayer mediaPlayer) {
        return echoActivity.stopBeepPlayer = mediaPlayer;
    }

    public static AudioManager getAudioManager(EchoActivity echoActivity) {
        return echoActivity.audioManager;
    }

    public static Settings getSettings(EchoActivity echoActivity) {
        return echoActivity.settings;
    }

    public static int getSavedRingVolume() {
        return savedRingVolume;
    }


    public final void resumeEchoPlaybackOnRelease() {
        updateUi(true, getString(R.string.echo_name));
        playRecording();
    }

    public final void onBackClick(View view) {
        onBackPressed();
    }

    @Override
    public MelretorBackgroundService.MelretorBackgroundBinder getService() {
        return serviceBinder;
    }

    @Override
    public void addServiceFragment(MelretorServiceFragment serviceFragment) {
        serviceFragments.add(serviceFragment);
    }

    @Override
    public void removeServiceFragment(MelretorServiceFragment serviceFragment) {
        serviceFragments.remove(serviceFragment);
    }

    /**
     * Hides the soft keyboard using the focused view's window token, or a new unattached view when
     * nothing has focus.
     */
    public void hideKeyboard() {
        InputMethodManager in = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = getCurrentFocus();
        if (view == null) {
            view = new View(this);
        }
        in.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * The panelShown guard turns repeated calls into no-ops; the view slides down from one
     * view-height above into place, and fillAfter keeps the end position.
     */
    public void slideDown(final View view) {
        if (!panelShown) {
            panelShown = true;
            view.setVisibility(View.VISIBLE);
            Animation animation = new TranslateAnimation(0f, 0f, -view.getHeight(), 0f);
            animation.setDuration(500);
            animation.setFillAfter(true);
            view.startAnimation(animation);
        }
    }

    /**
     * Runs only while the panel is shown, animating it up by its own height before marking it
     * invisible.
     */
    public void slideUp(final View view) {
        if (panelShown) {
            panelShown = false;
            Animation animation = new TranslateAnimation(0f, 0f, 0f, -view.getHeight());
            animation.setDuration(500);
            animation.setFillAfter(true);
            view.startAnimation(animation);
            view.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The recording parameter shadows the field and only selects how the status text is handled;
     * every branch slides the bottom panel up, which does nothing unless it is shown. "Starting"
     * shows the calling string, an empty status while recording hides the text, and any other
     * status while recording shows it without changing its text.
     */
    public void updateUi(boolean recording, String status) {
        if (recording && status.equals("")) {
            statusText.setVisibility(View.GONE);
            slideUp(bottomPanel);
        } else if (recording && status.equals("Starting")) {
            statusText.setVisibility(View.VISIBLE);
            statusText.setText(getString(R.string.calling));
            slideUp(bottomPanel);
        } else if (recording) {
            slideUp(bottomPanel);
            statusText.setVisibility(View.VISIBLE);
        } else {
            slideUp(bottomPanel);
        }
    }

}
