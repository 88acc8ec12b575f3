/*
 * Displays live temperature readings from a DPTLibrary running on its own thread, and starts or
 * stops that library as a wired headset is plugged in or pulled out. Each text frame reaches
 * messageReceived through the static mHandler; it is parsed, converted between Fahrenheit and
 * Celsius, and stored in shared MyApplication fields. The display refresh and the colour theme are
 * then posted to Myhandler. Once Drawshuju runs, a Timer posts to handler every 2 seconds to add a
 * chart point and log the reading into four MyApplication lists kept in step. Broadcast actions
 * start the chart, reset it, or report headset changes, and the theme methods also restyle views
 * on twoActivity.tw_ac.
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
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.format.DateFormat;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.android.Popwindow.PopActivity;
import com.android.Suanfa.Logic_code;
import com.android.decoding.DPTLibrary;
import com.android.quxiantu.ChartService;
import com.eldetec.Photograph.MyApplication;
import com.eldetec.Photograph.Pingmu;
import com.eldetec.Photograph.Util;
import com.eldetec.services.Music_playback;
import com.brisavel.jiang.FragmentTabActivity;
import com.brisavel.jiang.Graph_layout;

import java.io.FileReader;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import org.achartengine.GraphicalView;

/**
 * Lifecycle order matters: onCreateView publishes the instance in activity and registers broad,
 * and onDestroy cancels the chart timer, releases theme bitmaps and unregisters broad. Other
 * classes and the static handler reach the fragment only through activity.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
@SuppressLint("HandlerLeak")
public class oneActivity extends Fragment implements View.OnClickListener {

    /**
     * Set in onCreateView to the newest instance, so mHandler, the static start/stop pair and
     * other classes always act on the page created last.
     */
    public static oneActivity activity;
    Bitmap bitmap;
    public LinearLayout my_linnerlayout;
    public LinearLayout one_back;
    public RelativeLayout one_image_paizhao;
    public ImageView one_paizhao;
    public RelativeLayout one_relayout_02;
    BitmapDrawable one_relayout_02_draw;
    public ImageButton shezhi_bt2;
    public ImageView one_lago;
    BitmapDrawable one_lago_draw;
    public TextView one_remaining;
    public TextView one_daojishi_textview;
    public TextView one_food_name;
    public TextView one_tishi;
    public TextView mubiaowendu;
    public TextView one_du_textview2;
    public TextView one_du_textview;
    public TextView one_o;
    public TextView one_xiao;
    public TextView shishi_wendu;
    public ImageButton one_quxiao_button;
    BitmapDrawable one_quxiao_button_draw;
    public Logic_code logic;
	public MyCountDownTimer pull_timer;
	public AlertDialog alert;
	public MyCountDownTimer_two nosimgle_timer;
	public AlertDialog nosimgle_alert;
	/**
	 * Count of battery frames with code LO since the last OK frame or headset_out; messageReceived
	 * shows the low-voltage indicator at five or more.
	 */
	public int Low = 0;
	/**
	 * Read by headset_check; the file's trimmed text is parsed as an int, and 0 is treated as no
	 * headset.
	 */
	private String HEADSET_STATE_PATH = "/sys/class/switch/h2w/state";
	private FileReader file;
	public TextView one_ling_textview;
	/**
	 * At most one of these five flags is true, since each theme method clears the other four. A
	 * theme method does nothing while its own flag is set, so repeated readings in the same band
	 * do not reload bitmaps.
	 */
	public boolean b_chushi = false;
	public boolean b_blue = false;
	public boolean b_green = false;
	public boolean b_purplr = false;
	public boolean b_red = false;

	/**
	 * Per-theme bitmaps, loaded by the matching theme method and released and nulled by shifang
	 * before any other theme is loaded.
	 */
	public BitmapDrawable cc_blue;
	public BitmapDrawable cb_blue;
	public BitmapDrawable gn_blue;
	public BitmapDrawable bg_blue;

	public BitmapDrawable cc_green;
	public BitmapDrawable cb_green;
	public BitmapDrawable gn_green;
	public BitmapDrawable bg_green;

	public BitmapDrawable cc_purplr;
	public BitmapDrawable cb_purplr;
	public BitmapDrawable gn_purplr;
	public BitmapDrawable bg_purplr;

	public BitmapDrawable cc_red;
	public BitmapDrawable cb_red;
	public BitmapDrawable gn_red;
	public BitmapDrawable bg_red;
	/**
	 * Loaded once in InterfaceLayout and reused as the background by chushi; shifang does not
	 * release it.
	 */
	public BitmapDrawable ly_color;
	public BitmapDrawable ly_circle;
	public BitmapDrawable ly_cancle;
	private ChartService mService;
	/**
	 * True while the probe reports H or L, which stops handler from adding chart points; a numeric
	 * reading sets it false again.
	 */
	public boolean data_Update = false;
	private Timer timer;
	public boolean shuju_boo = false;
	private GraphicalView mView;
	public boolean EandD = false;
	public String chartTitle;
	public int Chart_X;
	/**
	 * X value of the next chart point. It advances on every 2-second tick and is reset to 0 in
	 * InterfaceLayout, on the reset broadcast and when the cancel dialog is confirmed.
	 */
	public int t = 0;
	public View view1 = null;

	/**
	 * intentAction is received to start a chart, intentAction2 is sent after each numeric reading,
	 * and intentAction_erji is sent from headset_out.
	 */
	public String intentAction = "com.android.MOSHIqidong";
	public String intentAction2 = "com.android.SHISHIWENDU";
	public String intentAction_erji = "com.android.erjibachu";
	public String chushihua_action_one = "com.android.shujuchushihua.one";
	/**
	 * Static so one library instance outlives fragment re-creation; start builds it on first use
	 * and reuses it afterwards.
	 */
	public static DPTLibrary mDPT;
	/**
	 * nian and time are rebuilt by Time on each chart tick; wendu is overwritten as a side effect
	 * of every TempToString call with a non-zero argument.
	 */
	public String nian;
	public String time;
	public double wendu;
	/**
	 * Runs display work on the looper the handler was created on. Code 272 shows the target for
	 * MOSHI 0, 273 shows the upper and lower limits for MOSHI 1, 3333 and 4444 pick the colour
	 * theme, and 4370 redraws the big reading.
	 */
	Handler Myhandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {

			case 272:

				// With MOSHI_two false, quzhiwendu is kept in Fahrenheit and converted only for
				// display in Celsius mode, truncated by the int cast: 145 gives (145 - 32) / 1.8 =
				// 62.77, shown as 62.
				if (MyApplication.MOSHI_two == false) {
					if (MyApplication.wendu_f_c == false) {
						mubiaowendu
								.setText("" + MyApplication.quzhiwendu);
					}
					else {
						mubiaowendu
								.setText("" + (int) ((MyApplication.quzhiwendu - 32) / 1.8));
					}
					// The range test is always done on the Fahrenheit value. Outside 103..190 the
					// countdown field shows the target itself and the label switches to
					// app_noeweidu at 20sp scaled; for example 200 in Celsius mode shows 93°C.
					if (MyApplication.quzhiwendu < 103
							|| MyApplication.quzhiwendu > 190) {
						if (MyApplication.wendu_f_c == false) {
							one_daojishi_textview.setText(MyApplication.quzhiwendu + "°F");
						}
						else {
							one_daojishi_textview.setText((int) ((MyApplication.quzhiwendu - 32) / 1.8) + "°C");
						}
						one_remaining
								.setTextSize(TypedValue.COMPLEX_UNIT_SP,
										(MyApplication.proportion_PINGJUNZHI * 20));
						one_remaining.setText(getResources().getString(
								R.string.app_noeweidu));
					}
				}
				else {
					// With MOSHI_two true, quzhiwendu is shown unconverted in both units; only the
					// suffix follows the unit setting.
					if (MyApplication.wendu_f_c == false) {
						mubiaowendu
								.setText("" + MyApplication.quzhiwendu);
						if (MyApplication.quzhiwendu < 103
								|| MyApplication.quzhiwendu > 190) {
							one_daojishi_textview.setText(MyApplication.quzhiwendu + "°F");
							one_remaining
									.setTextSize(TypedValue.COMPLEX_UNIT_SP,
											(MyApplication.proportion_PINGJUNZHI * 20));
							one_remaining.setText(getResources().getString(
									R.string.app_noeweidu));
						}
					}
					else {
						mubiaowendu
								.setText("" + MyApplication.quzhiwendu);
						// In Celsius mode the stored value is turned into Fahrenheit just for the
						// range test: 40 gives 104, inside the range, while 95 gives 203, outside
						// it, so the target is shown with °C.
						if (MyApplication.quzhiwendu * 1.80 + 32 < 103
								|| MyApplication.quzhiwendu * 1.80 + 32 > 190) {
							one_daojishi_textview.setText(MyApplication.quzhiwendu + "°C");
							one_remaining
									.setTextSize(TypedValue.COMPLEX_UNIT_SP,
											(MyApplication.proportion_PINGJUNZHI * 20));
							one_remaining.setText(getResources().getString(
									R.string.app_noeweidu));
						}
					}
				}
				// Set in every 272 branch, after the target and range handling.
				one_food_name.setText("" + MyApplication.MEAT_FOOD);
				break;
			case 273:
				// Limits are shown as stored; the unit setting changes only the °F or °C suffix,
				// not the numbers.
				if (MyApplication.wendu_f_c == false) {

					one_remaining
							.setText(getResources().getString(R.string.upper_st) + " "
									+ MyApplication.quzhi_two_da + "°F");
					one_daojishi_textview
							.setText(getResources().getString(R.string.lower_st) + " "
									+ MyApplication.quzhi_two_xiao + "°F");

					// The length counts the localized label, the value and the unit, so the
					// cut-off at 15 characters depends on the string resources. Both lines share
					// one size so they stay matched.
					if (one_daojishi_textview.getText().length() > 15) {
						one_remaining
								.setTextSize(
										TypedValue.COMPLEX_UNIT_SP,
										22 * MyApplication.proportion_PINGJUNZHI);
						one_daojishi_textview
								.setTextSize(
										TypedValue.COMPLEX_UNIT_SP,
										22 * MyApplication.proportion_PINGJUNZHI);
					}
					else {
						one_remaining
								.setTextSize(
										TypedValue.COMPLEX_UNIT_SP,
										25 * MyApplication.proportion_PINGJUNZHI);
						one_daojishi_textview
								.setTextSize(
										TypedValue.COMPLEX_UNIT_SP,
										25 * MyApplication.proportion_PINGJUNZHI);
					}
					// In MOSHI 1 the food name is replaced by the app_customize string.
					mubiaowendu.setText("" + MyApplication.quzhiwendu);
					one_food_name.setText(getResources().getString(
							R.string.app_customize));

				}
				else {

					one_remaining
							.setText(getResources().getString(R.string.upper_st) + " "
									+ MyApplication.quzhi_two_da + "°C");
					one_daojishi_textview
							.setText(getResources().getString(R.string.lower_st) + " "
									+ MyApplication.quzhi_two_xiao + "°C");
					if (one_daojishi_textview.getText().length() > 15) {
						one_remaining
								.setTextSize(
										TypedValue.COMPLEX_UNIT_SP,
										22 * MyApplication.proportion_PINGJUNZHI);
						one_daojishi_textview
								.setTextSize(
										TypedValue.COMPLEX_UNIT_SP,
										22 * MyApplication.proportion_PINGJUNZHI);
					}
					else {
						one_remaining
								.setTextSize(
										TypedValue.COMPLEX_UNIT_SP,
										25 * MyApplication.proportion_PINGJUNZHI);
						one_daojishi_textview
								.setTextSize(
										TypedValue.COMPLEX_UNIT_SP,
										25 * MyApplication.proportion_PINGJUNZHI);
					}
					mubiaowendu.setText("" + MyApplication.quzhiwendu);
					one_food_name.setText(getResources().getString(
							R.string.app_customize));
				}

				break;
			case 3333:
				moshizero_ui();
				break;
			case 4444:
				moshitwo_ui();
				break;
			case 4370:
				// While Updata_jiemian is set, numeric readings still update shared fields but the
				// big reading on this page is not redrawn.
				if (MyApplication.Updata_jiemian == false) {
				      Zhengshu();
				}
				break;
			default:
				break;
			}
		};
	};

	/**
	 * Receives the empty messages posted by the Drawshuju timer thread; handleMessage runs on the
	 * looper this handler was created with, so it may touch views.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			// A point is added only when the latest frame was numeric. The same (t, wendu) pair
			// goes to the chart and to the graph_t and graph_wendu lists, and the grapthshuju
			// broadcast announces it.
			if (data_Update == false) {

				mService.updateChart(t, wendu);
				MyApplication.graph_t.add(t);
				MyApplication.graph_wendu.add(wendu);
				broadcastUpdate("com.android.grapthshuju");
			}
			// Refreshes nian and time so a log entry made on this tick carries the current date
			// and time.
			Time();
			// A reading is logged only when its integer text differs from the last entry: with
			// "150" last, a reading of 150.4 gives "150" and is skipped, while 151.0 is added.
			if (MyApplication.wendu_list.size() != 0) {
				// In MOSHI 0 the logged value comes from interface_tem, held in Fahrenheit and
				// converted when Celsius is shown; other modes log wendu, which TempToString has
				// already put in the display unit.
				if (MyApplication.MOSHI == 0) {
					if (MyApplication.wendu_f_c == false) {
						if (!MyApplication.wendu_list
								.get(MyApplication.wendu_list.size() - 1)
								.equals(String
										.valueOf((int) MyApplication.interface_tem))) {
							// wendu_list, nian_list, time_list and dao_list are appended together,
							// so one index gives one log row across all four.
							MyApplication.wendu_list.add(String
									.valueOf((int) MyApplication.interface_tem));
							MyApplication.nian_list.add(nian);
							MyApplication.time_list.add(time);
							MyApplication.dao_list
									.add(MyApplication.daojishi);
						}
					}
					else {
						if (!MyApplication.wendu_list
								.get(MyApplication.wendu_list.size() - 1)
								.equals(String
										.valueOf((int) ((MyApplication.interface_tem - 32) / 1.8)))) {
							MyApplication.wendu_list
									.add(String
											.valueOf((int) ((MyApplication.interface_tem - 32) / 1.8)));
							MyApplication.nian_list.add(nian);
							MyApplication.time_list.add(time);
							MyApplication.dao_list
									.add(MyApplication.daojishi);
						}
					}
				}
				else {
					if (!MyApplication.wendu_list
							.get(MyApplication.wendu_list.size() - 1)
							.equals(String.valueOf((int) wendu))) {
						MyApplication.wendu_list.add(String
								.valueOf((int) wendu));
						MyApplication.nian_list.add(nian);
						MyApplication.time_list.add(time);
						// Outside MOSHI 0 the countdown column gets an empty string to keep the
						// four lists the same length.
						MyApplication.dao_list.add("");
					}
				}

			}
			else {
				// With an empty log the first reading is added without the duplicate test; the
				// unit choice is the same as in the branch above.
				if (MyApplication.MOSHI == 0) {
					if (MyApplication.wendu_f_c == true) {
						MyApplication.wendu_list
								.add(String
										.valueOf((int) ((MyApplication.interface_tem - 32) / 1.8)));
					}
					else {
						MyApplication.wendu_list.add(String
								.valueOf((int) MyApplication.interface_tem));
					}
					MyApplication.nian_list.add(nian);
					MyApplication.time_list.add(time);
					MyApplication.dao_list.add(MyApplication.daojishi);
				}
				else {
					MyApplication.wendu_list.add(String
							.valueOf((int) wendu));
					MyApplication.nian_list.add(nian);
					MyApplication.time_list.add(time);
					MyApplication.dao_list.add("");
				}
			}
			// t advances even on ticks that add no point, so H or L periods leave a gap on the x
			// axis.
			t++;

			super.handleMessage(msg);
		}
	};
	/**
	 * 接收并处理DPT消息
	 */
	public static Handler mHandler;
	{
		// This is an instance initializer, so every new fragment instance replaces the static
		// mHandler. mDPT is built only once in start() and is given the handler current at that
		// moment; each handler passes readings to the current page, activity.
		mHandler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				// mDPT keeps the handler it was built with, so a reading goes to the page shown now.
				activity.messageReceived(msg);
			}
		};
	}

	/**
	 * Inflates the page, publishes the instance, builds the layout and registers broad before
	 * checking the headset. headset_check comes last because headset_out touches views that
	 * InterfaceLayout has looked up.
	 */
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
							 @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		// view1 must be set before InterfaceLayout and headset_check, which both read it.
		view1 = inflater.inflate(R.layout.one, container, false);
		activity = this;
		logic = new Logic_code();
		InterfaceLayout();
		view1.getContext().registerReceiver(broad,
				intentFilter());
		headset_check();
		return view1;
	}

	// 通过两种方式来识别耳机的插入
	public void headset_check() {
		// 1. 读取耳机状态文件
		try {
			// A read or parse failure, such as a missing file or an empty one (len -1 makes new
			// String throw), is caught, and the AudioManager check below still runs.
			file = new FileReader(HEADSET_STATE_PATH);
			char[] buffer = new char[1024];
			int len;
			len = file.read(buffer, 0, 1024);
			file.close();
			// The file text is trimmed before parsing, so "0" followed by a newline parses as 0.
			int headsetState = Integer.valueOf(new String(buffer, 0, len)
					.trim());
			// head_in_out keeps headset_out from running twice for one removal; both checks here
			// and the receiver set it, and the receiver clears it on plug-in.
			if (headsetState == 0
					&& MyApplication.head_in_out == false) {
				headset_out();
				MyApplication.head_in_out = true;
			}
		} catch (Exception e) {
			Thread.currentThread().interrupt();
		}
		AudioManager audioManager = (AudioManager) view1.getContext()
				.getSystemService(Context.AUDIO_SERVICE);
		// 2.通过getSystemService获取AudioManager，并且判断耳机的状态
		if (!(audioManager.isWiredHeadsetOn())
				&& MyApplication.head_in_out == false) {
			headset_out();
			MyApplication.head_in_out = true;
		}
	}

	/**
	 * Tears down a session on removal: resets the battery count, announces removal, stops the
	 * library, blanks the readout, cancels the no-data watchdog and dialog, returns to the base
	 * theme, then shows the unplug dialog, whose timer opens the popup after 2 seconds.
	 */
	public void headset_out() {
		Low = 0;
		broadcastUpdate(intentAction_erji);
		stop();
		shishi_wendu.setText("---.");
		one_xiao.setText("-");
		if (nosimgle_timer != null) {
			nosimgle_timer.cancel();
		}
		chushi();
		if (nosimgle_alert != null) {
			nosimgle_alert.cancel();
		}
		MyApplication.State_headset = false;
		pulled_out(view1.getContext());
	}

	/**
	 * Starts the library (a no-op if it is already running), dismisses the unplug dialog and its
	 * timer, hides the popup and starts the 25-second no-data watchdog.
	 */
	public void headset_in() {
		start();
		MyApplication.State_headset = true;
		if (alert != null) {
			alert.cancel();
		}
		if (pull_timer != null) {
			pull_timer.cancel();
		}
		MyApplication.erji = 1;
		PopActivity.yincang();
		Timer_sy();
	}

	/**
	 * Looks up the page views and sizes them. Each base size comes from Pingmu.dip2px and is
	 * multiplied by a MyApplication factor: proportion_PINGJUNZHI for sizes and text, and the
	 * width or height factor for most margins.
	 */
	public void InterfaceLayout() {

		one_back = (LinearLayout) view1.findViewById(R.id.one_back);
		ly_color = Pingmu.Image_View_two(view1.getContext(),
				R.drawable.background_color2);
		one_back.setBackgroundDrawable(ly_color);

		my_linnerlayout = (LinearLayout) view1.findViewById(R.id.my_linnerlayout);
		my_linnerlayout.setOnClickListener(this);

        //one_image_paizhao
        one_image_paizhao = (RelativeLayout) view1.findViewById(R.id.one_image_paizhao);
        int one_image_paizhao_left = Pingmu.dip2px(view1.getContext(), 10);
        int one_image_paizhao_top = Pingmu.dip2px(view1.getContext(), 20);
        LayoutParams lp_one_image_paizhao = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Margins scale separately by width and height: if dip2px gives 20 for the top margin and
        // proportion_Height_app is 1.5, the top margin is 30 px.
        lp_one_image_paizhao.setMargins((int) (one_image_paizhao_left * MyApplication.proportion_Width_app), (int) (one_image_paizhao_top * MyApplication.proportion_Height_app), 0, 0);
        one_image_paizhao.setLayoutParams(lp_one_image_paizhao);

        //one_paizhao
        int one_paizhao_h = Pingmu.dip2px(view1.getContext(), 120);
        int one_paizhao_w = Pingmu.dip2px(view1.getContext(), 120);
		one_paizhao = (ImageView) view1.findViewById(R.id.one_paizhao);
        one_paizhao.getLayoutParams().height = (int) (one_paizhao_h * MyApplication.proportion_PINGJUNZHI);
        one_paizhao.getLayoutParams().width = (int) (one_paizhao_w * MyApplication.proportion_PINGJUNZHI);

        one_quxiao_button = (ImageButton) view1.findViewById(R.id.one_quxiao_button);
		Pingmu.Image_View(view1.getContext(),
				MyApplication.cancle_blue);
		one_quxiao_button_draw = Pingmu.Image_View_three(view1.getContext(),
				MyApplication.cancle_blue);
		one_quxiao_button.setBackgroundDrawable(one_quxiao_button_draw);
		// The cancel button is px_Width by px_Height, centred horizontally and placed below the
		// countdown text.
		LayoutParams lc_one_circle = new LayoutParams(
				MyApplication.px_Width, MyApplication.px_Height);
		lc_one_circle.addRule(RelativeLayout.CENTER_HORIZONTAL);
		lc_one_circle.addRule(RelativeLayout.BELOW,
				R.id.one_daojishi_textview);
		one_quxiao_button.setLayoutParams(lc_one_circle);
		one_quxiao_button.setOnClickListener(this);

		shezhi_bt2 = (ImageButton) view1.findViewById(R.id.shezhi_bt2);
		int shezhi_bt2_w = Pingmu.dip2px(view1.getContext(), 160);
		int shezhi_bt2_h = Pingmu.dip2px(view1.getContext(), 55);
		BitmapDrawable shezhi_button_drawa = Pingmu.Image_View_three(view1.getContext(),
				MyApplication.setting);
		shezhi_bt2.setBackgroundDrawable(shezhi_button_drawa);
		int shezhi_bt2_rigth = Pingmu.px2dip(view1.getContext(),10);
		int shezhi_bt2_Top = Pingmu.dip2px(view1.getContext(),20);
		LayoutParams lc_shezhi_bt2 = new LayoutParams(
                (int)(shezhi_bt2_w*MyApplication.proportion_PINGJUNZHI), (int)(shezhi_bt2_h*MyApplication.proportion_PINGJUNZHI));
        lc_shezhi_bt2.setMargins(0,(int)(shezhi_bt2_Top*MyApplication.proportion_Height_app), (int)(shezhi_bt2_rigth*MyApplication.proportion_Height_app),0);
        lc_shezhi_bt2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		shezhi_bt2.setLayoutParams(lc_shezhi_bt2);
		shezhi_bt2.setOnClickListener(this);

        //one_relayout_02
        one_relayout_02 = (RelativeLayout) view1.findViewById(R.id.one_relayout_02);
		Pingmu.Image_View(view1.getContext(),
				R.drawable.chart_circle_blue);
		one_relayout_02_draw = Pingmu.Image_View_three(view1.getContext(),
				R.drawable.chart_circle_blue);
		one_relayout_02.setBackgroundDrawable(one_relayout_02_draw);
		LayoutParams ly_one_relayout_02 = new LayoutParams(
				MyApplication.px_Width, MyApplication.px_Height);
		// The circle layout is aligned to the top of the settings button, so moving that button
		// moves the circle.
		ly_one_relayout_02.addRule(RelativeLayout.ALIGN_TOP,R.id.shezhi_bt2);
		ly_one_relayout_02.addRule(RelativeLayout.CENTER_HORIZONTAL);
		one_relayout_02.setLayoutParams(ly_one_relayout_02);

		one_lago = (ImageView) view1.findViewById(R.id.one_lago);
		Pingmu.Image_View(view1.getContext(),
				R.drawable.redicheck_logo2);
		one_lago_draw = Pingmu.Image_View_three(view1.getContext(),
				R.drawable.redicheck_logo2);
		one_lago.setBackgroundDrawable(one_lago_draw);
        int one_lago_top = Pingmu.dip2px(view1.getContext(), 25);
		LayoutParams lp_one_lago = new LayoutParams(
				MyApplication.px_Width, MyApplication.px_Height);
        lp_one_lago.setMargins(0, (int) (one_lago_top * MyApplication.proportion_PINGJUNZHI), 0, 0);
        lp_one_lago.addRule(RelativeLayout.CENTER_HORIZONTAL);
		one_lago.setLayoutParams(lp_one_lago);

		// Text sizes are in sp times proportion_PINGJUNZHI; a factor of 1.2 turns 25 into 30sp.
		one_remaining = (TextView) view1.findViewById(R.id.one_remaining);
		one_remaining.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				(25 * MyApplication.proportion_PINGJUNZHI));
		LayoutParams ly_special = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		ly_special.addRule(RelativeLayout.CENTER_HORIZONTAL);
		ly_special.addRule(RelativeLayout.BELOW, R.id.one_lago);
		one_remaining.setLayoutParams(ly_special);

		one_daojishi_textview = (TextView) view1
				.findViewById(R.id.one_daojishi_textview);
		one_daojishi_textview.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				(40 * MyApplication.proportion_PINGJUNZHI));

		LayoutParams lp_one_daojishi_textview = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp_one_daojishi_textview
				.addRule(RelativeLayout.CENTER_HORIZONTAL);
		lp_one_daojishi_textview.addRule(RelativeLayout.BELOW,
				R.id.one_remaining);
		one_daojishi_textview.setLayoutParams(lp_one_daojishi_textview);

		one_food_name = (TextView) view1.findViewById(R.id.one_food_name);
		one_food_name.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				(40 * MyApplication.proportion_PINGJUNZHI));
        int one_food_name_left = Pingmu.dip2px(view1.getContext(), 20);
        LayoutParams lp_one_food_name = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp_one_food_name.setMargins((int) (one_food_name_left * MyApplication.proportion_Width_app), 0, 0, 0);
        lp_one_food_name.addRule(RelativeLayout.CENTER_VERTICAL);
		one_food_name.setLayoutParams(lp_one_food_name);

		one_tishi = (TextView) view1.findViewById(R.id.one_tishi);
		one_tishi.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				(20 * MyApplication.proportion_PINGJUNZHI));
        int one_tishi_left = Pingmu.dip2px(view1.getContext(), 10);
        LayoutParams lp_one_tishi = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp_one_tishi.setMargins((int) (one_tishi_left * MyApplication.proportion_Width_app), 0, 0, 0);
        lp_one_tishi.addRule(RelativeLayout.CENTER_VERTICAL);
		// The label text is fixed here to app_noeweidu plus a colon; the value and unit are filled
		// in beside it.
		one_tishi.setText(getResources().getString(R.string.app_noeweidu)+": ");
        one_tishi.setLayoutParams(lp_one_tishi);

		mubiaowendu = (TextView) view1.findViewById(R.id.mubiaowendu);
		mubiaowendu.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				(20 * MyApplication.proportion_PINGJUNZHI));
		LayoutParams lp_mubiaowendu = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp_mubiaowendu.addRule(RelativeLayout.RIGHT_OF, R.id.one_tishi);
		lp_mubiaowendu.addRule(RelativeLayout.CENTER_VERTICAL);
		mubiaowendu.setLayoutParams(lp_mubiaowendu);

        one_du_textview2 = (TextView) view1.findViewById(R.id.one_du_textview2);
		one_du_textview2.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				(20 * MyApplication.proportion_PINGJUNZHI));
        LayoutParams lp_one_du_textview2 = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp_one_du_textview2.addRule(RelativeLayout.RIGHT_OF, R.id.mubiaowendu);
        lp_one_du_textview2.addRule(RelativeLayout.CENTER_VERTICAL);
        one_du_textview2.setLayoutParams(lp_one_du_textview2);

        one_du_textview = (TextView) view1.findViewById(R.id.one_du_textview);
		one_du_textview.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				(55 * MyApplication.proportion_PINGJUNZHI));
		int one_du_textview_rt = Pingmu.dip2px(view1.getContext(), 20);
        LayoutParams lp_one_du_textview = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp_one_du_textview.setMargins(0,0,(int)(one_du_textview_rt*MyApplication.proportion_Width_app),0);
        lp_one_du_textview.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp_one_du_textview.addRule(RelativeLayout.CENTER_VERTICAL);
        one_du_textview.setLayoutParams(lp_one_du_textview);

		one_o = (TextView) view1.findViewById(R.id.one_o);
		one_o.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				(30 * MyApplication.proportion_PINGJUNZHI));
		LayoutParams lp_one_o = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp_one_o.addRule(RelativeLayout.ALIGN_TOP, R.id.one_du_textview);
		lp_one_o.addRule(RelativeLayout.LEFT_OF, R.id.one_du_textview);
		one_o.setLayoutParams(lp_one_o);

		one_xiao = (TextView) view1.findViewById(R.id.one_xiao);
		one_xiao.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				(45 * MyApplication.proportion_PINGJUNZHI));
		int one_xiao_rt = Pingmu.dip2px(view1.getContext(), 10);
		LayoutParams lp_one_xiao = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp_one_xiao.setMargins(0,0,(int)(one_xiao_rt*MyApplication.proportion_PINGJUNZHI),0);
        lp_one_xiao.addRule(RelativeLayout.LEFT_OF, R.id.one_o);
		lp_one_xiao.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.one_du_textview);
		one_xiao.setLayoutParams(lp_one_xiao);

        // The readout is chained right to left: one_du_textview sits against the right edge, one_o
        // to its left, then one_xiao and shishi_wendu, with the two number views sharing a bottom
        // line.
        shishi_wendu = (TextView) view1.findViewById(R.id.shishi_wendu);
		shishi_wendu.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				(70 * MyApplication.proportion_PINGJUNZHI));
		LayoutParams lp_shishi_wendu = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp_shishi_wendu.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.one_xiao);
		lp_shishi_wendu.addRule(RelativeLayout.LEFT_OF, R.id.one_xiao);
		shishi_wendu.setLayoutParams(lp_shishi_wendu);
		// The chart service and timer are created here but nothing is scheduled until Drawshuju
		// runs.
		t = 0;
		mService = new ChartService(view1.getContext());
		timer = new Timer();
	}

	/**
	 * Writes the whole part and the decimal part of the big reading as given, without formatting.
	 */
	public void update_UI(String integer, String decimal) {
		shishi_wendu.setText(integer);
		one_xiao.setText(decimal);
	}

	// =================================do画图==================================
	public void Drawshuju() {

		// Builds a new chart in the current unit and adds it to my_linnerlayout. Callers must
		// supply a Timer that has not been cancelled, since java.util.Timer rejects scheduling
		// after cancel; the intentAction receiver creates a new one first.
		if (MyApplication.wendu_f_c == true) {
			chartTitle = "Temperature °C";
		}
		else {
			chartTitle = "Temperature °F";
		}

		mService.setXYMultipleSeriesDataset(chartTitle);

		mService.setXYMultipleSeriesRenderer(150, 140, "", "", "",
				R.color.qu_hui, Color.RED, Color.RED, R.color.qu_hui, 30, 35,
				40);
		mView = mService.getGraphicalView();
		// Removal of this view happens in the reset broadcast and in the confirmed cancel dialog,
		// both through removeView(mView).
		my_linnerlayout.addView(mView, new ViewGroup.LayoutParams(
				LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		// 定时器每2秒发送一次消息，更新曲线
		timer.schedule(new TimerTask() {

			// The timer thread only posts a message; the chart and log updates run in handler. The
			// first tick comes after 10 ms, then every 2000 ms.
			public void run() {
				handler.sendMessage(handler.obtainMessage());
			}
		}, 10, 2000);
	}

	// 当前时间
	public void Time() {
		// Android's DateFormat gives a 12-hour "hh"; parseInt drops its leading zero and minutes
		// and seconds are padded again, so 14:05:07 becomes "2:05:07 PM". The suffix comes from
		// Calendar.AM_PM, where 0 means AM.
		Calendar calendar = Calendar.getInstance();
		String outtWeek = DateFormat.format("yyyy-MM-dd-hh-mm-ss", new Date()).toString();
		String[] sp = outtWeek.split("-");
		String year = sp[0];
		String mon = sp[1];
		String rei = sp[2];
		int hours = Integer.parseInt(sp[3]);
		int min = Integer.parseInt(sp[4]);
		int miao = Integer.parseInt(sp[5]);
		int week_am = calendar.get(Calendar.AM_PM);
		String ampmValues;
		if (week_am == 0) {
			ampmValues = " AM";
		}
		else {
			ampmValues = " PM";
		}

		// The date string is built in day/month/year order from the split fields.
		nian = rei + "/" + mon + "/" + year;

		String min_sr;
		if (min < 10) {
			min_sr = "0" + min;
		}
		else {
			min_sr = min + "";
		}
		String miao_sr;
		if (miao < 10) {
			miao_sr = "0" + miao;
		}
		else {
			miao_sr = miao + "";
		}
		time = hours + ":" + min_sr + ":" + miao_sr + ampmValues;
	}

	@Override
	public void onClick(View view) {

		// Settings always opens FragmentTabActivity; the cancel dialog and the full graph open
		// only while QIDONG is set.
		switch (view.getId()) {
		case R.id.shezhi_bt2:
			Intent intent = new Intent(view1.getContext(),
					FragmentTabActivity.class);
			view1.getContext().startActivity(intent);
			break;
		case R.id.one_quxiao_button:
			if (MyApplication.QIDONG == true) {
				Cancle_one(view1.getContext());
			}
			break;
		case R.id.my_linnerlayout:
			if (MyApplication.QIDONG == true) {
				Intent intent_gra = new Intent(view1.getContext(),
						Graph_layout.class);
				view1.getContext().startActivity(intent_gra);
			}
			break;
		default:
			break;
		}
	}

	// =================================DPT 通讯数据接收处理==================================
	private void messageReceived(Message msg) {
		String Recev_MSG = msg.obj.toString();
		// Only messages starting with 'D' are handled, and each one restarts the
		// 25-second no-data watchdog. An empty message throws on charAt.
		if (Recev_MSG.charAt(0) == 'D') {
			Timer_sy();

			// The temperature field starts at index 12: for "D-A580-1-OK-1652" it is "1652", read
			// later as tenths of a degree Fahrenheit.
			String temp_value = Recev_MSG.substring(12, Recev_MSG.length());

			// H and L frames set quxian, data_Update and shuju_boo; data_Update stops handler from
			// adding chart points until a numeric frame clears it.
			if (temp_value.charAt(0) == 'H' || temp_value.charAt(0) == 'L') {
				MyApplication.quxian = true;
				data_Update = true;
				shuju_boo = true;
				// A leading 'H' shows HH on both pages and switches to the red theme. HH is logged
				// only while QIDONG is set and the log already has an entry, and it is not logged
				// again while HH is the last entry.
				if (temp_value.charAt(0) == 'H') {
					if (MyApplication.QIDONG == true
							&& MyApplication.wendu_list.size() != 0
							&& !MyApplication.wendu_list.get(
									MyApplication.wendu_list.size() - 1)
									.equals("HH")) {
						MyApplication.wendu_list.add("HH");
                        MyApplication.nian_list.add(nian);
                        MyApplication.time_list.add(time);
                        MyApplication.dao_list.add(MyApplication.daojishi);
					}
					shishi_wendu.setText("HH");
					one_xiao.setText("");
					twoActivity.tw_ac.shuzhi_textview.setText("HH");
					twoActivity.tw_ac.two_xiao.setText("");
					red();
				}
				// A leading 'L' shows LL on both pages and returns to the initial theme. It is
				// logged under the same rules as HH.
				if (temp_value.charAt(0) == 'L') {
					if (MyApplication.QIDONG == true
							&& MyApplication.wendu_list.size() != 0
							&& !MyApplication.wendu_list.get(
									MyApplication.wendu_list.size() - 1)
									.equals("LL")) {
						MyApplication.wendu_list.add("LL");
                        MyApplication.nian_list.add(nian);
                        MyApplication.time_list.add(time);
                        MyApplication.dao_list.add(MyApplication.daojishi);
					}
					shishi_wendu.setText("LL");
					one_xiao.setText("");
					twoActivity.tw_ac.shuzhi_textview.setText("LL");
					twoActivity.tw_ac.two_xiao.setText("");
					chushi();
				}
			}
			else {

                MyApplication.L_H_tr = true;
				data_Update = false;
				int temp_value_F = Integer.parseInt(temp_value);
				// Works in tenths with integer division: 1652 gives (16520 - 3200) / 18 = 740,
				// shown as 74.0 °C. Results truncate toward zero.
				int temp_value_C = ((temp_value_F * 10) - 32 * 100) / 18;
                MyApplication.temp_value_F = temp_value_F;
                MyApplication.temp_value_C = temp_value_C;
				String one_To_two;
				// Both unit values are stored every time, so onResume can redisplay in whichever
				// unit is active later.
				if (MyApplication.wendu_f_c == true) {
					one_To_two = TempToString(temp_value_C);
					Double.parseDouble(TempToString(temp_value_C));
					one_du_textview.setText("C");
					one_du_textview2.setText("°C");
				}
				else {
					one_To_two = TempToString(temp_value_F);
					Double.parseDouble(TempToString(temp_value_C));
					one_du_textview.setText("F");
					one_du_textview2.setText("°F");
				}
				Util.SHUJU(one_To_two);
				// huoqu_wendu always holds the Fahrenheit value. This call runs last, so wendu
				// ends in the display unit: in Celsius mode 165.2 becomes (165.2 - 32) / 1.8 =
				// 74.0 for the chart and log.
				MyApplication.huoqu_wendu = Double
						.parseDouble(TempToString(temp_value_F));

				broadcastUpdate(intentAction2);
				// 4370 redraws the big reading through Zhengshu, and changed_UI picks the colour
				// theme. Both go through Myhandler, so they run after this message returns.
				Myhandler.sendEmptyMessage(4370);
				changed_UI();
			}
			// The battery code sits at characters 9-10 of the frame ("D-A580-1-OK-1652"). An OK
			// frame resets the low-voltage count.
			if ((Recev_MSG.charAt(9) == 'O') && (Recev_MSG.charAt(10) == 'K')) {
				Low = 0;
			}
			// Low counts LO frames. The indicator on the second page shows once five
			// have arrived since the last reset here or in headset_out.
			if ((Recev_MSG.charAt(9) == 'L') && (Recev_MSG.charAt(10) == 'O')) {
				Low = Low + 1;
				if (Low >= 5) {
					twoActivity.tw_ac.low_voltage.setVisibility(View.VISIBLE);
				}
				else {
					twoActivity.tw_ac.low_voltage.setVisibility(View.INVISIBLE);
				}
			}
		}
	}

	/**
	 * 把温度转成字符
	 *
	 * @param c
	 * @return
	 */
	private String TempToString(int c) {

		// Turns tenths of a degree into text: 1652 gives "165.2", -125 gives "-12.5" and -5 gives
		// "-0.5". As a side effect wendu is set to the parsed value and, in Celsius mode,
		// converted once more from Fahrenheit.
		String output = new String();

		if (c < 0) {
			// -9..-1 的整数部分为0，需要补上负号
			output = (c > -10 ? "-" : "") + Integer.toString(c / 10) + "."
					+ Integer.toString((c * -1) % 10);
			wendu = Double.parseDouble(output);
			if (MyApplication.wendu_f_c == true) {
				wendu = (wendu - 32) / 1.8;
			}
		}
		else if (c == 0) {
			// Zero returns "0.0" without touching wendu, so wendu keeps its previous value.
			output = "0.0";
		}
		else {
			output = Integer.toString(c / 10) + "." + Integer.toString(c % 10);
			wendu = Double.parseDouble(output);// 曲线图 数值
			if (MyApplication.wendu_f_c == true) {
				wendu = (wendu - 32) / 1.8;
			}
		}

		return output;
	}

	// ===========================广播接收==================================

	private BroadcastReceiver broad = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			final String action = intent.getAction();
			// Only ACTION_HEADSET_PLUG among the registered actions is expected to carry "state";
			// the app actions skip this block.
			if (intent.hasExtra("state")) {
				// 拔出时执行
				if (intent.getIntExtra("state", 0) == 0) {
					// Waits half a second and asks AudioManager again, so a state-0 broadcast
					// while a wired headset still reports on does not end the session.
					try {
						Thread.sleep(500l);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}

					AudioManager audioManager = (AudioManager) view1.getContext()
							.getSystemService(Context.AUDIO_SERVICE);

					if (!(audioManager.isWiredHeadsetOn())
							&& MyApplication.head_in_out == false) {
						headset_out();
						MyApplication.head_in_out = true;
					}
				}
				// 插入时执行
				if (intent.getIntExtra("state", 0) == 1) {
					// Plug-in calls headset_in without the head_in_out guard and then clears
					// head_in_out so the next removal is handled.
					headset_in();
					MyApplication.head_in_out = false;
				}
			}

			// Shows the target for the current mode, then replaces the chart service and timer,
			// since the old timer may be cancelled, before Drawshuju starts a new chart.
			if (action.equals(intentAction)) {
				if (MyApplication.MOSHI == 0) {
					Myhandler.sendEmptyMessage(272);
				}
				if (MyApplication.MOSHI == 1) {
					Myhandler.sendEmptyMessage(273);
				}

				mService = new ChartService(view1.getContext());
				if (timer != null) {
					timer.cancel();
				}
				timer = new Timer();
				Drawshuju();
			}

			// Reset: the chart is captured into MyApplication.jietu before its view is removed.
			// Labels are cleared, the camera and note controls are disabled and dimmed to alpha
			// 100 of 255, and the timer is cancelled with no replacement until the next
			// intentAction.
			if (action.equals("com.android.shujuchushihua.two")) {

				jietu_one();
				one_food_name.setText("---");
				mubiaowendu.setText(" ");
				MyApplication.xiangji = null;
				oneActivity.activity.one_paizhao.setVisibility(View.INVISIBLE);
				twoActivity.tw_ac.xiangce_iamgeview
						.setVisibility(View.INVISIBLE);
				TestViewPagerActivity.pager_activity.xiangji_bt
						.setEnabled(false);
				TestViewPagerActivity.pager_activity.xiangji_bt.getBackground()
						.setAlpha(100);
				TestViewPagerActivity.pager_activity.beizhu_layout
						.setEnabled(false);
				TestViewPagerActivity.pager_activity.beizhu_layout
						.getBackground().setAlpha(100);
				if (timer != null) {
					timer.cancel();
				}
				t = 0;
				my_linnerlayout.removeView(mView);
			}
		}
	};

	/**
	 * The filter matches the actions onReceive tests, so adding a branch there also needs an
	 * action here.
	 */
	private IntentFilter intentFilter() {
		final IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
		intentFilter.addAction(intentAction);
		intentFilter.addAction("com.android.shujuchushihua.two");
		return intentFilter;
	}

	/**
	 * Sends an action-only broadcast with no extras.
	 */
	private void broadcastUpdate(String intentAction) {
		final Intent intent = new Intent(intentAction);
		view1.getContext().sendBroadcast(intent);
	}

	/**
	 * start_stop makes repeated calls no-ops. mDPT is stopped but kept, so start can run it again
	 * on a new thread.
	 */
	public static void stop() {
		if (MyApplication.start_stop == true) {
			if (mDPT != null) {
				mDPT.stopAndClean();
			}
			MyApplication.start_stop = false;
		}
	}

	/**
	 * Runs the library on a new thread on every start. The instance is built on first use with the
	 * mHandler current at that moment and reused afterwards.
	 */
	public static void start() {
		if (MyApplication.start_stop == false) {

			if (mDPT == null) {

				mDPT = new DPTLibrary(mHandler);
				Thread libRunningThread = new Thread(mDPT);
				libRunningThread.start();
			}
			else {

				Thread libRunningThread = new Thread(mDPT);
				libRunningThread.start();
			}

			MyApplication.start_stop = true;
		}
	}

	/**
	 * Asks before ending a session. Yes calls In_frequency, clears the session for MOSHI 1 or
	 * MOSHI 0 (the latter also ends the countdown, clears photo and note, and resets playback),
	 * restarts the library and then drops the chart. For other MOSHI values only the common chart
	 * teardown runs.
	 */
	public void Cancle_one(Context context) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(context.getResources().getString(R.string.app_alert));
		builder.setMessage(
				context.getResources().getString(R.string.app_cooking))
				.setCancelable(false)
				.setPositiveButton(
						context.getResources().getString(R.string.app_yes),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								MyApplication.bindService.In_frequency();
								if (MyApplication.MOSHI == 1) {
									twoActivity.tw_ac.Empty_two();
									start();
									dialog.cancel();
								}
								if (MyApplication.MOSHI == 0) {
									twoActivity.tw_ac.logic.daojishi_jiesu();
									MyApplication.xiangcefanhui = null;
									MyApplication.text_beuzhu = "";
									Music_playback.Chushihua();
									if (MyApplication.MOSHI_two == true) {
										twoActivity.tw_ac.Empty_one_two();
										start();
										dialog.cancel();
									}
									else {
										twoActivity.tw_ac.Empty_one();
										start();
										dialog.cancel();
									}
								}
								// This teardown runs after either mode branch, so the chart timer
								// is stopped and the plot view removed whatever the mode.
								if (timer != null) {
									timer.cancel();
								}
								t = 0;
								my_linnerlayout.removeView(mView);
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

	/**
	 * 调用jietu()方法对布局进行截图
	 */
	public void jietu_one() {
		jietu(my_linnerlayout);
	}

	/**
	 * 具体实现截图方法
	 *
	 * @param layout2
	 */
	public void jietu(View layout2) {

		if (bitmap != null && bitmap.isRecycled()) {
			bitmap.recycle();
			bitmap = null;
		}
		// The captured bitmap replaces the fragment's reference and is published through
		// MyApplication.jietu.
		bitmap = Util.convertViewToBitmap(layout2); // 把一个View转换为图片
		MyApplication.jietu = bitmap;
	}

	/**
	 * A new 2-second timer is made on every call, but the dialog is built only the first time and
	 * then shown again.
	 */
	public void pulled_out(Context context) {
		pull_timer = new MyCountDownTimer(2000, 1000);
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage(context.getResources().getString(
				R.string.app_plug_dpt));
		if (alert == null) {
			alert = builder.create();
		}
		alert.show();
		pull_timer.start();
	}

	/**
	 * Only onFinish has work; onTick is empty, so the 1000 ms interval has no visible effect.
	 */
	class MyCountDownTimer extends CountDownTimer {
		public MyCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
            // After 2 seconds the unplug dialog is dismissed, erji is set to 0 and yijing to 1,
            // and PopActivity opens its popup.
            MyApplication.L_H_tr = true;
			pull_timer.cancel();
			alert.cancel();
			MyApplication.erji = 0;
			MyApplication.yijing = 1;
			PopActivity.tanchukuang(view1.getContext());

		}

		@Override
		public void onTick(long millisUntilFinished) {
		}
	}

	/**
	 * 长时间无数据
	 *
	 * @param context
	 */
	public void now_shuju(Context context) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(context.getResources().getString(
				R.string.app_no_simgle_title));
		builder.setMessage(
				context.getResources().getString(R.string.app_no_simgle_msg))
				.setCancelable(false)
				.setPositiveButton(
						context.getResources().getString(R.string.app_ok),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
								Timer_sy();
							}
						});
		nosimgle_alert = builder.create();
		nosimgle_alert.show();
	}

	/**
	 * Restarts the 25-second no-data watchdog, but only while current_page is set; any running
	 * countdown is cancelled first, so each call resets the full 25 seconds.
	 */
	public void Timer_sy() {
		if (MyApplication.current_page == true) {
			if (nosimgle_timer != null) {
				nosimgle_timer.cancel();
				nosimgle_timer = new MyCountDownTimer_two(25000, 1000);
				nosimgle_timer.start();
			}
			else {

				nosimgle_timer = new MyCountDownTimer_two(25000, 1000);
				nosimgle_timer.start();
			}
		}
	}

	/**
	 * Fires when 25 seconds pass with no 'D' frame: both pages show blank readings, the base theme
	 * is restored and the no-data dialog appears.
	 */
	public class MyCountDownTimer_two extends CountDownTimer {
		public MyCountDownTimer_two(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			shishi_wendu.setText("---.");
			one_xiao.setText("-");
			twoActivity.tw_ac.shuzhi_textview.setText("---.");
			twoActivity.tw_ac.two_xiao.setText("-");
			chushi();
			now_shuju(view1.getContext());
		}

		@Override
		public void onTick(long millisUntilFinished) {

		}
	}

	/**
	 * Shows the countdown text unchanged; the text is formatted by the caller.
	 */
	public void daojishi_one(String daojishi) {
		one_daojishi_textview.setText(daojishi);
	}

	/**
	 * The three Entry methods set the same labels and text sizes; Entry_one_two differs by leaving
	 * mubiaowendu unchanged.
	 */
	public void Entry_one_one() {
		one_daojishi_textview.setText("- - -");
		one_remaining.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				(25 * MyApplication.proportion_PINGJUNZHI));
		one_remaining.setText(getResources().getString(R.string.app_time));

		one_daojishi_textview.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				(40 * MyApplication.proportion_PINGJUNZHI));
		one_food_name.setText("---");
		mubiaowendu.setText(" ");
	}

	public void Entry_one_two_one() {
		one_daojishi_textview.setText("- - -");
		one_food_name.setText("---");
		mubiaowendu.setText(" ");
		one_remaining.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				(25 * MyApplication.proportion_PINGJUNZHI));
		one_daojishi_textview.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				(40 * MyApplication.proportion_PINGJUNZHI));
		one_remaining.setText(getResources().getString(R.string.app_time));
	}

	public void Entry_one_two() {
		one_remaining.setText(getResources().getString(R.string.app_time));
		one_daojishi_textview.setText("- - -");
		one_remaining.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				(25 * MyApplication.proportion_PINGJUNZHI));
		one_daojishi_textview.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				(40 * MyApplication.proportion_PINGJUNZHI));
		one_food_name.setText("---");
	}

	/**
	 * Code 3333 picks the theme from interface_tem and the whell_seted bands, only when QIDONG is
	 * set, MOSHI is 0 and MOSHI_two is false; every other case uses 4444 and huoqu_wendu.
	 */
	public void changed_UI() {
		if (MyApplication.QIDONG == true && MyApplication.MOSHI == 0
				&& MyApplication.MOSHI_two == false) {
			Myhandler.sendEmptyMessage(3333);
		}
		else {
			Myhandler.sendEmptyMessage(4444);
		}
	}

	/**
	 * MoshiWhell零
	 */
	public void moshizero_ui() {
		// whell_seted picks the band limits for interface_tem: below 125 is the base theme, then
		// blue, green, purple and red up to 393. A reading below -4 or at 393 and above, or a
		// whell_seted outside 1..18, leaves the theme as it was. For example, with whell_seted 9 a
		// reading of 137 falls in 135..140 and gives purple.
		if (MyApplication.whell_seted == 1 || MyApplication.whell_seted == 2
				|| MyApplication.whell_seted == 3
				|| MyApplication.whell_seted == 4) {
			if (-4.0 <= MyApplication.interface_tem
					&& MyApplication.interface_tem < 125.0) {
				chushi();
			}
			else if (125.0 <= MyApplication.interface_tem
					&& MyApplication.interface_tem < 135.0) {
				blue();

			}
			else if (135.0 <= MyApplication.interface_tem
					&& MyApplication.interface_tem < 145.0) {
				green();

			}
			else if (145.0 <= MyApplication.interface_tem
					&& MyApplication.interface_tem < 160.0) {
				purple();

			}
			else if (160.0 <= MyApplication.interface_tem
					&& MyApplication.interface_tem < 393.0) {
				red();
			}
		}
		if (MyApplication.whell_seted == 5) {
			if (-4.0 <= MyApplication.interface_tem
					&& MyApplication.interface_tem < 125.0) {
				chushi();
			}
			else if (125.0 <= MyApplication.interface_tem
					&& MyApplication.interface_tem < 140.0) {
				blue();

			}
			else if (140.0 <= MyApplication.interface_tem
					&& MyApplication.interface_tem < 155.0) {
				green();

			}
			else if (155.0 <= MyApplication.interface_tem
					&& MyApplication.interface_tem < 170.0) {
				purple();

			}
			else if (170.0 <= MyApplication.interface_tem
					&& MyApplication.interface_tem < 393.0) {
				red();
			}
		}
		// For values 6 to 8 the bands are 125, 138, 151 and 165, and chushi is called before the
		// band test.
		if (MyApplication.whell_seted == 6 || MyApplication.whell_seted == 7
				|| MyApplication.whell_seted == 8) {
			chushi();
			if (-4.0 <= MyApplication.interface_tem
					&& MyApplication.interface_tem < 125.0) {

			}
			else if (125.0 <= MyApplication.interface_tem
					&& MyApplication.interface_tem < 138.0) {
				blue();

			}
			else if (138.0 <= MyApplication.interface_tem
					&& MyApplication.interface_tem < 151.0) {
				green();

			}
			else if (151.0 <= MyApplication.interface_tem
					&& MyApplication.interface_tem < 165.0) {
				purple();

			}
			else if (165.0 <= MyApplication.interface_tem
					&& MyApplication.interface_tem < 393.0) {
				red();
			}
		}
		if (MyApplication.whell_seted == 9) {
			if (-4.0 <= MyApplication.interface_tem
					&& MyApplication.interface_tem < 125.0) {
				chushi();
			}
			else if (125.0 <= MyApplication.interface_tem
					&& MyApplication.interface_tem < 130.0) {
				blue();

			}
			else if (130.0 <= MyApplication.interface_tem
					&& MyApplication.interface_tem < 135.0) {
				green();

			}
			else if (135.0 <= MyApplication.interface_tem
					&& MyApplication.interface_tem < 140.0) {
				purple();

			}
			else if (140.0 <= MyApplication.interface_tem
					&& MyApplication.interface_tem < 393.0) {
				red();
			}
		}
		if (MyApplication.whell_seted == 10 || MyApplication.whell_seted == 11
				|| MyApplication.whell_seted == 12
				|| MyApplication.whell_seted == 13
				|| MyApplication.whell_seted == 14) {
			if (-4.0 <= MyApplication.interface_tem
					&& MyApplication.interface_tem < 125.0) {
				chushi();
			}
			else if (125.0 <= MyApplication.interface_tem
					&& MyApplication.interface_tem < 135.0) {
				blue();

			}
			else if (135.0 <= MyApplication.interface_tem
					&& MyApplication.interface_tem < 145.0) {
				green();

			}
			else if (145.0 <= MyApplication.interface_tem
					&& MyApplication.interface_tem < 160.0) {
				purple();

			}
			else if (160.0 <= MyApplication.interface_tem
					&& MyApplication.interface_tem < 393.0) {
				red();
			}
		}
		if (MyApplication.whell_seted == 15 || MyApplication.whell_seted == 16) {
			if (-4.0 <= MyApplication.interface_tem
					&& MyApplication.interface_tem < 125.0) {
				chushi();
			}
			else if (125.0 <= MyApplication.interface_tem
					&& MyApplication.interface_tem < 138.0) {
				blue();

			}
			else if (138.0 <= MyApplication.interface_tem
					&& MyApplication.interface_tem < 151.0) {
				green();

			}
			else if (151.0 <= MyApplication.interface_tem
					&& MyApplication.interface_tem < 165.0) {
				purple();

			}
			else if (165.0 <= MyApplication.interface_tem
					&& MyApplication.interface_tem < 393.0) {
				red();
			}
		}
		if (MyApplication.whell_seted == 17) {
			if (-4.0 <= MyApplication.interface_tem
					&& MyApplication.interface_tem < 125.0) {
				chushi();
			}
			else if (125.0 <= MyApplication.interface_tem
					&& MyApplication.interface_tem < 153.0) {
				blue();

			}
			else if (153.0 <= MyApplication.interface_tem
					&& MyApplication.interface_tem < 181.0) {
				green();

			}
			else if (181.0 <= MyApplication.interface_tem
					&& MyApplication.interface_tem < 210.0) {
				purple();

			}
			else if (210.0 <= MyApplication.interface_tem
					&& MyApplication.interface_tem < 393.0) {
				red();
			}
		}
		if (MyApplication.whell_seted == 18) {
			if (-4.0 <= MyApplication.interface_tem
					&& MyApplication.interface_tem < 125.0) {
				chushi();
			}
			else if (125.0 <= MyApplication.interface_tem
					&& MyApplication.interface_tem < 146.0) {
				blue();

			}
			else if (146.0 <= MyApplication.interface_tem
					&& MyApplication.interface_tem < 168.0) {
				green();

			}
			else if (168.0 <= MyApplication.interface_tem
					&& MyApplication.interface_tem < 190.0) {
				purple();

			}
			else if (190.0 <= MyApplication.interface_tem
					&& MyApplication.interface_tem < 393.0) {
				red();
			}
		}

	}

	/**
	 * MoshiTwo零
	 */
	public void moshitwo_ui() {
		// Fixed bands on the Fahrenheit reading: 150.0 falls in 145..160 and gives purple, while
		// 124.9 gives the base theme.
		if (-4.0 <= MyApplication.huoqu_wendu
				&& MyApplication.huoqu_wendu < 125.0) {
			chushi();
		}
		else if (125.0 <= MyApplication.huoqu_wendu
				&& MyApplication.huoqu_wendu < 135.0) {
			blue();

		}
		else if (135.0 <= MyApplication.huoqu_wendu
				&& MyApplication.huoqu_wendu < 145.0) {
			green();

		}
		else if (145.0 <= MyApplication.huoqu_wendu
				&& MyApplication.huoqu_wendu < 160.0) {
			purple();

		}
		else if (160.0 <= MyApplication.huoqu_wendu
				&& MyApplication.huoqu_wendu < 393.0) {
			red();
		}
	}

	/**
	 * Base theme: graph is set to 0 and the shared background ly_color is restored. It writes to
	 * twoActivity.tw_ac views and uses its view2 context, so that page must already exist.
	 */
	public void chushi() {
		if (b_chushi == false) {
			MyApplication.graph = 0;
			b_chushi = true;
			b_blue = false;
			b_green = false;
			b_purplr = false;
			b_red = false;
			// Every previous theme's bitmaps are released before the new set is loaded, and the
			// new ones are assigned right after, so no view is left on a released bitmap.
			shifang();

			cc_blue = Pingmu.Image_View_three(view1.getContext(),
					R.drawable.chart_circle_blue);
			cb_blue = Pingmu.Image_View_three(view1.getContext(),
					MyApplication.cancle_blue);
			gn_blue = Pingmu.Image_View_three(twoActivity.tw_ac.view2.getContext(),
					R.drawable.gon_blue);

			one_back.setBackgroundDrawable(ly_color);
			one_relayout_02.setBackgroundDrawable(cc_blue);
			one_quxiao_button.setBackgroundDrawable(cb_blue);
			twoActivity.tw_ac.twoback.setBackgroundDrawable(ly_color);
			twoActivity.tw_ac.big_imageview.setBackgroundDrawable(gn_blue);
			twoActivity.tw_ac.relayout_02.setBackgroundDrawable(cc_blue);
			twoActivity.tw_ac.quxiao_bt.setBackgroundDrawable(cb_blue);
		}
	}

	/**
	 * graph values 0 to 4 follow the theme order base, blue, green, purple, red; each theme loads
	 * its own background and sets it on both pages.
	 */
	public void blue() {
		if (b_blue == false) {
			MyApplication.graph = 1;
			b_chushi = false;
			b_blue = true;
			b_green = false;
			b_purplr = false;
			b_red = false;
			shifang();

			cc_blue = Pingmu.Image_View_three(view1.getContext(),
					R.drawable.chart_circle_blue);
			cb_blue = Pingmu.Image_View_three(view1.getContext(),
					MyApplication.cancle_blue);
			gn_blue = Pingmu.Image_View_three(
					twoActivity.tw_ac.view2.getContext(),
					R.drawable.gon_blue);
			bg_blue = Pingmu.Image_View_two(view1.getContext(),
					R.drawable.background_blue2);

			one_back.setBackgroundDrawable(bg_blue);
			one_relayout_02.setBackgroundDrawable(cc_blue);
			one_quxiao_button.setBackgroundDrawable(cb_blue);
			twoActivity.tw_ac.twoback.setBackgroundDrawable(bg_blue);
			twoActivity.tw_ac.big_imageview.setBackgroundDrawable(gn_blue);
			twoActivity.tw_ac.relayout_02.setBackgroundDrawable(cc_blue);
			twoActivity.tw_ac.quxiao_bt.setBackgroundDrawable(cb_blue);
		}
	}

	public void green() {
		if (b_green == false) {
			MyApplication.graph = 2;
			b_chushi = false;
			b_blue = false;
			b_green = true;
			b_purplr = false;
			b_red = false;
			shifang();

			cc_green = Pingmu.Image_View_three(view1.getContext(),
					R.drawable.chart_circle_green);
			cb_green = Pingmu.Image_View_three(view1.getContext(),
					MyApplication.cancle_green);
			gn_green = Pingmu.Image_View_three(
					twoActivity.tw_ac.view2.getContext(),
					R.drawable.gon_green);
			bg_green = Pingmu.Image_View_two(view1.getContext(),
					R.drawable.background_green2);

			one_back.setBackgroundDrawable(bg_green);
			one_relayout_02.setBackgroundDrawable(cc_green);
			one_quxiao_button.setBackgroundDrawable(cb_green);
			twoActivity.tw_ac.twoback.setBackgroundDrawable(bg_green);
			twoActivity.tw_ac.big_imageview.setBackgroundDrawable(gn_green);
			twoActivity.tw_ac.relayout_02.setBackgroundDrawable(cc_green);
			twoActivity.tw_ac.quxiao_bt.setBackgroundDrawable(cb_green);

		}
	}

	public void purple() {
		if (b_purplr == false) {
			MyApplication.graph = 3;
			b_chushi = false;
			b_blue = false;
			b_green = false;
			b_purplr = true;
			b_red = false;
			shifang();

			cc_purplr = Pingmu.Image_View_three(view1.getContext(),
					R.drawable.chart_circle_purple);
			cb_purplr = Pingmu.Image_View_three(view1.getContext(),
					MyApplication.cancle_puple);
			gn_purplr = Pingmu.Image_View_three(
					twoActivity.tw_ac.view2.getContext(),
					R.drawable.gon_purple);
			bg_purplr = Pingmu.Image_View_two(view1.getContext(),
					R.drawable.background_purple2);

			one_back.setBackgroundDrawable(bg_purplr);
			one_relayout_02.setBackgroundDrawable(cc_purplr);
			one_quxiao_button.setBackgroundDrawable(cb_purplr);
			twoActivity.tw_ac.twoback.setBackgroundDrawable(bg_purplr);
			twoActivity.tw_ac.big_imageview.setBackgroundDrawable(gn_purplr);
			twoActivity.tw_ac.relayout_02.setBackgroundDrawable(cc_purplr);
			twoActivity.tw_ac.quxiao_bt.setBackgroundDrawable(cb_purplr);

		}
	}

	public void red() {
		if (b_red == false) {
			MyApplication.graph = 4;
			b_chushi = false;
			b_blue = false;
			b_green = false;
			b_purplr = false;
			b_red = true;
			shifang();

			cc_red = Pingmu.Image_View_three(view1.getContext(),
					R.drawable.chart_circle_red);
			cb_red = Pingmu.Image_View_three(view1.getContext(),
					MyApplication.cancle_red);
			gn_red = Pingmu.Image_View_three(twoActivity.tw_ac.view2.getContext(),
					R.drawable.gon_red);
			bg_red = Pingmu.Image_View_two(view1.getContext(),
					R.drawable.background_red2);

			one_back.setBackgroundDrawable(bg_red);
			one_relayout_02.setBackgroundDrawable(cc_red);
			one_quxiao_button.setBackgroundDrawable(cb_red);
			twoActivity.tw_ac.twoback.setBackgroundDrawable(bg_red);
			twoActivity.tw_ac.big_imageview.setBackgroundDrawable(gn_red);
			twoActivity.tw_ac.relayout_02.setBackgroundDrawable(cc_red);
			twoActivity.tw_ac.quxiao_bt.setBackgroundDrawable(cb_red);
		}
	}

	/**
	 * Releases the sixteen per-theme drawables through Pingmu.shifang and nulls each one, so a
	 * second call does nothing; ly_color is not among them.
	 */
	public void shifang() {
		if (cc_blue != null) {
			Pingmu.shifang(cc_blue);
			cc_blue = null;
		}
		if (cb_blue != null) {
			Pingmu.shifang(cb_blue);
			cb_blue = null;
		}
		if (gn_blue != null) {
			Pingmu.shifang(gn_blue);
			gn_blue = null;
		}
		if (bg_blue != null) {
			Pingmu.shifang(bg_blue);
			bg_blue = null;
		}

		if (cc_green != null) {
			Pingmu.shifang(cc_green);
			cc_green = null;
		}
		if (cb_green != null) {
			Pingmu.shifang(cb_green);
			cb_green = null;
		}
		if (gn_green != null) {
			Pingmu.shifang(gn_green);
			gn_green = null;
		}
		if (bg_green != null) {
			Pingmu.shifang(bg_green);
			bg_green = null;
		}

		if (cc_purplr != null) {
			Pingmu.shifang(cc_purplr);
			cc_purplr = null;
		}
		if (cb_purplr != null) {
			Pingmu.shifang(cb_purplr);
			cb_purplr = null;
		}
		if (gn_purplr != null) {
			Pingmu.shifang(gn_purplr);
			gn_purplr = null;
		}
		if (bg_purplr != null) {
			Pingmu.shifang(bg_purplr);
			bg_purplr = null;
		}

		if (cc_red != null) {
			Pingmu.shifang(cc_red);
			cc_red = null;
		}
		if (cb_red != null) {
			Pingmu.shifang(cb_red);
			cb_red = null;
		}
		if (gn_red != null) {
			Pingmu.shifang(gn_red);
			gn_red = null;
		}
		if (bg_red != null) {
			Pingmu.shifang(bg_red);
			bg_red = null;
		}
	}

	public void Zhengshu() {
	    // Skipped when both parts are "0". A whole reading shows as "165." followed by "0". The
	    // whole-number test uses huoqu_wendu, which holds the Fahrenheit value even in Celsius
	    // mode, so it applies in Fahrenheit mode only.
	    if (!MyApplication.ZHENGSHU.equals("0")
	            || !MyApplication.XIAOSHU.equals("0")) {
	        int wendu_int = (int) MyApplication.huoqu_wendu;
	        double wendu_double = MyApplication.huoqu_wendu;
	        // huoqu_wendu 165.0 matches its int cast and takes the first branch; 165.2 does not,
	        // so XIAOSHU is shown.
	        if (wendu_int == wendu_double && !MyApplication.wendu_f_c) {
	            shishi_wendu.setText(MyApplication.ZHENGSHU + ".");
	            one_xiao.setText("0");
	        }
            else {
                shishi_wendu.setText(MyApplication.ZHENGSHU + ".");
                one_xiao.setText(MyApplication.XIAOSHU);
            }
	    }
	}

	@Override
	public void onResume() {

		super.onResume();
		// While QIDONG is clear and L_H_tr is set, the stored reading is redrawn in the active
		// unit, so a unit change made on another screen shows on return. TempToString here also
		// updates wendu.
		if (MyApplication.QIDONG == false) {
			if (MyApplication.wendu_f_c == false) {
				if (MyApplication.L_H_tr == true) {
					Util.SHUJU(TempToString(MyApplication.temp_value_F));
					Zhengshu();
					twoActivity.tw_ac.Updating_interface();
				}
				one_du_textview.setText("F");
				one_du_textview2.setText("°F");
			}
			else {
				if (MyApplication.L_H_tr == true) {
					Util.SHUJU(TempToString(MyApplication.temp_value_C));
					Zhengshu();
					twoActivity.tw_ac.Updating_interface();
				}
				one_du_textview.setText("C");
				one_du_textview2.setText("°C");
			}
		}
		// The screen is kept on unless sleep is set, which may have been turned on meanwhile.
		if (MyApplication.sleep == false) {
			((Activity) view1.getContext()).getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
					WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		} else {
			((Activity) view1.getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}

	}

	@Override
	public void onStart() {
		super.onStart();
		// current_page must be set before Timer_sy, which does nothing while it is false.
		MyApplication.current_page = true;
		if (MyApplication.State_headset == true) {
			Timer_sy();
		}
	}

	public void onPause() {
		super.onPause();
		// Clearing current_page and cancelling the watchdog keeps the no-data dialog from firing
		// while this page is not shown.
		MyApplication.current_page = false;
		if (nosimgle_timer != null) {
			nosimgle_timer.cancel();
		}
	}

	@Override
	public void onDestroy() {
		// Cancels the chart timer, releases the theme bitmaps and unregisters the receiver
		// registered in onCreateView with the same context.
		super.onDestroy();
		if (timer != null) {
			timer.cancel();
		}
		shifang();
		view1.getContext().unregisterReceiver(broad);
	}
}
