/*
 * Turns the change-password server reply into a message on StoreWifiManager. The message carries
 * the Wifi passed to modifyPassword rather than the reply, so receivers get the entry whose
 * password change succeeded or failed.
 */
package com.lorsatec.business.feature.wifi;

import com.lorsatec.voucher.api.RequestCallback;
import com.lorsatec.api.base.ApiResponse;
import com.lorsatec.store.model.Wifi;
import com.lorsatec.framework.net.http.RequestInfo;
import com.lorsatec.framework.util.Logger;

class ModifyPasswordCallback implements RequestCallback {
	final StoreWifiManager owner;
	private final Wifi wifi;

	ModifyPasswordCallback(StoreWifiManager owner, Wifi wifi) {
		this.owner = owner;
		this.wifi = wifi;
	}

	@Override
	public void onResponse(RequestInfo requestInfo, ApiResponse apiResponse) {
		if (RequestInfo.SUCCESS == requestInfo) {
			if (apiResponse.isOk()) {
				Logger.info(StoreWifiManager.TAG, "Modify Store Wifi Password Succeed");
				owner.postMessage(285212679, wifi);
			} else {
				Logger.info(StoreWifiManager.TAG, "Modify Store Wifi Password Failed");
				owner.postMessage(285212680, wifi);
			}

		} else if (RequestInfo.ERROR == requestInfo) {
			Logger.info(StoreWifiManager.TAG, "Modify Store Wifi Password Failed");
			owner.postMessage(285212680, wifi);
		}
	}
}
