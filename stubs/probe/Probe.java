/*
 * Stand-in for the thermometer probe (a device): computes the FSK audio frame the probe sends on
 * the microphone line for a reading, as 16-bit little-endian PCM at 44100 Hz.
 *
 * Frame: 60 short half-waves, two long half-waves (the start), 25 bits, 60 short half-waves.
 * A 0 bit is one long cycle, a 1 bit two short cycles. Bits 0-15 are four BCD digits of the
 * reading in tenths (MSB first; 8888 = LL, 9999 = HH, 8000 + n = -n tenths), bits 16-19 the model
 * and battery digit (battery 0 = OK, 3 = LO), bits 20-23 the even parity of each bit position over
 * the five nibbles, bit 24 spare.
 */
package probe;

import java.io.ByteArrayOutputStream;

public class Probe {
	public static final int SHORT_HALF = 18, LONG_HALF = 36, AMPLITUDE = 12000;

	/** The frame for a reading such as "165.2", "-1.5", "LL" or "HH", with the battery low or not. */
	public static byte[] frame(String reading, boolean lowBattery) {
		return pcm(bits(reading, lowBattery));
	}

	/** The 25 bits of a frame. */
	public static int[] bits(String reading, boolean lowBattery) {
		int value;
		if (reading.equals("LL")) {
			value = 8888;
		} else if (reading.equals("HH")) {
			value = 9999;
		} else {
			int tenths = (int) Math.round(Double.parseDouble(reading) * 10);
			value = tenths < 0 ? 8000 - tenths : tenths;
		}
		int[] nibbles = { value / 1000, value / 100 % 10, value / 10 % 10, value % 10, lowBattery ? 3 : 0 };
		int[] bits = new int[25];
		for (int n = 0; n < 5; n++) {
			for (int b = 0; b < 4; b++) {
				bits[n * 4 + b] = (nibbles[n] >> (3 - b)) & 1;
				bits[20 + b] ^= bits[n * 4 + b];
			}
		}
		return bits;
	}

	/** The PCM of a frame carrying these bits. */
	public static byte[] pcm(int[] bits) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		int sign = 1;
		for (int i = 0; i < 60; i++, sign = -sign) {
			halfWave(out, SHORT_HALF, sign);
		}
		for (int i = 0; i < 2; i++, sign = -sign) {
			halfWave(out, LONG_HALF, sign);
		}
		for (int bit : bits) {
			int halves = bit == 0 ? 2 : 4;
			for (int i = 0; i < halves; i++, sign = -sign) {
				halfWave(out, bit == 0 ? LONG_HALF : SHORT_HALF, sign);
			}
		}
		for (int i = 0; i < 60; i++, sign = -sign) {
			halfWave(out, SHORT_HALF, sign);
		}
		return out.toByteArray();
	}

	private static void halfWave(ByteArrayOutputStream out, int samples, int sign) {
		for (int k = 0; k < samples; k++) {
			int s = (int) (sign * AMPLITUDE * Math.sin(Math.PI * (k + 0.5) / samples));
			out.write(s & 0xff);
			out.write((s >> 8) & 0xff);
		}
	}
}
