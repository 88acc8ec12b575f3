/*
 * Stand-in for AChartEngine's XYMultipleSeriesRenderer (not served by any registry here): keeps
 * the ranges, labels, colours and sizes that GraphicalView draws with. Zoom, pan and the legend
 * are not drawn by this stand-in, so their setters keep nothing.
 */
package org.achartengine.renderer;

import android.graphics.Color;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.TreeMap;

public class XYMultipleSeriesRenderer {
	public String chartTitle = "", xTitle = "", yTitle = "";
	public double[] range = { 0, 10, 0, 10 };
	public int yLabels = 5;
	public final TreeMap<Double, String> xTextLabels = new TreeMap<Double, String>();
	public Paint.Align xLabelsAlign = Paint.Align.CENTER, yLabelsAlign = Paint.Align.RIGHT;
	public float axisTitleTextSize = 12, chartTitleTextSize = 15, labelsTextSize = 10;
	public float yLabelsPadding;
	public int[] margins = { 20, 30, 10, 20 };
	public boolean showGridX, showGridY;
	public int axesColor = Color.LTGRAY, gridColor = Color.argb(75, 200, 200, 200);
	public int xLabelsColor = Color.LTGRAY, yLabelsColor = Color.LTGRAY;
	public int backgroundColor = Color.BLACK, marginsColor = Color.TRANSPARENT;
	public final ArrayList<XYSeriesRenderer> renderers = new ArrayList<XYSeriesRenderer>();

	public void setChartTitle(String title) { chartTitle = title; }
	public void setXTitle(String title) { xTitle = title; }
	public void setYTitle(String title) { yTitle = title; }
	/** { minX, maxX, minY, maxY } */
	public void setRange(double[] range) { this.range = range.clone(); }
	public void setYLabels(int count) { yLabels = count; }
	/** The charts label the x axis with text labels only. */
	public void setXLabels(int count) { }
	public synchronized void addTextLabel(double x, String text) { xTextLabels.put(x, text); }
	public synchronized void removeXTextLabel(double x) { xTextLabels.remove(x); }
	public void setXLabelsAlign(Paint.Align align) { xLabelsAlign = align; }
	public void setYLabelsAlign(Paint.Align align) { yLabelsAlign = align; }
	public void setAxisTitleTextSize(float size) { axisTitleTextSize = size; }
	public void setChartTitleTextSize(float size) { chartTitleTextSize = size; }
	public void setLabelsTextSize(float size) { labelsTextSize = size; }
	public void setLegendTextSize(float size) { }
	public void setFitLegend(boolean fit) { }
	public void setShowLegend(boolean show) { }
	public void setZoomEnabled(boolean x, boolean y) { }
	public void setPanEnabled(boolean x, boolean y) { }
	/** { top, left, bottom, right } in pixels. */
	public void setMargins(int[] margins) { this.margins = margins.clone(); }
	public void setShowGrid(boolean show) { showGridX = show; showGridY = show; }
	public void setShowGridX(boolean show) { showGridX = show; }
	public void setShowGridY(boolean show) { showGridY = show; }
	public void setAxesColor(int color) { axesColor = color; }
	public void setGridColor(int color) { gridColor = color; }
	public void setXLabelsColor(int color) { xLabelsColor = color; }
	/**
	 * This stub ignores the axis argument, so one colour serves every y axis, whereas AChartEngine
	 * keeps a y-label colour for each scale.
	 */
	public void setYLabelsColor(int axis, int color) { yLabelsColor = color; }
	public void setYLabelsPadding(float padding) { yLabelsPadding = padding; }
	public void setBackgroundColor(int color) { backgroundColor = color; }
	public void setMarginsColor(int color) { marginsColor = color; }
	public synchronized void addSeriesRenderer(XYSeriesRenderer renderer) { renderers.add(renderer); }
}
