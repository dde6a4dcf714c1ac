/*
 * Handles the confirm reply for one order, keeping its id so the success message can carry it. An
 * OK reply and a reply with retCode 12406 both post the success code with that id; any other
 * rejection or a network error posts the failure code with the whole response.
 */
package com.lorsatec.business.store.order;

import com.lorsatec.voucher.api.RequestCallback;
import com.lorsatec.api.base.ApiResponse;
import com.lorsatec.framework.net.http.RequestInfo;
import com.lorsatec.framework.util.Logger;

class ConfirmOrderCallback implements RequestCallback<ApiResponse> {
	final StoreOrderImpl owner;
	private final String orderCode;

	ConfirmOrderCallback(StoreOrderImpl storeImpl, String orderCode) {
		this.owner = storeImpl;
		this.orderCode = orderCode;
	}

	@Override
	public void onResponse(RequestInfo result, ApiResponse response) {
		if (RequestInfo.SUCCESS == result) {
			if (response.isOk()) {
				Logger.i(this.owner.tag, "confirm order succeed");
				this.owner.postMessage(1073741833, this.orderCode);
			} else if (response.retCode == 12406) {
				Logger.i(this.owner.tag, "confirm order not exist");
				this.owner.postMessage(1073741833, this.orderCode);
			} else {
				Logger.i(this.owner.tag, "confirm order failed");
				this.owner.postMessage(1073741834, response);
			}
		} else if (RequestInfo.ERROR == result) {
			Logger.i(this.owner.tag, "confirm order failed");
			this.owner.postMessage(1073741834, response);
		}
	}
}
