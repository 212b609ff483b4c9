/*
 * Runs the app's background service on top of the Melretor base service. One observer receives the
 * server's events and mirrors users, channels, functions and messages into the Room repositories,
 * mostly on short-lived worker threads, then tells screens about changes through in-process
 * broadcasts. Hardware push-to-talk buttons, media buttons and binder calls drive a small call
 * state machine (STAND_BY, MAKING_CALL, RECEIVING_CALL) with beeps, receive timeouts and Opus
 * recordings stored under per-network or per-contact folders. The nested binder gives bound
 * clients calls, alerts, uploads and a serial audio download queue. onCreate fills the settings,
 * repositories, handlers and receivers that the other paths read, so it has to run first.
 */
package com.talraria.melretor.service;
import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabaseCorruptException;
import android.location.LocationManager;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.PowerManager;
import android.os.RemoteException;
import android.provider.ContactsContract;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.Toast;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.media.session.MediaButtonReceiver;

import com.melretor.melretorAPI.MelretorService;
import com.melretor.melretorAPI.constants.CallState;
import com.melretor.melretorAPI.model.Call;
import com.melretor.melretorAPI.model.CallRecord;
import com.melretor.melretorAPI.model.Contact;
import com.melretor.melretorAPI.model.ICallRecord;
import com.melretor.melretorAPI.util.MelretorException;
import com.melretor.melretorAPI.util.MelretorObserver;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberFormat;
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;
import com.talraria.melretor.R;
import com.talraria.melretor.call.CallActivity;
import com.talraria.melretor.event.MessageEvent;
import com.talraria.melretor.event.PlayAudioMessageEvent;
import com.talraria.melretor.home.MelretorActivity;
import com.talraria.melretor.indoorlocation.IndoorLocationManager;
import com.talraria.melretor.location.BatteryReceiver;
import com.talraria.melretor.location.DeviceInformationReceiver;
import com.talraria.melretor.location.GoogleLocationManager;
import com.talraria.melretor.location.GpsLocationReceiver;
import com.talraria.melretor.location.model.UserLocation;
import com.talraria.melretor.room.MelretorRoomDatabase;
import com.talraria.melretor.room.dao.ChannelDAO;
import com.talraria.melretor.room.dao.UserDAO;
import com.talraria.melretor.room.entity.Account;
import com.talraria.melretor.room.entity.Channel;
import com.talraria.melretor.room.entity.Function;
import com.talraria.melretor.room.entity.Message;
import com.talraria.melretor.room.entity.User;
import com.talraria.melretor.room.repository.AccountRepository;
import com.talraria.melretor.room.repository.ChannelRepository;
import com.talraria.melretor.room.repository.ContactRepository;
import com.talraria.melretor.room.repository.FunctionRepository;
import com.talraria.melretor.room.repository.MessageRepository;
import com.talraria.melretor.room.repository.UserRepository;
import com.talraria.melretor.room.util.CallType;
import com.talraria.melretor.room.util.MessageType;
import com.talraria.melretor.room.util.Role;
import com.talraria.melretor.room.util.State;
import com.talraria.melretor.room.util.Status;
import com.talraria.melretor.service.ipc.ConnectionStateReceiver;
import com.talraria.melretor.service.queue.MelretorQueueSupervisor;
import com.talraria.melretor.service.receiver.PTTButtonReceiver;
import com.talraria.melretor.service.storage.StorageController;
import com.talraria.melretor.service.tasks.RequestSentMessagesStatusTask;
import com.talraria.melretor.service.tasks.SendGPSStatusTask;
import com.talraria.melretor.service.tasks.SyncContactsTask;
import com.talraria.melretor.service.tasks.channel.DeleteChannelTask;
import com.talraria.melretor.service.tasks.message.InsertMissedMessageTask;
import com.talraria.melretor.service.tasks.message.RequestMessagesTask;
import com.talraria.melretor.service.tasks.resource.download.DownloadResourceTask;
import com.talraria.melretor.service.tasks.resource.upload.UploadResourceTask;
import com.talraria.melretor.settings.Destination;
import com.talraria.melretor.settings.Settings;
import com.talraria.melretor.util.AppUtil;
import com.talraria.melretor.util.CustomToast;
import com.talraria.melretor.util.NameValuePair;
import com.talraria.melretor.util.audio.AudioEncoder;
import com.talraria.melretor.util.image.ImageResizer;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * {@link MelretorService} extension that implements app specific features
 */
public class MelretorBackgroundService extends MelretorService
        implements ConnectionStateReceiver.OnConnectionChangeListener, GpsLocationReceiver.OnGPSChangeListener,
                   PTTButtonReceiver.PTTButtonListener, RequestMessagesTask.RequestMessagesTaskListener {

  /**
   * Handles local contacts database changes
   */
  public class ContactObserver extends ContentObserver {
    /**
     * Holds the context given at registration; onChange does not read it and starts the
     * service-wide device contact sync instead.
     */
    public Context context;

    public ContactObserver(Handler handler, Context context) {
      super(handler);
      this.context = context;
    }

    /**
     * Any change under the contacts URI starts a full device-contact sync on a new thread. Because
     * registerContactObserver asks for descendants, changes to individual contacts count as well.
     * The selfChange flag is passed to super and otherwise ignored.
     */
    @Override
    public void onChange(boolean selfChange) {
      super.onChange(selfChange);
      startContactSyncThread();
    }

    /**
     * Returning true makes changes written by this process trigger onChange too, so a contact
     * edited through the app is resynced like any other edit.
     */
    @Override
    public boolean deliverSelfNotifications() {
      return true;
    }
  }

  /**
   * Passed as the last Contact constructor argument for contacts built in onContactsSync. The
   * outgoing call key "0" in activeCalls is a separate literal that happens to have the same
   * value.
   */
  public static final String IS_SELF_CALL_ID = "0";
  public static final int PROXIMITY_SCREEN_OFF_WAKE_LOCK = 0x20;
  public static final int RECONNECT_DELAY = 5000;
  /**
   * Suffix shared by recorded, uploaded and downloaded voice files, whose names are message ids
   * plus this suffix; for example id 1000-u1-c9 becomes 1000-u1-c9.opus.
   */
  private static final String OPUS_AUDIO_EXTENSION = ".opus";
  /**
   * Static, so the value is shared by every instance of the service; onDisconnected sets this flag
   * and mUsersLoaded back to false.
   */
  public static boolean mChannelsLoaded;
  public static boolean mUsersLoaded;
  /**
   * Destination of the last outgoing call. makeCall sets it, and endCall reads it to name the
   * offline recording and build its message id.
   */
  public static String lastOriginId;
  /**
   * makeCall maps the int type to this value, 0 giving CHANNEL and any other value giving PRIVATE,
   * and endCall passes it back to releaseCall.
   */
  public static CallType currentCallType;         // Guarda o tipo de chamada ou MENSAGEM PRIVADA
  /**
   * Epoch milliseconds, used by endCall as the timestamp prefix of the recording it saves while
   * offline.
   */
  public static long currentCallStart;            // Guarda a hora de início da chamada
  public boolean isBound;
  public BroadcastReceiver networkReceiver;
  public BroadcastReceiver callStateReceiver;
  public Handler mainHandler;
  public MediaSessionCompat mediaSession;
  /**
   * Main-thread handler created in onCreate. It runs endCallRunnable 30 seconds after a
   * toggle-style call starts, and endCall removes that pending run first.
   */
  public Handler timerHandler;
  public Runnable endCallRunnable;
  /**
   * Created again for each incoming call. The timeout runnable reposts itself only while this
   * field is non-null, so setting it to null in onCallEnded or in the runnable stops the check.
   */
  public Handler callTimeoutHandler;
  public BatteryReceiver batteryReceiver;
  public PTTButtonReceiver pttButtonReceiver;
  public AccountRepository accountRepository;
  public ChannelRepository channelRepository;
  public FunctionRepository functionRepository;
  public MessageRepository messageRepository;
  public Context context;
  public UserRepository userRepository;
  public ContactRepository contactRepository;
  public UserDAO userDao;
  public ContactObserver contactObserver;
  public ChannelDAO channelDao;
  public Settings settings;
  /**
   * Counts down the repeated alert sound. makeCall and handleReceiveCall cancel it so that an
   * alert does not keep replaying over a call.
   */
  public CountDownTimer callTimer;
  public MelretorNotification notification;
  public MelretorQueueSupervisor queueSupervisor;
  /**
   * Proximity wake lock that is held only between updateProximityLock(true) and
   * updateProximityLock(false), or until its 10-minute timeout.
   */
  public PowerManager.WakeLock wakeLock;
  public FirebaseAnalytics analytics;
  public boolean userAlreadyAuthenticatedError;
  /**
   * Main-looper handler that runs locationRunnable. onCreate creates it last, so
   * scheduleLocationUpdates and cancelPendingCallback must only be called after onCreate.
   */
  public Handler callbackHandler;
  public MediaPlayer audioPlayer;
  public Runnable locationRunnable;
  public MediaPlayer beepEndPlayer;
  public ConnectivityManager mConnectivityManager;
  public NetworkInfo mNetworkInfo;
  public MediaPlayer beepPlayer;
  public MediaPlayer alertPlayer;
  /**
   * Set when the busy sound starts and cleared by its completion listener, so playBusy cannot
   * restart a sound that is still playing.
   */
  public boolean isConnectSoundPlaying;
  /**
   * Set on the first alert tick that starts the player and cleared by onAlertSoundCompleted;
   * playAlert does nothing while it is true.
   */
  public boolean isAlertSoundPlaying;
  public AudioManager audioManager;
  public String currentUserId;
  // Storage paths
  public String imageDirPath;
  /**
   * onCreate never fills this path, so it stays null until the first getDirectoryForType call.
   * That call sees the null, runs the lazy setup and fills all four paths.
   */
  public String videoDirPath;
  public String fileDirPath;
  public String audioDirPath;
  public final String className = this.getClass().getName();
  public final String messageGroupName;
  /**
   * Cache of the network's functions keyed by function id. Observer events update it together with
   * the database copy, and insertAllFunctions writes all of its values at once.
   */
  public final Map functionsById;
  public final MelretorBackgroundBinder binder;
  public long lastUpdateTime;
  /**
   * Maps each sanitized device phone number to the device display name; loadDeviceContacts
   * rebuilds it, and onContactsSync looks names up in it.
   */
  public final Map<String, String> mContactNumbers;
  /**
   * loadDeviceContacts fills this with the local contact users, mapping user id to name.
   */
  public final Map<String, String> mContactNames;
  public final Map channelMembers;
  /**
   * Device contacts the server reported as already registered. broadcastKey announces its size,
   * and the binder can remove single entries.
   */
  public final ArrayList registeredContacts;
  public final ArrayList<com.talraria.melretor.room.entity.Contact> mContacts;
  public String lastEntityId;
  public boolean isFirstStart;
  public boolean isBusy;
  public boolean deviceNotPermitted;
  public boolean passwordChanged;
  public boolean isReconnecting;
  /**
   * Insertion-ordered queue of audio messages waiting for download. The first entry is the one
   * being fetched, and each success or failure removes it and starts the next.
   */
  public final Map pendingAudioDownloads;
  public boolean inFront;
  /**
   * Audio messages already posted for automatic playback, keyed by message id, so reconnecting
   * does not post the same message twice.
   */
  public Map<String, Message> callsById;
  /**
   * Gate read by onContactsSync: only while it is true can a server reply rebuild
   * registeredContacts, and that branch sets it back to false.
   */
  public boolean isRunning;
  public boolean accountDeleted;
  /**
   * Calls in progress. Received calls are keyed by their call id and the local outgoing call by
   * "0"; insertion order makes getCurrentCall return the oldest entry.
   */
  public final Map activeCalls;
  /**
   * Calls recorded through setMissedCall, keyed by call id; getMissedCall returns the oldest one.
   */
  public final Map missedCalls;
  /**
   * The one listener that onCreate registers on the binder; every server event handled below
   * arrives through it.
   */
  public final MelretorObserver observer;

  /**
   * Only creates empty collections and default flags. Settings, repositories, handlers and
   * receivers are created later in onCreate.
   */
  public MelretorBackgroundService() {
    messageGroupName = "MELRETOR_MESSAGE_GROUP";
    functionsById = new HashMap<>();
    binder = new MelretorBackgroundBinder();
    lastUpdateTime = 0L;
    mContactNumbers = new HashMap<>();
    mContactNames = new HashMap<>();
    channelMembers = new HashMap<>();
    registeredContacts = new ArrayList<>();
    mContacts = new ArrayList<>();
    lastEntityId = "";
    isFirstStart = false;
    isBusy = false;
    deviceNotPermitted = false;
    passwordChanged = false;
    isReconnecting = false;
    // Linked maps keep insertion order. The download queue, getCurrentCall and getMissedCall
    // depend on that order when they take the first entry.
    pendingAudioDownloads = new LinkedHashMap<>();
    inFront = false;
    callsById = new LinkedHashMap<>();
    activeCalls = new LinkedHashMap<>();
    missedCalls = new LinkedHashMap<>();
    observer = new MelretorObserver() {

      // Updates the foreground notification to the connecting text for the stored username; when
      // no notification exists, nothing happens.
      @Override
      public void onConnecting() {
        if (notification != null) {
          notification.setCustomTicker(settings.getUsername());
          notification.setUsername(settings.getUsername());
          notification.setConnectionState(getString(R.string.connecting));
          notification.update();
        } else {
        }
      }

      // Clears any earlier already-authenticated error, sends the saved audio settings to the
      // engine and shows available or busy according to the stored user state. It then restores
      // the local user row on a worker thread.
      @Override
      public void onConnected() {
        binder.setUserAlreadyAuthenticatedError(false);
        // The saved audio choices reach the engine at each connection
        binder.setMicBoost(settings.getMicGain());
        binder.setNoiseSuppression(settings.getNoiseSuppression());
        if (notification != null) {
          notification.setConnectionState(
              (settings.getUserState()
                      == State.CONNECTED.getIndex()) ? getString(R.string.available)
                  : getString(R.string.busy));
          notification.setCustomTicker(settings.getUsername());
          notification.setUsername(settings.getUsername());
          notification.update();

        } else {
        }
        // The database work runs on a new thread so that the callback returns at once.
        new Thread(() -> restoreUserState()).start();

      }

      // Copies the saved availability from settings into the local user row. If missed audios
      // should play, it then posts up to 10 not-viewed audio messages to EventBus as playback
      // events and skips ids already in callsById.
      private void restoreUserState() {
        User user = userRepository.getUser(settings.getUserId());

        if (user != null) {
          user.setState(State.fromIntToState(
                  settings.getUserState()));
          userRepository.updateUser(user);
        }

        if (settings.getPlayMissedAudios()) {
          List<Message> messages = messageRepository.getNotViewedAudioMessages(10);
          for (int i = 0; i < messages.size(); i++) {
            Message message = messages.get(i);
            if (!MelretorBackgroundService.this.callsById.containsKey(message.getId())) {
              MelretorBackgroundService.this.callsById.put(message.getId(), message);

              PlayAudioMessageEvent playAudioMessageEvent = new PlayAudioMessageEvent("Audio",
                      context,
                      settings, MelretorBackgroundService.this);
              // The file path comes from getAudioFilePath, so playback reads the same folder that
              // saveRecording and the audio downloads write to.
              playAudioMessageEvent.setAudioMessage(MelretorBackgroundService.this.getAudioFilePath(message), message);
              EventBus.getDefault().post(playAudioMessageEvent);
            }
          }
        }
      }

      @Override
      public void onUserState(String state) {
        super.onUserState(state);
        settings.setAuthToken(state);
        // Reads the GPS provider each time; updateGpsStatus contacts the server only when the
        // provider state differs from the stored one.
        updateGpsStatus();
      }

      @Override
      public void onUserToken(String token) {
        super.onUserToken(token);
        settings.setToken(token);
      }

      // Location updates run only when three things hold: the account is a network account, the
      // user flag is on and the server flag is on. Any false value removes the updates.
      // onNetworkUseLocationChanged applies the same rule when the server flag changes.
      @Override
      public void onUseLocationChanged(boolean useLocation) {
        new StringBuilder().append("Use Location: ").append(useLocation);
        settings.setUseLocation(useLocation);

        if (settings.isNetworkAccount() && useLocation
                && settings.getServerUseLocation()) {
          GoogleLocationManager.getInstance(getApplicationContext()).requestLocationUpdates();
        } else {
          GoogleLocationManager.getInstance(getApplicationContext()).removeLocationUpdates();
        }
      }

      @Override
      public void onUseLocationModuleChanged(boolean useLocationModule) {
        new StringBuilder().append("Use Location Module: ").append(useLocationModule);
        // Only stores the flag; nothing else reacts to it here.
        settings.setUseLocationModule(useLocationModule);
      }

      @Override
      public void onUseIndoorLocationChanged(boolean useIndoorLocation) {
        settings.setUseIndoorLocation(useIndoorLocation);
        new StringBuilder().append("Use Indoor Location: ").append(useIndoorLocation);

        // Unregisters before registering, so a repeated true leaves a single registration. A
        // personal account or a false value only unregisters.
        if (settings.isNetworkAccount() && useIndoorLocation) {
          IndoorLocationManager indoorLocationManager = IndoorLocationManager.getInstance();
          indoorLocationManager.unregister();
          indoorLocationManager.register(getApplicationContext());
        } else {
          IndoorLocationManager.getInstance().unregister();
        }
      }

      // ######################## CHANNEL HANDLERS ######################## //########################
      // ######################## CHANNEL HANDLERS ######################## //########################
      // ######################## CHANNEL HANDLERS ######################## //########################
      @Override
      public void onChannelAdded(String id, String name, int type, List participants, List admins, int blockExit,
                                 List participantsPermissions, List publishers) throws RemoteException {
        // Calls the base handler first, then moves the database upsert to a worker thread.
        super.onChannelAdded(id, name, type, participants, admins, blockExit, participantsPermissions, publishers);
        new StringBuilder().append("ChannelAdded: ").append(name).append(" ").append(type);
        new Thread(() -> upsertChannel(id, name, type, participants, admins, participantsPermissions, publishers))
                .start();
      }

      // Updates an existing row in place or inserts a new one. For network accounts a new row
      // carries the current network id; personal channels get null. Only the insert path sends the
      // user-list and channel-list broadcasts. A new row starts with blockExit false, because this
      // method has no blockExit argument.
      public final void upsertChannel(String id, String name, int type, List<String> participants,
                                      List<String> admins, List<String> participantsPermissions,
                                      List<String> publishers) {
        Channel c = channelRepository.getChannel(id);

        if (c != null) {
          c.setName(name);
          c.setType(type);
          c.setParticipants(participants);
          c.setAdmins(admins);
          c.setParticipantsPermission(participantsPermissions);
          c.setPublishers(publishers);
          channelRepository.updateChannel(c);

        } else {
          if (settings.isNetworkAccount()) {
            c = new Channel(id, settings.getNetworkId(),
                    name, type, participants, admins, null, null, 0L, 0, participantsPermissions, publishers, false);
          } else {
            c = new Channel(id, null, name, type, participants,
                    admins, null, null, 0L, 0, participantsPermissions, publishers, false);
          }

          channelRepository.insertChannel(c);
          broadcastUserListChanged();
          broadcastChannelListLoaded();
        }
      }

      @Override
      public void onChannelNameUpdated(String id, String name) throws RemoteException {
        // The base handler runs first; the rename itself happens off the callback thread.
        super.onChannelNameUpdated(id, name);

        new Thread(() -> renameChannel(id, name)).start();
      }

      @Override
      public void onChannelBlockExitChanged(String channelId, boolean blockExit) throws RemoteException {
        // The flag is written to the channel row on a worker thread, which then broadcasts the
        // channel list.
        super.onChannelBlockExitChanged(channelId, blockExit);

        new Thread(() -> setChannelBlockExit(channelId, blockExit)).start();
      }

      @Override
      public void onChannelParticipantsOnlyChanged(boolean participantsOnly) throws RemoteException {
        // Stored in settings rather than on a channel, so it applies to the whole account; the
        // user list is broadcast so screens can re-filter.
        super.onChannelParticipantsOnlyChanged(participantsOnly);
        settings.setChannelParticipantsOnly(participantsOnly);
        broadcastUserListChanged();
      }

      // A channel id unknown locally is ignored and causes no broadcast.
      public final void setChannelBlockExit(String channelId, boolean blockExit) {
        Channel channel = channelRepository.getChannel(channelId);
        if (channel != null) {
          channel.setBlockExit(blockExit);
          channelRepository.updateChannel(channel);
          broadcastChannelListLoaded();
        }
      }

      // Changes only the name. An unknown id does nothing, and a known one triggers a channel-list
      // broadcast.
      public final void renameChannel(String id, String name) {
        Channel channel = channelRepository.getChannel(id);
        if (channel != null) {
          channel.setName(name);
          channelRepository.updateChannel(channel);
          broadcastChannelListLoaded();
        }
      }

      @Override
      public void onChannelRemoved(String channelId) throws RemoteException {
        super.onChannelRemoved(channelId);
        // Deletion runs on a worker thread through deleteChannelById.
        new Thread(() -> deleteChannelById(channelId)).start();
      }

      @Override
      public void onChannelListSync(List channelList) throws RemoteException {
        // Builds a map from server channel id to channel on the callback thread, then passes the
        // map and an empty list to syncChannels on a worker thread.
        super.onChannelListSync(channelList);
        HashMap<String, com.melretor.melretorAPI.model.Channel> channelsMap = new HashMap<>();
        List<Channel> channelsToInsert = new ArrayList<>();

        for (com.melretor.melretorAPI.model.Channel channel : (List<com.melretor.melretorAPI.model.Channel>) channelList) {
          channelsMap.put(channel.getId(), channel);
        }

        new Thread(() -> syncChannels(channelsMap, channelsToInsert)).start();
      }

      @Override
      public void onChannelParticipantAdded(String channelId, List participants) throws RemoteException {
        super.onChannelParticipantAdded(channelId, participants);
        // Each membership event below has the same shape: base handler, then a worker thread that
        // edits the stored channel.
        new Thread(() -> addChannelParticipants(channelId, participants)).start();
      }

      @Override
      public void onChannelParticipantRemoved(String channelId, String participantId) throws RemoteException {
        super.onChannelParticipantRemoved(channelId, participantId);
        new Thread(() -> removeChannelParticipant(channelId, participantId)).start();
      }

      @Override
      public void onChannelAdminAdded(String channelId, String userId) throws RemoteException {
        super.onChannelAdminAdded(channelId, userId);
        new Thread(() -> addChannelAdmin(channelId, userId)).start();
      }

      @Override
      public void onChannelParticipantPermissionAdded(String channelId, List userIds) throws RemoteException {
        super.onChannelParticipantPermissionAdded(channelId, userIds);
        new Thread(() -> addChannelParticipantPermissions(channelId, userIds)).start();
      }

      @Override
      public void onChannelParticipantPermissionRemoved(String channelId, String userId) throws RemoteException {
        super.onChannelParticipantPermissionRemoved(channelId, userId);
        new Thread(() -> removeChannelParticipantPermission(channelId, userId)).start();
      }

      @Override
      public void onChannelPublisherAdded(String channelId, List userIds) throws RemoteException {
        super.onChannelPublisherAdded(channelId, userIds);
        new Thread(() -> addChannelPublishers(channelId, userIds)).start();
      }

      @Override
      public void onChannelPublisherRemoved(String channelId, String userId) throws RemoteException {
        super.onChannelPublisherRemoved(channelId, userId);
        new Thread(() -> removeChannelPublisher(channelId, userId)).start();
      }

      // Deleting a channel also changes who appears in channel lists, so both the user-list and
      // the channel-list broadcasts are sent.
      public final void deleteChannelById(String channelId) {
        Channel channel = channelRepository.getChannel(channelId);
        if (channel != null) {
          channelRepository.deleteChannel(channel);
          broadcastUserListChanged();
          broadcastChannelListLoaded();
        }
      }

      // Like the mutators after it: read the row, change it, write it back, then send both
      // broadcasts. An id that is not stored locally is ignored.
      public final void addChannelParticipants(String channelId, List<String> participants) {
        Channel channel = channelRepository.getChannel(channelId);
        if (channel != null) {
          channel.addParticipants(participants);
          channelRepository.updateChannel(channel);
          broadcastUserListChanged();
          broadcastChannelListLoaded();
        }
      }

      public final void addChannelParticipantPermissions(String channelId, List<String> userIds) {
        Channel channel = channelRepository.getChannel(channelId);
        if (channel != null) {
          channel.addParticipantsPermission(userIds);
          channelRepository.updateChannel(channel);
          broadcastUserListChanged();
          broadcastChannelListLoaded();
        }
      }

      public final void removeChannelParticipantPermission(String channelId, String userId) {
        Channel channel = channelRepository.getChannel(channelId);
        if (channel != null) {
          channel.removeParticipantPermission(userId);
          channelRepository.updateChannel(channel);
          broadcastUserListChanged();
          broadcastChannelListLoaded();
        }
      }

      public final void removeChannelParticipant(String channelId, String userId) {
        Channel channel = channelRepository.getChannel(channelId);
        if (channel != null) {
          channel.removeParticipant(userId);
          channelRepository.updateChannel(channel);
          broadcastUserListChanged();
          broadcastChannelListLoaded();
        }
      }

      // Appends the id to the channel's admin list and stores the list again.
      public final void addChannelAdmin(String channelId, String userId) {
        Channel channel = channelRepository.getChannel(channelId);
        if (channel != null) {
          List<String> adminList = channel.getAdmins();
          adminList.add(userId);
          channel.setAdmins(adminList);
          channelRepository.updateChannel(channel);
          broadcastUserListChanged();
          broadcastChannelListLoaded();
        }
      }

      public final void addChannelPublishers(String channelId, List<String> userIds) {
        Channel channel = channelRepository.getChannel(channelId);
        if (channel != null) {
          channel.addPublishers(userIds);
          channelRepository.updateChannel(channel);
          broadcastUserListChanged();
          broadcastChannelListLoaded();
        }
      }

      public final void removeChannelPublisher(String channelId, String userId) {
        Channel channel = channelRepository.getChannel(channelId);
        if (channel != null) {
          channel.removePublisher(userId);
          channelRepository.updateChannel(channel);
          broadcastUserListChanged();
          broadcastChannelListLoaded();
        }
      }

      // Makes the local channel set match the server. Local rows missing from the server map are
      // deleted, and rows present in both are refreshed. Server channels not stored yet are built
      // new. Network accounts compare against channels of the current network, personal ones
      // against free channels.
      public final void syncChannels(HashMap<String, com.melretor.melretorAPI.model.Channel> channelsMap,
                                     List<Channel> channelsToInsert) {
        List<Channel> localChannels;
        if (settings.isNetworkAccount()) {
          localChannels = channelRepository.getChannelsByNetworkId(settings.getNetworkId());
        } else {
          localChannels = channelRepository.getFreeChannels();
        }

        // Example: local channels a and b against server channels b and c deletes a, refreshes b
        // and builds c.
        for (Channel channel : localChannels) {
          if (!channelsMap.containsKey(channel.getId())) {
            new DeleteChannelTask(channelDao)
                    .deleteChannel(channel);
          }
        }

        // blockExit is copied only onto newly built rows; refreshed rows keep their stored value.
        for (com.melretor.melretorAPI.model.Channel channel : channelsMap.values()) {
          Channel c = channelRepository.getChannel(channel.getId());
          if (c != null) {
            c.setName(channel.getName());
            c.setType(channel.getChannelType());
            c.setParticipants(channel.getParticipants());
            c.setAdmins(channel.getAdmins());
            c.setParticipantsPermission(channel.getParticipantsPermission());
            c.setPublishers(channel.getPublishers());
            channelsToInsert.add(c);
          } else {
            if (settings.isNetworkAccount()) {
              channelsToInsert.add(
                      new Channel(channel.getId(),
                              settings.getNetworkId(),
                              channel.getName(), channel.getChannelType(), channel.getParticipants(),
                              channel.getAdmins(), null, null, 0L, 0, channel.getParticipantsPermission(),
                              channel.getPublishers(), channel.getBlockExit()));
            } else {
              channelsToInsert.add(
                      new Channel(channel.getId(), null, channel.getName(), channel.getChannelType(),
                              channel.getParticipants(), channel.getAdmins(), null, null, 0L, 0,
                              channel.getParticipantsPermission(), channel.getPublishers(), channel.getBlockExit()));
            }
          }
        }

        // Refreshed and new rows are written together by one insertChannels call.
        channelRepository.insertChannels(channelsToInsert);
        // The closing broadcast is posted to the main looper instead of being sent from this
        // worker thread.
        new Handler(Looper.getMainLooper()).post(this::refreshUi);
      }

      public final void refreshUi() {
        broadcastChannelListLoaded();
      }

      // ######################## USER HANDLERS ######################## //########################
      // ######################## USER HANDLERS ######################## //########################
      // ######################## USER HANDLERS ######################## //########################

      @Override
      public void onUsernameUpdated(String userId, String userName) throws RemoteException {
        new StringBuilder().append("UsernameUpdated: ").append(userName);
        super.onUsernameUpdated(userId, userName);

        // The name is written by updateUsername on a worker thread, which also updates settings,
        // the account row and the notification when the id is the signed-in user.
        new Thread(() -> updateUsername(userId, userName)).start();
      }

      @Override
      public void onUserRemoved(String userId) throws RemoteException {
        super.onUserRemoved(userId);

        // Deletion and any sign-out for the signed-in user happen in removeUser on a worker
        // thread.
        new Thread(() -> removeUser(userId)).start();
      }

      @Override
      public void onUserPasswordUpdated(String userId, String password) throws RemoteException {
        super.onUserPasswordUpdated(userId, password);

        // Only a password change of the signed-in user clears the stored id, secret and name and
        // raises the password-changed flag; changes for other users are ignored.
        if (userId.equals(settings.getUserId())) {
          settings.setUserId("");
          settings.setApiSecret("");
          settings.setUsername("");

          binder.setPasswordChanged(true);
          broadcastPasswordChanged();
        }
      }

      @Override
      public void onUserRoleUpdated(String userId, String role) throws RemoteException {
        super.onUserRoleUpdated(userId, role);

        // Role changes are applied on a worker thread by updateUserRole.
        new Thread(() -> updateUserRole(userId, role)).start();
      }

      @Override
      public void onUserListSync(List userList) throws RemoteException {
        super.onUserListSync(userList);
        HashMap<String, com.melretor.melretorAPI.model.User> usersMap = new HashMap<>();

        new StringBuilder().append("Quantidade de Usuários: ").append(userList.size());

        // Builds a map from user id to server user here, then runs syncUsers on a worker thread.
        for (com.melretor.melretorAPI.model.User user : (List<com.melretor.melretorAPI.model.User>) userList) {
          usersMap.put(user.getId(), user);

          new StringBuilder().append("Usuário: ").append(user.getName());
        }

        new Thread(() -> syncUsers(usersMap)).start();
      }

      @Override
      public void onUserProfileImageUpdated(String receivedUserId, String imageFile) throws RemoteException {
        super.onUserProfileImageUpdated(receivedUserId, imageFile);

        new StringBuilder().append("onUserProfileImageUpdated: ").append(imageFile);
        // A non-empty image name is downloaded to Images/<user id>/profile/. For example, user u7
        // and image p.png request the remote file u7/profile/p.png. An empty name clears the
        // stored image on a worker thread.
        if (!imageFile.equals("")) {

          String file = receivedUserId + "/profile/" + imageFile;
          String destination = getDirectoryForType("IMG")
                  + receivedUserId + "/profile/";

          binder.downloadFile(
                  binder,
                  DownloadResourceTask.Action.UpdateUserProfileImage,
                  "IMAGE", destination, file, imageFile, receivedUserId, null);
        } else {
          new Thread(() -> clearUserProfileImage(receivedUserId)).start();
        }
        // This broadcast is sent right away, before any download finishes; the download's success
        // handler broadcasts again.
        broadcastUserListChanged();
      }

      @Override
      public void onUserAdded(String userId, String userName, boolean active, String userRole) throws RemoteException {
        super.onUserAdded(userId, userName, active, userRole);

        // The worker thread stores the new user as DISCONNECTED in the current network.
        new Thread(() -> insertNewUser(userId, userName, userRole)).start();
      }

      @Override
      public void onEntityConnected(String userId) throws RemoteException {
        super.onEntityConnected(userId);

        // Connection, disconnection and busy events each update the user's stored state on a
        // worker thread and broadcast the user list.
        new Thread(() -> setUserConnected(userId)).start();
      }

      @Override
      public void onEntityDisconnected(String userId) throws RemoteException {
        super.onEntityDisconnected(userId);

        new Thread(() -> setUserDisconnected(userId)).start();
      }

      @Override
      public void onEntityBusy(String userId) throws RemoteException {
        super.onEntityBusy(userId);

        new Thread(() -> setUserBusy(userId)).start();
      }

      @Override
      public void onUserFunctionsAdded(String userId, List functionIds) throws RemoteException {
        super.onUserFunctionsAdded(userId, functionIds);

        // For the signed-in user, functions live in the settings set. For other users they are
        // added to the user row on a worker thread.
        if (settings.getUserId().equals(userId)) {
          Set<String> functions = settings.getUserFunctions();

          for (String f : (List<String>) functionIds) {
            functions.add(f);
          }

          settings.setUserFunctions(functions);
          broadcastUserListChanged();
        } else {
          new Thread(() -> addUserFunctions(userId, functionIds)).start();
        }
      }

      @Override
      public void onUserFunctionsUpdated(String userId, List functionIds) throws RemoteException {
        super.onUserFunctionsUpdated(userId, functionIds);

        // Replaces the signed-in user's whole function set with the given ids; events for other
        // users are not applied here.
        if (settings.getUserId().equals(userId)) {
          Set<String> functions = new HashSet<>();

          for (String f : (List<String>) functionIds) {
            functions.add(f);
          }

          settings.setUserFunctions(functions);
          broadcastUserListChanged();
        }
      }

      @Override
      public void onUserFunctionRemoved(String userId, String functionId) throws RemoteException {
        super.onUserFunctionRemoved(userId, functionId);

        // The signed-in user loses the function from settings; for other users the function is
        // removed from their row on a worker thread.
        if (settings.getUserId().equals(userId)) {
          Set<String> functions = settings.getUserFunctions();

          functions.remove(functionId);

          settings.setUserFunctions(functions);
          broadcastUserListChanged();
        } else {
          new Thread(() -> removeUserFunction(userId, functionId)).start();
        }
      }

      @Override
      public void onInvitedUsersQuantityUpdated(int invitedUsersQuantity) throws RemoteException {
        super.onInvitedUsersQuantityUpdated(invitedUsersQuantity);

        // Only personal accounts store the invited-users count; network accounts ignore it.
        if (!settings.isNetworkAccount()) {
          settings.setInvitedUsersQuantity(invitedUsersQuantity);
        }
      }

      // Marks the user CONNECTED. If the row still holds the placeholder name "Deleted Account",
      // it replaces that name with the localized new-account name.
      public final void setUserConnected(String userId) {
        userRepository.updateUserState(userId, State.CONNECTED.name());
        User user = userRepository.getUser(userId);

        if (user != null && user.getName().equals("Deleted Account")) {
          userRepository.updateName(userId, getString(R.string.new_account_name));
        }

        new StringBuilder().append("Atualizando estado de conectividade do usuário ").append(userId)
                .append(" para conectado.");
        broadcastUserListChanged();
      }

      public final void setUserDisconnected(String userId) {
        userRepository.updateUserState(userId, State.DISCONNECTED.name());

        new StringBuilder().append("Atualizando estado de conectividade do usuário ").append(userId)
                .append(" para desconectado.");
        broadcastUserListChanged();
      }

      public final void setUserBusy(String userId) {
        userRepository.updateUserState(userId, State.BUSY.name());

        new StringBuilder().append("Atualizando estado de conectividade do usuário ").append(userId)
                .append(" para ocupado.");
        broadcastUserListChanged();
      }

      // Network accounts reset every user of the current network, and personal accounts reset
      // every contact. Each row is written back one at a time.
      public final void setAllUsersDisconnected() {
        if (settings.isNetworkAccount()) {
          Map<String, User> users = userRepository.getUsersMap(settings.getNetworkId());
          for (Map.Entry<String, User> entry : users.entrySet()) {
            User user = entry.getValue();
            user.setState(State.DISCONNECTED);
            userRepository.updateUser(user);
          }
        } else {
          List<User> users = contactRepository.getContacts();
          for (User user : users) {
            user.setState(State.DISCONNECTED);
            userRepository.updateUser(user);
          }
        }
      }

      // Acts only for network accounts and users stored locally. Removing the signed-in user
      // deletes the account row, clears the stored credentials, marks the account deleted and
      // disconnects. Any other user only triggers a user-list broadcast.
      public final void removeUser(String userId) {
        User user = userRepository.getUser(userId);
        if (user != null && settings.isNetworkAccount()) {
          userRepository.deleteUser(user);

          if (user.getId().equals(settings.getUserId())) {
            accountRepository.deleteAccount(
                    accountRepository.getAccountById(userId));

            settings.setUserId("");
            settings.setApiSecret("");
            settings.setUsername("");

            binder.setAccountDeleted(true);
            binder.disconnect();
            broadcastUserRemoved();
          } else {
            broadcastUserListChanged();
          }
        }
      }

      public final void clearUserProfileImage(String userId) {
        User user = userRepository.getUser(userId);
        if (user != null) {
          user.setProfileImage(null);
          userRepository.updateUser(user);
        }
      }

      // The role text must name a Role constant in any letter case; for example "admin" becomes
      // ADMIN. The settings copy is updated before the row lookup, so it changes even when no
      // local row exists.
      public final void updateUserRole(String userId, String userRole) {
        if (userId.equals(settings.getUserId())) {
          settings.setUserRole(userRole);
        }
        User user = userRepository.getUser(userId);

        if (user != null) {
          user.setRole(Role.valueOf(userRole.toUpperCase()));
          userRepository.updateUser(user);
        }
      }

      // The row is renamed only if it exists. The signed-in user's settings, account row and
      // notification are updated even if no row is stored.
      public final void updateUsername(String userId, String userName) {
        if ((userRepository.getUser(userId) != null)) {
          userRepository.updateName(userId, userName);
          broadcastUserListChanged();
        }

        if (userId.equals(settings.getUserId())) {
          settings.setUsername(userName);

          Account account = accountRepository.getAccountById(userId);
          if (account != null) {
            account.setName(userName);
            accountRepository.updateAccount(account);
          }

          if (notification != null) {
            notification.setUsername(userName);
            notification.update();
          }
        }
      }

      // Builds a DISCONNECTED user in the current network from the event data and stores it
      // through the repository together with settings.
      public final void insertNewUser(String userId, String userName, String userRole) {
        User user = new User(userId, settings.getNetworkId(),
                userName, null, Role.valueOf(userRole.toUpperCase()), State.DISCONNECTED, null, true, null,
                0L, 0);

        userRepository.insertUser(user, settings);
        broadcastUserListChanged();
      }

      public final void removeUserFunction(String userId, String functionId) {
        User user = userRepository.getUser(userId);
        if (user != null) {
          user.removeFunction(functionId);
          userRepository.updateUser(user);
          broadcastUserListChanged();
        }
      }

      public final void addUserFunctions(String userId, List<String> functionIds) {
        User user = userRepository.getUser(userId);
        if (user != null) {
          user.addFunctions(functionIds);
          userRepository.updateUser(user);
          broadcastUserListChanged();
        }
      }

      // Makes the network's local users match the server map. Rows missing from the map are
      // deleted, except the signed-in user. The other rows are refreshed or created, and profile
      // images are downloaded synchronously on this worker thread. Everything is then written with
      // one insertUsers call.
      public final void syncUsers(HashMap<String, com.melretor.melretorAPI.model.User> usersMap) {
        List<User> localUsers;

        localUsers = userRepository.getUsersByNetworkId(settings.getNetworkId());

        for (User user : localUsers) {
          // The signed-in user is never deleted here, even when the server list leaves them out.
          if (!settings.getUserId().equals(user.getId())) {
            if (!usersMap.containsKey(user.getId())) {
              userRepository.deleteUser(user);
            }
          }
        }

        List<User> usersToInsert = new ArrayList<>();
        for (com.melretor.melretorAPI.model.User user : usersMap.values()) {

          String file = user.getId() + "/profile/" + user.getProfileImage();
          String destination = getDirectoryForType("IMG")
                  + user.getId() + "/profile/";

          User u = userRepository.getUser(user.getId());
          if (u != null) {
            u.setName(user.getName());
            u.setRole(Role.valueOf(user.getRole().toString()));
            u.setState(State.fromIntToState(user.getState().index));
            u.setFunctions(user.getFunctions());

            File profileImage = new File(getDirectoryForType("IMG")
                    + user.getId() + "/profile/" + u.getProfileImage());
            // A download runs when the server names an image and either the local file for the
            // stored name is missing or the name differs. An empty server name skips the download.
            if (user.getProfileImage() != null && !user.getProfileImage().equals("")) {

              new StringBuilder().append("Foto de perfil do usuário ").append(user.getName())
                      .append(" é: ").append(user.getProfileImage());

              if (profileImage.exists()) {
                new StringBuilder().append("Foto de perfil do usuário ").append(user.getName())
                        .append(" encontrada.");
                if (!u.getProfileImage().equals(user.getProfileImage())) {
                  new StringBuilder().append("Foto de perfil do usuário ").append(user.getName())
                          .append(" mudou! Era ").append(u.getProfileImage())
                          .append(" e agora é: ").append(user.getProfileImage());
                  binder.downloadFileSync(DownloadResourceTask.Action.UpdateUserProfileImage,
                          "IMAGE", destination, file, user.getProfileImage(), user.getId(), null);
                }

              } else {
                new StringBuilder().append("Foto de perfil do usuário ").append(user.getName())
                        .append(" não encontrada.");

                binder.downloadFileSync(DownloadResourceTask.Action.UpdateUserProfileImage,
                        "IMAGE", destination, file, user.getProfileImage(), user.getId(), null);
              }
            }
            // The stored image name follows the server value whether or not a download ran above.
            u.setProfileImage(user.getProfileImage());
            usersToInsert.add(u);

          } else {
            // New users get the server's name, role, state and functions; the image name is set
            // only when the server provides one.
            u = new User(user.getId(), settings.getNetworkId(),
                    user.getName(), null, Role.valueOf(user.getRole().toString()),
                    State.fromIntToState(user.getState().index), user.getFunctions(), true, null, 0L, 0);

            if (user.getProfileImage() != null && !user.getProfileImage().equals("")) {
              binder.downloadFileSync(DownloadResourceTask.Action.UpdateUserProfileImage, "IMAGE",
                      destination, file, user.getProfileImage(), user.getId(), null);

              u.setProfileImage(user.getProfileImage());
            }

            usersToInsert.add(u);
          }
        }

        userDao.insertUsers(usersToInsert);
        broadcastUserListChanged();
      }

      @Override
      public void onContactsSync(List deviceContactData) throws RemoteException {
        super.onContactsSync(deviceContactData);
        new StringBuilder().append("Phone Contacts: ")
                .append(mContactNumbers.size());
        new StringBuilder().append("Contacts Already in Melretor: ").append(deviceContactData.size());
        new StringBuilder().append("Registered Contacts Already in Melretor: ")
                .append(registeredContacts.size());

        // Only personal accounts take part; network accounts ignore this event.
        if (!settings.isNetworkAccount()) {

          // A one-element reply while no full sync is running, with device numbers loaded, acts as
          // a single confirmation. The matching contact leaves registeredContacts, and the
          // remaining count is broadcast if any remain.
          if (deviceContactData.size() == 1 && !isRunning
                  && mContactNumbers.size() > 0) {

            com.melretor.melretorAPI.model.User u = (com.melretor.melretorAPI.model.User) deviceContactData.get(0);
            com.talraria.melretor.room.entity.Contact deviceContact = new com.talraria.melretor.room.entity.Contact(0,
                    mContactNumbers
                            .get(u.getPhoneNumber()), u.getPhoneNumber(), true, IS_SELF_CALL_ID);

            // contains and remove depend on the Contact entity's equality, because the lookup uses
            // a freshly built object.
            if (registeredContacts.contains(deviceContact)) {
              registeredContacts.remove(deviceContact);

              if (registeredContacts.size() > 0) {
                broadcastKey(registeredContacts.size());
              }
            }

          }

          // A full reply is applied only while isRunning is set and registeredContacts is empty;
          // the flag is cleared first so that only one reply rebuilds the list.
          if (isRunning
                  && mContactNumbers.size() > 0
                  && registeredContacts.size() == 0) {

            isRunning = false;

            for (com.melretor.melretorAPI.model.User u : (List<com.melretor.melretorAPI.model.User>) deviceContactData) {
              com.talraria.melretor.room.entity.Contact deviceContact = new com.talraria.melretor.room.entity.Contact(0,
                      mContactNumbers
                              .get(u.getPhoneNumber()), u.getPhoneNumber(), true, IS_SELF_CALL_ID);

              // Only numbers that are not keys of mContactNames are added, and duplicates are
              // skipped through the contains check.
              if (!mContactNames
                      .containsKey(u.getPhoneNumber())) {

                if (!registeredContacts.contains(deviceContact)) {
                  registeredContacts.add(deviceContact);
                }
              }
            }

            // The count is broadcast only when at least one contact was collected.
            if (registeredContacts.size() > 0) {
              broadcastKey(registeredContacts.size());
            }
          }
        }
      }

      @Override
      public void onContactListSync(List contactList) throws RemoteException {
        super.onContactListSync(contactList);
        ArrayList<Contact> contacts = new ArrayList<>();

        // Copies the server contacts into a typed list, then checks their images on a worker
        // thread.
        for (Contact contact : (List<Contact>) contactList) {
          contacts.add(contact);
        }

        new Thread(() -> downloadContactProfileImages(contacts)).start();
      }

      // For each contact that names an image and has a local user row, it starts an asynchronous
      // download when the row has no image name, when the file for the stored name is missing, or
      // when the name differs. Otherwise nothing is fetched.
      public final void downloadContactProfileImages(ArrayList<Contact> contacts) {
        for (Contact contact : contacts) {
          if (contact.getProfileImage() != null && !contact.getProfileImage().equals("")) {

            User user = userRepository.getUser(contact.getId());
            if (user != null) {

              String file = user.getId() + "/profile/" + contact.getProfileImage();
              String destination = getDirectoryForType("IMG")
                      + user.getId() + "/profile/";

              if (user.getProfileImage() != null) {
                File profileImage = new File(getDirectoryForType("IMG")
                        + user.getId() + "/profile/" + user.getProfileImage());
                if (profileImage.exists()) {
                  if (!user.getProfileImage().equals(contact.getProfileImage())) {
                    binder.downloadFile(
                            binder,
                            DownloadResourceTask.Action.UpdateUserProfileImage,
                            "IMAGE", destination, file, contact.getProfileImage(), contact.getId(), null);
                  }
                } else {
                  binder.downloadFile(
                          binder,
                          DownloadResourceTask.Action.UpdateUserProfileImage,
                          "IMAGE", destination, file, contact.getProfileImage(), contact.getId(), null);
                }
              } else {
                binder.downloadFile(
                        binder,
                        DownloadResourceTask.Action.UpdateUserProfileImage,
                        "IMAGE", destination, file, contact.getProfileImage(), contact.getId(), null);
              }
            }
          }
        }
      }

      @Override
      public void onAllowPrivateCallChanged(boolean allow) throws RemoteException {
        super.onAllowPrivateCallChanged(allow);
        // This handler and the block and auto-start handlers below only copy server flags into
        // settings.
        settings.setAllowPrivateCall(allow);
      }

      @Override
      public void onBlockBusyCallChanged(boolean blockBusyCall) {
        settings.setBlockBusyCall(blockBusyCall);
      }

      @Override
      public void onBlockScreenshotChanged(boolean blockScreenshot) {
        settings.setBlockScreenshot(blockScreenshot);
      }

      @Override
      public void onBlockChatChanged(boolean blockChat) {
        settings.setBlockChat(blockChat);
      }

      @Override
      public void onBlockTurnOffChanged(boolean blockTurnOff) {
        settings.setBlockTurnOff(blockTurnOff);
      }

      @Override
      public void onBlockLogOutChanged(boolean blockLogOut) {
        settings.setBlockLogOut(blockLogOut);
      }

      @Override
      public void onBlockImageChanged(boolean blockImage) {
        settings.setBlockImage(blockImage);
      }

      @Override
      public void onAutoStartAppChanged(boolean autoStartApp) {
        settings.setAutoStartApp(autoStartApp);
      }

      // Runs when authentication reports USER_NOT_FOUND. If the signed-in account row exists, it
      // is deleted, the stored credentials are cleared and the UI is told. Without a row, nothing
      // changes.
      public final void onUserRemovedFromAccount() {
        Account account = accountRepository.getAccountById(settings.getUserId());
        if (account != null) {
          accountRepository.deleteAccount(account);
          settings.setUserId("");
          settings.setApiSecret("");
          settings.setUsername("");

          binder.setAccountDeleted(true);
          broadcastUserRemoved();
        }
      }

      @Override
      public void onMissedCalls(List missedCalls) {
        // Each missed call record is stored as an audio message with isReceiving true, so its
        // recording is also moved into place.
        for (CallRecord callRecord : (List<CallRecord>) missedCalls) {
          new StringBuilder().append("Origin: ").append(callRecord.getOriginUid()).append(" Destination: ")
                  .append(callRecord.getDestinationUid()).append(" Start: ").append(callRecord.getRawCallStart())
                  .append(" End: ").append(callRecord.getRawCallEnd());
          saveCallRecord(callRecord, true);
        }
      }

      @Override
      public void onServerInfo(int trialDays, boolean isPremium, String createdAt) {
        // Guarded because this event can arrive when settings has not been set yet.
        if (settings != null) {
          settings.setTrialDays(trialDays);
          settings.setIsPremium(isPremium);
          settings.setNetworkCreatedAtDate(createdAt);
        }
      }

      @Override
      public void onTrialDaysChanged(int trialDays) throws RemoteException {
        super.onTrialDaysChanged(trialDays);
        settings.setTrialDays(trialDays);
      }

      @Override
      public void onPremiumStateChanged(boolean isPremiumBetterThanTrial) throws RemoteException {
        super.onPremiumStateChanged(isPremiumBetterThanTrial);
        settings.setIsPremium(isPremiumBetterThanTrial);

        // The was-premium flag is only ever set to true here, never cleared, so it records that
        // premium was active at some point.
        if (isPremiumBetterThanTrial) {
          settings.setWasPremium(Boolean.TRUE);
        }
      }

      // ######################## MESSAGE HANDLERS ######################## //########################
      // ######################## MESSAGE HANDLERS ######################## //########################
      // ######################## MESSAGE HANDLERS ######################## //########################
      @Override
      public void onMessageReceived(String msgId, String msgType, String msgScope, String originId,
                                    String destinationId, String msgText, String startTime, String msgFile,
                                    String msgDescription) throws RemoteException {
        super.onMessageReceived(msgId, msgType, msgScope, originId, destinationId, msgText, startTime, msgFile,
                msgDescription);

        // The local arrival time is used as both timestamps instead of the server's startTime
        // text.
        long startTimestamp = new Date().getTime();
        // Media messages count as viewed on arrival; only TEXT and ALERT stay unviewed. For
        // example, an IMAGE message is stored with viewed true.
        boolean isViewed = !MessageType.valueOf(msgType).equals(MessageType.TEXT) // is media
                && !MessageType.valueOf(msgType).equals(MessageType.ALERT);

        String groupId;
        // The conversation id is the sender for private messages and the destination otherwise.
        // Example: a private message from u2 is grouped under u2, and a channel message under the
        // channel id.
        if (msgScope.toUpperCase().equals(CallType.PRIVATE.toString())) {
          groupId = originId;
        } else {
          groupId = destinationId;
        }

        Message message = new Message(msgId, MessageType.valueOf(msgType),
                settings.getNetworkId(),
                CallType.valueOf(msgScope), originId, destinationId, groupId, startTimestamp,
                startTimestamp, false, Status.RECEIVED, msgText, msgFile, isViewed, msgDescription);

        // The alert sound plays before the message is stored.
        if (msgType.equalsIgnoreCase("ALERT")) {
          binder.playAlert();
        }

        messageRepository.insertMessage(context, message, true);

        // The notification is shown only when high-priority notifications are on and the app is
        // not in the foreground.
        if (settings.getUseHighPriorityNotifications()
                && !AppUtil.isAppInForeground(context)) {
          showMessageNotificationAsync(message);
        }
      }

      @Override
      public void onMessageDelivered(String messageId, String authorName, boolean delivered) {
        super.onMessageDelivered(messageId, authorName, delivered);

        // Receipt updates run on a worker thread so the callback returns at once.
        new Thread(() -> onMessageReceipt(messageId, authorName, delivered)).start();
      }

      @Override
      public void onMessageViewed(String messageId, String authorName, boolean viewed) {
        super.onMessageViewed(messageId, authorName, viewed);

        new Thread(() -> onMessageView(messageId, authorName, viewed)).start();
      }

      // A true flag moves the message status to received. In every case, the receiver's name is
      // added to the message's received list.
      public final void onMessageReceipt(String messageId, String receiverName,
                                         boolean delivered) {

        new StringBuilder().append("Mensagem ").append(messageId).append(" foi recebida pelo usuário ")
                .append(receiverName);

        if (delivered) {
          new StringBuilder().append("Mensagem ").append(messageId).append(" foi recebida");
          messageRepository.updateStatusToReceived(messageId);
        }

        messageRepository.updateRecipientsReceived(receiverName, messageId);
      }

      // A true flag moves the message status to viewed. In every case, the receiver's name is
      // added to the viewed list.
      public final void onMessageView(String messageId, String receiverName,
                                      boolean viewed) {

        new StringBuilder().append("Mensagem ").append(messageId).append(" foi visualizada pelo usuário ")
                .append(receiverName);

        if (viewed) {
          messageRepository.updateStatusToViewed(messageId);
        }

        messageRepository.updateRecipientsViewed(receiverName, messageId);
      }

      // ######################## SERVER HANDLER ######################## //########################
      // ######################## SERVER HANDLER ######################## //########################
      // ######################## SERVER HANDLER ######################## //########################
      @Override
      public void onNetworkUseLocationChanged(boolean useLocation) {

        new StringBuilder().append("Network Use Location: ").append(useLocation);
        // The server flag is stored, then location updates are re-evaluated with the same three
        // conditions as onUseLocationChanged.
        settings.setServerUseLocation(useLocation);

        if (settings.isNetworkAccount() && useLocation
                && settings.getUseLocation()) {
          GoogleLocationManager.getInstance(getApplicationContext()).requestLocationUpdates();
        } else {
          GoogleLocationManager.getInstance(getApplicationContext()).removeLocationUpdates();
        }
      }

      @Override
      public void onLockUsersChanged(boolean lockUsers) throws RemoteException {
        super.onLockUsersChanged(lockUsers);
        settings.setIsLockUsers(lockUsers);
      }

      @Override
      public void onUseAudioReplayChanged(boolean useAudioReplay) {
        settings.setUseAudioReplay(useAudioReplay);

        new StringBuilder().append("Use Audio Replay: ").append(useAudioReplay);
      }

      @Override
      public void onUseAudioStreamChanged(boolean useAudioStream) {
        settings.setUseAudioStream(useAudioStream);
      }

      @Override
      public void onControlCommunicationChanged(boolean controlCommunication) throws RemoteException {
        super.onControlCommunicationChanged(controlCommunication);
        // Stored in settings, then the user list is broadcast so screens can apply the new
        // communication rule.
        settings.setControlCommunication(controlCommunication);

        broadcastUserListChanged();
      }

      // ######################## CONNECTIVITY HANDLERS ######################## //########################
      // ######################## CONNECTIVITY HANDLERS ######################## //########################
      // ######################## CONNECTIVITY HANDLERS ######################## //########################

      @Override
      public void onConnectionTimeout(boolean connectionTimeout) {
      }

      @Override
      public void onDisconnected(MelretorException ex) {
        // The static load flags and the contact and member caches are reset so the next connection
        // starts empty.
        MelretorBackgroundService.mUsersLoaded = false;
        MelretorBackgroundService.mChannelsLoaded = false;

        registeredContacts.clear();
        channelMembers.clear();

        if (notification != null) {
          notification.setCustomTicker(settings.getUsername());
          notification.setUsername(settings.getUsername());
          notification.setConnectionState(getString(R.string.disconnected));
          notification.update();
        } else {
        }

        // A call being received is reset to STAND_BY
        MelretorBackgroundService service = MelretorBackgroundService.this;
        CallState callState = service.mCallState;
        // MAKING_CALL is left as it is here; only RECEIVING_CALL drops back to STAND_BY.
        if (callState == CallState.MAKING_CALL) {
        } else if (callState == CallState.RECEIVING_CALL) {
          service.setCallState(CallState.STAND_BY);
        }

        // Every stored user is marked disconnected on a worker thread, while the broadcast is sent
        // at once from this thread.
        new Thread(() -> setAllUsersDisconnected()).start();

        broadcastUserListChanged();
      }

      // ######################## PRIVATE CALL HANDLERS ######################## //########################
      // ######################## PRIVATE CALL HANDLERS ######################## //########################
      // ######################## PRIVATE CALL HANDLERS ######################## //########################
      @Override
      public void onPrivateCallStarted(String userId, long callId, String contactId) {
        super.onPrivateCallStarted(userId, callId, contactId);
        // The signed-in user's id and name fill the destination slots of handleReceiveCall, since
        // a private call is addressed to them.
        MelretorBackgroundService.this.handleReceiveCall(callId, CallType.PRIVATE.toInteger(), userId,
                settings.getUserId(), contactId,
                settings.getUsername());
      }

      @Override
      public void onPrivateCallReleased(int callReleaseEvent, long callId, String contactId) {
        super.onPrivateCallReleased(callReleaseEvent, callId, contactId);

        // onCallEnded ignores the release unless the contact matches the current caller.
        onCallEnded(callId, CallType.PRIVATE.toInteger(),
                contactId);
      }

      @Override
      public void onPrivateCallBusy(String userBusy, long callId) {
        super.onPrivateCallBusy(userBusy, callId);
        // Plays the busy sound at most once at a time through the binder.
        binder.playBusy();
      }

      // ######################## CHANNEL CALL HANDLERS ######################## //########################
      // ######################## CHANNEL CALL HANDLERS ######################## //########################
      // ######################## CHANNEL CALL HANDLERS ######################## //########################
      @Override
      public void onChannelCallStarted(long callId, String groupId, String userId, String channelId,
                                       String channelName) {
        super.onChannelCallStarted(callId, groupId, userId, channelId, channelName);

        // Channel calls pass the group id as destination and the channel name as destination name.
        MelretorBackgroundService.this.handleReceiveCall(callId, CallType.CHANNEL.toInteger(), userId, groupId,
                channelId, channelName);
      }

      @Override
      public void onChannelCallReleased(int callReleaseEvent, long callId, String channelId) {
        super.onChannelCallReleased(callReleaseEvent, callId, channelId);

        onCallEnded(callId, CallType.CHANNEL.toInteger(),
                channelId);
      }

      @Override
      public void onCallRecord(ICallRecord callRecord) throws RemoteException {
        super.onCallRecord(callRecord);
        // A recording counts as received only if at least one UDP packet arrived; with zero
        // packets the message is stored without moving a recording file.
        int udpPacketsReceived = binder.getUDPPacketsReceived();
        saveCallRecord(callRecord, udpPacketsReceived != 0);
      }

      @Override
      public void onCallRecordingChanged(boolean useCallRecording) throws RemoteException {
        super.onCallRecordingChanged(useCallRecording);
        settings.setIsCallRecording(useCallRecording);
      }

      @Override
      public void onFrequencyUpdated(int frequencyInSeconds) {
        new StringBuilder().append("Update Frequency: ").append(frequencyInSeconds);
        // Stored in seconds; locationRunnable multiplies it by 1000 when it reschedules itself.
        settings.setLocationFrequency(frequencyInSeconds);

        if (settings.isNetworkAccount()) {

          // Update Google frequency here
          GoogleLocationManager.getInstance(getApplicationContext()).updateLocationFrequency();

          // Schedule next location update
          scheduleLocationUpdates();
        }

      }

      @Override
      public void onNetworkName(String networkName) throws RemoteException {
        super.onNetworkName(networkName);
      }

      @Override
      public void onNetworkId(String networkId) {
        // Stored without further checks; later paths build folder names and ids from it.
        settings.setNetworkId(networkId);
      }

      @Override
      public void onNetworkLogoChanged(String networkLogo) {
        new StringBuilder().append("Logo: ").append(networkLogo);

        // An unchanged logo name triggers nothing. A new one is stored and downloaded to
        // Images/<network id>, for example the remote file n1/logos/logo.png for network n1.
        if (settings.getNetworkLogo().equals(networkLogo)) {
        } else {
          settings.setNetworkLogo(networkLogo);

          String file = settings.getNetworkId()
                  + "/logos/" + networkLogo;
          String destination = getDirectoryForType("IMG")
                  + settings.getNetworkId();

          binder.downloadFile(
                  binder, DownloadResourceTask.Action.UpdateLogo,
                  "IMAGE", destination, file, networkLogo, null, null);
        }
      }

      @Override
      public void onFunctionAdded(String functionId, String functionName, List blockList) throws RemoteException {
        super.onFunctionAdded(functionId, functionName, blockList);

        // Only network accounts keep functions. An id already cached keeps its cached object, but
        // the new one is still written to the database.
        if (settings.isNetworkAccount()) {
          Function function = new Function(functionId, blockList, functionName,
                  settings.getNetworkId());
          if (!functionsById.containsKey(functionId)) {
            functionsById.put(function.getId(), function);
          }

          new Thread(() -> insertFunctionLocal(function)).start();
        }
      }

      @Override
      public void onFunctionListSync(List functionList) throws RemoteException {
        super.onFunctionListSync(functionList);

        if (settings.isNetworkAccount()) {
          // The cache is cleared and rebuilt from the full server list, and insertAllFunctions
          // then writes all of its values in one call.
          functionsById.clear();

          for (com.melretor.melretorAPI.model.Function f : (List<com.melretor.melretorAPI.model.Function>) functionList) {
            Function function = new Function(f.getId(), f.getBlockList(), f.getName(),
                    settings.getNetworkId());
            functionsById.put(f.getId(), function);
          }

          new Thread(() -> insertAllFunctions()).start();

        }
      }

      @Override
      public void onFunctionRemoved(String functionId) throws RemoteException {
        super.onFunctionRemoved(functionId);

        if (settings.isNetworkAccount()) {
          // Removed from the cache at once and from the database on a worker thread.
          functionsById.remove(functionId);
          new Thread(() -> deleteFunctionById(functionId)).start();
        }
      }

      @Override
      public void onFunctionNameUpdated(String functionId, String functionName) throws RemoteException {
        super.onFunctionNameUpdated(functionId, functionName);

        // Ignored unless the function is cached. The renamed object replaces the cached one, and
        // the database update sends no broadcast.
        if (settings.isNetworkAccount()
                && functionsById.containsKey(functionId)) {
          Function function = (Function) functionsById
                  .get(functionId);
          if (function != null) {
            functionsById.remove(functionId);

            function.setName(functionName);
            functionsById.put(function.getId(), function);
            new Thread(() -> updateFunctionOnly(function)).start();
          }
        }
      }

      @Override
      public void onFunctionBlockListUpdated(String functionId, List blockList) throws RemoteException {
        super.onFunctionBlockListUpdated(functionId, blockList);

        // Ignored unless the function is cached; the new block list is stored and the user list
        // broadcast.
        if (settings.isNetworkAccount()
                && functionsById.containsKey(functionId)) {
          new StringBuilder().append("Blocklist: ").append(blockList.size());

          Function f = (Function) functionsById.get(functionId);
          if (f != null) {

            f.setBlockList(blockList);
            functionsById.put(functionId, f);
            new Thread(() -> updateFunctionLocal(f)).start();
          }
        }
      }

      public final void insertFunctionLocal(Function function) {
        functionRepository.insertFunction(function);
        broadcastUserListChanged();
      }

      public final void updateFunctionLocal(Function function) {
        functionRepository.updateFunction(function);
        broadcastUserListChanged();
      }

      // Writes the row without a broadcast; a name change alone does not refresh the user list.
      public final void updateFunctionOnly(Function function) {
        functionRepository.updateFunction(function);
      }

      public final void deleteFunctionById(String functionId) {
        functionRepository.deleteFunction(functionId);
        broadcastUserListChanged();
      }

      public final void insertAllFunctions() {
        functionRepository.insertFunctions(
                new ArrayList<>(functionsById.values()));
        broadcastUserListChanged();
      }

      @Override
      public void onServerResponse(String action, String message) throws RemoteException {
        super.onServerResponse(action, message);
        new StringBuilder().append("Event: ").append(action).append(" Message: ").append(message);

        // Reacts to server replies by action name and result text; unknown actions and results
        // fall through without effect.
        switch (action) {
          case "Authentication":
            switch (message) {

              // The device is refused: credentials are cleared, the flag is raised and the UI is
              // told.
              case "DEVICE_NOT_PERMITTED":
                settings.setUserId("");
                settings.setApiSecret("");
                settings.setUsername("");

                binder.setDeviceNotPermitted(true);
                broadcastDeviceNotPermitted();

                break;
              case "USER_NOT_FOUND":
                // Account removal does database work, so it runs on a worker thread.
                new Thread(() -> onUserRemovedFromAccount()).start();

                break;
              // A wrong API secret is handled like a password change: credentials are cleared and
              // the UI is told.
              case "WRONG_API_SECRET":
                settings.setUserId("");
                settings.setApiSecret("");
                settings.setUsername("");

                binder.setPasswordChanged(true);
                broadcastPasswordChanged();

                break;
              case "USER_ALREADY_AUTHENTICATED":

                // Reconnection is turned off so the client does not log in again over the other
                // session.
                broadcastUserAlreadyAuthenticated();
                binder.setUserAlreadyAuthenticatedError(true);
                binder.setReconnect(false);
                break;
              default:
                break;
            }
            break;
          // Each create-channel result maps to one toast; the success toast uses the success
          // style.
          case "CreateChannel":

            switch (message) {
              case "INVALID_NAME":
                CustomToast.show(context,
                        CustomToast.ToastType.ERROR, R.string.err_channel_invalid_name, Toast.LENGTH_SHORT);
                break;
              case "NOT_ENOUGH_MEMBERS":
                CustomToast.show(context,
                        CustomToast.ToastType.ERROR, R.string.err_channel_few_user, Toast.LENGTH_SHORT);
                break;
              case "INVALID_CHANNEL":
                CustomToast.show(context,
                        CustomToast.ToastType.ERROR, R.string.err_channel_invalid, Toast.LENGTH_SHORT);
                break;
              case "ALREADY_EXISTS":
                CustomToast.show(context,
                        CustomToast.ToastType.ERROR, R.string.err_channel_already_exist, Toast.LENGTH_SHORT);
                break;
              case "NAME_ALREADY_IN_USE":
                CustomToast.show(context,
                        CustomToast.ToastType.ERROR, R.string.channel_name_already_in_use, Toast.LENGTH_SHORT);
                break;
              case "SUCCESS":
                CustomToast.show(context,
                        CustomToast.ToastType.SUCCESS, R.string.channel_added, Toast.LENGTH_SHORT);
            }
            break;
          case "UpdateUser":
            if ("PERMISSION".equals(message)) {
              CustomToast.show(context,
                      CustomToast.ToastType.ERROR, R.string.permission_error, Toast.LENGTH_SHORT);
            }
            break;
          case "CreateUser":
            switch (message) {
              case "MAX_USERS_REACHED":
                CustomToast.show(context,
                        CustomToast.ToastType.ERROR, R.string.err_max_users, Toast.LENGTH_SHORT);

                break;
              case "UNKNOWN_ERROR":
                CustomToast.show(context,
                        CustomToast.ToastType.ERROR, R.string.err_unknown, Toast.LENGTH_SHORT);
                break;
              // A successful user creation shows nothing.
              case "SUCCESS":
                break;

            }
            break;
          case "Disconnect":
            // Reconnection is turned off before disconnecting, so the server-requested disconnect
            // is not undone.
            binder.setReconnect(false);
            binder.disconnect();

            break;
        }
      }

    };
  }

    /**
     * Storage check failures are printed and reported to Crashlytics instead of being thrown, so
     * callers on worker threads keep running.
     */
    public static void verifyStorage(File directory){
        try {
            StorageController storage = new StorageController(directory);
            storage.verify();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }


    /**
     * Sends newly found device numbers to the server, but only when device contacts outnumber
     * saved numbers. For example, 120 device contacts against 100 saved numbers runs the check;
     * each number not yet saved is added to the request map and to the saved set.
     */
    public final void syncDeviceContacts(){
        final ArrayList<com.talraria.melretor.room.entity.Contact> contacts = loadDeviceContacts();

        final Set<String> savedNumbers = settings.getPhoneNumberList();

        if (contacts.size() > savedNumbers.size()) {
            HashMap<String, com.talraria.melretor.room.entity.Contact> deviceContacts = new HashMap<>();
            for (com.talraria.melretor.room.entity.Contact contact : contacts) {
                if (contact != null) {
                    if (contact.getPhoneNumber() != null && !savedNumbers.contains(contact.getPhoneNumber())) {
                        deviceContacts.put(contact.getPhoneNumber(), contact);
                        savedNumbers.add(contact.getPhoneNumber());
                        settings.setPhoneNumberList(savedNumbers);

                    }
                }
            }
            // The collected map goes to SyncContactsTask with the contact lookup address, the user
            // token and the binder.
            String url = settings.getHTTPSAddress("/user/contact/find");
            new SyncContactsTask(getApplicationContext(), url, settings.getToken(), getBinder())
                    .execute(deviceContacts);
        }
    }

    /**
     * Shows the no-sound hint when the media volume is at or below half. For example, with a
     * maximum of 15, integer division gives 7, so a volume of 7 or lower triggers the toast.
     */
    public final void checkVolumeLevel() {
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        if (currentVolume <= (maxVolume / 2))
            CustomToast.show(getApplicationContext(), CustomToast.ToastType.INFO, R.string.no_sound, Toast.LENGTH_LONG);

    }

    public final void broadcastAudioDownloaded() {
        // LocalBroadcastManager delivers only inside this process; the broadcasts below differ
        // only in action name and extras.
        final Intent intent = new Intent("onAudioFileDownloaded");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    public final void broadcastCallEnded() {
        final Intent intent = new Intent("onCallEnded");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Receivers get the caller id, the call type int and both display names as extras.
     */
    public final void broadcastCallStarted(String originId, int callTypeId, String originName, String destinationName) {
        final Intent intent = new Intent("onCallStarted");
        intent.putExtra("originId", originId);
        intent.putExtra("callType", callTypeId);
        intent.putExtra("originName", originName);
        intent.putExtra("destinationName", destinationName);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    public final void broadcastDeviceNotPermitted() {
        final Intent intent = new Intent("onDeviceNotPermitted");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }
    public final void broadcastLogoDownloaded(String path){
        final Intent intent = new Intent("onLogoDownloaded");
        intent.putExtra("file_path", path);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    public final void broadcastMissedCalls(){
        final Intent intent = new Intent("missedCalls");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    public final void broadcastPasswordChanged(){
        final Intent intent = new Intent("onPasswordChanged");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    public final void broadcastChannelListLoaded(){
        final Intent intent = new Intent("onChannelListLoaded");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    public final void broadcastUserListChanged(){
        final Intent intent = new Intent("onUserListChanged");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    public final void broadcastUserAlreadyAuthenticated(){
        final Intent intent = new Intent("onUserAlreadyAuthenticated");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }
    public final void broadcastUserRemoved() {
        final Intent intent = new Intent("onUserRemoved");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * True when no account row is stored.
     */
    public final boolean hasNoAccounts() {
        return accountRepository.getAccountsCount() < 1;
    }

    // Moves the raw recording into its conversation folder, encodes it to Opus and uploads sent recordings.
    public final void saveRecording(String originId, String targetId, long timestamp, boolean sent, CallType callType) {

        // File names follow timestamp-origin-target. For timestamp 1000, origin u1, target c9 on
        // network n1, the base is Audio/n1/1000-u1-c9, the raw file 1000-u1-c9.pcm, and the
        // uploaded name n1/1000-u1-c9.opus.
        String filePath = timestamp + "-" + originId + "-" + targetId + OPUS_AUDIO_EXTENSION;
        File directory;
        String basePath = "";

        // Network accounts group recordings by network and personal accounts by origin user,
        // matching the folder rule in getAudioFilePath.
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
        // An outgoing recording starts as record_sent_temp.opus. It is renamed to the .pcm path,
        // encoded, and then uploaded from basePath plus the Opus suffix. If the rename fails,
        // nothing is encoded or uploaded.
        if (sent) {
            File file = new File(getDirectoryForType("AUDIO") + "record_sent_temp.opus");
            if (file.renameTo(saveFile)) {
                AudioEncoder audioEncoder = new AudioEncoder(this.context);
                // An encoding failure is only printed, and the upload below is still attempted.
                try {
                    audioEncoder.convertRawToOpus(basePath, saveFile);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String filePathWithFolder;
                if (settings.isNetworkAccount()){
                    filePathWithFolder = settings.getNetworkId() + "/" + filePath;
                } else {
                    filePathWithFolder = originId + "/" + filePath;
                }
                binder.uploadFile(basePath + OPUS_AUDIO_EXTENSION, "AUDIO", filePathWithFolder, UploadResourceTask.Action.AudioFileUploaded, filePath,null);
            }
        } else {
            File file;
            // The raw file of a received call is named after the channel id for channel calls and
            // after the caller id for private calls, e.g. Audio/c9.pcm.
            if (callType == CallType.CHANNEL) {
                file = new File(getDirectoryForType("AUDIO") + targetId + ".pcm");
            } else {
                file = new File(getDirectoryForType("AUDIO") + originId + ".pcm");
            }
            if (file.renameTo(saveFile)) {
                AudioEncoder audioEncoder = new AudioEncoder(this.context);
                try {
                    audioEncoder.convertRawToOpus(basePath, saveFile);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // The storage check runs on the recording folder on its own thread, after this method
        // returns.
        new Thread(() -> verifyStorage(directory)).start();
    }


    /**
     * Removing before posting keeps only one location loop running; the runnable runs at once and
     * then reschedules itself.
     */
    public final void scheduleLocationUpdates() {

        callbackHandler.removeCallbacks(locationRunnable);
        callbackHandler.post(locationRunnable);

    }

    /**
     * Sends the registered-contact count under the extra "key".
     */
    public final void broadcastKey(int key) {
        final Intent intent = new Intent("intentKey");
        intent.putExtra("key", key);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Acquiring creates a new lock each time with a 10-minute timeout (600000 ms). Releasing drops
     * the current lock and clears the field, so a second release call does nothing.
     */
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
        // Runs reconnect, which checks the account count on a worker thread.
        new Thread(() -> reconnect()).start();
    }

    public final void startSyncThread() {
        // Prepares the sound players on a worker thread; onStartCommand calls this at every start,
        // and the players are built only once.
        new Thread(() -> prepareSoundPlayers()).start();
    }
    public final void startContactSyncThread(){
        new Thread(() -> syncDeviceContacts()).start();
    }

    public final void postVolumeCheck() {
        // Toasts need a looper thread, so the volume check is posted to the main looper instead of
        // running on the caller's thread.
        new Handler(Looper.getMainLooper()).post(() -> checkVolumeLevel());
    }

/**
 * Stores the audio message of a call record and shows a notification when needed.
 * @param messageData call data from {@link ICallRecord}
 * @param isReceiving  when true, the recording is saved and the message is flagged accordingly.
 */
    public final void saveCallRecord(ICallRecord messageData, boolean isReceiving) {
    
        try {
            String originId = messageData.getOriginUid();
            String destinationId = messageData.getDestinationUid();

            long timestamp = messageData.getCallTimestamp();
            boolean sent = originId.equals(settings.getUserId());
            Status status;

            // Own messages are SENT. A received one is RECEIVED while a call is being made or
            // received, and VIEWED otherwise.
            if (sent)
                status = Status.SENT;
            else
                status = mCallState.equals(CallState.MAKING_CALL) || mCallState.equals(CallState.RECEIVING_CALL) ? Status.RECEIVED : Status.VIEWED;

            // Call type 0 means CHANNEL, and any other value PRIVATE.
            CallType callType = messageData.getCallType() == 0 ? CallType.CHANNEL : CallType.PRIVATE;

            // The conversation id is the channel for channel calls. For private calls it is the
            // other party: the destination when sent, the origin when received.
            String destination =  callType.equals(CallType.CHANNEL) ? destinationId : sent ? destinationId : originId;
            // The message id uses the same timestamp-origin-destination form as the recording
            // name, so the stored file name is this id plus the Opus suffix.
            String serverPk = timestamp + "-" + originId + "-" + destinationId;
            String filePath = serverPk + OPUS_AUDIO_EXTENSION;
            long time = new Date().getTime();

            // The recording is moved and encoded only when audio was actually received.
            if (isReceiving) {
                saveRecording(originId, destinationId, timestamp, sent, callType);
            }
            // isReceiving also goes into the constructor slot where onMessageReceived passes its
            // viewed flag.
            Message message = new Message(serverPk, MessageType.AUDIO, settings.getNetworkId(), callType, originId, destinationId, destination, timestamp, time, sent, status, "", filePath, isReceiving, null);

            // Notifications are only shown for messages from others, and only when high-priority
            // notifications are on and the app is in the background.
            if (settings.getUseHighPriorityNotifications() && !sent && !AppUtil.isAppInForeground(context)) {
                new StringBuilder().append("Criando notifica\u00e7\u00e3o de mensagem do usu\u00e1rio ")
                        .append(messageData.getOriginName());
                showMessageNotificationAsync(message);
            }

            // The insert runs on its own thread, so the notification may be built before the
            // message is stored.
            new Thread(() -> saveMessage(message)).start();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     * Removes the pending runnable from the callback handler.
     */
    public final void cancelPendingCallback () {
        // Stops the location loop; a run that is already executing can still post itself again.
        callbackHandler.removeCallbacks(locationRunnable);
    }

    /**
     * Updates the stored GPS status and sends the user update when it changed.
    */
public final void updateGpsStatus() {
   LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    try {
        boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        new StringBuilder().append("GPS Status: ").append(isGPSEnabled);
        // Settings and the server are touched only when the provider state changed since the
        // stored value.
        if (settings.isGPSEnabled() != isGPSEnabled) {
            settings.setGPSEnabled(isGPSEnabled);
            binder.sendUpdateUser();
        }
    } catch (NullPointerException ex) {
        Objects.requireNonNull(ex.getMessage());
    }
}

    /**
     * Criar um Audio Path.
    */
    public final boolean createSubdirectory(String userId) {
        // True only when the folder was created now; false when it already existed or could not be
        // created.
        File dir = new File(getDirectoryForType("AUDIO"), userId + "/");
        if(!dir.exists()){
            return dir.mkdirs();
        }
        return false;
    }

    /**
     * Fetch the audio file of a message
     * @param message message
     * @return path
     */
    public File getAudioFilePath(Message message) {
        // Resolves where a message's audio file lives locally: Audio/<network id>/ for network
        // accounts and Audio/<origin id>/ for personal ones, followed by the resource file name.
        String path;
        if (settings.isNetworkAccount()) {
            path =  getDirectoryForType("AUDIO") + settings.getNetworkId();
        } else {
            path =  getDirectoryForType("AUDIO") + message.getOriginId();
        }
        return new File(path + "/" + message.getResourceFile());
    }

/**
 * Create the images directory
*/
    public final boolean createImageDirectory()
    {
        // Depends on imageDirPath having been set by onCreate or getDirectoryForType; it returns
        // true only when it created the folder.
        File dir = new File(imageDirPath);
        if(!dir.exists())
        {
            return dir.mkdirs();
        }
        return false;
    }
/**
 * Handle an incoming call. It updates the call state, schedules the connection timeout check and opens {@link CallActivity} if the app is not in foreground.
 * Also saves the information from the call into the settings.
 *
 * @param callId The ID of the call
 * @param callType The type of the call
 * @param originId The ID of the caller
 * @param destinationId The ID of the call's destination
 * @param originName The name of the caller
 * @param destinationName The name of the call's destination
 */
    public void handleReceiveCall(final long callId, final int callType, final String originId, final String destinationId, final String originName, final String destinationName)
    {
        // Calls the signed-in user made are ignored, because their echo must not count as an
        // incoming call.
        if (settings.getUserId().equals(originId)) return;

       // Busy means another app holds a phone or VoIP audio mode, or the stored user state is 2. A
       // busy user still gets the call tracked, but without broadcast, beep or call screen.
       isBusy = audioManager.getMode() == AudioManager.MODE_IN_CALL || audioManager.getMode() == AudioManager.MODE_IN_COMMUNICATION || settings.getUserState() == 2;
       // An alert countdown still running is cancelled so it stops replaying over the incoming
       // call.
       if(callTimer != null){callTimer.cancel();}

       binder.setUserState(settings.getUserState());
       // The user state is pushed through the binder before the state changes to RECEIVING_CALL.
       setCallState (CallState.RECEIVING_CALL);

       if (!isBusy) {  broadcastCallStarted(originId, callType, originName, destinationName); }

       // Save the last call information
       settings.setLastCallType(callType);
       try {
          callTimeoutHandler = new Handler(getMainLooper());
          // Every 8000 ms it checks whether the call is still being received and the last UDP
          // voice packet is older than 8000 ms. If so, the call is ended and the loop stops. For
          // example, silence since 9000 ms ends the call on the next check.
          callTimeoutHandler.postDelayed(new Runnable() {
             @Override public void run() {
             long lastVoiceReceived = System.currentTimeMillis() - getLastUDPVoicePackageReceived();
             if (mCallState == CallState.RECEIVING_CALL && lastVoiceReceived > 8000L) {
                onCallEnded(callId, callType, originId);
                callTimeoutHandler = null;
             }
             // The runnable reposts itself only while the field is non-null; onCallEnded clears it
             // too, so an ended call stops the loop.
             if (callTimeoutHandler != null) {
               callTimeoutHandler.postDelayed(this, 8000L);
             }
                  }
                }, 8000L);
          } catch (Exception exception) {  exception.printStackTrace(); }

       // Channel calls remember the caller and channel as last destination. Private calls store
       // the caller as last destination, so a button press calls them back.
       if (callType == CallType.CHANNEL.toInteger()){
          settings.setLastChannelCaller(originId);
          settings.setLastChannelCallerName(originId);
          settings.setLastCallDestination(destinationId);
          settings.setLastCallDestinationName(destinationName);
       } else {
          settings.setLastCallDestination(originId);
          settings.setLastCallDestinationName(originName);
       }

       long callStart = System.currentTimeMillis();
       binder.setCallStart(callStart);
       binder.setCallType(callType);
       binder.setOriginId(originId);

       // The server call id as a string keys the entry; onCallEnded removes it with the same
       // conversion.
       String key = Long.toString(callId);
       Call ptt = new Call(key, originId, destinationId, originName, destinationName, callType, callStart);
       activeCalls.put(key, ptt);

       postVolumeCheck();

      // The start beep and the call screen are both skipped for a busy user.
      if (!isBusy && settings.getEnableNotificationsSound()) { playStartBeep(); }
      if (!isBusy && !AppUtil.isAppInForeground(context) && settings.getOpenAppWhenInCall()) {
          // A global broadcast asks any open screen listening for finish_activity to close before
          // the call screen opens.
          Intent stopActivity = new Intent("finish_activity");
          sendBroadcast(stopActivity);
          new Thread(() -> openCallActivity(callType, originId, originName, destinationId, destinationName)).start();
      }
}

    /**
     * Shows the message notification on a background thread
    */
public final void showMessageNotificationAsync(final Message message) { new Thread(() -> showMessageNotification (message)).start(); }

    /**
     * Reads the device contacts and their phone numbers, keeping those whose number can be sanitized.
     * @return the contacts found
     */
    public final ArrayList<com.talraria.melretor.room.entity.Contact> loadDeviceContacts() {
        try {
            // Works only with contacts permission; 0 is the platform's granted value. Without
            // permission, the previous list is returned unchanged.
            if (androidx.core.content.ContextCompat.checkSelfPermission(this, "android.permission.READ_CONTACTS") == 0) {
                Map<String, String> contactNames = new HashMap<>();
                Map<String, String> contactPhones = new HashMap<>();
                String areaCode = "21";
                String countryCode = "BR";
                // The saved phone number gives the area code from its third and fourth characters;
                // for example 5521987654321 gives 21. Without a saved number, the network country
                // is used and the area code stays 21.
                if (!settings.getPhoneNumber().equals("")) {
                    areaCode = settings.getPhoneNumber().substring(2, 4);
                    countryCode = settings.getCountryNameCode();
                } else {
                    TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    if (telephonyManager != null) {
                        countryCode = telephonyManager.getNetworkCountryIso().toUpperCase();
                    }
                }
                ContentResolver contentResolver = getContentResolver();
                Cursor contactsCursor = contentResolver.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
                if (contactsCursor != null) {
                    if (contactsCursor.getCount() > 0) {
                        // First pass: contact id to display name, skipping rows with a missing
                        // column or a null value.
                        while (contactsCursor.moveToNext()) {
                            int idIndex = contactsCursor.getColumnIndex("_id");
                            int nameIndex = contactsCursor.getColumnIndex("display_name");
                            if (idIndex >= 0 && nameIndex >= 0 && !contactsCursor.isNull(idIndex)
                                    && !contactsCursor.isNull(nameIndex)) {
                                String id = contactsCursor.getString(idIndex);
                                String name = contactsCursor.getString(nameIndex);
                                if (id != null && name != null) {
                                    contactNames.put(id, name);
                                }
                            }
                        }
                    }
                    contactsCursor.close();
                }
                Cursor phonesCursor = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null);
                if (phonesCursor != null) {
                    if (phonesCursor.getCount() > 0) {
                        // Second pass: contact id to phone number. A contact with several numbers
                        // keeps only the last one read, because put overwrites.
                        while (phonesCursor.moveToNext()) {
                            int idIndex = phonesCursor.getColumnIndex("contact_id");
                            int numberIndex = phonesCursor.getColumnIndex("data1");
                            if (idIndex >= 0 && numberIndex >= 0 && !phonesCursor.isNull(idIndex)
                                    && !phonesCursor.isNull(numberIndex)) {
                                String id = phonesCursor.getString(idIndex);
                                String number = phonesCursor.getString(numberIndex);
                                if (id != null && number != null) {
                                    contactPhones.put(id, number);
                                }
                            }
                        }
                    }
                    phonesCursor.close();
                }
                // The three shared collections are cleared and rebuilt together so they describe
                // the same read.
                mContactNames.clear();
                mContactNumbers.clear();
                mContacts.clear();
                for (User user : contactRepository.getContacts()) {
                    mContactNames.put(user.getId(), user.getName());
                }
                for (String id : contactPhones.keySet()) {
                    String number = contactPhones.get(id);
                    Objects.requireNonNull(number);
                    String trimmed = number.trim();
                    // Numbers of 6 characters or fewer after trimming are skipped, as are numbers
                    // the sanitizer rejects.
                    if (trimmed.length() > 6) {
                        String sanitized = sanitizeAndSetPhoneNumber(trimmed, areaCode, countryCode);
                        if (sanitized != null) {
                            String name = contactNames.get(id);
                            mContactNumbers.put(sanitized, name);
                            com.talraria.melretor.room.entity.Contact contact = new com.talraria.melretor.room.entity.Contact(0, name, sanitized, false, "0");
                            if (!mContacts.contains(contact)) {
                                mContacts.add(contact);
                            }
                        }
                    }
                }
                new StringBuilder().append("Contacts Numbers: ").append(mContactNumbers.size());
            }
        } catch (SQLiteDatabaseCorruptException ex) {
            ex.printStackTrace();
        }
        // The shared field list is returned, so later calls and removePhoneContact change what
        // earlier callers hold.
        return mContacts;
    }

    /**
     * Show a notification with the message information
     * @param message The message to be displayed
     */
    public final void showMessageNotification(Message message) {
        Intent intent = new Intent(getApplicationContext(), MelretorActivity.class);
        // Tapping the notification opens the main activity; the immutable flag is required on
        // recent platform versions.
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE);
        NotificationManager mNotificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // The id of the channel.
        String channelId = "MELRETOR_CHANNEL";
        // On Android O and later the channel carries the importance. Earlier versions use the
        // value 2, which is NotificationCompat's maximum priority.
        int importance = NotificationManager.IMPORTANCE_HIGH;
        if (mNotificationManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = getString(R.string.message_notification);
            NotificationChannel mChannel = new NotificationChannel(channelId, name, importance);
            mChannel.enableVibration(false);
            // Recreating an existing channel id leaves its user-visible settings as they were.
            mNotificationManager.createNotificationChannel(mChannel);
        } else {
            importance = 2;
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), "MELRETOR_CHANNEL");

        // The sender's name is looked up once and used for both private and channel texts.
        String userName = userRepository.getUsername(message.getOriginId());

        if (message.getCallType().equals(CallType.PRIVATE)) {
            builder.setContentTitle(userName);
            switch (message.getMessageType()) {
                case AUDIO:
                    // setDefaults(1) turns on the default notification sound for ordinary
                    // messages.
                    builder.setContentText(getString(R.string.audio_message)).setDefaults(1);
                    break;
                case IMAGE:
                    builder.setContentText(getString(R.string.image_message)).setDefaults(1);
                    break;
                case FILE:
                    builder.setContentText(message.getResourceFileName()).setDefaults(1);
                    break;
                case VIDEO:
                    builder.setContentText(getString(R.string.video_message)).setDefaults(1);
                    break;
                case TEXT:
                    builder.setContentText(message.getText()).setDefaults(1);
                    break;
                case ALERT:
                    // Alerts use a packaged raw sound instead of the default one.
                    builder.setContentText(getString(R.string.alert)).setSound(Uri.parse("android.resource://" + getPackageName() + "/raw/2131820605"));
                    break;
            }
        } else {
            // A channel message whose channel is not stored locally gets no title or text, only
            // the shared settings below.
            Channel channel = channelRepository.getChannel(message.getDestinationId());
            if (channel != null) {
                builder.setContentTitle(channel.getName());
                switch (message.getMessageType()) {
                    case AUDIO:
                        builder.setContentText(Html.fromHtml("<strong>" + userName + ":</strong> " + getString(R.string.audio_message))).setDefaults(1);
                        break;
                    case IMAGE:
                        builder.setContentText(Html.fromHtml("<strong>" + userName + ":</strong> " + getString(R.string.image_message))).setDefaults(1);
                        break;
                    case FILE:
                        builder.setContentText(Html.fromHtml("<strong>" + userName + ":</strong> " + message.getResourceFileName())).setDefaults(1);
                        break;
                    case VIDEO:
                        builder.setContentText(Html.fromHtml("<strong>" + userName + ":</strong> " + getString(R.string.video_message))).setDefaults(1);
                        break;
                    case TEXT:
                        builder.setContentText(Html.fromHtml("<strong>" + userName + ":</strong> " + message.getText())).setDefaults(1);
                        break;
                    case ALERT:
                        builder.setContentText(Html.fromHtml("<strong>" + userName + ":</strong> " + getString(R.string.alert))).setSound(Uri.parse("android.resource://" + getPackageName() + "/raw/2131820605"));
                        break;
                }
            }
        }
        builder.setSmallIcon(R.drawable.ic_notification_icon)
                .setAutoCancel(true)
                .setPriority(importance)
                .setColor(getResources().getColor(R.color.primary_color))
                .setContentIntent(pendingIntent)
                .setChannelId("MELRETOR_CHANNEL")
                .setGroup("MELRETOR_MESSAGE_GROUP");
        if (mNotificationManager != null) {
            // A fixed id of 10000 means each new message notification replaces the previous one.
            mNotificationManager.notify(10000, builder.build());
        }
    }

     /**
     * Open the call activity passing the call data:
     *
      * call type
      * name
      * unread messages
      * profile image
     */
public final void openCallActivity(int callType, String originId, String originName, String destinationId, String destinationName) {
   // Opens the call screen in a new task. The screen starts only when the caller (private) or the
   // channel is stored locally; otherwise nothing opens.
   Intent rtpaCall = new Intent(getApplicationContext(), CallActivity.class);
   rtpaCall.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
   // Private calls key the screen by the caller; channel calls key it by the channel and add its
   // type.
   if (callType == CallType.PRIVATE.toInteger()) {
    User user = userRepository.getUser(originId);
        if (user != null) {
        rtpaCall.putExtra("id", originId);
        rtpaCall.putExtra("call_type", CallType.PRIVATE.toInteger());
        rtpaCall.putExtra("name", originName);
        rtpaCall.putExtra("unread_messages", user.getUnreadMessagesQuantity());
        rtpaCall.putExtra("profile_image", user.getProfileImage());
        context.startActivity(rtpaCall);
        }
    } else {
         Channel channel = channelRepository.getChannel(destinationId);
         if (channel != null) {
         rtpaCall.putExtra("id", destinationId);
         rtpaCall.putExtra("call_type", CallType.CHANNEL.toInteger());
         rtpaCall.putExtra("channel_type", channel.getType());
         rtpaCall.putExtra("name", destinationName);
         rtpaCall.putExtra("unread_messages", channel.getUnreadMessagesQuantity());
         rtpaCall.putExtra("profile_image", channel.getProfileImage());
         context.startActivity(rtpaCall);
        }    }
    }

    /**
     * Get the directory full name
     * @param type Type of the file.
     * @return      directory path, or null when the external storage is not available
     */
    public final String getDirectoryForType(String type) {
        // Sets up all four paths lazily when any of audio, image or video is null. It returns null
        // when external storage is not mounted or the type is not one of AUDIO, IMG, FILE or
        // VIDEO.
        if (audioDirPath == null || imageDirPath == null || videoDirPath == null) {
            String state = Environment.getExternalStorageState();
            if (Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
                // Paths end with a separator, so callers append ids directly, e.g. .../Audio/ plus
                // n1.
                audioDirPath = Objects.requireNonNull(getApplicationContext().getExternalFilesDir(null)).getAbsolutePath() + "/Audio/";
                imageDirPath = Objects.requireNonNull(getApplicationContext().getExternalFilesDir(null)).getAbsolutePath() + "/Images/";
                fileDirPath = Objects.requireNonNull(getApplicationContext().getExternalFilesDir(null)).getAbsolutePath() + "/Files/";
                videoDirPath = Objects.requireNonNull(getApplicationContext().getExternalFilesDir(null)).getAbsolutePath() + "/Videos/";
                createImageDirectory();
            } else {
                return null;
            }
        }
        switch (type) {
            case "AUDIO":
                return audioDirPath;
            case "IMG":
                return imageDirPath;
            case "FILE":
                return fileDirPath;
            case "VIDEO":
                return videoDirPath;
        }
        return null;
    }

     /**
  * Handle the end of a call received from another user.
  *
  * @param callId   The call ID
  * @param callType The call type
  * @param originId The caller
  */
  public final void onCallEnded(final long callId, final int callType, final String originId) {
    if (settings.getUserId().equals(originId)) return;                       //--> If the call was made by me, exit.
    if (!binder.getOriginId().equals(originId)) return;                      //--> Skip if the call is not from the current caller.
    callTimeoutHandler = null;                                               //--> Stop rescheduling the timeout check
    settings.setLastChannelCaller(""); settings.setLastChannelCallerName("");
    // The call leaves activeCalls under the same string key that handleReceiveCall used.
    activeCalls.remove(Long.toString(callId));
    if (!isBusy && settings.getEnableNotificationsSound()) { playEndBeep(); }  //--> Play the end of call beep.
    setCallState (CallState.STAND_BY);
    // The busy flag is reset after the broadcast, so listeners still see the busy value of the
    // call that just ended.
    broadcastCallEnded(); isBusy = false;
  }

    /**
     * Inserts the message into the message repository
    */
    public final void saveMessage(Message message) {
        // The repository insert is called with the service context and true, the same arguments
        // used for every message insert in this class.
        messageRepository.insertMessage(context, message, true);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Every client gets the same binder instance.
        return binder;
    }

    @Override
    public void onConnectionDisconnected(MelretorException exception) {
        super.onConnectionDisconnected(exception);
        // A call still being received is closed locally because no release will arrive. The
        // proximity lock and the location loop are stopped as well.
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
        // Account sync does database and network work, so it runs on a worker thread once the
        // connection is synchronized.
        new Thread(this::syncAccountData).start();
    }

    @Override
    public void onConnectionTypeChange(String newType) {
        new StringBuilder().append("New Connection Type: ").append(newType);
        // The type is stored in settings and passed to the binder.
        settings.setCurrentConnectionType(newType);
        binder.setConnectionType(newType);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // context must be set before anything that reads it, such as the observer callbacks and
        // the notification code.
        context = this;
        // set binder observer
        binder.registerObserver(observer);

        settings = Settings.getInstance(this);


        // All repositories share the single database from getDatabase. The user and channel DAOs
        // are also kept directly for batch inserts and lookups.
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
            // Starting the foreground notification can fail; the error is printed and the service
            // keeps starting without it.
            notification = MelretorNotification.showForeground(this, new MelretorBackgroundBinder(),
                    settings.getUsername(), getString(R.string.disconnected),
                    getResources().getColor(R.color.primary_color), getString(R.string.melretor_connection));
        } catch (Exception e) {
            e.printStackTrace();
        }


        analytics = FirebaseAnalytics.getInstance(getApplicationContext());

        // request Audio Services
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);


        // On Android 13 and later, receivers must state whether they are exported. The network,
        // GPS and battery receivers only listen to system broadcasts and are not exported.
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
            // The PTT actions come from other packages, so this receiver alone is registered as
            // exported.
            filter.addAction("com.ecom.intent.action.PTT_BUTTON_DOWN");
            filter.addAction("com.ecom.intent.action.PTT_BUTTON_UP");
            // Sonim
            filter.addAction("com.sonim.intent.action.PTT_KEY_DOWN");
            filter.addAction("com.sonim.intent.action.PTT_KEY_UP");
            filter.addAction("android.intent.action.PTT.down");
            filter.addAction("android.intent.action.PTT.up");
            registerReceiver(pttButtonReceiver, filter, Context.RECEIVER_EXPORTED);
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

        // Runs reconnect, which only checks the account count, on a worker thread.
        startVerifyThread();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            String name = getString(R.string.message_notification);
            // The message channel is created here once, so notifications posted before any message
            // arrives already have it.
            NotificationChannel mChannel = new NotificationChannel("MELRETOR_CHANNEL", name, NotificationManager.IMPORTANCE_HIGH);
            mChannel.enableVibration(false);
            notificationManager.createNotificationChannel(mChannel);
        }

        // The active network is read once at startup and kept in mNetworkInfo.
        mConnectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(CONNECTIVITY_SERVICE);
        if (mConnectivityManager != null) {
            mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
        }

        // Checks if a volume containing external storage is available to at least read.
        String state = Environment.getExternalStorageState();
        // The audio, image and file folders are set only when external storage can at least be
        // read and the app's external directory exists.
        if (Environment.MEDIA_MOUNTED.equals(state) ||
                Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            if (getApplicationContext().getExternalFilesDir(null) != null) {
                audioDirPath = Objects.requireNonNull(getApplicationContext().getExternalFilesDir(null)).getAbsolutePath() + "/Audio/";
                imageDirPath = Objects.requireNonNull(getApplicationContext().getExternalFilesDir(null)).getAbsolutePath() + "/Images/";
                fileDirPath = Objects.requireNonNull(getApplicationContext().getExternalFilesDir(null)).getAbsolutePath() + "/Files/";

                createImageDirectory();
            }
        }

        //set up android multimedia routing
        try {
            mediaSession = new MediaSessionCompat(getApplicationContext(), "TAG");
            // Handles media button presses while a call destination is known. With media-button
            // calls on, a press ends a call in progress or starts one to the last destination,
            // which arms the 30-second end timer. With the alert option on instead, it sends an
            // alert to the favorite or last destination.
            mediaSession.setCallback(new MediaSessionCompat.Callback() {
                @Override
                public boolean onMediaButtonEvent(Intent mediaButtonEvent) {

                    String action = mediaButtonEvent.getAction();
                    new StringBuilder().append("MediaButton Event detected: ").append(action);
                    if (Intent.ACTION_MEDIA_BUTTON.equals(action)) {
                        // Only the key-down half of a press acts, so one press does not trigger
                        // twice.
                        KeyEvent event = mediaButtonEvent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
                        if (event != null) {
                            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                                if (!settings.getLastCallDestination().equals("")) {
                                    if (settings.getUseMediaButton()) {
                                        if (binder.getCallState()
                                                == CallState.MAKING_CALL.ordinal()) {
                                            binder.endCall();
                                        } else if (binder.getCallState()
                                                == CallState.STAND_BY.ordinal()) {
                                            binder.makeCall(
                                                    settings.getLastCallDestination(),
                                                    settings.getLastCallType(),
                                                    settings.getLastCallDestinationName(),
                                                    true);
                                        }

                                    } else if (settings.getUseMediaButtonAlert()) {
                                        new StringBuilder().append("Alert Key ")
                                                .append(settings.getLastMessageTimestamp());

                                        Destination destination = settings.getFavoriteDestination();
                                        if (destination != null) {
                                            binder.sendAlert(destination.getUid(), destination.getCallType());
                                        } else {
                                            binder.sendAlert(
                                                    settings.getLastCallDestination(),
                                                    settings.getLastCallType());
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Returning true consumes every media button event, even ignored ones.
                    return true;
                }
            });
            // Reporting a playing state with play/pause support lets the platform route media
            // button presses to this session.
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

        // Created without a looper argument, so this handler uses the looper of the thread running
        // onCreate.
        timerHandler = new Handler();
        // Ends the call through the binder, so the state check and cleanup in endCall apply to the
        // timer too.
        endCallRunnable = () -> binder.endCall();

        // create new queueSupervisor
        queueSupervisor = new MelretorQueueSupervisor(Settings.getInstance(getApplicationContext()));
        // Both the queue supervisor and the service subscribe to EventBus; onDestroy removes both.
        EventBus.getDefault().register(queueSupervisor);
        EventBus.getDefault().register(this);

        // Functions are loaded from the database on a worker thread.
        new Thread(this::loadFunctions).start();

        //Start Contact Sync
        if (!settings.getAskShowAddContactsDialog()) {
            // Contact watching and the first device sync start only once the add-contacts prompt
            // has been dealt with.
            binder.registerContactObserver();
            startContactSyncThread();
        }
        this.callbackHandler = new Handler(Looper.getMainLooper());
        // periodically broadcasts device information, rescheduling itself
        locationRunnable = new Runnable() {
            @Override
            public void run() {
                // Each run broadcasts to the device information receiver. It reschedules itself
                // after the stored frequency in seconds, e.g. 30 gives 30000 ms. A frequency of 0
                // or less stops the loop.
                Intent intentLoc = new Intent(context,
                        DeviceInformationReceiver.class);
                context.sendBroadcast(intentLoc);
                if (settings.getLocationFrequency().intValue() > 0) callbackHandler.postDelayed(this,
                        settings.getLocationFrequency().intValue() * 1000L);
            }
        };
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The location loop is stopped before anything else is torn down.
        cancelPendingCallback();
        // unregister Binder Observer
        binder.unregisterObserver(observer);
        // unregister reveivers, queue and GPS stateReceiver
        this.unregisterReceiver(networkReceiver);
        this.unregisterReceiver(callStateReceiver);
        this.unregisterReceiver(pttButtonReceiver);
        this.unregisterReceiver(batteryReceiver);

        EventBus.getDefault().unregister(this.queueSupervisor);
        EventBus.getDefault().unregister(this);

        if (contactObserver != null) {
            // The contact observer exists only if registerContactObserver ran; it is cleared so a
            // later registration can happen.
            getContentResolver().unregisterContentObserver(contactObserver);
            contactObserver = null;
        }

        if (mediaSession != null) {
            mediaSession.release();
        }
    }

    @Override
    public void onGPSChanged(boolean isGpsEnabled) {
        // Only network accounts report GPS changes, and only when the new value differs from the
        // stored one.
        if (settings.isNetworkAccount() && !settings.isGPSEnabled().equals(isGpsEnabled)) {
            new StringBuilder().append("GPS Location: ").append(isGpsEnabled);
            settings.setGPSEnabled(isGpsEnabled);
            binder.sendUpdateUser();
        }

    }

    @Override
    public void onPTTButtonDown() {
        // The button press is always broadcast inside the app. A call is made only when a last
        // destination exists.
        Intent intent = new Intent("onPTTButtonDown");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

        if (!settings.getLastCallDestination().equals("")) {
            // In alternate mode a press toggles: it ends a call in progress or starts one to the
            // last destination, with the 30-second end timer armed.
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
                // In hold mode a press starts a call only from STAND_BY. A favorite destination
                // wins over the last one, and no end timer is armed, since releasing the button
                // ends it.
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
        // The button release is always broadcast inside the app.
        Intent intent = new Intent("onPTTButtonUp");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

        // In hold mode, releasing during a call ends it. In alternate mode, or with no call
        // running, a release sends an alert only when the PTT key is also the alert key.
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

            // Each missed message gets its own insert task built with the localized audio and
            // image labels, the database, the user id, the binder and settings.
            InsertMissedMessageTask task = new InsertMissedMessageTask
                    (context.getString(R.string.audio_message), context.getString(R.string.image_message),
                            MelretorRoomDatabase.getDatabase(context),
                            currentUserId, binder, Settings.getInstance(context));

            task.insertMissedMessage(item);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Sound players are prepared and any media-button intent goes to the session before the
        // base class handles the start.
        startSyncThread();
        MediaButtonReceiver.handleIntent(mediaSession, intent);
        return super.onStartCommand(intent, flags, startId);
    }

    public final void syncAccountData() {
        // Personal accounts have no network, so the network id is cleared and the user's contact
        // uids are sent to the server.
        if (!settings.isNetworkAccount()) {
            settings.setNetworkId(null);
            List<String> uidList = contactRepository.getMyContactsUids(settings.getUserId());
            new StringBuilder().append("Observe Contacts: ").append(uidList.size());
            binder.sendContactList(uidList);
        }
        User biptUser = userRepository.getUser(settings.getUserId());
        // Without a local row for the signed-in user, one is created as a CONNECTED USER. If a
        // profile image upload is pending and the account's image file exists, that image is
        // uploaded and named on the new row.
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

        // Unsent messages are resent first; the server then gets a request for messages missed
        // while offline, and the results come back in onRequestMessagesReceived.
        messageRepository.resendMessages(settings.getUserId(), settings.getHTTPSAddress("/message"), Settings.getInstance(context), getBinder());
        // and asks for the messages that arrived while it was offline
        messageRepository.requestNotReceivedMessages(settings.getHTTPSAddress("/message"), settings.getNetworkId(), settings.getUserId(), this);
    }

    /**
     * The end beep is played on a worker thread so that prepare does not block the caller.
     */
    public void playEndBeep() {
        new Thread(this::playBeepEnd).start();
    }

    public void playStartBeep() {
        new Thread(this::playBeep).start();
    }

    /**
     * Personal accounts load no functions but still send the channel-list broadcast.
     */
    public final void loadFunctions() {
        List<Function> result = new ArrayList<>();
        if(settings.isNetworkAccount()) {
            result.addAll(functionRepository.getFunctions());
        }
        for (Function f : result) {
            functionsById.put(f.getId(), f);
        }
        broadcastChannelListLoaded();
    }

    /**
     * The field is cleared only if it still points at this player; a newer beep may already have
     * replaced it.
     */
    public final void onBeepEndCompleted(MediaPlayer mp) {
        try {
            mp.release();
            if (beepEndPlayer == mp) beepEndPlayer = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void playBeepEnd() {
        try {
            // Each beep uses a new player that releases itself on completion. The
            // audibility-enforced notification attributes keep the beep audible with notification
            // volume routing.
            beepEndPlayer = new MediaPlayer();
            int sdk = Build.VERSION.SDK_INT;
            if (sdk >= Build.VERSION_CODES.LOLLIPOP) {
                beepEndPlayer.setAudioAttributes(new AudioAttributes.Builder().setFlags(AudioAttributes.FLAG_AUDIBILITY_ENFORCED).setLegacyStreamType(AudioManager.STREAM_NOTIFICATION).setUsage(AudioAttributes.USAGE_NOTIFICATION).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build());
            } else {
                beepEndPlayer.setAudioStreamType(AudioManager.STREAM_NOTIFICATION);
            }

            beepEndPlayer.setDataSource(this.getApplicationContext(), Uri.parse("android.resource://" + this.getPackageName() + "/" + settings.getBeepEndSound()));
            beepEndPlayer.setLooping(false);
            beepEndPlayer.prepare();
            beepEndPlayer.setOnCompletionListener(this::onBeepEndCompleted);
            beepEndPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns a raw phone number into country-code digits without the plus. For Brazil, an 8-digit
     * number first gets a leading 9 and a 9-digit one the area code. For example, 98765-4321 with
     * area 21 becomes 21987654321 before parsing. The middle parameter receives the area code.
     */
    public String sanitizeAndSetPhoneNumber(String simNumber, String simCountryIso, String networkCountryIso) {
        simNumber = simNumber.replace("+","");
        simNumber = simNumber.replace(" ","");
        simNumber = simNumber.replace("-","");
        if (networkCountryIso.equals("BR")) {
            if (simNumber.length() == 8) {
                simNumber = "9" + simNumber;
            }
            if (simNumber.length() == 9) {
                simNumber = simCountryIso + simNumber;
            }
        }
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        try {
            // Parsing uses the country code as default region, and E.164 output starts with a plus
            // that is removed next.
            PhoneNumber numberProto = phoneUtil.parse(simNumber, networkCountryIso);
            String number = phoneUtil.format(numberProto, PhoneNumberFormat.E164); //E164
            number = number.substring(1);
            // A 12-digit result gets a 9 after its first four digits; for example 552187654321
            // becomes 5521987654321.
            if(number.length() == 12) {
                // insert the mobile ninth digit after country and area code
                number = number.substring(0, 4) + "9" + number.substring(4);
            }
            return number;

        } catch (NumberParseException e) {
            e.toString();
        }
        // Unparseable numbers yield null, and loadDeviceContacts drops them.
        return null;
    }

    public final void onBeepPlayerCompleted(MediaPlayer mp) {
        try {
            mp.release();
            if (beepPlayer == mp) beepPlayer = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Like playBeepEnd but with the start sound and its own field, so start and end beeps can
     * overlap.
     */
    public final void playBeep() {
        try {
            beepPlayer = new MediaPlayer();
            int sdk = Build.VERSION.SDK_INT;
            if (sdk >= Build.VERSION_CODES.LOLLIPOP) {
                beepPlayer.setAudioAttributes(new AudioAttributes.Builder().setFlags(AudioAttributes.FLAG_AUDIBILITY_ENFORCED).setLegacyStreamType(AudioManager.STREAM_NOTIFICATION).setUsage(AudioAttributes.USAGE_NOTIFICATION).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build());
            } else {
                beepPlayer.setAudioStreamType(AudioManager.STREAM_NOTIFICATION);
            }
            beepPlayer.setDataSource(this.getApplicationContext(), Uri.parse("android.resource://" + this.getPackageName() + "/" + settings.getBeepSound()));
            beepPlayer.setLooping(false);
            beepPlayer.prepare();
            beepPlayer.setOnCompletionListener(this::onBeepPlayerCompleted);
            beepPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void reconnect() {
        if(hasNoAccounts())
            return;
    }

    public final void onConnectSoundCompleted(MediaPlayer mp) {
        isConnectSoundPlaying = false;
    }
    public final void onAlertSoundCompleted(MediaPlayer mp) {
        isAlertSoundPlaying = false;
    }
    /**
     * Builds the busy and alert players once; later calls find them non-null and do nothing. The
     * busy player is loaded with the connect sound and prepared here. The alert player gets its
     * sound each time playAlert runs.
     */
    public final void prepareSoundPlayers() {
        if (audioPlayer == null) {
            audioPlayer = new MediaPlayer();
            try {
                int sdk = Build.VERSION.SDK_INT;
                if (sdk >= Build.VERSION_CODES.LOLLIPOP) {
                    audioPlayer.setAudioAttributes(
                            new AudioAttributes.Builder()
                                    .setFlags(AudioAttributes.FLAG_AUDIBILITY_ENFORCED)
                                    .setLegacyStreamType(AudioManager.STREAM_NOTIFICATION)
                                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                                    .build()
                    );
                } else {
                    audioPlayer.setAudioStreamType(AudioManager.STREAM_NOTIFICATION);
                }
                audioPlayer.setAudioStreamType(AudioManager.STREAM_NOTIFICATION);
                audioPlayer.setDataSource(this.getApplicationContext(), Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.connect));
                audioPlayer.prepare();
                audioPlayer.setLooping(false);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // The busy player's completion clears isConnectSoundPlaying, so playBusy can play it
            // again.
            audioPlayer.setOnCompletionListener(this::onConnectSoundCompleted);
        }
        if (alertPlayer == null) {
            alertPlayer = new MediaPlayer();
            try {
                int sdk = Build.VERSION.SDK_INT;
                if (sdk >= Build.VERSION_CODES.LOLLIPOP) {
                    alertPlayer.setAudioAttributes(
                            new AudioAttributes.Builder()
                                    .setFlags(AudioAttributes.FLAG_AUDIBILITY_ENFORCED)
                                    .setLegacyStreamType(AudioManager.STREAM_NOTIFICATION)
                                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                                    .build()
                    );
                } else {
                    alertPlayer.setAudioStreamType(AudioManager.STREAM_NOTIFICATION);
                }
                alertPlayer.setLooping(false);
                // Completion clears isAlertSoundPlaying so that the next alert can start.
                alertPlayer.setOnCompletionListener(this::onAlertSoundCompleted);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Extends the base binder with call control, file transfers, alert sending and contact
     * helpers; it also receives the upload, download and sent-status callbacks that those tasks
     * report.
     */
    public class MelretorBackgroundBinder extends MelretorService.MelretorBinder implements UploadResourceTask.UploadResourceTaskListener, DownloadResourceTask.DownloadResourceTaskListener, RequestSentMessagesStatusTask.RequestSentMessagesStatusTaskListener {

        public MelretorBackgroundBinder() {
            super();
        }

        /**
         * Builds the local folder and remote path for the message type and downloads only when the
         * local file is missing. For a network account, an image r.jpg is fetched from n1/r.jpg
         * into Images/n1/. Audio is fetched as <message id>.opus.
         */
        public void downloadMessageFile(Message message, DownloadResourceTask.DownloadResourceTaskListener downloadResourceTaskListener) {
            String address = "";
            String file_path = "";
            String file = "";
            DownloadResourceTask.Action action = null;
            switch (message.getMessageType()) {
                case AUDIO:
                    action = DownloadResourceTask.Action.DownloadAudioMessage;
                    address = getDirectoryForType("AUDIO");
                    if (settings.isNetworkAccount()) {
                        address += settings.getNetworkId();
                        file_path = settings.getNetworkId() + "/" + message.getId() + OPUS_AUDIO_EXTENSION;
                    }
                    else {
                        address += message.getOriginId();
                        file_path = message.getOriginId() + "/" + message.getId() + OPUS_AUDIO_EXTENSION;
                    }
                    file = address + "/" + message.getResourceFile();
                    if (!new File(file).exists()) {
                        downloadFile(downloadResourceTaskListener, action, "AUDIO", address, file_path, message.getId() + OPUS_AUDIO_EXTENSION, null , message);
                    }
                    break;
                case IMAGE:
                    action = DownloadResourceTask.Action.DownloadImageMessage;
                    address = getDirectoryForType("IMG");
                    if (settings.isNetworkAccount()) { //network
                        address += settings.getNetworkId();
                        file_path = settings.getNetworkId() + "/" + message.getResourceFile();
                    }
                    else { //personal
                        address += message.getOriginId();
                        file_path = message.getOriginId() + "/" + message.getResourceFile();
                    }
                    file = address + "/" + message.getResourceFile();
                    if (!new File(file).exists()) {
                        downloadFile(downloadResourceTaskListener, action, "IMAGE", address, file_path, message.getResourceFile(), settings.getUserId(), message);
                    }
                    break;
                case VIDEO:
                    action = DownloadResourceTask.Action.DownloadVideoMessage;
                    address = getDirectoryForType("VIDEO");
                    if (settings.isNetworkAccount()) {
                        address += settings.getNetworkId();
                        file_path = settings.getNetworkId() + "/" + message.getResourceFile();
                    }
                    else {
                        address += message.getOriginId();
                        file_path = message.getOriginId() + "/" + message.getResourceFile();
                    }
                    file = address + "/" + message.getResourceFile();
                    if (!new File(file).exists()) {
                        downloadFile(downloadResourceTaskListener, action, "VIDEO", address, file_path, message.getResourceFile(), settings.getUserId(), message);
                    }
                    break;
                case FILE:
                    action = DownloadResourceTask.Action.DownloadFileMessage;
                    address = getDirectoryForType("FILE");
                    if (settings.isNetworkAccount()) {
                        address += settings.getNetworkId();
                        file_path = settings.getNetworkId() + "/" + message.getResourceFile();
                    }
                    else {
                        address += message.getOriginId();
                        file_path = message.getOriginId() + "/" + message.getResourceFile();
                    }
                    file = address + "/" + message.getResourceFile();
                    if (!new File(file).exists()) {
                        downloadFile(downloadResourceTaskListener, action, "FILE", address, file_path, message.getResourceFile(), settings.getUserId(), message);
                    }
                    break;
            }
        }

        public void downloadMessageFiles() {
            // Adds every not-downloaded audio message to the queue and starts the first. The
            // success and failure callbacks then work through the rest one at a time.
            List<Message> result = messageRepository.getNotDownloadedAudioMessages();
            if (result != null) {
                for (Message m: result) {
                    pendingAudioDownloads.put(m.getId(), m);
                }
                if (pendingAudioDownloads.size() > 0) {
                    // Starts the first entry in insertion order with the binder as listener, so
                    // the callbacks below advance the queue.
                    downloadMessageFile((Message) pendingAudioDownloads.values().toArray()[0], binder);
                }
            }
        }

        /**
         * Asynchronous download through DownloadResourceTask. The request parameters carry the
         * download address, file type, remote path and both tokens, and the listener receives the
         * result.
         */
        public void downloadFile(DownloadResourceTask.DownloadResourceTaskListener downloadResourceTaskListener, DownloadResourceTask.Action action, String folder, String targetPath, String url, String filename, String originId, Message message) {
            String address=settings.getHTTPSAddress("/resource/download");
            List params = new ArrayList(4);
            params.add(new NameValuePair("address", address));
            params.add(new NameValuePair("file_type", folder));
            params.add(new NameValuePair("file_path", url));
            params.add(new NameValuePair("token", "YOUR_DOWNLOAD_TOKEN"));
            params.add(new NameValuePair("token_user", settings.getToken()));
            DownloadResourceTask downloadResourceTask = new DownloadResourceTask(downloadResourceTaskListener, action, targetPath, filename, originId, message, params);
            downloadResourceTask.downloadResource();
        }

        /**
         * Blocking download that must run off the main thread, since OkHttp's execute waits for
         * the response. It posts the type, path and access token with the user's bearer token and
         * reads a JSON reply whose data field is the file URL. Any failure reports through
         * onDownloadFailed.
         */
        public void downloadFileSync(DownloadResourceTask.Action action, String folder, String targetPath, String url, String filename, String originId, Message message) {
            String address=settings.getHTTPSAddress("/resource/download");
            OkHttpClient client = new OkHttpClient();
            FormBody body = new FormBody.Builder()
                    .add("file_type", folder)
                    .add("file_path", url)
                    .add("token", "YOUR_DOWNLOAD_TOKEN")
                    .build();
            Request request = new Request.Builder()
                    .url(address)
                    .addHeader("Authorization", "Bearer " + settings.getToken())
                    .post(body)
                    .build();

            Response response = null;
            try {
                response = FirebasePerfOkHttpClient.execute(client.newCall(request));
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (response != null) {
                if (response.isSuccessful()) {
                    // A refreshed token may come back in the authorization header; the first 7
                    // characters, "Bearer ", are removed before it is passed on.
                    String bearerToken = response.header("authorization");
                    if (bearerToken != null)
                        bearerToken = bearerToken.substring(7);

                    ResponseBody responseBody = response.body();
                    if (responseBody != null) {
                        JSONObject obj = null;
                        try {
                            // A body that cannot be read or parsed fails the download and closes
                            // the body before returning.
                            obj = new JSONObject(responseBody.string());
                        } catch (JSONException e) {
                            e.printStackTrace();
                            onDownloadFailed(action, filename);
                            responseBody.close();
                            return;
                        } catch (IOException e) {
                            e.printStackTrace();
                            onDownloadFailed(action, filename);
                            responseBody.close();
                            return;
                        }
                        try {
                            // A reply without a data field fails the download; the body is closed
                            // either way.
                            downloadToFile(obj.getString("data"), action, targetPath, filename, originId, message, bearerToken);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            onDownloadFailed(action, filename);
                        }
                        responseBody.close();
                    }
                    else {
                        onDownloadFailed(action, filename);
                    }
                } else {
                    onDownloadFailed(action, filename);
                }
            } else {
                onDownloadFailed(action, filename);
            }
        }

        /**
         * Streams the file at urlFile into temp-<filename> under targetPath and then renames it to
         * filename. Progress is reported per chunk, and the optional refreshed token is passed to
         * onDownloadSuccess. Any exception ends in onDownloadFailed.
         */
        public final void downloadToFile(String urlFile, DownloadResourceTask.Action action, String targetPath, String filename, String originId, Message message, String bearerToken) {
            try {
                File baseDirectory = new File(targetPath, "");
                // Both the final and the temporary name must resolve inside targetPath. A name
                // such as ../x.png resolves outside and fails the download before any connection
                // is opened.
                if (!isWithinDirectory(baseDirectory, new File(targetPath, filename))
                        || !isWithinDirectory(baseDirectory, new File(targetPath, "temp-" + filename))) {
                    onDownloadFailed(action, filename);
                    return;
                }
                URL url = new URL(urlFile);
                URLConnection conexion = (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                conexion.connect();
                // detectar el tamaño del fichero
                int lenghtOfFile = conexion.getContentLength();

                // input stream para leer el fichero
                InputStream input = new BufferedInputStream(FirebasePerfUrlConnection.openStream(url), 8192);

                // Output stream para escribir el fichero
                File directory = new File(targetPath);
                if (!directory.exists()) {
                    directory.mkdirs();
                }
                // Writing to a temporary name keeps a partial download from appearing under the
                // final name.
                File tempFile = new File(targetPath, "temp-" + filename);
                if (!tempFile.exists()) {
                    tempFile.createNewFile();
                }
                OutputStream output = new FileOutputStream(tempFile);

                byte data[] = new byte[1024];

                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // publicando el progreso....
                    int progress = (int) ((total * 100) / lenghtOfFile);
                    onDownloadProgressUpdate(filename, progress);
                    // escribir datos en el fichero
                    output.write(data, 0, count);
                }
                // The temporary file is renamed before success is reported, so listeners see the
                // final path.
                File file = new File(targetPath, filename);
                tempFile.renameTo(file);
                onDownloadSuccess(action, file.getAbsolutePath(), filename, originId, message, bearerToken);

                output.flush();
                output.close();
                input.close();

            } catch (Exception e) {
                onDownloadFailed(action, filename);
            }

        }

        /**
         * Compares canonical paths, so .. and links are resolved first. The separator added to the
         * base stops a sibling folder from matching. For example, base /d/a gives the prefix
         * /d/a/, which /d/ab/f does not start with.
         */
        private boolean isWithinDirectory(File base, File file) throws IOException {
            String basePath = base.getCanonicalPath();
            String filePath = file.getCanonicalPath();
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            return filePath.startsWith(prefix);
        }

        @Override
        public void endCall() {
            // A pending 30-second auto-end is removed first, so it cannot fire after a manual end.
            timerHandler.removeCallbacks(endCallRunnable);

            try {
                // Acts only on an outgoing call; in any other state it does nothing beyond
                // removing the timer.
                if (binder != null && mCallState == CallState.MAKING_CALL) {

                    // Setting mainHandler to null stops the music-check loop that makeCall
                    // started.
                    mainHandler = null;
                    if (settings.getEnableNotificationsSound())
                        playEndBeep(); // End transmission sound

                    setCallState(CallState.STAND_BY);
                    // The outgoing call is always stored under "0", so this removes it.
                    activeCalls.remove("0");

                    broadcastCallEnded();

                    binder.releaseCall(currentCallType.toInteger());

                    // While offline, the recording is saved and stored as a NOT_SENT message with
                    // the same timestamp-origin-target id, so the resend in syncAccountData can
                    // send it later.
                    if (!MelretorBackgroundService.this.isConnected()) {
                        long callEnd = (new Date()).getTime();

                        String filename = currentCallStart + "-" + settings.getUserId() + "-" + lastOriginId + OPUS_AUDIO_EXTENSION;
                        saveRecording(settings.getUserId(),
                                lastOriginId,
                                currentCallStart,
                                true,
                                currentCallType);

                        String messageId = currentCallStart + "-" + settings.getUserId() + "-" + lastOriginId;
                        Message newMessage = new Message(messageId, MessageType.AUDIO, settings.getNetworkId(), currentCallType, settings.getUserId(), lastOriginId, lastOriginId, currentCallStart, callEnd, true, Status.NOT_SENT, null, filename, true, null);
                        messageRepository.insertMessage(context, newMessage, true);

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Starts an outgoing call only from STAND_BY, and refuses when another app holds phone or
         * VoIP audio. When callerIsUSer is true, the call ends by itself after 30000 ms unless
         * ended earlier.
         */
        @Override
        public void makeCall(String destination, int callType, String userName, boolean callerIsUSer) {
            if (callTimer != null)
                callTimer.cancel();

            // The user is told the microphone is in use, and no state changes.
            if (audioManager.getMode() == AudioManager.MODE_IN_CALL || audioManager.getMode() == AudioManager.MODE_IN_COMMUNICATION) {
                CustomToast.show(getApplicationContext(), CustomToast.ToastType.INFO, R.string.other_app_using_mic, Toast.LENGTH_LONG);
                return;
            }

            if (binder != null && mCallState == CallState.STAND_BY) {
                try {
                    if (callerIsUSer && timerHandler != null && endCallRunnable != null)
                        timerHandler.postDelayed(endCallRunnable, 30000);

                    mainHandler = new Handler(getMainLooper());
                    // Kill audio transmission of other music players (YouTube, browser, etc)..
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (audioManager.isMusicActive()) {
                                binder.endCall();
                            }
                            if (mainHandler != null)
                                mainHandler.postDelayed(this, 500);
                        }
                    });

                    lastOriginId = destination;
                    // Type 0 is CHANNEL and anything else PRIVATE; endCall reads these statics
                    // after the call.
                    currentCallType = callType == 0 ? CallType.CHANNEL : CallType.PRIVATE;
                    currentCallStart = (new Date()).getTime();

                    // The call is reserved with the engine before local bookkeeping.
                    binder.reserveCall(callType, destination);

                    if (settings.getEnableNotificationsSound())
                        playStartBeep();

                    binder.setOriginId(settings.getUserId());
                    binder.setCallType(callType);
                    binder.setCallStart(java.lang.System.currentTimeMillis());

                    // Salva o destino da chamada
                    settings.setLastCallDestination(destination);
                    settings.setLastCallDestinationName(userName);
                    settings.setLastCallType(callType);

                    long currentTime = System.currentTimeMillis();
                    // Inclui a chamada em andamento na tabela de chamadas
                    Call call = new Call("0", settings.getUserId(), destination, settings.getUsername(), userName, callType, currentTime);

                    // The outgoing call's key "0" comes from the Call built above; endCall removes
                    // the same key.
                    activeCalls.put(call.getId(), call);
                    broadcastCallStarted(settings.getUserId(), callType, settings.getUsername(), userName);

                    // The state changes last, after the beep, broadcast and bookkeeping are done.
                    setCallState(CallState.MAKING_CALL);                // chamada atual se torna chamada ativa

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Unknown users and a missing repository both read as DISCONNECTED.
         */
        public State getUserState(String userId) {
            // Recupera estado do usuário (online/offline)
            if (userRepository != null) {
                User user = userRepository.getUser(userId);
                if (user != null)
                    return user.getState();
                else
                    return State.DISCONNECTED;
            } else
                return State.DISCONNECTED;
        }

        /**
         * Rereads the device contacts on the calling thread and returns the shared list.
         */
        public ArrayList<com.talraria.melretor.room.entity.Contact> getAllContacts() {
            return loadDeviceContacts();
        }

        /**
         * Returns the live list, so changes made by callers affect the service's copy.
         */
        public ArrayList<com.talraria.melretor.room.entity.Contact> getRegisteredContacts() {
            return registeredContacts;
        }

        /**
         * Returns the oldest active call because the map keeps insertion order, or null when no
         * call is active.
         */
        public Call getCurrentCall() {
            // status da chamada
            if (!activeCalls.isEmpty())
                return (Call) ((Map.Entry) activeCalls.entrySet().iterator().next()).getValue();
            return null;
        }

        public Call getMissedCall() {
            if (!missedCalls.isEmpty())
                return (Call) ((Map.Entry) missedCalls.entrySet().iterator().next()).getValue();
            return null;
        }

        public boolean getPasswordChanged() {
            return passwordChanged;
        }

        public boolean getDeviceNotPermitted() {
            return deviceNotPermitted;
        }

        public boolean getAccountDeleted() {
            return accountDeleted;
        }

        public boolean getUserAlreadyAuthenticatedError() {
            return userAlreadyAuthenticatedError;
        }

        /**
         * Looks the id up as a user first and then as a channel, so callers get either type or
         * null.
         */
        public Object getLastCallDestinationEntity(String id) {
            if (id != null && userDao != null) {
                User user = userDao.getUser(id);
                if (user != null)
                    return user;
                else if (channelDao != null)
                    return channelDao.getChannel(id);
            }
            return null;
        }

        /**
         * The channel must exist locally; its participants are removed from the contact map,
         * leaving contacts who are not members.
         */
        public List<User> getContactsNotInChannel(String channelId) {
            Channel channel = channelRepository.getChannel(channelId);
            List<User> contacts = contactRepository.getContacts();

            Map<String, User> contactMap = new HashMap<>();
            for (User user : contacts) {
                contactMap.put(user.getId(), user);
            }

            for (String participant : channel.getParticipants()) {
                contactMap.remove(participant);
            }

            return new ArrayList<>(contactMap.values());
        }

        /**
         * Keeps only locations of users who share a channel with the signed-in user; channels of
         * type 0 are skipped.
         */
        public List<UserLocation> getUsersLocationInMyChannels(List<UserLocation> usersLocation) {
            List<UserLocation> usersLocationInMyChannels = new ArrayList<>();

            List<String> idsOfUsersInMyChannels = new ArrayList<>();
            List<Channel> myGroups = channelRepository.getChannelsByNetworkId(settings.getNetworkId());

            for (Channel channel : myGroups) {
                if (channel.getType() != 0 && channel.getParticipants().contains(settings.getUserId()))
                    idsOfUsersInMyChannels.addAll(channel.getParticipants());
            }

            for (UserLocation userLocation : usersLocation) {
                if (idsOfUsersInMyChannels.contains(userLocation.getUserId()))
                    usersLocationInMyChannels.add(userLocation);
            }

            return usersLocationInMyChannels;
        }

        /**
         * The authority is the package name plus .fileprovider and must match the provider
         * declared for the app.
         */
        public Uri getUriFromFile(File file) {
            return FileProvider.getUriForFile(context,
                    context.getApplicationContext().getPackageName() + ".fileprovider", file);
        }

        @Override
        public void onRequestSentMessagesStatusReceived(List<Message> messages) {
            new StringBuilder().append("Request status update messages received: ").append(messages.size());

            // Copies status and recipient lists from the server into the local copies. Messages
            // not stored yet are skipped.
            if (messages.size() > 0) {
                for (Message message : messages) {
                    Message msg = messageRepository.getMessage(message.getId());
                    if (msg != null) {
                        msg.setStatus(message.getStatus());
                        msg.setRecipientsReceived(message.getRecipientsReceived());
                        msg.setRecipientsViewed(message.getRecipientsViewed());

                        messageRepository.updateMessage(msg);
                    } else {
                        new StringBuilder().append("Mensagem ").append(message.getId()).append(" não registrada ainda!");
                    }
                }
            }
        }

        @Override
        public void onUploadSuccess(UploadResourceTask.Action action, String result, Message message, String token) {
            // A refreshed token from the upload replaces the stored one before the action is
            // handled.
            if (token != null) settings.setToken(token);

            switch (action) {
                case AudioFileUploaded:
                    new StringBuilder().append("AudioFile Uploaded - Filename: ").append(result);
                    break;

                // File, image and video uploads are followed by sending the message itself; audio
                // uploads only finish here.
                case FileUploaded:
                case ImageFileUploaded:
                case VideoUploaded:
                    String address = settings.getHTTPSAddress("/message");
                    messageRepository.sendMessage(message, address, Settings.getInstance(context));
                    break;

                case ProfileImageUploaded:
                    new StringBuilder().append("Filename: ").append(result);

                    // The pending-upload flag is cleared, and the server is given the new profile
                    // image name.
                    settings.setUploadProfileImage(false);
                    binder.updateProfileImage(settings.getUserId(), result);
                    break;
            }
        }

        @Override
        public void onDownloadSuccess(DownloadResourceTask.Action action, String filePath, String fileName, String userId, Message message, String token) {
            if (token != null) settings.setToken(token);

            switch (action) {
                case UpdateLogo:
                    broadcastLogoDownloaded(filePath);
                    break;

                // The downloaded file name becomes the user's image name, and the user list is
                // refreshed.
                case UpdateUserProfileImage:
                    userRepository.updateUserProfileImage(userId, fileName);
                    broadcastUserListChanged();
                    break;

                case DownloadAudioMessage:
                    broadcastAudioDownloaded();
                    // The message is marked downloaded, leaves the queue, and the next queued
                    // download starts.
                    message.setResourceDownloaded(true);
                    messageRepository.updateMessage(message);

                    // remove da lista de mensagens que requereram download
                    pendingAudioDownloads.remove(message.getId());
                    if (pendingAudioDownloads.size() > 0)
                        // Inicia o download da próxima mensagem
                        downloadMessageFile((Message) pendingAudioDownloads.values().toArray()[0], binder);
                    break;

                case DownloadImageMessage:

                    messageRepository.updateResourceDownloadedToTrue(message.getId());
                    break;
            }
        }

        @Override
        public void onDownloadFailed(DownloadResourceTask.Action action, String result) {
            // A failed audio download drops the queue's first entry and starts the next, so one
            // bad file does not block the rest.
            switch (action) {
                case DownloadAudioMessage:
                    if (!pendingAudioDownloads.isEmpty())
                        pendingAudioDownloads.remove(pendingAudioDownloads.keySet().iterator().next());
                    if (!pendingAudioDownloads.isEmpty())
                        downloadMessageFile((Message) pendingAudioDownloads.values().toArray()[0], binder);
                    break;
            }
        }

        /**
         * Saves the state in settings and on the user row, then shows available or busy in the
         * notification according to the state index.
         */
        public void setUserState(String userId, int state) {
            if (userRepository != null) {
                settings.setUserState(state);

                userRepository.updateUserState(userId, State.fromIntToState(state).name());

                new StringBuilder().append("Atualizando estado de conectividade do usu\u00e1rio ").append(userId)
                        .append(" para ").append(state);

                if (notification != null) {
                    notification.setConnectionState(state == State.CONNECTED.getIndex() ?
                            getString(R.string.available) : getString(R.string.busy));
                    notification.setCustomTicker(settings.getUsername());
                    notification.setUsername(settings.getUsername());
                    notification.update();
                } else {
                }
            }
        }
        /**
         * Sends the stored GPS state and user id as JSON to the user address, with any '*' in that
         * address replaced by the user id.
         */
        public void sendUpdateUser() {
            // Enviar atualização de GPS
            String addrSendGPS = settings.getHTTPSAddress("/user")
                    .replace("*", settings.getUserId());
            JSONObject jsonWrapper = new JSONObject();
            try {
                jsonWrapper.put("gps_status", settings.isGPSEnabled());
                jsonWrapper.put("uid", settings.getUserId());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            SendGPSStatusTask sendGPSStatusTask = new SendGPSStatusTask(context,
                    addrSendGPS, settings.getToken());

            sendGPSStatusTask.sendGPSStatus(jsonWrapper);
        }

        /**
         * Missed calls are keyed by call id, so storing the same call twice keeps one entry.
         */
        public void setMissedCall(Call pendingCall) {
            missedCalls.put(pendingCall.getId(), pendingCall);
        }

        public void removeMissedCall(Call pendingCall) {
            missedCalls.remove(pendingCall.getId());
        }

        public boolean removeRegisteredContact(com.talraria.melretor.room.entity.Contact contact) {
            return registeredContacts.remove(contact);
        }

        /**
         * Sends at most one alert per 5000 ms: an alert at t is sent, a second at t+3000 is
         * refused with a wait toast, and one at t+6000 goes through. The first alert always passes
         * because lastUpdateTime starts at 0.
         */
        public void sendAlert(String lastCallId, int listCallType) {

            long now = new Date().getTime();
            if (now - lastUpdateTime > 5000) {
                lastUpdateTime = now;

                CallType type = CallType.CHANNEL;

                // The list type 0 marks channels; any other value sends a private alert.
                if (listCallType != type.toInteger()) {
                    type = CallType.PRIVATE;
                }

                // The alert id follows the timestamp-origin-target pattern used for call
                // recordings.
                String messageId = now + "-" + settings.getUserId()
                        + "-" + lastCallId;

                Message alertMessage = new Message(messageId, MessageType.ALERT,
                        settings.getNetworkId(),
                        type, settings.getUserId(), lastCallId,
                        lastCallId, now, now, true,
                        Status.NOT_SENT, getString(R.string.alert_message), null, true, null);

                // The alert is stored locally as NOT_SENT before sending, so the sent-status
                // updates have a row to change.
                messageRepository.insertMessage(getApplicationContext(), alertMessage, true);

                String addrSendMessage = settings.getHTTPSAddress("/message");

                messageRepository.sendMessage(alertMessage, addrSendMessage, settings);

                // Toast que mostra que o alerta foi enviado
                Toast toast = Toast.makeText(getApplicationContext(),
                        getString(R.string.alert_sent_description),
                        Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } else {
                // Toast que mostra que o alerta NÃO foi enviado
                Toast toast = Toast.makeText(context,
                        getString(R.string.alert_wait_time),
                        Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        }

        public void setAccountDeleted(boolean accountDeleted) {
            MelretorBackgroundService.this.accountDeleted = accountDeleted;
        }

        public void setUserAlreadyAuthenticatedError(boolean state) {
            userAlreadyAuthenticatedError = state;
        }

        public void setIsInFront(boolean state) {
            inFront = state;
        }

        public void setTargetId(String targetId) {
            lastEntityId = targetId;
        }

        /**
         * Plays Alert sound locally
         */
        @Override
        public void playAlert() {

            // While an alert is playing, further requests are ignored. The player is reset and
            // loaded with the configured alert sound each time.
            if (!isAlertSoundPlaying) {
                try {
                    alertPlayer.reset();
                    alertPlayer.setDataSource(getApplicationContext(), Uri.parse("android.resource://" + getPackageName() +
                            "/" + settings.getAlertSound()));
                    alertPlayer.prepare();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // For a stored duration of 3 the timer runs 3000 ms and ticks about every 900 ms;
                // each tick restarts the sound if it stopped.
                callTimer = new CountDownTimer(settings.getAlertSoundDuration() * 1000, 900) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (!alertPlayer.isPlaying()) {
                            alertPlayer.start();
                            isAlertSoundPlaying = true;
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                }.start();
            }
        }

        /**
         * Plays Busy sound locally
         */
        @Override
        public void playBusy() {

            // Requires prepareSoundPlayers to have run, since audioPlayer is built there.
            if (!isConnectSoundPlaying) {
                audioPlayer.start();
                isConnectSoundPlaying = true;
            }
        }

        public void setPasswordChanged(boolean state) {
            passwordChanged = state;
        }

        public boolean removePhoneContact(com.talraria.melretor.room.entity.Contact contact) {
            return mContacts.remove(contact);
        }

        public void setDeviceNotPermitted(boolean state) {
            deviceNotPermitted = state;
        }

        /**
         * Registers at most one observer, and only with contacts permission; onDestroy unregisters
         * it.
         */
        public void registerContactObserver() {
            // if no observer is registered yet and app has permission to read contacts
            if ((contactObserver == null)
                    && (ContextCompat.checkSelfPermission(context,
                    Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED)) {
                contactObserver = new ContactObserver(new Handler(), getApplicationContext());

                // suscribe para alterações de contatos
                getContentResolver().
                        registerContentObserver(
                                ContactsContract.Contacts.CONTENT_URI,
                                true,
                                contactObserver);
            }
        }

        /**
         * The local image path is sent as the upload's file and the remote path as its file path;
         * success clears the pending-upload flag.
         */
        public void uploadProfileImage(final String resourceRemoteDestinationPath,
                                       final String resourceFilePath, final String resourceFile) {
            uploadFile(resourceRemoteDestinationPath, "IMAGE",
                    resourceFilePath,
                    UploadResourceTask.Action.ProfileImageUploaded,
                    resourceFile,
                    null);
        }

        /**
         * Picks the local file and remote path for each media type. Network accounts use the
         * network folder on both sides. Personal accounts read from the user's own folder and
         * upload under the origin id.
         */
        public void uploadMessageFile(Message message) {
            String resourceRemoteDestinationPath = null;
            String resourceFilePath = null;

            switch (message.getMessageType()) {
                case IMAGE:
                    if (settings.isNetworkAccount()) {
                        resourceRemoteDestinationPath = getDirectoryForType("IMG") +
                                settings.getNetworkId() + "/"
                                + message.getResourceFile();
                        resourceFilePath =  settings.getNetworkId() +
                                "/" + message.getResourceFile();
                    } else {
                        resourceRemoteDestinationPath = getDirectoryForType("IMG") +
                                settings.getUserId() + "/"
                                + message.getResourceFile();
                        resourceFilePath = message.getOriginId() + "/" + message.getResourceFile();
                    }

                    uploadFile(resourceRemoteDestinationPath,
                            "IMAGE",
                            resourceFilePath,
                            UploadResourceTask.Action.ImageFileUploaded,
                            message.getResourceFile(),
                            message);
                    break;
                case VIDEO:
                    if (settings.isNetworkAccount()) {
                        resourceRemoteDestinationPath = getDirectoryForType("VIDEO") +
                                settings.getNetworkId() + "/"
                                + message.getResourceFile();
                        resourceFilePath =  settings.getNetworkId() +
                                "/" + message.getResourceFile();
                    } else {
                        resourceRemoteDestinationPath = getDirectoryForType("VIDEO") +
                                settings.getUserId() + "/"
                                + message.getResourceFile();
                        resourceFilePath = message.getOriginId() + "/" + message.getResourceFile();
                    }

                    uploadFile(resourceRemoteDestinationPath,
                            "VIDEO",
                            resourceFilePath,
                            UploadResourceTask.Action.VideoUploaded,
                            message.getResourceFile(),
                            message);
                    break;
                case FILE:
                    if (settings.isNetworkAccount()) {
                        resourceRemoteDestinationPath = getDirectoryForType("FILE") +
                                settings.getNetworkId() + "/"
                                + message.getResourceFile();
                        resourceFilePath =  settings.getNetworkId() +
                                "/" + message.getResourceFile();
                    } else {
                        resourceRemoteDestinationPath = getDirectoryForType("FILE") +
                                settings.getUserId() + "/"
                                + message.getResourceFile();
                        resourceFilePath = message.getOriginId() + "/" + message.getResourceFile();
                    }

                    uploadFile(resourceRemoteDestinationPath,
                            "FILE",
                            resourceFilePath,
                            UploadResourceTask.Action.FileUploaded,
                            message.getResourceFile(),
                            message);
                    break;
                case AUDIO:
                    if (settings.isNetworkAccount()) {
                        resourceRemoteDestinationPath = getDirectoryForType("AUDIO") +
                                settings.getNetworkId() + "/"
                                + message.getResourceFile();
                        resourceFilePath =  settings.getNetworkId() +
                                "/" + message.getResourceFile();
                    } else {
                        resourceRemoteDestinationPath = getDirectoryForType("AUDIO") +
                                settings.getUserId() + "/"
                                + message.getResourceFile();
                        resourceFilePath = message.getOriginId() + "/" + message.getResourceFile();
                    }

                    // Audio uploads pass no message, so success sends no follow-up message.
                    uploadFile(resourceRemoteDestinationPath,
                            "AUDIO",
                            resourceFilePath,
                            UploadResourceTask.Action.AudioFileUploaded,
                            message.getResourceFile(),
                            null);
                    break;

            }
        }

        /**
         * Uploads a local file through UploadResourceTask with this binder as listener; the
         * request carries the address, local file, type, remote path and both tokens.
         */
        public void uploadFile(String resourceRemoteDestinationPath,
                                final String resourceType, String resourceFilePath,
                                UploadResourceTask.Action action, String resourceFile, Message message) {
            UploadResourceTask uploadTask = new UploadResourceTask(context.getContentResolver(), this,
                    action, resourceFile, message);

            String addrUploadFile = settings.getHTTPSAddress("/resource/upload");

            // redimensiona a imagem caso seja necessário
            if (action == UploadResourceTask.Action.ImageFileUploaded) {
                // Images are resized in place before the upload reads them.
                ImageResizer.reduceFileSize(resourceRemoteDestinationPath);
            }

            uploadTask.uploadResource(new NameValuePair("address", addrUploadFile),
                    new NameValuePair( "file", resourceRemoteDestinationPath),
                    new NameValuePair("file_type", resourceType),
                    new NameValuePair( "file_path", resourceFilePath),
                    new NameValuePair("token", "YOUR_API_ACCESS_TOKEN"),
                    new NameValuePair("token_user", settings.getToken())); // CLIENT HTTPS ACCESS TOKEN
        }

        public void updateMissedCallsQuantity(int quantity) {
            // Adds to the stored count; for example 3 stored plus 2 gives 5, and the missed-calls
            // broadcast follows.
            settings.setMissedCallsQuantity(settings.getMissedCallsQuantity()+quantity);
            broadcastMissedCalls();
        }

        public void stopService() {
            // The location loop is stopped before the service stops itself.
            cancelPendingCallback();
            stopSelf();
        }

        @Override
        public void onDownloadProgressUpdate(String resourceFile, int percent) {

        }

        @Override
        public void onUploadFailed() {

        }
    }

    /**
     * Returns the same binder that onBind hands to clients.
     */
    public MelretorBackgroundBinder getBinder() {
        return binder;
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(MessageEvent messageEvent) {
    }

}
