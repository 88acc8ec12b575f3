package com.eldetec.viewpager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.NumberPicker;

import com.brisavel.jiang.FragmentTabActivity;
import com.brisavel.jiang.PreActivity;
import com.eldetec.Photograph.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Method;

import probe.Probe;

/** J7: the time-left and degrees-before-target alarms set in PreActivity. */
@RunWith(RobolectricTestRunner.class)
public class PreAlarmTest {
	private static void turn(PreActivity pre, int picker, int value) throws Exception {
		Method set = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
		set.setAccessible(true);
		set.invoke(pre.findViewById(picker), value, true);
	}

	private static void ok() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Host.run(200);
	}

	@Test
	public void timeAndTemperatureAlarmsSoundOnce() throws Exception {
		Host.start();
		Host.plug("100.0", false);
		Robolectric.buildActivity(FragmentTabActivity.class).setup().get()
				.findViewById(R.id.preservation_bt).performClick();
		Host.run(1000);

		PreActivity pre = Robolectric.buildActivity(PreActivity.class).setup().get();
		turn(pre, R.id.pre_timePicker_two, 45);
		pre.findViewById(R.id.preservation_bt).performClick();
		assertTrue(MyApplication.time_Start);
		Host.run(1000);
		assertEquals("0h45mins to finish", Host.dialog());
		assertTrue(MyApplication.bindService.mediaPlayer.isPlaying());
		ok();
		assertFalse(MyApplication.time_Start);
		assertTrue(MyApplication.bindService.mediaPlayer == null);

		pre = Robolectric.buildActivity(PreActivity.class).setup().get();
		pre.findViewById(R.id.temp_button).performClick();
		turn(pre, R.id.pre_numberPicker, 2);
		pre.findViewById(R.id.preservation_bt).performClick();
		Host.run(1000);
		assertEquals("none", Host.dialog());
		Host.frame = Probe.frame("105.0", false);
		Host.run(1000);
		assertEquals("20 °F to finish", Host.dialog());
		ok();
		assertFalse(MyApplication.temp_Start);
	}
}
