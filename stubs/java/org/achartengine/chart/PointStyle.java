// Stand-in for the AChartEngine charting library (org.achartengine), written for this app: it holds
// only the classes and members the app calls. Not the library's own code.
package org.achartengine.chart;

/**
 * The mark at each point of a line series (the stand-in draws none).
 */
public enum PointStyle {
	/**
	 * The library's PointStyle also has X, CIRCLE, TRIANGLE and SQUARE.
	 */
	POINT, DIAMOND
}
