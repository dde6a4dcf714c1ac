/*
 * Shared base for the promotion screen tests. @Before logs in on the Bus, waits for PointsConfig
 * to load and puts the store's points and gold into IntentExtras; @After closes the Bus and ends
 * every screen started here. Screens are started through start(), which records each controller,
 * and open() and started() follow the intent an earlier screen asked for, so subclasses chain
 * screens as a user would. The step helpers walk the coupon editor from step 1 to step 3 and wait
 * on Bus codes between steps.
 */
package com.lorsatec.business.ui.ad;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lorsatec.business.R;
import com.lorsatec.business.points.internal.PointsConfig;
import com.lorsatec.testing.Bus;
import com.lorsatec.testing.Replies;
import com.lorsatec.voucher.app.config.IntentExtras;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/** Starts the promotion screens the way the app does, after a log-in to store 1001 on the stand-ins. */
public abstract class AdScreenTest {

	protected Bus bus;
	/**
	 * Every controller built by start(), in order; close() ends each one.
	 */
	private final List<ActivityController<?>> started = new ArrayList<>();

	/** Logs in, waits for the points rules, and keeps the store's points and gold as Home's store load does. */
	@Before
	public void logIn() {
		Replies.useStandIns();
		bus = new Bus();
		bus.logIn();
		// A latch of one, counted down by the fetchConfig callback whatever the result.
		CountDownLatch fetched = new CountDownLatch(1);
		PointsConfig.getInstance().fetchConfig(result -> fetched.countDown());
		// The loop has no limit and ends only once the callback has run, idling the looper 100 at
		// a time.
		while (fetched.getCount() > 0) {
			idle();
		}
		// (not through StoreService: its cache outlives the test and would change what later tests get)
		IntentExtras.put("store_point", Integer.valueOf(1200));
		// Later points checks run against 1200 points: a coupon count of 180 needs 1800 and is
		// refused.
		IntentExtras.put("store_gold", Float.valueOf(88.5f));
	}

	/** Ends the screens the test started, so they leave the message bus. */
	@After
	public void close() {
		bus.close();
		for (ActivityController<?> controller : started) {
			// Each screen was left resumed by setup(), so it is paused and stopped before it is
			// destroyed.
			controller.pause().stop().destroy();
		}
	}

	static void idle() {
		// Runs main-looper tasks due within the next 100 ms of the simulated clock, including
		// posts delayed into that window.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	/** Home's "ad" entry. */
	AdActivity home() {
		// Starts AdActivity with an explicit intent, and close() ends it.
		return start(AdActivity.class, new Intent(RuntimeEnvironment.getApplication(), AdActivity.class));
	}

	<T extends Activity> T start(Class<T> screen, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
		// The controller is recorded before setup() runs.
		started.add(controller);
		return controller.setup().get();
	}

	/** Taps a view and starts the screen it asked for. */
	<T extends Activity> T open(Activity from, int tapped) throws ClassNotFoundException {
		from.findViewById(tapped).performClick();
		return started(from);
	}

	@SuppressWarnings("unchecked")
	<T extends Activity> T started(Activity from) throws ClassNotFoundException {
		// getNextStartedActivity takes the intent off the shadow's queue, so each started screen
		// is followed only once.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("nothing started", intent);
		// The class comes from the intent's component, so only explicit intents work; an intent
		// with no component throws here.
		return start((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
	}

	/** Coupon step 1 with a count of 100, on to step 2 and its target tags. */
	void toStepTwo(Activity make) {
		set(make, R.id.et_num, "100");
		make.findViewById(R.id.next).performClick();
		// Step 2's views are used only after the message with this code has arrived.
		bus.await(805306375);
	}

	/** Step 2 with the first target tag, on to step 3. */
	void toStepThree(Activity make) {
		toStepTwo(make);
		((ViewGroup) make.findViewById(R.id.more_tag_container)).getChildAt(0).performClick();
		// next is tapped once the first tag is chosen, and idling lets the change to step 3 run.
		make.findViewById(R.id.next).performClick();
		idle();
	}

	/** Opens a date dialog (it starts on today) and confirms it. */
	static void today(Activity screen, int id) {
		screen.findViewById(id).performClick();
		// Uses ShadowDialog.getLatestDialog, so it must run right after the tap that opened the
		// date dialog.
		ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
	}

	static void set(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	/** A small real image file. */
	static String image(String name) throws Exception {
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
		// A 40 by 30 bitmap written as a PNG at quality 100 into the cache dir; a second call with
		// the same name overwrites the file.
		Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file.getPath();
	}
}
