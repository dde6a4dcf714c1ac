/*
 * Line chart over monthly history entries, with all behaviour inherited from LineChartView.
 */
package com.lorsatec.business.report.chart;

import android.content.Context;

import java.util.List;

public class HistoryChartView extends LineChartView {

	public HistoryChartView(Context context, List points) {
		super(context, points);
		
	}
}
