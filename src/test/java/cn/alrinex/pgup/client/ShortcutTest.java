package cn.alrinex.pgup.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.microedition.lcdui.Image;

import cn.alrinex.liaozhai.client.GameActor;
import cn.alrinex.liaozhai.client.GameView;
import cn.alrinex.liaozhai.client.IConst;

import org.junit.Test;

/** Battles from a fresh start: the shortcut panel (auto-hang, potions, hiding players, activity help). */
public class ShortcutTest extends BattleSession {
	@Test
	public void usesTheShortcutPanel() {
		d.toGame("test", "test", "阿武");
		GameView v = d.view();

		// Cell 5 starts auto-hang among the monsters: the role fights one by itself (auto rounds).
		GameActor fox = (GameActor) v.other.get("5102");
		walkTo(fox.currPosX - 128, fox.currPosY - 64);
		walkTo(fox.currPosX - 32, fox.currPosY - 80);
		cell(5);
		d.waitFor("auto-hang", () -> v.isOnHook, 10000);
		d.waitFor("the battle", () -> GameView.gameState == GameView.STATE_WAR, 60000);
		d.waitFor("the battle won", () -> GameView.gameState == 20, 90000);
		// 20 exp a fox; on a busy machine auto-hang may have won the next battle before this look.
		assertTrue("exp " + GameView.role.exp_cur, GameView.role.exp_cur > 0 && GameView.role.exp_cur % 20 == 0);
		// A tap on the ground asks whether to stop; 确定 stops it. Auto-hang may find the next
		// monster first: that battle is played out, and the tap made again.
		for (int i = 0; i < 3 && !cueSays("停止挂机"); i++) {
			d.waitFor("the map", () -> GameView.gameState == 20, 90000);
			cueClosed();
			tapGame(GameView.SCREEN_WIDTH >> 1, GameView.SCREEN_HEIGHT >> 1);
			d.waitFor("the stop question", () -> cueSays("停止挂机") || GameView.gameState == GameView.STATE_WAR, 10000);
		}
		assertTrue("the stop question", cueSays("停止挂机"));
		cueYes();
		d.waitFor("auto-hang stopped", () -> !v.isOnHook, 10000);

		// Cell 0: an HP potion from the bag (the monster's blow took 10 HP).
		assertTrue(GameView.role.hp_cur < GameView.role.hp_max);
		cell(0);
		d.waitFor("HP back", () -> GameView.role.hp_cur == GameView.role.hp_max, 10000);

		// Cell 4 hides the other players.
		cell(4);
		assertTrue(v.lz.isShield);

		// Cell 6: the activity help; its 擂台挑战 button sends the message the stand-in gave it (10085).
		cell(6);
		d.waitFor("the help", () -> v.gameGuiNotice != null && v.gameGuiNotice.isNotice, 10000);
		assertEquals("[挂机, 擂台, 擂台主]", Arrays.toString(v.gameGuiNotice.sign));
		Image slot = GameView.getUiClip(495);
		int w = IConst.FONT_WIDTH * 10;
		int top = (GameView.SCREEN_HEIGHT - IConst.FONT_HEIGHT * 11 - (slot.getHeight() >> 2)) >> 1;
		int row = top + slot.getWidth() + (IConst.FONT_HEIGHT << 2) + IConst.FONT_HEIGHT + 30 + (30 - IConst.FONT_HEIGHT >> 1) + 15;
		tapGame(GameView.SCREEN_WIDTH >> 1, row); // the second row: selected, then its button
		tapGame(GameView.SCREEN_WIDTH >> 1, row);
		d.waitFor("the challenge list", () -> GameView.gameState == 40, 20000);
	}

	/** Opens the shortcut panel by its HUD toggle (cells 0-3 leave it open) and taps cell i. */
	private void cell(int i) {
		if (!d.view().lz.isShortOpen) {
			tapGame(GameView.SCREEN_WIDTH - GameView.getUiClip(845).getWidth() - 15, 15);
		}
		d.waitFor("the shortcut panel", () -> d.view().lz.isShortOpen, 5000);
		int x = (GameView.SCREEN_WIDTH - 210) >> 1, y = (GameView.SCREEN_HEIGHT - 90) >> 1;
		tapGame(x + 10 + (i % 5) * 40 + 15, y + 10 + (i / 5) * 40 + 15);
	}
}
