package com.talraria.melretor.sync;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

// SyncService that instantiates the SyncAdapter. The static lock
// guarantees that there will be only one SyncAdapter instance
// even with multiple threads running. Making it static means that
// the instance is shared by the whole process.
public class SyncService extends Service {

    public static SyncAdapter syncAdapter = null;
    public static final Object lock = new Object();

    @Override
    public void onCreate() {
        synchronized (lock) {
            if (syncAdapter == null) {
                // Uses the application context so the shared static adapter does not keep this
                // service instance alive.
                syncAdapter = new SyncAdapter(getApplicationContext(), true);
            }
        }
    }

    // Returns the binder of the shared sync adapter.
    @Override
    public IBinder onBind(Intent intent) {
        // Android calls onCreate first, so syncAdapter is already set here.
        return syncAdapter.getSyncAdapterBinder();
    }
}
