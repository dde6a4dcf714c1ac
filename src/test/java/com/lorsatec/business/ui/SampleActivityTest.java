/*
 * Starts SampleActivity with an explicit intent and checks that the tv_back view shows the
 * R.string.dialy text.
 */
package com.lorsatec.business.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.lorsatec.business.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The sample screen opens with its title. */
@RunWith(RobolectricTestRunner.class)
public class SampleActivityTest {

	@Test
	public void opensWithItsTitle() {
		// setup() takes the screen to resumed, so the title is read as it would be shown.
		ActivityController<SampleActivity> screen = Robolectric.buildActivity(SampleActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), SampleActivity.class)).setup();
		SampleActivity activity = screen.get();
		assertEquals(activity.getString(R.string.dialy), ((TextView) activity.findViewById(R.id.tv_back)).getText().toString());
		// Destroyed here because this class has no @After to do it.
		screen.destroy();
	}
}
