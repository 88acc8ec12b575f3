package com.android.Popwindow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.eldetec.Photograph.MyApplication;
import com.eldetec.viewpager.R;

public class PopActivity {
	public static PopupWindow xiangji_popup;
	/**returns the view for camera*/
	public static View xiangji_View;
	public static ImageView iv_frame;
	public static AnimationDrawable frameAnim;
	/** This method is use for crate or inflated the view*/
	@SuppressLint({ "InflateParams", "NewApi" })
	public static void tanchukuang(Context context) {
		// The cast means the context passed in must be an Activity. Each call inflates a new view
		// and replaces the static fields, after closing a popup that is still shown.
		if (xiangji_popup != null) {
			xiangji_popup.dismiss();
		}
		xiangji_View = ((Activity) context).getLayoutInflater().inflate(R.layout.pop_activity,null);
		iv_frame = (ImageView) xiangji_View.findViewById(R.id.imageview);
		iv_frame.setVisibility(View.GONE);
		// The same AnimationDrawable from MyApplication is rebound each time, so every popup
		// shares one animation state.
		frameAnim = (AnimationDrawable) MyApplication.amotion;
		iv_frame.setBackgroundDrawable(frameAnim);
		iv_frame.setAlpha(0.5f);
		// Height is 1585 * density / 2 * proportion_Height_app, truncated. For example, density
		// 2.0 and proportion 0.5 give 1585 * 2 / 2 * 0.5 = 792.5, which becomes 792.
		xiangji_popup = new PopupWindow(xiangji_View,LayoutParams.FILL_PARENT,(int) (((1585*MyApplication.density)/2)*MyApplication.proportion_Height_app));
		xiangji_popup.setAnimationStyle(R.style.popupAnimation);
		xianshi();
	}
	/**This method use for display popwindow*/
	public static void xianshi() {
		xiangji_popup.showAtLocation(xiangji_View, Gravity.TOP, -1, -1);
		start_imageview();
	}
	/**Stops the animation and hides the camera popwindow*/
	public static void yincang(){
		// The popup is dismissed only when yijing is 1. Otherwise both the popup and the animation
		// stay up.
		if(MyApplication.yijing==1){
			stop_imageview();
			xiangji_popup.dismiss();
		}
	}
	public static void stop_imageview(){
		frameAnim.stop();
		iv_frame.setVisibility(View.GONE);
	}
	public static void start_imageview(){
		// The frame becomes visible only when the animation is actually started. With no drawable
		// it stays GONE.
		if(frameAnim!=null&&!frameAnim.isRunning()){
			frameAnim.start();
			iv_frame.setVisibility(View.VISIBLE);
		}
	}
}
