/*
 * Walks one preset cook from start to end: Beef Medium is picked on the settings wheels, then the
 * unit toggle, sleep switch and view link are checked, and the cook starts. Raising the probe
 * reading then brings the pre-alarm, the Finished dialog, the saved record and the rest countdown,
 * in that order. The same host then runs a Rare cook, to check the estimate made 15 s before the
 * end, and a °C cook of a food above the timing table. The steps share MyApplication statics,
 * Host.frame and static activity fields, so they must run in this order.
 */
package com.eldetec.viewpager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.WindowManager;
import android.widget.TextView;

import com.brisavel.jiang.FragmentTabActivity;
import com.eldetec.Photograph.MyApplication;
import com.example.mywheelview.WheelView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import probe.Probe;

/** A preset cook from the settings wheels to the Finished dialog and the rest time. */
@RunWith(RobolectricTestRunner.class)
public class PresetCookTest {
	/**
	 * The records folder is removed after the test, so the next run again finds exactly one saved
	 * file.
	 */
	@After
	public void removeRecords() {
		Host.delete(new File(Host.RECORDS));
	}

	@Test
	public void beefMediumCountsDownAndFinishes() throws Exception {
		TestViewPagerActivity host = Host.start();
		Host.plug("100.0", false);
		FragmentTabActivity settings = Robolectric.buildActivity(FragmentTabActivity.class).setup().get();
		((WheelView) settings.findViewById(R.id.wheelview_two)).setSeletion(2);
		// The wheel selection is posted, so the loop must run before the target text reflects it.
		Host.run(200);
		TextView target = (TextView) settings.findViewById(R.id.xianshi_shuzhi);
		assertEquals("145", target.getText().toString());
		settings.findViewById(R.id.tem_bt).performClick();
		// 145 °F is (145 - 32) × 5 / 9 = 62.8 °C, shown as 62, so the shown value is cut down
		// rather than rounded. The second click switches back to °F for the rest of the cook.
		assertEquals("62", target.getText().toString());
		settings.findViewById(R.id.tem_bt).performClick();
		settings.findViewById(R.id.sleep_bt).performClick();
		assertTrue(MyApplication.sleep);
		// With sleep on, the settings window must not hold FLAG_KEEP_SCREEN_ON.
		assertEquals(0, settings.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		settings.findViewById(R.id.wanzhaan_tiao).performClick();
		assertEquals(Intent.ACTION_VIEW, shadowOf(settings).getNextStartedActivity().getAction());

		settings.findViewById(R.id.preservation_bt).performClick();
		Host.run(2500);
		// The last seconds digit is left open because the countdown has already run for about 2.5
		// s.
		assertTrue(Host.pageOne(), Host.pageOne().matches("page one: 100.0 °F \\| target 145 \\| Time Remaining 00:49:5\\d \\| food Beef"));
		assertTrue(Host.pageTwo(), Host.pageTwo().matches("page two: 100.0 °F \\| target 145 \\| Time Remaining 00:49:5\\d \\| food Beef.*"));
		assertEquals("Medium", MyApplication.Done);
		assertTrue(host.xiangji_bt.isEnabled() && host.beizhu_layout.isEnabled());

		Host.frame = Probe.frame("145.0", false);
		Host.run(1500);
		// The frame says 145.0, but page two shows 144.0 and the pre-alarm counts 10 °F to go. The
		// Finished dialog comes only after another 16 s of idling.
		assertEquals("10 °F to finish", Host.dialog());
		assertTrue(Host.pageTwo().startsWith("page two: 144.0 °F"));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
		assertEquals("The food has reached its target temperature.", Host.dialog());
		// Once the cook is finished, page one clears the target, time and food, while the alarm
		// sound loops.
		assertTrue(Host.pageOne().startsWith("page one: 145.0 °F | target   | Time Remaining - - - | food ---"));
		assertTrue(MyApplication.bindService.mediaPlayer.isPlaying() && MyApplication.bindService.mediaPlayer.isLooping());
		assertFalse(host.xiangji_bt.isEnabled());

		Host.answer(DialogInterface.BUTTON_POSITIVE);
		String[] saved = new File(Host.RECORDS + "Data").list();
		// Answering saves exactly one record under Data, plus an Edit file of the same name.
		assertEquals(1, saved.length);
		// No note was written: the Edit file holds an empty line.
		assertEquals("\r\n", new String(Files.readAllBytes(new File(Host.RECORDS + "Edit/" + saved[0]).toPath()), "UTF-8"));
		assertEquals("Let the food rest for 10 minutes.", Host.dialog());
		Host.answer(DialogInterface.BUTTON_POSITIVE);
		AlertDialog rest = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// Either 10:0x or 9:5x is accepted, depending on when the countdown began ticking.
		assertTrue(shadowOf(rest).getMessage().toString().matches("10:0\\d|9:5\\d"));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(601));
		// After 601 s the rest countdown stops at 0:00 and sounds the alarm.
		assertEquals("0:00", shadowOf(rest).getMessage().toString());
		assertTrue(MyApplication.bindService.mediaPlayer.isPlaying());

		// A later cook, Rare (125) from 110, is estimated again at 15 s left: 15 degrees at 45 s each.
		rest.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Host.frame = Probe.frame("110.0", false);
		Host.run(2000);
		Host.preset(0);
		Host.run(1500);
		// 00:39:5x is the first estimate for Rare from 110.
		assertTrue(Host.pageTwo(), Host.pageTwo().contains("target 125 | Time Remaining 00:39:5"));
		// shijian is read from the running logic, so the idle stops 15 s before that estimate
		// ends.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds((long) twoActivity.tw_ac.logic.shijian - 15));
		Host.run(500);
		// 15 degrees × 45 s = 675 s = 11 min 15 s, which is why the remaining time must read
		// 00:11:1x.
		assertTrue(Host.pageTwo(), Host.pageTwo().contains("target 125 | Time Remaining 00:11:1"));

		// In °C, a food above the timing table (mashed potato, 210 °F) holds its target, 98 °C.
		oneActivity.activity.one_quxiao_button.performClick();
		Host.answer(DialogInterface.BUTTON_POSITIVE);
		settings = Robolectric.buildActivity(FragmentTabActivity.class).setup().get();
		// One click of the unit button switches the settings to °C for this cook.
		settings.findViewById(R.id.tem_bt).performClick();
		((WheelView) settings.findViewById(R.id.wheelview)).setSeletion(16);
		Host.run(200);
		settings.findViewById(R.id.preservation_bt).performClick();
		Host.frame = Probe.frame("211.0", false);
		Host.run(2500);
		// 211 °F would convert to about 99.4 °C, so reading 98.0 shows that the target is held and
		// the reading is not converted.
		assertTrue(Host.pageTwo(), Host.pageTwo().startsWith("page two: 98.0 °C"));
	}
}
