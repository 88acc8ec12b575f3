/*
 * Edits a note stored as a text file whose location comes from the "path" extra of the launching
 * Intent. onCreate reads that file into chushishuju before InterfaceLayout runs, because
 * InterfaceLayout puts chushishuju into the edit box. Done empties the file, writes the text from
 * the box over it and closes the screen, while back closes it and leaves the file untouched. View
 * sizing and the detector's enable and disable in onResume and onPause follow the same pattern as
 * Beizhu.
 */
package com.android.refor;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.decoding.MyOrientationDetector;
import com.eldetec.Photograph.MyApplication;
import com.eldetec.Photograph.Pingmu;
import com.eldetec.viewpager.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;

public class Beizhu_two extends Activity implements View.OnClickListener {
	public TextView add_nt;
	public ImageButton go_back_bt;
	public ImageButton preservation_bt;
	public EditText beizhu_text;
	public MyOrientationDetector detector;
	public String path;
	// 档案中原有的备注内容
	public String chushishuju = "";
	public String[] shuju_str = {};
	public String shuju;
	public String xinshuju;
	public String xinshuju_two;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.beizhu_activity);
		detector = new MyOrientationDetector(this);
		// The Intent must carry a "path" extra, because every file step builds a File from this
		// string and new File(null) throws NullPointerException.
		path = getIntent().getStringExtra("path");
		//解析档案
		jiexidangan(path);
		// 进入界面布局
		InterfaceLayout();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * 界面布局
	 */
	public void InterfaceLayout() {
		go_back_bt = (ImageButton) this.findViewById(R.id.bz_goback_bt);
		int bc_ht = Pingmu.dip2px(this, 40);
		int bc_wt = Pingmu.dip2px(this, 40);
		int bc_lf = Pingmu.dip2px(this, 5);
		RelativeLayout.LayoutParams lp_bc = new RelativeLayout.LayoutParams((int) (bc_wt * MyApplication.proportion_PINGJUNZHI), (int) (bc_ht * MyApplication.proportion_PINGJUNZHI));
		lp_bc.setMargins((int) (bc_lf* MyApplication.proportion_PINGJUNZHI), 0, 0, 0);
		lp_bc.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		lp_bc.addRule(RelativeLayout.CENTER_VERTICAL);
		go_back_bt.setLayoutParams(lp_bc);
		go_back_bt.setOnClickListener(this);
		
		preservation_bt = (ImageButton) this.findViewById(R.id.bz_preservation_bt);
		int pt_ht = Pingmu.dip2px(this, 55);
		int pt_wt = Pingmu.dip2px(this, 160);
		int pt_rt = Pingmu.dip2px(this, 10);
		preservation_bt.setBackgroundDrawable(MyApplication.done_draw);
		RelativeLayout.LayoutParams lp_pt = new RelativeLayout.LayoutParams((int) (pt_wt * MyApplication.proportion_PINGJUNZHI), (int) (pt_ht * MyApplication.proportion_PINGJUNZHI));
		lp_pt.setMargins(0, 0, (int) (pt_rt* MyApplication.proportion_PINGJUNZHI), 0);
		lp_pt.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		lp_pt.addRule(RelativeLayout.CENTER_VERTICAL);
		preservation_bt.setLayoutParams(lp_pt);
		preservation_bt.setOnClickListener(this);
		
		add_nt = (TextView) this.findViewById(R.id.add_nt);
		add_nt.setTextSize(2, 60f*MyApplication.proportion_PINGJUNZHI);
		RelativeLayout.LayoutParams lp_add_nt = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		lp_add_nt.addRule(RelativeLayout.CENTER_IN_PARENT);
		add_nt.setLayoutParams(lp_add_nt);
		// 备注
		beizhu_text = (EditText) this.findViewById(R.id.beizhu_text);
		beizhu_text.setTextSize(2, 30f*MyApplication.proportion_PINGJUNZHI);
		beizhu_text.setGravity(Gravity.TOP);
		// Shows the text built by jiexidangan, which ends in a newline whenever the file had at
		// least one line.
		beizhu_text.setText(chushishuju);
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bz_goback_bt:
			finish();
			break;
		// The local shuju declared in this case shadows the field of the same name, so the field
		// is not changed. The file is written synchronously before finish runs.
		case R.id.bz_preservation_bt:
			// 在没有开始覆盖之前先删除原有的档案信息
			delFile(path);
			//获取备注文本
			String shuju = beizhu_text.getText().toString();
			//把新的备注信息重新写入本地档案中
			dataFile(path, shuju);
			finish();
			break;
		default:
			break;
		}

	}

	/**
	 * @param path
	 *            删除档案内的备注信息
	 */
	public void delFile(String path) {
		// A FileWriter opened without append truncates the file to zero length, and writing ""
		// adds nothing, so the file ends up empty; an IOException is only printed.
		File file = new File(path);
		try {
			FileWriter fw = new FileWriter(file);
			fw.write("");
			fw.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * @param path
	 *            把新的备注信息重新写入本地档案中
	 * @param shuju
	 */
	public void dataFile(String path, String shuju) {
		// This FileWriter also truncates before writing, so afterwards the file holds exactly
		// shuju with no newline added. A failure is printed and the screen still closes.
		File file = new File(path);
		try {
			FileWriter fw = new FileWriter(file);
			fw.write(shuju);
			fw.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 解析档案中备注信息
	 */
	public void jiexidangan(String fileName) {
		File file = new File(fileName);
		try {
			InputStreamReader read = new InputStreamReader(
					new FileInputStream(file), "utf-8");// 考虑到编码格式
			BufferedReader bufferedReader = new BufferedReader(read);
			String tempbyte;
			// readLine strips each line terminator and the loop adds back a single "\n", so a file
			// containing "a\r\nb" becomes "a\nb\n" in chushishuju.
			while ((tempbyte = bufferedReader.readLine()) != null) {
				//这里要把数据拷贝一份 作为程序运行时备注数据 也展示出来
				chushishuju = chushishuju + String.valueOf(tempbyte) + "\n";
			}
			bufferedReader.close();
			read.close();
		} catch (IOException e) {
			// FileNotFoundException is an IOException, so a missing file ends up here and the
			// editor opens with whatever was read, which is empty in that case.
			e.printStackTrace();
		}
	}

	// 当获得焦点的时候 开始
	@Override
	protected void onResume() {
		super.onResume();
		detector.enable();
	}

	// 当失去焦点的时候 停止
	// 防止浪费资源
	@Override
	protected void onPause() {
		super.onPause();
		detector.disable();
	}

}
