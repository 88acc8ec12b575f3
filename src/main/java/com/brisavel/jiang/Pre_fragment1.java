/*
 * Builds the time page: an hours picker limited to 0–9 left of a colon label and a minutes picker
 * limited to 0–59 right of it, with every size scaled by MyApplication's proportion factors. Each
 * picker's change listener writes its value to MyApplication.hour or MyApplication.fen, which
 * PreActivity reads when saving. On creation the pickers are loaded from hour_two and fen_two, the
 * values kept by the last save. Their selection-divider spacing is set through reflection.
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

public class Pre_fragment1 extends Fragment {
    public RelativeLayout pre_relay;
    public TextView pre_finish;
    public TextView pre_hr;
    public TextView pre_min;
    public TextView time;
    /**
     * hours and mins mirror the latest picker values. MyApplication.hour and fen receive the same
     * values for PreActivity to read.
     */
    public int hours = 0;
    public int mins = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment returns the view and its container adds
        // it.
        View view = inflater.inflate(R.layout.pre_fragment1, container, false);

        //找到Fragment第三部分的布局
        pre_relay = (RelativeLayout) view.findViewById(R.id.pre_relay);
        int pre_relay_top = Pingmu.dip2px(view.getContext(), 50);
        RelativeLayout.LayoutParams pre_relay_lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The BELOW rule only works if pre_lyout is a sibling of pre_relay under the same
        // RelativeLayout.
        pre_relay_lp.addRule(RelativeLayout.BELOW, R.id.pre_lyout);
        // Top offset uses the height factor: for example, a dip2px result of 150 with a factor of
        // 0.8 gives a 120 px margin.
        pre_relay_lp.setMargins(0, (int) (MyApplication.proportion_Height_app * pre_relay_top), 0, 0);
        pre_relay.setLayoutParams(pre_relay_lp);

        //这是时间冒号
        time = (TextView) view.findViewById(R.id.time);
        time.setTextSize(TypedValue.COMPLEX_UNIT_SP, 60 * MyApplication.proportion_PINGJUNZHI);
        final RelativeLayout.LayoutParams time_lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The colon is centred in its parent and acts as the anchor for both pickers' LEFT_OF and
        // RIGHT_OF rules below.
        time_lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        time.setLayoutParams(time_lp);

        //找到Fragment第三部分上的控件，对时的textView=====//
        pre_hr = (TextView) view.findViewById(R.id.pre_hr);
        pre_hr.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40 * MyApplication.proportion_PINGJUNZHI);
        int pre_hr_rt = Pingmu.dip2px(view.getContext(), 20);
        RelativeLayout.LayoutParams pre_hr_lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pre_hr_lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        pre_hr_lp.setMargins(0, 0, (int) (MyApplication.proportion_Width_app * pre_hr_rt), 0);
        pre_hr.setLayoutParams(pre_hr_lp);

        //找到Fragment第三部分上的控件，时分的textView=====//
        pre_min = (TextView) view.findViewById(R.id.pre_min);
        pre_min.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40 * MyApplication.proportion_PINGJUNZHI);
        int pre_min_left = Pingmu.dip2px(view.getContext(), 20);
        RelativeLayout.LayoutParams pre_min_lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pre_min_lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        pre_min_lp.setMargins((int) (MyApplication.proportion_Width_app * pre_min_left), 0, 0, 0);
        pre_min.setLayoutParams(pre_min_lp);

        //找到Fragment第三部分上的控件，完成的textView字样=====//
        pre_finish = (TextView) view.findViewById(R.id.finish);
        int pre_finish_top = Pingmu.dip2px(view.getContext(), 40);
        pre_finish.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40 * MyApplication.proportion_PINGJUNZHI);
        RelativeLayout.LayoutParams pre_finish_lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pre_finish_lp.setMargins(0, (int) (MyApplication.proportion_PINGJUNZHI * pre_finish_top), 0, 0);
        // Placed under pre_relay and centred horizontally; its top margin is scaled by
        // proportion_PINGJUNZHI rather than the height factor.
        pre_finish_lp.addRule(RelativeLayout.BELOW, R.id.pre_relay);
        pre_finish_lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        pre_finish.setLayoutParams(pre_finish_lp);
        //为NumberPicker控件使用对应的时间轴
        NumberPicker time_na = (NumberPicker) view.findViewById(R.id.pre_timePicker_one);
        int time_na_w = Pingmu.dip2px(view.getContext(), 100);
        int time_na_h = Pingmu.dip2px(view.getContext(), 220);
        int time_na_rt = Pingmu.dip2px(view.getContext(), 15);
        // Width is scaled by the width factor and height by the height factor, so the picker
        // stretches unevenly when the two differ.
        RelativeLayout.LayoutParams time_na_lp = new RelativeLayout.LayoutParams((int) (time_na_w * MyApplication.proportion_Width_app), (int) (time_na_h * MyApplication.proportion_Height_app));
        time_na_lp.addRule(RelativeLayout.LEFT_OF, R.id.time);
        time_na_lp.setMargins(0, 0, (int) (time_na_rt * MyApplication.proportion_Width_app), 0);
        time_na.setLayoutParams(time_na_lp);

        // Hours are a single digit, 0 to 9.
        time_na.setMaxValue(9);
        time_na.setMinValue(0);
        time_na.setFocusable(true);
        time_na.setFocusableInTouchMode(true);
        time_na.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // MyApplication.hour is written only in this listener, so the save in PreActivity
                // sees the last value it reported.
                hours = newVal;
                MyApplication.hour = newVal;
            }
        });

        NumberPicker time_nb = (NumberPicker) view.findViewById(R.id.pre_timePicker_two);
        int time_nb_w = Pingmu.dip2px(view.getContext(), 100);
        int time_nb_h = Pingmu.dip2px(view.getContext(), 220);
        int time_nb_rt = Pingmu.dip2px(view.getContext(), 15);
        RelativeLayout.LayoutParams time_nb_lp = new RelativeLayout.LayoutParams((int) (MyApplication.proportion_Width_app * time_nb_w), (int) (MyApplication.proportion_Height_app * time_nb_h));
        time_nb_lp.addRule(RelativeLayout.RIGHT_OF, R.id.time);
        time_nb_lp.setMargins(0, 0, (int) (MyApplication.proportion_Width_app * time_nb_rt), 0);
        time_nb.setLayoutParams(time_nb_lp);

        // Minutes run 0 to 59.
        time_nb.setMaxValue(59);
        time_nb.setMinValue(0);
        time_nb.setFocusable(true);
        time_nb.setFocusableInTouchMode(true);
        time_nb.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                mins = newVal;
                MyApplication.fen = newVal;
            }
        });

        /**
         * 通过反射修改中间分割线的间距
         */
        try {
            Class<?> numberpickerClass = NumberPicker.class;
            // mSelectionDividersDistance is a private field of the NumberPicker library looked up
            // by name. If it is missing or cannot be set, the exception is swallowed and the
            // library's own spacing remains.
            Field selectionDivider = numberpickerClass.getDeclaredField("mSelectionDividersDistance");
            selectionDivider.setAccessible(true);
            // Below a height factor of 1 the spacing is 250 times the factor, otherwise 150 times
            // it. For example, 0.8 gives 200 px and 1.2 gives 180 px.
            if (MyApplication.proportion_Height_app < 1) {
                selectionDivider.set(time_nb, (int) (250 * MyApplication.proportion_Height_app));
                selectionDivider.set(time_na, (int) (250 * MyApplication.proportion_Height_app));
            } else {
                selectionDivider.set(time_nb, (int) (150 * MyApplication.proportion_Height_app));
                selectionDivider.set(time_na, (int) (150 * MyApplication.proportion_Height_app));
            }
        } catch (Exception e) {
        }
        // A zero value is skipped, leaving the picker at the value it already shows.
        if (MyApplication.hour_two != 0) {
            time_na.setValue(MyApplication.hour_two);
        }
        if (MyApplication.fen_two != 0) {
            time_nb.setValue(MyApplication.fen_two);
        }
        return view;
    }

}
