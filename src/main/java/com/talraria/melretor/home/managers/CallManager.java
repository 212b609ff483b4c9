/*
 * Turns push-to-talk key and button events into call actions and publishes speaker-bar show and
 * hide events for observers. The key handlers decide whether a key counts as PTT, using the
 * configured key map or the known keycodes. Only when a last call destination is set do they
 * forward to onButtonDown and onButtonUp, which compare the connection's call state, as a
 * CallState ordinal, with press or alternate mode to start or end a call. pttPressed is shared by
 * both key handlers so that a held key starts only one call. Speaker-bar events go out through
 * MutableLiveData.setValue, so these methods must run on the main thread.
 */
package com.talraria.melretor.home.managers;

import android.view.KeyEvent;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.melretor.melretorAPI.constants.CallState;
import com.talraria.melretor.KnownPTTKeycodes;
import com.talraria.melretor.home.viewmodel.ConnectionViewModel;
import com.talraria.melretor.home.viewmodel.DeviceSettingsViewModel;
import com.talraria.melretor.home.viewmodel.NetworkSettingsViewModel;
import com.talraria.melretor.home.viewmodel.PTTSettingsViewModel;
import com.talraria.melretor.home.viewmodel.UserSettingsViewModel;
import com.talraria.melretor.settings.Destination;

public class CallManager {
    public final ConnectionViewModel connectionViewModel;
    public final PTTSettingsViewModel pttSettingsViewModel;
    public final UserSettingsViewModel userSettingsViewModel;
    public final NetworkSettingsViewModel networkSettingsViewModel;
    public final DeviceSettingsViewModel deviceSettingsViewModel;

    /**
     * Writable source for speaker-bar updates; speakerBarState below is the same object, exposed
     * read-only to observers.
     */
    public final MutableLiveData<SpeakerBarState> speakerBarStateEvents = new MutableLiveData<>();
    public final LiveData<SpeakerBarState> speakerBarState = speakerBarStateEvents;
    /**
     * Only ever set to true. LiveData.setValue dispatches even when the value repeats, so every
     * hide reaches the observers.
     */
    public final MutableLiveData<Boolean> hideSpeakerBarEvents = new MutableLiveData<>();
    public final LiveData<Boolean> hideSpeakerBar = hideSpeakerBarEvents;

    /**
     * Set by handleKeyDown on a PTT key and cleared by handleKeyUp on any key release. It keeps
     * auto-repeated key-down events from starting the call again.
     */
    public boolean pttPressed = false;

    /**
     * Immutable snapshot for the speaker bar; callStart is in epoch milliseconds when built by
     * showSpeakerBarForCurrentCall.
     */
    public static class SpeakerBarState {
        public final String originId;
        public final int callType;
        public final String originName;
        public final String destinationName;
        public final long callStart;

        public SpeakerBarState(String originId, int callType, String originName, String destinationName, long callStart) {
            this.originId = originId;
            this.callType = callType;
            this.originName = originName;
            this.destinationName = destinationName;
            this.callStart = callStart;
        }
    }

    public CallManager(
            ConnectionViewModel connectionViewModel,
            PTTSettingsViewModel pttSettingsViewModel,
            UserSettingsViewModel userSettingsViewModel,
            NetworkSettingsViewModel networkSettingsViewModel,
            DeviceSettingsViewModel deviceSettingsViewModel) {
        this.connectionViewModel = connectionViewModel;
        this.pttSettingsViewModel = pttSettingsViewModel;
        this.userSettingsViewModel = userSettingsViewModel;
        this.networkSettingsViewModel = networkSettingsViewModel;
        this.deviceSettingsViewModel = deviceSettingsViewModel;
    }

    // 1. Button press operations
    public void onButtonDown() {
        boolean isAlternateMode = pttSettingsViewModel.isAlternateMode();
        // Only three cases act: receiving returns at once, alternate mode while making a call ends
        // it, and stand-by starts a call. Any other state does nothing. For example, in alternate
        // mode the first press in STAND_BY starts a call and the next press, in MAKING_CALL, ends
        // it.
        int currentCallState = connectionViewModel.getCallState();

        if (currentCallState == CallState.RECEIVING_CALL.ordinal()) {
            return;
        }

        if (isAlternateMode && currentCallState == CallState.MAKING_CALL.ordinal()) {
            endCall();
        } else if (currentCallState == CallState.STAND_BY.ordinal()) {
            Destination destination = pttSettingsViewModel.getDestination();
            String.format("Starting call to: %s (type: %d)",
                    destination.getName(),
                    destination.getCallType());
            // The mode flag is passed on to makeCall, and the speaker bar is shown right after the
            // call is requested, without waiting for a state change.
            connectionViewModel.makeCall(destination.getUid(), destination.getCallType(),
                    destination.getName(), isAlternateMode);
            showSpeakerBarForCurrentCall();
        }
    }

    public void onButtonUp() {
        // In press mode, releasing the button ends the call the press started. In alternate mode a
        // release does nothing, and the next press ends the call instead.
        if (pttSettingsViewModel.isPressMode() &&
                connectionViewModel.getCallState() == CallState.MAKING_CALL.ordinal()) {
            endCall();
        }
    }

    // 2. Call management operations
    public void endCall() {
        connectionViewModel.endCall();
        // The hide event is sent on every endCall, whether the button logic or another caller
        // triggered it.
        hideSpeakerBarEvents.setValue(true);
    }

    public void showSpeakerBar(
            String originId,
            int callType,
            String originName,
            String destinationName,
            long callStart
    ) {
        SpeakerBarState state = new SpeakerBarState(originId, callType, originName, destinationName, callStart);
        speakerBarStateEvents.setValue(state);
    }

    public final void showSpeakerBarForCurrentCall() {
        // The bar is shown only when busy-call blocking is off. The user id serves as both origin
        // id and origin name, and the destination name comes from the last-call settings, not from
        // the Destination passed to makeCall.
        if (!networkSettingsViewModel.getBlockBusyCall()) {
            String userId = userSettingsViewModel.getUserId();
            int callType = pttSettingsViewModel.getLastCallType();
            String destinationName = pttSettingsViewModel.getLastCallDestinationName();
            long currentTime = System.currentTimeMillis();

            showSpeakerBar(userId, callType, userId, destinationName, currentTime);
        }
    }

    public void hideSpeakerBar() {
        hideSpeakerBarEvents.setValue(true);
    }

    // 3. Key events handling
    public boolean handleKeyDown(int keyCode, KeyEvent event) {
        // PTT keys are consumed only while a last call destination exists. With no destination, a
        // PTT key falls through to the alert-key check and returns false unless it is also the
        // alert key.
        if (isPushToTalkKey(keyCode) && !pttSettingsViewModel.getLastCallDestination().isEmpty()) {
            // Only the first down event of a hold records the active key and runs the button-down
            // logic; repeats while held just return true below.
            if (!pttPressed) {
                new StringBuilder().append("PTT Key Down - KeyCode: ").append(keyCode);
                // A known PTT button without a mode of its own takes the PTT button's ("-1") mode
                pttSettingsViewModel.setPushToTalkKey(pttSettingsViewModel.getPushToTalkKeys().containsKey(String.valueOf(keyCode)) ? keyCode : -1);
                onButtonDown();
            }
            pttPressed = true;
            return true;
        }
        // The alert key's down event is consumed here; the alert itself is sent on release in
        // handleKeyUp.
        return keyCode == deviceSettingsViewModel.getAlertKey();
    }

    public boolean handleKeyUp(int keyCode, KeyEvent event) {
        // Cleared on every release, including non-PTT keys and releases while no destination is
        // set.
        pttPressed = false;

        // With no destination, neither PTT nor the alert key is handled, so the system keeps the
        // event.
        if (pttSettingsViewModel.getLastCallDestination().isEmpty()) {
            return false;
        }

        if (isPushToTalkKey(keyCode)) {
            new StringBuilder().append("PTT Key Up - KeyCode: ").append(keyCode);
            onButtonUp();
            return true;
        } else if (keyCode == deviceSettingsViewModel.getAlertKey()) {
            sendDestinationAlert();
            return true;
        }
        return false;
    }

    // 4. Helper methods
    public final boolean isPushToTalkKey(int keyCode) {
        // Configured keys are looked up by the decimal string of the code, so keyCode 42 is looked
        // up as "42" and must map to a non-null value. Otherwise the built-in known keycodes
        // decide.
        return pttSettingsViewModel.getPushToTalkKeys().get(String.valueOf(keyCode)) != null ||
                KnownPTTKeycodes.contains(keyCode);
    }

    public final void sendDestinationAlert() {
        // The alert goes to the current destination's uid with its call type, without any
        // call-state check.
        Destination destination = pttSettingsViewModel.getDestination();
        String.format("Sending alert to: %s (type: %d)",
                destination.getName(),
                destination.getCallType());
        connectionViewModel.sendAlert(destination.getUid(), destination.getCallType());
    }
}
