/*
 * Starts FeedBackActivity after a Bus login and checks two behaviours. An empty submit only toasts
 * and sends nothing. A typed text is sent, acknowledged with a toast and closes the screen.
 * Separately, the hidden secret area shows a build info toast only on the fifth tap.
 */
package com.lorsatec.business.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.lorsatec.business.R;
import com.lorsatec.testing.Bus;
import com.lorsatec.testing.Replies;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Feedback: an empty text is refused, a text is sent; five taps on the hidden area show the build. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {

	private Bus bus;
	private ActivityController<FeedBackActivity> screen;
	private FeedBackActivity activity;

	@Before
	public void setUp() {
		Replies.useStandIns();
		bus = new Bus();
		bus.logIn();
		screen = Robolectric.buildActivity(FeedBackActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), FeedBackActivity.class)).setup();
		activity = screen.get();
	}

	@After
	public void tearDown() {
		screen.destroy();
		bus.close();
	}

	@Test
	public void anEmptyTextIsRefusedAndATextIsSent() {
		activity.findViewById(R.id.submit).performClick();
		assertEquals(activity.getString(R.string.feedback_input), ShadowToast.getTextOfLatestToast());
		// The negative check shows that an empty text never reaches the Bus.
		assertFalse(bus.got(-2147483647, 500));

		((EditText) activity.findViewById(R.id.feed_content)).setText("收银台卡顿");
		activity.findViewById(R.id.submit).performClick();
		bus.await(-2147483647);
		assertEquals(activity.getString(R.string.feedback_ok), ShadowToast.getTextOfLatestToast());
		// After a successful send, the screen finishes itself.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void fiveTapsOnTheHiddenAreaShowTheEnvironmentVersionAndChannel() {
		for (int i = 0; i < 4; i++) {
			activity.findViewById(R.id.secret).performClick();
		}
		// After four taps no toast has been shown at all, so the fifth tap is the one that
		// triggers it.
		assertEquals(null, ShadowToast.getTextOfLatestToast());
		activity.findViewById(R.id.secret).performClick();
		// The toast lists the environment, the version name and code, and the channel type and id,
		// both of which are null in this setup.
		assertEquals("env:ALI_PUB\nversion:(name:1.0,code:1)\nchannel(type:null,id:null)",
				ShadowToast.getTextOfLatestToast());
	}
}
