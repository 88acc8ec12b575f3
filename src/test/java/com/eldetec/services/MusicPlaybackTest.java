package com.eldetec.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.eldetec.Photograph.MyApplication;
import com.eldetec.viewpager.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

/** Alarms play the chosen sound: 1-15 a bundled asset, 16-20 a recorded slot. */
@RunWith(RobolectricTestRunner.class)
public class MusicPlaybackTest {
	@Test
	public void bundledAndRecordedSoundsDispatch() {
		Host.start();
		MyServies service = MyApplication.bindService;

		MyApplication.sound_index = 15;
		Music_playback.Yujing_bofang();
		assertEquals(new File("assets/15_Synth.wav").length(), service.fileDescriptor.getLength());
		assertTrue(service.mediaPlayer.isPlaying());
		assertFalse(service.mediaPlayer.isLooping());
		service.Bofang_stop();

		MyApplication.sound_index = 16;
		Music_playback.Unlimited_play();
		assertEquals(DataSource.toDataSource("/sdcard/RediChekET11/Alert/customize_1.wav"),
				shadowOf(service.mediaPlayer).getDataSource());
		assertTrue(service.mediaPlayer.isPlaying());
		assertTrue(service.mediaPlayer.isLooping());
		service.Bofang_stop();
		assertTrue(service.mediaPlayer == null);
	}
}
