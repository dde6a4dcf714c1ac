/*
 * A single process-wide factory picks a ChartView implementation from the runtime type of a
 * statistics model and renders it before returning it. A StatisticsResponse chooses by its type
 * field: 1 gives an EmptyChartView and 0 gives a DailyChartView over its entries. A
 * MonthStatistics gives a HistoryChartView over its entries.
 */
package com.lorsatec.business.report;

import android.content.Context;

import com.lorsatec.business.report.chart.ChartView;
import com.lorsatec.business.report.chart.DailyChartView;
import com.lorsatec.business.report.chart.EmptyChartView;
import com.lorsatec.business.report.chart.HistoryChartView;
import com.lorsatec.api.statistics.model.MonthStatistics;
import com.lorsatec.api.statistics.model.StatisticsModel;
import com.lorsatec.api.statistics.model.StatisticsResponse;

public class ChartViewFactory {

	private static ChartViewFactory instance = new ChartViewFactory();
	
	private ChartViewFactory() {
		
	}
	
	public static ChartViewFactory getInstance() {
		return instance;
	}
	
	public ChartView createChartView(final Context context, final StatisticsModel value) {
		
		ChartView view = null;
		
		if (value instanceof StatisticsResponse) {
			StatisticsResponse response = (StatisticsResponse) value;
			if (1 == response.type) {
				view = new EmptyChartView(context, response);
			} else if (0 == response.type) {
				view = new DailyChartView(context, response.entries);
			}
		} else if (value instanceof MonthStatistics) {
			MonthStatistics m = (MonthStatistics) value;
			view = new HistoryChartView(context, m.entries);
		}
		
		// Rendering here lets callers call getView at once; for EmptyChartView that call returns
		// null.
		view.render();
		return view;
	}
}
