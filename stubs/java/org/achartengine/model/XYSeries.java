// Stand-in for the AChartEngine charting library (org.achartengine), written for this app: it holds
// only the classes and members the app calls. Not the library's own code.
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of (x, y) points, kept in the order added. The stand-in draws no legend and has one
 * scale, so the title and scale number are not kept.
 */
public class XYSeries {

	private final List<double[]> points = new ArrayList<double[]>();

	public XYSeries(String title) {
	}

	public XYSeries(String title, int scaleNumber) {
	}

	public void add(double x, double y) {
		points.add(new double[] { x, y });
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
