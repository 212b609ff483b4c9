/*
 * ICallRecord: binder interface of a call record (CallRecord) handed to IMelretorObserver.onCallRecord.
 * The service runs in the app's process, so there is no Proxy: asInterface returns the local object.
 */
package com.melretor.melretorAPI.model;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ICallRecord extends IInterface {
    public static abstract class Stub extends Binder implements com.melretor.melretorAPI.model.ICallRecord {
        private static final java.lang.String DESCRIPTOR = "com.melretor.melretorAPI.model.ICallRecord";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ICallRecord asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            return (ICallRecord) obj.queryLocalInterface(DESCRIPTOR);
        }

        public IBinder asBinder() {
            return this;
        }
    }

    int getCallType() throws RemoteException;

    String getOriginUid() throws RemoteException;

    String getDestinationUid() throws RemoteException;

    String getOriginName() throws RemoteException;

    String getDestinationName() throws RemoteException;

    long getCallTimestamp() throws RemoteException;
}
