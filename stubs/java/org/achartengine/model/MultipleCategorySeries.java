// Stand-in for the AChartEngine charting library (org.achartengine), written for this app: it holds
// only the classes and members the app calls. Not the library's own code.
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The rings of a doughnut chart: one category per ring, each with its own titled values.
 */
public class MultipleCategorySeries {

	private final String title;
	private final List<CategorySeries> categories = new ArrayList<CategorySeries>();

	public MultipleCategorySeries(String title) {
		this.title = title;
	}

	public void add(String category, String[] titles, double[] values) {
		CategorySeries ring = new CategorySeries(category);
		for (int i = 0; i < values.length; i++) {
			ring.add(titles[i], values[i]);
		}
		categories.add(ring);
	}

	public int getCategoriesCount() {
		return categories.size();
	}

	/**
	 * The library's getCategory gives the category name; this gives the ring's values.
	 */
	public CategorySeries getCategory(int index) {
		return categories.get(index);
	}
}
