/*
 * Shows live temperature readings and a target or band for a monitored run, and drives alerts and
 * resets from them. onCreateView inflates the layout and sizes every view by screen proportions
 * from MyApplication. It then registers a receiver that turns broadcasts into messages on the
 * handler, so views must exist before any message arrives. The handler compares each reading with
 * the target held in MyApplication, freezes the display when the target is reached, and starts a
 * 5-minute alarm window when a band is left. It mirrors each result on oneActivity. DAOJISHI,
 * Cancle and the Empty_* methods end or cancel a run, clear the shared flags and broadcast
 * chushihua_action so other screens reset too.
 */
package com.eldetec.viewpager;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.Suanfa.CustomDialog;
import com.android.Suanfa.Logic_code;
import com.eldetec.Photograph.MyApplication;
import com.eldetec.Photograph.Pingmu;
import com.eldetec.services.Music_playback;
import com.brisavel.jiang.FragmentTabActivity;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
@SuppressLint("HandlerLeak")
public class twoActivity extends Fragment implements OnClickListener {
	public LinearLayout twoback;
	public RelativeLayout two_image_paizhao;
	public ImageView xiangce_iamgeview;
	public ImageView xiangce_view;
	public ImageButton shezhi_button;
	public ImageView biaozhi_imageview;
	public ImageView big_imageview;
	public RelativeLayout tubiao_re;
	public TextView tishi_textview;
	public TextView du_textview, acticity_two_o;
	public TextView two_xiao, shuzhi_textview;
	public LinearLayout relayout_02;
	public TextView time_run_text, daojishi_textview;
	public ImageButton quxiao_bt;
	public TextView du_textview2, ling_textview, TheTargetTemperature_text,
			temperature2;
	public EditText food_text;
	/**
	 * Set to the newest instance in onCreateView; the receiver and Empty_two reach views and the
	 * host activity through it.
	 */
	public static twoActivity tw_ac;
	public ImageView low_voltage;
	public Logic_code logic;
	/**
	 * True while an alarm window is open in MOSHI 1. It makes the alarm sound and timer start once
	 * per excursion instead of on every reading.
	 */
	public boolean daojishi = false; // 倒计时
	public boolean daojishi_xiao = false; // 倒计时结束
	public MyCountDownTimer timer;
	/**
	 * Set by the MOSHI_ONE message and cleared by Empty_one and Empty_one_two. While false, the
	 * 0x110 message skips the target check entirely.
	 */
	public boolean DAOJISHI_QIDONG = false;
	public BitmapDrawable two_ly;
	/**
	 * The °F target converted to °C and truncated, set in MOSHI_ONE. Example: target 160 gives
	 * (160-32)/1.8 = 71.1, so 71.
	 */
	public int c_quzhiwendu;
	public View view2 = null;
	/**
	 * Sent by the reset methods so other receivers clear their data. filter() does not include it,
	 * so this fragment never receives its own reset.
	 */
	public String chushihua_action = "com.android.shujuchushihua.two";// 开始初始化和回初始化
	public final int MOSHI_QIDONG = 0x53; // 启动模式
	public final int MOSHI_ONE = 0x253; // 启动一级传输模式
	public final int MOSHI_two_two = 0x453; // 启动二级传输模式
	public final int Fasong_shuju = 0x111; // 实时将温度数据发送给UI界面

	/**
	 * tw_ac and logic are assigned before loadFragment, and the receiver is registered last.
	 * Broadcasts then only reach the handler after every view field has been looked up.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		view2 = inflater.inflate(R.layout.two, container, false);
		tw_ac = this;
		logic = new Logic_code();
		loadFragment();
		// The receiver is registered on the view's context; onDestroy unregisters it from the same
		// context.
		view2.getContext().registerReceiver(broadcastReceiver, filter());
		return view2;
	}

	/**
	 * Finds each view and sets its size, margins and text size. Most margins follow one pattern: a
	 * value from Pingmu.dip2px scaled by a MyApplication proportion. Example: if dip2px returns 40
	 * and proportion_Width_app is 1.5, the left margin is (int) 60.
	 */
	public void loadFragment() {
		twoback = (LinearLayout) view2.findViewById(R.id.twoactivity);
		two_ly = Pingmu.Image_View_two(view2.getContext(),
				R.drawable.background_color2);
		twoback.setBackgroundDrawable(two_ly);
		// Publishes the inflated view through MyApplication for code that needs this page's view.
		MyApplication.twoActivity = view2; // 将当前的view赋值给单例
		two_image_paizhao = (RelativeLayout) view2
				.findViewById(R.id.two_image_paizhao);
		int two_image_paizhao_left = Pingmu.dip2px(view2.getContext(), 20); // 照相图片左
		RelativeLayout.LayoutParams lp_two_image_paizhao_left = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp_two_image_paizhao_left
				.setMargins(
						(int) (two_image_paizhao_left * MyApplication.proportion_Width_app),
						0, 0, 0);
		two_image_paizhao.setLayoutParams(lp_two_image_paizhao_left);
		/***************** 相册 **********************************/
		int zhaopian_h = Pingmu.dip2px(view2.getContext(), 120);
		int zhaopian_w = Pingmu.dip2px(view2.getContext(), 120);
		xiangce_iamgeview = (ImageView) view2.findViewById(R.id.xiangce_iamgeview);
		xiangce_iamgeview.getLayoutParams().height = (int) (zhaopian_h * MyApplication.proportion_PINGJUNZHI);
		xiangce_iamgeview.getLayoutParams().width = (int) (zhaopian_w * MyApplication.proportion_PINGJUNZHI);

		/***************** 添加设置按钮 **********************************/
		shezhi_button = (ImageButton) view2.findViewById(R.id.shezhi_bt);
		int shezhi_button_w = Pingmu.dip2px(view2.getContext(), 160);
		int shezhi_button_h = Pingmu.dip2px(view2.getContext(), 55);
		BitmapDrawable shezhi_button_drawa = Pingmu.Image_View_three(
				view2.getContext(), MyApplication.setting);
		shezhi_button.setBackgroundDrawable(shezhi_button_drawa);

		/**************** 设置参数 ********************************/
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				(int) (shezhi_button_w * MyApplication.proportion_PINGJUNZHI),
				(int) (shezhi_button_h * MyApplication.proportion_PINGJUNZHI));
		int shezhi_button_Rigth = Pingmu.dip2px(view2.getContext(), 10);
		int shezhi_button_Top = Pingmu.dip2px(view2.getContext(), 40);
		lp.setMargins(
				0,
				(int) (shezhi_button_Top * MyApplication.proportion_Height_app),
				(int) (shezhi_button_Rigth * MyApplication.proportion_Width_app),
				0);
		lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		shezhi_button.setLayoutParams(lp);
		shezhi_button.setOnClickListener(this); // 注册监听
		/***************** 添加标志图片 **********************************/
		biaozhi_imageview = (ImageView) view2.findViewById(R.id.biaozhi_imageview);
		Pingmu.Image_View(view2.getContext(),
				R.drawable.redicheck_logo1);
		BitmapDrawable biaozhi_imageview_drawa = Pingmu.Image_View_three(
				view2.getContext(), R.drawable.redicheck_logo1);
		biaozhi_imageview.setBackgroundDrawable(biaozhi_imageview_drawa);

		// px_Width by px_Height is the shared box size for the logo, the large icon, the countdown
		// circle and the cancel button.
		RelativeLayout.LayoutParams lp_biaozhi_imageview = new RelativeLayout.LayoutParams(
				MyApplication.px_Width, MyApplication.px_Height);
		int biaozhi_imageview_left = Pingmu.dip2px(view2.getContext(), 20);
		int biaozhi_imageview_Top = Pingmu.dip2px(view2.getContext(), 40);
		lp_biaozhi_imageview
				.setMargins(
						(int) (biaozhi_imageview_left * MyApplication.proportion_Width_app),
						(int) (biaozhi_imageview_Top * MyApplication.proportion_Height_app),
						0, 0);
		biaozhi_imageview.setLayoutParams(lp_biaozhi_imageview);
		/***************** 添加大图标 **********************************/
		big_imageview = (ImageView) view2.findViewById(R.id.big_imageview);
		Pingmu.Image_View(view2.getContext(), R.drawable.gon_blue);
		BitmapDrawable big_imageview_draw = Pingmu.Image_View_three(
				view2.getContext(), R.drawable.gon_blue);
		big_imageview.setBackgroundDrawable(big_imageview_draw);
		RelativeLayout.LayoutParams lp_big_imageview = new RelativeLayout.LayoutParams(
				MyApplication.px_Width, MyApplication.px_Height);
		int biaozhi_imageview_right = Pingmu.dip2px(view2.getContext(), 20);
		lp_big_imageview
				.setMargins(
						0,
						0,
						(int) (biaozhi_imageview_right * MyApplication.proportion_Width_app),
						0);
		lp_big_imageview.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		big_imageview.setLayoutParams(lp_big_imageview);
		/***************** 添加提示字 **********************************/
		tishi_textview = (TextView) view2.findViewById(R.id.tishi_textview);
		// Text sizes are set in sp and scaled by proportion_PINGJUNZHI, so 30 sp becomes 45 sp at
		// a factor of 1.5.
		tishi_textview.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				30 * MyApplication.proportion_PINGJUNZHI);
		RelativeLayout.LayoutParams lp_tishi_textview = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		int tishi_textview_rigth = Pingmu.dip2px(view2.getContext(), 60);
		int tishi_textview_Top = Pingmu.dip2px(view2.getContext(), 60);
		lp_tishi_textview
				.setMargins(
						0,
						(int) (tishi_textview_Top * MyApplication.proportion_Height_app),
						(int) (tishi_textview_rigth * MyApplication.proportion_Height_app),
						0);
		lp_tishi_textview.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		tishi_textview.setLayoutParams(lp_tishi_textview);
		/***************** 温度单位 **********************************/
		du_textview = (TextView) view2.findViewById(R.id.du_textview);
		du_textview.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				70 * MyApplication.proportion_PINGJUNZHI);
		int du_textview_Top = Pingmu.dip2px(view2.getContext(), 20);
		RelativeLayout.LayoutParams lp_du_textview = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The unit letter sits under the hint text and right-aligned with it; acticity_two_o is
		// placed to its left.
		lp_du_textview.addRule(RelativeLayout.ALIGN_RIGHT, R.id.tishi_textview);
		lp_du_textview.addRule(RelativeLayout.BELOW, R.id.tishi_textview);
		lp_du_textview
				.setMargins(
						0,
						(int) (du_textview_Top * MyApplication.proportion_Height_app),
						0, 0);
		du_textview.setLayoutParams(lp_du_textview);
		/***************** 目前 **********************************/
		acticity_two_o = (TextView) view2.findViewById(R.id.acticity_two_o);
		acticity_two_o.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				40 * MyApplication.proportion_PINGJUNZHI);
		RelativeLayout.LayoutParams lp_acticity_two_o = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp_acticity_two_o.addRule(RelativeLayout.ALIGN_TOP, R.id.du_textview);
		lp_acticity_two_o
				.addRule(RelativeLayout.LEFT_OF, R.id.du_textview);
		acticity_two_o.setLayoutParams(lp_acticity_two_o);
		/** *************** 温度小数部分 **********************************/
		two_xiao = (TextView) view2.findViewById(R.id.two_xiao);
		two_xiao.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				70 * MyApplication.proportion_PINGJUNZHI);
		int two_xiao_bt = Pingmu.dip2px(view2.getContext(), 30);
		int two_xiao_rt = Pingmu.dip2px(view2.getContext(), 15);
		RelativeLayout.LayoutParams lp_two_xiao = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp_two_xiao.setMargins(
				0,
				0,
				(int) (two_xiao_rt * MyApplication.proportion_PINGJUNZHI),
				(int) (two_xiao_bt * MyApplication.proportion_PINGJUNZHI)
		);
		// two_xiao holds the decimal digit. It is aligned to the bottom of the large icon and to
		// the right edge of the unit letter.
		lp_two_xiao.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.big_imageview);
		lp_two_xiao.addRule(RelativeLayout.ALIGN_RIGHT, R.id.du_textview);
		two_xiao.setLayoutParams(lp_two_xiao);
		/** **************** 实时获取的温度数据 **********************************/
		shuzhi_textview = (TextView) view2.findViewById(R.id.shuzhi_textview);
		shuzhi_textview.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				90 * MyApplication.proportion_PINGJUNZHI);
		RelativeLayout.LayoutParams lp_shuzhi_textview = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// shuzhi_textview holds the integer part with a trailing "." and sits left of two_xiao, so
		// "72." and "5" read as 72.5.
		lp_shuzhi_textview.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.two_xiao);
		lp_shuzhi_textview.addRule(RelativeLayout.LEFT_OF, R.id.two_xiao);
		shuzhi_textview.setLayoutParams(lp_shuzhi_textview);

		/***************** 倒计时 **********************************/
		relayout_02 = (LinearLayout) view2.findViewById(R.id.relayout_02);
		int relayout_02_lef = Pingmu.dip2px(view2.getContext(), 10);
		// A negative top margin of -200 dp pulls the countdown circle up over the content above it
		// in the LinearLayout.
		int relayout_02_top = Pingmu.dip2px(view2.getContext(), -200);
		Pingmu.Image_View(view2.getContext(),
				R.drawable.chart_circle_blue);
		BitmapDrawable relayout_02_draw = Pingmu.Image_View_three(
				view2.getContext(), R.drawable.chart_circle_blue);
		relayout_02.setBackgroundDrawable(relayout_02_draw);
		LinearLayout.LayoutParams lp_relayout_02 = new LinearLayout.LayoutParams(
				MyApplication.px_Width, MyApplication.px_Height);
		lp_relayout_02
				.setMargins(
						(int) (relayout_02_lef * MyApplication.proportion_Width_app),
						(int) (relayout_02_top * MyApplication.proportion_Height_app),
						0, 0);
		relayout_02.setLayoutParams(lp_relayout_02);
		/***************** 估计运行时间 **********************************/
		time_run_text = (TextView) view2.findViewById(R.id.time_run_text);
		time_run_text.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				25 * MyApplication.proportion_PINGJUNZHI);
		int time_run_text_top = Pingmu.dip2px(view2.getContext(), 70);
		LinearLayout.LayoutParams lp_time_run_text = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lp_time_run_text.gravity = Gravity.CENTER_HORIZONTAL; // 水平居中
		lp_time_run_text
				.setMargins(
						0,
						(int) (time_run_text_top * MyApplication.proportion_Height_app),
						0, 0);
		time_run_text.setLayoutParams(lp_time_run_text);
		/***************** 显示倒计时 **********************************/
		daojishi_textview = (TextView) view2.findViewById(R.id.daojishi_textview);
		daojishi_textview.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				40 * MyApplication.proportion_PINGJUNZHI);
		int daojishi_textview_top = Pingmu.dip2px(view2.getContext(), 10);
		LinearLayout.LayoutParams lp_daojishi_textview = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lp_daojishi_textview.gravity = Gravity.CENTER_HORIZONTAL; // 水平居中
		lp_daojishi_textview
				.setMargins(
						0,
						(int) (daojishi_textview_top * MyApplication.proportion_Height_app),
						0, 0);
		daojishi_textview.setLayoutParams(lp_daojishi_textview);
		/***************** 取消按钮 **********************************/
		quxiao_bt = (ImageButton) view2.findViewById(R.id.quxiao_button);
		Pingmu.Image_View(view2.getContext(),
				MyApplication.cancle_blue);
		BitmapDrawable quxiao_bt_draw = Pingmu.Image_View_three(
				view2.getContext(), MyApplication.cancle_blue);
		int quxiao_bt_top = Pingmu.dip2px(view2.getContext(), 5);
		quxiao_bt.setBackgroundDrawable(quxiao_bt_draw);
		LinearLayout.LayoutParams lp_quxiao_bt = new LinearLayout.LayoutParams(
				MyApplication.px_Width, MyApplication.px_Height);
		lp_quxiao_bt.setMargins(0,
				(int) (quxiao_bt_top * MyApplication.proportion_Height_app), 0,
				0);
		lp_quxiao_bt.gravity = Gravity.CENTER_HORIZONTAL; // 水平居中
		quxiao_bt.setLayoutParams(lp_quxiao_bt);
		quxiao_bt.setOnClickListener(this);
		/***************** 下面的度 **********************************/
		du_textview2 = (TextView) view2.findViewById(R.id.du_textview2);
		int du_textview2_rigth = Pingmu.dip2px(view2.getContext(), 20);
		du_textview2.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				30 * MyApplication.proportion_PINGJUNZHI);
		RelativeLayout.LayoutParams lp_du_textview2 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp_du_textview2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		lp_du_textview2
				.setMargins(
						0,
						0,
						(int) (du_textview2_rigth * MyApplication.proportion_Width_app),
						0);
		du_textview2.setLayoutParams(lp_du_textview2);
		ling_textview = (TextView) view2.findViewById(R.id.ling_textview);

		RelativeLayout.LayoutParams lp_ling_textview = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The lower row is chained from right to left: du_textview2 at the right edge, then
		// ling_textview, then the target text, then temperature2.
		lp_ling_textview.addRule(RelativeLayout.ALIGN_TOP, R.id.du_textview2);
		lp_ling_textview
				.addRule(RelativeLayout.LEFT_OF, R.id.du_textview2);
		ling_textview.setLayoutParams(lp_ling_textview);
		/***************** 自定义的度 **********************************/
		temperature2 = (TextView) view2.findViewById(R.id.temperature2);
		temperature2.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				30 * MyApplication.proportion_PINGJUNZHI);
		int temperature2_reigth = Pingmu.dip2px(view2.getContext(), 5);
		RelativeLayout.LayoutParams lp_temperature2 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp_temperature2
				.setMargins(
						0,
						0,
						(int) (temperature2_reigth * MyApplication.proportion_Width_app),
						0);
		lp_temperature2.addRule(RelativeLayout.LEFT_OF,
				R.id.wendu_textview);
		temperature2.setLayoutParams(lp_temperature2);
		/***************** 目标温度 **********************************/
		TheTargetTemperature_text = (TextView) view2.findViewById(R.id.wendu_textview);
		TheTargetTemperature_text.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				30 * MyApplication.proportion_PINGJUNZHI);
		RelativeLayout.LayoutParams lp_TheTargetTemperature_text = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// 这里的id设置要一一对应哦。
		lp_TheTargetTemperature_text
				.addRule(RelativeLayout.LEFT_OF, R.id.ling_textview);
		TheTargetTemperature_text.setLayoutParams(lp_TheTargetTemperature_text);
		/***************** 编辑食物名字 **********************************/
		food_text = (EditText) view2.findViewById(R.id.shiwu_textview);
		food_text.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				54 * MyApplication.proportion_PINGJUNZHI);
		RelativeLayout.LayoutParams lp_food_text = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		int food_top = Pingmu.dip2px(view2.getContext(), 20);
		lp_food_text
				.setMargins(
						0,
						(int) (food_top * MyApplication.proportion_Height_app),
						0, 0);
		lp_food_text.addRule(RelativeLayout.ALIGN_RIGHT, R.id.du_textview2);
		lp_food_text.addRule(RelativeLayout.BELOW, R.id.du_textview2);
		food_text.setLayoutParams(lp_food_text);
		// The watcher is attached after layout setup. Every later setText on food_text, including
		// those made by the handler, therefore fires it.
		food_text.addTextChangedListener(textchang);
		/***************** 低电压报警 **********************************/
		low_voltage = (ImageView) view2.findViewById(R.id.low_voltage);
		Pingmu.Image_View(view2.getContext(), R.drawable.battery);
		BitmapDrawable low_voltage_draw = Pingmu.Image_View_three(
				view2.getContext(), R.drawable.battery);
		low_voltage.setBackgroundDrawable(low_voltage_draw);
		int low_voltage_Top = Pingmu.dip2px(view2.getContext(), 20);
		// The battery icon is 1.5 times the shared box, e.g. 60x60 becomes 90x90. It sits under
		// the food name and starts invisible.
		RelativeLayout.LayoutParams low_voltage_bt = new RelativeLayout.LayoutParams(
				(int) (MyApplication.px_Width * 1.5),
				(int) (MyApplication.px_Height * 1.5));
		low_voltage_bt
				.setMargins(
						0,
						(int) (low_voltage_Top * MyApplication.proportion_Height_app),
						0, 0);
		low_voltage_bt.addRule(RelativeLayout.ALIGN_RIGHT, R.id.shiwu_textview);
		low_voltage_bt.addRule(RelativeLayout.BELOW, R.id.shiwu_textview);
		low_voltage.setLayoutParams(low_voltage_bt);
		low_voltage.setVisibility(View.INVISIBLE);
	}

	/** 食物名词改变接口 **/
	private TextWatcher textchang = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence arg0, int arg1, int arg2,
				int arg3) {
			food_text.setSelection(food_text.getText().length()); // 设置光标
			if (MyApplication.QIDONG) {
				MyApplication.MEAT_FOOD = food_text.getText().toString();
				oneActivity.activity.one_food_name.setText(MyApplication.MEAT_FOOD
						+ "");
			}
		}

		@Override
		public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
				int arg3) {

		}

		@Override
		public void afterTextChanged(Editable arg0) {
		}
	};

	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// Chooses the set-up message from MOSHI: 0 posts MOSHI_ONE and 1 posts MOSHI_two_two;
			// any other value does nothing. The follow-up runs as a separate queued message.
			case MOSHI_QIDONG: // 启动模式和中间停下处理
				if (MyApplication.MOSHI == 0) {
					handler.sendEmptyMessage(MOSHI_ONE);
				} else if (MyApplication.MOSHI == 1) {
					handler.sendEmptyMessage(MOSHI_two_two);
				}
				break;
			// Runs once per reading, in four steps: the target check when DAOJISHI_QIDONG is set,
			// the band alarm in MOSHI 1, the unit letters, and the live digits unless the display
			// is frozen.
			case 0x110: // 实时温度数据更新界面
				if (DAOJISHI_QIDONG) {
					// Defaults the recorded value to the raw reading; each branch below overwrites
					// it with the target once the target is reached.
					MyApplication.interface_tem = MyApplication.huoqu_wendu;
					// Single-target mode: quzhiwendu and huoqu_wendu are both compared in °F.
					if (MyApplication.MOSHI == 0 && !(MyApplication.MOSHI_two)) {
						logic.Computation_time(MyApplication.huoqu_wendu,
								MyApplication.quzhiwendu);
						// For a target from 103 to 190 inclusive, the display is held at target
						// minus 1. Example: target 160 and reading 160.4 show "159." and "0", and
						// interface_tem becomes 159.
						if (103 <= MyApplication.quzhiwendu
								&& MyApplication.quzhiwendu <= 190
								&& MyApplication.wendu_f_c == false) {
							if (MyApplication.huoqu_wendu >= MyApplication.quzhiwendu) {
								// Freezes the display: step four skips Updating_interface until a
								// reset clears this flag.
								MyApplication.Updata_jiemian = true;
								oneActivity.stop();
								two_xiao.setText("0");
								shuzhi_textview
										.setText((MyApplication.quzhiwendu - 1) + ".");
								oneActivity.activity.update_UI((MyApplication.quzhiwendu - 1)
										+ ".", "0");
								MyApplication.interface_tem = MyApplication.quzhiwendu - 1;
							}
						} else if (103 <= MyApplication.quzhiwendu
								&& MyApplication.quzhiwendu <= 190
								&& MyApplication.wendu_f_c == true) {
							// Both sides use the same conversion, so the test passes exactly when
							// huoqu_wendu >= quzhiwendu. Only the shown value is in °C: target 160
							// shows c_quzhiwendu 71 minus 1, which is "70.".
							if ((MyApplication.huoqu_wendu - 32) / 1.8
									>= (MyApplication.quzhiwendu - 32) / 1.8) {
								MyApplication.Updata_jiemian = true;
								oneActivity.stop();
								two_xiao.setText("0");
								shuzhi_textview.setText((c_quzhiwendu - 1) + ".");
								oneActivity.activity.update_UI((c_quzhiwendu - 1) + ".",
										"0");
								MyApplication.interface_tem = MyApplication.quzhiwendu - 1;
							}
						} else if (MyApplication.quzhiwendu > 190
								|| MyApplication.quzhiwendu < 103) {
							if (MyApplication.wendu_f_c == true) {
								if ((MyApplication.huoqu_wendu - 32) / 1.8
										>= (MyApplication.quzhiwendu - 32) / 1.8) {
									MyApplication.Updata_jiemian = true;
									oneActivity.stop();
									two_xiao.setText("0");
									shuzhi_textview.setText(c_quzhiwendu + ".");
									oneActivity.activity.update_UI(c_quzhiwendu + ".", "0");
									// The recorded value goes back to °F from the truncated °C.
									// Example: target 200 gives c_quzhiwendu 93, and 93*1.8+32 =
									// 199.4.
									MyApplication.interface_tem = c_quzhiwendu
											* 1.8 + 32;
								}
							} else if (MyApplication.huoqu_wendu >= MyApplication.quzhiwendu) {
								MyApplication.Updata_jiemian = true;
								oneActivity.stop();
								two_xiao.setText("0");
								shuzhi_textview.setText(MyApplication.quzhiwendu + ".");
								oneActivity.activity.update_UI(MyApplication.quzhiwendu
										+ ".", "0");
								MyApplication.interface_tem = MyApplication.quzhiwendu;
							}
						}
					} else if (MyApplication.MOSHI == 0 && (MyApplication.MOSHI_two)) {
						if (MyApplication.wendu_f_c == false) {
							logic.Computation_time(MyApplication.huoqu_wendu,
									MyApplication.quzhiwendu);
							if ((MyApplication.quzhiwendu < 103)
									|| (MyApplication.quzhiwendu > 190)) {
								if (MyApplication.huoqu_wendu >= MyApplication.quzhiwendu) {
									MyApplication.Updata_jiemian = true;
									oneActivity.stop();
									two_xiao.setText("0");
									shuzhi_textview.setText(MyApplication.quzhiwendu + ".");
									oneActivity.activity.update_UI(
											MyApplication.quzhiwendu + ".", "0");
									MyApplication.interface_tem = MyApplication.quzhiwendu;
								}
							} else if (MyApplication.quzhiwendu >= 103
									&& MyApplication.quzhiwendu <= 190
									&& MyApplication.huoqu_wendu >= MyApplication.quzhiwendu) {
								MyApplication.Updata_jiemian = true;
								oneActivity.stop();
								two_xiao.setText("0");
								shuzhi_textview.setText((MyApplication.quzhiwendu - 1)
										+ ".");
								oneActivity.activity.update_UI((MyApplication.quzhiwendu - 1)
										+ ".", "0");
								MyApplication.interface_tem = MyApplication.quzhiwendu - 1;
							}
						} else { // 摄氏度
							logic.Computation_time(MyApplication.huoqu_wendu,
									MyApplication.quzhiwendu * 1.8 + 32);

							if ((((MyApplication.quzhiwendu * 1.8) + 32)
									< 103)
									|| ((MyApplication.quzhiwendu * 1.8) + 32 > 190)) {
								// The reading is converted to °C to compare with the °C target.
								// Example: target 75 and reading 167 give (167-32)/1.8 = 75, so
								// the target is reached.
								if ((MyApplication.huoqu_wendu - 32) / 1.8 >= MyApplication.quzhiwendu) {
									MyApplication.Updata_jiemian = true;
									oneActivity.stop();
									two_xiao.setText("0");
									shuzhi_textview.setText(MyApplication.quzhiwendu + ".");
									oneActivity.activity.update_UI(
											MyApplication.quzhiwendu + ".", "0");
									MyApplication.interface_tem = MyApplication.quzhiwendu * (1.8)
											+ 32;
								}
							} else if (((MyApplication.quzhiwendu * 1.8) + 32) >= 103
									&& ((MyApplication.quzhiwendu * 1.8) + 32) <= 190
									&& (MyApplication.huoqu_wendu - 32) / 1.8 >= MyApplication.quzhiwendu) {
								MyApplication.Updata_jiemian = true;
								oneActivity.stop();
								two_xiao.setText("0");
								shuzhi_textview
										.setText((MyApplication.quzhiwendu - 1) + ".");
								oneActivity.activity.update_UI((MyApplication.quzhiwendu - 1)
										+ ".", "0");
								// Example: target 75°C is 167°F, which is in range, so the display
								// holds "74." and the recorded value is 74*1.8+32 = 165.2.
								MyApplication.interface_tem = (double) (MyApplication.quzhiwendu - 1)
										* 1.8 + 32;
							}
						}
					}
					// Refreshes page one on every reading while the target check is enabled,
					// whether or not the target was reached.
					oneActivity.activity.moshizero_ui();
				}
				// Band alarm: quzhiwendu is the upper bound and quzhi_two_xiao the lower bound. In
				// °F the inequalities are strict, so a reading equal to either bound counts as
				// inside.
				if (MyApplication.QIDONG && MyApplication.MOSHI == 1) {
					if (MyApplication.wendu_f_c == false) {
						if (MyApplication.quzhiwendu < MyApplication.huoqu_wendu
								|| MyApplication.quzhi_two_xiao > MyApplication.huoqu_wendu) {
							// The alarm plays and a new 300000 ms (5 minute) timer starts only on
							// the first out-of-band reading. When the timer finishes it clears
							// daojishi, so if the reading is still outside, the next reading
							// sounds the alarm again.
							if (daojishi == false) {
								daojishi_xiao = false;
								if (timer != null) {
									timer.cancel();
								}
								daojishi = true;
								// 去播放音乐
								Music_playback.Yujing_bofang();
								timer = new MyCountDownTimer(300000, 1000);
								timer.start();
							}
						} else {
							// Back inside the band, the open window is cancelled and the next
							// excursion alarms at once.
							if (timer != null) {
								timer.cancel();
							}
							daojishi = false;
						}
					} else {
						// The reading is converted to °C and truncated before the inclusive band
						// test. Example: band 60..70, reading 159.8 gives 71.0, which is above 70
						// and starts the alarm; reading 158.5 gives 70.28, so 70, which is inside.
						if (MyApplication.quzhiwendu >= (int) ((MyApplication.huoqu_wendu - 32) / 1.8)
								&& (int) ((MyApplication.huoqu_wendu - 32) / 1.8) >= MyApplication.quzhi_two_xiao) {
							if (timer != null) {
								timer.cancel();
							}
							daojishi = false;
						} else {
							if (daojishi == false) {
								daojishi_xiao = false;
								if (timer != null) {
									timer.cancel();
								}
								daojishi = true;
								Music_playback.Yujing_bofang();
								timer = new MyCountDownTimer(300000, 1000);
								timer.start();
							}
						}
					}
				}
				// The unit letters are refreshed on every reading, so a unit change shows without
				// reopening the page.
				if (MyApplication.wendu_f_c == true) {
					du_textview.setText("C");
					du_textview2.setText("C");
				} else {
					du_textview.setText("F");
					du_textview2.setText("F");
				}
				// Until the target is reached the live digits follow each reading; afterwards they
				// stay held.
				if (MyApplication.Updata_jiemian == false) {
					Updating_interface();
				}
				break;
			// Enables the target check on readings and fills the target and food texts. For an
			// in-range single target the countdown line is left for DAOJISHI. Otherwise the
			// countdown line shows the target with its unit and time_run_text shows the
			// app_noeweidu string at size 20.
			case MOSHI_ONE:
				DAOJISHI_QIDONG = true;
				if (!MyApplication.MOSHI_two
						&& (103 <= MyApplication.quzhiwendu)
						&& (MyApplication.quzhiwendu) <= 190) {
					if (MyApplication.wendu_f_c == true) {
						// 将华氏度转为摄
						c_quzhiwendu = (int) ((MyApplication.quzhiwendu - 32) / 1.8);
						TheTargetTemperature_text.setText("" + c_quzhiwendu);
					} else {
						TheTargetTemperature_text
								.setText("" + MyApplication.quzhiwendu);
					}
					food_text.setText("" + MyApplication.MEAT_FOOD);
				} else if (!MyApplication.MOSHI_two
						&& (103 > MyApplication.quzhiwendu || (MyApplication.quzhiwendu) > 190)) {
					if (MyApplication.wendu_f_c == false) {
						daojishi_textview.setText(MyApplication.quzhiwendu
								+ "°F");
						TheTargetTemperature_text
								.setText("" + MyApplication.quzhiwendu);
					} else {
						// The °F target is converted to °C and truncated for display; the held
						// reading at the target shows it too.
						c_quzhiwendu = (int) ((MyApplication.quzhiwendu - 32) / 1.8);
						daojishi_textview.setText(c_quzhiwendu + "°C");
						TheTargetTemperature_text.setText(c_quzhiwendu + "");
					}
					time_run_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20
							* MyApplication.proportion_PINGJUNZHI);
					time_run_text.setText(getResources().getString(
							R.string.app_noeweidu));
					food_text.setText("" + MyApplication.MEAT_FOOD);
				}
				// In two-stage mode a °C target is stored in °C. It is converted only for the
				// range test and is shown unconverted, so 95°C (203°F, above 190) shows "95°C".
				if (MyApplication.MOSHI_two) {
					if (MyApplication.wendu_f_c == false) {
						if (MyApplication.quzhiwendu < 103
								|| (MyApplication.quzhiwendu) > 190) {
							daojishi_textview.setText(MyApplication.quzhiwendu
									+ "°F");
							time_run_text.setTextSize(
									TypedValue.COMPLEX_UNIT_SP,
									20 * MyApplication.proportion_PINGJUNZHI);
							time_run_text.setText(getResources().getString(
									R.string.app_noeweidu));
							food_text.setText("" + MyApplication.MEAT_FOOD);
							TheTargetTemperature_text
									.setText("" + MyApplication.quzhiwendu);
						} else {
							food_text.setText("" + MyApplication.MEAT_FOOD);
							TheTargetTemperature_text
									.setText("" + MyApplication.quzhiwendu);
						}
					} else {
						if ((((MyApplication.quzhiwendu * 1.8) + 32) < 103)
								|| (((MyApplication.quzhiwendu * 1.8) + 32) > 190)) {
							daojishi_textview.setText(MyApplication.quzhiwendu
									+ "°C");
							time_run_text.setTextSize(
									TypedValue.COMPLEX_UNIT_SP,
									20 * MyApplication.proportion_PINGJUNZHI);
							time_run_text.setText(getResources().getString(
									R.string.app_noeweidu));
							food_text.setText("" + MyApplication.MEAT_FOOD);
							TheTargetTemperature_text
									.setText("" + MyApplication.quzhiwendu);
						} else {
							food_text.setText("" + MyApplication.MEAT_FOOD);
							TheTargetTemperature_text
									.setText("" + MyApplication.quzhiwendu);
						}
					}
				}
				break;
			// Band set-up: the two lines show the upper and lower bound with their unit. If the
			// lower line is longer than 15 characters, both lines drop to size 22; otherwise both
			// use 25, so the two lines always match.
			case MOSHI_two_two:
				if (MyApplication.wendu_f_c == false) {
					time_run_text.setText(getResources().getString(
							R.string.upper_st)
							+ " "
							+ MyApplication.quzhi_two_da
							+ "°F");
					daojishi_textview.setText(getResources().getString(
							R.string.lower_st)
							+ " "
							+ MyApplication.quzhi_two_xiao
							+ "°F");
					if (daojishi_textview.getText().length() > 15) {
						time_run_text.setTextSize(TypedValue.COMPLEX_UNIT_SP,
								22 * MyApplication.proportion_PINGJUNZHI);
						daojishi_textview.setTextSize(
								TypedValue.COMPLEX_UNIT_SP,
								22 * MyApplication.proportion_PINGJUNZHI);
					} else {
						daojishi_textview
								.setTextSize(TypedValue.COMPLEX_UNIT_SP,
										25 * MyApplication.proportion_PINGJUNZHI);
						time_run_text.setTextSize(TypedValue.COMPLEX_UNIT_SP,
								25 * MyApplication.proportion_PINGJUNZHI);
					}
					TheTargetTemperature_text.setText(""
							+ MyApplication.quzhiwendu);
					food_text
							.setText(getResources().getString(R.string.app_customize));
				} else {
					time_run_text.setText(getResources().getString(
							R.string.upper_st)
							+ " "
							+ MyApplication.quzhi_two_da
							+ "°C");
					daojishi_textview.setText(getResources().getString(
							R.string.lower_st)
							+ " "
							+ MyApplication.quzhi_two_xiao
							+ "°C");
					if (daojishi_textview.getText().length() > 15) {
						time_run_text.setTextSize(TypedValue.COMPLEX_UNIT_SP,
								22 * MyApplication.proportion_PINGJUNZHI);
						daojishi_textview.setTextSize(
								TypedValue.COMPLEX_UNIT_SP,
								22 * MyApplication.proportion_PINGJUNZHI);
					} else {
						time_run_text.setTextSize(TypedValue.COMPLEX_UNIT_SP,
								25 * MyApplication.proportion_PINGJUNZHI);
						daojishi_textview
								.setTextSize(TypedValue.COMPLEX_UNIT_SP,
										25 * MyApplication.proportion_PINGJUNZHI);
					}
					TheTargetTemperature_text.setText(""
							+ MyApplication.quzhiwendu);
					food_text
							.setText(getResources().getString(R.string.app_customize));
				}
				break;
			}
		};
	};

	/******** 更新接口 ***********/
	public void Updating_interface() {
		// When both parts are "0", the previous digits stay on screen.
		if (!(MyApplication.ZHENGSHU).equals("0")
				|| !(MyApplication.XIAOSHU).equals("0")) {
			// A whole-number reading shows "0" as the decimals, whatever XIAOSHU holds. Example:
			// 72.0 shows "72." and "0". huoqu_wendu is in °F, so this holds in °F only.
			if ((int) MyApplication.huoqu_wendu == MyApplication.huoqu_wendu && !MyApplication.wendu_f_c) {
				two_xiao.setText("0");
				shuzhi_textview.setText((MyApplication.ZHENGSHU) + ".");
			} else {
				shuzhi_textview.setText((MyApplication.ZHENGSHU) + ".");
				two_xiao.setText(MyApplication.XIAOSHU);
			}
		}
	}

	/**** 倒计时方法 *****/
	public void DAOJISHI(String daojishi) {
		MyApplication.daojishi = daojishi;
		if (MyApplication.huoqu_wendu < 90.0) {
			daojishi_textview.setText("---");
			oneActivity.activity.daojishi_one("---");
		} else {
			daojishi_textview.setText(daojishi);
			oneActivity.activity.daojishi_one(daojishi);
		}
		// Only the exact string "0:00:00" ends the run. It shows the target as the final value,
		// records the run, plays the alarm, shows the finish dialog and resets.
		if (daojishi.equals("0:00:00")) {
			if (MyApplication.MOSHI == 0 && !(MyApplication.MOSHI_two)) {
				two_xiao.setText("0");
				if (MyApplication.wendu_f_c == true) {
					// In °C the truncated c_quzhiwendu is shown; target 160°F shows "71.".
					shuzhi_textview.setText((c_quzhiwendu) + ".");
					oneActivity.activity.update_UI((c_quzhiwendu) + ".", "0");
					MyApplication.interface_tem = MyApplication.quzhiwendu;
				} else {
					shuzhi_textview.setText((MyApplication.quzhiwendu) + ".");
					oneActivity.activity.update_UI((MyApplication.quzhiwendu)
							+ ".", "0");
				}
				MyApplication.interface_tem = MyApplication.quzhiwendu;
			} else {
				two_xiao.setText("0");
				// Outside single-target mode a °C target is already in °C, so it is shown as is
				// and converted back to °F for the record, e.g. 75 gives 167.0.
				if (MyApplication.wendu_f_c == true) {
					shuzhi_textview.setText((MyApplication.quzhiwendu) + ".");
					oneActivity.activity.update_UI((MyApplication.quzhiwendu)
							+ ".", "0");
					MyApplication.interface_tem = MyApplication.quzhiwendu
							* 1.8 + 32;
				} else {
					shuzhi_textview.setText((MyApplication.quzhiwendu)
							+ ".");
					oneActivity.activity.update_UI((MyApplication.quzhiwendu)
							+ ".", "0");
					MyApplication.interface_tem = MyApplication.quzhiwendu;
				}
			}
			// The four lists are appended together, so index i in each describes the same finished
			// run. The value is truncated, e.g. 165.2 is stored as "165".
			MyApplication.wendu_list.add(String
					.valueOf((int) MyApplication.interface_tem)); // 温度
			MyApplication.nian_list.add(oneActivity.activity.nian); // 添加
			MyApplication.time_list.add(oneActivity.activity.time);
			MyApplication.dao_list.add(MyApplication.daojishi);
			oneActivity.activity.moshizero_ui();
			Music_playback.Unlimited_play(); // 去播放报警声音
			CustomDialog.Finished(view2.getContext());
			Empty_one();
		}
	}

	/**** 一级倒计时完成 ***/
	public void Empty_one() {
		// Resets a single-stage run. QIDONG is cleared before food_text gets "---", and
		// Updata_jiemian is cleared so live digits resume. The band timer and daojishi are left as
		// they are.
		oneActivity.activity.Entry_one_one();
		broadcastUpdate(chushihua_action); // 清空数据
		daojishi_textview.setText("- - -");
		time_run_text.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				25 * MyApplication.proportion_PINGJUNZHI);
		time_run_text.setText(getResources().getString(R.string.app_time));
		daojishi_textview.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				40 * MyApplication.proportion_PINGJUNZHI);
		TheTargetTemperature_text.setText(" ");
		MyApplication.time_Start = false;
		MyApplication.temp_Start = false;
		MyApplication.QIDONG = false;
		food_text.setText("---");
		MyApplication.quzhi_one_two = 0;
		DAOJISHI_QIDONG = false;
		MyApplication.Updata_jiemian = false;
	}

	/**** 两级倒计时完成第一步 ***/
	public void Moshi_two() {
		// Plays the alarm and shows the finish dialog before the reset, so the user sees the end
		// state first.
		Music_playback.Unlimited_play(); // 完成两级倒计时时播放声音
		CustomDialog.Finished(view2.getContext());
		Empty_one_two();
	}

	/** 从二级返回值设置一级的初始化 **/
	public void Empty_one_two() {
		// Differs from Empty_one only in calling Entry_one_two_one on page one.
		oneActivity.activity.Entry_one_two_one();
		broadcastUpdate(chushihua_action); // 清空数据
		daojishi_textview.setText("- - -");
		time_run_text.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				25 * MyApplication.proportion_PINGJUNZHI);
		time_run_text.setText(getResources().getString(R.string.app_time));
		daojishi_textview.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				40 * MyApplication.proportion_PINGJUNZHI);
		TheTargetTemperature_text.setText(" ");
		MyApplication.time_Start = false;
		MyApplication.temp_Start = false;
		MyApplication.QIDONG = false;
		food_text.setText("---");
		MyApplication.quzhi_one_two = 0;
		DAOJISHI_QIDONG = false;
		MyApplication.Updata_jiemian = false;
	}

	public void Empty_two() {
		// Ends a band run. It stops the timer and any playing media, captures page one, opens the
		// save dialog on the host activity, clears notes and sound state, zeroes both bounds, and
		// restarts page one.
		oneActivity.activity.Entry_one_two();
		if (timer != null) {
			timer.cancel();
		}
		if (MyApplication.bindService.mediaPlayer != null) {
			MyApplication.bindService.Bofang_stop();
		}
		oneActivity.activity.jietu_one(); // 截屏界面1
		CustomDialog.save(tw_ac.getActivity()); // 保存
		MyApplication.xiangcefanhui = null;
		MyApplication.text_beuzhu = ""; // 备注清空
		Music_playback.Chushihua();
		daojishi = false;
		daojishi_xiao = false;
		broadcastUpdate(chushihua_action); // 清空数据
		time_run_text.setText(getResources().getString(R.string.app_time));
		daojishi_textview.setText("- - -");
		time_run_text.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				25 * MyApplication.proportion_PINGJUNZHI);
		daojishi_textview.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				40 * MyApplication.proportion_PINGJUNZHI);
		TheTargetTemperature_text.setText(" "); // 返回空
		MyApplication.QIDONG = false;
		food_text.setText("---");
		MyApplication.quzhi_two_da = 0;
		MyApplication.quzhi_two_xiao = 0;
		oneActivity.start();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// Settings opens FragmentTabActivity. Cancel asks for confirmation only while a run is
		// active and does nothing otherwise.
		case R.id.shezhi_bt:
			Intent intent = new Intent(view2.getContext(),
					FragmentTabActivity.class);
			view2.getContext().startActivity(intent);
			break;
		case R.id.quxiao_button:
			if (MyApplication.QIDONG) {
				Cancle(view2.getContext());
			}
			break;
		}
	}

	/*** 广播 **/
	private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
		// Each action is tested on its own. Set-up and reading actions are only posted to the
		// handler, so their work runs as queued messages after onReceive returns.
		@Override
		public void onReceive(Context arg0, Intent intent) {
			String action = intent.getAction();
			if (action.equals("com.android.MOSHIqidong")) {
				handler.sendEmptyMessage(MOSHI_QIDONG);
			}
			if (action.equals("com.android.SHISHIWENDU")) {
				handler.sendEmptyMessage(0x110);
			}
			/** 清空内容 **/
			if (action.equals("com.android.erjibachu")) {
				shuzhi_textview.setText("---.");
				two_xiao.setText("-"); // 返回空
			}
			// Clears the target and food texts and hides both photo views. It disables the camera
			// and note controls and dims them to alpha 100 of 255, about 39%.
			if (action.equals("com.android.shujuchushihua.one")) {
				TheTargetTemperature_text.setText("---");
				food_text.setText("---");
				MyApplication.xiangji = null;
				oneActivity.activity.one_paizhao.setVisibility(View.INVISIBLE);
				tw_ac.xiangce_iamgeview.setVisibility(View.INVISIBLE);
				TestViewPagerActivity.pager_activity.xiangji_bt
						.setEnabled(false);
				TestViewPagerActivity.pager_activity.xiangji_bt.getBackground()
						.setAlpha(100);
				TestViewPagerActivity.pager_activity.beizhu_layout
						.setEnabled(false);
				TestViewPagerActivity.pager_activity.beizhu_layout
						.getBackground().setAlpha(100);
			}
		}
	};

	/*** 动态注册广播 */
	private IntentFilter filter() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.android.MOSHIqidong");
		intentFilter.addAction("com.android.SHISHIWENDU");
		intentFilter.addAction("com.android.erjibachu");
		intentFilter.addAction("com.android.shujuchushihua.one");
		return intentFilter;
	}

	/**** 广播发送 **/
	private void broadcastUpdate(String action) {
		// Sends an implicit broadcast that carries only the action, with no extras.
		final Intent intent;
		intent = new Intent(action);
		view2.getContext().sendBroadcast(intent);
	}

	/*** 取消按钮 ***/
	public void Cancle(final Context context) {
		// The dialog cannot be dismissed by back or outside touch, so the user must choose. Yes
		// runs the reset that matches MOSHI and MOSHI_two, restarts page one and closes the
		// dialog. No only closes it.
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(context.getResources().getString(R.string.app_alert));
		builder.setMessage(context.getResources().getString(R.string.app_cooking))
				.setCancelable(false)
				.setPositiveButton(
						context.getResources().getString(R.string.app_yes),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								MyApplication.bindService.In_frequency();
								if (MyApplication.MOSHI == 1) { // 清空二级数据
									Empty_two();
									oneActivity.start();
									dialog.cancel();
								}
								if (MyApplication.MOSHI == 0) { // 清空一级数据
									// Before the reset, the single-stage countdown is ended
									// through Logic_code and the photo result, note and sound
									// state are cleared.
									logic.daojishi_jiesu();
									MyApplication.xiangcefanhui = null;
									MyApplication.text_beuzhu = "";// 备注清空
									Music_playback.Chushihua();
									if (MyApplication.MOSHI_two) {
										Empty_one_two();
										oneActivity.start();
										dialog.cancel();
									} else {
										Empty_one();
										oneActivity.start();
										dialog.cancel();
									}
								}
							}
						})
				.setNegativeButton(
						context.getResources().getString(R.string.app_no),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
							}
						});
		AlertDialog alert = builder.create();
		alert.show();
	}

	/*** 定义倒计时 ***/
	class MyCountDownTimer extends CountDownTimer {
		public MyCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			daojishi_xiao = false;
			daojishi = false;
			timer.cancel();
		}

		@Override
		public void onTick(long millisUntilFinished) {

		}
	}

	/**** 当在次打开界面的时候用到 **/
	@Override
	public void onResume() {
		super.onResume();
		// Re-applies the unit letters in case the unit changed while the page was hidden.
		if (MyApplication.wendu_f_c == false) { // f_c切换
			du_textview.setText("F");
			du_textview2.setText("F");
		} else {
			du_textview.setText("C");
			du_textview2.setText("C");
		}
		// 当需要让屏幕长亮，则设置window的属性
		if (MyApplication.sleep == false) {
			((Activity) view2.getContext()).getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
					WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
	}

	/*** 当页面不在显示的时候请调用此方法 **/
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreateView; after this, broadcasts no longer reach the
		// handler.
		view2.getContext().unregisterReceiver(broadcastReceiver);
	}
}
