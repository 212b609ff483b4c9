/*
 * Checks and requests runtime permission sets and turns the outcome into PermissionCallback calls.
 * The free and pro sets depend on the SDK level. The check methods either report granted at once
 * or show the permission fragment through the callback and start a request with
 * PERMISSION_REQUEST_CODE. askingPermission blocks a second request while one is pending, and
 * handlePermissionResult clears it, so the activity must forward onRequestPermissionsResult there.
 * A granted fine location on Android Q and up triggers a follow-up background-location request
 * under the same code, and its result is recognised and skipped.
 */
package com.talraria.melretor.home.managers;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import com.talraria.melretor.home.MelretorActivity;
import com.talraria.melretor.home.viewmodel.DeviceSettingsViewModel;

import androidx.core.app.ActivityCompat;

import androidx.core.content.ContextCompat;

public class PermissionManager {
    public interface PermissionCallback {
        void onShowPermissionFragment();
        void onPermissionsGranted();
        void onPermissionsDenied();
    }

    public final Context appContext;
    public final Activity activity;
    public final PermissionCallback callback;
    public boolean askingPermission = false;
    /**
     * Every request here, including the background follow-up, uses this one code, so results are
     * told apart by their contents.
     */
    public static final int PERMISSION_REQUEST_CODE = 110;

    public PermissionManager(Activity activity, PermissionCallback callback) {
        this.activity = activity;
        this.appContext = activity.getApplicationContext();
        this.callback = callback;
    }

    // Comprobar si los permisos están concedidos
    public final boolean hasPermissions(String[] permissions) {
        // An empty array counts as granted.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(appContext, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    // Solicitar permisos gratuitos
    public void checkAndRequestFreePermissions() {
        // While a request is pending, this call does nothing and no callback fires.
        if (!askingPermission) {
            String[] freePermissions = getFreePermissions();

            if (!hasPermissions(freePermissions)) {
                askingPermission = true;

                // Notificar a través del callback que se debe mostrar el fragmento de permisos
                callback.onShowPermissionFragment();

                // Solicitar permisos
                ActivityCompat.requestPermissions(activity, freePermissions, PERMISSION_REQUEST_CODE);
            } else {
                callback.onPermissionsGranted();
            }
        }
    }

    // Solicitar permisos Pro
    public void checkAndRequestProPermissions() {
        if (!askingPermission) {
            String[] proPermissions = getProPermissions();

            if (!hasPermissions(proPermissions)) {
                askingPermission = true;

                // Notificar a través del callback que se debe mostrar el fragmento de permisos
                callback.onShowPermissionFragment();

                // Solicitar permisos
                ActivityCompat.requestPermissions(activity, proPermissions, PERMISSION_REQUEST_CODE);
            } else {
                callback.onPermissionsGranted();
            }
        }
    }

    // Método para obtener permisos gratuitos
    public final String[] getFreePermissions() {
        // From API 33, READ_MEDIA_IMAGES and POST_NOTIFICATIONS take the place of
        // READ_EXTERNAL_STORAGE, giving five permissions instead of four.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Android 13 o superior
            return new String[] {
                    android.Manifest.permission.RECORD_AUDIO,
                    android.Manifest.permission.READ_MEDIA_IMAGES,
                    android.Manifest.permission.READ_CONTACTS,
                    android.Manifest.permission.WRITE_CONTACTS,
                    android.Manifest.permission.POST_NOTIFICATIONS
            };
        } else {
            return new String[] {
                    android.Manifest.permission.RECORD_AUDIO,
                    android.Manifest.permission.READ_EXTERNAL_STORAGE,
                    android.Manifest.permission.READ_CONTACTS,
                    android.Manifest.permission.WRITE_CONTACTS
            };
        }
    }

    // Método para obtener permisos Pro
    public final String[] getProPermissions() {
        // The pro set is the free set plus coarse and fine location.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Android 13 o superior
            return new String[] {
                    android.Manifest.permission.RECORD_AUDIO,
                    android.Manifest.permission.READ_MEDIA_IMAGES,
                    android.Manifest.permission.READ_CONTACTS,
                    android.Manifest.permission.WRITE_CONTACTS,
                    android.Manifest.permission.POST_NOTIFICATIONS,
                    android.Manifest.permission.ACCESS_COARSE_LOCATION,
                    android.Manifest.permission.ACCESS_FINE_LOCATION
            };
        } else {
            return new String[] {
                    android.Manifest.permission.RECORD_AUDIO,
                    android.Manifest.permission.READ_EXTERNAL_STORAGE,
                    android.Manifest.permission.READ_CONTACTS,
                    android.Manifest.permission.WRITE_CONTACTS,
                    android.Manifest.permission.ACCESS_COARSE_LOCATION,
                    android.Manifest.permission.ACCESS_FINE_LOCATION
            };
        }
    }

    public boolean handleDrawOverlayPermission(DeviceSettingsViewModel settings, DialogManager settingsManager) {
        // Returns true only when coming back from the overlay flow. showRequestDrawOverlayDialog
        // turns asking off and sets drawOverlayOpen, so on return the first test fails and the
        // second branch clears the flag and returns true, whether or not the overlay was granted.
        // Below API 23 it always returns false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(appContext) && settings.shouldAskDrawOverlayPermission()) {
                settingsManager.showRequestDrawOverlayDialog();
            } else if (MelretorActivity.drawOverlayOpen) {
                MelretorActivity.drawOverlayOpen = false;
                settings.setAskDrawOverlayPermission(false);
                return true;
            }
        }
        return false;
    }

    /**
     * Handles the result of a permission request.
     * This method should be called from the Activity's onRequestPermissionsResult method.
     *
     * @param requestCode   The request code passed in requestPermissions.
     * @param permissions   The requested permissions array.
     * @param grantResults  The grant results for the corresponding permissions.
     */
    public void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        // The background location follow-up result does not trigger the callbacks again
        boolean backgroundOnly = permissions.length == 1 && permissions[0].equals(android.Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        // Results with another code, and the background-only follow-up, are ignored entirely and
        // leave the flag as it is.
        if (requestCode == PERMISSION_REQUEST_CODE && !backgroundOnly) {
            // An empty result array, as after an interrupted request, fires no callback, but the
            // flag is still reset below.
            if (grantResults.length > 0) {
                boolean allPermissionsGranted = true;
                for (int i = 0; i < grantResults.length; i++) {
                    new StringBuilder().append("Permission: ").append(permissions[i]).append(" Resultado: ").append(grantResults[i]);

                    // Update allPermissionsGranted only for permissions other than ACCESS_COARSE_LOCATION
                    if (!permissions[i].equals(android.Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        allPermissionsGranted = allPermissionsGranted && (grantResults[i] == PackageManager.PERMISSION_GRANTED);
                    }

                    // Request background location permission if ACCESS_FINE_LOCATION is granted
                    if (permissions[i].equals(android.Manifest.permission.ACCESS_FINE_LOCATION) && (grantResults[i] == PackageManager.PERMISSION_GRANTED)) {
                        // The background request is issued inside the loop, before the callbacks
                        // below run.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            String[] permissionsToRequest = new String[] {android.Manifest.permission.ACCESS_BACKGROUND_LOCATION};
                            ActivityCompat.requestPermissions(activity, permissionsToRequest, PERMISSION_REQUEST_CODE);
                        }
                    }
                }

                if (allPermissionsGranted) {
                    askingPermission = false;
                    callback.onPermissionsGranted();
                } else {
                    callback.onPermissionsDenied();
                }
            }
            // Reset asking permission flag
            askingPermission = false;
        }
    }

    public boolean isAskingPermission() {
        return askingPermission;
    }

    public void setAskingPermission(boolean askingPermission) {
        this.askingPermission = askingPermission;
    }
}
