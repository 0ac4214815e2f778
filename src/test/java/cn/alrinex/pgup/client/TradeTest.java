package cn.alrinex.pgup.client;

import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Vector;

import javax.microedition.lcdui.Image;

import cn.alrinex.liaozhai.client.GameItem;
import cn.alrinex.liaozhai.client.GameNPC;
import cn.alrinex.liaozhai.client.GameView;
import cn.alrinex.liaozhai.client.IConst;
import cn.alrinex.liaozhai.client.LiaoZhaiUi;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** Trading with another player, the consignment auction. */
@Config(shadows = { LegacyFonts.class, LegacyCanvas.class }) // frames drawn whole: the HUD's icons slide
public class TradeTest extends AppSession {
	private GameView v;

	@Test
	public void tradesAndAuctions() {
		d.toGame("test", "test", "阿福");
		v = d.view();

		// 交易 on 小青 of the nearby list; she accepts, puts in her jade and locks when we lock.
		d.waitFor("小青", () -> v.other.get("902") != null, 20000);
		LiaoZhaiUi lz = v.lz;
		int w = lz.menuIcon_1[1].getWidth(), h = lz.menuIcon_1[1].getHeight();
		int aw = lz.arrow.getWidth(), ah = lz.arrow.getHeight();
		tapGame(lz.moveDestPos[0][0] - ah / 4 * 3 + ah / 2, lz.moveDestPos[0][1] + (w * 3 - aw >> 1) + aw / 2);
		d.waitFor("the left icons", () -> lz.moveType[0] && !lz.isMove[0], 30000);
		tapGame(lz.moveDestPos[0][0] + w / 2, lz.moveDestPos[0][1] + 2 * h + h / 2); // icon 4: nearby players
		d.waitFor("the nearby list", () -> v.gameGuiList.isList, 10000);
		listRow(Arrays.asList(v.gameGuiList.listCellText[0]).indexOf("小青"));
		row("交易");
		d.waitFor("the trade screen", () -> GameView.gameState == 31 && v.speUI.packageItems != null, 20000);
		// add the cloth and 2 of the 5 小还丹 (the offer's tip gives the 2), lock, and trade once both sides are locked
		int y = GameView.getUiClip(835).getHeight() + (IConst.FONT_HEIGHT >> 1) + IConst.FONT_HEIGHT + 42;
		for (String name : new String[] {"布衣", "小还丹"}) {
			int n = index(name);
			int[] cell = {IConst.FONT_WIDTH + 42 * (n % 10) + 18, (IConst.FONT_HEIGHT >> 1) * 3 + y + IConst.FONT_HEIGHT + (n / 10) * 42 + 18};
			d.waitFor("the item menu", () -> {
				tapGame(cell[0], cell[1]);
				return v.gameGui2Menu.isSecond;
			}, 10000);
			row("添加");
		}
		typeSetNum("2");
		okSetNum();
		d.waitFor("the cloth and potions offered", () -> ((GameItem[][]) get(v.speUI, "tradeItem"))[0][1] != null, 20000);
		assertTrue(((GameItem[][]) get(v.speUI, "tradeItem"))[0][1].des.contains("数量:2"));
		int lockX = GameView.getUiClip(575).getWidth() + IConst.FONT_WIDTH * 7 + IConst.FONT_WIDTH * 2;
		tapGame(lockX, y + IConst.FONT_HEIGHT / 2);
		tapGame(lockX, y + IConst.FONT_HEIGHT / 2);
		d.waitFor("小青's jade, both locked", () -> ((GameItem[][]) get(v.speUI, "tradeItem"))[1][0] != null
				&& ((boolean[]) get(v.speUI, "tradeLocked"))[1], 20000);
		tapGame(lockX, y + IConst.FONT_HEIGHT / 2); // 交易
		d.waitFor("the trade done", () -> GameView.gameState == 20, 20000);
		d.waitFor("the jade in the bag", () -> index("小青的玉佩") >= 0 && index("布衣") < 0, 20000);

		// NPC 7 lists the sword from the bag, shows it on the sell page, and sells 云游客's sword.
		talk(7, "寄售物品");
		d.waitFor("the bag for consigning", () -> GameView.gameState == 84 && v.speUI.isAuc && index("铁剑") >= 0, 20000);
		int m = index("铁剑");
		int h5 = GameView.getUiClip(835).getHeight();
		int by = h5 + (h5 >> 2) + (GameView.getUiClip(555).getHeight() >> 3) * 10 + IConst.FONT_HEIGHT;
		int[] bagCell = {IConst.FONT_WIDTH + (m % 8) * 42 + 18, by + (m / 8) * 42 + 18};
		d.waitFor("the consign menu", () -> {
			tapGame(bagCell[0], bagCell[1]);
			return v.gameGui2MenuCopy.isSecond;
		}, 10000);
		row("寄售物品");
		d.waitFor("the consign form", () -> LiaoZhaiUi.isShowForm, 10000);
		d.text(0, "1");
		d.text(1, "100");
		d.text(2, "200");
		d.click("#" + (2 + IConst.AUC_PRICE_SET.length)); // OK, after the form's radio buttons
		d.waitFor("the sword listed", () -> index("铁剑") < 0, 20000);
		talk(7, "我的寄售");
		d.waitFor("the sell page", () -> GameView.gameState == 120
				&& ((String[][]) get(v.speUI, "goods_Des_Auc"))[0][0].startsWith("铁剑"), 20000);
		tapGame(GameView.SCREEN_WIDTH - 20, GameView.SCREEN_HEIGHT - 10);
		talk(7, "拍卖行");
		d.waitFor("the buy page", () -> GameView.gameState == 121
				&& ((String[][]) get(v.speUI, "goods_Des_Auc"))[0][0].startsWith("青铜剑"), 20000);
		int ly = GameView.getUiClip(835).getHeight() + (IConst.FONT_HEIGHT >> 1) + (IConst.FONT_HEIGHT >> 1) * 3 + IConst.FONT_HEIGHT;
		d.waitFor("the lot menu", () -> {
			tapGame(GameView.SCREEN_WIDTH >> 1, ly);
			return v.gameGui2Menu.isSecond;
		}, 10000);
		row("一口价");
		cueYes();
		d.waitFor("the bought sword in the bag", () -> index("青铜剑") >= 0, 20000);
	}

	/** The index in the bag's list of the item whose text starts with name, or -1. */
	private int index(String name) {
		Vector<?> items = v.speUI.packageItems;
		for (int i = 0; i < items.size(); i++) {
			if (((GameItem) items.get(i)).des.startsWith(name)) {
				return i;
			}
		}
		return -1;
	}

	/** Walks to the NPC and opens its dialog, then chooses the option (ComUI type 30). */
	private void talk(int id, String label) {
		GameNPC npc = null;
		for (Object o : v.gameMap.npc) {
			if (((GameNPC) o).id == id) {
				npc = (GameNPC) o;
			}
		}
		d.waitMs(1000);
		if (v.gameGuiCue.isCueRect) {
			cueOk(); // the last step's message
		}
		for (int i = 0; i < 10 && GameView.gameState != GameView.STATE_COMUI; i++) {
			d.tapWorld(npc.currPosX, npc.currPosY - 20);
			d.waitMs(1500);
		}
		d.waitFor("the option " + label, () -> GameView.gameState == GameView.STATE_COMUI
				&& Arrays.asList(((String[][]) get(v.comUI, "btnText"))[(Byte) get(v.comUI, "index")]).contains(label), 20000);
		String[] rows = ((String[][]) get(v.comUI, "btnText"))[(Byte) get(v.comUI, "index")];
		int target = Arrays.asList(rows).indexOf(label);
		Image arrow = GameView.getUiClip(905);
		while ((Byte) get(v.comUI, "btnIndex") < target) {
			tapGame(GameView.SCREEN_WIDTH >> 1, (GameView.SCREEN_HEIGHT >> 1) + 120 + arrow.getHeight() * 3 / 2);
		}
		int a = rows.length > 3 ? Math.max(0, target - 2) : 0;
		tapGame(GameView.SCREEN_WIDTH >> 1, (GameView.SCREEN_HEIGHT >> 1) + (IConst.FONT_HEIGHT << 1) + (target - a) * 30 + IConst.FONT_HEIGHT / 2);
	}

	/** Taps a row of the list menu (GameGuiList) until it acts. */
	private void listRow(int i) {
		Image img = GameView.getUiClip(495);
		int w = IConst.FONT_WIDTH << 3;
		int x = (GameView.SCREEN_WIDTH - w - (img.getWidth() << 1)) >> 1;
		int y = (GameView.SCREEN_HEIGHT - 120 - (img.getWidth() >> 1)) >> 1;
		int ry = y + (img.getHeight() >> 2) - 2 + i * 30;
		d.waitFor("the list used", () -> {
			tapGame(x + w / 2, ry);
			return !v.gameGuiList.isList || v.gameGui2Menu.isSecond;
		}, 10000);
	}

	/** Taps the row of the open pop-up menu (GameGui2Menu or its copy) until it acts. */
	private void row(String label) {
		d.waitFor("the menu", () -> v.gameGui2Menu.isSecond || v.gameGui2MenuCopy.isSecond, 10000);
		boolean copy = !v.gameGui2Menu.isSecond;
		String[] rows = copy ? v.gameGui2MenuCopy.secondMenuText : v.gameGui2Menu.secondMenuText;
		int row = Arrays.asList(rows).indexOf(label);
		assertTrue(label, row >= 0);
		Image p = GameView.getUiClip(495);
		int y = (GameView.SCREEN_HEIGHT - rows.length * IConst.FONT_HEIGHT - (p.getHeight() >> 2)) >> 1;
		int ry = y + (p.getHeight() >> 2) + IConst.FONT_HEIGHT * row + IConst.FONT_HEIGHT / 2;
		tapGame(GameView.SCREEN_WIDTH >> 1, ry);
		if (copy ? v.gameGui2MenuCopy.isSecond : v.gameGui2Menu.isSecond) {
			tapGame(GameView.SCREEN_WIDTH >> 1, ry);
		}
	}


}
