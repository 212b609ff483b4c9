package com.talraria.melretor.event;

import com.talraria.melretor.room.entity.Message;

import java.io.File;

/**
 * Posted on the EventBus when a pushed audio message is received: its message and the file it is (being)
 * downloaded to.
 */
public class MessageEvent {
    public final File file;
    public final Message message;

    public MessageEvent(File file, Message message) {
        this.file = file;
        this.message = message;
    }

    public File getFile() {
        return file;
    }

    public Message getMessage() {
        return message;
    }
}
