/*
 * Drives the settings screen through Robolectric, with every test starting from a user logged in
 * through the Bus. Each test opens one or more SettingActivity instances through open, which
 * records every controller so tearDown can destroy them before closing the Bus. A test either
 * clicks an entry and reads the next started intent from the activity's shadow, or waits on the
 * Bus for a given message code before checking what the screen shows or starts. The role test
 * changes the role between screens, so the order of its three openings matters.
 */
package com.lorsatec.business.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lorsatec.app.core.ObjectRegistry;
import com.lorsatec.business.R;
import com.lorsatec.business.image.AppConfig;
import com.lorsatec.business.store.login.StoreLoginApi;
import com.lorsatec.business.ui.employee.EmployeeListActivity;
import com.lorsatec.business.ui.store.StoreInfoActivity;
import com.lorsatec.business.ui.wifi.StoreWifiActivity;
import com.lorsatec.business.update.model.VersionInfo;
import com.lorsatec.testing.Bus;
import com.lorsatec.testing.Replies;
import com.lorsatec.voucher.app.config.IntentExtras;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The settings hub: its entries by role, clearing the cache, a manual upgrade check, the service phone. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

	private Bus bus;
	/**
	 * Every controller built by open, kept so that tearDown can destroy all screens, including the
	 * several opened within one test.
	 */
	private final List<ActivityController<SettingActivity>> screens = new ArrayList<>();

	@Before
	public void setUp() {
		Replies.useStandIns();
		bus = new Bus();
		bus.logIn();
	}

	@After
	public void tearDown() {
		for (ActivityController<SettingActivity> screen : screens) {
			screen.destroy();
		}
		bus.close();
	}

	private SettingActivity open() {
		// setup drives create, start, resume and visible, so the returned activity already has its
		// views inflated and its listeners set.
		ActivityController<SettingActivity> screen = Robolectric.buildActivity(SettingActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class)).setup();
		screens.add(screen);
		return screen.get();
	}

	/**
	 * Clicks the view and turns the component of the intent it started into a Class, so tests
	 * compare against activity classes. getNextStartedActivity also removes that intent from the
	 * shadow's queue, so consecutive calls each see only the latest click's intent.
	 */
	private static Class<?> opened(SettingActivity activity, int id) throws ClassNotFoundException {
		activity.findViewById(id).performClick();
		return Class.forName(shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void theOwnerSeesEveryEntryAManagerNoClerksAClerkOnlyTheCommonOnes() throws Exception {
		SettingActivity owner = open();
		assertEquals(EmployeeListActivity.class, opened(owner, R.id.setting_employee_manage));
		assertEquals(StoreInfoActivity.class, opened(owner, R.id.setting_store_detail));
		assertEquals(StoreWifiActivity.class, opened(owner, R.id.setting_wifi_share));
		assertEquals(FeedBackActivity.class, opened(owner, R.id.setting_feedback));

		// The role is changed only after the first screen has been checked. The next screen opened
		// must hide the employee entry while keeping setting_main visible.
		IntentExtras.put("user_role", 1);
		SettingActivity manager = open();
		assertEquals(View.GONE, manager.findViewById(R.id.setting_employee_manage).getVisibility());
		assertEquals(View.VISIBLE, manager.findViewById(R.id.setting_main).getVisibility());

		// Logs in with another account and waits for Bus code 268435457, so the login has
		// completed before the third screen is opened. That screen must hide setting_main but keep
		// the feedback entry.
		ObjectRegistry.get(StoreLoginApi.class).login("13800000001", "123456", null);
		bus.await(268435457);
		SettingActivity clerk = open();
		assertEquals(View.GONE, clerk.findViewById(R.id.setting_main).getVisibility());
		assertEquals(View.VISIBLE, clerk.findViewById(R.id.setting_feedback).getVisibility());
	}

	@Test
	public void clearingTheCacheDeletesItsFiles() throws Exception {
		// A file is placed in AppConfig.getCacheDir so that after the clear its absence proves the
		// folder's contents were deleted. mkdirs covers a cache folder that does not exist yet.
		File cached = new File(AppConfig.getCacheDir(), "old.jpg");
		cached.getParentFile().mkdirs();
		cached.createNewFile();
		SettingActivity activity = open();
		activity.findViewById(R.id.setting_clear).performClick();
		// Each round both sleeps on the test thread and advances the main looper by 20 ms, so it
		// waits for work done on another thread as well as for posted messages. The loop stops at
		// the first toast or after 100 rounds, and the assertion then fails if the toast is
		// missing or different.
		for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
		assertEquals(activity.getString(R.string.setting_clear_succeed), ShadowToast.getTextOfLatestToast());
		assertFalse(cached.exists());
	}

	@Test
	public void aManualCheckOpensTheUpgradeScreenForTheNewerVersion() {
		SettingActivity activity = open();
		activity.findViewById(R.id.setting_update).performClick();
		// The test waits for Bus code -1879048081 before reading the started intent, so the
		// check's reply has arrived and the screen has acted on it.
		bus.await(-1879048081);
		Intent upgrade = shadowOf(activity).getNextStartedActivity();
		assertEquals(UpgradeActivity.class.getName(), upgrade.getComponent().getClassName());
		// The offered VersionInfo travels as a Serializable extra under the key version, the same
		// key UpgradeActivityTest uses when it builds the intent itself.
		VersionInfo version = (VersionInfo) upgrade.getSerializableExtra("version");
		assertNotNull(version);
		assertEquals("2.0.0", version.versionCode);
	}

	@Test
	public void customerServiceShowsAndDialsTheServersPhone() {
		SettingActivity activity = open();
		// The phone text is read only after the Bus delivers code -2147483645, so the screen has
		// had its reply first. The dial intent must then carry the same number as a tel: URI.
		bus.await(-2147483645);
		assertEquals("021-55550000", ((TextView) activity.findViewById(R.id.server_phone_tv)).getText().toString());
		activity.findViewById(R.id.ll_customerService_TEL).performClick();
		Intent dial = shadowOf(activity).getNextStartedActivity();
		// ACTION_DIAL opens the dialer with the number filled in and places no call, so no call
		// permission is involved.
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:021-55550000", dial.getDataString());
	}
}
