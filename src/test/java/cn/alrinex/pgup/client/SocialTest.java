package cn.alrinex.pgup.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import javax.microedition.lcdui.Image;

import org.junit.Test;
import org.robolectric.annotation.Config;

import cn.alrinex.liaozhai.client.GameNPC;
import cn.alrinex.liaozhai.client.GameView;
import cn.alrinex.liaozhai.client.IConst;
import cn.alrinex.liaozhai.client.LiaoZhaiUi;

/** Friends, blacklist and enemies; master and sworn brotherhood; questions; the online GM. */
@Config(shadows = { LegacyFonts.class, LegacyCanvas.class }) // frames drawn whole: the HUD's icons slide
public class SocialTest extends AppSession {
	@Test
	public void socialPages() {
		d.toGame("test", "test", "阿木");
		GameView v = d.view();

		// Left icon 1: the friend list (empty); tab 2 the enemies (铁柱); tab 3 the world's
		// roles: 加为好友 on 云游客, and tab 0 shows him; 加入黑名单 moves him to tab 1's list.
		tapLeftIcon(1);
		page("好友");
		assertEquals(0, cells().length);
		tab(2);
		page("仇人");
		assertTrue(cells()[0].startsWith("铁柱&"));
		tab(3);
		page("玩家");
		pageRow(0);
		menu("加为好友");
		assertTrue(cue().contains("已将云游客加为好友"));
		tab(0);
		page("好友");
		assertTrue(cells()[0].startsWith("云游客&"));
		pageRow(0);
		menu("加入黑名单");
		cue();
		tab(1);
		page("黑名单");
		assertTrue(cells()[0].startsWith("云游客&"));
		back();

		// Menu cell 6, tab 0: masters to choose; 拜师 on 云游客 records him, and the page of
		// the role's master shows him. 月老's 结拜: 10194, the cue and the form name the title.
		menuCell(6);
		page("拜师");
		pageRow(0);
		menu("拜师");
		page("我的师父");
		assertTrue(cells()[0].startsWith("云游客&"));
		back();
		talkTo9(0);
		cue(); // "请为你们的结拜关系取个称号?" → FORM 20
		d.waitFor("the title form", () -> LiaoZhaiUi.isShowForm, 20000);
		d.text(0, "桃园");
		d.click("#0");
		assertTrue(cue().contains("结拜为「桃园」"));

		// 月老's 请人组队: the role nearby asks (10002, answer 1 or 2); accepting sends
		// S:510193&11&<id>, and the stand-in puts the user in that role's team.
		talkTo9(1);
		assertTrue(cue().contains("邀请你加入队伍")); // accepts
		assertTrue(cue().contains("你加入了"));
		tapBottomIcon(3); // the team page: the asker leads, the role follows
		page("我的队伍");
		assertTrue(cells()[0].endsWith("队长") && cells()[1].startsWith("阿木"));
		back();

		// Left icon 5 (system), tab 2: FORM 21 → 10802; the stand-in's cue says it arrived.
		tapLeftIcon(5);
		d.waitFor("the system page", () -> GameView.gameState == 25, 20000);
		d.waitFor("the GM form", () -> { // the page takes no taps while it loads
			tapGame((GameView.SCREEN_WIDTH >> 3) * 2 + (GameView.SCREEN_WIDTH >> 4), GameView.getUiClip(835).getHeight() / 2);
			d.waitMs(2000);
			return LiaoZhaiUi.isShowForm;
		}, 40000);
		d.text(0, "我的坐骑不见了");
		d.click("#3"); // OK, after the three kinds
		assertTrue(cue().contains("GM已收到"));
	}

	/** Waits for the 10000 page titled title. */
	private void page(String title) {
		d.waitFor("the page " + title, () -> GameView.gameState == GameView.STATE_COMUI && d.view().comUI != null
				&& title.equals(((String[]) get(d.view().comUI, "title"))[0]), 40000);
	}

	private String[] cells() {
		return ((String[][]) get(d.view().comUI, "cellText"))[0];
	}

	/** Tab i of a page's tab bar. */
	private void tab(int i) {
		((String[]) get(d.view().comUI, "title"))[0] = ""; // the next page is told by its title
		tapGame((GameView.SCREEN_WIDTH >> 3) * i + (GameView.SCREEN_WIDTH >> 4), GameView.getUiClip(95).getHeight() / 2);
	}

	/** The page's right soft key (返回). */
	private void back() {
		tapBack();
		d.waitFor("normal play", () -> GameView.gameState == 20, 20000);
	}

	/** Row i of a 10000 table page: a tap selects it, a tap on the selected row opens its buttons. */
	private void pageRow(int i) {
		int bh = GameView.getUiClip(835).getHeight();
		int y = bh + bh / 4 + IConst.FONT_HEIGHT * 3 + i * 30 - (30 - IConst.FONT_HEIGHT) / 2 + 15;
		tapGame(GameView.SCREEN_WIDTH / 2, y);
		if (!d.view().gameGui2Menu.isSecond) {
			tapGame(GameView.SCREEN_WIDTH / 2, y);
		}
		d.waitFor("the row's buttons", () -> d.view().gameGui2Menu.isSecond, 20000);
	}

	/** Chooses a row of the open second menu: a tap selects it, a tap on the selected row acts. */
	private void menu(String label) {
		String[] rows = d.view().gameGui2Menu.secondMenuText;
		int i = java.util.Arrays.asList(rows).indexOf(label);
		Image popup = GameView.getUiClip(495);
		int y = (GameView.SCREEN_HEIGHT - rows.length * IConst.FONT_HEIGHT - (popup.getHeight() >> 2) >> 1)
				+ (popup.getHeight() >> 2) + IConst.FONT_HEIGHT * i + IConst.FONT_HEIGHT / 2;
		if (d.view().gameGui2Menu.secondIndex != i) {
			tapGame(GameView.SCREEN_WIDTH / 2, y);
		}
		tapGame(GameView.SCREEN_WIDTH / 2, y);
	}

	/** Walks to NPC 9 月老 and chooses option row of its dialog. */
	private void talkTo9(int row) {
		GameNPC npc = null;
		for (Object o : d.view().gameMap.npc) {
			if (((GameNPC) o).id == 9) {
				npc = (GameNPC) o;
			}
		}
		int x = npc.currPosX, y = npc.currPosY - 20;
		d.waitFor("the map taking taps", () -> GameView.gameState == 20 && !GameView.isCG && !d.view().isOpenLoading, 60000);
		d.tapWorld(x, y); // selects the NPC
		d.tapWorld(x, y); // walks there and talks
		d.waitFor("the dialog", () -> GameView.gameState == GameView.STATE_COMUI, 60000); // the walk: slow on a busy machine
		d.waitMs(500);
		int ry = (GameView.SCREEN_HEIGHT >> 1) + (IConst.FONT_HEIGHT << 1) + row * 30 - (30 - IConst.FONT_HEIGHT) / 2 + 15;
		if (row != 0) {
			tapGame(GameView.SCREEN_WIDTH / 2, ry);
		}
		tapGame(GameView.SCREEN_WIDTH / 2, ry);
	}

	/** Confirms the message box on screen and returns its text. */
	private String cue() {
		GameView v = d.view();
		d.waitFor("the message box", () -> v.gameGuiCue.isCueRect, 20000);
		String[] text = v.gameGuiCue.curRectStr;
		Image slots = GameView.getUiClip(495), ok = GameView.getUiClip(805);
		int sX = (GameView.SCREEN_WIDTH - (slots.getWidth() << 1) - (slots.getWidth() >> 2) * 33) >> 1;
		int sY = (GameView.SCREEN_HEIGHT - slots.getHeight()) >> 1;
		int heg = text.length > 1 ? sY + Math.min(5, text.length) * IConst.FONT_HEIGHT + slots.getWidth() : sY + slots.getHeight() - ok.getHeight();
		int x = (Byte) get(v.gameGuiCue, "cueType") == 0 ? (GameView.SCREEN_WIDTH - ok.getWidth()) / 2 : sX + ok.getWidth();
		tapGame(x + ok.getWidth() / 2, heg + ok.getHeight() / 2);
		d.waitFor("the box closed", () -> !v.gameGuiCue.isCueRect || v.gameGuiCue.curRectStr != text, 20000);
		return String.join("", text);
	}
}
