package cn.alrinex.liaozhai.client;

import cn.alrinex.pgup.client.Message;

import java.lang.reflect.Array;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import javax.microedition.midlet.MIDletStateChangeException;

public class SpecialUI implements IConst {
	public byte menuIndex;
	public byte menuIndex0;
	public byte menuIndex1;
	public byte menuIndex2;
	byte curSignPage;
	byte signPages;
	String[] costStr;
	String[][] costInfo;
	short[] costID;
	long costObID;
	GameView gameView;
	public int points;
	public int[] tmpPoint;
	public GameItem curItem;
	public int petHp, petMaxHp, petExp, petMaxExp, petMp, petMaxMp;

	public void OnShow_System_Set(int[] dtX, int[] dtY, int[] endX, int[] endY, String str) {
		int x = 0;
		int y = drawIcon_Title_Up(dtX, dtY, endX, endY, str);
		GameUI.fillRoundRect(x, y, gameView.SCREEN_WIDTH - x, FONT_HEIGHT, 8, 0xBA814D);
		for (int i = 0; i < IText.SYSTEM_SET.length; i++) {
			String s = IText.SYSTEM_SET[i];
			// The three setting tabs each take a third of the screen width.
			int i1 = x + gameView.SCREEN_WIDTH / 3 * i;
			GameUI.drawString(s, gameView.SCREEN_WIDTH / 6 - FONT_WIDTH + i1, y, menuIndex0 == i ? (byte) 3 : (byte) 1, 20);
		}
		int i = 0;
		switch (menuIndex0) {
		case 0:
			for (i = 0; i < IText.FUNCTION_SET.length; i++) {
				GameUI.drawString(IText.FUNCTION_SET[i], FONT_WIDTH << 2, (FONT_HEIGHT << 1) + y + (FONT_HEIGHT << 1) * i, (byte) 1, 20);
			}
			for (int m = 0; m < IText.FUNCTION_SET_WAY.length; m++) {
				for (i = 0; i < IText.FUNCTION_SET_WAY[m].length; i++) {
					GameUI.drawString(IText.FUNCTION_SET_WAY[m][i], FONT_WIDTH * 6 + (FONT_WIDTH) * 6 * i, FONT_HEIGHT * 3 + y + (FONT_HEIGHT << 1) * m, (byte) 1, 20);
					GameUI.drawRect(FONT_WIDTH * 5 + (FONT_WIDTH) * 6 * i, FONT_HEIGHT * 3 + y + (FONT_HEIGHT << 1) * m, FONT_WIDTH, FONT_HEIGHT, (byte) 1);
					if (menuIndex1 == m && menuIndex2 == i) {
						GameUI.drawAlphaRect(gameView.g, FONT_WIDTH * 5 + (FONT_WIDTH) * 6 * i, FONT_HEIGHT * 3 + y + (FONT_HEIGHT << 1) * m, FONT_WIDTH << 2, FONT_HEIGHT, true);
					}
				}
				// The filled square marks the option currently stored in SYSTEM_SET_TEMP for row
				// m.
				GameUI.fillRect(FONT_WIDTH * 5 + SYSTEM_SET_TEMP[menuIndex0][m] * (FONT_WIDTH * 6) + 2, FONT_HEIGHT * 3 + y + (FONT_HEIGHT << 1) * m + 2, FONT_WIDTH - 3, FONT_HEIGHT - 3, 0x76105C);
			}
			break;
		case 1:
			for (i = 0; i < IText.EFFECT_SET.length; i++) {
				// Effect settings are laid out in two columns of four rows: i >> 2 picks the
				// column and i % 4 the row. For example, entry 5 sits in column 1, row 1.
				GameUI.drawString(IText.EFFECT_SET[i], (gameView.SCREEN_WIDTH >> 1) * (i >> 2), (FONT_HEIGHT << 1) + y + (i % 4) * (FONT_HEIGHT << 1), (byte) 1, 20);
			}
			for (int m = 0; m < IText.EFFECT_SET_WAY.length; m++) {
				for (i = 0; i < IText.EFFECT_SET_WAY[m].length; i++) {
					GameUI.drawString(IText.EFFECT_SET_WAY[m][i], FONT_WIDTH * 6 + (FONT_WIDTH << 2) * i + (m >> 2) * (gameView.SCREEN_WIDTH >> 1), (FONT_HEIGHT << 1) + y + (m % 4)
							* (FONT_HEIGHT << 1), (byte) 1, 20);
					GameUI.drawRect(FONT_WIDTH * 5 + (FONT_WIDTH << 2) * i + (m >> 2) * (gameView.SCREEN_WIDTH >> 1), (FONT_HEIGHT << 1) + y + (m % 4) * (FONT_HEIGHT << 1), FONT_WIDTH,
							FONT_HEIGHT, (byte) 1);
					if (menuIndex1 == m && menuIndex2 == i) {
						GameUI.drawAlphaRect(gameView.g, FONT_WIDTH * 5 + (FONT_WIDTH << 2) * i + (m >> 2) * (gameView.SCREEN_WIDTH >> 1), (FONT_HEIGHT << 1) + y + (m % 4) * (FONT_HEIGHT << 1),
								FONT_WIDTH << 2, FONT_HEIGHT, true);
					}
				}
				// The filled square marks the option stored in SYSTEM_SET_TEMP for this setting
				// row.
				GameUI.fillRect(FONT_WIDTH * 5 + SYSTEM_SET_TEMP[menuIndex0][m] * (FONT_WIDTH << 2) + (m >> 2) * (gameView.SCREEN_WIDTH >> 1) + 2, (FONT_HEIGHT << 1) + y + (m % 4)
						* (FONT_HEIGHT << 1) + 2, FONT_WIDTH - 3, FONT_HEIGHT - 3, 0x76105C);
			}
			break;
		case 2:
			GameUI.drawString(curSignPage + "/" + signPages + "页", gameView.SCREEN_WIDTH >> 1, gameView.SCREEN_HEIGHT - FONT_HEIGHT, (byte) 1, 17);
			GameUI.drawString("上一页", (gameView.SCREEN_WIDTH >> 1) - (gameView.SCREEN_WIDTH >> 2), gameView.SCREEN_HEIGHT - FONT_HEIGHT, (byte) 1, 17);
			GameUI.drawString("下一页", (gameView.SCREEN_WIDTH >> 1) + (gameView.SCREEN_WIDTH >> 2), gameView.SCREEN_HEIGHT - FONT_HEIGHT, (byte) 1, 17);
			// The page index is curSignPage - 1, clamped at 0, so pages 0 and 1 both show the
			// first page.
			for (i = 0; i < IText.EXPLAIN_SET[curSignPage - 1 <= 0 ? 0 : curSignPage - 1].length; i++) {
				GameUI.drawFaceString(IText.EXPLAIN_SET[curSignPage - 1 <= 0 ? 0 : curSignPage - 1][i], FONT_WIDTH, (FONT_HEIGHT << 1) + y + FONT_HEIGHT * i, (byte) -1, (byte) 1);
			}
			break;
		}
		GameUI.drawButtons(5, gameView.SCREEN_WIDTH - GameView.getUiClip(805).getWidth() - 5, gameView.SCREEN_HEIGHT - GameView.getUiClip(815).getHeight());
	}

	/**
	 * Tabs are SCREEN_WIDTH / 8 wide and start at gameDragged.endX[0]. For example, at width 240
	 * the tabs are 30 px, so a tap 75 px right of endX[0] selects tab 2. Only the first hit is
	 * handled, then the method returns.
	 */
	public void gotoNewState_System(int px, int py) {
		int bh = GameView.getUiClip(835).getHeight();
		if (gameView.comUI.menuSign != null) {
			for (int i = 0; i < gameView.comUI.menuSign.length; i++) {
				if (KUtils.isInRect(px, py, gameView.gameDragged.endX[0] + (gameView.SCREEN_WIDTH >> 3) * i, 0, gameView.SCREEN_WIDTH >> 3, bh)) {
					menuIndex = (byte) i;
					switch (menuIndex) {
					case 0:
						// Tabs 0 and 4 do nothing while the game is already in state 25 or 27,
						// which stops the same screen from being reopened.
						if (GameView.gameState != 25) {
							reset((byte) 0, (byte) 0, (byte) 0, (byte) 0);
							gameView.comUI.doBtn("L:525");
						}
						break;
					case 1:
						reset((byte) 0, (byte) 0, (byte) 0, (byte) 0);
						gameView.gameGuiCue.gotoCue("功能没有开放", (byte) 0);
						break;
					case 2:
						reset((byte) 0, (byte) 0, (byte) 0, (byte) 0);
						gameView.gameForm = new GameForm(gameView);
						gameView.gameForm.OnForm((byte) 21);
						break;
					case 3:
						reset((byte) 0, (byte) 0, (byte) 0, (byte) 0);
						try {
							gameView.gameApp.gameUpdate(gameView.gameApp.getHomeUrl());
						} catch (MIDletStateChangeException e) {
							e.printStackTrace();
						}
						break;
					case 4:
						if (GameView.gameState != 27) {
							reset((byte) 0, (byte) 0, (byte) 0, (byte) 0);
							gameView.comUI.doBtn("L:527");
						}
						break;
					case 5:
						reset((byte) 0, (byte) 0, (byte) 0, (byte) 0);
						gameView.gameGuiCue.gotoCue("功能没有开放", (byte) 0);
						break;
					case 6:
						reset((byte) 0, (byte) 0, (byte) 0, (byte) 0);
						gameView.comUI.doBtn("L:545");
						break;
					case 7:
						reset((byte) 0, (byte) 0, (byte) 0, (byte) 0);
						GameView.gameApp.send_Common_UI("S:510203");
						break;
					case 8:
						reset((byte) 0, (byte) 0, (byte) 0, (byte) 0);
						gameView.comUI.doBtn("L:526");
						break;
					}
					return;
				}
			}
		}
	}

	public void ItemDel(long id) {
		// This only decrements, and only the first matching package item. An item reaching zero is
		// not removed here, unlike in Item_Used_UpData.
		if (curItem == null || curItem.id != id) {
			for (int i = 0; i < packageItems.size(); i++) {
				GameItem tmp = (GameItem) packageItems.elementAt(i);
				if (tmp.id == id) {
					tmp.num--;
					break;
				}
			}
		} else {
			curItem.num--;
		}
	}

	public void Item_Used_UpData(byte usedInfo, long id) {
		switch (usedInfo) {
		case 0:
			if (curItem == null || curItem.id != id) {
				for (int i = 0; i < packageItems.size(); i++) {
					GameItem tmp = (GameItem) packageItems.elementAt(i);
					if (tmp.id == id) {
						tmp.num--;
						if (tmp.num <= 0) {
							packageItems.removeElement(tmp);
						}
					}
				}
			} else {
				curItem.num--;
				// An item used up is removed from the package, and curItem is cleared so it is not
				// reused.
				if (curItem.num <= 0) {
					packageItems.removeElement(curItem);
					curItem = null;
				}
				// Using curItem skips the log line below.
				break;
			}
			// falls through to the log line
		default:
			GameView.print("使用了物品:  " + usedInfo + "," + id);
			break;
		}
	}

	public void recv_Renewal_List(Message msg) {
		Vector<Object> objectList = new Vector<Object>();
		// The count is read unsigned, so it ranges from 0 to 255.
		int num = (msg.getByte() & 0xFF);
		for (int i = 0; i < num; i++) {
			long id = msg.getLong();
			byte nums = msg.getByte();
			short icon = msg.getShort();
			String info = msg.getString();
			byte color = msg.getByte();
			byte itemIze = msg.getByte();
			byte useState = msg.getByte();
			objectList.addElement(new GameItem(id, itemIze, icon, nums, info, color, (byte) 2, useState, (byte) 0, (byte) 0));
		}
		// An empty list shows a notice instead of opening the grid.
		if (num <= 0) {
			gameView.gameGuiCue.gotoCue("没有可续费的道具!", (byte) 0);
		} else {
			gameView.gameGuiGird.gotoGird(objectList, "道具续费", (byte) 0);
		}
	}

	public void recv_Renewal_Info(Message msg) {
		reset((byte) 0, (byte) 0, (byte) 0, (byte) 0);
		costStr = GameUI.strSplit(msg.getString(), "ξ");
		GameView.role.tombo = msg.getInt();
		GameView.role.gold = msg.getInt();
		GameView.role.coin = msg.getInt();
		byte numa = msg.getByte();
		{
			// A zero or negative count clears costInfo and costID. In that case costObID is not
			// read and keeps its previous value.
			if (numa > 0) {
				costInfo = new String[numa][];
				costID = new short[numa];
				for (int i = 0; i < numa; i++) {
					costInfo[i] = GameUI.strSplit(msg.getString(), "ξ");
					costID[i] = msg.getShort();
				}
				costObID = msg.getLong();
			} else {
				costInfo = null;
				costID = null;
			}
		}
		gameView.OnSwitch((byte) 122);
	}

	public void send_Renewal_Info(long _ID) {
		gameView.gotoCG();
		Message msg = new Message(10265);
		msg.putByte((byte) 1);
		msg.putLong(_ID);
		GameView.gameApp.sendMessage(msg);
	}

	public static void send_Renewal(long itemID, short payForID) {
		Message msg = new Message(10266);
		msg.putByte((byte) 0);
		msg.putLong(itemID);
		msg.putShort(payForID);
		GameView.gameApp.sendMessage(msg);
	}

	public void recv_Actor_Info(Message msg) {
		// The first string is read only to advance past it.
		msg.getString();
		String[] com = GameUI.strSplit(msg.getString(), 'ξ');
		for (int i = 0; i < com.length; i++) {
			com[i] = GameUI.getColorStr((byte) 1) + com[i];
		}
		combat = com;
		gameView.OnSwitch((byte) 87);
	}

	public void recv_Actor_Property(Message msg, boolean isPoint) {
		reset((byte) 0, (byte) 0, (byte) 0, (byte) 0);
		// The HP, MP and point values come before the combat string only when isPoint is set, so
		// the read order depends on it.
		if (isPoint) {
			pointType = new int[5];
			GameView.role.hp_cur = msg.getInt();
			GameView.role.hp_max = msg.getInt();
			GameView.role.mp_cur = msg.getInt();
			GameView.role.mp_max = msg.getInt();
			pointType[0] = msg.getInt();
			pointType[1] = msg.getInt();
			pointType[2] = msg.getInt();
			pointType[3] = msg.getInt();
			pointType[4] = msg.getInt();
			points = msg.getInt();
		}
		String[] com = GameUI.strSplit(msg.getString(), 'ξ');
		for (int i = 0; i < com.length; i++) {
			com[i] = GameUI.getColorStr((byte) 1) + com[i];
		}
		combat = com;
		combatData = new int[com.length];
		for (int i = 0; i < com.length; i++) {
			int index = com[i].trim().indexOf(":");
			if (index != -1) {
				try {
					// The text after the colon is parsed, skipping one character after it. For
					// example, "atk: 120" has its colon at 3, so parsing starts at 5 and gives
					// 120. Failures store -1.
					combatData[i] = Integer.parseInt(com[i].trim().substring(index + 2, com[i].length()));
				} catch (Exception e) {
					combatData[i] = -1;
				}
			}
		}
		if (isPoint) {
			tmpPoint = new int[5];
			for (int i = 0; i < tmpPoint.length; i++) {
				tmpPoint[i] = 0;
			}
		}
		if (gameView.isGuide) {
			// From guide step 2 on, opening this screen turns the guide off.
			if (gameView.guideStep >= 2) {
				gameView.setGuide(false, gameView.guideStep, (byte) 0);
			} else {
				gameView.setGuide(gameView.isGuide, gameView.guideStep, (byte) 0);
			}
		}
		menuIndex = (byte) (isPoint ? 0 : 1);
		if (gameView.isNormal() || GameView.gameState == 23) {
			gameView.gameGuiTis.gotoTis(GameUI.getColorStr((byte) 6) + "拖动顶上标签条会有更多有趣内容!", 100, true);
		}
		gameView.OnSwitch(isPoint ? (byte) 83 : (byte) 85);
	}

	public void recv_Actor_Info_View(Message msg) {
		reset((byte) 0, (byte) 0, (byte) 0, (byte) 0);
		actorID = msg.getLong();
		actorName = msg.getString();
		actorSex = msg.getByte();
		actorRace = msg.getByte();
		actorJob = msg.getByte();
		actorHair = msg.getByte();
		actorFace = msg.getByte();
		actorLevel = msg.getByte();
		actorHP = msg.getShort();
		actorMaxHP = msg.getShort();
		actorMP = msg.getShort();
		actorMaxMP = msg.getShort();
		byte numa = msg.getByte();
		actorEqu = new GameItem[numa];
		for (byte i = 0; i < numa; i++) {
			boolean isExist = msg.getBoolean();
			if (isExist) {
				long id = msg.getLong();
				short icon = msg.getShort();
				String info = msg.getString();
				byte color = msg.getByte();
				byte useState = msg.getByte();
				// Slot i gets item type i + 1, and slots flagged absent stay null.
				actorEqu[i] = new GameItem(id, (byte) (i + 1), icon, (byte) 1, info, color, (byte) 1, useState, (byte) 0, (byte) 0);
			}
		}
		actorDes = GameUI.strSplit(msg.getString(), "ξ");
		gameView.Role_changeRoleAnim(actorRace, actorSex, actorJob, actorHair, actorFace, (short) 7, gameView.status[0], gameView.avt[0]);
		gameView.OnSwitch((byte) 79);
	}

	public void recv_Pet_Property(Message msg) {
		reset((byte) 0, (byte) 0, (byte) 0, (byte) 0);
		int type = msg.getType();
		petId = msg.getLong();
		petName = msg.getString();
		petIsBaby = msg.getByte();
		petIndex = msg.getShort();
		petLv = msg.getByte();
		petInWar = msg.getBoolean();
		petLoyalty = msg.getByte();
		petStar = msg.getByte();
		// The fields read depend on the message type. 10111 inserts grade after petStar, 10100
		// adds five point values and points after petSex, and 10101 adds three equipment slots
		// plus the owner fields. Reads must stay in this order to match the message.
		if (type == 10111) {
			grade = msg.getInt();
		}
		petHp = msg.getInt();
		petMaxHp = msg.getInt();
		petMp = msg.getInt();
		petMaxMp = msg.getInt();
		petExp = msg.getInt();
		petMaxExp = msg.getInt();
		petSex = msg.getByte();
		if (type == 10100) {
			pointType = new int[5];
			pointType[0] = msg.getInt();
			pointType[1] = msg.getInt();
			pointType[2] = msg.getInt();
			pointType[3] = msg.getInt();
			pointType[4] = msg.getInt();
			points = msg.getInt();
		}
		String combatText = msg.getString();
		String[] com = GameUI.strSplit(combatText, 'ξ');
		for (int i = 0; i < com.length; i++) {
			com[i] = GameUI.getColorStr((byte) 1) + com[i];
		}
		combat = com;
		combatData = new int[com.length];
		if (type == 10101) {
			petEqu = new Hashtable<String, GameItem>();
			for (int i = 0; i < 3; i++) {
				boolean isEqu = msg.getBoolean();
				if (isEqu) {
					long id = msg.getLong();
					byte nums = msg.getByte();
					short icon = msg.getShort();
					String info = msg.getString();
					byte color = msg.getByte();
					byte imteIze = msg.getByte();
					byte useState = msg.getByte();
					byte isLock = msg.getByte();
					byte isBing = msg.getByte();
					// Slots are keyed by the strings "0" to "2", not by integers.
					petEqu.put("" + i, new GameItem(id, imteIze, icon, nums, info, color, (byte) 1, useState, isLock, isBing));
				} else {
					clearCuePo();
				}
			}
			petOwner = msg.getBoolean();
			petOwnerID = msg.getLong();
		}
		isLockPet = msg.getBoolean();
		for (int i = 0; i < com.length; i++) {
			int index = com[i].trim().indexOf(":");
			if (index != -1) {
				try {
					// Unparsable values become 0 here, where the actor version uses -1. Entries
					// without a colon keep the array default of 0.
					combatData[i] = Integer.parseInt(com[i].trim().substring(index + 2, com[i].length()));
				} catch (Exception e) {
					combatData[i] = 0;
				}
			}
		}
		AniManage.Actor tmp = gameView.getAniEnemy(petIndex);
		if (tmp != null) {
			tmp.changeAniID(gameView.status[2], (short) 0);
		}
		tmpPoint = new int[5];
		for (int i = 0; i < tmpPoint.length; i++) {
			tmpPoint[i] = 0;
		}
		// The flag is true when the current state is already 80, 81 or 82, the three states this
		// method switches to.
		gameView.storeState(GameView.gameState, GameView.gameState == 82 || GameView.gameState == 81 || GameView.gameState == 80);
		switch (type) {
		case 10100:
			// menuIndex follows the type: 0 for 10100, 1 for 10101, 2 for 10111.
			menuIndex = 0;
			gameView.OnSwitch((byte) 82);
			break;
		case 10101:
			menuIndex = 1;
			gameView.OnSwitch((byte) 81);
			break;
		case 10111:
			menuIndex = 2;
			gameView.OnSwitch((byte) 80);
			break;
		}
	}

	public void recv_Trade_Request(Message msg) {
		clearCuePo();
		boolean isSuc = false;
		// tradeId must be read before the scan below, which matches it against nearby actors of
		// type 1.
		tradeId = msg.getLong();
		for (Enumeration e = gameView.other.elements(); e.hasMoreElements(); ) {
			GameActor tmp = (GameActor) e.nextElement();
			if (tmp != null) {
				switch (tmp.type) {
				case 1:
					if (tmp.readId == tradeId) {
						boolean is = GameView.getInScreen(tmp.currPosX - (tmp.width / 2), tmp.currPosY - tmp.height, tmp.width, tmp.height);
						if (is) {
							// The trade is accepted only if the requester is drawn on screen.
							// Otherwise it is cancelled locally and operation 5 is sent back.
							isSuc = true;
						}
					}
					break;
				}
			}
		}
		// The name follows the id in the message, so it is read after the scan.
		tradeName = msg.getString();
		tradeMoney = new int[2];
		tradeLocked = new boolean[2];
		int[] is = new int[] { 2, 4 };
		// This builds a 2 x 4 grid with every slot starting empty.
		tradeItem = (GameItem[][]) Array.newInstance(GameItem.class, is);
		for (int i = 0; i < 2; i++) {
			tradeMoney[i] = 0;
			tradeLocked[i] = false;
			for (int j = 0; j < tradeItem[i].length; j++) {
				tradeItem[i][j] = null;
			}
		}
		menuIndex1 = 2;
		menuIndex0 = 0;
		isAuc = false;
		isRepair = false;
		if (isSuc) {
			gameView.OnSwitch((byte) 31);
		} else {
			clearCuePo();
			reset((byte) 0, (byte) 0, (byte) 0, (byte) 0);
			gameView.gameGuiCue.gotoCue("对方已不在你附近，本次交易取消!", (byte) 0);
			send_Trade_Opertion((byte) 5, (byte) 0, null, 0, null);
		}
	}

	private String[] actorDes;
	private GameItem[] actorEqu;
	private Hashtable petEqu;
	public GameItem[][] tradeItem;
	private int[] pointType;
	private long actorID, petId, tradeId, petOwnerID;
	private byte actorLevel, actorRace, actorSex, actorJob, actorFace, actorHair;
	private byte petLv, petStar, petLoyalty, petIsBaby, petSex;
	private short petIndex;
	private String actorName, tradeName, petName;
	public Vector packageItems;
	private int[] tradeMoney;
	private boolean[] tradeLocked;
	private byte[] isLock;
	public boolean isAuc, isRepair;
	private boolean petOwner, isLockPet, petInWar;
	private String[] combat;
	private int[] combatData;
	private short actorHP, actorMaxHP, actorMP, actorMaxMP;
	private int grade;
}
