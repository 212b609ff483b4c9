package com.talraria.melretor.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockStatic;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.LocationManager;
import android.preference.PreferenceManager;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.talraria.melretor.R;
import com.talraria.melretor.home.HomeHost;
import com.talraria.melretor.home.MelretorActivity;
import com.talraria.melretor.location.view.UserLocationMapActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedStatic;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.PttServer;
import standin.RestServer;
import standin.StandinData;

/** The users' map and the location reports, from the home screen, against both stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class LocationTest {
    private StandinData data;
    private PttServer server;
    private RestServer rest;
    private HomeHost host;
    /** The map screens opened, closed after each test so that their refresh stops with the stand-ins. */
    private final List<ActivityController<UserLocationMapActivity>> maps = new java.util.ArrayList<>();

    @Before
    public void start() throws Exception {
        data = StandinData.load();
        server = PttServer.start(0, data);
        rest = RestServer.start(0, data, server);
        host = new HomeHost();
    }

    @After
    public void stop() {
        for (ActivityController<UserLocationMapActivity> map : maps)
            map.pause().stop().destroy();
        rest.stop();
        server.stop();
    }

    private MelretorActivity launchAsAna() throws Exception {
        host.storeNetworkAccount(server, "u-ana", "Ana Lima", "ana-7f3c9e21", "n-acme", "Acme", "OWNER");
        PreferenceManager.getDefaultSharedPreferences(host.app).edit().putString("api_address", "127.0.0.1:" + rest.getPort()).commit();
        host.grantPermissions();
        host.runService();
        MelretorActivity activity = host.launch().get();
        host.waitFor(() -> !host.settings.getToken().isEmpty() && host.settings.getUserFunctions() != null);
        return activity;
    }

    /** The map screen as the home screen's menu opens it. */
    private UserLocationMapActivity openMap(MelretorActivity home) throws Exception {
        ActivityController<UserLocationMapActivity> map = Robolectric.buildActivity(UserLocationMapActivity.class, mapIntent(home)).setup();
        maps.add(map);
        return map.get();
    }

    private Intent mapIntent(MelretorActivity home) throws Exception {
        home.mainBinding.mLocationOption.performClick();
        Intent[] opened = new Intent[1];
        host.waitFor(() -> {
            Intent intent;
            while ((intent = shadowOf(home).getNextStartedActivity()) != null)
                if (UserLocationMapActivity.class.getName().equals(intent.getComponent().getClassName()))
                    opened[0] = intent;
            return opened[0] != null;
        });
        return opened[0];
    }

    @Test
    public void withoutGooglePlayServicesTheMapScreenSaysSo() throws Exception {
        UserLocationMapActivity map = openMap(launchAsAna());

        // The first request goes at once; with no Google map to draw on, the screen says so once the answer is in.
        host.waitFor(() -> host.app.getString(R.string.no_google_services).equals(latestToast()));
        assertFalse(map.isFinishing());
    }

    private static String latestToast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((android.widget.TextView) toast.getView().findViewById(R.id.toast_text)).getText().toString();
    }

    @Test
    public void theMapClosesWhenTheApiRefusesTheToken() throws Exception {
        MelretorActivity home = launchAsAna();
        host.waitFor(() -> host.service.get().getBinder().getConnectionState() == com.melretor.melretorAPI.constants.ConnectionState.CONNECTED.getIndex());
        // The API no longer takes the app's token
        data.user("u-ana").token = "revoked";

        UserLocationMapActivity map = openMap(home);

        host.waitFor(map::isFinishing);
    }

    @Test
    public void turningTheGpsOffSendsTheStatus() throws Exception {
        launchAsAna();
        host.waitFor(() -> host.service.get().getBinder().getConnectionState() == com.melretor.melretorAPI.constants.ConnectionState.CONNECTED.getIndex());
        assertTrue(host.settings.isGPSEnabled());

        LocationManager locationManager = (LocationManager) host.app.getSystemService(android.content.Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);

        host.waitFor(() -> rest.report("gps", "u-ana") != null);
        assertFalse(rest.report("gps", "u-ana").get("gps_status").getAsBoolean());
        assertFalse(host.settings.isGPSEnabled());
    }

    @Test
    public void theMapBuildsThePermittedUsersMarkersAndKeepsItsStateAcrossVisits() throws Exception {
        // Ana's function may not talk to drivers (Bruno): communication is controlled in Acme.
        data.network("n-acme").controlCommunication = true;
        StandinData.Function office = new StandinData.Function();
        office.id = "f-office";
        office.name = "Escritório";
        office.networkId = "n-acme";
        office.blockList.add("f-driver");
        data.functions.add(office);
        data.user("u-ana").functions.add("f-office");
        MelretorActivity home = launchAsAna();
        host.waitFor(() -> host.settings.isControlCommunication() && host.settings.getUserFunctions().contains("f-office"));
        // The host's part: Google Play services' map and factories, handed to the screen as Play services would
        try (MockedStatic<CameraUpdateFactory> cameraUpdates = mockStatic(CameraUpdateFactory.class);
             MockedStatic<BitmapDescriptorFactory> icons = mockStatic(BitmapDescriptorFactory.class)) {
            GoogleMap map = mock(GoogleMap.class);
            List<String> titles = new java.util.concurrent.CopyOnWriteArrayList<>();
            when(map.addMarker(any())).thenAnswer(call -> {
                titles.add(((MarkerOptions) call.getArgument(0)).getTitle());
                return mock(Marker.class);
            });
            ActivityController<UserLocationMapActivity> screen = Robolectric.buildActivity(UserLocationMapActivity.class, mapIntent(home)).create();
            screen.get().onMapReady(map);
            screen.start().resume();
            // Both users' locations are answered; only Ana, whom the filter keeps, gets a marker
            host.waitFor(() -> !titles.isEmpty());
            Thread.sleep(500);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertEquals(List.of("Ana Lima"), titles);

            // Leaving the screen saves the camera and map type; the next visit starts from them
            CameraPosition position = new CameraPosition(new LatLng(-23.55, -46.63), 14f, 0f, 30f);
            when(map.getCameraPosition()).thenReturn(position);
            when(map.getMapType()).thenReturn(GoogleMap.MAP_TYPE_HYBRID);
            screen.pause().stop().destroy();
            GoogleMap next = mock(GoogleMap.class);
            when(next.getCameraPosition()).thenReturn(position);
            openMap(home).onMapReady(next);
            cameraUpdates.verify(() -> CameraUpdateFactory.newCameraPosition(position));
            verify(next).setMapType(GoogleMap.MAP_TYPE_HYBRID);
        }
    }
}
