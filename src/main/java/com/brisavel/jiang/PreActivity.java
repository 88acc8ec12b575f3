/*
 * Hosts a two-page screen for setting either a time limit in hours and minutes or a temperature
 * value as three digits, and hands the chosen value to shared static fields of MyApplication.
 * onCreate builds a ViewPager over Pre_fragment1 and Pre_fragment2; loadFragment then sizes the
 * header, buttons, labels and radio group and wires their listeners. Swiping the pager and
 * checking the time or temp radio button keep each other in step through pre_int, which records
 * the selected page. The fragments' pickers write MyApplication.hour, fen, bai, shi and ge. The
 * save button reads those fields, flags the selected mode as started and finishes the activity.
 */
package com.brisavel.jiang;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.decoding.MyOrientationDetector;
import com.eldetec.Adapter.FragmentTabAdapter;
import com.eldetec.Photograph.MyApplication;
import com.eldetec.Photograph.Pingmu;
import com.eldetec.viewpager.R;

import java.util.ArrayList;

public class PreActivity extends FragmentActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener,
        ViewPager.OnPageChangeListener {
    //声明提供重力信息的实例
    public MyOrientationDetector detector;

    public ImageButton goback_bt, preservation_bt;   //声明退出按钮和保存按钮

    public RelativeLayout include_pre, pre_rel; //声明第一个布局
    public TextView pre_tx;
    public TextView pre_tx2; //声明第二个布局
    public RadioGroup rg_Group; //声明第三个布局
    public ViewPager pager;

    public RadioButton time;
    public RadioButton temp;
    /**
     * Android中提供了FragmentPagerAdapter和FragmentStatePagerAdapter两个类来供Fragment切换，
     * 前者比较耗内存，需要初始化很多，但响应快，比较适用于需要处理页面较少的场合，而后者内存占用较少，
     * 适用于需要显示页面较多的场合，允许Fragment切换时销毁不需要显示的状态。
     *
     *  FragmentPagerAdapter类为每个Tab页面创建一个Fragment，并且它会把每个Fragment实例缓存在 FragmentManager 里面，
     *  这样减少了很多不必要的Fragment实例化和重新加载带来的消耗。 FragmentStatePagerAdapter 类，
     *  在其内部也是使用了FragmentManager 的方法对Fragment进行统一管理。唯一不同的是，
     *  FragmentStatePagerAdapter类会毫不留情地把不需要显示的Tab页面的Fragment销毁掉，
     *  在需要显示的时候再重新创建新的Fragment，这样很明显做到了节约内存。
     *
     * */
    public ArrayList<Fragment> fralist = new ArrayList<Fragment>();
    public Pre_fragment1 pre_fra1;
    public Pre_fragment2 pre_fra2;

    /**
     * Current mode: 0 for the time page, 1 for the temperature page. onPageSelected and
     * onCheckedChanged keep it equal to the pager's page, and onClick reads it to decide which
     * value to start.
     */
    public int pre_int = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);   //隐藏标题
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//界面只支持竖屏
        setContentView(R.layout.preframent);     //设置布局模板 加载布局文件  layout/preframent.xml

        //初始化成员变量
        detector = new MyOrientationDetector(this);

        pager = (ViewPager) findViewById(R.id.pre_main);
        pre_fra1 = new Pre_fragment1();
        pre_fra2 = new Pre_fragment2();
        fralist.add(pre_fra1);
        fralist.add(pre_fra2);
        // List order fixes page 0 as the time fragment and page 1 as the temperature fragment,
        // matching the pre_int values used throughout this class.
        pager.setAdapter(new FragmentTabAdapter(getSupportFragmentManager(), fralist));

        // With two pages the limit is 1, so the page not shown stays created and both fragments'
        // pickers keep reporting values while either page is visible.
        pager.setOffscreenPageLimit(fralist.size() - 1);//设置预加载长度

        pager.setCurrentItem(0);    //默认显示第一页

        pager.setOnPageChangeListener(this);    //设置滑动监听事件

        // loadFragment looks its views up on the activity, so it has to run after setContentView.
        loadFragment();
    }

    /**
     * 方法名称: loadFragment
     * 功能描述：初始化其他控件
     * 输入参数:
     * 返回类型: void
     */
    private void loadFragment() {
        //====找到Fragment第一部分上的控件====//
        include_pre = (RelativeLayout) this.findViewById(R.id.include_pre);
        // Every size in this method follows one pattern: a dp value is converted to pixels by
        // Pingmu.dip2px, multiplied by a MyApplication proportion factor, then truncated to int.
        // For example, a dip2px result of 240 with a factor of 0.75 gives 180 px.
        int include_pre_heigth = Pingmu.dip2px(this, 80);
        include_pre.getLayoutParams().height = (int) (MyApplication.proportion_Height_app * include_pre_heigth);
        //=====找到include上的退出按钮和预启按钮=====//
        goback_bt = (ImageButton) this.findViewById(R.id.goback_bt);
        //=====设置退出按钮参数====//
        int go_back_bt_weigth = Pingmu.dip2px(this, 40); //定义退出按钮宽
        int go_back_bt_heigth = Pingmu.dip2px(this, 40); //定义退出按钮高
        int goback_bt_left = Pingmu.dip2px(this, 5); //定义退出按钮左边距
        // The back button is square, with both sides scaled by proportion_PINGJUNZHI, while its
        // left margin is scaled by proportion_Width_app.
        RelativeLayout.LayoutParams go_back_bt_lp = new RelativeLayout.LayoutParams((int) (MyApplication.proportion_PINGJUNZHI * go_back_bt_weigth), (int) (MyApplication.proportion_PINGJUNZHI * go_back_bt_heigth));
        go_back_bt_lp.setMargins((int) (MyApplication.proportion_Width_app * goback_bt_left), 0, 0, 0);
        go_back_bt_lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        go_back_bt_lp.addRule(RelativeLayout.CENTER_VERTICAL);
        goback_bt.setLayoutParams(go_back_bt_lp);
        goback_bt.setOnClickListener(this); //设置点击监听事件

        //==设置预启按钮参数===//
        preservation_bt = (ImageButton) this.findViewById(R.id.preservation_bt);
        int pre_bt_weigth = Pingmu.dip2px(this, 160); //定义预启按钮宽
        int pre_bt_heigth = Pingmu.dip2px(this, 55); //定义预启按钮高
        int preservation_bt_rigth = Pingmu.dip2px(this, 10); //定义预启按钮右边距
        preservation_bt.setBackgroundDrawable(MyApplication.done_draw);
        RelativeLayout.LayoutParams preservation_bt_rigth_lp = new RelativeLayout.LayoutParams((int) (MyApplication.proportion_PINGJUNZHI * pre_bt_weigth), (int) (MyApplication.proportion_PINGJUNZHI * pre_bt_heigth));
        preservation_bt_rigth_lp.setMargins(0, 0, (int) (MyApplication.proportion_Width_app * preservation_bt_rigth), 0);
        preservation_bt_rigth_lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        preservation_bt_rigth_lp.addRule(RelativeLayout.CENTER_VERTICAL);
        preservation_bt.setLayoutParams(preservation_bt_rigth_lp);
        preservation_bt.setOnClickListener(this); //设置点击监听事件

        //=====找到Fragment第一部分上的控件查看限时的TextView的显示内容=====//
        pre_tx = (TextView) this.findViewById(R.id.pre_tx);
        int pre_tx_heigth = Pingmu.dip2px(this, 70);
        pre_tx.getLayoutParams().height = (int) (MyApplication.proportion_PINGJUNZHI * pre_tx_heigth);
        // Text size is in sp and uses the same factor as the height, so a factor of 1 leaves 52 sp
        // and 0.5 gives 26 sp.
        pre_tx.setTextSize(TypedValue.COMPLEX_UNIT_SP, 52 * MyApplication.proportion_PINGJUNZHI);
        pre_tx.setGravity(Gravity.CENTER);
        //=====找到Fragment第一部分上的控件查看温控的TextView的显示内容=====//
        pre_tx2 = (TextView) this.findViewById(R.id.pre_tx2);
        int pre_tx2_heigth = Pingmu.dip2px(this, 40);
        pre_tx2.getLayoutParams().height = (int) (MyApplication.proportion_PINGJUNZHI * pre_tx2_heigth);
        pre_tx2.setTextSize(TypedValue.COMPLEX_UNIT_SP, MyApplication.proportion_PINGJUNZHI * 30);
        pre_tx2.setGravity(Gravity.CENTER);


        //找到Fragment第一部分上的控件查看限时和温控按钮的布局
        pre_rel = (RelativeLayout) this.findViewById(R.id.pre_rel);
        int pre_rel_heigth = Pingmu.dip2px(this, 70);
        LinearLayout.LayoutParams pre_rel_lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (MyApplication.proportion_PINGJUNZHI * pre_rel_heigth));
        // The height uses proportion_PINGJUNZHI, but the top margin uses proportion_Height_app.
        pre_rel_lp.setMargins(0, (int) (MyApplication.proportion_Height_app * Pingmu.dip2px(this, 5)), 0, 0);
        pre_rel.setLayoutParams(pre_rel_lp);

        //==获得Fragment第三部分的布局背景等参数=====//
        //获得限时按钮为默认按钮状态
        time = (RadioButton) findViewById(R.id.time_button);//限时radioButton
        time.setOnCheckedChangeListener(this);//设置监听
        rg_Group = (RadioGroup) findViewById(R.id.pre_radiogroup);//radiogroup group
        int rg_Group_h = Pingmu.dip2px(this, 60);
        int rg_Group_w = Pingmu.dip2px(this, 300);
        RelativeLayout.LayoutParams rg_Group_lp = new RelativeLayout.LayoutParams((int) (MyApplication.proportion_PINGJUNZHI * rg_Group_w), (int) (MyApplication.proportion_PINGJUNZHI * rg_Group_h));
        rg_Group_lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        rg_Group.setLayoutParams(rg_Group_lp);
        rg_Group.check(R.id.pre_bt);
        // The first background is the time one because pre_int starts at 0 and the pager opens on
        // page 0.
        rg_Group.setBackgroundDrawable(MyApplication.time_draw);

        temp = (RadioButton) findViewById(R.id.temp_button);

        // Both radio buttons share onCheckedChanged, which tells them apart by id.
        temp.setOnCheckedChangeListener(this);
    }

    /**
     * 页面滑动时调用
     */
    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    /**
     * 滑动状态改变时调用
     */
    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    /**
     * 当把页面切换完成并显示在用户眼前的时候调用该回调函数
     */
    @Override
    public void onPageSelected(int pos) {
        // Only pages 0 and 1 exist; any other position leaves the buttons and pre_int unchanged.
        switch (pos) {
            case 0:
                // Each setChecked that changes a button's state calls onCheckedChanged. While
                // pre_int still holds the old page, that call also switches the group background,
                // and the pager move it requests targets the page already shown. pre_int is then
                // set here as well, for the case where the listener changed nothing.
                temp.setChecked(false);
                time.setChecked(true);
                pre_int = 0;
                break;
            case 1:
                time.setChecked(false);
                temp.setChecked(true);
                pre_int = 1;

                break;
            default:
                break;
        }
    }

    /**
     * 功能描述：切换限时和温控页面的监听事件
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Runs on both checking and unchecking, since isChecked is not read. The pre_int guards
        // let each case act only when the mode actually changes, so a repeat call for the mode
        // already in force does nothing.
        switch (buttonView.getId()) {
            case R.id.time_button://选中限时
                if (pre_int == 1) {
                    pre_int = 0;
                    // Setting pre_int before moving the pager means onPageSelected, reached
                    // through setCurrentItem, already finds the new mode in place.
                    pager.setCurrentItem(0);
                    rg_Group.check(R.id.time_button);
                    rg_Group.setBackgroundDrawable(MyApplication.time_draw);
                }
                break;
            case R.id.temp_button://选中温控
                if (pre_int == 0) {
                    pre_int = 1;
                    pager.setCurrentItem(1);
                    rg_Group.check(R.id.temp_button);
                    rg_Group.setBackgroundDrawable(MyApplication.temp_draw);
                }
                break;
        }

    }

    /**
     * 功能描述：退出按钮和预启按钮的点击监听事件
     */
    @Override
    public void onClick(View view_bt) {
        switch (view_bt.getId()) {
            case R.id.goback_bt:  //退出按钮的监听事件
                // Leaves without setting a start flag or copying any *_two value. The
                // MyApplication fields the pickers already wrote stay as they are.
                PreActivity.this.finish();
                break;
            case R.id.preservation_bt:   //预启按钮的监听事件
                // Both totals are computed whatever the mode. For example, hour 2 and fen 15 give
                // Time_min 135, and bai 0, shi 3, ge 7 give Temp_zhi 37. With pickers limited to
                // 0–9 and 0–59, the time reaches at most 599 and the temperature at most 999.
                MyApplication.Time_min = MyApplication.hour * 60 + MyApplication.fen;
                MyApplication.Temp_zhi = MyApplication.bai * 100 + MyApplication.shi * 10 + MyApplication.ge;
                // A zero value starts nothing, yet the activity still finishes below. The *_two
                // copies are what the fragments load into their pickers the next time they are
                // created.
                if (pre_int == 0 && MyApplication.Time_min != 0) {
                    MyApplication.time_Start = true;
                    MyApplication.hour_two = MyApplication.hour;
                    MyApplication.fen_two = MyApplication.fen;
                }
                if (pre_int == 1 && MyApplication.Temp_zhi != 0) {
                    MyApplication.temp_Start = true;
                    MyApplication.bai_two = MyApplication.bai;
                    MyApplication.shi_two = MyApplication.shi;
                    MyApplication.ge_two = MyApplication.ge;
                }
                PreActivity.this.finish();
                break;
        }
    }

    /**
     * 功能描述：仅调用父类的onConfigurationChanged
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The keep-screen-on flag is added unless MyApplication.sleep is true; this class never
        // clears it.
        if (!MyApplication.sleep) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//屏幕常亮
        }
        // Enabled here and disabled in onPause, so the detector runs only while the activity is in
        // the foreground.
        detector.enable();
    }

    @Override
    protected void onPause() {
        super.onPause();
        detector.disable();
    }

}
