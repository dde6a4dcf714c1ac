// Stand-in for the AChartEngine charting library (org.achartengine), written for this app: it holds
// only the classes and members the app calls. Not the library's own code.
package org.achartengine.renderer;

import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

/**
 * How a chart is drawn: one series renderer per series, and the axis ranges. An axis bound that is
 * never set is taken from the data. The stand-in draws only the series, so the other settings are
 * accepted and not used.
 */
public class XYMultipleSeriesRenderer {

	private final List<SimpleSeriesRenderer> renderers = new ArrayList<SimpleSeriesRenderer>();
	/**
	 * An unset bound reads as NaN here; the library reports Double.MAX_VALUE for one.
	 */
	private double xMin = Double.NaN;
	private double xMax = Double.NaN;
	private double yMin = Double.NaN;
	private double yMax = Double.NaN;

	public void addSeriesRenderer(SimpleSeriesRenderer renderer) {
		renderers.add(renderer);
	}

	public int getSeriesRendererCount() {
		return renderers.size();
	}

	public SimpleSeriesRenderer getSeriesRendererAt(int index) {
		return renderers.get(index);
	}

	public void setXAxisMin(double min) {
		this.xMin = min;
	}

	public double getXAxisMin() {
		return xMin;
	}

	public void setXAxisMax(double max) {
		this.xMax = max;
	}

	public double getXAxisMax() {
		return xMax;
	}

	public void setYAxisMin(double min) {
		this.yMin = min;
	}

	public double getYAxisMin() {
		return yMin;
	}

	public void setYAxisMax(double max) {
		this.yMax = max;
	}

	public double getYAxisMax() {
		return yMax;
	}

	public void setChartTitle(String title) {
	}

	public void setXTitle(String title) {
	}

	public void setYTitle(String title) {
	}

	public void setChartTitleTextSize(float size) {
	}

	public void setAxisTitleTextSize(float size) {
	}

	public void setLabelsTextSize(float size) {
	}

	public void setLegendTextSize(float size) {
	}

	public void setPointSize(float size) {
	}

	public void setMargins(int[] margins) {
	}

	public void setAxesColor(int color) {
	}

	public void setLabelsColor(int color) {
	}

	public void setXLabelsColor(int color) {
	}

	public void setYLabelsColor(int scale, int color) {
	}

	public void setPanEnabled(boolean enabled) {
	}

	public void setZoomEnabled(boolean x, boolean y) {
	}

	public void setZoomButtonsVisible(boolean visible) {
	}

	public void setInScroll(boolean inScroll) {
	}

	public void setShowGrid(boolean show) {
	}

	public void setShowGridX(boolean show) {
	}

	public void setShowGridY(boolean show) {
	}

	public void setApplyBackgroundColor(boolean apply) {
	}

	public void setBackgroundColor(int color) {
	}

	public void setMarginsColor(int color) {
	}

	public void setXLabels(int count) {
	}

	public void setYLabels(int count) {
	}

	public void setXLabelsAlign(Paint.Align align) {
	}

	public void setYLabelsAlign(Paint.Align align) {
	}

	public void addXTextLabel(double x, String text) {
	}

	public void setBarSpacing(double spacing) {
	}

	public void setDisplayValues(boolean display) {
	}

	public void setShowLabels(boolean show) {
	}
}
