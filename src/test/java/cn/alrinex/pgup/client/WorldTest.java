package cn.alrinex.pgup.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.alrinex.liaozhai.client.GameActor;
import cn.alrinex.liaozhai.client.GameItem;
import cn.alrinex.liaozhai.client.GameMap;
import cn.alrinex.liaozhai.client.GameNPC;
import cn.alrinex.liaozhai.client.GameView;
import cn.alrinex.liaozhai.client.GameWorldMap;
import cn.alrinex.liaozhai.client.IConst;
import cn.alrinex.liaozhai.client.LiaoZhaiUi;

import java.util.Arrays;

import javax.microedition.lcdui.Image;

import org.junit.Test;
import org.robolectric.annotation.Config;

/**
 * The world: other players, finding places, the world map, NPC talk, missions, gathering, viewing
 * a player. Where a step acts on a ComUI page (the find list, an NPC's dialog) it runs the
 * request that the page's button carries, as tapping it does.
 */
@Config(shadows = { LegacyFonts.class, LegacyCanvas.class }) // frames drawn whole: the HUD's icons slide
public class WorldTest extends AppSession {
	private GameView v;

	@Test
	public void playsInTheWorld() {
		d.toGame("test", "test", "行者");
		v = d.view();

		// Other roles: 云游客 and 小青 stand on 青石村 (铁柱 is on 野狐岭), and 云游客 walks to and fro.
		d.waitFor("the other roles", () -> v.other.get("901") != null && v.other.get("902") != null, 20000);
		GameActor walker = (GameActor) v.other.get("901");
		assertEquals("云游客", walker.name);
		assertNull(v.other.get("903"));
		int x0 = walker.currPosX;
		d.waitFor("云游客 walking", () -> ((GameActor) v.other.get("901")).currPosX != x0, 20000);
		// The left icon 附近 lists them.
		tapLeftIcon(4);
		d.waitFor("the nearby list", () -> v.gameGuiList.isList, 5000);
		String[] near = v.gameGuiList.listCellText[0].clone();
		Arrays.sort(near);
		assertEquals("[云游客, 小青]", Arrays.toString(near));
		tapGame(5, 5); // a tap outside closes it
		slideLeft(); // the icons out of the way again

		// Find a place: the map menu's list (G:56, the menu grid's map cell) holds the exits,
		// NPCs and monsters; 传送 (G:19) on the row of 村长 puts the role on his tile.
		v.comUI.doBtn("G:56");
		d.waitFor("the find list", () -> GameView.gameState == GameView.STATE_COMUI, 10000);
		String[] rows = ((String[][]) get(v.comUI, "cellText"))[0];
		assertTrue(rows[0].startsWith("野狐岭"));
		set(v.comUI, "cellIndex", (byte) indexOf(rows, "村长"));
		v.comUI.doBtn("G:19");
		d.waitFor("the role at 村长", () -> GameView.gameState == 20 && tileX() == 12 && tileY() == 10, 20000);

		// The world map (the HUD's map icon): 野狐岭 tapped twice, then 传送, and the role stands
		// at that map's entrance; and back to 青石村 the same way.
		travel(1);
		assertEquals(102, v.gameMap.mapID);
		assertEquals("[3, 15]", Arrays.toString(new int[] {tileX(), tileY()}));
		travel(0);
		assertEquals(101, v.gameMap.mapID);

		// NPC talk: 村长's 打听消息 opens his next page; 捐些香火钱 asks for a confirmation;
		// confirmed, he takes ten coins and closes the dialog with his thanks.
		talkTo("村长");
		choose("打听消息");
		d.waitFor("the next page", () -> indexOf(options(), "捐些香火钱") >= 0, 10000);
		choose("捐些香火钱");
		d.waitFor("the confirmation", () -> cueSays("捐出十文钱"), 10000);
		cueYes();
		d.waitFor("the thanks", () -> GameView.gameState == 20 && cueSays("余钱 990 文"), 10000);
		cueOk();

		// Missions: 村长 gives 村长的嘱托 (state 24); accepted, it is in my missions (bottom
		// icon 2).
		talkTo("村长");
		choose("村长的嘱托");
		d.waitFor("the mission screen", () -> GameView.gameState == 24, 10000);
		assertEquals("村长的嘱托", get(v.gameMission, "task_Title"));
		tapMissionRow(0); // 接受任务
		d.waitFor("the mission accepted", () -> GameView.gameState == 20 && cueSays("接受任务"), 10000);
		cueOk();
		tapBottomIcon(2);
		d.waitFor("my missions", () -> GameView.gameState == GameView.STATE_COMUI, 10000);
		assertTrue(((String[][]) get(v.comUI, "cellText"))[0][0].startsWith("村长的嘱托"));
		tapBack();
		d.waitFor("the map", () -> GameView.gameState == 20, 10000);
		// Done (向导 asked the way, 打听野狐岭) and handed in at 村长 (完成任务): the reward's coins
		// are the role's, and my missions is empty.
		talkTo("向导");
		choose("打听野狐岭");
		d.waitFor("向导's answer", () -> GameView.gameState == 20 && cueSays("告诉村长"), 10000);
		cueOk();
		int coins = GameView.role.coin;
		talkTo("村长");
		choose("村长的嘱托");
		d.waitFor("the mission screen", () -> GameView.gameState == 24, 10000);
		tapMissionRow(0); // 完成任务
		d.waitFor("the reward", () -> GameView.gameState == 20 && GameView.role.coin == coins + 100, 10000);
		assertTrue(cueSays("任务完成"));
		cueOk();
		tapBottomIcon(2);
		d.waitFor("my missions", () -> GameView.gameState == GameView.STATE_COMUI, 10000);
		assertEquals(0, ((String[][]) get(v.comUI, "cellText"))[0].length);
		tapBack();
		d.waitFor("the map", () -> GameView.gameState == 20, 10000);

		// View a player: 查看玩家 of the nearby list's menu on 小青 (its request sent as the
		// menu sends it; the list's rows are drawn from a local list) opens state 79 with her
		// name and level; her first piece of equipment tapped (selected slot: its menu) and 查看
		// shows its pop-up.
		v.comUI.doBtn("S:510017&6902");
		d.waitFor("小青's info", () -> GameView.gameState == 79, 15000);
		assertEquals("小青", get(v.speUI, "actorName"));
		assertTrue((Byte) get(v.speUI, "actorLevel") > 0);
		tapViewSlot(0);
		d.waitFor("the slot's menu", () -> v.gameGui2MenuCopy.isSecond, 5000);
		tapMenuRow(0, 1);
		if (!v.gameGuiOb.isView) {
			d.waitMs(3000);
		}
		if (!v.gameGuiOb.isView && v.gameGui2MenuCopy.isSecond) {
			tapMenuRow(0, 1); // the first tap only selected the row
		}
		d.waitFor("the item's pop-up", () -> v.gameGuiOb.isView, 15000);
		assertEquals("铁枪", get(v.gameGuiOb, "signStr"));
		tapBack(); // the pop-up's close, then the view's
		tapBack();
		d.waitFor("the map", () -> GameView.gameState == 20, 10000);

		// Gather: the herb 灵芝 (at 11,14) selected by a tap and tapped again in reach; at its
		// bar's end it is in the bag, with the mission's 平安符.
		walkTo(9, 15);
		GameActor herb = (GameActor) v.other.get("7101");
		d.tapWorld(herb.currPosX, herb.currPosY - 10);
		d.waitFor("the herb selected", () -> v.gameSlecteSomeOne.shortYards == 7101, 5000);
		d.tapWorld(herb.currPosX, herb.currPosY - 10);
		d.waitFor("the herb gathered", () -> cueSays("采得灵芝"), 20000);
		cueOk();
		openBag();
		String bag = "";
		for (Object o : v.speUI.packageItems) {
			bag += ((GameItem) o).des;
		}
		assertTrue(bag, bag.contains("灵芝") && bag.contains("平安符"));
	}

	/** The world map by the HUD's map icon; map i tapped twice, then 传送 in its menu. */
	private void travel(int i) {
		Image icon = GameView.getUiClip(845);
		tapGame(GameView.SCREEN_WIDTH - icon.getWidth() / 2, icon.getHeight() / 2);
		d.waitFor("the world map", () -> GameView.gameState == 102, 15000);
		GameWorldMap wm = v.worldMap;
		int x = wm.address[i][0] + wm.worldMapX, y = wm.address[i][1] + wm.worldMapY;
		tapGame(x, y);
		tapGame(x, y);
		d.waitFor("the map's menu", () -> v.gameGui2Menu.isSecond, 5000);
		tapMenuRow(1, 2); // 传送
		tapMenuRow(1, 2);
		short id = wm.mapID[i];
		d.waitFor("the chosen map", () -> GameView.gameState == 20 && v.gameMap.mapID == id && v.gameMap.progressIndex > 2, 30000);
	}

	/** Taps an NPC twice: the role walks to it and its dialog opens. */
	private void talkTo(String name) {
		GameNPC npc = null;
		for (Object o : v.gameMap.npc) {
			if (((GameNPC) o).name.equals(name)) {
				npc = (GameNPC) o;
			}
		}
		// first to a tile by it whose tap touches no one, so that it stands mid-screen, clear of the HUD's top row
		int[][] by = {{0, 2}, {-2, 0}, {2, 0}, {0, -2}};
		for (int[] o : by) {
			int tx = GameMap.getTileXY(npc.currPosX) + o[0], ty = GameMap.getTileXY(npc.currPosY) + o[1];
			if (!touchesSomeone(tx * 16 + 8, ty * 16 + 8)) {
				walkTo(tx, ty);
				break;
			}
		}
		if (GameView.gameState == GameView.STATE_COMUI && GameView.role.npcNearId != n(name)) {
			choose("告辞"); // another's dialog, opened on the way
			d.waitFor("the map", () -> GameView.gameState == 20, 10000);
		}
		if (GameView.gameState == 20) { // the walk by it may have opened its dialog already
			d.tapWorld(npc.currPosX, npc.currPosY - 20);
			d.tapWorld(npc.currPosX, npc.currPosY - 20);
		}
		d.waitFor(name + "'s dialog", () -> GameView.gameState == GameView.STATE_COMUI && GameView.role.npcNearId == n(name), 60000);
		d.waitMs(4000); // the walk's end may open it once more
		d.waitFor(name + "'s dialog", () -> GameView.gameState == GameView.STATE_COMUI && GameView.role.npcNearId == n(name), 10000);
	}

	private short n(String name) {
		for (Object o : v.gameMap.npc) {
			if (((GameNPC) o).name.equals(name)) {
				return ((GameNPC) o).id;
			}
		}
		return -1;
	}

	/** Whether a tap at the map's pixel (x, y) would select an NPC or another actor (their 50x50 boxes). */
	private boolean touchesSomeone(int x, int y) {
		java.util.List<int[]> at = new java.util.ArrayList<>();
		for (Object o : v.gameMap.npc) {
			at.add(new int[] {((GameNPC) o).currPosX, ((GameNPC) o).currPosY});
		}
		for (Object o : v.other.values()) {
			at.add(new int[] {((GameActor) o).currPosX, ((GameActor) o).currPosY});
		}
		for (int[] a : at) {
			if (x >= a[0] - 25 && x < a[0] + 25 && y >= a[1] - 50 && y < a[1]) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Walks to a tile by taps on the ground a few tiles at a time, as the camera follows the role,
	 * so that no tap lands on the HUD or on someone; it stops where a dialog opens on the way.
	 */
	private void walkTo(int tx, int ty) {
		for (int i = 0; i < 12 && GameView.gameState == 20 && !(tileX() == tx && tileY() == ty); i++) {
			int hx = tileX() + Math.max(-4, Math.min(4, tx - tileX())), hy = tileY() + Math.max(-3, Math.min(3, ty - tileY()));
			for (int k = 1; touchesSomeone(hx * 16 + 8, hy * 16 + 8) && k < 4; k++) {
				hx += hx < tx ? 1 : -1;
			}
			int x = hx, y = hy;
			d.tapWorld(x * 16 + 8, y * 16 + 8);
			long end = System.currentTimeMillis() + 15000;
			while (!(tileX() == x && tileY() == y) && GameView.gameState == 20 && System.currentTimeMillis() < end) {
				d.waitMs(200);
			}
		}
		d.waitFor("the role at " + tx + "," + ty, () -> GameView.gameState != 20 || tileX() == tx && tileY() == ty, 1000);
	}

	private String[] options() {
		String[][] b = (String[][]) get(v.comUI, "btnText");
		return b == null ? new String[0] : b[0];
	}

	/** An option of the NPC's dialog: the T:<npc>&<point> request its button carries. */
	private void choose(String option) {
		v.comUI.doBtn(((String[][]) get(v.comUI, "btnRequest"))[0][indexOf(options(), option)]);
	}

	/** A row of the mission screen (state 24); the selected row acts on one tap. */
	private void tapMissionRow(int i) {
		tapGame(GameView.SCREEN_WIDTH / 2, (GameView.SCREEN_HEIGHT >> 1) + (IConst.FONT_HEIGHT << 1) + i * 30);
	}

	/** Slides the "left" icons in or out by their arrow. */
	private void slideLeft() {
		LiaoZhaiUi lz = v.lz;
		boolean in = lz.moveType[0];
		int w = lz.menuIcon_1[1].getWidth(), aw = lz.arrow.getWidth(), ah = lz.arrow.getHeight();
		tapGame(lz.moveDestPos[0][0] - ah / 4 * 3 + ah / 2, lz.moveDestPos[0][1] + (w * 3 - aw >> 1) + aw / 2);
		d.waitFor("the icons sliding", () -> lz.moveType[0] != in && !lz.isMove[0], 60000);
	}

	/** Slides the bottom icons up or down by their arrow. */
	private void slideBottom() {
		LiaoZhaiUi lz = v.lz;
		boolean up = lz.moveType[1];
		int w = lz.circle.getWidth() / 16 * 15, aw = lz.arrow.getWidth(), ah = lz.arrow.getHeight();
		tapGame(lz.moveDestPos[1][0] + w * 3 - aw + aw / 2, lz.moveDestPos[1][1] - (ah >> 3) * 6 + ah / 2);
		d.waitFor("the icons sliding", () -> lz.moveType[1] != up && !lz.isMove[1], 60000);
	}

	private static int tileX() {
		return GameMap.getTileXY(GameView.role.currPosX);
	}

	private static int tileY() {
		return GameMap.getTileXY(GameView.role.currPosY);
	}

	private static int indexOf(String[] rows, String words) {
		for (int i = 0; i < rows.length; i++) {
			if (rows[i] != null && rows[i].contains(words)) {
				return i;
			}
		}
		return -1;
	}
}
