/*
 * Handles the order list reply for queryOrders, choosing message codes by whether DateValidator
 * accepts the orderCode it was given, which is the query's lastId. Success stores the rebates flag
 * on the owner and posts the items; rejection or a network error posts the whole response.
 */
package com.lorsatec.business.store.order;

import com.lorsatec.voucher.api.RequestCallback;
import com.lorsatec.order.result.StoreOrderList;
import com.lorsatec.framework.net.http.RequestInfo;
import com.lorsatec.common.util.DateValidator;
import com.lorsatec.framework.util.Logger;

class CheckOrderQueryCallback implements RequestCallback<StoreOrderList> {
	final StoreOrderImpl owner;
	private final String orderCode;

	CheckOrderQueryCallback(StoreOrderImpl storeOrderImpl, String orderCode) {
		this.owner = storeOrderImpl;
		this.orderCode = orderCode;
	}

	@Override
	public void onResponse(RequestInfo result, StoreOrderList response) {
		if (RequestInfo.SUCCESS == result) {
			if (response.isOk()) {
				Logger.i(this.owner.tag, "query orders succeed");
				this.owner.setHasRebates(response.hasRebates);
				// Example: an accepted orderCode posts 1073741825 on success and 1073741826 on
				// failure; a rejected one posts 1073741827 and 1073741828.
				this.owner.postMessage(DateValidator.isValid(orderCode) ? 1073741825
						: 1073741827, response.items);
			} else {
				Logger.i(this.owner.tag, "query orders failed");
				this.owner.postMessage(!DateValidator.isValid(orderCode) ? 1073741828
						: 1073741826, response);
			}
		} else if (RequestInfo.ERROR == result) {
			Logger.w(this.owner.tag, "query orders failed network error");
			this.owner.postMessage(!DateValidator.isValid(orderCode) ? 1073741828
					: 1073741826, response);
		}
	}
}
