/*
 * Sets a new password for the Wi-Fi entry with the given int id, using a POST to
 * store/wifi/updatepwd. Only the base response comes back, since onResponse reads nothing.
 */
package com.lorsatec.store;

import com.lorsatec.voucher.api.RequestCallback;
import com.lorsatec.api.base.ApiResponse;
import com.lorsatec.api.base.BaseRequest;
import com.lorsatec.http.request.HttpMethod;
import com.lorsatec.core.http.response.JsonNode;

/**
 * 更新Wi-Fi的密码.
 *
 * <p>[POST]
 */
public class WifiPasswordUpdate extends BaseRequest {

	public int id;
	public String passwd;


	public WifiPasswordUpdate(RequestCallback callback) {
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
		// If id is never set, it keeps its int default and is sent as 0.
		params.put("id", id);
		params.put("passwd", passwd);
		params.setMethod(HttpMethod.POST);
	}

	@Override
	protected String getUrl() {
		return "store/wifi/updatepwd";
	}

}
