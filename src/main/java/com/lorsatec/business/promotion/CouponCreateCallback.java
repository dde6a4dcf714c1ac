/*
 * Turns the reply to a coupon-create request into presenter messages. onResponse casts the reply
 * to VoucherPicture and hands it to handleCouponResult. That method posts 805306383 with the
 * picture when the request succeeded and the picture reports ok. It posts 805306384 when the reply
 * is not ok or the request failed.
 */
package com.lorsatec.business.promotion;

import com.lorsatec.voucher.api.RequestCallback;
import com.lorsatec.api.base.ApiResponse;
import com.lorsatec.b.a.voucher.model.VoucherPicture;
import com.lorsatec.framework.net.http.RequestInfo;
import com.lorsatec.framework.util.Logger;

class CouponCreateCallback implements RequestCallback {
	final VoucherManager presenter;

	CouponCreateCallback(VoucherManager presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onResponse(RequestInfo requestInfo,
			ApiResponse response) {
		// The cast throws ClassCastException if the response is not a VoucherPicture.
		handleCouponResult(requestInfo,
				(VoucherPicture) response);
	}

	public void handleCouponResult(RequestInfo requestInfo,
			VoucherPicture picture) {
		// Any RequestInfo other than SUCCESS or ERROR posts nothing.
		if (RequestInfo.SUCCESS == requestInfo) {
			if (picture.isOk()) {
				Logger.info(this.presenter.tag,
						"Coupon Create Succeed, id:"
								+ picture.pictureId);
				this.presenter.postMessage(
						805306383,
						picture);
			} else {
				Logger.info(this.presenter.tag, "Coupon Create Fail, msg:"
						+ picture.msg);
				this.presenter.postMessage(
						805306384,
						picture);
			}
		} else if (RequestInfo.ERROR == requestInfo) {
			// This branch reads picture.msg, so it needs a non-null picture even when the request
			// failed.
			Logger.info(this.presenter.tag, "Coupon Create Fail, msg:"
					+ picture.msg);
			this.presenter.postMessage(
					805306384,
					picture);
		}
	}
}
