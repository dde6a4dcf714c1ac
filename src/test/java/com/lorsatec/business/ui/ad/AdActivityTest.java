package com.lorsatec.business.ui.ad;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.lorsatec.business.R;
import com.lorsatec.testing.Bus;
import com.lorsatec.testing.Replies;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdActivityTest {

	private Bus bus;

	@Before
	public void setUp() {
		Replies.useStandIns();
		bus = new Bus();
		AdScreens.logIn(bus);
	}

	@After
	public void tearDown() {
		bus.close();
		AdScreens.closeAll();
	}

	@Test
	public void quotaCountersShowWhatIsUsedAndLeft() {
		AdActivity ad = AdScreens.home();
		bus.await(805306387);
		assertEquals("已发布 1 张，还可发布 4 张", text(ad, R.id.tv_coupon_statistics));
		assertEquals("已发布 1 张，还可发布 2 张", text(ad, R.id.tv_sale_statistics));
		assertEquals("已发放 20 张，已领取 15 张", text(ad, R.id.tv_discount_statistics));
	}

	private static String text(AdActivity ad, int id) {
		return ((TextView) ad.findViewById(id)).getText().toString();
	}
}
