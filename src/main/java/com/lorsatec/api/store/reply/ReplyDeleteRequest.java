/*
 * Deletes a comment reply by its discussId through a GET to store/reply/delete, returning only the
 * base ApiResponse fields.
 */
package com.lorsatec.api.store.reply;

import com.lorsatec.voucher.api.RequestCallback;
import com.lorsatec.api.base.ApiResponse;
import com.lorsatec.api.base.BaseRequest;
import com.lorsatec.http.request.HttpMethod;
import com.lorsatec.core.http.response.JsonNode;

public class ReplyDeleteRequest extends BaseRequest {

	public String discussId;
	
	public ReplyDeleteRequest(RequestCallback c) {
		super(c);
	}

	@Override
	protected void handleResult(ApiResponse r, JsonNode root) {
	}

	@Override
	protected void buildParams() {
		// The parameter key is lowercase discussid, unlike the field name.
		httpRequest.addParam("discussid", discussId);
		// The method is switched to GET inside buildParams, so it is applied each time parameters
		// are built.
		httpRequest.setMethod(HttpMethod.GET);
	}

	@Override
	protected String getPath() {
		return "store/reply/delete";
	}

	@Override
	protected ApiResponse createResult() {
		return new ApiResponse();
	}

}
