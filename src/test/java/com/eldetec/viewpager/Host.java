package com.eldetec.viewpager;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.brisavel.jiang.FragmentTabActivity;
import com.eldetec.Photograph.MyApplication;
import com.eldetec.services.MyServies;
import com.example.mywheelview.WheelView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.time.Duration;

import probe.Probe;

/**
 * Plays the Android system's part around the app under Robolectric: binds MyServies, tells the
 * media player each sound's length, feeds the probe stand-in's frames to AudioRecord, reports the
 * headset plugged in or out, and runs the main looper in step with the app's own threads.
 */
public class Host {
	public static final String RECORDS = "/sdcard/RediChekET11/";
	/** The frame the probe sends on every read; null while it is silent or unplugged. */
	public static volatile byte[] frame;

	public static TestViewPagerActivity start() {
		Application app = RuntimeEnvironment.getApplication();
		ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
			public ShadowMediaPlayer.MediaInfo get(DataSource source) {
				return new ShadowMediaPlayer.MediaInfo(600, 0);
			}
		});
		MyServies service = Robolectric.setupService(MyServies.class);
		shadowOf(app).setComponentNameAndServiceForBindService(
				new ComponentName(app, MyServies.class), service.onBind(null));
		ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
			public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
				// Each read lasts 150 ms: the probe's frame, then silence.
				byte[] f = frame;
				int n = Math.min(size, 13230);
				java.util.Arrays.fill(data, offset, offset + n, (byte) 0);
				if (f != null) {
					System.arraycopy(f, 0, data, offset, Math.min(n, f.length));
				}
				sleep(n / 2 * 1000L / 44100);
				return n;
			}
		});
		TestViewPagerActivity host = Robolectric.buildActivity(TestViewPagerActivity.class).setup().get();
		run(1000);
		return host;
	}

	/** Plugs the probe in, sending this reading ("165.2", "LL", "HH") with the battery OK or low. */
	public static void plug(String reading, boolean lowBattery) {
		frame = Probe.frame(reading, lowBattery);
		headset(true);
	}

	/** The signal stops as the plug leaves the jack, a moment before the system reports it. */
	public static void unplug() {
		frame = null;
		run(400);
		headset(false);
	}

	private static void headset(boolean in) {
		Context app = RuntimeEnvironment.getApplication();
		((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setWiredHeadsetOn(in);
		app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", in ? 1 : 0));
		run(300);
	}

	/** Lets ms pass, for the app's threads and the main looper alike. */
	public static void run(long ms) {
		for (long t = 0; t < ms; t += 50) {
			sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
	}

	public static String text(View root, int id) {
		return ((android.widget.TextView) root.findViewById(id)).getText().toString();
	}

	public static String pageOne() {
		View v = oneActivity.activity.view1;
		return "page one: " + text(v, R.id.shishi_wendu) + text(v, R.id.one_xiao) + " "
				+ text(v, R.id.one_du_textview2) + " | target " + text(v, R.id.mubiaowendu) + " | "
				+ text(v, R.id.one_remaining) + " " + text(v, R.id.one_daojishi_textview) + " | food "
				+ text(v, R.id.one_food_name);
	}

	public static String pageTwo() {
		View v = twoActivity.tw_ac.view2;
		return "page two: " + text(v, R.id.shuzhi_textview) + text(v, R.id.two_xiao) + " °"
				+ text(v, R.id.du_textview) + " | target " + text(v, R.id.wendu_textview) + " | "
				+ text(v, R.id.time_run_text) + " " + text(v, R.id.daojishi_textview) + " | food "
				+ text(v, R.id.shiwu_textview) + " | battery icon "
				+ (twoActivity.tw_ac.low_voltage.getVisibility() == View.VISIBLE ? "shown" : "hidden");
	}

	public static String band() {
		return new String[] { "start", "blue", "green", "purple", "red" }[MyApplication.graph];
	}

	/** The message of the newest dialog still showing, or "none". */
	public static String dialog() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		return d != null && d.isShowing() ? shadowOf(d).getMessage().toString() : "none";
	}

	/** Writes both pages side by side as a PNG. */
	public static void screenshot(File file) throws Exception {
		View one = oneActivity.activity.view1, two = twoActivity.tw_ac.view2;
		Bitmap b = Bitmap.createBitmap(one.getWidth() + two.getWidth(), Math.max(one.getHeight(), two.getHeight()),
				Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(b);
		one.draw(c);
		c.translate(one.getWidth(), 0);
		two.draw(c);
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		b.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}

	/** Starts a preset cook from settings: Beef at this doneness row (0 Rare .. 3 Well Done). */
	public static void preset(int doneness) {
		FragmentTabActivity settings = Robolectric.buildActivity(FragmentTabActivity.class).setup().get();
		((WheelView) settings.findViewById(R.id.wheelview_two)).setSeletion(doneness);
		run(100);
		settings.findViewById(R.id.preservation_bt).performClick();
	}

	/** Presses a button of the newest dialog. */
	public static void answer(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		run(300);
	}

	/** Turns a number picker as a finger would, so its listener hears the change. */
	public static void turn(View picker, int value) throws Exception {
		Method set = android.widget.NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
		set.setAccessible(true);
		set.invoke(picker, value, true);
	}

	/** From the photo popup: the gallery, then the crop screen, which hands back a bitmap of this colour. */
	public static Bitmap pickPhoto(Activity screen, View popup, int color) {
		ShadowActivity shadow = shadowOf(screen);
		popup.findViewById(R.id.xiangce_layout).performClick();
		shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://media/external/images/1")));
		Bitmap photo = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888);
		photo.eraseColor(color);
		Intent crop = shadow.getNextStartedActivityForResult().intent;
		if (!"com.android.camera.action.CROP".equals(crop.getAction())) {
			throw new AssertionError("no crop screen: " + crop);
		}
		shadow.receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", photo));
		return photo;
	}

	/** Removes what the app wrote under /sdcard. */
	public static void delete(File file) {
		File[] files = file.listFiles();
		if (files != null) {
			for (File f : files) {
				delete(f);
			}
		}
		file.delete();
	}

	/** Sleeps in real time; oneActivity.headset_check interrupts the main thread, which is ignored. */
	static void sleep(long ms) {
		long end = System.currentTimeMillis() + ms;
		for (long left = ms; left > 0; left = end - System.currentTimeMillis()) {
			try {
				Thread.sleep(left);
			} catch (InterruptedException e) {
			}
		}
	}
}
