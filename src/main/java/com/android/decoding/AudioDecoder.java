/*
 * Turns queued 16-bit PCM microphone buffers into decoded readings posted to a Handler. The
 * recording thread calls addSound to enqueue copies, and this thread's run loop takes one buffer
 * every 100 ms, converts it to samples and skips quiet ones. FindStartingPoint reduces the samples
 * to a sign array with the header index appended. ConvertData walks that array symbol by symbol
 * with the CheckBit and filtering helpers, and DataToString formats the number it returns. The
 * queue is reached through the synchronized addSound and getSound, while Min_value and Max_value
 * pass results from byte2double to decodeSound on this thread.
 */
package com.android.decoding;

import android.os.Handler;
import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Vector;

class AudioDecoder extends Thread {
	// for debug display
	private static String TAG = "FSKDecoder";
	// use in run
	private volatile boolean forceStop;
	// input and output using in this class
	private Handler mClientHandler;
	/**
	 * FIFO of raw byte buffers, oldest at index 0.
	 */
	private Vector<byte[]> mSound;
	// count this vector storing buffer size, should not overflow
	private static int MAXIMUM_BUFFER = 8;
	// min/max sample value of the last converted buffer
	private double Min_value = 0;
	/**
	 * Written by byte2double and read right after it by decodeSound, so they describe only the
	 * most recent buffer.
	 */
	private double Max_value = 0;

	// define what to initialize
	public AudioDecoder(Handler handler) {
		mClientHandler = handler;
		mSound = new Vector<byte[]>();
		forceStop = false;
	}

	// main loop of dealing the input raw data
	public void run() {
		// Handles at most one buffer per pass and then sleeps 100 ms, so the queue drains at up to
		// ten buffers a second; an interrupt only cuts the sleep short, after which the loop
		// re-checks forceStop.
		while (!forceStop) {
			try {
				decodeSound();
				Thread.sleep(100);
			} catch (InterruptedException e) {
				Log.e("FSKDecoder:run",
						"error in run &&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&", e);
				e.printStackTrace();
			}
		}

		// wrap up
		mSound.clear();
		mSound = null;
	}

	public synchronized void stopAndClean() {
		Log.i(TAG, "STOP stopAndClean() ***************************************");
		// Only raises the flag; the loop ends after the current decode and sleep, or sooner if the
		// thread is interrupted.
		forceStop = true;
	}

	// queue a copy of the recorded bytes, drop the queue when it grows too large
	public synchronized void addSound(byte[] sound, int nBytes) {
		
		// Copies the first nBytes so the caller may overwrite its buffer on the next read; nBytes
		// must not exceed sound.length.
		byte[] data = new byte[nBytes];
		for (int i=0; i<nBytes; ++i){
			data[i]=sound[i];
		}
		
		mSound.add(data);
		
		Log.d(TAG, "addSound nBytes=" +nBytes + " accumulated="+mSound.size());

		if (mSound.size() > MAXIMUM_BUFFER) {
			mSound.clear();
		}
	}

	// obtain the oldest queued data for processing (FIFO)
	private synchronized byte[] getSound() {

		// Returns null when empty, which decodeSound treats as nothing to do.
		if (mSound.size() > 0) {
			byte[] sound = mSound.remove(0);
			return sound;
		}

		return null;

	}

	private double[] byte2double(byte[] data) {
		// Reads little-endian 16-bit pairs, and an odd trailing byte is dropped, e.g. 7 bytes give
		// 3 samples. The first sample seeds Min_value and Max_value, so an empty array leaves them
		// holding the previous buffer's values.
		double[] d = new double[data.length / 2];
		ByteBuffer buf = ByteBuffer.wrap(data, 0, data.length);
		buf.order(ByteOrder.LITTLE_ENDIAN);
		int counter = 0;
		double s;
		while (buf.remaining() >= 2) { // while there are at least 2 (16 bit /
										// 8) bytes
			s = buf.getShort();
			d[counter++] = s;

			if (counter == 1) {
				Min_value = s;
				Max_value = s;
			}
			if (s > Max_value) {
				Max_value = s;
			}

			if (s < Min_value) {
				Min_value = s;
			}

		}
		return d;
	}

	/**
	 * Pulls one buffer and posts at most one Handler message: arg1 -1 when the header sits too
	 * near the end, arg1 0 for conversion failures and results; a quiet buffer or one without a
	 * header is only logged. byte2double must run before the amplitude test because it sets the
	 * fields that test reads.
	 */
	private void decodeSound() {

		byte[] sound = getSound();
		if (sound != null) {
			// use local variable that can't be accessed by other thread
			double[] audioData = byte2double(sound);
			// skip buffers whose amplitude range is too small (silence or noise)

			if ((Max_value - Min_value) < 3000) {
				Log.w(TAG, "decodeFSK(): Empty data!!!!!");
			} else {
				Log.w(TAG, "decodedata: Min/Max value: " + Min_value + "   "
						+ Max_value);
				// search the header of the signal
				int nStart[] = FindStartingPoint(audioData, Min_value, Max_value);

				// enough samples must follow the header to hold the whole frame
				if ((audioData.length - nStart[audioData.length + 1]) < 2100) {
					mClientHandler.obtainMessage(DPTLibrary.HANDLER_MESSAGE_FROM_DIRECTPLUG,
							-1, 0, "ERROR-Data at Margin.").sendToTarget();

				} else {
					// A missing header (-1) reaches this branch only when the buffer holds 2099 or
					// more samples, because the margin test above then sees length + 1; shorter
					// buffers get the margin message.
					if (nStart[audioData.length + 1] == -1) {
						Log.w(TAG, "decodeFSK(): No header found.!!!!!");
					} else {

						Log.w(TAG, "decodeFSK(): CovertData start........ "
								+ nStart[audioData.length + 1]);
						// Passes the whole array so ConvertData can read the header index from its
						// tail.
						int nData = ConvertData(nStart);
						Log.w(TAG, "decodeFSK(): CovertData END........" + nData);
						if (nData < 0) {
							Log.w(TAG, "decodeFSK(): ConvertData FAIL!!!!!");
							// A negative result is either the failure offset from a bit check or a
							// value negated by a bad checksum.
							mClientHandler.obtainMessage(
									DPTLibrary.HANDLER_MESSAGE_FROM_DIRECTPLUG, 0, 0,
									"ERROR-Convert-" + nData).sendToTarget();
						} else {
							String message_output = DataToString(nData);
							mClientHandler.obtainMessage(
									DPTLibrary.HANDLER_MESSAGE_FROM_DIRECTPLUG, 0, 0,
									message_output).sendToTarget();
						}
					}
				}

			}
		}
	}

	/**
	 * Decodes 25 symbols starting at the header. Each symbol is tried first as a zero bit (one
	 * long cycle) and then, from the same position, as a one bit (two short cycles). A symbol that
	 * matches neither stops decoding, and that check's non-positive result is returned.
	 */
	public static int ConvertData(int[] sound) {
		// 5 digits of 4 bits, 4 checksum bits and 1 extra bit
		int[] Data = new int[25];
		int newpos = 0;
		int Data_received = 0;
		// sound.length - 4 equals the sample count + 1, where FindStartingPoint stored the header
		// index.
		newpos = sound[sound.length - 4];// initial position: header found by FindStartingPoint
		Log.w(TAG, "convert data() enter!!!!");
		for (int i = 0; i < 25; i++) {

			// Two passes of Check_BitFiltering step over short sign glitches before each symbol.
			newpos = Check_BitFiltering(sound, newpos); // for a little adjustment
			newpos = Check_BitFiltering(sound, newpos); // for a little adjustment
			// Kept so CheckBitOne starts where CheckBitZero did, not at its failure value.
			int newpos_temp = newpos;
			newpos = CheckBitZero(sound, newpos); // to check the bit 0 or bit 1
			if (newpos < 0) {

				newpos = CheckBitOne(sound, newpos_temp); // not bit zero, try bit one
				if (newpos < 0) {
					Data_received = newpos;
					return Data_received;
				}
				Data[i] = 1;
			} else {
				Data[i] = 0;
			}
		}

		// Bits 0-15 form four 4-bit digits, most significant bit first: bits 0-3 thousands, 4-7
		// hundreds, 8-11 tens and 12-15 units. E.g. 0000 0010 0101 0011 gives d=0, c=2, b=5, a=3,
		// so 253.
		int a = 0;
		for (int i = 12; i < 16; i++) {
			a = a + Data[i] * (int) Math.pow(2, 15 - i);
		}
		Data_received = a;

		int b = 0;
		for (int i = 8; i < 12; i++) {
			b = b + Data[i] * (int) Math.pow(2, 11 - i);
		}
		Data_received = Data_received + b * 10;

		int c = 0;
		for (int i = 4; i < 8; i++) {
			c = c + Data[i] * (int) Math.pow(2, 7 - i);
		}
		Data_received = Data_received + c * 100;

		int d = 0;
		for (int i = 0; i < 4; i++) {
			d = d + Data[i] * (int) Math.pow(2, 3 - i);
		}
		Data_received = Data_received + d * 1000;

		// model and battery digit
		int e = 0;
		// Bits 16-19 add a leading value times 10000, e.g. 0100 turns 253 into 40253.
		for (int i = 16; i < 20; i++) {
			e = e + Data[i] * (int) Math.pow(2, 19 - i);
		}
		if (e != 0) {
			Data_received = (e * 10000) + Data_received;
		}

		// check sum calculate from Data
		int[] CS = new int[4];
		int error_bit = 0;

		CS[0] = 0;
		CS[1] = 0;
		CS[2] = 0;
		CS[3] = 0;

		// CS[i] is the even parity of bits i, i+4, i+8, i+12 and i+16, and bits 20-23 must equal
		// CS[0..3]. For the 40253 frame above, every position has two set bits, so all four
		// checksum bits are 0.
		for (int i = 0; i < 4; i++) {
			CS[i] = (Data[i] + Data[i + 4] + Data[i + 8] + Data[i + 12] + Data[i + 16]) % 2;
		}

		for (int i = 20; i < 24; i++) {
			if (Data[i] != CS[i - 20]) {

				error_bit++;
			}
		}
		// a checksum mismatch makes the result negative
		if (error_bit != 0) {
			// Negating makes decodeSound report the frame as a failure.
			Data_received = Data_received * -1;
			Log.w(TAG, "decodeFSK(): Checksum FAIL!!!!!");
		}
		Log.w(TAG, "convert data()END!!!!");
		return Data_received;
	}

	/**
	 * Negative input returns "EMPTY". Otherwise the part above 10000 gives the model (quotient by
	 * 4, 0-3) and the battery (remainder by 4: 0 OK, 3 LO), and the lower four digits give a
	 * temperature code. Any value outside these ranges returns only an error string.
	 */
	public static String DataToString(int data) {

		int disp_h;
		int disp_t1;
		int disp_t2;
		String output;
		String display_data;
		output = "EMPTY";

		if (data > -1) {
			// upper digits: model and battery, lower four digits: temperature
			disp_h = data / 10000;
			disp_t1 = data % 10000;
			// Check model no.
			if ((disp_h / 4) == 0) {
				output = "D-A580-1";
			} else if ((disp_h / 4) == 1) {
				output = "D-A580-2";
			} else if ((disp_h / 4) == 2) {
				output = "D-A680-1";
			} else if ((disp_h / 4) == 3) {
				output = "D-A680-2";
			} else {
				output = "ERROR-Wrong Model no.";
				return output;
			}

			// Check battery state
			if ((disp_h % 4) == 3) {
				output = output + "-LO";
			} else if ((disp_h % 4) == 0) {
				output = output + "-OK";
			} else {
				output = "ERROR-Wrong Battery level.";
				return output;
			}

			// Splits the four digits into the first three (disp_t1) and the last (disp_t2); 8888
			// and 9999 are the LL and HH markers.
			disp_t2 = disp_t1 % 10;
			disp_t1 = disp_t1 / 10;

			// Check temperature range
			if ((disp_t1 == 888) && (disp_t2 == 8)) {
				output = output + "-LL";
			} else if ((disp_t1 == 999) && (disp_t2 == 9)) {
				output = output + "-HH";
			} else if (((disp_t1 / 100) == 8) && (disp_t1 % 100) <= 4) {
				// Codes 8000-8049 become 8000 minus the code. E.g. 8025 gives -25, printed as "-2"
				// then "5"; 8005 gives -5, printed as "-5"; results below -40 are rejected.
				disp_t1 = disp_t1 * 10 + disp_t2;
				disp_t1 = 8000 - disp_t1;
				if (disp_t1 < -40) {
					output = "ERROR-Wrong temperature for -ve";
					return output;
				} else if (disp_t1 == 0) {
					display_data = "0";
				} else if ((disp_t1 / 10) == 0) {
					display_data = "-"
							+ Integer.toString((disp_t1 * -1) % 10);
				} else
					display_data = Integer.toString(disp_t1 / 10)
							+ Integer.toString((disp_t1 * -1) % 10);

				output = output + "-" + display_data;
			} else if ((disp_t1 / 100) <= 5) {
				// Codes 0000-5999 print as the value divided by 10 followed by its last digit,
				// e.g. 0253 gives "253" and 0005 gives "05".
				disp_t1 = disp_t1 * 10 + disp_t2;
				display_data = Integer.toString(disp_t1 / 10)
						+ Integer.toString(disp_t1 % 10);
				output = output + "-" + display_data;
			} else {
				output = "ERROR-Wrong temperature for +ve";
				return output;
			}
		}
		return output;
	}

	/**
	 * Works on the ±1 sign array. If the sign at pos flips within the next 10 entries, it returns
	 * the first entry within 10 after the flip that has pos's sign again, or the flip index if
	 * there is none; with no flip it returns pos. E.g. signs +,+,-,-,+ from pos give pos+4. Up to
	 * 19 entries from pos are read.
	 */
	public static int Check_BitFiltering(int[] sound, int pos) {
		// maximum number of samples to skip
		int numbermax = 10;
		boolean strange_bit;
		int ignore_pos;
		int compare_inverse;
		strange_bit = false;
		ignore_pos = pos;

		if (sound[pos] > 0) {
			compare_inverse = 1;
		} else
			compare_inverse = -1;

		for (int i = 0; i < numbermax; i++) {
			if (sound[pos + i] * compare_inverse <= 0) {
				ignore_pos = pos + i;
				strange_bit = true;
				break;
			}
		}

		// Check Negative or positive
		if (strange_bit) {

			for (int i = 0; i < numbermax; i++) {

				if (sound[ignore_pos + i] * compare_inverse >= 1) {

					return ignore_pos + i;
				}

			}

			return ignore_pos;

		} else {

			return pos;
		}

	}

	/**
	 * Moves to the first non-positive entry within 5, then to the first entry of 1 or more within
	 * 5 of that; if the first scan finds nothing, the second starts at pos.
	 */
	public static int BitFiltering(int[] sound, int pos) {
		int numbermax = 5;
		int ignore_pos = pos;

		// positive data

		for (int i = 0; i < numbermax; i++) {
			if (sound[pos + i] <= 0) {
				ignore_pos = pos + i;
				break;
			}
		}

		// Check Negative data

		for (int i = 0; i < numbermax; i++) {
			if (sound[ignore_pos + i] >= 1) {
				ignore_pos = ignore_pos + i;
				break;
			}

		}

		return ignore_pos;

	}

	/**
	 * A zero bit is one long cycle: a run of pos's sign lasting 26-49 entries, then an opposite
	 * run of 26-54. On success it returns the index where the sign turns back. On a bad first run
	 * it returns minus that run's length, and on a bad second run minus the offset into it.
	 */
	public static int CheckBitZero(int[] sound, int pos) {
		int compare_inverse;
		int nPosdata = 0;
		int nNegdata = 0;
		int continue_pos = pos;
		int strange_bit;

		if (sound[pos] > 0) {
			compare_inverse = 1;
		} else
			compare_inverse = -1;

		// positive data
		for (int i = 0; i < 50; i++) {
			if (sound[pos + i] * compare_inverse > 0)
				nPosdata++;

			else {

				if ((nPosdata > 25) && (nPosdata < 50)) {
					continue_pos = pos + i;
					break;
				} else {
					strange_bit = -1 * i;
					return strange_bit;

				}
			}

		}

		// Check Negative data

		for (int i = 0; i < 55; i++) {

			if (sound[continue_pos + i] * compare_inverse < 1)

				nNegdata++;
			else {
				// An opposite run shorter than 10 is treated as noise: a look-ahead of up to 10
				// entries for a non-positive value shifts continue_pos and restarts the count at
				// 1.
				if ((nNegdata > 25) && (nNegdata < 55)) {

					pos = continue_pos + i;
					return pos;

				} else if (nNegdata < 10) {

					for (int j = 0; j < 10; j++) {

						if (sound[continue_pos + i + j] <= 0) {
							continue_pos = continue_pos + j;
							nNegdata = 1;
							break;
						}

						else
							nNegdata++;
					}
				} else {
					strange_bit = -1 * i;
					return strange_bit;
				}
			}
		}

		return continue_pos;
	}

	/**
	 * A one bit is two short cycles: four alternating runs of 11-29 entries each, starting with
	 * pos's sign. It returns the index after the fourth run. A run out of range gives a
	 * non-positive offset as in CheckBitZero, and runs under 10 get the same look-ahead.
	 */
	public static int CheckBitOne(int[] sound, int pos) {
		int compare_inverse;
		int nPosdata = 0;
		int nNegdata = 0;
		int continue_pos = pos;
		int strange_bit;

		if (sound[pos] > 0) {
			compare_inverse = 1;
		} else
			compare_inverse = -1;

		// positive data
		for (int i = 0; i < 30; i++) {
			if (sound[pos + i] * compare_inverse > 0) {
				nPosdata++;
			} else {
				if ((nPosdata > 10) && (nPosdata < 30)) {
					continue_pos = pos + i;
					break;

				} else {

					strange_bit = -1 * i;
					return strange_bit;
				}
			}
		}

		// Check Negative data
		for (int i = 0; i < 30; i++) {

			if (sound[continue_pos + i] * compare_inverse < 1)

				nNegdata++;
			else {
				if ((nNegdata > 10) && (nNegdata < 30)) {
					continue_pos = continue_pos + i;
					break;
				} else if (nNegdata < 10) {

					for (int j = 0; j < 10; j++) {

						if (sound[continue_pos + i + j] > 0)
							nNegdata++;
						else {
							continue_pos = continue_pos + j;
							nNegdata = 1;
							break;
						}

					}
				} else {
					strange_bit = -1 * i;
					return strange_bit;

				}

			}
		}

		// second half wave of bit one
		nPosdata = 0;
		nNegdata = 0;

		for (int i = 0; i < 30; i++) {

			if (sound[continue_pos + i] * compare_inverse <= 0) {
				if ((nPosdata > 10) && (nPosdata < 30)) {
					continue_pos = continue_pos + i;
					break;
				} else if (nPosdata < 10) {

					for (int j = 0; j < 10; j++) {

						if (sound[continue_pos + i + j] >= 1) {
							continue_pos = continue_pos + j;
							nPosdata = 1;
							break;
						}

						else
							nPosdata++;
					}
				} else {
					strange_bit = -1 * i;
					return strange_bit;

				}

			} else
				nPosdata++;
		}

		// Check Negative data
		for (int i = 0; i < 30; i++) {

			if (sound[continue_pos + i] * compare_inverse >= 1) {
				if ((nNegdata > 10) && (nNegdata < 30)) {
					continue_pos = continue_pos + i;
					break;

				} else if (nNegdata < 10) {

					for (int j = 0; j < 10; j++) {

						if (sound[continue_pos + i + j] <= 0) {
							continue_pos = continue_pos + j;
							nNegdata = 1;
							break;
						}

						else
							nNegdata++;
					}
				} else {
					strange_bit = -1 * i;
					return strange_bit;
				}
			} else
				nNegdata++;
		}

		return continue_pos;
	}

	/**
	 * Each sample is compared with the midpoint of the largest and smallest of the latest 100
	 * samples; the window starts as zeros and both extremes start at 0, so the midpoint always
	 * lies between a non-negative max and a non-positive min. At each sign change the finished run
	 * is judged: 11-29 entries count one short half-wave, other runs of 6 or more reset the count,
	 * and shorter runs are ignored.
	 */
	public static int[] FindStartingPoint(double[] sound, double minValue, double maxValue) {
		double Half_Max = 0;
		double Half_Min = 0;
		double Half_value;
		int num_of_average = 100; // at least doubling the number of digit1
		int moving_data_index;
		double[] average_data = new double[num_of_average];
		int nPosdata;
		int nNegdata;
		boolean previous_negative; // initial setting is positive previous sign
		int header_position;
		int num_half_one;
		int[] decode_data = new int[sound.length + 5]; // documented the data
														// received
		boolean check_two40_signal;

		// moving data
		moving_data_index = 0;
		num_half_one = 0;
		nPosdata = 0;
		nNegdata = 0;
		previous_negative = false;
		check_two40_signal = false;
		header_position = -1;

		for (int i = 0; i < num_of_average; i++) {
			average_data[i] = 0;
		}

		for (int i = 0; i < sound.length; i++) {

			// moving average
			average_data[moving_data_index] = sound[i];
			moving_data_index = (moving_data_index + 1) % num_of_average;

			Half_Max = 0;
			Half_Min = 0;

			// Rescans all 100 slots for every sample, about 100 comparisons per input sample.
			for (int j = 0; j < num_of_average; j++) {
				if (average_data[j] > Half_Max) {
					Half_Max = average_data[j];
				}

				if (average_data[j] < Half_Min) {
					Half_Min = average_data[j];

				}
			}

			Half_value = (Half_Max + Half_Min) / 2;

			if (sound[i] > Half_value) {
				nPosdata++;
				decode_data[i] = 1;
				if (previous_negative) {
					// previous sign is minus
					if (num_half_one >= 40) {
						if (check_two40_signal) {
							if ((nNegdata > 25) & (nNegdata < 55)) {
								header_position = i;
								num_half_one = 0;
								check_two40_signal = false;

							} else if ((nNegdata > 10) & (nNegdata < 30)) {
								num_half_one++;
							} else if (nNegdata >= 6) {
								num_half_one = 0;
								check_two40_signal = false;
							}
						} else {
							if ((nNegdata >= 30) & (nNegdata < 50)) {
								check_two40_signal = true;
							} else if ((nNegdata > 10) & (nNegdata < 30)) {
								num_half_one++;
							} else if (nNegdata >= 6) {
								num_half_one = 0;
							}
						}
					} else {
						if ((nNegdata > 10) & (nNegdata < 30)) {
							num_half_one++;
						} else if (nNegdata >= 6) {
							num_half_one = 0;
						}
					}
					nNegdata = 0;
					previous_negative = false;

				}

			} else {
				nNegdata++;
				decode_data[i] = -1;

				if (!previous_negative) {
					// previous sign is positive
					if (num_half_one >= 40) {
						if (check_two40_signal) {
							if ((nPosdata > 25) & (nPosdata < 50)) {
								header_position = i;
								num_half_one = 0;
								check_two40_signal = false;
							} else if ((nPosdata > 10) & (nPosdata < 30)) {
								num_half_one++;

							} else if (nPosdata >= 6) {
								num_half_one = 0;
								check_two40_signal = false;
							}
						} else {
							if ((nPosdata >= 27) & (nPosdata < 50)) {
								check_two40_signal = true;
							} else if ((nPosdata > 10) & (nPosdata < 30)) {
								num_half_one++;
							} else if (nPosdata >= 6) {
								num_half_one = 0;
							}
						}
					} else {
						if ((nPosdata > 10) & (nPosdata < 30)) {
							num_half_one++;
						} else if (nPosdata >= 6) {
							num_half_one = 0;
						}
					}
					nPosdata = 0;
					previous_negative = true;
				}
			}

		}
		// The result holds the per-sample signs and then five slots: index length left 0, length+1
		// the header or -1, length+2 the short half-wave count, and length+3 and length+4 the last
		// window's max and min truncated to int.
		decode_data[sound.length + 1] = header_position; // documented the
															// starting data
														// position
		decode_data[sound.length + 2] = num_half_one; // documented how many one
														// signal
		decode_data[sound.length + 3] = (int) Half_Max; // documented Max value
		decode_data[sound.length + 4] = (int) Half_Min; // documented Min value

		return decode_data;

	}

	/**
	 * Uses the same moving-midpoint threshold to test for a steady tone. It returns true and stops
	 * scanning once 16 runs in a row each last 16-29 samples, and any other run length, however
	 * short, resets the count.
	 */
	public static boolean signalAvailable(double[] sound, double minValue, double maxValue){
		int num_of_average = 100; //at least doubling the number of digit1
		int moving_data_index;
		double[] average_data = new double[num_of_average];
		double Half_Max;
		double Half_Min;
		int nPosdata;
		int nNegdata;
		boolean previous_negative; //initial setting is positive previous sign
		int check_header;
		boolean SAvailable = false;
		
		
		
		
		
		//moving data
		moving_data_index = 0;
		nPosdata = 0;
		nNegdata = 0;
		previous_negative = false;
		check_header = 0;
		
		for (int i = 0; i<num_of_average; i++){
			average_data[i] = 0;
		}
		
		for (int i=0; i<sound.length; i++){
			
			//moving average
			average_data[moving_data_index] = sound[i];
			moving_data_index = (moving_data_index+1) % num_of_average;
			
			
			Half_Max = 0;
			Half_Min = 0;
			
			for (int j=0; j<num_of_average; j++){
				if (average_data[j] > Half_Max){
					Half_Max = average_data[j];
				}
				
				if (average_data[j] < Half_Min){
					Half_Min = average_data[j];
					
				}
			}
			
			double Half_value = ((Half_Max + Half_Min)/2);
			
			if (sound[i]>Half_value){
				nPosdata ++;
				
				if (previous_negative){
					if ((nNegdata<30)&(nNegdata>15)){
						check_header++;
						
						if (check_header >15){
							SAvailable = true;
							break;
						}
						
					}else{
						check_header = 0;
					}
					
					previous_negative = false;
					nNegdata = 0;
					
				}
				
			}else{
				nNegdata++;
				
				if (!previous_negative){
					if ((nPosdata<30)&(nPosdata>15)){
						check_header++;
						
						if (check_header >15){
							SAvailable = true;
							break;
						}
						
						
					}else{
						check_header = 0;
					}
					
					previous_negative = true;
					nPosdata = 0;
					
				}
			}
			
			
			
		}
		
		return SAvailable;
		
	}


}
