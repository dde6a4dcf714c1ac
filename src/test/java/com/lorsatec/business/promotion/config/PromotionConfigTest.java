/*
 * Runs on the plain JVM, with no Robolectric runner.
 */
package com.lorsatec.business.promotion.config;

import static org.junit.Assert.assertEquals;

import com.lorsatec.api.coupon.AdCoupon;

import org.junit.Test;

/** Which screen's message a voucher result goes to: VIP (2), discount (3) or price (4). */
public class PromotionConfigTest {

	private static AdCoupon voucher(int type, int voucherId) {
		AdCoupon coupon = new AdCoupon();
		coupon.type = type;
		coupon.voucherId = voucherId;
		return coupon;
	}

	@Test
	public void savedVoucherCodesFollowTypeAndWhetherItIsNew() {
		// The expected codes pin each type together with its voucherId and boolean pair; type 1
		// gives 0.
		assertEquals(1610612741, PromotionConfig.saveResultCode(voucher(2, 0), true));
		assertEquals(1610612744, PromotionConfig.saveResultCode(voucher(2, 9), false));
		assertEquals(1879048199, PromotionConfig.saveResultCode(voucher(3, 9), true));
		assertEquals(1879048198, PromotionConfig.saveResultCode(voucher(3, 0), false));
		assertEquals(335544321, PromotionConfig.saveResultCode(voucher(4, 9), true));
		assertEquals(0, PromotionConfig.saveResultCode(voucher(1, 0), true));
	}

	@Test
	public void searchResultsGoToTheVipScreenOnlyForType2() {
		// Types 2 and 3 give different codes here.
		assertEquals(1610612737, PromotionConfig.queryResultCode(2, true));
		assertEquals(1879048194, PromotionConfig.queryResultCode(3, false));
	}
}
