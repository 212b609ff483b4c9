/*
 * Server: the PTT server to connect to and the credentials to log in with. The UI builds it and
 * ServerConnectTask passes it to the service as the "server" extra of the CONNECT intent.
 */
package com.melretor.melretorAPI.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Server implements Parcelable {

    private final String mName;
    private final String mHost;
    private final int mPort;
    private final String mUserId;
    private final String mApiSecret;
    private final String mInstallationUid;
    private final String mVersionName;

    public Server(String name, String host, int port, String userId, String apiSecret,
                  String installationUid, String versionName) {
        mName = name;
        mHost = host;
        mPort = port;
        mUserId = userId;
        mApiSecret = apiSecret;
        mInstallationUid = installationUid;
        mVersionName = versionName;
    }

    public String getName() {
        return mName;
    }

    public String getHost() {
        return mHost;
    }

    public int getPort() {
        return mPort;
    }

    public String getUserId() {
        return mUserId;
    }

    public String getApiSecret() {
        return mApiSecret;
    }

    public String getInstallationUid() {
        return mInstallationUid;
    }

    public String getVersionName() {
        return mVersionName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mName);
        dest.writeString(mHost);
        dest.writeInt(mPort);
        dest.writeString(mUserId);
        dest.writeString(mApiSecret);
        dest.writeString(mInstallationUid);
        dest.writeString(mVersionName);
    }

    public static final Parcelable.Creator<Server> CREATOR = new Parcelable.Creator<Server>() {
        @Override
        public Server createFromParcel(Parcel source) {
            return new Server(source.readString(), source.readString(), source.readInt(),
                    source.readString(), source.readString(), source.readString(), source.readString());
        }

        @Override
        public Server[] newArray(int size) {
            return new Server[size];
        }
    };
}
