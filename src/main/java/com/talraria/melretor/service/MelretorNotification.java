/*
 * Builds and keeps up the foreground notification of the background service, a custom layout
 * showing a username, connection text and a status icon. show builds it, creates the
 * "MELRETOR_CONNECTION" channel on Android O and later, and calls startForeground. The setters
 * only change fields, and update redraws the layout and reposts the notification under the same
 * ID. update uses the builder and notificationManager that buildNotification sets, so show must
 * run first.
 */
package com.talraria.melretor.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.melretor.melretorAPI.constants.CallState;
import com.talraria.melretor.R;
import com.talraria.melretor.home.MelretorActivity;
import com.talraria.melretor.room.util.State;
import com.talraria.melretor.settings.Settings;

public class MelretorNotification {
    public CallState callState;

    public int color;

    public NotificationCompat.Builder builder;

    public String connectionState;
    public String channelName;
    public String ticker;
    public String username;

    public MelretorBackgroundService.MelretorBackgroundBinder binder;

    public NotificationManager notificationManager;
    public RemoteViews remoteViews;

    public Service service;
    public Settings settings;

    /**
     * The ticker also serves as the first username, and the call state starts at STAND_BY.
     */
    public MelretorNotification(Service service, MelretorBackgroundService.MelretorBackgroundBinder binder, String ticker,
                             String connectionState, int color, String channelName) {
        this.callState = CallState.STAND_BY;

        this.service = service;
        this.settings = Settings.getInstance(this.service.getApplicationContext());

        this.ticker = ticker;
        this.username = ticker;
        this.color = color;
        this.connectionState = connectionState;
        this.channelName = channelName;

        this.binder = binder;
    }

    /**
     * startForeground and update share this fixed ID, so each update replaces the foreground
     * notification.
     */
    public static int getNotificationId() {
        return 1;
    }

    public static MelretorNotification showForeground(Service service, MelretorBackgroundService.MelretorBackgroundBinder binder,
                                                   String ticker, String connectionState, int color, String channel) {
        MelretorNotification melretorNotification = new MelretorNotification(service, binder, ticker, connectionState, color, channel);

        melretorNotification.show();

        return melretorNotification;
    }

    /**
     * None of the setters redraw the notification; update must be called afterwards.
     */
    public void setUsername(String username) {
        this.username = username;
    }

    public void setCustomTicker(String message) {
        this.ticker = message;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setConnectionState(String connectionState) {
        this.connectionState = connectionState;
    }

    public final Notification buildNotification() {
        notificationManager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);

        Intent viewIntent;

        viewIntent = new Intent(service, MelretorActivity.class);

        viewIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        PendingIntent viewPendingIntent = PendingIntent.getActivity(service, 0, viewIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        remoteViews = new RemoteViews(service.getPackageName(), R.layout.custom_connection_notification);

        updateRemoteViews();

        builder = new NotificationCompat.Builder(service.getApplicationContext(), "MELRETOR_CONNECTION");

        builder.setSmallIcon(R.drawable.ic_notification_icon)
               .setTicker(ticker)
               .setCustomContentView(remoteViews)
               .setCustomBigContentView(remoteViews)
                .setContentIntent(viewPendingIntent)
                .setPriority(NotificationManager.IMPORTANCE_LOW)
                .setAutoCancel(false)
                .setOngoing(false)
                .setColor(color);

        Notification notification = builder.build();

        // The channel is silent, with no sound and no vibration, and it is created before
        // startForeground posts into it.
        if (notificationManager != null && android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("MELRETOR_CONNECTION", channelName, NotificationManager.IMPORTANCE_DEFAULT);
            channel.enableVibration(false);
            channel.setSound(null, null);

            notificationManager.createNotificationChannel(channel);
        }

        // From Android R, the foreground service types are declared explicitly. Network accounts
        // add location to the microphone type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (settings.isNetworkAccount())
                service.startForeground(getNotificationId(), notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE | ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION);
            else
                service.startForeground(getNotificationId(), notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE);
        }
        else
            service.startForeground(getNotificationId(), notification);

        return notification;
    }

    public final void updateRemoteViews() {
        this.remoteViews.setTextViewText(R.id.username, this.username);
        this.remoteViews.setTextViewText(R.id.status_text, this.connectionState);

        // Disconnected or connecting text always shows the disconnected icon. Otherwise the stored
        // user state picks the icon, and any other state leaves the previous icon in place.
        if (connectionState.equals(service.getApplicationContext().getString(R.string.disconnected)) ||
            connectionState.equals(service.getApplicationContext().getString(R.string.connecting))) {
            this.remoteViews.setImageViewResource(R.id.status_icon, R.drawable.popup_menu_user_background_disconnected);
        }
        else if (settings.getUserState() == State.CONNECTED.getIndex()) {
            this.remoteViews.setImageViewResource(R.id.status_icon, R.drawable.popup_menu_user_background);
        }
        else if (settings.getUserState() == State.BUSY.getIndex()) {
            this.remoteViews.setImageViewResource(R.id.status_icon, R.drawable.popup_menu_user_background_busy);
        }
    }

    public void show() {
        buildNotification();
    }

    public void hide() {
        // Passing true also removes the notification when the service leaves the foreground.
        service.stopForeground(true);
    }

    public void update() {
        // Failures are only printed. For example, calling update before show raises a
        // NullPointerException because builder is still unset.
        try {
            updateRemoteViews();

            this.builder.setContentTitle(this.username);

            this.builder.setCustomContentView(remoteViews);
            this.builder.setCustomBigContentView(remoteViews);

            this.notificationManager.notify(getNotificationId(), this.builder.build());
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
