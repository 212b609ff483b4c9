package com.talraria.melretor;

import android.view.KeyEvent;

/**
 * Keys that can't be chosen as the PTT or alert key: the system handles them before the app does.
 */
public class IgnoredKeycodes {

    private static final int[] KEYCODES = {
            KeyEvent.KEYCODE_HOME,
            KeyEvent.KEYCODE_POWER,
            KeyEvent.KEYCODE_MENU,
            KeyEvent.KEYCODE_APP_SWITCH
    };

    public static boolean contains(int keyCode) {
        for (int ignored : KEYCODES) {
            if (ignored == keyCode)
                return true;
        }
        return false;
    }
}
