/*
 * Drives HomeActivity under Robolectric after a Bus log-in with the Replies.useStandIns() replies,
 * starting it with a two-store list in its intent. Each test acts on the screen by a tap, a popup
 * list click, a reply forced through Replies.control, a logout or a broadcast. It then waits on
 * the Bus for a message code before it reads views or the started intent. setUp and tearDown
 * bracket every test, so each one gets a new Bus and a new resumed screen.
 */
package com.lorsatec.business.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorsatec.app.core.ObjectRegistry;
import com.lorsatec.business.R;
import com.lorsatec.business.store.login.StoreLoginApi;
import com.lorsatec.business.ui.ad.PriceActivity;
import com.lorsatec.store.model.StoreInfoResult;
import com.lorsatec.testing.Bus;
import com.lorsatec.testing.Replies;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;

/** Home after a login with the seed account, on the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

	private Bus bus;
	private ActivityController<HomeActivity> screen;
	private HomeActivity home;

	@Before
	public void setUp() {
		// Called before the Bus is made and logs in, so everything after it in the test runs on
		// these replies.
		Replies.useStandIns();
		bus = new Bus();
		bus.logIn();
		// Two stores, ids 1001 and 1002, named "store 1001" and "store 1002"; an ArrayList goes
		// into the intent through the Serializable overload of putExtra.
		ArrayList<StoreInfoResult> stores = new ArrayList<>();
		for (String id : new String[] { "1001", "1002" }) {
			StoreInfoResult store = new StoreInfoResult();
			store.id = id;
			store.name = "store " + id;
			stores.add(store);
		}
		Intent intent = new Intent().putExtra("storeList", stores);
		// setup() runs create, start, post-create, resume and visible, so the screen is resumed
		// when each test begins.
		screen = Robolectric.buildActivity(HomeActivity.class, intent).setup();
		home = screen.get();
	}

	@After
	public void tearDown() {
		// Runs after every test, passing or failing, so the next test starts with a new Bus and no
		// live HomeActivity.
		bus.close();
		screen.destroy();
	}

	/**
	 * Casts the found view to TextView, so an id that is not a TextView fails with a
	 * ClassCastException.
	 */
	private String text(int id) {
		return ((TextView) home.findViewById(id)).getText().toString();
	}

	private void settle() {
		// The answer of got is dropped; the call only gives pending loads up to 1500 before views
		// are read.
		bus.got(0, 1500);
	}

	/** Under native graphics, as the build runs every test and as the start does. */
	@Test
	public void theHeaderShowsTheStoreAndItsImagesLoad() {
		// The header values are read only after the message with this code has arrived.
		bus.await(536870913);
		settle();
		assertEquals("湖畔咖啡", text(R.id.home_store_name));
		assertEquals("3", text(R.id.home_store_level));
		assertEquals("1200", text(R.id.home_store_point));
		assertEquals(View.VISIBLE, home.findViewById(R.id.home_store_wificount).getVisibility());
		// The cast to BitmapDrawable fails if either view still holds a drawable of another kind.
		for (int id : new int[] { R.id.home_store_logo, R.id.home_daily_push }) {
			// the stand-in's pictures are 96 pixels wide, the placeholders are not
			assertEquals(96, ((BitmapDrawable) ((ImageView) home.findViewById(id)).getDrawable()).getBitmap().getWidth());
		}
	}

	@Test
	public void aStoreChosenFromTheListIsShown() {
		home.findViewById(R.id.home_store_list_section).performClick();
		// Tapping the store section opens a PopupWindow, and the shadow application keeps the
		// latest one shown.
		PopupWindow popup = shadowOf(home.getApplication()).getLatestPopupWindow();
		ListView list = (ListView) popup.getContentView().findViewById(R.id.popup_store_list);
		// The name asserted below differs from the "store …" names put in the intent, so it must
		// come from a load made after this click.
		shadowOf(list).performItemClick(1);
		bus.await(268435457);
		settle();
		assertEquals("街角面包房", text(R.id.home_store_name));
	}

	@Test
	public void aNewPaymentPushShowsTheBadge() throws Exception {
		// The badge is GONE once the first loads settle, so VISIBLE after the push can only come
		// from that push.
		settle();
		assertEquals(View.GONE, home.findViewById(R.id.home_pay_icon_new).getVisibility());
		Replies.control("stub/order/add?storeid=1001");
		bus.await(1342177285);
		assertEquals(View.VISIBLE, home.findViewById(R.id.home_pay_icon_new).getVisibility());
	}

	@Test
	public void loggingOutOpensTheLoginScreenByItsAction() {
		// Logs out through the StoreLoginApi in ObjectRegistry, not through the screen, so
		// HomeActivity must react to the logout by itself.
		ObjectRegistry.get(StoreLoginApi.class).logout();
		bus.await(268435463);
		// The login screen is started by an action string, not by a component;
		// getNextStartedActivity also takes that intent off the shadow's queue.
		assertEquals("com.lorsatec.business.ui.login.StoreLoginActivity", shadowOf(home).getNextStartedActivity().getAction());
		assertTrue(home.isFinishing());
	}

	@Test
	public void theExitBroadcastClosesEveryScreen() {
		// A second screen is started so the check shows the broadcast ends more than the home
		// screen.
		ActivityController<SampleActivity> sample = Robolectric.buildActivity(SampleActivity.class).setup();
		home.getApplicationContext().sendBroadcast(new Intent("exit"));
		// The broadcast is delivered through the main looper, which must be idled before
		// isFinishing is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(home.isFinishing());
		assertTrue(sample.get().isFinishing());
		// Only sample is destroyed here; home is destroyed in tearDown.
		sample.destroy();
	}

	/** The exit receiver is registered on resume, so a screen ended before that has none to let go. */
	@Test
	public void screensEndedBeforeTheyResumeCloseCleanly() {
		// create() then destroy() skips start and resume; the test passes if neither destroy
		// throws.
		Robolectric.buildActivity(SampleActivity.class).create().destroy();
		Robolectric.buildActivity(PriceActivity.class).create().destroy();
	}
}
