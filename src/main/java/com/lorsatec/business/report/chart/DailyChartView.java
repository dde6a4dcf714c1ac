/*
 * Line chart over daily entries; it adds nothing to LineChartView beyond its constructor.
 */
package com.lorsatec.business.report.chart;

import android.content.Context;

import java.util.List;

public class DailyChartView extends LineChartView  {

	public DailyChartView(Context context, List points) {
		super(context, points);
		
	}
}
