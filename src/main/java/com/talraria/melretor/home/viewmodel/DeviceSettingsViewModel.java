/*
 * Wraps the shared Settings store for device-related flags and reports the device to the server.
 * checkUpdateDeviceInfo recomputes the overlay permission and the battery optimization state, and
 * saves them only when they change. sendDeviceInfo later reads those saved values, together with
 * build data, the given connection type and the location, into a Device sent to the /device
 * address. verifyPowerSaving shows or cancels a notification with a fixed id, depending on whether
 * power save mode is on.
 */
package com.talraria.melretor.home.viewmodel;

import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.PowerManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.lifecycle.AndroidViewModel;

import com.talraria.melretor.R;
import com.talraria.melretor.deviceinfo.Device;
import com.talraria.melretor.deviceinfo.SendDeviceInfoTask;
import com.talraria.melretor.location.model.Location;
import com.talraria.melretor.settings.Settings;
import com.talraria.melretor.util.CustomToast;

public class DeviceSettingsViewModel extends AndroidViewModel {

    private final Settings settings;

    /**
     * Shared by the notification builder and the channel created on Android O and later, so both
     * use the same id.
     */
    private static final String POWER_SAVING_CHANNEL_ID = "power_saving";

    public DeviceSettingsViewModel(@NonNull Application application) {
        super(application);
        settings = Settings.getInstance(application.getApplicationContext());
    }

    public void setMissedCallsQuantity(int quantity) {

        settings.setMissedCallsQuantity(quantity);
    }

    public Integer getMissedCallsQuantity() { return settings.getMissedCallsQuantity(); }

    public void setAskDrawOverlayPermission(boolean shouldAsk) {

        settings.setAskDrawOverlayPermission(shouldAsk);
    }

    public boolean shouldAskDrawOverlayPermission() { return settings.getAskDrawOverlayPermission(); }

    public boolean shouldAskShowAddContactsDialog() {

        return settings.getAskShowAddContactsDialog();
    }

    public Integer getAlertKey() { return settings.getAlertKey(); }

    public boolean getUseAudioStream() { return settings.getUseAudioStream(); }

    public boolean getStayAwake() { return settings.getStayAwake(); }

    public String getBatteryConfig() { return settings.getBatteryConfig(); }

    public Integer getBatteryLevel() { return settings.getBatteryLevel(); }

    public boolean getDrawOverlayApps() { return settings.getDrawOverlayApps();  }

    /**
     * ConnectionViewModel.disconnect sets this to true before logging out or turning the app off.
     */
    public void setUserTurnOffApp(boolean userTurnOffApp) {

        settings.setUserTurnOffApp(userTurnOffApp);
    }

    public void sendDeviceInfo(Context context, final String connectionType, final Location location){

        final String manufacturer = Build.MANUFACTURER;
        // Upper-cases only the first letter, so "samsung" becomes "Samsung"; the manufacturer
        // string must be non-empty, because substring(0, 1) throws on an empty string.
        final String capitalizedManufacturer = manufacturer.substring(0, 1).toUpperCase() + manufacturer.substring(1);
        final String address = settings.getHTTPSAddress("/device");

        // The connection type is saved before sending, whatever the request's result.
        settings.setCurrentConnectionType(connectionType);

        // Battery config and overlay values come from settings, so they reflect the last
        // checkUpdateDeviceInfo run rather than a fresh check.
        final Device device = new Device(
                settings.getInstallationUid(),
                settings.getFCMToken(),
                "1.18.6",
                "Android",
                Build.VERSION.RELEASE,
                capitalizedManufacturer,
                Build.MODEL.toUpperCase(),
                connectionType,
                settings.getBatteryConfig(),
                settings.getBatteryLevel(),
                settings.isGPSEnabled(),
                settings.getDrawOverlayApps(),
                location
        );

        SendDeviceInfoTask task = new SendDeviceInfoTask(context, address);
        task.execute(device);
    }

    //Method to compute Battery Optimization
    private String computeBatteryConfig(Context context) {

        // Battery optimization exemptions start with API 23, so older devices report "None".
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return "None";
        }

        // Verifica se o app está na whitelist (Isento de otimização)
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // Checked before background restriction, so an exempt app reports "None" even if it is
        // also restricted.
        if (pm != null && pm.isIgnoringBatteryOptimizations(context.getPackageName())) {
            return "None";
        }

        // Verifica se Background está Restrito (Android 9.0 P+)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null) {
                if (am.isBackgroundRestricted()) {
                    return "Restricted";
                }
            }
        }

        // Se não qualificou para nada acima, é o caso padrão "Optimized"
        return "Optimized";
    }

    public void checkUpdateDeviceInfo(Context context) {

        // Below API 23 there is no runtime overlay check, so the value stays true.
        boolean canDrawOverlays = true;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            canDrawOverlays = android.provider.Settings.canDrawOverlays(context);
        }

        String batteryConfig = computeBatteryConfig(context);

        // The values are different from the last saved
        if (canDrawOverlays != settings.getDrawOverlayApps() || !batteryConfig.equals(settings.getBatteryConfig())) {

            settings.setDrawOverlayApps(canDrawOverlays);
            settings.setBatteryConfig(batteryConfig);
        }
    }

    /**
     * Verifies power saving configuration and notifies the user.
     */
    public void verifyPowerSaving(Context context) {

        final PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);

        // Configurando Intent para a tela principal de economia de bateria
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings$BatterySaverSettingsActivity"));
        // Request code 1111 identifies this PendingIntent, FLAG_ONE_SHOT lets it fire once, and
        // FLAG_IMMUTABLE gives the explicit mutability that newer Android versions require.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 1111, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

        //Configuring Notification
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, POWER_SAVING_CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notification_icon)
                .setContentTitle(context.getString(R.string.notification_title))
                .setContentText(context.getString(R.string.notification_text))
                .addAction(R.drawable.baseline_account_circle_white_18, context.getString(R.string.notification_button), pendingIntent);

        final NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Verifica se o modo de economia de bateria está ativado
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && powerManager.isPowerSaveMode()) {
            CustomToast.show(context, CustomToast.ToastType.WARNING, R.string.notification_toast, Toast.LENGTH_LONG);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Channels are required from Android O on, and creating one with an existing id
                // does not add a second channel.
                notificationManager.createNotificationChannel(new NotificationChannel(POWER_SAVING_CHANNEL_ID,
                        context.getString(R.string.notification_title), NotificationManager.IMPORTANCE_DEFAULT));
            }
            // Id 2 is shared with the cancel below, so a later call made with power saving off
            // removes this notification.
            notificationManager.notify(2, builder.build());
        }
        else {

            notificationManager.cancel(2);
        }
    }
}
