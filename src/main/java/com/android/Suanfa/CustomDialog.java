/*
 * Shows the dialogs that end a cook and saves a record of it to storage. Finished's OK button
 * stops playback, calls save, resets shared MyApplication state and opens Finished_two, whose OK
 * button makes a new instance to run Finished_three, a ten-minute countdown shown in the dialog
 * text. save calls Time() first so the static date and time strings are current, then writes a
 * text line, a note line, images and an Excel sheet, all under one name built from those strings.
 * saveExcel fills jxl_list, Temp, Meat_type and Taste before calling writeExcel, which reads them
 * for every row and clears them after the cells are added.
 */
package com.android.Suanfa;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.text.format.DateFormat;

import com.eldetec.Photograph.MyApplication;
import com.eldetec.services.Music_playback;
import com.eldetec.viewpager.TestViewPagerActivity;
import com.eldetec.viewpager.R;
import com.eldetec.viewpager.oneActivity;
import com.eldetec.viewpager.twoActivity;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;
import jxl.write.biff.RowsExceededException;

public class CustomDialog {
	/**
	 * Dialog of Finished_three; the timer's onTick and onFinish rewrite its message, so it belongs
	 * to the instance that started the timer.
	 */
	public AlertDialog alert;
	public MyCountDownTimer timer;
	static TestViewPagerActivity activity;
	/**
	 * Set by Time() and read by save; they hold the last clock reading, so save has to call Time()
	 * before using them.
	 */
	static  String time;
	static  String nian;
	static int zong_time;
	/**
	 * Set by saveExcel and copied into every data row by writeExcel, then reset to "" once the
	 * cells have been added.
	 */
	public static  String Temp;
	public static  String Meat_type;
	public static  String Taste;
	static String nian_string;
	static String time_string;
	/**
	 * Header row of the sheet; its size sets how many columns writeExcel fills, nine after
	 * saveExcel builds it.
	 */
	public static ArrayList<String> jxl_list= new ArrayList<String>();
	/**
	 * Display the alert for user
	 * @param Context
	 */
	public static void prompt_User(Context context) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(context.getResources().getString(R.string.app_alert));
		builder.setMessage(context.getResources().getString(R.string.prompt_user))
		.setCancelable(false)
		.setPositiveButton(
				context.getResources().getString(R.string.app_ok),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
		AlertDialog alert = builder.create();
		alert.show();
	}
	/**
	 * Display the alert for user
	 * @param Context
	 */
	public static void showBox(final Context context, String s) {

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(context.getResources().getString(R.string.app_alert));
		builder.setMessage(
				s + " "
						+ context.getResources().getString(
								R.string.app_to_finish))
								.setCancelable(false)
								.setPositiveButton(
										context.getResources().getString(R.string.app_ok),
										new DialogInterface.OnClickListener() {
											public void onClick(DialogInterface dialog, int id) {

												// Playback is stopped before oneActivity.start() is
												// called.
												MyApplication.bindService.Bofang_stop();
												oneActivity.start();
												dialog.cancel();
											}
										}

										);

		AlertDialog alert = builder.create();
		alert.show();
	}

	public static void Finished(final Context context) {

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(context.getResources().getString(
				R.string.app_finish));
		builder.setMessage(context.getResources().getString(
				R.string.app_fin_reset))
				.setCancelable(false)
				.setPositiveButton(
						context.getResources().getString(R.string.app_ok),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {

								MyApplication.bindService.Bofang_stop();
								// save runs before the reset below because it reads
								// MyApplication.xiangcefanhui and text_beuzhu; clearing them first
								// would lose the chosen picture and the note.
								save(context);

								twoActivity.tw_ac.logic.daojishi_jiesu();
								MyApplication.xiangcefanhui=null;
								MyApplication.text_beuzhu="";
								MyApplication.Updata_jiemian=false; 
								MyApplication.bindService.In_frequency();
								oneActivity.start();
								dialog.cancel();
								oneActivity.activity.Timer_sy();
								// The ten-minute prompt appears only after this dialog is
								// confirmed.
								Finished_two(context);
							}
						});

		AlertDialog alert = builder.create();
		alert.show();
	}

	public static void Finished_two(final Context context) {

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage(
				context.getResources().getString(R.string.app_fin_for_ten))
				.setCancelable(false)
				.setPositiveButton(
						context.getResources().getString(R.string.app_ok),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {

								dialog.cancel();
								// Finished_three is an instance method because the inner timer
								// class updates the instance field alert, so a fresh instance is
								// made for each run.
								CustomDialog log= new CustomDialog();
								log.Finished_three(context);
							}
						});

		AlertDialog alert = builder.create();
		alert.show();
	}
	
	public void Finished_three(final Context context) {
		// 601000 ms total with 1000 ms ticks; onTick shows whole seconds, so the count starts near
		// 600, which matches the "10:00" set below.
		timer = new MyCountDownTimer(601000, 1000);
		timer.start();
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(
				context.getResources().getString(R.string.app_rg_time));
		builder.setMessage(
				"10:00")
				.setCancelable(false)
				.setPositiveButton(
						context.getResources().getString(R.string.app_ok),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								
								MyApplication.bindService.Bofang_stop();
							    MyApplication.bindService.In_frequency();
							    oneActivity.start();
								// Cancelling the timer keeps onFinish from calling Unlimited_play
								// after the user has confirmed.
								timer.cancel();
								dialog.cancel();
							}
						});

		alert = builder.create();
		alert.show();
	}
	class MyCountDownTimer extends CountDownTimer {
		/**
		 * @param millisInFuture
		 *            总时长
		 * @param countDownInterval
		 *            时间间隔
		 */

		public MyCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		/**
		 * 完成
		 */
		@Override
		public void onFinish() {
			// After the last tick the message reads "0:00" and Music_playback.Unlimited_play() is
			// called.
			alert.setMessage("0:00");
			Music_playback.Unlimited_play();
		}

		/**
		 * 正在倒计时
		 */
		@Override
		public void onTick(long millisUntilFinished) {
			// Remaining time is cut to whole seconds; e.g. 125999 ms gives 125 s, fen 2, miao 5,
			// shown as "2:05". Only seconds get a leading zero.
			double longtime = (int) (millisUntilFinished / 1000);

			int fen = (int) (longtime / 60);
			int miao = (int) (longtime - (fen * 60));

			String fen_tx = "" + fen;
			String miao_tx = "" + miao;

			if (miao < 10) {
				miao_tx = "0" + miao;
			}

			String cn_time = fen_tx + ":" + miao_tx;
			alert.setMessage(cn_time + "");
		}

	}


	public static void save(final Context context) {
		Time();
		// zong_time comes from Time() and is seconds within the 12-hour clock reading. A cook that
		// crosses 12:59 -> 1:00 goes negative, so it gets the 12 hours back.
		int time_shaokao=zong_time-MyApplication.Time_zonghe;
		if (time_shaokao < 0) {
			time_shaokao += 12 * 60 * 60;
		}
		// Elapsed seconds become HH:MM:SS text, e.g. 3725 gives "01:02:05".
		String time_zong=Time_zhuanhua(time_shaokao);
		String lujing;
		String Image;
		//选择华氏度还是摄氏度，保存数据
		if(MyApplication.MOSHI_two==true&&MyApplication.wendu_f_c==true){
			// Reached when MOSHI_two and wendu_f_c are both true; the target is written as
			// quzhiwendu * 1.8 + 32, truncated, e.g. 60 becomes 140. The record is one
			// comma-separated line: MEAT_FOOD, date, labelled target, labelled clock time, elapsed
			// time, MOSHI and wendu_f_c.
			lujing = MyApplication.MEAT_FOOD+","+nian+","+
					context.getResources().getString(R.string.app_target)+":"+
					(int)((MyApplication.quzhiwendu * 1.8) + 32)+","+
					context.getResources().getString(R.string.app_tar_time)+":"+time+","+time_zong+","+MyApplication.MOSHI+","+
					MyApplication.wendu_f_c;
		}else{
			// Any other mode writes quzhiwendu unconverted, with the same field order.
			lujing = MyApplication.MEAT_FOOD+","+nian+","+
					context.getResources().getString(R.string.app_target)+":"+
					MyApplication.quzhiwendu+","+context.getResources().getString(R.string.app_tar_time)+":"+time+","+
					time_zong+","+MyApplication.MOSHI+","+MyApplication.wendu_f_c;
		}
		// The name is year_month_day_ plus unpadded h_m_s and AM/PM, e.g. "..._3_7_9PM". Every
		// record of one cook uses it.
		String wenjianjia = nian_string+time_string;
		// The trailing slash makes saveMyBitmap treat the name as a folder, so pictures land in
		// Image/<name>/0.png and 1.png.
		Image=wenjianjia+"/";
		chunru_text(wenjianjia,lujing);

		// The note text is appended to its own file under Edit, named like the data file.
		Edit_text(wenjianjia,MyApplication.text_beuzhu);
		saveMyBitmap(Image);
		saveExcel(wenjianjia,context);
	}
	public static void Edit_text(String lujing, String nei_rong) {
		try {
			// The file is opened in append mode, so calls with the same name add lines. Any
			// exception is caught and ignored, so the caller gets no signal that nothing was
			// written.
			String targetDir = "/sdcard/RediChekET11/Edit/" + lujing + ".dat";
			// 判断文件是否已经存在，不存在则创建
			File f = new File(targetDir);
			// mkdirs creates every missing folder on the path before the stream is opened.
			if (!f.getParentFile().exists()) {
				f.getParentFile().mkdirs();
			}

			FileOutputStream fo = new FileOutputStream(f, true);
			OutputStreamWriter op = new OutputStreamWriter(fo, "UTF-8");
			BufferedWriter bo = new BufferedWriter(op);
			bo.write(nei_rong + "\r\n");
			bo.flush();
			bo.close();
			op.close();
			fo.close();

		} catch (Exception e) {

		}
	}
	/** Save to excel table*/
	public static void saveExcel(String wenjianjia, Context context) {
		// 表头数据		
		jxl_list = new ArrayList<String>();
		// Nine headers in a fixed order; writeExcel picks each column's content by this index.
		jxl_list.add("Probe");
		jxl_list.add("Date");
		jxl_list.add("Real Time");
		// false labels Fahrenheit and true labels Celsius in both temperature headers.
		if (!MyApplication.wendu_f_c) {
			jxl_list.add("Cook Temp (F)");
		} else {
			jxl_list.add("Cook Temp (C)");
		}
		jxl_list.add("Remain time");
		if (!MyApplication.wendu_f_c) {
			jxl_list.add("Alert Temp (F)");
		} else {
			jxl_list.add("Alert Temp (C)");
		}
		jxl_list.add("Meat type");
		jxl_list.add("Taste");				
		jxl_list.add("Battery level");

		// Custom mode (MOSHI nonzero or MOSHI_two set) writes the customize label and an empty
		// taste instead of the chosen meat and doneness.
		if(MyApplication.MOSHI != 0 || MyApplication.MOSHI_two==true){
			Meat_type=context.getResources().getString(
					R.string.app_customize);
			Taste ="";
		}else{
			Meat_type= MyApplication.MEAT_FOOD;
			Taste= MyApplication.Done;
		}

		// 温度
		if (MyApplication.MOSHI != 0 || MyApplication.MOSHI_two == true
				|| MyApplication.wendu_f_c == false) {
			// Custom mode, or wendu_f_c false, keeps the stored value; otherwise it is written as
			// (quzhiwendu - 32) / 1.8, truncated, e.g. 140 gives 60.
			Temp = MyApplication.quzhiwendu + "";
		} else {
			Temp = (int) ((MyApplication.quzhiwendu - 32) / 1.8) + "";
		}

		String AbsolutePath = "/sdcard/RediChekET11/Excel/";
		File destDir = new File(AbsolutePath);
		if (!destDir.exists()) {
			destDir.mkdirs();
		}				
		String Excel_fuction = "/sdcard/RediChekET11/Excel/" + wenjianjia
				+ ".xls";
		writeExcel(Excel_fuction);

	}
	/**
	 * 写入excel(9列,若干行数据)
	 */
	static public void writeExcel(String Excel_fuction) {
		// If createWorkbook throws, wwb stays null and the whole write is skipped.
		WritableWorkbook wwb = null;
		try {
			// 首先要使用Workbook类的工厂方法创建一个可写入的工作薄(Workbook)对象
			wwb = Workbook.createWorkbook(new File(Excel_fuction));
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (wwb != null) {
			// 创建一个可写入的工作表
			// Workbook的createSheet方法有两个参数，第一个是工作表的名称，第二个是工作表在工作薄中的位置
			WritableSheet ws = wwb.createSheet("sheet1", 0);
			try {

				// Row 0 holds the headers; data rows start at row 1.
				for (int k = 0; k < jxl_list.size(); k++) {
					Label first_list = new Label(k, 0, jxl_list.get(k));
					ws.addCell(first_list);
				}

				// Each column is filled for each of wendu_list.size() rows; nian_list, time_list
				// and dao_list are read at the same index j, so each needs at least that many
				// entries. Column 0 is always "1", columns 5 to 7 repeat one value on every row,
				// and column 8 is "Normal".
				for (int i = 0; i < jxl_list.size(); i++) {
					for (int j = 0; j < MyApplication.wendu_list.size(); j++) {

						if (i == 0) {
							Label secList_one = new Label(i, j + 1, 1 + "");
							ws.addCell(secList_one);
						}
						if (i == 1) {
							Label secList_one = new Label(i, j + 1,MyApplication. nian_list.get(j));
							ws.addCell(secList_one);
						}
						if (i == 2) {
							Label secList_two = new Label(i, j + 1,MyApplication. time_list.get(j));
							ws.addCell(secList_two);
						}
						if (i == 3) {
							Label secList_three = new Label(i, j + 1, MyApplication.wendu_list.get(j)+"");
							ws.addCell(secList_three);
						}
						if (i == 4) {
							Label secList_four = new Label(i, j + 1,MyApplication. dao_list.get(j));
							ws.addCell(secList_four);
						}
						if (i == 5) {
							Label secList_five = new Label(i, j + 1, Temp);
							ws.addCell(secList_five);
						}

						if (i == 6) {
							Label secList_six = new Label(i, j + 1, Meat_type);
							ws.addCell(secList_six);
						}
						if (i == 7) {
							Label secList_seven = new Label(i, j + 1, Taste);
							ws.addCell(secList_seven);
						}
						if (i == 8) {
							Label secList_ninth = new Label(i, j + 1, "Normal");
							ws.addCell(secList_ninth);
						}
					}
				}
				// Reached only if every addCell succeeded; after an exception the shared fields
				// keep their values, but the workbook is still written below.
				Music_playback.Chushihua();
				jxl_list= new ArrayList<String>();
				Temp="";
				Meat_type="";
				Taste="";
			} catch (RowsExceededException e) {
				e.printStackTrace();
			} catch (WriteException e) {
				e.printStackTrace();
			}

			try {
				// 从内存中写入文件中
				wwb.write();
				// 关闭资源，释放内存
				wwb.close();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (WriteException e) {
				e.printStackTrace();
			}
		}
	}
	/** Save to picture*/
	public static void saveMyBitmap(String wenjianjia) {
		// The first picture is MyApplication.jietu; the second is the picked picture if set,
		// otherwise one taken from the pager activity.
		List<Bitmap> lists = new ArrayList<Bitmap>();
		lists.add(MyApplication.jietu);

		if (MyApplication.xiangcefanhui!=null) {
			lists.add(MyApplication.xiangcefanhui);			

		} else {
			Bitmap twpictures = TestViewPagerActivity.pager_activity.xiangjitupian();
			lists.add(twpictures);
		}

		File file = new File("/sdcard/RediChekET11/Image"+"/"+ wenjianjia);

		if (!file.exists()) {
			file.mkdirs();
		}

		for (int i = 0; i < lists.size(); i++) {
			Bitmap picture = lists.get(i);
			// A null picture is skipped but keeps its index, so the second picture is still saved
			// as 1.png.
			if (picture != null) {

				File f = new File("/sdcard/RediChekET11/Image" + "/" + wenjianjia 
						+ i + ".png");
				try {
					// A failed createNewFile is only logged; opening the stream below decides
					// whether the picture is written.
					f.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
				FileOutputStream fOut = null;
				try {
					fOut = new FileOutputStream(f);
					picture.compress(Bitmap.CompressFormat.PNG, 100, fOut);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
					// When the stream cannot be opened, fOut is null, so flush and close are
					// skipped for this picture.
					continue;
				}
				try {
					fOut.flush();
				} catch (IOException e) {
					e.printStackTrace();
				}
				try {
					fOut.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}    
	/** Save to txt text*/
	public static void chunru_text(String file, String nei_rong) {
		try {
			// Appends to Data/<name>.dat, creating folders as needed; exceptions are ignored as in
			// Edit_text.
			String targetDir = "/sdcard/RediChekET11/Data/" + file + ".dat";
			// 判断文件是否已经存在，不存在则创建
			File f = new File(targetDir);
			if (!f.getParentFile().exists()) {
				f.getParentFile().mkdirs();
			}

			FileOutputStream fo = new FileOutputStream(f, true);
			OutputStreamWriter op = new OutputStreamWriter(fo, "UTF-8");
			BufferedWriter bo = new BufferedWriter(op);
			bo.write(nei_rong + "\r\n");
			bo.flush();
			bo.close();
			op.close();
			fo.close();

		} catch (Exception e) {

		}
	}


	/** * 获取当前日期 */
	public static void Time() {
	    // "hh" gives a 12-hour hour from 01 to 12, and AM/PM comes from Calendar instead. parseInt
	    // drops leading zeros, e.g. 03:07:09 PM gives time "3:07PM", time_string "3_7_9PM" and
	    // zong_time 3 * 3600 + 7 * 60 + 9 = 11229.
	    String  string = DateFormat.format("yyyy-MM-dd-hh-mm-ss", new Date())// 转为时间格式 
		        .toString(); 
		    String[] sp = string.split("-");// 将时间分割(年月日时分秒放到数组sp中) 
		    String year=sp[0];
		    String Month=sp[1];
		    String day=sp[2];
		    // parseInt removes the leading zeros of the formatted fields.
		    int hours = Integer.parseInt(sp[3]);
		    int minute = Integer.parseInt(sp[4]);
		    int second = Integer.parseInt(sp[5]);
		    String ampmValues;
			Calendar ca = Calendar.getInstance();// 获取年月日时分秒 
			// The AM/PM mark is read from Calendar because the "hh" pattern has no AM/PM field.
			int ampm = ca.get(Calendar.AM_PM);// 获取上下午 
			if (ampm == 0) {
			ampmValues="AM";	
			}else{
			ampmValues="PM";	
			}
			
			nian_string=year+"_"+Month+"_"+day+"_";
		nian=year+"/"+Month+"/"+day;
		time_string=hours+"_"+minute+"_"+second+ampmValues;
		// Only minutes are zero-padded in the display time, e.g. "3:07PM"; the hour is not.
		if(minute<10){
			time = hours+":"+ "0"+minute+ampmValues;	
		}else{
			time = hours+":"+minute+ampmValues;
		}
		zong_time=hours*60*60+minute*60+second;
	}
	/**时间换算
	 * @param time_shaokao**/
	public static String Time_zhuanhua(int time_shaokao){
		// Splits seconds into hours, minutes and seconds, each padded to two digits when below 10;
		// e.g. 3725 gives 1, 2 and 5, returned as "01:02:05".
		int hours=time_shaokao/3600;
		int fen=(time_shaokao-(hours*3600))/60;
		int miao=time_shaokao-(hours*3600)-(fen*60);
		String hour_tx = "" + hours;
		String fen_tx = "" + fen;
		String miao_String="" + miao;
		if (hours < 10) {
			hour_tx = "0" + hours;
		}
		if (fen < 10) {
			fen_tx = "0" + fen;
		}
		if (miao < 10) {
			miao_String = "0" + miao;
		}

		String time_zong = hour_tx + ":" + fen_tx+":"+miao_String;
		return time_zong;
	}}
