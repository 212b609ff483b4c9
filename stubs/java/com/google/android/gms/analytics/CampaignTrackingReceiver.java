package com.google.android.gms.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Stand-in for Google Analytics' campaign tracking receiver (play-services-analytics, not served):
 * the install referrer goes to the log.
 */
public class CampaignTrackingReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("CampaignTracking", "install referrer " + intent.getStringExtra("referrer"));
    }
}
