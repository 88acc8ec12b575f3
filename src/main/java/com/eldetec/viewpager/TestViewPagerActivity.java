/*
 * Sets up the main screen and runs the photo flow for the cook pages. onCreate must run first: it
 * fills the static hooks (pager_activity, Pingmu), starts and binds MyServies, wires the two cook
 * buttons and the photo popup, and builds the two-page pager. A broadcast turns the cook buttons
 * on. The popup's camera and gallery rows go out for a picture, both answers go to the system
 * crop, and the cropped result is shown round on both pages and kept in MyApplication. onDestroy
 * releases the receiver and the binding taken in onCreate.
 */
package com.eldetec.viewpager;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.android.decoding.MyOrientationDetector;
import com.android.refor.Beizhu;
import com.eldetec.Adapter.FragmentTabAdapter;
import com.eldetec.Photograph.MyApplication;
import com.eldetec.Photograph.Pingmu;
import com.eldetec.Photograph.Util;
import com.eldetec.services.MyServies;

import java.io.File;
import java.util.ArrayList;

/**
 * Launcher: scales the screen, binds the sound service and shows oneActivity and twoActivity in a
 * ViewPager, with the camera and note buttons that work only while a cook runs.
 */
public class TestViewPagerActivity extends FragmentActivity implements View.OnClickListener {
	/**
	 * Points at the newest instance once onCreate runs; it is static and nothing here clears it.
	 */
	public static TestViewPagerActivity pager_activity;
	public ViewPager viewPager;
	public ImageButton xiangji_bt, beizhu_layout;
	public MyOrientationDetector detector;
	public View xiangji_View;
	public PopupWindow xiangji_popup;
	/**
	 * Camera output file, set on each camera click and read back when request code 1 returns.
	 */
	public File file;
	private ArrayList<Fragment> fragments = new ArrayList<Fragment>();

	/**
	 * Publishes the bound service in MyApplication.bindService; a disconnect leaves that field as
	 * it was.
	 */
	private ServiceConnection connection = new ServiceConnection() {
		public void onServiceConnected(ComponentName name, IBinder service) {
			MyApplication.bindService = ((MyServies.LocalBinder) service).getService();
		}

		public void onServiceDisconnected(ComponentName name) {
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		pager_activity = this;
		// Pingmu and the pages read these before any view is built.
		Pingmu.activity = this;
		Pingmu.getPixelDisplayMetricsII(this);
		Pingmu.System_language(this);
		Intent service = new Intent(this, MyServies.class);
		// The service is started as well as bound, so unbindService in onDestroy alone does not
		// tear it down.
		startService(service);
		bindService(service, connection, Context.BIND_AUTO_CREATE);
		setContentView(R.layout.test_view_pager);
		detector = new MyOrientationDetector(this);

		xiangji_bt = (ImageButton) findViewById(R.id.xiangji_bt);
		beizhu_layout = (ImageButton) findViewById(R.id.beizhu_layout);
		xiangji_bt.setOnClickListener(this);
		beizhu_layout.setOnClickListener(this);
		// The starting state comes from MyApplication.QIDONG; after that only startReceiver
		// changes it, and only to on.
		enableCookButtons(MyApplication.QIDONG);

		xiangji_View = getLayoutInflater().inflate(R.layout.phone_popupwindow, null);
		xiangji_popup = new PopupWindow(xiangji_View, RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// All three popup rows route into onClick below.
		xiangji_View.findViewById(R.id.xiangji_layout).setOnClickListener(this);
		xiangji_View.findViewById(R.id.xiangce_layout).setOnClickListener(this);
		xiangji_View.findViewById(R.id.go_back_layout).setOnClickListener(this);

		viewPager = (ViewPager) findViewById(R.id.viewpager);
		fragments.add(new oneActivity());
		fragments.add(new twoActivity());
		FragmentTabAdapter adapter = new FragmentTabAdapter(getSupportFragmentManager(), fragments);
		// Page one colours page two as soon as its view is built, so page two is added first.
		adapter.startUpdate(viewPager);
		adapter.instantiateItem(viewPager, 1);
		adapter.finishUpdate(viewPager);
		viewPager.setAdapter(adapter);
		// With two pages the limit is 1, so both fragments keep their views; onActivityResult
		// writes to views on both pages.
		viewPager.setOffscreenPageLimit(fragments.size() - 1);
		// Unregistered in onDestroy; this broadcast enables the cook buttons.
		registerReceiver(startReceiver, new IntentFilter("com.android.MOSHIqidong"));
	}

	/** Page two as a picture, saved as the cook's photo when none was taken. */
	public Bitmap xiangjitupian() {
		return Util.convertViewToBitmap(MyApplication.twoActivity);
	}

	/** A started cook enables the camera and note buttons. */
	private BroadcastReceiver startReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			enableCookButtons(true);
		}
	};

	/** The camera and note buttons work, at full opacity, only while a cook runs. */
	private void enableCookButtons(boolean on) {
		xiangji_bt.setEnabled(on);
		// Disabled buttons drop to an alpha of 100 out of 255, about 39 percent.
		xiangji_bt.getBackground().setAlpha(on ? 255 : 100);
		beizhu_layout.setEnabled(on);
		beizhu_layout.getBackground().setAlpha(on ? 255 : 100);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.xiangji_bt:
			xiangji_popup.showAtLocation(xiangji_View, Gravity.BOTTOM, 0, 0);
			break;
		case R.id.beizhu_layout:
			startActivity(new Intent(this, Beizhu.class));
			break;
		case R.id.xiangji_layout:
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// Each shot gets a fresh name from the current milliseconds, in the external storage
			// root.
			file = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".jpg");
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
			startActivityForResult(intent, 1);
			break;
		case R.id.xiangce_layout:
			startActivityForResult(new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 0);
			break;
		case R.id.go_back_layout:
			xiangji_popup.dismiss();
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 0 is the gallery pick and 1 is the camera shot; both go to the crop at 150 by
		// 150, which returns as request 2.
		if (requestCode == 0 && resultCode == RESULT_OK && data != null) {
			Util.startPhotoZoom(this, data.getData(), 150);
		}
		if (requestCode == 1 && resultCode == RESULT_OK) {
			Util.startPhotoZoom(this, Uri.fromFile(file), 150);
		}
		// Request 2 does not test resultCode; any answer carrying an extras bundle is handled.
		if (requestCode == 2 && data != null && data.getExtras() != null) {
			Bitmap bitmap = data.getExtras().getParcelable("data");
			oneActivity.activity.one_paizhao.setVisibility(View.VISIBLE);
			twoActivity.tw_ac.xiangce_iamgeview.setVisibility(View.VISIBLE);
			// Both pages show the circular version, while the two MyApplication fields keep the
			// square crop.
			twoActivity.tw_ac.xiangce_iamgeview.setBackgroundDrawable(new BitmapDrawable(Util.toRoundBitmap(bitmap)));
			oneActivity.activity.one_paizhao.setBackgroundDrawable(new BitmapDrawable(Util.toRoundBitmap(bitmap)));
			MyApplication.xiangcefanhui = bitmap;
			MyApplication.xiangji = bitmap;
			xiangji_popup.dismiss();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		detector.enable();
	}

	@Override
	protected void onPause() {
		super.onPause();
		detector.disable();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the receiver and the binding taken in onCreate.
		unregisterReceiver(startReceiver);
		unbindService(connection);
	}
}
