package com.talraria.melretor.service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.os.RemoteException;
import android.support.v4.media.session.MediaSessionCompat;
import android.widget.Toast;

import com.melretor.melretorAPI.MelretorService;
import com.melretor.melretorAPI.constants.CallState;
import com.melretor.melretorAPI.model.CallRecord;
import com.melretor.melretorAPI.model.Contact;
import com.melretor.melretorAPI.model.ICallRecord;
import com.melretor.melretorAPI.util.MelretorException;
import com.melretor.melretorAPI.util.MelretorObserver;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.talraria.melretor.R;
import com.talraria.melretor.event.PlayAudioMessageEvent;
import com.talraria.melretor.indoorlocation.IndoorLocationManager;
import com.talraria.melretor.location.BatteryReceiver;
import com.talraria.melretor.location.GoogleLocationManager;
import com.talraria.melretor.location.GpsLocationReceiver;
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
import com.talraria.melretor.service.tasks.channel.DeleteChannelTask;
import com.talraria.melretor.service.tasks.message.RequestMessagesTask;
import com.talraria.melretor.service.tasks.resource.download.DownloadResourceTask;
import com.talraria.melretor.settings.Settings;
import com.talraria.melretor.util.AppUtil;
import com.talraria.melretor.util.CustomToast;
import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rd.c_2;

public class MelretorBackgroundService extends MelretorService
        implements ConnectionStateReceiver.OnConnectionChangeListener, GpsLocationReceiver.OnGPSChangeListener,
                   PTTButtonReceiver.PTTButtonListener, RequestMessagesTask.RequestMessagesTaskListener {

  public class ContactObserver extends ContentObserver {
    public Context context;

    public ContactObserver(Handler handler, Context context) {
      super(handler);
      this.context = context;
    }

    @Override
    public void onChange(boolean selfChange) {
      super.onChange(selfChange);
      MelretorBackgroundService.invokeSyncContacts(MelretorBackgroundService.this);
    }

    @Override
    public boolean deliverSelfNotifications() {
      return true;
    }
  }

  public static final String IS_SELF_CALL_ID = "0";
  public static final int PROXIMITY_SCREEN_OFF_WAKE_LOCK = 0x20;
  public static final int RECONNECT_DELAY = 5000;
  public static boolean mChannelsLoaded;
  public static boolean mUsersLoaded;
  public static String callDestination;
  public static CallType currentCallType;
  public static long currentCallStart;
  public boolean isBound;
  public BroadcastReceiver callStateReceiver;
  public BroadcastReceiver powerReceiver;
  public Handler mainHandler;
  public MediaSessionCompat mediaSession;
  public Handler timerHandler;
  public Runnable endCallRunnable;
  public Handler callbackHandler;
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
  public CountDownTimer callTimer;
  public MelretorNotification notification;
  public MelretorQueueSupervisor queueSupervisor;
  public PowerManager.WakeLock wakeLock;
  public FirebaseAnalytics analytics;
  public boolean isPlayingAlert;
  public Handler locationHandler;
  public MediaPlayer audioPlayer;
  public Runnable locationRunnable;
  public MediaPlayer beepEndPlayer;
  public ConnectivityManager mConnectivityManager;
  public NetworkInfo mNetworkInfo;
  public MediaPlayer alertPlayer;
  public MediaPlayer alertPlayer2;
  public boolean isConnectSoundPlaying;
  public boolean isDisconnectSoundPlaying;
  public AudioManager audioManager;
  public String currentUserId;
  public String currentCallId;
  public String currentCallName;
  public String deviceId;
  public final String className = this.getClass().getName();
  public final String messageGroupName;
  public final Map contactsByPhone;
  public final MelretorBackgroundBinder binder;
  public long lastUpdateTime;
  public final Map phoneContacts;
  public final Map channelMembers;
  public final ArrayList callList;
  public final ArrayList contactList;
  public String lastEntityId;
  public boolean isFirstStart;
  public boolean isBusy;
  public boolean isAutoRecording;
  public boolean connectionAlertShown;
  public boolean isReconnecting;
  public final Map pendingActions;
  public boolean isInitialized;
  public Map<String, Message> callsById;
  public final MelretorObserver observer;

  public MelretorBackgroundService() {
    messageGroupName = "MELRETOR_MESSAGE_GROUP";
    contactsByPhone = new HashMap<>();
    binder = new MelretorBackgroundBinder();
    lastUpdateTime = 0L;
    phoneContacts = new HashMap<>();
    channelMembers = new HashMap<>();
    callList = new ArrayList<>();
    contactList = new ArrayList<>();
    lastEntityId = "";
    isFirstStart = false;
    isBusy = false;
    isAutoRecording = false;
    connectionAlertShown = false;
    isReconnecting = false;
    pendingActions = new LinkedHashMap<>();
    isInitialized = false;
    callsById = new LinkedHashMap<>();
    observer = new MelretorObserver() {

      @Override
      public void onConnecting() {
        MelretorBackgroundService.getTag(MelretorBackgroundService.this);
        if (MelretorBackgroundService.getNotification(MelretorBackgroundService.this) != null) {
          MelretorBackgroundService.getNotification(MelretorBackgroundService.this)
                  .setCustomTicker(MelretorBackgroundService.getSettings(MelretorBackgroundService.this).getUsername());
          MelretorBackgroundService.getNotification(MelretorBackgroundService.this)
                  .setUsername(MelretorBackgroundService.getSettings(MelretorBackgroundService.this).getUsername());
          MelretorBackgroundService.getNotification(MelretorBackgroundService.this)
                  .setConnectionState(getString(R.string.connecting));
          MelretorBackgroundService.getNotification(MelretorBackgroundService.this).update();
        } else {
          MelretorBackgroundService.getTag(MelretorBackgroundService.this);
        }
      }

      @Override
      public void onConnected() {
        MelretorBackgroundService.getTag(MelretorBackgroundService.this);
        MelretorBackgroundService.getBinder2(MelretorBackgroundService.this).setUserAlreadyAuthenticatedError(false);
        if (MelretorBackgroundService.getNotification(MelretorBackgroundService.this) != null) {
          MelretorBackgroundService.getNotification(MelretorBackgroundService.this).setConnectionState(
              (MelretorBackgroundService.getSettings(MelretorBackgroundService.this).getUserState()
                      == State.CONNECTED.getIndex()) ? getString(R.string.available)
                  : getString(R.string.busy));
          MelretorBackgroundService.getNotification(MelretorBackgroundService.this)
                  .setCustomTicker(MelretorBackgroundService.getSettings(MelretorBackgroundService.this).getUsername());
          MelretorBackgroundService.getNotification(MelretorBackgroundService.this)
                  .setUsername(MelretorBackgroundService.getSettings(MelretorBackgroundService.this).getUsername());
          MelretorBackgroundService.getNotification(MelretorBackgroundService.this).update();

        } else {
          MelretorBackgroundService.getTag(MelretorBackgroundService.this);
        }
        new Thread(() -> restoreUserState()).start();

      }

      private void restoreUserState() {
        User user = MelretorBackgroundService.getUserRepository(MelretorBackgroundService.this)
                .getUser(MelretorBackgroundService.getSettings(MelretorBackgroundService.this).getUserId());

        if (user != null) {
          user.setState(State.fromIntToState(
                  MelretorBackgroundService.getSettings(MelretorBackgroundService.this).getUserState()));
          MelretorBackgroundService.getUserRepository(MelretorBackgroundService.this).updateUser(user);
        }

        if (MelretorBackgroundService.getSettings(MelretorBackgroundService.this).getPlayMissedAudios()) {
          List<Message> messages = MelretorBackgroundService.getMessageRepository(MelretorBackgroundService.this)
                  .getNotViewedAudioMessages(10);
          for (int i = 0; i < messages.size(); i++) {
            Message message = messages.get(i);
            if (!MelretorBackgroundService.this.callsById.containsKey(message.getId())) {
              MelretorBackgroundService.this.callsById.put(message.getId(), message);

              PlayAudioMessageEvent playAudioMessageEvent = new PlayAudioMessageEvent("Audio",
                      MelretorBackgroundService.getContext(MelretorBackgroundService.this),
                      MelretorBackgroundService.getSettings(MelretorBackgroundService.this), MelretorBackgroundService.this);
              playAudioMessageEvent.setAudioMessage(MelretorBackgroundService.this.getAudioFilePath(message), message);
              c_2.c().k(playAudioMessageEvent);
            }
          }
        }
      }

      @Override
      public void onUserState(String state) {
        super.onUserState(state);
        MelretorBackgroundService.getSettings(MelretorBackgroundService.this).setAuthToken(state);
        MelretorBackgroundService.invokeReloadState(MelretorBackgroundService.this);
      }

      @Override
      public void onUserToken(String token) {
        super.onUserToken(token);
        MelretorBackgroundService.getSettings(MelretorBackgroundService.this).setToken(token);
      }

      @Override
      public void onUseLocationChanged(boolean useLocation) {
        MelretorBackgroundService.getTag(MelretorBackgroundService.this);
        new StringBuilder().append("Use Location: ").append(useLocation);
        MelretorBackgroundService.getSettings(MelretorBackgroundService.this).setUseLocation(useLocation);

        if (MelretorBackgroundService.getSettings(MelretorBackgroundService.this).isNetworkAccount() && useLocation
                && MelretorBackgroundService.getSettings(MelretorBackgroundService.this).getServerUseLocation()) {
          GoogleLocationManager.getInstance(getApplicationContext()).requestLocationUpdates();
        } else {
          GoogleLocationManager.getInstance(getApplicationContext()).removeLocationUpdates();
        }
      }

      @Override
      public void onUseLocationModuleChanged(boolean useLocationModule) {
        MelretorBackgroundService.getTag(MelretorBackgroundService.this);
        new StringBuilder().append("Use Location Module: ").append(useLocationModule);
        MelretorBackgroundService.getSettings(MelretorBackgroundService.this).setUseLocationModule(useLocationModule);
      }

      @Override
      public void onUseIndoorLocationChanged(boolean useIndoorLocation) {
        MelretorBackgroundService.getSettings(MelretorBackgroundService.this).setUseIndoorLocation(useIndoorLocation);
        MelretorBackgroundService.getTag(MelretorBackgroundService.this);
        new StringBuilder().append("Use Indoor Location: ").append(useIndoorLocation);

        if (MelretorBackgroundService.getSettings(MelretorBackgroundService.this).isNetworkAccount() && useIndoorLocation) {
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
        super.onChannelAdded(id, name, type, participants, admins, blockExit, participantsPermissions, publishers);
        MelretorBackgroundService.getTag(MelretorBackgroundService.this);
        new StringBuilder().append("ChannelAdded: ").append(name).append(" ").append(type);
        new Thread(() -> upsertChannel(id, name, type, participants, admins, participantsPermissions, publishers))
                .start();
      }

      public final void upsertChannel(String id, String name, int type, List<String> participants,
                                      List<String> admins, List<String> participantsPermissions,
                                      List<String> publishers) {
        Channel c = MelretorBackgroundService.getChannelRepository(MelretorBackgroundService.this).getChannel(id);

        if (c != null) {
          c.setName(name);
          c.setType(type);
          c.setParticipants(participants);
          c.setAdmins(admins);
          c.setParticipantsPermission(participantsPermissions);
          c.setPublishers(publishers);
          MelretorBackgroundService.getChannelRepository(MelretorBackgroundService.this).updateChannel(c);

        } else {
          if (MelretorBackgroundService.getSettings(MelretorBackgroundService.this).isNetworkAccount()) {
            c = new Channel(id, MelretorBackgroundService.getSettings(MelretorBackgroundService.this).getNetworkId(),
                    name, type, participants, admins, null, null, 0L, 0, participantsPermissions, publishers, false);
          } else {
            c = new Channel(id, null, name, type, participants,
                    admins, null, null, 0L, 0, participantsPermissions, publishers, false);
          }

          MelretorBackgroundService.getChannelRepository(MelretorBackgroundService.this).insertChannel(c);
          MelretorBackgroundService.invokeUserListChanged(MelretorBackgroundService.this);
          MelretorBackgroundService.invokeChannelListLoaded(MelretorBackgroundService.this);
        }
      }

      @Override
      public void onChannelNameUpdated(String id, String name) throws RemoteException {
        super.onChannelNameUpdated(id, name);
        MelretorBackgroundService.getTag(MelretorBackgroundService.this);

        new Thread(() -> renameChannel(id, name)).start();
      }

      @Override
      public void onChannelBlockExitChanged(String channelId, boolean blockExit) throws RemoteException {
        super.onChannelBlockExitChanged(channelId, blockExit);
        MelretorBackgroundService.getTag(MelretorBackgroundService.this);

        new Thread(() -> setChannelBlockExit(channelId, blockExit)).start();
      }

      @Override
      public void onChannelParticipantsOnlyChanged(boolean b) throws RemoteException {
        super.onChannelParticipantsOnlyChanged(b);
        MelretorBackgroundService.getSettings(MelretorBackgroundService.this).setChannelParticipantsOnly(b);
        MelretorBackgroundService.invokeUserListChanged(MelretorBackgroundService.this);
      }

      public final void setChannelBlockExit(String channelId, boolean blockExit) {
        Channel channel = MelretorBackgroundService.getChannelRepository(MelretorBackgroundService.this).getChannel(channelId);
        if (channel != null) {
          channel.setBlockExit(blockExit);
          MelretorBackgroundService.getChannelRepository(MelretorBackgroundService.this).updateChannel(channel);
          MelretorBackgroundService.invokeChannelListLoaded(MelretorBackgroundService.this);
        }
      }

      public final void renameChannel(String id, String name) {
        Channel channel = MelretorBackgroundService.getChannelRepository(MelretorBackgroundService.this).getChannel(id);
        if (channel != null) {
          channel.setName(name);
          MelretorBackgroundService.getChannelRepository(MelretorBackgroundService.this).updateChannel(channel);
          MelretorBackgroundService.invokeChannelListLoaded(MelretorBackgroundService.this);
        }
      }

      @Override
      public void onChannelRemoved(String channelId) throws RemoteException {
        super.onChannelRemoved(channelId);
        MelretorBackgroundService.getTag(MelretorBackgroundService.this);
        new Thread(() -> deleteChannelById(channelId)).start();
      }

      @Override
      public void onChannelListSync(List channelList) throws RemoteException {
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
        MelretorBackgroundService.getTag(MelretorBackgroundService.this);
        new Thread(() -> addChannelParticipants(channelId, participants)).start();
      }

      @Override
      public void onChannelParticipantRemoved(String channelId, String participantId) throws RemoteException {
        super.onChannelParticipantRemoved(channelId, participantId);
        MelretorBackgroundService.getTag(MelretorBackgroundService.this);
        new Thread(() -> removeChannelParticipant(channelId, participantId)).start();
      }

      @Override
      public void onChannelAdminAdded(String channelId, String userId) throws RemoteException {
        super.onChannelAdminAdded(channelId, userId);
        MelretorBackgroundService.getTag(MelretorBackgroundService.this);
        new Thread(() -> addChannelAdmin(channelId, userId)).start();
      }

      @Override
      public void onChannelParticipantPermissionAdded(String channelId, List userIds) throws RemoteException {
        super.onChannelParticipantPermissionAdded(channelId, userIds);
        MelretorBackgroundService.getTag(MelretorBackgroundService.this);
        new Thread(() -> addChannelParticipantPermissions(channelId, userIds)).start();
      }

      @Override
      public void onChannelParticipantPermissionRemoved(String channelId, String userId) throws RemoteException {
        super.onChannelParticipantPermissionRemoved(channelId, userId);
        MelretorBackgroundService.getTag(MelretorBackgroundService.this);
        new Thread(() -> removeChannelParticipantPermission(channelId, userId)).start();
      }

      @Override
      public void onChannelPublisherAdded(String channelId, List userIds) throws RemoteException {
        super.onChannelPublisherAdded(channelId, userIds);
        MelretorBackgroundService.getTag(MelretorBackgroundService.this);
        new Thread(() -> addChannelPublishers(channelId, userIds)).start();
      }

      @Override
      public void onChannelPublisherRemoved(String channelId, String userId) throws RemoteException {
        super.onChannelPublisherRemoved(channelId, userId);
        MelretorBackgroundService.getTag(MelretorBackgroundService.this);
        new Thread(() -> removeChannelPublisher(channelId, userId)).start();
      }

      public final void deleteChannelById(String channelId) {
        Channel channel = MelretorBackgroundService.getChannelRepository(MelretorBackgroundService.this).getChannel(channelId);
        if (channel != null) {
          MelretorBackgroundService.getChannelRepository(MelretorBackgroundService.this).deleteChannel(channel);
          MelretorBackgroundService.invokeUserListChanged(MelretorBackgroundService.this);
          MelretorBackgroundService.invokeChannelListLoaded(MelretorBackgroundService.this);
        }
      }

      public final void addChannelParticipants(String channelId, List<String> participants) {
        Channel channel = MelretorBackgroundService.getChannelRepository(MelretorBackgroundService.this).getChannel(channelId);
        if (channel != null) {
          channel.addParticipants(participants);
          MelretorBackgroundService.getChannelRepository(MelretorBackgroundService.this).updateChannel(channel);
          MelretorBackgroundService.invokeUserListChanged(MelretorBackgroundService.this);
          MelretorBackgroundService.invokeChannelListLoaded(MelretorBackgroundService.this);
        }
      }

      public final void addChannelParticipantPermissions(String channelId, List<String> userIds) {
        Channel channel = MelretorBackgroundService.getChannelRepository(MelretorBackgroundService.this).getChannel(channelId);
        if (channel != null) {
          channel.addParticipantsPermission(userIds);
          MelretorBackgroundService.getChannelRepository(MelretorBackgroundService.this).updateChannel(channel);
          MelretorBackgroundService.invokeUserListChanged(MelretorBackgroundService.this);
          MelretorBackgroundService.invokeChannelListLoaded(MelretorBackgroundService.this);
        }
      }

      public final void removeChannelParticipantPermission(String channelId, String userId) {
        Channel channel = MelretorBackgroundService.getChannelRepository(MelretorBackgroundService.this).getChannel(channelId);
        if (channel != null) {
          channel.removeParticipantPermission(userId);
          MelretorBackgroundService.getChannelRepository(MelretorBackgroundService.this).updateChannel(channel);
          MelretorBackgroundService.invokeUserListChanged(MelretorBackgroundService.this);
          MelretorBackgroundService.invokeChannelListLoaded(MelretorBackgroundService.this);
        }
      }

      public final void removeChannelParticipant(String channelId, String userId) {
        Channel channel = MelretorBackgroundService.getChannelRepository(MelretorBackgroundService.this).getChannel(channelId);
        if (channel != null) {
          channel.removeParticipant(userId);
          MelretorBackgroundService.getChannelRepository(MelretorBackgroundService.this).updateChannel(channel);
          MelretorBackgroundService.invokeUserListChanged(MelretorBackgroundService.this);
          MelretorBackgroundService.invokeChannelListLoaded(MelretorBackgroundService.this);
        }
      }

      public final void addChannelAdmin(String channelId, String userId) {
        Channel channel = MelretorBackgroundService.getChannelRepository(MelretorBackgroundService.this).getChannel(channelId);
        if (channel != null) {
          List<String> adminList = channel.getAdmins();
          adminList.add(userId);
          channel.setAdmins(adminList);
          MelretorBackgroundService.getChannelRepository(MelretorBackgroundService.this).updateChannel(channel);
          MelretorBackgroundService.invokeUserListChanged(MelretorBackgroundService.this);
          MelretorBackgroundService.invokeChannelListLoaded(MelretorBackgroundService.this);
        }
      }

      public final void addChannelPublishers(String channelId, List<String> userIds) {
        Channel channel = MelretorBackgroundService.getChannelRepository(MelretorBackgroundService.this).getChannel(channelId);
        if (channel != null) {
          channel.addPublishers(userIds);
          MelretorBackgroundService.getChannelRepository(MelretorBackgroundService.this).updateChannel(channel);
          MelretorBackgroundService.invokeUserListChanged(MelretorBackgroundService.this);
          MelretorBackgroundService.invokeChannelListLoaded(MelretorBackgroundService.this);
        }
      }

      public final void removeChannelPublisher(String channelId, String userId) {
        Channel channel = MelretorBackgroundService.getChannelRepository(MelretorBackgroundService.this).getChannel(channelId);
        if (channel != null) {
          channel.removePublisher(userId);
          MelretorBackgroundService.getChannelRepository(MelretorBackgroundService.this).updateChannel(channel);
          MelretorBackgroundService.invokeUserListChanged(MelretorBackgroundService.this);
          MelretorBackgroundService.invokeChannelListLoaded(MelretorBackgroundService.this);
        }
      }

      public final void syncChannels(HashMap<String, com.melretor.melretorAPI.model.Channel> channelsMap,
                                     List<Channel> channelsToInsert) {
        List<Channel> localChannels;
        if (MelretorBackgroundService.getSettings(MelretorBackgroundService.this).isNetworkAccount()) {
          localChannels = MelretorBackgroundService.getChannelRepository(MelretorBackgroundService.this)
                  .getChannelsByNetworkId(MelretorBackgroundService.getSettings(MelretorBackgroundService.this).getNetworkId());
        } else {
          localChannels = MelretorBackgroundService.getChannelRepository(MelretorBackgroundService.this).getFreeChannels();
        }

        for (Channel channel : localChannels) {
          if (!channelsMap.containsKey(channel.getId())) {
            new DeleteChannelTask(MelretorBackgroundService.getChannelContext(MelretorBackgroundService.this))
                    .deleteChannel(channel);
          }
        }

        for (com.melretor.melretorAPI.model.Channel channel : channelsMap.values()) {
          Channel c = MelretorBackgroundService.getChannelRepository(MelretorBackgroundService.this).getChannel(channel.getId());
          if (c != null) {
            c.setName(channel.getName());
            c.setType(channel.getChannelType());
            c.setParticipants(channel.getParticipants());
            c.setAdmins(channel.getAdmins());
            c.setParticipantsPermission(channel.getParticipantsPermission());
            c.setPublishers(channel.getPublishers());
            channelsToInsert.add(c);
          } else {
            if (MelretorBackgroundService.getSettings(MelretorBackgroundService.this).isNetworkAccount()) {
              channelsToInsert.add(
                      new Channel(channel.getId(),
                              MelretorBackgroundService.getSettings(MelretorBackgroundService.this).getNetworkId(),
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

        MelretorBackgroundService.getChannelRepository(MelretorBackgroundService.this).insertChannels(channelsToInsert);
        new Handler(Looper.getMainLooper()).post(this::refreshUi);
      }

      public final void refreshUi() {
        MelretorBackgroundService.invokeChannelListLoaded(MelretorBackgroundService.this);
      }

      // ######################## USER HANDLERS ######################## //########################
      // ######################## USER HANDLERS ######################## //########################
      // ######################## USER HANDLERS ######################## //########################

      @Override
      public void onUsernameUpdated(String userId, String userName) throws RemoteException {
        new StringBuilder().append("UsernameUpdated: ").append(userName);
        super.onUsernameUpdated(userId, userName);

        new Thread(() -> updateUsername(userId, userName)).start();
      }

      @Override
      public void onUserRemoved(String userId) throws RemoteException {
        super.onUserRemoved(userId);

        new Thread(() -> removeUser(userId)).start();
      }

      @Override
      public void onUserPasswordUpdated(String userId, String password) throws RemoteException {
        super.onUserPasswordUpdated(userId, password);

        if (userId.equals(MelretorBackgroundService.getSettings(MelretorBackgroundService.this).getUserId())) {
          MelretorBackgroundService.getSettings(MelretorBackgroundService.this).setUserId("");
          MelretorBackgroundService.getSettings(MelretorBackgroundService.this).setApiSecret("");
          MelretorBackgroundService.getSettings(MelretorBackgroundService.this).setUsername("");

          MelretorBackgroundService.getBinder2(MelretorBackgroundService.this).setPasswordChanged(true);
          MelretorBackgroundService.invokePasswordChanged(MelretorBackgroundService.this);
        }
      }

      @Override
      public void onUserRoleUpdated(String userId, String role) throws RemoteException {
        super.onUserRoleUpdated(userId, role);

        new Thread(() -> updateUserRole(userId, role)).start();
      }

      @Override
      public void onUserListSync(List userList) throws RemoteException {
        super.onUserListSync(userList);
        HashMap<String, com.melretor.melretorAPI.model.User> usersMap = new HashMap<>();

        MelretorBackgroundService.getTag(MelretorBackgroundService.this);
        new StringBuilder().append("Quantidade de Usuários: ").append(userList.size());

        for (com.melretor.melretorAPI.model.User user : (List<com.melretor.melretorAPI.model.User>) userList) {
          usersMap.put(user.getId(), user);

          MelretorBackgroundService.getTag(MelretorBackgroundService.this);
          new StringBuilder().append("Usuário: ").append(user.getName());
        }

        new Thread(() -> syncUsers(usersMap)).start();
      }

      @Override
      public void onUserProfileImageUpdated(String receivedUserId, String imageFile) throws RemoteException {
        super.onUserProfileImageUpdated(receivedUserId, imageFile);

        MelretorBackgroundService.getTag(MelretorBackgroundService.this);
        new StringBuilder().append("onUserProfileImageUpdated: ").append(imageFile);
        if (!imageFile.equals("")) {

          String file = receivedUserId + "/profile/" + imageFile;
          String destination = MelretorBackgroundService.resolvePath(MelretorBackgroundService.this, "IMG")
                  + receivedUserId + "/profile/";

          MelretorBackgroundService.getBinder2(MelretorBackgroundService.this).downloadFile(
                  MelretorBackgroundService.getBinder2(MelretorBackgroundService.this),
                  DownloadResourceTask.Action.UpdateUserProfileImage,
                  "IMAGE", destination, file, imageFile, receivedUserId, null);
        } else {
          new Thread(() -> clearUserProfileImage(receivedUserId)).start();
        }
        MelretorBackgroundService.invokeUserListChanged(MelretorBackgroundService.this);
      }

      @Override
      public void onUserAdded(String userId, String userName, boolean active, String userRole) throws RemoteException {
        super.onUserAdded(userId, userName, active, userRole);

        new Thread(() -> insertNewUser(userId, userName, userRole)).start();
      }

      @Override
      public void onEntityConnected(String userId) throws RemoteException {
        super.onEntityConnected(userId);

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
        MelretorBackgroundService.getTag(MelretorBackgroundService.this);

        if (MelretorBackgroundService.getSettings(MelretorBackgroundService.this).getUserId().equals(userId)) {
          Set<String> functions = MelretorBackgroundService.getSettings(MelretorBackgroundService.this).getUserFunctions();

          for (String f : (List<String>) functionIds) {
            functions.add(f);
          }

          MelretorBackgroundService.getSettings(MelretorBackgroundService.this).setUserFunctions(functions);
          MelretorBackgroundService.invokeUserListChanged(MelretorBackgroundService.this);
        } else {
          new Thread(() -> addUserFunctions(userId, functionIds)).start();
        }
      }

      @Override
      public void onUserFunctionsUpdated(String userId, List functionIds) throws RemoteException {
        super.onUserFunctionsUpdated(userId, functionIds);
        MelretorBackgroundService.getTag(MelretorBackgroundService.this);

        if (MelretorBackgroundService.getSettings(MelretorBackgroundService.this).getUserId().equals(userId)) {
          Set<String> functions = new HashSet<>();

          for (String f : (List<String>) functionIds) {
            functions.add(f);
          }

          MelretorBackgroundService.getSettings(MelretorBackgroundService.this).setUserFunctions(functions);
          MelretorBackgroundService.invokeUserListChanged(MelretorBackgroundService.this);
        }
      }

      @Override
      public void onUserFunctionRemoved(String userId, String functionId) throws RemoteException {
        super.onUserFunctionRemoved(userId, functionId);
        MelretorBackgroundService.getTag(MelretorBackgroundService.this);

        if (MelretorBackgroundService.getSettings(MelretorBackgroundService.this).getUserId().equals(userId)) {
          Set<String> functions = MelretorBackgroundService.getSettings(MelretorBackgroundService.this).getUserFunctions();

          functions.remove(functionId);

          MelretorBackgroundService.getSettings(MelretorBackgroundService.this).setUserFunctions(functions);
          MelretorBackgroundService.invokeUserListChanged(MelretorBackgroundService.this);
        } else {
          new Thread(() -> removeUserFunction(userId, functionId)).start();
        }
      }

      @Override
      public void onInvitedUsersQuantityUpdated(int invitedUsersQuantity) throws RemoteException {
        super.onInvitedUsersQuantityUpdated(invitedUsersQuantity);

        if (!MelretorBackgroundService.getSettings(MelretorBackgroundService.this).isNetworkAccount()) {
          MelretorBackgroundService.getSettings(MelretorBackgroundService.this).setInvitedUsersQuantity(invitedUsersQuantity);
        }
      }

      public final void setUserConnected(String userId) {
        MelretorBackgroundService.getUserRepository(MelretorBackgroundService.this)
                .updateUserState(userId, State.CONNECTED.name());
        User user = MelretorBackgroundService.getUserRepository(MelretorBackgroundService.this).getUser(userId);

        if (user != null && user.getName().equals("Deleted Account")) {
          MelretorBackgroundService.getUserRepository(MelretorBackgroundService.this)
                  .updateName(userId, getString(R.string.new_account_name));
        }

        MelretorBackgroundService.getTag(MelretorBackgroundService.this);
        new StringBuilder().append("Atualizando estado de conectividade do usuário ").append(userId)
                .append(" para conectado.");
        MelretorBackgroundService.invokeUserListChanged(MelretorBackgroundService.this);
      }

      public final void setUserDisconnected(String userId) {
        MelretorBackgroundService.getUserRepository(MelretorBackgroundService.this)
                .updateUserState(userId, State.DISCONNECTED.name());

        MelretorBackgroundService.getTag(MelretorBackgroundService.this);
        new StringBuilder().append("Atualizando estado de conectividade do usuário ").append(userId)
                .append(" para desconectado.");
        MelretorBackgroundService.invokeUserListChanged(MelretorBackgroundService.this);
      }

      public final void setUserBusy(String userId) {
        MelretorBackgroundService.getUserRepository(MelretorBackgroundService.this)
                .updateUserState(userId, State.BUSY.name());

        MelretorBackgroundService.getTag(MelretorBackgroundService.this);
        new StringBuilder().append("Atualizando estado de conectividade do usuário ").append(userId)
                .append(" para ocupado.");
        MelretorBackgroundService.invokeUserListChanged(MelretorBackgroundService.this);
      }

      public final void setAllUsersDisconnected() {
        if (MelretorBackgroundService.getSettings(MelretorBackgroundService.this).isNetworkAccount()) {
          Map<String, User> users = MelretorBackgroundService.getUserRepository(MelretorBackgroundService.this)
                  .getUsersMap(MelretorBackgroundService.getSettings(MelretorBackgroundService.this).getNetworkId());
          for (Map.Entry<String, User> entry : users.entrySet()) {
            User user = entry.getValue();
            user.setState(State.DISCONNECTED);
            MelretorBackgroundService.getUserRepository(MelretorBackgroundService.this).updateUser(user);
          }
        } else {
          List<User> users = MelretorBackgroundService.getContactRepository(MelretorBackgroundService.this).getContacts();
          for (User user : users) {
            user.setState(State.DISCONNECTED);
            MelretorBackgroundService.getUserRepository(MelretorBackgroundService.this).updateUser(user);
          }
        }
      }

      public final void removeUser(String userId) {
        User user = MelretorBackgroundService.getUserRepository(MelretorBackgroundService.this).getUser(userId);
        if (user != null && MelretorBackgroundService.getSettings(MelretorBackgroundService.this).isNetworkAccount()) {
          MelretorBackgroundService.getUserRepository(MelretorBackgroundService.this).deleteUser(user);

          if (user.getId().equals(MelretorBackgroundService.getSettings(MelretorBackgroundService.this).getUserId())) {
            MelretorBackgroundService.getAccountRepository(MelretorBackgroundService.this).deleteAccount(
                    MelretorBackgroundService.getAccountRepository(MelretorBackgroundService.this).getAccountById(userId));

            MelretorBackgroundService.getSettings(MelretorBackgroundService.this).setUserId("");
            MelretorBackgroundService.getSettings(MelretorBackgroundService.this).setApiSecret("");
            MelretorBackgroundService.getSettings(MelretorBackgroundService.this).setUsername("");

            MelretorBackgroundService.getBinder2(MelretorBackgroundService.this).setAccountDeleted(true);
            MelretorBackgroundService.getBinder2(MelretorBackgroundService.this).disconnect();
            MelretorBackgroundService.invokeUserRemoved(MelretorBackgroundService.this);
          } else {
            MelretorBackgroundService.invokeUserListChanged(MelretorBackgroundService.this);
          }
        }
      }

      public final void clearUserProfileImage(String userId) {
        User user = MelretorBackgroundService.getUserRepository(MelretorBackgroundService.this).getUser(userId);
        if (user != null) {
          user.setProfileImage(null);
          MelretorBackgroundService.getUserRepository(MelretorBackgroundService.this).updateUser(user);
        }
      }

      public final void updateUserRole(String userId, String userRole) {
        if (userId.equals(MelretorBackgroundService.getSettings(MelretorBackgroundService.this).getUserId())) {
          MelretorBackgroundService.getSettings(MelretorBackgroundService.this).setUserRole(userRole);
        }
        User user = MelretorBackgroundService.getUserRepository(MelretorBackgroundService.this).getUser(userId);

        if (user != null) {
          user.setRole(Role.valueOf(userRole.toUpperCase()));
          MelretorBackgroundService.getUserRepository(MelretorBackgroundService.this).updateUser(user);
        }
      }

      public final void updateUsername(String userId, String userName) {
        if ((MelretorBackgroundService.getUserRepository(MelretorBackgroundService.this).getUser(userId) != null)) {
          MelretorBackgroundService.getUserRepository(MelretorBackgroundService.this).updateName(userId, userName);
          MelretorBackgroundService.invokeUserListChanged(MelretorBackgroundService.this);
        }

        if (userId.equals(MelretorBackgroundService.getSettings(MelretorBackgroundService.this).getUserId())) {
          MelretorBackgroundService.getSettings(MelretorBackgroundService.this).setUsername(userName);

          Account account = MelretorBackgroundService.getAccountRepository(MelretorBackgroundService.this)
                  .getAccountById(userId);
          if (account != null) {
            account.setName(userName);
            MelretorBackgroundService.getAccountRepository(MelretorBackgroundService.this).updateAccount(account);
          }

          if (MelretorBackgroundService.getNotification(MelretorBackgroundService.this) != null) {
            MelretorBackgroundService.getNotification(MelretorBackgroundService.this).setUsername(userName);
            MelretorBackgroundService.getNotification(MelretorBackgroundService.this).update();
          }
        }
      }

      public final void insertNewUser(String userId, String userName, String userRole) {
        User user = new User(userId, MelretorBackgroundService.getSettings(MelretorBackgroundService.this).getNetworkId(),
                userName, null, Role.valueOf(userRole.toUpperCase()), State.DISCONNECTED, null, true, null,
                0L, 0);

        MelretorBackgroundService.getUserRepository(MelretorBackgroundService.this)
                .insertUser(user, MelretorBackgroundService.getSettings(MelretorBackgroundService.this));
        MelretorBackgroundService.invokeUserListChanged(MelretorBackgroundService.this);
      }

      public final void removeUserFunction(String userId, String functionId) {
        User user = MelretorBackgroundService.getUserRepository(MelretorBackgroundService.this).getUser(userId);
        if (user != null) {
          user.removeFunction(functionId);
          MelretorBackgroundService.getUserRepository(MelretorBackgroundService.this).updateUser(user);
          MelretorBackgroundService.invokeUserListChanged(MelretorBackgroundService.this);
        }
      }

      public final void addUserFunctions(String userId, List<String> functionIds) {
        User user = MelretorBackgroundService.getUserRepository(MelretorBackgroundService.this).getUser(userId);
        if (user != null) {
          user.addFunctions(functionIds);
          MelretorBackgroundService.getUserRepository(MelretorBackgroundService.this).updateUser(user);
          MelretorBackgroundService.invokeUserListChanged(MelretorBackgroundService.this);
        }
      }

      public final void syncUsers(HashMap<String, com.melretor.melretorAPI.model.User> usersMap) {
        List<User> localUsers;

        localUsers = MelretorBackgroundService.getUserRepository(MelretorBackgroundService.this)
                .getUsersByNetworkId(MelretorBackgroundService.getSettings(MelretorBackgroundService.this).getNetworkId());

        for (User user : localUsers) {
          if (!MelretorBackgroundService.getSettings(MelretorBackgroundService.this).getUserId().equals(user.getId())) {
            if (!usersMap.containsKey(user.getId())) {
              MelretorBackgroundService.getUserRepository(MelretorBackgroundService.this).deleteUser(user);
            }
          }
        }

        List<User> usersToInsert = new ArrayList<>();
        for (com.melretor.melretorAPI.model.User user : usersMap.values()) {

          String file = user.getId() + "/profile/" + user.getProfileImage();
          String destination = MelretorBackgroundService.resolvePath(MelretorBackgroundService.this, "IMG")
                  + user.getId() + "/profile/";

          User u = MelretorBackgroundService.getUserRepository(MelretorBackgroundService.this).getUser(user.getId());
          if (u != null) {
            u.setName(user.getName());
            u.setRole(Role.valueOf(user.getRole().toString()));
            u.setState(State.fromIntToState(user.getState().index));
            u.setFunctions(user.getFunctions());

            File profileImage = new File(MelretorBackgroundService.resolvePath(MelretorBackgroundService.this, "IMG")
                    + user.getId() + "/profile/" + u.getProfileImage());
            if (user.getProfileImage() != null && !user.getProfileImage().equals("")) {

              MelretorBackgroundService.getTag(MelretorBackgroundService.this);
              new StringBuilder().append("Foto de perfil do usuário ").append(user.getName())
                      .append(" é: ").append(user.getProfileImage());

              if (profileImage.exists()) {
                MelretorBackgroundService.getTag(MelretorBackgroundService.this);
                new StringBuilder().append("Foto de perfil do usuário ").append(user.getName())
                        .append(" encontrada.");
                if (!u.getProfileImage().equals(user.getProfileImage())) {
                  MelretorBackgroundService.getTag(MelretorBackgroundService.this);
                  new StringBuilder().append("Foto de perfil do usuário ").append(user.getName())
                          .append(" mudou! Era ").append(u.getProfileImage())
                          .append(" e agora é: ").append(user.getProfileImage());
                  MelretorBackgroundService.getBinder2(MelretorBackgroundService.this)
                          .downloadFileSync(DownloadResourceTask.Action.UpdateUserProfileImage,
                          "IMAGE", destination, file, user.getProfileImage(), user.getId(), null);
                }

              } else {
                MelretorBackgroundService.getTag(MelretorBackgroundService.this);
                new StringBuilder().append("Foto de perfil do usuário ").append(user.getName())
                        .append(" não encontrada.");

                MelretorBackgroundService.getBinder2(MelretorBackgroundService.this)
                        .downloadFileSync(DownloadResourceTask.Action.UpdateUserProfileImage,
                        "IMAGE", destination, file, user.getProfileImage(), user.getId(), null);
              }
            }
            u.setProfileImage(user.getProfileImage());
            usersToInsert.add(u);

          } else {
            u = new User(user.getId(), MelretorBackgroundService.getSettings(MelretorBackgroundService.this).getNetworkId(),
                    user.getName(), null, Role.valueOf(user.getRole().toString()),
                    State.fromIntToState(user.getState().index), user.getFunctions(), true, null, 0L, 0);

            if (user.getProfileImage() != null && !user.getProfileImage().equals("")) {
              MelretorBackgroundService.getBinder2(MelretorBackgroundService.this)
                      .downloadFileSync(DownloadResourceTask.Action.UpdateUserProfileImage, "IMAGE",
                      destination, file, user.getProfileImage(), user.getId(), null);

              u.setProfileImage(user.getProfileImage());
            }

            usersToInsert.add(u);
          }
        }

        MelretorBackgroundService.getUserDao(MelretorBackgroundService.this).insertUsers(usersToInsert);
        MelretorBackgroundService.invokeUserListChanged(MelretorBackgroundService.this);
      }

      @Override
      public void onContactsSync(List deviceContactData) throws RemoteException {
        super.onContactsSync(deviceContactData);
        MelretorBackgroundService.getTag(MelretorBackgroundService.this);
        new StringBuilder().append("Phone Contacts: ")
                .append(MelretorBackgroundService.getDeviceContacts(MelretorBackgroundService.this).size());
        MelretorBackgroundService.getTag(MelretorBackgroundService.this);
        new StringBuilder().append("Contacts Already in Melretor: ").append(deviceContactData.size());
        MelretorBackgroundService.getTag(MelretorBackgroundService.this);
        new StringBuilder().append("Registered Contacts Already in Melretor: ")
                .append(MelretorBackgroundService.getCallList(MelretorBackgroundService.this).size());

        if (!MelretorBackgroundService.getSettings(MelretorBackgroundService.this).isNetworkAccount()) {

          if (deviceContactData.size() == 1 && !MelretorBackgroundService.isRunning(MelretorBackgroundService.this)
                  && MelretorBackgroundService.getDeviceContacts(MelretorBackgroundService.this).size() > 0) {

            com.melretor.melretorAPI.model.User u = (com.melretor.melretorAPI.model.User) deviceContactData.get(0);
            com.talraria.melretor.room.entity.Contact deviceContact = new com.talraria.melretor.room.entity.Contact(0,
                    (String) MelretorBackgroundService.getDeviceContacts(MelretorBackgroundService.this)
                            .get(u.getPhoneNumber()), u.getPhoneNumber(), true, IS_SELF_CALL_ID);

            if (MelretorBackgroundService.getCallList(MelretorBackgroundService.this).contains(deviceContact)) {
              MelretorBackgroundService.getCallList(MelretorBackgroundService.this).remove(deviceContact);

              if (MelretorBackgroundService.getCallList(MelretorBackgroundService.this).size() > 0) {
                MelretorBackgroundService.invokeBroadcastKey(MelretorBackgroundService.this,
                        MelretorBackgroundService.getCallList(MelretorBackgroundService.this).size());
              }
            }

          }

          if (MelretorBackgroundService.isRunning(MelretorBackgroundService.this)
                  && MelretorBackgroundService.getDeviceContacts(MelretorBackgroundService.this).size() > 0
                  && MelretorBackgroundService.getCallList(MelretorBackgroundService.this).size() == 0) {

            MelretorBackgroundService.setRunning(MelretorBackgroundService.this, false);

            for (com.melretor.melretorAPI.model.User u : (List<com.melretor.melretorAPI.model.User>) deviceContactData) {
              com.talraria.melretor.room.entity.Contact deviceContact = new com.talraria.melretor.room.entity.Contact(0,
                      (String) MelretorBackgroundService.getDeviceContacts(MelretorBackgroundService.this)
                              .get(u.getPhoneNumber()), u.getPhoneNumber(), true, IS_SELF_CALL_ID);

              if (!MelretorBackgroundService.getContactsByPhone(MelretorBackgroundService.this)
                      .containsKey(u.getPhoneNumber())) {

                if (!MelretorBackgroundService.getCallList(MelretorBackgroundService.this).contains(deviceContact)) {
                  MelretorBackgroundService.getCallList(MelretorBackgroundService.this).add(deviceContact);
                }
              }
            }

            if (MelretorBackgroundService.getCallList(MelretorBackgroundService.this).size() > 0) {
              MelretorBackgroundService.invokeBroadcastKey(MelretorBackgroundService.this,
                      MelretorBackgroundService.getCallList(MelretorBackgroundService.this).size());
            }
          }
        }
      }

      @Override
      public void onContactListSync(List contactList) throws RemoteException {
        super.onContactListSync(contactList);
        ArrayList<Contact> contacts = new ArrayList<>();

        for (Contact contact : (List<Contact>) contactList) {
          contacts.add(contact);
        }

        new Thread(() -> downloadContactProfileImages(contacts)).start();
      }

      public final void downloadContactProfileImages(ArrayList<Contact> contacts) {
        for (Contact contact : contacts) {
          if (contact.getProfileImage() != null && !contact.getProfileImage().equals("")) {

            User user = MelretorBackgroundService.getUserRepository(MelretorBackgroundService.this).getUser(contact.getId());
            if (user != null) {

              String file = user.getId() + "/profile/" + contact.getProfileImage();
              String destination = MelretorBackgroundService.resolvePath(MelretorBackgroundService.this, "IMG")
                      + user.getId() + "/profile/";

              if (user.getProfileImage() != null) {
                File profileImage = new File(MelretorBackgroundService.resolvePath(MelretorBackgroundService.this, "IMG")
                        + user.getId() + "/profile/" + user.getProfileImage());
                if (profileImage.exists()) {
                  if (!user.getProfileImage().equals(contact.getProfileImage())) {
                    MelretorBackgroundService.getBinder2(MelretorBackgroundService.this).downloadFile(
                            MelretorBackgroundService.getBinder2(MelretorBackgroundService.this),
                            DownloadResourceTask.Action.UpdateUserProfileImage,
                            "IMAGE", destination, file, contact.getProfileImage(), contact.getId(), null);
                  }
                } else {
                  MelretorBackgroundService.getBinder2(MelretorBackgroundService.this).downloadFile(
                          MelretorBackgroundService.getBinder2(MelretorBackgroundService.this),
                          DownloadResourceTask.Action.UpdateUserProfileImage,
                          "IMAGE", destination, file, contact.getProfileImage(), contact.getId(), null);
                }
              } else {
                MelretorBackgroundService.getBinder2(MelretorBackgroundService.this).downloadFile(
                        MelretorBackgroundService.getBinder2(MelretorBackgroundService.this),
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
        MelretorBackgroundService.getSettings(MelretorBackgroundService.this).setAllowPrivateCall(allow);
      }

      @Override
      public void onBlockBusyCallChanged(boolean blockBusyCall) {
        MelretorBackgroundService.getSettings(MelretorBackgroundService.this).setBlockBusyCall(blockBusyCall);
      }

      @Override
      public void onBlockScreenshotChanged(boolean blockScreenshot) {
        MelretorBackgroundService.getSettings(MelretorBackgroundService.this).setBlockScreenshot(blockScreenshot);
      }

      @Override
      public void onBlockChatChanged(boolean blockChat) {
        MelretorBackgroundService.getSettings(MelretorBackgroundService.this).setBlockChat(blockChat);
      }

      @Override
      public void onBlockTurnOffChanged(boolean blockTurnOff) {
        MelretorBackgroundService.getSettings(MelretorBackgroundService.this).setBlockTurnOff(blockTurnOff);
      }

      @Override
      public void onBlockLogOutChanged(boolean blockLogOut) {
        MelretorBackgroundService.getSettings(MelretorBackgroundService.this).setBlockLogOut(blockLogOut);
      }

      @Override
      public void onBlockImageChanged(boolean blockImage) {
        MelretorBackgroundService.getSettings(MelretorBackgroundService.this).setBlockImage(blockImage);
      }

      @Override
      public void onAutoStartAppChanged(boolean autoStartApp) {
        MelretorBackgroundService.getSettings(MelretorBackgroundService.this).setAutoStartApp(autoStartApp);
      }

      public final void onUserRemovedFromAccount() {
        Account account = MelretorBackgroundService.getAccountRepository(MelretorBackgroundService.this)
                .getAccountById(MelretorBackgroundService.getSettings(MelretorBackgroundService.this).getUserId());
        if (account != null) {
          MelretorBackgroundService.getAccountRepository(MelretorBackgroundService.this).deleteAccount(account);
          MelretorBackgroundService.getSettings(MelretorBackgroundService.this).setUserId("");
          MelretorBackgroundService.getSettings(MelretorBackgroundService.this).setApiSecret("");
          MelretorBackgroundService.getSettings(MelretorBackgroundService.this).setUsername("");

          MelretorBackgroundService.getBinder2(MelretorBackgroundService.this).setAccountDeleted(true);
          MelretorBackgroundService.invokeUserRemoved(MelretorBackgroundService.this);
        }
      }

      @Override
      public void onMissedCalls(List missedCalls) {
        for (CallRecord callRecord : (List<CallRecord>) missedCalls) {
          new StringBuilder().append("Origin: ").append(callRecord.getOriginUid()).append(" Destination: ")
                  .append(callRecord.getDestinationUid()).append(" Start: ").append(callRecord.getRawCallStart())
                  .append(" End: ").append(callRecord.getRawCallEnd());
          MelretorBackgroundService.invokeCallRecord(MelretorBackgroundService.this, callRecord, true);
        }
      }

      @Override
      public void onServerInfo(int trialDays, boolean isPremium, String createdAt) {
        if (MelretorBackgroundService.getSettings(MelretorBackgroundService.this) != null) {
          MelretorBackgroundService.getSettings(MelretorBackgroundService.this).setTrialDays(trialDays);
          MelretorBackgroundService.getSettings(MelretorBackgroundService.this).setIsPremium(isPremium);
          MelretorBackgroundService.getSettings(MelretorBackgroundService.this).setNetworkCreatedAtDate(createdAt);
        }
      }

      @Override
      public void onTrialDaysChanged(int trialDays) throws RemoteException {
        super.onTrialDaysChanged(trialDays);
        MelretorBackgroundService.getSettings(MelretorBackgroundService.this).setTrialDays(trialDays);
      }

      @Override
      public void onPremiumStateChanged(boolean isPremiumBetterThanTrial) throws RemoteException {
        super.onPremiumStateChanged(isPremiumBetterThanTrial);
        MelretorBackgroundService.getSettings(MelretorBackgroundService.this).setIsPremium(isPremiumBetterThanTrial);

        if (isPremiumBetterThanTrial) {
          MelretorBackgroundService.getSettings(MelretorBackgroundService.this).setWasPremium(Boolean.TRUE);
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

        long startTimestamp = new Date().getTime();
        boolean isViewed = !MessageType.valueOf(msgType).equals(MessageType.TEXT) // is media
                && !MessageType.valueOf(msgType).equals(MessageType.ALERT);

        String groupId;
        if (msgScope.toUpperCase().equals(CallType.PRIVATE.toString())) {
          groupId = originId;
        } else {
          groupId = destinationId;
        }

        Message message = new Message(msgId, MessageType.valueOf(msgType),
                MelretorBackgroundService.getSettings(MelretorBackgroundService.this).getNetworkId(),
                CallType.valueOf(msgScope), originId, destinationId, groupId, startTimestamp,
                startTimestamp, false, Status.RECEIVED, msgText, msgFile, isViewed, msgDescription);

        if (msgType.equalsIgnoreCase("ALERT")) {
          MelretorBackgroundService.getBinder2(MelretorBackgroundService.this).playAlert();
        }

        MelretorBackgroundService.getMessageRepository(MelretorBackgroundService.this)
                .insertMessage(MelretorBackgroundService.getContext(MelretorBackgroundService.this), message, true);

        if (MelretorBackgroundService.getSettings(MelretorBackgroundService.this).getUseHighPriorityNotifications()
                && !AppUtil.isAppInForeground(MelretorBackgroundService.getContext(MelretorBackgroundService.this))) {
          MelretorBackgroundService.invokeMessageReceived(MelretorBackgroundService.this, message);
        }
      }

      @Override
      public void onMessageDelivered(String messageId, String authorName, boolean delivered) {
        super.onMessageDelivered(messageId, authorName, delivered);

        new Thread(() -> onMessageReceipt(messageId, authorName, delivered)).start();
      }

      @Override
      public void onMessageViewed(String messageId, String authorName, boolean viewed) {
        super.onMessageViewed(messageId, authorName, viewed);

        new Thread(() -> onMessageView(messageId, authorName, viewed)).start();
      }

      public final void onMessageReceipt(String messageId, String receiverName,
                                         boolean delivered) {

        MelretorBackgroundService.getTag(MelretorBackgroundService.this);
        new StringBuilder().append("Mensagem ").append(messageId).append(" foi recebida pelo usuário ")
                .append(receiverName);

        if (delivered) {
          MelretorBackgroundService.getTag(MelretorBackgroundService.this);
          new StringBuilder().append("Mensagem ").append(messageId).append(" foi recebida");
          MelretorBackgroundService.getMessageRepository(MelretorBackgroundService.this).updateStatusToReceived(messageId);
        }

        MelretorBackgroundService.getMessageRepository(MelretorBackgroundService.this)
                .updateRecipientsReceived(receiverName, messageId);
      }

      public final void onMessageView(String messageId, String receiverName,
                                      boolean viewed) {

        MelretorBackgroundService.getTag(MelretorBackgroundService.this);
        new StringBuilder().append("Mensagem ").append(messageId).append(" foi visualizada pelo usuário ")
                .append(receiverName);

        if (viewed) {
          MelretorBackgroundService.getMessageRepository(MelretorBackgroundService.this).updateStatusToViewed(messageId);
        }

        MelretorBackgroundService.getMessageRepository(MelretorBackgroundService.this)
                .updateRecipientsViewed(receiverName, messageId);
      }

      // ######################## SERVER HANDLER ######################## //########################
      // ######################## SERVER HANDLER ######################## //########################
      // ######################## SERVER HANDLER ######################## //########################
      @Override
      public void onNetworkUseLocationChanged(boolean useLocation) {

        MelretorBackgroundService.getTag(MelretorBackgroundService.this);
        new StringBuilder().append("Network Use Location: ").append(useLocation);
        MelretorBackgroundService.getSettings(MelretorBackgroundService.this).setServerUseLocation(useLocation);

        if (MelretorBackgroundService.getSettings(MelretorBackgroundService.this).isNetworkAccount() && useLocation
                && MelretorBackgroundService.getSettings(MelretorBackgroundService.this).getUseLocation()) {
          GoogleLocationManager.getInstance(getApplicationContext()).requestLocationUpdates();
        } else {
          GoogleLocationManager.getInstance(getApplicationContext()).removeLocationUpdates();
        }
      }

      @Override
      public void onLockUsersChanged(boolean lockUsers) throws RemoteException {
        super.onLockUsersChanged(lockUsers);
        MelretorBackgroundService.getSettings(MelretorBackgroundService.this).setIsLockUsers(lockUsers);
      }

      @Override
      public void onUseAudioReplayChanged(boolean useAudioReplay) {
        MelretorBackgroundService.getSettings(MelretorBackgroundService.this).setUseAudioReplay(useAudioReplay);

        MelretorBackgroundService.getTag(MelretorBackgroundService.this);
        new StringBuilder().append("Use Audio Replay: ").append(useAudioReplay);
      }

      @Override
      public void onUseAudioStreamChanged(boolean b) {
        MelretorBackgroundService.getSettings(MelretorBackgroundService.this).setUseAudioStream(b);
      }

      @Override
      public void onControlCommunicationChanged(boolean controlCommunication) throws RemoteException {
        super.onControlCommunicationChanged(controlCommunication);
        MelretorBackgroundService.getSettings(MelretorBackgroundService.this).setControlCommunication(controlCommunication);

        MelretorBackgroundService.invokeUserListChanged(MelretorBackgroundService.this);
      }

      // ######################## CONNECTIVITY HANDLERS ######################## //########################
      // ######################## CONNECTIVITY HANDLERS ######################## //########################
      // ######################## CONNECTIVITY HANDLERS ######################## //########################

      @Override
      public void onConnectionTimeout(boolean connectionTimeout) {
      }

      @Override
      public void onDisconnected(MelretorException ex) {
        MelretorBackgroundService.getTag(MelretorBackgroundService.this);
        MelretorBackgroundService.mUsersLoaded = false;
        MelretorBackgroundService.mChannelsLoaded = false;

        MelretorBackgroundService.getCallList(MelretorBackgroundService.this).clear();
        MelretorBackgroundService.getChannelMembers(MelretorBackgroundService.this).clear();

        if (MelretorBackgroundService.getNotification(MelretorBackgroundService.this) != null) {
          MelretorBackgroundService.getNotification(MelretorBackgroundService.this)
                  .setCustomTicker(MelretorBackgroundService.getSettings(MelretorBackgroundService.this).getUsername());
          MelretorBackgroundService.getNotification(MelretorBackgroundService.this)
                  .setUsername(MelretorBackgroundService.getSettings(MelretorBackgroundService.this).getUsername());
          MelretorBackgroundService.getNotification(MelretorBackgroundService.this)
                  .setConnectionState(getString(R.string.disconnected));
          MelretorBackgroundService.getNotification(MelretorBackgroundService.this).update();
        } else {
          MelretorBackgroundService.getTag(MelretorBackgroundService.this);
        }

        // A call being received is reset to STAND_BY
        MelretorBackgroundService service = MelretorBackgroundService.this;
        CallState callState = service.mCallState;
        if (callState == CallState.MAKING_CALL) {
          MelretorBackgroundService.getTag(service);
        } else if (callState == CallState.RECEIVING_CALL) {
          service.setCallState(CallState.STAND_BY);
        }

        new Thread(() -> setAllUsersDisconnected()).start();

        MelretorBackgroundService.invokeUserListChanged(MelretorBackgroundService.this);
      }

      // ######################## PRIVATE CALL HANDLERS ######################## //########################
      // ######################## PRIVATE CALL HANDLERS ######################## //########################
      // ######################## PRIVATE CALL HANDLERS ######################## //########################
      @Override
      public void onPrivateCallStarted(String userId, long callId, String contactId) {
        super.onPrivateCallStarted(userId, callId, contactId);
        MelretorBackgroundService.this.handleReceiveCall(callId, CallType.PRIVATE.toInteger(), userId,
                MelretorBackgroundService.getSettings(MelretorBackgroundService.this).getUserId(), contactId,
                MelretorBackgroundService.getSettings(MelretorBackgroundService.this).getUsername());
      }

      @Override
      public void onPrivateCallReleased(int callReleaseEvent, long callId, String contactId) {
        super.onPrivateCallReleased(callReleaseEvent, callId, contactId);

        MelretorBackgroundService.forwardLocation(MelretorBackgroundService.this, callId, CallType.PRIVATE.toInteger(),
                contactId);
      }

      @Override
      public void onPrivateCallBusy(String userBusy, long callId) {
        super.onPrivateCallBusy(userBusy, callId);
        MelretorBackgroundService.getBinder2(MelretorBackgroundService.this).playBusy();
      }

      // ######################## CHANNEL CALL HANDLERS ######################## //########################
      // ######################## CHANNEL CALL HANDLERS ######################## //########################
      // ######################## CHANNEL CALL HANDLERS ######################## //########################
      @Override
      public void onChannelCallStarted(long callId, String groupId, String userId, String channelId,
                                       String channelName) {
        super.onChannelCallStarted(callId, groupId, userId, channelId, channelName);

        MelretorBackgroundService.this.handleReceiveCall(callId, CallType.CHANNEL.toInteger(), userId, groupId,
                channelId, channelName);
      }

      @Override
      public void onChannelCallReleased(int callReleaseEvent, long callId, String channelId) {
        super.onChannelCallReleased(callReleaseEvent, callId, channelId);

        MelretorBackgroundService.forwardLocation(MelretorBackgroundService.this, callId, CallType.CHANNEL.toInteger(),
                channelId);
      }

      @Override
      public void onCallRecord(ICallRecord callRecord) throws RemoteException {
        super.onCallRecord(callRecord);
        int udpPacketsReceived = MelretorBackgroundService.getBinder2(MelretorBackgroundService.this)
                .getUDPPacketsReceived();
        MelretorBackgroundService.invokeCallRecord(MelretorBackgroundService.this, callRecord, udpPacketsReceived != 0);
      }

      @Override
      public void onCallRecordingChanged(boolean useCallRecording) throws RemoteException {
        super.onCallRecordingChanged(useCallRecording);
        MelretorBackgroundService.getSettings(MelretorBackgroundService.this).setIsCallRecording(useCallRecording);
      }

      @Override
      public void onFrequencyUpdated(int frequencyInSeconds) {
        MelretorBackgroundService.getTag(MelretorBackgroundService.this);
        new StringBuilder().append("Update Frequency: ").append(frequencyInSeconds);
        MelretorBackgroundService.getSettings(MelretorBackgroundService.this).setLocationFrequency(frequencyInSeconds);

        if (MelretorBackgroundService.getSettings(MelretorBackgroundService.this).isNetworkAccount()) {

          // Update Google frequency here
          GoogleLocationManager.getInstance(getApplicationContext()).updateLocationFrequency();

          // Schedule next location update
          MelretorBackgroundService.invokeScheduleLocation(MelretorBackgroundService.this);
        }

      }

      @Override
      public void onNetworkName(String networkName) throws RemoteException {
        super.onNetworkName(networkName);
      }

      @Override
      public void onNetworkId(String networkId) {
        MelretorBackgroundService.getSettings(MelretorBackgroundService.this).setNetworkId(networkId);
      }

      @Override
      public void onNetworkLogoChanged(String networkLogo) {
        MelretorBackgroundService.getTag(MelretorBackgroundService.this);
        new StringBuilder().append("Logo: ").append(networkLogo);

        if (MelretorBackgroundService.getSettings(MelretorBackgroundService.this).getNetworkLogo().equals(networkLogo)) {
          MelretorBackgroundService.getTag(MelretorBackgroundService.this);
        } else {
          MelretorBackgroundService.getTag(MelretorBackgroundService.this);
          MelretorBackgroundService.getSettings(MelretorBackgroundService.this).setNetworkLogo(networkLogo);

          String file = MelretorBackgroundService.getSettings(MelretorBackgroundService.this).getNetworkId()
                  + "/logos/" + networkLogo;
          String destination = MelretorBackgroundService.resolvePath(MelretorBackgroundService.this, "IMG")
                  + MelretorBackgroundService.getSettings(MelretorBackgroundService.this).getNetworkId();

          MelretorBackgroundService.getBinder2(MelretorBackgroundService.this).downloadFile(
                  MelretorBackgroundService.getBinder2(MelretorBackgroundService.this), DownloadResourceTask.Action.UpdateLogo,
                  "IMAGE", destination, file, networkLogo, null, null);
        }
      }

      @Override
      public void onFunctionAdded(String functionId, String functionName, List blockList) throws RemoteException {
        super.onFunctionAdded(functionId, functionName, blockList);
        MelretorBackgroundService.getTag(MelretorBackgroundService.this);

        if (MelretorBackgroundService.getSettings(MelretorBackgroundService.this).isNetworkAccount()) {
          Function function = new Function(functionId, blockList, functionName,
                  MelretorBackgroundService.getSettings(MelretorBackgroundService.this).getNetworkId());
          if (!MelretorBackgroundService.getPendingCalls(MelretorBackgroundService.this).containsKey(functionId)) {
            MelretorBackgroundService.getPendingCalls(MelretorBackgroundService.this).put(function.getId(), function);
          }

          new Thread(() -> insertFunctionLocal(function)).start();
        }
      }

      @Override
      public void onFunctionListSync(List functionList) throws RemoteException {
        super.onFunctionListSync(functionList);

        if (MelretorBackgroundService.getSettings(MelretorBackgroundService.this).isNetworkAccount()) {
          MelretorBackgroundService.getPendingCalls(MelretorBackgroundService.this).clear();

          for (com.melretor.melretorAPI.model.Function f : (List<com.melretor.melretorAPI.model.Function>) functionList) {
            Function function = new Function(f.getId(), f.getBlockList(), f.getName(),
                    MelretorBackgroundService.getSettings(MelretorBackgroundService.this).getNetworkId());
            MelretorBackgroundService.getPendingCalls(MelretorBackgroundService.this).put(f.getId(), function);
          }

          new Thread(() -> insertAllFunctions()).start();

        }
      }

      @Override
      public void onFunctionRemoved(String functionId) throws RemoteException {
        super.onFunctionRemoved(functionId);
        MelretorBackgroundService.getTag(MelretorBackgroundService.this);

        if (MelretorBackgroundService.getSettings(MelretorBackgroundService.this).isNetworkAccount()) {
          MelretorBackgroundService.getPendingCalls(MelretorBackgroundService.this).remove(functionId);
          new Thread(() -> deleteFunctionById(functionId)).start();
        }
      }

      @Override
      public void onFunctionNameUpdated(String functionId, String functionName) throws RemoteException {
        super.onFunctionNameUpdated(functionId, functionName);
        MelretorBackgroundService.getTag(MelretorBackgroundService.this);

        if (MelretorBackgroundService.getSettings(MelretorBackgroundService.this).isNetworkAccount()
                && MelretorBackgroundService.getPendingCalls(MelretorBackgroundService.this).containsKey(functionId)) {
          Function function = (Function) MelretorBackgroundService.getPendingCalls(MelretorBackgroundService.this)
                  .get(functionId);
          if (function != null) {
            MelretorBackgroundService.getPendingCalls(MelretorBackgroundService.this).remove(functionId);

            function.setName(functionName);
            MelretorBackgroundService.getPendingCalls(MelretorBackgroundService.this).put(function.getId(), function);
            new Thread(() -> updateFunctionOnly(function)).start();
          }
        }
      }

      @Override
      public void onFunctionBlockListUpdated(String functionId, List blockList) throws RemoteException {
        super.onFunctionBlockListUpdated(functionId, blockList);
        MelretorBackgroundService.getTag(MelretorBackgroundService.this);

        if (MelretorBackgroundService.getSettings(MelretorBackgroundService.this).isNetworkAccount()
                && MelretorBackgroundService.getPendingCalls(MelretorBackgroundService.this).containsKey(functionId)) {
          MelretorBackgroundService.getTag(MelretorBackgroundService.this);
          new StringBuilder().append("Blocklist: ").append(blockList.size());

          Function f = (Function) MelretorBackgroundService.getPendingCalls(MelretorBackgroundService.this).get(functionId);
          if (f != null) {

            f.setBlockList(blockList);
            MelretorBackgroundService.getPendingCalls(MelretorBackgroundService.this).put(functionId, f);
            new Thread(() -> updateFunctionLocal(f)).start();
          }
        }
      }

      public final void insertFunctionLocal(Function function) {
        MelretorBackgroundService.getFunctionRepository(MelretorBackgroundService.this).insertFunction(function);
        MelretorBackgroundService.invokeUserListChanged(MelretorBackgroundService.this);
      }

      public final void updateFunctionLocal(Function function) {
        MelretorBackgroundService.getFunctionRepository(MelretorBackgroundService.this).updateFunction(function);
        MelretorBackgroundService.invokeUserListChanged(MelretorBackgroundService.this);
      }

      public final void updateFunctionOnly(Function function) {
        MelretorBackgroundService.getFunctionRepository(MelretorBackgroundService.this).updateFunction(function);
      }

      public final void deleteFunctionById(String functionId) {
        MelretorBackgroundService.getFunctionRepository(MelretorBackgroundService.this).deleteFunction(functionId);
        MelretorBackgroundService.invokeUserListChanged(MelretorBackgroundService.this);
      }

      public final void insertAllFunctions() {
        MelretorBackgroundService.getFunctionRepository(MelretorBackgroundService.this).insertFunctions(
                new ArrayList<>(MelretorBackgroundService.getPendingCalls(MelretorBackgroundService.this).values()));
        MelretorBackgroundService.invokeUserListChanged(MelretorBackgroundService.this);
      }

      @Override
      public void onServerResponse(String action, String message) throws RemoteException {
        super.onServerResponse(action, message);
        new StringBuilder().append("Event: ").append(action).append(" Message: ").append(message);

        switch (action) {
          case "Authentication":
            switch (message) {

              case "DEVICE_NOT_PERMITTED":
                MelretorBackgroundService.getSettings(MelretorBackgroundService.this).setUserId("");
                MelretorBackgroundService.getSettings(MelretorBackgroundService.this).setApiSecret("");
                MelretorBackgroundService.getSettings(MelretorBackgroundService.this).setUsername("");

                MelretorBackgroundService.getBinder2(MelretorBackgroundService.this).setDeviceNotPermitted(true);
                MelretorBackgroundService.invokeDeviceNotPermitted(MelretorBackgroundService.this);

                break;
              case "USER_NOT_FOUND":
                new Thread(() -> onUserRemovedFromAccount()).start();

                break;
              case "WRONG_API_SECRET":
                MelretorBackgroundService.getSettings(MelretorBackgroundService.this).setUserId("");
                MelretorBackgroundService.getSettings(MelretorBackgroundService.this).setApiSecret("");
                MelretorBackgroundService.getSettings(MelretorBackgroundService.this).setUsername("");

                MelretorBackgroundService.getBinder2(MelretorBackgroundService.this).setPasswordChanged(true);
                MelretorBackgroundService.invokePasswordChanged(MelretorBackgroundService.this);

                break;
              case "USER_ALREADY_AUTHENTICATED":

                MelretorBackgroundService.invokeUserAlreadyAuthenticated(MelretorBackgroundService.this);
                MelretorBackgroundService.getBinder2(MelretorBackgroundService.this).setUserAlreadyAuthenticatedError(true);
                MelretorBackgroundService.getBinder2(MelretorBackgroundService.this).setReconnect(false);
                break;
              default:
                break;
            }
            break;
          case "CreateChannel":

            switch (message) {
              case "INVALID_NAME":
                CustomToast.show(MelretorBackgroundService.getContext(MelretorBackgroundService.this),
                        CustomToast.ToastType.ERROR, R.string.err_channel_invalid_name, Toast.LENGTH_SHORT);
                break;
              case "NOT_ENOUGH_MEMBERS":
                CustomToast.show(MelretorBackgroundService.getContext(MelretorBackgroundService.this),
                        CustomToast.ToastType.ERROR, R.string.err_channel_few_user, Toast.LENGTH_SHORT);
                break;
              case "INVALID_CHANNEL":
                CustomToast.show(MelretorBackgroundService.getContext(MelretorBackgroundService.this),
                        CustomToast.ToastType.ERROR, R.string.err_channel_invalid, Toast.LENGTH_SHORT);
                break;
              case "ALREADY_EXISTS":
                CustomToast.show(MelretorBackgroundService.getContext(MelretorBackgroundService.this),
                        CustomToast.ToastType.ERROR, R.string.err_channel_already_exist, Toast.LENGTH_SHORT);
                break;
              case "NAME_ALREADY_IN_USE":
                CustomToast.show(MelretorBackgroundService.getContext(MelretorBackgroundService.this),
                        CustomToast.ToastType.ERROR, R.string.channel_name_already_in_use, Toast.LENGTH_SHORT);
                break;
              case "SUCCESS":
                CustomToast.show(MelretorBackgroundService.getContext(MelretorBackgroundService.this),
                        CustomToast.ToastType.SUCCESS, R.string.channel_added, Toast.LENGTH_SHORT);
            }
            break;
          case "UpdateUser":
            if ("PERMISSION".equals(message)) {
              CustomToast.show(MelretorBackgroundService.getContext(MelretorBackgroundService.this),
                      CustomToast.ToastType.ERROR, R.string.permission_error, Toast.LENGTH_SHORT);
            }
            break;
          case "CreateUser":
            switch (message) {
              case "MAX_USERS_REACHED":
                CustomToast.show(MelretorBackgroundService.getContext(MelretorBackgroundService.this),
                        CustomToast.ToastType.ERROR, R.string.err_max_users, Toast.LENGTH_SHORT);

                break;
              case "UNKNOWN_ERROR":
                CustomToast.show(MelretorBackgroundService.getContext(MelretorBackgroundService.this),
                        CustomToast.ToastType.ERROR, R.string.err_unknown, Toast.LENGTH_SHORT);
                break;
              case "SUCCESS":
                break;

            }
            break;
          case "Disconnect":
            MelretorBackgroundService.getBinder2(MelretorBackgroundService.this).setReconnect(false);
            MelretorBackgroundService.getBinder2(MelretorBackgroundService.this).disconnect();

            break;
        }
      }

    };
  }

}
