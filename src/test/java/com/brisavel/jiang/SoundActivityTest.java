/*
 * Drives Sound_activity against the running MyServies. It previews a built-in tone and records a
 * custom alert, then checks which choice back and save leave in MyApplication.sound_index. Host
 * starts the app, moves the probe and reads dialogs, and removeRecords deletes the recordings
 * afterwards.
 */
package com.brisavel.jiang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.eldetec.Photograph.MyApplication;
import com.eldetec.services.MyServies;
import com.eldetec.viewpager.Host;
import com.eldetec.viewpager.R;
import com.example.mywheelview.WheelView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.time.Duration;

/** Choosing, previewing and recording the alert sound. */
@RunWith(RobolectricTestRunner.class)
public class SoundActivityTest {
	@After
	public void removeRecords() {
		Host.delete(new File(Host.RECORDS));
	}

	private static int background(View v) {
		return shadowOf(v.getBackground()).getCreatedFromResId();
	}

	@Test
	public void chooseTonePreviewRecordAndKeep() {
		Host.start();
		MyServies service = MyApplication.bindService;
		ActivityController<Sound_activity> screen = Robolectric.buildActivity(Sound_activity.class).setup();
		Sound_activity sound = screen.get();
		WheelView wheel = (WheelView) sound.findViewById(R.id.sound_wheelview);
		View play = sound.findViewById(R.id.bofang_bt), record = sound.findViewById(R.id.luyin_bt);

		wheel.setSeletion(3);
		Host.run(100);
		play.performClick();
		assertTrue(service.mediaPlayer.isPlaying());
		// Wheel position 3 plays 04_Bell.wav, checked by its byte length.
		assertEquals(new File("assets/04_Bell.wav").length(), service.fileDescriptor.getLength());
		assertEquals(R.drawable.pause_button, background(play));
		play.performClick();
		// A second click stops the preview and drops the player.
		assertTrue(service.mediaPlayer == null);
		assertEquals(R.drawable.play_button, background(play));

		play.performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// Two seconds later the preview has ended on its own and the button is back to play.
		assertTrue(service.mediaPlayer == null);
		assertEquals(R.drawable.play_button, background(play));

		wheel.setSeletion(16);
		Host.run(100);
		// Position 16 is the recording slot: play stays off until something has been recorded.
		assertFalse(play.isEnabled());
		assertTrue(record.isEnabled());
		Host.plug("100.0", false);
		record.performClick();
		assertEquals("Please unplug the probe before recording.", Host.dialog());
		Host.unplug();
		record.performClick();
		// Recording refuses while the probe is plugged in, then writes to customize_2.wav once it
		// is unplugged.
		assertEquals("/sdcard/RediChekET11/Alert/customize_2.wav", service.soundFile.getPath());
		assertEquals(R.drawable.pause_button, background(record));
		// After 31 seconds the recording has stopped on its own, a dialog asks for the probe, and
		// the new file can be played.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
		assertEquals("Please plug-in the probe to continue.", Host.dialog());
		assertTrue(play.isEnabled());
		play.performClick();
		assertTrue(service.mediaPlayer.isPlaying());
		play.performClick();

		sound.findViewById(R.id.goback_bt).performClick();
		// Back leaves the index at 1, while save with the custom slot stores 17, which is the
		// wheel position plus one.
		assertEquals(1, MyApplication.sound_index);
		sound = Robolectric.buildActivity(Sound_activity.class).setup().get();
		((WheelView) sound.findViewById(R.id.sound_wheelview)).setSeletion(16);
		Host.run(100);
		sound.findViewById(R.id.preservation_bt).performClick();
		assertEquals(17, MyApplication.sound_index);

		// Back while a sound plays stops it.
		screen = Robolectric.buildActivity(Sound_activity.class).setup();
		screen.get().findViewById(R.id.bofang_bt).performClick();
		assertTrue(service.mediaPlayer.isPlaying());
		screen.get().findViewById(R.id.goback_bt).performClick();
		screen.pause().stop().destroy();
		assertTrue(service.mediaPlayer == null);
	}
}
