/*
 * Callbacks that WifiStateMonitor sends when Wi-Fi becomes connected or drops.
 */
package com.lorsatec.wifi;

public interface  WifiConnectionListener {
	void onConnected();
	
	void onDisconnected();
}
