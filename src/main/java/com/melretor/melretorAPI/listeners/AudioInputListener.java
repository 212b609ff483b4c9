package com.melretor.melretorAPI.listeners;

import com.melretor.melretorAPI.model.TalkState;

/**
 * An interface that all objects that want to keep appraised
 * about the state of the broadcast have to implement.
 */
public interface AudioInputListener {

  /**
   * Receive the short array containing the encoded data that is ready to be sent to the server.
   *
   * @param array Array containing the encoded data
   * @param len Number of bytes containing data in the array
   */
  void onAudioInputReceived(final short[] array, int len);

  /**
   * Called when there occurs a change in talking.
   * @param talkState Indicates if the user is talking or not.
   */
  void onTalkStateChange(final TalkState talkState);
}
