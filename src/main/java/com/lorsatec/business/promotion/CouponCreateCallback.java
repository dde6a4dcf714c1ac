package com.lorsatec.business.promotion;

import com.lorsatec.voucher.api.RequestCallback;
import com.lorsatec.api.base.ApiResponse;
import com.lorsatec.b.a.voucher.model.VoucherPicture;
import com.lorsatec.framework.net.http.RequestInfo;
import com.lorsatec.framework.util.Logger;

class CouponCreateCallback implements RequestCallback {
	final VoucherManager presenter;

	CouponCreateCallback(VoucherManager paramVoucherManager) {
		this.presenter = paramVoucherManager;
	}

	@Override
	public void onResponse(RequestInfo paramRequestInfo,
			ApiResponse paramApiResponse) {
		// The cast expects the request to return a VoucherPicture. Any other response type throws
		// ClassCastException.
		handleCouponResult(paramRequestInfo,
				(VoucherPicture) paramApiResponse);
	}

	public void handleCouponResult(RequestInfo paramRequestInfo,
			VoucherPicture paramVoucherPicture) {
		if (RequestInfo.SUCCESS == paramRequestInfo) {
			if (paramVoucherPicture.isOk()) {
				Logger.info(this.presenter.tag,
						"Coupon Create Succeed, id:"
								+ paramVoucherPicture.pictureId);
				this.presenter.postMessage(
						805306383,
						paramVoucherPicture);
			} else {
				Logger.info(this.presenter.tag, "Coupon Create Fail, msg:"
						+ paramVoucherPicture.msg);
				this.presenter.postMessage(
						805306384,
						paramVoucherPicture);
			}
		} else if (RequestInfo.ERROR == paramRequestInfo) {
			Logger.info(this.presenter.tag, "Coupon Create Fail, msg:"
					+ paramVoucherPicture.msg);
			this.presenter.postMessage(
					805306384,
					paramVoucherPicture);
		}
	}
}
