package cn.alrinex.pgup.client;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.alrinex.liaozhai.client.GameItem;
import cn.alrinex.liaozhai.client.GameView;
import cn.alrinex.liaozhai.client.IConst;
import cn.alrinex.liaozhai.client.LiaoZhaiUi;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.Arrays;

import javax.microedition.lcdui.Image;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/**
 * A test of a job through the program's own start and the stand-in server. Each such test is a
 * class of its own: surefire runs each class in a new JVM, as the game keeps its state in statics.
 */
@RunWith(AppRunner.class)
@Config(shadows = LegacyFonts.class)
public abstract class AppSession {
	protected Device d;

	@Before
	public void start() {
		d = new Device();
	}

	@After
	public void stop() {
		d.stop();
	}

	/** Taps the game's screen point (x, y): the game draws its 533x320 screen in the middle of the device's. */
	protected void tapGame(int x, int y) {
		d.tap(x + (GameView.DTW >> 1), y + (GameView.DTH >> 1));
	}

	/** Taps the HUD's "left" icon i (two columns, three rows), first sliding the panel in by its arrow. */
	protected void tapLeftIcon(int i) {
		LiaoZhaiUi lz = d.view().lz;
		int w = lz.menuIcon_1[1].getWidth(), h = lz.menuIcon_1[1].getHeight();
		if (!lz.moveType[0]) {
			int aw = lz.arrow.getWidth(), ah = lz.arrow.getHeight();
			tapGame(lz.moveDestPos[0][0] - ah / 4 * 3 + ah / 2, lz.moveDestPos[0][1] + (w * 3 - aw >> 1) + aw / 2);
			d.waitFor("the icons sliding in", () -> lz.moveType[0] && !lz.isMove[0], 60000);
		}
		tapGame(lz.moveDestPos[0][0] + (i % 2) * w + w / 2, lz.moveDestPos[0][1] + (i / 2) * h + h / 2);
	}

	/** Taps the HUD's bottom icon i, first sliding the row up by its arrow. */
	protected void tapBottomIcon(int i) {
		LiaoZhaiUi lz = d.view().lz;
		int w = lz.circle.getWidth() / 16 * 15, h = lz.circle.getHeight() / 16 * 15;
		if (!lz.moveType[1]) {
			int aw = lz.arrow.getWidth(), ah = lz.arrow.getHeight();
			tapGame(lz.moveDestPos[1][0] + w * 3 - aw + aw / 2, lz.moveDestPos[1][1] - (ah >> 3) * 6 + ah / 2);
			d.waitFor("the icons sliding up", () -> lz.moveType[1] && !lz.isMove[1], 60000);
		}
		tapGame(i * w + lz.moveDestPos[1][0] + lz.circle.getWidth() / 8 + w / 2, lz.moveDestPos[1][1] + h / 2);
	}

	/** From the map: the bag (bottom icon 1). */
	protected void openBag() {
		tapBottomIcon(1);
		d.waitFor("the bag", () -> GameView.gameState == 84 && d.view().speUI.packageItems != null, 20000);
	}

	/** Opens the main menu (bottom icon 0, sliding the bottom icons in first) and taps its cell n. */
	protected void menuCell(int n) {
		LiaoZhaiUi lz = d.view().lz;
		int cw = lz.circle.getWidth(), ch = lz.circle.getHeight(), wide = cw / 16 * 15;
		if (!lz.moveType[1]) {
			tapGame(lz.moveDestPos[1][0] + wide * 3 - lz.arrow.getWidth() / 2, lz.moveDestPos[1][1] - (lz.arrow.getHeight() >> 3) * 6 + lz.arrow.getHeight() / 2);
			d.waitFor("the bottom icons", () -> !lz.isMove[1], 30000);
		}
		tapGame(lz.moveDestPos[1][0] + cw / 8 + wide / 2, lz.moveDestPos[1][1] + ch / 2);
		d.waitFor("the main menu", () -> GameView.gameState == 23, 20000);
		d.waitFor("the menu loaded", () -> d.view().comUI.menuGround != null && !d.view().isOpenLoading, 20000);
		d.waitMs(1000);
		tapGame((GameView.SCREEN_WIDTH - 4 * cw) / 2 + cw * (n / 3) + cw / 2, (GameView.SCREEN_HEIGHT - 3 * ch) / 2 + ch * (n % 3) + ch / 2);
	}

	/** Chooses a row of the dialog on screen (ComUI type 30): the arrows move to it, a tap acts. */
	protected void option(String label) {
		GameView v = d.view();
		d.waitFor("the option " + label, () -> GameView.gameState == GameView.STATE_COMUI
				&& Arrays.asList(((String[][]) get(v.comUI, "btnText"))[(Byte) get(v.comUI, "index")]).contains(label), 20000);
		String[] rows = ((String[][]) get(v.comUI, "btnText"))[(Byte) get(v.comUI, "index")];
		int target = Arrays.asList(rows).indexOf(label);
		Image arrow = GameView.getUiClip(905);
		while ((Byte) get(v.comUI, "btnIndex") != target) {
			boolean down = (Byte) get(v.comUI, "btnIndex") < target;
			tapGame(GameView.SCREEN_WIDTH >> 1, down ? (GameView.SCREEN_HEIGHT >> 1) + 120 + arrow.getHeight() * 3 / 2
					: (GameView.SCREEN_HEIGHT >> 1) + IConst.FONT_HEIGHT);
		}
		int a = rows.length > 3 ? Math.max(0, target - 2) : 0;
		tapGame(GameView.SCREEN_WIDTH >> 1, (GameView.SCREEN_HEIGHT >> 1) + (IConst.FONT_HEIGHT << 1) + (target - a) * 30 + IConst.FONT_HEIGHT / 2);
	}

	/** Row i of a second-level menu of n rows (GameGui2Menu, GameGui2MenuCopy). */
	protected void tapMenuRow(int i, int n) {
		Image popup = GameView.getUiClip(495);
		int y = (GameView.SCREEN_HEIGHT - n * IConst.FONT_HEIGHT - (popup.getHeight() >> 2)) >> 1;
		tapGame(GameView.SCREEN_WIDTH / 2, y + (popup.getHeight() >> 2) + IConst.FONT_HEIGHT * i + IConst.FONT_HEIGHT / 2);
	}

	/** The named item's cell in the bag (SpecialUI.OnPointerPress_Package), tapped until its menu opens, then the row: two taps unless it is selected. */
	protected void bagMenu(String name, String label) {
		GameView v = d.view();
		int n = -1;
		for (int i = 0; i < v.speUI.packageItems.size(); i++) {
			if (((GameItem) v.speUI.packageItems.get(i)).des.startsWith(name)) {
				n = i;
			}
		}
		int h5 = GameView.getUiClip(835).getHeight(), x = IConst.FONT_WIDTH + (n % 8) * 42 + 18;
		int y = h5 + (h5 >> 2) + (GameView.getUiClip(555).getHeight() >> 3) * 10 + IConst.FONT_HEIGHT + (n / 8) * 42 + 18;
		d.waitFor("the item's menu", () -> {
			tapGame(x, y);
			return v.gameGui2MenuCopy.isSecond;
		}, 10000);
		String[] rows = v.gameGui2MenuCopy.secondMenuText;
		int row = Arrays.asList(rows).indexOf(label);
		assertTrue(label, row >= 0);
		if (v.gameGui2MenuCopy.secondIndex != row) {
			tapMenuRow(row, rows.length);
		}
		tapMenuRow(row, rows.length);
	}

	/** Runs the device for ms; fails if a frame broke off (GameView.paint prints what it catches). */
	protected void drawsWhole(long ms) {
		PrintStream err = System.err;
		ByteArrayOutputStream caught = new ByteArrayOutputStream();
		System.setErr(new PrintStream(caught, true));
		try {
			d.waitMs(ms);
		} finally {
			System.setErr(err);
		}
		assertFalse(caught.toString(), caught.toString().contains("GameView.paint"));
	}

	/** The right soft key: the page's back button. */
	protected void tapBack() {
		Image r = GameView.getUiClip(815);
		tapGame(GameView.SCREEN_WIDTH - 5 - r.getWidth() / 2, GameView.SCREEN_HEIGHT - r.getHeight() / 2);
	}

	/** Whether a cue box is shown whose text holds the words. */
	protected boolean cueSays(String words) {
		GameView v = d.view();
		return v.gameGuiCue.isCueRect && String.join("", v.gameGuiCue.curRectStr).contains(words);
	}

	/** The left (confirming) button of a question box (GameGuiCue, type 2). */
	protected void cueYes() {
		d.waitFor("the question", () -> d.view().gameGuiCue.isCueRect, 10000);
		Image slots = GameView.getUiClip(495), b = GameView.getUiClip(805);
		int x = (GameView.SCREEN_WIDTH - (slots.getWidth() << 1) - (slots.getWidth() >> 2) * 33) >> 1;
		tapGame(x + b.getWidth() + b.getWidth() / 2, cueButtonY());
	}

	/** The one button of a message box (GameGuiCue, type 0). */
	protected void cueOk() {
		d.waitFor("the message", () -> d.view().gameGuiCue.isCueRect, 10000);
		tapGame(GameView.SCREEN_WIDTH >> 1, cueButtonY());
	}

	/** The middle of the box's buttons, below its lines of text (GameGuiCue.OnPointerPress_Cue). */
	protected int cueButtonY() {
		String[] text = d.view().gameGuiCue.curRectStr;
		Image slots = GameView.getUiClip(495), b = GameView.getUiClip(805);
		int sY = (GameView.SCREEN_HEIGHT - slots.getHeight()) >> 1;
		int lines = text == null ? 1 : Math.min(5, text.length);
		return (lines > 1 ? sY + lines * IConst.FONT_HEIGHT + slots.getWidth() : sY + slots.getHeight() - b.getHeight()) + b.getHeight() / 2;
	}

	/** Taps equipment slot i (0-5, the first row) of a player's view (state 79, SpecialUI.recv_Actor_Info_View). */
	protected void tapViewSlot(int i) {
		int x = (GameView.SCREEN_WIDTH - 462 >> 1) + (GameView.getUiClip(555).getWidth() >> 2) * 5 + i * 56;
		tapGame(x + 18, GameView.getUiClip(835).getHeight() + IConst.FONT_HEIGHT + 18);
	}

	/** Taps the number of the quantity box (GameGuiSetNum) and types n into its form. */
	protected void typeSetNum(String n) {
		GameView v = d.view();
		d.waitFor("the quantity box", () -> v.gameGuiSetNum.isSetNum, 10000);
		Image img = GameView.getUiClip(495);
		int y = ((GameView.SCREEN_HEIGHT - img.getHeight()) >> 1) + (img.getHeight() >> 2) + IConst.FONT_HEIGHT * v.gameGuiSetNum.msg.length;
		tapGame(((GameView.SCREEN_WIDTH - IConst.FONT.stringWidth("00") * 4) >> 1) + 10, y + IConst.FONT_HEIGHT / 2);
		d.waitFor("the number form", () -> LiaoZhaiUi.isShowForm, 10000);
		d.text(0, n);
		d.click("#0");
		d.waitFor("the number", () -> v.gameGuiSetNum.setNum == Integer.parseInt(n), 10000);
	}

	/** The quantity box's OK button. */
	protected void okSetNum() {
		d.waitFor("the quantity box", () -> d.view().gameGuiSetNum.isSetNum, 10000);
		Image img = GameView.getUiClip(495), left = GameView.getUiClip(805);
		int x = (GameView.SCREEN_WIDTH - (img.getWidth() << 1) - ((img.getWidth() >> 2) * 33)) >> 1;
		tapGame(x + left.getWidth() * 3 / 2, ((GameView.SCREEN_HEIGHT - img.getHeight()) >> 1) + img.getHeight() - left.getHeight() / 2);
	}

	/** A member the client keeps to its own package. */
	protected static Object get(Object o, String name) {
		try {
			Field f = o.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return f.get(o);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	protected static void set(Object o, String name, Object value) {
		try {
			Field f = o.getClass().getDeclaredField(name);
			f.setAccessible(true);
			f.set(o, value);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
