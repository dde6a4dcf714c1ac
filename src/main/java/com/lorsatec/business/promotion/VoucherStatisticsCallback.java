package com.lorsatec.business.promotion;

import com.lorsatec.voucher.api.RequestCallback;
import com.lorsatec.api.base.ApiResponse;
import com.lorsatec.api.coupon.VoucherStatisticsResponse;
import com.lorsatec.framework.net.http.RequestInfo;

class VoucherStatisticsCallback implements RequestCallback {
	final VoucherManager presenter;

	VoucherStatisticsCallback(VoucherManager paramVoucherManager) {
		this.presenter = paramVoucherManager;
	}

	/**
	 * On success the whole response is posted. On failure only its msg string is posted, so
	 * receivers of the failure id get a String.
	 */
	public void handleQueryResult(RequestInfo paramRequestInfo,
			VoucherStatisticsResponse paramVoucherStatisticsResponse) {
		if (paramRequestInfo == RequestInfo.SUCCESS) {
			if (paramVoucherStatisticsResponse.isOk())
				this.presenter.postMessage(
						805306387,
						paramVoucherStatisticsResponse);
			else
				this.presenter.postMessage(
						805306388,
						paramVoucherStatisticsResponse.msg);
		} else if (paramRequestInfo == RequestInfo.ERROR)
			this.presenter.postMessage(
					805306388,
					paramVoucherStatisticsResponse.msg);
	}

	@Override
	public void onResponse(RequestInfo paramRequestInfo,
			ApiResponse paramApiResponse) {
		// The cast expects a VoucherStatisticsResponse, or it throws ClassCastException.
		handleQueryResult(paramRequestInfo,
				(VoucherStatisticsResponse) paramApiResponse);
	}
}
