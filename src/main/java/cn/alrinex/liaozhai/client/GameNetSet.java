/*
 * Keeps the connection flags and reacts to connecting and to losing the connection. isInitNet
 * tries backToLogin and records whether it worked, and setNet then either shows a reconnect prompt
 * or calls toSp. isNetBroken tears down the session state, rebuilds the GUI helpers and switches
 * the view to state 4 with a timeout cue.
 */
package cn.alrinex.liaozhai.client;

public class GameNetSet {

	public GameView gameView;
	public boolean isInitNet;// 初始化网络
	public boolean isSetNet;
	public long conTime;
	public boolean isConNet;// 是否连接
	public boolean isOverCon;// 是否连接以过时
	public int waitTime = 10000;

	public GameNetSet(GameView gm) {
		this.gameView = gm;
	}

	public void isInitNet() {
		// 等通信管理线程连接上服务器
		if (!this.isConNet) {
			this.isSetNet = true;
			this.conTime = System.currentTimeMillis();
			this.isConNet = this.gameView.backToLogin();// 连接失败isRestart
			// 置为true
			GameView.isRestart = this.isConNet ? false : true;
		}
	}

	/**
	 * 初始化网络
	 */
	public boolean setNet() {
		boolean result = false;
		// Clears the flag raised by isInitNet, and returns true only when connected, after toSp
		// has run.
		this.isSetNet = false;
		if (!this.isConNet) {
			this.gameView.gameGuiCue.gotoCue(
					"无法链接服务器，是否重新链接?", (byte) 2,
					(byte) 7);
		} else {
			GameView.gameApp.toSp();
			result = true;
		}
		return result;
	}

	/**
	 * 网络断了
	 */
	public void isNetBroken(boolean _isNetBroken, int reason) {
		this.gameView.stopWaiting();
		this.gameView.startLoading(false);
		this.gameView.isMapLoading = false;
		if (LiaoZhaiUi.isShowForm) {
			this.gameView.newSunThread((byte) 0);
		}
		// Each GUI helper is rebuilt so that no panel keeps state from the lost session.
		// gameGuiCue must be new before the final cue is shown on it.
		this.gameView.gameGuiOb = new GameGuiObjectInfo(this.gameView);
		this.gameView.gameGuiGird = new GameGuiGird(this.gameView);
		this.gameView.gameGuiList = new GameGuiList(this.gameView);
		this.gameView.gameGuiSetNum = new GameGuiSetNum(this.gameView);
		this.gameView.gameGuiPoupo = new GameGuiPouPo(this.gameView);
		this.gameView.gameGuiCue = new GameGuiCue(this.gameView);
		this.gameView.gameGui2Menu = new GameGui2Menu(this.gameView);
		this.gameView.gameGui2MenuCopy = new GameGui2MenuCopy(this.gameView);
		this.gameView.gameGuiNotice = new GameGuiNotice(this.gameView);
		this.gameView.gameGuiTis = new GameTis(this.gameView);
		this.gameView.gameMap = null;
		GameView.isWar = false;
		if (this.gameView.gameCopyMap != null) {
			this.gameView.gameCopyMap.copyMapTime = 0;
			this.gameView.gameCopyMap = null;
		}
		this.gameView.giftOL_Have = true;
		this.gameView.giftOL_Time = 0;
		this.gameView.onHookTime = 0;
		this.gameView.isOnHook = false;
		this.gameView.isPashOnHook = false;
		// A broken net leaves isConNet false, so the next isInitNet tries to connect again.
		this.isConNet = !_isNetBroken;
		this.gameView.OnReleased();
		this.gameView.gameChat.clear();
		System.gc();
		this.gameView.OnSwitch((byte) 4);
		// The reason code is appended to the cue text. The login music restarts only when
		// GAME_SET[1] is true and SYSTEM_SET[1][6] is 0.
		this.gameView.gameGuiCue.gotoCue("网络超时,请重新登陆!" + reason, (byte) 0);
		// 游戏登陆声音
		if (IConst.GAME_SET[1] && IConst.SYSTEM_SET[1][6] == 0) {
			this.gameView.media.stopMusic();
			this.gameView.media.setMusicPathAss("music/1.mid");
			this.gameView.media.playMusic();
		}

	}

}
