/*
 * Runs the whole client screen as one canvas. A loop thread calls run about every 70 ms. Each pass
 * handles queued network messages, advances loading, moves actors and timers, then repaints. Touch
 * and key input come in through the Canvas callbacks and are shifted by the letterbox offset. Each
 * input is offered first to the open overlay widgets, where -1 means handled, and otherwise goes
 * to the handler for the static gameState. OnSwitch prepares each state, mostly by loading
 * pictures into the shared imgs slots, and then sets gameState. OnShow draws the current state and
 * then the overlays, into either the platform Graphics or an offscreen buffer held in the static
 * g.
 */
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
import cn.alrinex.pgup.client.Message;
import com.pw.log.LogUtils;
import java.io.UnsupportedEncodingException;
import android.util.Log;
import cn.uc.gamesdk.UCCallbackListenerNullException;
import javax.microedition.midlet.MIDletStateChangeException;
import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCGameSDK;
import cn.uc.gamesdk.GameUserLoginResult;
import cn.uc.gamesdk.IGameUserLogin;
import cn.alrinex.pgup.client.Input;
import cn.alrinex.pgup.client.OutPut;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import javax.microedition.lcdui.Display;

/*
 * 游戏主画布
 */
public class GameView extends Canvas implements Runnable, IConst, ImgIndex, IGs {
	/**
	 * Logical drawing width. It starts as MIDlet.Wa and is capped at 533 when the device is at
	 * least 533x320. Every layout formula and every pointer bounds check uses this value, not the
	 * physical width.
	 */
	public static int SCREEN_WIDTH;
	public static int SCREEN_HEIGHT;
	/**
	 * Frame-rate constant that run sets to 14 on every pass: Math.max(14, 70 / 8) is max(14, 8).
	 * drawCG ends the busy indicator after TIME*30 frames, OnShow_Waiting gives up after TIME*120
	 * frames, and timer() counts play time every TIME frames.
	 */
	public static byte TIME;
	public static int TIME1;
	/**
	 * Busy flag raised by gotoCG, usually just before a request goes to the server. While it is
	 * set, pointer input and repeated keys are ignored and drawCG draws the spinner. drawCG clears
	 * it after its frame budget runs out.
	 */
	public static boolean isCG;
	/**
	 * Next free slot in the storeState stack. storeState pushes with a post-increment,
	 * readStoreState pops with a pre-decrement, and clearStore resets it to 0.
	 */
	public static byte storeIndex;
	/**
	 * 屏幕偏移量
	 * Subtracting screenX and screenY turns a world coordinate into a screen coordinate.
	 */
	public static short screenX;
	public static short screenY;
	/**
	 * Extra physical pixels beyond 533x320, set only when the screen is larger. Half of each value
	 * is the offset at which paint places the offscreen buffer, and the same half is subtracted
	 * from every pointer coordinate.
	 */
	public static int DTW = 0;
	public static int DTH = 0;
	// 主程序引用
	public static GameApp gameApp;
	/**
	 * 画笔
	 */
	public static Graphics g;
	/**
	 * When run sees this flag it clears gameThread, calls notifyDestroyed and leaves the loop.
	 * stopGame is the only place that sets it.
	 */
	public static boolean exit;
	/**
	 * 人物类
	 */
	public static GameRole role;
	/**
	 * Chooses between gameWar.action and the normal per-role movement in action(). It also makes
	 * OnSwitch(20) go to state 21 instead of gotoNormal. gotoNormal clears it and calls warOver.
	 */
	public static boolean isWar;
	/**
	 * 游戏帧频数
	 */
	public static int frameTimer;
	/**
	 * The heartbeat countdown in run only runs while this is true.
	 */
	public static boolean isGaming;
	/**
	 * When run sees this with linkType 1 it reports a broken network with code 11. With linkType 0
	 * the flag is just cleared.
	 */
	public static boolean isRestart;
	//533x320屏幕
	public static boolean is533X320;
	//427x320屏幕
	public static boolean is427X320;
	/**
	 * 0 on the server-list and login screens, 1 after OnSwitch(9). It decides how run reacts to
	 * isRestart.
	 */
	public static byte linkType;
	/**
	 * run keeps looping only while the current thread is this one. Setting it to null is how exit
	 * ends the loop.
	 */
	private static Thread gameThread;
	public static boolean isTest;
	/**
	 * Last mapped key scan code. keyReleased clears it, and paint clears it on every frame after a
	 * touch press, so touch input never leaves a key held.
	 */
	public static int key;
	
	/**
	 * Set by pointerPressed and cleared by keyPressed. While true, paint resets key to 0.
	 */
	public static boolean isTouchScreen;// 是否触屏
	
	/**
	 * Current selection index. Its meaning is set by each screen: row on lists, column on the
	 * layered menu. OnSwitch resets both indices to 0 before preparing a new state.
	 */
	public byte menuIndex0;
	public byte menuIndex1;
	/**
	 * When true, every draw call goes to the offscreen image screen through the static g, and
	 * paint copies that image centered onto the real display.
	 */
	public static boolean isTwoScreen;

	/**
	 * Decides whether OnReleased allocates one or two roleScene slots.
	 */
	public static boolean isTwoMap = false;
	private static final byte MAX_WAITING = 120;
	private static final byte MAX_CG = 30;
	/** 等待界面显示的提示 */
	String gameTips = "";

	/**
	 * Master switch for print() and for most Log.v calls in this class.
	 */
	public static boolean isPrint = true;

	// 周围NPC和其他玩家
	public Hashtable other = new Hashtable();// 其他角色
	/**
	 * Only cleared here, in OnReleased together with other.
	 */
	public Hashtable otherBase = new Hashtable();

	/**
	 * Per-index animation caches keyed by the decimal index string and filled lazily by
	 * getAniEnemy and getAni. OnReleased_Other empties the enemy cache and clears each actor in
	 * it.
	 */
	public Hashtable aniEnemy = new Hashtable();// 敌人动画缓存

	public Hashtable anis = new Hashtable();// 动画缓存

	public LiaoZhaiUi lz;
	// UI
	public ComUI comUI;
	// 对象界面处理
	public GameObjectComUI comUIob;
	/**
	 * 界面
	 * 特效
	 */
	public SpecialUI speUI;
	public GameGui2Menu gameGui2Menu;
	public GameGui2MenuCopy gameGui2MenuCopy;
	public GameGuiList gameGuiList;
	public GameGuiObjectInfo gameGuiOb;
	public GameGuiPouPo gameGuiPoupo;
	/**
	 * Static icon cache keyed by the decimal icon id. getUiClip fills it from assets, recv_IconImg
	 * overwrites entries with images sent by the server, and OnReleased_Other empties it so icons
	 * load again.
	 */
	public static Hashtable icons = new Hashtable();// 图标缓存
	// 交换对象
	/**
	 * 货币转换
	 */
	public GameSwap swap;
	public GameTis gameGuiTis;
	public GameDragged gameDragged;
	public GameGuiGird gameGuiGird;
	/**
	 * Path finder built on first use by searchPath and re-pointed at the current map's backItem on
	 * each later call.
	 */
	private BStarFinderKK kkFind;
	public GameGuiNotice gameGuiNotice;
	/**游戏光标提示*/
	public GameGuiCue gameGuiCue;

	// 数据
	private short[] CGStatus = new short[3];// 剧情按钮
	/**
	 * Five random appearance bytes, one per ROLE_NUM entry, for the walker on the loading screen.
	 * Their order matches the race, sex, job, hair, face parameters of Role_changeRoleAnim.
	 */
	private byte[] waitingAni = new byte[5];
	/**
	 * 游戏当前状态
	 * It starts at -1, which matches no case, so until it is set only the overlays receive input.
	 * 游戏的当前状态.
	 */
	public static byte gameState = -1;// 游戏界面状态。
	public static byte targetGS = -1;// 目标状态
	// 传送地图的传送ID
	/**
	 * 地图ID
	 */
	public short nextMapID;// 要跳转的地图ID

	/**
	 * The five creation choices in the argument order of Role_changeRoleAnim: race, sex, job,
	 * hair, face. OnSwitch(9) fills them at random and a second tap on a row in
	 * OnPointerPressed_CreateRole cycles one of them.
	 */
	public byte[] createPare;
	/**
	 * Stack of up to five states to return to. Pushing past the top overwrites the last slot.
	 */
	public static byte[] storeState = new byte[5];// 商店游戏状态
	
	public static byte netType = 0;
	/**
	 * Milliseconds by which the previous one-second tick in run overshot. The next tick comes that
	 * much sooner, so ticks do not drift.
	 */
	private long lessTime;

	/**
	 * Scenes used outside normal map play. Role selection and creation keep the maps 10001 and
	 * 10002 in two slots, and map changes swap between two preloaded slots.
	 */
	public GameMap[] roleScene;

	public static final byte MAX_ROLE = 3;

	/**
	 * Role ids in the same order as roleName. OnPointerPressed_SelectRole hands roleID[menuIndex0]
	 * to the login/delete menu.
	 */
	public long roleID[];
	public long tmpId;
	/**
	 * Text drawn at the bottom left of the loading screen.
	 */
	String loadStr = "";

	private boolean isEnemy;
	/**
	 * Account id sent with logInOut and ask_Select_Role.
	 */
	public long UserID;// 自己的ID
	/**
	 * 选择服务器的操作偏移量
	 */
	public byte serverSelect; // 服务器选择
	public byte lineSelect; // 分线选择
	/**
	 * Seven countdowns, each decreased by 1 per frame in timer() down to 0. Slot 0 limits icon
	 * requests from getUiClip to one every 100 frames, and recv_IconImg zeroes it early.
	 */
	public static byte[] timer_load = new byte[7];
	public static int typeNet = 0;
	public static int typeSend = 0;
	private boolean isLoading;
	/**
	 * One byte row per role: [0] race, [1] sex, [2] job, [3] hair, [4] face, and [5] the value the
	 * role-select screen labels 等级. The first five go straight into Role_OnShow and
	 * Role_changeRoleAnim.
	 */
	public byte[][] roleInfo;// 角色信息
	public String[] roleName;
	public byte musicID;// 音乐ID
	public boolean logoTime;
	/**
	 * 角色当前地图ID
	 */
	public short mapID;// 当前地图ID
	/**
	 * Sent with the chosen line by ask_Select_Role.
	 */
	public long md5;

	public short mapFBID;
	//角色动画状态
	/**
	 * 人物AVT状态
	 * This is indexed by role slot, like roleInfo.
	 */
	public short[][] status;// 服务器状态
	/**
	 * Map name for each role, shown under the role details on the selection screen.
	 */
	public String[] comeInMap;
	// 服务器分区信息
	ServerAreaInfo[] ares;
	/** 用于选择服务器界面的数据. */
	ServerLineInfo[][] line;

	public GameRms gameRms;
	public GameNetSet netSet;
	public GameGuiSetNum gameGuiSetNum;
	// 地图类
	/** 游戏地图类 */
	public GameMap gameMap;
	/**地图副本*/
	public GameCopyMap gameCopyMap;
	public GameUnitOrder gameUnitOrder;
	public GameChatFace gameFace;// 表情
	/**
	 * 图片资源
	 */
	public Image[] imgs;
	public GameWar gameWar;
	public GameForm gameForm;
	public GameSlecteSomeOne gameSlecteSomeOne;
	 
	public GameMission gameMission;
	// 辅助对象
	/**游戏聊天窗口*/
	public GameChat gameChat;
	public GameWorldMap worldMap;
	public Image screen;
	/**
	 * While true, OnShow draws only the loading screen, all pointer callbacks return at once, run
	 * skips its repaint, and the thread from startLoading repaints instead. stopWaiting clears it.
	 */
	public boolean isOpenLoading;
	/**
	 * Together with quick login or a matching role id, makes OnShow_Normal show the first-entry
	 * notice with account and role name.
	 */
	public boolean isFirInto;
	// 是否自动退出的和为非自动
	public boolean isAutoGame;// 自动游戏
	// 是否为快速登陆状态
	public boolean isQuick;
	public boolean giftOL_Have;// 是否有在线礼包
	/**
	 * Counted down once a second in run, but never below 1. OnShow_Normal reads a negative value
	 * as a reward ready to claim and a positive one as minutes left, rounded up.
	 */
	public int giftOL_Time;// 在线礼包时间
	/**
	 * Seconds of on-hook play left. run counts it down while isOnHook, and OnShow shows it in
	 * minutes rounded up.
	 */
	public int onHookTime;

	/**
	 * 等待计时器
	 */
	public int waiteTimer;
	/**
	 * Position in AniIndex.ANI_SELECTROLE, the cycle of poses played by the role shown on the
	 * select and create screens.
	 */
	public byte index_ani;
	/** 帧数 */
	public byte Timer_ani;

	/** 新手指导 */
	/*
	 * 新手引导相关
	 */
	public boolean isGuide;// 新手引导开关
	/** 新手指导 */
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

	//动画逻辑指针
	/** 人物AVT */
	public byte[][] avt;
	public boolean isBack = false;
	public Media media;

	// 心跳包
	public int heartBeatTime = 60;

	// 挂机标记
	public boolean isOnHook;
	// 挂机操作标记
	public boolean isPashOnHook;
	
	/**
	 * While true, seekRoad ignores every request.
	 */
	public  boolean isMapLoading;

	/**
	 * Sent as the second '&' field of the client-info string in both UC login messages.
	 */
	protected String isDebug = "0";

	/**
	 * Order matters here. The screen size must be final before setTwoScreen sizes the offscreen
	 * buffer. OnCreateFirst must run before OnSwitch(1), because it allocates the imgs array that
	 * OnSwitch fills.
	 */
	public GameView( GameApp app) {
		  gameApp = app;
	
	      setFullScreenMode(true);

		
		gameThread = new Thread(this);
		// Physical size from MIDlet.Wa and MIDlet.Ha, later capped as shown below.
		SCREEN_WIDTH = MIDlet.Wa;
		SCREEN_HEIGHT = MIDlet.Ha;
		// Large screens are letterboxed to 533x320. An 800x480 device gives DTW 267 and DTH 160,
		// so the picture is drawn 133 px in and 80 px down.
		if (SCREEN_WIDTH >= 533 && SCREEN_HEIGHT >= 320) {
			is533X320 = true;
			DTW = SCREEN_WIDTH - 533;
			DTH = SCREEN_HEIGHT - 320;
			SCREEN_WIDTH = 533;
			SCREEN_HEIGHT = 320;
		}
		// Tested after the cap, so a capped 533-wide screen never counts as 427x320. A 427x320
		// device does, and so does any width under 480 with height up to 320.
		if (SCREEN_WIDTH < 480 && SCREEN_HEIGHT <= 320) {
			is427X320 = true;
		}
		
	
		OnCreateFirst();
		setTwoScreen(is533X320 || is427X320 ? true : false);
		
		// State 1 is the logo intro: it resets frameTimer and loads the logo pictures.
		OnSwitch((byte) 1);
		
		// Drawn at a quarter of the screen width by showUCIcon. OnPointerPress_Normal uses the
		// same rectangle to open the UC user centre.
		img_logo = Image.createImage(R.drawable.logo, gameApp.getMidlet().getResources());

	}
	
	
	
	/**
	 * Returns the view itself. Code inside an anonymous Runnable cannot write this for the outer
	 * GameView.
	 */
	public GameView getIndes()
	{
		return this;
	}

	/**
	 * A no-argument Android Handler bound to the looper of the thread that builds this view.
	 * Runnables posted to it run on that thread.
	 */
	private Handler handler = new Handler();

	/**
	 * Stores the choice in the static threadStus and posts runnableUi from a short-lived thread.
	 * The Runnable reads threadStus when it runs, not when it was posted, so a second call made
	 * before then changes which branch runs.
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
	 * Case 0 shows the LiaoZhaiUi screen. Cases 1 and 2 replace gameForm with a new form opened as
	 * type 17 or 22.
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
	/**
	 * Returns a cached icon or loads it from assets. The folder comes from the last digit and the
	 * file from the rest, so index 825 loads icon/p5/p82.p.
	 */
	public static Image getUiClip(int index) {

		Image icon = (Image) icons.get("" + index);
		if (null == icon) {
			icon = KUtils.LoadImage("icon/p" + (index % 10) + "/p" + (index / 10) + ".p");
			// If the asset is missing, the generic icon is used and, at most once per 100 frames,
			// the server is asked for the real picture. The placeholder is then cached under this
			// index, so later calls hit the cache and do not ask again. Only recv_IconImg replaces
			// it.
			if (null == icon) {
				icon = KUtils.LoadImage("icon/p0/p0.p");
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

	/**
	 * True when the world rectangle overlaps the part of the screen not covered by the LiaoZhaiUi
	 * panel. The rectangle is first moved into screen space by subtracting the camera offset.
	 */
	public static boolean getInScreen(int x, int y, int w, int h) {

		final int wide = LiaoZhaiUi.WIDE;
		final int hight = LiaoZhaiUi.HEIGHT;

		return KUtils.collide(x - screenX, y - screenY, w, h, 0, 0, SCREEN_WIDTH - wide, SCREEN_HEIGHT - hight);
	}

	public static final void print(String message) {
		if (isPrint) {
			System.out.println(message);
		}
	}
	
	/**
	 * Runs one movement step. Returns at once if the role, map or actor table is missing. War
	 * replaces the player's own movement with gameWar.action, but the other actors are stepped in
	 * both modes.
	 */
	private void action() {
		if(role == null || gameMap == null || other == null)
		{
			return;
		}
		if (isWar) {
			gameWar.action();
		}
		if (!isWar) {
			// isTeamLeader 0 and 1 move independently. For 2, a member not following moves by
			// itself. A following member steps toward the last member's position, but only when
			// lastOne is drawn, and then syncs its own position.
			switch (role.isTeamLeader()) {
			case 0:
			case 1:
				role.action();
				break;
			case 2:
				if (role.isFollow() == false) {
					role.action();
				} else {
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
			// Only actors with a positive id are stepped, using the same team rule as the player.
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

	/**
	 * Re-initialises the MIDlet's network settings and reconnects to its stored address and port.
	 * Returns whether startNetwork reported success.
	 */
	public boolean backToLogin() {
		gameApp.getMidlet().initNet();
		if (gameApp.startNetwork(gameApp.getMidlet().getIp(), gameApp.getMidlet().getPort())) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Each call draws one frame of animation 6010 at the top right and counts frames in timeCG.
	 * With TIME at 14, isCG clears after 420 frames, about 29 s at 70 ms per frame. The frame that
	 * clears it is still drawn.
	 */
	private void drawCG(boolean _isCG) {
		if (_isCG) {
			++timeCG;
			if (timeCG > (TIME) * 30) {
				isCG = false;
			}
			final int y = 60;
			AniManage.Actor CG = getAni((short) 6010);
			CG.OnShow(SCREEN_WIDTH - 35, y, CGStatus, false);
			CG.nextFrame(CGStatus);
		}
	}

	/**
	 * Draws the three-frame marker (clip 825, frames side by side) chosen by frameTimer % 3. With
	 * a 90 px wide clip, frame 2 is cut from x 60 to 90. Type 0 marks the stored position. Types 1
	 * and 2 mark the actor found under shortYards.
	 */
	public void drawFocus(byte[][] SYSTEM_SET) {
		if (gameSlecteSomeOne.type == 0) {
			KUtils.drawImage(g, getUiClip(825), frameTimer % 3 * (getUiClip(825).getWidth() / 3), 0, getUiClip(825).getWidth() / 3, getUiClip(825).getHeight(), 0, gameSlecteSomeOne.posX - screenX, gameSlecteSomeOne.posY - screenY, 3);
		} else if (gameSlecteSomeOne.type == 1 || gameSlecteSomeOne.type == 2) {
			GameActor tmp = (GameActor) other.get((int) gameSlecteSomeOne.shortYards + "");
			if (tmp != null) {
				// 读取的是全局设置，而不是参数
				if (tmp.type == 2 || IConst.SYSTEM_SET[1][0] != 1) {
					KUtils.drawImage(g, getUiClip(825), frameTimer % 3 * (getUiClip(825).getWidth() / 3), 0, getUiClip(825).getWidth() / 3, getUiClip(825).getHeight(), 0, tmp.currPosX - screenX, tmp.currPosY - screenY, 3);
				}
			}
		}
	}

	/**
	 * Opens an asset as a stream. The caller must close it.
	 */
	public DataInputStream getDis(String path) throws IOException {
		DataInputStream dis = new DataInputStream(MIDlet.shareContext().getAssets().open(path));
		return dis;
	}

	/**
	 * Loads ani/<index>.k on the first request and caches it. If loading throws, the default enemy
	 * actor is returned but not cached, so the next call tries the file again.
	 */
	public AniManage.Actor getAniEnemy(short index) {
		AniManage.Actor ani = (AniManage.Actor) aniEnemy.get(index + "");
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

	/**
	 * Same lazy cache as getAniEnemy but in anis. A missing animation also falls back to the
	 * default enemy actor.
	 */
	public AniManage.Actor getAni(short index) {
		AniManage.Actor ani = (AniManage.Actor) anis.get(index + "");
		if (ani == null) { 
			try {
				ani = aniManage.getActor("ani/" + index  +".k");
				anis.put(index + "", ani);
				print("加动画: " + (index));
			} catch (Exception e) {
				print("------------------找不到动画 -----------------" + (index));
				ani =  aniEnemyActor ;
			}
		}
		return ani;
	}

	/**
	 * Free heap in whole kilobytes.
	 */
	public int getFreeMemory() {
		return (int) (Runtime.getRuntime().freeMemory() / 1024);
	}

	/**
	 * Starts the busy indicator from frame 0. isCG then blocks touch input until drawCG runs out
	 * of time.
	 */
	public void gotoCG() {
		isCG = true;
		timeCG = 0;
	}
	/**
	 * OnSwitch comes first because case 90 creates speUI when it is missing, and the mail fields
	 * are set on that object.
	 */
	public void gotoSendMail(long ID, String name) {
		OnSwitch((byte) 90);
		speUI.emailID = ID;
		speUI.emailName = name;
	}

	/**
	 * Lists the map's exits, NPCs and monsters in one path-finding table. One pass sizes the
	 * arrays and a second fills them in the same order, so the row count must not change between
	 * the passes.
	 */
	public void gotoFindList() {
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
				// An exit row joins name, coloured tile coordinates and a label with '&'. Its
				// request is the bare "x,y", so an exit at (12,30) sends "12,30".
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
				// NPC positions are in pixels and are turned into tile numbers with
				// GameMap.getTileXY, both for the visible text and for the request.
				name[0][num] = GameUI.getColorStr((byte) 1) + GameUI.getNameStr(npc.name) + s + "&" + "(" + GameMap.getTileXY(npc.currPosX) + "," + GameMap.getTileXY(npc.currPosY) + ")" + "&" + npc.function;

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
		// A single page of type 5 whose two buttons carry the find and fly requests. Every row's
		// button value is -1.
		byte[] _type = { 5 };
		String[] _title = { "寻路" };
		String[] _text = { "" };
		String[] _request = { ComUI.getLState(20) };
		String[][] _cellText = name;
		String[][] _cellRequest = request;
		String[][] _btnText = { { "寻路", "传送" } };
		String[][] _btnRequest = { { IText.BTN_FIND, IText.BTN_FLY } };
		String[][] _tableTitle = { { "名称", "坐标", "属性" } };
		// Column alignments: 0 for the first column, 2 for the second, 1 for the third.
		byte[][] _tableAnchor = new byte[1][];
		_tableAnchor[0] = new byte[3];
		_tableAnchor[0][1] = 2;
		_tableAnchor[0][2] = 1;
		comUI.recvLocalData(_type, _title, _text, _request, _cellText, _cellRequest, btn, _btnText, _btnRequest, _tableTitle, _tableAnchor);
	}

	/**
	 * Packs the id into a one-element long[] inside a Vector as the load data. Then it opens the
	 * loading screen with next state 2.
	 */
	public void gotoGame(long id) {
		Vector<Object> nnl = new Vector<Object>();
		long[] nn = new long[1];
		nn[0] = id;
		nnl.addElement(nn);
		gameLoading.setLoadData(nnl);
		startLoading(true);
		gotoWaiting((byte) 2);
	}

	/**
	 * Builds a one-row near-players list for one actor. The request is "6" + readId + "&8" + name,
	 * the same form gotoNear uses. gotoListMenu expects the Vector elements in the order marked 0
	 * to 5.
	 */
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

	/**
	 * Counts actors of type 1, then builds a list of them in a second enumeration. That pass
	 * assumes other has not changed since the count. If there are none, a cue is shown instead.
	 */
	public void gotoNear() {
		int i = 0;
		Enumeration e = other.elements();
		while (e.hasMoreElements()) {
			GameActorBase tmp = (GameActorBase) e.nextElement();
			if (tmp.type == 1) {
				i++;
			}
		}
		if (i > 0) {
			String[][] _cellText = new String[1][i];
			String[][] _cellRequest = new String[1][i];
			int[][] btn = new int[1][i];
			i = 0;
			e = other.elements();
			while (e.hasMoreElements()) {
				GameActorBase tmp = (GameActorBase) e.nextElement();
				if (tmp.type == 1) {
					_cellText[0][i] = GameUI.getNameStr(tmp.name);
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

	/**
	 * 是否返回刚才进入的场景
	 */


	public void gotoNormal() {// 回到普通游戏状态时, 各种公共状态的重置及资源的加载
		// Sends the user-info request before any reset, on every return to state 20.
		sendUserInfoMsg();
		key = 0;
		menuIndex0 = 0;
		menuIndex1 = 0;
		gameUnitOrder.reset();
		if (comUI != null) {
			comUI.resetAll();
		}
		// Leaving a battle clears isWar, ends the war, and hides every overlay that may still be
		// open from the fight.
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
			// If the player asked to stop hooking during the fight, and is not a following team
			// member, the hook path search runs again.
			if (isPashOnHook && isOnHook) {
				if (!(role.isTeamLeader() == 2 && role.isFollow())) {
					isPashOnHook = false;
					// Up to 50 tries, stopping at the first success. Only the 50th failure (i ==
					// 49) sends message 10475.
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
		// The return stack is cleared and the camera is re-centred before the normal screen draws.
		clearStore();
		setScreenXY();
		// Menu and panel pictures are released, and the normal-play icons are loaded again.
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
		// Set directly, not through OnSwitch, so nothing else from OnSwitch's preparation runs.
		gameState = 20;
		if (lz != null) {
			lz.moveEventReleased(0, 0);
		}
		// lz gets a release at (0,0) first, so no drag of the on-screen control stays active. Then
		// the role is put into state 11.
		role.nextState((byte) 11);

	}

	/**
	 * Sends message 10476 with no payload.
	 */
	private void sendUserInfoMsg() {
		Message msg = new Message(10476);
		gameApp.sendMessage(msg);
		LogUtils.v("sendUserInfoMsg", "sendUserInfoMsg");
	}

	/**
	 * Turns the beginner guide on or off and records its step and type. The war, mission, skill
	 * and panel screens receive these values when they are drawn.
	 */
	public void setGuide(boolean _isGuide, byte _guideStep, byte _guideType) {
		isGuide = _isGuide;
		guideStep = _guideStep;
		guideType = _guideType;
	}

	/**
	 * Keeps the pet id for the form, which reads it later as tmpId, then opens a new form of type
	 * 8.
	 */
	public void gotoRenamePet(long id) {
		tmpId = id;
		gameForm = new GameForm(this);
		gameForm.OnForm((byte) 8);
	}

	/**
	 * Shows the loading screen before a scene change. _nextState goes to gameLoading, which
	 * decides what happens when loading ends.
	 */
	public void gotoWaiting(byte _nextState) {// 切换场景时进入等待界面

		String[] bb = null;
		try {
			// Loads a random tips_N.txt asset, splits it on '&', and keeps one piece from index 1
			// up. Only the encoding exception is caught.
			bb = GameUI.strSplit(new String(read("tips_" + KUtils.getRandom(0, 5) + ".txt"), "UTF-8"), "&");
			gameTips = bb[KUtils.getRandom(1, bb.length - 1)];
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		// The loading state, the timers and key are reset, so the walker and timeout start again
		// from zero.
		gameLoading.setState(_nextState);
		gameLoading.setTime((byte) 0);
		key = 0;
		timeCG = 0;
		waiteTimer = 0;// 等待计时器
		// Gives the loading walker a random appearance and animation 8, using the first status and
		// avt slots.
		Role_changeRoleAnim((byte) KUtils.getRandom(0, ROLE_NUM[0] - 1),
				(byte) KUtils.getRandom(0, ROLE_NUM[1] - 1),
				(byte) KUtils.getRandom(0, ROLE_NUM[2] - 1),
				(byte) KUtils.getRandom(0, ROLE_NUM[3] - 1),
				(byte) KUtils.getRandom(0, ROLE_NUM[4] - 1), (short) 8, status[0], avt[0]);
	}

	/**
	 * Hands gameLoading the state -1 and clears isOpenLoading. That ends the repaint thread from
	 * startLoading and lets run repaint again.
	 */
	public void stopWaiting() {// 关闭等待界面
		gameLoading.setState((byte) -1);
		gameLoading.setTime((byte) 0);
		key = 0;
		timeCG = 0;
		waiteTimer = 0;// 等待计时器
		isOpenLoading = false;
	}

	/**
	 * State 20 is normal map play.
	 */
	public boolean isNormal() {
		return (gameState == 20);
	}

	/**
	 * True while a form is shown, in state 21 or 31, while a cue rectangle, view panel or emote
	 * panel is open, or while the busy indicator runs.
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
		// The exit handler sees the raw key code before it is mapped. Clearing isTouchScreen stops
		// paint from wiping key on the next frame.
		if (lz != null) {
			lz.isExit(keyCode);
		}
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
		// key is cleared whatever key was released. Only state 20 uses the release, through
		// OnKeyUp.
		int scanCode = KUtils.GetKey(keyCode, keyCode);
		key = 0;
		OnKeyUp(scanCode);
	}

	/**
	 * 一直按下
	 */
	@Override
	protected final void keyRepeated(int keyCode) {
		// Ignored while busy. key is only refreshed in state 20, and OnKeyRepeat does nothing in
		// the code shown.
		int scanCode = KUtils.GetKey(keyCode, keyCode);
		if (!isCG) {
			if (gameState == 20) {
				key = scanCode;
			}
			OnKeyRepeat(scanCode);
		}
	}

	/**
	 * Switches to the first preloaded scene that is not the current map and whose progressIndex is
	 * above 2. Returns false when none is ready. The other slot is found as (i + 1) % 2, so two
	 * slots are assumed.
	 */
	public boolean mapChangto() {
		for (int i = 0; i < roleScene.length; i++) {
			if (roleScene[i] != null) {
				if (gameMap != roleScene[i]) {
					if (roleScene[i].progressIndex > 2) {
						gameUnitOrder.reset();
						gameMap = roleScene[i];
						short tmp = mapID;
						// Swapping keeps the previous map id in nextMapID.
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
	 * Same scene switch as mapChangto, step for step.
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

	/**
	 * Creates the player role and the common UI. The main menu calls this before the layered menu
	 * opens.
	 */
	public void OnCreateSecond() {
		role = new GameRole(this);
		comUI = new ComUI(this);
	}

	/**
	 * Builds the objects every screen needs and reads saved player settings. isLoading makes sure
	 * the role animations and the default buff, enemy and exit actors load only once per view.
	 */
	public void OnCreateFirst() {// 游戏初始化
		imgs = new Image[25];
		gameLoading = new GameLoading(this);
		lz = new LiaoZhaiUi(this);
		gameRms = new GameRms(this);
		gameRms.read_Player();// 读取记录
		gameForm = new GameForm(this);
		aniManage = new AniManage();
		netSet = new GameNetSet(this);
		if (!isLoading) {
			isLoading = true;
			aniManage.load_Role();

			aniBuffActor = aniManage.getActor("ani/4001.k");
			aniEnemyActor = aniManage.getActor("ani/3001.k");// 敌人
			aniExitActor = aniManage.getActor("ani/6001.k");

			// status has four rows of three shorts and avt three rows of four bytes. The select
			// screen indexes both by the role row, up to 2.
			status = new short[4][3];
			avt = new byte[3][4];
		}
	}

	/**
	 * Builds the gameplay subsystems from scratch. OnReleased calls this after dropping resources,
	 * which replaces the speUI that OnReleased_Other set to null.
	 */
	public void OnCreateThird() {
		gameMission = new GameMission(this);
		gameWar = new GameWar(this);
		swap = new GameSwap(this);
		speUI = new SpecialUI(this);
		gameChat = new GameChat(this);
		gameUnitOrder = new GameUnitOrder(this);
		gameSlecteSomeOne = new GameSlecteSomeOne(this);

	}

	/**
	 * Touch dispatch in order of priority. An open private chat takes every press. Each overlay
	 * then gets the press and stops it by returning -1. Only then does the switch on gameState
	 * run.
	 */
	public void OnPointerPressed(int x, int y) {
		if (gameChat != null) {
			if (gameChat.isPriChat) {
				if (gameChat.priChatIndex < gameChat.privateChat.size()) {
					// 私聊窗口打开时只处理私聊窗口
					PrivateChat tmp = (PrivateChat) gameChat.privateChat.elementAt(gameChat.priChatIndex);
					tmp.OnPointerPress(x, y);
					return;
				}
			}
		}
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
		// Set only after the face, view and cue overlays have declined the press.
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
		// The refine states 105 to 115 pass non-sequential mode numbers. For example, 110 passes
		// 6, 113 passes 10, 114 passes 9 and 115 passes 5.
		switch (gameState) {
			case 1:
				OnPointerPress_Logo(x, y);
				break;
			case 3:
				OnPointerPress_MainMenu(x, y);
				break;
			case 4:
				// Client "0" uses the account/password menu. Any other value uses the UC login
				// layout.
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

	/**
	 * 触屏拖动函数
	 */
	public void OnPointerDragged(int x, int y) {
		// Drag dispatch. Fewer overlays take part than for presses, and the chat, emote, view,
		// notice and tip overlays are not asked.
		if (gameGuiCue != null) {
			if (gameGuiCue.OnPointerDragged_Cue(x, y) == -1)
				return;
		}
		if (gameGuiSetNum != null) {
			if (gameGuiSetNum.OnPointerDragged_SetNum(x, y) == -1)
				return;
		}

		if (gameGui2Menu != null) {
			if (gameGui2Menu.OnPointerDragged_SecondMenu(x, y) == -1)
				return;
		}

		if (gameGui2MenuCopy != null) {
			if (gameGui2MenuCopy.OnPointerDragged_SecondMenu(x, y) == -1)
				return;
		}

		if (gameGuiList != null) {
			if (gameGuiList.OnPointerDragged_ListMenu(x, y) == -1)
				return;
		}

		if (gameGuiGird != null) {
			if (gameGuiGird.OnPointerDragged_Gird(x, y) == -1)
				return;
		}
		switch (gameState) {

		case 20:
			if (lz != null) {

				// A result other than -1 and 131072 stops the role's automatic movement.
				final int key = lz.moveEventDragged(x, y);
				if (key != -1) {
					if (key != 131072) {
						// 停止移动
						role.gotoStopAuto();
					}
				}
			}

			break;
		case 25:
		case 27:
			speUI.OnPointerDragged_Flux(x, y);
			break;

		case 60:
		case 61:
		case 62:
		case 63:
		case 83:
		case 101:
			speUI.OnPointerDragged_Configuration(x, y);
			break;

		case 71:
			gameChat.OnPointerDragged_Chat(x, y);
			break;

		case 84:
			speUI.OnPointerDragged_Package_Open(x, y);
			break;
		case 85:
			speUI.OnPointerDragged_Property(x, y);
			break;
		case 81:
			speUI.OnPointerDragged_Info_Pet(x, y);
			break;
		case 87:
		case 88:
			speUI.OnPointerDragged_Configuration(x, y);
			break;
		case 102:
			worldMap.OnPointerDragged_WorldMap(x, y);
			break;
		}
	}

	public void OnPointerReleased(int x, int y) {
		// Release dispatch, with the same overlays and order as OnPointerDragged. pointerReleased
		// has already passed the point to lz.touchEventUp.
		if (gameGuiCue != null) {
			if (gameGuiCue.OnPointerReleased_Cue(x, y) == -1)
				return;
		}
		if (gameGuiSetNum != null) {
			if (gameGuiSetNum.OnPointerReleased_SetNum(x, y) == -1)
				return;
		}

		if (gameGui2Menu != null) {
			if (gameGui2Menu.OnPointerReleased_SecondMenu(x, y) == -1)
				return;
		}

		if (gameGui2MenuCopy != null) {
			if (gameGui2MenuCopy.OnPointerReleased_SecondMenu(x, y) == -1)
				return;
		}

		if (gameGuiList != null) {
			if (gameGuiList.OnPointerReleased_ListMenu(x, y) == -1)
				return;
		}

		if (gameGuiGird != null) {
			if (gameGuiGird.OnPointerReleased_Gird(x, y) == -1)
				return;
		}

		switch (gameState) {

		case 20:
			if (lz != null) {
				lz.moveEventReleased(x, y);
			}

			break;
		case 25:
		case 27:
			speUI.OnPointerReleased_Flux(x, y);
			break;
		case 29:
		case 30:
			speUI.OnPointerReleased_Shop(x, y);
			break;
		case 31:
			speUI.OnPointerReleased_Trade(x, y);
			break;

		case 60:
		case 61:
		case 62:
		case 63:
		case 83:
		case 101:
			speUI.OnPointerReleased_Configuration(x, y);
			break;

		case 87:
		case 88:
			speUI.OnPointerReleased_Configuration(x, y);
			break;

		case 71:
			gameChat.OnPointerReleased_Chat(x, y);
			break;

		case 84:
			speUI.OnPointerReleased_Package_Open(x, y);
			break;

		case 85:
			speUI.OnPointerReleased_Property(x, y);
			break;
		case 81:
			speUI.OnPointerReleased_Info_Pet(x, y);
			break;
		case 102:
			worldMap.OnPointerReleased_WorldMap(x, y);
			break;
		case 103:
			speUI.OnPointerReleased_Pawn(x, y);
			break;

		case 119:
		case 127:
			speUI.OnPointerReleased_Special_Repair(x, y);
			break;
		case 105:
		case 106:
		case 107:
		case 108:
		case 109:
		case 110:
		case 111:
		case 112:
		case 113:
		case 114:
		case 115:
			speUI.OnPointerReleased_My_Refine(x, y);
			break;
		case 123:
			speUI.OnPointerReleased_Markey(x, y);
			break;
		}
	}

	/**
	 * 按键函数
	 * 
	 * @param keyCode
	 * 
	 */
	public void OnKeyDown(int keyCode) {
		// Only normal play reacts to key presses.
		switch (gameState) {

		case 20:

			OnKeyDown_Normal(keyCode);
			break;
		}
	}

	/**
	 * 创建角色touch函数
	 * 
	 * @param x
	 *            点击像素x
	 * @param y
	 *            点击像素y
	 */
	private void OnPointerPressed_CreateRole(final int x, final int y) {
		// The bottom-left button creates the role: at once under quick login with a random guest
		// name, otherwise through name form 4. The bottom-right button goes back. Row y is
		// FONT_HEIGHT/4*15 + (FONT_HEIGHT+2)*i, so with 16 px text the rows start at 60, 78, 96.
		if (isPrint) {
			Log.v("OnPointerPressed_CreateRole", "1OnPointerPressed_CreateRole");
		}
		final int randomW = getUiClip(805).getWidth();
		final int randomH = getUiClip(805).getHeight();
		final int okW = getUiClip(815).getWidth();
		final int okH = getUiClip(815).getHeight();
		if (KUtils.isInRect(x, y, 5, SCREEN_HEIGHT - randomH, randomW,
				randomH)) {
			if (isQuick) {
				gameApp.send_Creat_Role("游客"+ KUtils.getRandom(0, 999999));

			} else {
				gameForm = new GameForm(this);
				gameForm.OnForm((byte) 4);
			}
		}
		else if (KUtils.isInRect(x, y, SCREEN_WIDTH - 5 - okW, SCREEN_HEIGHT
				- okH, okW, okH)) {
			if (isQuick) {
				backToLogin();
				OnSwitch((byte) 4);
				if (isPrint) {
					Log.v("OnPointerPressed_CreateRole", "1");
				}
			} else {
				OnSwitch((byte) 8);
			}

		} else {
			for (byte i = 0; i < IText.ROLEPARE.length; i++) {
				if (KUtils.isInRect(x, y, 0, (FONT_HEIGHT >> 2) * 15
						+ (FONT_HEIGHT + 2) * i, FONT_WIDTH << 3, FONT_HEIGHT)) {
					// A first tap selects a row. A second tap lowers that choice by one and wraps
					// to length-2. With four entries (a title and three values) the choice runs 2,
					// 1, 0, 2. The preview animation is rebuilt every time.
					if (menuIndex0 == i) {

						if (--createPare[menuIndex0] < 0) {
							createPare[menuIndex0] = (byte) (IText.ROLEPARE[menuIndex0].length - 2);
						}
						Role_changeRoleAnim(createPare[0], createPare[1],
								createPare[2], createPare[3], createPare[4],
								(short) (7), status[0], avt[0]);
					} else {
						menuIndex0 = i;
					}
					return;
				}

			}
		}
	}

	/**
	 * 创建角色按键函数
	 * 
	 * @param keyCode
	 *            按键键值
	 */
	private void OnKeyDown_CreateRole(int keyCode) {
	}

	/**
	 * 拾取菜单的键盘函数
	 * 
	 * @param keyCode
	 */
	private void OnKeyDown_Flue(int keyCode) {
	}

	private void OnPointerPress_LayereMenu_UC(int x, int y) {
		// Taps are ignored while the network is being set up.
		if (netSet.isSetNet) {
			return;
		}

		// The centred login picture imgs[8] starts the UC login.
		if (KUtils.isInRect(x, y, (SCREEN_WIDTH - imgs[8].getWidth()) >> 1,
				(SCREEN_HEIGHT >> 1) - imgs[8].getHeight(), imgs[8]
							.getWidth(), imgs[8].getHeight())) {
			try {

				doUCLogin();

			} catch (UCCallbackListenerNullException e) {

				e.printStackTrace();
			}
		} else {
			// Four buttons in two columns. Even i sit left of centre, because symbol +1 shifts x
			// left. i >> 1 gives the row. A first tap stores row+3 in menuIndex1 and the column in
			// menuIndex0. A second tap on the same button runs it: 0 options, 1 update, 2 about, 3
			// exit.
			for (int i = 0; i < 4; i++) {
				final int symbol = (i % 2 == 0) ? 1 : -1;
				if (KUtils.isInRect(x, y, (SCREEN_WIDTH >> 1)
						- (imgs[10 + i].getWidth() >> 4) * symbol
						* 13 - (imgs[10 + i].getWidth() >> 1),
						(SCREEN_HEIGHT >> 5)
								* 20
								+ (i >> 1)
								* (imgs[10 + i].getHeight() + 6)
								- (imgs[10 + i].getHeight() >> 1),
						imgs[10 + i].getWidth(), imgs[10 + i]
								.getHeight())) {
					if ((menuIndex1 - 3) == (i >> 1) && menuIndex0 == i % 2) {
						switch (i) {
						case 0:
							OnSwitch((byte) 5);
							break;
						case 1:
							// 升级工具
							try {
								gameApp.gameUpdate(gameApp.getHomeUrl());
							} catch (MIDletStateChangeException e) {
								e.printStackTrace();
							}
							break;
						case 2:
							OnSwitch((byte) 11);
							break;
						case 3:
							if (lz != null) {
								lz.isExit(17);
							}
							break;

						}
					} else {
						menuIndex1 = (byte) ((i >> 1) + 3);
						menuIndex0 = (byte) (i % 2);
					}
					return;
				}
			}
		}
	}

	/**
	 * 层面菜单touch函数
	 * 
	 * @param x
	 *            点击像素x
	 * @param y
	 *            点击像素y
	 */
	private void OnPointerPress_LayereMenu(int x, int y) {

		// Taps are ignored during network setup and while busy. The account box, password box,
		// remember toggle and login button work by select-then-confirm. There is no return after
		// them, so the option grid below is still tested.
		if (netSet.isSetNet) {
			return;
		}
		if (isCG) {
			return;
		}
		if (KUtils.isInRect(x, y, (SCREEN_WIDTH >> 1)
				- (imgs[6].getWidth() >> 1), (SCREEN_HEIGHT >> 5)
				* 8 + (imgs[6].getHeight() + 5),
				imgs[6].getWidth(), imgs[6].getHeight())) {
			if (menuIndex1 == 1 && menuIndex0 == 0) {
				gameForm = new GameForm(this);
				gameForm.OnForm((byte) 0);
			} else {
				menuIndex1 = 1;
				menuIndex0 = 0;
			}
		}
		else if (KUtils.isInRect(x, y, (SCREEN_WIDTH >> 1)
				- (imgs[5].getWidth() >> 1), (SCREEN_HEIGHT >> 5)
				* 8, imgs[5].getWidth(), imgs[5]
				.getHeight())) {
			if (menuIndex1 == 0 && menuIndex0 == 0) {
				gameForm = new GameForm(this);
				gameForm.OnForm((byte) 0);
			} else {
				menuIndex1 = 0;
				menuIndex0 = 0;
			}
		}
		// 切换选项0
		else if (KUtils.isInRect(x, y, (SCREEN_WIDTH >> 1)
				- (imgs[7].getWidth() >> 2) * 5,
				(SCREEN_HEIGHT >> 5) * 15 - (imgs[7].getHeight() >> 1),
				imgs[7].getWidth(), imgs[7]
						.getHeight())) {
			if (menuIndex1 == 2 && menuIndex0 == 0) {
				// The remember choice is bit 0 of GameRms.optionPare, flipped on a second tap.
				if (KUtils.getBoolean(GameRms.optionPare, 0)) {
					GameRms.optionPare = KUtils.setBoolean(
							GameRms.optionPare, 0, false);
				} else {
					GameRms.optionPare = KUtils.setBoolean(
							GameRms.optionPare, 0, true);
				}
			} else {
				menuIndex1 = 2;
				menuIndex0 = 0;
			}
		}// 登陆
		else if (KUtils.isInRect(x, y, (SCREEN_WIDTH >> 1)
				+ (imgs[8].getWidth() >> 2) * 1,
				(SCREEN_HEIGHT >> 5) * 15 - (imgs[8].getHeight() >> 1),
				imgs[8].getWidth(), imgs[8]
						.getHeight())) {
			if (menuIndex1 == 2 && menuIndex0 == 1) {
				// Login needs both fields. After a successful setNet it starts the busy indicator
				// and sends the login. The stored password is then wiped unless remember is on.
				if (gameRms.Username == null || gameRms.UserPassword == null
						|| gameRms.Username.equals("")
						|| gameRms.UserPassword.equals("")) {
					gameGuiCue
							.gotoCue("\u8D26\u53F7\u6216\u5BC6\u7801\u4E0D\u80FD\u4E3A\u7A7A",
									(byte) 0);
					return;
				}
				if (!netSet.isSetNet) {
					if (netSet.setNet()) {
						gotoCG();

						gameApp.send_Player_Login(gameRms.Username,
								gameRms.UserPassword, gameApp.getVersion(),
								true);
						if (!KUtils
								.getBoolean(GameRms.optionPare, 0)) {
							gameRms.UserPassword = "";
						}
					}
				}
			} else {
				menuIndex1 = 2;
				menuIndex0 = 1;
			}
		}

		// Six option buttons, laid out as in the UC menu. A second tap runs: 0 form 2, 1 options,
		// 2 form 3, 3 update, 4 about, 5 exit.
		for (int i = 0; i < 6; i++) {
			final int symbol = (i % 2 == 0) ? 1 : -1;
			if (KUtils.isInRect(x, y, (SCREEN_WIDTH >> 1)
					- (imgs[10 + i].getWidth() >> 4) * symbol
					* 13 - (imgs[10 + i].getWidth() >> 1),
					(SCREEN_HEIGHT >> 5) * 20 + (i >> 1)
							* (imgs[10 + i].getHeight() + 6)
							- (imgs[10 + i].getHeight() >> 1),
					imgs[10 + i].getWidth(), imgs[10 + i]
							.getHeight())) {
				if ((menuIndex1 - 3) == (i >> 1) && menuIndex0 == i % 2) {
					switch (i) {
					case 0:
						gameForm = new GameForm(this);
						gameForm.OnForm((byte) 2);
						break;
					case 1:
						OnSwitch((byte) 5);
						break;
					case 2:
						gameForm = new GameForm(this);
						gameForm.OnForm((byte) 3);
						break;
					case 3:
						// 升级工具
						try {
							gameApp.gameUpdate(gameApp.getHomeUrl());
						} catch (MIDletStateChangeException e) {
							e.printStackTrace();
						}
						break;
					case 4:
						OnSwitch((byte) 11);
						break;
					case 5:
						if (lz != null) {
							lz.isExit(17);
						}
						break;

					}
				} else {
					menuIndex1 = (byte) ((i >> 1) + 3);
					menuIndex0 = (byte) (i % 2);
				}
				return;
			}
		}
	}

	/**
	 * 层面菜单的键盘函数
	 * 
	 * @param keyCode
	 */
	private void OnKeyDown_LayereMenu(int keyCode) {
		// Key navigation for the layered menu. Codes 8192 and 16384 move menuIndex1 within 0..5.
		// Codes 32768 and 65536 move menuIndex0 within 0..1, but only below the two text boxes.
		switch (keyCode) {
		case 8192:
			if (--menuIndex1 < 0) {
				menuIndex1 = 0;
			}
			break;
		case 16384:
			if (++menuIndex1 > 5) {
				menuIndex1 = 5;
			}
			break;
		case 32768:
			if (menuIndex1 > 1) {
				if (--menuIndex0 < 0) {
					menuIndex0 = 0;
				}
			}

			break;
		case 65536:
			if (menuIndex1 > 1) {
				if (++menuIndex0 > 1) {
					menuIndex0 = 1;
				}
			}
			break;
		}
	}

	/**
	 * Both answers work only after OnShow_Logo has set logoTime. The left button turns music on
	 * and the right turns it off. SYSTEM_SET[1][6] keeps the opposite value. Both then load with
	 * next state 9 or 10, depending on the client.
	 */
	private void OnPointerPress_Logo(int x, int y) {

		final int StartW = getUiClip(805).getWidth();
		final int StartH = getUiClip(805).getHeight();
		final int iEsW = getUiClip(815).getWidth();
		final int iEsH = getUiClip(815).getHeight();
		if (KUtils.isInRect(x, y, 5, SCREEN_HEIGHT - StartH, StartW,
				StartH)) {

			if (logoTime) {
				GAME_SET[1] = true;
				SYSTEM_SET[1][6] = (byte) (GAME_SET[1] ? 0 : 1);
				startLoading(true);
				if (gameApp.getDifClient().equals("0")) {
					gotoWaiting((byte) 9);
				} else {

					gotoWaiting((byte) 10);
				}
			}
		}

		else if (KUtils.isInRect(x, y, SCREEN_WIDTH - 5 - iEsW, SCREEN_HEIGHT
				- iEsH, iEsW, iEsH)) {
			if (logoTime) {
				GAME_SET[1] = false;
				SYSTEM_SET[1][6] = (byte) (GAME_SET[1] ? 0 : 1);
				startLoading(true);
				if (gameApp.getDifClient().equals("0")) {
					gotoWaiting((byte) 9);
				} else {

					gotoWaiting((byte) 10);
				}
			}
		}
	}

	/**
	 * 主菜单touch函数
	 * 
	 * @param x
	 *            点击像素x
	 * @param y
	 *            点击像素y
	 */
	private void OnPointerPress_MainMenu(int x, int y) {
		// The intro length is computed the way the draw code computes it. Subtraction binds
		// tighter than >>, so loginTime is ((SCREEN_WIDTH/2 - w) >> 2). With width 533, a 100 px
		// scroll and height 320 (scroll also 320 high) this gives 41 + 36 + 10 = 87 frames.
		int logoY = SCREEN_HEIGHT + (imgs[4].getHeight() >> 1);
		final int loginTime = (SCREEN_WIDTH >> 1) - imgs[4].getWidth() >> 2;
		final int logoTime = ((logoY - (SCREEN_HEIGHT / 2 + 30)) >> 3);
		final int birdTime = 10;
		if (KUtils.isInRect(x, y, SCREEN_WIDTH - (FONT_WIDTH << 1) - 5,
				SCREEN_HEIGHT - FONT_HEIGHT - 5, FONT_WIDTH << 1, FONT_HEIGHT)) {
			// Tapping the skip label jumps frameTimer to the end of the intro, so the menu shows
			// at once.
			if (frameTimer < logoTime + loginTime + birdTime) {
				frameTimer = logoTime + loginTime + birdTime;
			}
		} else {
			for (byte i = 0; i < 3; i++) {
				if (KUtils.isInRect(x, y, (SCREEN_WIDTH >> 1) - 8
						- (imgs[8].getWidth() >> 1), (SCREEN_HEIGHT >> 4)
						* 7 + (imgs[8].getHeight() + 6) * i + 8
						- (imgs[8].getHeight() >> 1), imgs[8]
						.getWidth(), imgs[8].getHeight())) {
					if (menuIndex0 != i) {
						menuIndex0 = i;
					} else {
						switch (menuIndex0) {
						case 0:
							// The first button needs a saved, non-blank account and password. It
							// then sets up the network and loads with next state 6. Otherwise a
							// cue is shown.
							if (gameRms.Username.length() > 0
									&& gameRms.UserPassword.length() > 0
									&& !gameRms.Username.trim().equals("")
									&& !gameRms.UserPassword.trim().equals("")) {

								if (netSet.setNet()) {
									startLoading(true);
									gotoWaiting((byte) 6);
								}
							} else {
								gameGuiCue
										.gotoCue("\u6E38\u5BA2\u767B\u9646\u529F\u80FD\u6682\u672A\u5F00\u653E!",
												(byte) 0);
							}
							break;
						case 1:
							OnCreateSecond();
							OnSwitch((byte) 4);
							break;
						case 2:
							stopGame();
							break;
						}
					}
					return;
				}
			}
		}

	}

	/**
	 * 主菜单键盘函数
	 * 
	 * @param keyCode
	 */
	private void OnKeyDown_MainMenu(int keyCode) {
		// Keys are ignored until the intro has finished. Navigation wraps through the three
		// buttons and sets menuIndex1 to 1.
		int logoY = SCREEN_HEIGHT + (imgs[4].getHeight() >> 1);
		final int loginTime = (SCREEN_WIDTH >> 1) - imgs[4].getWidth() >> 2;
		final int logoTime = ((logoY - (SCREEN_HEIGHT / 2 + 30)) >> 3);
		final int birdTime = 10;
		if (frameTimer >= logoTime + loginTime + birdTime) {
			switch (keyCode) {
			case 8192:
			case 32768:
				if (--menuIndex0 < 0) {
					menuIndex0 = 2;
				}
				menuIndex1 = 1;
				break;
			case 16384:
			case 65536:
				if (++menuIndex0 > 2) {
					menuIndex0 = 0;
				}
				menuIndex1 = 1;
				break;
			}
		}
	}

	/**
	 * 音乐设置键盘函数
	 * 
	 * @param keyCode
	 */
	private void OnKeyDown_MusicSet(final int keyCode) {
	}

    /**
     * Handles a tap in normal play. The movement control gets the first chance, then the shortcut
     * bar, then the menu icons, avatars, corner buttons, and last the map itself, with rules that
     * depend on team status.
     */
    private void OnPointerPress_Normal(int x, int y) {
        if (lz != null) {
            int key = lz.moveEventPress(x, y);
            if (key != -1) {
                // With on-hook play active, any hit on the movement control asks whether to stop.
                // Other hits also cancel server path finding with a notice and stop auto movement.
                if (key == 131072) {
                    if (isOnHook) {
                        isPashOnHook = true;
                        gameGuiCue.gotoCue("是否停止挂机?", (byte) 2, (byte) 100);
                    }
                } else {
                    if (isOnHook) {
                        isPashOnHook = true;
                        gameGuiCue.gotoCue("是否停止挂机?", (byte) 2, (byte) 100);
                        return;
                    }
                    if (role.isServerAuto) {
                        gameGuiCue.gotoCue("寻路操作已中断!", (byte) 0, (byte) 0);
                    }
                    role.gotoStopAuto();
                }
                return;
            }
            // A shortcut result of -1 ends the handling.
            int key1 = lz.shortcutEvent(x, y, 7);
            if (key1 == -1) {
                return;
            }
        }

        Image img = getUiClip(215); // 头像背景
        Image teamer = getUiClip(225);
        Image img1 = getUiClip(205);

        int det = 4;
        int dty = 30;

        int curX1 = lz.moveDestPos[1][0];
        int curY1 = lz.moveDestPos[1][1];
        int curX0 = lz.moveDestPos[0][0];
        int curY0 = lz.moveDestPos[0][1];

        // The icon layout is measured from these pictures, so nothing below runs until they are
        // loaded.
        if (lz.circle == null || lz.menuIcon_1[1] == null || lz.arrow == null)
            return;

        // Bottom icons are spaced by 15/16 of the circle picture's width.
        final int wide = lz.circle.getWidth() / 16 * 15;
        final int height = lz.circle.getHeight() / 16 * 15;
        final int wide1 = lz.menuIcon_1[1].getWidth();
        final int height1 = lz.menuIcon_1[1].getHeight();
        final int arrowW = lz.arrow.getWidth();
        final int arrowH = lz.arrow.getHeight();

        // Icons 1, 2 and 3 start the busy indicator and send a UI request. 0 and 4 open the menu
        // state 23 with buTy 0 or 1.
        final int menuIcon_Bottom_Num = 5; // 底下5个
        for (int i = 0; i < menuIcon_Bottom_Num; i++) {
            int x0 = i * wide + curX1 + lz.circle.getWidth() / 8;
            int y0 = curY1;
            if (KUtils.isInRect(x, y, x0 - (is427X320 ? FONT_WIDTH / 2 * 3 : 0), y0, wide, height)) {
                switch (i) {
                    case 0:
                        comUI.buTy = 0;
                        OnSwitch((byte) 23);
                        break;
                    case 1:
                        gotoCG();
                        comUI.buTy = 0;
                        comUI.loadMenuSign((byte) 0, (byte) 2);
                        gameApp.send_Common_UI("S:510220");
                        clearStore();
                        storeState((byte) 20, false);
                        break;
                    case 2:
                        gotoCG();
                        comUI.buTy = 0;
                        comUI.loadMenuSign((byte) 0, (byte) 11);
                        gameApp.send_Common_UI("S:510162");
                        break;
                    case 3:
                        gotoCG();
                        comUI.buTy = 0;
                        comUI.loadMenuSign((byte) 0, (byte) 10);
                        gameApp.send_Common_UI("S:510121");
                        break;
                    case 4:
                        comUI.buTy = 1;
                        OnSwitch((byte) 23);
                        break;
                    default:
                }
                return;
            }
        }

        final int menuIcon_Left_Num = 6; // 左边6个
        for (int i = 0; i < menuIcon_Left_Num; i++) {

            // Left icons form a two-column grid. i % 2 gives the column and i / 2 the row, so icon
            // 3 sits in column 1, row 1.
            int x0 = curX0 + (i % 2) * wide1;
            int y0 = curY0 + (i / 2) * height1;

            if (KUtils.isInRect(x, y, x0, y0, wide1, height1)) {
                switch (i) {
                    case 0: // 聊天
                        comUI.buTy = 0;
                        comUI.loadMenuSign((byte) 0, (byte) 9);
                        gameChat.gotoChatMsg();
                        break;
                    case 1:
                        gotoCG();
                        comUI.buTy = 0;
                        comUI.loadMenuSign((byte) 0, (byte) 4);
                        gameApp.send_Common_UI("S:510185");
                        break;
                    case 2:
                        gotoCG();
                        comUI.buTy = 0;
                        comUI.loadMenuSign((byte) 0, (byte) 1);
                        gameApp.send_Common_UI("S:510102");
                        break;
                    case 3:
                        gotoCG();
                        comUI.buTy = 0;
                        comUI.loadMenuSign((byte) 0, (byte) 5);
                        gameApp.send_Common_UI("S:510704&60");
                        break;
                    case 4: // 附近
                        gotoNear();
                        break;
                    case 5:
                        comUI.buTy = 0;
                        comUI.loadMenuSign((byte) 0, (byte) 8);
                        comUI.doBtn("L:525");
                        break;
                }
                return;
            }
        }
        // 进入UC用户中心
        if (KUtils.isInRect(x, y, SCREEN_WIDTH / 4, 0, img_logo.getWidth(), img_logo.getHeight()) && isNormal()) {
            try {
                Log.v("isInRect", "22222");
                UCCallbackListener<String> ucCallbackListenerLogout = new UCCallbackListener<String>() {

                    @Override
                    public void callback(int statuscode, String data) {
                        switch (statuscode) {
                            case -10:
                                try {
                                    gameApp.initUCSdk();
                                } catch (UCCallbackListenerNullException e) {
                                    e.printStackTrace();
                                }
                                break;
                            default:
                                break;
                        }
                    }
                };
                UCGameSDK.defaultSDK().enterUserCenter(gameApp.getMidlet(), ucCallbackListenerLogout);
            } catch (UCCallbackListenerNullException e) {
                e.printStackTrace();
            }
        }
        // The own avatar opens the player info request. The helper slot starts at the avatar width
        // rounded down to a multiple of 4 and only reacts while a fighting pet is shown.
        if (KUtils.isInRect(x, y, 0, 0, img.getWidth(), img.getHeight())) { // 自己头像
            if (isNormal()) {
                gotoCG();
                comUI.loadMenuSign((byte) 0, (byte) 0);
                gameApp.send_Common_UI("S:510032");
            }
        } else if (KUtils.isInRect(x, y, img.getWidth() >> 2 << 2, 0, teamer.getWidth(), teamer.getHeight())) { // 助战头像
            if (isNormal()) {
                if (gameSlecteSomeOne.pet_Fight_Show) {
                    gotoCG();
                    gameApp.send_Common_UI("S:510100&6" + gameSlecteSomeOne.pet_Fight_ID);
                }
            }
        } else {
            // The selected-target slot. The selection checks get the tap first. If neither takes
            // it, a running pick-up is interrupted and, unless the role is a following member, it
            // walks to the tapped point.
            int width = getUiClip(215).getWidth();
            if (KUtils.isInRect(x, y, width + (getUiClip(225).getWidth() / 4) * 5 - (is427X320 ? FONT_WIDTH / 2 * 3 : 0),
                    0, teamer.getWidth(), teamer.getHeight())) { // 队友头像
                if (gameSlecteSomeOne.OnPointerPress_SomeOne(x, y)) {

                } else if (gameSlecteSomeOne.OnPointerPress(x, y)) {

                } else {
                    if (swap.pick_start) {
                        swap.isBreak = true;
                    }
                    if (role.isTeamLeader() == 2 && role.isFollow()) {
                        // 跟随，队员，不移动！！
                    } else {
                        //  随便跑
                        seekRoad(x, y);
                    }
                }
            } else if (KUtils.isInRect(x, y, curX1 + (wide * 3 - arrowW)
                    - (is427X320 ? FONT_WIDTH / 2 * 3 : 0), curY1 - (arrowH >> 3) * 6, arrowW, arrowH)) {// 浮动按钮
                // The two arrows slide the bottom and left menus in or out. A new slide starts
                // only when the previous one has ended. The bottom menu moves 8 px per step and
                // the left one 10, and the sign gives the direction.
                if (!lz.isMove[1]) {
                    lz.moveType[1] = !lz.moveType[1];
                    lz.moveSpeed[1] = (lz.moveType[1] ? -8
                            : 8);
                    lz.moveTime[1] = 0;
                    lz.isMove[1] = true;
                }
            } else if (KUtils.isInRect(x, y, curX0 - ((arrowH >> 2) * 3), curY0 + (wide1 * 3 - arrowW >> 1), arrowH,
                    arrowW)) {
                {// 浮动按钮
                    if (!lz.isMove[0]) {
                        lz.moveType[0] = !lz.moveType[0];
                        lz.moveSpeed[0] = (lz.moveType[0] ? -10
                                : 10);
                        lz.moveTime[0] = 0;
                        lz.isMove[0] = true;
                    }
                }
            } else if (KUtils.isInRect(x, y, SCREEN_WIDTH - getUiClip(845).getWidth() - 30, 0, 30, 30)) {
                // The top-right area flips the shortcut bar and loads it when opened.
                lz.isShortOpen = !lz.isShortOpen;
                if (lz.isShortOpen)
                    lz.loadShortcut();
            } else if (KUtils.isInRect(x, y, SCREEN_WIDTH - getUiClip(845).getWidth() - 75,
                    (is427X320 ? FONT_WIDTH + 30 : 0) + 0, 30, 30)) {
                // The gift button only sends its claim when no gift is held and the timer is
                // negative.
                if ((!giftOL_Have) && (giftOL_Time < 0)) {
                    gotoCG();
                    Message msg = new Message(10472);
                    gameApp.sendMessage(msg);
                }
            } else if (KUtils.isInRect(x, y, SCREEN_WIDTH - getUiClip(845).getWidth() - img1.getWidth() - det, 34, 30, 30)) {
                // The unread-chat and stored-cue icons sit below the system button, where
                // OnShow_Normal draws them.
                if (gameChat != null && gameChat.isChatNoRead() && (!gameChat.isPriChat)) {
                    gameChat.gotoPrivateChat();
                }
            } else if (KUtils.isInRect(x, y, SCREEN_WIDTH - getUiClip(845).getWidth() - img1.getWidth() - det,
                    det + dty + (img1.getHeight() >> 1) * 3, 30, 30)) {
                gameGuiCue.gotoCueStoreReplayer();
            } else if (KUtils.isInRect(x, y, SCREEN_WIDTH - getUiClip(845).getWidth(), 0, getUiClip(845).getWidth(),
                    getUiClip(845).getHeight())) {
                // The top-right system picture starts the busy indicator and sends its UI request.
                gotoCG();
                gameApp.send_Common_UI("S:510204");

            } else if ((!role.isTeamStaus()) && (role.isTeamLeader() == 0)) {

                // Without a team, a map tap asks to stop on-hook play, or selects an NPC or
                // player, or else stops auto movement and walks to the point.
                if (role.isTeamLeader() == 2 && role.isFollow()) {
                    // 跟随，队员，不移动！！
                } else if (isOnHook) {
                    isPashOnHook = true;
                    gameGuiCue.gotoCue("是否停止挂机?", (byte) 2, (byte) 100);
                } else if (!gameSlecteSomeOne.OnPointerPress(x, y)) {// 选中npc和其他的玩家等
                    if (swap.pick_start) {
                        swap.isBreak = true;
                    }

                    if (role.isServerAuto) {
                        gameGuiCue.gotoCue("寻路操作已中断!", (byte) 0, (byte) 0);
                    }
                    role.gotoStopAuto();

                    seekRoad(x, y);
                }
            }// 无队伍专有

            else if ((role.isTeamStaus()) && (role.isTeamLeader() == 1)
                    || (role.isTeamStaus()) && ((role.isTeamLeader() == 2) && (!role.isFollow()))) {

                // Team rows are 60 px apart starting at y 60, and the player's own slot is
                // skipped. With teamNo 1 and three members, member 0 is row 0 at y 60 and member 2
                // is row 1 at y 120.
                int h = 60;

                if (KUtils.isInRect(x, y, 0, h, teamer.getWidth(), teamer.getHeight() * (role.num - 1))) {
                    for (int i = 0; i < role.num; i++) {

                        if (role.teamNo != i) {

                            int no = i < role.teamNo ? i : i - 1;
                            if (KUtils.isInRect(x, y, 0, h * (no + 1), teamer.getWidth(), teamer.getHeight())) {

                                if (role.isTeamStaus() && (role.isTeamLeader() == 2) && (!role.isFollow())) {
                                    // 队友
                                    gameGui2MenuCopy.gotoSecondMenu(new String[]{"退出队伍", "归队"}, false,
                                            false, (byte) 0x72);
                                } else if (role.isTeamStaus() && (role.isTeamLeader() == 1)) {
                                    // 队长
                                    gameGui2MenuCopy.gotoSecondMenu(new String[]{"解散队伍", "退出队伍", "转让队长", "驱逐"},
                                            false, false, (byte) 0x72);
                                }
                                // The menu receives the one-based row and the team id array.
                                Vector<Object> nnb = new Vector<Object>();

                                nnb.addElement(new byte[]{(byte) (no + 1)});
                                nnb.addElement(role.myTeamID);
                                gameGui2MenuCopy.gotoSecondData(nnb);
                                return;
                            }
                        }
                    }
                }

                else if (role.isTeamLeader() == 2 && role.isFollow()) {

                }

                else if (isOnHook) {
                    isPashOnHook = true;
                    gameGuiCue.gotoCue("是否停止挂机?", (byte) 2, (byte) 100);
                }

                else if (!gameSlecteSomeOne.OnPointerPress(x, y)) {// 选中npc和其他的玩家等
                    if (swap.pick_start) {
                        swap.isBreak = true;
                    }

                    if (role.isServerAuto) {
                        gameGuiCue.gotoCue("寻路操作已中断!", (byte) 0, (byte) 0);
                    }
                    role.gotoStopAuto();

                    seekRoad(x, y);
                }
            } else if ((role.isTeamStaus()) && (role.isTeamLeader() == 2) && (role.isFollow())) {
                // A following member can only open the leave/away menu from the team rows. Map
                // taps do nothing for them.
                int h = 60;

                if (KUtils.isInRect(x, y, 0, h, teamer.getWidth(), teamer.getHeight() * (role.num - 1))) {
                    for (int i = 0; i < role.num; i++) {

                        if (role.teamNo != i) {

                            int no = i < role.teamNo ? i : i - 1;
                            if (KUtils.isInRect(x, y, 0, h * (no + 1), teamer.getWidth(), teamer.getHeight())) {
                                // 队员跟随时
                                gameGui2MenuCopy.gotoSecondMenu(new String[]{"退出队伍", "暂离"}, false, false,
                                        (byte) 0x72);

                                Vector<Object> nnb = new Vector<Object>();

                                nnb.addElement(new byte[]{(byte) (no + 1)});
                                nnb.addElement(role.myTeamID);
                                gameGui2MenuCopy.gotoSecondData(nnb);
                                return;
                            }
                        }
                    }
                }
            }

        }
    }

    /**
     * Swap and role see every key first. Codes 8, 32, 128 and 512 are handled again as 8192,
     * 32768, 65536 and 16384, which runs the swap and role handlers a second time, and then auto
     * movement stops.
     */
    private void OnKeyDown_Normal(int scanCode) {
        swap.OnKeyDown_Swap(scanCode);
        role.OnKeyDown(scanCode);
        switch (scanCode) {

            case 8:
                OnKeyDown_Normal(8192);
                role.gotoStopAuto();
                break;
            case 32:
                OnKeyDown_Normal(32768);
                role.gotoStopAuto();
                break;
            case 64:// 拾取
                swap.gotoPick();
                break;
            case 128:
                OnKeyDown_Normal(65536);
                role.gotoStopAuto();
                break;
            case 512:
                OnKeyDown_Normal(16384);
                role.gotoStopAuto();
                break;

            case 131072:
                // 131072 acts on the current selection. Type 0 walks to its position unless an NPC
                // dialog is within 48 px. Type 1 walks closer, or opens the actor's menu once in
                // range. seekRoad expects screen coordinates, so the camera offset is subtracted
                // first.
                switch (gameSlecteSomeOne.type) {
                    case 0:
                        if (gameSlecteSomeOne.shortYards > 0) {
                            if (!role.isNpcDialog(role.currPosX, role.currPosY, 48)) {
                                seekRoad(gameSlecteSomeOne.posX - screenX, gameSlecteSomeOne.posY - screenY);
                            }
                        }
                        break;
                    case 1:
                        if (gameSlecteSomeOne.shortYards > 0) {
                            if (KUtils.getDistance(role.currPosX, role.currPosY, gameSlecteSomeOne.posX,
                                    gameSlecteSomeOne.posY) > gameSlecteSomeOne.range) {
                                seekRoad(gameSlecteSomeOne.posX - screenX, gameSlecteSomeOne.posY - screenY);
                            } else {
                                GameActor tmp = (GameActor) other.get("" + (int) gameSlecteSomeOne.shortYards);
                                if (tmp != null) {
                                    gotoSomeOneInStr(tmp);
                                }
                            }
                        }
                        break;
                    case 2:
                        if (gameSlecteSomeOne.shortYards > 0) {
                            if (KUtils.getDistance(role.currPosX, role.currPosY, gameSlecteSomeOne.posX,
                                    gameSlecteSomeOne.posY) > gameSlecteSomeOne.range) {
                                seekRoad(gameSlecteSomeOne.posX - screenX, gameSlecteSomeOne.posY - screenY);
                            } else {
                                GameActor tmp = (GameActor) other
                                        .get("" + (int) gameSlecteSomeOne.shortYards);
                                if (tmp != null) {
                                    // A race-4 target in range starts a pick-up when isSwapPick
                                    // returns a distance other than -1. Other races are walked to.
                                    if (tmp.race == 4) {
                                        if (swap == null || !swap.pick_start) {
                                            tmp.swapDis = swap.isSwapPick(tmp.currPosX, tmp.currPosY, tmp.escape);
                                            if (tmp.swapDis != -1) {
                                                swap.nearID = gameSlecteSomeOne.shortYards;
                                                swap.send_Pick_Start(tmp.id);
                                            }
                                        }
                                    } else {
                                        seekRoad(gameSlecteSomeOne.posX - screenX, gameSlecteSomeOne.posY - screenY);
                                    }
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }
                break;
        }
    }

    /**
     * The bottom-right button goes back to the layered menu. On a non-"0" client it first
     * pre-selects row 3, column 0. The bottom-left button does nothing. Rows are
     * select-then-toggle.
     */
    private void OnPointerPress_Option(int x, int y) {
        int leftW = getUiClip(805).getWidth();
        int leftH = getUiClip(805).getHeight();
        int rightW = getUiClip(815).getWidth();
        int rightH = getUiClip(815).getHeight();
        Image img = getUiClip(835);
        if (KUtils.isInRect(x, y, 5, SCREEN_HEIGHT - leftH, leftW, leftH)) {
            // 左键无操作
        } else if (KUtils.isInRect(x, y, SCREEN_WIDTH - 5 - rightW, SCREEN_HEIGHT - rightH, rightW, rightH)) {
            if (!gameApp.getDifClient().equals("0")) {
                menuIndex0 = 0;
                menuIndex1 = 3;
            }
            gameState = 4;
        } else {
            for (byte i = 0; i < IText.GAME_SET_STR.length; i++) {
                if (KUtils.isInRect(x, y, (SCREEN_WIDTH >> 2)
                                - (GameUI.stringWidth(IText.GAME_SET_STR[i][0]) >> 1), img.getHeight() + FONT_HEIGHT + (FONT_HEIGHT << 1) * i,
                        SCREEN_WIDTH - (FONT_WIDTH << 2), FONT_HEIGHT)) {
                    if (menuIndex0 == i) {
                        GAME_SET[i] = !GAME_SET[i];
                        // SYSTEM_SET[1][6] holds the opposite of the music flag GAME_SET[1]: 0
                        // when it is on.
                        SYSTEM_SET[1][6] = (byte) (GAME_SET[1] ? 0
                                : 1);
                        // Given the line above, this is true exactly when GAME_SET[1] is on. Music
                        // is restarted or stopped after toggling any row, not only the music row.
                        if (GAME_SET[1] && (SYSTEM_SET[1][6] == 0)) {
                            media.setMusicPathAss("music/1.mid");
                            media.playMusic();
                        } else {
                            media.stopMusic();
                        }
                        return;
                    } else {
                        menuIndex0 = i;
                    }
                }
            }

        }
    }

    private void OnKeyDown_Option(int scanCode) {
    }

	
	/**
	 * Only the bottom-right button reacts, and it returns to state 4, with the same pre-selection
	 * as the options screen.
	 */
	private void OnPointerPress_Game_About(int mx, int my) {
		int clipW = getUiClip(805).getWidth();
		int clipH = getUiClip(805).getHeight();
		int nextW = getUiClip(815).getWidth();
		int nextH = getUiClip(815).getHeight();

		/** 下一步 */
		if (!KUtils.isInRect(mx, my, 5,
				SCREEN_HEIGHT - clipH, clipW, clipH)
				&& KUtils.isInRect(mx, my, 
				SCREEN_WIDTH - 5 - nextW,
				SCREEN_HEIGHT - nextH, nextW, nextH)) {
			if(!gameApp.getDifClient().equals("0")){
				menuIndex0 = 0;
				menuIndex1 = 3;
			}
			gameState = 4;
		}
	}

	/**
	 * Three rows. A row index at or past roleName.length is the empty new-role slot. The
	 * bottom-left button acts on the selected row like a second tap. The bottom-right button logs
	 * out and returns to the layered menu if reconnecting succeeds.
	 */
	private void OnPointerPressed_SelectRole(int mx, int my) {
		if (isPrint) {
			Log.v("OnPointerPressed_SelectRole",
					"1OnPointerPressed_SelectRole");
		}

		int clipW = getUiClip(805).getWidth();
		int clipH = getUiClip(805).getHeight();
		int nextW = getUiClip(815).getWidth();
		int nextH = getUiClip(815).getHeight();

		/** 返回 */
		if (KUtils.isInRect(mx, my, 5,
				SCREEN_HEIGHT - clipH, clipW, clipH)) {
			if (menuIndex0 >= roleName.length) {
				OnSwitch((byte) 9);
			} else if (menuIndex0 >= roleName.length) {
				if (isPrint) {
					Log.v("OnPointerPressed_SelectRole", "1");
				}
				backToLogin();
			} else {
				// The login/delete menu gets the role name followed by "?" and the role id in a
				// one-element long[].
				gameGui2Menu.gotoSecondMenu(new String[] {"角色登入",
						"删除角色",}, false, false, (byte)2);
				Vector<Object> nns = new Vector<Object>();
				nns.addElement(roleName[menuIndex0] + "?");
				nns.addElement(new long[]{roleID[menuIndex0]});
				gameGui2Menu.gotoSecondData(nns);
			}
		}

		/** 下一步 */
		else if (KUtils.isInRect(mx, my,
				SCREEN_WIDTH - 5 - nextW,
				SCREEN_HEIGHT - nextH, nextW, nextH)) {
			logInOut();
			if (isPrint) {
				Log.v("OnPointerPressed_SelectRole", "2");
			}
			if (backToLogin()) {
				OnSwitch((byte) 4);
			}
		}

		/** 选择 */
		else {
			for (byte i = 0; i < 3; i++) {
				if (KUtils.isInRect(mx, my, 0,
						(FONT_HEIGHT >> 2) * 21 + (FONT_HEIGHT + 2) * i ,
						FONT_WIDTH << 3,
						FONT_HEIGHT)) {
					if (menuIndex0 == i) {
						if (menuIndex0 >= roleName.length) { // 选择创建角色
							OnSwitch((byte) 9);
						} else if (menuIndex0 >= roleName.length) {
							if (isPrint) {
								Log.v("OnPointerPressed_SelectRole", "3");
							}
							backToLogin();
						} else {// 角色登入
							gameGui2Menu.gotoSecondMenu(new String[] {"角色登入",
									"删除角色",}, false, false, (byte)2);
							Vector<Object> nns = new Vector<Object>();
							nns.addElement(roleName[menuIndex0] + "?");
							nns.addElement(new long[]{roleID[menuIndex0]});
							gameGui2Menu.gotoSecondData(nns);
						}
						return;
					} else {// 选择角色列表
						menuIndex0 = i;
					}
				}
			}
		}
	}

	private void OnKeyDown_SelectRole(int keyCode) {
	}

	/**
	 * OnPointerPressed_SeverList
	 * 
	 * @param mx
	 * @param my
	 */
	private void OnPointerPressed_SeverList0(int mx, int my) {

		// Area list. Rows are 30 px apart. The bottom-left button does nothing and the
		// bottom-right goes back to state 4. A second tap on an area opens its line list in state
		// 7.
		int clipW = getUiClip(805).getWidth();
		int clipH = getUiClip(805).getHeight();
		int nextW = getUiClip(815).getWidth();
		int nextH = getUiClip(815).getHeight();
		if (KUtils.isInRect(mx, my, 5,
				SCREEN_HEIGHT - clipH, clipW, clipH)) {
			return;
		}

		if (KUtils.isInRect(mx, my, 
				SCREEN_WIDTH - 5 - nextW,
				SCREEN_HEIGHT - nextH, nextW, nextH)) {
			OnSwitch((byte) 4);
			return;
		}

		/** 列表 点击选择 */
		for (byte i = 0; i < ares.length; i++) {
			if (KUtils.isInRect(mx, my, 
					(SCREEN_WIDTH >> 1) - (imgs[2].getWidth() >> 1),
					(SCREEN_HEIGHT >> 4) * 9
							- (imgs[2].getHeight() >> 1)
							+ i * 30 - ((30 - FONT_HEIGHT) >> 1),
					imgs[2].getWidth(),
					FONT_HEIGHT)) {
				if (menuIndex0 == i) {
					// 为服务器线路SET 最后一个登陆
					for (int m = 0; m < line[menuIndex0].length; m++) {
						// The last line used is moved to slot 0 and gets the four-character "(上次)"
						// suffix unless its name already ends with it. startsWith is checked at
						// length-4. The swap runs before the maintenance check.
						if (line[menuIndex0][m].getId() == gameRms.UserLineId) {
							boolean a = line[menuIndex0][m]
									.getName()
									.startsWith(
											"(上次)",
											line[menuIndex0][m].getName()
													.length() - 4);
							if (!a) {
								line[menuIndex0][m].setName(line[menuIndex0][m]
										.getName() + "(上次)");
							}
							ServerLineInfo serverLineInfo = new ServerLineInfo(
									line[menuIndex0][m].getId(),
									line[menuIndex0][m].getName(),
									line[menuIndex0][m].getState(),
									line[menuIndex0][m].getStatus());
							line[menuIndex0][m] = new ServerLineInfo(
									line[menuIndex0][0].getId(),
									line[menuIndex0][0].getName(),
									line[menuIndex0][0].getState(),
									line[menuIndex0][0].getStatus());
							line[menuIndex0][0] = new ServerLineInfo(
									serverLineInfo.getId(),
									serverLineInfo.getName(),
									serverLineInfo.getState(),
									serverLineInfo.getStatus());
						}
					}
					// Status 6 blocks entry with a maintenance cue. Otherwise the area id is saved
					// and serverSelect set, which the line list reads.
					if (ares[menuIndex0].getStatus() == 6) {
						gameGuiCue.gotoCue("服务器维护中", (byte)0);
						return;
					}
					gameRms.UserAreaId = ares[menuIndex0].getId();
					serverSelect = menuIndex0;
					OnSwitch((byte) 7);
					return;
				} else {
					menuIndex0 = i;
					return;
				}
			}
		}
	}

	private void OnKeyDown_SeverList0(int keyCode) {
	}

	/**
	 * OnPointerPressed_SeverLine
	 * 
	 * @param mx
	 * @param my
	 */
	private void OnPointerPress_SeverKust1(int mx, int my) {
		// Line list of the selected area, with the same row layout as the area list. The
		// bottom-right button goes back to the areas. A line with status 6 is refused. Otherwise
		// its index is kept and loading starts with next state 1.
		int clipW = getUiClip(805).getWidth();
		int clipH = getUiClip(805).getHeight();
		int nextW = getUiClip(815).getWidth();
		int nextH = getUiClip(815).getHeight();
		if (KUtils.isInRect(mx, my, 5,
				SCREEN_HEIGHT - clipH, clipW, clipH)) {
			return;
		}

		if (KUtils.isInRect(mx, my,
				SCREEN_WIDTH - 5 - nextW,
				SCREEN_HEIGHT - nextH, nextW, nextH)) {
			OnSwitch((byte) 6);
			return;
		}

		/** 列表 点击选择 */
		for (byte i = 0; i < line[serverSelect].length; i++) {
			if (KUtils.isInRect(mx, my,
					(SCREEN_WIDTH >> 1) - (imgs[2].getWidth() >> 1),
					(SCREEN_HEIGHT >> 4) * 9
							- (imgs[2].getHeight() >> 1)
							+ i * 30 - ((30 - FONT_HEIGHT) >> 1),
					imgs[2].getWidth(),
					FONT_HEIGHT)) {
				if (menuIndex0 == i) {
					if (line[serverSelect][menuIndex0].getStatus() == 6) {
						gameGuiCue.gotoCue("服务器维护中", (byte)0);
						return;
					}
					lineSelect = i;
					startLoading(true);
					gotoWaiting((byte) 1);
					return;
				} else {
					menuIndex0 = i;
					return;
				}
			}
		}
	}

	private void OnKeyDown_SeverList1(int keyCode) {
	}

	public void OnKeyRepeat(int keyCode) {
	}

	public void OnKeyUp(int keyCode) {
		// Key releases reach the role only in normal play.
		switch (gameState) {
				case 20:
					role.OnKeyUp(keyCode);
					break;
		}
	}

	/** 释放资源 */
	public void OnReleased() {
		// Drops scene pictures, the path map and cached enemy animations, then rebuilds the
		// gameplay subsystems and empties the actor tables. roleScene is replaced by one or two
		// empty slots.
		roleScene = new GameMap[isTwoMap ? 2 : 1];
		OnReleased_Imgs();
		OnReleased_Other();
		OnCreateThird();
		
		otherBase.clear();
		other.clear();
	}

	/**释放图片数组引用所指向的图片*/
	public void OnReleased_Imgs() {
		// Every filled slot is released with setNull and set to null, so each screen must reload
		// its pictures, as goto_LayeredMenu and OnSwitch do.
		for (int i = 0; i < imgs.length; i++) {
			if (imgs[i] != null) {
				imgs[i].setNull();
				imgs[i] = null;
			}
		}
	}

	/**释放战斗时和NPC相关的动画和图片*/
	public void OnReleased_Other() {
		// speUI becomes null here. Code that needs it later must create it again, as OnSwitch does
		// for several states.
		if(kkFind != null){
			kkFind.initMap(null);
		}
		OnReleased_aniAcotr(aniEnemy);
		icons.clear();
		speUI = null;
	}

	/**
	 * The camera is updated first, so every drawing below uses the same offset. While loading,
	 * only the waiting screen and its texts are drawn. Otherwise the state screen is drawn and
	 * then the shared overlays in a fixed order, each one over the previous.
	 */
	public void OnShow() { 
		setScreenXY();
		// 显示Loading页面
		if (isOpenLoading) {
			OnShow_Waiting();
			GameUI
					.drawString(
							loadStr,
							0,
							SCREEN_HEIGHT - FONT_HEIGHT, (byte) 3,
							20);
				GameUI.drawString(gameTips.trim(),
						(SCREEN_WIDTH - FONT.stringWidth(gameTips
								.trim())) >> 1, SCREEN_HEIGHT
								- (FONT_HEIGHT << 1), (byte) 2,
						20);
			
		} else {
			// States 20 and 26 both draw the map. 23 draws the map with the menu on top. 71 draws
			// the battle under the chat when isWar is set.
			switch (gameState) {
			case 1:
				OnShow_Logo();
				break;
			case 2:
				OnShow_MusicSet();
				break;
			case 3:
				OnShow_MainMenu_N5800();
				break;
			case 4:
				if (gameApp.getDifClient().equals("0"))
					OnShow_LayeredMenu_N5800();
				else
					OnShow_LayeredMenu_UC();
				break;
			case 5:
				OnShow_Option("游戏设置");
				break;
			case 6:
			case 7:
				OnShow_SeverList();
				break;
			case 8:
				OnShow_SelectRole();
				break;
			case 9:
				OnShow_CreateRole();
				break;
			case 11:
				OnShow_Game_About("关于游戏");
				break; 
			case 15:
				speUI.OnShow_Vip("VIP");
				break; 
			case 19:
				comUIob.OnShow(false);
				break;
			case 20:
			case 26:
				OnShow_Normal(); 
				break;
			case 21:
				gameWar.OnShow(isGuide, guideStep,guideType);
				break; 
			case 22:
				comUI.OnShow(true);
				break;
			case 23:
				OnShow_Normal();
				comUI.OnShow_Menu_N5800(); 
				break;
			case 24:
				gameMission.OnShow_Mission_Ma(isGuide, guideStep, guideType);
				break;
			case 25:
				speUI.OnShow_Flue(gameDragged.dtX, gameDragged.dtY, gameDragged.endX, gameDragged.endY,
								"流量查看");
				break;
			case 27:
				speUI.OnShow_System_Set(gameDragged.dtX, gameDragged.dtY,
						gameDragged.endX, gameDragged.endY, "系统设置");
				break;
			case 29:
				speUI.OnShow_Shop("商店", 1);
				break;
			case 30:
				speUI.OnShow_Shop("商店", 0);
				break; 
			case 31:
				speUI.OnShow_Trade("交易");
				break;
			case 32:
				speUI.OnShow_Gang_War_Score();
				break;
			case 33:
				speUI.OnShow_Gang_Skil_List("帮派守护");
				break;
			case 34:
				speUI.OnShow_Gang_Skil_List("帮派技能列表");
				break;
			case 35:
				speUI.OnShow_Gang_Info(gameDragged.dtX, gameDragged.dtY,
						gameDragged.endX, gameDragged.endY, "帮派信息");
				break;
			case 36:
				speUI.OnShow_Gang_Approval(gameDragged.dtX, gameDragged.dtY,
						gameDragged.endX, gameDragged.endY, "审批");
				break;
			case 37:
				speUI.OnShow_Gang_Approval(gameDragged.dtX, gameDragged.dtY,
						gameDragged.endX, gameDragged.endY, "帮派成员");
				break;
			case 38:
				speUI.OnShow_Gang_Skil_List("我的帮派技能");
				break;
			case 39:
				speUI.OnShow_Gang_List("帮派列表");
				break;
			case 40: 
				speUI.OnShow_Challenge_List("擂台列表");
				break;
			case 50:
				speUI.OnShow_Shop_Pet("宠物池");
				break;
			case 51:
				speUI.OnShow_SubStitute("替身宝宝");
				break;
			case 52:
				speUI.OnShow_Storage_Pet(new String[] { "领取宠物", "寄养宠物" });
				break;
			case 53:
				speUI.OnShow_Artifice("炼化");
				break;
			case 54:
				speUI.OnShow_Artifice("繁殖");
				break;
			case 60:
				speUI.OnShow_Des(gameDragged.dtX, gameDragged.dtY,
						gameDragged.endX, gameDragged.endY, "人物称号");
				break;
			case 61:
				speUI.OnShow_Ach(gameDragged.dtX, gameDragged.dtY,
						gameDragged.endX, gameDragged.endY, "人物成就");
				break;
			case 62:
				speUI.OnShow_Production(gameDragged.dtX, gameDragged.dtY,
						gameDragged.endX, gameDragged.endY, "人物生产");
				break;
			case 63:
				speUI.OnShow_Life(gameDragged.dtX, gameDragged.dtY,
						gameDragged.endX, gameDragged.endY, "人物生活");
				break;
			case 64:
				speUI.OnShow_My_Formula();
				break;
			case 69:
				speUI.OnShow_Ranking("排行榜");
				break;
			case 71:
				if(isWar){
					gameWar.OnShow(isGuide, guideStep,guideType);
				}
				gameChat.OnShowChatMsg_Ma_N5800(gameChat.maxRow);
				break; 
			case 79:
				speUI.OnShow_Actor_Info_View("角色信息");
				break;
			case 80:
				speUI.OnShow_Grade_Pet(gameDragged.dtX, gameDragged.dtY,
						gameDragged.endX, gameDragged.endY);
				break;
			case 81:
				speUI.OnShow_Info_Pet(gameDragged.dtX, gameDragged.dtY,
						gameDragged.endX, gameDragged.endY);
				break;
			case 82:
				speUI.OnShow_Configuration_Pet(gameDragged.dtX, gameDragged.dtY,
						gameDragged.endX, gameDragged.endY);
				break;
			case 83:
				speUI.OnShow_Configuration(gameDragged.dtX, gameDragged.dtY,
						gameDragged.endX, gameDragged.endY, "人物配点",isGuide,guideStep,guideType);
				break;
			case 84:
				speUI.OnShow_Package_N5800(gameDragged.dtX, gameDragged.dtY,
						gameDragged.endX, gameDragged.endY, "人物背包",isGuide,guideStep,guideType);
				break;
			case 85:
				speUI.OnShow_Property(gameDragged.dtX, gameDragged.dtY,
						gameDragged.endX, gameDragged.endY, "人物属性");
				break;
			case 86:
				speUI.OnShow_Item_Info();
				break;
			case 87:
				speUI.OnShow_Actor_Info(gameDragged.dtX, gameDragged.dtY,
						gameDragged.endX, gameDragged.endY, "人物信息");
				break;
			case 88:
				speUI.OnShow_Actor_Status(gameDragged.dtX, gameDragged.dtY,
						gameDragged.endX, gameDragged.endY, "人物状态");
				break;
			case 89:
				speUI.OnShow_Mount_Info("骑乘信息");
				break;
			case 90:
			case 93:
				speUI.OnShow_eMail(gameState == 90 ? "发邮件" : "查看邮件");
				break;
			case 101:
				speUI.OnShow_Skill_Tree(gameDragged.dtX, gameDragged.dtY,
						gameDragged.endX, gameDragged.endY, "人物技能",isGuide,guideStep,guideType);
				break;
			case 102:
				worldMap.OnShow_WorldMap();
				break;
			case 103:
				speUI.OnShow_My_Pawn("当铺");
				break;
			case 104:
				speUI.OnShow_My_Bank("钱庄");
				break;
			case 105:
				speUI.OnShow_My_Refine(new String[] { "添加装备",
						"添加精炼石", "添加精炼符" });
				break;
			case 106:
				speUI.OnShow_My_Refine(new String[] { "添加装备",
						"添加鉴定符", "添加幸运符" });
				break;
			case 107:
				speUI.OnShow_My_Refine(new String[] { "添加装备",
						"添加金刚钻", "添加幸运符" });
				break;
			case 108:
				speUI.OnShow_My_Refine(new String[] { "添加装备",
						"添加强化石", "添加保护符" });
				break;
			case 109:
				speUI.OnShow_My_Refine(new String[] { "添加装备",
						"添加宝石", "添加镶嵌符" });
				break;
			case 110:
				speUI.OnShow_My_Refine(new String[] { "添加精炼石",
						"添加精炼石", "添加幸运符" });
				break;
			case 111:
				speUI.OnShow_My_Refine(new String[] { "添加强化石",
						"添加强化石", "添加幸运符" });
				break;
			case 112:
				speUI.OnShow_My_Refine(new String[] { "添加宝石",
						"添加宝石", "添加幸运符" });
				break;
			case 113:
				speUI.OnShow_My_Refine(new String[] { "添加装备",
						null, "添加摘除符" });
				break;
			case 114:
				speUI.OnShow_My_Refine(new String[] { "人物装备生产材料",
						"宠物装备生产材料", "强化改良生产材料" });
				break;
			case 115:
				speUI.OnShow_My_Refine(new String[] { "添加神兵",
						"添加鸿蒙石", "添加保底符" });
				break;
			case 116:
				speUI.OnShow_Lock_Open_Set("加锁密码设置");
				break;
			case 117:
				speUI.OnShow_My_Lock_Open_Set_Item("物品加锁/解锁");
				break;
			case 118:
				speUI.OnShow_My_Lock_Open_Set_Pet("宠物加锁/解锁");
				break;
			case 119:
				speUI.OnShow_Special_Repair("耐久加持",
						new String[] { "添加装备", "添加光芒石" });
				break; 
			case 120: 
				speUI.OnShow_Auction(speUI.types_Auc==1?"拍卖物":"竞拍物");
				break;
			case 121: 
				speUI.OnShow_Auction("购买");
				break;
			case 122:
				speUI.OnShow_Item_Renewal("道具续费");
				break;
			case 123:
				speUI.OnShow_Market("商场", gameDragged.dtX,
						gameDragged.dtY, gameDragged.endX,
						gameDragged.endY);
				break; 
			case 125:
				speUI.OnShow_Bill_Channal("充值中心");
				break;
			case 126:
				speUI.OnShow_Bill_Card_Value_List("充值卡");
				break;
			case 127:
				speUI.OnShow_Special_Repair("特殊修理",
						new String[] { "添加装备", "添加陨铁" });
				break; 
			}
			if (gameChat != null) 
				gameChat.drawChatBoxInfo(0, SCREEN_HEIGHT, SCREEN_WIDTH,
						SYSTEM_SET[0][3] == 0);
			if (gameChat != null) {
				gameChat.drawChatHorn(0, (SCREEN_HEIGHT >> 4) * 3,
						SCREEN_WIDTH,true);
				gameChat.drawChatGm(0, (SCREEN_HEIGHT >> 4) * 12,
						SCREEN_WIDTH,true);
			}
			drawCG(isCG);
			if (gameGuiTis != null)
				gameGuiTis.draw_Tis();
			if (gameGuiGird != null)
				gameGuiGird.draw_Gird();
			if (gameGuiPoupo != null)
				gameGuiPoupo.drawCurPo();
			if (gameGuiList != null)
				gameGuiList.draw_List();
			if (gameGui2Menu != null)
				gameGui2Menu.drawSecondMenu();
			if (gameGui2MenuCopy != null)
				gameGui2MenuCopy.drawSecondMenu();
			if (gameGuiOb != null)
				gameGuiOb.draw_ViewInfo();
			if (gameFace != null)
				gameFace.OnShow_Face();
			if (gameGuiSetNum != null)
				gameGuiSetNum.drawSetNum();
			if(gameGuiNotice != null)
				gameGuiNotice.drawNotice();
			if(gameGuiCue != null)
				gameGuiCue.drawCue();
			if (role != null) {
				role.drawDice_normal(SCREEN_WIDTH >> 1,
						SCREEN_HEIGHT >> 1);
				if(role.isAni){
					role.drawRoleLvup();
				}else
					role.drawLastDice_normal(SCREEN_WIDTH >> 1, SCREEN_HEIGHT >> 1);
			}
			// Remaining on-hook time in minutes, rounded up. 125 s shows 3.
			if(isOnHook){
				GameUI.drawString("剩余挂机时间:"+(onHookTime / 60  + (onHookTime % 60 > 0? 1:0) )+"分钟" ,(GameView.SCREEN_WIDTH-FONT_WIDTH*12)>>1, GameView.SCREEN_HEIGHT>>2, (byte) 1, (byte) 2, 20);
			}
		}
		
	}

		
	/**
	 * Role creation preview. The background scene is chosen by race / 2, so race 3 shows scene 1.
	 * Header tiles are repeated until they cover the width: 533 over a 100 px tile gives 5 plus 1
	 * for the remainder.
	 */
	private void OnShow_CreateRole() {
		int x = 0;
		gameMap = roleScene[createPare[0]/2];
		gameMap.drawMap();
		gameMap.drawSecondImage(false);
		Image img = getUiClip(875);
		int aa =  SCREEN_WIDTH/img.getWidth();
		if (SCREEN_WIDTH%img.getWidth()>0) {
			aa+=1;
		}
		for (int col = 0; col < aa; col++) {
			KUtils.drawImage(g, img, 0, 0, img.getWidth(), img.getHeight(), 0, img.getWidth()*col, 0, 20);
		}
		GameUI.drawString("角色创建", SCREEN_WIDTH>>1, (img.getHeight()-FONT_HEIGHT)>>1, (byte)2, (byte)1, 17);
		
		int y = (FONT_HEIGHT>>2)*15;
		int w = FONT_WIDTH<<3;
		
		if(imgs[23]!=null){
			int clipH=imgs[23].getHeight()/5;
			// The panel picture is drawn in two parts: its top four fifths at y FONT_HEIGHT/4*11
			// and its bottom three fifths at FONT_HEIGHT/4*27, so the panel is taller than the
			// picture.
			KUtils.drawImage(g, imgs[23], 0, 0, imgs[23].getWidth(), clipH<<2, 0, 0, (FONT_HEIGHT>>2)*11, 20); 
			KUtils.drawImage(g, imgs[23], 0, imgs[23].getHeight()-clipH*3, imgs[23].getWidth(), clipH*3, 0, 0, (FONT_HEIGHT>>2)*27, 20);
			GameUI.drawString("角色信息", (imgs[23].getWidth()-FONT.stringWidth("角色信息"))>>1, (FONT_HEIGHT>>2)*11, (byte)2, (byte)1, 20);
		}
		GameUI.drawAlphaRect(g, x + (FONT_WIDTH>>1), y + menuIndex0 * (FONT_HEIGHT + 2)+3, w-FONT_WIDTH, FONT_HEIGHT, true);
		for (byte pareIndex = 0; pareIndex < IText.ROLEPARE.length; pareIndex++) {
			GameUI.drawString(IText.ROLEPARE[pareIndex][0], x + FONT_WIDTH, y + (FONT_HEIGHT+2)*pareIndex, (byte)2, (byte)1, 20);
			if (pareIndex == 2) {
				// 奇数种族且职业为2时取下一项职业名
				int job = createPare[2];
				// An odd race with job 2 uses the next job name. The info text below uses the same
				// rule.
				if (createPare[2]==2&&createPare[0]%2==1)
					job = createPare[2]+1;
				String s = IText.JOB[createPare[1]][job];
				GameUI.drawString(s, x + FONT_WIDTH+(FONT_WIDTH<<2), y + (FONT_HEIGHT+2)*pareIndex, (byte)2, (byte)1, 17);
			} else {
				String s = IText.ROLEPARE[pareIndex][createPare[pareIndex]+1];
				GameUI.drawString(s, x + FONT_WIDTH+(FONT_WIDTH<<2), y + (FONT_HEIGHT+2)*pareIndex, (byte)2, (byte)1, 17);
			}
			
		}
		y = 50*(FONT_HEIGHT>>2);
		GameUI.drawAlphaRect(g, x, y-1, SCREEN_WIDTH-x, SCREEN_HEIGHT-y+1, true);
		int aaa = SCREEN_WIDTH/img.getWidth();
		if (SCREEN_WIDTH%img.getWidth()>0) {
			aaa+=1;
		}
		for (int col = 0; col < aaa; col++) {
			KUtils.drawImage(g, img, 0, 0, img.getWidth(), img.getHeight(), 0, img.getWidth()*col+x, y-img.getHeight(), 20);
		}
		GameUI.drawString("祥细信息", x, (y*2-img.getHeight()-FONT_HEIGHT)>>1, (byte)2, (byte)1, 20);
		GameUI.drawAlphaRect(g, x, y, SCREEN_WIDTH, FONT_HEIGHT*3+10, true);
		int job = createPare[2];
		if (createPare[2]==2&&createPare[0]%2==1)
			job = createPare[2]+1;
		GameUI.draw_Run_String(3, y + 3, 68, GameUI.strSplit(
				IText.JOB_INFO[createPare[1]][job], SCREEN_WIDTH - 6), 0, (byte)-1);
		y=(SCREEN_HEIGHT>>3)*5;
		int xOff2=is533X320?-52:(is427X320?18:-14);
		int yOff2=10;
		x = SCREEN_WIDTH*2/3+xOff2;
		y += yOff2;
		Role_OnShow(x, y, false, createPare[0], createPare[1], createPare[2],
				status[0], avt[0]);
		// Each time Role_NextFrame returns true, Timer_ani goes up. When it reaches the pose's
		// repeat count from ANI_SELECTROLE, the preview moves to the next pose, wrapping at the
		// end of the table.
		if (Role_NextFrame(createPare[0], createPare[1], createPare[2],
				status[0])) {
			Timer_ani++;
			if (Timer_ani > AniIndex.ANI_SELECTROLE[index_ani][1] - 1) {
				index_ani = (byte) ((index_ani + 1) % AniIndex.ANI_SELECTROLE.length);
				Timer_ani = 0;
				Role_changeRoleAnim(createPare[0], createPare[1], createPare[2],
						createPare[3], createPare[4],
						AniIndex.ANI_SELECTROLE[index_ani][0], status[0],
						avt[0]);
			}
		}
		int dx,dy;
		Image img_Btn=getUiClip(805);
		dx=SCREEN_WIDTH-img_Btn.getWidth()-5;
		dy=SCREEN_HEIGHT-getUiClip(815).getHeight();
		GameUI.drawButtons(5,dx,dy );

	}
	/**
	 * UC login menu. The cover picture scrolls left by frameTimer modulo its width. When it no
	 * longer reaches the right edge, a second copy is drawn after it. With a 600 px cover on 533
	 * px at frame 100, x is -100 and the copy starts at 500.
	 */
	private void OnShow_LayeredMenu_UC(){
		GameUI.fillRect(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT, (byte)1);
		// 背景图横向循环滚动
		int x=0,y=(SCREEN_HEIGHT-imgs[1].getHeight())/2;
		x=x-(frameTimer)%imgs[1].getWidth();
		if(x>0) x=0;
		else if(x<SCREEN_WIDTH-imgs[1].getWidth())
			KUtils.drawImage(g, imgs[1], imgs[1].getWidth()+x,y, 20);
		KUtils.drawImage(g, imgs[1],x,y, 20);
		
		// 两侧卷轴向外展开, 之后标志上移
		int scrOneXL=(SCREEN_WIDTH>>1)-imgs[4].getWidth()+1;
		int scrOneXR=(SCREEN_WIDTH>>1)-1;
		int gameLogoY=SCREEN_HEIGHT+(imgs[4].getHeight()>>1);
		int moveTime=((SCREEN_WIDTH>>1)-imgs[4].getWidth()>>2);
		int moveTime1=(gameLogoY-(SCREEN_HEIGHT/2+30)>>3);
		int gameLogoShowTime=10;
		// The two scroll pictures move apart 4 px per frame until the left reaches 0 and the right
		// reaches SCREEN_WIDTH minus its width. After moveTime frames the logo rises 8 px per
		// frame and stops at mid-height plus 30.
		scrOneXL-=frameTimer<<2;
		scrOneXR+=frameTimer<<2;
		if(scrOneXL<=0) scrOneXL=0;
		if(scrOneXR>SCREEN_WIDTH-imgs[4].getWidth())
			scrOneXR=SCREEN_WIDTH-imgs[4].getWidth();
		if(frameTimer>=moveTime) 
			gameLogoY-=(frameTimer-moveTime<<3);
		if(gameLogoY<=SCREEN_HEIGHT/2+30) 
			gameLogoY=SCREEN_HEIGHT/2+30;
		if(frameTimer>=moveTime&&frameTimer<=moveTime1+moveTime+gameLogoShowTime) 
			KUtils.drawImage(g,imgs[0],SCREEN_WIDTH/2,gameLogoY,9);
		
		// Once the logo time is over, the menu pictures and the four buttons (option pictures 1,
		// 3, 4 and 5) are drawn.
		if(frameTimer>moveTime1+moveTime+gameLogoShowTime){
			KUtils.drawImage(g,imgs[2],SCREEN_WIDTH>>1,SCREEN_HEIGHT>>1,3);
			KUtils.drawImage(g,imgs[24],SCREEN_WIDTH>>1,(SCREEN_HEIGHT>>6)*35,3);
			KUtils.drawImage(g,imgs[8],SCREEN_WIDTH>>1,(SCREEN_HEIGHT-imgs[8].getHeight())>>1,3);
			int[] menuImgIdx=new int[4];
			menuImgIdx[0]=1;
			menuImgIdx[1]=3;
			menuImgIdx[2]=4;
			menuImgIdx[3]=5;
			int temp;
			for (byte i = 0; i < menuImgIdx.length; i++) {
				if(i%2==0) temp=1;
				else temp=-1;
				KUtils.drawImage(g,imgs[menuImgIdx[i]+10],
				(SCREEN_WIDTH>>1)-temp*13*(imgs[menuImgIdx[i]+10].getWidth()>>4),
				((SCREEN_HEIGHT>>5)*20+(i>>1)*(imgs[menuImgIdx[i]+10].getHeight()+6))
				,3);
			}
			switch(menuIndex1){
			case 0:
			case 1:
			case 2:break;
			default:
				// On rows 3 and up, the selected button is drawn again with its highlighted
				// picture (index + 6), and marker imgs[22] is set beside it on the same side.
				temp=menuImgIdx[(menuIndex1-3<<1)+menuIndex0]+6;
				int dir=0;
				if(((menuIndex1-3<<1)+menuIndex0)%2==0)
					dir=1;
				else 
					dir=-1;
				int dtX=imgs[temp+10].getWidth()%16;
			KUtils.drawImage(g,imgs[temp+10],(SCREEN_WIDTH>>1)-dir*13*(imgs[temp+10].getWidth()>>4),
			((SCREEN_HEIGHT>>5)*20+((menuIndex1-3<<1)+menuIndex0>>1)*(imgs[temp+10].getHeight()+6))
				,3);
				KUtils.drawImage(g,imgs[22],
				(SCREEN_WIDTH>>1)-dir*14*(imgs[temp+10].getWidth()>>4)+dir*(dtX>>1),
			((SCREEN_HEIGHT>>6)*41+((menuIndex1-3<<1)+menuIndex0>>1)*
					(imgs[temp+10].getHeight()+6))
				,3);
			break;
			}}
		KUtils.drawImage(g,imgs[4],scrOneXL,0,20);
		KUtils.drawImage(g,imgs[4],0,0,imgs[4].getWidth(),imgs[4].getHeight(),2,scrOneXR,0,20);
		// If network setup waits longer than waitTime, setNet is tried again from the draw loop.
		// Until then a waiting banner covers the middle.
		if (netSet.isSetNet) {
			if (System.currentTimeMillis() - netSet.conTime > netSet.waitTime) {
				netSet.setNet();
			} else {
				String str="网络初始化,请稍等...";
				GameUI.drawAlphaRect(g, 0, (SCREEN_HEIGHT>>1)-FONT_HEIGHT*1, SCREEN_WIDTH, FONT_HEIGHT*3, true);
				GameUI.drawString(str,SCREEN_WIDTH-FONT.stringWidth(str)>>1,SCREEN_HEIGHT>>1 , GameUI.getColor((byte)3), 20);
			}
		}
		GameUI.drawString("版本:"+gameApp.getVersion(), 5, SCREEN_HEIGHT-FONT_HEIGHT-5, (byte)2, (byte)3, 20);
		
	}
	
	/**
	 * Account menu with the same intro. It shows the username, a star for each password character,
	 * six option buttons, and a highlight that depends on menuIndex1.
	 */
	private void OnShow_LayeredMenu_N5800(){
		GameUI.fillRect(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT, (byte)1);
		int x=0,y=(SCREEN_HEIGHT-imgs[1].getHeight())/2;
		x=x-(frameTimer)%imgs[1].getWidth();
		if(x>0) x=0;
		else if(x<SCREEN_WIDTH-imgs[1].getWidth())
			KUtils.drawImage(g, imgs[1], imgs[1].getWidth()+x,y, 20);
		KUtils.drawImage(g, imgs[1],x,y, 20);
		
		int scrOneXL=(SCREEN_WIDTH>>1)-imgs[4].getWidth()+1;
		int scrOneXR=(SCREEN_WIDTH>>1)-1;
		int gameLogoY=SCREEN_HEIGHT+(imgs[4].getHeight()>>1);
		int moveTime=((SCREEN_WIDTH>>1)-imgs[4].getWidth()>>2);
		int moveTime1=(gameLogoY-(SCREEN_HEIGHT/2+30)>>3);
		int gameLogoShowTime=10;
		scrOneXL-=frameTimer<<2;
		scrOneXR+=frameTimer<<2;
		if(scrOneXL<=0) scrOneXL=0;
		if(scrOneXR>SCREEN_WIDTH-imgs[4].getWidth())
			scrOneXR=SCREEN_WIDTH-imgs[4].getWidth();
		if(frameTimer>=moveTime) 
			gameLogoY-=(frameTimer-moveTime<<3);
		if(gameLogoY<=SCREEN_HEIGHT/2+30) 
			gameLogoY=SCREEN_HEIGHT/2+30;
		if(frameTimer>=moveTime&&frameTimer<=moveTime1+moveTime+gameLogoShowTime) 
			KUtils.drawImage(g,imgs[0],SCREEN_WIDTH/2,gameLogoY,9);
		
		if(frameTimer>moveTime1+moveTime+gameLogoShowTime){
			KUtils.drawImage(g,imgs[2],SCREEN_WIDTH>>1,SCREEN_HEIGHT>>1,3);
			KUtils.drawImage(g,imgs[24],SCREEN_WIDTH>>1,(SCREEN_HEIGHT>>6)*35,3);
		KUtils.drawImage(g,imgs[5],SCREEN_WIDTH>>1,(SCREEN_HEIGHT>>5)*9,3);
		KUtils.drawImage(g,imgs[6],SCREEN_WIDTH>>1,(SCREEN_HEIGHT>>5)*9+imgs[6].getHeight()+5,3);
		
		GameUI.drawString(gameRms.Username, (SCREEN_WIDTH>>1)-3*(imgs[5].getWidth()>>4), (SCREEN_HEIGHT>>5)*9+(imgs[5].getHeight()+5)*0-(imgs[5].getHeight()>>1), GameUI.getColor((byte)1), 20);
			{
			// 密码以星号显示
			String star = "";
			for (int i = 0; i < gameRms.UserPassword.length(); i++) {
				star += "*";
			}
			GameUI.drawString(star, (SCREEN_WIDTH >> 1) - 3 * (imgs[6].getWidth() >> 4), (SCREEN_HEIGHT >> 5) * 9 + (imgs[6].getHeight() + 5) * 1 - (imgs[6].getHeight() >> 1), GameUI.getColor((byte) 1), 20);
			}
		int temp;
		for (byte i = 0; i < 6; i++) {
			if(i%2==0) temp=1;
			else temp=-1;
			KUtils.drawImage(g,imgs[i+10],
			(SCREEN_WIDTH>>1)-temp*13*(imgs[i+10].getWidth()>>4),
			((SCREEN_HEIGHT>>5)*20+(i>>1)*(imgs[i+10].getHeight()+6))
			,3);	
		
		}
			// Rows 0 and 1 blink a caret in the selected text box for 5 of every 8 frames. Row 2
			// puts marker imgs[9] over remember (column 0) or login (column 1).
			switch(menuIndex1){
			case 0:
			case 1:
				// 输入框光标闪烁
				if(frameTimer%8<5)
				GameUI.drawString("|", (SCREEN_WIDTH>>1)-3*(imgs[5].getWidth()>>4), (SCREEN_HEIGHT>>5)*9+menuIndex1*(imgs[5].getHeight()+5)-(imgs[5].getHeight()>>1), GameUI.getColor((byte)1), 20);				
				break;
			case 2:
				if(menuIndex0==0) temp=-1;
				else temp=1;
				KUtils.drawImage(g,imgs[9],(SCREEN_WIDTH>>1)+temp*3*(imgs[8].getWidth()>>2),(SCREEN_HEIGHT>>5)*15,3);
					break;
			default:
				// Rows 3 to 5 map to highlighted pictures 16 to 21. Row 4, column 1 gives 2+1+6 =
				// 9, which is imgs[19]: odd, so drawn on the right, in grid row (9-6)>>1 = 1.
				temp=(menuIndex1-3<<1)+menuIndex0+6;
				int dir=0;
				if(temp%2==0)
					dir=1;
				else 
					dir=-1;
				int dtX=imgs[temp+10].getWidth()%16;
				KUtils.drawImage(g,imgs[temp+10],(SCREEN_WIDTH>>1)-dir*13*(imgs[temp+10].getWidth()>>4),
				((SCREEN_HEIGHT>>5)*20+(temp-6>>1)*(imgs[temp+10].getHeight()+6))
					,3);
					KUtils.drawImage(g,imgs[22],
					(SCREEN_WIDTH>>1)-dir*14*(imgs[temp+10].getWidth()>>4)+dir*(dtX>>1),
				((SCREEN_HEIGHT>>6)*41+(temp-6>>1)*
						(imgs[temp+10].getHeight()+6))
					,3);
				break;
			}
				KUtils.drawImage(g, imgs[7], (SCREEN_WIDTH >> 1) - 3 * (imgs[7].getWidth() >> 2), (SCREEN_HEIGHT >> 5) * 15, 3);
				KUtils.drawImage(g, imgs[8], (SCREEN_WIDTH >> 1) + 3 * (imgs[8].getWidth() >> 2), (SCREEN_HEIGHT >> 5) * 15, 3);
					int r=12;
				GameUI.drawRect((SCREEN_WIDTH >> 1) - (r >> 1), (SCREEN_HEIGHT >> 5) * 15 - (r >> 1), r, r, (byte)1);
				// Bit 0 of optionPare fills the 12 px remember box with an 8 px square.
				if(KUtils.getBoolean(GameRms.optionPare, 0))
					GameUI.fillRect((SCREEN_WIDTH >> 1) - (r >> 1) +2, (SCREEN_HEIGHT >> 5) * 15 - (r >> 1)+2, 8, 8, 0x76105C);
		}
		GameUI.fillRect(0, 0, scrOneXL, SCREEN_HEIGHT, 0);
		GameUI.fillRect(scrOneXR, 0, SCREEN_WIDTH>>1, SCREEN_HEIGHT, 0);
		KUtils.drawImage(g,imgs[4],scrOneXL,0,20);
		KUtils.drawImage(g,imgs[4],0,0,imgs[4].getWidth(),imgs[4].getHeight(),2,scrOneXR,0,20);
		if (netSet.isSetNet) {
			if (System.currentTimeMillis() - netSet.conTime > netSet.waitTime) {
				netSet.setNet();
			} else {
				String str="网络配置中,请稍等...";
				GameUI.drawAlphaRect(g, 0, (SCREEN_HEIGHT>>1)-FONT_HEIGHT*1, SCREEN_WIDTH, FONT_HEIGHT*3, true);
				GameUI.drawString(str,SCREEN_WIDTH-FONT.stringWidth("网络初始化,请稍等...")>>1,SCREEN_HEIGHT>>1 , GameUI.getColor((byte)3), 20);
			}
		}
		GameUI.drawString("版本:"+gameApp.getVersion(), 5, SCREEN_HEIGHT-FONT_HEIGHT-5, (byte)2, (byte)3, 20);
		
	}

	/**
	 * Logo intro. The lower half slides down 1 px per frame and the upper half up, clipped to the
	 * top of the screen. Each then drags its trailing picture left 16 px per frame. When both
	 * reach the centre, the music question appears and logoTime lets OnPointerPress_Logo accept an
	 * answer.
	 */
	private void OnShow_Logo() {
		int x, y;
		boolean isnext0 = false, isnext1 = false;
		double power=0.5;
		GameUI.fillRect(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT, (byte) 1);
		int w = imgs[0].getWidth();
		int h = imgs[0].getHeight();
		// 下半卷轴
		x = (SCREEN_WIDTH >> 1) + (SCREEN_WIDTH >> 1);
		y = (SCREEN_HEIGHT >> 1) + (imgs[1].getHeight() >> 1);
		y += frameTimer;
		if (y >= (SCREEN_HEIGHT >> 1) + imgs[1].getHeight()) {
			y = (SCREEN_HEIGHT >> 1) + imgs[1].getHeight();
			// 卷轴底的卷花
			x -= (frameTimer - (imgs[0].getHeight() >> 1)) << 4;
			if (x <= SCREEN_WIDTH >> 1) {
				x = SCREEN_WIDTH >> 1;
				isnext1 = true;
			}
			GameUI.drawImage(g, imgs[3], true, power, 0, 0, imgs[3].getWidth(), imgs[3].getHeight(), (imgs[0].getWidth() >> 1) + x - 2, y - 4, 40);
		}
		// 下卷轴
		GameUI.drawImage(g, imgs[1], true, power, 0, 0, w, h, SCREEN_WIDTH >> 1, y, 9);
		GameUI.fillRect(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT >> 1, (byte) 1);
		g.setClip(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT >> 1);
		// 上半卷轴
		x = (SCREEN_WIDTH >> 1) + (SCREEN_WIDTH >> 1);
		y = (SCREEN_HEIGHT >> 1) + (imgs[0].getHeight() >> 1);
		y -= frameTimer;
		if (y <= SCREEN_HEIGHT >> 1) {
			y = SCREEN_HEIGHT >> 1;
			x -= ((frameTimer - (imgs[0].getHeight() >> 1)) << 4);
			if (x <= SCREEN_WIDTH >> 1) {
				x = SCREEN_WIDTH >> 1;
				isnext0 = true;
			}
			KUtils.drawImage(g, imgs[2], (imgs[0].getWidth() >> 1) + x - 2, y - (imgs[0].getHeight() - imgs[2].getHeight() - 4), 40);
		}
		KUtils.drawImage(g, imgs[0], 0, 0, w, h, 0, SCREEN_WIDTH >> 1, y, 9);
		g.setClip(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT);
		if (isnext1 && isnext0){
			GameUI.drawString("是否开启音乐?", SCREEN_WIDTH-FONT_WIDTH*7>>1, (SCREEN_HEIGHT >> 2)*3, (byte) 1, (byte) 2, 20);
			GameUI.drawString("是", FONT_WIDTH, SCREEN_HEIGHT - FONT_HEIGHT, (byte) 1, (byte) 2, 20);
			GameUI.drawString("否", SCREEN_WIDTH - (FONT_WIDTH << 1), SCREEN_HEIGHT - FONT_HEIGHT, (byte) 1, (byte) 2, 20);
			logoTime=true;
		}
	}

	//main menu
	private void OnShow_MainMenu_N5800() {
		// Main menu with the same intro. Three buttons (background imgs[8], highlight imgs[9],
		// labels imgs[5..7]) appear after the logo, at the positions OnPointerPress_MainMenu
		// tests. The skip label is shown only while the intro runs.
		int x = 0, y = 0;
		int gameLogoShowTime=10;
		GameUI.fillRect(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT, (byte) 1);
		if (imgs[1] != null) {
			x = 0;
			y = ((SCREEN_HEIGHT - imgs[1].getHeight() ) / 2);
			x -= frameTimer % imgs[1].getWidth();
			if (x > 0){
				x=0;
			}else if(x<SCREEN_WIDTH-imgs[1].getWidth()){
				KUtils.drawImage(g,imgs[1],imgs[1].getWidth()+ x, y, 20);
			}
			KUtils.drawImage(g,imgs[1], x, y, 20);
		}
		int scrOneXL = (SCREEN_WIDTH >> 1) - imgs[4].getWidth() + 1;
		int scrOneXR = (SCREEN_WIDTH >> 1) - 1;
		int gameLogoY = SCREEN_HEIGHT+ (imgs[4].getHeight() >> 1);
		int moveTime=((SCREEN_WIDTH >> 1) - imgs[4].getWidth())>>2;
		int moveTime1=((gameLogoY-(SCREEN_HEIGHT/2+30))>>3);
		scrOneXL -= frameTimer << 2;
		scrOneXR += frameTimer << 2;
		if (scrOneXL <= 0){
			scrOneXL = 0;
		}
		if (scrOneXR > SCREEN_WIDTH - imgs[4].getWidth()){
			scrOneXR = SCREEN_WIDTH - imgs[4].getWidth();
		}
		if (frameTimer >= moveTime) {
			gameLogoY -= (frameTimer - moveTime) << 3;
		}
		if (gameLogoY <= SCREEN_HEIGHT / 2+30) {
			gameLogoY = SCREEN_HEIGHT / 2+30;
		}
		if (frameTimer >= moveTime&& frameTimer<=(moveTime1+moveTime+gameLogoShowTime)) {//游戏LOGO
			KUtils.drawImage(g, imgs[0], SCREEN_WIDTH / 2, gameLogoY, 9);
		}
		if (frameTimer >(moveTime1+moveTime+gameLogoShowTime)) {
			KUtils.drawImage(g, imgs[2], SCREEN_WIDTH >> 1, (SCREEN_HEIGHT >> 4) * 7, 3);
			for (int i = 0; i < 3; i++) {
				Image fontImg = imgs[i + 5];
				KUtils.drawImage(g, imgs[8], (SCREEN_WIDTH >> 1)-8, (SCREEN_HEIGHT >> 4) * 7 + (imgs[8].getHeight() + 6) * i+8, 3);
				if (menuIndex0 == i) 
				KUtils.drawImage(g, imgs[9], (SCREEN_WIDTH >> 1)-8, (SCREEN_HEIGHT >> 4) * 7 + (imgs[8].getHeight() + 6) * i+8, 3);
				KUtils.drawImage(g, fontImg, (SCREEN_WIDTH >> 1)-8, (SCREEN_HEIGHT >> 4) * 7 + (imgs[8].getHeight() + 6) * i+8, 3);
			}
		}
		GameUI.fillRect(0, 0, scrOneXL, SCREEN_HEIGHT, 0x000000);
		GameUI.fillRect(scrOneXR, 0, SCREEN_WIDTH >> 1, SCREEN_HEIGHT, 0x000000);
		KUtils.drawImage(g, imgs[4], scrOneXL, 0, 20);
		KUtils.drawImage(g, imgs[4], 0, 0, imgs[4].getWidth(), imgs[4].getHeight(), 2, scrOneXR, 0, 20);
		if(frameTimer <(moveTime1+moveTime+gameLogoShowTime)){
		GameUI.drawString("跳过", SCREEN_WIDTH-(FONT_WIDTH<<1)-5, SCREEN_HEIGHT-FONT_HEIGHT-5, (byte) 2, (byte) 4, 20);
		}
		GameUI.drawString("版本:"+gameApp.getVersion(), 5, SCREEN_HEIGHT-FONT_HEIGHT-5, (byte) 2, (byte) 3, 20);
	}
	/**
	 * 音乐设置
	 */
	private void OnShow_MusicSet() {
		// State 2 screen: a centred question with yes and no at the bottom corners, drawn straight
		// through g.
		GameUI.fillRect(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT, (byte) 1);
		g.setColor(0x000000);
		String str="是否登入";
		int x = SCREEN_WIDTH >> 1;
		int y = SCREEN_HEIGHT >> 1;
		g.drawString(str, x, y, Graphics.HCENTER | Graphics.TOP);
		g.drawString("是", 7, SCREEN_HEIGHT - FONT_HEIGHT - 5, Graphics.LEFT | Graphics.TOP);
		g.drawString("否", SCREEN_WIDTH - FONT_WIDTH - 7, SCREEN_HEIGHT - FONT.getHeight() - 5, Graphics.LEFT | Graphics.TOP);
	}
	/**
	 * 功能设置
	 */
	private void OnShow_Option(String signStr) {
		// Settings list. Each GAME_SET row shows its label at a quarter of the width and its
		// current value at three quarters, chosen by the flag. Below the divider, the description
		// of the selected row is wrapped to the width.
		int i,aa;
		Image space=getUiClip(865);
		Image img=getUiClip(835);
		GameUI.fillRect(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT, 0x00f5f5e3);
		aa=SCREEN_WIDTH/img.getWidth();
		if(SCREEN_WIDTH%img.getWidth()>0)aa++;
		for(i=0;i<aa;i++){
			KUtils.drawImage(GameView.g, img, 0, 0, img.getWidth(), img.getHeight(), 3, 0+img.getWidth()*i, 0, 20);
		}
		GameUI.drawString(signStr, SCREEN_WIDTH-signStr.length()*FONT_WIDTH>>1, (img.getHeight()-FONT_HEIGHT>>1)+0, (byte) 0, 20);
		for(i=0;i<IText.GAME_SET_STR.length;i++){
			GameUI.drawString(IText.GAME_SET_STR[i][0],(SCREEN_WIDTH>>2)-(GameUI.stringWidth(IText.GAME_SET_STR[i][0])>>1), img.getHeight()+FONT_HEIGHT+(FONT_HEIGHT<<1)*i, (byte)1, 20);
			GameUI.drawString(IText.GAME_SET_WAY[i][GAME_SET[i]?0:1],(SCREEN_WIDTH>>2)*3-(GameUI.stringWidth(IText.GAME_SET_WAY[i][0])>>1), img.getHeight()+FONT_HEIGHT+(FONT_HEIGHT<<1)*i, (byte)1, 20);
			if(menuIndex0 == i){
				GameUI.drawAlphaRect(g, FONT_WIDTH<<1, img.getHeight()+FONT_HEIGHT+(FONT_HEIGHT<<1)*i,SCREEN_WIDTH-(FONT_WIDTH<<2), FONT_HEIGHT, true);
	        }
		}
		if(space!=null)
		KUtils.drawImage(GameView.g, space, SCREEN_WIDTH-space.getWidth()>>1, (SCREEN_HEIGHT>>1)+FONT_HEIGHT, 20);
		
		String info[]=GameUI.strSplit(IText.GAME_SET_STR[menuIndex0][1], SCREEN_WIDTH-(FONT_WIDTH<<2));
		for(i=0;i<info.length;i++)
		GameUI.drawString(info[i],(FONT_WIDTH<<1), (SCREEN_HEIGHT>>1)+(FONT_HEIGHT<<1)+FONT_HEIGHT*i, (byte)1,20);

		GameUI.drawButtons(-1, SCREEN_WIDTH-getUiClip(805).getWidth()-5, SCREEN_HEIGHT-getUiClip(815).getHeight());
	}
	
	/**
	 * 游戏关于
	 */
	private void OnShow_Game_About(String signStr) {
		// About screen: a tiled header, scrolling about text, and the bottom buttons.
		int i,aa;
		Image img=getUiClip(835);
		GameUI.fillRect(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT, 0x00f5f5e3);
		aa=SCREEN_WIDTH/img.getWidth();
		if(SCREEN_WIDTH%img.getWidth()>0)aa++;
		for(i=0;i<aa;i++){
			KUtils.drawImage(GameView.g, img, 0, 0, img.getWidth(), img.getHeight(), 3, 0+img.getWidth()*i, 0, 20);
		}
		GameUI.drawString(signStr, SCREEN_WIDTH-signStr.length()*FONT_WIDTH>>1, (img.getHeight()-FONT_HEIGHT>>1)+0, (byte) 0, 20);
		//滚动文字
		int x=SCREEN_WIDTH-(FONT_WIDTH<<4)>>1;
		int y=img.getHeight()+FONT_HEIGHT;
		
		GameUI.draw_Run_String(x, y, (SCREEN_HEIGHT>>2)*3, IText.GAME_ABOUT,0,(byte)-1);
		
		GameUI.drawButtons(-1, SCREEN_WIDTH-getUiClip(805).getWidth()-5, SCREEN_HEIGHT-getUiClip(815).getHeight());
	}

	/**
	 * Normal play frame. Drawing order: ground, selection marker, sorted units, upper map layer,
	 * NPC names, small map, faces and team slots, side menus, movement control, then notices,
	 * blinking icons and top-right buttons.
	 */
	private void OnShow_Normal() {
		if (gameMap != null){
			gameMap.drawMap();
		}
		
		gameSlecteSomeOne.judge(false);
		drawFocus(SYSTEM_SET);
		/**
		* 环绕玩家周围，加入角色
		*/
		OnShow_Normal_addUnit(SYSTEM_SET);
		/**
		* 画场上的所有单位
		*/
		OnShow_Normal_drawUnit(SYSTEM_SET);
		/**
		* 画第二图层
		*/
		gameMap.drawSecondImage(false);
		/**
		* 画NPC名字
		*/
		if(gameMap.npc.size()>0){
			for(int i=0; i<gameMap.npc.size();i++){
			GameNPC tmp_npc=(GameNPC)gameMap.npc.elementAt(i);
			// An NPC's name and dialog are drawn when it is in the middle six eighths of the
			// screen width, or inside a box half a screen wide centred on the player. On a 533 px
			// screen the band runs from 66 to 462.
			if(tmp_npc!=null&&(KUtils.collide(tmp_npc.currPosX-screenX,tmp_npc.currPosY-screenY, (SCREEN_WIDTH>>3), 0,(SCREEN_WIDTH>>3)*6, SCREEN_HEIGHT ) ||KUtils.collide(tmp_npc.currPosX-screenX,tmp_npc.currPosY-screenY, GameView.role.currPosX-screenX-(SCREEN_WIDTH>>2), GameView.role.currPosY-screenY-(SCREEN_HEIGHT>>1),SCREEN_WIDTH>>1, SCREEN_HEIGHT))){
				tmp_npc.drawDialog();
				tmp_npc.OnShow_Name();
		}}}
		
		/**
		* 绘制小地图
		*/
		gameMap.drawSmallMap(SYSTEM_SET);
		/**绘制副本时间*/
		if(gameCopyMap != null)gameCopyMap.drawCopyMapTime();
		/**
		* 画人脸
		*/
	//-------------------------------------------
		GameView.role.drawSlot((short)0, (short)0, GameView.role.face);
		GameView.role.drawFace();
		GameView.role.OnShow_Slecte_SomeOne(gameSlecteSomeOne.pet_Fight_HP,gameSlecteSomeOne.pet_Fight_MP,gameSlecteSomeOne.pet_Fight_Face,(getUiClip(225).getWidth()>>2)*5, 0, gameSlecteSomeOne.pet_Fight_Show);
		GameView.role.OnShow_Slecte_SomeOne(gameSlecteSomeOne.hp,gameSlecteSomeOne.mp,gameSlecteSomeOne.face,(getUiClip(225).getWidth()>>2)*5 + getUiClip(215).getWidth()-(is427X320?(FONT_WIDTH>>1)*3:0), 0, gameSlecteSomeOne.isShow);
	//-------------------------------------------	
		/**
		* 按键左键
		*/
		//-------------------------------------------
		lz.drawSignMenuLeft(lz.moveDestPos[0][0], lz.moveDestPos[0][1], lz.moveType[0], 0, 10);
		//-------------------------------------------
		 //按键右键
		//-------------------------------------------
		lz.drawSignMenuBottom(lz.moveDestPos[1][0]-(is427X320?(FONT_WIDTH>>1)*3:0), lz.moveDestPos[1][1], lz.moveType[1], 1, 8);
		//-------------------------------------------
		lz.drawMove();
		//首次进入时提示账号、密码与角色名
		if((isQuick || gameRms.iden == gameRms.roleReadId) && isFirInto){
			gameGuiCue.gotoCue("|01\u4f60\u597d\uff0c\u4f60\u7684\u8d26\u53f7\u540d\u662f|03[" + gameRms.Username
					+ "]|01 ,\u5bc6\u7801\u662f |03[" + gameRms.UserPassword + "]|01 ,\u89d2\u8272\u540d\u662f |03["
					+ GameView.role.name
					+ "]|01 ,\u8bf7\u53ca\u65f6\u4fee\u6539\u4f60\u7684\u8d26\u53f7\u5bc6\u7801\u4e0e\u89d2\u8272\u540d.|01",
					(byte) 2, (byte) 8);
		}
		if(gameChat !=null&&gameChat.isPriChat && gameChat.priChatIndex < gameChat.privateChat.size()){
			PrivateChat tmp=(PrivateChat)gameChat.privateChat.elementAt(gameChat.priChatIndex);
			tmp.OnShow();
		}//有新私聊
		// The unread-chat and stored-cue icons blink four frames on and four off.
		if(((frameTimer>>2)%2==0)) {
			int det=4;
			int dty=30;
			if(gameChat!=null&&gameChat.isChatNoRead()&&!gameChat.isPriChat){/**有聊天未读信息*/
				Image img=getUiClip(205);
				KUtils.drawImage(GameView.g, img, SCREEN_WIDTH-getUiClip(845).getWidth()-img.getWidth()-det, 30+ 4, 20);
			}

			if(gameGuiCue.cueStores!=null&&gameGuiCue.cueStores.size()>0 && isNormal()){
				Image	img=getUiClip(45);
				KUtils.drawImage(GameView.g, img, SCREEN_WIDTH-getUiClip(845).getWidth()-img.getWidth()-det, (img.getHeight()>>1)*3+ det + dty, 20);	
				}
		}
		if(swap!=null)swap.drawPickCD(SCREEN_WIDTH>>1, SCREEN_HEIGHT-(SCREEN_HEIGHT>>2));
		/**快捷键*/
		if(lz!=null)lz.drawShortcut(7);
		//绘制右上角系统按钮
		Image smallMap = getUiClip(845);	
		KUtils.drawImage(GameView.g, getUiClip(1275), SCREEN_WIDTH - smallMap.getWidth() - 50+20, 0, 20);
		// The gift button is hidden once the gift is held or the timer is 0. A negative timer
		// shows the claim text, a positive one the minutes left, rounded up.
		if(!giftOL_Have&&giftOL_Time!=0){
			Image giftOL=getUiClip(15);
			KUtils.drawImage(GameView.g, giftOL, SCREEN_WIDTH - smallMap.getWidth() - 75, (is427X320?FONT_WIDTH+30:0)+0, 20);
			if(giftOL_Time<0){
				String str="领取奖励"; 
				GameUI.drawString(str, SCREEN_WIDTH - smallMap.getWidth() - 75-(FONT.stringWidth(str)>>1)+15, (is427X320?FONT_WIDTH+30:0)+30, (byte)1, (byte)2, 20);
			}else{
			String	str=(giftOL_Time/60)+(giftOL_Time%60>0?1:0)+"分钟"; 
			GameUI.drawString(str, SCREEN_WIDTH - smallMap.getWidth() - 75-(FONT.stringWidth(str)>>1)+15, (is427X320?FONT_WIDTH+30:0)+30, (byte)1, (byte)2, 20);
			}
		}
		
		showUCIcon();
	}
	/**
	 * Draws the UC logo at a quarter of the width on the top edge. OnPointerPress_Normal tests the
	 * same rectangle.
	 */
	private void showUCIcon(){
		int w=SCREEN_WIDTH;
        int x=w/4;
        int y=0;
        KUtils.drawImage(g, img_logo, x, y, 20);
	}

    // //////////////////////基本数据///////////////////////

    // ////////////////////画面图片/////////////////////////

    private void OnShow_Normal_addUnit(byte[][] SYSTEM_SET) {
        // The draw list is rebuilt every 8 frames. Between rebuilds it is kept unless it is empty.
        // Each entry is {y, kind, id}: kind 0 the player, 1 a nearby actor, 2 an NPC index, 3 a
        // scene object index.
        if (--gameUnitOrder.timerReset <= 0) {
            gameUnitOrder.units.removeAllElements();
            gameUnitOrder.timerReset = 8;
        } else if (gameUnitOrder.units.size() > 0) {
            return;
        }
        gameUnitOrder.addUnit(new short[] { role.currPosY, 0, role.id });
        short i;
        int no = 0;
        if (other != null) {
            Enumeration e = other.elements();
            while (e.hasMoreElements()) {
                GameActor tmp = (GameActor) e.nextElement();
                if (tmp != null) {
                    tmp.isJudge = false;
                }

                boolean is = getInScreen(tmp.currPosX - tmp.width / 2,
                        tmp.currPosY - tmp.height, tmp.width, tmp.height);
                if (tmp != null && tmp.id > 0 && is) {

                    // The limited group is counted in no, and the scan stops at the first actor
                    // once no reaches (SYSTEM_SET[1][1]+2)*10. With setting 1 that allows 29. When
                    // SYSTEM_SET[1][0] is not 0, type-1 actors are kept only when they are members
                    // of the player's own team while following. Otherwise type-1 actors are the
                    // limited group.
                    if (SYSTEM_SET[1][0] != 0) {
                        if (tmp.type == 1) {
                            if (role.isTeamStaus() && role.isFollow()) {
                                for (i = 0; i < role.myTeamNum; i++) {
                                    if (role.myTeamID != null) {
                                        if (role.myTeamID[i] == tmp.readId) {
                                            tmp.isJudge = true;
                                            gameUnitOrder
                                                    .addUnit(new short[] {
                                                            tmp.currPosY, 1,
                                                            tmp.id });
                                        }
                                    }
                                }
                            }
                        } else {
                            no++;
                            if (no < (SYSTEM_SET[1][1] + 2) * 10) {
                                tmp.isJudge = true;
                                gameUnitOrder.addUnit(new short[] { tmp.currPosY,
                                        1, tmp.id });
                            } else {
                                break;
                            }
                        }
                    } else {
                        if (tmp.type == 1) {
                            no++;
                            if (no < (SYSTEM_SET[1][1] + 2) * 10) {
                                tmp.isJudge = true;
                                gameUnitOrder.addUnit(new short[] { tmp.currPosY,
                                        1, tmp.id });
                            } else {
                                break;
                            }
                        } else {
                            tmp.isJudge = true;
                            gameUnitOrder.addUnit(new short[] { tmp.currPosY,
                                    1, tmp.id });
                        }
                    }
                }
            }
        }
        if (gameMap.npc != null) {
            for (i = 0; i < gameMap.npc.size(); i++) {
                GameNPC tmp = (GameNPC) gameMap.npc.elementAt(i);
                if (tmp != null && tmp.id > 0
                        && getInScreen(tmp.currPosX, tmp.currPosY, 25, 40)) {
                    gameUnitOrder.addUnit(new short[] { tmp.currPosY, 2, i });
                }
            }
        }

        // A scene object whose picture is not loaded yet is requested and left out of this
        // rebuild. Loaded objects sort by their bottom edge.
        if (gameMap.isScene && gameMap.scene1 != null) {
            for (i = 0; i < gameMap.scene1.length; i++) {
                short id = GameMap.getSceneId(gameMap.scene1[i][0]);
                Image img = (Image) gameMap.sceneImgs.get(id + "");
                if (img == null) {
                    gameMap.addSendScene(id, gameMap.scene1[i][1],
                            gameMap.scene1[i][2]);
                } else {
                    if (getInScreen(gameMap.scene1[i][1],
                            gameMap.scene1[i][2], img.getWidth(), img
                            .getHeight())) {
                        gameUnitOrder.addUnit(new short[] {
                                (short) (gameMap.scene1[i][2] + img.getHeight()),
                                3, i });
                    }
                }
            }
        }
    }

    /**
     * Draws the list in stored order. Actors found by id are skipped for type 1 while lz.isShield.
     * Setting columns 2, 3 and 4 of row 1 control names and the two OnShow flags. NPCs use the
     * same visibility box as their names.
     */
    private void OnShow_Normal_drawUnit(byte[][] SYSTEM_SET) {
        for (short i = 0; i < gameUnitOrder.units.size(); i++) {
            short[] tmp = (short[]) gameUnitOrder.units.elementAt(i);
            if (tmp != null) {
                switch (tmp[1]) {
                    case 0:
                        role.drawName_Nor();
                        role.OnShow(role.isAni);
                        break;
                    case 1:
                        GameActor tmpUnit = (GameActor) other.get(tmp[2] + "");
                        if (tmpUnit != null) {
                            if (lz != null && lz.isShield) {
                                if (tmpUnit.type != 1) {
                                    if (SYSTEM_SET[1][2] == 0) {
                                        tmpUnit.drawName_Nor();
                                    }
                                    tmpUnit
                                            .OnShow(
                                                    SYSTEM_SET[1][3] == 0,
                                                    SYSTEM_SET[1][4] == 0);
                                }
                            } else {
                                if (SYSTEM_SET[1][2] == 0) {
                                    tmpUnit.drawName_Nor();
                                }
                                tmpUnit
                                        .OnShow(
                                                SYSTEM_SET[1][3] == 0,
                                                SYSTEM_SET[1][4] == 0);
                            }
                        }
                        break;
                    case 2:
                        if (gameMap.npc != null && gameMap.npc.size() > 0) {
                            if (gameMap.npc.size() > tmp[2]) {
                                GameNPC tmpNpc = (GameNPC) gameMap.npc
                                        .elementAt(tmp[2]);
                                if ((tmpNpc != null)
                                        && (KUtils.collide(tmpNpc.currPosX
                                                - screenX, tmpNpc.currPosY
                                                - screenY, SCREEN_WIDTH >> 3, 0,
                                                (SCREEN_WIDTH >> 3) * 6,
                                                SCREEN_HEIGHT)
                                                || KUtils
                                                        .collide(
                                                                tmpNpc.currPosX
                                                                        - screenX,
                                                                tmpNpc.currPosY
                                                                        - screenY,
                                                                role.currPosX
                                                                        - screenX
                                                                        - (SCREEN_WIDTH >> 2),
                                                                role.currPosY
                                                                        - screenY
                                                                        - (SCREEN_HEIGHT >> 1),
                                                                SCREEN_WIDTH >> 1,
                                                                SCREEN_HEIGHT))) {
                                    tmpNpc.OnShow();
                                }
                            }
                        }
                        break;
                    case 3:
                        // Any exception, such as an index from an older scene1 array, skips only
                        // this entry.
                        try {
                            int a = gameMap.scene1[tmp[2]][0];
                            short id = GameMap.getSceneId(a);
                            Image img = (Image) gameMap.sceneImgs.get(id + "");
                            if (img != null) {
                                KUtils
                                        .drawImage(
                                                g,
                                                img,
                                                0,
                                                0,
                                                img.getWidth(),
                                                img.getHeight(),
                                                GameMap
                                                        .getSceneTran(gameMap.scene1[tmp[2]][0]),
                                                gameMap.scene1[tmp[2]][1]
                                                        - screenX,
                                                gameMap.scene1[tmp[2]][2]
                                                        - screenY, Graphics.LEFT
                                                        | Graphics.TOP);
                            }
                        } catch (Exception e) {
                        }
                        break;
                }
            }
        }

    }

    /**
     * Role selection. The scene follows the selected role's race / 2, or the first role while the
     * new slot is selected. It is only used if roleScene has that slot. Three rows are listed, and
     * empty ones show 新角色.
     */
    private void OnShow_SelectRole() {
        int x = 0;
        // 画门场景
        int tmpMap = 0;
        if (roleInfo != null && menuIndex0 >= 0 && roleInfo.length != 0) {
            if (menuIndex0 >= roleInfo.length) {
                tmpMap = roleInfo[0][0] / 2;
            } else if (menuIndex0 < roleInfo.length) {
                tmpMap = roleInfo[menuIndex0][0] / 2;
            }
        } else {
            tmpMap = 0;
        }
        if (tmpMap < roleScene.length) {
            gameMap = roleScene[tmpMap];
        }
        if (gameMap != null) {
            gameMap.drawMap();
            gameMap.drawSecondImage(false);
        }

        Image img = getUiClip(875);
        for (int aa = (SCREEN_WIDTH / img.getWidth())
                + ((SCREEN_WIDTH % img.getWidth()) > 0 ? 1 : 0), i = 0; i < aa; i++) {
            KUtils.drawImage(g, img, 0, 0, img.getWidth(), img.getHeight(), 0,
                    img.getWidth() * i, 0, Graphics.TOP
                    | Graphics.LEFT);
        }
        GameUI.drawString("人物选择", SCREEN_WIDTH >> 1, img.getHeight()
                - FONT_HEIGHT >> 1, (byte) 2, (byte) 1, Graphics.HCENTER
                | Graphics.TOP);

        int y = (FONT_HEIGHT >> 2) * 21;
        int w = FONT_WIDTH << 3;

        byte color = 2;

        if (imgs[23] != null) {
            KUtils.drawImage(g, imgs[23], 0, (FONT_HEIGHT >> 2) * 15,
                    Graphics.TOP | Graphics.LEFT);
            GameUI.drawString("角色列表", imgs[23].getWidth() >> 1,
                    (FONT_HEIGHT >> 2) * 15
                    + (imgs[23].getHeight() / 5 - FONT_HEIGHT >> 1),
                    (byte) 2, (byte) 1, Graphics.HCENTER | Graphics.TOP);
        }
        GameUI.drawAlphaRect(g, x + (FONT_WIDTH >> 1), y + menuIndex0
                * (FONT_HEIGHT + 2), w - (FONT_WIDTH), FONT_HEIGHT, true);
        for (byte i = 0; i < 3; i++) {
            GameUI.drawString(
                    i < roleName.length ? roleName[i] : "新角色",
                    x + (w / 2), y + (FONT_HEIGHT + 2) * i, color, (byte) 1,
                    Graphics.HCENTER | Graphics.TOP);
        }
        y = (FONT_HEIGHT >> 2) * 50;
        GameUI.drawAlphaRect(g, x, y - 1, SCREEN_WIDTH - x,
                SCREEN_HEIGHT - y + 1, true);
        for (int aaa = (SCREEN_WIDTH / img.getWidth())
                + ((SCREEN_WIDTH % img.getWidth()) > 0 ? 1 : 0), i = 0; i < aaa; i++) {
            KUtils.drawImage(g, img, 0, 0, img.getWidth(), img.getHeight(), 0,
                    img.getWidth() * i + x, y - img.getHeight(), Graphics.TOP
                    | Graphics.LEFT);
        }
        // The details panel reads the selected roleInfo row. The race and sex names come from
        // ROLEPARE at value+1, because entry 0 is the label.
        if (menuIndex0 < roleName.length) {
            x += SCREEN_WIDTH >> 3;
            y += FONT_HEIGHT >> 3;
            GameUI.drawString("昵称:   " + roleName[menuIndex0], x, y, color,
                    Graphics.LEFT | Graphics.TOP);
            GameUI
                    .drawString(
                            IText.ROLEPARE[1][0]
                            + IText.ROLEPARE[1][roleInfo[menuIndex0][1] + 1],
                            (SCREEN_WIDTH >> 1) + x, y, color, Graphics.LEFT
                            | Graphics.TOP);
            GameUI.drawString(IText.ROLEPARE[2][0]
                    + IText.JOB[roleInfo[menuIndex0][1]][roleInfo[menuIndex0][2]],
                    x, FONT_HEIGHT + y, color, Graphics.LEFT | Graphics.TOP);
            GameUI.drawString("等级:   " + roleInfo[menuIndex0][5], (SCREEN_WIDTH >> 1)
                    + x, FONT_HEIGHT + y, color, Graphics.LEFT
                    | Graphics.TOP);
            GameUI.drawString(IText.ROLEPARE[0][0]
                    + IText.ROLEPARE[0][roleInfo[menuIndex0][0] + 1], x,
                    (FONT_HEIGHT << 1) + y, color, Graphics.LEFT
                    | Graphics.TOP);
            GameUI.drawString("地图:  " + comeInMap[menuIndex0],
                    (SCREEN_WIDTH >> 1) + x, (FONT_HEIGHT << 1) + y, color,
                    Graphics.LEFT | Graphics.TOP);

            GameUI.drawString("角色信息", 0, y * 2 - img.getHeight()
                    - FONT_HEIGHT >> 1, (byte) 2, (byte) 1,
                    Graphics.LEFT | Graphics.TOP);
        } else {
            GameUI.drawString("请先创建一个角色", x, y * 2 - img.getHeight()
                    - FONT_HEIGHT >> 1, (byte) 2, (byte) 1,
                    Graphics.LEFT | Graphics.TOP);
        }
        // 画面显示精灵
        x = (SCREEN_WIDTH << 1) / 3;
        y = (SCREEN_HEIGHT >> 3) * 5;
        // Preview x is two thirds of the width, moved by -52 on 533 screens, +18 on 427 screens
        // and -14 otherwise. This matches the creation screen.
        x -= is533X320 ? 52 : is427X320 ? -18 : 14;
        y += 10;
        if (menuIndex0 < roleName.length) {
            Role_OnShow(x, y, false, roleInfo[menuIndex0][0],
                    roleInfo[menuIndex0][1], roleInfo[menuIndex0][2],
                    status[menuIndex0 + 0], avt[menuIndex0 + 0]);

            if (Role_NextFrame(roleInfo[menuIndex0][0],
                    roleInfo[menuIndex0][1], roleInfo[menuIndex0][2],
                    status[menuIndex0 + 0])) {
                if (++Timer_ani > AniIndex.ANI_SELECTROLE[index_ani][1] - 1) {
                    index_ani = (byte) ((index_ani + 1) % AniIndex.ANI_SELECTROLE.length);
                    Timer_ani = 0;
                    Role_changeRoleAnim(roleInfo[menuIndex0][0],
                            roleInfo[menuIndex0][1], roleInfo[menuIndex0][2],
                            roleInfo[menuIndex0][3], roleInfo[menuIndex0][4],
                            AniIndex.ANI_SELECTROLE[index_ani][0],
                            status[menuIndex0 + 0], avt[menuIndex0 + 0]);
                }
            }
        } else {
            KUtils.drawImage(g, getUiClip(85), x - 6, y + 6, Graphics.RIGHT
                    | Graphics.HCENTER);
            KUtils.drawImage(g, getUiClip(595), x, y, Graphics.RIGHT
                    | Graphics.HCENTER);
        }
        GameUI.drawButtons(5, SCREEN_WIDTH
                - getUiClip(805).getWidth() - 5, SCREEN_HEIGHT
                - getUiClip(815).getHeight());
    }

    /**
     * Area list (state 6) or line list (state 7), drawn after the same scroll intro. Each row
     * shows its name on the left and its state right-aligned, 30 px apart, and the selected row
     * uses colour 3.
     */
    private void OnShow_SeverList() {
        GameUI.fillRect(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT, (byte) 1);
        int x = 0;
        int y = (SCREEN_HEIGHT - imgs[1].getHeight()) / 2;
        x -= frameTimer % imgs[1].getWidth();
        if (x > 0) {
            x = 0;
        } else if (x < SCREEN_WIDTH - imgs[1].getWidth()) {
            KUtils.drawImage(g, imgs[1], imgs[1].getWidth() + x, y,
                    Graphics.TOP | Graphics.LEFT);
        }
        KUtils.drawImage(g, imgs[1], x, y, Graphics.TOP | Graphics.LEFT);

        int scrOneXL = (SCREEN_WIDTH >> 1) - imgs[4].getWidth() + 1, scrOneXR = (SCREEN_WIDTH >> 1) - 1;
        int gameLogoY = SCREEN_HEIGHT + (imgs[4].getHeight() >> 1);

        int moveTime = ((SCREEN_WIDTH >> 1) - imgs[4].getWidth()) >> 2;
        int moveTime1 = (gameLogoY - (SCREEN_HEIGHT / 2 + 30)) >> 3;

        int gameLogoShowTime = 10;

        scrOneXL -= (frameTimer << 2);
        scrOneXR += (frameTimer << 2);
        if (scrOneXL <= 0) {
            scrOneXL = 0;
        }
        if (scrOneXR > SCREEN_WIDTH - imgs[4].getWidth()) {
            scrOneXR = SCREEN_WIDTH - imgs[4].getWidth();
        }

        if (frameTimer >= moveTime) {
            gameLogoY -= (frameTimer - moveTime) << 3;
        }
        if (gameLogoY <= SCREEN_HEIGHT / 2 + 30) {
            gameLogoY = SCREEN_HEIGHT / 2 + 30;
        }

        if (frameTimer >= moveTime
                && frameTimer <= moveTime1 + moveTime + gameLogoShowTime) {
            KUtils.drawImage(g, imgs[0], SCREEN_WIDTH / 2, gameLogoY,
                    Graphics.RIGHT | Graphics.HCENTER);
        }
        if (frameTimer > moveTime1 + moveTime + gameLogoShowTime) {
            KUtils.drawImage(g, imgs[2], SCREEN_WIDTH >> 1,
                    (SCREEN_HEIGHT >> 4) * 7, Graphics.VCENTER
                    | Graphics.HCENTER);
            String s;
            if (gameState == 6) {
                s = "服务器区列表";
            } else {
                s = "服务器线列表";
            }
            GameUI.drawString(s,
                    SCREEN_WIDTH - GameUI.stringWidth(s) >> 1,
                    (SCREEN_HEIGHT >> 4) * 1 + 2, GameUI.getColor((byte) 1),
                    Graphics.TOP | Graphics.LEFT);
        }

        GameUI.fillRect(0, 0, scrOneXL, SCREEN_HEIGHT, 0);
        GameUI.fillRect(scrOneXR, 0, SCREEN_WIDTH >> 1, SCREEN_HEIGHT, 0);

        KUtils.drawImage(g, imgs[4], scrOneXL, 0, Graphics.TOP | Graphics.LEFT);
        KUtils.drawImage(g, imgs[4], 0, 0, imgs[4].getWidth(),
                imgs[4].getHeight(), 2, scrOneXR, 0, Graphics.TOP
                | Graphics.LEFT);

        if (gameState == 6) {
            for (short i = 0; i < ares.length; i++) {
                GameUI.drawString(ares[i].getName() // 服务器区名称
                        , (SCREEN_WIDTH >> 1) - (imgs[2].getWidth() >> 1) + 8
                        , ((SCREEN_HEIGHT >> 4) * 9 - (imgs[2].getHeight() >> 1))
                        + i * 30, menuIndex0 == i ? (byte) 3
                                : (byte) 1, Graphics.TOP | Graphics.LEFT);

                GameUI.drawString(ares[i].getState()// 服务器区状态
                        , (SCREEN_WIDTH >> 1)
                        + (imgs[2].getWidth() >> 1)
                        - FONT.stringWidth(ares[i].getState()) - 8, ((SCREEN_HEIGHT >> 4) * 9 - (imgs[2].getHeight() >> 1))
                        + i * 30, menuIndex0 == i ? (byte) 3
                                : (byte) 1, Graphics.TOP | Graphics.LEFT);
                KUtils.drawImage(g, imgs[24], SCREEN_WIDTH >> 1, ((SCREEN_HEIGHT >> 6) * 16)
                        + (i * 30), Graphics.VCENTER
                        | Graphics.HCENTER);
            }
        } else {
            if (line != null) {
                for (short i = 0; i < line[serverSelect].length; i++) {
                    GameUI.drawString(line[serverSelect][i].getName() // 服务器线名称
                            , (SCREEN_WIDTH >> 1) - (imgs[2].getWidth() >> 1) + 8, ((SCREEN_HEIGHT >> 4) * 9 - (imgs[2]
                                    .getHeight() >> 1))
                                    + i * 30, menuIndex0 == i ? (byte) 3
                                            : (byte) 1, Graphics.TOP
                            | Graphics.LEFT);

                    GameUI.drawString(line[serverSelect][i].getState() // 服务器线状态
                            , (SCREEN_WIDTH >> 1)
                            + (imgs[2].getWidth() >> 1)
                            - FONT.stringWidth(line[serverSelect][i].getState())
                            - 8, ((SCREEN_HEIGHT >> 4) * 9 - (imgs[2].getHeight() >> 1))
                            + i * 30, menuIndex0 == i ? (byte) 3
                                    : (byte) 1, Graphics.TOP | Graphics.LEFT);

                    KUtils.drawImage(g, imgs[24], SCREEN_WIDTH >> 1, ((SCREEN_HEIGHT >> 6) * 16)
                            + (i * 30), Graphics.VCENTER
                            | Graphics.HCENTER);
                }

            }
        }

        GameUI.drawButtons(-1, SCREEN_WIDTH
                - getUiClip(805).getWidth() - 5, SCREEN_HEIGHT
                - getUiClip(815).getHeight());
    }

	/**
	 * Loads the account menu pictures into fixed slots. The loop puts options_0_0..0_5 in
	 * imgs[10..15] and options_1_0..1_5 in imgs[16..21], so i = 7 lands options_1_1 in imgs[17].
	 * The draw code relies on this numbering.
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
		// Client "0" starts on the login button (row 2, column 1). Other clients start on row 3
		// and replace imgs[8] with the UC login picture.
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
	 * Prepares a state and then makes it current. Cases 20, 26, 45 and 72 return early. They never
	 * reach the final assignment or the swap update, and leave gameState to gotoNormal or
	 * unchanged.
	 */
	public void OnSwitch(byte nextState) {
		menuIndex0 = 0;
		menuIndex1 = 0;
		if (gameGuiPoupo != null) {
			gameGuiPoupo.clearCurPo();
		}
		switch (nextState) {
		case -1:
		case 0:
			// States -1 and 0 report a broken network with that state as the code.
			netSet.isNetBroken(true, nextState);
			break;
		case 1:
			frameTimer = 0;
			imgs[0] = KUtils.LoadImage("img1/companyLogo.p");

			// Faded copies at alpha 50 are kept in slots 1 and 3 for the logo animation.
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
			// Entering role creation drops all menu pictures, makes a fresh role and random
			// choices, and makes sure both selection scenes are loaded. A scene is loaded again
			// only when its map id differs.
			linkType = 1;
			OnReleased_Imgs();
			imgs[23] = KUtils.LoadImage("img1/charMenu_0.p");

			LiaoZhaiUi.setScrN5800(0, 0, (short) 0, (short) 0);
			role = new GameRole(this);
			isBack = false;
			createPare = new byte[5];

			for (int i = 0; i < ROLE_NUM.length; i++) {
				createPare[i] = (byte) KUtils.getRandom(0, ROLE_NUM[i] - 1);
			}

			Timer_ani = 0;
			index_ani = 0;
			Role_changeRoleAnim(createPare[0], createPare[1], createPare[2], createPare[3], createPare[4],
					(short) 7, status[0], avt[0]);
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
			// In battle the state becomes 21 directly. Otherwise gotoNormal sets 20.
			if (isWar) {
				gameState = 21;
				if (comUI != null) {
					comUI.resetAll();
				}
			} else {
				gotoNormal();
			}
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
			// Most panel states make a new GameDragged. Its mode is 1 or 2, as each case passes.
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
			// Copies the live settings into SYSTEM_SET_TEMP, row by row, for editing. Null rows
			// are skipped, and each SYSTEM_SET row must be at least as long as its copy.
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
			// States 35, 79 and 86 push the current state, so readStoreState can come back to it.
			storeState(gameState, false);
			gameDragged = new GameDragged(GameView.this, (byte) 1);
			break;
		case 36:
		case 37:
		case 38:
			gameDragged = new GameDragged(GameView.this, (byte) 1);
			break;
		case 45:
			// The confirm cue is raised before gotoNormal resets the play state.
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
			// Panels that show the player use the role's own race, sex, job, hair and face in the
			// first animation slot, with pose 7.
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
			// Opens chat using menuIndex1, which OnSwitch has just set to 0.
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
		// Set only after preparation. isBreak then gets whether the new state is normal play.
		gameState = nextState;
		if (swap != null) {
			swap.isBreak(isNormal(), swap.pick_start);
		}

	}

	/**
	 * Runs only after the SDK reported a successful initialisation. Code 0 sends message 2010 with
	 * the channel, an "android&debug&version&1" string and the session id. Code -10 starts
	 * initialisation again.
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
					// i reaches 6 after the sixth one-second sleep, so this thread is blocked for
					// up to six seconds. The result is 0 with the session id, or -201.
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

	/**
	 * In two-screen mode, g is the offscreen buffer and is copied centred at half of DTW and DTH.
	 * Otherwise the platform Graphics is used for the frame. Any exception only loses the frame.
	 */
	@Override
	public void paint(Graphics graphics) {
		try {
			if (isTouchScreen) {
				key = 0;
			}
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
	 * Dots cycle through 0 to 3 every three frames. The walker moves 3 px per frame and restarts
	 * with a new look once past the width plus 15: at 533 px that is frame 183. After TIME*120 =
	 * 1680 frames, about 2 minutes at 70 ms, it reports network code 10.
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
		if (++timeCG > TIME * 120) {
			isRestart = false;
			netSet.isNetBroken(true, 10);
		}
	}

	/**
	 * Turns a tap in screen pixels into a 16 px tile. The walk starts only in normal play, when
	 * not a following member, not during map loading, and inside the map. A tap at (100,50) with
	 * camera (320,160) gives tile (26,13).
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

	/**
	 * Drags are ignored while loading or busy, and are moved by half the letterbox. With DTW 267 a
	 * physical x of 200 becomes 67. Points outside the logical screen are dropped.
	 */
	protected final void pointerDragged(int x, int y) {
		if (isOpenLoading || isCG) {
			return;
		}
		x -= (DTW >> 1);
		y -= (DTH >> 1);
		if (x >= 0 && y >= 0 && x <= SCREEN_WIDTH && y <= SCREEN_HEIGHT) {
			OnPointerDragged(x, y);
		}
	}

	protected final void pointerLongPressed(int x, int y) {
	}

	protected final void pointerPressed(int x, int y) {
		// isTouchScreen is set even when the press is then ignored.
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

	/**
	 * The movement control always gets the release before the overlays and the state handler.
	 */
	@Override
	protected final void pointerReleased(int x, int y) {
		if (!isOpenLoading && !isCG) {
			x = x - (DTW >> 1);
			y = y - (DTH >> 1);
			if (x >= 0 && y >= 0 && x <= SCREEN_WIDTH && y <= SCREEN_HEIGHT) {
				if (lz != null) {
					lz.touchEventUp(x, y);
				}
				OnPointerReleased(x, y);
			}
		}
	}

	/**
	 * 接收IconImg的配图
	 */
	public void recv_IconImg(Message msg) {
		// Reads a count byte, then for each icon a short id and its bytes, and overwrites any
		// placeholder cached by getUiClip. A count byte over 127 reads as negative, and then
		// nothing is read. Any icon received clears the request throttle.
		byte num = msg.getByte();
		for (int i = 0; i < num; i++) {
			short id = msg.getShort();
			byte[] tmp = msg.getBytes();
			icons.put("" + id, KUtils.LoadImage(tmp));
			tmp = null;
		}
		if (num > 0) {
			timer_load[0] = 0;
		}
	}

	/**
	 * 接受到Server返回来的地图信息
	 */
	public void recv_Map(Message msg) {
		// While isBack, data goes to whichever of the two scene slots holds nextMapID. Otherwise
		// it goes to gameMap, which is created for mapID if missing.
		if (isBack) {
			for (int i = 0; i < 2; i++) {
				if (roleScene[i].mapID == nextMapID) {
					roleScene[i].recvMap(msg);
					break;
				}
			}
		} else {
			if (gameMap == null) {
				gameMap = new GameMap(this);
				gameMap.setMapID(mapID);
			}
			gameMap.recvMap(msg);
			byte progressIndex = gameMap.progressIndex;
		}
	}

	/**
	 * Load data for a map jump: element 0 short[]{mapId}, element 1 byte[]{x, y}, element 2
	 * byte[]{type}. Loading then runs with next state 3.
	 */
	public void recv_Map_Goto_Map(short mapId, byte x, byte y, byte _type) {
		Vector<Object> nnl = new Vector<Object>();
		nnl.addElement(new short[] { mapId });
		nnl.addElement(new byte[] { x, y });
		nnl.addElement(new byte[] { _type });
		gameLoading.setLoadData(nnl);
		nnl = null;
		startLoading(true);
		gotoWaiting((byte) 3);
	}

	/**
	 * 人物动画显示角色
	 */
	public void drawActorShow(int x, int y, int type, byte[] info) {
		// Draws the preview 40 px right and 74 px down from (x,y), using race, sex and job from
		// info and the first animation slot. type is not read.
		Role_OnShow(x + 40, y + 74, false, info[0], info[1], info[2], status[0], avt[0]);
		Role_NextFrame(info[0], info[1], info[2], status[0]);
	}

	// 设置动作ID
	public void Role_changeRoleAnim(byte race, byte sex, byte job, byte hair, byte face, short id, short[] _status,
			byte[] _avt) {
		// Job is not stored in _avt. It only picks the shared actor.
		_avt[0] = race;
		_avt[1] = sex;
		_avt[2] = hair;
		_avt[3] = face;

		byte b = 0;

		// The actor index is sex*4 plus the job, except that race 1 or 3 with job 2 uses 3. Race
		// 3, sex 1, job 2 gives actor 7, and race 0, sex 1, job 2 gives 6.
		if ((race == 3 || race == 1) && job == 2) {
			b = 3;
		} else {
			b = job;
		}

		aniManage.actor[sex * 4 + b].changeAniID(_status, id);
	}

	// 动画下一帧
	public boolean Role_NextFrame(byte race, byte sex, byte job, short[] _status) {
		// Advances the shared actor chosen by the same rule as Role_changeRoleAnim. Callers use
		// the boolean to count pose passes.
		byte b = 0;
		if ((race == 3 || race == 1) && job == 2) {
			b = 3;
		} else {
			b = job;
		}
		return aniManage.actor[sex * 4 + b].nextFrame(_status);
	}

	// 显示到屏幕
	public void Role_OnShow(int x, int y, boolean isMIRROR, byte race, byte sex, byte job, short[] _status, byte[] _avt) {

		// Draws shadow clip 85 centred under the figure, then the chosen actor.
		KUtils.drawImage(g, getUiClip(85), x, y, 3);
		byte b = 0;

		if ((race == 3 || race == 1) && job == 2) {
			b = 3;
		} else {
			b = job;
		}

		aniManage.actor[sex * 4 + b].OnShow(g, x, y, _status, isMIRROR, _avt);
	}

	/**
	 * While isOpenLoading, a separate thread repaints every 70 ms, and run does not repaint. Each
	 * call with true starts another such thread. All of them stop once isOpenLoading is false.
	 */
	public void startLoading(boolean _isOpenRun) {
		isOpenLoading = _isOpenRun;
		if (isOpenLoading) {
			Thread t = new Thread(new Runnable() {
				@Override
				public void run() {
					while (isOpenLoading) {
						GameView.this.repaint();
						GameView.this.serviceRepaints();
						try {
							Thread.sleep(70);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
			});
			t.start();
		}
	}

	/**
	 * Main loop. Roughly once a second it updates timers and the heartbeat. Every pass it handles
	 * messages, loading, movement and frame timers, repaints, checks exit and restart, and sleeps
	 * to fill 70 ms.
	 */
	public void run() {
		try {

			// 以下为 心跳包
			long curTime = System.currentTimeMillis();

			while (Thread.currentThread() == gameThread) {
				long timeStart = System.currentTimeMillis();
				// 以下为 心跳包 位置
				if ((timeStart - (curTime - lessTime)) >= 1000) {
					lessTime = timeStart - (curTime - lessTime) - 1000;
					// On-hook and gift timers go down by 1 per tick, never below 1.
					if (onHookTime > 1 && isOnHook) {
						onHookTime--;
					}
					if (giftOL_Time > 1) {
						giftOL_Time--;
					}
					if (gameCopyMap != null) {
						gameCopyMap.upDataMapTime();
					}
					// heartBeatTime is checked before it is decreased. Starting from 60, the first
					// heartbeat is sent on the 61st tick, and one follows every 61 ticks after
					// that.
					if (isGaming) {
						if (heartBeatTime <= 0) {
							gameApp.sendHeart();
							heartBeatTime = 60;
						}
						heartBeatTime--;
					}
					curTime = System.currentTimeMillis();
				}

				// Messages are handled on this thread, before movement and drawing in the same
				// pass.
				doDithMsg();
				gameLoading.gameLoading();
				action();
				timer();

				if (!isOpenLoading) {
					repaint();
					serviceRepaints();
				}

				if (exit) {
					gameThread = null;
					gameApp.getMidlet().notifyDestroyed();
					break;
				}

				switch (linkType) {
				case 0:
					if (isRestart) {
						isRestart = false;
					}
					break;

				case 1:
					if (isRestart) {
						isRestart = false;
						netSet.isNetBroken(true, 11);
					}
					break;
				}

				// 计算当前loop下所耗费的时间
				timeStart = System.currentTimeMillis() - timeStart;

				// 动画FPS
				TIME = (byte) Math.max(14, (70 / 8));

				if (timeStart < 70) // 如果时间差小于 70 毫秒 则沉睡 70 - 时间差
					Thread.sleep(70 - timeStart);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Clears each cached actor and then empties the table.
	 */
	private void OnReleased_aniAcotr(Hashtable actor) {
		Enumeration e = actor.elements();
		while (e.hasMoreElements()) {
			AniManage.Actor tmp = (AniManage.Actor) e.nextElement();
			tmp.clear();
		}
		actor.clear();
	}

	/**
	 * Centres the camera on the role inside the area not taken by the LiaoZhaiUi panel, then
	 * clamps it. For a 500 px wide view, role x 100 gives -150, which is raised to setScrX. Role x
	 * 1900 on a 2000 px map gives 1650, which is lowered to 1500. The upper clamp comes last.
	 */
	public void setScreenXY() {
		if (role == null) {
			return;
		}
		if (gameMap != null) {
			screenX = (short) (role.currPosX - ((SCREEN_WIDTH - LiaoZhaiUi.WIDE) >> 1));
			screenY = (short) (role.currPosY - (SCREEN_HEIGHT - LiaoZhaiUi.HEIGHT + 0) / 2);

			if (screenX < LiaoZhaiUi.setScrX) {
				screenX = LiaoZhaiUi.setScrX;
			}
			if (screenY < LiaoZhaiUi.setScrY) {
				screenY = LiaoZhaiUi.setScrY;
			}

			if (screenX > gameMap.mapWidth - (SCREEN_WIDTH - LiaoZhaiUi.WIDE)) {
				screenX = (short) (gameMap.mapWidth - (SCREEN_WIDTH - LiaoZhaiUi.WIDE));
			}
			if (screenY > gameMap.mapHeight - (SCREEN_HEIGHT - LiaoZhaiUi.HEIGHT + 0)) {
				screenY = (short) (gameMap.mapHeight - (SCREEN_HEIGHT - LiaoZhaiUi.HEIGHT + 0));
			}
		}

	}

	/**
	 * Two-screen mode draws into a buffer of the logical size. Otherwise g is cleared so paint
	 * takes the platform Graphics.
	 */
	private void setTwoScreen(boolean isTwo) {
		isTwoScreen = isTwo;
		if (isTwoScreen) {
			screen = Image.createImageLDPI(SCREEN_WIDTH, SCREEN_HEIGHT);
			g = screen.getGraphics();
		} else {
			screen = null;
			g = null;
		}
	}

	/**
	 * Starts the loop thread, then shows this canvas.
	 */
	public final void startGame() {
		gameThread.start();
		Display.getDisplay(gameApp.getMidlet()).setCurrent(this);
	}

	/**
	 * Only sets the flag. The loop ends at its next check.
	 */
	public final void stopGame() {
		exit = true;
	}

	/**
	 * Pops a state: steps the index down (not below 0), makes that state current without
	 * OnSwitch's preparation, and zeroes the slot.
	 */
	public void readStoreState() {
		storeIndex--;
		if (storeIndex < 0) {
			storeIndex = 0;
		}
		gameState = storeState[storeIndex];
		storeState[storeIndex] = 0;
	}

	/** 清空LIST */
	public void clearStore() {
		// Empties the return stack.
		for (int i = 0; i < storeState.length; i++) {
			storeState[i] = 0;
		}
		storeIndex = 0;
	}

	/** 保存用户第几层页面结构 */
	public void storeState(byte state, boolean isAss) {
		// With isAss true nothing is recorded. Once full, the index is held at 4, so a sixth push
		// overwrites slot 4.
		if (!isAss) {
			if (storeIndex > storeState.length - 1) {
				storeIndex = (byte) (storeState.length - 1);
			}
			storeState[storeIndex++] = state;
		}
	}

	// 帧计时, 定期累计并保存流量统计, 递减各加载计时
	private void timer() {
		// Every TIME frames (10 if TIME is not positive) one unit of play time is counted. Every
		// 300 units the traffic since the last save is added in kilobytes, saved, and reset. At
		// TIME 14 that is every 4200 frames, about 294 s.
		if (++frameTimer > Integer.MAX_VALUE) {
			frameTimer = 0;
		}
		if (frameTimer % (TIME <= 0 ? (byte) 10 : TIME) == 0) {
			GameRms.TOTAL_TIME++;
			if (GameRms.TOTAL_TIME % 300 == 0) {
				GameRms.TOTAL_SENDSIDE += OutPut.sendSize >> 10;
				GameRms.TOTAL_GETSIDE += Input.getSize >> 10;
				gameRms.RMS_save_FLUE();
				Input.getSize = 0;
				OutPut.sendSize = 0;
			}
		}
		for (int j = 0; j < timer_load.length; j++) {
			if (timer_load[j] > 0) {
				timer_load[j]--;
			}
		}
	}

	/**
	 * Handles at most five messages a frame when more than five are waiting, and otherwise drains
	 * the queue. With 12 waiting: 5, then 5, then the last 2 together. Each message is passed to
	 * both handlers before it is removed and cleaned.
	 */
	public void doDithMsg() {
		if (gameApp.newMsg.size() > 5) {
			int index = 0;
			do {
				if (gameApp.newMsg.size() <= 0)
					break;
				Message msg = (Message) gameApp.newMsg.firstElement();
				gameApp.messageReceived1(msg);
				gameApp.messageReceived2(msg);
				gameApp.newMsg.removeElementAt(0);
				msg.clean();
			} while (++index < 5);
		} else {
			while (gameApp.newMsg.size() > 0) {
				Message msg = (Message) gameApp.newMsg.firstElement();
				gameApp.messageReceived1(msg);
				gameApp.messageReceived2(msg);
				gameApp.newMsg.removeElementAt(0);
				msg.clean();
				msg = null;
			}
		}
	}

	/**
	 * Server 号内的用户 角色登录
	 */

	public void ask_Select_Role() {
		// Sends the chosen line with the account id and md5. The line id is saved so the area list
		// can mark it next time.
		gameApp.send_Player_Player_Change(line[serverSelect][lineSelect].getId(), UserID, md5);
		gameRms.UserLineId = line[serverSelect][lineSelect].getId();
	}

	/**
	 * Reads a whole asset into a byte array, using a buffer of at least 1 KB. Returns null if
	 * opening or reading fails.
	 */
	public byte[] read(String path) {

		ByteArrayOutputStream baos = null;
		InputStream is = null;
		byte data[] = null;

		try {
			is = MIDlet.shareContext().getAssets().open(path);
			if (null != is) {
				baos = new ByteArrayOutputStream();
				byte[] buff = new byte[Math.max(is.available(), 1024)];
				int len = 0;
				while ((len = is.read(buff)) >= 0) {
					baos.write(buff, 0, len);
				}
				data = baos.toByteArray();
				baos.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (null != is) {
					is.close();
				}
				if (null != baos) {
					baos.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return data;
	}

	/**
	 * True when the runtime reports more than 1 MB of total memory.
	 */
	public static final boolean isEmulator() {
		return java.lang.Runtime.getRuntime().totalMemory() > 1024 * 1024;
	}

	/**
	 * Returns null at once when the destination tile is blocked. getBlock takes the row first.
	 * Otherwise the shared finder is pointed at the current map's backItem and returns its path.
	 */
	public byte[][] searchPath(int startX, int startY, int destX, int destY) {
		if (gameMap.getBlock(destY, destX)) {
			return null;
		}
		if (kkFind == null) {
			kkFind = new BStarFinderKK(gameMap.backItem);
		} else {
			kkFind.initMap(gameMap.backItem);
		}
		return kkFind.find(startX, startY, destX, destY);
	}

	/**
	 * Loads the given map's own data through loadMap. No message is built here.
	 */
	public void send_Map(GameMap map) {
		map.loadMap(map.mapID);
	}

	public void send_Actor_Login(long id, boolean vesion) {
		// Message 10011 carries the actor id and the boolean flag.
		Message msg = new Message(10011);
		msg.putLong(id);
		msg.putBoolean(vesion);
		gameApp.sendMessage(msg);
	}

	/**
	 * Message 10051: a count byte, then one short per icon id.
	 */
	public static void send_IconImage(short[] iconId) {
		Message msg = new Message(10051);
		msg.putByte((byte) iconId.length);
		for (int i = 0; i < iconId.length; i++) {
			msg.putShort(iconId[i]);
		}
		gameApp.sendMessage(msg);
	}

	/**
	 * Message 10075: a type byte, an id long, then an int amount.
	 */
	public void send_Pk_Input(byte _type, long _id, int _coin) {
		Message msg = new Message(10075);
		msg.putByte(_type);
		msg.putLong(_id);
		msg.putInt(_coin);
		gameApp.sendMessage(msg);
	}

	/**
	 * Message 10009 carries UserID.
	 */
	public void logInOut() {
		Message msg = new Message(10009);
		msg.putLong(UserID);
		gameApp.sendMessage(msg);
	}
}
