/*
 * Handles the reply to a check-code request. An OK reply stores its rebates flag on the owner and
 * posts the success code with the item list; a rejected reply or a network error posts the failure
 * code with only the response message text.
 */
package com.lorsatec.business.store.order;

import com.lorsatec.voucher.api.RequestCallback;
import com.lorsatec.order.result.StoreOrderList;
import com.lorsatec.framework.net.http.RequestInfo;
import com.lorsatec.framework.util.Logger;

class CheckOrderCallback implements RequestCallback<StoreOrderList> {
	final StoreOrderImpl owner;

	CheckOrderCallback(StoreOrderImpl storeOrderImpl) {
		this.owner = storeOrderImpl;
	}

	@Override
	public void onResponse(RequestInfo result, StoreOrderList response) {
		if (RequestInfo.SUCCESS == result) {
			if (response.isOk()) {
				Logger.i(this.owner.tag, "check order succeed");
				// The flag is set before posting, so listeners reading hasRebates while handling
				// the message see this reply's value.
				this.owner.setHasRebates(response.hasRebates);
				this.owner.postMessage(1073741839, response.items);
			} else {
				Logger.i(this.owner.tag, "check order failed");
				this.owner.postMessage(1073741840, response.msg);
			}
		} else if (RequestInfo.ERROR == result) {
			Logger.i(this.owner.tag, "network error, check order failed");
			this.owner.postMessage(1073741840, response.msg);
		}
	}
}
