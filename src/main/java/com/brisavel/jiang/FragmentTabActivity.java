/*
 * Hosts two pages in a ViewPager, Fragment1 for presets and Fragment2 for manual values, and keeps
 * a two-button RadioGroup and fregment_int in step with the visible page. A header holds a back
 * button and a done button, both sized against the app's screen ratios. Pressing done records the
 * time of day, copies the values from the active page into MyApplication statics, sends the
 * com.android.MOSHIqidong broadcast, sets QIDONG and finishes; in manual mode, invalid values show
 * a dialog instead. While QIDONG is set, the done button is hidden and disabled.
 */
package com.brisavel.jiang;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.android.decoding.MyOrientationDetector;
import com.eldetec.Adapter.FragmentTabAdapter;
import com.eldetec.Photograph.MyApplication;
import com.eldetec.Photograph.Pingmu;
import com.eldetec.viewpager.R;

import java.util.ArrayList;
import java.util.Date;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class FragmentTabActivity extends FragmentActivity implements CompoundButton.OnCheckedChangeListener, ViewPager.OnPageChangeListener, View.OnClickListener{
	public ImageButton go_back_bt,pre_bt;//返回，完成按钮
	private ViewPager pager;//用来放置界面的切换
	private Fragment1 fragment1;//预调的界面
	private Fragment2 fragment2;
	private RadioGroup rg_Group;
	public RadioButton preset,manual;
	public MyOrientationDetector detector;
	public RelativeLayout group_rel,include_uot;//预调，手调底线背占,顶部布局
	public String intentAction="com.android.MOSHIqidong";
	private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
	/**
	 * 0 while the preset page is shown and 1 for the manual page; onClick reads it to choose which
	 * values to commit.
	 */
	public int fregment_int=0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.two_activity_two);
		// Publishes this activity through a static field of MyApplication.
		MyApplication.fragementactivity=FragmentTabActivity.this;
		detector = new MyOrientationDetector(this);
		pager=(ViewPager) findViewById(R.id.tab_main);	
		fragment1 = new Fragment1();//预调界面
		fragment2 = new Fragment2();//手调界面
		
		
		fragments.add(fragment1);
		fragments.add(fragment2);
		pager.setAdapter(new FragmentTabAdapter(getSupportFragmentManager(),fragments));//数据适配器
		// With two pages the limit is 1, so both fragments stay created; the done handler reads
		// fragment1.state no matter which page is visible.
		pager.setOffscreenPageLimit(fragments.size()-1);
		pager.setCurrentItem(0);
		pager.setOnPageChangeListener(this);
		
		// Runs after the pager is set up, because checking the preset button here can fire
		// onCheckedChanged, which moves the pager.
		loadFragment();

	}
	private void loadFragment(){
		//*****************头部布局*****************/
		include_uot=(RelativeLayout) findViewById(R.id.include_uot);
		int include_uot_heigth=Pingmu.dip2px(FragmentTabActivity.this, 80);
		// The header height is 80dp converted to pixels and then multiplied by
		// proportion_Height_app; the other sizes below follow the same pattern with their own
		// ratio.
		include_uot.getLayoutParams().height=(int)(include_uot_heigth*MyApplication.proportion_Height_app);
		LayoutInflater layoutInflater = LayoutInflater.from(this);
		View  view=layoutInflater.inflate(R.layout.head_activity, null);
		include_uot.addView(view);

		go_back_bt=(ImageButton) view.findViewById(R.id.goback_bt);
		int go_back_bt_weigth=Pingmu.dip2px(FragmentTabActivity.this, 40);//返回键
		int go_back_bt_heigth=Pingmu.dip2px(FragmentTabActivity.this, 40);
		int  go_back_bt_left=Pingmu.dip2px(FragmentTabActivity.this, 5);
		RelativeLayout.LayoutParams  go_back_bt_lp=new LayoutParams((int)(go_back_bt_weigth*MyApplication.proportion_PINGJUNZHI),(int)(go_back_bt_heigth*MyApplication.proportion_PINGJUNZHI));
		go_back_bt_lp.setMargins((int)(go_back_bt_left*MyApplication.proportion_Width_app), 0, 0, 0);
		go_back_bt_lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		go_back_bt_lp.addRule(RelativeLayout.CENTER_VERTICAL);
		go_back_bt.setLayoutParams(go_back_bt_lp);
		go_back_bt.setOnClickListener(this);

		pre_bt=(ImageButton) view.findViewById(R.id.preservation_bt);//完成按钮布局
		int pre_bt_weigth=Pingmu.dip2px(FragmentTabActivity.this, 160);
		int pre_bt_heigth=Pingmu.dip2px(FragmentTabActivity.this, 55);
		int  pre_bt_rigth=Pingmu.dip2px(FragmentTabActivity.this, 10);
		pre_bt.setBackgroundDrawable(MyApplication.done_draw);//完成按钮
		RelativeLayout.LayoutParams  pre_bt_lp=new LayoutParams((int)(pre_bt_weigth*MyApplication.proportion_PINGJUNZHI),(int)(pre_bt_heigth*MyApplication.proportion_PINGJUNZHI));
		pre_bt_lp.setMargins(0, 0, (int)(pre_bt_rigth*MyApplication.proportion_Width_app), 0);
		pre_bt_lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		pre_bt_lp.addRule(RelativeLayout.CENTER_VERTICAL);
		pre_bt.setLayoutParams(pre_bt_lp);
		pre_bt.setOnClickListener(this);
		
		// Once running, the done button is hidden here and also disabled further down.
		if(MyApplication.QIDONG){//如果启动了，就不能让按钮进行点击
			pre_bt.setVisibility(View.INVISIBLE);//完成按钮隐藏
		}else{
			pre_bt.setVisibility(View.VISIBLE);
		}
		
		
		//*****************预调布局*****************/
		group_rel=(RelativeLayout) findViewById(R.id.group_rel);
		int group_rel_heigth=Pingmu.dip2px(FragmentTabActivity.this, 100);
		group_rel.getLayoutParams().height=(int)(group_rel_heigth*MyApplication.proportion_Height_app);
		rg_Group=(RadioGroup) findViewById(R.id.radiogroup_01);//单选栏布局
		int rg_Group_heigth=Pingmu.dip2px(FragmentTabActivity.this, 60);
		int rg_Group_weigth=Pingmu.dip2px(FragmentTabActivity.this, 300);
		RelativeLayout.LayoutParams rg_Grouplp=new LayoutParams((int)(rg_Group_weigth*MyApplication.proportion_PINGJUNZHI),(int)(rg_Group_heigth*MyApplication.proportion_PINGJUNZHI));
		rg_Grouplp.addRule(RelativeLayout.CENTER_IN_PARENT);
		rg_Group.setLayoutParams(rg_Grouplp);
		

		
		preset=(RadioButton) findViewById(R.id.pre_bt);//预调按钮
		preset.setOnCheckedChangeListener(this);
		// Preset is checked first, with its matching background; the listener is already attached,
		// so this can also move the pager to page 0.
		rg_Group.check(R.id.pre_bt);//一开始选中的为预调
		rg_Group.setBackgroundDrawable(MyApplication.preset_draw);//预调选中
		
		
		manual=(RadioButton) findViewById(R.id.manual_bt);//手调按钮
		manual.setOnCheckedChangeListener(this);
		

		//如果启动了，就不能让按钮进行点击
		if(MyApplication.QIDONG){
			
			pre_bt.setEnabled(false);
			
		}		
		
		
		
		/***********************按钮点击事件***************************/
		

		go_back_bt.setOnClickListener(this);
		pre_bt.setOnClickListener(this);
		
		
	}
	//滑动监听
	@Override
	public void onPageScrollStateChanged(int arg0) {
		
		
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
		
	}

	@Override
	public void onPageSelected(int position) {
		// Keeps the radio buttons and fregment_int in step when the user swipes between pages.
		switch (position) {
		case 0:
			preset.setChecked(true);
			fregment_int=0;
			break;
		case 1:
			manual.setChecked(true);
			fregment_int=1;
			break;
		default:
			break;
		}
		
	}

	
	
	//选择发生改变
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		
		// The branch depends only on the button's id and isChecked is not read, so a change in
		// either direction on a button runs that button's branch.
		switch (buttonView.getId()) {
		case R.id.pre_bt:
			pager.setCurrentItem(0);
			rg_Group.check(R.id.pre_bt);
			rg_Group.setBackgroundDrawable(MyApplication.preset_draw);//预调选中
			fregment_int=0;
			break;
		
		case R.id.manual_bt:
			fregment_int=1;
			pager.setCurrentItem(1);
			rg_Group.check(R.id.manual_bt);
			rg_Group.setBackgroundDrawable(MyApplication.manual_draw);//手调选中时的背景
			
			break;
			
		default:
			break;
		}
		
	}
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.goback_bt://返回按钮
			finish();
			break;
		case R.id.preservation_bt://完成按钮
			// Time runs before either mode's checks, so Time_zonghe is updated even when manual
			// validation fails.
			Time();
			if(fregment_int==0){//预调模式
				MyApplication.MOSHI_two=false;
				MyApplication.MOSHI=0;//预调一个模式
				MyApplication.quzhiwendu=MyApplication.quzhi_one;//温度
				MyApplication.MEAT_FOOD=MyApplication.one_FOOD;
				MyApplication.whell_seted=MyApplication.selected1;
				// selected1 and selected2 are treated as 1-based, so values of 1 and 1 read the
				// first entry of the first list in fragment1.state.
				MyApplication.Done=fragment1.state.get(MyApplication.selected1-1).get(MyApplication.selected2-1);
				System.out.println("最终得到的下标："+MyApplication.whell_seted);
				//清零，其他模式下
				MyApplication.quzhi_one_two=0;
				MyApplication.quzhi_two_da=0;
				MyApplication.quzhi_two_xiao=0;	
								
				broadcastUpdate(intentAction);
				// Setting QIDONG makes this screen and Fragment2 open locked next time.
				MyApplication.QIDONG=true;
				finish(); //点击完成按钮后，活动结束 
			}
			if(fregment_int==1){//手调模式
				// A nonzero single value from option 1 takes priority and starts mode 0 with that
				// value as the target.
				if(MyApplication.quzhi_one_two!=0){//如果第一个曲线的值不等于0
					MyApplication.MOSHI=0;
					MyApplication.quzhiwendu=MyApplication.quzhi_one_two;
					MyApplication.MOSHI_two=true;
					MyApplication.MEAT_FOOD=getResources().getString(R.string.app_customize);
					
					broadcastUpdate(intentAction);
					MyApplication.QIDONG=true;
					finish();
				}else{
					MyApplication.MOSHI_two=false;
					// The paired values must both be nonzero, with the upper at least the lower:
					// 180 and 60 start mode 1 with 180 as the target, while 60 and 180, or 0 and
					// 50, are refused.
					if(MyApplication.quzhi_two_da>=MyApplication.quzhi_two_xiao&&MyApplication.quzhi_two_da!=0&&MyApplication.quzhi_two_xiao!=0){
						//只要第二个值有两者都不等于零着进去
						MyApplication.quzhi_one_two=0;
						MyApplication.MOSHI=1;
						MyApplication.quzhiwendu=MyApplication.quzhi_two_da;
						MyApplication.MEAT_FOOD=getResources().getString(R.string.app_customize);
						
						broadcastUpdate(intentAction);
						MyApplication.QIDONG=true;
						finish();
					}else{
					// These two checks are independent, so 0 and 50 show both dialogs; after a
					// refusal the activity stays open and QIDONG is unchanged.
					if(MyApplication.quzhi_two_da<MyApplication.quzhi_two_xiao){
						Tishi(FragmentTabActivity.this, getResources().getString(R.string.app_upper_rang));
					}
							if(MyApplication.quzhi_two_da==0||MyApplication.quzhi_two_xiao==0){
							Tishi(FragmentTabActivity.this, getResources().getString(R.string.app_lower_range));	
							}
						
						}
				
					}
				
			
			}
			break;
		
		}
		
	}
	private void broadcastUpdate(String action) {//发送广播
		Intent intent = new Intent(action);  
        sendBroadcast(intent);
		
	}
	/**
	 * 获取时间
	 */
	public void Time(){
		// hh is the 12-hour clock, so 15:04:05 gives "03-04-05" and 3*3600+4*60+5 = 11045 seconds.
		String time_sy=DateFormat.format("hh-mm-ss",new Date()).toString();
		String[] sp=time_sy.split("-");
		int hours  =Integer.parseInt(sp[0]);//整型小时数
		int min   =Integer.parseInt(sp[1]);
		int miao   =Integer.parseInt(sp[2]);
		
		MyApplication.Time_zonghe=(hours*3600+min*60+miao);
	}



	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	    super.onConfigurationChanged(newConfig);
	}
	@Override
	protected void onResume() {
	    super.onResume();
	    // The orientation detector listens only while the activity is in the foreground: it is
	    // enabled here and disabled in onPause.
	    detector.enable();
	}
	@Override
	protected void onPause() {
	    super.onPause();
	    detector.disable();
	}
	public void Tishi(Context context,String mesg) {
		
		// Shows a modal message that the back key and outside taps cannot dismiss; its single
		// button closes it.
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(getResources().getString(R.string.app_id_st));
		builder.setMessage(mesg)
				.setCancelable(false)
				.setPositiveButton(getResources().getString(R.string.app_ok),
						new DialogInterface.OnClickListener() {
							public void onClick(final DialogInterface dialog,
									final int id) {
								dialog.cancel();
							}
						});
		AlertDialog alert_tishi = builder.create();
		alert_tishi.show();
		
		
	}
}
