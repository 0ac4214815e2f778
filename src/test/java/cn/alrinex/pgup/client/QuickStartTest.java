package cn.alrinex.pgup.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.alrinex.liaozhai.client.GameRms;
import cn.alrinex.liaozhai.client.GameView;
import cn.alrinex.liaozhai.client.KUtils;

import org.junit.Test;
import org.robolectric.annotation.Config;

/**
 * Quick start from the main menu: refused with no saved account, then with the saved account, area,
 * line and role; after it, a change of role enters the game again.
 */
@Config(shadows = { LegacyFonts.class, LegacyCanvas.class }) // frames drawn whole: the HUD's icons slide
public class QuickStartTest extends AppSession {
	@Test
	public void quickStartsWithTheSavedLogin() {
		GameView v = d.view();
		d.waitFor("the music prompt", () -> v.logoTime, 20000);
		d.tap(638, 387); // 否
		d.waitFor("the main menu", () -> GameView.gameState == 3, 30000);
		d.waitFor("the code's cue", () -> { // 快速游戏 (selected, then chosen), with no saved account
			if (!v.gameGuiCue.isCueRect) {
				d.tap(390, 228);
			}
			return v.gameGuiCue.isCueRect;
		}, 5000);
		assertTrue(String.join("", v.gameGuiCue.curRectStr).contains("游客登陆功能暂未开放!"));
		d.tap(398, 228);
		// an account login that remembers the password, a role, into the game: all saved
		d.tap2(390, 270);
		d.waitFor("the login screen", () -> GameView.gameState == 4, 10000);
		d.waitMs(2000);
		d.waitFor("the network set-up", () -> !v.netSet.isSetNet, 15000);
		d.waitFor("remember password", () -> {
			d.tap(345, 230); // 记住密码
			return KUtils.getBoolean(GameRms.optionPare, 0);
		}, 5000);
		d.logIn("test", "test");
		d.waitFor("the area list", () -> GameView.gameState == 6, 10000);
		d.newRoleIntoGame("快客");

		// the app is started again: 快速游戏 sends 2001, 2003, 10011 and 10037 by itself
		GameView v2 = quickStartAgain();
		d.waitFor("normal play", () -> GameView.gameState == 20 && v2.gameMap != null && v2.gameMap.progressIndex > 2, 30000);
		assertEquals("快客", GameView.role.name);

		// change role (system tab 6): the role list, and the role enters again (10011)
		d.waitFor("the guide's next cue", () -> v2.gameGuiCue.isCueRect, 10000);
		d.cueButton(false);
		tapLeftIcon(5);
		d.waitFor("the traffic page without its tip", () -> {
			if (v2.gameGuiTis.isTis) {
				d.tap(400, 300);
			}
			return GameView.gameState == 25 && !v2.gameGuiTis.isTis;
		}, 10000);
		tapGame(v2.gameDragged.endX[0] + GameView.SCREEN_WIDTH / 8 * 6 + GameView.SCREEN_WIDTH / 16, GameView.getUiClip(835).getHeight() / 2);
		cueYes();
		d.waitFor("the role list", () -> GameView.gameState == 8, 20000);
		d.waitMs(2000);
		d.enterFirstRole();
		d.waitFor("normal play again", () -> GameView.gameState == 20 && v2.gameMap.progressIndex > 2, 30000);

		// a saved line that the server no longer lists: 快速游戏 ends on the login screen
		v2.gameRms.UserLineId = 999;
		v2.gameRms.save_Player();
		quickStartAgain();
		d.waitFor("the login screen", () -> GameView.gameState == 4, 30000);
	}

	/** Starts the app again on the same device: 否 at the music prompt, then 快速游戏. */
	private GameView quickStartAgain() {
		d = d.restart();
		GameView v = d.view();
		d.waitFor("the music prompt", () -> v.logoTime, 20000);
		d.tap(638, 387);
		d.waitFor("the main menu", () -> GameView.gameState == 3, 30000);
		d.tap2(390, 228);
		return v;
	}
}
