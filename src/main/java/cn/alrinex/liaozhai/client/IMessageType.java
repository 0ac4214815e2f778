/*
 * Holds the numeric message codes the client uses, as int constants grouped under banner comments
 * by feature. The interface declares no methods, so code reads a code as IMessageType.X or
 * implements the interface to use the bare name. Each field is implicitly public static final and
 * set from a literal, which makes it a compile-time constant that javac copies into every class
 * that reads it; a changed value only reaches classes recompiled afterwards. Declaration order
 * carries no meaning and blocks are often out of numeric order, so search the whole interface by
 * value before choosing a new code.
 */
package cn.alrinex.liaozhai.client;

public interface IMessageType {	
	/**
	 * 65533 is far above every other code here and above 32767, so it cannot pass through a signed
	 * 16-bit value unchanged: cast to short it becomes 65533 - 65536 = -3.
	 */
	public static final int HEAT_BEAT = 65533;							//心跳协议
	/**
	 * 10025 and 10026 fall between ACTOR_CHANGEPWD (10024) and ACTOR_POS_SYN (10027), inside the
	 * span the actor block uses, although they are declared apart from it.
	 */
	public static final int CORRECT_SCREEN = 10025;					//校准屏幕坐标（UI相关）
	public static final int CORRECT_PLAYER_COMING_MAP = 10026;		//校准玩家来自的场景坐标
	
	/**
	 * The two login codes are declared higher value first, 2011 above 2010, and together they
	 * continue the registration run that ends at 2009.
	 */
	public static final int GAME_OLDID_LOGIN = 2011;		// 电信,联通登录协议
	public static final int UCID_LOGIN = 2010;				// 游戏登录协议
	
	//新添加的协议不要修改已有协议的编号！！
	
	public static final int GL_CHECK_EMULATOR = 3005;//检查是否是模拟器patch序列号
	
	
	/******************************************************
	*	游戏初始状态
	******************************************************/
	public static final int COMMON_UI = 10000; //服务器驱动UI动作
	/**
	 * The startup block takes 10001 to 10008, with 10007 declared much further down as GUIDE and
	 * 10000 on the line above; 10009 belongs to LOGINOUT in the actor block.
	 */
	public static final int ALL_ERROR = 10001; //所有错误
	public static final int SEND_ASK_REQUEST = 10002; //服务器弹出询问框
	public static final int GOTO_LOCAL_IGS = 10003;//登入商店
	public static final int NOTICE = 10004; //公告
	public static final int VERSION = 10005; //版本信息
	public static final int VISITOR = 10006; //游客模式
 	public static final int SEND_NUM_INPUT = 10008;
	/**
	 * SEND_CHAT stands alone at 10060; no constant here uses 10054 to 10059 or 10061 to 10069.
	 */
	public static final int SEND_CHAT = 10060; //聊天
	
	/******************************************************
	*	游戏注册
	******************************************************/
	public static final int PLAYER_REGISTER = 2000;
	/**
	 * Registration codes run from 2000 upward in steps of one, and several comments below end with
	 * a copy of the value; keep that copy in step if a value changes.
	 */
	public static final int PLAYER_LOGIN = 2001;
	public static final int PLAYER_LINELIST = 2002; // 电信，联通登录                                   2002
	public static final int PLAYER_CHANGE = 2003; // 电信，联通注册                                    2003
	public static final int PLAYER_CHANGEPWD = 2004; // 电信，联通修改密码                             2004
	public static final int PLAYER_FASTGAME = 2005; // 电信，联通快速注册登录                          2005
	public static final int PLAYER_GET_DATA_TELECOM = 2006; // 电信，联通支付接口                      2006
	public static final int PLAYER_ALREADY_LOGIN = 2007; // （单服类）当前帐户已经登陆的时候返回错误协议 2007
	public static final int LOGIN_VERIFICATION = 2008;//用户登陆验证（用GM发送的版本来进行判断）
	/**
	 * LOGIN_ERROR leaves the 2000 series for 10809, near GM_FROM_CLIENT at 10802, while
	 * PLAYER_UPDATE_VERSION on the next line continues the series with 2009.
	 */
	public static final int LOGIN_ERROR = 10809;//用户登陆失败
	public static final int PLAYER_UPDATE_VERSION = 2009;//版本更新
	
	/******************************************************
	*	角色相关
	******************************************************/
	public static final int ACTOR_TERMINAL_INFO = 10037; //设备信息
	/**
	 * The actor codes are listed out of numeric order; they span 10009 to 10039, leave 10035 and
	 * 10036 unused, and share that span with the SYNC_ and CORRECT_ codes declared elsewhere.
	 */
	public static final int ACTOR_MYINFO = 10038; // 角色名字请求
	public static final int ACTOR_NAME = 10039; // 获取角色信息
	public static final int ACTOR_PROPERTY = 10014; // 角色属性
	public static final int ACTOR_LIST = 10013; // 角色列表
	public static final int ACTOR_CREATE = 10010; //角色创建
	public static final int ACTOR_DELETE = 10012; //角色删除
	public static final int ACTOR_LVUP = 10015; // 角色升级
	public static final int ACTOR_LOGOUT = 10016; // 角色退出
	public static final int ACTOR_INFO = 10017; // 其他角色信息
	public static final int ACTOR_ADD_POINT = 10018;
	public static final int ACTOR_OPTION = 10019; // 角色选项
	public static final int ACTOR_LOGIN = 10011; //游戏登陆
	public static final int LOGINOUT = 10009; //退出游戏
	public static final int ACTOR_CHANGEPWD = 10024; //改密码
	public static final int ACTOR_GET_SKILLS = 10028; //得到技能
	/**
	 * ACTOR_POS_SYN (10027) and SYNC_ACTOR_POS (10020) are distinct codes, so a handler matched on
	 * one value does not receive messages carrying the other.
	 */
	public static final int ACTOR_POS_SYN = 10027; // 主角坐标同步
	public static final int ACTOR_CHANGE_HP = 10029; //改变血量
	public static final int ACTOR_DATA_REFRESH = 10030;// 角色数据刷新
	public static final int ACTOR_MENU = 10031;
	public static final int ACTOR_PROPERTY_WAR = 10032; // 主角战斗属性
	public static final int ACTOR_MONEY = 10033; // 主角铜钱，银两，元宝数据
	public static final int ACTOR_EXP = 10034; // 经验刷新
	/**
	 * ACTOR_EXIT takes 10469 from the 10460s, where the title, buff, achievement and ranking codes
	 * sit, one below GAME_SETTING at 10470.
	 */
	public static final int ACTOR_EXIT = 10469;//判断角色是否退出
	
	/******************************************************
	*	场景相关信息
	******************************************************/
	public static final int IMAGE_BASEMAP = 10040; //基础地图
	/**
	 * Image codes are consecutive from 10040 to 10053, except that IMAGE_DECOMAP_SHELTER takes
	 * 10044, below the 10045 and 10046 entries declared before it.
	 */
	public static final int IMAGE_BASEMAP_PIECE_IDS = 10041;
	public static final int IMAGE_BASEMAP_INDEX = 10042;
	public static final int IMAGE_DECOMAP = 10043;
	public static final int IMAGE_DECOMAP_CHANGE = 10045;
	public static final int IMAGE_DECOMAP_NOSHELTER = 10046;
	public static final int IMAGE_DECOMAP_SHELTER = 10044;
	public static final int IMAGE_ANIDATA_BY_IDS = 10047;
	public static final int IMAGE_SPRITE_INDEX = 10048;
	public static final int IMAGE_MIRROR_INDEX = 10049;
	public static final int IMAGE_DECOMAP_BY_IDS = 10050;
	public static final int IMAGE_ICON_BY_IDS = 10051;
	public static final int IMAGE_ANIIMGS = 10052;
	public static final int IMAGE_SMALL_MAP = 10053;
	
	/******************************************************
	*	视野相关
	******************************************************/	
	public static final int MAP_VIEW = 10204; //获取视野数据
	/**
	 * The view block mixes two ranges: MAP_VIEW uses 10204 from the movement run, whose own list
	 * goes from 10203 straight to 10205, while the SYNC_ codes use 10020 to 10023.
	 */
	public static final int SYNC_ACTOR_MAP_COMIN = 10022; // 进入视野
	public static final int SYNC_ACTOR_MAP_LEAVE = 10023; // 离开视野
	public static final int SYNC_ACTOR_POS = 10020; // 坐标同步
	public static final int SYNC_OTH_MON_POS = 10021; //怪物/宠物位移同步
	
	/******************************************************
	*	移动相关
	******************************************************/
	public static final int MAP_FINDPATH = 10200; //寻径
	/**
	 * Movement codes 10200 to 10207 have no gaps only because MAP_VIEW, declared in the block
	 * above, takes 10204.
	 */
	public static final int MAP_DOOR_INFO = 10201;
	public static final int MAP_GOTO_MAP = 10202;
	public static final int MAP_ESC = 10203;
 	public static final int MAP_JUMP = 10205; // 角色跳跃
	public static final int MAP_JUMP_XY = 10206; // 角色跳跃（X,Y）
	public static final int MAP_GET_MAP_INFO = 10207;
	
	/******************************************************
	*	怪物相关
	******************************************************/
	public static final int MONSTER_GET_MAP = 10240;
	/**
	 * Monster codes follow directly after PACKAGE_INFO_REPAIR at 10239 and run without gaps from
	 * 10240 to 10246.
	 */
	public static final int MONSTER_BIRTH = 10241;
	public static final int MONSTER_MOVE = 10242;
	public static final int MONSTER_POINTSYN = 10243;
	public static final int MONSTER_DEAD_NOTIFY = 10244;
	public static final int MONSTER_PICK_START = 10245;
	public static final int MONSTER_PICK_END = 10246;
	
	/******************************************************
	*	NPC相关
	******************************************************/
	public static final int NPC_INFO_MAP = 10140;
	/**
	 * NPC codes run from 10140 to 10147, leaving 10145 unused.
	 */
	public static final int NPC_LIST_MAP = 10141;
	public static final int NPC_REFRESH_TASK = 10142;
	public static final int NPC_INTERACTIVE = 10143;
	public static final int NPC_JOIN_BOSSMAP = 10144;
	public static final int NPC_GET_GIFT = 10146;
	public static final int NPC_CHANGE_INFO_MAP = 10147;
	
	/******************************************************
	*	HP，MP推送
	******************************************************/
	public static final int PLAYER_ONHOOK = 10475;//挂机
	/**
	 * Codes under this heading come from four ranges: PLAYER_ONHOOK at 10475, PACKAGE_USE_HP_MP at
	 * 10910, the run from 10220 to 10239, and 11220 to 11225, where each OPEN code is one below
	 * the action it opens, for example 11220 and 11221 for special repair.
	 */
	public static final int PACKAGE_USE_HP_MP = 10910;
	public static final int PACKAGE_OPEN = 10220; // 包裹列表
	public static final int PACKAGE_USE = 10221; // 使用物品
	public static final int PACKAGE_INFO = 10222; // 包裹物品信息
	public static final int PACKAGE_ITEM_INFO = 10224;	//包裹物品详细信息 	
	/**
	 * PACKAGE_EQUIP (10223) is declared after PACKAGE_ITEM_INFO (10224), the reverse of their
	 * numeric order.
	 */
	public static final int PACKAGE_EQUIP = 10223;    //装备请求
	public static final int PACKAGE_UNEQUIP = 10225; //卸下装备
	public static final int PACKAGE_OPERATION_RESULT = 10226; // 包裹操作返回结果
	public static final int PACKAGE_DROP = 10227;	//丢弃
	public static final int PACKAGE_REPAIR = 10228; //物品修理
	public static final int PACKAGE_MOVE = 10229;	//移动物品
	public static final int PACKAGE_BAG_OPEN = 10230; //包裹扩容
	public static final int PACKAGE_PUT_PET = 10231; // 宠物存放
	public static final int PACKAGE_GET_PET = 10232; // 宠物取出
	public static final int PACKAGE_OPEN_PETEQUIP = 10233; //打开摧铸护界
	public static final int PACKAGE_PET_EQUIP = 10234;     //摧铸      
	public static final int PACKAGE_PET_UNEQUIP = 10235;   //卸下
	public static final int PACKAGE_PET_EQUIP_INFO = 10236;//宠物装备信息
	public static final int PACKAGE_CULTIVATION = 10237;   //开始修炼
	public static final int PACKAGE_END_CULTIVATION = 10238;//结束修炼
	public static final int PACKAGE_INFO_REPAIR = 10239;   //物品返回原样
	public static final int PACKAGE_SPECIAL_REPAIR = 11221; //特殊修理
	public static final int PACKAGE_OPEN_SPECIAL_REPAIR = 11220; //打开特殊修理窗口
	public static final int PACKAGE_BLESSING = 11223;      //属性双祝
	public static final int PACKAGE_OPEN_BLESSING = 11222; //打开属性双祝窗口
	public static final int PACKAGE_OPEN_PIXOUL = 11224;   //开启炼虚
	public static final int PACKAGE_OPEN_ALL = 11225; //打开全部页
	
	/******************************************************
	*	坐骑相关
	******************************************************/
	public static final int MOUNT_LIST = 10540;    //坐骑列表
	/**
	 * Mount codes 10540 to 10548 are consecutive and declared in numeric order.
	 */
	public static final int MOUNT_RIDING = 10541;  //骑乘
	public static final int MOUNT_BACK = 10542;    //下坐骑
	public static final int MOUNT_MOUNT_ITEM = 10543;//装备坐骑装备
	public static final int MOUNT_USE_ITEM = 10544;  //使用坐骑物品
	public static final int MOUNT_LEARN_BOOK = 10545;//使用坐骑技能书
	public static final int MOUNT_INFO = 10546;      //坐骑详细信息 
	public static final int MOUNT_FREE = 10547;//放生坐骑
	public static final int MOUNT_SHOW_SYN = 10548;//坐骑外形变幻

	/******************************************************
	*	战斗相关
	******************************************************/
	public static final int FIGHT_START = 10070; // 开启战斗
	/**
	 * Fight codes run from 10070 to 10085 with 10081 and 10084 unused; SPORTS_CHALLENGE at 10085
	 * closes the range despite its different prefix.
	 */
	public static final int FIGHT_COMMAND = 10071; //发送战斗指令
	public static final int FIGHT_COMMAND_FINISH = 10072; // 指令完成
	public static final int FIGHT_COMMAND_RESULT = 10073;//战斗指令信息，抓宠结果，逃跑结果
	public static final int FIGHT_CONTROL_FIGHT = 10074;//托管
	public static final int FIGHT_PK_INVITE = 10075;     //pk邀请
	public static final int FIGHT_PK_FORCE = 10076;      //强制过招
	public static final int FIGHT_GET = 10077; //得到战斗信息（掉落），战斗信息，战斗界面信息
	public static final int FIGHT_NOTIFY = 10078;//被怪物攻击提示
	public static final int FIGHT_BUFFER_RESULT = 10079;//战斗操作结果(设置集中、防御等)
	public static final int FIGHT_GETMYITEMS = 10080;//打开战斗包裹
	public static final int FIGHT_SCOURGE = 10082;//(乾坤袋)使用鞭子
	public static final int FIGHT_NOTIFY_NPC = 10083;//碰到副本NPC，怪物自动战斗
	public static final int SPORTS_CHALLENGE = 10085;
	
	/******************************************************
	*	物品相关
	******************************************************/
	public static final int ITEM_OPEN_REFINE = 10380;
	/**
	 * Each item operation takes three codes in the order OPEN, action, DATA, starting at 10380;
	 * ITEM_DETACH_EQUIP has no DATA code, so the magic-equip triple starts at 10409, 29 past 10380
	 * and one step off the three-code pattern.
	 */
	public static final int ITEM_REFINE = 10381;
	public static final int ITEM_REFINE_DATA = 10382;
	public static final int ITEM_OPEN_IDENTIFY = 10383;
	public static final int ITEM_IDENTIFY = 10384;
	public static final int ITEM_IDENTIFY_DATA = 10385;
 	public static final int ITEM_OPEN_PUNCH = 10386; //开启打孔
    public static final int ITEM_PUNCH = 10387;   	//打孔结果
    public static final int ITEM_PUNCH_DATA = 10388;	//打孔数据
	public static final int ITEM_OPEN_INTENSIFY = 10389;
	public static final int ITEM_INTENSIFY = 10390;
	public static final int ITEM_INTENSIFY_DATA = 10391;
	public static final int ITEM_OPEN_INLAY = 10392;
	public static final int ITEM_INLAY = 10393;
	public static final int ITEM_INLAY_DATA = 10394;
	public static final int ITEM_OPEN_COMBINE_REFINE_STONE = 10395;
	public static final int ITEM_COMBINE_REFINE_STONE = 10396;
	public static final int ITEM_COMBINE_REFINE_STONE_DATA = 10397;
	public static final int ITEM_OPEN_COMBINE_INTENSIFY_STONE = 10398;
	public static final int ITEM_COMBINE_INTENSIFY_STONE = 10399;
	public static final int ITEM_COMBINE_INTENSIFY_STONE_DATA = 10400;
	public static final int ITEM_OPEN_COMBINE_INLAY_STONE = 10401;
	public static final int ITEM_COMBINE_INLAY_STONE = 10402;
	public static final int ITEM_COMBINE_INLAY_STONE_DATA = 10403;
	public static final int ITEM_OPEN_REMOVE_INLAY_STONE = 10404;
	public static final int ITEM_REMOVE_INLAY_STONE = 10405;
	public static final int ITEM_REMOVE_INLAY_STONE_DATA = 10406;
	public static final int ITEM_OPEN_DETACH_EQUIP = 10407;
	public static final int ITEM_DETACH_EQUIP = 10408;
	public static final int ITEM_OPEN_MAGIC_EQUIP = 10409;
	public static final int ITEM_MAGIC_EQUIP_UPDATE = 10410;
	public static final int ITEM_MAGIC_EQUIP_DATA = 10411;

	/******************************************************
	*	锁相关
	******************************************************/
	public static final int LOCK_OPEN_ITEM = 10440;
	/**
	 * Lock codes 10440 to 10445 are consecutive and in declaration order.
	 */
	public static final int LOCK_OPEN_PET = 10441;
	public static final int LOCK_OPEN_SET = 10442;
	public static final int LOCK_OPEN_FORGET = 10443;
	public static final int LOCK_SET_PASSWORD = 10444;
	public static final int LOCK_OPERATION = 10445;

	/******************************************************
	*	邮件相关
	******************************************************/
	public static final int MAIL_WRITE = 10090; // 写邮件
	/**
	 * Mail codes take 10090 to 10097 without gaps.
	 */
	public static final int MAIL_RECV = 10091; // 收信列表
	public static final int MAIL_DEL = 10092; // 删除邮件
	public static final int MAIL_VIEW = 10093; // 查看邮件
	public static final int MAIL_GETACCESSORY = 10094; // 领取附件
	public static final int MAIL_DEL_ALL = 10095; // 删除全部已读邮件
	public static final int MAIL_ADD_FRIEND = 10096; // 写邮件界面查看好友信息
	public static final int MAIL_REPLY=10097;//回复邮件
	
	/******************************************************
	*	组队相关
	******************************************************/
	public static final int TEAM_INVITE = 10120; // 邀请请求
	/**
	 * Team codes run from 10120 to 10132 in declaration order.
	 */
	public static final int TEAM_LIST = 10121;	//组队信息
	public static final int TEAM_REFRESH = 10122;//场景点击队伍
	public static final int TEAM_KICK_SOMEONE = 10123;//队长将玩家踢出
	public static final int TEAM_DISMISS = 10124; //队长解散
	public static final int TEAM_QUIT = 10125; //队员离开队伍
	public static final int TEAM_OPTION = 10126; //场景其他队伍点击“申请加入队伍”
	public static final int TEAM_CHANGE_LEADER_ASK = 10127; //选择下一任队长
	public static final int TEAM_CHANGE_LEADER = 10128; //更换队长
	public static final int TEAM_OUT = 10129;     //暂离队伍
	public static final int TEAM_IN = 10130;      //归队
	public static final int TEAM_OTHER_TEAMINFO = 10131; //场景中其他队伍信息
	public static final int TEAM_MY_TEAMINFO = 10132; //我的队的队伍信息
	
	/*******************************************
	 * 		商店
	 ******************************************/
	public static final int SHOP_INFO = 10260;	    //商店首页信息
	/**
	 * Shop codes 10260 to 10266 are followed directly by the ECSHOP_ codes (10267 to 10275) and
	 * the VIP codes (10276 to 10278), so every value up to 10278 is already in use.
	 */
	public static final int SHOP_BUY = 10261;		   //NPC商店购买
	public static final int SHOP_SELL = 10262;          //NPC商店出售
	public static final int SHOP_GOODS_INFO = 10263;   //商品详细信息
	public static final int SHOP_ADDFEE_ITEMS = 10264; //系统商店常用物品列表
	public static final int SHOP_ADDFEE_INFO = 10265;  //系统商店货架信息
	public static final int SHOP_ADDFEE = 10266;       //添加收费
	/*******************************************
	 * 		宠物相关信息
	******************************************/
	public static final int PET_PROPERTY = 10100; // 宠物属性
	/**
	 * Pet codes are declared out of order across two ranges, 10100 to 10116 without gaps and 11103
	 * to 11129, and the second range is interleaved with the SUBSTITUTE_ codes at 11112 to 11119.
	 */
	public static final int PET_INFO = 10101; //宠物信息
	public static final int PET_WAR = 10103;  //设置宠物出战
	public static final int PET_LIST = 10102;  //宠物列表
	public static final int PET_DEL = 10106;   //放生宠物
	public static final int PET_SHOW = 10104;  //宠物展示
	public static final int PET_SKILL = 10105; //宠物技能
	public static final int PET_NAME = 10108;   //宠物改名
	public static final int PET_GRADE = 10111;  //宠物升级指令
	public static final int PET_ARTIFICE_LIST = 10113; //打开摧铸信息
	public static final int PET_ARTIFICE_ADD_MAIN = 10114; //摧铸主宠
	public static final int PET_ARTIFICE_ADD_SEC = 10115; //添加副宠
	public static final int PET_ARTIFICE = 10116; //开始摧铸
	public static final int PET_SHOW_SYNC = 10107; //宠物外形变幻同步
	public static final int PET_ADDPRO  = 10109; //宠物点加点
	public static final int PET_FIGHT_LIST = 10110; //宠物切换
	public static final int PET_SKILL_VIEW = 10112; //宠物技能详细信息
	public static final int PET_SHOP_LIST = 11104;//宠物商店列表
	public static final int PET_BUY = 11105;      //宠物购买
	public static final int PET_REFRESH = 11106;  //宠物商店刷新
	public static final int PET_SHOP_VIEW = 11107; //根据宠物名查看宠物详细信息
	public static final int PET_SAVE_LIST = 11108;//宠物保存列表
	public static final int PET_SAVE = 11109; //保存当前的宠物
	public static final int PET_GET_LIST = 11110;//取出宠物保存列表
	public static final int PET_GET = 11111;//取出保存宠物
	public static final int PET_MATING_TEAM = 11121;//打开交配队
	public static final int PET_MATING_SET = 11122;//设置交配队
	public static final int PET_MATING_CLOSE = 11123;//取消交配
	public static final int PET_ALL_INFO = 11129; //包裹中所有宠物信息;
	/**
	 * 11120, 11124 and 11125 are the only values between 11103 and 11129 that no constant here
	 * uses.
	 */
	public static final int PET_SIMPLE_INFO = 11103;
	public static final int PET_OTHER_INFO = 11128;
	public static final int PET_ITEMS = 11126;//打开宠物物品列表
	public static final int PET_USE_ITEMS = 11127;//使用宠物物品
	
	/******************************************************
	 *		好友相关
	 ******************************************************/
	public static final int FRIEND_ADD = 10180; // 添加好友
	/**
	 * Friend codes run from 10180 to 10192, SWORN_GET_NAME takes 10194 and FRIENDS_POP_LIST 10199,
	 * leaving 10193 and 10195 to 10198 free below the 10200 movement range.
	 */
	public static final int FRIEND_ADD_LIST = 10181; // 添加好友列表
	public static final int FRIEND_ADD_DEST = 10182; // 添加好友列表
	public static final int FRIEND_BLACK_ADD = 10183; // 添加黑名单
	public static final int FRIEND_BLACK_ADD_LIST = 10184; // 添加黑名单列表
	public static final int FRIEND_LIST = 10185; // 好友列表
	public static final int FRIEND_BLACK_LIST = 10186; // 黑名单列表
	public static final int FRIEND_ENEMY_LIST = 10187; // 仇人列表
	public static final int FRIEND_DEL = 10188; // 删除好友列表
	public static final int FRIEND_BLACK_DEL = 10189; // 删除黑名单列表
	public static final int FRIEND_ENEMY_DEL = 10190; // 删除仇人列表
	public static final int FRIEND_ADD_TMP = 10191; // 添加临时好友列表
	public static final int FRIEND_ADD_BLACK_TMP = 10192; // 添加临时黑名单列表
	public static final int FRIENDS_POP_LIST = 10199; // 好友快捷菜单
	
	/**
	 * SWORN_GET_NAME is declared between the friend and task headings, but its value places it in
	 * the friend range.
	 */
	public static final int SWORN_GET_NAME = 10194; // 绑定结拜后获得对方姓名
	/******************************************************
	 *		任务相关
	 ******************************************************/
	public static final int LIFE_OPEN_MY_LAND = 10500;//打开领地
	/**
	 * The LIFE_ codes sit under the task heading but use 10500 to 10507, skipping 10506, while the
	 * TASK_ codes below use 10160 to 10167.
	 */
	public static final int LIFE_OPEN_MY_USEITEM=10501;//打开领地使用道具界面
	public static final int LIFE_USE_MY_ITEM = 10502;//使用领地道具
	public static final int LIFE_REAP=10503;//领地收获操作
	public static final int LIFE_LAND_INFO = 10504;//领地信息
	public static final int LIFE_ASSART = 10505;//领地开荒操作
	public static final int LIFE_REMOVE_MY_LAND=10507;//领地铲除操作
	public static final int TASK_INFO = 10160; // 任务列表信息
	public static final int TASK_ACCEPT = 10161; // 接受任务
	public static final int TASK_MYLIST = 10162; // 我的任务列表信息
	public static final int TASK_ABORT = 10163; // 放弃任务
	public static final int TASK_INTERACTIVE = 10164; // 任务NPC交互
	public static final int TASK_SUBMIT = 10165; // 任务提交
	public static final int TASK_TEAM_OPEN = 10166;//开启队伍任务
	public static final int TASK_TEAM_CLOSE = 10167;//关闭队伍任务
	/******************************************************
	 *		寄卖相关
	 ******************************************************/
	public static final int AUCTION_OPEN_MY_AUCTION = 10340; 	   //寄卖列表
	/**
	 * Auction codes 10340 to 10349 are consecutive.
	 */
	public static final int AUCTION_GROUNDING = 10341;				//上架
	public static final int AUCTION_OPEN_AUCTION_LIST = 10342;   //金融排行
	public static final int AUCTION_INFO = 10343;					//摊位信息
	public static final int AUCTION_AUCTION = 10344;				//竞标
	public static final int AUCTION_BUYITNOW = 10345;			//即刻购买
	public static final int AUCTION_UNDERCARRIAGE = 10346;       //过期下架
	public static final int AUCTION_GETIT = 10347;					//结标交货
	public static final int AUCTION_QUERY = 10348;				//道具查询
	public static final int AUCTION_OPEN_MY_PACKAGE = 10349;   //查询寄卖收益
	/******************************************************
	 *  当铺寄存
	 ******************************************************/
	public static final int BANK_OPEN_MYPAWNMONEY = 10360;		//查询存款
	/**
	 * Bank and pawn codes share one unbroken run, 10360 to 10364.
	 */
	public static final int BANK_OPERATION_MONEY = 10361;		//存钱/取钱
	public static final int PAWN_OPEN_MYPAWNITEM = 10362;		//查询寄存道具
	public static final int PAWN_OPERATION_ITEM = 10363;		//寄存/取出道具
	public static final int PAWN_OPERATION_ITEM_RESULT = 10364;	//寄存道具结果
	/******************************************************
	 *  生产相关
	 ******************************************************/
	public static final int PRODUCE_OPEN_MY_SKILLS = 10420;
	/**
	 * Produce codes take 10420 to 10423; PRODUCE_OPEN_MY_PRODUCE_LIST holds 10421 even though it
	 * is declared last.
	 */
	public static final int PRODUCE_OPEN_MY_PRODUCE = 10422;
	public static final int PRODUCE_PRODUCE = 10423;
	public static final int PRODUCE_OPEN_MY_PRODUCE_LIST=10421;
	
	/******************************************************
	 *  帮派相关
	****************************************************/
	public static final int PARTY_CREATE = 10701;//创建帮派
	/**
	 * Party codes spread from 10701 to 10738 with gaps at 10715, 10716, 10718, 10719, 10722,
	 * 10727, 10729 and 10731 to 10734, and RANKING_PARTY_SCORE_LIST falls inside this range
	 * despite its prefix.
	 */
	public static final int PARTY_LIST = 10702;//获取帮派列表
	public static final int PARTY_APPLY = 10703;//申请加入帮派
	public static final int PARTY_INFO = 10704;//帮派信息
	public static final int PARTY_APPLY_LIST = 10705;//帮派申请列表
	public static final int PARTY_APPLY_AGREE = 10706;//同意
	public static final int PARTY_APPLY_REFUSE = 10707;//拒绝
	public static final int PARTY_PLAYERS = 10708;//帮众列表
	public static final int PARTY_OFFER_SELECT = 10709;//设置帮众职位
	public static final int PARTY_OFFER = 10710;//升职
	public static final int PARTY_DEPORT = 10711;//逐出帮派
	public static final int PARTY_LEAVE = 10712;//离开帮派
	public static final int PARTY_PLAYER_INFO = 10713;//帮众信息
	public static final int PARTY_TRANSFER = 10714;//职位传承
	public static final int PARTY_DONATE = 10717;//捐献
	public static final int PARTY_BUFF_LIST = 10720;//帮派BUFF列表
	public static final int PARTY_BUFF_SELECT = 10721;//帮派BUFF激活
	public static final int PARTY_SKILL_LIST = 10723;//帮派技能列表
	public static final int PARTY_SKILL_STUDY = 10724;//帮派技能学习
	public static final int PARTY_SKILL_INFO = 10725;//帮派技能详细信息
	public static final int PARTY_SKILL_MY = 10726;//我的帮派技能列表
	public static final int PARTY_DESCIPTION_NPC = 10728;//帮派描述
	public static final int PARTY_DESCIPTION = 10730;
	public static final int RANKING_PARTY_SCORE_LIST = 10735;//帮派排行信息
	public static final int PARTY_SHOP_LIST = 10736;//帮派商店列表
	public static final int PARTY_SHOP_BUY_GOODS = 10737;//帮派商品兑换
	public static final int PARYT_SHOP_GOODS_INFO = 10738;

	/******************************************************
	 * 排行榜
	 ******************************************************/
	public static final int RANKING_MENU = 10467;//排行菜单
	/**
	 * Together, the title, buff, achievement and ranking codes fill 10460 to 10468 without gaps.
	 */
	public static final int RANKING_LIST = 10468; //排行列表

	/******************************************************
	 * 成就
	 ******************************************************/
	public static final int ACHI_TYPES = 10464; //成就类型
	public static final int ACHI_LIST = 10465;	//成就列表信息
	public static final int ACHI_DETAIL = 10466;//成就详细信息

	/******************************************************
	 * Buff
	 ******************************************************/
	public static final int BUFF_ICONS = 10462; //BuffIcon信息
	public static final int BUFF_LIST = 10463; //Buff列表信息信息

	/***********************************
	 *  称号
	 ************************************/
	public static final int TITLE_LIST = 10460; //称号列表
	public static final int TITLE_UPDATE = 10461;//称号更新


	/******************************************************
	 * 好友关系
	 ******************************************************/
 	public static final int SUBSTITUTE_AUTO = 11113;//开始托管
	/**
	 * SUBSTITUTE_ codes occupy 11112 to 11119; SUBSTITUTE_LIST holds the lowest of them though
	 * declared last.
	 */
	public static final int SUBSTITUTE_UNAUTO = 11114;//结束托管
	public static final int SUBSTITUTE_FRIENDS = 11115;//添加好友
	public static final int SUBSTITUTE_ADOPT = 11116;//认领
	public static final int SUBSTITUTE_DEPORT = 11117;//逐出
	public static final int SUBSTITUTE_GET_EXP = 11118;//经验页
	public static final int SUBSTITUTE_CHARGE = 11119;//充值
	public static final int SUBSTITUTE_LIST = 11112;

	/******************************************
	 *  关系
	 *****************************************/
	public static final int TEASTU_BE_TEA_LIST = 10320;
	/**
	 * TEASTU_ codes run from 10320 to 10330 in declaration order.
	 */
	public static final int TEASTU_BE_STU_LIST = 10321;
	public static final int TEASTU_BE_TEA = 10322;
	public static final int TEASTU_BE_STU = 10323;
	public static final int TEASTU_TEA_LIST = 10324;
	public static final int TEASTU_STU_LIST = 10325;
	public static final int TEASTU_REGISTER = 10326;
	public static final int TEASTU_CANCEL = 10327;
	public static final int TEASTU_RELATION = 10328;
	public static final int TEASTU_LEAVE_STU = 10329;
	public static final int TEASTU_LEAVE_TEA = 10330;

	/******************************************
	 * 技能
	 *******************************************/
	public static final int SKILL_LIST = 10300;		//技能列表
	/**
	 * Skill codes take 10300 to 10302, directly after nothing else in the 10280s and 10290s
	 * besides the two trade codes.
	 */
	public static final int SKILL_STUDY_OR_UPGRADE = 10301;	//学习或升级技能
	public static final int SKILL_INFO = 10302;			//我的游戏内部技能


	/****************************************
	 *  交易
	 ***************************************/
	public static final int TRADE_REQUEST = 10280;			//交易请求（别人也要请求你）
	/**
	 * Trade has only two codes, 10280 and 10281, the request and a single operation code.
	 */
	public static final int TRADE_OPERATION = 10281;			//进入广播，准备，取消交易，交易确定

	/****************************************
	 *  VIP
	 *******************************************/
	public static final int VIP_OPEN = 10276;//开启vip
	public static final int VIP_PRIVILEGE_INFO = 10277;//vip特权
	public static final int VIP_GIFT_EVERYDAY = 10278;//每日礼包

	/**************The Lover********************/
	public static final int MARRY_DRESS = 10900; //更换情侣装
	/**
	 * The two marriage codes, 10900 and 10901, sit ten below PACKAGE_USE_HP_MP at 10910.
	 */
	public static final int MARRY_PLAY_EFFECT = 10901; //播放效果

	/**
	 * These three codes sit outside any heading and come from unrelated ranges: 10802, 10007 and
	 * 10474.
	 */
	public static final int GM_FROM_CLIENT = 10802;//客户端处理GM消息
	public static final int GUIDE = 10007;
	public static final int PLAYER_GUIDE_DIALOG = 10474;

	/****
	 * 帐号信息
	 ***/
	public static final int PLAYER_ACCOUNT_NAME = 10478; //玩家帐号信息
	/**
	 * PLAYER_RECHARGE_INFO (10476) and PLAYER_ACCOUNT_NAME (10478) leave 10477 unused between
	 * them.
	 */
	public static final int PLAYER_RECHARGE_INFO = 10476; //登录时推送的信息
	/************
	*	乐透
	*************/
	public static final int LOTTERY_PLAYCARTOON = 10522;
	/**
	 * Lottery codes run from 10520 to 10531 across this block and the next, with 10530 unused; the
	 * start and end bet codes declared later hold the two lowest values.
	 */
	public static final int LOTTERY_NOTICE_RESULT = 10523;          //开奖后的播报
	public static final int LOTTERY_DEAL = 10524;
	public static final int LOTTERY_BET = 10525;                    //投注
	public static final int LOTTERY_WINNER_START = 10526;
	public static final int LOTTERY_WINNER_END = 10527;             //中奖者列表
	public static final int LOTTERY_ASK_TRANS_MONEY=10528;                      //领奖金
	public static final int LOTTERY_ASK_LEAVE_MAP = 10529;          //领奖界面关闭
	public static final int LOTTERY_PLAYCARTOON_EGG = 10531;        //快跑动画
	/*和领奖有关的都是礼金*/
	
	/***********
	 *开始快跑
	 **********/
	public static final int LOTTERY_STARTBET = 10520;               //获取结束下注的倒计时
	public static final int LOTTERY_ENDBET = 10521;
	
	/*****************
	 *新手引导系统消息
	 ***********************************/
	public static final int SYSTEM_PLAYER_MUSIC = 20006;        //角色语音
	
	/*******************************************
	 * 商城
	 ******************************************/
	public static final int ECSHOP_OPEN_LIST=10267;//商城管理员
	/**
	 * Mall codes 10267 to 10275 continue directly from SHOP_ADDFEE at 10266 and end just before
	 * VIP_OPEN at 10276.
	 */
	public static final int ECSHOP_BUY=10268;//购买/赠送
	public static final int ECSHOP_REFRESH=10269;//打开活动商品刷新界面
	public static final int ECSHOP_OPEN_BILL=10270;//获取开启计费点页面信息
	public static final int ECSHOP_BILL_WAY=10271;//获取计费点数据
	public static final int ECSHOP_BILL_CARD_LIST=10272;//打开充值卡选择页面
	public static final int ECSHOP_BILL_CARD_VALUE_LIST=10273;//点击充值方式后获得相应的充值信息
	public static final int ECSHOP_BILL_CHARGE=10274;//请求充值
	public static final int ECSHOP_GOODS_INFO=10275;//商城查询商品详细信息
	/*************On line Gift*****************/
	public static final int PLAYER_ONLINE_GIFT_FETCH = 10472;	//领取在线礼物
	/**
	 * The online-gift codes are declared higher value first, 10472 then 10471, and no constant
	 * here uses 10473.
	 */
	public static final int PLAYER_GIFT_TIME = 10471;// 获取礼物时间
	/*************Setting *********************/
	public static final int GAME_SETTING = 10470;
}
