/*
 * Saves two cooks and follows them through Lishi_julu's list, Lishi_jiku_two's detail,
 * Beizhu_two's note editor, a photo replacement and sharing. A finished Medium preset writes one
 * record under Host.RECORDS: a .dat in Data, an .xls in Excel, a note in Edit and an image folder,
 * all sharing one name stem. A manual range cook cancelled from page one adds the second record.
 * Later checks open files by that stem, and removeRecords deletes the whole folder afterwards.
 */
package com.eldetec.viewpager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListView;

import com.android.refor.Beizhu_two;
import com.android.refor.Lishi_jiku_two;
import com.android.refor.Lishi_julu;
import com.brisavel.jiang.FragmentTabActivity;
import com.brisavel.jiang.Graph_layout;
import com.eldetec.Photograph.MyApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

import jxl.Sheet;
import jxl.Workbook;
import probe.Probe;

/** Two cooks saved, listed, opened, their note and photo changed, and shared. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HistoryTest {
	@After
	public void removeRecords() {
		Host.delete(new File(Host.RECORDS));
	}

	/**
	 * Reads a TextView from an activity's whole window, for screens whose views are not kept in
	 * fields.
	 */
	private static String text(Activity a, int id) {
		return Host.text(a.getWindow().getDecorView(), id);
	}

	@Test
	public void savedCooksAreListedOpenedAndEdited() throws Exception {
		TestViewPagerActivity host = Host.start();
		Host.plug("100.0", false);
		Host.preset(2);
		MyApplication.text_beuzhu = "Juicy";
		Host.run(2500);
		Host.frame = Probe.frame("120.0", false);
		Host.run(2500);
		Host.frame = Probe.frame("145.0", false);
		Host.run(1000);
		// Sixteen looper seconds at 145.0 bring up the dialogs that the three positive answers
		// below close; the Data folder is read only after them.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
		// The copy keeps the logged readings as they stand here; the sheet below must hold one row
		// per reading plus a header row.
		ArrayList<String> logged = new ArrayList<String>(MyApplication.wendu_list);
		Host.answer(DialogInterface.BUTTON_POSITIVE);
		Host.answer(DialogInterface.BUTTON_POSITIVE);
		Host.answer(DialogInterface.BUTTON_POSITIVE);
		String[] names = new File(Host.RECORDS + "Data").list();
		assertEquals(1, names.length);
		// The single Data file's name without .dat is the stem that every other file of the record
		// uses.
		String timed = names[0].replace(".dat", "");
		Sheet sheet = Workbook.getWorkbook(new File(Host.RECORDS + "Excel/" + timed + ".xls")).getSheet(0);
		assertEquals(logged.size() + 1, sheet.getRows());
		assertEquals("Cook Temp (F)", sheet.getCell(3, 0).getContents());
		assertEquals(logged.get(0), sheet.getCell(3, 1).getContents());
		// Column 5 holds the target, and columns 6 and 7 hold the food and doneness; preset row 2
		// gives Beef at Medium.
		assertEquals("145", sheet.getCell(5, 1).getContents());
		assertEquals("Beef", sheet.getCell(6, 1).getContents());
		assertEquals("Medium", sheet.getCell(7, 1).getContents());
		// The note file ends in CRLF, while the editor below shows it with a plain newline.
		assertEquals("Juicy\r\n", new String(Files.readAllBytes(new File(Host.RECORDS + "Edit/" + timed + ".dat").toPath()), "UTF-8"));
		assertEquals(2, new File(Host.RECORDS + "Image/" + timed).list().length);

		Host.run(1000);
		Host.frame = Probe.frame("130.0", false);
		// Manual mode with sleep allowed, with the bounds 158 and 120 set straight in
		// MyApplication, while 130.0 is being sent.
		FragmentTabActivity settings = Robolectric.buildActivity(FragmentTabActivity.class).setup().get();
		settings.findViewById(R.id.manual_bt).performClick();
		settings.findViewById(R.id.sleep_bt).performClick();
		MyApplication.quzhi_two_da = 158;
		MyApplication.quzhi_two_xiao = 120;
		settings.findViewById(R.id.preservation_bt).performClick();
		Host.run(2500);
		oneActivity.activity.one_quxiao_button.performClick();
		Host.answer(DialogInterface.BUTTON_POSITIVE);
		// Cancelling the range cook with a positive answer saves it as a second record.
		assertEquals(2, new File(Host.RECORDS + "Data").list().length);

		oneActivity.activity.my_linnerlayout.performClick();
		Host.run(300);
		// A Graph_layout built from an empty Intent is enough to reach the history button.
		Robolectric.buildActivity(Graph_layout.class, new Intent()).setup().get()
				.findViewById(R.id.gra_jilu_bt).performClick();
		Lishi_julu list = Robolectric.buildActivity(Lishi_julu.class).setup().get();
		ListView rows = list.listView;
		// Row 1 is the Beef cook and row 0 the Customize one, so the record saved later is listed
		// first.
		assertEquals(2, rows.getAdapter().getCount());
		View row = rows.getAdapter().getView(1, null, rows);
		assertEquals("Beef", Host.text(row, R.id.history_food));
		assertEquals("Target:145°F", Host.text(row, R.id.mubianwendu));
		assertEquals("Customize", Host.text(rows.getAdapter().getView(0, null, rows), R.id.history_food));

		// 158 is in no band of the detail's colours: the layout's own circle stays behind the cook time.
		shadowOf(rows).performItemClick(0);
		Lishi_jiku_two range = Robolectric.buildActivity(Lishi_jiku_two.class,
				shadowOf(list).getNextStartedActivity()).setup().get();
		assertEquals("158°F", text(range, R.id.lishi_wendu));
		assertTrue(range.findViewById(R.id.lishi_relayout_02).getBackground() != null);
		// The screen may sleep, as the settings now allow.
		assertEquals(0, range.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		shadowOf(rows).performItemClick(1);
		Lishi_jiku_two detail = Robolectric.buildActivity(Lishi_jiku_two.class,
				shadowOf(list).getNextStartedActivity()).setup().get();
		assertEquals("Beef", text(detail, R.id.shiwu_food));
		assertEquals("145°F", text(detail, R.id.lishi_wendu));
		// Only the last two digits may vary, so this cook's time has to stay under a minute.
		assertTrue(text(detail, R.id.lishi_daojishi_textview).matches("00:00:\\d\\d"));

		detail.findViewById(R.id.beizhu_bt).performClick();
		Beizhu_two note = Robolectric.buildActivity(Beizhu_two.class,
				shadowOf(detail).getNextStartedActivity()).setup().get();
		EditText noteText = (EditText) note.findViewById(R.id.beizhu_text);
		assertEquals("Juicy\n", noteText.getText().toString());
		noteText.setText("Juicy, rest longer");
		note.findViewById(R.id.bz_preservation_bt).performClick();
		// Saving replaces the file with the edited text, without the CRLF ending seen before.
		assertEquals("Juicy, rest longer", new String(Files.readAllBytes(new File(Host.RECORDS + "Edit/" + timed + ".dat").toPath()), "UTF-8"));

		Host.pickPhoto(detail, detail.xiangji_View, Color.GREEN);
		// The new photo is saved as 1.png in the record's image folder.
		Bitmap saved = BitmapFactory.decodeFile(Host.RECORDS + "Image/" + timed + "/1.png");
		assertEquals(Color.GREEN, saved.getPixel(75, 75));

		detail.findViewById(R.id.fenxiang_bt).performClick();
		Intent send = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
		ArrayList<Uri> files = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
		// Sharing sends the photo first and the spreadsheet second, in one ACTION_SEND_MULTIPLE.
		assertEquals(Uri.fromFile(new File(Host.RECORDS + "Image/" + timed + "/1.png")), files.get(0));
		assertEquals(Uri.fromFile(new File(Host.RECORDS + "Excel/" + timed + ".xls")), files.get(1));

		// With the record's image folder gone, a new photo writes nothing and the screen stays up.
		Host.delete(new File(Host.RECORDS + "Image/" + timed));
		Host.pickPhoto(detail, detail.xiangji_View, Color.RED);
		assertFalse(new File(Host.RECORDS + "Image/" + timed).exists());
	}
}
