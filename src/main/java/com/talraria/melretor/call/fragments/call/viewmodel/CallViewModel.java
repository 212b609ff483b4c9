/*
 * Holds the call screen's state: target id, name and call type, saved device volumes, the record,
 * file and button flags, and repositories built over the shared Room database. Most getters either
 * return these fields or read through to Settings. sendAlertMessage stores an alert message
 * locally and then sends it to the server's "/message" address. useAlternateModeConfig checks the
 * saved push-to-talk key against the key map in Settings.
 */
package com.talraria.melretor.call.fragments.call.viewmodel;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import com.talraria.melretor.room.MelretorRoomDatabase;
import com.talraria.melretor.room.entity.Channel;
import com.talraria.melretor.room.entity.Message;
import com.talraria.melretor.room.entity.User;
import com.talraria.melretor.room.repository.ChannelRepository;
import com.talraria.melretor.room.repository.MessageRepository;
import com.talraria.melretor.room.repository.UserRepository;
import com.talraria.melretor.room.util.CallType;
import com.talraria.melretor.room.util.MessageType;
import com.talraria.melretor.room.util.Status;
import com.talraria.melretor.service.MelretorBackgroundService;
import com.talraria.melretor.settings.Settings;

import java.util.Date;

public class CallViewModel extends ViewModel {

  public final Settings settings;
  public final ChannelRepository channelRepository;
  public final MessageRepository messageRepository;
  public final UserRepository userRepository;

  public boolean recordProcessStarted;
  public boolean fileCorrupted;

  public String targetName;
  public String targetId;
  /**
   * Compared with CallType.CHANNEL.toInteger(); it stays 0 until setCallType is called.
   */
  public int callType;

  /**
   * These hold whatever the setters were given and read 0 until then.
   */
  public int deviceVoiceVolume;
  public int deviceRingVolume;
  public int deviceNotificationVolume;

  public boolean buttonPressed;

  /**
   * The constructor needs a Context, so the default no-argument ViewModel factory cannot create
   * this class. The channel and user repositories share the same DAO instances from one database.
   */
  public CallViewModel(Context context) {
    MelretorRoomDatabase database = MelretorRoomDatabase.getDatabase(context);
    this.settings = Settings.getInstance(context);
    this.channelRepository = new ChannelRepository(database.channelDao(), database.userDao());
    this.messageRepository = new MessageRepository(database.messageDao());
    this.userRepository = new UserRepository(database.userDao(), database.channelDao(), database.functionDao());
  }

  public int getBeepVolume() {
    return settings.getBeepVolume();
  }

  public int getDeviceNotificationVolume() {
    return deviceNotificationVolume;
  }

  public int getDeviceRingVolume() {
    return deviceRingVolume;
  }

  public int getDeviceVoiceVolume() {
    return deviceVoiceVolume;
  }

  public boolean getEnableNotificationsSound() {
    return settings.getEnableNotificationsSound();
  }

  public String getTargetId() {
    return targetId;
  }

  public String getTargetName() {
    return targetName;
  }

  public int getCallType() {
    return callType;
  }

  public boolean getUseAudioConfigs() {
    return settings.getUseAudioConfigs();
  }

  public int getVoiceVolume() {
    return settings.getVoiceVolume();
  }

  public boolean isRecordProcessStarted() {
    return recordProcessStarted;
  }

  public void setRecordProcessStarted(boolean value) {
    recordProcessStarted = value;
  }

  public boolean isFileCorrupted() {
    return fileCorrupted;
  }

  public void setFileCorrupted(boolean value) {
    fileCorrupted = value;
  }

  public void setTargetId(String id) {
    targetId = id;
  }

  public void setTargetName(String name) {
    targetName = name;
  }

  public void setCallType(int type) {
    callType = type;
  }

  public void setDeviceVoiceVolume(int deviceVoiceVolume) {
    this.deviceVoiceVolume = deviceVoiceVolume;
  }

  public void setDeviceRingVolume(int deviceRingVolume) {
    this.deviceRingVolume = deviceRingVolume;
  }

  public void setDeviceNotificationVolume(int deviceNotificationVolume) {
    this.deviceNotificationVolume = deviceNotificationVolume;
  }

  public long sendAlertMessage(Context context, MelretorBackgroundService.MelretorBackgroundBinder binder, String text) {
    long now = (new Date()).getTime();
    // Any call type other than CHANNEL is sent as PRIVATE.
    CallType callType = this.callType == CallType.CHANNEL.toInteger() ? CallType.CHANNEL
        : CallType.PRIVATE;
    // The id joins time, sender and target, e.g. now 1000, user "u1", target "t9" give
    // "1000-u1-t9"; two alerts in the same millisecond to the same target get the same id.
    String id = now + "-" + settings.getUserId() + "-" + targetId;
    Message alertMessage = new Message(id,
        MessageType.ALERT, settings.getNetworkId(), callType,
        settings.getUserId(), targetId,
        targetId, now, now,
        true, Status.NOT_SENT, text,
        null, true, null);

    // Stored locally with status NOT_SENT before sending, so the message exists in the database
    // whatever sendMessage does.
    messageRepository.insertMessage(context, alertMessage, true);

    String address = settings.getHTTPSAddress("/message");

    messageRepository.sendMessage(alertMessage, address, settings);

    // Returns the timestamp used in the id and in both time fields, so callers can match the
    // message.
    return now;
  }

  public boolean isButtonPressed() {
    return buttonPressed;
  }

  public void setButtonPressed(boolean value) {
    buttonPressed = value;
  }

  public boolean useAlternateModeConfig() {
    // The key map is keyed by the key code as text, e.g. key 24 looks up "24"; only the value
    // "alternate" returns true, and a missing entry returns false.
    if (settings.getPushToTalkKeys().get(String.valueOf(settings.getPushToTalkKey())) != null) {
      return settings.getPushToTalkKeys().get(String.valueOf(
          settings.getPushToTalkKey())).equals("alternate");
    }
    return false;
  }

  public void savePushToTalkKey(int keyCode) {
    settings.setPushToTalkKey(keyCode);
  }

  public Channel getChannel(String channelId) {
    return channelRepository.getChannel(channelId);
  }

  public User getUser(String userId) {
    return userRepository.getUser(userId);
  }

  public String getUserId() {
    return settings.getUserId();
  }

  public String getUsername() {
    return settings.getUsername();
  }

  public boolean isNetworkAccount() {
    return settings.isNetworkAccount();
  }
}
