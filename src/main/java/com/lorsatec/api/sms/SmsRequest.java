/*
 * Request to the common/sms path that sends phone, type and platform as parameters and yields an
 * SmsResult.
 */
package com.lorsatec.api.sms;

import com.lorsatec.voucher.api.RequestCallback;
import com.lorsatec.api.base.ApiResponse;
import com.lorsatec.api.base.BaseRequest;
import com.lorsatec.api.sms.result.SmsResult;
import com.lorsatec.core.http.response.JsonNode;

public class SmsRequest extends BaseRequest {

	public String phone;
	/**
	 * type and platform are not set by the constructor, so they go out as 0 unless assigned before
	 * the parameters are built.
	 */
	public int type;
	public int platform;
	
	public SmsRequest(String phone, RequestCallback c) {
		super(c);
		this.phone = phone;
	}

	protected SmsResult newResult() {
		return new SmsResult();
	}

	/**
	 * The cast holds because createResult returns newResult, which is typed to give an SmsResult.
	 */
	@Override
	protected void handleResult(ApiResponse result, JsonNode root) {
		handleResult((SmsResult)result, root);
	}

	/**
	 * Empty hook for subclasses that need to read extra fields from root.
	 */
	protected void handleResult(SmsResult result, JsonNode root) {
		
	}

	@Override
	protected void buildParams() {
		httpRequest.addParam("phone", phone);
		httpRequest.addParam("type", type);
		httpRequest.addParam("platform", platform);
	}

	@Override
	protected String getPath() {
		return "common/sms";
	}

	@Override
	protected ApiResponse createResult() {
		return newResult();
	}

}
