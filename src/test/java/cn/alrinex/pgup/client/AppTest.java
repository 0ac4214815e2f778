package cn.alrinex.pgup.client;

import static org.junit.Assert.assertEquals;

import cn.alrinex.liaozhai.client.GameMap;
import cn.alrinex.liaozhai.client.GameNPC;
import cn.alrinex.liaozhai.client.GameView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/**
 * The start-up path through the program's own start and the stand-in server. Each app test is a
 * class of its own: surefire runs each class in a new JVM, as the game keeps its state in statics.
 */
@RunWith(AppRunner.class)
@Config(shadows = LegacyFonts.class)
public class AppTest {
	private Device d;

	@Before
	public void start() {
		d = new Device();
	}

	@After
	public void stop() {
		d.stop();
	}

	@Test
	public void logsInCreatesARoleAndEntersTheGame() {
		d.toGame("test", "test", "小白");
		GameMap map = d.view().gameMap;
		assertEquals(101, map.mapID);
		assertEquals(2, map.npc.size());
		assertEquals("村长", ((GameNPC) map.npc.elementAt(0)).name);
		assertEquals("小白", GameView.role.name);
	}
}
