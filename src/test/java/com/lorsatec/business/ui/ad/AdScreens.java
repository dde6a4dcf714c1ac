package com.lorsatec.business.ui.ad;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import com.lorsatec.business.points.internal.PointsConfig;
import com.lorsatec.voucher.app.config.IntentExtras;
import com.lorsatec.testing.Bus;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/** Starts the promotion screens the way the app does, after a log-in to store 1001. */
final class AdScreens {

	private AdScreens() {
	}

	/** Logs in, waits for the points rules, and keeps store 1001's points and gold as Home's store load does. */
	static void logIn(Bus bus) {
		bus.logIn();
		CountDownLatch fetched = new CountDownLatch(1);
		PointsConfig.getInstance().fetchConfig(result -> fetched.countDown());
		while (fetched.getCount() > 0) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
		// (not through StoreService: its cache outlives the test and would change what later tests get)
		IntentExtras.put("store_point", Integer.valueOf(1200));
		IntentExtras.put("store_gold", Float.valueOf(88.5f));
	}

	private static final List<ActivityController<?>> started = new ArrayList<>();

	/** Home's "ad" entry. */
	static AdActivity home() {
		return start(AdActivity.class, new Intent(RuntimeEnvironment.getApplication(), AdActivity.class));
	}

	static <T extends Activity> T start(Class<T> screen, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
		started.add(controller);
		return controller.setup().get();
	}

	/** Ends the screens a test started, so they leave the message bus. */
	static void closeAll() {
		for (ActivityController<?> controller : started) {
			controller.pause().stop().destroy();
		}
		started.clear();
	}

	/** Taps a view and starts the screen it asked for. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T open(Activity from, View tapped) throws ClassNotFoundException {
		tapped.performClick();
		return started(from);
	}

	/** Starts the screen the last one asked for. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T started(Activity from) throws ClassNotFoundException {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("nothing started", intent);
		return start((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
	}

	/** A small real image file. */
	static File image(String name) throws Exception {
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
		Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(0xFF3366CC);
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}
}
