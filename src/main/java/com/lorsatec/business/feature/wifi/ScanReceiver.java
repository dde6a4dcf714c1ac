/*
 * Handles the scan-results broadcast registered by StoreWifiManager.startScan. It reads the latest
 * results, keeps those with a non-empty SSID, hands them to the ScanListener and then unregisters.
 */
package com.lorsatec.business.feature.wifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class ScanReceiver extends BroadcastReceiver {
	final StoreWifiManager owner;
	private final ScanListener listener;

	ScanReceiver(StoreWifiManager owner, ScanListener listener) {
		this.owner = owner;
		this.listener = listener;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		List<ScanResult> list = owner.wifiManager.getScanResults();
		// getScanResults can return null, so it is treated as an empty list.
		if (list == null) {
			list = Collections.emptyList();
		}
		List<ScanResult> namedResults = new ArrayList<ScanResult>();
		ScanResult scanResult = null;
		for (ScanResult current : list) {
			if ((scanResult == null) || (WifiManager.compareSignalLevel(scanResult.level, current.level) < 0)) {
				scanResult = current;
			}
			if (!TextUtils.isEmpty(current.SSID)) {
				namedResults.add(current);
			}
		}
		// If no network has a name, the receiver stays registered and waits for the next scan
		// broadcast.
		if (namedResults.size() < 1) {
			return;
		}

		listener.onScanResults(namedResults);
		// Unregistering after a delivery stops later scan broadcasts from reaching the listener
		// again.
		owner.unregisterScanReceiver(owner.scanReceiver);

	}
}
