/*
 * IChannel: binder interface of a channel (Channel) listed in IMelretorObserver.onChannelListSync.
 * Nothing calls it through the interface, so it only gives the Stub the model class extends.
 */
package com.melretor.melretorAPI.model;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface IChannel extends IInterface {
    public static abstract class Stub extends Binder implements com.melretor.melretorAPI.model.IChannel {
        private static final java.lang.String DESCRIPTOR = "com.melretor.melretorAPI.model.IChannel";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public IBinder asBinder() {
            return this;
        }
    }
}
