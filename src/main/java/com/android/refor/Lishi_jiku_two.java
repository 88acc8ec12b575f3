/*
 * Shows one saved cooking record. It splits the comma-separated "shuju" extra into a food name, a
 * time and temperature texts, loads every image file in the "image_path" directory into bitmaps,
 * and colours the screen by the parsed temperature. onCreate reads the extras, calls
 * getImagepathName to fill bitmaps and jueduilujing, and then calls InterfaceLayout, which builds
 * the views, picks colours through moshitwo_ui and creates the photo popup with tanchukuang. The
 * popup's camera and gallery choices start other activities, and onActivityResult hands the picked
 * image to Util.startPhotoZoom. On request code 2 it writes the returned bitmap over the file at
 * jueduilujing. Drawables cached by the colour methods are released in onDestroy through shifang.
 */
package com.android.refor;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.decoding.MyOrientationDetector;
import com.eldetec.Photograph.MyApplication;
import com.eldetec.Photograph.Pingmu;
import com.eldetec.Photograph.Util;
import com.eldetec.viewpager.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class Lishi_jiku_two extends Activity implements OnClickListener{
	public MyOrientationDetector detector;			 //屏幕方向
	/**
	 * True when the image being cropped came from the camera, so the request-2 handling also
	 * deletes the capture file; a gallery pick sets it to false.
	 */
	public boolean xiangji = false;
	public RelativeLayout lishijilu_liner ;   //整个界面
	public ImageView bejingse ; 			   //背景图(除top、down layout 部分）
	public ImageButton lishijilu_two,quxiao_button;    //返回上一层/取消删除
	public View xiangji_View;				//相机布局
	public PopupWindow xiangji_popup ;		//相机Popupwindow
	/**
	 * Kept as a field because onActivityResult needs the capture's location after the camera
	 * returns (request 1), and again to delete it once the cropped copy is saved.
	 */
	public File file;						//相机对象
	public ImageButton xiangji_bt,beizhu_bt,jilu_bt,fenxiang_bt;
	public RelativeLayout xiangji_layout,xiangce_layout,lishi_iamge_re,lishi_relayout_02,go_back_layout;       //弹出框下相机布局，相册布局
	public LinearLayout lishi_menu;
	public TextView shiwu_food,lishi_wendu,lishi_cook,lishi_daojishi_textview;    //食物，温度
	public TextView lishi_mubiaowendu,shishi_wendu;                //目标温度
	public ImageView  tupian;				//食物图片
	public ImageView  jilu_logo;			//标识logo
	public ImageView  quxiantu_jilku;		//曲线图
	public Bitmap bitmap0;					//用来装截取的图片对象
	/**
	 * Stays 0 unless shuju field 6 is "false" and field 5 is "0" or "1"; at 0, moshitwo_ui picks
	 * the initial look.
	 */
	public int WENDU;						//判断界面用到的温度
	//资源回收getDrawable
	public BitmapDrawable  li_blue,bei_blue,li_02_blue;
	public BitmapDrawable  li_green,bei_green,li_02_green;
	public BitmapDrawable  li_purplr,bei_purplr,li_02_purplr;
	public BitmapDrawable  li_red,bei_red,li_02_red;
	public BitmapDrawable  li_color,bei_color;
	//保存数据的路径
	public String excle_path;
	public String image_path;
	public String edit_path;
	public String path;
	public String shuju;
	//存放照片的容器
	public List<Bitmap> bitmaps ;
	/**
	 * Full path of the last non-directory file in sorted order; sharing and photo replacement both
	 * use this path.
	 */
	public String jueduilujing;
	public String edit_src ="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.lishijilu_two);
		detector = new MyOrientationDetector(this);
		if (!MyApplication.sleep) {
			getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
					WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
		// shuju must be present: InterfaceLayout splits it without a null check.
		path = getIntent().getStringExtra("path");
		shuju = getIntent().getStringExtra("shuju");
		excle_path = getIntent().getStringExtra("excle_path");
		edit_path = getIntent().getStringExtra("edit_path");
		// Must exist before getImagepathName adds to it and before InterfaceLayout reads slots 0
		// and 1.
		bitmaps = new ArrayList<Bitmap>();
		image_path = getIntent().getStringExtra("image_path");
		getImagepathName(image_path);
		InterfaceLayout();
	}
	@Override
	public void onConfigurationChanged(Configuration newConfig){
        super.onConfigurationChanged(newConfig);
	}
	public void InterfaceLayout() {
	    // Fields used: 0 food name, 2 a "label:value" temperature, 4 time text, 5 unit flag, 6 the
	    // branch switch, so at least seven fields are needed. Example:
	    // "Steak,a,Target:140,b,00:12,1,false" gives mubiao ["Target","140"], WENDU 140 and the
	    // green look.
	    String [] shuju_str =shuju.split(",");
		if (shuju_str[6].equals("false")) {
			String[] mubiao = shuju_str[2].split(":");
			if (shuju_str[5].equals("0") || shuju_str[5].equals("1")) {
				WENDU = Integer.parseInt(mubiao[1]);
			}
		}
		lishijilu_liner = (RelativeLayout)findViewById(R.id.lishijilu_liner);
		bejingse = (ImageView)findViewById(R.id.bejingse);
		//绘制圈圈
		lishi_relayout_02 = (RelativeLayout)findViewById(R.id.lishi_relayout_02);
		Pingmu.Image_View(this,R.drawable.chart_circle_blue);
		RelativeLayout.LayoutParams one_relayout_02_lp =new RelativeLayout.LayoutParams(MyApplication.px_Width,  MyApplication.px_Height);
		one_relayout_02_lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		lishi_relayout_02.setLayoutParams(one_relayout_02_lp);
		// Runs after the root, bejingse and lishi_relayout_02 are looked up and after WENDU is
		// parsed, because the colour methods set those three backgrounds.
		moshitwo_ui();//选择界面颜色
		//返回上一层按钮
		lishijilu_two =(ImageButton)findViewById(R.id.lishijilu_two);
		int lishijilu_two_w =Pingmu.dip2px(this, 40);
		int lishijilu_two_h =Pingmu.dip2px(this, 40);
		int lishijilu_two_lt =Pingmu.dip2px(this, 10);
		// Each size is the Pingmu.dip2px result times a MyApplication proportion, truncated by the
		// int cast; for example, 80 times 1.25 gives a 100 px square.
		RelativeLayout.LayoutParams lishijilu_two_lp =new RelativeLayout.LayoutParams((int)(lishijilu_two_w*MyApplication.proportion_PINGJUNZHI),(int)(lishijilu_two_h*MyApplication.proportion_PINGJUNZHI));
		lishijilu_two_lp.setMargins((int)(lishijilu_two_lt*MyApplication.proportion_Width_app), 0, 0, 0);
		lishijilu_two_lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		lishijilu_two_lp.addRule(RelativeLayout.CENTER_VERTICAL);
		lishijilu_two.setLayoutParams(lishijilu_two_lp);
		lishijilu_two.setOnClickListener(this);
		 //标识logo
		jilu_logo = (ImageView)findViewById(R.id.jilu_logo);
		Pingmu.Image_View(this,R.drawable.redicheck_logo2);
		BitmapDrawable jilu_logo_draw =Pingmu.Image_View_three(this, R.drawable.redicheck_logo2);
		jilu_logo.setBackgroundDrawable(jilu_logo_draw);
		int jilu_logo_top =Pingmu.dip2px(this, 28);
		RelativeLayout.LayoutParams lp_jilu_logo = new RelativeLayout.LayoutParams(MyApplication.px_Width,  MyApplication.px_Height);
		lp_jilu_logo.addRule(RelativeLayout.CENTER_HORIZONTAL);
		lp_jilu_logo.setMargins(0, (int) (jilu_logo_top * MyApplication.proportion_Height_app), 0, 0);
		jilu_logo.setLayoutParams(lp_jilu_logo);
		//食物名称
		lishi_cook = (TextView)findViewById(R.id.lishi_cook);
		lishi_cook.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25*MyApplication.proportion_PINGJUNZHI);
		RelativeLayout.LayoutParams lp_lishi_cook =new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp_lishi_cook.addRule(RelativeLayout.CENTER_HORIZONTAL);
		lp_lishi_cook.addRule(RelativeLayout.BELOW, R.id.jilu_logo);
		lishi_cook.setLayoutParams(lp_lishi_cook);
		//时间
		lishi_daojishi_textview = (TextView)findViewById(R.id.lishi_daojishi_textview);
		lishi_daojishi_textview.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40*MyApplication.proportion_PINGJUNZHI);
		RelativeLayout.LayoutParams lp_lishi_daojishi_textview =new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp_lishi_daojishi_textview.addRule(RelativeLayout.CENTER_HORIZONTAL);
		lp_lishi_daojishi_textview.addRule(RelativeLayout.BELOW, R.id.lishi_cook);
		lishi_daojishi_textview.setLayoutParams(lp_lishi_daojishi_textview);
		// Field 4 of shuju is shown unchanged as the time text.
		lishi_daojishi_textview.setText(shuju_str[4]);
		//取消删除按钮
		int quxiao_button_h =Pingmu.dip2px(this, 40);
		int quxiao_button_w =Pingmu.dip2px(this, 120);
		quxiao_button = (ImageButton)findViewById(R.id.lishi_quxiao_button);
		BitmapDrawable quxiao_draw =Pingmu.Image_View_three(this, MyApplication.cancle_jilu);
		quxiao_button.setBackgroundDrawable(quxiao_draw);
		quxiao_button.getLayoutParams().height =(int) (quxiao_button_h*MyApplication.proportion_Height_app);
		quxiao_button.getLayoutParams().width =(int) (quxiao_button_w*MyApplication.proportion_Width_app);
		quxiao_button.setOnClickListener(this);
		
		
		//小测量温度图片显示区域/根据对应屏幕适应
		lishi_iamge_re =(RelativeLayout)findViewById(R.id.lishi_iamge_re);
		int lishi_iamge_re_top =Pingmu.dip2px(this, 20);
		int lishi_iamge_re_left =Pingmu.dip2px(this, 40);
		RelativeLayout.LayoutParams lishi_iamge_re_lp =new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		lishi_iamge_re_lp.setMargins((int) (lishi_iamge_re_left * MyApplication.proportion_Width_app),
				(int) (lishi_iamge_re_top * MyApplication.proportion_Height_app), 0, 0);
		lishi_iamge_re.setLayoutParams(lishi_iamge_re_lp);
		//显示的小图片/根据对应屏幕适应
		tupian = (ImageView)findViewById(R.id.tupian);
		int tupian_h =Pingmu.dip2px(this, 120);
		int tupian_w =Pingmu.dip2px(this, 120);
		tupian.getLayoutParams().height =(int) (tupian_h*MyApplication.proportion_PINGJUNZHI);
		tupian.getLayoutParams().width =(int) (tupian_w*MyApplication.proportion_PINGJUNZHI);
		// Slot 1 becomes the round food photo and slot 0 the curve chart, in the sorted order of
		// the files in image_path. A missing image leaves the layout's own look.
		bitmap0 = bitmaps.size() > 1 ? bitmaps.get(1) : null;
		if (bitmap0 != null) {
			tupian.setBackgroundDrawable(new BitmapDrawable(Util.toRoundBitmap(bitmap0)));
		}
		//目标温度
		lishi_mubiaowendu =(TextView)findViewById(R.id.lishi_mubiaowendu);
		lishi_mubiaowendu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25*MyApplication.proportion_PINGJUNZHI);
		int lishi_mubiaowendu_left =Pingmu.dip2px(this, 20);
		RelativeLayout.LayoutParams lishi_mubiaowendu_lp =new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		lishi_mubiaowendu_lp.setMargins((int) (lishi_mubiaowendu_left * MyApplication.proportion_Width_app), 0, 0, 0);
		lishi_mubiaowendu_lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		lishi_mubiaowendu.setLayoutParams(lishi_mubiaowendu_lp);
		//当前温度
		lishi_wendu =(TextView)findViewById(R.id.lishi_wendu);
		lishi_wendu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25*MyApplication.proportion_PINGJUNZHI);
		int lishi_wendu_rigth =Pingmu.dip2px(this, 10);
		RelativeLayout.LayoutParams lishi_wendu_lp =new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		lishi_wendu_lp.setMargins((int) (lishi_wendu_rigth * MyApplication.proportion_Width_app) ,0, 0, 0);
		lishi_wendu_lp.addRule(RelativeLayout.RIGHT_OF, R.id.lishi_mubiaowendu);
		lishi_wendu_lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		lishi_wendu.setLayoutParams(lishi_wendu_lp);
		//食物
		shiwu_food = (TextView)findViewById(R.id.shiwu_food);
		shiwu_food.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40*MyApplication.proportion_PINGJUNZHI);
		int shiwu_food_left =Pingmu.dip2px(this, 20);
		RelativeLayout.LayoutParams shiwu_food_lp =new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		shiwu_food_lp.setMargins((int) (shiwu_food_left * MyApplication.proportion_Width_app), 0, 0, 0);
		shiwu_food_lp.addRule(RelativeLayout.ABOVE, R.id.lishi_mubiaowendu);
		shiwu_food.setLayoutParams(shiwu_food_lp);
		shiwu_food.setText(shuju_str[0]);
		//实时温度
		shishi_wendu =(TextView)findViewById(R.id.shishi_wendu);
		shishi_wendu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 80*MyApplication.proportion_PINGJUNZHI);
		RelativeLayout.LayoutParams shishi_wendu_lp =new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		shishi_wendu_lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		shishi_wendu_lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		shishi_wendu.setLayoutParams(shishi_wendu_lp);
		// When field 6 is "false", the stored value is shown as is with °F. Otherwise flag "1"
		// shows it with °C, and any other flag converts it: "212" gives (212-32)/1.8 = 100, so
		// "100°C". For "100" the result is 37.77, which the cast truncates to "37°C".
		if (shuju_str[6].equals("false")) {//华氏
			String [] mubiao = shuju_str[2].split(":");
			if (shuju_str[5].equals("1")) {              //1代表 °C
				  shishi_wendu.setText(mubiao[1].trim() + "°F");
			}else {
				  shishi_wendu.setText(mubiao[1].trim() + "°F");	
			}
		}else {
			String [] mubiao = shuju_str[2].split(":");
			if (shuju_str[5].equals("1")) {              //1代表 °C
				shishi_wendu.setText(mubiao[1].trim() + "°C");
			}else {
				shishi_wendu.setText((int)((Integer.parseInt(mubiao[1].trim()) - 32) / 1.8) + "°C");
			}
		}
		// Same rule as above, so lishi_wendu and shishi_wendu always show the same text.
		if (shuju_str[6].equals("false")) {//华氏
			String [] mubiao = shuju_str[2].split(":");
			if (shuju_str[5].equals("1")) {              //1代表 °C
				lishi_wendu.setText(mubiao[1].trim() + "°F");
			}else {
				lishi_wendu.setText(mubiao[1].trim() + "°F");	
			}
		}else {
			String [] mubiao = shuju_str[2].split(":");
			if (shuju_str[5].equals("1")) {              //1代表 °C
				lishi_wendu.setText(mubiao[1].trim() + "°C");
			}else {
				lishi_wendu.setText((int)((Integer.parseInt(mubiao[1].trim()) - 32) / 1.8) + "°C");
			}
		}
		//备注button
		int heigth =Pingmu.dip2px(this, 100);
		int weigth =Pingmu.dip2px(this, 100);
		beizhu_bt = (ImageButton)findViewById(R.id.beizhu_bt);
		beizhu_bt.getLayoutParams().height =(int) (heigth*MyApplication.proportion_PINGJUNZHI);
		beizhu_bt.getLayoutParams().width =(int) (weigth*MyApplication.proportion_PINGJUNZHI);
		beizhu_bt.setOnClickListener(this);
		//相机button
		xiangji_bt = (ImageButton)findViewById(R.id.xiangji_bt);
		xiangji_bt.getLayoutParams().height =(int) (heigth*MyApplication.proportion_PINGJUNZHI);
		xiangji_bt.getLayoutParams().width =(int) (weigth*MyApplication.proportion_PINGJUNZHI);
		xiangji_bt.setOnClickListener(this);
		//集录button
		jilu_bt = (ImageButton)findViewById(R.id.jilu_bt);
		jilu_bt.getLayoutParams().height =(int) (heigth*MyApplication.proportion_PINGJUNZHI);
		jilu_bt.getLayoutParams().width =(int) (weigth*MyApplication.proportion_PINGJUNZHI);
		//分享button
		fenxiang_bt = (ImageButton)findViewById(R.id.fenxiang_bt);
		fenxiang_bt.getLayoutParams().height =(int) (heigth*MyApplication.proportion_PINGJUNZHI);
		fenxiang_bt.getLayoutParams().width =(int) (weigth*MyApplication.proportion_PINGJUNZHI);
		fenxiang_bt.setOnClickListener(this);
		//绘制曲线图
		quxiantu_jilku =(ImageView)findViewById(R.id.quxiantu_jilku);
		// With no files the list is empty, and a BitmapDrawable wrapping a null bitmap becomes the
		// chart background.
		Bitmap bitmap1 =bitmaps.isEmpty() ? null : bitmaps.get(0);
		Drawable drawable1 = new BitmapDrawable(bitmap1);
		quxiantu_jilku.setBackgroundDrawable(drawable1);
		// Built last; the camera button's click shows xiangji_popup, so the popup must exist
		// before any click arrives.
		tanchukuang();
	}
	//不同温度显示不同的界面
	public void moshitwo_ui() {
		// Bands: [-4,125) initial, [125,135) blue, [135,145) green, [145,156) purple, [160,393)
		// red. For example, 150 gives purple. Values 156 to 159, and values outside -4 to 392,
		// match no branch and keep the layout's own backgrounds.
		if (-4 <= WENDU && WENDU < 125) {		 //初始化
			chushi();
		} else if (125 <= WENDU && WENDU < 135) {//蓝色界面
			blue();
		} else if (135 <= WENDU && WENDU < 145) {//绿色界面
			green();
		} else if (145 <= WENDU && WENDU < 156) {//紫色界面
			purple();
		} else if (160 <= WENDU && WENDU < 393) {//红色界面
			red();
		}
	}
	//初始化
	public void chushi() {
		// Each colour method loads two copies of one background, for the root and for bejingse,
		// plus one circle. It stores them in fields so shifang can release them.
		li_color =Pingmu.Image_View_two(this, R.drawable.background_color2);
		bei_color =Pingmu.Image_View_two(this, R.drawable.background_color2);
		li_02_blue =Pingmu.Image_View_three(this, R.drawable.chart_circle_blue);
		lishijilu_liner.setBackgroundDrawable(li_color);
		bejingse.setBackgroundDrawable(bei_color);
		lishi_relayout_02.setBackgroundDrawable(li_02_blue);
	}
	//蓝色
	public void blue() {
		li_blue =Pingmu.Image_View_two(this, R.drawable.background_blue2);
		bei_blue =Pingmu.Image_View_two(this, R.drawable.background_blue2);
		li_02_blue =Pingmu.Image_View_three(this, R.drawable.chart_circle_blue);
		lishijilu_liner.setBackgroundDrawable(li_blue);
		bejingse.setBackgroundDrawable(bei_blue);
		lishi_relayout_02.setBackgroundDrawable(li_02_blue);
	}
	//绿色
	public void green(){
		li_green =Pingmu.Image_View_two(this, R.drawable.background_green2);
		bei_green =Pingmu.Image_View_two(this, R.drawable.background_green2);
		li_02_green =Pingmu.Image_View_three(this, R.drawable.chart_circle_green);
		lishijilu_liner.setBackgroundDrawable(li_green);
		bejingse.setBackgroundDrawable(bei_green);
		lishi_relayout_02.setBackgroundDrawable(li_02_green);
	}
	//紫色
	private void purple(){
		li_purplr =Pingmu.Image_View_two(this, R.drawable.background_purple2);
		bei_purplr =Pingmu.Image_View_two(this, R.drawable.background_purple2);
		li_02_purplr =Pingmu.Image_View_three(this, R.drawable.chart_circle_purple);
		lishijilu_liner.setBackgroundDrawable(li_purplr);
		bejingse.setBackgroundDrawable(bei_purplr);
		lishi_relayout_02.setBackgroundDrawable(li_02_purplr);
	}
	//红色
	public void red() {
		li_red =Pingmu.Image_View_two(this, R.drawable.background_red2);
		bei_red =Pingmu.Image_View_two(this, R.drawable.background_red2);
		li_02_red =Pingmu.Image_View_three(this, R.drawable.chart_circle_red);
		bejingse.setBackgroundDrawable(bei_red);
		lishijilu_liner.setBackgroundDrawable(li_red);
		lishi_relayout_02.setBackgroundDrawable(li_02_red);
	}
	//资源释放
	public void shifang(){
		// Only the fields filled by the colour method that ran are non-null, and the null checks
		// skip the rest. Nulling each field after release means a second call releases nothing
		// twice.
		if (li_color !=null) {
			Pingmu.shifang(li_color);
			li_color =null;
		}
		if (bei_color !=null) {
			Pingmu.shifang(bei_color);
			bei_color =null;
		}
		if (li_02_blue !=null) {
			Pingmu.shifang(li_02_blue);
			li_02_blue =null;
		}
		if (bei_blue !=null) {
			Pingmu.shifang(bei_blue);
			bei_blue =null;
		}
		if (li_blue !=null) {
			Pingmu.shifang(li_blue);
			li_blue =null;
		}
		if (li_green !=null) {
			Pingmu.shifang(li_green);
			li_green =null;
		}
		if (bei_green !=null) {
			Pingmu.shifang(bei_green);
			bei_green =null;
		}
		if (li_02_green !=null) {
			Pingmu.shifang(li_02_green);
			li_02_green =null;
		}
		if (li_purplr !=null) {
			Pingmu.shifang(li_purplr);
			li_purplr =null;
		}
		if (bei_purplr !=null) {
			Pingmu.shifang(bei_purplr);
			bei_purplr =null;
		}
		if (li_02_purplr !=null) {
			Pingmu.shifang(li_02_purplr);
			li_02_purplr =null;
		}
		if (li_red !=null) {
			Pingmu.shifang(li_red);
			li_red =null;
		}
		if (bei_red !=null) {
			Pingmu.shifang(bei_red);
			bei_red =null;
		}
		if (li_02_red !=null) {
			Pingmu.shifang(li_02_red);
			li_02_red =null;
		}
	}
	@Override
	public void onClick(View v) {
		// Clicks from both the main layout and the popup's three rows land here, because
		// tanchukuang registers this activity on the popup rows too.
		switch (v.getId()) {
		case R.id.lishijilu_two:  //返回按钮
			finish();
			break;
		case R.id.beizhu_bt:      //备注按钮
			Intent intent_beizhu  =new Intent(this, Beizhu_two.class);
			intent_beizhu.putExtra("path", edit_path);
			startActivity(intent_beizhu);
			break;
		case R.id.xiangji_bt:     //相机按钮
			 // Dims the whole window to 70% while the popup shows; the dismiss listener set in
			 // tanchukuang restores it to 1.
			 WindowManager.LayoutParams lp = getWindow().getAttributes();
		        lp.alpha = 0.7f;
		        getWindow().setAttributes(lp);
		        //显示在底部
		        xiangji_popup.showAtLocation(xiangji_View, Gravity.BOTTOM, LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			break;
		case R.id.fenxiang_bt:    //分享按钮
			Util.shareMsg_two(this, "Share", "New Message",
					"I cooked this great food by my RediChek Direct Connect Thermometer. ",jueduilujing,excle_path );
			break;
		case R.id.xiangji_layout: //相机布局(popupwindow中的)
			//判断SD卡是否存在
			if(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())){
				Intent intent =new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				file =new File(Environment.getExternalStorageDirectory(),getPhotoName());
				intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
				startActivityForResult(intent, 1);
			}else{
				Toast.makeText(this, "请插入SD卡", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.xiangce_layout:  //相册布局(popupwindow中的)
			// Request code 0: the chosen image comes back as the Uri in data.getData().
			Intent intent2 =new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			startActivityForResult(intent2, 0);
			break;
		case R.id.go_back_layout:   //取消(popupwindow)
			xiangji_popup.dismiss();
			break;
		default:
			break;
		}
	}
	private String getPhotoName(){
		// Named from the current milliseconds, so two captures in the same millisecond get the
		// same name and the second overwrites the first.
		String name =String.valueOf(System.currentTimeMillis())+".jpg";
		return name;
	}
	//读取目录下的全部图片文件
	public void getImagepathName(String  lujing_image){
		String image_path =lujing_image;
		File f = new File(image_path);
        // When the directory is missing, nothing is loaded and bitmaps stays empty. listFiles()
        // returns null when the path is not a directory, and the sort then throws
        // NullPointerException.
        if(!f.exists()){
           
        }else{
            // File's natural order compares paths as text, so "10.png" sorts before "2.png". This
            // order decides which image lands in slot 0, slot 1 and jueduilujing.
            File[] fa = f.listFiles();
            Arrays.sort(fa);
         
            for (int i = 0; i < fa.length; i++) {
                File fs = fa[i];
                if(!fs.isDirectory()){
                   // Overwritten on every file, so the last file in sorted order wins.
                   jueduilujing=lujing_image+ "/" + fs.getName();
                   getDiskBitmap(lujing_image+ "/" + fs.getName());
                }
            }
        }
	}
	public void getDiskBitmap(String pathString) //把路径对应的Bitmap加入到容器中
    {
        
        try
        {
            File file = new File(pathString);
            // decodeFile returns null for a file it cannot decode, and that null is still added,
            // which keeps bitmaps aligned with the files.
            if(file.exists())
            {
                Bitmap bitmap = BitmapFactory.decodeFile(pathString);
                bitmaps.add(bitmap);
            }
           
        }
        catch (Exception e)
        {
            
        }
      
    }
		 /**
		 * 创建一个弹出框
		 */
		public void tanchukuang(){
			// Inflated once per activity and reused for every show and dismiss.
			xiangji_View = getLayoutInflater().inflate(R.layout.phone_popupwindow, null);
			xiangji_popup = new PopupWindow(xiangji_View, LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
			xiangji_layout = (RelativeLayout)xiangji_View.findViewById(R.id.xiangji_layout);
			xiangce_layout = (RelativeLayout)xiangji_View.findViewById(R.id.xiangce_layout);
			go_back_layout = (RelativeLayout)xiangji_View.findViewById(R.id.go_back_layout);
			xiangji_popup.setBackgroundDrawable(new BitmapDrawable());
			xiangji_popup.setOutsideTouchable(true);  //设置可允许点击PopupWindow之外关闭了PopuWindow
			xiangji_popup.setFocusable(false);    //设置PopuWindow不获得焦点
			//控件点击事件
			xiangji_layout.setOnClickListener(this);
			xiangce_layout.setOnClickListener(this);
			go_back_layout.setOnClickListener(this);
			//关闭PopupWindow后恢复背景亮度
			 xiangji_popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() { 
					WindowManager.LayoutParams lp = getWindow().getAttributes();
					lp.alpha = 1f;
					getWindow().setAttributes(lp);
				}
				});
		}
		@Override
		protected void onActivityResult(int requestCode, int resultCode,Intent data) {
			// 结果码不等于取消时候
			super.onActivityResult(requestCode, resultCode, data);
			// Request codes: 0 is a gallery pick and 1 a camera capture, and both forward a Uri to
			// Util.startPhotoZoom with 150. Code 2 returns a Bundle whose "data" entry is a
			// bitmap. A cancelled pick or capture matches neither of the first two checks.
			if (requestCode == 0 && resultCode == RESULT_OK && null != data) {
				Util.startPhotoZoom(this, data.getData(), 150);
				xiangji = false;
			}
			if (requestCode == 1 && resultCode == RESULT_OK) {
				Util.startPhotoZoom(this, Uri.fromFile(file), 150);
				xiangji = true;
			}
			if (requestCode == 2 && data != null) {
				Bundle bundle =data.getExtras();
				if (bundle != null) {
					// Order: show the rounded bitmap, empty the old file, write the new PNG to the
					// same path, close the popup, and finally remove the camera's capture if the
					// image came from there.
					Bitmap bitmap = bundle.getParcelable("data");
					tupian.setBackgroundDrawable(new BitmapDrawable(Util.toRoundBitmap(bitmap)));
					delFile(jueduilujing);
				cun_tupian(jueduilujing, bitmap);
					xiangji_popup.dismiss();
					if (xiangji) {
						delFile_two(file.getAbsolutePath());
					}
				}
			}
		}
		/**
		 * Writing an empty string truncates the file to zero bytes, or creates it if absent,
		 * without deleting it. cun_tupian then rewrites the same path.
		 */
		public void delFile(String strPath) {// 清空原来的图片文件
			File f = new File(strPath);
			try {
				FileWriter fw = new FileWriter(f);
				fw.write("");
				fw.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		/**
		 * Deletes only a regular file. The results of delete and of the final exists check are not
		 * used.
		 */
		public void delFile_two(String fileName) { // 相机拍摄的图片
			File file = new File(fileName);
			if (file.isFile()) {
				file.delete();
			}
			file.exists(); // 判断文件是否存在
		}
		//保存图片
		public void cun_tupian(String strPath, Bitmap bitmap) {
			Bitmap bmp = bitmap; // 获取图片
			File f = new File(strPath);
			try {
				f.createNewFile();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			FileOutputStream fOut = null;
			try {
				fOut = new FileOutputStream(f);
				// 将bitmap压缩成png图片，并对接到这个文件输出流上
				bmp.compress(Bitmap.CompressFormat.PNG, 100, fOut);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				return;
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
	@Override
	protected void onResume() {
		super.onResume();
		// Re-checked on every resume, the same way onCreate applies it.
		if (!MyApplication.sleep) {
			getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
					WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
		// Enabled here and disabled in onPause, so the orientation detector runs only while the
		// activity is in the foreground.
		detector.enable();
	}
	@Override
	protected void onPause() {
		super.onPause();
		detector.disable();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the cached backgrounds after the views are torn down; the drawables set for the
		// logo and the cancel button are not among them.
		shifang();
	}
}
