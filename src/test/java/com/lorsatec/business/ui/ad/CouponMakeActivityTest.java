/*
 * Tests CouponMakeActivity, which is opened from AdActivity's ad_coupon tap before each test.
 * fill() takes the editor to step 3 and sets the logo, title, content and date. The tests then
 * submit, save a draft or check refusals, and read the saved coupon back through
 * PromotionView.loadVoucherList and a Bus message. The step 1 and 2 checks run against the 1200
 * points and the count of 100 set in AdScreenTest.
 */
package com.lorsatec.business.ui.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsatec.api.coupon.AdHistoryItem;
import com.lorsatec.api.coupon.CouponListResult;
import com.lorsatec.app.core.ObjectRegistry;
import com.lorsatec.business.R;
import com.lorsatec.business.promotion.PromotionView;
import com.lorsatec.business.ui.view.ImageViewGroup;
import com.lorsatec.business.ui.view.PickImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class CouponMakeActivityTest extends AdScreenTest {

	private CouponMakeActivity make;

	@Before
	public void openEditor() throws Exception {
		make = open(home(), R.id.ad_coupon);
	}

	private void fill(String name) throws Exception {
		// The step 3 fields are reached only after the count and tag steps, so toStepThree runs
		// first.
		toStepThree(make);
		((PickImageView) make.findViewById(R.id.select_img)).setLocalFile(image("logo.png"));
		set(make, R.id.et_title, name);
		set(make, R.id.et_content, "到店使用");
		// today() comes last, so its dialog is the latest one when sure is tapped.
		today(make, R.id.date_begin_end);
	}

	/** The newest ordinary coupon in the store's history. */
	private AdHistoryItem newest() {
		ObjectRegistry.get(PromotionView.class).loadVoucherList(1, null);
		// The page is the message's obj; items.get(0) throws if the list is empty.
		return (AdHistoryItem) ((CouponListResult) bus.await(369098753).obj).items.get(0);
	}

	@Test
	public void aCouponMadeInThreeStepsIsSubmittedWithItsLogo() throws Exception {
		fill("新品立减");
		// an album image, narrower than the logo, is the preview's cover
		File album = new File(make.getCacheDir(), "album.png");
		// A 12 by 12 image, so its width tells it apart from the 40 pixel logo image.
		try (FileOutputStream out = new FileOutputStream(album)) {
			Bitmap.createBitmap(12, 12, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		((PickImageView) ((ImageViewGroup) make.findViewById(R.id.imageviewgroup)).getChildAt(0)).setLocalFile(album.getPath());
		// submit shows a preview dialog first, and the coupon is sent only when its dlg_btn_submit
		// is tapped.
		make.findViewById(R.id.submit).performClick();
		Dialog preview = ShadowDialog.getLatestDialog();
		ImageView cover = (ImageView) preview.findViewById(R.id.coupon_album_cover);
		// The cover is filled later; this runs up to 100 idle steps of 100 ms, so at most 10 s of
		// looper time, and stops as soon as a drawable is set.
		for (int i = 0; i < 100 && cover.getDrawable() == null; i++) {
			idle();
		}
		assertEquals(12, ((BitmapDrawable) cover.getDrawable()).getBitmap().getWidth());
		preview.findViewById(R.id.dlg_btn_submit).performClick();
		// A draft save ends with the same code, so this marks the end of a save, not its kind.
		bus.await(805306383);
		assertEquals("优惠券提交成功", ShadowToast.getTextOfLatestToast());
		assertTrue(make.isFinishing());
		AdHistoryItem item = newest();
		assertEquals("新品立减", item.name);
		assertEquals(1, item.tag);
		// A logo starting with http shows the local file was replaced by an uploaded URL; the
		// message is the logo value, shown if the check fails.
		assertTrue(item.logo, item.logo.startsWith("http"));
	}

	@Test
	public void aCouponSavedAsDraftIsListedAsDraft() throws Exception {
		fill("草稿券");
		// tv_action saves a draft instead of submitting, and no preview dialog comes first.
		make.findViewById(R.id.tv_action).performClick();
		bus.await(805306383);
		AdHistoryItem item = newest();
		assertEquals("草稿券", item.name);
		assertEquals("DRAFT", item.status);
	}

	@Test
	public void aPriceThatIsNoNumberIsRefused() throws Exception {
		fill("新品立减");
		set(make, R.id.coupon_new_price, ".");
		// A lone "." is refused even though every other field was filled by fill().
		make.findViewById(R.id.submit).performClick();
		assertEquals("请输入正确的价格", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void stepOneChecksTheCountAgainstThePointsRules() {
		set(make, R.id.et_num, "5");
		// 5 is under the minimum of 10, so next is refused.
		make.findViewById(R.id.next).performClick();
		assertEquals("发放数量不能少于10张", ShadowToast.getTextOfLatestToast());
		set(make, R.id.et_num, "180");
		// The points shown follow the typed count: 180 gives 1800, which is 10 per coupon and more
		// than the 1200 set in AdScreenTest, so next is refused.
		assertEquals("1800", ((TextView) make.findViewById(R.id.assets_use_points)).getText().toString());
		make.findViewById(R.id.next).performClick();
		assertEquals("积分不足", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theAdvancedTagsDialogOpensFromStepTwoOnItsTagsAndCount() {
		toStepTwo(make);
		set(make, R.id.advanced_count, "40");
		// The dialog opens with the 40 typed in step 2 and all three tags checked.
		make.findViewById(R.id.advanced_add).performClick();
		idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		ListView tags = (ListView) dialog.findViewById(R.id.tag_list);
		assertEquals(3, tags.getAdapter().getCount());
		assertEquals(3, tags.getCheckedItemCount());
		assertEquals("40", ((EditText) dialog.findViewById(R.id.count)).getText().toString());
		// a cleared count is confirmed as 0
		((EditText) dialog.findViewById(R.id.count)).setText("");
		dialog.findViewById(R.id.dlg_btn_submit).performClick();
		// The dialog closing shows the empty count was accepted, not refused.
		assertFalse(dialog.isShowing());
	}

	@Test
	public void anAdvancedCountOverTheIssuedCountIsCutBack() {
		toStepTwo(make);
		EditText advanced = (EditText) make.findViewById(R.id.advanced_count);
		advanced.setText("10");
		// The cursor goes after both digits, so the append types at the end as a user would.
		advanced.setSelection(2);
		advanced.getText().append("5");
		// 10 and then 5 makes 105, which is over the count of 100 from toStepTwo, so the field
		// goes back to 10 and a toast is shown.
		assertEquals("10", advanced.getText().toString());
		assertEquals("高级筛选人数不能超过发放数量", ShadowToast.getTextOfLatestToast());
	}
}
