/*
 * Shows the locations of users as markers on a Google map, refreshed every 30 seconds, and only
 * while the signed-in user is an owner or admin. onCreate wires the view model, database,
 * bindings, map fragment and search box, then initialize creates a single-thread scheduler.
 * onResume binds the background service and starts the periodic request, and onMapReady starts it
 * too if it is not yet running; onPause unbinds, saves the camera and cancels the request. Each
 * result reaches onLocationListReady, which hands the list to updateMarkers on a new thread.
 * updateMarkers posts a map clear and then one addUserMarker per user to the UI thread, and each
 * marker's icon is drawn from one shared pin layout.
 */
package com.talraria.melretor.location.view;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.lifecycle.ViewModelProvider;

import com.melretor.melretorAPI.model.User;
import com.melretor.melretorAPI.util.MelretorObserver;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.talraria.melretor.R;
import com.talraria.melretor.databinding.ActivityUserLocationMapBinding;
import com.talraria.melretor.databinding.UserMarkerPinLayoutBinding;
import com.talraria.melretor.location.MapStateManager;
import com.talraria.melretor.location.model.UserLocation;
import com.talraria.melretor.location.task.UserLocationsTask;
import com.talraria.melretor.location.viewmodel.UserLocationMapViewModel;
import com.talraria.melretor.room.MelretorRoomDatabase;
import com.talraria.melretor.room.util.Role;
import com.talraria.melretor.service.MelretorBackgroundService;
import com.talraria.melretor.settings.Settings;
import com.talraria.melretor.util.CustomToast;
import com.talraria.melretor.widgets.MaterialSearchView;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * The activity is itself the listener for map readiness, marker clicks and location results, and
 * requestLocations passes this same instance to the view model.
 */
public class UserLocationMapActivity extends AppCompatActivity implements GoogleMap.OnMarkerClickListener, OnMapReadyCallback, UserLocationsTask.UserLocationsTaskListener {

    private final String className = getClass().getName();
    private ActivityUserLocationMapBinding binding;
    private ServiceConnection serviceConnection;
    /**
     * Handle of the periodic refresh, where null means none is scheduled; onMapReady and onResume
     * both check for null, so at most one refresh runs at a time.
     */
    private ScheduledFuture refreshTask;
    private MapStateManager mapStateManager;
    /**
     * Period in seconds between refresh starts under scheduleAtFixedRate.
     */
    private final int refreshIntervalSeconds = 30;
    /**
     * Single thread, so refreshes never overlap on it; created in initialize and shut down in
     * onDestroy.
     */
    private ScheduledExecutorService scheduler;
    private UserLocationMapViewModel viewModel;
    /**
     * One pin layout shared by every marker; each addUserMarker call sets its views again and
     * draws it into a new bitmap, so earlier icons keep their look.
     */
    private UserMarkerPinLayoutBinding mMarkerPinBinding;
    /**
     * Null until onMapReady, so each use checks for it first.
     */
    private GoogleMap mGoogleMap;

    /**
     * Runs on the scheduler thread, not the UI thread.
     */
    private final Runnable refreshRunnable = this::requestLocations;
    {
        // The callback reads observer only when the service connects, and by then every field
        // initializer has run, although observer is declared below.
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // The binder goes to the view model before the observer is registered and the role
                // is read through it.
                viewModel.setService((MelretorBackgroundService.MelretorBackgroundBinder) service);
                try {
                    viewModel.registerObserver(observer);

                    // Only owners and admins may see the map
                    if (!viewModel.getUserRole().equals(User.Role.OWNER.toString()) && !viewModel.getUserRole().equals(User.Role.ADMIN.toString())) {
                        finish();
                    }
                } catch (Exception e) {
                    // An exception from registering or from the role check is only printed, and
                    // the activity stays open.
                    e.printStackTrace();
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                try {
                    viewModel.unregisterObserver(observer);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }
    /**
     * Reacts to role changes pushed by the service; only a change for the signed-in user's id
     * counts, and any role other than owner or admin closes the activity.
     */
    private final MelretorObserver observer = new MelretorObserver() {
        @Override
        public void onUserRoleUpdated(String id, String role) throws RemoteException {
            super.onUserRoleUpdated(id, role);
            if (id.equals(viewModel.getUserId())) {
                if (!role.equals(User.Role.OWNER.toString()) && !role.equals(User.Role.ADMIN.toString())) {
                    finish();
                }
            }
        }
    };

    /**
     * Needs binding and viewModel to be set, which is why onCreate calls it last.
     */
    public void initialize() {
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.title_activity_user_location_map);
        // Network accounts get the secondary toolbar color, others the primary one.
        if (viewModel.isNetworkAccount()) {
            getSupportActionBar().setBackgroundDrawable(ContextCompat.getDrawable(this, R.color.secondary_color));
        } else {
            getSupportActionBar().setBackgroundDrawable(ContextCompat.getDrawable(this, R.color.primary_color));
        }

        // A scheduler that was shut down in onDestroy cannot take new tasks, so a new one is
        // created in its place.
        if (scheduler == null || scheduler.isShutdown()) {
            scheduler = Executors.newSingleThreadScheduledExecutor();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(UserLocationMapViewModel.class);
        viewModel.setSettings(Settings.getInstance(this));

        MelretorRoomDatabase database = MelretorRoomDatabase.getDatabase(this);
        // The user DAO given here backs the getUserById lookups in updateMarkers.
        viewModel.setUserRepo(database.userDao(), database.channelDao(), database.functionDao());

        binding = ActivityUserLocationMapBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Never attached to the window; addUserMarker measures, lays out and draws it by hand.
        mMarkerPinBinding = UserMarkerPinLayoutBinding.inflate(getLayoutInflater());

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);

        if (mapFragment != null) {
            // onReady arrives later; onResume usually schedules the refresh first, and with no map
            // each refresh only clears, showing the no-services toast, since addUserMarker skips a
            // null map.
            mapFragment.getMapAsync(this);
        }

        mapStateManager = new MapStateManager(this);
        // May be null; when set, addUserMarker focuses the marker whose title matches it on every
        // refresh.
        viewModel.setSelectedUsername(getIntent().getStringExtra("username"));

        binding.searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextStop(String newText) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                // Matches whole marker titles ignoring case, e.g. "ana" matches "Ana" but not
                // "Anabel"; with several matches, the last camera animation wins.
                for (Marker marker: viewModel.getMarkerList()) {
                    if (marker.getTitle().equalsIgnoreCase(newText)) {

                        marker.showInfoWindow();

                        CameraUpdate zoom = CameraUpdateFactory.newLatLngZoom(marker.getPosition(), 15.5f);

                        if (mGoogleMap != null) {
                            mGoogleMap.animateCamera(zoom);
                        }
                    }
                }

                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }
        });

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getColor(R.color.secondary_color));
        }

        initialize();
    }

    @Override
    public boolean onPrepareOptionsMenu(@NonNull Menu menu) {
        // The menu is cleared before inflating so repeated prepares don't add the search item
        // twice.
        MenuInflater menuInflater = this.getMenuInflater();

        menu.clear();

        menuInflater.inflate(R.menu.menu_search, menu);

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (item.getItemId() == R.id.action_search) {
            // Falls through, so the result of super decides what is returned for the search item.
            binding.searchView.openSearch();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onMapReady(@NonNull GoogleMap googleMap) {
        mGoogleMap = googleMap;
        mGoogleMap.setTrafficEnabled(true);
        mGoogleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(this, R.raw.map_style));

        // A saved camera is restored with its map type; otherwise the camera moves to a fixed
        // point and zooms out to level 3.
        CameraPosition cameraPosition = mapStateManager.getSavedCameraPosition();

        if (cameraPosition != null) {
            CameraUpdate update = CameraUpdateFactory.newCameraPosition(cameraPosition);
            mGoogleMap.moveCamera(update);

            mGoogleMap.setMapType(mapStateManager.getSavedMapType());
        } else {
            CameraUpdate zero = CameraUpdateFactory.newLatLng(new LatLng(-13.8085682,-55.7938498));
            CameraUpdate zoom = CameraUpdateFactory.zoomTo(3);

            mGoogleMap.moveCamera(zero);
            mGoogleMap.animateCamera(zoom);
        }

        mGoogleMap.setOnMarkerClickListener(this);

        // Delay 0 makes the first request run at once.
        if (refreshTask == null) {
            refreshTask = scheduler.scheduleAtFixedRate(
                    refreshRunnable, 0L, refreshIntervalSeconds, TimeUnit.SECONDS);
        }
    }

    @Override
    public boolean onMarkerClick(@NonNull Marker marker) {
        if (mGoogleMap != null) {
            marker.showInfoWindow();

            CameraUpdate zoom = CameraUpdateFactory.newLatLngZoom(marker.getPosition(), 15.5f);
            mGoogleMap.animateCamera(zoom);
        }

        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();

        Intent i = new Intent(this, MelretorBackgroundService.class);
        // Flags 0 binds only to a service that is already running; it does not create it.
        bindService(i, serviceConnection, 0);

        if (refreshTask == null) {
            refreshTask = scheduler.scheduleAtFixedRate(
                    refreshRunnable, 0L, refreshIntervalSeconds, TimeUnit.SECONDS);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        unbindService(serviceConnection);

        if (mGoogleMap != null) {
            // Saved here so the next onMapReady can restore the same camera and map type.
            mapStateManager.saveMapState(mGoogleMap);
        }

        if (refreshTask != null) {
            // Cancelling with true interrupts a refresh in progress, and the null lets onResume
            // schedule a new one.
            refreshTask.cancel(true);
            refreshTask = null;
        }

        binding.searchView.closeSearch();
    }

    @Override
    protected void onDestroy() {
        viewModel.unregisterObserver(observer);
        viewModel.setService(null);
        serviceConnection = null;

        if (scheduler != null) {
            // shutdown lets a running task finish but starts no more.
            scheduler.shutdown();
        }

        super.onDestroy();
    }

    @Override
    public void onLocationListReady(List<UserLocation> locationList, String locationToken) {
        // Each result gets its own thread, so the per-user database lookups run off the thread
        // that delivered the list.
        Thread updateThread = new Thread(() -> updateMarkers(locationList, locationToken));

        updateThread.start();
    }

    @Override
    public void onRequestFailed() {
        CustomToast.show(getApplicationContext(), CustomToast.ToastType.ERROR, R.string.server_connection_failed, Toast.LENGTH_LONG);
    }

    @Override
    public void onUnauthorized() {
        finish();
    }

    private void requestLocations() {
        // The activity passes itself as listener, so results come back to onLocationListReady,
        // onRequestFailed or onUnauthorized.
        viewModel.requestLocations(this);
    }

    private void clearMap() {
        if (mGoogleMap != null) {
            // Removes markers and base circles alike before the new set is drawn.
            mGoogleMap.clear();
        } else {
            CustomToast.show(getApplicationContext(), CustomToast.ToastType.ERROR, R.string.no_google_services, Toast.LENGTH_SHORT);
        }
    }

    /**
     * Pin priority is dispatcher first, then base, then ordinary user; a user who is both
     * dispatcher and base gets the dispatcher pin and no circle.
     */
    private void addUserMarker(LatLng latLng, UserLocation user, com.talraria.melretor.room.entity.User userDb) {
        if (mGoogleMap != null) {
            Marker marker = mGoogleMap.addMarker(new MarkerOptions()
                    .position(latLng)
                    .title(user.getName()));

            // Set before the role branches; the base branch then hides both indicators.
            if (user.isConnected()) {
                mMarkerPinBinding.userMarkerOnline.setVisibility(View.VISIBLE);
                mMarkerPinBinding.userMarkerOffline.setVisibility(View.GONE);
            } else {
                mMarkerPinBinding.userMarkerOnline.setVisibility(View.GONE);
                mMarkerPinBinding.userMarkerOffline.setVisibility(View.VISIBLE);
            }
            //Condicao que prioriza o pin dispatcher
            if (userDb != null && userDb.getRole().equals(Role.DISPATCHER)) {
                mMarkerPinBinding.userMarkerInitials.setText("");
                mMarkerPinBinding.dispatcherIcon.setVisibility(View.VISIBLE);
                mMarkerPinBinding.baseIcon.setVisibility(View.GONE);
                mMarkerPinBinding.userMarker.setVisibility(View.VISIBLE);
                mMarkerPinBinding.userMarkerBase.setVisibility(View.GONE);
            } else if (user.isBase()) {
                // CircleOptions takes the radius in meters; alpha 80 of 255 leaves the fill about
                // 31 percent opaque.
                mGoogleMap.addCircle(new CircleOptions()
                        .center(latLng)
                        .radius(user.getRadius())
                        .strokeColor(getResources().getColor(R.color.primary_color))
                        .fillColor(ColorUtils.setAlphaComponent(getResources().getColor(R.color.primary_color), 80))
                        .strokeWidth(0));

                mMarkerPinBinding.userMarkerInitials.setText("");
                mMarkerPinBinding.dispatcherIcon.setVisibility(View.GONE);
                mMarkerPinBinding.baseIcon.setVisibility(View.VISIBLE);
                mMarkerPinBinding.userMarker.setVisibility(View.GONE);
                mMarkerPinBinding.userMarkerBase.setVisibility(View.VISIBLE);
                mMarkerPinBinding.userMarkerOnline.setVisibility(View.GONE);
                mMarkerPinBinding.userMarkerOffline.setVisibility(View.GONE);

            } else {
                // The first two characters in upper case, e.g. "maria" gives "MA" and "j" gives
                // "J"; an empty name gives "".
                mMarkerPinBinding.userMarkerInitials.setText(user.getName().toUpperCase().substring(0, Math.min(2, user.getName().length())));
                mMarkerPinBinding.dispatcherIcon.setVisibility(View.GONE);
                mMarkerPinBinding.baseIcon.setVisibility(View.GONE);
                mMarkerPinBinding.userMarker.setVisibility(View.VISIBLE);
                mMarkerPinBinding.userMarkerBase.setVisibility(View.GONE);
            }

            // Draw the pin view into a bitmap for the marker icon
            mMarkerPinBinding.getRoot().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            // Layout must follow measure so the view draws at its measured size; UNSPECIFIED lets
            // it take its natural size.
            mMarkerPinBinding.getRoot().layout(0, 0, mMarkerPinBinding.getRoot().getMeasuredWidth(), mMarkerPinBinding.getRoot().getMeasuredHeight());
            Bitmap bitmap = Bitmap.createBitmap(mMarkerPinBinding.getRoot().getMeasuredWidth(), mMarkerPinBinding.getRoot().getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            mMarkerPinBinding.getRoot().draw(canvas);

            marker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap));

            // Kept in the view model so the search box can find it by title.
            viewModel.addMarker(marker);

            // Because markers are rebuilt on each refresh, the camera returns to the selected user
            // every 30 seconds.
            if (viewModel.getSelectedUsername() != null) {
                if (marker.getTitle().equalsIgnoreCase(viewModel.getSelectedUsername())) {

                    marker.showInfoWindow();

                    CameraUpdate zoom = CameraUpdateFactory.newLatLngZoom(marker.getPosition(), 15.5f);

                    mGoogleMap.animateCamera(zoom);
                }
            }

        }
    }

    private void updateMarkers(List<UserLocation> locationList, String locationToken) {
        List<UserLocation> filteredLocations = viewModel.filterUsers(locationList, getApplicationContext());

        viewModel.setToken(locationToken);
        // The marker list is emptied here, off the UI thread, and refilled as each posted
        // addUserMarker runs.
        viewModel.clearMarkerList();

        // Posts from one thread run in order on the main looper, so this clear runs before the
        // marker posts below and does not wipe them.
        runOnUiThread(this::clearMap);

        try {
            for (UserLocation user: filteredLocations) {
                LatLng userLatLng = new LatLng(user.getLatitude(), user.getLongitude());
                // Database lookup on this background thread; a null result is handled in
                // addUserMarker as a non-dispatcher.
                com.talraria.melretor.room.entity.User userDb = viewModel.getUserById(user.getUserId());

                runOnUiThread(() -> addUserMarker(userLatLng, user, userDb));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
