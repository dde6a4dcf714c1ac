/*
 * Opens AdActivity through AdScreenTest's home() and, after one Bus message, checks the three
 * quota lines for coupons, sales and discounts.
 */
package com.lorsatec.business.ui.ad;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.lorsatec.business.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdActivityTest extends AdScreenTest {

	@Test
	public void quotaCountersShowWhatIsUsedAndLeft() {
		AdActivity ad = home();
		// The counts come from a reply, so they are read only after its message.
		bus.await(805306387);
		assertEquals("已发布 1 张，还可发布 4 张", text(ad, R.id.tv_coupon_statistics));
		assertEquals("已发布 1 张，还可发布 2 张", text(ad, R.id.tv_sale_statistics));
		assertEquals("已发放 20 张，已领取 15 张", text(ad, R.id.tv_discount_statistics));
	}

	private static String text(AdActivity ad, int id) {
		return ((TextView) ad.findViewById(id)).getText().toString();
	}
}
