package com.lorsatec.business.ui.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lorsatec.api.coupon.AdHistoryItem;
import com.lorsatec.api.coupon.CouponListResult;
import com.lorsatec.app.core.ObjectRegistry;
import com.lorsatec.business.R;
import com.lorsatec.business.promotion.PromotionView;
import com.lorsatec.business.ui.tool.CropActivity;
import com.lorsatec.business.ui.tool.CropActivity2;
import com.lorsatec.business.ui.view.ImageViewGroup;
import com.lorsatec.business.ui.view.PickImageView;
import com.lorsatec.store.model.StoreImage;
import com.lorsatec.testing.Bus;
import com.lorsatec.testing.Replies;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PriceActivityTest {

	private Bus bus;
	private PriceActivity price;

	@Before
	public void setUp() throws Exception {
		Replies.useStandIns();
		bus = new Bus();
		AdScreens.logIn(bus);
		AdActivity ad = AdScreens.home();
		price = AdScreens.open(ad, ad.findViewById(R.id.ad_price));
	}

	@After
	public void tearDown() {
		bus.close();
		AdScreens.closeAll();
	}

	@Test
	public void aPriceCouponIsPublishedForItsDays() throws Exception {
		((PickImageView) price.findViewById(R.id.coupon_logo)).setLocalFile(AdScreens.image("price.png").getPath());
		((EditText) price.findViewById(R.id.coupon_name)).setText("特价美式");
		((EditText) price.findViewById(R.id.coupon_desc)).setText("美式特价15元");
		((EditText) price.findViewById(R.id.coupon_origin_price)).setText("22");
		((EditText) price.findViewById(R.id.coupon_new_price)).setText("15");
		price.findViewById(R.id.effective_choose).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
		price.findViewById(R.id.next).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dlg_btn_submit).performClick();
		bus.await(335544321);
		assertEquals("特价券发布成功", ShadowToast.getTextOfLatestToast());
		assertTrue(price.isFinishing());

		ObjectRegistry.get(PromotionView.class).showToast(4, null);
		AdHistoryItem item = (AdHistoryItem) ((CouponListResult) bus.await(369098753).obj).items.get(0);
		assertEquals("特价美式", item.name);
		// a range within one day is one day
		assertEquals(1, item.effectiveDays);
		assertTrue(item.logo, item.logo.startsWith("http"));
	}

	@Test
	public void theLogoIsPickedFromTheGalleryAndCroppedWide() throws Exception {
		PickImageView logo = (PickImageView) price.findViewById(R.id.coupon_logo);
		logo.performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		ShadowActivity.IntentForResult pick = shadowOf(price).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		Uri photo = Uri.parse("content://media/external/images/media/7");
		shadowOf(price.getContentResolver()).registerInputStream(photo,
				new FileInputStream(AdScreens.image("gallery.png")));
		shadowOf(price).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));

		Intent crop = shadowOf(price).peekNextStartedActivityForResult().intent;
		assertEquals(CropActivity2.class.getName(), crop.getComponent().getClassName());
		assertEquals(720, crop.getIntExtra("maxWidth", 0));
		assertEquals(2, crop.getIntExtra("aspectRatioX", 0));
		assertEquals(1, crop.getIntExtra("aspectRatioY", 0));
		String cropped = crop(R.id.tv_action);
		assertEquals(cropped, logo.getLocalPath().url);
	}

	@Test
	public void anAlbumImageIsTakenWithTheCameraAndCroppedFreely() throws Exception {
		ImageViewGroup album = (ImageViewGroup) price.findViewById(R.id.imageviewgroup);
		((ViewGroup) album).getChildAt(0).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		ShadowActivity.IntentForResult camera = shadowOf(price).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		Bitmap shot = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		shadowOf(price).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("data", shot));

		assertEquals(CropActivity.class.getName(),
				shadowOf(price).peekNextStartedActivityForResult().intent.getComponent().getClassName());
		String cropped = crop(R.id.crop_save);
		assertEquals(1, album.getImageDataList().size());
		assertEquals(cropped, ((StoreImage) album.getImageDataList().get(0)).url);
	}

	/** Runs the crop screen the picker started, saves, and hands its result back; returns the cropped file. */
	private String crop(int save) throws Exception {
		ShadowActivity.IntentForResult request = shadowOf(price).getNextStartedActivityForResult();
		Activity crop = AdScreens.start(Class.forName(request.intent.getComponent().getClassName())
				.asSubclass(Activity.class), request.intent);
		idle(500);
		// what the screen's drawing would do: the crop frame draws the loaded image
		View frame = crop.findViewById(R.id.CropImageView);
		frame.draw(new Canvas(Bitmap.createBitmap(frame.getWidth(), frame.getHeight(), Bitmap.Config.ARGB_8888)));
		crop.findViewById(save).performClick();
		for (int i = 0; i < 100 && !crop.isFinishing(); i++) {
			idle(50);
		}
		assertTrue(crop.isFinishing());
		ShadowActivity result = shadowOf(crop);
		assertEquals(Activity.RESULT_OK, result.getResultCode());
		shadowOf(price).receiveResult(request.intent, result.getResultCode(), result.getResultIntent());
		String path = request.intent.getStringExtra("out_file_path");
		assertTrue(new File(path).length() > 0);
		return path;
	}

	private static void idle(long millis) throws InterruptedException {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
		Thread.sleep(millis);
		shadowOf(Looper.getMainLooper()).idle();
	}
}
