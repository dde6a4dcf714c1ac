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

	SaveVoucherCallback(VoucherManager paramVoucherManager, AdCoupon paramAdCoupon) {
		this.presenter = paramVoucherManager;
		this.voucher = paramAdCoupon;
	}

	@Override
	public void onResponse(RequestInfo paramRequestInfo,
			ApiResponse paramApiResponse) {
		if (RequestInfo.SUCCESS == paramRequestInfo) {
			if (paramApiResponse.isOk()) {
				Logger.info(this.presenter.tag,
						"Save Or Update Voucher Succeed, voucher id:"
								+ this.voucher.voucherId);
				this.presenter.postMessage(PromotionConfig
						.saveResultCode(this.voucher, true),
						paramApiResponse);
			} else {
				Logger.info(this.presenter.tag,
						"Save Or Update Voucher failed");
				this.presenter.postMessage(PromotionConfig
						.saveResultCode(this.voucher, false),
						paramApiResponse);
			}
		} else if (RequestInfo.ERROR == paramRequestInfo) {
			Logger.error(this.presenter.tag,
					"Save Or Update Voucher Network Error");
			this.presenter.postMessage(PromotionConfig
					.saveResultCode(this.voucher, false),
					paramApiResponse);
		}
	}
}
