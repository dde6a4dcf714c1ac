/*
 * Starts StoreLoginActivity from the package's launch intent, with an account saved in
 * IntentExtras, and checks the account prefill, the refusal of empty or wrong passwords, and a
 * successful login opening HomeActivity with the account's stores. submit types a password, taps
 * login and polls until the screen either starts another activity or shows a toast. A refused
 * login therefore returns null with the toast left in place to assert on.
 */
package com.lorsatec.business.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.lorsatec.business.R;
import com.lorsatec.business.ui.HomeActivity;
import com.lorsatec.testing.Replies;
import com.lorsatec.voucher.app.config.IntentExtras;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StoreLoginActivityTest {

	private ActivityController<StoreLoginActivity> controller;
	private StoreLoginActivity screen;

	@Before
	public void setUp() {
		Replies.useStandIns();
		// Put before the activity is built, so the account field can show it when the screen
		// starts.
		IntentExtras.put("USER_ACCOUNT", "13800000000");
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.lorsatec.business");
		controller = Robolectric.buildActivity(StoreLoginActivity.class, launch).setup();
		screen = controller.get();
	}

	@After
	public void tearDown() {
		controller.destroy();
	}

	private Intent submit(String password) throws InterruptedException {
		((EditText) screen.findViewById(R.id.login_password)).setText(password);
		screen.findViewById(R.id.login_submit).performClick();
		// Each of up to 100 rounds advances the main looper's clock by 100 ms and also sleeps 50
		// ms of real time, letting a login reply from another thread land; the worst case is about
		// 5 seconds of real waiting.
		for (int i = 0; i < 100; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(50);
			Intent next = shadowOf(screen).getNextStartedActivity();
			if (next != null || ShadowToast.getLatestToast() != null) {
				return next;
			}
		}
		return null;
	}

	@Test
	public void theLauncherShowsTheSavedAccount() {
		assertEquals("13800000000", ((EditText) screen.findViewById(R.id.login_account)).getText().toString());
	}

	@Test
	public void emptyOrWrongPasswordsAreRefused() throws InterruptedException {
		assertNull(submit(""));
		assertEquals(screen.getString(R.string.login_input_empty), ShadowToast.getTextOfLatestToast());
		// Without this reset, the toast from the empty password would stop the next submit's loop
		// in its first round.
		ShadowToast.reset();
		assertNull(submit("wrong"));
		assertEquals(screen.getString(R.string.login_error_msg_602), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void loggingInOpensHomeWithTheAccountsStores() throws InterruptedException {
		Intent home = submit("123456");
		assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
		// The stores arrive as a serializable list extra; this account has 2.
		assertEquals(2, ((List<?>) home.getSerializableExtra("storeList")).size());
	}
}
