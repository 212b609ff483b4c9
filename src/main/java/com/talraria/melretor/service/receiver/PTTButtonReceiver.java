/*
 * Turns push-to-talk hardware broadcasts into listener callbacks. onReceive matches the intent
 * action against a press list and a release list, then calls the matching method on the listener
 * given to the constructor. Actions on neither list are ignored, and so is every broadcast while
 * no listener is set.
 */
package com.talraria.melretor.service.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Arrays;
import java.util.List;

public class PTTButtonReceiver extends BroadcastReceiver {

    public String TAG = PTTButtonReceiver.class.getSimpleName();

    /**
     * Action strings that count as a press. An action found here is never checked against the
     * release list.
     */
    public List<String> PTT_DOWN = Arrays.asList(
            "com.ecom.intent.action.PTT_BUTTON_DOWN",
            "com.sonim.intent.action.PTT_KEY_DOWN",      // Sonim
            "android.intent.action.PTT.down",
            "com.vendor.intent.action.PTT_PRESS",
            "com.samsung.android.knox.intent.action.PTT_PRESS"      // Samsung
    );

    public List<String> PTT_UP = Arrays.asList(
            "com.ecom.intent.action.PTT_BUTTON_UP",
            "com.sonim.intent.action.PTT_KEY_UP",        // Sonim
            "android.intent.action.PTT.up",
            "com.vendor.intent.action.PTT_RELEASE",
            "com.samsung.android.knox.intent.action.PTT_RELEASE"    // Samsung
    );

    public interface PTTButtonListener {
        void onPTTButtonDown();
        void onPTTButtonUp();
    }

    public PTTButtonListener mListener;

    /**
     * The no-argument form leaves mListener null, so broadcasts are dropped until the field is
     * assigned.
     */
    public PTTButtonReceiver () { }

    public PTTButtonReceiver(PTTButtonListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null action matches neither list, because no entry in either list is null.
        String action = intent.getAction();
        if (PTT_DOWN.contains(action)) {
            if (mListener != null){
                mListener.onPTTButtonDown();
            }
        } else {
            if (PTT_UP.contains(action)) {
                if (mListener != null){
                    mListener.onPTTButtonUp();
                }
            }
        }
    }
}
