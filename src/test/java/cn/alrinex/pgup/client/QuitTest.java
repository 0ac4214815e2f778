/*
 * Checks that Android's Back key on the main menu shows the game's quit dialog without closing the
 * activity, and that its 确定 button then finishes it.
 */
package cn.alrinex.pgup.client;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import cn.alrinex.liaozhai.client.GameView;

import org.junit.Test;

/** Quitting with Android's Back key and the game's confirm dialog. */
public class QuitTest extends AppSession {
	@Test
	public void backAsksThenQuits() {
		GameView v = d.view();
		d.waitFor("the music prompt", () -> v.logoTime, 20000);
		d.tap(638, 387); // 否
		d.waitFor("the main menu", () -> GameView.gameState == 3, 30000);
		d.key(KeyEvent.KEYCODE_BACK);
		assertTrue(d.texts().contains("确定要关闭游戏吗?"));
		// The dialog is only a question: the activity must still be running until 确定 is chosen.
		assertFalse(d.app.isFinishing());
		d.click("确定");
		assertTrue(d.app.isFinishing());
	}
}
