// Stand-in for the AChartEngine charting library (org.achartengine), written for this app: it holds
// only the classes and members the app calls. Not the library's own code.
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

import org.achartengine.chart.PointStyle;
import org.achartengine.model.CategorySeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.SimpleSeriesRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

import java.util.List;
import java.util.Map;

/**
 * A plain view that draws a chart on its canvas: lines or bars over axes with labels, or the rings
 * of a pie or doughnut, in the colours of the renderer's series renderers (series or slice i takes
 * renderer i, wrapping round when there are fewer).
 */
public class GraphicalView extends View {

	static final int LINE = 0;
	static final int BAR = 1;
	static final int PIE = 2;
	static final int DOUGHNUT = 3;

	private final int kind;
	private final XYMultipleSeriesDataset dataset;
	private final List<CategorySeries> rings;
	private final XYMultipleSeriesRenderer renderer;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	GraphicalView(Context context, int kind, XYMultipleSeriesDataset dataset, List<CategorySeries> rings,
			XYMultipleSeriesRenderer renderer) {
		super(context);
		this.kind = kind;
		this.dataset = dataset;
		this.rings = rings;
		this.renderer = renderer;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int[] m = renderer.getMargins();
		if (renderer.getMarginsColor() != Color.TRANSPARENT) {
			canvas.drawColor(renderer.getMarginsColor());
		}
		RectF plot = new RectF(m[1], m[0], getWidth() - m[3], getHeight() - m[2]);
		if (plot.width() <= 0 || plot.height() <= 0) {
			return;
		}
		if (renderer.isApplyBackgroundColor()) {
			fill(renderer.getBackgroundColor());
			canvas.drawRect(plot, paint);
		}
		if (renderer.getChartTitle().length() > 0) {
			text(renderer.getLabelsColor(), renderer.getChartTitleTextSize(), Paint.Align.CENTER);
			canvas.drawText(renderer.getChartTitle(), getWidth() / 2f, renderer.getChartTitleTextSize(), paint);
		}
		if (kind == LINE || kind == BAR) {
			drawXY(canvas, plot);
		} else {
			drawRings(canvas, plot);
		}
	}

	private void drawXY(Canvas canvas, RectF plot) {
		double[] r = range();
		float sx = (float) (plot.width() / (r[1] - r[0]));
		float sy = (float) (plot.height() / (r[3] - r[2]));
		float labelSize = renderer.getLabelsTextSize();

		// Y labels (and horizontal grid lines), evenly spaced from the bottom to the top.
		int n = renderer.getYLabels();
		for (int k = 0; k < n; k++) {
			double v = r[2] + (r[3] - r[2]) * k / Math.max(n - 1, 1);
			float y = plot.bottom - (float) (v - r[2]) * sy;
			if (renderer.isShowGridX()) {
				stroke(renderer.getAxesColor(), 1);
				canvas.drawLine(plot.left, y, plot.right, y, paint);
			}
			text(renderer.getYLabelsColor(), labelSize, renderer.getYLabelsAlign());
			canvas.drawText(format(v), plot.left - 4, y + labelSize / 3, paint);
		}
		// Numeric X labels, then the text labels at their own x values.
		n = renderer.getXLabels();
		for (int k = 0; k < n; k++) {
			double v = r[0] + (r[1] - r[0]) * k / Math.max(n - 1, 1);
			xLabel(canvas, plot, plot.left + (float) (v - r[0]) * sx, format(v));
		}
		for (Map.Entry<Double, String> e : renderer.getXTextLabels().entrySet()) {
			xLabel(canvas, plot, plot.left + (float) (e.getKey() - r[0]) * sx, e.getValue());
		}

		stroke(renderer.getAxesColor(), 2);
		canvas.drawLine(plot.left, plot.bottom, plot.right, plot.bottom, paint);
		canvas.drawLine(plot.left, plot.top, plot.left, plot.bottom, paint);
		text(renderer.getLabelsColor(), renderer.getAxisTitleTextSize(), Paint.Align.CENTER);
		canvas.drawText(renderer.getXTitle(), plot.centerX(), getHeight() - 2, paint);
		canvas.save();
		canvas.rotate(-90, renderer.getAxisTitleTextSize(), plot.centerY());
		canvas.drawText(renderer.getYTitle(), renderer.getAxisTitleTextSize(), plot.centerY(), paint);
		canvas.restore();

		// Series are clipped to the plot, so values outside the axis range are not seen.
		canvas.save();
		canvas.clipRect(plot);
		float base = Math.min(plot.bottom, Math.max(plot.top, plot.bottom + (float) r[2] * sy));
		float barWidth = (float) (sx / (1 + renderer.getBarSpacing()));
		for (int i = 0; i < dataset.getSeriesCount(); i++) {
			XYSeries series = dataset.getSeriesAt(i);
			SimpleSeriesRenderer sr = seriesRenderer(i);
			float lastX = 0;
			float lastY = 0;
			for (int j = 0; j < series.getItemCount(); j++) {
				float x = plot.left + (float) (series.getX(j) - r[0]) * sx;
				float y = plot.bottom - (float) (series.getY(j) - r[2]) * sy;
				if (kind == BAR) {
					fill(sr.getColor());
					canvas.drawRect(x - barWidth / 2, Math.min(y, base), x + barWidth / 2, Math.max(y, base), paint);
				} else {
					if (j > 0) {
						stroke(sr.getColor(), 2);
						canvas.drawLine(lastX, lastY, x, y, paint);
					}
					if (sr instanceof XYSeriesRenderer) {
						drawPoint(canvas, (XYSeriesRenderer) sr, x, y);
					}
				}
				if (sr.isDisplayChartValues()) {
					text(sr.getColor(), labelSize, Paint.Align.CENTER);
					canvas.drawText(format(series.getY(j)), x, y - 4, paint);
				}
				lastX = x;
				lastY = y;
			}
		}
		canvas.restore();
	}

	private void xLabel(Canvas canvas, RectF plot, float x, String label) {
		if (renderer.isShowGridY()) {
			stroke(renderer.getAxesColor(), 1);
			canvas.drawLine(x, plot.top, x, plot.bottom, paint);
		}
		text(renderer.getXLabelsColor(), renderer.getLabelsTextSize(), renderer.getXLabelsAlign());
		canvas.drawText(label, x, plot.bottom + renderer.getLabelsTextSize() + 2, paint);
	}

	private void drawPoint(Canvas canvas, XYSeriesRenderer sr, float x, float y) {
		float size = renderer.getPointSize();
		if (sr.isFillPoints()) {
			fill(sr.getColor());
		} else {
			stroke(sr.getColor(), 1);
		}
		if (sr.getPointStyle() == PointStyle.DIAMOND) {
			Path diamond = new Path();
			diamond.moveTo(x, y - size);
			diamond.lineTo(x + size, y);
			diamond.lineTo(x, y + size);
			diamond.lineTo(x - size, y);
			diamond.close();
			canvas.drawPath(diamond, paint);
		} else {
			canvas.drawCircle(x, y, size / 2, paint);
		}
	}

	/**
	 * A pie is one ring filling the circle; a doughnut draws one ring per category, outermost first,
	 * around a hole one ring wide. Slices start at 3 o'clock and run clockwise.
	 */
	private void drawRings(Canvas canvas, RectF plot) {
		float cx = plot.centerX();
		float cy = plot.centerY();
		float radius = Math.min(plot.width(), plot.height()) / 2;
		int n = rings.size();
		float ringWidth = radius / (kind == DOUGHNUT ? n + 1 : Math.max(n, 1));
		for (int k = 0; k < n; k++) {
			CategorySeries ring = rings.get(k);
			float mid = radius - k * ringWidth - ringWidth / 2;
			RectF oval = new RectF(cx - mid, cy - mid, cx + mid, cy + mid);
			double total = 0;
			for (int j = 0; j < ring.getItemCount(); j++) {
				total += ring.getValue(j);
			}
			float start = 0;
			for (int j = 0; j < ring.getItemCount() && total > 0; j++) {
				float sweep = (float) (360 * ring.getValue(j) / total);
				stroke(seriesRenderer(j).getColor(), ringWidth);
				canvas.drawArc(oval, start, sweep, false, paint);
				if (renderer.isShowLabels()) {
					double angle = Math.toRadians(start + sweep / 2);
					String label = ring.getCategory(j);
					if (renderer.isDisplayValues()) {
						label = label + " " + format(ring.getValue(j));
					}
					text(renderer.getLabelsColor(), renderer.getLabelsTextSize(), Paint.Align.CENTER);
					canvas.drawText(label, cx + (float) (mid * Math.cos(angle)), cy + (float) (mid * Math.sin(angle)), paint);
				}
				start += sweep;
			}
		}
	}

	/** xMin, xMax, yMin, yMax: the renderer's bounds, and for each bound not set, the data's. */
	private double[] range() {
		double[] data = new double[] { Double.MAX_VALUE, -Double.MAX_VALUE, Double.MAX_VALUE, -Double.MAX_VALUE };
		for (int i = 0; i < dataset.getSeriesCount(); i++) {
			XYSeries s = dataset.getSeriesAt(i);
			for (int j = 0; j < s.getItemCount(); j++) {
				data[0] = Math.min(data[0], s.getX(j));
				data[1] = Math.max(data[1], s.getX(j));
				data[2] = Math.min(data[2], s.getY(j));
				data[3] = Math.max(data[3], s.getY(j));
			}
		}
		double[] set = new double[] { renderer.getXAxisMin(), renderer.getXAxisMax(), renderer.getYAxisMin(),
				renderer.getYAxisMax() };
		double[] r = new double[4];
		for (int i = 0; i < 4; i++) {
			r[i] = !Double.isNaN(set[i]) ? set[i] : (data[0] <= data[1] ? data[i] : i % 2);
		}
		// An empty span (one point, or all values 0 with the axis set to 0..0) is widened to 1.
		if (r[1] <= r[0]) {
			r[1] = r[0] + 1;
		}
		if (r[3] <= r[2]) {
			r[3] = r[2] + 1;
		}
		return r;
	}

	private SimpleSeriesRenderer seriesRenderer(int index) {
		int count = renderer.getSeriesRendererCount();
		return count > 0 ? renderer.getSeriesRendererAt(index % count) : new SimpleSeriesRenderer();
	}

	private void fill(int color) {
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(color);
	}

	private void stroke(int color, float width) {
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(width);
		paint.setColor(color);
	}

	private void text(int color, float size, Paint.Align align) {
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(color);
		paint.setTextSize(size);
		paint.setTextAlign(align);
	}

	private static String format(double v) {
		return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(Math.round(v * 100) / 100.0);
	}
}
