package cn.alrinex.pgup.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.media.MediaPlayer;

import cn.alrinex.liaozhai.client.ComUI;
import cn.alrinex.liaozhai.client.GameItem;
import cn.alrinex.liaozhai.client.GameNPC;
import cn.alrinex.liaozhai.client.GameView;
import cn.alrinex.liaozhai.client.IConst;
import cn.alrinex.liaozhai.client.LiaoZhaiUi;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import javax.microedition.lcdui.Image;

import org.junit.Test;

/** The system jobs: rankings, traffic and settings with music, rest, the guide's windows, change role, leave. */
public class SystemTest extends AppSession {
	@Test
	public void rankingsSettingsRestWindowsChangeRoleAndLeave() throws Exception {
		d.toGame("test", "test", "阿系");
		GameView v = d.view();
		// the role wears its 铁剑: the bag (the menu's request, as in the rankings below), the sword's
		// cell selected (curItem) and its 装备's request
		v.comUI.gotoOpenPackage(v.comUI.instStr);
		d.waitFor("the bag", () -> GameView.gameState == 84 && v.speUI.packageItems != null, 20000);
		for (Object o : v.speUI.packageItems) {
			if (((GameItem) o).des.startsWith("铁剑")) {
				v.speUI.curItem = (GameItem) o;
			}
		}
		v.speUI.send_Equ_TakeUp(v.speUI.curItem.id);
		d.waitFor("the sword worn", () -> v.speUI.packageItems.stream().noneMatch(o -> ((GameItem) o).des.startsWith("铁剑")), 10000);
		if (v.gameGuiTis.isTis) {
			tapBack(); // a tap first closes the bag's tip
		}
		tapBack();
		d.waitFor("normal play", () -> GameView.gameState == 20, 5000);

		// Rankings. The social cell's tab 4 sends S:510467; its tab bar needs the social
		// page (another topic), so the tab's request is sent as the tab would send it.
		// Six more roles of the world (level 0, below 阿系): more than the list shows in full.
		Method other = Class.forName("standin.GameServer").getDeclaredMethod("other", long.class, String.class,
				int.class, int.class, int.class, int.class);
		other.setAccessible(true);
		for (int i = 0; i < 6; i++) {
			set(other.invoke(null, 910L + i, "路人" + i, 0, 0, 0, 0), "level", (byte) 0);
		}
		v.comUI.loadMenuSign((byte) 0, (byte) 4);
		v.comUI.doBtn("S:510467");
		d.waitFor("the rankings", () -> GameView.gameState == 69 && rankNames() != null, 10000);
		assertTrue(rankNames().containsAll(java.util.List.of("阿系", "云游客", "铁柱")));
		// a page is the 6 rows that the list shows in full (its 7th row lies under the footer)
		assertEquals(6, rankNames().size());
		// a row's place is drawn as rankNo + 1, the footer's own place as it comes: they agree
		assertEquals(get(v.speUI, "rankMyNo"), (byte) (((byte[]) get(v.speUI, "rankNo"))[rankNames().indexOf("阿系")] + 1));
		int row = rankNames().indexOf("云游客");
		rankRow(row); // selects the row, then its menu (G2M 85)
		rankRow(row);
		d.waitFor("the row menu", () -> v.gameGui2Menu.isSecond, 5000);
		menuRow(0); // 私聊: the private-chat form, to that role
		d.waitFor("the chat form", () -> LiaoZhaiUi.isShowForm, 5000);
		assertTrue(v.gameChat.receiverName.contains("云游客"));
		d.click("#4"); // back (after the face, item and pet buttons and OK)
		d.waitFor("the rankings again", () -> GameView.gameState == 69 && !LiaoZhaiUi.isShowForm, 5000);
		// 查看 on the user's own row, a role of an account: its view (10017, state 79)
		row = rankNames().indexOf("阿系");
		rankRow(row);
		rankRow(row);
		d.waitFor("the row menu", () -> v.gameGui2Menu.isSecond, 5000);
		int view = java.util.Arrays.asList(v.gameGui2Menu.secondMenuText).indexOf("查看");
		menuRow(view); // selects it, then acts
		menuRow(view);
		d.waitFor("阿系's view", () -> GameView.gameState == 79, 10000);
		assertEquals("阿系", get(v.speUI, "actorName"));
		// its own gear: the 铁剑 in the weapon slot (4), nothing else; 查看 on it shows the sword
		GameItem[] worn = (GameItem[]) get(v.speUI, "actorEqu");
		for (int i = 0; i < worn.length; i++) {
			assertEquals("slot " + (i + 1), i == 3, worn[i] != null);
		}
		assertTrue(worn[3].des.startsWith("铁剑"));
		tapViewSlot(3); // selects the slot, then its menu
		tapViewSlot(3);
		d.waitFor("the sword's pop-up", () -> {
			if (v.gameGui2MenuCopy.isSecond) {
				tapMenuRow(0, 1); // 查看
			}
			return v.gameGuiOb.isView && "铁剑".equals(get(v.gameGuiOb, "signStr"));
		}, 15000);
		tapBack(); // the pop-up's close
		tapBack();
		d.waitFor("the rankings again", () -> GameView.gameState == 69, 5000);
		d.tap(632, 379);
		d.waitFor("normal play", () -> GameView.gameState == 20, 5000);

		// The system icon (left icon 5) opens the traffic page, counted by the client
		systemPage();
		assertTrue(OutPut.sendSize > 0);
		// Tab 4, the settings: effects tab, music "on", saved
		tab(4);
		d.waitFor("the settings", () -> GameView.gameState == 27, 5000);
		int w = GameView.SCREEN_WIDTH, fw = IConst.FONT_WIDTH, fh = IConst.FONT_HEIGHT;
		int top = GameView.getUiClip(835).getHeight() * 5 / 4;
		tapGame(w / 3 + w / 6, top + fh / 2); // 效果设置
		tapGame(fw * 5 + fw * 2 + (w >> 1), (fh << 1) + top + 2 * (fh << 1) + fh / 2); // music: 开 (twice)
		tapGame(fw * 5 + fw * 2 + (w >> 1), (fh << 1) + top + 2 * (fh << 1) + fh / 2);
		tapGame(8, GameView.SCREEN_HEIGHT - GameView.getUiClip(805).getHeight() / 2); // 确定: 10470, RMS
		d.waitFor("normal play", () -> GameView.gameState == 20, 5000);
		assertEquals(0, IConst.SYSTEM_SET[1][6]);
		assertTrue("the map's music plays", playing());
		d.tap(398, 228); // closes the cue
		// saved again: the new track takes the old one's place
		MediaPlayer first = (MediaPlayer) get(v.media, "musicPlayer");
		systemPage();
		tab(4);
		d.waitFor("the settings", () -> GameView.gameState == 27, 5000);
		tapGame(8, GameView.SCREEN_HEIGHT - GameView.getUiClip(805).getHeight() / 2);
		d.waitFor("normal play", () -> GameView.gameState == 20, 5000);
		assertTrue(playing() && !first.isPlaying());
		d.tap(398, 228);

		// System tab 7, 打坐: back to the map's entrance (10202) with the stand-in's cue
		systemPage();
		tab(7);
		d.waitFor("the rest cue", () -> cueText().contains("入口"), 10000);
		d.tap(398, 228);

		// NPC 10 向导's 领取干粮: 10003 closes the dialog, 10008 asks how many; none asked, none given
		rations("0");
		d.waitFor("the guide's answer", () -> cueText().contains("没有给你干粮"), 10000);
		d.tap(398, 228);
		rations("3");
		d.waitFor("the guide's answer", () -> cueText().contains("3份干粮"), 10000);
		d.tap(398, 228);

		// Tab 6, change role: cue 23, 10016, the role list; the role enters again
		systemPage();
		tab(6);
		d.waitFor("the change-role question", () -> cueText().contains("更换角色"), 5000);
		d.cueButton(true);
		d.waitFor("the role list", () -> GameView.gameState == 8, 20000);
		d.waitMs(2000);
		d.enterFirstRole();
		// The second entry brings the guide's next step (10007: cue 16, the missions)
		d.waitFor("the guide's next cue", () -> GameView.gameState == 20 && cueText().contains("任务"), 30000);
		d.cueButton(false);

		// Tab 8 (after swiping the tab bar), leave: cue 2, 10469, the login screen, the activity ends
		systemPage();
		swipe(w / 2, w / 2 - w / 8 - 10);
		tab(8);
		d.waitFor("the leave question", () -> cueText().contains("退出游戏"), 5000);
		d.cueButton(true);
		d.waitFor("the login screen", () -> GameView.gameState == 4, 20000);
		assertTrue(d.app.isFinishing());
	}

	/** Asks NPC 10 向导 for n rations: his dialog's 领取干粮, then the number box. */
	private void rations(String n) throws ReflectiveOperationException {
		GameView v = d.view();
		int w = GameView.SCREEN_WIDTH, fh = IConst.FONT_HEIGHT;
		GameNPC guide = null;
		for (Object o : v.gameMap.npc) {
			if (((GameNPC) o).name.equals("向导")) {
				guide = (GameNPC) o;
			}
		}
		d.tapWorld(guide.currPosX, guide.currPosY - 20);
		d.tapWorld(guide.currPosX, guide.currPosY - 20);
		d.waitFor("the dialog", () -> GameView.gameState == GameView.STATE_COMUI, 20000);
		// the dialog's option 领取干粮 (other topics' options share 向导's dialog): the T:10&<point>
		// request its row carries
		Field text = ComUI.class.getDeclaredField("btnText"), request = ComUI.class.getDeclaredField("btnRequest");
		text.setAccessible(true);
		request.setAccessible(true);
		String[] rows = ((String[][]) text.get(v.comUI))[0];
		int opt = 0;
		while (!rows[opt].contains("领取干粮")) {
			opt++;
		}
		v.comUI.doBtn(((String[][]) request.get(v.comUI))[0][opt]);
		d.waitFor("the number box", () -> GameView.gameState == 20 && v.gameGuiSetNum.isSetNum, 10000);
		Image img = GameView.getUiClip(495);
		int y = (GameView.SCREEN_HEIGHT - img.getHeight()) >> 1;
		tapGame(w >> 1, y + (img.getHeight() >> 2) + fh * v.gameGuiSetNum.msg.length + fh / 2); // the number: a form
		d.waitFor("the number form", () -> LiaoZhaiUi.isShowForm, 5000);
		d.text(0, n);
		d.click("#0");
		int x = (w - (img.getWidth() << 1) - ((img.getWidth() >> 2) * 33)) >> 1;
		tapGame(x + GameView.getUiClip(805).getWidth() + 4, y + img.getHeight() - 4); // 确定
	}

	private String cueText() {
		String[] s = d.view().gameGuiCue.curRectStr;
		return d.view().gameGuiCue.isCueRect && s != null ? String.join("", s) : "";
	}

	private java.util.List<String> rankNames() {
		try {
			Field f = cn.alrinex.liaozhai.client.SpecialUI.class.getDeclaredField("rankName");
			f.setAccessible(true);
			String[] names = (String[]) f.get(d.view().speUI);
			return names == null ? null : java.util.Arrays.asList(names);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	private boolean playing() throws ReflectiveOperationException {
		Field f = javax.microedition.media.Media.class.getDeclaredField("musicPlayer");
		f.setAccessible(true);
		MediaPlayer p = (MediaPlayer) f.get(d.view().media);
		return p != null && p.isPlaying();
	}

	/** The system icon (left icon 5): the traffic page with the system tabs, its tip closed. */
	private void systemPage() {
		leftIcon(5);
		d.waitFor("the traffic page", () -> GameView.gameState == 25, 5000);
		d.waitFor("the tip closed", () -> { // a tap closes the page's tip
			if (d.view().gameGuiTis.isTis) {
				d.tap(400, 300);
			}
			return !d.view().gameGuiTis.isTis;
		}, 5000);
	}

	private void leftIcon(int i) {
		LiaoZhaiUi lz = d.view().lz;
		int w = lz.menuIcon_1[1].getWidth(), h = lz.menuIcon_1[1].getHeight();
		if (lz.moveDestPos[0][0] >= GameView.SCREEN_WIDTH) { // slid out: their arrow brings them in
			int aw = lz.arrow.getWidth(), ah = lz.arrow.getHeight();
			tapGame(lz.moveDestPos[0][0] - (ah >> 2) * 3 + ah / 2, lz.moveDestPos[0][1] + ((w * 3 - aw) >> 1) + aw / 2);
			d.waitMs(1000);
			// the frames slide them in; Robolectric's legacy graphics end the HUD's frame early
			// (its drawBitmap throws on a partly visible image), so the slide is finished here
			lz.moveDestPos[0][0] += lz.moveSpeed[0] * (10 - lz.moveTime[0]);
			lz.moveSpeed[0] = 0;
			lz.isMove[0] = false;
		}
		tapGame(lz.moveDestPos[0][0] + (i % 2) * w + w / 2, lz.moveDestPos[0][1] + (i / 2) * h + h / 2);
	}

	/** The system page's tab i (SCREEN_WIDTH / 8 each, from the bar's scroll position). */
	private void tab(int i) {
		tapGame(d.view().gameDragged.endX[0] + GameView.SCREEN_WIDTH / 8 * i + GameView.SCREEN_WIDTH / 16,
				GameView.getUiClip(835).getHeight() / 2);
	}

	/** A swipe along the tab bar: pressed at x0, released at x1. */
	private void swipe(int x0, int x1) {
		int y = GameView.getUiClip(835).getHeight() / 2 + (GameView.DTH >> 1);
		long t = android.os.SystemClock.uptimeMillis();
		d.app.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x0 + (GameView.DTW >> 1), y, 0));
		d.waitMs(200);
		d.app.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 200, android.view.MotionEvent.ACTION_UP, x1 + (GameView.DTW >> 1), y, 0));
		d.waitMs(300);
	}

	/** Taps row i of the rankings' list. */
	private void rankRow(int i) {
		int fw = IConst.FONT_WIDTH, fh = IConst.FONT_HEIGHT;
		tapGame(fw * 9 + 20, GameView.getUiClip(835).getHeight() + (fh >> 1) + ((fh >> 1) * 3) * (i + 1) + fh / 2);
	}

	/** Taps row i of the pop-up menu on screen. */
	private void menuRow(int i) {
		Image popup = GameView.getUiClip(495);
		int h = d.view().gameGui2Menu.secondMenuText.length * IConst.FONT_HEIGHT;
		int y = (GameView.SCREEN_HEIGHT - h - (popup.getHeight() >> 2)) >> 1;
		tapGame(GameView.SCREEN_WIDTH >> 1, y + (popup.getHeight() >> 2) + IConst.FONT_HEIGHT * i + IConst.FONT_HEIGHT / 2);
	}
}
