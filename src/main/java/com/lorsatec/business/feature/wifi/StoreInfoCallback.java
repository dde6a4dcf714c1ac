/*
 * Turns the fetch-store-Wi-Fi server reply into a message on StoreWifiManager. It posts one code
 * on success and another for a rejected request or a network error, and each message carries the
 * reply.
 */
package com.lorsatec.business.feature.wifi;

import com.lorsatec.voucher.api.RequestCallback;
import com.lorsatec.api.base.ApiResponse;
import com.lorsatec.store.model.StoreWifiResult;
import com.lorsatec.framework.net.http.RequestInfo;
import com.lorsatec.framework.util.Logger;

class StoreInfoCallback implements RequestCallback {
	final StoreWifiManager owner;

	StoreInfoCallback(StoreWifiManager owner) {
		this.owner = owner;
	}
	@Override
	public void onResponse(RequestInfo requestInfo, ApiResponse apiResponse) {
		// The response must be a StoreWifiResult, or this cast throws.
		handleStoreWifiResult(requestInfo, (StoreWifiResult) apiResponse);
	}
	public void handleStoreWifiResult(RequestInfo requestInfo, StoreWifiResult storeWifiResult) {
		if (RequestInfo.SUCCESS == requestInfo) {
			if (storeWifiResult.isOk()) {
				Logger.info(StoreWifiManager.TAG, "Get Store Wifi Info Succeed");
				owner.postMessage(285212673, storeWifiResult);
			} else {
				Logger.info(StoreWifiManager.TAG, "Get Store Wifi Info Failed");
				owner.postMessage(285212674, storeWifiResult);
			}
		} else if (RequestInfo.ERROR == requestInfo) {
			Logger.info(StoreWifiManager.TAG, "Get Store Wifi Info Failed");
			owner.postMessage(285212674, storeWifiResult);
		}
	}
}
