package cn.alrinex.pgup.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Vector;

import javax.microedition.lcdui.Image;

import cn.alrinex.liaozhai.client.GameItem;
import cn.alrinex.liaozhai.client.GameNPC;
import cn.alrinex.liaozhai.client.GameView;
import cn.alrinex.liaozhai.client.IConst;
import cn.alrinex.liaozhai.client.LiaoZhaiUi;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** The bag and its items, container bags, locks, forging, renewing timed items. */
@Config(shadows = { LegacyFonts.class, LegacyCanvas.class }) // frames drawn whole: the HUD's icons slide in
public class ItemsTest extends AppSession {
	private GameView v;

	@Test
	public void bagAndItems() throws Exception {
		d.toGame("test", "test", "阿宝");
		v = d.view();

		// The arrow slides the bottom icons in; icon 1 opens the bag with the new role's items.
		LiaoZhaiUi lz = v.lz;
		int w = lz.circle.getWidth() / 16 * 15, aw = lz.arrow.getWidth(), ah = lz.arrow.getHeight();
		if (!lz.moveType[1]) {
			tapGame(lz.moveDestPos[1][0] + w * 3 - aw / 2, lz.moveDestPos[1][1] - (ah >> 3) * 6 + ah / 2);
		}
		d.waitFor("the bottom icons", () -> lz.moveType[1] && !lz.isMove[1], 30000);
		tapGame(w + lz.moveDestPos[1][0] + lz.circle.getWidth() / 8 + w / 2, lz.moveDestPos[1][1] + 10);
		d.waitFor("the bag", () -> GameView.gameState == 84 && v.speUI.packageItems != null, 20000);
		GameItem potion = item("小还丹");
		assertEquals(5, potion.num);
		// an item's tip, another tab and back: the bag's cursor is on cell 0 again, and one tap there shows its item (no menu of the other)
		d.waitFor("the talisman's tip", () -> { // the bag may still be loading
			tapGame(cell("双倍经验符")[0], cell("双倍经验符")[1]);
			return v.speUI.curItem == item("双倍经验符");
		}, 10000);
		tab(2);
		d.waitFor("the info tab", () -> GameView.gameState != 84, 20000);
		tab(3);
		d.waitFor("the bag again", () -> GameView.gameState == 84 && v.speUI.packageItems.get(0) != potion, 20000);
		tapGame(cell("小还丹")[0], cell("小还丹")[1]);
		d.waitFor("a tap on cell 0", () -> v.gameGui2MenuCopy.isSecond || v.speUI.curItem == item("小还丹"), 10000);
		assertFalse("one tap opened a menu", v.gameGui2MenuCopy.isSecond);
		// From the bag: the 法宝's 开始修炼 changes the bag (10222), and the items keep their cells
		int[] talisman = cell("双倍经验符");
		menu(cell("灵珠"), "开始修炼");
		d.waitFor("the pearl in use", () -> item("灵珠").useState == 1, 20000);
		cueOk();
		tapGame(talisman[0], talisman[1]);
		d.waitFor("a tip", () -> v.speUI.curItem != null, 10000);
		assertTrue(v.speUI.curItem.des, v.speUI.curItem.des.startsWith("双倍经验符"));

		// use a potion: one fewer in the bag, and its tip says so
		menu(cell("小还丹"), "使用");
		d.waitFor("a potion used", () -> item("小还丹").num == 4 && item("小还丹").des.contains("数量:4"), 20000);
		// view it: its name and text in the pop-up (10224)
		menu(cell("小还丹"), "查看");
		d.waitFor("the potion's text", () -> v.gameGuiOb.isView && "小还丹".equals(v.gameGuiOb.signStr), 20000);
		tapBack();
		d.waitFor("the pop-up closed", () -> !v.gameGuiOb.isView, 10000);
		// the gift box asks which of its items to take (11224, state 19): the first, 青锋剑, goes into the bag
		menu(cell("新手礼盒"), "使用");
		d.waitFor("the gift's choice", () -> GameView.gameState == 19, 20000);
		tapGame(GameView.SCREEN_WIDTH >> 1, (GameView.SCREEN_HEIGHT >> 1) + (IConst.FONT_HEIGHT << 1) + IConst.FONT_HEIGHT / 2);
		d.waitFor("the chosen sword", () -> GameView.gameState == 84 && find("青锋剑") != null && find("新手礼盒") == null, 20000);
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

		// The pet bag takes the role's pet and gives it back; the container shows what is in it.
		menu(cell("乾坤袋"), "放入宠物");
		listRow(0);
		row("放入宠物");
		d.waitFor("the pet in its bag", () -> item("乾坤袋").useState == 1, 20000);
		menu(cell("乾坤袋"), "取出宠物");
		d.waitFor("the pet out of its bag", () -> item("乾坤袋").useState == 0, 20000);
		menu(cell("包裹"), "打开");
		d.waitFor("the container's items", () -> v.speUI.isOpenBag && v.speUI.bagItems.size() == 2, 20000);
		assertFalse("the war pet came out of its bag at war", v.gameSlecteSomeOne.pet_Fight_Show); // it rests
		int[] close = {((GameView.SCREEN_WIDTH - 294) >> 1) + 252 + 20, ((GameView.SCREEN_HEIGHT - 3 * 42) >> 1) + 2 * 42 + 10};
		tapGame(close[0], close[1]);
		d.waitFor("the container closed", () -> !v.speUI.isOpenBag, 10000);
		// its six cells: four more go in, a seventh is refused; dropped, it gives its items back to the bag
		for (String name : new String[] {"萝卜种子", "灵兽丹", "兽牙项圈", "乾坤袋"}) {
			menu(cell(name), "移动");
			listRow(0);
			d.waitFor(name + " moved", () -> find(name) == null, 20000);
		}
		menu(cell("精炼石"), "移动");
		listRow(0);
		d.waitFor("the full container", () -> cueSays("包裹已满"), 20000);
		cueOk();
		menu(cell("包裹"), "丢弃");
		cueYes();
		d.waitFor("its items in the bag", () -> find("包裹") == null && find("草药") != null && find("小还丹") != null && find("乾坤袋") != null, 20000);
		tapGame(GameView.SCREEN_WIDTH - 20, GameView.SCREEN_HEIGHT - 10); // the bag's return, once (after the gift's choice too)
		d.waitFor("the map", () -> GameView.gameState == 20, 10000);

		// NPC 4 sets a lock password, locks an item; a wrong password does not unlock it.
		talk(4, "安全锁");
		option("设置密码");
		d.waitFor("the lock screen", () -> GameView.gameState == 116, 20000);
		int h5 = GameView.getUiClip(835).getHeight() + (IConst.FONT_HEIGHT >> 1) * 3 + IConst.FONT_HEIGHT / 2;
		tapGame(IConst.FONT_WIDTH * 15, h5 + IConst.FONT_HEIGHT * 6); // the new password
		form("1234");
		tapGame(IConst.FONT_WIDTH * 15, h5 + IConst.FONT_HEIGHT * 8); // its confirmation
		tapGame(IConst.FONT_WIDTH * 15, h5 + IConst.FONT_HEIGHT * 8);
		form("1234");
		tapGame(30, GameView.SCREEN_HEIGHT - 10); // 确定
		d.waitFor("the map", () -> GameView.gameState == 20, 10000);
		talk(4, "安全锁");
		option("物品加锁");
		d.waitFor("the item lock screen", () -> GameView.gameState == 117, 20000);
		GameItem locked = (GameItem) ((Vector<?>) get(v.speUI, "lockItem")).get(0);
		lockMenu("加锁");
		cueYes();
		d.waitFor("the item locked", () -> locked.isLock == 1, 20000);
		lockMenu("解锁");
		form("9999");
		cueOk();
		assertEquals(1, locked.isLock);
		lockMenu("解锁");
		form("1234");
		d.waitFor("the item unlocked", () -> locked.isLock == 0, 20000);
		tapGame(GameView.SCREEN_WIDTH - 20, GameView.SCREEN_HEIGHT - 10);
		// the pet lock screen: a row is drawn as one string, the pet's name and level
		talk(4, "安全锁");
		option("宠物加锁");
		d.waitFor("the pet lock screen", () -> GameView.gameState == 118, 20000);
		assertEquals("小白 等级:1", ((String[]) get(v.speUI, "petDes_Lock"))[0]);
		tapGame(GameView.SCREEN_WIDTH - 20, GameView.SCREEN_HEIGHT - 10);

		// Refining the sword with a refine stone makes it 铁剑+1.
		talk(4, "锻造装备");
		option("精炼");
		d.waitFor("the refine screen", () -> GameView.gameState == 105, 20000);
		refineAdd("铁剑");
		refineAdd("精炼石");
		int ry = GameView.getUiClip(835).getHeight() + IConst.FONT_HEIGHT + (24 + (IConst.FONT_HEIGHT >> 1)) * 3 + (IConst.FONT_HEIGHT >> 1) * 3 + 12;
		tapGame(IConst.FONT_WIDTH * 5, ry);
		tapGame(IConst.FONT_WIDTH * 5, ry);
		d.waitFor("the refined sword", () -> v.speUI.defineOb[0][0] != null && v.speUI.defineOb[0][0].des.startsWith("铁剑+1"), 20000);
		tapGame(GameView.SCREEN_WIDTH - 20, GameView.SCREEN_HEIGHT - 10);
		// decomposing the 青锋剑 takes the fee that the window shows
		d.waitFor("the map", () -> GameView.gameState == 20, 10000);
		talk(4, "锻造装备");
		option("分解装备");
		d.waitFor("the decompose screen", () -> GameView.gameState == 114, 20000);
		refineAdd("青锋剑");
		listRow(0);
		int fee = v.speUI.definePrice, coins = GameView.role.coin;
		assertTrue(fee > 0);
		tapGame(IConst.FONT_WIDTH * 5, ry);
		tapGame(IConst.FONT_WIDTH * 5, ry);
		d.waitFor("the fee taken", () -> v.speUI.defineOb[0][0] == null && GameView.role.coin == coins - fee, 20000);
		cueOk();
		tapGame(GameView.SCREEN_WIDTH - 20, GameView.SCREEN_HEIGHT - 10);

		// The timed item is renewed for a day.
		d.waitFor("the map", () -> GameView.gameState == 20, 10000);
		talk(4, "道具续费");
		d.waitFor("the timed items", () -> v.gameGuiGird.isGird, 20000);
		d.waitFor("the renewal menu", () -> {
			tapGame(85 + 21 + 18, 55 + 21 + 30 + 18);
			return v.gameGui2MenuCopy.isSecond;
		}, 10000);
		row("续费");
		d.waitFor("the renewal screen", () -> GameView.gameState == 122, 20000);
		String[] before = (String[]) get(v.speUI, "costStr");
		int y122 = GameView.getUiClip(835).getHeight() + IConst.FONT_HEIGHT + before.length * 30 + (IConst.FONT_HEIGHT << 1) + IConst.FONT_HEIGHT / 2;
		// row 0 is selected as the window opens (menuIndex0 0), so one tap renews; a second tap
		// would race the answer's message box
		tapGame(GameView.SCREEN_WIDTH >> 1, y122);
		d.waitFor("a day longer", () -> get(v.speUI, "costStr") != before && ((String[]) get(v.speUI, "costStr"))[1].contains("4"), 20000);
		cueOk(); // the price taken
		tapGame(GameView.SCREEN_WIDTH - 20, GameView.SCREEN_HEIGHT - 10);

		// Repair: 铁匠's 修理装备 opens the bag to repair; the worn sword's durability comes back.
		d.waitFor("the map", () -> GameView.gameState == 20, 10000);
		talk(4, "修理装备");
		d.waitFor("the bag to repair", () -> GameView.gameState == 84 && v.speUI.isRepair && find("铁剑") != null, 20000);
		assertTrue(item("铁剑").des.contains("耐久:60/100"));
		menu(cell("铁剑"), "修理");
		d.waitFor("the sword repaired", () -> item("铁剑").des.contains("耐久:100/100"), 20000);
	}

	/** Walks to the NPC and opens its dialog, then chooses the option. */
	private void talk(int id, String option) {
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
		for (int i = 0; i < 8 && GameView.gameState != GameView.STATE_COMUI; i++) {
			d.tapWorld(npc.currPosX, npc.currPosY - 20);
			d.waitMs(1500);
		}
		option(option);
	}

	/** Taps tab i of the character tab bar above the bag. */
	private void tab(int i) {
		tapGame(v.gameDragged.endX[0] + (GameView.SCREEN_WIDTH >> 3) * i + (GameView.SCREEN_WIDTH >> 4), GameView.getUiClip(835).getHeight() / 2);
	}

	/** Types the password into the form and confirms it. */
	private void form(String text) {
		d.waitFor("the form", () -> LiaoZhaiUi.isShowForm, 10000);
		d.text(0, text);
		d.click("#0");
		d.waitFor("the form closed", () -> !LiaoZhaiUi.isShowForm, 10000);
	}

	/** The first cell of the item lock screen, until its menu opens, then the row. */
	private void lockMenu(String label) {
		d.waitFor("the lock menu", () -> {
			tapGame(IConst.FONT_WIDTH + 12, GameView.getUiClip(835).getHeight() + IConst.FONT_HEIGHT + 12);
			return v.gameGui2Menu.isSecond;
		}, 10000);
		row(label);
	}

	/** Puts the named item of the refine screen's grid into its slot (SpecialUI.OnPointerPress_My_Refine). */
	private void refineAdd(String name) {
		int n = -1;
		for (int i = 0; i < v.speUI.myMade.size(); i++) {
			if (((GameItem) v.speUI.myMade.get(i)).des.startsWith(name)) {
				n = i;
			}
		}
		int x = (GameView.SCREEN_WIDTH >> 1) + (n % 5) * (24 + (IConst.FONT_WIDTH >> 1)) - IConst.FONT_WIDTH + 12;
		int y = GameView.getUiClip(835).getHeight() + IConst.FONT_HEIGHT + (n / 5) * (24 + (IConst.FONT_HEIGHT >> 1)) + 12;
		d.waitFor("添加 " + name, () -> {
			tapGame(x, y);
			if (v.gameGui2MenuCopy.isSecond && !java.util.Arrays.asList(v.gameGui2MenuCopy.secondMenuText).contains("添加")) {
				tapGame(5, 5); // a menu for another item: a tap outside closes it
			}
			return v.gameGui2MenuCopy.isSecond;
		}, 15000);
		row("添加");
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
			tapGame(cell[0], cell[1]);
			return v.gameGui2MenuCopy.isSecond;
		}, 10000);
		row(label);
	}

	/** Taps the row of the open pop-up menu (GameGui2Menu or its copy): once if selected, else twice. */
	private void row(String label) {
		d.waitFor("the menu", () -> v.gameGui2Menu.isSecond || v.gameGui2MenuCopy.isSecond, 10000);
		boolean copy = !v.gameGui2Menu.isSecond;
		String[] rows = copy ? v.gameGui2MenuCopy.secondMenuText : v.gameGui2Menu.secondMenuText;
		int row = java.util.Arrays.asList(rows).indexOf(label);
		Image p = GameView.getUiClip(495);
		int y = (GameView.SCREEN_HEIGHT - rows.length * IConst.FONT_HEIGHT - (p.getHeight() >> 2)) >> 1;
		tapGame(GameView.SCREEN_WIDTH >> 1, y + (p.getHeight() >> 2) + IConst.FONT_HEIGHT * row + IConst.FONT_HEIGHT / 2);
		if ((copy ? v.gameGui2MenuCopy.isSecond : v.gameGui2Menu.isSecond)) {
			tapGame(GameView.SCREEN_WIDTH >> 1, y + (p.getHeight() >> 2) + IConst.FONT_HEIGHT * row + IConst.FONT_HEIGHT / 2);
		}
	}



	/** Taps a row of the list menu (GameGuiList) twice: select, then act. */
	private void listRow(int i) {
		d.waitFor("the list", () -> v.gameGuiList.isList, 10000);
		Image img = GameView.getUiClip(495);
		int w = IConst.FONT_WIDTH << 3;
		int x = (GameView.SCREEN_WIDTH - w - (img.getWidth() << 1)) >> 1;
		int y = (GameView.SCREEN_HEIGHT - 120 - (img.getWidth() >> 1)) >> 1;
		int ry = y + (img.getHeight() >> 2) - 2 + i * 30;
		d.waitFor("the list used", () -> {
			tapGame(x + w / 2, ry);
			return !v.gameGuiList.isList || v.gameGui2Menu.isSecond; // some lists open a menu on top
		}, 10000);
	}
}
