package com.talraria.melretor.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabaseCorruptException;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;
import android.text.Html;

import com.melretor.melretorAPI.MelretorService;
import com.melretor.melretorAPI.constants.CallState;
import com.melretor.melretorAPI.model.Call;
import com.melretor.melretorAPI.model.ICallRecord;
import com.talraria.melretor.R;
import com.talraria.melretor.call.CallActivity;
import com.talraria.melretor.home.MelretorActivity;
import com.talraria.melretor.location.GpsLocationReceiver;
import com.talraria.melretor.room.entity.Channel;
import com.talraria.melretor.room.entity.Contact;
import com.talraria.melretor.room.entity.Message;
import com.talraria.melretor.room.entity.User;
import com.talraria.melretor.room.repository.ChannelRepository;
import com.talraria.melretor.room.repository.ContactRepository;
import com.talraria.melretor.room.repository.MessageRepository;
import com.talraria.melretor.room.repository.UserRepository;
import com.talraria.melretor.room.util.CallType;
import com.talraria.melretor.room.util.MessageType;
import com.talraria.melretor.room.util.Status;
import com.talraria.melretor.service.ipc.ConnectionStateReceiver;
import com.talraria.melretor.service.receiver.PTTButtonReceiver;
import com.talraria.melretor.service.tasks.message.RequestMessagesTask;
import com.talraria.melretor.settings.Settings;
import com.talraria.melretor.util.AppUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import x0.n_2;

public class MelretorBackgroundService extends MelretorService implements ConnectionStateReceiver.OnConnectionChangeListener, GpsLocationReceiver.OnGPSChangeListener, PTTButtonReceiver.PTTButtonListener, RequestMessagesTask.RequestMessagesTaskListener {

    // Call States
    public               boolean mIsCallActive;
    public               boolean mIsBusy;

    // Contacts
    public               CountDownTimer mCallTimer;
    public final         Map<String, String> mContactNumbers;
    public final         Map<String, String> mContactNames;
    public final         ArrayList<Contact> mContacts;
    public final         MelretorBackgroundBinder mBinder;

    // Audio Messages
    private static final String OPUS_AUDIO_EXTENSION            = ".opus";
    public               String mAudioDirPath;

    // Storage paths
    public          String mCurrentCallId;
    public          String mCurrentCallName;
    public          String mDeviceId;

    // Callbacks
    public               Runnable   mLocationRunnable;
    public               Handler    mCallbackHandler;

    // Misc
    public               ChannelRepository mChannelRepository;
    public               UserRepository    mUserRepository;
    public               MessageRepository mMessageRepository;
    public               ContactRepository mContactRepository;
    public               Context        mContext;
    public               AudioManager   mAudioManager;
    public               Settings       mSettings;
    public               Handler        mCallTimeoutHandler;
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
            boolean sent = originId.equals(mSettings.getUserId());
            Status status;

            if (sent)
                status = Status.SENT;
            else
                status = mCallState.equals(CallState.MAKING_CALL) || mCallState.equals(CallState.RECEIVING_CALL) ? Status.RECEIVED : Status.VIEWED;

            CallType callType = messageData.getCallType() == 0 ? CallType.CHANNEL : CallType.PRIVATE;

            String destination =  callType.equals(CallType.CHANNEL) ? destinationId : sent ? destinationId : originId;
            String serverPk = timestamp + "-" + originId + "-" + destinationId;
            String filePath = serverPk + OPUS_AUDIO_EXTENSION;
            long time = new Date().getTime();

            if (isReceiving) {
                saveRecording(originId, destinationId, timestamp, sent, callType);
            }
            Message message = new Message(serverPk, MessageType.AUDIO, mSettings.getNetworkId(), callType, originId, destinationId, destination, timestamp, time, sent, status, "", filePath, isReceiving, null);

            if (mSettings.getUseHighPriorityNotifications() && !sent && !AppUtil.isAppInForeground(mContext)) {
                new StringBuilder().append("Criando notifica\u00e7\u00e3o de mensagem do usu\u00e1rio ")
                        .append(messageData.getOriginName());
                MessageNotification.create(mContext, message, messageData.getOriginName(), messageData.getDestinationName());
            }

            new Thread(() -> saveMessage(message)).start();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     * Removes the pending runnable from the callback handler.
     */
    public final void cancelPendingCallback () {
        mCallbackHandler.removeCallbacks(mLocationRunnable);
    }

    /**
     * Updates the stored GPS status and sends the user update when it changed.
    */
public final void updateGpsStatus() {
   LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
    try {
        boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        new StringBuilder().append("GPS Status: ").append(isGPSEnabled);
        if (mSettings.isGPSEnabled() != isGPSEnabled) {
            mSettings.setGPSEnabled(isGPSEnabled);
            mBinder.sendUpdateUser();
        }
    } catch (NullPointerException ex) {
        Objects.requireNonNull(ex.getMessage());
    }
}

    /**
     * Criar um Audio Path.
    */
    public final boolean createSubdirectory(String userId) {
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
        String path;
        if (mSettings.isNetworkAccount()) {
            path =  getDirectoryForType("AUDIO") + mSettings.getNetworkId();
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
        File dir = new File(mCurrentCallId);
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
        if (mSettings.getUserId().equals(originId)) return;

       mIsBusy = mAudioManager.getMode() == AudioManager.MODE_IN_CALL || mAudioManager.getMode() == AudioManager.MODE_IN_COMMUNICATION || mSettings.getUserState() == 2;
       if(mCallTimer != null){mCallTimer.cancel();}

       mBinder.setUserState(mSettings.getUserState());
       setCallState (CallState.RECEIVING_CALL);

       if (!mIsBusy) {  broadcastCallStarted(originId, callType, originName, destinationName); }

       // Save the last call information
       mSettings.setLastCallType(callType);
       try {
          mCallTimeoutHandler = new Handler(getMainLooper());
          mCallTimeoutHandler.postDelayed(new Runnable() {
             @Override public void run() {
             long lastVoiceReceived = System.currentTimeMillis() - getLastUDPVoicePackageReceived();
             if (mCallState == CallState.RECEIVING_CALL && lastVoiceReceived > 8000L) {
                MelretorBackgroundService.forwardLocation(MelretorBackgroundService.this, callId, callType, originId);
                MelretorBackgroundService.setUiHandler(MelretorBackgroundService.this, null);
             }
             if (MelretorBackgroundService.getUiHandler(MelretorBackgroundService.this) != null) {
               MelretorBackgroundService.getUiHandler(MelretorBackgroundService.this).postDelayed(this, 8000L);
             }
                  }
                }, 8000L);
          } catch (Exception exception) {  exception.printStackTrace(); }

       if (callType == CallType.CHANNEL.toInteger()){
          mSettings.setLastChannelCaller(originId);
          mSettings.setLastChannelCallerName(originId);
          mSettings.setLastCallDestination(destinationId);
          mSettings.setLastCallDestinationName(destinationName);
       } else {
          mSettings.setLastCallDestination(originId);
          mSettings.setLastCallDestinationName(originName);
       }

       long callStart = System.currentTimeMillis();
       mBinder.setCallStart(callStart);
       mBinder.setCallType(callType);
       mBinder.setOriginId(originId);

       String key = Long.toString(callId);
       Call ptt = new Call(key, originId, destinationId, originName, destinationName, callType, callStart);
       mCalls.put(key, ptt);

       postVolumeCheck();

      if (!mIsBusy && mSettings.getEnableNotificationsSound()) { playStartBeep(); }
      if (!mIsBusy && !AppUtil.isAppInForeground(mContext) && mSettings.getOpenAppWhenInCall()) {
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
    public final ArrayList<Contact> loadDeviceContacts() {
        try {
            if (androidx.core.content.ContextCompat.checkSelfPermission(this, "android.permission.READ_CONTACTS") == 0) {
                Map<String, String> contactNames = new HashMap<>();
                Map<String, String> contactPhones = new HashMap<>();
                String areaCode = "21";
                String countryCode = "BR";
                if (!mSettings.getPhoneNumber().equals("")) {
                    areaCode = mSettings.getPhoneNumber().substring(2, 4);
                    countryCode = mSettings.getCountryNameCode();
                } else {
                    TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
                    if (telephonyManager != null) {
                        countryCode = telephonyManager.getNetworkCountryIso().toUpperCase();
                    }
                }
                ContentResolver contentResolver = getContentResolver();
                Cursor contactsCursor = contentResolver.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
                if (contactsCursor != null) {
                    if (contactsCursor.getCount() > 0) {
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
                mContactNames.clear();
                mContactNumbers.clear();
                mContacts.clear();
                for (User user : mContactRepository.getContacts()) {
                    mContactNames.put(user.getId(), user.getName());
                }
                for (String id : contactPhones.keySet()) {
                    String number = contactPhones.get(id);
                    Objects.requireNonNull(number);
                    String trimmed = number.trim();
                    if (trimmed.length() > 6) {
                        String sanitized = sanitizeAndSetPhoneNumber(trimmed, areaCode, countryCode);
                        if (sanitized != null) {
                            String name = contactNames.get(id);
                            mContactNumbers.put(sanitized, name);
                            Contact contact = new Contact(0, name, sanitized, false, "0");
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
        return mContacts;
    }

    /**
     * Show a notification with the message information
     * @param message The message to be displayed
     */
    public final void showMessageNotification(Message message) {
        Intent intent = new Intent(getApplicationContext(), MelretorActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE);
        NotificationManager mNotificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // The id of the channel.
        String channelId = "MELRETOR_CHANNEL";
        int importance = NotificationManager.IMPORTANCE_HIGH;
        if (mNotificationManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = getString(R.string.message_notification);
            NotificationChannel mChannel = new NotificationChannel(channelId, name, importance);
            mChannel.enableVibration(false);
            mNotificationManager.createNotificationChannel(mChannel);
        } else {
            importance = 2;
        }

        n_2.e_2 builder = new n_2.e_2(getApplicationContext(), "MELRETOR_CHANNEL");

        String userName = mUserRepository.getUsername(message.getOriginId());

        if (message.getCallType().equals(CallType.PRIVATE)) {
            builder.q(userName);
            switch (message.getMessageType()) {
                case AUDIO:
                    builder.p(getString(R.string.audio_message)).t(1);
                    break;
                case IMAGE:
                    builder.p(getString(R.string.image_message)).t(1);
                    break;
                case FILE:
                    builder.p(message.getResourceFileName()).t(1);
                    break;
                case VIDEO:
                    builder.p(getString(R.string.video_message)).t(1);
                    break;
                case TEXT:
                    builder.p(message.getText()).t(1);
                    break;
                case ALERT:
                    builder.p(getString(R.string.alert)).H(Uri.parse("android.resource://" + getPackageName() + "/raw/2131820605"));
                    break;
            }
        } else {
            Channel channel = mChannelRepository.getChannel(message.getDestinationId());
            if (channel != null) {
                builder.q(channel.getName());
                switch (message.getMessageType()) {
                    case AUDIO:
                        builder.p(Html.fromHtml("<strong>" + userName + ":</strong> " + getString(R.string.audio_message))).t(1);
                        break;
                    case IMAGE:
                        builder.p(Html.fromHtml("<strong>" + userName + ":</strong> " + getString(R.string.image_message))).t(1);
                        break;
                    case FILE:
                        builder.p(Html.fromHtml("<strong>" + userName + ":</strong> " + message.getResourceFileName())).t(1);
                        break;
                    case VIDEO:
                        builder.p(Html.fromHtml("<strong>" + userName + ":</strong> " + getString(R.string.video_message))).t(1);
                        break;
                    case TEXT:
                        builder.p(Html.fromHtml("<strong>" + userName + ":</strong> " + message.getText())).t(1);
                        break;
                    case ALERT:
                        builder.p(Html.fromHtml("<strong>" + userName + ":</strong> " + getString(R.string.alert))).H(Uri.parse("android.resource://" + getPackageName() + "/raw/2131820605"));
                        break;
                }
            }
        }
        builder.G(R.drawable.ic_notification_icon)
                .l(true)
                .E(importance)
                .n(getResources().getColor(R.color.primary_color))
                .o(pendingIntent)
                .m("MELRETOR_CHANNEL")
                .w("MELRETOR_MESSAGE_GROUP");
        if (mNotificationManager != null) {
            mNotificationManager.notify(10000, builder.c());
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
   Intent rtpaCall = new Intent(getApplicationContext(), CallActivity.class);
   rtpaCall.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
   if (callType == CallType.PRIVATE.toInteger()) {
    User user = mUserRepository.getUser(originId);
        if (user != null) {
        rtpaCall.putExtra("id", originId);
        rtpaCall.putExtra("call_type", CallType.PRIVATE.toInteger());
        rtpaCall.putExtra("name", originName);
        rtpaCall.putExtra("unread_messages", user.getUnreadMessagesQuantity());
        rtpaCall.putExtra("profile_image", user.getProfileImage());
        mContext.startActivity(rtpaCall);
        }
    } else {
         Channel channel = mChannelRepository.getChannel(destinationId);
         if (channel != null) {
         rtpaCall.putExtra("id", destinationId);
         rtpaCall.putExtra("call_type", CallType.CHANNEL.toInteger());
         rtpaCall.putExtra("channel_type", channel.getType());
         rtpaCall.putExtra("name", destinationName);
         rtpaCall.putExtra("unread_messages", channel.getUnreadMessagesQuantity());
         rtpaCall.putExtra("profile_image", channel.getProfileImage());
         mContext.startActivity(rtpaCall);
        }    }
    }

    /**
     * Get the directory full name
     * @param type Type of the file.
     * @return      directory path, or null when the external storage is not available
     */
    public final String getDirectoryForType(String type) {
        if (mAudioDirPath == null || mCurrentCallId == null) {
            String state = Environment.getExternalStorageState();
            if (Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
                mAudioDirPath = Objects.requireNonNull(getApplicationContext().getExternalFilesDir(null)).getAbsolutePath() + "/Audio/";
                mCurrentCallId = Objects.requireNonNull(getApplicationContext().getExternalFilesDir(null)).getAbsolutePath() + "/Images/";
                mDeviceId = Objects.requireNonNull(getApplicationContext().getExternalFilesDir(null)).getAbsolutePath() + "/Files/";
                createImageDirectory();
            } else {
                return null;
            }
        }
        switch (type) {
            case "AUDIO":
                return mAudioDirPath;
            case "IMG":
                return mCurrentCallId;
            case "FILE":
                return mDeviceId;
            case "VIDEO":
                return mCurrentCallName;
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
    if (mSettings.getUserId().equals(originId)) return;                       //--> If the call was made by me, exit.
    if (!mBinder.getOriginId().equals(originId)) return;                      //--> Skip if the call is not from the current caller.
    mCallTimeoutHandler = null;                                               //--> Stop rescheduling the timeout check
    mSettings.setLastChannelCaller(""); mSettings.setLastChannelCallerName("");
    mCalls.remove(Long.toString(callId));
    if (!mIsBusy && mSettings.getEnableNotificationsSound()) { playEndBeep(); }  //--> Play the end of call beep.
    setCallState (CallState.STAND_BY);
    broadcastCallEnded(); mIsBusy = false;
  }

    /**
     * Inserts the message into the message repository
    */
    public final void saveMessage(Message message) {
        mMessageRepository.insertMessage(mContext, message, true);
    }
}
