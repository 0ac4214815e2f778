/*
 * Runs the game's loading transitions one step per call. The caller sets loadState, resets time
 * with setTime and may supply loadData, then calls gameLoading repeatedly, which dispatches to one
 * of ten sequences. Most sequences switch on time, do the work for the matching step, then add 5,
 * so heavy work is spread over many frames; unmatched values such as 35 are idle ticks that only
 * advance the counter. A step that needs a server reply returns before the add and holds until a
 * flag flips: recv_Role_List sets isLoginStaus and recv_Login sets isGotoGame. goto_AutoGame and
 * goto_Game move through phases by assigning time or testing flags, and goto_Map_To_Map does all
 * its work in one call.
 */
package cn.alrinex.liaozhai.client;

import cn.alrinex.pgup.client.Message;

import java.util.Vector;

import javax.microedition.media.Media;

/**
 * GAME_SET and SYSTEM_SET, used unqualified in every music check, come from IConst; the recurring
 * test GAME_SET[1] && SYSTEM_SET[1][6] == 0 gates each stop and start of music.
 */
public class GameLoading implements IConst {
	GameView gameView;
	/**
	 * Selects the sequence gameLoading runs; values 1 to 10 each map to one method, and any other
	 * value makes gameLoading do nothing, so time does not advance either.
	 */
	public byte loadState;
	public byte iState;
	/**
	 * goto_Map_To_Map expects a short[], a byte[] and a byte[] at indexes 0, 1 and 2; goto_Game
	 * expects a long[] at index 0.
	 */
	public Vector loadData;
	/**
	 * As a byte it holds at most 127, and the highest step used is 120. No sequence resets it when
	 * it finishes, so each new sequence needs a fresh setTime.
	 */
	public byte time;//时间 每次增加5
	/**
	 * Marks that goto_Game has sent the actor login and is waiting for recv_Login; it is cleared
	 * again when nothing could be sent or when the game has been entered.
	 */
	public boolean isSended;
	/**
	 * Set by recv_Login and cleared just before each actor login is sent, so only a reply arriving
	 * after that send lets goto_Game or goto_AutoGame finish.
	 */
	public boolean isGotoGame;

	/**
	 * isSever, isLogin and isVerSion are read by goto_AutoGame's time-10 phase and isFast by
	 * gameLoading_FastGame's step 40. This class only clears them before a request; isLoginStaus
	 * alone is set true here, by recv_Role_List.
	 */
	public boolean isSever,isLogin,isVerSion,isFast,isLoginStaus;

	public GameLoading(GameView gameView) {
		this.gameView = gameView;
	}

	public void setState(byte state) {
		this.loadState = state;
	}

	public void setTime(byte time) {
		this.time = time;
	}

	public void setLoadData(Vector data) {
		this.loadData = data;
	}

	public void setLocalIGs(byte iState) {
		this.iState = iState;
	}

	/**
	 * Does not touch time itself; each branch advances or jumps the counter on its own.
	 */
	public void gameLoading() {
		switch (loadState) {
			case 2:
				goto_Game();
				break;
			case 3:
				goto_Map_To_Map();
				break;
			case 4:
				gameLoading_Go_Out();
				break;
			case 5:
				gameLoading_Change();
				break;
			case 6:
				goto_AutoGame();
				break;
			case 7:
				gameLoading_FastGame();
				break;
			case 8:
				gameLoading_List_Role();
				break;
			case 9:
				gameLoading_MainMenu();
				break;
			case 10:
				gameLoading_LayredMenu_UC();
				break;
			case 1:
				gameLoading_Select_Role();
				break;
		}
	}

	/**
	 * 加载分层菜单
	 */
	public void gameLoading_LayredMenu_UC()
	{
		// Same path as gameLoading_MainMenu, except that it uses the layered-menu images, sets
		// frameTimer to 1000 instead of 0, resets the server, line and menu selections, and ends
		// by setting gameState to 4 directly rather than calling OnSwitch.
		switch (time) {
			case 0:
				break;
			case 5:
				gameView.loadStr = "创建游戏对象";
				gameView.media = new Media();
				gameView.gameGuiPoupo = new GameGuiPouPo(gameView);
				gameView.gameGuiOb = new GameGuiObjectInfo(gameView);
				gameView.gameFace = new GameChatFace(gameView);
				gameView.gameGuiGird = new GameGuiGird(gameView);
				gameView.gameGuiList = new GameGuiList(gameView);
				gameView.gameGuiSetNum = new GameGuiSetNum(gameView);
				gameView.gameGuiCue = new GameGuiCue(gameView);
				gameView.gameGui2Menu = new GameGui2Menu(gameView);
				gameView.gameGui2MenuCopy = new GameGui2MenuCopy(gameView);
				gameView.gameGuiNotice = new GameGuiNotice(gameView);
				gameView.gameGuiTis=new GameTis(gameView);
				break;
			case 10:
				GameView.frameTimer = 1000;
				break;
			case 15:
				gameView.loadStr = "初始化变量";
				gameView.OnCreateSecond();
				break;
			case 20:
				gameView.loadStr = "释放相关数据";
				gameView.OnReleased();
				System.gc();
				break;
			case 25:
				gameView.loadStr = "链接模式设置";
				GameView.isGaming = false;
				gameView.isAutoGame = false;
				GameView.linkType = 0;
				GameView.isGaming = false;
				gameView.isQuick = false;
				gameView.serverSelect = 0;
				gameView.lineSelect = 0;
				gameView.menuIndex0 = 0;
				gameView.menuIndex1 = 3;
				break;
			case 30:
				gameView.loadStr = "存取RMS数据";
				gameView.gameRms.save_Player();
				break;
			case 40:
				gameView.loadStr = "图片加载";
				gameView.imgs[0] = KUtils.LoadImage("img1/gameLogo.p");
				gameView.imgs[1] = KUtils.LoadImage("img1/cover.p");
				break;
			case 50:
				gameView.loadStr = "图片加载";
				gameView.imgs[4] = KUtils.LoadImage("img1/scroOne.p");
				gameView.imgs[2] = KUtils.LoadImage("img1/layeredMenu.p");
				break;
			case 60:
				gameView.loadStr = "图片加载";
				gameView.imgs[5] = KUtils.LoadImage("img1/layeredMenu_0.p");
				gameView.imgs[6] = KUtils.LoadImage("img1/layeredMenu_1.p");
				break;
			case 70:
				gameView.loadStr = "图片加载";
				gameView.imgs[7] = KUtils.LoadImage("img1/layeredMenu_2.p");
				gameView.imgs[8] = KUtils.LoadImage("img1/layeredMenu_3.p");
				break;
			case 80:
				gameView.loadStr = "图片加载";
				gameView.imgs[9] = KUtils.LoadImage("img1/layeredMenu_4.p");
				gameView.imgs[22] = KUtils.LoadImage("img1/options.p");
				// i runs 0 to 11, filling imgs[10] to imgs[21]; i / 6 gives the row and i % 6 the
				// column, so i = 7 loads img1/options_1_1.p into imgs[17].
				for (byte i = 0; i < 2 * 6; i++) {
					gameView.imgs[10 + i] = KUtils.LoadImage("img1/options_" + i / 6 + "_" + i % 6 + ".p");
				}
				gameView.imgs[24] = KUtils.LoadImage("img1/charMenu_1.p");
				// Replaces the layeredMenu_3 image that step 70 stored in imgs[8].
				gameView.imgs[8] = KUtils.LoadImage("img1/login.p");
				break;
			case 90:
				gameView.loadStr = "网络设置";
				gameView.netSet.isInitNet();
				break;
			case 100:
				gameView.loadStr = "音乐加载";
				if (GAME_SET[1] && SYSTEM_SET[1][6] == 0) {
					gameView.media.setMusicPathAss("music/1.mid");//游戏初始界面音乐
					gameView.media.playMusic();
				}
				break;
			case 110:
				gameView.loadStr = "加载完成";
				gameView.stopWaiting();
				gameView.startLoading(false);
				GameView.gameState = 4;
				break;
		}
		time += 5;
	}

	/**
	 * 初始化，包括主菜单
	 */
	public void gameLoading_MainMenu() {
		// Twelve loading steps from 5 to 110, each on its own call; time 0 and the gaps such as 35
		// or 45 only advance the counter.
		switch (time) {
			case 0:
				break;
			case 5:
				gameView.loadStr = "创建游戏对象";
				gameView.media = new Media();
				gameView.gameGuiPoupo = new GameGuiPouPo(gameView);
				gameView.gameGuiOb = new GameGuiObjectInfo(gameView);
				gameView.gameFace = new GameChatFace(gameView);
				gameView.gameGuiGird = new GameGuiGird(gameView);
				gameView.gameGuiList = new GameGuiList(gameView);
				gameView.gameGuiSetNum = new GameGuiSetNum(gameView);
				gameView.gameGuiCue = new GameGuiCue(gameView);
				gameView.gameGui2Menu = new GameGui2Menu(gameView);
				gameView.gameGui2MenuCopy = new GameGui2MenuCopy(gameView);
				gameView.gameGuiNotice = new GameGuiNotice(gameView);
				gameView.gameGuiTis=new GameTis(gameView) ;
				break;
			case 10:
				GameView.frameTimer = 0;
				break;
			case 15:
				gameView.loadStr = "初始化变量";
				gameView.OnCreateSecond();
				break;
			case 20:
				gameView.loadStr = "释放相关数据";
				gameView.OnReleased();
				System.gc();
				break;
			case 25:
				gameView.loadStr = "链接模式设置";
				GameView.isGaming = false;
				gameView.isAutoGame = false;
				GameView.linkType = 0;
				break;
			case 30:
				gameView.loadStr = "存取RMS数据";
				gameView.gameRms.save_Player();
				break;
			case 40:
				gameView.loadStr = "图片加载";
				gameView.imgs[0] = KUtils.LoadImage("img1/gameLogo.p");
				gameView.imgs[1] = KUtils.LoadImage("img1/cover.p");
				break;
			case 50:
				gameView.loadStr = "图片加载";
				gameView.imgs[4] = KUtils.LoadImage("img1/scroOne.p");
				gameView.imgs[2] = KUtils.LoadImage("img1/mainMenu.p");
				break;
			case 60:
				gameView.loadStr = "图片加载";
				gameView.imgs[5] = KUtils.LoadImage("img1/mainMenuFont_0.p");
				gameView.imgs[6] = KUtils.LoadImage("img1/mainMenuFont_1.p");
				break;
			case 70:
				gameView.loadStr = "图片加载";
				gameView.imgs[7] = KUtils.LoadImage("img1/mainMenuFont_2.p");
				gameView.imgs[8] = KUtils.LoadImage("img1/mainMenuFont_3.p");
				break;
			case 80:
				gameView.loadStr = "图片加载";
				gameView.imgs[9] = KUtils.LoadImage("img1/mainMenuFont_4.p");
				break;
			case 90:
				gameView.loadStr = "网络设置";
				gameView.netSet.isInitNet();
				break;
			case 100:
				gameView.loadStr = "音乐加载";
				if (GAME_SET[1] && SYSTEM_SET[1][6] == 0) {
					gameView.media.setMusicPathAss("music/1.mid");//游戏初始界面音乐
					gameView.media.playMusic();
				}
				break;
			case 110:
				gameView.loadStr = "加载完成";
				gameView.stopWaiting();
				gameView.startLoading(false);
				// Unlike the layered menu sequence, the end is reached through OnSwitch with
				// screen 3.
				gameView.OnSwitch((byte) 3);
				break;
		}
		time += 5;
	}


	/**
	 * 获取角色列表画面
	 */
	public void gameLoading_List_Role() {
		// Requests the role list and holds at step 20 until the reply is parsed, then resets the
		// screen, the player object and the two role-select scenes before switching to screen 8.
		switch (time) {
			case 0:
				break;
			case 5:
				if (gameView.gameCopyMap != null) {
					gameView.gameCopyMap.copyMapTime = 0;
					gameView.gameCopyMap = null;
				}
				break;
			case 10:
				gameView.loadStr = "请求角色列表";
				GameView.gameApp.send_ActorList_Info();
				// Cleared after the request, so step 20 waits for recv_Role_List to set it again.
				isLoginStaus = false;
				break;
			case 20:
				// Returning skips time += 5, so step 20 repeats on every call until the flag is
				// true.
				if (!isLoginStaus)
					return;
				break;
			case 30:
				GameView.screenX = 0;
				GameView.screenY = 0;
				break;
			case 40:
				gameView.loadStr = "清除封面图片内存";
				// The cover images are kept when gameState is 8 or 9 and released in every other
				// state.
				if (!(GameView.gameState == 8 || GameView.gameState == 9)) {
					gameView.OnReleased_Imgs();
				}
				break;
			case 50:
				gameView.loadStr = "链接模式";
				GameView.linkType = 1;
				gameView.isQuick = false;
				GameView.isGaming = false;
				gameView.isBack = false;
				break;
			case 55:
				gameView.loadStr = "其他玩家数据清除";
				gameView.other.clear();
				break;
			case 60:
				gameView.loadStr = "窗口坐标设置";
				gameView.imgs[23] = KUtils.LoadImage("img1/charMenu_0.p");
				LiaoZhaiUi.setScrN5800(0, 0, (short) 0, (short) 0);
				break;
			case 70:
				gameView.loadStr = "重置对象";
				GameView.role = new GameRole(gameView);
				gameView.Timer_ani = 0;
				gameView.index_ani = 0;
				break;
			case 80:
				gameView.loadStr = "创建地图";
				// An existing two-element array is reused, so scenes loaded on an earlier visit
				// survive.
				if (gameView.roleScene == null || gameView.roleScene.length != 2) {
					gameView.roleScene = new GameMap[2];
				}
				break;
			case 85:
				for (int i = 0; i < 2; i++) {
					if (gameView.roleScene[i] == null)
						gameView.roleScene[i] = new GameMap(gameView);
					// A scene is loaded and initialised only when it does not already hold map
					// 10001 + i, so scene 0 gets 10001 and scene 1 gets 10002, and a repeat visit
					// skips the load.
					if (gameView.roleScene[i].mapID != (10001 + i)) {
						gameView.loadStr = "地图初始化" + i;
						gameView.roleScene[i].setMapID((short) (10001 + i));
						gameView.roleScene[i].loadMap(10001 + i);
						gameView.roleScene[i].init();
					}
				}

				for (int i = 0; i < gameView.roleInfo.length; i++) {
					gameView.loadStr = "角色动作初始化" + i;
					gameView.Role_changeRoleAnim(gameView.roleInfo[0][0], gameView.roleInfo[0][1], gameView.roleInfo[0][2], gameView.roleInfo[0][3], gameView.roleInfo[0][4], AniIndex.ANI_SELECTROLE[0][0], gameView.status[0], gameView.avt[0]);
				}
				break;
			case 90:
				gameView.loadStr = "当前地图设置";
				gameView.gameMap = gameView.roleScene[0];
				break;
			case 100:
				gameView.loadStr = "加载完成";
				gameView.startLoading(false);
				gameView.stopWaiting();
				gameView.OnSwitch((byte) 8);
				gameView.gameGuiCue.gotoCue("角色创建成功！", (byte) 0);
				// Cleared so a later sequence that waits on this flag does not pass on this reply.
				isLoginStaus = false;
				break;
		}
		time += 5;
	}

	/**
	 * 快速流程
	 */
	public void gameLoading_FastGame() {
		// Stops the music, enters automatic mode, sends the guest login and holds at step 40 until
		// isFast is true, then restarts the menu music and switches to screen 9.
		switch (time) {
			case 0:
				break;
			case 5:
				gameView.loadStr = "音乐设置";
				if (GAME_SET[1] && SYSTEM_SET[1][6] == 0)
					gameView.media.stopMusic();
				break;
			case 10:
				gameView.loadStr = "登入模式";
				gameView.isAutoGame = true;
				break;
			case 20:
				gameView.loadStr = "初始化变量";
				gameView.OnCreateSecond();
				break;
			case 30:
				// Cleared before the guest login goes out, so step 40 only passes on a reply that
				// arrives after this send.
				isFast = false;
				gameView.loadStr = "发送游客登入";
				GameView.gameApp.send_Player_FastGame();
				// When KUtils.getBoolean reports false for index 0 of GameRms.optionPare, the
				// stored password is blanked after the request has been sent.
				if (!KUtils.getBoolean(GameRms.optionPare, 0))
					gameView.gameRms.UserPassword = "";
				break;
			case 40:
				// Without isFast the method returns before time += 5, so step 40 repeats until it
				// is set.
				if (isFast)
					gameView.isQuick = true;
				else
					return;
				break;
			case 50:
				gameView.loadStr = "音乐加载";
				if (GAME_SET[1] && SYSTEM_SET[1][6] == 0) {
					gameView.media.setMusicPathAss("music/1.mid");//游戏初始界面音乐
					gameView.media.playMusic();
				}
				break;
			case 60:
				gameView.stopWaiting();
				gameView.startLoading(false);
				gameView.OnSwitch((byte) 9);
				isFast = false;
				break;
		}
		time += 5;
	}

	/**
	 * 自动登陆
	 */
	public void goto_AutoGame() {
		// Uses time as a phase marker rather than a tick counter: 0 or below sends the login, 10
		// waits for the login outcome, 20 waits for the role list, 30 sends the actor login, and
		// 40 waits for recv_Login. Because the checks are separate if statements, setting time in
		// one block lets the next block run in the same call.
		if (time <= 0) {
			gameView.loadStr = "音乐设置";
			if (GAME_SET[1] && SYSTEM_SET[1][6] == 0)
				gameView.media.stopMusic();
			gameView.loadStr = "自动登入";
			gameView.isAutoGame = true;
			gameView.loadStr = "初始化变量 ";
			gameView.OnCreateSecond();
			gameView.loadStr = "发送区线ID请求";
			GameView.gameApp.send_Player_Login(gameView.gameRms.Username, gameView.gameRms.UserPassword, GameView.gameApp.getVersion(), true);

			// The three outcome flags are cleared after the send; phase 10 acts only once one of
			// them turns true.
			isSever = false;
			isLogin = false;
			isVerSion = false;
			time = 10;
			if (!KUtils.getBoolean(GameRms.optionPare, 0))
				gameView.gameRms.UserPassword = "";
		}//登入用户名和密码的
		// isVerSion wins over the others. isLogin without isSever and isSever without isLogin each
		// decide the result; when both or neither are set, nothing happens and the phase is
		// retried on the next call.
		if (time == 10) {
			if (isVerSion) {
				isLogin = isVerSion = false;
				gameView.stopWaiting();
				gameView.startLoading(false);
				gameView.OnSwitch((byte) 4);
				return;
			} else if (isLogin && !isSever) {
				isLogin = false;
				gameView.stopWaiting();
				gameView.startLoading(false);
				gameView.OnSwitch((byte) 4);
				return;
			} else if (!isLogin && isSever) {
				boolean isSuccse = false;
				if (gameView.isAutoGame) {
					// The stored area and line are accepted only if the line id is found in
					// line[i] for the area at the same index i. Without a match the sequence ends
					// on screen 4.
					for (int i = 0; i < gameView.ares.length; i++) {
						if (gameView.gameRms.UserAreaId == gameView.ares[i].getId()) {
							for (int m = 0; m < gameView.line[i].length; m++) {
								if (gameView.gameRms.UserLineId == gameView.line[i][m].getId()) {
									isSuccse = true;
									break;
								}
							}
						}
					}
				}
				if (isSuccse && gameView.isAutoGame) {
					gameView.loadStr = "发送登入请求";
					GameView.gameApp.send_Player_Player_Change(gameView.gameRms.UserLineId, gameView.UserID, gameView.md5);
					// Cleared so phase 20 waits for the role list that follows this request.
					isLoginStaus = false;
					time = 20;
				} else {
					gameView.stopWaiting();
					gameView.startLoading(false);
					gameView.OnSwitch((byte) 4);
				}
			}
		}
		// On the call that sets time to 30 here, the next block also runs at once and sends the
		// actor login.
		if (time == 20 && isLoginStaus) {//进入游戏
			isLoginStaus = false;
			gameView.loadStr = "释放相关";
			gameView.OnReleased();
			GameView.linkType = 1;
			GameView.isGaming = true;
			gameView.isBack = false;
			time = 30;
		}
		if (time == 30) {
			gameView.loadStr = "发送登入请求";
			// Logs in with the role id kept in gameRms, the role used last time.
			gameView.send_Actor_Login(gameView.gameRms.roleReadId, true);
			GameView.gameApp.send_Terminal();
			gameView.gameRms.roleReadId = gameView.gameRms.roleReadId;
			gameView.isFirInto = true;
			isGotoGame = false;
			time = 40;
		}
		// isGotoGame is set by recv_Login, which also fills in the role; until then this phase
		// repeats on every call.
		if (time == 40 && isGotoGame) {
			gameView.isAutoGame = false;
			gameView.loadStr = "发送版本";
			GameView.gameApp.send_VerSion();
			gameView.gameRms.save_Player();

			// Every scene slot is replaced with a fresh map, and only slot 0 gets the map id
			// before becoming the current map.
			for (int i = 0; i < gameView.roleScene.length; i++)
				gameView.roleScene[i] = new GameMap(gameView);
			gameView.isBack = false;
			gameView.roleScene[0].setMapID(gameView.mapID);
			gameView.gameMap = gameView.roleScene[0];
			gameView.setScreenXY();
			gameView.mapFBID = 0;
			gameView.send_Map(gameView.gameMap);
			if (GAME_SET[1] && SYSTEM_SET[1][6] == 0) {
				gameView.media.setMusicPathAss("music/" + (int) gameView.musicID + ".mid");
				gameView.media.playMusic();
			}
			gameView.speUI.send_System_Set(SYSTEM_SET[0][0], SYSTEM_SET[0][1]);

			gameView.loadStr = "加载漫游图片";
			gameView.lz.loadNormal();

			gameView.loadStr = "加载完成";
			gameView.stopWaiting();
			gameView.startLoading(false);
			gameView.gotoNormal();
			isGotoGame = false;
		}
	}

	/**
	 * 回角色列表
	 */
	public void gameLoading_Change() {
		// Logs the role out, waits at step 25 for a new role list, rebuilds the role-select scenes
		// and switches to screen 8; steps 65 to 80 are idle ticks.
		switch (time) {
			case 0:
				break;
			case 5:
				gameView.loadStr = "音乐设置";
				if (GAME_SET[1] && SYSTEM_SET[1][6] == 0)
					gameView.media.stopMusic();
				if (gameView.gameCopyMap != null) {
					gameView.gameCopyMap.copyMapTime = 0;
					gameView.gameCopyMap = null;
				}
				//在线礼惠
				gameView.giftOL_Have = true;
				// The online gift and hook state are reset so the next role starts its timers from
				// zero.
				gameView.giftOL_Time = 0;
				//在线送道具
				gameView.onHookTime = 0;
				gameView.isOnHook = false;
				gameView.isPashOnHook = false;

				break;
			case 10:
				gameView.loadStr = "发送角色登出";
				// Cleared before send_Out so step 25 waits for a role list that arrives after the
				// logout.
				isLoginStaus = false;
				GameView.gameApp.send_Out();
				break;
			case 15:
				gameView.loadStr = "释放相关";
				gameView.OnReleased();
				break;
			case 20:
				gameView.loadStr = "聊天清除";
				gameView.gameChat.clear();
				break;
			case 25:
				// Returning skips time += 5, so step 25 repeats until recv_Role_List sets the
				// flag.
				if (!isLoginStaus)
					return;
				break;
			case 30:
				GameView.screenX = 0;
				GameView.screenY = 0;
				break;
			case 40:
				gameView.loadStr = "图片清除";
				if (!(GameView.gameState == 8 || GameView.gameState == 9)) {
					gameView.OnReleased_Imgs();
				}
				break;
			case 50:
				gameView.loadStr = "链接模式";
				GameView.linkType = 1;
				gameView.isQuick = false;
				GameView.isGaming = false;
				gameView.isBack = false;
				break;
			case 55:
				gameView.loadStr = "其他玩家数据清除";
				gameView.other.clear();
				// a fresh menu, as OnCreateSecond makes one: the HUD's icons use it in the next role's game
				gameView.comUI = new ComUI(gameView);
				gameView.lz.clearNormalIcon();
				gameView.lz.clearNormal();
				break;
			case 60:
				gameView.loadStr = "内存回收";
				System.gc();
				break;
			case 85:
				gameView.loadStr = "图片加载";
				gameView.imgs[23] = KUtils.LoadImage("img1/charMenu_0.p");
				LiaoZhaiUi.setScrN5800(0, 0, (short) 0, (short) 0);
				break;
			case 90:
				gameView.loadStr = "重置对象";
				GameView.role = new GameRole(gameView);
				gameView.Timer_ani = 0;
				gameView.index_ani = 0;
				break;
			case 100:
				// The array is replaced only when it is missing or not two long, so loaded scenes
				// can be reused in step 105.
				if (gameView.roleScene == null || gameView.roleScene.length != 2) {
					gameView.loadStr = "创建地图";
					gameView.roleScene = new GameMap[2];
				}
				break;
			case 105:
				for (int i = 0; i < 2; i++) {

					if (gameView.roleScene[i] == null)
						gameView.roleScene[i] = new GameMap(gameView);
					// Scene i is reloaded only when it does not already hold map 10001 + i.
					if (gameView.roleScene[i].mapID != (10001 + i)) {
						gameView.loadStr = "地图初始化";
						gameView.roleScene[i].setMapID((short) (10001 + i));
						gameView.roleScene[i].loadMap(10001 + i);
						gameView.roleScene[i].init();
					}
				}
				for (int i = 0; i < gameView.roleInfo.length; i++) {
					gameView.loadStr = "角色动作初始化";
					gameView.Role_changeRoleAnim(gameView.roleInfo[0][0], gameView.roleInfo[0][1], gameView.roleInfo[0][2], gameView.roleInfo[0][3], gameView.roleInfo[0][4], AniIndex.ANI_SELECTROLE[0][0], gameView.status[0], gameView.avt[0]);
				}
				break;
			case 110:
				gameView.loadStr = "当前地图赋值";
				gameView.gameMap = gameView.roleScene[0];
				break;
			case 115:
				gameView.loadStr = "音乐加载";
				if (GAME_SET[1] && SYSTEM_SET[1][6] == 0) {
					gameView.media.setMusicPathAss("music/1.mid");//游戏初始界面音乐
					gameView.media.playMusic();
				}
				break;
			case 120:
				gameView.stopWaiting();
				gameView.startLoading(false);
				gameView.OnSwitch((byte) 8);
				// Cleared so the next wait on this flag needs a new reply.
				isLoginStaus = false;
				break;
		}
		time += 5;
	}


	/**
	 * 回登录界面
	 */
	public void gameLoading_Go_Out() {
		// Returns to the login screen: it notifies the server, clears the in-game objects, reloads
		// the cover and layered-menu images and finally sets gameState to 4.
		Message outMsg;
		switch (time) {
			case 0:
				break;
			case 5:
				// This message goes out only while isOnHook is true, and it is sent before step 15
				// clears that flag, so the order of the two steps matters.
				if (gameView.isOnHook) {
					outMsg = new Message(10475);
					GameView.gameApp.sendMessage(outMsg);
				}
				gameView.loadStr = "音乐关闭";
				if (GAME_SET[1] && SYSTEM_SET[1][6] == 0)
					gameView.media.stopMusic();
				break;
			case 10:
				gameView.loadStr = "链接模式";
				gameView.isQuick = false;
				gameView.isAutoGame = false;
				GameView.isGaming = false;
				gameView.serverSelect = 0;
				GameView.linkType = 0;
				break;
			case 15:
				if (gameView.gameCopyMap != null) {
					gameView.gameCopyMap.copyMapTime = 0;
					gameView.gameCopyMap = null;
				}
				//在线礼惠
				gameView.giftOL_Have = true;
				gameView.giftOL_Time = 0;
				//在线送道具
				gameView.onHookTime = 0;
				gameView.isOnHook = false;
				gameView.isPashOnHook = false;
				break;
			case 20:
				gameView.loadStr = "请求退出";
				outMsg = new Message(10469);
				GameView.gameApp.sendMessage(outMsg);
				break;
			case 30:
				gameView.loadStr = "释放相关";
				gameView.OnReleased();
				break;
			case 40:
				gameView.loadStr = "链接服务器";
				gameView.backToLogin();
				break;
			case 50:
				gameView.loadStr = "聊天清除";
				gameView.gameChat.clear();
				// Here the menu is dropped to null, while gameLoading_Change builds a new ComUI
				// because a role will be played again.
				gameView.comUI = null;
				gameView.lz.clearNormalIcon();
				gameView.lz.clearNormal();
				gameView.loadStr = "地图物件清除";
				if (gameView.gameMap != null) {
					// The scene objects are cleared and memory collected only when a current map
					// exists.
					gameView.gameMap.clearSceneOb();
					System.gc();
				}

				break;
			case 60:
				gameView.loadStr = "图片加载";
				gameView.menuIndex0 = 1;
				gameView.menuIndex1 = 2;
				gameView.imgs[0] = KUtils.LoadImage("img1/gameLogo.p");
				gameView.imgs[1] = KUtils.LoadImage("img1/cover.p");
				gameView.imgs[4] = KUtils.LoadImage("img1/scroOne.p");
				break;
			case 70:
				gameView.loadStr = "图片加载";
				gameView.imgs[2] = KUtils.LoadImage("img1/layeredMenu.p");
				gameView.imgs[5] = KUtils.LoadImage("img1/layeredMenu_0.p");
				gameView.imgs[6] = KUtils.LoadImage("img1/layeredMenu_1.p");
				break;
			case 80:
				gameView.loadStr = "图片加载";
				gameView.imgs[7] = KUtils.LoadImage("img1/layeredMenu_2.p");
				gameView.imgs[8] = KUtils.LoadImage("img1/layeredMenu_3.p");
				gameView.imgs[9] = KUtils.LoadImage("img1/layeredMenu_4.p");
				break;
			case 85:
				gameView.loadStr = "图片加载";
				for (byte i = 0; i < 2 * 6; i++) {
					gameView.imgs[10 + i] = KUtils.LoadImage("img1/options_" + i / 6 + "_" + i % 6 + ".p");
				}

				break;
			case 90:
				gameView.loadStr = "图片加载";
				gameView.imgs[22] = KUtils.LoadImage("img1/options.p");
				gameView.imgs[24] = KUtils.LoadImage("img1/charMenu_1.p");
				// When getDifClient returns anything but "0", imgs[8] is replaced with the login
				// image, overwriting layeredMenu_3 from step 80.
				if (!GameView.gameApp.getDifClient().equals("0"))
					gameView.imgs[8] = KUtils.LoadImage("img1/login.p");
				break;
			case 95:
				gameView.loadStr = "音乐设置";
				if (GAME_SET[1] && SYSTEM_SET[1][6] == 0) {
					gameView.media.setMusicPathAss("music/1.mid");//游戏初始界面音乐
					gameView.media.playMusic();
				}
				break;
			case 100:
				gameView.loadStr = "加载完成";
				gameView.stopWaiting();
				gameView.startLoading(false);
				GameView.gameState = 4;
				gameView.gameGuiCue.gotoCueStoreNotingReplayer();
				break;
		}
		time += 5;
	}

	/**
	 * 跳界面
	 */
	public void goto_Map_To_Map() {
		// Runs in a single call. loadData must hold the three arrays at indexes 0 to 2: the target
		// map id at [0] of the first, the tile x and y at [0] and [1] of the second, and a battle
		// result code at [0] of the third.
		short[] mapIDNext = null;
		byte[] xyNext = null;
		byte[] typeNext = null;
		if (loadData != null) {
			mapIDNext = (short[]) loadData.elementAt(0);
			xyNext = (byte[]) loadData.elementAt(1);
			typeNext = (byte[]) loadData.elementAt(2);
		}

		short mapId = mapIDNext[0];
		byte x = xyNext[0];
		byte y = xyNext[1];

		//地图是否不一致
		boolean ismapID = gameView.mapID != mapId;
		gameView.loadStr = "清除Tip框";
		if (gameView.speUI != null)
			gameView.speUI.clearCuePo();
		gameView.loadStr = "音乐关闭";
		if (GAME_SET[1] && SYSTEM_SET[1][6] == 0)
			gameView.media.stopMusic();
		gameView.loadStr = "焦点重置";
		gameView.gameSlecteSomeOne.judge(true);
		gameView.loadStr = "释放其他玩家";
		gameView.OnReleased_Other();
		gameView.loadStr = "世界地图清除";
		if (gameView.worldMap != null)
			gameView.worldMap.OnReleased();
		gameView.loadStr = "内存回收";
		System.gc();
		// For the same map only the screen position is reset. For a new map, a scene already
		// holding that id is reused when comeInGameCopy allows it: the role is placed, riding and
		// auto movement are restored, and the method returns early.
		if (!ismapID) {
			gameView.loadStr = "窗口坐标设置";
			gameView.setScreenXY();
		} else {//地图不一样，则直接加载，并切换场景
			for (int i = 0; i < gameView.roleScene.length; i++) {
				//如果场景ID相同,则直接切换，前提必须是存在
				if (gameView.roleScene[i].mapID == mapId && gameView.comeInGameCopy()) {
					gameView.loadStr = "初始化玩家坐标";
					GameView.role.initXY(GameMap.getPosXY(x), GameMap.getPosXY(y), "map-to-map-40");
					GameView.role.gotoRiding(GameView.role.mountMId, GameView.role.mountLev, GameView.role.mountMId > 0);
					if (GameView.role.isAuto)
						GameView.role.isNestNodeAuto();
					gameView.gotoNormal();

					return;
				}
			}
		}

		// For the same map the current scene is re-initialised instead of being rebuilt.
		if (!ismapID) {
			gameView.loadStr = "地图初始化";
			gameView.gameMap.init();
		}
		//地图不一致，则重新创建场景
		if (ismapID) {
			// A new map discards every scene, and only slot 0 is set up as the current map below.
			for (int i = 0; i < gameView.roleScene.length; i++) {
				gameView.loadStr = "创建地图对象" + i;
				gameView.roleScene[i] = new GameMap(gameView);
			}
		}
		// Every popup, list, grid and notice panel that exists is closed, so none stays open after
		// the jump.
		gameView.loadStr = "初始化上层菜单";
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
		if (gameView.gameGuiPoupo != null)
			gameView.gameGuiPoupo.isCuePo = false;
		if (gameView.gameGuiCue != null)
			gameView.gameGuiCue.isCueRect = false;
		if (gameView.gameGuiNotice != null)
			gameView.gameGuiNotice.isNotice = false;
		if (gameView.gameGuiTis!=null) 
			gameView.gameGuiTis.isTis=false;
		if (gameView.gameGuiSetNum != null)
			gameView.gameGuiSetNum.isSetNum = false;
		//地图是否不一致
		if (ismapID) {
			gameView.loadStr = "地图ID设置";
			gameView.isBack = false;
			gameView.roleScene[0].setMapID(mapId);
			gameView.gameMap = gameView.roleScene[0];
			gameView.setScreenXY();
		}
		gameView.loadStr = "初始化玩家坐标";
		// GameMap.getPosXY converts the tile coordinates from loadData into map positions.
		GameView.role.initXY(GameMap.getPosXY(x), GameMap.getPosXY(y), "map-to-map-70");
		GameView.role.gotoRiding(GameView.role.mountMId, GameView.role.mountLev, GameView.role.mountMId > 0);
		if (ismapID) {
			gameView.loadStr = "地图加载";
			// send_Map receives the scene whose id was set above; gameView.mapID is updated only
			// after the request.
			gameView.send_Map(gameView.gameMap);
			gameView.mapID = mapId;
		}
		gameView.loadStr = "NPC加载完毕";

		gameView.loadStr = "音乐加载";
		if (GAME_SET[1] && SYSTEM_SET[1][6] == 0) {
			gameView.media.setMusicPathAss("music/" + (int) gameView.musicID + ".mid");
			gameView.media.playMusic();
		}

		gameView.loadStr = "加载完毕";

		gameView.isMapLoading = false;
		gameView.stopWaiting();
		gameView.startLoading(false);
		gameView.gotoNormal();

		if (GameView.role.isAuto)
			GameView.role.isNestNodeAuto();
		// 0 shows the defeat cue and stops auto movement, and 1 shows the victory cue with
		// warResult appended when it is not null; any other code shows no battle cue.
		switch (typeNext[0]) {
			case 0:
				gameView.gameGuiCue.gotoCue("战斗失败!", (byte) 1, (byte) 0);
				GameView.role.gotoStopAuto();
				break;
			case 1:
				gameView.gameGuiCue.gotoCue("战斗胜利!ξ" + (gameView.gameWar.warResult == null ? "" : gameView.gameWar.warResult), (byte) 1, (byte) 1);
				break;
		}
		gameView.gameGuiCue.gotoCueStoreNotingReplayer();
	}

	/**
	 * 链接模式下登入游戏
	 */
	public void goto_Game() {
		// Two phases guarded by isSended and isGotoGame: the first call sends the actor login for
		// the role id at loadData[0][0], and a later call enters the game once recv_Login has set
		// isGotoGame.
		long[] param = null;
		// Runs only when nothing is pending, so the actor login is sent once per attempt.
		if (!isSended && !isGotoGame) {
			isSended = true;
			//音乐关闭
			gameView.loadStr = "音乐关闭";
			if (GAME_SET[1] && SYSTEM_SET[1][6] == 0)
				gameView.media.stopMusic();
			//释放没用的内存
			gameView.loadStr = "释放相关内存";
			gameView.OnReleased();
			System.gc();
			//切换链接模式
			gameView.loadStr = "链接模式";
			GameView.linkType = 1;
			GameView.isGaming = true;
			gameView.isBack = false;
			//向服务器发送登入请求
			gameView.loadStr = "请求登入游戏";

			// A null or empty loadData, or a null first element, ends the attempt on screen 4 with
			// a login failure cue.
			if (loadData != null) {
				if (loadData.size() > 0) {
					param = (long[]) loadData.elementAt(0);
				}else{
					gameView.stopWaiting();
					gameView.startLoading(false);
					gameView.OnSwitch((byte) 4);
					gameView.gameGuiCue.gotoCue("登入游戏失败,请重新登入!", (byte) 0, (byte) 0);
				}
				if (param != null) {

					gameView.send_Actor_Login(param[0], true);
					GameView.gameApp.send_Terminal();
					gameView.gameRms.roleReadId = param[0];
					gameView.isFirInto = true;

					isGotoGame = false;

				} else if (loadData.size() > 0) {
					gameView.stopWaiting();
					gameView.startLoading(false);
					gameView.OnSwitch((byte) 4);
					gameView.gameGuiCue.gotoCue("登入游戏失败,请重新登入!", (byte) 0, (byte) 0);
				}
			} else {
				gameView.stopWaiting();
				gameView.startLoading(false);
				gameView.OnSwitch((byte) 4);
				gameView.gameGuiCue.gotoCue("登入游戏失败,请重新登入!", (byte) 0, (byte) 0);
			}
			// Without a role id the send phase is not marked done, so the second phase cannot run.
			if (param == null)
				isSended = false;
		}
		// Rebuilds the scenes, makes slot 0 the current map with gameView.mapID, sends the map
		// request and settings, restarts the music for musicID and clears both flags so the next
		// login starts from phase one.
		if (isSended && isGotoGame) {
			gameView.loadStr = "发送版本号";
			gameView.isAutoGame = false;
			GameView.gameApp.send_VerSion();
			gameView.loadStr = "RMS存储";
			gameView.gameRms.save_Player();

			for (int i = 0; i < gameView.roleScene.length; i++) {
				gameView.loadStr = "创建地图对象:" + i;
				gameView.roleScene[i] = new GameMap(gameView);
			}
			gameView.loadStr = "地图初始化";
			gameView.isBack = false;
			gameView.roleScene[0].setMapID(gameView.mapID);
			gameView.gameMap = gameView.roleScene[0];
			gameView.loadStr = "窗口设置";
			gameView.setScreenXY();
			gameView.loadStr = "地图加载";
			gameView.mapFBID = 0;
			gameView.send_Map(gameView.gameMap);
			gameView.loadStr = "发送游戏设置";
			gameView.speUI.send_System_Set(SYSTEM_SET[0][0], SYSTEM_SET[0][1]);
			gameView.loadStr = "音乐加载";
			if (GAME_SET[1] && SYSTEM_SET[1][6] == 0) {
				gameView.media.setMusicPathAss("music/" + (int) gameView.musicID + ".mid");
				gameView.media.playMusic();
			}
			gameView.loadStr = "加载漫游图片";
			gameView.lz.loadNormal();
			gameView.loadStr = "加载完成";
			gameView.stopWaiting();
			gameView.startLoading(false);
			gameView.gotoNormal();
			isGotoGame = false;
			isSended = false;
		}
	}

	/**
	 * 选择角色
	 */
	public void gameLoading_Select_Role() {
		// Same path as gameLoading_List_Role but begins with ask_Select_Role, loads the scenes at
		// step 85 and the role animations at step 90 on separate calls, and shows no cue when it
		// finishes.
		switch (time) {
			case 0:
				break;
			case 5:
				if (gameView.gameCopyMap != null) {
					gameView.gameCopyMap.copyMapTime = 0;
					gameView.gameCopyMap = null;
				}
				break;
			case 10:
				gameView.loadStr = "发送登入请求";
				gameView.ask_Select_Role();
				isLoginStaus = false;
				break;
			case 20:
				// Returning skips time += 5, so step 20 waits until recv_Role_List sets the flag.
				if (!isLoginStaus)
					return;
				break;
			case 30:
				GameView.screenX = 0;
				GameView.screenY = 0;
				break;
			case 40:
				gameView.loadStr = "清除封面图片内存 ";
				if (!(GameView.gameState == 8 || GameView.gameState == 9)) {
					gameView.OnReleased_Imgs();
				}
				break;
			case 50:
				gameView.loadStr = "链接设置";
				GameView.linkType = 1;
				gameView.isQuick = false;
				GameView.isGaming = false;
				gameView.isBack = false;
				break;
			case 55:
				gameView.loadStr = "其他玩家数据清除";
				gameView.other.clear();
				break;
			case 60:
				gameView.loadStr = "图片加载 ";
				gameView.imgs[23] = KUtils.LoadImage("img1/charMenu_0.p");
				LiaoZhaiUi.setScrN5800(0, 0, (short) 0, (short) 0);
				break;
			case 70:
				gameView.loadStr = "重置玩家对象";
				GameView.role = new GameRole(gameView);
				gameView.Timer_ani = 0;
				gameView.index_ani = 0;
				break;
			case 80:
				gameView.loadStr = "创建地图对象 ";
				if (gameView.roleScene == null || gameView.roleScene.length != 2) {
					gameView.roleScene = new GameMap[2];
				}
				break;
			case 85:
				for (int i = 0; i < 2; i++) {

					if (gameView.roleScene[i] == null)
						gameView.roleScene[i] = new GameMap(gameView);
					// Scenes already holding map 10001 + i are kept without reloading.
					if (gameView.roleScene[i].mapID != (10001 + i)) {
						gameView.loadStr = "初始化角色场景地图" + i;
						gameView.roleScene[i].setMapID((short) (10001 + i));
						gameView.roleScene[i].loadMap(10001 + i);
						gameView.roleScene[i].init();
					}
				}
				break;
			case 90:
				for (int i = 0; i < gameView.roleInfo.length; i++) {
					gameView.loadStr = "人物角色动作加载" + i;
					gameView.Role_changeRoleAnim(gameView.roleInfo[0][0], gameView.roleInfo[0][1], gameView.roleInfo[0][2], gameView.roleInfo[0][3], gameView.roleInfo[0][4], AniIndex.ANI_SELECTROLE[0][0], gameView.status[0], gameView.avt[0]);
				}
				break;
			case 95:
				gameView.loadStr = "加载当前地图";
				gameView.gameMap = gameView.roleScene[0];
				break;
			case 100:
				gameView.loadStr = "加载完成";
				gameView.startLoading(false);
				gameView.stopWaiting();
				gameView.OnSwitch((byte) 8);
				isLoginStaus = false;
				break;
		}
		time += 5;
	}

	/**
	 * 获取角色列表画面
	 *
	 * @param msg
	 */
	public void recv_Role_List(Message msg) {
		// Reads a byte count, then for each role a long id, five bytes into roleInfo[i][0..4], the
		// name, a sixth byte into roleInfo[i][5] and a map string; the reads must follow this
		// order. A count of 2 replaces all four arrays with two-element ones before the loop fills
		// them.
		byte iSize = 0;
		int iCount = msg.getByte();
		gameView.roleID = new long[iCount];
		gameView.roleName = new String[iCount];
		gameView.roleInfo = new byte[iCount][6];
		gameView.comeInMap = new String[iCount];
		while (iCount > iSize) {
			gameView.roleID[iSize] = msg.getLong();
			gameView.roleInfo[iSize][0] = msg.getByte();
			gameView.roleInfo[iSize][1] = msg.getByte();
			gameView.roleInfo[iSize][2] = msg.getByte();
			gameView.roleInfo[iSize][3] = msg.getByte();
			gameView.roleInfo[iSize][4] = msg.getByte();

			gameView.roleName[iSize] = msg.getString();
			gameView.roleInfo[iSize][5] = msg.getByte();
			gameView.comeInMap[iSize] = msg.getString();
			iSize++;
		}
		// Releases whichever loading step is waiting on isLoginStaus.
		isLoginStaus = true;
		gameView.loadStr = "登入信息接收完毕";

	}


	/**
	 * 接收系统的登入发来的信息
	 *
	 * @param msg
	 */
	public void recv_Login(Message msg) {
		// Any exception from GameRole.init is caught and ignored, so isGotoGame is set even when
		// the role data could not be read, and the waiting sequence continues.
		gameView.loadStr = "角色信息初始化";
		try {
			GameView.role.init(msg);
		} catch (Exception e) {
		}

		isGotoGame = true;
	}
}
