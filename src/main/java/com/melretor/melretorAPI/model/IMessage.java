/*
 * Defines a read-only Binder interface for one message record: an int actor, an actor name, the
 * message text, a long received time and three lists of targets. Stub is the serving side:
 * onTransact checks the interface token, picks the getter that matches the transaction code, and
 * writes an exception slot followed by the value. Proxy is the calling side: each getter writes
 * the token, sends its code, then reads the exception slot and the value in that same order.
 * asInterface hands back a same-process object directly or wraps a remote one in a Proxy, and a
 * process-wide default object can answer calls the remote does not handle.
 */
package com.melretor.melretorAPI.model;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public interface IMessage extends IInterface {
    public static abstract class Stub extends Binder implements com.melretor.melretorAPI.model.IMessage {
        /**
         * Every Proxy call writes this token and every onTransact case checks it with
         * enforceInterface, so both ends must use the same string; the constructor also registers
         * the Stub under it so asInterface can find local objects.
         */
        private static final java.lang.String DESCRIPTOR = "com.melretor.melretorAPI.model.IMessage";
        /**
         * Each code here must equal both the literal passed to transact in Proxy and the case
         * label in onTransact; Proxy passes the literals 1 to 7 rather than these constants, so
         * editing a constant alone changes neither side (getMessage, for example, uses 6 in both
         * places).
         */
        public static final int TRANSACTION_getActor = 1;
        public static final int TRANSACTION_getActorName = 2;
        public static final int TRANSACTION_getMessage = 6;
        public static final int TRANSACTION_getReceivedTime = 7;
        public static final int TRANSACTION_getTargetChannels = 3;
        public static final int TRANSACTION_getTargetTrees = 4;
        public static final int TRANSACTION_getTargetUsers = 5;

        public static class Proxy implements IMessage {
            /**
             * Shared by all Proxy instances; set only through setDefaultImpl and consulted only
             * when transact returns false.
             */
            public static IMessage sDefaultImpl;
            private IBinder mRemote;

            public Proxy(android.os.IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return Stub.DESCRIPTOR;
            }

            /**
             * Every Proxy getter follows this pattern: take two pooled Parcels, write the token,
             * send the code synchronously (flags 0), and read the reply. The finally block
             * recycles both Parcels on every path, including when readException rethrows an
             * exception written by the server.
             */
            public int getActor() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // When transact returns true, or returns false while no default is set, the
                    // reply is read as is; only a false result with a default present sends the
                    // call to that local default object.
                    if (this.mRemote.transact(1, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        int _result = _reply.readInt();
                        return _result;
                    }
                    return Stub.getDefaultImpl().getActor();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public String getActorName() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(2, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        String _result = _reply.readString();
                        return _result;
                    }
                    return Stub.getDefaultImpl().getActorName();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public List getTargetChannels() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    List<Object> _result;
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(3, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        // readArrayList rebuilds each element written by the server's writeList in
                        // order, and needs a class loader to recreate Parcelable or other custom
                        // element types; the Proxy's own loader is used.
                        ClassLoader cl = getClass().getClassLoader();
                        _result = _reply.readArrayList(cl);
                        return _result;
                    }
                    _result = Stub.getDefaultImpl().getTargetChannels();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public List getTargetTrees() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    List<Object> _result;
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(4, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        ClassLoader cl = getClass().getClassLoader();
                        _result = _reply.readArrayList(cl);
                        return _result;
                    }
                    _result = Stub.getDefaultImpl().getTargetTrees();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public List getTargetUsers() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    List<Object> _result;
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(5, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        ClassLoader cl = getClass().getClassLoader();
                        _result = _reply.readArrayList(cl);
                        return _result;
                    }
                    _result = Stub.getDefaultImpl().getTargetUsers();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public String getMessage() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(6, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        String _result = _reply.readString();
                        return _result;
                    }
                    return Stub.getDefaultImpl().getMessage();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * The read type must match the server's write type for each code; here readLong pairs
             * with writeLong in case 7, and a mismatch would misread the reply bytes.
             */
            public long getReceivedTime() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(7, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        long _result = _reply.readLong();
                        return _result;
                    }
                    return Stub.getDefaultImpl().getReceivedTime();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        public static IMessage getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * Can succeed only once per process: setDefaultImpl(null) returns false and leaves nothing
         * set, a first non-null object returns true, and any later call once a default exists
         * throws IllegalStateException.
         */
        public static boolean setDefaultImpl(IMessage impl) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * Attaching under DESCRIPTOR makes queryLocalInterface on this binder return the Stub
         * itself, which lets asInterface skip the Proxy inside the same process.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null; a matching local object is cast and called directly with no
         * parceling; anything else gets a new Proxy on every call.
         */
        public static IMessage asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin == null || !(iin instanceof IMessage)) {
                return new Proxy(obj);
            }
            return (IMessage) iin;
        }

        /**
         * For each known code the reply holds writeNoException first and then the value, mirroring
         * the Proxy's readException then read. enforceInterface throws SecurityException when the
         * caller's token differs, and unknown codes fall through to Binder's own handling.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Interface descriptor query
            if (code == 1598968902) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            switch (code) {
                case 1:
                    data.enforceInterface(DESCRIPTOR);
                    int _result = getActor();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                case 2:
                    data.enforceInterface(DESCRIPTOR);
                    String _result2 = getActorName();
                    reply.writeNoException();
                    reply.writeString(_result2);
                    return true;
                case 3:
                    data.enforceInterface(DESCRIPTOR);
                    List<Object> _result3 = getTargetChannels();
                    reply.writeNoException();
                    // writeList also accepts a null list, which the Proxy's readArrayList then
                    // returns as null rather than an empty list.
                    reply.writeList(_result3);
                    return true;
                case 4:
                    data.enforceInterface(DESCRIPTOR);
                    List<Object> _result4 = getTargetTrees();
                    reply.writeNoException();
                    reply.writeList(_result4);
                    return true;
                case 5:
                    data.enforceInterface(DESCRIPTOR);
                    List<Object> _result5 = getTargetUsers();
                    reply.writeNoException();
                    reply.writeList(_result5);
                    return true;
                case 6:
                    data.enforceInterface(DESCRIPTOR);
                    String _result6 = getMessage();
                    reply.writeNoException();
                    reply.writeString(_result6);
                    return true;
                case 7:
                    data.enforceInterface(DESCRIPTOR);
                    long _result7 = getReceivedTime();
                    reply.writeNoException();
                    reply.writeLong(_result7);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }

    /**
     * Answers every getter with 0, 0L or null and has no binder, so it can be passed to
     * setDefaultImpl as a fallback that never does real work.
     */
    class Default implements IMessage {
        public IBinder asBinder() {
            return null;
        }

        public int getActor() throws RemoteException {
            return 0;
        }

        public String getActorName() throws RemoteException {
            return null;
        }

        public String getMessage() throws RemoteException {
            return null;
        }

        public long getReceivedTime() throws RemoteException {
            return 0L;
        }

        public List getTargetChannels() throws RemoteException {
            return null;
        }

        public List getTargetTrees() throws RemoteException {
            return null;
        }

        public List getTargetUsers() throws RemoteException {
            return null;
        }
    }

    /**
     * The getters every implementation provides; a Stub subclass implements them to serve values,
     * and Proxy implements them by calling across the binder.
     */
    String getActorName() throws RemoteException;

    int getActor() throws RemoteException;

    List getTargetChannels() throws RemoteException;

    List getTargetTrees() throws RemoteException;

    List getTargetUsers() throws RemoteException;

    String getMessage() throws RemoteException;

    long getReceivedTime() throws RemoteException;
}
