/*
 * Turns the outcome of a feedback request into presenter messages. A transport success with an ok
 * result sends the empty message -2147483647. A server rejection posts -2147483646 carrying the
 * result, and a transport error sends -2147483646 with no payload. Any other RequestInfo value
 * sends nothing.
 */
package com.lorsatec.business.feedback;

import com.lorsatec.voucher.api.RequestCallback;
import com.lorsatec.api.base.ApiResponse;
import com.lorsatec.api.version.model.FeedbackResult;
import com.lorsatec.framework.net.http.RequestInfo;

class FeedbackCallback implements RequestCallback {

	final FeedbackPresenter presenter;
	
	FeedbackCallback(final FeedbackPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onResponse(RequestInfo info, ApiResponse response) {
		
		// The request must deliver a FeedbackResult; the cast throws ClassCastException for any
		// other response type.
		handleFeedbackResult(info, (FeedbackResult) response);
	}
	
	public void handleFeedbackResult(final RequestInfo info, final FeedbackResult result) {
		
		if (info == RequestInfo.SUCCESS) {
			if (result.isOk()) {
				presenter.sendEmpty(-2147483647);
			} else {
				presenter.postMessage(-2147483646, result);
			}
		} else if (info == RequestInfo.ERROR) {
			presenter.sendEmpty(-2147483646);
		}
		
	}
}
