package com.talraria.melretor.service.queue;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

import com.talraria.melretor.event.PlayAudioMessageEvent;
import com.talraria.melretor.settings.Settings;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.LinkedList;

/**
 * Plays the audio messages posted on the EventBus one after another, in the order they came.
 */
public class MelretorQueueSupervisor {
    public final Settings settings;
    public final LinkedList<PlayAudioMessageEvent> queue = new LinkedList<>();
    public MediaPlayer player;

    public MelretorQueueSupervisor(Settings settings) {
        this.settings = settings;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayAudioMessageEvent(PlayAudioMessageEvent event) {
        queue.add(event);
        if (player == null) {
            playNext();
        }
    }

    public final void playNext() {
        PlayAudioMessageEvent event = queue.poll();
        if (event == null) {
            player = null;
            return;
        }
        player = new MediaPlayer();
        try {
            player.setAudioStreamType(settings.isHandsetMode() ? AudioManager.STREAM_VOICE_CALL : AudioManager.STREAM_MUSIC);
            player.setDataSource(event.getContext(), Uri.fromFile(event.getFile()));
            player.setOnCompletionListener(mp -> onPlayed(mp, event));
            player.prepare();
            player.start();
        } catch (Exception e) {
            e.printStackTrace();
            player.release();
            playNext();
        }
    }

    public final void onPlayed(MediaPlayer mp, PlayAudioMessageEvent event) {
        mp.release();
        event.onPlayed();
        playNext();
    }
}
