/*
 * Runs the client side of a turn-based battle. recv_Init builds both sides' actors from the server
 * message. The player then picks one action for the role and one for its pet, by pointer or keys,
 * and send_Action packs both into one message. recv_ReplayData queues the server's result records,
 * startReplayer plays the first and nextReplaying plays the rest, applies buffs and reopens the
 * menu for the next round. The fields type_select (active menu or target mode) and role_pet (0
 * while the role chooses, 1 for the pet) steer all input handlers. Each chosen action waits in the
 * two-entry arrays indexed by role_pet until it is sent. action and OnShow are the per-frame hooks
 * that advance actors and timers, run auto mode and draw the field and menus.
 */
package cn.alrinex.liaozhai.client;

import cn.alrinex.pgup.client.Message;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Constants used here without qualification, such as CATCH_TEXT, GAME_SET, SYSTEM_SET, FONT_HEIGHT
 * and FONT_WIDTH, come from the implemented IConst interface.
 */
public class GameWar implements IConst {

	public static final byte STATE_NONE = 0;
	public static final byte STATE_OK = STATE_NONE + 1;
	/**
	 * Ready marks per side and slot: recv_ReplayOK sets an entry to 1, OnShow draws "OK" above
	 * that actor, and startReplayer resets every entry to STATE_NONE when a replay begins.
	 */
	private byte[][] warState = new byte[2][8];
	
	public static final byte POS_OFF_X = 40;
	public static final byte POS_OFF_Y = 40;
	/**
	 * Eight slots per side; slots 0 to 3 hold the fighters and slot i + 4 holds the pet paired
	 * with slot i, which is why havePet, recv_ReplayOK and the pet bar all add 4 (MAX_ACTOR_HALF)
	 * to a fighter index.
	 */
	public static final byte MAX_ACTOR = 8;
	public static final byte MAX_ACTOR_HALF = MAX_ACTOR >> 1;
	/**
	 * First index into actor: ACTOR_RIGHT is the player's own camp (recv_Init places the role
	 * there) and ACTOR_LEFT the opposing camp.
	 */
	public static final byte ACTOR_RIGHT = 0;
	public static final byte ACTOR_LEFT = 1;
	/**
	 * Percentage of maximum MP the role must hold before the catch menu opens; for example with
	 * mp_max 200 and mp_catch 10 the check in onPointerPressRole needs mp_cur of at least 20.
	 */
	public byte mp_catch;
	// 战斗菜单状态
	public static final byte MENU_NONE = -1;
	/**
	 * MENU_NONE (-1) closes all input; send_Action and warOver set it. The values 12, 13, 21, 22
	 * and 23 below are separate list and sub-menu states, not part of the consecutive run 0 to 5.
	 */
	public static final byte MENU_ROLE = MENU_NONE + 1;
	public static final byte MENU_ROLE_ATT = MENU_ROLE + 1;
	public static final byte MENU_ENEMY_ATT = MENU_ROLE_ATT + 1;
	public static final byte MENU_ROLE_SATT = MENU_ENEMY_ATT + 1;
	public static final byte MENU_ROLE_SADD = MENU_ROLE_SATT + 1;
	public static final byte MENU_ROLE_ATTITEM = MENU_ROLE_SADD + 1;
	public static final byte MENU_ROLE_ADDITEM = MENU_ROLE_ATTITEM + 1;
	public static final byte MENU_SKILL = 12;
	public static final byte MENU_ITEM = 13;
	public static final byte MENU_RUN = 23;
	public static final byte MENU_PET_CATCH = 21;
	public static final byte MENU_PET_LIST = 22;

	/**
	 * Target codes stored in an item's itemAtt; warPropsSelect switches on them to decide whether
	 * the item targets one chosen slot, the role, the pet or a whole camp. PROPS_PASSIVE has no
	 * branch there, so choosing such an item does nothing.
	 */
	public static final int PROPS_ENEMY_SELECT = 0;
	public static final int PROPS_SELF_SELECT = PROPS_ENEMY_SELECT + 1;
	public static final int PROPS_SELF = PROPS_SELF_SELECT + 1;
	public static final int PROPS_PET = PROPS_SELF + 1;
	public static final int PROPS_ENEMY_ALL = PROPS_PET + 1;
	public static final int PROPS_SELF_ALL = PROPS_ENEMY_ALL + 1;
	public static final int PROPS_PASSIVE = PROPS_SELF_ALL + 1;
	
	/**
	 * Target codes for skills, read from role.skillType; skillSelect uses them to choose a target
	 * mode and autoCamp to decide which camp an automatic skill aims at.
	 */
	public static final int OBJECT_ENEMY_SELECT = 0;
	public static final int OBJECT_SELF_SELECT = OBJECT_ENEMY_SELECT + 1;
	public static final int OBJECT_SELF = OBJECT_SELF_SELECT + 1;
	public static final int OBJECT_PET = OBJECT_SELF + 1;
	public static final int OBJECT_ENEMY_ALL = OBJECT_PET + 1;
	public static final int OBJECT_SELF_ALL = OBJECT_ENEMY_ALL + 1;
	public static final int OBJECT_PASSIVE = OBJECT_SELF_ALL + 1;
	// 方向键选择目标时的遍历顺序
	public static byte[][] INDEXS = new byte[][] {
			{ 3, 1, 0, 2, 7, 5, 4, 6 },
			{ 3, 7, 1, 5, 0, 4, 2, 6 },
	};
	/**
	 * TIME_AUTO is the number of rounds auto mode lasts once switched on; TIME_WAR is the input
	 * countdown measured in GameView.TIME ticks, so the number OnShow shows (Timer_War / TIME)
	 * starts at 30.
	 */
	public static final byte TIME_AUTO = 25;
	public static final byte TIME_WAR = 30;
	/**
	 * Rounds of auto mode left; send_Aotu decrements it when not on hook and OnShow draws it
	 * beside the auto banner.
	 */
	public byte TimeAuto;
	public GameView gameView;

	/**
	 * One entry per item group in the props reply: recv_Actor_WarProps reads one counted list per
	 * entry and tags each GameItem with that entry's value.
	 */
	public static final byte[] ITEM_WAR = {
			2,
			3,
	};
	/**
	 * Static so other classes can see it; action sets it from isWarOver(true), so it is true in
	 * the frame that handled the end of the battle and OnShow and setSeniorUpdata skip their work
	 * then.
	 */
	public static boolean isWaring;
	/**
	 * isOver comes from the replay data and is consumed by isWarOver; waiting is true from
	 * send_Action until startReplayer; isOpenWarProps tells drawPropsList whether to draw; isFirst
	 * is passed to drawBattleMap.
	 */
	public boolean isOver, isFirst, isAuto, waiting, isOpenWarProps;
	/**
	 * warSend, set by saveMapGoto, makes readMapGoto jump to the stored map. isScourge is read in
	 * recv_Init; while true, recv_ReplayData queues records without starting the replay, and
	 * recv_Fight_Getmyitems clears it.
	 */
	private boolean warSend, isScourge;
	
	/**
	 * GameItem entries from recv_Actor_WarProps, shown eight to a page; menuIndex2 is an absolute
	 * index into this list.
	 */
	Vector warProps = new Vector();

	/**
	 * Static tables rebuilt by every constructor. Entries 4 to 7 repeat rows 0 to 3 one column (70
	 * px) further in, but most code reads only entries 0 to 3 with i % 4 and adds i / 4 * 70
	 * itself.
	 */
	public static int[][] POS_RIGHT = null, POS_LEFT = null;
	/**
	 * actor[side][slot], side 0 the own camp and 1 the enemy; a null entry is an empty slot.
	 */
	public GameActor[][] actor;

	/**
	 * 0 while the role's action is being chosen, 1 for the pet; gotoMenu receives the incremented
	 * value and sends once it passes 1.
	 */
	public byte role_pet = 0;
	// 客户端发送到服务器
	private byte[] ActionType = new byte[2];
	/**
	 * SkillID is sent to the server for action 2; SkillType is kept so send_Aotu can pick the camp
	 * through autoCamp.
	 */
	private short[] SkillID = new short[2],
			/* 使用的技能类型 */SkillType = new short[2];
	/* 选择的道具 */
	private long[] ActPropsID = new long[2];
	// 选择怪物 选择角色
	private byte[] SelectDestType = new byte[2],
			/*
			 * 作用目标 index
			 */SelectDestIndex = new byte[2];

	/**
	 * Queue of action records played front first, so records play in the order recv_ReplayData
	 * read them; buffData collects buff ticks that nextReplaying applies all at once after the
	 * queue is empty.
	 */
	private Vector warData = new Vector();
	private Vector buffData = new Vector();
	// 战斗菜单
	private byte menuIndex, menuIndex1, menuIndex2;
	/**
	 * Input deadline in ticks, counted down by warTimeUpData; input is accepted only while it is
	 * positive. timer counts ticks up, and input and menus wait until it reaches GameView.TIME.
	 */
	public short Timer_War;
	public short timer;
	/**
	 * roleIndex is the role's slot in ACTOR_RIGHT; selectIndex the currently targeted slot; the
	 * curPlayer and curDester fields copy the record being replayed.
	 */
	public byte type_select, roleIndex, selectIndex, curPlayerCast,
			curPlayerIndex, curDesterType;
	public byte[] curDesterIndex;
	/**
	 * Extra text appended to the victory cue in readMapGoto.
	 */
	public String warResult;
	/**
	 * Result byte from the replay data: readMapGoto treats 1 as victory and 0 or 2 as the
	 * map-return path.
	 */
	public byte warRes;
	/**
	 * Page shown in the props ring and page count, computed in recv_Actor_WarProps as the list
	 * size divided by 8, rounded up.
	 */
	public byte curWarPorpsPage, warPropsPages;
	/**
	 * Round counter, set from the init message, raised by nextReplaying each time a round finishes
	 * and drawn at the top of the screen.
	 */
	private short bout;

	/**
	 * True from startReplayer until nextReplaying has drained both queues; input, target focus and
	 * name bars are suppressed while it holds.
	 */
	public boolean isAntoReplaying;

	/**
	 * Map and coordinates to return to after the battle; saveMapGoto sets all three, warOver
	 * resets x and y and takes warMapID from the current map.
	 */
	private short warMapID;
	private byte x, y;
    /**
     * Pet id sent with action 7, taken from role.petId at the chosen list index.
     */
    private long pet_call_id;
    /**
     * Camp byte of the player's side from the init message; server camp bytes equal to it map to
     * side 1 (own) and others to side 2.
     */
    private byte roleCamp;
    /**
     * Summoned pets read from action 7 records, stored as CallPet entries and cleared before each
     * new set of replay data.
     */
    Vector pet_call = new Vector();
	
	/**
	 * Builds the empty slot table and the screen layout. The base y is (SCREEN_HEIGHT - height) >>
	 * 1 minus 90, since subtraction binds tighter than the shift; for a 640-high screen and a
	 * 400-high UI that is 120 - 90 = 30. Within a column, entries 3, 1, 0 and 2 sit at base + 40
	 * plus 0, 60, 120 and 180, so entry 3 is the top row and entry 2 the bottom.
	 */
	public GameWar(GameView _gameView) {
		gameView = _gameView;
		actor = new GameActor[2][MAX_ACTOR];
		int width = LiaoZhaiUi.WIDE;
		int height = LiaoZhaiUi.HEIGHT;
		int y = (GameView.SCREEN_HEIGHT - height >> 1) - 90;
		// Own camp is laid out against the right edge, the second column 70 px further left.
		POS_RIGHT = new int[][] {
				{ GameView.SCREEN_WIDTH - width - POS_OFF_X, y + POS_OFF_Y + 60 * 2 },
				{ GameView.SCREEN_WIDTH - width - POS_OFF_X, y + POS_OFF_Y + 60 },
				{ GameView.SCREEN_WIDTH - width - POS_OFF_X,
						y + POS_OFF_Y + 60 * 2 + 60 },
				{ GameView.SCREEN_WIDTH - width - POS_OFF_X, y + POS_OFF_Y },
				{ GameView.SCREEN_WIDTH - width - POS_OFF_X - 70,
						y + POS_OFF_Y + 60 * 2 },
				{ GameView.SCREEN_WIDTH - width - POS_OFF_X - 70,
						y + POS_OFF_Y + 60 },
				{ GameView.SCREEN_WIDTH - width - POS_OFF_X - 70,
						y + POS_OFF_Y + 60 * 2 + 60 },
				{ GameView.SCREEN_WIDTH - width - POS_OFF_X - 70, y + POS_OFF_Y }

		};
		// Enemy camp mirrors the layout from x = 40, the second column 70 px further right.
		POS_LEFT = new int[][] { { POS_OFF_X, y + POS_OFF_Y + 60 * 2 },
				{ POS_OFF_X, y + POS_OFF_Y + 60 },
				{ POS_OFF_X, y + POS_OFF_Y + 60 * 2 + 60 },
				{ POS_OFF_X, y + POS_OFF_Y },
				{ POS_OFF_X + 70, y + POS_OFF_Y + 60 * 2 },
				{ POS_OFF_X + 70, y + POS_OFF_Y + 60 },
				{ POS_OFF_X + 70, y + POS_OFF_Y + 60 * 2 + 60 },
				{ POS_OFF_X + 70, y + POS_OFF_Y }

		};
	}
	
	/**
	 * Appends at the end while nextReplaying takes from the front, keeping server order.
	 */
	private void addDate(WarReplayer replayData) {
		warData.addElement(replayData);
	}
	
	public void removeWarData() {
		warData.removeAllElements();
	}
	
	private void addBuffDate(WarReplayer replayData) {
		buffData.addElement(replayData);
	}
	
	public void removeBuffData() {
		buffData.removeAllElements();
	}
	
	public void removePet_Call(){
        pet_call.removeAllElements();
    }
    
    /**
     * Holds one summoned pet with its side and slot converted from the message's one-based
     * numbering to zero-based.
     */
    class CallPet{
        byte cast, index;
        GameActor pet;
        CallPet(GameActor _pet, byte _cast, byte _index) 
        {
            cast = (byte)(_cast - 1);
            index = (byte)(_index - 1);
            pet = _pet;
        }
    }
    private void addPet_CallData(CallPet callData) {
    	pet_call.addElement(callData);
    }

	/**
	 * Returns input to the root action ring for the role (0) or pet (1), resetting the ring and
	 * skill list cursors. A value above 1 means both choices are made and sends them. The pet's
	 * turn is skipped with an immediate send when no living pet stands in slot roleIndex + 4.
	 */
	public void gotoMenu(byte _role_pet) {
		if (_role_pet > 1) {
			send_Action();
		} else {
			role_pet = _role_pet;
			type_select = MENU_ROLE;
			menuIndex = 0;
			menuIndex1 = 0;
			if (_role_pet == 1) {
                if (!havePet()) {
                	send_Action();
                	return;
                }
            }
		}
	}

	/**
	 * True when the role's paired slot roleIndex + 4 is in range and holds a pet with HP above
	 * zero; for roleIndex 1 that is slot 5.
	 */
	private boolean havePet() {
		return roleIndex + 4 < GameWar.MAX_ACTOR
		&& actor[ACTOR_RIGHT][roleIndex + 4] != null
		&& actor[ACTOR_RIGHT][roleIndex + 4].hp_cur > 0;
	}
	
	/**
	 * Places every actor at its battle spot in world coordinates (screen offset plus layout entry
	 * i % 4, shifted 70 px per column by i / 4), turns the own camp to face 0 and the enemy to
	 * face 2, resets the countdown to 14 * TIME_WAR ticks and opens the role's menu.
	 */
	private void initWarData() {
		for (byte i = 0; i < MAX_ACTOR; i++) {
			if (actor[ACTOR_RIGHT][i] != null) {
				actor[ACTOR_RIGHT][i].faceDirect = 0;
				actor[ACTOR_RIGHT][i].targetFaceDir = 0;
				actor[ACTOR_RIGHT][i].initWarPosition(
						GameView.screenX + POS_RIGHT[i % 4][0] - i / 4 * 70,
						GameView.screenY + POS_RIGHT[i % 4][1]);
			}
		}

		for (int i = 0; i < MAX_ACTOR; i++) {
			if (actor[ACTOR_LEFT][i] != null) {
				actor[ACTOR_LEFT][i].faceDirect = 2;
				actor[ACTOR_LEFT][i].targetFaceDir = 2;
				actor[ACTOR_LEFT][i].initWarPosition(
						GameView.screenX + POS_LEFT[i % 4][0] + i / 4 * 70,
						GameView.screenY + POS_LEFT[i % 4][1]);
			}
		}
		Timer_War = 14 * TIME_WAR;
		timer = 0;
		waiting = false;
		gotoMenu((byte) 0);
		
	}

	/**
	 * Clears all effect events on every occupied slot of both camps before the battle view is
	 * left.
	 */
	public void removeBuff(){
		for (int i = 0; i < GameWar.MAX_ACTOR; i++) {
			if (actor[1][i] != null) {
				actor[1][i].remove_All_Effect_EVENT();
			}
		}
		for (int i = 0; i < GameWar.MAX_ACTOR; i++) {
			if (actor[0][i] != null) {
				actor[0][i].remove_All_Effect_EVENT();
			}
		}
	}
	/**
	 * Reports the end of battle once: the first call that sees isOver returns true and clears it,
	 * so later calls return false. With isOut it also clears buffs and leaves through readMapGoto
	 * with the stored result.
	 */
	public boolean isWarOver(boolean isOut) {
		boolean war = false;
		if (isOver) {
			if (isOut) {
				
				removeBuff();
				
				readMapGoto(warRes);
				
			}
			if (LiaoZhaiUi.isShowForm) {
				gameView.newSunThread((byte) 0);
			}
			war = isOver;
			isOver = false;
		}
		return war;
	}
	
	/**
	 * Plays the next queued action. Records whose actor is missing or has no HP left are dropped
	 * and the next one tried. Once the queue is empty, all buff ticks are applied, and with both
	 * queues empty the round ends.
	 */
	public void nextReplaying() {
		if (warData.size() > 0) {
			WarReplayer data = (WarReplayer) warData.elementAt(0);
			// Dropping and recursing means a dead attacker's actions are never shown.
			if (actor[data.actorType][data.actorIndex] == null
					|| actor[data.actorType][data.actorIndex].hp_cur <= 0) {
				warData.removeElementAt(0);
				nextReplaying();
				return;
			}
			curPlayerCast = data.actorType;
			curPlayerIndex = data.actorIndex;
			curDesterType = data.desterType;
			// Copied so the current target list stays valid after the record leaves the queue.
			curDesterIndex = new byte[data.desterIndex.length];
			for (int i = 0; i < data.desterIndex.length; i++) {
				curDesterIndex[i] = data.desterIndex[i];
			}
			// A failure inside syncReplay is swallowed and the record is still removed below, so
			// one bad record cannot stall the queue.
			try {
				actor[data.actorType][data.actorIndex].syncReplay(
						data.actionType, data.actionAreaType,
						data.desterType, data.desterIndex,
						data.effectIndex_att, data.effectIndex_buff, 
						data.hit_Skill, data.remove_EffectIndex_buff_ID,
						data.effectNum, data.str, data.isCombo, 
						data.isComboEffectNum, data.iseffect, 
						data.isBeatBackEffectNum,data.isMiss, 
						data.consumption, data.consumeHP, 
						data.consumeMP, data.nirvana, data.isFled,
						data.isUseProps, data.beatBack,data.isCritHurt);
			} catch (Exception e) {
			}
			warData.removeElementAt(0);
		} else {
			// Every buff tick is applied in one pass: the drawn effect is removed first when
			// flagged, then effectType 0 shows an HP change and 1 an MP change.
			if(buffData.size() > 0){
				for (int i = 0; i < buffData.size(); i++) {
					WarReplayer data = (WarReplayer) buffData.elementAt(i);
					
					short[] effectIndex_buff_Use = new short[1];
					effectIndex_buff_Use[0] = data.effectIndex_buff;
					if(data.isDrawEffect){
						gameView.gameWar.actor[data.desterType][data.desterIndexBuff].removeEffect_EVENT(effectIndex_buff_Use);
					}
					if(data.effectType == 0){//hp
						gameView.gameWar.actor[data.desterType][data.desterIndexBuff].gotoMiss(false);
						gameView.gameWar.actor[data.desterType][data.desterIndexBuff].gotoNum_HP(data.effectNumBuff);
					}else if(data.effectType == 1){//mp
						gameView.gameWar.actor[data.desterType][data.desterIndexBuff].gotoMiss(false);
						gameView.gameWar.actor[data.desterType][data.desterIndexBuff].gotoNum_MP(data.effectNumBuff);
					}
				}
				// Clearing then recursing falls into the round-end branch below, because both
				// queues are now empty.
				removeBuffData();
				nextReplaying();
				return;
			}
			
			// End of round: reopen input with a fresh countdown, advance the round counter and
			// restart the tick counter so menus wait GameView.TIME ticks again.
			isAntoReplaying = false;
			Timer_War = (short) (GameView.TIME * TIME_WAR);
			gotoMenu((byte) 0);
			bout++;
			timer = 0;
		}
	}

	/**
	 * Handles a tap. The two bottom corner buttons are checked first and work in any state. Menu
	 * input is taken only when not waiting, the countdown is running, no replay is playing and
	 * timer has reached GameView.TIME. type_select then decides how the tap is read.
	 */
	public void OnPointerPressed(int x, int y) {
		// Sizes of UI clip 805 (bottom-left button) and 815 (bottom-right button) define the
		// corner hit areas.
		int width1 = GameView.getUiClip(805).getWidth(), height1 = GameView
				.getUiClip(805).getHeight(), width2 = GameView
				.getUiClip(815).getWidth(), height2 = GameView
				.getUiClip(815).getHeight();

			if (KUtils.isInRect(x, y, GameView.SCREEN_WIDTH - 5 - width2, GameView.SCREEN_HEIGHT
					- height2, width2, height2)) {
				// Bottom-right button: on hook it calls gotoCG and sends message 10475; in both
				// cases an active auto mode is turned off and the tap is consumed.
				if (gameView.isOnHook) {
					gameView.gotoCG();
					Message send = new Message(10475);
					GameView.gameApp.sendMessage(send);
					if (isAuto) {
						isAuto = false;
						return;
					}
				} else
				if (isAuto) {
					isAuto = false;
					return;
				}
			} else if (KUtils.isInRect(x, y, 5, GameView.SCREEN_HEIGHT - height1,
					width1, height1)) {
				// Bottom-left button opens the chat screen through ComUI, creating it on first
				// use.
				if (gameView.comUI == null) {
					gameView.comUI = new ComUI(gameView);
				}
				gameView.comUI.buTy = 0;
				gameView.comUI.loadMenuSign((byte) 0, (byte) 9);
				gameView.gameChat.gotoChatMsg();
			}
		
		if (!waiting) {
			if (Timer_War > 0) {
				if (!isAntoReplaying) {
					if (timer >= GameView.TIME) {
						// warMenu[8] is the ring background; in target modes a tap inside its
						// centred box goes back to the ring handlers instead of choosing a target.
						Image img_menu = gameView.lz.warMenu[8];
						switch (type_select) {
						case MENU_ROLE:// 人物角色
							onPointerPressRole(x, y);
							shortcuts_War(x, y);
							break;
						case MENU_ROLE_ATT:// 普通攻击
							if (KUtils.isInRect(x, y, (GameView.SCREEN_WIDTH - img_menu
									.getWidth()) >> 1, (GameView.SCREEN_HEIGHT - img_menu
									.getHeight()) >> 1, img_menu.getWidth(),
									img_menu.getHeight())) {
								onPointerPressRole(x, y);
								break;
							}
							// Each slot's hit box is 50 by 50, centred horizontally on the slot x
							// and ending at the slot y. The first tap on a slot moves the
							// selection there, and a second tap on the selected slot commits the
							// action.
							for (byte i = 0; i < actor[ACTOR_RIGHT].length; i++) {
								if (KUtils.isInRect(x, y,
										(POS_RIGHT[i % 4][0] - i / 4 * 70 - 25),
										(POS_RIGHT[i % 4][1] - 50), 50, 50)
										&& actor[ACTOR_RIGHT][i] != null) {
									if (selectIndex != i) {
										selectIndex = (byte) shortCuts_SomeOne(
												x, y, selectIndex,
												ACTOR_RIGHT);
									} else {
										// This mode targets the own camp, so the destination type
										// is the player's camp.
										ActionType[role_pet] = 1;
										SelectDestType[role_pet] = getDestType(false);
										SelectDestIndex[role_pet] = selectIndex;
										gotoMenu(++role_pet);
									}
									break;
								}
							}
							break;
						case MENU_ENEMY_ATT:
							if (KUtils.isInRect(x, y, (GameView.SCREEN_WIDTH - img_menu
									.getWidth()) >> 1, (GameView.SCREEN_HEIGHT - img_menu
									.getHeight()) >> 1, img_menu.getWidth(),
									img_menu.getHeight())) {
								onPointerPressRole(x, y);
								break;
							}
							for (byte i = 0; i < actor[ACTOR_LEFT].length; i++) {
								if (KUtils.isInRect(x, y,
										(POS_LEFT[i % 4][0] + i / 4 * 70 - 25),
										(POS_LEFT[i % 4][1] - 50), 50, 50)
										&& actor[ACTOR_LEFT][i] != null) {
									if (selectIndex != i) {
										selectIndex = (byte) shortCuts_SomeOne(
												x, y, selectIndex,
												ACTOR_LEFT);
									} else {
										ActionType[role_pet] = 1;
										SelectDestType[role_pet] = getDestType(true);
										SelectDestIndex[role_pet] = selectIndex;
										gotoMenu(++role_pet);
										// Advances the tutorial guide to step 2 after the first
										// committed attack.
										gameView.setGuide(gameView.isGuide, (byte) 2, gameView.guideType);
									}
									break;
								}
							}
							break;
						case MENU_ROLE_SATT:
							if (KUtils.isInRect(x, y, (GameView.SCREEN_WIDTH - img_menu
									.getWidth()) >> 1, (GameView.SCREEN_HEIGHT - img_menu
									.getHeight()) >> 1, img_menu.getWidth(),
									img_menu.getHeight())) {
								// A tap on the ring moves the skill cursor, turns pages or, on a
								// second tap, selects through skillSelect.
								menuIndex1 = onPointerPressSkillList(x, y);
								break;
							} else if (KUtils.isInRect(x, y, 0, 0,
									(GameView.SCREEN_WIDTH >> 4) * 5, GameView.SCREEN_HEIGHT)) {
								// The enemy zone is the left 5/16 of the screen; on a 480-wide
								// screen (480 >> 4) * 5 = 150 px. A tap on an empty slot there
								// returns to the root ring.
								for (byte i = 0; i < actor[ACTOR_LEFT].length; i++) {
									if (KUtils
											.isInRect(
													x,
													y,
													(POS_LEFT[i % 4][0] + i / 4 * 70 - 25),
													(POS_LEFT[i % 4][1] - 50),
													50, 50)) {
										if (actor[ACTOR_LEFT][i] != null) {
											if (selectIndex != i) {
												selectIndex = (byte) shortCuts_SomeOne(
														x, y, selectIndex,
														ACTOR_LEFT);
											} else {
												ActionType[role_pet] = 2;
												SelectDestType[role_pet] = getDestType(true);
												SelectDestIndex[role_pet] = selectIndex;
												SkillID[role_pet] = gameView.role.skillID[role_pet][menuIndex1];
												SkillType[role_pet] = gameView.role.skillType[role_pet][menuIndex1];
												gotoMenu(++role_pet);
												gameView.setGuide(gameView.isGuide, (byte) 6, gameView.guideType);
											}
										} else {
											gotoMenu(role_pet);
										}
										break;
									}
								}

								break;
							} else if (KUtils.isInRect(x, y, GameView.SCREEN_WIDTH
									- ((GameView.SCREEN_WIDTH >> 4) * 5), 0,
									(GameView.SCREEN_WIDTH >> 4) * 5, GameView.SCREEN_HEIGHT)) {
								// A tap in the own-camp zone or elsewhere cancels the enemy skill
								// target and returns to the root ring.
								gotoMenu(role_pet);
								break;
							} else {
								gotoMenu(role_pet);
								break;
							}
						case MENU_ROLE_SADD:
							if (KUtils.isInRect(x, y, (GameView.SCREEN_WIDTH - img_menu
									.getWidth()) >> 1, (GameView.SCREEN_HEIGHT - img_menu
									.getHeight()) >> 1, img_menu.getWidth(),
									img_menu.getHeight())) {
								menuIndex1 = onPointerPressSkillList(x, y);
								break;
							} else if (KUtils.isInRect(x, y, GameView.SCREEN_WIDTH
									- ((GameView.SCREEN_WIDTH >> 4) * 5), 0,
									(GameView.SCREEN_WIDTH >> 4) * 5, GameView.SCREEN_HEIGHT)) {
								// The own-camp zone is the right 5/16 of the screen, mirroring the
								// enemy zone.
								for (byte i = 0; i < actor[ACTOR_RIGHT].length; i++) {
									if (KUtils
											.isInRect(
													x,
													y,
													(POS_RIGHT[i % 4][0] - i / 4 * 70 - 25),
													(POS_RIGHT[i % 4][1] - 50),
													50, 50)) {
										if (actor[ACTOR_RIGHT][i] != null) {
											if (selectIndex != i) {
												selectIndex = (byte) shortCuts_SomeOne(
														x, y, selectIndex,
														ACTOR_RIGHT);
											} else {
												ActionType[role_pet] = 2;
												SelectDestType[role_pet] = getDestType(false);
												SelectDestIndex[role_pet] = selectIndex;
												SkillID[role_pet] = gameView.role.skillID[role_pet][menuIndex1];
												SkillType[role_pet] = gameView.role.skillType[role_pet][menuIndex1];
												gotoMenu(++role_pet);
											}
										} else {
											gotoMenu(role_pet);
										}
										break;
									}
								}
								break;
							} else if (KUtils.isInRect(x, y, 0, 0,
									(GameView.SCREEN_WIDTH >> 4) * 5, GameView.SCREEN_HEIGHT)) {
								gotoMenu(role_pet);
								break;
							} else {
								gotoMenu(role_pet);
								break;
							}
						case MENU_ROLE_ATTITEM:
							if (KUtils.isInRect(x, y, (GameView.SCREEN_WIDTH - img_menu
									.getWidth()) >> 1, (GameView.SCREEN_HEIGHT - img_menu
									.getHeight()) >> 1, img_menu.getWidth(),
									img_menu.getHeight())) {
								menuIndex2 = onPointerPressProps(x, y);
								break;
							} else if (KUtils.isInRect(x, y, 0, 0,
									(GameView.SCREEN_WIDTH >> 4) * 5, GameView.SCREEN_HEIGHT)) {
								for (byte i = 0; i < actor[ACTOR_LEFT].length; i++) {
									if (KUtils
											.isInRect(
													x,
													y,
													(POS_LEFT[i % 4][0] + i / 4 * 70 - 25),
													(POS_LEFT[i % 4][1] - 50),
													50, 50)) {
										if (actor[ACTOR_LEFT][i] != null) {
											if (selectIndex != i) {
												selectIndex = (byte) shortCuts_SomeOne(
														x, y, selectIndex,
														ACTOR_LEFT);
											} else {
												ActionType[role_pet] = 3;
												SelectDestType[role_pet] = getDestType(true);
												SelectDestIndex[role_pet] = selectIndex;
												GameItem item = (GameItem) warProps
														.elementAt(menuIndex2);
												ActPropsID[role_pet] = item.id;
												gotoMenu(++role_pet);
											}
											break;
										}
										// Reached when a box is hit but the slot is empty: the
										// props list is closed and the root ring reopens.
										isOpenWarProps = false;
										gotoMenu(role_pet);
									}
								}
								break;
							} else if (KUtils.isInRect(x, y, GameView.SCREEN_WIDTH
									- ((GameView.SCREEN_WIDTH >> 4) * 5), 0,
									(GameView.SCREEN_WIDTH >> 4) * 5, GameView.SCREEN_HEIGHT)) {
								isOpenWarProps = false;
								gotoMenu(role_pet);
								break;
							} else {
								isOpenWarProps = false;
								gotoMenu(role_pet);
								break;
							}
						case MENU_ROLE_ADDITEM:
							if (KUtils.isInRect(x, y, (GameView.SCREEN_WIDTH - img_menu
									.getWidth()) >> 1, (GameView.SCREEN_HEIGHT - img_menu
									.getHeight()) >> 1, img_menu.getWidth(),
									img_menu.getHeight())) {
								menuIndex2 = onPointerPressProps(x, y);
								break;
							} else if (KUtils.isInRect(x, y, GameView.SCREEN_WIDTH
									- ((GameView.SCREEN_WIDTH >> 4) * 5), 0,
									(GameView.SCREEN_WIDTH >> 4) * 5, GameView.SCREEN_HEIGHT)) {
								for (byte i = 0; i < actor[ACTOR_RIGHT].length; i++) {
									if (KUtils
											.isInRect(
													x,
													y,
													(POS_RIGHT[i % 4][0] - i / 4 * 70 - 25),
													(POS_RIGHT[i % 4][1] - 50),
													50, 50)) {
										if (actor[ACTOR_RIGHT][i] != null) {
											if (selectIndex != i) {
												selectIndex = (byte) shortCuts_SomeOne(
														x, y, selectIndex,
														ACTOR_RIGHT);
											} else {
												ActionType[role_pet] = 3;
												SelectDestType[role_pet] = getDestType(false);
												SelectDestIndex[role_pet] = selectIndex;
												GameItem item = (GameItem) warProps
														.elementAt(menuIndex2);
												ActPropsID[role_pet] = item.id;
												gotoMenu(++role_pet);
											}
											break;
										}
										isOpenWarProps = false;
										gotoMenu(role_pet);
									}
								}
								break;
							} else if (KUtils.isInRect(x, y, 0, 0,
									(GameView.SCREEN_WIDTH >> 4) * 5, GameView.SCREEN_HEIGHT)) {
								isOpenWarProps = false;
								gotoMenu(role_pet);
								break;
							} else {
								isOpenWarProps = false;
								gotoMenu(role_pet);
								break;
							}
						case MENU_SKILL:
							menuIndex1 = onPointerPressSkillList(x, y);
							break;
						case MENU_ITEM:
							menuIndex2 = onPointerPressProps(x, y);
							break;
						case MENU_PET_CATCH:
							if (KUtils.isInRect(x, y, (GameView.SCREEN_WIDTH - img_menu
									.getWidth()) >> 1, (GameView.SCREEN_HEIGHT - img_menu
									.getHeight()) >> 1, img_menu.getWidth(),
									img_menu.getHeight())) {
								onPointerPressRole(x, y);
								break;
							}
							for (byte i = 0; i < actor[ACTOR_LEFT].length; i++) {
								if (KUtils.isInRect(x, y,
										(POS_LEFT[i % 4][0] + i / 4 * 70 - 25),
										(POS_LEFT[i % 4][1] - 50), 50, 50)
										&& actor[ACTOR_LEFT][i] != null) {
									if (selectIndex != i) {
										selectIndex = (byte) shortCuts_SomeOne(
												x, y, selectIndex,
												ACTOR_LEFT);
									} else {
										// Catch commits only against targets whose type is not 0,
										// 1 or 3; those types show the CATCH_TEXT[1] cue and keep
										// the catch mode open.
										ActionType[role_pet] = 6;
										SelectDestType[role_pet] = getDestType(true);
										SelectDestIndex[role_pet] = selectIndex;
                                        if (actor[ACTOR_LEFT][SelectDestIndex[role_pet]] != null 
                                                && (actor[ACTOR_LEFT][SelectDestIndex[role_pet]].type == 0
                                                || actor[ACTOR_LEFT][SelectDestIndex[role_pet]].type == 1
                                                || actor[ACTOR_LEFT][SelectDestIndex[role_pet]].type == 3)) {
											gameView.gameGuiCue
													.gotoCue(
															CATCH_TEXT[1],
															(byte) 0,
															(byte) 0);
										} else {
											gotoMenu(++role_pet);
											gameView.setGuide(gameView.isGuide, (byte) 4, gameView.guideType);
										}
									}
									break;
								}
							}
							break;
						case MENU_PET_LIST:
							// The pet list has no paging; the returned index is the ring slot
							// itself.
							menuIndex1 = onPointerPressPetList(x, y);
							break;
						default:
							break;
						}
					}
				}
			}

		
		}
	}

	/**
	 * Handles a key press. Key 2048 opens chat in any state. Key 524288 first acts like the
	 * bottom-right button and, when that does not consume it, works as a back key in the menus
	 * below. Other keys reach the menus under the same gating as taps.
	 */
	public void OnKeyDown(int key) {
		if (key == 2048) {
			if (gameView.comUI == null) {
				gameView.comUI = new ComUI(gameView);
			}
			gameView.comUI.buTy = 0;
			gameView.comUI.loadMenuSign((byte) 0, (byte) 9);
			gameView.gameChat.gotoChatMsg();
		} else {
			if (key == 524288) {
				if (gameView.isOnHook) {
					gameView.gotoCG();
					Message send = new Message(10475);
					GameView.gameApp.sendMessage(send);
					if (isAuto) {
						isAuto = false;
						return;
					}
				} else
				if (isAuto) {
					isAuto = false;
					return;
				}
			}
			if (!waiting) {
				if (Timer_War > 0) {
					if (!isAntoReplaying) {
						if (timer >= GameView.TIME) {
							switch (type_select) {
							case MENU_ROLE:
								onKeyDownRole(key);
								break;
							case MENU_ROLE_ATT:
								// Keys 131072 and 262144 commit the selected target; any other key
								// except 524288 moves the selection through onKeyDownSelect.
								if ((key == 131072 || key == 262144)) {
									ActionType[role_pet] = 1;
									SelectDestType[role_pet] = getDestType(false);
									SelectDestIndex[role_pet] = selectIndex;
									gotoMenu(++role_pet);
								} else if (key == 524288) {
									gotoMenu(role_pet);
								} else {
									selectIndex = (byte) onKeyDownSelect(key,
											selectIndex, ACTOR_RIGHT);
								}
								break;
							case MENU_ENEMY_ATT:
								if ((key == 131072 || key == 262144)) {
									ActionType[role_pet] = 1;
									SelectDestType[role_pet] = getDestType(true);
									SelectDestIndex[role_pet] = selectIndex;
									gotoMenu(++role_pet);
								} else if (key == 524288) {
									gotoMenu(role_pet);
								} else {
									selectIndex = (byte) onKeyDownSelect(key,
											selectIndex, ACTOR_LEFT);
								}
								break;
							case MENU_ROLE_SATT:
								if (key == 131072
										|| key == 262144) {
									ActionType[role_pet] = 2;
									SelectDestType[role_pet] = getDestType(true);
									SelectDestIndex[role_pet] = selectIndex;
									SkillID[role_pet] = gameView.role.skillID[role_pet][menuIndex1];
									SkillType[role_pet] = gameView.role.skillType[role_pet][menuIndex1];
									gotoMenu(++role_pet);
								} else if (key == 524288) {
									// Backing out of a skill target returns to the skill list
									// rather than the root ring, so another skill can be picked.
									type_select = MENU_SKILL;
								} else
									selectIndex = (byte) onKeyDownSelect(key,
											selectIndex, ACTOR_LEFT);
								break;
							case MENU_ROLE_SADD:
								if (key == 131072
										|| key == 262144) {
									ActionType[role_pet] = 2;
									SelectDestType[role_pet] = getDestType(false);
									SelectDestIndex[role_pet] = selectIndex;
									SkillID[role_pet] = gameView.role.skillID[role_pet][menuIndex1];
									SkillType[role_pet] = gameView.role.skillType[role_pet][menuIndex1];
									gotoMenu(++role_pet);
								} else if (key == 524288) {
									type_select = MENU_SKILL;
								} else
									selectIndex = (byte) onKeyDownSelect(key,
											selectIndex, ACTOR_RIGHT);
								break;
							case MENU_ROLE_ATTITEM:
								if ((key == 131072 || key == 262144)) {
									ActionType[role_pet] = 3;
									SelectDestType[role_pet] = getDestType(true);
									SelectDestIndex[role_pet] = selectIndex;
									GameItem item = (GameItem) warProps
											.elementAt(menuIndex2);
									ActPropsID[role_pet] = item.id;
									gotoMenu(++role_pet);
								} else if (key == 524288) {
									// Backing out of an item target reopens the props list.
									isOpenWarProps = true;
									type_select = MENU_ITEM;
								} else
									selectIndex = (byte) onKeyDownSelect(key,
											selectIndex, ACTOR_LEFT);
								break;
							case MENU_ROLE_ADDITEM:
								if ((key == 131072 || key == 262144)) {
									ActionType[role_pet] = 3;
									SelectDestType[role_pet] = getDestType(false);
									SelectDestIndex[role_pet] = selectIndex;
									GameItem item = (GameItem) warProps
											.elementAt(menuIndex2);
									ActPropsID[role_pet] = item.id;
									gotoMenu(++role_pet);
								} else if (key == 524288) {
									isOpenWarProps = true;
									type_select = MENU_ITEM;
								} else
									selectIndex = (byte) onKeyDownSelect(key,
											selectIndex, ACTOR_RIGHT);
								break;
							case MENU_SKILL:
								// The cursor moves over all skills, not one page, and wraps at
								// both ends; a confirm key then tries the skill under it.
								menuIndex1 = onKeyDownMenu(key, menuIndex1,
										gameView.role.skillID[role_pet].length);
								if (key == 131072
										|| key == 262144) {
									skillSelect(menuIndex1);
									break;
								}
								if (key == 524288)
									gotoMenu(role_pet);
								break;
							case MENU_ITEM:
								// The props cursor is clamped at both ends rather than wrapped.
								menuIndex2 = onKeyDownProps(key, menuIndex2,
										warProps.size());
								if (key == 131072
										|| key == 262144) {
									warPropsSelect();
									break;
								}
								if (key == 524288) {
									isOpenWarProps = false;
									gotoMenu(role_pet);
								}
								break;
							case MENU_PET_CATCH:
								if ((key == 131072 || key == 262144)) {
									ActionType[role_pet] = 6;
									SelectDestType[role_pet] = getDestType(true);
									SelectDestIndex[role_pet] = selectIndex;
                                    if (actor[GameWar.ACTOR_LEFT][SelectDestIndex[role_pet]] != null 
                                            && (actor[GameWar.ACTOR_LEFT][SelectDestIndex[role_pet]].type == 0
                                            || actor[GameWar.ACTOR_LEFT][SelectDestIndex[role_pet]].type == 1
                                            || actor[GameWar.ACTOR_LEFT][SelectDestIndex[role_pet]].type == 3)) {
										gameView.gameGuiCue
												.gotoCue(CATCH_TEXT[1],
														(byte) 0,
														(byte) 0);
									} else {
										gotoMenu(++role_pet);
									}
								} else if (key == 524288) {
									type_select = GameWar.MENU_ROLE;
								} else
									selectIndex = (byte) onKeyDownSelect(key,
											selectIndex, ACTOR_LEFT);
								break;
							case MENU_PET_LIST:
								menuIndex1 = onKeyDownMenu(key, menuIndex1,
										gameView.role.petId.length);
								if (key == 131072
										|| key == 262144) {
									// The call is written into the role's entry (index 0) with the
									// role's pet slot roleIndex + 4 as destination, then control
									// passes on as for any committed action.
									ActionType[role_pet] = 7;
									pet_call_id = gameView.role.petId[menuIndex1];
									SelectDestType[0] = getDestType(false);
									SelectDestIndex[0] = (byte)(roleIndex + 4);
									gotoMenu(++role_pet);
									break;
								} else
								if (key == 524288) {
									type_select = GameWar.MENU_ROLE;
								}
								break;
							}

						}
					}

				}

			}
		}
	}

    /**
     * Maps a skill target code to true when it aims at the player's own camp; enemy codes and any
     * unknown code give false. send_Aotu uses this to choose the destination camp for a skill
     * chosen in auto mode.
     */
    public boolean autoCamp(short skillType){
        boolean isCamp = false;
        switch (skillType) {
        case OBJECT_ENEMY_SELECT:
            isCamp = false;
            break;
        case OBJECT_SELF_SELECT:
            isCamp = true;
            break;
        case OBJECT_SELF:
            isCamp = true;
            break;
        case OBJECT_PET:
            isCamp = true;
            break;
        case OBJECT_ENEMY_ALL:
            isCamp = false;
            break;
        case OBJECT_SELF_ALL:
            isCamp = true;
            break;
        case OBJECT_PASSIVE:
            isCamp = true;
            break;
        }
        return isCamp;
    }
    
	/**
	 * Acts on the skill at menuIndex, resetting an out-of-range index to 0. A skill not flagged
	 * usable only shows a cue. Single-target skills open a target mode with the first valid slot
	 * preselected, while self, pet and whole-camp skills commit at once. OBJECT_PASSIVE has no
	 * branch, so it does nothing.
	 */
	public void skillSelect(byte menuIndex) {
		if (menuIndex >= gameView.role.skillType[role_pet].length) {
			menuIndex = 0;
		}
		if (!gameView.role.skillUsed[role_pet][menuIndex]) {
			gameView.gameGuiCue.gotoCue("无法使用该技能！",
					(byte) 0,
					(byte) 0);
		} else {
			switch (gameView.role.skillType[role_pet][menuIndex]) {
			case OBJECT_ENEMY_SELECT:
				// Passing index -1 makes onKeyDownSelect return the first enemy slot with HP left.
				selectIndex = (byte) onKeyDownSelect(16384, (byte) -1,
						ACTOR_LEFT);
				type_select = MENU_ROLE_SATT;
				gameView.setGuide(gameView.isGuide, (byte) 5, gameView.guideType);
				break;
			case OBJECT_SELF_SELECT:
				selectIndex = (byte) onKeyDownSelect(16384, (byte) -1,
						ACTOR_RIGHT);
				type_select = MENU_ROLE_SADD;
				break;
			case OBJECT_SELF:
				ActionType[role_pet] = 2;
				SelectDestType[role_pet] = getDestType(false);
				// The role aims at its own slot and the pet at slot roleIndex + 4; for roleIndex 2
				// the pet gets 6.
				SelectDestIndex[role_pet] = (byte) (roleIndex + role_pet * MAX_ACTOR_HALF);
				SkillID[role_pet] = gameView.role.skillID[role_pet][menuIndex];
				SkillType[role_pet] = gameView.role.skillType[role_pet][menuIndex];
				gotoMenu(++role_pet);
				break;
			case OBJECT_PET:
				// Refused when no pet stands in the role's paired slot.
				if (actor[ACTOR_RIGHT][roleIndex + MAX_ACTOR_HALF] == null) {
					gameView.gameGuiCue.gotoCue(
							"该技能只能对自己的宠物使用!",
							(byte) 0,
							(byte) 0);
					break;
				}
				ActionType[role_pet] = 2;
				SelectDestType[role_pet] = getDestType(false);
				SelectDestIndex[role_pet] = (byte) (roleIndex + MAX_ACTOR_HALF);
				SkillID[role_pet] = gameView.role.skillID[role_pet][menuIndex];
				SkillType[role_pet] = gameView.role.skillType[role_pet][menuIndex];
				gotoMenu(++role_pet);
				break;
			case OBJECT_ENEMY_ALL:
				ActionType[role_pet] = 2;
				SelectDestType[role_pet] = getDestType(true);
				// Whole-camp targets carry slot 0; the camp byte alone names the target group.
				SelectDestIndex[role_pet] = 0;
				SkillID[role_pet] = gameView.role.skillID[role_pet][menuIndex];
				SkillType[role_pet] = gameView.role.skillType[role_pet][menuIndex];
				gotoMenu(++role_pet);
				break;
			case OBJECT_SELF_ALL:
				ActionType[role_pet] = 2;
				SelectDestType[role_pet] = getDestType(false);
				SelectDestIndex[role_pet] = 0;
				SkillID[role_pet] = gameView.role.skillID[role_pet][menuIndex];
				SkillType[role_pet] = gameView.role.skillType[role_pet][menuIndex];
				gotoMenu(++role_pet);
				break;
			}
		}
	}

	/**
	 * Acts on the props entry at menuIndex2 like skillSelect does for skills, resetting an
	 * out-of-range index to 0 first. It reads item.itemAtt against the PROPS codes: single-target
	 * items open a target mode, and the others commit at once with the item id.
	 */
	private void warPropsSelect() {
		if (menuIndex2 >= warProps.size()) {
			menuIndex2 = 0;
		}
		GameItem item = (GameItem) warProps.elementAt(menuIndex2);
		switch (item.itemAtt) {
		case PROPS_SELF:
			ActionType[role_pet] = 3;
			SelectDestType[role_pet] = getDestType(false);
			SelectDestIndex[role_pet] = (byte) (roleIndex + role_pet * MAX_ACTOR_HALF);
			ActPropsID[role_pet] = item.id;
			gotoMenu(++role_pet);
			break;
		case PROPS_PET:
			// Pet items are refused when the paired slot roleIndex + 4 is empty.
			if (actor[ACTOR_RIGHT][roleIndex + 4] == null) {
				gameView.gameGuiCue.gotoCue("该物品只能对自己的宠物使用!",
						(byte) 0,
						(byte) 0);
				break;
			}
			ActionType[role_pet] = 3;
			SelectDestType[role_pet] = getDestType(false);
			SelectDestIndex[role_pet] = (byte) (roleIndex + MAX_ACTOR_HALF);
			ActPropsID[role_pet] = item.id;
			gotoMenu(++role_pet);
			break;
		case PROPS_ENEMY_ALL:
			ActionType[role_pet] = 3;
			SelectDestType[role_pet] = getDestType(true);
			SelectDestIndex[role_pet] = 0;
			ActPropsID[role_pet] = item.id;
			gotoMenu(++role_pet);
			break;
		case PROPS_SELF_ALL:
			ActionType[role_pet] = 3;
			SelectDestType[role_pet] = getDestType(false);
			SelectDestIndex[role_pet] = 0;
			ActPropsID[role_pet] = item.id;
			gotoMenu(++role_pet);
			break;
		case PROPS_ENEMY_SELECT:
			selectIndex = (byte) onKeyDownSelect(16384, (byte) -1,
					ACTOR_LEFT);
			type_select = MENU_ROLE_ATTITEM;
			break;
		case PROPS_SELF_SELECT:
			selectIndex = (byte) onKeyDownSelect(16384, (byte) -1,
					ACTOR_RIGHT);
			type_select = MENU_ROLE_ADDITEM;
			break;
		}
	}

	/**
	 * Moves a list cursor with wrap-around: key 8192 steps back and 16384 forward, and other keys
	 * leave it unchanged. With length 5, stepping back from 0 gives 4 and stepping forward from 4
	 * gives 0.
	 */
	private byte onKeyDownMenu(int key, byte index, int length) {
		switch (key) {
		case 8192:
			index--;
			if (index < 0) {
				index = (byte) (length - 1);
			}
			break;
		case 16384:
			index++;
			if (index > length - 1) {
				index = 0;
			}
			break;
		}
		return index;
	}

	/**
	 * Hit-tests a tap on the paged skill ring. A first tap on an icon moves the cursor to page * 8
	 * + slot if that skill exists, and a second tap selects it. The left half of the centre steps
	 * to the next page and the right half to the previous page, both clamped. A tap outside the
	 * ring returns to the root ring.
	 */
	private byte onPointerPressSkillList(int pointX, int pointY) {
		Image img_menu = gameView.lz.warMenu[8];
		int menuX = GameView.SCREEN_WIDTH >> 1;
		int menuY = GameView.SCREEN_HEIGHT >> 1;
		// Ring geometry shared by every ring handler and drawer: x1 is the radius of the four
		// straight positions and y1 the offset of the diagonals. With a 200 px ring and 40 px
		// icons, x1 = 100 - 5 * 7 = 65 and y1 = 50 + 5 = 55.
		int x1 = ((img_menu.getHeight() >> 1) - (gameView.lz.warMenu[0]
				.getHeight() >> 3) * 7), y1 = (img_menu.getHeight() >> 2)
				+ (gameView.lz.warMenu[0].getHeight() >> 3);
		int dw = gameView.lz.warMenu[0].getHeight();
		// Eight positions clockwise from the top: 0 top, 2 right, 4 bottom, 6 left, odd entries on
		// the diagonals.
		int[][] posXY = {
				{ menuX, menuY - x1 },
				{ menuX + y1, menuY - y1 },
				{ menuX + x1, menuY },
				{ menuX + y1, menuY + y1 },
				{ menuX, menuY + x1 },
				{ menuX - y1, menuY + y1 },
				{ menuX - x1, menuY },
				{ menuX - y1, menuY - y1 }

		};
		if (KUtils.isInRect(pointX, pointY,
				(GameView.SCREEN_WIDTH - img_menu.getWidth()) >> 1,
				(GameView.SCREEN_HEIGHT - img_menu.getHeight()) >> 1,
				img_menu.getWidth(), img_menu.getHeight())) {
			for (byte i = 0; i < posXY.length; i++) {
				if (KUtils.isInRect(pointX, pointY, posXY[i][0]
						- (dw >> 1), posXY[i][1] - (dw >> 1), dw, dw)) {
					// Ring slot i on the current page stands for absolute skill index page * 8 +
					// i; slot 3 on page 1 is skill 11.
					if (menuIndex1 != (gameView.role.curSkillPage[role_pet] << 3)
							+ i) {
						if (((gameView.role.curSkillPage[role_pet] << 3) + i) < gameView.role.skillID[role_pet].length) {
							menuIndex1 = (byte) (((gameView.role.curSkillPage[role_pet] << 3) + i));
						}
					} else {
						skillSelect(menuIndex1);
					}
					return menuIndex1;
				}
			}
			// Centre-left box: next page, clamped to the last page, and the cursor jumps to that
			// page's first skill.
			if (KUtils.isInRect(pointX, pointY, (GameView.SCREEN_WIDTH >> 1)
					- (img_menu.getWidth() >> 2), (GameView.SCREEN_HEIGHT >> 1)
					- (img_menu.getHeight() >> 2), img_menu.getWidth() >> 2,
					img_menu.getHeight() >> 1)) {
				if (++gameView.role.curSkillPage[role_pet] > gameView.role.skillPages[role_pet] - 1) {
					gameView.role.curSkillPage[role_pet] = (byte) (gameView.role.skillPages[role_pet] - 1);
				}
				return (byte) (gameView.role.curSkillPage[role_pet] << 3);
			} else if (KUtils.isInRect(pointX, pointY, GameView.SCREEN_WIDTH >> 1,
					(GameView.SCREEN_HEIGHT >> 1) - (img_menu.getHeight() >> 2),
					img_menu.getWidth() >> 2, img_menu.getHeight() >> 1)) {
				if (--gameView.role.curSkillPage[role_pet] < 0) {
					gameView.role.curSkillPage[role_pet] = 0;
				}
				return (byte) (gameView.role.curSkillPage[role_pet] << 3);
			}
		} else {
			// Closing the list resets the returned cursor to 0.
			gotoMenu(role_pet);
			return 0;
		}
		return menuIndex1;
	}

	/**
	 * Hit-tests a tap on the pet call ring: the slot index is used directly, limited to the number
	 * of pet names. A second tap on the selected slot commits action 7 with the listed pet id. The
	 * centre boxes leave the choice unchanged, and a tap outside the ring goes back to the root
	 * ring.
	 */
	private byte onPointerPressPetList(int pointX, int pointY) {
		Image img_menu = gameView.lz.warMenu[8];
		int menuX = GameView.SCREEN_WIDTH >> 1;
		int menuY = GameView.SCREEN_HEIGHT >> 1;
		int x1 = ((img_menu.getHeight() >> 1) - (gameView.lz.warMenu[0]
				.getHeight() >> 3) * 7), y1 = (img_menu.getHeight() >> 2)
				+ (gameView.lz.warMenu[0].getHeight() >> 3);
		int dw = gameView.lz.warMenu[0].getHeight();
		int[][] posXY = {
				{ menuX, menuY - x1 },
				{ menuX + y1, menuY - y1 },
				{ menuX + x1, menuY },
				{ menuX + y1, menuY + y1 },
				{ menuX, menuY + x1 },
				{ menuX - y1, menuY + y1 },
				{ menuX - x1, menuY },
				{ menuX - y1, menuY - y1 }

		};
		if (KUtils.isInRect(pointX, pointY,
				(GameView.SCREEN_WIDTH - img_menu.getWidth()) >> 1,
				(GameView.SCREEN_HEIGHT - img_menu.getHeight()) >> 1,
				img_menu.getWidth(), img_menu.getHeight())) {
			for (byte i = 0; i < posXY.length; i++) {
				if (KUtils.isInRect(pointX, pointY, posXY[i][0]
						- (dw >> 1), posXY[i][1] - (dw >> 1), dw, dw)) {
					if (menuIndex1 != i) {
						if (i < gameView.role.petNames.length) {
							menuIndex1 = i;
						}
					} else {
						{
							ActionType[role_pet] = 7;
							pet_call_id = gameView.role.petId[menuIndex1];
							SelectDestType[0] = getDestType(false);
							SelectDestIndex[0] = (byte)(roleIndex + 4);
							gotoMenu(++role_pet);
						}
					}
					return menuIndex1;
				}
			}
			if (KUtils.isInRect(pointX, pointY, (GameView.SCREEN_WIDTH >> 1)
					- (img_menu.getWidth() >> 2), (GameView.SCREEN_HEIGHT >> 1)
					- (img_menu.getHeight() >> 2), img_menu.getWidth() >> 2,
					img_menu.getHeight() >> 1)) {
				return menuIndex1;
			} else if (KUtils.isInRect(pointX, pointY, GameView.SCREEN_WIDTH >> 1,
					(GameView.SCREEN_HEIGHT >> 1) - (img_menu.getHeight() >> 2),
					img_menu.getWidth() >> 2, img_menu.getHeight() >> 1)) {
				return menuIndex1;
			}
		} else {
			type_select = MENU_ROLE;
			return 0;
		}
		return menuIndex1;
	}

	/**
	 * Moves the props cursor by writing the field menuIndex2 directly: 8192 or 32768 step back,
	 * 16384 or 65536 step forward, clamped to 0 and length - 1.
	 */
	private byte onKeyDownProps(int key, byte index, int length) {
		switch (key) {
		case 8192:
		case 32768:
			menuIndex2--;
			if (menuIndex2 < 0) {
				menuIndex2 = 0;
			}
			break;
		case 16384:
		case 65536:
			menuIndex2++;
			if (menuIndex2 > length - 1) {
				menuIndex2 = (byte) (length - 1);
			}
			break;
		}
		return menuIndex2;
	}

	/**
	 * Hit-tests a tap on the paged props ring the same way onPointerPressSkillList does for
	 * skills, with curWarPorpsPage and warPropsPages. A second tap on the selected item hands it
	 * to warPropsSelect, and a tap outside the ring closes the list.
	 */
	private byte onPointerPressProps(int pointX, int pointY) {
		Image img_menu = gameView.lz.warMenu[8];
		int menuX = GameView.SCREEN_WIDTH >> 1;
		int menuY = GameView.SCREEN_HEIGHT >> 1;
		int x1 = ((img_menu.getHeight() >> 1) - (gameView.lz.warMenu[0]
				.getHeight() >> 3) * 7), y1 = (img_menu.getHeight() >> 2)
				+ (gameView.lz.warMenu[0].getHeight() >> 3);
		int dw = gameView.lz.warMenu[0].getHeight();
		int[][] posXY = {
				{ menuX, menuY - x1 },
				{ menuX + y1, menuY - y1 },
				{ menuX + x1, menuY },
				{ menuX + y1, menuY + y1 },
				{ menuX, menuY + x1 },
				{ menuX - y1, menuY + y1 },
				{ menuX - x1, menuY },
				{ menuX - y1, menuY - y1 }

		};
		if (KUtils.isInRect(pointX, pointY,
				(GameView.SCREEN_WIDTH - img_menu.getWidth()) >> 1,
				(GameView.SCREEN_HEIGHT - img_menu.getHeight()) >> 1,
				img_menu.getWidth(), img_menu.getHeight())) {
			for (byte i = 0; i < posXY.length; i++) {
				if (KUtils.isInRect(pointX, pointY, posXY[i][0]
						- (dw >> 1), posXY[i][1] - (dw >> 1), dw, dw)) {
					// Ring slot i stands for absolute props index curWarPorpsPage * 8 + i; a tap
					// on an empty slot of the last page keeps the current choice.
					if (menuIndex2 != (curWarPorpsPage << 3) + i) {
						if (((curWarPorpsPage << 3) + i) < warProps.size()) {
							menuIndex2 = (byte) (((curWarPorpsPage << 3) + i));
						}
					} else {
						warPropsSelect();
					}
					return menuIndex2;
				}
			}
			if (KUtils.isInRect(pointX, pointY, (GameView.SCREEN_WIDTH >> 1)
					- (img_menu.getWidth() >> 2), (GameView.SCREEN_HEIGHT >> 1)
					- (img_menu.getHeight() >> 2), img_menu.getWidth() >> 2,
					img_menu.getHeight() >> 1)) {
				if (++curWarPorpsPage > warPropsPages - 1) {
					curWarPorpsPage = (byte) (warPropsPages - 1);
				}
				return (byte) (curWarPorpsPage << 3);
			} else if (KUtils.isInRect(pointX, pointY, GameView.SCREEN_WIDTH >> 1,
					(GameView.SCREEN_HEIGHT >> 1) - (img_menu.getHeight() >> 2),
					img_menu.getWidth() >> 2, img_menu.getHeight() >> 1)) {
				if (--curWarPorpsPage < 0) {
					curWarPorpsPage = 0;
				}
				return (byte) (curWarPorpsPage << 3);
			}
		} else {
			isOpenWarProps = false;
			gotoMenu(role_pet);
			return 0;
		}
		return menuIndex2;
	}

	/**
	 * Picks a target slot on camp LR. With index -1 it returns the first occupied slot, where
	 * enemy slots also need HP above zero and own slots do not. Otherwise it steps from the
	 * current slot through a fixed order in the static INDEXS table, which walks slots 3, 1, 0, 2,
	 * 7, 5, 4, 6 (row 0) or 3, 7, 1, 5, 0, 4, 2, 6 (row 1).
	 */
	private int onKeyDownSelect(int key, byte index, byte LR) {
		int dir = -1;
		if (index == -1) {
			for (int i = 0; i < MAX_ACTOR; i++) {
				if (actor[LR][i] != null) {
					if (LR == ACTOR_LEFT) {
						if (actor[LR][i].hp_cur > 0)
							return i;
					} else {
						return i;
					}
				}
			}
		} else {
			// Keys 8192 and 16384 use row 0, which goes down one column and then the other; every
			// other key uses row 1, which alternates between the columns row by row.
			int group;
			switch (key) {
			case 8192:
			case 16384:
				group = 0;
				break;
			default:
				group = 1;
				break;
			}
			// Keys 32768 and 65536 keep direction -1 and all others step +1.
			switch (key) {
			case 32768:
			case 65536:
				break;
			default:
				dir = 1;
				break;
			}
			for (int j = 0; j < INDEXS[group].length; j++) {
				if (INDEXS[group][j] == index) {
					for (int step = 0; step < MAX_ACTOR; step++) {
						j = j + dir;
						// The order wraps through (j + 8) % 8. Stepping +1 from slot 0 (position 2
						// in row 0) tries 2, then 7; stepping -1 tries 1, then 3, then 6.
						int next = INDEXS[group][(j + 8) % 8];
						if (actor[LR][next] != null) {
							if (LR == ACTOR_LEFT) {
								if (actor[LR][next].hp_cur > 0)
									return next;
							} else {
								return next;
							}
						}
					}
				}
			}

		}
		return index;
	}

	/**
	 * Hit-tests a tap on the root action ring. A first tap on an enabled icon moves the cursor
	 * there, and a second tap runs that entry. Only the first icon whose box contains the tap is
	 * considered.
	 */
	private void onPointerPressRole(int pointX, int pointY) {
		Image img_menu = gameView.lz.warMenu[8];
		int menuX = GameView.SCREEN_WIDTH >> 1;
		int menuY = GameView.SCREEN_HEIGHT >> 1;
		int x1 = ((img_menu.getHeight() >> 1) - (gameView.lz.warMenu[0]
				.getHeight() >> 3) * 7), y1 = (img_menu.getHeight() >> 2)
				+ (gameView.lz.warMenu[0].getHeight() >> 3);
		int dw = gameView.lz.warMenu[0].getHeight();
		int[][] posXY = {
				{ menuX, menuY - x1 },
				{ menuX + y1, menuY - y1 },
				{ menuX + x1, menuY },
				{ menuX + y1, menuY + y1 },
				{ menuX, menuY + x1 },
				{ menuX - y1, menuY + y1 },
				{ menuX - x1, menuY },
				{ menuX - y1, menuY - y1 }

		};
		// Rows are the eight ring entries and columns the role (0) and pet (1); entries 3, 5 and 7
		// are disabled for the pet. drawMenu keeps an identical table for dimming.
		boolean[][] isShow = {
				{ true, true },
				{ true, true },
				{ true, true },
				{ true, false },
				{ true, true },
				{ true, false },
				{ true, true },
				{ true, false },
		};

		for (byte i = 0; i < posXY.length; i++) {
			if (KUtils.isInRect(pointX, pointY, posXY[i][0]
					- (dw >> 1), posXY[i][1] - (dw >> 1), dw, dw)) {
				if (isShow[i][role_pet]) {
					if (menuIndex != i) {
						menuIndex = i;
					} else {
						switch (menuIndex) {
						case 0:
							// Opens the enemy target mode with the first living enemy preselected.
							type_select = MENU_ENEMY_ATT;
							selectIndex = (byte) shortCuts_SomeOne(menuX,
									menuY, (byte) -1, ACTOR_LEFT);
							gameView.setGuide(gameView.isGuide, (byte) 1, gameView.guideType);
							break;
						case 1:
							// The skill list request is sent first; the check below reads the
							// skill arrays as they stand at that moment.
							send_Actor_Get_Skills(role_pet, true);
							if (gameView.role.skillID == null
									|| gameView.role.skillID[role_pet] == null) {
								gameView.gameGuiCue.gotoCue("没有可使用的技能!",
										(byte) 0,
										(byte) 0);
								break;
							}
							if (gameView.role.skillID[role_pet].length > 0) {
								type_select = MENU_SKILL;
								gameView.setGuide(gameView.isGuide, (byte) 4, gameView.guideType);
							} else {
								gameView.gameGuiCue.gotoCue("没有可使用的技能!",
										(byte) 0,
										(byte) 0);
							}
							break;
						case 2:
							send_Actor_Get_WarProps();
							break;
						case 3:
							if (role_pet != 1) {
								// Catch needs mp_cur of at least mp_max * mp_catch / 100; integer
								// division rounds that threshold down.
								if (GameView.role.mp_cur < GameView.role.mp_max * mp_catch / 100) {
									gameView.gameGuiCue.gotoCue("法力值太少!",
											(byte) 0,
											(byte) 0);
								} else {
									type_select = MENU_PET_CATCH;
									gameView.setGuide(gameView.isGuide, (byte) 3, gameView.guideType);
									selectIndex = (byte) shortCuts_SomeOne(
											menuX, menuY, (byte) -1, ACTOR_LEFT);
								}
							}
							break;
						case 4:
							// Action 4 aims at the acting unit's own slot: roleIndex for the role,
							// roleIndex + 4 for the pet.
							ActionType[role_pet] = 4;
							SelectDestType[role_pet] = getDestType(false);
							SelectDestIndex[role_pet] = (byte) (roleIndex + role_pet
									* 4);
							gotoMenu(++role_pet);
							break;
						case 5:
							if((role_pet != 1)){
								GameView.gameApp.send_Pet_Fight_List();
							}
							break;
						case 6:
							// Only a team leader choosing for the role gets the second menu with
							// personal and team flee options; everyone else flees at once through
							// isFledAotu(false).
							if (gameView.role.isTeamLeader() == 1 && role_pet == 0) {
								type_select = MENU_RUN;
								gameView.gameGui2Menu
										.gotoSecondMenu(new String[] { "个人逃跑", "组队逃跑" },
												true, false, (byte) 97);
								Vector nns = new Vector();
								nns.addElement(new byte[] { role_pet });
								gameView.gameGui2Menu.gotoSecondData(nns);
							} else {
								isFledAotu(false);
							}
							break;
						case 7:
							// Auto mode cannot be switched on from here while on hook; it lasts
							// TIME_AUTO rounds.
							if (!gameView.isOnHook) {
								isAuto = true;
								TimeAuto = TIME_AUTO;
							}
							break;
						default:
							break;
						}
					}
				}
				break;
			}
		}
	}

	private void onKeyDownRole(int key) {
	}

	/**
	 * Per-frame update. Once the turn is open it first checks for the end of battle and, in auto
	 * or on-hook mode, sends an automatic choice when nothing is pending. It then animates every
	 * actor, runs the extra replay update when LiaoZhaiUi.isShowForm is set, and advances the
	 * timers.
	 */
	public void action() {
		if (!isAntoReplaying) {
			if (timer >= GameView.TIME) {
				// Also leaves the battle view when the end was reported, so the isWaring flag
				// blocks the auto send in that same frame.
				isWaring = isWarOver(true);
				if ((isAuto || gameView.isOnHook) && !isWaring && !waiting) {
					send_Aotu();
				}
			}
		}
		for (int i = 0; i < GameWar.MAX_ACTOR; i++) {
			if (actor[1][i] != null) {
				actor[1][i].action_War();
			}
		}
		for (int i = 0; i < GameWar.MAX_ACTOR; i++) {
			if (actor[0][i] != null) {
				actor[0][i].action_War();
			}
		}
		if (LiaoZhaiUi.isShowForm) {
			setSeniorUpdata();
		}
		warTimeUpData(true);
	}

	/**
	 * Runs SeniorUpdata on each actor that is replaying, on both camps; skipped in the frame the
	 * battle ended.
	 */
	public void setSeniorUpdata() {
		if (isWaring)
			return;
		for (int i = 0; i < GameWar.MAX_ACTOR; i++) {
			if (actor[1][i] != null && actor[1][i].isReplaying) {
				actor[1][i].SeniorUpdata();
			}
			if (actor[0][i] != null && actor[0][i].isReplaying) {
				actor[0][i].SeniorUpdata();
			}
		}

	}

	/**
	 * Draws the battle frame: map, target focus, actors, round number, names, bars and ready
	 * marks, timeout handling, role and pet portraits, and the auto banner or the countdown with
	 * the active menu. Nothing but the map is drawn in the frame the battle ended.
	 */
	public void OnShow(boolean _isGuide, byte _guideStep, byte _guideType) {
		gameView.gameMap.drawBattleMap(isFirst);
		if (!isWaring) {
			if (!isAntoReplaying) {
				if (timer >= GameView.TIME) {
					drawWarFocus();
				}
			}
			// Idle actors are drawn from slot 7 down to 0 so lower slots end up on top; guide
			// boxes mark enemy slot 0 at certain guide steps.
			for (int i = GameWar.MAX_ACTOR - 1; i >= 0; i--) {
				if (actor[1][i] != null && !actor[1][i].isReplaying) {
					actor[1][i].OnShow_War();
				}
				if (actor[0][i] != null && !actor[0][i].isReplaying) {
					actor[0][i].OnShow_War();
				}
				if (_isGuide) {
					if (_guideType == 4) {
						if ((_guideStep == 1 || _guideStep == 5)) {
							if (i == 0) {
								GameUI.drawGuide(POS_LEFT[i % 4][0] + i / 4
										* 50 - 25, POS_LEFT[i % 4][1] - 50, 50,
										50, (byte) 3);
							}
						}
					} else if (_guideType == 5) {
						if (_guideStep == 1 || _guideStep == 3) {
							if (i == 0) {
								GameUI.drawGuide(POS_LEFT[i % 4][0] + i / 4
										* 50 - 25, POS_LEFT[i % 4][1] - 50, 50,
										50, (byte) 3);
							}
						}
					}
				}
			}
			// Only the first replaying actor found is drawn, after the idle ones, so the acting
			// unit appears above the rest.
			for (int i = GameWar.MAX_ACTOR - 1; i >= 0; i--) {
				if (actor[1][i] != null && actor[1][i].isReplaying) {
					actor[1][i].OnShow_War();
					break;
				}
				if (actor[0][i] != null && actor[0][i].isReplaying) {
					actor[0][i].OnShow_War();
					break;
				}
			}
			
			if (waiting) {
				GameUI.drawString("等待中...", GameView.SCREEN_WIDTH / 2, 40,
						(byte) 6, (byte) 1, (Graphics.TOP | Graphics.HCENTER));
			}
			if (gameView.lz.warMenu != null && gameView.lz.warMenu[10] != null) {
				KUtils.drawImage(GameView.g, gameView.lz.warMenu[10],
						(GameView.SCREEN_WIDTH - gameView.lz.warMenu[10].getWidth()) >> 1,
						FONT_HEIGHT, (Graphics.TOP | Graphics.LEFT));
				Image img = GameView.getUiClip(305);
				// The digit strip from UI clip 305 is cut into 12 equal cells; the round number is
				// drawn just right of the round banner.
				KUtils.drawPicNum(GameView.g, img, bout, ((GameView.SCREEN_WIDTH - gameView.lz.warMenu[10].getWidth()) >> 1) + gameView.lz.warMenu[10].getWidth(), FONT_HEIGHT+ ((gameView.lz.warMenu[10].getHeight() - img.getHeight()) >> 1), img.getWidth() / 12, (Graphics.TOP | Graphics.LEFT));
			}
			for (int i = 0; i < GameWar.MAX_ACTOR; i++) {
				if (actor[1][i] != null) {
					actor[1][i].drawActionStateStr();
					actor[1][i].drawNum_HP(actor[1][i].self_isMiss);
					actor[1][i].drawNum_MP(actor[1][i].self_isMiss);
					if (isShowBar()) {
						actor[1][i].drawName_War(GameWar.ACTOR_LEFT);
						actor[1][i].drawBar();
					}
					
					// Ready mark 1 from recv_ReplayOK shows "OK" 60 px above the actor, converted
					// back from world to screen coordinates.
					if(warState[1][i] == 1){
						GameUI.drawString(
								"OK",
								actor[1][i].currPosX - GameView.screenX,
								((actor[1][i].currPosY - 60) - GameView.screenY),
								(byte) 6, (byte) 1,
								9);
					}
				}
				if (actor[0][i] != null) {
					actor[0][i].drawActionStateStr();
					actor[0][i].drawNum_HP(actor[0][i].self_isMiss);
					actor[0][i].drawNum_MP(actor[0][i].self_isMiss);
					if (isShowBar()) {
						actor[0][i].drawName_War(GameWar.ACTOR_RIGHT);
						actor[0][i].drawBar();
					}
					
					if(warState[0][i] == 1){
						GameUI.drawString(
								"OK",
								actor[0][i].currPosX - GameView.screenX,
								((actor[0][i].currPosY - 60) - GameView.screenY),
								(byte) 6, (byte) 1,
								9);
					}
				}
			}
			// After more than 100 * GameView.TIME ticks without a new round the battle is dropped
			// with a timeout cue.
			if (timer > GameView.TIME * 100) {
				gameView.gameGuiCue.gotoCue("战斗超时...!", (byte) 0,
						(byte) 0);
				gameView.gotoNormal();
			}
			if(actor[0][roleIndex] != null){
				actor[0][roleIndex].drawSlot((short)0, (short)0,GameView.role.face);
			}
			if (roleIndex + 4 < GameWar.MAX_ACTOR) {
				if (actor[0][roleIndex + 4] != null) {
					// Percentages for the pet portrait: HP 45 of 90 gives 50.
					int hp = actor[0][roleIndex + 4].hp_cur * 100
							/ actor[0][roleIndex + 4].hp_max;
					int mp = actor[0][roleIndex + 4].mp_cur * 100
							/ actor[0][roleIndex + 4].mp_max;
					actor[0][roleIndex + 4].OnShow_Slecte_SomeOne(hp, mp,
							actor[0][roleIndex + 4].face,
							(GameView.getUiClip(225).getWidth() >> 2) * 5, 0,
							true);
				}
			}
			
			KUtils.drawImage(GameView.g, GameView.getUiClip(205), 5,
					GameView.SCREEN_HEIGHT
							- GameView.getUiClip(205).getHeight(),
					(Graphics.TOP | Graphics.LEFT));
			
			// In auto or on-hook mode the banner shows the rounds left and the cancel button is
			// drawn; otherwise the countdown in whole units and the active menu appear once input
			// is open.
			if (isAuto || gameView.isOnHook) {
				if (gameView.lz.warMenu != null
					&& gameView.lz.warMenu[11] != null) {
					KUtils.drawImage(GameView.g, gameView.lz.warMenu[11],
							(GameView.SCREEN_WIDTH - gameView.lz.warMenu[11].getWidth()) >> 1,
							(GameView.SCREEN_HEIGHT / 3),
							(Graphics.TOP | Graphics.LEFT));
					Image img = GameView.getUiClip(305);
					KUtils.drawPicNum(GameView.g, img, TimeAuto, ((GameView.SCREEN_WIDTH - gameView.lz.warMenu[11].getWidth()) >> 1) + gameView.lz.warMenu[11].getWidth(), (GameView.SCREEN_HEIGHT / 3)+ ((gameView.lz.warMenu[11].getHeight() - img.getHeight()) >> 1), img.getWidth() / 12, (Graphics.TOP | Graphics.LEFT));
				}
				GameUI.drawButtons(-1, GameView.SCREEN_WIDTH - GameView.getUiClip(815).getWidth() - 5, GameView.SCREEN_HEIGHT - GameView.getUiClip(815).getHeight());
			} else {
				if (!isAntoReplaying) {
					if (timer >= GameView.TIME) {
						if (Timer_War > 0) {
							Image img = GameView.getUiClip(305);
							KUtils.drawPicNum(GameView.g, img, Timer_War / (short) GameView.TIME,
									GameView.SCREEN_WIDTH / 2, 40,
									img.getWidth() / 12, (Graphics.TOP | Graphics.HCENTER));
						}
						if (!waiting) {
							drawWarMenu(_isGuide, _guideStep, _guideType);
						}
					}
				}
			}
		}
	}
	
	/**
	 * Names and bars are hidden while a replay plays and shown at any other time.
	 */
	private boolean isShowBar() {
		boolean show = true;
		if (isAntoReplaying) {
			show = false;
		} else {
			switch (type_select) {
			default:
				break;
			}
		}
		return show;
	}

	/**
	 * Starts a battle from the server's init message. It closes open UI panels unless isGuideCopy
	 * is set, switches to battle music, resets all battle state, then reads both camps and the
	 * battle settings in a fixed field order that must match the sender. Finally it loads the menu
	 * images, places the actors and switches the view.
	 */
	public void recv_Init(Message msg) {
		if (!gameView.isGuideCopy) {
			
			if (gameView.gameGui2Menu != null)
				gameView.gameGui2Menu.isSecond = false;
			if (gameView.gameGui2MenuCopy != null)
				gameView.gameGui2MenuCopy.isSecond = false;
			if (gameView.gameGuiGird != null)
				gameView.gameGuiGird.isGird = false;
			if (gameView.gameGuiList != null)
				gameView.gameGuiList.isList = false;
			if (gameView.gameFace != null)
				gameView.gameFace.isShow = false;
			if (gameView.gameGuiOb != null)
				gameView.gameGuiOb.isView = false;
			if (gameView.gameGuiCue != null)
				gameView.gameGuiCue.isCueRect = false;
			if (gameView.gameGuiNotice != null) {
				gameView.gameGuiNotice.isNotice = false;
			}
			if (gameView.gameGuiTis != null) {
				gameView.gameGuiTis.isTis = false;
			}
		}
		gameView.gameGuiPoupo.clearCurPo();
		if (gameView.speUI != null) {
			gameView.speUI.curItem = null;
		}
		gameView.isGuideCopy = false;

		if (GAME_SET[1] && SYSTEM_SET[1][6] == 0) {
			gameView.media.stopMusic();
			gameView.media.setMusicPathAss("music/8.mid");
			gameView.media.playMusic();
		}
		
		warResult = null;
		// Clears slots and queues left from any previous battle before the new actors are read.
		warOver();
		timer = 0;
		isFirst = true;
		if (LiaoZhaiUi.isShowForm) {
			gameView.newSunThread((byte) 0);
		}
		isAntoReplaying = false;
		send_Actor_Get_Skills((byte) 2, true);
		GameView.isWar = true;
		int m;
		// Camp of the player's side, needed before any record can be mapped to a side.
		roleCamp = msg.getByte();
		for (m = msg.getByte(); m > 0; m--) {
			// Per actor: one-based slot, type and id; types 2 and 3 add a picture index and type 3
			// also an icon; then name, HP and MP values.
			int index = msg.getByte() - 1;
			byte type = msg.getByte();
			short stiffID = msg.getShort();
			short index_pic = 0;
			short icon = 0;
			if (type == (2) || type == (3)) {
				index_pic = msg.getShort();
				if (type == (3)) {
					icon = msg.getShort();
				}
			}
			String name = msg.getString();
			int hp_cur = msg.getInt();
			int hp_max = msg.getInt();

			int mp_cur = msg.getInt();
			int mp_max = msg.getInt();
			boolean newOne = true;
			if (type == (1) || type == (0)) {
				// The entry matching the role's own id wraps the role object and records
				// roleIndex, which every pet-slot calculation depends on.
				if (stiffID == GameView.role.id) {
					GameView.role.nextState((byte) 11);
					GameView.role.sycnHMP(hp_cur, hp_max, mp_cur, mp_max);
					actor[ACTOR_RIGHT][index] = new GameActor(GameView.role,
							gameView);
					actor[ACTOR_RIGHT][index].initAni();
					actor[ACTOR_RIGHT][index].sycnHMP(hp_cur, hp_max, mp_cur,
							mp_max);
					roleIndex = (byte) index;
					actor[ACTOR_RIGHT][index].lv = GameView.role.lv;
					continue;
				}
				// Other players are reused from gameView.other, keyed by the id as a decimal
				// string; an unknown id builds a fresh actor from the message fields.
				GameActor other = (GameActor) gameView.other
						.get(new StringBuilder().append(stiffID).toString());
				if (other != null) {
					other.sycnHMP(hp_cur, hp_max, mp_cur, mp_max);
					actor[ACTOR_RIGHT][index] = new GameActor(other, gameView);
					newOne = false;
				}
				if (newOne) {
					actor[ACTOR_RIGHT][index] = new GameActor(gameView, type);
					actor[ACTOR_RIGHT][index].init(index_pic, stiffID, name);
					actor[ACTOR_RIGHT][index].initAni();
					actor[ACTOR_RIGHT][index]
							.sycnHMP(hp_cur, hp_max, mp_cur, mp_max);
				}
				continue;
			} else {
				actor[ACTOR_RIGHT][index] = new GameActor(gameView, type);
				actor[ACTOR_RIGHT][index].init(index_pic, stiffID, name);
				actor[ACTOR_RIGHT][index].initAni();
				actor[ACTOR_RIGHT][index].sycnHMP(hp_cur, hp_max, mp_cur,
						mp_max);
				if (type == (3)) {
					actor[ACTOR_RIGHT][index].sycnFace(icon);
				}
				continue;
			}
		}
		// One byte sits between the two camp lists and is read only to stay aligned.
		msg.getByte();
		for (m = msg.getByte(); m > 0; m--) {
			int index = msg.getByte() - 1;
			byte type = msg.getByte();
			short stiffID = msg.getShort();

			short index_pic = 0;
			short icon = 0;
			if (type == (2) || type == (3)) {
				index_pic = msg.getShort();
				if (type == (3)) {
					icon = msg.getShort();
				}
			}
			String name = msg.getString();
			int hp_cur = msg.getInt();
			int hp_max = msg.getInt();

			int mp_cur = msg.getInt();
			int mp_max = msg.getInt();
			boolean newOne = true;
			// On the enemy side only type 1 is looked up among known players; every other type is
			// built fresh.
			if (type == (1)) {
				GameActor other = (GameActor) gameView.other
						.get(new StringBuilder().append(stiffID).toString());
				if (other != null) {
					other.sycnHMP(hp_cur, hp_max, mp_cur, mp_max);
					actor[ACTOR_LEFT][index] = new GameActor(other, gameView);
					newOne = false;
				}

				if (newOne) {
					actor[ACTOR_LEFT][index] = new GameActor(gameView, type);
					actor[ACTOR_LEFT][index].init(index_pic, stiffID, name);
					actor[ACTOR_LEFT][index].initAni();
					actor[ACTOR_LEFT][index]
							.sycnHMP(hp_cur, hp_max, mp_cur, mp_max);
				}
			} else {
				actor[ACTOR_LEFT][index] = new GameActor(gameView, type);
				actor[ACTOR_LEFT][index].init(index_pic, stiffID, name);
				actor[ACTOR_LEFT][index].initAni();
				actor[ACTOR_LEFT][index].sycnHMP(hp_cur, hp_max, mp_cur,
						mp_max);
				if (type == (3)) {
					actor[ACTOR_LEFT][index].sycnFace(icon);
				}
			}
		}
		mp_catch = (msg.getByte());
        mp_catch = 0;
		isScourge = (msg.getBoolean());
		// Round number to resume from, drawn by OnShow.
		bout = msg.getShort();
		gameView.lz.loadWarMenu();
		// Placement needs every actor already read; gotoMenu at its end opens input for the role.
		initWarData();
		gameView.OnSwitch((byte) 21);
	}

	/**
	 * True for every action except 4.
	 */
	private boolean isAotuAtt(int index) {
		return ActionType[index] != 4;
	}

	/**
	 * Actions that auto mode turns into a plain attack on the enemy camp: 0, 1, 3, 5, 6 and 7.
	 * Skills (2) and action 4 are kept.
	 */
	private boolean isAotuAct(int index) {
		return (ActionType[index] == 1
				|| ActionType[index] == 3
				|| ActionType[index] == 5
				|| ActionType[index] == 6
				|| ActionType[index] == 7
				|| ActionType[index] == 0);
	}

	/**
	 * Sends an automatic choice for both role and pet unless the battle has just ended. Outside
	 * on-hook mode each call uses up one auto round and auto switches off at zero, though this
	 * round is still sent. A kept skill picks its camp through autoCamp, and both destination
	 * indexes come from the first living slot on the enemy camp.
	 */
	public void send_Aotu() {
		if (!isWarOver(false)) {
			if (!gameView.isOnHook) {
				TimeAuto--;
				if (TimeAuto <= 0) {
					isAuto = false;
				}
			}
			
			if (isAotuAct(0)) {
				ActionType[0] = 1;
				SelectDestType[0] = getDestType(true);
			} else if (ActionType[0] == 4) {
				SelectDestType[0] = getDestType(false);
			} else if (ActionType[0] == 2) {
                if (autoCamp(SkillType[0])) {
                    SelectDestType[0] = getDestType(false);
                } else {
                    SelectDestType[0] = getDestType(true);
                }
			}
            SelectDestIndex[0] = (byte) onKeyDownSelect(16384, (byte) -1, ACTOR_LEFT);
			
			if (isAotuAct(1)) {
				ActionType[1] = 1;
				SelectDestType[1] = getDestType(true);
			} else if (ActionType[1] == 4) {
				SelectDestType[1] = getDestType(false);
			} else if (ActionType[1] == 2) {
                if (autoCamp(SkillType[1])) {
                    SelectDestType[1] = getDestType(false);
                } else {
                    SelectDestType[1] = getDestType(true);
                }
			}
            SelectDestIndex[1] = (byte) onKeyDownSelect(16384, (byte) -1, ACTOR_LEFT);
			send_Action();
		}
	}

	/**
	 * Converts a side to the camp byte the server expects: the own camp is roleCamp, and the enemy
	 * is 2 when roleCamp is 1 and 1 otherwise, so roleCamp 2 gives enemy camp 1.
	 */
	private byte getDestType(boolean isEnemy) {
		return isEnemy ? (byte) (roleCamp == 1 ? 2 : 1) : roleCamp;
	}
	
	/**
	 * Starts playing the queued records for a round, or does nothing when passed false. It clears
	 * the wait state and all ready marks, then either hands an empty queue to nextReplaying or
	 * plays the first record itself.
	 */
	private void startReplayer(boolean _start) {
		if (_start) {
			menuIndex = 0;
			waiting = false;

			isAntoReplaying = true;

			for (int j = 0; j < warState.length; j++) {
				for (int i = 0; i < GameWar.MAX_ACTOR; i++) {
					warState[j][i] = STATE_NONE;
				}
			}

			// With no action records the round still ends through nextReplaying, after any buff
			// ticks are applied.
			if (warData.size() <= 0) {
				nextReplaying();
				return;
			}
			WarReplayer data = (WarReplayer) warData.elementAt(0);
			curPlayerCast = data.actorType;
			curPlayerIndex = data.actorIndex;
			curDesterType = data.desterType;
			curDesterIndex = new byte[data.desterIndex.length];
			for (int i = 0; i < data.desterIndex.length; i++) {
				curDesterIndex[i] = data.desterIndex[i];
			}
			try {
				actor[data.actorType][data.actorIndex].syncReplay(
						data.actionType, data.actionAreaType,
						data.desterType, data.desterIndex,
						data.effectIndex_att, data.effectIndex_buff, 
						data.hit_Skill, data.remove_EffectIndex_buff_ID,
						data.effectNum, data.str, data.isCombo, 
						data.isComboEffectNum, data.iseffect, 
						data.isBeatBackEffectNum,data.isMiss, 
						data.consumption, data.consumeHP, 
						data.consumeMP, data.nirvana, data.isFled,
						data.isUseProps, data.beatBack,data.isCritHurt);
			} catch (Exception e) {
			}
			warData.removeElementAt(0);
		}
	}

	/**
	 * Draws the pet call ring: background, cursor highlight, one icon per pet name at ring slot i
	 * % 8, and the description lines of the pet under the cursor in a shaded box as tall as its
	 * lines.
	 */
	private void drawCallPet() {
		if (gameView.lz.warMenu == null || gameView.lz.warMenu[8] == null
				|| gameView.lz.warMenu[0] == null)
			return;
		Image img_menu = gameView.lz.warMenu[8];
		int menuX = GameView.SCREEN_WIDTH >> 1;
		int menuY = GameView.SCREEN_HEIGHT >> 1;
		int x1 = ((img_menu.getHeight() >> 1) - (gameView.lz.warMenu[0]
				.getHeight() >> 3) * 7), y1 = (img_menu.getHeight() >> 2)
				+ (gameView.lz.warMenu[0].getHeight() >> 3);
		int[][] posXY = {
				{ menuX, menuY - x1 },
				{ menuX + y1, menuY - y1 },
				{ menuX + x1, menuY },
				{ menuX + y1, menuY + y1 },
				{ menuX, menuY + x1 },
				{ menuX - y1, menuY + y1 },
				{ menuX - x1, menuY },
				{ menuX - y1, menuY - y1 },

		};

		KUtils.drawImage(GameView.g, img_menu, GameView.SCREEN_WIDTH >> 1, GameView.SCREEN_HEIGHT >> 1,
				(Graphics.HCENTER | Graphics.VCENTER));
		KUtils.drawImage(GameView.g, gameView.lz.warMenu[9], posXY[menuIndex1][0],
				posXY[menuIndex1][1], (Graphics.HCENTER | Graphics.VCENTER));
		for (int i = 0; i < gameView.role.petNames.length; i++) {
			// 宠物名中 '#' 与 '@' 之间为图标编号
			int start = gameView.role.petNames[i].indexOf('#');
			int start1 = gameView.role.petNames[i].indexOf('@');
			// Icon clip 16 is used when the number between the markers cannot be read; a name like
			// "x#123@y" gives clip 123.
			int icon = 16;
			try {
				icon = Integer.parseInt(gameView.role.petNames[i].substring(
						start + 1, start1));
			} catch (Exception e) {
			}
			KUtils.drawImage(GameView.g, GameView.getUiClip(icon), posXY[i % 8][0],
					posXY[i % 8][1], (Graphics.HCENTER | Graphics.VCENTER));

		}
		GameUI.drawAlphaRect(
				GameView.g,
				(GameView.SCREEN_WIDTH - gameView.lz.warMenu[8].getWidth()) >> 1,
				(GameView.SCREEN_HEIGHT + gameView.lz.warMenu[8].getHeight() - FONT_HEIGHT) >> 1,
				gameView.lz.warMenu[8].getWidth(),
				gameView.role.petDes[menuIndex1].length * FONT_HEIGHT, true);
		GameUI.drawStrings(gameView.role.petDes[menuIndex1],
				(GameView.SCREEN_WIDTH - gameView.lz.warMenu[8].getWidth() + FONT_WIDTH) >> 1,
				(GameView.SCREEN_HEIGHT
						+ gameView.lz.warMenu[8].getHeight() - FONT_HEIGHT) >> 1,
				(byte) 6, (Graphics.TOP | Graphics.LEFT));
	}

	/**
	 * Draws the root action ring: background, highlight at menuIndex, the eight images warMenu[0]
	 * to warMenu[7] in clockwise order, a 30 px shade over entries disabled for the current unit,
	 * and guide boxes at the ring entries tied to the current guide step.
	 */
	public void drawMenu(byte role_pet, byte menuIndex, boolean _isGuide, byte _guideStep, byte _guideType) {
		int menuX = GameView.SCREEN_WIDTH >> 1;
		int menuY = GameView.SCREEN_HEIGHT >> 1;
		if (gameView.lz.warMenu == null || gameView.lz.warMenu[8] == null
				|| gameView.lz.warMenu[0] == null)
			return;
		int x1 = ((gameView.lz.warMenu[8].getHeight() >> 1) - (gameView.lz.warMenu[0]
				.getHeight() >> 3) * 7), y1 = (gameView.lz.warMenu[8]
				.getHeight() >> 2)
				+ (gameView.lz.warMenu[0].getHeight() >> 3);
		int[][] posXY = {
				{ menuX, menuY - x1 },
				{ menuX + y1, menuY - y1 },
				{ menuX + x1, menuY },
				{ menuX + y1, menuY + y1 },
				{ menuX, menuY + x1 },
				{ menuX - y1, menuY + y1 },
				{ menuX - x1, menuY },
				{ menuX - y1, menuY - y1 },

		};
		boolean[][] isShow = {
				{ true, true },
				{ true, true },
				{ true, true },
				{ true, false },
				{ true, true },
				{ true, false },
				{ true, true },
				{ true, false },
		};


		KUtils.drawImage(GameView.g, gameView.lz.warMenu[8],
				(GameView.SCREEN_WIDTH >> 1), (GameView.SCREEN_HEIGHT >> 1),
				(Graphics.HCENTER | Graphics.VCENTER));
		KUtils.drawImage(GameView.g, gameView.lz.warMenu[9],
				posXY[menuIndex][0], posXY[menuIndex][1],
				(Graphics.HCENTER | Graphics.VCENTER));
		for (int i = 0; i < posXY.length; i++) {
			KUtils.drawImage(GameView.g, gameView.lz.warMenu[i],
					posXY[i][0], posXY[i][1],
					(Graphics.HCENTER | Graphics.VCENTER));
			if (!isShow[i][role_pet]) {
				GameUI.drawAlphaRect(
						GameView.g,
						posXY[i][0] - (gameView.lz.warMenu[i].getWidth() >> 1),
						posXY[i][1]
								- (gameView.lz.warMenu[i].getHeight() >> 1), 30,
						30, false);
			}
			if (_isGuide) {
				if (_guideType == 4) {
					if (_guideStep == 0 && i == 0) {
						GameUI.drawGuide(
								posXY[i][0]
										- (gameView.lz.warMenu[i].getWidth() >> 1),
								posXY[i][1]
										- (gameView.lz.warMenu[i].getHeight() >> 1),
								30, 30, (byte) 3);
					} else if (_guideStep == 3 && i == 1) {
						GameUI.drawGuide(
								posXY[i][0]
										- (gameView.lz.warMenu[i].getWidth() >> 1),
								posXY[i][1]
										- (gameView.lz.warMenu[i].getHeight() >> 1),
								30, 30, (byte) 3);
					}
				} else if (_guideType == 5) {
					if (_guideStep == 0 && i == 0) {
						GameUI.drawGuide(
								posXY[i][0]
										- (gameView.lz.warMenu[i].getWidth() >> 1),
								posXY[i][1]
										- (gameView.lz.warMenu[i].getHeight() >> 1),
								30, 30, (byte) 3);
					} else if (_guideStep == 2 && i == 3) {
						GameUI.drawGuide(
								posXY[i][0]
										- (gameView.lz.warMenu[i].getWidth() >> 1),
								posXY[i][1]
										- (gameView.lz.warMenu[i].getHeight() >> 1),
								30, 30, (byte) 3);
					}
				}
			}
		}
	}

	/**
	 * Draws one page of the skill ring from the given arrays, with unusable skills shaded and the
	 * description of the skill at menuIndex1 scrolled in a three-line box below the ring.
	 */
	private void drawSkillList(boolean[] isUsed, int curPage, int pages,
			short[] icon, byte menuIndex, boolean _isGuide, byte _guideStep, byte _guideType) {
		if (gameView.lz.warMenu == null || gameView.lz.warMenu[8] == null
				|| gameView.lz.warMenu[0] == null
				|| gameView.role.skillName == null
				|| gameView.role.skillName[role_pet] == null
				|| gameView.role.skillDes == null
				|| gameView.role.skillDes[role_pet] == null || isUsed == null
				|| isUsed.length <= 0)
			return;
		int menuX = GameView.SCREEN_WIDTH >> 1;
		int menuY = GameView.SCREEN_HEIGHT >> 1;
		int x1 = ((gameView.lz.warMenu[8].getHeight() >> 1) - (gameView.lz.warMenu[0]
				.getHeight() >> 3) * 7), y1 = (gameView.lz.warMenu[8]
				.getHeight() >> 2)
				+ (gameView.lz.warMenu[0].getHeight() >> 3);
		int[][] posXY = {
				{ menuX, menuY - x1 },
				{ menuX + y1, menuY - y1 },
				{ menuX + x1, menuY },
				{ menuX + y1, menuY + y1 },
				{ menuX, menuY + x1 },
				{ menuX - y1, menuY + y1 },
				{ menuX - x1, menuY },
				{ menuX - y1, menuY - y1 },

		};

		KUtils.drawImage(GameView.g, gameView.lz.warMenu[8],
				(GameView.SCREEN_WIDTH >> 1), (GameView.SCREEN_HEIGHT >> 1),
				(Graphics.HCENTER | Graphics.VCENTER));
		KUtils.drawImage(GameView.g, gameView.lz.warMenu[9],
				posXY[menuIndex % 8][0], posXY[menuIndex % 8][1],
				(Graphics.HCENTER | Graphics.VCENTER));
		// Page range: pages before the last show 8 entries; the last page runs to the end of the
		// list, so 11 skills on page 1 show indexes 8 to 10.
		int start = curPage << 3;
		int end = 0;
		if (curPage >= pages - 1) {
			end = isUsed.length;
		} else {
			end = (curPage << 3) + 8;
		}
		for (int i = start; i < end; i++) {
			// A missing icon id is replaced in the array itself with clip 309, so later frames
			// read 309 directly.
			if (icon[i] <= 0)
				icon[i] = 309;
			if (isUsed[i]) {
				KUtils.drawImage(GameView.g, GameView.getUiClip(icon[i]),
						posXY[i % 8][0], posXY[i % 8][1],
						(Graphics.HCENTER | Graphics.VCENTER));
			} else {
				KUtils.drawImage(GameView.g, GameView.getUiClip(icon[i]),
						posXY[i % 8][0], posXY[i % 8][1],
						(Graphics.HCENTER | Graphics.VCENTER));
				GameUI.drawAlphaRect(GameView.g, posXY[i % 8][0] - 15,
						posXY[i % 8][1] - 15, 30, 30, true);
			}
			if (_isGuide) {
				if (_guideType == 4) {
					if (_guideStep == 4 && i == 0) {
						GameUI.drawGuide(
								posXY[i][0]
										- (gameView.lz.warMenu[i].getWidth() >> 1),
								posXY[i][1]
										- (gameView.lz.warMenu[i].getHeight() >> 1),
								30, 30, (byte) 3);
					}
				}
			}
		}
		GameUI.drawAlphaRect(
				GameView.g,
				(GameView.SCREEN_WIDTH - gameView.lz.warMenu[8].getWidth()) >> 1,
				(GameView.SCREEN_HEIGHT + gameView.lz.warMenu[8].getHeight() - FONT_HEIGHT) >> 1,
				gameView.lz.warMenu[8].getWidth(), (FONT_HEIGHT * 3)
						+ ((FONT_HEIGHT >> 2) * 3), true);
		GameUI.setColor((byte) 6);
		GameUI.draw_Run_String(
				(GameView.SCREEN_WIDTH - gameView.lz.warMenu[8].getWidth() + FONT_WIDTH) >> 1,
				((GameView.SCREEN_HEIGHT + gameView.lz.warMenu[8].getHeight() - FONT_HEIGHT) >> 1)
						+ (FONT_HEIGHT >> 1), FONT_HEIGHT * 3,
				gameView.role.skillDes[role_pet][menuIndex1],
				0, (byte) -1);
		GameUI.setColor((byte) 1);
	}

	/**
	 * Draws one page of the props ring when isShow is set, each item at ring slot i % 8, with the
	 * description of the item at menuIndex2 wrapped to the ring width in a shaded box below.
	 */
	public void drawPropsList(Vector warProps, boolean isShow, int curPage,
			int pages, byte menuIndex) {
		if (isShow && gameView.lz.warMenu != null
				&& gameView.lz.warMenu[8] != null
				&& gameView.lz.warMenu[0] != null) {
			int menuX = GameView.SCREEN_WIDTH >> 1;
			int menuY = GameView.SCREEN_HEIGHT >> 1;
			int x1 = ((gameView.lz.warMenu[8].getHeight() >> 1) - (gameView.lz.warMenu[0]
					.getHeight() >> 3) * 7), y1 = (gameView.lz.warMenu[8]
					.getHeight() >> 2)
					+ (gameView.lz.warMenu[0].getHeight() >> 3);
			int[][] posXY = {
					{ menuX, menuY - x1 },
					{ menuX + y1, menuY - y1 },
					{ menuX + x1, menuY },
					{ menuX + y1, menuY + y1 },
					{ menuX, menuY + x1 },
					{ menuX - y1, menuY + y1 },
					{ menuX - x1, menuY },
					{ menuX - y1, menuY - y1 },

			};
			
			KUtils.drawImage(GameView.g, gameView.lz.warMenu[8],
					(GameView.SCREEN_WIDTH >> 1), (GameView.SCREEN_HEIGHT >> 1),
					(Graphics.HCENTER | Graphics.VCENTER));
			KUtils.drawImage(GameView.g, gameView.lz.warMenu[9],
					posXY[menuIndex % 8][0], posXY[menuIndex % 8][1],
					(Graphics.HCENTER | Graphics.VCENTER));
			int start = curPage << 3;
			int end = 0;
			if (curPage >= pages - 1) {
				end = warProps.size();
			} else {
				end = (curPage << 3) + 8;
			}
			for (int i = start; i < end; i++) {
				GameItem item = (GameItem) warProps.elementAt(i);
				item.OnShow(posXY[i % 8][0], posXY[i % 8][1], true,
						3);
			}

			GameItem item = (GameItem) warProps.elementAt(menuIndex2);
			String[] des = GameUI.strSplit(item.des,
					gameView.lz.warMenu[8].getWidth() - FONT_WIDTH);
			GameUI.drawAlphaRect(
					GameView.g,
					(GameView.SCREEN_WIDTH - gameView.lz.warMenu[8].getWidth()) >> 1,
					(GameView.SCREEN_HEIGHT + gameView.lz.warMenu[8].getHeight() - FONT_HEIGHT) >> 1,
					gameView.lz.warMenu[8].getWidth(), des.length * FONT_HEIGHT,
					true);
			GameUI.drawStrings(des, (GameView.SCREEN_WIDTH
					- gameView.lz.warMenu[8].getWidth() + FONT_WIDTH) >> 1,
					(GameView.SCREEN_HEIGHT
							+ gameView.lz.warMenu[8].getHeight() - FONT_HEIGHT) >> 1,
					(byte) 6, (Graphics.TOP | Graphics.LEFT));
		}
	}

	/**
	 * Draws the animated target focus, a three-frame strip from UI clip 825 picked by frameTimer %
	 * 3, over the selected slot on the camp the current target mode aims at.
	 */
	private void drawWarFocus() {
		switch (type_select) {
		case MENU_ENEMY_ATT:
		case MENU_PET_CATCH:
			KUtils.drawImage(GameView.g,
					GameView.getUiClip(825),
					GameView.frameTimer % 3 * (GameView.getUiClip(825).getWidth() / 3),
					0, GameView.getUiClip(825).getWidth() / 3,
					GameView.getUiClip(825).getHeight(), 0,
					POS_LEFT[selectIndex % 8][0] + selectIndex / 8 * 70,
					POS_LEFT[selectIndex % 8][1],
					(Graphics.VCENTER | Graphics.HCENTER));
			break;
		case MENU_ROLE_SADD:
			KUtils.drawImage(GameView.g,
					GameView.getUiClip(825),
					GameView.frameTimer % 3 * (GameView.getUiClip(825).getWidth() / 3),
					0, GameView.getUiClip(825).getWidth() / 3,
					GameView.getUiClip(825).getHeight(), 0,
					POS_RIGHT[selectIndex % 8][0] + selectIndex / 8 * 70,
					POS_RIGHT[selectIndex % 8][1],
					(Graphics.VCENTER | Graphics.HCENTER));
			break;
		case MENU_ROLE_ATT:
			KUtils.drawImage(GameView.g,
					GameView.getUiClip(825),
					GameView.frameTimer % 3 * (GameView.getUiClip(825).getWidth() / 3),
					0, GameView.getUiClip(825).getWidth() / 3,
					GameView.getUiClip(825).getHeight(), 0,
					POS_RIGHT[selectIndex % 8][0] + selectIndex / 8 * 70,
					POS_RIGHT[selectIndex % 8][1],
					(Graphics.VCENTER | Graphics.HCENTER));
			break;
		case MENU_ROLE_SATT:
			KUtils.drawImage(GameView.g,
					GameView.getUiClip(825),
					GameView.frameTimer % 3 * (GameView.getUiClip(825).getWidth() / 3),
					0, GameView.getUiClip(825).getWidth() / 3,
					GameView.getUiClip(825).getHeight(), 0,
					POS_LEFT[selectIndex % 8][0] + selectIndex / 8 * 70,
					POS_LEFT[selectIndex % 8][1],
					(Graphics.VCENTER | Graphics.HCENTER));
			break;
		case MENU_ROLE_ATTITEM:
			KUtils.drawImage(GameView.g,
					GameView.getUiClip(825),
					GameView.frameTimer % 3 * (GameView.getUiClip(825).getWidth() / 3),
					0, GameView.getUiClip(825).getWidth() / 3,
					GameView.getUiClip(825).getHeight(), 0,
					POS_LEFT[selectIndex % 8][0] + selectIndex / 8 * 70,
					POS_LEFT[selectIndex % 8][1],
					(Graphics.VCENTER | Graphics.HCENTER));
			break;
		case MENU_ROLE_ADDITEM:
			KUtils.drawImage(GameView.g,
					GameView.getUiClip(825),
					GameView.frameTimer % 3 * (GameView.getUiClip(825).getWidth() / 3),
					0, GameView.getUiClip(825).getWidth() / 3,
					GameView.getUiClip(825).getHeight(), 0,
					POS_RIGHT[selectIndex % 8][0] + selectIndex / 8 * 70,
					POS_RIGHT[selectIndex % 8][1],
					(Graphics.VCENTER | Graphics.HCENTER));
			break;
		}
	}
	
	/**
	 * Draws the overlay for the current state; target modes draw the ring or list they came from
	 * plus an arrow over the selected slot that bobs between 0 and 2 px every two frames.
	 */
	private void drawWarMenu(boolean _isGuide, byte _guideStep, byte _guideType) {
		switch (type_select) {
		case MENU_ROLE:
			drawMenu(role_pet, menuIndex, _isGuide, _guideStep, _guideType);
			break;
		case MENU_PET_CATCH:
            drawMenu(role_pet, menuIndex, _isGuide, _guideStep, _guideType);
			GameUI.drawArrow(POS_LEFT[selectIndex % 8][0] + selectIndex / 8 * 70,
					POS_LEFT[selectIndex % 8][1] - 50
							+ GameView.frameTimer / 2 % 2 * 2,
					GameView.getUiClip(415), (byte) 1);
			break;
		case MENU_ENEMY_ATT:
			drawMenu(role_pet, menuIndex, _isGuide, _guideStep, _guideType);
			GameUI.drawArrow(POS_LEFT[selectIndex % 8][0] + selectIndex / 8 * 70,
					POS_LEFT[selectIndex % 8][1] - 50
							+ GameView.frameTimer / 2 % 2 * 2,
					GameView.getUiClip(415), (byte) 1);
			break;
		case MENU_ROLE_ATT:
			drawMenu(role_pet, menuIndex, _isGuide, _guideStep, _guideType);
			GameUI.drawArrow(POS_RIGHT[selectIndex % 8][0] + selectIndex / 8 * 70,
					POS_RIGHT[selectIndex % 8][1] - 50
							+ GameView.frameTimer / 2 % 2 * 2,
					GameView.getUiClip(415), (byte) 1);
			break;
		case MENU_ROLE_SATT:
			drawSkillList(gameView.role.skillUsed[role_pet],
					gameView.role.curSkillPage[role_pet],
					gameView.role.skillPages[role_pet],
					gameView.role.skillIcon[role_pet], menuIndex1, _isGuide, _guideStep, _guideType);
			GameUI.drawArrow(POS_LEFT[selectIndex % 8][0] + selectIndex / 8 * 70,
					POS_LEFT[selectIndex % 8][1] - 50
							+ GameView.frameTimer / 2 % 2 * 2,
					GameView.getUiClip(415), (byte) 1);
			break;
		case MENU_ROLE_SADD:
			drawSkillList(gameView.role.skillUsed[role_pet],
					gameView.role.curSkillPage[role_pet],
					gameView.role.skillPages[role_pet],
					gameView.role.skillIcon[role_pet], menuIndex1, _isGuide, _guideStep, _guideType);
			GameUI.drawArrow(POS_RIGHT[selectIndex % 8][0] + selectIndex / 8 * 70,
					POS_RIGHT[selectIndex % 8][1] - 50
							+ GameView.frameTimer / 2 % 2 * 2,
					GameView.getUiClip(415), (byte) 1);
			break;
		case MENU_ROLE_ATTITEM:
			drawPropsList(warProps, isOpenWarProps, curWarPorpsPage,
					warPropsPages, menuIndex2);
			GameUI.drawArrow(POS_LEFT[selectIndex % 8][0] + selectIndex / 8 * 70,
					POS_LEFT[selectIndex % 8][1] - 50
							+ GameView.frameTimer / 2 % 2 * 2,
					GameView.getUiClip(415), (byte) 1);
			break;
		case MENU_ROLE_ADDITEM:
			drawPropsList(warProps, isOpenWarProps, curWarPorpsPage,
					warPropsPages, menuIndex2);
			GameUI.drawArrow(POS_RIGHT[selectIndex % 8][0] + selectIndex / 8 * 70,
					POS_RIGHT[selectIndex % 8][1] - 50
							+ GameView.frameTimer / 2 % 2 * 2,
					GameView.getUiClip(415), (byte) 1);
			break;
		case MENU_SKILL:
			drawSkillList(gameView.role.skillUsed[role_pet],
					gameView.role.curSkillPage[role_pet],
					gameView.role.skillPages[role_pet],
					gameView.role.skillIcon[role_pet], menuIndex1, _isGuide, _guideStep, _guideType);
			break;
		case MENU_ITEM:
			drawPropsList(warProps, isOpenWarProps, curWarPorpsPage,
					warPropsPages, menuIndex2);
			break;
		case MENU_PET_LIST:
			drawCallPet();
			break;
		}
	}

	/**
	 * Returns a slot on camp LR. With index -1 it returns the first occupied slot (enemies need HP
	 * left) and ignores the point. Otherwise it returns the first occupied slot whose 50 px box
	 * contains the point. Either way it falls back to slot 0 when nothing matches.
	 */
	private int shortCuts_SomeOne(int x, int y, byte index, byte LR) {
		byte selectSome = 0;
		if (index == -1) {
			for (int i = 0; i < MAX_ACTOR; i++) {
				if (actor[LR][i] != null) {
					if (LR == ACTOR_LEFT) {
						if (actor[LR][i].hp_cur > 0)
							return i;
					} else {
						return i;
					}
				}
			}
			return selectSome;
		} else {
			for (byte i = 0; i < actor[LR].length; i++) {
				if (LR == ACTOR_LEFT) {
					if (KUtils.isInRect(x, y,
							(POS_LEFT[i % 4][0] + i / 4 * 70 - 25),
							(POS_LEFT[i % 4][1] - 50), 50, 50)) {
						if (actor[LR][i] != null) {
							selectSome = i;
							break;
						}
					}
				} else {
					if (KUtils.isInRect(x, y,
							(POS_RIGHT[i % 4][0] - i / 4 * 70 - 25),
							(POS_RIGHT[i % 4][1] - 50), 50, 50)) {
						if (actor[LR][i] != null) {
							selectSome = i;
							break;
						}
					}
				}
			}
			return selectSome;
		}
	}

	/**
	 * Lets a tap on an enemy in the root ring act as a shortcut: it switches to enemy target mode
	 * and attacks at once if the tapped slot is the first living enemy, otherwise it selects the
	 * tapped slot when that slot is occupied.
	 */
	private void shortcuts_War(int x, int y) {
		for (byte i = 0; i < actor[ACTOR_LEFT].length; i++) {
			if (KUtils.isInRect(x, y, (POS_LEFT[i % 4][0] + i / 4 * 70 - 25),
					(POS_LEFT[i % 4][1] - 50), 50, 50)) {
				type_select = MENU_ENEMY_ATT;
				selectIndex = (byte) shortCuts_SomeOne(x, y, (byte) -1, ACTOR_LEFT);
				if (selectIndex == i) {
					ActionType[role_pet] = 1;
					SelectDestType[role_pet] = getDestType(true);
					SelectDestIndex[role_pet] = selectIndex;
					gotoMenu(++role_pet);
				} else {
					if (actor[ACTOR_LEFT][i] != null) {
						selectIndex = i;
					}
				}
			}
		}
	}

	/**
	 * Records a flee for the current unit at its own slot; a team leader's team flee (isHeader
	 * true) sends camp 0 instead of the player's camp.
	 */
	public void isFledAotu(boolean isHeader) {
		ActionType[role_pet] = 5;
		SelectDestType[role_pet] = !isHeader ? getDestType(false) : 0;
		SelectDestIndex[role_pet] = (byte) (roleIndex + role_pet * MAX_ACTOR_HALF);
		gotoMenu(++role_pet);
	}

	/**
	 * Ticks the battle clocks once per call. When the countdown runs out by ticking, auto mode is
	 * armed for TIME_AUTO rounds (unless on hook) and any guide is ended. send_Action zeroes the
	 * countdown directly, so that path never arms auto.
	 */
	public void warTimeUpData(boolean _isWar) {
		if (_isWar) {
			timer++;
			if (Timer_War > 0) {
				Timer_War--;
				if (Timer_War == 0) {
					TimeAuto = TIME_AUTO;
					if (!gameView.isOnHook) {
						isAuto = true;
					}
					if (gameView.isGuide) {
						gameView.setGuide(false, (byte) 0, gameView.guideType);
					}
				}
			}
		}
	}

	/**
	 * Sends both choices in one message 10071 and locks input until the replay arrives. Each unit
	 * writes action type, destination camp and one-based destination slot, followed by a skill id
	 * (short) for action 2 or an item id (long) for action 3; the role block also carries a pet id
	 * (long) for action 7.
	 */
	private void send_Action() {
		type_select = -1;
		Timer_War = 0;
		waiting = true;
		Message msg = new Message(10071);
		// Leading count: 2 when a living pet is present, otherwise 1; the pet block is written in
		// both cases.
		msg.putByte((byte) (havePet() ? 2 : 1));
		// 角色操作
		msg.putByte(ActionType[0]);
		msg.putByte(SelectDestType[0]);
		msg.putByte((byte) (SelectDestIndex[0] + 1));
		switch (ActionType[0]) {
		case 2:
			msg.putShort(SkillID[0]);
			break;
		case 3:
			msg.putLong(ActPropsID[0]);
			break;
        case 7:
        	msg.putLong(pet_call_id);
        	break;
		}
		// Usable-skill flags are cleared once the choice is made, so each round needs a fresh
		// skill list before skills can be picked again.
		if (gameView.role.skillUsed != null
				&& gameView.role.skillUsed[0] != null) {
			for (int i = 0; i < gameView.role.skillUsed[0].length; i++) {
				gameView.role.skillUsed[0][i] = false;
			}
		}
		
		// 宠物操作
		msg.putByte(ActionType[1]);
		msg.putByte(SelectDestType[1]);
		msg.putByte((byte) (SelectDestIndex[1] + 1));
		switch (ActionType[1]) {
		case 2:
			msg.putShort(SkillID[1]);
			break;
		case 3:
			msg.putLong(ActPropsID[1]);
			break;
		}
		GameView.gameApp.sendMessage(msg);
		if (gameView.role.skillUsed != null
				&& gameView.role.skillUsed[1] != null) {
			for (int i = 0; i < gameView.role.skillUsed[1].length; i++) {
				gameView.role.skillUsed[1][i] = false;
			}
		}
	}

	/**
	 * Requests a skill list after calling gotoCG; callers pass 2 at battle start, 0 after replay
	 * data, 1 after a pet of the own camp is summoned, and role_pet from the ring.
	 */
	public void send_Actor_Get_Skills(byte type,
			boolean isCheckUsed) {
		gameView.gotoCG();
		Message msg = new Message(10028);
		msg.putByte(type);
		msg.putBoolean(isCheckUsed);
		GameView.gameApp.sendMessage(msg);
	}

	public void send_Actor_Get_WarProps() {
		gameView.gotoCG();
		Message msg = new Message(10080/* 战斗道具 */);
		GameView.gameApp.sendMessage(msg);
	}

	/**
	 * Reads the buff ticks that follow the action records: per tick a camp byte (mapped to side 1
	 * for the own camp, 2 otherwise), slot, effect id, draw flag, effect type and amount. They are
	 * stored for nextReplaying to apply after all actions.
	 */
	public void recv_Buff_Info(Message msg){
		byte size = msg.getByte();
		for (int i = 0; i < size; i++) {
			byte actorType = (byte)(msg.getByte() == (roleCamp) ? 1 : 2);
			byte actorIndex = msg.getByte();
			short effectIndex_buff = msg.getShort();
			boolean isDrawEffect = msg.getBoolean();
			byte effectType = msg.getByte();
			short effectNum = msg.getShort();
			
			WarReplayer data = new WarReplayer(actorType, actorIndex, effectIndex_buff, effectNum, isDrawEffect, effectType);
			addBuffDate(data);
		}
	}
	
	/**
	 * Plays a single locally built record carrying a damage value, then clears isScourge so later
	 * replay data starts playing on arrival.
	 */
	public void recv_Fight_Getmyitems(Message msg) {
		final byte effectType = msg.getByte();
		final byte effectIndex = msg.getByte();
		final short goods_damage = msg.getShort();
		
		localReplayData(effectType, effectIndex, goods_damage);
		
		startReplayer(true);
		isScourge = false;
	}
	
	/**
	 * Replaces all queued data with one record of action 29 in which the unit at effectIndex acts
	 * on itself. The record carries goods_damage as the first amount, effect flag 0 set, attack
	 * effect 4006, and effectIndex as the buff to remove.
	 */
	public void localReplayData(byte effectType, byte effectIndex, short goods_damage) {
		removePet_Call();
		removeWarData();
		removeBuffData();
		isOver = false;
		warRes = 0;
		byte length = 1;
		for (int i = 0; i < length; i++) {
			byte actorType = (byte)(effectType == (roleCamp) ? 1 : 2);
			byte actorIndex = effectIndex;
			byte actionType = 29;
			byte consumption = 0;
			boolean isUseProps = false;
			
			short consumeMP = 0;
			short consumeHP = 0;
			byte actionArea = 1;
			byte destType = (byte)(effectType == (roleCamp) ? 1 : 2);
			byte[] destIndex = new byte[length];
			
			short[] hitType = new short[length];
			int[][] effectNum = new int[2][length];
			boolean[] isMiss = new boolean[length];
			boolean[] hit_Skill = new boolean[length];
			int[] beatBack = new int[length];
			for (byte j = 0; j < length; j++) {
				destIndex[j] = effectIndex;
			}
			boolean[][] isCritHurt = new boolean[length][10];
			
			boolean[] iseffect = new boolean[10];
			int[] nirvana = null;
			for (byte j = 0; j < length; j++) {
				hitType[j] = 0;
				isMiss[j] = false;
				hit_Skill[j] = false;
				byte result = 0;
				beatBack[j] = 0;
				iseffect[result] = true;
			}
			for (byte j = 0; j < length; j++) {
				effectNum[0][j] = goods_damage;
			}
			int isCombo = 0;
			int isBeatBackEffectNum = 0;
			int[] isComboEffectNum = null;
			short effectIndex_att = 4006;
			short effectIndex_buff = 0;
			
			// 技能影响
			short[][] remove_EffectIndex_buff_ID = new short[length][];
			for (byte m = 0; m < length; m++) {
				int length3 = length;
				remove_EffectIndex_buff_ID[m] = new short[length3];
				for (byte n = 0; n < length3; n++) {
					remove_EffectIndex_buff_ID[m][n] = effectIndex;
				}
			}
			String str = "";
			
			boolean isFled = false;
			WarReplayer data = new WarReplayer(actorType, actorIndex, actionType,
					actionArea, destType, destIndex, effectIndex_att, effectIndex_buff, remove_EffectIndex_buff_ID, hit_Skill,
					effectNum, str, isCombo, iseffect, isMiss, isComboEffectNum,
					isBeatBackEffectNum, consumption, consumeHP, consumeMP, nirvana, isFled, isUseProps, beatBack,isCritHurt);
			addDate(data);
		}
	}
	
	/**
	 * Reads a round result. It shows a guide cue at one tutorial step and asks for a fresh skill
	 * list unless auto or on hook. It then replaces all queued data, reads the end flag with the
	 * role's final HP and MP, and parses each action record in the server's field order. The buff
	 * ticks follow, and the replay starts unless isScourge is set.
	 */
	public void recv_ReplayData(Message msg) {
		
		if (gameView.isGuide && gameView.guideType == 4) {
			if (gameView.guideStep == 2) {
				gameView.gameGuiCue.gotoCue("使用技能攻击会产生事半功倍的效果!",
						(byte) 0, (byte) 4);
			}
		}
		if ((!isAuto && !gameView.isOnHook)){
			send_Actor_Get_Skills((byte) 0, true);
		}
		removePet_Call();
		removeWarData();
		removeBuffData();
		// When the battle ends, the role's HP and MP are taken from the message before any record
		// is parsed.
		isOver = msg.getBoolean();
		if (isOver) {
			GameView.role.hp_cur = msg.getShort();
			GameView.role.hp_max = msg.getShort();
			GameView.role.mp_cur = msg.getShort();
			GameView.role.mp_max = msg.getShort();
		}

		warRes = msg.getByte();
		byte length = msg.getByte();
		for (int i = 0; i < length; i++) {
			byte senderCamp = msg.getByte();
			byte actorType = (byte)(senderCamp == (roleCamp) ? 1 : 2);
			byte actorIndex = msg.getByte();

			byte actionType = msg.getByte();
			byte consumption = 0;
			boolean isUseProps = false;
			short consumeMP = 0;
			short consumeHP = 0;

			switch (actionType) {
			case 2:
			case 3:
				consumption = msg.getByte();
				// For skills and items, bit 0x01 of the consumption byte announces an HP cost and
				// bit 0x02 an MP cost, each followed by a short.
				if ((consumption & 0x01) != 0) {
					consumeHP = msg.getShort();
				}
				if ((consumption & 0x02) != 0) {
					consumeMP = msg.getShort();
				}
				if (actionType == 3) {
					isUseProps = true;
				}
				break;
			}
			
			
			byte actionArea = msg.getByte();
			
			byte targetCamp = msg.getByte();
			byte destType = (byte)(targetCamp == (roleCamp) ? 1 : 2);
			
			// Target count, then that many one-based target slots.
			byte length2 = msg.getByte();
			byte[] destIndex = new byte[length2];
			
			short[] hitType = new short[length2];
			
			int[][] effectNum = new int[2][length2];
			
			boolean[] isMiss = new boolean[length2];
			boolean[] hit_Skill = new boolean[length2];
			int[] beatBack = new int[length2];
			for (byte j = 0; j < length2; j++) {
				destIndex[j] = msg.getByte();
			}
			
			boolean[][] isCritHurt = new boolean[length2][10];
			
			boolean[] iseffect = new boolean[10];
			int[] nirvana = null;
			for (byte j = 0; j < length2; j++) {
				hitType[j] = msg.getShort();
				// Hit bits: both 0x01 and 0x02 clear means a miss, and 0x04 marks a skill hit. For
				// hitType 0x35 neither holds for the miss (bit 0x01 is set) and the skill flag is
				// set.
				isMiss[j] = (hitType[j] & 0x01) == 0 && (hitType[j] & 0x02) == 0;
				hit_Skill[j] = (hitType[j] & 0x04) != 0;
				
				// Bits 3 to 6 hold a result code; 0x35 >> 3 & 0xf is 6, so that target also reads
				// a beat-back int below.
				short result = (short)(hitType[j] >> 3 & 0x000f);
				
				// Result 7 or bit 0x100 adds a second amount per target; bit 0x80 adds two ints
				// and sets effect flag 9.
				if (result == 7 || (hitType[j] & 0x100) != 0) {
					effectNum[1][j] = msg.getInt();
				}
				if ((hitType[j] & 0x80) != 0) {
					nirvana = new int[2];
					nirvana[0] = msg.getInt();
					nirvana[1] = msg.getInt();
					iseffect[9] = true;
				}
				if (result == 6) {
					beatBack[j] = msg.getInt();
				}
				if (result == 1 || result == 3 || result == 4)
					isCritHurt[j][result] = true;
				iseffect[result] = true;
			}
			for (byte j = 0; j < length2; j++) {
				effectNum[0][j] = msg.getInt();
			}
			int isCombo = 0;
			int isBeatBackEffectNum = 0;
			int[] isComboEffectNum = null;
			// One int always follows the per-target amounts. With effect 2 it is the combo count,
			// and hit k shows the first amount shifted right by k, so 100 over 3 hits gives 100,
			// 50, 25. A hit that comes out 0 is stored as -1. With effect 5 the int is a beat-back
			// amount, and otherwise it is read and dropped.
			if (iseffect[2]) {
				isCombo = msg.getInt();
				isComboEffectNum = new int[isCombo];
				for (short comboIndex = 0; comboIndex < isCombo; comboIndex++) {
					if (comboIndex == 0) {
						isComboEffectNum[comboIndex] = (short)effectNum[0][0];
					} else {
						isComboEffectNum[comboIndex] = (short)(effectNum[0][0] >> comboIndex);
					}
					if (isComboEffectNum[comboIndex] == 0) {
						isComboEffectNum[comboIndex] = -1;
					}
				}
			} else if (iseffect[5]) {
				isBeatBackEffectNum = msg.getInt();
			} else {
				msg.getInt();
			}
			
			short effectIndex_att = msg.getShort();
			short effectIndex_buff = msg.getShort();
			
			// 技能影响
			short[][] remove_EffectIndex_buff_ID = new short[length2][];
			// Per target, a counted list of buff ids to remove.
			for (byte m = 0; m < length2; m++) {
				byte length3 = msg.getByte();
				remove_EffectIndex_buff_ID[m] = new short[length3];
				for (byte n = 0; n < length3; n++) {
					remove_EffectIndex_buff_ID[m][n] = msg.getShort();
				}
			}
			String str = "";
			
			boolean isFled = false;
			
			// Skills, items and action 29 carry a text; a flee (5) builds its own text from
			// actionArea, where 0 means the flee worked and marks the record as fled.
			if (actionType == 2
					|| actionType == 3 || actionType == 29) {
				str = msg.getString();
			} else if (actionType == 5) {
				if (actionArea == 0) {
					str = "逃跑成功";
				} else {
					str = "逃跑失败";
				}
				if (actionArea == 0) {
					isFled = true;
				} else {
					isFled = false;
				}
				
			} else if (actionType == 4) {
				// Action 4 is applied at once and not queued; all its fields have already been
				// read, so the stream stays aligned. Side and slot are one-based here.
				if (actor[actorType - 1][actorIndex - 1] == null) {
					continue;
				}
				actor[actorType - 1][actorIndex - 1].syncReplay(actionType, str);
				continue;
			} else if (actionType == 7) {
                // Action 7 lists summoned pets with a one-based position, name, icon, animation
                // index, HP and MP. Own-camp pets are placed on the right layout facing 0 and
                // trigger a skill list request, enemy pets go on the left facing 2.
                byte isCallNum = msg.getByte();
                if (isCallNum <= 0) {
                    removePet_Call();    
                } else {
                    for (int callIndex = 0; callIndex < isCallNum; callIndex++) {
                        byte postion = msg.getByte();
                        String petName = msg.getString();
                        short petIcon = msg.getShort();
                        short petAniIndex = msg.getShort();
                        int hp_cur = msg.getInt();
                        int hp_max = msg.getInt();
                        int mp_cur = msg.getInt();
                        int mp_max = msg.getInt();
                        GameActor petcall;
                        petcall = new GameActor(gameView, senderCamp == roleCamp ? (byte) 3 : (byte) 2);
                        petcall.init(petAniIndex, (short)0, petName);
                        petcall.sycnHMP(hp_cur, hp_max, mp_cur, mp_max);
                        petcall.sycnFace(petIcon);
                        if (senderCamp == roleCamp) {
                            petcall.faceDirect = 0;
                            petcall.targetFaceDir = 0;
                            petcall.initWarPosition(GameView.screenX + POS_RIGHT[postion - 1][0], GameView.screenY + POS_RIGHT[postion - 1][1]);
                            send_Actor_Get_Skills((byte) 1, true);
                        } else {
                            petcall.faceDirect = 2;
                            petcall.targetFaceDir = 2;
                            petcall.initWarPosition(GameView.screenX + POS_LEFT[postion - 1][0], GameView.screenY + POS_LEFT[postion - 1][1]);
                        }
                        
                        CallPet tmp = new CallPet(petcall, actorType, postion);
                        addPet_CallData(tmp);
                    }
                }
            }

			WarReplayer data = new WarReplayer(actorType, actorIndex, actionType,
					actionArea, destType, destIndex, effectIndex_att, effectIndex_buff, remove_EffectIndex_buff_ID, hit_Skill,
					effectNum, str, isCombo, iseffect, isMiss, isComboEffectNum,
					isBeatBackEffectNum, consumption, consumeHP, consumeMP, nirvana, isFled, isUseProps, beatBack,isCritHurt);
			addDate(data);
		}
		
		// Buff ticks follow the last action record in the same message, so they must be read after
		// the loop.
		recv_Buff_Info(msg);
		
		startReplayer(!isScourge);
	}

	/**
	 * Marks the unit with the given id ready: the first fighter slot (0 to 3) on the own camp,
	 * then the enemy camp, whose id matches, plus its paired pet slot i + 4 when occupied.
	 */
	public void recv_ReplayOK(Message msg) {
		short id = msg.getShort();
		for (int i = 0; i < MAX_ACTOR_HALF; i++) {
			if (actor[0][i] == null) {
				continue;
			}
			if (id == actor[0][i].id) {
				warState[0][i] = 1;
				if (actor[0][i + 4] != null) {
					warState[0][i + 4] = 1;
				}
				return;
			}
		}
		for (int i = 0; i < MAX_ACTOR_HALF; i++) {
			if (actor[1][i] == null) {
				continue;
			}
			if (id == actor[1][i].id) {
				warState[1][i] = 1;
				if (actor[1][i + 4] != null) {
					warState[1][i + 4] = 1;
				}
				return;
			}
		}
	}

	/**
	 * Rebuilds the props list from the reply, one counted group per ITEM_WAR entry. Each item
	 * gives an id (long), count, icon, text, colour, a byte passed as itemIze and a war type. An
	 * empty list only shows a cue, while a filled one opens the props ring at its first item.
	 */
	public void recv_Actor_WarProps(Message msg) {
		warProps.removeAllElements();
		for (int m = 0; m < ITEM_WAR.length; m++) {
			final byte length = msg.getByte();
			for (int n = 0; n < length; n++) {
				final long id = msg.getLong();
				final byte nums = msg.getByte();
				final short icon = msg.getShort();
				final String info = msg.getString();
				final byte color = msg.getByte();
				final byte itemIze = msg.getByte();
				final byte warType = msg.getByte();
				byte useState = 0;
				warProps.addElement(new GameItem(id, itemIze, icon, nums, info,
						color, ITEM_WAR[m], warType, useState));
			}
		}
		
		if (warProps.size() <= 0) {
			gameView.gameGuiCue.gotoCue("没有可使用的道具",
					(byte) 0,
					(byte) 0);
			isOpenWarProps = false;
		} else {
			type_select = MENU_ITEM;
			isOpenWarProps = true;
			menuIndex2 = 0;
			curWarPorpsPage = 0;
			// Page count rounds up: 11 items give 1 + 1 = 2 pages, 16 give exactly 2.
			int i = warProps.size() >> 3;
			warPropsPages = (byte) (i + ((warProps.size() % 8) > 0 ? 1 : 0));
		}
	}

	/**
	 * Resets all battle state for a new or finished battle: cursors, menu state, every slot,
	 * queues, summoned pets, end flags, menu images and the stored return map, which becomes the
	 * current map.
	 */
	public void warOver() {
		roleIndex = 0;
		menuIndex = 0;
		menuIndex1 = 0;
		type_select = -1;
		for (int i = 0; i < GameWar.MAX_ACTOR; i++) {
			if (actor[0][i] != null) {
				actor[0][i] = null;
			}
		}
		for (int i = 0; i < GameWar.MAX_ACTOR; i++) {
			if (actor[1][i] != null) {
				actor[1][i] = null;
			}
		}
		x = 0; y = 0;
		removePet_Call();
		removeWarData();
		removeBuffData();
		gameView.lz.clearWarMenu();
		isOver = false;
		warRes = 0;
		isWaring = false;
		warMapID = gameView.mapID;
		gameView.gameMap.setUpDataBg(false);
		if (gameView.lz != null) {
			gameView.lz.moveEventReleased(0, 0);
		}
	}

	/**
	 * Leaves the battle by result: 0 or 2 jump to the map stored by saveMapGoto when warSend is
	 * set (clearing it), otherwise return to the normal view and restore the map's music; 1
	 * returns to the normal view with a victory cue that includes warResult.
	 */
	private void readMapGoto(byte _type) {
		switch (_type) {
		case 0:
		case 2:
			if (warSend) {
				gameView.recv_Map_Goto_Map(warMapID, x, y, _type);
				warSend = false;
			} else {
				gameView.gotoNormal();
				if (GAME_SET[1] && SYSTEM_SET[1][6] == 0) {
					gameView.media.stopMusic();
					gameView.media.setMusicPathAss("music/"
							+ (int) gameView.musicID + ".mid");
					gameView.media.playMusic();
					gameView.gameGuiCue.gotoCueStoreNotingReplayer();
				}
			}
			break;
		case 1://win
			gameView.gotoNormal();
			gameView.gameGuiCue.gotoCue("战斗胜利!ξ"
					+ (gameView.gameWar.warResult == null ? ""
							: gameView.gameWar.warResult), (byte) 1,
					(byte) 1);
			if (GAME_SET[1] && SYSTEM_SET[1][6] == 0) {
				gameView.media.stopMusic();
				gameView.media.setMusicPathAss("music/"
						+ (int) gameView.musicID + ".mid");
				gameView.media.playMusic();
				gameView.gameGuiCue.gotoCueStoreNotingReplayer();
			}
			break;
		}
	}

	/**
	 * Stores where readMapGoto should go after the battle and whether it should jump there at all.
	 */
	public void saveMapGoto(short id, byte _x, byte _y, boolean _warSend) {
		warMapID = id;
		x = _x; y = _y;
		warSend = _warSend;
	}
}
