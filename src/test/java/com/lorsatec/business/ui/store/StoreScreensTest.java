/*
 * Exercises the store screens end to end under Robolectric: the store page, its address, phone,
 * logo and album edits, the gold and point ledgers, and the statistics charts. Screens are built
 * through open, which records every controller for tearDown. Slow screens are waited on with
 * idleUntil. Edits are confirmed twice: once by waiting for the Bus message that reports the save,
 * and once by reloading through StoreService, so both the screen and the stored data are checked.
 * tearDown deletes store.db so that no test sees a store cached by an earlier one.
 */
package com.lorsatec.business.ui.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsatec.app.core.ObjectRegistry;
import com.lorsatec.business.R;
import com.lorsatec.business.store.StoreManager;
import com.lorsatec.business.store.StoreService;
import com.lorsatec.business.ui.view.ImageViewGroup;
import com.lorsatec.business.ui.view.PickImageView;
import com.lorsatec.business.ui.view.PropertyView;
import com.lorsatec.store.model.StoreImage;
import com.lorsatec.store.model.StoreImageResult;
import com.lorsatec.store.model.StoreInfoResult;
import com.lorsatec.testing.Bus;
import com.lorsatec.testing.Replies;

import org.achartengine.GraphicalView;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The store page, its edits, the ledgers and the statistics screen, on the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class StoreScreensTest {

	private Bus bus;
	/**
	 * Holds controllers of any activity type, since the tests here open several different screens.
	 */
	private final List<ActivityController<?>> screens = new ArrayList<>();

	@Before
	public void setUp() {
		Replies.useStandIns();
		bus = new Bus();
		bus.logIn();
	}

	@After
	public void tearDown() {
		bus.close();
		for (ActivityController<?> screen : screens) {
			screen.destroy();
		}
		// the store page caches the store; later tests expect no cache
		RuntimeEnvironment.getApplication().deleteDatabase("store.db");
	}

	/**
	 * Generic over the activity class, so callers get the concrete type back without a cast.
	 */
	private <T extends Activity> T open(Class<T> screen, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
		screens.add(controller);
		return controller.get();
	}

	/**
	 * The deadline is in wall-clock time rather than looper time, so work done off the main thread
	 * still gets up to 20 s. Each failed check advances the looper by 100 ms before trying again,
	 * and once the deadline passes assertTrue fails with "timed out".
	 */
	private static void idleUntil(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 20000;
		while (!done.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
	}

	/** Opens the store page as Home does and waits for the store and its albums. */
	private StoreInfoActivity openStorePage() {
		StoreInfoActivity page = open(StoreInfoActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), StoreInfoActivity.class));
		// Both views are looked up once before waiting, and the lambda reads their current state
		// on every round.
		View albumsEdit = page.findViewById(R.id.store_albums_edit);
		TextView address = page.findViewById(R.id.store_info_address);
		idleUntil(() -> albumsEdit.getVisibility() == View.VISIBLE && address.length() > 0);
		return page;
	}

	/**
	 * Writes an 8 by 6 ARGB PNG into the app cache under the given name and returns its absolute
	 * path. Reusing a name overwrites the earlier file.
	 */
	private static String png(String name) throws Exception {
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
		try (FileOutputStream out = new FileOutputStream(file)) {
			Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file.getAbsolutePath();
	}

	/**
	 * Idles the main looper after the click, so dismissals and posted UI updates are done before
	 * the caller asserts.
	 */
	private static void click(Dialog dialog, int id) {
		dialog.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private StoreInfoResult serverStore() {
		ObjectRegistry.get(StoreService.class).loadCurrentStore();
		// loadCurrentStore yields two messages with code 536870913. The first is awaited and
		// dropped, and only the second one's object is returned.
		bus.await(536870913);
		return (StoreInfoResult) bus.await(536870913).obj;
	}

	@Test
	public void theStorePageShowsTheStoreAndCarouselsItsAlbum() {
		StoreInfoActivity page = openStorePage();
		assertEquals("湖畔咖啡", ((TextView) page.findViewById(R.id.store_info_name)).getText().toString());
		assertEquals("021-55551001,13800000000",
				((TextView) page.findViewById(R.id.store_info_tel)).getText().toString());

		ViewPager pager = page.findViewById(R.id.store_head_viewpager);
		// The adapter has three pages, but ViewPager keeps only the current page and its
		// neighbours attached. At page 0 those are pages 0 and 1, and at page 2 they are pages 1
		// and 2, so the child count stays 2 in both directions.
		assertEquals(3, pager.getAdapter().getCount());
		idleUntil(() -> pager.getChildCount() == 2);
		// swiping to the last page lets go of the first one's view
		pager.setCurrentItem(2, false);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, pager.getChildCount());
		// Going back to page 0 must recreate its view and release page 2's, again leaving two
		// children.
		pager.setCurrentItem(0, false);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, pager.getChildCount());
	}

	@Test
	public void theAddressAndPhonesAreEditedAndAnEmptyAddressRefused() {
		StoreInfoActivity page = openStorePage();

		page.findViewById(R.id.ll_address).performClick();
		Dialog address = ShadowDialog.getLatestDialog();
		((EditText) address.findViewById(R.id.store_info_address)).setText("  ");
		click(address, R.id.dlg_btn_submit);
		assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
		// got with a 300 ms limit confirms that no save message arrived. A save sent anyway would
		// show up under the same code that is later awaited for the good edit.
		assertFalse(bus.got(536870925, 300));
		click(address, R.id.dlg_btn_cancel);
		assertFalse(address.isShowing());

		// The dialog is fetched again because the cancelled one was dismissed, and each click on
		// ll_address shows a new latest dialog.
		page.findViewById(R.id.ll_address).performClick();
		address = ShadowDialog.getLatestDialog();
		((EditText) address.findViewById(R.id.store_info_address)).setText("上海市湖滨路2号");
		click(address, R.id.dlg_btn_submit);
		bus.await(536870925);
		assertFalse(address.isShowing());
		assertEquals("上海市湖滨路2号", ((TextView) page.findViewById(R.id.store_info_address)).getText().toString());

		page.findViewById(R.id.ll_tel).performClick();
		Dialog tel = ShadowDialog.getLatestDialog();
		((EditText) tel.findViewById(R.id.store_info_telephone1)).setText("021-66660000");
		((EditText) tel.findViewById(R.id.store_info_telephone2)).setText("");
		click(tel, R.id.dlg_btn_submit);
		bus.await(536870925);
		assertEquals("021-66660000", ((TextView) page.findViewById(R.id.store_info_tel)).getText().toString());

		// Reloading through StoreService checks the saved values, not just what the page shows.
		StoreInfoResult saved = serverStore();
		assertEquals("上海市湖滨路2号", saved.address);
		assertEquals("021-66660000", saved.telphone1);
	}

	@Test
	public void aPickedAndCroppedLogoIsUploadedAndShown() throws Exception {
		StoreInfoActivity page = openStorePage();
		PickImageView logo = page.findViewById(R.id.store_info_logo);
		logo.performClick();
		// Item 0 of the chooser is the gallery choice, as the ACTION_PICK intent that follows
		// shows.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);

		Intent gallery = shadowOf(page).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, gallery.getAction());
		shadowOf(page).receiveResult(gallery, Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(new File(png("gallery.png")))));
		Intent crop = shadowOf(page).getNextStartedActivityForResult().intent;
		assertEquals(320, crop.getIntExtra("maxWidth", 0));
		String cropped = crop.getStringExtra("out_file_path");
		// The crop is played by moving a fresh PNG to the path the page asked for, then returning
		// that path under the same out_file_path key.
		new File(png("cropped.png")).renameTo(new File(cropped));
		shadowOf(page).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("out_file_path", cropped));

		// Code 536870921 carries the uploaded logo URL. It must sit under the thumbnail folder on
		// Replies.HOST and equal the logo a reload returns, and the logo view must finally get a
		// drawable.
		String url = (String) bus.await(536870921).obj;
		assertEquals("店标已更新", ShadowToast.getTextOfLatestToast());
		assertTrue(url, url.startsWith("http://" + Replies.HOST + ":8080/hive-images/store/thumb/"));
		assertEquals(url, serverStore().logo);
		idleUntil(() -> logo.getDrawable() != null);
	}

	@Test
	public void theAlbumEditorOpenedWithoutImagesClosesOnBack() {
		// Opened with an intent that carries no images, the editor must still let back finish it.
		StoreAlbumsUpdateActivity albums = open(StoreAlbumsUpdateActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), StoreAlbumsUpdateActivity.class));
		albums.findViewById(R.id.back).performClick();
		assertTrue(albums.isFinishing());
	}

	@Test
	public void albumsAreEditedUpToEightAndLeavingWithChangesAsksToSaveFirst() throws Exception {
		StoreInfoActivity page = openStorePage();
		page.findViewById(R.id.store_albums_edit).performClick();
		Intent edit = shadowOf(page).getNextStartedActivity();
		StoreAlbumsUpdateActivity albums = open(StoreAlbumsUpdateActivity.class, edit);
		ImageViewGroup group = albums.findViewById(R.id.imageviewgroup);
		// The four children are the album's three images plus a trailing add slot. One long click
		// removes an image, leaving two, and six additions through the last child reach 8. At 8
		// the group shows no add slot, so the children and the images both count 8.
		assertEquals(4, group.getChildCount());

		group.getChildAt(0).performLongClick();
		String path = png("album.png");
		for (int i = 0; i < 6; i++) {
			PickImageView addSlot = (PickImageView) group.getChildAt(group.getChildCount() - 1);
			// setLocalFile on the last child, which is the add slot until the limit is reached,
			// appends an image. The same PNG path serves all six.
			addSlot.setLocalFile(path);
		}
		assertEquals(8, group.getImageDataList().size());
		assertEquals(8, group.getChildCount());
		for (int i = 0; i < 6; i++) {
			group.getChildAt(1).performLongClick();
		}
		assertEquals(2, group.getImageDataList().size());

		// onKeyDown is called directly with a back key. With unsaved changes it must show a
		// confirmation dialog instead of finishing. Submitting saves, awaited as code 536870923,
		// and only then does the screen finish.
		albums.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Dialog tip = ShadowDialog.getLatestDialog();
		assertTrue(tip.isShowing());
		assertFalse(albums.isFinishing());
		click(tip, R.id.dlg_btn_submit);
		bus.await(536870923);
		assertTrue(albums.isFinishing());

		// The reload checks the saved order. After the first original went, the list held two
		// originals and then six new images. Removing index 1 six times dropped the third original
		// and five new images. That leaves the second original first and one new upload under the
		// store image folder second.
		ObjectRegistry.get(StoreService.class).loadStoreAlbums("0");
		List<?> saved = ((StoreImageResult) bus.await(536870919).obj).imageList;
		assertEquals(2, saved.size());
		assertTrue(((StoreImage) saved.get(0)).url.endsWith("album-1001-2.png"));
		assertTrue(((StoreImage) saved.get(1)).url.contains("/hive-images/store/image/"));
	}

	@Test
	public void theLedgersAreListedByDay() {
		// The same intent is reused for the point ledger with TYPE_KEY overwritten, so the two
		// screens differ only in that extra.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreDetailActivity.class)
				.putExtra(StoreManager.TYPE_KEY, StoreManager.GOLD_TYPE);
		StoreDetailActivity gold = open(StoreDetailActivity.class, intent);
		ListView list = gold.findViewById(R.id.detail_list);
		// The gold ledger shows two day rows. The first holds two entries written with a sign and
		// one decimal, and its first entry shows detail_icon_charge.
		idleUntil(() -> list.getChildCount() == 2);
		assertEquals("金币明细", ((TextView) gold.findViewById(R.id.tv_back)).getText().toString());

		View day = list.getChildAt(0);
		assertEquals("2026-12-11", ((TextView) day.findViewById(R.id.date)).getText().toString());
		ViewGroup rows = day.findViewById(R.id.list);
		assertEquals(2, rows.getChildCount());
		assertEquals("+50.0", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_detail)).getText().toString());
		assertEquals("-11.5", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_detail)).getText().toString());
		assertEquals(R.drawable.detail_icon_charge,
				shadowOf(((ImageView) rows.getChildAt(0).findViewById(R.id.icon_type)).getDrawable()).getCreatedFromResId());
		ViewGroup opening = list.getChildAt(1).findViewById(R.id.list);
		// The entry in the second day's list has no drawable, so an entry type without an icon
		// leaves the ImageView empty.
		assertNull(((ImageView) opening.getChildAt(0).findViewById(R.id.icon_type)).getDrawable());

		intent.putExtra(StoreManager.TYPE_KEY, StoreManager.POINT_TYPE);
		StoreDetailActivity points = open(StoreDetailActivity.class, intent);
		ListView pointList = points.findViewById(R.id.detail_list);
		// The point ledger groups its entries into three day rows and has its own title.
		idleUntil(() -> pointList.getChildCount() == 3);
		assertEquals("积分明细", ((TextView) points.findViewById(R.id.tv_back)).getText().toString());
	}

	@Test
	public void theStatisticsScreenDrawsItsCharts() {
		StoreStatisticsActivity stats = open(StoreStatisticsActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), StoreStatisticsActivity.class));
		// Each chart gets an explicit 480 by 320 layout before draw, so its drawing code runs at a
		// non-zero size onto an off-screen bitmap.
		Canvas canvas = new Canvas(Bitmap.createBitmap(480, 320, Bitmap.Config.ARGB_8888));
		for (int id : new int[] {R.id.chart, R.id.wifichart, R.id.mfchart, R.id.agechart}) {
			// Each container's first child must be the chart itself, a GraphicalView.
			View chart = ((LinearLayout) stats.findViewById(id)).getChildAt(0);
			assertTrue(chart instanceof GraphicalView);
			chart.layout(0, 0, 480, 320);
			chart.draw(canvas);
		}
		PropertyView radar = stats.findViewById(R.id.propertyview);
		// btn5 sets getAngel to 5 while the data map keeps 6 entries, and the radar is then drawn
		// in that state.
		stats.findViewById(R.id.btn5).performClick();
		assertEquals(5, radar.getAngel());
		assertEquals(6, radar.getDataMap().size());
		radar.layout(0, 0, 480, 320);
		radar.draw(canvas);
	}
}
