/*
 * Runs a push-to-talk front end on a small secondary display. The activity binds to the background
 * voice service, follows its connection events, and sends hardware key broadcasts to whichever
 * screen object is current. On resume it gets the display manager, builds the title, menu,
 * channels, users and settings screens, and binds the service. On pause it undoes those
 * registrations and unbinds. Once the service connects, channel and user lists come from the Room
 * repositories, are filtered, and are handed to the channels and users screens on the main thread.
 * The static current screen and connection status are shared with the key receiver and the
 * screens.
 */
package com.talraria.melretor.telo;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.SublcdManager;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.melretor.melretorAPI.constants.CallState;
import com.melretor.melretorAPI.model.Server;
import com.melretor.melretorAPI.util.MelretorException;
import com.melretor.melretorAPI.util.MelretorObserver;
import com.melretor.melretorAPI.util.ParcelableByteArray;
import com.talraria.melretor.R;
import com.talraria.melretor.room.MelretorRoomDatabase;
import com.talraria.melretor.room.entity.Channel;
import com.talraria.melretor.room.entity.User;
import com.talraria.melretor.room.repository.ChannelRepository;
import com.talraria.melretor.room.repository.UserRepository;
import com.talraria.melretor.service.MelretorBackgroundService;
import com.talraria.melretor.service.serverconnect.ServerConnectTask;
import com.talraria.melretor.settings.Settings;
import com.talraria.melretor.util.MelretorTrustStore;
import com.talraria.melretor.util.CustomToast;
import com.talraria.melretor.util.RandomStringGenerator;

import java.io.ByteArrayInputStream;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import androidx.core.content.ContextCompat;

/**
 * Acts as the listener the screens call back into for navigation, push-to-talk and exit. Each
 * screen constructor receives this activity twice, as context and as listener.
 */
public class TeloActivity extends Activity implements TeloScreen.TeloScreenListener {

    public final String className = getClass().getName();

    public final int initialStatus = 0;
    /**
     * Static, so every reader sees the last value the observer set: 0 after a disconnect, 1 while
     * connecting, 2 once connected. It starts at the int default of 0.
     */
    public static int mConnectionStatus;


    /**
     * Name passed to getSystemService in onResume to get the secondary display manager.
     */
    public final String serviceName = "sublcd";
    /**
     * Hardware key actions. The five navigation actions are honoured only when the broadcast's
     * pkgname extra names this package; the two PTT actions are not filtered.
     */
    public final String actionForwardNew = "com.android.action.KEYCODE_FORWARD_NEW";
    public final String actionBackward = "com.android.action.KEYCODE_BACKWARD";
    public final String actionDoubleSure = "com.android.action.KEYCODE_DOUBLE_SURE";
    public final String actionSure = "com.android.action.KEYCODE_SURE";
    public final String actionBack = "com.android.action.KEYCODE_BACK";
    public final String actionPttDown = "android.intent.action.PTT.down";
    public final String actionPttUp = "android.intent.action.PTT.up";
    public final String extraPackageName = "pkgname";

    public Settings mSettings;
    public static int SCREEN_WIDTH = 128;
    public static int SCREEN_HEIGHT = 64;

    public UserRepository userRepository;
    public ChannelRepository channelRepository;

    /**
     * channelsLiveData holds the newest repository result. observedChannels is the one that
     * currently holds channelsObserver, so a reload can detach the old list before attaching the
     * new one.
     */
    public LiveData<List<Channel>> channelsLiveData, observedChannels;
    /**
     * Observers are kept in final fields so the same instance can later be passed to
     * removeObserver; a new method reference would not match the registered one.
     */
    public final Observer<List<Channel>> channelsObserver = this::showChannels;
    public final Observer<List<User>> usersObserver = this::onUsersChanged;

    public LiveData<List<User>> usersLiveData;

    public SublcdManager sublcdManager;
    public MelretorBackgroundService.MelretorBackgroundBinder mService = null;
    /**
     * Static so the static getActiveScreen, used by ButtonReceiver, can reach it. It is set in
     * onResume and changeScreen.
     */
    public static TeloScreen currentScreen;
    public TeloScreenTitle titleScreen;
    public TeloScreenMenu menuScreen;
    public TeloScreenChannels channelsScreen;
    public TeloScreenUsers usersScreen;
    public TeloScreenSettings settingsScreen;

    public final BroadcastReceiver userListReceiver = new UserListReceiver(this);

    /**
     * Handles PTT down/up for any sender. Navigation keys are handled only when pkgname equals
     * this app's package; for example, a sure-key broadcast naming another package is ignored. A
     * PTT action matches none of the navigation actions, so each broadcast triggers at most one
     * screen call.
     */
    public class ButtonReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String pkgname = intent.getStringExtra(extraPackageName);
            if (actionPttDown.equals(intent.getAction())) {
                TeloActivity.getActiveScreen().pttButtonDown();
            } else if (actionPttUp.equals(intent.getAction())) {
                TeloActivity.getActiveScreen().pttButtonUp();
            }
            if (context.getPackageName().equals(pkgname)) {
                if (actionForwardNew.equals(intent.getAction())) {
                    TeloActivity.getActiveScreen().forwardAction();
                } else if (actionBackward.equals(intent.getAction())) {
                    TeloActivity.getActiveScreen().backwardAction();
                } else if (actionSure.equals(intent.getAction())) {
                    TeloActivity.getActiveScreen().sureAction();
                } else if (actionDoubleSure.equals(intent.getAction())) {
                    TeloActivity.getActiveScreen().doubleSureAction();
                } else if (actionBack.equals(intent.getAction())) {
                    TeloActivity.getActiveScreen().backAction();
                }
            }
        }
    }
    /**
     * Registered in onResume and unregistered in onPause, so keys reach the screens only while the
     * activity is in the foreground.
     */
    public ButtonReceiver buttonReceiver = new ButtonReceiver();

    /**
     * Receives the service binder. On connect it registers the observer and starts loading
     * channels and users; any exception from these steps is only printed.
     */
    public final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            mService = (MelretorBackgroundService.MelretorBackgroundBinder)  iBinder;
            // A null binder casts to null, so this check skips registration when the service gave
            // no binder.
            if (mService != null) {
                try {
                    mService.registerObserver(observer);
                    loadChannelsInBackground();
                    loadUsers();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Clearing the binder makes the key handlers' null checks ignore input until the
            // service connects again.
            mService = null;
        }
    };


    /**
     * Each state callback stores the new status and then redraws the title screen, which reads it
     * through getConnectionStatus. The title screen exists only after onResume found the display
     * manager.
     */
    public final MelretorObserver observer = new MelretorObserver() {
        @Override
        public void onConnecting() {
            mConnectionStatus = 1;
            titleScreen.updateScreen();
        }

        @Override
        public void onConnected() {
            mConnectionStatus = 2;
            loadChannelsInBackground(); // the network id is known once connected (not yet after an access code login)
            loadUsers();
            // Green LED notification, cancelled after 4000 ms by the handler in
            // showLedNotification.
            flashLed(TeloActivity.this, R.color.green, 4000,0, 4000);
            titleScreen.updateScreen();
        }

        @Override
        public void onDisconnected(MelretorException e) {
            mConnectionStatus = 0;
            titleScreen.updateScreen();
            // Red LED notification, cancelled after 4500 ms.
            flashLed(TeloActivity.this, R.color.red, 700,200, 4500);
        }

        // Gets the server's certificate bytes. runOnUiThread puts the dialog on the main thread.
        // Cancel leaves the trust store unchanged and does not reconnect.
        @Override
        public void onTLSHandshakeFailed(ParcelableByteArray parcelableByteArray) {
            // The user decides whether the server's certificate is trusted
            runOnUiThread(() -> new AlertDialog.Builder(TeloActivity.this)
                    .setMessage(getString(R.string.untrusted_certificate, mService.getConnectedServer().getHost()))
                    .setPositiveButton(R.string.trust, (dialog, which) -> trustServerCertificate(parcelableByteArray))
                    .setNegativeButton(R.string.cancel, null)
                    .show());
        }

        // Parses the bytes as an X.509 certificate, adds it to the app trust store, saves the
        // store and reconnects to the same server. If saving fails, an error toast is shown; a
        // parse failure is only printed.
        public void trustServerCertificate(ParcelableByteArray parcelableByteArray) {
            byte[] bytes = parcelableByteArray.getBytes();

            Server server = mService.getConnectedServer();

            X509Certificate certificate;
            try {
                CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
                certificate = (X509Certificate) certificateFactory.generateCertificate(
                        new ByteArrayInputStream(bytes));
                try {
                    String host = server.getHost();
                    KeyStore trustStore = MelretorTrustStore.getTrustStore(TeloActivity.this);
                    // The entry is keyed by host name, so trusting the same host again replaces
                    // the earlier certificate under that alias.
                    trustStore.setCertificateEntry(host, certificate);
                    MelretorTrustStore.saveTrustStore(TeloActivity.this, trustStore);

                    // Reconnects through connect, so the permission checks there apply again.
                    connect(server);

                }catch (Exception e) {
                    e.printStackTrace();
                    CustomToast.show(getApplicationContext(), CustomToast.ToastType.ERROR, R.string.trust_add_failed, Toast.LENGTH_LONG);
                }
            } catch (CertificateException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Sets up settings and repositories and makes sure an access code exists. When the user is
     * registered and this is not the first authentication, it also starts connecting. Display
     * screens and receivers are set up later, in onResume.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_telo_main);
        mSettings = Settings.getInstance(this);
        MelretorRoomDatabase database = MelretorRoomDatabase.getDatabase(this);
        channelRepository = new ChannelRepository(database.channelDao(), database.userDao());
        userRepository = new UserRepository(database.userDao(), database.channelDao(), database.functionDao());

        // ------- Access Code -------------
        if (mSettings.getAccessCode().equals("")) {
            // Runs only while the stored code is empty, so the code is generated once and then
            // kept. Six symbols from a 36-symbol alphabet give 36^6 = 2,176,782,336 possible
            // codes.
            String accessCode = new RandomStringGenerator(6, new SecureRandom(), "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789").nextString();
            mSettings.setAccessCode(accessCode);
        }
        //---------------------------------

        mSettings.setUseAudioConfig(false);
        mSettings.setUseHighPriorityNotifications(false);

        // Authentication
        if (mSettings.isUserRegistered()) {
            // The first launch after registration only clears the flag and does not auto-connect;
            // later launches connect with the stored credentials.
            if (mSettings.isFirstAuth()) {
                mSettings.setIsFirstAuth(false);
            }
            else {
                final String host = mSettings.getServerAddress();
                // Integer.parseInt throws NumberFormatException for a non-numeric stored port,
                // which ends onCreate with that exception.
                final int port = Integer.parseInt(mSettings.getServerPort());

                PackageInfo packageInfo;
                try {
                    packageInfo = getApplicationContext().getPackageManager().getPackageInfo(getPackageName(), 0);
                } catch (PackageManager.NameNotFoundException e) {
                    // Looking up this app's own package is expected to succeed; the checked
                    // exception is rethrown unchecked.
                    throw new RuntimeException(e);
                }

                // Built from stored settings plus the app's versionName, which is sent along as
                // the client version.
                Server server = new Server(
                        mSettings.getNetworkName(),
                        host,
                        port,
                        mSettings.getUserId(),
                        mSettings.getApiSecret(),
                        mSettings.getInstallationUid(),
                        packageInfo.versionName
                );
                connect(server);
           }
        }

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(actionForwardNew);
        intentFilter.addAction(actionBackward);
        intentFilter.addAction(actionBack);
        intentFilter.addAction(actionSure);
        intentFilter.addAction(actionDoubleSure);
        intentFilter.addAction(actionPttDown);
        intentFilter.addAction(actionPttUp);

        // Keeps the main display awake while this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The local receiver is also removed in onPause.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).unregisterReceiver(userListReceiver);
        // observeForever observers stay attached until removed, so both are detached here to stop
        // callbacks after destruction.
        if (observedChannels != null) observedChannels.removeObserver(channelsObserver);
        if (usersLiveData != null) usersLiveData.removeObserver(usersObserver);
    }

    /**
     * Starts a connection task only if every required runtime permission is granted. Network
     * accounts also need fine location. If any permission is missing, nothing happens and nothing
     * is requested: for example, audio granted but contacts denied means no task.
     */
    public void connect(Server server) {
        try {
            if (mSettings.isNetworkAccount()) {
                if (PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(getApplicationContext(),
                        Manifest.permission.RECORD_AUDIO) &&
                        PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(getApplicationContext(),
                                Manifest.permission.ACCESS_FINE_LOCATION) &&
                        PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(getApplicationContext(),
                                Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                        PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(getApplicationContext(),
                                Manifest.permission.READ_CONTACTS) &&
                        PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(getApplicationContext(),
                                Manifest.permission.WRITE_CONTACTS)) {
                    new ServerConnectTask(this).execute(server);
                }
            }
            else {
                if (PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(getApplicationContext(),
                        Manifest.permission.RECORD_AUDIO) &&
                        PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(getApplicationContext(),
                                Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                        PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(getApplicationContext(),
                                Manifest.permission.READ_CONTACTS) &&
                        PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(getApplicationContext(),
                                Manifest.permission.WRITE_CONTACTS)) {
                    new ServerConnectTask(this).execute(server);
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The filter covers the same seven key actions that ButtonReceiver checks.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(actionForwardNew);
        intentFilter.addAction(actionBackward);
        intentFilter.addAction(actionBack);
        intentFilter.addAction(actionSure);
        intentFilter.addAction(actionDoubleSure);
        intentFilter.addAction(actionPttDown);
        intentFilter.addAction(actionPttUp);
        // On API 33 and above the exported flag is passed so broadcasts from outside this app can
        // reach the receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) registerReceiver(buttonReceiver, intentFilter, Context.RECEIVER_EXPORTED);
        else registerReceiver(buttonReceiver, intentFilter);
        // Local broadcasts named onUserListChanged go to UserListReceiver.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this)
                .registerReceiver(userListReceiver, new IntentFilter("onUserListChanged"));

        // obtain sublcd interface
        sublcdManager = (SublcdManager) getApplicationContext().getSystemService(serviceName);
        // Without the display service the screens cannot be built, so the activity finishes.
        if (sublcdManager != null) {
            sublcdManager.registerEvent(this);
            titleScreen = new TeloScreenTitle(this, sublcdManager, this);
            menuScreen = new TeloScreenMenu(this, sublcdManager, this);
            channelsScreen = new TeloScreenChannels(this, sublcdManager, this);
            usersScreen = new TeloScreenUsers(this, sublcdManager, this);
            settingsScreen = new TeloScreenSettings(this, sublcdManager, this);

            // Every resume starts again at the title screen.
            currentScreen = titleScreen;
            titleScreen.updateScreen();
        }
        else {
            finish();
        }
        Intent intent = new Intent(this, MelretorBackgroundService.class);
        // Flags of 0 mean no BIND_AUTO_CREATE, so the connection is delivered only when the
        // service is running by other means.
        bindService(intent, serviceConnection,0);
    }

    /**
     * Reverses onResume. The receivers are unregistered inside a try because unregistering a
     * receiver that is not registered throws IllegalArgumentException. The observer is removed
     * before unbinding so the service stops calling into this activity.
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).unregisterReceiver(userListReceiver);
            unregisterReceiver(buttonReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (sublcdManager != null) {
            sublcdManager.unregisterEvent(this);
        }
        if (mService != null) {
            try {
                mService.unregisterObserver(observer);
                unbindService(serviceConnection);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //--------------------------------------------------
    // BEGIN EVENT HANDLERS
    //--------------------------------------------------
    public final void onUsersChanged(List<User> users) {
        // Moves filtering to a worker thread because filterUsers queries the repository.
        updateUsersInBackground(users);
    }


    /**
     * Id 0 matches the id used by notify in showLedNotification, so this removes the LED
     * notification.
     */
    public final void cancelNotification() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationManager.cancel(0);
    }

//---------------------------------------------
// BEGINNING CALLBACK INTERFACE
//---------------------------------------------
    @Override
    public void changeScreen(String newScreen) {
        // Accepts the upper-case names TITLE, MENU, CHANNELS, USERS and SETTINGS. Any other name
        // returns without changing or redrawing the screen.
        switch (newScreen) {
            case "TITLE":
                currentScreen = titleScreen;
                break;
            case "MENU":
                currentScreen = menuScreen;
                break;
            case "CHANNELS":
                currentScreen = channelsScreen;
                break;
            case "USERS":
                currentScreen = usersScreen;
                break;
            case "SETTINGS":
                currentScreen = settingsScreen;
                break;
            default:
                return;
        }
        currentScreen.updateScreen();
    }

    public int getConnectionStatus() {
        return mConnectionStatus;
    }

    @Override
    public void onKeyDown(String network, int channelId, String participant) {
        // Key presses are ignored while no service binder is held.
        if (mService != null) {

            if (mSettings.useAlternateModeConfig()) {
                onButtonDown (network, channelId, participant, mSettings.useAlternateModeConfig());
            } else {
                onButtonDown (network, channelId, participant, mSettings.useAlternateModeConfig());
            }

        }
    }

    @Override
    public void onKeyUp() {
        if (mService != null) {
            // The mode flag is passed so that onButtonUp acts only in standard mode.
            onButtonUp(mSettings.useAlternateModeConfig());
        }
    }

    @Override
    public void exitApplication() {
        TeloActivity.this.finish();
    }

    @Override
    public TeloScreen getCurrentScreen() {
        return currentScreen;
    }

    /**
     * Static counterpart of getCurrentScreen, usable from ButtonReceiver without an instance.
     */
    public static TeloScreen getActiveScreen() {
        return currentScreen;
    }

    /**
     * Posts an LED-only notification with id 0, then cancels it stopIn milliseconds later. new
     * Handler() binds to the calling thread's Looper, so the caller must run on a thread that has
     * one.
     */
    public final void showLedNotification(int color, int timeOn, int timeOff, int stopIn) {
        //Standard Notification Boilerplate Code
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        final Notification notification = new Notification();
        notification.ledARGB = getResources().getColor(color); //Color of LED
        notification.flags = Notification.FLAG_SHOW_LIGHTS | Notification.FLAG_ONLY_ALERT_ONCE; //Flag allowing LED to flash
        notification.ledOnMS = 1000; // 1 secs
        notification.ledOffMS = 0;
        notificationManager.notify(0, notification);
        // cancel notification after stopIn milli seconds
        Handler handler = new Handler();
        // For example, onConnected passes 4000, so the light is cleared four seconds later.
        handler.postDelayed(this::clearNotification, stopIn);
    }

    public final void clearNotification() {
        cancelNotification();
    }

    /**
     * Runs on the main thread (it is posted from loadChannels), as observeForever requires. The
     * previous list is detached first so that only one list feeds the channels screen.
     */
    public final void observeChannels() {
        // a reload (once connected) replaces the list the screen follows
        if (observedChannels != null) observedChannels.removeObserver(channelsObserver);
        (observedChannels = channelsLiveData).observeForever(channelsObserver);
    }

    /**
     * Keeps every channel of type 0. Other channels are kept only if their participants contain
     * this user's id; for example, a type 1 channel without that id is hidden. A null list is
     * ignored and the screen keeps its previous channels.
     */
    public final void showChannels(List<Channel> channels) {
        if (channels != null) {
            List<Channel> showableChannels = new ArrayList<>();

            for (Channel channel : channels) {
                if (channel.getType() == 0) {
                    showableChannels.add(channel);
                } else {
                    if (channel.getParticipants().contains(mSettings.getUserId())) {
                        showableChannels.add(channel);
                    }
                }
            }
            channelsScreen.setupChannels(showableChannels);
        }
    }

    /**
     * Runs loadChannels on a new thread; the observer is then attached through a main-thread
     * Handler.
     */
    public void loadChannelsInBackground() {
        new Thread(this::loadChannels).start();
    }

    public final void loadChannels() {
        // Written on the worker thread and read by observeChannels only after the post to the main
        // looper.
        channelsLiveData = channelRepository.getByNetworkId(mSettings.getNetworkId());
        if (channelsLiveData != null) {
            new Handler(Looper.getMainLooper()).post(this::observeChannels);
        }
    }

    public void updateUsersInBackground(List<User> users) {
        // run on worker thread
        new Thread(() -> filterUsers(users)).start();
    }

    /**
     * Applies up to two filters. With participants-only and control both on, users are first
     * limited to permitted functions, then to those sharing a channel. With participants-only
     * alone, only the channel filter runs. With control alone, only the permission filter runs.
     * With neither, the list passes through unchanged.
     */
    public final void filterUsers(List<User> users) {
        if (mSettings.isChannelParticipantsOnly()) {
            if (mSettings.isControlCommunication()) {
                users = userRepository.getPermittedUsers(users, mSettings.getUserFunctions());
                users = userRepository.getUsersInMyChannels(users, mSettings.getNetworkId(), mSettings.getUserId());
            }
            else {
                users = userRepository.getUsersInMyChannels(users, mSettings.getNetworkId(), mSettings.getUserId());
            }
        }
        else {
            if (mSettings.isControlCommunication()) {
                users = userRepository.getPermittedUsers(users, mSettings.getUserFunctions());
            }
        }
        // Copied into an effectively final local so the posted lambda can capture it.
        final List<User> finalUsers = users;
        new Handler(Looper.getMainLooper()).post(() -> showUsers(finalUsers));
    }

    // run on main thread
    public final void showUsers(List<User> users) {
        // Called only through the main-looper post in filterUsers.
        usersScreen.setupUsers(users);
    }

    /**
     * Removes the old observer before fetching a new list, so the calls from onServiceConnected
     * and onConnected do not stack observers.
     */
    public void loadUsers() {
        if (usersLiveData != null) usersLiveData.removeObserver(usersObserver);
        usersLiveData = userRepository.getMyUsersByNetworkIdLiveData(mSettings.getNetworkId(), mSettings.getUserId());
        if (usersLiveData != null) {
            new Handler(Looper.getMainLooper()).post(this::observeUsers);
        }
    }

    public final void observeUsers() {
        // Posted from loadUsers so that observeForever runs on the main thread.
        usersLiveData.observeForever(usersObserver);
    }

    /**
     * Compares the service's int call state with CallState ordinals. In alternate mode each press
     * toggles: it ends a call in progress or starts one from standby. In standard mode a press
     * only starts a call from standby, and the release ends it.
     */
    public void onButtonDown(String network, int channelId, String participant, boolean alternateMode) {
        if (mService != null) {

            if (alternateMode) {
                // Alternate mode
                if (mService.getCallState() == CallState.MAKING_CALL.ordinal()) {
                    mService.endCall();
                } else if (mService.getCallState() == CallState.STAND_BY.ordinal()) {
                    mService.makeCall(network, channelId, participant, true);
                }
            } else {
                // Standard mode
                if (mService.getCallState() == CallState.STAND_BY.ordinal()) {
                    mService.makeCall(network, channelId, participant, false);
                }
            }
        }
    }

    /**
     * Only standard mode acts on release, ending a call that is being made. In alternate mode the
     * release is ignored, since the next press ends the call.
     */
    public void onButtonUp(boolean alternateMode) {
        if (!alternateMode) {
            // Standard mode
            if (mService != null) {
                if (mService.getCallState() == CallState.MAKING_CALL.ordinal()) {
                    mService.endCall();
                }
            }
        }
    }
    /**
     * Static accessors that let other classes reach this instance's title screen, observer and
     * class name, and trigger the LED through showLedNotification.
     */
    public static TeloScreenTitle getTitleScreen(TeloActivity activity) {
        return activity.titleScreen;
    }
    public static void flashLed(TeloActivity activity, int color, int lightMs, int offMs, int stopMs) {
        activity.showLedNotification(color, lightMs, offMs, stopMs);
    }

    public static MelretorObserver getObserver(TeloActivity activity) {
        return activity.observer;
    }
    public static String getClassName(TeloActivity activity) {
        return activity.className;
    }
}
