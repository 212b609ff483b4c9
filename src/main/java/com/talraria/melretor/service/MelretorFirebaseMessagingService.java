/*
 * Receives push messages from Firebase Cloud Messaging and routes each one by the keys in its data
 * map. A map with "type" becomes a received chat Message: it is stored through MessageRepository,
 * may get a local notification, and audio content is downloaded one second later. A map with
 * "message" either shows a news notification or brings the main activity up. A map with
 * "push_type" records a News entry about a contact and posts a notification that can open a
 * private call. onMessageReceived fills the settings, DAO and repository fields that every other
 * method reads, so those methods assume it has already run.
 */
package com.talraria.melretor.service;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.Html;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.talraria.melretor.R;
import com.talraria.melretor.call.CallActivity;
import com.talraria.melretor.event.MessageEvent;
import com.talraria.melretor.home.MelretorActivity;
import com.talraria.melretor.room.MelretorRoomDatabase;
import com.talraria.melretor.room.dao.ChannelDAO;
import com.talraria.melretor.room.dao.MessageDAO;
import com.talraria.melretor.room.dao.UserDAO;
import com.talraria.melretor.room.entity.Channel;
import com.talraria.melretor.room.entity.Contact;
import com.talraria.melretor.room.entity.Message;
import com.talraria.melretor.room.entity.News;
import com.talraria.melretor.room.entity.User;
import com.talraria.melretor.room.repository.MessageRepository;
import com.talraria.melretor.room.repository.NewsRepository;
import com.talraria.melretor.room.repository.UserRepository;
import com.talraria.melretor.room.util.CallType;
import com.talraria.melretor.room.util.MessageType;
import com.talraria.melretor.room.util.NewsType;
import com.talraria.melretor.room.util.Status;
import com.talraria.melretor.service.tasks.ObserveContactsTask;
import com.talraria.melretor.service.tasks.SyncContactsTask;
import com.talraria.melretor.service.tasks.resource.download.DownloadResourceTask;
import com.talraria.melretor.settings.Settings;
import com.talraria.melretor.util.NameValuePair;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class MelretorFirebaseMessagingService extends FirebaseMessagingService {
    public final String className = getClass().getName();

    /**
     * Set on each incoming message; restartApp starts its activity through this context.
     */
    public Context context;

    public MessageDAO messageDAO;
    public MessageRepository messageRepository;

    public UserDAO userDAO;
    public ChannelDAO channelDAO;
    public NewsRepository newsRepository;
    public UserRepository userRepository;

    /**
     * Starts as the legacy maximum priority and is replaced by IMPORTANCE_HIGH on Android O and
     * later; the news and contact notifications pass it to setPriority.
     */
    public int notificationImportance = Notification.PRIORITY_MAX;

    public Settings settings;

    /**
     * Both directories are filled lazily by getMediaDirectory and then reused, each ending with a
     * slash.
     */
    public String audioDirectory;
    public String imageDirectory;

    /**
     * Scans the running services for one whose class name matches and returns its foreground flag.
     * The first match decides the result, and false comes back when the service is not listed at
     * all.
     */
    public static boolean isServiceRunningInForeground(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);

        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return service.foreground;
            }
        }

        return false;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        String messageData = "Message Data: " + message.getData().toString();

        // These fields are reassigned for every push, so the helpers called later always see DAOs
        // from the current database instance.
        context = getApplicationContext();
        settings = Settings.getInstance(context);

        MelretorRoomDatabase melretorRoomDatabase = MelretorRoomDatabase.getDatabase(context);

        messageDAO = melretorRoomDatabase.messageDao();
        messageRepository = new MessageRepository(messageDAO);

        userDAO = melretorRoomDatabase.userDao();
        channelDAO = melretorRoomDatabase.channelDao();
        userRepository = new UserRepository(melretorRoomDatabase.userDao(), melretorRoomDatabase.channelDao(), melretorRoomDatabase.functionDao());

        newsRepository = new NewsRepository(melretorRoomDatabase.newsDao());

        // Unless the user switched the app off, restartApp opens the main activity whenever the
        // background service is not in the foreground.
        if (!settings.getUserTurnOffApp()) {
            restartApp();
        }

        String body = "";

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // The channel must exist before any notification is posted on O and later. Creating it
        // again with the same ID does not add a second channel.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationImportance = NotificationManager.IMPORTANCE_HIGH;

            String channelName = getString(R.string.message_notification);

            NotificationChannel channel = new NotificationChannel("MELRETOR_CHANNEL", channelName, NotificationManager.IMPORTANCE_HIGH);
            channel.enableVibration(false);

            notificationManager.createNotificationChannel(channel);
        }

        Map<String, String> data = message.getData();

        // A "type" key marks a chat message. MessageType.valueOf throws IllegalArgumentException
        // for a value that is not a constant.
        if (data.get("type") != null) {
            String senderId = data.get("user_id");
            String messageId = data.get("id");
            String senderName = data.get("username");
            String type = data.get("type");
            String text = data.get("text");
            String messageText = text;
            String callType = data.get("call_type");
            String timestamp = data.get("timestamp");
            String originId = data.get("origin_id");
            String destinationId = data.get("destination_id");
            String networkId = data.get("network_id");
            String resourceFile = data.get("resource_file");
            String quoteMessageId = data.get("quote_message_id");

            // An empty string and the literal text "null" are both stored as a missing network ID.
            if (networkId != null) {
                if ((networkId.equals("") || networkId.equals("null"))) {
                    networkId = null;
                }
            }

            boolean pretracked = false;

            Message newMessage;

            // Every type except TEXT and ALERT is marked pretracked, so an IMAGE or AUDIO message
            // gets true.
            if (!MessageType.valueOf(type).equals(MessageType.TEXT) &&
                !MessageType.valueOf(type).equals(MessageType.ALERT)) {
                pretracked = true;
            }

            long downloadedTime = new Date().getTime();

            // The call type check ignores case. The seventh constructor argument is originId only
            // for private calls; for other call types, and when call_type is absent, it is
            // destinationId. stringToLong throws when timestamp is missing or not numeric.
            if (callType != null) {
                if (callType.toUpperCase().equals(CallType.PRIVATE.toString())) {
                    newMessage = new Message(messageId, MessageType.valueOf(type), networkId, CallType.valueOf(callType), originId, destinationId,
                            originId, stringToLong(timestamp), downloadedTime, false,
                            Status.RECEIVED, messageText, resourceFile, pretracked, quoteMessageId);

                }
                else {
                    newMessage = new Message(messageId, MessageType.valueOf(type), networkId, CallType.valueOf(callType), originId, destinationId,
                            destinationId, stringToLong(timestamp), downloadedTime, false,
                            Status.RECEIVED, messageText, resourceFile, pretracked, quoteMessageId);
                }
            }
            else {
                newMessage = new Message(messageId, MessageType.valueOf(type), networkId, null, originId, destinationId,
                                         destinationId, stringToLong(timestamp), downloadedTime, false, Status.RECEIVED,
                                         messageText, resourceFile, pretracked, quoteMessageId);
            }

            // Only message IDs not yet stored are processed, so a repeated push with the same ID
            // does nothing.
            Message currentMessage = messageRepository.getMessage(messageId);

            if (currentMessage == null) {
                // A single-thread executor runs the download one second after scheduling. shutdown
                // still lets the already scheduled delayed task run, and then the thread ends.
                ScheduledThreadPoolExecutor scheduledThreadPoolExecutor = new ScheduledThreadPoolExecutor(1);

                Message finalNewMessage = newMessage;

                Runnable queueMessageListRunnable = () -> {
                    queueMessageDownload(finalNewMessage);
                };

                scheduledThreadPoolExecutor.schedule(queueMessageListRunnable, 1, TimeUnit.SECONDS);
                scheduledThreadPoolExecutor.shutdown();

                // The local notification appears only when high-priority notifications are enabled
                // and the background service is not in the foreground. The same flag is passed to
                // insertMessage.
                boolean isWorkerServiceRunning = isServiceRunningInForeground(context, MelretorBackgroundService.class);

                if (settings.getUseHighPriorityNotifications() && !isWorkerServiceRunning) {
                    createNotification(newMessage, senderName);
                }

                messageRepository.insertMessage(context, newMessage, isWorkerServiceRunning);
            }
        }
        else {
            if (data.get("message") != null) {
                String title;
                String description;

                // "NEWS" and "RESTART" are the only handled values; any other value is ignored.
                switch (data.get("message")) {
                    case "NEWS":
                        title = data.get("title");
                        description = data.get("description");

                        Intent intent;

                        intent = new Intent(this, MelretorActivity.class);

                        // Request code 0 with FLAG_IMMUTABLE yields a pending intent that just
                        // opens the main activity.
                        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE);

                        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), "MELRETOR_CHANNEL");

                        builder.setSmallIcon(R.drawable.ic_notification_icon)
                                .setAutoCancel(true)
                                .setPriority(notificationImportance)
                                .setContentTitle(title)
                                .setContentText(description)
                                .setColor(getResources().getColor(R.color.primary_color))
                                .setContentIntent(pendingIntent).setChannelId("MELRETOR_CHANNEL");

                        // ID 10000 is shared with message and contact notifications, so each one
                        // replaces whichever of them is currently shown.
                        notificationManager.notify(10000, builder.build());

                        break;
                    case "RESTART":
                        restartApp();

                        break;
                }
            }
            else if (data.get("push_type") != null) {
                String pushType = data.get("push_type");
                String uid = data.get("uid");

                // The title starts as the stored username for uid and is extended or replaced in
                // the cases below.
                String title = userRepository.getUsername(uid);
                String description = "";

                long downloadedTime = new Date().getTime();

                switch(pushType) {
                    // The user is marked as registered and a News row is written. Its ID is the
                    // millisecond receive time as decimal text, for example 1234 becomes "1234",
                    // so two news items in the same millisecond share an ID.
                    case "user_registered":
                        title += " " + getString(R.string.user_registered_title);
                        description = getString(R.string.user_registered_description);

                        userRepository.updateAlreadyRegistered(uid, true);

                        newsRepository.insertNews(new News("" + downloadedTime, title, description, downloadedTime,
                                false, NewsType.USER_REGISTERED, uid));

                        // A zero delay still moves the observer request onto the executor's own
                        // thread. uid is passed on as the phone number to observe.
                        ScheduledThreadPoolExecutor scheduledThreadPoolExecutor = new ScheduledThreadPoolExecutor(1);

                        Runnable queueContactObserverRunnable = () -> {
                            queueContactObserver(uid);
                        };

                        scheduledThreadPoolExecutor.schedule(queueContactObserverRunnable, 0, TimeUnit.SECONDS);
                        scheduledThreadPoolExecutor.shutdown();

                        break;
                    case "accepted_invite":
                        User user = userRepository.getUser(uid);

                        // For an unknown sender, the contact is inserted asynchronously with the
                        // pushed name and uid, and that name becomes the title.
                        if (user == null) {
                            String name = data.get("name");

                            ScheduledThreadPoolExecutor contactInsertExecutor = new ScheduledThreadPoolExecutor(1);

                            Runnable queueContactInsertRunnable = () -> {
                                queueContactInsert(name, uid);
                            };

                            contactInsertExecutor.schedule(queueContactInsertRunnable, 0, TimeUnit.SECONDS);
                            contactInsertExecutor.shutdown();

                            title = name;
                        }

                        // The description gets the sender as a prefix, for example "Ana" plus the
                        // accepted text, and the title is then replaced by the fixed
                        // accepted-invite title.
                        description = title + " " + getString(R.string.accepted_invite_description);
                        title = getString(R.string.accepted_invite_title);

                        newsRepository.insertNews(new News("" + downloadedTime, title, description, downloadedTime,
                                false, NewsType.ACCEPTED_INVITE, uid));

                        break;
                }

                // The default tap target is the main activity. For the two contact push types, a
                // user already in the database switches it to a private CallActivity. An
                // asynchronous contact insert started above may not have finished by this lookup.
                Intent intent = new Intent(this, MelretorActivity.class);

                if (pushType.equals("accepted_invite") || pushType.equals("user_registered")) {
                    User user = userRepository.getUser(uid);

                    if (user != null) {
                        intent = new Intent(getApplicationContext(), CallActivity.class);
                        intent.putExtra("call_type", CallType.PRIVATE.toInteger());
                        intent.putExtra("id", user.getId());// Destination ID is required
                        intent.putExtra("name", user.getName());
                        intent.putExtra("phone_number", user.getPhoneNumber());
                        intent.putExtra("email", user.getEmail());
                        intent.putExtra("unread_messages", user.getUnreadMessagesQuantity());
                        intent.putExtra("profile_image", user.getProfileImage());

                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    }
                }

                // FLAG_UPDATE_CURRENT with request code 0 replaces the extras of a matching
                // earlier pending intent, so the tap always carries this user's data.
                PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), "MELRETOR_CHANNEL");

                builder.setSmallIcon(R.drawable.ic_notification_icon)
                        .setAutoCancel(true)
                        .setPriority(notificationImportance)
                        .setContentTitle(title)
                        .setContentText(description)
                        .setColor(getResources().getColor(R.color.primary_color))
                        .setContentIntent(pendingIntent)
                        .setChannelId("MELRETOR_CHANNEL")
                        .setGroup("MELRETOR_NEWS_GROUP");

                notificationManager.notify(10000, builder.build());
            }
        }
    }

    /**
     * Posting runs on a new thread, so the caller goes on to insert the message without waiting
     * for the database lookups in showMessageNotification.
     */
    public void createNotification(Message message, String senderName) {
        new Thread(() -> showMessageNotification(message, senderName)).start();
    }

    /**
     * Builds a message notification and posts it only when the stored user is the recipient.
     * importance is LOW before Android O and HIGH from O onward, and it is used both for the
     * channel and for setPriority.
     */
    public final void showMessageNotification(Message message, String senderName) {
        String channelId = "MELRETOR_CHANNEL";
        Intent appIntent = new Intent(getApplicationContext(), MelretorActivity.class);

        Intent intent = appIntent;
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        int importance = NotificationManager.IMPORTANCE_LOW;

        if (notificationManager != null && android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            importance = NotificationManager.IMPORTANCE_HIGH;

            String channelName = getString(R.string.message_notification);

            NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
            channel.enableVibration(false);

            notificationManager.createNotificationChannel(channel);
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), channelId);

        // A private message is titled with the sender's name. Each type shows a fixed label,
        // except TEXT, which shows the body, and FILE, which shows the file name.
        if (CallType.PRIVATE.equals(message.getCallType())) {
            builder.setContentTitle(senderName);

            switch (message.getMessageType()) {
                case TEXT:
                    builder.setContentText(message.getText());
                    builder.setDefaults(Notification.DEFAULT_SOUND);
                    break;
                case IMAGE:
                    builder.setContentText(getString(R.string.image_message));
                    builder.setDefaults(Notification.DEFAULT_SOUND);
                    break;
                case VIDEO:
                    builder.setContentText(getString(R.string.video_message));
                    builder.setDefaults(Notification.DEFAULT_SOUND);
                    break;
                case AUDIO:
                    builder.setContentText(getString(R.string.audio_message));
                    builder.setDefaults(Notification.DEFAULT_SOUND);
                    break;
                case FILE:
                    builder.setContentText(message.getResourceFileName());
                    builder.setDefaults(Notification.DEFAULT_SOUND);
                    break;
                // Alerts use a sound from the app's raw resources instead of the default sound.
                case ALERT:
                    builder.setContentText(getString(R.string.alert));
                    builder.setSound(Uri.parse("android.resource://" + getPackageName() + "/raw/2131820605"));
                    break;
            }
        }
        else {
            // Any other call type is titled with the channel name, and the text gets the sender
            // name in bold as a prefix. If the channel is not in the database, the notification
            // has no title or text.
            Channel channel = getChannel(message.getDestinationId());

            if (channel != null) {
                builder.setContentTitle(channel.getName());

                switch (message.getMessageType()) {
                    case TEXT:
                        builder.setContentText(Html.fromHtml("<strong>" + senderName + ":</strong> " + message.getText()));
                        builder.setDefaults(Notification.DEFAULT_SOUND);
                        break;
                    case IMAGE:
                        builder.setContentText(Html.fromHtml("<strong>" + senderName + ":</strong> " + getString(R.string.image_message)));
                        builder.setDefaults(Notification.DEFAULT_SOUND);
                        break;
                    case VIDEO:
                        builder.setContentText(Html.fromHtml("<strong>" + senderName + ":</strong> " + getString(R.string.video_message)));
                        builder.setDefaults(Notification.DEFAULT_SOUND);
                        break;
                    case AUDIO:
                        builder.setContentText(Html.fromHtml("<strong>" + senderName + ":</strong> " + getString(R.string.audio_message)));
                        builder.setDefaults(Notification.DEFAULT_SOUND);
                        break;
                    case FILE:
                        builder.setContentText(Html.fromHtml("<strong>" + senderName + ":</strong> " + message.getResourceFileName()));
                        builder.setDefaults(Notification.DEFAULT_SOUND);
                        break;
                    case ALERT:
                        builder.setContentText(Html.fromHtml("<strong>" + senderName + ":</strong> " + getString(R.string.alert)));
                        builder.setSound(Uri.parse("android.resource://" + getPackageName() + "/raw/2131820605"));
                        break;
                }
            }
        }

        builder.setSmallIcon(R.drawable.ic_notification_icon)
                .setAutoCancel(true)
                .setPriority(importance)
                .setColor(getResources().getColor(R.color.primary_color))
                .setContentIntent(pendingIntent)
                .setChannelId(channelId)
                .setGroup("MELRETOR_MESSAGE_GROUP");

        // If no user ID is stored, the notification is always posted. Otherwise a private message
        // is posted only if it is addressed to this user, and a channel message only if the
        // channel's participants include the user ID.
        if (notificationManager != null) {
            String userId = settings.getUserId();

            int defaultNotificationId = 10000;

            if (userId.equals("")) {
                notificationManager.notify(defaultNotificationId, builder.build());
            } else {
                if (CallType.PRIVATE.equals(message.getCallType())) {
                    if (userId.equals(message.getDestinationId())) {
                        notificationManager.notify(defaultNotificationId, builder.build());
                    }
                } else {
                    Channel channel = channelDAO.getChannel(message.getDestinationId());

                    if (channel != null) {
                        if (channel.getParticipants().contains(userId)) {
                            notificationManager.notify(defaultNotificationId, builder.build());
                        }
                    }
                }
            }
        }
    }

    /**
     * Only AUDIO messages are handled; other types return at once. A network account stores audio
     * under the network ID, and any other account under the sender ID. For example, base
     * ".../Audio/", origin "u1" and ID "m9" give the folder ".../Audio/u1" and the server path
     * "u1/m9.opus".
     */
    public void downloadMessageFile(Message message) {
        if (message.getMessageType() == MessageType.AUDIO) {
            String mediaDirectory;
            String filePath;
            String audioBaseDirectory = getMediaDirectory("AUDIO");

            if (settings.isNetworkAccount()) {
                mediaDirectory = audioBaseDirectory + settings.getNetworkId();
                filePath = settings.getNetworkId() + "/" + message.getId() + ".opus";
            }
            else {
                mediaDirectory = audioBaseDirectory + message.getOriginId();
                filePath = message.getOriginId() + "/" + message.getId() + ".opus";
            }

            // Both the resource_file path and the .opus target must resolve inside the audio base.
            // A resource file such as "../x" that escapes it stops processing, and no event is
            // posted.
            if (!isInsideDirectory(String.valueOf(audioBaseDirectory), mediaDirectory + "/" + message.getResourceFile()) ||
                !isInsideDirectory(String.valueOf(audioBaseDirectory), mediaDirectory + "/" + message.getId() + ".opus")) {
                return;
            }

            File file = new File(mediaDirectory + "/" + message.getResourceFile());

            // The download starts only when the resource file is missing locally, but the download
            // itself is saved as "<id>.opus".
            if (!file.exists()) {
                String logMessage = "Message ID: " + message.getId() + " Resource File: " + message.getResourceFile();

                downloadFile("AUDIO", mediaDirectory, filePath, message.getId() + ".opus", null, message);
            }

            // The event carries the resource file and is posted right after the download is
            // started, whether or not a download was needed.
            MessageEvent messageEvent = new MessageEvent(file, message);
            EventBus.getDefault().post(messageEvent);
        }
    }

    /**
     * Canonical paths resolve ".." and symbolic links before the comparison. The separator suffix
     * stops "/Audio2" from counting as inside "/Audio", and the base itself does not count. An
     * IOException yields false.
     */
    private boolean isInsideDirectory(String baseDirectory, String path) {
        try {
            String base = new File(baseDirectory).getCanonicalPath();
            String target = new File(path).getCanonicalPath();

            return target.startsWith(base + File.separator);
        }
        catch (IOException e) {
            return false;
        }
    }

    /**
     * The server request carries the endpoint address, the file type, the remote path and two
     * tokens. DownloadResourceTask saves the result as filename inside destinationFolder.
     */
    public void downloadFile(String urlExtra, String destinationFolder, String downloadFolder, String filename, String sourceFile, Message message) {
        String downloadFileAddress = settings.getHTTPSAddress("/resource/download");

        List<NameValuePair> params = new ArrayList<>(4);

        params.add(new NameValuePair("address", downloadFileAddress));
        params.add(new NameValuePair("file_type", urlExtra));
        params.add(new NameValuePair("file_path", downloadFolder));
        params.add(new NameValuePair("token", "YOUR_API_TOKEN"));
        params.add(new NameValuePair("token_user", settings.getToken()));

        DownloadResourceTask downloadResourceTask = new DownloadResourceTask(destinationFolder, filename, sourceFile, message, params);

        downloadResourceTask.downloadResource();
    }

    /**
     * Sends one contact, keyed by its phone number, to the contact-find endpoint through
     * SyncContactsTask.
     */
    public void insertContact(String name, String phoneNumber) {
        Contact contact = new Contact(name, phoneNumber);

        HashMap<String, Contact> contactMap = new HashMap<>();

        contactMap.put(contact.getPhoneNumber(), contact);

        String serviceAddress = settings.getHTTPSAddress("/user/contact/find");

        SyncContactsTask syncContactsTask = new SyncContactsTask(getApplicationContext(), serviceAddress, settings.getToken(), null);

        syncContactsTask.execute(contactMap);
    }

    /**
     * The contact is sent to the observer endpoint with an empty name, since only the phone number
     * is used as the key.
     */
    public void observeContacts(String phoneNumber) {
        String serviceAddress = settings.getHTTPSAddress("/user/contact/observer");

        Contact contact = new Contact("", phoneNumber);

        HashMap<String, Contact> contactMap = new HashMap<>();

        contactMap.put(contact.getPhoneNumber(), contact);

        new ObserveContactsTask(getApplicationContext(), serviceAddress, null).observeContacts(contactMap);
    }

    /**
     * Returns null when no push has set the DAO yet, and also when the channel is unknown.
     */
    public Channel getChannel(String channelId) {
        if (channelDAO != null)
            return channelDAO.getChannel(channelId);

        return null;
    }

    /**
     * Falls back to the raw sender ID when the DAO is unset or the user is not stored.
     */
    public String getUsername(String senderId) {
        if (userDAO != null) {
            User user = userDAO.getUser(senderId);

            if (user != null)
                return user.getName();
        }

        return senderId;
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is required to start an activity from a non-activity context.
     * SINGLE_TOP reuses the activity if it is already on top.
     */
    public void restartApp() {
        boolean isWorkerServiceRunning = isServiceRunningInForeground(context, MelretorBackgroundService.class);

        if (!isWorkerServiceRunning) {
            Intent restartIntent = new Intent(getApplicationContext(), MelretorActivity.class);

            restartIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            restartIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

            context.startActivity(restartIntent);
        }
    }

    /**
     * Parses base-10 text. A null or non-numeric string throws NumberFormatException, for example
     * "12a".
     */
    public Long stringToLong(String longString) {
        return Long.parseLong(longString, 10);
    }

    /**
     * Both paths are computed once, and only when external storage is mounted, even read-only.
     * Otherwise null is returned. Only the image folder is created here. Any media type other than
     * "IMG" or "AUDIO" yields null.
     */
    public final String getMediaDirectory(String mediaType) {
        if (audioDirectory == null || imageDirectory == null) {
            String state = Environment.getExternalStorageState();

            if (Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
                audioDirectory = Objects.requireNonNull(getApplicationContext().getExternalFilesDir(null)).getAbsolutePath() + "/Audio/";
                imageDirectory = Objects.requireNonNull(getApplicationContext().getExternalFilesDir(null)).getAbsolutePath() + "/Images/";

                createImageDirectory();
            }
            else
                return null;
        }

        switch(mediaType) {
            case "IMG":
                return imageDirectory;
            case "AUDIO":
                return audioDirectory;
        }

        return null;
    }

    /**
     * Returns true only when the folder was created by this call. It returns false when the folder
     * already exists or mkdirs fails.
     */
    public final boolean createImageDirectory() {
        File directory = new File(imageDirectory);

        if (!directory.exists())
            return directory.mkdirs();

        return false;
    }

    /**
     * These queue methods are the entry points the executor lambdas call on their worker threads.
     */
    public final void queueMessageDownload(Message message) {
        downloadMessageFile(message);
    }

    public final void queueContactInsert(String name, String phoneNumber) {
        insertContact(name, phoneNumber);
    }

    public final void queueContactObserver(String phoneNumber) {
        observeContacts(phoneNumber);
    }
}
