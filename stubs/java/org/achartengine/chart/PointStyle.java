// Stand-in for the AChartEngine charting library (org.achartengine), written for this app: it holds
// only the classes and members the app calls. Not the library's own code.
package org.achartengine.chart;

/**
 * The mark drawn at each point of a line series.
 */
public enum PointStyle {
	POINT, DIAMOND
}
