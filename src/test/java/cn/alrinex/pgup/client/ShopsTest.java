package cn.alrinex.pgup.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.alrinex.liaozhai.client.GameItem;
import cn.alrinex.liaozhai.client.GameNPC;
import cn.alrinex.liaozhai.client.GameView;
import cn.alrinex.liaozhai.client.IConst;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import javax.microedition.lcdui.Image;

import org.junit.Test;

/** Money and shops: the merchant's shop, pawnshop and bank, the mall, recharge, VIP and gifts. */
public class ShopsTest extends AppSession {
	private int W, H;
	private GameView v;

	@Test
	public void shops() {
		d.toGame("test", "test", "阿木");
		v = d.view();
		W = GameView.SCREEN_WIDTH;
		H = GameView.SCREEN_HEIGHT;
		int fh = IConst.FONT_HEIGHT, h835 = clip(835).getHeight(), bagY = ((H - clip(865).getHeight()) >> 1) + 2 * fh;

		// 41. The merchant's shop: buy one 小还丹 (20 coins), fail to buy nine 铁剑, sell the 小还丹 back, view a good.
		talk(2, 0);
		d.waitFor("the shop", () -> GameView.gameState == 30 && v.speUI.shopItems.size() == 4, 20000);
		int gridX = (W - 420) >> 1;
		openMenu(gridX + 18, h835 + fh / 2 + 18);
		pick(0); // 购买
		okSetNum();
		d.waitFor("the 小还丹 in the shop's bag", () -> bagHas("小还丹"), 20000);
		assertEquals(980, world("money"));
		openMenu(gridX + 60, h835 + fh / 2 + 18); // 铁剑, 200 each
		pick(0);
		typeSetNum("9");
		okSetNum();
		d.waitFor("the refusal", () -> cue().contains("银两不足"), 20000);
		closeCue();
		openMenu(gridX + 18, bagY + 18); // the bag's first cell
		pick(0); // 出售
		okSetNum();
		d.waitFor("the 小还丹 sold", () -> !bagHas("小还丹"), 20000);
		assertEquals(990, world("money"));
		openMenu(gridX + 18, h835 + fh / 2 + 18);
		pick(1); // 查看
		d.waitFor("the good's pop-up", () -> v.gameGuiOb.isView && "小还丹".equals(v.gameGuiOb.signStr), 20000);
		back();
		back();
		d.waitFor("normal play", () -> GameView.gameState == 20, 10000);
	}

	/** Taps the game's pixel (x, y): the game's 533x320 screen sits in the middle of the device's. */
	private void at(int x, int y) {
		d.tap(x + (GameView.DTW >> 1), y + (GameView.DTH >> 1));
	}

	/** Walks to the NPC, opens its dialog and chooses its option (from 0). */
	private void talk(int npcId, int option) {
		GameNPC npc = null;
		for (Object o : v.gameMap.npc) {
			if (((GameNPC) o).id == npcId) {
				npc = (GameNPC) o;
			}
		}
		d.tapWorld(npc.currPosX, npc.currPosY - 20); // selects the NPC
		d.tapWorld(npc.currPosX, npc.currPosY - 20); // walks there and talks
		d.waitFor("the dialog", () -> GameView.gameState == 22, 20000);
		d.waitMs(500);
		Image arrow = clip(905);
		for (int i = 0; i < option; i++) {
			at(W / 2, H / 2 + 120 + arrow.getHeight() * 3 / 2); // the down arrow selects the next option
		}
		at(W / 2, H / 2 + 2 * IConst.FONT_HEIGHT + (option - Math.max(0, option - 2)) * 30); // runs the selected option
	}

	/** Taps a grid cell (select, then act) until its menu opens. */
	private void openMenu(int x, int y) {
		d.waitFor("the cell's menu", () -> {
			at(x, y);
			return v.gameGui2Menu.isSecond;
		}, 10000);
	}

	/** Runs row i of the open pop-up menu: row 0 is selected already, others take two taps. */
	private void pick(int i) {
		Image p = clip(495);
		int rows = v.gameGui2Menu.secondMenuText.length, fh = IConst.FONT_HEIGHT;
		int y = ((H - rows * fh - (p.getHeight() >> 2)) >> 1) + (p.getHeight() >> 2) + fh * i + fh / 2;
		at(W / 2, y);
		if (i > 0) {
			at(W / 2, y);
		}
	}

	private int numBoxX() {
		Image img = clip(495);
		return (W - (img.getWidth() << 1) - ((img.getWidth() >> 2) * 33)) >> 1;
	}

	/** Taps the number of the quantity box and types n into its form. */
	private void typeSetNum(String n) {
		Image img = clip(495);
		int y = ((H - img.getHeight()) >> 1) + (img.getHeight() >> 2) + IConst.FONT_HEIGHT * v.gameGuiSetNum.msg.length;
		at(((W - IConst.FONT.stringWidth("00") * 4) >> 1) + 10, y + IConst.FONT_HEIGHT / 2);
		d.waitFor("the number form", () -> cn.alrinex.liaozhai.client.LiaoZhaiUi.isShowForm, 10000);
		d.text(0, n);
		d.click("#0");
		d.waitFor("the number", () -> v.gameGuiSetNum.setNum == Integer.parseInt(n), 10000);
	}

	/** The quantity box's OK button. */
	private void okSetNum() {
		d.waitFor("the quantity box", () -> v.gameGuiSetNum.isSetNum, 10000);
		Image img = clip(495), left = clip(805);
		at(numBoxX() + left.getWidth() * 3 / 2, ((H - img.getHeight()) >> 1) + img.getHeight() - left.getHeight() / 2);
	}

	/** The cue's text, "" when none shows. */
	private String cue() {
		return v.gameGuiCue.isCueRect && v.gameGuiCue.curRectStr != null ? String.join("", v.gameGuiCue.curRectStr) : "";
	}

	/** The y of the cue's buttons (GameGuiCue.OnPointerPress_Cue). */
	private int cueButtonY() {
		Image slots = clip(495), f8 = clip(805);
		int sY = (H - slots.getHeight()) >> 1, n = v.gameGuiCue.curRectStr.length;
		return (n > 1 ? sY + Math.min(n, 5) * IConst.FONT_HEIGHT + slots.getWidth() : sY + slots.getHeight() - f8.getHeight()) + f8.getHeight() / 2;
	}

	private void closeCue() {
		at(W / 2, cueButtonY());
		d.waitFor("the cue closed", () -> !v.gameGuiCue.isCueRect, 10000);
	}

	/** The right soft key: back. */
	private void back() {
		Image r = clip(815);
		at(W - 5 - r.getWidth() / 2, H - r.getHeight() / 2);
	}

	private boolean bagHas(String name) {
		List<?> bag = v.speUI.packageItems;
		if (bag != null) {
			for (Object o : bag) {
				if (((GameItem) o).des.startsWith(name)) {
					return true;
				}
			}
		}
		return false;
	}

	private static Image clip(int id) {
		return GameView.getUiClip(id);
	}

	/** A field of the stand-in world's role of the account "test". */
	private Object world(String name) {
		Object accounts = field(d.server, "accounts");
		Object role = ((List<?>) field(((Map<?, ?>) accounts).get("test"), "roles")).get(0);
		return field(role, name);
	}

	private static Object field(Object o, String name) {
		try {
			Field f = o.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return f.get(o);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
