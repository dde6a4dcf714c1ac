/*
 * Declares the actions a promotion screen can request, on top of Listener: loading tags, voucher
 * lists and details by type, VIP cards, discounts and statistics, and saving or deleting a
 * voucher.
 */
package com.lorsatec.business.promotion;

import com.lorsatec.api.coupon.AdCoupon;
import com.lorsatec.app.messaging.Listener;

public abstract interface PromotionView extends Listener {
	public abstract void loadTags();

	public abstract void loadVoucherList(int type, String lastNo);

	public abstract void loadVoucherDetail(int type, String voucherId,
			boolean isDetail);

	public abstract void queryVipCards();

	public abstract void deleteVoucher(AdCoupon voucher);

	public abstract void queryDiscounts();

	public abstract void saveVoucher(AdCoupon coupon);

	public abstract void loadStatistics();
}
