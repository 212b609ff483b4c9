/*
 * MelretorException: why the connection to the server was lost or failed, handed to
 * IMelretorObserver.onDisconnected and the connection listeners. Only its message crosses a binder.
 */
package com.melretor.melretorAPI.util;

import android.os.Parcel;
import android.os.Parcelable;

public class MelretorException extends Exception implements Parcelable {

    public MelretorException(String message) {
        super(message);
    }

    public MelretorException(Throwable cause) {
        super(cause);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getMessage());
    }

    public static final Parcelable.Creator<MelretorException> CREATOR = new Parcelable.Creator<MelretorException>() {
        @Override
        public MelretorException createFromParcel(Parcel source) {
            return new MelretorException(source.readString());
        }

        @Override
        public MelretorException[] newArray(int size) {
            return new MelretorException[size];
        }
    };
}
