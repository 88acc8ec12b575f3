/*
 * Estimates how long a cook will take to reach its target temperature from a stream of readings,
 * and drives an on-screen countdown and sound-and-dialog alerts from that estimate. Each reading
 * goes through Computation_time. It samples clock time and temperature when the food first enters
 * fixed bands: 80 and 85 degrees, then the five degrees below target-24, -18, -12 and -6. It turns
 * those samples into degree-per-minute slopes and restarts the single shared MyCountDownTimer. The
 * timer writes remaining time into rema_time and shijian, which later estimates and the time alert
 * read. Finishing the timer resets everything through daojishi_jiesu.
 */
package com.android.Suanfa;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.format.Time;

import com.eldetec.Photograph.MyApplication;
import com.eldetec.viewpager.oneActivity;
import com.eldetec.viewpager.twoActivity;

import java.util.HashMap;

/**
 * One shared instance is reached through getLogic_code, and all state lives in public fields
 * shared by Computation_time, the timer callbacks and the handler.
 */
@SuppressLint("HandlerLeak")
public class Logic_code {
	
	/**
	 * The countdown in use; every restart cancels the old one before replacing it, so only the
	 * latest one is ticking.
	 */
	public MyCountDownTimer timer = null;// 倒计时类
	public static Logic_code logic_code;//本类的对象
	/**
	 * Set once the first estimate has started, either from a start above 85 or from the 90-degree
	 * slope step; it blocks the 80/85 sampling from running again.
	 */
	public boolean isCount = false;//计算
	/**
	 * Each step flag is set once the reading has passed target minus that many degrees. Each later
	 * step also sets all earlier flags, so an earlier step cannot fire afterwards.
	 */
	public boolean isCount24 = false;//第24度
	public boolean isCount18 = false;//第18度
	public boolean isCount12 = false;//第12度
	public boolean isCount6 = false;//第 6度
	/**
	 * Once true, Computation_time skips all band sampling and recomputes; only the alerts keep
	 * running.
	 */
	public boolean isReachDes = false;//已达到目标温度
	public boolean isTwoMoshi = false;//第二个模式
	/**
	 * Keeps the within-10-degrees alert to one firing per cook.
	 */
	public boolean isDadvance = false;//目标温度前10度报警
	public boolean isCount80 = false,isCount85 = false;//用来判断是否记录80度，85度温度和时间
	/**
	 * Set on the first reading inside the five-degree window below each step, so the matching map
	 * is sampled once.
	 */
	public boolean isCount24_5 = false;//用来判断是否记录24前5度温度和时间
	public boolean isCount18_5 = false;//用来判断是否记录18前5度温度和时间
	public boolean isCount12_5 = false;//用来判断是否记录12前5度温度和时间
	public boolean isCount6_5 = false;//用来判断是否记录6前5度温度和时间
	/**
	 * Zero means no in-range reading has been seen yet; the first one is stored here.
	 */
	public double start_temp = 0 ;//启动温度
	public double current_temp = 0;//当前温度
	/**
	 * Celsius copies of the latest reading and target, converted with (F-32)/1.8, used by the
	 * Celsius alerts.
	 */
	public double current_temp_c = 0;//当前温度
	public double target_temp_c = 0;//目标温度
	public double current_time = 0;//当前时间
	/**
	 * Whole minutes left on the timer, refreshed each tick and added into Calculation_method's
	 * estimate.
	 */
	public double rema_time = 0;//剩余时间
	/**
	 * Whole seconds left on the timer, compared by the time alert against the user's alert
	 * minutes.
	 */
	public double shijian = 0;//报警时间
	
	
	
	public  String  cn_time;//倒计时时间
	 public double target_temp = 0;//目标温度
	 /**
	  * Each map holds the key "time", in minutes since midnight from get_Time, and the key
	  * "temperature", as passed in. An empty map means that band was never sampled.
	  */
	 public HashMap<String,Double> map80 = new HashMap<String,Double>();//记录80度温度和时间
	 public HashMap<String,Double> map85 = new HashMap<String,Double>();//记录85度温度和时间
	 public HashMap<String, Double> map24_5 = new HashMap<String, Double>();//记录前5度温度和时间
	 public HashMap<String, Double> map18_5 = new HashMap<String, Double>();//记录前5度温度和时间
	 public HashMap<String, Double> map12_5 = new HashMap<String, Double>();//记录前5度温度和时间
	 public HashMap<String, Double> map6_5 = new HashMap<String, Double>();//记录前5度温度和时间
	
	 /**
	  * 重置算法状态
	  */
	 public  void  daojishi_jiesu(){
		 // Cancels the timer but keeps the reference, so later restarts still take the
		 // cancel-then-replace path. Clearing MyApplication.Stoppage_time lets onTick schedule the
		 // 15-second recompute again.
		 System.out.println("初始化算法>>>>>>>>>>>>>>>>>>>>>>>>>>");
		 if(timer!=null){
			 timer.cancel() ;//算法结束时在次把定时器停止
		 }
		 cn_time = "";
		 isDadvance = false;
		 isCount = false;
		 isCount24 = false;
		 isCount18 = false;
		 isCount12 = false;
		 isCount6 = false;
		 isReachDes = false;
		 MyApplication.Stoppage_time = false;
		 isTwoMoshi = false;
		 isCount80 = false;
		 isCount85 = false;
		 isCount24_5 = false;
		 isCount18_5 = false;
		 isCount12_5 = false;
		 isCount6_5 = false;
		 start_temp = 0 ;//启动温度
		 current_temp = 0;//当前温度
		 current_time = 0;//当前时间
		 rema_time = 0;//剩余时间
		 shijian = 0;//报警时间
	     target_temp = 0;//目标温度
		 current_temp_c = 0;
		 target_temp_c = 0;
		 map80 = new HashMap<String,Double>();//记录80度温度和时间
		 map85 = new HashMap<String,Double>();//记录85度温度和时间
		 map24_5 = new HashMap<String, Double>();//记录前5度温度和时间
		 map18_5 = new HashMap<String, Double>();//记录前5度温度和时间
		 map12_5 = new HashMap<String, Double>();//记录前5度温度和时间
		 map6_5 = new HashMap<String, Double>();//记录前5度温度和时间
	 }
	
	//获取本类唯一对象
	public static Logic_code getLogic_code(){
		// Creating the instance also builds the Handler field, which binds to the calling thread's
		// Looper. The first call must therefore come from a thread that has a Looper, such as the
		// main thread.
		if(logic_code == null){
			logic_code = new Logic_code() ;
		}
		return logic_code ;
	}
	//传入 目标温度和当前温度 计算剩余时间
	public  void Computation_time(double chuan_current_temp, double chuan_target_temp) {
		// Readings and target are in Fahrenheit, as the Celsius conversions and range tables show.
		// Only targets in 103..190 get the full estimate; other targets just switch the second
		// screen once the reading reaches them.
		int initial_time = 0;
		/**获取摄氏度温度开始 */
		current_temp_c =((chuan_current_temp-32)/1.8);//当前摄氏度温度
		target_temp_c = ((chuan_target_temp-32)/1.8);//目标摄氏度温度
	    current_temp = chuan_current_temp;
	    target_temp = chuan_target_temp;
		/** 获取摄氏度温度结束 */
	    if (103<=chuan_target_temp&&chuan_target_temp<=190) {//103 华氏 - 190 华氏之间才记录时间
	    	
			// Only the first in-range reading lands here. A start above 85 rules out the 80/85
			// samples, so the countdown starts from the table: target 145 gives 50 minutes, or
			// 3,000,000 ms. isCount then blocks the slope step.
			if (start_temp==0) {//判断是不是第一次记录启动温度
				start_temp = chuan_current_temp;//如果是启动，就赋值给启动温度
				if (start_temp>85) {//启动温的大于85，开启倒计时
					isCount = true;//已经记录了一个第一记录温度了
					initial_time = Stoppage_time();//第一初始化弹出温度出舍温度时间
					if (timer != null) {//初始化时间
						timer.cancel();//每到一个条件完成时  就先把上一个倒计时器停止
						timer = new MyCountDownTimer(1000 * 60 * initial_time,
								1000);//倒计时initial_time分钟，每1秒走一个数
						timer.start();//倒计时开始开始
					} else {
						timer = new MyCountDownTimer(1000 * 60 * initial_time,
								1000);//第一次进入记录算法的时
						timer.start();//倒计时开始
					}	
				}
			}
	    	if (isReachDes == false) {//算法记录没有达到目标温度
	    		// Below 90 the two early samples are taken. If one reading jumps from under 80 to
	    		// 85 or more, both blocks run in the same call and both maps get the same time.
	    		if (chuan_current_temp<90) {//如果当前温度小于90度
	    			if (isCount==false) {//记录前第二记录
	    	    		if (80<=chuan_current_temp&&isCount80==false) {//如果当前温度大于等于80度,第一次到达这个区间
	    	    			isCount80 = true;//已经记录了80度
	    	    			get_Time();//获取当前时间 current_time
	    	    			map80 = new HashMap<String,Double>();//实例集合
	    	    			map80.put("time", current_time);//记录当前80度时间
	    	    			map80.put("temperature",chuan_current_temp);//记录当前80度温度
	    				}
	    	    		if (85<=chuan_current_temp&&isCount85==false) {//如果当前温度大于等于85度,第一次到达这个区间
	    	    			isCount80 = true;
	    	    			isCount85 = true;//已经记录了85度
							get_Time();//获取当前时间 current_time
							map85 = new HashMap<String,Double>();//实例集合
							map85.put("time", current_time);//记录当前85度时间
							map85.put("temperature",chuan_current_temp);//记录当前85度温度
						}
	    			}
				}else if (chuan_current_temp>=90) {//如果当前温度大于等于90度
					// At 90 or more the first estimate is made, once, from the two early samples.
					if (isCount==false) {
						isCount80 = true;
						isCount85 = true;
						isCount = true;
						double timeslope80 = 0,timeslope85 = 0,initial_time_85_80 = 0;//80时的斜率，85时的斜率，额外时间
						get_Time();//获取当前时间对象
						if (map80!=null&&map85!=null&&map80.size()!=0&&map85.size()!=0) {
							double time80 = map80.get("time");//80时的当前时间
							double temp80_c = map80.get("temperature");//80时的温度
							double time85 = map85.get("time");//85时的当前时间
							double temp85_c = map85.get("temperature");//85时的温度
							// Slopes are degrees per minute since each sample, with the minute gap
							// taken modulo 1440 so a sample from before midnight still works.
							// Example: 80 at 600.0 and 85 at 603.0, now 90 at 605.0, gives 10/5 =
							// 2 and 5/2 = 2.5.
							timeslope80  = (chuan_current_temp-temp80_c)/((current_time-time80+1440)%1440);
							timeslope85  = (chuan_current_temp-temp85_c)/((current_time-time85+1440)%1440);
							// A rise of 5 or more degrees per minute since the 85 sample ignores
							// the slopes and uses the fixed table time.
							if (timeslope85>=5) {//如果斜率大于等于5就直接用停留时间
								initial_time = Stoppage_time();
								if (timer != null) {//初始化时间
									timer.cancel();//每到一个条件完成时  就先把上一个倒计时器停止
									timer = new MyCountDownTimer(1000 * 60
											* initial_time, 1000);//倒计时initial_time分钟，每1秒走一个数
									timer.start();//倒计时开始
								} else {
									timer = new MyCountDownTimer(1000 * 60
											* initial_time, 1000);
									timer.start();
								}
							}else {//如果斜率小于5就用较大的斜率去算。
								// Continuing the example: 2.5 is the larger slope, so with target
								// 140 the estimate is (140-90)/2.5 = 20, plus 10 extra minutes,
								// giving a 30-minute countdown.
								initial_time_85_80 = Add_stoppage_time();
								if (timeslope80>=timeslope85) {//80斜率大于等于85斜率
									double formula80 = ((target_temp -chuan_current_temp)/timeslope80+initial_time_85_80);//返分钟数
									if (timer != null) {//初始化时间
										timer.cancel();
										timer = new MyCountDownTimer((long)(1000 * 60*formula80), 1000);//倒计时formula80分钟，每1秒走一个数
										timer.start();//倒计时开始
									} else {
										timer = new MyCountDownTimer(
												(long)(1000 * 60 *formula80), 1000);
										timer.start();//倒计时开始
									}
								}else if (timeslope85>=timeslope80) {//85斜率大于等于80斜率
									double formula85 = ((target_temp-chuan_current_temp)/timeslope85+initial_time_85_80);//返分钟数
									if (timer != null) {//初始化时间
										timer.cancel();
										timer = new MyCountDownTimer((long)(1000 * 60*formula85), 1000);
										timer.start();//倒计时开始
									} else {
										timer = new MyCountDownTimer(
												(long)(1000 * 60 *formula85), 1000);
										timer.start();//倒计时开始
									}
								}
							}
						}else{
							initial_time = Stoppage_time();//初始化弹出温度出舍温度时间
							if (timer != null) {//初始化时间
								timer.cancel();
								timer = new MyCountDownTimer(1000 * 60 * initial_time, 1000);//倒计时initial_time分钟，每1秒走一个数
								timer.start();//倒计时开始
							} else {
								timer = new MyCountDownTimer(1000 * 60 * initial_time, 1000);
								timer.start();//倒计时开始
							}
						}
					}	
				}	
	    		// Each of the four steps works the same way. The first reading inside the five
	    		// degrees below target-N stores a sample, and the first reading at or above
	    		// target-N recomputes from it. With target 140, readings from 111 to just under
	    		// 116 sample, and 116 or more recomputes.
	    		if (target_temp-24-5<=chuan_current_temp&&chuan_current_temp<target_temp-24) {//目标温度-24时判断
						if (isCount24==false&&target_temp-24-5<=chuan_current_temp&&isCount24_5==false) {//第一次进入目标温度-24前5度区间
							isCount80 = true;
							isCount85 = true;
							isCount = true;
							isCount24_5 = true;
							get_Time();//获取当前时间 current_time
							map24_5 = new HashMap<String,Double>();//实例集合
							map24_5.put("time", current_time);//记录当前时间
							map24_5.put("temperature",chuan_current_temp);//记录当前温度
						}
	    		}else if (target_temp-24<=chuan_current_temp&&isCount24==false) {
	    			isCount80 = true;
					isCount85 = true;
					isCount = true;
					isCount24_5 = true;
					isCount24 = true;
					if (map24_5.size()!=0) {
						Calculation_method(map24_5);//最后再用计算 程序
					}
				
	    		}
	     		if (target_temp-18-5<=chuan_current_temp&&chuan_current_temp<target_temp-18) {//目标温度-18时判断
						if (isCount18==false&&target_temp-18-5<=chuan_current_temp&&isCount18_5==false) {//第一次进入目标温度-18前5度区间
							isCount80 = true;
							isCount85 = true;
							isCount = true;
							isCount24_5 = true;
							isCount24 = true;
							isCount18_5 = true;
							get_Time();//获取当前时间 current_time
							map18_5 = new HashMap<String,Double>();//实例集合
							map18_5.put("time", current_time);//记录当前时间
							map18_5.put("temperature",chuan_current_temp);//记录当前温度
						}
	    		}else if (target_temp-18<=chuan_current_temp&&isCount18==false) {
	    			isCount80 = true;
					isCount85 = true;
					isCount = true;
					isCount24_5 = true;
					isCount24 = true;
					isCount18_5 = true;
					isCount18 = true;
					
					if (map18_5.size()!=0) {
						Calculation_method(map18_5);//最后再用计算 程序
					}
	    		}
	     		if (target_temp-12-5<=chuan_current_temp&&chuan_current_temp<target_temp-12) {//目标温度-12时判断
						if (isCount12==false&&target_temp-12-5<=chuan_current_temp&&isCount12_5==false) {//第一次进入目标温度-12前5度区间
							isCount80 = true;
							isCount85 = true;
							isCount = true;
							isCount24_5 = true;
							isCount24 = true;
							isCount18_5 = true;
							isCount18 = true;
							isCount12_5 = true;
							get_Time();//获取当前时间 current_time
							map12_5 = new HashMap<String,Double>();//实例集合
							map12_5.put("time", current_time);//记录当前时间
							map12_5.put("temperature",chuan_current_temp);//记录当前温度
						}
	    		}else if (target_temp-12<=chuan_current_temp&&isCount12==false) {
	    			isCount80 = true;
					isCount85 = true;
					isCount = true;
					isCount24_5 = true;
					isCount24 = true;
					isCount18_5 = true;
					isCount18 = true;
					isCount12_5 = true;
					isCount12 = true;
					
					if (map12_5.size()!=0) {
						Calculation_method(map12_5);//最后再用计算 程序
					}
	    		}
	     		if (target_temp-6-5<=chuan_current_temp&&chuan_current_temp<target_temp-6) {//目标温度-6时判断
						if (isCount6==false&&target_temp-6-5<=chuan_current_temp&&isCount6_5==false) {//第一次进入目标温度-6前5度区间
							isCount80 = true;
							isCount85 = true;
							isCount = true;
							isCount24_5 = true;
							isCount24 = true;
							isCount18_5 = true;
							isCount18 = true;
							isCount12_5 = true;
							isCount12 = true;
							isCount6_5 = true;
							get_Time();//获取当前时间 current_time
							map6_5 = new HashMap<String,Double>();//实例集合
							map6_5.put("time", current_time);//记录当前时间
							map6_5.put("temperature",chuan_current_temp);//记录当前温度
						}
	    		}else if (target_temp-6<=chuan_current_temp&&isCount6==false) {
	    			isCount80 = true;
					isCount85 = true;
					isCount = true;
					isCount24_5 = true;
					isCount24 = true;
					isCount18_5 = true;
					isCount18 = true;
					isCount12_5 = true;
					isCount12 = true;
					isCount6_5 = true;
					isCount6 = true;
					
					if (map6_5.size()!=0) {
						Calculation_method(map6_5);//最后再用计算 程序
					}
	    		}
	    // Reaching the target switches to a fixed 15-second countdown and sets Stoppage_time,
	    // which stops onTick from scheduling the 15-second recompute. The two branches compare the
	    // same readings, once raw and once after Celsius conversion.
	    if (!MyApplication.wendu_f_c) {//华氏
	    	 if (chuan_current_temp>=target_temp){
					 MyApplication.Stoppage_time = true;//已经弹出汤温，要计算舍温时间
					 isReachDes = true;//刻度盘已经达到目标温度
					 if (timer != null) {//初始化时间
						 timer.cancel();
						 timer = new MyCountDownTimer(15000 , 1000);//倒计时为15秒，每1秒走一个数
						 timer.start();//倒计时开始
					 }else {
						 timer = new MyCountDownTimer(15000 , 1000);
						 timer.start();//倒计时开始
					 }
			 }	
	    }else if (MyApplication.wendu_f_c) {
			if ((chuan_current_temp-32)/1.8>=(target_temp-32)/1.8) {
				 MyApplication.Stoppage_time = true;//已经弹出汤温，要计算舍温时间
				 isReachDes = true;//刻度盘已经达到目标温度	 
				 if (timer != null) {//初始化时间
						 timer.cancel();
						 timer = new MyCountDownTimer(15000 , 1000);//倒计时为15秒，每1秒走一个数
						 timer.start();//倒计时开始
					}else {
						 timer = new MyCountDownTimer(15000 , 1000);
						 timer.start();//倒计时开始
				}
			}
		}   
	    	} 
	   }else if (!isTwoMoshi) {
			// Outside 103..190 no countdown runs; isTwoMoshi makes the screen switch happen only
			// once.
			if (chuan_current_temp>=chuan_target_temp){//只是显示结在霞箱里的温度
				isTwoMoshi = true;//只是霞箱模式
				twoActivity.tw_ac.Moshi_two();//更改UI
			}
		}
	    // The alerts below only fire while the reading is at most 1 degree above the target. Each
	    // fires once, guarded by isDadvance or by clearing its MyApplication flag.
	    if (!isDadvance&&chuan_target_temp>=(chuan_current_temp-1)) {
	    	  if (!MyApplication.wendu_f_c) {//华氏
	    		  if ((chuan_target_temp-chuan_current_temp)<=10) {
	    				String time="10 °F";
	    				Yujing_bofang();
	    				CustomDialog.showBox(oneActivity.activity.view1.getContext(),time);
	    				System.out.println("isDadvance:"+isDadvance);
	    				isDadvance = true;
	    				System.out.println("前 10 F的报警");
	    			}	
				}else {
					if ((target_temp_c-current_temp_c)<=10) {
							String time="10 °C";
							CustomDialog.showBox(oneActivity.activity.view1.getContext(),time);
							Yujing_bofang();
							isDadvance = true;
					}
				}
		} 
		if (MyApplication.time_Start&&chuan_target_temp>=(chuan_current_temp-1)) {
			// Time_min is in minutes and shijian in seconds, so Time_min 30 fires once 1800 s or
			// less remain. shijian is 0 before the first tick. The label splits the minutes, for
			// example 75 gives "1h15mins".
			if (MyApplication.Time_min*60>=shijian&&shijian!=0) {//设定的报警时间大于等于剩余时间
				int hours = MyApplication.Time_min/60;
				int mins = MyApplication.Time_min-hours*60;
				String time = hours+"h"+mins+"mins";
				Yujing_bofang();
				CustomDialog.showBox(oneActivity.activity.view1.getContext(),time);
				MyApplication.time_Start = false;//恢复初始状态
			}
		}
		if (MyApplication.temp_Start&&chuan_target_temp>=(chuan_current_temp-1)) {
			if (!MyApplication.wendu_f_c) {//华氏
				// Fires when the gap to the target is within the user's Temp_zhi degrees, compared
				// in the unit the app is set to.
				if (chuan_target_temp-chuan_current_temp<=MyApplication.Temp_zhi) {
					String time = MyApplication.Temp_zhi+" °F";
					Yujing_bofang();
					CustomDialog.showBox(oneActivity.activity.view1.getContext(),time);
					MyApplication.temp_Start = false;
				}
			}else {
				if (target_temp_c-current_temp_c<=MyApplication.Temp_zhi) {
					String time = MyApplication.Temp_zhi+" °C";
					Yujing_bofang();
					CustomDialog.showBox(oneActivity.activity.view1.getContext(),time);
					MyApplication.temp_Start = false;
				}
			}
		}
	}
	/**
	 * 最后再用计算 程序
	 */
	 public  void Calculation_method(HashMap<String,Double> map_mtd){
		 // Slope is degrees per minute since the window sample. The new length is (target -
		 // current)/slope plus the minutes still left, all divided by 1.8. Example: sample 111 at
		 // 600.0, now 116 at 605.0, target 140, 40 minutes left gives slope 1 and (24 + 40)/1.8 ≈
		 // 35.6 minutes.
		 double time_mtd = 0,temp_mtd = 0,timeslope_mtd = 0;//时间，温度，斜率
		 get_Time();//获取当前时间
		 time_mtd = map_mtd.get("time");//得到的是前5度时候的时间
		 temp_mtd = map_mtd.get("temperature");//得到的是前5度时的温度
		 timeslope_mtd = (current_temp-temp_mtd)/((current_time-time_mtd+1440)%1440);//得到的是前5度的斜率
		 double formula_mtd = (((target_temp -current_temp)/timeslope_mtd+rema_time)/1.8);//返分钟数
		 if (timer != null) {//初始化时间
				 timer.cancel();
				 timer = new MyCountDownTimer((long)(1000 * 60*formula_mtd), 1000);//倒计时formula_mtd分钟，每1秒走一个数
				 timer.start();//倒计时开始
			 }else {
				 timer = new MyCountDownTimer((long)(1000 * 60 *formula_mtd), 1000);
				 timer.start();//倒计时开始
			 }	
	 }

	 
	 /**
	   * 倒计时
	   */
	       
	 class MyCountDownTimer extends CountDownTimer {    
	        public MyCountDownTimer(long millisInFuture, long countDownInterval) {    
	            super(millisInFuture, countDownInterval);               
	        }    
	        /**   
	          * 计时过程   
	          */      
	         
	        @Override    
	        public void onTick(long millisUntilFinished) {//每隔countDownInterval毫秒会回调一次onTick()方法   
	            /**** 计算并显示剩余时间 ****/   
	        	rema_time = (millisUntilFinished/1000)/60;//剩余的分钟数
	        	// Long division cuts the remaining time to whole seconds. For example, 3,725,400
	        	// ms left gives 3725 s, rema_time 62 and the label 01:02:05.
	        	shijian = millisUntilFinished/1000;
	        	double time = millisUntilFinished/1000;  
	    		int hours = (int)(time / 3600);
	    		int mins = (int)((time - hours * 3600)/60);
	    		int seconds = (int)(time - hours * 3600 - mins * 60);
	    		String hoursthis = ""+hours;
	    		String minsthis = ""+mins;
	    		String secondsthis = ""+seconds;
	    		if (hours < 10) {
					hoursthis = "0"+hours;
				}
	    		if (mins < 10) {
	    			minsthis = "0"+mins;
				}
	    		if (seconds < 10) {
	    			secondsthis = "0"+seconds;
				}
	    		cn_time = hoursthis+":"+minsthis+":"+secondsthis; 
	    		 twoActivity.tw_ac.DAOJISHI(cn_time);//向二级面显示倒计时时间
	    		 // time comes from whole-second integer division, so it equals 15 only on a tick
	    		 // with between 15000 and 15999 ms left. The recompute is skipped once
	    		 // Stoppage_time is set after the target is reached, until daojishi_jiesu resets it.
	    		 if (!MyApplication.Stoppage_time&&time==15) {
	    			if (current_temp<=target_temp) {//还没有达到目标温度时重新计算倒计时
		    			// The recompute is posted to the handler as message 0x111 instead of
		    			// restarting the timer from inside its own tick.
		    			new Thread(new Runnable() {
							public void run() {
								handler.sendEmptyMessage(0x111);//重新开始倒计时
							}
		    			}).start();
					}
				}		
	        }    
	        /**   
	          * 计时完毕的方法   
	          */      
	         
	        @Override    
	        public void onFinish() {    
	          //将剩余时间改为0
	        	  cn_time = 0+":"+"00"+":"+"00"; 
	        	// Shows "0:00:00", then resets all state through daojishi_jiesu, so the next
	        	// in-range reading starts a new cook from its first sample.
	        	timer.cancel() ;//算法结束时在次把定时器停止
	        	twoActivity.tw_ac.DAOJISHI(cn_time);//倒计时完成，将0值显示到VIEW上
	        	daojishi_jiesu();
	        }    
	   }
	 /**
	  * 弹出肉时后舍肉所用时间
	  */
	 public Integer Stoppage_time(){
		 // Maps the target to a fixed number of minutes, for example 160 gives 70. Targets outside
		 // 103..190 give 0.
		 int sto_time = 0;
		 if (103<=target_temp&&target_temp<120) {//103 华氏 - 120 华氏
				sto_time = 35;
			}else if (120<=target_temp&&target_temp<130) {//120 华氏 - 130 华氏
				sto_time = 40;
			}else if (130<=target_temp&&target_temp<140) {//130 华氏 - 140 华氏
				sto_time = 45;
			}else if (140<=target_temp&&target_temp<150) {//140 华氏 - 150 华氏
				sto_time = 50;
			}else if (150<=target_temp&&target_temp<155) {//150 华氏 - 155 华氏
				sto_time = 60;
			}else if (155<=target_temp&&target_temp<163) {//155 华氏 - 163 华氏
				sto_time = 70;
			}else if (163<=target_temp&&target_temp<=190) {//163 华氏 - 190 华氏
				sto_time = 80;
			}
		return sto_time;	
	 }
	 
	 /**
	  * 弹出肉时后舍肉所用时间（回弹斜率小于5的额外时间（如两次温度斜率不一样））
	  */
	 
	public Integer Add_stoppage_time() {
		// Extra minutes added to a slope estimate when the 85-degree slope is under 5, using the
		// same target ranges. Both 103..120 and anything outside 103..190 give 0.
		int add_sto_time = 0;
	    if (103<=target_temp&&target_temp<120) {//103 华氏 - 120 华氏
	    	add_sto_time = 0;
		}else if (120<=target_temp&&target_temp<130) {//120 华氏 - 130 华氏
			add_sto_time = 5;
		}else if (130<=target_temp&&target_temp<140) {//130 华氏 - 140 华氏
			add_sto_time = 7;
		}else if (140<=target_temp&&target_temp<150) {//140 华氏 - 150 华氏
			add_sto_time = 10;
		}else if (150<=target_temp&&target_temp<155) {//150 华氏 - 155 华氏
			add_sto_time = 20;
		}else if (155<=target_temp&&target_temp<163) {//155 华氏 - 163 华氏
			add_sto_time = 25;
		}else if (163<=target_temp&&target_temp<=190) {//163 华氏 - 190 华氏
			add_sto_time = 15;
		}
		return add_sto_time;
	}
	
/**
 * 获取当前时间
 */
public void get_Time(){
	// Reads the device's local wall-clock time.
	Time t = new Time();
	t.setToNow();
	double hour = t.hour;
	double minute = t.minute;
	double second = t.second;
	// Minutes since midnight, e.g. 14:30:30 gives 870.5, so slopes are degrees per minute. The
	// slopes take time differences modulo 1440, so a sample taken before midnight still counts.
	current_time = hour*60+minute+second/60;
}
/**
 * Stops any sound that is playing, then plays the chosen alarm. Indices up to 15 go through Yinyue
 * and bofang_liu; higher ones go to Bendi_bofang shifted down by 15, so 17 plays entry 2.
 */
public static void Yujing_bofang(){
	oneActivity.stop() ;//停止上一次的声音
	if(MyApplication.sound_index<16){//音乐的长度是15
		MyApplication.bindService.Yinyue(MyApplication.sound_index);
		MyApplication.bindService.bofang_liu();
	 }else if (MyApplication.sound_index>15) {//自己录音得长度是大于15
			MyApplication.bindService.Bendi_bofang(MyApplication.sound_index-15);
		    MyApplication.bindService.bofang() ;
		   }			
}

	    //倒计时剩15秒仍未达到目标温度时，根据温差重新开始倒计时
	    Handler handler = new Handler() {
	    	// Runs on the Looper of the thread that created the singleton. Within 1 degree of the
	    	// target the timer becomes 90 seconds; otherwise it gets 45 seconds per remaining
	    	// degree, so 4 degrees gives 180,000 ms. This repeats at each 15-second mark until the
	    	// target is reached.
	    	@Override
	    	public void handleMessage(Message msg) {
	    		super.handleMessage(msg);
	    		switch (msg.what) {
	    	       case 0x111:
	    	    	   if (target_temp-current_temp<=1) {
	    	    		   if (timer != null) {
	   	    				timer.cancel();
		   					timer = new MyCountDownTimer(1000 * 30*3, 1000);//倒计时为90秒，每1秒走一个数
		   					timer.start();//倒计时开始
		   				}else {
		   					timer = new MyCountDownTimer(1000 * 30*3, 1000);
		   					timer.start();//倒计时开始
		   				}
					}else if (target_temp-current_temp>1) {
						//每差一度倒计时45秒
						if (timer != null) {
		    				timer.cancel();
		    				timer = new MyCountDownTimer((long)((target_temp-current_temp)*45*1000), 1000);
		    				timer.start();//倒计时开始
						}else {
							timer = new MyCountDownTimer((long)((target_temp-current_temp)*45*1000), 1000);
		    				timer.start();//倒计时开始
						}	
					}
	    	    		break;
	    	    	}
	          }
	      };
}
