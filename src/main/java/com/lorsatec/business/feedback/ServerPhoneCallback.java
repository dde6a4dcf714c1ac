/*
 * Turns a ServerPhoneResult reply into a message for FeedbackPresenter, choosing the code and
 * payload from the outcome.
 */
package com.lorsatec.business.feedback;

import com.lorsatec.api.version.model.ServerPhoneResult;
import com.lorsatec.business.R;
import com.lorsatec.framework.net.http.RequestInfo;
import com.lorsatec.voucher.api.RequestCallback;

class ServerPhoneCallback implements RequestCallback<ServerPhoneResult> {

	final FeedbackPresenter presenter;

	ServerPhoneCallback(final FeedbackPresenter presenter) {
		this.presenter = presenter;
	}

	/**
	 * An ok result posts -2147483645 with the result. A rejection posts -2147483644 with its msg, and
	 * a network error with the network error text.
	 */
	@Override
	public void onResponse(RequestInfo info, ServerPhoneResult result) {
		// A SUCCESS reply here always has a msg, because BaseRequest turns a reply without one
		// into ERROR, which lands in the last branch.
		if (info == RequestInfo.SUCCESS && result.isOk()) {
			presenter.postMessage(-2147483645, result);
		} else if (info == RequestInfo.SUCCESS) {
			presenter.postMessage(-2147483644, result.msg);
		} else {
			presenter.postMessage(-2147483644, presenter.context.getString(R.string.common_network_error_msg));
		}
	}
}
