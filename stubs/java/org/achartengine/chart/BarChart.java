// Stand-in for the AChartEngine charting library (org.achartengine), written for this app: it holds
// only the classes and members the app calls. Not the library's own code.
package org.achartengine.chart;

/**
 * Only the bar type is used; every series's bars are drawn from the bottom, later series
 * in front.
 */
public class BarChart {

	/**
	 * The library's Type also has DEFAULT.
	 */
	public enum Type {
		STACKED
	}
}
