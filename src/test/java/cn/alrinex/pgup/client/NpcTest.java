package cn.alrinex.pgup.client;

import cn.alrinex.liaozhai.client.GameNPC;
import cn.alrinex.liaozhai.client.GameView;

import org.junit.Test;

/** Talking to an NPC. */
public class NpcTest extends AppSession {
	@Test
	public void talksToAnNpc() {
		d.toGame("test", "test", "阿木");
		GameNPC npc = (GameNPC) d.view().gameMap.npc.elementAt(0);
		d.tapWorld(npc.currPosX, npc.currPosY - 20); // selects the NPC, standing on its feet
		d.tapWorld(npc.currPosX, npc.currPosY - 20); // walks there and talks
		d.waitFor("the dialog", () -> GameView.gameState == GameView.STATE_COMUI, 20000);
	}
}
