/*
 * Shows modal prompt boxes and turns taps on their buttons into game actions. A gotoCue overload
 * splits the message into lines and sets the box state, drawCue paints the open box each frame,
 * and OnPointerPress_Cue hit-tests the buttons and runs the confirm or cancel action chosen by
 * cueIsureType. While a box is open, new prompts wait in one of two queues, each capped at
 * MAX_STORE_CUE with the oldest dropped. After a box closes, gotoCueStoreNotingReplayer shows the
 * next waiting plain message. Any confirm action that reads cueData needs gotoCueData to have
 * stored the matching Vector first.
 */
package cn.alrinex.liaozhai.client;

import cn.alrinex.pgup.client.Message;

import java.util.Vector;

import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDletStateChangeException;

public class GameGuiCue implements IConst{
	//提示信息
	private byte cueType;
	public String curRectStr[];
	public String curRectSign;
	/**
	 * Picks which action a button press runs; the same number means different things under
	 * different box styles.
	 */
	private byte cueIsureType;
	public Vector cueData;
	public String agreementNum;
	public int agreementID;
	public boolean isCueRect;
	public byte isTime;
	public long recordTime;
	public final byte Time = 20;
	/**
	 * Holds GameCueStore prompts while the view is not normal or a box is open;
	 * gotoCueStoreReplayer drains it.
	 */
	public Vector cueStores = new Vector();
	/**
	 * Holds plain messages that arrived while a box was open or a battle was running;
	 * gotoCueStoreNotingReplayer drains it.
	 */
	public Vector cueStoresNoting = new Vector();
	public static final byte MAX_STORE_CUE = 15;
	public GameView gameView;

	public GameGuiCue(GameView gv) {
		super();
		gameView = gv;
	}

	
	public void gotoCueData(Vector _cueData) {
		cueData = _cueData;
	}

	public void gotoCue(String msg, byte _type) {
		// An open box is not replaced; the message waits instead. With 15 already queued, the
		// oldest is removed, so the queue never holds more than 15.
		if (isCueRect || GameView.isWar) {
			GameCueStore cue = new GameCueStore(_type, (byte) 0, msg);
			if (cueStoresNoting.size() >= MAX_STORE_CUE)
				cueStoresNoting.removeElementAt(0);
			cueStoresNoting.addElement(cue);
		} else gotoCue(msg, _type, (byte) 0);
	}
	
	public boolean gotoCueStoreNotingReplayer() {
		boolean keys = false;
		// Returns false without change while a box is still open, so calling it after a button
		// press that opened a new box does nothing.
		if (isCueRect || cueStoresNoting.size() <= 0) return keys;
		gotoCue((GameCueStore)cueStoresNoting.elementAt(0));
		cueStoresNoting.removeElementAt(0);
		keys = true;
		return keys;
	}
	
	public void gotoCue(String msg,byte _type, byte isureType) {
		cueIsureType = isureType;
		cueType = _type;
		// The colour prefix makes the first line start in colour 1. The wrap width is three
		// quarters of the screen in whole sixteenths: at width 320 it is 20*12 = 240.
		String str[] = GameUI.strSplit(
				GameUI.getColorStr((byte) 1) + msg, (GameView.SCREEN_WIDTH >> 4) * 12);
		isCueRect = true;
		switch (_type) {
		case 0:
			// With these codes, the first wrapped line becomes a title drawn at the top and the
			// rest becomes the body. A one-line message then leaves an empty body array.
			if (cueIsureType==8) {
				curRectSign = str[0];
				String aa[] = new String[str.length - 1];
				for (int i = 0; i < aa.length; i++) aa[i] = str[i + 1];
				curRectStr = aa;
			} else {
				curRectSign = null;
				curRectStr = str;
			}
			break;
		case 1:
			if (cueIsureType==1) {
				curRectSign = str[0];
				String aa[] = new String[str.length - 1];
				for (int i = 0; i < aa.length; i++) aa[i] = str[i + 1];
				curRectStr = aa;
			} else {
				curRectSign = null;
				curRectStr = str;
			}
			// drawCue lowers this counter once per call, so the notice stays up for TIME*2 frames.
			timer_cue = (byte) (GameView.TIME*2);
			break;
		case 2:	
		case 3:
			if (cueIsureType==3) {
				curRectSign = str[0];
				String aa[] = new String[str.length - 1];
				for (int i = 0; i < aa.length; i++) aa[i] = str[i + 1];
				curRectStr = aa;
			} else {
				curRectSign = null;
				curRectStr = str;
			}
			break;
		}
	}
	public void gotoCue(GameCueStore cue) {
		agreementID = cue.store_agreementID;
		agreementNum = cue.store_agreementNum;
		// isTime 1 starts the clock that drawCue checks to answer a type 3 question on its own
		// after 20 seconds.
		isTime = cue.isTime;
		if (isTime != 0)
			if (isTime == 1)
				recordTime = System.currentTimeMillis();
		// Only types 0, 1 and 3 open a box here; any other type only updates the agreement fields.
		// Type 0 goes through the queueing overload, so during a battle it is queued rather than
		// shown.
		switch (cue.store_cueType) {
		case 0:
			gotoCue(cue.store_cueMsg, cue.store_cueType);
			break;
		case 1:
			gotoCue(cue.store_cueMsg, cue.store_cueType, (byte)0);
			break;
		case 3:
			gotoCue(cue.store_cueMsg, cue.store_cueType, cue.store_cueIsureType);
			break;
		}
	}
	
	
	
	public void gotoCueStore(GameCueStore cue) {
		// Shows the prompt at once only when the view is normal and no box is open; otherwise it
		// queues it under the same 15-entry cap.
		if (gameView.isNormal() && !isCueRect) gotoCue(cue);
		else {
			if (cueStores.size() >= MAX_STORE_CUE)
				cueStores.removeElementAt(0);
			cueStores.addElement(cue);
		}
	}

	public boolean gotoCueStoreReplayer() {
		boolean keys = false;
		if (!gameView.isNormal() || isCueRect || cueStores.size() <= 0) return keys;
		GameCueStore cs = (GameCueStore) cueStores.elementAt(0);
		gotoCue(cs);
		cueStores.removeElementAt(0);
		keys = true;
		return keys;
	}

	public void drawCue() {
		if (!isCueRect) return;
		int sX, sY, rectHeg;
		Image guiSlots = GameView.getUiClip(495);
		Image guiForm8 = GameView.getUiClip(805);
		Image guiContent = GameView.getUiClip(815);
		// Centres the frame horizontally using widths taken from the slot image; sY centres the
		// slot image height vertically.
		sX = (GameView.SCREEN_WIDTH - (guiSlots.getWidth()<<1) - (guiSlots.getWidth()>>2)*33)>>1;
		sY = (GameView.SCREEN_HEIGHT - guiSlots.getHeight()) >> 1;
		// The frame width is a number of 32nds of the screen, chosen by screen mode: 20 on
		// 533x320, 24 on 427x320, otherwise 22. At width 320 the default gives 10*22 = 220.
		final int width_cont_m = ((GameView.SCREEN_WIDTH >> 5) * (GameView.is533X320?20:GameView.is427X320?24:22));
		if (curRectStr != null || curRectSign != null) {
			// The height grows with the body, counting at most five lines: three lines give
			// FONT_HEIGHT*3 plus the slot image width. OnPointerPress_Cue rebuilds this same
			// bottom edge to hit-test the buttons, so both must change together.
			if (curRectStr.length > 1) {
				int length=curRectStr.length >=5?5:curRectStr.length;
				rectHeg = FONT_HEIGHT * length
						+ guiSlots.getWidth();
			}else rectHeg = guiSlots.getHeight();
			GameUI.draw_Frame(null, sX, sY, width_cont_m, rectHeg);
			switch (cueType) {
			case 0:	
			case 2:
			case 3:
				if (curRectSign != null) 
					 GameUI.drawColorString(
							curRectSign, 
							(GameView.SCREEN_WIDTH - GameUI.stringWidth(curRectSign)) >> 1, 
							sY, 
							(byte) 9, 
							20);
				if (curRectStr != null && curRectStr[0]!=null && !curRectStr[0].equals("")) {
					GameUI.draw_Run_String((GameView.SCREEN_WIDTH - GameUI.stringWidth(curRectStr[0])) >> 1,
							(guiSlots.getHeight() >> 2) + sY, 
							FONT_HEIGHT * 6,
							curRectStr, 
							3,
							(byte) 9);
				}
				// A type 0 box draws one centred button. The other styles draw two buttons, at sX
				// plus the form width and at SCREEN_WIDTH minus sX minus twice the content width;
				// these are the same positions the press handler tests.
				if (cueType == 0) {
					if (curRectStr != null)
						if (curRectStr.length > 1)
							GameUI.drawButtons((GameView.SCREEN_WIDTH - guiForm8.getWidth()) >> 1, 
									-1,
									sY + rectHeg);
						else
							GameUI.drawButtons((GameView.SCREEN_WIDTH - guiForm8.getWidth()) >> 1,
									-1,
									guiSlots.getHeight() +
									sY - 
									guiForm8.getHeight());
				} else {
					if (curRectStr != null)
						if (curRectStr.length > 1)
							GameUI.drawButtons(guiForm8.getWidth() +
									sX, GameView.SCREEN_WIDTH
									- sX - (guiContent.getWidth() << 1), sY + rectHeg);
						else
							GameUI.drawButtons(guiForm8.getWidth() + sX,
									GameView.SCREEN_WIDTH
									- sX - (guiContent.getWidth() << 1), guiSlots.getHeight() +
									sY - guiForm8.getHeight());
				}
				//限时提问超时后自动确认
				if (cueType == 3 && isTime == 1)
					if (System.currentTimeMillis() - recordTime >= 20000) {
						recordTime = 0;
						isTime = 0;
						isCueRect = false;
						GameView.gameApp.send_Ask_Quest(
								agreementID, 
								(byte)1, agreementNum);
					}
				break;
			case 1:
				if (curRectSign != null) 
					GameUI.drawColorString(
							curRectSign,
							(GameView.SCREEN_WIDTH - GameUI.stringWidth(curRectSign)) >> 1, 
							sY, 
							(byte) 9,
							20);
				if (curRectStr != null) {
					// At most five body lines are drawn, each one FONT_HEIGHT below the previous,
					// and empty lines are skipped.
					for (int i = 0; i < curRectStr.length&&i<5; i++) 
						if (curRectStr[i]!=null&&!curRectStr[i].equals("")) {
							GameUI.drawColorString(
									curRectStr[i], 
									(GameView.SCREEN_WIDTH - GameUI.stringWidth(curRectStr[i])) >> 1,
									sY + (guiSlots.getHeight() >> 2) + 4 + FONT_HEIGHT * i,
									(byte) 9,
									20);
						}
					}

				// Once the countdown ends, the notice closes and the next queued plain message is
				// shown in its place.
				if (--timer_cue <= 0) {
					isCueRect = false;
					gotoCueStoreNotingReplayer();
				}
				break;
			}
		}
	}

	//提示信息
	private byte timer_cue;
	
	
	/**
	 * Returns -1 while a box is open and 0 otherwise, the same convention the press handler uses,
	 * so callers can tell when the prompt took the touch.
	 */
	public int OnPointerDragged_Cue(int x, int y) {
		return isCueRect?-1:0;
	}
	
	public int OnPointerReleased_Cue(int x, int y) {
		return isCueRect?-1:0;
	}
	public int OnPointerPress_Cue(int px, int py) {
		// Once a box is open, every press returns -1, even one that misses all buttons. A miss
		// leaves type 0 and type 2 boxes open.
		if ( !isCueRect) return 0;
		int cueRectStr,sX, sY, Heg=0;
		Image guiSlots = GameView.getUiClip(495);
		Image guiForm8 = GameView.getUiClip(805);
		Image guiContent = GameView.getUiClip(815);
		sX = (GameView.SCREEN_WIDTH - (guiSlots.getWidth()<<1) - (guiSlots.getWidth()>>2)*33)>>1;
		sY = (GameView.SCREEN_HEIGHT - guiSlots.getHeight()) >> 1;
		// Rebuilds the button row position from drawCue: below the body for multi-line text, or at
		// the bottom of the slot image for a single line.
		if (curRectStr != null)
			if (curRectStr.length > 1) {
				int length=curRectStr.length >=5?5:curRectStr.length;
				Heg = sY+(length * FONT_HEIGHT +guiSlots.getWidth());
			}else {
				Heg=sY + guiSlots.getHeight() - guiForm8.getHeight();
			}
		switch (cueType) {
		case 0:
			cueRectStr= GameView.SCREEN_WIDTH-guiForm8.getWidth()>>1;
			if (KUtils.isInRect(px, py, cueRectStr, Heg,
					guiForm8.getWidth(), guiForm8.getHeight())) {
				// The flag is cleared before the action runs. An action that opens a new box, as
				// case 20 below does, keeps its box, and the replay after the switch then returns
				// without showing anything.
				isCueRect = false;
				switch (cueIsureType) {
				case 1:
					// For code 1, cueData holds a byte[] and then a short[]; their first entries
					// go to the server.
					byte[] fontID = (byte[])cueData.elementAt(0);
					short[] nearID = (short[])cueData.elementAt(1);
					GameView.gameApp.send_Npc_InterActive(nearID[0],fontID[0],null);
					break;
				case 2:
					gameView.setGuide(true,(byte)1,(byte)0);
					break;
				case 3:
					gameView.setGuide(true,(byte)1,(byte)3);
					break;
				case 4:
					gameView.setGuide(true,(byte)3,(byte)4);
					break;
				case 5:
					gameView.setGuide(true,(byte)0,(byte)5);
					break;
				case 6:
					gameView.startLoading(true);
					gameView.gotoWaiting((byte)4);
					break;
				case 7:
					short[] taskId = (short[])cueData.elementAt(0);
					byte[] missionInfo = (byte[])cueData.elementAt(1);
					gameView.gameMission.send_Task_Interactive(taskId[0],missionInfo[0],missionInfo[1],(byte)0);
					break;
					
				}
				gotoCueStoreNotingReplayer();
			}
			break;
		case 1:
				// Any tap on a notice closes it at once, whatever the position.
				timer_cue = 0;
				isCueRect = false;
				gotoCueStoreNotingReplayer();				
			break;
		case 2:
			int OnPointerR = sX + guiForm8.getWidth();
			if (KUtils.isInRect(px, py, OnPointerR, Heg,
					guiForm8.getWidth(), guiForm8.getHeight())) {
				isCueRect = false;
				switch(cueIsureType){
					case 1://删除角色信息
						long roleID[] = (long[]) cueData.elementAt(0);
						GameView.gameApp.send_Delete_Info(roleID[0]);
						break;
					case 2:
						gameView.startLoading(true);
						gameView.gotoWaiting((byte)4);
						GameView.gameApp.getMidlet().finish();
						break;
					case 5://点击确定升级加点
						byte[] gameState = (byte[])cueData.elementAt(0);
						// The flag passed is whether the first byte of the stored state equals 82.
						gameView.speUI.send_Actor_Add_Point(gameState[0]==82);
						break;
					case 6://技能升级
						byte[] _menuIndex = (byte[])cueData.elementAt(0);
						int[][] _skillID = (int[][])cueData.elementAt(1);
						gameView.speUI.send_Skill_Study_Or_UpGrade(_skillID,_menuIndex[2],_menuIndex[1]);
						break;
					case 7:
						gameView.netSet.isInitNet();
						break;
					case 8:
						gameView.gameForm=new GameForm(gameView);
						gameView.gameForm.OnForm((byte)15);
						gameView.isFirInto = false;
						break;
					case 9:
						gameView.gameForm=new GameForm(gameView);
						gameView.gameForm.OnForm((byte)17);
						break;
					case 10:
						gameView.gameForm=new GameForm(gameView);
						gameView.gameForm.OnForm((byte)18);
						break;
					case 11:
						gameView.gameForm=new GameForm(gameView);
						gameView.gameForm.OnForm((byte)19);
						break;
					case 12:
						gameView.gameForm=new GameForm(gameView);
						gameView.gameForm.OnForm((byte)20);
						break;
					// Confirm sends the first byte of the first element; the cancel branch for
					// code 13 sends the second byte.
					case 13:
						byte[] fontID = (byte[])cueData.elementAt(0);
						short[] nearID = (short[])cueData.elementAt(1);
						GameView.gameApp.send_Npc_InterActive(nearID[0],fontID[0],null);
						break;
					case 14:
						long[] inGameUserID = (long[]) cueData.elementAt(0);
						GameView.gameApp.send_SetInOut(inGameUserID[0]);
						break;
					// Cases 15 to 18, 21 and 22 share a pattern: reset buTy, load a menu sign,
					// send a common UI request and set the guide step. Cases 17 and 22 also clear
					// the store and set store state 20.
					case 15:
						gameView.comUI.buTy=0;
						gameView.comUI.loadMenuSign((byte)0,(byte)0);
						GameView.gameApp.send_Common_UI("S:510014");
						gameView.setGuide(true,(byte)0,(byte)0);
						break;
					case 16:
						gameView.comUI.buTy=0;
						gameView.comUI.loadMenuSign((byte)0,(byte)11);
						GameView.gameApp.send_Common_UI("S:510162");
						gameView.setGuide(true,(byte)0,(byte)1);
						break;
					case 17:
						gameView.comUI.buTy=0;
						gameView.comUI.loadMenuSign((byte)0,(byte)2);
						GameView.gameApp.send_Common_UI("S:510220");
						gameView.clearStore();
						gameView.storeState((byte)20,false);
						gameView.setGuide(true,(byte)0,(byte)2);
						break;
					case 18:
						gameView.comUI.buTy=0;
						gameView.comUI.loadMenuSign((byte)0,(byte)0);
						GameView.gameApp.send_Common_UI("S:510300");
						gameView.setGuide(true,(byte)0,(byte)3);
						break;
					case 19:
						// During automatic battle the guide is switched off instead of advanced.
						if (gameView.gameWar.isAuto) {
							gameView.setGuide(false,(byte)0,(byte)4);
						}else{
						gameView.setGuide(true,(byte)0,(byte)4);
						}
						break;
					case 20:
						if (gameView.gameWar.isAuto) {
							gameView.setGuide(false,(byte)0,(byte)5);
						}else{
							// Opens a follow-up type 0 box at once; because isCueRect is set
							// again, the queued-message replay below skips.
							gotoCue("攻击怪物减少其生命值后,可以提高捕捉的成功率!",(byte)0,(byte)5);
						}
						break;
					case 21:
						gameView.comUI.buTy=0;
						gameView.comUI.loadMenuSign((byte)0,(byte)1);
						GameView.gameApp.send_Common_UI("S:510102");
						gameView.setGuide(true,(byte)0,(byte)6);
						break;
					case 22:
						gameView.comUI.buTy=0;
						gameView.comUI.loadMenuSign((byte)0,(byte)2);
						GameView.gameApp.send_Common_UI("S:510220");
						gameView.clearStore();
						gameView.storeState((byte)20,false);
						gameView.setGuide(true,(byte)0,(byte)7);
						break;
					case 23:
						gameView.startLoading(true);
						gameView.gotoWaiting((byte)5);
						break;
					case 24:
						short[] taskId = (short[])cueData.elementAt(0);
						byte[] missionInfo = (byte[])cueData.elementAt(1);
						gameView.gameMission.send_Task_Interactive(taskId[0],missionInfo[0],missionInfo[1],(byte)0);
						break;
					case 25://升級 確定
						try {
							GameView.gameApp.gameUpdate(GameView.gameApp.getHomeUrl());
						} catch (MIDletStateChangeException e) {
							e.printStackTrace();
						}
						break;
					case 48:
						long[] petID = (long[]) cueData.elementAt(0);
						gameView.speUI.send_Lock_Op((byte)1,(byte)0,petID[0],null);
						break;
					case 49:
						GameItem lockOb = (GameItem) cueData.elementAt(0);
						gameView.speUI.send_Lock_Op((byte)0,(byte)0,lockOb.id,null);
						break;
					case 50:
						byte[] bs= (byte[]) cueData.elementAt(0);
						byte[][] systemSet= (byte[][]) cueData.elementAt(1) ;
						
								// Copies only the non-null rows of the new settings into
								// SYSTEM_SET. A settings row longer than the matching SYSTEM_SET
								// row would throw here.
								for(int i=0;i<systemSet.length;i++){
									if(systemSet[i]!=null){
										for(int m=0;m<systemSet[i].length;m++){
											SYSTEM_SET[i][m] = systemSet[i][m];
										}
									}
								}
								// Value 0 turns GAME_SET[1] on and 1 turns it off; any other value
								// leaves it as it was. Music plays only when the flag is on and
								// the value is 0, and stops in every other case.
								if (SYSTEM_SET[1][6] == 0)
									GAME_SET[1] = true;
								else if(SYSTEM_SET[1][6] == 1)
									GAME_SET[1] = false;
								
								gameView.speUI.send_System_Set(SYSTEM_SET[0][0], SYSTEM_SET[0][1]);
								if(GAME_SET[1] && SYSTEM_SET[1][6] == 0)
									{
									gameView.media.setMusicPathAss("music/"+gameView.musicID+".mid");
									gameView.media.playMusic();
									}
									
								else
									gameView.media.stopMusic();
							 
							// Settings are kept by saving the player record after returning to the
							// normal view; the cancel branch for code 50 returns without saving.
							gameView.gotoNormal();
							gameView.gameRms.save_Player();
						//点击确定存储设置信息
						break;
					case 85:
						GameItem[][] magicEqu = (GameItem[][]) cueData.elementAt(0);
						gameView.speUI.send_Refine(magicEqu[0][0].id, magicEqu[1][0].id, -1L, 5);
						break;
					case 86:
						int[] ecshop = (int[]) cueData.elementAt(0);
						gameView.speUI.send_Ecshop_Buy((short)ecshop[0],(byte)ecshop[1]);
						break;
					case 87:
						gameView.speUI.send_Forsake(0L);
						break;
					case 92:
						long[] _emailID = (long[])cueData.elementAt(0);
						gameView.speUI.send_E_Mail_Del(_emailID[0]);
						gameView.speUI.reset_eMail(0, "", "", "", null, 0);
						break;
					case 119:
						long[] _aucID = (long[])cueData.elementAt(0);
						byte[] _aucMenuIndex = (byte[])cueData.elementAt(1);
						gameView.speUI.send_Auc_Pri_Del(_aucMenuIndex[0],_aucID[0]);
						break;
					case 84:
						GameItem detachEqu = (GameItem) cueData.elementAt(0);
						byte[] detachType = (byte[]) cueData.elementAt(1);
						gameView.speUI.send_Detach(detachEqu.id, detachType[0]);
						break;
					case 100:
						gameView.isPashOnHook=false;
						gameView.gotoCG();
						Message msg=new Message(10475);
						GameView.gameApp.sendMessage(msg);
						break;
					case 127:
						gameView.gameWar.isFledAotu(true);
						break;
					}
				gotoCueStoreNotingReplayer();
			}else if (KUtils.isInRect(px, py,
					GameView.SCREEN_WIDTH - sX - (guiContent.getWidth() << 1), Heg,
					guiContent.getWidth(), guiContent.getHeight())) {
				isCueRect = false;
				switch (cueIsureType) {
				case 8:
					gameView.isFirInto = false;
					break;
				case 13:
					byte[] fontID = (byte[])cueData.elementAt(0);
					short[] nearID = (short[])cueData.elementAt(1);
					GameView.gameApp.send_Npc_InterActive(nearID[0],fontID[1],null);
					break;
				case 24:
					short[] taskId = (short[])cueData.elementAt(0);
					byte[] missionInfo = (byte[])cueData.elementAt(1);
					// Cancel sends the third byte of the second element, where confirm sent the
					// second.
					gameView.gameMission.send_Task_Interactive(taskId[0],missionInfo[0],missionInfo[2],(byte)0);
					break;
				case 25://升級 取消
					boolean[] addrCue = (boolean[]) cueData.elementAt(0);
					// When the first flag is set, cancel runs the same update as confirm.
					// Otherwise it logs in with the stored name and password, but only if the
					// network was not yet set up and setNet succeeds.
					if (addrCue[0]) {
						try {
							GameView.gameApp.gameUpdate(GameView.gameApp.getHomeUrl());
						} catch (MIDletStateChangeException e) {
							e.printStackTrace();
						}
					}else{
						if (!gameView.netSet.isSetNet
								&& gameView.netSet.setNet()) {
							GameView.gameApp.send_Player_Login(
									gameView.gameRms.Username, 
									gameView.gameRms.UserPassword, 
									GameView.gameApp.getVersion(),
									false);
							// Unless option bit 0 is set, the stored password is cleared after it
							// has been sent.
							if (!KUtils.getBoolean(GameRms.optionPare,
									0))
								gameView.gameRms.UserPassword = "";
						}
					}
					break;
				case 50:
				//点击不存储设置信息
					gameView.gotoNormal();
					break;
				case 100:
					gameView.isPashOnHook=false;
					// Retries hookSeekRoad up to 50 times and stops at the first success. Only
					// when the 50th try also fails does it send message 10475, the same message
					// the confirm branch sends.
					for (int i = 0; i < 50; i++) {
						if(!GameView.role.hookSeekRoad(gameView.isOnHook,true,gameView.isPashOnHook)){
							if(i>=49){
								Message msg=new Message(10475);
								GameView.gameApp.sendMessage(msg);
								break;
							}
							continue;
						}
						break;
					}
					break;
				case 127:
					byte[] _role_pet= (byte[]) cueData.elementAt(0);
					gameView.gameWar.gotoMenu(_role_pet[0]);
					break;
				}
				gotoCueStoreNotingReplayer();
			}
			break;
		case 3:
			if (KUtils.isInRect(px, py, sX + guiForm8.getWidth(), Heg,
					guiForm8.getWidth(), guiForm8.getHeight())) {
				// Left button sends answer code 1 and right button sends 2, both with the
				// agreement id and number copied from the stored prompt.
				GameView.gameApp.send_Ask_Quest(agreementID, (byte)1, agreementNum);
				isCueRect = false;
			} else if (KUtils.isInRect(px, py,
					GameView.SCREEN_WIDTH - sX - (guiContent.getWidth() << 1), Heg,
					guiContent.getWidth(), guiContent.getHeight())) {
				GameView.gameApp.send_Ask_Quest(agreementID, (byte)2, agreementNum);
				isCueRect = false;
			}
			// Called even on a miss, when the box is still open; it then returns at once without
			// showing anything.
			gotoCueStoreNotingReplayer();
			break;
		}
		return -1;
	}	
}
