/*
 * Binds CallActivity to MelretorBackgroundService and keeps the call screen's toolbar subtitle,
 * profile image and chat tab badge in step with the call target. On connection it stores the
 * binder, calls setIsInFront(true), registers the activity's observer, passes the target id when
 * the chat tab is showing, and starts a worker thread running refreshCallInfo. That thread reads
 * the repositories, then posts observeUser, observeChannel or showSubtitle to the main thread.
 * There, LiveData observers bound to the activity call applyUser or applyChannel on each change.
 * All shared state lives in CallActivity and is reached through its static accessors.
 */
package com.talraria.melretor.call;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;

import com.talraria.melretor.R;
import com.talraria.melretor.room.entity.Channel;
import com.talraria.melretor.room.entity.User;
import com.talraria.melretor.room.util.CallType;
import com.talraria.melretor.room.util.ChannelType;
import com.talraria.melretor.room.util.State;
import com.talraria.melretor.service.MelretorBackgroundService;
import com.talraria.melretor.util.MelretorServiceFragment;

import java.io.File;
import java.util.List;

public class CallServiceConnection implements ServiceConnection {

  private final CallActivity callActivity;

  public CallServiceConnection(CallActivity callActivity) {
    this.callActivity = callActivity;
  }

  @Override
  public void onServiceConnected(ComponentName name, IBinder service) {
    // Target info is cleared first, so whatever refreshCallInfo loads afterwards replaces it.
    CallActivity.resetTargetInfo(callActivity);
    CallActivity.setServiceBinder(callActivity, (MelretorBackgroundService.MelretorBackgroundBinder) service);

    try {
      // Guards the binder steps, since casting a null service yields a null binder.
      if (CallActivity.getServiceBinder(callActivity) != null) {
        CallActivity.getServiceBinder(callActivity).setIsInFront(true);
        CallActivity.getServiceBinder(callActivity).registerObserver(CallActivity.getServiceObserver(callActivity));
        // The target id is forwarded only while the chat tab is the current page.
        if (CallActivity.getMainBinding(callActivity).mainViewPager.getCurrentItem() == CallActivity.CHAT_TAB) {
          CallActivity.getServiceBinder(callActivity).setTargetId(CallActivity.getTargetId(callActivity));
        }

        // refreshCallInfo queries the repositories, so it runs on a new thread rather than on the
        // main thread that delivers this callback.
        new Thread(this::refreshCallInfo).start();

        CallActivity.setLatencyHistory(callActivity, CallActivity.getServiceBinder(callActivity).getLatencyHistory());
      }

      // Any exception thrown above skips the rest of the block, including marking these fragments
      // as bound; otherwise each fragment is marked bound even when the binder was null.
      for (MelretorServiceFragment serviceFragment : (List<MelretorServiceFragment>) CallActivity.getServiceFragments(callActivity)) {
        serviceFragment.setServiceBound(true);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onServiceDisconnected(ComponentName name) {
    // Only the binder is cleared; the registered observer and the fragments' bound flags are left
    // as they were.
    CallActivity.setServiceBinder(callActivity, null);
  }

  /**
   * Runs on the worker thread; every UI step is posted to the main looper, because
   * LiveData.observe and view updates must run on the main thread.
   */
  public final void refreshCallInfo() {
    if (CallActivity.getCallType(callActivity) == CallType.PRIVATE.toInteger()) {
      CallActivity.setUserLiveData(callActivity, CallActivity.getUserRepository(callActivity).getUserLiveData(
          CallActivity.getTargetId(callActivity)));
      if (CallActivity.getUserLiveData(callActivity) != null) {
        new Handler(Looper.getMainLooper()).post(this::observeUser);
      }
    } else {
      Channel publishChannel = CallActivity.getChannelRepository(callActivity).getChannel(
          CallActivity.getTargetId(callActivity));

      if (publishChannel != null) {
        // Channels of type 0 get no participant subtitle; others get a list that starts with the
        // local "you" text and skips the own user id, e.g. participants [me, a, b] give "You,
        // nameA, nameB".
        if (publishChannel.getType() != 0) {
          StringBuilder participants = new StringBuilder(
              callActivity.getString(R.string.you));
          for (String participant : publishChannel.getParticipants()) {
            if (!participant.equals(CallActivity.getSettings(callActivity).getUserId())) {
              // A username is appended only while the binder is set, so a disconnect during the
              // loop leaves the list shorter.
              if (CallActivity.getServiceBinder(callActivity) != null) {
                String participantInfo = CallActivity.getUserRepository(callActivity).getUsername(
                    participant);
                participants.append(", ").append(participantInfo);
              }
            }
          }
          String participantsText = participants.toString();
          // The text is copied to a local string so the lambda can hand it to the UI thread.
          this.callActivity.runOnUiThread(() -> this.showSubtitle(participantsText));
        }
      }
      // Channel updates are observed only while the binder is still set when this line runs.
      if (CallActivity.getServiceBinder(callActivity) != null) {
        CallActivity.setChannelLiveData(callActivity, CallActivity.getChannelRepository(callActivity).getChannelLiveData(
            CallActivity.getTargetId(callActivity)));
        if (CallActivity.getChannelLiveData(callActivity) != null) {
          new Handler(Looper.getMainLooper()).post(this::observeChannel);
        }
      }
    }
  }

  public final void observeUser() {
    // The activity is the lifecycle owner, so updates stop once it is destroyed.
    CallActivity.getUserLiveData(callActivity).observe(callActivity, this::applyUser);
  }

  public final void showSubtitle(String text) {
    CallActivity.getToolbarBinding(callActivity).subtitle.setText(text);
    CallActivity.getToolbarBinding(callActivity).subtitle.setVisibility(View.VISIBLE);
  }

  public final void applyUser(User user) {
    if (user != null) {
      // Any state other than CONNECTED or DISCONNECTED is shown as busy.
      if (user.getState().equals(State.CONNECTED)) {
        CallActivity.getToolbarBinding(callActivity).subtitle.setText(R.string.connected);
        CallActivity.getToolbarBinding(callActivity).subtitle.setVisibility(View.VISIBLE);
      } else if (user.getState().equals(State.DISCONNECTED)) {
        CallActivity.getToolbarBinding(callActivity).subtitle.setText(R.string.disconnected);
        CallActivity.getToolbarBinding(callActivity).subtitle.setVisibility(View.VISIBLE);
      } else {
        CallActivity.getToolbarBinding(callActivity).subtitle.setText(R.string.busy);
        CallActivity.getToolbarBinding(callActivity).subtitle.setVisibility(View.VISIBLE);
      }

      if (user.getProfileImage() != null) {
        File profileImage = new File(callActivity.getExternalFilesDir(
            null),
            "/Images/" + user.getId() + "/profile/" + user.getProfileImage());
        if (profileImage.exists()) {
          CallActivity.getToolbarBinding(callActivity).profileImage.setImageURI(
              Uri.fromFile(profileImage));
          CallActivity.getToolbarBinding(callActivity).defaultIcon.setVisibility(View.GONE);
        } else {
          CallActivity.getToolbarBinding(callActivity).profileImage.setImageResource(R.drawable.background_circle_disabled);
          CallActivity.getToolbarBinding(callActivity).defaultIcon.setVisibility(View.VISIBLE);
        }
      }

      // The badge takes the unread count only when the chat tab is not showing; the zero check
      // below still clears it on the chat tab, e.g. 3 unread there changes nothing, 0 unread sets
      // 0.
      if (CallActivity.getMainBinding(callActivity).mainViewPager.getCurrentItem() != CallActivity.CHAT_TAB) {
        callActivity.updateChatTabCount(user.getUnreadMessagesQuantity());
      }

      if (user.getUnreadMessagesQuantity() == 0) {
        callActivity.updateChatTabCount(0);
      }
    } else {
      // A null user, such as a missing row, clears the target info and the badge.
      CallActivity.resetTargetInfo(callActivity);
      callActivity.updateChatTabCount(0);
    }
  }

  public final void observeChannel() {
    CallActivity.getChannelLiveData(callActivity).observe(callActivity, this::applyChannel);
  }

  public final void applyChannel(Channel channel) {
    if (channel != null) {
      // Publisher status is worked out only for central channels and pushed to both fragments; a
      // null publisher list counts as not a publisher.
      if (CallActivity.getChannelType(callActivity) == ChannelType.CENTRAL.ordinal()) {
        List<String> publishers = channel.getPublishers();

        boolean isPublisher = publishers != null
            && publishers.contains(CallActivity.getSettings(callActivity).getUserId());

        CallActivity.getCallFragment(callActivity).setIsPublisher(isPublisher);
        CallActivity.getChatFragment(callActivity).setIsPublisher(isPublisher);
      }

      if (CallActivity.getMainBinding(callActivity).mainViewPager.getCurrentItem() != CallActivity.CHAT_TAB) {
        callActivity.updateChatTabCount(channel.getUnreadMessagesQuantity());
      }

      if (channel.getUnreadMessagesQuantity() == 0) {
        callActivity.updateChatTabCount(0);
      }
    } else {
      // A null channel clears the chat badge.
      callActivity.updateChatTabCount(0);
    }
  }
}
