/*
 * Looks up store orders by a check code. It posts to its own path and reuses the order-list
 * parsing and result type inherited from StoreOrderListRequest.
 */
package com.lorsatec.store.order;

import com.lorsatec.voucher.api.RequestCallback;
import com.lorsatec.order.result.StoreOrderList;
import com.lorsatec.http.request.HttpMethod;

public class StoreCheckCodeRequest extends StoreOrderListRequest {

	public String checkCode;
	
	public StoreCheckCodeRequest(RequestCallback callback) {
		super(callback);
	}
	@Override
	protected StoreOrderList createResult() {
		return new StoreOrderList();
	}
	@Override
	protected String getPath() {
		return "store/order/checklist";
	}
	@Override
	protected void fillParams() {
		request.addParam("checkCode", checkCode);
		request.setMethod(HttpMethod.POST);
	}
}
