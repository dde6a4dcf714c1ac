/*
 * Starts the recharge screen under Robolectric with an explicit intent. It checks the title text
 * in the tv_back view, then confirms that a click on the back view finishes the activity.
 */
package com.lorsatec.business.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.lorsatec.business.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Nothing starts the recharge screen; started, it opens with its title and goes back. */
@RunWith(RobolectricTestRunner.class)
public class RechargeActivityTest {

	@Test
	public void theRechargeScreenOpens() {
		RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), RechargeActivity.class)).setup().get();
		assertEquals("充值", ((TextView) recharge.findViewById(R.id.tv_back)).getText().toString());
		// performClick runs the click listener synchronously, so isFinishing can be read straight
		// after without idling the main looper.
		recharge.findViewById(R.id.back).performClick();
		assertTrue(recharge.isFinishing());
	}
}
