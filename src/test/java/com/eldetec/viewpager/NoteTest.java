/*
 * Opens Beizhu from the host's note button during a Rare preset cook. Saving stores the text in
 * MyApplication.text_beuzhu, and reopening shows it. Going back leaves it unchanged despite the
 * edits.
 */
package com.eldetec.viewpager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.android.refor.Beizhu;
import com.eldetec.Photograph.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The running cook's note, from the host's note button. */
@RunWith(RobolectricTestRunner.class)
public class NoteTest {
	private static Beizhu openNote(TestViewPagerActivity host) {
		host.beizhu_layout.performClick();
		// The note screen is built from the intent the host just started, so it receives whatever
		// extras that intent carries.
		return Robolectric.buildActivity(Beizhu.class, shadowOf(host).getNextStartedActivity()).setup().get();
	}

	@Test
	public void noteIsKeptOnSaveAndNotOnBack() {
		TestViewPagerActivity host = Host.start();
		Host.preset(0);
		Host.run(300);

		Beizhu note = openNote(host);
		((EditText) note.findViewById(R.id.beizhu_text)).setText("Rested under foil");
		note.findViewById(R.id.bz_preservation_bt).performClick();
		assertEquals("Rested under foil", MyApplication.text_beuzhu);

		note = openNote(host);
		EditText text = (EditText) note.findViewById(R.id.beizhu_text);
		assertEquals("Rested under foil", text.getText().toString());
		text.setText("changed my mind");
		note.findViewById(R.id.bz_goback_bt).performClick();
		assertEquals("Rested under foil", MyApplication.text_beuzhu);
	}
}
