package cn.alrinex.pgup.client;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import cn.alrinex.liaozhai.client.GameView;
import cn.alrinex.liaozhai.client.IConst;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** The character panel's pages, from the own avatar and the panel's tab bar. */
@Config(shadows = { LegacyFonts.class, LegacyCanvas.class }) // frames drawn whole, the land page's too
public class CharacterTest extends AppSession {
	@Test
	public void characterPages() {
		d.toGame("test", "test", "阿石");
		GameView v = d.view();
		int bh = GameView.getUiClip(835).getHeight();

		// The own avatar opens the character panel (the touch's release may already land on
		// the panel's tab 0).
		tapGame(20, 20);
		d.waitFor("the character panel", () -> GameView.gameState == 85 || GameView.gameState == 83, 20000);

		// Tab 0: the points page (10014) with the new role's 10 free points; add one to the
		// first attribute (增加生命上限) and save (cue 5 sends 10018): the stand-in moves the point,
		// and max HP rises.
		tab(0);
		d.waitFor("the points page", () -> GameView.gameState == 83, 20000);
		assertEquals(10, v.speUI.points);
		int hpMax = GameView.role.hp_max;
		int y2 = (bh >> 2) * 5 + GameView.getUiClip(555).getHeight() / 8 * 9;
		int pw = v.lz.pro_2[0].getWidth(), ph = v.lz.pro_2[0].getHeight(), aw = GameView.getUiClip(75).getWidth();
		tapGame(pw + aw * 6 + aw, y2 + ph + ph / 2); // 加 on the first row
		assertEquals(1, v.speUI.tmpPoint[0]);
		tapGame(5 + GameView.getUiClip(805).getWidth() / 2, GameView.SCREEN_HEIGHT - GameView.getUiClip(805).getHeight() / 2); // 保存
		confirmCue();
		d.waitFor("the saved points", () -> v.speUI.points == 9, 20000);
		assertArrayEquals(new int[] {6, 5, 5, 5, 5}, (int[]) get(v.speUI, "pointType"));
		assertEquals(hpMax + 10, GameView.role.hp_max);

		// Tab 1: the fighting attributes (10032), from the role's attributes (体质 6).
		tab(1);
		d.waitFor("the attributes page", () -> GameView.gameState == 85, 20000);
		assertTrue(((String[]) get(v.speUI, "combat"))[1].contains("防御: 17"));
		// Tab 2: the role's info (10038); tab 5: its buffs (10463).
		tab(2);
		d.waitFor("the info page", () -> GameView.gameState == 87, 20000);
		assertTrue(((String[]) get(v.speUI, "combat"))[0].contains("阿石"));
		tab(5);
		d.waitFor("the buff page", () -> GameView.gameState == 88, 20000);
		assertTrue(((String[][]) get(v.speUI, "buffStr"))[0][0].startsWith("新手护佑"));
		assertEquals(1, GameView.role.buffID.length);

		// Tab 4: the skill tree of the role's job (10300); the first skill's menu: 查看 shows
		// its info (10302), 学习 (cue 6, 10301) spends a talent point and raises its level.
		tab(4);
		d.waitFor("the skill tree", () -> GameView.gameState == 101, 20000);
		int fh = IConst.FONT_HEIGHT, side = ((W >> 1) - (W >> 3)) / 3, gw = GameView.getUiClip(535).getWidth();
		int sx = (W >> 4) + ((side - gw) >> 1) + gw / 2, sy = bh + (bh >> 2) + (fh << 1) + GameView.getUiClip(535).getHeight() / 2;
		tapGame(sx, sy); // the skill's description
		tapGame(sx, sy); // its menu
		choose("查看");
		d.waitFor("the skill's info", () -> v.gameGuiOb.isView, 20000);
		closeView();
		tapGame(sx, sy);
		if (!v.gameGui2Menu.isSecond) {
			tapGame(sx, sy);
		}
		choose("学习");
		confirmCue();
		d.waitFor("the learnt skill", () -> ((byte[][]) get(v.speUI, "skillTreeLev"))[0][0] == 1, 20000);
		assertEquals(1, (short) get(v.speUI, "undisTP"));

		// Tab 6: the role's titles (10460); choosing the second one (10461) shows it with the
		// role's name.
		tab(6);
		d.waitFor("the titles", () -> GameView.gameState == 60, 20000);
		d.waitMs(500);
		int th = v.lz.pro_10[2].getHeight(), ty = bh + (bh >> 2) + (fh << 1) + ((fh - th) >> 1) + (fh >> 1) * 3 + th / 2;
		tapGame(W >> 2, ty);
		tapGame(W >> 2, ty);
		d.waitFor("the new title", () -> "青石村民".equals(GameView.role.appellation), 20000);
		// Tab 9, past the screen's edge: a swipe on the tab bar brings it in; the achievements
		// (10464, 10465), and one of them (10466) from what the role has done.
		swipe(400, 160);
		tab(9);
		d.waitFor("the achievements", () -> GameView.gameState == 61 && get(v.speUI, "achi_Zahl_This_IStr") != null, 20000);
		tapGame((W >> 1) + (W >> 2), bh + (bh >> 2) + (fh << 1) + fh);
		d.waitFor("an achievement", () -> v.gameGuiOb.isView, 20000);
		assertTrue(String.join("", (String[]) get(v.gameGuiOb, "itemInfo")).contains("已达成"));
		closeView();

		// Tab 7: production (10420, 10421); the first formula (10422) and make it (10423):
		// the two 草药 of the new role's bag are used up.
		tab(7);
		d.waitFor("production", () -> GameView.gameState == 62 && get(v.speUI, "formulaDes") != null, 20000);
		int rh = v.lz.pro_7[7].getHeight(), start = bh + (bh >> 2) + (fh << 1);
		tapGame((W >> 1) + (W >> 2), ((fh - rh) >> 1) + start + rh / 2);
		tapGame((W >> 1) + (W >> 2), ((fh - rh) >> 1) + start + rh / 2);
		d.waitFor("the formula", () -> GameView.gameState == 64, 20000);
		assertTrue(((String[]) get(v.speUI, "curFormulaNeeds"))[1].contains("有2"));
		tapGame(5 + GameView.getUiClip(805).getWidth() / 2, GameView.SCREEN_HEIGHT - GameView.getUiClip(805).getHeight() / 2); // 制作
		d.waitFor("the made item", () -> ((String[]) get(v.speUI, "curFormulaNeeds"))[1].contains("有0"), 20000);
		tapGame(W - 5 - GameView.getUiClip(815).getWidth() / 2, GameView.SCREEN_HEIGHT - GameView.getUiClip(815).getHeight() / 2);
		d.waitFor("production again", () -> GameView.gameState == 62, 20000);

		// Tab 8: the role's land (10500); plant the seed of the bag (10501, 10502), reap the
		// grown crop (10503), look at the plot (10504), reclaim a second plot (10505) and remove it
		// (10507).
		System.setProperty("standin.growMs", "2000");
		swipe(400, 160); // each page opens with its tab bar back at the start
		tab(8);
		d.waitFor("the land", () -> GameView.gameState == 63, 20000);
		int ly = bh + (bh >> 2) + (fh << 1) + fh / 2;
		land(ly, "使用");
		d.waitFor("the seeds", () -> v.gameGuiGird.isGird, 20000);
		int cx = ((W - (W >> 4) * 11) >> 1) + 21 + 18, cy = ((GameView.SCREEN_HEIGHT - 210) >> 1) + 51 + 18;
		tapGame(cx, cy);
		if (!v.gameGui2MenuCopy.isSecond) {
			tapGame(cx, cy);
		}
		choose("使用");
		d.waitFor("the seed planted", () -> landDes()[0][0].contains("生长中"), 20000);
		d.waitMs(2500);
		land(ly, "收获");
		d.waitFor("the crop reaped", () -> landDes()[1][0].equals("1"), 20000);
		land(ly, "查看");
		d.waitFor("the plot's info", () -> v.gameGuiOb.isView, 20000);
		closeView();
		int coins = GameView.role.coin;
		land(ly, "开荒");
		d.waitFor("a second plot", () -> landDes()[0].length == 2, 20000);
		d.waitFor("the money paid", () -> GameView.role.coin == coins - 100, 20000);
		tapGame(W >> 2, ly + v.lz.pro_8[2].getHeight()); // selects the second plot
		land(ly + v.lz.pro_8[2].getHeight(), "移除");
		d.waitFor("the plot removed", () -> landDes()[0].length == 1, 20000);
		land(ly, "移除"); // the last one: the page stays, with no plot's details
		d.waitFor("no plot left", () -> landDes()[0].length == 0, 20000);
		drawsWhole(500);
	}

	/** The game's logical screen width on the test's 800x480 screen. */
	private static final int W = 533;

	/** Opens the menu of the land row at y (a tap on the selected row) and chooses label. */
	private void land(int y, String label) {
		tapGame(W >> 2, y);
		choose(label);
	}

	private String[][] landDes() {
		return (String[][]) get(d.view().speUI, "landDes");
	}

	/** Chooses label in the pop-up menu on screen (the first tap selects a row, the second acts). */
	private void choose(String label) {
		GameView v = d.view();
		d.waitFor("a menu", () -> v.gameGui2Menu.isSecond || v.gameGui2MenuCopy.isSecond, 10000);
		String[] rows = v.gameGui2Menu.isSecond ? v.gameGui2Menu.secondMenuText : v.gameGui2MenuCopy.secondMenuText;
		int i = java.util.Arrays.asList(rows).indexOf(label);
		int ph = GameView.getUiClip(495).getHeight(), fh = IConst.FONT_HEIGHT;
		int y = (GameView.SCREEN_HEIGHT - rows.length * fh - (ph >> 2)) / 2 + (ph >> 2) + fh * i + fh / 2;
		for (int n = 0; n < 2 && (v.gameGui2Menu.isSecond || v.gameGui2MenuCopy.isSecond); n++) {
			tapGame(GameView.SCREEN_WIDTH / 2, y);
		}
	}

	/** Closes the information pop-up with its right button. */
	private void closeView() {
		tapGame(W - 5 - GameView.getUiClip(815).getWidth() / 2, GameView.SCREEN_HEIGHT - GameView.getUiClip(815).getHeight() / 2);
		d.waitFor("the pop-up closed", () -> !d.view().gameGuiOb.isView, 10000);
	}

	/** Drags the tab bar from x0 to x1. */
	private void swipe(int x0, int x1) {
		int y = GameView.getUiClip(835).getHeight() / 2 + (GameView.DTH >> 1);
		d.drag(x0 + (GameView.DTW >> 1), y, x1 + (GameView.DTW >> 1), y);
	}

	/** Taps tab i of the character panel's tab bar, as far as the bar is dragged. */
	private void tab(int i) {
		tapGame(d.view().gameDragged.endX[0] + (W >> 3) * i + (W >> 4), GameView.getUiClip(835).getHeight() / 2);
	}

	/** Taps the confirm button of the question box (GameGuiCue, type 2) on screen. */
	private void confirmCue() {
		GameView v = d.view();
		d.waitFor("the question", () -> v.gameGuiCue.isCueRect, 10000);
		int sw = GameView.getUiClip(495).getWidth(), sh = GameView.getUiClip(495).getHeight();
		int fw = GameView.getUiClip(805).getWidth(), fh = GameView.getUiClip(805).getHeight();
		int sX = (GameView.SCREEN_WIDTH - (sw << 1) - (sw >> 2) * 33) >> 1, sY = (GameView.SCREEN_HEIGHT - sh) >> 1;
		String[] lines = v.gameGuiCue.curRectStr;
		int heg = lines.length > 1 ? sY + Math.min(5, lines.length) * IConst.FONT_HEIGHT + sw : sY + sh - fh;
		tapGame(sX + fw + fw / 2, heg + fh / 2);
	}
}
