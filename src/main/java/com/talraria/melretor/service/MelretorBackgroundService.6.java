package com.talraria.melretor.service;
import android.media.AudioManager;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.melretor.melretorAPI.MelretorService;
import com.melretor.melretorAPI.constants.CallState;
import com.melretor.melretorAPI.model.Call;
import com.melretor.melretorAPI.util.MelretorObserver;
import com.talraria.melretor.R;
import com.talraria.melretor.location.BatteryReceiver;
import com.talraria.melretor.location.GpsLocationReceiver;
import com.talraria.melretor.location.model.UserLocation;
import com.talraria.melretor.room.dao.ChannelDAO;
import com.talraria.melretor.room.entity.Channel;
import com.talraria.melretor.room.entity.Message;
import com.talraria.melretor.room.entity.User;
import com.talraria.melretor.room.repository.ChannelRepository;
import com.talraria.melretor.room.repository.FunctionRepository;
import com.talraria.melretor.room.util.CallType;
import com.talraria.melretor.room.util.MessageType;
import com.talraria.melretor.room.util.State;
import com.talraria.melretor.room.util.Status;
import com.talraria.melretor.service.ipc.ConnectionStateReceiver;
import com.talraria.melretor.service.receiver.PTTButtonReceiver;
import com.talraria.melretor.service.tasks.RequestSentMessagesStatusTask;
import com.talraria.melretor.service.tasks.message.RequestMessagesTask;
import com.talraria.melretor.service.tasks.resource.download.DownloadResourceTask;
import com.talraria.melretor.service.tasks.resource.upload.UploadResourceTask;
import com.talraria.melretor.settings.Settings;
import com.talraria.melretor.util.CustomToast;
import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MelretorBackgroundService extends MelretorService implements ConnectionStateReceiver.OnConnectionChangeListener, GpsLocationReceiver.OnGPSChangeListener, PTTButtonReceiver.PTTButtonListener, RequestMessagesTask.RequestMessagesTaskListener {

    public static String lastOriginId;
    public static CallType currentCallType;         // Guarda o tipo de chamada ou MENSAGEM PRIVADA
    public static long currentCallStart;            // Guarda a hora de início da chamada

    public Handler callbackHandler;
    public BatteryReceiver batteryReceiver;
    public ChannelRepository channelRepository;
    public FunctionRepository functionRepository;
    public ChannelDAO channelDao;
    public CountDownTimer callTimer;
    public MelretorNotification notification;
    public Handler timerHandler;
    public AudioManager audioManager;
    public String ownUserName;
    public String currentCallName;
    public final Map activeCalls;
    public boolean connectionAlertShown;
    public boolean firstStart;
    public final MelretorObserver observer;

    public class MelretorBackgroundBinder extends MelretorService.MelretorBinder implements UploadResourceTask.UploadResourceTaskListener, DownloadResourceTask.DownloadResourceTaskListener, RequestSentMessagesStatusTask.RequestSentMessagesStatusTaskListener {

        @Override
        public void endCall() {
            getTimerHandler(MelretorBackgroundService.this).removeCallbacks(getScheduledTask(MelretorBackgroundService.this));

            try {
                if (getBackgroundBinder(MelretorBackgroundService.this) != null && mCallState == CallState.MAKING_CALL) {

                    setMainHandler(MelretorBackgroundService.this, null);
                    if (getSettings(MelretorBackgroundService.this).getEnableNotificationsSound())
                        playEndBeep(); // End transmission sound

                    setCallState(CallState.STAND_BY);
                    getCallRegistry(MelretorBackgroundService.this).remove("0");

                    invokeCallEnded(MelretorBackgroundService.this);

                    getBackgroundBinder(MelretorBackgroundService.this).releaseCall(getCurrentCallType().toInteger());

                    if (!MelretorBackgroundService.this.isConnected()) {
                        long callEnd = (new Date()).getTime();

                        String filename = getCurrentCallStart() + "-" + getSettings(MelretorBackgroundService.this).getUserId() + "-" + getLastOriginId() + ".opus";
                        invokeRecordingSave(
                                MelretorBackgroundService.this,
                                getSettings(MelretorBackgroundService.this).getUserId(),
                                getLastOriginId(),
                                getCurrentCallStart(),
                                true,
                                getCurrentCallType());

                        String messageId = getCurrentCallStart() + "-" + getSettings(MelretorBackgroundService.this).getUserId() + "-" + getLastOriginId();
                        Message newMessage = new Message(messageId, MessageType.AUDIO, getSettings(MelretorBackgroundService.this).getNetworkId(), getCurrentCallType(), getSettings(MelretorBackgroundService.this).getUserId(), getLastOriginId(), getLastOriginId(), getCurrentCallStart(), callEnd, true, Status.NOT_SENT, null, filename, true, null);
                        getMessageRepository(MelretorBackgroundService.this).insertMessage(getContext(MelretorBackgroundService.this), newMessage, true);

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void makeCall(String destination, int callType, String userName, boolean callerIsUSer) {
            if (getCountDownTimer(MelretorBackgroundService.this) != null)
                getCountDownTimer(MelretorBackgroundService.this).cancel();

            if (getAudioManager(MelretorBackgroundService.this).getMode() == AudioManager.MODE_IN_CALL || getAudioManager(MelretorBackgroundService.this).getMode() == AudioManager.MODE_IN_COMMUNICATION) {
                CustomToast.show(getApplicationContext(), CustomToast.ToastType.INFO, R.string.other_app_using_mic, Toast.LENGTH_LONG);
                return;
            }

            if (getBackgroundBinder(MelretorBackgroundService.this) != null && mCallState == CallState.STAND_BY) {
                try {
                    if (callerIsUSer && getTimerHandler(MelretorBackgroundService.this) != null && getScheduledTask(MelretorBackgroundService.this) != null)
                        getTimerHandler(MelretorBackgroundService.this).postDelayed(getScheduledTask(MelretorBackgroundService.this), 30000);

                    setMainHandler(MelretorBackgroundService.this, new Handler(getMainLooper()));
                    // Kill audio transmission of other music players (YouTube, browser, etc)..
                    getMainHandler(MelretorBackgroundService.this).post(new Runnable() {
                        @Override
                        public void run() {
                            if (getAudioManager(MelretorBackgroundService.this).isMusicActive()) {
                                getLogTag(MelretorBackgroundService.this);
                                getBackgroundBinder(MelretorBackgroundService.this).endCall();
                            }
                            if (getMainHandler(MelretorBackgroundService.this) != null)
                                getMainHandler(MelretorBackgroundService.this).postDelayed(this, 500);
                        }
                    });

                    setLastOriginId(destination);
                    setCurrentCallType(callType == 0 ? CallType.CHANNEL : CallType.PRIVATE);
                    setCurrentCallStart((new Date()).getTime());

                    getBackgroundBinder(MelretorBackgroundService.this).reserveCall(callType, destination);

                    if (getSettings(MelretorBackgroundService.this).getEnableNotificationsSound())
                        playStartBeep();

                    getBackgroundBinder(MelretorBackgroundService.this).setOriginId(getSettings(MelretorBackgroundService.this).getUserId());
                    getBackgroundBinder(MelretorBackgroundService.this).setCallType(callType);
                    getBackgroundBinder(MelretorBackgroundService.this).setCallStart(java.lang.System.currentTimeMillis());

                    // Salva o destino da chamada
                    getSettings(MelretorBackgroundService.this).setLastCallDestination(destination);
                    getSettings(MelretorBackgroundService.this).setLastCallDestinationName(userName);
                    getSettings(MelretorBackgroundService.this).setLastCallType(callType);

                    long currentTime = System.currentTimeMillis();
                    // Inclui a chamada em andamento na tabela de chamadas
                    Call call = new Call("0", getSettings(MelretorBackgroundService.this).getUserId(), destination, getSettings(MelretorBackgroundService.this).getUsername(), userName, callType, currentTime);

                    getCalls(MelretorBackgroundService.this).put(call.getId(), call);
                    invokeCallStarted(MelretorBackgroundService.this, getSettings(MelretorBackgroundService.this).getUserId(), callType, getSettings(MelretorBackgroundService.this).getUsername(), userName);

                    setCallState(CallState.MAKING_CALL);                // chamada atual se torna chamada ativa

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        public State getUserState(String userId) {
            // Recupera estado do usuário (online/offline)
            if (getUserRepository(MelretorBackgroundService.this) != null) {
                User user = getUserRepository(MelretorBackgroundService.this).getUser(userId);
                if (user != null)
                    return user.getState();
                else
                    return State.DISCONNECTED;
            } else
                return State.DISCONNECTED;
        }

        public ArrayList<com.talraria.melretor.room.entity.Contact> getAllContacts() {
            return getDeviceContacts(MelretorBackgroundService.this);
        }

        public ArrayList<com.talraria.melretor.room.entity.Contact> getRegisteredContacts() {
            return getCallList(MelretorBackgroundService.this);
        }

        public Call getCurrentCall() {
            // status da chamada
            if (!getCallIndex(MelretorBackgroundService.this).isEmpty())
                return (Call) ((Map.Entry) getCallTable(MelretorBackgroundService.this).entrySet().iterator().next()).getValue();
            return null;
        }

        public Call getMissedCall() {
            if (!getMissedCalls(MelretorBackgroundService.this).isEmpty())
                return (Call) ((Map.Entry) getMissedCallRegistry(MelretorBackgroundService.this).entrySet().iterator().next()).getValue();
            return null;
        }

        public boolean getPasswordChanged() {
            return isSyncing(MelretorBackgroundService.this);
        }

        public boolean getDeviceNotPermitted() {
            return isAutoRecording(MelretorBackgroundService.this);
        }

        public boolean getAccountDeleted() {
            return isVibrating(MelretorBackgroundService.this);
        }

        public boolean getUserAlreadyAuthenticatedError() {
            return hasUserAlreadyAuthenticatedError(MelretorBackgroundService.this);
        }

        public Object getLastCallDestinationEntity(String id) {
            if (id != null && getUserDao(MelretorBackgroundService.this) != null) {
                User user = getUserDao(MelretorBackgroundService.this).getUser(id);
                if (user != null)
                    return user;
                else if (getChannelDao(MelretorBackgroundService.this) != null)
                    return getChannelDao(MelretorBackgroundService.this).getChannel(id);
            }
            return null;
        }

        public List<User> getContactsNotInChannel(String channelId) {
            Channel channel = getChannelRepository(MelretorBackgroundService.this).getChannel(channelId);
            List<User> contacts = getContactRepository(MelretorBackgroundService.this).getContacts();

            Map<String, User> contactMap = new HashMap<>();
            for (User user : contacts) {
                contactMap.put(user.getId(), user);
            }

            for (String participant : channel.getParticipants()) {
                contactMap.remove(participant);
            }

            return new ArrayList<>(contactMap.values());
        }

        public List<UserLocation> getUsersLocationInMyChannels(List<UserLocation> usersLocation) {
            List<UserLocation> usersLocationInMyChannels = new ArrayList<>();

            List<String> idsOfUsersInMyChannels = new ArrayList<>();
            List<Channel> myGroups = getChannelRepository(MelretorBackgroundService.this).getChannelsByNetworkId(getSettings(MelretorBackgroundService.this).getNetworkId());

            for (Channel channel : myGroups) {
                if (channel.getType() != 0 && channel.getParticipants().contains(getSettings(MelretorBackgroundService.this).getUserId()))
                    idsOfUsersInMyChannels.addAll(channel.getParticipants());
            }

            for (UserLocation userLocation : usersLocation) {
                if (idsOfUsersInMyChannels.contains(userLocation.getUserId()))
                    usersLocationInMyChannels.add(userLocation);
            }

            return usersLocationInMyChannels;
        }

        public Uri getUriFromFile(File file) {
            return FileProvider.getUriForFile(getContext(MelretorBackgroundService.this),
                    getContext(MelretorBackgroundService.this).getApplicationContext().getPackageName() + ".fileprovider", file);
        }

        @Override
        public void onRequestSentMessagesStatusReceived(List<Message> messages) {
            getLogTag(MelretorBackgroundService.this);
            new StringBuilder().append("Request status update messages received: ").append(messages.size());

            if (messages.size() > 0) {
                for (Message message : messages) {
                    Message msg = getMessageRepository(MelretorBackgroundService.this).getMessage(message.getId());
                    if (msg != null) {
                        msg.setStatus(message.getStatus());
                        msg.setRecipientsReceived(message.getRecipientsReceived());
                        msg.setRecipientsViewed(message.getRecipientsViewed());

                        getMessageRepository(MelretorBackgroundService.this).updateMessage(msg);
                    } else {
                        getLogTag(MelretorBackgroundService.this);
                        new StringBuilder().append("Mensagem ").append(message.getId()).append(" não registrada ainda!");
                    }
                }
            }
        }

        @Override
        public void onUploadSuccess(UploadResourceTask.Action action, String result, Message message, String token) {
            getSettings(MelretorBackgroundService.this).setToken(token);

            switch (action) {
                case AudioFileUploaded:
                    getLogTag(MelretorBackgroundService.this);
                    new StringBuilder().append("AudioFile Uploaded - Filename: ").append(result);
                    break;

                case FileUploaded:
                case ImageFileUploaded:
                case VideoUploaded:
                    String address = getSettings(MelretorBackgroundService.this).getHTTPSAddress("/message");
                    getMessageRepository(MelretorBackgroundService.this).sendMessage(message, address, Settings.getInstance(getContext(MelretorBackgroundService.this)));
                    break;

                case ProfileImageUploaded:
                    getLogTag(MelretorBackgroundService.this);
                    new StringBuilder().append("Filename: ").append(result);

                    getSettings(MelretorBackgroundService.this).setUploadProfileImage(false);
                    getBackgroundBinder(MelretorBackgroundService.this).updateProfileImage(getSettings(MelretorBackgroundService.this).getUserId(), result);
                    break;
            }
        }

        @Override
        public void onDownloadSuccess(DownloadResourceTask.Action action, String filePath, String fileName, String userId, Message message, String token) {
            getSettings(MelretorBackgroundService.this).setToken(token);

            switch (action) {
                case UpdateLogo:
                    invokeLogoDownloaded(MelretorBackgroundService.this, filePath);
                    break;

                case UpdateUserProfileImage:
                    getUserRepository(MelretorBackgroundService.this).updateUserProfileImage(userId, fileName);
                    invokeUserListChanged(MelretorBackgroundService.this);
                    break;

                case DownloadAudioMessage:
                    invokeAudioDownloaded(MelretorBackgroundService.this);
                    message.setResourceDownloaded(true);
                    getMessageRepository(MelretorBackgroundService.this).updateMessage(message);

                    // remove da lista de mensagens que requereram download
                    getUserChannels(MelretorBackgroundService.this).remove(message.getId());
                    if (getUserChannels(MelretorBackgroundService.this).size() > 0)
                        // Inicia o download da próxima mensagem
                        downloadMessageFile((Message) getUserChannels(MelretorBackgroundService.this).values().toArray()[0], getBackgroundBinder(MelretorBackgroundService.this));
                    break;

                case DownloadImageMessage:
                    getLogTag(MelretorBackgroundService.this);

                    getMessageRepository(MelretorBackgroundService.this).updateResourceDownloadedToTrue(message.getId());
                    break;
            }
        }

        @Override
        public void onDownloadFailed(DownloadResourceTask.Action action, String result) {
            switch (action) {
                case DownloadAudioMessage:
                    if (!getUserChannels(MelretorBackgroundService.this).isEmpty())
                        downloadMessageFile((Message) getUserChannels(MelretorBackgroundService.this).values().toArray()[0], getBackgroundBinder(MelretorBackgroundService.this));
                    break;
            }
        }
    }

}
