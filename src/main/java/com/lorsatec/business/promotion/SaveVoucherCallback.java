/*
 * Logs and posts one message per save-or-update reply, using the same AdCoupon object the request
 * was built from.
 */
package com.lorsatec.business.promotion;

import com.lorsatec.voucher.api.RequestCallback;
import com.lorsatec.api.base.ApiResponse;
import com.lorsatec.api.coupon.AdCoupon;
import com.lorsatec.framework.net.http.RequestInfo;
import com.lorsatec.framework.util.Logger;
import com.lorsatec.business.promotion.config.PromotionConfig;

/**
 * Reports the result of saving or updating one voucher. The id comes from
 * saveResultCode, which picks by voucher type and by whether voucherId is nonzero.
 */
class SaveVoucherCallback implements RequestCallback {
	final VoucherManager presenter;
	private final AdCoupon voucher;

	SaveVoucherCallback(VoucherManager presenter, AdCoupon voucher) {
		this.presenter = presenter;
		this.voucher = voucher;
	}

	@Override
	public void onResponse(RequestInfo requestInfo,
			ApiResponse response) {
		if (RequestInfo.SUCCESS == requestInfo) {
			// A transport success whose reply is not ok still counts as a failure, so the false
			// code is chosen.
			if (response.isOk()) {
				Logger.info(this.presenter.tag,
						"Save Or Update Voucher Succeed, voucher id:"
								+ this.voucher.voucherId);
				// Example: a type 2 voucher with voucherId 0 gives 1610612741 here and 1610612742
				// on failure. With a nonzero voucherId it gives 1610612743 or 1610612744.
				this.presenter.postMessage(PromotionConfig
						.saveResultCode(this.voucher, true),
						response);
			} else {
				Logger.info(this.presenter.tag,
						"Save Or Update Voucher failed");
				this.presenter.postMessage(PromotionConfig
						.saveResultCode(this.voucher, false),
						response);
			}
		} else if (RequestInfo.ERROR == requestInfo) {
			// A network error posts the same id as a not-ok reply, so receivers tell them apart
			// only by the response. Other RequestInfo values post nothing.
			Logger.error(this.presenter.tag,
					"Save Or Update Voucher Network Error");
			this.presenter.postMessage(PromotionConfig
					.saveResultCode(this.voucher, false),
					response);
		}
	}
}
