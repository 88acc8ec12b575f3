/*
 * Lets the user build a three-digit value from three 0–9 wheel pickers and assign it to one of
 * three curve options, storing the result in static fields of MyApplication. onCreateView inflates
 * the layout into the static frament2, and Interface then finds and sizes every view through that
 * field, so inflation must come first. Each picker change stores its digit and calls jishuan,
 * which combines the three digits and routes the number by panduan, the option last tapped in
 * onClick. When MyApplication.QIDONG is set, the options and pickers are disabled and the stored
 * values are shown instead.
 */
package com.brisavel.jiang;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.android.Suanfa.CustomDialog;
import com.eldetec.Photograph.MyApplication;
import com.eldetec.Photograph.Pingmu;
import com.eldetec.viewpager.R;

import java.lang.reflect.Field;

import net.simonvt.numberpicker.NumberPicker;

public class Fragment2 extends Fragment implements View.OnClickListener {
	/**
	 * Hundreds, tens and ones digits taken from na, np and nb, plus shu, the value jishuan builds
	 * from them; each digit starts at 0 and stays within 0–9 because every picker is bounded to
	 * that range.
	 */
	public int bai,shi,ge,shu;//需要的是shu这个数
	public TextView tem_set,peak,upper,lower,ontTextView,twoTextView,threeTextView;//大温度采集，小温度采集
	public NumberPicker np,na,nb;//温度控制
	/**
	 * Static, so Interface and Fixed_dialog can reach the view inflated last; each onCreateView
	 * replaces it.
	 */
	public static View frament2=null;
	/**
	 * Holds 1, 2 or 3, set in onClick; jishuan routes shu by it. It starts at 1 to match the
	 * highlight Interface gives oneLayout.
	 */
	public int panduan=1;//区分是那个曲线点点按了
	public RelativeLayout oneLayout,twoLayout,threeLayout,number;//曲线图
	

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		
		// Must be assigned before Interface runs, because Interface looks up every child view
		// through this field.
		frament2 =inflater.inflate(R.layout.fragment2, container,false);
		Interface();
		
		// While running, the three options and the pickers are disabled and given the yes_touming
		// background, and stored values are shown; a stored zero counts as unset and leaves the
		// layout's default text.
		if(MyApplication.QIDONG){		
			oneLayout.setEnabled(false);//设置按钮无法按下
			oneLayout.setBackgroundResource(R.color.yes_touming);
			twoLayout.setEnabled(false);
			twoLayout.setBackgroundResource(R.color.yes_touming);
			threeLayout.setEnabled(false);
			threeLayout.setBackgroundResource(R.color.yes_touming);
			number.setBackgroundResource(R.color.yes_touming);
			np.setEnabled(false);
			na.setEnabled(false);
			nb.setEnabled(false);
			
			if(MyApplication.quzhi_one_two!=0){
				ontTextView.setText("" + MyApplication.quzhi_one_two);
			}
			if(MyApplication.quzhi_two_da!=0){
				twoTextView.setText("" + MyApplication.quzhi_two_da);
			}
			if(MyApplication.quzhi_two_xiao!=0){
				threeTextView.setText("" + MyApplication.quzhi_two_xiao);
			}
			
		}		
		
		// Each picker holds one decimal digit: na (left) feeds the hundreds, np (middle) the tens
		// and nb (right) the ones, and each change is followed by jishuan.
		np.setMaxValue(9);
		np.setMinValue(0);
		np.setFocusable(true);
		np.setFocusableInTouchMode(true);
		np.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			public void onValueChange(NumberPicker picker, int oldVal,
					int newVal) {
				shi=newVal;
				 jishuan();
				
			}
		});
		
		na.setMaxValue(9);
		na.setMinValue(0);
		na.setFocusable(true);
		na.setFocusableInTouchMode(true);
		na.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			public void onValueChange(NumberPicker picker, int oldVal,
					int newVal) {
				bai=newVal;
				jishuan();
			}
		});
		
		nb.setMaxValue(9);
		nb.setMinValue(0);
		nb.setFocusable(true);
		nb.setFocusableInTouchMode(true);
		nb.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			public void onValueChange(NumberPicker picker, int oldVal,
					int newVal) {
				ge=newVal;
				 jishuan();
			}
		});
		
		return frament2;
	}
	public void Interface() {
		//温度控制滚轮
		int num_w=Pingmu.dip2px(frament2.getContext(), 150);
		int  num_h=Pingmu.dip2px(frament2.getContext(), 220);
		
		np=(NumberPicker) frament2.findViewById(R.id.numberPicker);
		RelativeLayout.LayoutParams  np_lp=new LayoutParams((int)(num_w*MyApplication.proportion_Width_app), (int)(num_h*MyApplication.proportion_Height_app));
		np_lp.addRule(RelativeLayout.CENTER_IN_PARENT);
		np.setLayoutParams(np_lp);
		
		na=(NumberPicker) frament2.findViewById(R.id.numberPicker_one);
		RelativeLayout.LayoutParams  na_lp=new LayoutParams((int)(num_w*MyApplication.proportion_Width_app), (int)(num_h*MyApplication.proportion_Height_app));
		na_lp.addRule(RelativeLayout.CENTER_VERTICAL);
		na_lp.addRule(RelativeLayout.LEFT_OF,R.id.numberPicker);
		na.setLayoutParams(na_lp);
		
		nb=(NumberPicker) frament2.findViewById(R.id.numberPicker_two);
		RelativeLayout.LayoutParams  nb_lp=new LayoutParams((int)(num_w*MyApplication.proportion_Width_app), (int)(num_h*MyApplication.proportion_Height_app));
		nb_lp.addRule(RelativeLayout.CENTER_VERTICAL);
		nb_lp.addRule(RelativeLayout.RIGHT_OF,R.id.numberPicker);
		nb.setLayoutParams(nb_lp);
		
		try {
			Class<?> cls = NumberPicker.class;
			// Reaches a private field of the NumberPicker library by reflection to change the
			// spacing of its selection dividers; any exception in this block is caught and
			// ignored, so the rest of the layout still runs.
			Field filed = cls.getDeclaredField("mSelectionDividersDistance");
			filed.setAccessible(true);
			int ff=250;
			//根据高度是否小于1，改变滚轮离度
			if(MyApplication.proportion_Height_app<1){
			filed.set(np, (int)(ff*MyApplication.proportion_Height_app));//屏幕小与1
			filed.set(na, (int)(ff*MyApplication.proportion_Height_app));
			filed.set(nb, (int)(ff*MyApplication.proportion_Height_app));
			}else{
			filed.set(np, (int)(150*MyApplication.proportion_Height_app));//屏幕大于1
			filed.set(na, (int)(150*MyApplication.proportion_Height_app));
			filed.set(nb, (int)(150*MyApplication.proportion_Height_app));
			}
			filed.set(np, ff*MyApplication.proportion_Height_app);
			filed.set(na, ff*MyApplication.proportion_Height_app);
			filed.set(nb,ff* MyApplication.proportion_Height_app);
			
		} catch (Exception e) {
			
		}
	
		

		number=(RelativeLayout) frament2.findViewById(R.id.number);//数字点击
		number.setOnClickListener(this);
		//温度设置控制
		tem_set=(TextView) frament2.findViewById(R.id.tem_set);
		// Text sizes and margins below are multiplied by proportion_PINGJUNZHI, so a ratio of 1.5
		// turns 25sp into 37.5sp.
		tem_set.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25*MyApplication.proportion_PINGJUNZHI);//动态计算字体大小
		int  tem_set_top=Pingmu.dip2px(frament2.getContext(), 20);
		RelativeLayout.LayoutParams  tem_set_lp=new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	    tem_set_lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
	    tem_set_lp.setMargins(0, (int)(tem_set_top*MyApplication.proportion_Height_app), 0, 0);
	    tem_set.setLayoutParams(tem_set_lp);	//设置液晶屏上面的文字
		
		
		peak=(TextView) frament2.findViewById(R.id.peak);//峰值
		peak.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30*MyApplication.proportion_PINGJUNZHI);
		int  peak_left=Pingmu.dip2px(frament2.getContext(), 10);
		RelativeLayout.LayoutParams  peak_lp=new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		peak_lp.setMargins((int)(peak_left*MyApplication.proportion_PINGJUNZHI), 0, 0, 0);
		peak_lp.addRule(RelativeLayout.CENTER_VERTICAL);
		peak.setLayoutParams(peak_lp);
		
		// ontTextView, twoTextView and threeTextView sit right-aligned on the same rows as the
		// peak, upper and lower labels and show the values for options 1, 2 and 3.
		ontTextView=(TextView) frament2.findViewById(R.id.peak_one);//右面数值变化
		ontTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30*MyApplication.proportion_PINGJUNZHI);
		int  ontTextView_rigth=Pingmu.dip2px(frament2.getContext(), 10);
		RelativeLayout.LayoutParams  ontTextView_lp=new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		ontTextView_lp.setMargins(0, 0, (int)(ontTextView_rigth*MyApplication.proportion_PINGJUNZHI), 0);
		ontTextView_lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		ontTextView_lp.addRule(RelativeLayout.CENTER_VERTICAL);
		ontTextView.setLayoutParams(ontTextView_lp);
		
		upper=(TextView) frament2.findViewById(R.id.upper);//温度采集
		upper.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30*MyApplication.proportion_PINGJUNZHI);
		int  upper_left=Pingmu.dip2px(frament2.getContext(), 10);
		RelativeLayout.LayoutParams  upper_lp=new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		upper_lp.setMargins((int)(upper_left*MyApplication.proportion_PINGJUNZHI), 0, 0, 0);
		upper_lp.addRule(RelativeLayout.CENTER_VERTICAL);
		upper.setLayoutParams(upper_lp);
		
		twoTextView=(TextView) frament2.findViewById(R.id.upper_one);//温度采集改变值
		twoTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30*MyApplication.proportion_PINGJUNZHI);
		int  twoTextView_rigth=Pingmu.dip2px(frament2.getContext(), 10);
		RelativeLayout.LayoutParams  twoTextView_lp=new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		twoTextView_lp.setMargins(0, 0, (int)(twoTextView_rigth*MyApplication.proportion_PINGJUNZHI), 0);
		twoTextView_lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		twoTextView_lp.addRule(RelativeLayout.CENTER_VERTICAL);
		twoTextView.setLayoutParams(twoTextView_lp);
		
		lower=(TextView) frament2.findViewById(R.id.lower);//保温
		lower.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30*MyApplication.proportion_PINGJUNZHI);
		int  lower_left=Pingmu.dip2px(frament2.getContext(), 10);
		RelativeLayout.LayoutParams  lower_lp=new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lower_lp.setMargins((int)(lower_left*MyApplication.proportion_PINGJUNZHI), 0, 0, 0);
		lower_lp.addRule(RelativeLayout.CENTER_VERTICAL);
		lower.setLayoutParams(lower_lp);
		
		threeTextView=(TextView) frament2.findViewById(R.id.lower_one);//温度保温值改变
		threeTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30*MyApplication.proportion_PINGJUNZHI);
		int  threeTextView_rigth=Pingmu.dip2px(frament2.getContext(), 10);
		RelativeLayout.LayoutParams  threeTextView_lp=new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		threeTextView_lp.setMargins(0, 0, (int)(threeTextView_rigth*MyApplication.proportion_PINGJUNZHI), 0);
		threeTextView_lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		threeTextView_lp.addRule(RelativeLayout.CENTER_VERTICAL);
		threeTextView.setLayoutParams(threeTextView_lp);
		
		
		//曲线图
		oneLayout=(RelativeLayout) frament2.findViewById(R.id.one_relalayout);
		// Option 1 starts highlighted because panduan starts at 1.
		oneLayout.setBackgroundResource(R.color.huise);
		twoLayout=(RelativeLayout) frament2.findViewById(R.id.two_relalayout);
		threeLayout=(RelativeLayout) frament2.findViewById(R.id.three_relalayout);
		
		oneLayout.setOnClickListener(this);
		twoLayout.setOnClickListener(this);
		threeLayout.setOnClickListener(this);
	
		
		
	}
	//改变数字后进行计算
		public void jishuan() {
		
		// Example: na at 1, np at 8 and nb at 5 give 1*100+8*10+5 = 185; the possible range is
		// 0–999.
		shu=bai*100+shi*10+ge*1;
		
		// Option 1 excludes the others: it shows its value, puts dashes in the other two fields
		// and zeroes both of their stored values.
		if(panduan==1){//第一种
			ontTextView.setText("" + shu);
			twoTextView.setText("- - -");
			threeTextView.setText("- - -");
			MyApplication.quzhi_one_two=shu;
			//清除上冲下点的数
			MyApplication.quzhi_two_da=0;
			MyApplication.quzhi_two_xiao=0;
			
		}
		// Options 2 and 3 form a pair: each writes only its own value and zeroes option 1, leaving
		// the other value of the pair in place, so both can be set one after the other.
		if(panduan==2){//第二种状态演示
			ontTextView.setText("- - -");
			twoTextView.setText("" + shu);
			MyApplication.quzhi_two_da=shu;
			MyApplication.quzhi_one_two=0;
		}
		
		if(panduan==3){
			ontTextView.setText("- - -");
			threeTextView.setText("" + shu);
			MyApplication.quzhi_two_xiao=shu;
			MyApplication.quzhi_one_two=0;
		}
		}

		//点击事件
		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.one_relalayout://点击第一个一种形况
				// Tapping an option only changes the target; shu is not re-applied until a picker
				// moves.
				panduan=1;
				oneLayout.setBackgroundResource(R.color.huise);
				twoLayout.setBackgroundResource(R.color.quxiantu);
				threeLayout.setBackgroundResource(R.color.quxiantu);
				break;
			case R.id.two_relalayout://点击第二种状态
				panduan=2;
				oneLayout.setBackgroundResource(R.color.quxiantu);
				twoLayout.setBackgroundResource(R.color.huise);
				threeLayout.setBackgroundResource(R.color.quxiantu);
				break;
			case R.id.three_relalayout://点击第三种曲线样式
				panduan=3;
				oneLayout.setBackgroundResource(R.color.quxiantu);
				twoLayout.setBackgroundResource(R.color.quxiantu);
				threeLayout.setBackgroundResource(R.color.huise);
				
				break;
           // number is not disabled while running, so a tap here still reaches Fixed_dialog.
           case R.id.number:
			    Fixed_dialog();
			break;
			}
			
		}
		public void Fixed_dialog() {
			//如果启动了，就不能修改值了
			if(MyApplication.QIDONG){
			CustomDialog.prompt_User(frament2.getContext());
			}
		}
	

}
