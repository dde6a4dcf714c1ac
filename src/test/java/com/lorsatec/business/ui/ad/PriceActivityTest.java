/*
 * Tests PriceActivity, which is opened from AdActivity's ad_price tap before each test. The tests
 * cover publishing a price coupon, refusing a bad price, and picking a logo from the gallery and
 * an album image from the camera, each through a crop screen. They also cover the RectangleView
 * crop frame's drawing and touch handling. crop() plays the crop screen the picker started. It
 * starts that screen from the picker's own intent, lets its image load, draws the frame, saves,
 * returns the result to PriceActivity and hands back the out_file_path the picker asked for.
 */
package com.lorsatec.business.ui.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import com.lorsatec.api.coupon.AdHistoryItem;
import com.lorsatec.api.coupon.CouponListResult;
import com.lorsatec.app.core.ObjectRegistry;
import com.lorsatec.business.R;
import com.lorsatec.business.promotion.PromotionView;
import com.lorsatec.business.ui.tool.CropActivity;
import com.lorsatec.business.ui.tool.CropActivity2;
import com.lorsatec.business.ui.view.ImageViewGroup;
import com.lorsatec.business.ui.view.PickImageView;
import com.lorsatec.business.ui.view.RectangleView;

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

@RunWith(RobolectricTestRunner.class)
public class PriceActivityTest extends AdScreenTest {

	private PriceActivity price;

	@Before
	public void openPrice() throws Exception {
		price = open(home(), R.id.ad_price);
	}

	@Test
	public void aPriceCouponIsPublishedForItsDays() throws Exception {
		((PickImageView) price.findViewById(R.id.coupon_logo)).setLocalFile(image("price.png"));
		set(price, R.id.coupon_name, "特价美式");
		set(price, R.id.coupon_desc, "美式特价15元");
		set(price, R.id.coupon_origin_price, "22");
		set(price, R.id.coupon_new_price, "15");
		// The date range is confirmed on today, so it starts and ends on the same day.
		today(price, R.id.effective_choose);
		price.findViewById(R.id.next).performClick();
		// next shows a preview, and its dlg_btn_submit sends the coupon.
		ShadowDialog.getLatestDialog().findViewById(R.id.dlg_btn_submit).performClick();
		bus.await(335544321);
		assertEquals("特价券发布成功", ShadowToast.getTextOfLatestToast());
		assertTrue(price.isFinishing());

		// List type 4 is read back, and its first item is expected to be the coupon just
		// published.
		ObjectRegistry.get(PromotionView.class).loadVoucherList(4, null);
		AdHistoryItem item = (AdHistoryItem) ((CouponListResult) bus.await(369098753).obj).items.get(0);
		assertEquals("特价美式", item.name);
		// a range within one day is one day
		assertEquals(1, item.effectiveDays);
		// A logo starting with http shows the picked file was uploaded and replaced by a URL.
		assertTrue(item.logo, item.logo.startsWith("http"));
	}

	@Test
	public void aPriceThatIsNoNumberIsRefused() {
		set(price, R.id.coupon_new_price, ".");
		// The toast asserted is the price one, although the name, logo and date are left empty.
		price.findViewById(R.id.next).performClick();
		assertEquals("请输入正确的价格", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theLogoIsPickedFromTheGalleryAndCroppedWide() throws Exception {
		PickImageView logo = (PickImageView) price.findViewById(R.id.coupon_logo);
		// Tapping the logo shows a chooser; item 0 leads to the gallery, as the ACTION_PICK check
		// below shows.
		logo.performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		// receiveResult below is matched to its request by this same intent.
		Intent pick = shadowOf(price).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		Uri photo = Uri.parse("content://media/external/images/media/7");
		// The shadow content resolver serves this URI from a real PNG, so the screen can read the
		// picked photo.
		shadowOf(price.getContentResolver()).registerInputStream(photo, new FileInputStream(image("gallery.png")));
		shadowOf(price).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));

		// peek leaves the crop request queued for crop() to take.
		Intent crop = shadowOf(price).peekNextStartedActivityForResult().intent;
		assertEquals(CropActivity2.class.getName(), crop.getComponent().getClassName());
		// The logo crop goes to CropActivity2 with a width cap and a fixed ratio, while the album
		// crop below goes to CropActivity.
		assertEquals(720, crop.getIntExtra("maxWidth", 0));
		assertEquals(2, crop.getIntExtra("aspectRatioX", 0));
		// CropActivity2 saves with tv_action, and the logo's local path must then be the file the
		// crop wrote.
		assertEquals(crop(R.id.tv_action), logo.getLocalPath().url);
	}

	@Test
	public void anAlbumImageIsTakenWithTheCameraAndCroppedFreely() throws Exception {
		ImageViewGroup album = (ImageViewGroup) price.findViewById(R.id.imageviewgroup);
		// Child 0 of the album group is the empty slot, and chooser item 1 leads to the camera.
		album.getChildAt(0).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Intent camera = shadowOf(price).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		Bitmap shot = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		// The camera result carries a small bitmap in the "data" extra, as ACTION_IMAGE_CAPTURE
		// does without an output URI.
		shadowOf(price).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", shot));

		assertEquals(CropActivity.class.getName(),
				shadowOf(price).peekNextStartedActivityForResult().intent.getComponent().getClassName());
		// CropActivity saves with crop_save, not tv_action.
		String cropped = crop(R.id.crop_save);
		// After the result the group holds exactly one image, the cropped file.
		assertEquals(1, album.getImageDataList().size());
		assertEquals(cropped, album.getImageDataList().get(0).url);
	}

	// The crop frame may draw before its image has loaded; after a pinch to twice the size, a
	// drag moves the image as far as the finger.
	@Test
	public void theCropFrameDrawsBeforeItsImageAndADragFollowsTheFingerWhenZoomed() {
		// Built directly with no image and laid out as 400 by 400.
		RectangleView frame = new RectangleView(price, null);
		frame.layout(0, 0, 400, 400);
		Canvas canvas = new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888));
		// Drawn before setBitmap, so the test fails if drawing without an image throws.
		frame.draw(canvas);
		Bitmap image = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
		image.eraseColor(Color.RED);
		Paint blue = new Paint();
		blue.setColor(Color.BLUE);
		// Left half red and right half blue, so the colour edge shows where the image has moved.
		new Canvas(image).drawRect(200, 0, 400, 400, blue);
		frame.setBitmap(image);
		frame.draw(canvas);

		// Two fingers 100 apart at 150 and 250 spread to 200 apart at 100 and 300, twice the
		// distance, which is the pinch to twice the size.
		touch(frame, MotionEvent.ACTION_DOWN, 150);
		// ACTION_POINTER_DOWN with index 1 in the pointer index bits marks the second finger going
		// down.
		touch(frame, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 150, 250);
		touch(frame, MotionEvent.ACTION_MOVE, 100, 300);
		// Pointer index 1 lifts first, and then the last finger lifts.
		touch(frame, MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 100, 300);
		touch(frame, MotionEvent.ACTION_UP, 100);
		// A one-finger drag from 200 to 250 moves the image by 50.
		touch(frame, MotionEvent.ACTION_DOWN, 200);
		touch(frame, MotionEvent.ACTION_MOVE, 250);
		// Redrawn after the gestures and before the crop is taken, as crop() also does.
		frame.draw(canvas);
		// the red/blue edge was at x 200 and is now at 250; the crop starts at x 5
		Bitmap cropped = frame.getCroppedImage();
		// x 240 must be red and x 250 blue, which holds only if the edge moved by the full 50 of
		// the drag.
		assertEquals(Color.RED, cropped.getPixel(240, 200));
		assertEquals(Color.BLUE, cropped.getPixel(250, 200));
	}

	/** A touch with one finger at each x, all at y 200. */
	private static void touch(View view, int action, float... xs) {
		// One PointerProperties and one PointerCoords per x, with ids 0, 1 and so on by position.
		MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[xs.length];
		MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[xs.length];
		for (int i = 0; i < xs.length; i++) {
			ids[i] = new MotionEvent.PointerProperties();
			ids[i].id = i;
			at[i] = new MotionEvent.PointerCoords();
			at[i].x = xs[i];
			at[i].y = 200;
		}
		// obtain gets down and event time 0, metaState and buttonState 0, x and y precision 1 and
		// the rest 0; onTouchEvent is called directly, so no dispatch or parent interception takes
		// part.
		view.onTouchEvent(MotionEvent.obtain(0, 0, action, xs.length, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	/** Runs the crop screen the picker started, saves, and hands its result back; returns the cropped file. */
	private String crop(int save) throws Exception {
		// Takes the crop request off the queue, so an earlier peek must have left it there.
		Intent request = shadowOf(price).getNextStartedActivityForResult().intent;
		// Starts the crop class named in the request, with the request itself, through start() so
		// that close() ends it.
		Activity crop = start(Class.forName(request.getComponent().getClassName()).asSubclass(Activity.class), request);
		// Real sleeps as well as looper idling give any work off the main thread wall-clock time
		// to finish.
		for (int i = 0; i < 10; i++) {
			idle();
			Thread.sleep(50);
		}
		// what the screen's drawing does: the crop frame draws the loaded image
		View frame = crop.findViewById(R.id.CropImageView);
		// The frame is drawn onto a bitmap of its own size; createBitmap throws for a width or
		// height of 0, so the frame must already be laid out.
		frame.draw(new Canvas(Bitmap.createBitmap(frame.getWidth(), frame.getHeight(), Bitmap.Config.ARGB_8888)));
		crop.findViewById(save).performClick();
		// Saving ends the screen; this waits up to 100 rounds, about 5 s of sleep, for
		// isFinishing.
		for (int i = 0; i < 100 && !crop.isFinishing(); i++) {
			idle();
			Thread.sleep(50);
		}
		ShadowActivity result = shadowOf(crop);
		// RESULT_OK is checked before the result is handed back, so a cancelled crop fails here.
		assertEquals(Activity.RESULT_OK, result.getResultCode());
		shadowOf(price).receiveResult(request, result.getResultCode(), result.getResultIntent());
		// The cropped file is where the request's out_file_path points, and it must exist and not
		// be empty.
		String path = request.getStringExtra("out_file_path");
		assertTrue(new File(path).length() > 0);
		return path;
	}
}
