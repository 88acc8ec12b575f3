/*
 * Robolectric checks of stored records: the history row's target text, the spreadsheet that
 * CustomDialog.saveExcel builds from the four MyApplication sample lists, and CustomDialog.save
 * when there is no room for pictures. Each test writes under Host.RECORDS and removeRecords
 * deletes it afterwards.
 */
package com.android.Suanfa;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import com.eldetec.Adapter.Jilu_adapter;
import com.eldetec.Photograph.MyApplication;
import com.eldetec.viewpager.Host;
import com.eldetec.viewpager.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Date;

import jxl.Sheet;
import jxl.Workbook;

/** How a saved record shows its target, and the columns of its spreadsheet. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RecordRulesTest {
	@After
	public void removeRecords() {
		Host.delete(new File(Host.RECORDS));
	}

	@Test
	public void targetShownInTheRecordsUnit() throws Exception {
		File images = new File(Host.RECORDS + "Image/r");
		// Two small PNGs give the shared image folder some content; the fourth row points at a
		// folder that does not exist.
		images.mkdirs();
		for (String name : new String[] { "0.png", "1.png" }) {
			FileOutputStream out = new FileOutputStream(new File(images, name));
			Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
		}
		String path = images.getPath();
		// The last record's image folder is gone.
		Jilu_adapter adapter = new Jilu_adapter(RuntimeEnvironment.getApplication(), Arrays.asList(
				"Beef,2026/12/16,Target:145,Time:3:07PM,00:40:00,0,false",
				"Customize,2026/12/16,Target:60,Time:3:07PM,00:40:00,1,true",
				"Pork,2026/12/16,Target:145,Time:3:07PM,00:40:00,0,true",
				"Lamb,2026/12/16,Target:135,Time:3:07PM,00:40:00,0,false"), Arrays.asList(path, path, path, path + "x"));
		String[] shown = new String[4];
		for (int i = 0; i < 4; i++) {
			View row = adapter.getView(i, null, null);
			shown[i] = ((TextView) row.findViewById(R.id.mubianwendu)).getText().toString();
		}
		// Rows ending false keep their number with °F. Pork ends true and is converted: (145 − 32)
		// × 5 / 9 = 62.8, shown as 62°C. Customize ends true and keeps its 60 with °C.
		assertArrayEquals(new String[] { "Target:145°F", "Target:60°C", "Target:62°C", "Target:135°F" }, shown);
	}

	/**
	 * Writes Excel/<name>.xls from the current sample lists and opens its first sheet with jxl.
	 */
	private static Sheet excel(String name) throws Exception {
		CustomDialog.saveExcel(name, RuntimeEnvironment.getApplication());
		return Workbook.getWorkbook(new File(Host.RECORDS + "Excel/" + name + ".xls")).getSheet(0);
	}

	@Test
	public void excelColumnsForTimedAndRangeCooks() throws Exception {
		// Each index across the four lists is one sample: temperature, date, clock time and
		// remaining time.
		MyApplication.wendu_list.addAll(Arrays.asList("62", "65"));
		MyApplication.nian_list.addAll(Arrays.asList("16/12/2026", "16/12/2026"));
		MyApplication.time_list.addAll(Arrays.asList("3:07:09 PM", "3:07:11 PM"));
		MyApplication.dao_list.addAll(Arrays.asList("00:40:00", "00:39:58"));
		MyApplication.MOSHI = 0;
		MyApplication.wendu_f_c = true;
		MyApplication.quzhiwendu = 145;
		MyApplication.MEAT_FOOD = "Beef";
		MyApplication.Done = "Medium";
		Sheet timed = excel("timed");
		// A header row plus one row per sample.
		assertEquals(3, timed.getRows());
		String[] header = new String[9], row = new String[9];
		for (int c = 0; c < 9; c++) {
			header[c] = timed.getCell(c, 0).getContents();
			row[c] = timed.getCell(c, 2).getContents();
		}
		assertArrayEquals(new String[] { "Probe", "Date", "Real Time", "Cook Temp (C)", "Remain time",
				"Alert Temp (C)", "Meat type", "Taste", "Battery level" }, header);
		// Row 2 is the second sample. The alert column shows 62, which is the 145 target in °C,
		// since wendu_f_c is true.
		assertArrayEquals(new String[] { "1", "16/12/2026", "3:07:11 PM", "65", "00:39:58", "62", "Beef",
				"Medium", "Normal" }, row);
		// Writing the sheet empties wendu_list.
		assertEquals(0, MyApplication.wendu_list.size());

		MyApplication.wendu_list.add("151");
		MyApplication.nian_list.add("16/12/2026");
		MyApplication.time_list.add("3:09:00 PM");
		MyApplication.dao_list.add("");
		// In mode 1 with wendu_f_c false, the header turns to (F) and the alert column shows 150
		// as given. The meat column reads Customize although MEAT_FOOD is still Beef, and the
		// taste is left blank.
		MyApplication.MOSHI = 1;
		MyApplication.wendu_f_c = false;
		MyApplication.quzhiwendu = 150;
		Sheet range = excel("range");
		assertEquals("Cook Temp (F)", range.getCell(3, 0).getContents());
		assertEquals("150", range.getCell(5, 1).getContents());
		assertEquals("Customize", range.getCell(6, 1).getContents());
		assertEquals("", range.getCell(7, 1).getContents());
	}

	@Test
	public void saveAcrossOneOClockWithNoImageFolder() throws Exception {
		// A plain file stands where the Image folder would go, so no picture can be written.
		new File(Host.RECORDS).mkdirs();
		new File(Host.RECORDS + "Image").createNewFile();
		// Both bitmaps are set so that save has pictures to write.
		MyApplication.jietu = MyApplication.xiangcefanhui = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
		// The cook began ten minutes ago, before the 12-hour clock turned from 12:59 to 1:00.
		String[] now = DateFormat.format("hh-mm-ss", new Date()).toString().split("-");
		// This is the current time in seconds on the 12-hour clock, less 600, plus 12 hours. At
		// 1:05:00 that is 3900 − 600 + 43200 = 46500, read as 12:55:00, so the elapsed time must
		// still come out as 600 seconds.
		MyApplication.Time_zonghe = Integer.parseInt(now[0]) * 3600 + Integer.parseInt(now[1]) * 60
				+ Integer.parseInt(now[2]) - 600 + 12 * 3600;
		CustomDialog.save(RuntimeEnvironment.getApplication());
		// This is the only data file, since the folder is deleted after each test.
		String name = new File(Host.RECORDS + "Data").list()[0];
		String line = new String(Files.readAllBytes(new File(Host.RECORDS + "Data/" + name).toPath()), "UTF-8");
		// Field 4 is the duration; a second may tick during save.
		assertTrue(line, line.split(",")[4].matches("00:10:0[01]"));
		// The spreadsheet is still written although the pictures cannot be.
		assertTrue(new File(Host.RECORDS + "Excel/" + name.replace(".dat", ".xls")).exists());
	}
}
