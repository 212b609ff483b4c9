package com.talraria.melretor.settings.notification;

import androidx.lifecycle.ViewModel;

import com.talraria.melretor.settings.Settings;

/**
 * View model for the NotificationSettingsFragment class.
 */
public class NotificationSettingsViewModel extends ViewModel {

    public Settings settings;

    /**
     * Leaves settings null; setSettings must run before any getter or save method, or they throw a
     * NullPointerException.
     */
    public NotificationSettingsViewModel() {

    }

    /**
     * Information about whether to use notification sound for the app.
     * @return whether to use notification sound for the app
     */
    public boolean getEnableNotificationsSound() {
        return settings.getEnableNotificationsSound();
    }

    /**
     * Information about whether to use priority notifications for the app.
     * @return whether to use notification priority for the app
     */
    public boolean getUseHighPriorityNotifications() {
        return settings.getUseHighPriorityNotifications();
    }

    /**
     * Called when the user toggles the use of notification sound for the app.
     * @param useSound whether to use notification sound for the app
     */
    public void saveEnableNotificationsSound(boolean useSound) {
        // Writes straight through to settings; this view model keeps no copy of the value.
        settings.setEnableNotificationsSounds(useSound);
    }

    /**
     * Called when the user toggles the use of priority notifications for the app.
     * @param useMedia whether to use priority notifications for the app
     */
    public void saveUseHighPriorityNotifications(boolean useMedia) {
        settings.setUseHighPriorityNotifications(useMedia);
    }

    /**
     * Later reads and writes all go to whichever Settings object was set last.
     */
    public void setSettings(Settings value) { settings = value; }
}
