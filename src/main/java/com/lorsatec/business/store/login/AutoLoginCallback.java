/*
 * Turns the server reply into an owner message: success and a network error both send the same
 * empty message code, so listeners cannot tell them apart.
 */
package com.lorsatec.business.store.login;

import com.lorsatec.voucher.api.RequestCallback;
import com.lorsatec.api.base.ApiResponse;
import com.lorsatec.voucher.app.config.IntentExtras;
import com.lorsatec.framework.net.http.RequestInfo;

class AutoLoginCallback implements RequestCallback<ApiResponse> {
	final StoreLoginImpl owner;

	AutoLoginCallback(StoreLoginImpl storeLoginImpl) {
		owner = storeLoginImpl;
	}

	@Override
	public void onResponse(RequestInfo result, ApiResponse response) {
		if (result == RequestInfo.SUCCESS) {
			this.owner.sendEmpty(268435463);
			// Only on success is store_auto_login set to false; RequestInfo values other than
			// SUCCESS and ERROR send nothing.
			IntentExtras
					.put("store_auto_login", Boolean.valueOf(false));
		} else if (result == RequestInfo.ERROR)
			this.owner.sendEmpty(268435463);
	}
}
