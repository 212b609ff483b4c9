/*
 * Holds the send screen's state and builds image message records. createImageFile names each file
 * with a timestamp, the user id and the target id under a per-account folder. sendImageMessage
 * parses that name back into the message's creation time and uid, stores the message through the
 * repository, and asks the service binder to upload it. The imageSelected and sendingImage flags
 * are read by the activity to decide what back does.
 */
package com.talraria.melretor.sendimagemessage.refactored;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.talraria.melretor.room.MelretorRoomDatabase;
import com.talraria.melretor.room.entity.Message;
import com.talraria.melretor.room.repository.MessageRepository;
import com.talraria.melretor.room.util.CallType;
import com.talraria.melretor.room.util.MessageType;
import com.talraria.melretor.room.util.Status;
import com.talraria.melretor.service.MelretorBackgroundService;
import com.talraria.melretor.settings.Settings;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Date;

public class SendImageMessageViewModel {

    public static final String IMG_FOLDER = "/Images/";
    public static final String IMG_EXTENSION = ".jpg";

    /**
     * These codes match the ones used for permission requests; REQUEST_IMAGE_GALLERY is checked
     * only in the activity's onActivityResult.
     */
    public static final int CAMERA_REQUEST_CODE = 100;
    public static final int STORAGE_REQUEST_CODE = 200;

    public static final int REQUEST_IMAGE_GALLERY = 3;


    public final Settings settings;

    public final MelretorRoomDatabase database;
    public final MessageRepository messageRepository;
    /**
     * Overwritten by every createImageFile call.
     */
    public long createdTime;
    public String targetId;
    public int callType;
    public boolean imageSelected = false;
    public boolean sendingImage = false;

    public SendImageMessageViewModel(MelretorRoomDatabase database, Settings settings) {

        this.database = database;
        this.messageRepository = new MessageRepository(database.messageDao());
        this.settings = settings;
    }

    /**
     * Example: folder "/x/Images/", user "u1", target "t9", time 1234 gives
     * "/x/Images/u1/1234-u1-t9.jpg"; a network account uses its network id for the subfolder but
     * the user id in the name. deleteOnExit only registers the path for removal when the JVM exits
     * normally.
     */
    public File createImageFile(String imageFolder) {

        createdTime = new Date().getTime();

        String filePath;

        if (settings.isNetworkAccount()) {

            filePath = imageFolder + settings.getNetworkId() + "/";
        } else {

            filePath = imageFolder + settings.getUserId() + "/";
        }

        File data = new File(filePath);

        if (!data.exists()) {

            data.mkdirs();
        }

        String imageFileName = createdTime + "-" + settings.getUserId() + "-" + targetId + IMG_EXTENSION;

        File file = null;

        try {

            file = new File(filePath + imageFileName);
            file.deleteOnExit();

        } catch (Exception e) {

            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        return file;
    }

    public boolean getBlockScreenshot() {

        // Blocking screenshots applies only to network accounts.
        return settings.isNetworkAccount() && settings.getBlockScreenshot();
    }

    public int getCallType() { return callType; }

    public byte[] getImageBytesFromBitmap(Bitmap bitmap) {

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        // Quality 80 here, unlike the quality 100 used when a captured photo is rotated.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, byteArrayOutputStream);

        return byteArrayOutputStream.toByteArray();
    }

    public String getTargetId() {

        return targetId;
    }

    public boolean isImageSelected() { return imageSelected; }

    public boolean isSendingImage() { return sendingImage; }

    public void sendImageMessage(Context context, String imageName, MelretorBackgroundService.MelretorBackgroundBinder serviceBinder) {

        if (serviceBinder != null) {

            CallType ct;

            // Any value other than CHANNEL is sent as PRIVATE.
            if (callType == CallType.CHANNEL.toInteger()) {

                ct = CallType.CHANNEL;
            } else {

                ct = CallType.PRIVATE;
            }

            // Relies on the name format from createImageFile. Example: "1234-u1-t9.jpg" gives
            // created 1234 and uid "1234-u1-t9".
            long created = Long.parseLong(imageName.substring(0, imageName.indexOf("-")));

            String uid = imageName.substring(0, imageName.indexOf("."));

            // The same time is used for both timestamp fields, and the message starts as NOT_SENT
            // until the upload updates it.
            Message message = new Message(uid, MessageType.IMAGE,
                    settings.getNetworkId(), ct,
                    settings.getUserId(), targetId, targetId,
                    created,
                    created,
                    true, Status.NOT_SENT,
                    null,
                    imageName,
                    true,
                    null);

            messageRepository.insertMessage(context, message, true);

            serviceBinder.uploadMessageFile(message);
        }

        // Set even when no binder was given, so back closes the activity afterwards.
        sendingImage = true;
    }

    public void setCallType(int callType) { this.callType = callType; }

    public void setImageSelected(boolean imageSelected) { this.imageSelected = imageSelected; }

    public void setTargetId(String targetId) {

        this.targetId = targetId;
    }
}
