/*
 * Starts a preset cook, then works the cancel button on page two through its confirmation dialog.
 * The negative answer keeps MyApplication.QIDONG set. The positive one clears it and blanks the
 * target, timer and food on both pages.
 */
package com.eldetec.viewpager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import com.eldetec.Photograph.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Cancelling a timed cook from page two asks first, then resets both pages. */
@RunWith(RobolectricTestRunner.class)
public class CancelTest {
	@Test
	public void confirmedCancelResetsBothPages() {
		TestViewPagerActivity host = Host.start();
		Host.plug("100.0", false);
		Host.preset(0);
		Host.run(1500);
		// The message argument prints the whole page when the food is missing.
		assertTrue(Host.pageTwo(), Host.pageTwo().contains("| food Beef"));

		twoActivity.tw_ac.quxiao_bt.performClick();
		assertEquals("Stop this cook?", Host.dialog());
		Host.answer(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(MyApplication.QIDONG);

		twoActivity.tw_ac.quxiao_bt.performClick();
		Host.answer(DialogInterface.BUTTON_POSITIVE);
		Host.run(1000);
		assertFalse(MyApplication.QIDONG);
		assertEquals("page one: 100.0 °F | target   | Time Remaining - - - | food ---", Host.pageOne());
		assertEquals("page two: 100.0 °F | target   | Time Remaining - - - | food --- | battery icon hidden",
				Host.pageTwo());
		// With no cook running, the camera button stays disabled, as it is at launch.
		assertFalse(host.xiangji_bt.isEnabled());
	}
}
