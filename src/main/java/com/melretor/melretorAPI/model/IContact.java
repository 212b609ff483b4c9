/*
 * IContact: binder interface of a contact (Contact) listed in IMelretorObserver.onContactListSync.
 * Nothing calls it through the interface, so it only gives the Stub the model class extends.
 */
package com.melretor.melretorAPI.model;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface IContact extends IInterface {
    public static abstract class Stub extends Binder implements com.melretor.melretorAPI.model.IContact {
        private static final java.lang.String DESCRIPTOR = "com.melretor.melretorAPI.model.IContact";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public IBinder asBinder() {
            return this;
        }
    }
}
