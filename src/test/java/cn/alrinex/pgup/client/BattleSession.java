package cn.alrinex.pgup.client;

import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Image;

import cn.alrinex.liaozhai.client.GameActor;
import cn.alrinex.liaozhai.client.GameView;
import cn.alrinex.liaozhai.client.GameWar;
import cn.alrinex.liaozhai.client.IConst;

import org.robolectric.annotation.Config;

/** The helpers of the battle tests: taps on the battle's ring menu, its foes, the HUD. */
@Config(shadows = { LegacyFonts.class, LegacyCanvas.class }) // frames drawn whole: the HUD's icons slide
public abstract class BattleSession extends AppSession {
	/** Closes the battle's result cue with a tap, as a player would (if it has not closed by itself). */
	protected void cueClosed() {
		GameView v = d.view();
		if (v.gameGuiCue.isCueRect) {
			tapGame(GameView.SCREEN_WIDTH >> 1, GameView.SCREEN_HEIGHT >> 1);
		}
		d.waitFor("the cue closing", () -> !v.gameGuiCue.isCueRect, 10000);
	}

	/** The first foe's name in the battle. */
	protected String foe() {
		return d.view().gameWar.actor[GameWar.ACTOR_LEFT][0].name;
	}

	/** Plays rounds of 攻击 (tapped twice on the ring) and the foe until the battle is won. */
	protected void winByAttacking() {
		for (int round = 0; ready(); round++) {
			assertTrue("rounds", round < 4);
			ring(0);
			ring(0);
			tapEnemy();
		}
		d.waitFor("the map", () -> GameView.gameState == 20, 20000);
		assertTrue("won", d.view().gameWar.warResult != null);
	}

	/** The left icon 附近 (nearby players), the player's row (tapped twice), then row i of its menu (twice). */
	protected void near(String name, int i) {
		GameView v = d.view();
		tapLeftIcon(4);
		d.waitFor("the nearby list", () -> v.gameGuiList.isList, 5000);
		int n = Arrays.asList(v.gameGuiList.listCellText[0]).indexOf(name);
		Image img = GameView.getUiClip(495);
		int w = IConst.FONT_WIDTH << 3;
		int x = ((GameView.SCREEN_WIDTH - w - (img.getWidth() << 1))) >> 1;
		int y = ((GameView.SCREEN_HEIGHT - 120 - (img.getWidth() >> 1))) >> 1;
		if (v.gameGuiList.listCellIndex != n) {
			tapGame(x + (img.getWidth() + w) / 2, y + (img.getHeight() >> 2) - 2 + n * 30);
		}
		tapGame(x + (img.getWidth() + w) / 2, y + (img.getHeight() >> 2) - 2 + n * 30);
		d.waitFor("the player's menu", () -> v.gameGui2Menu.isSecond, 5000);
		int h = v.gameGui2Menu.secondMenuText.length * IConst.FONT_HEIGHT;
		y = (GameView.SCREEN_HEIGHT - h - (img.getHeight() >> 2)) >> 1;
		int rowY = y + (img.getHeight() >> 2) + IConst.FONT_HEIGHT * i + (IConst.FONT_HEIGHT >> 1);
		tapGame(GameView.SCREEN_WIDTH >> 1, rowY);
		tapGame(GameView.SCREEN_WIDTH >> 1, rowY);
	}

	/**
	 * Walks near a monster of the map (a tap on the ground, so the screen scrolls to it), taps it
	 * twice (select, then walk to it) and waits for its battle.
	 */
	protected void touch(int id) {
		GameActor m = (GameActor) d.view().other.get("" + id);
		walkTo(m.currPosX - 64, m.currPosY - 48);
		d.tapWorld(m.currPosX, m.currPosY - 20);
		d.tapWorld(m.currPosX, m.currPosY - 20);
		d.waitFor("the battle", () -> GameView.gameState == GameView.STATE_WAR, 40000);
	}

	/** Taps the ground at a map pixel and waits until the role has walked there and stopped. */
	protected void walkTo(int x, int y) {
		d.tapWorld(x, y);
		d.waitFor("the walk", () -> {
			int x0 = GameView.role.currPosX, y0 = GameView.role.currPosY;
			d.waitMs(400);
			return x0 == GameView.role.currPosX && y0 == GameView.role.currPosY && Math.abs(x0 - x) < 48 && Math.abs(y0 - y) < 48;
		}, 30000);
	}

	/** Waits until the battle takes the player's choice for the round; false when it is over. */
	protected boolean ready() {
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
	protected void ring(int i) {
		Image[] menu = d.view().lz.warMenu;
		int x1 = (menu[8].getHeight() >> 1) - (menu[0].getHeight() >> 3) * 7;
		int y1 = (menu[8].getHeight() >> 2) + (menu[0].getHeight() >> 3);
		int[][] xy = { { 0, -x1 }, { y1, -y1 }, { x1, 0 }, { y1, y1 }, { 0, x1 }, { -y1, y1 }, { -x1, 0 }, { -y1, -y1 } };
		tapGame((GameView.SCREEN_WIDTH >> 1) + xy[i][0], (GameView.SCREEN_HEIGHT >> 1) + xy[i][1]);
	}

	/** 逃跑 on the ring (tapped twice), and the pet's 逃跑 when it has its turn. */
	protected void flee() {
		ring(6);
		ring(6);
		if (d.view().gameWar.role_pet == 1) {
			ring(6);
			ring(6);
		}
	}

	/** Taps the first foe (already marked by 攻击), then again for the pet's turn if there is one. */
	protected void tapEnemy() {
		GameWar w = d.view().gameWar;
		tapGame(GameWar.POS_LEFT[0][0], GameWar.POS_LEFT[0][1] - 25);
		if (w.role_pet == 1 && !w.waiting) {
			tapGame(GameWar.POS_LEFT[0][0], GameWar.POS_LEFT[0][1] - 25);
		}
	}
}
