package com.lorsatec.business.ui.ad;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.lorsatec.business.R;
import com.lorsatec.business.ui.view.PickImageView;
import com.lorsatec.testing.Bus;
import com.lorsatec.testing.Replies;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The VIP card (started directly: nothing in the app starts it) and the discount, each viewed, edited, deleted and made anew. */
@RunWith(RobolectricTestRunner.class)
public class VipAndDiscountTest {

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

	private static String text(Activity screen, int id) {
		shadowOf(Looper.getMainLooper()).idle();
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private static void set(Activity screen, int id, String value) {
		((EditText) screen.findViewById(id)).setText(value);
	}

	/** Confirms the preview (or delete) dialog shown last. */
	private static void confirm() {
		ShadowDialog.getLatestDialog().findViewById(R.id.dlg_btn_submit).performClick();
	}

	@Test
	public void vipCardIsShownEditedDeletedAndMadeAgain() throws Exception {
		VipActivity vip = AdScreens.start(VipActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), VipActivity.class));
		bus.await(1610612737);
		assertEquals("湖畔会员卡", text(vip, R.id.vip_info_name));

		vip.findViewById(R.id.vip_info_edit).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		set(vip, R.id.vip_make_name, "湖畔金卡");
		vip.findViewById(R.id.next).performClick();
		confirm();
		bus.await(1610612743);
		assertEquals("会员卡修改成功", ShadowToast.getTextOfLatestToast());
		bus.await(1610612737);
		assertEquals("湖畔金卡", text(vip, R.id.vip_info_name));

		vip.findViewById(R.id.vip_info_delete).performClick();
		confirm();
		bus.await(1610612739);
		assertEquals("会员卡已删除", ShadowToast.getTextOfLatestToast());

		shadowOf(Looper.getMainLooper()).idle();
		vip.findViewById(R.id.layout_ad_vip_make).performClick();
		((PickImageView) vip.findViewById(R.id.vip_make_logo)).setLocalFile(AdScreens.image("vip.png").getPath());
		set(vip, R.id.vip_make_name, "新会员卡");
		set(vip, R.id.vip_make_desc, "会员八折");
		vip.findViewById(R.id.next).performClick();
		confirm();
		bus.await(1610612741);
		bus.await(1610612737);
		assertEquals("新会员卡", text(vip, R.id.vip_info_name));
	}

	@Test
	public void discountIsShownEditedDeletedAndMadeAgain() throws Exception {
		AdActivity ad = AdScreens.home();
		DiscountActivity discount = AdScreens.open(ad, ad.findViewById(R.id.ad_discount));
		bus.await(1879048193);
		assertEquals("会员9折", text(discount, R.id.discount_info_name));
		assertEquals("有效期：30天", text(discount, R.id.discount_effective_days));

		discount.findViewById(R.id.discount_info_edit).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		set(discount, R.id.discount_make_fullmoney, "100");
		discount.findViewById(R.id.effective_choose).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
		assertEquals("有效期：7天", text(discount, R.id.effective_choose));
		discount.findViewById(R.id.next).performClick();
		confirm();
		bus.await(1879048199);
		assertEquals("折扣活动修改成功", ShadowToast.getTextOfLatestToast());
		bus.await(1879048193);
		assertEquals("有效期：7天", text(discount, R.id.discount_effective_days));

		discount.findViewById(R.id.discount_info_delete).performClick();
		confirm();
		bus.await(1879048195);

		shadowOf(Looper.getMainLooper()).idle();
		discount.findViewById(R.id.ad_discount_make_trigger).performClick();
		((PickImageView) discount.findViewById(R.id.discount_make_logo)).setLocalFile(AdScreens.image("discount.png").getPath());
		set(discount, R.id.discount_make_name, "周末85折");
		set(discount, R.id.discount_make_desc, "周末全场85折");
		set(discount, R.id.discount_make_fullmoney, "50");
		discount.findViewById(R.id.effective_choose).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
		discount.findViewById(R.id.next).performClick();
		confirm();
		bus.await(1879048197);
		bus.await(1879048193);
		assertEquals("周末85折", text(discount, R.id.discount_info_name));
	}
}
