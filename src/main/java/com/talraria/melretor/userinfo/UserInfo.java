package com.talraria.melretor.userinfo;

/**
 * The user's app and device information sent to the server's /user/info endpoint.
 */
public class UserInfo {
    private final String fcmToken;
    private final String clientVersion;
    private final String platformOS;
    private final String osVersion;
    private final String deviceManufacturer;
    private final String deviceModel;
    private final String connectionType;

    public UserInfo(String fcmToken, String clientVersion, String platformOS, String osVersion,
                    String deviceManufacturer, String deviceModel, String connectionType) {
        this.fcmToken = fcmToken;
        this.clientVersion = clientVersion;
        this.platformOS = platformOS;
        this.osVersion = osVersion;
        this.deviceManufacturer = deviceManufacturer;
        this.deviceModel = deviceModel;
        this.connectionType = connectionType;
    }

    public String getFCMToken() { return fcmToken; }
    public String getClientVersion() { return clientVersion; }
    public String getPlatformOS() { return platformOS; }
    public String getOSVersion() { return osVersion; }
    public String getDeviceManufacturer() { return deviceManufacturer; }
    public String getDeviceModel() { return deviceModel; }
    public String getConnectionType() { return connectionType; }
}
