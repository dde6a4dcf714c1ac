/*
 * Call to the logout path that adds no parameters, reads no user data and yields a plain
 * ApiResponse, so callers see only what the base response parses.
 */
package com.lorsatec.login;

import com.lorsatec.voucher.api.RequestCallback;
import com.lorsatec.api.base.ApiResponse;
import com.lorsatec.api.base.BaseRequest;
import com.lorsatec.core.http.response.JsonNode;

public class LogoutRequest extends BaseRequest{
	public LogoutRequest(RequestCallback listener) {
		super(listener);
	}

	@Override
	protected void parseUserData(ApiResponse response, JsonNode root) {}

	@Override
	protected void buildParams() {}
	
	@Override
	protected String getPath() {
		return "logout";
	}

	@Override
	protected ApiResponse newResponse() {
		return new ApiResponse();
	}

}
