/*
 * Draws a red line chart with achartengine from a list of StatisticsEntry items. The constructor
 * parses each entry into parallel label and value lists and tracks the largest value. render then
 * configures the renderer, places value i at x position i+1, and builds the GraphicalView that
 * getView returns. getView yields null until render has run.
 */
package com.lorsatec.business.report.chart;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.lorsatec.api.statistics.model.StatisticsEntry;

import java.util.ArrayList;
import java.util.List;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class LineChartView implements ChartView {
	
	protected Context context;
	protected GraphicalView chartView;
	protected XYMultipleSeriesDataset dataset;
	protected XYMultipleSeriesRenderer renderer;
	/**
	 * Index i of labels and values both come from entry i of points.
	 */
	protected List labels;
	protected List values;
	protected List points;
	/**
	 * Starts at 0.0, so if every value is zero or negative the y axis still tops out at 0.
	 */
	protected double maxValue;
	
	public LineChartView(final Context context, final List points) {
		this.context = context;
		dataset = new XYMultipleSeriesDataset();
		renderer = new XYMultipleSeriesRenderer();
		this.points = points;
		
		labels = new ArrayList();
		values = new ArrayList();
		
		// Runs in the constructor only after labels and values exist, because loadData appends to
		// both.
		loadData();
	}
	
	@Override
	public void render() {
		
		int[] colors = new int[] { Color.RED };
		PointStyle[] styles = new PointStyle[] { PointStyle.POINT };
		
		renderer.setAxisTitleTextSize(20);
		renderer.setLabelsTextSize(15);
		renderer.setLegendTextSize(15);
		renderer.setPointSize(5f);
		int length = colors.length;
		// Adds one series renderer per color; with one color this is a single red renderer with
		// point markers.
		for (int i = 0; i < length; i++) {
			XYSeriesRenderer r = new XYSeriesRenderer();
			r.setColor(colors[i]);
			r.setPointStyle(styles[i]);
			renderer.addSeriesRenderer(r);
		}
		
		int n = renderer.getSeriesRendererCount();
		for (int i = 0; i < n; i++) {
			((XYSeriesRenderer) renderer.getSeriesRendererAt(i)).setFillPoints(true);
		}
		
		renderer.setXAxisMin(0d);
		// X spans 0 to n for n entries while points sit at 1 to n, so three entries put the last
		// point on the right edge at 3.
		renderer.setXAxisMax(labels.size());
		renderer.setYAxisMin(0d);
		renderer.setYAxisMax(maxValue);
		
		renderer.setAxesColor(Color.BLACK);
		renderer.setLabelsColor(Color.BLACK);
		renderer.setXLabelsColor(Color.BLACK);
		renderer.setYLabelsColor(0, Color.BLACK);
		renderer.setPanEnabled(false);
		renderer.setZoomEnabled(false, false);
		renderer.setZoomButtonsVisible(false);
		renderer.setShowGrid(true);
		renderer.setApplyBackgroundColor(true);
		renderer.setBackgroundColor(Color.WHITE);
		renderer.setMarginsColor(Color.WHITE);
		
		renderer.setXLabelsAlign(Paint.Align.CENTER);
		renderer.setYLabelsAlign(Paint.Align.RIGHT);
		
		for (int i = 0; i < labels.size(); i++) {
			renderer.addXTextLabel(i+1, (String) labels.get(i));
		}
		// Zero numeric X labels leaves only the text labels added above.
		renderer.setXLabels(0);
		
		XYSeries series = new XYSeries("访问量"); 
		for (int i = 0; i < labels.size(); i++) {
			double value = ((Double) values.get(i)).doubleValue();
			// x is i+1 so each value lines up with the text label added at the same position.
			series.add(i+1, value );
		}
		dataset.addSeries(series);
		
		chartView =  ChartFactory.getLineChartView(context, dataset, renderer);
	}

	@Override
	public View getView() {
		return chartView;
	}
	
	protected void loadData() {
		for (int i = 0; i < points.size(); i++) {
			StatisticsEntry en = (StatisticsEntry) points.get(i);
			labels.add(en.label);
			// Entry values must be numeric strings; a non-numeric value throws
			// NumberFormatException and the view is never constructed.
			double value = Double.parseDouble(en.value);
			values.add(value);
			
			if (value > maxValue) {
				maxValue = value;
			}
		}
	}

}
