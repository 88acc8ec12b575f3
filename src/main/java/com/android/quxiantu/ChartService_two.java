/*
 * Builds and feeds a live AChartEngine cubic line chart whose x axis is labelled with clock times.
 * Callers set the dataset, then the renderer, then call getGraphicalView, and only then
 * updateChart, since updateChart adds to the series and repaints the view those steps create.
 * Renderer setup copies a start time from ChartService and derives six labels one minute apart.
 * Each time a point reaches the right edge, updateChart widens the x range by 150 and relabels
 * with a wider minute step. A flag in MyApplication makes the next point start a new red series.
 */
package com.android.quxiantu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;

import com.eldetec.Photograph.MyApplication;

import java.util.List;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

@SuppressLint("ResourceAsColor")
public class ChartService_two {

	private Context context;
	/**
	 * AM/PM suffix for the start hour, set during renderer setup from hour24; the labels drawn in
	 * updateChart compute their own suffixes.
	 */
	String ampmValues = "";

	/**
	 * Start hour, taken from ChartService.h in Time and rewritten to 12-hour form during renderer
	 * setup; updateChart then reuses the 12-hour value.
	 */
	int hours;
	int min;
	/**
	 * min1 to min5 and hour1 to hour5 hold the minute and 12-hour hour of the five labels after
	 * the start, each one step later than the one before.
	 */
	int min1;
	int min2;
	int min3;
	int min4;
	int min5;

	int hour1;
	int hour2;
	int hour3;
	int hour4;
	int hour5;

	/**
	 * 24-hour counterparts of the label hours, used only to choose AM or PM for each label.
	 */
	int hour24;
	int hour24Plus1;
	int hour24Plus2;
	int hour24Plus3;
	int hour24Plus4;
	int hour24Plus5;

	/**
	 * Current right end of the x axis; every text label position is a fifth of it.
	 */
	public double X_Max;
	/**
	 * Current top of the y axis; the bottom stays fixed at -20.
	 */
	public double Y_May;
	private XYSeries mSeries;
	private XYSeriesRenderer mRenderer;
	/**
	 * Minutes between neighbouring time labels; starts at 1 and grows by one each time the x range
	 * is widened.
	 */
	public int i = 1;
	private XYMultipleSeriesDataset multipleSeriesDataset;
	private XYMultipleSeriesRenderer multipleSeriesRenderer;
	private GraphicalView mGraphicalView;

	public ChartService_two(Context context) {
		this.context = context;
	}

	/**
	 * Creates a new view on each call from the dataset and renderer, so both setters must have run
	 * first; the returned view is the one updateChart repaints. 0.1f is the curve smoothness
	 * passed to the cubic line chart.
	 */
	public GraphicalView getGraphicalView() {
		mGraphicalView = ChartFactory.getCubeLineChartView(context, multipleSeriesDataset, multipleSeriesRenderer,
				0.1f);
		return mGraphicalView;

	}

	/**
	 * Replaces the dataset with one holding a single empty series titled curveTitle; updateChart
	 * adds points to this series.
	 */
	public void setXYMultipleSeriesDataset(String curveTitle) {

		multipleSeriesDataset = new XYMultipleSeriesDataset();
		mSeries = new XYSeries(curveTitle);
		multipleSeriesDataset.addSeries(mSeries);
	}
	/**
	 * Builds the renderer, the six x-axis time labels and the renderer for the first series. Text
	 * sizes are scaled by MyApplication.proportion_PINGJUNZHI and margins by the app's height and
	 * width proportions.
	 */
	public void setXYMultipleSeriesRenderer(double X_Max, double Y_May, String chart_title, String X_title,
			String Y_title, int axesColor, int labelsColor, int coolColor, int display_bj, int tisize, int LaSize,
			int LeSize) {

		Time();
		this.X_Max = X_Max;
		this.Y_May = Y_May;
		multipleSeriesRenderer = new XYMultipleSeriesRenderer();
		if (chart_title != null) {
			multipleSeriesRenderer.setChartTitle(chart_title);
		}
		multipleSeriesRenderer.setXTitle(X_title);
		multipleSeriesRenderer.setYTitle(Y_title);

		// The range array is min x, max x, min y, max y; y starts at -20 so values near zero sit
		// above the bottom edge.
		multipleSeriesRenderer.setRange(new double[] { 0, X_Max, -20, Y_May });
		multipleSeriesRenderer.setYLabels(8);
		// Zero numeric x labels leaves only the text time labels added below.
		multipleSeriesRenderer.setXLabels(0);
		

		// Keep the 24-hour hour before hours is turned into 12-hour form: 13 becomes 1 and 0
		// becomes 12.
		hour24 = hours;
		if (hours > 12) {
			hours = hours - 12;
		} else if (hours == 0) {
			hours = 12;
		}
		// Each step adds one minute and rolls over at 60, carrying into both hour forms. For
		// example, a start of 23:59 gives min1 0, hour24Plus1 0 and hour1 12, because 11 plus one
		// is not past 12.
		if (min >= 60) {
			min = min - 60;
			min1 = min + 1;
		} else {
			min1 = min + 1;
		}
		if (min1 >= 60) {
			min1 = 0;
			hour24Plus1 = hour24 + 1;
			if (hour24Plus1 == 24) {
				hour24Plus1 = 0;
			}
			hour1 = hours + 1;
			if (hour1 > 12) {
				hour1 = hour1 - 12;
			}
			min2 = min1 + 1;
		} else {
			hour24Plus1 = hour24;
			hour1 = hours;
			min2 = min1 + 1;
		}
		if (min2 >= 60) {
			min2 = 0;
			hour24Plus2 = hour24Plus1 + 1;
			if (hour24Plus2 == 24) {
				hour24Plus2 = 0;
			}
			hour2 = hour1 + 1;
			if (hour2 > 12) {
				hour2 = hour2 - 12;
			}
			min3 = min2 + 1;
		} else {
			hour24Plus2 = hour24Plus1;
			hour2 = hour1;
			min3 = min2 + 1;
		}
		if (min3 >= 60) {
			min3 = 0;
			hour24Plus3 = hour24Plus2 + 1;
			if (hour24Plus3 == 24) {
				hour24Plus3 = 0;
			}
			hour3 = hour2 + 1;
			if (hour3 > 12) {
				hour3 = hour3 - 12;
			}
			min4 = min3 + 1;
		} else {
			hour24Plus3 = hour24Plus2;
			hour3 = hour2;
			min4 = min3 + 1;
		}
		if (min4 >= 60) {
			min4 = 0;
			hour24Plus4 = hour24Plus3 + 1;
			if (hour24Plus4 == 24) {
				hour24Plus4 = 0;
			}
			hour4 = hour3 + 1;
			if (hour4 > 12) {
				hour4 = hour4 - 12;
			}
			min5 = min4 + 1;
		} else {
			hour24Plus4 = hour24Plus3;
			hour4 = hour3;
			min5 = min4 + 1;
		}
		if (min5 >= 60) {
			min5 = 0;
			hour24Plus5 = hour24Plus4 + 1;
			if (hour24Plus5 == 24) {
				hour24Plus5 = 0;
			}
			hour5 = hour4 + 1;
			if (hour5 > 12) {
				hour5 = hour5 - 12;
			}
		} else {
			hour24Plus5 = hour24Plus4;
			hour5 = hour4;

		}

		// Noon and later (hour24 12 to 23) are PM.
		if (hour24 > 11) {
			ampmValues = "PM";
		} else {
			ampmValues = "AM";
		}

		// The initial axis labels are taken from the shared ChartService time values
		if (ChartService.min < 10) {

			// Minutes under 10 get a leading zero: appending 0 and then 5 after "9:" yields
			// "9:05".
			multipleSeriesRenderer.addTextLabel(0,
					ChartService.hours + ":" + 0 + ChartService.min + ChartService.ampmValues);
		} else {
			multipleSeriesRenderer.addTextLabel(0, ChartService.hours + ":" + ChartService.min + ChartService.ampmValues);
		}

		if (ChartService.min1 < 10) {

			// Labels sit at 0 and at one to five fifths of X_Max; with X_Max 150 that is every 30
			// units.
			multipleSeriesRenderer.addTextLabel(X_Max / 5,
					ChartService.hour1 + ":" + 0 + ChartService.min1 + ChartService.ampmValues_one);
		} else {

			multipleSeriesRenderer.addTextLabel(X_Max / 5,
					ChartService.hour1 + ":" + ChartService.min1 + ChartService.ampmValues_one);
		}
		if (ChartService.min2 < 10) {

			multipleSeriesRenderer.addTextLabel(X_Max / 5 * 2,
					ChartService.hour2 + ":" + 0 + ChartService.min2 + ChartService.ampmValues_two);
		} else {

			multipleSeriesRenderer.addTextLabel(X_Max / 5 * 2,
					ChartService.hour2 + ":" + ChartService.min2 + ChartService.ampmValues_two);
		}
		if (ChartService.min3 < 10) {

			multipleSeriesRenderer.addTextLabel(X_Max / 5 * 3,
					ChartService.hour3 + ":" + 0 + ChartService.min3 + ChartService.ampmValues_three);
		} else {

			multipleSeriesRenderer.addTextLabel(X_Max / 5 * 3,
					ChartService.hour3 + ":" + ChartService.min3 + ChartService.ampmValues_three);
		}
		if (ChartService.min4 < 10) {

			multipleSeriesRenderer.addTextLabel(X_Max / 5 * 4,
					ChartService.hour4 + ":" + 0 + ChartService.min4 + ChartService.ampmValues_four);
		} else {

			multipleSeriesRenderer.addTextLabel(X_Max / 5 * 4,
					ChartService.hour4 + ":" + ChartService.min4 + ChartService.ampmValues_four);
		}
		if (ChartService.min5 < 10) {

			multipleSeriesRenderer.addTextLabel(X_Max,
					ChartService.hour5 + ":" + 0 + ChartService.min5 + ChartService.ampmValues_five);
		} else {

			multipleSeriesRenderer.addTextLabel(X_Max,
					ChartService.hour5 + ":" + ChartService.min5 + ChartService.ampmValues_five);
		}

		multipleSeriesRenderer.setXLabelsAlign(Paint.Align.CENTER);
		multipleSeriesRenderer.setYLabelsAlign(Paint.Align.RIGHT);
		multipleSeriesRenderer.setAxisTitleTextSize(tisize * MyApplication.proportion_PINGJUNZHI);
		multipleSeriesRenderer.setChartTitleTextSize(tisize * MyApplication.proportion_PINGJUNZHI);
		multipleSeriesRenderer.setLabelsTextSize(LaSize * MyApplication.proportion_PINGJUNZHI);
		multipleSeriesRenderer.setLegendTextSize(LeSize * MyApplication.proportion_PINGJUNZHI);
		multipleSeriesRenderer.setFitLegend(true);
		// Margins are top, left, bottom, right.
		multipleSeriesRenderer.setMargins(new int[]{
		(int) (100 * MyApplication.proportion_Height_app), 
		(int) (150 * MyApplication.proportion_Width_app),
		(int) (100 * MyApplication.proportion_Height_app),
		(int) (150 * MyApplication.proportion_Width_app)

		});
		multipleSeriesRenderer.setShowGrid(true);
		// Zoom and pan are off, so the visible window changes only through the setRange calls in
		// updateChart.
		multipleSeriesRenderer.setZoomEnabled(false, false);
		multipleSeriesRenderer.setPanEnabled(false, false);
		multipleSeriesRenderer.setShowLegend(false);
		multipleSeriesRenderer.setAxesColor(axesColor);
		multipleSeriesRenderer.setGridColor(axesColor);
		multipleSeriesRenderer.setXLabelsColor(0xff000000);
		multipleSeriesRenderer.setYLabelsColor(0, 0xff000000);
		multipleSeriesRenderer.setYLabelsPadding(10);

		multipleSeriesRenderer.setBackgroundColor(0xffffffff);
		multipleSeriesRenderer.setMarginsColor(0xffffffff);

		// Renderer for the first series; added first so it pairs with the series from
		// setXYMultipleSeriesDataset.
		mRenderer = new XYSeriesRenderer();
		mRenderer.setColor(coolColor);
		mRenderer.setLineWidth(3.0f);
		multipleSeriesRenderer.addSeriesRenderer(mRenderer);

	}


	/**
	 * Appends one point, widens the x axis and relabels when x reaches X_Max, raises the y top
	 * when y nears it, then redraws. getGraphicalView must have been called so that mGraphicalView
	 * is set.
	 */
	public void updateChart(double x_shuju, double y_shuju) {

		// The flag is cleared after one use, so only this point starts a new series; earlier
		// series keep their points.
		if (MyApplication.new_quxian) {
			New_XYservices();
			MyApplication.new_quxian = false;
		}
		double o;
		double p;
		o = x_shuju;
		p = y_shuju;
		mSeries.add(o, p);
		// Example: X_Max 150 and x 150 set i to 2 and X_Max to 300, so labels at 0, 60 and so on
		// up to 300 run two minutes apart from the same start time.
		if (o >= X_Max) {
			i = i + 1;
			// Old labels are removed at the old X_Max positions before X_Max changes, since
			// removal matches by x value.
			multipleSeriesRenderer.removeXTextLabel(0);
			multipleSeriesRenderer.removeXTextLabel(X_Max / 5);
			multipleSeriesRenderer.removeXTextLabel(X_Max / 5 * 2);
			multipleSeriesRenderer.removeXTextLabel(X_Max / 5 * 3);
			multipleSeriesRenderer.removeXTextLabel(X_Max / 5 * 4);
			multipleSeriesRenderer.removeXTextLabel(X_Max / 5 * 5);

			X_Max = X_Max + 150;
			multipleSeriesRenderer.setRange(new double[] { 0, X_Max, -20, Y_May });

			// Same carry logic as in setup, but stepping i minutes and subtracting 60 instead of
			// resetting to 0; hours here is already in 12-hour form from setup. Example: min 58
			// and i 2 give min1 0 with the hour carried, then min2 2.
			if (min >= 60) {
				min = min - 60;
				min1 = min + i;
			} else {
				min1 = min + i;
			}
			if (min1 >= 60) {
				min1 = min1 - 60;
				hour1 = hours + 1;
				// Modulo 24 wraps 23 plus one to 0.
				hour24Plus1 = (hour24 + 1) % 24;
				if (hour1 > 12) {
					hour1 = hour1 - 12;
				}
				min2 = min1 + i;
			} else {
				hour24Plus1 = hour24;
				hour1 = hours;
				min2 = min1 + i;
			}
			if (min2 >= 60) {
				min2 = min2 - 60;
				hour2 = hour1 + 1;
				hour24Plus2 = (hour24Plus1 + 1) % 24;
				if (hour2 > 12) {
					hour2 = hour2 - 12;
				}
				min3 = min2 + i;
			} else {
				hour24Plus2 = hour24Plus1;
				hour2 = hour1;
				min3 = min2 + i;
			}
			if (min3 >= 60) {
				min3 = min3 - 60;
				hour3 = hour2 + 1;
				hour24Plus3 = (hour24Plus2 + 1) % 24;
				if (hour3 > 12) {
					hour3 = hour3 - 12;
				}
				min4 = min3 + i;
			} else {
				hour24Plus3 = hour24Plus2;
				hour3 = hour2;
				min4 = min3 + i;
			}
			if (min4 >= 60) {
				min4 = min4 - 60;
				hour4 = hour3 + 1;
				hour24Plus4 = (hour24Plus3 + 1) % 24;
				if (hour4 > 12) {
					hour4 = hour4 - 12;
				}
				min5 = min4 + i;
			} else {
				hour24Plus4 = hour24Plus3;
				hour4 = hour3;
				min5 = min4 + i;
			}
			if (min5 >= 60) {
				min5 = min5 - 60;
				hour5 = hour4 + 1;
				hour24Plus5 = (hour24Plus4 + 1) % 24;
				if (hour5 > 12) {
					hour5 = hour5 - 12;
				}
			} else {

				hour24Plus5 = hour24Plus4;
				hour5 = hour4;
			}

			// Each label gets its own AM/PM from its 24-hour hour, unlike the setup labels, which
			// read ChartService's suffixes.
			String ampmValues_a;
			if (hour24 > 11) {
				ampmValues_a = "PM";
			} else {
				ampmValues_a = "AM";
			}

			if (min < 10) {

				multipleSeriesRenderer.addTextLabel(0, hours + ":" + 0 + min + ampmValues_a);
			} else {
				multipleSeriesRenderer.addTextLabel(0, hours + ":" + min + ampmValues_a);
			}

			String ampmValues_b;
			if (hour24Plus1 > 11) {
				ampmValues_b = "PM";
			} else {
				ampmValues_b = "AM";
			}

			if (min1 < 10) {

				multipleSeriesRenderer.addTextLabel(X_Max / 5, hour1 + ":" + 0 + min1 + ampmValues_b);
			} else {

				multipleSeriesRenderer.addTextLabel(X_Max / 5, hour1 + ":" + min1 + ampmValues_b);
			}
			String ampmValues_c;
			if (hour24Plus2 > 11) {
				ampmValues_c = "PM";
			} else {
				ampmValues_c = "AM";
			}
			if (min2 < 10) {

				multipleSeriesRenderer.addTextLabel(X_Max / 5 * 2, hour2 + ":" + 0 + min2 + ampmValues_c);
			} else {

				multipleSeriesRenderer.addTextLabel(X_Max / 5 * 2, hour2 + ":" + min2 + ampmValues_c);
			}
			String ampmValues_d;
			if (hour24Plus3 > 11) {
				ampmValues_d = "PM";
			} else {
				ampmValues_d = "AM";
			}
			if (min3 < 10) {

				multipleSeriesRenderer.addTextLabel(X_Max / 5 * 3, hour3 + ":" + 0 + min3 + ampmValues_d);
			} else {

				multipleSeriesRenderer.addTextLabel(X_Max / 5 * 3, hour3 + ":" + min3 + ampmValues_d);
			}
			String ampmValues_e;
			if (hour24Plus4 > 11) {
				ampmValues_e = "PM";
			} else {
				ampmValues_e = "AM";
			}
			if (min4 < 10) {

				multipleSeriesRenderer.addTextLabel(X_Max / 5 * 4, hour4 + ":" + 0 + min4 + ampmValues_e);
			} else {

				multipleSeriesRenderer.addTextLabel(X_Max / 5 * 4, hour4 + ":" + min4 + ampmValues_e);
			}
			String ampmValues_f;
			if (hour24Plus5 > 11) {
				ampmValues_f = "PM";
			} else {
				ampmValues_f = "AM";
			}
			if (min5 < 10) {

				multipleSeriesRenderer.addTextLabel(X_Max, hour5 + ":" + 0 + min5 + ampmValues_f);
			} else {

				multipleSeriesRenderer.addTextLabel(X_Max, hour5 + ":" + min5 + ampmValues_f);
			}



			multipleSeriesRenderer.setShowGrid(true);
		}

		// Raises the top by 20 until the point is at least 20 below it; with Y_May 100 and y 95,
		// the top becomes 120 and the loop stops.
		while (p > Y_May - 20) {
			Y_May = Y_May + 20;
			multipleSeriesRenderer.setRange(new double[] { 0, X_Max, -20, Y_May });
			multipleSeriesRenderer.setYLabels(10);
		}


		mGraphicalView.invalidate();
		mGraphicalView.repaint();
	}

	/**
	 * Adds an empty untitled series drawn in red, plus its renderer in the matching position, so
	 * later points from updateChart go into it instead of the previous series.
	 */
	public void New_XYservices() {
		mSeries = new XYSeries("");
		multipleSeriesDataset.addSeries(mSeries);

		mRenderer = new XYSeriesRenderer();
		mRenderer.setColor(Color.RED);
		mRenderer.setLineWidth(3.0f);
		multipleSeriesRenderer.addSeriesRenderer(mRenderer);
	}

	/**
	 * Adds paired points to the current series in order; list_y must be at least as long as
	 * list_x. Unlike the single-point version, it does not change ranges or labels.
	 */
	public void updateChart(List<Double> list_x, List<Double> list_y) {
		for (int i = 0; i < list_x.size(); i++) {
			mSeries.add(list_x.get(i), list_y.get(i));
		}
		mGraphicalView.repaint();

	}

	/**
	 * Copies the start hour and minute from ChartService. setXYMultipleSeriesRenderer calls this
	 * first, so the labels start from the values current at that moment.
	 */
	public void Time() {
		// The start time comes from ChartService.h and ChartService.min.
		hours = ChartService.h;
		min = ChartService.min;

	
	}

}
