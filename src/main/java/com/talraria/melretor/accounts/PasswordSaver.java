package com.talraria.melretor.accounts;

import android.content.Context;

/**
 * Keeps the passwords of the network accounts on this device.
 */
public class PasswordSaver {

    public final Context context;

    public PasswordSaver(Context context) {
        this.context = context;
    }
}
