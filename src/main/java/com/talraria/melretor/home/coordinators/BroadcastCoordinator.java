package com.talraria.melretor.home.coordinators;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.talraria.melretor.home.managers.DialogManager;
import com.talraria.melretor.home.managers.UIStateManager;
import com.talraria.melretor.home.viewmodel.ConnectionViewModel;
import com.talraria.melretor.home.viewmodel.DataViewModel;
import com.talraria.melretor.home.viewmodel.DeviceSettingsViewModel;
import com.talraria.melretor.home.viewmodel.NetworkSettingsViewModel;
import com.talraria.melretor.service.tasks.TaskExecutorManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Routes local broadcasts to the UI managers and ViewModels. An action has an effect only if
 * registerReceiver adds it to the filter and onReceive has a case for it. The static handle
 * methods only forward to instance methods of the coordinator they are given.
 */
public class BroadcastCoordinator {
    public final Context context;
    public final UIStateManager uiStateManager;
    public final ConnectionViewModel connectionViewModel;
    public final DialogManager dialogManager;
    public final MenuCoordinator menuCoordinator;
    public final NetworkSettingsViewModel networkSettingsViewModel;
    public final DataViewModel dataViewModel;
    public final DeviceSettingsViewModel deviceSettingsViewModel;

    /**
     * Creates a new BroadcastCoordinator instance.
     *
     * @param context Context for operations
     * @param uiStateManager Manager for UI state updates
     * @param connectionViewModel ViewModel containing connection state
     * @param dialogManager Manager for dialog operations
     * @param menuCoordinator Coordinator for menu state (tab position)
     * @param networkSettingsViewModel ViewModel containing network configuration
     * @param dataViewModel ViewModel containing data state (accounts, etc.)
     * @param deviceSettingsViewModel ViewModel containing device settings
     */
    public BroadcastCoordinator(Context context,
                                UIStateManager uiStateManager,
                                ConnectionViewModel connectionViewModel,
                                DialogManager dialogManager,
                                MenuCoordinator menuCoordinator,
                                NetworkSettingsViewModel networkSettingsViewModel,
                                DataViewModel dataViewModel,
                                DeviceSettingsViewModel deviceSettingsViewModel) {
        this.context = context;
        this.uiStateManager = uiStateManager;
        this.connectionViewModel = connectionViewModel;
        this.dialogManager = dialogManager;
        this.menuCoordinator = menuCoordinator;
        this.networkSettingsViewModel = networkSettingsViewModel;
        this.dataViewModel = dataViewModel;
        this.deviceSettingsViewModel = deviceSettingsViewModel;
    }

    /**
     * BroadcastReceiver that handles various broadcast events.
     * Handles call state changes, missed calls, user events, password/device state, and logo downloads.
     */
    public final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Intents without an action are dropped here, because a switch on a null String would
            // throw NullPointerException.
            if (intent.getAction() == null) return;

            // Actions are matched exactly and case-sensitively. An action with no case falls
            // through with no effect.
            switch (intent.getAction()) {
                case "intentKey":
                    handleIntentKey(BroadcastCoordinator.this);
                    break;

                case "missedCalls":
                    handleMissedCalls(BroadcastCoordinator.this);
                    break;

                case "onAlternateCallEnded":
                    break;

                case "onPasswordChanged":
                    handlePasswordChanged(BroadcastCoordinator.this);
                    break;

                case "onDeviceNotPermitted":
                    handleDeviceNotPermitted(BroadcastCoordinator.this);
                    break;

                case "onUserRemoved":
                    handleUserRemoved(BroadcastCoordinator.this);
                    break;

                case "onUserAlreadyAuthenticated":
                    handleUserAlreadyAuthenticated(BroadcastCoordinator.this);
                    break;

                case "onCallStarted":
                    handleCallStarted(BroadcastCoordinator.this, intent);
                    break;

                case "onCallEnded":
                    handleCallEnded(BroadcastCoordinator.this);
                    break;
                // This case can only fire when registerReceiver added the action, which happens
                // only for network accounts.
                case "onLogoDownloaded":
                    handleLogoDownloaded(BroadcastCoordinator.this, intent);
                    break;
            }
        }
    };

    /**
     * Registers the BroadcastReceiver to listen for broadcast events.
     * The logo download event is only registered for network accounts.
     */
    public void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("intentKey");
        filter.addAction("missedCalls");
        filter.addAction("onUserListLoaded");
        filter.addAction("onChannelListLoaded");
        filter.addAction("onAlternateCallEnded");
        filter.addAction("onUserAlreadyAuthenticated");
        filter.addAction("onPasswordChanged");
        filter.addAction("onDeviceNotPermitted");
        filter.addAction("onUserRemoved");
        filter.addAction("onCallStarted");
        filter.addAction("onCallEnded");

        // The account type is read once, at registration. If it changes later, the filter keeps
        // its old set of actions until the receiver is registered again.
        if (networkSettingsViewModel.isNetworkAccount()) {
            filter.addAction("onLogoDownloaded");
        }
        // LocalBroadcastManager delivers broadcasts on the main thread, so the handlers may update
        // the UI directly. Each call adds another registration, so pair every call with
        // unregisterReceiver or each broadcast arrives more than once.
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
    }

    /**
     * Unregisters the BroadcastReceiver.
     */
    public void unregisterReceiver() {
        // Removes every filter registered for this receiver in one call.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }

    public static void handleIntentKey(BroadcastCoordinator coordinator) {
        coordinator.applyIntentKey();
    }

    public static void handleMissedCalls(BroadcastCoordinator coordinator) {
        coordinator.updateRecentsTab();
    }

    public static void handleLogoDownloaded(BroadcastCoordinator coordinator, Intent intent) {
        coordinator.applyDownloadedLogo(intent);
    }

    public static void handleUserRemoved(BroadcastCoordinator coordinator) {
        coordinator.scheduleAccountCheck();
    }

    public static void handleUserAlreadyAuthenticated(BroadcastCoordinator coordinator) {
        coordinator.showInfoLayout();
    }

    public static void handlePasswordChanged(BroadcastCoordinator coordinator) {
        coordinator.checkPasswordState();
    }

    public static void handleDeviceNotPermitted(BroadcastCoordinator coordinator) {
        coordinator.checkDevicePermissionState();
    }

    public static void handleCallStarted(BroadcastCoordinator coordinator, Intent intent) {
        coordinator.showSpeakerFromIntent(intent);
    }

    public static void handleCallEnded(BroadcastCoordinator coordinator) {
        coordinator.endCallUi();
    }

    /**
     * Performs action needed for intentKey event.
     * Shows the Add Contacts dialog when needed.
     */
    public final void applyIntentKey() {
        // The dialog appears only for accounts that are not network accounts, that have at least
        // one contact, and while the device settings still ask for it.
        if (!networkSettingsViewModel.isNetworkAccount() && connectionViewModel.getContactsCount() != 0 && deviceSettingsViewModel.shouldAskShowAddContactsDialog()) {
            dialogManager.showAddContactsDialog();
        }
    }

    /**
     * Performs action needed for onCallEnded event.
     */
    public final void endCallUi() {
        uiStateManager.hideSpeaker();
    }

    /**
     * Performs action needed for onCallStarted event.
     * Extracts call data from intent and shows speaker UI component.
     *
     * @param intent Intent containing call data
     */
    public final void showSpeakerFromIntent(Intent intent) {
        // Missing string extras come back null and are passed on as null. A missing callType
        // becomes 0.
        String to = intent.getStringExtra("originId");
        int callRequestState = intent.getIntExtra("callType", 0);
        String callerDisplayName = intent.getStringExtra("originName");
        String calleeDisplayName = intent.getStringExtra("destinationName");
        long callTimestamp = intent.getLongExtra("startTime", 0);
        // A missing or zero startTime is replaced by the time the broadcast is handled, so
        // updateSpeaker never receives 0.
        if (callTimestamp == 0) {
            callTimestamp = System.currentTimeMillis();
        }

        uiStateManager.updateSpeaker(to, callRequestState, callerDisplayName, calleeDisplayName, callTimestamp);
    }

    /**
     * Performs action needed for onDeviceNotPermitted event.
     */
    public final void checkDevicePermissionState() {
        connectionViewModel.checkDevicePermission(context, false);
    }

    /**
     * Performs action needed for onLogoDownloaded event.
     */
    public final void applyDownloadedLogo(Intent intent) {
        String logoPath = intent.getStringExtra("file_path");
        uiStateManager.onLogoDownloaded(logoPath);
    }

    /**
     * Schedules the account deleted check on a background executor.
     */
    public final void scheduleAccountCheck() {
        // The check runs on the sporadic executor, off the main thread where onReceive runs.
        // checkAccountDeleted therefore reads the account count on a background thread.
        TaskExecutorManager.getSporadicExecutor().execute(this::checkAccountDeleted);
    }

    /**
     * Updates the recents tab count unless the recents tab is selected.
     */
    public final void updateRecentsTab() {
        // Position 2 is the Recents tab in both layouts built by
        // FragmentCoordinator.setupFragments. While that tab is selected, the count is left
        // unchanged.
        if (menuCoordinator.getTabPosition() != 2) {
            uiStateManager.updateRecentsTabCount();
        }
    }

    /**
     * Checks whether the account was deleted, given whether any accounts remain.
     */
    public final void checkAccountDeleted() {
        // An empty account list, meaning a count of 0, is passed as true.
        boolean accountsEmpty = dataViewModel.getAccountsCount() == 0;
        connectionViewModel.checkAccountDeleted(context, accountsEmpty);
    }

    /**
     * Performs action needed for onPasswordChanged event.
     */
    public final void checkPasswordState() {
        connectionViewModel.checkPasswordChanged(context, false);
    }

    /**
     * Performs action needed for onUserAlreadyAuthenticated event.
     */
    public final void showInfoLayout() {
        uiStateManager.showInfoLayout();
    }
}
