package com.talraria.melretor.event;

import android.content.Context;

import com.talraria.melretor.room.entity.Message;
import com.talraria.melretor.room.util.Status;
import com.talraria.melretor.service.MelretorBackgroundService;
import com.talraria.melretor.settings.Settings;

import java.io.File;
import java.util.Collections;

/**
 * Posted on the EventBus to have an audio message played by the queue supervisor; once played, the message
 * is stored and reported as viewed.
 */
public class PlayAudioMessageEvent {
    public final String type;
    public final Context context;
    public final Settings settings;
    public final MelretorBackgroundService service;
    public File file;
    public Message message;

    public PlayAudioMessageEvent(String type, Context context, Settings settings, MelretorBackgroundService service) {
        this.type = type;
        this.context = context;
        this.settings = settings;
        this.service = service;
    }

    public void setAudioMessage(File file, Message message) {
        this.file = file;
        this.message = message;
    }

    public Context getContext() {
        return context;
    }

    public File getFile() {
        return file;
    }

    public Message getMessage() {
        return message;
    }

    public void onPlayed() {
        message.setStatus(Status.VIEWED);
        service.messageRepository.updateMessagesStatusViewed(Collections.singletonList(message), settings);
    }
}
