/*
 * Chart that the factory chooses for type 1 reports. It keeps the context and report, renders
 * nothing and returns no view, so callers must handle a null getView.
 */
package com.lorsatec.business.report.chart;

import android.content.Context;
import android.view.View;

import com.lorsatec.api.statistics.model.StatisticsResponse;

public class EmptyChartView implements ChartView {

	private StatisticsResponse report;
	private Context context;
	
	public EmptyChartView(final Context context, final StatisticsResponse report) {
		this.context = context;
		this.report = report;
	}

	@Override
	public void render() {
		
	}

	@Override
	public View getView() {
		return null;
	}

}
