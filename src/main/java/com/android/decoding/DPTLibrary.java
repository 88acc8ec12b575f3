/*
 * Records 16-bit mono microphone audio at 44100 Hz and feeds each read into an AudioDecoder
 * thread, whose results reach the client Handler as messages with what set to
 * HANDLER_MESSAGE_FROM_DIRECTPLUG. run blocks its calling thread in the record loop until
 * stopAndClean sets forceStop, then stops the decoder and releases the recorder.
 */
package com.android.decoding;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.util.Log;

public class DPTLibrary implements Runnable {

	private static final String TAG = "DPTLibrary";

	public static final int HANDLER_MESSAGE_FROM_DIRECTPLUG = 2000;
	public static final int RECORDING_ERROR = -1333;

	private Handler mClientHandler;

	private AudioDecoder mDecoder;
	private boolean mDPT_run = false;

	private volatile boolean forceStop = false;

	private static final int AUDIO_SAMPLE_FREQ = 44100;

	public static int AUDIO_BUFFER_SIZE = 16000;

	public DPTLibrary(Handler handler) {

		mClientHandler = handler;
		mDPT_run = false;
	}

	public void run() {

		// mDPT_run stops a second call from starting another decoder and recorder while one is
		// active; stopAndClean and the end of audioRecordingRun clear it.
		if (mDPT_run == false) {

			mDPT_run = true;
			forceStop = false;

			mDecoder = new AudioDecoder(mClientHandler);
			mDecoder.start();
			audioRecordingRun();
		}

	}

	public void stopAndClean() {
		forceStop = true;
		mDPT_run = false;

	}

	public boolean get_mDPT_run() {

		return this.mDPT_run;
	}

	private void audioRecordingRun() {

		// requires android.permission.RECORD_AUDIO
		int numberRead;
		// 66000 bytes hold 33000 samples, about 0.75 s at 44100 Hz; the platform minimum is used
		// if it is larger.
		int bufferSizeInBytes = 66000;

		int minBufferSizeInBytes = AudioRecord.getMinBufferSize(
				AUDIO_SAMPLE_FREQ, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
		if (bufferSizeInBytes < minBufferSizeInBytes)
			bufferSizeInBytes = minBufferSizeInBytes;
		final byte[] audioData = new byte[bufferSizeInBytes];

		// AudioRecord delivers raw PCM data
		final AudioRecord aR = new AudioRecord(MediaRecorder.AudioSource.MIC, AUDIO_SAMPLE_FREQ,
				AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSizeInBytes);

		try {
			aR.startRecording();
			// audio format is PCM
			int idx = 0;
			forceStop = false;
			do {
				Log.d(TAG, "audio acquire: read now");
				// Every read starts at offset 0 and reuses audioData, which addSound copies before
				// the next read overwrites it.
				numberRead = aR.read(audioData, idx, bufferSizeInBytes);
				Log.d(TAG, "audio acquire: length=" + numberRead);
				// A read error only posts RECORDING_ERROR, and the loop keeps reading until
				// forceStop.
				if (numberRead < 0) {
					Log.e(TAG, "audioRecordingRun() read error=" + numberRead);

					mClientHandler.obtainMessage(
							HANDLER_MESSAGE_FROM_DIRECTPLUG,
							RECORDING_ERROR, 0, "ERROR-Recording Error.")
							.sendToTarget();

				} else
					mDecoder.addSound(audioData, numberRead);

			} while (forceStop == false);
			Log.i(TAG, "DPTLibrary.forceStop, mDecoder.stopAndClean");

		} catch (Throwable t) {
			Log.e("AudioRecord", "Recording Failed");
			t.printStackTrace();
		}

		// A failed start or read ends the run too: the decoder stops, the recorder is released and
		// a later run may start again. The interrupt ends the decoder's sleep so it sees forceStop
		// and exits.
		mDecoder.stopAndClean();
		mDecoder.interrupt();
		mDecoder = null;
		if (aR.getState() == AudioRecord.STATE_INITIALIZED) {
			aR.stop();
		}
		aR.release();
		mDPT_run = false;
		Log.i(TAG, "STOP audio recording stoped");

	}

}
