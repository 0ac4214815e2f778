package cn.alrinex.pgup.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Vector;

import javax.microedition.lcdui.Image;

import cn.alrinex.liaozhai.client.GameItem;
import cn.alrinex.liaozhai.client.GameView;
import cn.alrinex.liaozhai.client.IConst;
import cn.alrinex.liaozhai.client.LiaoZhaiUi;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** Issue 18: the bag and its items, container bags, locks, forging, renewing timed items. */
@Config(shadows = LegacyCanvas.class)
public class ItemsTest extends AppSession {
	private GameView v;

	@Test
	public void bagAndItems() throws Exception {
		d.toGame("test", "test", "阿宝");
		v = d.view();

		// Job 36: the arrow slides the bottom icons in; icon 1 opens the bag with the new role's items.
		LiaoZhaiUi lz = v.lz;
		int w = lz.circle.getWidth() / 16 * 15, aw = lz.arrow.getWidth(), ah = lz.arrow.getHeight();
		at(lz.moveDestPos[1][0] + w * 3 - aw / 2, lz.moveDestPos[1][1] - (ah >> 3) * 6 + ah / 2);
		d.waitFor("the bottom icons", () -> !lz.isMove[1] && lz.moveDestPos[1][1] < GameView.SCREEN_HEIGHT, 10000);
		at(w + lz.moveDestPos[1][0] + lz.circle.getWidth() / 8 + w / 2, lz.moveDestPos[1][1] + 10);
		d.waitFor("the bag", () -> GameView.gameState == 84 && v.speUI.packageItems != null, 20000);
		GameItem potion = item("小还丹");
		assertEquals(5, potion.num);

		// use a potion: one fewer in the bag
		menu(cell("小还丹"), "使用");
		d.waitFor("a potion used", () -> potion.num == 4, 20000);
		// equip the sword: it moves to the weapon slot (4)
		menu(cell("铁剑"), "装备");
		d.waitFor("the sword worn", () -> slot(3) != null, 20000);
		assertNull(find("铁剑"));
		// unequip it from its slot: back in the bag
		menu(new int[] {slotX(3), slotY()}, "卸下");
		d.waitFor("the sword in the bag", () -> slot(3) == null && find("铁剑") != null, 20000);
		// drop the cloth, confirming the question
		menu(cell("布衣"), "丢弃");
		cueYes();
		d.waitFor("the cloth dropped", () -> find("布衣") == null, 20000);
		// move the potions into the container bag 包裹
		menu(cell("小还丹"), "移动");
		listRow(0);
		d.waitFor("the potions moved", () -> find("小还丹") == null, 20000);
	}

	/** Taps the game's logical screen point (x, y). */
	private void at(int x, int y) {
		d.tap(x + (GameView.DTW >> 1), y + (GameView.DTH >> 1));
	}

	private GameItem find(String name) {
		Vector<?> items = v.speUI.packageItems;
		for (Object o : items) {
			if (((GameItem) o).des.startsWith(name)) {
				return (GameItem) o;
			}
		}
		return null;
	}

	private GameItem item(String name) {
		GameItem it = find(name);
		assertTrue(name + " in the bag", it != null);
		return it;
	}

	private GameItem slot(int i) {
		try {
			Field f = v.speUI.getClass().getDeclaredField("items");
			f.setAccessible(true);
			return ((GameItem[][]) f.get(v.speUI))[0][i];
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	private int slotX(int i) {
		return (GameView.getUiClip(555).getWidth() >> 2) * 5 + i * 56 - (GameView.is427X320 ? 21 : 0) + 18;
	}

	private int slotY() {
		int h5 = GameView.getUiClip(835).getHeight();
		return h5 + (h5 >> 2) + 18;
	}

	/** The centre of the bag's cell that holds the named item (SpecialUI.OnPointerPress_Package). */
	private int[] cell(String name) {
		int n = v.speUI.packageItems.indexOf(item(name));
		int h5 = GameView.getUiClip(835).getHeight();
		int y = h5 + (h5 >> 2) + (GameView.getUiClip(555).getHeight() >> 3) * 10 + IConst.FONT_HEIGHT;
		return new int[] {IConst.FONT_WIDTH + (n % 8) * 42 + 18, y + (n / 8) * 42 + 18};
	}

	/** Taps a cell until its item menu opens, then the menu's row with that label. */
	private void menu(int[] cell, String label) {
		d.waitFor("the item menu", () -> {
			at(cell[0], cell[1]);
			return v.gameGui2MenuCopy.isSecond;
		}, 10000);
		String[] rows = v.gameGui2MenuCopy.secondMenuText;
		int row = java.util.Arrays.asList(rows).indexOf(label);
		Image p = GameView.getUiClip(495);
		int y = (GameView.SCREEN_HEIGHT - rows.length * IConst.FONT_HEIGHT - (p.getHeight() >> 2)) >> 1;
		at(GameView.SCREEN_WIDTH >> 1, y + (p.getHeight() >> 2) + IConst.FONT_HEIGHT * row + IConst.FONT_HEIGHT / 2);
		if (row != 0) {
			at(GameView.SCREEN_WIDTH >> 1, y + (p.getHeight() >> 2) + IConst.FONT_HEIGHT * row + IConst.FONT_HEIGHT / 2);
		}
	}

	/** The left (confirming) button of a question box (GameGuiCue, type 2). */
	private void cueYes() {
		d.waitFor("the question", () -> v.gameGuiCue.isCueRect, 10000);
		Image slots = GameView.getUiClip(495), b = GameView.getUiClip(805);
		int x = (GameView.SCREEN_WIDTH - (slots.getWidth() << 1) - (slots.getWidth() >> 2) * 33) >> 1;
		int y = ((GameView.SCREEN_HEIGHT - slots.getHeight()) >> 1) + slots.getHeight() - b.getHeight();
		at(x + b.getWidth() + b.getWidth() / 2, y + b.getHeight() / 2);
	}

	/** Taps a row of the list menu (GameGuiList) twice: select, then act. */
	private void listRow(int i) {
		d.waitFor("the list", () -> v.gameGuiList.isList, 10000);
		Image img = GameView.getUiClip(495);
		int w = IConst.FONT_WIDTH << 3;
		int x = (GameView.SCREEN_WIDTH - w - (img.getWidth() << 1)) >> 1;
		int y = (GameView.SCREEN_HEIGHT - 120 - (img.getWidth() >> 1)) >> 1;
		int ry = y + (img.getHeight() >> 2) - 2 + i * 30;
		at(x + w / 2, ry);
		at(x + w / 2, ry);
	}
}
