package com.android.Suanfa;

import static org.junit.Assert.assertEquals;

import android.os.CountDownTimer;
import android.text.format.Time;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/** Logic_code's rest-time tables and its slope estimate of the time to target. */
@RunWith(RobolectricTestRunner.class)
public class LogicCodeTest {

	@Test
	public void restTimeTablesByTarget() {
		Logic_code logic = new Logic_code();
		double[] targets = { 102, 103, 119, 120, 130, 140, 150, 155, 163, 190, 191 };
		int[] stoppage = { 0, 35, 35, 40, 45, 50, 60, 70, 80, 80, 0 };
		int[] extra = { 0, 0, 0, 5, 7, 10, 20, 25, 15, 15, 0 };
		for (int i = 0; i < targets.length; i++) {
			logic.target_temp = targets[i];
			assertEquals("stoppage " + targets[i], stoppage[i], (int) logic.Stoppage_time());
			assertEquals("extra " + targets[i], extra[i], (int) logic.Add_stoppage_time());
		}
	}

	private static double now() {
		Time t = new Time();
		t.setToNow();
		return t.hour * 60 + t.minute + t.second / 60.0;
	}

	private static double minutes(CountDownTimer timer) throws Exception {
		Field f = CountDownTimer.class.getDeclaredField("mMillisInFuture");
		f.setAccessible(true);
		return f.getLong(timer) / 60000.0;
	}

	/** 80 and 85 sampled before 90; the countdown starts when 90 is reached. */
	private static double countdownAt90(double minutesSince80, double minutesSince85) throws Exception {
		Logic_code logic = new Logic_code();
		logic.start_temp = 80;
		logic.isCount80 = logic.isCount85 = true;
		logic.map80.put("time", now() - minutesSince80);
		logic.map80.put("temperature", 80.0);
		logic.map85.put("time", now() - minutesSince85);
		logic.map85.put("temperature", 85.0);
		logic.Computation_time(90, 150);
		return minutes(logic.timer);
	}

	@Test
	public void slopeEstimateAt90Degrees() throws Exception {
		// 5 degrees a minute since 85: the rest-time table alone, 60 minutes for 150.
		assertEquals(60, countdownAt90(2, 1), 0.01);
		// Slower: the steeper slope (80 -> 90 in 2 min, 5/min) over the 60 degrees left, plus 20.
		assertEquals(60 / 5.0 + 20, countdownAt90(2, 2), 0.3);
	}
}
