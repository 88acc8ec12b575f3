/*
 * Drives ChartService and ChartService_two as a cook would, then reads their private renderer and
 * dataset by reflection to check axis ranges, x labels and series. Both charts share the break
 * flags in MyApplication, and here ChartService sees a point before ChartService_two, so the break
 * reaches both.
 */
package com.android.quxiantu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.eldetec.Photograph.MyApplication;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** The chart rules: the x axis grows by 150 with new time labels, y by 20, and a break starts a new series. */
@RunWith(RobolectricTestRunner.class)
public class ChartServiceTest {
	/**
	 * Reads a private field declared on the object's own class by reflection.
	 */
	private static Object field(Object o, String name) throws Exception {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	@Test
	public void pageOneChartExtendsAndBreaks() throws Exception {
		ChartService chart = new ChartService(RuntimeEnvironment.getApplication());
		chart.setXYMultipleSeriesDataset("Temperature °F");
		chart.setXYMultipleSeriesRenderer(150, 140, "", "", "", 0, 0, 0, 0, 30, 35, 40);
		chart.getGraphicalView();
		XYMultipleSeriesRenderer renderer = (XYMultipleSeriesRenderer) field(chart, "multipleSeriesRenderer");
		XYMultipleSeriesDataset dataset = (XYMultipleSeriesDataset) field(chart, "multipleSeriesDataset");
		// Six labels, 30 apart, over an x range of 150.
		assertArrayEquals(new Double[] { 0.0, 30.0, 60.0, 90.0, 120.0, 150.0 },
				renderer.xTextLabels.keySet().toArray(new Double[0]));
		String first = renderer.xTextLabels.get(0.0);
		// The first label is a 12-hour clock time with no space before AM or PM.
		assertTrue(first, first.matches("\\d{1,2}:\\d\\d(AM|PM)"));

		chart.updateChart(149, 100);
		// 149 stays inside the range, so the top is unchanged.
		assertEquals(150, renderer.range[1], 0);
		chart.updateChart(150, 121);
		// Reaching 150 doubles x to 300, and y rises by 20 to 160. The six labels are respaced 60
		// apart, while the first keeps its time.
		assertArrayEquals(new double[] { 0, 300, -20, 160 }, renderer.range, 0);
		assertArrayEquals(new Double[] { 0.0, 60.0, 120.0, 180.0, 240.0, 300.0 },
				renderer.xTextLabels.keySet().toArray(new Double[0]));
		assertEquals(first, renderer.xTextLabels.get(0.0));

		// Marks a break. The next point opens a second series holding just that point, appends
		// 111111 to graph_t, passes the break on through new_quxian and clears quxian.
		MyApplication.quxian = true;
		chart.updateChart(151, 99);
		assertEquals(2, dataset.getSeriesCount());
		assertEquals(1, dataset.getSeriesAt(1).getItemCount());
		assertEquals(Integer.valueOf(111111), MyApplication.graph_t.get(MyApplication.graph_t.size() - 1));
		assertTrue(MyApplication.new_quxian);
		assertFalse(MyApplication.quxian);

		ChartService_two graph = new ChartService_two(RuntimeEnvironment.getApplication());
		graph.setXYMultipleSeriesDataset("Temperature °F");
		graph.setXYMultipleSeriesRenderer(150, 140, "", "", "", 0, 0, 0, 0, 30, 35, 40);
		graph.getGraphicalView();
		// ChartService_two also opens a second series and clears new_quxian.
		graph.updateChart(152, 98);
		assertEquals(2, ((XYMultipleSeriesDataset) field(graph, "multipleSeriesDataset")).getSeriesCount());
		assertFalse(MyApplication.new_quxian);
	}

	/** Started at 10:59 AM, the first widening spaces the labels two minutes apart. */
	@Test
	public void widenedLabelsCarryMinutesPastTheHour() throws Exception {
		String[] expected = { "10:59AM", "11:01AM", "11:03AM", "11:05AM", "11:07AM", "11:09AM" };
		ChartService chart = new ChartService(RuntimeEnvironment.getApplication());
		chart.setXYMultipleSeriesDataset("");
		chart.setXYMultipleSeriesRenderer(150, 140, "", "", "", 0, 0, 0, 0, 30, 35, 40);
		chart.getGraphicalView();
		// ChartService's clock fields are static, so they are set on the class; ChartService_two's
		// are set on the instance.
		ChartService.h = ChartService.hours = 10;
		ChartService.min = 59;
		chart.updateChart(150, 100);
		XYMultipleSeriesRenderer renderer = (XYMultipleSeriesRenderer) field(chart, "multipleSeriesRenderer");
		// Minutes past 59 roll into the next hour: 10:59 plus two minutes is 11:01.
		assertArrayEquals(expected, renderer.xTextLabels.values().toArray(new String[0]));

		ChartService_two graph = new ChartService_two(RuntimeEnvironment.getApplication());
		graph.setXYMultipleSeriesDataset("");
		graph.setXYMultipleSeriesRenderer(150, 140, "", "", "", 0, 0, 0, 0, 30, 35, 40);
		graph.getGraphicalView();
		graph.hour24 = graph.hours = 10;
		graph.min = 59;
		graph.updateChart(150, 100);
		renderer = (XYMultipleSeriesRenderer) field(graph, "multipleSeriesRenderer");
		assertArrayEquals(expected, renderer.xTextLabels.values().toArray(new String[0]));
	}
}
