/*
 * Shows a selected user's recorded locations on a Google Map as a path of translucent segments and
 * circles, refreshed on a timer. onCreate wires the view model to settings and database DAOs,
 * loads the map fragment and creates a single-thread scheduled executor. The executor calls
 * refreshLocations at a fixed rate, and the view model reports back through onLocationListReady,
 * onRequestFailed or onUnauthorized. onLocationListReady runs drawRoute on a new thread, which
 * posts every map change to the UI thread. onResume binds to the background service, whose
 * connection registers a role observer; onPause unbinds, saves the camera and cancels the refresh
 * schedule.
 */
package com.talraria.melretor.location.view;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.melretor.melretorAPI.model.User;
import com.melretor.melretorAPI.util.MelretorObserver;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.talraria.melretor.R;
import com.talraria.melretor.databinding.ActivityUserLocationMapBinding;
import com.talraria.melretor.location.MapStateManager;
import com.talraria.melretor.location.model.UserLocation;
import com.talraria.melretor.location.task.UserLocationsTask;
import com.talraria.melretor.location.viewmodel.UserLocationMapViewModel;
import com.talraria.melretor.room.MelretorRoomDatabase;
import com.talraria.melretor.service.MelretorBackgroundService;
import com.talraria.melretor.settings.Settings;
import com.talraria.melretor.util.CustomToast;
import com.talraria.melretor.widgets.MaterialSearchView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class UserTrackingLocationMapActivity extends AppCompatActivity implements GoogleMap.OnMarkerClickListener,
        OnMapReadyCallback, UserLocationsTask.UserLocationsTaskListener {

    public final String className = this.getClass().getName();
    public ActivityUserLocationMapBinding binding;
    public UserLocationMapViewModel viewModel;
    /**
     * Seconds between refresh requests; the schedule uses an initial delay of 0, so the first
     * request goes out as soon as it is scheduled.
     */
    public final int refreshIntervalSeconds = 40;
    /**
     * Latest list passed to onLocationListReady; drawRoute reads this field from its background
     * thread rather than taking the list as an argument.
     */
    public List<UserLocation> locations;
    public GoogleMap map;
    public MapStateManager mapStateManager;
    /**
     * Overlays drawn for the current route, kept so clearMap can remove them before the next
     * redraw; the shown code only changes both lists on the UI thread.
     */
    public List<Polyline> polylines = new ArrayList<>();
    public List<Circle> circles = new ArrayList<>();
    public ScheduledExecutorService executor;
    /**
     * Non-null while a refresh schedule is active; onMapReady and onResume both check it, so only
     * one schedule runs, and onPause cancels it and resets it to null.
     */
    public ScheduledFuture refreshTask;

    public final Runnable refreshRunnable = this::refreshLocations;

    // Service connection
    public ServiceConnection serviceConnection = new ServiceConnection() {
        // Hands the binder to the view model first, so the observer registration that follows has
        // a service to attach to; a failed registration is only printed.
        public void onServiceConnected(ComponentName className, IBinder service) {
            // when get connected to service, retrieve the service object
            viewModel.setService((MelretorBackgroundService.MelretorBackgroundBinder) service); // register observer
            try {
                viewModel.registerObserver(observer);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        public void onServiceDisconnected(ComponentName className) {
            // This is called when the connection with the service has been unexpectedly disconnected
            try {
                viewModel.unregisterObserver(observer);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };

    // Observer
    public final MelretorObserver observer = new MelretorObserver() {
        // Closes the map when the update is about the view model's current user and the new role
        // is neither OWNER nor ADMIN; updates for other users are ignored.
        @Override
        public void onUserRoleUpdated(String userId, String role) throws RemoteException {
            super.onUserRoleUpdated(userId, role);

            if (userId.equals(viewModel.getUserId()) && !role.equals(User.Role.OWNER.toString()) &&
                    !role.equals(User.Role.ADMIN.toString())) {
                finish();
            }
        }
    };

    /**
     * Runs on the executor thread and passes this activity as the listener, so the result arrives
     * in one of the three listener callbacks.
     */
    private void refreshLocations() {
        viewModel.requestLocations(this);
    }

    public void clearMap() {
        // Posted to the UI thread because drawRoute calls this from a background thread; the
        // removals are queued ahead of the segment draws that drawRoute posts afterwards, so old
        // overlays go before new ones appear.
        runOnUiThread(() -> {
            if (!polylines.isEmpty()) {
                for (Polyline polyline : polylines)
                    polyline.remove();
                polylines.clear();
            }

            if (!circles.isEmpty()) {
                for (Circle circle : circles)
                    circle.remove();
                circles.clear();
            }
        });
    }

    /**
     * Styles the toolbar by account type and creates the executor if it is missing or already shut
     * down, which onMapReady and onResume need before they schedule.
     */
    public void initialize() {
        setSupportActionBar(binding.toolbar);

        // Adds the back button
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.title_activity_user_location_map);

        if (viewModel.isNetworkAccount())
            getSupportActionBar().setBackgroundDrawable(
                    androidx.core.content.ContextCompat.getDrawable(
                            this, R.color.secondary_color));
        else
            getSupportActionBar().setBackgroundDrawable(
                    androidx.core.content.ContextCompat.getDrawable(
                            this, R.color.primary_color));

        if (executor == null || executor.isShutdown())
            executor = Executors.newSingleThreadScheduledExecutor();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.viewModel = new ViewModelProvider(this)
                .get(UserLocationMapViewModel.class);

        this.viewModel.setSettings(Settings.getInstance(this));

        MelretorRoomDatabase db = MelretorRoomDatabase.getDatabase(this);

        this.viewModel.setUserRepo(db.userDao(), db.channelDao(), db.functionDao());

        this.binding = ActivityUserLocationMapBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);

        // Without the fragment, onMapReady never fires and map stays null; onResume still
        // schedules refreshes, but drawRoute then skips every segment.
        if (mapFragment != null)
            mapFragment.getMapAsync(this);

        this.mapStateManager = new MapStateManager(this);

        // Username of the user to track, read from the launching intent; it is null if the extra
        // is absent.
        this.viewModel.setSelectedUsername(getIntent().getStringExtra("username"));

        binding.searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Every marker whose title matches the text ignoring case opens its info window
                // and animates the camera to zoom 15.5; if several match, each animation starts in
                // turn and the last one wins.
                for (Marker marker : viewModel.getMarkerList()) {
                    if (marker.getTitle().equalsIgnoreCase(newText)) {
                        marker.showInfoWindow();
                        CameraUpdate update = CameraUpdateFactory.newLatLngZoom(marker.getPosition(), 15.5f);
                        if (map != null)
                            map.animateCamera(update);
                    }
                }
                return false;
            }

            @Override
            public boolean onQueryTextStop(String queryText) {
                return false;
            }
        });

        // Status bar coloring is applied only on Android Q and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getColor(R.color.secondary_color));
        }

        // Runs last in onCreate, so the executor exists before onResume or the async map callback
        // tries to schedule on it.
        this.initialize();
    }

    @Override
    public void onDestroy() {
        // Undoes the registration made in onServiceConnected and drops the service reference;
        // shutting down the executor stops any further scheduled refreshes.
        viewModel.unregisterObserver(observer);
        viewModel.setService(null);
        serviceConnection = null;

        if (executor != null)
            executor.shutdown();

        super.onDestroy();
    }

    @Override
    public void onLocationListReady(List<UserLocation> locations, String token) {
        this.locations = locations;
        // Drawing walks the whole list, so it is moved off the thread that delivered the result;
        // drawRoute itself posts each map change back to the UI thread.
        new Thread(() -> {
            drawRoute(token);
        }).start();
    }

    @Override
    public void onMapReady(GoogleMap map) {
        this.map = map;
        this.map.setTrafficEnabled(true);
        this.map.setMapStyle(MapStyleOptions.loadRawResourceStyle(this, R.raw.map_style));

        CameraPosition savedCameraPosition = this.mapStateManager.getSavedCameraPosition();

        // Restores the camera and map type saved by onPause; otherwise it centers on a fixed
        // default coordinate at zoom 3.
        if (savedCameraPosition != null) {
            CameraUpdate position = CameraUpdateFactory.newCameraPosition(savedCameraPosition);
            this.map.moveCamera(position);
            this.map.setMapType(mapStateManager.getSavedMapType());
        } else {
            CameraUpdate position = CameraUpdateFactory.newLatLng(
                    new LatLng(-13.8085682, -55.7938498));

            CameraUpdate zoom = CameraUpdateFactory.zoomTo(3);

            this.map.moveCamera(position);
            this.map.animateCamera(zoom);
        }

        this.map.setOnMarkerClickListener(this);

        // onResume usually runs before the map is ready and has already scheduled by then; this
        // check stops a second schedule from starting.
        if (this.refreshTask == null)
            this.refreshTask = executor.scheduleAtFixedRate(refreshRunnable,
                    0, refreshIntervalSeconds, TimeUnit.SECONDS);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        if (this.map != null) {
            marker.showInfoWindow();
            CameraUpdate update = CameraUpdateFactory.newLatLngZoom(marker.getPosition(), 15.5f);
            this.map.animateCamera(update);
        }

        // Returning true consumes the click, so only the info window and the 15.5 zoom done here
        // take effect.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
            if (item.getItemId() == android.R.id.home) {
                onBackPressed();
                return true;
            }

            // Opens the search view, then still falls through to the superclass handler.
            if (item.getItemId() == R.id.action_search)
                binding.searchView.openSearch();

            return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Pairs with bindService in onResume so each resume/pause cycle binds exactly once.
        unbindService(serviceConnection);

        if (this.map != null)
            this.mapStateManager.saveMapState(this.map);

        if (this.refreshTask != null) {
            // cancel(true) may interrupt a refresh already running; resetting to null lets
            // onResume schedule again.
            this.refreshTask.cancel(true);
            this.refreshTask = null;
        }

        binding.searchView.closeSearch();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // The menu is cleared before inflating because this runs each time the menu is prepared,
        // and inflating alone would add duplicate items.
        menu.clear();
        inflater.inflate(R.menu.menu_search, menu);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onRequestFailed() {
        // The application context is passed to the toast, so it does not depend on this activity
        // being shown.
        CustomToast.show(getApplicationContext(), CustomToast.ToastType.ERROR,
                R.string.server_connection_failed, Toast.LENGTH_LONG);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Flags 0 means the service is not created by this bind, so onServiceConnected fires only
        // if the service is already running.
        bindService(new Intent(this, MelretorBackgroundService.class), serviceConnection, 0);

        if (this.refreshTask == null)
            this.refreshTask = executor.scheduleAtFixedRate(refreshRunnable, 0, refreshIntervalSeconds, TimeUnit.SECONDS);
    }

    @Override
    public void onUnauthorized() {
        finish();
    }

    /**
     * Draws the first segment of a route: 1-meter translucent black circles at both ends, a
     * 10-pixel geodesic line, then zooms to 21 on the end point; it must run on the UI thread with
     * map non-null.
     */
    public final void drawForwardSegment(LatLng loc, LatLng nextLoc) {
        Circle c = map.addCircle(new CircleOptions()
                .center(loc)
                .fillColor(Color.argb(64, 0, 0, 0))
                .strokeColor(Color.argb(64, 0, 0, 0))
                .strokeWidth(0)
                .radius(1));
        circles.add(c);

        Circle dc = map.addCircle(new CircleOptions()
                .center(nextLoc)
                .fillColor(Color.argb(64, 0, 0, 0))
                .strokeColor(Color.argb(64, 0, 0, 0))
                .strokeWidth(0)
                .radius(1));

        circles.add(dc);

        Polyline line = map.addPolyline(new PolylineOptions()
                .add(loc, nextLoc)
                .width(10)
                .color(Color.parseColor("#801B60FE"))
                .geodesic(true));
        polylines.add(line);

        // The end point is appended again, so a line from A to B ends up with points [A, B, B].
        List<LatLng> points = line.getPoints();
        points.add(nextLoc);
        line.setPoints(points);

        CameraUpdate zoom = CameraUpdateFactory.newLatLngZoom(nextLoc, 21);
        map.animateCamera(zoom);
    }

    /**
     * Draws each later segment, adding a circle only at the new end point because the start point
     * already got one from the previous segment; the line still runs from loc to nextLoc.
     */
    public final void drawBackwardSegment(LatLng nextLoc, LatLng loc) {
        Circle c = map.addCircle(new CircleOptions()
                .center(nextLoc)
                .fillColor(Color.argb(64, 0, 0, 0))
                .strokeColor(Color.argb(64, 0, 0, 0))
                .strokeWidth(0)
                .radius(1));
        circles.add(c);

        Polyline line = map.addPolyline(new PolylineOptions()
                .add(loc, nextLoc)
                .width(10)
                .color(Color.parseColor("#801B60FE"))
                .geodesic(true));
        polylines.add(line);

        List<LatLng> points = line.getPoints();
        points.add(nextLoc);
        line.setPoints(points);

        CameraUpdate zoom = CameraUpdateFactory.newLatLngZoom(nextLoc, 21);
        map.animateCamera(zoom);
    }

    public final void drawRoute(String token) {
        try {
            viewModel.setToken(token);
            // Clearing is queued first, so this redraw replaces the previous route instead of
            // adding to it.
            clearMap();

            // Becomes true at the first pair with different coordinates, so only that pair uses
            // drawForwardSegment.
            boolean isRouteStart = false;

            // Each point is paired with the following one; pairs with identical coordinates are skipped
            for (int i = 0; i < locations.size(); ) {
                UserLocation loc = locations.get(i);
                LatLng location = new LatLng(loc.getLatitude(), loc.getLongitude());

                UserLocation nextLoc;
                i++;

                if (i < locations.size()) {
                    nextLoc = locations.get(i);
                    LatLng nextLocation = new LatLng(nextLoc.getLatitude(), nextLoc.getLongitude());

                    // Doubles are compared exactly, so points that differ by any amount count as
                    // movement.
                    if (loc.getLatitude() != nextLoc.getLatitude() ||
                            nextLoc.getLongitude() != loc.getLongitude()) {

                        if (!isRouteStart) {
                            // If map is null the segment is skipped, but isRouteStart is still
                            // set, so no later pair draws the start circle.
                            if (map != null)
                                this.runOnUiThread(() -> {
                                    drawForwardSegment(location, nextLocation);
                                });

                            isRouteStart = true;
                        } else {
                            if (map != null)
                                this.runOnUiThread(() -> {
                                    drawBackwardSegment(nextLocation, location);
                                });
                        }
                    }
                }
            }
        } catch (Exception ex) {
            // Any exception, for example a null locations list, is printed and ends the drawing
            // for this refresh; segments already posted to the UI thread are still drawn.
            ex.printStackTrace();
        }
    }
}
