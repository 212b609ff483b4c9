/*
 * Starts the background service with a connect request for one server. execute hands the server to
 * the sporadic executor. connectToServer then fills the shared intent through buildConnectIntent
 * with the server and current Settings values. Next, startBackgroundService starts the service as
 * a foreground service on Android O and later, or as a plain service before that. Any exception
 * along that path is swallowed inside connectToServer, so callers get no signal of failure. The
 * intent is created once per instance and reused, so extras from an earlier call stay on it until
 * they are overwritten.
 */
package com.talraria.melretor.service.serverconnect;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaRecorder;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.melretor.melretorAPI.model.Server;
import com.talraria.melretor.service.MelretorBackgroundService;
import com.talraria.melretor.service.tasks.TaskExecutorManager;
import com.talraria.melretor.settings.Settings;
import com.talraria.melretor.util.MelretorTrustStore;

public class ServerConnectTask {

    public final Context context;
    /**
     * This is one intent per task instance, targeting MelretorBackgroundService;
     * buildConnectIntent mutates and returns this same object rather than a copy.
     */
    public final Intent intent;
    public final Settings settings;

    public ServerConnectTask(Context context) {
        this.context = context;
        this.settings = Settings.getInstance(context);
        this.intent = new Intent(context, MelretorBackgroundService.class);
    }

    /**
     * Walks the running services reported by ActivityManager and returns true on the first whose
     * class name equals serviceClass.getName(). A missing manager, or any exception during the
     * scan, yields false.
     */
    public static boolean isServiceRunning(Context context, Class<?> serviceClass) {
        try {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (manager != null) {
                // Integer.MAX_VALUE asks for every running service rather than a capped list.
                for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
                    if (serviceClass.getName().equals(service.service.getClassName())) {
                        return true;
                    }
                }
            }
        } catch (Exception ignored) { }
        return false;
    }

    public final void connectToServer(Server server) {
        try {
            Intent intent = buildConnectIntent(server);
            startBackgroundService(intent);
        } catch (Exception ignored) {}
    }

    public final Intent buildConnectIntent(Server server) {
        try {
            // Handset mode plays audio on the voice-call stream; otherwise the music stream is
            // used.
            int audioStream = settings.isHandsetMode()
                    ? AudioManager.STREAM_VOICE_CALL
                    : AudioManager.STREAM_MUSIC; 

            intent.putExtra("server", server);
            intent.putExtra("version_name", "1.18.6");
            intent.putExtra("detection_threshold", settings.getDetectionThreshold());
            intent.putExtra("gain_boost", settings.getGainBoostMultiplier());
            intent.putExtra("use_audio_configs", settings.getUseAudioConfigs());
            intent.putExtra("beep_boost", settings.getBeepVolume());
            intent.putExtra("voice_boost", settings.getVoiceVolume());
            intent.putExtra("bandwidth_multiplier", settings.getBandwidthMultiplier());
            intent.putExtra("auto_reconnect", settings.isAutoReconnectEnabled());
            // The reconnect delay is a fixed 5000 and is not read from Settings.
            intent.putExtra("auto_reconnect_delay", 5000);
            intent.putExtra("input_frequency", settings.getSampleRate());
            intent.putExtra("input_quality", settings.getInputQuality());
            intent.putExtra("max_bandwidth", settings.getMaxBandwidth());
            intent.putExtra("force_tcp", settings.isTcpForced());
            intent.putExtra("use_tor", settings.isTorEnabled());
            intent.putExtra("audio_source", MediaRecorder.AudioSource.MIC);
            intent.putExtra("audio_stream", audioStream);
            intent.putExtra("frames_per_packet", settings.getFramesPerPacket());
            intent.putExtra("trust_store", MelretorTrustStore.getTrustStorePath(context));
            intent.putExtra("trust_store_password", MelretorTrustStore.getTrustStorePassword());
            intent.putExtra("trust_store_format", MelretorTrustStore.getTrustStoreFormat());
            intent.putExtra("half_duplex", settings.isHalfDuplex());
            intent.putExtra("enable_preprocessor", settings.isPreprocessorEnabled());
            intent.putExtra("user_id", settings.getUserId());

            // The action is set after all extras. An exception from any Settings getter above is
            // rethrown as a RuntimeException, which connectToServer then swallows.
            intent.setAction("com.melretor.melretorAPI.CONNECT");
            return intent;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public final void startBackgroundService(Intent intent) {
        if (android.os.Build.VERSION.SDK_INT >= 34
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
        ) {
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);
        }

        // The service is started only when isServiceRunning returns false for the class passed
        // here; a true result makes this method do nothing.
        if (!isServiceRunning(context, intent.getClass())) {
            // From Android O the platform requires startForegroundService, and the started service
            // must then call startForeground promptly.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
        }
    }

    /**
     * Returns at once; the connection attempt runs on the sporadic executor.
     */
    public void execute(Server server) {
        TaskExecutorManager
                .getSporadicExecutor()
                .execute(() -> connectToServer(server));
    }
}
