package cn.alrinex.pgup.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import cn.alrinex.liaozhai.client.GameView;

import org.junit.Test;

/** Battles from a fresh start: PK and sparring with the other roles. */
public class PkTest extends BattleSession {
	@Test
	public void fights() {
		d.toGame("test", "test", "阿武");
		GameView v = d.view();

		// PK: the left icon 附近, 云游客, PK in its menu.
		near("云游客", 6);
		d.waitFor("the PK", () -> GameView.gameState == GameView.STATE_WAR, 20000);
		assertEquals("云游客", foe());
		winByAttacking();
		assertEquals(20, GameView.role.exp_cur);
		cueClosed();
		// 切磋 with 小青: the wager box (0 coins), 确定; then the spar is left by fleeing.
		near("小青", 5);
		d.waitFor("the wager box", () -> v.gameGuiSetNum.isSetNum, 10000);
		Image slot = GameView.getUiClip(495), ok = GameView.getUiClip(805);
		int x = (GameView.SCREEN_WIDTH - (slot.getWidth() << 1) - ((slot.getWidth() >> 2) * 33)) >> 1;
		tapGame(x + ok.getWidth() * 3 / 2, ((GameView.SCREEN_HEIGHT - slot.getHeight()) >> 1) + slot.getHeight() - ok.getHeight() / 2);
		d.waitFor("the spar", () -> GameView.gameState == GameView.STATE_WAR, 20000);
		assertEquals("小青", foe());
		assertTrue(ready());
		flee();
		d.waitFor("the map after the spar", () -> GameView.gameState == 20, 30000);
		cueClosed();
	}

}
