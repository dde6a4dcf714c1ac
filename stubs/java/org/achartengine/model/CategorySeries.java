// Stand-in for the AChartEngine charting library (org.achartengine), written for this app: it holds
// only the classes and members the app calls. Not the library's own code.
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Values of a pie, or of the bars of a series (see toXYSeries). The stand-in draws no labels, so
 * the titles are not kept.
 */
public class CategorySeries {

	private final String title;
	private final List<Double> values = new ArrayList<Double>();

	public CategorySeries(String title) {
		this.title = title;
	}

	public void add(double value) {
		values.add(value);
	}

	/**
	 * The category name is dropped; the library keeps it for getCategory.
	 */
	public void add(String category, double value) {
		values.add(value);
	}

	/** The values placed at x = 1, 2, 3 and so on. */
	public XYSeries toXYSeries() {
		XYSeries series = new XYSeries(title);
		for (int i = 0; i < values.size(); i++) {
			series.add(i + 1, values.get(i));
		}
		return series;
	}
}
