package com.talraria.melretor.service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.support.v4.media.session.MediaSessionCompat;
import android.widget.Toast;

import com.melretor.melretorAPI.MelretorService;
import com.melretor.melretorAPI.util.MelretorObserver;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.talraria.melretor.R;
import com.talraria.melretor.location.BatteryReceiver;
import com.talraria.melretor.location.GpsLocationReceiver;
import com.talraria.melretor.room.dao.ChannelDAO;
import com.talraria.melretor.room.dao.UserDAO;
import com.talraria.melretor.room.repository.AccountRepository;
import com.talraria.melretor.room.repository.ChannelRepository;
import com.talraria.melretor.room.repository.ContactRepository;
import com.talraria.melretor.room.repository.FunctionRepository;
import com.talraria.melretor.room.repository.MessageRepository;
import com.talraria.melretor.room.repository.UserRepository;
import com.talraria.melretor.room.util.CallType;
import com.talraria.melretor.service.ipc.ConnectionStateReceiver;
import com.talraria.melretor.service.queue.MelretorQueueSupervisor;
import com.talraria.melretor.service.receiver.PTTButtonReceiver;
import com.talraria.melretor.service.storage.StorageController;
import com.talraria.melretor.service.tasks.SyncContactsTask;
import com.talraria.melretor.service.tasks.message.RequestMessagesTask;
import com.talraria.melretor.service.tasks.resource.upload.UploadResourceTask;
import com.talraria.melretor.settings.Settings;
import com.talraria.melretor.util.CustomToast;
import com.talraria.melretor.util.audio.AudioEncoder;

import broadcast.BroadcastManager;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class MelretorBackgroundService extends MelretorService
        implements ConnectionStateReceiver.OnConnectionChangeListener,
        GpsLocationReceiver.OnGPSChangeListener,
        PTTButtonReceiver.PTTButtonListener,
        RequestMessagesTask.RequestMessagesTaskListener {

    public static String currentCallId;
    public static CallType currentCallType;
    public static long currentCallTime;
    public boolean isReconnecting;
    public BroadcastReceiver connectionStateReceiver;
    public BroadcastReceiver gpsLocationReceiver;
    public Handler reconnectHandler;
    public MediaSessionCompat mediaSession;
    public Handler timeoutHandler;
    public Runnable timeoutRunnable;
    public Handler disconnectHandler;
    public BatteryReceiver batteryReceiver;
    public PTTButtonReceiver pttButtonReceiver;
    public AccountRepository accountRepository;
    public ChannelRepository channelRepository;
    public FunctionRepository functionRepository;
    public MessageRepository messageRepository;
    public Context context;
    public UserRepository userRepository;
    public ContactRepository contactRepository;
    public UserDAO userDAO;
    public ContactObserver contactObserver;
    public ChannelDAO channelDAO;
    public Settings settings;
    public CountDownTimer countDownTimer;
    public MelretorNotification notification;
    public MelretorQueueSupervisor queueSupervisor;
    public PowerManager.WakeLock wakeLock;
    public boolean isConnected;
    public Handler callbackHandler;
    public Runnable locationRunnable;
    public MediaPlayer audioPlayer;
    public MediaPlayer tonePlayer;
    public boolean isConnectSoundPlaying;
    public boolean isDisconnectSoundPlaying;
    public AudioManager audioManager;
    public String currentUserId;
    public String currentUserName;
    public String currentNetworkId;
    public final String className = getClass().getName();
    public final Map requestMap;
    public final MelretorBackgroundBinder binder;
    public long lastActivityTime;
    public final Map userMap;
    public final Map channelMap;
    public final ArrayList pendingCalls;
    public String statusMessage;
    public boolean isLoggingIn;
    public boolean isLoggedIn;
    public boolean isAuthenticating;
    public boolean isSyncing;
    public boolean isLocationActive;
    public final Map callMap;
    public boolean isForeground;
    public Map stateMap;
    public final MelretorObserver observer;

    public static void verifyStorage(File directory){
        try {
            StorageController storage = new StorageController(directory);
            storage.verify();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }


    public final void syncDeviceContacts(){
        final ArrayList<com.talraria.melretor.room.entity.Contact> contacts = loadPhoneContacts();

        final Set<String> savedNumbers = settings.getPhoneNumberList();

        if (contacts.size() > savedNumbers.size()) {
            Map<String, com.talraria.melretor.room.entity.Contact> deviceContacts = new HashMap<>();
            for (com.talraria.melretor.room.entity.Contact contact : contacts) {
                if (contact != null) {
                    if (contact.getPhoneNumber() != null && !savedNumbers.contains(contact.getPhoneNumber())) {
                        deviceContacts.put(contact.getPhoneNumber(), contact);
                        savedNumbers.add(contact.getPhoneNumber());
                        settings.setPhoneNumberList(savedNumbers);

                    }
                }
            }
            String url = settings.getHTTPSAddress("/user/contact/find");
            new SyncContactsTask(getApplicationContext(), url, settings.getToken(), getBinder())
                    .execute(deviceContacts);
        }
    }

    public final void checkVolumeLevel() {
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        if (currentVolume <= (maxVolume / 2))
            CustomToast.show(getApplicationContext(), CustomToast.ToastType.INFO, R.string.no_sound, Toast.LENGTH_LONG);

    }

    public final void broadcastAudioDownloaded() {
        final Intent intent = new Intent("onAudioFileDownloaded");
        BroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    public final void broadcastCallEnded() {
        final Intent intent = new Intent("onCallEnded");
        BroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    public final void broadcastCallStarted(String originId, int callTypeId, String originName, String destinationName) {
        final Intent intent = new Intent("onCallStarted");
        intent.putExtra("originId", originId);
        intent.putExtra("callType", callTypeId);
        intent.putExtra("originName", originName);
        intent.putExtra("destinationName", destinationName);
        BroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    public final void broadcastDeviceNotPermitted() {
        final Intent intent = new Intent("onDeviceNotPermitted");
        BroadcastManager.getInstance(this).sendBroadcast(intent);
    }
    public final void broadcastLogoDownloaded(String path){
        final Intent intent = new Intent("onLogoDownloaded");
        intent.putExtra("file_path", path);
        BroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    public final void broadcastMissedCalls(){
        final Intent intent = new Intent("missedCalls");
        BroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    public final void broadcastPasswordChanged(){
        final Intent intent = new Intent("onPasswordChanged");
        BroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    public final void broadcastChannelListLoaded(){
        final Intent intent = new Intent("onChannelListLoaded");
        BroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    public final void broadcastUserListChanged(){
        final Intent intent = new Intent("onUserListChanged");
        BroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    public final void broadcastUserAlreadyAuthenticated(){
        final Intent intent = new Intent("onUserAlreadyAuthenticated");
        BroadcastManager.getInstance(this).sendBroadcast(intent);
    }
    public final void broadcastUserRemoved() {
        final Intent intent = new Intent("onUserRemoved");
        BroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    public final boolean hasNoAccounts() {
        return accountRepository.getAccountsCount() < 1;
    }

    // Moves the raw recording into its conversation folder, encodes it to Opus and uploads sent recordings.
    public final void saveRecording(String originId, String targetId, long timestamp, boolean type, CallType callType) {

        String filePath = timestamp + "-" + originId + "-" + targetId + ".opus";
        File directory;
        String basePath = "";

        if (settings.isNetworkAccount()) {
            createSubdirectory(settings.getNetworkId());
            directory = new File(getDirectoryForType("AUDIO") + settings.getNetworkId());
            basePath = getDirectoryForType("AUDIO") + settings.getNetworkId() + "/" + timestamp + "-" + originId + "-" + targetId;
        } else {
            createSubdirectory(originId);
            directory = new File(getDirectoryForType("AUDIO") + originId);
            basePath = getDirectoryForType("AUDIO") + originId + "/" + timestamp + "-" + originId + "-" + targetId;
        }

        File saveFile = new File(basePath + ".pcm");
        if (type) {
            File file = new File(getDirectoryForType("AUDIO") + "record_sent_temp.opus");
            if (file.renameTo(saveFile)) {
                AudioEncoder audioEncoder = new AudioEncoder(this.context);
                try {
                    audioEncoder.convertWavToOpus(basePath, saveFile);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String filePathWithFolder;
                if (settings.isNetworkAccount()){
                    filePathWithFolder = settings.getNetworkId() + "/" + filePath;
                } else {
                    filePathWithFolder = originId + "/" + filePath;
                }
                binder.uploadFile(basePath + ".opus", "AUDIO", filePathWithFolder, UploadResourceTask.Action.AudioFileUploaded, filePath,null);
            }
        } else {
            File file;
            if (callType == CallType.CHANNEL) {
                file = new File(getDirectoryForType("AUDIO") + targetId + ".pcm");
            } else {
                file = new File(getDirectoryForType("AUDIO") + originId + ".pcm");
            }
            if (file.renameTo(saveFile)) {
                AudioEncoder audioEncoder = new AudioEncoder(this.context);
                try {
                    audioEncoder.convertWavToOpus(basePath, saveFile);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        new Thread(() -> verifyStorage(directory)).start();
    }


    public final void scheduleLocationUpdates() {

        callbackHandler.removeCallbacks(locationRunnable);
        callbackHandler.post(locationRunnable);

    }

    public final void broadcastKey(int key) {
        final Intent intent = new Intent("intentKey");
        intent.putExtra("key", key);
        BroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    public final void updateProximityLock(boolean lock) {
        if (lock) {
            final PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            if (pm != null) {
                wakeLock = pm.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "melretor:proximity-sensor");
                wakeLock.acquire(10*60*1000L /*10 minutes*/);
            }
        } else {
            if (wakeLock != null) wakeLock.release();
            wakeLock = null;
        }
    }



    public final void startVerifyThread(){
        new Thread(() -> reconnect()).start();
    }

    public final void startSyncThread() {
        new Thread(() -> prepareSoundPlayers()).start();
    }
    public final void startContactSyncThread(){
        new Thread(() -> syncDeviceContacts()).start();
    }

    public final void postVolumeCheck() {
        new Handler(Looper.getMainLooper()).post(() -> checkVolumeLevel());
    }

    public class ContactObserver extends ContentObserver {
        public Context context;

        public ContactObserver(Handler handler, Context ctx) {
            super(handler);
            context = ctx;
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            startContactSyncThread();
        }

        @Override
        public boolean deliverSelfNotifications() {
            return true;
        }
    }

    public final ArrayList contacts;

}
