/*
 * Fills a history list with one row per comma-separated record in list_url. Each row gets a
 * thumbnail from the folder at the same index in list_imag_path. Each getView call resets bitmaps,
 * has getImagepathName load every file in that folder through getDiskBitmap, inflates a row,
 * scales its views and fills its texts from record fields. The second loaded image, made round by
 * Util.toRoundBitmap, becomes the thumbnail. list_imag_path must be at least as long as list_url,
 * since getCount counts list_url only.
 */
package com.eldetec.Adapter;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldetec.Photograph.MyApplication;
import com.eldetec.Photograph.Pingmu;
import com.eldetec.Photograph.Util;
import com.eldetec.viewpager.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@SuppressLint({ "ViewHolder", "InflateParams" })
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class Jilu_adapter extends BaseAdapter {
	public List<String> list_url;
	public Context context;
	// Scratch list that getView replaces for each row before loading into it, so it holds only the
	// images of the row being built.
	public List<Bitmap> bitmaps;
	public List<String> list_imag_path;

	public Jilu_adapter(Context context, List<String> list_url,
			List<String> list_imag_path) {
		super();
		this.context = context;
		this.list_url = list_url;
		this.list_imag_path = list_imag_path;
	}

	@Override
	public int getCount() {
		return list_url.size();
	}

	@Override
	public Object getItem(int position) {

		return position;
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		bitmaps = new ArrayList<Bitmap>();

		getImagepathName(list_imag_path.get(position));
		LayoutInflater inflater = LayoutInflater.from(context);
		// A new row view is inflated on every call, and convertView is not reused.
		View view = inflater.inflate(R.layout.jilu_listview_item, null);

		ImageView jilu_list_bt = (ImageView) view
				.findViewById(R.id.jilu_list_bt);// 缩略图
		// 设置参数 宽 高
		int jilu_list_bt_w = Pingmu.dip2px(view.getContext(), 70);
		int jilu_list_bt_h = Pingmu.dip2px(view.getContext(), 70);
		RelativeLayout.LayoutParams jilu_list_bt_lp = new RelativeLayout.LayoutParams(
				(int) (jilu_list_bt_w * MyApplication.proportion_PINGJUNZHI), (int) (jilu_list_bt_h * MyApplication.proportion_PINGJUNZHI));
		jilu_list_bt_lp.addRule(RelativeLayout.CENTER_IN_PARENT);
		jilu_list_bt.setLayoutParams(jilu_list_bt_lp);

		TextView history_food = (TextView) view.findViewById(R.id.history_food);// 名称
		// 字体大小
		history_food.setTextSize(2, 40f*MyApplication.proportion_PINGJUNZHI);
		LinearLayout.LayoutParams history_food_lp = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		history_food_lp.gravity = Gravity.RIGHT;
		history_food.setLayoutParams(history_food_lp);

		TextView riqi = (TextView) view.findViewById(R.id.riqi);// 年月日
		riqi.setTextSize(2, 20f*MyApplication.proportion_PINGJUNZHI);
		LinearLayout.LayoutParams riqi_lp = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		riqi_lp.gravity = Gravity.LEFT;
		// Only the last gravity assignment counts, so the date is centered vertically; the same
		// holds for jutishijian below.
		riqi_lp.gravity = Gravity.CENTER_VERTICAL;
		riqi.setLayoutParams(riqi_lp);

		TextView mubianwendu = (TextView) view.findViewById(R.id.mubianwendu);// 目标温度
		mubianwendu.setTextSize(2, 20f*MyApplication.proportion_PINGJUNZHI);
		RelativeLayout.LayoutParams mubianwendu_lp = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		mubianwendu_lp.addRule(RelativeLayout.CENTER_IN_PARENT);
		mubianwendu.setLayoutParams(mubianwendu_lp);

		TextView jutishijian = (TextView) view.findViewById(R.id.jutishijian);// 具体时间
		jutishijian.setTextSize(2, 20f*MyApplication.proportion_PINGJUNZHI);
		LinearLayout.LayoutParams jutishijian_lp = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		jutishijian_lp.gravity = Gravity.LEFT;
		jutishijian_lp.gravity = Gravity.CENTER_VERTICAL;
		jutishijian.setLayoutParams(jutishijian_lp);

		// A record needs at least seven fields: 0 name, 1 date, 2 target temperature, 3 time, with
		// 5 and 6 choosing how field 2 is shown. A shorter record throws
		// ArrayIndexOutOfBoundsException.
		String[] shuju = list_url.get(position).split(",");
		history_food.setText(shuju[0]);
		riqi.setText(shuju[1]);
		// 根据记录中的标记显示目标温度
		if (shuju[6].equals("false")) {
			if (shuju[5].equals("1")) {
				// 以华氏度直接显示
				mubianwendu.setText(shuju[2] + "°F");
			} else {
				// 以华氏度直接显示
				mubianwendu.setText(shuju[2] + "°F");
			}
		} else {
			if (shuju[5].equals("1")) {
				// 以摄氏度直接显示
				mubianwendu.setText(shuju[2] + "°C");
			} else {
				// 把冒号后的华氏温度换算成摄氏度
				String[] mubiao = shuju[2].split(":");
				mubianwendu.setText(mubiao[0]
						+ ":"
						+ (int) ((Integer.parseInt(mubiao[1]) - 32) / 1.8)
						+ "°C");
			}
		}
		jutishijian.setText(shuju[3]);
		// 图片属性 取第二张图片; a record without it keeps the row's own look.
		Bitmap bitmap = bitmaps.size() > 1 ? bitmaps.get(1) : null;
		// 设置圆形缩略图
		if (bitmap != null) {
			// A file that decodeFile could not read also leaves null in slot 1, and that case is
			// skipped the same way.
			jilu_list_bt.setBackgroundDrawable(new BitmapDrawable(
					Util.toRoundBitmap(bitmap)));
		}

		return view;
	}

	// Loads every plain file directly inside the folder, in name order, and skips subfolders. A
	// path that does not exist adds nothing, so the row gets no thumbnail.
	public void getImagepathName(String lujing_image) {

		File f = new File(lujing_image);
		if (f.exists()) {

			// listFiles returns null when the path exists but is not a directory. Sorted, 0.png
			// comes before 1.png.
			File[] fa = f.listFiles();
			// File ordering compares path strings lexicographically, so with 0.png, 2.png and
			// 10.png the order is 0, 10, 2, and index 1 is 10.png.
			Arrays.sort(fa);
			for (int i = 0; i < fa.length; i++) {
				File fs = fa[i];
				if (!fs.isDirectory()) {
					getDiskBitmap(lujing_image + "/" + fs.getName());
				}

			}

		}

	}

	// 根据路径加载图片到集合中
	public void getDiskBitmap(String pathString) {
		Bitmap bitmap = null;
		try {
			File file = new File(pathString);
			if (file.exists()) {
				// decodeFile returns null for a file it cannot decode, and that null is still
				// added, so list indices follow the sorted file list. Any exception is swallowed
				// and that file is left out.
				bitmap = BitmapFactory.decodeFile(pathString);
				bitmaps.add(bitmap);
			}
		} catch (Exception e) {
		}

	}

}
