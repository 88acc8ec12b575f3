/*
 * Shows a portrait-only note editor whose text lives in the static MyApplication.text_beuzhu, not
 * in this screen. onCreate sets up the window and inflates the layout. InterfaceLayout then finds
 * the views, sizes them and loads any saved note into the edit box. Done copies the box into the
 * static field and closes the screen, while back closes it without writing, so edits are dropped.
 * The orientation detector is created once in onCreate and runs only between onResume and onPause.
 */
package com.android.refor;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.decoding.MyOrientationDetector;
import com.eldetec.Photograph.MyApplication;
import com.eldetec.Photograph.Pingmu;
import com.eldetec.viewpager.R;

public class Beizhu extends Activity implements View.OnClickListener {
	public TextView add_nt;
	public ImageButton go_back_bt;
	public ImageButton preservation_bt;
	public EditText beizhu_text;
	// 屏幕方向监听器
	public MyOrientationDetector detector;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 强制为竖屏
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		//去除标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// setContentView has to come after requestWindowFeature, which Android refuses once
		// content is set. It also has to come before InterfaceLayout, whose findViewById calls
		// need the inflated layout.
		setContentView(R.layout.beizhu_activity);
		//初始化方向监听
		detector= new MyOrientationDetector(this);
		// 进入界面布局
		InterfaceLayout();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * 界面布局
	 */
	public void InterfaceLayout() {
		//返回按钮属性
		go_back_bt = (ImageButton) this.findViewById(R.id.bz_goback_bt);
		int bc_ht = Pingmu.dip2px(this, 40);
		int bc_wt = Pingmu.dip2px(this, 40);
		int bc_lf = Pingmu.dip2px(this, 5);
		// Each size is the pixel value from dip2px times the shared scale factor, truncated to
		// int. For example, if dip2px gives 120 for 40 dip and proportion_PINGJUNZHI is 0.75, the
		// back button is 90 px square.
		RelativeLayout.LayoutParams lp_bc = new RelativeLayout.LayoutParams((int) (bc_wt * MyApplication.proportion_PINGJUNZHI), (int) (bc_ht * MyApplication.proportion_PINGJUNZHI));
		lp_bc.setMargins((int) (bc_lf* MyApplication.proportion_PINGJUNZHI), 0, 0, 0);
		lp_bc.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		lp_bc.addRule(RelativeLayout.CENTER_VERTICAL);
		go_back_bt.setLayoutParams(lp_bc);
		go_back_bt.setOnClickListener(this);
		//完成按钮属性
		preservation_bt = (ImageButton) this.findViewById(R.id.bz_preservation_bt);
		int pt_ht = Pingmu.dip2px(this, 55);
		int pt_wt = Pingmu.dip2px(this, 160);
		int pt_rt = Pingmu.dip2px(this, 10);
		preservation_bt.setBackgroundDrawable(MyApplication.done_draw);
		RelativeLayout.LayoutParams lp_pt = new RelativeLayout.LayoutParams((int) (pt_wt * MyApplication.proportion_PINGJUNZHI), (int) (pt_ht * MyApplication.proportion_PINGJUNZHI));
		lp_pt.setMargins(0, 0, (int) (pt_rt* MyApplication.proportion_PINGJUNZHI), 0);
		lp_pt.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		lp_pt.addRule(RelativeLayout.CENTER_VERTICAL);
		preservation_bt.setLayoutParams(lp_pt);
		preservation_bt.setOnClickListener(this);
		//中间标题属性
		add_nt = (TextView) this.findViewById(R.id.add_nt);
		// Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the title is 60 sp times the same factor; the
		// edit box below uses 30 sp.
		add_nt.setTextSize(2, 60f*MyApplication.proportion_PINGJUNZHI);
		RelativeLayout.LayoutParams lp_add_nt = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		lp_add_nt.addRule(RelativeLayout.CENTER_IN_PARENT);
		add_nt.setLayoutParams(lp_add_nt);
		// 备注
		beizhu_text = (EditText) this.findViewById(R.id.beizhu_text);
		beizhu_text.setTextSize(2, 30f*MyApplication.proportion_PINGJUNZHI);
		beizhu_text.setGravity(Gravity.TOP);
		// A null field means no note has been saved yet, and the box is left as inflated.
		if (MyApplication.text_beuzhu != null) {
			beizhu_text.setText(MyApplication.text_beuzhu);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bz_goback_bt:// 返回按钮
			finish();
			break;
		case R.id.bz_preservation_bt:// 保存按钮
			// 获取备注文本
			String beizhu_str = beizhu_text.getText().toString();
			// The static field is overwritten even with an empty string, so clearing the box and
			// pressing Done erases the stored note.
			MyApplication.text_beuzhu = beizhu_str;
			finish();
			break;
		default:
			break;
		}

	}

	/**
	 * 当获得焦点的时候 开始监听角度
	 */
	@Override
	protected void onResume() {
		super.onResume();
		detector.enable();
	}

	/**
	 * 当失去焦点的时候 停止监听角度
	 * 防止浪费资源
	 */
	@Override
	protected void onPause() {
		super.onPause();
		detector.disable();
	}

}
