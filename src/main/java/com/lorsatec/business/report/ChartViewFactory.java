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
	
	/**
	 * Type 0 gives a daily line chart, type 1 or any other type an empty chart, and MonthStatistics
	 * a history chart.
	 */
	public ChartView createChartView(final Context context, final StatisticsModel value) {
		
		ChartView view = null;
		
		if (value instanceof StatisticsResponse) {
			StatisticsResponse response = (StatisticsResponse) value;
			if (0 != response.type) {
				view = new EmptyChartView(context, response);
			} else if (0 == response.type) {
				view = new DailyChartView(context, response.entries);
			}
		} else if (value instanceof MonthStatistics) {
			MonthStatistics m = (MonthStatistics) value;
			view = new HistoryChartView(context, m.entries);
		}
		
		// The view is rendered before it is returned, so getView() is ready for the caller.
		view.render();
		return view;
	}
}
