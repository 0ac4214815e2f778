package cn.alrinex.liaozhai.client;
import cn.alrinex.pgup.client.Message;

import com.pw.log.LogUtils;
import java.io.UnsupportedEncodingException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

/*
 * 游戏主画布
 */
public class GameView extends Canvas implements Runnable, IConst, ImgIndex, IGs {
	public static GameApp gameApp;
	public static boolean isCG;
	public static boolean isTouchScreen;
	public static boolean isWar;
	/**
	 * Holds the last pressed scan code, or 0 when no key is held.
	 */
	public static int key;
	public static GameRole role;

	/**
	 * 游戏当前状态
	 */
	public static byte gameState = -1;
	public AniManage.Actor aniBuffActor;
	public AniManage.Actor aniEnemyActor;
	public AniManage.Actor aniExitActor;
	public AniManage aniManage;
	/** 人物AVT */
	public byte[][] avt;
	public ComUI comUI;
	public GameObjectComUI comUIob;// 对象界面处理
	public GameChat gameChat;
	public GameChatFace gameFace;
	public GameForm gameForm;
	public GameGui2Menu gameGui2Menu;
	public GameGui2MenuCopy gameGui2MenuCopy;
	public GameGuiCue gameGuiCue;
	public GameGuiGird gameGuiGird;
	public GameGuiList gameGuiList;
	public GameGuiNotice gameGuiNotice;
	public GameGuiObjectInfo gameGuiOb;
	public GameGuiPouPo gameGuiPoupo;
	public GameGuiSetNum gameGuiSetNum;
	public GameTis gameGuiTis;
	public GameLoading gameLoading;
	public GameMap gameMap;
	public GameMission gameMission;
	public GameRms gameRms;
	public GameSlecteSomeOne gameSlecteSomeOne;
	public GameUnitOrder gameUnitOrder;
	public GameWar gameWar;
	/** 新手指导 */
	public byte guideStep;
	public byte guideType;
	/**
	 * 图片资源
	 */
	public Image[] imgs;
	/** 新手指导 */
	public boolean isGuide;
	private boolean isLoading;
	public boolean isOnHook;
	public boolean isOpenLoading;
	public boolean isPashOnHook;
	public LiaoZhaiUi lz;
	/**
	 * 角色当前地图ID
	 */
	public short mapID;

	public byte menuIndex0;
	public byte menuIndex1;
	public GameNetSet netSet;

	/**
	 * 地图ID
	 */
	public short nextMapID;
	public GameMap[] roleScene;

	/**
	 * 界面
	 */
	public SpecialUI speUI;
	/**
	 * 人物AVT状态
	 */
	public short[][] status;
	/**
	 * 货币转换
	 */
	public GameSwap swap;

	private int timeCG;
	public long tmpId;
	/**
	 * 等待计时器
	 */
	public int waiteTimer;

	public GameWorldMap worldMap;
	/**
	 * 是否返回刚才进入的场景
	 */

	public boolean isBack;
	/** 等待界面显示的提示 */
	String gameTips;

	/**
	 * Resets shared state when returning to the normal state (20). It needs role, gameUnitOrder
	 * and lz to exist, so OnCreateSecond, OnCreateThird and OnCreateFirst must already have run.
	 */
	public void gotoNormal() {// 回到普通游戏状态时, 各种公共状态的重置及资源的加载
		sendUserInfoMsg();
		key = 0;
		menuIndex0 = 0;
		menuIndex1 = 0;
		gameUnitOrder.reset();
		if (comUI != null) {
			comUI.resetAll();
		}
		// isWar is cleared before warOver() runs, so anything warOver() reads already sees the war
		// as finished. Each war overlay is then hidden, and each may be null.
		if (isWar) {
			isWar = false;
			gameWar.warOver();
			if (gameGui2Menu != null) {
				gameGui2Menu.isSecond = false;
			}
			if (gameGui2MenuCopy != null) {
				gameGui2MenuCopy.isSecond = false;
			}
			if (gameGuiGird != null) {
				gameGuiGird.isGird = false;
			}
			if (gameGuiList != null) {
				gameGuiList.isList = false;
			}
			if (gameFace != null) {
				gameFace.isShow = false;
			}
			if (gameGuiOb != null) {
				gameGuiOb.isView = false;
			}
			if (gameGuiPoupo != null) {
				gameGuiPoupo.isCuePo = false;
			}
			if (gameGuiNotice != null) {
				gameGuiNotice.isNotice = false;
			}
			if (gameGuiTis != null) {
				gameGuiTis.isTis = false;
			}
			// Auto-hook resumes only if it was paused during the war. It is skipped when
			// isTeamLeader() returns 2 and the role is following.
			if (isPashOnHook && isOnHook) {
				if (!(role.isTeamLeader() == 2 && role.isFollow())) {
					isPashOnHook = false;
					// Up to 50 road searches are tried. If the 50th (i == 49) still fails, message
					// 10475 is sent once. A success at any try stops the loop.
					for (int i = 0; i < 50; i++) {
						boolean isPass = role.hookSeekRoad(isOnHook, false, false);
						if (isPass) {
							break;
						}
						if (i >= 49) {
							Message msg = new Message(10475);
							gameApp.sendMessage(msg);
						}
					}
				}
			}
		}
		clearStore();
		setScreenXY();
		OnReleased_Imgs();
		lz.clearPro();
		lz.clearPet();
		lz.clearMount();
		lz.loadNormalIcon();
		if (speUI != null) {
			speUI.isOpenBag = false;
			speUI.clearCuePo();
		} else {
			gameGuiPoupo.clearCurPo();
		}
		role.isNPCdialog = false;
		setGuide(false, (byte) 0, (byte) 0);
		// The state becomes 20 only after every reset above, so isNormal() stays false while they
		// run.
		gameState = 20;
		if (lz != null) {
			lz.moveEventReleased(0, 0);
		}
		role.nextState((byte) 11);

	}

	private void sendUserInfoMsg() {
		Message msg = new Message(10476);
		gameApp.sendMessage(msg);
		LogUtils.v("sendUserInfoMsg", "sendUserInfoMsg");
	}

	public void setGuide(boolean _isGuide, byte _guideStep, byte _guideType) {
		isGuide = _isGuide;
		guideStep = _guideStep;
		guideType = _guideType;
	}

	/**
	 * tmpId holds the pet id for form 8. Any existing gameForm is replaced.
	 */
	public void gotoRenamePet(long id) {
		tmpId = id;
		gameForm = new GameForm(this);
		gameForm.OnForm((byte) 8);
	}

	/**
	 * The tip comes from a random tips_N.txt file split on '&'. The random index starts at 1, so
	 * the first segment is never shown as a tip. Only the encoding exception is caught here.
	 */
	public void gotoWaiting(byte _nextState) {// 切换场景时进入等待界面

		String[] bb = null;
		try {
			bb = GameUI.strSplit(new String(read("tips_" + KUtils.getRandom(0, 5) + ".txt"), "UTF-8"), "&");
			gameTips = bb[KUtils.getRandom(1, bb.length - 1)];
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		gameLoading.setState(_nextState);
		gameLoading.setTime((byte) 0);
		key = 0;
		timeCG = 0;
		waiteTimer = 0;// 等待计时器
		// Each of the five role animation indices is picked from 0 to ROLE_NUM[k]-1. The result is
		// written into status[0] and avt[0].
		Role_changeRoleAnim((byte) KUtils.getRandom(0, ROLE_NUM[0] - 1),
				(byte) KUtils.getRandom(0, ROLE_NUM[1] - 1),
				(byte) KUtils.getRandom(0, ROLE_NUM[2] - 1),
				(byte) KUtils.getRandom(0, ROLE_NUM[3] - 1),
				(byte) KUtils.getRandom(0, ROLE_NUM[4] - 1), (short) 8, status[0], avt[0]);
	}

	public void stopWaiting() {// 关闭等待界面
		// State -1 closes the loading screen. The timers and key are reset the same way
		// gotoWaiting resets them.
		gameLoading.setState((byte) -1);
		gameLoading.setTime((byte) 0);
		key = 0;
		timeCG = 0;
		waiteTimer = 0;// 等待计时器
		isOpenLoading = false;
	}

	public boolean isNormal() {
		return (gameState == 20);
	}

	/**
	 * True while a form, war (21), trade (31), cue box, object view, face panel or CG is active.
	 */
	public boolean isBusying() {
		boolean isShow = LiaoZhaiUi.isShowForm;
		return isShow || gameState == 21
				|| gameState == 31 || (gameGuiCue != null && gameGuiCue.isCueRect)
				|| (gameGuiOb != null && gameGuiOb.isView)
				|| (gameFace != null && gameFace.isShow) || isCG;
	}

	/**
	 * 按键
	 */
	@Override
	protected final void keyPressed(int keyCode) {
		// lz sees the raw keyCode before it is converted to a scan code.
		if (lz != null) {
			lz.isExit(keyCode);
		}
		// A key press turns off touch mode. key then holds the scan code so it can be polled until
		// release.
		isTouchScreen = false;
		int scanCode = KUtils.GetKey(keyCode, keyCode);
		key = scanCode;
		OnKeyDown(scanCode);
	}

	/**
	 * 放下
	 */
	@Override
	protected final void keyReleased(int keyCode) {
		int scanCode = KUtils.GetKey(keyCode, keyCode);
		// key goes back to 0 before OnKeyUp, so the handler already sees no key held.
		key = 0;
		OnKeyUp(scanCode);
	}

	/**
	 * 一直按下
	 */
	@Override
	protected final void keyRepeated(int keyCode) {
		int scanCode = KUtils.GetKey(keyCode, keyCode);
		// Repeats are ignored during CG. Outside state 20 a repeat reaches OnKeyRepeat but does
		// not change key.
		if (!isCG) {
			if (gameState == 20) {
				key = scanCode;
			}
			OnKeyRepeat(scanCode);
		}
	}

	/**
	 * Switches to the other scene once its progressIndex is above 2, and returns false until then.
	 * mapID and nextMapID are swapped, so mapID 5 with nextMapID 9 becomes 9 and 5. The (i + 1) %
	 * 2 step assumes roleScene has exactly two slots.
	 */
	public boolean mapChangto() {
		for (int i = 0; i < roleScene.length; i++) {
			if (roleScene[i] != null) {
				if (gameMap != roleScene[i]) {
					if (roleScene[i].progressIndex > 2) {
						gameUnitOrder.reset();
						gameMap = roleScene[i];
						short tmp = mapID;
						mapID = nextMapID;
						nextMapID = tmp;

						isBack = false;
						gameMap.init();
						roleScene[(i + 1) % 2].clearCarmark();
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Same switch as mapChangto: the scene must be loaded past progressIndex 2, and the ids are
	 * swapped.
	 */
	public boolean comeInGameCopy() {
		for (int i = 0; i < roleScene.length; i++) {
			if (roleScene[i] != null) {
				if (gameMap != roleScene[i]) {
					if (roleScene[i].progressIndex > 2) {
						gameUnitOrder.reset();
						gameMap = roleScene[i];
						short tmp = mapID;
						mapID = nextMapID;
						nextMapID = tmp;

						isBack = false;
						gameMap.init();
						roleScene[(i + 1) % 2].clearCarmark();
						return true;
					}
				}
			}
		}
		return false;
	}

	public void OnCreateSecond() {
		role = new GameRole(this);
		comUI = new ComUI(this);
	}

	public void OnCreateFirst() {// 游戏初始化
		imgs = new Image[25];
		gameLoading = new GameLoading(this);
		lz = new LiaoZhaiUi(this);
		gameRms = new GameRms(this);
		gameRms.read_Player();// 读取记录
		gameForm = new GameForm(this);
		aniManage = new AniManage();
		netSet = new GameNetSet(this);
		// isLoading makes the role animations, actors and avatar arrays load only once, even if
		// OnCreateFirst is called again.
		if (!isLoading) {
			isLoading = true;
			aniManage.load_Role();

			aniBuffActor = aniManage.getActor("ani/4001.k");
			aniEnemyActor = aniManage.getActor("ani/3001.k");// 敌人
			aniExitActor = aniManage.getActor("ani/6001.k");

			// status is 4x3 and avt is 3x4. gotoWaiting writes into row 0 of each.
			status = new short[4][3];
			avt = new byte[3][4];
		}
	}

	public void OnCreateThird() {
		gameMission = new GameMission(this);
		gameWar = new GameWar(this);
		swap = new GameSwap(this);
		speUI = new SpecialUI(this);
		gameChat = new GameChat(this);
		gameUnitOrder = new GameUnitOrder(this);
		gameSlecteSomeOne = new GameSlecteSomeOne(this);

	}

	public void OnPointerPressed(int x, int y) {
		if (gameChat != null) {
			if (gameChat.isPriChat) {
				// While the private chat window is open with a valid index, it takes every press
				// and nothing below sees it.
				if (gameChat.priChatIndex < gameChat.privateChat.size()) {
					// 私聊窗口打开时只处理私聊窗口
					PrivateChat tmp = (PrivateChat) gameChat.privateChat.elementAt(gameChat.priChatIndex);
					tmp.OnPointerPress(x, y);
					return;
				}
			}
		}
		// Overlays are checked in priority order. A return of -1 means the press was used, which
		// stops both later overlays and the state switch.
		if (gameFace != null) {
			if (gameFace.OnPointerPress_Face(x, y) == -1) {
				// 底图
				return;
			}
		}
		if (gameGuiOb != null) {
			if (gameGuiOb.OnPointerPress_View_Info(x, y) == -1) {
				// 处理点击区域,底图
				return;
			}
		}
		if (gameGuiCue != null) {
			if (gameGuiCue.OnPointerPress_Cue(x, y) == -1) {
				return;
			}
		}
		// This is set only when the face, object-info and cue overlays did not use the press.
		GameUI.isStartDrawString = true;
		if (gameGuiSetNum != null) {
			if (gameGuiSetNum.OnPointerPress_SetNum(x, y) == -1) {
				// 底图
				return;
			}
		}

		if (gameGui2Menu != null) {
			if (gameGui2Menu.OnPointPress_SecondMenu(x, y) == -1) {
				return;
			}
		}

		if (gameGui2MenuCopy != null) {
			if (gameGui2MenuCopy.OnPointPress_SecondMenu(x, y) == -1) {
				// 底图
				return;
			}
		}
		if (gameGuiList != null) {
			if (gameGuiList.OnPointerPress_ListMenu(x, y) == -1) {
				// 底图
				return;
			}
		}
		if (gameGuiGird != null) {
			if (gameGuiGird.OnPointerPress_Gird(x, y) == -1) {
				// 底图
				return;
			}
		}
		if (gameGuiNotice != null) {
			if (gameGuiNotice.OnPointerPress_Notice(x, y) == -1) {
				// 底图
				return;
			}
		}
		if (gameGuiTis != null) {
			if (gameGuiTis.OnPointerPress_Tis(x, y) == -1) {
				// 底图
				return;
			}
		}
		switch (gameState) {
			case 1:
				OnPointerPress_Logo(x, y);
				break;
			case 3:
				OnPointerPress_MainMenu(x, y);
				break;
			case 4:
				// Client id "0" uses the standard layered menu. Any other id uses the UC variant.
				if (gameApp.getDifClient().equals("0")) {
					OnPointerPress_LayereMenu(x, y);
				} else {
					OnPointerPress_LayereMenu_UC(x, y);
				}
				break;
			case 5:
				OnPointerPress_Option(x, y);
				break;
			case 6:
				OnPointerPressed_SeverList0(x, y);
				break;
			case 7:
				OnPointerPress_SeverKust1(x, y);
				break;
			case 8:
				OnPointerPressed_SelectRole(x, y);
				break;
			case 9:
				OnPointerPressed_CreateRole(x, y);
				break;
			case 11:// 游戏的基本信息
				OnPointerPress_Game_About(x, y);
				break;
			case 15:// 看看vip 级别高低
				speUI.OnPointerPress_Vip(x, y);
				break;
			case 19:
				comUIob.OnPointerPressed(x, y);
				break;
			case 20:
				OnPointerPress_Normal(x, y);
				break;
			case 21:
				gameWar.OnPointerPressed(x, y);
				break;
			case 22:
				comUI.OnPointerPressed(x, y);
				break;
			case 23:
				comUI.OnPointerPress_Menu(x, y);
				break;
			case 24:
				gameMission.OnPointerPress_Mission_Ma(x, y);
				break;
			case 25:
				speUI.OnPointerPress_Flux(x, y);
				break;
			case 27:
				speUI.OnPointerPress_System_Set(x, y);
				break;
			case 29:
				// States 29 and 30 share one shop handler with modes 1 and 0.
				speUI.OnPointerPress_Shop(x, y, 1);
				break;
			case 30:
				speUI.OnPointerPress_Shop(x, y, 0);
				break;
			case 31:// 交易
				speUI.OnPointerPress_Trade(x, y);
				break;
			case 32:
				speUI.OnPointerPress_Gang_War_Score(x, y);
				break;
			case 33:
				speUI.OnPointerPress_Gang_Skil_List(x, y, 2);
				break;
			case 34:
				speUI.OnPointerPress_Gang_Skil_List(x, y, 0);
				break;
			case 35:
				speUI.OnPointerPress_Gang_Info(x, y);
				break;
			case 36:
				speUI.OnPointerPress_Gang_Approval(x, y, 0);
				break;
			case 37:
				speUI.OnPointerPress_Gang_Approval(x, y, 1);
				break;
			case 38:
				speUI.OnPointerPress_Gang_Skil_List(x, y, 1);
				break;
			case 39:
				speUI.OnPointerPress_Gang_List(x, y);
				break;
			case 40:
				speUI.OnPointerPress_Challenge_List(x, y);
				break;
			case 50:
				speUI.OnPointerPress_Shop_Pet(x, y);
				break;
			case 51:
				speUI.OnPointerPress_Substitute(x, y);
				break;
			case 52:
				speUI.OnPointerPress_Storage(x, y);
				break;
			case 53:
				speUI.OnPointerPress_Artifice(x, y);
				break;
			case 54:
				speUI.OnPointerPress_Breeding(x, y);
				break;
			case 60:
				speUI.OnPointerPress_Des(x, y);
				break;
			case 61:
				speUI.OnPointerPress_Ach(x, y);
				break;
			case 62:
				speUI.OnPointerPress_Production(x, y);
				break;
			case 63:
				speUI.OnPointerPress_Life(x, y);
				break;
			case 64:
				speUI.OnPointerPress_My_Formula(x, y);
				break;
			case 69:
				speUI.OnPointerPress_My_Ranking(x, y);
				break;
			case 71:
				gameChat.OnPointerPress_Chat(x, y);
				break;
			case 79:
				speUI.OnPointerPress_Actor_Info_View(x, y);
				break;
			case 80:
				speUI.OnPointerPress_Grade_Pet(x, y);
				break;
			case 81:
				speUI.OnPointerPress_Info_Pet(x, y);
				break;
			case 82:
				speUI.OnPointerPress_Configuration_Pet(x, y);
				break;
			case 83:
				speUI.OnPointerPress_Configuration(x, y);
				break;
			case 84:
				speUI.OnPointerPress_Package(x, y);
				break;
			case 85:
				speUI.OnPointerPress_Property(x, y);
				break;
			case 86:
				speUI.OnPointerPress_Item_Info(x, y);
				break;
			case 87:
				speUI.OnPointerPress_Actor_Info(x, y);
				break;
			case 88:
				speUI.OnPointerPress_Actor_Status(x, y);
				break;
			case 89:
				speUI.OnPointerPress_Mount_Info(x, y);
				break;
			case 90:
				speUI.OnPointerPress_Send_eMail(x, y);
				break;
			case 93:
				speUI.OnPointerPress_View_eMail(x, y);
				break;
			case 101:
				speUI.OnPointerPress_Skill_Tree(x, y);
				break;
			case 102:
				worldMap.OnPointerPress_WorldMap(x, y);
				break;
			case 103:
				speUI.OnPointerPress_Pawn(x, y);
				break;
			case 104:
				speUI.OnPointerPress_My_Bank(x, y);
				break;
			case 105:
				// The refine mode does not follow the state number: 110 maps to 6, 113 to 10, 114
				// to 9 and 115 to 5.
				speUI.OnPointerPress_My_Refine(x, y, 0);
				break;
			case 106:
				speUI.OnPointerPress_My_Refine(x, y, 1);
				break;
			case 107:
				speUI.OnPointerPress_My_Refine(x, y, 2);
				break;
			case 108:
				speUI.OnPointerPress_My_Refine(x, y, 3);
				break;
			case 109:
				speUI.OnPointerPress_My_Refine(x, y, 4);
				break;
			case 110:
				speUI.OnPointerPress_My_Refine(x, y, 6);
				break;
			case 111:
				speUI.OnPointerPress_My_Refine(x, y, 7);
				break;
			case 112:
				speUI.OnPointerPress_My_Refine(x, y, 8);
				break;
			case 113:
				speUI.OnPointerPress_My_Refine(x, y, 10);
				break;
			case 114:
				speUI.OnPointerPress_My_Refine(x, y, 9);
				break;
			case 115:
				speUI.OnPointerPress_My_Refine(x, y, 5);
				break;
			case 116:// 我的锁定设置
				speUI.OnPointerPress_My_Lock_Set(x, y);
				break;
			case 117:// 我的锁定设置
				speUI.OnPointerPress_My_Lock_Set_Item(x, y);
				break;
			case 118:// 我的锁定设置
				speUI.OnPointerPress_My_Lock_Set_Pet(x, y);
				break;
			case 119:
				// States 119 and 127 share the repair handler with modes 1 and 0.
				speUI.OnPointerPress_Special_Repair(x, y, 1);
				break;
			case 120:
				speUI.OnPointerPress_Auction_Sell(x, y);
				break;
			case 121:
				speUI.OnPointerPress_Auction_Buy(x, y);
				break;
			case 122:
				speUI.OnPointerPress_My_Renewal(x, y);
				break;
			case 123:
				speUI.OnPointerPress_Markey(x, y);
				break;
			case 125:
				speUI.OnPointerPress_Bill_Channal(x, y);
				break;
			case 126:
				speUI.OnPointerPress_Bill_Card_Value_List(x, y);
				break;
			case 127:
				speUI.OnPointerPress_Special_Repair(x, y, 0);
				break;
			default:
				break;
		}
	}
}
