package com.talraria.melretor;

/**
 * Key codes that handsets send for their dedicated push-to-talk button; the PTT settings screen
 * takes 285 as that button (its "-1" entry).
 */
public class KnownPTTKeycodes {

    private static final int[] KEYCODES = {285};

    public static boolean contains(int keyCode) {
        for (int known : KEYCODES) {
            if (known == keyCode)
                return true;
        }
        return false;
    }
}
