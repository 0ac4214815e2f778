package cn.alrinex.liaozhai.client;

import cn.alrinex.liaozhai.client.tool.BStarFinderKK;
import cn.alrinex.pgup.client.Input;
import cn.alrinex.pgup.client.Message;
import cn.alrinex.pgup.client.OutPut;
import cn.alrinex.pgup.client.ServerLineInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class GameView extends Canvas implements Runnable, IConst, ImgIndex, IGs {

	public static byte linkType;
	public static Graphics g;
	public Image screen;
	public static boolean isTwoScreen;
	public static int DTW = 0, DTH = 0;

	public static int SCREEN_WIDTH, SCREEN_HEIGHT;

	static private Thread gameThread;
	public static boolean isGaming, exit;
	public static boolean isRestart;
	public static byte TIME;
	public static boolean isCG;
	public static int frameTimer;

	public GameMap gameMap; // 地图类
	public static short screenX, screenY;
	public GameLoading gameLoading;
	public static GameRole role;

	public static GameApp gameApp;
	public int onHookTime;
	public AniManage aniManage;
	public LiaoZhaiUi lz;
	public static Hashtable icons = new Hashtable();
	public byte serverSelect;
	public byte lineSelect;
	ServerLineInfo line[][];
	public GameNetSet netSet;
	public GameRms gameRms;
	public int giftOL_Time;
	public static byte gameState = -1;
	public static byte[] storeState = new byte[5];
	public static byte storeIndex;
	public boolean isOpenLoading;
	public static byte[] timer_load = new byte[7];
	public GameCopyMap gameCopyMap;
	public boolean isOnHook;
	public long UserID;
	public long md5;
	public short mapID;
	public GameMap roleScene[];
	public byte avt[][];
	public short status[][];
	public boolean isBack;
	public short nextMapID; // 传送地图的传送ID

	public int heartBeatTime;// 心跳包

	@Override
	protected final void pointerReleased(int x, int y) {
		if (!isOpenLoading && !isCG) {
			// Shifts touch coordinates by half of DTW and DTH into screen space. Touches outside
			// the screen, or during loading or CG, are ignored.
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
		byte num = msg.getByte();
		for (int i = 0; i < num; i++) {
			short id = msg.getShort();
			byte[] tmp = msg.getBytes();
			// Icons are keyed by the decimal string of their id.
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
		if (isBack) {
			for (int i = 0; i < 2; i++) {
				// Map data goes to whichever of the two scenes matches nextMapID. If neither
				// matches, the message is not applied.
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

	public void recv_Map_Goto_Map(short mapId, byte x, byte y, byte _type) {
		Vector<Object> nnl = new Vector<Object>();
		// Load data order is map id, then position, then type.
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
		Role_OnShow(x + 40, y + 74, false, info[0], info[1], info[2], status[0], avt[0]);
		Role_NextFrame(info[0], info[1], info[2], status[0]);
	}

	// 设置动作ID
	public void Role_changeRoleAnim(byte race, byte sex, byte job, byte hair, byte face, short id, short[] _status,
			byte[] _avt) {
		_avt[0] = race;
		_avt[1] = sex;
		_avt[2] = hair;
		_avt[3] = face;

		byte b = 0;

		if ((race == 3 || race == 1) && job == 2) {
			b = 3;
		} else {
			b = job;
		}

		// Actor slot is sex * 4 + job, except that races 1 and 3 with job 2 use job slot 3. For
		// example, race 1, sex 1, job 2 gives slot 7, while race 2 gives slot 6.
		aniManage.actor[sex * 4 + b].changeAniID(_status, id);
	}

	// 动画下一帧
	public boolean Role_NextFrame(byte race, byte sex, byte job, short[] _status) {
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

		KUtils.drawImage(g, getUiClip(85), x, y, 3);
		byte b = 0;

		if ((race == 3 || race == 1) && job == 2) {
			b = 3;
		} else {
			b = job;
		}

		aniManage.actor[sex * 4 + b].OnShow(g, x, y, _status, isMIRROR, _avt);
	}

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

	public void run() {
		try {

			// 以下为 心跳包
			long curTime = System.currentTimeMillis();

			// The loop ends once gameThread no longer refers to this thread, which happens when it
			// is set to null on exit.
			while (Thread.currentThread() == gameThread) {
				long timeStart = System.currentTimeMillis();
				// 以下为 心跳包 位置
				if ((timeStart - (curTime - lessTime)) >= 1000) {
					// Carries the overshoot past 1000 ms into the next second so the one-second
					// ticks do not drift. If the tick fires 1080 ms after curTime with lessTime 0,
					// lessTime becomes 80 and the next tick fires after 920 ms.
					lessTime = timeStart - (curTime - lessTime) - 1000;
					if (onHookTime > 1 && isOnHook) {
						onHookTime--;
					}
					if (giftOL_Time > 1) {
						giftOL_Time--;
					}
					if (gameCopyMap != null) {
						gameCopyMap.upDataMapTime();
					}
					if (isGaming) {
						if (heartBeatTime <= 0) {
							gameApp.sendHeart();
							// heartBeatTime starts at 0, so the first heartbeat goes out on the
							// first tick while isGaming. After that one goes out every 60 ticks.
							heartBeatTime = 60;
						}
						heartBeatTime--;
					}
					curTime = System.currentTimeMillis();
				}

				doDithMsg();
				gameLoading.gameLoading();
				action();
				timer();

				// While the loading thread runs, it repaints every 70 ms itself, so the main loop
				// skips its own repaint.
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
						// Reports a broken link with code 11 once per restart request.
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

	private void OnReleased_aniAcotr(Hashtable actor) {
		Enumeration e = actor.elements();
		while (e.hasMoreElements()) {
			AniManage.Actor tmp = (AniManage.Actor) e.nextElement();
			tmp.clear();
		}
		actor.clear();
	}

	public void setScreenXY() {
		if (role == null) {
			return;
		}
		if (gameMap != null) {
			// Centres the role in the view area, which is the screen minus the UI size. The lower
			// clamps come before the upper clamps, so on a map smaller than the view the upper
			// clamp wins. For example, mapWidth 800 with a 240-wide view caps screenX at 560.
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

	public final void startGame() {
		gameThread.start();
		Display.getDisplay(gameApp.getMidlet()).setCurrent(this);
	}

	public final void stopGame() {
		exit = true;
	}

	public void readStoreState() {
		// Pops the page stack and clears the popped slot. On an empty stack it reads slot 0.
		storeIndex--;
		if (storeIndex < 0) {
			storeIndex = 0;
		}
		gameState = storeState[storeIndex];
		storeState[storeIndex] = 0;
	}

	/** 清空LIST */
	public void clearStore() {
		for (int i = 0; i < storeState.length; i++) {
			storeState[i] = 0;
		}
		storeIndex = 0;
	}

	/** 保存用户第几层页面结构 */
	public void storeState(byte state, boolean isAss) {
		if (!isAss) {
			// When the stack is full, the last slot is overwritten instead of growing. When isAss
			// is true, nothing is pushed.
			if (storeIndex > storeState.length - 1) {
				storeIndex = (byte) (storeState.length - 1);
			}
			storeState[storeIndex++] = state;
		}
	}

	// 帧计时, 定期累计并保存流量统计, 递减各加载计时
	private void timer() {
		if (++frameTimer > Integer.MAX_VALUE) {
			frameTimer = 0;
		}
		// With TIME at 14 and 70 ms frames, TOTAL_TIME rises about once a second. Every 300 rises,
		// the traffic counters are added in KB and then reset. For example, sendSize 5000 adds 4
		// and the other 904 bytes are dropped.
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

	public void doDithMsg() {
		// With more than 5 queued messages, only 5 are handled this frame so a burst cannot stall
		// the frame. Otherwise the queue is drained. Each message goes through both handlers
		// before it is removed and cleaned.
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
		gameApp.send_Player_Player_Change(line[serverSelect][lineSelect].getId(), UserID, md5);
		gameRms.UserLineId = line[serverSelect][lineSelect].getId();
	}

	public byte[] read(String path) {

		ByteArrayOutputStream baos = null;
		byte data[] = null;

		try {
			InputStream is = MIDlet.shareContext().getAssets().open(path);
			if (null != is) {
				baos = new ByteArrayOutputStream();
				// Buffer is at least 1024 bytes even when available() reports 0. Returns null if
				// the asset cannot be read.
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
				if (null != baos) {
					baos.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return data;
	}

	public static final boolean isEmulator() {
		// More than 1 MB of total heap is taken to mean an emulator.
		return java.lang.Runtime.getRuntime().totalMemory() > 1024 * 1024;
	}

	private BStarFinderKK kkFind;
	private long lessTime;

	public byte[][] searchPath(int startX, int startY, int destX, int destY) {
		// Destination is checked as row then column. A blocked destination yields null. The finder
		// is reused and re-initialised with the current map.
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

	public void send_Map(GameMap map) {
		map.loadMap(map.mapID);
	}

	public void send_Actor_Login(long id, boolean vesion) {
		Message msg = new Message(10011);
		msg.putLong(id);
		msg.putBoolean(vesion);
		gameApp.sendMessage(msg);
	}

	public static void send_IconImage(short[] iconId) {
		Message msg = new Message(10051);
		// The count is written as one byte, so at most 127 ids keep their count positive.
		msg.putByte((byte) iconId.length);
		for (int i = 0; i < iconId.length; i++) {
			msg.putShort(iconId[i]);
		}
		gameApp.sendMessage(msg);
	}

	public void send_Pk_Input(byte _type, long _id, int _coin) {
		Message msg = new Message(10075);
		msg.putByte(_type);
		msg.putLong(_id);
		msg.putInt(_coin);
		gameApp.sendMessage(msg);
	}

	public void logInOut() {
		Message msg = new Message(10009);
		msg.putLong(UserID);
		gameApp.sendMessage(msg);
	}

}
