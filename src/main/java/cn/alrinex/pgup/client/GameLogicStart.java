package cn.alrinex.pgup.client;

import cn.alrinex.liaozhai.client.GameView;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDletStateChangeException;

/**
 * @see 该类为游戏逻辑类，使用游戏开发全部基于该类编写逻辑，
 * @see UI层脚本编辑使用GameView类来编辑
 * */
public abstract class GameLogicStart {
	public static final byte ERROR_EDITION = 1;// 版本不一致
	public static final byte ERROR_PLAYER_CREATE_ILLEAGAL = 2;// 名字包含非法字符
	public static final byte ERROR_PLAYER_CREATE_REPEATED = 3;// 名字重复
	public static final byte ERROR_PLAYER_LOGIN_NAMENOTFOUND = 4;// 帐号不存在
	public static final byte ERROR_PLAYER_LOGIN_PWD = 5;// 密码错误
	public static final byte ERROR_PLAYER_LOGIN_EXCEPTION = 6;// 帐号有异常
	public static final byte ERROR_PLAYER_LOGIN_AREADY = 7;// 帐号已经登陆
	public static final byte ERROR_LOGIN_LINE = 8;// 登陆的线已经关闭
	public static final byte ERROR_LOGIN_NOT_USER = 9;// 帐号不存在
	public static final byte PLAYER_REGISTER_CLOSE = 10;// 注册已经关闭
	public static final byte NET_TYPE_WAP = 0;
	public static final byte NET_TYPE_NET = 1;

	/**
	 * Starts as NET_TYPE_WAP and is overwritten from GameView.netType on every startNetwork call.
	 * PGUPMidlet.getIp and getPort read it to choose which stored address to return.
	 */
	protected byte netType = 0;

	/**
	 * 向服务器发送角色登陆消息
	 * 
	 * @param name
	 *            帐号名字
	 * @param psw
	 *            帐号密码
	 * @param IMEI
	 *            手机IMEI号
	 * @param agg1
	 *            手机机型
	 * */
	public void playerLogin(String name, String psw, boolean isNewPlayer, String IMEI, String agg1, String agg2) {
		// The body is empty in this class, so no login request goes out unless a subclass
		// overrides it. The same holds for the other request methods with empty bodies.
		return;
	}

	/**
	 * 角色创建成功回调
	 * 
	 * @param name
	 *            玩家帐号名
	 * @param psw
	 *            玩家帐号密码
	 * @param actorId
	 *            玩家角色ID
	 * @param IMEI
	 *            手机的IME号
	 * */
	public abstract void onPlayerCreateSuccess(String name, String psw, long actorId, String IMEI);

	/**
	 * 角色登陆成功
	 * */
	public abstract void onPlayerLoginSuccess(String key);

	/**
	 * 修改密码
	 * @param accName
	 *            玩家帐号
	 * @param oldPwd
	 *            玩家原密码
	 * @param newPwd
	 *            玩家新密码
	 * */
	public void changePassWord(String accName, String oldPwd, String newPwd) {
		return;
	}

	/**
	 * 修改密码成功回调
	 * @param isSucc
	 *            是否修改成功
	 * */
	public abstract void onChangePassWord(boolean isSucc, String msg);

	/**
	 * 获取所有游戏区
	 * */
	public void getServerArea() {
		return;
	}

	/**
	 * 获取所有游戏区回调
	 * */
	public abstract void onShowServerAreaInfo(ServerAreaInfo[] infos);

	/**
	 * 进入游戏区
	 * @param info
	 *            游戏区信息
	 * */
	public void joinServerArea(ServerAreaInfo info) {
		return;
	}

	/**
	 * 进入服务器线
	 * @param line
	 *            服务器线信息
	 * */
	public void joinServerLine(ServerLineInfo line) {
		return;
	}

	/**
	 * 游戏区回调
	 * @param infos
	 *            服务器线信息
	 * */
	public abstract void onShowServerLineInfo(ServerLineInfo[] infos);

	/**
	 * @see 获得DIFCLIENT配置
	 * */
	public String getDifClient() {
		// These getters read fields of the single PGUPMidlet instance. Most are filled by initNet
		// in its constructor, so they hold values as soon as the midlet exists.
		return getMidlet().difClient;
	}

	/**
	 * @see 获得主页地址
	 * */
	public String getHomeUrl() {
		return getMidlet().homeUrl;
	}
	/**
	 * @see 获得退出地址
	 * */
	public String getExitUrl() {
		return getMidlet().exitUrl;
	}

	/**
	 * @see 获得运营商标识
	 * */
	public String getOplogo() {
		return getMidlet().opLogo;
	}

	/**
	 * @see 获得游戏渠道信息
	 * */
	public String getGameChannel() {
		return getMidlet().gameChannel;
	}

	/**
	 * 场景登陆
	 * @param actorId
	 *            玩家角色ID
	 * */
	public void actorLogin(long actorId) {
		return;
	}

	/**
	 * 角色登陆成功返回消息
	 * @param actorData
	 *            角色数据对象
	 * */
	public abstract void onActorLoginSuccess(Message actorData);

	/**
	 * 场景登出
	 * @param actorId
	 *            登陆时的角色ID
	 * */
	public void actorLogout(long actorId) {
		return;
	}

	/**
	 * 场景登出成功返回
	 * @param toMsg
	 *            不一定只是登出场景或切换场景，这时接收服务器所发来的消息
	 * */
	public abstract void onActorLogoutSuccess(Message toMsg);

	/**
	 * @see 程序启动调用该函数，编写游戏界面、脚本初始化工作
	 * */
	public abstract void init();

	/**
	 * @see 游戏运行调用该函数，编写进入游戏后的码工作，请在此处同步UI处理方法
	 * */
	public abstract void gameStart();

	/**
	 * @see 银屏调用该函数，游戏执行中停止时调用
	 * */
	public abstract void pauseApp();

	/**
	 * @see 停止App调用该函数，手机切换到其他程序时调用
	 * */
	public abstract void onStopApp();

	/**
	 * @see 返回App调用该函数，手机切换回本程序时调用
	 * */
	public abstract void onResumeApp();

	/**
	 * @see 重启游戏方法
	 * */
	public abstract void restartApp();

	/**
	 * @param unconditional
	 *            是否无条件退出程序
	 * @see 退出游戏时，编写消息及释放代码请在此方法完成
	 * */
	public abstract void destroyApp(boolean unconditional) throws MIDletStateChangeException;

	/**
	 * @param loadInfo
	 *            创建游戏对象过程中加载信息
	 * @see 加载用户接口
	 * */
	public abstract void onShowLoading(String loadInfo);

	/**
	 * @param type
	 *            系统错误类型
	 * @param msg
	 *            系统错误信息
	 * @see 出现异常时调用，如：序列异常、网络异常
	 * */
	public abstract void onSystemError(int type, String msg);

	/**
	 * @see 重连服务器方法，当重新连接服务器成功后，调用该方法
	 * */
	public abstract void onNetOk(PgupNotice[] notices);

	/**
	 * @see 服务器断开 断开连接，调用该方法
	 * */
	public abstract void onNetBroken();

	/**
	 * @param msg
	 *            游戏服务器向客户端发来的消息
	 * @see 该方法为游戏消息接收接口，所有消息，游戏开发者只需实现该方法即可
	 * */
	public abstract void messageReceived(Message msg);

	/**
	 * 
	 * @see 获取渠道标识
	 */
	public String getChanle() {
		return getMidlet().channel;
	}

	/**
	 * 
	 * @see 获取版本号
	 */
	public String getVersion() {
		return getMidlet().version;
	}

	
	/**
	 * @see 获取终端标识
	 * */
	public String getTerminal() {
		// Terminal and IMEI are stored in startApp only after game.init() returns, so on the first
		// start init() reads null here.
		return getMidlet().terminal;
	}

	/**
	 * @see 获取IMEI，即手机串号，是手机的唯一标识符
	 * */
	public String getImei() {
		return getMidlet().imei;
	}

	/**
	 * @see 获取客户端类型
	 * */
	public byte getClientType() {
		return getMidlet().clientType;
	}

	/**
	 * @see 获取游戏id
	 * */
	public String getGameID() {
		return getMidlet().gameID;
	}

	/**
	 * @param url
	 *            更新链接
	 * @see 打开更新链接
	 * */
	public void gameUpdate(String url) throws MIDletStateChangeException {
		this.connectToURL(url);
	}

	/**
	 * @see 退出程序
	 * */
	public void exitGame() throws MIDletStateChangeException {
		// Exit clears PGUPMidlet.isRuning first, which ends the Input and OutPut loops and stops a
		// closing socket from flagging a restart.
		getMidlet().Exit();
	}

	/**
	 * @param url
	 *            连接访问的页面
	 * @see 连接网络，跳转进入相应的游戏页面
	 * */
	public void connectToURL(String url) throws MIDletStateChangeException {
		this.getMidlet().platformRequest(url);
	}

	/**
	 * @see 获得Display对象
	 * */
	public Display getDisplay() {
		return getMidlet().display;
	}

	/**
	 * @see 该方法为midlet类，仅管理机制，实现start，pause方法即可
	 * */
	public PGUPMidlet getMidlet() {
		// Returns the instance saved by the PGUPMidlet constructor, which is null before that
		// constructor has run.
		return PGUPMidlet.getMidlet();
	}

	/**
	 * @see 得到流量数据
	 * */
	public int getNetDataCount() {
		// Input counts whole frames including their 4- or 5-byte header, and OutPut counts the
		// bytes it wrote. Both counters are static, so the sum covers every connection since
		// start.
		return Input.getSize + OutPut.sendSize;
	};

	/**
	 * @see 初始化网络设置，与服务器新建连接
	 * */
	public boolean startNetwork(String ip, String port) {
		boolean isOk = true;
		// Re-read on each call, so a change to GameView.netType between connections takes effect.
		netType = GameView.netType;
		PGUPMidlet mid = getMidlet();
		if (netType == NET_TYPE_WAP) {
			String adds = "socket://" + ip + ":" + port;
			// The address is stored only after connectTo succeeds, so getIp and getPort keep the
			// last address that connected. On failure nothing is stored and false is returned.
			if (mid.socketServer.connectTo(adds)) {
				mid.loginServerIpWap = ip;
				mid.loginServerPortWap = port;
				mid.isRelay();
			} else {
				isOk = false;
			}
		} else {
			String adds = "socket://" + ip + ":" + port;
			if (mid.socketServer.connectTo(adds)) {
				mid.loginServerIpNet = ip;
				mid.loginServerPortNet = port;
			} else {
				isOk = false;
			}
		}
		return isOk;
	}

	/**
	 * @see 停止网络设置，与服务器断开连接
	 * */
	public void stopNetwork() {
		this.getMidlet().socketServer.stopNetwork(false);
	}

	/**
	 * @see 向服务器发送字节数组，服务器收到即为Message对象，该方法服务游戏引擎
	 * */
	public void sendMessage(byte[] packetData) {
		this.getMidlet().socketServer.sendMessage(packetData);
	}

	/**
	 * @see 向服务器发送Message对象
	 * */
	public void sendMessage(Message msg) {
		// The bytes are taken before clean(), so this order must stay. The message should not be
		// sent or read again after this call.
		this.getMidlet().socketServer.sendMessage(msg.getDataBytes());
		msg.clean();
	}

	/**
	 * @see 新建空消息对象
	 * @param _msgType
	 *            消息对应头
	 * @return 新建Message对象
	 * */
	public Message newMessage(int _msgType) {
		return new Message(_msgType);
	}

	public Message newMessage(int _msgType, int size) {
		return new Message(_msgType, size);
	}

	/**
	 * 通过HTTP读取网络数据
	 * */
	public void readFromHttpByNet(String URL, short extradata) {
		new ReadFormHttp(URL, getMidlet().socketServer, extradata);
	}
	/**
	 * 通过HTTP读取网络数据
	 * */
	public void readFromHttpByWap( String host,String path, short extradata) {
		new ReadFormHttp(host, path, getMidlet().socketServer, extradata);
	}
}
