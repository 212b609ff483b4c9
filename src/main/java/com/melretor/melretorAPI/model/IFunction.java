/*
 * IFunction: binder interface of a function (Function) listed in IMelretorObserver.onFunctionListSync.
 * Nothing calls it through the interface, so it only gives the Stub the model class extends.
 */
package com.melretor.melretorAPI.model;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface IFunction extends IInterface {
    public static abstract class Stub extends Binder implements com.melretor.melretorAPI.model.IFunction {
        private static final java.lang.String DESCRIPTOR = "com.melretor.melretorAPI.model.IFunction";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public IBinder asBinder() {
            return this;
        }
    }
}
