/*
 * Names the on-disk location for a picked file and turns that file into a FILE message, stored
 * through MessageRepository and then passed to the background service for upload. The activity
 * sets targetId and callType from its intent, calls createFile while saving, and calls
 * sendFileMessage on Send. createFile records timestamp and sendFileMessage reuses it, so the
 * message id matches the saved file's name prefix; if createFile has not run, the id starts with
 * 0.
 */
package com.talraria.melretor.sendfilemessage;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.talraria.melretor.room.MelretorRoomDatabase;
import com.talraria.melretor.room.entity.Message;
import com.talraria.melretor.room.repository.MessageRepository;
import com.talraria.melretor.room.util.CallType;
import com.talraria.melretor.room.util.MessageType;
import com.talraria.melretor.room.util.Status;
import com.talraria.melretor.service.MelretorBackgroundService;
import com.talraria.melretor.settings.Settings;

import java.io.File;
import java.util.Date;

public class SendFileMessageViewModel {
    public final MessageRepository repository;
    public final MelretorRoomDatabase database;
    public final Settings settings;
    public final Context context;

    /**
     * Integer form of a CallType; sendFileMessage treats any value other than CHANNEL's as
     * PRIVATE.
     */
    public int callType;
    public String targetId;
    /**
     * Milliseconds set by createFile. With 1234, user "u1" and target "t9", the file is
     * "1234-u1-t9-<name>" and the message id is "1234-u1-t9".
     */
    public long timestamp;

    public static final String FILE_FOLDER = "/Files/";

    public SendFileMessageViewModel(Context context) {
        this.context = context;
        database = MelretorRoomDatabase.getDatabase(context);
        repository = new MessageRepository(database.messageDao());
        settings = Settings.getInstance(context);
    }

    /**
     * The directory is path plus the network id for network accounts, or the user id otherwise,
     * and any missing parents are created. The file itself is only named, not created, and is
     * marked for deletion at normal VM exit.
     */
    public File createFile(String path, String fileName) {
        timestamp = new Date().getTime();
        path = path + (settings.isNetworkAccount() ? settings.getNetworkId() : settings.getUserId()) + "/";
        File flDir = new File(path);
        if (!flDir.exists()) {
            flDir.mkdirs();
        }
        path = path + timestamp + "-" + settings.getUserId() + "-" + targetId + "-" + fileName;
        File result = null;
        try {
            result = new File(path);
            result.deleteOnExit();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);

        }
        return result;
    }

    /**
     * True only for a network account that also has the screenshot-block setting on.
     */
    public boolean getBlockScreenshot() {
        return settings.isNetworkAccount() && settings.getBlockScreenshot();
    }

    public int getCallType() {
        return callType;
    }

    public String getTargetId() {
        return targetId;
    }

    /**
     * When binder is null nothing happens and no message is stored. Otherwise the message is
     * stored with status NOT_SENT before the upload starts. It carries the saved file's name as
     * resource identifier and the createFile timestamp as both local and server time.
     */
    public void sendFileMessage(String fileName, String resourceDescription, MelretorBackgroundService.MelretorBackgroundBinder binder) {
        if (binder != null) {
            CallType callType = (this.callType == CallType.CHANNEL.toInteger()) ? CallType.CHANNEL : CallType.PRIVATE;
            String messageId = this.timestamp + "-" + settings.getUserId() + "-" + this.targetId;
            MessageType messageType = MessageType.FILE;
            String networkId = settings.getNetworkId();
            String senderId = settings.getUserId();
            String receiverId = targetId;
            long timestamp = this.timestamp;
            long serverTimestamp = this.timestamp;
            boolean isSent = true;
            Status status = Status.NOT_SENT;
            String text = resourceDescription;
            String resourceIdentifier = fileName;
            boolean hasResource = true;
            // receiverId fills two consecutive constructor arguments.
            Message message = new Message(
                    messageId,
                    messageType,
                    networkId,
                    callType,
                    senderId,
                    receiverId,
                    receiverId,
                    timestamp,
                    serverTimestamp,
                    isSent,
                    status,
                    text,
                    resourceIdentifier,
                    hasResource,
                    null
            );
            repository.insertMessage(context, message, true);
            binder.uploadMessageFile(message);
        }
    }

    public void setCallType(int callType) {
        this.callType = callType;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }
}
