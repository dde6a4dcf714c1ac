/*
 * Turns the add-Wi-Fi server reply into a message on StoreWifiManager. It posts one code on
 * success and another for a rejected request or a network error, and each message carries the
 * reply.
 */
package com.lorsatec.business.feature.wifi;

import com.lorsatec.voucher.api.RequestCallback;
import com.lorsatec.api.base.ApiResponse;
import com.lorsatec.store.model.StoreAddWifiResult;
import com.lorsatec.framework.net.http.RequestInfo;
import com.lorsatec.framework.util.Logger;

class AddWifiCallback implements RequestCallback {
	final StoreWifiManager owner;

	AddWifiCallback(StoreWifiManager owner) {
		this.owner = owner;
	}
	@Override
	public void onResponse(RequestInfo requestInfo, ApiResponse apiResponse) {
		// The response must be a StoreAddWifiResult, or this cast throws.
		handleAddWifiResult(requestInfo, (StoreAddWifiResult) apiResponse);
	}
	
	public void handleAddWifiResult(RequestInfo requestInfo, StoreAddWifiResult addWifiResult) {
		if (RequestInfo.SUCCESS == requestInfo) {
			if (addWifiResult.isOk()) {
				Logger.info(StoreWifiManager.TAG, "Add Store Wifi Succeed");
				owner.postMessage(285212675, addWifiResult);

			} else {
				Logger.info(StoreWifiManager.TAG, "Addd Store Wifi Failed");
				owner.postMessage(285212676, addWifiResult);
			}
		} else if (RequestInfo.ERROR == requestInfo) {
			Logger.info(StoreWifiManager.TAG, "Addd Store Wifi Failed Network Error");
			owner.postMessage(285212676, addWifiResult);
		}
	}
}
