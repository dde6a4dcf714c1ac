/*
 * Sends a store's address and two phone numbers to store/update, with storeId sent as id. The
 * reply is a plain ApiResponse and nothing is parsed from its body.
 */
package com.lorsatec.store;

import com.lorsatec.voucher.api.RequestCallback;
import com.lorsatec.api.base.ApiResponse;
import com.lorsatec.api.base.BaseRequest;
import com.lorsatec.core.http.response.JsonNode;

/**
 * WS: 更新商家信息.
 */
public class StoreUpdate extends BaseRequest {

	public String storeId;
	public String address;
	public String telephone1;
	public String telephone2;


	public StoreUpdate(RequestCallback callback) {
		super(callback);
	}

	@Override
	protected ApiResponse newResult() {
		return new ApiResponse();
	}

	@Override
	protected void onResponse(ApiResponse result, JsonNode data) {

	}

	@Override
	protected void addParams() {
		params.put("id", storeId);
		params.put("address", address);
		// The parameter keys are spelled telphone1 and telphone2, unlike the field names. Changing
		// these keys changes what the server receives.
		params.put("telphone1", telephone1);
		params.put("telphone2", telephone2);
	}

	@Override
	protected String getUrl() {
		return "store/update";
	}
}
