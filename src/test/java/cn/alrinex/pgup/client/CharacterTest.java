package cn.alrinex.pgup.client;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import cn.alrinex.liaozhai.client.GameView;
import cn.alrinex.liaozhai.client.IConst;
import cn.alrinex.liaozhai.client.SpecialUI;

import org.junit.Test;

/** Issue 17: the character panel's pages, from the own avatar and the panel's tab bar. */
public class CharacterTest extends AppSession {
	@Test
	public void characterPages() {
		d.toGame("test", "test", "阿石");
		GameView v = d.view();
		int bh = GameView.getUiClip(835).getHeight();

		// The own avatar opens the character panel (the touch's release may already land on
		// the panel's tab 0).
		tapG(20, 20);
		d.waitFor("the character panel", () -> GameView.gameState == 85 || GameView.gameState == 83, 20000);

		// 30. Tab 0: the points page (10014) with the new role's 10 free points; add one to the
		// first attribute and save (cue 5 sends 10018): the stand-in moves the point.
		tab(0);
		d.waitFor("the points page", () -> GameView.gameState == 83, 20000);
		assertEquals(10, v.speUI.points);
		int y2 = (bh >> 2) * 5 + GameView.getUiClip(555).getHeight() / 8 * 9;
		int pw = v.lz.pro_2[0].getWidth(), ph = v.lz.pro_2[0].getHeight(), aw = GameView.getUiClip(75).getWidth();
		tapG(pw + aw * 6 + aw, y2 + ph + ph / 2); // 加 on the first row
		assertEquals(1, v.speUI.tmpPoint[0]);
		tapG(5 + GameView.getUiClip(805).getWidth() / 2, GameView.SCREEN_HEIGHT - GameView.getUiClip(805).getHeight() / 2); // 保存
		confirmCue();
		d.waitFor("the saved points", () -> v.speUI.points == 9, 20000);
		assertArrayEquals(new int[] {6, 5, 5, 5, 5}, (int[]) get(v.speUI, "pointType"));

		// 31. Tab 1: the fighting attributes (10032), from the role's attributes (力量 6).
		tab(1);
		d.waitFor("the attributes page", () -> GameView.gameState == 85, 20000);
		assertTrue(((String[]) get(v.speUI, "combat"))[0].contains("攻击: 22"));
		// 31. Tab 2: the role's info (10038); tab 5: its buffs (10463).
		tab(2);
		d.waitFor("the info page", () -> GameView.gameState == 87, 20000);
		assertTrue(((String[]) get(v.speUI, "combat"))[0].contains("阿石"));
		tab(5);
		d.waitFor("the buff page", () -> GameView.gameState == 88, 20000);
		assertEquals("新手护佑", ((String[][]) get(v.speUI, "buffStr"))[0][0]);
		assertEquals(1, GameView.role.buffID.length);
	}

	/** Taps the game's logical screen pixel (x, y), which the device shows centred. */
	private void tapG(int x, int y) {
		d.tap(x + (GameView.DTW >> 1), y + (GameView.DTH >> 1));
	}

	/** Taps tab i of the character panel's tab bar. */
	private void tab(int i) {
		tapG((GameView.SCREEN_WIDTH >> 3) * i + (GameView.SCREEN_WIDTH >> 4), GameView.getUiClip(835).getHeight() / 2);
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
		tapG(sX + fw + fw / 2, heg + fh / 2);
	}

	private static Object get(Object o, String name) {
		try {
			Field f = SpecialUI.class.getDeclaredField(name);
			f.setAccessible(true);
			return f.get(o);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
