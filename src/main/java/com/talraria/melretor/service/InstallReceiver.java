/*
 * Forwards each broadcast it receives, with its original context and intent, to the Google
 * Analytics campaign tracking receiver without reading the intent itself.
 */
package com.talraria.melretor.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.analytics.CampaignTrackingReceiver;
import com.talraria.melretor.settings.Settings;

public class InstallReceiver extends BroadcastReceiver {
	public final String TAG = getClass().getName();
	public Settings mSettings;
	@Override
	public void onReceive(Context context, Intent intent) {
		// Hand the install referrer broadcast on to Google Analytics campaign tracking
		CampaignTrackingReceiver cmp = new CampaignTrackingReceiver();
		// A new receiver is made for every broadcast, so no state carries over between calls.
		cmp.onReceive(context, intent);
	}
}
