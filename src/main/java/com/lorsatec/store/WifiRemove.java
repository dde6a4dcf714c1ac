/*
 * Deletes the Wi-Fi entry with the given int id, using a POST to store/wifi/remove. The reply is a
 * plain ApiResponse with no body parsed.
 */
package com.lorsatec.store;

import com.lorsatec.voucher.api.RequestCallback;
import com.lorsatec.api.base.ApiResponse;
import com.lorsatec.api.base.BaseRequest;
import com.lorsatec.http.request.HttpMethod;
import com.lorsatec.core.http.response.JsonNode;

/**
 * 核销终端-商户管理-删除wifi.
 *
 * <p>[POST]
 */
public class WifiRemove extends BaseRequest {

	public int id;


	public WifiRemove(RequestCallback callback) {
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
		// If id is never set, it is sent as 0.
		params.put("id", id);
		params.setMethod(HttpMethod.POST);
	}

	@Override
	protected String getUrl() {
		return "store/wifi/remove";
	}

}
