/*
 * Maps an ApiResponse reply onto owner messages: an OK reply sends the success code empty, a
 * rejected reply posts the failure code with the response, and a network error sends that same
 * failure code with no payload.
 */
package com.lorsatec.business.store.login;

import com.lorsatec.voucher.api.RequestCallback;
import com.lorsatec.api.base.ApiResponse;
import com.lorsatec.framework.net.http.RequestInfo;

class LogoutCallback implements RequestCallback<ApiResponse> {
	final StoreLoginImpl owner;

	LogoutCallback(StoreLoginImpl storeLoginImpl) {
		owner = storeLoginImpl;
	}

	@Override
	public void onResponse(RequestInfo result, ApiResponse response) {
		if (result == RequestInfo.SUCCESS) {
			if (response.isOk()) {
				this.owner.sendEmpty(268435461);
			} else {
				this.owner.postMessage(268435462, response);
			}
		} else if (result == RequestInfo.ERROR) {
			this.owner.sendEmpty(268435462);
		}
	}
}
