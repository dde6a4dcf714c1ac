/*
 * One queued request for RequestDispatcher: the request to re-send on success, plus the callback
 * to notify on failure and the status and result that callback is handed.
 */
package com.lorsatec.app.core;

import com.lorsatec.voucher.api.RequestCallback;
import com.lorsatec.api.base.ApiResponse;
import com.lorsatec.api.base.BaseRequest;
import com.lorsatec.framework.net.http.RequestInfo;

public class PendingRequest {
	BaseRequest owner;
	RequestCallback callback;
	RequestInfo status;
	ApiResponse result;

	public PendingRequest(BaseRequest owner, RequestCallback callback, RequestInfo status, ApiResponse result) {
		this.owner = owner;
		this.callback = callback;
		this.status = status;
		this.result = result;
	}
}
