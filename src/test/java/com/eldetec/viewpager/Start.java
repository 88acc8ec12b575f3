package com.eldetec.viewpager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The app's start under Robolectric (see README): boots the launcher, prints both pages and writes
 * target/start.png. -Dprobe=165.2 (or LL, HH) plugs the probe in, -Dbattery=LO makes its battery
 * low, -Dunplug=true pulls it out again.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w600dp-h912dp-mdpi")
public class Start {
	@Test
	public void start() throws Exception {
		Host.start();
		report("started");
		String reading = System.getProperty("probe");
		if (reading != null && !reading.isEmpty()) {
			Host.plug(reading, "LO".equals(System.getProperty("battery")));
			Host.run(3000);
			report("probe plugged in at " + reading);
		}
		if (Boolean.getBoolean("unplug")) {
			Host.unplug();
			report("probe unplugged");
			Host.run(2500);
			report("2.5 s later");
		}
		Host.screenshot(new File("target/start.png"));
		System.out.println("screenshot: target/start.png");
	}

	private static void report(String when) {
		System.out.println("== " + when);
		System.out.println(Host.pageOne());
		System.out.println(Host.pageTwo());
		System.out.println("band colour: " + Host.band() + " | dialog: " + Host.dialog()
				+ " | plug-in popup: " + (com.android.Popwindow.PopActivity.xiangji_popup != null
						&& com.android.Popwindow.PopActivity.xiangji_popup.isShowing() ? "shown" : "hidden"));
	}
}
