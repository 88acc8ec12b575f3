/*
 * Runs probe frames built by Probe through AudioDecoder. header turns 16-bit little-endian PCM
 * into samples and finds the frame start, and decode passes that through ConvertData and
 * DataToString. The last test drives the decoder thread and collects the messages it posts to the
 * main looper.
 */
package com.android.decoding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import probe.Probe;

/** The decoder's rules for the probe's frame. */
@RunWith(RobolectricTestRunner.class)
public class AudioDecoderTest {

	private static int[] header(byte[] pcm) {
		ByteBuffer buf = ByteBuffer.wrap(pcm).order(ByteOrder.LITTLE_ENDIAN);
		double[] d = new double[pcm.length / 2];
		for (int i = 0; i < d.length; i++) {
			d[i] = buf.getShort();
		}
		return AudioDecoder.FindStartingPoint(d, 0, 0);
	}

	private static String decode(byte[] pcm) {
		return AudioDecoder.DataToString(AudioDecoder.ConvertData(header(pcm)));
	}

	@Test
	public void readingsBatteryAndOutOfRangeCodes() {
		// The battery flag gives LO when true and OK when false. The decimal point is dropped, so
		// 165.2 reads 1652 and -1.5 reads -15, while LL and HH come through as text.
		assertEquals("D-A580-1-OK-1652", decode(Probe.frame("165.2", false)));
		assertEquals("D-A580-1-LO-725", decode(Probe.frame("72.5", true)));
		assertEquals("D-A580-1-OK--15", decode(Probe.frame("-1.5", false)));
		assertEquals("D-A580-1-OK-LL", decode(Probe.frame("LL", false)));
		assertEquals("D-A580-1-LO-HH", decode(Probe.frame("HH", true)));
	}

	@Test
	public void checksumMismatchGivesNegativeData() {
		int[] bits = Probe.bits("165.2", false);
		bits[21] ^= 1;
		// Flipping one bit breaks the check, so ConvertData hands back the value negated, which
		// DataToString shows as EMPTY.
		assertEquals(-1652, AudioDecoder.ConvertData(header(Probe.pcm(bits))));
		assertEquals("EMPTY", AudioDecoder.DataToString(-1652));
	}

	@Test
	public void noHeaderInPlainTone() {
		byte[] frame = Probe.frame("165.2", false);
		// The 60 short half-waves before the start marker alone.
		assertEquals(-1, header(Arrays.copyOf(frame, 60 * Probe.SHORT_HALF * 2))[60 * Probe.SHORT_HALF + 1]);
	}

	@Test
	public void tooLittleSignalAfterTheStartIsReported() throws Exception {
		final List<String> got = new ArrayList<String>();
		AudioDecoder decoder = new AudioDecoder(new Handler(Looper.getMainLooper()) {
			public void handleMessage(Message msg) {
				got.add(msg.obj.toString());
			}
		});
		byte[] frame = Probe.frame("165.2", false);
		// The byte offset just past the 60 short and 2 long half-waves, at two bytes per sample.
		int start = (60 * Probe.SHORT_HALF + 2 * Probe.LONG_HALF) * 2;
		// The first chunk stops 2000 samples after that point, which is reported as an error
		// before the full frame decodes.
		decoder.addSound(frame, start + 2000 * 2);
		decoder.addSound(frame, frame.length);
		decoder.start();
		// Gives the thread time to work; after join, idle delivers the messages it posted.
		Thread.sleep(500);
		decoder.stopAndClean();
		decoder.join();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList("ERROR-Data at Margin.", "D-A580-1-OK-1652"), got);
	}
}
