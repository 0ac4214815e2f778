package cn.alrinex.pgup.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.microedition.lcdui.Image;

import org.junit.Test;
import org.robolectric.annotation.Config;

import cn.alrinex.liaozhai.client.GameGui2MenuCopy;
import cn.alrinex.liaozhai.client.GameItem;
import cn.alrinex.liaozhai.client.GameMap;
import cn.alrinex.liaozhai.client.GameNPC;
import cn.alrinex.liaozhai.client.GameView;
import cn.alrinex.liaozhai.client.GameWar;
import cn.alrinex.liaozhai.client.IConst;
import cn.alrinex.liaozhai.client.LiaoZhaiUi;
import cn.alrinex.liaozhai.client.GameActor;

/** Pets and mounts: the pet list and panels, equipment and items, shop, storage, refining and breeding, substitute care, mounts. */
@Config(shadows = { LegacyFonts.class, LegacyCanvas.class }) // frames drawn whole: the HUD's icons slide in
public class PetsTest extends BattleSession {
	private GameView v;

	@Test
	public void petsAndMounts() {
		d.toGame("test", "test", "阿宠");
		v = d.view();
		// A few steps east first: with the map's exit on the screen, Robolectric's legacy graphics
		// (which fails on a bitmap wholly right of the canvas) draws the whole HUD, whose left
		// icons slide in as they are drawn.
		d.waitFor("the walk east", () -> {
			d.tapWorld(30 * 16 + 8, 15 * 16 + 8);
			d.waitMs(2000);
			return GameMap.getTileXY(GameView.role.currPosX) >= 25;
		}, 40000);

		// Left icon 2: the page of the role's pets; its first row's 属性 opens the points panel.
		leftIcon(2);
		d.waitFor("the pet list", () -> GameView.gameState == 22 && cell(0).startsWith("小白"), 20000);
		pageRow(0, 0);
		d.waitFor("the points panel", () -> GameView.gameState == 82, 20000);
		assertEquals("小白", get(v.speUI, "petName"));
		long petId = (Long) get(v.speUI, "petId");
		// one point on the first row, saved and confirmed
		addPoint();
		d.waitFor("the point spent", () -> GameView.gameState == 82 && ((int[]) get(v.speUI, "pointType"))[0] == 6, 20000);
		assertEquals(4, v.speUI.points);
		petTab(1);
		d.waitFor("the info panel", () -> GameView.gameState == 81, 20000);
		petTab(2);
		d.waitFor("the grade panel", () -> GameView.gameState == 80, 20000);
		// back to the list: 改名 opens the form; the info panel then shows the new name
		softRight();
		d.waitFor("the pet list", () -> GameView.gameState == 22, 20000);
		pageRow(0, 3);
		d.waitFor("the name form", () -> LiaoZhaiUi.isShowForm, 10000);
		d.text(0, "大白");
		d.click("#0");
		d.waitFor("the renamed pet", () -> GameView.gameState == 81 && "大白".equals(get(v.speUI, "petName")), 20000);
		assertEquals("大白", GameView.role.petName);
		// the pet avatar (shown after 11103) opens the points panel too
		softRight();
		d.waitFor("the pet list", () -> GameView.gameState == 22, 20000);
		toMap(); // the page's own request
		assertTrue(v.gameSlecteSomeOne.pet_Fight_Show);
		tapGame(GameView.getUiClip(215).getWidth() / 4 * 4 + GameView.getUiClip(225).getWidth() / 2, GameView.getUiClip(225).getHeight() / 2);
		d.waitFor("the points panel from the avatar", () -> GameView.gameState == 82, 20000);

		// Info panel: its first equipment slot, tapped twice, lists the equipment (10233; sent
		// here as the slot sends it: with the placeholder art the slots lie under the panel's drag
		// area); equipping the collar (what the grid's 装备 sends) puts it on the pet.
		petTab(1);
		d.waitFor("the info panel", () -> GameView.gameState == 81, 20000);
		v.speUI.send_Package_Open_Pet_Equip(petId, (byte) 0);
		d.waitFor("the equipment grid", () -> v.gameGuiGird.isGird, 20000);
		GameItem collar = gridItem(0);
		gridFirst(); // 装备
		d.waitFor("the collar on the pet", () -> GameView.gameState == 81 && get(v.speUI, "petEqu").toString().contains("=")
				&& ((GameItem) ((java.util.Hashtable<?, ?>) get(v.speUI, "petEqu")).get("0")).id == collar.id, 20000);
		// cultivation: the bag's 法宝 灵珠 offers 开始修炼, then 结束修炼, which gives the war pet a level
		toMap();
		openBag();
		bagMenu("灵珠", "开始修炼");
		closeCue();
		bagMenu("灵珠", "结束修炼");
		d.waitFor("the pet's new level", () -> v.gameSlecteSomeOne.pet_Fight_Lev == 2, 20000);
		closeCue();
		// pet items: the list's 道具 (11126), then the first one's 使用 (11127)
		toMap();
		leftIcon(2);
		d.waitFor("the pet list", () -> GameView.gameState == 22, 20000);
		pageRow(0, 4);
		d.waitFor("the pet item grid", () -> v.gameGuiGird.isGird, 20000);
		gridFirst(); // 使用
		d.waitFor("the fed pet", () -> GameView.gameState == 82 && (Byte) get(v.speUI, "petLv") == 2 && (Integer) get(v.speUI, "petExp") == 100, 20000);

		// Pet shop (tab 3 of the pet pages): buy the first pet for 500 coins, then refresh.
		softRight();
		d.waitFor("the pet list", () -> GameView.gameState == 22, 20000);
		tab(3);
		d.waitFor("the pet shop", () -> GameView.gameState == 50, 20000);
		long[] first = offer();
		int coins = GameView.role.coin;
		shopRow(0);
		menuRow(0); // 购买
		d.waitFor("the pet bought", () -> GameView.gameState == 50 && GameView.role.coin == coins - 500, 20000);
		assertEquals(first.length - 1, offer().length);
		int fh = IConst.FONT_HEIGHT;
		tapGame(GameView.SCREEN_WIDTH - IConst.FONT_WIDTH * 6, GameView.getUiClip(835).getHeight() + fh / 2 + fh * 11 + fh / 2);
		d.waitFor("a new offer", () -> offer().length == 3 && offer()[0] != first[0], 20000);
		// 大白 cultivates with 灵珠, then the bought pet goes to war (出战): the substitute page keeps its own
		// 修炼 (大白 空闲), the battle has the war pet, and 结束修炼 ends 大白's cultivation.
		toMap();
		openBag();
		bagMenu("灵珠", "开始修炼");
		closeCue();
		toMap();
		leftIcon(2);
		d.waitFor("the pet list", () -> GameView.gameState == 22, 20000);
		pageRow(1, 5); // 出战
		d.waitFor("the bought pet at war", () -> GameView.gameState == 22 && cell(1).contains("出战"), 20000);
		tab(2);
		d.waitFor("大白 空闲", () -> GameView.gameState == 51 && ((String[][][]) get(v.speUI, "substituteInfo"))[0][0][3].contains("空闲"), 20000);
		toMap();
		touch(5101);
		assertEquals(GameView.role.petName, v.gameWar.actor[GameWar.ACTOR_RIGHT][4].name);
		winByAttacking();
		cueClosed();
		walkTo(30 * 16 + 8, 15 * 16 + 8); // back where the walk east ended
		openBag();
		bagMenu("灵珠", "结束修炼");
		d.waitFor("大白's cultivation ended", () -> cueSays("大白 修炼结束"), 20000);
		closeCue();
		toMap();

		// Pet storage (the VIP screen's 存入 / 取出): store the first pet, take it back.
		v.speUI.send_Vip_Pet_Save();
		d.waitFor("the pets to store", () -> GameView.gameState == 52 && ((long[]) get(v.speUI, "storageID_Pet")).length == 2, 20000);
		storageRow(0);
		menuRow(0); // 寄养
		d.waitFor("one pet stored", () -> ((long[]) get(v.speUI, "storageID_Pet")).length == 1, 20000);
		v.speUI.send_Vip_Pet_Take();
		d.waitFor("the stored pet", () -> ((long[]) get(v.speUI, "storageID_Pet")).length == 1 && !(Boolean) get(v.speUI, "isOp"), 20000);
		storageRow(0);
		menuRow(0); // 领取
		d.waitFor("nothing stored", () -> ((long[]) get(v.speUI, "storageID_Pet")).length == 0, 20000);
		toMap();

		// 驯兽师 (NPC 5): breeding gives the role's two pets a third; refining puts one into another.
		talk(5, 1);
		d.waitFor("breeding", () -> GameView.gameState == 54, 20000);
		v.speUI.send_Pet_Mating_Set(petId); // what the pet list's 添加 sends
		d.waitFor("the pair", () -> v.speUI.artifice[0] != null && v.speUI.artifice[1] != null, 20000);
		breedButton();
		d.waitFor("a third pet", () -> GameView.gameState == 20 && GameView.role.petId.length == 3, 20000);
		closeCue();
		talk(5, 0);
		d.waitFor("refining", () -> GameView.gameState == 53, 20000);
		Vector<?> pets = (Vector<?>) get(v.speUI, "artificeList");
		assertEquals(3, pets.size());
		// a pet locked with the safety lock (its password set, then 宠物加锁, as their screens send them) is kept
		long second = ((GameActor) pets.get(2)).readId;
		v.speUI.send_Lock_Set_PassWord(new String[] { "", "1234" });
		closeCue();
		v.speUI.send_Lock_Op((byte) 1, (byte) 0, second, "");
		v.speUI.send_Artifice(((GameActor) pets.get(0)).readId, second);
		d.waitFor("the locked pet kept", () -> cueSays("已加锁"), 20000);
		closeCue();
		v.speUI.send_Lock_Op((byte) 1, (byte) 1, second, "1234"); // 解锁
		// the 妖化 button with both slots filled: it takes the fee (10114: 100 a level of the main pet, at level 3)
		talk(5, 0);
		d.waitFor("refining", () -> GameView.gameState == 53, 20000);
		int money = GameView.role.coin;
		v.speUI.send_Artifice(((GameActor) pets.get(0)).readId, second);
		d.waitFor("two pets left", () -> GameView.gameState == 20 && GameView.role.petId.length == 2, 20000);
		assertEquals(money - 300, GameView.role.coin);
		closeCue();

		// Substitute baby (tab 2): the first pet goes into 云游客's care (好友领养, then the friend list).
		leftIcon(2);
		d.waitFor("the pet list", () -> GameView.gameState == 22, 20000);
		tab(2);
		d.waitFor("the substitute list", () -> GameView.gameState == 51, 20000);
		// 开始修炼, then 领取经验 pays once for it
		substituteRow(0);
		menuRow(1); // 开始修炼
		d.waitFor("大白 修炼中", () -> ((String[][][]) get(v.speUI, "substituteInfo"))[0][0][3].contains("修炼中"), 20000);
		substituteRow(0);
		menuRow(3); // 领取经验
		d.waitFor("paid, 大白 空闲", () -> ((String[][][]) get(v.speUI, "substituteInfo"))[0][0][3].contains("空闲"), 20000);
		substituteRow(0);
		menuRow(3); // 领取经验
		d.waitFor("no more exp", () -> cueSays("没有在修炼"), 20000);
		closeCue();
		substituteRow(0);
		menuRow(0); // 好友领养
		d.waitFor("the friend list", () -> v.gameGuiList.isList, 20000);
		listFirst(); // 云游客
		d.waitFor("the pet in care", () -> GameView.gameState == 51 && ((String[][][]) get(v.speUI, "substituteInfo"))[0][0][3].contains("云游客"), 20000);
		// The 乾坤袋 takes only a pet at hand: its list has no pet in care
		String cared = ((String[][][]) get(v.speUI, "substituteInfo"))[0][0][0];
		toMap();
		openBag();
		bagMenu("乾坤袋", "放入宠物");
		d.waitFor("the pets at hand", () -> v.gameGuiList.isList, 20000);
		assertFalse(cared, java.util.Arrays.asList(v.gameGuiList.listCellText[0]).contains(cared));
		tapGame(5, 5); // a tap outside the list closes it

		// Mounts (tab 1): details, feeding, riding.
		toMap();
		leftIcon(2);
		d.waitFor("the pet list", () -> GameView.gameState == 22, 20000);
		tab(1);
		d.waitFor("the mount list", () -> GameView.gameState == 22 && cell(0).startsWith("赤兔马"), 20000);
		pageRow(0, 0);
		d.waitFor("the mount panel", () -> GameView.gameState == 89 && "赤兔马".equals(get(v.speUI, "mountName")), 20000);
		softRight();
		d.waitFor("the mount list", () -> GameView.gameState == 22, 20000);
		pageRow(0, 3);
		d.waitFor("the mount item grid", () -> v.gameGuiGird.isGird, 20000);
		gridFirst(); // 使用
		d.waitFor("the fed mount", () -> GameView.gameState == 89 && (Integer) get(v.speUI, "mountExp") == 50, 20000);
		softRight();
		d.waitFor("the mount list", () -> GameView.gameState == 22, 20000);
		pageRow(0, 1);
		d.waitFor("the role riding", () -> GameView.role.isRide, 20000);

	}

	// ------------------------------------------------ helpers: where the game's screens take taps

	private void addPoint() {
		Image add = GameView.getUiClip(75), row = v.lz.pet_2[0];
		int y = GameView.getUiClip(835).getHeight() / 4 * 5 + GameView.getUiClip(555).getHeight() / 8 * 9 + row.getHeight() * 3 / 2;
		d.waitFor("a point added", () -> {
			tapGame(row.getWidth() + add.getWidth() * 6 + 2, y); // the second button of the row spends a point
			return v.speUI.points == 4;
		}, 10000);
		tapGame(5 + GameView.getUiClip(805).getWidth() / 2, GameView.SCREEN_HEIGHT - GameView.getUiClip(805).getHeight() / 2); // 保存
		d.waitFor("the question", () -> v.gameGuiCue.isCueRect, 10000);
		Image slots = GameView.getUiClip(495), ok = GameView.getUiClip(805);
		int x = (GameView.SCREEN_WIDTH - (slots.getWidth() << 1) - (slots.getWidth() >> 2) * 33) >> 1;
		int top = (GameView.SCREEN_HEIGHT - slots.getHeight()) >> 1;
		int lines = v.gameGuiCue.curRectStr.length;
		int h = lines > 1 ? top + Math.min(5, lines) * IConst.FONT_HEIGHT + slots.getWidth() : top + slots.getHeight() - ok.getHeight();
		tapGame(x + ok.getWidth() * 3 / 2, h + ok.getHeight() / 2);
	}

	/** Waits for the stand-in's message box and closes it with its button. */
	private void closeCue() {
		d.waitFor("the message", () -> v.gameGuiCue.isCueRect, 20000);
		Image slots = GameView.getUiClip(495), ok = GameView.getUiClip(805);
		int top = (GameView.SCREEN_HEIGHT - slots.getHeight()) >> 1;
		int lines = v.gameGuiCue.curRectStr.length;
		int h = lines > 1 ? top + Math.min(5, lines) * IConst.FONT_HEIGHT + slots.getWidth() : top + slots.getHeight() - ok.getHeight();
		tapGame(GameView.SCREEN_WIDTH / 2, h + ok.getHeight() / 2);
		d.waitFor("the message closed", () -> !v.gameGuiCue.isCueRect, 10000);
	}

	private void shopRow(int j) {
		int fh = IConst.FONT_HEIGHT;
		untilMenu(GameView.SCREEN_WIDTH / 2, GameView.getUiClip(835).getHeight() + fh / 2 + fh * 2 * j + fh);
	}

	private void storageRow(int j) {
		int fh = IConst.FONT_HEIGHT;
		untilMenu(GameView.SCREEN_WIDTH / 2, GameView.getUiClip(835).getHeight() + fh * 2 + fh * j + fh / 2);
	}

	private void substituteRow(int j) {
		int fh = IConst.FONT_HEIGHT;
		untilMenu(GameView.SCREEN_WIDTH / 2, GameView.getUiClip(835).getHeight() + fh / 2 + fh * 2 + fh * 4 * j - (30 - fh) + fh + 15);
	}

	private void untilMenu(int x, int y) {
		d.waitFor("the menu", () -> {
			tapGame(x, y);
			return v.gameGui2Menu.isSecond;
		}, 10000);
	}

	private void breedButton() {
		int fh = IConst.FONT_HEIGHT;
		Image b = GameView.getUiClip(425);
		int y = GameView.getUiClip(835).getHeight() + fh * 4 + GameView.getUiClip(555).getHeight() + fh / 2 + b.getHeight() / 2;
		tapGame(IConst.FONT_WIDTH * 13 + b.getWidth() / 2, y); // selects
		tapGame(IConst.FONT_WIDTH * 13 + b.getWidth() / 2, y); // acts
	}

	/** Walks to an NPC, opens its dialog and chooses an option of it. */
	private void talk(int npcId, int option) {
		GameNPC npc = null;
		for (Object o : v.gameMap.npc) {
			if (((GameNPC) o).id == npcId) {
				npc = (GameNPC) o;
			}
		}
		GameNPC n = npc;
		d.waitFor("the dialog", () -> {
			d.tapWorld(n.currPosX, n.currPosY - 20); // selects the NPC, then walks there and talks
			d.tapWorld(n.currPosX, n.currPosY - 20);
			d.waitMs(3000);
			return GameView.gameState == GameView.STATE_COMUI;
		}, 60000);
		d.waitMs(500);
		int y = GameView.SCREEN_HEIGHT / 2 + IConst.FONT_HEIGHT * 2 + 30 * option + IConst.FONT_HEIGHT / 2;
		for (int i = 0; i <= option; i++) {
			tapGame(GameView.SCREEN_WIDTH / 2, y); // the first tap selects a row, a tap on the selected row acts
		}
	}

	/** A left icon; the icons first slide in from the right edge when their arrow is tapped. */
	private void leftIcon(int i) {
		int w = v.lz.menuIcon_1[1].getWidth(), h = v.lz.menuIcon_1[1].getHeight();
		if (v.lz.moveDestPos[0][0] > GameView.SCREEN_WIDTH - w) {
			int aw = v.lz.arrow.getWidth(), ah = v.lz.arrow.getHeight();
			tapGame(v.lz.moveDestPos[0][0] - (ah >> 2) * 3 + ah / 2, v.lz.moveDestPos[0][1] + (w * 3 - aw >> 1) + aw / 2);
			d.waitFor("the left icons", () -> v.lz.moveDestPos[0][0] <= GameView.SCREEN_WIDTH - w, 20000);
		}
		tapGame(v.lz.moveDestPos[0][0] + (i % 2) * w + w / 2, v.lz.moveDestPos[0][1] + (i / 2) * h + h / 2);
	}

	/** A row of a table page, tapped twice, then a row of its button menu. */
	private void pageRow(int row, int button) {
		int y = GameView.getUiClip(835).getHeight() * 5 / 4 + IConst.FONT_HEIGHT * 3 + row * 30 + IConst.FONT_HEIGHT / 2;
		d.waitFor("the menu", () -> {
			tapGame(GameView.SCREEN_WIDTH / 2, y);
			return v.gameGui2Menu.isSecond;
		}, 10000);
		menuRow(button);
	}

	/** The first row of the list box on screen: the first tap selects, the second acts. */
	private void listFirst() {
		Image img = GameView.getUiClip(495);
		int w = IConst.FONT_WIDTH << 3;
		int x = (GameView.SCREEN_WIDTH - w - (img.getWidth() << 1)) >> 1;
		int y = (GameView.SCREEN_HEIGHT - 120 - (img.getWidth() >> 1)) >> 1;
		d.waitFor("the row chosen", () -> {
			tapGame(x + (img.getWidth() + w) / 2, y + (img.getHeight() >> 2) - 2);
			return !v.gameGuiList.isList;
		}, 10000);
	}

	/** The grid's first item, tapped until its menu opens, then the menu's first row. */
	private void gridFirst() {
		int x = (GameView.SCREEN_WIDTH - (GameView.SCREEN_WIDTH >> 4) * 11 >> 1) + 21 + 18;
		int y = (GameView.SCREEN_HEIGHT - 210 >> 1) + 21 + 30 + 18;
		d.waitFor("the item's menu", () -> {
			tapGame(x, y);
			return v.gameGui2MenuCopy.isSecond;
		}, 10000);
		menuRow(0);
	}

	/** The page's soft right key, back to the map. */
	private void toMap() {
		softRight();
		d.waitFor("normal play", () -> GameView.gameState == 20, 20000);
	}

	/** A row of the pop-up menu on screen: the first tap selects, the second acts. */
	private void menuRow(int i) {
		GameGui2MenuCopy c = v.gameGui2MenuCopy;
		boolean copy = c.isSecond;
		String[] text = copy ? c.secondMenuText : v.gameGui2Menu.secondMenuText;
		Image popup = GameView.getUiClip(495);
		int h = text.length * IConst.FONT_HEIGHT;
		int y = ((GameView.SCREEN_HEIGHT - h - (popup.getHeight() >> 2)) >> 1) + (popup.getHeight() >> 2) + IConst.FONT_HEIGHT * i + IConst.FONT_HEIGHT / 2;
		if ((copy ? c.secondIndex : v.gameGui2Menu.secondIndex) != i) {
			tapGame(GameView.SCREEN_WIDTH / 2, y);
		}
		tapGame(GameView.SCREEN_WIDTH / 2, y);
	}

	private void tab(int i) {
		tapGame((GameView.SCREEN_WIDTH >> 3) * i + 20, GameView.getUiClip(95).getHeight() / 2);
	}

	private void petTab(int i) {
		tapGame((GameView.SCREEN_WIDTH >> 3) * i + 20, GameView.getUiClip(835).getHeight() / 2);
	}

	private void softRight() {
		tapGame(GameView.SCREEN_WIDTH - 5 - GameView.getUiClip(815).getWidth() / 2, GameView.SCREEN_HEIGHT - GameView.getUiClip(815).getHeight() / 2);
	}

	private String cell(int i) {
		String[][] cells = (String[][]) get(v.comUI, "cellText");
		return cells == null || cells[0].length <= i ? "" : cells[0][i];
	}

	private GameItem gridItem(int i) {
		return (GameItem) ((Vector<?>) get(v.gameGuiGird, "girdOb")).get(i);
	}

	private long[] offer() {
		return (long[]) get(v.speUI, "goods_Pet_ID");
	}
}
