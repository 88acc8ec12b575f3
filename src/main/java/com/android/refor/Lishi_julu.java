package com.android.refor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.decoding.MyOrientationDetector;
import com.eldetec.Adapter.Jilu_adapter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

/**
 * History list: one row per Data/<name>.dat saved by CustomDialog.save, newest first. The names
 * carry unpadded 12-hour times, so they are ordered by when the file was written. A row
 * opens Lishi_jiku_two with that record's line and the paths of its Edit, Image and Excel files.
 */
public class Lishi_julu extends Activity implements AdapterView.OnItemClickListener {
	public static final String GEN = "/sdcard/RediChekET11/";
	public MyOrientationDetector detector;
	public ListView listView;
	public ArrayList<String> names = new ArrayList<String>();
	public ArrayList<String> list_url = new ArrayList<String>();
	public ArrayList<String> list_imag_path = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		detector = new MyOrientationDetector(this);
		listView = new ListView(this);
		listView.setOnItemClickListener(this);
		setContentView(listView);
	}

	/** Reads the records again, so a photo or note changed in the detail shows on return. */
	public void duqu() {
		names.clear();
		list_url.clear();
		list_imag_path.clear();
		File[] files = new File(GEN + "Data").listFiles();
		if (files != null) {
			Arrays.sort(files, new Comparator<File>() {
				@Override
				public int compare(File a, File b) {
					return Long.compare(a.lastModified(), b.lastModified());
				}
			});
			for (int i = files.length - 1; i >= 0; i--) {
				String name = files[i].getName().replace(".dat", "");
				try {
					BufferedReader reader = new BufferedReader(new InputStreamReader(
							new FileInputStream(files[i]), "UTF-8"));
					String line = reader.readLine();
					reader.close();
					if (line != null) {
						names.add(name);
						list_url.add(line);
						list_imag_path.add(GEN + "Image/" + name);
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		listView.setAdapter(new Jilu_adapter(this, list_url, list_imag_path));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String name = names.get(position);
		Intent intent = new Intent(this, Lishi_jiku_two.class);
		intent.putExtra("path", GEN + "Data/" + name + ".dat");
		intent.putExtra("shuju", list_url.get(position));
		intent.putExtra("edit_path", GEN + "Edit/" + name + ".dat");
		intent.putExtra("image_path", list_imag_path.get(position));
		intent.putExtra("excle_path", GEN + "Excel/" + name + ".xls");
		startActivity(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		duqu();
		detector.enable();
	}

	@Override
	protected void onPause() {
		super.onPause();
		detector.disable();
	}
}
