package cn.alrinex.pgup.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.microedition.lcdui.Image;

import org.junit.Test;
import org.robolectric.annotation.Config;

import cn.alrinex.liaozhai.client.GameItem;
import cn.alrinex.liaozhai.client.GameRms;
import cn.alrinex.liaozhai.client.GameView;
import cn.alrinex.liaozhai.client.IGs;
import cn.alrinex.liaozhai.client.KUtils;
import cn.alrinex.liaozhai.client.PrivateChat;
import cn.alrinex.liaozhai.client.IConst;
import cn.alrinex.liaozhai.client.LiaoZhaiUi;

/** Chat in a channel, private chat, the channel filter, reading and writing mail. */
@Config(shadows = { LegacyFonts.class, LegacyCanvas.class }) // frames drawn whole: the HUD's icons slide
public class ChatMailTest extends AppSession {
	@Test
	public void chatsAndMails() throws Exception {
		d.toGame("test", "test", "阿青");
		GameView v = d.view();

		// Left icon 0 opens the chat; 发言 → 发送消息 → the form sends the line to the world channel.
		tapLeftIcon(0);
		d.waitFor("the chat screen", () -> GameView.gameState == 71, 10000);
		speak();
		d.text(0, "大家好");
		d.click("#9"); // OK, after the six channels (世界 first, chosen) and 表情 道具 宠物
		d.waitFor("the own line in the world tab", () -> lines(2).contains("阿青说:大家好"), 20000);

		// 私聊 on 云游客's greeting line (tab 综合, newest line on top) → the form → 10060 type 6;
		// his answer makes the HUD's private-chat icon blink, and the icon opens the conversation.
		chatLine(v.gameChat.msgRecord[0].size() - 1 - lines(0).indexOf("云游客说:欢迎阿青来到青石村！"));
		menu("私聊");
		d.waitFor("the private chat form", () -> LiaoZhaiUi.isShowForm, 20000);
		d.text(0, "你好");
		d.click("#3"); // OK, after 表情 道具 宠物
		d.waitFor("the answer", () -> v.gameChat.isChatNoRead(), 20000);
		Image back = GameView.getUiClip(815);
		tapGame(GameView.SCREEN_WIDTH - 5 - back.getWidth() / 2, GameView.SCREEN_HEIGHT - back.getHeight() / 2); // 返回
		d.waitFor("normal play", () -> GameView.gameState == 20, 20000);
		tapGame(GameView.SCREEN_WIDTH - GameView.getUiClip(845).getWidth() - GameView.getUiClip(205).getWidth() - 4 + 15, 34 + 15);
		d.waitFor("the conversation window", () -> v.gameChat.isPriChat, 20000);
		PrivateChat answer = (PrivateChat) v.gameChat.privateChat.elementAt(v.gameChat.priChatIndex);
		assertEquals(901, answer.id);
		assertTrue(answer.chatConnect[answer.chatReaded - 1].contains("收到：你好"));
		// A full history drops its oldest line for each new one, the read line on show too; the
		// window then shows none, and the count of read lines stops at 0.
		for (int i = 0; i <= PrivateChat.MAX_CHAT_NUM; i++) {
			answer.addChat("第" + i + "句");
			drawsWhole(40);
		}
		assertEquals(0, answer.chatReaded);

		// The chat's tab 2 → FORM 7: switching 区域 off saves the bits and sends 10019; the
		// stand-in then sends no 区域 line, while a later 阵营 line still comes.
		Image frame = GameView.getUiClip(495);
		int fx = (GameView.SCREEN_WIDTH - (GameView.SCREEN_WIDTH >> 3) * 6 - frame.getWidth()) >> 2;
		int fy = (GameView.SCREEN_HEIGHT - IConst.FONT_HEIGHT * 5) / 2 - back.getHeight() + IConst.FONT_HEIGHT * 5 + (frame.getHeight() >> 2);
		tapGame(GameView.SCREEN_WIDTH - fx - back.getWidth() * 3 / 2, fy + back.getHeight() / 2); // the window's right button closes it
		d.waitFor("the window closed", () -> !v.gameChat.isPriChat, 20000);
		tapLeftIcon(0);
		d.waitFor("the chat screen", () -> GameView.gameState == 71, 20000);
		tapGame((GameView.SCREEN_WIDTH >> 3) * 2 + (GameView.SCREEN_WIDTH >> 4), GameView.getUiClip(835).getHeight() / 2);
		d.waitFor("the channel form", () -> LiaoZhaiUi.isShowForm, 20000);
		d.click("#2"); // 区域
		d.click("#6"); // OK
		assertTrue(KUtils.getBoolean(GameRms.optionPare, IGs.OPTION_CHAT[2]));
		speak();
		d.text(0, "区域的话");
		d.click("#2"); // 区域
		d.click("#9");
		speak();
		d.text(0, "阵营的话");
		d.click("#1"); // 阵营
		d.click("#9");
		d.waitFor("the 阵营 line", () -> lines(3).contains("阿青说:阵营的话"), 20000);
		assertTrue(lines(1).isEmpty());
		// 综合 scrolled on by drags up its list past the 世界 tab's few lines; on that tab 发言 opens
		// the line's menu.
		for (int i = 0; i < 7; i++) {
			speak();
			d.text(0, "第" + i + "句");
			d.click("#1"); // 阵营
			d.click("#9");
		}
		d.waitFor("eleven lines in 综合", () -> lines(0).size() >= 11, 20000);
		int top = GameView.getUiClip(835).getHeight() * 5 / 4 + IConst.FONT_HEIGHT;
		for (int i = 0; i < 4; i++) {
			d.drag(IConst.FONT_WIDTH * 5 + (GameView.DTW >> 1), top + 220 + (GameView.DTH >> 1), IConst.FONT_WIDTH * 5 + (GameView.DTW >> 1), top + 20 + (GameView.DTH >> 1));
			d.waitMs(300);
		}
		assertTrue(v.gameChat.dta >= lines(2).size());
		tapGame(GameView.SCREEN_WIDTH / 20 + GameView.SCREEN_WIDTH / 10 * 2 + IConst.FONT_WIDTH, GameView.getUiClip(835).getHeight() * 5 / 4 + IConst.FONT_HEIGHT / 2);
		d.waitFor("the 世界 tab", () -> v.gameChat.menuIndex0 == 2, 10000);
		speak();
		d.text(0, "再说一句");
		d.click("#1");
		d.click("#9");
		tapGame(GameView.SCREEN_WIDTH - 5 - back.getWidth() / 2, GameView.SCREEN_HEIGHT - back.getHeight() / 2); // 返回
		d.waitFor("normal play", () -> GameView.gameState == 20, 20000);

		// Menu cell 3, tab 0: the inbox (10000 page) holds the welcome mail; 查看 → 10093 (state
		// 93); 领取 on its item → 10094 empties the slot; 删除 → 10092, and the inbox is empty.
		menuCell(3);
		d.waitFor("the inbox", () -> GameView.gameState == GameView.STATE_COMUI, 40000);
		assertEquals(1, rows());
		pageRow(0);
		menu("查看");
		d.waitFor("the mail", () -> GameView.gameState == 93, 20000);
		assertEquals("新手礼包", v.speUI.emailTitle);
		assertEquals("回春丹", v.speUI.acc[0].des);
		int y0 = GameView.getUiClip(835).getHeight() + IConst.FONT_HEIGHT * 10;
		tapGame(IConst.FONT_WIDTH * 4 + 16, y0 + 16); // the item's slot
		softLeft();
		menu("领取");
		d.waitFor("the item taken", () -> v.speUI.acc[0] == null, 20000);
		softLeft();
		menu("删除");
		cue(true);
		d.waitFor("the empty inbox", () -> GameView.gameState == GameView.STATE_COMUI && rows() == 0, 20000);

		// Tab 1 (L:590): the compose screen; the form fills recipient, title and text; slot 0
		// takes 1 of the 5 回春丹 (the number box's first count), slot 1 the 布衣; 发邮件 → 10090,
		// which holds none of the deleted mail's coins. The stand-in puts the mail in 云游客's box,
		// answers with its cue, and he writes back; the bag keeps 4 回春丹 and no 布衣.
		tapGame((GameView.SCREEN_WIDTH >> 3) + (GameView.SCREEN_WIDTH >> 4), GameView.getUiClip(95).getHeight() / 2);
		d.waitFor("the compose screen", () -> GameView.gameState == 90, 20000);
		assertEquals("the deleted mail's coins are not in the new one", 0, v.speUI.emailMoney);
		assertEquals(null, v.speUI.acc);
		int y = GameView.getUiClip(835).getHeight() + IConst.FONT_HEIGHT + IConst.FONT_HEIGHT / 2;
		tapGame(IConst.FONT_WIDTH * 6, y); // the recipient
		if (!LiaoZhaiUi.isShowForm) {
			tapGame(IConst.FONT_WIDTH * 6, y);
		}
		d.waitFor("the mail form", () -> LiaoZhaiUi.isShowForm, 20000);
		d.text(0, "云游客");
		d.text(1, "问候");
		d.text(2, "近来可好");
		d.click("#0");
		attach(0, "回春丹", y0);
		d.waitFor("the number box", () -> v.gameGuiSetNum.isSetNum && v.gameGuiSetNum.setNum == 1, 20000);
		Image slot = GameView.getUiClip(495), ok = GameView.getUiClip(805);
		int x = (GameView.SCREEN_WIDTH - (slot.getWidth() << 1) - ((slot.getWidth() >> 2) * 33)) >> 1;
		tapGame(x + ok.getWidth() * 3 / 2, ((GameView.SCREEN_HEIGHT - slot.getHeight()) >> 1) + slot.getHeight() - ok.getHeight() / 2);
		d.waitFor("1 回春丹 attached", () -> v.speUI.acc != null && v.speUI.acc[0] != null, 20000);
		attach(1, "布衣", y0);
		d.waitFor("the 布衣 attached", () -> v.speUI.acc[1] != null, 20000);
		softLeft();
		menu("发邮件");
		d.waitFor("the cue", () -> v.gameGuiCue.isCueRect, 20000);
		assertTrue(String.join("", v.gameGuiCue.curRectStr).contains("邮件已发送给云游客"));
		cue(true);
		d.waitFor("4 回春丹 left, no 布衣", () -> bagCount("回春丹") == 4 && bagCount("布衣") == 0, 20000);
		menuCell(3);
		d.waitFor("the inbox with his answer", () -> GameView.gameState == GameView.STATE_COMUI && rows() == 1, 20000);
		assertTrue(((String[][]) get(v.comUI, "cellText"))[0][0].startsWith("回复:问候&云游客"));
	}

	/** On the compose screen: attachment slot i, tapped twice, opens the bag's grid (11225); the named item's cell, its 添加. */
	private void attach(int i, String name, int y) {
		GameView v = d.view();
		tapGame(IConst.FONT_WIDTH * 4 + i * 42 + 16, y + 16);
		tapGame(IConst.FONT_WIDTH * 4 + i * 42 + 16, y + 16);
		d.waitFor("the bag's grid", () -> v.gameGuiGird.isGird, 20000);
		Vector<?> items = (Vector<?>) get(v.gameGuiGird, "girdOb");
		int n = 0;
		while (!((GameItem) items.get(n)).des.startsWith(name)) {
			n++;
		}
		int x = (GameView.SCREEN_WIDTH - (GameView.SCREEN_WIDTH >> 4) * 11 >> 1) + 21 + n % 6 * 42 + 18;
		int gy = (GameView.SCREEN_HEIGHT - 210 >> 1) + 21 + 30 + n / 6 * 42 + 18;
		d.waitFor("the item's menu", () -> {
			tapGame(x, gy);
			return v.gameGui2Menu.isSecond;
		}, 10000);
		menu("添加");
	}

	/** How many of the named item the bag's list holds. */
	private int bagCount(String name) {
		int n = 0;
		for (Object o : d.view().speUI.packageItems) {
			n += ((GameItem) o).des.startsWith(name) ? ((GameItem) o).num : 0;
		}
		return n;
	}

	/** The rows of the 10000 table page on screen. */
	private int rows() {
		return ((String[][]) get(d.view().comUI, "cellText"))[0].length;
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

	/** The screen's left soft key (bottom left), which opens the screen's menu. */
	private void softLeft() {
		Image left = GameView.getUiClip(805);
		tapGame(5 + left.getWidth() / 2, GameView.SCREEN_HEIGHT - left.getHeight() / 2);
		d.waitFor("the menu", () -> d.view().gameGui2Menu.isSecond, 20000);
	}

	/** Answers the message box on screen: its confirm button, or (yes false) its refuse button. */
	private void cue(boolean yes) {
		GameView v = d.view();
		d.waitFor("the message box", () -> v.gameGuiCue.isCueRect, 20000);
		Image slots = GameView.getUiClip(495), ok = GameView.getUiClip(805), no = GameView.getUiClip(815);
		int sX = (GameView.SCREEN_WIDTH - (slots.getWidth() << 1) - (slots.getWidth() >> 2) * 33) >> 1;
		int sY = (GameView.SCREEN_HEIGHT - slots.getHeight()) >> 1;
		String[] text = v.gameGuiCue.curRectStr;
		int heg = text.length > 1 ? sY + Math.min(5, text.length) * IConst.FONT_HEIGHT + slots.getWidth() : sY + slots.getHeight() - ok.getHeight();
		int x = (Byte) get(v.gameGuiCue, "cueType") == 0 ? (GameView.SCREEN_WIDTH - ok.getWidth()) / 2 : yes ? sX + ok.getWidth() : GameView.SCREEN_WIDTH - sX - (no.getWidth() << 1);
		tapGame(x + ok.getWidth() / 2, heg + ok.getHeight() / 2);
		d.waitFor("the box closed", () -> !v.gameGuiCue.isCueRect, 20000);
	}

	/** On the chat screen: the line shown in row p (0 on top): a tap selects it, a tap on it opens its menu. */
	private void chatLine(int p) {
		int y = GameView.getUiClip(835).getHeight() * 5 / 4 + IConst.FONT_HEIGHT + p * 30 + 15;
		tapGame(IConst.FONT_WIDTH * 4, y);
		if (!d.view().gameGui2Menu.isSecond) {
			tapGame(IConst.FONT_WIDTH * 4, y);
		}
		d.waitFor("the line's menu", () -> d.view().gameGui2Menu.isSecond, 20000);
	}

	/** On the chat screen: 发言 (bottom left), then 发送消息, the menu's first row. */
	private void speak() {
		Image left = GameView.getUiClip(805);
		tapGame(5 + left.getWidth() / 2, GameView.SCREEN_HEIGHT - left.getHeight() / 2);
		d.waitFor("the chat menu", () -> d.view().gameGui2Menu.isSecond, 20000);
		menu("发送消息");
		d.waitFor("the chat form", () -> LiaoZhaiUi.isShowForm, 20000);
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

	/** The lines of a chat channel as they arrived ("name说:text"). */
	private List<String> lines(int channel) {
		List<String> out = new ArrayList<>();
		for (Object m : (Vector<?>) d.view().gameChat.msgRecord[channel]) {
			out.add((String) get(m, "msg"));
		}
		return out;
	}
}
