package cn.alrinex.pgup.client;

import cn.alrinex.liaozhai.client.GameNPC;
import cn.alrinex.liaozhai.client.GameView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/** Talking to an NPC. */
@RunWith(AppRunner.class)
@Config(shadows = LegacyFonts.class)
public class NpcTest {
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
	public void talksToAnNpc() {
		d.toGame("test", "test", "阿木");
		GameNPC npc = (GameNPC) d.view().gameMap.npc.elementAt(0);
		d.tapWorld(npc.currPosX, npc.currPosY - 20); // selects the NPC, standing on its feet
		d.tapWorld(npc.currPosX, npc.currPosY - 20); // walks there and talks
		d.waitFor("the dialog", () -> GameView.gameState == GameView.STATE_COMUI, 20000);
	}
}
