/*
 * One WiFi access point of a store: MAC, SSID, password, encryption type, signal level and
 * connection count.
 */
package com.lorsatec.store.model;

public class Wifi {

	public String mac;	// mac地址
	public int wifiId;
	public String storeId;
	public int connections;
	public String ssid;
	public String password;
	public int encType;
	public int signLevel;
	
	@Override
	public String toString() {
		// connections is the one field left out of this printed form.
		return "Wifi [wifiId=" + wifiId + ", storeId=" + storeId + ", ssid="
				+ ssid + ", password=" + password + ", mac=" + mac
				+ ", signlevel=" + signLevel + ", enctype=" + encType + "]";
	}
	
}
