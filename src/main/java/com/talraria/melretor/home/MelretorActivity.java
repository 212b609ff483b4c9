/*
 * Drives the home screen. onCreate builds its ViewModels, managers and coordinators in a fixed
 * order, and the activity then reacts to their LiveData and to the Android lifecycle. Connection
 * state, calls, the speaker bar, the trial, page changes and menu events flow from those objects
 * into observer methods here. Those methods update the UI state manager, the menu coordinator or
 * the dialog manager, or navigate away. onStart binds the background service and onStop unbinds
 * it, onResume and onPause register and unregister the broadcast receiver, and
 * onPermissionsGranted starts the connection.
 */
package com.talraria.melretor.home;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import com.melretor.melretorAPI.model.Call;
import com.melretor.melretorAPI.net.LatencyRecorder;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.talraria.melretor.Global;
import com.talraria.melretor.PermissionsFragment;
import com.talraria.melretor.accounts.view.AccountsActivity;
import com.talraria.melretor.app.OnSearchTextChangeListener;
import com.talraria.melretor.databinding.ActivityMainBinding;
import com.talraria.melretor.databinding.ToolbarMelretorActivityLayoutBinding;
import com.talraria.melretor.home.coordinators.MelretorObserverCoordinator;
import com.talraria.melretor.home.coordinators.BroadcastCoordinator;
import com.talraria.melretor.home.coordinators.FragmentCoordinator;
import com.talraria.melretor.home.coordinators.MenuCoordinator;
import com.talraria.melretor.home.managers.CallManager;
import com.talraria.melretor.home.managers.DialogManager;
import com.talraria.melretor.home.managers.NavigationManager;
import com.talraria.melretor.home.managers.PermissionManager;
import com.talraria.melretor.home.managers.UIStateManager;
import com.talraria.melretor.home.viewmodel.ConnectionViewModel;
import com.talraria.melretor.home.viewmodel.DataViewModel;
import com.talraria.melretor.home.viewmodel.DeviceSettingsViewModel;
import com.talraria.melretor.home.viewmodel.LocationSettingsViewModel;
import com.talraria.melretor.home.viewmodel.NetworkSettingsViewModel;
import com.talraria.melretor.home.viewmodel.PTTSettingsViewModel;
import com.talraria.melretor.home.viewmodel.UserSettingsViewModel;
import com.talraria.melretor.location.GoogleLocationManager;
import com.talraria.melretor.service.MelretorBackgroundService;
import com.talraria.melretor.service.MelretorNotification;
import com.talraria.melretor.sync.AccountController;
import com.talraria.melretor.trialended.TrialEndedActivity;
import com.talraria.melretor.util.MelretorServiceFragment;
import com.talraria.melretor.util.MelretorServiceProvider;
import com.talraria.melretor.welcome.WelcomeFragment;

public class MelretorActivity extends AppCompatActivity implements MelretorServiceProvider, BottomSheetReconnectLayout.ReconnectListener,
        PermissionManager.PermissionCallback, MelretorObserverCoordinator.ObserverCallback {
    public final String className;
    public MelretorObserverCoordinator observerCoordinator;
    public ActivityMainBinding mainBinding;
    public ToolbarMelretorActivityLayoutBinding toolbarBinding;
    public UserSettingsViewModel userSettingsViewModel;
    public PTTSettingsViewModel pttSettingsViewModel;
    public NetworkSettingsViewModel networkSettingsViewModel;
    public LocationSettingsViewModel locationSettingsViewModel;
    public DeviceSettingsViewModel deviceSettingsViewModel;
    public ConnectionViewModel connectionViewModel;
    public DataViewModel dataViewModel;
    public DialogManager dialogManager;
    public PermissionManager permissionManager;
    public CallManager callManager;
    public UIStateManager uiStateManager;
    public NavigationManager navigationManager;
    public MenuCoordinator menuCoordinator;
    public BroadcastCoordinator broadcastCoordinator;
    public FragmentCoordinator fragmentCoordinator;
    public FirebaseAnalytics analytics;
    /**
     * Set to this at the end of onCreate and used as the LifecycleOwner for the latency observer
     * added in onConnectionStateChanged; LiveData delivers nothing before the activity is started,
     * which comes after that assignment.
     */
    public LifecycleOwner owner;
    public ActivityResultLauncher overlayPermissionLauncher;
    /**
     * Static, so it is shared by every instance of this activity; this class only clears it, in
     * onOverlayResult.
     */
    public static boolean drawOverlayOpen;

    public MelretorActivity() {
        className = getClass().getName();
    }

    /**
     * Registered in onCreate as the callback of overlayPermissionLauncher; any result code other
     * than RESULT_CANCELED leaves drawOverlayOpen unchanged.
     */
    public static void onOverlayResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_CANCELED) {
            drawOverlayOpen = false;
        }
    }

    /**
     * Registered users get the pro permission set on a network account and the free set otherwise,
     * and unregistered users get no permission request here. The draw-overlay check runs for every
     * user, and when it returns true the pager is clicked through viewPagerClick.
     */
    public final void checkPermissions() {
        if (userSettingsViewModel.isUserRegistered()) {
            if (networkSettingsViewModel.isNetworkAccount()) {
                permissionManager.checkAndRequestProPermissions();
            } else {
                permissionManager.checkAndRequestFreePermissions();
            }
        }

        boolean overlayRequired = permissionManager.handleDrawOverlayPermission(deviceSettingsViewModel, dialogManager);
        if (overlayRequired) {
            uiStateManager.viewPagerClick();
        }
    }

    /**
     * Observer of disconnectLiveData; both branches leave this screen, one by ending the process
     * through exitApp, the other by opening the accounts screen through logout.
     */
    public final void handleLogoutState(boolean shouldLogout) {
        if (shouldLogout) {
            exitApp();
        } else {
            logout();
        }
    }

    /**
     * Reads dataViewModel, connectionViewModel and overlayPermissionLauncher, so onCreate calls it
     * only after all three are set. The service given here is replaced on every connection-state
     * change through setService.
     */
    public final void initDialogManager() {
        dialogManager = new DialogManager(this, dataViewModel.getMessageRepo(), connectionViewModel.getService(), overlayPermissionLauncher);
        dialogManager.setActionListener(new DialogManager.DialogActionListener() {
            @Override
            public void onTurnOff() {
                // Passes true as the final flag, while onDisconnectRequested passes false for the
                // same disconnect call.
                connectionViewModel.disconnect(getApplicationContext(), userSettingsViewModel,
                        deviceSettingsViewModel, networkSettingsViewModel, true);
            }

            @Override
            public void onEditState(int tab) {
                uiStateManager.editState(tab);
            }
        });
    }

    /**
     * Called from onCreate only for registered network accounts. A non-premium account whose trial
     * has ended goes to TrialEndedActivity, while a premium account stays even when the trial has
     * ended.
     */
    public final void handleNetworkAccountTrial() {
        new StringBuilder().append("Role: ").append(userSettingsViewModel.getUserRole());
        uiStateManager.setUserRole(userSettingsViewModel.getUserRole());
        uiStateManager.handleTrialDaysLeft();

        boolean isPremium = networkSettingsViewModel.getIsPremium();
        boolean isTrialEnded = networkSettingsViewModel.isTrialEnded();
        if (!isPremium && isTrialEnded) {
            // Started at once: finishing in onCreate, the home never starts to observe its navigation
            startActivity(new Intent(this, TrialEndedActivity.class));
            finish();
        }
    }

    public final void updateLatency(LatencyRecorder latencyRecorder) {
        if (menuCoordinator != null) {
            menuCoordinator.updateLatency(latencyRecorder.getLatency());
        }
    }

    public final void onFinishRequested(Boolean shouldFinish) {
        if (shouldFinish) {
            finish();
        }
    }

    /**
     * Runs on every emission of connectionState. A free account may first be offered the
     * add-contacts dialog. The info layout is hidden unless the connection reported an
     * already-authenticated error, which keeps that prompt on screen. The options menu is rebuilt,
     * and the dialog manager gets the service binder current at this state.
     */
    public final void onConnectionStateChanged(Integer state) {
        if (!networkSettingsViewModel.isNetworkAccount()) {
            if (deviceSettingsViewModel.shouldAskShowAddContactsDialog()) {
                dialogManager.showAddContactsDialog();
            }
        }

        if (!connectionViewModel.getUserAlreadyAuthenticatedError()) {
            uiStateManager.hideInfoLayout();
        }

        new StringBuilder().append("Connection State: ").append(state);
        uiStateManager.updateConnectionState(state);

        connectionViewModel.getLastUDPLatency().observe(owner, latencyRecorder -> {
            updateLatency(latencyRecorder);
        });

        invalidateOptionsMenu();
        dialogManager.setService(connectionViewModel.getService());
    }

    /**
     * Observer of callLiveData; it passes the call's fields to the call manager, while drawing the
     * bar itself happens in updateSpeaker when speakerBarState emits.
     */
    public final void showCall(Call call) {
        callManager.showSpeakerBar(call.getOriginId(), call.getCallType(), call.getOriginName(),
                call.getDestinationName(), call.getCallStart());
    }

    public final void updateSpeaker(CallManager.SpeakerBarState state) {
        uiStateManager.updateSpeaker(state.originId, state.callType, state.originName, state.destinationName, state.callStart);
    }

    public final void onHideSpeakerBar(Boolean shouldHide) {
        if (shouldHide) {
            uiStateManager.hideSpeaker();
        }
    }

    public final void onTrialEnded(Boolean ended) {
        navigationManager.navigateToActivity(TrialEndedActivity.class);
        finish();
    }

    /**
     * Keeps the menu coordinator's tab index in step with the pager, then invalidates the menu so
     * onPrepareOptionsMenu runs again with the new position.
     */
    public final void onPageChanged(Integer newPosition) {
        if (menuCoordinator != null) {
            menuCoordinator.updateTabPosition(newPosition);
        }
        invalidateOptionsMenu();
    }

    public final void onDisconnectRequested(Boolean shouldDisconnect) {
        if (shouldDisconnect) {
            connectionViewModel.disconnect(this, userSettingsViewModel,
                    deviceSettingsViewModel, networkSettingsViewModel, false);
        }
    }

    /**
     * Non-null args open the welcome fragment with those arguments, and null args run the
     * permission check instead, which can lead on to onPermissionsGranted and connecting.
     */
    public final void onLoadFragment(Bundle args) {
        if (args != null) {
            fragmentCoordinator.loadFragment(WelcomeFragment.class, false, args);
        } else {
            checkPermissions();
        }
    }

    /**
     * The stored user id is set to an empty string before leaving. NEW_TASK with CLEAR_TASK starts
     * the accounts screen in a fresh task, so back cannot return to this activity.
     */
    public final void logout() {
        connectionViewModel.logout();
        userSettingsViewModel.setUserId("");
        navigationManager.navigateToActivity(AccountsActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    /**
     * Each observer is tied to this activity's lifecycle, so callbacks fire only while it is at
     * least started and are removed when it is destroyed. This must run after every manager and
     * coordinator exists, since it dereferences each of them.
     */
    public final void observeViewModels() {
        connectionViewModel.connectionState.observe(this, this::onConnectionStateChanged);
        connectionViewModel.callLiveData.observe(this, this::showCall);
        connectionViewModel.disconnectLiveData.observe(this, this::handleLogoutState);

        callManager.speakerBarState.observe(this, this::updateSpeaker);
        callManager.hideSpeakerBar.observe(this, this::onHideSpeakerBar);

        uiStateManager.trialEnded.observe(this, this::onTrialEnded);
        uiStateManager.pageChanged.observe(this, this::onPageChanged);

        navigationManager.navigationEvent.observe(this, this::startActivity);

        menuCoordinator.analyticsEvent.observe(this, this::trackAnalyticsEvent);
        menuCoordinator.logoutEvent.observe(this, this::onDisconnectRequested);
        menuCoordinator.loadFragment.observe(this, this::onLoadFragment);
        menuCoordinator.isFinish.observe(this, this::onFinishRequested);
    }

    public final void trackAnalyticsEvent(String event) {
        Global.trackEvent(event, analytics);
    }

    /**
     * Turns the connection off and closes the task, then cancels the notification with
     * MelretorNotification's id and kills this process, so nothing after killProcess runs.
     * finishAndRemoveTask exists from API 21 (Lollipop), and older versions just finish.
     */
    public final void exitApp() {
        connectionViewModel.turnOff();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            finishAndRemoveTask();
        } else {
            finish();
        }

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(MelretorNotification.getNotificationId());
        finishAffinity();
        Process.killProcess(Process.myPid());
    }

    @Override
    public void addServiceFragment(MelretorServiceFragment serviceFragment) {
        connectionViewModel.registerServiceFragment(serviceFragment);
    }

    public void endCall() {
        callManager.endCall();
    }

    @Override
    public MelretorBackgroundService.MelretorBackgroundBinder getService() {
        return connectionViewModel.getService();
    }

    /**
     * Back sends the whole task to the background instead of finishing, so pressing back never
     * destroys this activity.
     */
    @Override
    public void onBackPressed() {
        moveTaskToBack(true);
    }

    /**
     * Construction order matters here. The ViewModels come first, then the managers that take
     * them. The overlay launcher comes next, before initDialogManager hands it to the dialog
     * manager. The coordinators come after that, because menuCoordinator needs the dialog manager
     * and the broadcast and fragment coordinators need menuCoordinator.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mainBinding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(mainBinding.getRoot());

        toolbarBinding = ToolbarMelretorActivityLayoutBinding.inflate(getLayoutInflater());

        userSettingsViewModel = new ViewModelProvider(this).get(UserSettingsViewModel.class);
        pttSettingsViewModel = new ViewModelProvider(this).get(PTTSettingsViewModel.class);
        networkSettingsViewModel = new ViewModelProvider(this).get(NetworkSettingsViewModel.class);
        locationSettingsViewModel = new ViewModelProvider(this).get(LocationSettingsViewModel.class);
        deviceSettingsViewModel = new ViewModelProvider(this).get(DeviceSettingsViewModel.class);
        connectionViewModel = new ViewModelProvider(this).get(ConnectionViewModel.class);
        dataViewModel = new ViewModelProvider(this).get(DataViewModel.class);

        permissionManager = new PermissionManager(this, this);
        navigationManager = new NavigationManager(this);

        uiStateManager = new UIStateManager(
                mainBinding,
                toolbarBinding,
                connectionViewModel,
                userSettingsViewModel,
                networkSettingsViewModel,
                deviceSettingsViewModel,
                this
        );

        callManager = new CallManager(
                connectionViewModel,
                pttSettingsViewModel,
                userSettingsViewModel,
                networkSettingsViewModel,
                deviceSettingsViewModel
        );

        // The Activity Result API requires registration before the activity reaches STARTED, so
        // this call has to stay in onCreate.
        overlayPermissionLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), MelretorActivity::onOverlayResult);

        initDialogManager();

        menuCoordinator = new MenuCoordinator(
                this,
                mainBinding,
                connectionViewModel,
                userSettingsViewModel,
                networkSettingsViewModel,
                locationSettingsViewModel,
                dataViewModel,
                dialogManager,
                navigationManager
        );

        observerCoordinator = new MelretorObserverCoordinator(
                this,
                uiStateManager,
                connectionViewModel,
                networkSettingsViewModel,
                userSettingsViewModel,
                deviceSettingsViewModel
        );

        observerCoordinator.setCallback(this);

        broadcastCoordinator = new BroadcastCoordinator(
                this,
                uiStateManager,
                connectionViewModel,
                dialogManager,
                menuCoordinator,
                networkSettingsViewModel,
                dataViewModel,
                deviceSettingsViewModel
        );

        fragmentCoordinator = new FragmentCoordinator(
                this,
                this,
                uiStateManager,
                menuCoordinator,
                networkSettingsViewModel
        );

        // Observers are attached only once every object they call into exists, and before any
        // fragment is registered or set up.
        observeViewModels();
        fragmentCoordinator.registerFragment();

        analytics = FirebaseAnalytics.getInstance(this);

        // Setup and the invite reference run only on the first launch; every later launch
        // validates and repairs the stored settings instead.
        if (userSettingsViewModel.isFirstRun()) {
            userSettingsViewModel.setupFirstRun();
            networkSettingsViewModel.handleInviteReference(analytics, this);
        } else {
            userSettingsViewModel.validateAndFixSettings();
        }

        // Keeps the screen on while this window is visible, and turns the screen on when the
        // window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

        uiStateManager.setTabColor();
        uiStateManager.setupToolbar(this);
        uiStateManager.updateLayoutAccount(this, false);
        uiStateManager.setStayAwake(this);

        menuCoordinator.handleAccountsQuantityNavigation(savedInstanceState);
        fragmentCoordinator.setupFragments();

        // Tab index 1 is the starting tab. The pager is set from it, the button layout follows the
        // pager item and the account type, and the coordinator then reads the pager back so both
        // hold the same index.
        menuCoordinator.updateTabPosition(1);
        new StringBuilder().append("Restoring tab to ").append(menuCoordinator.getTabPosition());
        uiStateManager.setItemViewPager(menuCoordinator.getTabPosition());
        uiStateManager.changeButtonLayoutAndAction(uiStateManager.getItemViewPager(),
                networkSettingsViewModel.isNetworkAccount());

        menuCoordinator.updateTabPosition(uiStateManager.getItemViewPager());
        menuCoordinator.handleFabClick();
        menuCoordinator.handleRecordButton(deviceSettingsViewModel.getUseAudioStream());

        uiStateManager.handleInfoLayout(dialogManager);
        uiStateManager.setMenuOptions(userSettingsViewModel.getUserRole());

        // The isAccountCreated flag makes sync-account creation happen once for a registered user
        // instead of on every launch.
        if (userSettingsViewModel.isUserRegistered() && !userSettingsViewModel.isAccountCreated()) {
            AccountController.createSyncAccount(this);
            userSettingsViewModel.setAccountCreated(true);
        }

        // The daily property update applies only to registered users, and the trial check only to
        // registered network accounts.
        if (userSettingsViewModel.isUserRegistered()) {
            networkSettingsViewModel.dailyUpdateProperties(analytics, dialogManager, navigationManager);
            if (networkSettingsViewModel.isNetworkAccount()) {
                handleNetworkAccountTrial();
            }
        }

        uiStateManager.hideCallLayout();
        owner = this;
        // Global keeps a static reference to this instance, and each new onCreate replaces it.
        Global.melretorActivity = this;
        Global.initializeCrashReport(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onInvalidateOptionsMenu() {
        invalidateOptionsMenu();
    }

    /**
     * Menu navigation keys are checked before call keys. Returning true consumes the event, so
     * neither the call manager nor super sees a key the menu handled.
     */
    @Override
    public synchronized boolean onKeyDown(int keyCode, KeyEvent event) {
        if (menuCoordinator != null && menuCoordinator.handleNavigationKeysEvent(keyCode)) {
            return true;
        }
        if (callManager.handleKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Only the call manager gets key releases; menu navigation reacts to key presses alone.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (callManager.handleKeyUp(keyCode, event)) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (menuCoordinator != null && menuCoordinator.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Search and the popup are closed so they are not left open while the activity is paused, and
     * the receiver registered in onResume is released here.
     */
    @Override
    public void onPause() {
        super.onPause();
        broadcastCoordinator.unregisterReceiver();
        if (menuCoordinator != null) {
            menuCoordinator.closeSearch();
            menuCoordinator.hidePopupMenu();
        }
        connectionViewModel.onPause();
    }

    /**
     * Connecting starts only here, once the permission manager reports the permissions granted,
     * and the permission fragment is then removed from the screen.
     */
    @Override
    public void onPermissionsGranted() {
        new StringBuilder().append("Iniciando serviço de conexão com o servidor com uid: ")
                .append(userSettingsViewModel.getUserId());
        connectionViewModel.connect(this, userSettingsViewModel, networkSettingsViewModel);
        fragmentCoordinator.removeFragment();
    }

    @Override
    public void onPermissionsDenied() {

    }

    /**
     * Returning false when no menu coordinator exists keeps the options menu from being shown.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        if (menuCoordinator != null) {
            return menuCoordinator.onPrepareOptionsMenu(menu, getMenuInflater());
        }

        return false;
    }

    @Override
    public void onReconnectClicked() {
        connectionViewModel.reconnect();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionManager.handlePermissionResult(requestCode, permissions, grantResults);
    }

    /**
     * Repeats parts of onCreate's account handling on every return to the foreground, so trial
     * status, role and menu options stay current.
     */
    @Override
    public void onResume() {
        super.onResume();

        connectionViewModel.checkAccountStatus(this, dataViewModel);
        // onPause unregistered the observer; a pause without a stop (a dialog over the home) comes back here
        connectionViewModel.registerObserver(observerCoordinator.getObserver());
        menuCoordinator.hidePopupMenu();
        // Pairs with unregisterReceiver in onPause, so the receiver is active only between resume
        // and pause.
        broadcastCoordinator.registerReceiver();

        uiStateManager.hideSpeaker();

        menuCoordinator.setPopUpUsername(userSettingsViewModel.getUsername());

        // Verify power saving enabled
        deviceSettingsViewModel.verifyPowerSaving(getApplicationContext());

        if (networkSettingsViewModel.isNetworkAccount()) {
            uiStateManager.setMenuOptions(userSettingsViewModel.getUserRole());
            uiStateManager.setUserRole(userSettingsViewModel.getUserRole());
            uiStateManager.handleTrialDaysLeft();

            boolean isPremium = networkSettingsViewModel.getIsPremium();
            boolean isTrialEnded = networkSettingsViewModel.isTrialEnded();

            // finish() does not end this method, so the account layout update, overlay check and
            // record button below still run before the activity closes.
            if (!isPremium && isTrialEnded) {
                navigationManager.navigateToActivity(TrialEndedActivity.class);
                finish();
            }
        }

        uiStateManager.updateLayoutAccount(this, true);

        boolean overlayRequired = permissionManager.handleDrawOverlayPermission(deviceSettingsViewModel, dialogManager);
        if (overlayRequired) {
            uiStateManager.viewPagerClick();
        }

        menuCoordinator.showRecordButton();
    }

    @Override
    public void onSendDeviceInfo() {
        sendDeviceInfo();
    }

    @Override
    public void onSendUserInfo() {
        userSettingsViewModel.sendUserInfo(this);
    }

    @Override
    public void onShowPermissionFragment() {
        fragmentCoordinator.loadFragment(PermissionsFragment.class, false, null);
    }

    /**
     * Binding here and unbinding in onStop ties the service connection to the activity being
     * visible.
     */
    @Override
    public void onStart() {
        super.onStart();
        connectionViewModel.bindToService(this);
        connectionViewModel.registerObserver(observerCoordinator.getObserver());
    }

    @Override
    public void onStop() {
        super.onStop();
        connectionViewModel.unbindFromService(this);
    }

    /**
     * Search listeners go to the menu coordinator and are dropped while it is null. The matching
     * unregister methods take no listener, so each kind is cleared as a whole.
     */
    public synchronized void registerOnChannelSearchTextChangeListener(OnSearchTextChangeListener listener) {
        if (menuCoordinator != null) {
            menuCoordinator.registerChannelSearchListener(listener);
        }
    }

    public synchronized void registerOnFreeChannelSearchTextChangeListener(OnSearchTextChangeListener listener) {
        if (menuCoordinator != null) {
            menuCoordinator.registerFreeChannelSearchListener(listener);
        }
    }

    public synchronized void registerOnSearchTextChangeListener(OnSearchTextChangeListener listener) {
        if (menuCoordinator != null) {
            menuCoordinator.registerContactSearchListener(listener);
        }
    }

    public synchronized void registerOnUserSearchTextChangeListener(OnSearchTextChangeListener listener) {
        if (menuCoordinator != null) {
            menuCoordinator.registerUserSearchListener(listener);
        }
    }

    @Override
    public void removeServiceFragment(MelretorServiceFragment serviceFragment) {
        connectionViewModel.unregisterServiceFragment(serviceFragment);
    }

    /**
     * Takes the last known location from the shared GoogleLocationManager and the current
     * connection type, and passes both to the device settings ViewModel, which sends them.
     */
    public void sendDeviceInfo() {
        GoogleLocationManager googleLocationManager = GoogleLocationManager.getInstance(getApplicationContext());
        Location lastLocation = googleLocationManager.getLastLocation();

        deviceSettingsViewModel.sendDeviceInfo(this,
                connectionViewModel.getConnectionType(getApplicationContext()),
                locationSettingsViewModel.getLocation(lastLocation));
    }

    public synchronized void unregisterOnChannelSearchTextChangeListener() {
        if (menuCoordinator != null) {
            menuCoordinator.unregisterChannelSearchListener();
        }
    }

    public synchronized void unregisterOnFreeChannelSearchTextChangeListener() {
        if (menuCoordinator != null) {
            menuCoordinator.unregisterFreeChannelSearchListener();
        }
    }

    public synchronized void unregisterOnSearchTextChangeListener() {
        if (menuCoordinator != null) {
            menuCoordinator.unregisterContactSearchListener();
        }
    }

    public synchronized void unregisterOnUserSearchTextChangeListener() {
        if (menuCoordinator != null) {
            menuCoordinator.unregisterUserSearchListener();
        }
    }
}
