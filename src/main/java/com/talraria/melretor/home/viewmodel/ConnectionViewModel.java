/*
 * Bridges screens to the background service through a bound binder and exposes service state as
 * LiveData. bindToService connects without creating the service. When the connection arrives, the
 * binder is stored and marked as in front, any observer saved earlier is attached, registered
 * fragments are told the service is bound, and the current or missed call and the connection state
 * are posted. Nearly every command and query forwards to the binder and does nothing, or returns a
 * fallback, while it is null. Account checks run on an executor and post their toast and
 * navigation back to the main looper, and disconnect logs the action for network accounts before
 * publishing on disconnectLiveData.
 */
package com.talraria.melretor.home.viewmodel;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.melretor.melretorAPI.constants.ConnectionState;
import com.melretor.melretorAPI.model.Call;
import com.melretor.melretorAPI.model.Server;
import com.melretor.melretorAPI.net.LatencyRecorder;
import com.melretor.melretorAPI.util.MelretorObserver;
import com.talraria.melretor.R;
import com.talraria.melretor.accounts.view.AccountsActivity;
import com.talraria.melretor.authentication.OnboardingActivity;
import com.talraria.melretor.service.MelretorBackgroundService;
import com.talraria.melretor.service.serverconnect.ServerConnectTask;
import com.talraria.melretor.service.tasks.LogTask;
import com.talraria.melretor.service.tasks.TaskExecutorManager;
import com.talraria.melretor.util.MelretorServiceFragment;
import com.talraria.melretor.util.CustomToast;
import com.talraria.melretor.util.NameValuePair;

import java.util.ArrayList;
import java.util.List;

public class ConnectionViewModel extends AndroidViewModel {

    /**
     * Fragments told whether the service is bound; registerServiceFragment keeps duplicates out,
     * and the list is toggled on connect, disconnect and onPause.
     */
    private final List<MelretorServiceFragment> serviceFragments = new ArrayList<>();

    //Live Data's
    private final MutableLiveData<Integer> connectionStateData = new MutableLiveData<>();
    /**
     * Public read-only views over the private MutableLiveData fields, so only this class posts
     * values; connectionState carries the binder's connection index posted when binding completes.
     */
    public final LiveData<Integer> connectionState = connectionStateData;

    private final MutableLiveData<Call> callData = new MutableLiveData<>();
    /**
     * Receives the current call, or the missed call when no call is active, each time the service
     * connects.
     */
    public final LiveData<Call> callLiveData = callData;

    private final MutableLiveData<Boolean> disconnectData = new MutableLiveData<>();
    /**
     * Carries the logout flag given to disconnect, posted after the log request ends or at once
     * for accounts without a network.
     */
    public final LiveData<Boolean> disconnectLiveData = disconnectData;

    /**
     * Saved so an observer registered before the binder exists can be attached in
     * onServiceConnected.
     */
    private MelretorObserver observer;
    /**
     * Null until onServiceConnected and again after onServiceDisconnected; each forwarding method
     * checks it first.
     */
    private MelretorBackgroundService.MelretorBackgroundBinder binder;
    /**
     * Moves toasts and activity starts onto the main thread, since callers such as the account
     * checks run on an executor thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final ServiceConnection serviceConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName className, IBinder service) {

            binder = (MelretorBackgroundService.MelretorBackgroundBinder) service;
            binder.setIsInFront(true);
            // Attaches an observer that was registered before the connection existed.
            if(observer != null) binder.registerObserver(observer);
            updateCurrentCall();
            // postValue delivers on the main thread; the value is the same connection index that
            // showLatencyToast compares with ConnectionState.DISCONNECTED.
            if(binder != null) connectionStateData.postValue(binder.getConnectionState());

            for(MelretorServiceFragment fragment : serviceFragments)
                fragment.setServiceBound(true);
        }

        public void onServiceDisconnected(ComponentName className) {
            // Asks the binder to disconnect before the reference is dropped, then reports the
            // service as unbound to every registered fragment.
            if(binder != null) binder.disconnect();

            for(MelretorServiceFragment fragment : serviceFragments)
                fragment.setServiceBound(false);
            binder = null;
        }
    };

    public ConnectionViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Starts to bind the service for interaction via the interface
     */
    public void bindToService(Context context){

        Intent intent = new Intent(context, MelretorBackgroundService.class);
        // Flag 0 omits BIND_AUTO_CREATE, so this call starts no service; onServiceConnected fires
        // only once the service exists.
        context.bindService(intent, serviceConnection, 0);
    }

    public void unbindFromService(Context context){
        try {
            // unbindService throws IllegalArgumentException when this connection is not currently
            // bound, such as on a second unbind; that case is ignored.
            context.unbindService(serviceConnection);
        }
        catch(IllegalArgumentException exception) {
           //Service not registered
        }
    }

    public void registerServiceFragment(MelretorServiceFragment serviceFragment){
        // The contains check keeps a fragment from being added twice, so it receives each bound
        // change once.
        if(!serviceFragments.contains(serviceFragment))
            serviceFragments.add(serviceFragment);
    }

    public void unregisterServiceFragment(MelretorServiceFragment serviceFragment){
        serviceFragments.remove(serviceFragment);
    }

    public void registerObserver(MelretorObserver observer) {

        // Only one observer is kept, and a later call replaces the stored one; while unbound,
        // registration waits for onServiceConnected.
        this.observer = observer;
        if (binder != null) binder.registerObserver(this.observer);
    }

    public void unregisterObserver() {
        if (binder != null && observer != null) {
            binder.unregisterObserver(observer);
        }

        // Cleared even when unbound, so a later connection does not attach it again.
        observer = null;
    }

    /**
     * Tells the service the UI is no longer in front, marks fragments unbound and detaches the
     * observer, but keeps both the observer field and the binding.
     */
    public void onPause(){

        if(binder != null) {
            try {
                binder.setIsInFront(false);
                for(MelretorServiceFragment fragment : serviceFragments)
                    fragment.setServiceBound(false);
                binder.unregisterObserver(this.observer);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void showNetworkLatency(Context context, long latency){
        // Posts to the main looper because Toast needs a thread with a Looper, and callers may be
        // on any thread.
        mainHandler.post(() -> showLatencyToast(context, latency));
    }

    private void showLatencyToast(Context context, long latency) {
        try {
            // A missing binder counts the same as the DISCONNECTED state. For example, latency 42
            // with a disconnected service shows the no-connection message, not 42 ms.
            if (binder == null || binder.getConnectionState() == ConnectionState.DISCONNECTED.getIndex())
                Toast.makeText(context, context.getString(R.string.err_no_connection), Toast.LENGTH_SHORT).show();
            else
                Toast.makeText(context, context.getString(R.string.latency_ms, latency), Toast.LENGTH_SHORT).show();
        }
        catch (Exception ignored){}
    }

    public boolean getUserAlreadyAuthenticatedError(){
        // Reports false while unbound, so no error is assumed without the service.
        if (binder != null) return binder.getUserAlreadyAuthenticatedError();

        return false;
    }

    /**
     * This and the call, entity and user-state commands below are silently dropped while no binder
     * is bound.
     */
    public void sendAlert(String name, int key) {
        if (binder != null) binder.sendAlert(name, key);
    }

    public void makeCall(String targetUser, int callId, String deviceKey, boolean showCallActivity) {
        if (binder != null) binder.makeCall(targetUser, callId, deviceKey, showCallActivity);
    }

    public void endCall() {
        if (binder != null) binder.endCall();
    }

    public void updateEntityState(String name, int state) {
        if (binder != null) binder.updateEntityState(name, state);
    }

    public void setUserState(String deviceKey, int userState) {
        if (binder != null) binder.setUserState(deviceKey, userState);
    }

    /**
     * Each of the three check methods reads one flag from the binder and, when it is set, posts
     * showErrorAndExit with its own message; with no binder nothing happens.
     */
    public void checkAccountDeleted(Context context, boolean isOnboarding) {
        if (binder != null) {
            if (binder.getAccountDeleted())
                showErrorOnMain(context, R.string.error_user_not_found, isOnboarding);
        }
    }

    public void checkDevicePermission(Context context, boolean isOnboarding) {
        if (binder != null) {
            if (binder.getDeviceNotPermitted())
                showErrorOnMain(context, R.string.err_device_not_permitted, isOnboarding);
        }
    }

    public void checkPasswordChanged(Context context, boolean isOnboarding) {
        if (binder != null) {
            if (binder.getPasswordChanged())
                showErrorOnMain(context, R.string.error_user_revoke_access, isOnboarding);
        }
    }

    /**
     * Runs the account checks on a background executor.
     */
    public void checkAccountStatus(Context context, DataViewModel dataViewModel) {
        // The executor thread also runs the account count query, and UI work is posted back
        // through showErrorOnMain.
        TaskExecutorManager.getSporadicExecutor().execute(() -> runAccountChecks(dataViewModel, context));
    }

    private void runAccountChecks(DataViewModel dataViewModel, Context context) {
        // Zero stored accounts means the user is onboarding, so errors lead to OnboardingActivity;
        // one or more accounts lead to AccountsActivity.
        boolean isOnboarding = dataViewModel.getAccountsCount() == 0;

        // All three checks run in order and each posts independently, so two raised flags give two
        // toasts and two activity starts.
        checkAccountDeleted(context, isOnboarding);
        checkPasswordChanged(context, isOnboarding);
        checkDevicePermission(context, isOnboarding);
    }

    private void showErrorAndExit(Context context, int errorRes, boolean isOnboarding) {
        try {
            // Shows the error, stops the background service, then restarts the UI at the chosen
            // screen.
            CustomToast.show(context, CustomToast.ToastType.ERROR, errorRes, Toast.LENGTH_SHORT);

            context.stopService(new Intent(context, MelretorBackgroundService.class));
            Intent intent = new Intent(context, isOnboarding ? OnboardingActivity.class : AccountsActivity.class);
            // NEW_TASK lets a non-Activity context start the activity, and CLEAR_TOP removes
            // activities above an existing instance of the target.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception ignored) { }
    }

    private void showErrorOnMain(Context context, int errorRes, boolean isOnboarding) {
        mainHandler.post(() -> showErrorAndExit(context, errorRes, isOnboarding));
    }

    public void reconnect() {
        // Only sets the binder's reconnect flag; no connection call is made here.
        if (binder != null) binder.setReconnect(true);
    }

    public void turnOff() {
        if (binder != null) {
            binder.disconnect();
            binder.stopService();
        }
    }

    /**
     * Same as turnOff, except the reconnect flag is cleared before disconnecting.
     */
    public void logout() {
        if(binder != null) {
            binder.setReconnect(false);
            binder.disconnect();
            binder.stopService();
        }
    }

    public void disconnect(Context context, UserSettingsViewModel userSettingsViewModel, DeviceSettingsViewModel deviceSettingsViewModel, NetworkSettingsViewModel networkSettingsViewModel, boolean logout) {

        // logout is true when the user turns the app off (handleLogoutState then exits the app)
        final String action = logout ? "turn_off" : "logout";
        // Recorded before the log request, so the setting holds whatever the request's outcome.
        deviceSettingsViewModel.setUserTurnOffApp(true);

        if(networkSettingsViewModel.isNetworkAccount()) {
            // All three outcomes post the same value, so observers of disconnectLiveData hear back
            // even when logging fails or times out.
            LogTask task = new LogTask(new LogTask.LogTaskListener() {
                @Override
                public void onFailed() {
                    disconnectData.postValue(logout);
                }

                @Override
                public void onSuccess() {
                    disconnectData.postValue(logout);
                }

                @Override
                public void onTimeout() {
                    disconnectData.postValue(logout);
                }
            });

            final String address = networkSettingsViewModel.getHTTPSAddress("/log");
            // Sends the user id, the network id, the username as both actor and target, the chosen
            // action and the token to the network's /log HTTPS address.
            task.execute(
                    new NameValuePair("address", address),
                    new NameValuePair("user_uid", userSettingsViewModel.getUserId()),
                    new NameValuePair("network_uid", networkSettingsViewModel.getNetworkId()),
                    new NameValuePair("name", userSettingsViewModel.getUsername()),
                    new NameValuePair("action", action),
                    new NameValuePair("target", userSettingsViewModel.getUsername()),
                    new NameValuePair("token", networkSettingsViewModel.getToken())
            );
        }
        else {
            // Accounts without a network skip logging and publish at once.
            disconnectData.postValue(logout);
        }
    }

    public void connect(Context context, UserSettingsViewModel userSettingsViewModel, NetworkSettingsViewModel networkSettingsViewModel) {

        PackageInfo packageInfo;
        try {
            // Reads this app's own versionName to send with the server record; a lookup failure
            // becomes an unchecked exception.
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException(e);
        }

        // Integer.parseInt sits outside the try block, so a port such as "80a" throws
        // NumberFormatException to the caller before any task starts.
        final Server server = new Server(
                networkSettingsViewModel.getNetworkName(),
                networkSettingsViewModel.getServerAddress(),
                Integer.parseInt(networkSettingsViewModel.getServerPort()),
                userSettingsViewModel.getUserId(),
                networkSettingsViewModel.getApiSecret(),
                userSettingsViewModel.getInstallationUid(),
                packageInfo.versionName
        );

        try {

            // Only exceptions raised while creating or starting the task are caught here.
            new ServerConnectTask(context).execute(server);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getCallState() {

        if (binder != null) return binder.getCallState();

        // -1 signals that no binder is bound.
        return -1;
    }

    public int getConnectionState() {

        if (binder != null) return binder.getConnectionState();

        // Same -1 result as getCallState when unbound.
        return -1;
    }

    private void updateCurrentCall(){

        if (binder == null) {
            return;
        }

        final Call call = binder.getCurrentCall();

        // A live call takes priority, and the missed call is posted only when none is active; if
        // both are null, callData keeps its previous value.
        if (call != null) {

            callData.postValue(call);
        }
        else {

            final  Call missedCall = binder.getMissedCall();

            if (missedCall != null) {

                callData.postValue(missedCall);
            }
        }
    }

    public int getContactsCount() {

        // Counts the binder's full contact list; 0 while unbound.
        if (binder != null) return binder.getAllContacts().size();

        return 0;
    }

    public LiveData<LatencyRecorder> getLastUDPLatency() {
        if (binder != null) return binder.getLastUDPLatency();

        // A fresh LiveData that never receives values; the binder's latency stream is only
        // reachable by calling again after binding.
        return new MutableLiveData<>();
    }

    public String getConnectionType(Context context) {

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Uses the NetworkInfo API: a connected Wi-Fi network returns "Wi-Fi", a connected mobile
        // network maps its subtype to a generation label, and anything else falls through to the
        // no-connection label.
        if (connectivityManager != null && connectivityManager.getActiveNetworkInfo() != null) {

            final NetworkInfo info = connectivityManager.getActiveNetworkInfo();

            if (info != null && info.isConnected()) {

                if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                    return "Wi-Fi";
                } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {

                    // For example, a mobile network with subtype NETWORK_TYPE_LTE returns "4G",
                    // HSPA returns "3G", and any subtype not listed returns the default label.
                    return switch (info.getSubtype()) {
                        case TelephonyManager.NETWORK_TYPE_GPRS,
                             TelephonyManager.NETWORK_TYPE_EDGE,
                             TelephonyManager.NETWORK_TYPE_CDMA,
                             TelephonyManager.NETWORK_TYPE_IDEN,
                             TelephonyManager.NETWORK_TYPE_1xRTT, 16 -> "2G";
                        case TelephonyManager.NETWORK_TYPE_UMTS,
                             TelephonyManager.NETWORK_TYPE_EVDO_0,
                             TelephonyManager.NETWORK_TYPE_EVDO_A,
                             TelephonyManager.NETWORK_TYPE_EVDO_B,
                             TelephonyManager.NETWORK_TYPE_HSDPA,
                             TelephonyManager.NETWORK_TYPE_HSUPA,
                             TelephonyManager.NETWORK_TYPE_HSPA,
                             TelephonyManager.NETWORK_TYPE_EHRPD,
                             TelephonyManager.NETWORK_TYPE_HSPAP, 17 -> "3G";
                        case TelephonyManager.NETWORK_TYPE_LTE,
                             TelephonyManager.NETWORK_TYPE_IWLAN, 19 -> "4G";
                        case 20 -> "5G";
                        default -> "Desconhecido";
                    };
                }
            }
        }
        // Reached when there is no active network, it is not connected, or its type is neither
        // Wi-Fi nor mobile.
        return "Sem conexão";
    }

    public MelretorBackgroundService.MelretorBackgroundBinder getService(){
        // Exposes the raw binder, null while unbound, for calls this class does not wrap.
        return binder;
    }
}
