/*
 * Runs a repeating loop on the main thread that, about every 16 ms while running, picks a position
 * and passes it to the listener. The predictor's next position is used when the interpolator's
 * data is stale (no location, or the newest is over 2000 ms old); otherwise the interpolated
 * position for the current time is used. startSmoothUpdates begins the loop, stopSmoothUpdates
 * ends it, and cleanup also releases the predictor.
 */
package com.talraria.melretor.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.LatLng;

public class SmoothLocationUpdater {
    public boolean running = false;
    public AdvancedLocationPredictor predictor;
    public SmoothLocationInterpolator interpolator;
    public Handler handler;
    public Runnable updateRunnable;
    public LocationUpdateListener listener;

    public interface LocationUpdateListener {
        void onLocationUpdate(LatLng position);
    }

    public SmoothLocationUpdater(Context context, LocationUpdateListener listener) {
        // Bound to the main looper, so every run, and thus every listener call, happens on the UI
        // thread.
        this.handler = new Handler(Looper.getMainLooper());
        this.predictor = new AdvancedLocationPredictor(context);
        this.interpolator = new SmoothLocationInterpolator();
        this.listener = listener;
        createUpdateRunnable();
    }

    public final void createUpdateRunnable() {
        updateRunnable = new Runnable() {
            @Override
            public void run() {
                long currentTime = System.currentTimeMillis();

                LatLng positionToUse;
                if (isStale(currentTime)) {
                    positionToUse = predictor.predictNextPosition();
                } else {
                    positionToUse = interpolator.getInterpolatedLocation(currentTime);
                }

                if (listener != null) {
                    listener.onLocationUpdate(positionToUse);
                }

                // Rescheduling only while running lets stopSmoothUpdates end the loop even when it
                // is called during a run; 16 ms gives roughly 60 updates per second.
                if (running) {
                    handler.postDelayed(this, 16);
                }
            }
        };
    }

    /**
     * For example, at timestamp 5000 with the newest location at 2500, the gap of 2500 exceeds
     * 2000, so it is stale; a gap of exactly 2000 is not.
     */
    public final boolean isStale(long timestamp) {
        // stale when no location was added, or the last one is older than two seconds
        return interpolator.locations.isEmpty()
                || (timestamp - interpolator.locations.get(interpolator.locations.size() - 1).getTimestamp()) > 2000;
    }

    public final long currentTime() {
        return System.currentTimeMillis();
    }

    public final LatLng getDefaultLocation() {
        return new LatLng(0, 0); // Default location
    }

    public void startSmoothUpdates() {
        running = true;
        handler.post(updateRunnable);
    }

    public void stopSmoothUpdates() {
        running = false;
        handler.removeCallbacks(updateRunnable);
    }

    public void cleanup() {
        stopSmoothUpdates();
        predictor.cleanup();
    }
}
