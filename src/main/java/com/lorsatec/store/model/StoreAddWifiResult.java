/*
 * Result of adding a WiFi entry to a store: whether it already existed, plus its id.
 */
package com.lorsatec.store.model;

import com.lorsatec.api.base.ApiResponse;

public class StoreAddWifiResult extends ApiResponse {
	public boolean exists;//是否重复
	public int wifiId;
	
	@Override
	public String toString() {
		return "StoreAddWifiResult [isExist=" + exists
				+ ", wifiId=" + wifiId + "]";
	}
	
}
