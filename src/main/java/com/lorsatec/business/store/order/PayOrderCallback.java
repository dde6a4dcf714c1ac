/*
 * Handles the payment history reply for queryPayHistory, choosing message codes by whether
 * DateValidator accepts the lastIndexNo it was given. Unlike the order list callbacks, it posts
 * the whole list on success, posts only the message text on failure, and leaves the owner's
 * rebates flag untouched.
 */
package com.lorsatec.business.store.order;

import com.lorsatec.voucher.api.RequestCallback;
import com.lorsatec.order.result.StoreOrderList;
import com.lorsatec.framework.net.http.RequestInfo;
import com.lorsatec.common.util.DateValidator;
import com.lorsatec.framework.util.Logger;

class PayOrderCallback implements RequestCallback<StoreOrderList> {
	final StoreOrderImpl owner;
	private final String orderCode;

	PayOrderCallback(StoreOrderImpl storeOrderImpl, String orderCode) {
		this.owner = storeOrderImpl;
		this.orderCode = orderCode;
	}

	@Override
	public void onResponse(RequestInfo result, StoreOrderList response) {
		if (RequestInfo.SUCCESS == result) {
			if (response.isOk()) {
				Logger.i(this.owner.tag, "query orders succeed");
				// An accepted index gives 1073741835 on success and 1073741836 on failure; a
				// rejected one gives 1073741837 and 1073741838.
				this.owner.postMessage(DateValidator.isValid(orderCode) ? 1073741835
						: 1073741837, response);
			} else {
				Logger.i(this.owner.tag, "query orders failed");
				this.owner.postMessage(!DateValidator.isValid(orderCode) ? 1073741838
						: 1073741836, response.msg);
			}
		} else if (RequestInfo.ERROR == result) {
			Logger.i(this.owner.tag, "query orders failed");
			this.owner.postMessage(!DateValidator.isValid(orderCode) ? 1073741838
					: 1073741836, response.msg);
		}
	}
}
