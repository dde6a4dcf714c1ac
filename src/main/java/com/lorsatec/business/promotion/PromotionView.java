package com.lorsatec.business.promotion;

import com.lorsatec.api.coupon.AdCoupon;
import com.lorsatec.app.messaging.Listener;

/**
 * Screen operations for the promotion flow. It extends the messaging Listener, so implementations
 * must satisfy that interface too.
 */
public abstract interface PromotionView extends Listener {
	public abstract void showLoading();

	public abstract void showToast(int paramInt, String paramString);

	public abstract void showDialog(int paramInt, String paramString,
			boolean paramBoolean);

	public abstract void hideLoading();

	public abstract void showCoupon(AdCoupon voucher);

	public abstract void refreshList();

	public abstract void showVoucher(AdCoupon coupon);

	public abstract void finish();
}
