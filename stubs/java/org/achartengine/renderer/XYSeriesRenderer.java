// Stand-in for the AChartEngine charting library (org.achartengine), written for this app: it holds
// only the classes and members the app calls. Not the library's own code.
package org.achartengine.renderer;

import org.achartengine.chart.PointStyle;

/**
 * A line series' colour plus the mark drawn at each point.
 */
public class XYSeriesRenderer extends SimpleSeriesRenderer {

	private PointStyle pointStyle = PointStyle.POINT;
	private boolean fillPoints;

	public void setPointStyle(PointStyle style) {
		this.pointStyle = style;
	}

	public PointStyle getPointStyle() {
		return pointStyle;
	}

	public void setFillPoints(boolean fill) {
		this.fillPoints = fill;
	}

	public boolean isFillPoints() {
		return fillPoints;
	}
}
