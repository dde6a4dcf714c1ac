/*
 * Declares the store Wi-Fi operations: scanning and connecting on the device, plus server requests
 * to add, fetch, delete and change the password of store networks. StoreWifiManager implements it.
 */
package com.lorsatec.business.feature.wifi;

import com.lorsatec.store.model.Wifi;
import com.lorsatec.app.messaging.Listener;

public abstract interface StoreWifiApi extends Listener {
	public abstract void cancelScan();

	public abstract void startScan(int timeoutMillis, ScanListener scanListener);

	public abstract void addWifi(Wifi wifiData);

	public abstract void connectWifi(Wifi wifi, ConnectCallback connectCallback);

	public abstract void getStoreWifi(String storeId);

	public abstract void deleteWifi(Wifi wifi);

	public abstract void modifyPassword(Wifi wifi);
}
