package cn.alrinex.liaozhai.client;

import cn.alrinex.pgup.client.Message;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The current scene: its size in tiles, which tiles are blocked, its tile grid and decorations,
 * its NPCs, exits and monster names, and its small map. All of it comes from the server, part by
 * part, after loadMap asks for the map; until then every query and draw works on an empty map.
 * Tiles are 16 pixels square and tile coordinates travel as bytes, so maps are at most 127 tiles
 * per axis.
 */
public class GameMap {

	public short mapID;
	/** Number of core parts received (base grid, tile grid, shelter list); above 2 is loaded. */
	public byte progressIndex;
	public Vector npc = new Vector();
	/** Shelter objects, sorted with the actors by GameView: {packed id and transform, x, y}. */
	public int[][] scene1;
	public boolean isScene;
	/** Decoration images by "<id>", shared by every map. */
	public Hashtable sceneImgs = SCENE_IMGS;
	/** Size in tiles and in pixels. */
	public short horNum, verNum;
	public int mapWidth, mapHeight;
	/** backItem[tileY][tileX]; bit 7 set means blocked. */
	public byte[][] backItem;
	public String[][] exitName;
	public byte[] exitX, exitY;
	public String[] emenyName;
	public byte[] emenyX, emenyY;

	private GameView gameView;
	/** Tile image id per cell (0 or less is empty) and its Sprite transform. */
	private short[][] tileId;
	private byte[][] tileTrans;
	/** Decorations drawn under the actors (ground) and over them (sky). */
	private GameMapObject[] ground, sky;
	/** Bit mask of the core parts already counted in progressIndex. */
	private byte parts;
	private short[] exitStatus = new short[3];
	/** Last tile seen by gotoNewMap (-1 before the first call) and frames left for its request. */
	private int lastTX = -1, lastTY;
	private int exitWait;
	/** Dimmed battle backdrop, repainted while any image in it is still missing. */
	private Image battleBg;
	private boolean battleLack;
	/** Small map: offset and scale (mul / div) from world pixels to screen. */
	private int smX, smY, smMul, smDiv;

	// Image caches are shared, because replies go to whichever map is current when they arrive.
	private static final Hashtable TILES = new Hashtable();
	private static final Hashtable SCENE_IMGS = new Hashtable();
	private static final Hashtable SMALL_MAPS = new Hashtable();
	/** Image ids still to ask for, keyed and valued by Short. */
	private static final Hashtable TILE_WANT = new Hashtable();
	private static final Hashtable SCENE_WANT = new Hashtable();
	/** At most this many ids per image request. */
	private static final int REQ_MAX = 32;
	/** Frames before an unanswered request is sent again. */
	private static final byte REQ_WAIT = 100;

	public GameMap(GameView gameView) {
		this.gameView = gameView;
	}

	/** Top-left world pixel of a tile. */
	public static short getPosXY(byte tile) {
		return (short) (tile * 16);
	}

	/** Tile holding a world pixel. */
	public static byte getTileXY(int pixel) {
		return (byte) (pixel / 16);
	}

	/** scene1 packs (transform << 16) | image id. */
	public static short getSceneId(int packed) {
		return (short) packed;
	}

	public static int getSceneTran(int packed) {
		return (packed >>> 16) & 7;
	}

	public void setMapID(short id) {
		mapID = id;
	}

	/** Drops the current map data and asks the server for map id (10040). */
	public void loadMap(int id) {
		mapID = (short) id;
		progressIndex = 0;
		parts = 0;
		horNum = verNum = 0;
		mapWidth = mapHeight = 0;
		backItem = null;
		tileId = null;
		tileTrans = null;
		ground = sky = null;
		scene1 = null;
		isScene = false;
		npc.removeAllElements();
		exitName = null;
		exitX = exitY = null;
		emenyName = null;
		emenyX = emenyY = null;
		init();
		// Sent at once: role select loads two maps in the same frame.
		sendMapRequest();
	}

	/** Starts a new visit of the loaded map: no exit fires on the arrival tile. */
	public void init() {
		setUpDataBg(false);
		exitWait = 0;
		exitStatus = new short[3];
	}

	/** The view or the role jumped: repaint the battle backdrop and re-latch the role tile. */
	public void setUpDataBg(boolean upToDate) {
		if (!upToDate) {
			battleBg = null;
			lastTX = -1;
		}
	}

	/** This scene is no longer shown; its map data stays for a later switch back. */
	public void clearCarmark() {
		init();
	}

	/** Logout: frees the decorations and every image cache. */
	public void clearSceneOb() {
		ground = sky = null;
		scene1 = null;
		isScene = false;
		npc.removeAllElements();
		battleBg = null;
		TILES.clear();
		SCENE_IMGS.clear();
		SMALL_MAPS.clear();
		TILE_WANT.clear();
		SCENE_WANT.clear();
	}

	public boolean getBlock(int row, int col) {
		// Outside the map, or no map yet, counts as blocked.
		return backItem == null || row < 0 || col < 0 || row >= backItem.length || col >= backItem[row].length
				|| (backItem[row][col] & 0x80) != 0;
	}

	/** Pixel coordinates. */
	public boolean isCanMove(int px, int py) {
		return px >= 0 && py >= 0 && !getBlock(py / 16, px / 16);
	}

	/**
	 * Layout messages start with the map id. A part for another loaded scene (role select loads
	 * two) goes to that scene, and a part for a map no longer held is dropped. 10043 and 10207
	 * come through here too.
	 */
	public void recvMap(Message msg) {
		short id = msg.getShort();
		GameMap map = null;
		// NPC lists of an instance map may carry the instance id.
		if (id == mapID || (id != 0 && id == gameView.mapFBID)) {
			map = this;
		} else if (gameView.roleScene != null) {
			for (int i = 0; i < gameView.roleScene.length; i++) {
				if (gameView.roleScene[i] != null && gameView.roleScene[i].mapID == id) {
					map = gameView.roleScene[i];
					break;
				}
			}
		}
		if (map != null) {
			map.applyMapData(msg.getType(), msg);
		}
	}

	void applyMapData(int type, Message msg) {
		switch (type) {
		case 10040: {
			// short horNum; short verNum; one byte per cell, row by row
			short hor = msg.getShort(), ver = msg.getShort();
			byte[][] cells = new byte[ver][hor];
			for (int y = 0; y < ver; y++) {
				for (int x = 0; x < hor; x++) {
					cells[y][x] = msg.getByte();
				}
			}
			setSize(hor, ver);
			backItem = cells;
			addPart(1);
			break;
		}
		case 10042: {
			// short horNum; short verNum; one short tile id per cell, row by row
			short hor = msg.getShort(), ver = msg.getShort();
			short[][] cells = new short[ver][hor];
			for (int y = 0; y < ver; y++) {
				for (int x = 0; x < hor; x++) {
					cells[y][x] = msg.getShort();
				}
			}
			setSize(hor, ver);
			tileId = cells;
			addPart(2);
			break;
		}
		case 10049: {
			// short horNum; short verNum; one byte transform per cell, row by row
			short hor = msg.getShort(), ver = msg.getShort();
			byte[][] cells = new byte[ver][hor];
			for (int y = 0; y < ver; y++) {
				for (int x = 0; x < hor; x++) {
					cells[y][x] = (byte) (msg.getByte() & 7);
				}
			}
			tileTrans = cells;
			break;
		}
		case 10046:
			ground = readObjects(msg);
			break;
		case 10044: {
			GameMapObject[] obs = readObjects(msg);
			int[][] list = new int[obs.length][];
			for (int i = 0; i < obs.length; i++) {
				list[i] = new int[] { (obs[i].transform << 16) | (obs[i].mapObID & 0xFFFF), obs[i].posX, obs[i].posY };
			}
			scene1 = list;
			isScene = true;
			addPart(4);
			break;
		}
		case 10043:
			sky = readObjects(msg);
			break;
		case 10140: {
			byte n = msg.getByte();
			npc.removeAllElements();
			for (int i = 0; i < n; i++) {
				// Every field is read before the animation loads, so a missing animation loses
				// only this NPC and the next record still parses.
				try {
					npc.addElement(new GameNPC(gameView, msg));
				} catch (Throwable t) {
				}
			}
			break;
		}
		case 10201: {
			// byte n; n x {byte tileX; byte tileY; String name}
			byte n = msg.getByte();
			String[][] names = new String[Math.max(n, 0)][];
			byte[] xs = new byte[names.length], ys = new byte[names.length];
			for (int i = 0; i < names.length; i++) {
				xs[i] = msg.getByte();
				ys[i] = msg.getByte();
				names[i] = new String[] { msg.getString() };
			}
			exitX = xs;
			exitY = ys;
			exitName = names;
			break;
		}
		case 10207: {
			// byte n; n x {String name; byte tileX; byte tileY}
			byte n = msg.getByte();
			String[] names = new String[Math.max(n, 0)];
			byte[] xs = new byte[names.length], ys = new byte[names.length];
			for (int i = 0; i < names.length; i++) {
				names[i] = msg.getString();
				xs[i] = msg.getByte();
				ys[i] = msg.getByte();
			}
			emenyX = xs;
			emenyY = ys;
			emenyName = names;
			break;
		}
		}
	}

	private void setSize(short hor, short ver) {
		horNum = hor;
		verNum = ver;
		mapWidth = hor * 16;
		mapHeight = ver * 16;
	}

	private void addPart(int bit) {
		if ((parts & bit) == 0) {
			parts |= bit;
			progressIndex++;
		}
	}

	/** short n; n x {short imgId; byte transform; short x; short y}, x/y the top-left pixel. */
	private static GameMapObject[] readObjects(Message msg) {
		GameMapObject[] obs = new GameMapObject[Math.max(msg.getShort(), 0)];
		for (int i = 0; i < obs.length; i++) {
			GameMapObject ob = new GameMapObject();
			ob.mapObID = msg.getShort();
			ob.transform = msg.getByte() & 7;
			ob.posX = msg.getShort();
			ob.posY = msg.getShort();
			obs[i] = ob;
		}
		return obs;
	}

	/** 10043: the sky layer, drawn over the actors. */
	public void getSecondImages(Message msg) {
		recvMap(msg);
	}

	/** 10207: monster names and tiles for the find list. */
	public void recv_Map_Str(Message msg) {
		recvMap(msg);
	}

	/** 10041: byte n; n x {short tileId; bytes png}. */
	public void recv_TileImg(Message msg) {
		if (recvImages(msg, TILES, TILE_WANT)) {
			GameView.timer_load[IConst.TIMER_LOAD_TILE] = 0;
		}
	}

	/** 10050: byte n; n x {short imgId; bytes png}. */
	public void recv_SceneImg(Message msg) {
		if (recvImages(msg, SCENE_IMGS, SCENE_WANT)) {
			GameView.timer_load[IConst.TIMER_LOAD_SCENEIMG] = 0;
		}
	}

	/** Stores each image that decodes; true when at least one did. */
	private static boolean recvImages(Message msg, Hashtable have, Hashtable want) {
		boolean got = false;
		byte n = msg.getByte();
		for (int i = 0; i < n; i++) {
			short id = msg.getShort();
			Image img = KUtils.LoadImage(msg.getBytes());
			if (img != null) {
				have.put("" + id, img);
				want.remove(Short.valueOf(id));
				got = true;
			}
		}
		return got;
	}

	/** 10053: short mapID; bytes png. */
	public void recv_SmallMap(Message msg) {
		short id = msg.getShort();
		Image img = KUtils.LoadImage(msg.getBytes());
		if (img != null) {
			SMALL_MAPS.put(Short.valueOf(id), img);
			GameView.timer_load[IConst.TIMER_LOAD_SMALL_MAP] = 0;
		}
	}

	/** Asks for the small map of newMapId unless it is cached or a request is pending. */
	public void upDataSmallMap(short newMapId) {
		if (SMALL_MAPS.get(Short.valueOf(newMapId)) == null && GameView.timer_load[IConst.TIMER_LOAD_SMALL_MAP] <= 0) {
			GameView.timer_load[IConst.TIMER_LOAD_SMALL_MAP] = REQ_WAIT;
			Message msg = new Message(10053);
			msg.putShort(newMapId);
			GameView.gameApp.sendMessage(msg);
		}
	}

	/** Queues a decoration image that is not in sceneImgs; x/y are not needed. */
	public void addSendScene(int id, int x, int y) {
		Short key = Short.valueOf((short) id);
		if (!SCENE_IMGS.containsKey("" + id)) {
			SCENE_WANT.put(key, key);
		}
	}

	private void sendMapRequest() {
		GameView.timer_load[IConst.TIMER_LOAD_MAP] = REQ_WAIT;
		Message msg = new Message(10040);
		msg.putShort(mapID);
		GameView.gameApp.sendMessage(msg);
	}

	/** Sends the queued ids of one kind (10041 or 10050) once its timer has run out. */
	private static void sendWants(int type, Hashtable want, int timer) {
		if (want.isEmpty() || GameView.timer_load[timer] > 0) {
			return;
		}
		Vector ids = new Vector();
		for (Enumeration e = want.keys(); e.hasMoreElements() && ids.size() < REQ_MAX;) {
			ids.addElement(e.nextElement());
		}
		Message msg = new Message(type);
		msg.putByte((byte) ids.size());
		for (int i = 0; i < ids.size(); i++) {
			want.remove(ids.elementAt(i));
			msg.putShort(((Short) ids.elementAt(i)).shortValue());
		}
		GameView.timer_load[timer] = REQ_WAIT;
		GameView.gameApp.sendMessage(msg);
	}

	private void sendRequests() {
		if (progressIndex == 0 && GameView.timer_load[IConst.TIMER_LOAD_MAP] <= 0) {
			sendMapRequest();
		}
		sendWants(10041, TILE_WANT, IConst.TIMER_LOAD_TILE);
		sendWants(10050, SCENE_WANT, IConst.TIMER_LOAD_SCENEIMG);
	}

	/**
	 * Fires once when the role steps onto an exit tile: sends 10202 {short mapID; byte x; byte y}
	 * and marks the map as loading. True while that request waits for its answer.
	 */
	public boolean gotoNewMap() {
		// A refused exit gets no answer; give up after REQ_WAIT frames.
		if (exitWait > 0 && --exitWait == 0) {
			gameView.isMapLoading = false;
		}
		byte tx = getTileXY(GameView.role.currPosX);
		byte ty = getTileXY(GameView.role.currPosY);
		if (lastTX < 0) {
			lastTX = tx;
			lastTY = ty;
			return false;
		}
		if (tx != lastTX || ty != lastTY) {
			lastTX = tx;
			lastTY = ty;
			for (int i = 0; exitX != null && i < exitX.length; i++) {
				if (exitX[i] == tx && exitY[i] == ty && !gameView.isMapLoading) {
					Message msg = new Message(10202);
					msg.putShort(mapID);
					msg.putByte(tx);
					msg.putByte(ty);
					GameView.gameApp.sendMessage(msg);
					gameView.isMapLoading = true;
					exitWait = REQ_WAIT;
					return true;
				}
			}
		}
		return exitWait > 0;
	}

	/** Tiles, ground decorations and exits for the current camera; asks for what is missing. */
	public void drawMap() {
		drawBack(GameView.g, false);
		AniManage.Actor ani = gameView.aniExitActor;
		if (ani != null && exitX != null) {
			for (int i = 0; i < exitX.length; i++) {
				ani.OnShow(getPosXY(exitX[i]) - GameView.screenX, getPosXY(exitY[i]) - GameView.screenY, exitStatus, false);
			}
			ani.nextFrame(exitStatus);
		}
		sendRequests();
	}

	/** The sky layer over the actors. */
	public void drawSecondImage(boolean b) {
		drawObjects(GameView.g, sky);
	}

	/**
	 * The map under the battle, with every layer flat and dimmed. It is painted once into an
	 * image at the start of a battle, and again while images are missing.
	 */
	public void drawBattleMap(boolean isFirst) {
		if (isFirst || battleBg == null || battleLack) {
			if (battleBg == null) {
				battleBg = Image.createImage(GameView.SCREEN_WIDTH, GameView.SCREEN_HEIGHT);
			}
			Graphics g = battleBg.getGraphics();
			g.setColor(0);
			g.fillRect(0, 0, GameView.SCREEN_WIDTH, GameView.SCREEN_HEIGHT);
			battleLack = drawBack(g, true);
			GameUI.drawAlphaRect(g, 0, 0, GameView.SCREEN_WIDTH, GameView.SCREEN_HEIGHT, false);
			gameView.gameWar.isFirst = false;
		}
		KUtils.drawImage(GameView.g, battleBg, 0, 0, Graphics.LEFT | Graphics.TOP);
		sendRequests();
	}

	/**
	 * Draws the visible tiles and the ground layer, plus shelter and sky for the battle backdrop.
	 * True when an image was missing (and has been queued).
	 */
	private boolean drawBack(Graphics g, boolean all) {
		boolean lack = false;
		int sx = GameView.screenX, sy = GameView.screenY;
		if (tileId != null) {
			// The camera can be negative on a map smaller than the screen; >> 4 floors.
			int r1 = Math.min(tileId.length - 1, (sy + GameView.SCREEN_HEIGHT - 1) >> 4);
			for (int r = Math.max(0, sy >> 4); r <= r1; r++) {
				short[] row = tileId[r];
				int c1 = Math.min(row.length - 1, (sx + GameView.SCREEN_WIDTH - 1) >> 4);
				for (int c = Math.max(0, sx >> 4); c <= c1; c++) {
					if (row[c] <= 0) {
						continue;
					}
					Image img = (Image) TILES.get("" + row[c]);
					if (img == null) {
						Short key = Short.valueOf(row[c]);
						TILE_WANT.put(key, key);
						lack = true;
					} else {
						int trans = tileTrans != null && r < tileTrans.length && c < tileTrans[r].length ? tileTrans[r][c] : 0;
						KUtils.drawImage(g, img, 0, 0, 16, 16, trans, c * 16 - sx, r * 16 - sy, Graphics.LEFT | Graphics.TOP);
					}
				}
			}
		}
		lack |= drawObjects(g, ground);
		if (all) {
			for (int i = 0; scene1 != null && i < scene1.length; i++) {
				short id = getSceneId(scene1[i][0]);
				Image img = (Image) SCENE_IMGS.get("" + id);
				if (img == null) {
					addSendScene(id, scene1[i][1], scene1[i][2]);
					lack = true;
				} else if (GameView.getInScreen(scene1[i][1], scene1[i][2], img.getWidth(), img.getHeight())) {
					KUtils.drawImage(g, img, 0, 0, img.getWidth(), img.getHeight(), getSceneTran(scene1[i][0]), scene1[i][1] - sx,
							scene1[i][2] - sy, Graphics.LEFT | Graphics.TOP);
				}
			}
			lack |= drawObjects(g, sky);
		}
		return lack;
	}

	/** Draws the objects on screen; true when an image was missing (and has been queued). */
	private boolean drawObjects(Graphics g, GameMapObject[] obs) {
		boolean lack = false;
		for (int i = 0; obs != null && i < obs.length; i++) {
			GameMapObject ob = obs[i];
			if (ob.img == null) {
				ob.img = (Image) SCENE_IMGS.get("" + ob.mapObID);
				if (ob.img == null) {
					addSendScene(ob.mapObID, ob.posX, ob.posY);
					lack = true;
					continue;
				}
				ob.scrW = ob.img.getWidth();
				ob.scrH = ob.img.getHeight();
			}
			if (GameView.getInScreen(ob.posX, ob.posY, ob.scrW, ob.scrH)) {
				ob.paintGameObject(g, GameView.screenX, GameView.screenY);
			}
		}
		return lack;
	}

	/**
	 * The small map in the top-right box the size of clip 845, centred on the role. Mode
	 * systemSet[0][2]: 0 shows exits and NPCs with tasks, 1 also monsters, 2 only the frame
	 * (which stays a button for the world map). The server's small-map image covers the whole
	 * map; without it the markers are placed at 2 pixels per tile.
	 */
	public void drawSmallMap(byte[][] systemSet) {
		Graphics g = GameView.g;
		Image frame = GameView.getUiClip(845);
		if (frame == null) {
			return;
		}
		int w = frame.getWidth(), h = frame.getHeight();
		int x0 = GameView.SCREEN_WIDTH - w;
		byte mode = systemSet[0][2];
		if (mode != 2) {
			Image img = (Image) SMALL_MAPS.get(Short.valueOf(mapID));
			if (img == null) {
				upDataSmallMap(mapID);
			}
			smMul = 1;
			smDiv = 8;
			if (img != null && mapWidth > 0) {
				smMul = img.getWidth();
				smDiv = mapWidth;
			}
			smX = x0 + w / 2 - GameView.role.currPosX * smMul / smDiv;
			smY = h / 2 - GameView.role.currPosY * smMul / smDiv;
			g.setClip(x0, 0, w, h);
			g.setColor(0);
			g.fillRect(x0, 0, w, h);
			KUtils.drawImage(g, img, smX, smY, Graphics.LEFT | Graphics.TOP);
			for (int i = 0; exitX != null && i < exitX.length; i++) {
				drawMark(g, getPosXY(exitX[i]), getPosXY(exitY[i]), 0x00FF00);
			}
			for (int i = 0; i < npc.size(); i++) {
				GameNPC n = (GameNPC) npc.elementAt(i);
				if (n.tastState >= GameNPC.TASK_STATUS_NOACCEPT && n.tastState <= GameNPC.TASK_STATUS_ACCEPT_FINISH) {
					drawMark(g, n.currPosX, n.currPosY, 0x00FFFF);
				}
			}
			if (mode == 1 && gameView.other != null) {
				for (Enumeration e = gameView.other.elements(); e.hasMoreElements();) {
					GameActor a = (GameActor) e.nextElement();
					if (a != null && a.type == 2) {
						drawMark(g, a.currPosX, a.currPosY, 0xFF0000);
					}
				}
			}
			drawMark(g, GameView.role.currPosX, GameView.role.currPosY, 0xFFFF00);
			g.setClip(0, 0, GameView.SCREEN_WIDTH, GameView.SCREEN_HEIGHT);
		}
		KUtils.drawImage(g, frame, x0, 0, Graphics.LEFT | Graphics.TOP);
	}

	/** A 3x3 dot on the small map at a world pixel. */
	private void drawMark(Graphics g, int wx, int wy, int color) {
		g.setColor(color);
		g.fillRect(smX + wx * smMul / smDiv - 1, smY + wy * smMul / smDiv - 1, 3, 3);
	}
}
