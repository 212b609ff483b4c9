package com.talraria.melretor.deviceinfo;

import com.talraria.melretor.location.model.Location;

/**
 * The device information sent to the server's /device endpoint.
 */
public class Device {
    private final String uid;
    private final String fcmToken;
    private final String clientVersion;
    private final String platformOS;
    private final String osVersion;
    private final String deviceManufacturer;
    private final String deviceModel;
    private final String connectionType;
    private final String batteryConfig;
    private final Integer batteryLevel;
    private final Boolean gpsStatus;
    private final Boolean drawOverlayApps;
    private final Location location;

    public Device(String uid, String fcmToken, String clientVersion, String platformOS, String osVersion,
                  String deviceManufacturer, String deviceModel, String connectionType, String batteryConfig,
                  Integer batteryLevel, Boolean gpsStatus, Boolean drawOverlayApps, Location location) {
        this.uid = uid;
        this.fcmToken = fcmToken;
        this.clientVersion = clientVersion;
        this.platformOS = platformOS;
        this.osVersion = osVersion;
        this.deviceManufacturer = deviceManufacturer;
        this.deviceModel = deviceModel;
        this.connectionType = connectionType;
        this.batteryConfig = batteryConfig;
        this.batteryLevel = batteryLevel;
        this.gpsStatus = gpsStatus;
        this.drawOverlayApps = drawOverlayApps;
        this.location = location;
    }

    public String getUid() { return uid; }
    public String getFCMToken() { return fcmToken; }
    public String getClientVersion() { return clientVersion; }
    public String getPlatformOS() { return platformOS; }
    public String getOSVersion() { return osVersion; }
    public String getDeviceManufacturer() { return deviceManufacturer; }
    public String getDeviceModel() { return deviceModel; }
    public String getConnectionType() { return connectionType; }
    public String getBatteryConfig() { return batteryConfig; }
    public Integer getBatteryLevel() { return batteryLevel; }
    public Boolean getGPSStatus() { return gpsStatus; }
    public Boolean getDrawOverlayApps() { return drawOverlayApps; }
    public Location getLocation() { return location; }
}
