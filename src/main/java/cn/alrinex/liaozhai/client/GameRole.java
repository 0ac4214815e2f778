/*
 * Drives the player's own actor. Each frame, action() moves the pixel position toward a target
 * tile, one axis at a time. The target comes from an auto-walk route (road, AutoIndex) or from
 * keys, and each new tile is reported to the server through send_Role_Info, at most once per MS
 * milliseconds. Incoming messages fill stats, skills, money, pets and team layout, and setTeamInfo
 * chains following members to each other through lastOne. Drawing methods render the actor with
 * its mount and pet, the dice and level-up effects, and a team sidebar with HP/MP bars; the dice
 * fields and diceTime are static, so every GameRole shares them.
 */
package cn.alrinex.liaozhai.client;

import cn.alrinex.pgup.client.Message;

import java.util.Enumeration;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameRole extends GameActor {

	/**
	 * Minimum gap in milliseconds between two position reports sent from action(), measured
	 * against moveTime.
	 */
	public static int MS = 1500;
	// 用于记录角色上一次移动的位置坐标
	public byte lastPieceX, lastPieceY;
	// 骰子点数
	public static byte diceOne, diceSec, diceThi;
	/**
	 * Frames left to keep showing the last dice result: set to 50 when effect 11 finishes and
	 * counted down by drawLastDice_normal.
	 */
	public static int diceTime;

	// 最后一次移动时间
	public long moveTime;

	/**
	 * State 10 is the walking state set by action() and onKeyDown_Move; stop() sets state 11.
	 */
	private boolean isMoving() {
		return state == 10;
	}
   // 技能ID
	public short skillID[][] = new short[2][];
	// 技能简体名字
	public String skillName[][] = new String[2][];
	// 技能介绍
	public String skillDes[][][] = new String[2][][];
	// 技能类型增益/减益
	public byte skillType[][] = new byte[2][];
	// 技能是否可用
	public boolean skillUsed[][] = new boolean[2][];
	// 技能ICON
	public short skillIcon[][] = new short[2][];
	// 技能页数
	public byte skillPages[] = new byte[2];
	// 当前显示的页数
	public byte curSkillPage[] = new byte[2];
	public byte myTeamNum;
	public long[] myTeamID;
	
	public boolean[] myTeamFollow;

	/**
	 * Per-slot HP percentage written by setMyTeamInfo; drawFace clamps it to 0..100 before sizing
	 * the bar.
	 */
	public byte[] teamHp;

	public byte[] teamMp;

	public Image[] teamFace;
	public GameActor pet;
	public short npcNearId;
	public boolean isNPCdialog;
	public int coin;
	public int gold;
	public int tombo;
	public String[] petNames;
	public long[] petId;
	public boolean isLoadNewMap;
	public boolean isAni;
	public boolean isTalk;
	public String confName;
	public boolean[] petUsed;
	public String[][] petDes;
	public GameRole(GameView gameView) {
		super(gameView, (byte) 0);
		width = 30;
		height = 50;
	}

	/**
	 * Runs only when this actor is not in a war. The route handling comes first, then a single
	 * step of movement toward targetX/targetY.
	 */
	public void action() {
		if (!GameView.isWar || !isInWar) {
			// Route handling starts only once the actor is within one move step of the current
			// waypoint.
			if (isAuto && road != null
					&& KUtils.getDistance(targetX, targetY, currPosX, currPosY) < getMoveStep()) {
				// At the last waypoint, auto-walk stops; when hooking is on and not paused, a
				// random nearby search is retried.
				if (isAuto && road != null && AutoIndex >= road.length - 1) {
					gotoStopAuto();

					if (gameView.isOnHook && !gameView.isPashOnHook) {
						// Up to 50 attempts; if attempt 49 (the 50th) also fails, message 10475 is
						// sent once and the loop ends.
						for (int i = 0; i < 50; i++) {
							boolean isPass = GameView.role.hookSeekRoad(
									gameView.isOnHook, false,
									gameView.isPashOnHook);
							if (isPass) {
								break;
							} else if (i >= 49) {
								Message msg = new Message(10475);
								GameView.gameApp.sendMessage(msg);
								break;
							}
						}
					}
				}

				// Advances to the next waypoint, but stops auto-walk if reaching it opens an NPC
				// dialog.
				if (isAuto && road != null && AutoIndex < road.length - 1) {

					AutoIndex += 1;
					if (isNpcDialog(GameMap.getPosXY(road[AutoIndex][0]),
							GameMap.getPosXY(road[AutoIndex][1]), getMoveStep())) 
					{
						gotoStopAuto();
						return;
					}

					if (isAuto && road != null && AutoIndex <= road.length - 1) {
						syncAi(GameMap.getPosXY(road[AutoIndex][0]),
								GameMap.getPosXY(road[AutoIndex][1]));
					}
				}

				// Also stops when the route's last map entry is the current map and the actor
				// already stands on the route's last tile (pixel / 16 gives the tile index).
				if (AutoData != null
						&& AutoData.length > 0
						&& AutoData[AutoData.length - 1][0] == gameView.mapID
						&& road != null
						&& road.length > 0
						&& (currPosX / 16) == road[road.length - 1][0]
						&& (currPosY / 16) == road[road.length - 1][1]) {
					gotoStopAuto();
				}
			}

			byte movestep = getMoveStep();
			// X is handled before Y, so a diagonal target is reached along an L-shaped path.
			if (Math.abs(targetX - currPosX) > 0) {
				// Facing is taken from the previous direction: 2 gives faceDirect 0 and 3 gives
				// faceDirect 2, which OnShow passes as true to Anim.OnShow.
				if (direction == 2) {
					faceDirect = 0;
				} else if (direction == 3) {
					faceDirect = 2;
				}

				if (!isMoving()) {
					nextState((byte) 10);
				}
				direction = (targetX <= currPosX) ? (byte) 2
						: (byte) 3;

				// Within one step of the target, a held key that queues the next tile keeps the
				// full step instead of snapping. Example: 3 px left with a step of 4, key held:
				// targetX grows by 16 and currPosX moves 4, so key-walking does not pause at each
				// tile.
				if (Math.abs(targetX - currPosX) <= movestep) {
					// 用键盘控制的人物移动
					if (isKeyMove(GameView.key)) {
						currPosX += (DIRECT_STEP_X[direction] * movestep);
					} else {
						currPosX = targetX;
					}
				} else {
					currPosX += (DIRECT_STEP_X[direction] * movestep);
				}	
				// Type 1 reports a horizontal move and type 0 a vertical one; nothing is reported
				// while a map change or map load is under way.
				if (!gameView.gameMap.gotoNewMap() && !gameView.isMapLoading) {
					if ((System.currentTimeMillis() - moveTime) >= MS) {
						moveTime = System.currentTimeMillis();
						send_Role_Info(1);
					}
				}

				if (gameView.lz != null) {
					gameView.lz.isShield = false;
				}
		        
			} else if (Math.abs(targetY - currPosY) > 0) 
			{   

				if (!isMoving()) {
					nextState((byte) 10);
				}
				direction = (targetY <= currPosY) ? (byte) 0
						: (byte) 1;

				if (Math.abs(targetY - currPosY) <= movestep) {
					// 用键盘控制的人物移动
					if (isKeyMove(GameView.key)) {
						currPosY += (DIRECT_STEP_Y[direction] * movestep);
					} else {
						currPosY = targetY;
					}
				} else {
					currPosY += (DIRECT_STEP_Y[direction] * movestep);
				}
				
				if (!gameView.gameMap.gotoNewMap() && !gameView.isMapLoading) {

					if ((System.currentTimeMillis() - moveTime) >= MS) {
						moveTime = System.currentTimeMillis();
						send_Role_Info(0);
					}
				}
				if (gameView.lz != null) {
					gameView.lz.isShield = false;
				}
			} else 
			{			 
				
				// When already stopped, only the map transition is checked; otherwise stop() snaps
				// to the grid and a type 2 report follows.
				if (state == 11) {
					gameView.gameMap.gotoNewMap();
				} else {
					stop();
					if (!gameView.gameMap.gotoNewMap() && !gameView.isMapLoading) 
					{
						send_Role_Info(2);
					}

				}
			
			}
			
		}
	}
	
	/**
	 * If the actor is off target, target and position both snap to the current tile's pixel origin
	 * (tile * 16); state 11 is set in either case.
	 */
	public void stop() {
		if (currPosX != targetX || currPosY != targetY) {
			targetX = (short) (GameMap.getTileXY(currPosX) * 16);
			targetY = (short) (GameMap.getTileXY(currPosY) * 16);
			currPosX = targetX;
			currPosY = targetY;
		}
		nextState((byte) 11);
	}

	/**
	 * Fields are read in a fixed order that must match the message layout; the position arrives as
	 * tile bytes and is converted to pixels by getPosXY.
	 */
	@Override
	public void init(Message msg) {
		reset();
		readId = msg.getLong();
		id = msg.getShort();//2
		
		race = msg.getByte();//1
		sex = msg.getByte();//1
		job = msg.getByte();//1
		avt_hair = msg.getByte();//1
		avt_face = msg.getByte();//1
		name = msg.getString();
		lv = msg.getByte();

		hp_cur = msg.getInt();
		hp_max = msg.getInt();
		mp_cur = msg.getInt();
		mp_max = msg.getInt();
		exp_cur = msg.getInt();
		exp_max = msg.getInt();

		gameView.mapID = msg.getShort();
		byte X = msg.getByte();
		byte Y = msg.getByte();
		petMId = msg.getShort();
		petName = msg.getString();
		appellation = msg.getString();
		mountMId = msg.getShort();
		mountLev = msg.getByte();

		initXY(GameMap.getPosXY(X), GameMap.getPosXY(Y), "角色初始化");

		face = gameView.aniManage.getRoleFace(Anim, actorAvt);
		// Riding is switched on only for a positive mount id.
		gotoRiding(mountMId, mountLev, (mountMId > 0) ? true : false);
	}

	/**
	 * Unlike init, HP and MP arrive as shorts here, and experience arrives as longs cast to int.
	 */
	public void sycnData(Message msg) {
		hp_cur = msg.getShort();
		hp_max = msg.getShort();
		mp_cur = msg.getShort();
		mp_max = msg.getShort();
		exp_cur = (int) msg.getLong();
		exp_max = (int) msg.getLong();
		lv = msg.getByte();
	}
	//与附近的NPC开始对话
	public boolean isNpcDialog(int x, int y, int area) {
		// Returns false while auto-walk is unfinished, when no NPC is near, or when an NPC with
		// autoOpen 1 is met during auto-walk without isTalk. On success it sets isNPCdialog,
		// clears isTalk and selects that NPC.
		if (isAuto && !isAutoOver())
			return false;
		if (npcNearId <= 0)
			return false;
		GameNPC tmp = null;
		for (int i = 0; i < gameView.gameMap.npc.size(); i++) {
			tmp = (GameNPC) gameView.gameMap.npc.elementAt(i);
			if (npcNearId == tmp.id) {
				if (isAuto && tmp.autoOpen == 1 && !isTalk)
					return false;
				if (tmp.gotoDialog(x, y, area, tmp.id)) {
					isNPCdialog = true;
					isTalk = false;
					gameView.gameSlecteSomeOne.setSomeOne(tmp);
					return true;
				}
			}
		}
		return false;
	}

	private boolean isKeyMove(int scanCode) {

		boolean IsKeyMove = false;
		// Only in game state 20 are key codes mapped to directions: 8/8192 gives 0 (up, y-16),
		// 512/16384 gives 1 (down), 32/32768 gives 2 (left), and 128/65536 gives 3 (right). Any
		// other code returns false.
		if (GameView.gameState == 20) {
			switch (scanCode) {
			case 8:
			case 8192:

				IsKeyMove = onKeyDown_Move((byte) 0);
				break;

			case 32:
			case 32768:

				IsKeyMove = onKeyDown_Move((byte) 2);
				break;
			case 128:
			case 65536:

				IsKeyMove = onKeyDown_Move((byte) 3);
				break;
			case 512:
			case 16384:

				IsKeyMove = onKeyDown_Move((byte) 1);
				break;
			}

		}

		return IsKeyMove;

	}

	/** 按键按下 */
	public void OnKeyDown(int scanCode) {
		// Key presses are ignored while walking; a held key keeps the walk going through the
		// isKeyMove calls in action().
		if (!isMoving()) {
			isKeyMove(scanCode);
		}
	}

	/** 键盘移动角色 */
	public boolean onKeyDown_Move(byte direct) {
		// A team member for whom isFollow() is true and isTeamLeader() returns 2 cannot move on
		// their own.
		if (isFollow() && isTeamLeader() == 2)
			return false;
		direction = direct;
		switch (direction) {
		case 0:

			// The target moves one tile (16 px) only if that tile is walkable and the actor is
			// within a step of the current target on that axis, so at most one tile is queued
			// ahead.
			if (gameView.gameMap.isCanMove(targetX, targetY - 16)
					&& Math.abs(targetY - currPosY) <= getMoveStep()) {
				targetY = (short) (targetY - 16);
				return true;
			}

			break;
		case 1:

			if (gameView.gameMap.isCanMove(targetX, targetY + 16)
					&& Math.abs(targetY - currPosY) <= getMoveStep()) {
				targetY = (short) (targetY + 16);
				return true;
			}

			break;
		case 2:

			faceDirect = 0;
			if (gameView.gameMap.isCanMove(targetX - 16, targetY)
					&& Math.abs(targetX - currPosX) <= getMoveStep()) {
				targetX = (short) (targetX - 16);
				return true;
			}

			break;
		case 3:

			faceDirect = 2;
			if (gameView.gameMap.isCanMove(targetX + 16, targetY)
					&& Math.abs(targetX - currPosX) <= getMoveStep()) {
				targetX = (short) (targetX + 16);
				return true;
			}

			break;
		}
		// Reached only when a move is refused; direction has already changed and state 10 is still
		// set.
		nextState((byte) 10);

		return false;
	}

	/** 按键松起 */
	public void OnKeyUp(int scanCode) {

	}

	/**
	 * Nothing is drawn when isAni is true. The draw order is pet (with true), UI clip 85 at the
	 * actor position, mount, body raised 20 px when riding, then pet (with false).
	 */
	public void OnShow(boolean isAni) {
		if (!isAni) {
			OnShow_PET(true);
			
			KUtils.drawImage(GameView.g, GameView.getUiClip(85),
					currPosX - GameView.screenX, currPosY - GameView.screenY,
					Graphics.HCENTER | Graphics.VCENTER);

			OnShow_Mount();
			Anim
					.OnShow(
							GameView.g,
							currPosX - GameView.screenX,
							currPosY - GameView.screenY + (isRide ? -20 : 0),
							actorStatus,
							(faceDirect == 2) ? true : false,
							actorAvt);
			Anim.nextFrame(actorStatus);
			OnShow_PET(false);
		}

	}

	// 画骰子等特效
	public void drawDice_normal(int x, int y) {
	
		// Effect 21 plays without an overlay; 11 plays over a dimmed screen only in normal view,
		// otherwise it is dropped at once, and when it finishes it starts the 50-frame dice
		// display; 14–16 always play over a dimmed screen. Any effect that ends clears isAni.
		if (effects_normal.size() > 0) {
			for (int i = 0; i < effects_normal.size(); i++) {
				Effect tmp = (Effect) effects_normal.elementAt(i);

				switch (tmp.index) {
				case 21:
					if (tmp.OnShow(x, y)) {
						effects_normal.removeElementAt(i);
						isAni = false;
					}
					break;
				case 11:
					if (gameView.isNormal()) {
						GameUI.drawAlphaRect(GameView.g, 0, 0,
								GameView.SCREEN_WIDTH, GameView.SCREEN_HEIGHT,
								true);
						if (tmp.OnShow(x, y)) {
							effects_normal.removeElementAt(i);
							isAni = false;
							diceTime = 50;
						}
					} else {
						effects_normal.removeElementAt(i);
						isAni = false;
					}
					break;
				case 14:
				case 15:
				case 16:
					GameUI.drawAlphaRect(GameView.g, 0, 0,
							GameView.SCREEN_WIDTH, GameView.SCREEN_HEIGHT,
							true);
					if (tmp.OnShow(x, y)) {
						effects_normal.removeElementAt(i);
						isAni = false;
					}
					break;
				}
			}
		}
	}

	// 升级
	public void drawRoleLvup() {
		// Effect 6002 dims the screen and draws the role; when it finishes, a system chat message
		// with the new level is posted, creating gameChat first if it is null.
		if (gameView.isNormal() && effects_normal.size() > 0) {
			for (int i = 0; i < effects_normal.size(); i++) {
				Effect tmp = (Effect) effects_normal.elementAt(i);
				if (tmp.index == 6002) {
					GameUI.drawAlphaRect(GameView.g, 0, 0,
							GameView.SCREEN_WIDTH, GameView.SCREEN_HEIGHT,
							true);
					// OnShow draws only when its argument is false, so the role is drawn here only
					// while isAni is set.
					OnShow(!isAni);
					if (tmp.OnShow()) {
						if (gameView.gameChat == null) {
							gameView.gameChat = new GameChat(gameView);
						}
						gameView.gameChat.sendSysMsg("恭喜您升级！现在为" + lv
								+ "级，您的战斗属性得到提升，并获得潜能点！");
						effects_normal.removeElementAt(i);
						isAni = false;
					}
				}
			}
		}
	}

	public void drawLastDice_normal(int x, int y) {
		// Image 995 is a strip of six equal frames, and a die value v picks frame v-1, with values
		// of 1 or less using frame 0. Example: strip width 120, diceSec 4: source x = 3 * 20 = 60,
		// width 20. The three dice sit at fixed offsets from (x, y).
		if (diceTime > 0 && !isAni) {
			diceTime--;
			Image dice = GameView.getUiClip(995);
			KUtils.drawImage(GameView.g, dice, (diceOne - 1 <= 0 ? 0
					: (diceOne - 1))
					* (dice.getWidth() / 6), 0, dice.getWidth() / 6, dice
					.getHeight(), 0, x - 16, y - 35,
					Graphics.LEFT | Graphics.TOP);
			KUtils.drawImage(GameView.g, dice, (diceSec - 1 <= 0 ? 0
					: (diceSec - 1))
					* (dice.getWidth() / 6), 0, dice.getWidth() / 6, dice
					.getHeight(), 0, x - 39, y - 22,
					Graphics.LEFT | Graphics.TOP);
			KUtils.drawImage(GameView.g, dice, (diceThi - 1 <= 0 ? 0
					: (diceThi - 1))
					* (dice.getWidth() / 6), 0, dice.getWidth() / 6, dice
					.getHeight(), 0, x + 5, y - 15,
					Graphics.LEFT | Graphics.TOP);
		}
	}

	public boolean send_Role_Info(int type) {
		// Returns true only when the current tile differs from the last one sent, which also
		// clears isNPCdialog. Nothing is sent during war or for a non-leading follower.
		if (GameView.isWar && isInWar) {

			return false;
		}
		if (isFollow() && isTeamLeader() == 2)
			return false;
		byte nowX = GameMap.getTileXY(currPosX);
		byte nowY = GameMap.getTileXY(currPosY);
  
		byte tmpDirection = -2;
		
		if ((lastPieceX != nowX || lastPieceY != nowY)
				&& tmpDirection != -1) 
			{		
		
			 		 
			// Message 10020 carries tile coordinates; lastPieceX/Y are updated after the send so
			// the same tile is never sent twice in a row.
			Message msg = new Message(10020);

			// 发送网格的坐标 而不是像素
			msg.putByte(nowX);
			msg.putByte(nowY);
			GameView.gameApp.sendMessage(msg);

			lastPieceX = nowX;
			lastPieceY = nowY;

		     if (isNPCdialog) {
			 isNPCdialog = false;
			 return true;
		    }
		     return true;
	       
		}
		   return false;

	}

	/** 接受角色所有技能 */
	public void recv_Acotr_Skill(Message msg) {

		// Type 0 or 1 replaces one skill list; type 2 reads both lists, 0 then 1. Other types read
		// nothing further.
		byte type = msg.getByte();
		boolean isUsed = msg.getBoolean();
		if (type == 0 || type == 1) {
			byte sNum = msg.getByte();
			// Eight skills per page, rounded up: 17 skills give 2 + 1 = 3 pages, and 16 give 2.
			skillPages[type] = (byte) ((sNum >> 3) + ((sNum % 8) > 0 ? 1 : 0));
			curSkillPage[type] = 0;
			skillID[type] = new short[sNum];
			skillUsed[type] = new boolean[sNum];
			// Name, description, type and icon arrays are replaced only when isUsed is set;
			// otherwise the earlier arrays stay.
			if (isUsed) {
				skillName[type] = new String[sNum];
				skillDes[type] = new String[sNum][];
				skillType[type] = new byte[sNum];
				skillIcon[type] = new short[sNum];
			}
			for (int j = 0; j < sNum; j++) {
				skillID[type][j] = msg.getShort();
				skillUsed[type][j] = msg.getBoolean();
				if (isUsed) {

					skillName[type][j] = msg.getString();
					// The description is the formatted name, the separator "ξ" and the text,
					// wrapped to FONT_WIDTH * 9.
					skillDes[type][j] = GameUI.strSplit(GameUI
							.getNameStr1(skillName[type][j])
							+ "ξ" + msg.getString(), FONT_WIDTH * 9);
					skillType[type][j] = msg.getByte();
					skillIcon[type][j] = msg.getShort();
				}
			}
		} else if (type == 2) {
			for (int i = 0; i < 2; i++) {
				byte sNum = msg.getByte();
				skillPages[i] = (byte) ((sNum >> 3) + ((sNum % 8) > 0 ? 1 : 0));
				curSkillPage[i] = 0;
				skillID[i] = new short[sNum];
				skillUsed[i] = new boolean[sNum];
				if (isUsed) {
					skillName[i] = new String[sNum];
					skillDes[i] = new String[sNum][];
					skillType[i] = new byte[sNum];
					skillIcon[i] = new short[sNum];
				}
				for (int j = 0; j < sNum; j++) {
					skillID[i][j] = msg.getShort();
					skillUsed[i][j] = msg.getBoolean();
					if (isUsed) {

						skillName[i][j] = msg.getString();
						skillDes[i][j] = GameUI.strSplit(GameUI
								.getNameStr1(skillName[i][j])
								+ "ξ" + msg.getString(), FONT_WIDTH * 9);
						skillType[i][j] = msg.getByte();
						skillIcon[i][j] = msg.getShort();
					}
				}
			}
		}
	}

	/** 接收角色钱 */
	public void recv_Money(Message msg) {
		// Read in the order coin, gold, tombo.
		coin = msg.getInt();
		gold = msg.getInt();
		tombo = msg.getInt();

	}

	/** 接受可出战宠物信息 */
	public void recv_Pet(Message msg) {
		byte num = msg.getByte();
		// With zero pets the earlier arrays stay in place and a cue is shown instead of switching
		// the war selection to 22.
		if (num>0)
		{
		petNames = new String[num];
		petId = new long[num];
		petDes = new String[num][];
		for (int i = 0; i < num; i++) {
			petNames[i] = msg.getString();
			petId[i] = msg.getLong();
			GameView.print("可召唤宠物ID:  "+petId[i]+", "+petNames[i]);
			// The pet description is wrapped to the screen width minus 40.
			petDes[i] = GameUI.strSplit(msg.getString(), GameView.SCREEN_WIDTH - 40);
		}
		gameView.gameWar.type_select = 22;
		
		}
		else {
		gameView. gameGuiCue.gotoCue("您没有可出战的宠物!", (byte) 0,
							(byte) 0);	
		}
		
		
	}

	@Override
	public void reset() {
		face = null;
		isInWar = false;
	}

	public void drawFace() {

		// Own slot teamNo is skipped and later slots move up one row, and row no+1 puts the first
		// entry h (60) px below the top. Example: teamNo 1, num 3: slot 0 goes to row 1 and slot 2
		// to row 2.
		if (!isTeamStaus()) {
			return;
		}
		int x = 0;
		int y = 0;
		int h = 60;
		//队伍栏
		Image sprit = GameView.getUiClip(265);
		Image boold = GameView.getUiClip(235);
		Image teamer = GameView.getUiClip(225);

		int no = 0;

		for (int i = 0; i < num; i++) {
			if (teamNo == i) {
				continue;
			}

			no = i < teamNo ? i : i - 1;
			KUtils.drawImage(GameView.g, teamer, x, y + (no + 1) * h,
					Graphics.LEFT | Graphics.TOP);
			KUtils.drawImage(GameView.g, teamFace[i], 10, y + (no + 1) * h
					+ 10, Graphics.LEFT | Graphics.TOP);
			teamHp[i] = (teamHp[i] <= 0) ? 0 : teamHp[i];
			int aa = (teamHp[i] >= 100) ? 100 : teamHp[i]; 
			// The bar width is the clamped percentage of the image width, since (w*100)/100 is w.
			// Example: 50% of an 80 px image gives 40 px.
			int hps = aa * ((boold.getWidth() * 100) / 100) / 100;
			KUtils.drawImage(GameView.g, boold, 0, 0, hps, boold.getHeight(),
					0, x + teamer.getWidth() - boold.getWidth() - 6, y
							+ (no + 1) * h + 15, Graphics.LEFT
							| Graphics.TOP);	
			
			teamMp[i] = (teamMp[i] <= 0) ? 0 : teamMp[i];
			int mps = ((teamMp[i] >= 100) ? 100 : teamMp[i])
					* ((sprit.getWidth() * 100) / 100) / 100;
			KUtils.drawImage(GameView.g, sprit, 0, 0, mps, sprit.getHeight(),
					0, x + teamer.getWidth() - boold.getWidth() - 6, y
							+ (no + 1) * h + 15 + 14, Graphics.LEFT
							| Graphics.TOP);

			//队伍栏 队长图标
			if (i == 0) {
				// Only slot 0 gets the leader icon, placed just right of the panel.
				KUtils.drawImage(GameView.g, GameView.getUiClip(teamIcon), teamer
						.getWidth()
						+ x, y + (no + 1) * h + 15, Graphics.LEFT
						| Graphics.TOP);
			}
		
		}

	}
	
	/** 自己队伍信息 */
	public void myTeamInfo(Message msg) {
		// Reads a count, then an id/follow pair per member, and relinks the team from them.
		myTeamNum = msg.getByte();
		myTeamID = new long[myTeamNum];
		myTeamFollow = new boolean[myTeamNum];
		for (byte i = 0; i < myTeamID.length; i++) {
			myTeamID[i] = msg.getLong();
			myTeamFollow[i] = msg.getBoolean();
		}
		setTeamInfo(myTeamNum, myTeamID, myTeamFollow);
	}
	
	/**
	 * Stores the count and the array reference without relinking the team.
	 */
	public void myTeamInfo(byte _num, long[] _ID) {
		myTeamNum = _num;
		myTeamID = _ID;
	}
	
	//set队员血和蓝
	public void setMyTeamInfo(){

		// Each other slot is matched by readId against gameView.other and stores HP/MP as a
		// percentage. Example: 30/120 HP gives 25.
		for (int i = 0; i < num; i++) {
			if (teamNo == i) {
				continue;
			}	

			for (Enumeration e = gameView.other.elements(); e.hasMoreElements();) {
				GameActor tmp = (GameActor) e.nextElement();
				if(tmp != null && myTeamID != null){
					if (tmp.readId == myTeamID[i]) {
						teamHp[i]=(byte)(tmp.hp_cur*100/tmp.hp_max);
						teamMp[i]=(byte)(tmp.mp_cur*100/tmp.mp_max);
						
					}
				}
			}

		}
	}
	/**
	 * Resets only this actor's team flags, then walks the list in order. Slot 0 is the leader and
	 * is its own teamHeader. Each following member's lastOne points to the previous following
	 * member, so a chain forms in list order; a non-follower gets lastOne null and does not extend
	 * the chain. Ids not found in otherBase are skipped, and the chain continues from the last
	 * linked actor.
	 */
	public void setTeamInfo(byte _num, long[] _ID, boolean[] _follow) {
		byte numt = _num;
		num = 0;
		isTeamStaus = false;
		isFollow = false;
		teamNo = 0;
		long[] idt = new long[numt];
		GameActor ga;
		boolean _isFolow = false;
		GameActor previousActor = null;
		 
		for (byte i = 0; i < numt; i++) {
			// 队员编号
			idt[i] = _ID[i];
			_isFolow = _follow[i];
			if (i == 0) { // 队长
				if (idt[i] == this.readId) {
					this.teamHeader = null;
					this.teamNo = 0;
					this.num = numt;
					this.isTeamStaus = true;
					this.isFollow = true;
					this.teamHeader = this;
					this.lastOne = null;
				
					// previousActor starts the follow chain at the leader.
					previousActor = this.teamHeader;
				} else {
					
					for (Enumeration e = gameView.otherBase.elements(); e.hasMoreElements();) {
						ga = (GameActor) e.nextElement();
						if (idt[i] == ga.readId) {
							ga.teamHeader = null;
							ga.teamNo = i;
							ga.num = numt;
							ga.isTeamStaus = true;
							ga.isFollow = true;
							ga.teamHeader = ga;
							ga.lastOne = null;
							
							previousActor = ga.teamHeader;
							
						 break;
						}
					}
				}
			} else { // 非队长
				if (idt[i] == this.readId) { 
					if (_isFolow) {
				
						this.lastOne = null;
						this.teamNo = i;
						this.num = numt;
						this.isTeamStaus = true;
						this.isFollow = true;
						this.lastOne = previousActor;
					
						previousActor = this;
					
					} else { 
				
						this.lastOne = null;
						this.teamNo = i;
						this.num = numt;
						this.isTeamStaus = true;
						this.isFollow = false;
					}

				} else { 
					for (Enumeration e = gameView.otherBase.elements(); e
							.hasMoreElements();) {
						ga = (GameActor) e.nextElement();
						if (idt[i] == ga.readId) {
							if (_isFolow) {
								ga.lastOne = null;
								ga.teamNo = i;
								ga.num = numt;
								ga.isTeamStaus = true;
								ga.isFollow = true;
								ga.lastOne = previousActor;
								
								previousActor = ga;
								
							} else { 
								ga.lastOne = null;
								ga.teamNo = i;
								ga.num = numt;
								ga.isTeamStaus = true;
								ga.isFollow = false;
							}
							break;
						}
					}
				}

			}
		}

	}
	/** 挂机时随机选取附近一点并寻路 */
	public boolean hookSeekRoad(boolean onHook, boolean isMove,boolean _isPashOnHook) {
		// Returns false when hooking is paused, or when neither hooking nor isMove is set.
		if (_isPashOnHook) {
			return false;
		}
		if (!onHook && !isMove) {
			return false;
		}
		int x = currPosX;
		int y = currPosY;
		// Picks one axis and sign from tmpruing: 3 gives +x, any other value above 2 gives -x, 1
		// gives +y, and the rest give -y. The distance is roll tiles of 16 px.
		int roll = KUtils.getRandom(1, 8);
		int tmpruing = KUtils.getRandom(1, 4);
		if (tmpruing > 2) {
			if (tmpruing == 3) {
				x = currPosX + roll * 16;
			} else {
				x = currPosX - roll * 16;
			}
		} else {
			if (tmpruing == 1) {
				y = currPosY + roll * 16;
			} else {
				y = currPosY - roll * 16;
			}
		}
		boolean leadFollow = false;
		// The goal tile must lie strictly inside 0..horNum and 0..verNum, so tile 0 is never
		// chosen; the result is whatever gotoSearch returns for the path from the current tile.
		if (GameMap.getTileXY(x) < gameView.gameMap.horNum
				&& GameMap.getTileXY(y) < gameView.gameMap.verNum
				&& GameMap.getTileXY(x) > 0 && GameMap.getTileXY(y) > 0
				) {

			leadFollow = gotoSearch(GameMap.getTileXY(currPosX), GameMap
					.getTileXY(currPosY), GameMap.getTileXY(x), GameMap
					.getTileXY(y), gameView.mapID);
		}
		return leadFollow;

	}
}
