/*
 * Acts as the MIDlet entry point and keeps its one live instance in a static field, so
 * GameLogicStart can reach its display, socket server and configuration. The constructor reads
 * launch properties into fields. startApp then creates the SocketServer and the GameApp logic once
 * and runs its init. Platform lifecycle calls are forwarded to that game object. The static
 * running flag that this class sets and clears is the flag the Input and OutPut threads poll to
 * end their loops.
 */
package cn.alrinex.pgup.client;

import cn.alrinex.liaozhai.client.GameApp;
import cn.alrinex.liaozhai.client.GameView;

import com.pw.log.LogUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class PGUPMidlet extends MIDlet {
	protected static boolean isRuning = false;
	private static PGUPMidlet midlet = null;
	protected Display display = null;
	protected GameLogicStart game = null;
	protected SocketServer socketServer = null;
	protected String channel, version, terminal, imei, gameID, homeUrl, opLogo, exitUrl, difClient,gameChannel;
	protected byte clientType;
	public String loginServerIpWap, loginServerPortWap;
	public String loginServerIpNet, loginServerPortNet;
	public short  loginServerIpWapId = 0;
	protected boolean isRelay = false;

	public PGUPMidlet() {
		super();
		display = Display.getDisplay(this);
		midlet = this;
		initNet();
	}

	public static PGUPMidlet getMidlet() {
		return midlet;
	}

	public void initNet() {
		readProp("/assets/info");
		getMyProperty("CLASS_NAME");
		String gameUrl = getMyProperty("GAME_URL");
		String channel = getMyProperty("CHANNEL");
		String gameChannle = getMyProperty("CHANNEL_ID");
		String version = getMyProperty("VERSION");
		if (GameView.isPrint)
			LogUtils.v("version", version);
		
		String client = getMyProperty("CLIENT");
		getMyProperty("GAMEID");
		String homeUrl = getMyProperty("HOMEURL");

		String difClient = getMyProperty("DIFCLIENT");
		String exitUrl = getMyProperty("EXITURL");
		String opLogo = getMyProperty("OPLOGO");

		// GAME_URL is "host:port", split at the first colon; without a colon, indexOf gives -1 and
		// substring throws, which is caught and leaves both fields unset.
		if (gameUrl != null && !gameUrl.equals("")) {
			try{
			int index = gameUrl.indexOf(":");
			loginServerIpWap = gameUrl.substring(0, index);
			loginServerPortWap = gameUrl.substring(index + 1);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			loginServerIpWap = "203.0.113.12";
			loginServerPortWap = "2004";
		}
		
		
		// A missing or empty CHANNEL falls back to "1000"; getMyProperty returns "" for a missing
		// key.
		if (channel == null || channel.equals("")) {
			channel = "1000";
		}
		setChannel(channel);
		setVersion(version);
		// CLIENT must hold a decimal integer; the cast keeps only its low 8 bits, so 300 becomes
		// 44.
		setClientType((byte) Integer.parseInt(client));
		setHomeUrl(homeUrl);
		setDifClient(difClient);
		setExitUrl(exitUrl);
		setOpLogo(opLogo);
		setGameChannel(gameChannle);
	}

	public void destroyApp(boolean unconditional) throws MIDletStateChangeException {
		this.game.destroyApp(unconditional);
	}

	public void pauseApp() {
		this.game.pauseApp();
	}

	/**
	 * After a first start, socketServer and game are non-null, so startApp only sets the running
	 * flag again before the game's own restart runs.
	 */
	protected void restartApp() {
		try {
			startApp();
		} catch (MIDletStateChangeException e) {
			e.printStackTrace();
		}
		this.game.restartApp();
	}

	protected void onStopApp() {
		this.game.onStopApp();
	}

	protected void onResumeApp() {
		// Unlike the other forwards, this one tolerates a call made before startApp has created
		// the game.
		if (this.game != null) {
			this.game.onResumeApp();
		}
	}

	public void startApp() throws MIDletStateChangeException {
		isRuning = true;
		if (socketServer == null) {
			socketServer = new SocketServer(this);
		}
		if (game == null) // 保证只执行一次init()方法
		{
			try {
				game = new GameApp();
			} catch (Exception e) {
				e.printStackTrace();
			}
			game.init();
			setTerminal(getModel());
			setImei(this.getImei());
		}
	}

	/**
	 * Clearing the flag first lets the Input and OutPut loops end on their next check, before the
	 * game's destroyApp and the platform teardown run.
	 */
	public void Exit() throws MIDletStateChangeException {
		isRuning = false;
		this.destroyApp(true);
		this.notifyDestroyed();
	}
	public String getIp(){
		// Both accessors pick the WAP or NET address by the game's netType, which startNetwork
		// sets when it stores the connected address.
		return game.netType == game.NET_TYPE_WAP ? loginServerIpWap:loginServerIpNet;
	}
	public String getPort(){
		return game.netType == game.NET_TYPE_WAP ? loginServerPortWap: loginServerPortNet;
	}
	public boolean isRelay(){
		return isRelay;
	}

	public void setDifClient(String value) {
		getMidlet().difClient = value;
	}

	public void setHomeUrl(String value) {
		getMidlet().homeUrl = value;
	}

	public void setChannel(String value) {
		getMidlet().channel = value;
	}

	public void setVersion(String value) {
		getMidlet().version = value;
	}

	public void setTerminal(String terminal) {
		getMidlet().terminal = terminal;
	}

	public void setImei(String imei) {
		getMidlet().imei = imei;
	}

	public void setClientType(byte clientType) {
		getMidlet().clientType = clientType;
	}

	public void setGameID(String gameID) {
		getMidlet().gameID = gameID;
	}

	public void setExitUrl(String exitUrl) {
		getMidlet().exitUrl = exitUrl;
	}

	public void setOpLogo(String opLogo) {
		getMidlet().opLogo = opLogo;
	}
	public void setGameChannel(String value){
		getMidlet().gameChannel = value;
	}

	public void readProp(String url) {
		pro = new Properties();
		InputStream is = null;
		try {
			is = this.getClass().getResourceAsStream(url);
			pro.load(is);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public String getMyProperty(String key) {
		String result;
		try {
			// getAppProperty returns null for a missing key, so trim throws, and the catch turns
			// that case into an empty string.
			result = this.getAppProperty(key).trim();
		} catch (Exception e) {
			result = "";
			e.printStackTrace();
		}
		return result;

	}

	public void setRelay(boolean isRelay) {
		this.isRelay = isRelay;
	}

}
