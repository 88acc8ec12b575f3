/*
 * Drives the alarm sound path of the bound MyServies through Music_playback's two entry points,
 * with MyApplication.sound_index choosing the source. Index 15 plays an asset through a file
 * descriptor, once. Index 16 plays a file path in a loop. Bofang_stop ends either kind. Host.start
 * must run first, so that MyApplication.bindService is set.
 */
package com.eldetec.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;

import com.eldetec.Photograph.MyApplication;
import com.eldetec.viewpager.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;

/** Alarms play the chosen sound: 1-15 a bundled asset, 16-20 a recorded slot. */
@RunWith(RobolectricTestRunner.class)
public class MusicPlaybackTest {
	@Test
	public void bundledAndRecordedSoundsDispatch() {
		Host.start();
		MyServies service = MyApplication.bindService;

		MyApplication.sound_index = 15;
		Music_playback.Yujing_bofang();
		MediaPlayer first = service.mediaPlayer;
		// A second call replaces the player, so the first one must already have been released to
		// END.
		Music_playback.Yujing_bofang();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
		// The descriptor's length equals the bundled file's size, which ties index 15 to that
		// asset.
		assertEquals(new File("assets/15_Synth.wav").length(), service.fileDescriptor.getLength());
		assertTrue(service.mediaPlayer.isPlaying());
		assertFalse(service.mediaPlayer.isLooping());
		MediaPlayer second = service.mediaPlayer;
		service.Bofang_stop();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(second).getState());

		MyApplication.sound_index = 16;
		Music_playback.Unlimited_play();
		assertEquals(DataSource.toDataSource("/sdcard/RediChekET11/Alert/customize_1.wav"),
				shadowOf(service.mediaPlayer).getDataSource());
		assertTrue(service.mediaPlayer.isPlaying());
		assertTrue(service.mediaPlayer.isLooping());
		service.Bofang_stop();
		// After a looping sound, stopping clears the player field instead of leaving a released
		// player in it.
		assertTrue(service.mediaPlayer == null);

		// A slot with nothing recorded leaves no player to start.
		ShadowMediaPlayer.addException(DataSource.toDataSource("/sdcard/RediChekET11/Alert/customize_3.wav"),
				new IOException("no recording"));
		// Index 18 maps to slot 3, as 16 maps to slot 1, so this is the path given the IOException
		// above.
		MyApplication.sound_index = 18;
		Music_playback.Unlimited_play();
		assertTrue(service.mediaPlayer == null);
	}
}
