package com.melretor.melretorAPI.listeners;

import com.melretor.melretorAPI.exception.AudioException;

/**
 * Interface that serves as a way for the audio input and out to be notified about what is happening
 * in the application. For example if the user is making or receiving a call.
 */
public interface OnCallStateChange {

    /**
     * This will be called when the user starts to talk (entering a call) it serves as a way for the code to retrieve
     * which call will the message that is being sent will be.
     * @throws AudioException when it cannot find which channel this message is willing to
     */
    void standByToMakingCall() throws AudioException;

    /**
     * This method will be called when the user finishes the talking
     * @throws AudioException when it cannot find which channel this message was willing to
     */
    void makingCallToStandBy() throws AudioException;
}
