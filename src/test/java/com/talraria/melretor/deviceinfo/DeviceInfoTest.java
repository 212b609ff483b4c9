package com.talraria.melretor.deviceinfo;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.BatteryManager;
import android.preference.PreferenceManager;

import com.google.gson.JsonObject;
import com.talraria.melretor.home.HomeHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

import standin.PttServer;
import standin.RestServer;
import standin.StandinData;

/** The device and user info the home screen posts once connected, as the REST stand-in receives them. */
@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {
    private PttServer server;
    private RestServer rest;

    @Before
    public void start() throws Exception {
        StandinData data = StandinData.load();
        server = PttServer.start(0, data);
        rest = RestServer.start(0, data, server);
    }

    @After
    public void stop() {
        rest.stop();
        server.stop();
    }

    @Test
    public void connectingPostsTheDevicesAndTheUsersInfo() throws Exception {
        ShadowBuild.setManufacturer("telo");
        ShadowBuild.setModel("te390");
        ShadowBuild.setVersionRelease("11");
        HomeHost host = new HomeHost();
        host.storeNetworkAccount(server, "u-ana", "Ana Lima", "ana-7f3c9e21", "n-acme", "Acme", "OWNER");
        PreferenceManager.getDefaultSharedPreferences(host.app).edit().putString("api_address", "127.0.0.1:" + rest.getPort()).commit();
        host.grantPermissions();
        host.runService();
        host.app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 57).putExtra(BatteryManager.EXTRA_SCALE, 100));

        host.launch();

        host.waitFor(() -> rest.report("device", "u-ana") != null && rest.report("user-info", "u-ana") != null);
        JsonObject device = rest.report("device", "u-ana");
        assertEquals(host.settings.getInstallationUid(), device.get("uid").getAsString());
        assertEquals("Telo", device.get("device_manufacturer").getAsString());
        assertEquals("TE390", device.get("device_model").getAsString());
        assertEquals("11", device.get("os_version").getAsString());
        assertEquals(57, device.get("battery_level").getAsInt());
        JsonObject user = rest.report("user-info", "u-ana");
        assertEquals("Telo", user.get("device_manufacturer").getAsString());
        assertEquals("TE390", user.get("device_model").getAsString());
        assertEquals("1.18.6", user.get("client_version").getAsString());
    }
}
