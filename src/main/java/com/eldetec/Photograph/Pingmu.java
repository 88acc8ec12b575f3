/*
 * Works out screen scale factors and sizes images against them, storing the results in
 * MyApplication's static fields. getPixelDisplayMetricsII must run first, because it sets density
 * and the proportion values that Image_View, Image_View_two and Image_View_three read. The dp, px
 * and sp converters use the display density of the given Context and round to the nearest whole
 * pixel. System_language loads the shared button drawables and ids into MyApplication, and shifang
 * recycles a drawable's bitmap when it is finished with.
 */
package com.eldetec.Photograph;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import com.eldetec.viewpager.TestViewPagerActivity;
import com.eldetec.viewpager.R;

//屏幕大小的控制类；
public class Pingmu
{
	public static Pingmu pingmu;
	public static Activity activity;
	public static Drawable andin;
	private Pingmu()
	{
	}

	public static Pingmu getpingmu()
	{
		if (pingmu == null)
		{
			// Locks on the static activity field, so activity must be assigned before the first
			// call; synchronizing on null throws NullPointerException.
			synchronized (activity)
			{
				// Checked again inside the lock so that two threads that both saw null create only
				// one instance.
				if (pingmu == null)
				{
					pingmu = new Pingmu();
				}
			}
		}
		return pingmu;
	}

	/**
	 * Converts the bitmap's pixel size to dp and back, then scales it by the average proportion.
	 * For example, a 300 px wide image at density 2 gives 150 dp, back to 300 px, and 240 px at a
	 * proportion of 0.8.
	 */
	public static void Image_View(Context context, int image)
	{
		Bitmap bitmapOrg = BitmapFactory.decodeResource(context.getResources(), image);
		int width = bitmapOrg.getWidth();
		int height = bitmapOrg.getHeight();
		int pd_Width = px2dip(context, width);
		int pd_Heigth = px2dip(context, height);
		int big_imageview_w = dip2px(context, pd_Width);
		int big_imageview_h = dip2px(context, pd_Heigth);
		MyApplication.px_Width = (int) (big_imageview_w * MyApplication.proportion_PINGJUNZHI);
		MyApplication.px_Height = (int) (big_imageview_h * MyApplication.proportion_PINGJUNZHI);
	}

	public static BitmapDrawable Image_View_two(Context res, int image)
	{
		BitmapFactory.Options options = new BitmapFactory.Options();
		// With inJustDecodeBounds set, the decode reads only the image size and returns no bitmap.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(res.getResources(), image, options);
		BitmapFactory.decodeResource(res.getResources(), image, options);
		// Truncated to an int, so density 1.5 gives a sample size of 16 and density 3 gives 8; a
		// larger sample size means a smaller decoded bitmap.
		options.inSampleSize = (int) (24.0f / MyApplication.density);
		options.inJustDecodeBounds = false;
		return new BitmapDrawable(BitmapFactory.decodeResource(res.getResources(), image, options));
	}
	public static BitmapDrawable Image_View_three(Context res, int image)
	{
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(res.getResources(), image, options);
		// Truncated as well, so a proportion of 0.8 at density 2 gives 1.6 and then 1, which is
		// full size; results below 1 become 0, which the decoder treats as 1.
		options.inSampleSize = (int) (MyApplication.proportion_PINGJUNZHI*MyApplication.density);
		options.inJustDecodeBounds = false;
		return new BitmapDrawable(BitmapFactory.decodeResource(res.getResources(), image, options));
	}

	/****
	 * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
	 *******/
	public static int dip2px(Context context, float dpValue)
	{
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds positive values to the nearest pixel: 7 dp at
		// density 1.5 is 10.5, which becomes 11.
		return (int) (dpValue * scale + 0.5f);
	}

	/***
	 * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
	 ***/
	public static int px2dip(Context context, float pxValue)
	{
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (pxValue / scale + 0.5f);
	}

	/***
	 * 根据手机的分辨率从 sp 的单位 转成为 px(像素)
	 ***/
	public static int sp2px(Context context, float spValue)
	{
		final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
		return (int) (spValue * fontScale + 0.5f);
	}

	/**
	 * Measures the default display and turns its pixel size into dp, then compares it with a 600 x
	 * 912 dp layout. For example, 1080 x 1920 at density 3 is 360 x 640 dp, which gives ratios of
	 * 0.6 and about 0.702 and an average of about 0.651.
	 */
	public static void getPixelDisplayMetricsII(TestViewPagerActivity mainActivity)
	{

		DisplayMetrics dm = new DisplayMetrics();
		// 获取屏幕信息
		mainActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		float current_Width = dm.widthPixels;
		float current_Height = dm.heightPixels;
		float density = dm.density;
		MyApplication.density = density;
		float MIDU_Width = current_Width / density;
		float MIDU_Heigth = current_Height / density;
		float proportion_Width = MIDU_Width / 600;
		float proportion_Height = MIDU_Heigth / 912;
		MyApplication.proportion_Height_app = proportion_Height;
		MyApplication.proportion_Width_app = proportion_Width;
		float PINGJUNZHI = (proportion_Width + proportion_Height) / 2;
		MyApplication.proportion_PINGJUNZHI = PINGJUNZHI;
	}

	public static void shifang(BitmapDrawable bd)
	{
		// The bitmap is recycled only if it has not been recycled already; after this the drawable
		// can no longer be drawn.
		if (!bd.getBitmap().isRecycled())
		{
			bd.getBitmap().recycle();
		}
	}

	public static void System_language(Context context)
	{
		 // Loads the animated bullet drawable once and shares it through both andin and
		 // MyApplication.amotion.
		 andin = context.getResources().getDrawable(R.drawable.bullet_anim);
		 MyApplication.cancle_blue = R.drawable.cancel_blue;
		 MyApplication. cancle_green = R.drawable.cancel_green;
		  MyApplication.cancle_puple =R.drawable.cancel_purple;
		 MyApplication. cancle_red  =R.drawable.cancel_red;
		 MyApplication. setting = R.drawable.settings_button;
		 MyApplication.done_draw =context.getResources().getDrawable(R.drawable.done_peizhi);
		 MyApplication.manual_draw=context.getResources().getDrawable(R.drawable.manual_button_pressed);
		MyApplication.preset_draw=context.getResources().getDrawable(R.drawable.preset_button_pressed);
		MyApplication.temp_draw=context.getResources().getDrawable(R.drawable.temp_button_pressed);
		MyApplication.time_draw=context.getResources().getDrawable(R.drawable.time_button_pressed);
		MyApplication.cancle_jilu =R.drawable.cancel_button;
		MyApplication.amotion=andin;
	}
}
