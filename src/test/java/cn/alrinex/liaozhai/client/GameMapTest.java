/*
 * Checks GameMap's tile and pixel arithmetic, its blocking grid, a map built from server replies,
 * and the request sent on stepping onto an exit. openGame swaps PGUPMidlet's socketServer by
 * reflection so outgoing frames land in sent; exchange replays a frame to a local GameServer and
 * reads replies up to a given type, and feed routes each reply by type to GameMap or GameView.
 * GameView.role is static and is replaced on each openGame.
 */
package cn.alrinex.liaozhai.client;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.alrinex.pgup.client.AppRunner;
import cn.alrinex.pgup.client.Message;
import cn.alrinex.pgup.client.PGUPMidlet;
import cn.alrinex.pgup.client.SocketServer;

import java.io.DataInputStream;
import java.lang.reflect.Field;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import standin.GameServer;

@RunWith(AppRunner.class)
public class GameMapTest {

	private GameServer server;
	private Socket socket;
	private GameView view;
	/** Frames the client sent (GameView.gameApp.sendMessage ends here). */
	private final List<byte[]> sent = new ArrayList<>();

	@After
	public void close() throws Exception {
		if (socket != null) {
			socket.close();
		}
		if (server != null) {
			server.stop();
		}
	}

	@Test
	public void tileCornerIsTheTilesFirstPixel() {
		// Tile t starts at pixel t*16 and spans 16 pixels: tile 5 gives 80, and both 80 and 95 map
		// back to 5.
		for (int t = 0; t <= 127; t++) {
			short p = GameMap.getPosXY((byte) t);
			assertEquals(t * 16, p);
			assertEquals(t, GameMap.getTileXY(p));
			assertEquals(t, GameMap.getTileXY(p + 15));
		}
	}

	@Test
	public void onlyFreeCellsInsideTheMapAreWalkable() {
		// With a null view and no backItem, every cell reads blocked and no pixel is walkable.
		GameMap map = new GameMap(null);
		assertTrue("no map yet", map.getBlock(0, 0));
		assertFalse(map.isCanMove(0, 0));
		// 3 columns, 2 rows; (x2, y0) blocked; (x0, y1) has a low bit set, which does not block
		map.backItem = new byte[][] { { 0, 0, (byte) 0x80 }, { 1, 0, 0 } };
		// getBlock takes row then column: row 0 column 2 holds 0x80, while row 1 column 2 holds 0.
		// Any index off the 2x3 grid reads blocked.
		assertTrue(map.getBlock(0, 2));
		assertFalse("row then column", map.getBlock(1, 2));
		assertFalse(map.getBlock(1, 0));
		assertTrue(map.getBlock(-1, 0));
		assertTrue(map.getBlock(0, -1));
		assertTrue(map.getBlock(2, 0));
		assertTrue(map.getBlock(0, 3));
		// pixels
		assertTrue(map.isCanMove(31, 15));
		assertFalse(map.isCanMove(32, 0));
		assertTrue(map.isCanMove(47, 31));
		assertTrue(map.isCanMove(0, 16));
		assertFalse("-1 / 16 is 0, yet outside", map.isCanMove(-1, 0));
		assertFalse(map.isCanMove(0, -1));
		assertFalse(map.isCanMove(48, 0));
		assertFalse(map.isCanMove(0, 32));
	}

	@Test
	public void mapBuiltFromTheServersParts() throws Exception {
		GameMap map = loadFromServer((short) 101);
		assertEquals(40, map.horNum);
		assertEquals(30, map.verNum);
		assertEquals(640, map.mapWidth);
		assertEquals(480, map.mapHeight);
		assertTrue(map.progressIndex > 2);
		assertTrue("border", map.getBlock(0, 10) && map.getBlock(29, 10) && map.getBlock(10, 39));
		assertTrue("pond at x 28..32, y 5..8", map.getBlock(5, 28) && map.getBlock(8, 32));
		assertFalse(map.getBlock(28, 5));
		assertFalse("spawn", map.getBlock(12, 10));
		assertArrayEquals(new byte[] { 37 }, map.exitX);
		assertArrayEquals(new byte[] { 15 }, map.exitY);
		assertEquals("野狐岭", map.exitName[0][0]);
		assertEquals(9, map.npc.size());
		GameNPC chief = (GameNPC) map.npc.elementAt(0);
		assertEquals("村长", chief.name);
		assertEquals(12 * 16, chief.currPosX);
		assertArrayEquals(new String[] { "山魈", "狐妖" }, map.emenyName);
		assertArrayEquals(new byte[] { 25, 30 }, map.emenyX);
		assertEquals(5, map.scene1.length);
		assertTrue(map.isScene);

		// Parts of a map this object does not hold (here a 36x22 one) are dropped.
		Message ask = new Message(10040);
		ask.putShort((short) 10001);
		feed(map, exchange(ask.getDataBytes(), 10207));
		assertEquals(40, map.horNum);
		assertEquals(1, map.exitX.length);
	}

	@Test
	public void exitFiresOnceWhenTheRoleStepsOntoIt() throws Exception {
		GameMap map = loadFromServer((short) 101);
		sent.clear();
		// sent is cleared so only frames caused by walking are counted.
		map.init();
		moveRole(37, 15); // arrival on the exit tile
		// Arriving on the exit does not fire; the role must leave the tile and step back on.
		assertFalse(map.gotoNewMap());
		moveRole(36, 15);
		assertFalse(map.gotoNewMap());
		assertEquals(0, sent.size());
		moveRole(37, 15);
		assertTrue(map.gotoNewMap());
		assertTrue(view.isMapLoading);
		GameView.role.currPosX += 5; // same tile
		assertTrue("pending", map.gotoNewMap());
		// While the request is pending, leaving and returning sends nothing new.
		moveRole(36, 15);
		map.gotoNewMap();
		moveRole(37, 15);
		map.gotoNewMap();
		assertEquals("one request", 1, sent.size());
		// The stand-in server takes it as map 101's exit (37, 15), which leads to 102 at (3, 15).
		List<Message> reply = exchange(sent.get(0), 10202);
		// The last frame, of type 10202, holds a short map id, then x and y bytes, read in that
		// order.
		Message go = reply.get(reply.size() - 1);
		assertEquals(102, go.getShort());
		assertEquals(3, go.getByte());
		assertEquals(15, go.getByte());
		// No answer (a refused exit): the wait ends, and the role may walk and report again.
		for (int i = 0; i < 100; i++) {
			map.gotoNewMap();
		}
		assertFalse(view.isMapLoading);
		assertFalse(map.gotoNewMap());
	}

	/** A real GameView whose app sends into `sent`, a role, and the stand-in server. */
	private void openGame() throws Exception {
		PGUPMidlet midlet = Robolectric.buildActivity(PGUPMidlet.class).create().get();
		view = new GameView(new GameApp());
		// PGUPMidlet keeps socketServer private; the override records each frame instead of
		// sending it.
		Field net = PGUPMidlet.class.getDeclaredField("socketServer");
		net.setAccessible(true);
		net.set(midlet, new SocketServer(midlet) {
			@Override
			public void sendMessage(byte[] frame) {
				sent.add(frame);
			}
		});
		GameView.role = new GameRole(view);
		server = GameServer.start(0);
		socket = new Socket("127.0.0.1", server.getPort());
		// A ten-second read timeout turns a missing reply into an exception instead of a hang.
		socket.setSoTimeout(10000);
	}

	/** loadMap's request goes to the server; its replies are routed as GameApp routes them. */
	private GameMap loadFromServer(short id) throws Exception {
		openGame();
		GameMap map = new GameMap(view);
		view.gameMap = map;
		map.loadMap(id);
		assertEquals(1, sent.size());
		feed(map, exchange(sent.get(0), 10207));
		return map;
	}

	private void feed(GameMap map, List<Message> parts) {
		for (Message m : parts) {
			// Types 10043 and 10207 go straight to the map, the listed others through
			// view.recv_Map; any other type is dropped.
			switch (m.getType()) {
			case 10043:
				map.getSecondImages(m);
				break;
			case 10207:
				map.recv_Map_Str(m);
				break;
			case 10040: case 10042: case 10044: case 10045: case 10046: case 10048: case 10049: case 10140: case 10201:
				view.recv_Map(m);
				break;
			}
		}
	}

	/** Sends one frame and reads reply frames up to and including one of type last. */
	private List<Message> exchange(byte[] frame, int last) throws Exception {
		socket.getOutputStream().write(frame);
		socket.getOutputStream().flush();
		DataInputStream in = new DataInputStream(socket.getInputStream());
		List<Message> got = new ArrayList<>();
		int type;
		do {
			// Each frame is an unsigned length that counts its own 4-byte header, then an unsigned
			// type: a length of 10 leaves 6 body bytes.
			int len = in.readUnsignedShort();
			type = in.readUnsignedShort();
			byte[] body = new byte[len - 4];
			in.readFully(body);
			got.add(new Message((short) type, body));
		} while (type != last);
		return got;
	}

	private static void moveRole(int tx, int ty) {
		GameView.role.currPosX = GameMap.getPosXY((byte) tx);
		GameView.role.currPosY = GameMap.getPosXY((byte) ty);
	}
}
