package com.talraria.melretor.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.LocationManager;
import android.preference.PreferenceManager;

import androidx.lifecycle.ViewModelProvider;

import com.talraria.melretor.R;
import com.talraria.melretor.home.HomeHost;
import com.talraria.melretor.home.MelretorActivity;
import com.talraria.melretor.location.model.UserLocation;
import com.talraria.melretor.location.task.UserLocationsTask;
import com.talraria.melretor.location.view.UserLocationMapActivity;
import com.talraria.melretor.location.viewmodel.UserLocationMapViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.Executors;

import standin.PttServer;
import standin.RestServer;
import standin.StandinData;

/** The users' map and the location reports (J27), from the home screen, against both stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class LocationTest {
    private StandinData data;
    private PttServer server;
    private RestServer rest;
    private HomeHost host;

    @Before
    public void start() throws Exception {
        data = StandinData.load();
        server = PttServer.start(0, data);
        rest = RestServer.start(0, data, server);
        host = new HomeHost();
    }

    @After
    public void stop() {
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
        home.mainBinding.mLocationOption.performClick();
        Intent[] opened = new Intent[1];
        host.waitFor(() -> {
            Intent intent;
            while ((intent = shadowOf(home).getNextStartedActivity()) != null)
                if (UserLocationMapActivity.class.getName().equals(intent.getComponent().getClassName()))
                    opened[0] = intent;
            return opened[0] != null;
        });
        return Robolectric.buildActivity(UserLocationMapActivity.class, opened[0]).setup().get();
    }

    @Test
    public void theMapRequestsTheLocationsAndKeepsThePermittedUsers() throws Exception {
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

        UserLocationMapActivity map = openMap(home);

        // The first request goes at once; with no Google map to draw on, the screen says so once the answer is in.
        host.waitFor(() -> host.app.getString(R.string.no_google_services).equals(latestToast()));
        assertFalse(map.isFinishing());
        // The users that get markers: the permitted ones among the answered locations.
        UserLocationMapViewModel viewModel = new ViewModelProvider(map).get(UserLocationMapViewModel.class);
        List<?>[] answered = new List<?>[1];
        viewModel.requestLocations(new UserLocationsTask.UserLocationsTaskListener() {
            public void onRequestFailed() { }
            public void onUnauthorized() { }
            public void onLocationListReady(List<UserLocation> locations, String token) {
                answered[0] = locations;
            }
        });
        host.waitFor(() -> answered[0] != null);
        @SuppressWarnings("unchecked") List<UserLocation> locations = (List<UserLocation>) answered[0];
        assertEquals(Set.of("u-ana", "u-bruno"), ids(locations));
        List<?>[] permitted = new List<?>[1];
        Executors.newSingleThreadExecutor().submit(() -> permitted[0] = viewModel.filterUsers(locations, host.app)).get();
        @SuppressWarnings("unchecked") List<UserLocation> kept = (List<UserLocation>) permitted[0];
        assertEquals(Set.of("u-ana"), ids(kept));
    }

    private static String latestToast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((android.widget.TextView) toast.getView().findViewById(R.id.toast_text)).getText().toString();
    }

    private static Set<String> ids(List<UserLocation> locations) {
        Set<String> ids = new TreeSet<>();
        for (UserLocation location : locations)
            ids.add(location.getUserId());
        return ids;
    }

    @Test
    public void theMapClosesWhenTheApiRefusesTheToken() throws Exception {
        MelretorActivity home = launchAsAna();
        host.settings.setToken("expired");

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
}
