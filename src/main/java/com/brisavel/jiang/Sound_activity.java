/*
 * Lets the user pick an alert sound from a wheel of 20 names, preview it, record into one of five
 * custom slots, and save the choice into MyApplication.sound_index. The code treats wheel indices
 * as 1-based: 1..15 are built-in tones and 16..20 are the custom slots. The play and record
 * buttons flip the bo_fang and lu_yin flags and drive the shared MyApplication.bindService. While
 * either is active, the wheel is frozen and oneActivity is stopped; both are restored when it
 * ends. Until the wheel fires onSelected (onTach false), the stored MyApplication.sound_index
 * decides the source; after that, the local Index does.
 */
package com.brisavel.jiang;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.android.decoding.MyOrientationDetector;
import com.eldetec.Photograph.MyApplication;
import com.eldetec.Photograph.Pingmu;
import com.eldetec.viewpager.R;
import com.eldetec.viewpager.oneActivity;
import com.example.mywheelview.WheelView;

import java.io.File;
import java.util.Arrays;

@SuppressLint("ClickableViewAccessibility") public class Sound_activity extends Activity implements OnClickListener{
	public RelativeLayout include_so;
	public ImageButton preservation_bt,goback_bt,bofang,luyin;
	public WheelView sound_view;
	public TextView sound_tv;
	public MyOrientationDetector detector;
	public MyCountDownTimer voice_timer;
	public boolean onTach=false,lu_yin=false,bo_fang=false;
	/**
	 * Copied once, when the activity is constructed, so it starts as the saved choice. Saving it
	 * back unchanged keeps the old selection.
	 */
	public int Index = MyApplication.sound_index;
	private String sounds[],PATH="/sdcard/RediChekET11/Alert/",uuid_pah[]={"customize_1","customize_2","customize_3","customize_4","customize_5"};
	/**
	 * Debounce timestamps. exitTime marks the last play start and exitTime_three the last manual
	 * stop; exitTime_two is the moment of a stop attempt. Play and stop each need more than 1000
	 * ms since the other.
	 */
	public long exitTime=0,exitTime_two=0,exitTime_three=0;
	/**
	 * The 0x112 message switches play to the pause image and greys out the record image, matching
	 * the look during playback.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0x112:
				bofang.setBackgroundResource(R.drawable.pause_button);
				luyin.setBackgroundResource(R.drawable.norecord_button);
				break;
			}
		}
	};
	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.sound_activity);
		// Twenty entries: fifteen built-in tone names followed by five custom-slot names, so the
		// position in this list matches the index ranges used below.
		sounds= new String[] { getResources().getString(R.string.sound_alert), getResources().getString(R.string.sound_aurora),
			getResources().getString(R.string.sound_bamboo),getResources().getString(R.string.sound_bell),
			getResources().getString(R.string.sound_chord),getResources().getString(R.string.sound_circles),
			getResources().getString(R.string.sound_complete),getResources().getString(R.string.sound_hello),
			getResources().getString(R.string.sound_input),getResources().getString(R.string.sound_keys),
			getResources().getString(R.string.sound_note),getResources().getString(R.string.sound_popcorn),
			getResources().getString(R.string.sound_pulse),getResources().getString(R.string.sound_tri_tone),
			getResources().getString(R.string.sound_synth),getResources().getString(R.string.sound_ct_one),
			getResources().getString(R.string.sound_ct_two),getResources().getString(R.string.sound_ct_three),
			getResources().getString(R.string.sound_ct_four),getResources().getString(R.string.sound_ct_five) };
		detector = new MyOrientationDetector(this);
		registerReceiver(broadcastReceiver, intentFilter());
		include_so = (RelativeLayout) findViewById(R.id.include_so);
		int include_so_heigth = Pingmu.dip2px(this, 80);
		// Every size is converted from dp with Pingmu.dip2px and then scaled by a MyApplication
		// proportion factor, so the layout follows the screen size those factors describe.
		include_so.getLayoutParams().height = (int) (include_so_heigth*MyApplication.proportion_Height_app);
		goback_bt = (ImageButton) findViewById(R.id.goback_bt);

		int go_back_bt_weigth = Pingmu.dip2px(this, 40);
		int go_back_bt_heigth = Pingmu.dip2px(this, 40);
		int goback_bt_left = Pingmu.dip2px(this, 5);
		LayoutParams go_back_bt_lp = new LayoutParams((int) (go_back_bt_weigth*MyApplication.proportion_PINGJUNZHI), (int) (go_back_bt_heigth*MyApplication.proportion_PINGJUNZHI));
		go_back_bt_lp.setMargins((int) (goback_bt_left*MyApplication.proportion_Width_app), 0, 0, 0);
		go_back_bt_lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		go_back_bt_lp.addRule(RelativeLayout.CENTER_VERTICAL);
		goback_bt.setLayoutParams(go_back_bt_lp);
		goback_bt.setOnClickListener(this);
		
		preservation_bt = (ImageButton) findViewById(R.id.preservation_bt);
		int pre_bt_weigth = Pingmu.dip2px(this, 160);
		int pre_bt_heigth = Pingmu.dip2px(this, 55);
		int preservation_bt_rigth = Pingmu.dip2px(this, 10);
		preservation_bt.setBackgroundDrawable(MyApplication.done_draw);
		LayoutParams preservation_bt_rigth_lp = new LayoutParams((int) (pre_bt_weigth*MyApplication.proportion_PINGJUNZHI), (int) (pre_bt_heigth*MyApplication.proportion_PINGJUNZHI));
		preservation_bt_rigth_lp.setMargins(0, 0, (int) (preservation_bt_rigth*MyApplication.proportion_Width_app), 0);
		preservation_bt_rigth_lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		preservation_bt_rigth_lp.addRule(RelativeLayout.CENTER_VERTICAL);
		preservation_bt.setLayoutParams(preservation_bt_rigth_lp);
		preservation_bt.setOnClickListener(this);
		sound_tv = (TextView)findViewById(R.id.sound_tv);
		sound_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 60*MyApplication.proportion_PINGJUNZHI);
		sound_tv.setGravity(Gravity.CENTER);
		bofang = (ImageButton)findViewById(R.id.bofang_bt);
		int bofang_h = Pingmu.dip2px(this, 106);
		int bofang_w = Pingmu.dip2px(this, 106);
		int bofang_Rigth = Pingmu.dip2px(this, 20);
		LayoutParams bofang_lp = new LayoutParams((int) (bofang_w*MyApplication.proportion_PINGJUNZHI), (int) (bofang_h*MyApplication.proportion_PINGJUNZHI));
		bofang_lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		bofang_lp.setMargins(0, 0,(int) (bofang_Rigth*MyApplication.proportion_Width_app), 0);
		bofang.setLayoutParams(bofang_lp);
		luyin = (ImageButton)findViewById(R.id.luyin_bt);
		int luyin_h = Pingmu.dip2px(this, 106);
		int luyin_w = Pingmu.dip2px(this, 106);
		int luyin_left = Pingmu.dip2px(this, 20);
		LayoutParams luyin_lp = new LayoutParams((int) (luyin_w*MyApplication.proportion_PINGJUNZHI), (int) (luyin_h*MyApplication.proportion_PINGJUNZHI));
		luyin_lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		luyin_lp.setMargins((int) (luyin_left*MyApplication.proportion_Width_app), 0, 0, 0);
		luyin.setLayoutParams(luyin_lp);
		sound_view = (WheelView) findViewById(R.id.sound_wheelview);
		// For a saved index n other than 1, the wheel is preselected at n-1. A custom slot (n >
		// 15) also turns on recording right away, before any scroll.
		if(MyApplication.sound_index!=1){
			sound_view.setSeletion(MyApplication.sound_index-1);
			if(MyApplication.sound_index>15){
			luyin.setBackgroundResource(R.drawable.record_button);
			luyin.setEnabled(true);
			}
		}
		sound_view.setOffset(1);
		sound_view.setItems(Arrays.asList(sounds));
		sound_view.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
					
					@Override
					public void onSelected(int selectedIndex, String item) {
						super.onSelected(selectedIndex, item);
						onTach=true;
						Index=selectedIndex;
						// Custom slots map to files by position, e.g. selectedIndex 18 gives
						// uuid_pah[18-15-1] = uuid_pah[2], so customize_3.wav. Only 16..20 stay
						// inside the five-element array.
						if(Index>15){
							// custom recordings are stored as customize_1..5.wav
							String filename = PATH + uuid_pah[selectedIndex-15-1]+".wav";  
			
						    File file = new File(filename);
						    // An empty slot cannot be previewed, so play is disabled until a
						    // recording exists; recording stays allowed so the slot can be filled.
						    if(!file.exists()){						    	
						    bofang.setBackgroundResource(R.drawable.noplay_button);
							bofang.setEnabled(false);
						    }else{
							    bofang.setBackgroundResource(R.drawable.play_button);
								bofang.setEnabled(true);
						    }
						    luyin.setBackgroundResource(R.drawable.record_button);
							luyin.setEnabled(true);
						}else if(Index<16){
							bofang.setBackgroundResource(R.drawable.play_button);
							bofang.setEnabled(true);
							luyin.setBackgroundResource(R.drawable.norecord_button);
							luyin.setEnabled(false);
						}
					}
				});
		bofang.setOnClickListener(new OnClickListener() {
			
			@Override public void onClick(View arg0) {				
				if(!bo_fang){
					exitTime =System.currentTimeMillis();
			    // A new preview starts only if more than a second has passed since the last manual
			    // stop, so a rapid second tap is ignored.
			    if(exitTime-exitTime_three>1000){					
					// Freezing the wheel keeps Index from changing while the chosen tone plays.
					Ban_sliding();
					luyin.setEnabled(false);
					bofang.setBackgroundResource(R.drawable.pause_button);
					luyin.setBackgroundResource(R.drawable.norecord_button);
					oneActivity.stop();
					bo_fang=true;
					// Built-in tones go to Yinyue with their 1..15 index. Custom slots go to
					// Bendi_bofang with slot 1..5, so Index 17 plays slot 2.
					if(!onTach){
					 if(MyApplication.sound_index<16){
						 MyApplication.bindService.Yinyue(MyApplication.sound_index);
					 }else if(MyApplication.sound_index>15){
						 MyApplication.bindService.Bendi_bofang(MyApplication.sound_index-15);
					 }
					}else{
					 if(Index<16){
						 MyApplication.bindService.Yinyue(Index);
					 }else if(Index>15){
						 MyApplication.bindService.Bendi_bofang(Index-15);
						 }
					}
					// Called after Yinyue or Bendi_bofang has picked the source, so the service
					// knows what to play.
					MyApplication.bindService.bofang();	
					}
				}else if(bo_fang){
					exitTime_two=System.currentTimeMillis();
					System.out.println(exitTime_two-exitTime);
					// Stopping is ignored within one second of starting, e.g. start at t and stop
					// at t+800 ms does nothing.
					if(exitTime_two-exitTime>1000){
					bofang.setBackgroundResource(R.drawable.play_button);
					MyApplication.bindService.Bofang_stop();
					bo_fang=false;
					// Recording comes back only when the active selection is a custom slot, judged
					// by the same onTach rule as playback.
					if(!onTach){
						if(MyApplication.sound_index>15){	
						luyin.setEnabled(true);
						luyin.setBackgroundResource(R.drawable.record_button);
						 }
					}else{
						if(Index>15){
						luyin.setEnabled(true);
						luyin.setBackgroundResource(R.drawable.record_button);
					}	
					}
					oneActivity.start();
					Allow_sliding();
					// Stamped after the stop so the start branch can measure its one-second gap
					// from here.
					exitTime_three=System.currentTimeMillis();
				}
			}}
		});
		luyin.setOnClickListener(new OnClickListener() {
			@Override public void onClick(View arg0) {	
					// Recording needs a custom slot. With a wired headset (the probe) plugged in,
					// a new recording is refused with the unplug dialog, but a running one can
					// still be stopped. Without it, the button toggles between Start_lu and
					// Tingzhi_lu. The window is dimmed to 0.7 before either call.
					if(Index>15){
							AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
							if (audioManager.isWiredHeadsetOn()) {
								if(lu_yin){									
									WindowManager.LayoutParams lp = getWindow().getAttributes(); 
					                lp.alpha = 0.7f; 
					                getWindow().setAttributes(lp);
									Tingzhi_lu();
								}else{
									unPlug(Sound_activity.this);
								}
							}else if(!audioManager.isWiredHeadsetOn()){
								if(!lu_yin){  
								oneActivity.stop();
								       WindowManager.LayoutParams lp = getWindow().getAttributes(); 
						                lp.alpha = 0.7f; 
						                getWindow().setAttributes(lp);
								Start_lu();
								}else if(lu_yin){
									WindowManager.LayoutParams lp = getWindow().getAttributes(); 
					                lp.alpha = 0.7f; 
					                getWindow().setAttributes(lp);
								Tingzhi_lu();
								}
							}
						}else  if(!onTach){
							if(MyApplication.sound_index>15){
								AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
								if (audioManager.isWiredHeadsetOn()) {
									if(lu_yin){
										WindowManager.LayoutParams lp = getWindow().getAttributes(); 
						                lp.alpha = 0.7f; 
						                getWindow().setAttributes(lp);
									Tingzhi_lu();
								}else{
									unPlug(Sound_activity.this);
								}
								}else if(!audioManager.isWiredHeadsetOn()){
									if(!lu_yin){
									oneActivity.stop();
						                WindowManager.LayoutParams	lp = getWindow().getAttributes(); 
						                lp.alpha = 0.7f; 
						                getWindow().setAttributes(lp);
									Start_lu();
									}else if(lu_yin){
										WindowManager.LayoutParams lp = getWindow().getAttributes(); 
						                lp.alpha = 0.7f; 
						                getWindow().setAttributes(lp);
									Tingzhi_lu();
									}
								
							}
					
					}
					}
				}
				
		});		
	}
    /**
     * Modal, non-cancelable prompt. Its OK button is the only way out and restores full window
     * opacity after the dimming done by the record handler.
     */
    public void unPlug(Context context) { 
        AlertDialog.Builder builder = new AlertDialog.Builder(context); 
        builder.setTitle("Recording Alert"); 
        builder.setMessage("Please unplug the probe before recording.").setCancelable(false) 
        .setPositiveButton(context.getResources().getString(R.string.app_ok), new DialogInterface.OnClickListener() { 
            @Override 
            public void onClick(final DialogInterface dialog, int arg1) {
                dialog.cancel(); 
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;  
                getWindow().setAttributes(lp); 
            } 
        }); 
        AlertDialog alert = builder.create(); 
        alert.show(); 
    }
    /**
     * Shown at the end of every Tingzhi_lu, including the timed stop, asking for the probe to be
     * reconnected. OK restores full opacity as well.
     */
    public void Plug_in(Context context) { 
        AlertDialog.Builder builder = new AlertDialog.Builder(context); 
        builder.setTitle("Recording Alert"); 
        builder.setMessage("Please plug-in the probe to continue.").setCancelable(false) 
        .setPositiveButton(context.getResources().getString(R.string.app_ok), new DialogInterface.OnClickListener() { 
            @Override 
            public void onClick(final DialogInterface dialog, int arg1) {
                dialog.cancel(); 
				WindowManager.LayoutParams lp = getWindow()  
                        .getAttributes();  
                lp.alpha = 1f;  
                getWindow()  
                        .setAttributes(lp); 
            } 
        }); 
        AlertDialog alert = builder.create(); 
        alert.show(); 
    }
	/**
	 * The slot passed to startVoice is the index minus 15, e.g. Index 17 records slot 2. Play is
	 * disabled while recording, and a 30-second timer ends the recording through
	 * MyCountDownTimer.onFinish if the user does not.
	 */
	public void Start_lu(){ 
		Ban_sliding();
		if(!onTach){
		MyApplication.bindService.startVoice(MyApplication.sound_index-15);
		}else{
		MyApplication.bindService.startVoice(Index-15);
		}
		lu_yin=true;
		luyin.setBackgroundResource(R.drawable.pause_button);
		bofang.setBackgroundResource(R.drawable.noplay_button);
		bofang.setEnabled(false);
		WindowManager.LayoutParams lp = getWindow().getAttributes(); 
        lp.alpha = 1f;  
        getWindow().setAttributes(lp); 
		voice_timer = new MyCountDownTimer(30000, 1000);
		voice_timer.start();
	} 
	/**
	 * Shared by the manual stop and the timer's onFinish. It tells the service to stop, restores
	 * the buttons, opacity, oneActivity and wheel, cancels any timer, and then asks for the probe
	 * to be plugged back in.
	 */
	public void Tingzhi_lu(){
		MyApplication.bindService.Tingzhi();
		lu_yin=false;
		luyin.setBackgroundResource(R.drawable.record_button);
		bofang.setBackgroundResource(R.drawable.play_button);
		bofang.setEnabled(true); 
		WindowManager.LayoutParams lp = getWindow().getAttributes(); 
        lp.alpha = 1f;  
        getWindow().setAttributes(lp); 
		oneActivity.start();
		if(voice_timer!=null){
	    voice_timer.cancel();
		}
		Allow_sliding();
		Plug_in(Sound_activity.this);
	}
	/**
	 * A touch listener that returns true consumes every event, so the wheel's own touch handling
	 * never runs and it cannot be scrolled.
	 */
	public void Ban_sliding(){
		sound_view.setOnTouchListener(new OnTouchListener() {		
			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				return true;
			}
		});
	}
	/**
	 * Returning false lets events reach the wheel's own handling again, undoing Ban_sliding.
	 */
	public void Allow_sliding(){
		sound_view.setOnTouchListener(new OnTouchListener() {		
			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				return false;
			}
		});
	}
//////////////广播//////////////////////////////////////////////////////////////////
	private IntentFilter intentFilter() {
		IntentFilter filter = new IntentFilter();
		// The only action this receiver listens for. onReceive checks for it before acting.
		filter.addAction("com.Mybofang.wancheng");	
		return filter;
	}
	private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
		// Handles the end of a preview the same way as the play button's stop branch. It skips the
		// one-second check and does not update exitTime_three, and it does nothing when no preview
		// is active.
		@Override public void onReceive(Context arg0, Intent intent) { 
			 String action = intent.getAction(); 
			 if(action.equals("com.Mybofang.wancheng")){
				 if(bo_fang){
					bofang.setBackgroundResource(R.drawable.play_button);
				    MyApplication.bindService.Bofang_stop();
					bo_fang=false;
					if(!onTach){
					if(MyApplication.sound_index>15){
					luyin.setEnabled(true);
					luyin.setBackgroundResource(R.drawable.record_button);
					}
					}else{
					if(Index>15){
					luyin.setEnabled(true);
					luyin.setBackgroundResource(R.drawable.record_button);
					}
					}
					oneActivity.start();
					Allow_sliding();
				}
			 }
		}
	};
	/**
	 * Only onFinish matters: after 30 s it stops recording. The one-second ticks are ignored.
	 */
	class MyCountDownTimer extends CountDownTimer {  
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {  
            super(millisInFuture, countDownInterval);  
        }  
        @Override  
        public void onFinish() {  
        	Tingzhi_lu();
        }   
        @Override  
        public void onTick(long millisUntilFinished) {}  
    }
	/**
	 * Back leaves without saving. Done writes the current Index into MyApplication.sound_index
	 * before finishing, which is how the choice reaches the rest of the app.
	 */
	@Override public void onClick(View view) {
		switch (view.getId()) {		
		case R.id.goback_bt:
			finish();
			break;
		case R.id.preservation_bt:
			MyApplication.sound_index = Index;
			finish();
			break;
		default:
			break;
		}
	}
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
	/**
	 * The screen is kept on unless MyApplication.sleep is set. The orientation detector is enabled
	 * here and disabled in onPause, so it only runs while the screen is in front.
	 */
	@Override protected void onResume() {
		super.onResume();
		if(!MyApplication.sleep){
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,  WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);	
			}
			detector.enable();	
	}
	@Override protected void onPause() {
		super.onPause();
		detector.disable();
	}
	@Override protected void onDestroy() {
		super.onDestroy();
			// A recording in progress is cut off here without the Plug_in dialog, since the screen
			// is going away. The timer is cancelled first so it cannot call Tingzhi_lu afterwards.
			if(lu_yin){
			   if(voice_timer!=null){
               voice_timer.cancel();
				}
				MyApplication.bindService.Tingzhi();
				lu_yin=false;
				luyin.setBackgroundResource(R.drawable.record_button);
				bofang.setBackgroundResource(R.drawable.play_button);
				bofang.setEnabled(true);
			    oneActivity.start();
			}
			// A tone still playing is stopped as the stop button does.
			if(bo_fang){
				MyApplication.bindService.Bofang_stop();
				bo_fang=false;
				oneActivity.start();
			}
		// Pairs with the registerReceiver in onCreate. It comes last so the cleanup above runs
		// while the receiver is still registered.
		unregisterReceiver(broadcastReceiver);
	}
}
