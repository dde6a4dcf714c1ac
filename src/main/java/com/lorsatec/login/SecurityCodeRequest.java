/*
 * Sends phone, security code and password to the check/securitycode/validate path and returns a
 * plain ApiResponse, ignoring any user data in the reply.
 */
package com.lorsatec.login;

import com.lorsatec.voucher.api.RequestCallback;
import com.lorsatec.api.base.ApiResponse;
import com.lorsatec.api.base.BaseRequest;
import com.lorsatec.core.http.response.JsonNode;

public class SecurityCodeRequest extends BaseRequest{
	public String phone;
	public String securityCode;
	public String password;

	public SecurityCodeRequest(RequestCallback listener) {
		super(listener);
	}

	@Override
	protected void parseUserData(ApiResponse response, JsonNode root) {}

	@Override
	protected void buildParams() {
		// The public fields are read when buildParams runs, so they must be set before sending;
		// unset ones are passed as null.
		params.put("phone", phone);
		params.put("securitycode", securityCode);
		params.put("password", password);
	}
	
	@Override
	protected String getPath() {
		return "check/securitycode/validate";
	}

	@Override
	protected ApiResponse newResponse() {
		return new ApiResponse();
	}

}
