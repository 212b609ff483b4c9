package com.talraria.melretor.sync;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

// This service creates an Authenticator and returns its binder
// interface to the caller.
public class AuthenticationService extends Service {

    public Authenticator authenticator;

    /**
     * Android runs onCreate before onBind, so authenticator is set by the time this runs.
     */
    @Override
    public IBinder onBind(Intent intent) {
        // Return the object's binder interface from onBind():
        return authenticator.getIBinder();
    }

    @Override
    public void onCreate() {
        // Get an instance of our custom Authenticator class and hold
        // on to it for as long as the AuthenticationService is alive:
        authenticator = new Authenticator(this);
    }
}
