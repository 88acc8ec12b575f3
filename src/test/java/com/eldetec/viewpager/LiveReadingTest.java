/*
 * Feeds probe frames through Host into the app and reads both pages after each one. It covers
 * Fahrenheit readings and their colour band, a corrupted frame, HH and LL, the switch to Celsius,
 * and the low-battery icon. It also covers recreation of the host, silence and unplugging. send
 * holds each frame for 1200 ms, so that the app's reading threads and the main looper both catch
 * up.
 */
package com.eldetec.viewpager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.Popwindow.PopActivity;
import com.brisavel.jiang.FragmentTabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import probe.Probe;

/** Readings from the probe stand-in, through DPTLibrary and AudioDecoder, on both pages. */
@RunWith(RobolectricTestRunner.class)
public class LiveReadingTest {
	private static void send(byte[] frame) {
		Host.frame = frame;
		Host.run(1200);
	}

	@Test
	public void probeReadingsShowOnBothPages() {
		TestViewPagerActivity host = Host.start();
		Host.plug("165.2", false);
		Host.run(1000);
		assertTrue(Host.pageOne().startsWith("page one: 165.2 °F"));
		assertTrue(Host.pageTwo().startsWith("page two: 165.2 °F"));
		assertEquals("red", Host.band());
		assertTrue(Host.pageTwo().endsWith("battery icon hidden"));

		send(Probe.frame("72.5", false));
		assertTrue(Host.pageOne().startsWith("page one: 72.5 °F"));
		assertEquals("start", Host.band());

		int[] bits = Probe.bits("180.0", false);
		// Flipping one bit spoils the frame; the page must keep the previous 72.5 instead of
		// showing 180.0.
		bits[20] ^= 1;
		send(Probe.pcm(bits));
		assertTrue(Host.pageOne().startsWith("page one: 72.5 °F"));

		send(Probe.frame("HH", false));
		assertTrue(Host.pageOne().startsWith("page one: HH °F"));
		assertTrue(Host.pageTwo().startsWith("page two: HH °F"));
		// HH takes the same band as a high reading, and LL the same band as a low one.
		assertEquals("red", Host.band());
		send(Probe.frame("LL", false));
		assertTrue(Host.pageOne().startsWith("page one: LL °F"));
		assertEquals("start", Host.band());

		FragmentTabActivity settings = Robolectric.buildActivity(FragmentTabActivity.class).setup().get();
		settings.findViewById(R.id.tem_bt).performClick();
		settings.findViewById(R.id.goback_bt).performClick();
		send(Probe.frame("165.2", false));
		// The tem button switches to Celsius: 165.2 °F is (165.2 - 32) × 5 / 9 = 74.0 °C, and 72.5
		// °F later gives 22.5 °C.
		assertTrue(Host.pageOne().startsWith("page one: 74.0 °C"));
		assertTrue(Host.pageTwo().startsWith("page two: 74.0 °C"));

		send(Probe.frame("165.2", true));
		assertTrue(Host.pageTwo().endsWith("battery icon shown"));

		// The screen made anew, as after a configuration change, goes on showing readings.
		host.recreate();
		send(Probe.frame("72.5", false));
		assertTrue(Host.pageOne(), Host.pageOne().startsWith("page one: 22.5 °C"));

		Host.frame = null;
		Host.run(500);
		// Twenty-six looper seconds without a frame raise the no-reading dialog and blank the
		// reading.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(26));
		assertEquals("No reading from the probe. Check that it is plugged in all the way.", Host.dialog());
		assertTrue(Host.pageOne().startsWith("page one: ---.-"));

		Host.plug("165.2", false);
		Host.unplug();
		assertEquals("Please plug in the probe.", Host.dialog());
		// Some time after the unplug prompt, the camera popup is showing.
		Host.run(2500);
		assertTrue(PopActivity.xiangji_popup.isShowing());
	}
}
