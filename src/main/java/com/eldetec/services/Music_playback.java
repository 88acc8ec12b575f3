/*
 * Chooses which sound the bound service plays from MyApplication.sound_index, and resets the
 * shared graph and record data.
 */
package com.eldetec.services;

import com.eldetec.Photograph.MyApplication;
import com.eldetec.viewpager.oneActivity;

import java.util.ArrayList;

public  class Music_playback
{
	public Music_playback()
	{
	}
	      //播放警告流    
	public static void Yujing_bofang()
	{
		// oneActivity is stopped before playback; the service's completion handlers in bofang and
		// bofang_liu call oneActivity.start again.
		oneActivity.stop();
		// Indexes 1 to 15 load a bundled asset; higher indexes load the recorded slot sound_index
		// - 15, so 16 loads slot 1.
		if (MyApplication.sound_index < 16)
		{
			MyApplication.bindService.Yinyue(MyApplication.sound_index);
			MyApplication.bindService.bofang_liu();
		} else if (MyApplication.sound_index > 15)
		{
			MyApplication.bindService.Bendi_bofang(MyApplication.sound_index -15);
			MyApplication.bindService.bofang();
		}
	}
	
	public  static  void Unlimited_play()
	{
		oneActivity.stop();
		if (MyApplication.sound_index < 16)
		{
			MyApplication.bindService.Yinyue(MyApplication.sound_index);
			MyApplication.bindService.bofang_wuxian();
		} else if (MyApplication.sound_index > 15)
		{
			MyApplication.bindService.Bendi_bofang(MyApplication.sound_index -15);
			MyApplication.bindService.bofang_wuxian();
		}
	}
	public static void Chushihua()
	{
		// Each list is given a new empty object instead of being cleared.
		MyApplication.graph_t = new ArrayList<Integer>();
		MyApplication.graph_wendu = new ArrayList<Double>();
		MyApplication.wendu_list = new ArrayList<String>();
		MyApplication.nian_list = new ArrayList<String>();
		MyApplication.time_list = new ArrayList<String>();
		MyApplication.dao_list = new ArrayList<String>();
		MyApplication.Done = "";
		MyApplication.daojishi = "";
	}
}
