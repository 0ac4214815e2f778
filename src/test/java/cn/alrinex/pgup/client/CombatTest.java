package cn.alrinex.pgup.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.alrinex.liaozhai.client.GameNPC;
import cn.alrinex.liaozhai.client.GameView;
import cn.alrinex.liaozhai.client.IConst;

import org.junit.Test;

/** Battles: against the map's monsters (won by attacking, left by fleeing) and the arena. */
public class CombatTest extends BattleSession {
	@Test
	public void fights() {
		d.toGame("test", "test", "阿武");
		GameView v = d.view();

		// Fight a battle: tapping the 山魈 twice walks to it; touching it starts the battle.
		touch(5101);
		assertEquals("山魈", foe());
		// Each round: 攻击 on the ring menu (tap it twice), then the monster. Two blows beat it.
		winByAttacking();
		assertTrue(v.gameWar.warResult, v.gameWar.warResult.contains("经验20"));
		assertEquals(20, GameView.role.exp_cur);
		assertNull("the beaten monster is gone", v.other.get("5101"));
		cueClosed();

		// Leaving a battle by fleeing: the 狐妖, then 逃跑 on the ring.
		touch(5102);
		assertTrue(ready());
		flee();
		d.waitFor("the map after fleeing", () -> GameView.gameState == 20, 30000);
		assertNotNull("the monster is still there", v.other.get("5102"));
		cueClosed();

		// The arena: 擂台主 (NPC 8) offers 擂台挑战, the list of challengers; 小青 is challenged.
		GameNPC host = null;
		for (Object o : v.gameMap.npc) {
			if (((GameNPC) o).id == 8) {
				host = (GameNPC) o;
			}
		}
		walkTo(host.currPosX, host.currPosY + 48);
		d.tapWorld(host.currPosX, host.currPosY - 20);
		d.tapWorld(host.currPosX, host.currPosY - 20);
		d.waitFor("the dialog", () -> GameView.gameState == GameView.STATE_COMUI, 30000);
		int row = (GameView.SCREEN_HEIGHT >> 1) + (IConst.FONT_HEIGHT << 1) + (IConst.FONT_HEIGHT >> 1);
		tapGame(GameView.SCREEN_WIDTH >> 1, row); // 擂台挑战, the first option (selected, then chosen)
		if (GameView.gameState == GameView.STATE_COMUI) {
			tapGame(GameView.SCREEN_WIDTH >> 1, row);
		}
		d.waitFor("the challenge list", () -> GameView.gameState == 40, 20000);
		row = GameView.getUiClip(835).getHeight() + (IConst.FONT_HEIGHT >> 1) + IConst.FONT_HEIGHT * 3 / 2;
		tapGame(GameView.SCREEN_WIDTH >> 1, row); // the second row, 小青: selected, then challenged
		tapGame(GameView.SCREEN_WIDTH >> 1, row);
		d.waitFor("the arena battle", () -> GameView.gameState == GameView.STATE_WAR, 20000);
		assertEquals("小青", foe());
		winByAttacking();
		assertEquals(40, GameView.role.exp_cur);
		cueClosed();

		// Catching the 狐妖: one blow takes it below half its HP, then 捕捉 (ring 3) on it; it leaves the map.
		touch(5102);
		assertTrue(ready());
		ring(0);
		ring(0);
		tapEnemy();
		assertTrue(ready());
		ring(3);
		ring(3);
		tapEnemy();
		d.waitFor("the map", () -> GameView.gameState == 20, 20000);
		assertNull("the caught monster is gone", v.other.get("5102"));
		cueClosed();

	}

}
