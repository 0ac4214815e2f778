/*
 * Walks a new role in two taps: first to tile 30 of row 15, then on to tile 37, which carries it
 * into map 102, where it must stand on tile 3.
 */
package cn.alrinex.pgup.client;

import static org.junit.Assert.assertEquals;

import cn.alrinex.liaozhai.client.GameMap;
import cn.alrinex.liaozhai.client.GameView;

import org.junit.Test;

/** Walking on the map and through an exit. */
public class WalkTest extends AppSession {
	@Test
	public void walksOntoAnExitIntoTheNextMap() {
		d.toGame("test", "test", "阿青");
		GameView v = d.view();
		// Each tap aims at a tile's centre, tile × 16 + 8, so tile 30 is pixel 488.
		d.tapWorld(30 * 16 + 8, 15 * 16 + 8);
		d.waitFor("the road", () -> GameMap.getTileXY(GameView.role.currPosX) == 30, 20000);
		d.tapWorld(37 * 16 + 8, 15 * 16 + 8);
		d.waitFor("the next map", () -> v.gameMap.mapID == 102 && v.gameMap.progressIndex > 2, 20000);
		assertEquals(3, GameMap.getTileXY(GameView.role.currPosX));
	}
}
