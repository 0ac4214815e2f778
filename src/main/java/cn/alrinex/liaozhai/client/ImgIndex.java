/*
 * Names numeric image and icon index values as constants on an interface with no methods. Fields
 * declared without final are still implicitly public static final in an interface, and each is set
 * from a literal, so each is a compile-time constant copied into the classes that read it. Several
 * names share one value and cannot be told apart by number.
 */
package cn.alrinex.liaozhai.client;

public interface ImgIndex {
	
	/**
	 * The IMG1_ fields are bytes, so a new value must lie within -128 to 127 or the declaration
	 * fails to compile.
	 */
	public static byte IMG1_LOGO0 = 0;//官方新闻ICON
	public static byte IMG1_COVER = 1;//头像框等
	public static byte IMG1_MENU = 2;
	public static byte IMG1_WORLDMAP = 3;
	public static byte IMG1_SCROONE = 4;
	public static byte IMG1_MENU0 = 5;
	public static byte IMG1_MENU1 = 6;
	public static byte IMG1_MENU2 = 7;
	/**
	 * IMG1_MENU22 to IMG1_MENU24 jump to 22 to 24, leaving 11 to 21 unused among the IMG1_ values,
	 * and IMG1_MENU3 to IMG1_MENU5 then resume the 8 to 10 run.
	 */
	public static byte IMG1_MENU22 = 22;
	public static byte IMG1_MENU23 = 23;
	public static byte IMG1_MENU24 = 24;
	public static byte IMG1_MENU3 = 8;
	public static byte IMG1_MENU4 = 9;
	public static byte IMG1_MENU5 = 10;
	/**
	 * IMG1_LOGO_A to IMG1_LOGO_D reuse 0 to 3, the same values as IMG1_LOGO0, IMG1_COVER,
	 * IMG1_MENU and IMG1_WORLDMAP.
	 */
	public static byte IMG1_LOGO_A = 0;
	public static byte IMG1_LOGO_B = 1;
	public static byte IMG1_LOGO_C = 2;
	public static byte IMG1_LOGO_D = 3;
	
	/**
	 * ICON_FACE0 is a byte equal to IMG1_MENU5 (10); most of the int ICON_ values that follow end
	 * in 5 and lie at least ten apart.
	 */
	public static byte ICON_FACE0 = 10;//头像框
	public static int ICON_NEW_INFO0 = 15;//公告头像框
	public static int ICON_NEW_INFO1 = 25;//消息按钮
	public static int ICON_NEW_INFO2 = 35;//公告按钮
	public static int ICON_NEW_INFO3 = 45;//活动按钮
	public static int ICON_ADD = 75;//控件加，减
	public static int ICON_NUM = 305;
	public static int ICON_NUM1 = 315;
	public static int ICON_NUM2 = 325;
	public static int ICON_NUM3 = 335;
	public static int ICON_NUM4 = 345;
	public static int ICON_MISS = 355;
	public static int ICON_NUM5 = 365;
	public static int ICON_NUM6 = 375;
	public static int ICON_NUM7 = 385;
	public static int ICON_ARROW0 = 415;
	public static int ICON_BUTTON1 = 425;
	public static int ICON_POPUP0 = 495;
	public static int ICON_WAR0 = 615;
	public static int ICON_WAR1 = 625;	
	public static int ICON_SWAP1 = 675;
	public static int ICON_SWAP2 = 685;
	public static int ICON_MAIL1 = 695;
	public static int ICON_MAIL2 = 705;
	public static int ICON_REST = 665;
	public static int ICON_ARROW1 = 725;
	public static int ICON_ARROW2 = 905;
	public static int ICON_STAR1 = 645;
	public static int ICON_STAR2 = 655;
	public static int ICON_GRID = 535;
	public static int ICON_BUTTON_LEFT = 805;//更换底图时的左按钮
	public static int ICON_BUTTON_RIGHT = 815;//更换底图时的右按钮
	public static int ICON_FOCUS = 825;//焦点图标,闪动
	public static int ICON_TITLE_UP = 835;
	
	/**
	 * ICON_TYPE_FACE and ICON_TYPE_ALL hold 0 and 1 as bytes, unlike the int ICON_ values around
	 * them.
	 */
	public static byte ICON_TYPE_FACE = 0; // 头像
	public static byte ICON_TYPE_ALL = 1; //道具
	public static int ICON_FLAS = 855;
	
	public static int ICON_SKILL_TREE_ADD = 129; //技能树 + 
	/**
	 * ICON_SHORTCUTS_MENU, ICON_SHORTCUTS_KEY and ICON_SKILL_TREE_GRID all hold 109, so code
	 * cannot tell them apart by value.
	 */
	public static int ICON_SHORTCUTS_MENU = 109;
	public static int ICON_SHORTCUTS_KEY = 109;
	
	public static int ICON_CHAT_INFO = 205;
	public static int ICON_SLOT = 215;
	
	public static int ICON_SELECT = 95; //按钮
	public static int ICON_SKILL_TREE_ARROW = 119; //技能树箭头
	public static int ICON_SKILL_TREE_GRID = 109; //技能树符号
	public static int ICON_SELECT_TITLE = 875; //标题框
	public static int ICON_SHOETCUT = 1275;
	public static int ICON_SPACE = 865; //钻石衣服

	/**
	 * The four task-status values end in 4 rather than 5, and ICON_TASK_STATUS_NOACCEPT (714) sits
	 * one below ICON_ACC (715).
	 */
	public static int ICON_TASK_STATUS_NOACCEPT = 714;
	public static int ICON_TASK_STATUS_CAN_ACCEPT = 704;
	public static int ICON_TASK_STATUS_ACCEPT_NOFINISH = 734;
	public static int ICON_TASK_STATUS_ACCEPT_FINISH = 724;
	
	public static int ICON_EXP = 255;
	public static int ICON_TEAMER = 225;
	
	public static int ICON_BLACK = 85;
	public static int ICON_BLOOD = 235;
	public static int ICON_SPRIT0 = 245;
	public static int ICON_SPRIT1 = 265;
	
	public static int ICON_SMALL_MAP = 845; //小位图标
	
	public static int ICON_ACC = 715;
	public static int ICON_COIN = 575;
	
	public static int ICON_DICE = 995;//乐透
	public static int ICON_DRAG0 = 915;//拖动图0 
	public static int ICON_DRAG1 = 925;//拖动图1
	public static int ICON_DRAG2 = 935;//拖动图2
	public static int ICON_DRAG3 = 945;//拖动图3
	public static int ICON_NPC = 595;
	public static int ICON_ROLE = 555;
	public static int ICON_DE = 65; //夺剑
	public static int ICON_DE_ADD = 55; //夹取剑
	public static int ICON_TOMBO = 565; //蜻蜓
	public static int ICON_GOLD = 585; 
	
	/**
	 * ICON_LOCK at 1165 and ICON_SHOETCUT at 1275 are the two highest values here; the next
	 * highest is ICON_DICE at 995.
	 */
	public static int ICON_LOCK = 1165;

}
