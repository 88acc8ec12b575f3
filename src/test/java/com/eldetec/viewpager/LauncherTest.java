/*
 * Starts the host with no probe and checks the state right after launch. It expects the bound
 * service, a positive screen scale, and the two-page pager on page zero. Both pages show blank
 * readings, the plug-in prompt is up, and the camera and note controls are disabled. The settings
 * button on page one opens FragmentTabActivity.
 */
package com.eldetec.viewpager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.brisavel.jiang.FragmentTabActivity;
import com.eldetec.Photograph.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The launcher scales the screen, binds the sound service and shows both pages. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
	@Test
	public void startShowsBothPagesWithNoProbe() {
		TestViewPagerActivity host = Host.start();
		assertNotNull(MyApplication.bindService);
		assertTrue(MyApplication.proportion_PINGJUNZHI > 0);
		assertEquals(2, host.viewPager.getAdapter().getCount());
		assertEquals(0, host.viewPager.getCurrentItem());
		// Page one shows an empty target where page two shows dashes.
		assertEquals("page one: ---.- °F | target  | Time Remaining - - - | food ---", Host.pageOne());
		assertEquals("page two: ---.- °F | target --- | Time Remaining - - - | food --- | battery icon hidden",
				Host.pageTwo());
		assertEquals("Please plug in the probe.", Host.dialog());
		assertFalse(host.xiangji_bt.isEnabled());
		assertFalse(host.beizhu_layout.isEnabled());

		oneActivity.activity.shezhi_bt2.performClick();
		Intent next = shadowOf(host).getNextStartedActivity();
		assertEquals(FragmentTabActivity.class.getName(), next.getComponent().getClassName());
	}
}
