// Stand-in for the AChartEngine charting library (org.achartengine), written for this app: it holds
// only the classes and members the app calls. Not the library's own code.
package org.achartengine;

import android.content.Context;

import org.achartengine.chart.BarChart;
import org.achartengine.model.CategorySeries;
import org.achartengine.model.MultipleCategorySeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

/**
 * Builds a chart view over the data and renderer given; the view reads them each time it draws. A
 * pie or doughnut is drawn plainly as the bars of its categories.
 */
public class ChartFactory {

	private ChartFactory() {
	}

	public static GraphicalView getLineChartView(Context context, XYMultipleSeriesDataset dataset,
			XYMultipleSeriesRenderer renderer) {
		return new GraphicalView(context, false, dataset, renderer);
	}

	/**
	 * The type is ignored here, while the library's bar chart arranges the bars by it.
	 */
	public static GraphicalView getBarChartView(Context context, XYMultipleSeriesDataset dataset,
			XYMultipleSeriesRenderer renderer, BarChart.Type type) {
		return new GraphicalView(context, true, dataset, renderer);
	}

	public static GraphicalView getPieChartView(Context context, CategorySeries series,
			XYMultipleSeriesRenderer renderer) {
		XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
		dataset.addSeries(series.toXYSeries());
		return new GraphicalView(context, true, dataset, renderer);
	}

	public static GraphicalView getDoughnutChartView(Context context, MultipleCategorySeries series,
			XYMultipleSeriesRenderer renderer) {
		XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
		for (int i = 0; i < series.getCategoriesCount(); i++) {
			dataset.addSeries(series.getCategory(i).toXYSeries());
		}
		return new GraphicalView(context, true, dataset, renderer);
	}
}
