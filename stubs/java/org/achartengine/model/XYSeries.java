// Stand-in for the AChartEngine charting library (org.achartengine), written for this app: it holds
// only the classes and members the app calls. Not the library's own code.
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A titled list of (x, y) points, kept in the order added.
 */
public class XYSeries {

	private final String title;
	private final int scaleNumber;
	private final List<double[]> points = new ArrayList<double[]>();

	public XYSeries(String title) {
		this(title, 0);
	}

	public XYSeries(String title, int scaleNumber) {
		this.title = title;
		this.scaleNumber = scaleNumber;
	}

	public void add(double x, double y) {
		points.add(new double[] { x, y });
	}

	public String getTitle() {
		return title;
	}

	public int getScaleNumber() {
		return scaleNumber;
	}

	public int getItemCount() {
		return points.size();
	}

	public double getX(int index) {
		return points.get(index)[0];
	}

	public double getY(int index) {
		return points.get(index)[1];
	}
}
