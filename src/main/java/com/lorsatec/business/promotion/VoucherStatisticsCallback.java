/*
 * Handles the reply to a statistics query. onResponse casts the reply to
 * VoucherStatisticsResponse. handleQueryResult posts the whole result under 805306387 when it is
 * ok, and posts only its msg text under 805306388 when the reply is not ok or the request failed.
 */
package com.lorsatec.business.promotion;

import com.lorsatec.voucher.api.RequestCallback;
import com.lorsatec.api.base.ApiResponse;
import com.lorsatec.api.coupon.VoucherStatisticsResponse;
import com.lorsatec.framework.net.http.RequestInfo;

class VoucherStatisticsCallback implements RequestCallback {
	final VoucherManager presenter;

	VoucherStatisticsCallback(VoucherManager presenter) {
		this.presenter = presenter;
	}

	public void handleQueryResult(RequestInfo requestInfo,
			VoucherStatisticsResponse result) {
		if (requestInfo == RequestInfo.SUCCESS) {
			// Success carries the response object while failure carries only a String, so
			// receivers must expect a different payload type for each id.
			if (result.isOk())
				this.presenter.postMessage(
						805306387,
						result);
			else
				this.presenter.postMessage(
						805306388,
						result.msg);
		} else if (requestInfo == RequestInfo.ERROR)
			this.presenter.postMessage(
					805306388,
					result.msg);
	}

	@Override
	public void onResponse(RequestInfo requestInfo,
			ApiResponse response) {
		handleQueryResult(requestInfo,
				(VoucherStatisticsResponse) response);
	}
}
