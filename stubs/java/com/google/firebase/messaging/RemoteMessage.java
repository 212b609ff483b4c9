package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Firebase's push message: the data payload as string pairs.
 */
public final class RemoteMessage {
    private final Map<String, String> data = new HashMap<>();

    public RemoteMessage(Bundle bundle) {
        for (String key : bundle.keySet())
            data.put(key, String.valueOf(bundle.get(key)));
    }

    public Map<String, String> getData() {
        return data;
    }
}
