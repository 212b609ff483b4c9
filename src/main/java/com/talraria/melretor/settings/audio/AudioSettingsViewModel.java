/*
 * Backs the audio settings screen. Getters and saves go straight through to the stored Settings,
 * and saves of mic gain, volume gain and noise suppression are also sent to the background service
 * binder when one has been set. Each preview runs on its own new thread and creates its own
 * MediaPlayer, which releases itself when playback completes. setSettings must run before any
 * getter or save.
 */
package com.talraria.melretor.settings.audio;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;

import androidx.lifecycle.ViewModel;

import com.talraria.melretor.service.MelretorBackgroundService;
import com.talraria.melretor.settings.Settings;

/**
 * {@link ViewModel} for the {@link AudioSettingsFragment}
 */
public class AudioSettingsViewModel extends ViewModel {
    /**
     * The player started most recently. The completion callback clears it only while it still
     * refers to the player that finished.
     */
    public MediaPlayer mediaPlayer;
    public MelretorBackgroundService.MelretorBackgroundBinder service;
    public Settings settings;

    public AudioSettingsViewModel() {
    }

    public Integer getAlertSound() {
        return settings.getAlertSound();
    }

    public int getAlertSoundDuration() {
        return settings.getAlertSoundDuration();
    }

    public int getAmplitudeBoostMultiplier() {
        return settings.getAmplitudeBoostMultiplier();
    }

    public Integer getBeepSound() {
        return settings.getBeepSound();
    }

    public int getMicGain() {
        return settings.getMicGain();
    }

    public boolean getNoiseSuppression() {
        return settings.getNoiseSuppression();
    }

    public int getVolumeGain() {
        return settings.getVolumeGain();
    }

    /**
     * Completion callback: releases the finished player and clears the field only if it still
     * points to that player, so a newer preview started in the meantime stays referenced. Errors
     * are printed and swallowed.
     */
    public final void releasePlayer(MediaPlayer mediaPlayer){
        try {
            mediaPlayer.release();
            if (this.mediaPlayer == mediaPlayer) this.mediaPlayer = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void startPlayback(Context context, int fileId) {
        try {
            // A new player is made on each call. An earlier preview that is still playing keeps
            // going and releases itself through its own completion listener.
            mediaPlayer = new MediaPlayer();

            // Play through the notification stream
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // On API 21 and above, audio attributes route the clip as a notification sound
                // with audibility enforced. Older versions set the legacy notification stream
                // instead.
                mediaPlayer.setAudioAttributes(
                        new AudioAttributes.Builder()
                                .setFlags(AudioAttributes.FLAG_AUDIBILITY_ENFORCED)
                                .setLegacyStreamType(AudioManager.STREAM_NOTIFICATION)
                                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                                .build());
            } else {
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_NOTIFICATION);
            }

            // Builds an android.resource URI from the package name and the raw resource id, so
            // fileId must be a raw resource of this package.
            mediaPlayer.setDataSource(context, Uri.parse("android.resource://" + context.getPackageName() + "/" + fileId));
            mediaPlayer.setLooping(false);
            // prepare() blocks until the clip is ready, which is why play() runs this method on a
            // separate thread.
            mediaPlayer.prepare();

            // The listener is set before start() so the player is always released once playback
            // ends.
            mediaPlayer.setOnCompletionListener(this::releasePlayer);
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void play(int fileId, Context context) {
        // Every call starts a new thread, so picking sounds in quick succession can make previews
        // overlap.
        Thread thread = new Thread(() -> startPlayback(context, fileId));
        thread.start();
    }

    public void saveAlertSound(Integer alertSound) {
        settings.setAlertSound(alertSound);
    }

    public void saveAlertSoundDuration(int alertSoundDurationPosition) {
        // The reverse of the fragment's duration-to-position mapping, e.g. position 2 stores 10. A
        // position outside 0 to 4 saves nothing and keeps the previous duration.
        switch(alertSoundDurationPosition){
            case 0: settings.setAlertSoundDuration(1); break;
            case 1: settings.setAlertSoundDuration(5); break;
            case 2: settings.setAlertSoundDuration(10); break;
            case 3: settings.setAlertSoundDuration(15); break;
            case 4:settings.setAlertSoundDuration(30); break;
        }
    }

    public void saveBeepSound(Integer beepSound) {
        settings.setBeepSound(beepSound);
    }

    public void saveMicGain(int micGain) {
        // The value is written to Settings first, so it is stored even when no service is bound.
        // Passing it to the service applies it to audio that is already running.
        settings.setMicGain(micGain);
        // Update audio in service if running
        if(service != null) service.setMicBoost(micGain);
    }

    public void saveNoiseSuppression(boolean noiseSuppression) {
        // Same pattern as mic gain: stored first, then sent to the service if one is set.
        settings.setNoiseSuppression(noiseSuppression);
        // Update noise suppression in service if running
        if(service != null) service.setNoiseSuppression(noiseSuppression);
    }

    public void saveVolumeGain(int volumeGain) {
        // Volume gain is stored, then sent to the service through setGainBoost when one is set.
        settings.setVolumeGain(volumeGain);
        // Update audio in service if running
        if(service != null) service.setGainBoost(volumeGain);
    }

    public void setService(MelretorBackgroundService.MelretorBackgroundBinder service) {
        this.service = service;
    }

    public void setSettings(Settings settings) {
        this.settings = settings;
    }
}
