/*
 * Moves, animates and draws one character, which can be the player's role, another player, an
 * enemy or a pet, both on the map and in battle. On the map, action_normal walks it toward
 * targetX/targetY, one axis per frame, and follows the tile path in road. In battle, syncReplay
 * loads one action, and action_War then calls action_replaying each frame until the action ends.
 * action_replaying walks up to the targets, plays the attack, and pushes HP and MP changes into
 * the other actors in gameView.gameWar.actor. When the action is done, action_replayingOver passes
 * control on through gameWar.nextReplaying. nextState picks the animation for each state through
 * changeAnim, and the floating-number queues (bwh, bwm) and effect lists (effects_war,
 * effects_normal) are filled by the goto* methods and used up by the draw methods.
 */
package cn.alrinex.liaozhai.client;

import java.util.Vector;

import javax.microedition.lcdui.Image;

public class GameActor extends GameActorBase implements IConst, AniIndex
{
	// 模式
	public static final byte ACTION_ATT = 1;  // 攻击
	public static final byte ACTION_SKILL = 2;// 技能
	
	public static final byte ACTION_ITEM = 3; // 道具使用
	public static final byte ACTION_DEF = 4;  // 防御
	public static final byte ACTION_RUN = 5;  // 逃跑
	public static final byte ACTION_CATCH = 6;// 捕抓
	public static final byte ACTION_CALLPET = 7; // 召唤
	
	/**
	 * The type chooses the animation source: enemies and pets use their own Anim looked up by
	 * readId, while roles and others are rebuilt from race, sex, job, hair and face.
	 */
	public static final byte TYPE_ROLE = 0 ;// role
	public static final byte TYPE_OTHER = 1 ;// other
	public static final byte TYPE_ENEMY = 2;	 // enemy
	public static final byte TYPE_PET = 3;	 // pet
	
	/**
	 * Enemy race values read by drawName_Nor: RACE_ENEMY_ACT gets a coloured name, RACE_SWAP is
	 * drawn 20 px lower, and any other race gets the plain style.
	 */
	public static final byte RACE_ENEMY_ACT = 1;
	public static final byte RACE_ENEMY_PA  = 2;
	public static final byte RACE_ENEMY_DA  = 3;
	public static final byte RACE_SWAP      = 4;
	
	public static final byte ACTION_BEATT = 12  ;  // 受攻击
	
	public static final byte ACTION_DEAD = 13     ;  // 死亡
	public static final byte ACTION_MOVE = 10    ;   // 移动
	public static final byte ACTION_STAND =  11 ;	 //站立
	public static final byte ACTION_RIDE = 14   ;	 //上下马
	public static final byte ACTION_FLY = 15   ;	 // 飞行
	public static final byte ACTION_ERR = 29     ;    // 失败状态
	
	/**
	 * Bounding size passed to GameView.getInScreen when a fleeing actor checks whether it is still
	 * visible.
	 */
	byte width = 30;
	byte height = 50;
	/**
	 * Indexed by direction: 0 is y-1, 1 is y+1, 2 is x-1 and 3 is x+1. moveToTarget can return 4,
	 * meaning no move, and that value must never be used as an index here.
	 */
	public static final byte DIRECT_STEP_X[] = new byte[] {
        0, 0, -1, 1
	};
	public static final byte DIRECT_STEP_Y[] = new byte[] {
        (byte) -1, (byte) 1, 0, 0
	};
	/**
	 * Pixels moved per frame by action_normal, move and actionNor; the pet follower uses the
	 * owner's value too.
	 */
	public byte moveStep = 4;
	public byte state;// 角色动作状态
	public byte direction;// 角色行动方向
	/**
	 * Animation status passed to Anim on every change and frame. SeniorUpdata and OnShow_War
	 * compare element 0 with the same numbers that changeAnim passes in (2, 3, 4, 5, 6).
	 */
	public short actorStatus[] = new short[3];
	public short effectStatus[] = new short[3];
	
	/**
	 * Number of hits in a combo; values above 1 select the combo branch of action_replaying.
	 * isComboEffectNum holds one HP change per hit.
	 */
	public int isCombo;
	public int isComboEffectNum[];
	public boolean isBeatBackSwitch;
	public int isBeatBackEffectNum;
	/**
	 * Flag array from syncReplay. Indexes 5, 7 and 9 each pick a special branch of
	 * action_replaying, and index 6 makes the actor take beatBack damage after a normal hit.
	 */
	public boolean iseffect[];
	/**
	 * Filled by initAni with race, sex, hair and face, and passed to every draw and animation
	 * change of role-type actors.
	 */
	public byte actorAvt[] = new byte[4];
	AniManage.Actor Ani;
	protected AniManage.Actor Anim;
	
	public byte num;
	
	public boolean isDraw;
	public boolean isReplaying;
	public boolean isReplayingStart;
	public Vector effects_war = new Vector();
	public Vector effects_normal = new Vector();

	/**
	 * Number of frames the actor stands at its home spot after returning, before the replay is
	 * handed on.
	 */
	public byte TIME_REPLAYE = 8;
	private byte replayTime = 0;
	/**
	 * Frame countdown shared by the catch and call-pet actions. syncReplay arms it with 2*TIME or
	 * TIME.
	 */
	private byte replayingTime;
	/**
	 * 0 makes action_replaying walk to within 40 px of the first target, and any other value acts
	 * from up to 1000 px away.
	 */
	private byte actionAreaType = 0; // 0近身攻击 1.远程攻击类
	private byte actionType = 0;      // 行动类型
	private byte desterType = 0;      // 目标阵营
	/**
	 * Target slots, numbered from 1; slot k is read at gameWar.actor[desterType][k - 1].
	 */
	private byte desterIndex[];       // 受攻击方位子
	/**
	 * Row 0 holds HP changes and row 1 holds MP changes, one column per entry of desterIndex. For
	 * a catch, [0][0] is instead a result code used to index CATCH_TEXT.
	 */
	private int desterNum[][];       // 最终受攻击数值
	private short desterAnimIndex_att = 0;
	private short desterAnimIndex_buff = 0;
	private short remove_desterAnimIndex[][];
	
	int nirvana[];
	private boolean hit_Skill[];
	byte desterIndexBuff;       // 受攻击方位子
	short effectNumBuff;
	boolean isDrawEffect;
	byte effectType;
	public byte targetFaceDir;
	public boolean isJudge; //是否认宝

	
	/**
	 * Consumption mode read by isConsump, which adds consumeHP for 1, consumeMP for 2, and both
	 * for 3.
	 */
	byte consumption; // 0无 1奶 2魔 3奶魔
	public boolean isFlag;
	short consumeHP;
	short consumeMP;
	/**
	 * Per-target HP change applied to this actor after a normal hit when iseffect[6] is set.
	 */
	public int[] beatBack;
	private byte comboTime;
	private byte rebirth;
	private byte beatBackTime;
	
	public GameActor teamHeader; // 队长
	public byte teamNo;
	int swapDis;
	boolean isServerAuto;
	boolean isAuto;
	boolean isFled;
	/**
	 * Tile path of [x, y] pairs. action_normal zeroes each node it passes and then heads for the
	 * next one.
	 */
	public byte[][] road;
	/**
	 * Auto-travel rows read as [mapID, tileX, tileY] by isNestNodeAuto and gotoAutoData.
	 */
	short[][] AutoData;
	int AutoDataIndex;
	int AutoIndex;
	
	public boolean storeMount;
	public short storeMountID;
	public byte storeMountLev;
	
	public boolean isTeamStaus;
	
	public boolean self_isMiss;
	/**
	 * Per-target miss flags, indexed like desterIndex.
	 */
	public boolean[] isMiss;
	private byte timer_num_HP;
	private byte timer_num_MP;
	private byte timer_Miss;
	private short num_HP;
	private short num_MP;
	private byte timer_cue;
	public boolean isFollow;
	/**
	 * Per-target flag rows. Only indexes 1, 3 and 4 are read, and they pick which text goes with
	 * hit effect 4001.
	 */
	public boolean[][] isCritHurt;
	public String resultText;
	public GameActor lastOne;
	public boolean isNirvana;
	public boolean isUseProps;
	public boolean isInWar;
	/**
	 * Pending floating HP and MP numbers, each stored as a one-element short array. drawNum_HP and
	 * drawNum_MP show the head entry until its timer runs out.
	 */
	public Vector bwh = new Vector();
	public Vector bwm = new Vector();
	public boolean isRide;
	/**
	 * UI clip id embedded in a name as "#id@" when the actor leads a team and is following.
	 */
	public short teamIcon = 1175;
	public short[] buffID;
	Image face;
	pet pet;
	pet mount;
	
	GameView gameView;
	
	/**
	 * Sets only the type and the view. Anim stays null until initAni runs, which OnShow,
	 * OnShow_War, SeniorUpdata or changeAnim trigger on their first call.
	 */
	public GameActor(GameView gameview, byte _type) {
		type = _type;
		gameView = gameview;
	}
	
	/**
	 * Copies identity, appearance, position and HP, MP and EXP. It does not copy animation,
	 * effects, replay data, pet or mount, so the copy builds its animation on first draw.
	 */
	public GameActor(GameActor tmp, GameView gameView) {
		this.gameView = gameView;
		this.type = tmp.type;
		this.id = tmp.id;
		this.readId = tmp.readId;
		this.name = tmp.name;
		this.race = tmp.race;
		this.sex = tmp.sex;
		this.job = tmp.job;
		this.avt_hair = tmp.avt_hair;
		this.avt_face = tmp.avt_face;
		this.currPosX = tmp.currPosX;
		this.currPosY = tmp.currPosY;
		this.faceDirect = tmp.faceDirect;
		this.hp_cur = tmp.hp_cur;
		this.hp_max = tmp.hp_max;
		this.mp_cur = tmp.mp_cur;
		this.mp_max = tmp.mp_max;
		this.exp_cur = tmp.exp_cur;
		this.exp_max = tmp.exp_max;
	}
	
	/**
	 * Runs once per frame on the map to take one movement step toward targetX/targetY. It returns
	 * true in every case.
	 */
	public boolean action_normal() {
		int dirRight = 3;
		
		// Auto-walk moves to the next path node once the actor is within one step of the current
		// target and nodes remain. It clears the node it reached and converts the next one from
		// tiles to pixels.
		if (isAuto && road != null) {
			if (KUtils.getDistance(targetX, targetY, currPosX, currPosY) < getMoveStep()
			        && AutoIndex < road.length - 1) {
				road[AutoIndex][1] = 0;
				road[AutoIndex][0] = 0;
				AutoIndex++;
				this.syncAi(GameMap.getPosXY(road[AutoIndex][0]), GameMap.getPosXY(road[AutoIndex][1]));
			}
			
		}
		byte movestep = getMoveStep();
		// X is finished before Y is touched, so paths are L-shaped. For example, from (100,50) to
		// (110,80) with step 4, x goes 104, 108, 110 and only then does y go 54, 58 and onward.
		if (Math.abs(targetX - currPosX) > 0) {
			// Turns direction 2 into faceDirect 0 and direction 3 into faceDirect 2. faceDirect 2
			// is what the draw calls pass as true.
			if (direction == 2) {
				faceDirect = 0;
			} else if (direction == dirRight) {
				faceDirect = 2;
			}
			if (state != GameActor.ACTION_MOVE) {
				this.nextState(GameActor.ACTION_MOVE);
			}
			direction = ((targetX <= currPosX) ? ((byte) 2) : ((byte) dirRight));
			// Snaps to the target when it is closer than one step, so the actor never overshoots.
			// With step 4 and 3 px left, x is set straight to targetX.
			if (Math.abs(targetX - currPosX) <= movestep) {
				this.currPosX = targetX;
			} else {
				this.currPosX += GameActor.DIRECT_STEP_X[direction] * movestep;
			}
		} else if (Math.abs(targetY - currPosY) > 0) {
			if (state != GameActor.ACTION_MOVE) {
				this.nextState(GameActor.ACTION_MOVE);
			}
			direction = ((targetY > currPosY) ? ((byte) 1) : ((byte) 0));
			if (Math.abs(targetY - currPosY) <= movestep) {
				this.currPosY = targetY;
			} else {
				this.currPosY += GameActor.DIRECT_STEP_Y[direction] * movestep;
			}
		} else if (state != GameActor.ACTION_STAND) {
			if (currPosX != targetX || currPosY != targetY) {
				targetX = (short) (GameMap.getTileXY(currPosX) * 16);
				targetY = (short) (GameMap.getTileXY(currPosY) * 16);
				currPosX = targetX;
				currPosY = targetY;
			}
			nextState(GameActor.ACTION_STAND);
		}
		return true;
	}
	
	/**
	 * Per-frame battle driver. During the action phase (isReplayingStart) it calls
	 * action_replaying. Afterwards it walks back to targetX/targetY, the home spot, at 60 px per
	 * call.
	 */
	public void action_War() {
		if (isReplaying) {
			// A dead actor ends its turn at once so the battle can move on.
			if (hp_cur <= 0) {
				action_replayingOver();
			} else {
				byte _moveStep = 60;
				if (isReplayingStart) {
					action_replaying(_moveStep);
				} else {
					// moveToDest returns false once the actor is close enough. The actor then
					// snaps home, faces targetFaceDir and stands. Because moveToDest keeps
					// returning false on later frames, replayTime falls by one each frame, so with
					// TIME_REPLAYE 8 the replay is handed on 8 frames after arrival.
					if (!moveToDest(targetX, targetY, _moveStep, 40)) {
						faceDirect = targetFaceDir;
						currPosX = targetX;
						currPosY = targetY;
						nextState(ACTION_STAND);
						if (--replayTime <= 0) {
							action_replayingOver();
						}
					}
				}
			}
		}
	}
	
	public boolean canMove(int _currPosX, int _currPosY, int direction, int step, boolean isChick) {
		return true;
	}
	
	/**
	 * The first call only builds Anim and ignores actID. Later calls switch the enemy's or pet's
	 * own animation, or rebuild a role's composite animation through the view with the current
	 * appearance.
	 */
	public void changeAnim(int actID) {
		if (Anim == null) {
			this.initAni();
		} else if (type == TYPE_ENEMY || type == TYPE_PET) {
			Anim.changeAniID(actorStatus, (short) actID);
		} else {
			gameView.Role_changeRoleAnim(race, sex, job, avt_hair, avt_face, (short) actID, actorStatus, actorAvt);
		}
	}
	
	/**
	 * Draws a 30x8 HP bar centred 50 px above the feet. It is skipped when hp_cur or hp_max is not
	 * positive.
	 */
	public void drawBar() {
		int y = currPosY - 50;
		int x = 0;
		int w = 0;
		int h = 0;
		if (hp_cur > 0 && hp_max > 0) {
			x = currPosX - GameView.screenX - 15;
			y = y - GameView.screenY - 2;
			w = 30;
			h = 8;
			GameUI.drawBar(x, y, w, h, (int) hp_cur, (int) hp_max, 0xF33E1B);
		}
	}
	
	/**
	 * Plays map effects only while the view reports normal mode. An effect is dropped when its
	 * OnShow returns true, and the role never draws effect 6002.
	 */
	public void drawEffect_normal() {
		if (gameView.isNormal()) {
			if (effects_normal.size() > 0) {
				for (int i = 0; i < effects_normal.size(); i++) {
					Effect tmp = (Effect) effects_normal.elementAt(i);
					if (type == TYPE_ROLE && tmp.index == 6002) {
						//自己新手动画不显示
					} else if (tmp.OnShow()) {
						effects_normal.removeElementAt(i);
					}
				}
			}
		}
	}
	
	/**
	 * Plays every battle effect over the actor and removes each one whose OnShow returns true.
	 */
	public void drawEffect_war() {
		if (effects_war.size() > 0) {
			for (int i = 0; i < effects_war.size(); i++) {
				Effect tmp = (Effect) effects_war.elementAt(i);
				if (tmp.OnShow()) {
					effects_war.removeElementAt(i);
				}
			}
		}
	}
	
	/**
	 * Draws the map label. Roles and others get an optional title line two font heights up and a
	 * name line one font height up, both raised 20 px while riding. Enemies use one of three
	 * styles chosen by race, and a war flag is added while isInWar and isFlag are set.
	 */
	public void drawName_Nor() {
		int x = 0;
		int y = currPosY - 55;
		String text = null;
		if (name != null) {
			switch (type) {
				case TYPE_ROLE:
				case TYPE_OTHER:
					if (appellation != null) {
						text = "|04" + appellation + "|15";
						x = (currPosX - ((FONT.stringWidth(appellation) >> 1)) - GameView.screenX);
						GameUI.drawColorString(text, x, y - (FONT_HEIGHT << 1) - GameView.screenY + (isRide ? -20 : 0), (byte) 1, 20);
					}
					// 正常风格
					String sign = (isTeamLeader() == 1 && isFollow() ? ("#"+teamIcon+"@") : "");
					text = sign + name;
					int w = GameUI.stringWidth(text);
					x = currPosX - (w >> 1) - GameView.screenX;
					GameUI.drawFaceString(text, x, y - FONT_HEIGHT - GameView.screenY + (isRide ? -20 : 0), (byte) 1, (byte) 1);
					break;
				case TYPE_ENEMY:
					if (race == RACE_ENEMY_ACT) {
						x = (currPosX - ((FONT.stringWidth(name) >> 1)) - GameView.screenX);
						
						text = "|03" + name + "|15";
						GameUI.drawColorString(text, x, y - (FONT_HEIGHT << 1) - GameView.screenY, (byte) 1, 20);
					} else if (race == RACE_SWAP) {
						x = currPosX - GameView.screenX;
						text = name;
						GameUI.drawString(text, x, y - GameView.screenY + 20, (byte) 6, 9);
					} else {
						x = currPosX - GameView.screenX;
						text = name;
						GameUI.drawString(text, x, y - GameView.screenY, (byte) 5, 9);
					}
					break;
			}
		}
		if (isInWar && isFlag) {
			y = y - FONT_HEIGHT;
			drawWarFlag(currPosX - GameView.screenX, y - GameView.screenY);
		}
	}
	
	/**
	 * Draws the shortened battle name 65 px above the feet. dir 1 selects style 3 and any other
	 * value selects style 5.
	 */
	public void drawName_War(byte dir) {
		int x = 0;
		int y = currPosY - 65;
		String text = null;
		if (name != null) {
			// 正常风格
			y = y - GameView.screenY;
			x = currPosX - GameView.screenX;
			text = GameUI.getNameStr(name);
			GameUI.drawString(text, x, y + (isRide ? -20 : 0), (dir == 1 ? (byte) 3 : (byte) 5), 9);
		}
	}
	
	/**
	 * frameTimer/2 % 10 gives a 20-frame cycle. Phases 0 to 4 draw clips in the order 615, 625,
	 * 635 plus 625, 625, 615, and phases 5 to 9 draw nothing, so the flag shows for 10 frames and
	 * hides for 10.
	 */
	public void drawWarFlag(int x, int y) {
		int ranTmp = gameView.frameTimer / 2 % ((byte) 10);
		if (ranTmp < 5) {
			switch (ranTmp) {
				case 0:
				case 4:
					KUtils.drawImage(GameView.g, gameView.getUiClip(615), x, y, 9);
					break;
				case 1:
				case 3:
					KUtils.drawImage(GameView.g, gameView.getUiClip(625), x, y, 9);
					break;
				case 2:
					KUtils.drawImage(GameView.g, gameView.getUiClip(635), x, y, 9);
					KUtils.drawImage(GameView.g, gameView.getUiClip(625), x, y, 9);
					break;
			}
		}
	}
	
	/**
	 * A zero change is ignored and queues no number. Otherwise the change is queued for display
	 * and added with clamping to 0..hp_max. For example, 30/100 with -50 gives 0 and clears all
	 * battle effects, and 30/100 with +90 gives 100.
	 */
	public void gotoNum_HP(int _num_HP) {
		if (_num_HP != 0) {
			timer_num_HP = GameView.TIME;
			bwh.addElement(new short[] { (short) _num_HP });
			num_HP = (short) _num_HP;
			hp_cur += _num_HP;
			if (hp_cur <= 0) {
				hp_cur = 0;
				remove_All_Effect_EVENT();
			}else if(hp_cur>hp_max){
				hp_cur = hp_max;
			}
		}
	}
	
	/**
	 * Same as gotoNum_HP but for MP, with clamping to 0..mp_max and no effect clearing.
	 */
	public void gotoNum_MP(int _num_MP) {
		if (_num_MP != 0) {
			timer_num_MP = GameView.TIME;
			bwm.addElement(new short[] { (short) _num_MP });
			num_MP = (short) _num_MP;
			mp_cur += _num_MP;
			if (mp_cur <= 0) {
				mp_cur = 0;
			}else if(mp_cur>mp_max){
				mp_cur = mp_max;
			}
			
		}
	}
	
	/**
	 * Only a miss arms timer_Miss; passing false just clears the flag.
	 */
	public void gotoMiss(boolean _isMiss) {
		self_isMiss = _isMiss;
		if (self_isMiss) {
			timer_Miss = GameView.TIME;
		}
	}
	
	/**
	 * With isMiss it shows the miss image while timer_Miss falls by 2 per frame. Otherwise it
	 * shows the head of bwh: y = currPosY - screenY + 4*timer - 90, so a timer of 20 draws 10 px
	 * below the foot line minus screen offset and a timer of 2 draws 82 px above, making the
	 * number rise. At 0 it drops the head and rearms for the next value.
	 */
	public void drawNum_HP(boolean isMiss) {
		Image img;
		int w;
		int h;
		int x = currPosX - GameView.screenX;
		int y = currPosY - 50 - GameView.screenY;
		if (isMiss) {
			if (timer_Miss > 0) {
				timer_Miss = (byte) (timer_Miss - 2);
				img = gameView.getUiClip(355);
				KUtils.drawImage(GameView.g, img, x, y, 17);
			}
		} else {
			if (bwh.size() > 0) {
				short[] hp = (short[]) bwh.elementAt(0);
				if (timer_num_HP > 0) {
					timer_num_HP = (byte) (timer_num_HP - 2);
					// Clip 315 is used in the middle of the countdown, and clip 305 for the first
					// frames and for timer values of 4 or less.
					img = gameView.getUiClip(timer_num_HP < ( GameView.TIME -2) && timer_num_HP > 4 ? 315 : 305);
					y = currPosY - GameView.screenY + timer_num_HP * 4 - 90;
					// The digit strip has 12 cells. Cell 10 is drawn before positive values and
					// cell 11 before all others, placed left of the digit width returned by
					// drawPicNum.
					w = img.getWidth() / 12;
					h = img.getHeight();
					int hp_Temp = KUtils.drawPicNum(GameView.g, img, hp[0], x, y, w, 17);
					KUtils.drawImage(GameView.g, img, w * (hp[0]>0 ? 10 : 11), 0, w, h, 0, x - hp_Temp / 2 - 5, y, 48);
				} else {
					bwh.removeElementAt(0);
					timer_num_HP = GameView.TIME;
				}
			}
		}
	}
	
	/**
	 * Mirrors drawNum_HP for the bwm queue with MP clips 365 and 375. The digits are shifted right
	 * and down by half a cell.
	 */
	public void drawNum_MP(boolean isMiss) {
		Image img;
		int w;
		int h;
		int x = currPosX - GameView.screenX;
		int y = currPosY - 50 - GameView.screenY;
		if (isMiss) {
			if (timer_Miss > 0) {
				timer_Miss = (byte) (timer_Miss - 2);
				img = gameView.getUiClip(355);
				KUtils.drawImage(GameView.g, img, x, y, 17);
			}
		} else {
			if (bwm.size() > 0) {
				short[] mp = (short[]) bwm.elementAt(0);
				if (timer_num_MP > 0) {
					timer_num_MP = (byte) (timer_num_MP - 2);
					img = gameView.getUiClip(timer_num_MP < ( GameView.TIME -2) && timer_num_MP > 4 ? 375 : 365);
					y = currPosY - GameView.screenY + timer_num_MP * 4 - 90;
					w = img.getWidth() / 12;
					h = img.getHeight();
					int mp_Temp = KUtils.drawPicNum(GameView.g, img, mp[0], x + (w >> 1), y + (h >> 1), w, 17);
					KUtils.drawImage(GameView.g, img, w * (mp[0]>0 ? 10 : 11), 0, w, h, 0, x - mp_Temp / 2 - 5 + (w >> 1),
					        y + (h >> 1), 48);
				} else {
					bwm.removeElementAt(0);
					timer_num_MP = GameView.TIME;
				}
			}
		}
	}
	
	/**
	 * syncReplay sets timer_cue to TIME. Because the decrement comes before the test, the text
	 * shows for TIME-1 frames and is then cleared. The flee logic also reads this countdown.
	 */
	public void drawActionStateStr() {
		int x = 0;
		int y = currPosY - 50;
		if (resultText != null && resultText.length() > 0) {
			if (--timer_cue > 0) {
				y = y - FONT_HEIGHT;
				x = currPosX - GameView.screenX;
				GameUI.drawString(resultText, x, y - GameView.screenY, (byte) 5, (byte) 1, 9);
			} else {
				resultText = null;
			}
		}
	}
	
	//是否靠近
	public boolean getInArea(int dX, int dY, int area) {
		return KUtils.getDistance(currPosX, currPosY, dX, dY) <= area;
	}
	
	public byte getMoveStep() {
		return moveStep;
	}
	
	public byte setMoveStep(byte step) {
		moveStep = step;
		return moveStep;
	}
	
	/**
	 * Queues an effect for animIndex unless it is not positive or effects_war already holds one
	 * with the same index; the check covers only effects_war, even for map effects. time becomes
	 * the start delay in frames and timing the frame limit, both narrowed to byte.
	 */
	public void gotoEffect_EVENT(short animIndex, int time, int timing, boolean isWar, String text, short indor) {
		if (animIndex > 0) {
			Effect tmd;
			for (int i = 0; i < effects_war.size(); i++) {
				tmd = (Effect) effects_war.elementAt(i);
				if (tmd.index == animIndex)
					return;
			}
			Effect tmp = new Effect(animIndex, (byte) time, (byte) timing, text, indor);
			if (isWar) {
				effects_war.addElement(tmp);
			} else {
				effects_normal.addElement(tmp);
			}
		}
	}
	
	/**
	 * Removes every battle effect whose index appears in animIndexes. A null or empty array does
	 * nothing, and map effects are untouched.
	 */
	public void removeEffect_EVENT(short[] animIndexes) {
		if (animIndexes != null && animIndexes.length > 0) {
			if (effects_war.size() > 0) {
				for (int k = 0; k < animIndexes.length; k++) {
					for (int n = 0; n < effects_war.size(); n++) {
						Effect temp = (Effect) effects_war.elementAt(n);
						if (temp.index == animIndexes[k]) {
							effects_war.removeElement(temp);
						}
					}
				}
			}
		}
	}
	
	public void remove_All_Effect_EVENT() {
		effects_war.removeAllElements();
	}
	
	/**
	 * Clears position and identity through reset, then sets the new ids and name and makes the
	 * actor visible. It always returns true.
	 */
	public boolean init(long _readId, short _id, String _name) {
		this.reset();
		this.readId = _readId;
		this.id = _id;
		this.name = _name;
		this.isDraw = true;
		return true;
	}
	
	/**
	 * Enemies and pets look up their animation by readId narrowed to short. Others index the
	 * shared actor table by sex*4+job; job 2 on race 1 or 3 is rewritten to 3 first, so sex 1, job
	 * 2, race 3 selects entry 7 and job stays 3 afterwards.
	 */
	public void initAni() {
		if (type == TYPE_ENEMY || type == TYPE_PET) {
			Anim = gameView.getAniEnemy((short) (int) readId);
		} else {
			this.actorAvt[0] = this.race;
			this.actorAvt[1] = this.sex;
			this.actorAvt[2] = this.avt_hair;
			this.actorAvt[3] = this.avt_face;
			if ((this.race == 3 || this.race == 1) && this.job == 2) {
				this.job = 3;
			}
			Anim = gameView.aniManage.actor[this.sex * 4 + this.job];
			this.nextState(ACTION_STAND);
		}
	}
	
	public void initXY(short x, short y, String label) {
		// Skipped during auto replay, while in war, or while replaying, so map updates cannot move
		// an actor that is placed for battle.
		if (!gameView.gameWar.isAntoReplaying && !isInWar&&!isReplaying) {
			initAni();
			this.sync(x, y,type);
			this.nextState(ACTION_STAND);
			if (pet != null) {
				pet.initXY();
			}
		}
	}
	
	/**
	 * Replay flags are cleared and isInWar is set only at the end, because initXY and sync both
	 * skip positioning while isInWar is true.
	 */
	public void initWarPosition(int x, int y) {
		isReplayingStart = false;
		isReplaying = false;
		dismounting(false);
		initXY((short) x, (short) y, "战斗");
		setDraw(true);
		effects_war.removeAllElements();
		nextState(ACTION_STAND);
		isInWar = true;
	}
	
	/**
	 * Always switches to the move state. isMove false only turns the actor and animates it in
	 * place, which the flee code uses while the cue is showing.
	 */
	public void move(int movestep, boolean isMove) {
		this.nextState(GameActor.ACTION_MOVE);
		if (direction == 2) {
			faceDirect = 0;
		} else if (direction == 3) {
			faceDirect = 2;
		}
		if (isMove) {
			this.currPosX += GameActor.DIRECT_STEP_X[direction] * movestep;
			this.currPosY += GameActor.DIRECT_STEP_Y[direction] * movestep;
		}
	}
	
	/**
	 * Moves one step toward (x, y) and returns true only when an X step was taken. The step drops
	 * to speed/2 when an axis is closer than speed. For example, speed 60 from (300,200) to
	 * (100,180): dy 20 gives newSpeed 30 and stepsY 0, so y moves 2 to 198, and x moves 30 to 270,
	 * returning true.
	 */
	public boolean moveToDest(int x, int y, int speed, int attArea) {
		int distanceX = Math.abs(currPosX - x);
		int distanceY = Math.abs(currPosY - y);
		int stepsY = distanceY /  speed;
		int stepsX = distanceX /  speed;
		
		int newSpeed = speed;
		if (distanceY < speed) {
			newSpeed = speed >> 1;
			stepsY = distanceY / (newSpeed);
		}
		
		if (distanceX <  speed) {
			newSpeed = speed >> 1;
			stepsX = distanceX / (newSpeed);
		}
		
		// 已到达目的地
		if (stepsX == 0 && stepsY == 0) {
			return false;
		}
		int yStep;
		if (stepsY > 0) {
			yStep = newSpeed;
		} else {
			yStep = 2;
		}
		if (currPosY != y) {
			currPosY = (short) (currPosY > y ? (currPosY - yStep) : (currPosY + yStep));
		}
		
		if (currPosX != x) {
			int xStep;
			if (stepsX > 0) {
				xStep = newSpeed;
			} else {
				xStep = 2;
			}
			// Steps left only while at least a full step remains and right only while more than a
			// full step remains. Inside that band X is left alone and the method returns false.
			if (currPosX >= x + xStep) {
				currPosX = (short) (currPosX > x ? (currPosX - xStep) : x);
				faceDirect = 0;
				nextState(ACTION_MOVE);
				return true;
			} else if (currPosX < x - xStep) {
				currPosX = (short) (currPosX <= x ? (currPosX + xStep) : x);
				faceDirect = 2;
				nextState(ACTION_MOVE);
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Returns direction 0 to 3 toward (tX, tY), or 4 when both axes are within step. The axis
	 * tried first alternates every 100 frames via frameTimer/100 parity. For example, with step 4,
	 * x 100 toward tX 90, and canMove accepting the step, the X-first phase returns 2.
	 */
	public byte moveToTarget(int x, int y, int tX, int tY, int step, boolean isChick) {
		int dir = 4;
		if ((gameView.frameTimer / 100) % 2 == 0) {
			if (x > (tX + step)) {
				if (canMove(x, y, 2, step, isChick)) {
					dir = 2;
				}
			} else if (x < (tX - step)) {
				if (canMove(x, y, 3, step, isChick)) {
					dir = 3;
				}
			} else {
				// X is already within tolerance, so only a Y direction, or 4, can come back.
				dir = y > (tY + step) ? 0 : (y < (tY - step)) ? 1 : 4;
				return ((byte) dir);
			}
			
			if (dir == 4) {
				dir = y > (tY + step) ? 0 : (y < (tY - step)) ? 1 : 4;
			}
		} else {
			if (y > (tY + step)) {
				if (canMove(x, y, 0, step, isChick)) {
					dir = 0;
					return ((byte) dir);
				}
			} else if (y < (tY - step)) {
				if (canMove(x, y, 1, step, isChick)) {
					dir = 1;
					return ((byte) dir);
				}
			}
			dir = x > (tX + step) ? 2 : (x < (tX - step)) ? 3 : 4;
		}
		return ((byte) dir);
	}
	
	/**
	 * Only a true flag mounts the actor. A false flag does nothing, and dismounting is the way to
	 * get off.
	 */
	public void gotoRiding(short _id, byte _lv, boolean _isRide) {
		if (_isRide) {
			isRide = _isRide;
			init_Mount(_id, _lv);
			nextState(GameActor.ACTION_RIDE);
		}
	}
	
	/**
	 * Acts only while riding. It drops the mount and stands the actor again, with isRide set to
	 * the given flag.
	 */
	public void dismounting(boolean _isRide) {
		if (isRide) {
			clear_Mount();
			isRide = _isRide;
			nextState(GameActor.ACTION_STAND);
		}
	}

	/**
	 * Records the state and picks its animation. Repeating the current state only re-applies
	 * STAND, which refreshes its animation after a war/map switch. While riding, every state uses
	 * animation 9 and the mount plays its moving or standing animation.
	 */
	public void nextState(byte nextState) {
		if (state == nextState) {
			switch (nextState) {
				case GameActor.ACTION_STAND: {
					if (isRide) {
						switch (nextState) {
							case GameActor.ACTION_MOVE:
								setMountStaus(true, mountLev);
								break;
							case GameActor.ACTION_STAND:
								setMountStaus(false, mountLev);
								break;
						}
						changeAnim(9);
					} else {
						changeAnim((gameView.isWar ||type == TYPE_ENEMY || type == TYPE_PET) ? 0 : 7);
					}
				}
			}
		} else {
			if(isRide){
				switch (nextState) {
					case GameActor.ACTION_MOVE:
						setMountStaus(true, mountLev);
						break;
					case GameActor.ACTION_STAND:
						setMountStaus(false, mountLev);
						break;
				}
				changeAnim(9);
				state = nextState;
			}else{
				// States without a case here, such as ACTION_DEF and ACTION_ITEM, are still
				// recorded but keep the current animation.
				switch (nextState) {
					case GameActor.ACTION_RUN:
						changeAnim((type == TYPE_ENEMY || type == TYPE_PET) ? 1 : 8);
						break;
					case GameActor.ACTION_STAND:
						changeAnim((gameView.isWar ||type == TYPE_ENEMY || type == TYPE_PET) ? 0 : 7);
						break;
					case GameActor.ACTION_CATCH:
						changeAnim(11);
						break;
					case GameActor.ACTION_MOVE:
						// Enemies and pets walk with animation 1. Roles in battle that are not
						// fleeing use 1 while performing and 12 otherwise, and roles on the map or
						// fleeing use 8.
						changeAnim((type == TYPE_ENEMY || type == TYPE_PET) ? 1 : (gameView.isWar&&actionType!=ACTION_RUN)? (isReplayingStart ? 1
						        : 12)
						        : 8);
						break;
					case  GameActor.ACTION_RIDE:
						changeAnim(9);
						break;
					case  GameActor.ACTION_FLY:
						changeAnim(10);
						break;
					case  GameActor.ACTION_ATT:
						changeAnim(5);
						break;
					case 	GameActor.ACTION_SKILL:
						changeAnim(5);
						break;
					case GameActor.ACTION_BEATT:
						// A dead actor ignores hits entirely, and the state is not changed either,
						// so the death animation is not replaced.
						if(hp_cur>0){
							changeAnim(actionType == ACTION_DEF ? 2 : 3);
						}else{
							return;
						}
						break;
					case GameActor.ACTION_DEAD:
						changeAnim(4);
						break;
					case GameActor.ACTION_ERR:
						changeAnim(3);
						break;
				}
				state = nextState;
			}
		}
	}
	
	/**
	 * Draws one map frame in back-to-front order: the pet if it is behind, clip 85 at the feet,
	 * the mount, the body (raised 20 px while riding), then the pet if it is in front. Negative
	 * ids are hidden, and the first call only builds the animation.
	 */
	public void OnShow(boolean _isShowPet, boolean _isShowMount) {
		if (id < 0) {
			return;
		}
		if (Anim == null) {
			this.initAni();
			return;
		}
		if (_isShowPet) {
			OnShow_PET(true);
		}
		
		KUtils.drawImage(GameView.g, gameView.getUiClip(85),currPosX - GameView.screenX, currPosY - GameView.screenY, 3);
		
		OnShow_Mount();
		Anim.OnShow(GameView.g, currPosX - GameView.screenX, currPosY - GameView.screenY+(isRide ? -20 : 0), actorStatus, faceDirect == 2, actorAvt);
		Anim.nextFrame(actorStatus);
		if (_isShowPet) {
			OnShow_PET(false);
		}
		// Only non-role actors draw their map effects here.
		if (type != TYPE_ROLE) {
			drawEffect_normal();
		}
	}
	/**
	 * Called twice per frame, once before the body (isBack true) and once after. The pet is drawn
	 * in exactly one of the two passes: behind the owner when its y is not greater than the
	 * owner's, and in front otherwise. The pet is created lazily at the owner's position.
	 */
	public void OnShow_PET(boolean isBack) {
		if (petMId > 0) {
			if(pet == null){
				pet = new pet();
			}
			if ((isBack && pet.y <= currPosY)) {
				pet.OnShow();
			} else if (!isBack && pet.y > currPosY) {
				pet.OnShow();
			}
		}
	}
	
	public void OnShow_Mount() {
		if (mountMId > 0 && mount != null) {
			mount.OnShow_Mount();
		}
	}
	
	/**
	 * Creates the mount holder on demand. Ids of 0 or less are ignored.
	 */
	public void init_Mount(short _mountMId, byte _lv) {
		if (_mountMId > 0) {
			if(mount == null){
				mount = new pet();
			}
			mount.initMount(_mountMId, _lv);
		}
	}
	
	public void setMountStaus(boolean _isMove, byte changeID) {
		if (mountMId > 0 && mount != null) {
			mount.setMountStaus(_isMove, changeID);
		}
	}
	
	/**
	 * Zeroing mountMId also stops OnShow_Mount and setMountStaus from drawing or changing it.
	 */
	public void clear_Mount() {
		mountMId = 0;
		mountLev = 0;
		mount = null;
	}
	
	/**
	 * Advances the animation without drawing. An actor with no HP shows death only after all its
	 * battle effects have finished. When nextFrame returns true for animation 2, 3, 5 or 6, the
	 * actor returns to standing, which is what lets action_replaying re-enter the action state for
	 * combos.
	 */
	public void SeniorUpdata() {
		if (id < 0 || !isDraw) {
			return;
		}
		if (Anim == null) {
			initAni();
		} else {
			if (hp_cur <= 0 && effects_war.size()<=0) {
				nextState(GameActor.ACTION_DEAD);
			} else {
				short oldStatus = actorStatus[0];
				if (Anim.nextFrame(actorStatus)) {
					switch (actorStatus[0]) {
						case 2:
							nextState(GameActor.ACTION_STAND);
							break;
						case 3:
							nextState(GameActor.ACTION_STAND);
							break;
						case 5:
							nextState(GameActor.ACTION_STAND);
							break;
						case 6:
							nextState(GameActor.ACTION_STAND);
							break;
					}
				}
			}
		}
	}
	
	/**
	 * Draws one battle frame. A dead actor with no pending effects holds the last frame of its
	 * death animation. A living actor still showing animation 4, for example after being revived,
	 * is switched back to 0. Effects are drawn last so they sit over the body.
	 */
	public void OnShow_War() {
		if (id < 0 || !isDraw) {
			return;
		}
		if (Anim == null) {
			initAni();
			return;
		} else {
			if (hp_cur <= 0&&effects_war.size()<=0) {
				nextState(GameActor.ACTION_DEAD);
				Anim.OnShow(GameView.g, currPosX - GameView.screenX, currPosY - GameView.screenY, actorStatus, faceDirect == 2, actorAvt);
				if(!Anim.isLastFrame(actorStatus)){
					Anim.nextFrame(actorStatus);
				}
			} else {
				if (actorStatus[0] == 4) {
					changeAnim(0);
				}
				KUtils.drawImage(GameView.g, gameView.getUiClip(85), currPosX - GameView.screenX, currPosY - GameView.screenY, 3);
				Anim.OnShow(GameView.g, currPosX - GameView.screenX, currPosY - GameView.screenY , actorStatus, faceDirect == 2, actorAvt);
				if (Anim.nextFrame(actorStatus)) {
					switch (actorStatus[0]) {
						case 2:
							nextState(GameActor.ACTION_STAND);
							break;
						case 3:
							nextState(GameActor.ACTION_STAND);
							break;
						case 5:
							nextState(GameActor.ACTION_STAND);
							break;
						case 6:
							nextState(GameActor.ACTION_STAND);
							break;
					}
				}
			}
			drawEffect_war();
		}
	}
	
	/**
	 * Clears both replay flags before calling nextReplaying, so the next actor's syncReplay is not
	 * overwritten afterwards.
	 */
	private void action_replayingOver() {
		isReplayingStart = false;
		isReplaying = false;
		gameView.gameWar.nextReplaying();
	}
	
	/**
	 * Waits replayingTime frames, then places each queued pet into its grid slot and stands it up.
	 * With no pets queued, a role gets a failure cue. Either way the turn ends.
	 */
	private void callPet(boolean isCall) {
		if (--replayingTime <= 0) {
			if (gameView.gameWar.pet_call.size() > 0) {
				for (int i = 0; i < gameView.gameWar.pet_call.size(); i++) {
					GameWar.CallPet tmp = (GameWar.CallPet) gameView.gameWar.pet_call.elementAt(i);
					if (isCall) { // 召唤
						gameView.gameWar.actor[tmp.cast][tmp.index] = (tmp.pet);
						gameView.gameWar.actor[tmp.cast][tmp.index].nextState(GameActor.ACTION_STAND);
					}
				}
				action_replayingOver();
			} else {
				if(isCall&&type == TYPE_ROLE)
					gameView.gameGuiCue.gotoCue("招唤失败!", (byte) 0, (byte) 0);
				action_replayingOver();
			}

		}
	}
	
	/**
	 * Runs one frame of the action phase, and each branch decides when to clear isReplayingStart.
	 * That hand-off makes action_War walk the actor home. Damage is not applied when the attack
	 * starts but when this actor's action animation reaches its last frame.
	 */
	private void action_replaying(byte _moveStep) {
		switch (actionType) {
			case ACTION_SKILL:
			case ACTION_ITEM:
			case GameActor.ACTION_ERR:
			case GameActor.ACTION_ATT: {
				// desterIndex is 1-based: target 3 lives in slot 2. If the first target's slot is
				// empty, the turn ends at once.
				if (gameView.gameWar.actor[desterType][desterIndex[0] - 1] == null) {
					action_replayingOver();
					return;
				}
				boolean lastFrame = Anim.isLastFrame(actorStatus);
				int i;
				// Beat-back: when this actor's attack ends, damage is applied and beatBackTime is
				// counted. The actor then waits for the target at
				// gameWar.curDesterType/curDesterIndex to finish its counter-attack. It takes
				// isBeatBackEffectNum damage, or shows a miss when that is 0, then pays its cost.
				if (iseffect[5]) {
					if (state == actionType && lastFrame) {
						beatBackTime++;
						for (int k = 0; k < desterIndex.length; k++) {
							isBeatBackSwitch = true;
							if (isMiss[k]) {
								gameView.gameWar.actor[desterType][desterIndex[k] - 1].gotoMiss(isMiss[k]);
							} else {
								gameView.gameWar.actor[desterType][desterIndex[k] - 1].gotoNum_HP(desterNum[0][k]);
								gameView.gameWar.actor[desterType][desterIndex[k] - 1].gotoMiss(isMiss[k]);
							}
							nextState(GameActor.ACTION_STAND);
						}
					}

					boolean[] lastFrames = new boolean[desterIndex.length];
					for (int k = 0; k < desterIndex.length; k++) {
						lastFrames[k] = (gameView.gameWar.actor[gameView.gameWar.curDesterType][gameView.gameWar.curDesterIndex[k] - 1].Anim.isLastFrame(gameView.gameWar.actor[gameView.gameWar.curDesterType][gameView.gameWar.curDesterIndex[k] - 1].actorStatus));
					}
					if (state != actionType && beatBackTime >= 1 && lastFrames[0]
						&& gameView.gameWar.actor[gameView.gameWar.curDesterType][gameView.gameWar.curDesterIndex[0] - 1].state == ACTION_ATT) {
						if (isBeatBackEffectNum == 0) {
							gotoMiss(true);
						} else {
							gotoNum_HP(isBeatBackEffectNum);
							gotoMiss(false);
						}
						isConsump(consumption);
						beatBackTime = (byte) 0;
						isReplayingStart = false;
						return;
					}
				} else if (iseffect[9]) {
					if (state == actionType && lastFrame) {
						rebirth++;
						for (i = 0; i < desterIndex.length; i++) {
							isNirvana = true;
							if (isMiss[i]) {
								gameView.gameWar.actor[desterType][desterIndex[i] - 1].gotoMiss(isMiss[i]);
							} else {
								gameView.gameWar.actor[desterType][desterIndex[i] - 1].gotoNum_HP(desterNum[0][i]);
								gameView.gameWar.actor[desterType][desterIndex[i] - 1].gotoMiss(isMiss[i]);
							}
							nextState(GameActor.ACTION_STAND);
						}
					}
					boolean[] lastFrames = new boolean[desterIndex.length];
					for (i = 0; i < desterIndex.length; i++) {
						lastFrames[i] = (gameView.gameWar.actor[gameView.gameWar.curDesterType][gameView.gameWar.curDesterIndex[i] - 1].Anim.isLastFrame(gameView.gameWar.actor[gameView.gameWar.curDesterType][gameView.gameWar.curDesterIndex[i] - 1].actorStatus));
						if (state != actionType && rebirth >= 1 && lastFrames[i]) {
							gameView.gameWar.actor[desterType][desterIndex[i] - 1].gotoNum_HP(nirvana[0]);
							gameView.gameWar.actor[desterType][desterIndex[i] - 1].gotoNum_MP(nirvana[1]);
							isConsump(consumption);
							rebirth = 0;
							nirvana = null;
							iseffect[9] = false;
							isReplayingStart = false;
							break;
						}
					}
				} else if (isCombo > 1) {
					if (state == actionType && Anim.isLastFrame(actorStatus)) {
						comboTime++;
						if (comboTime >= isCombo) {
							for (int k = 0; k < desterIndex.length; k++) {
								if (isMiss[k]) {
									gameView.gameWar.actor[desterType][desterIndex[k] - 1].gotoMiss(isMiss[k]);
								} else {
									gameView.gameWar.actor[desterType][desterIndex[k] - 1].gotoNum_HP(isComboEffectNum[isComboEffectNum.length - 1]);
									gameView.gameWar.actor[desterType][desterIndex[k] - 1].gotoMiss(isMiss[k]);
								}
							}
							isConsump(consumption);
							isReplayingStart = false;
							comboTime = (byte) 0;
							return;
						} else {
							for (int k = 0; k < desterIndex.length; k++) {
								gameView.gameWar.actor[desterType][desterIndex[k] - 1].gotoNum_HP(isComboEffectNum[comboTime - 1]);
							}
						}
					}
				} else if (iseffect[7]) {
					if (state == actionType && Anim.isLastFrame(actorStatus)) {
						for (int k = 0; k < desterIndex.length; k++) {
							if (isMiss[k]) {
								gameView.gameWar.actor[desterType][desterIndex[k] - 1].gotoMiss(isMiss[k]);
							} else {
								gameView.gameWar.actor[desterType][desterIndex[k] - 1].gotoNum_HP(desterNum[0][k]);
								gameView.gameWar.actor[desterType][desterIndex[k] - 1].gotoNum_MP(desterNum[1][k]);
								gameView.gameWar.actor[desterType][desterIndex[k] - 1].gotoMiss(isMiss[k]);
							}
						}
						isConsump(consumption);
						isReplayingStart = false;
						return;
					}
				} else {
					if (state == actionType && Anim.isLastFrame(actorStatus)) {
						for (int k = 0; k < desterIndex.length; k++) {
							if (isMiss[k]) {
								gameView.gameWar.actor[desterType][desterIndex[k] - 1].gotoMiss(isMiss[k]);
							} else {
								// Items apply consumeHP/consumeMP to the targets instead of
								// desterNum, and isConsump is skipped for the user below.
								if (isUseProps) {
									gameView.gameWar.actor[desterType][desterIndex[k] - 1].gotoNum_HP(consumeHP);
									gameView.gameWar.actor[desterType][desterIndex[k] - 1].gotoNum_MP(consumeMP);
								} else {
									gameView.gameWar.actor[desterType][desterIndex[k] - 1].gotoNum_HP(desterNum[0][k]);
									gameView.gameWar.actor[desterType][desterIndex[k] - 1].gotoNum_MP(desterNum[1][k]);
								}
								gameView.gameWar.actor[desterType][desterIndex[k] - 1].gotoMiss(isMiss[k]);
								if (iseffect[6]) {
									gotoNum_HP(beatBack[k]);
									gotoMiss(false);
								} else if (iseffect[8]) {
								}
							}
						}
						if (!isUseProps) {
							isConsump(consumption);
						}
						isReplayingStart = false;
						return;
					}
				}
				// Melee actions must come within 40 px of the first target. Any other area type
				// uses 1000 px, so those actions start almost wherever the actor stands.
				int attArea = 40;
				if (actionAreaType == 0) {
					attArea = 0 + 40;
				} else {
					attArea = 1000;
				}
				// Approach phase: until the actor enters the action state, it either starts the
				// action on every target once in range, or takes one moveToDest step toward the
				// first target.
				if (state != actionType && gameView.gameWar.actor[desterType] != null) {
					switch (actionAreaType) {
						case 0:
							if (getInArea(gameView.gameWar.actor[desterType][desterIndex[0] - 1].currPosX, gameView.gameWar.actor[desterType][desterIndex[0] - 1].currPosY, attArea)) {
								for (i = 0; i < desterIndex.length; i++) {
									if (iseffect[5]) { // 反伤
										// Second pass of beat-back: the attacker plays DEF for a
										// zero counter or BEATT with a hit effect otherwise, and
										// the target switches to ATT to play the counter.
										if (beatBackTime >= 1 && isBeatBackSwitch) {
											if (isBeatBackEffectNum == 0) {
												nextState(ACTION_DEF);
											} else {
												nextState(ACTION_BEATT);
												gotoEffect_EVENT((actionType == ACTION_ATT ? (short)4002:desterAnimIndex_att), 1, 0, true, "当前阵营:" + desterType + " 位置:" + (desterIndex[0] - 1), (short) 0);
											}
											gameView.gameWar.actor[desterType][desterIndex[i] - 1].nextState(ACTION_ATT);
											isBeatBackSwitch = false;
										} else if (beatBackTime < 1 && !isBeatBackSwitch) {
											nextState(actionType);
											if (isMiss[i]) {
												gameView.gameWar.actor[desterType][desterIndex[i] - 1].nextState(GameActor.ACTION_STAND);
											} else {
												gameView.gameWar.actor[desterType][desterIndex[i] - 1].removeEffect_EVENT(remove_desterAnimIndex[i]);
												gameView.gameWar.actor[desterType][desterIndex[i] - 1].gotoEffect_EVENT((actionType == ACTION_ATT ? (short)4002:desterAnimIndex_att), 1, 0, true, "当前阵营:" + desterType + " 位置:" + (desterIndex[0] - 1), (short) 0);
												gameView.gameWar.actor[desterType][desterIndex[i] - 1].nextState(ACTION_BEATT);
											}
										}
									} else if (iseffect[7]) { // 吸取魔法
										nextState(actionType);
										if (!isMiss[i]) {
											gameView.gameWar.actor[desterType][desterIndex[i] - 1].removeEffect_EVENT(remove_desterAnimIndex[i]);
											gameView.gameWar.actor[desterType][desterIndex[i] - 1].gotoEffect_EVENT((actionType == ACTION_ATT ? (short)4002:desterAnimIndex_att), 1, 0, true, "当前阵营:" + desterType + " 位置:" + (desterIndex[0] - 1), (short) 0);
											if (hit_Skill[i]) {
												gameView.gameWar.actor[desterType][desterIndex[i] - 1].gotoEffect_EVENT(desterAnimIndex_buff, 1, 2000, true, "产生附加状态ID:" + (desterAnimIndex_buff), (short) 0);
											}
											gameView.gameWar.actor[desterType][desterIndex[i] - 1].nextState(ACTION_DEF);
										}
									} else if (iseffect[9]) { // 涅磐重生
										if (rebirth >= 1 && isNirvana) {
											nextState(ACTION_DEF);
											isNirvana = false;
										} else if (rebirth < 1 && !isNirvana) {
											nextState(actionType);
											if (isMiss[i]) {
												gameView.gameWar.actor[desterType][desterIndex[i] - 1].nextState(GameActor.ACTION_STAND);
											} else {
												gameView.gameWar.actor[desterType][desterIndex[i] - 1].gotoEffect_EVENT((actionType == ACTION_ATT ? (short)4002:desterAnimIndex_att), 1, 0, true, "当前阵营:" + desterType + " 位置:" + (desterIndex[0] - 1), (short) 0);
												gameView.gameWar.actor[desterType][desterIndex[i] - 1].nextState(ACTION_BEATT);
											}
											if (actionType == ACTION_ATT) {
												gameView.gameWar.actor[desterType][desterIndex[i] - 1].gotoEffect_EVENT((short) 4001, 1, 0, true, "当前阵营:" + desterType + " 位置:" + (desterIndex[0] - 1), (short) 0);
											}
										}
									} else { // 普通攻击
										nextState(actionType);
										if (isMiss[i]) {
											gameView.gameWar.actor[desterType][desterIndex[i] - 1].nextState(GameActor.ACTION_STAND);
										} else {
											gameView.gameWar.actor[desterType][desterIndex[i] - 1].removeEffect_EVENT(remove_desterAnimIndex[i]);
											gameView.gameWar.actor[desterType][desterIndex[i] - 1].gotoEffect_EVENT((actionType == ACTION_ATT ? (short)4002:desterAnimIndex_att), 1, 0, true, "当前阵营:" + desterType + " 位置:" + (desterIndex[0] - 1) + "普通攻击", (short) 0);
											if (hit_Skill[i]) {
												gameView.gameWar.actor[desterType][desterIndex[i] - 1].gotoEffect_EVENT(desterAnimIndex_buff, 1, 2000, true, "产生附加状态ID:" + (desterAnimIndex_buff), (short) 0);
											}
											// The target that is the current player's own slot
											// copies actionType. Other targets on the player's
											// side defend, and targets on the other side play the
											// hit animation.
											if (gameView.gameWar.curPlayerCast == desterType && gameView.gameWar.curPlayerIndex == desterIndex[i]-1) {
												gameView.gameWar.actor[desterType][desterIndex[i] - 1].nextState(actionType);
											} else {
												gameView.gameWar.actor[desterType][desterIndex[i] - 1].nextState(gameView.gameWar.curPlayerCast == desterType ? ACTION_DEF : ACTION_BEATT);
											}
											// Only the first set flag among 1, 3 and 4 adds effect
											// 4001, with its matching text.
											if (isCritHurt[i][1]) // 暴击
												gameView.gameWar.actor[desterType][desterIndex[i] - 1].gotoEffect_EVENT((short) 4001, 1, 0, true, "产生暴击", (short) 0);
											else if (isCritHurt[i][3]) // 破防
												gameView.gameWar.actor[desterType][desterIndex[i] - 1].gotoEffect_EVENT((short) 4001, 1, 0, true, "产生破防", (short) 0);
											else if (isCritHurt[i][4]) // 致命
												gameView.gameWar.actor[desterType][desterIndex[i] - 1].gotoEffect_EVENT((short) 4001, 1, 0, true, "产生致命", (short) 0);
										}
									}
								}
							} else {
								moveToDest(gameView.gameWar.actor[desterType][desterIndex[0] - 1].currPosX, gameView.gameWar.actor[desterType][desterIndex[0] - 1].currPosY,_moveStep, attArea);
								 
							}
							break;
						case 1:
							if (getInArea(gameView.gameWar.actor[desterType][desterIndex[0] - 1].currPosX, gameView.gameWar.actor[desterType][desterIndex[0] - 1].currPosY, attArea)) {
								for (int k = 0; k < desterIndex.length; k++) {
									if (iseffect[9]) { // 涅磐重生
										if (rebirth >= 1 && isNirvana) {
											nextState(ACTION_DEF);
											isNirvana = false;
										} else if (rebirth < 1 && !isNirvana) {
											nextState(actionType);
											if (isMiss[k]) {
												gameView.gameWar.actor[desterType][desterIndex[k] - 1].nextState(GameActor.ACTION_STAND);
											} else {
												gameView.gameWar.actor[desterType][desterIndex[k] - 1].gotoEffect_EVENT((actionType == ACTION_ATT ? (short)4002:desterAnimIndex_att), 1, 0, true, "当前阵营:" + desterType + " 位置:" + (desterIndex[0] - 1), (short) 0);
												gameView.gameWar.actor[desterType][desterIndex[k] - 1].nextState(ACTION_BEATT);
											}
											if (actionType == ACTION_ATT) {
												gameView.gameWar.actor[desterType][desterIndex[k] - 1].gotoEffect_EVENT((short) 4001, 1, 0, true, "当前阵营:" + desterType + " 位置:" + (desterIndex[0] - 1), (short) 0);
											}
										}
									} else if (iseffect[7]) { // 吸取魔法
										nextState(actionType);
										if (!isMiss[k]) {
											gameView.gameWar.actor[desterType][desterIndex[k] - 1].removeEffect_EVENT(remove_desterAnimIndex[k]);
											gameView.gameWar.actor[desterType][desterIndex[k] - 1].gotoEffect_EVENT((actionType == ACTION_ATT ? (short)4002:desterAnimIndex_att), 1, 0, true, "当前阵营:" + desterType + " 位置:" + (desterIndex[0] - 1), (short) 0);
											if (hit_Skill[k]) {
												gameView.gameWar.actor[desterType][desterIndex[k] - 1].gotoEffect_EVENT(desterAnimIndex_buff, 1, 2000, true, "产生附加状态ID:" + (desterAnimIndex_buff), (short) 0);
											}
											gameView.gameWar.actor[desterType][desterIndex[k] - 1].nextState(ACTION_DEF);
										}
									} else { // 普通攻击
										nextState(actionType);
										if (isMiss[k]) {
											gameView.gameWar.actor[desterType][desterIndex[k] - 1].nextState(GameActor.ACTION_STAND);
										} else {
											gameView.gameWar.actor[desterType][desterIndex[k] - 1].removeEffect_EVENT(remove_desterAnimIndex[k]);
											gameView.gameWar.actor[desterType][desterIndex[k] - 1].gotoEffect_EVENT((actionType == ACTION_ATT ? (short)4002:desterAnimIndex_att), 1, 0, true, "当前阵营:" + desterType + " 位置:" + (desterIndex[0] - 1), (short) 0);
											if (hit_Skill[k]) {
												gameView.gameWar.actor[desterType][desterIndex[k] - 1].gotoEffect_EVENT(desterAnimIndex_buff, 1, 2000, true, "产生附加状态ID:" + (desterAnimIndex_buff), (short) 0);
											}
											if (gameView.gameWar.curPlayerCast == desterType && gameView.gameWar.curPlayerIndex == desterIndex[k]-1) {
												gameView.gameWar.actor[desterType][desterIndex[k] - 1].nextState(actionType);
											} else {
												gameView.gameWar.actor[desterType][desterIndex[k] - 1].nextState(gameView.gameWar.curPlayerCast == desterType ? ACTION_DEF : ACTION_BEATT);
											}
											if (isCritHurt[k][1]) // 暴击
												gameView.gameWar.actor[desterType][desterIndex[k] - 1].gotoEffect_EVENT((short) 4001, 1, 0, true, "产生暴击", (short) 0);
											else if (isCritHurt[k][3]) // 破防
												gameView.gameWar.actor[desterType][desterIndex[k] - 1].gotoEffect_EVENT((short) 4001, 1, 0, true, "产生破防", (short) 0);
											else if (isCritHurt[k][4]) // 致命
												gameView.gameWar.actor[desterType][desterIndex[k] - 1].gotoEffect_EVENT((short) 4001, 1, 0, true, "产生致命", (short) 0);
										}
									}
								}
							} else {
								moveToDest(gameView.gameWar.actor[desterType][desterIndex[0] - 1].currPosX, gameView.gameWar.actor[desterType][desterIndex[0] - 1].currPosY, _moveStep, attArea);
							}
							break;
					}
				}
				break;
			}
			// Flee: while visible, the actor faces the nearer screen edge. It stands in place
			// while timer_cue is still positive and moves once the cue has run out, relying on
			// drawActionStateStr to count timer_cue down.
			case ACTION_RUN:
				if (GameView.getInScreen(currPosX, currPosY, width, height)) {
					direction = (currPosX - GameView.screenX < GameView.SCREEN_WIDTH / 2 ? ((byte) 2)
					        : ((byte) 3));
					// On the frame the cue reaches 1 without a successful flee, the actor turns
					// back, faces its team again and ends the turn.
					if (timer_cue == 1 && !isFled) {
						direction = direction == 3 ? (byte) 2 : (byte) 3;
						faceDirect = direction == 3 ? (byte) 2 : (byte) 0;
						nextState(GameActor.ACTION_STAND);
						action_replayingOver();
					} else {
						this.move(getMoveStep(), timer_cue <= 0);
					}
					
				} else {
					// Off screen: a fled role ends the turn and stops auto replay. Any other actor
					// is removed from the grid, and for slots 0 to 3 the slot four places later is
					// cleared as well.
					if (type == TYPE_ROLE) {
						action_replayingOver();
						gameView.gameWar.isAntoReplaying = false;
						remove_All_Effect_EVENT();
					} else {
						for (int j = 0; j < 2; j++) {
							for (int i = 0; i < 8; i++) {
								if (gameView.gameWar.actor[j][i] != null&&gameView.gameWar.actor[j][i].equals(this)) {
									gameView.gameWar.actor[j][i].action_replayingOver();
									gameView.gameWar.actor[j][i].remove_All_Effect_EVENT();
									gameView.gameWar.actor[j][i]=null;
									if(i<4){
										gameView.gameWar.actor[j][i+4]=null;
									}
								}
							}
						}
					}
				}
				break;
			// A result code of 4, a missing target or a dead target cancels the catch. Unless the
			// code is 6, the catcher loses mp_max * mp_catch / 100 MP; for example, 200 MP max at
			// 10 costs 20.
			case ACTION_CATCH: { // 捕抓
				if (desterNum[0][0] == 4 || gameView.gameWar.actor[desterType][desterIndex[0] - 1] == null|| gameView.gameWar.actor[desterType][desterIndex[0] - 1].hp_cur <= 0) {
					if (type == TYPE_ROLE) {
						gameView.gameGuiCue.gotoCue("捕捉对象已消失!!", (byte) 0, (byte) 0);
					}
					isReplayingStart = false;
					if (desterNum[0][0] != 6) {
						mp_cur -= mp_max * gameView.gameWar.mp_catch / 100;
					}
					return;
				}
				if (state != actionType) {
					nextState(actionType);
					gameView.gameWar.actor[desterType][desterIndex[0] - 1].nextState(ACTION_BEATT);
					gameView.gameWar.actor[desterType][desterIndex[0] - 1].gotoEffect_EVENT(desterNum[0][0] == 0 ? (short) 4800 : (short) 4801, 2, (byte) (GameView.TIME*2), true, "当前阵营:" + desterType + " 位置:" + (desterIndex[0] - 1), (short) 0);
				}
				// Re-applies the hit animation on every frame where replayingTime is a multiple of
				// 3, so the target keeps flinching during the catch.
				if (replayingTime % 3 == 0) {
					gameView.gameWar.actor[desterType][desterIndex[0] - 1].nextState(ACTION_BEATT);
				}
				if (--replayingTime <= 0) {
					isReplayingStart = false;
					if (type == TYPE_ROLE) {
						gameView.gameChat.sendSysMsg(CATCH_TEXT[desterNum[0][0]]);
						// Result 0 removes the caught target from the grid. This happens only on
						// the role's own client, together with the chat message.
						if (desterNum[0][0] == 0) {
							gameView.gameWar.actor[desterType][desterIndex[0] - 1] = null;
						}
					}
					if (desterNum[0][0] != 6) {
						mp_cur -= mp_max * gameView.gameWar.mp_catch / 100;
					}
				}
				break;
			}
			case ACTION_CALLPET:
				callPet(true);
				break;
		}
	}
	
	/**
	 * Adds the signed consumeHP and/or consumeMP to this actor and clamps each value to 0..max.
	 * Mode 0, or any other value, changes nothing.
	 */
	public void isConsump(byte _consumption) {
		switch (_consumption) {
			case 1:
				hp_cur += consumeHP;
				if (hp_cur <= 0) {
					hp_cur = 0;

				} else if (hp_cur > hp_max) {
					hp_cur = hp_max;
				}
				break;
			case 2:
				mp_cur += consumeMP;

				if (mp_cur <= 0) {
					mp_cur = 0;

				} else if (mp_cur > mp_max) {
					mp_cur = mp_max;
				}
				break;
			case 3:
				hp_cur += consumeHP;

				if (hp_cur <= 0) {
					hp_cur = 0;
				} else if (hp_cur > hp_max) {
					hp_cur = hp_max;
				}

				mp_cur += consumeMP;
				if (mp_cur <= 0) {
					mp_cur = 0;

				} else if (mp_cur > mp_max) {
					mp_cur = mp_max;
				}
				break;
		}
	}
	
	/**
	 * Leaves appearance, stats, effects and animation untouched.
	 */
	public void reset() {
		readId = 0;
		id = 0;
		name = "";
		currPosX = 0;
		currPosY = 0;
	}
	
	public void setDraw(boolean draw) {
		isDraw = draw;
	}
	
	/**
	 * Copies values as given, with no clamping; current values may exceed the maximums until
	 * gotoNum_HP, gotoNum_MP or isConsump clamp them.
	 */
	public void sycnHMP(int curHp, int maxHp, int curMp, int maxMp) {
		this.hp_cur = curHp;
		this.hp_max = maxHp;
		this.mp_cur = curMp;
		this.mp_max = maxMp;
	}
	
	/**
	 * Stores the icon id and loads its image for drawSlot and other portrait callers.
	 */
	public void sycnFace(short icon) {
		this.faceID = icon;
		face = gameView.getUiClip(icon);
	}
	
	/**
	 * Sets both position and target so action_normal sees no pending move. It is ignored only when
	 * the view is in war and this actor is in the battle.
	 */
	public void sync(short x, short y,int type) {
		if(!gameView.isWar || !isInWar){
			currPosX = x;
			currPosY = y;
			targetX = x;
			targetY = y;
			isDraw = true;
		}
	}
	
	/**
	 * Sets only the target, so action_normal walks the actor there over the next frames.
	 */
	public void syncAi(short x, short y) {
		if(!gameView.isWar || !isInWar){
			targetX = x;
			targetY = y;
			isDraw = true;
		}
	}
	
	public void syncHMEP(byte level, int curHp, int maxHp, int curMp, int maxMp, int exp, int expMax) {
		this.lv = level;
		this.exp_cur = exp;
		this.exp_max = expMax;
		sycnHMP(curHp, maxHp, curMp, maxMp);
	}
	
	/**
	 * Converts tile coordinates to pixel targets with GameMap.getPosXY.
	 */
	public void syncMove(short mapID, byte pieceX, byte pieceY) {
		if(!gameView.isWar || !isInWar){
			this.targetX = (short)GameMap.getPosXY(pieceX);
			this.targetY = GameMap.getPosXY(pieceY);
		}
	}
	
	// ------------------------------------------------------------------------
	public void syncReplay(int _actionType, // 行动类型
	        int _actionAreaType, // 攻击类型
	        int _desterType, // 目标阵营
	        byte[] _desterIndex, // 目标列表
	        int _desterAnim, // 动画ID
	        short _desterAnimIndex_b,
	        boolean[] _hit_Skill,
	        short[][] _remove_desterAnimIndex,
	        int[][] _desterNum, // 受攻击数据
	        String text, // 文本
	        int _isCombo, // 是否连击
	        int[] _isComboEffectNum, // 连击数据
	        boolean[] _iseffect, // 特征效果
	        int _isBeatBackEffectNum, // 反击数据
	        boolean[] _isMiss,
	        byte _consumption, // 消费数据
	        short _consumeHP,
	        short _consumeMP,
	        int _nirvana[],
	        boolean _isFled,
	        boolean _isUseProps,
	        int[] _beatBack,
	        boolean[][] _isCritHurt
	) {
		// Loads one battle action; the arrays are kept by reference, not copied. Setting
		// isReplayingStart and isReplaying makes action_War start the action on its next call.
		// Catch waits 2*TIME frames and call-pet waits TIME, both narrowed to byte.
		actionType = (byte) _actionType;
		
		this.actionAreaType = (byte) _actionAreaType;
		this.desterType = (byte) _desterType;
		this.desterIndex = _desterIndex;
		this.desterAnimIndex_att = (short) _desterAnim;
		this.desterAnimIndex_buff = _desterAnimIndex_b;
		this.hit_Skill = _hit_Skill;
		this.remove_desterAnimIndex = _remove_desterAnimIndex;
		this.desterNum = _desterNum;
		this.consumption = _consumption;
		this.consumeHP = _consumeHP;
		this.consumeMP = _consumeMP;
		this.nirvana = _nirvana;
		
		this.resultText = text;
		this.isCombo = _isCombo;
		this.iseffect = _iseffect;
		this.isMiss = _isMiss;
		this.isComboEffectNum = _isComboEffectNum;
		this.isBeatBackEffectNum = _isBeatBackEffectNum;
		this.isFled = _isFled;
		this.isUseProps = _isUseProps;
		
		isReplayingStart = true;
		isReplaying = true;
		replayTime = TIME_REPLAYE;
		
		this.beatBack = _beatBack;
		this.isCritHurt = _isCritHurt;
		
		if (actionType == GameActor.ACTION_CATCH) {
			this.replayingTime = (byte) (GameView.TIME*2);
		} else if (actionType == GameActor.ACTION_CALLPET) {
			this.replayingTime = (byte) (GameView.TIME);
		}
		this.timer_cue = GameView.TIME;
	}
	/**
	 * Overwrites desterType and desterAnimIndex_buff, which action_replaying also reads, so it
	 * must not be called between syncReplay and the end of that action.
	 */
	public void syncReplay_Buff(byte _desterType, byte _desterIndex, short _effectIndex, short _effectNum, boolean _isDrawEffect,byte _effectType) {
		this.desterType = _desterType;
		this.desterIndexBuff = _desterIndex;
		this.desterAnimIndex_buff = _effectIndex;
		effectNumBuff = _effectNum;
		isDrawEffect = _isDrawEffect;
		this.effectType = _effectType;
	}
	
	/**
	 * Only changes the action type and cue text. It does not start a replay.
	 */
	public void syncReplay(int _actionType, String text) {
		actionType = (byte) _actionType;
		this.resultText = text;
	}
	
	
	/**
	 * Draws each buff icon along a row spaced at twice the icon's width; 12 px icons land at x,
	 * x+24, x+48 and so on.
	 */
	public void drawBuff(int x,int y){
		Image iii;
		if(buffID!=null){
			for (int i = 0; i < buffID.length; i++) {
				iii = gameView.getUiClip(buffID[i]);
				KUtils.drawImage(GameView.g, iii,x+iii.getWidth()*2*i,y, 20);
			}
		}
	}
	
	/**
	 * Draws the portrait panel at (-x, -y), with HP, MP and EXP bars cut to their percentage of
	 * the bar image. For example, 45/120 HP gives 37%, so a 100 px bar shows 37 px. Negative
	 * current values are written back as 0, and a max of 0 or less is treated as 1.
	 */
	public void drawSlot(short x, short y, Image face) {
		int x0 = 0;
		int y0 = 0;
		y0 -= y;
		x0 -= x;
		Image img;
		Image imgNum = gameView.getUiClip(325);
		Image boold = gameView.getUiClip(235);
		Image sprit = gameView.getUiClip(245);
		Image exp = gameView.getUiClip(255);
		img = gameView.getUiClip(215);// 边框
		KUtils.drawImage(GameView.g, img, x0, y0, 20);
		hp_cur = hp_cur <= 0 ? 0 : hp_cur;
		int hp = hp_cur * 100 / (hp_max <= 0 ? 1 : hp_max);
		hp = hp >= 100 ? 100 : hp;
		int hp1 = boold.getWidth() * 100 / 100 * (int) hp / 100;
		
		mp_cur = mp_cur <= 0 ? 0 : mp_cur;
		int mp = mp_cur * 100 / (mp_max <= 0 ? 1 : mp_max);
		mp = mp >= 100 ? 100 : mp;
		int mp1 = sprit.getWidth() * 100 / 100 * (int) mp / 100;
		
		exp_cur = exp_cur <= 0 ? 0 : exp_cur;
		int exps = exp_cur * 100 / (exp_max <= 0 ? 1 : exp_max);
		exps = exps >= 100 ? 100 : exps;
		int exps1 = exp.getWidth() * 100 / 100 * (int) exps / 100;
		
		KUtils.drawImage(GameView.g, boold, 0, 0, hp1, boold.getHeight(), 0, x0 + boold.getWidth() - 6, y0 + 12, 20);
		KUtils.drawImage(GameView.g, sprit, 0, 0, mp1, sprit.getHeight(), 0, x0 + sprit.getWidth() - 6, y0 + 24, 20);
		KUtils.drawImage(GameView.g, exp, 0, 0, exps1, exp.getHeight(), 0, x0 + exp.getWidth() - 6, y0 + 40 , 20);
		if (face != null) {
			KUtils.drawImage(GameView.g, face, x0 + 17, y0+14, 20);
			drawBuff(x0+(img.getWidth()>>1),y0+35+15);
		}
		KUtils.drawPicNum(GameView.g, imgNum, lv, x0 + 15, y0 + 45, imgNum.getWidth() / 10, 17);
	}
	
	/**
	 * hp and mp are percentages clamped to 0..100 and scaled to the width of the bar images.
	 * Nothing is drawn unless _isShow is true.
	 */
	public void OnShow_Slecte_SomeOne(int hp, int mp, Image face, int x, int y, boolean _isShow) {
		if (_isShow) {
			int hps;
			int mps;
			Image boold = gameView.getUiClip(235);
			Image sprit1 = gameView.getUiClip(265);
			Image teamer = gameView.getUiClip(225);
			Image slot = gameView.getUiClip(215);
			hp = hp <= 0 ? 0 : hp;
			hps = (hp >= 100 ? 100 : hp) * (boold.getWidth() * 100 / 100) / 100;
			mp = mp <= 0 ? 0 : mp;
			mps = (mp >= 100 ? 100 : mp) * (sprit1.getWidth() * 100 / 100) / 100;
			KUtils.drawImage(GameView.g, teamer, x, y, 20);
			KUtils.drawImage(GameView.g, face, x + slot.getWidth() / 5, y + (((slot.getHeight() - (face.getHeight())) >> 1) + (face.getHeight() % slot.getHeight() >> 3)), 3);
			KUtils.drawImage(GameView.g, boold, 0, 0, hps, boold.getHeight(), 0, x + teamer.getWidth() - boold.getWidth() - 6, y + 15, 20);
			KUtils.drawImage(GameView.g, sprit1, 0, 0, mps, sprit1.getHeight(), 0, x + teamer.getWidth() - boold.getWidth() - 6, y + 30, 20);
		}
	}
	
	/**
	 * Ends all auto-travel: clears the path, the route rows and both indexes.
	 */
	public void gotoStopAuto() {
		isAuto = false;
		AutoIndex = 0;
		road = null;
		AutoData = null;
		AutoDataIndex = 0;
		isServerAuto = false;
	}
	
	/**
	 * True once the actor has reached the last path node. It is false when there is no path.
	 */
	public boolean isAutoOver() {
		return (road != null && AutoIndex >= road.length - 1);
	}
	
	public void gotoAuto() {
		isAuto = true;
		AutoIndex = 0;
	}
	
	/**
	 * Advances to the next route row, clamped at the last one. On the final row's map, standing on
	 * the path's last tile (pixels/16) stops auto-travel; otherwise a search to the current row
	 * starts. It always returns false.
	 */
	public boolean isNestNodeAuto() {
		if (AutoData != null) {
			AutoDataIndex++;
			AutoDataIndex = (AutoDataIndex >= AutoData.length - 1 ? AutoData.length - 1
			        : AutoDataIndex);
			if (gameView.mapID == AutoData[AutoData.length - 1][0]) {
				if (AutoDataIndex >= AutoData.length - 1) {
					if (currPosX / 16 == road[road.length - 1][0] && currPosY / 16 == road[road.length - 1][1]) {
						gotoStopAuto();
					} else {
						gotoAutoData();
					}
				} else {
					gotoAutoData();
				}
			} else {
				gotoAutoData();
			}
			
		} else {
			gotoStopAuto();
		}
		return false;
	}
	
	/**
	 * Searches a path from the current tile to the row's tile. When the loaded map is the row's
	 * map, it also selects the first NPC with a positive id standing on that tile as the
	 * interaction target.
	 */
	public void gotoAutoData() {
		if (AutoData != null && AutoData.length > 0) {

			AutoDataIndex = (AutoDataIndex >= AutoData.length - 1 ? AutoData.length - 1 : AutoDataIndex);
			gotoSearch(GameMap.getTileXY(currPosX), GameMap.getTileXY(currPosY),
			        AutoData[AutoDataIndex][1], AutoData[AutoDataIndex][2],
			        AutoData[AutoDataIndex][0]);

			if (gameView.gameMap.mapID == AutoData[AutoDataIndex][0]) {

				gotoSearch(GameMap.getTileXY(currPosX), GameMap.getTileXY(currPosY),
				        AutoData[AutoDataIndex][1], AutoData[AutoDataIndex][2],
				        AutoData[AutoDataIndex][0]);

				for (short m = 0; m < gameView.gameMap.npc.size(); m++) {
					GameNPC npc = (GameNPC) gameView.gameMap.npc.elementAt(m);
					if (npc != null && npc.id > 0
					        && npc.currPosX / 16 == AutoData[AutoDataIndex][1]
					        && npc.currPosY / 16 == AutoData[AutoDataIndex][2]) {
						gameView.gameSlecteSomeOne.setSomeOne(npc);
						return;
					}
				}
			} else {
				return;
			}
		}
		return;
	}
	
	/**
	 * Negative coordinates fail at once. A null path leaves road null and returns false, and a
	 * found path restarts auto-walk from its first node.
	 */
	public boolean gotoSearch(int startX, int startY, int endX, int endY, short autoMapID) {
		boolean isTrue = false;
		if (startX < 0 || startY < 0 || endX < 0 || endY < 0) {
			return isTrue;
		}
		byte[][] path = gameView.searchPath(startX, startY, endX, endY);
		setRoad(path);
		if (road != null) {
			gotoAuto();
			isTrue = true;
		}
		return isTrue;
	}
	
	public void setRoad(byte[][] newRoad) {
		road = newRoad;
	}
	
	public boolean isFollow() {
		return isFollow;
	}
	
	public boolean isTeamStaus() {
		return isTeamStaus;
	}
	
	/**
	 * Returns 0 when not in a team, 1 for teamNo 0 and 2 for any other member.
	 */
	public int isTeamLeader() {
		return isTeamStaus() ? (teamNo == 0 ? 1 : 2) : 0;
	}
	
	/**
	 * Follows a point and stands once within 32 px of Manhattan distance. For example, from
	 * (100,100) to (120,115) the distance is 35, so the actor takes one step; at (120,110) it is
	 * 30 and the actor stands.
	 */
	public void actionNor(int endX, int endY) {
		int distance = 16 * 2;
		if (Math.abs(endX - currPosX) + Math.abs(endY - currPosY) >= distance) {
			int movestep = getMoveStep();
			if (moveToTarget(currPosX, currPosY, endX, endY, movestep, false) != 4) {
				direction = moveToTarget(currPosX, currPosY, endX, endY, movestep, false);
				move(movestep, true);
			} else {
				nextState(ACTION_STAND);
			}
		} else {
			nextState(ACTION_STAND);
		}

	}
	
	/**
	 * A timed animation attached to the actor. It has its own status array over a shared animation
	 * from gameView.getAni. timer is the start delay, and timing, when positive, is a frame limit;
	 * at 0 the effect ends with its animation.
	 */
	class Effect {
		short[] status = new short[4];
		String text;
		short index;
		byte timer;
		byte timing;
		short indor;
		
		Effect(short _index, byte time, byte _timing, String _text, short _indor) {
			this.text = _text;
			this.index = _index;
			this.timer = time;
			this.timing = _timing;
			this.indor = _indor;
			KUtils.resetStatus(this.status, (short) 0);
		}
		
		/**
		 * Draws at the owner's position and returns true when the effect is finished. A negative
		 * timing, such as (byte)2000 = -48, never reports done, so that effect stays until
		 * removeEffect_EVENT or remove_All_Effect_EVENT removes it.
		 */
		public boolean OnShow() {
			boolean done = false;
			if (timer > 0) {
				timer--;
				return done;
			}
			AniManage.Actor tmp = gameView.getAni(index);
			if (tmp != null) {
				tmp.changeAniID(status, this.indor);
				tmp.OnShow(currPosX - GameView.screenX, currPosY - GameView.screenY, status, false);
				if (timing > 0) {
					timing--;
					if (timing == 0) {
						return true;
					}
				}
				if (tmp.nextFrame(status)){// 判断结束
					if(timing == 0){
						done = true;
					}
				}
			}
			return done;
		}
		
		/**
		 * Same life cycle as OnShow(), but drawn at the given screen point instead of the owner's
		 * position.
		 */
		public boolean OnShow(int x, int y) {
			boolean done = false;
			if (timer > 0) {
				timer--;
				return done;
			}
			AniManage.Actor tmp = gameView.getAni(index);
			if (tmp != null) {
				tmp.changeAniID(status, this.indor);
				tmp.OnShow(x, y, status, false);
				if (timing > 0) {
					timing--;
					if (timing == 0) {
						return true;
					}
				}
				if (tmp.nextFrame(status)){// 判断结束
					if(timing == 0){
						done = true;
					}
				}
			}
			return done;
		}
	}
	/**
	 * Holds the trailing pet and the mount. Both read and write the owner's fields (petMId,
	 * mountMId, mountLev and position), and one instance is used per role.
	 */
	class pet{
		short[] status = new short[3];
		byte fDirect = 0;
		AniManage.Actor mounta;
		short x;
		short y;
		byte direct;
		
		public pet() {
			initXY();
		}
		
		public void initXY() {
			x = currPosX;
			y = currPosY;
		}
		
		/**
		 * Follows the owner once it is more than 30 px away, stepping at the owner's moveStep with
		 * walking animation 1. Otherwise it idles with 0. Facing is mirrored the same way as the
		 * owner's faceDirect.
		 */
		public void OnShow() {
			AniManage.Actor ani = gameView.getAniEnemy(petMId);
			if (ani != null) {
				if (KUtils.getDistance(x, y, currPosX, currPosY) > 30 && moveToTarget(x, y, currPosX, currPosY, getMoveStep(), false) != 4) {
					direct = moveToTarget(x, y, currPosX, currPosY, getMoveStep(), false);
					ani.changeAniID(status, (short) 1);
					if (direct == 2) {
						fDirect = 0;
					} else if (direct == 3) {
						fDirect = 2;
					}
					x += GameActor.DIRECT_STEP_X[direct] * getMoveStep();
					y += GameActor.DIRECT_STEP_Y[direct] * getMoveStep();
				} else {
					ani.changeAniID(status, (short) 0);
				}
				KUtils.drawImage(GameView.g, gameView.getUiClip(85),x - GameView.screenX, y - GameView.screenY, 3);
				ani.OnShow(x - GameView.screenX, y - GameView.screenY, status, (fDirect == 2 ? true : false));
				ani.nextFrame(status);
			}
		}
		/**
		 * Writes the owner's mount id and level. The level is used as the standing animation id,
		 * and setMountStaus uses level+1 while moving, so level 2 stands with 2 and moves with 3.
		 */
		public void initMount(short _id, byte _lv) {
			if (_id>0) {
				mountMId = _id;
				mountLev = _lv;
				mounta = gameView.getAniEnemy(mountMId);
				if (mounta != null) {
					mounta.changeAniID(status,_lv);
				}
			}
		}
		public void setMountStaus(boolean _isMove,byte changeID) {
			if (mounta == null) {
				return;
			}
			if (_isMove) {
				mounta.changeAniID(status,(byte)(changeID+1));
			} else {
				mounta.changeAniID(status,changeID);
			}
		}
		
		/**
		 * Fetches the mount animation again on each draw. It is drawn 20 px above the feet, the
		 * same lift the rider gets, and mirrored with the owner.
		 */
		public void OnShow_Mount() {
			if (mountMId > 0) {
				mounta = gameView.getAniEnemy(mountMId);
				if (mounta != null) {
					mounta.OnShow( currPosX - GameView.screenX, currPosY - GameView.screenY-20, status, faceDirect == 2);
					mounta.nextFrame(status);
				}
			}
		}
	}
}
