package cn.alrinex.pgup.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.alrinex.liaozhai.client.GameItem;
import cn.alrinex.liaozhai.client.GameNPC;
import cn.alrinex.liaozhai.client.GameView;
import cn.alrinex.liaozhai.client.IConst;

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

		int gridX = (W - 420) >> 1, fw = IConst.FONT_WIDTH;
		// The merchant's shop: buy a 小还丹 (20 coins), fail to buy nine 铁剑, buy a 兽骨 (10), sell the 小还丹 (10), view a good.
		talk(2, 0);
		d.waitFor("the shop", () -> GameView.gameState == 30 && v.speUI.shopItems.size() == 4, 20000);
		int potions = count("小还丹"); // the new role's own 小还丹
		openMenu(gridX + 18, h835 + fh / 2 + 18);
		pick(0); // 购买
		okSetNum();
		d.waitFor("the 小还丹 in the shop's bag", () -> count("小还丹") == potions + 1, 20000);
		assertEquals(980, world("money"));
		openMenu(gridX + 60, h835 + fh / 2 + 18); // 铁剑, 200 each
		pick(0);
		typeSetNum("9");
		okSetNum();
		d.waitFor("the refusal", () -> cue().contains("银两不足"), 20000);
		closeCue();
		openMenu(gridX + 3 * 42 + 18, h835 + fh / 2 + 18); // 兽骨
		pick(0);
		okSetNum();
		d.waitFor("the 兽骨 in the shop's bag", () -> bagHas("兽骨"), 20000);
		openMenu(bagCellX(gridX, "小还丹"), bagCellY(bagY, "小还丹"));
		pick(0); // 出售
		typeSetNum("1"); // the box offers the whole stack
		okSetNum();
		d.waitFor("the 小还丹 sold", () -> count("小还丹") == potions, 20000);
		assertEquals(980, world("money"));
		openMenu(gridX + 18, h835 + fh / 2 + 18);
		pick(1); // 查看
		d.waitFor("the good's pop-up", () -> v.gameGuiOb.isView && "小还丹".equals(v.gameGuiOb.signStr), 20000);
		tapBack();
		tapBack();
		d.waitFor("normal play", () -> GameView.gameState == 20, 10000);

		// The pawnshop keeps the 兽骨 and gives it back; the bank takes 100 coins and gives 1 back.
		talk(2, 1);
		d.waitFor("the pawnshop", () -> GameView.gameState == 103 && bagHas("兽骨"), 20000);
		// its bag side is the bag's own: no item of the 包裹, the bag's groups, so a store moves no other item
		assertFalse(bagHas("草药"));
		int pearl = bagIndex("灵珠");
		openMenu(bagCellX(gridX, "兽骨"), bagCellY(bagY, "兽骨"));
		pick(0); // 存入
		d.waitFor("the 兽骨 pawned", () -> !bagHas("兽骨") && ((List<?>) get(v.speUI, "myPawn")).size() == 1, 20000);
		assertEquals(pearl, bagIndex("灵珠"));
		openMenu(gridX + 18, h835 + fh / 2 + 18);
		pick(0); // 取出
		d.waitFor("the 兽骨 back in the bag", () -> bagHas("兽骨") && ((List<?>) get(v.speUI, "myPawn")).isEmpty(), 20000);
		tapBack();
		d.waitFor("normal play", () -> GameView.gameState == 20, 10000);
		talk(2, 2);
		d.waitFor("the bank", () -> GameView.gameState == 104 && GameView.role.coin == 980, 20000);
		int bankRow = h835 + fh / 2 * 3 + 4 * fh + fh / 2;
		openMenu(fw * 16, bankRow);
		pick(0); // 存入
		typeSetNum("100");
		okSetNum();
		d.waitFor("100 coins in the bank", () -> (int) get(v.speUI, "deposit") == 100 && GameView.role.coin == 880, 20000);
		openMenu(fw * 16, bankRow);
		pick(1); // 取出
		okSetNum();
		d.waitFor("1 coin taken out", () -> (int) get(v.speUI, "deposit") == 99 && GameView.role.coin == 881, 20000);
		assertEquals(881, world("money"));
		tapBack();
		d.waitFor("normal play", () -> GameView.gameState == 20, 10000);

		// The mall (bottom icon 4, cell 0): buy a 大还丹 for 5 of the role's 100 gold, view it.
		mallCell(0);
		d.waitFor("the mall", () -> GameView.gameState == 123, 20000);
		int mallY = h835 + (h835 >> 2) + fh / 2 * 3 + 18;
		openMenu(gridX + 18, mallY);
		pick(0); // 购买
		okSetNum();
		d.waitFor("the price to confirm", () -> cue().contains("5元宝"), 10000);
		Image slots = clip(495), f8 = clip(805);
		int okX = ((W - (slots.getWidth() << 1) - (slots.getWidth() >> 2) * 33) >> 1) + f8.getWidth() * 3 / 2;
		tapGame(okX, cueButtonY()); // 确定
		d.waitFor("the purchase", () -> cue().contains("购买成功"), 20000);
		assertEquals(95, world("gold"));
		assertTrue(bagHas("大还丹"));
		closeCue();
		// a bought 乾坤袋 (20) is a pet bag of its own beside the role's
		openMenu(gridX + 42 + 18, mallY);
		pick(0);
		okSetNum();
		d.waitFor("the price to confirm", () -> cue().contains("20元宝"), 10000);
		tapGame(okX, cueButtonY());
		d.waitFor("two 乾坤袋", () -> cells("乾坤袋") == 2, 20000);
		closeCue();
		tapGame((W >> 3) * 5 + (W >> 4), h835 / 2); // tab 5 pays through the UC SDK, whose stand-in answers unpaid
		d.waitMs(1000);
		assertEquals(123, GameView.gameState);
		assertEquals(75, world("gold"));
		openMenu(gridX + 18, mallY);
		pick(1); // 查看
		d.waitFor("the mall good's pop-up", () -> v.gameGuiOb.isView && "大还丹".equals(v.gameGuiOb.signStr), 20000);
		tapBack();
		tapBack();
		d.waitFor("normal play", () -> GameView.gameState == 20, 10000);

		// Recharge (bottom icon 4, cell 2): a channel, its card form, and the stand-in's unpaid answer.
		mallCell(2);
		d.waitFor("the channels", () -> GameView.gameState == 125, 20000);
		d.waitFor("the card values", () -> {
			tapGame(W / 2, h835 + fh / 2 + fh / 2);
			return GameView.gameState == 126;
		}, 20000);
		int cardRow = h835 + fh + fh / 2 * 3 + fh / 2;
		tapGame(fw * 16, cardRow);
		tapGame(fw * 16, cardRow);
		d.waitFor("the card form", () -> cn.alrinex.liaozhai.client.LiaoZhaiUi.isShowForm, 10000);
		d.text(0, "1234567890");
		d.text(1, "abc123");
		d.text(2, "50");
		d.click("#0");
		tapGame(5 + f8.getWidth() / 2, H - clip(805).getHeight() / 2); // 确定
		d.waitFor("the unpaid answer", () -> cue().contains("未到账"), 20000);
		assertEquals(75, world("gold"));
		closeCue();

		// VIP (bottom icon 4, cell 1): the page shows VIP 2; the daily gift once; the privileges; the shop.
		mallCell(1);
		d.waitFor("the VIP page", () -> GameView.gameState == 15, 20000);
		assertTrue(String.join("", (String[]) get(v.speUI, "vipInfo")).contains("VIP等级：2"));
		vipButton(4); // 每日礼包
		d.waitFor("the gift", () -> cue().contains("VIP礼包已放入背包"), 20000);
		closeCue();
		vipButton(4);
		d.waitFor("once a day", () -> cue().contains("已领取"), 20000);
		closeCue();
		vipButton(5); // 特权列表
		d.waitFor("the privileges", () -> v.gameGuiOb.isView, 20000);
		tapBack();
		vipButton(3); // 随身商店
		d.waitFor("the shop", () -> GameView.gameState == 30, 20000);
		// 41 there: a bought 布衣 is a piece of its own beside the role's
		openMenu(gridX + 2 * 42 + 18, h835 + fh / 2 + 18); // 布衣, 150
		pick(0); // 购买
		okSetNum();
		d.waitFor("two 布衣", () -> cells("布衣") == 2, 20000);
		tapBack();
		d.waitFor("normal play", () -> GameView.gameState == 20, 10000);

		// The online gift, ready a minute after entering: the HUD icon claims it. The gift code XINSHOU works once, others never.
		d.waitFor("the online gift ready", () -> v.giftOL_Time < 0, 90000);
		tapGame(W - clip(845).getWidth() - 60, 15);
		d.waitFor("the online gift", () -> cue().contains("在线礼包已放入背包") && v.giftOL_Time > 0, 20000);
		closeCue();
		String[][] codes = { { "XINSHOU", "新手礼包已放入背包" }, { "XINSHOU", "已领取过" }, { "ABC123", "礼包码无效" } };
		for (String[] code : codes) {
			String answer = code[1];
			talk(2, 3);
			d.waitFor("the gift code form", () -> cn.alrinex.liaozhai.client.LiaoZhaiUi.isShowForm, 20000);
			d.text(0, code[0]);
			d.click("#0");
			d.waitFor(answer, () -> cue().contains(answer), 20000);
			closeCue();
			tapBack();
			d.waitFor("normal play", () -> GameView.gameState == 20, 10000);
		}
		// The gift boxes hold items to choose, as a new role's 新手礼盒 does: the 新手礼包's first, 青锋剑, takes its place
		v.comUI.gotoOpenPackage(v.comUI.instStr);
		d.waitFor("the bag", () -> GameView.gameState == 84 && bagHas("新手礼包"), 20000);
		bagMenu("新手礼包", "使用");
		d.waitFor("the box's choice", () -> GameView.gameState == 19, 20000);
		tapGame(W >> 1, (H >> 1) + (fh << 1) + fh / 2);
		d.waitFor("the chosen sword in the box's place", () -> GameView.gameState == 84 && bagHas("青锋剑") && !bagHas("新手礼包"), 20000);
	}

	/**
	 * Runs cell 0 (mall), 1 (VIP) or 2 (recharge) of the mall's grid, which bottom icon 4 opens, as
	 * the cell's tap does (ComUI.OnPointerPress_Menu). Tapping there is impractical here: under
	 * legacy graphics each frame stops at the hidden left menu drawn past the screen's edge, so the
	 * bottom bar never slides in.
	 */
	private void mallCell(int cell) {
		v.comUI.reout();
		v.comUI.loadMenuSign((byte) 1, (byte) cell);
		v.comUI.doBtn(v.comUI.instStr[1][cell][0]);
	}

	/** Runs VIP button i: the first tap selects it, the second runs it. */
	private void vipButton(int i) {
		int fw = IConst.FONT_WIDTH, fh = IConst.FONT_HEIGHT;
		int x = ((W - fw * 14) >> 1) + (i % 2) * (fh << 3) - fw + fw * 3, y = clip(835).getHeight() + (fh << 2) + (fh << 1) * (i / 2) + fh / 2;
		if (v.speUI.menuIndex0 != i) {
			tapGame(x, y);
		}
		tapGame(x, y);
	}

	/** Walks to the NPC, opens its dialog and chooses its option (from 0). */
	private void talk(int npcId, int option) {
		for (Object o : v.gameMap.npc) {
			GameNPC npc = (GameNPC) o;
			if (npc.id == npcId) { // the first tap selects the NPC, the next walks there and talks
				d.waitFor("the dialog", () -> {
					d.tapWorld(npc.currPosX, npc.currPosY - 20);
					d.waitMs(1500);
					return GameView.gameState == 22;
				}, 30000);
			}
		}
		d.waitMs(500);
		Image arrow = clip(905);
		for (int i = 0; i < option; i++) {
			tapGame(W / 2, H / 2 + 120 + arrow.getHeight() * 3 / 2); // the down arrow selects the next option
		}
		tapGame(W / 2, H / 2 + 2 * IConst.FONT_HEIGHT + (option - Math.max(0, option - 2)) * 30); // runs the selected option
	}

	/** Taps a grid cell (select, then act) until its menu opens. */
	private void openMenu(int x, int y) {
		d.waitFor("the cell's menu", () -> {
			tapGame(x, y);
			return v.gameGui2Menu.isSecond;
		}, 10000);
	}

	/** Runs row i of the open pop-up menu: row 0 is selected already, others take two taps. */
	private void pick(int i) {
		Image p = clip(495);
		int rows = v.gameGui2Menu.secondMenuText.length, fh = IConst.FONT_HEIGHT;
		int y = ((H - rows * fh - (p.getHeight() >> 2)) >> 1) + (p.getHeight() >> 2) + fh * i + fh / 2;
		tapGame(W / 2, y);
		if (i > 0) {
			tapGame(W / 2, y);
		}
	}

	/** The cue's text, "" when none shows. */
	private String cue() {
		return v.gameGuiCue.isCueRect && v.gameGuiCue.curRectStr != null ? String.join("", v.gameGuiCue.curRectStr) : "";
	}

	private void closeCue() {
		tapGame(W / 2, cueButtonY());
		d.waitFor("the cue closed", () -> !v.gameGuiCue.isCueRect, 10000);
	}

	private boolean bagHas(String name) {
		return bagIndex(name) >= 0;
	}

	/** The index of the named item in the bag under the goods, -1 when none. */
	private int bagIndex(String name) {
		List<?> bag = v.speUI.packageItems;
		for (int i = 0; bag != null && i < bag.size(); i++) {
			if (((GameItem) bag.get(i)).des.startsWith(name)) {
				return i;
			}
		}
		return -1;
	}

	/** How many of the bag's cells hold the named item. */
	private long cells(String name) {
		return v.speUI.packageItems.stream().filter(o -> ((GameItem) o).des.startsWith(name)).count();
	}

	/** How many of the named item the bag holds, 0 when none. */
	private int count(String name) {
		int i = bagIndex(name);
		return i < 0 ? 0 : ((GameItem) v.speUI.packageItems.get(i)).num;
	}

	/** The centre of the named item's cell in the bag's grid (10 cells of 42 px a row, two rows shown). */
	private int bagCellX(int gridX, String name) {
		return gridX + bagIndex(name) % 10 * 42 + 18;
	}

	private int bagCellY(int bagY, String name) {
		return bagY + bagIndex(name) / 10 * 42 + 18;
	}

	private static Image clip(int id) {
		return GameView.getUiClip(id);
	}

	/** A field of the stand-in world's role of the account "test". */
	private Object world(String name) {
		Object accounts = get(d.server, "accounts");
		Object role = ((List<?>) get(((Map<?, ?>) accounts).get("test"), "roles")).get(0);
		return get(role, name);
	}
}
