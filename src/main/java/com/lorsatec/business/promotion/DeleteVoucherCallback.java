package com.lorsatec.business.promotion;

import com.lorsatec.voucher.api.RequestCallback;
import com.lorsatec.api.base.ApiResponse;
import com.lorsatec.api.coupon.AdCoupon;
import com.lorsatec.framework.net.http.RequestInfo;
import com.lorsatec.framework.util.Logger;
import com.lorsatec.business.promotion.config.PromotionConfig;

/**
 * Reports the result of deleting one voucher to the presenter. The message id comes from
 * deleteResultCode, so it depends on the voucher's type and on whether the delete succeeded.
 */
class DeleteVoucherCallback implements RequestCallback {
	final VoucherManager presenter;
	private final AdCoupon voucher;

	DeleteVoucherCallback(VoucherManager presenter, AdCoupon voucher) {
		this.presenter = presenter;
		this.voucher = voucher;
	}

	@Override
	public void onResponse(RequestInfo requestInfo,
			ApiResponse response) {
		if (RequestInfo.SUCCESS == requestInfo) {
			if (response.isOk()) {
				Logger.info(this.presenter.tag,
						"Delete Voucher Succeed, voucher id:"
								+ this.voucher.voucherId);
				this.presenter.postMessage(PromotionConfig
						.deleteResultCode(this.voucher, true), response);
			} else {
				Logger.info(this.presenter.tag, "Delete Voucher Failed, voucher id:"+ this.voucher.voucherId);
				this.presenter.postMessage(PromotionConfig.deleteResultCode(this.voucher, false), response);
			}
		} else if (RequestInfo.ERROR == requestInfo) {
			Logger.error(this.presenter.tag, "Delete Voucher Network Error");
			this.presenter.postMessage(PromotionConfig.deleteResultCode(
					this.voucher, false), response);
		}
	}
}
