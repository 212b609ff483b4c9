package com.talraria.melretor.home.coordinators;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.widget.Toast;

import com.melretor.melretorAPI.util.MelretorException;
import com.melretor.melretorAPI.util.MelretorObserver;
import com.melretor.melretorAPI.util.ParcelableByteArray;
import com.google.firebase.messaging.FirebaseMessaging;
import com.talraria.melretor.R;
import com.talraria.melretor.home.managers.UIStateManager;
import com.talraria.melretor.home.viewmodel.ConnectionViewModel;
import com.talraria.melretor.home.viewmodel.DeviceSettingsViewModel;
import com.talraria.melretor.home.viewmodel.NetworkSettingsViewModel;
import com.talraria.melretor.home.viewmodel.UserSettingsViewModel;
import com.talraria.melretor.util.MelretorTrustStore;
import com.talraria.melretor.util.CustomToast;

import java.io.ByteArrayInputStream;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.List;

/**
 * Coordinator responsible for handling MelretorObserver callbacks from the core library.
 * Centralizes all observer event handlers.
 * 
 * Features:
 * - Handles all MelretorObserver methods (onConnected, onDisconnected, etc.)
 * - Coordinates updates to UI managers and ViewModels
 * - Delegates to appropriate components (UIStateManager, ViewModels, callback)
 * 
 * Responsibilities:
 * - Observer Event Handling: Processes all MelretorObserver callback methods
 * - UI Coordination: Updates UI components based on observer events
 * - ViewModel Integration: Coordinates with ViewModels for data updates
 * - State Management: Updates UI state based on connection changes
 * 
 * Coordinates with:
 * - UIStateManager for UI state updates
 * - ConnectionViewModel for connection state
 * - NetworkSettingsViewModel for network configuration
 * - UserSettingsViewModel for user settings
 * - DeviceSettingsViewModel for device settings
 * - ObserverCallback for menu refresh and sending device and user info
 */
public class MelretorObserverCoordinator {
    public static final String TAG = MelretorObserverCoordinator.class.getSimpleName();

    public final Context context;
    public final UIStateManager uiStateManager;
    public final ConnectionViewModel connectionViewModel;
    public final NetworkSettingsViewModel networkSettingsViewModel;
    public final UserSettingsViewModel userSettingsViewModel;
    public final DeviceSettingsViewModel deviceSettingsViewModel;

    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Creates a new MelretorObserverCoordinator instance.
     *
     * @param context                  Context for operations
     * @param uiStateManager           Manager for UI state updates
     * @param connectionViewModel      ViewModel containing connection state
     * @param networkSettingsViewModel ViewModel containing network configuration
     * @param userSettingsViewModel    ViewModel containing user settings
     * @param deviceSettingsViewModel  ViewModel containing device settings
     */
    public MelretorObserverCoordinator(Context context,
                                    UIStateManager uiStateManager,
                                    ConnectionViewModel connectionViewModel,
                                    NetworkSettingsViewModel networkSettingsViewModel,
                                    UserSettingsViewModel userSettingsViewModel,
                                    DeviceSettingsViewModel deviceSettingsViewModel) {
        this.context = context;
        this.uiStateManager = uiStateManager;
        this.connectionViewModel = connectionViewModel;
        this.networkSettingsViewModel = networkSettingsViewModel;
        this.userSettingsViewModel = userSettingsViewModel;
        this.deviceSettingsViewModel = deviceSettingsViewModel;
    }

    /**
     * Returns the MelretorObserver instance.
     * This observer handles all callbacks from the core library.
     *
     * @return MelretorObserver instance
     */
    public MelretorObserver getObserver() {
        return observer;
    }

    /**
     * Sets the callback notified on connection state changes.
     *
     * @param callback Callback to set
     */
    public void setCallback(ObserverCallback callback) {
        this.callback = callback;
    }

    public ObserverCallback callback;

    /**
     * Callbacks for refreshing the options menu and sending device and user info.
     */
    public interface ObserverCallback {
        void onInvalidateOptionsMenu();

        void onSendUserInfo();

        void onSendDeviceInfo();
    }

    /**
     * Observer instance that handles all callbacks from the core library.
     */
    public final MelretorObserver observer = new MelretorObserver() {
        @Override
        public void onUseAudioStreamChanged(boolean isUseAudioStream) {
            handleUseAudioStreamChanged(MelretorObserverCoordinator.this, isUseAudioStream);
        }

        @Override
        public void onUseLocationModuleChanged(boolean isUseLocationModule) throws RemoteException {
            super.onUseLocationModuleChanged(isUseLocationModule);
            handleLocationModuleChanged(MelretorObserverCoordinator.this, isUseLocationModule);
        }

        @Override
        public void onNetworkName(String networkName) throws RemoteException {
            super.onNetworkName(networkName);
            handleNetworkName(MelretorObserverCoordinator.this, networkName);
        }

        @Override
        public void onChannelListSync(List channels) throws RemoteException {
            super.onChannelListSync(channels);
            handleChannelListSync(MelretorObserverCoordinator.this, channels);
        }

        @Override
        public void onConnecting() throws RemoteException {
            super.onConnecting();
            handleConnecting(MelretorObserverCoordinator.this);
        }

        @Override
        public void onConnected() throws RemoteException {
            super.onConnected();
            handleConnected(MelretorObserverCoordinator.this);
        }

        @Override
        public void onDisconnected(MelretorException e) throws RemoteException {
            super.onDisconnected(e);
            handleDisconnected(MelretorObserverCoordinator.this, e);
        }

        @Override
        public void onTLSHandshakeFailed(ParcelableByteArray parcelableCertificate) {
            handleTlsHandshakeFailed(MelretorObserverCoordinator.this, parcelableCertificate);
        }

        @Override
        public void onTrialDaysChanged(int trialDays) throws RemoteException {
            super.onTrialDaysChanged(trialDays);
            handleTrialDaysChanged(MelretorObserverCoordinator.this, trialDays);
        }

        @Override
        public void onServerInfo(int trialDays, boolean isPremium, String created) throws RemoteException {
            super.onServerInfo(trialDays, isPremium, created);
            handleServerInfo(MelretorObserverCoordinator.this, trialDays, isPremium, created);
        }

        @Override
        public void onPremiumStateChanged(boolean isPremium) throws RemoteException {
            super.onPremiumStateChanged(isPremium);
            handlePremiumStateChanged(MelretorObserverCoordinator.this, isPremium);
        }

        @Override
        public void onUsernameUpdated(String username, String newUsername) throws RemoteException {
            super.onUsernameUpdated(username, newUsername);
            handleUsernameUpdated(MelretorObserverCoordinator.this, username, newUsername);
        }

        @Override
        public void onUserRoleUpdated(String username, String role) throws RemoteException {
            super.onUserRoleUpdated(username, role);
            handleUserRoleUpdated(MelretorObserverCoordinator.this, username, role);
        }

        @Override
        public void onBlockTurnOffChanged(boolean isTurnOffBlocked) throws RemoteException {
            super.onBlockTurnOffChanged(isTurnOffBlocked);
            handleBlockTurnOffChanged(MelretorObserverCoordinator.this, isTurnOffBlocked);
        }

        @Override
        public void onBlockLogOutChanged(boolean isLogOutBlocked) throws RemoteException {
            super.onBlockLogOutChanged(isLogOutBlocked);
            handleBlockLogOutChanged(MelretorObserverCoordinator.this, isLogOutBlocked);
        }
    };

    // Observer callback methods

    /**
     * Handles location module visibility changes.
     * Updates the location module visibility in the UI.
     *
     * @param coordinator Coordinator instance
     * @param isVisible   Whether the location module should be visible
     */
    public static void handleLocationModuleChanged(MelretorObserverCoordinator coordinator, boolean isVisible) {
        coordinator.updateLocationModule(isVisible);
    }

    /**
     * Handles network name changes.
     * Updates the network name in the UI.
     *
     * @param coordinator Coordinator instance
     * @param networkName The new network name
     */
    public static void handleNetworkName(MelretorObserverCoordinator coordinator, String networkName) {
        coordinator.updateNetworkName(networkName);
    }

    /**
     * Handles channel list synchronization.
     * Updates channels if the account is not a network account.
     *
     * @param coordinator Coordinator instance
     * @param channels    List of channels received from server
     */
    public static void handleChannelListSync(MelretorObserverCoordinator coordinator, List channels) {
        coordinator.updateChannelList(channels);
    }

    /**
     * Handles connection initiation.
     *
     * @param coordinator Coordinator instance
     */
    public static void handleConnecting(MelretorObserverCoordinator coordinator) {
        coordinator.onConnectingState();
    }

    /**
     * Handles successful connection establishment.
     * Updates UI state, sends device and user info, and sets user state.
     *
     * @param coordinator Coordinator instance
     */
    public static void handleConnected(MelretorObserverCoordinator coordinator) {
        coordinator.onConnected2();
    }

    /**
     * Handles disconnection.
     * Hides the speaker and updates UI state.
     *
     * @param coordinator Coordinator instance
     * @param e           Exception that caused disconnection
     */
    public static void handleDisconnected(MelretorObserverCoordinator coordinator, MelretorException e) {
        coordinator.onDisconnected2(e);
    }

    /**
     * Handles TLS handshake failure.
     * Asks the user whether to trust the server's certificate; if so, adds it to the trust store and reconnects.
     *
     * @param coordinator              Coordinator instance
     * @param parcelableCertificate Server certificate byte array
     */
    public static void handleTlsHandshakeFailed(MelretorObserverCoordinator coordinator,
                                                ParcelableByteArray parcelableCertificate) {
        coordinator.mainHandler.post(() -> new AlertDialog.Builder(coordinator.context)
                .setMessage(coordinator.context.getString(R.string.untrusted_certificate,
                        coordinator.networkSettingsViewModel.getServerAddress()))
                .setPositiveButton(R.string.trust, (dialog, which) -> coordinator.trustServerCertificate(parcelableCertificate))
                .setNegativeButton(R.string.cancel, null)
                .show());
    }

    /**
     * Handles server information updates.
     * Updates trial information.
     *
     * @param coordinator Coordinator instance
     * @param trialDays   Number of trial days remaining
     * @param isPremium   Whether the account is premium
     * @param created     Network creation date
     */
    public static void handleServerInfo(MelretorObserverCoordinator coordinator,
                                        int trialDays,
                                        boolean isPremium,
                                        String created) {
        coordinator.updateTrialInfoFromServer(trialDays, isPremium, created);
    }

    /**
     * Handles trial days changes.
     * Updates trial days information if trial days should be set.
     *
     * @param coordinator Coordinator instance
     * @param trialDays   Number of trial days remaining
     */
    public static void handleTrialDaysChanged(MelretorObserverCoordinator coordinator, int trialDays) {
        coordinator.updateTrialDays(trialDays);
    }

    /**
     * Handles premium state changes.
     * Updates trial information for network accounts.
     *
     * @param coordinator Coordinator instance
     * @param isPremium   Whether the account is premium
     */
    public static void handlePremiumStateChanged(MelretorObserverCoordinator coordinator, boolean isPremium) {
        coordinator.updateTrialInfoFromPremium(isPremium);
    }

    /**
     * Handles username updates.
     * Updates username in UI if it's the user's own username that changed.
     *
     * @param coordinator Coordinator instance
     * @param username    Old username
     * @param newUsername New username
     */
    public static void handleUsernameUpdated(MelretorObserverCoordinator coordinator,
                                             String username,
                                             String newUsername) {
        coordinator.updateUsername(username, newUsername);
    }

    /**
     * Handles user role updates.
     * Updates user role and menu options if it's the user's own role that changed.
     *
     * @param coordinator Coordinator instance
     * @param username    Username associated with the role
     * @param role        New role value
     */
    public static void handleUserRoleUpdated(MelretorObserverCoordinator coordinator,
                                             String username,
                                             String role) {
        coordinator.updateUserRole(username, role);
    }

    /**
     * Handles block turn off state changes.
     * Updates the turn off block state in the UI, taking the user role into account.
     *
     * @param coordinator      Coordinator instance
     * @param isTurnOffBlocked Whether turn off is blocked
     */
    public static void handleBlockTurnOffChanged(MelretorObserverCoordinator coordinator,
                                                 boolean isTurnOffBlocked) {
        coordinator.updateBlockTurnOff(isTurnOffBlocked);
    }

    /**
     * Handles block logout state changes.
     * Updates the logout block state in the UI, taking the user role into account.
     *
     * @param coordinator      Coordinator instance
     * @param isLogOutBlocked Whether logout is blocked
     */
    public static void handleBlockLogOutChanged(MelretorObserverCoordinator coordinator,
                                                boolean isLogOutBlocked) {
        coordinator.updateBlockLogOut(isLogOutBlocked);
    }

    /**
     * Handles audio stream use changes.
     * Updates audio stream visibility in the UI.
     *
     * @param coordinator Coordinator instance
     * @param isUseAudioStream Whether audio stream use is enabled
     */
    public static void handleUseAudioStreamChanged(MelretorObserverCoordinator coordinator,
                                                   boolean isUseAudioStream) {
        coordinator.updateAudioStream(isUseAudioStream);
    }

    // Instance methods

    /**
     * Updates location module visibility in the UI.
     *
     * @param isVisible Whether the location module should be visible
     */
    public final void updateLocationModule(boolean isVisible) {
        uiStateManager.updateLocationModuleVisibility(isVisible);
    }

    /**
     * Updates network name in the UI.
     *
     * @param networkName The new network name
     */
    public final void updateNetworkName(String networkName) {
        uiStateManager.updateNetworkName(networkName);
    }

    /**
     * Handles connecting state.
     * Currently does nothing.
     */
    public final void onConnectingState() {
    }

    /**
     * Handles connected state coordination.
     * Updates UI state, sends device and user info, and sets user state.
     */
    public final void onConnected2() {
        mainHandler.post(this::refreshConnectedState);
        deviceSettingsViewModel.checkUpdateDeviceInfo(context);

        FirebaseMessaging.getInstance().getToken()
                .addOnSuccessListener(this::registerFcmToken);

        if (callback != null) {
            callback.onSendDeviceInfo();
            callback.onSendUserInfo();
        }

        connectionViewModel.updateEntityState(userSettingsViewModel.getUserId(), userSettingsViewModel.getUserState());
        deviceSettingsViewModel.setUserTurnOffApp(false);
    }

    /**
     * Handles disconnected state coordination.
     * Hides speaker and refreshes UI.
     *
     * @param e Exception that caused disconnection
     */
    public final void onDisconnected2(MelretorException e) {
        uiStateManager.hideSpeaker();

        mainHandler.post(this::refreshDisconnectedState);
    }

    /**
     * Adds the server certificate to the trust store and attempts reconnection.
     * Shows an error toast if the certificate cannot be stored.
     *
     * @param parcelableByteArray Server certificate byte array
     */
    public final void trustServerCertificate(ParcelableByteArray parcelableByteArray) {
        byte[] byteArray = parcelableByteArray.getBytes();
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            X509Certificate certificate = (X509Certificate) certificateFactory.generateCertificate(new ByteArrayInputStream(byteArray));
            try {
                String selectedServer = networkSettingsViewModel.getServerAddress();

                KeyStore customKeyStore = MelretorTrustStore.getTrustStore(context);
                customKeyStore.setCertificateEntry(selectedServer, certificate);
                MelretorTrustStore.saveTrustStore(context, customKeyStore);
                connectionViewModel.connect(context, userSettingsViewModel, networkSettingsViewModel);
            } catch (Exception error) {
                CustomToast.show(context, CustomToast.ToastType.ERROR, R.string.trust_add_failed, Toast.LENGTH_LONG);
            }
        } catch (Exception exception) {
            // The certificate could not be parsed; nothing is trusted.
        }
    }

    /**
     * Updates trial information from premium state change.
     * Only updates for network accounts.
     *
     * @param isPremium Whether the account is premium
     */
    public final void updateTrialInfoFromPremium(boolean isPremium) {
        if (networkSettingsViewModel.isNetworkAccount() && !isPremium) {
            uiStateManager.setTrialDaysLeft(networkSettingsViewModel.getTrialDays(), networkSettingsViewModel.getNetworkCreatedAtDate());
        } else {
            uiStateManager.hideTrialInfo();
        }
    }

    /**
     * Updates trial info from server information.
     * Uses provided remaining days.
     *
     * @param remainingTrialDays Number of trial days remaining
     * @param isPremium          Whether the account is premium
     * @param created            Network creation date string
     */
    public final void updateTrialInfoFromServer(int remainingTrialDays, boolean isPremium, String created) {
        if (networkSettingsViewModel.isNetworkAccount() && !isPremium) {
            uiStateManager.setTrialDaysLeft(remainingTrialDays, created);
        } else {
            uiStateManager.hideTrialInfo();
        }
    }

    /**
     * Updates trial days information.
     * Only updates if trial days should be set.
     *
     * @param trialDays Number of trial days remaining
     */
    public final void updateTrialDays(int trialDays) {
        if (networkSettingsViewModel.shouldSetTrialDays()) {
            uiStateManager.setTrialDaysLeft(trialDays, networkSettingsViewModel.getNetworkCreatedAtDate());
        }
    }

    /**
     * Updates user role and menu options.
     * Only updates if it's the user's own role that changed.
     *
     * @param username Username associated with the role
     * @param role     New role value
     */
    public final void updateUserRole(String username, String role) {
        if (userSettingsViewModel.shouldEditSelf(username)) {
            uiStateManager.setMenuOptions(role);
            uiStateManager.setUserRole(role);
        }
    }

    /**
     * Updates username in the UI.
     * Only updates if it's the user's own username that changed.
     *
     * @param username    Old username
     * @param newUsername New username
     */
    public final void updateUsername(String username, String newUsername) {
        if (userSettingsViewModel.shouldEditSelf(username)) {
            uiStateManager.updateUsername(newUsername);
        }
    }

    /**
     * Handles audio stream use changes.
     * Updates audio stream visibility in the UI.
     *
     * @param isUseAudioStream Whether audio stream use is enabled
     */
    public final void updateAudioStream(boolean isUseAudioStream) {
        uiStateManager.updateAudioStreamVisibility(isUseAudioStream);
    }

    /**
     * Updates channel list for accounts that are not network accounts.
     * Also shows the button after updating channels.
     *
     * @param channels List of channels received from server
     */
    public final void updateChannelList(List channels) {
        if (!networkSettingsViewModel.isNetworkAccount()) {
            networkSettingsViewModel.setChannelsCreated(channels);
            uiStateManager.showButton();
        }
    }

    /**
     * Updates the turn off block state in the UI, taking the user role into account.
     *
     * @param isTurnOffBlocked Whether turn off is blocked
     */
    public final void updateBlockTurnOff(boolean isTurnOffBlocked) {
        uiStateManager.updateBlockTurnOff(isTurnOffBlocked, userSettingsViewModel.isUserRole());
    }

    /**
     * Updates the logout block state in the UI, taking the user role into account.
     *
     * @param isLogOutBlocked Whether logout is blocked
     */
    public final void updateBlockLogOut(boolean isLogOutBlocked) {
        uiStateManager.updateBlockLogOut(isLogOutBlocked, userSettingsViewModel.isUserRole());
    }

    /**
     * Refreshes UI state for connected state.
     * Updates busy state, hides info layout, and invalidates the options menu.
     */
    public final void refreshConnectedState() {
        uiStateManager.updateBusyState();
        uiStateManager.hideInfoLayout();

        if (callback != null) {
            callback.onInvalidateOptionsMenu();
        }
    }

    /**
     * Refreshes UI state for disconnected state.
     * Updates connection state and invalidates the options menu.
     */
    public final void refreshDisconnectedState() {
        uiStateManager.updateDisconnectedState();

        if (callback != null) {
            callback.onInvalidateOptionsMenu();
        }
    }

    /**
     * Stores the FCM token.
     * Only stores it if the token is not null.
     *
     * @param token Firebase Cloud Messaging token
     */
    public final void registerFcmToken(String token) {
        if (token != null) {
            networkSettingsViewModel.setFCMToken(token);
        }
    }
}
