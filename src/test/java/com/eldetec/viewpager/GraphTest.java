/*
 * Runs a Well Done preset through the readings 100.0, HH and 110.0, then opens Graph_layout from
 * page one. It checks the chart's series, the header colour that follows MyApplication.graph, and
 * the photo path shared by the graph screen and the host. It also checks the share button's PNG
 * export. Reflection reaches the chart's dataset, and removeRecords clears whatever the test wrote
 * under Host.RECORDS.
 */
package com.eldetec.viewpager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;

import com.brisavel.jiang.Graph_layout;
import com.eldetec.Photograph.MyApplication;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import probe.Probe;

/** The live chart, the graph screen with its band-coloured header, the photo and sharing. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GraphTest {
	@After
	public void removeRecords() {
		Host.delete(new File(Host.RECORDS));
	}

	/**
	 * Reads the screen's private mService field, then that object's multipleSeriesDataset field;
	 * renaming either field makes this helper throw NoSuchFieldException.
	 */
	private static XYMultipleSeriesDataset dataset(Graph_layout graph) throws Exception {
		Field service = Graph_layout.class.getDeclaredField("mService");
		service.setAccessible(true);
		Object chart = service.get(graph);
		Field dataset = chart.getClass().getDeclaredField("multipleSeriesDataset");
		dataset.setAccessible(true);
		return (XYMultipleSeriesDataset) dataset.get(chart);
	}

	/**
	 * Sums the points of every series, empty ones included, so it counts all plotted readings
	 * however the curve is split.
	 */
	private static int total(XYMultipleSeriesDataset curves) {
		int n = 0;
		for (int i = 0; i < curves.getSeriesCount(); i++) {
			n += curves.getSeriesAt(i).getItemCount();
		}
		return n;
	}

	/**
	 * Samples only the top-left pixel of the gra_image background, which must be a BitmapDrawable
	 * or the cast fails.
	 */
	private static int header(Graph_layout graph) {
		View image = graph.findViewById(R.id.gra_image);
		return ((BitmapDrawable) image.getBackground()).getBitmap().getPixel(0, 0);
	}

	@Test
	public void chartGraphPhotoAndShare() throws Exception {
		TestViewPagerActivity host = Host.start();
		Host.plug("100.0", false);
		Host.preset(3);
		Host.run(4500);
		Host.frame = Probe.frame("HH", false);
		Host.run(3000);
		Host.frame = Probe.frame("110.0", false);
		Host.run(4000);
		int points = MyApplication.graph_t.size();
		assertTrue(points >= 4);
		// After the HH stretch, graph_t must hold 111111; its index is used below as the cut
		// between the two curves.
		assertTrue(MyApplication.graph_t.contains(111111));

		oneActivity.activity.my_linnerlayout.performClick();
		Graph_layout graph = Robolectric.buildActivity(Graph_layout.class,
				shadowOf(host).getNextStartedActivity()).setup().get();
		XYMultipleSeriesDataset curves = dataset(graph);
		int marker = MyApplication.graph_t.indexOf(111111);
		List<XYSeries> drawn = new ArrayList<XYSeries>();
		for (int i = 0; i < curves.getSeriesCount(); i++) {
			if (curves.getSeriesAt(i).getItemCount() > 0) {
				drawn.add(curves.getSeriesAt(i));
			}
		}
		// Only series with points are kept: one before the marker and one after it.
		assertEquals(2, drawn.size());
		XYSeries before = drawn.get(0), after = drawn.get(1);
		assertEquals(marker, before.getItemCount());
		// The marker itself is not plotted, so the points total one less than graph_t's size.
		assertEquals(MyApplication.graph_t.size() - 1, total(curves));
		assertEquals(100.0, before.getY(0), 0);
		assertEquals(110.0, after.getY(after.getItemCount() - 1), 0);
		Host.run(2500);
		// Further readings keep adding points to the same dataset object while the screen is open.
		assertTrue(total(curves) >= points);
		assertEquals(0xFFECEFF1, header(graph));
		Host.frame = Probe.frame("130.0", false);
		Host.run(2500);
		// A reading of 130.0 moves graph to 1, which changes the header from the first colour to
		// the second.
		assertEquals(1, MyApplication.graph);
		assertEquals(0xFFBBDEFB, header(graph));

		graph.findViewById(R.id.gra_xiangji_bt).performClick();
		Bitmap photo = Host.pickPhoto(graph, graph.xiangji_View, Color.YELLOW);
		// The cropped bitmap is stored in both MyApplication fields and shown rounded on page two:
		// the centre pixel is yellow and the corner (2,2) is transparent.
		assertTrue(photo == MyApplication.xiangcefanhui && photo == MyApplication.xiangji);
		assertEquals(View.VISIBLE, oneActivity.activity.one_paizhao.getVisibility());
		Bitmap round = ((BitmapDrawable) twoActivity.tw_ac.xiangce_iamgeview.getBackground()).getBitmap();
		assertEquals(Color.YELLOW, round.getPixel(75, 75));
		assertEquals(Color.TRANSPARENT, round.getPixel(2, 2));

		graph.findViewById(R.id.gra_fenxiang_bt).performClick();
		Intent chooser = shadowOf(graph).getNextStartedActivity();
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		File shared = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
		// Sharing writes history_tubiao.png under MyoncuncuImage and passes it as a file Uri in an
		// ACTION_SEND wrapped by a chooser.
		assertEquals(Host.RECORDS + "MyoncuncuImage/history_tubiao.png", shared.getPath());
		assertTrue(shared.length() > 0);
		// Where the picture can't be written, nothing is shared.
		Host.delete(shared.getParentFile());
		// A plain file in place of the folder makes the write fail, and then no activity is
		// started.
		shared.getParentFile().createNewFile();
		shadowOf(graph).clearNextStartedActivities();
		graph.findViewById(R.id.gra_fenxiang_bt).performClick();
		assertTrue(shadowOf(graph).getNextStartedActivity() == null);

		// Clearing the stored photo first shows that the host's own popup sets it again.
		MyApplication.xiangcefanhui = null;
		host.xiangji_bt.performClick();
		assertTrue(Host.pickPhoto(host, host.xiangji_View, Color.BLUE) == MyApplication.xiangcefanhui);
	}
}
