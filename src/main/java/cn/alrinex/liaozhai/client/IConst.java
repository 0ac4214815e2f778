/*
 * Collects the client's shared constants in one interface, whose fields are implicitly public,
 * static and final, so implementing classes can use them unqualified. Most entries are plain code
 * numbers that mean something only inside their own group, because values repeat between groups
 * and sometimes within one. Keys come in pairs: a bit mask per key, so a set of pressed keys fits
 * in one int, and a separate bit index for the same key. A few fields are computed when the
 * interface is initialised: the font metrics, and the two settings tables built by the static
 * helpers at the end.
 */
package cn.alrinex.liaozhai.client;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public interface IConst {
	// ----------------系统屏幕参数---------------
	byte UI_HEIGHT = 0;
	// ---------自定义控件位置---------
	int ANC_TLEFT = Graphics.TOP | Graphics.LEFT;
	/**
	 * Like ANC_TLEFT above, each anchor pairs one vertical with one horizontal Graphics flag, the
	 * form drawString and drawImage take; ANC_HVCENTER centres on both axes.
	 */
	int ANC_TCENTER = Graphics.TOP | Graphics.HCENTER;
	int ANC_TRIGHT = Graphics.TOP | Graphics.RIGHT;
	int ANC_HVCENTER = Graphics.VCENTER | Graphics.HCENTER;
	int ANC_BLEFT = Graphics.BOTTOM | Graphics.LEFT;
	int ANC_BCENTER = Graphics.BOTTOM | Graphics.HCENTER;
	int ANC_BRIGHT = Graphics.BOTTOM | Graphics.RIGHT;
	// ---------键盘的位域---------
	int KEY_NULL = 0;
	/**
	 * Each key owns a distinct bit, so any set of held keys fits in one int. Pressing 2 and UP
	 * gives KEY_2 | KEY_UP = 8 | 8192 = 8200. KEY_NULL above is the empty set, and bit 0 is not
	 * used by any key.
	 */
	int KEY_0 = 1 << 1; // 0
	int KEY_1 = 1 << 2; // 1
	int KEY_2 = 1 << 3; // 2
	int KEY_3 = 1 << 4; // 3
	int KEY_4 = 1 << 5; // 4
	int KEY_5 = 1 << 6; // 5
	int KEY_6 = 1 << 7; // 6
	int KEY_7 = 1 << 8; // 7
	int KEY_8 = 1 << 9; // 8
	int KEY_9 = 1 << 10; // 9
	int KEY_STAR = 1 << 11; // *
	int KEY_POUND = 1 << 12; // #

	int KEY_UP = 1 << 13; // UP
	int KEY_DOWN = 1 << 14; // DOWN
	int KEY_LEFT = 1 << 15; // LEFT
	int KEY_RIGHT = 1 << 16; // RIGHT
	/**
	 * Written as a literal, but equal to 1 << 17, the bit between KEY_RIGHT and KEY_SELECT.
	 */
	int KEY_OK = 131072;
	int KEY_SELECT = 1 << 18;
	int KEY_BACK = 1 << 19;
	// ---------键盘的位置---------

	byte KEY_0_BIT = 0; // 0
	/**
	 * Bit indices follow the masks' order, and each mask above equals 1 << (index + 1). For
	 * example, KEY_UP_BIT 12 pairs with KEY_UP = 1 << 13, and KEY_0_BIT 0 with KEY_0 = 1 << 1.
	 */
	byte KEY_1_BIT = 1; // 1
	byte KEY_2_BIT = 2; // 2
	byte KEY_3_BIT = 3; // 3
	byte KEY_4_BIT = 4; // 4
	byte KEY_5_BIT = 5; // 5
	byte KEY_6_BIT = 6; // 6
	byte KEY_7_BIT = 7; // 7
	byte KEY_8_BIT = 8; // 8
	byte KEY_9_BIT = 9; // 9
	byte KEY_STAR_BIT = 10; // *
	byte KEY_POUND_BIT = 11; // #

	byte KEY_UP_BIT = 12; // UP
	byte KEY_DOWN_BIT = 13; // DOWN
	byte KEY_LEFT_BIT = 14; // LEFT
	byte KEY_RIGHT_BIT = 15; // RIGHT
	byte KEY_OK_BIT = 16;
	byte KEY_SELECT_BIT = 17;
	byte KEY_BACK_BIT = 18;
	// ------------方向----------------
	byte DIRECT_UP = 0;
	/**
	 * The four real directions take 0 to 3, and DIRECT_NULL (4) comes after them to mark no
	 * direction.
	 */
	byte DIRECT_DOWN = 1;
	byte DIRECT_LEFT = 2;
	byte DIRECT_RIGHT = 3;
	byte DIRECT_NULL = 4;
	/**
	 * These transform numbers use the same values as the MIDP 2 Sprite TRANS_ constants, so each
	 * matches the Sprite transform of the same name.
	 */
	byte TRANS_NONE = 0;
	byte TRANS_ROT90 = 5;
	byte TRANS_ROT180 = 3;
	byte TRANS_ROT270 = 6;
	byte TRANS_MIRROR = 2;
	byte TRANS_MIRROR_ROT180 = 1;
	byte TRANS_MIRROR_ROT270 = 4;
	byte TRANS_MIRROR_ROT90 = 7;

	byte TILE_SIZE = 16;
	/** 四方向 */
	byte ROTATE_ANTICLOCKWISE_90 = 0;
	/**
	 * These four rotation codes are a separate numbering from the TRANS_ values: ROTATE_DEASIL_90
	 * is 1 here, while TRANS_ROT90 is 5.
	 */
	byte ROTATE_DEASIL_90 = 1;
	byte ROTATE_HORIZONTAL = 2;// 水平翻转
	byte ROTATE_VERTICAL = 3;// 垂直翻转
	/** 系统参数 */
	byte MAX_LOADTIME = 100; // 加载超时时间
	/** 系统到按键的需求 */
	byte FLIP_MSEL = 70;
	// --------------游戏中面板参数----------
	byte ICON_SIDE = 30;
	// ------------切屏宏--------
	byte SYSTEM = 1;
	/**
	 * Keypad keys in the reading order of a phone keypad, three per row: 1 2 3, 4 5 6, 7 8 9, * 0
	 * #. Index i sits at row i / 3 and column i % 3, so index 10 holds KEY_0 at row 3, column 1.
	 */
	int[] KEYS = { KEY_1, KEY_2, KEY_3, KEY_4, KEY_5, KEY_6,
			KEY_7, KEY_8, KEY_9, KEY_STAR, KEY_0, KEY_POUND };
	boolean isCG = false;
	boolean isMIDP2 = true;
	boolean isNokiaUI = true;
	boolean isShowFPS = true;
	boolean isShowMemory = true;
	boolean[] GAME_SET = { true, true, true };
	/**
	 * Built once during interface initialisation by initSystemSet. The field reference cannot
	 * change, but its byte entries can be written. SYSTEM_SET_TEMP on the next line is a
	 * separately allocated table of the same shape.
	 */
	byte[][] SYSTEM_SET = initSystemSet();
	byte[][] SYSTEM_SET_TEMP = initSystemSetTemp();
	/** 游戏中界面定义 */
	// ------------------------------------------------------------
	Font FONT = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, 18);
	/**
	 * Line height of FONT, read once when the interface initialises; the byte cast holds heights
	 * only up to 127.
	 */
	byte FONT_HEIGHT = (byte) FONT.getHeight();
	/**
	 * Advance width of one full-width CJK character in FONT, also narrowed to a byte.
	 */
	byte FONT_WIDTH = (byte)FONT.charWidth('繁');
	// ------------------------------------------------------------
	byte CUE_FIRE = 0;// 战斗提示
	byte CUE_FIRE_NONE = 0;
	byte CUE_FIRE_NTERACTIVE = 1;
	byte CUE_FIRE_CONFIGURATION = 2;
	byte CUE_FIRE_SKILL_TREE = 3;
	byte CUE_FIRE_WAR = 4;// 进入战斗提示
	byte CUE_FIRE_CATCH = 5;// 捕抓提示

	byte CUE_FIRE_WAITING = 6;// 等待提示
	byte CUE_FIRE_INTERACTIVE = 7;// 互动提示
	byte CUE_FIRE_TITLE = 8;// 称号解锁
	/**
	 * The CUE_ kinds (CUE_FIRE 0, CUE_TIME 1, CUE_ISURE 2, CUE_ASK_REQUEST 3) and the subtype
	 * numbers under each are separate scales. So CUE_ISURE_EXIT and CUE_ISURE both being 2, or
	 * CUE_FIRE_NONE equalling CUE_FIRE, are values on different scales.
	 */
	byte CUE_ISURE = 2;// 确认提示
	byte CUE_ISURE_DELROLE = 1;// 删角
	byte CUE_ISURE_TITLE = 3;// 称谓更改确认
	byte CUE_ISURE_EXIT = 2;// 退出确认
	byte CUE_ISURE_STORE = 4;
	byte CUE_ISURE_ADDPOINT = 5;
	byte CUE_ISURE_ADDSKILLPOINT = 6;
	byte CUE_ISURE_CONNET = 7;// 异常断线确认
	byte CUE_ISURE_MODIFY = 8;// 修改确认
	byte CUE_ISURE_CREATE_GANG = 9;// 创立帮派确认
	byte CUE_ISURE_GANG_ISSUED_NOTICE = 10;
	byte CUE_ISURE_GANG_ISSUED_AIM = 11;
	byte CUE_ISURE_SWORN_GET_NAME = 12;
	byte CUE_ISURE_NTERACTIVE = 13;// 确认互动
	byte CUE_ISURE_LOGIN = 14;
	byte CUE_ISURE_CONFIGURATION = 15;// 确认分配
	byte CUE_ISURE_FIND_PATH = 16;// 确认寻路
	byte CUE_ISURE_TAKE_EQU = 17;// 确认拿取装备
	byte CUE_ISURE_STUDY_SKILL = 18;// 确认学习技能
	byte CUE_ISURE_WAR = 19;
	byte CUE_ISURE_CATCH = 20;// 确认捕捉
	byte CUE_ISURE_SET_PET = 21;// 确认是否出战
	byte CUE_ISURE_USE_OBJECT = 22;
	byte CUE_ISURE_CHANGE = 23;// 取消道具交易，个性拒绝
	byte CUE_ISURE_INTERACTIVE = 24;
	byte CUE_ISURE_VERSION_UPDA = 25;// 版本更新
	byte CUE_ISURE_LOCK_PET = 48;// 解锁宠物确认
	byte CUE_ISURE_LOCK_OB = 49;// 解锁物品确认
	byte CUE_ISURE_SYSTEM_SET = 50;// 系统设置确认
	byte CUE_ISURE_DETACH_EQUIP = 84;// 洗练拆装
	byte CUE_ECSHOP_BUY = 86;// 商城确认购买物品
	byte CUE_ISURE_MAGIC_EQUIP = 85;// 拆卸附魔道具
	byte CUE_ISURE_ITEM = 87;// 征收保护费
	byte CUE_ISURE_AUC = 119;// 退出拍卖后台
	byte CUE_ISURE_ONHOOK = 100;// 后台解除挂机
	
	byte CUE_ISURE_MAIL = 92;// 邮连发(大于43)
	// -------------------时间提示
	byte CUE_TIME = 1;// 退出提示
	byte CUE_TIME_NONE = 0;
	byte CUE_TIME_TITLE = 1;// 退出提示

	byte CUE_ISURE_RUN = 127;
	// -------------------询问提示
	byte CUE_ASK_REQUEST = 3;// 询问连接服务器
	short TIMER_ROLEUP = 12;
	short TIMER_OTHREUP = 12;// 12fps
	// -------------------数量提示 获取到大于67(大于36 单个使用物品用)
	byte NUM_PAWN = 0;
	byte NUM_BANK_OP = 3;// 物品操作
	byte NUM_AUC_BID = 1;// 拍卖竞价
	byte NUM_PK_GAMBLING = 4;// PK赌金
	byte NUM_CHALLENGE = 6;// 发起挑战
	byte NUM_DONATE = 5;// 捐赠
	byte NUM_ADD_OB = 2;// 添加物品
	byte NUM_PACKAGE_OP = 40;// 添加物品
	byte NUM_BAG_OP_SHOP_SELL = 20;// POP出售
	byte NUM_SEND_MAIL_MONEY = 60;// 邮件金额
	byte NUM_SHOP_BUY = 70;// 商店购买
	byte NUM_SHOP_SELL = 71;// 商店出售
	byte NUM_GANG_BUY = 73;// 帮会购买
	byte NUM_ECSHOP_BUY = 72;// 商店购买
	byte NUM_TRADE_OP_MONEY = 80;// 交易操作
	byte NUM_TRADE_OP_ADD_OB = 81;// 交易添加物品
	byte NUM_SUBSTITUTE_RECHARGE = 90;// 托管充值
// --------种族
	byte RACE_GOD = 0X00;// 神
	byte RACE_HUMAN = 0X01;// 人
	byte RACE_Y = 0X02;// 妖
	byte RACE_GHOST = 0X03;// 鬼
// -------------------界面
	byte PRIVATECHATMAX = 20;
	byte MAX_CHATCONTENT = 30;// 单个角色所能记录的私聊消息数目
	byte PRESON = 0;// 个人
	byte BAG_OPEN_TYPE_ALL = 0; // 包裹显示样式(放置全部)
	byte BAG_OPEN_TYPE_FILTER = 1; // 包裹显示样式(根据选择筛选)
	// -------------------Bit位操作
	byte EMAIL_ACC = 1;// 邮件发送状态
	byte NONE_ACC = 0;// 空状态
	byte STRENGTHEN_ACC = 4;// 强化状态
	byte REFINING_ACC = 3;// 炼化状态
	byte TRADE_ACC = 2;// 交易状态
	// -------------------星云操作
	byte TRADE_ADD = 0;// 加物品
	byte TRADE_REMOVE = 1;// 移除物品
	byte TRADE_SET_MONEY = 2;// 设置金钱
	byte TRADE_LOCK = 3;// 锁定
	byte TRADE_SURE = 4;// 确定
	byte TRADE_CANCL = 5;// 取消

	// ------------------------------------------------------------
	byte PACKAGE_VER = 3;
	byte PACKAGE_W = 36;
	byte PACKAGE_HOR = 8;
	byte PACKAGE_WIDTH = 36;
	byte PACKAGE_WAREA = 42;
	byte BAG_HOR = 6;
	byte BAG_W = 36;
	byte BAG_WAREA = 42;
	byte SHOP_W = 36;
	byte SHOP_WAREA = 42;
	// ------------------------------------------------------------
	byte H_TOP = 30;
	byte H_BOTTOM = 25;
	byte MAX_NPC_NUM = 12;
	byte MAX_ENEMY_NUM = 30;
	byte MAX_OTHER_NUM = 30;
	byte MAX_ENEMY_TYPE = 6;
	byte MAX_FACE_NUM = 43;
	// ------------------------------------------------------------
	byte TIMER_LOAD_NUM = 7;// 总共线程数目
	/**
	 * The loader indices run 0 to 6, one below TIMER_LOAD_NUM (7), so each fits an array sized by
	 * that count.
	 */
	byte TIMER_LOAD_ICON = 0;// 图标加载线程
	byte TIMER_LOAD_MAP = 1;// 地图加载线程
	byte TIMER_LOAD_TILE = 2;// TILE加载线程
	byte TIMER_LOAD_SCENEIMG = 3;// IMG加载线程
	byte TIMER_LOAD_SCENEANI = 4;// ANI加载线程
	byte TIMER_LOAD_ROLEVIEW = 5;// 伙伴加载线程
	byte TIMER_LOAD_SMALL_MAP = 6;// 小地图加载线程
	// ------------------网络处理线程宏------------
	byte THREAD_BACK = 0;// 转台切换线程
	byte THREAD_CREAT_GANG = 1;// 创建帮派线程
	byte THREAD_GIFT = 2;
	// -------------------TEAM角色
	byte JOB_DS = 0x01;// 刀士
	byte JOB_FS = 0x02;// 法师
	byte JOB_JK = 0x00;// 剑客
	byte JOB_GD = 0x03;// 弓斗
	byte POINT_GG = 0;
	byte POINT_LIL = 1;
	byte POINT_LL = 2;
	byte POINT_Z = 3;
	byte POINT_MJ = 4;
	byte TYPE_REQUEST = 0;
	byte TYPE_AGREE = 1;
	byte TYPE_REFUSE = 2;
	byte TYPE_BUSY = 3;
	byte TYPE_CANCEL = 4;
	byte TYPE_TIMEOUT = 5;
	byte TYPE_CHANNEL = 6;
	byte CHATRECORDMAX=30;
	// --------------------------------------------------------
	String[] CHAT = { "综合", "区域", "世界", "阵营", "帮派", "队伍", "私聊", "喇叭",
			"系统", "GM" };
	String[] CHAT_SENDINFO = { "世界", "阵营", "区域", "队伍", "帮派", "喇叭" };
	/**
	 * Five auction duration labels, one per AUCTIONS_TIMETYPE_ code 0 to 4.
	 * AUCTIONS_TIMETYPE_SEVEN (1) therefore selects the 7-hour entry with its fee of 100.
	 */
	String[] AUC_PRICE_SET = { "3小時(手续费50铜币)", "7小時(手续费100铜币)",
			"12小時(手续费150铜币)", "24小時(手续费280铜币)", "72小時(手续费400铜币)" };
	// ------------------------------------------------------------
	
	byte CHAT_ALL = 0;
	/**
	 * The CHAT_ codes, from CHAT_ALL 0 to CHAT_GM 9, follow the order of the CHAT label array, so
	 * a code indexes its own label. CHAT_NUM 10 equals that array's length.
	 */
	byte CHAT_SHOUT = 1;
	byte CHAT_WORLD = 2;
	byte CHAT_COUNTRY = 3;
	byte CHAT_UNION = 4;
	byte CHAT_TEAM = 5;
	byte CHAT_PERSONAL = 6;
	byte CHAT_LB = 7;
	byte CHAT_SYSTEM = 8;
	byte CHAT_GM = 9;
	byte CHAT_NUM = 10;
	
	byte FIND_MAP = 0;
	byte FIND_NPC = 1;
	byte FIND_ENEMY = 2;
	byte FIND_PLAYER = 3;
	// ------------------------------------------------------------
	byte FINDPATH_TYPE_MAP = 0;
	byte FINDPATH_TYPE_NPC = 1;
	byte FINDPATH_TYPE_MONSTER = 2;
	byte FINDPATH_TYPE_ACTOR = 3;
	/**
	 * Item type codes reuse numbers. TYPE_MEDICINE 1 equals TYPE_WEAPON, TYPE_PET 5 equals
	 * TYPE_TROUSERS, TYPE_STUFF and TYPE_MANTEAU share 7, and TYPE_FASHIONS and TYPE_GIFT share
	 * 12. A code therefore identifies a type only together with its category.
	 */
	byte TYPE_WEAPON = 1;// 装备
	byte TYPE_TASK = 10;
	byte TYPE_OTHER = 11;
	byte TYPE_WHITE4 = 4;
	byte TYPE_HEAD = 2;
	byte TYPE_JEWEL = 3;
	byte TYPE_HAND = 4;
	byte TYPE_TROUSERS = 5;
	byte TYPE_SHOES = 6;
	byte TYPE_STUFF = 7;
	byte TYPE_MANTEAU = 7;
	byte TYPE_NECKLACE = 8;
	byte TYPE_FINGER_RING = 9;
	byte TYPE_TALISMAN = 10;
	byte TYPE_RIDE =11;
	byte TYPE_MEDICINE = 1;
	byte TYPE_SKILL_BOOK = 2;
	byte TYPE_PET_SKILL = 9;
	byte TYPE_BODY = 3;
	byte TYPE_PET_OTHER = 8;
	byte TYPE_FASHIONS = 12;
	byte TYPE_GIFT = 12;
	byte TYPE_PET = 5;
	// -------------------------------------------------------------
	// 与 CHAT_SENDINFO 一一对应的频道
	byte[] CHAT_SEND = {CHAT_WORLD,CHAT_COUNTRY,CHAT_SHOUT,CHAT_TEAM,CHAT_UNION,CHAT_LB};
	
	byte[] ROLE_NUM={4,2,3,5,5};
	
	byte SECOND_SELECT_SEVER = 0;
	byte SECOND_SELECT_LINE = 1;
	byte SECOND_SELECT_ROLE = 2;
	byte SECOND_RENE = 60;
	byte SECOND_PET_ITEM = 62;
	byte SECOND_LIFE_ITEM = 59;
	byte SECOND_MOUNT_ITEM = 61;
	byte SECOND_STORAGE = 88;
	byte SECOND_BANK = 86;
	byte SECOND_SUBSTITUTE = 87;
	byte SECOND_TRADE = 89;
	byte SECOND_BAG = 74;
	byte SECOND_LOCK_SET_PET = 79;
	byte SECOND_LOCK_SET_ITEM = 80;
	byte SECOND_PACKAGE = 75;
	
	byte SECOND_NEAR_ROLE = 100;
	
	// -------------------------------锁
	byte SECOND_REFINE = 76;// 洗练
	byte SECOND_WAR = 97;
	byte SECOND_MISSION = 98;
	byte SECOND_REPAIR = 67;// 修理
	byte SECOND_CHAT = 99;
	byte SECOND_BREEDING_S = 64;
	byte SECOND_BREEDING_L = 65;
	byte SECOND_GANG_APP = 72;
	byte SECOND_GANG_LIST = 73;
	byte SECOND_MY_PAWN = 91;
	byte SECOND_PET_EQU = 68;
	// --------------------------需要
	byte SECOND_SPECIAL_REPAIR = 66;
	byte SECOND_ACTOR_INFO_VIEW = 69;
	byte SECOND_ARTIFICE = 96;
	byte SECOND_GANG_SKIL_LIST = 70;
	byte SECOND_BILL_CARD_VALUE_LIST = 81;
	byte SECOND_LIFE = 82;
	byte SECOND_INFO_PET = 83;
	byte SECOND_SKILL=113;
	byte SECOND_AUCTION_SELL = 94;
	byte SECOND_AUCTION_BUY = 95;
	// -------------------菜单cursor
	byte LIST_GOTO=0;
	byte LIST_REPAIR=1;
	byte LIST_PET=2;
	byte LIST_NEAR=3;
	byte LIST_DETACH=4;
	byte LIST_SUBSTITUTE=5;
	byte LIST_ARTIFICE=6;
	byte LIST_BREEDING=7;
	byte LIST_GANG_APP=8;
	byte LIST_PET_CHAT=9;
	byte LIST_FRIENDS=10;
	byte SECOND_RANKING=85;
	byte SECOND_MARKEY=78;
	byte SECOND_GANG_MEMBERS=71;
	byte SECOND_GANG_WAR_SCORE=77;
	byte SECOND_COM_UI_LIST=101;
	byte SECOND_COM_UI_TABLE=102;
	byte SECOND_VIEW_MAIL=93;
	byte SECOND_SEND_MAIL=92;
	byte SECOND_PACKAGE_ITEM=112;
	byte SECOND_VIP_PET=115;
	byte SECOND_TEAM_NOR=114;
	byte SECOND_WORLDMAP=110;
	byte SECOND_GANG_SHOP=63;
	// -------------------通用界面宏
	byte SECOND_SHOP=90;
	byte SECOND_SHOP_PET=84;
	byte SECOND_VIEW_INFO=111;
	// ----------------------------------------
	byte LOADING_GOTO_GAME = 2;
	byte LOADING_MAP_GOTO_MAP = 3;
	byte LOADING_GO_OUT = 4;
	byte LOADING_CHANGE = 5;
	byte LOADING_AUTOGAME = 6;
	byte LOADING_FASTGAME = 7;
	byte LOADING_LIST_ROLE = 8;
	byte LOADING_MAINMENU = 9;
	byte LOADING_LAYEREDMENU = 10;
	byte LOADING_SELECT_ROLE = 1;
	// ----------------------------------------
	
	byte ANI_ROLE=0;
	byte ANI_MOUNT=1;
	byte ANI_PET=2;
	byte ANI_SCENE=3;
	
	byte GIRD_RENE=0;
	byte GIRD_PET_EQU=99;
	byte GIRD_MOUNT_ITEM=100;
	byte GIRD_PET_ITEM=101;
	byte GIRD_LIFE_ITEM=102;
	byte GIRD_PACKAGE_ITEM=103;
	
	byte QUALITY_WHITE=1;
	byte QUALITY_GOLD=6;
	byte QUALITY_GREEN=2;
	byte QUALITY_ORANGE=5;
	byte QUALITY_PURPLE=4;
	byte QUALITY_SPECIAL=7;
	byte QUALITY_BLUE=3;
	
	byte ROLE_RACE=0;
	byte ROLE_SEX=1;
	byte ROLE_JOB=2;
	byte ROLE_HAIR=3;
	byte ROLE_FACE=4;
	byte ROLE_LV=5;
	
	byte SEX_WOMAN=0;
	byte SEX_MAN=1;
	
	byte AUCTION_IN_STOCK=0;//上架成功
	byte AUCTION_OUT_STOCK=1;//下架成功
	byte AUCTION_GOODS_SELL=2;//已出售
	byte AUCTION_GOODS_FAI=3;//流拍
	byte AUCTION_GOODS_SUC=4;//拍卖
	
	byte AUCTIONS_TIMETYPE_THREE=0;
	byte AUCTIONS_TIMETYPE_SEVEN=1;
	byte AUCTIONS_TIMETYPE_TWELVE=2;
	byte AUCTIONS_TIMETYPE_TWENTY_FOUR=3;
	byte AUCTIONS_TIMETYPE_SEVENTY_TWO=4;
	

	// ------------------宠物界面动态系统全局变量--------
	public final static byte CATCH_OK = 0;
	public final static byte CATCH_CANT = 1;
	public final static byte CATCH_NOLV = 2;
	public final static byte CATCH_MISS = 3;
	public final static byte CATCH_NO = 4;
	public final static byte CATCH_FULL = 5;
	public final static byte CATCH_NOMP = 6;
	/**
	 * Indexed by the CATCH_ result codes: seven messages for codes 0 to 6. For example, CATCH_FULL
	 * (5) selects the message about the pet slots being full.
	 */
	public final static String[] CATCH_TEXT = { "捕捉成功!",
	    "您无法捕捉这个对象!", "您无法捕捉超过自身等级5级的怪物!",
	    "捕捉失败!", "目标不存在!",
	    "您的宠物栏没有空余，您可以到商城购买乾坤袋来放置更多的宠物!", "法力不足,无法捕捉!" };
	byte[] ITEM_TYPES={2,1,2,3,4};
	
	
	/**
	 * Creates the three-row settings table, with row 0 holding four bytes and row 1 holding eight,
	 * all starting at zero. Row 2 stays null until something assigns it.
	 */
	static byte[][] initSystemSet(){
	    byte[][] b = new byte[3][];
	    b[0] =new byte[4]; 
	    b[1] =new byte[8]; 
	    return b;
	}
	/**
	 * Same shape as initSystemSet but a fresh allocation, so SYSTEM_SET_TEMP and SYSTEM_SET start
	 * with no shared rows and writes to one do not show in the other.
	 */
	static byte[][] initSystemSetTemp(){
	    byte[][] b = new byte[3][];
	    b[0] =new byte[4]; 
	    b[1] =new byte[8]; 
	    return b;
	}
	

}
