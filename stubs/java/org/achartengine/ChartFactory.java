// Stand-in for the AChartEngine charting library (org.achartengine), written for this app: it holds
// only the classes and members the app calls. Not the library's own code.
package org.achartengine;

import android.content.Context;

import org.achartengine.chart.BarChart;
import org.achartengine.model.CategorySeries;
import org.achartengine.model.MultipleCategorySeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a chart view over the data and renderer given; the view reads them each time it draws.
 */
public class ChartFactory {

	private ChartFactory() {
	}

	public static GraphicalView getLineChartView(Context context, XYMultipleSeriesDataset dataset,
			XYMultipleSeriesRenderer renderer) {
		return new GraphicalView(context, GraphicalView.LINE, dataset, null, renderer);
	}

	public static GraphicalView getBarChartView(Context context, XYMultipleSeriesDataset dataset,
			XYMultipleSeriesRenderer renderer, BarChart.Type type) {
		return new GraphicalView(context, GraphicalView.BAR, dataset, null, renderer);
	}

	public static GraphicalView getPieChartView(Context context, CategorySeries series,
			XYMultipleSeriesRenderer renderer) {
		List<CategorySeries> rings = new ArrayList<CategorySeries>();
		rings.add(series);
		return new GraphicalView(context, GraphicalView.PIE, null, rings, renderer);
	}

	public static GraphicalView getDoughnutChartView(Context context, MultipleCategorySeries series,
			XYMultipleSeriesRenderer renderer) {
		List<CategorySeries> rings = new ArrayList<CategorySeries>();
		for (int i = 0; i < series.getCategoriesCount(); i++) {
			rings.add(series.getCategory(i));
		}
		return new GraphicalView(context, GraphicalView.DOUGHNUT, null, rings, renderer);
	}
}
