/*
 * ILegacyCallRecord: binder interface of a call record in the old format (LegacyCallRecord).
 * Nothing calls it through the interface, so it only gives the Stub the model class extends.
 */
package com.melretor.melretorAPI.model;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface ILegacyCallRecord extends IInterface {
    public static abstract class Stub extends Binder implements com.melretor.melretorAPI.model.ILegacyCallRecord {
        private static final java.lang.String DESCRIPTOR = "com.melretor.melretorAPI.model.ILegacyCallRecord";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public IBinder asBinder() {
            return this;
        }
    }
}
