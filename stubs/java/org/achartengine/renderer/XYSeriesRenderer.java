// Stand-in for the AChartEngine charting library (org.achartengine), written for this app: it holds
// only the classes and members the app calls. Not the library's own code.
package org.achartengine.renderer;

import org.achartengine.chart.PointStyle;

/**
 * A line series' colour. The stand-in draws no marks at the points, so their settings are accepted
 * and not used.
 */
public class XYSeriesRenderer extends SimpleSeriesRenderer {

	public void setPointStyle(PointStyle style) {
	}

	public void setFillPoints(boolean fill) {
	}
}
