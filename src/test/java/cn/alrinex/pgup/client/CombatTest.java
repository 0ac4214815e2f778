package cn.alrinex.pgup.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Image;

import cn.alrinex.liaozhai.client.GameActor;
import cn.alrinex.liaozhai.client.GameView;
import cn.alrinex.liaozhai.client.GameWar;

import org.junit.Test;

/** Battles (issue 23): against the map's monsters, PK and sparring, the arena, the shortcut panel. */
public class CombatTest extends AppSession {
	@Test
	public void fights() {
		d.toGame("test", "test", "阿武");
		GameView v = d.view();

		// 62. Fight a battle: tapping the 山魈 twice walks to it; touching it starts the battle.
		touch(5101);
		assertEquals("山魈", v.gameWar.actor[GameWar.ACTOR_LEFT][0].name);
		// Each round: 攻击 on the ring menu (tap it twice), then the monster. Two blows beat it.
		for (int round = 0; ready(); round++) {
			assertTrue("rounds", round < 4);
			ring(0);
			ring(0);
			tapEnemy();
		}
		d.waitFor("the map", () -> GameView.gameState == 20, 20000);
		assertTrue(v.gameWar.warResult, v.gameWar.warResult.contains("经验20"));
		assertEquals(20, GameView.role.exp_cur);
		assertNull("the beaten monster is gone", v.other.get("5101"));

		// Leaving a battle by fleeing: the 狐妖, then 逃跑 on the ring.
		touch(5102);
		assertTrue(ready());
		ring(6);
		ring(6);
		if (v.gameWar.role_pet == 1 && !v.gameWar.waiting) { // the role's pet (Pets) asks for its command too; the flee goes first
			tapGame(GameWar.POS_LEFT[0][0], GameWar.POS_LEFT[0][1] - 25);
		}
		d.waitFor("the map after fleeing", () -> GameView.gameState == 20, 30000);
		assertNotNull("the monster is still there", v.other.get("5102"));
	}

	/**
	 * Walks near a monster of the map (a tap on the ground, so the screen scrolls to it), taps it
	 * twice (select, then walk to it) and waits for its battle.
	 */
	private void touch(int id) {
		GameActor m = (GameActor) d.view().other.get("" + id);
		d.tapWorld(m.currPosX - 64, m.currPosY - 48);
		d.waitFor("the walk", () -> {
			int x = GameView.role.currPosX, y = GameView.role.currPosY;
			d.waitMs(400);
			return x == GameView.role.currPosX && y == GameView.role.currPosY && Math.abs(x - (m.currPosX - 64)) < 48;
		}, 30000);
		d.tapWorld(m.currPosX, m.currPosY - 20);
		d.tapWorld(m.currPosX, m.currPosY - 20);
		d.waitFor("the battle", () -> GameView.gameState == GameView.STATE_WAR, 40000);
	}

	/** Waits until the battle takes the player's choice for the round; false when it is over. */
	private boolean ready() {
		GameWar w = d.view().gameWar;
		BooleanSupplier takes = () -> !w.isOver && w.Timer_War > 0 && !w.isAntoReplaying && !w.waiting
				&& w.timer >= GameView.TIME && w.type_select == GameWar.MENU_ROLE;
		d.waitFor("the round's menu", () -> {
			if (GameView.gameState != GameView.STATE_WAR || !takes.getAsBoolean()) {
				return GameView.gameState != GameView.STATE_WAR;
			}
			d.waitMs(300);
			return GameView.gameState != GameView.STATE_WAR || takes.getAsBoolean();
		}, 60000);
		return GameView.gameState == GameView.STATE_WAR;
	}

	/** Taps button i of the battle's ring menu (0 攻击 ... 6 逃跑, 7 自动), as GameWar places them. */
	private void ring(int i) {
		Image[] menu = d.view().lz.warMenu;
		int x1 = (menu[8].getHeight() >> 1) - (menu[0].getHeight() >> 3) * 7;
		int y1 = (menu[8].getHeight() >> 2) + (menu[0].getHeight() >> 3);
		int[][] xy = { { 0, -x1 }, { y1, -y1 }, { x1, 0 }, { y1, y1 }, { 0, x1 }, { -y1, y1 }, { -x1, 0 }, { -y1, -y1 } };
		tapGame((GameView.SCREEN_WIDTH >> 1) + xy[i][0], (GameView.SCREEN_HEIGHT >> 1) + xy[i][1]);
	}

	/** Taps the first foe (already marked by 攻击), then again for the pet's turn if there is one. */
	private void tapEnemy() {
		GameWar w = d.view().gameWar;
		tapGame(GameWar.POS_LEFT[0][0], GameWar.POS_LEFT[0][1] - 25);
		if (w.role_pet == 1 && !w.waiting) {
			tapGame(GameWar.POS_LEFT[0][0], GameWar.POS_LEFT[0][1] - 25);
		}
	}

	/** Taps the game's logical screen (drawn centred on the device's). */
	private void tapGame(int x, int y) {
		d.tap(x + (GameView.DTW >> 1), y + (GameView.DTH >> 1));
	}
}
