/*
 * Stand-in for AChartEngine's XYSeries (not served by any registry here): a titled list of points.
 */
package org.achartengine.model;

import java.util.ArrayList;

public class XYSeries {
	private final String title;
	private final ArrayList<double[]> points = new ArrayList<double[]>();

	public XYSeries(String title) {
		this.title = title;
	}

	public synchronized void add(double x, double y) {
		points.add(new double[] { x, y });
	}

	public synchronized int getItemCount() {
		return points.size();
	}

	public synchronized double getX(int index) {
		return points.get(index)[0];
	}

	public synchronized double getY(int index) {
		return points.get(index)[1];
	}

	public String getTitle() {
		return title;
	}
}
