package cn.alrinex.liaozhai.client;
import android.util.Log;
import cn.alrinex.pgup.client.Message;
import cn.uc.gamesdk.GameUserLoginResult;
import cn.uc.gamesdk.IGameUserLogin;
import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCGameSDK;

import com.pw.log.LogUtils;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Main game canvas. It owns the per-state screens and images and switches between them through
 * OnSwitch. Most shared state is static, so only one GameView is expected.
 */
public class GameView extends Canvas implements Runnable, IConst, ImgIndex, IGs {
	public static int SCREEN_WIDTH;
	public static int SCREEN_HEIGHT;

	public static boolean isCG;
	public static byte TIME;
	public static int DTW = 0;
	public static int DTH = 0;
	public static boolean isTwoScreen;
	public static boolean isPrint = true;
	public static boolean isRestart;
	public static Graphics g;
	public static byte gameState = -1;
	public static byte[] storeState = new byte[5];
	public Image screen;
	public static int key;
	public static boolean isTouchScreen;

	public static GameApp gameApp;
	public static boolean isGaming;
	public static byte linkType;

	public GameMap gameMap;
	public GameMap[] roleScene;
	public Image[] imgs;
	public static GameRole role;
	public short mapID;
	public byte lineSelect;
	public byte serverSelect;

	public byte[][] avt;
	public int waiteTimer;
	private byte[] waitingAni;
	public short[][] status;
	public boolean isMapLoading;
	public boolean isOpenLoading;
	public byte menuIndex0;
	public byte menuIndex1;
	public byte[] createPare;
	public byte Timer_ani;
	public byte index_ani;
	public static short screenX;
	public static short screenY;
	public GameTis gameGuiTis;
	public GameSwap swap;
	public SpecialUI speUI;
	public GameDragged gameDragged;
	public GameChat gameChat;
	public GameGuiCue gameGuiCue;
	public GameGuiPouPo gameGuiPoupo;
	public LiaoZhaiUi lz;
	public GameNetSet netSet;
	public ComUI comUI;
	public GameObjectComUI comUIob;
	public boolean isGuide;
	public byte guideStep;
	public byte guideType;

	private int timeCG;
	public static int frameTimer;
	// 是否自动退出的和为非自动
	public boolean isAutoGame;
	public static boolean isWar;
	protected String isDebug;
	public boolean isQuick;
	public boolean isBack;

	/**
	 * Resets the server, line and link selection and loads the cover and menu images. Slots 10 to
	 * 21 get the options images in a 2-by-6 grid: i / 6 is the row and i % 6 the column, so i = 7
	 * loads options_1_1 into imgs[17].
	 */
	public void goto_LayeredMenu() {

		 isQuick = false;
		isAutoGame = false;
		isGaming = false;
		serverSelect = 0;
		lineSelect = 0;
		linkType = 0;
		imgs[0] = KUtils.LoadImage("img1/gameLogo.p");
		imgs[1] = KUtils.LoadImage("img1/cover.p");
		imgs[4] = KUtils.LoadImage("img1/scroOne.p");
		imgs[2] = KUtils.LoadImage("img1/layeredMenu.p");
		imgs[5] = KUtils.LoadImage("img1/layeredMenu_0.p");
		imgs[6] = KUtils.LoadImage("img1/layeredMenu_1.p");
		imgs[7] = KUtils.LoadImage("img1/layeredMenu_2.p");
		imgs[8] = KUtils.LoadImage("img1/layeredMenu_3.p");
		imgs[9] = KUtils.LoadImage("img1/layeredMenu_4.p");
		for (int i = 0; i < 12; i++) {
			imgs[10 + i] = KUtils.LoadImage("img1/options_" + i / 6 + "_" + i % 6 + ".p");
		}
		imgs[22] = KUtils.LoadImage("img1/options.p");
		imgs[24] = KUtils.LoadImage("img1/charMenu_1.p");
		// For any client other than "0", slot 8 ends up holding the login image instead of
		// layeredMenu_3.
		if (gameApp.getDifClient().equals("0")) {
			menuIndex0 = 1;
			menuIndex1 = 2;
		} else {
			menuIndex0 = 0;
			menuIndex1 = 3;
			imgs[8] = KUtils.LoadImage("img1/login.p");
		}
	}

	/**
	 * Prepares resources for nextState and then stores it in gameState. Cases 20, 26, 45 and 72
	 * return early, so gameState is not set to nextState and swap.isBreak is not called for them.
	 */
	public void OnSwitch(byte nextState) {
		// goto_LayeredMenu (case 4) overwrites these two indices after this reset.
		menuIndex0 = 0;
		menuIndex1 = 0;
		if (gameGuiPoupo != null) {
			gameGuiPoupo.clearCurPo();
		}
		switch (nextState) {
		case -1:
		case 0:
			netSet.isNetBroken(true, nextState);
			break;
		case 1:
			frameTimer = 0;
			imgs[0] = KUtils.LoadImage("img1/companyLogo.p");

			// Slots 1 and 3 hold alpha-50 copies of the logo and address images loaded into slots
			// 0 and 2.
			imgs[1] = KUtils.alphaImage(imgs[0], 50);
			imgs[2] = KUtils.LoadImage("img1/address.p");
			imgs[3] = KUtils.alphaImage(imgs[2], 50);
			break;
		case 4:
			goto_LayeredMenu();
			break;
		case 6:
			imgs[2] = KUtils.LoadImage("img1/layeredMenu.p");
			imgs[24] = KUtils.LoadImage("img1/charMenu_1.p");
			linkType = 0;
			serverSelect = 0;
			lineSelect = 0;
			break;
		case 7:
			imgs[2] = KUtils.LoadImage("img1/layeredMenu.p");
			imgs[24] = KUtils.LoadImage("img1/charMenu_1.p");
			linkType = 0;
			lineSelect = 0;
			break;
		case 9:
			linkType = 1;
			OnReleased_Imgs();
			imgs[23] = KUtils.LoadImage("img1/charMenu_0.p");

			LiaoZhaiUi.setScrN5800(0, 0, (short) 0, (short) 0);
			role = new GameRole(this);
			isBack = false;
			createPare = new byte[5];

			// createPare has 5 entries and all five are passed below, so ROLE_NUM must have at
			// most 5 entries. Each pick is in 0..ROLE_NUM[i]-1.
			for (int i = 0; i < ROLE_NUM.length; i++) {
				createPare[i] = (byte) KUtils.getRandom(0, ROLE_NUM[i] - 1);
			}

			Timer_ani = 0;
			index_ani = 0;
			Role_changeRoleAnim(createPare[0], createPare[1], createPare[2], createPare[3], createPare[4],
					(short) 7, status[0], avt[0]);
			// Scenes are kept between visits, and a map is only reloaded when its mapID differs,
			// so re-entering role creation does not reload them.
			if (roleScene == null || roleScene.length != 2) {
				roleScene = new GameMap[2];
			}
			// the two role-selection scenes use maps 10001 and 10002
			for (int i = 0; i < 2; i++) {
				if (roleScene[i] == null) {
					roleScene[i] = new GameMap(this);
				}
				if (roleScene[i].mapID != i + 10001) {
					roleScene[i].setMapID((short) (i + 10001));
					roleScene[i].loadMap(i + 10001);
					roleScene[i].init();
				}

			}
			break;
		case 19:
			if (comUIob == null) {
				comUIob = new GameObjectComUI(this);
			}
			break;
		case 20:
			if (isWar) {
				// Sets state 21 directly rather than through case 21; isWar is already true on
				// this path.
				gameState = 21;
				if (comUI != null) {
					comUI.resetAll();
				}
			} else {
				gotoNormal();
			}
			// Returns so that the state set by gotoNormal or above is not replaced by 20.
			return;
		case 21:
			isWar = true;
			break;
		case 23:
			if (comUI == null) {
				comUI = new ComUI(GameView.this);
				comUI.reset();
				comUI.reset1();
				comUI.loadMenuGround();
			} else {
				comUI.reset();
				comUI.reset1();
				comUI.loadMenuGround();
			}
			break;
		case 25:
			if (speUI == null) {
				speUI = new SpecialUI(this);
			}
			gameDragged = new GameDragged(GameView.this, (byte) 1);
			if (isNormal() || gameState == 23) {
				gameGuiTis.gotoTis(GameUI.getColorStr((byte) 6) + "拖动顶上标签条会有更多有趣内容!", 100, true);
			}
			break;
		case 26:
			gotoNormal();
			gameGuiCue.gotoCue("是否确定退出游戏?", (byte) 2, (byte) 2);
			return;
		case 27:
			if (speUI == null) {
				speUI = new SpecialUI(this);
			}
			gameDragged = new GameDragged(GameView.this, (byte) 1);
			// Edits go to a copy of SYSTEM_SET. Null rows are skipped, and each SYSTEM_SET row
			// must be at least as long as its temp row.
			for (int i = 0; i < SYSTEM_SET_TEMP.length; i++) {
				if (SYSTEM_SET_TEMP[i] == null) {
					continue;
				}
				for (int j = 0; j < SYSTEM_SET_TEMP[i].length; j++) {
					SYSTEM_SET_TEMP[i][j] = SYSTEM_SET[i][j];
				}
			}
			speUI.signPages = (byte) IText.EXPLAIN_SET.length;
			speUI.curSignPage = 1;
			break;
		case 35:
			// Runs before gameState is overwritten, so it stores the state being left.
			storeState(gameState, false);
			gameDragged = new GameDragged(GameView.this, (byte) 1);
			break;
		case 36:
		case 37:
		case 38:
			gameDragged = new GameDragged(GameView.this, (byte) 1);
			break;
		case 45:
			gameGuiCue.gotoCue("是否确定更换角色?", (byte) 2, (byte) 23);
			gotoNormal();
			return;
		case 83:/** 个人面板 */
			if (isGuide && guideType == 0 && guideStep == 0) {
				gameGuiCue.gotoCue("选择属性,+/-来分配潜能,左下角保存加点!", (byte) 0, (byte) 2);
			}
			lz.loadPro_1();/** 加载人物二面板 */
			lz.loadPro_2();/** 加载人物面板 */
			gameDragged = new GameDragged(GameView.this, (byte) 1);
			Role_changeRoleAnim(role.race, role.sex, role.job, role.avt_hair, role.avt_face, (short) 7, status[0],
					avt[0]);
			break;
		case 84:
			lz.loadPro_1();
			lz.loadPro_5();/** 加载技能面板 */
			gameDragged = new GameDragged(GameView.this, (byte) 2);
			Role_changeRoleAnim(role.race, role.sex, role.job, role.avt_hair, role.avt_face, (short) 7, status[0],
					avt[0]);
			break;
		case 85:
			lz.loadPro_1();
			gameDragged = new GameDragged(GameView.this, (byte) 2);
			Role_changeRoleAnim(role.race, role.sex, role.job, role.avt_hair, role.avt_face, (short) 7, status[0],
					avt[0]);
			break;
		case 79:
		case 86:
			storeState(gameState, false);
			break;
		case 87:
			lz.loadPro_1();
			gameDragged = new GameDragged(GameView.this, (byte) 1);
			Role_changeRoleAnim(role.race, role.sex, role.job, role.avt_hair, role.avt_face, (short) 7, status[0],
					avt[0]);
			break;
		case 88:
			lz.loadPro_1();
			lz.loadPro_6();
			gameDragged = new GameDragged(GameView.this, (byte) 1);
			break;
		case 62:
			lz.loadPro_1();
			lz.loadPro_7();
			gameDragged = new GameDragged(GameView.this, (byte) 1);
			break;
		case 63:
			lz.loadPro_1();
			lz.loadPro_8();
			gameDragged = new GameDragged(GameView.this, (byte) 1);
			break;
		case 61:
			lz.loadPro_1();
			lz.loadPro_9();
			gameDragged = new GameDragged(GameView.this, (byte) 1);
			break;
		case 60:
			lz.loadPro_1();
			lz.loadPro_10();
			gameDragged = new GameDragged(GameView.this, (byte) 1);
			break;
		case 89:
			lz.loadMount_1();
			lz.loadMount_2();
			break;
		case 90:
		case 93:
			if (speUI == null) {
				speUI = new SpecialUI(this);
			}
			break;
		case 82:
			lz.loadPet();
			lz.loadPet_1();
			lz.loadPet_2();
			gameDragged = new GameDragged(GameView.this, (byte) 1);
			break;
		case 80:
			lz.loadPet();
			lz.loadPet_3();
			gameDragged = new GameDragged(GameView.this, (byte) 2);

			break;
		case 81:
			lz.loadPet();
			lz.loadPet_3();
			gameDragged = new GameDragged(GameView.this, (byte) 2);
			break;
		case 71:
			gameDragged = new GameDragged(GameView.this, (byte) 1);
			break;
		case 72:
			gameChat.gotoChat(menuIndex1, null, 0L, true, "");
			return;
		case 101:
			if (isGuide && guideType == 3 && guideStep == 0) {
				gameGuiCue.gotoCue("选中要学习的技能，点击确认学习该技能！", (byte) 0, (byte) 3);
			}
			lz.loadPro_1();
			lz.loadPro_5();
			gameDragged = new GameDragged(GameView.this, (byte) 1);
			break;
		case 105:
			lz.load_Refine();
			break;
		case 106:
			lz.load_Identify();
			break;
		case 107:
			lz.load_Punch();
			break;
		case 108:
			lz.load_Intensity();
			break;
		case 109:
			lz.load_Inlay();
			break;
		case 110:
			lz.load_Combine_Refine_Stone();
			break;
		case 111:
			lz.load_Combine_Intensity_Stone();
			break;
		case 112:
			lz.load_Combine_Inlay_Stone();
			break;
		case 113:
			lz.load_remove_Inlay_Stone();
			break;
		case 114:
			lz.load_Detach_Equip();
			break;
		case 115:
			lz.load_Magic_Equtp();
			break;
		case 123:
			gameDragged = new GameDragged(GameView.this, (byte) 1);
			break;
		}
		// swap.isBreak runs after this assignment, so isNormal() sees the new state.
		gameState = nextState;
		if (swap != null) {
			swap.isBreak(isNormal(), swap.pick_start);
		}

	}

	/**
	 * Does nothing unless SDK initialisation succeeded. In the callback, code 0 sends message 2010
	 * with channel, client string and sid. Code -10 re-initialises the SDK without retrying the
	 * login. Other codes are only logged.
	 */
	private void doUCLogin() throws UCCallbackListenerNullException {
		if (gameApp.getInitSdkIsSuccess()) {
			LogUtils.v("doUCLogin", "dddd");
			UCGameSDK.defaultSDK().login(gameApp.getMidlet(), new UCCallbackListener<String>() {
				@Override
				public void callback(int code, String msg) {
					if (isPrint) {
						Log.v("UCGameSDKStatusCode", "" + code);
					}
					switch (code) {
					case 0:
						/** 登录成功说明用户已经登录成功 */
						String sid = UCGameSDK.defaultSDK().getSid();
						if (isPrint) {
							LogUtils.v("ucidLogin", "sid received");
						}
						Message message = new Message(2010);
						message.putString(gameApp.getGameChannel());
						// Client string has the form "android&<isDebug>&<version>&1".
						message.putString("android&" + isDebug + "&" + gameApp.getVersion() + "&" + 1);
						message.putString(sid);
						gameApp.sendMessage(message);
						break;
					case -10:
						/** 没有初始化 */
						try {
							gameApp.initUCSdk();
						} catch (UCCallbackListenerNullException e) {
							e.printStackTrace();
						}
						break;
					}
				}
			}, new IGameUserLogin() {
				@Override
				public GameUserLoginResult process(String accountID, String sessionID) {
					if (isPrint) {
						LogUtils.v("ucoldidLogin", accountID);
					}
					/** 旧网关登录 */
					Message message = new Message(2011);
					message.putString(gameApp.getChanle());

					message.putString("android&" + isDebug + "&" + gameApp.getVersion() + "&" + 1);
					message.putString(accountID);
					message.putString(sessionID);
					gameApp.sendMessage(message);

					Message msg = new Message(10478);
					msg.putString(accountID);
					gameApp.sendMessage(msg);

					GameUserLoginResult res = new GameUserLoginResult();
					// waits up to about six seconds for the old-gateway login to succeed
					int i = 0;
					while (!gameApp.isOldIdLoginIsSucess()) {
						i++;
						try {
							Thread.sleep(1000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						if (i > 5) {
							break;
						}
					}

					if (gameApp.isOldIdLoginIsSucess()) {

						Log.v("isOldIdLoginIsSucess", "isOldIdLoginIsSucess");
						res.setLoginResult(0);
						res.setSid(gameApp.getSid());
						System.out.println("111111111111111111111111111");
					} else {
						res.setLoginResult(-201);
					}
					return res;
				}
			}, "游戏官方账号");
		}
	}

	@Override
	public void paint(Graphics graphics) {
		try {
			// On touch devices key is cleared every frame, so key input does not persist between
			// frames.
			if (isTouchScreen) {
				key = 0;
			}
			// In two-screen mode g keeps drawing into the off-screen buffer. That buffer is then
			// copied to the real graphics at (DTW/2, DTH/2) with anchor 20, which is TOP | LEFT.
			if (!isTwoScreen) {
				g = graphics;
			}

			KUtils.clear(g, 0, 0, 0, SCREEN_WIDTH, SCREEN_HEIGHT);
			OnShow();

			if (isTwoScreen) {
				Image tmp = screen;
				KUtils.drawImage(graphics, tmp, DTW >> 1, DTH >> 1, 20);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Shows 0 to 3 trailing dots, changing every 3 frames. The text is centred on its width
	 * without dots so it does not shift. A random-looking role walks 3 px per frame and restarts
	 * past SCREEN_WIDTH + 15. For a width of 240, that happens at waiteTimer 86 (258 > 255).
	 */
	private void OnShow_Waiting() {
		if (++waiteTimer > Integer.MAX_VALUE) {
			waiteTimer = 0;
		}
		String str = "加载中,请等待...";
		for (int i = 0; i < (waiteTimer / 3) % 4; i++) {
			str += ".";
		}
		GameUI.drawString(str, (SCREEN_WIDTH - FONT.stringWidth("加载中,请等待...".trim())) >> 1, (SCREEN_HEIGHT >> 1) + 20,
				(byte) 2, (byte) 3, 20);
		if (waiteTimer * 3 > SCREEN_WIDTH + 15) {
			waiteTimer = 0;
			for (int i = 0; i < ROLE_NUM.length; i++) {
				waitingAni[i] = (byte) KUtils.getRandom(0, ROLE_NUM[i] - 1);
			}
			Role_changeRoleAnim(waitingAni[0], waitingAni[1], waitingAni[2], waitingAni[3], waitingAni[4], (short) 8,
					status[0], avt[0]);
		}
		Role_OnShow(waiteTimer * 3, (SCREEN_HEIGHT >> 1), true, waitingAni[0], waitingAni[1], waitingAni[2], status[0],
				avt[0]);
		Role_NextFrame(waitingAni[0], waitingAni[1], waitingAni[2], status[0]);
		// timeCG is not reset here. After TIME * 120 waiting frames, the network is reported
		// broken with code 10.
		if (++timeCG > TIME * 120) {
			isRestart = false;
			netSet.isNetBroken(true, 10);
		}
	}

	/**
	 * Adds the camera offset and divides by 16 to get a tile. For example, _x = 100 and screenX =
	 * 220 give tile 20. It only searches when not loading, in normal state, and not while
	 * following with isTeamLeader() returning 2.
	 */
	public void seekRoad(int _x, int _y) {

		// tiles are 16 pixels wide
		if (role != null && gameMap != null && isNormal() && !(role.isFollow() && role.isTeamLeader() == 2)
				&& !isMapLoading && (_x + screenX) / 16 >= 0 && (_y + screenY) / 16 >= 0
				&& (_x + screenX) / 16 < gameMap.horNum && (_y + screenY) / 16 < gameMap.verNum) {
			role.gotoSearch(GameMap.getTileXY(role.currPosX), GameMap.getTileXY(role.currPosY),
					(_x + screenX) / 16, (_y + screenY) / 16, mapID);
		}
	}

	protected final void pointerDragged(int x, int y) {
		if (isOpenLoading || isCG) {
			return;
		}
		// Converts canvas coordinates to game-screen coordinates, matching the DTW/2, DTH/2 offset
		// used when drawing. The bounds check includes the edges.
		x -= (DTW >> 1);
		y -= (DTH >> 1);
		if (x >= 0 && y >= 0 && x <= SCREEN_WIDTH && y <= SCREEN_HEIGHT) {
			OnPointerDragged(x, y);
		}
	}

	protected final void pointerLongPressed(int x, int y) {
	}

	protected final void pointerPressed(int x, int y) {
		// Set before the loading check, so even an ignored press switches to touch mode.
		isTouchScreen = true;
		if (isOpenLoading || isCG) {
			return;
		}
		x -= (DTW >> 1);
		y -= (DTH >> 1);
		if (x >= 0 && y >= 0 && x <= SCREEN_WIDTH && y <= SCREEN_HEIGHT) {
			OnPointerPressed(x, y);
		}
	}
}
