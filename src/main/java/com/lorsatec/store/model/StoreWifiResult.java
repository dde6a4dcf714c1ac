/*
 * Carries a store's WiFi entries as an untyped list; callers cast each element themselves.
 */
package com.lorsatec.store.model;

import com.lorsatec.api.base.ApiResponse;

import java.util.List;

public class StoreWifiResult extends ApiResponse {
	public List wifiList;

	@Override
	public String toString() {
		return "StoreWifiResult [wifiList=" + wifiList + "]";
	}
}
