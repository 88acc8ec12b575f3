/*
 * Runs as a bound service that plays alert sounds and records custom ones; clients reach it
 * through LocalBinder.getService. Playback takes two calls. First, Yinyue (bundled asset) or
 * Bendi_bofang (recorded slot) cancels oneActivity's nosimgle_timer, switches audio to the
 * speaker, and prepares a fresh MediaPlayer. Then bofang plays it once, bofang_liu replays it
 * after each completion, and bofang_wuxian loops it. startVoice and Tingzhi record from the
 * microphone into a slot file, and Bofang_stop ends playback and returns audio to the earpiece.
 */
package com.eldetec.services;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Binder;
import android.os.IBinder;

import com.eldetec.viewpager.oneActivity;

import java.io.File;
import java.io.IOException;

/**
 * 
 * 后台播放音乐的服务；
 */
public class MyServies extends Service
{
	/**
	 * Set true by the first bofang call and never reset here, so only the first call waits 2.5 s
	 * before starting; later calls wait 0.5 s.
	 */
	public boolean BO_FANG = false;
	public AudioManager audioManager;
	/**
	 * Asset names in the order of sound number, so Yinyue(1) opens the first entry.
	 */
	public String[] aa = new String[]
	{ "01_Alert.wav", "02_Aurora.wav", "03_Bamboo.wav", "04_Bell.wav", "05_Chord.wav", "06_Circles.wav", "07_Complete.wav",
			"08_Hello.wav", "09_Input.wav", "10_Keys.wav", "11_Note.wav", "12_Popcorn.wav", "13_Pulse.wav", "14_Tri-tone.wav",
			"15_Synth.wav" };
	public MediaPlayer mediaPlayer;
	public AssetManager assetManager = null;
	public File soundFile;
	private MediaRecorder mRecorder = null;
	@SuppressLint("SdCardPath")
	private static final String PATH = "/sdcard/RediChekET11/Alert/";
	/**
	 * Slot n maps to PATH + uuid_pah[n-1] + ".wav"; valid slots are 1 to 5.
	 */
	private	String[] uuid_pah = {"customize_1","customize_2","customize_3","customize_4","customize_5"};
	/**
	 * Static count of completions for bofang_liu; it is reset when it reaches 6 and by
	 * Bofang_stop.
	 */
	public static int i = 0;
	public AssetFileDescriptor fileDescriptor = null;
	public MyServies()
	{
		mediaPlayer = null;
	}

	/**
	 * 绑定时返回的Binder，通过它取得该Service。
	 */
	private LocalBinder iBinder = new LocalBinder();
    
	//返回该Service
	public IBinder onBind( Intent arg0 )
	{
		return iBinder;
	}

	/*********************
	 * 音乐播放*****************************************
	 * **********
	 */
	public void Yinyue(int shu)
	{
		if (oneActivity.activity.nosimgle_timer != null)
		{
			oneActivity.activity.nosimgle_timer.cancel();
		}
		Outer_frequency();
		if (mediaPlayer != null)
		{
			// Any previous player is released first, so the service holds only one player at a
			// time.
			mediaPlayer.release();
		}
		mediaPlayer = new MediaPlayer();
		assetManager = getAssets();
		try
		{
			fileDescriptor = assetManager.openFd(aa[shu - 1]);
			mediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(),
					fileDescriptor.getLength());
			mediaPlayer.prepare();
			// The descriptor is closed only after prepare has succeeded.
			fileDescriptor.close();
			
		} catch (IOException e1)
		{
			e1.printStackTrace();
		}
	}

	public void bofang()
	/***************
	 * 播放一次，结束后广播通知并恢复听筒模式，
	 ***************/
	{
		// Both sleeps block the calling thread before start.
		if (!BO_FANG)
		{
			BO_FANG = true;

			try
			{
				Thread.sleep(2000);
			} catch (InterruptedException e)
			{
				e.printStackTrace();
			}
		}
		if (BO_FANG)
		{
			try
			{
				Thread.sleep(500);
			} catch (InterruptedException e)
			{
				e.printStackTrace();
			}
		}
		if (mediaPlayer != null)
		{
			mediaPlayer.start();
			// On completion this sends the com.Mybofang.wancheng broadcast, switches audio back to
			// the earpiece and restarts oneActivity.
			mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
			{
				public void onCompletion( MediaPlayer arg0 )
				{
					broadcastUpdate("com.Mybofang.wancheng");
					In_frequency();
					oneActivity.start();
				}
			});
		}
	}

	public void bofang_wuxian(  )
	/***************
	 * 无限制播放******************************************** ，
	 ***************/
	{
		if (mediaPlayer != null)
		{
			try
			{
				Thread.sleep(200);
			} catch (InterruptedException e)
			{
				e.printStackTrace();
			}
			mediaPlayer.start();
			// With looping on, the completion listener never fires, so only Bofang_stop ends this
			// playback.
			mediaPlayer.setLooping(true);
			mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
			{
				public void onCompletion( MediaPlayer argo )
				{
				}

			});
		}
	}

	public void bofang_liu( )
	/*****************
	 * 播放6次************************************************ ，
	 * ***********
	 */
	{
		if (mediaPlayer != null)
		{
			System.out.println("mediaPlayer:" + mediaPlayer);
			mediaPlayer.start();
			// After each completion, waits 300 ms and starts again. On the sixth completion the
			// restarted sound is stopped straight away, audio goes back to the earpiece and
			// oneActivity restarts.
			mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
			{
				public void onCompletion( MediaPlayer arg0 )
				{
					try
					{
						Thread.sleep(300);
					} catch (InterruptedException e)
					{
						e.printStackTrace();
					}
					System.out.println("mediaPlayer:" + mediaPlayer);
					System.out.println("i:" + i);
					if (mediaPlayer != null)
					{
						mediaPlayer.start();
					}
					i++;

					if (i == 6)
					{
						mediaPlayer.stop();
						i=0;
						In_frequency();
						oneActivity.start();
					}

				}

			});
		}
	}
	public void Bendi_bofang(int zhi)
	{
		if (oneActivity.activity.nosimgle_timer != null)
		{
			oneActivity.activity.nosimgle_timer.cancel();
		}
		try
		{
			Outer_frequency();
			if (mediaPlayer != null)
			{
				mediaPlayer.release();
			}
			this.mediaPlayer = new MediaPlayer();
			mediaPlayer.reset();
			// Plays the recorded file for the slot that startVoice writes to.
			mediaPlayer.setDataSource(PATH+uuid_pah[zhi-1]+".wav");
			mediaPlayer.prepare();
		} 
		catch (Exception e)
		{
			// A slot with no recording leaves no player for the callers to start.
			e.printStackTrace();
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}
	/**************
	 * 声音到外音模式；
	 *****************/
	public void Outer_frequency()
	{

		// The AudioManager is fetched once and reused by both routing methods.
		if (audioManager == null)
		{
			audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		}
		audioManager.setSpeakerphoneOn(true);
		// Both routing methods set the communication mode; only the speakerphone flag differs
		// between them.
		audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);

	}

	/******************
	 * 关闭外音，声音回到听筒；
	 ******************/
	public void In_frequency()
	{
		if (audioManager == null)
		{
			audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		}
		audioManager.setSpeakerphoneOn(false);
		audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);

	}

	/**************
	 * 音频的录制；
	 * 
	 *************/
	public void startVoice(int voice)
	{
		try
		{
			Thread.sleep(500);// 阻塞0.5秒
		} catch (InterruptedException e)
		{
			e.printStackTrace();
		}

		// Writes to the same slot path that Bendi_bofang later plays from.
		soundFile = new File(PATH+uuid_pah[voice-1]+".wav");
		if (!soundFile.getParentFile().exists())
		{
			soundFile.getParentFile().mkdirs();
		}
		Outer_frequency();

		// Any earlier recorder is reset and released before a new one is made.
		if (mRecorder != null)
		{
			mRecorder.reset();
			mRecorder.release();
			mRecorder = null;
		}
		mRecorder = new MediaRecorder();
		// MediaRecorder needs the source, then the format, then the encoder and output file, all
		// before prepare.
		mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		mRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
		mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);
		mRecorder.setOutputFile(soundFile.getAbsolutePath());
		try
		{
			mRecorder.prepare();
			mRecorder.start();
		} catch (IllegalStateException e)
		{

			e.printStackTrace();
		} catch (IOException e)
		{
			e.printStackTrace();

		}
	}

	public void Tingzhi()
	{

		try
		{
			Thread.sleep(500);// 阻塞0.5秒
		} catch (InterruptedException e)
		{
			e.printStackTrace();
		}

		try
		{
			// If stop throws IllegalStateException, the reset and release steps and the switch
			// back to the earpiece are all skipped.
			mRecorder.stop();
			mRecorder.reset();// 让状态清空，
			mRecorder.release();// 释放资源；
			mRecorder = null;
			In_frequency();
		} catch (IllegalStateException e)
		{

			e.printStackTrace();
		}
	}

	/*****************************
	 * 停止播放声音并清空mediaPlayer
	 * 
	 ****************************/
	public void Bofang_stop()
	{
		In_frequency();
		try
		{
			Thread.sleep(500);// 阻塞0.5秒
		} catch (InterruptedException e)
		{
			e.printStackTrace();
		}
		// Clears the bofang_liu counter so that the next six-repeat playback starts again from
		// zero.
		if (i != 0)
		{
			i = 0;
		}
		if (mediaPlayer != null)
		{
			mediaPlayer.stop(); // 停止播放
			mediaPlayer.release();
			mediaPlayer = null;
		}

	}

	/**
	 * Gives bound clients direct access to this service instance.
	 */
	public class LocalBinder extends Binder
	{

		public MyServies getService( )
		{
			return MyServies.this;
		}

	}

	private void broadcastUpdate( final String action )
	{
		final Intent intent = new Intent(action);
		sendBroadcast(intent);
	}
}
