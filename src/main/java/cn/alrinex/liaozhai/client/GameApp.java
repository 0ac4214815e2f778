/*
 * Runs the client side of the game: it creates the GameView, starts the UC SDK with ids read from
 * application properties, and turns server messages into game state and screen changes.
 * messageReceived only queues incoming messages on newMsg. messageReceived1 and messageReceived2
 * each switch on the message type, read the body fields in protocol order, and update the shared
 * GameView, its static role, the actor tables other and otherBase, or hand the message to
 * SpecialUI and other views, many of which are created on first use. The send_ methods build
 * outgoing messages field by field. Static fields hold the last constructed instance, the SDK init
 * result, the guest-login flag and the user, player and server ids, while isPauseApp links the
 * pause and resume callbacks that stop and restart music.
 */
package cn.alrinex.liaozhai.client;

import android.util.Log;
import android.widget.Toast;

import cn.alrinex.pgup.client.GameLogicStart;
import cn.alrinex.pgup.client.Message;
import cn.alrinex.pgup.client.PgupNotice;
import cn.alrinex.pgup.client.ServerAreaInfo;
import cn.alrinex.pgup.client.ServerLineInfo;
import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCGameSDK;
import cn.uc.gamesdk.UCLogLevel;
import cn.uc.gamesdk.info.GameParamInfo;

import com.pw.log.LogUtils;

import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

/**
 * 游戏主方法
 */
public final class GameApp extends GameLogicStart implements IMessageType  {

	/**
	 * Static handle set by the constructor, so it stays null until a GameApp is built and
	 * afterwards points at the most recently built one.
	 */
	public static GameApp midlet;// 上下文程序初始化
	/**
	 * Null until init runs; init creates it only when it is absent, so repeated init calls keep
	 * the same view and its loaded state.
	 */
	private GameView gameView;// 游戏视图
	/**
	 * Set true by pauseApp and false by restartApp; onStopApp stops music only while it is true,
	 * and onResumeApp restarts music only while it is false.
	 */
	boolean isPauseApp;// 置后台
	/**
	 * Static, so the guest-login result is shared across instances even though its accessors are
	 * instance methods. GAME_OLDID_LOGIN sets it true on code 1, and nothing in this class sets it
	 * back to false.
	 */
	private static boolean oldIdLoginIsSucess=false;//游客登录状态
	 /**
	  * These three ids are stored together when message 10476 arrives and are read through the
	  * static getters; until then they stay 0.
	  */
	 private static long user_id = 0L;
	    private static long player_id = 0L;
	    private static long server_id = 0L;
	/**
	 * Assigning midlet here makes the static handle valid before init or any SDK call runs.
	 */
	public GameApp() {
		midlet = this;
	}

	public static long getUser_id() {
		return user_id;
	}

	public static void setUser_id(long user_id) {
		GameApp.user_id = user_id;
	}


	public static long getPlayer_id() {
		return player_id;
	}

	public static void setPlayer_id(long player_id) {
		GameApp.player_id = player_id;
	}

	public static long getServer_id() {
		return server_id;
	}

	public static void setServer_id(long server_id) {
		GameApp.server_id = server_id;
	}
	
	
	
	public boolean isOldIdLoginIsSucess() {
		return oldIdLoginIsSucess;
	}

	public void setOldIdLoginIsSucess(boolean oldIdLoginIsSucess) {
		GameApp.oldIdLoginIsSucess = oldIdLoginIsSucess;
	}

	
	/**
	 * Overwritten by each GAME_OLDID_LOGIN message whatever its code, so it holds the last string
	 * the server sent in that message.
	 */
	private String sid;
	
	
	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public void destroyApp(boolean arg0) throws MIDletStateChangeException {

	}

	/** 切换进后台 */
	public void pauseApp() {
		// Only records the state; the music is stopped later by onStopApp, which checks this flag.
		isPauseApp = true;
	}

	public void gameStart() {

	}

	/** 切换进后台，关闭游戏内音效播放 */
	public void onStopApp() {
		// Music stops only when three conditions hold together: the app is paused, GAME_SET[1] is
		// true and SYSTEM_SET[1][6] is zero. In any other case the music is left as it is.
		if (isPauseApp && IConst.GAME_SET[1] && IConst.SYSTEM_SET[1][6] == 0) {
			gameView.media.stopMusic();
		}
	}

	public void restartApp() {
		// Clearing the flag is what allows onResumeApp to restart music, so restartApp has to run
		// before onResumeApp for the music to come back.
		isPauseApp = false;
	}

	/** 由后台切回到游戏中，打开游戏内音效播放 */
	public void onResumeApp() {
		// Uses the same settings test as onStopApp, with the pause flag inverted.
		if (!isPauseApp && IConst.GAME_SET[1] && IConst.SYSTEM_SET[1][6] == 0) {
			// While a battle is active the fixed track music/8.mid is used. Otherwise the path is
			// built from musicID, which message 20006 sets; for example, musicID 3 gives
			// music/3.mid.
			if (GameView.isWar) {
				gameView.media.setMusicPathAss("music/8.mid");
			} else {
				gameView.media.setMusicPathAss("music/"
						+ gameView.musicID + ".mid");
			}
			gameView.media.playMusic();
		}
	}

	public void init() {
		// The view is built and started only once; later init calls go straight to the SDK setup.
		if (gameView == null) {
			gameView = new GameView(this);
			gameView.startGame();
		}
		
		 // SDK setup runs on each init call. Only the null-callback exception is caught here, so a
		 // NumberFormatException from getGameParams propagates out of init.
		 try {
				initUCSdk();
			} catch (UCCallbackListenerNullException e) {
				e.printStackTrace();
			}
	}

	/**
	 * UC-初始化SDK
	 * @throws UCCallbackListenerNullException 
	 */
	
	private static boolean initSdkIsSucess = false;
	
	/**
	 * Reads the ids first and then starts the SDK in debug log mode. The result arrives later
	 * through the callback, which writes the static init flag read by getInitSdkIsSuccess.
	 */
	public void initUCSdk() throws UCCallbackListenerNullException {
		// 获取游戏信息，并填充到GameParamInfo
		GameParamInfo gpi = getGameParams();

		// 执行初始化动作
		// 其中，UCLogLevel.DEBUG为测试模式
		UCGameSDK.defaultSDK().initSDK(getMidlet(), UCLogLevel.DEBUG, false, gpi,
				new UCCallbackListener<String>() {
					@Override
					public void callback(int code, String msg) {
						// Code 0 shows a toast and records success, and -100 records failure. Any
						// other code leaves the flag at its previous value, and that value is
						// false until a callback sets it.
						switch (code) {
						case 0:
							Toast.makeText(getMidlet(), "初始化UCSDK成功",
									Toast.LENGTH_LONG).show();
							setInitSdkIsSuccess(true);
							break;
						case -100:
							setInitSdkIsSuccess(false);
							break;
						}
					}
				});
	}

	/**
	 * 设置和获取初始化uc信息 状态
	 * 
	 * @param init
	 */
	protected void setInitSdkIsSuccess(boolean init) {
		initSdkIsSucess = init;
	}

	protected boolean getInitSdkIsSuccess() {
		return initSdkIsSucess;
	}

	/**
	 * 获取初始化参数
	 * 
	 * @return
	 */
	public GameParamInfo getGameParams() {
		// 初始化时传入的GameParamInfo，从应用属性中读取CPID、GAMEID、SERVERID
		GameParamInfo gpi = new GameParamInfo();
		// Each id comes from an application property and goes through Integer.parseInt. A
		// non-numeric value therefore throws NumberFormatException, no GameParamInfo is returned,
		// and initSDK is never called.
		String c = getMidlet().getAppProperty("CPID");
		int cpid = Integer.parseInt(c);
		gpi.setCpId(cpid);

		String id = getMidlet().getAppProperty("GAMEID");
		int id0 = Integer.parseInt(id);
		gpi.setGameId(id0);
		String id1 = getMidlet().getAppProperty("SERVERID");
		int serverId = Integer.parseInt(id1);
		gpi.setServerId(serverId);
		return gpi;
	}

	/**
	 * Only appends the message to newMsg, a Vector whose methods are synchronized, and changes no
	 * game state. The type switches live in messageReceived1 and messageReceived2.
	 */
	public void messageReceived(Message message) {
		newMsg.addElement(message);
	}

	// 游戏消息数组
	public Vector newMsg = new Vector();

	/**
	 * Counts down in getDataFromTelecom. Starting at 2, the first two replies without custId call
	 * toSp and return, and only the third falls through to the placeholder values and the error
	 * cue.
	 */
	public byte tryToSp = 2;// 特殊处理,无法载入电信每次重试次数

	/**
	 * 游戏消息处理
	 */
	public void messageReceived1(Message message) {
		// An exception thrown while reading or handling a message, such as an index out of range,
		// is caught at the bottom and printed. The rest of that message is dropped and the caller
		// keeps running.
		try {
			// Each message handled here first clears isCG and records its type in typeNet, before
			// any case runs.
			GameView.isCG = false;
			GameView.typeNet = message.getType();
			// The label lets the monster-position case leave the whole switch from inside its
			// loop. Each case reads body fields in the exact order the server wrote them, and
			// reading one field too many or too few shifts every later read.
			dispatch: switch (message.getType()) {

			case PLAYER_REGISTER: {
				// Only a value of 1 is handled; any other value leaves the stored account and the
				// screen unchanged.
				byte taget = message.getByte();
				if (taget == 1) {
					gameView.gameRms.Username = message.getString();
					gameView.gameRms.UserPassword = message
							.getString();

					// Option slot 0 is set to true and the account is saved before the view
					// switches to screen 4 and shows the success cue.
					GameRms.optionPare = KUtils.setBoolean(GameRms.optionPare,
							0, true);

					gameView.gameRms.save_Player();
					gameView.OnSwitch((byte) 4);
					gameView.gameGuiCue.gotoCue("注册成功!", (byte) 0);
				}
			}
				break;

			case PLAYER_LOGIN: {

				// Body layout: user id, md5 value and area count, then for each area its id, name
				// and state byte, followed by its own line list with the same three fields per
				// line.
				gameView.UserID = message.getLong();
				gameView.md5 = message.getLong();
				byte num = message.getByte();
				// Both arrays are sized by the area count byte. A count of 0 gives empty arrays
				// and goes straight to the reordering step.
				gameView.ares = new ServerAreaInfo[num];
				gameView.line = new ServerLineInfo[num][];
				for (int i = 0; i < num; i++) {
					long severID = message.getLong();
					String severName = message.getString();
					byte severState = message.getByte();
					// The state byte indexes SEVERSTATE after subtracting 1, so states start at 1.
					// A state of 0 indexes -1, throws, and the outer catch aborts the rest of the
					// message.
					gameView.ares[i] = new ServerAreaInfo(severID,
							severName, IText.SEVERSTATE[(severState - 1)],
							severState);
					byte lineNum = message.getByte();
					gameView.line[i] = new ServerLineInfo[lineNum];

					for (byte m = 0; m < lineNum; m++) {

						long lineID = message.getLong();
						String lineName = message.getString();
						byte lineState = message.getByte();
						gameView.line[i][m] = new ServerLineInfo(lineID,
								lineName,
								IText.SEVERSTATE[(lineState - 1)],
								lineState);
					}
				}

				// In auto mode the loading screen is told that the list has arrived, and the
				// reorder, screen switch and save below are skipped.
				if (gameView.isAutoGame) {
					gameView.gameLoading.isSever = true;
					gameView.gameLoading.isSended = false;
					break;
				}
				// 上一次登入的服务器排到第一位
				for (int i = 0; i < num; i++) {
					// The area matching the saved UserAreaId gets the suffix and swaps places with
					// index 0, and its line array is swapped along with it. For example, areas A,
					// B, C with C last used become C(上次), B, A. Only the first match moves; if it
					// is already at 0, it just gains the suffix.
					if (gameView.ares[i].getId() == gameView.gameRms.UserAreaId) {
						gameView.ares[i].setName(gameView.ares[i]
								.getName() + "(上次)");
						ServerAreaInfo lastSever = new ServerAreaInfo(
								gameView.ares[i].getId(),
								gameView.ares[i].getName(),
								gameView.ares[i].getState(),
								gameView.ares[i].getStatus());
						gameView.ares[i] = new ServerAreaInfo(
								gameView.ares[0].getId(),
								gameView.ares[0].getName(),
								gameView.ares[0].getState(),
								gameView.ares[0].getStatus());
						gameView.ares[0] = new ServerAreaInfo(
								lastSever.getId(), lastSever.getName(),
								lastSever.getState(),
								lastSever.getStatus());
						ServerLineInfo[] lastLine = gameView.line[i];
						gameView.line[i] = gameView.line[0];
						gameView.line[0] = lastLine;
						break;
					}
				}

				// Screen 6 is shown and the player record is saved once the list order is final.
				gameView.OnSwitch((byte) 6);

				gameView.gameRms.save_Player();
			}
				break;

			case 2003: {
				byte ok = 1;
				if (ok == 1) {
					// The server sends an address and a port. The current connection is closed
					// before connecting to them, and message 2008 with the stored user id and md5
					// value is sent only if the new connection opens.
					String adds = message.getString();
					int port = message.getInt();
					stopNetwork();
					if (startNetwork(adds, "" + port)) {
						Message msg1 = new Message(2008);
						msg1.putLong(gameView.UserID);
						msg1.putLong(gameView.md5);
						sendMessage(msg1);
					}
					break;
				}
				gameView.gameGuiCue.gotoCue("服务器忙,请稍候再试!", (byte) 0);
			}
				break;

			case 2004: {
				// The cue text is read before the password, matching the body order; the password
				// field is read and saved only when the flag is true.
				boolean isSuc = message.getBoolean();
				gameView.gameGuiCue.gotoCue(message.getString(), (byte) 0);
				if (isSuc) {
					gameView.gameRms.UserPassword = message.getString();
					gameView.gameRms.save_Player();
				}
			}
				break;

			case 2005: {
				byte ok = message.getByte();
				// On 1 the body carries user id, account, password, line address, port, area id
				// and line id, and the client moves its connection to that line. Any other value
				// sends a new fast-game request.
				if (ok == 1) {
					gameView.UserID = message.getLong();
					gameView.gameRms.Username = message.getString();
					gameView.gameRms.UserPassword = message.getString();
					String lineIP = message.getString();
					int port = message.getInt();
					gameView.gameRms.UserAreaId = message.getLong();
					gameView.gameRms.UserLineId = message.getLong();
					stopNetwork();
					if (startNetwork(lineIP, "" + port)) {
						// The loading screen's fast flag is set only when the new connection
						// opened.
						gameView.gameLoading.isFast = true;
					}
				} else {
					send_Player_FastGame();
				}
			}
				break;

			case 2006: {
				getDataFromTelecom(message);
			}
				break;

			case 2007: {
				// Marks the login as received and lets the loading screen send again, then shows
				// cue 14 with the in-game user id attached as a one-element long array.
				gameView.gameLoading.isLogin = true;
				gameView.gameLoading.isSended = false;
				long inGameUserID = message.getLong();
				gameView.gameGuiCue.gotoCue(message.getString(), (byte) 2, (byte) 14);
				Vector nnc = new Vector();
				nnc.addElement(new long[] { inGameUserID });
				gameView.gameGuiCue.gotoCueData(nnc);
			}
				break;

			case 2009: {
				// Reads the version text and an update flag. The flag goes to cue 25 as a
				// one-element boolean array, and the loading screen is marked as having the
				// version.
				String verSionStr = message.getString();
				boolean isUpData = message.getBoolean();
				gameView.gameGuiCue.gotoCue(verSionStr, (byte) 2, (byte) 25);
				Vector<boolean[]> nncverSion = new Vector<boolean[]>();
				nncverSion.addElement(new boolean[] { isUpData });
				gameView.gameGuiCue.gotoCueData(nncverSion);
				gameView.gameLoading.isVerSion = true;
			}
				break;

			case UCID_LOGIN: {
				int code = message.getInt();

				if (GameView.isPrint) {
					Log.v("recvUCID_LOGIN", "" + code);// id
				}

				// Only code 1 gives the user feedback. The toast is posted through runOnUiThread
				// so it is shown on the UI thread whichever thread dispatches; other codes are
				// only logged, and only when printing is on.
				if (code == 1) {

					getMidlet().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(getMidlet(), "登录验证成功",
									Toast.LENGTH_LONG).show();
						}
					});

				}

			}
				break;

			case GAME_OLDID_LOGIN: {

				int code_oldId = message.getInt();
				if (GameView.isPrint) {
					LogUtils.v("GAME_OLDID_LOGIN", "" + code_oldId);// id
				}
				
				// The sid string is read and stored for every code, so the body has to carry it.
				// Only code 1 marks the guest login as successful; other codes leave the flag as
				// it was.
				setSid(message.getString());
					
				if (code_oldId == 1) {
					
					setOldIdLoginIsSucess(true);
					
				
				}

			}
				break;

			case 10000: {
				// ComUI is created on first use and reused afterwards, and the whole body is
				// handed to it.
				if (gameView.comUI == null)
					gameView.comUI = new ComUI(gameView);
				gameView.comUI.recvData(message);
			}
				break;

			case 10001: {
				// The first byte selects the cue style, which is passed straight to gotoCue with
				// the text.
				byte type1 = message.getByte();
				String errorMsg = message.getString();
				gameView.gameGuiCue.gotoCue(errorMsg, type1);
			}
				break;

			case 10002: {
				byte isureType = message.getByte();
				int agreementID = message.getInt();
				String agreementNum = message.getString();
				String agreementText = message.getString();
				byte isTime = message.getByte();
				GameCueStore tmpCue = new GameCueStore((byte) 3, isureType,
						agreementText, agreementID, agreementNum, isTime);
				// Type 4 goes to the stored-cue path. For other types, a busy view answers the
				// request at once through send_Ask_Quest with type 3 instead of showing it;
				// otherwise it is shown as a cue.
				if (isureType == 4) {
					gameView.gameGuiCue.gotoCueStore(tmpCue);
				} else if (gameView.isBusying()) {
					send_Ask_Quest(agreementID, (byte) 3, agreementNum);
				} else {
					gameView.gameGuiCue.gotoCue(tmpCue);
				}
			}
				break;

			case GOTO_LOCAL_IGS: {
				// The target screen arrives as a short but is cast to byte, so values above 127
				// wrap; 200 becomes -56. In game state 31, trade operation 5 is sent first and
				// then the screen switches.
				switch (GameView.gameState) {
				case 31: {
					gameView.speUI.send_Trade_Opertion(
							(byte) 5, (byte) 0, null, 0,
							null);
					gameView.OnSwitch((byte) message
							.getShort());
				}
					break;
				default:
					gameView.OnSwitch((byte) message.getShort());
					break;
				}
			}
				break;

			case NOTICE: {
				// Both fields are read and discarded, and nothing is shown.
				message.getByte();
				message.getBoolean();
			}
				break;

			case 10006: {
				// On false an info text is shown and the break leaves the switch. On true the
				// account, password and role name replace the saved ones, iden is reset to -1 and
				// the record is saved.
				if (!message.getBoolean()) {
					String info = message.getString();
					gameView.gameGuiCue.gotoCue(info, (byte) 0);
					break;
				}
				String accountName = message.getString();
				String accountPsw = message.getString();
				String roleName = message.getString();
				gameView.gameRms.Username = accountName;
				gameView.gameRms.UserPassword = accountPsw;
				gameView.gameRms.iden = -1L;
				GameView.role.name = roleName;
				gameView.gameRms.save_Player();
			}
				break;

			case GUIDE: {
				// Sub-types 0 to 7 each show one string as a style-2 cue whose id is 15 plus the
				// sub-type, so 3 gives 18. Sub-types 4 and 5 also set isGuideCopy, and any other
				// sub-type reads nothing further.
				byte type = message.getByte();
				switch (type) {
				case 0: {
					String errorMsg = message.getString();
					gameView.gameGuiCue.gotoCue(errorMsg,
							(byte) 2, (byte) 15);
				}
					break;
				case 1: {
					String errorStr = message.getString();
					gameView.gameGuiCue.gotoCue(errorStr,
							(byte) 2, (byte) 16);
				}
					break;
				case 2: {
					String errorStr = message.getString();
					gameView.gameGuiCue.gotoCue(errorStr,
							(byte) 2, (byte) 17);
				}
					break;
				case 3: {
					String errorStr = message.getString();
					gameView.gameGuiCue.gotoCue(errorStr,
							(byte) 2, (byte) 18);
				}
					break;
				case 4: {
					String errorStr = message.getString();
					gameView.gameGuiCue.gotoCue(errorStr,
							(byte) 2, (byte) 19);
					gameView.isGuideCopy = true;
				}
					break;
				case 5: {
					String errorStr = message.getString();
					gameView.gameGuiCue.gotoCue(errorStr,
							(byte) 2, (byte) 20);
					gameView.isGuideCopy = true;
				}
					break;
				case 6: {
					String errorStr = message.getString();
					gameView.gameGuiCue.gotoCue(errorStr,
							(byte) 2, (byte) 21);
				}
					break;
				case 7: {
					String errorStr = message.getString();
					gameView.gameGuiCue.gotoCue(errorStr,
							(byte) 2, (byte) 22);
				}
					break;

				default:
					break;
				}

			}
				break;

			case 10008: {
				// Opens a number-input dialog bounded by min and max in mode 6, carrying the id
				// and the parameter string as one-element arrays.
				int takeID = message.getInt();
				String takeParameter = message.getString();
				String takeText = message.getString();
				int min = message.getInt();
				int max = message.getInt();
				gameView.gameGuiSetNum.gotoSetNum(takeText, min, max, 6, null,
						new int[] { takeID }, new String[] { takeParameter }, null);
			}
				break;

			case ACTOR_CREATE: {
				// On 1 the new role id is read: quick mode enters the game with it and stores it
				// as iden, otherwise the role list is reloaded through loading and waiting state
				// 8. On 0 the same reload path runs; other values do nothing.
				byte issucceed = message.getByte();
				if (issucceed == 1) {
					long readID = message.getLong();
					if (gameView.isQuick) {
						gameView.gotoGame(readID);
						gameView.gameRms.iden = readID;
					} else {

						gameView.startLoading(true);
						gameView.gotoWaiting((byte) 8);
					}

				} else if (issucceed == 0) {
					gameView.startLoading(true);
					gameView.gotoWaiting((byte) 8);
				}
			}
				break;

			case ACTOR_LOGIN: {
				gameView.gameLoading.recv_Login(message);
			}
				break;

			case ACTOR_DELETE: {
				byte issucceed = message.getByte();
				// A successful delete asks the server for the role list again instead of editing
				// the local list.
				if (issucceed == 1) {
					send_ActorList_Info();
				} else {
					gameView.gameGuiCue.gotoCue("删除失败",
							(byte) 0);
				}

			}
				break;
			case ACTOR_LIST: {
				gameView.gameLoading.recv_Role_List(message);
			}
				break;

			case ACTOR_PROPERTY:
			case ACTOR_PROPERTY_WAR: {
				if (gameView.speUI == null)
					gameView.speUI = new SpecialUI(gameView);
				// The flag passed is true only when the message type equals 10014, so one receiver
				// serves both property message types.
				gameView.speUI.recv_Actor_Property(message,
						((message.getType() == 10014)) ? true : false);
			}
				break;

			case ACTOR_LVUP: {
				// The hp and mp values are each passed twice, so the current and maximum arguments
				// get the same value. The own role is matched by id, other actors are looked up in
				// other by the id's decimal string, and an unknown id is ignored.
				short actorId = message.getShort();
				byte lv = message.getByte();
				int exp = message.getInt();
				int expMax = message.getInt();
				int hp = message.getInt();
				int mp = message.getInt();

				if (actorId == GameView.role.id) {
					GameView.role.isAni = true;
					GameView.role.syncHMEP(lv, hp, hp, mp, mp, exp, expMax);
					GameView.role.gotoEffect_EVENT((short) 6002, 5, 0, false,
							"角色:" + GameView.role.name, (short) 0);
				} else {
					GameActor tmp = (GameActor) gameView.other
							.get(actorId + "");
					if (tmp != null) {
						tmp.syncHMEP(lv, hp, hp, mp, mp, exp, expMax);
						tmp.gotoEffect_EVENT((short) 6002, 5, 0, false,
								"角色:" + tmp.name, (short) 0);
					}

				}

			}
				break;

			case ACTOR_INFO: {
				if (gameView.speUI == null)
					gameView.speUI = new SpecialUI(gameView);
				gameView.speUI.recv_Actor_Info_View(message);
			}
				break;

			case SYNC_ACTOR_POS: {
				// Each entry is id, map id, x and y. All four are read before any decision, so
				// skipped entries keep the stream aligned for the next one.
				short id = -1;
				short numMove = message.getShort();
				for (int i = 0; i < numMove; i++) {
					id = message.getShort();
					short mapID = message.getShort();
					short curMapID;
					// Map ids from 1000 to 6000 inclusive are compared with mapFBID, and all
					// others with mapID. For example, 1500 checks the instance map and 20 checks
					// the normal map.
					if (mapID >= 1000 && mapID <= 6000) {
						curMapID = gameView.mapFBID;
					} else {
						curMapID = gameView.mapID;
					}
					byte pieceX = message.getByte();
					byte pieceY = message.getByte();

					// Own moves are skipped. A missing actor, or one whose type is not 1, triggers
					// a throttled correction request; a known actor on the current map walks from
					// its current tile to the new one.
					if (id != GameView.role.id) {
						GameActor tmp = (GameActor) gameView.other
								.get(id + "");
						if (tmp == null
								|| tmp.type != 1) {
							send_Correct_Screen(id);
						} else {
							if (mapID == curMapID)
								tmp.gotoSearch(
										GameMap.getTileXY(tmp.currPosX),
										GameMap.getTileXY(tmp.currPosY),
										pieceX, pieceY,
										gameView.mapID);
						}
					}

				}
			}
				break;
			case SYNC_OTH_MON_POS: {
				short _id = -1;
				// Two lists follow: first actors to place, as id, x, y and a war flag, then a
				// count of ids to drop.
				int inum = message.getByte();
				for (int i = 0; i < inum; i++) {
					_id = message.getShort();
					byte _nx = message.getByte();
					byte _ny = message.getByte();
					boolean nWar = message.getBoolean();

					// Resetting this counter to 0 re-enables the correction requests, which return
					// early while it is above 0.
					GameView.timer_load[5] = 0;
					GameActorBase tmpBase = (GameActorBase) gameView.otherBase
							.get(_id + "");
					// An actor already known in otherBase gets its war flags, position and mount
					// applied, and is then put into other.
					if (tmpBase != null) {
						GameActor tmp = (GameActor) tmpBase;
						tmp.isInWar = nWar;
						tmp.isFlag = nWar;
						tmp.initXY(GameMap.getPosXY(_nx), GameMap.getPosXY(_ny),
								tmp + "10021");
						tmp.gotoRiding(tmp.mountMId, tmp.mountLev,
								(tmp.mountMId > 0));
						gameView.other.put(_id + "", tmp);
					} else {
						// If the own id is not in otherBase, the rest of the message, including
						// the drop list, is left unread and the labelled break exits the switch.
						if (GameView.role.id == _id) {
							// 自己出现在列表中时，剩余数据不再处理
							break dispatch;
						} else {
							send_Correct_Player_Coming_Map(_id);
						}
					}
				}
				_id = -1;
				int lnum = message.getByte();
				for (int i = 0; i < lnum; i++) {
					_id = message.getShort();
					GameActor tmp = (GameActor) gameView.other
							.get(_id + "");
					// A dropped actor stops drawing and auto movement and leaves other, but it
					// stays in otherBase.
					if (tmp != null) {
						tmp.setDraw(false);
						tmp.gotoStopAuto();
					}
					gameView.other.remove(_id + "");
				}
			}
				break;

			case SYNC_ACTOR_MAP_COMIN: {
				byte num = message.getByte();
				for (int i = 0; i < num; i++) {
					GameActor tmp = new GameActor(gameView,
							(byte) 1);
					tmp.init(message);
					// For the own role only the pet id and name are copied. Others go into
					// otherBase and replace the entry in other only if one already exists, so a
					// new arrival does not enter other here.
					if (tmp.readId == GameView.role.readId) {
						GameView.role.petMId = tmp.petMId;
						GameView.role.petName = tmp.petName;
					} else {
						tmp.gotoRiding(tmp.mountMId, tmp.mountLev,
								(tmp.mountMId > 0));
						gameView.otherBase.put(tmp.id + "", tmp);
						GameActor ga = (GameActor) gameView.other
								.get(tmp.id + "");
						if (ga != null)
							gameView.other.put(tmp.id + "", tmp);
					}
				}
			}
				break;
			case SYNC_ACTOR_MAP_LEAVE: {
				short id = message.getShort();
				// Removes the actor only from otherBase; an entry in other stays until a drop list
				// or a map change removes it.
				gameView.otherBase.remove(id + "");
			}
				break;

			case 10027: {
				// Entries are id, x and y. The own role is also re-mounted and the map background
				// is updated with false; unknown ids of other actors are skipped.
				short allNum = message.getShort();
				for (int i = 0; i < allNum; i++) {
					short id = message.getShort();
					byte x = message.getByte();
					byte y = message.getByte();
					if (id == GameView.role.id) {
						GameView.role.initXY(GameMap.getPosXY(x), GameMap.getPosXY(y),
								GameView.role.name + 10027);
						GameView.role.gotoRiding(GameView.role.mountMId,
								GameView.role.mountLev, (GameView.role.mountMId > 0));
						gameView.gameMap.setUpDataBg(false);
					} else {
						GameActor tmp = (GameActor) gameView.other
								.get(id + "");
						if (tmp != null) {
							tmp.initXY(GameMap.getPosXY(x), GameMap.getPosXY(y),
									tmp.name + 10027);
							tmp.gotoRiding(tmp.mountMId, tmp.mountLev,
									(tmp.mountMId > 0));
						}
					}
				}
			}
				break;

			case 10028: {
				GameView.role.recv_Acotr_Skill(message);
			}
				break;

			case 10029: {
				// Entries are id, current hp, max hp, current mp and max mp, all as shorts.
				// Afterwards the team display is refreshed whenever isTeamLeader() returns
				// anything but 0.
				short hpNum = message.getShort();
				for (int i = 0; i < hpNum; i++) {
					short idA = message.getShort();
					short curHp = message.getShort();
					short max_HP = message.getShort();
					short curMp = message.getShort();
					short max_MP = message.getShort();
					if (GameView.role.id == idA) {
						GameView.role.hp_cur = curHp;
						GameView.role.hp_max = max_HP;
						GameView.role.mp_cur = curMp;
						GameView.role.mp_max = max_MP;
					} else {
						GameActor tmp = (GameActor) gameView.other
								.get(idA + "");
						if (tmp != null) {
							tmp.hp_cur = curHp;
							tmp.hp_max = max_HP;
							tmp.mp_cur = curMp;
							tmp.mp_max = max_MP;
						}
					}
				}
				if (GameView.role.isTeamLeader() != 0) {
					GameView.role.setMyTeamInfo();
				}
			}
				break;

			case ACTOR_DATA_REFRESH: {
				GameView.role.sycnData(message);
			}
				break;
			case ACTOR_MONEY: {
				GameView.role.recv_Money(message);
			}
				break;
			case ACTOR_EXP: {
				// The long is cast to int, so values above Integer.MAX_VALUE wrap.
				GameView.role.exp_cur = (int) message.getLong();
			}
				break;

			case ACTOR_TERMINAL_INFO: {
				send_Terminal();
			}
				break;

			case 10038: {
				if (gameView.speUI == null)
					gameView.speUI = new SpecialUI(gameView);
				gameView.speUI.recv_Actor_Info(message);
			}
				break;

			case ACTOR_NAME: {
				// When another actor is not found, the name string is left unread; no later read
				// in this case depends on it.
				short redID = message.getShort();

				if (redID == GameView.role.id) {
					GameView.role.name = message.getString();
				} else {
					GameActor tmp = (GameActor) gameView.other
							.get(redID + "");
					if (tmp != null)
						tmp.name = message.getString();
				}
			}
				break;

			case NPC_INFO_MAP:
			case MAP_DOOR_INFO:
			case IMAGE_DECOMAP_CHANGE:
			case IMAGE_BASEMAP:
			case IMAGE_BASEMAP_INDEX:
			case IMAGE_DECOMAP_SHELTER:
			case IMAGE_DECOMAP_NOSHELTER:
			case IMAGE_SPRITE_INDEX:
			case IMAGE_MIRROR_INDEX: {
				gameView.recv_Map(message);
			}
				break;
			case IMAGE_BASEMAP_PIECE_IDS: {
				gameView.gameMap.recv_TileImg(message);
			}
				break;
			case IMAGE_DECOMAP: {
				gameView.gameMap.getSecondImages(message);
			}
				break;
			case IMAGE_ANIDATA_BY_IDS: {
				short aniId = message.getShort();
				// The animation id short is read only for printing, so getActor reads the body
				// from after that field.
				GameView.print("---------------------->>>>>>>>" + aniId);
				gameView.aniManage.getActor(message);
			}
				break;
			case IMAGE_DECOMAP_BY_IDS: {
				gameView.gameMap.recv_SceneImg(message);
			}
				break;
			case IMAGE_ICON_BY_IDS: {
				gameView.recv_IconImg(message);
			}
				break;
			case IMAGE_SMALL_MAP: {
				gameView.gameMap.recv_SmallMap(message);
			}
				break;

			case SEND_CHAT: {
				// Each chat line carries sender id, chat type and text, and lines are added in
				// arrival order.
				byte chatNum = message.getByte();
				for (int i = 0; i < chatNum; i++) {
					long senderID = message.getLong();
					byte receiveChatType = message.getByte();
					String receiveChatMessage = message.getString();
					gameView.gameChat
							.addChatMsg_Ma(receiveChatType, senderID,
									receiveChatMessage);
				}
			}
				break;

			case FIGHT_START: {
				gameView.gameWar.recv_Init(message);
			}
				break;
			case FIGHT_COMMAND_FINISH: {
				gameView.gameWar.recv_ReplayOK(message);
			}
				break;
			case FIGHT_COMMAND_RESULT: {
				gameView.gameWar.recv_ReplayData(message);
			}
				break;
			case FIGHT_GET: {
				// Experience is read as an int here, unlike ACTOR_EXP, and the result text is
				// stored on the battle view.
				GameView.role.exp_cur = message.getInt();
				gameView.gameWar.warResult = message.getString();
			}
				break;

			case FIGHT_NOTIFY: {
				byte num = message.getByte();
				for (int i = 0; i < num; i++) {
					short id = message.getShort();
					GameActor tmp = (GameActor) gameView.other
							.get(id + "");
					// The flag is read even when the actor is unknown, which keeps later entries
					// aligned.
					boolean isWar = message.getBoolean();
					if (tmp != null) {
						tmp.isInWar = isWar;
						tmp.isFlag = isWar;
					}
				}
			}
				break;

			case FIGHT_GETMYITEMS: {
				gameView.gameWar
						.recv_Actor_WarProps(message);
			}
				break;
			case FIGHT_SCOURGE: {
				gameView.gameWar
						.recv_Fight_Getmyitems(message);
			}
				break;

			case 10083: {
				short npcID = message.getShort();
				boolean isWarNpc = message.getBoolean();
				// Every NPC with this id is updated, because the loop does not stop at a match:
				// state 6 when the flag is true, otherwise 5.
				for (int i = 0; i < gameView.gameMap.npc.size(); i++) {
					GameNPC tmp = (GameNPC) gameView.gameMap.npc
							.elementAt(i);
					if (tmp.id == npcID) {
						if (isWarNpc) {
							tmp.tastState = 6;
						} else {
							tmp.tastState = 5;
						}
					}
				}
			}
				break;

			case SPORTS_CHALLENGE: {
				if (gameView.speUI == null)
					gameView.speUI = new SpecialUI(gameView);
				gameView.speUI.recv_Challenge_List(message);
			}
				break;

			case MAIL_VIEW: {
				if (gameView.speUI == null)
					gameView.speUI = new SpecialUI(gameView);
				gameView.speUI.recv_E_Mail_View(message);
			}
				break;

			case MAIL_GETACCESSORY: {
				if (gameView.speUI == null)
					gameView.speUI = new SpecialUI(gameView);
				gameView.speUI.recv_Mail_Get_Acc(message);
			}
				break;

			case MAIL_REPLY: {
				if (gameView.speUI == null)
					gameView.speUI = new SpecialUI(gameView);
				gameView.speUI.recv_Mail_Reply(message);
			}
				break;

			case PET_INFO:
			case PET_PROPERTY:
			case PET_GRADE: {
				if (gameView.speUI == null)
					gameView.speUI = new SpecialUI(gameView);
				gameView.speUI.recv_Pet_Property(message);
			}
				break;

			case PET_SHOW_SYNC: {
				short actorId = message.getShort();
				short petId = message.getShort();
				String petName = message.getString();
				GameView.print(petName + ": " + actorId + "," + petId + ", " + GameView.role.id);
				if (actorId == GameView.role.id) {
					GameView.role.petMId = petId;
					GameView.role.petName = petName;
				} else {
					// Other actors are looked up in otherBase rather than other, so the pet is set
					// on an actor known on the map even if it is not in other.
					GameActor tmp = (GameActor) gameView.otherBase
							.get(actorId + "");
					if (tmp != null) {
						tmp.petMId = petId;
						tmp.petName = petName;
					}
				}
			}
				break;

			case 10110: {
				GameView.role.recv_Pet(message);
			}
				break;

			case PET_SKILL_VIEW:
			case PACKAGE_ITEM_INFO:
			case PACKAGE_PET_EQUIP_INFO:
			case ECSHOP_GOODS_INFO:
			case SKILL_INFO:
			case AUCTION_INFO:
			case SHOP_GOODS_INFO: {
				if (gameView.speUI == null)
					gameView.speUI = new SpecialUI(gameView);
				gameView.speUI.recv_Item_Info(message);
			}
				break;

			case TEAM_REFRESH: {

				// 删除所有队员
				for (int i = 0; i < GameView.role.myTeamNum; i++) {
					// The first phase clears team fields on each member of the previous team,
					// using myTeamNum and myTeamID as they were before this message. Other actors
					// are found by a linear scan of otherBase on readId.
					if (GameView.role.myTeamID[i] != GameView.role.readId) {
						Enumeration elements = gameView.otherBase
								.elements();
						while (elements.hasMoreElements()) {
							GameActor otherGa = (GameActor) elements
									.nextElement();
							if (GameView.role.myTeamID[i] == otherGa.readId) {
								otherGa.lastOne = null;
								otherGa.teamNo = 0;
								otherGa.num = 0;
								otherGa.isTeamStaus = false;
								otherGa.isFollow = false;
								otherGa.lastOne = null;
								break;
							}
						}
					} else {
						GameView.role.lastOne = null;
						GameView.role.teamNo = 0;
						GameView.role.num = 0;
						GameView.role.isTeamStaus = false;
						GameView.role.isFollow = false;
						GameView.role.lastOne = null;
					}
				}

				// 重新获取队伍数组
				GameActor ga = null;
				GameActor previousActor = null;
				// The second phase rebuilds the team: the face, hp and mp arrays are resized to
				// the new count and the role's own team fields are reset before members are
				// applied.
				byte numt = message.getByte();
				GameView.role.teamFace = new Image[numt];
				GameView.role.teamHp = new byte[numt];
				GameView.role.teamMp = new byte[numt];
				GameView.role.num = 0;
				GameView.role.isTeamStaus = false;
				GameView.role.isFollow = false;
				GameView.role.teamNo = 0;
				long[] idt = new long[numt];
				for (byte i = 0; i < numt; i++) {
					idt[i] = message.getLong();
					byte raceIndex = message.getByte();
					byte sex = message.getByte();
					byte job = message.getByte();
					byte hair = message.getByte();
					byte faceIndex = message.getByte();

					boolean _isFolow = message.getBoolean();
					byte _teamHP = message.getByte();
					byte _teamMp = message.getByte();
					// The body sprite is chosen by sex * 4 + job, so sex 1 with job 2 uses
					// actor[6].
					GameView.role.teamFace[i] = gameView.aniManage
							.getRoleFace(gameView.aniManage.actor[sex
									* 4 + job], new byte[] {
									raceIndex, sex, hair, faceIndex });
					GameView.role.teamHp[i] = _teamHP;
					GameView.role.teamMp[i] = _teamMp;
					// Member 0 is the leader. It becomes its own teamHeader with no predecessor
					// and starts the follow chain held in previousActor; if the leader is not
					// found in otherBase, the chain starts empty.
					if (i == 0) {
						if (idt[i] != GameView.role.readId) {
							Enumeration elements = gameView.otherBase
									.elements();
							while (elements.hasMoreElements()) {
								ga = (GameActor) elements.nextElement();
								if (idt[i] == ga.readId) {
									ga.syncAi(ga.currPosX, ga.currPosY);
									ga.teamHeader = null;
									ga.teamNo = 0;
									ga.num = numt;
									ga.isTeamStaus = true;
									ga.isFollow = true;

									ga.teamHeader = ga;
									ga.lastOne = null;
									previousActor = ga.teamHeader;
									break;
								}
							}
						} else {
							GameView.role.syncAi(GameView.role.currPosX, GameView.role.currPosY);
							GameView.role.teamHeader = null;
							GameView.role.teamNo = 0;
							GameView.role.num = numt;
							GameView.role.isTeamStaus = true;
							GameView.role.isFollow = true;

							GameView.role.teamHeader = GameView.role;
							GameView.role.lastOne = null;
							previousActor = GameView.role.teamHeader;
						}

					} else {
						if (idt[i] != GameView.role.readId) {
							Enumeration elements = gameView.otherBase
									.elements();
							while (elements.hasMoreElements()) {
								ga = (GameActor) elements.nextElement();
								if (idt[i] == ga.readId) {
									ga.gotoStopAuto();
									ga.syncAi(ga.currPosX, ga.currPosY);
									// A later member that follows links lastOne to the previous
									// follower and becomes the new end of the chain. A member that
									// does not follow gets no link and the chain passes over it.
									// Example: leader L, B follows, C does not, D follows gives B
									// after L and D after B. Members missing from otherBase are
									// skipped.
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
						} else {
							GameView.role.gotoStopAuto();
							GameView.role.syncAi(GameView.role.currPosX, GameView.role.currPosY);
							if (_isFolow) {
								GameView.role.lastOne = null;
								GameView.role.teamNo = i;
								GameView.role.num = numt;
								GameView.role.isTeamStaus = true;
								GameView.role.isFollow = true;
								GameView.role.lastOne = previousActor;
								previousActor = GameView.role;
							} else {
								GameView.role.lastOne = null;
								GameView.role.teamNo = i;
								GameView.role.num = numt;
								GameView.role.isTeamStaus = true;
								GameView.role.isFollow = false;
							}
						}
					}
				}
				// myTeamInfo receives the new count and the readIds after all links are set.
				GameView.role.myTeamInfo(numt, idt);
				if (gameView.isOnHook
						&& (GameView.role.isTeamLeader() != 2 || !GameView.role
								.isFollow())) {
					boolean isPass = false;
					// While on hook and not a following team member, the road search is tried up
					// to 50 times; if the 50th try also fails, an empty PLAYER_ONHOOK message is
					// sent.
					for (int i = 0; i < 50; i++) {
						isPass = GameView.role.hookSeekRoad(
								gameView.isOnHook, false, false);
						if (isPass)
							break;
						if (i >= 49) {
							Message msg = new Message(
									PLAYER_ONHOOK);
							GameView.gameApp.sendMessage(msg);
						}
					}
				}

			}
				break;

			case TEAM_OTHER_TEAMINFO: {

				GameActor ga = null;
				GameActor previousActor = null;

				byte teamNum = message.getByte();
				short[] otherTeamID = new short[teamNum];

				// Another team arrives as short ids with follow flags. The chain starts at null,
				// so the first follower has no predecessor, and ids missing from otherBase are
				// skipped without breaking the chain.
				for (byte i = 0; i < otherTeamID.length; i++) {
					otherTeamID[i] = message.getShort();
					boolean isFollow = message.getBoolean();

					ga = (GameActor) gameView.otherBase
							.get(otherTeamID[i] + "");
					if (ga != null) {
						ga.gotoStopAuto();
						ga.syncAi(ga.currPosX, ga.currPosY);
						if (!isFollow) {
							ga.lastOne = null;
							ga.isFollow = false;

							ga.teamNo = i;
							ga.num = teamNum;
							ga.isTeamStaus = true;

						} else {
							ga.lastOne = previousActor;

							ga.teamNo = i;
							ga.num = teamNum;
							ga.isTeamStaus = true;
							ga.isFollow = true;
							previousActor = ga;
						}
					}

				}
			}
				break;

			case TEAM_MY_TEAMINFO: {
				GameView.role.myTeamInfo(message);
			}
				break;

			case NPC_REFRESH_TASK: {
				// If no map is loaded, the body is left unread. A count of 0 or less sets each NPC
				// to state 5 and stops there.
				if (gameView.gameMap != null) {
					byte npcNum = message.getByte();
					if (npcNum <= 0) {
						for (int i = 0; i < gameView.gameMap.npc.size(); i++) {
							GameNPC tmp = (GameNPC) gameView.gameMap.npc
									.elementAt(i);
							tmp.tastState = 5;
						}
						break;
					}
					// The id and state pairs are read fully into arrays first and then matched
					// against the map's NPCs by id.
					short[] refreshID = new short[npcNum];
					byte[] refreshState = new byte[npcNum];
					for (int i = 0; i < npcNum; i++) {
						refreshID[i] = message.getShort();
						refreshState[i] = message.getByte();
					}

					for (int i = 0; i < gameView.gameMap.npc.size(); i++) {
						GameNPC tmp = (GameNPC) gameView.gameMap.npc
								.elementAt(i);

						for (int j = 0; j < refreshID.length; j++) {
							if (tmp.id == refreshID[j]) {
								tmp.tastState = refreshState[j];
								break;
							}
							tmp.tastState = 5;
						}
					}
				}
			}
				break;

			case NPC_INTERACTIVE: {
				byte commandID = message.getByte();
				switch (commandID) {
				case 4: {
					// Command 4 is handled here with sub-types 1 to 3. Sub-type 2 drops one string
					// and sub-type 3 drops two between its fields, keeping the last string for the
					// cue.
					switch (message.getByte()) {
					case 1: {
						String errorMsg = message.getString();
						gameView.gameGuiCue.gotoCue(errorMsg,
								(byte) 0);
					}
						break;

					case 2: {
						short npcID = message.getShort();
						byte fontID = message.getByte();
						message.getString();
						String errorStr = message.getString();
						gameView.gameGuiCue.gotoCue(errorStr,
								(byte) 0, (byte) 1);
						Vector nnc = new Vector();
						nnc.addElement(new byte[] { fontID });
						nnc.addElement(new short[] { npcID });
						gameView.gameGuiCue.gotoCueData(nnc);
					}
						break;
					case 3: {
						short npcID = message.getShort();
						byte fontID = message.getByte();
						message.getString();
						byte fontID1 = message.getByte();
						message.getString();
						String errorStr = message.getString();
						gameView.gameGuiCue.gotoCue(errorStr,
								(byte) 2, (byte) 13);
						Vector nnc = new Vector();
						nnc.addElement(new byte[] { fontID, fontID1 });
						nnc.addElement(new short[] { npcID });
						gameView.gameGuiCue.gotoCueData(nnc);
					}
						break;

					}
				}
					break;
				default:
					// Any other command goes to the first NPC whose id equals npcNearId, which
					// reads the body from after the command byte; with no such NPC nothing is
					// read.
					for (int i = 0; i < gameView.gameMap.npc.size(); i++) {
						GameNPC tmp = (GameNPC) gameView.gameMap.npc
								.elementAt(i);
						if (tmp.id == GameView.role.npcNearId) {
							tmp.rec_Interactive(message, commandID);
							break;
						}
					}

					break;
				}
			}
				break;

			case NPC_JOIN_BOSSMAP: {
				// A fresh copy-map object is made each time. With true its timer is read; with
				// false it is discarded again and set to null.
				gameView.gameCopyMap = new GameCopyMap();
				if (message.getBoolean()) {
					gameView.gameCopyMap.copyMapTime = message
							.getShort();
				} else {
					gameView.gameCopyMap.copyMapTime = 0;
					gameView.gameCopyMap = null;
				}

			}
				break;

			case NPC_GET_GIFT: {
				// Starts a separate task through newSunThread with argument 2; message 10701 uses
				// argument 1.
				gameView.newSunThread((byte) 2);
			}
				break;

			case NPC_CHANGE_INFO_MAP: {
				// The map id short is widened to int. With true, an NPC is built from the rest of
				// the body and added if the id matches the current instance or normal map, by the
				// same 1000 to 6000 rule. With false, an NPC id follows and the matching NPC is
				// removed after judge(true).
				int npcMapID = message.getShort();
				if (message.getBoolean()) {
					if (npcMapID >= 1000
							&& npcMapID <= 6000) {
						if (npcMapID == gameView.mapFBID) {
							GameNPC tmp = new GameNPC(gameView,
									message);
							gameView.gameMap.npc.addElement(tmp);
						}
					} else {
						if (npcMapID == gameView.mapID) {
							GameNPC tmp = new GameNPC(gameView,
									message);
							gameView.gameMap.npc.addElement(tmp);
						}
					}
				} else {
					short npcID = message.getShort();
					if (npcMapID >= 1000
							&& npcMapID <= 6000) {
						if (npcMapID == gameView.mapFBID) {
							for (int i = 0; i < gameView.gameMap.npc
									.size(); i++) {
								GameNPC tmp = (GameNPC) gameView.gameMap.npc
										.elementAt(i);
								if (tmp != null && tmp.id == npcID) {
									gameView.gameSlecteSomeOne
											.judge(true);
									gameView.gameMap.npc
											.removeElement(tmp);
									break;
								}
							}
						}
					} else {
						if (npcMapID == gameView.mapID) {
							for (int i = 0; i < gameView.gameMap.npc
									.size(); i++) {
								GameNPC tmp = (GameNPC) gameView.gameMap.npc
										.elementAt(i);
								if (tmp != null && tmp.id == npcID) {
									gameView.gameSlecteSomeOne
											.judge(true);
									gameView.gameMap.npc
											.removeElement(tmp);
									break;
								}
							}

						}
					}

				}
			}
				break;

			case TASK_INFO: {
				gameView.gameMission.init(message);
			}
				break;

			case TASK_ACCEPT: {
				gameView.gotoNormal();
				gameView.gameGuiCue.gotoCue(message.getString(),
						(byte) 1, (byte) 0);
			}
				break;

			case TASK_INTERACTIVE: {
				gameView.gameMission
						.rec_Task_Inter_Active(message);

			}
				break;

			case TASK_TEAM_OPEN: {
				short id = message.getShort();
				for (int i = 0; i < gameView.gameMap.npc.size(); i++) {
					GameNPC tmp = (GameNPC) gameView.gameMap.npc
							.elementAt(i);
					if (id == tmp.id) {
						GameView.role.npcNearId = tmp.id;
						send_Npc_InterActive(tmp.id, (byte) 0, null);
						break;
					}
				}
			}
				break;
			case TASK_TEAM_CLOSE: {
				// && binds tighter than ||, so the view returns to normal when a mission exists
				// and is an NPC one, or when the game state is 22 and comUI.type[0] is 30.
				if (gameView.gameMission != null
						&& gameView.gameMission.isNPC
						|| (GameView.gameState == 22 && gameView.comUI.type[0] == 30)) {
					gameView.gotoNormal();
				}

			}
				break;

			case MAP_FINDPATH: {
				// Each path step is a short map id plus x and y bytes. A count of 0 only returns
				// the view to normal without starting automatic movement.
				int num = message.getByte();
				GameView.role.AutoData = new short[num][3];
				for (int i = 0; i < num; i++) {
					GameView.role.AutoData[i][0] = message.getShort();
					GameView.role.AutoData[i][1] = message.getByte();
					GameView.role.AutoData[i][2] = message.getByte();
				}

				gameView.gotoNormal();

				if (num > 0) {
					GameView.role.AutoDataIndex = 0;
					GameView.role.isServerAuto = true;
					GameView.role.gotoAutoData();
				}
			}
				break;

			case MAP_GOTO_MAP: {
				// mapFBID is cleared first. An id from 1000 to 6000 is an instance id kept in
				// mapFBID, and a second short then gives the real map; for example, 1200 then 5
				// sets mapFBID 1200 and mapID 5.
				gameView.mapFBID = 0;
				short mapID = message.getShort();
				byte x = message.getByte();
				byte y = message.getByte();
				if (mapID >= 1000
						&& mapID <= 6000) {
					gameView.mapFBID = mapID;
					mapID = message.getShort();
				}
				// On a real map change the small map updates and type-2 actors, the kind
				// MONSTER_GET_MAP creates, leave other. otherBase is cleared on each goto whether
				// or not the map changed.
				if (mapID != gameView.mapID) {
					gameView.gameMap.upDataSmallMap(mapID);
					Enumeration elements = gameView.other.elements();
					while (elements.hasMoreElements()) {
						GameActor ga = (GameActor) elements
								.nextElement();
						if (ga != null && ga.type == 2) {
							gameView.other.remove(ga.id + "");
						}
					}
				}
				gameView.otherBase.clear();

				// During battle the move is stored through saveMapGoto instead of being applied
				// now.
				if (GameView.isWar) {
					gameView.gameWar.saveMapGoto(mapID, x, y, true);
				} else {
					gameView.recv_Map_Goto_Map(mapID, x, y, (byte) (-1));
				}

			}
				break;

			case MAP_VIEW: {
				if (gameView.worldMap == null)
					gameView.worldMap = new GameWorldMap(gameView);
				gameView.worldMap.recv_Map_View(message);
			}
				break;

			case MAP_GET_MAP_INFO: {
				if (gameView.gameMap == null)
					gameView.gameMap = new GameMap(gameView);
				gameView.gameMap.recv_Map_Str(message);
			}
				break;

			case PACKAGE_OPEN: {
				if (gameView.speUI == null)
					gameView.speUI = new SpecialUI(gameView);
				gameView.speUI.recv_Package_Open(message);
			}
				break;

			case PACKAGE_INFO: {
				if (gameView.speUI == null)
					gameView.speUI = new SpecialUI(gameView);
				gameView.speUI.recv_Package_Info(message);
			}
				break;

			case PACKAGE_OPERATION_RESULT: {
				if (gameView.speUI == null)
					gameView.speUI = new SpecialUI(gameView);
				gameView.speUI.recv_Package_Operation_Result(message);
			}
				break;

			case PACKAGE_BAG_OPEN: {
				if (gameView.speUI == null)
					gameView.speUI = new SpecialUI(gameView);
				gameView.speUI.recv_Bag_Open(message);
			}
				break;

			case PACKAGE_PUT_PET: {
				if (gameView.speUI == null)
					gameView.speUI = new SpecialUI(gameView);
				gameView.speUI.recv_Pet_List(message);
			}
				break;

			case PACKAGE_OPEN_PETEQUIP: {
				if (gameView.speUI == null)
					gameView.speUI = new SpecialUI(gameView);
				gameView.speUI.recv_Package_Open_Pet_Equip(message);
			}
				break;

			case MONSTER_GET_MAP: {
				byte num = message.getByte();
				for (int i = 0; i < num; i++) {
					// Type-2 actors are built with initEnemy and stored in otherBase; other is
					// refreshed only for ids already present there.
					GameActorBase tmp = new GameActor(
							gameView, (byte) 2);
					tmp.initEnemy(message);
					gameView.otherBase.put(tmp.id + "", tmp);
					GameActor ga = (GameActor) gameView.other
							.get(tmp.id + "");
					if (ga != null)
						gameView.other.put(tmp.id + "", tmp);
				}

			}
				break;

			case MONSTER_MOVE: {
				short id = -1;
				short numMonster = message.getShort();
				// Entries are id, x and y with no map id. Only type-2 actors in other walk; any
				// other id triggers a correction request.
				for (int i = 0; i < numMonster; i++) {
					id = message.getShort();
					byte pieceX = message.getByte();
					byte pieceY = message.getByte();

					if (id != GameView.role.id) {
						GameActor tmp = (GameActor) gameView.other
								.get(id + "");
						if (tmp != null
								&& tmp.type == 2) {
							tmp.gotoSearch(
									GameMap.getTileXY(tmp.currPosX),
									GameMap.getTileXY(tmp.currPosY),
									pieceX, pieceY,
									gameView.mapID);
						} else {
							send_Correct_Screen(id);
						}
					}
				}

			}
				break;

			case MONSTER_DEAD_NOTIFY: {
				// Removes the monster from both tables, unlike the leave message, which clears
				// only otherBase.
				short id = message.getShort();
				gameView.other.remove(id + "");
				gameView.otherBase.remove(id + "");
			}
				break;

			case MONSTER_PICK_START: {

				gameView.swap.recv_Pick_Info(message);
			}
				break;

			case SHOP_INFO: {
				if (gameView.speUI == null) {
					// SpecialUI is created on first use and reused afterwards by each panel case
					// in both dispatchers.
					gameView.speUI = new SpecialUI(gameView);
				}
				gameView.speUI.recv_Shop_Info(message);
			}
				break;

			case 10264: {
				if (gameView.speUI == null)
					gameView.speUI = new SpecialUI(gameView);
				gameView.speUI.recv_Renewal_List(message);
			}
				break;

			case 10265: {
				if (gameView.speUI == null)
					gameView.speUI = new SpecialUI(gameView);
				gameView.speUI.recv_Renewal_Info(message);
			}
				break;

			case ECSHOP_REFRESH: {
				if (gameView.speUI == null)
					gameView.speUI = new SpecialUI(gameView);
				gameView.speUI.recv_Ecshop_Open_List(message);
			}
				break;

			case ECSHOP_BILL_CARD_LIST: {
				if (gameView.speUI == null)
					gameView.speUI = new SpecialUI(gameView);
				gameView.speUI.recv_Ecshop_Bill_Card_List(message);
			}
				break;

			case 10273: {
				if (gameView.speUI == null)
					gameView.speUI = new SpecialUI(gameView);
				gameView.speUI.recv_Ecshop_bill_Card_Value_list(message);
			}
				break;

			case 10276: {
				if (gameView.speUI == null)
					gameView.speUI = new SpecialUI(gameView);
				gameView.speUI.recv_Vip_Open(message);
			}
				break;

			case 10277: {
				if (gameView.speUI == null)
					gameView.speUI = new SpecialUI(gameView);
				gameView.speUI.recv_Item_Info(message);
			}
				break;

			case TRADE_REQUEST: {
				if (gameView.speUI == null)
					gameView.speUI = new SpecialUI(gameView);
				gameView.speUI.recv_Trade_Request(message);
			}
				break;
			case TRADE_OPERATION: {
				if (gameView.speUI == null)
					gameView.speUI = new SpecialUI(gameView);
				gameView.speUI.recv_Trade_Opertion(message);
			}
				break;

			case SKILL_LIST: {
				if (gameView.speUI == null)
					gameView.speUI = new SpecialUI(gameView);
				gameView.speUI.recv_Skill_List(message);
			}
				break;
			case AUCTION_OPEN_MY_AUCTION: {
				if (gameView.speUI == null)
					gameView.speUI = new SpecialUI(gameView);
				gameView.speUI.recv_UpData_My_Auction(message);
			}
				break;
			case AUCTION_OPEN_AUCTION_LIST: {
				if (gameView.speUI == null)
					gameView.speUI = new SpecialUI(gameView);
				gameView.speUI.recv_Open_Auc_List(message, false);
			}
				break;
			case AUCTION_QUERY: {
				if (gameView.speUI == null)
					gameView.speUI = new SpecialUI(gameView);
				gameView.speUI.recv_Open_Auc_List(message, true);
			}
				break;
			case AUCTION_OPEN_MY_PACKAGE: {
				if (gameView.speUI == null)
					gameView.speUI = new SpecialUI(gameView);
				gameView.speUI.recv_Open_My_Auction();
			}
				break;

			case 10360: {
				if (gameView.speUI == null) {
					gameView.speUI = new SpecialUI(gameView);
				}
				gameView.speUI.recv_Open_My_Bank(message);
			}
				break;
			case 10362: {
				if (gameView.speUI == null) {
					gameView.speUI = new SpecialUI(gameView);
				}
				gameView.speUI.recv_Open_Pawnitem(message);
			}
				break;
			case 10364: {
				if (gameView.speUI == null) {
					gameView.speUI = new SpecialUI(gameView);
				}
				gameView.speUI.recv_Pawn_Operation_Result(message);
			}
				break;

			case ITEM_OPEN_REFINE: {
				if (gameView.speUI == null) {
					gameView.speUI = new SpecialUI(gameView);
				}
				gameView.speUI.recv_Open_My_Refine(message, (byte) 0);
			}
				break;
			case ITEM_REFINE:
			case ITEM_IDENTIFY:
			case ITEM_PUNCH:
			case ITEM_INTENSIFY:
			case ITEM_INLAY: {
				if (gameView.speUI == null) {
					gameView.speUI = new SpecialUI(gameView);
				}
				gameView.speUI.recv_Refine_Result(message);
			}
				break;
			case ITEM_MAGIC_EQUIP_DATA:
			case ITEM_REFINE_DATA:
			case ITEM_IDENTIFY_DATA:
			case ITEM_PUNCH_DATA:
			case ITEM_INTENSIFY_DATA:
			case ITEM_INLAY_DATA:
			case ITEM_COMBINE_REFINE_STONE_DATA:
			case ITEM_COMBINE_INTENSIFY_STONE_DATA:
			case ITEM_COMBINE_INLAY_STONE_DATA:
			case ITEM_REMOVE_INLAY_STONE_DATA: {
				if (gameView.speUI == null) {
					gameView.speUI = new SpecialUI(gameView);
				}
				gameView.speUI.recv_Refine_Data(message);
			}
				break;

			case 10383: {
				if (gameView.speUI == null) {
					gameView.speUI = new SpecialUI(gameView);
				}
				gameView.speUI.recv_Open_My_Refine(message, (byte) 1);
			}
				break;
			case ITEM_OPEN_PUNCH: {
				if (gameView.speUI == null) {
					gameView.speUI = new SpecialUI(gameView);
				}
				gameView.speUI.recv_Open_My_Refine(message, (byte) 2);
			}
				break;
			case ITEM_OPEN_INTENSIFY: {
				if (gameView.speUI == null) {
					gameView.speUI = new SpecialUI(gameView);
				}
				gameView.speUI.recv_Open_My_Refine(message, (byte) 3);
			}
				break;
			case ITEM_OPEN_INLAY: {
				if (gameView.speUI == null) {
					gameView.speUI = new SpecialUI(gameView);
				}
				gameView.speUI.recv_Open_My_Refine(message, (byte) 4);
			}
				break;

			case ITEM_OPEN_COMBINE_REFINE_STONE: {
				if (gameView.speUI == null) {
					gameView.speUI = new SpecialUI(gameView);
				}
				gameView.speUI.recv_Open_My_Synth(message,
						(byte) 6);
			}
				break;

			case ITEM_COMBINE_REFINE_STONE:
			case ITEM_COMBINE_INTENSIFY_STONE:
			case ITEM_COMBINE_INLAY_STONE: {
				if (gameView.speUI == null) {
					gameView.speUI = new SpecialUI(gameView);
				}
				gameView.speUI.recv_Synth_Result(message);
			}
				break;

			case ITEM_OPEN_COMBINE_INTENSIFY_STONE: {
				if (gameView.speUI == null) {
					gameView.speUI = new SpecialUI(gameView);
				}
				gameView.speUI.recv_Open_My_Synth(message,
						(byte) 7);
			}
				break;

			case ITEM_OPEN_COMBINE_INLAY_STONE: {
				if (gameView.speUI == null) {
					gameView.speUI = new SpecialUI(gameView);
				}
				gameView.speUI.recv_Open_My_Synth(message,
						(byte) 8);
			}
				break;

			case ITEM_OPEN_REMOVE_INLAY_STONE: {
				if (gameView.speUI == null)
					gameView.speUI = new SpecialUI(gameView);
				gameView.speUI
						.recv_Open_My_Remove_Inlay_Stone(message);
			}
				break;
			case ITEM_REMOVE_INLAY_STONE: {
				if (gameView.speUI == null)
					gameView.speUI = new SpecialUI(gameView);
				gameView.speUI
						.recv_Remove_Inlay_Stone_Result(message);
			}
				break;
			case ITEM_OPEN_DETACH_EQUIP: {
				if (gameView.speUI == null)
					gameView.speUI = new SpecialUI(gameView);
				gameView.speUI.recv_Open_My_Detach(message);
			}
				break;
			case ITEM_DETACH_EQUIP: {
				if (gameView.speUI == null)
					gameView.speUI = new SpecialUI(gameView);
				gameView.speUI.recv_Detach_Result(message);
			}
				break;

			case ITEM_OPEN_MAGIC_EQUIP: {
				if (gameView.speUI == null) {
					gameView.speUI = new SpecialUI(gameView);
				}
				gameView.speUI.recv_Open_My_Refine(message, (byte) 5);
			}
				break;

			case ITEM_MAGIC_EQUIP_UPDATE: {
				if (gameView.speUI == null) {
					gameView.speUI = new SpecialUI(gameView);
				}
				gameView.speUI.recv_Magic_Equip(message);
			}
				break;

			case PRODUCE_OPEN_MY_SKILLS: {
				if (gameView.speUI == null)
					gameView.speUI = new SpecialUI(gameView);
				gameView.speUI
						.recv_Produce_Open_My_Skills(message);
			}
				break;

			case PRODUCE_OPEN_MY_PRODUCE_LIST: {
				if (gameView.speUI == null)
					gameView.speUI = new SpecialUI(gameView);
				gameView.speUI.recv_Produce_Open_My_Produce_List(
						message);
			}
				break;

			case PRODUCE_OPEN_MY_PRODUCE: {
				if (gameView.speUI == null)
					gameView.speUI = new SpecialUI(gameView);
				gameView.speUI.recv_Formula_Open_Formula_List(message);
			}
				break;

			case PRODUCE_PRODUCE: {
				if (gameView.speUI == null) {
					gameView.speUI = new SpecialUI(gameView);
				}
				gameView.speUI.rece_Formula_Made(message);
			}
				break;

			case LOCK_OPEN_ITEM: {
				if (gameView.speUI == null)
					gameView.speUI = new SpecialUI(gameView);
				gameView.speUI.recv_Lock_Open_Set_Item(message);
			}
				break;
			case LOCK_OPEN_PET: {
				if (gameView.speUI == null)
					gameView.speUI = new SpecialUI(gameView);
				gameView.speUI.recv_Lock_Open_Set_Pet(message);
			}
				break;

			case LOCK_OPEN_SET: {
				if (gameView.speUI == null)
					gameView.speUI = new SpecialUI(gameView);
				gameView.speUI.recv_Lock_Open_Set(message);
			}
				break;

			case 10445: {
				if (gameView.speUI == null)
					gameView.speUI = new SpecialUI(gameView);
				gameView.speUI.recv_Lock_Op_Result(message);
			}
				break;

			case PLAYER_GIFT_TIME: {
				// The value is multiplied by 60, so 5 becomes 300, and any pending gift flag is
				// cleared.
				gameView.giftOL_Time = message.getInt() * 60;
				gameView.giftOL_Have = false;
			}
				break;
			case PLAYER_ONLINE_GIFT_FETCH: {
				gameView.giftOL_Have = message.getBoolean();
				// A ready gift sets the timer to zero.
				if (gameView.giftOL_Have)
					gameView.giftOL_Time = 0;
			}
				break;

			case PLAYER_GUIDE_DIALOG: {
				if (gameView.gameGuiNotice == null)
					gameView.gameGuiNotice = new GameGuiNotice(
							gameView);
				gameView.gameGuiNotice.recvNotice(message);
			}
				break;
			case PLAYER_ONHOOK: {
				gameView.onHookTime = message.getInt();
				// Zero or less turns hook mode and auto battle off. A positive value turns both
				// on, resets the auto timer and runs the same 50-try road search as TEAM_REFRESH,
				// sending PLAYER_ONHOOK if the last try fails.
				if (gameView.onHookTime <= 0) {
					gameView.isOnHook = false;
					gameView.gameWar.isAuto = false;
				} else {
					gameView.isOnHook = true;
					gameView.gameWar.isAuto = true;
					gameView.gameWar.TimeAuto = 0;
					boolean isPass = false;
					if (GameView.role.isTeamLeader() != 2
							|| !GameView.role.isFollow()) {
						for (int i = 0; i < 50; i++) {
							isPass = GameView.role.hookSeekRoad(
									gameView.isOnHook, false,
									false);
							if (isPass)
								break;
							if (i >= 49) {
								Message msg = new Message(
										PLAYER_ONHOOK);
								GameView.gameApp.sendMessage(msg);
								break;
							}
						}
					}
				}
				// isPashOnHook is cleared on both paths.
				gameView.isPashOnHook = false;
			}
				break;

			case 10476: {
				// Three longs, in the order user, player, server, are stored in the static fields
				// that the getters return.
				long userId = message.getLong();
				long playerId = message.getLong();
				long serverId = message.getLong();
				if (GameView.isPrint) {
					LogUtils.v("PLAYER_RECHARGE_INFO", userId + "," + playerId + "," + serverId);
				}
				setUser_id(userId);
				setPlayer_id(playerId);
				setServer_id(serverId);
			}
				break;

			case LOTTERY_PLAYCARTOON_EGG: {
				byte eggType = message.getByte();
				// Egg types 1 to 3 play effects 14 to 16; any other type shows nothing.
				switch (eggType) {
				case 1:
					GameView.role.gotoEffect_EVENT((short) 14, 5, 0,
							false, "角色:" + GameView.role.name,
							(short) 1);
					break;
				case 2:
					GameView.role.gotoEffect_EVENT((short) 15, 5, 0,
							false, "角色:" + GameView.role.name,
							(short) 1);
					break;
				case 3:
					GameView.role.gotoEffect_EVENT((short) 16, 5, 0,
							false, "角色:" + GameView.role.name,
							(short) 1);
					break;
				}
			}
				break;

			case 10809: {
				String msgName = message.getString();
				// The text is shown first, then the view switches to screen 8.
				gameView.gameGuiCue.gotoCue(msgName, (byte) 0);
				gameView.OnSwitch((byte) 8);
			}
				break;

			case 10900: {
				// The int is read and discarded.
				message.getInt();
			}
				break;

			case 10901: {
				// The effect id arrives as an int and is cast to short.
				int marryEffectID = message.getInt();
				GameView.role.gotoEffect_EVENT((short) marryEffectID, 5, 0, false,
						"角色:" + GameView.role.name, (short) 0);
			}
				break;

			case PET_SIMPLE_INFO: {
				// 赛跑部分
				gameView.gameSlecteSomeOne
						.recv_Fight_Pet_Info(message);
			}
				break;

			case PET_ITEMS: {
				if (gameView.speUI == null)
					gameView.speUI = new SpecialUI(gameView);
				gameView.speUI.recv_Pet_Item(message);
			}
				break;

			case PET_ALL_INFO: {
				gameView.gameChat.recv_Pet_List(message);
			}
				break;

			case PACKAGE_OPEN_ALL: {
				if (gameView.speUI == null)
					gameView.speUI = new SpecialUI(gameView);
				gameView.speUI.recv_Package_Item(message);
			}
				break;
        }
	}catch(Exception e){
		e.printStackTrace();
	  }
		
	}

/**
 * Second dispatcher with the same entry steps and catch as messageReceived1. It covers pet
 * artifice, friends, titles, buffs, achievements, ranking, land, mounts, parties, pet storage,
 * repair and a menu built from the message body.
 */
public void messageReceived2( Message message){
	try {
		GameView.isCG = false;
		GameView.typeNet = message.getType();
		switch (message.getType()) {
		case PET_ARTIFICE_LIST:
			if (gameView.speUI == null)
				gameView.speUI = new SpecialUI(gameView);
			gameView.speUI.recv_Pet_Artifice_List(message);
			break;
		case PET_ARTIFICE_ADD_MAIN:
			if (gameView.speUI == null)
				gameView.speUI = new SpecialUI(gameView);
			gameView.speUI.recv_Pet_Artifice_Add_Main(message);
			break;
		case PET_ARTIFICE_ADD_SEC:
			if (gameView.speUI == null)
				gameView.speUI = new SpecialUI(gameView);
			gameView.speUI.recv_Pet_Artifice_Add_Copy(message);
			break;
		case PET_ARTIFICE:
			if (gameView.speUI == null)
				gameView.speUI = new SpecialUI(gameView);
			gameView.speUI.recv_Artifice(message);
			break;
		case SWORN_GET_NAME:
			gameView.gameGuiCue.gotoCue("请为你们的结拜关系取个称号?", (byte) 2,
					(byte) 12);
			break;
		case FRIENDS_POP_LIST:
			if (gameView.speUI == null) {
				gameView.speUI = new SpecialUI(gameView);
			}
			gameView.speUI.recv_Friends_Pos_List(message);
			break;
		case 10239:
			if (gameView.speUI == null) {
				gameView.speUI = new SpecialUI(gameView);
			}
			// Message 10239 reuses the package receiver and then switches that panel into repair
			// mode.
			gameView.speUI.recv_Package_Open(message);
			gameView.speUI.gotoRepair();
			break;
		case TITLE_LIST:
			if (gameView.speUI == null) {
				gameView.speUI = new SpecialUI(gameView);
			}
			gameView.speUI.recv_Title_List(message);
			break;
		case TITLE_UPDATE:
			{
				// Title updates look in other, so an actor known only in otherBase is not updated.
				short desID = message.getShort();
				String desStr = message.getString();
				if (desID == GameView.role.id) {
					GameView.role.appellation = desStr;
				} else {
					GameActor tmp = (GameActor) gameView.other.get(desID + "");
					if (tmp != null) {
						tmp.appellation = desStr;
					}
				}
			}
			
			break;
		case BUFF_ICONS: {
            // The buff id array is replaced, sized by a count byte; a count of 0 leaves it empty.
            int numa = message.getByte();
            GameView.role.buffID = new short[numa];
            for(int i = 0;i<numa;i++){
                GameView.role.buffID[i] = message.getShort();
            }
		}break;

		case BUFF_LIST:
			if (gameView.speUI == null) {
				gameView.speUI = new SpecialUI(gameView);
			}
			
			gameView.speUI.recv_Buff_List(message);
			break;
		case ACHI_TYPES:
			if (gameView.speUI == null) {
				gameView.speUI = new SpecialUI(gameView);
			}
			gameView.speUI.recv_Achi_Types(message);
			break;

		case ACHI_LIST:
			if (gameView.speUI == null) {
				gameView.speUI = new SpecialUI(gameView);
			}
			gameView.speUI.recv_Achi_List(message);
			break;

		case ACHI_DETAIL:
			if (gameView.speUI == null) {
				gameView.speUI = new SpecialUI(gameView);
			}
			gameView.speUI.recv_Item_Info(message);
			break;

		case RANKING_MENU:
			if (gameView.speUI == null) {
				gameView.speUI = new SpecialUI(gameView);
			}
			gameView.speUI.recv_Ranking_Menu(message);
			break;

		case 10468:
			if (gameView.speUI == null) {
				gameView.speUI = new SpecialUI(gameView);
			}
			gameView.speUI.recv_Ranking_List(message);
			break;

		case 10500:
			if (gameView.speUI == null) {
				gameView.speUI = new SpecialUI(gameView);
			}
			gameView.speUI.recv_Life_Open_My_Land(message);
			break;
		case LIFE_OPEN_MY_USEITEM:
			if (gameView.speUI == null) {
				gameView.speUI = new SpecialUI(gameView);
			}
			gameView.speUI.recv_Life_Item(message);
			break;
		case LIFE_LAND_INFO:
			if (gameView.speUI == null) {
				gameView.speUI = new SpecialUI(gameView);
			}
			gameView.speUI.recv_Item_Info(message);
			break;

		case LOTTERY_PLAYCARTOON: {
			// The three dice values go into static GameRole fields before effect 11 starts.
			GameRole.diceOne = message.getByte();
			GameRole.diceSec = message.getByte();
			GameRole.diceThi = message.getByte();

			GameView.role.gotoEffect_EVENT((short) 11, 5, 0, false,
					"角色:" + GameView.role.name, (short) 0);
		}
			break;

		case 10543:
			if (gameView.speUI == null) {
				gameView.speUI = new SpecialUI(gameView);
			}
			gameView.speUI.recv_Mount_Item(message);
			break;

		case MOUNT_INFO:
			if (gameView.speUI == null) {
				gameView.speUI = new SpecialUI(gameView);
			}
			gameView.speUI.recv_Mount_Info(message);
			break;

		case MOUNT_SHOW_SYN: {
			short shortID = message.getShort();
			short mountID = message.getShort();
			byte mountLev = message.getByte();
			if (shortID == GameView.role.id) {
				// A mount id of 0 or less means dismount; otherwise the actor rides the given
				// mount at the given level. Other actors are taken from otherBase.
				if (mountID <= 0) {
					GameView.role.dismounting(false);
				} else {
					GameView.role.gotoRiding(mountID, mountLev, true);
				}
			} else {
				GameActor tmp = (GameActor) gameView.otherBase
						.get(shortID + "");
				if (tmp != null) {
					if (mountID <= 0) {
						tmp.dismounting(false);
					} else {
						tmp.gotoRiding(mountID, mountLev, true);
					}
				}
			}
		}
			break;

		case 10701:
			// Same newSunThread call as NPC_GET_GIFT, but with argument 1.
			gameView.newSunThread((byte) 1);
			break;

        case PARTY_LIST:{
            if(gameView.speUI ==null)
                gameView.speUI = new SpecialUI(gameView);
            gameView.speUI.recv_Gang_List(message);
        }break;
        case PARTY_INFO:{
            if (gameView.speUI == null) {
                gameView.speUI = new SpecialUI(gameView);
            }
            gameView.speUI.recv_Gang_Info(message);
        }break;
        case PARTY_APPLY_LIST:{
            if(gameView.speUI==null)
                gameView.speUI = new SpecialUI(gameView);
            gameView.speUI.recv_Gang_Approval(message);
        }break;
        case PARTY_PLAYERS:{
            if(gameView.speUI==null)
                gameView.speUI = new SpecialUI(gameView);
            gameView.speUI.recv_Gang_Members(message);
        }break;
        case PARTY_OFFER_SELECT:{
            if(gameView.speUI==null)
                gameView.speUI = new SpecialUI(gameView);
            gameView.speUI.recv_Gang_Jobs(message);
        }break;
        case 10713:{
            if(gameView.speUI==null)
                gameView.speUI = new SpecialUI(gameView);
            gameView.speUI.recv_Gang_Info(message);
        }break;
        case PARTY_DONATE:
        {
            // The donation input runs from 1 to the int sent by the server, in mode 5.
            gameView.gameGuiSetNum.gotoSetNum("请输入捐献的铜币:", 1, message.getInt(), 5, null, null, null,null);
        }break;
        case 10720:{
            if(gameView.speUI==null)
                gameView.speUI = new SpecialUI(gameView);
            gameView.speUI.recv_Gang_Buff_List(message);
        }break;
        case 10723:{
            if(gameView.speUI==null)
                gameView.speUI = new SpecialUI(gameView);
            gameView.speUI.recv_Gang_Skil_list(message);
        }break;
        case 10725:{
            if(gameView.speUI==null)
                gameView.speUI = new SpecialUI(gameView);
            gameView.speUI.recv_Gang_Info(message);
        }break;
        case 10726:{
            if(gameView.speUI==null)
                gameView.speUI = new SpecialUI(gameView);
            gameView.speUI.recv_Gang_Skil_MySelf(message);
        }break;
        case PARTY_DESCIPTION_NPC:
        {
            gameView.gameGuiCue.gotoCue("请确认要发布帮会公告?", (byte) 2, (byte) 10);
        }break;
        case PARTY_DESCIPTION:
        {
            gameView.gameGuiCue.gotoCue("请确认要发布帮会宗旨?", (byte) 2, (byte) 11);
        }break;
        case RANKING_PARTY_SCORE_LIST:{
            if (gameView.speUI == null)
                gameView.speUI = new SpecialUI(gameView);
            gameView.speUI.recv_Gang_War_Score(message);
        }break;
        case PARTY_SHOP_LIST:{
            if (gameView.speUI == null)
                gameView.speUI = new SpecialUI(gameView);
            gameView.speUI.recv_Gang_Shop_Info(message);
        }break;
        case PARTY_SHOP_BUY_GOODS:{
            if (gameView.speUI == null)
                gameView.speUI = new SpecialUI(gameView);
            gameView.speUI.recv_Gang_Shop_Buy(message);
        }break;
        case PARYT_SHOP_GOODS_INFO:{
            if (gameView.speUI == null)
                gameView.speUI = new SpecialUI(gameView);
            gameView.speUI.recv_Item_Info(message);
        }break;

		case PET_SHOP_LIST: {
			if (gameView.speUI == null)
				gameView.speUI = new SpecialUI(gameView);
			gameView.speUI.recv_Pet_Shop_List(message);
		}
			break;
		case 11108: {
			if (gameView.speUI == null)
				gameView.speUI = new SpecialUI(gameView);
			// Both storage messages share one receiver; the flag is true for 11108 and false for
			// 11110.
			gameView.speUI.recv_Storage_Pet_List(message, true);
		}
			break;
		case 11110: {
			if (gameView.speUI == null)
				gameView.speUI = new SpecialUI(gameView);
			gameView.speUI.recv_Storage_Pet_List(message, false);
		}
			break;
		case 11112: {
			if (gameView.speUI == null)
				gameView.speUI = new SpecialUI(gameView);
			gameView.speUI.recv_Substitute_List(message);
		}
			break;
		case 11115: {
			if (gameView.speUI == null)
				gameView.speUI = new SpecialUI(gameView);
			gameView.speUI.recv_Substitute_Friends(message);
		}
			break;
		case 11121: {
			if (gameView.speUI == null)
				gameView.speUI = new SpecialUI(gameView);
			gameView.speUI.recv_Pet_Mating_Team(message);
		}
			break;
		case 11122: {
			if (gameView.speUI == null)
				gameView.speUI = new SpecialUI(gameView);
			gameView.speUI.recv_Pet_Mating_Set(message);
		}
			break;
		case 11123: {
			if (gameView.speUI == null)
				gameView.speUI = new SpecialUI(gameView);
			gameView.speUI.recv_Pet_Mating_Close(message);
		}
			break;
		case 11220: {
			if (gameView.speUI == null)
				gameView.speUI = new SpecialUI(gameView);
			// Repair views 11220 and 11222 share one receiver with mode 0 and 1; their results,
			// 11221 and 11223, share another.
			gameView.speUI.recv_Special_Repair(message, 0);
		}
			break;
		case 11221:
		case 11223: {
			if (gameView.speUI == null)
				gameView.speUI = new SpecialUI(gameView);
			gameView.speUI.recv_Special_Repair_Result(message);
		}
			break;
		case 11222: {
			if (gameView.speUI == null)
				gameView.speUI = new SpecialUI(gameView);
			gameView.speUI.recv_Special_Repair(message, 1);
		}
			break;
		case 11224: {
			if (gameView.comUIob == null)
				gameView.comUIob = new GameObjectComUI(gameView);
			String[] title = { message.getString() };
			String[] dialog = { message.getString() };
			byte numaa = message.getByte();
			String[] menu = new String[numaa];
			String[] request = new String[numaa];
			String[][] list = new String[numaa][];
			String[][] order = new String[numaa][];
			// Each item's request is F& plus its index, or S&11224&0& plus the index when it has
			// no sub-items; each sub-item's order is S&11224&1& plus its byte. Example: item 0
			// without sub-items and item 1 with sub-items 7 and 9 give requests S&11224&0&0 and
			// F&1, and orders S&11224&1&7 and S&11224&1&9.
			for (int i = 0; i < numaa; i++) {
				menu[i] = message.getString();
				request[i] = "F&" + i;
				byte numaaa = message.getByte();
				// 没有子项时直接向服务器发送选择
				if (numaaa <= 0) {
					request[i] = "S&11224&0&" + i;
				}
				list[i] = new String[numaaa];
				order[i] = new String[numaaa];
				for (int j = 0; j < numaaa; j++) {
					list[i][j] = message.getString();
					order[i][j] = "S&11224&1&" + message.getByte();
				}
			}
			// The current state is stored before the dialog with id 30 replaces it.
			gameView.storeState(GameView.gameState, false);
			gameView.comUIob.gotoSetBtn(title, dialog, new String[][] { menu },
					new String[][] { request }, list, order);
			gameView.comUIob.gotoDialog(new byte[] { 30 }, title, dialog,
					new String[][] { menu }, new String[][] { request });
		}
			break;
		case 20006: {
			// musicID is only stored here; onResumeApp builds the track path from it.
			gameView.musicID = message.getByte();
		}
			break;
        }	
	}catch(Exception e){
		e.printStackTrace();
	  }	

}

	public void toSp() {
	}

	/**
	 * 获取电信注册携带参数
	 * 
	 * @param message
	 *            订购信息流
	 */
	public void getDataFromTelecom(Message message) {
		// The bytes are decoded with the platform default charset. Text containing custId is split
		// on '=': piece 3 up to mobilePhone gives custId, piece 4 up to md5code gives the phone,
		// and piece 5 gives the code, each trimmed with newlines removed. Too few pieces throw,
		// the exception is printed, and the fields keep their old values.
		byte[] data = message.getBytes();

		try {

			String obj = new String(data);
			if (obj != null && obj.indexOf("custId") != (-1)) {
				String[] temp = GameUI.strSplit(obj, "=");
				GameChannel.custId = temp[3].substring(0, temp[3].indexOf("mobilePhone")).trim().replaceAll("\n", "");
				GameChannel.mobilePhone = temp[4].substring(0, temp[4].indexOf("md5code")).trim().replaceAll("\n", "");
				GameChannel.md5code = temp[5].trim().replaceAll("\n", "");
			} else {
				// Text without custId spends one tryToSp count per reply and returns. Once the
				// count reaches 0, placeholder values are set and an error cue is shown.
				if(tryToSp >0){
					toSp();
					tryToSp--;
					return;
				}
				GameChannel.custId = "";
				GameChannel.mobilePhone = "mobilePhone";
				GameChannel.md5code = "md5code";

				gameView.gameGuiCue
						.gotoCue(
								"同步错误,与电信平台同步数据失败,请关闭程序重新启动,并确保您的应用程序联网接入点已设置为ctWap(互联星空)",
								(byte) 0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void send_Player_Login(String _username, String _userPassword,
			String _timeZone, boolean isDelay2WAP) {
		// Fields are written in this order: name, password, channel, a zero byte, false, time zone
		// and the delay flag.
		Message mg = new Message(PLAYER_LOGIN);
		mg.putString(_username);
		mg.putString(_userPassword);
		mg.putString(getChanle());
		mg.putByte((byte) 0);
		mg.putBoolean(false);
		mg.putString(_timeZone);
		mg.putBoolean(isDelay2WAP);
		sendMessage(mg);
	}
	
	
	public void send_Player_FastGame() {
		Message mg = new Message(PLAYER_FASTGAME);
		sendMessage(mg);
	}
	
	
	
	public void send_Out() {
		Message mg = new Message(ACTOR_LOGOUT);
		sendMessage(mg);
	}

	public void send_Player_Changepwd(String _username, String _OldPassword,
			String _newPassword) {
		// gotoCG runs before the request; both dispatchers clear GameView.isCG when any reply
		// arrives.
		gameView.gotoCG();
		Message mg = new Message(PLAYER_CHANGEPWD);
		mg.putString(_username);
		mg.putString(_OldPassword);
		mg.putString(_newPassword);
		sendMessage(mg);
	}

	public void send_Player_Register(String _username, String _userPassword) {
		gameView.gotoCG();
		Message mg = new Message(PLAYER_REGISTER);
		mg.putString(_username);
		mg.putString(_userPassword);
		mg.putString(getChanle());
		// Registration carries the same channel, terminal, IMEI, client type and version fields
		// that send_Creat_Role sends.
		mg.putString(getTerminal());
		mg.putString(getImei());
		mg.putByte(getClientType());
		mg.putString(getVersion());
		sendMessage(mg);
	}

	public void send_Common_UI(String request) {
		Message m = new Message(COMMON_UI);
		m.putString(request);
		sendMessage(m);
	}

	public void send_Monster_Get_Map() {
		Message m = new Message(MONSTER_GET_MAP);
		sendMessage(m);
	}

	/**
	 * 找不对同步对象 ,请求其在视野内的位置....
	 */
	public void send_Correct_Screen(short statecount) {
		// Throttled through timer_load[5], which is shared with send_Correct_Player_Coming_Map.
		// After a request it is set to 100 (20 * 5), and both methods return early while it is
		// above 0; SYNC_OTH_MON_POS resets it to 0.
		if (GameView.timer_load[5] > 0)
			return;
		Message m = new Message(CORRECT_SCREEN);
		m.putShort(statecount);
		sendMessage(m);
		GameView.timer_load[5] = 20 * 5;
		GameView.print("找不对同步对象:     " + statecount + ", 请求其在视野内的位置....");
	}
	
	/**
	 * 请求地图里该对象的数据
	 */
	public void send_Correct_Player_Coming_Map(short statecount) {
		// Uses the same throttle as send_Correct_Screen, so a request from either method holds
		// back the other.
		if (GameView.timer_load[5] > 0)return;
		Message m2 = new Message(CORRECT_PLAYER_COMING_MAP);
		m2.putShort(statecount);
		sendMessage(m2);
		GameView.timer_load[5] = 20 * 5;
		GameView.print("请求地图里数据: --     " + statecount + ", ....");
	}

	/**
	 * 验证
	 */
	public void send_Player_LineList(long useID) {
		gameView.gotoCG();
		Message mg = new Message(PLAYER_LINELIST);
		mg.putLong(useID);
		sendMessage(mg);
	}

	/**
	 * 登陆
	 */
	public void send_Player_Player_Change(long severID, long UserID, long md5) {

		// Sends the server id, user id and md5 value, in that order.
		Message mg = new Message(PLAYER_CHANGE);
		mg.putLong(severID);
		mg.putLong(UserID);
		mg.putLong(md5);
		sendMessage(mg);
	}

	public void send_ActorList_Info() {
		Message m = new Message(ACTOR_LIST);
		// Requests the role list for the user id received at login; a successful ACTOR_DELETE also
		// calls this.
		m.putLong(gameView.UserID);
		sendMessage(m);
	}

	public void send_Task_Team_Open(short npcID) {
		gameView.gotoCG();
		Message m = new Message(TASK_TEAM_OPEN);
		m.putShort(npcID);
		sendMessage(m);
	}

	public void send_Task_Team_Close() {
		gameView.gotoCG();
		Message m = new Message(TASK_TEAM_CLOSE);
		sendMessage(m);
	}

	public void send_Actor_Option() {
		Message m = new Message(ACTOR_OPTION);
		// The whole option value is sent as one long; send_Actor_Menu sends the same value after
		// gotoCG.
		m.putLong(GameRms.optionPare);
		sendMessage(m);
	}

	public void send_Actor_Menu() {
		gameView.gotoCG();
		Message m = new Message(ACTOR_MENU);
		m.putLong(GameRms.optionPare);
		sendMessage(m);
	}

	public void send_Pet_Fight_List() {
		gameView.gotoCG();
		Message m = new Message(PET_FIGHT_LIST);
		sendMessage(m);
	}

	public void send_Npc_InterActive(short npcID, byte handID, String append) {
		gameView.gotoCG();
		Message m = new Message(NPC_INTERACTIVE);
		m.putShort(npcID);
		m.putByte(handID);
		m.putString(append);
		sendMessage(m);
	}

	public void send_MapFindPath(byte mapType, long id, short mapID,
			byte mapColumnIndex, byte mapRowndex) {
		gameView.gotoCG();
		Message m = new Message(MAP_FINDPATH);
		m.putByte(mapType);
		// The body depends on mapType: 0 adds the map id, column and row, 1 and 2 only the map id,
		// 3 only the long id, and any other type sends the type byte alone.
		switch (mapType) {
		case 0:
			m.putShort(mapID);
			m.putByte(mapColumnIndex);
			m.putByte(mapRowndex);
			break;
		case 1:
		case 2:
			m.putShort(mapID);
			break;
		case 3:
			m.putLong(id);
			break;
		default:
			break;
		}
		sendMessage(m);
	}

	public void send_Ask_Quest(int id, byte type, String parame) {
		Message m = new Message(COMMON_UI);
		// id and type are appended directly after 5 and 1 with no separator, so id 12, type 3 and
		// parame ab give S:512&13&ab.
		m.putString("S:5" + id + "&1" + type + "&" + parame);
		sendMessage(m);
	}

	public void send_Delete_Info(long readId) {
		gameView.gotoCG();
		Message m = new Message(ACTOR_DELETE);
		m.putLong(readId);
		sendMessage(m);
	}

	public void send_View_ActorInfo(long readId) {
		gameView.gotoCG();
		Message m = new Message(ACTOR_PROPERTY);
		m.putLong(readId);
		sendMessage(m);
	}

	public void send_Creat_Role(String roleName) {
		Message mg = new Message(ACTOR_CREATE);
		mg.putLong(gameView.UserID);
		mg.putByte(gameView.createPare[0]);
		mg.putByte(gameView.createPare[1]);
		// Job 2 is sent as 3 when createPare[0] is odd: with createPare[0] 1 and job 2 the value
		// sent is 3, and with createPare[0] 2 it is 2.
		byte job = (byte) ((gameView.createPare[2] == 2 && gameView.createPare[0] % 2 == 1) ? gameView.createPare[2] + 1
				: gameView.createPare[2]);
		mg.putByte(job);
		mg.putByte(gameView.createPare[3]);
		mg.putByte(gameView.createPare[4]);
		mg.putString(roleName);
		mg.putString(getChanle());
		mg.putString(getTerminal());
		mg.putString(getImei());
		mg.putByte(getClientType());
		mg.putString(getVersion());
		sendMessage(mg);
	}

	public void send_Npc_Refresh_Task() {
		Message m = new Message(NPC_REFRESH_TASK);
		sendMessage(m);
	}

	public void send_VerSion() {
		Message m = new Message(VERSION);
		sendMessage(m);
	}

	public void send_Visitor(String _username, String _userPassword,
			String _roleName) {
		gameView.gotoCG();
		Message m = new Message(VISITOR);
		m.putString(_username);
		m.putString(_userPassword);
		m.putString(_roleName);
		sendMessage(m);
	}

	/**
	 * 玩家进入游戏发送 我进 消息
	 * 
	 * @param _inGameUserID
	 *            进入游戏ID
	 */
	public void send_SetInOut(long _inGameUserID) {
		Message m = new Message(PLAYER_ALREADY_LOGIN);
		m.putLong(_inGameUserID);
		sendMessage(m);
	}

	public void send_Terminal() {
		Message m = new Message(ACTOR_TERMINAL_INFO);
		// Null getter results are sent as none, so no null string is written; the same applies to
		// channel, IMEI and version below.
		m.putString(getTerminal() == null ? "none" : getTerminal());
		// Screen size is sent in units of 16 pixels, cast to byte: 480 gives 30, but 2048 gives
		// 128, which wraps to -128.
		m.putByte((byte) (MIDlet.Wa / 16));
		m.putByte((byte) (MIDlet.Ha / 16));
		m.putString("none");
		m.putString("none");
		// Total heap in kilobytes, cast to int.
		m.putInt((int) (Runtime.getRuntime().totalMemory() / 1024));
		m.putString(KUtils.getRandomKey());
		m.putByte(getClientType());
		m.putString(getChanle() == null ? "none" : getChanle());
		m.putString(getImei() == null ? "none" : getImei());
		m.putString(getVersion() == null ? "none" : getVersion());
		sendMessage(m);
	}

	public void onActorLoginSuccess(Message arg0) {
	}

	public void onActorLogoutSuccess(Message arg0) {
	}

	public void onChangePassWord(boolean arg0, String arg1) {
	}

	public void onNetBroken() {
		// Only sets the restart flag; other code acts on it.
		GameView.isRestart = true;
	}

	public void onNetOk(PgupNotice[] arg0) {

	}

	public void onPlayerCreateSuccess(String arg0, String arg1, long arg2,
			String arg3) {
	}

	public void onPlayerLoginSuccess(String arg0) {
	}

	public void onShowLoading(String arg0) {
	}

	public void onShowMenu(PgupNotice[] arg0) {
	}

	public void onShowServerAreaInfo(ServerAreaInfo[] arg0) {
	}

	public void onShowServerLineInfo(ServerLineInfo[] arg0) {
	}

	public void onSystemError(int arg0, String arg1) {
	}

	public void sendHeart(){
		// Sends an empty message of type 0xFFFD.
		Message msg = new Message(0xFFFD);
		sendMessage(msg);
	}
}
