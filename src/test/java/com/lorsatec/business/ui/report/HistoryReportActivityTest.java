/*
 * Opens HistoryReportActivity after a Bus login, waits for the report reply, idles the main looper
 * and checks that each of the two months in the list has its own row with exactly one achartengine
 * GraphicalView in the row's container.
 */
package com.lorsatec.business.ui.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lorsatec.business.R;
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

/** Home's daily report section opens the monthly history charts. */
@RunWith(RobolectricTestRunner.class)
public class HistoryReportActivityTest {

	private Bus bus;
	/**
	 * Assigned inside the test rather than in setUp, so tearDown relies on the test having built
	 * the screen before it destroys it.
	 */
	private ActivityController<HistoryReportActivity> screen;

	@Before
	public void setUp() {
		Replies.useStandIns();
		bus = new Bus();
		bus.logIn();
	}

	@After
	public void tearDown() {
		bus.close();
		screen.destroy();
	}

	@Test
	public void eachMonthGetsItsChart() {
		screen = Robolectric.buildActivity(HistoryReportActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), HistoryReportActivity.class)).setup();
		HistoryReportActivity report = screen.get();
		bus.await(301989891);
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = report.findViewById(R.id.history_report_list);
		assertEquals(2, list.getAdapter().getCount());
		// The child count checks that both rows are laid out, which is needed because the chart is
		// looked for in the list's child views, not through the adapter.
		assertEquals(2, list.getChildCount());
		for (int i = 0; i < 2; i++) {
			LinearLayout row = list.getChildAt(i).findViewById(R.id.adapter_history_container);
			// Exactly one child means the row's container holds one chart and nothing else.
			assertEquals(1, row.getChildCount());
			assertTrue(row.getChildAt(0) instanceof GraphicalView);
		}
	}
}
