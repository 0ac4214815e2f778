package cn.alrinex.liaozhai.client;

import android.os.Handler;

import cn.alrinex.liaozhai.client.tool.BStarFinderKK;
import cn.alrinex.pgup.client.ServerAreaInfo;
import cn.alrinex.pgup.client.ServerLineInfo;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Media;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.uc.R;

public class GameView extends Canvas implements Runnable, IConst, ImgIndex, IGs {
	public static int SCREEN_WIDTH;
	public static int SCREEN_HEIGHT;
	public static byte TIME;
	public static int TIME1;
	public static boolean isCG;
	public static byte storeIndex;
	public static short screenX;
	public static short screenY;
	public static int DTW = 0;
	public static int DTH = 0;
	public static GameApp gameApp;
	public static Graphics g;
	public static boolean exit;
	public static GameRole role;
	public static boolean isWar;
	public static int frameTimer;
	public static boolean isGaming;
	public static boolean isRestart;
	public static boolean is533X320;
	public static boolean is427X320;
	public static byte linkType;
	private static Thread gameThread;
	public static boolean isTest;
	public static int key;
	
	public static boolean isTouchScreen;// 是否触屏
	
	public byte menuIndex0;
	public byte menuIndex1;
	public static boolean isTwoScreen;

	public static boolean isTwoMap = false;
	private static final byte MAX_WAITING = 120;
	private static final byte MAX_CG = 30;
	String gameTips = "";

	public static boolean isPrint = true;

	public Hashtable other = new Hashtable();// 其他角色
	public Hashtable otherBase = new Hashtable();

	public Hashtable aniEnemy = new Hashtable();// 敌人动画缓存

	public Hashtable anis = new Hashtable();// 动画缓存

	public LiaoZhaiUi lz;
	// UI
	public ComUI comUI;
	public GameObjectComUI comUIob;
	public SpecialUI speUI;
	public GameGui2Menu gameGui2Menu;
	public GameGui2MenuCopy gameGui2MenuCopy;
	public GameGuiList gameGuiList;
	public GameGuiObjectInfo gameGuiOb;
	public GameGuiPouPo gameGuiPoupo;
	public static Hashtable icons = new Hashtable();// 图标缓存
	public GameSwap swap;
	public GameTis gameGuiTis;
	public GameDragged gameDragged;
	public GameGuiGird gameGuiGird;
	private BStarFinderKK kkFind;
	public GameGuiNotice gameGuiNotice;
	public GameGuiCue gameGuiCue;

	// 数据
	private short[] CGStatus = new short[3];// 剧情按钮
	private byte[] waitingAni = new byte[5];
	public static byte gameState = -1;// 游戏界面状态。
	public static byte targetGS = -1;// 目标状态
	public short nextMapID;// 要跳转的地图ID

	public byte[] createPare;
	public static byte[] storeState = new byte[5];// 商店游戏状态
	
	public static byte netType = 0;
	private long lessTime;

	public GameMap[] roleScene;

	public static final byte MAX_ROLE = 3;

	public long roleID[];
	public long tmpId;
	String loadStr = "";

	private boolean isEnemy;
	public long UserID;// 自己的ID
	public byte serverSelect; // 服务器选择
	public byte lineSelect; // 分线选择
	public static byte[] timer_load = new byte[7];
	public static int typeNet = 0;
	public static int typeSend = 0;
	private boolean isLoading;
	public byte[][] roleInfo;// 角色信息
	public String[] roleName;
	public byte musicID;// 音乐ID
	public boolean logoTime;
	public short mapID;// 当前地图ID
	public long md5;

	public short mapFBID;
	public short[][] status;// 服务器状态
	public String[] comeInMap;
	ServerAreaInfo[] ares;
	ServerLineInfo[][] line;

	public GameRms gameRms;
	public GameNetSet netSet;
	public GameGuiSetNum gameGuiSetNum;
	public GameMap gameMap;
	public GameCopyMap gameCopyMap;
	public GameUnitOrder gameUnitOrder;
	public GameChatFace gameFace;// 表情
	public Image[] imgs;
	public GameWar gameWar;
	public GameForm gameForm;
	public GameSlecteSomeOne gameSlecteSomeOne;
	 
	public GameMission gameMission;
	public GameChat gameChat;
	public GameWorldMap worldMap;
	public Image screen;
	public boolean isOpenLoading;
	public boolean isFirInto;
	public boolean isAutoGame;// 自动游戏
	public boolean isQuick;
	public boolean giftOL_Have;// 是否有在线礼包
	public int giftOL_Time;// 在线礼包时间
	public int onHookTime;

	public int waiteTimer;
	public byte index_ani;
	public byte Timer_ani;

	/*
	 * 新手引导相关
	 */
	public boolean isGuide;// 新手引导开关
	public byte guideStep;// 引导步骤
	public long guideID;
	public byte guideType;
	public GameLoading gameLoading;
	public AniManage aniManage;
	public AniManage.Actor aniEnemyActor;// 默认怪
	public AniManage.Actor aniExitActor;// 出口动画
	public AniManage.Actor aniBuffActor;// Buff动画
	private int timeCG;

	public boolean isGuideCopy;

	public byte[][] avt;
	public boolean isBack = false;
	public Media media;

	public int heartBeatTime = 60;

	public boolean isOnHook;
	public boolean isPashOnHook;
	
	public  boolean isMapLoading;

	protected String isDebug = "0";

	public GameView( GameApp app) {
		  gameApp = app;
	
	      setFullScreenMode(true);

		
		gameThread = new Thread(this);
		SCREEN_WIDTH = MIDlet.Wa;
		SCREEN_HEIGHT = MIDlet.Ha;
		// Larger screens are clamped to a 533x320 logical size, and DTW/DTH keep the surplus. For
		// example, 800x480 gives DTW 267, DTH 160, and a logical 533x320.
		if (SCREEN_WIDTH >= 533 && SCREEN_HEIGHT >= 320) {
			is533X320 = true;
			DTW = SCREEN_WIDTH - 533;
			DTH = SCREEN_HEIGHT - 320;
			SCREEN_WIDTH = 533;
			SCREEN_HEIGHT = 320;
		}
		// This runs after the clamp, so a clamped screen (width now 533) never also sets
		// is427X320; the two flags are mutually exclusive.
		if (SCREEN_WIDTH < 480 && SCREEN_HEIGHT <= 320) {
			is427X320 = true;
		}
		
	
		OnCreateFirst();
		setTwoScreen(is533X320 || is427X320 ? true : false);
		
		OnSwitch((byte) 1);
		
		img_logo = Image.createImage(R.drawable.logo, gameApp.getMidlet().getResources());

	}
	
	
	
	public GameView getIndes()
	{
		return this;
	}

	private Handler handler = new Handler();

	/**
	 * The worker thread only posts runnableUi to the handler, so the UI work runs on the handler's
	 * thread, which is the thread that built this view.
	 */
	public void newSunThread(byte _stus) {
		threadStus = _stus;
		Thread th = new Thread() {
			public void run() {
				handler.post(runnableUi);
			}
		};
		th.start();
	}

	private static byte threadStus;
	/**
	 * The branch is chosen by threadStus at the moment this runs, not when it was posted. A later
	 * newSunThread call made before then changes which branch runs.
	 */
	Runnable runnableUi = new Runnable() {
		public void run() {
			switch (threadStus) {
			case 0:
				lz.showMe();
				break;
			case 1:
				gameForm = new GameForm(getIndes());
				gameForm.OnForm((byte) 17);
				break;
			case 2:
				gameForm = new GameForm(getIndes());
				gameForm.OnForm((byte) 22);
				break;
			}
		}
	};
	public static Image getUiClip(int index) {

		Image icon = (Image) icons.get("" + index);
		if (null == icon) {
			// The path splits the index by its last digit. For example, 825 loads "icon/p5/p82.p".
			icon = KUtils.LoadImage("icon/p" + (index % 10) + "/p" + (index / 10) + ".p");
			if (null == icon) {
				// A missing icon falls back to the placeholder and asks the server for it. The
				// placeholder is cached under the missing index, so later calls get it from the
				// cache without loading again.
				icon = KUtils.LoadImage("icon/p0/p0.p");
				// The request is sent only while timer_load[0] is at or below zero. Setting it to
				// 100 blocks further requests until something lowers it.
				if (timer_load[0] <= 0) {
					timer_load[0] = 100;
					send_IconImage(new short[] { (short) index });
				}
			}
			if (null != icon) {
				icons.put(index + "", icon);
			}
		}
		return icon;
	}

	public static boolean getInScreen(int x, int y, int w, int h) {

		final int wide = LiaoZhaiUi.WIDE;
		final int hight = LiaoZhaiUi.HEIGHT;

		// World coordinates become screen coordinates by subtracting the camera offset. The
		// visible area excludes the UI border of LiaoZhaiUi.WIDE by LiaoZhaiUi.HEIGHT.
		return KUtils.collide(x - screenX, y - screenY, w, h, 0, 0, SCREEN_WIDTH - wide, SCREEN_HEIGHT - hight);
	}

	public static final void print(String message) {
		if (isPrint) {
			System.out.println(message);
		}
	}
	
	private void action() {
		// Nothing moves until the role, the map and the actor table all exist.
		if(role == null || gameMap == null || other == null)
		{
			return;
		}
		if (isWar) {
			gameWar.action();
		}
		// Outside war the own role moves. Inside war only gameWar steps, but the other actors
		// below are stepped either way.
		if (!isWar) {
			switch (role.isTeamLeader()) {
			case 0:
			case 1:
				role.action();
				break;
			case 2:
				if (role.isFollow() == false) {
					role.action();
				} else {
					// A following member moves toward the actor ahead of it only while that actor
					// is drawn. Otherwise it stays in place.
					if (role.lastOne != null && role.lastOne.isDraw) {
						role.actionNor(role.lastOne.currPosX, role.lastOne.currPosY);
					}
					if (role.lastOne != null && role.lastOne.isDraw) {
						role.syncAi(role.currPosX, role.currPosY);
					}
				}
				break;
			}
		}
		Enumeration e = other.elements();
		while (e.hasMoreElements()) {
			GameActor tmp = (GameActor) e.nextElement();
			// Actors with a non-positive id are skipped entirely.
			if (tmp.id > 0) {
				switch (tmp.isTeamLeader()) {
				case 0:
				case 1:
					tmp.action_normal();
					break;
				case 2:
					if (tmp.isFollow() == false) {
						tmp.action_normal();
					} else {
						if (tmp.lastOne != null && tmp.lastOne.isDraw) {
							tmp.actionNor(tmp.lastOne.currPosX, tmp.lastOne.currPosY);
						}
						if (tmp.lastOne != null && tmp.lastOne.isDraw) {
							tmp.syncAi(tmp.currPosX, tmp.currPosY);
						}
					}
					break;
				}
			}
		}
	}

	public boolean backToLogin() {
		// Network state is reset before reconnecting to the configured address. The result is just
		// whether startNetwork succeeded.
		gameApp.getMidlet().initNet();
		if (gameApp.startNetwork(gameApp.getMidlet().getIp(), gameApp.getMidlet().getPort())) {
			return true;
		} else {
			return false;
		}
	}

	private void drawCG(boolean _isCG) {
		if (_isCG) {
			++timeCG;
			// The CG lasts TIME*30 frames. For example, TIME 2 gives 60 frames. The frame that
			// clears isCG is still drawn.
			if (timeCG > (TIME) * 30) {
				isCG = false;
			}
			final int y = 60;
			AniManage.Actor CG = getAni((short) 6010);
			CG.OnShow(SCREEN_WIDTH - 35, y, CGStatus, false);
			CG.nextFrame(CGStatus);
		}
	}

	public void drawFocus(byte[][] SYSTEM_SET) {
		if (gameSlecteSomeOne.type == 0) {
			// The focus image is a strip of three equal frames, and frameTimer%3 picks one. For
			// example, a 90-pixel-wide strip gives 30-pixel frames.
			KUtils.drawImage(g, getUiClip(825), frameTimer % 3 * (getUiClip(825).getWidth() / 3), 0, getUiClip(825).getWidth() / 3, getUiClip(825).getHeight(), 0, gameSlecteSomeOne.posX - screenX, gameSlecteSomeOne.posY - screenY, 3);
		} else if (gameSlecteSomeOne.type == 1 || gameSlecteSomeOne.type == 2) {
			// Other actors are keyed by the decimal string of their id, so shortYards is turned
			// into the same form here.
			GameActor tmp = (GameActor) other.get((int) gameSlecteSomeOne.shortYards + "");
			if (tmp != null) {
				// 读取的是全局设置，而不是参数
				if (tmp.type == 2 || IConst.SYSTEM_SET[1][0] != 1) {
					KUtils.drawImage(g, getUiClip(825), frameTimer % 3 * (getUiClip(825).getWidth() / 3), 0, getUiClip(825).getWidth() / 3, getUiClip(825).getHeight(), 0, tmp.currPosX - screenX, tmp.currPosY - screenY, 3);
				}
			}
		}
	}

	public DataInputStream getDis(String path) throws IOException {
		DataInputStream dis = new DataInputStream(MIDlet.shareContext().getAssets().open(path));
		return dis;
	}

	public AniManage.Actor getAniEnemy(short index) {
		AniManage.Actor ani = (AniManage.Actor) aniEnemy.get(index + "");
		// A failed load is not cached, so the next call tries the file again and gets the default
		// monster meanwhile.
		if (ani == null) { 
			try {
				ani = aniManage.getActor("ani/" + index +".k");
				aniEnemy.put(index + "", ani);
				print("加新怪: e" + index);
			} catch (Exception e)
			{
				print("------------------找不到怪 -----------------");
				ani = aniEnemyActor;
			}
		}
		return ani;
	}

	public AniManage.Actor getAni(short index) {
		AniManage.Actor ani = (AniManage.Actor) anis.get(index + "");
		if (ani == null) { 
			try {
				ani = aniManage.getActor("ani/" + index  +".k");
				anis.put(index + "", ani);
				print("加动画: " + (index));
			} catch (Exception e) {
				print("------------------找不到动画 -----------------" + (index));
				// Unknown animations also fall back to the default monster actor.
				ani =  aniEnemyActor ;
			}
		}
		return ani;
	}

	public int getFreeMemory() {
		// Result is in whole kilobytes, with the remainder dropped.
		return (int) (Runtime.getRuntime().freeMemory() / 1024);
	}

	public void gotoCG() {
		isCG = true;
		timeCG = 0;
	}
	public void gotoSendMail(long ID, String name) {
		OnSwitch((byte) 90);
		speUI.emailID = ID;
		speUI.emailName = name;
	}

	public void gotoFindList() {
		// The first pass only counts rows so the arrays can be sized. Both passes must walk exits,
		// NPCs and monsters in the same order with the same null checks, or rows will be missing
		// or overflow.
		int num = 0;
		if (gameMap.exitName != null) {
			for (int i = 0; i < gameMap.exitName.length; i++) {
				num++;
			}
		}
		if (gameMap.npc != null) {
			for (int i = 0; i < gameMap.npc.size(); i++) {
				num++;
			}
		}
		if (gameMap.emenyName != null) {
			for (int i = 0; i < gameMap.emenyName.length; i++) {
				num++;
			}
		}
		String[][] name = new String[1][num];
		String[][] request = new String[1][num];
		int[][] btn = new int[1][num];
		num = 0;
		if (gameMap.exitName != null) {
			for (int i = 0; i < gameMap.exitName.length; i++) {
				// The "&" separators split each row into the three columns of _tableTitle (name,
				// coordinates, type).
				name[0][num] = gameMap.exitName[i][0] + "&" + GameUI.getColorStr((byte) 1) + "(" + gameMap.exitX[i] + "," + gameMap.exitY[i] + ")" + "&" + "传送点";
				request[0][num] = gameMap.exitX[i] + "," + gameMap.exitY[i];
				btn[0][num] = -1;
				num++;
			}
		}

		if (gameMap.npc != null) {
			for (int i = 0; i < gameMap.npc.size(); i++) {
				GameNPC npc = (GameNPC) gameMap.npc.elementAt(i);
				String s;
				if (npc.functionInfo.equals("")) {
					s = "";
				} else {
					s = "(" + npc.functionInfo + ")";
				}
				name[0][num] = GameUI.getColorStr((byte) 1) + GameUI.getNameStr(npc.name) + s + "&" + "(" + GameMap.getTileXY(npc.currPosX) + "," + GameMap.getTileXY(npc.currPosY) + ")" + "&" + npc.function;

				// The request holds tile coordinates, not pixel positions, matching the text shown
				// in the row.
				request[0][num] = GameMap.getTileXY(npc.currPosX) + "," + GameMap.getTileXY(npc.currPosY);
				btn[0][num] = -1;
				num++;
			}
		}

		if (gameMap.emenyName != null) {
			for (int i = 0; i < gameMap.emenyName.length; i++) {
				name[0][num] = GameUI.getColorStr((byte) 1) +  GameUI.getNameStr(gameMap.emenyName[i])
						 + "&" + "(" + gameMap.emenyX[i] + "," + gameMap.emenyY[i] + ")" + "&" + "怪物";
				request[0][num] = gameMap.emenyX[i] + "," + gameMap.emenyY[i];
				btn[0][num] = -1;
				num++;
			}
		}
		byte[] _type = { 5 };
		String[] _title = { "寻路" };
		String[] _text = { "" };
		String[] _request = { ComUI.getLState(20) };
		String[][] _cellText = name;
		String[][] _cellRequest = request;
		String[][] _btnText = { { "寻路", "传送" } };
		String[][] _btnRequest = { { IText.BTN_FIND, IText.BTN_FLY } };
		String[][] _tableTitle = { { "名称", "坐标", "属性" } };
		// One alignment value per column: the name column is 0, coordinates 2, type 1.
		byte[][] _tableAnchor = new byte[1][];
		_tableAnchor[0] = new byte[3];
		_tableAnchor[0][1] = 2;
		_tableAnchor[0][2] = 1;
		comUI.recvLocalData(_type, _title, _text, _request, _cellText, _cellRequest, btn, _btnText, _btnRequest, _tableTitle, _tableAnchor);
	}

	public void gotoGame(long id) {
		// The loader expects a Vector whose first element is a long[] holding the role id.
		Vector<Object> nnl = new Vector<Object>();
		long[] nn = new long[1];
		nn[0] = id;
		nnl.addElement(nn);
		gameLoading.setLoadData(nnl);
		startLoading(true);
		gotoWaiting((byte) 2);
	}

	public void gotoSomeOneInStr(GameActor tmp) {
		String[][] _cellText = new String[1][1];
		String[][] _cellRequest = new String[1][1];
		int[][] btn = new int[1][1];
		_cellText[0][0] = tmp.name;
		_cellRequest[0][0] = "6" + tmp.readId + "&" + "8" + tmp.name;
		btn[0][0] = -1;
		byte[] _type = { 8 };
		String[] _title = { "周围玩家" };
		String[] _text = { "" };
		_text[0] = ComUI.getLState(20);
		String[][] _btnText = { IText.MENU_NEAR };
		String[][] _btnRequest = { IText.REQUEST_NEAR };
		Vector<Object> nnb = new Vector<Object>();
		nnb.addElement(_type);// 0类型
		nnb.addElement(_cellText);// 1文本
		nnb.addElement(_cellRequest);// 2请求
		nnb.addElement(btn);// 3按钮
		nnb.addElement(_btnText);// 4按钮文字
		nnb.addElement(_btnRequest);// 5按钮请求
		gameGuiList.gotoListMenu(_title, _cellText, (byte) 3, false, nnb);
	}

	public void gotoNear() {
		int i = 0;
		Enumeration e = other.elements();
		while (e.hasMoreElements()) {
			GameActorBase tmp = (GameActorBase) e.nextElement();
			if (tmp.type == 1) {
				i++;
			}
		}
		// An empty list is never built. With no nearby players a notice is shown instead.
		if (i > 0) {
			String[][] _cellText = new String[1][i];
			String[][] _cellRequest = new String[1][i];
			int[][] btn = new int[1][i];
			i = 0;
			// The second pass must see the same type-1 actors as the counting pass, or the index
			// runs past the arrays.
			e = other.elements();
			while (e.hasMoreElements()) {
				GameActorBase tmp = (GameActorBase) e.nextElement();
				if (tmp.type == 1) {
					_cellText[0][i] = GameUI.getNameStr(tmp.name);
					// The request packs the id after the prefix "6" and the name after "8", joined
					// by "&".
					_cellRequest[0][i] = "6" + tmp.readId + "&" + "8" + GameUI.getNameStr(tmp.name);
					btn[0][i] = -1;
					i++;
				}
			}
			byte[] _type = { 0 };
			String[] _title = { "周围玩家" };
			String[] _text = { "" };
			_text[0] = ComUI.getLState(20);
			String[][] _btnText = { IText.MENU_NEAR };
			String[][] _btnRequest = { IText.REQUEST_NEAR };
			Vector<Object> nnb = new Vector<Object>();
			nnb.addElement(_type);// 0类型
			nnb.addElement(_cellText);// 1文本
			nnb.addElement(_cellRequest);// 2请求
			nnb.addElement(btn);// 3按钮
			nnb.addElement(_btnText);// 4按钮文字
			nnb.addElement(_btnRequest);// 5按钮请求
			gameGuiList.gotoListMenu(_title, _cellText, (byte) 3, false, nnb);
		} else {
			gameGuiCue.gotoCue("周围没有其他玩家", (byte) 1, (byte) 0);
		}
	}
	
	
	private Image img_logo;

}
