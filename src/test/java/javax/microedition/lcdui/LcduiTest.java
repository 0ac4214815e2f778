/*
 * Two Robolectric tests run under AppRunner. One checks that a RecordStore numbers records from 1,
 * refuses calls once closed, and keeps its records over a reopen. The other checks that Font and
 * Graphics agree on height and width for mixed CJK and Latin text.
 */
package javax.microedition.lcdui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;

import cn.alrinex.pgup.client.AppRunner;
import cn.alrinex.pgup.client.PGUPMidlet;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreNotOpenException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AppRunner.class)
public class LcduiTest {

	@Test
	public void recordStoreKeepsRecordsAcrossAReopen() throws Exception {
		Robolectric.buildActivity(PGUPMidlet.class).create(); // gives the app its storage
		RecordStore rs = RecordStore.openRecordStore("PLAYER", true);
		assertEquals(0, rs.getNumRecords());
		// Only bytes 1 to 3 of the array, {1, 2, 3}, are stored, and the first record gets id 1.
		assertEquals(1, rs.addRecord(new byte[] { 9, 1, 2, 3 }, 1, 3));
		assertEquals(2, rs.addRecord(new byte[0], 0, 0));
		// setRecord replaces the whole record, so after the reopen record 1 reads {4}.
		rs.setRecord(1, new byte[] { 4 }, 0, 1);
		rs.closeRecordStore();
		try {
			rs.getNumRecords();
			fail("closed store answered");
		} catch (RecordStoreNotOpenException expected) {
		}
		rs = RecordStore.openRecordStore("PLAYER", false);
		assertEquals(2, rs.getNumRecords());
		assertArrayEquals(new byte[] { 4 }, rs.getRecord(1));
		assertEquals(0, rs.getRecord(2).length);
		// Ids carry on across a reopen, so the next one is 3.
		assertEquals(3, rs.addRecord(new byte[] { 5 }, 0, 1));
		rs.closeRecordStore();
	}

	@Test
	public void fontMeasuresTextTheWayGraphicsDrawsIt() {
		Graphics g = new Graphics(new android.graphics.Canvas(Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888)));
		Font f = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, 18);
		String s = "繁体字 abc";
		assertEquals(g.getFontHeight(), f.getHeight());
		// Graphics truncates the measured width while Font.stringWidth rounds it up, so a measure
		// of 57.3 gives 57 here and 58 below.
		assertEquals(g.getFontWidth(s), (int) f.getTypefacePaint().measureText(s));
		assertEquals((int) Math.ceil(f.getTypefacePaint().measureText(s)), f.stringWidth(s));
		assertTrue(f.charWidth('繁') > 0);
	}
}
