/*
 * Shows a live temperature chart with a row of buttons for taking or picking a photo, opening
 * notes and history, and sharing a picture. onCreate sizes the views in Interface, then
 * Drawshuju_two builds the chart from the readings held in MyApplication.graph_t and graph_wendu,
 * and last registers a receiver whose broadcasts append the newest reading from oneActivity.
 * Camera and gallery results go through Util.startPhotoZoom, and the returned bitmap is stored in
 * MyApplication and shown on views of oneActivity and twoActivity. The chart service, the layout
 * views and the popup are fields shared by these steps, so Interface must run before Drawshuju_two
 * and before the receiver.
 */
package com.brisavel.jiang;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.decoding.MyOrientationDetector;
import com.android.quxiantu.ChartService_two;
import com.android.refor.Beizhu;
import com.android.refor.Lishi_julu;
import com.eldetec.Photograph.MyApplication;
import com.eldetec.Photograph.Pingmu;
import com.eldetec.Photograph.Util;
import com.eldetec.viewpager.R;
import com.eldetec.viewpager.oneActivity;
import com.eldetec.viewpager.twoActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.achartengine.GraphicalView;

/**
 * 曲线图 
 *
 */
public class Graph_layout extends Activity implements View.OnClickListener {
	/**
	 * Inflated popup content built in tanchukuang; it is also the anchor view used when showing
	 * the popup.
	 */
	public  View xiangji_View;
	public  PopupWindow xiangji_popup;
	public String chartTitle;//图表名字
	/**
	 * Set to the running instance in onCreate so other classes can reach this activity through a
	 * static reference.
	 */
	public static Graph_layout graph_layout;
	public MyOrientationDetector detector;
	public RelativeLayout gra_relay,//曲线图图片
	go_back_layout,//返回按钮
	xiangce_layout,//进入相册按钮
	xiangji_layout;//进入照相机按钮
	public ImageButton beizhu_layout,//调到备注界面按钮
	jilu_layout,//调到历史记录界面按钮
	jilu_goback,
	xiangji_bt,//相机弹出对话框按钮
	fenxiang_bt;//调到分享界面按钮
	public LinearLayout gra_liner,
	graph;//线性图表大小
	public File file;
	/**
	 * Created in Drawshuju_two and used again by the broadcast receiver to add points to the same
	 * chart.
	 */
	private ChartService_two mService;
	/**
	 * True when the last image came from the camera, so the capture file can be deleted once the
	 * cropped result arrives.
	 */
	public boolean xiangji = false;
	/**
	 * Loaded backgrounds for the strip image; Image_genxin fills only the one matching
	 * MyApplication.graph, and Image_shifang clears them all.
	 */
	public BitmapDrawable ly_color,ly_blue,ly_green,ly_purple,ly_red;
	public BitmapDrawable drawable;
	public ImageView gra_image;
	public GraphicalView mView;
	/**
	 * Set only while Drawshuju_two is handling a series marker, and reset before the loop moves
	 * on.
	 */
	public boolean new_xian = false;
	public Bitmap bitmap; 
//--------------------------Start-------------------------------------------
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 横竖屏
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// 去掉顶部的标题栏
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.graph_layout);
		this.moveTaskToBack(false);
		graph_layout = this;
		//方向监听
		detector = new MyOrientationDetector(this); 
		Interface();
        // (chart实时温度初始化和更新)
		Drawshuju_two();
		 //广播接受程序
		this.registerReceiver(graph_Receiver,
		intentFilter());
	}
	//进行更新操作
	public void UI_gengxin(){
		//1先删除view
		if(graph!=null&&mView!=null)
		{ graph.removeView(mView);}
	}
	public void Image_genxin(){
		// MyApplication.graph chooses one of five backgrounds, 0 to 4; any other value leaves the
		// current background unchanged. Example: 2 loads the green image into ly_green and sets
		// it.
		if(MyApplication.graph == 0){
			ly_color= Pingmu.Image_View_two(this, R.drawable.background_color2);
		    gra_image.setBackgroundDrawable(ly_color);
		}
		if(MyApplication.graph == 1){
		    ly_blue= Pingmu.Image_View_two(this, R.drawable.background_blue2);
		    gra_image.setBackgroundDrawable(ly_blue);
		}
		if(MyApplication.graph == 2){
			ly_green= Pingmu.Image_View_two(this, R.drawable.background_green2);
			gra_image.setBackgroundDrawable(ly_green);
		}
		if(MyApplication.graph == 3){
			ly_purple= Pingmu.Image_View_two(this, R.drawable.background_purple2);
			gra_image.setBackgroundDrawable(ly_purple);
		}
		if(MyApplication.graph == 4){
			ly_red= Pingmu.Image_View_two(this, R.drawable.background_red2);
			gra_image.setBackgroundDrawable(ly_red);
		}
	}
	public void Image_shifang(){
		// Each loaded drawable is passed to Pingmu.shifang and its field cleared, so a null field
		// means nothing is held and the next Image_genxin loads afresh.
		if(ly_color!=null){
			Pingmu.shifang(ly_color);
			ly_color=null;
		}
		if(ly_blue!=null){
			Pingmu.shifang(ly_blue);
			ly_blue=null;
		}
		if(ly_green!=null){
			Pingmu.shifang(ly_green);
			ly_green=null;
		}
		if(ly_purple!=null){
			Pingmu.shifang(ly_purple);
			ly_purple=null;
		}
		if(ly_red!=null){
			Pingmu.shifang(ly_red);
			ly_red=null;
		}
	}
//------------------------Interface--------------------------------
	//页面控件属性和监听（属性调节和监听）
	public void Interface(){
		//曲线图图表
		gra_relay=(RelativeLayout) findViewById(R.id.gra_relay);
		// Each height is the value from Pingmu.dip2px scaled by
		// MyApplication.proportion_Height_app and truncated to int; for example 300 from dip2px
		// with a ratio of 0.5 gives 150.
		gra_relay.getLayoutParams().height = (int) (Pingmu.dip2px(Graph_layout.this, 80)* MyApplication.proportion_Height_app);
		//主曲线图图表
		graph=(LinearLayout) findViewById(R.id.gra_layout);
		graph.getLayoutParams().height = (int) (Pingmu.dip2px(Graph_layout.this, 650)* MyApplication.proportion_Height_app);	
		//曲线图背景图
		gra_image = (ImageView) findViewById(R.id.gra_image);
		gra_image.getLayoutParams().height = (int) (Pingmu.dip2px(Graph_layout.this, 30)* MyApplication.proportion_Height_app);
		// gra_image must be looked up first, since Image_genxin sets its background.
		Image_genxin();
		//返回主界面播放控件布局
		jilu_goback =(ImageButton) findViewById(R.id.jilu_goback);
		int bc_ht = Pingmu.dip2px(this, 40);
		int bc_wt = Pingmu.dip2px(this, 40);
		int bc_lf = Pingmu.dip2px(this, 10);
		// The back button's width, height and left margin are all scaled by proportion_PINGJUNZHI
		// rather than the height ratio, so it stays square; it sits at the left edge, centred
		// vertically.
		RelativeLayout.LayoutParams lp_bc = new RelativeLayout.LayoutParams(
				(int) (bc_wt* MyApplication.proportion_PINGJUNZHI),
				(int) (bc_ht* MyApplication.proportion_PINGJUNZHI));
		lp_bc.setMargins((int) (bc_lf* MyApplication.proportion_PINGJUNZHI), 0, 0, 0);
		lp_bc.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		lp_bc.addRule(RelativeLayout.CENTER_VERTICAL);
		jilu_goback.setLayoutParams(lp_bc);
		jilu_goback.setOnClickListener(this);
		//按钮按键部分
		int heigth_my = Pingmu.dip2px(this, 120);
		int heigth = Pingmu.dip2px(this, 100);
		int weigth = Pingmu.dip2px(this, 100);
		gra_liner=(LinearLayout) findViewById(R.id.gra_liner);
		gra_liner.getLayoutParams().height = (int) (heigth_my* MyApplication.proportion_Height_app);
		//相机弹出对话框
		xiangji_bt = (ImageButton) findViewById(R.id.gra_xiangji_bt);
		xiangji_bt.getLayoutParams().height = (int) (heigth* MyApplication.proportion_PINGJUNZHI);
		xiangji_bt.getLayoutParams().width  = (int) (weigth* MyApplication.proportion_PINGJUNZHI);
		xiangji_bt.setOnClickListener(this);
		//跳到历史记录按钮
		jilu_layout = (ImageButton) findViewById(R.id.gra_jilu_bt);
		jilu_layout.getLayoutParams().height = (int) (heigth* MyApplication.proportion_PINGJUNZHI);
		jilu_layout.getLayoutParams().width  = (int) (weigth* MyApplication.proportion_PINGJUNZHI);
		jilu_layout.setOnClickListener(this);
		//备注按钮
		beizhu_layout = (ImageButton) findViewById(R.id.gra_beizhu_bt);
		beizhu_layout.getLayoutParams().height = (int) (heigth* MyApplication.proportion_PINGJUNZHI);
		beizhu_layout.getLayoutParams().width  = (int) (weigth* MyApplication.proportion_PINGJUNZHI);
		beizhu_layout.setOnClickListener(this);
		//跳入分享图片
		fenxiang_bt = (ImageButton) findViewById(R.id.gra_fenxiang_bt);
		fenxiang_bt.getLayoutParams().height = (int) (heigth* MyApplication.proportion_PINGJUNZHI);
		fenxiang_bt.getLayoutParams().width  = (int) (weigth* MyApplication.proportion_PINGJUNZHI);
		fenxiang_bt.setOnClickListener(this);
		// Until QIDONG is true the camera and note buttons are disabled and drawn at alpha 100 of
		// 255; onResume repeats this check so the buttons follow the flag when the user returns.
		if(MyApplication.QIDONG == false){
			xiangji_bt.setEnabled(false);
			xiangji_bt.getBackground().setAlpha(100);
			beizhu_layout.setEnabled(false);
			beizhu_layout.getBackground().setAlpha(100);
		}
		else{
			xiangji_bt.setEnabled(true);
			xiangji_bt.getBackground().setAlpha(255);
			beizhu_layout.setEnabled(true);
			beizhu_layout.getBackground().setAlpha(255);
		}
		// Builds the photo popup once here; the camera button only shows it.
		tanchukuang();
	}
//曲线图展示（第一次画图）
	public void Drawshuju_two(){
		// The title unit follows MyApplication.wendu_f_c: true gives °C, false gives °F.
		mService = new ChartService_two(this);
		if(MyApplication.wendu_f_c){
			chartTitle=this.getResources().getString(R.string.app_temperature)+" °C";
		}
		else{//fahrenheit°F
			chartTitle=this.getResources().getString(R.string.app_temperature)+" °F";
		}
		mService.setXYMultipleSeriesDataset(chartTitle);
		mService.setXYMultipleSeriesRenderer(150, 140, "", "","",R.color.qu_hui,Color.RED,Color.RED,R.color.qu_hui,30,35,40);
		// The chart view fills the graph container set up in Interface, so Interface must already
		// have run.
		mView= mService.getGraphicalView();
		graph.addView(mView,
		new ViewGroup.LayoutParams(
		ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		// The two lists are read in step by index; a pair where both hold 111111 is not a reading
		// but starts a new series via New_XYservices. Example: times [5, 111111, 6] and temps [20,
		// 111111, 21]: i=0 plots (5, 20); i=1 removes the marker, plots (6, 21), puts the marker
		// back and steps i to 2, and the loop stops at 3.
		for(int i = 0; i < MyApplication.graph_t.size(); i++) {
			if((MyApplication.graph_t.get(i)==111111)&&(MyApplication.graph_wendu.get(i)==111111)){
				mService.New_XYservices();
				MyApplication.graph_t.remove(i);
				MyApplication.graph_wendu.remove(i);
				new_xian =true;
			}
			// A marker at the very end has no reading after it.
			if (i < MyApplication.graph_t.size()) {
				mService.updateChart(MyApplication.graph_t.get(i), MyApplication.graph_wendu.get(i));
			}
			if(new_xian){
				// Putting the marker back at i leaves the shared lists as they were, so the next
				// redraw splits the curves at the same places. i then steps past the reading just
				// plotted, so it is not plotted again.
				MyApplication.graph_t.add(i, 111111);
				MyApplication.graph_wendu.add(i, 111111.0);
				new_xian  = false;
				i++;
			}
		}
	}
//调用照相机
	public void tanchukuang(){
		xiangji_View= getLayoutInflater().inflate(R.layout.phone_popupwindow, null);
		xiangji_popup=new PopupWindow(xiangji_View, RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		xiangji_layout =(RelativeLayout) xiangji_View.findViewById(R.id.xiangji_layout);//进入照相机
		xiangce_layout =(RelativeLayout) xiangji_View.findViewById(R.id.xiangce_layout);//进入相册
		go_back_layout =(RelativeLayout) xiangji_View.findViewById(R.id.go_back_layout);//返回
		// A background is set so touches outside the popup can dismiss it; the popup is not
		// focusable, so key focus stays with the activity.
		xiangji_popup.setBackgroundDrawable(new BitmapDrawable());
		xiangji_popup.setOutsideTouchable(true);
		xiangji_popup.setFocusable(false);
		xiangji_layout.setOnClickListener(this);
		xiangce_layout.setOnClickListener(this);
		go_back_layout.setOnClickListener(this);
		//添加pop窗口关闭事件
		xiangji_popup.setOnDismissListener(new poponDismissListener());
	}
//弹出窗口关闭时恢复透明度
	class poponDismissListener implements PopupWindow.OnDismissListener {
		@Override
		public void onDismiss() {
		// Runs on every dismissal, including outside touches, so the dim from the camera button
		// never outlasts the popup.
		WindowManager.LayoutParams lp=getWindow().getAttributes();
			lp.alpha=1f;
			getWindow().setAttributes(lp);
		}
	}
//监听按键 
	@Override
	public void onClick(View view) {
		switch(view.getId()) {
		case R.id.jilu_goback:
			this.finish();
		break;
		case R.id.gra_beizhu_bt:
			Intent intent_beizhu = new Intent(Graph_layout.this, Beizhu.class);
			startActivity(intent_beizhu);
		break;
		case R.id.gra_xiangji_bt:
			// Dims the activity window to 0.7 before showing the popup at the bottom of the
			// screen; poponDismissListener restores full opacity.
			WindowManager.LayoutParams lp=getWindow().getAttributes();
			lp.alpha=0.7f;
			getWindow().setAttributes(lp);
			//在底部显示弹出窗口
			xiangji_popup.showAtLocation(xiangji_View, Gravity.BOTTOM, -1, -2);
		break;
		case R.id.gra_jilu_bt:
			Intent intent_lishi = new Intent(Graph_layout.this, Lishi_julu.class);
			startActivity(intent_lishi);
		break;
		case R.id.gra_fenxiang_bt:	
			Resources res=getResources();
			Bitmap bitmap_im;
			// The shared picture is the stored photo when MyApplication.xiangji is set, otherwise
			// a built-in image; it is written as a PNG into a fixed folder on external storage and
			// that path is handed to Util.shareMsg.
			if(MyApplication.xiangji != null){
				bitmap_im=MyApplication.xiangcefanhui;
			}
			else{
				bitmap_im =BitmapFactory.decodeResource(res, R.drawable.history_share);
			}
			//判断路径是否存在
			File dirFile = new File("/sdcard/RediChekET11/"+"MyoncuncuImage/");
			if (!dirFile.exists()) {//如果文件不存在,则创建该目录   
			   dirFile.mkdirs();
			}
			File f = new File("/sdcard/RediChekET11/"+"MyoncuncuImage/"+"history_tubiao.png");
			try {
				 // A failed createNewFile is only logged; the stream below still tries to open the
				 // file.
				 f.createNewFile();
			}catch (IOException e) {
			     e.printStackTrace();
			}
				   FileOutputStream fOut = null;
			try {
				   fOut = new FileOutputStream(f);
				   // PNG is lossless, so the quality value of 100 has no effect on the output.
				   bitmap_im.compress(Bitmap.CompressFormat.PNG, 100, fOut);
			}catch (FileNotFoundException e) {
				   e.printStackTrace();
				   // Nothing to share without the picture file.
				   break;
			}
			try {
				fOut.flush();
			}catch (IOException e) {
				e.printStackTrace();
			}
    	    try {
				fOut.close();
			}catch (IOException e) {
				e.printStackTrace();
			}
       	    Util.shareMsg(Graph_layout.this, "Share", "New Message", "I cooked this great food by my RediChek Direct Connect Thermometer. ", "/sdcard/RediChekET11/"+"MyoncuncuImage/"+"history_tubiao.png");
		break;
		case R.id.xiangji_layout://调用照相机
			// The camera starts only when external storage is mounted, since the capture is
			// written there under a name from getPhotoName; otherwise a toast is shown and the
			// method returns.
			String state = Environment.getExternalStorageState();
            if (state.equals(Environment.MEDIA_MOUNTED)) {
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				file = new File(Environment.getExternalStorageDirectory(),getPhotoName());
				intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
				// Request code 1 marks a camera result and 0 a gallery pick in onActivityResult.
				startActivityForResult(intent, 1);
			}
			else {
				Toast.makeText(this, "请插入SD卡", Toast.LENGTH_SHORT).show();
			return;
			}
		break;
		case R.id.xiangce_layout:
			Intent intent2 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			startActivityForResult(intent2, 0); // 采用ForResult打开
		break;
		case R.id.go_back_layout:
			xiangji_popup.dismiss();
		break;
		default:
		break;
		}
	}
	//利用系统当前时间给图片命名
    private String getPhotoName(){
        // Names the capture by the current time in milliseconds, e.g. 1500 gives "1500.jpg", so
        // each capture gets its own file unless two fall in the same millisecond.
        return System.currentTimeMillis()+".jpg";
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Gallery and camera results are both sent to Util.startPhotoZoom with 150, and xiangji
        // records which source it was; request code 2 handles the bitmap returned in the "data"
        // extra.
        if (requestCode == 0 && resultCode == RESULT_OK && null != data)
        {
            Util.startPhotoZoom(this, data.getData(), 150);
            xiangji = false;
        }
        if (requestCode == 1 && resultCode == RESULT_OK)
        {
            Util.startPhotoZoom(this, Uri.fromFile(file), 150);
            xiangji = true;
        }
        if (requestCode == 2 && data != null)
        {
            Bundle bundle = data.getExtras();
            if (bundle != null)
            {
                bitmap = bundle.getParcelable("data");
                // The bitmap is shown rounded on views of oneActivity and twoActivity through
                // their static instances, so both must exist, and it is stored in MyApplication
                // for later sharing.
                oneActivity.activity.one_paizhao.setVisibility(View.VISIBLE);
                twoActivity.tw_ac.xiangce_iamgeview.setVisibility(View.VISIBLE);
			    twoActivity.tw_ac.xiangce_iamgeview.setBackgroundDrawable(new BitmapDrawable(Util.toRoundBitmap(bitmap)));
			    oneActivity.activity.one_paizhao.setBackgroundDrawable(new BitmapDrawable(Util.toRoundBitmap(bitmap)));
                MyApplication.xiangcefanhui = bitmap;
                MyApplication.xiangji = bitmap;
                xiangji_popup.dismiss();
                // Only a camera capture file is deleted once its bitmap is in hand; gallery images
                // are left alone.
                if(xiangji){
                	delFile(file.getAbsolutePath());
                }
            }
        }
    }
    public void delFile(String fileName){
		   File file = new File(fileName);
		   // Only a regular file is deleted; a missing path or a directory is left as it is.
		   if(file.isFile()){
		    file.delete();
		   }
		   file.exists();
		  } 
	private IntentFilter intentFilter() {
		final IntentFilter intentFilter = new IntentFilter();
		// The receiver below listens for this one action, and onReceive checks the same string
		// again.
		intentFilter.addAction("com.android.grapthshuju");
		return intentFilter;
	}
//--------------------------------onResume-----------------------------
	@Override
	protected void onResume() {
		super.onResume();
		if(MyApplication.QIDONG == false){
			xiangji_bt.setEnabled(false);
			xiangji_bt.getBackground().setAlpha(100);
			beizhu_layout.setEnabled(false);
			beizhu_layout.getBackground().setAlpha(100);
		}
		else{
			xiangji_bt.setEnabled(true);
			xiangji_bt.getBackground().setAlpha(255);
			beizhu_layout.setEnabled(true);
			beizhu_layout.getBackground().setAlpha(255);
		}
		// The orientation detector runs only while the activity is in the foreground; onPause
		// turns it off.
		detector.enable();
	}
	
//-----------------------------onPause---------------------------------------
	@Override
	protected void onPause() {
		super.onPause();
		detector.disable();
	}
//----------------------------onDestroy----------------------------------------
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with registerReceiver in onCreate; afterwards the background drawables are
		// released.
		this.unregisterReceiver(graph_Receiver);
		Image_shifang();
	}
	private BroadcastReceiver graph_Receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
				// Each broadcast adds one point, the current t and wendu of oneActivity, to the
				// chart through mService, then reloads the background so it follows
				// MyApplication.graph; releasing first keeps only one background drawable held.
				if (intent.getAction().equals(
						"com.android.grapthshuju")) {
						mService.updateChart(oneActivity.activity.t,
								oneActivity.activity.wendu);
						Image_shifang();
						Image_genxin();
				}
		}
	};
}
