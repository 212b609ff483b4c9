/*
 * ParcelableByteArray: a byte array that can cross a binder, e.g. the server certificate
 * handed to IMelretorObserver.onTLSHandshakeFailed.
 */
package com.melretor.melretorAPI.util;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelableByteArray implements Parcelable {

    private final byte[] mBytes;

    public ParcelableByteArray(byte[] bytes) {
        mBytes = bytes;
    }

    public byte[] getBytes() {
        return mBytes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(mBytes);
    }

    public static final Parcelable.Creator<ParcelableByteArray> CREATOR = new Parcelable.Creator<ParcelableByteArray>() {
        @Override
        public ParcelableByteArray createFromParcel(Parcel source) {
            return new ParcelableByteArray(source.createByteArray());
        }

        @Override
        public ParcelableByteArray[] newArray(int size) {
            return new ParcelableByteArray[size];
        }
    };
}
