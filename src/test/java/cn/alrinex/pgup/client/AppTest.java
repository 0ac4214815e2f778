package cn.alrinex.pgup.client;

import static org.junit.Assert.assertEquals;

import cn.alrinex.liaozhai.client.GameMap;
import cn.alrinex.liaozhai.client.GameNPC;
import cn.alrinex.liaozhai.client.GameView;

import org.junit.Test;

/** The start-up path: logging in, creating a role and entering the game. */
public class AppTest extends AppSession {
	@Test
	public void logsInCreatesARoleAndEntersTheGame() {
		d.toGame("test", "test", "小白");
		GameMap map = d.view().gameMap;
		assertEquals(101, map.mapID);
		assertEquals(9, map.npc.size());
		assertEquals("村长", ((GameNPC) map.npc.elementAt(0)).name);
		assertEquals("小白", GameView.role.name);
	}
}
