/*
 * Stand-in for AChartEngine's GraphicalView (not served by any registry here): draws the chart
 * title, the plot area, the grid, the y values and x text labels, the axes and each series as a
 * line, from the dataset and renderer as they are at each draw.
 */
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

import java.util.Map;

public class GraphicalView extends View {
	private final XYMultipleSeriesDataset dataset;
	private final XYMultipleSeriesRenderer renderer;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public GraphicalView(Context context, XYMultipleSeriesDataset dataset,
			XYMultipleSeriesRenderer renderer) {
		super(context);
		this.dataset = dataset;
		this.renderer = renderer;
	}

	/** Redraws the chart; safe from any thread. */
	public void repaint() {
		postInvalidate();
	}

	/**
	 * This stub never draws the x and y axis titles that the renderer keeps, unlike AChartEngine's
	 * chart, which draws them.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		XYMultipleSeriesRenderer r = renderer;
		int[] m = r.margins;
		float left = m[1], top = m[0], right = getWidth() - m[3], bottom = getHeight() - m[2];
		double[] range = r.range;
		canvas.drawColor(r.marginsColor);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(r.backgroundColor);
		canvas.drawRect(left, top, right, bottom, paint);

		paint.setTextSize(r.chartTitleTextSize);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setColor(r.axesColor);
		canvas.drawText(r.chartTitle, getWidth() / 2f, top / 2f, paint);

		paint.setTextSize(r.labelsTextSize);
		int yLabels = Math.max(r.yLabels, 1);
		for (int i = 0; i <= yLabels; i++) {
			double value = range[2] + (range[3] - range[2]) * i / yLabels;
			float y = yToPixel(value, top, bottom);
			if (r.showGridY) {
				paint.setColor(r.gridColor);
				canvas.drawLine(left, y, right, y, paint);
			}
			paint.setColor(r.yLabelsColor);
			paint.setTextAlign(r.yLabelsAlign);
			canvas.drawText(String.valueOf(Math.round(value)), left - r.yLabelsPadding, y, paint);
		}
		synchronized (r) {
			for (Map.Entry<Double, String> label : r.xTextLabels.entrySet()) {
				float x = xToPixel(label.getKey(), left, right);
				if (r.showGridX) {
					paint.setColor(r.gridColor);
					canvas.drawLine(x, top, x, bottom, paint);
				}
				paint.setColor(r.xLabelsColor);
				paint.setTextAlign(r.xLabelsAlign);
				canvas.drawText(label.getValue(), x, bottom + r.labelsTextSize * 1.5f, paint);
			}
		}
		paint.setColor(r.axesColor);
		canvas.drawLine(left, top, left, bottom, paint);
		canvas.drawLine(left, bottom, right, bottom, paint);

		paint.setStyle(Paint.Style.STROKE);
		canvas.save();
		canvas.clipRect(left, top, right, bottom);
		for (int s = 0; s < dataset.getSeriesCount(); s++) {
			XYSeries series = dataset.getSeriesAt(s);
			// A series past the end of the renderer list reuses the last renderer in this stub.
			// AChartEngine's ChartFactory instead throws IllegalArgumentException when the series
			// and renderer counts differ.
			XYSeriesRenderer sr = r.renderers.get(Math.min(s, r.renderers.size() - 1));
			paint.setColor(sr.getColor());
			paint.setStrokeWidth(sr.getLineWidth());
			Path path = new Path();
			for (int i = 0; i < series.getItemCount(); i++) {
				float x = xToPixel(series.getX(i), left, right);
				float y = yToPixel(series.getY(i), top, bottom);
				if (i == 0) {
					path.moveTo(x, y);
				} else {
					path.lineTo(x, y);
				}
			}
			canvas.drawPath(path, paint);
		}
		canvas.restore();
	}

	private float xToPixel(double x, float left, float right) {
		double[] range = renderer.range;
		return (float) (left + (x - range[0]) * (right - left) / (range[1] - range[0]));
	}

	private float yToPixel(double y, float top, float bottom) {
		double[] range = renderer.range;
		return (float) (bottom - (y - range[2]) * (bottom - top) / (range[3] - range[2]));
	}
}
