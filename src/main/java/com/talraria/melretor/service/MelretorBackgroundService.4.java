package com.talraria.melretor.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.KeyEvent;
import androidx.media.session.MediaButtonReceiver;

import com.melretor.melretorAPI.MelretorService;
import com.melretor.melretorAPI.constants.CallState;
import com.melretor.melretorAPI.util.MelretorException;
import com.melretor.melretorAPI.util.MelretorObserver;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.talraria.melretor.R;
import com.talraria.melretor.location.BatteryReceiver;
import com.talraria.melretor.location.DeviceInformationReceiver;
import com.talraria.melretor.location.GpsLocationReceiver;
import com.talraria.melretor.room.MelretorRoomDatabase;
import com.talraria.melretor.room.dao.ChannelDAO;
import com.talraria.melretor.room.dao.UserDAO;
import com.talraria.melretor.room.entity.Account;
import com.talraria.melretor.room.entity.Message;
import com.talraria.melretor.room.entity.User;
import com.talraria.melretor.room.repository.AccountRepository;
import com.talraria.melretor.room.repository.ChannelRepository;
import com.talraria.melretor.room.repository.ContactRepository;
import com.talraria.melretor.room.repository.FunctionRepository;
import com.talraria.melretor.room.repository.MessageRepository;
import com.talraria.melretor.room.repository.UserRepository;
import com.talraria.melretor.room.util.Role;
import com.talraria.melretor.room.util.State;
import com.talraria.melretor.service.ipc.ConnectionStateReceiver;
import com.talraria.melretor.service.queue.MelretorQueueSupervisor;
import com.talraria.melretor.service.receiver.PTTButtonReceiver;
import com.talraria.melretor.service.tasks.message.InsertMissedMessageTask;
import com.talraria.melretor.service.tasks.message.RequestMessagesTask;
import com.talraria.melretor.settings.Destination;
import com.talraria.melretor.settings.Settings;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import java.io.File;
import java.util.List;
import java.util.Objects;

import rd.c_2;

/**
 * {@link MelretorService} extension that implements app specific features
 */
public class MelretorBackgroundService extends MelretorService
        implements ConnectionStateReceiver.OnConnectionChangeListener,
        GpsLocationReceiver.OnGPSChangeListener,
        PTTButtonReceiver.PTTButtonListener,
        RequestMessagesTask.RequestMessagesTaskListener {


    public String currentUserId;
    public String currentCallId;
    public String currentCallName;
    public String deviceId;

    public Settings settings = null;

    public final MelretorBackgroundBinder binder;

    public boolean connectionAlertShown;
    public final MelretorObserver observer;

    public BroadcastReceiver networkReceiver;
    public BroadcastReceiver callStateReceiver;
    public BatteryReceiver batteryReceiver;

    public Handler timerHandler;
    public Runnable endCallRunnable;
    public Handler callTimeoutHandler;

    public MelretorNotification notification;

    public MediaSessionCompat mediaSession;

    public PTTButtonReceiver pttButtonReceiver;

    public MelretorQueueSupervisor queueSupervisor;

    public FirebaseAnalytics analytics;

    public MediaPlayer alertPlayer2;
    public AudioManager audioManager;

    public ChannelDAO channelDao;
    public UserDAO userDao;
    public AccountRepository accountRepository;
    public ChannelRepository channelRepository;
    public UserRepository userRepository;
    public ContactRepository contactRepository;
    public MessageRepository messageRepository;
    public FunctionRepository functionRepository;
    public Context context;

    public Handler callbackHandler;

    public ContactObserver contactObserver;

    public Runnable locationRunnable;

    public ConnectivityManager mConnectivityManager;
    public NetworkInfo mNetworkInfo;

    public String audioDirPath;


    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onConnectionDisconnected(MelretorException exception) {
        super.onConnectionDisconnected(exception);
        if (mCallState == CallState.RECEIVING_CALL) {
            setCallState(CallState.STAND_BY);
            broadcastCallEnded();
        }
        updateProximityLock(false);
        cancelPendingCallback();
    }

    @Override
    public void onConnectionSynchronized() {
        super.onConnectionSynchronized();
        new Thread(this::syncAccountData).start();
    }

    @Override
    public void onConnectionTypeChange(String newType) {
        new StringBuilder().append("New Connection Type: ").append(newType);
        settings.setCurrentConnectionType(newType);
        binder.setConnectionType(newType);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        // set binder observer
        binder.registerObserver(observer);

        settings = Settings.getInstance(this);


        MelretorRoomDatabase database = MelretorRoomDatabase.getDatabase(this);
        accountRepository = new AccountRepository(database.accountDao());
        channelRepository = new ChannelRepository(database.channelDao(), database.userDao());
        functionRepository = new FunctionRepository(database.functionDao());
        messageRepository = new MessageRepository(database.messageDao());
        userRepository = new UserRepository(database.userDao(), database.channelDao(), database.functionDao());
        contactRepository = new ContactRepository(database.userDao());
        userDao = database.userDao();
        channelDao = database.channelDao();


        // show forground Notification
        try {
            notification = MelretorNotification.showForeground(this, new MelretorBackgroundBinder(),
                    settings.getUsername(), getString(R.string.disconnected),
                    getResources().getColor(R.color.primary_color), getString(R.string.melretor_connection));
        } catch (Exception e) {
            e.printStackTrace();
        }


        analytics = FirebaseAnalytics.getInstance(getApplicationContext());

        // request Audio Services
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // register network state receiver
            networkReceiver = new ConnectionStateReceiver(this, settings);
            registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION), Context.RECEIVER_NOT_EXPORTED);

            // register GPS stateReceiver
            callStateReceiver = new GpsLocationReceiver(this);
            registerReceiver(callStateReceiver, new IntentFilter("android.location.PROVIDERS_CHANGED"), Context.RECEIVER_NOT_EXPORTED);

            // register Battery Receiver
            batteryReceiver = new BatteryReceiver();
            registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED), Context.RECEIVER_NOT_EXPORTED);

            //register broadcast receiver for Push-To-Talk button
            pttButtonReceiver = new PTTButtonReceiver(this);
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.ecom.intent.action.PTT_BUTTON_DOWN");
            filter.addAction("com.ecom.intent.action.PTT_BUTTON_UP");
            // Sonim
            filter.addAction("com.sonim.intent.action.PTT_KEY_DOWN");
            filter.addAction("com.sonim.intent.action.PTT_KEY_UP");
            filter.addAction("android.intent.action.PTT.down");
            filter.addAction("android.intent.action.PTT.up");
            registerReceiver(pttButtonReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {

            // register network state receiver
            networkReceiver = new ConnectionStateReceiver(this, settings);
            registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

            // register GPS stateReceiver
            callStateReceiver = new GpsLocationReceiver(this);
            registerReceiver(callStateReceiver, new IntentFilter("android.location.PROVIDERS_CHANGED"));

            // register Battery Receiver
            batteryReceiver = new BatteryReceiver();
            registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

            //register broadcast receiver for Push-To-Talk button
            pttButtonReceiver = new PTTButtonReceiver(this);
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.ecom.intent.action.PTT_BUTTON_DOWN");
            filter.addAction("com.ecom.intent.action.PTT_BUTTON_UP");
            // Sonim
            filter.addAction("com.sonim.intent.action.PTT_KEY_DOWN");
            filter.addAction("com.sonim.intent.action.PTT_KEY_UP");
            filter.addAction("android.intent.action.PTT.down");
            filter.addAction("android.intent.action.PTT.up");
            registerReceiver(pttButtonReceiver, filter);

        }

        startVerifyThread();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            String name = getString(R.string.message_notification);
            NotificationChannel mChannel = new NotificationChannel("MELRETOR_CHANNEL", name, NotificationManager.IMPORTANCE_HIGH);
            mChannel.enableVibration(false);
            notificationManager.createNotificationChannel(mChannel);
        }

        mConnectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(CONNECTIVITY_SERVICE);
        if (mConnectivityManager != null) {
            mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
        }

        // Checks if a volume containing external storage is available to at least read.
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state) ||
                Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            if (getApplicationContext().getExternalFilesDir(null) != null) {
                audioDirPath = Objects.requireNonNull(getApplicationContext().getExternalFilesDir(null)).getAbsolutePath() + "/Audio/";
                currentCallId = Objects.requireNonNull(getApplicationContext().getExternalFilesDir(null)).getAbsolutePath() + "/Images/";
                deviceId = Objects.requireNonNull(getApplicationContext().getExternalFilesDir(null)).getAbsolutePath() + "/Files/";

                createImageDirectory();
            }
        }

        //set up android multimedia routing
        try {
            mediaSession = new MediaSessionCompat(getApplicationContext(), "TAG");
            mediaSession.setCallback(new MediaSessionCompat.Callback() {
                @Override
                public boolean onMediaButtonEvent(Intent mediaButtonEvent) {

                    String action = mediaButtonEvent.getAction();
                    MelretorBackgroundService.logTagOf(MelretorBackgroundService.this);
                    new StringBuilder().append("MediaButton Event detected: ").append(action);
                    if (Intent.ACTION_MEDIA_BUTTON.equals(action)) {
                        KeyEvent event = mediaButtonEvent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
                        if (event != null) {
                            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                                if (!MelretorBackgroundService.settingsOf(MelretorBackgroundService.this).getLastCallDestination().equals("")) {
                                    if (MelretorBackgroundService.settingsOf(MelretorBackgroundService.this).getUseMediaButton()) {
                                        if (MelretorBackgroundService.binderOf(MelretorBackgroundService.this).getCallState()
                                                == CallState.MAKING_CALL.ordinal()) {
                                            MelretorBackgroundService.logTagOf(MelretorBackgroundService.this);
                                            MelretorBackgroundService.binderOf(MelretorBackgroundService.this).endCall();
                                        } else if (MelretorBackgroundService.binderOf(MelretorBackgroundService.this).getCallState()
                                                == CallState.STAND_BY.ordinal()) {
                                            MelretorBackgroundService.logTagOf(MelretorBackgroundService.this);
                                            MelretorBackgroundService.binderOf(MelretorBackgroundService.this).makeCall(
                                                    MelretorBackgroundService.settingsOf(MelretorBackgroundService.this).getLastCallDestination(),
                                                    MelretorBackgroundService.settingsOf(MelretorBackgroundService.this).getLastCallType(),
                                                    MelretorBackgroundService.settingsOf(MelretorBackgroundService.this).getLastCallDestinationName(),
                                                    true);
                                        }

                                    } else if (MelretorBackgroundService.settingsOf(MelretorBackgroundService.this).getUseMediaButtonAlert()) {
                                        MelretorBackgroundService.logTagOf(MelretorBackgroundService.this);
                                        new StringBuilder().append("Alert Key ")
                                                .append(MelretorBackgroundService.settingsOf(MelretorBackgroundService.this).getLastMessageTimestamp());

                                        Destination destination = MelretorBackgroundService.settingsOf(MelretorBackgroundService.this)
                                                .getFavoriteDestination();
                                        if (destination != null) {
                                            MelretorBackgroundService.binderOf(MelretorBackgroundService.this)
                                                    .sendAlert(destination.getUid(), destination.getCallType());
                                        } else {
                                            MelretorBackgroundService.binderOf(MelretorBackgroundService.this).sendAlert(
                                                    MelretorBackgroundService.settingsOf(MelretorBackgroundService.this).getLastCallDestination(),
                                                    MelretorBackgroundService.settingsOf(MelretorBackgroundService.this).getLastCallType());
                                        }
                                    }
                                }
                            }
                        }
                    }
                    return true;
                }
            });
            PlaybackStateCompat stateCompat = new PlaybackStateCompat.Builder()
                    .setActions(PlaybackStateCompat.ACTION_PLAY_PAUSE)
                    .setState(PlaybackStateCompat.STATE_PLAYING, 0L, 0.0F, 0L)
                    .build();
            mediaSession.setPlaybackState(stateCompat);
            mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS |
                    MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
            mediaSession.setActive(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        timerHandler = new Handler();
        endCallRunnable = () -> binder.endCall();

        // create new queueSupervisor
        queueSupervisor = new MelretorQueueSupervisor(Settings.getInstance(getApplicationContext()));
        c_2.c().o(queueSupervisor);
        c_2.c().o(this);

        new Thread(this::loadFunctions).start();

        //Start Contact Sync
        if (!settings.getAskShowAddContactsDialog()) {
            binder.registerContactObserver();
            startContactSyncThread();
        }
        this.callbackHandler = new Handler(Looper.getMainLooper());
        // periodically broadcasts device information, rescheduling itself
        locationRunnable = new Runnable() {
            @Override
            public void run() {
                Intent intentLoc = new Intent(MelretorBackgroundService.contextOf(MelretorBackgroundService.this),
                        DeviceInformationReceiver.class);
                MelretorBackgroundService.contextOf(MelretorBackgroundService.this).sendBroadcast(intentLoc);
                MelretorBackgroundService.locationHandlerOf(MelretorBackgroundService.this).postDelayed(this,
                        MelretorBackgroundService.settingsOf(MelretorBackgroundService.this).getLocationFrequency().intValue() * 1000L);
            }
        };
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelPendingCallback();
        // unregister Binder Observer
        binder.unregisterObserver(observer);
        // unregister reveivers, queue and GPS stateReceiver
        this.unregisterReceiver(networkReceiver);
        this.unregisterReceiver(callStateReceiver);
        this.unregisterReceiver(pttButtonReceiver);
        this.unregisterReceiver(batteryReceiver);

        c_2.c().q(this.queueSupervisor);
        c_2.c().q(this);

        if (contactObserver != null) {
            getContentResolver().unregisterContentObserver(contactObserver);
            contactObserver = null;
        }

        if (mediaSession != null) {
            mediaSession.release();
        }
    }

    @Override
    public void onGPSChanged(boolean isGpsEnabled) {
        if (settings.isNetworkAccount() && !settings.isGPSEnabled().equals(isGpsEnabled)) {
            new StringBuilder().append("GPS Location: ").append(isGpsEnabled);
            settings.setGPSEnabled(isGpsEnabled);
            binder.sendUpdateUser();
        }

    }

    @Override
    public void onPTTButtonDown() {
        Intent intent = new Intent("onPTTButtonDown");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

        if (!settings.getLastCallDestination().equals("")) {
            if (settings.getPushToTalkKeys().get("-1").equals("alternate")) {
                if (binder.getCallState() == CallState.MAKING_CALL.ordinal()) {
                    binder.endCall();
                } else if (binder.getCallState() == CallState.STAND_BY.ordinal()) {
                    new StringBuilder().append("CallState: Start Call to: ").append(settings.getLastCallDestination());
                    binder.makeCall(settings.getLastCallDestination(),
                            settings.getLastCallType(),
                            settings.getLastCallDestinationName(), true);
                }
            } else {
                if (binder.getCallState() == CallState.STAND_BY.ordinal()) {
                    //if favorite exists and call is available load call
                    Destination destination = settings.getFavoriteDestination();
                    if (destination != null) {
                        binder.makeCall(destination.getUid(), destination.getCallType(), destination.getName(), false);
                    } else {
                        //load with last Call information
                        binder.makeCall(settings.getLastCallDestination(),
                                settings.getLastCallType(),
                                settings.getLastCallDestinationName(), false);
                    }
                }
            }
        }
    }

    @Override
    public void onPTTButtonUp() {
        Intent intent = new Intent("onPTTButtonUp");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

        if (settings.getPushToTalkKeys().get("-1").equals("alternate") || (binder.getCallState() != CallState.MAKING_CALL.ordinal())) {
            if (settings.getPushToTalkKey() == settings.getAlertKey()) {
                Destination destination = settings.getFavoriteDestination();
                if (destination != null) {
                    binder.sendAlert(destination.getUid(), destination.getCallType());
                } else {
                    binder.sendAlert(settings.getLastCallDestination(), settings.getLastCallType());
                }
            }
        } else {
            binder.endCall();
        }
    }

    @Override
    public void onRequestMessagesReceived(List<Message> messageList) {
        getExternalFilesDir(null).getAbsolutePath();
        for (Message item : messageList) {

            InsertMissedMessageTask task = new InsertMissedMessageTask
                    (context.getString(R.string.audio_message), context.getString(R.string.image_message),
                            MelretorRoomDatabase.getDatabase(context),
                            currentUserId, binder, Settings.getInstance(context));

            task.insertMissedMessage(item);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startSyncThread();
        MediaButtonReceiver.handleIntent(mediaSession, intent);
        return super.onStartCommand(intent, flags, startId);
    }

    public final void syncAccountData() {
        if (!settings.isNetworkAccount()) {
            settings.setNetworkId(null);
            List<String> uidList = contactRepository.getMyContactsUids(settings.getUserId());
            new StringBuilder().append("Observe Contacts: ").append(uidList.size());
            binder.sendContactList(uidList);
        }
        User biptUser = userRepository.getUser(settings.getUserId());
        if (biptUser == null) {
            biptUser = new User(settings.getUserId(),
                    settings.getNetworkId(),
                    settings.getUsername(),
                    "",
                    Role.USER,
                    State.CONNECTED,
                    null,
                    true,
                    null,
                    0L,
                    0);
            if (settings.getUploadProfileImage()) {
                File imageDirectory = new File(getDirectoryForType("IMG") + settings.getUserId() + "/profile/");
                Account account = accountRepository.getAccountById(settings.getUserId());
                if (account != null && imageDirectory.exists()) {
                    File imagePathName = new File(imageDirectory, account.getProfileImage());
                    if (imagePathName.exists()) {
                        new StringBuilder().append("Profile Image path: ").append(imagePathName.getAbsolutePath());
                        biptUser.setProfileImage(account.getProfileImage());
                        String devImagePath = settings.getUserId() + "/profile/" + account.getProfileImage();
                        binder.uploadProfileImage(imagePathName.getAbsolutePath(), devImagePath, account.getProfileImage());
                    }
                }
            }
            userRepository.insertUser(biptUser, settings);
        }

        messageRepository.resendMessages(settings.getUserId(), settings.getHTTPSAddress("/message"), Settings.getInstance(context), getBinder());
    }

    public void playEndBeep() {
        new Thread(this::playBeepEnd).start();
    }

    public void playStartBeep() {
        new Thread(this::playBeep).start();
    }

}
