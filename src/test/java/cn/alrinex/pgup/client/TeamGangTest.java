package cn.alrinex.pgup.client;

import org.robolectric.annotation.Config;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.alrinex.liaozhai.client.GameActor;
import cn.alrinex.liaozhai.client.GameItem;
import cn.alrinex.liaozhai.client.GameNPC;
import cn.alrinex.liaozhai.client.GameView;
import cn.alrinex.liaozhai.client.IConst;
import cn.alrinex.liaozhai.client.LiaoZhaiUi;

import java.util.Arrays;

import javax.microedition.lcdui.Image;

import org.junit.Test;

/**
 * Team and gang: inviting the roles nearby and the team-avatar menu; the gang pages, list,
 * founding, skills, guardian buffs, shop and war ranking.
 */
@Config(shadows = { LegacyFonts.class, LegacyCanvas.class }) // frames drawn whole: the HUD's icons slide
public class TeamGangTest extends AppSession {
	private GameView v;

	@Test
	public void teamAndGang() {
		d.toGame("test", "test", "侠客");
		v = d.view();
		// On this base the guide's first cue is sometimes taken as confirmed and opens the
		// attribute page with its own cue: closed, back to the map.
		d.waitMs(1500);
		if (GameView.gameState == 83) {
			d.waitFor("the map", () -> {
				if (v.gameGuiCue.isCueRect) {
					cueOk();
				} else {
					Image r = GameView.getUiClip(815);
					tapGame(GameView.SCREEN_WIDTH - r.getWidth() / 2, GameView.SCREEN_HEIGHT - 5 - r.getHeight() / 2);
				}
				d.waitMs(500);
				return GameView.gameState == 20;
			}, 20000);
		}
		d.waitFor("the other roles", () -> v.other.get("901") != null && v.other.get("902") != null, 20000);
		int x0 = ((GameActor) v.other.get("901")).currPosX;
		d.waitFor("the map settled (云游客 walking)", () -> ((GameActor) v.other.get("901")).currPosX != x0, 20000);

		// Team: 附近, a role, 邀请组队: it joins; both invited, the avatars show them.
		invite("云游客");
		d.waitFor("云游客 in the team", () -> GameView.role.num == 2, 10000);
		invite("小青");
		d.waitFor("小青 in the team", () -> GameView.role.num == 3, 10000);
		assertEquals("[" + GameView.role.readId + ", 901, 902]", Arrays.toString(GameView.role.myTeamID));
		assertEquals(3, GameView.role.teamFace.length);
		assertEquals(100, GameView.role.teamHp[1]);
		// The team page (bottom icon 3) lists the three.
		tapBottomIcon(3);
		d.waitFor("the team page", () -> GameView.gameState == GameView.STATE_COMUI, 10000);
		String[] rows = ((String[][]) get(v.comUI, "cellText"))[0];
		assertEquals(3, rows.length);
		assertTrue(rows[0].startsWith("侠客") && rows[0].endsWith("队长") && rows[2].startsWith("小青"));
		d.waitFor("the map", () -> { // back
			tapGame(GameView.SCREEN_WIDTH - 20, GameView.SCREEN_HEIGHT - 10);
			d.waitMs(1000);
			return GameView.gameState == 20;
		}, 20000);
		// 转让队长 on 云游客's avatar: he leads, the role is second.
		avatarMenu(0, 2);
		d.waitFor("云游客 leading", () -> GameView.role.teamNo == 1 && GameView.role.myTeamID[0] == 901, 10000);
		// 暂离, then 归队.
		avatarMenu(0, 1);
		d.waitFor("stepped away", () -> !GameView.role.isFollow, 10000);
		avatarMenu(0, 1);
		d.waitFor("back in line", () -> GameView.role.isFollow, 10000);
		// 退出队伍: the role is alone, 云游客 and 小青 stay a team.
		avatarMenu(0, 0);
		d.waitFor("out of the team", () -> !GameView.role.isTeamStaus, 10000);
		d.waitFor("their team", () -> ((GameActor) v.other.get("902")).isTeamStaus && ((GameActor) v.other.get("902")).teamNo == 1, 10000);
		// Both invited again; 驱逐 小青, then 解散队伍.
		invite("云游客");
		d.waitFor("云游客 in the team", () -> GameView.role.num == 2 && GameView.role.teamNo == 0, 10000);
		invite("小青");
		d.waitFor("小青 in the team", () -> GameView.role.num == 3, 10000);
		avatarMenu(1, 3);
		d.waitFor("小青 kicked", () -> GameView.role.num == 2 && GameView.role.myTeamID[1] == 901, 10000);
		avatarMenu(0, 0);
		d.waitFor("the team dismissed", () -> !GameView.role.isTeamStaus, 10000);
		// Without a team the team page says so, and 返回 leaves it.
		tapBottomIcon(3);
		d.waitFor("the no-team page", () -> GameView.gameState == GameView.STATE_COMUI
				&& ((String[]) get(v.comUI, "text"))[0].contains("还没有队伍"), 10000);
		d.waitFor("the map", () -> {
			tapBack();
			d.waitMs(1000);
			return GameView.gameState == 20;
		}, 20000);

		// No gang yet: left icon 3 says so and offers the gang list.
		tapLeftIcon(3);
		d.waitFor("the no-gang page", () -> GameView.gameState == GameView.STATE_COMUI
				&& ((String[]) get(v.comUI, "text"))[0].contains("还没有加入帮派"), 10000);
		option("帮派列表");
		// The list (state 39) holds the world's gangs; 青龙帮, 申请加入: the application waits
		// on its approvals (查看 shows it).
		d.waitFor("the gang list", () -> GameView.gameState == 39, 10000);
		assertEquals("青龙帮", gang()[0][0]);
		assertEquals("逍遥派", gang()[1][0]);
		listMenu(0, 0, 2); // 申请加入
		d.waitFor("the application", () -> cueSays("提交申请"), 10000);
		cueOk();
		listMenu(0, 1, 2); // 查看
		d.waitFor("青龙帮's page", () -> GameView.gameState == 35 && info().contains("待审批：2人"), 10000);
		tapBack();
		d.waitFor("the gang list", () -> GameView.gameState == 39, 10000);
		tapBack();
		// 帮派总管's 创建帮派: the form's name and aim; the role leads the new gang (state 35).
		talkTo(6);
		option("创建帮派");
		d.waitFor("the gang form", () -> LiaoZhaiUi.isShowForm, 10000);
		d.text(0, "清风寨");
		d.text(1, "以武会友");
		d.click("#0");
		d.waitFor("the new gang", () -> GameView.gameState == 35 && "清风寨（1级）".equals(get(v.speUI, "gangEntries")), 10000);
		assertTrue(info().contains("帮主：侠客") && info().contains("宗旨：以武会友"));
		toMap();
		tapLeftIcon(3); // the gang's pages with their tabs
		d.waitFor("my gang", () -> GameView.gameState == 35 && "清风寨（1级）".equals(get(v.speUI, "gangEntries")), 10000);

		// The gang tabs: 审批 (state 36) holds 云游客, who applied to the new gang; 同意 takes him in.
		tab(1);
		d.waitFor("the approvals", () -> GameView.gameState == 36 && gang().length == 1 && "云游客".equals(gang()[0][0]), 10000);
		rowMenu(0, 0, 3); // 同意
		d.waitFor("approved", () -> GameView.gameState == 36 && gang().length == 0, 10000);
		// 成员 (state 37): 任免职位 on 云游客, 长老 in the job list.
		tab(2);
		d.waitFor("the members", () -> GameView.gameState == 37 && gang().length == 2, 10000);
		rowMenu(1, 0, 6); // 任免职位
		d.waitFor("the job list", () -> v.gameGuiList.isList, 10000);
		tapListRow(1);
		tapListRow(1); // 长老
		d.waitFor("云游客 an elder", () -> GameView.gameState == 37 && gang().length == 2 && "长老".equals(gang()[1][1]), 10000);
		// 我的帮派技能 (state 38): none learnt yet.
		tab(3);
		d.waitFor("my gang skills", () -> GameView.gameState == 38 && gang().length == 0, 10000);
		tapBack();
		// 帮派捐献: 100 coins move from the role to the gang.
		talkTo(6);
		option("帮派捐献");
		typeSetNum("100");
		okSetNum();
		d.waitFor("the gang's funds", () -> GameView.gameState == 35 && info().contains("资金：100文"), 10000);
		d.waitFor("the role's coins", () -> GameView.role.coin == 900, 10000);
		tapBack();
		// 帮派公告: confirmed, the form's text shows on the gang page.
		talkTo(6);
		option("帮派公告");
		d.waitFor("the question", () -> cueSays("发布帮会公告"), 10000);
		cueYes();
		d.waitFor("the notice form", () -> LiaoZhaiUi.isShowForm, 10000);
		d.text(0, "今晚戌时集合");
		d.click("#0");
		d.waitFor("the notice", () -> GameView.gameState == 35 && info().contains("公告：今晚戌时集合"), 10000);
		tapBack();

		// 帮派技能 (state 34): 学习 强身术 raises it to level 1; 查看 shows it (state 35).
		talkTo(6);
		option("帮派技能");
		d.waitFor("the gang skills", () -> GameView.gameState == 34 && gang().length == 3, 10000);
		skillMenu(0, 0); // 学习
		d.waitFor("learnt", () -> cueSays("强身术提升到1级"), 10000);
		cueOk();
		d.waitFor("level 1", () -> GameView.gameState == 34 && "1级".equals(gang()[0][1]), 10000);
		skillMenu(0, 1); // 查看
		d.waitFor("the skill", () -> GameView.gameState == 35 && info().contains("等级：1"), 10000);
		tapBack();
		// 帮派守护 (state 33): 青龙守护, tapped twice, is in use and among the role's buffs.
		talkTo(6);
		option("帮派守护");
		d.waitFor("the guardians", () -> GameView.gameState == 33 && gang().length == 2, 10000);
		d.waitFor("青龙守护 in use", () -> {
			tapGame(GameView.SCREEN_WIDTH / 2, GameView.getUiClip(835).getHeight() * 5 / 4 + 15);
			return "青龙守护".equals(get(v.speUI, "gangCurStr"));
		}, 10000);
		assertTrue(Arrays.toString(GameView.role.buffID).contains("221"));
		tapBack();

		// 帮派商店 (state 29): 帮派令 for 5 points of contribution goes into the bag; 查看 shows it.
		talkTo(6);
		option("帮派商店");
		d.waitFor("the gang shop", () -> GameView.gameState == 29 && v.speUI.shopItems.size() == 2, 10000);
		assertEquals(100, get(v.speUI, "contribute"));
		int gridX = (GameView.SCREEN_WIDTH - 420) >> 1, gridY = GameView.getUiClip(835).getHeight() + IConst.FONT_HEIGHT / 2;
		shopMenu(gridX + 18, gridY + 18);
		pick(0); // 购买
		okSetNum();
		d.waitFor("the contribution spent", () -> (Integer) get(v.speUI, "contribute") == 95, 10000);
		d.waitFor("帮派令 in the bag", () -> bagHas("帮派令"), 10000);
		shopMenu(gridX + 18, gridY + 18);
		pick(1); // 查看
		d.waitFor("the good", () -> v.gameGuiOb.isView && "帮派令".equals(v.gameGuiOb.signStr), 10000);
		tapBack();
		tapBack();

		// 帮战排行 (state 32): the gangs by score, two a page; 下一页 asks for the next.
		talkTo(6);
		option("帮战排行");
		d.waitFor("the ranking", () -> GameView.gameState == 32 && ((String[]) get(v.speUI, "gangWarName")).length == 2, 10000);
		assertEquals("青龙帮", ((String[]) get(v.speUI, "gangWarName"))[0]);
		tapGame((GameView.SCREEN_WIDTH >> 1) + (GameView.SCREEN_WIDTH >> 2) - (IConst.FONT.stringWidth("下一页") >> 1) + IConst.FONT_WIDTH, GameView.SCREEN_HEIGHT - IConst.FONT_HEIGHT / 2);
		d.waitFor("page 2", () -> ((String[]) get(v.speUI, "gangWarName")).length == 1
				&& "清风寨".equals(((String[]) get(v.speUI, "gangWarName"))[0]), 10000);
		tapBack();
	}

	/** 附近 (left icon 4), the role's row, then 邀请组队 in its menu. */
	private void invite(String name) {
		tapLeftIcon(4);
		d.waitFor("the nearby list", () -> v.gameGuiList.isList, 5000);
		int row = indexOf(v.gameGuiList.listCellText[0], name);
		tapListRow(row);
		if (row != 0) {
			tapListRow(row);
		}
		d.waitFor("the player's menu", () -> v.gameGui2Menu.isSecond, 5000);
		tapMenuRow(3, 7); // 邀请组队
		tapMenuRow(3, 7);
	}

	/** Row i of the team-avatar menu of the avatar at strip row `avatar`. */
	private void avatarMenu(int avatar, int i) {
		Image teamer = GameView.getUiClip(225);
		tapGame(teamer.getWidth() / 2, 60 * (avatar + 1) + teamer.getHeight() / 2);
		d.waitFor("the avatar's menu", () -> v.gameGui2MenuCopy.isSecond, 5000);
		int n = v.gameGui2MenuCopy.secondMenuText.length;
		tapMenuRow(i, n);
		if (i > 0) {
			tapMenuRow(i, n);
		}
	}

	private String[][] gang() {
		return (String[][]) get(v.speUI, "gangMembersStr");
	}

	private String info() {
		return String.join("", (String[]) get(v.speUI, "gangInfo"));
	}

	/** A gang tab (the top bar, eight to a screen width). */
	private void tab(int i) {
		tapGame((GameView.SCREEN_WIDTH >> 3) * i + (GameView.SCREEN_WIDTH >> 4), GameView.getUiClip(835).getHeight() / 2);
	}

	/** Row `row` of the gang list (state 39), tapped until its menu opens, then menu row i of n. */
	private void listMenu(int row, int i, int n) {
		int y = GameView.getUiClip(835).getHeight() + IConst.FONT_HEIGHT * 2 + IConst.FONT_HEIGHT * row + IConst.FONT_HEIGHT / 2;
		d.waitFor("the gang's menu", () -> {
			tapGame(GameView.SCREEN_WIDTH / 2, y);
			return v.gameGui2MenuCopy.isSecond;
		}, 10000);
		menuRow(i, n);
	}

	/** Row `row` of the approvals or members (states 36, 37), tapped until its menu opens, then menu row i of n. */
	private void rowMenu(int row, int i, int n) {
		int y = GameView.getUiClip(835).getHeight() * 5 / 4 + IConst.FONT_HEIGHT * 3 / 2 + IConst.FONT_HEIGHT * row + IConst.FONT_HEIGHT / 2;
		d.waitFor("the row's menu", () -> {
			tapGame(GameView.SCREEN_WIDTH / 2, y);
			return v.gameGui2MenuCopy.isSecond;
		}, 10000);
		menuRow(i, n);
	}

	/** Row `row` of the gang skills (state 34), tapped until its menu opens, then 学习 (0) or 查看 (1). */
	private void skillMenu(int row, int i) {
		int y = GameView.getUiClip(835).getHeight() * 5 / 4 + IConst.FONT_HEIGHT * 2 * row + 15;
		d.waitFor("the skill's menu", () -> {
			tapGame(GameView.SCREEN_WIDTH / 2, y);
			return v.gameGui2MenuCopy.isSecond;
		}, 10000);
		menuRow(i, 2);
	}

	/** Row i of n of the open menu: the selected row 0 acts on one tap, others take two. */
	private void menuRow(int i, int n) {
		tapMenuRow(i, n);
		if (i > 0) {
			tapMenuRow(i, n);
		}
	}

	/** A shop cell (state 29), tapped until its menu opens. */
	private void shopMenu(int x, int y) {
		d.waitFor("the cell's menu", () -> {
			tapGame(x, y);
			return v.gameGui2Menu.isSecond;
		}, 10000);
	}

	/** Row i of the open GameGui2Menu. */
	private void pick(int i) {
		menuRow(i, v.gameGui2Menu.secondMenuText.length);
	}

	/** Taps NPC id twice: the role walks there and its dialog opens. */
	private void talkTo(int id) {
		GameNPC npc = null;
		for (Object o : v.gameMap.npc) {
			if (((GameNPC) o).id == id) {
				npc = (GameNPC) o;
			}
		}
		toMap();
		d.waitFor("the map taking taps", () -> !GameView.isCG && !v.isOpenLoading, 60000);
		d.tapWorld(npc.currPosX, npc.currPosY - 20);
		d.tapWorld(npc.currPosX, npc.currPosY - 20);
		d.waitFor("the dialog", () -> GameView.gameState == GameView.STATE_COMUI, 60000); // the walk: slow on a busy machine
	}

	/** Back to the map: an NPC's dialog says goodbye (告辞), other screens take the back key. */
	private void toMap() {
		d.waitFor("the map", () -> {
			d.waitMs(1000);
			if (GameView.gameState == GameView.STATE_COMUI && Arrays.asList(((String[][]) get(v.comUI, "btnText"))[(Byte) get(v.comUI, "index")]).contains("告辞")) {
				option("告辞");
			} else if (GameView.gameState != 20) {
				tapBack();
			}
			d.waitMs(1000);
			return GameView.gameState == 20;
		}, 30000);
	}

	private boolean bagHas(String name) {
		if (v.speUI.packageItems != null) {
			for (Object o : v.speUI.packageItems) {
				if (((GameItem) o).des.startsWith(name)) {
					return true;
				}
			}
		}
		return false;
	}

	/** Row i of the small list (GameGuiList). */
	private void tapListRow(int i) {
		Image img = GameView.getUiClip(495);
		int w = IConst.FONT_WIDTH << 3;
		int x = (GameView.SCREEN_WIDTH - w - (img.getWidth() << 1)) >> 1;
		int y = (GameView.SCREEN_HEIGHT - 120 - (img.getWidth() >> 1)) >> 1;
		tapGame(x + (img.getWidth() + w) / 2, y + (img.getHeight() >> 2) - 2 + i * 30);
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
