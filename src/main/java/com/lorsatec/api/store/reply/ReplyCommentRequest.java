/*
 * Sends a reply to a store comment: replyId, title and description go to
 * store/reply/storeCommentReply/add, and the answer is a plain ApiResponse.
 */
package com.lorsatec.api.store.reply;

import com.lorsatec.voucher.api.RequestCallback;
import com.lorsatec.api.base.ApiResponse;
import com.lorsatec.api.base.BaseRequest;
import com.lorsatec.core.http.response.JsonNode;

public class ReplyCommentRequest extends BaseRequest {
	public String replyId;
	public String title;
	public String description;
	public ReplyCommentRequest(RequestCallback c){
		super(c);
	}
	
	/**
	 * Nothing extra is read, since the plain ApiResponse result has no fields beyond the base
	 * ones.
	 */
	@Override
	protected void handleResult(ApiResponse r, JsonNode root) {
	}

	@Override
	protected void buildParams() {
		// Values are sent as they stand when parameters are built, so callers must set the public
		// fields after construction.
		httpRequest.addParam("replyId", replyId);
		httpRequest.addParam("title", title);
		httpRequest.addParam("description", description);
	}

	@Override
	protected String getPath() {
		return "store/reply/storeCommentReply/add";
	}

	@Override
	protected ApiResponse createResult() {
		return new ApiResponse();
	}
}
