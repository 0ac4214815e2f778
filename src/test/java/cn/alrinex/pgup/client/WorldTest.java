package cn.alrinex.pgup.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import cn.alrinex.liaozhai.client.GameActor;
import cn.alrinex.liaozhai.client.GameView;
import cn.alrinex.liaozhai.client.LiaoZhaiUi;

import java.util.Arrays;

import org.junit.Test;

/** The world: other players, finding places, the world map, NPC talk, missions, gathering, viewing a player. */
public class WorldTest extends AppSession {
	@Test
	public void playsInTheWorld() {
		d.toGame("test", "test", "行者");
		GameView v = d.view();

		// 14. Other roles: 云游客 and 小青 stand on 青石村 (铁柱 is on 野狐岭), and 云游客 walks to and fro.
		d.waitFor("the other roles", () -> v.other.get("901") != null && v.other.get("902") != null, 20000);
		GameActor walker = (GameActor) v.other.get("901");
		assertEquals("云游客", walker.name);
		assertNull(v.other.get("903"));
		int x0 = walker.currPosX;
		d.waitFor("云游客 walking", () -> ((GameActor) v.other.get("901")).currPosX != x0, 20000);
		// The left icon 附近 lists them.
		tapLeftIcon(v, 4);
		d.waitFor("the nearby list", () -> v.gameGuiList.isList, 5000);
		String[] near = v.gameGuiList.listCellText[0].clone();
		Arrays.sort(near);
		assertEquals("[云游客, 小青]", Arrays.toString(near));
	}

	/** Taps the HUD's "left" icon i (two columns, three rows), first sliding the panel in by its arrow. */
	private void tapLeftIcon(GameView v, int i) {
		LiaoZhaiUi lz = v.lz;
		int w = lz.menuIcon_1[1].getWidth(), h = lz.menuIcon_1[1].getHeight();
		if (!lz.moveType[0]) {
			int aw = lz.arrow.getWidth(), ah = lz.arrow.getHeight();
			tapGame(lz.moveDestPos[0][0] - ah / 4 * 3 + ah / 2, lz.moveDestPos[0][1] + (w * 3 - aw >> 1) + aw / 2);
			d.waitFor("the icons sliding in", () -> lz.moveType[0] && !lz.isMove[0], 30000);
		}
		tapGame(lz.moveDestPos[0][0] + (i % 2) * w + w / 2, lz.moveDestPos[0][1] + (i / 2) * h + h / 2);
	}

	/** Taps the game's screen point (x, y): the game draws its 533x320 screen in the middle of the device's. */
	private void tapGame(int x, int y) {
		d.tap(x + (GameView.DTW >> 1), y + (GameView.DTH >> 1));
	}
}
