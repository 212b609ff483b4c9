package com.talraria.melretor.service;
import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.ContactsContract;
import android.view.Gravity;
import android.widget.Toast;

import com.melretor.melretorAPI.MelretorService;
import com.melretor.melretorAPI.model.Call;
import com.talraria.melretor.R;
import com.talraria.melretor.location.GpsLocationReceiver;
import com.talraria.melretor.room.dao.UserDAO;
import com.talraria.melretor.room.entity.Message;
import com.talraria.melretor.room.repository.AccountRepository;
import com.talraria.melretor.room.repository.ContactRepository;
import com.talraria.melretor.room.repository.MessageRepository;
import com.talraria.melretor.room.repository.UserRepository;
import com.talraria.melretor.room.util.CallType;
import com.talraria.melretor.room.util.MessageType;
import com.talraria.melretor.room.util.State;
import com.talraria.melretor.room.util.Status;
import com.talraria.melretor.service.ipc.ConnectionStateReceiver;
import com.talraria.melretor.service.queue.MelretorQueueSupervisor;
import com.talraria.melretor.service.receiver.PTTButtonReceiver;
import com.talraria.melretor.service.tasks.RequestSentMessagesStatusTask;
import com.talraria.melretor.service.tasks.SendGPSStatusTask;
import com.talraria.melretor.service.tasks.message.RequestMessagesTask;
import com.talraria.melretor.service.tasks.resource.download.DownloadResourceTask;
import com.talraria.melretor.service.tasks.resource.upload.UploadResourceTask;
import com.talraria.melretor.util.NameValuePair;
import com.talraria.melretor.util.image.ImageResizer;

import androidx.core.content.ContextCompat;
import java.util.Date;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

public class MelretorBackgroundService extends MelretorService implements
        ConnectionStateReceiver.OnConnectionChangeListener, GpsLocationReceiver.OnGPSChangeListener, PTTButtonReceiver.PTTButtonListener,
        RequestMessagesTask.RequestMessagesTaskListener {

    public boolean connectionAlertShown;

    public Runnable locationRunnable;
    public Handler timerHandler;
    public AudioManager audioManager;

    public UserDAO userDao;
    public ContactRepository contactRepository;
    public MessageRepository messageRepository;
    public UserRepository userRepository;
    public AccountRepository accountRepository;


    public PTTButtonReceiver pttButtonReceiver;

    public MelretorQueueSupervisor queueSupervisor;

    public final Map activeCalls;
    public Map callsById;

    public String currentCallName;
    public String currentCallId;

    /**
     * Handles local contacts database changes
     */
    public class ContactObserver extends ContentObserver {

        public Context context;

        public ContactObserver(Handler handler, Context context) {
            super(handler);
            this.context = context;
        }

        @Override
        public boolean deliverSelfNotifications() {
            return true;
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);

            MelretorBackgroundService.invokeSyncContacts(MelretorBackgroundService.this);

        }
    }

    public class MelretorBackgroundBinder extends MelretorService.MelretorBinder implements
            UploadResourceTask.UploadResourceTaskListener, DownloadResourceTask.DownloadResourceTaskListener,
            RequestSentMessagesStatusTask.RequestSentMessagesStatusTaskListener {

        public void setUserState(String userId, int state) {
            if (MelretorBackgroundService.getUserRepository(MelretorBackgroundService.this) != null) {
                MelretorBackgroundService.getSettings(MelretorBackgroundService.this).setUserState(state);

                MelretorBackgroundService.getUserRepository(MelretorBackgroundService.this)
                        .updateUserState(userId, State.fromIntToState(state).name());

                MelretorBackgroundService.getLogTag(MelretorBackgroundService.this);
                new StringBuilder().append("Atualizando estado de conectividade do usu\u00e1rio ").append(userId)
                        .append(" para ").append(state);

                if (MelretorBackgroundService.getNotification(MelretorBackgroundService.this) != null) {
                    MelretorBackgroundService.getNotification(MelretorBackgroundService.this)
                            .setConnectionState(state == State.CONNECTED.getIndex() ?
                            getString(R.string.available) : getString(R.string.busy));
                    MelretorBackgroundService.getNotification(MelretorBackgroundService.this)
                            .setCustomTicker(MelretorBackgroundService.getSettings(MelretorBackgroundService.this).getUsername());
                    MelretorBackgroundService.getNotification(MelretorBackgroundService.this)
                            .setUsername(MelretorBackgroundService.getSettings(MelretorBackgroundService.this).getUsername());
                    MelretorBackgroundService.getNotification(MelretorBackgroundService.this).update();
                } else {
                    MelretorBackgroundService.getLogTag(MelretorBackgroundService.this);
                }
            }
        }
        public void sendUpdateUser() {
            // Enviar atualização de GPS
            String addrSendGPS = MelretorBackgroundService.getSettings(MelretorBackgroundService.this).getHTTPSAddress("/user")
                    .replace("*", MelretorBackgroundService.getSettings(MelretorBackgroundService.this).getUserId());
            JSONObject jsonWrapper = new JSONObject();
            try {
                jsonWrapper.put("gps_status", MelretorBackgroundService.getSettings(MelretorBackgroundService.this).isGPSEnabled());
                jsonWrapper.put("uid", MelretorBackgroundService.getSettings(MelretorBackgroundService.this).getUserId());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            SendGPSStatusTask sendGPSStatusTask = new SendGPSStatusTask(MelretorBackgroundService.getContext(MelretorBackgroundService.this),
                    addrSendGPS, MelretorBackgroundService.getSettings(MelretorBackgroundService.this).getToken());

            sendGPSStatusTask.sendGPSStatus(jsonWrapper);
        }

        public void setMissedCall(Call pendingCall) {
            MelretorBackgroundService.getMissedCallIndex(MelretorBackgroundService.this).put(pendingCall.getId(), pendingCall);
        }

        public void removeMissedCall(Call pendingCall) {
            MelretorBackgroundService.getMissedCallTable(MelretorBackgroundService.this).remove(pendingCall.getId());
        }

        public boolean removeRegisteredContact(com.talraria.melretor.room.entity.Contact contact) {
            return MelretorBackgroundService.getCallList(MelretorBackgroundService.this).remove(contact);
        }

        public void sendAlert(String lastCallId, int listCallType) {
            MelretorBackgroundService.getLogTag(MelretorBackgroundService.this);

            long now = new Date().getTime();
            if (now - MelretorBackgroundService.getLastUpdateTime(MelretorBackgroundService.this) > 5000) {
                MelretorBackgroundService.setLastUpdateTime(MelretorBackgroundService.this, now);

                CallType type = CallType.CHANNEL;

                if (listCallType != type.toInteger()) {
                    type = CallType.PRIVATE;
                }

                String messageId = now + "-" + MelretorBackgroundService.getSettings(MelretorBackgroundService.this).getUserId()
                        + "-" + lastCallId;

                Message alertMessage = new Message(messageId, MessageType.ALERT,
                        MelretorBackgroundService.getSettings(MelretorBackgroundService.this).getNetworkId(),
                        type, MelretorBackgroundService.getSettings(MelretorBackgroundService.this).getUserId(), lastCallId,
                        lastCallId, now, now, true,
                        Status.NOT_SENT, getString(R.string.alert_message), null, true, null);

                MelretorBackgroundService.getMessageRepository(MelretorBackgroundService.this)
                        .insertMessage(getApplicationContext(), alertMessage, true);

                String addrSendMessage = MelretorBackgroundService.getSettings(MelretorBackgroundService.this)
                        .getHTTPSAddress("/message");

                MelretorBackgroundService.getMessageRepository(MelretorBackgroundService.this)
                        .sendMessage(alertMessage, addrSendMessage, MelretorBackgroundService.getSettings(MelretorBackgroundService.this));

                // Toast que mostra que o alerta foi enviado
                Toast toast = Toast.makeText(getApplicationContext(),
                        getString(R.string.alert_sent_description),
                        Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } else {
                // Toast que mostra que o alerta NÃO foi enviado
                Toast toast = Toast.makeText(MelretorBackgroundService.getContext(MelretorBackgroundService.this),
                        getString(R.string.alert_wait_time),
                        Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        }

        public void setAccountDeleted(boolean accountDeleted) {
            MelretorBackgroundService.setVibrating(MelretorBackgroundService.this, accountDeleted);
        }

        public void setUserAlreadyAuthenticatedError(boolean state) {
            MelretorBackgroundService.setConnected(MelretorBackgroundService.this, state);
        }

        public void setIsInFront(boolean state) {
            MelretorBackgroundService.setEncrypted(MelretorBackgroundService.this, state);
        }

        public void setTargetId(String targetId) {
            MelretorBackgroundService.setSelectedUserId(MelretorBackgroundService.this, targetId);
        }

        /**
         * Plays Alert sound locally
         */
        @Override
        public void playAlert() {
            MelretorBackgroundService.getLogTag(MelretorBackgroundService.this);

            if (!MelretorBackgroundService.isTransmitting(MelretorBackgroundService.this)) {
                try {
                    MelretorBackgroundService.getAlertPlayer(MelretorBackgroundService.this).reset();
                    MelretorBackgroundService.getAlertPlayer(MelretorBackgroundService.this)
                            .setDataSource(getApplicationContext(), Uri.parse("android.resource://" + getPackageName() +
                            "/" + MelretorBackgroundService.getSettings(MelretorBackgroundService.this).getAlertSound()));
                    MelretorBackgroundService.getAlertPlayer(MelretorBackgroundService.this).prepare();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                MelretorBackgroundService.setCountDownTimer(MelretorBackgroundService.this,
                        new CountDownTimer(MelretorBackgroundService.getSettings(MelretorBackgroundService.this)
                        .getAlertSoundDuration() * 1000, 900) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (!MelretorBackgroundService.getAlertPlayer(MelretorBackgroundService.this).isPlaying()) {
                            MelretorBackgroundService.getAlertPlayer(MelretorBackgroundService.this).start();
                            MelretorBackgroundService.setTransmitting(MelretorBackgroundService.this, true);
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                }.start());
            }
        }

        /**
         * Plays Busy sound locally
         */
        @Override
        public void playBusy() {
            MelretorBackgroundService.getLogTag(MelretorBackgroundService.this);

            if (!MelretorBackgroundService.isReceiving(MelretorBackgroundService.this)) {
                MelretorBackgroundService.getRingPlayer(MelretorBackgroundService.this).start();
                MelretorBackgroundService.setReceiving(MelretorBackgroundService.this, true);
            }
        }

        public void setPasswordChanged(boolean state) {
            MelretorBackgroundService.setSyncing(MelretorBackgroundService.this, state);
        }

        public boolean removePhoneContact(com.talraria.melretor.room.entity.Contact contact) {
            return MelretorBackgroundService.getContacts2(MelretorBackgroundService.this).remove(contact);
        }

        public void setDeviceNotPermitted(boolean state) {
            MelretorBackgroundService.setAutoRecording(MelretorBackgroundService.this, state);
        }

        public void registerContactObserver() {
            // if no observer is registered yet and app has permission to read contacts
            if ((MelretorBackgroundService.getContactObserver(MelretorBackgroundService.this) == null)
                    && (ContextCompat.checkSelfPermission(MelretorBackgroundService.getContext(MelretorBackgroundService.this),
                    Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED)) {
                MelretorBackgroundService.getLogTag(MelretorBackgroundService.this);
                MelretorBackgroundService.setContactObserver(MelretorBackgroundService.this,
                        new ContactObserver(new Handler(), getApplicationContext()));

                // suscribe para alterações de contatos
                getContentResolver().
                        registerContentObserver(
                                ContactsContract.Contacts.CONTENT_URI,
                                true,
                                MelretorBackgroundService.getContactObserver(MelretorBackgroundService.this));
            }
        }

        public void uploadProfileImage(final String resourceRemoteDestinationPath,
                                       final String resourceFilePath, final String resourceFile) {
            uploadFile(resourceRemoteDestinationPath, "IMAGE",
                    resourceFilePath,
                    UploadResourceTask.Action.ProfileImageUploaded,
                    resourceFile,
                    null);
        }

        public void uploadMessageFile(Message message) {
            String resourceRemoteDestinationPath = null;
            String resourceFilePath = null;

            switch (message.getMessageType()) {
                case IMAGE:
                    if (MelretorBackgroundService.getSettings(MelretorBackgroundService.this).isNetworkAccount()) {
                        resourceRemoteDestinationPath = MelretorBackgroundService.resolvePath(MelretorBackgroundService.this, "IMG") +
                                MelretorBackgroundService.getSettings(MelretorBackgroundService.this).getNetworkId() + "/"
                                + message.getResourceFile();
                        resourceFilePath =  MelretorBackgroundService.getSettings(MelretorBackgroundService.this).getNetworkId() +
                                "/" + message.getResourceFile();
                    } else {
                        resourceRemoteDestinationPath = MelretorBackgroundService.resolvePath(MelretorBackgroundService.this, "IMG") +
                                MelretorBackgroundService.getSettings(MelretorBackgroundService.this).getUserId() + "/"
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
                    if (MelretorBackgroundService.getSettings(MelretorBackgroundService.this).isNetworkAccount()) {
                        resourceRemoteDestinationPath = MelretorBackgroundService.resolvePath(MelretorBackgroundService.this, "VIDEO") +
                                MelretorBackgroundService.getSettings(MelretorBackgroundService.this).getNetworkId() + "/"
                                + message.getResourceFile();
                        resourceFilePath =  MelretorBackgroundService.getSettings(MelretorBackgroundService.this).getNetworkId() +
                                "/" + message.getResourceFile();
                    } else {
                        resourceRemoteDestinationPath = MelretorBackgroundService.resolvePath(MelretorBackgroundService.this, "VIDEO") +
                                MelretorBackgroundService.getSettings(MelretorBackgroundService.this).getUserId() + "/"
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
                    if (MelretorBackgroundService.getSettings(MelretorBackgroundService.this).isNetworkAccount()) {
                        resourceRemoteDestinationPath = MelretorBackgroundService.resolvePath(MelretorBackgroundService.this, "FILE") +
                                MelretorBackgroundService.getSettings(MelretorBackgroundService.this).getNetworkId() + "/"
                                + message.getResourceFile();
                        resourceFilePath =  MelretorBackgroundService.getSettings(MelretorBackgroundService.this).getNetworkId() +
                                "/" + message.getResourceFile();
                    } else {
                        resourceRemoteDestinationPath = MelretorBackgroundService.resolvePath(MelretorBackgroundService.this, "FILE") +
                                MelretorBackgroundService.getSettings(MelretorBackgroundService.this).getUserId() + "/"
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
                    if (MelretorBackgroundService.getSettings(MelretorBackgroundService.this).isNetworkAccount()) {
                        resourceRemoteDestinationPath = MelretorBackgroundService.resolvePath(MelretorBackgroundService.this, "AUDIO") +
                                MelretorBackgroundService.getSettings(MelretorBackgroundService.this).getNetworkId() + "/"
                                + message.getResourceFile();
                        resourceFilePath =  MelretorBackgroundService.getSettings(MelretorBackgroundService.this).getNetworkId() +
                                "/" + message.getResourceFile();
                    } else {
                        resourceRemoteDestinationPath = MelretorBackgroundService.resolvePath(MelretorBackgroundService.this, "AUDIO") +
                                MelretorBackgroundService.getSettings(MelretorBackgroundService.this).getUserId() + "/"
                                + message.getResourceFile();
                        resourceFilePath = message.getOriginId() + "/" + message.getResourceFile();
                    }

                    uploadFile(resourceRemoteDestinationPath,
                            "AUDIO",
                            resourceFilePath,
                            UploadResourceTask.Action.AudioFileUploaded,
                            message.getResourceFile(),
                            null);
                    break;

            }
        }

        public void uploadFile(String resourceRemoteDestinationPath,
                                final String resourceType, String resourceFilePath,
                                UploadResourceTask.Action action, String resourceFile, Message message) {
            UploadResourceTask uploadTask = new UploadResourceTask(MelretorBackgroundService.getContext(MelretorBackgroundService.this)
                    .getContentResolver(), this,
                    action, resourceFile, message);

            String addrUploadFile = MelretorBackgroundService.getSettings(MelretorBackgroundService.this)
                    .getHTTPSAddress("/resource/upload");

            // redimensiona a imagem caso seja necessário
            if (action == UploadResourceTask.Action.ImageFileUploaded) {
                ImageResizer.reduceFileSize(resourceRemoteDestinationPath);
            }

            uploadTask.uploadResource(new NameValuePair("address", addrUploadFile),
                    new NameValuePair( "file", resourceRemoteDestinationPath),
                    new NameValuePair("file_type", resourceType),
                    new NameValuePair( "file_path", resourceFilePath),
                    new NameValuePair("token", "YOUR_API_ACCESS_TOKEN"),
                    new NameValuePair("token_user", MelretorBackgroundService.getSettings(MelretorBackgroundService.this)
                            .getToken())); // CLIENT HTTPS ACCESS TOKEN
        }

        public void updateMissedCallsQuantity(int quantity) {
            MelretorBackgroundService.getSettings(MelretorBackgroundService.this)
                    .setMissedCallsQuantity(MelretorBackgroundService.getSettings(MelretorBackgroundService.this)
                    .getMissedCallsQuantity()+quantity);
            MelretorBackgroundService.invokeMissedCalls(MelretorBackgroundService.this);
        }

        public void stopService() {
            MelretorBackgroundService.getLogTag(MelretorBackgroundService.this);
            MelretorBackgroundService.invokeLoadTask(MelretorBackgroundService.this);
            stopSelf();
        }

        @Override
        public void onDownloadProgressUpdate(String resourceFile, int percent) {

        }

        @Override
        public void onUploadFailed() {

        }
    }
}
