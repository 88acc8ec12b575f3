/*
 * Drives PreActivity's two alarms against a probe reading of 100.0 °F. The first is a 45-minute
 * time-left alarm, whose dialog plays a sound until it is answered. The second is a temperature
 * alarm that gives no dialog until the reading is raised to 105.0. After each alarm's positive
 * answer, the test checks that its start flag is cleared.
 */
package com.eldetec.viewpager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import com.brisavel.jiang.PreActivity;
import com.eldetec.Photograph.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import probe.Probe;

/** The time-left and degrees-before-target alarms set in PreActivity. */
@RunWith(RobolectricTestRunner.class)
public class PreAlarmTest {
	@Test
	public void timeAndTemperatureAlarmsSoundOnce() throws Exception {
		Host.start();
		Host.plug("100.0", false);
		Host.preset(0);
		Host.run(1000);

		PreActivity pre = Robolectric.buildActivity(PreActivity.class).setup().get();
		// Turning the time picker to 45 is what makes the first dialog read 0h45mins.
		Host.turn(pre.findViewById(R.id.pre_timePicker_two), 45);
		pre.findViewById(R.id.preservation_bt).performClick();
		assertTrue(MyApplication.time_Start);
		Host.run(1000);
		assertEquals("0h45mins to finish", Host.dialog());
		assertTrue(MyApplication.bindService.mediaPlayer.isPlaying());
		// Answering must clear time_Start and also leave mediaPlayer null, so the sound is
		// released rather than only paused.
		Host.answer(DialogInterface.BUTTON_POSITIVE);
		assertFalse(MyApplication.time_Start);
		assertTrue(MyApplication.bindService.mediaPlayer == null);

		pre = Robolectric.buildActivity(PreActivity.class).setup().get();
		// Clicking temp, time, then temp again checks that each button moves the pager to its own
		// item (temp 1, time 0). It also leaves the temperature page showing before its picker is
		// turned.
		pre.findViewById(R.id.temp_button).performClick();
		assertEquals(1, pre.pager.getCurrentItem());
		pre.findViewById(R.id.time_button).performClick();
		assertEquals(0, pre.pager.getCurrentItem());
		pre.findViewById(R.id.temp_button).performClick();
		assertEquals(1, pre.pager.getCurrentItem());
		Host.turn(pre.findViewById(R.id.pre_numberPicker), 2);
		pre.findViewById(R.id.preservation_bt).performClick();
		Host.run(1000);
		// At 100.0 no temperature alarm has fired yet, so the dialog reads "none".
		assertEquals("none", Host.dialog());
		// Only the new 105.0 frame fires the alarm, and its message counts 20 °F still to go.
		Host.frame = Probe.frame("105.0", false);
		Host.run(1000);
		assertEquals("20 °F to finish", Host.dialog());
		Host.answer(DialogInterface.BUTTON_POSITIVE);
		assertFalse(MyApplication.temp_Start);
	}
}
