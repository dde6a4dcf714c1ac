/*
 * Runs the VIP card screen and the discount screen through one full cycle each: show the current
 * item, edit and confirm, delete, then make a new one. After an edit or a make, the test awaits
 * the Bus code for that step and then the code for a fresh load. Every view read therefore follows
 * the reload it depends on. text() idles the main looper before each read.
 */
package com.lorsatec.business.ui.ad;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.lorsatec.business.R;
import com.lorsatec.business.ui.view.PickImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The VIP card (started directly: nothing in the app starts it) and the discount: shown, edited, deleted, made again. */
@RunWith(RobolectricTestRunner.class)
public class VipAndDiscountTest extends AdScreenTest {

	private static String text(Activity screen, int id) {
		// Idles first so pending main-looper work is applied before the view is read.
		idle();
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** Taps a view, then confirms the preview (or delete) dialog it shows. */
	private static void confirm(Activity screen, int id) {
		screen.findViewById(id).performClick();
		// The tap must have shown a dialog; otherwise getLatestDialog returns an older one or
		// null.
		ShadowDialog.getLatestDialog().findViewById(R.id.dlg_btn_submit).performClick();
	}

	@Test
	public void vipCardIsShownEditedDeletedAndMadeAgain() throws Exception {
		VipActivity vip = start(VipActivity.class, new Intent(RuntimeEnvironment.getApplication(), VipActivity.class));
		// Waits for the card load before the name is read.
		bus.await(1610612737);
		assertEquals("湖畔会员卡", text(vip, R.id.vip_info_name));

		vip.findViewById(R.id.vip_info_edit).performClick();
		idle();
		set(vip, R.id.vip_make_name, "湖畔金卡");
		confirm(vip, R.id.next);
		bus.await(1610612743);
		assertEquals("会员卡修改成功", ShadowToast.getTextOfLatestToast());
		// An edit is followed by a reload, so the new name is read only after this second message.
		bus.await(1610612737);
		assertEquals("湖畔金卡", text(vip, R.id.vip_info_name));

		confirm(vip, R.id.vip_info_delete);
		// The delete's own code is awaited before the toast is read.
		bus.await(1610612739);
		assertEquals("会员卡已删除", ShadowToast.getTextOfLatestToast());

		// Runs what the delete left on the looper before the make trigger is tapped.
		idle();
		vip.findViewById(R.id.layout_ad_vip_make).performClick();
		((PickImageView) vip.findViewById(R.id.vip_make_logo)).setLocalFile(image("vip.png"));
		set(vip, R.id.vip_make_name, "新会员卡");
		set(vip, R.id.vip_make_desc, "会员八折");
		confirm(vip, R.id.next);
		// Making sends its own code, and then the card is loaded again.
		bus.await(1610612741);
		bus.await(1610612737);
		assertEquals("新会员卡", text(vip, R.id.vip_info_name));
	}

	@Test
	public void discountIsShownEditedDeletedAndMadeAgain() throws Exception {
		DiscountActivity discount = open(home(), R.id.ad_discount);
		bus.await(1879048193);
		// 30 days is what the first load brings.
		assertEquals("会员9折", text(discount, R.id.discount_info_name));
		assertEquals("有效期：30天", text(discount, R.id.discount_effective_days));

		discount.findViewById(R.id.discount_info_edit).performClick();
		idle();
		set(discount, R.id.discount_make_fullmoney, "100");
		today(discount, R.id.effective_choose);
		// After today is confirmed the chooser reads 7 days, and the reload after saving shows the
		// same on the info view.
		assertEquals("有效期：7天", text(discount, R.id.effective_choose));
		confirm(discount, R.id.next);
		bus.await(1879048199);
		assertEquals("折扣活动修改成功", ShadowToast.getTextOfLatestToast());
		bus.await(1879048193);
		assertEquals("有效期：7天", text(discount, R.id.discount_effective_days));

		confirm(discount, R.id.discount_info_delete);
		// The delete is awaited before the make form is opened.
		bus.await(1879048195);

		idle();
		// The make form opens from ad_discount_make_trigger only after the delete.
		discount.findViewById(R.id.ad_discount_make_trigger).performClick();
		((PickImageView) discount.findViewById(R.id.discount_make_logo)).setLocalFile(image("discount.png"));
		set(discount, R.id.discount_make_name, "周末85折");
		set(discount, R.id.discount_make_desc, "周末全场85折");
		set(discount, R.id.discount_make_fullmoney, "50");
		today(discount, R.id.effective_choose);
		confirm(discount, R.id.next);
		bus.await(1879048197);
		// Making is followed by a reload, so the new name is read after the second message.
		bus.await(1879048193);
		assertEquals("周末85折", text(discount, R.id.discount_info_name));
	}
}
