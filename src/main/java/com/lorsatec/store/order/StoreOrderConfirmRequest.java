/*
 * Confirms a store order by sending the store, member, order, voucher and rebate values. The reply
 * body is not read into any field.
 */
package com.lorsatec.store.order;

import com.lorsatec.voucher.api.RequestCallback;
import com.lorsatec.api.base.ApiResponse;
import com.lorsatec.api.base.BaseRequest;
import com.lorsatec.core.http.response.JsonNode;

public class StoreOrderConfirmRequest extends BaseRequest {

	public String storeId;
	public String memberId;
	public String orderId;
	public String voucherIds;
	public long rebateCount;
	
	public StoreOrderConfirmRequest(RequestCallback callback) {
		super(callback);
	}

	@Override
	protected ApiResponse newResult() {
		return new ApiResponse();
	}

	@Override
	protected void parseResponse(ApiResponse result, JsonNode response) {
	}

	@Override
	protected void fillParams() {
		// Keep these key spellings exactly: all of them are lowercase except rebateCount.
		request.addParam("storeid", storeId);
		request.addParam("memberid", memberId);
		request.addParam("orderid", orderId);
		request.addParam("voucherids", voucherIds);
		request.addParam("rebateCount", rebateCount);
	}
	@Override
	protected String getPath() {
		return "store/order/confirm";
	}
}
