/*
 * Runs the world map screen. send_Map_View sends request 10204, and recv_Map_View parses a map
 * message into parallel per-map arrays, loads the map and header images and switches the view.
 * While the screen is open, OnShow_WorldMap draws it. The pointer handlers scroll the map or
 * select a place, and a second tap on the selected place opens a menu. Keys move the selection
 * along neighbour links. curMapIndex holds the shared selection and worldMapX/Y the scroll offset.
 * Every close path calls OnReleased to free the images before gotoNormal.
 */
package cn.alrinex.liaozhai.client;

import cn.alrinex.pgup.client.Message;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameWorldMap implements IConst {
GameView gameView;

public GameWorldMap(GameView _gameView) {
	gameView = _gameView;
}

/**
 * Index 0 is the scrollable map; index 1 is the header drawn across the top.
 */
public Image[] worldMap;
public String[] mapName;
public short[]mapID;
/**
 * Label position [x, y] in map-image pixels, indexed by map number minus one.
 */
public short[][] address;
public short mapNumber;
public int worldMapX;
public int worldMapY;
public int pressX;
public int pressY;
/**
 * Selected map index; myMapNO is the index of the player's own map.
 */
public short curMapIndex;
public short myMapNO;
public short myMapID;
/**
 * Side of the square tap target centred on each label.
 */
public byte side = 30;
public String[] mapDes;
public byte[]mapNO;
public byte[] mapX;
public byte[] mapY;
/**
 * Neighbour map numbers for key navigation, 1-based; 0 or less means no neighbour.
 */
public byte[]mapNO_UP;
public byte[]mapNO_DOWN;
public byte[]mapNO_LEFT;
public byte[]mapNO_RIGHT;
public void OnShow_WorldMap() {
	// Clips below the header so the scrolled map never covers it. The clip is restored before the
	// header is drawn.
	GameView.g.setClip(0, worldMap[1].getHeight(),
			GameView.SCREEN_WIDTH, GameView.SCREEN_HEIGHT-worldMap[1].getHeight());
	KUtils.drawImage(GameView.g, worldMap[0], worldMapX, worldMapY, Graphics.LEFT
			|Graphics.TOP);
	Image arrow = gameView.getUiClip(725);
	KUtils.drawImage(GameView.g, GameView.role.face, address[myMapNO][0] - 15 +worldMapX,
			address[myMapNO][1] - GameView.role.face.getHeight() + 10+worldMapY, Graphics.LEFT
					| Graphics.TOP);
	for (short i = 0; i < mapNumber; i++) {
		GameUI.drawString(mapName[i], address[i][0]+worldMapX, address[i][1]+worldMapY,
				0xffffff, 0x034500, Graphics.HCENTER | Graphics.TOP);
	}
	int curX = address[curMapIndex][0] - 13 +
			(arrow.getWidth()>>1)+worldMapX;
	int curY = address[curMapIndex][1] + 34 - GameView.role.face.getHeight()+worldMapY;
	// The four arrows bob by one pixel, switching every two frames.
	GameUI.drawArrow(curX + 29 - (GameView.frameTimer / 2 % 2), curY, arrow,
			(byte) 3);
	GameUI.drawArrow(curX - arrow.getWidth() + (GameView.frameTimer / 2 % 2), curY, arrow,
			(byte) 2);
	GameUI
			.drawArrow(curX + 8, curY + 35 + (GameView.frameTimer / 2 % 2)
					- arrow.getHeight(), arrow, (byte) 0);
	GameUI.drawArrow(curX + 8, curY - 24 - (GameView.frameTimer / 2 % 2), arrow,
			(byte) 1);
	GameView.g.setClip( 0, 0, GameView.SCREEN_WIDTH, GameView.SCREEN_HEIGHT);
	KUtils.drawImage(GameView.g, worldMap[1],
			(GameView.SCREEN_WIDTH-worldMap[1].getWidth())>>1, 0, Graphics.LEFT
					| Graphics.TOP);
	GameUI.drawButtons(-1,
			GameView.SCREEN_WIDTH-gameView.getUiClip(805).getWidth()-5, GameView.SCREEN_HEIGHT - gameView.getUiClip(815).getHeight());
}

public void OnPointerPress_WorldMap(int px, int py) {
	int rightW=gameView.getUiClip(815).getWidth();
	int rightH=gameView.getUiClip(815).getHeight();
	// A tap on the close button at the bottom right, 5 pixels from the edge, leaves the map. A
	// press outside the header records the start of a drag.
	if (KUtils.isInRect(px, py, GameView.SCREEN_WIDTH-5-rightW, GameView.SCREEN_HEIGHT
			- rightH, rightW, rightH)) {
		this.OnReleased();
		gameView.gotoNormal();
	}else if(!KUtils.isInRect(px, py, 0, 0, worldMap[1].getWidth(), worldMap[1].getHeight())){
		pressX = px;
		pressY = py;
	}
}
public void OnPointerReleased_WorldMap(int px, int py) {
	Image arrow = gameView.getUiClip(725);
	int rightW=gameView.getUiClip(815).getWidth();
	int rightH=gameView.getUiClip(815).getHeight();
	if (KUtils.isInRect(px, py, GameView.SCREEN_WIDTH-5-rightW, GameView.SCREEN_HEIGHT
			- rightH, rightW, rightH)) {
		this.OnReleased();
		gameView.gotoNormal();
	}else if(!KUtils.isInRect(px, py, 0, 0, worldMap[1].getWidth(), worldMap[1].getHeight())){
	for (short i = 0; i < mapNumber; i++) {
		// Tap target is a square of side pixels centred on the label, shifted by the current
		// scroll.
		if (KUtils.isInRect(px, py, address[i][0] + worldMapX - (side>>1),
				address[i][1] + worldMapY - (side>>1), side, side)) {
			// A second tap on the selected place opens a two-option menu. It passes a vector
			// holding the map's id, its coordinate bytes and a string built from BIN_TRANS, 10, 7
			// and the id. A first tap only selects the place and shows its description beside the
			// arrow.
			if(curMapIndex==i){
			gameView.gameGui2Menu.gotoSecondMenu(new String[]{"\u5bfb\u8def", "\u4f20\u9001"}, false,
					false, (byte) 110);
			Vector<Object> nnb=new Vector<Object>();
			nnb.addElement(new byte[1]);
			nnb.addElement(new long[1]);
			nnb.addElement(new short[]{mapID[curMapIndex]});
			nnb.addElement(new byte[]{mapX[curMapIndex],mapY[curMapIndex]});
			nnb.addElement(new StringBuilder(String.valueOf(IText.BIN_TRANS)).append("&")
					.append(10).append("&")
					.append(7).append(mapID[curMapIndex]).toString());
			gameView.gameGui2Menu.gotoSecondData(nnb);
			return;
			}else{
			curMapIndex=i;
			int curX = address[curMapIndex][0] - 13 +
					(arrow.getWidth()>>1)+worldMapX;
			int curY = address[curMapIndex][1] + 34 - GameView.role.face.getHeight()+worldMapY;
			gameView.gameGuiPoupo.gotoCuePo(mapDes[curMapIndex], arrow.getWidth() + curX, curY);
			}
		}
	}
	}
}

public void OnPointerDragged_WorldMap(int px, int py) {
	// Stores this point so that each drag event adds only its own movement.
	int _moveX = px - pressX;
	int _moveY = py - pressY;
	worldMapX += _moveX;
	worldMapY += _moveY;
	pressX = px;
	pressY = py;
	if (this.worldMapX > 0) {
		this.worldMapX = 0;
	} else if (this.worldMapX < this.worldMap[0].getWidth()
			- GameView.SCREEN_WIDTH) {
		this.worldMapX = GameView.SCREEN_WIDTH
				- this.worldMap[0].getWidth();
	}
	worldMapX = 0;
	// Vertical scroll stays between the screen height minus the map height and the header height.
	// A 40-pixel header, a 600-pixel map and a 320-pixel screen give -280 to 40.
	if (this.worldMapY > this.worldMap[1].getHeight()) {
		this.worldMapY = this.worldMap[1].getHeight();
	} else if (this.worldMapY < GameView.SCREEN_HEIGHT
			- this.worldMap[0].getHeight()) {
		this.worldMapY = GameView.SCREEN_HEIGHT
				- this.worldMap[0].getHeight();
	}
}

public void OnKeyDown_WorldMap(int scanCode) {
	// Four scan codes move the selection to a neighbour, and 524288 closes the map.
	switch (scanCode) {
	case 8192:
		if (mapNO_UP[curMapIndex] - 1 >= 0) {
			curMapIndex = (short)(mapNO_UP[curMapIndex] - 1);
		}
		break;
	case 16384:
		if (mapNO_DOWN[curMapIndex] - 1 >= 0) {
			curMapIndex = (short)(mapNO_DOWN[curMapIndex] - 1);
		}
		break;
	case 32768:
		if (mapNO_LEFT[curMapIndex] - 1 >= 0) {
			curMapIndex = (short)(mapNO_LEFT[curMapIndex] - 1);
		}
		break;
	case 65536:
		if (mapNO_RIGHT[curMapIndex] - 1 >= 0) {
			curMapIndex = (short)(mapNO_RIGHT[curMapIndex] - 1);
		}
		break;
	case 524288:
		OnReleased();
		gameView.gotoNormal();
		break;
	default:
		break;
	}
}

public void recv_Map_View(Message msg) {
	if (gameView.comUI != null) {
		gameView.comUI.resetAll();
	}
	// Each entry gives its 1-based map number, id, two coordinate bytes, name, label position,
	// description and four neighbours. Entries are stored at number minus one, so their order is
	// free, but each number must lie in 1..count.
	myMapID=msg.getShort();
	mapNumber = msg.getByte();
	mapNO= new byte[mapNumber];
	mapID= new short[mapNumber];
	mapX= new byte[mapNumber];
	mapY= new byte[mapNumber];
	mapName = new String[mapNumber];
	address = new short[mapNumber][2];
	mapDes= new String[mapNumber];
	mapNO_UP= new byte[mapNumber];
	mapNO_DOWN= new byte[mapNumber];
	mapNO_LEFT= new byte[mapNumber];
	mapNO_RIGHT= new byte[mapNumber];
	for (int i = 0; i < mapNumber; i++) {
		mapNO[i]= msg.getByte();
		mapID[mapNO[i]-1] = msg.getShort();
		mapX[mapNO[i]-1] = msg.getByte();
		mapY[mapNO[i]-1] = msg.getByte();
		mapName[mapNO[i]-1] = msg.getString();
		address[mapNO[i]-1][0] = (short) (msg.getShort()+10);
		address[mapNO[i]-1][1] = (short) (msg.getShort());
		mapDes[mapNO[i]-1] = msg.getString();
		mapNO_UP[mapNO[i]-1] = msg.getByte();
		mapNO_DOWN[mapNO[i]-1] = msg.getByte();
		mapNO_LEFT[mapNO[i]-1] = msg.getByte();
		mapNO_RIGHT[mapNO[i]-1] = msg.getByte();
	}
	// If no entry matches the player's map id, curMapIndex and myMapNO keep their earlier values.
	for(int i=0;i<mapNumber;i++){
		if(mapID[mapNO[i]-1]==myMapID){
			curMapIndex=(short)(mapNO[i]-1);
			myMapNO=curMapIndex;
			break;
		}
	}
	if(worldMap==null){
		worldMap = new Image[2];
	}
	for(int i=0;i<worldMap.length;i++){
		worldMap[i]=KUtils.LoadImage("img1/worldMap_"+i+".p");
	}
	pressX = 0;
	pressY = 0;
	worldMapX = 0;
	// Starts with the top of the map just below the header.
	worldMapY = this.worldMap[1].getHeight();
	gameView.OnSwitch((byte) 102);
}

public void send_Map_View() {
	gameView.gotoCG();
	Message msg = new Message(10204);
	GameView.gameApp.sendMessage(msg);
}

public void OnReleased() {
	// Frees both images; recv_Map_View loads them again on the next visit.
	if (worldMap != null) {
		for(int i=0;i<worldMap.length;i++){
			if (worldMap[i] != null) {
				worldMap[i].setNull();
				worldMap[i] = null;
			}
		}
		worldMap=null;
	}
}


}
