package com.android.decoding;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import probe.Probe;

@RunWith(RobolectricTestRunner.class)
public class AudioDecoderTest {

	private static String decode(byte[] pcm) {
		ByteBuffer buf = ByteBuffer.wrap(pcm).order(ByteOrder.LITTLE_ENDIAN);
		double[] d = new double[pcm.length / 2];
		for (int i = 0; i < d.length; i++) {
			d[i] = buf.getShort();
		}
		int[] start = AudioDecoder.FindStartingPoint(d, 0, 0);
		int data = AudioDecoder.ConvertData(start);
		return data < 0 ? "ERROR-Convert-" + data : AudioDecoder.DataToString(data);
	}

	@Test
	public void readings() {
		assertEquals("D-A580-1-OK-1652", decode(Probe.frame("165.2", false)));
		assertEquals("D-A580-1-LO-1652", decode(Probe.frame("165.2", true)));
	}
}
