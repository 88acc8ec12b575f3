/*
 * Holds the app's shared state as public static fields that screens and the sound service read and
 * write directly. Pingmu.getPixelDisplayMetricsII fills the density and scale fields, and
 * Pingmu.System_language fills the button ids and drawables. Music_playback reads sound_index and
 * plays through bindService, and Chushihua swaps the graph and record lists for fresh empty ones.
 * onCreate only calls the superclass, so nothing here is set up at startup.
 */
package com.eldetec.Photograph;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.eldetec.services.MyServies;
import com.brisavel.jiang.FragmentTabActivity;

import java.util.ArrayList;

public class MyApplication extends Application {
	public static int erji =0;
	public static int yijing =0;
	public static boolean QIDONG =false;
	public static String ZHENGSHU ="0";
	public static String XIAOSHU ="0";
	public static float density;	// 屏幕密度（0.75 / 1.0 / 1.5）
    /**
     * Screen width in dp divided by 600, written by Pingmu.getPixelDisplayMetricsII; for example,
     * a 360 dp wide screen gives 0.6.
     */
    public static float proportion_Width_app;
    public static float proportion_Height_app;
    /**
     * Mean of the width and height ratios, used by Pingmu.Image_View and Image_View_three to scale
     * images.
     */
    public static float proportion_PINGJUNZHI;
    /**
     * Written by Pingmu.Image_View as the decoded image's pixel size times proportion_PINGJUNZHI.
     */
    public static int px_Width;
    public static int px_Height;
    public static int VPage_heigth;
    public static int MOSHI =0;
    public static boolean MOSHI_two =false;
   /**
    * Music_playback plays bundled asset number sound_index for values 1 to 15, and custom slot
    * sound_index - 15 for higher values; only 1 to 20 index the service's arrays.
    */
   public static int sound_index =1;
    public static int Time_min =0;
    public static int Temp_zhi =0;
    public static int Time_zonghe;
    public static int temp_value_C;
    public static int temp_value_F;
    public static boolean time_Start = false;
    public static boolean temp_Start = false;
    //提醒对话框的时间选择；
    public static int hour =0 ,hour_two = 0;
    public static int fen =0 ,	fen_two = 0;
    //tan自定义时间加减；
    public static int bai =0,shi =0,ge = 0;
	public static int bai_two =0,shi_two = 0,ge_two =0;

    //滚轮选值；
    public static int selected1 =1 ,selected2 = 1,		whell_seted = 1;
    /**
     * The cancle_* fields and setting hold raw drawable resource ids, set by
     * Pingmu.System_language; the *_draw fields below hold Drawables loaded at the same time.
     */
    public static int cancle_blue;
    public static int		cancle_green;
	public static int		cancle_puple;
	public static int		cancle_red;
	public static int setting;
    public static String daojishi =null;
	public static boolean  Stoppage_time = false;
	public static String Done = null;
	public static String text_beuzhu = "";
	public static Drawable done_draw;
	public static Drawable temp_draw;
	public static Drawable time_draw;
	public static Drawable preset_draw;
	public static Drawable manual_draw;
	public static int quzhi_one =0,quzhi_one_two =0,quzhi_two_da =0,quzhi_two_xiao=0;
	public static int quzhiwendu =0;
	public static String MEAT_FOOD;
	public static String one_FOOD;
    public static boolean Updata_jiemian = false;
    public static boolean wendu_f_c = false;
    public static boolean sleep =false;
    public static double interface_tem;//界面的温度
    public static double huoqu_wendu;
    public static int SOUND_ITEM = 0;
    public static Intent intent;
    /**
     * Music_playback calls this with no null check, so it must be assigned before any alert is
     * played.
     */
    public static MyServies bindService;//绑定服务；
    public static int cancle_jilu;
    /**
     * Set by System_language to the same Drawable object as Pingmu.andin, not to a separate copy.
     */
    public static Drawable amotion =null;
    public static boolean L_H_tr =false;// l:取值左下角，h:取值右下角的温度
	public static int graph =0;
	public static boolean quxian = false;//曲线数据动态读取
	public static boolean new_quxian = false;//新曲线
	/**
	 * Music_playback.Chushihua replaces these lists rather than clearing them, so any reference
	 * taken earlier still sees the old contents.
	 */
	public static ArrayList<Integer> graph_t = new ArrayList<Integer>();
	public static ArrayList<Double> graph_wendu = new ArrayList<Double>();
	public static ArrayList<String> nian_list = new ArrayList<String>();
	public static ArrayList<String> time_list= new ArrayList<String>();
	public static ArrayList<String> wendu_list = new ArrayList<String>();
	public  static  ArrayList<String> dao_list  = new ArrayList<String>();
	public static boolean start_stop = false;//用来判断数据更新的状态是开始状态。
	public static boolean current_page = false;//用来判断当前页面
	public static boolean State_headset = false;
	public static boolean head_in_out = false;//判断当前是在插耳机在进行耳道体温的测量；
	//相机
	public static Bitmap xiangji, jietu,xiangcefanhui;
	public static FragmentTabActivity	fragementactivity;
	public static View twoActivity;
	public static MyApplication application;
	@Override
	public void onCreate()
	{
		super.onCreate();
	}

	/**
	 * Creates an instance with the constructor when the field is null; onCreate never sets the
	 * field, so this is its only assignment.
	 */
	public static MyApplication getMyApplication()
	{
		if (application == null)
		{
			application= new MyApplication();
		}

		return application;
	}
}
