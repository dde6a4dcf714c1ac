// Stand-in for the AChartEngine charting library (org.achartengine), written for this app: it holds
// only the classes and members the app calls. Not the library's own code.
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

/**
 * A plain view that draws the series of a chart: lines or bars over the renderer's axis ranges, in
 * the colours of its series renderers (series i takes renderer i, wrapping round when there are
 * fewer). Titles, labels, grids and legends are not drawn.
 */
public class GraphicalView extends View {

	private final boolean bars;
	private final XYMultipleSeriesDataset dataset;
	private final XYMultipleSeriesRenderer renderer;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	GraphicalView(Context context, boolean bars, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
		super(context);
		this.bars = bars;
		this.dataset = dataset;
		this.renderer = renderer;
		paint.setStrokeWidth(2);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		double[] r = range();
		float sx = (float) (getWidth() / (r[1] - r[0]));
		float sy = (float) (getHeight() / (r[3] - r[2]));
		int renderers = renderer.getSeriesRendererCount();
		for (int i = 0; i < dataset.getSeriesCount(); i++) {
			XYSeries series = dataset.getSeriesAt(i);
			if (renderers > 0) {
				paint.setColor(renderer.getSeriesRendererAt(i % renderers).getColor());
			}
			float lastX = 0;
			float lastY = 0;
			for (int j = 0; j < series.getItemCount(); j++) {
				float x = (float) (series.getX(j) - r[0]) * sx;
				float y = getHeight() - (float) (series.getY(j) - r[2]) * sy;
				if (bars) {
					canvas.drawRect(x - sx / 4, y, x + sx / 4, getHeight(), paint);
				} else if (j > 0) {
					canvas.drawLine(lastX, lastY, x, y, paint);
				}
				lastX = x;
				lastY = y;
			}
		}
	}

	/** xMin, xMax, yMin, yMax: the renderer's bounds, and for each bound not set, the data's. */
	private double[] range() {
		double[] r = new double[] { Double.MAX_VALUE, -Double.MAX_VALUE, Double.MAX_VALUE, -Double.MAX_VALUE };
		for (int i = 0; i < dataset.getSeriesCount(); i++) {
			XYSeries s = dataset.getSeriesAt(i);
			for (int j = 0; j < s.getItemCount(); j++) {
				r[0] = Math.min(r[0], s.getX(j));
				r[1] = Math.max(r[1], s.getX(j));
				r[2] = Math.min(r[2], s.getY(j));
				r[3] = Math.max(r[3], s.getY(j));
			}
		}
		double[] set = new double[] { renderer.getXAxisMin(), renderer.getXAxisMax(), renderer.getYAxisMin(),
				renderer.getYAxisMax() };
		boolean empty = r[0] > r[1];
		for (int k = 0; k < 4; k++) {
			r[k] = !Double.isNaN(set[k]) ? set[k] : empty ? k % 2 : r[k];
		}
		// An empty span (one point, or all values equal) is widened to 1.
		r[1] = Math.max(r[1], r[0] + 1);
		r[3] = Math.max(r[3], r[2] + 1);
		return r;
	}
}
