/*
 * Sets a manual range cook in FragmentTabActivity and checks the done button's three outcomes. A
 * missing bound is refused, bounds in the wrong order are refused, and a valid pair starts the
 * cook with MOSHI 1. Readings outside the bounds then play a warning through the bound service's
 * media player. The player stays the same while the reading stays out, and is replaced on a new
 * crossing and after a long wait. Cancelling from page one saves one record, which removeRecords
 * deletes.
 */
package com.eldetec.viewpager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Looper;

import com.brisavel.jiang.FragmentTabActivity;
import com.eldetec.Photograph.MyApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;

import probe.Probe;

/** Bounds set by hand, the range watch, and cancelling a range cook. */
@RunWith(RobolectricTestRunner.class)
public class ManualCookTest {
	/**
	 * Built in the test before dial or done is called; both helpers read their views from it.
	 */
	private FragmentTabActivity settings;

	@After
	public void removeRecords() {
		Host.delete(new File(Host.RECORDS));
	}

	/** Picks row (1 target, 2 upper, 3 lower) and dials value into it. */
	private void dial(int row, int value) throws Exception {
		settings.findViewById(row).performClick();
		// The digits go hundreds, tens, ones: 150 turns the pickers to 1, 5 and 0.
		Host.turn(settings.findViewById(R.id.numberPicker_one), value / 100);
		Host.turn(settings.findViewById(R.id.numberPicker), value / 10 % 10);
		Host.turn(settings.findViewById(R.id.numberPicker_two), value % 10);
	}

	private String done() {
		settings.findViewById(R.id.preservation_bt).performClick();
		Host.run(300);
		// The message of whichever dialog the press raised.
		return Host.dialog();
	}

	private static MediaPlayer player() {
		return MyApplication.bindService.mediaPlayer;
	}

	@Test
	public void rangeCookWarnsOnceOutsideTheBoundsAndIsSavedOnCancel() throws Exception {
		Host.start();
		Host.plug("150.0", false);
		settings = Robolectric.buildActivity(FragmentTabActivity.class).setup().get();
		settings.findViewById(R.id.manual_bt).performClick();
		Host.run(200);

		// With only one bound set, the done button refuses.
		dial(R.id.two_relalayout, 150);
		assertEquals("Please set both the upper and the lower limit.", done());
		dial(R.id.three_relalayout, 160);
		assertEquals("The upper limit must not be below the lower limit.", done());
		assertFalse(MyApplication.QIDONG);

		dial(R.id.three_relalayout, 120);
		done();
		assertTrue(MyApplication.QIDONG);
		assertEquals(1, MyApplication.MOSHI);
		Host.run(1000);
		assertEquals("page one: 150.0 °F | target 150 | Upper 150°F Lower 120°F | food Customize", Host.pageOne());
		assertTrue(Host.pageTwo().startsWith("page two: 150.0 °F | target 150 | Upper 150°F Lower 120°F | food Customize"));
		// At 150.0, right on the upper bound, no warning plays.
		assertTrue(player() == null || !player().isPlaying());

		Host.frame = Probe.frame("151.0", false);
		Host.run(1000);
		MediaPlayer warning = player();
		assertTrue(warning.isPlaying());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
		Host.run(1000);
		// Eight looper seconds later the same player is still in use, so staying above the bound
		// warns only once.
		assertSame(warning, player());

		Host.frame = Probe.frame("140.0", false);
		Host.run(1000);
		Host.frame = Probe.frame("119.0", false);
		Host.run(1000);
		// Crossing below 120 starts a new player.
		assertNotSame(warning, player());
		warning = player();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(301));
		Host.run(1000);
		// After 301 looper seconds still out of range, another new player has started.
		assertNotSame(warning, player());

		oneActivity.activity.one_quxiao_button.performClick();
		assertEquals("Stop this cook?", Host.dialog());
		Host.answer(DialogInterface.BUTTON_POSITIVE);
		assertFalse(MyApplication.QIDONG);
		// The cancelled range cook leaves exactly one Data record.
		assertEquals(1, new File(Host.RECORDS + "Data").list().length);
		assertTrue(Host.pageOne().endsWith("| target   | Time Remaining - - - | food ---"));
	}
}
