// Stand-in for the AChartEngine charting library (org.achartengine), written for this app: it holds
// only the classes and members the app calls. Not the library's own code.
package org.achartengine.renderer;

import android.graphics.Color;

/**
 * The colour of one series.
 */
public class SimpleSeriesRenderer {

	private int color = Color.BLUE;

	public void setColor(int color) {
		this.color = color;
	}

	public int getColor() {
		return color;
	}

	/** The stand-in writes no values beside the series: accepted and not used. */
	public void setDisplayChartValues(boolean display) {
	}
}
