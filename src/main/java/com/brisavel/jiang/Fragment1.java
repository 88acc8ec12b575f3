/*
 * Lets the user pick a food and a doneness on two wheels and shows the matching target temperature
 * in Fahrenheit or Celsius, with extra rows for sound, a "pre" screen, screen sleep and a website
 * link. onCreateView inflates the layout and then calls the setup methods in order: Parameter
 * sizes and wires the views, fragment_Shuzhi fills the name lists once, Wendu builds the
 * temperature table, Wheelview_thing loads the wheels and attaches their listeners, and
 * Fixed_position applies the locked state. Wheelview_thing reads index 0 of the lists and the
 * table, so it has to run after they are filled. The current choice and the Fahrenheit value live
 * in this fragment's fields and are copied into static MyApplication fields such as quzhi_one,
 * one_FOOD, selected1, selected2, wendu_f_c and sleep. While MyApplication.QIDONG is set, the
 * wheels and the unit toggle are locked, and a tap on the wheel area shows a prompt.
 */
package com.brisavel.jiang;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.android.Suanfa.CustomDialog;
import com.eldetec.Photograph.MyApplication;
import com.eldetec.Photograph.Pingmu;
import com.eldetec.viewpager.R;
import com.example.mywheelview.WheelView;
import com.example.mywheelview.WheelView.OnWheelViewListener;

import java.util.ArrayList;

/**
 * Implements OnClickListener so that one onClick serves the wheel area, the sound row, the pre row
 * and the website row, all registered in Parameter.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
@SuppressLint("CutPasteId")
public class Fragment1 extends Fragment implements OnClickListener {
	/**
	 * Top container, which Parameter pulls upward with a negative top margin.
	 */
	public RelativeLayout fra_re;
	/**
	 * now_wendu shows the temperature as a bare number; the unit symbol is a separate label placed
	 * to its right.
	 */
	public TextView now_wendu, fragemnt1_tem, fragment1_o;
	public View fragment1 = null;
	public WheelView wheelView;
	public WheelView wheelView2;
	public LinearLayout wheel_ly;
	public LinearLayout wheel_ly_two;
	public LinearLayout lay;// 消隐
	/**
	 * Food wheel position as the wheel reports it. The code subtracts 1 before indexing meat_food,
	 * state and wendu, so 1 means the first food.
	 */
	public int selectedIndex1 = 1;
	public LinearLayout linear_wheelview_layout, cf_rel;
	public RelativeLayout sound_layout, pre_layout, sleep_rel, wanzhaan_tiao,
			cf_tg_rel;
	public TextView sound_text, pre_textview, fragment1_du_text,
			fragment1_c_du_text, temper_true_textview, sleep_text, wanzhen_da,
			wanzhen_adress;
	public ImageView wangzhan;
	public TextView icon_version, ic_tv, togg_f, togg_c, togg_c_o, togg_o;
	public ToggleButton wenduToggleButton, sleepToggleButton;
	/**
	 * Doneness wheel position, used the same way: wendu.get(selectedIndex1 - 1)[selectedIndex2 -
	 * 1] is the target temperature.
	 */
	public int selectedIndex2 = 1;
	/**
	 * Doneness names for one food. The length of each list must equal the length of that food's
	 * array in wendu, because one wheel position indexes both.
	 */
	public ArrayList<String> beef = new ArrayList<String>();
	public ArrayList<String> lamb = new ArrayList<String>();
	public ArrayList<String> veal = new ArrayList<String>();
	public ArrayList<String> pork = new ArrayList<String>();
	public ArrayList<String> hamburg = new ArrayList<String>();
	public ArrayList<String> chicken = new ArrayList<String>();
	public ArrayList<String> duck = new ArrayList<String>();
	public ArrayList<String> turkey = new ArrayList<String>();
	public ArrayList<String> cooked_ham = new ArrayList<String>();
	public ArrayList<String> fresh_ham = new ArrayList<String>();
	public ArrayList<String> ground_beef = new ArrayList<String>();
	public ArrayList<String> ground_lamb = new ArrayList<String>();
	public ArrayList<String> ground_veal = new ArrayList<String>();
	public ArrayList<String> ground_pork = new ArrayList<String>();
	public ArrayList<String> ground_chicken = new ArrayList<String>();
	public ArrayList<String> ground_turkey = new ArrayList<String>();
	public ArrayList<String> ground_potato = new ArrayList<String>();
	public ArrayList<String> ground_corn = new ArrayList<String>();
	/**
	 * Food names in the same order as state and wendu. All three hold 18 entries and are matched
	 * by position.
	 */
	public ArrayList<String> meat_food = new ArrayList<String>();
	/**
	 * One doneness list per food, indexed like meat_food. The second wheel is loaded from the
	 * entry for the chosen food.
	 */
	public ArrayList<ArrayList<String>> state = new ArrayList<ArrayList<String>>();
	/**
	 * Fahrenheit targets per food, rebuilt by Wendu each time the view is created. Position i
	 * belongs to meat_food entry i.
	 */
	public ArrayList<int[]> wendu;
	// 各个肉类的温度
	int[] beef_wendu, lamb_wendu, veal_wendu, pork_wendu, hamburg_wendu,
			chicken_wendu, duck_wendu, turkey_wendu, cooked_ham_wendu,
			fresh_ham_wendu;
	int[] ground_beef_wendu, ground_lamb_wendu, ground_veal_wendu,
			ground_pork_wendu, ground_chicken_wendu, ground_turkey_wendu,
			ground_potato_wendu, corn_wendu;

	/**
	 * Current target in Fahrenheit. C_quzhiwendu is recomputed from it each time Celsius is shown
	 * and is never the source of a value.
	 */
	public int quzhiwendu;
	// 摄氏度
	public int C_quzhiwendu;

	/**
	 * The call order below matters: Parameter must look up the views before Wheelview_thing writes
	 * to now_wendu, and wendu, meat_food and state must be filled before Wheelview_thing reads
	 * their first entries.
	 */
	@SuppressLint("NewApi")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		fragment1 = inflater.inflate(R.layout.fragment1, container, false);
		Parameter();
		// The lists are appended to, so they are filled only once for this fragment.
		if (meat_food.isEmpty()) {
			fragment_Shuzhi();
		}
		// Wendu replaces wendu with a new list on every call, so unlike the appending name lists
		// it needs no guard.
		Wendu();
		Wheelview_thing();
		Fixed_position();
		return fragment1;
	}

	/**
	 * Looks up each view and resizes it. A dp value goes through Pingmu.dip2px and is then
	 * multiplied by a MyApplication ratio: the height ratio for vertical sizes, the width ratio
	 * for horizontal margins, and proportion_PINGJUNZHI for text, toggles and the sleep row. It
	 * then sets the initial unit and sleep display and attaches both toggle listeners. It must run
	 * right after inflation, because the other setup methods use the fields it assigns.
	 */
	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	public void Parameter() {
		wheelView = (WheelView) fragment1.findViewById(R.id.wheelview);
		wheelView2 = (WheelView) fragment1.findViewById(R.id.wheelview_two);

		fra_re = (RelativeLayout) fragment1.findViewById(R.id.fra_re);
		// A negative value: the -20 dp top margin moves the block up, scaled by the height ratio.
		int ffra_re_top = Pingmu.dip2px(fragment1.getContext(), -20);
		LinearLayout.LayoutParams fra_re_lp = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		fra_re_lp.setMargins(0, (int) (ffra_re_top *MyApplication.proportion_Height_app), 0, 0);
		fra_re.setLayoutParams(fra_re_lp);

		now_wendu = (TextView) fragment1.findViewById(R.id.xianshi_shuzhi);
		// Text sizes are sp values times the ratio; with a ratio of 1.2, for example, the reading
		// is 108 sp.
		now_wendu.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				90 *MyApplication.proportion_PINGJUNZHI);
		RelativeLayout.LayoutParams now_wendu_lp = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		 now_wendu_lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		now_wendu.setLayoutParams(now_wendu_lp);

		fragment1_du_text = (TextView) fragment1
				.findViewById(R.id.fragment1_du_text);
		fragment1_du_text.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				36 *MyApplication.proportion_PINGJUNZHI);
		int fragment1_du_text_left = Pingmu.dip2px(fragment1.getContext(), 20);
		RelativeLayout.LayoutParams fragment1_du_text_lp = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		fragment1_du_text_lp.setMargins(
				(int) (fragment1_du_text_left *MyApplication.proportion_Width_app), 0, 0, 0);
		fragment1_du_text_lp.addRule(RelativeLayout.RIGHT_OF, R.id.xianshi_shuzhi);
		fragment1_du_text_lp.addRule(RelativeLayout.ALIGN_TOP, R.id.xianshi_shuzhi);
		fragment1_du_text.setLayoutParams(fragment1_du_text_lp);

		fragment1_c_du_text = (TextView) fragment1
				.findViewById(R.id.fragment1_c_du_text);
		fragment1_c_du_text.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				36 *MyApplication.proportion_PINGJUNZHI);
		int fragment1_c_du_text_left = Pingmu.dip2px(fragment1.getContext(),
				20);
		RelativeLayout.LayoutParams fragment1_c_du_text_lp = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		fragment1_c_du_text_lp.setMargins(
				(int) (fragment1_c_du_text_left *MyApplication.proportion_Width_app), 0, 0, 0);
		fragment1_c_du_text_lp.addRule(RelativeLayout.RIGHT_OF,
				R.id.xianshi_shuzhi);
		fragment1_c_du_text_lp.addRule(RelativeLayout.ALIGN_TOP,
				R.id.xianshi_shuzhi);
		fragment1_c_du_text.setLayoutParams(fragment1_c_du_text_lp);
		// wendu_f_c true means Celsius, and then only the °C label is shown; false shows only the
		// °F label. Exactly one of the two labels is visible.
		if (MyApplication.wendu_f_c) {
			fragment1_du_text.setVisibility(View.GONE);
			fragment1_c_du_text.setVisibility(View.VISIBLE);
		} else {
			fragment1_c_du_text.setVisibility(View.GONE);
			fragment1_du_text.setVisibility(View.VISIBLE);
		}
		fragemnt1_tem = (TextView) fragment1.findViewById(R.id.fragemnt1_tem);
		fragemnt1_tem.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				28 *MyApplication.proportion_PINGJUNZHI);
		int fragemnt1_tem_Top = Pingmu.dip2px(fragment1.getContext(), -20);
		RelativeLayout.LayoutParams fragemnt1_tem_lp = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		fragemnt1_tem_lp.setMargins(0, (int) (fragemnt1_tem_Top *MyApplication.proportion_Height_app), 0,
				0);
		fragemnt1_tem_lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		fragemnt1_tem_lp.addRule(RelativeLayout.BELOW, R.id.xianshi_shuzhi);
		fragemnt1_tem.setLayoutParams(fragemnt1_tem_lp);

		int linear_wheelview_layout_heigth = Pingmu.dip2px(
				fragment1.getContext(), 230);
		linear_wheelview_layout = (LinearLayout) fragment1
				.findViewById(R.id.linear_wheelview_layout);
		// Only the height of the params loaded from XML is changed, so the rest of those params is
		// kept.
		linear_wheelview_layout.getLayoutParams().height = (int) (linear_wheelview_layout_heigth *MyApplication.proportion_Height_app);
		// Clicks here reach onClick, which reacts only while QIDONG is set.
		linear_wheelview_layout.setOnClickListener(this);

		wheel_ly = (LinearLayout) fragment1.findViewById(R.id.wheel_ly);
		// Each setGravity call replaces the whole gravity, so of the four calls on wheel_ly only
		// the last one, CENTER_HORIZONTAL, stays in effect.
		wheel_ly.setGravity(Gravity.CENTER_HORIZONTAL);
		wheel_ly.setGravity(Gravity.CENTER_VERTICAL);
		wheel_ly_two = (LinearLayout) fragment1
				.findViewById(R.id.wheel_ly_two);
		wheel_ly.setGravity(Gravity.CENTER_VERTICAL);
		wheel_ly.setGravity(Gravity.CENTER_HORIZONTAL);

		sound_layout = (RelativeLayout) fragment1
				.findViewById(R.id.sound_relative);
		int sound_layout_heigth = Pingmu.dip2px(fragment1.getContext(), 60);
		sound_layout.getLayoutParams().height = (int) (sound_layout_heigth *MyApplication.proportion_Height_app);
		sound_layout.setOnClickListener(this);
		sound_text = (TextView) fragment1.findViewById(R.id.sound_text);
		sound_text.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				30 *MyApplication.proportion_PINGJUNZHI);
		int sound_text_left = Pingmu.dip2px(fragment1.getContext(), 10);
		RelativeLayout.LayoutParams sound_text_left_lp = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		sound_text_left_lp.addRule(RelativeLayout.CENTER_VERTICAL);
		sound_text_left_lp.setMargins(
				(int) (sound_text_left *MyApplication.proportion_Width_app), 0, 0, 0);
		sound_text.setLayoutParams(sound_text_left_lp);

		pre_layout = (RelativeLayout) fragment1
				.findViewById(R.id.pre_relative);
		int pre_layout_heigth = Pingmu.dip2px(fragment1.getContext(), 60);
		pre_layout.getLayoutParams().height = (int) (pre_layout_heigth *MyApplication.proportion_Height_app);
		pre_layout.setOnClickListener(this);
		pre_textview = (TextView) fragment1.findViewById(R.id.pre_textview);
		pre_textview.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				30 *MyApplication.proportion_PINGJUNZHI);
		int pre_textview_left = Pingmu.dip2px(fragment1.getContext(), 10);
		RelativeLayout.LayoutParams pre_textview_lp = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		pre_textview_lp.addRule(RelativeLayout.CENTER_VERTICAL);
		pre_textview_lp.setMargins(
				(int) (pre_textview_left *MyApplication.proportion_Width_app), 0, 0, 0);
		pre_textview.setLayoutParams(pre_textview_lp);

		cf_rel = (LinearLayout) fragment1.findViewById(R.id.cf_rel);
		int cf_rel_heigth = Pingmu.dip2px(fragment1.getContext(), 60);
		cf_rel.getLayoutParams().height = (int) (cf_rel_heigth *MyApplication.proportion_Height_app);

		temper_true_textview = (TextView) fragment1
				.findViewById(R.id.temper_true_textview);
		temper_true_textview.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				30 *MyApplication.proportion_PINGJUNZHI);
		int temper_true_textview_left = Pingmu.dip2px(fragment1.getContext(),
				10);
		LinearLayout.LayoutParams temper_true_textview_lp = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 2);
		temper_true_textview_lp.gravity = Gravity.CENTER_VERTICAL;
		temper_true_textview_lp.setMargins(
				(int) (temper_true_textview_left *MyApplication.proportion_Width_app), 0, 0, 0);
		temper_true_textview.setLayoutParams(temper_true_textview_lp);

		cf_tg_rel = (RelativeLayout) fragment1.findViewById(R.id.cf_tg_rel);
		int cf_tg_rel_rigth = Pingmu.dip2px(fragment1.getContext(), 20);
		LinearLayout.LayoutParams cf_tg_rel_lp = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1);
		cf_tg_rel_lp.setMargins(0, 0,
				(int) (cf_tg_rel_rigth *MyApplication.proportion_Width_app), 0);
		cf_tg_rel.setLayoutParams(cf_tg_rel_lp);

		wenduToggleButton = (ToggleButton) fragment1.findViewById(R.id.tem_bt);
		int wenduToggleButton_ht = Pingmu.dip2px(fragment1.getContext(), 50);
		int wenduToggleButton_wt = Pingmu.dip2px(fragment1.getContext(), 90);
		// These writes to the XML params are superseded by the new RelativeLayout.LayoutParams set
		// just below, which has the same size and adds centering.
		wenduToggleButton.getLayoutParams().height = (int) (wenduToggleButton_ht * MyApplication.proportion_PINGJUNZHI);
		wenduToggleButton.getLayoutParams().width = (int) (wenduToggleButton_wt * MyApplication.proportion_PINGJUNZHI);
		RelativeLayout.LayoutParams  wenduToggleButton_lp = new RelativeLayout.LayoutParams(
				(int) (wenduToggleButton_wt * MyApplication.proportion_PINGJUNZHI),(int) (wenduToggleButton_ht * MyApplication.proportion_PINGJUNZHI));
		 wenduToggleButton_lp.addRule(RelativeLayout.CENTER_IN_PARENT);
		wenduToggleButton.setLayoutParams(wenduToggleButton_lp);
		 // While QIDONG is set the unit toggle is disabled, so the unit cannot be switched in that
		 // state.
		 if(MyApplication.QIDONG){
			 wenduToggleButton.setEnabled(false);
		 }
		// The background follows the unit: close for Celsius and open for Fahrenheit. The listener
		// below keeps the same mapping.
		if (MyApplication.wendu_f_c) {
			wenduToggleButton.setBackgroundResource(R.drawable.close);
		} else {
			wenduToggleButton.setBackgroundResource(R.drawable.open);
		}
		togg_c = (TextView) fragment1.findViewById(R.id.togg_c);
		togg_c.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				35 *MyApplication.proportion_PINGJUNZHI);
		int togg_c_rigth = Pingmu.dip2px(fragment1.getContext(), 5);
		RelativeLayout.LayoutParams togg_c_lp = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		togg_c_lp.setMargins(0, 0,
				(int) (togg_c_rigth *MyApplication.proportion_Width_app), 0);
		togg_c_lp.addRule(RelativeLayout.LEFT_OF, R.id.tem_bt);
		togg_c_lp.addRule(RelativeLayout.CENTER_VERTICAL);
		togg_c.setLayoutParams(togg_c_lp);

		togg_f = (TextView) fragment1.findViewById(R.id.togg_f);
		togg_f.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				35 *MyApplication.proportion_PINGJUNZHI);
		RelativeLayout.LayoutParams togg_f_lp = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		togg_f_lp.addRule(RelativeLayout.RIGHT_OF, R.id.tem_bt);
		togg_f_lp.addRule(RelativeLayout.CENTER_VERTICAL);
		togg_f.setLayoutParams(togg_f_lp);

		sleep_rel = (RelativeLayout) fragment1.findViewById(R.id.sleep_rel);
		int sleep_rel_ht = Pingmu.dip2px(fragment1.getContext(), 60);
		sleep_rel.getLayoutParams().height = (int) (sleep_rel_ht * MyApplication.proportion_PINGJUNZHI);
		sleep_text = (TextView) fragment1.findViewById(R.id.sleep_text);
		sleep_text.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				30 *MyApplication.proportion_PINGJUNZHI);
		int sleep_text_left = Pingmu.dip2px(fragment1.getContext(), 10);
		RelativeLayout.LayoutParams sleep_text_lp = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		sleep_text_lp.setMargins(
				(int) (sleep_text_left *MyApplication.proportion_Width_app), 0, 0, 0);
		sleep_text_lp.addRule(RelativeLayout.CENTER_VERTICAL);
		sleep_text.setLayoutParams(sleep_text_lp);

		// 网站链接
		wanzhaan_tiao = (RelativeLayout) fragment1
				.findViewById(R.id.wanzhaan_tiao);
		wanzhaan_tiao.setOnClickListener(this);
		wangzhan = (ImageView) fragment1.findViewById(R.id.wangzhan);
		 Pingmu.Image_View(fragment1.getContext(), R.drawable.redicheck_logo1);
		BitmapDrawable wangzhan_draw = Pingmu.Image_View_three(fragment1.getContext(),R.drawable.redicheck_logo1);
		wangzhan.setBackgroundDrawable(wangzhan_draw);
		int wangzhan_left = Pingmu.dip2px(fragment1.getContext(), 10);
		// The logo size is taken from MyApplication.px_Width and px_Height as they are, with no
		// ratio applied.
		RelativeLayout.LayoutParams wangzhan_lp = new RelativeLayout.LayoutParams(
				MyApplication.px_Width, MyApplication.px_Height);
		wangzhan_lp.setMargins(
				(int) (wangzhan_left *MyApplication.proportion_Width_app), 0, 0, 0);
		wangzhan_lp.addRule(RelativeLayout.CENTER_VERTICAL);
		wangzhan.setLayoutParams(wangzhan_lp);
		wanzhen_da = (TextView) fragment1.findViewById(R.id.wanzhen_da);
		wanzhen_da.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				30 *MyApplication.proportion_PINGJUNZHI);
		RelativeLayout.LayoutParams wanzhen_da_lp = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		int wanzhen_da_left = Pingmu.dip2px(fragment1.getContext(), 10);
		wanzhen_da_lp.addRule(RelativeLayout.RIGHT_OF, R.id.wangzhan);
		wanzhen_da_lp.addRule(RelativeLayout.ALIGN_TOP, R.id.wangzhan);
		wanzhen_da_lp.setMargins(
				(int) (wanzhen_da_left *MyApplication.proportion_Width_app), 0, 0, 0);
		wanzhen_da.setLayoutParams(wanzhen_da_lp);

		wanzhen_adress = (TextView) fragment1.findViewById(R.id.wanzhen_adress);
		wanzhen_adress.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				20 *MyApplication.proportion_PINGJUNZHI);
		RelativeLayout.LayoutParams wanzhen_adress_lp = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		int wanzhen_adress_left = Pingmu.dip2px(fragment1.getContext(), 10);
		wanzhen_adress_lp.addRule(RelativeLayout.RIGHT_OF, R.id.wangzhan);
		wanzhen_adress_lp.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.wangzhan);
		wanzhen_adress_lp.setMargins(
				(int) (wanzhen_adress_left *MyApplication.proportion_Width_app), 0, 0, 0);
		wanzhen_adress.setLayoutParams(wanzhen_adress_lp);

		// Switching units changes only the display. quzhiwendu stays in Fahrenheit, and
		// MyApplication.quzhi_one is given the Fahrenheit value in both branches. Celsius is (F -
		// 32) / 1.8 truncated by the int cast, so 145 gives 113 / 1.8 = 62.77, shown as 62.
		wenduToggleButton
				.setOnCheckedChangeListener(new OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean checked) {
						wenduToggleButton
								.setBackgroundResource(checked ? R.drawable.close
										: R.drawable.open);
						if (checked) {

							MyApplication.wendu_f_c = true;
							C_quzhiwendu = (int) ((quzhiwendu - 32) / 1.8);
							now_wendu.setText(C_quzhiwendu + "");
							fragment1_du_text.setVisibility(View.GONE);
							fragment1_c_du_text.setVisibility(View.VISIBLE);
							MyApplication.quzhi_one = quzhiwendu;
						} else {

							MyApplication.wendu_f_c = false;
							now_wendu.setText(quzhiwendu + "");
							fragment1_c_du_text.setVisibility(View.GONE);
							fragment1_du_text.setVisibility(View.VISIBLE);
							MyApplication.quzhi_one = quzhiwendu;
						}
					}
				});
		sleepToggleButton = (ToggleButton) fragment1.findViewById(R.id.sleep_bt);
		int sleepToggleButton_ht = Pingmu.dip2px(fragment1.getContext(), 50);
		int sleepToggleButton_wt = Pingmu.dip2px(fragment1.getContext(), 90);
		sleepToggleButton.getLayoutParams().height = (int) (sleepToggleButton_ht * MyApplication.proportion_PINGJUNZHI);
		sleepToggleButton.getLayoutParams().width = (int) (sleepToggleButton_wt * MyApplication.proportion_PINGJUNZHI);
		// With sleep off, FLAG_KEEP_SCREEN_ON is set on the host window and stays set until
		// cleared. The cast assumes the inflated view's context is the Activity; any other context
		// would throw ClassCastException.
		if (!MyApplication.sleep) {
			((Activity)fragment1.getContext()).getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
					WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
		if (MyApplication.sleep) {
			sleepToggleButton.setBackgroundResource(R.drawable.close);
		} else {
			sleepToggleButton.setBackgroundResource(R.drawable.open);
		}
		// Checked means sleep is allowed, so the keep-screen-on flag is cleared; unchecked sets it
		// again, matching the check above.
		sleepToggleButton.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
				sleepToggleButton
						.setBackgroundResource(checked ? R.drawable.close
								: R.drawable.open);
				if (checked) {
					MyApplication.sleep = true;
					((Activity)fragment1.getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
				} else {
					MyApplication.sleep = false;
					((Activity)fragment1.getContext()).getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
							WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
				}

			}

		});

	}

	// 温轮
	public void Wheelview_thing() {
		// 给定一个初始温度
		MyApplication.quzhi_one = 125;
		// one_FOOD is set to the first food's name, matching quzhi_one = 125, which is beef's
		// first temperature. The wheel listeners overwrite both once a selection is reported.
		MyApplication.one_FOOD = getResources().getString(R.string.app_beef);
		// Uses the stored positions, so when this fragment instance creates its view again the
		// reading reflects the last selection. On first creation, 1 and 1 give wendu.get(0)[0] =
		// 125.
		quzhiwendu = wendu.get(selectedIndex1 - 1)[selectedIndex2 - 1];
		if(MyApplication.wendu_f_c)
		{
			  C_quzhiwendu = (int) ((quzhiwendu-32)/1.8);
		now_wendu.setText(C_quzhiwendu + "");
		}else{
			now_wendu.setText(quzhiwendu + "");
		}
		wheelView.setOffset(1);
		wheelView2.setOffset(1);
		wheelView.setItems(meat_food);
		// The doneness wheel starts with the first food's list, state.get(0).
		wheelView2.setItems(state.get(0));
		wheelView.setOnWheelViewListener(new OnWheelViewListener() {
			public void onSelected(int selectedIndex, String item) {

				selectedIndex1 = selectedIndex;
				MyApplication.selected1 = selectedIndex;
				// A new food resets the reading to that food's first doneness temperature, which
				// matches setSeletion(0) below. For example, pork at position 4 gives
				// wendu.get(3)[0] = 145 °F, shown in Celsius as 62.
				quzhiwendu = wendu.get(selectedIndex1 - 1)[0];
				if (MyApplication.wendu_f_c) {
					C_quzhiwendu = (int) ((quzhiwendu - 32) / 1.8);
					now_wendu.setText(C_quzhiwendu + "");
					MyApplication.quzhi_one = quzhiwendu;
					MyApplication.one_FOOD = meat_food.get(selectedIndex - 1);
				} else {
					now_wendu.setText(quzhiwendu + "");
					MyApplication.quzhi_one = quzhiwendu;
					MyApplication.one_FOOD = meat_food.get(selectedIndex - 1);
				}
				// The doneness list is swapped for the chosen food's list. The lists have 4, 2 or
				// 1 entries, so the selection is moved back to the first item.
				wheelView2.setItems(state.get(selectedIndex - 1));
					// The reset happens only when QIDONG is not set.
					if(!MyApplication.QIDONG){
						wheelView2.setSeletion(0);
					}
				wheelView2.setOffset(1);
			}
		});
		wheelView2.setOnWheelViewListener(new OnWheelViewListener() {
			public void onSelected(int selectedIndex, String item) {
				// Both positions are read together; beef (1) with position 3 gives wendu.get(0)[2]
				// = 145. Each food's doneness list has as many entries as its temperature array,
				// so any position this wheel offers is in range.
				selectedIndex2 = selectedIndex;
				MyApplication.selected2 = selectedIndex;
				quzhiwendu = wendu.get(selectedIndex1 - 1)[selectedIndex2 - 1];

				if (MyApplication.wendu_f_c) {
					C_quzhiwendu = (int) ((quzhiwendu - 32) / 1.8);
					now_wendu.setText(C_quzhiwendu + "");
					MyApplication.quzhi_one = quzhiwendu;
				} else {
					now_wendu.setText(quzhiwendu + "");
					MyApplication.quzhi_one = quzhiwendu;
				}
			}
		});
	}

	// 不同的温度 牛羊小牛肉 125,135,145,160
	// 猪肉 145,160
	// 汉堡肉 160,170
	// 鸡肉, 火鸡肉, 鸭肉 165
	// 熟火腿140
	// 生火腿 160
	// 碎牛肉和碎羊、碎牛肉160
	// 鸡肉块 165
	// 土豆泥210
	// 玉米190
	public void Wendu() {
		// The arrays are added in the same order as the names in fragment_Shuzhi. Adding a food
		// means inserting into meat_food, state and wendu at the same position, with equal
		// doneness and temperature counts.
		wendu = new ArrayList<int[]>();
		// The four steps for beef, lamb and veal line up with the four doneness names app_rare,
		// app_mdra, app_medium and app_wede.
		beef_wendu = new int[] { 125, 135, 145, 160 };
		lamb_wendu = new int[] { 125, 135, 145, 160 };
		veal_wendu = new int[] { 125, 135, 145, 160 };
		// Two-step foods pair with app_medium and app_wede; one-step foods pair with app_wede
		// alone.
		pork_wendu = new int[] { 145, 160 };
		hamburg_wendu = new int[] { 160, 170 };
		chicken_wendu = new int[] { 165 };
		duck_wendu = new int[] { 165 };
		turkey_wendu = new int[] { 165 };
		cooked_ham_wendu = new int[] { 140 };
		fresh_ham_wendu = new int[] { 160 };
		ground_beef_wendu = new int[] { 160 };
		ground_lamb_wendu = new int[] { 160 };
		ground_veal_wendu = new int[] { 160 };
		ground_pork_wendu = new int[] { 160 };
		ground_chicken_wendu = new int[] { 165 };
		ground_turkey_wendu = new int[] { 165 };
		ground_potato_wendu = new int[] { 210 };
		corn_wendu = new int[] { 190 };
		wendu.add(beef_wendu);
		wendu.add(lamb_wendu);
		wendu.add(veal_wendu);
		wendu.add(pork_wendu);
		wendu.add(hamburg_wendu);
		wendu.add(chicken_wendu);
		wendu.add(duck_wendu);
		wendu.add(turkey_wendu);
		wendu.add(cooked_ham_wendu);
		wendu.add(fresh_ham_wendu);
		wendu.add(ground_beef_wendu);
		wendu.add(ground_lamb_wendu);
		wendu.add(ground_veal_wendu);
		wendu.add(ground_pork_wendu);
		wendu.add(ground_chicken_wendu);
		wendu.add(ground_turkey_wendu);
		wendu.add(ground_potato_wendu);
		wendu.add(corn_wendu);
	}

	/**
	 * Appends localized names to meat_food and to each doneness list, then links the doneness
	 * lists into state. A second call would duplicate every entry, which is why onCreateView calls
	 * it only while meat_food is empty. It uses getResources, so the fragment must be attached.
	 */
	public void fragment_Shuzhi() {
		meat_food.add(getResources().getString(R.string.app_beef));
		meat_food.add(getResources().getString(R.string.app_lamb));
		meat_food.add(getResources().getString(R.string.app_veal));
		meat_food.add(getResources().getString(R.string.app_pork));
		meat_food.add(getResources().getString(R.string.app_hamburg));
		meat_food.add(getResources().getString(R.string.app_chck));
		meat_food.add(getResources().getString(R.string.app_duck));
		meat_food.add(getResources().getString(R.string.app_turkey));
		meat_food.add(getResources().getString(R.string.app_ckam));
		meat_food.add(getResources().getString(R.string.app_fram));
		meat_food.add(getResources().getString(R.string.app_gdbf));
		meat_food.add(getResources().getString(R.string.app_gdlb));
		meat_food.add(getResources().getString(R.string.app_gdvl));
		meat_food.add(getResources().getString(R.string.app_gdpk));
		meat_food.add(getResources().getString(R.string.app_gdck));
		meat_food.add(getResources().getString(R.string.app_gdtk));
		meat_food.add(getResources().getString(R.string.app_bdpt));
		meat_food.add(getResources().getString(R.string.app_corn));
		beef.add(getResources().getString(R.string.app_rare));
		beef.add(getResources().getString(R.string.app_mdra));
		beef.add(getResources().getString(R.string.app_medium));
		beef.add(getResources().getString(R.string.app_wede));
		lamb.add(getResources().getString(R.string.app_rare));
		lamb.add(getResources().getString(R.string.app_mdra));
		lamb.add(getResources().getString(R.string.app_medium));
		lamb.add(getResources().getString(R.string.app_wede));
		veal.add(getResources().getString(R.string.app_rare));
		veal.add(getResources().getString(R.string.app_mdra));
		veal.add(getResources().getString(R.string.app_medium));
		veal.add(getResources().getString(R.string.app_wede));
		pork.add(getResources().getString(R.string.app_medium));
		pork.add(getResources().getString(R.string.app_wede));
		hamburg.add(getResources().getString(R.string.app_medium));
		hamburg.add(getResources().getString(R.string.app_wede));

		chicken.add(getResources().getString(R.string.app_wede));
		duck.add(getResources().getString(R.string.app_wede));
		turkey.add(getResources().getString(R.string.app_wede));
		cooked_ham.add(getResources().getString(R.string.app_wede));
		fresh_ham.add(getResources().getString(R.string.app_wede));
		ground_beef.add(getResources().getString(R.string.app_wede));
		ground_lamb.add(getResources().getString(R.string.app_wede));
		ground_veal.add(getResources().getString(R.string.app_wede));
		ground_pork.add(getResources().getString(R.string.app_wede));
		ground_chicken.add(getResources().getString(R.string.app_wede));
		ground_turkey.add(getResources().getString(R.string.app_wede));
		ground_potato.add(getResources().getString(R.string.app_wede));
		// ground_corn is the doneness list for the last food, app_corn, and lines up with
		// corn_wendu.
		ground_corn.add(getResources().getString(R.string.app_wede));
		state.add(beef);
		state.add(lamb);
		state.add(veal);
		state.add(pork);
		state.add(hamburg);
		state.add(chicken);
		state.add(duck);
		state.add(turkey);
		state.add(cooked_ham);
		state.add(fresh_ham);
		state.add(ground_beef);
		state.add(ground_lamb);
		state.add(ground_veal);
		state.add(ground_pork);
		state.add(ground_chicken);
		state.add(ground_turkey);
		state.add(ground_potato);
		state.add(ground_corn);
	}

	/**
	 * Dispatches on the view id. Only the four views given this listener in Parameter arrive here,
	 * and any other id matches no case and does nothing.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.linear_wheelview_layout:
			// The wheel area does nothing unless QIDONG is set; see Fixed_dialog.
			Fixed_dialog();
			break;
		case R.id.sound_relative:
			Intent sound_intent = new Intent(view.getContext(),Sound_activity.class);
			view.getContext().startActivity(sound_intent);
			break;
		case R.id.pre_relative:
			Intent intent = new Intent(view.getContext(), PreActivity.class);
			view.getContext().startActivity(intent);
			break;
		case R.id.wanzhaan_tiao:	
		Uri uri = Uri.parse("http://www.kitchen-brand.example");   
        // ACTION_VIEW with an http Uri passes the link to an app that handles web addresses;
        // startActivity throws ActivityNotFoundException if no such app exists.
        Intent it = new Intent(Intent.ACTION_VIEW,uri);
        startActivity(it);
			break;
		}
	}
	//启动状态下点击时弹出提示
	@SuppressWarnings("static-access")
	public void Fixed_dialog(){
		// Outside the QIDONG state a tap on the wheel area is ignored.
		if(MyApplication.QIDONG){
			CustomDialog.prompt_User(fragment1.getContext());
		}
		}
	
	/**
	 * In the QIDONG state it locks both wheels, makes the two panels transparent, and restores the
	 * saved food and doneness positions from MyApplication.selected1 and selected2, which are
	 * 1-based, hence the -1. Otherwise it resets both to 1.
	 */
	public void Fixed_position(){
		if(MyApplication.QIDONG){		
						  Ban_slid();
					linear_wheelview_layout.setBackgroundResource(R.color.yes_touming);
				cf_rel.setBackgroundResource(R.color.yes_touming);
			// The second wheel must be reloaded with the saved food's list before its position is
			// set; otherwise the position would refer to the first food's list.
			wheelView.setSeletion(MyApplication.selected1-1);
				wheelView2.setItems(state.get(MyApplication.selected1-1));
						wheelView2.setSeletion(MyApplication.selected2-1);
						// When MOSHI is 0 and MOSHI_two is false, the reading comes from
						// MyApplication.quzhiwendu rather than from the wheels, converted the same
						// way: 165 °F is shown as 73 °C.
						if(MyApplication.MOSHI==0&&!MyApplication.MOSHI_two)
						{
							if(MyApplication.wendu_f_c){
								fragment1_du_text.setText("°C");
							now_wendu.setText((int) ((MyApplication.quzhiwendu - 32) / 1.8) + "");
							}else{		
								fragment1_du_text.setText("°F");
								now_wendu.setText(MyApplication.quzhiwendu+"");
							}
						}
					}else{
						MyApplication.selected1=1;
					MyApplication.selected2=1;
					}
	}
	
		/**
		 * Each listener returns true and so consumes every touch before the WheelView's own
		 * handling, which stops the wheels from scrolling. Nothing in this class removes these
		 * listeners, so the lock lasts as long as these views do.
		 */
		public void Ban_slid(){
			wheelView.setOnTouchListener(new View.OnTouchListener() {
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					return true;
				}
			});
			wheelView2.setOnTouchListener(new View.OnTouchListener() {
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					return true;
				}
			});
		}

}
