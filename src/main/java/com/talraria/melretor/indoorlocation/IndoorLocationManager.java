package com.talraria.melretor.indoorlocation;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.talraria.melretor.settings.Settings;

import java.util.List;

import androidx.core.content.ContextCompat;

public class IndoorLocationManager {
    public final String TAG = this.getClass().getSimpleName();
	public static IndoorLocationManager instance;
	public boolean running = false;
	public String connectedSsid;
	public Thread updateThread;
	public Context context;
	public String lastBssid = "";
	public WifiManager wifiManager;
	public Settings settings;

	public static IndoorLocationManager getInstance(){
        if(instance == null){
            instance = new IndoorLocationManager();
        }
        return instance;
    }
	public class UpdateThread implements Runnable {
		@Override
		public synchronized void run() {
			try {
				while(IndoorLocationManager.this.running) {
					IndoorLocationManager.this.startWifiScan();
					Thread.sleep(settings.getLocationFrequency() * 1000);
				}
			} catch (InterruptedException e) {
				Log.v(TAG, "Location update thread interrupted.");
			}
		}
	}

	public void register(Context context) {
        this.context = context;
        settings = Settings.getInstance(context);
        wifiManager = (WifiManager) this.context.getSystemService(Context.WIFI_SERVICE);
        updateThread = new Thread(new UpdateThread());
        running = true;
        updateThread.start();
	}

	public void unregister() {
        running = false;
        if(updateThread != null) {
            updateThread.interrupt();
            updateThread = null;
        }
	}
	public BroadcastReceiver scanResultsReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getBooleanExtra(WifiManager.EXTRA_RESULTS_UPDATED, false)) {
				Log.v(TAG, "Scan results updated");
				sendCurrentLocation();

			} else {
				Log.v(TAG, "Scan results not updated!");
			}
		}
	};

	public final void sendCurrentLocation() {
		String bssid;
		int bestRSSI = -1000;
		if(wifiManager != null && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
				&& ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
			bssid = "";
			List<ScanResult> results = wifiManager.getScanResults();
			Log.v(TAG, "Results quantity: " + results.size());
			for (int i = 0; i < results.size(); i++) {

				//se o ponto de acesso (SSID) é o mesmo que o dispositivo está conectado, e se o RSSI do atual é maior que o melhor até agora
				if(connectedSsid != null && connectedSsid.equals(results.get(i).SSID) && results.get(i).level > bestRSSI) {
					bestRSSI = results.get(i).level;
					bssid = results.get(i).BSSID;
				}
			}

			if(!lastBssid.equals(bssid)) {
				IndoorLocation indoorLocation = new IndoorLocation(bssid);

				String url = settings.getHTTPSAddress("/indoorLocation/user");
				SendIndoorLocationTask task = new SendIndoorLocationTask(context, url);
				task.executeSendIndoorLocation(indoorLocation);
			}
			lastBssid = bssid;
		}
    }
	public final void startWifiScan() {
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();

		//register to get information about the WifiManager.startScan() at this moment
		final IntentFilter intent = new IntentFilter();
		intent.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
		context.registerReceiver(scanResultsReceiver, intent);

		this.connectedSsid = wifiInfo.getSSID();

		if (connectedSsid != null && connectedSsid.length() >= 2) {
			//strip the surrounding quotes from the SSID
			this.connectedSsid = connectedSsid.substring(1, connectedSsid.length() - 1);
		}

		//start wifi scan
		try {
			wifiManager.startScan();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
