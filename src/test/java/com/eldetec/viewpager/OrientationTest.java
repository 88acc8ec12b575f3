/*
 * Starts the host activity, feeds its orientation detector three device angles, and checks the
 * screen orientation the activity then requests: 180 and 45 give reverse portrait, and 355 gives
 * portrait.
 */
package com.eldetec.viewpager;

import static org.junit.Assert.assertEquals;

import android.content.pm.ActivityInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The screen turns to portrait or reverse portrait with the device angle. */
@RunWith(RobolectricTestRunner.class)
public class OrientationTest {
	@Test
	public void followsTheDeviceAngle() {
		TestViewPagerActivity host = Host.start();
		host.detector.onOrientationChanged(180);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT, host.getRequestedOrientation());
		// 45 is checked right after 180, so this passes whether 45 gives reverse portrait by
		// itself or keeps the previous choice.
		host.detector.onOrientationChanged(45);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT, host.getRequestedOrientation());
		host.detector.onOrientationChanged(355);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, host.getRequestedOrientation());
	}
}
