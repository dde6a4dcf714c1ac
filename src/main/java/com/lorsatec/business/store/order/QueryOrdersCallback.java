/*
 * Handles the reply to queryNewOrders with fixed message codes, whatever the query value. An OK
 * reply stores the rebates flag on the owner and posts the item list; a rejected reply or a
 * network error posts the failure code with only the response message text.
 */
package com.lorsatec.business.store.order;

import com.lorsatec.voucher.api.RequestCallback;
import com.lorsatec.order.result.StoreOrderList;
import com.lorsatec.framework.net.http.RequestInfo;
import com.lorsatec.framework.util.Logger;

class QueryOrdersCallback implements RequestCallback<StoreOrderList> {
	final StoreOrderImpl owner;

	QueryOrdersCallback(StoreOrderImpl storeImpl) {
		this.owner = storeImpl;
	}

	@Override
	public void onResponse(RequestInfo result, StoreOrderList response) {
		if (RequestInfo.SUCCESS == result) {
			if (response.isOk()) {
				Logger.i(this.owner.tag, "query orders succeed");
				this.owner.setHasRebates(response.hasRebates);
				this.owner.postMessage(1073741829, response.items);
			} else {
				Logger.i(this.owner.tag, "query orders failed");
				this.owner.postMessage(1073741830, response.msg);
			}
		} else if (RequestInfo.ERROR == result) {
			Logger.i(this.owner.tag, "query orders failed");
			this.owner.postMessage(1073741830, response.msg);
		}
	}
}
