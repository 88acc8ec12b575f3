/*
 * Builds the temperature page: three one-digit pickers, each 0–9, side by side for hundreds (na,
 * left), tens (np, centre) and ones (nb, right). Their listeners write MyApplication.bai, shi and
 * ge, which PreActivity combines as bai*100 + shi*10 + ge when saving. The pickers start from
 * bai_two, shi_two and ge_two, the digits kept by the last save. Their divider spacing is set
 * through reflection.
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
import android.widget.TextView;

import com.eldetec.Photograph.MyApplication;
import com.eldetec.Photograph.Pingmu;
import com.eldetec.viewpager.R;

import java.lang.reflect.Field;

import net.simonvt.numberpicker.NumberPicker;

public class Pre_fragment2 extends Fragment {
    public RelativeLayout pre_temp_lay;
    public TextView finish;
    public int bai=0;
    public int shi=0;
    public int ge=0;
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.pre_fragment2, container, false);
        pre_temp_lay=(RelativeLayout)view.findViewById(R.id.pre_temp_lay);
        // A 40 dp top gap scaled by the height factor keeps the picker row centred horizontally
        // below the page top.
        int pre_temp_lay_top=Pingmu.dip2px(view.getContext(),40);
        RelativeLayout.LayoutParams pre_temp_lay_lp=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        pre_temp_lay_lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        pre_temp_lay_lp.setMargins(0,(int) (MyApplication.proportion_Height_app*pre_temp_lay_top) , 0, 0);
        pre_temp_lay.setLayoutParams(pre_temp_lay_lp);

        finish=(TextView) view.findViewById(R.id.finish);
        finish.setTextSize(TypedValue.COMPLEX_UNIT_SP,40*MyApplication.proportion_PINGJUNZHI);
        int finish_top=Pingmu.dip2px(view.getContext(),60);
        RelativeLayout.LayoutParams finish_lp=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        finish_lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // The BELOW rule works only while finish and pre_temp_lay share the same RelativeLayout
        // parent.
        finish_lp.addRule(RelativeLayout.BELOW,R.id.pre_temp_lay);
        finish_lp.setMargins(0, (int) (MyApplication.proportion_Height_app*finish_top), 0, 0);
        finish.setLayoutParams(finish_lp);

        // np_top_h (150 dp) sets each picker's width and np_top_w (220 dp) its height, each
        // multiplied by the width or height factor respectively.
        int np_top_h=Pingmu.dip2px(view.getContext(),150);
        int np_top_w=Pingmu.dip2px(view.getContext(),220);

        NumberPicker np = (NumberPicker) view.findViewById(R.id.pre_numberPicker);
        RelativeLayout.LayoutParams np_lp=new RelativeLayout.LayoutParams((int)( MyApplication.proportion_Width_app*np_top_h), (int) (MyApplication.proportion_Height_app*np_top_w));
        // np is centred and acts as the anchor; na and nb are placed left and right of it by its
        // id.
        np_lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        np.setLayoutParams(np_lp);
        np.setMaxValue(9);
        np.setMinValue(0);
        np.setFocusable(true);
        np.setFocusableInTouchMode(true);
        np.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange (NumberPicker picker,int oldVal, int newVal){
                // The centre picker is the tens digit.
                shi=newVal;
                MyApplication.shi=newVal;
            }
        });
        NumberPicker na = (NumberPicker) view.findViewById(R.id.pre_numberPicker_one);
        RelativeLayout.LayoutParams na_lp=new RelativeLayout.LayoutParams((int)( MyApplication.proportion_Width_app*np_top_h), (int) (MyApplication.proportion_Height_app*np_top_w));
        na_lp.addRule(RelativeLayout.LEFT_OF,R.id.pre_numberPicker);
        na.setLayoutParams(na_lp);
        na.setMaxValue(9);
        na.setMinValue(0);
        na.setFocusable(true);
        na.setFocusableInTouchMode(true);
        na.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange (NumberPicker picker,int oldVal, int newVal){
                // The left picker is the hundreds digit.
                bai=newVal;
                MyApplication.bai=newVal;
            }
        });

        NumberPicker nb = (NumberPicker) view.findViewById(R.id.pre_numberPicker_two);
        RelativeLayout.LayoutParams nb_lp=new RelativeLayout.LayoutParams((int)( MyApplication.proportion_Width_app*np_top_h), (int) (MyApplication.proportion_Height_app*np_top_w));
        nb_lp.addRule(RelativeLayout.RIGHT_OF,R.id.pre_numberPicker);
        nb.setLayoutParams(nb_lp);
        nb.setMaxValue(9);
        nb.setMinValue(0);
        nb.setFocusable(true);
        nb.setFocusableInTouchMode(true);
        nb.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange (NumberPicker picker,int oldVal, int newVal){
                // The right picker is the ones digit.
                ge=newVal;
                MyApplication.ge=newVal;
            }
        });
        // All three digits are restored even when zero, unlike the time page, which skips zero
        // values.
        na.setValue(MyApplication.bai_two);
        np.setValue(MyApplication.shi_two);
        nb.setValue(MyApplication.ge_two);
        /**
         * 通过反射修改中间分割线的间距
         */
        try {
            Class<?> numberpickerClass = NumberPicker.class;
            // Same private field and thresholds as the time page. For example, a height factor of
            // 0.9 gives 225 px and 1.1 gives 165 px; any failure keeps the library's spacing.
            Field selectionDivider = numberpickerClass.getDeclaredField("mSelectionDividersDistance");
            selectionDivider.setAccessible(true);
            if(MyApplication.proportion_Height_app<1){
                selectionDivider.set(na, (int) (250*MyApplication.proportion_Height_app));
                selectionDivider.set(np, (int) (250*MyApplication.proportion_Height_app));
                selectionDivider.set(nb, (int) (250*MyApplication.proportion_Height_app));
            }else{
                selectionDivider.set(na, (int) (150*MyApplication.proportion_Height_app));
                selectionDivider.set(np, (int) (150*MyApplication.proportion_Height_app));
                selectionDivider.set(nb, (int) (150*MyApplication.proportion_Height_app));
            }
        } catch (Exception e) {
        }
        return view;
    }

}
