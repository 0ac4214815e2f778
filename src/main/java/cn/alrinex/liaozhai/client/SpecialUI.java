package cn.alrinex.liaozhai.client;
import cn.alrinex.pgup.client.Message;
import java.util.Hashtable;
import java.util.Vector;
import javax.microedition.lcdui.Image;
import cn.alrinex.liaozhai.client.tool.Blowfish;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;
import cn.alrinex.pgup.client.Input;
import cn.alrinex.pgup.client.OutPut;
import java.lang.reflect.Array;
import java.util.Enumeration;
import javax.microedition.midlet.MIDletStateChangeException;
import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCGameSDK;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;
import com.pw.log.LogUtils;
import static javax.microedition.lcdui.Graphics.TOP;
import static javax.microedition.lcdui.Graphics.LEFT;

/**
 * Holds the client-side state of many special screens, grouped by screen, together with their
 * draw, touch, send and receive handlers. FONT_WIDTH and FONT_HEIGHT come from IConst; the TOP
 * and LEFT anchors are statically imported from Graphics.
 */
public class SpecialUI implements  IConst{
	/*-----------------------------------------------------------------*/
	private Vector lockItem;
	/*-----------------------------------------------------------------*/
	private boolean isOp;
	//-----------------------------------------------------------------//
	//		坐骑
	//-----------------------------------------------------------------//
	private int[] mountPoint;
	// 保存所开启的乘骑ID
	private long mountID;
	private byte mountLev;
	private String mountName;
	private byte mountActLev;
	private short mountActID;
	private int mountExp;
	private int mountExpMax;
	private int mountPhy;
	private int mountPhyMax;
	private String[] mountDes;
	
	
	
	//生活技能处理接口：
	//我的地田
	//我的获田列表
	//我的地田描述
	/*-----------------------------------------------------------------*/
	//快递
	private String[][] landDes;
	
	private byte areaId;
	
	//对方交易的名字
	private String tradeName;
	//对方交易的id
	private long tradeId;
	//加入交易的钱币数量
	/**
	 * Index 0 is our own amount and index 1 the other side's. The amount is sent in operations 3
	 * and 4.
	 */
	private int[] tradeMoney;
	// 锁定东西（物品） true 锁定  false 解锁
	//锁定的状态，0下标 己方，1下标，对方
	private boolean [] tradeLocked;
	// 交易的物品
	/**
	 * Row 0 is our own four offered items and row 1 the other side's. Slot i of the top strip maps
	 * to [i >> 2][i % 4].
	 */
	public GameItem[][] tradeItem;
	//特殊模式：拍卖行处物品面板
	public boolean isAuc;
	/**
	 *当前显示类型 
	 * 1,2 ,3 ...
	 */
	public byte types_Auc;
	// 拍售物__次数
	// 拍卖行个数
	private byte aucTion_Num;
	// 拍卖行物品ID
	public long[] goods_ID_Auc;
	// 拍售物__数据
	// 拍卖行物品描述
	private String[][] goods_Des_Auc;
	private byte[] goods_Money_Auc;
	private byte[] goods_State_Auc;
	/*-----------------------------------------------------------------*/
 
	
	
	//我的地田ID
	/**场景传送*/
	private long []landID;
	/**
	 * 图腾
	 */
	short[][] skillIcon;
	int[][] returnSkillID;
	String[] skillTree_Name;
	byte[][] skillTreeLev;
	String[][] skillTree_Info;
	Image[][] skillIconImg;
	byte[][] isAdvanced;
	boolean[][] isStudy;
	short[] disTp;
	short undisTP;
	/*-----------------------------------------------------------------*/
	private byte curCardType;
	// 邮件状态
	public byte accType;
	public static final byte NONE_ACC		=	0;
	public static final byte EMAIL_ACC		=	1;
	public static final byte TRADE_ACC		=	2;
	public static final byte REFINING_ACC	=	3; 
	public static final byte STRENGTHEN_ACC	=	4;
	/** 充值卡序列号 */
	public String accountCard;
	/** 充值卡密码*/
	public String passwordCard;

	//0:原始密码  1:新密码  2:确认密码
	public String[] passWord;
	/** 充值卡类型和面值 */
	public String curCardValue;
	// 序号
	/**
	 * 当前值
	 */
	private int curSequence;
	public int[] tmpPoint;
	/**
	 * 密保卡序列
	 */
	private int[] cardSequence;
	/**
	 *密保卡通道字符
	 */
	private byte[] cardChannal;

	/** 各渠道的说明内容 */
	private String[][] cardContent;
	/**
	 * 存储卡名字,货币兑换卡名字
	 * 充值渠道名称
	 */
	private String[] cardName;
	// 面值大小
	private short[]  cardValue;
	// 续费消耗__物格
	short[]  costID;
	// 续费__信掳
	String[][] costInfo;
	// 续费__费用
	String[] costStr;
	// 续费__消耗id
	long costObID;
	// 宠物店
	String[][] goods_Pet_Info;
	long[]     goods_Pet_ID;
	//-----------------------------------------------------------------//
	//     发送到邮件
	//-----------------------------------------------------------------//
	public static final byte ALL=0;
	public static final byte PRESON =1;
	public static final byte SYSTEM=2;
	// 邮件__id
	// 邮件ID
	public long emailID;
	// 邮件__类型(系统邮件）
	//0 系统，1私人
	public byte emailType;
	//添加邮件收件人
	public boolean isAddEmailRec;

	// 标题
	// 邮件标题
	/**当前正在卡托管 写邮件的图样*/
	public String emailTitle="";
	// 收件人名
	// 邮件名字
	public String emailName="";
    // 信件
    // 邮件内容
    public String emailText="";

	// 邮件__金钱
	// 邮件其带的金额
    /*-----------------------------------------------------------------*/
	/**写邮件使用的货币*/
	public int emailMoney;
	//妖化
	// 所有宠物
	/*-----------------------------------------------------------------*/
	private Vector artificeList;
	/*-----------------------------------------------------------------*/
	
	// 成就总点数
	private int achi_Points;
	// 成就已拥有点数
	private int achi_Point;
	// 成就已完成量
	private short achi_Zahl;
	// 成就总量
	private short achi_Zahls;
	//点击成就界面哪个菜单
	// 成就类别
	private byte achi_Type;
	//可以换取的称号对应的ID
	private short[] achi_Zahl_This_ID;
	//可以换取的称号
	private String[][] achi_Zahl_This_IStr;
	//这一页的成就数据，下标对应菜单ID
	/**
	 * One row per achievement category, holding {completed, total}.
	 */
	private short[][] achi_Zahl_This;
	// 称号使用状况, true - 已使用, false - 未使用
	// 表明是否被使用
	private boolean[] designationUsed;
	//称号id组
	private short[] designationID;
	//解析的称号数据字符串数组
	// 所有称号的名称
	private String[] designationStr;
	/**
	 * Read at the same index as designationStr.
	 */
	private String[] designationInfo;
	/*-----------------------------------------------------------------*/
	private long [] challengeID;
	private String[][] challengeStr;
	
	/**宠物 */
	private long 	petId;
	// 宠物主__格
	private short 	petIndex;
	// 宠物__生性
	private byte 	petSex;
	// 宠物__名称
	private String  petName;
	// 宠物__等级
	private byte  	petLv;
	// 宠物主__忠诚度
	private byte  	petLoyalty;
	private boolean petOwner;
	private long	petOwnerID;
	// 宠物__星
	private byte  	petStar;
	// 个体__宠物__宝宝似否
	private byte  	petIsBaby;
	// 宠物主__是否被锁定
	private boolean isLockPet;
	// 宠物主__是否出战
	private boolean petInWar;
	/**
	 * A value of zero or below is treated as 1 when the experience bar is sized.
	 */
	public int petMaxExp;
	public int petExp;
	public final static byte ITEM_EQUIPED=0;
	public final static byte ITEM_NEAR=1;
	/**宠物装备*/
	private Hashtable petEqu;
	//展示已加锁的宠物描述
	/** 被锁宠物描述 */
	private String [] petDes_Lock;
	//已加锁的宠物
	/** 被锁宠物 */
	public long [] petID_Lock;
	//配方ID
	/**
	 * Indexed by menuIndex1 when the selected formula row is confirmed.
	 */
	private short[] formulaID;
	//配方
	//生活技能栏目
	//配方描述
	private String [][]formulaDes;
	/** 存放位置对应的物品 */
	public GameItem[] repairOb;
	//修理界面
	// 是否是修理或者拍卖行
	/**
	 * 是否是修理面板
	 */
	public boolean isRepair;
	private String[] combat;
	//背包格子数,
	/**
	 * This is the number of grid cells drawn, laid out six to a row.
	 * 用于标记背包可放尺寸数目
	 */
	/*-----------------------------------------------------------------*/
	private byte gridNum_Package;
	private GameItem[][] items;
	//宠物加锁状态
	//背包框isLock[0]，背包条isLock[1]，仓库框isLock[2]，仓库条isLock[3]-0，1，0，1
	private byte[] isLock;

	//-----------------------------------------------------------------//
	//		家族
	//-----------------------------------------------------------------//
	private String[] gangInfo;
	//帮会成员
	private long[] gangMembersID;
	/**
	 * Rows of gangMembersStr line up with gangMembersID. A tapped row is checked against
	 * gangMembersStr.length and then used to index gangMembersID.
	 */
	private String[][] gangMembersStr;
	//贡献度
	private int contribute;
	private String[] gangWarBrowStr;
	//帮会战列表中的帮会ID
	private long[] gangWarID;
	private int[] gangWarLev;
	private String[] gangWarName;
	private byte[] gangWarNo;
	private int gangWarScore;
	private boolean gangWarSelf;
	//帮战
	private String gangWarStr;
	// gridNum_Package -->包袱格子数目
	private byte gridNum;

	private boolean isLocking;
	

	//-----------------------------------------------------------------//
	//		美珠
	//-----------------------------------------------------------------//
	String curFormulaInfo;
	String[] curFormulaNeeds;
	short curFormulaID;
	String curFormulaDes;
	//签到翻页
	// 商城__当前页
	//当前页
	/**
	 * 1-based current page of the channel list. signPages is the page count.
	 * 1-based page shared by the paged panels and bounded by signPages.
	 * 1-based, because page 1 starts at title index 0.
	 */
	byte curSignPage;
	//签到 总页数
	// 商城__共用几页
	//总页数
	// 分页：当前页与总页数
	/**
	 * 个人:状态&分页 *
	 * 页码
	 */
	byte signPages;
	// 标题文字
	String signStr;
	String[] itemInfo;
	byte itemPage;
	byte itemPages;
	// 列表的表头
	// 帮会信息
	private String[] gangMeiZhu;
	// 当前包裹内的道具
	// 共用__物品
	// 当前物品
	/**
	 * 储存当前的物品
	 */
	public GameItem curItem;
	//商城具体物品对象
	public Vector shopItems;
	public Vector bagItems;
	// 仅用到每个道具物品的部分属性
	// 包裹集合
	/**
	 * packageItems is passed along with the menu data; bagItems holds the items shown in the grid
	 * cells.
	 */
	public Vector packageItems;
	//打开背包
	//是否打开了交易包裹的状态
	//N5800 背包是否显示
	/** 面板编辑状态 */
	public boolean isOpenBag;
	//商品列表信息
	private Vector market;
	public Vector myMade;
	public Vector recvAddObj;
	/**
	 * 是否可以自定义物品
	 */
	boolean isCusTom;
	byte cusTomType;
	byte cusTomPage;
	byte cusTomColor;
	byte cusTomLev;
	String cusTomName;
	int cusTomPrice;
	public GameItem[][] defineOb;
	public int definePrice;
	public byte defineRate;
	public byte defineSelect;
	/**
	 * 我能修理的物品
	 */
	/*-----------------------------------------------------------------*/
	private Vector myPawn,myRepair;
	//存储
	private int deposit;
	private String due;
	// 宠物仓库
	/*-----------------------------------------------------------------*/
	//-----------------------------------------------------------------//
	//		宠物仓库  ----宠物
	//-----------------------------------------------------------------//
	private long[] storageID_Pet;
	// 宠物仓库
	private byte[] storageLev_Pet;
	// 宠物仓库
	private String[] storageStaus_Pet;
	// 宠物仓库
	private String[] storageStr_Pet;
	// 替身
	private String[][][] substituteInfo;
	/*-----------------------------------------------------------------*/

	
	//ID
	//排行榜
	/**
	 * rankNo, rankName, rankLev and rankID are read at the same row index. The list's row count
	 * comes from rankID.length.
	 */
	private long[] rankID;
	//名字
	private String[] rankName;
	//等级
	private int[] rankLev;
	private boolean rankScore;
	//排行榜
	//排名
	private byte[] rankNo;
	private byte rankMyNo;
	private String[] rankTableTitle;
	private byte tableId;
	private int refresh;
	
	private String rankTitle;
	// 当前使用的帮派技能
	private String gangCurStr;
	private long[][] substituteID;
	private int grade;
	/**
	 * 当前排行boss类型
	 * 0:精英，1：大boss,2：王
	 */
	private byte rankType;
	/**
	 * 
	 * 当前帮定生产类型，1：武器，2：书籍，3：铠甲，4：首饰
	 * Indexed by menuIndex0 to choose which production list to request.
	 */
	private byte []produceType;
	/**
	 * Each entry is {list label, popup text}.
	 */
	private String [][]produceDes;
	//帮派宣言
	private String gangEntries;
	// 配种
	//妖化角色
	/*-----------------------------------------------------------------*/
	/**
	* 推荐    战宠   藏品 
	*/
	public GameActor[] artifice;
	// 邮件__物品
	// 附件
	/** 名片    穿戴    邮件    */
	public GameItem[] acc;
	
	
	
	// 附件数量
	/**	装备  包裹   仓库   军团仓库  密语信箱  家族地带*/
	public byte accNum;
	// 附件最大数目
	public byte accSize;
	// 当前附近索引
	public byte accIndex;
	public byte artificeLevR;
	private int[]  artificeLife;
	public int  artificeLifeR;
	public byte recvGird;
	public byte menuIndex;
	// 光标指针
	//产出列表、成就类别列表、称号列表的指针
	//1市场滚动参数,2标签,3背包滚动参数
	/**
	 * menuIndex0 and menuIndex1 together record which control has focus. In the artifice screen
	 * (0,0) is the main pet slot, (1,0) the sub pet slot and (0,1) the artifice button.
	 * Cursor: menuIndex0 is the column and menuIndex1 the row. Row 0 is the eight trade slots, row
	 * 1 the coin/lock buttons, and rows 2..5 the package grid.
	 * 第二层当前的数据索引
	 * The selected row or slot. Its meaning depends on the active panel.
	 * Meaning depends on the screen. In mail it is row and item slot, in auction tab and list row,
	 * in renewal the selected cost entry.
	 * The meaning depends on the view: equipment slot, row within the status page, or absolute
	 * production entry.
	 * menuIndex0 is the column in the shop and backpack, and the row in the gang lists. menuIndex1
	 * is the shop row and menuIndex3 the backpack row.
	 * 面板当前光标位置{包内物品，附件，}
	 * These indices are shared between screens. On the mail screen, menuIndex0 is the field (0
	 * recipient, 1 title, 2 body, 3 attachment, 4 coins) and menuIndex1 is the attachment slot
	 * 0..3. On the skill tree, menuIndex0 is the slot and menuIndex1 is the tree.
	 */
	public byte menuIndex0;
	//配方列表、成就明细列表的指针
	public byte menuIndex1;
	//三级菜单光标位置
	//当前栏: 产出 - 0, 配方 - 1
	/**
	 * This is the index of the selected grid cell: row * 6 + column.
	 * In production, 0 means the left column has focus and 1 means the right.
	 */
	public byte menuIndex2;
	public byte menuIndex3;
	//1 上箭头, 2 下箭头
	//向上和向下箭头是否按下
	/**
	 * 记录按下的拖动箭头: 0 无, 1 向上, 2 向下
	 * isPress and isPress1 are 1 while up is held and 2 while down is held. isPressType is 0 when
	 * the market grid has the cursor and 1 when the backpack does.
	 * Shop arrow state: 1 highlights the up arrow, 2 the down arrow.
	 */
	private byte isPress;
	//1 上箭头, 2 下箭头
	/**
	 * Backpack arrow state, with the same values as isPress.
	 */
	private byte isPress1;
	// 当前操作的区域：0 商店，1 背包
	/**
	 * This picks the buy (0) or sell (1) menu in the shop modes.
	 * Which grid has focus: 0 is the market grid, 1 is the bag grid. The arrow buttons act only on
	 * the grid that has focus.
	 * 用于记录按钮方向
	 */
	private byte isPressType;
	// 配种
	// 配种者的ID
	public long artificeID;
	public short artificeScoreR;
	public String[] artificeNameR;
	// 信息(商品)
	private String[] exchangeInfo;
	private String[] rankingMenu;
	/*-----------------------------------------------------------------*/
	/**
	 * 竞拍  铁血 矿石
	 */
	private byte[] artificeLev;
	private String[] artificeName;
	/**0:战神材料,1:战神碎片,2:战神碎片结晶*/
	private short[]  artificeScore;
	private short[]   artificePetIndex;
	public int artificePrice;
	final public byte CUSTODY = 7;
	public final byte BUF=8;
	public final byte FOLLOW=9;
	public final byte INNER=10;
	public final byte ADD_STORAGE=11;
	public final byte LEV_MIS=12;
	public final byte HORSES=13;
	public final byte UNLOCK=14;
	public final byte USE_FAI=15;
	public final byte STORAGE_CAP=16;
	/*-----------------------------------------------------------------*/
	
	 //-----------------------------------------------------------------//
	 //	临时引用
	 //-----------------------------------------------------------------//
	 private GameItem[] actorEqu;
	 private String actorName;
	 private short actorHP;
	 private short actorMP;
	 private short actorMaxHP;
	 private short actorMaxMP;
	 private String[] actorDes;
	 private byte actorFace;
	 private byte actorHair;
	 private byte actorSex;
	 private byte actorRace;
	 private byte actorJob;
	 private byte actorLevel;
	 private long actorID;
	 private String[][] buffStr;
	/*-----------------------------------------------------------------*/
	final public byte NONE=4,USE_SUC=0,USER_MIS=1,USE_TIME=2,UNUSED=3,EXPIRED=5,UNDEL=-2,LAST=-1;
	//内部引用
	// 主引用
	/**
	 * 游戏调用类
	 * This is never assigned in this class, so it must be set before any draw method runs, or
	 * every method throws a NullPointerException.
	 */
	/*-----------------------------------------------------------------*/
	GameView gameView;

	public SpecialUI(GameView gameView)
	{
		// The handlers use this view for screen switches, menus and cues.
		this.gameView=gameView;
	}
	private static byte rangeMin_UD;

     
	private int[] combatData;
	private int[] pointType;
	public int points;
	
	// 个体__宠物__血
	// 个体__宠物__魔
	// 个体__宠物__最大血
	// 个体__宠物__最大魔
	public int petMp,petHp,petMaxHp,petMaxMp;
	 

	/*************************************************************************/
	
	public void OnShow_Vip(String signStr){
		Image img = GameView.getUiClip(835);
		GameUI.fillRect(0, 0, GameView.SCREEN_WIDTH, GameView.SCREEN_HEIGHT, 0xf5f5e3);
		// This is the number of tiles needed to cover the screen width, rounded up. For example, a
		// 240-pixel screen with 100-pixel tiles gives 2 with a remainder of 40, so 3 tiles are
		// drawn.
		int aa = GameView.SCREEN_WIDTH / img.getWidth();
		if(GameView.SCREEN_WIDTH % img.getWidth() > 0){
			aa++;
		}
		for(int i = 0;i < aa;i++){
			KUtils
			.drawImage(GameView.g, img, 0, 0, img.getWidth(),
					img.getHeight(), 3, i * img.getWidth() + 0, 0, TOP
			| LEFT);
		}
		GameUI.drawString(signStr, (GameView.SCREEN_WIDTH - signStr.length() * FONT_WIDTH)>>1, ((img.getHeight() - FONT_HEIGHT) >> 1) + 0,
				(byte) 0,TOP | LEFT);
		if(this.vipInfo != null){
			for(int i = 0;i < vipInfo.length;i++){
				GameUI.drawFaceString(vipInfo[i],  0 , img.getHeight() + FONT_HEIGHT * i,(byte)-1,(byte)1);
			}
			
		}
		
		String[] vipSingle = new String[]{"远程当铺","宠物仓库","远程钱庄","随身商店","每日礼包","特权列表"};
		for(int i = 0;i < vipSingle.length;i++){
			// Even entries go in the left column and odd entries in the right, eight font heights
			// further over. i/2 picks the row, two font heights apart. The box starts one font
			// width left of the label text.
			int i1 = ((GameView.SCREEN_WIDTH - (FONT_WIDTH * 14))>>1) + (i%2) * (FONT_HEIGHT << 3) - FONT_WIDTH; 
			int i2 = img.getHeight() + (FONT_HEIGHT << 2); 
			GameUI.fillRoundRect(i1, i2 + (FONT_HEIGHT<< 1) * (i/2), FONT_WIDTH*6, FONT_HEIGHT, 4, 0xBA814D);
			GameUI.drawString( vipSingle[i] , ((GameView.SCREEN_WIDTH - (FONT_WIDTH * 14))>>1) + (i%2) * (FONT_HEIGHT << 3) , img.getHeight() + (FONT_HEIGHT << 2) + (FONT_HEIGHT<< 1) * (i/2) ,
					(byte) 1,TOP | LEFT);
			if(menuIndex0 == i){
				GameUI.drawBagCursor(((GameView.SCREEN_WIDTH - (FONT_WIDTH * 14))>>1) + (i%2) * (FONT_HEIGHT << 3) - FONT_WIDTH , img.getHeight() + (FONT_HEIGHT << 2) + (FONT_HEIGHT<< 1) * (i/2) , FONT_WIDTH*6, FONT_HEIGHT);
			}
		}
		
		
		GameUI.drawButtons(-1,
				GameView.SCREEN_WIDTH - GameView.getUiClip(805).getWidth()
				- 5, GameView.SCREEN_HEIGHT
				- GameView.getUiClip(815).getHeight());

	}
	/**
	 * 发送特权列表
	 */
	public void send_Vip_Privilege_Info(){
		// Each VIP request switches the view with gotoCG first and then sends a message. Only the
		// shop request carries a body.
		this.gameView.gotoCG();
		Message msg = new Message(10277);
		GameView.gameApp.sendMessage(msg);
	}
	/**
	 * 发送每日礼包请求
	 */
	public void send_Vip_Gift_Everyday(){
		this.gameView.gotoCG();
		Message msg = new Message(10278);
		GameView.gameApp.sendMessage(msg);
	}
	/**
	 * 发送当铺请求
	 */
	public void send_Vip_Pawn(){
		this.gameView.gotoCG();
		Message msg = new Message(10362);
		GameView.gameApp.sendMessage(msg);
	}
	/**
	 * 发送宠物寄养
	 */
	public void send_Vip_Pet_Save(){
		this.gameView.gotoCG();
		Message msg = new Message(11108);
		GameView.gameApp.sendMessage(msg);
	}
	/**
	 * 发送宠物取回
	 */
	public void send_Vip_Pet_Take(){
		this.gameView.gotoCG();
		Message msg = new Message(11110);
		GameView.gameApp.sendMessage(msg);
	}
	/**
	 * 发送钱庄请求
	 */
	public void send_Vip_Bank(){
		this.gameView.gotoCG();
		Message msg = new Message(10360);
		GameView.gameApp.sendMessage(msg);
	}
	/**
	 * 发送商店请求
	 */
	public void send_Vip_Shop(){
		this.gameView.gotoCG();
		Message msg = new Message(10260);
		// This value is sent as the request's only field.
		msg.putInt(1030);
		GameView.gameApp.sendMessage(msg);
	}
	public void OnPointerPress_Vip(int x, int y) {
		int leftW = GameView.getUiClip(805).getWidth();
		// The left soft button area ignores taps, and the right one returns to the normal view.
		int leftH = GameView.getUiClip(805).getHeight();
		int rightW = GameView.getUiClip(815).getWidth();
		int rightH = GameView.getUiClip(815).getHeight();
		Image img = GameView.getUiClip(835);
		if (!KUtils.isInRect(x, y, 5, GameView.SCREEN_HEIGHT - leftH,
				leftW, leftH)) {

			if (KUtils.isInRect(x, y, GameView.SCREEN_WIDTH - 5 - rightW,
					GameView.SCREEN_HEIGHT - rightH, rightW, rightH)) {

				gameView.gotoNormal();

			}else{
				// This hit test must use the same geometry as OnShow_Vip: two columns eight font
				// heights apart, rows two font heights apart, each box starting one font width
				// left of its label. Only the first vipSize buttons respond, even though six
				// labels are drawn.
				for(int i = 0; i < vipSize;i++){
					if ( KUtils.isInRect(x, y, ((GameView.SCREEN_WIDTH - (FONT_WIDTH * 14))>>1) + (i%2) * (FONT_HEIGHT << 3) - FONT_WIDTH , img.getHeight() + (FONT_HEIGHT << 2) + (FONT_HEIGHT<< 1) * (i/2) , FONT_WIDTH*6, FONT_HEIGHT) ) {
						// The first tap on a button only selects it, and a second tap on the same
						// button runs it. The method returns after running so a later button can't
						// also match.
						if(menuIndex0 == i){
							// vipHas has vipSize entries, and the loop only ever sets menuIndex0
							// below vipSize. recv_Vip_Open resets it to 0.
							if(this.vipHas[this.menuIndex0]){
								// These cases follow the order of the vipSingle labels in
								// OnShow_Vip, so reordering one means reordering the other.
								switch (menuIndex0) {
								case 0:
									send_Vip_Pawn();
									break;
								case 1:
									gameView.gameGui2MenuCopy.gotoSecondMenu(new String[]{"存入","取出"},false, false, (byte) 115);
									break;
								case 2:
									send_Vip_Bank();
									break;
								case 3:
									send_Vip_Shop();
									break;
								case 4:
									send_Vip_Gift_Everyday();
									break;
								case 5:
									send_Vip_Privilege_Info();
									break;
								default:
									break;
								}
								
							}else{
								gameView.gameGuiCue.gotoCue("VIP等级不够!", (byte) 0);
							}
							return;
						}else{
							menuIndex0 = (byte) i;
						}
					}
				}

			}

		}
		
	}
	private String[] vipInfo;
	private boolean[] vipHas;
	private byte vipSize;
	/**
	 * The reads must stay in this order: a byte count, then that many ownership flags, then one
	 * string split on "ξ". A count of zero leaves no button that reacts to a tap. The screen is
	 * switched only after all of the data has been stored.
	 */
	public void recv_Vip_Open(Message msg){
		this.menuIndex0 = 0;
//		1：远程当铺0：不拥有1：拥有
//		2：宠物仓库0：不拥有1：拥有
//		3：远程钱庄0：不拥有1：拥有
//		4：随身商店0：不拥有1：拥有
		vipSize = msg.getByte();
		vipHas = new boolean[vipSize];
		for(int i = 0;i < vipSize;i++){
			vipHas[i] = msg.getBoolean();
		}
		vipInfo = GameUI.strSplit(msg.getString(), "ξ");
		gameView.OnSwitch((byte) 15);
	}
	/**
	 * 绘制gold coin tombo
	 * 
	 * @param x
	 *            首个位置x
	 * @param y
	 *            首先位置y
	 */
	public void drawMoeny(int x, int y) {
		Image img1 = GameView.getUiClip(585);
		Image img2 = GameView.getUiClip(575);
		Image img3 = GameView.getUiClip(565);
		Image img = GameView.getUiClip(385);
		// The digit strip is cut into 10 equal glyphs, one per digit.
		int imgW = img.getWidth() / 10;
		int imgH = img.getHeight();
		int w1 = img1.getWidth();
		int h1 = img1.getHeight();
		int h2 = img2.getHeight();
		int h3 = img3.getHeight();
		KUtils.drawImage(GameView.g, img1, x, y, TOP | LEFT);
		int goldX = x + (w1 >> 1) * 3;
		// The number is centred vertically against the icon. For example, a 20-pixel icon with
		// 12-pixel digits gives an offset of 4.
		KUtils.drawPicNum(GameView.g, img, GameView.role.gold, goldX, y
				+ ((h1 - imgH) >> 1), imgW, TOP | LEFT);
		// Each number is given a fixed space of eight digit widths before the next icon. The icons
		// are spaced using img1's width, whatever the size of the other icons.
		int tomboIconX = goldX + ((w1 >> 1) * 3 + (imgW << 3));
		KUtils.drawImage(GameView.g, img3, tomboIconX, y, TOP | LEFT);
		int tomboNumX = tomboIconX + (w1 >> 1) * 3;
		KUtils.drawPicNum(GameView.g, img, GameView.role.tombo, tomboNumX, y
				+ ((h3 - imgH) >> 1), imgW, TOP | LEFT);
		int coinIconX = tomboNumX + (imgW << 3);
		KUtils.drawImage(GameView.g, img2, coinIconX, y
				+ ((h2 - imgH) >> 1), TOP | LEFT);
		KUtils.drawPicNum(GameView.g, img, GameView.role.coin, coinIconX
				+ (w1 >> 1) * 3, y + ((h2 - imgH) >> 1), imgW, TOP | LEFT);
		
	}

	public void OnShow_Bag_N5800(int x, int y, int num,boolean isShow)
	{
		if(isShow)
		{ 
			int av = bagItems.size();
			int side = 30;
			// 数目
			int col = 6;
			// The row count is rounded up so that a part-filled last row is still drawn. For
			// example, num 14 gives 2 full rows plus a third row with 2 cells.
			int row = (num / col) + ((num % col) > 0 ? 1 : 0);
			GameUI.draw_Frame("包裹(" + av + "/" + num + ")", x, y,
					(GameView.SCREEN_WIDTH >> 4) * 7, (row + 3) * side);
			for (int j = 0; j < row; j++) {
				int remain = num - j * col;
				// On the last row, only the cells that remain are drawn.
				for (int i = 0; i < ((remain >= col) ? col : remain); i++) {
					int index = j * col + i;
	
					// Cells are laid out 42 pixels apart, and the cursor covers 36 by 36 of each
					// cell.
					int x0 = x + 21 + i * 42 + 2;
					int y0 = y + 42 + j * 42;
	
					GameUI.drawBagRect(x0, y0);
					// Cells past the end of bagItems are drawn empty, and null entries are
					// skipped.
					if (index < bagItems.size()) {
	
						GameItem tmp = (GameItem) bagItems.elementAt(index);
						if(tmp!=null){
							tmp.OnShowColor(x0, y0, TOP | LEFT);
							tmp.OnShow(x0, y0, true, TOP | LEFT);
						}
					}
	
					// menuIndex2 is a flat cell index, where /6 gives the row and %6 the column,
					// to match col. No cursor is drawn once it reaches gridNum_Package.
					if (menuIndex2 % 6 == i && menuIndex2 / 6 == j
							&& menuIndex2 < gridNum_Package) {
						GameUI.drawBagCursor(x0, y0, 36, 36);
					}
				}
			}
			GameUI.drawColorString(due, x+21, (row + 1) * 42+y, (byte)0xff, TOP | LEFT);
			GameUI.drawButtons(-1, x+252, (row + 1) * 42+y);
		}
	}

	/**
	 * Draws a red bar with the current and maximum values written below it.
	 */
	public void drawBar_HP(int x,int y,int w,int h,int curHp,int maxHp){
		GameUI.drawBar(x, y, w, h, curHp, maxHp, 0xF33E1B);
		Image tmp=GameView.getUiClip(335);
		if(tmp!=null){
			// The strip holds 11 glyphs: the digits, then a separator at index 10. That separator
			// is drawn at the bar's centre, with the current value placed 3 pixels to its left and
			// the maximum 3 pixels to its right.
			int pW=tmp.getWidth()/11;
			int pH=tmp.getHeight();
			// A negative current value is shown as 0.
			KUtils.drawPicNum(GameView.g, tmp, curHp<=0?0:curHp, w/2+x-3,y+pH, pW, 40);
			KUtils.drawImage(GameView.g, tmp, pW*10,0,pW,pH,0, x+w/2, y+pH,  9);
			KUtils.drawPicNum(GameView.g, tmp, maxHp, w/2+x+3,y+pH, pW, 12);			
		}
	}
	/**
	 * Draws the MP bar in the same layout as drawBar_HP.
	 */
	public void drawBar_MP(int x,int y,int w,int h,int curMp,int maxMp){
		GameUI.drawBar(x, y, w, h, curMp, maxMp, 0x1BE7F3);
		Image tmp=GameView.getUiClip(335);
		if(tmp!=null){
			int pW=tmp.getWidth()/11;
			int pH=tmp.getHeight();
			KUtils.drawPicNum(GameView.g, tmp, curMp<=0?0:curMp, w/2+x-3,y+pH, pW, 40);
			KUtils.drawImage(GameView.g, tmp, pW*10,0,pW,pH,0, x+w/2, y+pH,  9);
			KUtils.drawPicNum(GameView.g, tmp, maxMp, w/2+x+3,y+pH, pW, 12);			
		}
	}
	public void drawBar_Exp(int x,int y,int w,int h,int curEx,int maxExp){
		GameUI.drawBar(x, y, w, h, curEx, maxExp, 0xFEDD98);
		Image tmp=GameView.getUiClip(335);
		Image tmp2=GameView.getUiClip(345);
		if(tmp!=null){
			int pW=tmp.getWidth()/11;
			int pH=tmp.getHeight();
			// This shows the percentage of the bar that is filled. For example, 350 of 1000 gives
			// 35. maxExp must be non-zero.
			KUtils.drawPicNum(GameView.g, tmp, (curEx<=0?0:curEx)*100/maxExp, w/2+x,y+pH, pW, 40);
			KUtils.drawImage(GameView.g, tmp2, w/2+x+5,y+pH,9);			
		}
	}

	public void OnPointerPress_Item_Info(int px, int py) {
		int leftW = GameView.getUiClip(805).getWidth();
		int leftH = GameView.getUiClip(805).getHeight();
		int rightW = GameView.getUiClip(815).getWidth();
		int rightH = GameView.getUiClip(815).getHeight();
		if (!KUtils.isInRect(px, py, 5, GameView.SCREEN_HEIGHT - leftH,
				leftW, leftH)) {
			if (KUtils.isInRect(px, py, GameView.SCREEN_WIDTH - 5
					- rightW, GameView.SCREEN_HEIGHT - rightH, rightW,
					rightH)) {

				// The cue state is cleared before the saved store state is read back.
				clearCuePo();
				gameView.readStoreState();
			} else {
				// The previous and next page buttons sit centred on the quarter and three-quarter
				// points of the screen, along the bottom line.
				if (KUtils.isInRect(
						px,
						py,
						(GameView.SCREEN_WIDTH >> 1)
								- (GameView.SCREEN_WIDTH >> 2)
								- (FONT.stringWidth("上一页") >> 1),
						GameView.SCREEN_HEIGHT - FONT_HEIGHT, FONT_WIDTH * 3,
						FONT_HEIGHT)) {
					// The page is kept at or above 1.
					itemPage--;
					if (itemPage < 1) {
						itemPage = 1;
					}
				} else if (KUtils.isInRect(
						px,
						py,
						(GameView.SCREEN_WIDTH >> 1)
								+ (GameView.SCREEN_WIDTH >> 2)
								- (FONT.stringWidth("下一页") >> 1),
						GameView.SCREEN_HEIGHT - FONT_HEIGHT, FONT_WIDTH * 3,
						FONT_HEIGHT)) {
					itemPage++;
					// The page is kept at or below itemPages.
					if (itemPage >= itemPages) {
						itemPage = itemPages;
					}

				}

			}
		}
	}

	// Pointer and key handlers for the actor equipment view and the auction sell and buy screens.

/*人物查看面板*/
public void OnPointerPress_Actor_Info_View(int _x,int _y){
	int x=0,y=0;
	int bw_1=GameView.getUiClip(805).getWidth();
	int bh_1=GameView.getUiClip(805).getHeight();
	int bw_11=GameView.getUiClip(815).getWidth();
	int bh_11=GameView.getUiClip(815).getHeight();
	if(KUtils.isInRect(_x, _y, 5, GameView.SCREEN_HEIGHT-bh_1, bw_1, bh_1)){
		
	}else if(KUtils.isInRect(_x, _y, GameView.SCREEN_WIDTH-5-bw_11, GameView.SCREEN_HEIGHT-bh_11, bw_11, bh_11)){
		reset((byte)0, (byte)0, (byte)0,(byte)0);
		clearCuePo();
		gameView.readStoreState();
	}else{
		x=0;
		y=0;
		int eruw=GameView.getUiClip(555).getWidth();
		int eruh=GameView.getUiClip(835).getHeight();
		y+=eruh+FONT_HEIGHT;
		// Centres a 462 px wide block. On screens narrower than 462 the offset goes negative.
		x+=(GameView.SCREEN_WIDTH-462)>>1;
		// two rows of six equipment slots
		for(int j=0;j<2;j++){
			for(int i=0;i<6;i++){
				// Slots sit 56 px apart (7*8) with a 36 px hit box (8*4+4), leaving a 20 px dead
				// gap. For example, column 2 starts at x+112+(eruw>>2)*5.
				int x_=x+i*(7*8)+((eruw>>2)*5);
				int y_=y+j*(7*8);
				// Row-major index from 0 to 11. Row 1, column 0 gives 6. It also indexes
				// IText.EQUIP for the empty-slot label.
				int index=j*6+i;
				if(KUtils.isInRect(_x, _y, x_, y_, 8*4+4, 8*4+4)){
					// A first tap on a slot only selects it and shows its tooltip. A second tap on
					// the already selected slot opens the menu.
					if(menuIndex0==i&&menuIndex1==j){
						if(actorEqu[index]!=null){
							gameView.gameGui2MenuCopy.gotoSecondMenu(new String[]{"查看"},false, false, (byte)69) ;
							Vector<Object> nnb = new Vector<Object>() ;
							nnb.addElement(actorEqu[index]) ;
							// Menu 69 expects the item first, then the owner's id wrapped in a
							// long[].
							nnb.addElement(new long[]{actorID}) ;
							gameView.gameGui2MenuCopy.gotoSecondData(nnb) ;
						}else{
							clearCuePo();
							gotoItem(actorEqu[index], x_+8*4+4, y_+8*4+4);
						}
					}else{
						clearCuePo();
						menuIndex0=(byte)i;
						menuIndex1=(byte)j;
						if(actorEqu[index]!=null){
							gotoItem(actorEqu[index], x_+8*4+4, y_+8*4+4);
						}else{
							clearCuePo();
							gameView.gameGuiPoupo.gotoCuePo(IText.EQUIP[index], x_+8*4+4, y_+8*4+4);
						}
					}
				}
			}
		}
		return;
	}
}
public  void OnKeyDown_Item_Info(int _key){
}
/*拍卖系统*/
public void OnPointerPress_Auction_Sell(int _x,int _y){
	int x=0,y=0;
	int bw_1=GameView.getUiClip(805).getWidth();
	int bh_1=GameView.getUiClip(805).getHeight();
	int bw_11=GameView.getUiClip(815).getWidth();
	int bh_11=GameView.getUiClip(815).getHeight();
	if(KUtils.isInRect(_x, _y, 5, GameView.SCREEN_HEIGHT-bh_1, bw_1, bh_1)){
		
	}else if(KUtils.isInRect(_x, _y, GameView.SCREEN_WIDTH-5-bw_11, GameView.SCREEN_HEIGHT-bh_11, bw_11, bh_11)){
		menuIndex0=0;
		menuIndex1=0;
		isAuc = false;
		isOpenBag = false ;
		gameView.OnSwitch((byte)20);
	}else if(KUtils.isInRect(_x, _y, (GameView.SCREEN_WIDTH>>1)-(GameView.SCREEN_WIDTH>>2)-(FONT.stringWidth("上一页")>>1), GameView.SCREEN_HEIGHT-FONT_HEIGHT,FONT_WIDTH*3, FONT_HEIGHT)){//上一页
		if(curSignPage<=1){
			gameView.gameGuiCue.gotoCue("当前第一页!", (byte)0);
		}else{
			if(--curSignPage<1){
				curSignPage=1;
			}
			// The selection returns to the top row before the new page is requested.
			menuIndex1 = 0;
	        send_Open_My_Auc(curSignPage,(byte)types_Auc);
		}
	}else if(KUtils.isInRect(_x, _y, (GameView.SCREEN_WIDTH>>1)+(GameView.SCREEN_WIDTH>>2)-(FONT.stringWidth("下一页")>>1), GameView.SCREEN_HEIGHT-FONT_HEIGHT,FONT_WIDTH*3, FONT_HEIGHT)){//下一页
		if(curSignPage>=signPages){
			gameView.gameGuiCue.gotoCue("当前最大页!", (byte)0);
		}else{
			if(++curSignPage>signPages){
				curSignPage=signPages;
			}
			menuIndex1 = 0;
			send_Open_My_Auc(curSignPage,(byte)types_Auc);
		}
	}else{
		Image img=GameView.getUiClip(835);
		x=0;
		y=0;
		// The row pitch is 2.5 font heights but the hit box is only 2. With FONT_HEIGHT 16 that is
		// a 40 px pitch and a 32 px box, so the gap between rows ignores taps.
		int h=(FONT_HEIGHT>>1)*5;
		y+=img.getHeight();
		y+=FONT_HEIGHT>>1;
		for(byte i=0;i<aucTion_Num;i++){
			if(KUtils.isInRect(_x, _y, x+(FONT_WIDTH>>1), y+i*h, GameView.SCREEN_WIDTH-x-FONT_WIDTH, FONT_HEIGHT<<1)){
				if(i==menuIndex1){
					// State 0 offers withdraw, states 1 to 4 offer claim, and any other state
					// opens no menu.
					switch (goods_State_Auc[menuIndex1]) {
					case 0:
						{
							gameView.gameGui2Menu.gotoSecondMenu(new String[]{"下架" ,"查看"},false, false, (byte)94) ;
							Vector<Object> nns = new Vector<Object>() ;
							nns.addElement(new long[]{goods_ID_Auc[menuIndex1]}) ;
							// Menu 94 reads the goods id first, then its state byte.
							nns.addElement(new byte[]{goods_State_Auc[menuIndex1]}) ;
							gameView.gameGui2Menu.gotoSecondData(nns) ;
						}
						break;
					case 1:
					case 2:
					case 3:
					case 4:
						{
							gameView.gameGui2Menu.gotoSecondMenu(new String[]{"领取" ,"查看"},false, false, (byte)94) ;
							Vector<Object> nns = new Vector<Object>() ;
							nns.addElement(new long[]{goods_ID_Auc[menuIndex1]}) ;
							nns.addElement(new byte[]{goods_State_Auc[menuIndex1]}) ;
							gameView.gameGui2Menu.gotoSecondData(nns) ;
						}
						break;
					default:
						break;
					}
				}else{
					menuIndex1=i;
				}
				break;
			}
		}
	}
}
public  void OnKeyDown_Auction_Sell(int _key){
}
/*买*/
public void OnPointerPress_Auction_Buy(int _x,int _y){
	int x=0,y=0;
	int h=0;
	int bw_1=GameView.getUiClip(805).getWidth();
	int bh_1=GameView.getUiClip(805).getHeight();
	int bw_11=GameView.getUiClip(815).getWidth();
	int bh_11=GameView.getUiClip(815).getHeight();
	Image img=GameView.getUiClip(835);
	h=(FONT_HEIGHT>>1)*5;
	y+=img.getHeight();
	x+=FONT_WIDTH;
	y+=FONT_HEIGHT>>1;
	if(KUtils.isInRect(_x, _y, 5, GameView.SCREEN_HEIGHT-bh_1, bw_1, bh_1)){
		
	}else if(KUtils.isInRect(_x, _y, GameView.SCREEN_WIDTH-5-bw_11, GameView.SCREEN_HEIGHT-bh_11, bw_11, bh_11)){
		menuIndex0=0;
		menuIndex1=0;
		gameView.OnSwitch((byte)20);
	}else if(KUtils.isInRect(_x, _y, (GameView.SCREEN_WIDTH>>1)-(GameView.SCREEN_WIDTH>>2)-(FONT.stringWidth("上一页")>>1), GameView.SCREEN_HEIGHT-FONT_HEIGHT,FONT_WIDTH*3, FONT_HEIGHT)){//上一页
		if(curSignPage<=1){
			gameView.gameGuiCue.gotoCue("当前第一页!", (byte)0);
		}else{
			if(--curSignPage<1){
				curSignPage=1;
			}
			menuIndex1 = 0;
			// When a custom search is active, paging repeats it with the same filters instead of
			// the plain category list.
			if(!isCusTom){
				send_Open_Auc_List(menuIndex0,curSignPage);
			}else{
				send_CusTom(cusTomName, cusTomPrice, cusTomColor, cusTomLev, curSignPage, cusTomType);
			}
		}
	}else if(KUtils.isInRect(_x, _y, (GameView.SCREEN_WIDTH>>1)+(GameView.SCREEN_WIDTH>>2)-(FONT.stringWidth("下一页")>>1), GameView.SCREEN_HEIGHT-FONT_HEIGHT,FONT_WIDTH*3, FONT_HEIGHT)){//下一页
		if(curSignPage>=signPages){
			gameView.gameGuiCue.gotoCue("当前最大页!", (byte)0);
		}else{
			if(++curSignPage>signPages){
				curSignPage=signPages;
			}
			menuIndex1 = 0;
			if(!isCusTom){
				send_Open_Auc_List(menuIndex0,curSignPage);
			}else{
				send_CusTom(cusTomName, cusTomPrice, cusTomColor, cusTomLev, curSignPage, cusTomType);
			}
		}
	}else{
		// category tabs
		for(byte i=0;i<3;i++){
			// There are three tabs, each a third of the screen wide. Each hit box is two
			// characters wide, starting SCREEN_WIDTH/6-2*FONT_WIDTH into its third.
			if(KUtils.isInRect(_x, _y, x+(GameView.SCREEN_WIDTH/3*i)+(GameView.SCREEN_WIDTH/6-(FONT_WIDTH<<1)), y, FONT_WIDTH<<1, FONT_HEIGHT)){
				if(menuIndex0!=i){
					menuIndex1 = 0;
					menuIndex0=i;
					// Changing category always requests page 1.
					send_Open_Auc_List(menuIndex0,(byte)1);
				}
				// Returning here keeps a tab tap from also reaching the list rows.
				return;
			}
		}
		// List rows begin 1.5 font heights below the tab row.
		y+=(FONT_HEIGHT>>1)*3;
		for(byte i=0;i<aucTion_Num;i++){
			if(KUtils.isInRect(_x, _y, x+(FONT_WIDTH>>1), y+i*h, GameView.SCREEN_WIDTH-x-FONT_WIDTH, FONT_HEIGHT<<1)){
				if(i==menuIndex1){
					if(aucTion_Num<=0){
						gameView.gameGui2Menu.gotoSecondMenu(new String[]{"自定义"},false, false, (byte)95) ;
						Vector<Object> nns = new Vector<Object>() ;
						nns.addElement(new long[1]) ;
						nns.addElement(new byte[1]) ;
						gameView.gameGui2Menu.gotoSecondData(nns) ;
					}else{
						gameView.gameGui2Menu.gotoSecondMenu(new String[]{"竞拍","一口价","查看","自定义"},false, false, (byte)95) ;
						Vector<Object> nns = new Vector<Object>() ;
						nns.addElement(new long[]{goods_ID_Auc[menuIndex1]}) ;
						// The first byte is always 0, followed by the money kind and the current
						// category.
						nns.addElement(new byte[]{0,goods_Money_Auc[menuIndex1],menuIndex0}) ;
						gameView.gameGui2Menu.gotoSecondData(nns) ;
					}
				}else{
					menuIndex1=i;
				}
				break;
			}
		}
	}
}
public  void OnKeyDown_Auction_Buy(int _key){
}

    /**
     * This handles a touch on the bag grid. It checks the close button first, then finds the
     * touched cell (36 x 36 hit box on a 42 px pitch). A second tap on the same cell opens the
     * second-level menu that fits the current gameState or mode, then hands that menu the panel
     * state.
     */
    public void OnPointerPress_Bag(int x, int y) {
        int offsetX = 21;
        int offsetY = 42;

        // Rows are the cell count divided by 6, rounded up. For example, 14 cells give 2 + 1 = 3
        // rows.
        int line = gridNum_Package / 6 + (gridNum_Package % 6 > 0 ? 1 : 0);
        int columnNum = 6;
        // This centres the panel horizontally. Its width is two 21 px margins plus six 42 px
        // columns, 294 px in all. On a 360 px wide screen, rectX = (360 - 294) / 2 = 33.
        int rectX = (GameView.SCREEN_WIDTH - (offsetX * 2 + 42 * columnNum)) >> 1;
        // This centres the panel vertically on a height of (gridNum_Package >> 3, plus 1 if there
        // is a remainder by 6, plus 3) rows of 42 px. For example, 14 cells give (1 + 1 + 3) * 42
        // = 210 px.
        int rectY = (GameView.SCREEN_HEIGHT - ((gridNum_Package >> 3) + (gridNum_Package % 6 > 0 ? 1 : 0) + 3) * 42) >> 1;
        int rectW = 36;
        int rectH = 36;
        // The close button sits 252 px right of the panel's left edge and one row below the last
        // grid row.
        int rightX = rectX + 231 + 21;
        int rightY = rectY + (line + 1) * 42;
        Image xImg = GameView.getUiClip(815);
        // The close button is tested before the grid, so a tap that falls on both closes the bag.
        // Closing resets the cursor to 0.
        if (KUtils.isInRect(x, y, rightX, rightY, xImg.getWidth(), xImg.getHeight())) {
            clearCuePo();
            menuIndex2 = 0;
            isOpenBag = false;
            return;
        }


        for (int i = 0; i < line; ++i) {
            // The last row may be partial, so each row draws at most 6 cells and never more than
            // remain. With 14 cells the rows hold 6, 6 and 2.
            int lastC = gridNum_Package - i * columnNum;
            int row = lastC >= columnNum ? columnNum : lastC;
            for (int j = 0; j < row; ++j) {
                int num = i * columnNum + j;
                // Columns are 42 px apart but the hit box is 36 px, so a tap in the 6 px gap
                // between cells selects nothing.
                int xx = rectX + offsetX + j * offsetY + 2;
                int yy = rectY + offsetY + i * offsetY;
                //判断此时用户按得是哪个物品
                if (KUtils.isInRect(x, y, xx, yy, rectW, rectH)) {
                    GameItem temp;
                    // The first tap on a cell only moves the cursor and shows the item's details;
                    // a second tap on the same cell opens the action menu. A byte cursor holds
                    // cell indices up to 127.
                    if (menuIndex2 != num) {
                        //如果现在点得物品并不是之前点得那个物品
                        menuIndex2 = (byte) num;
                        clearCuePo();
                        // The grid can have more cells than items, so a tap on an empty cell moves
                        // the cursor but shows no item.
                        if (menuIndex2 < bagItems.size()) {
                            temp = (GameItem) bagItems.elementAt(menuIndex2);
                            // The item details are anchored at the cell's bottom-right corner.
                            gotoItem(temp, xx + rectW, yy + rectH);
                        }

                    } else {
                        // 如果点得物品是当前的物品
                        if (curItem == null) {
                            menuIndex2 = (byte) num;
                            clearCuePo();
                            if (menuIndex2 < bagItems.size()) {
                                temp = (GameItem) bagItems.elementAt(menuIndex2);
                                gotoItem(temp, xx + rectW, yy + rectH);
                            }

                        } else {
                            // The checks run in this order, so isAuc and isRepair only take effect
                            // when gameState is none of 30, 29, 123, 103 or 31, and the default
                            // menu only when all of them fail.
                            if (GameView.gameState == 30) {//商店物品

                                // An itemType outside 1 to 4 opens no menu, but the data vector is
                                // still passed on.
                                switch (curItem.itemType) {//物品分类
                                    case 1:// 装备
                                    case 3:// 任务物品
                                    case 4:// 其他物品
                                        // isPressType 0 offers buying and 1 offers selling. Any
                                        // other value shows no menu, but the data is still sent
                                        // below.
                                        if (isPressType == 0 && curItem != null) {
                                            gameView.gameGui2MenuCopy.gotoSecondMenu(new String[]{
                                                        "购买", "查看"},
                                                    false, false,
                                                    (byte) 74);
                                        } else if (isPressType == 1 && curItem != null) {
                                            gameView.gameGui2MenuCopy.gotoSecondMenu(new String[]{
                                                        "出售", "查看"},
                                                    false, false,
                                                    (byte) 74);
                                        }
                                        break;
                                    case 2:// 药品
                                        switch (curItem.itemize) {
                                            // A treasure chest offers "open" in every mode instead
                                            // of the mode's own action.
                                            case 7:// 宝箱
                                                gameView.gameGui2MenuCopy.gotoSecondMenu(new String[]{
                                                            "打开", "查看"},
                                                        false, false,
                                                        (byte) 74);
                                                break;
                                            default:
                                                gameView.gameGui2MenuCopy.gotoSecondMenu(new String[]{
                                                            "出售", "查看"},
                                                        false, false,
                                                        (byte) 74);
                                                break;
                                        }
                                        break;
                                }
                                // The data vector is positional: item lists, curItem, tradeItem,
                                // cursor bytes, then the open flag. The trade branch puts
                                // tradeLocked in the last slot instead, and the repair branch
                                // sends only three elements, so keep each branch's order as it is.
                                Vector cc = new Vector();
                                cc.addElement(packageItems);
                                cc.addElement(bagItems);

                                cc.addElement(curItem);

                                cc.addElement(tradeItem);
                                // The cursor bytes and the open flag are copied into new arrays,
                                // so later cursor moves do not change what the menu holds.
                                cc.addElement(new byte[]{menuIndex0, menuIndex1, menuIndex2});
                                cc.addElement(new boolean[]{isOpenBag});
                                gameView.gameGui2MenuCopy.gotoSecondData(cc);
                            } else if (GameView.gameState == 29) {
                                switch (curItem.itemType) {
                                    case 1:// 装备
                                    case 3:// 任务物品
                                    case 4:// 其他物品
                                        if (isPressType == 0 && curItem != null) {
                                            gameView.gameGui2MenuCopy.gotoSecondMenu(new String[]{
                                                        "购买", "查看"},
                                                    false, false,
                                                    (byte) 74);
                                        } else if (isPressType == 1 && curItem != null) {
                                            // In this mode, items on the sell side can only be
                                            // viewed.
                                            gameView.gameGui2MenuCopy.gotoSecondMenu(new String[]{
                                                        "查看"},
                                                    false, false,
                                                    (byte) 74);
                                        }
                                        break;
                                    case 2:// 药品
                                        switch (curItem.itemize) {
                                            case 7:// 宝箱
                                                gameView.gameGui2MenuCopy.gotoSecondMenu(new String[]{
                                                            "打开", "查看"},
                                                        false, false,
                                                        (byte) 74);
                                                break;
                                            default:
                                                gameView.gameGui2MenuCopy.gotoSecondMenu(new String[]{
                                                            "查看"},
                                                        false, false,
                                                        (byte) 74);
                                                break;
                                        }
                                        break;
                                }
                                Vector cc = new Vector();
                                cc.addElement(packageItems);
                                cc.addElement(bagItems);

                                cc.addElement(curItem);

                                cc.addElement(tradeItem);
                                cc.addElement(new byte[]{menuIndex0, menuIndex1, menuIndex2});
                                cc.addElement(new boolean[]{isOpenBag});
                                gameView.gameGui2MenuCopy.gotoSecondData(cc);
                            } else if (GameView.gameState == 123) {
                                gameView.gameGui2MenuCopy.gotoSecondMenu(new String[]{"查看"},
                                        false, false,
                                        (byte) 74);

                                Vector cc = new Vector();
                                cc.addElement(packageItems);
                                cc.addElement(bagItems);

                                cc.addElement(curItem);

                                cc.addElement(tradeItem);
                                cc.addElement(new byte[]{menuIndex0, menuIndex1, menuIndex2});
                                cc.addElement(new boolean[]{isOpenBag});
                                gameView.gameGui2MenuCopy.gotoSecondData(cc);
                            } else if (GameView.gameState == 103) {//存入
                                switch (curItem.itemType) {//类型
                                    case 1:// 装备
                                    case 3:// 任务物品
                                    case 4:// 其他物品
                                        gameView.gameGui2MenuCopy.gotoSecondMenu(new String[]{
                                                    "存入", "查看"},
                                                false, false,
                                                (byte) 74);
                                        break;
                                    case 2:// 药品
                                        switch (curItem.itemize) {
                                            case 7:// 宝箱
                                                gameView.gameGui2MenuCopy.gotoSecondMenu(new String[]{
                                                            "打开", "查看"},
                                                        false, false,
                                                        (byte) 74);
                                                break;
                                            default:
                                                gameView.gameGui2MenuCopy.gotoSecondMenu(new String[]{
                                                            "存入", "查看"},
                                                        false, false,
                                                        (byte) 74);
                                                break;
                                        }
                                        break;
                                }
                                Vector cc = new Vector();
                                cc.addElement(packageItems);
                                cc.addElement(bagItems);

                                cc.addElement(curItem);

                                cc.addElement(tradeItem);
                                cc.addElement(new byte[]{menuIndex0, menuIndex1, menuIndex2});
                                cc.addElement(new boolean[]{isOpenBag});
                                gameView.gameGui2MenuCopy.gotoSecondData(cc);
                            } else if (GameView.gameState == 31) {//交易（交换）
                                if (curItem.itemType == 2 && curItem.itemize == 7) {
                                    gameView.gameGui2MenuCopy.gotoSecondMenu(new String[]{
                                                "打开", "查看"},
                                            false, false,
                                            (byte) 74);
                                } else {
                                    gameView.gameGui2MenuCopy.gotoSecondMenu(new String[]{
                                                "添加", "查看"},
                                            false, false,
                                            (byte) 74);
                                }

                                Vector cc = new Vector();
                                cc.addElement(packageItems);
                                cc.addElement(bagItems);

                                cc.addElement(curItem);

                                cc.addElement(tradeItem);
                                cc.addElement(new byte[]{menuIndex0, menuIndex1, menuIndex2});
                                // This passes the tradeLocked array itself, not a copy, so later
                                // changes to the locks are visible through the menu data.
                                cc.addElement(tradeLocked);
                                gameView.gameGui2MenuCopy.gotoSecondData(cc);

                            } else if (isAuc) {//拍卖
                                if (curItem.itemType == 2 && curItem.itemize == 7) {
                                    gameView.gameGui2MenuCopy.gotoSecondMenu(new String[]{
                                                "打开", "查看"},
                                            false, false,
                                            (byte) 74);
                                } else {

                                    gameView.gameGui2MenuCopy.gotoSecondMenu(new String[]{
                                                "寄售物品", "查看"},
                                            false, false,
                                            (byte) 74);
                                }
                                Vector cc = new Vector();
                                cc.addElement(packageItems);
                                cc.addElement(bagItems);

                                cc.addElement(curItem);

                                cc.addElement(tradeItem);
                                cc.addElement(new byte[]{menuIndex0, menuIndex1, menuIndex2});
                                cc.addElement(new boolean[]{isOpenBag});
                                gameView.gameGui2MenuCopy.gotoSecondData(cc);
                            } else if (isRepair) {

                                if (curItem.itemType == 2 && curItem.itemize == 7) {
                                    // The repair menu uses id 67, while every other branch uses
                                    // 74.
                                    gameView.gameGui2MenuCopy.gotoSecondMenu(new String[]{
                                                "打开", "查看"},
                                            false, false,
                                            (byte) 67);
                                } else {
                                    gameView.gameGui2MenuCopy.gotoSecondMenu(new String[]{
                                                "修理", "查看"},
                                            false, false,
                                            (byte) 67);
                                }
                                Vector cc = new Vector();
                                cc.addElement(packageItems);
                                cc.addElement(curItem);
                                cc.addElement(new byte[]{menuIndex0, menuIndex1, menuIndex2});
                                gameView.gameGui2MenuCopy.gotoSecondData(cc);
                            } else {
                                switch (curItem.itemType) { // 物品分类属性
                                    case 1: // 装备装置
                                        // Equipment only gets a menu when menuIndex1 is 2 or more.
                                        // Otherwise no menu opens, but the data is still sent.
                                        if (menuIndex1 >= 2) {

                                            // itemize indexes IText.EQU directly, so it must stay
                                            // inside that table.
                                            switch (curItem.itemize) {
                                                case 11:
                                                    // Type 11 takes row 1 for useState 1. Every other
                                                    // type takes EQU_PET for useState 1 and row 0 for
                                                    // useState 0 or 2.
                                                    if (curItem.useState == 0) {
                                                        gameView.gameGui2MenuCopy.gotoSecondMenu(
                                                                IText.EQU[curItem.itemize][0],
                                                                false, false,
                                                                (byte) 74);
                                                    } else if (curItem.useState == 1) {
                                                        gameView.gameGui2MenuCopy.gotoSecondMenu(
                                                                IText.EQU[curItem.itemize][1],
                                                                false, false,
                                                                (byte) 74);
                                                    }

                                                    break;
                                                default:
                                                    if (curItem.useState == 0) {
                                                        gameView.gameGui2MenuCopy.gotoSecondMenu(
                                                                IText.EQU[curItem.itemize][0],
                                                                false, false,
                                                                (byte) 74);
                                                    } else if (curItem.useState == 2) {
                                                        gameView.gameGui2MenuCopy.gotoSecondMenu(
                                                                IText.EQU[curItem.itemize][0],
                                                                false, false,
                                                                (byte) 74);
                                                    } else if (curItem.useState == 1) {
                                                        gameView.gameGui2MenuCopy.gotoSecondMenu(
                                                                IText.EQU_PET,
                                                                false, false,
                                                                (byte) 74);
                                                    }
                                                    break;
                                            }
                                        }
                                        break;
                                    case 2: // 药品
                                        switch (curItem.itemize) {
                                            case 2:
                                                if (curItem.useState == 0) {
                                                    gameView.gameGui2MenuCopy.gotoSecondMenu(
                                                            IText.ITEMTYPE_CONSUME_POTIONS_CATCHET[0],
                                                            false, false,
                                                            (byte) 74);
                                                } else if (curItem.useState == 1) {
                                                    gameView.gameGui2MenuCopy.gotoSecondMenu(
                                                            IText.ITEMTYPE_CONSUME_POTIONS_CATCHET[1],
                                                            false, false,
                                                            (byte) 74);
                                                }
                                                break;
                                            default:
                                                // itemize indexes IText.CONSUME directly, so it must
                                                // be a valid index there.
                                                gameView.gameGui2MenuCopy.gotoSecondMenu(
                                                        IText.CONSUME[curItem.itemize],
                                                        false, false,
                                                        (byte) 74);
                                                break;
                                        }
                                        break;
                                    case 3:// 任务物品
                                        gameView.gameGui2MenuCopy.gotoSecondMenu(
                                                IText.ITEMTYPE_TASKOBJECT[0],
                                                false, false,
                                                (byte) 74);
                                        break;
                                    case 4:// 其他物品
                                        gameView.gameGui2MenuCopy.gotoSecondMenu(
                                                IText.ITEMTYPE_OTHEROBJECT[0],
                                                false, false,
                                                (byte) 74);
                                        break;

                                }
                                Vector cc = new Vector();
                                cc.addElement(packageItems);
                                cc.addElement(bagItems);

                                cc.addElement(curItem);

                                cc.addElement(tradeItem);

                                cc.addElement(new byte[]{menuIndex0, menuIndex1, menuIndex2});
                                cc.addElement(new boolean[]{isOpenBag});
                                gameView.gameGui2MenuCopy.gotoSecondData(cc);
                            }
                        }
                    }
                    // Only the first cell hit is handled. A tap that hits neither the close button
                    // nor any cell does nothing.
                    return;
                }
            }
        }

    }

    public void OnKeyDown_Bag(int scanCode) {
    }

	/*
	 * Touch handling for the package screen, which also serves consignment, repair and picking a mail
	 * recipient. The cursor is menuIndex0 (column) and menuIndex1 (row). Rows 0-1 are the twelve
	 * equipment slots, rows from 2 are package rows, and columns 8-9 are the right-hand six cells.
	 */

	/*寄售界面*/
	
	/**
	 * A first tap on a cell moves the cursor there and shows its tooltip. A second tap on the cell
	 * already under the cursor opens that item's action menu.
	 */
	public void OnPointerPress_Package(int x, int y) {
		if(isOpenBag){
			OnPointerPress_Bag(x,y);
		}else{
			int yy = 0;
			int offY = 0;
			int h1 = gameView.getUiClip(555).getWidth();
			int h2 = gameView.getUiClip(555).getHeight();
			int h5 = gameView.getUiClip(835).getHeight();
			Image headImg = gameView.getUiClip(915);
			int w5 = gameView.getUiClip(815).getWidth();
			int h6 = gameView.getUiClip(815).getHeight();
			// Tested first, so the return button is handled before any cell it overlaps.
			if (KUtils.isInRect(x, y,GameView.SCREEN_WIDTH - 5-w5, GameView.SCREEN_HEIGHT-h6, w5, h6)) {//返回
				gameView.comUI.resetAll();
				gameView.lz.clearPro();
				gobackLastState();
				return;
			}
			// The top strip only starts a drag and never selects anything.
			if (KUtils.isInRect(x, y,0, 0, GameView.SCREEN_WIDTH, h5)) {//滑动的空白区域
				gameView.gameDragged.setStartX(x,(byte)0);
				gameView.gameDragged.setStartY(0,(byte)0);
				return;
			}
			
			//右面滚动菜单调整
			int iconX = GameView.SCREEN_WIDTH-78-FONT_WIDTH -headImg.getWidth()+(GameView.is427X320?84:0);
			int iconY = h5 +(h5>>2)+ (h2>>3)*10 + FONT_HEIGHT;
			// Up arrow. Its top edge lines up with the first package row.
			if (KUtils.isInRect(x, y,iconX, iconY, 36, 36)) {//向上
				// Moves only while the cursor is below the first package row and inside the
				// eight-column grid.
				if(menuIndex1>2&&menuIndex0<8){
					if (--menuIndex1 < rangeMin_UD)menuIndex1 = rangeMin_UD;
					if(menuIndex0 >7&&menuIndex1<2){
						menuIndex0 = 0;
					}else if(menuIndex0 >5){
						menuIndex0 = 0;
					}
					int num = (menuIndex1-2)*8+menuIndex0;
					int iX = FONT_WIDTH+menuIndex0 *42;
					int iY = h5 +(h5>>2)+ (h2>>3)*10 + FONT_HEIGHT+(menuIndex1-2)*42;
					clearCuePo();
					if(num<packageItems.size()){
						GameItem item = (GameItem) packageItems.elementAt(num);
						gotoItem(item, iX+36, iY+36);
					}
					isPress =1;
				}
				return;
			}
			
			iconX = GameView.SCREEN_WIDTH-78-FONT_WIDTH -headImg.getWidth()+(GameView.is427X320?84:0);
			iconY = h5 +(h5>>2)+ (h2>>3)*10 + FONT_HEIGHT+90;
			if (KUtils.isInRect(x, y,iconX, iconY, 36, 36)) {//向下
				// Highest row the cursor may reach, counting the two equipment rows:
				// ceil(gridNum/8) + 1. For example, 20 cells need 3 package rows, so sum = 4.
				byte sum = (byte) (gridNum/8+1);
				sum+=gridNum%8>0?1:0;
				if(menuIndex1>1&&menuIndex0<8){
					if(menuIndex0 >7){
						if(++menuIndex1>4)menuIndex1 = 4;
					}else {
						if(++menuIndex1>sum)menuIndex1 = sum;
					}
					int num = (menuIndex1-2)*8+menuIndex0;
					int iX = FONT_WIDTH+menuIndex0 *42;
					int iY = h5 +(h5>>2)+ (h2>>3)*10 + FONT_HEIGHT+(menuIndex1-2)*42;
					clearCuePo();
					if(num<packageItems.size()){
						GameItem item = (GameItem) packageItems.elementAt(num);
						gotoItem(item, iX+36, iY+36);
					}
					isPress =2;
				}
				return;
			}
			yy += h5;
			yy += h5>>2;
			// Equipment slots take no taps while picking a mail recipient or consigning.
			if(!isAddEmailRec&&!isAuc){
				//左边装备格子
				for (byte j = 0; j < 2; j++) {
					for (byte i = 0; i < 6; i++) {
						int iX =(h1>>2)*5+(i*56 + offY-(GameView.is427X320?21:0));
						int iY = yy + j * 56;
						// Slot index 0-11, six per row. The menu table EQU is read at temp + 1,
						// while the hint table EQUIP is read at temp.
						int temp = j * 6 + i;
						if (KUtils.isInRect(x, y, iX, iY,36, 36)) {
							if (menuIndex0 == i
									&& menuIndex1 == j) {
								if (curItem != null) {
									if(items[0][temp] != null){
										int selectZones = items[0][temp].itemize;
										switch (selectZones) {
										case 11: {
											if (items[0][temp].useState == 0) {
												gameView.gameGui2MenuCopy.gotoSecondMenu(IText.EQU[temp + 1][2],false, false, (byte) 75);
												// Every action menu gets the same payload in this
												// order: the package list, the chosen item, then a
												// copy of the three cursor indices taken at tap
												// time.
												Vector vec = new Vector();
												vec.addElement(packageItems);
												vec.addElement(items[0][temp]);
												vec.addElement(new byte[]{menuIndex0,menuIndex1,menuIndex2});
												gameView.gameGui2MenuCopy.gotoSecondData(vec);
											} else if (items[0][temp].useState == 1) {
												gameView.gameGui2MenuCopy.gotoSecondMenu(IText.EQU[temp + 1][3],false, false, (byte) 75);
												Vector vec = new Vector();
												vec.addElement(packageItems);
												vec.addElement(items[0][temp]);
												vec.addElement(new byte[]{menuIndex0,menuIndex1,menuIndex2});
												gameView.gameGui2MenuCopy.gotoSecondData(vec);
											} 
											return;
										}
										default: {
											gameView.gameGui2MenuCopy.gotoSecondMenu(IText.EQU[temp + 1][1],false, false, (byte) 75);
											Vector vec = new Vector();
											vec.addElement(packageItems);
											vec.addElement(items[0][temp]);
											vec.addElement(new byte[]{menuIndex0,menuIndex1,menuIndex2});
											gameView.gameGui2MenuCopy.gotoSecondData(vec);
											return;
										}
										}
									}
									clearCuePo();
									gameView.gameGuiPoupo.gotoCuePo(IText.EQUIP[temp],iX + 36, iY + 36);
								} else {
									menuIndex0 = (byte)i;
									menuIndex1 = (byte)j;
									clearCuePo();
									if(items[0][temp] != null){
										gotoItem(items[0][temp], iX + 36, iY + 36);
										return;
									}
									gameView.gameGuiPoupo.gotoCuePo(IText.EQUIP[temp],iX + 36, iY + 36);
								}
								return;
							} else {
								menuIndex0 = (byte)i;
								menuIndex1 = (byte)j;
								clearCuePo();
								if(items[0][temp] != null){
									gotoItem(items[0][temp], iX + 36, iY + 36);
									return;
								}
								gameView.gameGuiPoupo.gotoCuePo(IText.EQUIP[temp],iX + 36, iY + 36);
								return;
							}
						}
					}
				}
			}

			yy += (h2>>3)*10;

			offY += FONT_WIDTH;
			yy += FONT_HEIGHT;
			// First package row on screen. Three rows are visible, so a cursor further down sits
			// on the bottom one. For example, menuIndex1 = 6 (package row 4) gives sm = 2, showing
			// rows 2-4.
			int sm = Math.max(0,menuIndex1-1 - 3);//显示的首行
			for (byte j = 0; j < 3; j++) {
				for (byte i = 0; i < 8; i++) {//每行8格
					int iX = offY + i * 42;
					int iY = yy + j * 42;
					// Index into packageItems. For example, sm = 2, j = 1, i = 3 gives 27.
					int num = (j+sm)*8+i;//item num
					// Cells past the unlocked count take no taps. packageItems can be shorter than
					// gridNum, so the reads below are still checked against its size.
					if(num>gridNum-1)break;
					if (KUtils.isInRect(x, y, iX, iY, 36, 36)) {
						// Second tap on the cell under the cursor.
						if (menuIndex0 == i && menuIndex1-2 == j+sm) {
							if(isAuc){
								if(curItem == null){
									menuIndex0 = (byte)i;
									menuIndex1 = (byte)(j+sm+2);
									clearCuePo();
									if(num<packageItems.size()){
										GameItem item = (GameItem) packageItems.elementAt(num);
										gotoItem(item, iX + 36, iY + 36);
									}
									return;
								}
								// While consigning, a box (itemType 2, itemize 7) gets Open/View
								// instead of the consign option.
								if(curItem.itemType ==2&&curItem.itemize == 7){//印记盒
									gameView.gameGui2MenuCopy.gotoSecondMenu(new String[]{"打开","查看"},false, false, (byte) 75);
									Vector vec = new Vector();
									vec.addElement(packageItems);
									vec.addElement(curItem);
									vec.addElement(new byte[]{menuIndex0,menuIndex1,menuIndex2});
									gameView.gameGui2MenuCopy.gotoSecondData(vec);
								}else if(menuIndex0<8){
									gameView.gameGui2MenuCopy.gotoSecondMenu(new String[]{"寄售物品","查看"},false, false, (byte) 75);
									Vector vec = new Vector();
									vec.addElement(packageItems);
									vec.addElement(curItem);
									vec.addElement(new byte[]{menuIndex0,menuIndex1,menuIndex2});
									gameView.gameGui2MenuCopy.gotoSecondData(vec);
								}
							}else if(isRepair){
								if(curItem == null){
									menuIndex0 = (byte)i;
									menuIndex1 = (byte)(j+sm+2);
									clearCuePo();
									if(num<packageItems.size()){
										GameItem item = (GameItem) packageItems.elementAt(num);
										gotoItem(item, iX + 36, iY + 36);
									}
									return;
								}
								if(curItem.itemType ==2&&curItem.itemize == 7){//印记盒
									gameView.gameGui2MenuCopy.gotoSecondMenu(new String[]{"打开","查看"},false, false, (byte) 67);
								}else{
									gameView.gameGui2MenuCopy.gotoSecondMenu(new String[]{"修理","查看"},false, false, (byte) 67);
								}
								Vector vec = new Vector();
								vec.addElement(packageItems);
								vec.addElement(curItem);
								vec.addElement(new byte[]{menuIndex0,menuIndex1,menuIndex2});
								gameView.gameGui2MenuCopy.gotoSecondData(vec);
							}else{
								if(curItem != null) {
									switch (curItem.itemType) {
										case 2: {
											int selectZones = curItem.itemize;
											switch (selectZones) {
												case 2: {
													if (curItem.useState == 0) {
														gameView.gameGui2MenuCopy.gotoSecondMenu(IText.ITEMTYPE_CONSUME_POTIONS_CATCHET[0],false, false, (byte) 75);
														Vector vec = new Vector();
														vec.addElement(packageItems);
														vec.addElement(curItem);
														vec.addElement(new byte[]{menuIndex0,menuIndex1,menuIndex2});
														gameView.gameGui2MenuCopy.gotoSecondData(vec);
													} else if (curItem.useState == 1) {
														gameView.gameGui2MenuCopy.gotoSecondMenu(IText.ITEMTYPE_CONSUME_POTIONS_CATCHET[1],false, false, (byte) 75);
														Vector vec = new Vector();
														vec.addElement(packageItems);
														vec.addElement(curItem);
														vec.addElement(new byte[]{menuIndex0,menuIndex1,menuIndex2});
														gameView.gameGui2MenuCopy.gotoSecondData(vec);
													} 
													break;
												}
												default: {
													gameView.gameGui2MenuCopy.gotoSecondMenu(IText.CONSUME[curItem.itemize],false, false, (byte) 75);
													Vector vec = new Vector();
													vec.addElement(packageItems);
													vec.addElement(curItem);
													vec.addElement(new byte[]{menuIndex0,menuIndex1,menuIndex2});
													gameView.gameGui2MenuCopy.gotoSecondData(vec);
													// While guide type 7 is running, opening this menu
													// calls setGuide with step 1.
													if(gameView.isGuide){
														switch (gameView.guideType) {
														case 7:
															gameView.setGuide(gameView.isGuide, (byte) 1, gameView.guideType);
															break;
														}
													}
													break;
												}
											}
											break;
										}
										case 1: {
											if(menuIndex1>=2){
												int selectZones = curItem.itemize;
												switch (selectZones) {
													case 11: {
														if (curItem.useState == 0) {
															gameView.gameGui2MenuCopy.gotoSecondMenu(IText.EQU[curItem.itemize][0],false, false, (byte) 75);
															Vector vec = new Vector();
															vec.addElement(packageItems);
															vec.addElement(curItem);
															vec.addElement(new byte[]{menuIndex0,menuIndex1,menuIndex2});
															gameView.gameGui2MenuCopy.gotoSecondData(vec);
														} else if (curItem.useState == 1) {
															gameView.gameGui2MenuCopy.gotoSecondMenu(IText.EQU[curItem.itemize][1],false, false, (byte) 75);
															Vector vec = new Vector();
															vec.addElement(packageItems);
															vec.addElement(curItem);
															vec.addElement(new byte[]{menuIndex0,menuIndex1,menuIndex2});
															gameView.gameGui2MenuCopy.gotoSecondData(vec);
														}
														break;
													}
													default: {
														switch (curItem.useState) {
															case 1: {
																gameView.gameGui2MenuCopy.gotoSecondMenu(IText.EQU_PET,false, false, (byte) 75);
																Vector vec = new Vector();
																vec.addElement(packageItems);
																vec.addElement(curItem);
																vec.addElement(new byte[]{menuIndex0,menuIndex1,menuIndex2}); 
																gameView.gameGui2MenuCopy.gotoSecondData(vec);
																break;
															}
															case 0:
															case 2: {
																gameView.gameGui2MenuCopy.gotoSecondMenu(IText.EQU[curItem.itemize][0],false, false, (byte) 75);
																Vector vec = new Vector();
																vec.addElement(packageItems);
																vec.addElement(curItem);
																vec.addElement(new byte[]{menuIndex0,menuIndex1,menuIndex2}); 
																gameView.gameGui2MenuCopy.gotoSecondData(vec);
																// While guide type 2 is running, opening this
																// equipment menu calls setGuide with step 1.
																if(gameView.isGuide){
																	switch (gameView.guideType) {
																	case 2:
																		gameView.setGuide(gameView.isGuide, (byte) 1, gameView.guideType);
																		break;
																	}
																}
																break;
															}
														}
														break;
													}
												}
											}
											break;
										}
										case 3: {
											gameView.gameGui2MenuCopy.gotoSecondMenu(IText.ITEMTYPE_TASKOBJECT[0],false, false, (byte) 75);
											Vector vec = new Vector();
											vec.addElement(packageItems);
											vec.addElement(curItem);
											vec.addElement(new byte[]{menuIndex0,menuIndex1,menuIndex2});
											gameView.gameGui2MenuCopy.gotoSecondData(vec);
											break;
										}
										case 4: {
											gameView.gameGui2MenuCopy.gotoSecondMenu(IText.ITEMTYPE_OTHEROBJECT[0],false, false, (byte) 75);
											Vector vec = new Vector();
											vec.addElement(packageItems);
											vec.addElement(curItem);
											vec.addElement(new byte[]{menuIndex0,menuIndex1,menuIndex2});
											gameView.gameGui2MenuCopy.gotoSecondData(vec);
											break;
										}
									}
								}else{
									clearCuePo();
									if(num<packageItems.size()){
										GameItem item = (GameItem) packageItems.elementAt(num);
										gotoItem(item, iX + 36, iY + 36);
									}
								}
							}
							break;
						} else {
							menuIndex0 = (byte)i;
							menuIndex1 = (byte)(j+sm+2);
							clearCuePo();
							if(num<packageItems.size()){
								GameItem item = (GameItem) packageItems.elementAt(num);
								gotoItem(item, iX + 36, iY + 36);
							}
							return;
						}
					}
				}
			}
			offY = GameView.SCREEN_WIDTH - 78 - FONT_WIDTH ;
			int dnTemp = gridNum%8>0?(gridNum/8+1):(gridNum/8);
			// The right-hand six cells are only hit-tested on layouts other than 427X320.
			if(!GameView.is427X320)
			for (byte j = 0; j < 6; j++) {//右侧6格
				int iX = offY + j % 2 * 42;
				int iY = yy + (j >> 1) * 42;
				if (KUtils.isInRect(x, y, iX, iY, 36, 36)) {
					// Tapping the selected right-hand cell again does nothing.
					if (menuIndex0 == j%2+8 && menuIndex1-2 == j>>1){
						return; 
					}
					menuIndex0 = (byte) (j%2+8);
					menuIndex1 = (byte) ((j>>1)+2);
					clearCuePo();
					// items[1] can hold fewer than six entries.
					if(j<items[1].length)
					gotoItem(items[1][j], iX + 36, iY + 36);
				}
			}
		}
	}
	public void OnKeyDown_Package(int key) {
		
	}
	/**
	 * Rows needed to hold gridNumL cells at hor per row, never fewer than ver. For example, (20,
	 * 3, 8) gives 3 and (30, 3, 8) gives 4. hor must be nonzero, and the result is cut to a byte.
	 */
	public byte getMaxVer(int gridNumL,byte ver,byte hor){
		int val = gridNumL/hor;
		val = gridNumL%hor>0?(val+1):(val);
		return (byte) Math.max(val, ver);
	}
	
	
	/**
	 * Clears the press flags that the package screen arrows set (1 for up, 2 for down).
	 */
	public void OnPointerReleased_Pawn(int x, int y) {
		isPress = 0;
		isPress1 = 0;
		
	}

	public void OnPointerPress_Pawn(int x, int y) {
		// While the bag is open, every tap goes to the bag handler and this panel's layout is
		// skipped.
		if (isOpenBag)
			OnPointerPress_Bag(x, y);
		else {
			byte SHOP_VER = 3;
			byte SHOP_HOR = 10;
			Image img = GameView.getUiClip(835);
			Image space = GameView.getUiClip(865);
			Image drag0 = GameView.getUiClip(915);
			int a1 = GameView.getUiClip(805).getWidth();
			int a2 = GameView.getUiClip(805).getHeight();
			int b1 = GameView.getUiClip(815).getWidth();
			int b2 = GameView.getUiClip(815).getHeight();
			int p = 0, off = 0;
			p += img.getHeight() + (FONT_HEIGHT >> 1);
			off += (GameView.SCREEN_WIDTH - 420) >> 1;
			// The top grid shows three of four logical rows. ab is 0 or 1 and is added to the
			// visible row to get menuIndex1. For example, menuIndex1 = 3 gives abc = 1 and ab = 1,
			// so visible rows 0..2 stand for rows 1..3.
			int abc = Math.max(0, menuIndex1 - SHOP_VER + 1);
			int ab = Math.min(1, abc);
			// Taps inside the bottom-left clip 805 are ignored. The bottom-right clip 815 closes
			// the panel.
			if (!KUtils.isInRect(x, y, 5, GameView.SCREEN_HEIGHT - a2, a1, a2)) {
				if (KUtils.isInRect(x, y, GameView.SCREEN_WIDTH - 5 - b1, GameView.SCREEN_HEIGHT - b2, b1, b2)) {
					clearCuePo();
					reset((byte) 0, (byte) 0, (byte) 0, (byte) 0);
					gameView.gotoNormal();
				} else if (KUtils.isInRect(x, y, GameView.SCREEN_WIDTH - FONT_WIDTH - (drag0.getWidth() >> 1), p,
						drag0.getWidth(), drag0.getHeight())) {// 切上下
					// The arrows act only while the top grid has focus. menuIndex1 is clamped to
					// 0..3, and isPress records the arrow (1 up, 2 down).
					if (isPressType == 0 && menuIndex1 <= 3) {
						if (--menuIndex1 < 0)
							menuIndex1 = 0;
						// The column pitch is 42, or 39 when is427X320. Rows always step by 42.
						// Column 5 sits at off + 210, or off + 195.
						int tx1 = off + ((int) menuIndex0 * (42 - (GameView.is427X320 ? 3 : 0)));
						int ty1 = p + (menuIndex1 * 42);
						clearCuePo();
						// Slots are row-major with SHOP_HOR columns, so row 2, column 4 is slot
						// 24. Cells past the end of myPawn have no item, so only focus moves.
						int index = menuIndex1 * SHOP_HOR + menuIndex0;
						if (index < myPawn.size()) {
							GameItem tmp = (GameItem) myPawn.elementAt(index);
							gotoItem(tmp, tx1 + 36, ty1 + 36);
						}
						isPress = 1;
					}
				} else if (KUtils.isInRect(x, y, GameView.SCREEN_WIDTH - FONT_WIDTH - (drag0.getWidth() >> 1),
						p + 72 + FONT_HEIGHT, drag0.getWidth(), drag0.getHeight())) {// 切上下
					if (isPressType == 0 && menuIndex1 <= 3) {
						if (++menuIndex1 > 3)
							menuIndex1 = 3;
						int tx1 = off + ((int) menuIndex0 * (42 - (GameView.is427X320 ? 3 : 0)));
						int ty1 = p + (menuIndex1 * 42);
						clearCuePo();
						int index = menuIndex1 * SHOP_HOR + menuIndex0;
						if (index < myPawn.size()) {
							GameItem tmp = (GameItem) myPawn.elementAt(index);
							gotoItem(tmp, tx1 + 36, ty1 + 36);
						}
						isPress = 2;
					}
				} else if (KUtils.isInRect(x, y, GameView.SCREEN_WIDTH - FONT_WIDTH - (drag0.getWidth() >> 1),
						((GameView.SCREEN_HEIGHT - space.getHeight()) >> 1) + FONT_HEIGHT + (FONT_HEIGHT >> 1),
						drag0.getWidth(), drag0.getHeight())) {// 切上下
					// The lower arrows act only while the bag has focus. menuIndex3 is clamped to
					// 0..3, and isPress1 records the arrow.
					if (isPressType == 1) {
						if (--menuIndex3 < 0)
							menuIndex3 = 0;
						// This is the top of the bag grid: half the spare height above clip 865,
						// plus two font lines.
						p = ((GameView.SCREEN_HEIGHT - space.getHeight()) >> 1) + FONT_HEIGHT;
						p += FONT_HEIGHT;
						int tx1 = off + ((int) menuIndex0 * (42 - (GameView.is427X320 ? 3 : 0)));
						int ty1 = p + (menuIndex3 * 42);
						int index = menuIndex3 * SHOP_HOR + menuIndex0;
						clearCuePo();
						if (index < packageItems.size()) {
							GameItem tmp = (GameItem) packageItems.elementAt(index);
							gotoItem(tmp, tx1 + 36, ty1 + 36);
						}
						isPress1 = 1;
					}
				} else if (KUtils.isInRect(x, y, GameView.SCREEN_WIDTH - FONT_WIDTH - (drag0.getWidth() >> 1),
						((GameView.SCREEN_HEIGHT - space.getHeight()) >> 1) + FONT_HEIGHT + 78, drag0.getWidth(),
						drag0.getHeight())) {// 切上下
					if (isPressType == 1) {
						if (++menuIndex3 > 3)
							menuIndex3 = 3;
						p = ((GameView.SCREEN_HEIGHT - space.getHeight()) >> 1) + FONT_HEIGHT;
						p += FONT_HEIGHT;
						int tx1 = off + ((int) menuIndex0 * (42 - (GameView.is427X320 ? 3 : 0)));
						int ty1 = p + (menuIndex3 * 42);
						int index = menuIndex3 * SHOP_HOR + menuIndex0;
						clearCuePo();
						if (index < packageItems.size()) {
							GameItem tmp = (GameItem) packageItems.elementAt(index);
							gotoItem(tmp, tx1 + 36, ty1 + 36);
						}
						isPress1 = 2;
					}
				} else if (KUtils.isInRect(x, y, off, p, 420 - (GameView.is427X320 ? 3 : 0) * 10, 126)) {
					// 上方格子区域
					for (int i = 0; i < SHOP_VER; i++) {
						for (int j = 0; j < SHOP_HOR; j++) {
							int tx1 = off + ((int) j * (42 - (GameView.is427X320 ? 3 : 0)));
							int ty1 = p + (i * 42);
							if (KUtils.isInRect(x, y, tx1, ty1, 36, 36)) {
								// The first tap in the other area only moves focus there and
								// selects the cell. A second tap on the same cell opens the action
								// menu.
								if (isPressType != 0) {
									isPressType = 0;
									this.menuIndex0 = (byte) j;
									this.menuIndex1 = (byte) (i + ab);
									clearCuePo();
									int index = menuIndex1 * SHOP_HOR + menuIndex0;
									if (index < myPawn.size()) {
										GameItem tmp = (GameItem) myPawn.elementAt(index);
										gotoItem(tmp, tx1 + 36, ty1 + 36);
									}
									break;
								} else if (this.menuIndex0 == j && this.menuIndex1 == (i + ab)) {
									if (curItem != null) {
										gameView.gameGui2Menu.gotoSecondMenu(
												new String[] { "取出", "查看" },
												false, false, (byte) 91);
										Vector<Object> nnb = new Vector<Object>();
										nnb.addElement(curItem);
										gameView.gameGui2Menu.gotoSecondData(nnb);
										break;
									} else {
										clearCuePo();
										int index = menuIndex1 * SHOP_HOR + menuIndex0;
										if (index < myPawn.size()) {
											GameItem tmp = (GameItem) myPawn.elementAt(index);
											gotoItem(tmp, tx1 + 36, ty1 + 36);
										}
									}
								} else {
									this.menuIndex0 = (byte) j;
									this.menuIndex1 = (byte) (i + ab);
									clearCuePo();
									int index = menuIndex1 * SHOP_HOR + menuIndex0;
									if (index < myPawn.size()) {
										GameItem tmp = (GameItem) myPawn.elementAt(index);
										gotoItem(tmp, tx1 + 36, ty1 + 36);
									}
								}
							}
						}
					}
				} else if (KUtils.isInRect(x, y, off, ((GameView.SCREEN_HEIGHT - space.getHeight()) >> 1)
						+ (FONT_HEIGHT << 1), 420 - (GameView.is427X320 ? 3 : 0) * 10, 84)) {
					// 下方背包格子区域
					p = ((GameView.SCREEN_HEIGHT - space.getHeight()) >> 1) + FONT_HEIGHT;
					p += FONT_HEIGHT;
					// The bag area shows two rows. a keeps the selected row on screen. For
					// example, menuIndex3 = 3 gives a = 2, so visible rows 0 and 1 stand for rows
					// 2 and 3.
					int a = Math.max(0, menuIndex3 - 1);
					for (int i = 0; i < 2; i++) {
						for (int j = 0; j < SHOP_HOR; j++) {
							int tx1 = off + ((int) j * (42 - (GameView.is427X320 ? 3 : 0)));
							int ty1 = p + (i * 42);
							if (KUtils.isInRect(x, y, tx1, ty1, 36, 36)) {
								if (isPressType != 1) {
									isPressType = 1;
									this.menuIndex0 = (byte) j;
									this.menuIndex3 = (byte) (i + a);
									clearCuePo();
									int index = menuIndex3 * SHOP_HOR + menuIndex0;
									if (index < packageItems.size()) {
										GameItem tmp = (GameItem) packageItems.elementAt(index);
										gotoItem(tmp, tx1 + 36, ty1 + 36);
									}
									break;
								} else if (menuIndex0 == j && menuIndex3 == (i + a)) {
									if (curItem != null) {
										// Item types 1, 3 and 4 get a store/view menu. Type 2 gets
										// an open/view menu when itemize is 7, otherwise
										// store/view. Any other type opens no menu here, yet
										// curItem is still handed over below.
										switch (curItem.itemType) {
										case 1:
										case 3:
										case 4:
											gameView.gameGui2Menu.gotoSecondMenu(
													new String[] { "存入", "查看" },
													false, false, (byte) 91);
											break;
										case 2:
											switch (curItem.itemize) {
											case 7:
												gameView.gameGui2Menu.gotoSecondMenu(
														new String[] { "打开", "查看" },
														false, false, (byte) 91);
												break;
											default:
												gameView.gameGui2Menu.gotoSecondMenu(
														new String[] { "存入", "查看" },
														false, false, (byte) 91);
												break;
											}
											break;
										}
										Vector<Object> nnb = new Vector<Object>();
										nnb.addElement(curItem);
										gameView.gameGui2Menu.gotoSecondData(nnb);
										break;
									} else {
										clearCuePo();
										int index = menuIndex3 * SHOP_HOR + menuIndex0;
										if (index < packageItems.size()) {
											GameItem tmp = (GameItem) packageItems.elementAt(index);
											gotoItem(tmp, tx1 + 36, ty1 + 36);
										}
										break;
									}
								} else {
									this.menuIndex0 = (byte) j;
									this.menuIndex3 = (byte) (i + a);
									clearCuePo();
									int index = menuIndex3 * SHOP_HOR + menuIndex0;
									if (index < packageItems.size()) {
										GameItem tmp = (GameItem) packageItems.elementAt(index);
										gotoItem(tmp, tx1 + 36, ty1 + 36);
									}
								}
							}
						}
					}
				}
			}
		}
	}

	public void OnPointerPress_Shop_Pet(int x, int y) {
		int p = 0;
		Image img = GameView.getUiClip(835);
		p += img.getHeight() + (FONT_HEIGHT >> 1);
		int a1 = GameView.getUiClip(805).getWidth();
		int a2 = GameView.getUiClip(805).getHeight();
		int b1 = GameView.getUiClip(815).getWidth();
		int b2 = GameView.getUiClip(815).getHeight();
		if (!KUtils.isInRect(x, y, 5, GameView.SCREEN_HEIGHT - a2, a1, a2)) {
			if (KUtils.isInRect(x, y, GameView.SCREEN_WIDTH - 5 - b1, GameView.SCREEN_HEIGHT - b2, b1, b2)) {
				reset((byte) 0, (byte) 0, (byte) 0, (byte) 0);
				gameView.gotoNormal();
			} else if (KUtils.isInRect(x, y, GameView.SCREEN_WIDTH - (FONT_WIDTH << 3),
					p + ((FONT_HEIGHT << 1) * 5 + FONT_HEIGHT), (FONT_WIDTH << 2), FONT_HEIGHT)) {
				send_Pet_Refresh((byte) 0);
			} else {
				// Each shop row is two font lines high. A second tap on the selected row opens
				// menu 84 with all IDs and the chosen index.
				for (int j = 0; j < goods_Pet_Info.length; j++) {
					if (KUtils.isInRect(x, y, (FONT_WIDTH << 2), p + (FONT_HEIGHT << 1) * j,
							GameView.SCREEN_WIDTH - (FONT_WIDTH << 3), (FONT_HEIGHT << 1))) {
						if (menuIndex0 == j) {
							gameView.gameGui2Menu.gotoSecondMenu(
									new String[] { "购买", "查看" }, false,
									false, (byte) 84);
							Vector<Object> nns = new Vector<Object>();
							nns.addElement(goods_Pet_ID);
							nns.addElement(new byte[] { menuIndex0 });
							gameView.gameGui2Menu.gotoSecondData(nns);
							break;
						}
						menuIndex0 = (byte) j;
					}
				}
			}
		}
	}

	public void OnPointerPress_Substitute(int x, int y) {
		int p = 0, off = 0;
		Image img = GameView.getUiClip(835);
		p += (FONT_HEIGHT >> 1) + img.getHeight();
		int a1 = GameView.getUiClip(805).getWidth();
		int a2 = GameView.getUiClip(805).getHeight();
		int b1 = GameView.getUiClip(815).getWidth();
		int b2 = GameView.getUiClip(815).getHeight();
		if (!KUtils.isInRect(x, y, 5, GameView.SCREEN_HEIGHT - a2, a1, a2)) {
			if (KUtils.isInRect(x, y, GameView.SCREEN_WIDTH - 5 - b1, GameView.SCREEN_HEIGHT - b2, b1, b2)) {
				reset((byte) 0, (byte) 0, (byte) 0, (byte) 0);
				gameView.gotoNormal();
			} else if (KUtils.isInRect(x, y,
					off + (GameView.SCREEN_WIDTH >> 2) * 0 + (GameView.SCREEN_WIDTH >> 2), p, FONT_WIDTH << 2,
					FONT_HEIGHT))
				menuIndex1 = menuIndex0 = 0;
			else if (KUtils.isInRect(x, y,
					off + (GameView.SCREEN_WIDTH >> 2) * 1 + (GameView.SCREEN_WIDTH >> 2), p, FONT_WIDTH << 2,
					FONT_HEIGHT)) {
				menuIndex0 = 1;
				menuIndex1 = 0;
			} else {
				p += FONT_HEIGHT << 1;
				// Rows step by 4 * FONT_HEIGHT. Each hit box is 2 * FONT_HEIGHT + 30 high and
				// starts 30 - FONT_HEIGHT above the row. substituteInfo needs an entry for tab 0
				// and tab 1.
				for (int j = 0; j < substituteInfo[menuIndex0].length; j++) {
					if (KUtils.isInRect(x, y, (FONT_WIDTH << 2), (FONT_HEIGHT << 2) * j + p - (30 - FONT_HEIGHT),
							GameView.SCREEN_WIDTH - (FONT_WIDTH << 3), (FONT_HEIGHT << 1) + 30)) {
						// A second tap on the selected row opens menu 87. Tab 0 has five actions
						// and tab 1 has one.
						if (menuIndex1 == j) {
							if (menuIndex0 == 0)
								gameView.gameGui2Menu.gotoSecondMenu(
										new String[] { "好友领养", "开始修炼",
												"结束修炼", "领取经验",
												"充值" },
										false, false, (byte) 87);
							else
								gameView.gameGui2Menu.gotoSecondMenu(
										new String[] { "逐回" }, false,
										false, (byte) 87);
							Vector<Object> nnb = new Vector<Object>();
							nnb.addElement(substituteID);
							nnb.addElement(substituteInfo);
							nnb.addElement(new byte[] { menuIndex0, menuIndex1 });
							gameView.gameGui2Menu.gotoSecondData(nnb);
							break;
						}
						menuIndex1 = (byte) j;
					}
				}
			}
		}
	}

	public void OnPointerPress_Storage(int x, int y) {
		int p = 0, off = 0;
		Image img = GameView.getUiClip(835);
		p += (FONT_HEIGHT >> 1) + img.getHeight();
		off += FONT_WIDTH;
		p += (FONT_HEIGHT >> 1) * 3;
		int a1 = GameView.getUiClip(805).getWidth();
		int a2 = GameView.getUiClip(805).getHeight();
		int b1 = GameView.getUiClip(815).getWidth();
		int b2 = GameView.getUiClip(815).getHeight();
		if (!KUtils.isInRect(x, y, 5, GameView.SCREEN_HEIGHT - a2, a1, a2)) {
			if (KUtils.isInRect(x, y, GameView.SCREEN_WIDTH - 5 - b1, GameView.SCREEN_HEIGHT - b2, b1, b2)) {
				reset((byte) 0, (byte) 0, (byte) 0, (byte) 0);
				gameView.gotoNormal();
			} else {
				// At most 8 storage rows are shown. a scrolls them so menuIndex0 stays in the last
				// visible row. For example, 12 entries with menuIndex0 = 10 give a = 3, so rows
				// 3..10 are shown.
				int max = Math.min(8, storageStr_Pet.length);
				int a = Math.max(0, menuIndex0 - max + 1);
				for (int j = 0; j < max; j++) {
					if (KUtils.isInRect(x, y, off, p + FONT_HEIGHT * j, GameView.SCREEN_WIDTH - (off << 1),
							FONT_HEIGHT)) {
						if (menuIndex0 == (j + a)) {
							// isOp picks the first label. The menu gets all four storage arrays,
							// the index and isOp.
							gameView.gameGui2Menu.gotoSecondMenu(
									isOp ? new String[] { "寄养", "查看" }
											: new String[] { "领取", "查看" },
									false, false, (byte) 88);
							Vector<Object> nnb = new Vector<Object>();
							nnb.addElement(storageID_Pet);
							nnb.addElement(storageStr_Pet);
							nnb.addElement(storageLev_Pet);
							nnb.addElement(storageStaus_Pet);
							nnb.addElement(new byte[] { menuIndex0 });
							nnb.addElement(new boolean[] { isOp });
							gameView.gameGui2Menu.gotoSecondData(nnb);
						} else
							menuIndex0 = (byte) (j + a);
					}
				}
			}
		}
	}

	/**
	 * Three targets share menuIndex0 and menuIndex1: the left slot is (0,0), the right slot is
	 * (1,0) and the button is (0,1). The first tap selects a target and the second acts on it.
	 */
	public void OnPointerPress_Breeding(int x, int y) {
		Image img = GameView.getUiClip(835);
		Image role = GameView.getUiClip(555);
		Image button = GameView.getUiClip(425);
		int a1 = GameView.getUiClip(805).getWidth();
		int a2 = GameView.getUiClip(805).getHeight();
		int b1 = GameView.getUiClip(815).getWidth();
		int b2 = GameView.getUiClip(815).getHeight();
		if (!KUtils.isInRect(x, y, 5, GameView.SCREEN_HEIGHT - a2, a1, a2)) {
			// Closing this panel goes through send_Pet_Mating_Close rather than reset and
			// gotoNormal.
			if (KUtils.isInRect(x, y, GameView.SCREEN_WIDTH - 5 - b1, GameView.SCREEN_HEIGHT - b2, b1, b2)) {
				send_Pet_Mating_Close();
			} else if (KUtils.isInRect(x, y, (FONT_WIDTH << 2) - FONT_WIDTH, img.getHeight() + FONT_HEIGHT,
					(role.getWidth() + (FONT_WIDTH << 1)), (role.getHeight() + FONT_HEIGHT * 3))) {
				// A second tap opens menu 64. Its options depend on whether slot 0 is filled.
				if (menuIndex0 == 0 && menuIndex1 == 0) {
					if (artifice[0] == null)
						gameView.gameGui2Menu.gotoSecondMenu(new String[] { "添加宠物" }, false, false,
								(byte) 64);
					else
						gameView.gameGui2Menu.gotoSecondMenu(
								new String[] { "卸下", "查看" }, false, false,
								(byte) 64);
					Vector<Object> nnb = new Vector<Object>();
					nnb.addElement(artificeList);
					nnb.addElement(artifice);
					nnb.addElement(new long[] { artificeID });
					nnb.addElement(new byte[] { menuIndex0 });
					gameView.gameGui2Menu.gotoSecondData(nnb);
				} else
					menuIndex0 = menuIndex1 = 0;
			} else if (KUtils.isInRect(x, y, GameView.SCREEN_WIDTH - (FONT_WIDTH << 2) - role.getWidth() - FONT_WIDTH,
					img.getHeight() + FONT_HEIGHT, (role.getWidth() + (FONT_WIDTH << 1)),
					(role.getHeight() + FONT_HEIGHT * 3))) {
				if (menuIndex0 == 1 && menuIndex1 == 0) {
					// The right slot only offers viewing, and only when it holds a pet.
					if (artifice[1] != null) {
						gameView.gameGui2Menu.gotoSecondMenu(new String[] { "查看" }, false, false,
								(byte) 64);
						Vector<Object> nnb = new Vector<Object>();
						nnb.addElement(artificeList);
						nnb.addElement(artifice);
						nnb.addElement(new long[] { artificeID });
						nnb.addElement(new byte[] { menuIndex0 });
						gameView.gameGui2Menu.gotoSecondData(nnb);
					}
				} else {
					menuIndex0 = 1;
					menuIndex1 = 0;
				}
			} else if (KUtils.isInRect(x, y, FONT_WIDTH * 13,
					img.getHeight() + (FONT_HEIGHT << 2) + role.getHeight() + (FONT_HEIGHT >> 1), button.getWidth(),
					button.getHeight())) {
				if (menuIndex0 == 0 && menuIndex1 == 1) {
					// The request is sent only when slot 0 holds a pet. Otherwise a cue is shown.
					if (artifice[0] == null)
						gameView.gameGuiCue.gotoCue("请先放入宠物!", (byte) 0);
					else
						send_Pet_Breeding();
				} else {
					menuIndex0 = 0;
					menuIndex1 = 1;
				}
			}
		}
	}

	/*
	 * Touch handling for the ranking, pet artifice and gang screens. Every list here selects on the
	 * first tap and acts on a second tap of the row that is already selected. The left soft-key area
	 * is always ignored, and the right soft-key area always leaves the screen.
	 */

 

    /**
     * A tap on a control without focus only moves focus to it. A tap on the control that already
     * has focus opens its menu or sends the request.
     */
    public void OnPointerPress_Artifice(int px, int py) {
        Image img = GameView.getUiClip(835);
        Image role = GameView.getUiClip(555);
        Image button = GameView.getUiClip(425);
        int leftW = GameView.getUiClip(805).getWidth();
        int leftH = GameView.getUiClip(805).getHeight();
        int rightW = GameView.getUiClip(815).getWidth();
        int rightH = GameView.getUiClip(815).getHeight();

        //左键区域不处理
        if (!KUtils.isInRect(px, py, 5, GameView.SCREEN_HEIGHT - leftH, leftW, leftH)) {
            //退出
            if (KUtils.isInRect(px, py, GameView.SCREEN_WIDTH - 5 - rightW, GameView.SCREEN_HEIGHT - rightH, rightW, rightH)) {
                reset((byte) 0, (byte) 0, (byte) 0, (byte) 0);
                gameView.gotoNormal();
            } else if (KUtils.isInRect(px, py, 0 + (FONT_WIDTH << 2) - FONT_WIDTH, 0 + img.getHeight() + FONT_HEIGHT, role.getWidth() + (FONT_WIDTH << 1), role.getHeight() + (FONT_HEIGHT << 1) + (FONT_HEIGHT)))//添加主宠Rect
            {
                if (menuIndex0 == 0 && menuIndex1 == 0) {
                    if (artifice[0] == null) {
                        // An empty main slot gets only the candidate list as data, not a wrapped
                        // Vector.
                        gameView.gameGui2Menu.gotoSecondMenu(new String[]{"添加主宠"}, false, false, (byte) 96);
                        gameView.gameGui2Menu.gotoSecondData(artificeList);
                    } else {
                        gameView.gameGui2Menu.gotoSecondMenu(new String[]{"卸下", "查看"}, false, false, (byte) 96);
                        // The payload has no keys, so whatever reads this Vector depends on the
                        // order of the elements. The scalars are wrapped in one-element arrays so
                        // they can be stored as Objects.
                        Vector nnb = new Vector();
                        nnb.addElement(artificeList);
                        nnb.addElement(artifice);
                        nnb.addElement(artificePetIndex);
                        nnb.addElement(artificeScore);
                        nnb.addElement(artificeLev);
                        nnb.addElement(artificeLife);
                        nnb.addElement(new int[]{artificePrice});
                        nnb.addElement(new byte[]{menuIndex0});
                        gameView.gameGui2Menu.gotoSecondData(nnb);
                    }
                } else {
                    menuIndex0 = 0;
                    menuIndex1 = 0;
                }
            } else if (KUtils.isInRect(px, py, GameView.SCREEN_WIDTH - (FONT_WIDTH << 2) - role.getWidth() - FONT_WIDTH, 0 + img.getHeight() + FONT_HEIGHT, role.getWidth() + (FONT_WIDTH << 1), role.getHeight() + (FONT_HEIGHT << 1) + (FONT_HEIGHT)))//添加副宠Rect
            {
                if (menuIndex0 == 1 && menuIndex1 == 0) {
                    if (artifice[1] == null) {
                        gameView.gameGui2Menu.gotoSecondMenu(new String[]{"添加副宠"}, false, false, (byte) 96);
                        // An empty sub slot sends the list together with both slots, so the
                        // current main pet is also available.
                        Vector nnb = new Vector();
                        nnb.addElement(artificeList);
                        nnb.addElement(artifice);
                        gameView.gameGui2Menu.gotoSecondData(nnb);
                    } else {
                        gameView.gameGui2Menu.gotoSecondMenu(new String[]{"卸下", "查看"}, false, false, (byte) 96);
                        Vector nnb = new Vector();
                        nnb.addElement(artificeList);
                        nnb.addElement(artifice);
                        nnb.addElement(artificePetIndex);
                        nnb.addElement(artificeScore);
                        nnb.addElement(artificeLev);
                        nnb.addElement(artificeLife);
                        nnb.addElement(new int[]{artificePrice});
                        nnb.addElement(new byte[]{menuIndex0});
                        gameView.gameGui2Menu.gotoSecondData(nnb);
                    }
                } else {
                    menuIndex0 = 1;
                    menuIndex1 = 0;
                }
            } else if (KUtils.isInRect(px, py, FONT_WIDTH * 13, 0 + img.getHeight() + (FONT_HEIGHT << 2) + role.getHeight() + (FONT_HEIGHT >> 1), button.getWidth(), button.getHeight()))//妖化Rect
            {
                if (menuIndex0 == 0 && menuIndex1 == 1) {
                    // The request needs both slots filled. Otherwise only a cue is shown and
                    // nothing is sent.
                    if (artifice[0] != null && artifice[1] != null) {
                        send_Artifice(artifice[0].readId, artifice[1].readId);
                    } else {
                        gameView.gameGuiCue.gotoCue("请先添加宠物!", (byte) 0);
                    }
                } else {
                    menuIndex0 = 0;
                    menuIndex1 = 1;
                }
            }
        }
    }
 


    /**
     * curSignPage counts from 1 and signPages is the last page. The server is asked for the
     * zero-based page curSignPage - 1, so page 3 is sent as 2.
     */
    public void OnPointerPress_My_Ranking(int px, int py)//我的排行榜
    {
        int ox = 0;
        int oy = 0;
        Image img = GameView.getUiClip(835);
        int leftW = GameView.getUiClip(805).getWidth();
        int leftH = GameView.getUiClip(805).getHeight();
        int rightW = GameView.getUiClip(815).getWidth();
        int rightH = GameView.getUiClip(815).getHeight();

        //左键区域不处理
        if (!KUtils.isInRect(px, py, (5), GameView.SCREEN_HEIGHT - leftH, leftW, leftH)) {
            //退出
            if (KUtils.isInRect(px, py, GameView.SCREEN_WIDTH - (5) - rightW, GameView.SCREEN_HEIGHT - rightH, rightW, rightH)) {
                menuIndex = 0;
                reset((byte) 0, (byte) 0, (byte) 0, (byte) 0);
                gameView.gotoNormal();
            } else if (KUtils.isInRect(px, py, (GameView.SCREEN_WIDTH >> 1) - (GameView.SCREEN_WIDTH >> 2) - (FONT.stringWidth("上一页") >> 1), GameView.SCREEN_HEIGHT - FONT_HEIGHT, FONT_WIDTH * 3, FONT_HEIGHT))//上一页
            {
                if (curSignPage <= 1) {
                    gameView.gameGuiCue.gotoCue("当前第一页!", (byte) 0);
                } else {
                    // The lower clamp keeps the requested index from going below 0.
                    curSignPage--;
                    if (curSignPage < 1) {
                        curSignPage = 1;
                    }
                    send_Ranking_List(rankType, (byte) (curSignPage - 1));
                }
            } else if (KUtils.isInRect(px, py, (GameView.SCREEN_WIDTH >> 1) + (GameView.SCREEN_WIDTH >> 2) - (FONT.stringWidth("下一页") >> 1), GameView.SCREEN_HEIGHT - FONT_HEIGHT, FONT_WIDTH * 3, FONT_HEIGHT))//下一页
            {
                if (curSignPage >= signPages) {
                    gameView.gameGuiCue.gotoCue("当前最大页!", (byte) 0);
                } else {
                    curSignPage++;
                    // The upper clamp keeps the page from going past signPages.
                    if (curSignPage >= signPages) {
                        curSignPage = signPages;
                    }
                    send_Ranking_List(rankType, (byte) (curSignPage - 1));
                }
            } else if (KUtils.isInRect(px, py, 0 + FONT_WIDTH, 0 + img.getHeight() + (FONT_HEIGHT >> 1), (FONT_WIDTH * 6), GameView.SCREEN_HEIGHT))//排行类型Rect
            {
                ox = 0;
                oy = 0;
                ox += FONT_WIDTH;
                oy += img.getHeight() + (FONT_HEIGHT >> 1);
                int maxRow = 10;
                int row;
                // At most 10 type rows are shown, fewer when rankingMenu is shorter.
                if (rankingMenu.length < maxRow) {
                    row = rankingMenu.length;
                } else {
                    row = maxRow;
                }
                // The window scrolls so the selected entry sits on the last visible row. For
                // example, with 10 rows and menuIndex0 = 12, startRow is 3 and rows 3..12 are
                // visible.
                int startRow = Math.max(0, menuIndex0 - row + 1);
                for (int i = 0; i < row; i++) {
                    // Type rows are 1.5 font heights apart. With FONT_HEIGHT = 16 that is 2 * 12 =
                    // 24 px per row.
                    if (KUtils.isInRect(px, py, ox, oy + ((FONT_HEIGHT >> 3) * 12) * i, (FONT_WIDTH * 6), FONT_HEIGHT)) {
                        if (menuIndex0 == i + startRow) {
                            // A second tap on a type loads that type's first page. menuIndex0
                            // doubles as the ranking type code.
                            send_Ranking_List(menuIndex0, (byte) 0);
                            return;
                        }
                        menuIndex0 = (byte) (i + startRow);
                    }
                }
            } else if (KUtils.isInRect(px, py, 0 + FONT_WIDTH + (FONT_WIDTH * 7) + (FONT_WIDTH >> 1), 0 + img.getHeight() + (FONT_HEIGHT >> 1) + FONT_HEIGHT, GameView.SCREEN_WIDTH - (FONT_WIDTH * 10), ((FONT_HEIGHT >> 1) * 21)))//列表Rect
            {
                ox = 0;
                oy = 0;
                ox += FONT_WIDTH;
                oy += img.getHeight() + (FONT_HEIGHT >> 1);
                int maxRow = 7;
                int row;
                if (rankID.length < maxRow) {
                    row = rankID.length;
                } else {
                    row = maxRow;
                }
                // This is the same scrolling rule as the type column, here with a 7-row window and
                // menuIndex1.
                int startRow = Math.max(0, menuIndex1 - row + 1);
                for (int i = 0; i < row; i++) {
                    // Because of (i + 1), the first data row sits one 1.5-font-height step below
                    // oy, which leaves room for the table header.
                    if (KUtils.isInRect(px, py, ox + (FONT_WIDTH * 7) + (FONT_WIDTH >> 1), oy + ((FONT_HEIGHT >> 1) * 3) * (i + 1), GameView.SCREEN_WIDTH - (FONT_WIDTH * 10), FONT_HEIGHT)) {
                        if (menuIndex1 == i + startRow) {
                            // menuIndex0 indexes IText.RANKING, so it has to stay within that
                            // table's bounds.
                            gameView.gameGui2Menu.gotoSecondMenu(IText.RANKING[menuIndex0], false, false, (byte) 85);
                            Vector nnb = new Vector();
                            nnb.addElement(rankingMenu);
                            nnb.addElement(rankTableTitle);
                            nnb.addElement(new byte[]{rankType});
                            nnb.addElement(rankTitle);
                            nnb.addElement(new byte[]{rankMyNo});
                            nnb.addElement(rankID);
                            nnb.addElement(rankNo);
                            nnb.addElement(rankName);
                            nnb.addElement(rankLev);
                            // Both selections are passed on so the menu knows which type and which
                            // row were chosen.
                            nnb.addElement(new byte[]{menuIndex0, menuIndex1});
                            gameView.gameGui2Menu.gotoSecondData(nnb);
                            return;
                        }
                        menuIndex1 = (byte) (i + startRow);
                    }
                }
            }
        }
    }

    public void OnPointerPress_Gang_War_Score(int px, int py)//帮会战积分
    {
        int ox = 0;
        int oy = 0;
        Image img = GameView.getUiClip(835);
        int leftW = GameView.getUiClip(805).getWidth();
        int leftH = GameView.getUiClip(805).getHeight();
        int rightW = GameView.getUiClip(815).getWidth();
        int rightH = GameView.getUiClip(815).getHeight();

        //左键区域不处理
        if (KUtils.isInRect(px, py, (5), GameView.SCREEN_HEIGHT - leftH, leftW, leftH)) {
            return;
        }
        //退出
        if (KUtils.isInRect(px, py, GameView.SCREEN_WIDTH - (5) - rightW, GameView.SCREEN_HEIGHT - rightH, rightW, rightH)) {
            menuIndex = 0;
            reset((byte) 0, (byte) 0, (byte) 0, (byte) 0);
            gameView.gotoNormal();
            return;
        }

        if (KUtils.isInRect(px, py, (GameView.SCREEN_WIDTH >> 1) - (GameView.SCREEN_WIDTH >> 2) - (FONT.stringWidth("上一页") >> 1), GameView.SCREEN_HEIGHT - FONT_HEIGHT, FONT_WIDTH * 3, FONT_HEIGHT))//上一页
        {
            if (curSignPage <= 1) {
                gameView.gameGuiCue.gotoCue("当前第一页!", (byte) 0);
            } else {
                curSignPage--;
                if (curSignPage < 1) {
                    curSignPage = 1;
                }
                // The page is sent as zero-based, like the ranking paging.
                send_Gang_War_Score((byte) (curSignPage - 1));
            }
            return;
        }
        if (KUtils.isInRect(px, py, (GameView.SCREEN_WIDTH >> 1) + (GameView.SCREEN_WIDTH >> 2) - (FONT.stringWidth("下一页") >> 1), GameView.SCREEN_HEIGHT - FONT_HEIGHT, FONT_WIDTH * 3, FONT_HEIGHT))//下一页
        {
            if (curSignPage >= signPages) {
                gameView.gameGuiCue.gotoCue("当前最大页!", (byte) 0);
            } else {
                curSignPage++;
                if (curSignPage >= signPages) {
                    curSignPage = signPages;
                }
                send_Gang_War_Score((byte) (curSignPage - 1));
            }
            return;
        }
        if (KUtils.isInRect(px, py, 0 + (FONT_WIDTH), 0 + img.getHeight() + (FONT_HEIGHT >> 1) + FONT_HEIGHT, GameView.SCREEN_WIDTH - (FONT_WIDTH << 1), ((FONT_HEIGHT >> 1) * 21)))//列表Rect
        {
            ox = 0;
            oy = 0;
            ox += FONT_WIDTH;
            oy += img.getHeight() + (FONT_HEIGHT >> 1);
            int maxRow = 7;
            int row;

            if (gangWarID.length < maxRow) {
                row = gangWarID.length;
            } else {
                row = maxRow;
            }
            // The 7-row window scrolls so that menuIndex1 stays on the last visible row.
            int startRow = Math.max(0, menuIndex1 - row + 1);
            for (int i = 0; i < row; i++) {
                // Rows start one step below oy, and each step is 1.5 font heights.
                if (KUtils.isInRect(px, py, ox, oy + (FONT_HEIGHT >> 1) * 3 * (i + 1), GameView.SCREEN_WIDTH - (FONT_WIDTH << 1), FONT_HEIGHT)) {
                    if (menuIndex1 == i + startRow) {
                        // The whole ID array and the selected index are passed, rather than the
                        // single ID.
                        gameView.gameGui2MenuCopy.gotoSecondMenu(new String[]{"查看帮会"}, false, false, (byte) 77);
                        Vector nnb = new Vector();
                        nnb.addElement(gangWarID);
                        nnb.addElement(new byte[]{menuIndex1});
                        gameView.gameGui2MenuCopy.gotoSecondData(nnb);
                        return;
                    }
                    menuIndex1 = (byte) (i + startRow);
                }
            }
            return;
        }
    }

 

    public void OnPointerPress_Gang_Info(int px, int py)//帮会信息
    {
        Image img = GameView.getUiClip(835);
        int leftW = GameView.getUiClip(805).getWidth();
        int leftH = GameView.getUiClip(805).getHeight();
        int rightW = GameView.getUiClip(815).getWidth();
        int rightH = GameView.getUiClip(815).getHeight();
        //左键区域不处理
        if (KUtils.isInRect(px, py, (5), GameView.SCREEN_HEIGHT - leftH, leftW, leftH)) {
            return;
        }
        //退出
        if (KUtils.isInRect(px, py, GameView.SCREEN_WIDTH - (5) - rightW, GameView.SCREEN_HEIGHT - rightH, rightW, rightH)) {
            menuIndex = 0;
            reset((byte) 0, (byte) 0, (byte) 0, (byte) 0);
            // Leaving this screen restores the stored state instead of returning to normal play.
            gameView.readStoreState();

            return;
        }
        // A tap anywhere in the top bar, the height of clip 835, switches to another gang tab.
        if (KUtils.isInRect(px, py, 0, 0, GameView.SCREEN_WIDTH, img.getHeight()))//切换
        {
            gotoNewState_Gang(px, py);
            return;
        }
    }

    /**
     * _type 0 is the application list and 1 is the member list. Any other value makes paging and
     * row taps do nothing beyond moving the selection.
     */
    public void OnPointerPress_Gang_Approval(int px, int py, int _type)//帮会审批
    {
        int ox = 0;
        int oy = 0;
        Image img = GameView.getUiClip(835);
        int leftW = GameView.getUiClip(805).getWidth();
        int leftH = GameView.getUiClip(805).getHeight();
        int rightW = GameView.getUiClip(815).getWidth();
        int rightH = GameView.getUiClip(815).getHeight();
        int maxRow = 10;
        //左键区域不处理
        if (KUtils.isInRect(px, py, (5), GameView.SCREEN_HEIGHT - leftH, leftW, leftH)) {
            return;
        }
        //退出
        if (KUtils.isInRect(px, py, GameView.SCREEN_WIDTH - (5) - rightW, GameView.SCREEN_HEIGHT - rightH, rightW, rightH)) {
            menuIndex = 0;
            // The page counters are cleared on exit so the next visit starts fresh.
            curSignPage = 0;
            signPages = 0;
            reset((byte) 0, (byte) 0, (byte) 0, (byte) 0);
            gameView.gotoNormal();
            return;
        }
        if (KUtils.isInRect(px, py, 0, 0, GameView.SCREEN_WIDTH, img.getHeight()))//切换
        {
            gotoNewState_Gang(px, py);
            return;
        }
        if (KUtils.isInRect(px, py, (GameView.SCREEN_WIDTH >> 1) - (GameView.SCREEN_WIDTH >> 2) - (FONT.stringWidth("上一页") >> 1), GameView.SCREEN_HEIGHT - FONT_HEIGHT, FONT_WIDTH * 3, FONT_HEIGHT))//上一页
        {
            if (curSignPage <= 1) {
                gameView.gameGuiCue.gotoCue("当前第一頁!", (byte) 0);
            } else {
                curSignPage--;
                if (curSignPage < 1) {
                    curSignPage = 1;
                }
                // The selection goes back to the first row, so it can't point past the end of a
                // shorter new page.
                menuIndex0 = 0;
                if (_type == 0) {
                    send_Party_Apply((byte) (curSignPage - 1));
                } else if (_type == 1) {
                    send_Gang_Members((byte) (curSignPage - 1));
                }
            }
            return;
        }
        if (KUtils.isInRect(px, py, (GameView.SCREEN_WIDTH >> 1) + (GameView.SCREEN_WIDTH >> 2) - (FONT.stringWidth("下一页") >> 1), GameView.SCREEN_HEIGHT - FONT_HEIGHT, FONT_WIDTH * 3, FONT_HEIGHT))//下一页
        {
            if (curSignPage >= signPages) {
                gameView.gameGuiCue.gotoCue("当前最大頁!", (byte) 0);
            } else {
                curSignPage++;
                if (curSignPage >= signPages) {
                    curSignPage = signPages;
                }
                menuIndex0 = 0;
                if (_type == 0) {
                    send_Party_Apply((byte) (curSignPage - 1));
                } else if (_type == 1) {
                    send_Gang_Members((byte) (curSignPage - 1));
                }
            }
            return;
        }
        // Without data, only exit, tab switching and paging respond.
        if (gangMembersStr == null) {
            return;
        }
        // The list starts 1.25 clip heights down plus 1.5 font heights, and rows are one font
        // height apart. This list does not scroll.
        oy += img.getHeight() >> 2;
        oy += img.getHeight();
        ox += FONT_WIDTH;
        oy += (FONT_HEIGHT >> 1) * 3;

        for (int i = 0; i < maxRow; i++) {
            if (KUtils.isInRect(px, py, ox, oy + FONT_HEIGHT * i, GameView.SCREEN_WIDTH - (FONT_WIDTH << 1), FONT_HEIGHT)) {
                //超出当前数据行数
                int index = i;
                // Taps on empty rows below the current page's data are ignored.
                if (index >= gangMembersStr.length) {
                    return;
                }
                if (menuIndex0 == i) {
                    if (_type == 0) //帮派申请
                    {
                        gameView.gameGui2MenuCopy.gotoSecondMenu(new String[]{"同意", "拒绝", "查看"}, false, false, (byte) 72);
                        Vector nns = new Vector();
                        // Only the selected member's ID is passed, wrapped in a one-element array.
                        nns.addElement(new long[]{gangMembersID[i]});
                        gameView.gameGui2MenuCopy.gotoSecondData(nns);
                    } else if (_type == 1)//帮派成员
                    {
                        gameView.gameGui2MenuCopy.gotoSecondMenu(new String[]{"任免职位", "逐出帮会", "退出帮会", "查看信息", "转让帮主", "加为好友"}, false, false, (byte) 71);
                        Vector nns = new Vector();
                        nns.addElement(new long[]{gangMembersID[i]});
                        gameView.gameGui2MenuCopy.gotoSecondData(nns);
                    }
                    return;
                }
                menuIndex0 = (byte) i;
            }
        }
    }

	
	public void OnPointerPress_Gang_List(int px, int py) {
		Image img = GameView.getUiClip(835);
		int leftW = GameView.getUiClip(805).getWidth();
		int leftH = GameView.getUiClip(805).getHeight();
		int rightW = GameView.getUiClip(815).getWidth();
		int rightH = GameView.getUiClip(815).getHeight();
		// The left soft-key area is matched first so that it does nothing here.
		if (KUtils.isInRect(px, py, 0 + 5, GameView.SCREEN_HEIGHT - leftH,
				leftW, leftH)) {
			;
		} else if (KUtils.isInRect(px, py,
				GameView.SCREEN_WIDTH - 5 - rightW, GameView.SCREEN_HEIGHT
						- rightH, rightW, rightH)) {
			// 退出按钮
			menuIndex = 0;
			reset((byte) 0, (byte) 0, (byte) 0, (byte) 0);
			gameView.gotoNormal();
		} else if (KUtils.isInRect(
				px,
				py,
				(GameView.SCREEN_WIDTH >> 1) - (GameView.SCREEN_WIDTH >> 2)
						- (FONT.stringWidth("\u4e0a\u4e00\u9875") >> 1),
						GameView.SCREEN_HEIGHT - FONT_HEIGHT, FONT_WIDTH * 3,
						FONT_HEIGHT)) {

			// On the first page only a cue is shown, and no request is sent.
			if (curSignPage <= 1)
				gameView.gameGuiCue.gotoCue("\u5f53\u524d\u7b2c\u4e00\u9875!", (byte) 0);
			else {
				curSignPage--;
				// Keeps the page at 1 or more.
				if (curSignPage < 1) curSignPage = 1;

				// curSignPage counts from 1, but the request takes a zero-based page, so page 3
				// sends 2.
				send_Gang_List((byte) (curSignPage - 1));

				menuIndex0 = 0;
			}

		} else if (KUtils.isInRect(
				px,
				py,
				(GameView.SCREEN_WIDTH >> 1) + (GameView.SCREEN_WIDTH >> 2)
						- (FONT.stringWidth("\u4e0b\u4e00\u9875") >> 1),
						GameView.SCREEN_HEIGHT - FONT_HEIGHT, FONT_WIDTH * 3,
						FONT_HEIGHT)) {

			if (curSignPage >= signPages)
				gameView.gameGuiCue.gotoCue("\u5f53\u524d\u6700\u5927\u9875!", (byte) 0);
			else {
				curSignPage++;
				// Keeps the page no greater than signPages.
				if (curSignPage >= signPages) curSignPage = signPages;

				send_Gang_List((byte) (curSignPage - 1));

				menuIndex0 = 0;
			}
		} else {
			int maxRow = 10;
			// With fewer than 10 entries, only that many rows respond to taps.
			int row = gangMembersStr.length < maxRow ? gangMembersStr.length
					: maxRow;

			// This is the scroll offset, and it keeps the selected entry on the last visible row.
			// With 10 rows and menuIndex0 = 12, a = 3, so tapped row i maps to entry i + 3.
			int a = Math.max(0, menuIndex0 - row + 1);

			for (int i = 0; i < row; i++) {

				// 每个人的名称
				if (KUtils.isInRect(px, py, FONT_WIDTH,
						img.getHeight() + (FONT_HEIGHT >> 1)
								+ (FONT_HEIGHT >> 1) * 3 + FONT_HEIGHT * i,
								GameView.SCREEN_WIDTH - (FONT_WIDTH << 1), FONT_HEIGHT)) {

					// The first tap on a row only selects it. A tap on the row that is already
					// selected opens the menu for that entry.
					if (menuIndex0 == (i + a)) {
						// 申请加入 查看
						gameView.gameGui2MenuCopy.gotoSecondMenu(new String[] {
								"\u7533\u8bf7\u52a0\u5165", "\u67e5\u770b" }, false, false,
								(byte) 73);

						Vector<long[]> nns = new Vector<long[]>();
						// Here menuIndex0 equals i + a, the entry that was tapped.
						nns.addElement(new long[] { gangMembersID[menuIndex0] });
						gameView.gameGui2MenuCopy.gotoSecondData(nns);

						return;
					} else {
						menuIndex0 = (byte) (i + a);
					}

				}
			}

		}
	}
	
	public void OnPointerPress_Gang_Skil_List(int px, int py, int _type) {
		Image img = GameView.getUiClip(835);
		int leftW = GameView.getUiClip(805).getWidth();
		int leftH = GameView.getUiClip(805).getHeight();
		int rightW = GameView.getUiClip(815).getWidth();
		int rightH = GameView.getUiClip(815).getHeight();

		int x = 0;
		int y = 0;
		int x1;

		int maxRow = 6;

		if (KUtils.isInRect(px, py, 0 + 5, GameView.SCREEN_HEIGHT - leftH,
				leftW, leftH)) {
		} else if (KUtils.isInRect(px, py,
				GameView.SCREEN_WIDTH - 5 - rightW, GameView.SCREEN_HEIGHT
						- rightH, rightW, rightH)) {
			// 退出按钮
			menuIndex = 0;
			// Leaving resets the page to 0, so the next open starts without a page.
			curSignPage = 0;
			reset((byte) 0, (byte) 0, (byte) 0, (byte) 0);
			gameView.gotoNormal();
		} else if (KUtils.isInRect(
				px,
				py,
				(GameView.SCREEN_WIDTH >> 1) - (GameView.SCREEN_WIDTH >> 2)
						- (FONT.stringWidth("\u4e0a\u4e00\u9875") >> 1),
						GameView.SCREEN_HEIGHT - FONT_HEIGHT, FONT_WIDTH * 3,
						FONT_HEIGHT)) {

			if (curSignPage <= 1)
				gameView.gameGuiCue.gotoCue("\u5f53\u524d\u7b2c\u4e00\u9875!", (byte) 0);
			else {
				curSignPage--;
				if (curSignPage < 1) curSignPage = 1;

				menuIndex0 = 0;
			}

		} else if (KUtils.isInRect(
				px,
				py,
				(GameView.SCREEN_WIDTH >> 1) + (GameView.SCREEN_WIDTH >> 2)
						- (FONT.stringWidth("\u4e0b\u4e00\u9875") >> 1),
						GameView.SCREEN_HEIGHT - FONT_HEIGHT, FONT_WIDTH * 3,
						FONT_HEIGHT)) {
			if (curSignPage >= signPages)
				gameView.gameGuiCue.gotoCue("\u5f53\u524d\u6700\u5927\u9875!", (byte) 0);
			else {
				curSignPage++;
				if (curSignPage >= signPages) curSignPage = signPages;

				menuIndex0 = 0;
			}
		} else {
			// With no list loaded, taps in the list area are ignored.
			if (gangMembersStr == null) return;

			// The list starts at 1.25 times the header image height.
			y += img.getHeight() >> 2;
			y += img.getHeight();

			x1 = x;
			x1 += FONT_WIDTH;
			for (int i = 0; i < maxRow; i++) {

				// 每个人的名称
				if (KUtils.isInRect(px, py, x1, y + (FONT_HEIGHT << 1) * i,
						GameView.SCREEN_WIDTH - (FONT_WIDTH << 1), 30)) {
					// Paging here is done locally in chunks of maxRow. The entry index is
					// (curSignPage - 1) * 6 + i, so page 2, row 3 gives 9. Rows past the end of
					// the list on the last page are ignored.
					if (((curSignPage - 1) * maxRow + i) >= gangMembersStr.length)
						return;

					if (menuIndex0 == i) {

						// 学习 查看
						if (_type == 1) {

						} else if (_type == 2) {
							// With _type 2, a second tap sends the selection at once, with the id
							// narrowed to int. With _type 1 it does nothing but still returns.
							send_Gang_Buff_Select((int) gangMembersID[(curSignPage - 1)
							                                          * maxRow + menuIndex0]);
							return;
						} else {

							gameView.gameGui2MenuCopy.gotoSecondMenu(new String[] {
									"\u5b66\u4e60", "\u67e5\u770b" }, false, false,
									(byte) 70);

							Vector<long[]> nns = new Vector<long[]>();
							nns.add(new long[] { gangMembersID[(curSignPage - 1)
							                                   * maxRow + menuIndex0] });
							gameView.gameGui2MenuCopy.gotoSecondData(nns);

						}

						// Return so that no other row in the loop reacts to the same tap.
						return;
					} else {
						menuIndex0 = (byte) i;
					}

				}
			}

		}
	}
	
	public void OnPointerReleased_Shop(int px, int py) {
		// Releasing the pointer clears the pressed state of both sets of arrows.
		isPress = 0;isPress1 = 0;
	}
	
	public void OnPointerPress_Shop(int px,int py, int type){
		if(isOpenBag){
			// While the bag overlay is open, every tap goes to the bag handler.
			OnPointerPress_Bag(px,py);
		}else{
			// Column count: 8 on the 427x320 layout, 10 otherwise.
			byte SHOP_HOR = (byte) (GameView.is427X320?8:10);
			
			Image img = GameView.getUiClip(835);
			Image space = GameView.getUiClip(865);
			Image gird = GameView.getUiClip(535);
			Image drag0 = GameView.getUiClip(915);
			
	        int leftW = GameView.getUiClip(805).getWidth();
	        int leftH = GameView.getUiClip(805).getHeight();
	        int rightW = GameView.getUiClip(815).getWidth();
	        int rightH = GameView.getUiClip(815).getHeight();
	        
	        if(KUtils.isInRect(px, py, 0 + 5, GameView.SCREEN_HEIGHT - leftH, leftW, leftH)){
	            ;
	        }
	        else if(KUtils.isInRect(px, py, GameView.SCREEN_WIDTH - 5 - rightW, GameView.SCREEN_HEIGHT - rightH, rightW, rightH)){
	            //退出按钮
	        	clearCuePo();
	            reset((byte)0, (byte)0, (byte)0,(byte) 0);
	            gameView.gotoNormal();
	        }else if(KUtils.isInRect(px, py, GameView.SCREEN_WIDTH - FONT_WIDTH - (drag0.getWidth()>>1), img.getHeight() + (img.getHeight()>>2), 36, 36)){
	        	//上
	        	if(isPressType == 0){
	        		menuIndex1 --;
	        		// menuIndex1 is a byte, so decrementing it from 0 gives -1, which is clamped
	        		// back to 0.
	        		if(menuIndex1 < 0) menuIndex1 = 0;

	        		int col = GameView.is427X320?8:10;
	        		// Shift binds looser than minus, so this is (SCREEN_WIDTH - col*42) >> 1,
	        		// which centres the grid. With a width of 480 and 10 columns that gives (480 -
	        		// 420) / 2 = 30.
	        		int x0 = (GameView.SCREEN_WIDTH - (col*42)>>1) + menuIndex0*42;
	        		int y0 = img.getHeight() + (FONT_HEIGHT>>1) + menuIndex1*42;
	        		clearCuePo();
                    int index = menuIndex1*SHOP_HOR + menuIndex0;
    				if(index<shopItems.size()){
    					GameItem tmp = (GameItem)shopItems.elementAt(index);
    					gotoItem(tmp, x0+36, y0+36);
    				}
	        		
	        		isPress = 1;
	        	}
	        }else if(KUtils.isInRect(px, py, GameView.SCREEN_WIDTH - FONT_WIDTH - (drag0.getWidth()>>1), 
	        		img.getHeight() + (img.getHeight()>>2) + 42 +36 + FONT_HEIGHT, 36, 36)){
	        	//下
	        	if(isPressType == 0){
	        		int row = 3;
	        		int col = GameView.is427X320?8:10;
	        		// Ceiling division gives the row count, so 23 items in 10 columns make 3 rows.
	        		int verShop = shopItems.size()/col + (shopItems.size()%col!=0?1:0);
	        		// At least 3 rows are always counted, so verShop - row is never negative.
	        		if(verShop <= row) verShop = row;
	        		menuIndex1 ++;
	        		if(menuIndex1 > (verShop-1)) menuIndex1 = (byte) (verShop-1);
	        		
	        		// This is the top visible shop row, clamped so the window never passes the
	        		// last row. With verShop = 5 and menuIndex1 = 4, abc = 2 and ab = min(2, 2) =
	        		// 2.
	        		int abc = Math.max(0, menuIndex1 - row + 1);
	        		int ab = Math.min(verShop - row<0?0:verShop - row, abc);
	        		
	        		int x0 = (GameView.SCREEN_WIDTH - 420>>1) + menuIndex0*42;
	        		// The tip is placed on the visible row, not the absolute row.
	        		int y0 = img.getHeight() + (FONT_HEIGHT>>1) + (menuIndex1-ab)*42;
	        		clearCuePo();
	        		int index = menuIndex1*SHOP_HOR + menuIndex0;
    				if(index<shopItems.size()){
    					GameItem tmp = (GameItem)shopItems.elementAt(index);
    					gotoItem(tmp, x0+36, y0+36);
    				}
	        		
	        		isPress = 2;
	        	}
	        }else if(KUtils.isInRect(px, py, GameView.SCREEN_WIDTH - FONT_WIDTH - (drag0.getWidth()>>1), 
	        		(GameView.SCREEN_HEIGHT - space.getHeight()>>1) + FONT_HEIGHT + (FONT_HEIGHT>>1), 36, 36)){
	        	//上
	        	if(isPressType == 1){
	        		menuIndex3 --;
	        		if(menuIndex3 < 0) menuIndex3 = 0;
	        		
	        		int col = GameView.is427X320?8:10;
	        		int x0 = (GameView.SCREEN_WIDTH - (col*42)>>1) + menuIndex0*42;
	        		int y0 = (GameView.SCREEN_HEIGHT - space.getHeight()>>1) + menuIndex3*42;
	        		clearCuePo();
	        		int index = menuIndex3*SHOP_HOR + menuIndex0;
    				if(index<packageItems.size()){
    					GameItem tmp = (GameItem)packageItems.elementAt(index);
    					gotoItem(tmp, x0+36, y0+36);
    				}
	        		
	        		isPress1 = 1;
	        	}
	        }else if(KUtils.isInRect(px, py, GameView.SCREEN_WIDTH - FONT_WIDTH - (drag0.getWidth()>>1), 
	        		(GameView.SCREEN_HEIGHT - space.getHeight()>>1) + FONT_HEIGHT + 42 +36, 36, 36)){
	        	//下
	        	if(isPressType == 1){
	        		
	        		// The bag always has a fixed row count, whatever the number of items.
	        		int verRole = GameView.is427X320?5:4;
	        		int col = GameView.is427X320?8:10;
	        		
	        		menuIndex3 ++;
	        		if(menuIndex3 > (verRole-1)) menuIndex3 = (byte) (verRole-1);
	        		
	        		int x0 = (GameView.SCREEN_WIDTH - (col*42)>>1) + menuIndex0*42;
	        		int y0 = (GameView.SCREEN_HEIGHT - space.getHeight()>>1) + menuIndex3*42;
	        		clearCuePo();
	        		int index = menuIndex3*SHOP_HOR + menuIndex0;
    				if(index<packageItems.size()){
    					GameItem tmp = (GameItem)packageItems.elementAt(index);
    					gotoItem(tmp, x0+36, y0+36);
    				}
	        		
	        		isPress1 = 2;
	        	}
	        }else if(KUtils.isInRect(px, py, GameView.SCREEN_WIDTH - (GameView.is427X320?8:10)*42 >>1, img.getHeight() + (FONT_HEIGHT>>1), 
	        		(GameView.is427X320?8:10)*42, 126)){
	        	//商店
	        	int row = 3;
	        	int col = GameView.is427X320?8:10;
	        	int y = img.getHeight() + (FONT_HEIGHT>>1);
	        	int x = GameView.SCREEN_WIDTH - col*42 >>1;
	        	
	        	int verShop = shopItems.size()/col + (shopItems.size()%col!=0?1:0);
	        	if(verShop <= row) verShop = row;
	        	int abc = Math.max(0, menuIndex1 - row + 1);
        		int ab = Math.min(verShop - row<0?0:verShop - row, abc);
	        	
	        	for(int i = 0; i < row; i ++){
	        		for(int j = 0; j < col; j ++){
	        			int x0 = x + j*42;
		        		int y0 = y + i*42;
		        		if(KUtils.isInRect(px, py, x0, y0, gird.getWidth(), gird.getHeight())){
		        			int index;
		        			// A tap on the grid that does not have focus only moves focus and the
		        			// selection there. It never opens the menu.
		        			if(isPressType != 0){
		        				isPressType = 0;
		        				clearCuePo();
		        				menuIndex0 = (byte)j;
	        					menuIndex1 = (byte)(i + ab);
	        					index = menuIndex1*col + menuIndex0;
	        					if(shopItems!=null && index < shopItems.size()){
	        						GameItem tmp = (GameItem)shopItems.elementAt(index);
	    							int x01 = (GameView.SCREEN_WIDTH - 420>>1) + menuIndex0*42;
		    		        		int y01 = img.getHeight() + (FONT_HEIGHT>>1) + menuIndex1*42;
	    		        			gotoItem(tmp, x01+36, y01+36);
	        					}
		        				break;
		        			}else{
		        				// A second tap on the selected cell opens the menu when curItem is
		        				// set. Otherwise the item tip is shown again.
		        				if(menuIndex0==j && menuIndex1 == (i + ab)){
		        					// 二级菜单
		        					if(curItem == null){
		        						clearCuePo();
		        						index = menuIndex1*SHOP_HOR + menuIndex0;
		        						if(index<shopItems.size()){
		        							GameItem tmp = (GameItem)shopItems.elementAt(index);
		        							gotoItem(tmp, x0+36, y0+36);
		        						}
		        					}else{
		        						// The menu id is 90 when type is 0, and 63 otherwise.
		        						gameView.gameGui2Menu.gotoSecondMenu(new String[]{ "\u8d2d\u4e70", "\u67e5\u770b" }, false, false, type == 0?(byte)90:(byte)63);
		        						Vector<Object> nnb = new Vector<Object>();
		        						nnb.addElement(curItem);
		        						// The menu receives the item and which grid it came from:
		        						// 0 for the shop, 1 for the bag.
		        						nnb.addElement(new byte[]{isPressType});
		        						gameView.gameGui2Menu.gotoSecondData(nnb);
		        						break;
		        					}
		        				}else{
		        					menuIndex0 = (byte) j;
		        					menuIndex1 = (byte)(i + ab);
		        					clearCuePo();
		            				index = menuIndex1*SHOP_HOR + menuIndex0;
		            				if(index<shopItems.size()){
		            					GameItem tmp = (GameItem)shopItems.elementAt(index);
		            					gotoItem(tmp, x0+36, y0+36);
		            				}
		        				}
		        			}
		        		}
	        		}
	        	}
	        }else if(KUtils.isInRect(px, py,  GameView.SCREEN_WIDTH - (GameView.is427X320?8:10)*42 >>1, 
	        		(GameView.SCREEN_HEIGHT - space.getHeight() >>1) + (FONT_HEIGHT<<1),(GameView.is427X320?8:10)*42, 84)){
	        	//背包
	        	int col = GameView.is427X320?8:10;
	        	
	        	int y = (GameView.SCREEN_HEIGHT - space.getHeight()>>1) + FONT_HEIGHT;
	        	int x = GameView.SCREEN_WIDTH - col*42 >> 1;
	        	y += FONT_HEIGHT;
	        	
	        	int row = 2;
	        	int abc = Math.max(0, menuIndex3 - row + 1);
	        	// This is the top visible bag row. It is capped at 3 or 2 because the bag has 5 or
	        	// 4 rows (verRole) and shows 2 at a time.
	        	int ab = Math.min((GameView.is427X320?3:2), abc);
	        	for(int i = 0; i < row; i ++){
	        		for(int j = 0; j < col; j ++){
	        			int x0 = x + j*42;
		        		int y0 = y + i*42;
		        		if(KUtils.isInRect(px, py, x0, y0, 36, 36)){
		        			int index;
		        			if(isPressType != 1){
		        				isPressType = 1;
		        				menuIndex3 = (byte) (i + ab);
		        				menuIndex0 = (byte)j;
		        				index  = menuIndex3*col + menuIndex0;
		        				
		        				clearCuePo();
		        				if(packageItems!=null && index < packageItems.size()){
		        					GameItem tmp = (GameItem)packageItems.elementAt(index);
    								int x01 = (GameView.SCREEN_WIDTH - 420>>1) + menuIndex0*42;
		    		        		int y01 = (GameView.SCREEN_HEIGHT - space.getHeight()>>1) + menuIndex3*42;
		    		        		gotoItem(tmp, x01+36, y01+36);
		    					}
		        				break;
		        			}else{
		        				if(menuIndex0==j && menuIndex3 == (i + ab)){
		        					//二级菜单
		        					if(curItem != null){
		        						// Item types 1, 3 and 4 offer selling only when type is 0.
		        						// Other item types open no menu, but the data below is
		        						// still passed.
		        						switch(curItem.itemType){
		        						case 1:
		        						case 3:
		        						case 4:
		        							if(type == 0) gameView.gameGui2Menu.gotoSecondMenu(new String[]{"\u51fa\u552e", "\u67e5\u770b"}, false, false, type == 0?(byte)90:(byte)63);
		        							else gameView.gameGui2Menu.gotoSecondMenu(new String[]{ "\u67e5\u770b", }, false, false, type == 0?(byte)90:(byte)63);
		        							
		        							break;
		        						case 2:
		        							switch(curItem.itemize){
		        							// itemize 7 gets the same two-entry menu whatever type
		        							// is.
		        							case 7:
		        								gameView.gameGui2Menu.gotoSecondMenu(new String[]{ "\u6253\u5f00","\u67e5\u770b" }, false, false, type == 0?(byte)90:(byte)63);
		        								break;
		        							default:
		        								if(type == 0) gameView.gameGui2Menu.gotoSecondMenu(new String[]{"\u51fa\u552e","\u67e5\u770b"}, false, false, type == 0?(byte)90:(byte)63);
		        								else gameView.gameGui2Menu.gotoSecondMenu(new String[]{"\u67e5\u770b"}, false, false, type == 0?(byte)90:(byte)63);
		        								break;
		        							}
		        							
		        							break;
		        						}
		        						
		        						Vector<Object> nnb = new Vector<Object>();
		        						nnb.addElement(curItem);
		        						nnb.addElement(new byte[]{isPressType});
		        						gameView.gameGui2Menu.gotoSecondData(nnb);
		        					}else{
		        						// No menu is opened without curItem; the tip for the
		        						// selected cell is shown again instead.
		        						int index2 = menuIndex3*col + menuIndex0;
		                                clearCuePo();
		                                if(packageItems!=null && index2 < packageItems.size()){
		                                    GameItem tmp = (GameItem)packageItems.elementAt(index2);
		                                    int x01 = (GameView.SCREEN_WIDTH - 420>>1) + menuIndex0*42;
		                                    int y01 = (GameView.SCREEN_HEIGHT - space.getHeight()>>1) + menuIndex3*42;
		                                    gotoItem(tmp, x01+36, y01+36);
		                                }
		        					}
		        				}else{
		        					menuIndex3 = (byte) (i + ab);
		        					menuIndex0 = (byte)j;
		        					index  = menuIndex3*col + menuIndex0;
		        					
		        					clearCuePo();
		        					if(packageItems!=null && index < packageItems.size()){
		        						GameItem tmp = (GameItem)packageItems.elementAt(index);
    									int x01 = (GameView.SCREEN_WIDTH - 420>>1) + menuIndex0*42;
		    		        			int y01 = (GameView.SCREEN_HEIGHT - space.getHeight()>>1) + menuIndex3*42;
		    		        			gotoItem(tmp, x01+36, y01+36);
		    						}
		        				}
		        			}
		        		}
	        		}
	        	}
	        }
		}
	}
	
	
	
	public void OnPointerReleased_Markey(int px, int py) {
		isPress = 0;isPress1 = 0;
	}

	// Pointer and key handlers for the market, the bag and the bill screens,
	// with their item selection and paging logic.

	public void OnPointerPress_Markey(int x, int y) {
		if (isOpenBag) {
			OnPointerPress_Bag(x, y);
			return;
		}
		byte SHOPSHOR_ROLEY, SHOPSHOR_HOR;
		Image img = GameView.getUiClip(835);
		Image space = GameView.getUiClip(865);
		Image gird = GameView.getUiClip(535);
		Image drag0 = GameView.getUiClip(915);
		SHOPSHOR_HOR = (byte) (GameView.is427X320 ? 8 : 10);
		
		int up1wh = GameView.getUiClip(805).getWidth();
		int up1ht = GameView.getUiClip(805).getHeight();
		int down1wh = GameView.getUiClip(815).getWidth();
		int down1ht = GameView.getUiClip(815).getHeight();
		if (!KUtils.isInRect(x, y, 5, GameView.SCREEN_HEIGHT - up1ht, up1wh, up1ht)) {
			if (!KUtils.isInRect(x,
					y,
					GameView.SCREEN_WIDTH - 5 - down1wh,
					GameView.SCREEN_HEIGHT - down1ht,
					down1wh,
					down1ht)) {
				if (KUtils.isInRect(x, y, 0, 0, GameView.SCREEN_WIDTH, img.getHeight())) {
					clearCuePo();
					gotoNewState_Market(x, y);
				} else if (KUtils.isInRect(x,
						y,
						GameView.SCREEN_WIDTH - FONT_WIDTH - (drag0.getWidth() >> 1),
						img.getHeight() + (img.getHeight() >> 2) + FONT_HEIGHT,
						36,
						36)) {
					if (isPressType == 0) {
						int index = 0;
						if (--menuIndex1 < 0) {
							menuIndex1 = 0;
						}
						int _x = 0, _y = 0;
						clearCuePo();
						// Linear item index is row * columns + column. For example, row 1, column
						// 3 with 8 columns gives 11. Indexes past the end select nothing.
						index = menuIndex1 * SHOPSHOR_HOR + menuIndex0;
						if (index < market.size()) {
							GameItem tmp = (GameItem) market.elementAt(index);
							// Cells are 42 px apart. The grid is centred horizontally, and with 8
							// columns it is 336 px wide. The tip is anchored 36 px right of and
							// below the cell origin.
							_x = ((GameView.SCREEN_WIDTH - (GameView.is427X320 ? 8 : 10) * 42 >> 1) + menuIndex0 * 42);
							_y = img.getHeight() + (img.getHeight() >> 2) + (FONT_HEIGHT >> 1) * 3 + menuIndex1 * 42;
							_x += (36);
							_y += (36);
							gotoItem(tmp, _x, _y);
						}
						isPress = 1;
					}
				} else if (KUtils.isInRect(x,
						y,
						GameView.SCREEN_WIDTH - FONT_WIDTH - (drag0.getWidth() >> 1),
						img.getHeight() + (img.getHeight() >> 2) + 42 + 36,
						36,
						36)) {
					if (isPressType == 0) {
						int index = 0;
						int abc = 0;
						SHOPSHOR_ROLEY = 2;
						// Row count is size / columns rounded up, with a floor of 2. For example,
						// 17 items in 8 columns gives 2 + 1 = 3 rows.
						int verMarket = market.size() / (GameView.is427X320 ? 8 : 10)
								+ (market.size() % (GameView.is427X320 ? 8 : 10) != 0 ? 1 : 0);
						if (verMarket <= SHOPSHOR_ROLEY) {
							verMarket = SHOPSHOR_ROLEY;
						}
						if (++menuIndex1 > verMarket - 1) {
							menuIndex1 = (byte) (verMarket - 1);
						}
						// ab is the first visible row, held between 0 and verMarket - 2. With 3
						// rows and menuIndex1 = 2, abc = 1 and ab = 1, so the highlight is drawn
						// on screen row 1.
						abc = Math.max(0,menuIndex1-SHOPSHOR_ROLEY+1);
						int ab = Math.min(verMarket - SHOPSHOR_ROLEY < 0 ? 0 : verMarket - SHOPSHOR_ROLEY, abc);

						int _x = 0, _y = 0;
						clearCuePo();
						index = menuIndex1 * SHOPSHOR_HOR + menuIndex0;
						if (index < market.size()) {
							GameItem tmp = (GameItem) market.elementAt(index);
							_x = ((GameView.SCREEN_WIDTH - (GameView.is427X320 ? 8 : 10) * 42 >> 1) + menuIndex0 * 42);

							_y = img.getHeight() + (img.getHeight() >> 2) + (FONT_HEIGHT >> 1) * 3 + (menuIndex1 - ab) * 42;
							_x += (36);
							_y += (36);
							gotoItem(tmp, _x, _y);
						}
						isPress = 2;
					}
				} else if (KUtils.isInRect(x,
						y,
						GameView.SCREEN_WIDTH - FONT_WIDTH - (drag0.getWidth() >> 1),
						(GameView.SCREEN_HEIGHT - space.getHeight() >> 1) + FONT_HEIGHT + (FONT_HEIGHT >> 1),
						36,
						36)) {
					if (isPressType == 1) {
						int index = 0;
						if (--menuIndex3 < 0) {
							menuIndex3 = 0;
						}
						int _x = 0, _y = 0;
						clearCuePo();
						index = menuIndex3 * SHOPSHOR_HOR + menuIndex0;
						if (index < packageItems.size()) {
							GameItem tmp = (GameItem) packageItems.elementAt(index);
							_x = ((GameView.SCREEN_WIDTH - (GameView.is427X320 ? 8 : 10) * 42 >> 1) + menuIndex0 * 42);


							_y = (GameView.SCREEN_HEIGHT - space.getHeight() >> 1) + menuIndex3 * 42;
							_x += (36);
							_y += (36);
							gotoItem(tmp, _x, _y);
						}
						isPress1 = 1;
					}
				} else if (KUtils.isInRect(x,
						y,
						GameView.SCREEN_WIDTH - FONT_WIDTH - (drag0.getWidth() >> 1),
						(GameView.SCREEN_HEIGHT - space.getHeight() >> 1) + FONT_HEIGHT + 42 + 36,
						36,
						36)) {
					if (isPressType == 1) {
						int index = 0;
						// The bag has 5 rows on the 427x320 layout and 4 otherwise. menuIndex3
						// stays below that.
						SHOPSHOR_ROLEY = (byte) (GameView.is427X320 ? 5 : 4);
						if (++menuIndex3 > SHOPSHOR_ROLEY - 1) {
							menuIndex3 = (byte) (SHOPSHOR_ROLEY - 1);
						}
						int _x = 0, _y = 0;
						clearCuePo();
						index = menuIndex3 * SHOPSHOR_HOR + menuIndex0;
						if (index < packageItems.size()) {
							GameItem tmp = (GameItem) packageItems.elementAt(index);
							_x = ((GameView.SCREEN_WIDTH - (GameView.is427X320 ? 8 : 10) * 42 >> 1) + menuIndex0 * 42);

							_y = (GameView.SCREEN_HEIGHT - space.getHeight() >> 1) + menuIndex3 * 42;
							_x += (36);
							_y += (36);
							gotoItem(tmp, _x, _y);
						}
						isPress1 = 2;
					}
				} else {
					int _x = 0, _y = 0;
					int i1, j;
					int x1, y1;
					SHOPSHOR_ROLEY = 2;
					_x += GameView.SCREEN_WIDTH - SHOPSHOR_HOR * 42 >> 1;
					_y += img.getHeight() + (img.getHeight() >> 2);
					// 5 个分类标签
					for (byte k = 0; k < 5; k++) {
						x1 = GameView.SCREEN_WIDTH / 5 * k + (GameView.SCREEN_WIDTH / (GameView.is427X320 ? 8 : 10) - FONT_WIDTH);
						y1 = _y;
						if (KUtils.isInRect(x, y, x1, y1, FONT_WIDTH << 1, FONT_WIDTH)) {
							if (menuIndex2 == k) {
								break;
							}
							menuIndex2 = k;
							send_Ecshop_Open_list(areaId, menuIndex2);
						}
					}
					_y += (FONT_HEIGHT >> 1) * 3;
					int abc = 0,ab = 0;
					// Scroll offset of the market grid: the first visible row is menuIndex1 - 1
					// (two rows show), capped at 2 on the 427x320 layout and 1 otherwise. Taps map
					// back to absolute rows as i1 + ab.
					abc = Math.max(0,menuIndex1-SHOPSHOR_ROLEY+1);
					ab = Math.min(GameView.is427X320 ? 2 : 1, abc);
					for (i1 = 0; i1 < SHOPSHOR_ROLEY; i1++) {
						for (j = 0; j < SHOPSHOR_HOR; j++) {
							x1 = _x + j * 42;
							y1 = _y + i1 * 42;
							if (KUtils.isInRect(x, y, x1, y1, gird.getWidth(), gird.getHeight())) {
								if (isPressType == 0) {
									// A second tap on the selected cell opens the
									// buy/view/recharge menu (id 78) when curItem is set. The six
									// selection bytes go with it in the same order as the bag
									// branch below.
									if (menuIndex0 == j && menuIndex1 == i1 + ab) {
										if (curItem != null) {
											gameView.gameGui2Menu.gotoSecondMenu(new String[] { "购买", "查看", "充值" },
													false,
													false,
													(byte) 78);
											Vector nnb = new Vector();
											nnb.addElement(curItem);
											nnb.addElement(new byte[] {
													menuIndex,
													menuIndex0,
													menuIndex1,
													menuIndex2,
													menuIndex3,
													isPressType });
											gameView.gameGui2Menu.gotoSecondData(nnb);
											break;
										}
										clearCuePo();
										int index = 0;
										index = menuIndex1 * (GameView.is427X320 ? 8 : 10) + menuIndex0;
										if (market != null && index < market.size()) {
											GameItem tmp = (GameItem) market.elementAt(index);
											int itemX = ((GameView.SCREEN_WIDTH - (GameView.is427X320 ? 8 : 10) * 42 >> 1) + menuIndex0
													* 42);
											int itemY = img.getHeight() + (img.getHeight() >> 2) + (FONT_HEIGHT >> 1) * 3
													+ menuIndex1 * 42;
											gotoItem(tmp, itemX + 36, itemY + 36);
											break;
										}
									} else {
										clearCuePo();
										int index = 0;
										menuIndex0 = (byte) j;
										menuIndex1 = (byte) (i1 + ab);
										index = menuIndex1 * (GameView.is427X320 ? 8 : 10) + menuIndex0;
										if (market != null && index < market.size()) {
											GameItem tmp = (GameItem) market.elementAt(index);
											int itemX = ((GameView.SCREEN_WIDTH - (GameView.is427X320 ? 8 : 10) * 42 >> 1) + menuIndex0
													* 42);
											int itemY = img.getHeight() + (img.getHeight() >> 2) + (FONT_HEIGHT >> 1) * 3
													+ menuIndex1 * 42;

											gotoItem(tmp, itemX + 36, itemY + 36);
										}
									}
								} else {
									// A tap on the grid without focus only moves focus there and
									// selects the cell. It never opens a menu.
									isPressType = 0;
									clearCuePo();
									int index = 0;
									menuIndex0 = (byte) j;
									menuIndex1 = (byte) (i1 + ab);
									index = menuIndex1 * (GameView.is427X320 ? 8 : 10) + menuIndex0;
									if (market != null && index < market.size()) {
										GameItem tmp = (GameItem) market.elementAt(index);
										int itemX = ((GameView.SCREEN_WIDTH - (GameView.is427X320 ? 8 : 10) * 42 >> 1) + menuIndex0
												* 42);
										int itemY = img.getHeight() + (img.getHeight() >> 2) + (FONT_HEIGHT >> 1) * 3
												+ menuIndex1 * 42;
										gotoItem(tmp, itemX + 36, itemY + 36);
									}
									break;
								}
							}
						}
					}
					// The bag grid starts two font heights below the top of the vertically centred
					// panel.
					_y = (GameView.SCREEN_HEIGHT - space.getHeight() >> 1) + FONT_HEIGHT;
					_y += FONT_HEIGHT;
					abc = 0;
					ab = 0;
					// Bag scroll offset works the same way, capped at 3 on the 427x320 layout and
					// 2 otherwise.
					abc = Math.max(0,menuIndex3-SHOPSHOR_ROLEY+1);
					ab = Math.min(GameView.is427X320 ? 3 : 2, abc);
					for (i1 = 0; i1 < SHOPSHOR_ROLEY; i1++) {
						for (j = 0; j < SHOPSHOR_HOR; j++) {
							x1 = _x + j * 42;
							y1 = _y + i1 * 42;
							if (KUtils.isInRect(x, y, x1, y1, gird.getWidth(), gird.getHeight())) {
								if (isPressType == 1) {
									if (menuIndex0 == j && menuIndex3 == i1 + ab) {
										if (curItem != null) {
											// Only itemType 2 with itemize 7 offers "open" as well
											// as "view".
											if (curItem.itemType == 2) {
												switch (curItem.itemize) {
												case 7:
													gameView.gameGui2Menu.gotoSecondMenu(new String[] { "打开",
															"查看" }, false, false, (byte) 78);
													break;
												default:
													gameView.gameGui2Menu
															.gotoSecondMenu(new String[] { "查看" }, false, false, (byte) 78);
												}
											} else {
												gameView.gameGui2Menu
														.gotoSecondMenu(new String[] { "查看" }, false, false, (byte) 78);
											}
											Vector nnb = new Vector();
											nnb.addElement(curItem);
											nnb.addElement(new byte[] {
													menuIndex,
													menuIndex0,
													menuIndex1,
													menuIndex2,
													menuIndex3,
													isPressType });
											gameView.gameGui2Menu.gotoSecondData(nnb);
										} else {
											int index = 0;
											index = menuIndex3 * (GameView.is427X320 ? 8 : 10) + menuIndex0;
											
											clearCuePo();
											if (packageItems != null && index < packageItems.size()) {
												GameItem tmp = (GameItem) packageItems.elementAt(index);
												int itemX = (GameView.SCREEN_WIDTH - (GameView.is427X320 ? 8 : 10) * 42 >> 1)
														+ menuIndex0 * 42;
												int itemY = (GameView.SCREEN_HEIGHT - space.getHeight() >> 1) + menuIndex3 * 42;
												gotoItem(tmp, itemX + 36, itemY + 36);
											}
										}
									} else {
										int index = 0;
										menuIndex3 = (byte) (i1 + ab);
										menuIndex0 = (byte) j;
										index = menuIndex3 * (GameView.is427X320 ? 8 : 10) + menuIndex0;
										clearCuePo();
										if (packageItems != null && index < packageItems.size()) {
											GameItem tmp = (GameItem) packageItems.elementAt(index);
											int itemX = (GameView.SCREEN_WIDTH - (GameView.is427X320 ? 8 : 10) * 42 >> 1)
													+ menuIndex0 * 42;

											int itemY = (GameView.SCREEN_HEIGHT - space.getHeight() >> 1) + menuIndex3 * 42;
											gotoItem(tmp, itemX + 36, itemY + 36);
										}
									}
								} else {
									isPressType = 1;
									int index = 0;
									menuIndex3 = (byte) (i1 + ab);
									menuIndex0 = (byte) j;
									index = menuIndex3 * (GameView.is427X320 ? 8 : 10) + menuIndex0;
									clearCuePo();
									if (packageItems != null && index < packageItems.size()) {
										GameItem tmp = (GameItem) packageItems.elementAt(index);
										int itemX = (GameView.SCREEN_WIDTH - (GameView.is427X320 ? 8 : 10) * 42 >> 1)
												+ menuIndex0 * 42;
										int itemY = (GameView.SCREEN_HEIGHT - space.getHeight() >> 1) + menuIndex3 * 42;
										gotoItem(tmp, itemX + 36, itemY + 36);
									}
									break;
								}
							}
						}
					}
				}
			} else {				
				// The right soft key leaves the market, zeroes all selection indexes and returns
				// to the normal view.
				menuIndex = 0;
				clearCuePo();
				reset((byte) 0, (byte) 0, (byte) 0, (byte) 0);
				gameView.gotoNormal();
			}

		}
	}

	public void OnKeyDown_Markey(int keyCode) {

	}
	public void OnKeyDown_Bill(int keyCode) {
	}
	public void OnKeyDown_Bill_Channal(int keyCode) {

	}

	public void OnKeyDown_Bill_Card_Value_List(int keyCode) {

	}
	/**
	 * Channel list with 4 entries per page. curSignPage is 1-based and menuIndex0 is an absolute
	 * index into cardName.
	 */
	public void OnPointerPress_Bill_Channal(int x, int y) {
		Image img = GameView.getUiClip(835);
		int up1wh = GameView.getUiClip(805).getWidth();
		int up1ht = GameView.getUiClip(805).getHeight();
		int down1wh = GameView.getUiClip(815).getWidth();
		int down1ht = GameView.getUiClip(815).getHeight();
		if (!KUtils.isInRect(x, y, 5, GameView.SCREEN_HEIGHT - up1ht, up1wh, up1ht)) {
			if (!KUtils.isInRect(x,
					y,
					GameView.SCREEN_WIDTH - 5 - down1wh,
					GameView.SCREEN_HEIGHT - down1ht,
					down1wh,
					down1ht)) {
				if (KUtils.isInRect(x,
						y,
						(GameView.SCREEN_WIDTH >> 1) - (GameView.SCREEN_WIDTH >> 2) - (FONT.stringWidth("上一页") >> 1),
						GameView.SCREEN_HEIGHT - FONT_HEIGHT,
						FONT_WIDTH * 3,
						FONT_HEIGHT)) {
					byte maxCol = 4;
					if (this.curSignPage <= 1) {
						this.gameView.gameGuiCue.gotoCue("当前第一页!", (byte) 0);
					} else if (--this.curSignPage < 1) {
						this.curSignPage = 1;
						this.menuIndex0 = (byte) (this.menuIndex0 >= maxCol ? this.menuIndex0 - maxCol : 0);
					} else {
						this.menuIndex0 = (byte) (this.menuIndex0 >= maxCol ? this.menuIndex0 - maxCol : 0);
					}
				} else if (KUtils.isInRect(x,
						y,
						(GameView.SCREEN_WIDTH >> 1) + (GameView.SCREEN_WIDTH >> 2) - (FONT.stringWidth("下一页") >> 1),
						GameView.SCREEN_HEIGHT - FONT_HEIGHT,
						FONT_WIDTH * 3,
						FONT_HEIGHT)) {
					byte maxCol = 4;
					if (this.curSignPage < this.signPages) {
						if (++this.curSignPage >= this.signPages) {
							this.curSignPage = this.signPages;
						}
						// Moving a page forward moves the selection 4 ahead, clamped to the last
						// name. Moving back moves it 4 back, clamped to 0.
						this.menuIndex0 = (byte) (this.menuIndex0 + maxCol <= this.cardName.length - 1
								? this.menuIndex0 + maxCol
								: this.cardName.length - 1);
					} else {
						this.gameView.gameGuiCue.gotoCue("当前最大页!", (byte) 0);
					}
				} else {
					int index = 0;
					int _x = 0, _y = 0;
					_y += img.getHeight() + (FONT_HEIGHT >> 1);
					// The list panel is 420 px wide and centred.
					_x += (GameView.SCREEN_WIDTH - 420 >> 1);
					byte maxCol = 4;
					// Entries on the page run from (page - 1) * 4 up to min(page * 4,
					// cardName.length). For example, 10 names on page 3 gives 8 and 9. A page of 0
					// is read as starting at 0.
					index = ((this.curSignPage - 1 < 0 ? 0 : this.curSignPage - 1) * maxCol);
					for (int i = index; i < (this.curSignPage * maxCol > cardName.length ? cardName.length : curSignPage
							* maxCol); i++) {
						if (KUtils.isInRect(x,
								y,
								_x,
								(FONT_HEIGHT >> 1) * 3 * (i % maxCol) + _y - (30 - FONT_HEIGHT >> 1),
								(GameView.SCREEN_WIDTH - (_x << 1)),
								30)) {
							// A second tap on the selected channel requests its card values using
							// the matching cardChannal and cardSequence entries.
							if (menuIndex0 == i) {
								send_Ecshop_Bill_Card_Value_List((byte) cardChannal[menuIndex0],
										cardSequence[menuIndex0]);
								return;
							}
							menuIndex0 = (byte) i;
						}
					}
				}
			} else { // 返回
				// Leaving drops the channel arrays, so they are rebuilt on the next visit.
				this.cardName = null;
				this.cardChannal = null;
				this.cardSequence = null;
				this.cardContent = null;
				this.menuIndex = 0;
				reset((byte) 0, (byte) 0, (byte) 0, (byte) 0);
				gameView.gotoNormal();
			}
		}
	}

	/**
	 * Card entry screen. The left soft key confirms the charge, the right one cancels, and rows 1
	 * to 3 are the editable fields.
	 */
	public void OnPointerPress_Bill_Card_Value_List(int x, int y) {
		int up1wh = GameView.getUiClip(805).getWidth();
		int up1ht = GameView.getUiClip(805).getHeight();
		int down1wh = GameView.getUiClip(815).getWidth();
		int down1ht = GameView.getUiClip(815).getHeight();
		Image img = GameView.getUiClip(835);
		if (KUtils.isInRect(x, y, 5, GameView.SCREEN_HEIGHT - up1ht, up1wh, up1ht)) {
			if (this.passwordCard == null) {
				this.gameView.gameGuiCue.gotoCue("密码为空!!", (byte) 0);
			} else {
				// Charging needs a password. It goes through Blowfish.password with
				// KUtils.randomKey before sending, and the card fields are cleared only after
				// send_Ecshop_Bill_Charge returns.
				byte _passworld[] = Blowfish.password(KUtils.randomKey, this.passwordCard);
				try {
					// The amount is parsed as an int and narrowed to short, so values above 32767
					// wrap. A null or non-numeric curCardValue throws here and the catch below
					// keeps every field, so nothing is sent and the screen stays as it was.
					short money = (short) Integer.parseInt(curCardValue.trim());
					send_Ecshop_Bill_Charge(curCardType, true, "", money, accountCard, _passworld, curSequence);
					this.cardValue = null;
					this.exchangeInfo = null;
					this.curCardType = 0;
					this.curSequence = 0;
					this.passwordCard = null;
					this.accountCard = null;
					this.curCardValue = null;

					this.menuIndex = 0;
					reset((byte) 0, (byte) 0, (byte) 0, (byte) 0);
					gameView.gotoNormal();
				} catch (Exception e) {
				}
			}
		} else if (KUtils.isInRect(x,
				y,
				GameView.SCREEN_WIDTH - 5 - down1wh,
				GameView.SCREEN_HEIGHT - down1ht,
				down1wh,
				down1ht)) { // 返回

			// Cancelling clears the same card fields as a successful charge.
			this.cardValue = null;
			this.exchangeInfo = null;
			this.curCardType = 0;
			this.curSequence = 0;
			this.passwordCard = null;
			this.accountCard = null;
			this.curCardValue = null;
			this.menuIndex = 0;
			reset((byte) 0, (byte) 0, (byte) 0, (byte) 0);
			gameView.gotoNormal();
		} else if (KUtils.isInRect(x, y, FONT_WIDTH * 12,img.getHeight()+FONT_HEIGHT +(FONT_HEIGHT >> 1) * 3 * (0), FONT_WIDTH << 3, FONT_HEIGHT)) {
			// 充值数量 row: no action
		} else if (KUtils.isInRect(x, y, FONT_WIDTH * 12,img.getHeight()+FONT_HEIGHT +(FONT_HEIGHT >> 1) * 3 * (1), FONT_WIDTH << 3, FONT_HEIGHT)) {
			// The first tap selects the row. A second tap on the same row opens form 16 for text
			// entry.
			if (menuIndex0 == 1)
			{
				gameView.gameForm = new GameForm(gameView);
				gameView.gameForm.OnForm((byte) 16);
			} else
				menuIndex0 = 1;
		} else if (KUtils.isInRect(x, y, FONT_WIDTH * 12,img.getHeight()+FONT_HEIGHT +(FONT_HEIGHT >> 1) * 3 * (2), FONT_WIDTH << 3, FONT_HEIGHT)) {
			if (menuIndex0 == 2)
			{
				gameView.gameForm = new GameForm(gameView);
				gameView.gameForm.OnForm((byte) 16);
			} else
				menuIndex0 = 2;
		} else if (KUtils.isInRect(x, y, FONT_WIDTH * 12,img.getHeight()+FONT_HEIGHT +(FONT_HEIGHT >> 1) * 3 * (3), FONT_WIDTH << 3, FONT_HEIGHT)) {
			if (menuIndex0 == 3)
			{
				gameView.gameForm = new GameForm(gameView);
				gameView.gameForm.OnForm((byte) 16);
			} else
				menuIndex0 = 3;
		}

	}
	public void OnKeyDown_My_Pawn(int keyCode) {

	}

	public void OnKeyDown_Shop(int keyCode) {

	}

	/**
	 * Releasing the pointer clears the market arrow highlight.
	 */
	public void OnPointerReleased_Trade(int x, int y) {
		isPress = 0;
	}

    
    public void OnPointerPress_Trade(int px, int py) {
        if (isOpenBag) {
            OnPointerPress_Bag(px, py);
        } else {
            byte SHOP_HOR = 10;
            int dt_Ver = 2;
            int leftW = GameView.getUiClip(805).getWidth();
            int leftH = GameView.getUiClip(805).getHeight();
            int rightW = GameView.getUiClip(815).getWidth();
            int rightH = GameView.getUiClip(815).getHeight();
            Image img = GameView.getUiClip(835);
            Image drag0 = GameView.getUiClip(915);
            int x = 0;
            int y = 0;
            // Scroll offset of the package grid, which shows three rows at a time. The first
            // visible row is dt_Ver + a. For example, menuIndex1 = 5 gives a = 1, so rows 3..5 are
            // on screen.
            int a = Math.max(0, menuIndex1 - dt_Ver - 2);

            y += img.getHeight();
            y += (FONT_HEIGHT >> 1) + FONT_HEIGHT;
            x += FONT_WIDTH;
            if (KUtils.isInRect(px, py, 5, GameView.SCREEN_HEIGHT - leftH, leftW, leftH)) {
            } else if (KUtils.isInRect(px, py, GameView.SCREEN_WIDTH - 5 - rightW, GameView.SCREEN_HEIGHT - rightH, rightW, rightH)) {
                // Right soft key: clears the tip, resets the screen and sends trade operation 5.
                clearCuePo();
                reset((byte) 0, (byte) 0, (byte) 0, (byte) 0);
                send_Trade_Opertion((byte) 5, (byte) 0, null, 0, null);
            } else if (KUtils.isInRect(px, py, GameView.SCREEN_WIDTH - FONT_WIDTH - (drag0.getWidth() >> 1), y + 42 + (FONT_HEIGHT >> 1) * 3 + (FONT_HEIGHT >> 1), 36, 36)) {
                int ver = 2;
                if (menuIndex1 > 1) {
                    // Up arrow: moves only while the cursor is already in the package grid (row >
                    // 1), and never rises above the first package row.
                    if (--menuIndex1 < ver) {
                        menuIndex1 = (byte) ver;
                    }
                    byte menuIndex0 = this.menuIndex0;
                    int x0 = x + (42 - (GameView.is427X320 ? 5 : 0)) * menuIndex0;
                    int y0 = (FONT_HEIGHT >> 1) * 3 + y + FONT_HEIGHT + 42 + (menuIndex1 - dt_Ver) * 42;

                    clearCuePo();
                    // Package rows start at menuIndex1 = dt_Ver and hold SHOP_HOR items each. For
                    // example, row 5, column 3 maps to (5 - 2) * 10 + 3 = 33.
                    int index = (menuIndex1 - dt_Ver) * SHOP_HOR + this.menuIndex0;

                    // Cells past the end of the package are empty and show no item.
                    if (index < packageItems.size()) {
                        GameItem tmp = (GameItem) packageItems.elementAt(index);
                        gotoItem(tmp, x0 + 36, y0 + 36);
                    }
                    // Records which arrow is held: 1 for up, 2 for down.
                    isPress = 1;
                }
            } else if (KUtils.isInRect(px, py, GameView.SCREEN_WIDTH - FONT_WIDTH - (drag0.getWidth() >> 1), y + 42 + (FONT_HEIGHT >> 1) * 3 + (FONT_HEIGHT >> 1) + FONT_HEIGHT + 42 + 36, 36, 36)) {
                if (menuIndex1 > 1) {
                    // Down arrow: the row is capped at 5, so the package spans four rows, with
                    // indexes 0..39.
                    if (++menuIndex1 > 5) {
                        menuIndex1 = (byte) 5;
                    }
                    byte menuIndex0 = this.menuIndex0;
                    int x0 = x + (42 - (GameView.is427X320 ? 5 : 0)) * menuIndex0;
                    int y0 = (FONT_HEIGHT >> 1) * 3 + y + FONT_HEIGHT + 42 + (menuIndex1 - dt_Ver) * 42;

                    clearCuePo();
                    int index = (menuIndex1 - dt_Ver) * SHOP_HOR + this.menuIndex0;

                    if (index < packageItems.size()) {
                        GameItem tmp = (GameItem) packageItems.elementAt(index);
                        gotoItem(tmp, x0 + 36, y0 + 36);
                    }
                    isPress = 2;
                }
            } else {
                if (KUtils.isInRect(px, py, x, y, GameView.SCREEN_WIDTH, 42)) {
                    for (byte i = 0; i < 8; i++) {
                        int y0 = y;
                        // Slots 0..3 sit in the left half and 4..7 in the right half. For example,
                        // i = 5 gives x0 = SCREEN_WIDTH / 2 + x + 42.
                        int x0 = (GameView.SCREEN_WIDTH >> 1) * (i >> 2) + x + i % 4 * 42;

                        if (KUtils.isInRect(px, py, x0, y0, 36, 36)) {
                            if (menuIndex1 != 0) {
                                menuIndex1 = 0;
                                clearCuePo();
                            }

                            if (this.menuIndex0 != i) {
                                this.menuIndex0 = i;
                                clearCuePo();
                                if (tradeItem[this.menuIndex0 >> 2][this.menuIndex0 % 4] != null) {
                                    gotoItem(tradeItem[this.menuIndex0 >> 2][this.menuIndex0 % 4], x0 + 36, y0 + 36);
                                }
                            } else {
                                if (curItem != null && curItem.isShow) {
                                    // Only our own slots (0..3) offer removal; the other side's
                                    // slots can only be viewed.
                                    gameView.gameGui2Menu.gotoSecondMenu(this.menuIndex0 < 4 ? new String[]{"查看", "移除"} : new String[]{"查看"}, false, false, (byte) 89);
                                    // The item is packed with the full trade state in this order:
                                    // item, slot grid, name, id, money, cursor, lock flags.
                                    Vector nnb = new Vector();
                                    nnb.addElement(curItem);
                                    nnb.addElement(tradeItem);
                                    nnb.addElement(tradeName);
                                    // Vector holds only objects, so the id travels wrapped in a
                                    // one-element array.
                                    nnb.addElement(new long[]{tradeId});
                                    nnb.addElement(tradeMoney);
                                    nnb.addElement(new byte[]{this.menuIndex0, menuIndex1});
                                    nnb.addElement(tradeLocked);
                                    gameView.gameGui2Menu.gotoSecondData(nnb);
                                } else {
                                    clearCuePo();
                                    if (tradeItem[this.menuIndex0 >> 2][this.menuIndex0 % 4] != null) {
                                        gotoItem(tradeItem[this.menuIndex0 >> 2][this.menuIndex0 % 4], x0 + 36, y0 + 36);
                                    }
                                }
                            }
                            break;
                        }
                    }
                }
                // The button row sits one 42-pixel cell below the trade slots, so a tap cannot hit
                // both.
                y += 42;
                Image img1 = GameView.getUiClip(575);
                if (KUtils.isInRect(px, py,
                        x + img1.getWidth(), y, FONT_WIDTH << 2, FONT_HEIGHT)) {
                    clearCuePo();
                    menuIndex1 = 1;
                    // The first tap only moves the cursor to the coin button, and a second tap
                    // opens the amount input. The amount is bounded by the role's coins.
                    if (this.menuIndex0 != 0) {
                        this.menuIndex0 = 0;
                    } else {
                        if (tradeLocked[0]) {
                            gameView.gameGuiCue.gotoCue("交易已锁定，无法添加铜币.", (byte) 0);
                        } else {
                            gameView.gameGuiSetNum.gotoSetNum("请输入要交易的铜币数:", 0, GameView.role.coin, 80, null, new int[]{2}, null, null);
                        }
                    }
                } else if (KUtils.isInRect(px, py,
                        img1.getWidth() + x + FONT_WIDTH * 6, y, FONT_WIDTH << 2, FONT_HEIGHT)) {
                    clearCuePo();
                    menuIndex1 = 1;
                    // The first tap selects the lock button. A second tap locks our side and sends
                    // our coin amount with operation 3. Once both sides are locked, it sends
                    // operation 4 with our coins and items.
                    if (this.menuIndex0 != 1) {
                        this.menuIndex0 = 1;
                    } else {
                        if (tradeLocked[0]) {
                            if (tradeLocked[0] && tradeLocked[1]) {
                                send_Trade_Opertion((byte) 4, (byte) 0, null, tradeMoney[0], tradeItem[0]);
                            } else {
                                gameView.gameGuiCue.gotoCue("必须双方都锁定才能交易!", (byte) 0);
                            }
                        } else {
                            tradeLocked[0] = true;
                            send_Trade_Opertion((byte) 3, (byte) 0, null, tradeMoney[0], null);
                        }
                    }
                } else if (KUtils.isInRect(px, py, x, (FONT_HEIGHT >> 1) * 3 + y + FONT_HEIGHT, 420, 126)) {
                    for (int i = 0; i < 3; i++) {
                        for (int j = 0; j < SHOP_HOR; j++) {
                            int x0 = x + (42 - (GameView.is427X320 ? 5 : 0)) * j;
                            int y0 = (FONT_HEIGHT >> 1) * 3 + y + FONT_HEIGHT + i * 42;

                            if (KUtils.isInRect(px, py, x0, y0, 36, 36)) {
                                // A second tap on the already selected visible cell opens the item
                                // menu. A tap on any other cell only moves the cursor and shows
                                // that item.
                                if (this.menuIndex0 == j && menuIndex1 == (byte) (i + dt_Ver + a)) {
                                    if (curItem != null && curItem.isShow) {
                                        // Items with itemType 2 and itemize 7 get an open/view
                                        // menu instead of view/add.
                                        if (curItem.itemType == 2 && curItem.itemize == 7) {
                                            gameView.gameGui2Menu.gotoSecondMenu(new String[]{"打开", "查看"}, false, false, (byte) 89);
                                        } else {
                                            gameView.gameGui2Menu.gotoSecondMenu(new String[]{"查看", "添加"}, false, false, (byte) 89);
                                        }
                                        Vector nnb = new Vector();
                                        nnb.addElement(curItem);
                                        nnb.addElement(tradeItem);
                                        nnb.addElement(tradeName);
                                        nnb.addElement(new long[]{tradeId});
                                        nnb.addElement(tradeMoney);
                                        nnb.addElement(new byte[]{this.menuIndex0, menuIndex1});
                                        nnb.addElement(tradeLocked);
                                        gameView.gameGui2Menu.gotoSecondData(nnb);
                                    } else {
                                        clearCuePo();
                                        int index = (menuIndex1 - dt_Ver) * SHOP_HOR + this.menuIndex0;

                                        if (index < packageItems.size()) {
                                            GameItem item = (GameItem) packageItems.elementAt(index);
                                            gotoItem(item, x0 + 36, y0 + 36);
                                        }
                                    }
                                } else {
                                    this.menuIndex0 = (byte) j;
                                    this.menuIndex1 = (byte) (i + dt_Ver + a);
                                    clearCuePo();
                                    int index = (menuIndex1 - dt_Ver) * SHOP_HOR + this.menuIndex0;

                                    if (index < packageItems.size()) {
                                        GameItem item = (GameItem) packageItems.elementAt(index);
                                        gotoItem(item, x0 + 36, y0 + 36);
                                    }
                                }
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    public void OnKeyDown_Trade(int scanCode) {
    }

    public void OnPointerDragged_Info_Pet(int x, int y) {
        Image img = GameView.getUiClip(835);
        Image icon_Role = GameView.getUiClip(555);
        int dtX;
        if (KUtils.isInRect(x, y, 0, 0, GameView.SCREEN_WIDTH, img.getHeight())) {
            // The tab strip drags lane 0, horizontally only, so its Y delta is forced to 0.
            dtX = x - gameView.gameDragged.startX[0];
            gameView.gameDragged.setdtX(dtX, (byte) 0);
            gameView.gameDragged.setdtY(0, (byte) 0);
        } else if (KUtils.isInRect(x, y, 0, (img.getHeight() >> 2) * 6 + (icon_Role.getHeight() >> 3) * 9, GameView.SCREEN_WIDTH, (FONT_HEIGHT >> 2) * 30)) {
            dtX = x - gameView.gameDragged.startX[1];
            gameView.gameDragged.setdtX(dtX, (byte) 1);
            gameView.gameDragged.setdtY(0, (byte) 1);
        }
    }

    public void OnPointerDragged_Property(int x, int y) {
        Image img = GameView.getUiClip(835);
        Image icon_Role = GameView.getUiClip(555);
        int dtX;
        if (KUtils.isInRect(x, y, 0, 0, GameView.SCREEN_WIDTH, img.getHeight())) {
            dtX = x - gameView.gameDragged.startX[0];
            gameView.gameDragged.setdtX(dtX, (byte) 0);
            gameView.gameDragged.setdtY(0, (byte) 0);
        } else if (KUtils.isInRect(x, y, 0, (img.getHeight() >> 2) * 6 + (icon_Role.getHeight() >> 3) * 9, GameView.SCREEN_WIDTH, (FONT_HEIGHT >> 2) * 30)) {
            dtX = x - gameView.gameDragged.startX[1];
            gameView.gameDragged.setdtX(dtX, (byte) 1);
            gameView.gameDragged.setdtY(0, (byte) 1);
        }
    }

    public void OnPointerDragged_Package_Open(int x, int y) {
        Image img = GameView.getUiClip(835);
        int bh = img.getHeight();
        int bw = GameView.SCREEN_WIDTH;
        if (KUtils.isInRect(x, y, 0, 0, bw, bh)) {
            int dtX = x - gameView.gameDragged.startX[0];
            gameView.gameDragged.setdtX(dtX, (byte) 0);
            gameView.gameDragged.setdtY(0, (byte) 0);
        }
    }

    public void OnPointerDragged_Configuration (int x, int y) {
    	Image img = GameView.getUiClip(835);
    	if (KUtils.isInRect(x, y, 0, 0, GameView.SCREEN_WIDTH, img.getHeight()) ) {
    		int dtX = x - gameView.gameDragged.startX[0];
            gameView.gameDragged.setdtX(dtX, (byte) 0);
            gameView.gameDragged.setdtY(0, (byte) 0);
    	}
    }
    
    public void OnPointerDragged_Flux (int x, int y) {
    	Image img = GameView.getUiClip(835);
    	if (KUtils.isInRect(x, y, 0, 0, GameView.SCREEN_WIDTH, img.getHeight()) ) {
    		int dtX = x - gameView.gameDragged.startX[0];
            gameView.gameDragged.setdtX(dtX, (byte) 0);
            gameView.gameDragged.setdtY(0, (byte) 0);
    	}
    }

    
    public void OnPointerReleased_Package_Open(int x, int y) {
        Image img = GameView.getUiClip(835);
        int bh = img.getHeight();
        int bw = GameView.SCREEN_WIDTH;
        // Releasing clears any held arrow state.
        isPress = 0;
        if (KUtils.isInRect(x, y, 0, 0, bw, bh)) {
            gameView.gameDragged.setdtNull();
            int disX = x - gameView.gameDragged.startX[0];

            // Swipe size is measured in eighths of the screen width. With bw = 320 an eighth is
            // 40, so under 40 counts as a tap, 40..79 moves one step and 80 or more moves two. The
            // bounds checks keep endX[0] within -80..0.
            if (Math.abs(disX) < bw >> 3) {
                gameView.gameDragged.setendX(gameView.gameDragged.endX[0], (byte) 0);
                gotoNewState(x, y);
            } else if (Math.abs(disX) >= bw >> 3 && Math.abs(disX) < (bw >> 3) << 1) {
                if (disX > 0) {//向右滑动
                    if (gameView.gameDragged.endX[0] < 0) {
                        gameView.gameDragged.setendX(gameView.gameDragged.endX[0] + (bw >> 3), (byte) 0);
                    }
                } else {//向左滑动
                    if (gameView.gameDragged.endX[0] >= -(bw >> 3)) {
                        gameView.gameDragged.setendX(gameView.gameDragged.endX[0] - (bw >> 3), (byte) 0);
                    }

                }
            } else if (Math.abs(disX) >= (bw >> 3) << 1) {
                if (disX > 0) {//向右滑动
                    if (gameView.gameDragged.endX[0] <= -(bw >> 3) << 1) {
                        gameView.gameDragged.setendX(gameView.gameDragged.endX[0] + ((bw >> 3) << 1), (byte) 0);
                    }
                } else {//向左滑动
                    if (gameView.gameDragged.endX[0] >= 0) {
                        gameView.gameDragged.setendX(gameView.gameDragged.endX[0] - ((bw >> 3) << 1), (byte) 0);
                    }
                }
            }
            // Re-committing lane 1 at its current position leaves it where it was after setdtNull.
            gameView.gameDragged.setendY(0, (byte) 1);
            gameView.gameDragged.setendX(gameView.gameDragged.endX[1], (byte) 1);

        } else {
            // A release outside both areas cancels the drag and keeps both lanes where they stood.
            gameView.gameDragged.setdtNull();
            gameView.gameDragged.setendX(gameView.gameDragged.endX[0], (byte) 0);
            gameView.gameDragged.setendY(0, (byte) 0);
            gameView.gameDragged.setendX(gameView.gameDragged.endX[1], (byte) 1);
            gameView.gameDragged.setendY(0, (byte) 1);
        }

    }

    public void OnPointerReleased_Info_Pet(int x, int y) {
        Image icon_Role = GameView.getUiClip(555);
        Image img = GameView.getUiClip(835);
        if (KUtils.isInRect(x, y, 0, 0, GameView.SCREEN_WIDTH, img.getHeight())) {
        } else if (KUtils.isInRect(x, y, 0, (img.getHeight() >> 2) * 6 + (icon_Role.getHeight() >> 3) * 9, GameView.SCREEN_WIDTH, (FONT_HEIGHT >> 2) * 30)) {
            gameView.gameDragged.setdtNull();
            int disX = x - gameView.gameDragged.startX[1];
            // The lower band scrolls freely but is clamped to three screen widths, 0 down to -2 *
            // SCREEN_WIDTH. For example, width 320 gives -640..0.
            if (gameView.gameDragged.endX[1] + disX >= 0) {
                gameView.gameDragged.setendX(0, (byte) 1);
            } else if (gameView.gameDragged.endX[1] + disX <= 0 - (GameView.SCREEN_WIDTH << 1)) {
                gameView.gameDragged.setendX(0 - (GameView.SCREEN_WIDTH << 1), (byte) 1);
            } else if (gameView.gameDragged.endX[1] + disX < 0 && gameView.gameDragged.endX[1] + disX > 0 - (GameView.SCREEN_WIDTH << 1)) {
                gameView.gameDragged.setendX(gameView.gameDragged.endX[1] + disX, (byte) 1);
            }

            gameView.gameDragged.setendX(gameView.gameDragged.endX[0], (byte) 0);
            gameView.gameDragged.setendY(0, (byte) 0);
        } else {
            gameView.gameDragged.setdtNull();
            gameView.gameDragged.setendX(gameView.gameDragged.endX[0], (byte) 0);
            gameView.gameDragged.setendY(0, (byte) 0);
            gameView.gameDragged.setendX(gameView.gameDragged.endX[1], (byte) 1);
            gameView.gameDragged.setendY(0, (byte) 1);
        }
    }

    public void OnPointerReleased_Property(int x, int y) {
        Image icon_Role = GameView.getUiClip(555);
        Image img = GameView.getUiClip(835);
        int w = GameView.SCREEN_WIDTH;
        // The upper area on the property page extends below the tab strip, by a quarter of its
        // height plus 9/8 of the role icon.
        int h = img.getHeight() + (img.getHeight() >> 2) + (icon_Role.getHeight() >> 3) * 9;
        int disX;
        if (KUtils.isInRect(x, y, 0, 0, w, h)) {
            gameView.gameDragged.setdtNull();
            disX = x - gameView.gameDragged.startX[0];
            if (Math.abs(disX) < GameView.SCREEN_WIDTH >> 3) {
                gameView.gameDragged.setendX(gameView.gameDragged.endX[0], (byte) 0);
                gotoNewState(x, y);
            } else if (Math.abs(disX) >= GameView.SCREEN_WIDTH >> 3 && Math.abs(disX) < (GameView.SCREEN_WIDTH >> 3) << 1) {
                if (disX > 0) {//向右滑动
                    if (gameView.gameDragged.endX[0] < 0) {
                        gameView.gameDragged.setendX(gameView.gameDragged.endX[0] + (GameView.SCREEN_WIDTH >> 3), (byte) 0);
                    }
                } else {//向左滑动
                    if (gameView.gameDragged.endX[0] >= -(GameView.SCREEN_WIDTH >> 3)) {
                        gameView.gameDragged.setendX(gameView.gameDragged.endX[0] - (GameView.SCREEN_WIDTH >> 3), (byte) 0);
                    }

                }
            } else if (Math.abs(disX) >= (GameView.SCREEN_WIDTH >> 3) << 1) {
                if (disX > 0) {//向右滑动
                    if (gameView.gameDragged.endX[0] <= -(GameView.SCREEN_WIDTH >> 3) << 1) {
                        gameView.gameDragged.setendX(gameView.gameDragged.endX[0] + ((GameView.SCREEN_WIDTH >> 3) << 1), (byte) 0);
                    }
                } else {//向左滑动
                    if (gameView.gameDragged.endX[0] >= 0) {
                        gameView.gameDragged.setendX(gameView.gameDragged.endX[0] - ((GameView.SCREEN_WIDTH >> 3) << 1), (byte) 0);
                    }
                }
            }

            gameView.gameDragged.setendX(gameView.gameDragged.endX[1], (byte) 1);
            gameView.gameDragged.setendY(0, (byte) 1);

        } else if (KUtils.isInRect(x, y, 0, (img.getHeight() >> 2) * 6 + (icon_Role.getHeight() >> 3) * 9, GameView.SCREEN_WIDTH, (FONT_HEIGHT >> 2) * 30)) {
            gameView.gameDragged.setdtNull();
            disX = x - gameView.gameDragged.startX[1];
            // On the property page the lower band is clamped to one screen width of travel, 0 down
            // to -SCREEN_WIDTH, which is less than on the pet page.
            if (gameView.gameDragged.endX[1] + disX >= 0) {
                gameView.gameDragged.setendX(0, (byte) 1);
            } else if (gameView.gameDragged.endX[1] + disX <= 0 - GameView.SCREEN_WIDTH) {
                gameView.gameDragged.setendX(0 - GameView.SCREEN_WIDTH, (byte) 1);
            } else if (gameView.gameDragged.endX[1] + disX < 0 && gameView.gameDragged.endX[1] + disX > 0 - GameView.SCREEN_WIDTH) {
                gameView.gameDragged.setendX(gameView.gameDragged.endX[1] + disX, (byte) 1);
            }
            gameView.gameDragged.setendX(gameView.gameDragged.endX[0], (byte) 0);
            gameView.gameDragged.setendY(0, (byte) 0);
        } else {
            gameView.gameDragged.setdtNull();
            gameView.gameDragged.setendX(gameView.gameDragged.endX[0], (byte) 0);
            gameView.gameDragged.setendY(0, (byte) 0);
            gameView.gameDragged.setendX(gameView.gameDragged.endX[1], (byte) 1);
            gameView.gameDragged.setendY(0, (byte) 1);
        }
    }

    // 0 表示装备，1表示陨铁或光芒石


    public void OnPointerReleased_Configuration(int px, int py) {
        // 判断是否滑屏成功
        Image topBar = GameView.getUiClip(835);
        Image close = GameView.getUiClip(555);
        int width = GameView.SCREEN_WIDTH;
        // The swipe band is the top bar height, a quarter of it again, and nine eighths of the
        // close clip height. For example, a 40 px bar and a 16 px clip give 40 + 10 + 18 = 68.
        int atHeight = topBar.getHeight() + (topBar.getHeight() >> 2) + (close.getHeight() >> 3) * 9;

        if (KUtils.isInRect(px, py, 0, 0, width, atHeight)) {
            gameView.gameDragged.setdtNull();
            // 位移增量
            int delta = px - gameView.gameDragged.startX[0];
            // Thresholds are one eighth of the screen width. With SCREEN_WIDTH 240, a move under
            // 30 pixels is a tap, 30 to 59 scrolls one step of 30, and 60 or more scrolls two
            // steps.
            if (Math.abs(delta) < GameView.SCREEN_WIDTH >> 3) {// 位移太小,重置位置并当作点击
                gameView.gameDragged.setendX(gameView.gameDragged.endX[0], (byte) 0);
                gotoNewState(px, py);
            } else if (Math.abs(delta) >= GameView.SCREEN_WIDTH >> 3 && Math.abs(delta) < GameView.SCREEN_WIDTH >> 3 << 1) {// 滚动一层
                // The guards keep endX among 0, -step and -2*step when it starts on one of them. A
                // step right needs endX below 0, a step left needs endX at least -step, and two
                // steps need endX at -2*step or at 0.
                if (delta > 0) {
                    if (gameView.gameDragged.endX[0] < 0)
                    // 不移出界则滚动
                    {
                        gameView.gameDragged.setendX(gameView.gameDragged.endX[0] + (GameView.SCREEN_WIDTH >> 3), (byte) 0);
                    }
                } else {

                    if (gameView.gameDragged.endX[0] >= -(GameView.SCREEN_WIDTH >> 3))
                    // 不移出界则滚动
                    {
                        gameView.gameDragged.setendX(gameView.gameDragged.endX[0] - (GameView.SCREEN_WIDTH >> 3), (byte) 0);
                    }
                }
            } else if (Math.abs(delta) >= GameView.SCREEN_WIDTH >> 3 << 1)// 滚动两层
            {
                if (delta > 0) {
                    // Unary minus binds before the shift, so this compares against -(step) * 2,
                    // i.e. -60 when the step is 30.
                    if (gameView.gameDragged.endX[0] <= -(GameView.SCREEN_WIDTH >> 3) << 1)
                    // 不移出界则滚动
                    {
                        gameView.gameDragged.setendX(gameView.gameDragged.endX[0] + (GameView.SCREEN_WIDTH >> 3 << 1), (byte) 0);
                    }
                } else {
                    if (gameView.gameDragged.endX[0] >= 0)
                    // 不移出界则滚动
                    {
                        gameView.gameDragged.setendX(gameView.gameDragged.endX[0] - (GameView.SCREEN_WIDTH >> 3 << 1), (byte) 0);
                    }
                }
            }
        } else {
            // A release outside the band clears the drag, keeps endX where it is and puts endY
            // back to 0, so nothing scrolls.
            gameView.gameDragged.setdtNull();
            gameView.gameDragged.setendX(gameView.gameDragged.endX[0], (byte) 0);
            gameView.gameDragged.setendY(0, (byte) 0);
        }
    }

    public void OnPointerReleased_Flux(int px, int py) {
        // 判断是否滑屏成功
        Image topBar = GameView.getUiClip(835);
        Image close = GameView.getUiClip(555);
        int width = GameView.SCREEN_WIDTH;
        int atHeight = topBar.getHeight() + (topBar.getHeight() >> 2) + (close.getHeight() >> 3) * 9;

        // Same band, thresholds and bounds as OnPointerReleased_Configuration; only the tap
        // target, gotoNewState_System, differs.
        if (KUtils.isInRect(px, py, 0, 0, width, atHeight)) {
            gameView.gameDragged.setdtNull();
            // 位移增量
            int delta = px - gameView.gameDragged.startX[0];

            if (Math.abs(delta) < GameView.SCREEN_WIDTH >> 3) {// 位移太小,重置位置并当作点击
                gameView.gameDragged.setendX(gameView.gameDragged.endX[0], (byte) 0);
                gotoNewState_System(px, py);
            } else if (Math.abs(delta) >= GameView.SCREEN_WIDTH >> 3 && Math.abs(delta) < GameView.SCREEN_WIDTH >> 3 << 1) {// 滚动一层
                if (delta > 0) {
                    if (gameView.gameDragged.endX[0] < 0)
                    // 不移出界则滚动
                    {
                        gameView.gameDragged.setendX(gameView.gameDragged.endX[0] + (GameView.SCREEN_WIDTH >> 3), (byte) 0);
                    }
                } else {

                    if (gameView.gameDragged.endX[0] >= -(GameView.SCREEN_WIDTH >> 3))
                    // 不移出界则滚动
                    {
                        gameView.gameDragged.setendX(gameView.gameDragged.endX[0] - (GameView.SCREEN_WIDTH >> 3), (byte) 0);
                    }
                }
            } else if (Math.abs(delta) >= GameView.SCREEN_WIDTH >> 3 << 1)// 滚动两层
            {
                if (delta > 0) {
                    if (gameView.gameDragged.endX[0] <= -(GameView.SCREEN_WIDTH >> 3) << 1)
                    // 不移出界则滚动
                    {
                        gameView.gameDragged.setendX(gameView.gameDragged.endX[0] + (GameView.SCREEN_WIDTH >> 3 << 1), (byte) 0);
                    }
                } else {
                    if (gameView.gameDragged.endX[0] >= 0)
                    // 不移出界则滚动
                    {
                        gameView.gameDragged.setendX(gameView.gameDragged.endX[0] - (GameView.SCREEN_WIDTH >> 3 << 1), (byte) 0);
                    }
                }
            }
        } else {
            gameView.gameDragged.setdtNull();
            gameView.gameDragged.setendX(gameView.gameDragged.endX[0], (byte) 0);
            gameView.gameDragged.setendY(0, (byte) 0);
        }
    }

    /**
     * Releasing ends any arrow hold.
     */
    public void OnPointerReleased_Special_Repair(int px, int py) {
        isPress = 0;
    }

    /**
     * menuIndex2 0 puts focus in the grid, where menuIndex0 is the column and menuIndex1 the
     * absolute row. menuIndex2 1 puts focus in the side column, where menuIndex1 0 to 3 picks the
     * equipment slot, the material slot, the action button and the return-all button. type 0 sends
     * a special repair and type 1 a blessing.
     */
    public void OnPointerPress_Special_Repair(int px, int py, int type) {
        int uiX = 0;
        int uiY = 0;
        /** 每行最大格子数,每列最大格子数,滚动偏移行数 */
        int maxRow = 5, maxColumn = 5, maxdy = 0;
        // maxRow is the number of cells per row, and maxColumn is the number of visible rows,
        // whatever the names suggest.
        maxRow = GameView.is427X320 ? 4 : 5;
        // maxdy is how many rows the grid is scrolled, so that the selected row menuIndex1 stays
        // among the maxColumn visible rows. For example, menuIndex1 = 7 gives maxdy = 3, which
        // shows rows 3 to 7. The loop rows i below are visible rows, and i + maxdy is the stored
        // row.
        maxdy = Math.max(0, menuIndex1 - maxColumn + 1);

        Image topBar = GameView.getUiClip(835);
        Image attrBar = GameView.getUiClip(535);
        Image dragBar = GameView.getUiClip(915);

        uiY += topBar.getHeight() + FONT_HEIGHT;
        uiX += FONT_WIDTH;

        // 拖动箭头的中心x坐标
        int xx = ((attrBar.getWidth() + (FONT_WIDTH >> 1)) * maxRow) + (GameView.SCREEN_WIDTH >> 1) - (FONT_WIDTH >> 2) + (GameView.is427X320 ? 1 : 0) * FONT_WIDTH;

        // 左软键的坐标
        int xl = 5;
        int yl = GameView.SCREEN_HEIGHT - GameView.getUiClip(805).getHeight();
        int wl = GameView.getUiClip(805).getWidth();
        int hl = GameView.getUiClip(805).getHeight();

        // 右软键的坐标
        int xr = GameView.SCREEN_WIDTH - 5 - GameView.getUiClip(815).getWidth();
        int yr = GameView.SCREEN_HEIGHT - GameView.getUiClip(815).getHeight();
        int wr = GameView.getUiClip(815).getWidth();
        int hr = GameView.getUiClip(815).getHeight();

        // This branch consumes left soft key presses so they never reach the grid or button tests
        // below.
        if (KUtils.isInRect(px, py, xl, yl, wl, hl)) { // 左软键不处理
        } else if (KUtils.isInRect(px, py, xr, yr, wr, hr)) {
            // The selection is reset before leaving, so reopening starts at the first cell.
            clearCuePo();
            reset((byte) 0, (byte) 0, (byte) 0, (byte) 0);
            gameView.gotoNormal();
        } else if (KUtils.isInRect(px, py, xx - (dragBar.getWidth() >> 1), uiY, dragBar.getWidth(), dragBar.getHeight())) { // 向上拖动
            if (menuIndex2 <= 0) {
                // 箭头拖动
                if (--menuIndex1 < 0) {
                    menuIndex1 = 0;
                }
                // The cell index is row * maxRow + column. With 5 cells per row, row 2 column 3 is
                // item 13. An index past the list clears the cue instead.
                int titem = menuIndex1 * maxRow + menuIndex0;
                if (titem < myRepair.size()) {
                    GameItem tmp = (GameItem) myRepair.elementAt(titem);
                    int i = (attrBar.getWidth() + (FONT_WIDTH >> 1)) * (menuIndex0);
                    int x0 = (GameView.SCREEN_WIDTH >> 1) + i - (GameView.is427X320 ? 0 : 1) * FONT_WIDTH;
                    int y0 = ((attrBar.getHeight() + (FONT_HEIGHT >> 1)) * (menuIndex1)) + uiY;
                    // 触屏控制
                    gotoItem(tmp, x0 + 36, y0 + 36);
                } else {
                    clearCuePo();
                }
                isPress = 1;
            }
        } else if (KUtils.isInRect(px, py, xx - (dragBar.getWidth() >> 1), uiY + (FONT_HEIGHT >> 1) * 3 * 6, dragBar.getWidth(), dragBar.getHeight())) {// 向下拖动
            if (menuIndex2 <= 0) {

                // The row count covers at least one full page (4 x 5 = 20 or 5 x 5 = 25 cells)
                // even when fewer items exist. For example, 27 items with maxRow 5 round up to 6
                // rows, so menuIndex1 stops at 5.
                int temp = Math.max(((GameView.is427X320 ? 20 : 25)), myRepair.size());
                int temp1 = 0;
                if (menuIndex2 == 0) {
                    temp1 = temp / maxRow + (temp % maxRow == 0 ? 0 : 1);
                } else {
                    temp1 = maxRow;
                }

                if (++menuIndex1 > temp1 - 1) {
                    menuIndex1 = (byte) (temp1 - 1);
                }
                int titem = menuIndex1 * maxRow + menuIndex0;
                if (titem < myRepair.size()) {
                    GameItem tmp = (GameItem) myRepair.elementAt(titem);
                    int i = (attrBar.getWidth() + (FONT_WIDTH >> 1)) * (menuIndex0);
                    int x0 = (GameView.SCREEN_WIDTH >> 1) + i - (GameView.is427X320 ? 0 : 1) * FONT_WIDTH;
                    int y0 = ((attrBar.getHeight() + (FONT_HEIGHT >> 1)) * (menuIndex1)) + uiY;
                    // 触屏控制
                    gotoItem(tmp, x0 + 36, y0 + 36);
                } else {
                    clearCuePo();
                }
                isPress = 2;

            }
        } else if (KUtils.isInRect(px, py, (GameView.SCREEN_WIDTH >> 1) - FONT_WIDTH, uiY, (attrBar.getWidth() + (FONT_WIDTH >> 1)) * 5, (attrBar.getHeight() + (FONT_HEIGHT >> 1)) * maxColumn)) {
            for (byte i = 0; i < maxColumn; i++) {
                for (byte j = 0; j < maxRow; j++) {
                    int i1 = (attrBar.getWidth() + (FONT_WIDTH >> 1)) * (j);
                    int x0 = (GameView.SCREEN_WIDTH >> 1) + i1 - (GameView.is427X320 ? 0 : 1) * FONT_WIDTH;
                    int y0 = ((attrBar.getHeight() + (FONT_HEIGHT >> 1)) * (i)) + uiY;
                    if (KUtils.isInRect(px, py, x0, y0, attrBar.getWidth(), attrBar.getHeight())) {// 按下
                        // A second tap on the selected cell opens the item menu. The first tap
                        // only selects.
                        if (menuIndex0 == j && menuIndex1 == i + maxdy && menuIndex2 == 0) { // 再次按下已选中的格子
                            if (curItem != null) {
                                // Type 1 goes to slot 0, and type 2 with itemize 8 or 9 goes to
                                // slot 1. 添加 is offered only while that slot is empty. Other items
                                // open no menu here, but the data below is still passed on.
                                switch (curItem.itemType) {
                                case 1:
                                    if (repairOb[0] == null) {
                                        gameView.gameGui2Menu.gotoSecondMenu(new String[] { "添加", "查看" }, false, false, (byte) 0x42);
                                    } else {
                                        gameView.gameGui2Menu.gotoSecondMenu(new String[] { "查看" }, false, false, (byte) 0x42);
                                    }
                                    break;
                                case 2:
                                    switch (curItem.itemize) {
                                    case 8:
                                    case 9:
                                        if (repairOb[1] == null) {
                                            gameView.gameGui2Menu.gotoSecondMenu(new String[] { "添加", "查看" }, false, false, (byte) 0x42);
                                        } else {
                                            gameView.gameGui2Menu.gotoSecondMenu(new String[] { "查看" }, false, false, (byte) 0x42);
                                        }
                                        break;

                                    }
                                    break;
                                }
                                // The menu data is packed in this order: slots, repair list,
                                // current item, selection indices.
                                Vector<Object> nnb = new Vector<Object>();
                                nnb.addElement(repairOb);
                                nnb.addElement(myRepair);
                                nnb.addElement(curItem);
                                nnb.addElement(new byte[] { menuIndex0, menuIndex1, menuIndex2 });
                                gameView.gameGui2Menu.gotoSecondData(nnb);
                            } else {
                                int titem = menuIndex1 * maxRow + menuIndex0;
                                if (titem < myRepair.size()) {
                                    GameItem tmp = (GameItem) myRepair.elementAt(titem);
                                    // 触屏控制
                                    gotoItem(tmp, x0 + 36, y0 + 36);
                                } else {
                                    clearCuePo();
                                }
                            }
                            // This break leaves only the column loop. The remaining rows cannot
                            // match because cells do not overlap.
                            break;
                        } else {
                            // 保存序号记录
                            menuIndex0 = j;
                            // Stored as the absolute row, so the selection survives scrolling.
                            menuIndex1 = (byte) (i + maxdy);
                            menuIndex2 = 0;
                            int titem = menuIndex1 * maxRow + menuIndex0;
                            if (titem < myRepair.size()) {
                                GameItem tmp = (GameItem) myRepair.elementAt(titem);
                                // 触屏控制
                                gotoItem(tmp, x0 + 36, y0 + 36);
                            } else {
                                clearCuePo();
                            }
                        }
                    }
                }
            }
        } else if (KUtils.isInRect(px, py, uiX, uiY + (attrBar.getHeight() + (FONT_HEIGHT >> 1)) * 0, FONT_WIDTH * 10, attrBar.getHeight())) {
            // Side buttons take two taps. The first moves focus there and clears the cue, and the
            // second acts. 卸下 is offered only when the slot is filled.
            if (menuIndex2 == 1 && menuIndex1 == 0) { // 按下
                if (repairOb[0] != null) {
                    gameView.gameGui2Menu.gotoSecondMenu(new String[] { "卸下", "查看" }, false, false, (byte) 0x42);
                    Vector<Object> nnb = new Vector<Object>();
                    nnb.addElement(repairOb);
                    nnb.addElement(myRepair);
                    nnb.addElement(curItem);
                    nnb.addElement(new byte[] { menuIndex0, menuIndex1, menuIndex2 });
                    gameView.gameGui2Menu.gotoSecondData(nnb);
                }
            } else {
                clearCuePo();
                menuIndex0 = 0;
                menuIndex1 = 0;
                menuIndex2 = 1;
            }
        } else if (KUtils.isInRect(px, py, uiX, uiY + (attrBar.getHeight() + (FONT_HEIGHT >> 1)) * 1, FONT_WIDTH * 10, attrBar.getHeight())) {
            if (menuIndex2 == 1 && menuIndex1 == 1) { // 按下
                if (repairOb[1] != null) {
                    gameView.gameGui2Menu.gotoSecondMenu(new String[] { "卸下", "查看" }, false, false, (byte) 0x42);
                    Vector<Object> nnb = new Vector<Object>();
                    nnb.addElement(repairOb);
                    nnb.addElement(myRepair);
                    nnb.addElement(curItem);
                    nnb.addElement(new byte[] { menuIndex0, menuIndex1, menuIndex2 });
                    gameView.gameGui2Menu.gotoSecondData(nnb);
                }
            } else {
                clearCuePo();
                menuIndex0 = 0;
                menuIndex1 = 1;
                menuIndex2 = 1;
            }
        } else if (KUtils.isInRect(px, py, uiX, uiY + (attrBar.getHeight() + (FONT_HEIGHT >> 1)) * 2, FONT_WIDTH * 10, GameView.getUiClip(425).getHeight())) {
            if (menuIndex2 == 1 && menuIndex1 == 2) { // 进行
                // Equipment is checked before material, so with both slots empty only the
                // equipment prompt shows. A type other than 0 or 1 shows no material prompt and
                // sends nothing.
                if (repairOb[0] == null) {
                    // 装备不存在
                    gameView.gameGuiCue.gotoCue("请添加装备!", (byte) 0);
                } else if (repairOb[1] == null) {
                    // 材料不存在
                    switch (type) {
                    case 0:
                        gameView.gameGuiCue.gotoCue("请添加陨铁!", (byte) 0);
                        break;
                    case 1:
                        gameView.gameGuiCue.gotoCue("请添加光芒石!", (byte) 0);
                        break;
                    }

                }
                if (repairOb[0] != null && repairOb[1] != null) {
                    switch (type) {
                    case 0:
                        send_Special_Repair(repairOb[0].id, repairOb[1].id);
                        break;
                    case 1:
                        send_Blessing(repairOb[0].id, repairOb[1].id);
                        break;
                    }
                }
            } else {
                clearCuePo();
                menuIndex0 = 0;
                menuIndex1 = 2;
                menuIndex2 = 1;
            }
        } else if (KUtils.isInRect(px, py, uiX, uiY + (attrBar.getHeight() + (FONT_HEIGHT >> 1)) * 2 + (FONT_HEIGHT >> 1) * 3, FONT_WIDTH * 10, GameView.getUiClip(425).getHeight())) {
            if (menuIndex2 == 1 && menuIndex1 == 3) { // 按下
                // Returns both slot items to the list. A matching id raises that entry's num by 1,
                // otherwise the slot's object is appended. Either way the slot ends empty.
                for (int i = 0; i < repairOb.length; i++) {
                    if (repairOb[i] != null) {
                        boolean isNewOne = true;
                        for (int j = 0; j < myRepair.size(); j++) {
                            GameItem tamp = (GameItem) myRepair.elementAt(j);
                            if (repairOb[i].id == tamp.id) {
                                tamp.num += 1;
                                repairOb[i] = null;
                                isNewOne = false;
                                break;
                            }
                        }
                        if (isNewOne) {
                            myRepair.addElement(repairOb[i]);
                        }
                        repairOb[i] = null;
                    }
                }
                // Focus stays on the return-all button after returning.
                return;
            } else {
                clearCuePo();
                menuIndex0 = 0;
                menuIndex1 = 3;
                menuIndex2 = 1;
            }
        }
    }

    public void OnPointerReleased_My_Refine(int px, int py) {
        isPress = 0;
    }

	/**
	 * Touch handler for the refine screen. The right half holds a scrollable grid of myMade items.
	 * The left half holds the slot rows of defineOb plus two button rows. menuIndex2 selects the
	 * focus: 0 is the grid, 1 is the left panel. menuIndex1 and menuIndex0 are the line and cell
	 * within that focus.
	 */
	public void OnPointerPress_My_Refine(int px, int py, int _type) {
		int x, y;
		x = 0;
		y = 0;
		// row is the number of cells per grid line and col is the number of visible lines, so one
		// page shows 20 or 25 cells.
		int row = ((GameView.is427X320) ? 4 : 5);
		int col = 5;
		// First visible grid line when scrolled. For example, menuIndex1 = 7 and col = 5 give a =
		// 3, so tapping visible line 0 selects line 3.
		int a = Math.max(0, menuIndex1 - col + 1);
		Image img = GameView.getUiClip(835);
		Image bag = GameView.getUiClip(535);
		Image drag0 = GameView.getUiClip(915);
		// Every hit area below is measured from this origin: one font line under the title clip,
		// one font width in from the left.
		y += img.getHeight() + FONT_HEIGHT;
		x += FONT_WIDTH;
		// Horizontal centre of the scroll arrows, placed just right of the last grid column.
		int xx = x - (FONT_WIDTH >> 2) - (GameView.is427X320 ? 0 : 1) * FONT_WIDTH
				+ (GameView.SCREEN_WIDTH >> 1)
				+ ((bag.getWidth() + (FONT_WIDTH >> 1)) * row);
		int leftW = GameView.getUiClip(805).getWidth();
		int leftH = GameView.getUiClip(805).getHeight();
		int rightW = GameView.getUiClip(815).getWidth();
		int rightH = GameView.getUiClip(815).getHeight();
		// Taps on the left soft key are swallowed so they reach none of the areas below.
		if (KUtils.isInRect(px, py, 5, GameView.SCREEN_HEIGHT - leftH, leftW, leftH)) {
			// 左软键区域不处理
		} else if (KUtils.isInRect(px, py, GameView.SCREEN_WIDTH - 5 - rightW,
				(GameView.SCREEN_HEIGHT - rightH), rightW, rightH)) {
			// Clear the cue first, then the indices, then the refine state, and only then leave
			// the screen.
			clearCuePo();
			reset((byte) 0, (byte) 0, (byte) 0, (byte) 0);
			gameView.lz.clear_Refine();
			gameView.gotoNormal();
		}
		else if (KUtils.isInRect(px, py, (xx - (drag0.getWidth() >> 1)), y,
				drag0.getWidth(), drag0.getHeight()))//上箭头
		{
			// The arrows scroll only the grid, so they are ignored while focus is on the left
			// panel.
			if (menuIndex2 > 0)
				return;
			if (--menuIndex1 < 0)
				menuIndex1 = 0;
			// The list is row-major: index = line * row + cell, for example 2 * 4 + 1 = 9.
			int index = menuIndex1 * row + menuIndex0;
			if (index < myMade.size()) {
				GameItem tmp = (GameItem) myMade.elementAt(index);
				int i = (bag.getWidth() + (FONT_WIDTH >> 1)) * menuIndex0;
				int x0 = (GameView.SCREEN_WIDTH >> 1) + i
						- (GameView.is427X320 ? 0 : 1) * FONT_WIDTH;
				int y0 = (bag.getHeight() + (FONT_HEIGHT >> 1)) * menuIndex1
						+ y;
				// The cue is anchored 36 pixels inside the cell's top-left corner; every cue in
				// this method uses the same offset.
				gotoItem(tmp, x0 + 36, y0 + 36);
			} else {
				clearCuePo();
			}
			// Records which arrow was hit: 1 for up, 2 for down.
			isPress = 1;
		} else if (KUtils.isInRect(px, py,
				(xx - (drag0.getWidth() >> 1)),
				(y + ((FONT_HEIGHT >> 1) * 3 * (col + 1))), drag0.getWidth(),
				drag0.getHeight()))//下箭头
		{
			if (menuIndex2 > 0)
				return;

			// Scrolling covers at least one full page even when fewer items exist. For example, 23
			// items with row = 4 give max(20, 23) = 23, then 23 / 4 = 5 plus 1 for the remainder,
			// so there are 6 lines.
			int maxGird = Math.max((GameView.is427X320) ? 20 : 25, myMade.size());
			int maxRow;
			if (menuIndex2 == 0) {
				maxRow = (maxGird / row)
						+ (((maxGird % row) == 0) ? 0 : 1);
			} else {
				maxRow = row;
			}
			// Clamp to the last line, so a tap on the bottom line keeps menuIndex1 at maxRow - 1.
			if (++menuIndex1 > maxRow - 1)
				menuIndex1 = (byte) (maxRow - 1);
			int index = menuIndex1 * row + menuIndex0;
			if (index < myMade.size()) {
				GameItem tmp = (GameItem) myMade.elementAt(index);
				int i = (bag.getWidth() + (FONT_WIDTH >> 1)) * menuIndex0;
				int x0 = (GameView.SCREEN_WIDTH >> 1) + i
						- (GameView.is427X320 ? 0 : 1) * FONT_WIDTH;
				int y0 = (bag.getHeight() + (FONT_HEIGHT >> 1)) * menuIndex1
						+ y;
				gotoItem(tmp, x0 + 36, y0 + 36);
			} else {
				clearCuePo();
			}
			isPress = 2;
		} else if (KUtils.isInRect(px, py,
				(GameView.SCREEN_WIDTH >> 1) - FONT_WIDTH,
				y,
						(bag.getWidth() + (FONT_WIDTH >> 1)) * col,
						(bag.getHeight() + (FONT_HEIGHT >> 1)) * col))//格子
		{
				// i walks the visible lines and j walks the cells. The stored line is i + a, so
				// hits follow the scroll offset.
				out: for (byte i = 0; i < col; i++) {
				for (byte j = 0; j < row; j++) {
					int i1 = (bag.getWidth() + (FONT_WIDTH >> 1)) * j;
					int x0 = (GameView.SCREEN_WIDTH >> 1) + i1
							- (GameView.is427X320 ? 0 : 1) * FONT_WIDTH;
					int y0 = (bag.getHeight() + (FONT_HEIGHT >> 1)) * i + y;
					if (KUtils.isInRect(px, py, x0, y0, bag.getWidth(), bag
							.getHeight())) {
						// A second tap on the already selected grid cell opens the action menu. A
						// first tap only moves the selection.
						if (menuIndex0 == j && menuIndex1 == (i + a)
								&& menuIndex2 == 0) {
							if (curItem != null) {
								// "添加" is offered only while the target slot is empty; otherwise
								// only "查看" is offered. Type 1 items need slot 0 empty, or all
								// three slots empty when _type is 9.
								switch (curItem.itemType) {
								case 1:
									if (_type == 9) {
										if (defineOb[0][0] == null
												&& defineOb[1][0] == null
												&& defineOb[2][0] == null)
											gameView.gameGui2MenuCopy
											.gotoSecondMenu(
													new String[] {"添加",
													"查看"},
													false, false,
													(byte) 76);
										else
											gameView.gameGui2MenuCopy
											.gotoSecondMenu(
													new String[] {
													"查看"},
													false, false,
													(byte) 76);
									} else if (_type == 10) {
										if (defineOb[0][0] == null)
											gameView.gameGui2MenuCopy
											.gotoSecondMenu(
													new String[] {"添加",
													"查看"},
													false, false,
													(byte) 76);
										else
											gameView.gameGui2MenuCopy
											.gotoSecondMenu(
													new String[] {
													"查看"},
													false, false,
													(byte) 76);
									} else if (defineOb[0][0] == null) {
										gameView.gameGui2MenuCopy
										.gotoSecondMenu(
												new String[] {"添加",
												"查看"}, false,
												false,
												(byte) 76);
									} else
										gameView.gameGui2MenuCopy
										.gotoSecondMenu(
												new String[] {"查看"},
												false, false,
												(byte) 76);
									break;
								case 2:
									switch (curItem.itemize) {
									case 3:
									case 14:
									case 16:
									case 18:
									case 20:
									case 37:
										// For _type 6, 7 and 8 this item group may fill slot 0 or
										// slot 1, so "添加" stays while either is empty. Other types
										// accept it only in slot 1.
										if (_type != 6 && _type != 7
												&& _type != 8)
											if (defineOb[1][0] == null)
												gameView.gameGui2MenuCopy
												.gotoSecondMenu(
														new String[] {
														"添加","查看"},
														false,
														false,
														(byte) 76);
											else
												gameView.gameGui2MenuCopy
												.gotoSecondMenu(
														new String[] {
														"查看"},
														false,
														false,
														(byte) 76);
										else {
											if (defineOb[0][0] == null
													|| defineOb[1][0] == null)
												gameView.gameGui2MenuCopy
												.gotoSecondMenu(
														new String[] {
														"添加",
														"查看"},
														false,
														false,
														(byte) 76);
											else
												gameView.gameGui2MenuCopy
												.gotoSecondMenu(
														new String[] {
														"查看"},
														false,
														false,
														(byte) 76);
										}
										break;
									case 15:
									case 17:
									case 19:
									case 21:
									case 22:
									case 38:
										// This item group is accepted only in slot 2.
										if (defineOb[2][0] == null)
											gameView.gameGui2MenuCopy
											.gotoSecondMenu(
													new String[] {
													"添加","查看"},
													false,
													false,
													(byte) 76);
										else
											gameView.gameGui2MenuCopy
											.gotoSecondMenu(
													new String[] {
													"查看"},
													false, false,
													(byte) 76);
										break;
									}
								}
								// The element order is positional. Every vector handed to
								// gotoSecondData in this method uses the same order.
								Vector nnb = new Vector();
								nnb.addElement(defineOb);
								nnb.addElement(myMade);
								nnb.addElement(curItem);
								nnb.addElement(new int[] {_type });
								nnb.addElement(new byte[] {
										menuIndex0, menuIndex1, menuIndex2 });
								gameView.gameGui2MenuCopy.gotoSecondData(nnb);
							} else {
								// With no current item, a repeated tap just shows the cue for the
								// cell again, or clears it for an empty cell.
								int index = menuIndex1 * row + menuIndex0;
								if (index < myMade.size()) {
									GameItem tmp = (GameItem) myMade
											.elementAt(index);
									gotoItem(tmp, (x0 + 36), (y0 + 36));
								} else {
									clearCuePo();
								}

							}
						} else {
							// A first tap moves focus to the grid and selects the cell. An empty
							// cell beyond the list clears the cue.
							menuIndex0 = j;
							menuIndex1 = (byte) (i + a);
							menuIndex2 = 0;
							int index = menuIndex1 * row + menuIndex0;
							if (index < myMade.size()) {
								GameItem tmp = (GameItem) myMade
										.elementAt(index);
								gotoItem(tmp, (x0 + 36), (y0 + 36));
							} else {
								clearCuePo();
							}
						}
						break out;
					}

				}
			}
		} else if (KUtils.isInRect(px, py, x, y
				+ (bag.getHeight() + (FONT_HEIGHT >> 1)) * 0,
				FONT_WIDTH * 10, bag.getHeight()))//放置方块
		{

			// The left panel slot rows also work in two steps: the first tap focuses the row, and
			// the second opens "卸下"/"查看" if the slot holds an item.
			if (menuIndex2 == 1 && menuIndex1 == 0) {
				if (defineOb[menuIndex1] != null
						&& defineOb[menuIndex1][0] != null) {
					gameView.gameGui2MenuCopy.gotoSecondMenu(
							new String[] { "卸下","查看"},
							false, false, (byte) 76);
					Vector nnb = new Vector();
					nnb.addElement(defineOb);
					nnb.addElement(myMade);
					nnb.addElement(curItem);
					nnb.addElement(new int[] {_type });
					nnb.addElement(new byte[] {
							menuIndex0, menuIndex1, menuIndex2 });
					gameView.gameGui2MenuCopy.gotoSecondData(nnb);
				}
			} else {
				clearCuePo();
				menuIndex0 = 0;
				menuIndex1 = 0;
				menuIndex2 = 1;
			}
		} else if (KUtils.isInRect(px, py, x, y
				+ (bag.getHeight() + (FONT_HEIGHT >> 1)) * 1,
				FONT_WIDTH * 10, bag.getHeight())) {
			if (menuIndex2 == 1 && menuIndex1 == 1) {
				// With _type 10, slot 1 is a row of cells spaced one bag width plus one font width
				// apart, each tested separately.
				if (_type == 10) {
					if (defineOb != null) {
						for (byte m = 0; m < defineOb[1].length; m++) {
							if (KUtils.isInRect(px, py, x
									+ ((bag.getWidth() + FONT_WIDTH) * m), y
									+ (bag.getHeight() + (FONT_HEIGHT >> 1))
									* 1, bag.getWidth(), bag.getHeight())) {
								if (menuIndex0 != m) {
									menuIndex0 = m;
									clearCuePo();
									if (defineOb[1][m] != null) {
										gotoItem(
												defineOb[1][m],
												((bag.getWidth() + FONT_WIDTH)
														* m + x + 36),
														(y
																+ (bag.getHeight() + (FONT_HEIGHT >> 1))
																* 1 + 36));
									} else if (defineOb[0][0] != null) {
										// An empty cell shows the hole state of the slot 0 item at
										// that index: 0, 1 or 2, each with its own message. Other
										// values show nothing.
										switch (defineOb[0][0].holeStaus[menuIndex0]) {
										case 0:
											gameView.gameGuiPoupo
											.gotoCuePo(
													"未开孔",
													((bag.getWidth() + FONT_WIDTH)
															* m
															+ x + 36),
															(y
																	+ (bag.getHeight() + (FONT_HEIGHT >> 1))
																	* 1 + 36));
											break;
										case 1:
											gameView.gameGuiPoupo
											.gotoCuePo(
													"开孔但未镶嵌",
													((bag.getWidth() + FONT_WIDTH)
															* m
															+ x + 36),
															(y
																	+ (bag.getHeight() + (FONT_HEIGHT >> 1))
																	* 1 + 36));
											break;
										case 2:
											gameView.gameGuiPoupo
											.gotoCuePo(
													"开孔并且有宝石镶嵌",
													((bag.getWidth() + FONT_WIDTH)
															* m
															+ x + 36),
															(y
																	+ (bag.getHeight() + (FONT_HEIGHT >> 1))
																	* 1 + 36));
											break;
										}
									}
								} else {
									// Tapping the already selected cell again, when it holds an
									// item, offers "选中".
									if (defineOb[1][m] != null) {
										clearCuePo();
										gotoItem(
												defineOb[1][m],
												((bag.getWidth() + FONT_WIDTH)
														* m + x + 36),
														(y
																+ (bag.getHeight() + (FONT_HEIGHT >> 1))
																* 1 + 36));
										gameView.gameGui2MenuCopy
										.gotoSecondMenu(
												new String[] {"选中"}, false,
												false,
												(byte) 76);
										Vector nnb = new Vector();
										nnb.addElement(defineOb);
										nnb.addElement(myMade);
										nnb.addElement(curItem);
										nnb.addElement(new int[] {_type });
										nnb.addElement(new byte[] {
												menuIndex0, menuIndex1,
												menuIndex2 });
										gameView.gameGui2MenuCopy
										.gotoSecondData(nnb);
									}
								}
								break;
							}
						}
					}
				} else {
					if (defineOb[menuIndex1][0] != null) {
						gameView.gameGui2MenuCopy
						.gotoSecondMenu(
								new String[] { "卸下","查看"},
								false, false,
								(byte) 76);
						Vector nnb = new Vector();
						nnb.addElement(defineOb);
						nnb.addElement(myMade);
						nnb.addElement(curItem);
						nnb.addElement(new int[] {_type });
						nnb.addElement(new byte[] {
								menuIndex0, menuIndex1, menuIndex2 });
						gameView.gameGui2MenuCopy
						.gotoSecondData(nnb);
					}
				}
			} else {
				clearCuePo();
				menuIndex0 = 0;
				menuIndex1 = 1;
				menuIndex2 = 1;
			}
		} else if (KUtils.isInRect(px, py, x, y
				+ (bag.getHeight() + (FONT_HEIGHT >> 1)) * 2,
				FONT_WIDTH * 10, bag.getHeight())) {
			if (menuIndex2 == 1 && menuIndex1 == 2) {
				if (defineOb[menuIndex1][0] != null) {
					gameView.gameGui2MenuCopy
					.gotoSecondMenu(new String[] { "卸下","查看"},
							false, false, (byte) 76);
					Vector nnb = new Vector();
					nnb.addElement(defineOb);
					nnb.addElement(myMade);
					nnb.addElement(curItem);
					nnb.addElement(new int[] {_type });
					nnb.addElement(new byte[] { menuIndex0,
							menuIndex1, menuIndex2 });
					gameView.gameGui2MenuCopy.gotoSecondData(nnb);
				}
			} else {
				clearCuePo();
				menuIndex0 = 0;
				menuIndex1 = 2;
				menuIndex2 = 1;
			}
		} else if (KUtils.isInRect(px, py, x, y
				+ (bag.getHeight() + (FONT_HEIGHT >> 1)) * 3
				+ (FONT_HEIGHT >> 1) * 3, FONT_WIDTH * 10,
				bag.getHeight()))//精炼
		{
			// The action row runs the operation for _type only when it is already focused. Types 0
			// to 4 name the missing item: the slot 0 item is asked for first, then slot 1.
			if (menuIndex2 == 1 && menuIndex1 == 3) {
				switch (_type) {
				case 0:
					if (defineOb[0][0] == null) {
						gameView.gameGuiCue.gotoCue("请添加装备!",
								(byte) 0);
					} else if (defineOb[1][0] == null) {
						gameView.gameGuiCue.gotoCue("请添加精炼石!",
								(byte) 0);
					}
					// Slot 2 is optional here and is sent as -1 when it is empty.
					if (defineOb[0][0] != null && defineOb[1][0] != null)
						send_Refine(defineOb[0][0].id,
								defineOb[1][0].id,
								(defineOb[2][0] == null ? -1
										: defineOb[2][0].id),
										_type);
					break;
				case 1:
					if (defineOb[0][0] == null) {
						gameView.gameGuiCue.gotoCue("请添加装备!",
								(byte) 0);
					} else if (defineOb[1][0] == null) {
						gameView.gameGuiCue.gotoCue("请添加鉴定符!",
								(byte) 0);
					}
					if (defineOb[0][0] != null && defineOb[1][0] != null)
						send_Refine(defineOb[0][0].id,
								defineOb[1][0].id,
								(defineOb[2][0] == null ? -1
										: defineOb[2][0].id),
										_type);
					break;
				case 2:
					if (defineOb[0][0] == null) {
						gameView.gameGuiCue.gotoCue("请添加装备!",
								(byte) 0);
					} else if (defineOb[1][0] == null) {
						gameView.gameGuiCue.gotoCue("请添加金刚钻!",
								(byte) 0);
					}
					if (defineOb[0][0] != null && defineOb[1][0] != null)
						send_Refine(defineOb[0][0].id,
								defineOb[1][0].id,
								(defineOb[2][0] == null ? -1
										: defineOb[2][0].id),
										_type);
					break;
				case 3:
					if (defineOb[0][0] == null) {
						gameView.gameGuiCue.gotoCue("请添加装备!",
								(byte) 0);
					} else if (defineOb[1][0] == null) {
						gameView.gameGuiCue.gotoCue("请添加强化石!",
								(byte) 0);
					}
					if (defineOb[0][0] != null && defineOb[1][0] != null)
						send_Refine(defineOb[0][0].id,
								defineOb[1][0].id,
								(defineOb[2][0] == null ? -1
										: defineOb[2][0].id),
										_type);
					break;
				case 4:
					if (defineOb[0][0] == null) {
						gameView.gameGuiCue.gotoCue("请添加装备!",
								(byte) 0);
					} else if (defineOb[1][0] == null) {
						gameView.gameGuiCue.gotoCue("请添加宝石!",
								(byte) 0);
					}
					if (defineOb[0][0] != null && defineOb[1][0] != null)
						send_Refine(defineOb[0][0].id,
								defineOb[1][0].id,
								(defineOb[2][0] == null ? -1
										: defineOb[2][0].id),
										_type);
					break;
				// Type 5 sends directly only with all three slots filled. Without slot 2 it asks
				// for confirmation first. If slot 0 or slot 1 is empty, nothing happens.
				case 5:
					if (defineOb[0][0] != null && defineOb[1][0] != null
							&& defineOb[2][0] != null)
						send_Refine(defineOb[0][0].id,
								defineOb[1][0].id,
								defineOb[2][0].id,
								_type);
					else if (defineOb[0][0] != null
							&& defineOb[1][0] != null
							&& defineOb[2][0] == null) {
						gameView.gameGuiCue
						.gotoCue("神兵升级失败会消失，是否确定升级神兵",
								(byte) 2,
								(byte) 85);
						Vector nnc = new Vector();
						nnc.addElement(defineOb);
						gameView.gameGuiCue.gotoCueData(nnc);
					}
					break;
				case 6:
					// Types 6 to 8 show one message when either slot 0 or slot 1 is empty.
					if (defineOb[0][0] == null || defineOb[1][0] == null) {
						gameView.gameGuiCue.gotoCue("请添加精炼石!",
								(byte) 0);
					}
					if (defineOb[0][0] != null && defineOb[1][0] != null)
						send_Refine(defineOb[0][0].id,
								defineOb[1][0].id,
								(defineOb[2][0] == null ? -1
										: defineOb[2][0].id),
										_type);
					break;
				case 7:
					if (defineOb[0][0] == null || defineOb[1][0] == null) {
						gameView.gameGuiCue.gotoCue("请添加强化石!",
								(byte) 0);
					}
					if (defineOb[0][0] != null && defineOb[1][0] != null)
						send_Refine(defineOb[0][0].id,
								defineOb[1][0].id,
								(defineOb[2][0] == null ? -1
										: defineOb[2][0].id),
										_type);
					break;
				case 8:
					if (defineOb[0][0] == null || defineOb[1][0] == null) {
						gameView.gameGuiCue.gotoCue("请添加宝石!",
								(byte) 0);
					}
					if (defineOb[0][0] != null && defineOb[1][0] != null)
						send_Refine(defineOb[0][0].id,
								defineOb[1][0].id,
								(defineOb[2][0] == null ? -1
										: defineOb[2][0].id),
										_type);
					break;
				case 9:// 分解
					boolean isDetach = false;
					byte i=0;
				// Only the first filled slot is handled, because the loop leaves after it.
				out:for (i = 0; i < defineOb.length; i++) {
					if (defineOb[i][0] == null)
						continue;
					switch (defineOb[i][0].useState) {
					case 0:
						isDetach = true;
						// Slot numbers sent to the server are 1-based: i + 1.
						send_Detach(defineOb[i][0].id, (byte) (i + 1));
						break;
					case 1:
						gameView.gameGuiCue.gotoCue("此装备上镶嵌有宝石，是否拆除?",
								(byte) 2,
								(byte) 84);
						Vector nnc = new Vector();
						nnc.addElement(defineOb[i][0]);
						nnc.addElement(new byte[] {(byte) (i + 1) });
						gameView.gameGuiCue.gotoCueData(nnc);
						isDetach = true;
						break;
					}
					break out;
				}
				// This also fires when the first filled slot has a useState other than 0 or 1.
				if (!isDetach)
					gameView.gameGuiCue.gotoCue("请放入需要分解的装备!",
							(byte) 0);
				break;
				case 10://摘除
					if(defineOb[0][0]==null)
						gameView.gameGuiCue.gotoCue("请添加装备!",
								(byte) 0);
					else if(defineOb[2][0]==null)
						gameView.gameGuiCue.gotoCue("请添加摘除符!",
								(byte) 0);
					else if(defineOb[1][defineSelect]==null||defineOb[1][defineSelect].selected==false)
						gameView.gameGuiCue.gotoCue("请选择要摘除的宝石",
								(byte) 0);
					else 
					{
						// The hole index is sent 1-based as defineSelect + 1.
						send_Remove_Inlay_Stone(defineOb[0][0].id,(byte)(defineSelect+1),defineOb[2][0].id);//发送服务器
					}
					break;
				}
				
			} else {
				clearCuePo();
				menuIndex0 = 0;
				menuIndex1 = 3;
				menuIndex2 = 1;
			}
		} else if (KUtils.isInRect(px, py, x, y
				+ (bag.getHeight() + (FONT_HEIGHT >> 1)) * 3
				+ (FONT_HEIGHT >> 1) * 6, FONT_WIDTH * 10,
				bag.getHeight())) {
			if (menuIndex2 == 1 && menuIndex1 == 4) {
				// The clear row resets price and rate, then returns the slot items to myMade.
				definePrice = 0;
				defineRate = 0;
				for (int i = 0; i < defineOb.length; i++) {
					// With _type 10, the slot 1 entries are dropped rather than returned to the
					// list.
					if (_type == 10 && i == 1) {
						for (byte m = 0; m < defineOb[i].length; m++) {
							defineOb[i][m] = null;
						}
						continue;
					}
					else if (defineOb[i][0] != null) {
						boolean isNewOne = true;
						OUT: for (int j = 0; j < myMade.size(); j++) {
							GameItem tamp = (GameItem) myMade
									.elementAt(j);
							// An item whose id already appears in the list raises that entry's num
							// instead of being added again.
							if (defineOb[i][0].id == tamp.id) {
								tamp.num++;
								defineOb[0][0] = null;
								isNewOne = false;
								break OUT;
							}
						}
						if (isNewOne) {
							myMade.addElement(defineOb[i][0]);
						}
						defineOb[i][0] = null;
					}
				}
			} else {
				clearCuePo();
				menuIndex0 = 0;
				menuIndex1 = 4;
				menuIndex2 = 1;
			}
		}
	}

	// Pointer-press handlers for the special panels (properties, pet info and grading, actor info and
	// status, production, my formula, and life), along with the fields they share.
	// Members used here, declared elsewhere:
	//   public void reset(byte menuIndex0, byte menuIndex1, byte menuIndex2, byte menuIndex3)
	//   public void gotoItem(GameItem item, int x, int y)
	//   public void clearCuePo()
	//   public void gobackLastState()
	//   public String gobackLastState(GameItem item)
	//   public void gotoNewState_Pet(int px, int py)
	//   public void send_Life_Open_My_Land(byte curPage)
	//   public void send_Produce_Open_My_Produce_List(byte _skillType, byte _curPages)
	//   public void send_Formula_Open_Formula_List(short forID)
	//   public void send_Formula_Made(short forID)
	//   public void send_Package_Open_Pet_Equip(long _petID, byte _position)

    public void OnKeyDown_My_Refine(int wParam) {
    }

    public void OnPointerPress_Property(int p_x, int p_y) {
        Image menu1 = GameView.getUiClip(835);
        Image menubg1 = GameView.getUiClip(555);
        int off_x = GameView.getUiClip(815).getWidth();
        int off_y = GameView.getUiClip(815).getHeight();
        // The close button is tested first, so it wins wherever it overlaps the other regions. It
        // sits in the bottom-right corner, 5 px in from the edge, with the size of clip 815.
        if (KUtils.isInRect(p_x, p_y, (GameView.SCREEN_WIDTH - 5) - off_x, GameView.SCREEN_HEIGHT - off_y, off_x, off_y)) {
            this.menuIndex = (byte) 0;
            gameView.lz.clearPro();
            gameView.gotoNormal();
        } else if (KUtils.isInRect(p_x, p_y, 0, 0, GameView.SCREEN_WIDTH, menu1.getHeight())) {
            // Drag mode 0 is the title bar and mode 1 is the content band. Only the X position of
            // the press is recorded, and Y is passed as 0.
            gameView.gameDragged.setStartX(p_x, (byte) 0);
            gameView.gameDragged.setStartY(0, (byte) 0);
        } else if (KUtils.isInRect(p_x, p_y, 0, (menu1.getHeight() >> 2) * 6 + (menubg1.getHeight() >> 3) * 9, GameView.SCREEN_WIDTH, (FONT_HEIGHT >> 2) * 30)) {
            gameView.gameDragged.setStartX(p_x, (byte) 1);
            gameView.gameDragged.setStartY(0, (byte) 1);
        }
    }

    public void OnPointerPress_Info_Pet(int p_x, int p_y) {
        Image menu1 = GameView.getUiClip(835);
        Image menubg1 = GameView.getUiClip(555);
        int off_x = GameView.getUiClip(815).getWidth();
        int off_y = GameView.getUiClip(815).getHeight();
        if (KUtils.isInRect(p_x, p_y, (GameView.SCREEN_WIDTH - 5) - off_x, GameView.SCREEN_HEIGHT - off_y, off_x, off_y)) {
            this.menuIndex = (byte) 0;
            clearCuePo();
            gameView.lz.clearPet();
            gobackLastState();
        } else if (KUtils.isInRect(p_x, p_y, 0, 0, GameView.SCREEN_WIDTH, menu1.getHeight())) {
            gameView.gameDragged.setStartX(p_x, (byte) 0);
            gameView.gameDragged.setStartY(0, (byte) 0);
            // In the pet panels a title tap also passes its coordinates to gotoNewState_Pet,
            // besides starting a drag.
            gotoNewState_Pet(p_x, p_y);
        } else if (!KUtils.isInRect(p_x, p_y, 0, (menu1.getHeight() >> 2) * 6 + (menubg1.getHeight() >> 3) * 9, GameView.SCREEN_WIDTH, (FONT_HEIGHT >> 2) * 30)) {
            int w = GameView.getUiClip(535).getWidth();
            for (int j = 0; j < 3; j++) {
                // Slots sit in one row, 42 px apart, starting a third of the way across plus 10/8
                // of clip 555's width. The tooltip is anchored 36 px right of and below the slot
                // corner.
                int px = ((GameView.SCREEN_WIDTH / 3) + ((GameView.getUiClip(555).getWidth() >> 3) * 10)) + (j * 42);
                int py = ((gameView.lz.pet_3[j].getHeight() << 1) + menu1.getHeight()) + (menu1.getHeight() >> 2);
                if (KUtils.isInRect(p_x, p_y, px, py, w, w)) {
                    // The first tap on a slot only selects it and shows its item, or a placeholder
                    // named after the slot if it is empty. A second tap on the already selected
                    // slot acts on it.
                    if (this.menuIndex0 != j) {
                        this.menuIndex0 = (byte) j;
                        clearCuePo();
                        // petEqu is keyed by the slot index as a decimal string ("0" to "2"), not
                        // by the byte itself.
                        GameItem item = (GameItem) this.petEqu.get("" + this.menuIndex0);
                        if (item != null) {
                            gotoItem(item, px + 36, py + 36);
                            return;
                        } else {
                            // The placeholder item has id 0 and zero fields. It exists only so
                            // gotoItem has something to show for an empty slot.
                            gotoItem(new GameItem(0L, new String[]{" \u6b66\u5668 ", " \u62a4\u7532 ", " \u9879\u5708 "}[this.menuIndex0], (byte) 0, (short) 0, (byte) 0, new String[]{" \u6b66\u5668 ", " \u62a4\u7532 ", " \u9879\u5708 "}[this.menuIndex0], (byte) 0, (byte) 0, (byte) 0), px + 36, py + 36);
                            return;
                        }
                    } else {
                        GameItem item2 = (GameItem) this.petEqu.get("" + this.menuIndex0);
                        if (item2 != null) {
                            // With no curItem, a second tap on a filled slot just shows the item
                            // again instead of opening a menu.
                            if (this.curItem == null) {
                                gotoItem(item2, px + 36, py + 36);
                                return;
                            } else if (this.petOwner && this.petIsBaby != 0) {
                                gameView.gameGui2Menu.gotoSecondMenu(new String[]{"\u66f4\u6362", "\u5378\u4e0b", "\u67e5\u770b"}, false, false, (byte) 83);
                                Vector<Object> v8 = new Vector<>();
                                v8.addElement(item2);
                                v8.addElement(new long[]{this.petOwnerID, this.petId});
                                v8.addElement(new byte[]{this.menuIndex0});
                                // Both menu branches pack the same three elements in the same
                                // order: the item, then {petOwnerID, petId}, then {slot index}.
                                gameView.gameGui2Menu.gotoSecondData(v8);
                                return;
                            } else if (!this.petOwner && this.petIsBaby != 0) {
                                gameView.gameGui2Menu.gotoSecondMenu(new String[]{"\u67e5\u770b"}, false, false, (byte) 83);
                                Vector<Object> v82 = new Vector<>();
                                v82.addElement(item2);
                                v82.addElement(new long[]{this.petOwnerID, this.petId});
                                v82.addElement(new byte[]{this.menuIndex0});
                                gameView.gameGui2Menu.gotoSecondData(v82);
                                return;
                            } else {
                                return;
                            }
                        } else if (this.curItem == null) {
                            gotoItem(new GameItem(0L, new String[]{" \u6b66\u5668 ", " \u62a4\u7532 ", " \u9879\u5708 "}[this.menuIndex0], (byte) 0, (short) 0, (byte) 0, new String[]{" \u6b66\u5668 ", " \u62a4\u7532 ", " \u9879\u5708 "}[this.menuIndex0], (byte) 0, (byte) 0, (byte) 0), px + 36, py + 36);
                            return;
                        } else if (this.petOwner && this.petIsBaby != 0) {
                            send_Package_Open_Pet_Equip(this.petId, this.menuIndex0);
                            return;
                        } else {
                            return;
                        }
                    }
                }
            }
        } else {
            gameView.gameDragged.setStartX(p_x, (byte) 1);
            gameView.gameDragged.setStartY(0, (byte) 1);
        }
    }

    public void OnPointerPress_Grade_Pet(int p_x, int p_y) {
        Image menu1 = GameView.getUiClip(835);
        Image menubg1 = GameView.getUiClip(555);
        int off_x = GameView.getUiClip(815).getWidth();
        int off_y = GameView.getUiClip(815).getHeight();
        if (KUtils.isInRect(p_x, p_y, (GameView.SCREEN_WIDTH - 5) - off_x, GameView.SCREEN_HEIGHT - off_y, off_x, off_y)) {
            this.menuIndex = (byte) 0;
            gameView.lz.clearPet();
            gobackLastState();
        } else if (KUtils.isInRect(p_x, p_y, 0, 0, GameView.SCREEN_WIDTH, menu1.getHeight())) {
            gameView.gameDragged.setStartX(p_x, (byte) 0);
            gameView.gameDragged.setStartY(0, (byte) 0);
            gotoNewState_Pet(p_x, p_y);
        } else if (KUtils.isInRect(p_x, p_y, 0, (menu1.getHeight() >> 2) * 6 + (menubg1.getHeight() >> 3) * 9, GameView.SCREEN_WIDTH, (FONT_HEIGHT >> 2) * 30)) {
            gameView.gameDragged.setStartX(p_x, (byte) 1);
            gameView.gameDragged.setStartY(0, (byte) 1);
        }
    }

    public void OnPointerPress_Actor_Info(int p_x, int p_y) {
        Image menu1 = GameView.getUiClip(835);
        int off_x = GameView.getUiClip(815).getWidth();
        int off_y = GameView.getUiClip(815).getHeight();
        if (KUtils.isInRect(p_x, p_y, (GameView.SCREEN_WIDTH - 5) - off_x, GameView.SCREEN_HEIGHT - off_y, off_x, off_y)) {
            this.menuIndex = (byte) 0;
            gameView.lz.clearPro();
            gameView.gotoNormal();
        } else if (KUtils.isInRect(p_x, p_y, 0, 0, GameView.SCREEN_WIDTH, menu1.getHeight())) {
            gameView.gameDragged.setStartX(p_x, (byte) 0);
            gameView.gameDragged.setStartY(0, (byte) 0);
        }
    }

    public void OnPointerPress_Actor_Status(int p_x, int p_y) {
        Image menu1 = GameView.getUiClip(835);
        int w = GameView.SCREEN_WIDTH - (GameView.SCREEN_WIDTH >> 3);
        int side = w >> 2;
        int off_x = GameView.getUiClip(815).getWidth();
        int off_y = GameView.getUiClip(815).getHeight();
        if (KUtils.isInRect(p_x, p_y, (GameView.SCREEN_WIDTH - 5) - off_x, GameView.SCREEN_HEIGHT - off_y, off_x, off_y)) {
            this.menuIndex = (byte) 0;
            // Only this panel also resets the four menu indices on close.
            reset((byte) 0, (byte) 0, (byte) 0, (byte) 0);
            gameView.lz.clearPro();
            gameView.gotoNormal();
        } else if (KUtils.isInRect(p_x, p_y, 0, 0, GameView.SCREEN_WIDTH, menu1.getHeight())) {
            gameView.gameDragged.setStartX(p_x, (byte) 0);
            gameView.gameDragged.setStartY(0, (byte) 0);
        } else if (KUtils.isInRect(p_x, p_y, (GameView.SCREEN_WIDTH >> 1) - (GameView.SCREEN_WIDTH >> 2) - (FONT.stringWidth("\u4e0a\u4e00\u9875") >> 1), GameView.SCREEN_HEIGHT - FONT_HEIGHT, FONT_WIDTH * 3, FONT_HEIGHT)) {
            // curSignPage is 1-based. Moving back stops at 1 with a notice. Moving forward stops
            // at signPages.
            if (this.curSignPage <= 1) {
                gameView.gameGuiCue.gotoCue("\u5f53\u524d\u7b2c\u4e00\u9875!", (byte) 0);
            } else {
                this.curSignPage = (byte) (this.curSignPage - 1);
                if (this.curSignPage < 1) {
                    this.curSignPage = (byte) 1;
                }
                this.menuIndex0 = 0;
            }
        } else if (KUtils.isInRect(p_x, p_y, (GameView.SCREEN_WIDTH >> 1) + (GameView.SCREEN_WIDTH >> 2) - (FONT.stringWidth("\u4e0b\u4e00\u9875") >> 1), GameView.SCREEN_HEIGHT - FONT_HEIGHT, FONT_WIDTH * 3, FONT_HEIGHT)) {
            if (this.curSignPage >= this.signPages) {
                gameView.gameGuiCue.gotoCue("\u5f53\u524d\u6700\u5927\u9875!", (byte) 0);
            } else {
                this.curSignPage = (byte) (this.curSignPage + 1);
                if (this.curSignPage >= this.signPages) {
                    this.curSignPage = this.signPages;
                }
                // Changing page clears the row selection so it cannot point past the new page's
                // rows.
                this.menuIndex0 = 0;
            }
        } else if (KUtils.isInRect(p_x, p_y, GameView.SCREEN_WIDTH >> 4, menu1.getHeight() + (menu1.getHeight() >> 2), w, (side >> 2) * 9)) {
            int index = 0;
            int maxNum = 4;
            if (this.buffStr != null) {
                for (int i = 0; i < maxNum; i++) {
                    // Rows are spaced 5/2 font heights apart, so a 16 px font gives 40 px. Each
                    // hit box is the height of pro_6[2] and is centred in its font line.
                    if (index < this.buffStr.length && KUtils.isInRect(p_x, p_y, GameView.SCREEN_WIDTH >> 4, (FONT_HEIGHT << 1) + (menu1.getHeight() + (menu1.getHeight() >> 2)) + ((FONT_HEIGHT - gameView.lz.pro_6[2].getHeight()) >> 1) + ((FONT_HEIGHT >> 1) * 5 * i), w, gameView.lz.pro_6[2].getHeight())) {
                        // A second tap on the selected row returns without changing anything.
                        if (this.menuIndex0 == i) {
                            int selected = ((this.curSignPage - 1) * maxNum) + this.menuIndex0;
                            return;
                        }
                        this.menuIndex0 = (byte) i;
                    }
                }
            }
        }
    }

    public void OnPointerPress_Production(int p_x, int p_y) {
        Image menubg = GameView.getUiClip(535);
        Image menu1 = GameView.getUiClip(835);
        int start_x = 0;
        int maxNum = 5;
        // The lists start below the title bar plus a quarter of its height plus two font heights.
        int start_y2 = (0 + GameView.getUiClip(835).getHeight()) + (GameView.getUiClip(835).getHeight() >> 2) + (FONT_HEIGHT << 1);
        // Each column is half the screen minus 1/32. For example, a width of 240 gives w = 113 and
        // side = 14, so each list box is 126 px tall.
        int w = (GameView.SCREEN_WIDTH >> 1) - (GameView.SCREEN_WIDTH >> 5);
        int side = w >> 3;
        int off_x = GameView.getUiClip(815).getWidth();
        int off_y = GameView.getUiClip(815).getHeight();
        if (KUtils.isInRect(p_x, p_y, (GameView.SCREEN_WIDTH - 5) - off_x, GameView.SCREEN_HEIGHT - off_y, off_x, off_y)) {
            this.menuIndex = (byte) 0;
            gameView.lz.clearPro();
            gameView.gotoNormal();
        } else if (KUtils.isInRect(p_x, p_y, 0, 0, GameView.SCREEN_WIDTH, menu1.getHeight())) {
            gameView.gameDragged.setStartX(p_x, (byte) 0);
            gameView.gameDragged.setStartY(0, (byte) 0);
        } else if (KUtils.isInRect(p_x, p_y, (GameView.SCREEN_WIDTH >> 6) + start_x + side * 2 - (FONT.stringWidth("\u4e0a\u4e00\u4e2a") >> 1), ((FONT_HEIGHT - menubg.getHeight()) >> 1) + start_y2 + (gameView.lz.pro_7[7].getHeight() * maxNum), FONT_WIDTH * 3, FONT_HEIGHT)) {
            this.menuIndex0 = (byte) (this.menuIndex0 - 1);
            if (this.menuIndex0 < 0) {
                this.menuIndex0 = 0;
            }
            this.menuIndex1 = 0;
            this.menuIndex2 = 0;
            this.curSignPage = 1;
            // Every request path checks that produceType is non-null and long enough for
            // menuIndex0 before indexing it.
            if (this.produceType == null || this.produceType.length <= 0 || this.produceType.length <= this.menuIndex0) {
                return;
            }
            send_Produce_Open_My_Produce_List(this.produceType[this.menuIndex0], this.curSignPage);
        } else if (KUtils.isInRect(p_x, p_y, (GameView.SCREEN_WIDTH >> 6) + start_x + side * 6 - (FONT.stringWidth("\u4e0b\u4e00\u4e2a") >> 1), ((FONT_HEIGHT - menubg.getHeight()) >> 1) + start_y2 + (gameView.lz.pro_7[7].getHeight() * maxNum), FONT_WIDTH * 3, FONT_HEIGHT)) {
            this.menuIndex0 = (byte) (this.menuIndex0 + 1);
            // The type index is capped at 5 whatever produceType holds. An index past the array's
            // end still moves the selection but sends no request.
            if (this.menuIndex0 > 5) {
                this.menuIndex0 = 5;
            }
            this.menuIndex1 = 0;
            this.menuIndex2 = 0;
            this.curSignPage = 1;
            if (this.produceType == null || this.produceType.length <= 0 || this.produceType.length <= this.menuIndex0) {
                return;
            }
            send_Produce_Open_My_Produce_List(this.produceType[this.menuIndex0], this.curSignPage);
        } else if (KUtils.isInRect(p_x, p_y, (GameView.SCREEN_WIDTH >> 1) + (GameView.SCREEN_WIDTH >> 6) + side * 2 - (FONT.stringWidth("\u4e0a\u4e00\u9875") >> 1), ((FONT_HEIGHT - menubg.getHeight()) >> 1) + start_y2 + (gameView.lz.pro_7[7].getHeight() * maxNum), FONT_WIDTH * 3, FONT_HEIGHT)) {
            // Paging acts on the right column, so focus (menuIndex2 = 1) moves there and its row
            // resets even when the page does not change.
            this.menuIndex1 = 0;
            this.menuIndex2 = 1;
            if (this.curSignPage <= 1) {
                gameView.gameGuiCue.gotoCue("\u5f53\u524d\u7b2c\u4e00\u9875!", (byte) 0);
            } else {
                this.curSignPage = (byte) (this.curSignPage - 1);
                if (this.curSignPage < 1) {
                    this.curSignPage = (byte) 1;
                }
                if (this.produceType != null && this.produceType.length > 0 && this.produceType.length > this.menuIndex0) {
                    send_Produce_Open_My_Produce_List(this.produceType[this.menuIndex0], this.curSignPage);
                }
            }
        } else if (KUtils.isInRect(p_x, p_y, (GameView.SCREEN_WIDTH >> 1) + (GameView.SCREEN_WIDTH >> 6) + side * 6 - (FONT.stringWidth("\u4e0b\u4e00\u9875") >> 1), ((FONT_HEIGHT - menubg.getHeight()) >> 1) + start_y2 + (gameView.lz.pro_7[7].getHeight() * maxNum), FONT_WIDTH * 3, FONT_HEIGHT)) {
            this.menuIndex1 = 0;
            this.menuIndex2 = 1;
            if (this.curSignPage >= this.signPages) {
                gameView.gameGuiCue.gotoCue("\u5f53\u524d\u6700\u5927\u9875!", (byte) 0);
            } else {
                this.curSignPage = (byte) (this.curSignPage + 1);
                if (this.curSignPage >= this.signPages) {
                    this.curSignPage = this.signPages;
                }
                if (this.produceType != null && this.produceType.length > 0 && this.produceType.length > this.menuIndex0) {
                    send_Produce_Open_My_Produce_List(this.produceType[this.menuIndex0], this.curSignPage);
                }
            }
        } else {
            // first visible row of each scrolling list
            int minIndex = Math.max(0, this.menuIndex0 - maxNum + 1);
            int minIndex2 = Math.max(0, this.menuIndex1 - maxNum + 1);
            if (KUtils.isInRect(p_x, p_y, start_x + (GameView.SCREEN_WIDTH >> 6), start_y2, w, side * 9)) {
                for (int i = 0; i < maxNum; i++) {
                    if (KUtils.isInRect(p_x, p_y, start_x, ((FONT_HEIGHT - gameView.lz.pro_7[7].getHeight()) >> 1) + start_y2 + (gameView.lz.pro_7[7].getHeight() * i), w, gameView.lz.pro_7[7].getHeight())) {
                        this.menuIndex0 = (byte) (i + minIndex);
                        this.menuIndex1 = 0;
                        this.menuIndex2 = 0;
                        this.curSignPage = 1;
                        if (this.produceType != null && this.produceType.length > 0 && this.produceType.length > this.menuIndex0) {
                            send_Produce_Open_My_Produce_List(this.produceType[this.menuIndex0], this.curSignPage);
                            return;
                        }
                        return;
                    }
                }
            } else if (KUtils.isInRect(p_x, p_y, start_x + (GameView.SCREEN_WIDTH >> 6) + (GameView.SCREEN_WIDTH >> 1), start_y2, w, side * 9)) {
                for (int i2 = 0; i2 < maxNum; i2++) {
                    if (KUtils.isInRect(p_x, p_y, start_x + (GameView.SCREEN_WIDTH >> 6) + (GameView.SCREEN_WIDTH >> 1), ((FONT_HEIGHT - gameView.lz.pro_7[7].getHeight()) >> 1) + start_y2 + (gameView.lz.pro_7[7].getHeight() * i2), w, gameView.lz.pro_7[7].getHeight())) {
                        // The first tap on the right column, or on a different row there, only
                        // selects it and clears the left selection. Tapping the selected row again
                        // requests that formula's list.
                        if (this.menuIndex2 != 1) {
                            this.menuIndex0 = 0;
                            this.menuIndex1 = (byte) (i2 + minIndex2);
                            this.menuIndex2 = 1;
                        } else if (this.menuIndex1 != i2 + minIndex2) {
                            this.menuIndex0 = 0;
                            this.menuIndex1 = (byte) (i2 + minIndex2);
                            this.menuIndex2 = 1;
                        } else {
                            if (this.formulaID != null && this.formulaID.length > 0 && this.formulaID.length > this.menuIndex1) {
                                send_Formula_Open_Formula_List(this.formulaID[this.menuIndex1]);
                            }
                            return;
                        }
                    }
                }
            }
        }
    }

    public void OnPointerPress_My_Formula(int p_x, int p_y) {
        int off_x1 = GameView.getUiClip(805).getWidth();
        int off_y1 = GameView.getUiClip(805).getHeight();
        int off_x2 = GameView.getUiClip(815).getWidth();
        int off_y2 = GameView.getUiClip(815).getHeight();
        // The left bottom button (clip 805, 5 px from the left edge) sends a craft request for
        // curFormulaID. The right one returns through readStoreState.
        if (KUtils.isInRect(p_x, p_y, 5, GameView.SCREEN_HEIGHT - off_y1, off_x1, off_y1)) {
            send_Formula_Made(this.curFormulaID);
        } else if (KUtils.isInRect(p_x, p_y, (GameView.SCREEN_WIDTH - 5) - off_x2, GameView.SCREEN_HEIGHT - off_y2, off_x2, off_y2)) {
            gameView.readStoreState();
        }
    }

    public void OnPointerPress_Life(int p_x, int p_y) {
        Image menu1 = GameView.getUiClip(835);
        int off_x = GameView.getUiClip(815).getWidth();
        int off_y = GameView.getUiClip(815).getHeight();
        if (KUtils.isInRect(p_x, p_y, (GameView.SCREEN_WIDTH - 5) - off_x, GameView.SCREEN_HEIGHT - off_y, off_x, off_y)) {
            this.menuIndex = (byte) 0;
            gameView.lz.clearPro();
            gameView.gotoNormal();
        } else if (KUtils.isInRect(p_x, p_y, 0, 0, GameView.SCREEN_WIDTH, menu1.getHeight())) {
            gameView.gameDragged.setStartX(p_x, (byte) 0);
            gameView.gameDragged.setStartY(0, (byte) 0);
        } else if (KUtils.isInRect(p_x, p_y, (GameView.SCREEN_WIDTH >> 1) - (GameView.SCREEN_WIDTH >> 2) - (FONT.stringWidth("\u4e0a\u4e00\u9875") >> 1), GameView.SCREEN_HEIGHT - FONT_HEIGHT, FONT_WIDTH * 3, FONT_HEIGHT)) {
            if (this.curSignPage <= 1) {
                gameView.gameGuiCue.gotoCue("\u5f53\u524d\u7b2c\u4e00\u9875!", (byte) 0);
            } else {
                this.curSignPage = (byte) (this.curSignPage - 1);
                if (this.curSignPage < 1) {
                    this.curSignPage = (byte) 1;
                }
                // Each page change in this panel fetches the new page from the server. The actor
                // status panel only changes local state.
                send_Life_Open_My_Land(this.curSignPage);
            }
        } else if (KUtils.isInRect(p_x, p_y, (GameView.SCREEN_WIDTH >> 1) + (GameView.SCREEN_WIDTH >> 2) - (FONT.stringWidth("\u4e0b\u4e00\u9875") >> 1), GameView.SCREEN_HEIGHT - FONT_HEIGHT, FONT_WIDTH * 3, FONT_HEIGHT)) {
            if (this.curSignPage >= this.signPages) {
                gameView.gameGuiCue.gotoCue("\u5f53\u524d\u6700\u5927\u9875!", (byte) 0);
            } else {
                this.curSignPage = (byte) (this.curSignPage + 1);
                if (this.curSignPage >= this.signPages) {
                    this.curSignPage = this.signPages;
                }
                send_Life_Open_My_Land(this.curSignPage);
            }
        } else {
            int start_x = 0;
            int maxNum = 5;
            int w = (GameView.SCREEN_WIDTH >> 1) - (GameView.SCREEN_WIDTH >> 5);
            int side = w >> 3;
            int start_y2 = 0 + menu1.getHeight() + (menu1.getHeight() >> 2);
            // first visible row of the land list
            int minIndex = Math.max(0, this.menuIndex0 - maxNum + 1);
            if (KUtils.isInRect(p_x, p_y, start_x + (GameView.SCREEN_WIDTH >> 6), start_y2, w, side * 9)) {
                // Rows start two font heights below the box top, leaving room for a header.
                int start_y3 = start_y2 + (FONT_HEIGHT << 1);
                for (int i = 0; i < maxNum; i++) {
                    if (KUtils.isInRect(p_x, p_y, start_x, ((FONT_HEIGHT - gameView.lz.pro_8[2].getHeight()) >> 1) + start_y3 + (gameView.lz.pro_8[2].getHeight() * i), w, gameView.lz.pro_8[2].getHeight())) {
                        // A tap on the already selected land row opens the five-option menu (kind
                        // 82). It receives landID and {curSignPage, menuIndex0}.
                        if (i + minIndex == this.menuIndex0) {
                            gameView.gameGui2Menu.gotoSecondMenu(new String[]{"\u4f7f\u7528", "\u6536\u83b7", "\u5f00\u8352", "\u67e5\u770b", "\u79fb\u9664"}, false, false, (byte) 82);
                            Vector<Object> v1 = new Vector<>();
                            v1.addElement(this.landID);
                            v1.addElement(new byte[]{this.curSignPage, this.menuIndex0});
                            gameView.gameGui2Menu.gotoSecondData(v1);
                            return;
                        }
                        // A row past the end of landID can be tapped but never becomes selected.
                        if (i + minIndex < this.landID.length) {
                            this.menuIndex0 = (byte) (i + minIndex);
                        }
                    }
                }
            }
        }
    }

	/**
	 * 成就板 触屏事件,发送协议
	 */
	public void OnPointerPress_Ach(int px, int py) {
		Image img = GameView.getUiClip(835);
		int x = 0;
		// Each list column is half the screen minus 1/32. Example: at 240 px width, w=120-7=113
		// and h=14. Both lists are h*9 tall.
		int w = (GameView.SCREEN_WIDTH>>1) - (GameView.SCREEN_WIDTH>>5);
		int h = w>>3;
		int w1 = (GameView.getUiClip(815)).getWidth();
		int h1 = (GameView.getUiClip(815)).getHeight();
		// The bottom-right close button resets the paging and selection state and drops the loaded
		// personal data before leaving.
		if(KUtils.isInRect(px, py,GameView.SCREEN_WIDTH - 5 - w1, GameView.SCREEN_HEIGHT - h1, w1, h1)){
			menuIndex = 0;
			reset((byte)0, (byte)0, (byte)0, (byte)0);
			// 清空个人的原始数据
			gameView.lz.clearPro();
			// 返回主界面
			gameView.gotoNormal();
		}else if(KUtils.isInRect(px, py, 0, 0, GameView.SCREEN_WIDTH, img.getHeight())){
			//标题栏
			gameView.gameDragged.setStartX(px, (byte)0);
			gameView.gameDragged.setStartY(0, (byte)0);
		}else if (KUtils.isInRect(px, py,(GameView.SCREEN_WIDTH>>1)-(GameView.SCREEN_WIDTH>>2)-(FONT.stringWidth("\u4e0a\u4e00\u9875")>>1),
				GameView.SCREEN_HEIGHT-FONT_HEIGHT, FONT_WIDTH*3, FONT_HEIGHT)) {
			// 上一页
			if(curSignPage <= 1){
				gameView.gameGuiCue.gotoCue("\u5f53\u524d\u7b2c\u4e00\u9875!",  (byte)0);
			}else{
				// The clamp cannot trigger after the curSignPage<=1 check and only keeps the lower
				// bound explicit.
				if(--curSignPage < 1) curSignPage = 1;
				// curSignPage is 1-based (1..signPages) but the request is 0-based. The page
				// buttons send achi_Type-1, while a row tap below sends the row index itself.
				send_Achi_List((byte)(achi_Type-1),(byte)(curSignPage-1));
			}
		}else if (KUtils.isInRect(px, py, (GameView.SCREEN_WIDTH>>1)+(GameView.SCREEN_WIDTH>>2)-(FONT.stringWidth("\u4e0b\u4e00\u9875")>>1),
				GameView.SCREEN_HEIGHT-FONT_HEIGHT, FONT_WIDTH*3, FONT_HEIGHT)) {
			//下一页
			if(curSignPage >= signPages){
				gameView.gameGuiCue.gotoCue("\u5f53\u524d\u6700\u5927\u9875!",  (byte)0);
			}else{
				if(++curSignPage >= signPages) curSignPage = signPages;
				send_Achi_List((byte)(achi_Type-1),(byte)(curSignPage-1));
			}
		}else if(KUtils.isInRect(px, py, GameView.SCREEN_WIDTH>>6, img.getHeight()+(img.getHeight()>>2), w, h * 9)){
			//成就列表
			for(int i = 0; i < achi_Zahl_This.length; i++){
				if(KUtils.isInRect(px, py, x + (GameView.SCREEN_WIDTH>>6), img.getHeight()+(img.getHeight()>>2)+(FONT_HEIGHT<<1)+
						(FONT_HEIGHT-gameView.lz.pro_9[7].getHeight()>>1)+ (FONT_HEIGHT>>1)*i*3, w, gameView.lz.pro_9[7].getHeight())
						&& menuIndex0 != i){
					menuIndex0 = (byte) i;
					send_Achi_List(menuIndex0, (byte)0);
					break;
				}
			}
		}else if(KUtils.isInRect(px, py,  (GameView.SCREEN_WIDTH>>1)+(GameView.SCREEN_WIDTH>>6), img.getHeight()+(img.getHeight()>>2), w, h * 9)){
			//称号列表
			if(achi_Zahl_This_IStr != null){
				for(int i = 0; i < achi_Zahl_This_IStr.length; i++){
					// Title rows are 2.5 font lines tall. The first tap selects a row and a second
					// tap on it requests details by the ID at the same index.
					if(KUtils.isInRect(px, py, (GameView.SCREEN_WIDTH>>1) + x + (GameView.SCREEN_WIDTH>>6), img.getHeight()+(img.getHeight()>>2)+ (FONT_HEIGHT<<1)  + i*(FONT_HEIGHT>>1)*5, w, (FONT_HEIGHT>>1)*5)){
						if(menuIndex1 == i){
							//再次点击已选中项，请求详情
							send_Achi_Detail(achi_Zahl_This_ID[menuIndex1]);
							break;
						}else{
							//选中该项
							menuIndex1 = (byte)i;
						}
					}
				}
			}
		}
		
	}

	/**
	 * 称号板 触屏和发送协议
	 */
	public void OnPointerPress_Des(int px, int py) {
		int x = 0;
		int w = (GameView.SCREEN_WIDTH>>1) - (GameView.SCREEN_WIDTH>>5);
		int h = w>>3;
		Image img = GameView.getUiClip(835);
		int w1 = (GameView.getUiClip(815)).getWidth();
		int h1 = (GameView.getUiClip(815)).getHeight();
		if(KUtils.isInRect(px, py, GameView.SCREEN_WIDTH - 5 - w1, GameView.SCREEN_HEIGHT - h1, w1, h1)){
			menuIndex = 0;
			reset((byte)0, (byte)0, (byte)0, (byte)0);
			// 清空个人的原始数据
			gameView.lz.clearPro();
			// 返回主界面
			gameView.gotoNormal();
		}else if(KUtils.isInRect(px, py, 0, 0, GameView.SCREEN_WIDTH, img.getHeight())){
			//标题栏
			gameView.gameDragged.setStartX(px, (byte)0);
			gameView.gameDragged.setStartY(0, (byte)0);
		}else if (KUtils.isInRect(px, py,(GameView.SCREEN_WIDTH>>1)-(GameView.SCREEN_WIDTH>>2)-(FONT.stringWidth("\u4e0a\u4e00\u9875")>>1),
				GameView.SCREEN_HEIGHT-FONT_HEIGHT, FONT_WIDTH*3, FONT_HEIGHT)) {
			// 上一页
			if(curSignPage <= 1){
				gameView.gameGuiCue.gotoCue("\u5f53\u524d\u7b2c\u4e00\u9875!",  (byte)0);
			}else{
				if(--curSignPage < 1) curSignPage = 1;
				// Title paging happens locally with no request, so the selection goes back to the
				// page's first row.
				menuIndex0 = 0;
			}
		}else if (KUtils.isInRect(px, py, (GameView.SCREEN_WIDTH>>1)+(GameView.SCREEN_WIDTH>>2)-(FONT.stringWidth("\u4e0b\u4e00\u9875")>>1),
				GameView.SCREEN_HEIGHT-FONT_HEIGHT, FONT_WIDTH*3, FONT_HEIGHT)) {
			//下一页
			if(curSignPage >= signPages){
				gameView.gameGuiCue.gotoCue("\u5f53\u524d\u6700\u5927\u9875!",  (byte)0);
			}else{
				if(++curSignPage >= signPages) curSignPage = signPages;
				menuIndex0 = 0;
			}
		}else {
			if (KUtils.isInRect(px, py, GameView.SCREEN_WIDTH>>6, img.getHeight()+(img.getHeight()>>2), w, h * 9)) {
				//称号列表
				if(designationStr != null){
					int cnt = 7;
					if((designationStr.length - (curSignPage-1)*7) >= 7){
						cnt = 7;
					}else{
						// When the list ends on this page only length%7 rows exist. Example: 17
						// titles on page 3 gives 17-14=3, so cnt is 17%7=3.
						cnt = designationStr.length%7;
					}
					for(int i = 0; i < cnt; i++){
						if(KUtils.isInRect(px, py, x + (GameView.SCREEN_WIDTH>>6), img.getHeight()+(img.getHeight()>>2)+(FONT_HEIGHT<<1)+
								(FONT_HEIGHT-gameView.lz.pro_10[2].getHeight()>>1)+ (FONT_HEIGHT>>1)*i*3, w, gameView.lz.pro_10[2].getHeight())){
							if(menuIndex0 == i){
								//更换称号
								int index = (curSignPage-1)*7 + menuIndex0;
								send_Title_UpData(designationID[index]);
								break;
							}else {
								//获取当前界面称号索引
								menuIndex0 = (byte) i;
							}
						}
					}
				}
			}
		}
	}

	/**
	 * 宠物信息状态
	 */
	public void OnPointerPress_Mount_Info(int px, int py) {
		int w = (GameView.getUiClip(815)).getWidth();
		int h = (GameView.getUiClip(815)).getHeight();
		if(KUtils.isInRect(px, py, GameView.SCREEN_WIDTH - 5 - w, GameView.SCREEN_HEIGHT - h, w, h)){
			// 返回
			menuIndex = 0;
			gameView.lz.clearPet();
			// 返回上一次状态
			gobackLastState();
		}
		
	}

	/**
	 * 宠物属性分配
	 */
	public void OnPointerPress_Configuration_Pet(int px, int py) {
		int y2 = 0;
		Image imgADD = GameView.getUiClip(75);
		Image img = GameView.getUiClip(835);
		int w1 = (GameView.getUiClip(805)).getWidth();
		int h1 = (GameView.getUiClip(805)).getHeight();
		int w = (GameView.getUiClip(815)).getWidth();
		int h = (GameView.getUiClip(815)).getHeight();

		if (KUtils.isInRect(px, py, 5, GameView.SCREEN_HEIGHT - h1, w1, h1)) {
			// 保存
			boolean isCoutinue = false;
			// pointType fixes the number of slots checked. tmpPoint must be at least that long.
			for(int i = 0; i < this.pointType.length; i++){
				if(tmpPoint[i] != 0){
					isCoutinue = true;
				}
			}
			// The confirm prompt is skipped while a cue is already showing. The current gameState
			// is passed in a byte[] so the cue can return to this screen.
			if(!gameView.gameGuiCue.isCueRect && isCoutinue){
				gameView.gameGuiCue.gotoCue("\u60a8\u786e\u5b9a\u8981\u4fdd\u5b58\u6240\u52a0\u7684\u5c5e\u6027\u70b9\u5417\uff1f", (byte)2, (byte)5);
				Vector<Object> nnc = new Vector<Object>();
				byte[] b = new byte[] { gameView.gameState };
				nnc.addElement(b);
				gameView.gameGuiCue.gotoCueData(nnc);
				return;
			}
			if (points == 0) {
				// 没有点数
				gameView.gameGuiCue.gotoCue("\u6ca1\u6709\u6f5c\u80fd\u70b9\uff01", (byte) 0);
				return;
			}

			// 没有分配点数
			gameView.gameGuiCue.gotoCue("\u6ca1\u6709\u5206\u914d\u6f5c\u80fd\u70b9", (byte) 0);
			return;
			
		} else if (KUtils.isInRect(px, py, GameView.SCREEN_WIDTH - w, GameView.SCREEN_HEIGHT - 5 - h, w, h)) {
			// 取消
			menuIndex = 0;
			gameView.lz.clearPet();
			// 返回上一次状态
			gobackLastState();
		} else if (KUtils.isInRect(px, py, 0, 0, GameView.SCREEN_WIDTH, img.getHeight())) {
			gameView.gameDragged.setStartX(px, (byte) 0);
			gameView.gameDragged.setStartY(0, (byte) 0);
			gotoNewState_Pet(px, py);
		} else {
			y2 += (img.getHeight() >> 2) * 5;

			y2 += GameView.getUiClip(555).getHeight() / 8 * 9;

			for (int i = 0; i < 5; i++) {

				// i never reaches 5 here, so i%5 equals i and this row matches the y computed
				// below.
				if (KUtils.isInRect(px, py, gameView.lz.pet_2[i].getWidth() >> 1, y2 + gameView.lz.pet_2[i].getHeight() + (gameView.lz.pet_2[i].getHeight() >> 1) * 3 * (i % 5), gameView.lz.pet_2[i].getWidth() + imgADD.getWidth() * 7, gameView.lz.pet_2[i].getHeight())) {
					// The first tap on a row only selects it. Only a tap on the already selected
					// row can change points, and that tap returns before the scan goes on.
					if (menuIndex1 != i) {
						menuIndex1 = (byte) i;
						return;
					}
					int add = 0;
					int sub = 0;
					add = gameView.lz.pet_2[i].getWidth() + imgADD.getWidth();
					sub = gameView.lz.pet_2[i].getWidth() + imgADD.getWidth() * 6;

					int y = y2
							+ gameView.lz.pet_2[i].getHeight()
							+ (gameView.lz.pet_2[i].getHeight() >> 1) * 3 * i;
					int w2 = imgADD.getWidth() * 3;
					int h2 = gameView.lz.pet_2[i].getHeight();

					// The first button region, one imgADD width right of the label, takes a point
					// back and the second one, six widths right, spends one. The sum of points and
					// tmpPoint therefore stays constant, and no tmpPoint goes below 0.
					if (KUtils.isInRect(px, py, add, y, w2, h2)) {
						// 减
						if (tmpPoint[menuIndex1] > 0) {
							tmpPoint[menuIndex1]--;
							points++;
						}
						break;
					} else if (KUtils.isInRect(px, py, sub, y, w2, h2)) {
						// 加
						if (points > 0) {
							tmpPoint[menuIndex1]++;
							points--;
						}
						break;
					} else {
						break;
					}
				}
			}
		}

	}

	/**
	 * 属性分配
	 */
	public void OnPointerPress_Configuration(int px, int py) {
		    int y2 = 0;
		    
		    Image imgADD = GameView.getUiClip(75);
			Image img = GameView.getUiClip(835);
			int w1 = (GameView.getUiClip(805)).getWidth();
			int h1 = (GameView.getUiClip(805)).getHeight();
			int w = (GameView.getUiClip(815)).getWidth();
			int h = (GameView.getUiClip(815)).getHeight();

			if (KUtils.isInRect(px, py, 5, GameView.SCREEN_HEIGHT - h1, w1, h1)) {
				// 保存
				boolean isCoutinue = false;
				for(int i = 0; i < this.pointType.length; i++){
					if(tmpPoint[i] != 0){
						isCoutinue = true;
					}
				}
				if(!gameView.gameGuiCue.isCueRect && isCoutinue){
					gameView.gameGuiCue.gotoCue("\u60a8\u786e\u5b9a\u8981\u4fdd\u5b58\u6240\u52a0\u7684\u5c5e\u6027\u70b9\u5417\uff1f", (byte)2, (byte)5);
					Vector<Object> nnc = new Vector<Object>();
					byte[] b = new byte[] { gameView.gameState };
					nnc.addElement(b);
					gameView.gameGuiCue.gotoCueData(nnc);
					return;
				}
				if (points == 0) {
					// 没有点数
					gameView.gameGuiCue.gotoCue("\u6ca1\u6709\u6f5c\u80fd\u70b9\uff01", (byte) 0);
					return;
				}

				// 属性点无变化
				gameView.gameGuiCue.gotoCue("\u5c5e\u6027\u70b9\u65e0\u53d8\u5316!", (byte) 0);
				return;

			} else if (KUtils.isInRect(px, py, GameView.SCREEN_WIDTH - w, GameView.SCREEN_HEIGHT - 5 - h, w, h)) {
				// 取消
				if(!gameView.gameGuiCue.isCueRect){
					menuIndex = 0;
					gameView.lz.clearPro();
					gameView.gotoNormal();
				}
				
			} else if (KUtils.isInRect(px, py, 0, 0, GameView.SCREEN_WIDTH, img.getHeight())) {
				gameView.gameDragged.setStartX(px, (byte) 0);
				gameView.gameDragged.setStartY(0, (byte) 0);
				
			} else {
				y2 += (img.getHeight() >> 2) * 5;

				y2 += GameView.getUiClip(555).getHeight() / 8 * 9;

				for (int i = 0; i < 5; i++) {

					if (KUtils.isInRect(px, py, gameView.lz.pro_2[i].getWidth() >> 1, y2 
							+ gameView.lz.pro_2[i].getHeight() + (gameView.lz.pro_2[i].getHeight() >> 1) * 3 * (i % 5), 
							gameView.lz.pro_2[i].getWidth() + imgADD.getWidth() * 7, gameView.lz.pro_2[i].getHeight())) {
						// This uses break rather than return, so the guide update below still runs
						// after a tap that only selects.
						if (menuIndex1 != i) {
							menuIndex1 = (byte) i;
							break;
						}

						int add = 0;
						int sub = 0;

						add = gameView.lz.pro_2[i].getWidth() + imgADD.getWidth();
						sub = gameView.lz.pro_2[i].getWidth() + imgADD.getWidth() * 6;

						int y = y2
								+ gameView.lz.pro_2[i].getHeight()
								+ (gameView.lz.pro_2[i].getHeight() >> 1) * 3 * i;
						int w2 = imgADD.getWidth() * 3;
						int h2 = gameView.lz.pro_2[i].getHeight();

						// Same layout as the pet panel: the left region refunds a point and the
						// right region spends one, so points plus tmpPoint is conserved.
						if (KUtils.isInRect(px, py, add, y, w2, h2)) {
							// 减
							if (tmpPoint[menuIndex1] > 0) {
								tmpPoint[menuIndex1]--;
								points++;
							}
							break;
						} else if (KUtils.isInRect(px, py, sub, y, w2, h2)) {
							// 加
							if (points > 0) {
								tmpPoint[menuIndex1]++;
								points--;
							}
							break;
						} else {
							break;
						}
					}
				}
				gameView.setGuide(gameView.isGuide, (byte) 2, (byte) 0);
			}

	}

	/**
	 * 钱庄项目 触屏事件
	 */
	public void OnPointerPress_My_Bank(int px, int py) {
		int w1 = (GameView.getUiClip(805)).getWidth();
		int h1 = (GameView.getUiClip(805)).getHeight();
		int w = (GameView.getUiClip(815)).getWidth();
		int h = (GameView.getUiClip(815)).getHeight();
		 Image img = GameView.getUiClip(835);
		if (KUtils.isInRect(px, py, 5, GameView.SCREEN_HEIGHT - h1, w1, h1)) {
			// 左键不处理
		} else if (KUtils.isInRect(px, py, GameView.SCREEN_WIDTH - 5 - w, GameView.SCREEN_HEIGHT - h, w, h)) {
			// 取消
			gameView.gotoNormal();
		} else if (KUtils.isInRect(px, py, FONT_WIDTH*12,img.getHeight() + (FONT_HEIGHT >> 1) * 3, (FONT_WIDTH<<3), FONT_HEIGHT)) {
			menuIndex0 = 0;
		} else if (KUtils.isInRect(px, py,  FONT_WIDTH*12,img.getHeight() + (FONT_HEIGHT >> 1) * 3 + (FONT_HEIGHT<<1), (FONT_WIDTH<<3), FONT_HEIGHT)) {
			menuIndex0 = 1;
		} else if (KUtils.isInRect(px, py,  FONT_WIDTH*12,img.getHeight() + (FONT_HEIGHT >> 1) * 3 + (FONT_HEIGHT<<2), (FONT_WIDTH<<3), FONT_HEIGHT)) {
			// 再次点击时弹出存入/取出菜单
			if(menuIndex0 !=2){
				menuIndex0 = 2;
			}else{
				gameView.gameGui2Menu.gotoSecondMenu(new String[]{"\u5b58\u5165","\u53d6\u51fa"},false,false,(byte)86);
				Vector<Object> nns = new Vector<Object>();
				int[] b = new int[] { deposit };
				nns.addElement(b);
				gameView.gameGui2Menu.gotoSecondData(nns);
			}
			return;
		}

		
	}

	/**
	 * 安全锁 触屏事件
	 */
	public void OnPointerPress_My_Lock_Set(int px, int py) {
		int w1 = (GameView.getUiClip(805)).getWidth();
		int h1 = (GameView.getUiClip(805)).getHeight();
		int w = (GameView.getUiClip(815)).getWidth();
		int h = (GameView.getUiClip(815)).getHeight();
		Image img = GameView.getUiClip(835);
		if (KUtils.isInRect(px, py, 5, GameView.SCREEN_HEIGHT - h1, w1, h1)) {
			// 确定
			if(passWord==null || passWord[1]==null || passWord[1].length()==0){
				gameView.gameGuiCue.gotoCue("\u65b0\u5bc6\u7801\u4e0d\u80fd\u4e3a\u7a7a!", (byte)0);
			}else if(passWord==null || passWord[2]==null || passWord[2].length()==0){
				gameView.gameGuiCue.gotoCue("\u786e\u8ba4\u5bc6\u7801\u4e0d\u80fd\u4e3a\u7a7a!", (byte)0);
			}else{
				if(passWord[1].equals(passWord[2])){
					send_Lock_Set_PassWord(passWord);
					gameView.gotoNormal();
					// After a successful send every entry becomes an empty string, not null.
					for(int i = 0; i< passWord.length; i++){
						passWord[i]="";
					}
				}else{
					gameView.gameGuiCue.gotoCue("\u65b0\u5bc6\u7801\u4e0d\u4e00\u81f4,\u8bf7\u91cd\u65b0\u8f93\u5165!",(byte)0);
				}
			}
		} else if (KUtils.isInRect(px, py, GameView.SCREEN_WIDTH - 5 - w, GameView.SCREEN_HEIGHT - h, w, h)) {
			// 返回
			gameView.gotoNormal();
		} else if (KUtils.isInRect(px, py, FONT_WIDTH*10,img.getHeight() + (FONT_HEIGHT >> 1) * 3 + (FONT_HEIGHT<<1), FONT_WIDTH*10, FONT_HEIGHT)) {
			if(menuIndex0 == 0){
				//处于锁定时弹出密码框
				if(isLocking ){
					gameView.gameForm = new GameForm(gameView);
					gameView.gameForm.OnForm((byte) 14);
				}
			}else{
				menuIndex0 = 0;
			}
		} else if (KUtils.isInRect(px, py, FONT_WIDTH*10,img.getHeight() + (FONT_HEIGHT >> 1) * 3 + FONT_HEIGHT*6, FONT_WIDTH*10, FONT_HEIGHT)) {
			// Unlike the other rows, this one sets the selection on every tap. The form opens only
			// when the row was already selected.
			if(menuIndex0 == 1){
				gameView.gameForm = new GameForm(gameView);
				gameView.gameForm.OnForm((byte) 14);
			}
			menuIndex0 = 1;
		} else if (KUtils.isInRect(px, py, FONT_WIDTH*10,img.getHeight() + (FONT_HEIGHT >> 1) * 3 + FONT_HEIGHT*8, FONT_WIDTH*10, FONT_HEIGHT)) {
			if(menuIndex0 == 2){
				gameView.gameForm = new GameForm(gameView);
				gameView.gameForm.OnForm((byte) 14);
			}else{
				menuIndex0 = 2;
			}
		}
	}

	/*
	 * Handles touch input and drawing for the item-lock, pet-lock, actor-info and package screens,
	 * using cursor state shared through menuIndex0/menuIndex1.
	 */

	/**
	 * Touch handler for the item lock grid. lockItem is shown ten cells wide and four rows per
	 * page, with curSignPage counting from 1.
	 */
	public void OnPointerPress_My_Lock_Set_Item(int x, int y) {
		int clipcue_L_W = GameView.getUiClip(805).getWidth();
		int clipcue_L_H = GameView.getUiClip(805).getHeight();
		int clipcue_R_W = GameView.getUiClip(815).getWidth();
		int clipcue_R_H = GameView.getUiClip(815).getHeight();
		Image clipUp = GameView.getUiClip(835);
		Image clipBox = GameView.getUiClip(535);
		// The left soft key area is hit-tested so a tap there does nothing, rather than falling
		// through to the grid branch.
		if (KUtils.isInRect(x, y, 5, GameView.SCREEN_HEIGHT - clipcue_L_H, clipcue_L_W,
				clipcue_L_H)) {
			// 点击左键
		} else if (KUtils.isInRect(x, y, GameView.SCREEN_WIDTH - 5 - clipcue_R_W,
				GameView.SCREEN_HEIGHT - clipcue_R_H, clipcue_R_W, clipcue_R_H)) {
			// 点击右键：退出
			clearCuePo();
			// The tooltip is cleared and the state reset before the saved state is read back, so
			// the restore is not overwritten by this screen.
			reset((byte) 0, (byte) 0, (byte) 0, (byte) 0);
			// 读取存盘
			gameView.readStoreState();
		} else if (KUtils.isInRect(x, y, (GameView.SCREEN_WIDTH >> 1)
				- (GameView.SCREEN_WIDTH >> 2) - (FONT.stringWidth("上一页") >> 1),
				GameView.SCREEN_HEIGHT - FONT_HEIGHT, FONT_WIDTH * 3, FONT_HEIGHT)) {
			// 点击上一页
			if (curSignPage <= 1) {
				gameView.gameGuiCue.gotoCue("当前第一页!", (byte) 0);
			} else {
				// The page never goes below 1, so the page term of the index below is never
				// negative.
				curSignPage--;
				if (curSignPage < 1)
					curSignPage = 1;
				int offsetX = 0;
				int offsetY = 0;
				int pageH = 4;// 高 格
				int pageW = 10;// 宽 格
				// pageHStart stays 0 until menuIndex1 passes 5, so normally the row is used as is.
				int pageHStart = Math.max(0, menuIndex1 - pageH - 1);
				offsetY += clipUp.getHeight() + FONT_HEIGHT;
				offsetX += FONT_WIDTH;
				int drawX = offsetX
						+ (clipBox.getWidth() + ((FONT_WIDTH >> 1) - (GameView.is427X320 ? 5
								: 0))) * menuIndex0;
				int drawY = (clipBox.getHeight() + (FONT_HEIGHT >> 1))
						* (menuIndex1 - pageHStart) + offsetY;
				clearCuePo();
				// Flat index = row * 10 + (page - 1) * 40 + column. For example, page 2, row 1,
				// column 3 gives 10 + 40 + 3 = 53.
				int index = (menuIndex1 + pageHStart) * pageW;
				index += (curSignPage - 1 <= 0 ? 0 : curSignPage - 1) * 4 * pageW;
				index = index + menuIndex0;
				// The last page can be partly empty, so a cell past the end of lockItem clears the
				// tooltip instead of reading past the end.
				if (index < lockItem.size()) {
					curItem = (GameItem) lockItem.elementAt(index);
					// The tooltip is anchored 36 pixels right of and below the cell's top-left
					// corner.
					gotoItem(curItem, drawX + 36, drawY + 36);
				} else {
					clearCuePo();
				}
			}
		} else if (KUtils.isInRect(x, y, (GameView.SCREEN_WIDTH >> 1)
				+ (GameView.SCREEN_WIDTH >> 2) - (FONT.stringWidth("下一页") >> 1),
				GameView.SCREEN_HEIGHT - FONT_HEIGHT, FONT_WIDTH * 3, FONT_HEIGHT)) {
			// 点击下一页
			if (curSignPage >= signPages) {
				gameView.gameGuiCue.gotoCue("当前最大页!", (byte) 0);
			} else {
				curSignPage++;
				if (curSignPage >= signPages)
					curSignPage = signPages;
				int offsetX = 0;
				int offsetY = 0;
				int pageH = 4;// 高 格
				int pageW = 10;// 宽 格
				int pageHStart = Math.max(0, menuIndex1 - pageH - 1);
				offsetY += clipUp.getHeight() + FONT_HEIGHT;
				offsetX += FONT_WIDTH;
				int drawX = offsetX
						+ (clipBox.getWidth() + ((FONT_WIDTH >> 1) - (GameView.is427X320 ? 5
								: 0))) * menuIndex0;
				int drawY = (clipBox.getHeight() + (FONT_HEIGHT >> 1))
						* (menuIndex1 - pageHStart) + offsetY;
				clearCuePo();
				int index = (menuIndex1 + pageHStart) * pageW;
				index += (curSignPage - 1 <= 0 ? 0 : curSignPage - 1) * 4 * pageW;
				index = index + menuIndex0;
				if (index < lockItem.size()) {
					curItem = (GameItem) lockItem.elementAt(index);
					gotoItem(curItem, drawX + 36, drawY + 36);
				} else {
					clearCuePo();
				}
			}
		} else {
			// 点击包裹格
			int offsetX = 0;
			int offsetY = 0;
			int pageH = 4;// 高 格
			int pageW = 10;// 宽 格
			int pageHStart = Math.max(0, menuIndex1 - pageH - 1);
			offsetY += clipUp.getHeight() + FONT_HEIGHT;
			offsetX += FONT_WIDTH;
			// Cells are hit-tested using the same geometry the grid is drawn with, so a change to
			// the spacing must be made in both places.
			for (byte j = 0; j < pageH; j++) {
				for (byte i = 0; i < pageW; i++) {
					int drawX = offsetX
							+ (clipBox.getWidth() + ((FONT_WIDTH >> 1) - (GameView.is427X320 ? 5
									: 0))) * i;
					int drawY = (clipBox.getHeight() + (FONT_HEIGHT >> 1)) * j
							+ offsetY;
					if (KUtils.isInRect(x, y, drawX, drawY,
							clipBox.getWidth(), clipBox.getHeight())) {
						// A tap on the already-selected cell opens the menu for it. A tap on any
						// other cell only moves the cursor and shows a tooltip.
						if (menuIndex0 == i && menuIndex1 == (j + pageHStart)) {
							if (curItem != null) {
								// 二级菜单
								int index = (menuIndex1 + pageHStart) * pageW;
								index += (curSignPage - 1 <= 0 ? 0 : curSignPage - 1) * 4 * pageW;
								index = index + menuIndex0;
								if (index < lockItem.size()) {
									curItem = (GameItem) lockItem
											.elementAt(index);
									// isLock 0 offers lock and 1 offers unlock. Any other value
									// opens no menu, but the item is still passed on as menu data.
									switch (curItem.isLock) {
										case 0 : {
											gameView.gameGui2Menu.gotoSecondMenu(
													new String[]{"加锁",
															"查看", }, false,
													false, (byte) 80);
										}
											break;
										case 1 : {
											gameView.gameGui2Menu.gotoSecondMenu(
													new String[]{"解锁",
															"查看", }, false,
													false, (byte) 80);
										}
											break;
									}
									Vector<Object> nnb = new Vector<Object>();
									nnb.addElement(curItem);
									gameView.gameGui2Menu.gotoSecondData(nnb);
								} else {
									clearCuePo();
								}
							} else {
								// 显示提示框信息框
								int index = (menuIndex1 + pageHStart) * pageW;
								index += (curSignPage - 1 <= 0 ? 0 : curSignPage - 1) * 4 * pageW;
								index = index + menuIndex0;
								if (index < lockItem.size()) {
									curItem = (GameItem) lockItem
											.elementAt(index);
									gotoItem(curItem, drawX + 36, drawY + 36);
								} else {
									clearCuePo();
								}
							}
							// This only leaves the column loop. The remaining rows are still
							// tested against the same point.
							break;
						} else {
							clearCuePo();
							menuIndex0 = i;
							menuIndex1 = (byte) (j + pageHStart);
							// 显示提示框信息框
							int index = (menuIndex1 + pageHStart) * pageW;
							index += (curSignPage - 1 <= 0 ? 0 : curSignPage - 1) * 4 * pageW;
							index = index + menuIndex0;
							if (index < lockItem.size()) {
								curItem = (GameItem) lockItem.elementAt(index);
								gotoItem(curItem, drawX + 36, drawY + 36);
							} else {
								clearCuePo();
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Touch handler for the pet lock list. Each row of petID_Lock is selected on the first tap and
	 * opens the lock menu on the second tap.
	 */
	public void OnPointerPress_My_Lock_Set_Pet(int x, int y) {
		Image clipUp = GameView.getUiClip(835);
		int clipcue_L_W = GameView.getUiClip(805).getWidth();
		int clipcue_L_H = GameView.getUiClip(805).getHeight();
		int clipcue_R_W = GameView.getUiClip(815).getWidth();
		int clipcue_R_H = GameView.getUiClip(815).getHeight();
		if (KUtils.isInRect(x, y, 5, GameView.SCREEN_HEIGHT - clipcue_L_H, clipcue_L_W,
				clipcue_L_H)) {
			// 点击左键
		} else if (KUtils.isInRect(x, y, GameView.SCREEN_WIDTH - 5 - clipcue_R_W,
				GameView.SCREEN_HEIGHT - clipcue_R_H, clipcue_R_W, clipcue_R_H)) {
			// 点击右键：退出
			gameView.gotoNormal();
		} else {
			// 点击宠物列表
			int offsetX = 0;
			int offsetY = 0;
			offsetX += (FONT_WIDTH << 2);
			offsetY += clipUp.getHeight();
			offsetY += (FONT_HEIGHT >> 1) * 3;
			// Rows are 1.5 font heights apart, and their hit width leaves the same margin on both
			// sides of the screen.
			for (byte i = 0; i < petID_Lock.length; i++) {
				if (KUtils.isInRect(x, y, offsetX - FONT_WIDTH, offsetY
						+ ((FONT_HEIGHT >> 1) * i) * 3, GameView.SCREEN_WIDTH
						- ((offsetX - FONT_WIDTH) << 1), FONT_HEIGHT)) {
					if (menuIndex1 == i) {
						// isLock is indexed in parallel with petID_Lock, so it must be at least as
						// long.
						if (isLock[i] == 0) {
							gameView.gameGui2Menu.gotoSecondMenu(new String[]{
									"加锁", "查看",}, false, false,
									(byte) 79);
						} else {
							gameView.gameGui2Menu.gotoSecondMenu(new String[]{
									"解锁", "查看",}, false, false,
									(byte) 79);
						}
						Vector<Object> nns = new Vector<Object>();
						nns.addElement(new long[]{petID_Lock[menuIndex1], });
						gameView.gameGui2Menu.gotoSecondData(nns);
						// Returns once the menu is open so no other row reacts to the same tap.
						return;
					} else {
						// 选中该项
						menuIndex1 = i;
					}
				}
			}
		}
	}

	/**
	 * Draws the actor info screen from the actor* fields, which must be set before this is called.
	 * actorEqu and actorDes must not be null.
	 */
	public void OnShow_Actor_Info_View(String title) {
		int offsetX = 0;
		int offsetY = 0;
		Image Bag = GameView.getUiClip(555);
		int bagWidth = Bag.getWidth();
		int bagHeight = Bag.getHeight();
		Image clipUp = GameView.getUiClip(835);
		Image Bag_bq = GameView.getUiClip(865);

		GameUI.fillRect(offsetX, offsetY, GameView.SCREEN_WIDTH, GameView.SCREEN_HEIGHT,
				0x00F7F5EA);
		{
			// Ceiling division makes the title strip cover the full width. For example, a width of
			// 360 with a 100-pixel clip needs 4 tiles.
			int modCount = GameView.SCREEN_WIDTH / clipUp.getWidth();
			if (GameView.SCREEN_WIDTH % clipUp.getWidth() > 0) {
				modCount += 1;
			}
			for (int i = 0; i < modCount; i++) {
				KUtils.drawImage(GameView.g, clipUp, 0, 0, clipUp.getWidth(),
						clipUp.getHeight(), 0, clipUp.getWidth() * i
								+ offsetX, offsetY, 20);
			}
			GameUI.drawString(actorName, (GameView.SCREEN_WIDTH - GameUI
					.stringWidth(actorName)) >> 1, offsetY
					+ ((clipUp.getHeight() - FONT_HEIGHT) >> 1), (byte) 1, 20);
		}
		offsetY += clipUp.getHeight() + FONT_HEIGHT;
		{
			// This centres a 462-pixel-wide panel horizontally.
			offsetX += (GameView.SCREEN_WIDTH - 462) >> 1;
			KUtils.drawImage(GameView.g, GameView.getUiClip(555), offsetX, offsetY
					- (FONT_HEIGHT >> 1), 20);
			gameView.Role_OnShow(offsetX + (bagWidth >> 1), offsetY
					+ (bagHeight >> 1) + (FONT_HEIGHT >> 1), false,
					actorRace, actorSex, actorJob, gameView.status[0],
					gameView.avt[0]);
			gameView.Role_NextFrame(actorRace, actorSex, actorJob, gameView.status[0]);
			{
				// The bars are inset by one eighth of the panel width and are 13/16 of it long.
				// For example, a width of 160 gives an inset of 20 and a length of 130.
				int blood_kuandu = bagWidth >> 3;
				int blood_changdu = (bagWidth >> 4) * 13;
				drawBar_HP(offsetX + blood_kuandu, offsetY + bagHeight
						- (FONT_HEIGHT >> 1), blood_changdu, 8, actorHP,
						actorMaxHP);
				drawBar_MP(offsetX + blood_kuandu, offsetY + 8 + bagHeight
						- (FONT_HEIGHT >> 1), blood_changdu, 8, actorMP,
						actorMaxMP);
			}
			for (int j = 0, vRange = 2; j < vRange; j++) {
				for (int i = 0, hRangel = 6; i < hRangel; i++) {
					int X = offsetX + (bagWidth >> 2) * 5
							+ 56 * i;
					int Y = offsetY + 56 * j;
					GameUI.drawBagRect(X, Y);
					// Equipment slots are laid out row by row in a 2 by 6 grid.
					int index = j * 6 + i;
					if (i < actorEqu.length) {
						if (actorEqu[index] != null) {
							actorEqu[index].OnShowColor(X, Y, 20);
							actorEqu[index].OnShow(((36 - actorEqu[index].side) >> 1)
									+ X, ((36 - actorEqu[index].side) >> 1)
									+ Y, false, 20);
						}
					}
					if (menuIndex0 == i && menuIndex1 == j) {
						GameUI.drawBagCursor(X, Y, 36, 36);
					}
				}
			}
		}
		KUtils.drawImage(GameView.g, Bag_bq,
				GameView.SCREEN_WIDTH - Bag_bq.getWidth() >> 1,
				(GameView.SCREEN_HEIGHT - Bag_bq.getHeight() >> 1) + FONT_HEIGHT, 20);
		offsetY = GameView.SCREEN_HEIGHT >> 1;
		{
			// Descriptions flow in three columns. For example, entry 4 lands in column 1, row 1.
			for (int i = 0; i < actorDes.length; i++) {
				GameUI.drawString(actorDes[i], offsetX + (i % 3)
						* (GameView.SCREEN_WIDTH / 3), offsetY + FONT_HEIGHT + (i / 3)
						* FONT_HEIGHT, (byte) 1, 20);
			}
		}
		GameUI.drawButtons(-1, GameView.SCREEN_WIDTH
				- GameView.getUiClip(805).getWidth() - 5, GameView.SCREEN_HEIGHT
				- GameView.getUiClip(815).getHeight());
	}

	/**
	 * Draws the package screen. The equipment grid uses cursor rows 0 to 1, and the package grid
	 * starts at cursor row 2.
	 */
	public void OnShow_Package_N5800(int[] dtX, int[] dtY, int[] endX, int[] endY,
			String title, boolean _isGuide, byte _guideStep, byte _guideType) {
		int offsetX = 0;
		int offsetY = 0;
		Image Bag = GameView.getUiClip(555);
		int bagWidth = Bag.getWidth();
		int bagHeight = Bag.getHeight();
		{
			offsetY += drawIcon_Title_Up(dtX, dtY, endX, endY, title);
		}
		{
			KUtils.drawImage(GameView.g, GameView.getUiClip(555), offsetX, offsetY, 20);
			gameView.drawActorShow(
					offsetX + (bagWidth >> 1) - GameView.role.width,
					offsetY + (bagHeight >> 1) - GameView.role.height, 0,
					new byte[]{GameView.role.race, GameView.role.sex,
							GameView.role.job});
			{
				for (int j = 0, vRange = 2; j < vRange; j++) {
					for (int i = 0, hRangel = 6; i < hRangel; i++) {
						int X = offsetX + (bagWidth >> 2) * 5
								+ 56 * i
								- (GameView.is427X320 ? 21 : 0);
						int Y = offsetY + (50 + 6) * j;
						GameUI.drawBagRect(X, Y);
						int index = j * 6 + i;
						if (i < items[0].length) {
							if (items[0][index] != null) {
								items[0][index].OnShowColor(X, Y, 20);
								items[0][index]
										.OnShow(
												((36 - items[0][index].side) >> 1)
														+ X,
												((36 - items[0][index].side) >> 1)
														+ Y, false, 20);
							}
						}
						if (menuIndex0 == i && menuIndex1 == j) {
							GameUI.drawBagCursor(X, Y, 36, 36);
						}
					}
				}
				offsetY += (bagHeight >> 3) * 8;
				int blood_changdu = (bagWidth >> 4) * 13;
				drawBar_HP(offsetX + (bagWidth >> 3), offsetY, blood_changdu, 8,
						GameView.role.hp_cur, GameView.role.hp_max);
				drawBar_MP(offsetX + (bagWidth >> 3), offsetY + 8, blood_changdu,
						8, GameView.role.mp_cur, GameView.role.mp_max);
			}
		}
		{
			offsetY += (bagHeight >> 3) * 2;
			offsetX += FONT_WIDTH;
			int wh = 330;
			GameUI.fillRect(offsetX, offsetY, wh, FONT_HEIGHT, 0x00BA814D);
			GameUI.fillRect(GameView.SCREEN_WIDTH - 78 - FONT_WIDTH, offsetY, 78,
					FONT_HEIGHT, 0x00BA814D);
			KUtils.drawImage(GameView.g, gameView.lz.pro_5[0], 168, offsetY
					+ ((FONT_HEIGHT - gameView.lz.pro_5[0].getHeight()) >> 1),
					Graphics.TOP | Graphics.HCENTER);
			GameUI.drawString("(" + packageItems.size() + "/" + gridNum + ")",
					168 + (gameView.lz.pro_5[0].getWidth() >> 1), offsetY, (byte) 1, 20);
			if (!GameView.is427X320) {
				KUtils.drawImage(GameView.g, gameView.lz.pro_5[1], GameView.SCREEN_WIDTH - 84
						- FONT_WIDTH + 42, offsetY
						+ ((FONT_HEIGHT - gameView.lz.pro_5[1].getHeight()) >> 1),
						Graphics.TOP | Graphics.HCENTER);
			}
			offsetY += FONT_HEIGHT;
			// The package grid shows three rows of eight. It scrolls once the cursor row passes 4.
			int pageHStart = Math.max(0, menuIndex1 - 1 - 3);
			for (int j = 0, pageW = 8, pageH = 3; j < pageH; j++) {
				for (int i = 0; i < pageW; i++) {
					int index = (j + pageHStart) * pageW + i;
					// Cells beyond gridNum capacity are not drawn at all. Cells past the item
					// count are drawn as empty boxes.
					if (index > gridNum - 1) {
						break;
					}
					int drawX = offsetX + i * 42;
					int drawY = offsetY + j * 42;
					GameUI.drawBagRect(drawX, drawY);
					if (index < packageItems.size()) {
						GameItem tmp = (GameItem) packageItems.elementAt(index);
						tmp.OnShowColor(drawX, drawY, 20);
						// Icons are centred inside a 36-pixel cell. Cells are 42 pixels apart.
						tmp.OnShow(
								((36 - tmp.side) >> 1) + drawX,
								((36 - tmp.side) >> 1) + drawY, true,
								20);
						if (gameView.guideID == tmp.id && gameView.guideStep == 0) {
							GameUI.drawGuide(drawX, drawY, 36, 36, (byte) 3);
						}
					}
					// Cursor rows 0 to 1 belong to the equipment grid, so 2 is subtracted to get
					// the package row.
					if (menuIndex0 == i && menuIndex1 - 2 == j + pageHStart) {
						GameUI.drawBagCursor(drawX, drawY, 36,
								36);
					}
				}
			}
			offsetX = GameView.SCREEN_WIDTH - 78 - FONT_WIDTH;
			Image imgu = GameView.getUiClip(915);
			Image imgdh = GameView.getUiClip(925);
			Image imgBar = GameView.getUiClip(935);
			Image imgh = GameView.getUiClip(945);
			int ltH = 14;

			// 0x14 is TOP | LEFT, the same anchor written as 20 elsewhere.
			KUtils.drawImage(GameView.g, (isPress == 1 ? imgh : imgu), (GameView.is427X320 ? 84 : 0)
					+ offsetX - 18 - (isPress == 1 ? imgh : imgu).getWidth() / 2, offsetY, 0x14);
			KUtils.drawImage(GameView.g, imgdh, (GameView.is427X320 ? 84 : 0) + offsetX - 18
					- imgdh.getWidth() / 2, offsetY + 36, 0x14);
			KUtils.drawImage(GameView.g, imgdh, (GameView.is427X320 ? 84 : 0) + offsetX - 18
					- imgdh.getWidth() / 2, offsetY + 72, 0x14);
			// 旋转180度作为下箭头
			KUtils.drawImage(GameView.g, (isPress == 2 ? imgh : imgu), 0, 0, (isPress == 2 ? imgh
					: imgu).getWidth(),
					(isPress == 2 ? imgh : imgu).getHeight(), 3, offsetX
					- 18
					- (isPress == 2 ? imgh : imgu).getWidth() / 2
					+ 1
					+ (GameView.is427X320 ? 84 : 0), offsetY + 90, 0x14);
			// The scroll thumb moves 14 pixels for each cursor row after row 2.
			KUtils
					.drawImage(GameView.g, imgBar, (GameView.is427X320 ? 84 : 0) + offsetX - 18
							- imgBar.getWidth() / 2, offsetY
							+ Math.max(0, menuIndex1 + 1 - 3) * ltH + imgBar.getHeight()
							/ 2, 0x14);

			int maxS = gridNum / 8;
			if (gridNum % 8 > 0) {
				maxS += 1;
			}

		}
		// The side grid uses cursor columns 8 to 9, directly after the eight package columns.
		if (!GameView.is427X320) {
			for (int j = 0, vRange = 3, hRangel = 2; j < vRange; j++) {
				for (int i = 0; i < hRangel; i++) {
					int X = offsetX + i * 42;
					int Y = offsetY + j * 42;
					GameUI.drawBagRect(X, Y);
					int index = j * hRangel + i;
					if (index < items[1].length) {
						if (items[1][index] != null) {
							items[1][index].OnShowColor(X, Y, 20);
							items[1][index].OnShow(X, Y, false, 20);
						}
					}
					if (menuIndex0 == i + 8 && menuIndex1 - 2 == j) {
						GameUI.drawBagCursor(X, Y, 36, 36);
					}
				}
			}
		}
		offsetY += 126;
		// 336 is eight 42-pixel columns, which moves x back to the left edge of the package grid.
		offsetX -= 336;
		drawMoeny((GameView.is427X320 ? 21 : 0) + offsetX, offsetY);
		GameUI.drawButtons(-1, GameView.SCREEN_WIDTH
				- GameView.getUiClip(805).getWidth() - 5, GameView.SCREEN_HEIGHT
				- GameView.getUiClip(815).getHeight());
		int posX = (GameView.SCREEN_WIDTH - 294) >> 1;
		int posY = GameView.SCREEN_HEIGHT;
		int pages = gridNum_Package >> 3;
		// The bag overlay is centred vertically by its row count. For example, gridNum_Package 20
		// gives 2 + 1 + 3 = 6 rows, which is 252 pixels.
		int posYs = pages + (gridNum_Package % 6 > 0 ? 1 : 0) + 3;
		OnShow_Bag_N5800(posX, (posY - posYs * 42) >> 1, gridNum_Package,
				isOpenBag);
	}

	/** OnShow_邮件 */
	public void OnShow_eMail(String str) {
		final Image uiclip2 = GameView.getUiClip(835);
		int x0 = 0, y0 = 0;
		GameUI.fillRect(x0, y0, GameView.SCREEN_WIDTH, GameView.SCREEN_HEIGHT, 0xF7F5EA);
		// When viewing mail, the cursor starts no higher than row 3, the item slots. Rows are 0
		// title, 1 sender, 2 body, 3 items and 4 money.
		menuIndex0 = (byte) (str.equals("查看邮件") ? Math.max(menuIndex0, 3) : menuIndex0);
		// Ceiling division, so the last partial tile covers the right edge. Width 480 with 100 px
		// tiles gives 5 tiles.
		int bn = GameView.SCREEN_WIDTH / uiclip2.getWidth();
		if (GameView.SCREEN_WIDTH % uiclip2.getWidth() > 0)
			bn++;
		int haLf_Fw;
		for (haLf_Fw = 0; haLf_Fw < bn; haLf_Fw++)
			KUtils.drawImage(GameView.g, uiclip2, 0, 0, uiclip2.getWidth(), uiclip2.getHeight(), 3,
					(uiclip2.getWidth() * haLf_Fw + x0), y0, 20);
		// Centering assumes every character is FONT_WIDTH wide.
		GameUI.drawString(str, ((GameView.SCREEN_WIDTH - (str.length() * FONT_WIDTH)) >> 1),
				y0 + ((uiclip2.getHeight() - FONT_HEIGHT) >> 1), (byte) 1, (byte) 2, 20);
		y0 += uiclip2.getHeight() + FONT_HEIGHT;
		x0 += FONT_WIDTH;
		// 发件人
		GameUI.draw_Frame2(x0 + (FONT_WIDTH << 2), y0, GameView.SCREEN_WIDTH - 7 * x0, FONT_HEIGHT,
				menuIndex0 == 1 ? 14738396 : 12106676, 8224634, 6052955, 0);
		GameUI.drawString(str.equals("查看邮件") ? "发件人" : "收件人", x0, y0, (byte) 2, (byte) 1, 20);
		GameUI.drawString(emailName, (FONT_WIDTH * 5) + x0, y0, (byte) 1, 20);
		y0 += (FONT_HEIGHT >> 1) * 3;
		// 标题
		GameUI.draw_Frame2(x0 + (FONT_WIDTH << 2), y0, GameView.SCREEN_WIDTH - 7 * x0, FONT_HEIGHT,
				menuIndex0 == 0 ? 14738396 : 12106676, 8224634, 6052955, 0);
		GameUI.drawString("标题", x0, y0, (byte) 2, (byte) 1, 20);
		GameUI.drawString(emailTitle, (FONT_WIDTH * 5) + x0, y0, (byte) 1, 20);
		y0 += (FONT_HEIGHT >> 1) * 3;
		// 信件
		GameUI.draw_Frame2(x0, y0, GameView.SCREEN_WIDTH - 3 * x0, FONT_HEIGHT * 5, menuIndex0 == 2 ? 14738396
				: 12106676, 8224634, 6052955, 0);
		String[] temp = GameUI.strSplit(GameUI.getColorStr((byte) 15) + emailText, GameView.SCREEN_WIDTH - (x0 << 2));
		for (int i = 0; i < temp.length; i++)
			GameUI.drawFaceString(temp[i], x0 + (FONT_WIDTH >> 1), y0 + i * FONT_HEIGHT, (byte) -1, (byte) 0);
		// Six lines: the 5-line body frame plus one line of gap.
		y0 += FONT_HEIGHT * 6;
		// 物品 
		int i = 0;
		int wara = 42;// 最大物品大 
		int side = 0;// 高，宽，边长
		// All four slots are always drawn. acc may be null or shorter than 4, and those slots stay
		// empty.
		for (i = 0; i < 4; i++) {
			side = GameUI.drawBagRect(x0 + FONT_WIDTH * 3 + i * wara, y0);// 宽高一至
			if (acc != null && i < acc.length && acc[i] != null) {
				acc[i].OnShow((x0 + FONT_WIDTH * 3 + i * wara), y0, true, 20);
				acc[i].OnShowColor((x0 + FONT_WIDTH * 3 + i * wara), y0, 20);
			}
		}
		// 物品__名称 
		GameUI.drawString("物 品", x0, y0 + ((side - FONT_HEIGHT) >> 1), (byte) 2, (byte) 1, 20);
		if (menuIndex0 == 3)
			GameUI.drawBagCursor((x0 + FONT_WIDTH * 3 + menuIndex1 * wara), y0, side, side);
		// 金钱
		Image uiClip = GameView.getUiClip(575);
		KUtils.drawImage(GameView.g, uiClip, x0 + ((FONT_WIDTH + wara) << 2), y0 + ((side - FONT_HEIGHT) >> 1)
				+ ((FONT_HEIGHT - uiClip.getHeight()) >> 1), 20);
		GameUI.draw_Frame2(x0 + FONT_WIDTH * 3 + 210, y0 + ((side - FONT_HEIGHT) >> 1), 168, FONT_HEIGHT,
				menuIndex0 == 4 ? 14738396 : 12106676, 8224634, 6052955, 0);
		String money = "" + emailMoney;
		GameUI.drawString(money, x0 + (FONT_WIDTH << 2) + 210, y0 + ((side - FONT_HEIGHT) >> 1), (byte) 1, 20);
		GameUI.drawButtons(5, GameView.SCREEN_WIDTH - GameView.getUiClip(805).getWidth() - 5, GameView.SCREEN_HEIGHT
				- GameView.getUiClip(815).getHeight());
	}

	/** OnShow_拍售物 */
	public void OnShow_Auction(String str) {
		// Each auction entry takes 2.5 font heights: two text lines plus half a line of gap. With
		// FONT_HEIGHT 16, h is 40.
		int x0 = 0, y0 = 0, h = (FONT_HEIGHT >> 1) * 5;
		Image uiclip2 = GameView.getUiClip(835);
		GameUI.fillRect(x0, y0, GameView.SCREEN_WIDTH, GameView.SCREEN_HEIGHT, 0xF5F5E3);
		int a = GameView.SCREEN_WIDTH / uiclip2.getWidth();
		if (GameView.SCREEN_WIDTH % uiclip2.getWidth() > 0)
			a++;
		int i;
		for (i = 0; i < a; i++)
			KUtils.drawImage(GameView.g, uiclip2, 0, 0, uiclip2.getWidth(), uiclip2.getHeight(), 3,
					(uiclip2.getWidth() * i + x0), y0, 20);
		// Only titles other than these two get the category tabs; menuIndex0 then selects the tab.
		if (!str.equals("拍卖物") && !str.equals("竞拍物")) {
			GameUI.drawString(str, (x0 + ((GameView.SCREEN_WIDTH - (FONT_WIDTH << 1)) >> 1)), y0
					+ ((uiclip2.getHeight() - FONT_HEIGHT) >> 1), (byte) 2, (byte) 1, 20);
			y0 += uiclip2.getHeight();
			x0 += FONT_WIDTH;
			y0 += (FONT_HEIGHT >> 1);
			// 分类标签
			GameUI.fillRoundRect(x0 - (FONT_WIDTH >> 1), y0, GameView.SCREEN_WIDTH - x0, FONT_HEIGHT, 8, 12222797);
			String[] aucmize = { "装备", "宠物", "其他" };
			for (i = 0; i < aucmize.length; i++) {
				String s = aucmize[i];
				int i1 = GameView.SCREEN_WIDTH / 3 * i + x0;
				GameUI.drawString(s, GameView.SCREEN_WIDTH / 6 - (FONT_WIDTH << 1) + i1, y0,
						i != menuIndex0 ? (byte) 1 : (byte) 6, 20);
			}
			y0 += (FONT_HEIGHT >> 1) * 3;
		} else { // 拍卖物/竞拍物
			GameUI.drawString(str, (x0 + ((GameView.SCREEN_WIDTH - FONT_WIDTH * 3) >> 1)), y0
					+ ((uiclip2.getHeight() - FONT_HEIGHT) >> 1), (byte) 2, (byte) 1, 20);
			y0 += uiclip2.getHeight();
			y0 += (FONT_HEIGHT >> 1);
		}
		// 标签
		if (aucTion_Num > 0 && menuIndex1 >= 0) {
			if (menuIndex1 == aucTion_Num) // 返回 
				GameUI.drawBagCursor(x0 + (FONT_WIDTH >> 1), GameView.SCREEN_HEIGHT - FONT_HEIGHT,
						GameView.SCREEN_WIDTH - x0 - 2 * FONT_WIDTH, FONT_HEIGHT);
			else
				GameUI.drawBagCursor(x0 + (FONT_WIDTH >> 1), menuIndex1 * h + y0, GameView.SCREEN_WIDTH - x0 - 2
						* FONT_WIDTH, FONT_HEIGHT << 1);
		}
		for (i = 0; i < aucTion_Num; i++) {
			// goods_Des_Auc must hold at least aucTion_Num rows.
			for (int j = 0; j < goods_Des_Auc[i].length; j++) {
				String s = goods_Des_Auc[i][j];
				byte b = FONT_WIDTH;
				GameUI.drawFaceString(s, x0 + (GameView.is427X320 ? b * 4 : b * 7), y0 + i * h + j * FONT_HEIGHT,
						(byte) 9, (byte) 1);
			}
		}
		//------- 标签(1/2  上一页  下一页)-------  
		GameUI.drawString(curSignPage + "/" + signPages + "页", (GameView.SCREEN_WIDTH >> 1), GameView.SCREEN_HEIGHT
				- FONT_HEIGHT, (byte) 1, 17);
		GameUI.drawString("上一页", (GameView.SCREEN_WIDTH >> 1) - (GameView.SCREEN_WIDTH >> 2), GameView.SCREEN_HEIGHT
				- FONT_HEIGHT, (byte) 1, 17);
		GameUI.drawString("下一页", (GameView.SCREEN_WIDTH >> 1) + (GameView.SCREEN_WIDTH >> 2), GameView.SCREEN_HEIGHT
				- FONT_HEIGHT, (byte) 1, 17);
		GameUI.drawButtons(-1, GameView.SCREEN_WIDTH - GameView.getUiClip(805).getWidth() - 5, GameView.SCREEN_HEIGHT
				- GameView.getUiClip(815).getHeight());
	}

	/** OnPointerPress_续费*/
	public void OnPointerPress_My_Renewal(int px, int py) {
		final Image img = GameView.getUiClip(835);
		int leftW = GameView.getUiClip(805).getWidth();
		int leftH = GameView.getUiClip(805).getHeight();
		int rightW = GameView.getUiClip(815).getWidth();
		int rightH = GameView.getUiClip(815).getHeight();
		// Taps on the left button are ignored on this screen.
		if (!KUtils.isInRect(px, py, 5, GameView.SCREEN_HEIGHT - leftH, leftW, leftH)) {
			if (KUtils.isInRect(px, py, GameView.SCREEN_WIDTH - 5 - rightW, GameView.SCREEN_HEIGHT - rightH, rightW,
					rightH)) {
				clearCuePo();
				// 返回
				gameView.gotoNormal();
			} else {
				// At most 4 rows are hit-tested, fewer when costInfo is shorter, and 4 when
				// costInfo is null.
				int maxCol = 4;
				if (costInfo != null)
					if (costInfo.length < 4)
						maxCol = costInfo.length;
					else
						maxCol = 4;
				int x = 0, y = 0;
				// a is the scroll offset that keeps menuIndex0 on the last visible row. With
				// menuIndex0 5 and maxCol 4, a is 2, so rows 2 to 5 are shown.
				int a = Math.max(0, menuIndex0 - maxCol + 1);
				y += img.getHeight() + FONT_HEIGHT;
				// costStr must not be null; each of its lines takes 30 px above the selectable
				// rows.
				y += costStr.length * 30;
				y += FONT_HEIGHT << 1;// 选处尺寸
				for (int i = 0; i < maxCol; i++) {
					if (KUtils.isInRect(px, py, x + (GameView.SCREEN_WIDTH >> 3), y + i * FONT_HEIGHT,
							GameView.SCREEN_WIDTH - (GameView.SCREEN_WIDTH >> 2), FONT_HEIGHT)) {
						// A second tap on the selected row sends a renewal using costID at the
						// cursor.
						if (menuIndex0 == i + a) {// 再点转至
							if (curItem != null)
								costObID = curItem.id;
							if (costID != null)
								send_Renewal(costObID, costID[menuIndex0]);// 发包
							return;
						} else
							menuIndex0 = (byte) (i + a);// 光标
					}
				}
			}

		}
	}

	/** OnKeyDown_续费*/
	public void OnKeyDown_Renewal(int scanCode) {

	}

	/** OnPointerPress_查看邮件  */
	public void OnPointerPress_View_eMail(int px, int py) {
		// This repeats the layout of OnShow_eMail step by step, so both must change together. side
		// is fixed at 32 here, while drawing uses what drawBagRect returns, so the hit boxes match
		// only while the two agree.
		int x0 = 0, y0 = 0;
		int wara = 42, side = 32;// 最大物品大 ,边长		
		Image uiclip2 = GameView.getUiClip(835);
		y0 += uiclip2.getHeight() + FONT_HEIGHT;
		x0 += FONT_WIDTH;
		y0 += (FONT_HEIGHT >> 1) * 3;// 发件人
		y0 += (FONT_HEIGHT >> 1) * 3;// 标题
		y0 += FONT_HEIGHT * 6;// 信件
		int leftW = GameView.getUiClip(805).getWidth();
		int leftH = GameView.getUiClip(805).getHeight();
		int rightW = GameView.getUiClip(815).getWidth();
		int rightH = GameView.getUiClip(815).getHeight();
		if (KUtils.isInRect(px, py, 5, GameView.SCREEN_HEIGHT - leftH, leftW, leftH)) {
			gameView.gameGui2Menu.gotoSecondMenu(IText.VIEW_MAIL_INFO, false, false, (byte) 93);
			// The snapshot goes in a fixed order: items, {title, name, text}, {id}, {money, type},
			// {cursor row, slot}.
			Vector<Object> nnb = new Vector<Object>();
			nnb.addElement(acc);
			nnb.addElement(new String[] { emailTitle, emailName, emailText });
			nnb.addElement(new long[] { emailID });
			nnb.addElement(new int[] { emailMoney, emailType });
			nnb.addElement(new byte[] { menuIndex0, menuIndex1, });
			gameView.gameGui2Menu.gotoSecondData(nnb);
		} else if (KUtils.isInRect(px, py, GameView.SCREEN_WIDTH - 5 - rightW, GameView.SCREEN_HEIGHT - rightH, rightW,
				rightH)) {
			// 返回
			clearCuePo();
			// Leaving clears the cursor and all mail fields before returning to the inbox.
			reset((byte) 0, (byte) 0, (byte) 0, (byte) 0);
			reset_eMail(0, "", "", "", null, 0);
			gameView.comUI.doBtn(IText.BIN_MAIL_RECV);

		} else if (KUtils.isInRect(px, py, x0 + FONT_WIDTH * 3 + 210, y0 + ((side - FONT_HEIGHT) >> 1), 168,
				FONT_HEIGHT)) {
			// A first tap only moves the cursor and a second tap on the same target sends the
			// request. Money is requested with type 0 and only when the amount is above zero.
			if (menuIndex0 == 4) {// 再点转至
				if (emailMoney > 0)
					send_Mail_Get_AcceSsory(emailID, (byte) 0, emailMoney);
			} else
				menuIndex0 = 4;// 光标
		} else {
			for (int i = 0; i < 4; i++) {
				// 物品 
				if (KUtils.isInRect(px, py, x0 + FONT_WIDTH * 3 + i * wara, y0, side, side)) {
					if (menuIndex0 == 3 && menuIndex1 == i) {
						// 再点转至 
						if (acc != null && menuIndex1 < acc.length && acc[menuIndex1] != null) {
							// With curItem null, the second tap opens the item popup and returns.
							// Only with curItem set does it send a type 1 claim with the item id.
							if (curItem == null) {
								clearCuePo(); // 提示 
								menuIndex0 = 3;
								menuIndex1 = (byte) i;
								// The popup is placed 42 px, one slot width, to the right of the
								// slot.
								gotoItem(menuIndex1 < acc.length && menuIndex0 == 3 ? acc[menuIndex1] : null, x0
										+ FONT_WIDTH * 3 + menuIndex1 * wara + 42, y0);
								return;
							} else
								send_Mail_Get_AcceSsory(emailID, (byte) 1, (acc[menuIndex1].id));
						} else
							clearCuePo(); // 提示 												
					} else {
						// 光标 
						clearCuePo(); // 提示	
						menuIndex0 = 3;
						menuIndex1 = (byte) i;
						gotoItem(acc != null && menuIndex1 < acc.length && menuIndex0 == 3 ? acc[menuIndex1] : null,
								x0 + FONT_WIDTH * 3 + menuIndex1 * wara + 42, y0);
						return;
					}
				}
			}
		}
	}

	/** OnKeyDown_查看邮件 */
	public void OnKeyDown_View_eMail(int scanCode) {

	}

	/** 绘人物面 */
	public int drawActro(int[] dtX, int[] dtY, int[] endX, int[] endY, String str) {
		int x0 = 0, y0 = 0;
		y0 += drawIcon_Title_Up(dtX, dtY, endX, endY, str);
		// 标签
		Image icon_Role = GameView.getUiClip(555);
		KUtils.drawImage(GameView.g, icon_Role, x0, y0, 20);
		// 形象
		gameView.drawActorShow((icon_Role.getWidth() >> 1) + x0 - GameView.role.width, (icon_Role.getHeight() >> 1)
				+ y0 - GameView.role.height, 0, new byte[] { GameView.role.race, GameView.role.sex, GameView.role.job });
		// 底框 
		String[] temp = new String[] { GameView.role.name, IText.ROLEPARE[1][(GameView.role.sex + 1)],
				"" + (int) GameView.role.lv, IText.JOB[GameView.role.sex][GameView.role.job], "" + GameView.role.readId,
				IText.ROLEPARE[0][(GameView.role.race + 1)],
				GameView.role.hp_cur + "/" + GameView.role.hp_max,
				GameView.role.mp_cur + "/" + GameView.role.mp_max, };
		for (int i = 0; i < gameView.lz.pro_1.length; i++) {
			// Two columns, each a third of the screen wide, starting 10/8 of the portrait width
			// in; i >> 1 picks the row.
			int x1 = (icon_Role.getWidth() >> 3) * 10 + x0 + (i % 2) * (GameView.SCREEN_WIDTH / 3);
			int y1 = y0 + (i >> 1) * (gameView.lz.pro_1[i].getHeight());
			KUtils.drawImage(GameView.g, gameView.lz.pro_1[i], x1, y1, 20);
			if (temp[i] != null) {
				GameUI.drawFaceString(temp[i], x1 + ((gameView.lz.pro_1[i].getWidth() >> 1) * 3),
						y1 + ((gameView.lz.pro_1[i].getHeight() - FONT_HEIGHT) >> 1), (byte) 9, (byte) 1);// 描述信息
			}
		}
		// The returned y lies 9/8 of the portrait height below the panel top, where the separator
		// goes.
		y0 += (icon_Role.getHeight() >> 3) * 9;
		Image space = GameView.getUiClip(865);
		if (space != null) {
			KUtils.drawImage(GameView.g, space, (GameView.SCREEN_WIDTH - space.getWidth() >> 1) + x0, y0, 20);
		}
		return y0;

	}

	/** 绘宠物面 */
	public int drawPet(int[] dtX, int[] dtY, int[] endX, int[] endY) {
		int x0 = 0, y0 = 0;
		y0 += drawIcon_Title_Up_Pet(dtX, dtY, endX, endY);
		// 标签
		KUtils.drawImage(GameView.g, GameView.getUiClip(555), x0, y0, 20);
		// The pet, battle flag and lock are drawn only when an actor exists for petIndex. The lock
		// sits just left of the flag.
		AniManage.Actor tmp = gameView.getAniEnemy(petIndex);
		if (tmp != null) {
			Image img1 = GameView.getUiClip(petInWar ? 625 : 665);// 出战标 
			if (isLockPet) {
				Image lock = GameView.getUiClip(1165);
				KUtils.drawImage(GameView.g, lock, GameView.getUiClip(555).getWidth() - lock.getWidth()
						- img1.getWidth() + x0, (lock.getHeight() / 2) + y0, 20);
			}
			KUtils.drawImage(GameView.g, img1, GameView.getUiClip(555).getWidth() - img1.getWidth() + x0,
					(img1.getHeight() / 2) + y0, 20);
			tmp.OnShow((GameView.getUiClip(555).getWidth() >> 1) + x0,
					(GameView.getUiClip(555).getHeight() >> 2) * 4 + y0 - 4, gameView.status[2], false);
			// The animation advances one frame on every paint.
			tmp.nextFrame(gameView.status[2]);
		}
		String temp1 = null;
		// Values other than 0, 1 and 2 leave temp1 null.
		switch (petIsBaby) {
		case 0:
			temp1 = GameUI.getColorStr((byte) 1) + "野生";
			break;
		case 1:
			temp1 = GameUI.getColorStr((byte) 6) + "宝宝";
			break;
		case 2:
			temp1 = GameUI.getColorStr((byte) 6) + "二代";
			break;
		}
		GameUI.drawColorString(temp1, (FONT_WIDTH >> 1) + x0, y0, (byte) -1, 20);
		// temp[5] is never set, so slot 5 of pet_1 draws the star rating instead of text.
		String[] temp = new String[7];
		// 名 , 
		temp[0] = petName;
		temp[1] = petSex == 0 ? "雌" : "雄";
		temp[2] = petLv + "";
		temp[3] = petLoyalty + "";// 忠诚非饱
		temp[4] = petHp + "/" + petMaxHp;
		temp[6] = petMp + "/" + petMaxMp;
		// 宠物
		Image star1 = GameView.getUiClip(645);// 空星
		Image star2 = GameView.getUiClip(655);// 实星
		byte starNum = (byte) (petStar >> 1);// 整星
		// petStar counts half stars: starNum is the number of whole stars and starNum1 the slot
		// that gets one more left half. With petStar 5, starNum is 2 and starNum1 is 1 + 1 = 2, so
		// the third star is half filled. With an even value such as 4, starNum1 is 1, which only
		// redraws the left half of a star that is already full.
		byte starNum1 = (byte) (petStar % 2 + (starNum - 1));
		for (int i = 0; i < gameView.lz.pet_1.length; i++) {
			int x = (GameView.getUiClip(555).getWidth() >> 3) * 10 + x0 + (i % 2) * (GameView.SCREEN_WIDTH / 3);
			int y = y0 + (i >> 1) * (gameView.lz.pet_1[i].getHeight());
			KUtils.drawImage(GameView.g, gameView.lz.pet_1[i], x, y, 20);
			if (temp[i] == null) {
				int num = 0;
				for (num = 0; num < 5; num++) {
					// Each star is drawn in two halves: the left half at x and a second draw with
					// transform 2 one image width to the right. Stars are spaced 4 image widths
					// apart.
					KUtils.drawImage(
							GameView.g,
							star1,
							x + ((gameView.lz.pet_1[i].getWidth() >> 1) * 3) + star1.getWidth() * 4 * num,
							y + ((gameView.lz.pet_1[i].getHeight() - star1.getHeight()) >> 1), 20);
					KUtils.drawImage(
							GameView.g,
							star1,
							0,
							0,
							star1.getWidth(),
							star1.getHeight(),
							2,
							x + ((gameView.lz.pet_1[i].getWidth() >> 1) * 3) + star1.getWidth() * 4 * num
									+ star1.getWidth(), y + ((gameView.lz.pet_1[i].getHeight() - star1.getHeight()) >> 1),
							20);
				}
				if (petStar > 0) {
					for (num = 0; num < starNum; num++) {
						KUtils.drawImage(
								GameView.g,
								star2,
								x + ((gameView.lz.pet_1[i].getWidth() >> 1) * 3) + star2.getWidth() * 4 * num,
								y + ((gameView.lz.pet_1[i].getHeight() - star2.getHeight()) >> 1), 20);
						KUtils.drawImage(
								GameView.g,
								star2,
								0,
								0,
								star2.getWidth(),
								star2.getHeight(),
								2,
								x + ((gameView.lz.pet_1[i].getWidth() >> 1) * 3) + star2.getWidth() * 4 * num
										+ star2.getWidth(),
								y + ((gameView.lz.pet_1[i].getHeight() - star2.getHeight()) >> 1), 20);

					}
					KUtils.drawImage(
							GameView.g,
							star2,
							x + ((gameView.lz.pet_1[i].getWidth() >> 1) * 3) + star2.getWidth() * 4 * starNum1,
							y + ((gameView.lz.pet_1[i].getHeight() - star2.getHeight()) >> 1), 20);
				}
			} else
				// 描述信息 
				GameUI.drawString(
						temp[i],
						x + ((gameView.lz.pet_1[i].getWidth() >> 1) * 3),
						y + ((gameView.lz.pet_1[i].getHeight() - FONT_HEIGHT) >> 1),
						(byte) 1,
						20);

		}
		y0 += (GameView.getUiClip(555).getHeight() >> 3) * 9;
		KUtils.drawImage(GameView.g, GameView.getUiClip(865), (GameView.SCREEN_WIDTH - GameView.getUiClip(865)
				.getWidth() >> 1) + x0, y0, 20);
		return y0;
	}

	/*
	 * Draws the mount, pet and character screens. It only reads its own state fields and never sets
	 * them, so they must be filled before any draw call. All layouts start at the top-left corner
	 * (0,0), and each helper returns the y where the next section begins.
	 */

    //坐騎視窗
    public int drawMount(String str) {
        int x = 0, y = 0;//視窗的起始X軸和Y軸也就是說在座標軸的左上角0的位置上
        //畫分類視窗
        y += drawIcon_Title_Up_Mount(str);
        //畫出坐騎視窗底圖
        KUtils.drawImage(GameView.g, GameView.getUiClip(555), x, y, Graphics.LEFT | Graphics.TOP);
        //畫出坐騎形象
        AniManage.Actor mount = gameView.getAniEnemy(mountActID);

        if (mount != null) {
            // The animation is set before the frame is drawn and advanced after it. Each call
            // shows the current frame, and the next call shows the following one.
            mount.changeAniID(gameView.status[2], (short) mountActLev);
            // The actor is placed at half the width and three quarters of the height of the mount
            // background.
            mount.OnShow(x + (GameView.getUiClip(555).getWidth() >> 1),
                    y + (GameView.getUiClip(555).getHeight() >> 2) * 3, gameView.status[2],
                    false);

            mount.nextFrame(gameView.status[2]);
        }

        //畫出坐騎屬性
        String[] temp = {mountName, mountLev + "", mountPhy + "/" + mountPhyMax};
        // temp has three entries, and each one labels the icon with the same index.
        for (int i = 0; i < gameView.lz.mount_1.length; i++) {
            // i >> 2 moves to a new column every four icons, and i % 4 picks the row. For example,
            // i = 5 gives column 1, row 1.
            int x0 = x + (GameView.getUiClip(555).getWidth() >> 3) * 10 + (i >> 2) * (GameView.SCREEN_WIDTH / 3);
            int y0 = y + i % 4 * (gameView.lz.mount_1[i].getHeight() >> 1) * 3;
            KUtils.drawImage(GameView.g, gameView.lz.mount_1[i], x0, y0, Graphics.LEFT | Graphics.TOP);
            // A null entry, such as an unset mountName, leaves the icon without a label.
            if (temp[i] != null) {
                //畫屬性
                GameUI.drawString(temp[i], x0 + (gameView.lz.mount_1[i].getWidth() >> 1) * 3,
                        y0 + ((gameView.lz.mount_1[i].getHeight() - FONT_HEIGHT) >> 1),
                        (byte) 1, Graphics.LEFT | Graphics.TOP);
            }
        }

        //視窗y軸
        y += (GameView.getUiClip(555).getHeight() >> 3) * 9;
        //畫出下方標題
        KUtils.drawImage(GameView.g, GameView.getUiClip(865),
                x + ((GameView.SCREEN_WIDTH - GameView.getUiClip(865).getWidth()) >> 1),
                y, Graphics.LEFT | Graphics.TOP);

        // This is the y of the lower title bar. Callers keep laying out from here.
        return y;
    }

    //分類視窗(人物形象和主分類)
    public int drawIcon_Title_Up(int[] dtX, int[] dtY, int[] endX, int[] endY, String str) {

        int x = 0, y = 0;//視窗的起始X軸和Y軸也就是說在座標軸的左上角0的位置上
        int i;
        //fill BackGround
        GameUI.fillRect(x, y, GameView.SCREEN_WIDTH, GameView.SCREEN_HEIGHT, (byte) 2);
        //畫出標題人物形象
        Image img = GameView.getUiClip(835);
        // Rounded-up division, so the tiles cover the full width. For example, a width of 240 with
        // a 100-pixel tile gives 2 remainder 40, so 3 tiles. The tile width must not be 0.
        int aa = (GameView.SCREEN_WIDTH / img.getWidth());
        if (GameView.SCREEN_WIDTH % img.getWidth() > 0) {
            aa++;
        }
        for ( i = 0; i < aa; i++) {
            KUtils.drawImage(GameView.g, img, 0, 0, img.getWidth(), img.getHeight(),
                    3, img.getWidth() * i + x, y,
                    Graphics.LEFT | Graphics.TOP);
        }
        y += img.getHeight();
        // With no menu icons, the header shows the str help text instead.
        if (gameView.comUI.menuSign != null) {
            //畫出為箭頭
            KUtils.drawImage(GameView.g, GameView.getUiClip(95),
                    (GameView.SCREEN_WIDTH >> 3) * (menuIndex + gameView.gameDragged.endX[0] / (GameView.SCREEN_WIDTH >> 3)),
                    0,
                    Graphics.LEFT | Graphics.TOP);
            //畫出主要功能
            //每格寬度為屏幕寬度的1/8
            for(i = 0; i < gameView.comUI.menuSign.length; i++){
                // A null icon leaves its slot empty. The later icons keep their positions because
                // x depends on i, not on how many were drawn.
                if (gameView.comUI.menuSign[i]!=null) {
                    // Each icon is centred in a slot that is 1/8 of the screen wide, and the drag
                    // offset shifts the whole row. The arrow above turns endX[0] into whole slots.
                    // For example, with a width of 240, a slot is 30, so endX[0] = -60 moves the
                    // arrow 2 slots left.
                    KUtils.drawImage(GameView.g, gameView.comUI.menuSign[i],
                            endX[0] + dtX[0] + x + (((GameView.SCREEN_WIDTH >> 3) - gameView.comUI.menuSign[i].getWidth()) >> 1) + (GameView.SCREEN_WIDTH >> 3) * i,
                            (endY[0] + (dtY[0] + y - gameView.comUI.menuSign[i].getHeight())) >> 1,
                            Graphics.LEFT | Graphics.TOP);
                }
            }
        } else {
            //畫出幫助說明文字
            GameUI.drawString(str, (GameView.SCREEN_WIDTH - str.length() * FONT_WIDTH) >> 1,
                    (img.getHeight() - FONT_HEIGHT) >> 1,
                    (byte) 1, Graphics.LEFT | Graphics.TOP);
        }
        // The header height plus a quarter of it, which leaves a gap before the content.
        return y += (img.getHeight() >> 2);
    }

    //寵物主分類
    public int drawIcon_Title_Up_Pet(int[] dtX, int[] dtY, int[] endX, int[] endY) {
        int x = 0, y = 0;//視窗的起始X軸和Y軸也就是說在座標軸的左上角0的位置上
        //畫出標題人物形象
        Image img = GameView.getUiClip(835);
        //fill BackGround
        GameUI.fillRect(x, y, GameView.SCREEN_WIDTH, GameView.SCREEN_HEIGHT, (byte) 2);
        int aa = (GameView.SCREEN_WIDTH / img.getWidth());
        if (GameView.SCREEN_WIDTH % img.getWidth() > 0) {
            aa++;
        }

        for (int i = 0; i < aa; i++) {
            KUtils.drawImage(GameView.g, img, 0, 0, img.getWidth(), img.getHeight(),
                    3, img.getWidth() * i + x, y,
                    Graphics.LEFT | Graphics.TOP);
        }
        y += img.getHeight();
        //畫出為箭頭
        KUtils.drawImage(GameView.g, GameView.getUiClip(95),
                (GameView.SCREEN_WIDTH >> 3) * menuIndex,
                0,
                Graphics.LEFT | Graphics.TOP);
        //畫出主要功能
        //每格寬度為屏幕寬度的1/8
        for (int i = 0; i < gameView.lz.pet.length; i++) {
            // Unlike the main header, there is no null check here. Every pet icon must be loaded.
            KUtils.drawImage(GameView.g, gameView.lz.pet[i],
                    endX[0] + dtX[0] + x + (((GameView.SCREEN_WIDTH >> 3) - gameView.lz.pet[i].getWidth()) >> 1) + (GameView.SCREEN_WIDTH >> 3) * i,
                    (endY[0] + (dtY[0] + y - gameView.lz.pet[i].getHeight())) >> 1,
                    Graphics.LEFT | Graphics.TOP);
        }
        return y += (img.getHeight() >> 2);
    }

    //坐騎主分類
    public int drawIcon_Title_Up_Mount(String str) {
        int x = 0, y = 0;//視窗的起始X軸和Y軸也就是說在座標軸的左上角0的位置上
        //畫出標題人物形象
        Image img = GameView.getUiClip(835);
        GameUI.fillRect(x, y, GameView.SCREEN_WIDTH, GameView.SCREEN_HEIGHT, (byte) 2);
        int aa = (GameView.SCREEN_WIDTH / img.getWidth());
        if (GameView.SCREEN_WIDTH % img.getWidth() > 0) {
            aa++;
        }
        for (int i = 0; i < aa; i++) {
            KUtils.drawImage(GameView.g, img, 0, 0, img.getWidth(), img.getHeight(),
                    3, x + img.getWidth() * i, y,
                    Graphics.LEFT | Graphics.TOP);
        }
        y += img.getHeight();
        //畫出主要功能
        GameUI.drawString(str, x + ((GameView.SCREEN_WIDTH - str.length() * FONT_WIDTH) >> 1),
                (y - FONT_HEIGHT) >> 1, (byte) 1, Graphics.LEFT | Graphics.TOP);

        // str is centred in the header: x from its length in FONT_WIDTH units, y from (header
        // height - FONT_HEIGHT) / 2.
        return y += (img.getHeight() >> 2);
    }

    //坐騎屬性顯示
    public void OnShow_Mount_Info(String str) {
        int x = 0, y = 0;//視窗的起始X軸和Y軸也就是說在座標軸的左上角0的位置上
        y += drawMount(str);
        //畫屬性數值顯示
        Image img = GameView.getUiClip(385);
        int w = img.getWidth() / 10, h = img.getHeight();
        // 畫出坐騎屬性
        for (int i = 0; i < gameView.lz.mount_2.length; i++) {
            // i / 5 picks the column and i % 5 the row, so each column holds five rows. Rows are
            // 1.5 icon heights apart.
            int x1 = x + gameView.lz.mount_2[i].getWidth() + (i / 5) * (GameView.SCREEN_WIDTH >> 5) * 17,
                    y1 = y + gameView.lz.mount_2[i].getHeight() + (gameView.lz.mount_2[i].getHeight() >> 1) * 3 * (i % 5);
            KUtils.drawImage(GameView.g, gameView.lz.mount_2[i],
                    x1, y1,
                    Graphics.LEFT | Graphics.TOP);

            // Values in the first column sit two icon widths right of the icon, and values in the
            // second column sit 1.5 widths right.
            if (i < 5) {
                KUtils.drawPicNum(GameView.g, img,
                        mountPoint[i],
                        x1 + (gameView.lz.mount_2[i].getWidth() << 1),
                        y1 + ((gameView.lz.mount_2[i].getHeight() - h) >> 1),
                        w,
                        Graphics.TOP | Graphics.BOTTOM);
            } else {
                KUtils.drawPicNum(GameView.g, img,
                        mountPoint[i],
                        x1 + (gameView.lz.mount_2[i].getWidth() >> 1) * 3,
                        y1 + ((gameView.lz.mount_2[i].getHeight() - h) >> 1),
                        w,
                        Graphics.LEFT | Graphics.TOP);
            }

        }

        //畫出說明
        GameUI.drawStrings(GameUI.strSplit(mountDes[mountDes.length - 1],
                        (GameView.SCREEN_WIDTH >> 5) * 10),
                (GameView.SCREEN_WIDTH >> 5) * 10,
                y + gameView.lz.mount_2[0].getHeight(),
                (byte) 1,
                Graphics.LEFT | Graphics.TOP);

        //畫出EXP
        img = gameView.lz.mount_2[0];

        // This is the same formula as y1 with row index 4, so y lines up with the bottom attribute
        // row.
        y += img.getHeight() + (img.getHeight() >> 1) * 3 * 4;
        GameUI.fillRoundRect(10, GameView.SCREEN_HEIGHT - 15,
                GameView.SCREEN_WIDTH - 40,
                12, 10, 0x174A67);
        // The percentage is computed before scaling, and a max of 0 or less is treated as 1 to
        // avoid division by zero. For example, 30 of 120 gives 25, so the bar is (SCREEN_WIDTH -
        // 40) * 25 / 100 wide.
        int exp = (mountExp * 100) / (mountExpMax > 0 ? mountExpMax : 1);
        GameUI.fillRoundRect(5, GameView.SCREEN_HEIGHT - 20,
                (GameView.SCREEN_WIDTH - 40) * exp / 100,
                12, 10, 0xD3985C);
        GameUI.drawString("exp", 10, GameView.SCREEN_HEIGHT - 25,
                (byte) 1, Graphics.LEFT | Graphics.TOP);

        GameUI.drawString(mountExp + "/" + mountExpMax,
                GameView.SCREEN_WIDTH >> 1,
                GameView.SCREEN_HEIGHT - 25,
                (byte) 1, Graphics.HCENTER | Graphics.TOP);

        GameUI.drawButtons(-1,
                GameView.SCREEN_WIDTH - GameView.getUiClip(805).getWidth() - 5,
                GameView.SCREEN_HEIGHT - GameView.getUiClip(815).getHeight());

    }

    //寵物加点界面
    public void OnShow_Configuration_Pet(int[] dtX, int[] dtY, int[] endX, int[] endY) {
        int x = 0, y = 0;//視窗的起始X軸和Y軸也就是說在座標軸的左上角0的位置上
        // The stat rows start below the pet header.
        y += drawPet(dtX, dtY, endX, endY);

        //畫屬性數值顯示
        Image img = GameView.getUiClip(385), imgADD = GameView.getUiClip(75), imgDE = GameView.getUiClip(65), imgDE_ADD = GameView.getUiClip(55);

        int w = img.getWidth() / 10, h = img.getHeight();
        // 畫出屬性自由加點1
        for (int i = 0; i < gameView.lz.pet_2.length - 1; i++) {
            int x1 = x + (gameView.lz.pet_2[i].getWidth() >> 1) + (i / 5) * (GameView.SCREEN_WIDTH >> 5) * 22,
                    y1 = y + gameView.lz.pet_2[i].getHeight() + (gameView.lz.pet_2[i].getHeight() >> 1) * 3 * (i % 5);
            KUtils.drawImage(GameView.g, gameView.lz.pet_2[i],
                    x1, y1,
                    Graphics.LEFT | Graphics.TOP);

            if (i < 5) {
                KUtils.drawImage(GameView.g, imgDE,
                        x1 + gameView.lz.pet_2[i].getWidth() + imgDE.getWidth(),
                        y1 + ((imgDE.getHeight() - h) >> 1),
                        Graphics.LEFT | Graphics.TOP);

                // The shown value is the base stat plus the points picked but not yet applied.
                KUtils.drawPicNum(GameView.g, img,
                        pointType[i] + tmpPoint[i],
                        x1 + gameView.lz.pet_2[i].getWidth() + ((imgDE.getWidth() >> 1) * 9),
                        y1 + ((gameView.lz.pet_2[i].getHeight() - h) >> 1),
                        w,
                        Graphics.TOP | Graphics.BOTTOM);

                KUtils.drawImage(GameView.g, imgADD,
                        x1 + gameView.lz.pet_2[i].getWidth() + (w * 3) + (imgDE.getWidth() << 2),
                        y1 + ((imgADD.getHeight() - h) >> 1),
                        Graphics.LEFT | Graphics.TOP);

                // menuIndex1 marks the selected row with a frame over both its minus and plus
                // buttons. It also indexes PROTERTYINFO below, so it must stay within that array.
                if (menuIndex1 == i) {
                    KUtils.drawImage(GameView.g, imgDE_ADD,
                            x1 + gameView.lz.pet_2[i].getWidth() + imgDE_ADD.getWidth(),
                            y1 + ((imgDE_ADD.getHeight() - h) >> 1),
                            Graphics.HCENTER | Graphics.VCENTER);

                    KUtils.drawImage(GameView.g, imgDE_ADD,
                            x1 + gameView.lz.pet_2[i].getWidth() + (w * 3) + ((imgDE.getWidth() >> 1) * 9),
                            y1 + ((imgDE_ADD.getHeight() - h) >> 1),
                            Graphics.HCENTER | Graphics.VCENTER);

                }
            } else {
                // Rows 5 to 9 show combatData[0] to combatData[4] as read-only values.
                KUtils.drawPicNum(GameView.g, img,
                        combatData[i % 5],
                        x1 + gameView.lz.pet_2[i].getWidth() + imgDE.getWidth(),
                        y1 + ((gameView.lz.pet_2[i].getHeight() - h) >> 1),
                        w,
                        Graphics.LEFT | Graphics.TOP);
            }
        }

        //畫出說明
        GameUI.drawStrings(IText.PROTERTYINFO[menuIndex1],
                (GameView.SCREEN_WIDTH >> 5) * 14,
                y + gameView.lz.pet_2[0].getHeight(),
                (byte) 1,
                Graphics.LEFT | Graphics.TOP);

        //畫出剩餘點數
        y += gameView.lz.pet_2[0].getHeight() + (gameView.lz.pet_2[0].getHeight() >> 1) * 3 * 4;

        KUtils.drawImage(GameView.g, gameView.lz.pet_2[10],
                (GameView.SCREEN_WIDTH >> 1) + (imgADD.getWidth() << 1),
                y,
                Graphics.TOP | Graphics.BOTTOM);

        KUtils.drawPicNum(GameView.g, img,
                points,
                (GameView.SCREEN_WIDTH >> 1) + ((imgADD.getWidth() >> 1) * 5),
                y + ((gameView.lz.pet_2[10].getHeight() - img.getHeight()) >> 1),
                w,
                Graphics.LEFT | Graphics.TOP);

        GameUI.fillRoundRect(10, GameView.SCREEN_HEIGHT - 15,
                GameView.SCREEN_WIDTH - 20,
                12, 10, 0x174A67);

        // Zero or negative max exp counts as 1, so the division cannot fail.
        int exp = (petExp * 100) / (petMaxExp > 0 ? petMaxExp : 1);

        // Capped at 100 so the fill never runs past the 20-pixel-margin track when exp exceeds
        // max.
        exp = (exp < 100 ? exp : 100);
        GameUI.fillRoundRect(10, GameView.SCREEN_HEIGHT - 20,
                (GameView.SCREEN_WIDTH - 20) * exp / 100,
                12, 10, 0xD3985C);

        GameUI.drawString("exp", 10, GameView.SCREEN_HEIGHT - 25,
                (byte) 1, Graphics.LEFT | Graphics.TOP);

        GameUI.drawString(petExp + "/" + petMaxExp,
                GameView.SCREEN_WIDTH >> 1,
                GameView.SCREEN_HEIGHT - 25,
                (byte) 1, Graphics.HCENTER | Graphics.TOP);

        GameUI.drawButtons(5,
                GameView.SCREEN_WIDTH - GameView.getUiClip(805).getWidth() - 5,
                GameView.SCREEN_HEIGHT - GameView.getUiClip(815).getHeight());
    }

    //人物加点界面
    public void OnShow_Configuration(int[] dtX, int[] dtY, int[] endX, int[] endY, String str, boolean _isGuide, byte _guideStep, byte _guideType) {
        int x = 0, y = 0;//視窗的起始X軸和Y軸也就是說在座標軸的左上角0的位置上
        // The header height returned by drawActro is where the stat rows start.
        y += drawActro(dtX, dtY, endX, endY, str);

        //畫屬性數值顯示
        Image imgADD = GameView.getUiClip(75), imgDE = GameView.getUiClip(65), imgDE_ADD = GameView.getUiClip(55);

        int w = GameView.getUiClip(385).getWidth() / 10, h = GameView.getUiClip(385).getHeight();
        // 畫出屬性自由加點1
        for (int i = 0; i < gameView.lz.pro_2.length - 1; i++) {
            int x1 = x + (gameView.lz.pro_2[i].getWidth() >> 1) + (i / 5) * (GameView.SCREEN_WIDTH >> 5) * 22,
                    y1 = y + gameView.lz.pro_2[i].getHeight() + (gameView.lz.pro_2[i].getHeight() >> 1) * 3 * (i % 5);
            KUtils.drawImage(GameView.g, gameView.lz.pro_2[i],
                    x1, y1,
                    Graphics.LEFT | Graphics.TOP);

            if (i < 5) {
                KUtils.drawImage(GameView.g, imgDE,
                        x1 + gameView.lz.pro_2[i].getWidth() + imgDE.getWidth(),
                        y1 + ((imgDE.getHeight() - h) >> 1),
                        Graphics.LEFT | Graphics.TOP);

                // Base stat plus the points chosen but not yet applied.
                KUtils.drawPicNum(GameView.g, GameView.getUiClip(385),
                        pointType[i] + tmpPoint[i],
                        x1 + gameView.lz.pro_2[i].getWidth() + ((imgDE.getWidth() >> 1) * 9),
                        y1 + ((gameView.lz.pro_2[i].getHeight() - h) >> 1),
                        w,
                        Graphics.TOP | Graphics.BOTTOM);

                KUtils.drawImage(GameView.g, imgADD,
                        x1 + gameView.lz.pro_2[i].getWidth() + (w * 3) + (imgDE.getWidth() << 2),
                        y1 + ((imgADD.getHeight() - h) >> 1),
                        Graphics.LEFT | Graphics.TOP);

                // menuIndex1 also indexes PROTERTYINFO for the description, so it must be a valid
                // index there.
                if (menuIndex1 == i) {
                    KUtils.drawImage(GameView.g, imgDE_ADD,
                            x1 + gameView.lz.pro_2[i].getWidth() + imgDE_ADD.getWidth(),
                            y1 + ((imgDE_ADD.getHeight() - h) >> 1),
                            Graphics.HCENTER | Graphics.VCENTER);

                    KUtils.drawImage(GameView.g, imgDE_ADD,
                            x1 + gameView.lz.pro_2[i].getWidth() + (w * 3) + ((imgDE.getWidth() >> 1) * 9),
                            y1 + ((imgDE_ADD.getHeight() - h) >> 1),
                            Graphics.HCENTER | Graphics.VCENTER);

                }
            } else {
                // The second column maps rows 5 to 9 onto combatData[0] to combatData[4].
                KUtils.drawPicNum(GameView.g, GameView.getUiClip(385),
                        combatData[i % 5],
                        x1 + gameView.lz.pro_2[i].getWidth() + imgDE.getWidth(),
                        y1 + ((gameView.lz.pro_2[i].getHeight() - h) >> 1),
                        w,
                        Graphics.LEFT | Graphics.TOP);
            }
        }

        //畫出說明
        GameUI.drawStrings(IText.PROTERTYINFO[menuIndex1],
                (GameView.SCREEN_WIDTH >> 5) * 14,
                y + gameView.lz.pro_2[0].getHeight(),
                (byte) 1,
                Graphics.LEFT | Graphics.TOP);

        //畫出剩餘點數
        y += gameView.lz.pro_2[0].getHeight() + (gameView.lz.pro_2[0].getHeight() >> 1) * 3 * 4;

        KUtils.drawImage(GameView.g, gameView.lz.pro_2[10],
                (GameView.SCREEN_WIDTH >> 1) + (imgADD.getWidth() << 1),
                y,
                Graphics.TOP | Graphics.BOTTOM);

        KUtils.drawPicNum(GameView.g, GameView.getUiClip(385),
                points,
                (GameView.SCREEN_WIDTH >> 1) + ((imgADD.getWidth() >> 1) * 5),
                y + ((gameView.lz.pro_2[10].getHeight() - GameView.getUiClip(385).getHeight()) >> 1),
                w,
                Graphics.LEFT | Graphics.TOP);

        GameUI.fillRoundRect(10, GameView.SCREEN_HEIGHT - 15,
                GameView.SCREEN_WIDTH - 20,
                12, 10, 0x174A67);

        // A max of 0 or less is treated as 1. The result is capped below so the fill stays inside
        // the track.
        int exp = (GameView.role.exp_cur * 100) / (GameView.role.exp_max > 0 ? GameView.role.exp_max : 1);

        exp = (exp < 100 ? exp : 100);
        GameUI.fillRoundRect(10, GameView.SCREEN_HEIGHT - 20,
                (GameView.SCREEN_WIDTH - 20) * exp / 100,
                12, 10, 0xD3985C);

        GameUI.drawString("exp", 10, GameView.SCREEN_HEIGHT - 25,
                (byte) 1, Graphics.LEFT | Graphics.TOP);

        GameUI.drawString(GameView.role.exp_cur + "/" + GameView.role.exp_max,
                GameView.SCREEN_WIDTH >> 1,
                GameView.SCREEN_HEIGHT - 25,
                (byte) 1, Graphics.HCENTER | Graphics.TOP);

        GameUI.drawButtons(5,
                GameView.SCREEN_WIDTH - GameView.getUiClip(815).getWidth() - 5,
                GameView.SCREEN_HEIGHT - GameView.getUiClip(815).getHeight());

        // The guide highlight is drawn last so it sits on top of the whole screen. It appears only
        // when _isGuide is true, and steps other than 1 and 2 draw nothing.
        switch (_guideStep) {
            case 1:
                if (_isGuide) {
                    // Step 1 frames a band about seven text lines from the top.
                    GameUI.drawGuide(0,
                            FONT_HEIGHT * 7 - (FONT_HEIGHT >> 1),
                            GameView.SCREEN_WIDTH - 2,
                            FONT_HEIGHT * 7,
                            (byte) 3);
                }
                break;
            case 2:
                if (_isGuide) {
                    // Step 2 frames the button area in the bottom-left corner.
                    GameUI.drawGuide(0,
                            GameView.SCREEN_HEIGHT - GameView.getUiClip(805).getHeight(),
                            GameView.getUiClip(805).getWidth() + 10,
                            GameView.getUiClip(805).getHeight() - 1,
                            (byte) 3);
                }
                break;
            default:
                break;
        }
    }

    //人物屬性界面
    public void OnShow_Property(int[] dtX, int[] dtY, int[] endX, int[] endY, String str) {
        // y starts at the header height returned by drawActro.
        int x = 0, y = drawActro(dtX, dtY, endX, endY, str);
        //畫出EXP
        GameUI.fillRoundRect(10, GameView.SCREEN_HEIGHT - 15, GameView.SCREEN_WIDTH - 20, 12, 10, 0x174A67);

        int exp = (GameView.role.exp_cur * 100) / (GameView.role.exp_max > 0 ? GameView.role.exp_max : 1);
        exp = (exp < 100 ? exp : 100);

        GameUI.fillRoundRect(10, GameView.SCREEN_HEIGHT - 20, (GameView.SCREEN_WIDTH - 20) * exp / 100, 12, 10, 0xD3985C);
        GameUI.drawString("exp", 10, GameView.SCREEN_HEIGHT - 25, (byte) 1, Graphics.LEFT | Graphics.TOP);

        GameUI.drawString(GameView.role.exp_cur + "/" + GameView.role.exp_max, GameView.SCREEN_WIDTH >> 1, GameView.SCREEN_HEIGHT - 25, (byte) 1, Graphics.HCENTER | Graphics.TOP);

        GameUI.drawButtons(-1, GameView.SCREEN_WIDTH - GameView.getUiClip(805).getWidth() - 5, GameView.SCREEN_HEIGHT - GameView.getUiClip(815).getHeight());

        //畫出屬性細節
        x += dtX[1] + endX[1];
        // The detail list starts one text line below the drag offset of the second panel.
        y += dtY[1] + endY[1];
        y += FONT_HEIGHT;
        // The entries fill columns of six lines, each eight characters wide. For example, i = 7
        // goes to column 1, line 1.
        for (int i = 0; i < combat.length; i++) {
            GameUI.drawFaceString(combat[i], x + (FONT_WIDTH << 3) * (i / 6), y + FONT_HEIGHT * (i % 6), (byte) -1, (byte) 1);
        }
    }

	// //////////////////////////////////

	/** 宠物信息 **/
	public int drawPet_Info(int[] dtX, int[] dtY, int[] endX, int[] endY) {
		int px = 0;
		int py = 0;
		py += this.drawIcon_Title_Up_Pet(dtX, dtY, endX, endY);
		Image ImgStarHole = GameView.getUiClip(645);
		Image ImgStar = GameView.getUiClip(655);
		{
			{
				KUtils.drawImage(GameView.g, GameView.getUiClip(555), px, py, Graphics.TOP | Graphics.LEFT);
				// The pet animation, war icon and lock icon are drawn only when an actor exists
				// for petIndex.
				AniManage.Actor ae = gameView.getAniEnemy(petIndex);
				if (ae != null) {
					Image petInWarStr = GameView.getUiClip(petInWar ? 625
							: 665);
					KUtils.drawImage(GameView.g, petInWarStr, GameView.getUiClip(555).getWidth()
							- petInWarStr.getWidth() + px, petInWarStr
							.getHeight() / 2 + py, Graphics.TOP | Graphics.LEFT);
					if (isLockPet) {
						/** 锁定图标 **/
						Image petLockStr = GameView.getUiClip(1165);
						// The lock icon sits immediately left of the war icon, against the
						// portrait's right edge.
						KUtils.drawImage(GameView.g, petLockStr, GameView.getUiClip(555)
								.getWidth()
								- petLockStr.getWidth()
								- petInWarStr.getWidth() + px, petLockStr
								.getHeight() / 2 + py, Graphics.TOP | Graphics.LEFT);
					}
					// The portrait height is rounded down to a multiple of 4 before subtracting 4.
					// For example, 53 becomes 52, giving 48.
					ae.OnShow(
							px + (GameView.getUiClip(555).getWidth() >> 1),
							py
									+ (GameView.getUiClip(555).getHeight() >> 2 << 2)
									- 4, gameView.status[2], false);
					ae.nextFrame(gameView.status[2]);
				}
			}

		}
		String temp1 = null;
		// Only the values 0, 1 and 2 set a label; any other value leaves temp1 null.
		switch (petIsBaby) {
		case 0:
			temp1 = GameUI.getColorStr((byte) 1) + "野生";
			break;
		case 1:
			temp1 = GameUI.getColorStr((byte) 6) + "宝宝";
			break;
		case 2:
			temp1 = GameUI.getColorStr((byte) 6) + "二代";
			break;
		}
		GameUI.drawColorString(temp1, px + (FONT_WIDTH >> 1), py, (byte) -1,
				Graphics.TOP | Graphics.LEFT);

		// 名字,等级,性别,忠诚
		String[] temp = new String[5];
		temp[0] = petName;
		temp[1] = petLv + "";
		temp[2] = (petSex == 0 ? "雌" : "雄");
		temp[3] = petLoyalty + "";
		temp[4] = "";

		// petStar counts half stars. starNum is the number of whole stars, and starNum1 is the
		// slot for the trailing half. For example, petStar 5 gives starNum 2 and starNum1 2, so
		// two whole stars are drawn and a half star sits in slot 2.
		byte starNum = (byte) (petStar >> 1);
		byte starNum1 = (byte) (petStar % 2 + (starNum - 1));

		for (int i = 0; i < gameView.lz.pet_3.length; i++) {
			// 每列4个
			int proDisX = (i >> 2) * (GameView.SCREEN_WIDTH / 3);
			int proDisY = (i % 4) * (gameView.lz.pet_3[i].getHeight());

			// Labels start 10/8 of the portrait width from px. For example, an 80 px portrait
			// gives a 100 px offset.
			KUtils.drawImage(GameView.g, gameView.lz.pet_3[i], px
					+ (GameView.getUiClip(555).getWidth() >> 3) * 10 + proDisX,
					py + proDisY, Graphics.TOP | Graphics.LEFT);
			if (temp[i] != null) {
				GameUI.drawString(temp[i], px
						+ (gameView.lz.pet_3[i].getWidth() >> 1) * 3
						+ (GameView.getUiClip(555).getWidth() >> 3) * 10 + proDisX, py
						+ (gameView.lz.pet_3[i].getHeight() - FONT_HEIGHT >> 1)
						+ proDisY, (byte) 1, Graphics.TOP | Graphics.LEFT);
			}
			// The star row is drawn only beside the last pet_3 label, whose text entry temp[4] is
			// the empty string.
			if (i >= gameView.lz.pet_3.length - 1) {
				for (int j = 0; j < 5; j++) {
					// There are five empty star slots. Each one is the image plus a mirrored copy
					// shifted right by one image width, and slots are spaced four image widths
					// apart.
					KUtils.drawImage(GameView.g, ImgStarHole, px
							+ (gameView.lz.pet_3[i].getWidth() >> 1) * 3
							+ (GameView.getUiClip(555).getWidth() >> 3) * 10 + proDisX
							+ (ImgStarHole.getWidth() << 2) * j, py
							+ (gameView.lz.pet_3[i].getHeight() - ImgStarHole
									.getHeight() >> 1)
							+ proDisY, Graphics.TOP | Graphics.LEFT);

					KUtils.drawImage(GameView.g, ImgStarHole, 0, 0, ImgStarHole
							.getWidth(), ImgStarHole.getHeight(),
							Sprite.TRANS_MIRROR, px
									+ (gameView.lz.pet_3[i].getWidth() >> 1)
									* 3
									+ (GameView.getUiClip(555).getWidth() >> 3) * 10 + proDisX
									+ (ImgStarHole.getWidth() << 2) * j
									+ ImgStarHole.getWidth(), py
									+ (gameView.lz.pet_3[i].getHeight() - ImgStarHole
											.getHeight() >> 1) + proDisY,
							Graphics.TOP | Graphics.LEFT);

				}

				// The guard matters because petStar 0 would give starNum1 -1 and place a half star
				// left of the first slot. For even counts, the trailing draw lands on the left
				// half of slot starNum-1, which is already drawn.
				if (petStar > 0) {
					for (int j = 0; j < starNum; j++) {
						KUtils.drawImage(GameView.g, ImgStar, px
								+ (gameView.lz.pet_3[i].getWidth() >> 1) * 3
								+ (GameView.getUiClip(555).getWidth() >> 3) * 10 + proDisX
								+ (ImgStar.getWidth() << 2) * j, py
								+ (gameView.lz.pet_3[i].getHeight() - ImgStar
										.getHeight() >> 1) + proDisY,
								Graphics.TOP | Graphics.LEFT);
						KUtils
								.drawImage(GameView.g, ImgStar, 0, 0, ImgStar
										.getWidth(), ImgStar.getHeight(),
										Sprite.TRANS_MIRROR, px
												+ (gameView.lz.pet_3[i]
														.getWidth() >> 1)
												* 3
												+ (GameView.getUiClip(555).getWidth() >> 3)
												* 10
												+ proDisX
												+ (ImgStar.getWidth() << 2) * j
												+ ImgStar.getWidth(), py
												+ (gameView.lz.pet_3[i]
														.getHeight() - ImgStar
														.getHeight() >> 1)
												+ proDisY, Graphics.TOP | Graphics.LEFT);
					}
					KUtils.drawImage(GameView.g, ImgStar, px
							+ (gameView.lz.pet_3[i].getWidth() >> 1) * 3
							+ (GameView.getUiClip(555).getWidth() >> 3) * 10 + proDisX
							+ (ImgStar.getWidth() << 2) * starNum1, py
							+ (gameView.lz.pet_3[i].getHeight() - ImgStar
									.getHeight() >> 1) + proDisY, Graphics.TOP
							| Graphics.LEFT);
				}

			}
		}

		/** 装备 **/
		if (GameView.gameState == 81) {
			for (int i = 0; i < 3; i++) {
				int proDisX = i * 42 + GameView.SCREEN_WIDTH / 3;
				int proDisY = gameView.lz.pet_3[i].getHeight() * 2;
				int side = GameUI.drawBagRect(px
						+ (GameView.getUiClip(555).getWidth() >> 3) * 10
						+ proDisX, py + proDisY);
				// Equipment is keyed by the slot number as a string, "0" to "2". Empty slots still
				// get their frame from drawBagRect.
				GameItem ob = (GameItem) petEqu.get(i + "");
				if (ob != null) {

					ob.OnShow(px
							+ (GameView.getUiClip(555).getWidth() >> 3) * 10
							+ proDisX, py + proDisY, false, Graphics.TOP | Graphics.LEFT);
					ob.OnShowColor(px
							+ (GameView.getUiClip(555).getWidth() >> 3) * 10
							+ proDisX, py + proDisY, Graphics.TOP | Graphics.LEFT);
				}
				// Value 0 overlays every equipment slot, whether or not it holds an item.
				if (petIsBaby == 0) {
					GameUI.drawAlphaRect(GameView.g, px
							+ (GameView.getUiClip(555).getWidth() >> 3) * 10
							+ proDisX, py + proDisY, side, side, false);
				}
				// In this view menuIndex0 selects one of the three equipment slots.
				if (menuIndex0 == i) {
					GameUI.drawBagCursor(
							px + (GameView.getUiClip(555).getWidth() >> 3) * 10
									+ proDisX, py + proDisY, side, side);
				}
			}
		} else if (GameView.gameState == 80) {
			GameUI.drawString(
					"评分:" + grade,
					px + (GameView.getUiClip(555).getWidth() >> 3) * 10
							+ GameView.SCREEN_WIDTH / 3, py
							+ (FONT_HEIGHT << 1), (byte) 1, Graphics.TOP | Graphics.LEFT);
		}
		/** 边框 **/
		py += (GameView.getUiClip(555).getHeight() >> 3) * 9;
		KUtils.drawImage(GameView.g, (GameView.getUiClip(865)),
				px + (GameView.SCREEN_WIDTH - GameView.getUiClip(865).getWidth() >> 1),
				py, Graphics.TOP | Graphics.LEFT);

		// The returned y lies below the portrait area, which is 9/8 of the portrait height, and is
		// where the frame image is drawn.
		return py;
	}

	/** 宠物:信息 **/
	public void OnShow_Info_Pet(int[] dtX, int[] dtY, int[] endX, int[] endY) {
		int px = 0;
		int py = 0;
		py += this.drawPet_Info(dtX, dtY, endX, endY);

		// 经验条
		{
			GameUI.fillRoundRect(10, GameView.SCREEN_HEIGHT - 10 - 5, GameView.SCREEN_WIDTH - 20, 12,
					10, 0x174A67);
			// A max of zero or below is treated as 1, and the result is capped at 100. For
			// example, 30/120 gives 25, so the bar is a quarter of SCREEN_WIDTH-20 wide.
			// petExp*100 is int arithmetic and wraps above Integer.MAX_VALUE/100.
			int exp2 = petExp * 100 / (petMaxExp <= 0 ? 1 : petMaxExp);
			if (exp2 >= 100)
				exp2 = 100;
			GameUI.fillRoundRect(10, GameView.SCREEN_HEIGHT - 10 - 10, (GameView.SCREEN_WIDTH - 20)
					* exp2 / 100, 12, 10, 0xD3985C);
			GameUI.drawString("exp", 10, GameView.SCREEN_HEIGHT - 10 - 15, (byte) 1, Graphics.TOP | Graphics.LEFT);
			GameUI.drawString(petExp + "/" + petMaxExp, GameView.SCREEN_WIDTH >> 1, GameView.SCREEN_HEIGHT
					- 10 - 15, (byte) 1, Graphics.HCENTER | Graphics.TOP);
		}

		GameUI.drawButtons(
				-1,
				GameView.SCREEN_WIDTH - GameView.getUiClip(805).getWidth() - 5,
				GameView.SCREEN_HEIGHT - GameView.getUiClip(815).getHeight());

		// Only element 1 of the offset arrays positions the combat list.
		px += dtX[1] + endX[1];
		py += dtY[1] + endY[1];
		py += FONT_HEIGHT;
		for (int i = 0; i < combat.length; i++) {
			// Six entries go in each column, and columns are ten font widths apart.
			int faceDisX = FONT_WIDTH * 10 * (i / 6);
			int faceDisY = FONT_HEIGHT * (i % 6);

			GameUI.drawFaceString(combat[i], px + faceDisX, py + faceDisY,
					(byte) -1, (byte) 1);
		}
	}

	/** 宠物:评分 **/
	public void OnShow_Grade_Pet(int[] dtX, int[] dtY, int[] endX, int[] endY) {
		// This is the same drawing as the info view. The equipment slots or the grade line are
		// chosen in drawPet_Info from GameView.gameState.
		int px = 0;
		int py = 0;
		py += this.drawPet_Info(dtX, dtY, endX, endY);

		// 经验条
		{
			GameUI.fillRoundRect(10, GameView.SCREEN_HEIGHT - 10 - 5, GameView.SCREEN_WIDTH - 20, 12,
					10, 0x174A67);
			int exp2 = petExp * 100 / (petMaxExp <= 0 ? 1 : petMaxExp);
			if (exp2 >= 100)
				exp2 = 100;
			GameUI.fillRoundRect(10, GameView.SCREEN_HEIGHT - 10 - 10, (GameView.SCREEN_WIDTH - 20)
					* exp2 / 100, 12, 10, 0xD3985C);
			GameUI.drawString("exp", 10, GameView.SCREEN_HEIGHT - 10 - 15, (byte) 1, Graphics.TOP | Graphics.LEFT);
			GameUI.drawString(petExp + "/" + petMaxExp, GameView.SCREEN_WIDTH >> 1, GameView.SCREEN_HEIGHT
					- 10 - 15, (byte) 1, Graphics.HCENTER | Graphics.TOP);
		}

		GameUI.drawButtons(
				-1,
				GameView.SCREEN_WIDTH - GameView.getUiClip(805).getWidth() - 5,
				GameView.SCREEN_HEIGHT - GameView.getUiClip(815).getHeight());

		px += dtX[1] + endX[1];
		py += dtY[1] + endY[1];
		py += FONT_HEIGHT;
		for (int i = 0; i < combat.length; i++) {
			int faceDisX = FONT_WIDTH * 10 * (i / 6);
			int faceDisY = FONT_HEIGHT * (i % 6);

			GameUI.drawFaceString(combat[i], px + faceDisX, py + faceDisY,
					(byte) -1, (byte) 1);
		}
	}

	/** 个人:信息 **/
	public void OnShow_Actor_Info(int[] dtX, int[] dtY, int[] endX, int[] endY,
			String str) {
		int px = 0;
		int py = this.drawActro(dtX, dtY, endX, endY, str);
		// 经验条
		{
			GameUI.fillRoundRect(10, GameView.SCREEN_HEIGHT - 10 - 5, GameView.SCREEN_WIDTH - 20, 12,
					10, 0x174A67);
			int exp2 = GameView.role.exp_cur * 100
					/ (GameView.role.exp_max <= 0 ? 1 : GameView.role.exp_max);
			if (exp2 >= 100)
				exp2 = 100;
			GameUI.fillRoundRect(10, GameView.SCREEN_HEIGHT - 10 - 10, (GameView.SCREEN_WIDTH - 20)
					* exp2 / 100, 12, 10, 0xD3985C);
			GameUI.drawString("exp", 10, GameView.SCREEN_HEIGHT - 10 - 15, (byte) 1, Graphics.TOP | Graphics.LEFT);
			GameUI.drawString(GameView.role.exp_cur + "/"
					+ GameView.role.exp_max, GameView.SCREEN_WIDTH >> 1, GameView.SCREEN_HEIGHT
					- 10 - 15, (byte) 1, Graphics.HCENTER | Graphics.TOP);
		}
		GameUI.drawButtons(
				-1,
				GameView.SCREEN_WIDTH - GameView.getUiClip(805).getWidth() - 5,
				GameView.SCREEN_HEIGHT - GameView.getUiClip(815).getHeight());

		py += FONT_HEIGHT;
		for (int i = 0; i < combat.length; i++) {
			// Columns here are eight font widths apart rather than ten.
			int faceDisX = (FONT_WIDTH << 3) * (i / 6);
			int faceDisY = FONT_HEIGHT * (i % 6);

			GameUI.drawFaceString(combat[i], px + faceDisX, py + faceDisY,
					(byte) -1, (byte) 1);
		}
	}

	public void OnShow_Actor_Status(int[] dtX, int[] dtY, int[] endX,
			int[] endY, String str) {
		int px = 0;
		int py = 0;
		// The panel is 7/8 of the screen wide. For example, width 240 gives w 210 and side 52, so
		// the panel is 13*9 = 117 tall.
		int w = GameView.SCREEN_WIDTH - (GameView.SCREEN_WIDTH >> 3);
		int side = w >> 2;
		py += this.drawIcon_Title_Up(dtX, dtY, endX, endY, str);
		GameUI.fillRect(px + (GameView.SCREEN_WIDTH >> 4), py, w, (side >> 2) * 9, 0xE7E6DC);
		GameUI.fillRect(px + (GameView.SCREEN_WIDTH >> 4), py, w, FONT_HEIGHT, 0xBA814D);
		KUtils.drawImage(GameView.g, gameView.lz.pro_6[0], px + (GameView.SCREEN_WIDTH >> 2), py
				+ (FONT_HEIGHT - gameView.lz.pro_6[0].getHeight() >> 1),
				Graphics.HCENTER | Graphics.TOP);
		KUtils.drawImage(
				GameView.g,
				gameView.lz.pro_6[1],
				px + (GameView.SCREEN_WIDTH >> 2) * 3,
				py + (FONT_HEIGHT - gameView.lz.pro_6[1].getHeight() >> 1),
				Graphics.HCENTER | Graphics.TOP);
		py += FONT_HEIGHT << 1;
		/** 页选 **/
		int maxRow = 4;
		if (buffStr != null) {
			for (int i = 0; i < (maxRow); i++) {
				// curSignPage is 1-based, so page 1 shows buffStr entries 0 to 3.
				int index = (curSignPage - 1) * maxRow + i;
				{
					if (index < buffStr.length) {
						// Here menuIndex0 is the row within the current page. The highlight bar
						// steps 2.5 font heights per row.
						if (menuIndex0 == index % maxRow) {
							GameUI
									.fillRect(
											FONT_WIDTH * 3
													+ px
													,
											py
													+ (FONT_HEIGHT - gameView.lz.pro_6[2]
															.getHeight() >> 1)
													+ (((FONT_HEIGHT >> 1) * 5) * menuIndex0),
											(w >> 3) * 5, gameView.lz.pro_6[2]
													.getHeight(), 0x999999);
							KUtils.drawImage(
									GameView.g,
									gameView.lz.pro_6[2],
									FONT_WIDTH * 3
											+ px + (w >> 3) * 5,
									py
											+ (FONT_HEIGHT - gameView.lz.pro_6[2].getHeight() >> 1)
											+ (((FONT_HEIGHT >> 1) * 5) * menuIndex0),
									Graphics.TOP | Graphics.LEFT);
						}

						int dth = 0;
						// Entries with more than one line are shifted down by half the gap between
						// the font height and the bar height.
						if (buffStr[index].length > 1) {
							dth = FONT_HEIGHT
									- gameView.lz.pro_6[2].getHeight() >> 1;
						}
						for (int j = 0; j < buffStr[index].length; j++) {
							// The separator is "(!)" followed by 1, joined as a string. a[0] is
							// drawn on the left, and a[1] at half the screen width.
							String[] a = GameUI.strSplit(buffStr[index][j], "(!)"
									+ 1);
							
								GameUI.drawFaceString("|01" + a[0], FONT_WIDTH * 3
										+ px, (FONT_HEIGHT >> 1)
										* 5
										* i
										+ py
										+ FONT_HEIGHT * j + dth, (byte) -1,
										(byte) 1);
							
						
							
								GameUI.drawFaceString("|01" + a[1], FONT_WIDTH * 3
										+ px + (GameView.SCREEN_WIDTH >> 1),
										(FONT_HEIGHT >> 1)
												* 5
												* i
												+ py
												+ FONT_HEIGHT * j + dth,
										(byte) -1, (byte) 1);
						

						}
					}
				}
			}
		}

		/** 标签页 **/
		GameUI.drawString(curSignPage + "/" + signPages + "页", GameView.SCREEN_WIDTH >> 1, GameView.SCREEN_HEIGHT - FONT_HEIGHT, (byte) 1, Graphics.HCENTER
				| Graphics.TOP);
		GameUI.drawString("上一页", (GameView.SCREEN_WIDTH >> 1) - (GameView.SCREEN_WIDTH >> 2), GameView.SCREEN_HEIGHT
				- FONT_HEIGHT, (byte) 1, Graphics.HCENTER | Graphics.TOP);
		GameUI.drawString("下一页", (GameView.SCREEN_WIDTH >> 1) + (GameView.SCREEN_WIDTH >> 2), GameView.SCREEN_HEIGHT
				- FONT_HEIGHT, (byte) 1, Graphics.HCENTER | Graphics.TOP);
		GameUI.drawButtons(
				-1,
				GameView.SCREEN_WIDTH - GameView.getUiClip(805).getWidth() - 5,
				GameView.SCREEN_HEIGHT - GameView.getUiClip(815).getHeight());

	}

	/** 个人:生产 **/
	public void OnShow_Life(int[] dtX, int[] dtY, int[] endX, int[] endY,
			String str) {
		clearCuePo();
		int maxCol = 5;
		int px = 0;
		int py = 0;
		// The two side-by-side panels are each half the screen minus 1/32 wide.
		int w = (GameView.SCREEN_WIDTH >> 1) - (GameView.SCREEN_WIDTH >> 5);
		py += this.drawIcon_Title_Up(dtX, dtY, endX, endY, str);
		GameUI.fillRect(px + (GameView.SCREEN_WIDTH >> 6), py, w, FONT_HEIGHT * 12,
				0xE7E6DC);
		GameUI.fillRect((GameView.SCREEN_WIDTH >> 1) + px
				+ (GameView.SCREEN_WIDTH >> 6), py, w, FONT_HEIGHT * 12, 0xE7E6DC);
		GameUI.fillRect(px + (GameView.SCREEN_WIDTH >> 6), py, w, FONT_HEIGHT, 0xBA814D);
		GameUI.fillRect((GameView.SCREEN_WIDTH >> 1) + px
				+ (GameView.SCREEN_WIDTH >> 6), py, w, FONT_HEIGHT, 0xBA814D);
		KUtils.drawImage(GameView.g, gameView.lz.pro_8[0], px + (GameView.SCREEN_WIDTH >> 2), py
				+ (FONT_HEIGHT - gameView.lz.pro_8[0].getHeight() >> 1),
				Graphics.HCENTER | Graphics.TOP);
		KUtils.drawImage(
				GameView.g,
				gameView.lz.pro_8[1],
				px + (GameView.SCREEN_WIDTH >> 2) * 3,
				py + (FONT_HEIGHT - gameView.lz.pro_8[1].getHeight() >> 1),
				Graphics.HCENTER | Graphics.TOP);
		py += FONT_HEIGHT << 1;
		/** 页选 **/
		int a = Math.max(0, menuIndex0 - maxCol + 1);
		int index = menuIndex0;
		int dt = a;
		// The highlight bar is drawn only when landID is non-empty.
		if (landID != null && landID.length > 0) {
			GameUI
					.fillRect(
							(GameView.SCREEN_WIDTH >> 6) + px
									,
							py
									+ (FONT_HEIGHT - gameView.lz.pro_8[2]
											.getHeight() >> 1)
									+ (index - dt)
									* gameView.lz.pro_8[2].getHeight(),
							(w >> 3) * 4, gameView.lz.pro_8[2].getHeight(),
							0x999999);
			KUtils.drawImage(
					GameView.g,
					gameView.lz.pro_8[2],
					(GameView.SCREEN_WIDTH >> 6)
							+ px + (w >> 3) * 4,
					py
							+ (FONT_HEIGHT - gameView.lz.pro_8[2].getHeight() >> 1)
							+ (index - dt) * gameView.lz.pro_8[2].getHeight(),
					Graphics.TOP | Graphics.LEFT);
		}
		for (int i = 0; i < maxCol; i++) {

			if (landDes == null) {
				continue;
			}
			// landDes[0] holds names, one per row, and landDes[1] and landDes[2] hold the count
			// and remaining time per entry.
			if (i + a < landDes[0].length) {
				GameUI.drawFaceString("|01" + landDes[0][i + a],
						(GameView.SCREEN_WIDTH >> 6) + px, py
								+ ((gameView.lz.pro_8[2].getHeight() - (FONT_HEIGHT << 1)) >> 1)
								+ gameView.lz.pro_8[2].getHeight() * i, (byte) -1, (byte) 1);

			}
		}
		// These details use the absolute index menuIndex0, not the visible row, and need a plot.
		if (landID.length > 0) {
			GameUI.drawFaceString("|01生产次数: " + landDes[1][menuIndex0], (GameView.SCREEN_WIDTH >> 1)
					+ px + (GameView.SCREEN_WIDTH >> 6),
					py
							+ ((gameView.lz.pro_8[2].getHeight() - (FONT_HEIGHT << 1)) >> 1),
					(byte) -1, (byte) 1);
			GameUI.drawFaceString("|01剩余时间: " + landDes[2][menuIndex0], (GameView.SCREEN_WIDTH >> 1)
					+ px + (GameView.SCREEN_WIDTH >> 6),
					py
							+ ((gameView.lz.pro_8[2].getHeight() - (FONT_HEIGHT << 1)) >> 1)
							+ (FONT_HEIGHT << 1), (byte) -1, (byte) 1);
		}
		/** 标签页 **/
		GameUI.drawString(curSignPage + "/" + signPages + "页", GameView.SCREEN_WIDTH >> 1, GameView.SCREEN_HEIGHT - FONT_HEIGHT, (byte) 1, Graphics.HCENTER
				| Graphics.TOP);
		GameUI.drawString("上一页", (GameView.SCREEN_WIDTH >> 1) - (GameView.SCREEN_WIDTH >> 2), GameView.SCREEN_HEIGHT
				- FONT_HEIGHT, (byte) 1, Graphics.HCENTER | Graphics.TOP);
		GameUI.drawString("下一页", (GameView.SCREEN_WIDTH >> 1) + (GameView.SCREEN_WIDTH >> 2), GameView.SCREEN_HEIGHT
				- FONT_HEIGHT, (byte) 1, Graphics.HCENTER | Graphics.TOP);
		GameUI.drawButtons(
				-1,
				GameView.SCREEN_WIDTH - GameView.getUiClip(805).getWidth() - 5,
				GameView.SCREEN_HEIGHT - GameView.getUiClip(815).getHeight());

	}

	/*
	 *
	 * 功能:特殊界面
	 */

    /**
     * 生产
     */
    public void OnShow_Production(int[] dtX, int[] dtY, int[] endX, int[] endY, String str) {
    	// Cleared first so a popup appears only when the branch below raises one for the current
    	// row.
    	clearCuePo();
        final int maxCol = 5;
        int x = 0;
        int y = 0;

        // 中间隔断
        final int w = (GameView.SCREEN_WIDTH >> 1) - (GameView.SCREEN_WIDTH >> 5);
        // 信纸界面背景
        y += drawIcon_Title_Up(dtX, dtY, endX, endY, str);
        // Each panel is half the screen minus 1/32 of it; with a width of 240, w = 120 - 7 = 113
        // and the panels start at x = 3 and x = 123.
        GameUI.fillRect(x + (GameView.SCREEN_WIDTH >> 6), y, w, FONT_HEIGHT * 12, 0xE7E6DC);
        GameUI.fillRect(x + (GameView.SCREEN_WIDTH >> 1) + (GameView.SCREEN_WIDTH >> 6), y, w, FONT_HEIGHT * 12, 0xE7E6DC);

        // 标题
        GameUI.fillRect(x + (GameView.SCREEN_WIDTH >> 6), y, w, FONT_HEIGHT, 0xBA814D);
        GameUI.fillRect(x + (GameView.SCREEN_WIDTH >> 1) + (GameView.SCREEN_WIDTH >> 6), y, w, FONT_HEIGHT, 0xBA814D);

        // 产出和配方
        KUtils.drawImage(GameView.g, gameView.lz.pro_7[0],
                x + (GameView.SCREEN_WIDTH >> 2), y + ((FONT_HEIGHT - gameView.lz.pro_7[0].getHeight()) >> 1), Graphics.HCENTER | Graphics.TOP);
        KUtils.drawImage(GameView.g, gameView.lz.pro_7[1],
                x + ((GameView.SCREEN_WIDTH >> 2) * 3), y + ((FONT_HEIGHT - gameView.lz.pro_7[1].getHeight()) >> 1), Graphics.HCENTER | Graphics.TOP);

        // The list starts two font heights down, below the title bar.
        y += (FONT_HEIGHT << 1);//信纸界面背景
        Image grid = GameView.getUiClip(535);

        // 纪录列表 [产出,配方]
        int a = Math.max(0, menuIndex0 - maxCol + 1);
        int b = Math.max(0, menuIndex1 - maxCol + 1);
        int index = (menuIndex2 == 0) ? menuIndex0 : menuIndex1;
        // Only the active column's cursor and offset drive the highlight, so its screen row index
        // - dt always stays within 0..4.
        int dt = (menuIndex2 == 0) ? a : b;
        //背景高亮
        if (produceType != null && produceType.length > 0) {
            // The x shifts by half the screen per menuIndex2, so menuIndex2 must be 0 or 1 or the
            // highlight lands off the panels.
            GameUI.fillRect(x + (GameView.SCREEN_WIDTH >> 6) + (GameView.SCREEN_WIDTH >> 1) * menuIndex2, y + ((FONT_HEIGHT - gameView.lz.pro_7[7].getHeight()) >> 1) +
                    (index - dt) * gameView.lz.pro_7[7].getHeight(), (w >> 3) * 4, gameView.lz.pro_7[7].getHeight(), 0x999999);
            KUtils.drawImage(GameView.g, gameView.lz.pro_7[7],
            		(GameView.SCREEN_WIDTH >> 1) * menuIndex2 + x + (GameView.SCREEN_WIDTH >> 6) + ((w >> 3) * 4), y + ((FONT_HEIGHT - gameView.lz.pro_7[7].getHeight()) >> 1) + (index - dt) * gameView.lz.pro_7[7].getHeight(), Graphics.LEFT | Graphics.TOP);
        }
        
        // 产出 [内容]
        for (int i = 0; i < maxCol; i++) {
            GameUI.drawBagRect(x + (GameView.SCREEN_WIDTH >> 6), y + ((FONT_HEIGHT - (grid.getHeight())) >> 1) + gameView.lz.pro_7[7].getHeight() * i);
            // Rows past the end of the list still draw their empty grid frame.
            if (produceDes != null && i + a < produceDes.length && produceDes.length > 0) {
                GameUI.drawFaceString("|01" + produceDes[i + a][0], x + (GameView.SCREEN_WIDTH >> 6),
                        y + ((gameView.lz.pro_7[7].getHeight() - FONT_HEIGHT * 2) >> 1) + gameView.lz.pro_7[7].getHeight() * i, (byte) -1, (byte) 1);
            }
        }
        // 配方 [内容]
        for (int i = 0; i < maxCol; i++) {
            GameUI.drawBagRect(x + (GameView.SCREEN_WIDTH >> 1) + ((GameView.SCREEN_WIDTH >> 6)), y + ((FONT_HEIGHT - (grid.getHeight())) >> 1) + gameView.lz.pro_7[7].getHeight() * i);
            if (formulaDes != null && i + b < formulaDes.length && formulaDes.length > 0) {
                GameUI.drawFaceString("|01" + formulaDes[i + b][0],
                    x + (GameView.SCREEN_WIDTH >> 1) + ((GameView.SCREEN_WIDTH >> 6)), y + ((gameView.lz.pro_7[7].getHeight() - FONT_HEIGHT * 2) >> 1) + gameView.lz.pro_7[7].getHeight() * i, (byte) -1, (byte) 1);
            }
        }
        //当前产出和配方弹出框
        if (menuIndex2 == 0) {
            // Element [1] of an entry is the popup text and [0] is the list label, so each entry
            // needs at least two strings. No popup is shown when the cursor is past the end.
            if (produceDes != null && produceDes.length > 0 && produceDes.length > menuIndex0) {
            	gameView.gameGuiPoupo.gotoCuePo(produceDes[menuIndex0][1], x + (GameView.SCREEN_WIDTH >> 6) + FONT_WIDTH * 6, y + ((FONT_HEIGHT - (grid.getHeight())) >> 1) + (menuIndex0 - a) * gameView.lz.pro_7[7].getHeight() + FONT_HEIGHT);
            }
        }else if (menuIndex2 == 1) {
            if (formulaDes != null && formulaDes.length > 0 && formulaDes.length > menuIndex1) {
            	gameView.gameGuiPoupo.gotoCuePo(formulaDes[menuIndex1][1], x + (GameView.SCREEN_WIDTH >> 1) + (GameView.SCREEN_WIDTH >> 6) + FONT_WIDTH * 6,
                    y + ((FONT_HEIGHT - (grid.getHeight())) >> 1) + (menuIndex1 - b) * gameView.lz.pro_7[7].getHeight() + FONT_HEIGHT
                    );
            }
        }

        // 产出 [序号]
        GameUI.drawString((menuIndex0 + 1) + "/6个",
                x + (GameView.SCREEN_WIDTH >> 6) + ((w >> 3) * 4), y + ((FONT_HEIGHT - grid.getHeight()) >> 1) + gameView.lz.pro_7[7].getHeight() * 5, (byte) 1, GameView.g.HCENTER | GameView.g.TOP);
        // 页码按钮
        GameUI.drawString("上一个",
                x + (GameView.SCREEN_WIDTH >> 6) + ((w >> 3) * 2), y + ((FONT_HEIGHT - (grid.getHeight())) >> 1) + gameView.lz.pro_7[7].getHeight() * 5, (byte) 1, GameView.g.HCENTER | GameView.g.TOP);
        GameUI.drawString("下一个",
                x + (GameView.SCREEN_WIDTH >> 6) + ((w >> 3) * 6), y + ((FONT_HEIGHT - (grid.getHeight())) >> 1) + gameView.lz.pro_7[7].getHeight() * 5, (byte) 1, GameView.g.HCENTER | GameView.g.TOP);
        // 配方
        GameUI.drawString(curSignPage + "/" + signPages + "页",
                x + (GameView.SCREEN_WIDTH >> 1) + (GameView.SCREEN_WIDTH >> 6) + ((w >> 3) * 4),
                y + ((FONT_HEIGHT - (grid.getHeight())) >> 1) + gameView.lz.pro_7[7].getHeight() * maxCol, (byte) 1, GameView.g.HCENTER | GameView.g.TOP);
        GameUI.drawString("上一页",
                x + (GameView.SCREEN_WIDTH >> 1) + (GameView.SCREEN_WIDTH >> 6) + ((w >> 3) * 2),
                y + ((FONT_HEIGHT - (grid.getHeight())) >> 1) + gameView.lz.pro_7[7].getHeight() * maxCol, (byte) 1, GameView.g.HCENTER | GameView.g.TOP);
        GameUI.drawString("下一页",
                x + (GameView.SCREEN_WIDTH >> 1) + (GameView.SCREEN_WIDTH >> 6) + ((w >> 3) * 6),
                y + ((FONT_HEIGHT - (grid.getHeight())) >> 1) + gameView.lz.pro_7[7].getHeight() * maxCol, (byte) 1, GameView.g.HCENTER | GameView.g.TOP);

        // 按钮和指示
        GameUI.drawButtons(-1, GameView.SCREEN_WIDTH - GameView.getUiClip(805).getWidth() - 5, GameView.SCREEN_HEIGHT - GameView.getUiClip(815).getHeight());

    }

    /**
     * Draws the full-screen detail of one recipe from curFormulaInfo, curFormulaDes and
     * curFormulaNeeds, which must all be set first.
     */
    public void OnShow_My_Formula() {
        
        int x = 0;
        int y = 0;

        // 信纸界面背景
        GameUI.fillRect(x, y, GameView.SCREEN_WIDTH, GameView.SCREEN_HEIGHT, 0xF5F5E3);// 底色
        Image img = GameView.getUiClip(835);
        final Image space = GameView.getUiClip(865);
        // Tile count is rounded up so the last partial tile still covers the right edge; a width
        // of 240 with a 50-pixel tile gives 4 remainder 40, so 5 tiles.
        int aa = GameView.SCREEN_WIDTH / img.getWidth();
        if (GameView.SCREEN_WIDTH % img.getWidth() > 0) {
            aa++;
        }
        for (int i = 0; i < aa; i++) {
            // Each tile is drawn rotated 180 degrees, left to right across the top edge.
            KUtils.drawImage(GameView.g, img, 0, 0, img.getWidth(),img.getHeight(), Sprite.TRANS_ROT180, x + img.getWidth() * i, y, Graphics.LEFT | Graphics.TOP);  //横向铺设
        }
        // Centring counts characters times FONT_WIDTH, so it assumes every character is FONT_WIDTH
        // wide. curFormulaInfo must be non-null.
        GameUI.drawString(curFormulaInfo, ((GameView.SCREEN_WIDTH - curFormulaInfo.length() * FONT_WIDTH) >> 1), y + ((img.getHeight() - FONT_HEIGHT) >> 1),
                (byte) 1, Graphics.LEFT | Graphics.TOP);

        y += img.getHeight() + FONT_HEIGHT;
        x += (FONT_WIDTH << 1);
        GameUI.drawFaceString(curFormulaDes, x, y, (byte) -1, (byte) 1);
        y += FONT_HEIGHT << 1;
        // Entry 0 is the heading line, so curFormulaNeeds must hold at least one element.
        GameUI.drawString(curFormulaNeeds[0], x, y, (byte) 1, Graphics.LEFT | Graphics.TOP);
        y += 3 * (FONT_HEIGHT >> 1);
        for (int i = 1; i < curFormulaNeeds.length; i++) {
            // Items after the heading go three per row, 8 character widths apart, with a row step
            // of 30; item 4 lands in column 0 of row 1.
            GameUI.drawFaceString(curFormulaNeeds[i], x + ((i - 1) % 3) * (FONT_WIDTH << 3), y + ((i - 1) / 3) * 30, (byte) 9, (byte) 1);
        }
        
        // Rows used by the need items, rounded up; with 5 needs there are 4 items, giving 1 + 1 =
        // 2 rows and y advancing by 60. With only the heading there are 0 rows.
        int row = ((curFormulaNeeds.length - 1) / 3)
                + (((curFormulaNeeds.length - 1) % 3 > 0) ? 1 : 0);
        y += 30 * row;
        KUtils.drawImage(GameView.g, space, (GameView.SCREEN_WIDTH -
        		space.getWidth()) >> 1, y + (space.getHeight() >> 1), Graphics.LEFT | Graphics.TOP);
        y += FONT_HEIGHT;
        GameUI.drawString("提示:自己动手，丰衣足食,还可以奔小康!", x, y, (byte) 1, Graphics.LEFT | Graphics.TOP);
        // 按钮和指示
        GameUI.drawButtons(
                5, GameView.SCREEN_WIDTH - GameView.getUiClip(805).getWidth() - 5, GameView.SCREEN_HEIGHT - GameView.getUiClip(815).getHeight());

    }

    /**
     * The left panel lists the 6 achievement categories with their counts, and the right panel
     * shows up to 4 entries of achi_Zahl_This_IStr.
     */
    public void OnShow_Ach(int[] dtX, int[] dtY, int[] endX, int[] endY, String str) {
        String[] production =
        { "一般", "社交", "任务", "战绩", "副本", "荣誉" };
        int x = 0;
        int y = 0;

        // 中间隔断
        final int w = (GameView.SCREEN_WIDTH >> 1) - (GameView.SCREEN_WIDTH >> 5);
        // 信纸界面背景
        y += drawIcon_Title_Up(dtX, dtY, endX, endY, str);
        
        GameUI.fillRect(x + (GameView.SCREEN_WIDTH >> 6), y, w, FONT_HEIGHT * 12, 0xE7E6DC);
        GameUI.fillRect(x + (GameView.SCREEN_WIDTH >> 1) + (GameView.SCREEN_WIDTH >> 6), y, w, FONT_HEIGHT * 12, 0xE7E6DC);

        // 标题
        GameUI.fillRect(x + (GameView.SCREEN_WIDTH >> 6), y, w, FONT_HEIGHT, 0xBA814D);
        GameUI.fillRect(x + (GameView.SCREEN_WIDTH >> 1) + (GameView.SCREEN_WIDTH >> 6), y, w, FONT_HEIGHT, 0xBA814D);
        // 类别和明细
        KUtils.drawImage(GameView.g, gameView.lz.pro_9[0],
                x + (GameView.SCREEN_WIDTH >> 2), y + ((FONT_HEIGHT - gameView.lz.pro_9[0].getHeight()) >> 1), Graphics.HCENTER | Graphics.TOP);
        // achi_Type indexes pro_9 directly, so it must be a valid index into that array; slot 0 is
        // the category header and slot 7 is the pointer.
        KUtils.drawImage(GameView.g, gameView.lz.pro_9[achi_Type],
                x + (GameView.SCREEN_WIDTH >> 2) * 3, y + ((FONT_HEIGHT - gameView.lz.pro_9[achi_Type].getHeight()) >> 1), Graphics.HCENTER | Graphics.TOP);

        y += (FONT_HEIGHT << 1);//信纸界面背景
        // 纪录列表 [类别纪录,明细纪录]
        // 背景高亮
        GameUI.fillRect(x + (GameView.SCREEN_WIDTH >> 6), y + ((FONT_HEIGHT - gameView.lz.pro_9[7].getHeight()) >> 1) + menuIndex0 * ((FONT_HEIGHT >> 1) * 3), (w >> 3) * 5, gameView.lz.pro_9[7].getHeight(), 0x999999);
        // The highlight step of 1.5 font heights matches the category row spacing of i * 3 half
        // heights.
        KUtils.drawImage(GameView.g, gameView.lz.pro_9[7],
                x + (GameView.SCREEN_WIDTH >> 6) + ((w >> 3) * 5),
                y + ((FONT_HEIGHT - gameView.lz.pro_9[7].getHeight()) >> 1) + menuIndex0 * ((FONT_HEIGHT >> 1) * 3),
                Graphics.LEFT | Graphics.TOP);

        

        // 每项的完成量总览 [内容]
        for (int i = 0; i < production.length; ++i) {
            // achi_Zahl_This needs a row for each of the 6 categories, holding {done, total}.
            GameUI.drawString(production[i] + " " + achi_Zahl_This[i][0] + "/" + achi_Zahl_This[i][1],
                    x + (GameView.SCREEN_WIDTH >> 5), y + ((FONT_HEIGHT - gameView.lz.pro_9[7].getHeight()) >> 1) + (FONT_HEIGHT >> 1) * i * 3, (byte) 1, Graphics.LEFT | Graphics.TOP);  // 字号 1
        }
        // The summary sits at slot 6, one row below the last of the 6 categories.
        GameUI.drawString("成就点:" + achi_Point + "/" + achi_Points + " 完成量:" + achi_Zahl + "/" + achi_Zahls, x + (GameView.SCREEN_WIDTH >> 5),
                y + ((FONT_HEIGHT - gameView.lz.pro_9[7].getHeight()) >> 1) + (FONT_HEIGHT >> 1) * 6 * 3,
                (byte) 1, Graphics.LEFT | Graphics.TOP);  // 字号 1
        
        /** 这是要显示的成就表 */
        if (achi_Zahl_This_IStr != null) {
            int maxRow = 4;
        	int row;
        	// The visible row count is the entry count capped at 4.
        	if (achi_Zahl_This_IStr.length < maxRow) {
        		row = achi_Zahl_This_IStr.length;
        	}else {
        		row = maxRow;
        	}
            // Same scroll rule as the production list; with 10 entries, row 4 and menuIndex1 = 6,
            // a = 3 and entries 3..6 show. i + a stays in range only while menuIndex1 is below the
            // array length.
            int a = Math.max(0, menuIndex1 - row + 1);
            for (int i = 0; i < row; i++) {
            	// An entry's strings stack one font line apart inside a 2.5-line slot; null
            	// strings are skipped and leave a gap.
            	for (int j = 0; j < achi_Zahl_This_IStr[i + a].length; j++) {
                	if (achi_Zahl_This_IStr[i + a][j] != null) {
                        GameUI.drawFaceString(
                        		achi_Zahl_This_IStr[i + a][j],
                        		x + (GameView.SCREEN_WIDTH >> 1) + (GameView.SCREEN_WIDTH >> 6),
                        		y + (FONT_HEIGHT >> 1) * i * 5 + FONT_HEIGHT * j,
                        		(byte) -1, (byte) 1);  // 字号 1
                    }					
				}
            	// 列表滚动后按可见行高亮
            	if (menuIndex1 - a == i) {
            		// The highlight follows the screen row menuIndex1 - a, so it stays on the
            		// selection after scrolling.
            		GameUI.drawAlphaRect(GameView.g, x + (GameView.SCREEN_WIDTH >> 1) + (GameView.SCREEN_WIDTH >> 6),
                            y + (FONT_HEIGHT >> 1) * i * 5, w,
                            (FONT_HEIGHT >> 1) * 5, true);
            	}
			}
        
        }


        // 页码按钮
        GameUI.drawString(curSignPage + "/" + signPages + "页",
            GameView.SCREEN_WIDTH >> 1,
            GameView.SCREEN_HEIGHT - FONT_HEIGHT, (byte) 1, GameView.g.HCENTER | GameView.g.TOP);
        GameUI.drawString("上一页",
        		(GameView.SCREEN_WIDTH >> 1) - (GameView.SCREEN_WIDTH >> 2),
        		GameView.SCREEN_HEIGHT - FONT_HEIGHT, (byte) 1, GameView.g.HCENTER | GameView.g.TOP);
        GameUI.drawString("下一页",
        		(GameView.SCREEN_WIDTH >> 1) + (GameView.SCREEN_WIDTH >> 2),
        		GameView.SCREEN_HEIGHT - FONT_HEIGHT, (byte) 1, GameView.g.HCENTER | GameView.g.TOP);

        // 按钮和指示
        GameUI.drawButtons(-1, GameView.SCREEN_WIDTH - GameView.getUiClip(805).getWidth() - 5, GameView.SCREEN_HEIGHT - GameView.getUiClip(815).getHeight());

    }

    /**
     * 称号
     */
    public void OnShow_Des(int[] dtX, int[] dtY, int[] endX, int[] endY, String str) {
        int x = 0;
        int y = 0;

        // 中间隔断
        final int w = (GameView.SCREEN_WIDTH >> 1) - (GameView.SCREEN_WIDTH >> 5);

        // 信纸界面背景
        y += drawIcon_Title_Up(dtX, dtY, endX, endY, str);
        GameUI.fillRect(x + (GameView.SCREEN_WIDTH >> 6), y, w, FONT_HEIGHT * 12, 0xE7E6DC);
        GameUI.fillRect(x + (GameView.SCREEN_WIDTH >> 1) + (GameView.SCREEN_WIDTH >> 6), y, w, FONT_HEIGHT * 12, 0xE7E6DC);

        // 标题
        GameUI.fillRect(x + (GameView.SCREEN_WIDTH >> 6), y, w, FONT_HEIGHT, 0xBA814D);
        GameUI.fillRect(x + (GameView.SCREEN_WIDTH >> 1) + (GameView.SCREEN_WIDTH >> 6), y, w, FONT_HEIGHT, 0xBA814D);

        // 列表名称和介绍
        KUtils.drawImage(GameView.g, gameView.lz.pro_10[0],
                x + (GameView.SCREEN_WIDTH >> 2), y + ((FONT_HEIGHT - gameView.lz.pro_10[0].getHeight()) >> 1), Graphics.HCENTER | Graphics.TOP);
        KUtils.drawImage(GameView.g, gameView.lz.pro_10[1],
                x + (GameView.SCREEN_WIDTH >> 2) * 3, y + ((FONT_HEIGHT - gameView.lz.pro_10[1].getHeight()) >> 1), Graphics.HCENTER | Graphics.TOP);

        y += FONT_HEIGHT << 1;

        // 称号名称和内容
        final int maxRow = 7;
        if (designationStr != null) {
            for (int i = 0; i < maxRow; ++i) {
                // curSignPage is 1-based and each page holds 7 titles; page 2, row 3 gives index
                // 10.
                final int index = (curSignPage - 1) * maxRow + i;
                if (index < designationStr.length) {
                	// menuIndex0 is the row within the page (0..6), so it matches exactly one row,
                	// the one where index % maxRow == i.
                	if (menuIndex0 == index % maxRow) {
                        // 指示阴影
                        GameUI.fillRect(x + (GameView.SCREEN_WIDTH >> 6), y + ((FONT_HEIGHT - gameView.lz.pro_10[2].getHeight()) >> 1) +
                                menuIndex0 * ((FONT_HEIGHT >> 1) * 3), (w >> 3) * 5, gameView.lz.pro_10[2].getHeight(), 0x999999);
                        //指示标尾
                        KUtils.drawImage(GameView.g, gameView.lz.pro_10[2],
                                x + (GameView.SCREEN_WIDTH >> 6) + (w >> 3) * 5, y + ((FONT_HEIGHT - gameView.lz.pro_10[2].getHeight()) >> 1) +
                                menuIndex0 * ((FONT_HEIGHT >> 1) * 3), Graphics.LEFT | Graphics.TOP);
					}
                    // designationUsed must be at least as long as designationStr, because it is
                    // read with the same index.
                    GameUI.drawColorString("|15" + designationStr[index] + (designationUsed[index] ? "|06  使用中" : ""), x + (GameView.SCREEN_WIDTH >> 5), y + ((FONT_HEIGHT - gameView.lz.pro_10[2].getHeight()) >> 1) +
                    		(FONT_HEIGHT >> 1) * i * 3, (byte) -1, Graphics.LEFT | Graphics.TOP);
                }
            }
        }
        
        int index = (curSignPage - 1) * maxRow + menuIndex0;
        // The bound comes from designationStr, so designationStr must be non-null whenever
        // designationInfo is, and designationInfo must be at least as long.
        if (designationInfo != null && index < designationStr.length) {
			// Text is wrapped to half the screen width so it fits the right panel.
			GameUI.drawStrings(GameUI.strSplit(designationInfo[index], GameView.SCREEN_WIDTH >> 1), FONT_WIDTH + (GameView.SCREEN_WIDTH >> 1) + (GameView.SCREEN_WIDTH >> 6), (FONT_HEIGHT << 1) * 0 + y + FONT_HEIGHT/2, (byte) 1, GameView.g.LEFT | GameView.g.TOP);
		}
        // 页码按钮
        GameUI.drawString(curSignPage + "/" + signPages + "页",
        		GameView.SCREEN_WIDTH >> 1,
        		GameView.SCREEN_HEIGHT - FONT_HEIGHT, (byte) 1, GameView.g.HCENTER | GameView.g.TOP);
        GameUI.drawString("上一页",
        		(GameView.SCREEN_WIDTH >> 1) - (GameView.SCREEN_WIDTH >> 2),
        		GameView.SCREEN_HEIGHT - FONT_HEIGHT, (byte) 1, GameView.g.HCENTER | GameView.g.TOP);
        GameUI.drawString("下一页",
        		(GameView.SCREEN_WIDTH >> 1) + (GameView.SCREEN_WIDTH >> 2),
        		GameView.SCREEN_HEIGHT - FONT_HEIGHT, (byte) 1, GameView.g.HCENTER | GameView.g.TOP);

        // 按钮和指示
        GameUI.drawButtons(-1, GameView.SCREEN_WIDTH - GameView.getUiClip(805).getWidth() - 5, GameView.SCREEN_HEIGHT - GameView.getUiClip(815).getHeight());

    }

	/**
	 * Draws the pawn screen from top to bottom: a title bar with pawnPrice, a 3-row pawn grid, a
	 * 2-row package grid, money, then the bag overlay and buttons.
	 */
	public void OnShow_My_Pawn(String pawnPrice) {
		Image tab_h = GameView.getUiClip(835);
		Image money = GameView.getUiClip(865);
		Image small_dragbar_up = GameView.getUiClip(915);
		Image small_drag_bottom = GameView.getUiClip(925);
		Image small_drag = GameView.getUiClip(935);
		Image small_dragbar_down = GameView.getUiClip(945);
		int x=0,y=0;
		GameUI.fillRect(x, y, GameView.SCREEN_WIDTH, GameView.SCREEN_HEIGHT, 0xf7f5ea);
		// Tile count is rounded up so the header covers the full width. E.g. width 480 with a 100
		// px tile gives 4 rem 80, so 5 tiles.
		int aa = (GameView.SCREEN_WIDTH / tab_h.getWidth());
		if (GameView.SCREEN_WIDTH % tab_h.getWidth() > 0)
			aa += 1;
		for (int i = 0; i < aa; i++) {
			KUtils.drawImage(GameView.g, tab_h, 0, 0
					, tab_h.getWidth(), tab_h.getHeight(),
					0, x + (i) * (tab_h.getWidth()), y, 0x14);
		}
		// Centring assumes every character is FONT_WIDTH wide.
		GameUI.drawString(pawnPrice, (GameView.SCREEN_WIDTH - (FONT_WIDTH)*pawnPrice.length())>>1, y
				+ ((tab_h.getHeight()-FONT_HEIGHT)>>1), (byte) 1, (byte) 2, 0x14);
		y += tab_h.getHeight() + (FONT_HEIGHT >> 1);
		// Centres the 420 px grid, which is 10 columns of 42 px.
		x += (GameView.SCREEN_WIDTH - 420) >> 1;
		int maxBagRow = 3;
		int menuY = 18;
		// the pawn list scrollbar arrows only show as pressed while the cursor is in its visible rows
		byte arrowSt = menuIndex1>maxBagRow?0:isPress;
		KUtils.drawImage(GameView.g, arrowSt == 1?small_dragbar_down:small_dragbar_up, GameView.SCREEN_WIDTH - FONT_WIDTH - (arrowSt == 1?small_dragbar_down:small_dragbar_up).getWidth()/2, y, 0x14);
		KUtils.drawImage(GameView.g, small_drag_bottom, GameView.SCREEN_WIDTH - FONT_WIDTH - small_drag_bottom.getWidth()/2, y + 36, 0x14);
		KUtils.drawImage(GameView.g, small_drag_bottom, GameView.SCREEN_WIDTH - FONT_WIDTH - small_drag_bottom.getWidth()/2, y + 36+FONT_HEIGHT, 0x14);
		KUtils.drawImage(GameView.g, arrowSt == 2?small_dragbar_down:small_dragbar_up, 0, 0, (arrowSt == 2?small_dragbar_down:small_dragbar_up).getWidth(), (arrowSt == 2?small_dragbar_down:small_dragbar_up).getHeight(), 3, GameView.SCREEN_WIDTH - FONT_WIDTH- (arrowSt == 2?small_dragbar_down:small_dragbar_up).getWidth()/2+1, y + 36*2+FONT_HEIGHT, 0x14);
		// Past maxBagRow the scrollbar thumb stays at the row-3 position instead of moving
		// further.
		KUtils.drawImage(GameView.g, small_drag, GameView.SCREEN_WIDTH - FONT_WIDTH- small_drag.getWidth()/2, y + menuY*(menuIndex1>maxBagRow?3:menuIndex1) + small_drag.getHeight()/2, 0x14);
		int maxRow = 3;
		int maxCol = 10;
		int curPage = Math.max(0,menuIndex1 - maxRow + 1);
		// start is capped at 1, so the first shown row is 0 while menuIndex1 is below 3 and row 1
		// from then on. E.g. menuIndex1 5 gives curPage 3 and start 1.
		int start = Math.min(1,curPage);
		for (int i = 0; i < maxRow; i++) {
			for (int j = 0; j < maxCol; j++) {
				// Columns are 42 px apart, or 39 px on the 427x320 layout.
				int _x = x + (42-(GameView.is427X320?3:0)) * j, _y = y + 42 * i;
				// Slot index is row * 10 + column in the pawn list, and rows are counted from
				// start.
				int itemIdex = (start + i) * maxCol + j;
				GameUI.drawBagRect(_x, _y);
				// Slots past the end of the list, or every slot when the list is null, are drawn
				// empty.
				if (myPawn != null && itemIdex < myPawn.size()) {
					GameItem bagItem = (GameItem) myPawn.elementAt(itemIdex);
					bagItem.OnShow(_x, _y, true, 0x14);
					bagItem.OnShowColor(_x, _y, 0x14);
				}
				// isPressType 0 puts the cursor in the pawn grid and 1 puts it in the package
				// grid, so only one of the two grids shows a cursor.
				if (menuIndex0 == j && menuIndex1 ==(start + i)&&isPressType==0) {
					GameUI.drawBagCursor(_x, _y, 36, 36);
				}
			}
		}
		// Shift binds looser than minus, so this is (width - image width) >> 1, which centres the
		// image.
		KUtils.drawImage(GameView.g, money, GameView.SCREEN_WIDTH - money.getWidth()>>1, (GameView.SCREEN_HEIGHT - money.getHeight()>>1) + FONT_HEIGHT, 0x14);
		y = (GameView.SCREEN_HEIGHT - money.getHeight()>>1) + FONT_HEIGHT;
		menuY = 10;
		// Unlike the pawn list, these arrows show as pressed only once menuIndex3 reaches 3.
		arrowSt = menuIndex3<maxBagRow?0:isPress1;
		KUtils.drawImage(GameView.g, arrowSt == 1?small_dragbar_down:small_dragbar_up, GameView.SCREEN_WIDTH - FONT_WIDTH - (arrowSt == 1?small_dragbar_down:small_dragbar_up).getWidth()/2, (FONT_HEIGHT>>1) + y, 0x14);
		KUtils.drawImage(GameView.g, small_drag_bottom, GameView.SCREEN_WIDTH - FONT_WIDTH - small_drag_bottom.getWidth()/2, y + 36+(FONT_HEIGHT>>1), 0x14);
		KUtils.drawImage(GameView.g, arrowSt == 2?small_dragbar_down:small_dragbar_up, 0, 0, (arrowSt == 2?small_dragbar_down:small_dragbar_up).getWidth(), (arrowSt == 2?small_dragbar_down:small_dragbar_up).getHeight(), 3, GameView.SCREEN_WIDTH - FONT_WIDTH- (arrowSt == 2?small_dragbar_down:small_dragbar_up).getWidth()/2+1, y + 36*2+6, 0x14);
		KUtils.drawImage(GameView.g, small_drag, GameView.SCREEN_WIDTH - FONT_WIDTH- small_drag.getWidth()/2, (FONT_HEIGHT>>1) + y + menuY*Math.max(0, menuIndex3) + small_drag.getHeight()/2, 0x14);
		y+=FONT_HEIGHT;
		maxRow = 2;
		maxCol = 10;
		// Scrolls so the cursor row stays on the last visible row. E.g. menuIndex3 4 gives curPage
		// 3, which shows rows 3 and 4.
		curPage = Math.max(0,menuIndex3 - maxRow + 1);
		for (int i = 0; i < maxRow; i++) {
			for (int j = 0; j < maxCol; j++) {
				int _x = x + (42-(GameView.is427X320?3:0)) * j, _y = y + 42 * i;
				int itemIdex = (curPage + i) * maxCol + j;
				GameUI.drawBagRect(_x, _y);
				if (packageItems != null && itemIdex < packageItems.size()) {
					GameItem bagItem = (GameItem) packageItems.elementAt(itemIdex);
					bagItem.OnShow(_x, _y, true, 0x14);
					bagItem.OnShowColor(_x, _y, 0x14);
				}
				if (menuIndex0 == j && menuIndex3 ==(curPage + i) && isPressType==1) {
					GameUI.drawBagCursor(_x, _y, 36, 36);
				}
			}
		}
		drawMoeny(GameView.SCREEN_WIDTH>>4, y + 84);
		int bagX = ((GameView.SCREEN_WIDTH-294)>>1);
		int bagY = ((GameView.SCREEN_HEIGHT-(((gridNum_Package>>3)+(gridNum_Package%6>0?1:0)+3)*42))>>1);
		OnShow_Bag_N5800(bagX, bagY, gridNum_Package, isOpenBag);
		GameUI.drawButtons(-1, GameView.SCREEN_WIDTH - GameView.getUiClip(805).getWidth()- 5,GameView.SCREEN_HEIGHT-GameView.getUiClip(815).getHeight());
	}
	
	public void OnShow_My_Bank(String title){
		int x=0,y=0;
		GameUI.fillRect(x, y, GameView.SCREEN_WIDTH, GameView.SCREEN_HEIGHT, 0xf5f5e3);
		Image tab_h = GameView.getUiClip(835);
		Image bglinebig = GameView.getUiClip(865);
		int aa = (GameView.SCREEN_WIDTH / tab_h.getWidth());
		if (GameView.SCREEN_WIDTH % tab_h.getWidth() > 0)
			aa += 1;
		for (int i = 0; i < aa; i++) {
			KUtils.drawImage(GameView.g, tab_h, 0, 0, tab_h.getWidth(), tab_h.getHeight(), 0x3, x + (i) * (tab_h.getWidth()), y, 0x14);
		}
		GameUI.drawString(title, (GameView.SCREEN_WIDTH - FONT_WIDTH * title.length()) >> 1, y
				+ ((tab_h.getHeight() - FONT_HEIGHT) >> 1), (byte) 1, 0x14);
		y = y + tab_h.getHeight() + (FONT_HEIGHT >> 1)*3;

		x += FONT_WIDTH*6;

		GameUI.drawString("钱庄铜币：", x, y, (byte) 1, 0x14);
		// menuIndex0 picks the highlighted field: 0 bank coins, 1 bag coins, 2 transfer amount.
		GameUI.draw_Frame2(x+FONT_WIDTH*6, y, FONT_WIDTH*8, FONT_HEIGHT, menuIndex0 == 0 ? 0xe0e3dc : 0xb8bbb4, 0x7d7f7a, 0x5c5c5b,0);
		GameUI.drawString(" " +deposit, x+FONT_WIDTH*6, y, (byte) 1, 0x14);
		y = y + (FONT_HEIGHT<<1);
		GameUI.drawString("背包铜币：", x, y, (byte) 1, 0x14);
		GameUI.draw_Frame2(x+FONT_WIDTH*6, y, FONT_WIDTH*8, FONT_HEIGHT, menuIndex0 == 1 ? 0xe0e3dc : 0xb8bbb4, 0x7d7f7a, 0x5c5c5b,0);
		GameUI.drawString(" "+GameView.role.coin,x+FONT_WIDTH*6, y, (byte) 1, 0x14);
		y = y + (FONT_HEIGHT<<1);
		GameUI.drawString("存取铜币：", x, y, (byte) 1, 0x14);
		GameUI.draw_Frame2(x+FONT_WIDTH*6, y, FONT_WIDTH*8, FONT_HEIGHT, menuIndex0 == 2 ? 0xe0e3dc : 0xb8bbb4, 0x7d7f7a, 0x5c5c5b,0);
		// This reads the instance field gameView rather than the static GameView, so gameView must
		// be assigned before this screen draws.
		GameUI.drawString(" "+gameView.gameGuiSetNum.setNum, x+FONT_WIDTH*6, y, (byte) 1, 0x14);
		y = y + (FONT_HEIGHT<<1);
		KUtils.drawImage(GameView.g, bglinebig, (GameView.SCREEN_WIDTH - bglinebig.getWidth()) >> 1, y + (bglinebig.getHeight() >> 1), 0x14);
		y = y + FONT_HEIGHT ;
		// The tip is wrapped to half the screen width.
		GameUI.drawStrings(GameUI.strSplit(IText.BANK_TIP[0],GameView.SCREEN_WIDTH>>1), x, y, (byte) 1, 0x14);
		GameUI.drawButtons(-1, GameView.SCREEN_WIDTH - GameView.getUiClip(805).getWidth()- 5,GameView.SCREEN_HEIGHT-GameView.getUiClip(815).getHeight());
	}
	
	
	public void OnShow_Lock_Open_Set(String title){
		int x=0,y=0;
		GameUI.fillRect(x, y, GameView.SCREEN_WIDTH, GameView.SCREEN_HEIGHT, 0xf5f5e3);
		Image tab_h = GameView.getUiClip(835);
		Image bglinebig = GameView.getUiClip(865);
		int aa = (GameView.SCREEN_WIDTH / tab_h.getWidth());
		if (GameView.SCREEN_WIDTH % tab_h.getWidth() > 0)
			aa += 1;
		for (int i = 0; i < aa; i++) {
			KUtils.drawImage(GameView.g, tab_h, 0, 0, tab_h.getWidth(), tab_h.getHeight(), 0x3, x + (i) * (tab_h.getWidth()), y, 0x14);
		}
		GameUI.drawString(title, (GameView.SCREEN_WIDTH - FONT_WIDTH * title.length()) >> 1, y
				+ ((tab_h.getHeight() - FONT_HEIGHT) >> 1), (byte) 1, 0x14);
		y = y + tab_h.getHeight() + (FONT_HEIGHT >> 1)*3;

		x += FONT_WIDTH << 2;

		String s;
		// When isLocking is false, the prompt says no original password is needed, yet the
		// original-password field is still drawn.
		if(isLocking){
			s = "请输入原始密码";
		}else{
			s = "首次密码设置，无需输入原始密码";
		}
		GameUI.drawString(s, x, y, (byte) 1, 0x14);
		y = y + (FONT_HEIGHT<<1);
		GameUI.drawString("原始密码：", x, y, (byte) 1, 0x14);
		GameUI.draw_Frame2(x+FONT_WIDTH*6, y, FONT_WIDTH*10, FONT_HEIGHT, menuIndex0 == 0 ? 0xe0e3dc : 0xb8bbb4, 0x7d7f7a, 0x5c5c5b,0);
		if (menuIndex0 == 0) {
			GameUI.drawBagCursor(x+FONT_WIDTH*6,y, FONT_WIDTH*10, FONT_HEIGHT);
		}
		// Each password is masked with one star per character, and a null entry draws no stars.
		// passWord must hold at least 3 entries.
		String star = "";
		if (passWord[0] != null) {
			for (int i = 0; i < passWord[0].length(); i++) {
				star += "*";
			}
		}
		GameUI.drawString(star, x + FONT_WIDTH * 6, y, GameUI.getColor((byte) 1), 0x14);
		y = y + (FONT_HEIGHT<<1);
		KUtils.drawImage(GameView.g, bglinebig, (GameView.SCREEN_WIDTH - bglinebig.getWidth()) >> 1, y + (bglinebig.getHeight() >> 1), 0x14);

		y = y + (FONT_HEIGHT<<1);
		GameUI.drawString("新密码：", x, y, (byte) 1, 0x14);
		GameUI.draw_Frame2(x + FONT_WIDTH * 6, y, FONT_WIDTH * 10, FONT_HEIGHT, menuIndex0 == 1 ? 0xe0e3dc : 0xb8bbb4, 0x7d7f7a, 0x5c5c5b,0);
		if (menuIndex0 == 1) {
			GameUI.drawBagCursor(x+FONT_WIDTH*6,y, FONT_WIDTH*10, FONT_HEIGHT);
		}
		star = "";
		if (passWord[1] != null) {
			for (int i = 0; i < passWord[1].length(); i++) {
				star += "*";
			}
		}
		GameUI.drawString(star, x + FONT_WIDTH * 6, y, GameUI.getColor((byte) 1), 0x14);
		y = y + (FONT_HEIGHT<<1);
		GameUI.drawString("重复密码：", x, y, (byte) 1, 0x14);
		GameUI.draw_Frame2(x+FONT_WIDTH*6, y, FONT_WIDTH*10, FONT_HEIGHT, menuIndex0 == 2 ? 0xe0e3dc : 0xb8bbb4, 0x7d7f7a, 0x5c5c5b,0);
		if (menuIndex0 == 2) {
			GameUI.drawBagCursor(x+FONT_WIDTH*6,y, FONT_WIDTH*10, FONT_HEIGHT);
		}
		star = "";
		if (passWord[2] != null) {
			for (int i = 0; i < passWord[2].length(); i++) {
				star += "*";
			}
		}
		GameUI.drawString(star, x + FONT_WIDTH * 6, y, GameUI.getColor((byte) 1), 0x14);
		
		
		y = y + (FONT_HEIGHT<<1);
		GameUI.drawString("提示:密码只能0-9数字组成,密码长度4-12位", x, y, (byte) 1, 0x14);
		GameUI.drawButtons(5, GameView.SCREEN_WIDTH - GameView.getUiClip(805).getWidth()- 5,GameView.SCREEN_HEIGHT-GameView.getUiClip(815).getHeight());
	}
	public void OnShow_My_Lock_Open_Set_Item(String title){
		int x=0,y=0;
		GameUI.fillRect(x, y, GameView.SCREEN_WIDTH, GameView.SCREEN_HEIGHT, 0xf5f5e3);
		Image tab_h = GameView.getUiClip(835);
		Image bag = GameView.getUiClip(535);
		Image bglinebig = GameView.getUiClip(865);
		int aa = (GameView.SCREEN_WIDTH / tab_h.getWidth());
		if (GameView.SCREEN_WIDTH % tab_h.getWidth() > 0)
			aa += 1;
		for (int i = 0; i < aa; i++) {
			KUtils.drawImage(GameView.g, tab_h, 0, 0, tab_h.getWidth(), tab_h.getHeight(), 0x3, x + (i) * (tab_h.getWidth()), y, 0x14);
		}
		GameUI.drawString(title, (GameView.SCREEN_WIDTH - FONT_WIDTH * title.length()) >> 1, y
				+ ((tab_h.getHeight() - FONT_HEIGHT) >> 1), (byte) 1, 0x14);
		x += FONT_WIDTH;
		y = y + tab_h.getHeight() + (FONT_HEIGHT >> 1)*3;

		// 4 rows of 10 items per page
		for (int i = 0; i < 4; i++) {
			for (int j = 0; j < 10; j++) {
				// Items of earlier pages are skipped 40 at a time, then 10 per row once menuIndex1
				// passes 5. E.g. curSignPage 2, menuIndex1 6, i 0, j 3 gives 3 + 40 + 10 = 53.
				int itemIndex = i * 10 + j+10*4*(curSignPage-1>0?curSignPage-1:0)+10*Math.max(0, menuIndex1-4-1);
				int _x = x + (bag.getWidth() + (FONT_WIDTH >> 1)- (GameView.is427X320?5:0))* j, _y = y
						+ (bag.getHeight() + (FONT_HEIGHT >> 1)) * i;
				GameUI.drawBagRect(_x, _y);
				// lockItem has no null check here, so it must be set before this screen draws.
				if (itemIndex < lockItem.size()) {
					GameItem bagItem = (GameItem) lockItem.elementAt(itemIndex);
					bagItem.OnShow(_x, _y, true, 0x14);
					bagItem.OnShowColor(_x, _y, 0x14);
				}
				// The cursor row is matched against the same scroll offset used for itemIndex, and
				// the cursor is drawn only while menuIndex2 is 0.
				if (menuIndex0 == j && menuIndex1 == i+Math.max(0, menuIndex1-4-1) && menuIndex2 == 0) {
					GameUI.drawBagCursor(_x, _y, bag.getWidth(), bag.getHeight());
				}
			}
		}
		y+=(bag.getHeight() + (FONT_WIDTH >> 1))*4;
		KUtils.drawImage(GameView.g, bglinebig, (GameView.SCREEN_WIDTH - bglinebig.getWidth()) >> 1, y + (bglinebig.getHeight() >> 1), 0x14);
		y = y + FONT_HEIGHT ;
		// Anchor 0x11 is HCENTER|TOP, so these labels are centred on x. The 0x14 used elsewhere is
		// TOP|LEFT.
		GameUI.drawString(curSignPage+"/"+signPages+"页", GameView.SCREEN_WIDTH>>1, GameView.SCREEN_HEIGHT - FONT_HEIGHT, (byte) 1, 0x11);
		GameUI.drawString("上一页", (GameView.SCREEN_WIDTH>>1)-(GameView.SCREEN_WIDTH>>2), GameView.SCREEN_HEIGHT - FONT_HEIGHT, (byte) 1, 0x11);
		GameUI.drawString("下一页", (GameView.SCREEN_WIDTH>>1)+(GameView.SCREEN_WIDTH>>2), GameView.SCREEN_HEIGHT - FONT_HEIGHT, (byte) 1, 0x11);
		GameUI.drawString("提示:贵重物品请记的加锁，保证安全!", x, y, (byte) 1, 0x14);
		GameUI.drawButtons(-1, GameView.SCREEN_WIDTH - GameView.getUiClip(805).getWidth()- 5,GameView.SCREEN_HEIGHT-GameView.getUiClip(815).getHeight());

	}

	/*
	 * Draws the market and backpack, the recharge channel list, the card input form and the pet lock
	 * list.
	 */

    
    /**
     * @discription 市场
     */
    public void OnShow_Market(String title,int tab_dtX[],int tab_dtY[],int tab_endX[],int tab_endY[]){
    	Image bg = GameView.getUiClip(865); // 背包背景
    	Image upBtn1 = GameView.getUiClip(915);
    	Image dragBar1 = GameView.getUiClip(925); // 滚动条
    	Image dragBar2 = GameView.getUiClip(935); // 游标
    	Image downBtn = GameView.getUiClip(945);
    	int xx = 0;
    	int yy = 0; // 起点
    	
    	byte row = 2;
    	// 427x320 screens fit 8 columns of 42 px, other screens fit 10.
    	byte col = (byte)(GameView.is427X320?8:10); // 行列
    	
    	yy += drawIcon_Title_Up(tab_dtX, tab_dtY, tab_endX, tab_endY, title);// 拉页
    	
    	GameUI.fillRoundRect(xx, yy, GameView.SCREEN_WIDTH - xx, FONT_HEIGHT, 8, 0Xba814d);
    	// Centres the grid horizontally. E.g. a 480 px screen with 10 columns gives (480 - 420) /
    	// 2 = 30.
    	xx += (GameView.SCREEN_WIDTH - (col*42) >> 1);
    	// 标签
    	String[] tab = new String[]{"装备","灵石","灵药","宠物","辅助"};
    	for(int i = 0; i < tab.length; i++){
    		// Tabs are spaced evenly across the screen, and the selected tab (menuIndex2) is drawn
    		// in red.
    		GameUI.drawString(tab[i], (GameView.SCREEN_WIDTH / tab.length) * i + (GameView.SCREEN_WIDTH/col - FONT_WIDTH), yy, menuIndex2 == i ? 0xff0000 : 0x000000, Graphics.TOP|Graphics.LEFT);
    	}
    	int btnOffseX = 1;
    	// The scroll knob moves 9 px per row on 427x320 screens and 12 px on others.
    	int offset = 36 / (GameView.is427X320?4:3);
    	// 向上和向下按钮
    	KUtils.drawImage(GameView.g, isPress == 1 ? downBtn : upBtn1, GameView.SCREEN_WIDTH - FONT_WIDTH - (isPress == 1 ? downBtn : upBtn1).getWidth() / 2, yy + FONT_HEIGHT, Graphics.LEFT|Graphics.TOP);// up
    	KUtils.drawImage(GameView.g, dragBar1, GameView.SCREEN_WIDTH - FONT_WIDTH - dragBar1.getWidth() / 2, yy + FONT_HEIGHT + 36, Graphics.LEFT|Graphics.TOP);// 滚动条
    	KUtils.drawImage(GameView.g, isPress == 2 ? downBtn : upBtn1, 0, 0, (isPress == 2 ? downBtn : upBtn1).getWidth(), (isPress == 2 ? downBtn : upBtn1).getHeight(), 3, GameView.SCREEN_WIDTH - FONT_WIDTH - (isPress == 2 ? downBtn : upBtn1).getWidth()/2 + btnOffseX, yy + 42 + 36, Graphics.LEFT|Graphics.TOP);// down
    	KUtils.drawImage(GameView.g, dragBar2, GameView.SCREEN_WIDTH - FONT_WIDTH - dragBar2.getWidth() / 2, FONT_HEIGHT + yy + menuIndex1 * offset + dragBar2.getHeight()/2, Graphics.LEFT|Graphics.TOP); // 滚动按钮
    	
    	// 可售物品
    	yy += (FONT_HEIGHT>>1) * 3;
    	// 可售物品
    	int row2 = row; // 只能放2行
    	// Ceiling division gives the number of market rows, e.g. 25 items in 10 columns give 3
    	// rows.
    	int rowTotal = market.size()/col + (market.size()%col != 0?1:0); // 行总数
    	if(rowTotal < row2) rowTotal = row2;// 至少按2行计算
    	int ab = Math.max(0, menuIndex1 - row2+1);
    	// The scroll offset keeps the cursor row menuIndex1 as the bottom visible row, capped at
    	// rowTotal - 2. E.g. 3 rows with menuIndex1 = 2 give ab = 1, so rows 1 and 2 are shown.
    	ab = Math.min(rowTotal - row2 >= 0?rowTotal - row2: 0, ab);
    	// The market cursor is drawn only while isPressType is 0. Indices past the end leave empty
    	// cells.
    	for(int i = 0; i < row2; i++){
    		for(int j = 0; j < col; j++){
    			int xx2 = xx + j * 42;
    			int yy2 = yy + i * 42;
    			// Item index in the flat list. With ab = 1 and 10 columns, the top-left cell shows
    			// item 10.
    			int index = (i + ab) * col + j;
    			GameUI.drawBagRect(xx2, yy2);
        		//画每个物品
        		if(market != null && index < market.size()){
        			GameItem item = (GameItem)market.elementAt(index);
        			item.OnShow(xx2, yy2, false, 20);
        			item.OnShowColor(xx2, yy2, 20);
        		}
        		// 画每个物品对应的光标
        		if(menuIndex0 == j && menuIndex1 == (i + ab) && isPressType == 0)GameUI.drawBagCursor(xx2, yy2, 36, 36);// 可售物品, 状态光标
    		}
    	}
    	// 背包物品
    	yy = (GameView.SCREEN_HEIGHT - bg.getHeight()>>1) + FONT_HEIGHT;
    	KUtils.drawImage(GameView.g, isPress1 == 1 ? downBtn : upBtn1, GameView.SCREEN_WIDTH - FONT_WIDTH - (isPress1 == 1 ? downBtn : upBtn1).getWidth() / 2, yy + (FONT_HEIGHT>>1), Graphics.LEFT|Graphics.TOP);// 上
    	KUtils.drawImage(GameView.g, dragBar1, GameView.SCREEN_WIDTH - FONT_WIDTH - dragBar1.getWidth() / 2, yy + (FONT_HEIGHT>>1) + 36, Graphics.LEFT|Graphics.TOP);// 滚动条
    	// The backpack knob uses a fixed 10 px step, unlike the market knob.
    	offset = 10;
    	KUtils.drawImage(GameView.g, isPress1 == 2 ? downBtn : upBtn1, 0, 0, (isPress1 == 2 ? downBtn : upBtn1).getWidth(), (isPress1 == 2 ? downBtn : upBtn1).getHeight(), 3, GameView.SCREEN_WIDTH - FONT_WIDTH - (isPress1 == 2 ? downBtn : upBtn1).getWidth()/2 + btnOffseX, yy + 42 + 36, Graphics.LEFT|Graphics.TOP);// 下
    	// Math.max keeps the knob from rising above the track when menuIndex3 is negative.
    	KUtils.drawImage(GameView.g, dragBar2, GameView.SCREEN_WIDTH - FONT_WIDTH - dragBar2.getWidth() / 2, (FONT_HEIGHT>>1) + yy + Math.max(0, menuIndex3) * offset + dragBar2.getHeight()/2, Graphics.LEFT|Graphics.TOP); // 滚动按钮
    	KUtils.drawImage(GameView.g, bg, (GameView.SCREEN_WIDTH - bg.getWidth())>>1, yy, Graphics.LEFT|Graphics.TOP);// 背包背景
    	yy += FONT_HEIGHT;
    	// 画物品
    	ab = Math.max(0, menuIndex3-row+1);
    	// The backpack scrolls by menuIndex3 the same way, but its offset has no upper cap. The
    	// cursor is drawn only while isPressType is 1.
    	for(int i = 0; i< row; i++){
    		for(int j = 0; j< col; j++){
    			int xx2 = xx + j*42;
    			int yy2 = yy + i*42;
    			int index = (i + ab) * col + j; 
    			GameUI.drawBagRect(xx2,yy2);
        		//画每个物品
        		if(packageItems !=null && index<packageItems.size()){
        			GameItem item = (GameItem)packageItems.elementAt(index);
        			item.OnShow(xx2,yy2,true,20);
        			item.OnShowColor(xx2,yy2,20);
        		}
        		// 画每个物品对应的光标
        		if(menuIndex0 == j && menuIndex3 == (i + ab)&& isPressType == 1)GameUI.drawBagCursor(xx2,yy2,36,36);// 背包物品, 状态光标
    		}
    	}
    	// 银币
    	drawMoeny(GameView.SCREEN_WIDTH>>4, yy + 84);
    	// 背包
		int offsetW = (GameView.SCREEN_WIDTH - 294)>>1;
    	// The bag panel is centred vertically. E.g. 16 cells give 1 + 2 + 3 = 6 rows of 42 px,
    	// which is 252 px.
    	OnShow_Bag_N5800(offsetW, (GameView.SCREEN_HEIGHT - ((gridNum_Package%6 > 0?1:0) + (gridNum_Package>>3) + 3)* 42)>>1, gridNum_Package, isOpenBag);// N5800 背包
    	// 画按钮
        GameUI.drawButtons(-1,GameView.SCREEN_WIDTH-GameView.getUiClip(805).getWidth()-5,GameView.SCREEN_HEIGHT-GameView.getUiClip(815).getHeight());
    }

    /**
     * @discription 渠道
     */
    public void OnShow_Bill_Channal(String title){
    	int xx = 0;
    	int yy = 0; // 起点
    	Image bg2 = GameView.getUiClip(835);// 背景图片
    	Image bg3 = GameView.getUiClip(865);// 白底
    	GameUI.fillRect(xx, yy, GameView.SCREEN_WIDTH , GameView.SCREEN_HEIGHT, 0Xf7f5ea);// 白底
    	// 整个背景
        int ab = GameView.SCREEN_WIDTH/bg2.getWidth(); // 一行放下的背景宽度
        // Adds one more tile when the width is not a whole multiple, so the strip reaches the
        // right edge. E.g. 480 / 100 gives 4 + 1 = 5 tiles.
        if( GameView.SCREEN_WIDTH%bg2.getWidth() > 0  ) ab += 1; // 加上剩余的背景宽度
        for(int i = 0; i < ab; i++){
        	KUtils.drawImage(GameView.g, bg2, 0, 0,bg2.getWidth(), bg2.getHeight(), 0, i * bg2.getWidth()+ xx, yy, Graphics.TOP|Graphics.LEFT);
        }
    	// 标题文字
    	GameUI.drawString(title, (GameView.SCREEN_WIDTH - title.length()*FONT_WIDTH)>>1, yy + ((bg2.getHeight() - FONT_HEIGHT)>>1), (byte)(1), (byte)2, Graphics.TOP|Graphics.LEFT);
    	yy +=bg2.getHeight()+(FONT_HEIGHT>>1);
    	// 内容文字
    	// 每页4个选项
    	xx += (GameView.SCREEN_WIDTH - 420)>>1;

    	byte pageItems = 4; 
    	// Page numbers start at 1, and page 0 starts at item 0. E.g. 10 channels on page 3 give
    	// tStart 8 and tEnd min(12, 10) = 10.
    	int tStart = ((curSignPage - 1) < 0?0:curSignPage - 1)*pageItems; 
    	int tEnd = (curSignPage * pageItems > cardName.length? cardName.length : curSignPage * pageItems);
    	for(int i = tStart; i < tEnd; i++){
    		// Rows are 1.5 font heights apart, and i % pageItems restarts at the top on each page.
    		GameUI.drawString(cardName[i], xx, (FONT_HEIGHT>>1) * 3*(i%pageItems)+ yy, (byte)(1), Graphics.TOP|Graphics.LEFT);
    		// menuIndex0 is an index into the whole cardName array, not a position on the page.
    		if(menuIndex0 == i){
    			// The highlight is 30 px tall, centred on the text line.
    			GameUI.drawAlphaRect(GameView.g, xx, ((FONT_HEIGHT>>1) * 3*(i%pageItems)+ yy - ((30 - FONT_HEIGHT)>>1)), GameView.SCREEN_WIDTH - (xx<<1), 30, true);
    		}
    	}
    	// 白底
    	KUtils.drawImage(GameView.g, bg3, (GameView.SCREEN_WIDTH - bg3.getWidth())>>1, FONT_HEIGHT<<3, Graphics.LEFT|Graphics.TOP);// 背包背景
    	yy = FONT_HEIGHT*9;
    	// 面值: 充值卡内容
    	if(cardContent != null && menuIndex0 < cardContent.length && cardContent[menuIndex0] != null && cardContent[menuIndex0].length > 0  ){
    		for(int j = 0; j < cardContent[menuIndex0].length; j++){
    			if(cardContent[menuIndex0][j] != null)GameUI.drawString(cardContent[menuIndex0][j], (GameView.SCREEN_WIDTH>>3), yy + FONT_HEIGHT * j, (byte)(1), Graphics.TOP|Graphics.LEFT);// 文字
    		}
    	}
    	// 文字
    	GameUI.drawString(curSignPage+"/"+signPages+"页", (GameView.SCREEN_WIDTH>>1), GameView.SCREEN_HEIGHT - FONT_HEIGHT, (byte)(1),16|1);// 文字
    	// 箭的位置
    	GameUI.drawString("上一页", (GameView.SCREEN_WIDTH>>1) - (GameView.SCREEN_WIDTH>>2), GameView.SCREEN_HEIGHT - FONT_HEIGHT, (byte)(1),16|1);// 文字
    	GameUI.drawString("下一页",(GameView.SCREEN_WIDTH>>1) +(GameView.SCREEN_WIDTH>>2), GameView.SCREEN_HEIGHT - FONT_HEIGHT, (byte)(1),16|1);// 文字
    	// 画按钮
        GameUI.drawButtons(-1,GameView.SCREEN_WIDTH-GameView.getUiClip(805).getWidth()-5,GameView.SCREEN_HEIGHT-GameView.getUiClip(815).getHeight());
    }
    /**
     * @discription 充值卡序列号、密码和面额输入
     */
    public void OnShow_Bill_Card_Value_List(String title){
    	int xx = 0;
    	int yy = 0; // 起点
    	// 白底
    	GameUI.fillRect(xx, yy, GameView.SCREEN_WIDTH , GameView.SCREEN_HEIGHT, 0Xf5f5e3);// 白底
    	// Vip 背景1
    	Image vipBack1 = GameView.getUiClip(835);
    	Image bg5 = GameView.getUiClip(865); // 底
    	// 整个背景
        int ab = GameView.SCREEN_WIDTH/vipBack1.getWidth(); // 一行放下的背景宽度
        if( GameView.SCREEN_WIDTH%vipBack1.getWidth() > 0  ) ab += 1; // 加上剩余的背景宽度
        for(int i = 0; i < ab; i++){
        	KUtils.drawImage(GameView.g, vipBack1, 0, 0,vipBack1.getWidth(), vipBack1.getHeight(), 3, i * vipBack1.getWidth()+ xx, yy, Graphics.TOP|Graphics.LEFT);
        }
    	// 标题文字
    	GameUI.drawString(title, (GameView.SCREEN_WIDTH - title.length()*FONT_WIDTH)>>1, yy + ((vipBack1.getHeight() - FONT_HEIGHT)>>1), (byte)(1), Graphics.TOP|Graphics.LEFT);
    	//渠道信息
    	yy += vipBack1.getHeight()+FONT_HEIGHT;
    	xx += FONT_WIDTH * 5;
		yy += (FONT_HEIGHT>>1) * 3;
		// 序列号
		GameUI.drawString("充值卡序列号：", xx, yy, (byte)(1), Graphics.TOP|Graphics.LEFT);// 文字
		// Fields 1 to 3 of menuIndex0 select serial, password and value. The selected field gets
		// the lighter fill.
		GameUI.draw_Frame2(xx + FONT_WIDTH * 7, yy , FONT_WIDTH * 12, FONT_HEIGHT, menuIndex0 == 1?0Xe0e3dc:0Xb8bbb4,0X7d7f7a, 0X5c5c5b, 0);// 矩形
		// A null field shows as empty text.
		GameUI.drawString(accountCard==null?"":accountCard, FONT_WIDTH * 7 + xx, yy, (byte)(1), Graphics.TOP|Graphics.LEFT);// 文字
		// 密码-
		yy += (FONT_HEIGHT>>1) * 3;
		GameUI.drawString("充值卡密码：", xx, yy, (byte)(1), Graphics.TOP|Graphics.LEFT);// 文字
		GameUI.draw_Frame2(xx + FONT_WIDTH * 7, yy , FONT_WIDTH * 12, FONT_HEIGHT, menuIndex0 == 2?0Xe0e3dc:0Xb8bbb4,0X7d7f7a, 0X5c5c5b, 0);// 矩形
		GameUI.drawString(passwordCard!=null?passwordCard:"", FONT_WIDTH * 7 + xx, yy, (byte)(1), Graphics.TOP|Graphics.LEFT);// 文字
		
		// 充值卡面额-
		yy += (FONT_HEIGHT>>1) * 3;
		GameUI.drawString("充值卡面额：", xx, yy, (byte)(1), Graphics.TOP|Graphics.LEFT);// 文字
		GameUI.draw_Frame2(xx + FONT_WIDTH * 7, yy , FONT_WIDTH *8, FONT_HEIGHT, menuIndex0 == 3?0Xe0e3dc:0Xb8bbb4,0X7d7f7a, 0X5c5c5b, 0);// 矩形
		GameUI.drawString(curCardValue!=null?curCardValue:"", FONT_WIDTH * 7 + xx, yy, (byte)(1), Graphics.TOP|Graphics.LEFT);// 文字

    	// 底
    	yy += (FONT_HEIGHT>>1) * 3;
    	KUtils.drawImage(GameView.g, bg5, (GameView.SCREEN_WIDTH - bg5.getWidth())>>1, yy + (bg5.getHeight()>>1), Graphics.LEFT|Graphics.TOP);// 背包背景
        // 说明
    	yy += (FONT_HEIGHT);
    	// The tip text wraps at three quarters of the screen width.
    	GameUI.drawStrings(GameUI.strSplit(IText.BILL_TIP[0], ((GameView.SCREEN_WIDTH>>2)*3))
    			, (GameView.SCREEN_WIDTH>>3), yy, (byte)(1), Graphics.TOP|Graphics.LEFT);// 文字

    	// 画按钮
        GameUI.drawButtons(5,GameView.SCREEN_WIDTH-GameView.getUiClip(805).getWidth()-5,GameView.SCREEN_HEIGHT-GameView.getUiClip(815).getHeight());
    }
    /**
     * @discription 加锁宠物管理
     *
     */
    public void OnShow_My_Lock_Open_Set_Pet(String title){
		int xx = 0;
		int yy = 0;
		GameUI.fillRect(xx, yy, GameView.SCREEN_WIDTH , GameView.SCREEN_HEIGHT, 0Xf5f5e3);// 白底
		Image bg2 = GameView.getUiClip(835);// 背景图片
    	Image bg3 = GameView.getUiClip(865);// 白底
    	// 整个背景
        int ab = GameView.SCREEN_WIDTH/bg2.getWidth(); // 一行放下的背景宽度
        if( GameView.SCREEN_WIDTH%bg2.getWidth() > 0  ) ab += 1; // 加上剩余的背景宽度
        for(int i = 0; i < ab; i++){
        	KUtils.drawImage(GameView.g, bg2, 0, 0,bg2.getWidth(), bg2.getHeight(), 3, i * bg2.getWidth()+ xx, yy, Graphics.TOP|Graphics.LEFT);
        }
		// 标题
		GameUI.drawString(title, (GameView.SCREEN_WIDTH - title.length()*FONT_WIDTH)>>1, yy + ((bg2.getHeight() - FONT_HEIGHT)>>1), (byte)(1), Graphics.TOP|Graphics.LEFT);
		xx += FONT_WIDTH << 2;
		// petDes_Lock and isLock must be at least as long as petID_Lock, since the loop indexes
		// all three by it. An isLock value of 0 shows unlocked, and any other value shows locked.
		yy += bg2.getHeight() + (FONT_HEIGHT>>1) * 3;
		//显示外形，名字
		for(int i =0;i<petID_Lock.length;i++){
			//外形
			GameUI.drawFaceString(petDes_Lock[i],xx ,yy + (FONT_HEIGHT>>1)*i * 3,(byte)-1,(byte)1);
			//是否加锁
			GameUI.drawString(isLock[i] == 0?"未加锁":"已加锁", GameView.SCREEN_WIDTH - xx - (FONT_WIDTH*3), yy +  (FONT_HEIGHT>>1)*i * 3, (byte)(1), Graphics.TOP|Graphics.LEFT);// 文字
		}
		// 显示游标
		GameUI.drawAlphaRect(GameView.g, xx-FONT_WIDTH, yy + menuIndex1*(FONT_HEIGHT>>1)*3, GameView.SCREEN_WIDTH - ((xx - FONT_WIDTH) << 1), FONT_HEIGHT, true);
		
		// 底
    	yy += (FONT_HEIGHT>>1) * 3 << 2;
    	// The footer sits four row-heights below the list, whatever the pet count.
    	KUtils.drawImage(GameView.g, bg3, (GameView.SCREEN_WIDTH - bg3.getWidth())>>1, yy + (bg3.getHeight()>>1), Graphics.LEFT|Graphics.TOP);// 背包背景
        // 说明
    	yy += (FONT_HEIGHT);
    	GameUI.drawString("提示:极品宠物请记的加锁，保证安全!", xx, yy, (byte)(1), Graphics.TOP|Graphics.LEFT);// 文字
    	
    	// 画按钮
        GameUI.drawButtons(-1,GameView.SCREEN_WIDTH-GameView.getUiClip(805).getWidth()-5,GameView.SCREEN_HEIGHT-GameView.getUiClip(815).getHeight());
	}

	/*
	 * Draws four full-screen panels: special repair, refining, the pet shop and the substitute list.
	 * menuIndex2 picks the focus area, menuIndex1 the row and menuIndex0 the column or tab.
	 */

	
	/**
	 * Bag grid on the right and two item slots with two buttons on the left. Both item slots index
	 * prompt, so prompt needs at least two entries.
	 */
	public void OnShow_Special_Repair(String pageTitle, String[] prompt) {
		int px=0,py=0;
		Image g1 = GameView.getUiClip(835);
    	Image bagitem = GameView.getUiClip(535);
    	Image dragD0 = GameView.getUiClip(915);
    	Image dragD1 = GameView.getUiClip(925);
    	Image dragD2 = GameView.getUiClip(935);
    	Image dragD3 = GameView.getUiClip(945);

		//背景
		GameUI.fillRect(px, py, GameView.SCREEN_WIDTH, GameView.SCREEN_HEIGHT, 0xf7f6ec);
		
		// 标题		
		int w = GameView.SCREEN_WIDTH/g1.getWidth() ;
		// Round the tile count up so the title strip covers the whole width. For example, width
		// 240 with 50-pixel tiles gives 4 remainder 40, so 5 tiles.
		if(GameView.SCREEN_WIDTH%g1.getWidth() > 0){
			w++;
		}
		for(int index = 0; index<w; ++index){
			KUtils.drawImage(GameView.g, g1, 0,0,g1.getWidth(),g1.getHeight(),3,px + (g1.getWidth())*index,py,20);
		}
		// Centring assumes every character is FONT_WIDTH wide.
		GameUI.drawString(pageTitle, (GameView.SCREEN_WIDTH-pageTitle.length()*FONT_WIDTH)>>1,(g1.getHeight()-FONT_HEIGHT)>>1, (byte)0x01, 20);
		
		py+= g1.getHeight()+FONT_HEIGHT;
		px+=FONT_WIDTH;	
		
		// 物品
		int Num_Perline= GameView.is427X320 ? 4 : 5;
		int lineSum=5; 
        // First visible row, chosen so the cursor row is at most the last of the 5 shown. For
        // example, menuIndex1 = 7 shows rows 3 to 7.
        int i=Math.max(0, menuIndex1-lineSum+1);
        int pgx= ((bagitem.getWidth()+(FONT_WIDTH>>1))*Num_Perline)+(GameView.SCREEN_WIDTH>>1)-(FONT_WIDTH>>2)
        		+ (GameView.is427X320?1:0)*FONT_WIDTH;//物品滚动框x位置
        // Rows needed, rounded up, and never fewer than 5. This keeps pgb from growing past one
        // row step and avoids dividing by zero when the bag is empty.
        int raw=myRepair.size()/Num_Perline+((myRepair.size()%Num_Perline==0)? 0 : 1);
		if (raw<=lineSum){
			raw=lineSum;
		}
		// The track is five segments of 1.5 font heights plus one font height, split evenly across
		// the rows.
		int pgb= ( ((FONT_HEIGHT>>1)*3)*5+ FONT_HEIGHT )/ raw;//物品滚动条间距
		
		// 滚动条
        KUtils.drawImage(GameView.g, isPress == 1 ? dragD3 : dragD0, pgx - (isPress == 1 ? dragD3 : dragD0).getWidth()/2, py, 20);
		// Five middle segments fill the gap between the caps at step 0 and step 6. isPress 1 or 2
		// swaps in the pressed image for the top or bottom cap.
		for(byte ui=1;ui<6;ui++){
			KUtils.drawImage(GameView.g, dragD1, pgx - dragD1.getWidth()/2, py + (FONT_HEIGHT>>1)*3*ui, 20);
		}
		KUtils.drawImage(GameView.g, isPress == 2 ? dragD3 : dragD0,0,0, (isPress == 2 ? dragD3 : dragD0).getWidth(), (isPress == 2 ? dragD3 : dragD0).getHeight(), 3,pgx - (isPress == 2 ? dragD3 : dragD0).getWidth()/2 + 1, py + (FONT_HEIGHT>>1)*3*6, 20);
		// The thumb stays at the top while focus is off the grid. Otherwise it moves one pgb per
		// cursor row.
		KUtils.drawImage(GameView.g, dragD2, pgx - dragD2.getWidth()/2, py + pgb*((menuIndex2 > 0) ? 0 : menuIndex1) + dragD2.getHeight()/2, 20);				
        for (int line = 0; line < lineSum; line++) {
            for (byte j=0; j<Num_Perline;j++) {
            	int k=(line+i)*Num_Perline+j; 
            	// The grid starts at mid-screen, one font width further left except on the 427X320
            	// layout.
            	int bgx=(GameView.SCREEN_WIDTH>>1)+(bagitem.getWidth()+ (FONT_WIDTH>>1))*j - (GameView.is427X320?0:1)*FONT_WIDTH;
            	int bgy=py+(bagitem.getHeight()+ (FONT_HEIGHT>>1))*line;
            	GameUI.drawBagRect(bgx,bgy);
            	if(k<myRepair.size()){
            		GameItem tmp=(GameItem)myRepair.elementAt(k);
            		tmp.OnShow(bgx, bgy, true, 20);
    				tmp.OnShowColor(bgx, bgy, 20);
            	}
	           	// The grid cursor shows only while menuIndex2 is 0. With menuIndex2 at 1,
	           	// menuIndex1 picks slot 0 or 1, or button 2 or 3.
	           	if ( menuIndex1 == line + i  && menuIndex0 == j && menuIndex2 == 0){
	                GameUI.drawBagCursor(bgx,bgy ,bagitem.getWidth(),bagitem.getHeight());
	            }
            }
        }
        
        for(byte index=0; index < 2; index++){
        	GameUI.drawRect(px, py, FONT_WIDTH*10, bagitem.getHeight(), 0xd2e3d8);
        	GameUI.drawRect(px-1, py-1, FONT_WIDTH*10+2, bagitem.getHeight() + 2, 0xd2e3d8);
        	GameUI.drawBagRect(px, py);
        	
        	int cBagRectx = px;
    		if(repairOb[index] != null){
        		repairOb[index].OnShow(cBagRectx, py, false, 20);
    			repairOb[index].OnShowColor(cBagRectx, py, 20);
    			if(repairOb[index].name != null){
    				GameUI.drawFaceString(repairOb[index].name, px + bagitem.getWidth() + FONT_WIDTH, py, (byte)9, (byte)1);
    			}
        	}else if(prompt[index] != null && repairOb[index] == null){
        		GameUI.drawString(prompt[index], px + bagitem.getWidth() , py, (byte)0x03, 20);
        	}	
        	if(menuIndex2 == 1 && menuIndex1 == index){
        		GameUI.drawBagCursor(px -1 , py -1, FONT_WIDTH*10 + 2, bagitem.getHeight() + 2);
        	}
        	
        	py+=bagitem.getHeight()+(FONT_HEIGHT>>1);
        }
        KUtils.drawImage(GameView.g, GameView.getUiClip(425), px + (FONT_WIDTH*10 - GameView.getUiClip(425).getWidth() >> 1), py, 20);
        // The button label depends on the exact page title text.
        GameUI.drawString( pageTitle.equals("特殊修理") ? "修理" : "加持", px + (FONT_WIDTH*10 - GameView.getUiClip(425).getWidth() >> 1) + (GameView.getUiClip(425).getWidth() >> 1), py, (byte)0x01, 17);
        
        if(menuIndex2 == 1 && menuIndex1 == 2){
        	// Inside this branch menuIndex1 is 2, so the vertical offset term is zero.
        	GameUI.drawBagCursor(px + (FONT_WIDTH*10 - GameView.getUiClip(425).getWidth() - FONT_WIDTH >> 1) ,py - 2 + (menuIndex1-2) * ((FONT_HEIGHT>>1)*3) ,GameView.getUiClip(425).getWidth() + FONT_WIDTH,GameView.getUiClip(425).getHeight() + 4);
        }
        
        py+=(FONT_HEIGHT>>1)*3;
        KUtils.drawImage(GameView.g, GameView.getUiClip(425), px + (FONT_WIDTH*10 - GameView.getUiClip(425).getWidth() >> 1), py, 20);
        GameUI.drawString( "清理", px + (FONT_WIDTH*10 - GameView.getUiClip(425).getWidth() >> 1) + (GameView.getUiClip(425).getWidth() >> 1), py, (byte)0x01, 17);
        
        if(menuIndex2 == 1 && menuIndex1 == 3){
        	GameUI.drawBagCursor(px + (FONT_WIDTH*10 - GameView.getUiClip(425).getWidth() - FONT_WIDTH >> 1) ,py - 2 + (menuIndex1-3) * ((FONT_HEIGHT>>1)*3) ,GameView.getUiClip(425).getWidth() + FONT_WIDTH, GameView.getUiClip(425).getHeight() + 4);
        }
        
        GameUI.drawButtons(-1, GameView.SCREEN_WIDTH - GameView.getUiClip(805).getWidth() - 5, GameView.SCREEN_HEIGHT - GameView.getUiClip(815).getHeight());
	}
	
	/**
	 * Same layout as the repair panel but with three slot rows. Row 1 can hold several items side
	 * by side.
	 */
	public void OnShow_My_Refine(String[] prompt){
		int px=0,py=0;
		Image g1 = GameView.getUiClip(835);
    	Image bagitem = GameView.getUiClip(535);
    	Image dragD0 = GameView.getUiClip(915);
    	Image dragD1 = GameView.getUiClip(925);
    	Image dragD2 = GameView.getUiClip(935);
    	Image dragD3 = GameView.getUiClip(945);

		//背景
		GameUI.fillRect(px, py, GameView.SCREEN_WIDTH, GameView.SCREEN_HEIGHT, 0xf7f6ec);
		
		// 标题
		int w = GameView.SCREEN_WIDTH/g1.getWidth() ;
		if(GameView.SCREEN_WIDTH%g1.getWidth() > 0){
			w++;
		}
		for(int i = 0; i<w; ++i){
			KUtils.drawImage(GameView.g, g1, 0,0,g1.getWidth(),g1.getHeight(),3,px + g1.getWidth()*i,py,20);
		}
		KUtils.drawImage(GameView.g, gameView.lz.define[0], (GameView.SCREEN_WIDTH -gameView.lz.define[0].getWidth()) >> 1, py + ((g1.getHeight()-gameView.lz.define[0].getHeight())>>1), 20);
		
		py+= g1.getHeight()+FONT_HEIGHT;
		px+=FONT_WIDTH;	
		
		// 物品
		int Num_Perline= GameView.is427X320 ? 4 : 5;
		int lineSum=5; 
        int i=Math.max(0, menuIndex1-lineSum+1);
        int pgx= ((bagitem.getWidth()+(FONT_WIDTH>>1))*Num_Perline)+(GameView.SCREEN_WIDTH>>1)-(FONT_WIDTH>>2)+ (GameView.is427X320?1:0)*FONT_WIDTH;//物品滚动框x位置
        int raw=myMade.size()/Num_Perline+((myMade.size()%Num_Perline==0)? 0 : 1);
		if (raw<=lineSum){
			raw=lineSum;
		}
		int pgb= ( ((FONT_HEIGHT>>1)*3)*5+ FONT_HEIGHT )/ raw;//物品滚动条间距
		
		// 滚动条
        KUtils.drawImage(GameView.g, isPress == 1 ? dragD3 : dragD0, pgx - (isPress == 1 ? dragD3 : dragD0).getWidth()/2, py, 20);
		for(byte ui=1;ui<6;ui++){
			KUtils.drawImage(GameView.g, dragD1, pgx - dragD1.getWidth()/2, py + (FONT_HEIGHT>>1)*3*ui, 20);
		}
		KUtils.drawImage(GameView.g, isPress == 2 ? dragD3 : dragD0,0,0, (isPress == 2 ? dragD3 : dragD0).getWidth(), (isPress == 2 ? dragD3 : dragD0).getHeight(), 3,pgx - (isPress == 2 ? dragD3 : dragD0).getWidth()/2 + 1, py + (FONT_HEIGHT>>1)*3*6, 20);
		KUtils.drawImage(GameView.g, dragD2, pgx - dragD2.getWidth()/2, py + pgb*((menuIndex2 > 0) ? 0 : menuIndex1) + dragD2.getHeight()/2, 20);			
        for (int line = 0; line < lineSum; line++) {
            for (byte j=0; j<Num_Perline;j++) {
            	int k=(line+i)*Num_Perline+j; 
            	int bgx=(GameView.SCREEN_WIDTH>>1)+(bagitem.getWidth()+ (FONT_WIDTH>>1))*j - (GameView.is427X320?0:1)*FONT_WIDTH;
            	int bgy=py+(bagitem.getHeight()+ (FONT_HEIGHT>>1))*line;
            	GameUI.drawBagRect(bgx,bgy);
            	if(k<myMade.size()){
            		GameItem tmp=(GameItem)myMade.elementAt(k);
            		tmp.OnShow(bgx, bgy, true, 20);
    				tmp.OnShowColor(bgx, bgy, 20);
            	}
	           	if ( menuIndex1 == line + i  && menuIndex0 == j && menuIndex2 == 0){
	                GameUI.drawBagCursor(bgx,bgy ,bagitem.getWidth(),bagitem.getHeight());
	            }
            }
        }
        
        // prompt needs at least three entries here.
        for(byte index=0; index < 3; index++){
        	GameUI.drawRect(px, py, FONT_WIDTH*10, bagitem.getHeight(), 0xd2e3d8);
        	GameUI.drawRect(px-1, py-1, FONT_WIDTH*10+2, bagitem.getHeight() + 2, 0xd2e3d8);
        	
        	int cBagRectx = px;
        	if(index==1){
    			for(int j = 0; j < defineOb[index].length; j++){
    				// Each slot in row 1 advances by 1.5 times the value drawBagRect returns.
    				cBagRectx += (GameUI.drawBagRect(cBagRectx, py)>>1)*3;
    			}
        	}else
        		GameUI.drawBagRect(px, py);
        	if(menuIndex2 == 1 && menuIndex1 == index){
        		if(menuIndex1 == 1){
        			// With several slots in row 1, menuIndex0 picks the slot. Otherwise the cursor
        			// frames the whole row.
        			if(defineOb[menuIndex1].length > 1){
        				GameUI.drawBagCursor(px - 1 + menuIndex0*(bagitem.getWidth()+FONT_WIDTH)  , py - 1,bagitem.getWidth(), bagitem.getHeight());
        			}else{
        				GameUI.drawBagCursor(px - 1 , py - 1,FONT_WIDTH*10 + 2,bagitem.getHeight() + 2);
        			}
        		}else{
        			GameUI.drawBagCursor(px - 1 , py - 1,FONT_WIDTH*10 + 2,bagitem.getHeight() + 2);
        		}
        	}
        	
        	cBagRectx = px;
        	for(int j = 0; j < defineOb[index].length; j++){
        		if(defineOb[index][j] != null){
	        		defineOb[index][j].OnShow(cBagRectx, py, false, 20);
	    			defineOb[index][j].OnShowColor(cBagRectx, py, 20);
	    			if(defineOb[index][j].selected){
	    				defineOb[index][j].OnShowSelected(cBagRectx, py);
	    			}
	    			if(defineOb[index][j].name != null){
	    				GameUI.drawFaceString(defineOb[index][j].name, px + bagitem.getWidth() + FONT_WIDTH, py, (byte)9, (byte)1);
	    			}
        		}else if(prompt[index] != null && defineOb[index][0] == null){
        			GameUI.drawString(prompt[index], px + bagitem.getWidth() , py, (byte)0x03, 20);
        		}		
        		cBagRectx +=bagitem.getWidth() + FONT_WIDTH;
        	}
        	py+=bagitem.getHeight()+(FONT_HEIGHT>>1);
        }
        GameUI.drawString("费用: "+definePrice+"  成功率: "+(int)defineRate+"%", px, py, (byte)1, 20);
        py+=(FONT_HEIGHT>>1)*3;
        // menuIndex1 3 or 4 selects the first or second button, offset by one 1.5-font-height step
        // each.
        if (menuIndex2 == 1 && menuIndex1>=3){
        	GameUI.drawBagCursor(px + (FONT_WIDTH*10 - gameView.lz.equWith[0].getWidth() - FONT_WIDTH >> 1) ,py - 2 + (menuIndex1-3) * ((FONT_HEIGHT>>1)*3) ,gameView.lz.equWith[0].getWidth() + FONT_WIDTH, gameView.lz.equWith[0].getHeight() + 4);
        }
        KUtils.drawImage(GameView.g, gameView.lz.equWith[0], px + (FONT_WIDTH*10 - gameView.lz.equWith[0].getWidth() >> 1), py, 20);
        KUtils.drawImage(GameView.g, gameView.lz.define[1], px + (gameView.lz.equWith[0].getWidth() - gameView.lz.define[1].getWidth() >>1) + (FONT_WIDTH*10 - gameView.lz.equWith[0].getWidth()>>1), py + (gameView.lz.equWith[0].getHeight() - gameView.lz.define[1].getHeight()>>1), 20);
        
        py+=(FONT_HEIGHT>>1)*3;
        KUtils.drawImage(GameView.g, gameView.lz.equWith[0], px + (FONT_WIDTH*10 - gameView.lz.equWith[0].getWidth() >> 1), py, 20);
        KUtils.drawImage(GameView.g, gameView.lz.equWith[1], px + (FONT_WIDTH*10 - gameView.lz.equWith[0].getWidth() >> 1) + (gameView.lz.equWith[0].getWidth() - gameView.lz.equWith[1].getWidth()>>1), py + (gameView.lz.equWith[0].getHeight() - gameView.lz.equWith[1].getHeight()>>1), 20);
       
        GameUI.drawButtons(-1, GameView.SCREEN_WIDTH - GameView.getUiClip(805).getWidth() - 5, GameView.SCREEN_HEIGHT - GameView.getUiClip(815).getHeight());
	}
	
	/**
	 * Lists pet entries, each given two text lines, with the cursor on entry menuIndex0.
	 */
	public void OnShow_Shop_Pet(String pagetitle){
		int px = 0;
		int py = 0;
		
		GameUI.fillRect(px, py, GameView.SCREEN_WIDTH, GameView.SCREEN_HEIGHT, 0xf5f5e3);
		
		Image g1 = GameView.getUiClip(835);
		int w = GameView.SCREEN_WIDTH/g1.getWidth() ;
		if(GameView.SCREEN_WIDTH%g1.getWidth() > 0){
			w++;
		}
		for(int i = 0; i<w; ++i){
			KUtils.drawImage(GameView.g, g1, 0,0,g1.getWidth(),g1.getHeight(),3,px + ((g1.getWidth())*i),py,20);
		}
		GameUI.drawString(pagetitle, (GameView.SCREEN_WIDTH-pagetitle.length()*FONT_WIDTH)>>1,((g1.getHeight()-FONT_HEIGHT)>>1) + py,(byte)0x01, 20);
		py += g1.getHeight() + FONT_HEIGHT/2;
		
		for(int i = 0;i < goods_Pet_Info.length;i++){
			for(int j = 0;j < goods_Pet_Info[i].length;j++){
				GameUI.drawFaceString(goods_Pet_Info[i][j], (GameView.SCREEN_WIDTH-10*FONT_WIDTH)>>1, py + j*FONT_HEIGHT +2*i*FONT_HEIGHT, (byte)-1, (byte)1);
			}
		}
		// No cursor for an empty list.
		if (goods_Pet_Info.length>0){
			GameUI.drawBagCursor(FONT_WIDTH<<2, menuIndex0*2*FONT_HEIGHT + py, GameView.SCREEN_WIDTH - (FONT_WIDTH<<3), FONT_HEIGHT<<1);
		}
		// Space is always reserved for five two-line entries plus a gap, whatever the list length.
		py += (FONT_HEIGHT<<1)*5 + FONT_HEIGHT;
		GameUI.drawString("刷新时间: " + KUtils.getTimeForMatString(refresh), px + (FONT_WIDTH<<1), py, (byte)0x01, 20);
		GameUI.drawString("元宝刷新", GameView.SCREEN_WIDTH - (FONT_WIDTH<<3), py, (byte)0x03, 20);
		py += FONT_HEIGHT;
		drawMoeny(GameView.SCREEN_WIDTH >> 4, py);
         
		GameUI.drawButtons(-1, GameView.SCREEN_WIDTH - GameView.getUiClip(805).getWidth() - 5, GameView.SCREEN_HEIGHT - GameView.getUiClip(815).getHeight());
	}
	
	public void OnShow_SubStitute(String type){
		int px = 0;
		int py = 0;
		GameUI.fillRect(px, py, GameView.SCREEN_WIDTH, GameView.SCREEN_HEIGHT, 0xf5f5e3);
		
		Image g1 = GameView.getUiClip(835);
		int w = GameView.SCREEN_WIDTH/g1.getWidth() ;
		if(GameView.SCREEN_WIDTH%g1.getWidth() > 0){
			w++;
		}
		for(int i = 0; i<w; ++i){
			KUtils.drawImage(GameView.g, g1, 0,0,g1.getWidth(),g1.getHeight(),3,px + g1.getWidth()*i,py,20);
		}
		GameUI.drawString(type, (GameView.SCREEN_WIDTH-type.length()*FONT_WIDTH)>>1,((g1.getHeight()-FONT_HEIGHT)>>1) + py,(byte)0x01, 20);
		py += (FONT_HEIGHT>>1) + g1.getHeight();
		
		String []typeArr = {"我的替身","领养的替身"};
		GameUI.fillRoundRect(px, py, GameView.SCREEN_WIDTH - px, FONT_HEIGHT, 8, 0xba814d);
		for(int i = 0;i < typeArr.length;i++){
			String string = typeArr[i];
			// Tabs sit at quarter-width steps starting one quarter in. For width 240, tab 0 is at
			// x 60 and tab 1 at x 120.
			int tabX = (GameView.SCREEN_WIDTH>>2) * i + px;
			GameUI.drawString(string, (GameView.SCREEN_WIDTH>>2) + tabX, py, menuIndex0 == i ? (byte)0x03 : (byte)0, 20);
		}
		py += (FONT_HEIGHT<<1);
		
		// menuIndex0 selects the tab's list, so it must be a valid index into substituteInfo. Each
		// entry takes four lines, and its strings alternate between two columns six font widths
		// apart.
		for(int i = 0;i < substituteInfo[menuIndex0].length;i++){
			for(int j = 0;j < substituteInfo[menuIndex0][i].length;j++){
				GameUI.drawFaceString("|01" + substituteInfo[menuIndex0][i][j], ((GameView.SCREEN_WIDTH-10*FONT_WIDTH)>>1) + FONT_WIDTH*6*(j%2), py + j*FONT_HEIGHT +4*i*FONT_HEIGHT, (byte)-1, (byte)1);
			}
		}
		if (substituteInfo[menuIndex0].length>0){
			// The cursor starts above the entry and is 30 pixels taller than two lines.
			GameUI.drawBagCursor(FONT_WIDTH<<2, menuIndex1*4*FONT_HEIGHT + py - (30-FONT_HEIGHT), GameView.SCREEN_WIDTH - (FONT_WIDTH<<3), (FONT_HEIGHT*2) + 30);
		}
		
		GameUI.drawButtons(-1, GameView.SCREEN_WIDTH - GameView.getUiClip(805).getWidth() - 5, GameView.SCREEN_HEIGHT - GameView.getUiClip(815).getHeight());
	}

	/*
	 * Draws the full-screen panels for the ranking list, gang war scores, pet storage and
	 * artifice/breeding. Each method reads the arrays held here and expects the ones it indexes
	 * without a null check to be set before it is called.
	 */

	/**
	 * Draws the pet storage list. s holds the title, where s[1] is used when isOp is set and s[0]
	 * otherwise, so s needs two entries in that mode.
	 */
	public void OnShow_Storage_Pet(String s[]) {

		int i = 0, x = 0, y = 0;
		GameUI.fillRect(x, y, GameView.SCREEN_WIDTH, GameView.SCREEN_HEIGHT, 0xf5f5e3);
		Image topImage = GameView.getUiClip(835);
		int topWidth = topImage.getWidth();
		// Rounds the tile count up so the header strip reaches the right edge. For example, a 240
		// px screen with 50 px tiles gives 4 remainder 40, so 5 tiles are drawn.
		int i_Max_Width = (GameView.SCREEN_WIDTH / topWidth);
		if (GameView.SCREEN_WIDTH % topWidth > 0) {
			i_Max_Width++;
		}
		for (i = 0; i < i_Max_Width; i++) {
			KUtils.drawImage(GameView.g, topImage, 0, 0, topImage.getWidth(),
					topImage.getHeight(), 3, x
							+ (topImage.getWidth() * i), y, Graphics.TOP
							| Graphics.LEFT);
		}

		// Centring assumes every character is FONT_WIDTH wide.
		GameUI.drawString(s[isOp ? 1 : 0], (GameView.SCREEN_WIDTH - s[isOp ? 1 : 0]
				.length()
				* FONT_WIDTH) >> 1, y
				+ ((topImage.getHeight() - FONT_HEIGHT) >> 1), (byte) 1, Graphics.TOP
				| Graphics.LEFT);

		y += topImage.getHeight() + (FONT_HEIGHT >> 1);
		x += FONT_WIDTH;

		GameUI.fillRoundRect(x - (FONT_WIDTH >> 1), y,
				GameView.SCREEN_WIDTH - x, FONT_HEIGHT, 8, 0xba814d);

		String mTitle[] = { "名称", "等级", "状态" };

		for (i = 0; i < mTitle.length; i++) {
			// The three headers sit in thirds of the screen, each shifted left by two character
			// widths from the centre of its third.
			GameUI.drawString(mTitle[i], x + ((GameView.SCREEN_WIDTH / 3) * i)
					+ (GameView.SCREEN_WIDTH / 6) - (FONT_WIDTH << 1), y, (byte) 1,
					Graphics.TOP | Graphics.LEFT);
		}

		y += ((FONT_HEIGHT >> 1) * 3);

		// At most 8 rows are visible.
		int max = Math.min(8, storageStr_Pet.length);
		
		// Scrolls so the selected row stays at the bottom of the window. For example, with 12 pets
		// and menuIndex0 = 10, start is 3, rows 3 to 10 are shown, and the highlight is on the
		// eighth visible row.
		int start = Math.max(0, menuIndex0-max+1);
		for (i = 0; i < max; ++i) {
			// Each column is checked against its own array length, so arrays of unequal length
			// leave blank cells rather than failing.
			if (i+start  < storageStr_Pet.length) {
				GameUI.drawFaceString(storageStr_Pet[i+start], x + FONT_WIDTH, y + (i * FONT_HEIGHT), (byte) -1,
						(byte) 1);
			}
			if (i+start < storageLev_Pet.length) {
			    GameUI.drawString(storageLev_Pet[i+start] + "", x + ((GameView.SCREEN_WIDTH / 3) * 1)
					+ (GameView.SCREEN_WIDTH / 6) - (FONT_WIDTH-FONT.stringWidth("0")), y + (i * FONT_HEIGHT), (byte) 1,
					Graphics.TOP | Graphics.BOTTOM);
			}
			if (i+start < storageStaus_Pet.length) {
			    GameUI.drawString(storageStaus_Pet[i+start], x + ((GameView.SCREEN_WIDTH / 3) * 2)
					+ (GameView.SCREEN_WIDTH / 6) - (FONT_WIDTH << 1), y + (i * FONT_HEIGHT), (byte) 1,
					Graphics.TOP | Graphics.LEFT);
			}
		}
			// No highlight is drawn on an empty list. The highlight row is relative to the
			// scrolled start.
			if (storageStr_Pet.length>0) {
			 GameUI.drawAlphaRect(GameView.g,  x, y + (FONT_HEIGHT * (menuIndex0 - start)),
					  (GameView.SCREEN_WIDTH - (x << 1)), FONT_HEIGHT, true);
			}

		// Buttons are placed 5 px in from the right edge, one clip-815 height above the bottom.
		GameUI.drawButtons(-1, GameView.SCREEN_WIDTH
				- GameView.getUiClip(805).getWidth() - 5, GameView.SCREEN_HEIGHT
				- GameView.getUiClip(815).getHeight());

	}

	/**
	 * Draws two pet slots side by side with their stats, a price line and an action button
	 * labelled with menuName. The tip text switches on whether menuName is "繁殖".
	 */
	public void OnShow_Artifice(String menuName) {
		int i = 0, x = 0, y = 0;
		GameUI.fillRect(x, y, GameView.SCREEN_WIDTH, GameView.SCREEN_HEIGHT, 0xf5f5e3);
		Image topImage = GameView.getUiClip(835);
		Image mImage = GameView.getUiClip(865);
		Image imageEnemy = GameView.getUiClip(555);
		Image backImageMain = GameView.getUiClip(425);
		int topWidth = topImage.getWidth();
		int i_Max_Width = (GameView.SCREEN_WIDTH / topWidth);
		if (GameView.SCREEN_WIDTH % topWidth > 0) {
			i_Max_Width++;
		}
		for (i = 0; i < i_Max_Width; i++) {
			KUtils.drawImage(GameView.g, topImage, 0, 0, topImage.getWidth(),
					topImage.getHeight(), 3, x
							+ (topImage.getWidth() * i), y, Graphics.TOP
							| Graphics.LEFT);
		}

		GameUI.drawString(menuName, (GameView.SCREEN_WIDTH - menuName.length()
				* FONT_WIDTH) >> 1, y
				+ ((topImage.getHeight() - FONT_HEIGHT) >> 1), (byte) 1, Graphics.TOP
				| Graphics.LEFT);

		x+= (FONT_WIDTH<<2);
		y += topImage.getHeight()+FONT_HEIGHT;
        KUtils.drawImage(GameView.g, imageEnemy, x, y, Graphics.TOP
                  | Graphics.LEFT);
        KUtils.drawImage(GameView.g, imageEnemy, GameView.SCREEN_WIDTH - x- imageEnemy.getWidth(), y, Graphics.TOP
                | Graphics.LEFT);
        
        // menuIndex1 == 0 puts the cursor on a slot, and menuIndex0 chooses it: 0 is the left
        // slot, anything else is the right.
        if (menuIndex1==0) {
        	 GameUI.drawBagCursor((menuIndex0==0 ? x : GameView.SCREEN_WIDTH - x- imageEnemy.getWidth())-FONT_WIDTH, y, imageEnemy.getWidth()+(FONT_WIDTH<<1), imageEnemy.getHeight()+FONT_HEIGHT*3);
        }


        try {
            // A pet index of 0 means the slot is empty and no animation is drawn. Any exception
            // from the animation is swallowed so the rest of the screen still draws.
            if (artificePetIndex[0]!=0) {
            	AniManage.Actor tmpMain = gameView.getAniEnemy(artificePetIndex[0]);
            	if (tmpMain!=null) {
            		tmpMain.OnShow(x+(imageEnemy.getWidth() >> 1), y
							+ ((imageEnemy.getHeight() >> 2) * 3), gameView.status[2], false);
                   
            		tmpMain.nextFrame(gameView.status[2]);
            	}
			}
            if (artificePetIndex[1]!=0) {
            	AniManage.Actor tmpMain = gameView.getAniEnemy(artificePetIndex[1]);
            	if (tmpMain!=null) {
            		tmpMain.OnShow((GameView.SCREEN_WIDTH-x-imageEnemy.getWidth())+(imageEnemy.getWidth() >> 1), y
							+ ((imageEnemy.getHeight() >> 2) * 3), gameView.status[2], false);
                   
            		tmpMain.nextFrame(gameView.status[2]);
            	}
			}
        }catch(Exception e){
        	
        }
        y += imageEnemy.getHeight();
         
        String mMain[] ={"评分:","等级:","寿命:"};
        // The first three values belong to the left slot and the next three to the right slot. The
        // right column reads index mMain.length + i.
        int mMain_Data[] = new int[mMain.length*2];
        mMain_Data[0] = artificeScore[0];
        mMain_Data[1] = artificeLev[0];
        mMain_Data[2] = artificeLife[0];
        mMain_Data[3] = artificeScore[1];
        mMain_Data[4] = artificeLev[1];
        mMain_Data[5] = artificeLife[1];
        
        for (i=0; i<mMain.length; i++) {
        	GameUI.drawString(mMain[i] + mMain_Data[i], x,
        			y + (i * FONT_HEIGHT), (byte) 1,Graphics.TOP | Graphics.LEFT);
        	GameUI.drawString(mMain[i] + mMain_Data[mMain.length+i], GameView.SCREEN_WIDTH - x-imageEnemy.getWidth(),
        			y + (i * FONT_HEIGHT), (byte) 1,Graphics.TOP | Graphics.LEFT);
        		
		}

        // The name is drawn one row above the stats, on the lower part of the slot image.
        if (artificeNameR!=null && artificeNameR[0]!=null) {
        	 GameUI.drawString("名字:"+ artificeNameR[0], x,
         			y - FONT_HEIGHT, (byte) 1,Graphics.TOP | Graphics.LEFT);
		}
        
        if (artificeNameR!=null && artificeNameR[1]!=null) {
       	 GameUI.drawString("名字:"+ artificeNameR[1], GameView.SCREEN_WIDTH - x-imageEnemy.getWidth(),
        			y - FONT_HEIGHT, (byte) 1,Graphics.TOP | Graphics.LEFT);
		}
        
        y += (FONT_HEIGHT * mMain.length);
        
        KUtils.drawImage(GameView.g, mImage, (GameView.SCREEN_WIDTH - mImage.getWidth())>>1, y, Graphics.TOP
              | Graphics.LEFT);
        
        
        y+= (FONT_HEIGHT>>1);
        GameUI.drawString("费用:"+artificePrice, x,
    			y , (byte) 1,Graphics.TOP | Graphics.LEFT);

        KUtils.drawImage(GameView.g, backImageMain, x+ (FONT_WIDTH*10), y, Graphics.TOP
                | Graphics.LEFT);
        
        GameUI.drawString(menuName, x+ (FONT_WIDTH*10)+((backImageMain.getWidth()-(FONT_WIDTH<<1))>>1), y+(backImageMain.getHeight()-FONT_HEIGHT>>1), (byte) 1,Graphics.TOP | Graphics.LEFT);
        
        
        // menuIndex1 == 1 moves the cursor onto the action button.
        if (menuIndex1==1) {
       	 GameUI.drawBagCursor(x+ (FONT_WIDTH*10), y, backImageMain.getWidth(), backImageMain.getHeight());
        }
        
        
        
        y+=((FONT_HEIGHT>>1)*3);
        if (menuName.equals("繁殖")) {
        	for (i=0; i<IText.BREEDING.length; ++i) {
    			GameUI.drawString(IText.BREEDING[i], FONT_WIDTH<<1, y + (i * FONT_HEIGHT), (byte) 1,Graphics.TOP | Graphics.LEFT);
    		}			
		}else{
			for (i=0; i<IText.ARTIFICE_TIP.length; ++i) {
        			GameUI.drawString(IText.ARTIFICE_TIP[i], FONT_WIDTH<<1, y + (i * FONT_HEIGHT), (byte) 1,Graphics.TOP | Graphics.LEFT);
    		}
		}

		

		GameUI.drawButtons(-1, GameView.SCREEN_WIDTH
				- GameView.getUiClip(805).getWidth() - 5, GameView.SCREEN_HEIGHT
				- GameView.getUiClip(815).getHeight());
	}

	/**
	 * Draws a category menu on the left (up to 10 rows, selected by menuIndex0) and a rank table
	 * on the right (up to 7 rows, selected by menuIndex1).
	 */
	public void OnShow_Ranking(String title) {
		int i = 0, x = 0, y = 0;
		Image topImage = GameView.getUiClip(835);
		GameUI.fillRect(x, y, GameView.SCREEN_WIDTH, GameView.SCREEN_HEIGHT, 0xf7f5ea);

		int topWidth = topImage.getWidth();
		int i_Max_Width = (GameView.SCREEN_WIDTH / topWidth);
		if (GameView.SCREEN_WIDTH % topWidth > 0) {
			i_Max_Width++;
		}
		for (i = 0; i < i_Max_Width; i++) {
			KUtils.drawImage(GameView.g, topImage, 0, 0, topImage.getWidth(),
					topImage.getHeight(), 0, x
							+ (topImage.getWidth() * i), y, Graphics.TOP
							| Graphics.LEFT);
		}

		// A title set through rankTitle takes priority over the argument.
		String tmpTitle = (rankTitle == null) ? title : rankTitle;

		GameUI.drawString(tmpTitle, (GameView.SCREEN_WIDTH - tmpTitle.length()
				* FONT_WIDTH) >> 1, y
				+ ((topImage.getHeight() - FONT_HEIGHT) >> 1), (byte) 1, (byte) 2, Graphics.TOP
				| Graphics.LEFT);

		x += FONT_WIDTH;
		y += (topImage.getHeight() + (FONT_HEIGHT >> 1));

		int iMaxShow = 10;
		int ishow = rankingMenu.length < iMaxShow ? rankingMenu.length
				: iMaxShow;

		// Same bottom-anchored scrolling as the storage list: the selected entry is always the
		// last visible row once the list scrolls.
		int s_Pos = Math.max(0,menuIndex0-ishow+1);

		for (i = 0; i < ishow; ++i) {
			// 12 * (FONT_HEIGHT >> 3) is about 1.5 rows. With FONT_HEIGHT 16, entries are 24 px
			// apart.
			GameUI.drawString(rankingMenu[s_Pos+i], x, y + i * 12 * (FONT_HEIGHT >> 3),
					(byte) 1, Graphics.TOP | Graphics.LEFT);
			if (menuIndex0 == s_Pos+i) {
				GameUI.drawAlphaRect(GameView.g, x - (FONT_WIDTH >> 1), y + i
						* 12 * (FONT_HEIGHT >> 3), FONT_WIDTH * 6, FONT_HEIGHT,
						true);
			}
		}

		GameUI.fillRoundRect(x + FONT_WIDTH * 6 + (FONT_WIDTH >> 1), y,
				GameView.SCREEN_WIDTH - (FONT_WIDTH << 3), FONT_HEIGHT, 8, 0xba814d);

		// Null headers are skipped. Header i is placed in the i-th third of the table width.
		for (i = 0; i < rankTableTitle.length; ++i) {
			if (rankTableTitle[i] == null) {
				continue;
			}
			GameUI.drawString(rankTableTitle[i], x + FONT_WIDTH * 7
					+ (FONT_WIDTH >> 1)
					+ ((GameView.SCREEN_WIDTH - (FONT_WIDTH << 3)) / 3) * i, y,
					(byte) 1, Graphics.TOP | Graphics.LEFT);
		}

		if (rankID != null) {
			iMaxShow = 7;
			ishow = rankID.length < iMaxShow ? rankID.length : iMaxShow;
			s_Pos = Math.max(0,menuIndex1-ishow+1);
			for (i = 0; i < ishow; ++i) {
				if (rankNo != null)
					GameUI.drawString(String.valueOf(rankNo[i+s_Pos]+1), x + FONT_WIDTH * 7
							+ (FONT_WIDTH >> 1), y + (FONT_HEIGHT >> 1) * 3
							* (i + 1), (byte) 1, Graphics.TOP
							| Graphics.LEFT);
				if (rankName[i] != null){
					GameUI.drawString(rankName[i + s_Pos], x + FONT_WIDTH * 7
							+ (FONT_WIDTH >> 1)
							+ ((GameView.SCREEN_WIDTH - (FONT_WIDTH << 3)) / 3) * 1, y
							+ (FONT_HEIGHT >> 1) * 3 * (i + 1),
							(byte) 1, Graphics.TOP | Graphics.LEFT);
				}
				if (rankLev != null) {
					GameUI.drawString(String.valueOf(rankLev[i+s_Pos]), x + FONT_WIDTH
						* 7
								+ (FONT_WIDTH >> 1)
								+ ((GameView.SCREEN_WIDTH - (FONT_WIDTH << 3)) / 3) * 2,
						y + (FONT_HEIGHT >> 1) * 3 * (i + 1),
						(byte) 1, Graphics.TOP | Graphics.LEFT);
				}

				if (menuIndex1 == i + s_Pos) {
					GameUI.drawAlphaRect(GameView.g, x + FONT_WIDTH * 6
							+ (FONT_WIDTH >> 1), y
							+ (FONT_HEIGHT >> 1) * 3 * (i + 1),
							GameView.SCREEN_WIDTH - (FONT_WIDTH << 3), FONT_HEIGHT,
							true);
				}
			}
		}

		// Category 7 shows no own-rank line, and category 9 labels it as the gang's rank. A stored
		// rank of 0 or less is shown as "-".
		if (menuIndex0!=7) {
			if (menuIndex0==9) {
				GameUI.drawString("你所在帮派排名:"+ (rankMyNo > 0 ? rankMyNo + "" : "-"), x,
					GameView.SCREEN_HEIGHT - (FONT_HEIGHT << 1), (byte) 1,
					Graphics.TOP | Graphics.LEFT);
			}else {
				GameUI.drawString("你当前的排名为:"+ (rankMyNo > 0 ? rankMyNo + "" : "-"), x,
					GameView.SCREEN_HEIGHT - (FONT_HEIGHT << 1), (byte) 1,
					Graphics.TOP | Graphics.LEFT);
			}
		}
			

		// Page indicator "current/total", with previous and next labels a quarter screen to either
		// side.
		GameUI.drawString(new StringBuilder().append(curSignPage).append("/")
				.append(signPages).append("页").toString(),
				GameView.SCREEN_WIDTH >> 1, GameView.SCREEN_HEIGHT - FONT_HEIGHT,
				(byte) 1, Graphics.TOP | Graphics.HCENTER);
		GameUI.drawString("上一页", (GameView.SCREEN_WIDTH >> 1)
				- (GameView.SCREEN_WIDTH >> 2), GameView.SCREEN_HEIGHT - FONT_HEIGHT,
				(byte) 1, Graphics.TOP | Graphics.HCENTER);
		GameUI.drawString("下一页", (GameView.SCREEN_WIDTH >> 1)
				+ (GameView.SCREEN_WIDTH >> 2), GameView.SCREEN_HEIGHT - FONT_HEIGHT,
				(byte) 1, Graphics.TOP | Graphics.HCENTER);

		GameUI.drawButtons(-1, GameView.SCREEN_WIDTH
				- GameView.getUiClip(805).getWidth() - 5, GameView.SCREEN_HEIGHT
				- GameView.getUiClip(815).getHeight());
	}

	/**
	 * Draws the gang war table, with up to 7 rows scrolled by menuIndex1, and the player's own
	 * line at the bottom.
	 */
	public void OnShow_Gang_War_Score() {
		int i = 0, x = 0, y = 0;
		GameUI.fillRect(x, y, GameView.SCREEN_WIDTH, GameView.SCREEN_HEIGHT, 0xf5f5e3);

		Image topImage = GameView.getUiClip(835);
		int topWidth = topImage.getWidth();
		int i_Max_Width = (GameView.SCREEN_WIDTH / topWidth);
		if (GameView.SCREEN_WIDTH % topWidth > 0) {
			i_Max_Width++;
		}
		for (i = 0; i < i_Max_Width; i++) {
			KUtils.drawImage(GameView.g, topImage, 0, 0, topImage.getWidth(),
					topImage.getHeight(), 3, x
							+ (topImage.getWidth() * i), y, Graphics.TOP
							| Graphics.LEFT);
		}
		GameUI.drawString(gangWarStr, (GameView.SCREEN_WIDTH - gangWarStr.length()
				* FONT_WIDTH) >> 1, y
				+ ((topImage.getHeight() - FONT_HEIGHT) >> 1), (byte) 1, Graphics.TOP
				| Graphics.LEFT);
		x += FONT_WIDTH;
		y += (topImage.getHeight() + (FONT_HEIGHT >> 1));
		GameUI.fillRoundRect(x, y, GameView.SCREEN_WIDTH - (FONT_WIDTH << 1), FONT_HEIGHT,
				8, 0xba814d);
		// Null column headers are skipped. Columns are thirds of the width inside the header bar.
		for (i = 0; i < gangWarBrowStr.length; ++i) {
			if (gangWarBrowStr[i] == null)
				continue;
			GameUI.drawString(gangWarBrowStr[i], x + (FONT_WIDTH << 1)
					+ (FONT_WIDTH >> 1)
					+ ((GameView.SCREEN_WIDTH - (FONT_WIDTH << 1)) / 3) * i, y,
					(byte) 1, Graphics.TOP | Graphics.LEFT);
		}
		int iMaxShow, ishow, s_Pos;
		if (gangWarID != null) {
			iMaxShow = 7;
			ishow = gangWarID.length < iMaxShow ? gangWarID.length : iMaxShow;
			s_Pos = Math.max(0,menuIndex1-ishow+1);
			for (i = 0; i < ishow; ++i) {
				if (gangWarNo != null)
					GameUI.drawString(String.valueOf(gangWarNo[i+s_Pos]), x + (FONT_WIDTH << 1)
							+ (FONT_WIDTH >> 1), y + (FONT_HEIGHT >> 1) * 3
							* (i + 1), (byte) 1, Graphics.TOP
							| Graphics.LEFT);
				if (gangWarName[i] != null){
					GameUI.drawString(gangWarName[i + s_Pos], x + (FONT_WIDTH << 1)
							+ (FONT_WIDTH >> 1)
							+ ((GameView.SCREEN_WIDTH - (FONT_WIDTH << 1)) / 3) * 1, y
							+ (FONT_HEIGHT >> 1) * 3 * (i + 1),
							(byte) 1, Graphics.TOP | Graphics.LEFT);
				}
				if (gangWarLev != null) {
					GameUI.drawString(String.valueOf(gangWarLev[i+s_Pos]), x + (FONT_WIDTH << 1)
						+ (FONT_WIDTH >> 1)
								+ ((GameView.SCREEN_WIDTH - (FONT_WIDTH << 1)) / 3) * 2,
						y + (FONT_HEIGHT >> 1) * 3 * (i + 1),
						(byte) 1, Graphics.TOP | Graphics.LEFT);
				}

				if (menuIndex1 == i + s_Pos) {
					GameUI.drawAlphaRect(GameView.g, x, y
							+ (FONT_HEIGHT >> 1) * 3 * (i + 1), GameView.SCREEN_WIDTH
							- (FONT_WIDTH << 1), FONT_HEIGHT, true);
				}
			}
		}
		// When gangWarSelf is set, a negative score means the player has no gang. Otherwise the
		// same field is shown under the rank label.
		if (gangWarSelf) {
			GameUI.drawString(gangWarScore<0?"你没有帮派":("你当前的积分为:" + gangWarScore), x,
				GameView.SCREEN_HEIGHT - (FONT_HEIGHT << 1), (byte) 1,
				Graphics.TOP | Graphics.LEFT);
		}else {
			GameUI.drawString("你当前的排名为:" + gangWarScore, x, GameView.SCREEN_HEIGHT
					- (FONT_HEIGHT << 1), (byte) 1, Graphics.TOP
					| Graphics.LEFT);
		}
		

		GameUI.drawString(new StringBuilder().append(curSignPage).append("/")
				.append(signPages).append("页").toString(),
				GameView.SCREEN_WIDTH >> 1, GameView.SCREEN_HEIGHT - FONT_HEIGHT,
				(byte) 1, Graphics.TOP | Graphics.HCENTER);
		GameUI.drawString("上一页", (GameView.SCREEN_WIDTH >> 1)
				- (GameView.SCREEN_WIDTH >> 2), GameView.SCREEN_HEIGHT - FONT_HEIGHT,
				(byte) 1, Graphics.TOP | Graphics.HCENTER);
		GameUI.drawString("下一页", (GameView.SCREEN_WIDTH >> 1)
				+ (GameView.SCREEN_WIDTH >> 2), GameView.SCREEN_HEIGHT - FONT_HEIGHT,
				(byte) 1, Graphics.TOP | Graphics.HCENTER);

		GameUI.drawButtons(-1, GameView.SCREEN_WIDTH
				- GameView.getUiClip(805).getWidth() - 5, GameView.SCREEN_HEIGHT
				- GameView.getUiClip(815).getHeight());
	}

	/* 特殊的界面(帮派)
	  */

	// 帮派相关信息 ************************************************************//

	public void OnShow_Gang_Info(int dtX[], int dtY[], int endX[], int endY[], String title) {
		int x = 0;
		int y = 0;

		// 前背景
		y += drawIcon_Title_Up(dtX, dtY, endX, endY, title);

		// 绘制帮派宗旨
		GameUI.drawString(gangEntries, GameView.SCREEN_WIDTH - FONT.stringWidth(gangEntries) >> 1, y, (byte) 1, 20);
		// Leave two line heights below the motto.
		y += FONT_HEIGHT << 1;

		// One info line per row. gangInfo must be non-null.
		for (int i = 0; i < gangInfo.length; i++) {
			GameUI.drawFaceString(gangInfo[i], x + FONT_WIDTH * 6, i * FONT_HEIGHT + y, (byte) -1, (byte) 1);
		}

		// 确定取消按钮控制按钮
		GameUI.drawButtons(-1, GameView.SCREEN_WIDTH - GameView.getUiClip(805).getWidth() - 5,
				GameView.SCREEN_HEIGHT - GameView.getUiClip(815).getHeight());
	}

	// 帮派成员列表*******************************************************//

	
	/**
	 * 帮派批准申请的显示
	 */
	public void OnShow_Gang_Approval(int dtX[], int dtY[], int endX[], int endY[], String title) {
		int x = 0;
		int y = 0;
		int maxRow = 10;

		// 前背景
		y += drawIcon_Title_Up(dtX, dtY, endX, endY, title);

		x += FONT_WIDTH;
		GameUI.fillRoundRect(x, y, GameView.SCREEN_WIDTH - (FONT_WIDTH << 1), FONT_HEIGHT, 8, 12222797);
		// 绘制弟子名称行

		for (int i = 0; i < gangMeiZhu.length; i++) {
			if (gangMeiZhu[i] != null) {
				GameUI.drawString(gangMeiZhu[i],
						GameView.SCREEN_WIDTH / 3 * i + GameView.SCREEN_WIDTH / 6 - FONT_WIDTH, y,
						(byte) 1, 20);
			}
		}

		// Advance one and a half line heights past the header bar.
		y += (FONT_HEIGHT >> 1) * 3;

		// 绘制弟子名单（最多10行）

		// 绘制名单
		if (gangMembersStr != null) {
			// 绘制弟子背景
			if (gangMembersStr.length > 0) {
				GameUI.drawAlphaRect(GameView.g, x, y + FONT_HEIGHT * menuIndex0,
						GameView.SCREEN_WIDTH - (FONT_WIDTH << 1), FONT_HEIGHT, true);
			}

			// Only the first 10 entries are drawn, whatever curSignPage is. The highlight at
			// menuIndex0 does not scroll.
			for (int i = 0; i < maxRow; i++) {
				int index = i;
				if (index < gangMembersStr.length) {
					for (int j = 0; j < gangMembersStr[index].length; j++) {

						// Column j is placed at SCREEN_WIDTH / 3 * j + SCREEN_WIDTH / 6 -
						// FONT_WIDTH. With a width of 240, the columns start near 40, 120 and 200
						// before the offset, so three columns fill the screen.
						GameUI.drawString(gangMembersStr[index][j], GameView.SCREEN_WIDTH / 3 * j
								+ GameView.SCREEN_WIDTH / 6 - FONT_WIDTH, i * FONT_HEIGHT + y,
								(byte) 1, 20);
					}
				}
			}
		}

		GameUI.drawString(curSignPage + "/" + signPages + "页", GameView.SCREEN_WIDTH >> 1,
				GameView.SCREEN_HEIGHT - FONT_HEIGHT, (byte) 1, 17);

		GameUI.drawString("上一页", (GameView.SCREEN_WIDTH >> 1) - (GameView.SCREEN_WIDTH >> 2),
				GameView.SCREEN_HEIGHT - FONT_HEIGHT, (byte) 1, 17);
		GameUI.drawString("下一页", (GameView.SCREEN_WIDTH >> 1) + (GameView.SCREEN_WIDTH >> 2),
				GameView.SCREEN_HEIGHT - FONT_HEIGHT, (byte) 1, 17);

		// 确定取消按钮控制按钮
		GameUI.drawButtons(-1, GameView.SCREEN_WIDTH - GameView.getUiClip(805).getWidth() - 5,
				GameView.SCREEN_HEIGHT - GameView.getUiClip(815).getHeight());
	}

	/**
	 * 弟子列表的任命
	 */
	public void OnShow_Gang_List(String title) {
		int x = 0;
		int y = 0;

		// 前背景
		GameUI.fillRect(x, y, GameView.SCREEN_WIDTH, GameView.SCREEN_HEIGHT, 16119267);

		// 绘制菜单背景
		Image img = GameView.getUiClip(835);
		// Ceiling division, so the title bar tiles cover the full width. A width of 240 with
		// 50-pixel tiles needs 5 tiles.
		int tileCount = GameView.SCREEN_WIDTH / img.getWidth();
		if (GameView.SCREEN_WIDTH % img.getWidth() > 0)
			tileCount++;
		for (int i = 0; i < tileCount; i++)
			KUtils.drawImage(GameView.g, img, 0, 0, img.getWidth(), img.getHeight(), 3,
					x + (int) (img.getWidth() * i), y, 20);

		// The title is centred by character count times FONT_WIDTH, which assumes fixed-width
		// characters.
		GameUI.drawString(title, (GameView.SCREEN_WIDTH - (title.length() * FONT_WIDTH)) >> 1, y
				+ ((img.getHeight() - FONT_HEIGHT) >> 1), (byte) 1, 20);
		x += FONT_WIDTH;
		y += img.getHeight() + (FONT_HEIGHT >> 1);

		GameUI.fillRoundRect(x, y, GameView.SCREEN_WIDTH - (FONT_WIDTH << 1), FONT_HEIGHT, 8,
				12222797);

		// 绘制弟子名称行
		for (int i = 0; i < gangMeiZhu.length; i++) {
			if (gangMeiZhu[i] != null) {
				GameUI.drawString(gangMeiZhu[i],
						GameView.SCREEN_WIDTH / 3 * i + GameView.SCREEN_WIDTH / 6 - FONT_WIDTH, y,
						(byte) 1, 20);
			}
		}

		y += (FONT_HEIGHT >> 1) * 3;

		// 绘制弟子名单（最多10行）
		int maxRow = 10;
		// 需要展示的数量
		int row;
		// 该展示的行数是多少呢？
		if (gangMembersStr.length < maxRow)
			row = gangMembersStr.length;
		else
			row = maxRow;

		// 首行
		int firstRow = Math.max(0, this.menuIndex0 - row + 1);
		// The list scrolls so that the cursor row menuIndex0 is the last visible row. With
		// menuIndex0 12 and 10 rows, rows 3 to 12 are shown. menuIndex0 must be below
		// gangMembersStr.length, and gangMembersStr must be non-null here.
		for (int i = 0; i < row; i++) {
			for (int j = 0; j < gangMembersStr[i + firstRow].length; j++) {
				GameUI.drawString(gangMembersStr[i + firstRow][j], GameView.SCREEN_WIDTH / 3 * j
						+ GameView.SCREEN_WIDTH / 6 - FONT_WIDTH, i * FONT_HEIGHT + y, (byte) 1, 20);
			}
			// 背景光标
			if (menuIndex0 == i + firstRow)
				GameUI.drawAlphaRect(GameView.g, x, y + FONT_HEIGHT * i, GameView.SCREEN_WIDTH
						- (FONT_WIDTH << 1), FONT_HEIGHT, true);
		}

		GameUI.drawString(curSignPage + "/" + signPages + "页", GameView.SCREEN_WIDTH >> 1,
				GameView.SCREEN_HEIGHT - FONT_HEIGHT, (byte) 1, 17);
		GameUI.drawString("上一页", (GameView.SCREEN_WIDTH >> 1) - (GameView.SCREEN_WIDTH >> 2),
				GameView.SCREEN_HEIGHT - FONT_HEIGHT, (byte) 1, 17);
		GameUI.drawString("下一页", (GameView.SCREEN_WIDTH >> 1) + (GameView.SCREEN_WIDTH >> 2),
				GameView.SCREEN_HEIGHT - FONT_HEIGHT, (byte) 1, 17);

		// 确定取消按钮控制按钮
		GameUI.drawButtons(-1, GameView.SCREEN_WIDTH - GameView.getUiClip(805).getWidth() - 5,
				GameView.SCREEN_HEIGHT - GameView.getUiClip(815).getHeight());
	}
	
	/**
	 * 帮派技能列表
	 */
	public void OnShow_Gang_Skil_List(String title) {
		int x = 0;
		int y = 0;

		// 前背景
		GameUI.fillRect(x, y, GameView.SCREEN_WIDTH, GameView.SCREEN_HEIGHT, 16119267);

		// 绘制菜单背景
		Image img = GameView.getUiClip(835);
		int tileCount = GameView.SCREEN_WIDTH / img.getWidth();
		if (GameView.SCREEN_WIDTH % img.getWidth() > 0)
			tileCount++;
		for (int i = 0; i < tileCount; i++)
			KUtils.drawImage(GameView.g, img, 0, 0, img.getWidth(), img.getHeight(), 3,
					(int) (img.getWidth() * i) + x, y, 20);

		GameUI.drawString(title, (GameView.SCREEN_WIDTH - (title.length() * FONT_WIDTH)) >> 1, y
				+ ((img.getHeight() - FONT_HEIGHT) >> 1), (byte) 1, 20);
		x += FONT_WIDTH;
		y += img.getHeight() + (FONT_HEIGHT >> 1);

		// 绘制弟子名单（最多6行）
		int maxRow = 6;

		// 绘制名单
		if (gangMembersStr != null) {
			// 绘制弟子背景
			if (gangMembersStr.length > 0) {
				// menuIndex0 is a row within the current page. Rows are two font heights tall, and
				// the 30-pixel cursor is centred on the text line.
				GameUI.drawBagCursor(x,
						menuIndex0 * (FONT_HEIGHT << 1) + y + ((FONT_HEIGHT - 30) >> 1),
						GameView.SCREEN_WIDTH - (FONT_WIDTH << 1), 30);
			}

			for (int i = 0; i < maxRow; i++) {
				// Entries are paged six to a page, and curSignPage counts from 1. Page 2 shows
				// entries 6 to 11.
				int index = i + (curSignPage - 1) * maxRow;
				if (index < gangMembersStr.length) {
					for (int j = 0; j < gangMembersStr[index].length; j++) {
						// 绘制当前选中的技能提示
						if ((gangCurStr != null) && (gangCurStr.equals(gangMembersStr[index][j]))
								&& title.equals("帮派守护")) {
							GameUI.drawFaceString("|01" + gangMembersStr[index][j] + " |06 当前使用",
									GameView.SCREEN_WIDTH / 3 * j + GameView.SCREEN_WIDTH / 6
											- FONT_WIDTH, i * (FONT_HEIGHT << 1) + y, (byte) -1,
									(byte) 1);
						} else {
							GameUI.drawFaceString("|01" + gangMembersStr[index][j],
									GameView.SCREEN_WIDTH / 3 * j + GameView.SCREEN_WIDTH / 6
											- FONT_WIDTH, i * (FONT_HEIGHT << 1) + y, (byte) -1,
									(byte) 1);
						}
					}
				}
			}
		}

		GameUI.drawString(curSignPage + "/" + signPages + "页", GameView.SCREEN_WIDTH >> 1,
				GameView.SCREEN_HEIGHT - FONT_HEIGHT, (byte) 1, 17);
		GameUI.drawString("上一页", (GameView.SCREEN_WIDTH >> 1) - (GameView.SCREEN_WIDTH >> 2),
				GameView.SCREEN_HEIGHT - FONT_HEIGHT, (byte) 1, 17);
		GameUI.drawString("下一页", (GameView.SCREEN_WIDTH >> 1) + (GameView.SCREEN_WIDTH >> 2),
				GameView.SCREEN_HEIGHT - FONT_HEIGHT, (byte) 1, 17);

		// 确定取消按钮控制按钮
		GameUI.drawButtons(-1, GameView.SCREEN_WIDTH - GameView.getUiClip(805).getWidth() - 5,
				GameView.SCREEN_HEIGHT - GameView.getUiClip(815).getHeight());
	}

	// 帮派技能任命***********************************************************//

	// addBtnID 为 0 时显示金钱，否则显示帮贡
	public void OnShow_Shop(String titleName, int addBtnID) {
		Image img = GameView.getUiClip(835);
		Image space = GameView.getUiClip(865);
		Image drag0 = GameView.getUiClip(915);
		Image drag1 = GameView.getUiClip(925);
		Image drag2 = GameView.getUiClip(935);
		Image drag3 = GameView.getUiClip(945);

		int x = 0;
		int y = 0;
		// 绘制背景
		GameUI.fillRect(x, y, GameView.SCREEN_WIDTH, GameView.SCREEN_HEIGHT, 0xf7f5ea);

		int tileCount = GameView.SCREEN_WIDTH / img.getWidth();
		if (GameView.SCREEN_WIDTH % img.getWidth() > 0)
			tileCount++;
		for (int i = 0; i < tileCount; i++)
			KUtils.drawImage(GameView.g, img, 0, 0, img.getWidth(), img.getHeight(), 0,
					(int) (img.getWidth() * i + x), y, 20);

		GameUI.drawString(titleName, (GameView.SCREEN_WIDTH - (titleName.length() * FONT_WIDTH)) >> 1, y
				+ ((img.getHeight() - FONT_HEIGHT) >> 1), (byte) 1, 20);

		// 商店道具的行列数
		int row = 3;
		int col;
		// The 427x320 screen fits 8 columns; other screens fit 10.
		if (GameView.is427X320) {
			col = 8;
		} else {
			col = 10;
		}

		y += img.getHeight() + (FONT_HEIGHT >> 1);

		// Cells are 42 pixels, and the grid is centred. A width of 480 with 10 columns gives an
		// offset of 30.
		x += (GameView.SCREEN_WIDTH - (col * 42)) >> 1;

		// 方向键
		byte shopPress = isPress;
		// Number of shop rows, rounded up, then raised to at least the 3 visible rows. With 23
		// items and 10 columns that is 2 + 1 = 3. shopItems must be non-null at this point.
		int verShop = shopItems.size() / col + (shopItems.size() % col == 0 ? 0 : 1);
		if (verShop <= row)
			verShop = row;
		// Spacing of the scroll thumb per shop row: the track of FONT_HEIGHT + 36 pixels is split
		// into verShop - 1 steps. With FONT_HEIGHT 16 and verShop 5 that is 52 / 4 = 13 pixels per
		// row. verShop is at least 3 here, so the divisor is never zero.
		int shopRowGap = (FONT_HEIGHT + (3 * 12)) / (verShop - 1);

		KUtils.drawImage(GameView.g, shopPress == 1 ? drag3 : drag0, GameView.SCREEN_WIDTH - FONT_WIDTH
				- ((shopPress == 1 ? drag3 : drag0).getWidth() >> 1), y, 20);

		KUtils.drawImage(GameView.g, drag1, GameView.SCREEN_WIDTH - FONT_WIDTH
				- (drag1.getWidth() >> 1), y + (3 * 12), 20);
		KUtils.drawImage(GameView.g, drag1, GameView.SCREEN_WIDTH - FONT_WIDTH
				- (drag1.getWidth() >> 1), y + (3 * 12) + FONT_HEIGHT, 20);

		KUtils.drawImage(GameView.g, shopPress == 2 ? drag3 : drag0, 0, 0, (shopPress == 2 ? drag3
				: drag0).getWidth(), (shopPress == 2 ? drag3 : drag0).getHeight(), 3, GameView.SCREEN_WIDTH
				- FONT_WIDTH - ((shopPress == 2 ? drag3 : drag0).getWidth() >> 1) + 1, y + (6 * 12)
				+ FONT_HEIGHT, 20);

		KUtils.drawImage(GameView.g, drag2, GameView.SCREEN_WIDTH - FONT_WIDTH
				- (drag2.getWidth() >> 1), menuIndex1 * shopRowGap + y + (drag2.getHeight() >> 1), 20);

		// The first visible shop row follows the cursor so it stays on the last visible row, then
		// is capped so the last page is full. With verShop 5 and menuIndex1 4 this gives min(2, 2)
		// = 2.
		int shopFirst = Math.max(0, menuIndex1 - row + 1);
		shopFirst = Math.min(verShop - row < 0 ? 0 : verShop - row, shopFirst);

		int x0, y0, index;

		// 绘制商店道具
		for (int i = 0; i < row; i++) {
			for (int j = 0; j < col; j++) {
				x0 = x + j * 42;
				y0 = y + i * 42;
				// Cell index is row-major, counted from the first visible row.
				index = (i + shopFirst) * col + j;
				GameUI.drawBagRect(x0, y0);
				if ((shopItems != null) && index < shopItems.size()) {
					GameItem tmp = (GameItem) shopItems.elementAt(index);
					// 第一种方式绘制方式
					tmp.OnShow(x0, y0, false, 20);
					tmp.OnShowColor(x0, y0, 0x14);
				}

				// 当前游标指向的物品
				if ((menuIndex0 == j) && (menuIndex1 == i + shopFirst) && (isPressType == 0))
					GameUI.drawBagCursor(x0, y0, 36, 36);
			}
		}

		// 第二个显示
		// 剩余的是金钱和角色背包道具的显示
		row = 2;
		if (GameView.is427X320) {
			col = 8;
		} else {
			col = 10;
		}
		// The backpack block is placed around the vertical centre of the space image, one font
		// height lower.
		y = ((GameView.SCREEN_HEIGHT - space.getHeight()) >> 1) + FONT_HEIGHT;

		// 方向键
		byte packPress = isPress1;
		int packRowGap = 10;

		KUtils.drawImage(GameView.g, packPress == 1 ? drag3 : drag0, GameView.SCREEN_WIDTH - FONT_WIDTH
				- ((packPress == 1 ? drag3 : drag0).getWidth() >> 1), y + (FONT_HEIGHT >> 1), 20);

		KUtils.drawImage(GameView.g, drag1, GameView.SCREEN_WIDTH - FONT_WIDTH
				- (drag1.getWidth() >> 1), y + (3 * 12) + (FONT_HEIGHT >> 1), 20);

		KUtils.drawImage(GameView.g, packPress == 2 ? drag3 : drag0, 0, 0, (packPress == 2 ? drag3
				: drag0).getWidth(), (packPress == 2 ? drag3 : drag0).getHeight(), 3, GameView.SCREEN_WIDTH
				- FONT_WIDTH - ((packPress == 2 ? drag3 : drag0).getWidth() >> 1) + 1, y
				+ 42 + (3 * 12), 20);

		// The backpack thumb moves a fixed 10 pixels per row. A negative menuIndex3 is treated as
		// 0.
		KUtils.drawImage(GameView.g, drag2, GameView.SCREEN_WIDTH - FONT_WIDTH
				- (drag2.getWidth() >> 1), y + (FONT_HEIGHT >> 1) + Math.max(0, menuIndex3) * packRowGap
				+ (drag2.getHeight() >> 1), 20);

		// 背包区域背景
		KUtils.drawImage(GameView.g, space, (GameView.SCREEN_WIDTH - space.getWidth()) >> 1, y, 20);
		y += FONT_HEIGHT;

		// The backpack's first row also follows the cursor, but with no upper cap, unlike the
		// shop.
		int first = Math.max(0, menuIndex3 - row + 1);

		// 绘制背包道具
		for (int i = 0; i < row; i++) {
			for (int j = 0; j < col; j++) {
				x0 = x + j * 42;
				y0 = y + i * 42;
				index = (i + first) * col + j;
				GameUI.drawBagRect(x0, y0);
				if ((packageItems != null) && index < packageItems.size()) {
					GameItem tmp = (GameItem) packageItems.elementAt(index);
					// 第一种方式绘制方式
					tmp.OnShow(x0, y0, true, 20);
					tmp.OnShowColor(x0, y0, 0x14);
				}
				if ((menuIndex0 == j) && (menuIndex3 == i + first) && (isPressType == 1))
					GameUI.drawBagCursor(x0, y0, 36, 36);
			}
		}

		// addBtnID 0 shows money; any other value shows the contribution.
		if (addBtnID == 0) {
			drawMoeny(GameView.SCREEN_WIDTH >> 4, y + 7 * 12);
		} else {
			GameUI.drawString("帮贡: " + contribute, GameView.SCREEN_WIDTH >> 4, y + 7 * 12, (byte) 1,
					20);
		}

		// 绘制背包
		OnShow_Bag_N5800((GameView.SCREEN_WIDTH - (6 * 49)) >> 1, (GameView.SCREEN_HEIGHT
				- ((gridNum_Package >> 3) + (gridNum_Package % 6 > 0 ? 1 : 0) + 3) * 42) >> 1,
				gridNum_Package, isOpenBag);

		// 确定取消按钮控制按钮
		GameUI.drawButtons(-1, GameView.SCREEN_WIDTH - GameView.getUiClip(805).getWidth() - 5,
				GameView.SCREEN_HEIGHT - GameView.getUiClip(815).getHeight());
	}

	// 物品简介详细显示******************************************************//


	
	public void OnShow_Item_Info() {
		int x = 0, y = 0;
		Image img = GameView.getUiClip(835);
		GameUI.fillRect(x, y, GameView.SCREEN_WIDTH, GameView.SCREEN_HEIGHT, 16119267);
		// 绘制菜单背景
		int tileCount = GameView.SCREEN_WIDTH / img.getWidth();
		if (GameView.SCREEN_WIDTH % img.getWidth() > 0)
			tileCount++;
		for (int i = 0; i < tileCount; i++)
			KUtils.drawImage(GameView.g, img, 0, 0, img.getWidth(), img.getHeight(), 3,
					(int) (img.getWidth() * i) + x, y, 20);

		GameUI.drawString(signStr, (GameView.SCREEN_WIDTH - (signStr.length() * FONT_WIDTH)) >> 1, y
				+ ((img.getHeight() - FONT_HEIGHT) >> 1), (byte) 0, 20);
		y += img.getHeight();

		// Item text pages hold 8 lines each, and itemPage counts from 1. Page 3 starts at line 16.
		int start = (itemPage - 1) << 3, end;
		end = start + 8;
		// On the last page only the remainder is drawn. With 19 lines, page 3 runs from 16 to 19.
		if (end > itemInfo.length)
			end = start + itemInfo.length % 8;

		// Lines are 30 pixels apart, counted from the first line of the page.
		for (int j = start; j < end; j++)
			GameUI.drawFaceString("|01" + itemInfo[j], GameView.SCREEN_WIDTH >> 2, ((j - ((itemPage - 1) << 3)) * 30)
					+ y + (FONT_HEIGHT >> 1), (byte) 9, (byte) 1);

		// 绘制翻页按钮
		GameUI.drawString(itemPage + "/" + itemPages + "页", GameView.SCREEN_WIDTH >> 1,
				GameView.SCREEN_HEIGHT - FONT_HEIGHT, (byte) 1, 17);
		GameUI.drawString("上一页", (GameView.SCREEN_WIDTH >> 1) - (GameView.SCREEN_WIDTH >> 2),
				GameView.SCREEN_HEIGHT - FONT_HEIGHT, (byte) 1, 17);
		GameUI.drawString("下一页", (GameView.SCREEN_WIDTH >> 1) + (GameView.SCREEN_WIDTH >> 2),
				GameView.SCREEN_HEIGHT - FONT_HEIGHT, (byte) 1, 17);

		// 确定取消按钮控制按钮
		GameUI.drawButtons(-1, GameView.SCREEN_WIDTH - GameView.getUiClip(805).getWidth() - 5,
				GameView.SCREEN_HEIGHT - GameView.getUiClip(815).getHeight());
	}

	// 物品简介详细显示********************************************************//

	/**
	 * Draws the trade screen: both sides' four slots, the money and lock row, then a three-row
	 * scrolling bag grid. menuIndex1 picks the row (0 trade slots, 1 money/lock, 2 and up bag
	 * rows) and menuIndex0 the column.
	 */
	public void OnShow_Trade(String desc) {
		
	      int SHOP_HOR = 10; //子背包水平格数
	        int dtX = 0,dtY = 0;
	        int tmpWidth = FONT_HEIGHT / 2 * 5 + 42;
	        Image bg_bg_Shop = GameView.getUiClip(835);
	        Graphics g = GameView.g;
	        GameUI.fillRect(dtX, dtY, GameView.SCREEN_WIDTH, GameView.SCREEN_HEIGHT, 0xf5f5e3);
	        {
	        	int bgWidth = bg_bg_Shop.getWidth();
	            int x = GameView.SCREEN_WIDTH / bgWidth;
	            // Rounds the tile count up. For example, a 240 px screen with 100 px tiles needs 3
	            // tiles.
	            if((GameView.SCREEN_WIDTH % bgWidth) > 0) { x++; }
	            for(int i=0;i<x;i++) KUtils.drawImage(GameView.g, bg_bg_Shop, 0, 0, bgWidth, bg_bg_Shop.getHeight(), 3, bgWidth*i+dtX, dtY, 20);
	        }
	        {
		        // Centering assumes every character is FONT_WIDTH wide. desc must not be null.
		        GameUI.drawString(desc, (dtX+((GameView.SCREEN_WIDTH-(FONT_WIDTH*desc.length()))>>1)), (dtY+((bg_bg_Shop.getHeight()-FONT_HEIGHT)>>1)), (byte)1, 20);
		        dtY += bg_bg_Shop.getHeight(); 
	        }
	        dtY += FONT_HEIGHT / 2;
	        dtX += FONT_WIDTH;
       
	        {
	        	GameUI.drawFaceString(GameView.role.name, dtX, dtY, (byte)0xff, (byte)1);
	        	
	        	if(this.tradeName != null) {
	        		GameUI.drawFaceString(tradeName, dtX+(GameView.SCREEN_WIDTH>>1), dtY, (byte)0xff, (byte)1);
	        	}
	        } 
	        
	        {
	        	dtY += FONT_HEIGHT; 
	        	
	        	for(int i=0;i<8;i++) {
	        		
		        	// Slots 0..3 go in the left half under the player's name and slots 4..7 in the
		        	// right half under tradeName. For example, i = 5 gives half the screen width
		        	// plus 42.
		        	int _x = dtX + (GameView.SCREEN_WIDTH >> 1) * (i >> 2) + (i % 4) * 42; 
		        	int _y = dtY;
		        	
		        	GameUI.drawBagRect(_x,_y);
		        	
		        	if(this.tradeItem != null) {
						// tradeItem[0] is the left side and tradeItem[1] the right side. Each row
						// must hold at least 4 entries.
						if(tradeItem[i >> 2][i % 4] != null) {
							tradeItem[i >> 2][i % 4].OnShow(_x, _y, true, 20);
							tradeItem[i >> 2][i % 4].OnShowColor(_x, _y, 20);
						}
		        	}
					if(menuIndex0 == i && menuIndex1 == 0) {
						GameUI.drawBagCursor(_x, _y, 36, 36);
					}

	        	}
	        }

	        {
	        	dtY += 42;
	        	Image tmpImg = GameView.getUiClip(575);
	        	KUtils.drawImage(GameView.g, tmpImg, dtX, dtY, 20);
	        	KUtils.drawImage(GameView.g, tmpImg, dtX + (GameView.SCREEN_WIDTH >> 1), dtY, 20);
	        	
            	String str;
            	// tradeLocked and tradeMoney are read without a null check and must have at least
            	// two entries. The button shows "锁定" until that side is locked, then "交易".
            	if(this.tradeLocked[0] == false) {
            		str = "锁定";
            	} else {
            		str = "交易";
            	}
            	int colorBg1,colorBg2;
            	colorBg1 = colorBg2 = 0xB8BBB4;
	        	if(menuIndex1 == 1) {
		        	if(menuIndex0 == 0) {
		        		colorBg1 = 0xE0E3DC;
		        	} else {
		        		colorBg1 = 0xB8BBB4;
		        	}
		        	if(menuIndex0 == 1) {
		        		colorBg2 = 0xE0E3DC;
		        	} else {
		        		colorBg2 = 0xB8BBB4;
		        	}
	        	} 
        		GameUI.draw_Frame2(dtX+tmpImg.getWidth(), dtY, FONT_WIDTH<<2, FONT_HEIGHT, colorBg1, 0x7d7f7a, 0x5c5c5b, 0);
        		GameUI.drawString(""+this.tradeMoney[0], dtX+tmpImg.getWidth(), dtY, (byte)1, 20);
        		GameUI.draw_Frame2(dtX+tmpImg.getWidth()+(FONT_WIDTH*6), dtY, FONT_WIDTH<<1, FONT_HEIGHT, colorBg2, 0x7d7f7a, 0x5c5c5b, 0);
        		GameUI.drawString(str, dtX+tmpImg.getWidth()+(FONT_WIDTH*6), dtY, (byte)1, 20);

	            {
	            	if(this.tradeLocked[0] == true) {
	            		// A translucent cover is laid over a side once it is locked.
	            		GameUI.drawAlphaRect(g, dtX, bg_bg_Shop.getHeight()+(FONT_HEIGHT>>1), 168, tmpWidth, true);
	            	}
	            }
	            {
	            	if(this.tradeLocked[1] == false) {
	            		str = "锁定";
	            	} else {
	            		str = "交易";
	            	}
	        		GameUI.draw_Frame2(dtX+tmpImg.getWidth()+(GameView.SCREEN_WIDTH>>1), dtY, FONT_WIDTH<<2, FONT_HEIGHT, 0xB8BBB4, 0x7d7f7a, 0x5c5c5b, 0);
	        		GameUI.drawString(""+this.tradeMoney[1], dtX+tmpImg.getWidth()+(GameView.SCREEN_WIDTH>>1), dtY, (byte)1, 20);
	        		GameUI.draw_Frame2(dtX+tmpImg.getWidth()+(GameView.SCREEN_WIDTH>>1)+(FONT_WIDTH*6), dtY, FONT_WIDTH<<1, FONT_HEIGHT, 0xB8BBB4, 0x7d7f7a, 0x5c5c5b, 0);
	        		GameUI.drawString(str, dtX+tmpImg.getWidth()+(GameView.SCREEN_WIDTH>>1)+(FONT_WIDTH*6), dtY, (byte)1, 20);

		            {
		            	if(this.tradeLocked[1] == true) {
		            		GameUI.drawAlphaRect(g, dtX+(GameView.SCREEN_WIDTH>>1), bg_bg_Shop.getHeight()+(FONT_HEIGHT>>1), 168, tmpWidth, true);
		            	}
		            }
	            }
	            
	        }
	        {
	        	dtY += (FONT_HEIGHT >> 1) * 3; 
	        	// 对话框外观
	        	Image menuMainImg = GameView.getUiClip(865);
	        	
	        	KUtils.drawImage(g, menuMainImg, (GameView.SCREEN_WIDTH-menuMainImg.getWidth())>>1, dtY, 20);
	        }
	        
	        {//进度条
				Image dt_n_1_beijing1 	= GameView.getUiClip(915);
				Image dt_n_1_beijing2 	= GameView.getUiClip(925);
				Image dt_d_1 			= GameView.getUiClip(935);
				Image dt_d_1_1 			= GameView.getUiClip(945);
				
				int fWidth = FONT_WIDTH;
				int fHeight = FONT_HEIGHT;
				int dty = 21;
				
				// isPress 1 swaps the top cap image and isPress 2 the bottom one.
				KUtils.drawImage(g, isPress == 1?dt_d_1_1:dt_n_1_beijing1, GameView.SCREEN_WIDTH	- fWidth - (isPress == 1?dt_d_1_1:dt_n_1_beijing1).getWidth() / 2, 
						(fHeight>>1) + dtY, 20);
				KUtils.drawImage(g, dt_n_1_beijing2, GameView.SCREEN_WIDTH	- fWidth - dt_n_1_beijing2.getWidth() / 2,
						dtY + 36 + (fHeight>>1), 20);
				KUtils.drawImage(g, dt_n_1_beijing2, GameView.SCREEN_WIDTH	- fWidth - dt_n_1_beijing2.getWidth() / 2,
						dtY + 72 + (fHeight>>1), 20);
				KUtils.drawImage(g, isPress == 2?dt_d_1_1:dt_n_1_beijing1, 
						0, 
						0, 
						(isPress == 2?dt_d_1_1:dt_n_1_beijing1).getWidth(), 
						(isPress == 2?dt_d_1_1:dt_n_1_beijing1).getHeight(), 
						3, 
						GameView.SCREEN_WIDTH	- fWidth - (isPress == 2?dt_d_1_1:dt_n_1_beijing1).getWidth() / 2+1, 
						dtY + 42 + 72, 
						20);
				// The scrollbar marker moves 21 px per bag row. Rows 0 and 1 leave it at the top.
				KUtils.drawImage(g, dt_d_1, GameView.SCREEN_WIDTH	- fWidth	- dt_d_1.getWidth()/2,
						(fHeight>>1) + dtY + Math.max(0, menuIndex1 - 2) * dty + (dt_d_1.getHeight()>>1),
						20);
			}

	        dtY += FONT_HEIGHT;
	        {

	        	int dt_Ver = 2;
	        	// Scroll offset for the bag grid. It keeps the cursor row in the last of the three
	        	// visible rows. For example, menuIndex1 = 5 gives minIndex = 1, so rows 1..3 are
	        	// shown and the first cell is index 10.
	        	int minIndex = Math.max(0, menuIndex1-dt_Ver-2);
	        	
	        	for(int _Y=0;_Y<3;_Y++) {
	        		for(int _x=0;_x<SHOP_HOR;_x++) {
	        			
	        			// On is427X320 screens the column pitch shrinks from 42 to 37 px.
	        			int _dtX = dtX + (42 - (GameView.is427X320?5:0)) * _x;
			        	int _dtY = dtY + _Y * 42; 
			        	
	        			int index = (_Y+minIndex) * SHOP_HOR + _x;
	        			
					    GameUI.drawBagRect(_dtX,_dtY);

			        	if(packageItems != null && index < packageItems.size()) {
			        		GameItem gameItem = (GameItem)packageItems.elementAt(index);
			        		gameItem.OnShow(_dtX, _dtY, true, 20);
			        		gameItem.OnShowColor(_dtX, _dtY, 20);
			        	}
			        	// Bag rows start at menuIndex1 = 2 because rows 0 and 1 belong to the
			        	// trade slots and the money/lock row.
			        	if(menuIndex0 == _x && menuIndex1==_Y+dt_Ver+minIndex) {
			        		GameUI.drawBagCursor(_dtX, _dtY, 36, 36);
			        	}
	        			
	        		}
	        	}
	        	
	        	drawMoeny(GameView.SCREEN_WIDTH>>4, dtY+(42*3));
	        }
	        
	        GameUI.drawButtons(-1, GameView.SCREEN_WIDTH - GameView.getUiClip(805).getWidth() - 5, GameView.SCREEN_HEIGHT - GameView.getUiClip(815).getHeight());
	      
	        {
	        	int _x = (GameView.SCREEN_WIDTH - 294) >> 1;
	        	int _y = (GameView.SCREEN_HEIGHT - (((gridNum_Package >> 3) + (gridNum_Package%6 > 0?1:0) +3) * 42)) >> 1;
	        	this.OnShow_Bag_N5800(_x, _y, this.gridNum_Package, this.isOpenBag);
	        } 
		
	}
	  
	/**
	 * Draws the renewal price table with at most four visible rows. The highlighted row follows
	 * menuIndex0.
	 */
	public void OnShow_Item_Renewal(String desc) {

		int dt_ver_count = 4;
		if(this.costInfo != null) {
			
			// There are fewer visible rows when costInfo has fewer than four entries.
			if(this.costInfo.length < dt_ver_count) dt_ver_count = this.costInfo.length;
			else dt_ver_count = (byte)4; 
			
		}

		int drawX = 0;
		int drawY = 0;
        
		Image bg_Img = GameView.getUiClip(835); 
		Image midImg = GameView.getUiClip(865);
	    GameUI.fillRect(drawX, drawY, GameView.SCREEN_WIDTH, GameView.SCREEN_HEIGHT, 0xf5f5e3);
	    
	    int n = GameView.SCREEN_WIDTH / bg_Img.getWidth();
	    if((GameView.SCREEN_WIDTH % bg_Img.getWidth()) > 0) { n ++; }
	    for(int j=0;j<n;j++) KUtils.drawImage(GameView.g, bg_Img, 0, 0, bg_Img.getWidth(), bg_Img.getHeight(), 3, 
	    		bg_Img.getWidth()*j + drawX, drawY, 20);
	    
	    {
	        GameUI.drawString(desc, drawX+((GameView.SCREEN_WIDTH-(FONT_WIDTH*desc.length()))>>1), drawY+((bg_Img.getHeight()-FONT_HEIGHT)>>1), (byte)0, 20);
	        drawY += bg_Img.getHeight() + FONT_HEIGHT;
	    }
	    {//描述信息--范围说明
	        if(this.costStr != null) {
		        
		        for(int i = 0;i < costStr.length;i ++) {
		        	GameUI.drawFaceString(costStr[i], (GameView.SCREEN_WIDTH>>2)+drawX, drawY, (byte)9, (byte)1);
		        	drawY += 30;
		        }
	        }
	    }
	    {   // 分割线  top
	        // Shift binds looser than minus, so this is (width - image width) >> 1, which centers
	        // the image.
	        KUtils.drawImage(GameView.g, midImg, GameView.SCREEN_WIDTH-midImg.getWidth()>>1, drawY+(midImg.getHeight()>>1), 20);
	    }
	    drawY += FONT_HEIGHT;
	    {// 表格的标题栏
	        String 		strInfo[] 		= 	new String[]{
	        		"使用时间",
	        		"使用次数",
	        		"续费费用",
	        };
	        
	        for(int i=0;i<strInfo.length;i++) {
	        	// Header columns are FONT_WIDTH*8 apart, the same spacing as the data cells below.
	        	GameUI.drawString(strInfo[i], (GameView.SCREEN_WIDTH>>3)+drawX+(FONT_WIDTH << 3)*i, drawY-(FONT_HEIGHT>>1), (byte)1, 20);
	        }
	    }
	    
	    drawY += FONT_HEIGHT;
	    {
	        // Scroll offset that keeps menuIndex0 on the last visible row. For example, menuIndex0
	        // = 5 with 4 rows gives tmpY = 2, so rows 2..5 are shown and the highlight is on
	        // screen row 3.
	        int tmpY = Math.max(0, menuIndex0-dt_ver_count+1);
	        if(this.costInfo != null) {
		        for (int i = 0; i < dt_ver_count; i++) {
					if(costInfo[i] != null) {
						for (int j = 0; j < costInfo[i].length; j++) {
			        		if(i == (menuIndex0-tmpY)) {
								GameUI.drawAlphaRect(GameView.g, drawX + (GameView.SCREEN_WIDTH>>3), drawY + FONT_HEIGHT * (menuIndex0 - tmpY), GameView.SCREEN_WIDTH-(GameView.SCREEN_WIDTH>>2), 
				 		 				FONT_HEIGHT, true);
			        		}
							GameUI.drawString(costInfo[i + tmpY][j], (GameView.SCREEN_WIDTH>>3)+drawX+(FONT_WIDTH << 3)*j, FONT_HEIGHT * i + drawY, (byte)1, 20);
							
			        	}
					}
		        }
		        drawY += FONT_HEIGHT*costInfo.length;
	        }
	    }
	    
	    this.drawMoeny(GameView.SCREEN_WIDTH>>4, GameView.SCREEN_HEIGHT - 30);
	    GameUI.drawButtons(-1, GameView.SCREEN_WIDTH - GameView.getUiClip(805).getWidth() - 5, GameView.SCREEN_HEIGHT - GameView.getUiClip(815).getHeight());
	    
	}

	public void OnShow_Flue(int[] dtX,int[] dtY,int[] endX,int[] endY,String desc) {
		drawIcon_Title_Up(dtX, dtY, endX, endY, desc);
		// sent and received traffic in KB, then the total time in seconds
		int[] fluxValues = {GameRms.TOTAL_SENDSIDE + (OutPut.sendSize >> 10), GameRms.TOTAL_GETSIDE + (Input.getSize >> 10),
				GameRms.TOTAL_TIME};
		// Units line up with fluxValues by index. IText.FLUE must not have more than three
		// entries.
		String[] units = {" K", " K", " S"};
		for(int i=0;i<IText.FLUE.length;i++) {
			GameUI.drawString(IText.FLUE[i] + "  " + fluxValues[i] + units[i], GameView.SCREEN_WIDTH>>2,
					(GameView.SCREEN_HEIGHT>>2) + (FONT_HEIGHT<<1)*i, (byte)1, 20);
		}
		GameUI.drawButtons(-1, GameView.SCREEN_WIDTH - GameView.getUiClip(805).getWidth() - 5, GameView.SCREEN_HEIGHT - GameView.getUiClip(815).getHeight());
	}
	
	public void OnPointerPress_Flux(int pointX,int pointY) {
    	
        Image tmpImg = GameView.getUiClip(835);	
		int W = GameView.getUiClip(815).getWidth();
		int H = GameView.getUiClip(815).getHeight();
    	// A press on the bottom-right button, 5 px from the edge, leaves the screen.
    	if(KUtils.isInRect(pointX, pointY, GameView.SCREEN_WIDTH-5-W, GameView.SCREEN_HEIGHT-H, W, H)) {
    		menuIndex = 0;
    		gameView.gotoNormal();
    	} else {
            // A press on the title bar starts a horizontal drag with Y pinned to 0.
            if(KUtils.isInRect(pointX, pointY, 0, 0, GameView.SCREEN_WIDTH, tmpImg.getHeight())) {
 	        	gameView.gameDragged.setStartX(pointX, (byte)0);
	        	gameView.gameDragged.setStartY(0, (byte)0);
	        }
    	}
	}
	
	public void OnPointerPress_System_Set(int pointX,int pointY) {
	        Image tmpImg = GameView.getUiClip(835);
        	int dtX = 0,dtY = 0;
 			int W = GameView.getUiClip(815).getWidth();
			int H = GameView.getUiClip(815).getHeight();
	    	int W2 = GameView.getUiClip(805).getWidth();
			int H2 = GameView.getUiClip(805).getHeight();
        	{
	            dtY += tmpImg.getHeight();
	            dtY += tmpImg.getHeight() / 4;

	            // The bottom-left button confirms. Edits are copied from SYSTEM_SET_TEMP into
	            // SYSTEM_SET, and null rows in the temporary copy are skipped.
	            if(KUtils.isInRect(pointX, pointY, 5, GameView.SCREEN_HEIGHT-H2, W2, H2)) {
		            
		    		menuIndex = 0;

	            	for(int i=0;i<SYSTEM_SET_TEMP.length;i++) {
	            		if(SYSTEM_SET_TEMP[i] != null) {
	            			for(int m=0;m<SYSTEM_SET_TEMP[i].length;m++) {
								SYSTEM_SET[i][m] = SYSTEM_SET_TEMP[i][m];
	            			}
	            		}
	            	}
	            	
	            	// 0 turns music on and 1 turns it off. Any other value leaves GAME_SET[1] as
	            	// it was.
	            	if(SYSTEM_SET[1][6] == 0) {
	            		GAME_SET[1] = true;
	            	} else if(SYSTEM_SET[1][6] == 1) {
	            		GAME_SET[1] = false;
	            	}
	            	gameView.speUI.send_System_Set(SYSTEM_SET[0][0],SYSTEM_SET[0][1]);
	            	if(GAME_SET[1] && SYSTEM_SET[1][6] == 0) {
	            		gameView.media.setMusicPathAss("music/"+(int)gameView.musicID+".mid");
	            		gameView.media.playMusic(); 
	            	} else {
	            		gameView.media.stopMusic();
	            	}
	            	gameView.gotoNormal();
	            	gameView.gameGuiCue.gotoCue("保存设置成功", (byte)0);
	            	// The settings are saved only after the screen has already switched back to
	            	// normal.
	            	gameView.gameRms.save_Player();
	            	
	            	// Returning here stops the same press from reaching the page, tab or option
	            	// hit tests.
	            	return;
	            } else {
		            // The bottom-right button cancels. If any entry differs from the temporary
		            // copy, a save prompt is raised, carrying the current tab and the temporary
		            // array. The screen closes directly only when nothing differs.
		            if(KUtils.isInRect(pointX, pointY, GameView.SCREEN_WIDTH-5-W, GameView.SCREEN_HEIGHT-H, W, H)) {
			    		menuIndex = 0;
	
			            boolean isBack = false;
			            
		            	for(int i=0;i<SYSTEM_SET.length;i++) {
		            		if(SYSTEM_SET[i] != null) {
		            			for(int m=0;m<SYSTEM_SET[i].length;m++) {
		            				// Each SYSTEM_SET_TEMP row must be at least as long as the
		            				// matching SYSTEM_SET row.
		            				if(SYSTEM_SET[i][m] != SYSTEM_SET_TEMP[i][m]) {
										gameView.gameGuiCue.gotoCue("是否保存当前设置?", (byte)2, (byte)50);
						            	Vector<Object> nnc = new Vector<Object>();
						            	nnc.addElement(new byte[]{menuIndex0});
						            	nnc.addElement(SYSTEM_SET_TEMP);
										gameView.gameGuiCue.gotoCueData(nnc);
 						            	isBack = true;
						            	break;
		            				}
		            			}
		            		}
		            	}
		            	if(isBack == false) {
		            		gameView.gotoNormal();
		            	}
		            	
			            return;
		            } 
	            }
 	            {
	            	if(KUtils.isInRect(pointX, pointY, (GameView.SCREEN_WIDTH>>1)-(GameView.SCREEN_WIDTH>>2)-(FONT.stringWidth("上一页")>>1), GameView.SCREEN_HEIGHT - FONT_HEIGHT, FONT_WIDTH*3, FONT_HEIGHT)) {
	            		// Paging only acts on tab 2. curSignPage stays within 1..signPages.
	            		if(menuIndex0 == 2) {
	            			if(curSignPage <= 1) {
	            				gameView.gameGuiCue.gotoCue("当前第一页!", (byte)0);
	            			} else {
								if(--curSignPage < 1) {
									curSignPage = 1;
								}
	            			}
	            		}
	            	} else if(KUtils.isInRect(pointX, pointY, (GameView.SCREEN_WIDTH>>1)+(GameView.SCREEN_WIDTH>>2)-(FONT.stringWidth("下一页")>>1), GameView.SCREEN_HEIGHT - FONT_HEIGHT, FONT_WIDTH*3, FONT_HEIGHT)) {
	 	            	if(menuIndex0 == 2) {
	 	            		if(curSignPage >= signPages) {
	 	            			gameView.gameGuiCue.gotoCue("当前最大页!", (byte)0);
	 	            		} else {
	    						if(++curSignPage >= signPages) {
	    							curSignPage = signPages;
	    						}
	 	            		}	
	            		}
	            	} else if(KUtils.isInRect(pointX, pointY, 0, 0, GameView.SCREEN_WIDTH, tmpImg.getHeight())) {
 	 	 	        	gameView.gameDragged.setStartX(pointX, (byte)0);
 	 		        	gameView.gameDragged.setStartY(0, (byte)0);
        			} else if(KUtils.isInRect(pointX, pointY, dtX, dtY, GameView.SCREEN_WIDTH, FONT_HEIGHT)) {
        				
            			for(byte i=0;i<IText.SYSTEM_SET.length;i++) {
            				// Three tabs sit SCREEN_WIDTH/3 apart, each with a two-character hit
            				// box. Pressing the current tab does nothing, and switching tabs
            				// resets the row and choice.
            				if(KUtils.isInRect(pointX, pointY, GameView.SCREEN_WIDTH/3*i+dtX+(GameView.SCREEN_WIDTH/6-FONT_WIDTH), dtY, FONT_WIDTH<<1, FONT_HEIGHT) && menuIndex0 != i) {
								menuIndex0 = i;
								menuIndex1 = 0;
								menuIndex2 = 0;
                				return;
                			}
                		} 
            		} else {
                        switch(this.menuIndex0) {
                        case 0: {//功能设置
                        	
		                	for(byte m=0;m<IText.FUNCTION_SET_WAY.length;m++) {
		            			for(byte i=0;i<IText.FUNCTION_SET_WAY[m].length;i++) {
		                			if(!KUtils.isInRect(pointX, pointY, (FONT_WIDTH*5+FONT_WIDTH*6*i), ((FONT_HEIGHT*3)+dtY+((FONT_HEIGHT<<1)*m)), FONT_WIDTH<<2, FONT_HEIGHT)) continue;
		                    			// The first tap on an option only moves the cursor to it.
		                    			// A second tap on the same option writes it into
		                    			// SYSTEM_SET_TEMP, and nothing is applied until the
		                    			// confirm button is pressed.
		                    			if(menuIndex1 == m && menuIndex2 == i) {
											SYSTEM_SET_TEMP[menuIndex0][menuIndex1] = menuIndex2;
	    									break;
		                    			} else {
		                    				menuIndex1 = m;
		                    				menuIndex2 = i;
		                    			}
		            			}
		                	}
	            			
	                            break;
                        	}
                        case 1: {//效果设置
                        	
	                		for(byte m=0;m<IText.EFFECT_SET_WAY.length;m++) {
		            			for(byte i=0;i<IText.EFFECT_SET_WAY[m].length;i++) {
		                			// Effect options lie in two columns of four rows: m >> 2 picks
		                			// the column and m % 4 the row. For example, m = 5 is the
		                			// right half, second row.
		                			if(!KUtils.isInRect(pointX, pointY, FONT_WIDTH*5+((FONT_WIDTH<<2))*i+(m >> 2)*(GameView.SCREEN_WIDTH>>1), (FONT_HEIGHT<<1)+dtY+(m % 4)*(FONT_HEIGHT<<1), FONT_WIDTH<<2, FONT_HEIGHT)) continue;
		                    			if(menuIndex1 == m && menuIndex2 == i) {
											SYSTEM_SET_TEMP[menuIndex0][menuIndex1] = menuIndex2;
	    									break;
		                    			} else {
		                    				menuIndex1 = m;
		                    				menuIndex2 = i;
		                    			}
		            			}
		                	}
	            			
	                            break;
                        	}
                        default: {
                        	break;
                        }
                        }

        			}
 	            					
           }
           }
         
	}

	public void OnShow_System_Set(int[] dtX, int[] dtY, int[] endX, int[] endY, String str) {
		int x = 0;
		int y = drawIcon_Title_Up(dtX, dtY, endX, endY, str);
		GameUI.fillRoundRect(x, y, gameView.SCREEN_WIDTH - x, FONT_HEIGHT, 8, 0xBA814D);
		for (int i = 0; i < IText.SYSTEM_SET.length; i++) {
			String s = IText.SYSTEM_SET[i];
			// The three setting tabs each take a third of the screen width.
			int i1 = x + gameView.SCREEN_WIDTH / 3 * i;
			GameUI.drawString(s, gameView.SCREEN_WIDTH / 6 - FONT_WIDTH + i1, y, menuIndex0 == i ? (byte) 3 : (byte) 1, 20);
		}
		int i = 0;
		switch (menuIndex0) {
		case 0:
			for (i = 0; i < IText.FUNCTION_SET.length; i++) {
				GameUI.drawString(IText.FUNCTION_SET[i], FONT_WIDTH << 2, (FONT_HEIGHT << 1) + y + (FONT_HEIGHT << 1) * i, (byte) 1, 20);
			}
			for (int m = 0; m < IText.FUNCTION_SET_WAY.length; m++) {
				for (i = 0; i < IText.FUNCTION_SET_WAY[m].length; i++) {
					GameUI.drawString(IText.FUNCTION_SET_WAY[m][i], FONT_WIDTH * 6 + (FONT_WIDTH) * 6 * i, FONT_HEIGHT * 3 + y + (FONT_HEIGHT << 1) * m, (byte) 1, 20);
					GameUI.drawRect(FONT_WIDTH * 5 + (FONT_WIDTH) * 6 * i, FONT_HEIGHT * 3 + y + (FONT_HEIGHT << 1) * m, FONT_WIDTH, FONT_HEIGHT, (byte) 1);
					if (menuIndex1 == m && menuIndex2 == i) {
						GameUI.drawAlphaRect(gameView.g, FONT_WIDTH * 5 + (FONT_WIDTH) * 6 * i, FONT_HEIGHT * 3 + y + (FONT_HEIGHT << 1) * m, FONT_WIDTH << 2, FONT_HEIGHT, true);
					}
				}
				// The filled square marks the option currently stored in SYSTEM_SET_TEMP for row
				// m.
				GameUI.fillRect(FONT_WIDTH * 5 + SYSTEM_SET_TEMP[menuIndex0][m] * (FONT_WIDTH * 6) + 2, FONT_HEIGHT * 3 + y + (FONT_HEIGHT << 1) * m + 2, FONT_WIDTH - 3, FONT_HEIGHT - 3, 0x76105C);
			}
			break;
		case 1:
			for (i = 0; i < IText.EFFECT_SET.length; i++) {
				// Effect settings are laid out in two columns of four rows: i >> 2 picks the
				// column and i % 4 the row. For example, entry 5 sits in column 1, row 1.
				GameUI.drawString(IText.EFFECT_SET[i], (gameView.SCREEN_WIDTH >> 1) * (i >> 2), (FONT_HEIGHT << 1) + y + (i % 4) * (FONT_HEIGHT << 1), (byte) 1, 20);
			}
			for (int m = 0; m < IText.EFFECT_SET_WAY.length; m++) {
				for (i = 0; i < IText.EFFECT_SET_WAY[m].length; i++) {
					GameUI.drawString(IText.EFFECT_SET_WAY[m][i], FONT_WIDTH * 6 + (FONT_WIDTH << 2) * i + (m >> 2) * (gameView.SCREEN_WIDTH >> 1), (FONT_HEIGHT << 1) + y + (m % 4)
							* (FONT_HEIGHT << 1), (byte) 1, 20);
					GameUI.drawRect(FONT_WIDTH * 5 + (FONT_WIDTH << 2) * i + (m >> 2) * (gameView.SCREEN_WIDTH >> 1), (FONT_HEIGHT << 1) + y + (m % 4) * (FONT_HEIGHT << 1), FONT_WIDTH,
							FONT_HEIGHT, (byte) 1);
					if (menuIndex1 == m && menuIndex2 == i) {
						GameUI.drawAlphaRect(gameView.g, FONT_WIDTH * 5 + (FONT_WIDTH << 2) * i + (m >> 2) * (gameView.SCREEN_WIDTH >> 1), (FONT_HEIGHT << 1) + y + (m % 4) * (FONT_HEIGHT << 1),
								FONT_WIDTH << 2, FONT_HEIGHT, true);
					}
				}
				// The filled square marks the option stored in SYSTEM_SET_TEMP for this setting
				// row.
				GameUI.fillRect(FONT_WIDTH * 5 + SYSTEM_SET_TEMP[menuIndex0][m] * (FONT_WIDTH << 2) + (m >> 2) * (gameView.SCREEN_WIDTH >> 1) + 2, (FONT_HEIGHT << 1) + y + (m % 4)
						* (FONT_HEIGHT << 1) + 2, FONT_WIDTH - 3, FONT_HEIGHT - 3, 0x76105C);
			}
			break;
		case 2:
			GameUI.drawString(curSignPage + "/" + signPages + "页", gameView.SCREEN_WIDTH >> 1, gameView.SCREEN_HEIGHT - FONT_HEIGHT, (byte) 1, 17);
			GameUI.drawString("上一页", (gameView.SCREEN_WIDTH >> 1) - (gameView.SCREEN_WIDTH >> 2), gameView.SCREEN_HEIGHT - FONT_HEIGHT, (byte) 1, 17);
			GameUI.drawString("下一页", (gameView.SCREEN_WIDTH >> 1) + (gameView.SCREEN_WIDTH >> 2), gameView.SCREEN_HEIGHT - FONT_HEIGHT, (byte) 1, 17);
			// The page index is curSignPage - 1, clamped at 0, so pages 0 and 1 both show the
			// first page.
			for (i = 0; i < IText.EXPLAIN_SET[curSignPage - 1 <= 0 ? 0 : curSignPage - 1].length; i++) {
				GameUI.drawFaceString(IText.EXPLAIN_SET[curSignPage - 1 <= 0 ? 0 : curSignPage - 1][i], FONT_WIDTH, (FONT_HEIGHT << 1) + y + FONT_HEIGHT * i, (byte) -1, (byte) 1);
			}
			break;
		}
		GameUI.drawButtons(5, gameView.SCREEN_WIDTH - GameView.getUiClip(805).getWidth() - 5, gameView.SCREEN_HEIGHT - GameView.getUiClip(815).getHeight());
	}

	/**
	 * Tabs are SCREEN_WIDTH / 8 wide and start at gameDragged.endX[0]. For example, at width 240
	 * the tabs are 30 px, so a tap 75 px right of endX[0] selects tab 2. Only the first hit is
	 * handled, then the method returns.
	 */
	public void gotoNewState_System(int px, int py) {
		int bh = GameView.getUiClip(835).getHeight();
		if (gameView.comUI.menuSign != null) {
			for (int i = 0; i < gameView.comUI.menuSign.length; i++) {
				if (KUtils.isInRect(px, py, gameView.gameDragged.endX[0] + (gameView.SCREEN_WIDTH >> 3) * i, 0, gameView.SCREEN_WIDTH >> 3, bh)) {
					menuIndex = (byte) i;
					switch (menuIndex) {
					case 0:
						// Tabs 0 and 4 do nothing while the game is already in state 25 or 27,
						// which stops the same screen from being reopened.
						if (GameView.gameState != 25) {
							reset((byte) 0, (byte) 0, (byte) 0, (byte) 0);
							gameView.comUI.doBtn("L:525");
						}
						break;
					case 1:
						reset((byte) 0, (byte) 0, (byte) 0, (byte) 0);
						gameView.gameGuiCue.gotoCue("功能没有开放", (byte) 0);
						break;
					case 2:
						reset((byte) 0, (byte) 0, (byte) 0, (byte) 0);
						gameView.gameForm = new GameForm(gameView);
						gameView.gameForm.OnForm((byte) 21);
						break;
					case 3:
						reset((byte) 0, (byte) 0, (byte) 0, (byte) 0);
						try {
							gameView.gameApp.gameUpdate(gameView.gameApp.getHomeUrl());
						} catch (MIDletStateChangeException e) {
							e.printStackTrace();
						}
						break;
					case 4:
						if (GameView.gameState != 27) {
							reset((byte) 0, (byte) 0, (byte) 0, (byte) 0);
							gameView.comUI.doBtn("L:527");
						}
						break;
					case 5:
						reset((byte) 0, (byte) 0, (byte) 0, (byte) 0);
						gameView.gameGuiCue.gotoCue("功能没有开放", (byte) 0);
						break;
					case 6:
						reset((byte) 0, (byte) 0, (byte) 0, (byte) 0);
						gameView.comUI.doBtn("L:545");
						break;
					case 7:
						reset((byte) 0, (byte) 0, (byte) 0, (byte) 0);
						GameView.gameApp.send_Common_UI("S:510203");
						break;
					case 8:
						reset((byte) 0, (byte) 0, (byte) 0, (byte) 0);
						gameView.comUI.doBtn("L:526");
						break;
					}
					return;
				}
			}
		}
	}

	public void ItemDel(long id) {
		// This only decrements, and only the first matching package item. An item reaching zero is
		// not removed here, unlike in Item_Used_UpData.
		if (curItem == null || curItem.id != id) {
			for (int i = 0; i < packageItems.size(); i++) {
				GameItem tmp = (GameItem) packageItems.elementAt(i);
				if (tmp.id == id) {
					tmp.num--;
					break;
				}
			}
		} else {
			curItem.num--;
		}
	}

	public void Item_Used_UpData(byte usedInfo, long id) {
		switch (usedInfo) {
		case 0:
			if (curItem == null || curItem.id != id) {
				for (int i = 0; i < packageItems.size(); i++) {
					GameItem tmp = (GameItem) packageItems.elementAt(i);
					if (tmp.id == id) {
						tmp.num--;
						if (tmp.num <= 0) {
							packageItems.removeElement(tmp);
						}
					}
				}
			} else {
				curItem.num--;
				// An item used up is removed from the package, and curItem is cleared so it is not
				// reused.
				if (curItem.num <= 0) {
					packageItems.removeElement(curItem);
					curItem = null;
				}
				// Using curItem skips the log line below.
				break;
			}
			// falls through to the log line
		default:
			GameView.print("使用了物品:  " + usedInfo + "," + id);
			break;
		}
	}

	public void recv_Renewal_List(Message msg) {
		Vector<Object> objectList = new Vector<Object>();
		// The count is read unsigned, so it ranges from 0 to 255.
		int num = (msg.getByte() & 0xFF);
		for (int i = 0; i < num; i++) {
			long id = msg.getLong();
			byte nums = msg.getByte();
			short icon = msg.getShort();
			String info = msg.getString();
			byte color = msg.getByte();
			byte itemIze = msg.getByte();
			byte useState = msg.getByte();
			objectList.addElement(new GameItem(id, itemIze, icon, nums, info, color, (byte) 2, useState, (byte) 0, (byte) 0));
		}
		// An empty list shows a notice instead of opening the grid.
		if (num <= 0) {
			gameView.gameGuiCue.gotoCue("没有可续费的道具!", (byte) 0);
		} else {
			gameView.gameGuiGird.gotoGird(objectList, "道具续费", (byte) 0);
		}
	}

	public void recv_Renewal_Info(Message msg) {
		reset((byte) 0, (byte) 0, (byte) 0, (byte) 0);
		costStr = GameUI.strSplit(msg.getString(), "ξ");
		GameView.role.tombo = msg.getInt();
		GameView.role.gold = msg.getInt();
		GameView.role.coin = msg.getInt();
		byte numa = msg.getByte();
		{
			// A zero or negative count clears costInfo and costID. In that case costObID is not
			// read and keeps its previous value.
			if (numa > 0) {
				costInfo = new String[numa][];
				costID = new short[numa];
				for (int i = 0; i < numa; i++) {
					costInfo[i] = GameUI.strSplit(msg.getString(), "ξ");
					costID[i] = msg.getShort();
				}
				costObID = msg.getLong();
			} else {
				costInfo = null;
				costID = null;
			}
		}
		gameView.OnSwitch((byte) 122);
	}

	public void send_Renewal_Info(long _ID) {
		gameView.gotoCG();
		Message msg = new Message(10265);
		msg.putByte((byte) 1);
		msg.putLong(_ID);
		GameView.gameApp.sendMessage(msg);
	}

	public static void send_Renewal(long itemID, short payForID) {
		Message msg = new Message(10266);
		msg.putByte((byte) 0);
		msg.putLong(itemID);
		msg.putShort(payForID);
		GameView.gameApp.sendMessage(msg);
	}

	public void recv_Actor_Info(Message msg) {
		// The first string is read only to advance past it.
		msg.getString();
		String[] com = GameUI.strSplit(msg.getString(), 'ξ');
		for (int i = 0; i < com.length; i++) {
			com[i] = GameUI.getColorStr((byte) 1) + com[i];
		}
		combat = com;
		gameView.OnSwitch((byte) 87);
	}

	public void recv_Actor_Property(Message msg, boolean isPoint) {
		reset((byte) 0, (byte) 0, (byte) 0, (byte) 0);
		// The HP, MP and point values come before the combat string only when isPoint is set, so
		// the read order depends on it.
		if (isPoint) {
			pointType = new int[5];
			GameView.role.hp_cur = msg.getInt();
			GameView.role.hp_max = msg.getInt();
			GameView.role.mp_cur = msg.getInt();
			GameView.role.mp_max = msg.getInt();
			pointType[0] = msg.getInt();
			pointType[1] = msg.getInt();
			pointType[2] = msg.getInt();
			pointType[3] = msg.getInt();
			pointType[4] = msg.getInt();
			points = msg.getInt();
		}
		String[] com = GameUI.strSplit(msg.getString(), 'ξ');
		for (int i = 0; i < com.length; i++) {
			com[i] = GameUI.getColorStr((byte) 1) + com[i];
		}
		combat = com;
		combatData = new int[com.length];
		for (int i = 0; i < com.length; i++) {
			int index = com[i].trim().indexOf(":");
			if (index != -1) {
				try {
					// The text after the colon is parsed, skipping one character after it. For
					// example, "atk: 120" has its colon at 3, so parsing starts at 5 and gives
					// 120. Failures store -1.
					combatData[i] = Integer.parseInt(com[i].trim().substring(index + 2, com[i].length()));
				} catch (Exception e) {
					combatData[i] = -1;
				}
			}
		}
		if (isPoint) {
			tmpPoint = new int[5];
			for (int i = 0; i < tmpPoint.length; i++) {
				tmpPoint[i] = 0;
			}
		}
		if (gameView.isGuide) {
			// From guide step 2 on, opening this screen turns the guide off.
			if (gameView.guideStep >= 2) {
				gameView.setGuide(false, gameView.guideStep, (byte) 0);
			} else {
				gameView.setGuide(gameView.isGuide, gameView.guideStep, (byte) 0);
			}
		}
		menuIndex = (byte) (isPoint ? 0 : 1);
		if (gameView.isNormal() || GameView.gameState == 23) {
			gameView.gameGuiTis.gotoTis(GameUI.getColorStr((byte) 6) + "拖动顶上标签条会有更多有趣内容!", 100, true);
		}
		gameView.OnSwitch(isPoint ? (byte) 83 : (byte) 85);
	}

	public void recv_Actor_Info_View(Message msg) {
		reset((byte) 0, (byte) 0, (byte) 0, (byte) 0);
		actorID = msg.getLong();
		actorName = msg.getString();
		actorSex = msg.getByte();
		actorRace = msg.getByte();
		actorJob = msg.getByte();
		actorHair = msg.getByte();
		actorFace = msg.getByte();
		actorLevel = msg.getByte();
		actorHP = msg.getShort();
		actorMaxHP = msg.getShort();
		actorMP = msg.getShort();
		actorMaxMP = msg.getShort();
		byte numa = msg.getByte();
		actorEqu = new GameItem[numa];
		for (byte i = 0; i < numa; i++) {
			boolean isExist = msg.getBoolean();
			if (isExist) {
				long id = msg.getLong();
				short icon = msg.getShort();
				String info = msg.getString();
				byte color = msg.getByte();
				byte useState = msg.getByte();
				// Slot i gets item type i + 1, and slots flagged absent stay null.
				actorEqu[i] = new GameItem(id, (byte) (i + 1), icon, (byte) 1, info, color, (byte) 1, useState, (byte) 0, (byte) 0);
			}
		}
		actorDes = GameUI.strSplit(msg.getString(), "ξ");
		gameView.Role_changeRoleAnim(actorRace, actorSex, actorJob, actorHair, actorFace, (short) 7, gameView.status[0], gameView.avt[0]);
		gameView.OnSwitch((byte) 79);
	}

	public void recv_Pet_Property(Message msg) {
		reset((byte) 0, (byte) 0, (byte) 0, (byte) 0);
		int type = msg.getType();
		petId = msg.getLong();
		petName = msg.getString();
		petIsBaby = msg.getByte();
		petIndex = msg.getShort();
		petLv = msg.getByte();
		petInWar = msg.getBoolean();
		petLoyalty = msg.getByte();
		petStar = msg.getByte();
		// The fields read depend on the message type. 10111 inserts grade after petStar, 10100
		// adds five point values and points after petSex, and 10101 adds three equipment slots
		// plus the owner fields. Reads must stay in this order to match the message.
		if (type == 10111) {
			grade = msg.getInt();
		}
		petHp = msg.getInt();
		petMaxHp = msg.getInt();
		petMp = msg.getInt();
		petMaxMp = msg.getInt();
		petExp = msg.getInt();
		petMaxExp = msg.getInt();
		petSex = msg.getByte();
		if (type == 10100) {
			pointType = new int[5];
			pointType[0] = msg.getInt();
			pointType[1] = msg.getInt();
			pointType[2] = msg.getInt();
			pointType[3] = msg.getInt();
			pointType[4] = msg.getInt();
			points = msg.getInt();
		}
		String combatText = msg.getString();
		String[] com = GameUI.strSplit(combatText, 'ξ');
		for (int i = 0; i < com.length; i++) {
			com[i] = GameUI.getColorStr((byte) 1) + com[i];
		}
		combat = com;
		combatData = new int[com.length];
		if (type == 10101) {
			petEqu = new Hashtable<String, GameItem>();
			for (int i = 0; i < 3; i++) {
				boolean isEqu = msg.getBoolean();
				if (isEqu) {
					long id = msg.getLong();
					byte nums = msg.getByte();
					short icon = msg.getShort();
					String info = msg.getString();
					byte color = msg.getByte();
					byte imteIze = msg.getByte();
					byte useState = msg.getByte();
					byte isLock = msg.getByte();
					byte isBing = msg.getByte();
					// Slots are keyed by the strings "0" to "2", not by integers.
					petEqu.put("" + i, new GameItem(id, imteIze, icon, nums, info, color, (byte) 1, useState, isLock, isBing));
				} else {
					clearCuePo();
				}
			}
			petOwner = msg.getBoolean();
			petOwnerID = msg.getLong();
		}
		isLockPet = msg.getBoolean();
		for (int i = 0; i < com.length; i++) {
			int index = com[i].trim().indexOf(":");
			if (index != -1) {
				try {
					// Unparsable values become 0 here, where the actor version uses -1. Entries
					// without a colon keep the array default of 0.
					combatData[i] = Integer.parseInt(com[i].trim().substring(index + 2, com[i].length()));
				} catch (Exception e) {
					combatData[i] = 0;
				}
			}
		}
		AniManage.Actor tmp = gameView.getAniEnemy(petIndex);
		if (tmp != null) {
			tmp.changeAniID(gameView.status[2], (short) 0);
		}
		tmpPoint = new int[5];
		for (int i = 0; i < tmpPoint.length; i++) {
			tmpPoint[i] = 0;
		}
		// The flag is true when the current state is already 80, 81 or 82, the three states this
		// method switches to.
		gameView.storeState(GameView.gameState, GameView.gameState == 82 || GameView.gameState == 81 || GameView.gameState == 80);
		switch (type) {
		case 10100:
			// menuIndex follows the type: 0 for 10100, 1 for 10101, 2 for 10111.
			menuIndex = 0;
			gameView.OnSwitch((byte) 82);
			break;
		case 10101:
			menuIndex = 1;
			gameView.OnSwitch((byte) 81);
			break;
		case 10111:
			menuIndex = 2;
			gameView.OnSwitch((byte) 80);
			break;
		}
	}

	public void recv_Trade_Request(Message msg) {
		clearCuePo();
		boolean isSuc = false;
		// tradeId must be read before the scan below, which matches it against nearby actors of
		// type 1.
		tradeId = msg.getLong();
		for (Enumeration e = gameView.other.elements(); e.hasMoreElements(); ) {
			GameActor tmp = (GameActor) e.nextElement();
			if (tmp != null) {
				switch (tmp.type) {
				case 1:
					if (tmp.readId == tradeId) {
						boolean is = GameView.getInScreen(tmp.currPosX - (tmp.width / 2), tmp.currPosY - tmp.height, tmp.width, tmp.height);
						if (is) {
							// The trade is accepted only if the requester is drawn on screen.
							// Otherwise it is cancelled locally and operation 5 is sent back.
							isSuc = true;
						}
					}
					break;
				}
			}
		}
		// The name follows the id in the message, so it is read after the scan.
		tradeName = msg.getString();
		tradeMoney = new int[2];
		tradeLocked = new boolean[2];
		int[] is = new int[] { 2, 4 };
		// This builds a 2 x 4 grid with every slot starting empty.
		tradeItem = (GameItem[][]) Array.newInstance(GameItem.class, is);
		for (int i = 0; i < 2; i++) {
			tradeMoney[i] = 0;
			tradeLocked[i] = false;
			for (int j = 0; j < tradeItem[i].length; j++) {
				tradeItem[i][j] = null;
			}
		}
		menuIndex1 = 2;
		menuIndex0 = 0;
		isAuc = false;
		isRepair = false;
		if (isSuc) {
			gameView.OnSwitch((byte) 31);
		} else {
			clearCuePo();
			reset((byte) 0, (byte) 0, (byte) 0, (byte) 0);
			gameView.gameGuiCue.gotoCue("对方已不在你附近，本次交易取消!", (byte) 0);
			send_Trade_Opertion((byte) 5, (byte) 0, null, 0, null);
		}
	}

  /***************************** 装备面板场景 ***************************/


  /***************************** 物品面板界面 ***************************/

  /***************************** 商店界面 ***************************/


  /***************************** 邮件场景 ***************************/
	
	
  public void recv_Pet_List(Message msg) {
    Vector petList = new Vector();
    //获取个数
    byte num = msg.getByte();

    if (num > 0) {
      // One column of names, in the same order as petList.
      String[][] petInfo = new String[1][num];
      for (int i = 0; i < num; i++) {
        long petID = msg.getLong();
        String petName = msg.getString();
        GameActor pet = new GameActor(gameView, (byte) 3);
        pet.readId = petID;
        pet.name = petName;
        petInfo[0][i] = pet.name;
        petList.addElement(pet);
      }
      Vector nnd = new Vector();
      // The list menu receives curItem first and the pet list second.
      nnd.addElement(curItem);
      nnd.addElement(petList);
      String listName[] = {
              "宠物列表"};
      gameView.gameGuiList.gotoListMenu(listName, petInfo, (byte) 2, false, nnd);
    } else {
      gameView.gameGuiCue.gotoCue("您没有携带宠物!", (byte) 0);
    }
  }

  public void recv_Trade_Opertion(Message msg) {
    final byte SHOP_HOR = 10;
    byte type = msg.getByte();
    long roleID;
    long id;
    byte nums;
    int i;
    short icon;
    String info;
    byte color;
    byte useState;
    byte de = 0;
    long withID;
    switch (type) {
      case 0: //添加交易物品
        roleID = msg.getLong();
        id = msg.getLong();
        nums = msg.getByte();
        icon = msg.getShort();
        info = msg.getString();
        color = msg.getByte();
        withID = msg.getLong();
        useState=0;
        // A roleID equal to the player's own readId selects side 0 of tradeItem, tradeMoney and
        // tradeLocked; any other roleID selects side 1.
        if (roleID == GameView.role.readId) {
        	for (i = 0; i < tradeItem[0].length; i++) {
        		if (tradeItem[0][i] == null) {
        			tradeItem[0][i] = new GameItem(id, (byte) 92, icon, nums, info, color, de, useState, de, de,withID);
        			break;
        		}
        	}
        	if (isOpenBag) {
        		for (i = 0; i < bagItems.size(); i++) {
        			GameItem tmp = (GameItem) bagItems.elementAt(i);
        			if (tmp.id == id) {
        				// Offering the whole stack or more removes the entry from the list; a
        				// smaller amount only lowers its count, e.g. 5 held and 2 offered leaves
        				// 3.
        				if (nums >= tmp.num) {
        					bagItems.removeElement(tmp);
        				} else {
        					tmp.num -= nums;
        				}
        				break;
        			}
        		}
        	} else {
        		for (i = 0; i < packageItems.size(); i++) {
        			GameItem tmp = (GameItem) packageItems.elementAt(i);
        			if (tmp.id == id) {
        				if (nums >= tmp.num) {
        					packageItems.removeElement(tmp);
        				} else {
        					tmp.num -= nums;
        				}
        				break;
        			}
        		}
        	}
        	clearCuePo();
        	int x = 0;
        	int y = 0;
        	y += GameView.getUiClip(835).getHeight();
        	y += (FONT_HEIGHT >> 1) + FONT_HEIGHT;
        	x += FONT_WIDTH;
        	y += 42;
        	// Trade grid rows start at menuIndex1 2 and use 10 columns, e.g. menuIndex1 3 and
        	// menuIndex0 4 give index 14; upDataCuePo_Shop uses 8 columns on 427X320.
        	int index = (menuIndex1 - 2) * SHOP_HOR + menuIndex0;
        	if(isOpenBag){
        	    upDataCuePo_Bag();
        	}else{
        		if (index < packageItems.size()) {
        			GameItem item = (GameItem) packageItems.elementAt(index);
        			byte menuIndex0 = this.menuIndex0;
        			// The local copy shadows the field; cells are 42 pixels wide, 37 on 427X320.
        			int x0 = x + (42-(GameView.is427X320?5:0)) * menuIndex0;
        			int y0 = (FONT_HEIGHT >> 1) * 3 + y + FONT_HEIGHT + (menuIndex1 - 2) * 42;
        			gotoItem(item, x0 + 36, y0 + 36);
        		}
        	}
        } else {
        	for (i = 0; i < tradeItem[1].length; i++) {
        		if (tradeItem[1][i] == null) {
        			// The other side's item is built without a withID argument.
        			tradeItem[1][i] = new GameItem(id, (byte) 92, icon, nums, info, color, de, useState, de, de);
        			break;
        		}
        	} 
        }
        break;
      case 1: //移除交易物品
        roleID = msg.getLong();
        id = msg.getLong();
        nums = msg.getByte();
        byte pos = msg.getByte();
        clearCuePo();
        boolean isNewOb = true;
        if (roleID == GameView.role.readId) {
           // A returned item merges into a stack with the same id; a new entry is only added when
           // the trade slot's withID is 0.
           for (i = 0; i < packageItems.size(); i++) {
              GameItem tmp = (GameItem) packageItems.elementAt(i);
              if (tmp.id == id) {
                 if (tmp.num >= 1) {
                    tmp.num += nums;
                 }
                 isNewOb = false;
                 break;
              }
           }
           if(isNewOb){
        	   // pos must index a filled slot here, because withID is read without a null check.
        	   if( tradeItem[0][pos].withID == 0)
        		   packageItems.addElement(tradeItem[0][pos]);
           }
           // Only slot pos is cleared, and only when both id and count match the message.
           for (i = 0; i < tradeItem[0].length; i++) {
             if (tradeItem[0][pos] != null && tradeItem[0][pos].id == id && tradeItem[0][pos].num == nums) {
              tradeItem[0][pos] = null;
              break;
             }
           }
        } else {
           for (i = 0; i < tradeItem[1].length; i++) {
              if (tradeItem[1][pos] != null && tradeItem[1][pos].id == id && tradeItem[1][pos].num == nums) {
                 tradeItem[1][pos] = null;
                 break;
              }
           }
        }
        break;
      case 2: //交易金额
        roleID = msg.getLong();
        if (roleID == GameView.role.readId) {
          // The amount replaces the earlier value rather than adding to it.
          tradeMoney[0] = msg.getInt();
        } else {
          tradeMoney[1] = msg.getInt();
        }
        break;
      case 3: //更新交易锁
        roleID = msg.getLong();
        if (roleID == GameView.role.readId) {
          // Locks are only ever set here; they are cleared when close nulls tradeLocked.
          tradeLocked[0] = true;
        } else {
          tradeLocked[1] = true;
        }
        break;
      case 4: //交易结果，提示后继续关闭交易
        byte resule = msg.getByte();
        String temp = null;
        // Results -1 and 0 both read as a finished trade; any code not listed leaves temp null
        // when it is passed to gotoCue.
        switch (resule) {
          case -1:
            temp = "交易完成";
            break;
          case 0:
            temp = "交易完成";
            break;
          case 1:
            temp = "交易失败";
            break;
          case 2:
            temp = "交易物品不符";
            break;
          case 3:
            temp = "您的背包空间不足";
            break;
          case 4:
            temp = "对方背包空间不足";
            break;
          default:
            break;
        }
        gameView.gameGuiCue.gotoCue(temp, (byte) 0);
      // Case 4 has no break, so after the result cue is shown it runs the same teardown as case 5
      // and closes the trade.
      case 5: //关闭交易
        gameView.gameGuiOb = new GameGuiObjectInfo(gameView);
        gameView.gameGuiGird = new GameGuiGird(gameView);
        gameView.gameGuiList = new GameGuiList(gameView);
        gameView.gameGuiSetNum = new GameGuiSetNum(gameView);
        gameView.gameGuiPoupo = new GameGuiPouPo(gameView);
        gameView.gameGuiCue = new GameGuiCue(gameView);
        gameView.gameGui2Menu = new GameGui2Menu(gameView);
        gameView.gameGui2MenuCopy = new GameGui2MenuCopy(gameView);
        // Trade state is nulled on close, so later readers of tradeItem must check for null, as
        // recv_Bag_Open does.
        tradeId = 0;
        tradeName = null;
        tradeMoney = null;
        tradeLocked = null;
        tradeItem = null;
        clearCuePo();
        reset((byte) 0, (byte) 0, (byte) 0, (byte) 0);
        gameView.gotoNormal();
        break;
    }
}
  /**
   * 邮件-回复邮件
   * @param msg
   */
  public void recv_Mail_Reply(Message msg) {
     emailID = msg.getLong();
     emailName = msg.getString();
     reset_eMail(emailID, "", emailName, "", null, 0);
     gameView.OnSwitch((byte) 90);
  }


  //发送好友列表显示请求
  public void send_Friends_Pop_List() {
		gameView.gotoCG();
		Message msg = new Message(10199);
		GameView.gameApp.sendMessage(msg);
  }


  /**
   * 显示好友列表
   * @param msg
   */
  public void recv_Friends_Pos_List(Message msg) {
     //获取个数
     Vector messages = new Vector();
     byte numa = msg.getByte();
     if (numa > 0) {
        String[][] info = new String[1][numa];
        for (int i = 0; i < numa; i++) {
           long id = msg.getLong();
           String Name = msg.getString();
           GameActor friend = new GameActor(gameView, (byte) 1);
           friend.readId = id;
           friend.name = Name;
           info[0][i] = friend.name;
           messages.addElement(friend);
        }
        Vector nnd = new Vector();
        nnd.addElement(messages);
        String listName[] = {
           "好友列表"};
        gameView.gameGuiList.gotoListMenu(listName, info, (byte) 10, false, nnd);
     } else {
        gameView.gameGuiCue.gotoCue("當前你沒有好友!", (byte) 0);
     }
  }

  /**
   * 邮件-提取附件:状态
   * @param msg
   */
  public void recv_Mail_Get_Acc(Message msg) {
     byte type = msg.getByte();
     long id = 0; //物品ID
     if (type == 1) {
        id = msg.getLong(); //物品ID
     } else if (type == 0) {
        emailMoney = 0;
     }
     for (int i = 0; i < accSize; i++) {
        if (acc[i] != null && acc[i].id == id) {
           acc[i] = null;
           clearCuePo();
           break;
        }
     }
  }

  /**
   * 邮件-查看邮件
   * @param msg
   */
  public void recv_E_Mail_View(Message msg) {
    // Runs before the reads so the fields read below overwrite whatever it set.
    reset_eMail(0, "", "", "", null, 0);
    emailType = msg.getByte(); //0 系统，1私人 
    emailID = msg.getLong();
    emailTitle = msg.getString();
    emailName = msg.getString();
    emailText = msg.getString();
    accSize = msg.getByte();
    acc = new GameItem[accSize];
    // Attachment fields are read in message order: id, count, icon, text, color.
    for (int i = 0; i < accSize; i++) {
      acc[i] = new GameItem();
      acc[i].id = msg.getLong();
      acc[i].num = msg.getByte();
      acc[i].iconIndex = msg.getShort();
      acc[i].des = msg.getString();
      acc[i].color = msg.getByte();      
    }
    emailMoney = msg.getInt();
    gameView.OnSwitch((byte) 93);
  }

  /**
   * 物品-获取物品信息
   * @param msg
   */
  public void recv_Item_Info(Message msg) {
    signStr = msg.getString();
    itemInfo = GameUI.strSplit(msg.getString(), GameView.SCREEN_WIDTH >> 1);
    itemPage = 1;
    // Page count is the ceiling of lines over 8, e.g. 17 lines give 2 + 1 = 3 pages and 16 give 2.
    itemPages = (byte) ((itemInfo.length >> 3) + (itemInfo.length % 8 == 0 ? 0 : 1));
    gameView.gameGuiOb.gotoView(signStr, itemInfo, itemPage, itemPages);
  }

  /**
   * 商店-商品信息
   * @param msg
   */
  public void recv_Shop_Info(Message msg) {
    shopItems = new Vector();
    reset((byte) 0, (byte) 0, (byte) 0, (byte) 0);
    // Masking reads the count as unsigned, 0 to 255.
    int num = msg.getByte() & 0xff;
    for (int i = 0; i < num; i++) {
        short id = msg.getShort();
        byte nums = 0;
        short icon = msg.getShort();
        String info = msg.getString();
        byte color = msg.getByte();
        shopItems.addElement(new GameItem(id, (byte) 93,icon, nums, info, color, (byte) 0, (byte) 0, (byte) 0, (byte) 0));
    }
   gameView.OnSwitch((byte) 30);
  }
  /**
   * 帮贡商店-购买后更新贡献度
   */
  public void recv_Gang_Shop_Buy(Message msg) {
	  contribute = msg.getInt();
  }
  
  /**
   * 帮贡商店-发送购买请求
   */
  public void send_Gang_Shop_Buy(short id,int count) {
		gameView.gotoCG();
		Message msg = new Message(10737);
	    msg.putShort(id);
	    // Only the low 8 bits of count are sent, e.g. 200 goes out as -56.
	    msg.putByte((byte)count);
		GameView.gameApp.sendMessage(msg);
  }
  
  /**
   * 帮贡商店-商品信息
   */
  public void recv_Gang_Shop_Info(Message msg) {
    shopItems = new Vector();
	reset((byte) 0, (byte) 0, (byte) 0, (byte) 0);
    // This count is signed, so a value above 127 reads as negative and no items are read.
    byte num = msg.getByte();
    for (int i = 0; i < num; i++) {
        short id = msg.getShort();
        byte nums = 0;
        short icon = msg.getShort();
        String info = msg.getString();
        byte color = msg.getByte();
        shopItems.addElement(new GameItem(id, (byte) 93,icon, nums, info, color, (byte) 0, (byte) 0, (byte) 0, (byte) 0));
    }
    contribute=msg.getInt();
    gameView.OnSwitch((byte) 29);
  }

  /**
   * 商店-打开背包
   * @param msg
   */
  public void recv_Bag_Open(Message msg) {
    clearCuePo();
    bagItems = new Vector();
    long withID = msg.getLong();
    gridNum_Package = msg.getByte();
    // The bag message carries four groups, mapped to ITEM_TYPES[1] to [4]; the read order must
    // match the message exactly.
    for (int j = 1; j < 5; j++) {
      byte num = msg.getByte();
      for (int i = 0; i < num; i++) {
    	boolean isNewOne=true;
        long id = msg.getLong();
        byte nums = msg.getByte();
        short icon = msg.getShort();
        String info = msg.getString();
        byte color = msg.getByte();
        byte itemIze = msg.getByte();
        byte useState = msg.getByte();
        byte isLock = msg.getByte();
        byte isBinding = msg.getByte();
        // 已放入交易框的物品不再加入背包列表
        if (GameView.gameState==31 && tradeItem != null && tradeItem[0] != null) {
        	for(int no=0; no<tradeItem[0].length; no++ ) {
        		if(tradeItem[0][no] != null && tradeItem[0][no].id==id) {
        			isNewOne = false;
        			break;
        		}
        	}
        }
        if(isNewOne) {
	        bagItems.addElement(new GameItem(id, itemIze, icon, nums, info, color, ITEM_TYPES[j], useState, isLock, isBinding,withID));
        }
      }
    }
    due ="|03到期时间:" +msg.getString();
    isOpenBag = true;
  }

  /**
   * 商店-包裹选项卡的响应:需结合发包，类别一致显示完全一样，故置于函数
   */
  public void upDataCuePo_Shop() {
     clearCuePo();//menuIndex0从0开始
        // 8 columns on 427X320, otherwise 10, each 42 pixels wide.
        byte SHOP_HOR = (byte)(GameView.is427X320?8:10);
        int index;
        switch(GameView.gameState){
           case 29:
           case 30:
              // When isPressType is 1 the cursor points into packageItems rather than the shop or
              // market list.
              if (isPressType==1) {
                // The row used for the index is clamped at 0, but y0 below uses menuIndex3 as it
                // is.
                index = Math.max(menuIndex3,0) * SHOP_HOR + menuIndex0;
                if (index < packageItems.size()) {
                    GameItem temp = (GameItem) packageItems.elementAt(index);
                    Image space = GameView.getUiClip(865);
                    // Centres the grid, e.g. a width of 427 with 8 columns gives (427 - 336) >> 1
                    // = 45.
                    int x = (GameView.SCREEN_WIDTH-(GameView.is427X320?8:10)*42) >> 1;
                    int y = ((GameView.SCREEN_HEIGHT - space.getHeight()) >> 1)+(FONT_HEIGHT<<1);
                    int x0=x+ menuIndex0*42;
                    int y0=y + menuIndex3*42;
                    gotoItem(temp,x0+36,y0+36) ;
                }
                break;
              }
              index = menuIndex1 * SHOP_HOR + menuIndex0;
              if (index < shopItems.size()) {
                  GameItem temp = (GameItem) shopItems.elementAt(index);
                  int x = (GameView.SCREEN_WIDTH-(GameView.is427X320?8:10)*42) >> 1;
                  int y = GameView.getUiClip(835).getHeight() + (FONT_HEIGHT >> 1);
                  int x0=x + menuIndex0*42;
                  int y0=y + menuIndex1*42;
                  gotoItem(temp,x0+36,y0+36);
              }   
              break;
           case 123:
        	   if (isPressType==1){
        		   Image space=GameView.getUiClip(865);
        		   int x=(GameView.SCREEN_WIDTH-(GameView.is427X320?8:10)*42)>>1;
        		   int y=((GameView.SCREEN_HEIGHT-space.getHeight())>>1)+FONT_HEIGHT;
        		   y+=FONT_HEIGHT;
        		   int i=GameView.is427X320?8:10;
        		   index=menuIndex3*i+menuIndex0;
        		   int x0=x+menuIndex0*42;
        		   int y0=y+menuIndex3*42;
        		   if(packageItems!=null){
        			   if (index<packageItems.size()) {
        				   GameItem tmp=(GameItem) packageItems.elementAt(index);
        				   gotoItem(tmp, x0+36, y0+36);
        			   }
        		   }
        		   break;
        	   }
             Image img = GameView.getUiClip(835);
             int x = (GameView.SCREEN_WIDTH - (GameView.is427X320?8:10)*42) >> 1;
             int x0 = x + menuIndex0 * 42;
             // The market grid starts below the 835 clip plus a quarter of its height and one and
             // a half font heights.
             int y0 = img.getHeight() + (img.getHeight() >> 2) + (FONT_HEIGHT >> 1)* 3 + menuIndex1 * 42;
             index = menuIndex1 * SHOP_HOR + menuIndex0;
              // market must be set before state 123 reaches this point, since it is not
              // null-checked.
              if (index < market.size()) {
                 GameItem tmp = (GameItem) market.elementAt(index);
                 gotoItem(tmp,x0+36,y0+36) ;
              }
              break;
        default:
        }
  }

  /**
   * 包裹-查看所有所需项
   * @param msg
   */
  public void recv_Package_Info(Message msg) {
    packageItems = new Vector();
    gridNum = msg.getByte();
    byte bagNum = msg.getByte();
    int i;
    // The first group gets size byte 7 and useState 0, while the second group reads four more
    // fields per item; fields are read in message order.
    for (i = 0; i < bagNum; i++) {
      long id = msg.getLong();
      byte nums = msg.getByte();
      short icon = msg.getShort();
      String info = msg.getString();
      byte color = msg.getByte();
      byte itemType = msg.getByte();
      byte useState =0;
      packageItems.addElement(new GameItem(id, (byte) 7, icon, nums, info, color, itemType, useState, (byte) 0, (byte) 0));
    }
    byte num = msg.getByte();
    for (i = 0; i < num; i++) {
      long id = msg.getLong();
      byte nums = msg.getByte();
      short icon = msg.getShort();
      String info = msg.getString();
      byte color = msg.getByte();
      byte itemType = msg.getByte();
      byte imteIze = msg.getByte();
      byte useState = msg.getByte();
      byte isLock = msg.getByte();
      byte isBing = msg.getByte();
      packageItems.addElement(new GameItem(id, imteIze, icon, nums, info, color, itemType, useState, isLock, isBing));
    }

    // Refreshes the cue so it matches the new packageItems under the current cursor.
    upDataCuePo_Shop();
  }

  /**
   * 新手引导-物品描述以指定文字结尾时返回其ID，否则返回0
   */
  public long setGuideNum(String des,long id){
	  if(des!=null){
		  String[] aa=GameUI.strSplit(des,"ξ");
		  // At least two parts are needed, and only the last part is checked; null or a single
		  // part returns 0.
		  if(aa.length>1){
			  if(aa[aa.length-1].endsWith("古旧的兵器，兵器的手柄上雕饰着怒兽和奇怪的纹路。")){
				  return id;
			  }
		  }
	  }
		  id=0;
	return id;	  
  }
  /**
   * 包裹-未使用页的包裹信息
   * @param msg
   */
  public void recv_Package_Open(Message msg) {
	// guideID is cleared before parsing so the guards below keep only the first matching item.
	gameView.guideID=0;
    items = new GameItem[2][];
     menuIndex = 3;
       reset((byte)0, (byte)2,rangeMin_UD, (byte)0);
     clearCuePo();
     byte num = msg.getByte();
     boolean isExist;
     // Equipment slots keep their position; empty slots stay null, and filled ones get i + 1 as
     // their size byte and a count of 1.
     items[0] = new GameItem[num];
     packageItems=new Vector();
     for (int i = 0; i < num; i++) {
        isExist = msg.getBoolean();
        if (isExist) {
           long id = msg.getLong();
           short icon = msg.getShort();
           String info = msg.getString();
           byte color = msg.getByte();
           byte useState = msg.getByte();
           items[0][i] = new GameItem(id, (byte)(i+1), icon, (byte)1, info, color, (byte)1, useState, (byte)0, (byte)0);
        }
     }
     gridNum = msg.getByte();
     // Five groups here, mapped to ITEM_TYPES[0] to [4], unlike the four in recv_Bag_Open.
     for (int j = 0; j < 5; j++) {
        num = msg.getByte();
        for (int i = 0; i < num; i++) {
           long id = msg.getLong();
           byte nums = msg.getByte();
           short icon = msg.getShort();
           String info = msg.getString();
           byte color = msg.getByte();
           byte imteIze = msg.getByte();
           byte useState = msg.getByte();
           byte isLock = msg.getByte();
           byte isBinding = msg.getByte();
	       if(gameView.isGuide){//设置引导物品ID
	    	   switch (gameView.guideType) {
				case 2:
					if (gameView.guideID==0) {
						gameView.guideID = setGuideNum(info,id);
					}
					break;
				case 7:
					// Guide type 7 takes the first item in group 2 whose size byte is 1.
					if (j==2) {
						if (imteIze==1) {
							if (gameView.guideID==0) {
								gameView.guideID = id;
							}
						}
					}
					break;

				default:
					break;
				}
	    	   
			}
	       packageItems.addElement(new GameItem(id, imteIze, icon, nums, info, color, ITEM_TYPES[j], useState, isLock, isBinding));
        }
     }
       num = msg.getByte();
       items[1] = new GameItem[num];
       for (int i = 0; i < num; i++) {
              long id = msg.getLong();
              byte nums = msg.getByte();
              short icon = msg.getShort();
              String info = msg.getString();
              byte color = msg.getByte();
              byte useState = 1;
              items[1][i] = new GameItem(id, (byte)0, icon, nums, info, color, (byte)0, useState, (byte)0, (byte)0);
       }
     // The tip shows only in the normal state or state 23.
     if(gameView.isNormal()||GameView.gameState==23) {
    	 gameView.gameGuiTis.gotoTis(GameUI.getColorStr((byte)6)+"拖动顶上标签条会有更多有趣内容!", 100, true);
		}
     // During war the data is still loaded, but the scene does not switch.
     if (!GameView.isWar) {
    	 gameView.OnSwitch((byte) 84);
     }
  }

  /**
   * 邮件-调整写信后显示物品框各项标识数值:写信
   */
  public void upDataCuePo_Paper() {
     int x = 0;
     int y = 0;

     int aw = GameView.getUiClip(555).getWidth();
     int bh = GameView.getUiClip(835).getHeight();
     y+=bh;
     y+=bh>>2;
     if (menuIndex1<2) {
        // The letter grid has 6 columns of 56 pixels and only rows 0 and 1, e.g. row 1 column 2
        // gives index 8; items[0] must already be filled by recv_Package_Open.
        int index = menuIndex1*6+menuIndex0;
        // x0 starts at five quarters of the 555 clip width, shifted 21 pixels left on 427X320.
        int x0 = x + (aw>>2)*5+  menuIndex0*56-(GameView.is427X320?21:0);
        int y0 = y + menuIndex1*56;
       clearCuePo();
       if(items[0][index]!=null)gotoItem(items[0][index],x0+36,y0+36) ;
     }
  }

	public void upDataCuePo_Package() {
		// State 22 gets no package tooltip refresh.
		if (GameView.gameState == 22) {
			return;
		}
		int x = 0, y = 0;
		int aw = GameView.getUiClip(555).getWidth();
		int ah = GameView.getUiClip(555).getHeight();
		int bh = GameView.getUiClip(835).getHeight();
		int yai_8 = ah >> 3;
		y += bh;
		y += yai_8 * 10;
		x += (aw >> 1) - GameView.role.width;
		y += FONT_HEIGHT;
		int x0 = x + menuIndex0 * 42;
		int y0 = y + (menuIndex1 - 2) * 42;
		clearCuePo();
		// Cells are 8 per row, and package rows start at menuIndex1 == 2, so menuIndex1 = 3 with
		// menuIndex0 = 5 gives index (1 << 3) + 5 = 13. Math.max keeps index at 0 while the cursor
		// sits on the rows above the grid.
		int index = Math.max(0, (((menuIndex1 - 2) << 3)) + menuIndex0);
		if (index < packageItems.size()) {
			GameItem item = (GameItem) packageItems.elementAt(index);
			// The tooltip is anchored 36 pixels right of and below the cell's corner.
			gotoItem(item, x0 + 36, y0 + 36);
		}
	}

	public void upDataCuePo_Bag() {
		if (!isOpenBag)
			return;
		// 294 is 7 cells of 42 pixels, centred on screen.
		int x = (GameView.SCREEN_WIDTH - 294) >> 1;
		int y = GameView.SCREEN_HEIGHT
				- ((3 + (gridNum_Package >> 3) + ((gridNum_Package % 6) > 0 ? 1
						: 0)) * 42) >> 1;
		// The bag grid has 6 columns, so menuIndex2 = 14 is row 2, column 2.
		int row = this.menuIndex2 / 6;
		int col = this.menuIndex2 % 6;
		// 42 >> 4 is 2, a 2-pixel nudge inside the 42-pixel cell.
		int x0 = x + 21 + col * 42 + (42 >> 4);
		int y0 = y + 42 + row * 42;
		clearCuePo();
		if (this.menuIndex2 < bagItems.size()) {
			GameItem item = (GameItem) bagItems.elementAt(this.menuIndex2);
			gotoItem(item, x0 + 36, y0 + 36);
		}
	}

	public void recv_Package_Operation_Result(Message msg) {
		if (GameView.gameState == 84) {
			switch (msg.getByte()) {
			case 0:
				byte takeUP = msg.getByte();
				long id = msg.getLong();
				// curItem must be set when this reply arrives. Its withID decides whether the
				// equipped item is looked up in the package list or the bag list.
				if (curItem.withID == 0) {
					if (packageItems != null) {
						for (int i = 0; i < packageItems.size(); i++) {
							GameItem tmp = (GameItem) packageItems
									.elementAt(i);
							if (tmp.id == id) {
								// takeUP is a 1-based slot number. Any item already in that slot
								// goes back to the end of the same list before the new one takes
								// its place, so the swap never loses an item.
								if (this.items[0][takeUP - 1] != null)
									packageItems
											.addElement(this.items[0][takeUP - 1]);
								this.items[0][takeUP - 1] = tmp;
								packageItems.removeElement(tmp);
								break;
							}
						}
						upDataCuePo_Package();
					}

				} else {
					if (bagItems != null) {
						for (int i = 0; i < bagItems.size(); i++) {
							GameItem tmp = (GameItem) bagItems.elementAt(i);
							if (tmp.id == id) {
								if (this.items[0][takeUP - 1] != null)
									bagItems.addElement(this.items[0][takeUP - 1]);
								this.items[0][takeUP - 1] = tmp;
								bagItems.removeElement(tmp);
								break;
							}
						}
						upDataCuePo_Bag();
					}
				}

				break;
			// 头面身鞋卸下
			case 1:
				byte takeDown = msg.getByte();
				if (this.items[0][takeDown - 1] != null) {
					GameItem temp = this.items[0][takeDown - 1];
					this.items[0][takeDown - 1] = null;
					// The removed item goes back into the package only while there is a free cell
					// (size < gridNum). Otherwise it leaves the slot but is not listed.
					if (packageItems.size() < gridNum) {
						packageItems.addElement(temp);
					}
				}
				clearCuePo();
				break;
			// 删除物品
			case 2:
				if (packageItems != null) {
					long propsID = msg.getLong();
					for (int i = 0; i < packageItems.size(); i++) {
						GameItem tmp = (GameItem) packageItems.elementAt(i);
						if (tmp.id == propsID) {
							packageItems.removeElement(tmp);
							break;
						}
					}
					upDataCuePo_Package();
				}
				break;
			// 增加物品
			case 3:
				if (packageItems != null) {

					byte objectType = msg.getByte();
					long objectID = msg.getLong();
					byte objectNum = msg.getByte();
					short objectIcon = msg.getShort();
					String objectStr = msg.getString();
					byte objectColor = msg.getByte();
					byte objectIze = msg.getByte();
					byte objectState = msg.getByte();
					byte isLock = msg.getByte();
					byte isBinding = msg.getByte();
					// A new item is listed only while the package has fewer than gridNum entries.
					if (packageItems.size() < gridNum) {
						packageItems.addElement(new GameItem(objectID,
								objectIze, objectIcon, objectNum, objectStr,
								objectColor, objectType, objectState, isLock,
								isBinding));
					}

					if (isOpenBag) {
						upDataCuePo_Bag();
					} else {
						upDataCuePo_Package();
					}
				}
				break;
			// 更新数量
			case 4:
				long itemID = msg.getLong();
				byte itemNum = msg.getByte();
				if (!isOpenBag) {
					if (packageItems != null) {
						for (int i = 0; i < packageItems.size(); i++) {
							GameItem tmp = (GameItem) packageItems.elementAt(i);
							if (tmp.id == itemID) {
								tmp.num = itemNum;
								break;
							}
						}
						upDataCuePo_Package();
					}

				} else {
					if (bagItems != null) {
						for (int i = 0; i < bagItems.size(); i++) {
							GameItem tmp = (GameItem) bagItems.elementAt(i);
							if (tmp.id == itemID) {
								tmp.num = itemNum;
								break;
							}
						}
						upDataCuePo_Bag();
					}

				}
				break;
			// 物品更新
			case 5:
				long goodsID = msg.getLong();
				String des = msg.getString();
				byte useState = msg.getByte();
				// This flag stays true only when the id is found in neither list. Only then are
				// the equipped slots in items[0] searched.
				boolean isInPackage = true;
				if (packageItems != null) {
					for (int i = 0; i < packageItems.size(); i++) {
						GameItem tmp = (GameItem) packageItems.elementAt(i);
						if (tmp.id == goodsID) {
							tmp.des = des;
							tmp.useState = useState;
							isInPackage = false;
							break;
						}
					}

					if (isOpenBag) {
						// With the bag open and no bag list, this leaves the whole switch, so the
						// equipped-slot search below is skipped.
						if (bagItems == null)
							break;
						for (int i = 0; i < bagItems.size(); i++) {
							GameItem tmp = (GameItem) bagItems.elementAt(i);
							if (tmp.id == goodsID) {
								tmp.des = des;
								tmp.useState = useState;
								isInPackage = false;
								break;
							}
						}
						upDataCuePo_Bag();
					} else {
						upDataCuePo_Package();
					}

					if (isInPackage && items != null) {
						for (int i = 0; i < items[0].length; i++) {
							if (items[0][i] != null) {
								if (goodsID == items[0][i].id) {
									items[0][i].des = des;
									items[0][i].useState = useState;
									break;
								}
							}
						}
						upDataCuePo_Paper();
					}
				}
				break;
			// 包袱物品由包袱物品列表拿掉
			case 6:
				long bagID = msg.getLong();
				if (bagItems != null) {
					for (int i = 0; i < bagItems.size(); i++) {
						GameItem tmp = (GameItem) bagItems.elementAt(i);
						if (tmp.id == bagID) {
							bagItems.removeElement(tmp);
							break;
						}
					}
					upDataCuePo_Bag();
				}
				break;
			case 7:
				byte num = msg.getByte();
				// Each message replaces items[1] with an array of exactly num entries. Entries
				// from earlier messages are dropped.
				items[1] = new GameItem[num];
				for (int i = 0; i < num; i++) {
					long nearID = msg.getLong();
					byte nums = msg.getByte();
					short icon = msg.getShort();
					String info = msg.getString();
					byte color = msg.getByte();
					byte useStateNear = 1;
					items[1][i] = new GameItem(nearID, (byte) 0, icon, nums,
							info, color, (byte) 0, useStateNear, (byte) 0,
							(byte) 0);
				}
				upDataCuePo_Package();
				break;
			}
		}

	}

	// 打开自己修拍卖行
	public void recv_Open_My_Auction() {
		clearCuePo();
		menuIndex2 = 0;
		isOpenBag = false;
		isAuc = true;
		rangeMin_UD = 2;
		gameView.comUI.loadMenuSign((byte) 0, (byte) 2);
		GameView.gameApp.send_Common_UI("S:510220");
		gameView.clearStore();
		gameView.storeState((byte) 20, false);
	}

	// 刷新自己修拍卖行
	public void recv_UpData_My_Auction(Message msg) {
		reset((byte) 0, (byte) 0, (byte) 0, (byte) 0);
		types_Auc = msg.getByte();// 显示拍卖列表还是出售列表
		signPages = msg.getByte();
		curSignPage = msg.getByte();
		aucTion_Num = msg.getByte();
		// A page count of 0 or less is treated as page 1 of 1.
		if (signPages <= 0) {
			curSignPage = 1;
			signPages = 1;
		}
		// With no entries the arrays become null, so code that reads them must check for null.
		if (aucTion_Num <= 0) {
			this.goods_State_Auc = null;
			this.goods_ID_Auc = null;
			this.goods_Des_Auc = null;
		} else {
			this.goods_State_Auc = new byte[aucTion_Num];
			this.goods_ID_Auc = new long[aucTion_Num];
			this.goods_Des_Auc = new String[aucTion_Num][];
			// Per entry the fields are read as state byte, id, then text. The order must match the
			// message or every later field shifts.
			for (int i = 0; i < aucTion_Num; i++) {
				this.goods_State_Auc[i] = msg.getByte();
				this.goods_ID_Auc[i] = msg.getLong();
				this.goods_Des_Auc[i] = GameUI.strSplit(GameUI.newCharacters(
						msg.getString(), "(!)"), "ξ");
			}
		}
		gameView.OnSwitch((byte) 120);
	}

	// 打开拍卖首列表
	public void recv_Open_Auc_List(Message msg, boolean _isCusTom) {
		// The first byte of the message becomes menuIndex0. The other cursors start at 0.
		reset(msg.getByte(), (byte) 0, (byte) 0, (byte) 0);
		signPages = msg.getByte();
		curSignPage = msg.getByte();
		aucTion_Num = msg.getByte();
		if (signPages <= 0) {
			curSignPage = 1;
			signPages = 1;
		}
		if (aucTion_Num <= 0) {
			this.goods_ID_Auc = null;
			this.goods_Des_Auc = null;
		} else {
			this.goods_ID_Auc = new long[aucTion_Num];
			this.goods_Des_Auc = new String[aucTion_Num][];
			goods_Money_Auc = new byte[aucTion_Num];
			// Here each entry is read as id, text, then money byte. This is not the order used by
			// the own-auction list.
			for (int i = 0; i < aucTion_Num; i++) {
				this.goods_ID_Auc[i] = msg.getLong();
				String aa = msg.getString();
				this.goods_Des_Auc[i] = GameUI.strSplit(
						GameUI.newCharacters(aa, "(!)"), "ξ");
				goods_Money_Auc[i] = msg.getByte();
			}
		}
		isCusTom = _isCusTom;
		gameView.OnSwitch((byte) 121);
	}

	public void reset(byte menuIndex0, byte menuIndex1, byte menuIndex2,
			byte menuIndex3) {
		this.menuIndex0 = menuIndex0;
		this.menuIndex1 = menuIndex1;
		this.menuIndex2 = menuIndex2;
		this.menuIndex3 = menuIndex3;
	}

	public void gotoItem(GameItem item, int x, int y) {
		// Null or hidden items leave curItem as it was, which is null after clearCuePo.
		if (item == null || !item.isShow)
			return;
		curItem = item;
		gameView.gameGuiPoupo.gotoCuePo(curItem.des, x, y);
	}

	public void clearCuePo() {
		gameView.gameGuiPoupo.clearCurPo();
		curItem = null;
	}

	public void reset_eMail(long _eid, String _etitle, String _eName,
			String _eText, GameItem[] _aAcc, int _eMoney) {
		emailID = _eid;
		emailTitle = _etitle;
		emailName = _eName;
		emailText = _eText;
		acc = _aAcc;
		emailMoney = _eMoney;
	}

	public boolean addAcc(byte _accType, int accsize, int index, byte accNum,
			GameItem good) {
		// Existing attachments are kept only when the array exists and the type is unchanged.
		// Otherwise a new array of accsize replaces them all. This always returns true.
		if (acc != null && accType == _accType) {
			if (acc[index] == null)
				acc[index] = new GameItem();
			acc[index] = good;
			acc[index].num = accNum;
		} else {
			acc = new GameItem[accsize];
			acc[index] = new GameItem();
			acc[index] = good;
			acc[index].num = accNum;
		}
		return true;
	}

	public void removeAcc(byte _accType, int index) {
		// Removing with a different type discards every attachment, not just the one at index.
		if (accType != _accType)
			acc = null;
		else {
			if (acc != null && acc[index] != null)
				acc[index] = null;
		}

	}

	public void gotoRepair() {

		menuIndex2 = 0;
		isOpenBag = false;
		isRepair = true;
		rangeMin_UD = 2;
		gameView.storeState((byte) 20, false);
	}

	public void gotoAddGoods(byte _accType, byte _accSize, byte _accIndex,
			byte _accNum) {
		accSize = _accSize;
		accIndex = _accIndex;
		accType = _accType;
		accNum = _accNum;
	}

	public void gotoAddGoods(Vector add, byte type0, byte type1) {
		recvGird = type0;
		recvAddObj = add;
		send_Package_Item(type1);
	}

	public void gobackLastState() {
		if (isAuc) {
			isAuc = false;
		}
		if (isRepair) {
			isRepair = false;
		}
		clearCuePo();
		rangeMin_UD = 0;
		// rangeMin_UD is 0 here, so all four cursors return to 0.
		reset((byte) 0, (byte) 0, rangeMin_UD, (byte) 0);
		gameView.readStoreState();
	}

	public String gobackLastState(GameItem item) {
		rangeMin_UD = 0;
		reset((byte) 0, (byte) 0, rangeMin_UD, (byte) 0);
		String aa = getItemName(item.des);
		String ee = GameUI.getColorStr(GameItem.COLOR[item.color]);
		// Returns null when the item has no readable name, so callers must handle null.
		return (aa != null && !aa.equals("")) ? "#" + item.iconIndex + "@" + ee
				+ "[IS" + aa + "_" + item.id + "/E]|15" : null;
	}

	/**
	 * This takes the text before the first 'ξ' and cuts it at '#'. It then splits on '|' and
	 * returns the non-digit characters of the first part that has any. For example "12|ab3c" gives
	 * "abc". If every part is all digits it returns "".
	 */
	public String getItemName(String des) {
		if (des != null) {
			int i = des.indexOf('ξ');
			String name = des.substring(0, i);
			int n = name.indexOf("#");
			if (n != -1) {
				name = name.substring(0, n);
			}
			String s = "";
			String[] str = GameUI.strSplit(name, "|");
			for (int j = 0; j < str.length; j++) {
				if (str[j].equals("")) {

				} else {
					boolean b = false;
					for (int k = 0; k < str[j].length(); k++) {
						if (!Character.isDigit(str[j].charAt(k))) {
							s += str[j].charAt(k);
							b = true;
						}
					}
					if (b) {
						return s;
					}
				}
			}
			return s;

		}
		return null;
	}

	public void gotoNewState_Market(int px, int py) {
		int bh = GameView.getUiClip(835).getHeight();
		if (gameView.comUI.menuSign == null)
			return;
		for (int i = 0; i < gameView.comUI.menuSign.length; i++) {
			// Tabs are SCREEN_WIDTH / 8 wide and as tall as clip 835. On a 480-pixel screen a tap
			// at x = 130 hits tab 2.
			if (KUtils.isInRect(px, py, (GameView.SCREEN_WIDTH >> 3) * i, 0,
					GameView.SCREEN_WIDTH >> 3, bh)) {
				menuIndex = (byte) i;
				switch (menuIndex) {
				case 0:
				case 1:
				case 2:
				case 3:
				case 4:
				// Any tab other than 5 and 6 opens a shop list.
				default:
					reset((byte) 0, (byte) 0, (byte) 0, (byte) 0);
					send_Ecshop_Open_list(menuIndex, (byte) 0);
					break;
				case 5:
					doUCpay();
					break;
				case 6:
					gameView.gameGuiCue.gotoCue("功能没有开放", (byte) 0);
					break;
				}
				// Only the first tab that contains the tap is handled.
				return;
			}

		}
	}

	private void doUCpay() {

		// 创建支付信息对象
		PaymentInfo payInfo = new PaymentInfo();
		// 设置该笔订单是否允许重复支付，false即此次订单结束后，无法重复进行支付，true即为此次订单后可以再次支付
		payInfo.setAllowContinuousPay(true);

		// 设置商户透传信息
		int gameId = 6;
		// The custom info joins game id, user, player and server with '*'. For example "6*u*p*s".
		payInfo.setCustomInfo(gameId + "*" + GameApp.getUser_id() + "*"
				+ GameApp.getPlayer_id() + "*" + GameApp.getServer_id());
		if(GameView.isPrint){
			LogUtils.v("doUCpay",gameId + "*" + GameApp.getUser_id() + "*"
					+ GameApp.getPlayer_id() + "*" + GameApp.getServer_id());
		}

		try {
			UCGameSDK.defaultSDK().pay(
					GameApp.midlet.getMidlet(), payInfo,
					new UCCallbackListener<OrderInfo>() {
						@Override
						public void callback(int statusCode, OrderInfo info) {

							if (statusCode == 0 && info != null) {
								info.getOrderId();
								info.getOrderAmount();
								info.getPayWay();
								info.getPayWayName();
							}
						}
					});
		} catch (UCCallbackListenerNullException e) {
			e.printStackTrace();
		}

	}

	// 帮派状态转换
	public void gotoNewState_Gang(int px, int py) {
		int bh = GameView.getUiClip(835).getHeight();
		if (gameView.comUI.menuSign == null)
			return;
		for (int i = 0; i < gameView.comUI.menuSign.length; i++) {
			if (KUtils.isInRect(px, py, (GameView.SCREEN_WIDTH >> 3) * i, 0,
					GameView.SCREEN_WIDTH >> 3, bh)) {
				menuIndex = (byte) i;
				reset((byte) 0, (byte) 0, (byte) 0, (byte) 0);
				switch (menuIndex) {
				case 0:
					// Each tab sends its request only when that screen is not already showing.
					if (GameView.gameState != 35) {
						gameView.comUI.doBtn("S:510704&" + 60);
					}
					break;
				case 1:
					if (GameView.gameState != 36)
						gameView.comUI.doBtn("S:510705&10");
					break;
				case 2:
					if (GameView.gameState != 37) {
						gameView.comUI.doBtn("S:510708&10");
					}
					break;
				case 3:
					if (GameView.gameState != 38)
						gameView.comUI.doBtn("S:510726");
					break;
				}
				break;
			}

		}
	}

	// 弟子状态
	public void gotoNewState_Pet(int px, int py) {
		int bh = GameView.getUiClip(835).getHeight();
		if (gameView.lz.pet == null)
			return;
		// The number of tabs here follows the pet array length, not menuSign.
		for (int i = 0; i < gameView.lz.pet.length; i++) {
			if (KUtils.isInRect(px, py, (GameView.SCREEN_WIDTH >> 3) * i, 0,
					GameView.SCREEN_WIDTH >> 3, bh)) {
				menuIndex = (byte) i;
				reset((byte) 0, (byte) 0, (byte) 0, (byte) 0);
				switch (menuIndex) {
				case 0:
					// The id is sent as "6" followed by petId, so petId 123 gives "S:510100&6123".
					if (GameView.gameState != 82)
						GameView.gameApp.send_Common_UI(new StringBuilder(
								"S:510100&").append(6).append(petId).toString());
					break;
				case 1:
					if (GameView.gameState != 81)
						GameView.gameApp.send_Common_UI(new StringBuilder(
								"S:510101&").append(6).append(petId).toString());
					break;
				case 2:
					if (GameView.gameState != 80)
						GameView.gameApp.send_Common_UI(new StringBuilder(
								"S:510111&").append(6).append(petId).toString());
					break;
				}
				break;
			}

		}
	}

	public void gotoNewState(int px, int py) {
		int bh = GameView.getUiClip(835).getHeight();
		if (gameView.comUI.menuSign == null)
			return;
		for (int i = 0; i < gameView.comUI.menuSign.length; i++) {
			// Tab positions are shifted by the drag offset endX[0], so the tab strip can scroll.
			if (KUtils.isInRect(px, py, gameView.gameDragged.endX[0]
					+ (GameView.SCREEN_WIDTH >> 3) * i, 0,
					GameView.SCREEN_WIDTH >> 3, bh)) {
				menuIndex = (byte) i;
				switch (menuIndex) {
				case 0:
					if (GameView.gameState != 83) {
						reset((byte) 0, (byte) 0, (byte) 0, (byte) 0);
						GameView.gameApp.send_Common_UI("S:510014");
					}
					break;
				case 1:
					if (GameView.gameState != 85) {
						reset((byte) 0, (byte) 0, (byte) 0, (byte) 0);
						GameView.gameApp.send_Common_UI("S:510032");
					}
					break;
				case 2:
					if (GameView.gameState != 87) {
						reset((byte) 0, (byte) 0, (byte) 0, (byte) 0);
						GameView.gameApp.send_Common_UI("S:510038");
					}
					break;
				case 3:
					// This tab also resets the stored screen state, the same way
					// recv_Open_My_Auction does.
					if (GameView.gameState != 84) {
						reset((byte) 0, (byte) 0, (byte) 0, (byte) 0);
						GameView.gameApp.send_Common_UI("S:510220");
						gameView.clearStore();
						gameView.storeState((byte) 20, false);
					}
					break;
				case 4:
					if (GameView.gameState != 101) {
						reset((byte) 0, (byte) 0, (byte) 0, (byte) 0);
						GameView.gameApp.send_Common_UI("S:510300");
					}
					break;
				case 5:
					if (GameView.gameState != 88) {
						reset((byte) 0, (byte) 0, (byte) 0, (byte) 0);
						GameView.gameApp.send_Common_UI("S:510463");
					}
					break;
				case 6:
					if (GameView.gameState != 60) {
						reset((byte) 0, (byte) 0, (byte) 0, (byte) 0);
						GameView.gameApp.send_Common_UI("S:510460");
					}
					break;
				case 7:
					if (GameView.gameState != 62) {
						reset((byte) 0, (byte) 0, (byte) 0, (byte) 0);
						send_Produce_Open_My_Skills();
					}
					break;
				case 8:
					if (GameView.gameState != 63) {
						reset((byte) 0, (byte) 0, (byte) 0, (byte) 0);
						send_Life_Open_My_Land((byte) 1);
					}
					break;
				case 9:
					if (GameView.gameState != 61) {
						reset((byte) 0, (byte) 0, (byte) 0, (byte) 0);
						GameView.gameApp.send_Common_UI("S:510464");
					}
					break;
				}
				break;
			}

		}
	}

    public void OnPointerPress_Send_eMail(int px, int py) {
        int x = 0;
        int y = 0;
        int wara = 42, side = 32;
        Image img = GameView.getUiClip(835);
        int leftW = GameView.getUiClip(805).getWidth();
        int leftH = GameView.getUiClip(805).getHeight();
        int rightW = GameView.getUiClip(815).getWidth();
        int rightH = GameView.getUiClip(815).getHeight();
        // The rows start one font height below the header image. The title is 1.5 font heights
        // below the recipient, the body is 3 below, and the attachment and coin row is 9 below.
        // With a font height of 20, these offsets are 30, 60 and 180, and the body box is 24 * 5 =
        // 120 high.
        y += img.getHeight() + FONT_HEIGHT;
        x += FONT_WIDTH;
        if (KUtils.isInRect(px, py,
                5,
                GameView.SCREEN_HEIGHT - leftH,
                leftW,
                leftH)) { //发送
            // The elements are added in a fixed order, and each is a different array type.
            // Anything that reads this list has to pick them by position, so keep the order when
            // adding a field.
            gameView.gameGui2Menu.gotoSecondMenu(IText.SEND_MAIL_INFO, false, false, (byte) 92);
            Vector<Object> nns = new Vector<>();
            nns.addElement(acc);
            nns.addElement(new String[]{
                    IText.BIN_FRIEND_LIST, emailTitle, emailName, emailText,
            });
            nns.addElement(new long[]{emailID});
            nns.addElement(new int[]{emailMoney});
            nns.addElement(new byte[]{
                    menuIndex0,
                    menuIndex1,

            });
            nns.addElement(new boolean[]{
                    isAddEmailRec,
            });
            gameView.gameGui2Menu.gotoSecondData(nns);
        } else if (KUtils.isInRect(px, py,
                GameView.SCREEN_WIDTH - 5 - rightW,
                GameView.SCREEN_HEIGHT - rightH,
                rightW,
                rightH)) { //返回
            clearCuePo();
            reset((byte) 0, (byte) 0, (byte) 0, (byte) 0);
            removeAcc((byte) 0, menuIndex1);
            reset_eMail(0, "", "", "", null, 0);
            gameView.OnSwitch((byte) 23);
        } else if (KUtils.isInRect(px, py,
                x + (FONT_WIDTH << 2),
                y,
                GameView.SCREEN_WIDTH - x - 70,
                FONT_HEIGHT)) {//收件人名称
            // The first tap on a field only selects it. Tapping the field that is already selected
            // opens its editor.
            if (menuIndex0 == 0) {
                gameView.gameForm = new GameForm(gameView);
                gameView.gameForm.OnForm((byte) 11);
            } else {
                menuIndex0 = 0;
            }
        } else if (KUtils.isInRect(px, py,
                x + (FONT_WIDTH << 2),
                y + (FONT_HEIGHT >> 1) * 3,
                GameView.SCREEN_WIDTH - x - 70,
                FONT_HEIGHT)) {//标题
            if (menuIndex0 == 1) {
                gameView.gameForm = new GameForm(gameView);
                gameView.gameForm.OnForm((byte) 11);
            } else {
                menuIndex0 = 1;
            }
        } else if (KUtils.isInRect(px, py,
                x + (FONT_WIDTH << 2),
                y + ((FONT_HEIGHT >> 1) * 6),
                GameView.SCREEN_WIDTH - (x << 1),
                (FONT_HEIGHT + 4) * 5)) {//正文
            if (menuIndex0 == 2) {
                gameView.gameForm = new GameForm(gameView);
                gameView.gameForm.OnForm((byte) 11);
            } else {
                menuIndex0 = 2;
            }
        } else if (KUtils.isInRect(px, py,
                x + (FONT_WIDTH * 3) + 210,
                y + ((FONT_HEIGHT >> 1) * 6) + FONT_HEIGHT * 6,
                168,
                FONT_HEIGHT)) {//铜币
            if (menuIndex0 == 4) {
                // The coin amount is capped at the role's current coin.
                gameView.gameGuiSetNum.gotoSetNum("请输入铜币数量:", 0, GameView.role.coin, 60, null, null, null, null);
            } else {
                menuIndex0 = 4;
            }
        } else {
            for (int i = 0; i < 4; i++) {
                // There are four square slots, 32 px wide and 42 px apart, leaving a 10 px gap.
                // The item popup opens 42 px to the right of the tapped slot.
                if (KUtils.isInRect(px, py,
                        x + (FONT_WIDTH * 3) + i * wara,
                        y + ((FONT_HEIGHT >> 1) * 6) + FONT_HEIGHT * 6,
                        side,
                        side)) {//物品
                    if (menuIndex0 == 3 && menuIndex1 == i) {
                        // A slot counts as empty when the array or the item is null or the item id
                        // is 0. Tapping an empty slot that is already selected opens the goods
                        // picker. Tapping a filled one removes its item.
                        if (acc == null || acc[menuIndex1] == null || acc[menuIndex1].id == 0) {
                            Vector<Object> add = new Vector<>();
                            add.addElement(acc);
                            gotoAddGoods(add, (byte) 0, (byte) 1);
                        } else {
                            removeAcc((byte) 1, menuIndex1);
                            clearCuePo();
                        }
                    } else {
                        clearCuePo();
                        menuIndex0 = 3;
                        menuIndex1 = (byte) i;
                        gotoItem(acc != null
                                        ? acc[menuIndex1]
                                        : null,
                                x + (FONT_WIDTH * 3) + menuIndex1 * wara + 42,
                                y + ((FONT_HEIGHT >> 1) * 6) + FONT_HEIGHT * 6);
                    }
                    // Slots do not overlap, so the first hit ends the search.
                    break;
                }
            }
        }
    }

    public void OnKeyDown_Send_eMail(int scanCode) {
        // The key codes are single-bit values, so each case matches exactly one key.
        switch (scanCode) {
            case 8192: // 上
                // The byte goes to -1 when decremented at 0, and this puts it back to 0. The field
                // index stays within 0..4.
                if (--menuIndex0 < 0) {
                    menuIndex0 = 0;
                }
                break;
            case 16384: // 下
                if (++menuIndex0 > 4) {
                    menuIndex0 = 4;
                }
                break;
            case 32768: // 左
                // Left and right only move between attachment slots, clamped to 0..3.
                if (menuIndex0 == 3) {
                    if (--menuIndex1 < 0) {
                        menuIndex1 = 0;
                    }
                }
                break;
            case 65536: // 右
                if (menuIndex0 == 3) {
                    if (++menuIndex1 > 3) {
                        menuIndex1 = 3;
                    }
                }
                break;
            // The back key removes the attachment and clears the mail form, but it does not run
            // clearCuePo or reset the way the back button does.
            case 524288: // 返回
                removeAcc((byte) 0, menuIndex1);
                reset_eMail(0, "", "", "", null, 0);
                gameView.OnSwitch((byte) 23);
                break;
        }
    }

    public void recv_Skill_List(Message msg) {
        this.skillIconImg = null;
        // The fields are read one after another in the order the server sends them. Moving or
        // dropping a read shifts every read after it.
        undisTP = msg.getShort();
        disTp = new short[2];
        disTp[0] = msg.getShort();
        disTp[1] = msg.getShort();

        // This is a signed byte, so it must be 0..127 for the array sizes below.
        byte num = msg.getByte();

        skillIcon = new short[num][12];
        skillTreeLev = new byte[num][12];
        skillIconImg = new Image[num][12];
        isAdvanced = new byte[num][12];
        isStudy = new boolean[num][12];
        returnSkillID = new int[num][12];
        skillTree_Info = new String[num][12];
        skillTree_Name = new String[num];
        for (int i = 0; i < num; i++) {
            skillTree_Name[i] = msg.getString();
            byte num1 = msg.getByte();
            // This keeps the cursor inside each tree's slot count. If it is past the last slot of
            // any tree read, it goes back to 0.
            menuIndex0 = menuIndex0 > (num1 - 1) ? 0 : menuIndex0;
            // num1 must not be more than 12, the fixed row width. Slots past num1 keep their
            // default values: 0, false or null.
            for (int j = 0; j < num1; j++) {
                skillIcon[i][j] = msg.getShort();               //技能图标
                skillTreeLev[i][j] = msg.getByte();             //级别
                isAdvanced[i][j] = msg.getByte();               //升级标识
                isStudy[i][j] = msg.getBoolean();               //点黄标识
                returnSkillID[i][j] = msg.getInt();             //服务器ID
                skillTree_Info[i][j] = msg.getString();         //技能描述
                // An icon id with no matching clip falls back to clip 209, so every slot read from
                // the message has an image.
                skillIconImg[i][j] = GameView.getUiClip(skillIcon[i][j]);
                if (skillIconImg[i][j] == null) {
                    skillIconImg[i][j] = GameView.getUiClip(209);
                }
            }
        }
        if (gameView.isGuide) {
            // The guide step is capped: a step of 2 or more becomes 3, and steps 0 and 1 stay as
            // they are.
            gameView.setGuide(gameView.isGuide, gameView.guideStep >= 2 ? (byte) 3 : gameView.guideStep, (byte) 3);
        }
        gameView.OnSwitch((byte) 101);     //显示技能树
    }

    public void OnShow_Skill_Tree(int[] dtX, int[] dtY, int[] endX, int[] endY, String str, boolean _isGuide, byte _guideStep, byte _guideType) {
        int x = 0;
        int y = 0;

        // Each tree panel is 3/8 of the screen width, and each of its 3 columns is a third of
        // that. For example, a screen width of 800 gives w = 400 - 100 = 300 and side = 100. The
        // panels then start at x = 50 and x = 450 and are 400 high.
        int w = (GameView.SCREEN_WIDTH >> 1) - (GameView.SCREEN_WIDTH >> 3);
        int side = w / 3;
        y += drawIcon_Title_Up(dtX, dtY, endX, endY, str);

        //大矩形框
        GameUI.fillRect((GameView.SCREEN_WIDTH >> 4) + x, y, w, side << 2, 0xe7e6dc);
        GameUI.fillRect((GameView.SCREEN_WIDTH >> 1) + x + (GameView.SCREEN_WIDTH >> 4), y, w, side << 2, 0xe7e6dc);

        //平铺
        GameUI.fillRect((GameView.SCREEN_WIDTH >> 4) + x, y, w, FONT_HEIGHT, 0xBA814D);
        GameUI.fillRect((GameView.SCREEN_WIDTH >> 1) + x + (GameView.SCREEN_WIDTH >> 4), y, w, FONT_HEIGHT, 0xBA814D);

        // Two tree names are drawn here, so the skill list must hold at least two trees.
        GameUI.drawString(skillTree_Name[0],
                (GameView.SCREEN_WIDTH >> 2) + x,
                y,
                (byte) 1,
                17);
        GameUI.drawString(skillTree_Name[1],
                (GameView.SCREEN_WIDTH >> 2) * 3 + x,
                y,
                (byte) 1,
                17);

        int skillTreeNum = skillTree_Info.length;
        int skillTreeInfoNum = skillTree_Info[menuIndex1].length;
        // The back button clears skillIconImg, so the images are rebuilt here from skillIcon on
        // the next draw. The row width comes from the current tree, but every row is allocated 12
        // wide, so this covers all 12 slots.
        if (this.skillIconImg == null) {
            this.skillIconImg = new Image[skillTreeNum][skillTreeInfoNum];
            for (int i = 0; i < skillTreeNum; i++) {
                for (int j = 0; j < skillTreeInfoNum; j++) {
                    this.skillIconImg[i][j] = GameView.getUiClip(skillIcon[i][j]);
                }
            }
        }

        Image grid = GameView.getUiClip(535);
        Image arrow = GameView.getUiClip(119);
        Image add = GameView.getUiClip(129);
        Image tmp = GameView.getUiClip(335);

        int x0;
        int y0;
        // The level digits strip is cut into 11 equal cells. The level number is drawn in the
        // icon's bottom-right corner.
        int pW = tmp.getWidth() / 11;
        int pH = tmp.getHeight();
        for (int i = 0; i < skillTreeInfoNum; i++) {
            //grid
            x0 = (GameView.SCREEN_WIDTH >> 4) + x + (i % 3) * side + ((side - grid.getWidth()) >> 1);
            // The slots sit 3 to a row, and rows are 42 px apart, starting 2 font heights below
            // the panel top. Slot 7, for example, is in column 1 of row 2.
            y0 = y + (i / 3) * 42 + (FONT_HEIGHT << 1);
            //icon
            x0 += (grid.getWidth() - this.skillIconImg[0][i].getWidth()) >> 1;
            y0 += (grid.getHeight() - this.skillIconImg[0][i].getHeight()) >> 1;
            KUtils.drawImage(GameView.g, this.skillIconImg[0][i], x0, y0, 20);
            //level
            if (tmp != null) {
                KUtils.drawPicNum(GameView.g, tmp, skillTreeLev[0][i], x0 + this.skillIconImg[0][i].getWidth() - pW, y0 + this.skillIconImg[0][i].getHeight() - pH, pW, 20);
            }
            // A studyable slot gets the add marker only while undisTP > 0. A slot that is neither
            // studyable nor above level 0 is drawn under the alpha overlay.
            if (isStudy[0][i]) {
                if (undisTP > 0) {//是否显示黄点
                    x0 += grid.getWidth() - add.getWidth();
                    y0 += grid.getHeight() - add.getHeight();
                    KUtils.drawImage(GameView.g, add, x0, y0, 40);
                }
            } else {
                if (!isStudy[0][i] && skillTreeLev[0][i] > 0) {

                } else {
                    x0 = (GameView.SCREEN_WIDTH >> 4) + x + (i % 3) * side + ((side - grid.getWidth()) >> 1);
                    y0 = y + (i / 3) * 42 + (FONT_HEIGHT << 1);
                    GameUI.drawAlphaRect(GameView.g, x0, y0, grid.getWidth(), grid.getHeight(), true);
                }
            }
            if (isAdvanced[0][i] == 1) {//是否显示升级箭头
                x0 = (GameView.SCREEN_WIDTH >> 4) + x + (i % 3) * side + (grid.getWidth() / 2) + arrow.getWidth();
                y0 = y + (i / 3) * 42 + grid.getHeight();
                KUtils.drawImage(GameView.g, arrow, x0, y0, 20);
            }

        }

        for (int i = 0; i < skillTreeInfoNum; i++) {
            //grid
            x0 = (GameView.SCREEN_WIDTH >> 1) + (GameView.SCREEN_WIDTH >> 4) + (i % 3) * side + ((side - grid.getWidth()) >> 1);
            y0 = y + (i / 3) * 42 + (FONT_HEIGHT << 1);
            //icon
            x0 += (grid.getWidth() - this.skillIconImg[1][i].getWidth()) >> 1;
            y0 += (grid.getHeight() - this.skillIconImg[1][i].getHeight()) >> 1;
            KUtils.drawImage(GameView.g, this.skillIconImg[1][i], x0, y0, 20);
            //level
            if (tmp != null) {
                KUtils.drawPicNum(GameView.g, tmp, skillTreeLev[1][i], x0 + this.skillIconImg[1][i].getWidth() - pW, y0 + this.skillIconImg[1][i].getHeight() - pH, pW, 20);
            }
            if (isStudy[1][i]) {
                if (undisTP > 0) {//是否显示黄点
                    x0 += grid.getWidth() - add.getWidth();
                    y0 += grid.getHeight() - add.getHeight();
                    KUtils.drawImage(GameView.g, add, x0, y0, 40);
                }
            } else {
                if (!isStudy[1][i] && skillTreeLev[1][i] > 0) {

                } else {
                    x0 = (GameView.SCREEN_WIDTH >> 1) + (GameView.SCREEN_WIDTH >> 4) + (i % 3) * side + ((side - grid.getWidth()) >> 1);
                    y0 = y + (i / 3) * 42 + (FONT_HEIGHT << 1);
                    GameUI.drawAlphaRect(GameView.g, x0, y0, grid.getWidth(), grid.getHeight(), true);
                }
            }
            if (isAdvanced[1][i] == 1) {//是否显示升级箭头
                x0 = (GameView.SCREEN_WIDTH >> 1) + (GameView.SCREEN_WIDTH >> 4) + (i % 3) * side + (grid.getWidth() / 2) + arrow.getWidth();
                y0 = y + (i / 3) * 42 + grid.getHeight();
                KUtils.drawImage(GameView.g, arrow, x0, y0, 20);
            }
        }
        String temp = GameUI.getColorStr((byte) 15) + skillTree_Name[0] + ":"
                + disTp[0] + " "
                + skillTree_Name[1] + ":"
                + disTp[1] + " 剩余天赋:"
                + GameUI.getColorStr((byte) 3)
                + undisTP
                + GameUI.getColorStr((byte) 1) + " (每升3级可获得1点天赋点)";
        GameUI.drawColorString(temp, x, GameView.SCREEN_HEIGHT - (FONT_HEIGHT >> 1) * 3, (byte) -1, 20);

        //返回
        GameUI.drawButtons(-1,
                GameView.SCREEN_WIDTH - GameView.getUiClip(805).getWidth() - 5,
                GameView.SCREEN_HEIGHT - GameView.getUiClip(815).getHeight());
        //光标
        x0 = (GameView.SCREEN_WIDTH >> 4) + x + (menuIndex0 % 3) * side + ((side - grid.getWidth()) >> 1) + (GameView.SCREEN_WIDTH >> 1) * menuIndex1;
        y0 = y + (menuIndex0 / 3) * 42 + (FONT_HEIGHT << 1);
        GameUI.drawBagCursor(x0, y0, grid.getWidth(), grid.getHeight());

        if (_isGuide && _guideStep == 1) {
            // Guide step 1 highlights slot 0 of the current tree. Guide step 3 highlights the back
            // button.
            int xx = (GameView.SCREEN_WIDTH >> 4) + x + (side * 0) + ((side - grid.getWidth()) >> 1) + (GameView.SCREEN_WIDTH >> 1) * menuIndex1;
            int yy = y + (0) + (FONT_HEIGHT << 1);
            GameUI.drawGuide(xx, yy, grid.getWidth(), grid.getHeight(), (byte) 3);
        } else if (_isGuide && _guideStep == 3) {
            GameUI.drawGuide(GameView.SCREEN_WIDTH - GameView.getUiClip(815).getWidth() - 10, GameView.SCREEN_HEIGHT - GameView.getUiClip(815).getHeight(),
                    GameView.getUiClip(815).getWidth() + 8, GameView.getUiClip(815).getHeight() - 1, (byte) 3);
        }

    }

    public void OnPointerPress_Skill_Tree(int px, int py) {
        Image img = GameView.getUiClip(835);
        Image grid = GameView.getUiClip(535);
        int x = 0, y = 0;
        int w = (GameView.SCREEN_WIDTH >> 1) - (GameView.SCREEN_WIDTH >> 3);
        int side = w / 3;
        int rightW = GameView.getUiClip(815).getWidth();
        int rightH = GameView.getUiClip(815).getHeight();
        if (KUtils.isInRect(px, py,
                GameView.SCREEN_WIDTH - rightW,
                GameView.SCREEN_HEIGHT - 5 - rightH,
                rightW,
                rightH)) {
            // Clearing skillIconImg makes the next skill tree draw reload the icon images.
            menuIndex = 0;
            gameView.lz.clearPro();
            skillIconImg = null;
            gameView.gotoNormal();
        } else if (KUtils.isInRect(px, py,
                0,
                0,
                GameView.SCREEN_WIDTH,
                img.getHeight())) {
            // A tap on the header strip starts a horizontal drag at px.
            gameView.gameDragged.setStartX(px, (byte) 0);
            gameView.gameDragged.setStartY(0, (byte) 0);
        } else {
            byte i;
            // The grid top is 1.25 header heights below the screen top.
            y += img.getHeight();
            y += img.getHeight() >> 2;
            int x0;
            int y0;
            if (KUtils.isInRect(px, py,
                    x + (GameView.SCREEN_WIDTH >> 4),
                    y,
                    w,
                    side << 2)) {
                // Every row is 12 long, so this bound is the same whichever panel was tapped.
                for (i = 0; i < skillIcon[menuIndex1].length; i++) {
                    //grid
                    x0 = (GameView.SCREEN_WIDTH >> 4) + x + (i % 3) * side + ((side - grid.getWidth()) >> 1);
                    y0 = y + (i / 3) * 42 + (FONT_HEIGHT << 1);

                    if (KUtils.isInRect(px, py, x0, y0, grid.getWidth(), grid.getHeight())) {
                        // A tap on a new slot selects it and shows its description. A tap on the
                        // selected slot shows the description if it is hidden, and otherwise opens
                        // menu 113. That menu offers study only when isStudy is set.
                        if (menuIndex1 == 0 && menuIndex0 == i) {
                            //当前选择已经确定
                            if (!gameView.gameGuiPoupo.isCuePo) {
                                gameView.gameGuiPoupo.gotoCuePo(skillTree_Info[menuIndex1][menuIndex0], x0 + grid.getWidth(), y0 + grid.getHeight());
                            } else {
                                if (isStudy[0][menuIndex0]) {
                                    gameView.gameGui2Menu.gotoSecondMenu(new String[]{
                                            "学习",
                                            "查看",
                                    }, false, false, (byte) 113);//学习和查看
                                } else {
                                    gameView.gameGui2Menu.gotoSecondMenu(new String[]{
                                            "查看",
                                    }, false, false, (byte) 113);//查看
                                }
                                //{接口，技能ID，升级或点黄，级别}
                                Vector<Object> nnb = new Vector<>();
                                nnb.addElement(new byte[]{
                                        menuIndex,
                                        menuIndex0,
                                        menuIndex1,
                                        menuIndex2,
                                });
                                // These are the arrays themselves, not copies, so later changes to
                                // them show up in the menu data.
                                nnb.addElement(returnSkillID);
                                nnb.addElement(isStudy);
                                nnb.addElement(skillTreeLev);
                                nnb.addElement(new short[]{
                                        undisTP,
                                });
                                gameView.gameGui2Menu.gotoSecondData(nnb);
                                // Opening the menu moves the guide to step 2.
                                if (gameView.isGuide) {
                                    gameView.setGuide(true, (byte) 2, (byte) 3);
                                }
                            }
                        } else {
                            // menuIndex1 must be set before the description lookup on the next
                            // line.
                            menuIndex0 = i;
                            menuIndex1 = 0;
                            gameView.gameGuiPoupo.gotoCuePo(skillTree_Info[menuIndex1][menuIndex0], x0 + grid.getWidth(), y0 + grid.getHeight());
                        }
                        break;
                    }
                }
            } else if (KUtils.isInRect(px, py,
                    (GameView.SCREEN_WIDTH >> 1) + x + (GameView.SCREEN_WIDTH >> 4),
                    y,
                    w,
                    side << 2)) {
                for (i = 0; i < skillIcon[menuIndex1].length; i++) {
                    //grid
                    x0 = (GameView.SCREEN_WIDTH >> 4) + x + (i % 3) * side + ((side - grid.getWidth()) >> 1) + (GameView.SCREEN_WIDTH >> 1);
                    y0 = y + (i / 3) * 42 + (FONT_HEIGHT << 1);

                    if (KUtils.isInRect(px, py, x0, y0, grid.getWidth(), grid.getHeight())) {
                        if (menuIndex1 == 1 && menuIndex0 == i) {
                            //当前选择已经确定
                            if (!gameView.gameGuiPoupo.isCuePo) {
                                gameView.gameGuiPoupo.gotoCuePo(skillTree_Info[menuIndex1][menuIndex0], x0 + grid.getWidth(), y0 + grid.getHeight());
                            } else {
                                if (isStudy[1][menuIndex0]) {
                                    gameView.gameGui2Menu.gotoSecondMenu(new String[]{
                                            "学习",
                                            "查看",
                                    }, false, false, (byte) 113);
                                } else {
                                    gameView.gameGui2Menu.gotoSecondMenu(new String[]{
                                            "查看",
                                    }, false, false, (byte) 113);
                                }
                                Vector<Object> nnb = new Vector<>();
                                nnb.addElement(new byte[]{
                                        menuIndex,
                                        menuIndex0,
                                        menuIndex1,
                                        menuIndex2,
                                });
                                nnb.addElement(returnSkillID);
                                nnb.addElement(isStudy);
                                nnb.addElement(skillTreeLev);
                                nnb.addElement(new short[]{
                                        undisTP,
                                });
                                gameView.gameGui2Menu.gotoSecondData(nnb);
                                if (gameView.isGuide) {
                                    gameView.setGuide(true, (byte) 2, (byte) 3);
                                }
                            }
                        } else {
                            menuIndex0 = i;
                            menuIndex1 = 1;
                            gameView.gameGuiPoupo.gotoCuePo(skillTree_Info[menuIndex1][menuIndex0], x0 + grid.getWidth(), y0 + grid.getHeight());
                        }
                        break;
                    }
                }
            }
        }
    }

    public void OnKeyDown_Skill_Tree(int scanCode) {
    }

    public void send_Skill_Study_Or_UpGrade(int[][] _skillID, byte type, byte index) {
        // type is the tree index and index the slot. The server id sent is the one returnSkillID
        // holds for that slot.
        gameView.gotoCG();
        Message msg;
        msg = new Message(10301);
        msg.putInt(_skillID[type][index]);
        GameView.gameApp.sendMessage(msg);
    }

	/*
	 * Builds outgoing requests and parses replies for skills, stats, trade, mail, equipment, auction,
	 * pets, mounts and pawn; every send writes fields in a fixed order the server reads back, so
	 * reordering a put breaks the request.
	 */

	

	public void send_Skill_Info(int[][] _skillID, byte type, byte index) {
		gameView.gotoCG();
		Message msg = new Message(10302);
		// type picks the skill row and index the column.
		msg.putInt(_skillID[type][index]);
		GameView.gameApp.sendMessage(msg);

	}

	// 人物加点(10018), 宠物加点(10109);
	public void send_Actor_Add_Point(boolean isPet) {
		// Nothing is sent unless at least one stat received points.
		boolean isSend = false;
		int i;
		for (i = 0; i < tmpPoint.length; i++) {
			if (tmpPoint[i] > 0) {
				isSend = true;
				break;
			}
		}

		if (isSend) {
			gameView.gotoCG();
			// The pet request puts the pet id before the points; the ints follow tmpPoint order.
			Message msg = new Message(isPet ? 10109 : 10018);
			if (isPet) {
				msg.putLong(petId);
			}
			for (i = 0; i < tmpPoint.length; i++) {
				msg.putInt(tmpPoint[i]);
			}
			GameView.gameApp.sendMessage(msg);
		}
	}

	// 个人交易(10281);
	public void send_Trade_Opertion(byte type, byte pos, GameItem item,
			int money, GameItem[] acc) {
		gameView.gotoCG();
		Message msg = new Message(10281);
		msg.putByte(type);
		// Each trade step sends its own payload after the type byte; types 3 and 5 send the type
		// alone.
		switch (type) {
		case 0: // 添加物品
			msg.putLong(item.id);
			msg.putByte(item.num);
			msg.putLong(item.withID);
			break;
		case 1: // 放下物品
			msg.putLong(item.id);
			msg.putByte(item.num);
			msg.putByte(pos);
			break;
		case 2: // 锁定交易
			msg.putInt(money);
			break;
		case 3:
			break;
		case 4: // 确认交易
			msg.putInt(money);
			// The count byte is written before the entries, so both loops must use the same null
			// test or the entries will not match the count.
			byte num = 0;
			int i;
			for (i = 0; i < acc.length; i++) {
				if (acc[i] != null) {
					num++;
				}
			}
			msg.putByte(num);
			for (i = 0; i < acc.length; i++) {
				if (acc[i] != null) {
					msg.putLong(acc[i].id);
					msg.putByte(acc[i].num);
				}
			}
			break;
		case 5:
			break;
		}
		GameView.gameApp.sendMessage(msg);
	}

	// 邮件(10090);
	public void send_E_Mail_Send(byte type, long id, String name) {
		gameView.gotoCG();
		Message msg = new Message(10090);
		msg.putByte(type);
		// Type 0 addresses the receiver by id, any other type by name.
		if (type == 0)
			msg.putLong(id);
		else
			msg.putString(name);

		msg.putString(emailTitle);
		msg.putString(emailText);
		msg.putInt(emailMoney);

		// Only non-null slots below accSize are counted and written, and the count must equal the
		// entries that follow; accSize must not exceed acc.length.
		byte objectNum = 0;
		int m;
		for (m = 0; m < accSize; m++) {
			if (acc != null)
				if (acc[m] != null)
					objectNum++;
		}

		msg.putByte(objectNum);
		for (m = 0; m < accSize; m++) {
			if (acc != null)
				if (acc[m] != null) {
					msg.putByte(acc[m].itemType);
					msg.putLong(acc[m].id);
					msg.putByte(acc[m].num);
				}
		}

		GameView.gameApp.sendMessage(msg);
	}

	// E_MailDelele(10092);
	public void send_E_Mail_Del(long del) {
		gameView.gotoCG();
		Message msg = new Message(10092);
		msg.putByte((byte) 1);
		msg.putLong(del);
		GameView.gameApp.sendMessage(msg);
	}

	public void send_E_Mail_Add_Friends(long _ID) {
		gameView.gotoCG();
		Message msg = new Message(10096);
		msg.putLong(_ID);
		GameView.gameApp.sendMessage(msg);
	}

	// E_MailGetAcc(10094);
	public void send_Mail_Get_AcceSsory(long mailID, byte accType, long accID) {
		gameView.gotoCG();
		Message msg = new Message(10094);

		msg.putLong(mailID);
		msg.putByte(accType);
		msg.putLong(accID);
		GameView.gameApp.sendMessage(msg);
	}

	// 装备穿上(10223);
	public void send_Equ_TakeUp(long equID) {
		gameView.gotoCG();
		Message msg = new Message(10223);
		msg.putLong(equID);
		GameView.gameApp.sendMessage(msg);
	}

	public void send_Equ_TakeDown(byte gridNum) {
		gameView.gotoCG();
		Message msg = new Message(10225);
		msg.putByte(gridNum);
		GameView.gameApp.sendMessage(msg);
	}

	// 装备或道具遗弃(10227);
	public void send_Forsake(long propsID) {
		gameView.gotoCG();
		Message msg = new Message(10227);
		// A non-positive id falls back to the currently selected item.
		msg.putLong(propsID > 0 ? propsID : curItem.id);
		GameView.gameApp.sendMessage(msg);
	}

	// /装备修理(10228);
	public void send_Repair(long propsID) {
		gameView.gotoCG();
		Message msg = new Message(10228);
		msg.putLong(propsID);

		GameView.gameApp.sendMessage(msg);
	}

	// 察看他人装备信息(10224);
	public void send_Item_Info(long roleID, long id) {
		gameView.gotoCG();
		Message msg = new Message(10224);
		msg.putLong(roleID);
		msg.putLong(id);
		GameView.gameApp.sendMessage(msg);
	}

	// 察看他人宠物信息(11128);
	public void send_Pet_Other_Info(long petID, long roleID) {
		gameView.gotoCG();
		Message msg = new Message(11128);
		msg.putLong(petID);
		msg.putLong(roleID);
		GameView.gameApp.sendMessage(msg);
	}

	// 获得商城物品信息（10263）；
	public void send_Goods_Info(short id) {
		gameView.gotoCG();
		Message msg = new Message(10263);
		msg.putShort(id);
		GameView.gameApp.sendMessage(msg);
	}

	// 获得帮派商城物品信息（10738）；
	public void send_Gang_Goods_Info(short id) {
		gameView.gotoCG();
		Message msg = new Message(10738);
		msg.putShort(id);
		GameView.gameApp.sendMessage(msg);
	}

	// 道具使用（10221）；
	public void send_Package_Use(long id, byte itemType, long itemID) {

		gameView.gotoCG();
		Message msg = new Message(10221);
		msg.putLong(id);
		msg.putByte(itemType);
		// Only type 6 appends the target item id; other types send the item id and type alone.
		switch (itemType) {
		case 6: // 需要附带目标道具ID
			msg.putLong(itemID);
			break;
		default:
			break;
		}
		GameView.gameApp.sendMessage(msg);
	}

	// 背包打开(10230)；
	public void send_Bag_Open(byte filter, long id) {
		gameView.gotoCG();
		Message msg = new Message(10230);
		msg.putByte(filter);
		msg.putLong(id);
		GameView.gameApp.sendMessage(msg);
	}

	// 背包内部移动(10229);
	public void send_Package_Move(long id, long detID) {
		gameView.gotoCG();
		Message msg = new Message(10229);
		msg.putLong(id);
		msg.putLong(detID);
		GameView.gameApp.sendMessage(msg);
	}

	// /10341
	public void send_Goods_Auc(long _id, byte _num, byte _typeAuc,
			int _priAuc, int _priDel, byte _timeAuc) {
		gameView.gotoCG();
		Message msg0 = new Message(10341);
		msg0.putByte(_typeAuc);
		msg0.putLong(_id);
		msg0.putByte(_num);
		msg0.putInt(_priAuc);
		msg0.putInt(_priDel);
		msg0.putByte(_timeAuc);
		GameView.gameApp.sendMessage(msg0);
	}

	public void send_Open_My_Auc(byte _page, byte _type) {
		gameView.gotoCG();
		Message msg0 = new Message(10340);
		msg0.putByte(_page);
		msg0.putByte(_type);
		GameView.gameApp.sendMessage(msg0);
	}

	public void send_View_Auc(long _id, byte _state) {
		gameView.gotoCG();
		Message msg0 = new Message(10343);
		// State goes before the id, unlike the other auction requests.
		msg0.putByte(_state);
		msg0.putLong(_id);
		GameView.gameApp.sendMessage(msg0);
	}

	public void send_Open_Auc_List(byte _type, byte _page) {
		gameView.gotoCG();
		Message msg0 = new Message(10342);
		msg0.putByte(_type);
		msg0.putByte(_page);
		GameView.gameApp.sendMessage(msg0);
	}

	public void send_CusTom(String _name, int _price, byte _color, byte _lev,
			byte _page, byte _type) {
		gameView.gotoCG();
		Message msg0 = new Message(10348);
		msg0.putString(_name);
		msg0.putInt(_price);
		msg0.putByte(_color);
		msg0.putByte(_lev);
		msg0.putByte(_page);
		msg0.putByte(_type);
		GameView.gameApp.sendMessage(msg0);
	}

	public void send_Auc_Get(long _id) {// 拍卖品回收
		gameView.gotoCG();
		Message msg0 = new Message(10347);
		msg0.putLong(_id);
		GameView.gameApp.sendMessage(msg0);
	}

	public void send_Auc_Out_Stock(long _id) {
		gameView.gotoCG();
		Message msg0 = new Message(10346);
		msg0.putLong(_id);
		GameView.gameApp.sendMessage(msg0);
	}

	public void send_Auc_Pri_Del(byte _type, long _id) {
		gameView.gotoCG();
		Message msg0 = new Message(10345);
		msg0.putByte(_type);
		msg0.putLong(_id);
		GameView.gameApp.sendMessage(msg0);
	}

	public void send_Auc_Bid(byte _type, int _money, long _id) {
		gameView.gotoCG();
		Message msg0 = new Message(10344);
		msg0.putByte(_type);
		msg0.putInt(_money);
		msg0.putLong(_id);
		GameView.gameApp.sendMessage(msg0);
	}

	public void send_Pet_Put(byte op, long petID, long itemID) {
		gameView.gotoCG();
		Message msg0 = new Message(10231);
		msg0.putByte(op);
		// Only operation 1 carries the pet and item ids.
		if (op == 1) {
			msg0.putLong(petID);
			msg0.putLong(itemID);
		}
		GameView.gameApp.sendMessage(msg0);
	}

	public void send_Pet_Get(long itemID) {
		gameView.gotoCG();
		Message msg0 = new Message(10232);
		msg0.putLong(itemID);
		GameView.gameApp.sendMessage(msg0);
	}

	public void recv_Package_Item(Message msg) {
		
		GameItem[] add = null;
		if (recvAddObj != null) {
			add = (GameItem[]) recvAddObj.elementAt(0);
		}

		// The count is read unsigned, so 0 to 255 entries are accepted.
		int num = msg.getByte() & 0xff;
		Vector objectList = new Vector();

		for (int i = 0; i < num; i++) {
			boolean ishas = false;

			long id = msg.getLong();
			byte nums = msg.getByte();
			short icon = msg.getShort();
			String info = msg.getString();
			byte color = msg.getByte();
			byte imteIze = msg.getByte();
			byte useState = msg.getByte();
			byte isLock = msg.getByte();// isLock
			byte itemTypes = msg.getByte();

			// 扣除已放入附件中的数量
			byte addNum = 0;
			if (add != null) {
				for (int m = 0; m < add.length; m++) {
					if (add[m] != null)
						if (add[m].id == id)
							addNum += (byte) add[m].num;
				}
			}
			// An item is hidden once the attachment slots already hold its whole stack; otherwise
			// only the remainder is listed, e.g. a stack of 10 with 3 and 2 attached shows 5.
			if (addNum >= nums) {
				ishas = true;
			} else {
				nums -= addNum;
			}
			if (!ishas) {
				objectList.addElement(new GameItem(id, imteIze, icon, nums,
						info, color, itemTypes, useState, isLock));
			}
		}

		// The empty-bag cue depends on the count sent, not on how many items survive the
		// attachment filter.
		if (num <= 0) {
			gameView.gameGuiCue.gotoCue("没有符合的物品!!", (byte) 0);
		} else {
			gameView.gameGuiGird.gotoGird(objectList, "背包列表", (byte) 103);
		}
		gotoAddGoods((byte) 1, (byte) 4, menuIndex1, (byte) 1);
		Vector nnb= new Vector();
		// Attachment state is saved on the grid after it opens so the selection can continue where
		// it left off.
		nnb.addElement(new byte[]{accType,accSize,accIndex,accNum});
		nnb.addElement(new byte[]{recvGird});
		gameView.gameGuiGird.gotoRecord(nnb);
	}

	public void send_Package_Item(byte op) {
		gameView.gotoCG();
		Message msg = new Message(11225);
		msg.putByte(op);
		GameView.gameApp.sendMessage(msg);
	}

	public void recv_Mount_Item(Message msg) {

		Vector objectList = new Vector();

		long _mountID = msg.getLong();
		int num = msg.getByte() & 0xff;

		for (int i = 0; i < num; i++) {
			long id = msg.getLong();
			byte nums = msg.getByte();
			short icon = msg.getShort();
			String info = msg.getString();
			byte color = msg.getByte();
			byte imteIze = msg.getByte();
			byte useState = msg.getByte();
			byte isLock = msg.getByte();// isLock
			byte isBinding = msg.getByte();

			// Every listed item is given type 2 whatever it was in the bag.
			objectList.addElement(new GameItem(id, imteIze, icon, nums, info,
					color, (byte) 2, useState, isLock, isBinding));
		}
		
		Vector nnb= new Vector();
		// The mount id is recorded on the grid before it opens so an item picked there can be used
		// on that mount.
		nnb.addElement(new long[]{_mountID});
		gameView.gameGuiGird.gotoRecord(nnb);

		if (num <= 0) {
			gameView.gameGuiCue.gotoCue("没有道具!!", (byte) 0);
		} else {
			gameView.gameGuiGird.gotoGird(objectList, "道具列表", (byte) 100);
		}
	}

	public void recv_Mount_Info(Message msg) {
		mountID = msg.getLong();
		mountActID = msg.getShort();
		mountActLev = msg.getByte();
		mountName = msg.getString();
		mountPhy = msg.getInt();
		mountPhyMax = msg.getInt();
		mountLev = msg.getByte();
		mountExp = msg.getInt();
		mountExpMax = msg.getInt();
		mountDes = GameUI.strSplit(msg.getString(), GameUI.FLAG_NEXTLINE_STR);
		// 分析属性数值
		mountPoint = new int[mountDes.length];
		for (int i = 0; i < mountDes.length; i++) {
			// Each line is read as "label:value" and the text after the first colon of the trimmed
			// line becomes the number: "攻击:15" gives 15, "攻击:高" gives -1, and a line with no colon
			// stays 0.
			int index = mountDes[i].trim().indexOf(":");
			if (index != -1) {
				try {
					mountPoint[i] = Integer.parseInt(mountDes[i].trim()
							.substring(index + 1, mountDes[i].trim().length()));
				} catch (Exception e) {
					mountPoint[i] = -1;
				}
			}
		}

		gameView.storeState(GameView.gameState, false);
		gameView.OnSwitch((byte) 89);// 乘骑状态
	}

	public void send_Mount_Use_Item(long mountID, long itemID) {
		gameView.gotoCG();
		Message msg = new Message(10544);
		msg.putLong(mountID);
		msg.putLong(itemID);
		GameView.gameApp.sendMessage(msg);
	}

	public void recv_Pet_Item(Message msg) {

		Vector objectList = new Vector();

		long _petID = msg.getLong();
		int num = msg.getByte() & 0xff;
		for (int i = 0; i < num; i++) {
			long id = msg.getLong();
			byte nums = msg.getByte();
			short icon = msg.getShort();
			String info = msg.getString();
			byte color = msg.getByte();
			byte imteIze = msg.getByte();

			byte useState = msg.getByte();
			byte isLock = msg.getByte();// isLock
			byte isBinding = msg.getByte();
			objectList.addElement(new GameItem(id, imteIze, icon, nums, info,
					color, (byte) 2, useState, isLock, isBinding));
		}
		
		Vector nnb= new Vector();
		// The pet id is recorded on the grid before it opens so an item picked there can be used
		// on that pet.
		nnb.addElement(new long[]{_petID});
		gameView.gameGuiGird.gotoRecord(nnb);

		if (num <= 0) {
			gameView.gameGuiCue.gotoCue("没有道具!", (byte) 0);
		} else {
			gameView.gameGuiGird.gotoGird(objectList, "道具列表", (byte) 101);
		}
	}

	public void send_Pet_Use_Item(long itemID, byte ize, long petID,boolean isPostion) {
		gameView.gotoCG();
		Message msg = new Message(11127);
		msg.putLong(itemID);
		msg.putByte(ize);
		msg.putLong(petID);
		msg.putBoolean(isPostion);
		GameView.gameApp.sendMessage(msg);
	}

	public void recv_Open_Pawnitem(Message msg) {
		
		// Lists are rebuilt from scratch on every open, so earlier contents are dropped.
		this.reset((byte) 0, (byte) 0, (byte) 0, (byte) 0);
		myPawn = new Vector();

		packageItems = new Vector();

		// Fields are read in the exact order sent; skipped bytes must still be consumed to stay
		// aligned.
		msg.getByte();// type

		byte pawnGird_Cur = msg.getByte();
		for (byte i = 0; i < pawnGird_Cur; i++) {
			long id = msg.getLong();
			byte nums = msg.getByte();
			short icon = msg.getShort();
			String info = msg.getString();
			byte color = msg.getByte();
			byte imteIze = msg.getByte();

			byte useState = msg.getByte();
			myPawn.addElement(new GameItem(id, imteIze, icon, nums, info,
					color, (byte) 2, useState, (byte) 0, (byte) 0));
		}
		msg.getByte();

		// The package part always holds five categories, each tagged with ITEM_TYPES[j], so
		// ITEM_TYPES needs at least five entries.
		for (int j = 0; j < 5; j++) {
			byte num = msg.getByte();
			for (int i = 0; i < num; i++) {
				long id = msg.getLong();
				byte nums = msg.getByte();
				short icon = msg.getShort();
				String info = msg.getString();
				byte color = msg.getByte();
				byte imteIze = msg.getByte();
				byte useState = msg.getByte();
				packageItems.addElement(new GameItem(id, imteIze, icon, nums,
						info, color, ITEM_TYPES[j], useState, (byte) 0,
						(byte) 0));
			}
		}

		 // Switching only when not already in state 103 keeps a refresh from re-entering the
		 // screen.
		 if (GameView.gameState != 103) {
			 gameView.OnSwitch((byte) 103);
		 }

	}

	/**
	 * 典当操作(10363)
	 * 
	 * @param _type
	 * @param _itemID
	 * @param _itemNum
	 */
	public void send_Operation_Pawn(boolean _type, long _itemID, byte _itemNum) {
		gameView.gotoCG();
		Message msg = new Message(10363);
		msg.putBoolean(_type);
		msg.putLong(_itemID);
		msg.putByte(_itemNum);
		GameView.gameApp.sendMessage(msg);
	}

	public void upDataCuePo_Pawn(byte position) {
		final byte SHOP_VER = 3;
		final byte SHOP_HOR = 10;
		int x = 0, y = 0;
		int bh = GameView.getUiClip(865).getHeight();
		int uh = GameView.getUiClip(835).getHeight();

		int abc;
		switch (position) {
		case 0:// 光标在典当列表
			// With three visible rows, once the cursor passes the third row the drawing shifts up
			// by one row, e.g. menuIndex1 = 3 gives ab = 1 and y0 = y + 84.
			abc = Math.max(0, menuIndex1 - SHOP_VER + 1);
			int ab = Math.min(1, abc);
			y += (FONT_HEIGHT >> 1) + uh;
			// Centers a 420-pixel panel: shift binds looser than minus, so this is (SCREEN_WIDTH -
			// 420) / 2, e.g. 30 on a 480-wide screen.
			x += GameView.SCREEN_WIDTH - 420 >> 1;


			// Cells are 42 pixels apart, 39 on the 427x320 layout; the popup sits 36 pixels into
			// the cell.
			int x0 = x + (42 - (GameView.is427X320 ? 3 : 0)) * menuIndex0;
			int y0 = y + (menuIndex1 - ab) * 42;
			
			clearCuePo();
			// Slots are numbered row by row across a 10-column grid, so row 2, column 3 is index
			// 23; empty cells past the list end show no item popup.
			int index = Math.max(0, menuIndex1 * SHOP_HOR + menuIndex0);
			if (index < myPawn.size()) {
				GameItem item = (GameItem) myPawn.elementAt(index);
				gotoItem(item, x0 + 36, y0 + 36);
			}
			break;
		case 1:// 光标在包裹层
			abc = Math.max(0, menuIndex3 - 1);
			ab = Math.min(1, abc);
			y = (GameView.SCREEN_HEIGHT - bh >> 1) + FONT_HEIGHT;
			y += FONT_HEIGHT;
			x += GameView.SCREEN_WIDTH - 420 >> 1;


			x0 = x + (42 - (GameView.is427X320 ? 3 : 0)) * menuIndex0;
			y0 = y + (menuIndex3) * 42;
			
			clearCuePo();
			index = Math.max(0, menuIndex3 * SHOP_HOR + menuIndex0);
			if (index < packageItems.size()) {
				GameItem item = (GameItem) packageItems.elementAt(index);
				gotoItem(item, x0 + 36, y0 + 36);
			}
			break;

		}
	}

	public void recv_Pawn_Operation_Result(Message msg) {

		byte operationType = msg.getByte();
		// Every result carries position: 1 means the package side, anything else the pawn list.
		byte position = msg.getByte();// position
		switch (operationType) {
		case 0:// 添加道具
			byte type = msg.getByte();
			long id = msg.getLong();
			byte nums = msg.getByte();
			short icon = msg.getShort();
			String info = msg.getString();
			byte color = msg.getByte();
			byte imteIze = msg.getByte();

			byte useState = msg.getByte();
			if (position == 1) {// 来源于包裹中
				packageItems.addElement(new GameItem(id, imteIze, icon, nums,
						info, color, type, useState, (byte) 0, (byte) 0));

			} else {
				myPawn.addElement(new GameItem(id, imteIze, icon, nums, info,
						color, type, useState, (byte) 0, (byte) 0));
			}
			break;
		case 1:
			long modifyID = msg.getLong();
			byte modifyNum = msg.getByte();
			// Count changes and removals go to bagItems while the bag is open, otherwise to
			// packageItems; additions and description updates always use packageItems.
			if (position == 1) {// 来源于包裹中
				if (isOpenBag) {
					GameItem tmp;
					// Only the first item with a matching id is changed, and the loop stops at
					// once, so removing inside it is fine.
					for (int i = 0; i < bagItems.size(); i++) {
						tmp = (GameItem) bagItems.elementAt(i);
						if (tmp.id == modifyID) {
							tmp.num = modifyNum;
							break;
						}
					}
				} else {
					GameItem tmp;
					for (int i = 0; i < packageItems.size(); i++) {
						tmp = (GameItem) packageItems.elementAt(i);
						if (tmp.id == modifyID) {
							tmp.num = modifyNum;
							break;
						}
					}
				}

			} else {
				GameItem tmp;
				for (int i = 0; i < myPawn.size(); i++) {
					tmp = (GameItem) myPawn.elementAt(i);
					if (tmp.id == modifyID) {
						tmp.num = modifyNum;
						break;
					}
				}
			}
			break;
		case 2:
			long removeID = msg.getLong();
			if (position == 1) {// 来源于包裹中
				if (isOpenBag) {
					GameItem tmp;
					for (int i = 0; i < bagItems.size(); i++) {
						tmp = (GameItem) bagItems.elementAt(i);
						if (tmp.id == removeID) {
							bagItems.removeElement(tmp);
							break;
						}
					}
				} else {
					GameItem tmp;
					for (int i = 0; i < packageItems.size(); i++) {
						tmp = (GameItem) packageItems.elementAt(i);
						if (tmp.id == removeID) {
							packageItems.removeElement(tmp);
							break;
						}
					}
				}
			} else {
				GameItem tmp;
				for (int i = 0; i < myPawn.size(); i++) {
					tmp = (GameItem) myPawn.elementAt(i);
					if (tmp.id == removeID) {
						myPawn.removeElement(tmp);
						break;
					}
				}

			}
			break;
		case 3:
			long desID = msg.getLong();
			String desStr = msg.getString();
			byte desUseState = msg.getByte();

			if (position == 1) {// 来源于包裹中

				for (int i = 0; i < packageItems.size(); i++) {
					GameItem tmp = (GameItem) packageItems.elementAt(i);
					if (tmp.id == desID) {
						tmp.des = desStr;
						tmp.useState = desUseState;
						break;
					}
				}

			} else {
				for (int i = 0; i < myPawn.size(); i++) {
					GameItem tmp = (GameItem) myPawn.elementAt(i);
					if (tmp.id == desID) {
						tmp.des = desStr;
						tmp.useState = desUseState;
						break;
					}
				}

			}
			break;

		}
		// After any change the item popup is refreshed for whichever view is showing.
		if(isOpenBag){
			upDataCuePo_Bag();
		}else{
			upDataCuePo_Pawn(isPressType);
		}

	}

	/*
	 * Message handlers and senders for the bank, refining, synthesis, detaching, locking,
	 * land and production features.
	 */

    public void recv_Open_My_Bank(Message _msg) {
        // The deposit is read before the coin count, and both are taken before the bank screen
        // opens.
        deposit = _msg.getInt();
        GameView.role.coin = _msg.getInt();
        gameView.OnSwitch((byte) 104);
    }

    public void send_Operation_Bank(boolean _type, int _money) {
        gameView.gotoCG();
        Message _msg = new Message(10361);
        // The flag goes before the amount.
        _msg.putBoolean(_type);
        _msg.putInt(_money);
        GameView.gameApp.sendMessage(_msg);
    }

    public void recv_Refine_Data(Message _msg) {
        definePrice = _msg.getInt();
        defineRate = _msg.getByte();
    }

    public void recv_Refine_Result(Message _msg) {
        // On failure slot 0 keeps whatever it held. Slots 1 and 2 and the quote are cleared in
        // every case.
        if (_msg.getBoolean()) {
            long _id = _msg.getLong();
            String _nam = _msg.getString();
            byte _qu = _msg.getByte();
            short _icID = _msg.getShort();
            String _infor = _msg.getString();
            byte _tongul = _msg.getByte();
            byte _itemNum = _msg.getByte();
            byte _m = _msg.getByte();
            defineOb[0][0] = new GameItem(_id, _nam, _itemNum, _icID, _qu, _infor, _tongul, (byte) 1, _m);
        }
        defineOb[1][0] = null;
        defineOb[2][0] = null;
        definePrice = 0;
        defineRate = 0;
    }

    public void recv_Magic_Equip(Message _msg) {
        if (_msg.getBoolean()) {
            long _id = _msg.getLong();
            String _nam = _msg.getString();
            byte _qu = _msg.getByte();
            short _icID = _msg.getShort();
            String _infor = _msg.getString();
            byte _tongul = _msg.getByte();
            byte _itemNum = _msg.getByte();
            byte _m = _msg.getByte();
            defineOb[0][0] = new GameItem(_id, _nam, _itemNum, _icID, _qu, _infor, _tongul, (byte) 1, _m);
        } else if (_msg.getBoolean()) {
            long _id = _msg.getLong();
            String _nam = _msg.getString();
            byte _qu = _msg.getByte();
            short _icID = _msg.getShort();
            String _infor = _msg.getString();
            byte _tongul = _msg.getByte();
            byte _itemNum = _msg.getByte();
            byte _m = _msg.getByte();
            defineOb[0][0] = new GameItem(_id, _nam, _itemNum, _icID, _qu, _infor, _tongul, (byte) 1, _m);
        } else {
            defineOb[0][0] = null;
        }
        defineOb[1][0] = null;
        defineOb[2][0] = null;
        definePrice = 0;
        defineRate = 0;
    }

    public void recv_Open_My_Refine(Message _msg, byte _deType) {
        // The three groups arrive in a fixed order. The first is tagged type 1 and the next two
        // type 2, and every item in a group gets that group's tag.
        byte[] type = {1, 2, 2};
        myMade = new Vector();
        defineOb = new GameItem[3][1];
        menuIndex0 = 0;
        menuIndex1 = 0;
        menuIndex2 = 0;
        definePrice = 0;
        defineRate = 0;
        for (byte _temp = 0; _temp < 3; _temp++) {
            // Each group count is masked to 0..255, and an empty group is just a zero count.
            int _fNum = _msg.getByte() & 0xff;
            for (int k = 0; k < _fNum; k++) {
                // The field order must match the server's layout exactly. The constructor takes
                // the same values in a different order, with itemNum before the icon.
                long _id = _msg.getLong();
                String _nam = _msg.getString();
                byte _qu = _msg.getByte();
                short _icID = _msg.getShort();
                String _infor = _msg.getString();
                byte _tongul = _msg.getByte();
                byte _itemNum = _msg.getByte();
                byte _m = _msg.getByte();
                myMade.addElement(new GameItem(_id, _nam, _itemNum, _icID, _qu, _infor, _tongul, type[_temp], _m));
            }
        }
        // Types 0..5 open screens 105..109 and 115. Any other type leaves the screen unchanged,
        // although the state above has already been reset.
        switch (_deType) {
            case 0:
                gameView.OnSwitch((byte) 105);
                break;
            case 1:
                gameView.OnSwitch((byte) 106);
                break;
            case 2:
                gameView.OnSwitch((byte) 107);
                break;
            case 3:
                gameView.OnSwitch((byte) 108);
                break;
            case 4:
                gameView.OnSwitch((byte) 109);
                break;
            case 5:
                gameView.OnSwitch((byte) 115);
                break;
        }
    }

    //取得精练魂珠报价
    public void send_Refine_Data(long _equipID, long _stoneID, long _signID, int _type) {
        // Every quote ID is one above the matching ID in send_Refine for the same _type. For
        // example, type 0 is 10382 here and 10381 there.
        gameView.gotoCG();

        int _agNb = 0;
        switch (_type) {
            case 0:
                _agNb = 10382;
                break;
            case 1:
                _agNb = 10385;
                break;
            case 2:
                _agNb = 10388;
                break;
            case 3:
                _agNb = 10391;
                break;
            case 4:
                _agNb = 10394;
                break;
            case 5:
                _agNb = 10411;
                break;
            case 6:
                _agNb = 10397;
                break;
            case 7:
                _agNb = 10400;
                break;
            case 8:
                _agNb = 10403;
                break;
        }

        Message _msg = new Message(_agNb);
        // All three ids are always sent, in this order, for every type.
        _msg.putLong(_equipID);
        _msg.putLong(_stoneID);
        _msg.putLong(_signID);
        GameView.gameApp.sendMessage(_msg);
    }

    public void send_Refine(long _equipID, long _stoneID, long _signID, int _type) {
        // Types 0..8 pick the action message. Type 5 uses 10410, outside the step-by-3 run the
        // others follow.
        gameView.gotoCG();

        int _agNb = 0;
        switch (_type) {
            case 0:
                _agNb = 10381;
                break;
            case 1:
                _agNb = 10384;
                break;
            case 2:
                _agNb = 10387;
                break;
            case 3:
                _agNb = 10390;
                break;
            case 4:
                _agNb = 10393;
                break;
            case 5:
                _agNb = 10410;
                break;
            case 6:
                _agNb = 10396;
                break;
            case 7:
                _agNb = 10399;
                break;
            case 8:
                _agNb = 10402;
                break;
        }

        Message _msg = new Message(_agNb);
        _msg.putLong(_equipID);
        _msg.putLong(_stoneID);
        _msg.putLong(_signID);
        GameView.gameApp.sendMessage(_msg);
    }

    public void send_Detach(long _equipID, byte _detachType) {
        gameView.gotoCG();
        Message _msg = new Message(10408);
        _msg.putLong(_equipID);
        _msg.putByte(_detachType);
        GameView.gameApp.sendMessage(_msg);
    }

    public void send_Remove_Inlay_Stone_Data(long _equID, byte _genID, long _lnayID) {
        gameView.gotoCG();
        Message msg = new Message(10406);
        msg.putLong(_equID);
        msg.putByte(_genID);
        msg.putLong(_lnayID);
        GameView.gameApp.sendMessage(msg);
    }

    public void send_Remove_Inlay_Stone(long _equID, byte _genID, long _lnayID) {
        gameView.gotoCG();
        Message msg = new Message(10405);
        msg.putLong(_equID);
        msg.putByte(_genID);
        msg.putLong(_lnayID);
        GameView.gameApp.sendMessage(msg);
    }

    //冶炼
    public void recv_Open_My_Synth(Message _msg, byte _deType) {
        myMade = new Vector();
        defineOb = new GameItem[3][1];
        menuIndex0 = 0;
        menuIndex1 = 0;
        menuIndex2 = 0;
        definePrice = 0;
        defineRate = 0;
        byte _temp;
        int _fNum;
        // Two groups arrive, and both are tagged type 2.
        for (_temp = 0; _temp < 2; _temp++) {
            _fNum = _msg.getByte() & 0xff;
            for (int k = 0; k < _fNum; k++) {
                long _id = _msg.getLong();
                String _nam = _msg.getString();
                byte _qu = _msg.getByte();
                short _icID = _msg.getShort();
                String _infor = _msg.getString();
                byte _tongul = _msg.getByte();
                byte _itemNum = _msg.getByte();
                byte _m = _msg.getByte();
                myMade.addElement(new GameItem(_id, _nam, _itemNum, _icID, _qu, _infor, _tongul, (byte) 2, _m));
            }
        }
        // Types 6..8 open screens 110..112.
        switch (_deType) {
            case 6:
            {
                gameView.OnSwitch((byte) 110);
            }
            break;
            case 7:
            {
                gameView.OnSwitch((byte) 111);
            }
            break;
            case 8:
            {
                gameView.OnSwitch((byte) 112);
            }
            break;
        }
    }

    //冶炼结果
    public void recv_Synth_Result(Message _msg) {
        // Unlike refining, a failed synthesis also empties slot 0.
        if (_msg.getBoolean()) {
            long _id = _msg.getLong();
            String _nam = _msg.getString();
            byte _qu = _msg.getByte();
            short _icID = _msg.getShort();
            String _infor = _msg.getString();
            byte _tongul = _msg.getByte();
            byte _itemNum = _msg.getByte();
            byte _m = _msg.getByte();
            defineOb[0][0] = new GameItem(_id, _nam, _itemNum, _icID, _qu, _infor, _tongul, (byte) 2, _m);
        } else {
            defineOb[0][0] = null;
        }
        defineOb[1][0] = null;
        defineOb[2][0] = null;
        definePrice = 0;
        defineRate = 0;
    }

    //分离
    public void recv_Open_My_Detach(Message _msg) {
        myMade = new Vector();
        defineOb = new GameItem[3][1];
        menuIndex0 = 0;
        menuIndex1 = 0;
        menuIndex2 = 0;
        definePrice = 0;
        defineRate = 0;
        int _fNum = _msg.getByte() & 0xff;
        for (int k = 0; k < _fNum; k++) {
            long _id = _msg.getLong();
            String _nam = _msg.getString();
            byte _qu = _msg.getByte();
            short _icID = _msg.getShort();
            String _infor = _msg.getString();
            byte _tongul = _msg.getByte();
            byte _itemNum = _msg.getByte();
            byte _m = _msg.getByte();
            // Each detach entry carries one extra int after the fields the refine lists use.
            int _dhu = _msg.getInt();
            myMade.addElement(new GameItem(_id, _nam, _itemNum, _icID, _qu, _infor, _tongul, (byte) 1, _m, _dhu));
        }
        gameView.OnSwitch((byte) 114);
    }

    public void recv_Detach_Result(Message _msg) {
        long _id = _msg.getLong();
        // Only the first slot holding the returned id is emptied. Slots that are already empty are
        // skipped.
        for (byte k = 0; k < defineOb.length; k++) {
            if (defineOb[k][0] != null) {
                if (defineOb[k][0].id == _id) {
                    defineOb[k][0] = null;
                    break;
                }
            }
        }

        definePrice = 0;
        defineRate = 0;
    }

    public void recv_Open_My_Remove_Inlay_Stone(Message _msg) {

        byte[] type = new byte[2];
        type[0] = 1;
        type[1] = 2;
        myMade = new Vector();
        // Each row has three columns here, unlike the other screens, because
        // recv_Remove_Inlay_Stone_Result clears defineOb[1][0..2]. That handler therefore needs
        // this screen to have been opened first.
        defineOb = new GameItem[3][3];
        menuIndex0 = 0;
        menuIndex1 = 0;
        menuIndex2 = 0;
        definePrice = 0;
        defineRate = 0;

        for (int ij = 0; ij < type.length; ij++) {
            int _fNum = _msg.getByte() & 0xff;
            for (int k = 0; k < _fNum; k++) {
                long _id = _msg.getLong();
                String _nam = _msg.getString();
                byte _qu = _msg.getByte();
                short _icID = _msg.getShort();
                String _infor = _msg.getString();
                byte _tongul = _msg.getByte();
                byte _itemNum = _msg.getByte();
                byte _m = _msg.getByte();
                byte[] _genStaus = new byte[3];
                String[] _genStr = new String[3];
                // Only type 1 entries carry three hole records. Type 2 entries keep zero status
                // bytes and null descriptions.
                if (type[ij] == 1) {
                    for (int j = 0; j < 3; j++) {
                        // Hole numbers arrive 1-based and are stored 0-based, so the server must
                        // send values from 1 to 3. Each record fills its own slot, whatever order
                        // the three arrive in.
                        byte m = (byte) (_msg.getByte() - 1);
                        _genStaus[m] = _msg.getByte();
                        _genStr[m] = _msg.getString();
                    }
                }
                myMade.addElement(new GameItem(_id, _nam, _itemNum, _icID, _qu, _infor, _tongul, type[ij], _m, _genStaus, _genStr));
            }
        }
        gameView.OnSwitch((byte) 113);
    }

    public void recv_Remove_Inlay_Stone_Result(Message _msg) {
        // This reply is for the item in defineOb[0][0], which must be non-null. The item takes the
        // new id and hole data, goes back into myMade, and then all slots are emptied.
        long _newID = _msg.getLong();
        byte[] _genStaus = new byte[3];
        String[] _genStr = new String[3];
        for (byte j = 0; j < 3; j++) {
            byte m = (byte) (_msg.getByte() - 1);
            _genStaus[m] = _msg.getByte();
            _genStr[m] = _msg.getString();
        }
        defineOb[0][0].holeStaus = _genStaus;
        defineOb[0][0].holeDes = _genStr;
        defineOb[0][0].id = _newID;
        definePrice = 0;
        defineRate = 0;
        // The same object is appended to the list before the slot is cleared, so the list keeps
        // the updated item.
        myMade.addElement(defineOb[0][0]);

        defineOb[0][0] = null;
        for (int i = 0; i < 3; i++) {
            defineOb[1][i] = null;
        }
        defineOb[2][0] = null;
    }

    public void recv_Lock_Open_Set(Message _msg) {
        // passWord is replaced with three empty slots each time this screen opens, so earlier
        // entries do not carry over.
        isLocking = _msg.getBoolean();
        passWord = new String[3];
        // A player who already has a lock gets mode 0 and everyone else gets mode 1. The screen is
        // stored as 116 before the switch.
        reset(isLocking ? (byte) 0 : (byte) 1, (byte) 0, (byte) 0, (byte) 0);
        gameView.clearStore();
        gameView.storeState((byte) 116,false);
        gameView.OnSwitch((byte) 116);
    }

    public void send_Lock_Set_PassWord(String[] str) {
        gameView.gotoCG();
        Message msg = new Message(10444);
        // Only the first two entries are sent, so str needs at least two.
        msg.putString(str[0]);
        msg.putString(str[1]);
        GameView.gameApp.sendMessage(msg);
    }

    public void recv_Lock_Open_Set_Item(Message _msg) {
        reset((byte) 0, (byte) 0, (byte) 0, (byte) 0);
        lockItem = new Vector();
        // The count is masked to 0..255. Lock items carry no name field, unlike the refine lists.
        int num = _msg.getByte() & 0xff;
        curSignPage = 1;
        // This is the page count, rounded up from num / 40. 85 items give 2 + 1 = 3 pages, 40 give
        // 1, and none give 0.
        signPages = (byte) (num / 40 + (num % 40 > 0 ? 1 : 0));
        for (int ij = 0; ij < num; ij++) {
            long _id = _msg.getLong();
            byte _qu = _msg.getByte();
            short _icID = _msg.getShort();
            String _infor = _msg.getString();
            byte _tongul = _msg.getByte();
            byte _itemNum = _msg.getByte();
            byte _m = _msg.getByte();
            byte _lockState = _msg.getByte();
            lockItem.addElement(new GameItem(_id, _itemNum, _icID, _qu, _infor, _tongul, (byte) 0, _m, _lockState, (byte) 0));
        }

        gameView.clearStore();
        gameView.storeState((byte) 20,false);
        gameView.OnSwitch((byte) 117);
    }

    public void recv_Lock_Open_Set_Pet(Message _msg) {
        reset((byte) 0, (byte) 0, (byte) 0, (byte) 0);
        // The count is a signed byte, so the arrays need the server to send 0..127. The three
        // arrays share one index per pet.
        byte _fNum = _msg.getByte();
        petID_Lock = new long[_fNum];
        isLock = new byte[_fNum];
        petDes_Lock = new String[_fNum];
        for (int k = 0; k < _fNum; k++) {
            petID_Lock[k] = _msg.getLong();
            isLock[k] = _msg.getByte();
            petDes_Lock[k] = _msg.getString();
        }

        gameView.clearStore();
        gameView.storeState((byte) 20,false);
        gameView.OnSwitch((byte) 118);
    }

    public void send_Lock_Op(byte _itemType, byte _lockType, long _itemID, String _passWord) {
        gameView.gotoCG();
        Message msg = new Message(10445);
        msg.putByte(_itemType);
        msg.putByte(_lockType);
        msg.putLong(_itemID);
        msg.putString(_passWord);
        GameView.gameApp.sendMessage(msg);
    }

    public void recv_Lock_Op_Result(Message _msg) {
        long _id = _msg.getLong();
        byte _lockState = _msg.getByte();
        String des = _msg.getString();

        // Only the image's width and height are used, to place the cursor. State 117 needs it to
        // be non-null.
        Image image = GameView.getUiClip(535);
        switch (GameView.gameState) {
            // The lock screen for items updates only the first item whose id matches. The cursor
            // is then re-aimed because the item's description has changed.
            case 117: {
                for (int i = 0; i < lockItem.size(); i++) {
                    GameItem gameTempItem = (GameItem) lockItem.elementAt(i);
                    if (_id == gameTempItem.id) {
                        gameTempItem.isLock = _lockState;
                        gameTempItem.des = des;

                        // reposition the cursor on the currently selected grid cell
                        int cue_X = 0;
                        int cue_Y = 0;
                        int svRow = 4;
                        int svCol = 10;
                        // _y counts rows scrolled off the top. It stays 0 while menuIndex1 is 5 or
                        // less.
                        int _y = Math.max(0, menuIndex1 - svRow - 1);
                        cue_Y += image.getHeight() + FONT_HEIGHT;
                        cue_X += FONT_WIDTH;
                        // Cell width and height come from the clip image. On 427x320 screens each
                        // column step is 5 pixels narrower.
                        cue_X += (image.getWidth() + (FONT_WIDTH >> 1) - (GameView.is427X320 ? 5 : 0)) * menuIndex0;
                        cue_Y += (image.getHeight() + (FONT_HEIGHT >> 1)) * (menuIndex1 - _y);
                        // This is the index into lockItem for the selected cell: 10 columns per
                        // row and 40 items per page, and pages 0 and 1 both start at offset 0.
                        // Example: page 2, row 1, column 2 with _y 0 gives 1*10 + 40 + 2 = 52.
                        int object_index = (menuIndex1 + _y) * svCol + (curSignPage - 1 <= 0 ? 0 : curSignPage - 1) * 40 + menuIndex0;
                        // If the selection points past the end of the list, for example on a
                        // partly filled last page, the cue is cleared instead of pointing at an
                        // item.
                        if (object_index < lockItem.size()) {
                            curItem = (GameItem) lockItem.elementAt(object_index);
                            gotoItem(curItem, cue_X + 36, cue_Y + 36);
                        } else {
                            clearCuePo();
                        }
                        break;
                    }
                }
            }
            break;
            case 118: {
                for (byte i = 0; i < petID_Lock.length; i++) {
                    if(petID_Lock[i] == _id){
                        isLock[i]= _lockState;
                        break;
                    }
                }
            }
            break;
        }
    }

    //----------生活技能----------------

    public void send_Package_Open_Pet_Equip(long _petID, byte _position) {
        gameView.gotoCG();
        Message msg = new Message(10233);
        msg.putLong(_petID);
        msg.putByte(_position);
        GameView.gameApp.sendMessage(msg);
    }

    /**
     * 请求我的获田列表
     */
    public void send_Life_Open_My_Land(byte curPage) {
        gameView.gotoCG();
        Message msg = new Message(10500);
        msg.putByte(curPage);
        GameView.gameApp.sendMessage(msg);
    }

    /**
     * 打开我的获田界面
     */
    public void recv_Life_Open_My_Land(Message msg) {
        reset((byte) 0, (byte) 0, (byte) 0, (byte) 0);
        // The page count and current page arrive before the land list.
        signPages = msg.getByte();
        curSignPage = msg.getByte();

        // landID is sized by a signed byte count, which must be 0..127. landDes holds three
        // strings per land, indexed as landDes[row][land].
        landDes = new String[3][(int) (landID = new long[(int) msg.getByte()]).length];
        for (int i = 0; i < landID.length; i++) {
            landID[i] = msg.getLong();
            landDes[0][i] = msg.getString();
            landDes[1][i] = msg.getString();
            landDes[2][i] = msg.getString();
        }
        gameView.OnSwitch((byte) 63);
    }

    /**
     * 田地详情
     */
    public void send_Life_Land_Info(long landID) {
        gameView.gotoCG();
        Message msg = new Message(10504);
        msg.putLong(landID);
        GameView.gameApp.sendMessage(msg);
    }

    /**
     * 开垦
     */
    public void send_Life_Assart(byte curPage) {
        gameView.gotoCG();
        Message msg = new Message(10505);
        msg.putByte(curPage);
        GameView.gameApp.sendMessage(msg);
    }

    /**
     * 弃耕
     */
    public void send_Life_Remove_My_Land(byte curPage, long id) {
        gameView.gotoCG();
        Message msg = new Message(10507);
        // This message puts the land id before the page, unlike the other land senders. The order
        // must match the server.
        msg.putLong(id);
        msg.putByte(curPage);
        GameView.gameApp.sendMessage(msg);
    }

    //种子
    /**
     * 请求我的种子列表答复
     */
    public void send_Life_Open_My_UseItem(long landID) {
        gameView.gotoCG();
        Message msg = new Message(10501);
        msg.putLong(landID);
        GameView.gameApp.sendMessage(msg);
    }

    /**
     * 打开我的种子界面
     */
    public void recv_Life_Item(Message msg) {
        Vector objectList = new Vector();
        long _landID = msg.getLong();
        int num = msg.getByte() & 0xff;
        for (int i = 0; i < num; i++) {
            long id = msg.getLong();
            short icon = msg.getShort();
            byte nums = msg.getByte();
            String info = msg.getString();
            objectList.addElement(new GameItem(id, null, (byte) -1, icon, nums, info, (byte) 0, (byte) 2, (byte) 0));
        }
        // The page and land id are recorded before the grid opens so the later use request can
        // reuse them.
        Vector temp = new Vector();
        temp.addElement(new byte[]{curSignPage});
        temp.addElement(new long[]{_landID});
        gameView.gameGuiGird.gotoRecord(temp);
        // An empty list shows a notice instead of an empty grid.
        if (num <= 0) {
            gameView.gameGuiCue.gotoCue("没有可使用的道具!", (byte) 0);
        } else {
            gameView.gameGuiGird.gotoGird(objectList, "道具列表", (byte) 102);
        }
    }

    /**
     * 使用种子
     */
    public void send_Life_Item_Used(byte curPage, long landID, long itemID) {
        gameView.gotoCG();
        Message msg = new Message(10502);
        msg.putByte(curPage);
        msg.putLong(landID);
        msg.putLong(itemID);
        GameView.gameApp.sendMessage(msg);
    }

    //收割果实
    public void send_Life_Item_Reap(byte curPage, long landID) {
        gameView.gotoCG();
        Message msg = new Message(10503);
        msg.putByte(curPage);
        msg.putLong(landID);
        GameView.gameApp.sendMessage(msg);
    }

    public void send_Produce_Open_My_Skills() {
        gameView.gotoCG();
        Message msg = new Message(10420);
        GameView.gameApp.sendMessage(msg);
    }

    public void recv_Produce_Open_My_Skills(Message msg) {
        // The count is a signed byte. Each description splits into several parts.
        byte skillsNum = msg.getByte();  //个数
        produceType = new byte[skillsNum];
        produceDes = new String[skillsNum][];
        for (int i = 0; i < skillsNum; i++) {
            produceType[i] = msg.getByte();
            String[] fsDes = GameUI.strSplit(GameUI.newCharacters(msg.getString(), "(!)"), "ξ");
            produceDes[i] = fsDes;
        }

        gameView.OnSwitch((byte) 62);

        // The first skill's recipe list, page 1, is requested right after the screen opens. With
        // no skills the page fields are set to 1 so paging still has a valid page.
        if (produceType != null && produceType.length > 0) {
            send_Produce_Open_My_Produce_List(produceType[0], (byte) 1);
        } else {
            signPages = 1;
            curSignPage = 1;
        }
    }

    public void send_Produce_Open_My_Produce_List( byte _skillType, byte _curPages) {
        gameView.gotoCG();
        Message msg = new Message(10421);
        msg.putByte(_skillType);
        msg.putByte(_curPages);
        GameView.gameApp.sendMessage(msg);
    }

    public void recv_Produce_Open_My_Produce_List(Message msg) {
        menuIndex1 = 0;//清掉以前生活技能栏目的选择项
        signPages = msg.getByte();
        curSignPage=msg.getByte();
        // The count is a signed byte, which must be 0..127. formulaID and formulaDes share one
        // index.
        byte _fNum = msg.getByte();
        formulaID = new short[_fNum];
        formulaDes = new String[_fNum][];
        for (byte j = 0; j < _fNum; j++) {
            formulaID[j] = msg.getShort();
            String[] fsDes = GameUI.strSplit(GameUI.newCharacters(msg.getString(), "(!)"), "ξ");
            formulaDes[j] = fsDes;
        }
    }

    public void recv_Formula_Open_Formula_List(Message msg) {
        curFormulaID = msg.getShort();
        curFormulaInfo = msg.getString();
        curFormulaDes = msg.getString();
        curFormulaNeeds = GameUI.strSplit(msg.getString(), "ξ");
        // The skill screen is stored before switching to the recipe detail, so the view has a
        // state to return to.
        gameView.storeState((byte) 62,false);
        gameView.OnSwitch((byte) 64);
    }

    public void send_Formula_Open_Formula_List(short forID) {
        gameView.gotoCG();
        Message msg = new Message(10422);
        msg.putShort(forID);
        GameView.gameApp.sendMessage(msg);
    }

    public void send_Formula_Made(short forID) {
        gameView.gotoCG();
        Message msg = new Message(10423);
        msg.putShort(forID);
        GameView.gameApp.sendMessage(msg);
    }

    public void rece_Formula_Made(Message msg) {
        // After making an item only the needs list is refreshed. The other recipe fields keep
        // their values.
        curFormulaNeeds = GameUI.strSplit(msg.getString(), "ξ");
    }

	/*
	 * Holds the client state for the shop, recharge cards, pet shop, substitutes, storage, breeding,
	 * ranking and achievements. Each recv_ method fills that state from a server message in wire
	 * order, and each send_ method writes a request.
	 */

    public void recv_Package_Open_Pet_Equip(Message msg) {
        clearCuePo(); // 清空提示框
        long petID = msg.getLong();
        Vector objectList = new Vector();
        // The count is read unsigned, so 0 to 255 items are accepted here. The other lists use a
        // signed byte count.
        int num = msg.getByte() & 0xff;
        long id;
        byte nums;
        short icon;
        String info;
        byte color;
        byte imteIze;
        byte useState, isLock, isBing;
        for (int i = 0; i < num; i++) {
            id = msg.getLong();
            nums = msg.getByte();
            icon = msg.getShort();
            info = msg.getString();
            color = msg.getByte();
            imteIze = msg.getByte();
            useState = msg.getByte(); // 使用状态
            isLock = msg.getByte();
            isBing = msg.getByte();
            objectList.addElement(new GameItem(id, imteIze, icon, nums, info,
                    color, (byte) 1, useState, isLock, isBing));
        }
        // The pet ID is handed to the grid as a one-element long[] before the grid opens. This
        // happens even when the list is empty.
        Vector nnb = new Vector();
        nnb.addElement(new long[]{petID});
        gameView.gameGuiGird.gotoRecord(nnb);
        // num is unsigned, so this branch is taken only for zero items. A cue is shown in place of
        // an empty grid.
        if (num <= 0) {
            gameView.gameGuiCue.gotoCue("没有可使用的装备!", (byte) 0);
        } else
            gameView.gameGuiGird.gotoGird(objectList, "装备列表", (byte) 99);
    }

    public void send_Package_Pet_Equip(long _petID, long _equID) {
        gameView.gotoCG();
        Message msg = new Message(10234);
        msg.putLong(_petID); // 宠物ID
        msg.putLong(_equID); // 装备ID
        gameView.gameApp.sendMessage(msg);
    }

    public void send_Package_Pet_Unequip(long _petID, byte _position) {
        gameView.gotoCG();
        Message msg = new Message(10235);
        msg.putLong(_petID);// 宠物ID
        msg.putByte(_position);// 要卸下装备的部位
        gameView.gameApp.sendMessage(msg);
    }

    public void send_Package_Pet_Equip_Info(long roleID, long _petID,
                                            long _equID) {
        gameView.gotoCG();
        Message msg = new Message(10236);
        msg.putLong(roleID);// 人物ID
        msg.putLong(_petID);// 宠物ID
        msg.putLong(_equID);// 装备ID
        gameView.gameApp.sendMessage(msg);
    }

    public void send_Package_Cultivation(long _etcID) {
        // 开始修炼
        gameView.gotoCG();
        Message msg = new Message(10237);
        msg.putLong(_etcID); // 法宝ID
        gameView.gameApp.sendMessage(msg);
    }

    public void send_Package_End_Cultivation(byte _reqType, long _etcID) {
        // 停止修炼
        gameView.gotoCG();
        Message msg = new Message(10238);
        msg.putByte(_reqType);
        msg.putLong(_etcID); // 法宝ID
        gameView.gameApp.sendMessage(msg);
    }

    public void recv_Ecshop_Open_List(Message msg) {
        // The shared menu images are dropped before the shop screen opens.
        if (gameView.comUI != null && gameView.comUI.menuGround != null)
            gameView.comUI.menuGround = null;
        if (gameView.comUI != null && gameView.comUI.menuIcon != null)
            gameView.comUI.menuIcon = null;
        // Unlike the other reset calls, the third argument keeps the current menuIndex2.
        reset((byte) 0, (byte) 0, menuIndex2, (byte) 0);
        market = new Vector();
        areaId = msg.getByte(); // areaId
        tableId = msg.getByte(); // tableId
        short pojoid, icon;
        byte nums;
        String info;
        byte color;
        String name;
        int price;
        byte numa = msg.getByte();
        // The count is a signed byte, so at most 127 items can be sent; a byte index is enough for
        // that range.
        for (byte i = 0; i < numa; i++) {
            pojoid = msg.getShort(); // ID
            icon = msg.getShort(); // icon
            nums = msg.getByte(); // 数量
            info = msg.getString(); // 物品描述
            color = msg.getByte(); // 颜色
            name = msg.getString(); // 物品名称
            price = msg.getInt(); // 物品价格
            market.addElement(new GameItem(pojoid, icon, nums, info, color,
                    name, price));
        }

        gameView.OnSwitch((byte) 123);
    }

    public void send_Ecshop_Open_list(byte _areaId, byte _tableId) {
        gameView.gotoCG();
        Message msg = new Message(10269);
        msg.putByte(_areaId); // areaId
        msg.putByte(_tableId); // tableId
        gameView.gameApp.sendMessage(msg);
    }

    public void send_Ecshop_Buy(short id, byte num) {
        gameView.gotoCG();
        Message msg = new Message(10268);
        msg.putShort(id); // id
        msg.putByte(num); // 购买数量
        gameView.gameApp.sendMessage(msg);
    }

    public void send_EcShop_Goods_Info(short id) {
        gameView.gotoCG();
        Message msg = new Message(10275);
        msg.putShort(id); // id
        gameView.gameApp.sendMessage(msg);
    }

    public void send_Ecshop_Bill_Way(byte channal) {
        gameView.gotoCG();
        Message msg = new Message(10271);
        msg.putByte(channal); // 支付通道
        gameView.gameApp.sendMessage(msg);
    }

    public void recv_Ecshop_Bill_Card_List(Message msg) {
        byte numa = msg.getByte();
        cardName = new String[numa];// 名称
        cardChannal = new byte[numa];// 卡的渠道
        cardSequence = new int[numa];// 序号
        cardContent = new String[numa][];// 描述
        for (int i = 0; i < numa; i++) {
            cardName[i] = msg.getString();// 名称
            cardChannal[i] = msg.getByte();// 渠道
            cardSequence[i] = msg.getInt();// 序号
            // Descriptions are wrapped to three quarters of the screen width, e.g. 180 pixels on a
            // 240-pixel screen.
            cardContent[i] = GameUI.strSplit(msg.getString(), (GameView.SCREEN_WIDTH >> 2) * 3);
        }
        menuIndex0 = 0;
        // The page count below is the ceiling of numa / 4 with a floor of 1, e.g. 9 cards give 2 +
        // 1 = 3 pages and 0 cards give 1 page, so starting at page 1 always stays in range.
        curSignPage = 1;
        // 每页4项,至少1页
        signPages = (byte) ((numa / 4 + ((numa % 4 != 0) ? 1 : 0)) >= 1 ? (numa / 4 + ((numa % 4 != 0) ? 1 : 0))
                : 1);
        gameView.OnSwitch((byte) 125);
    }

    public void send_Ecshop_Bill_Card_Value_List(byte _cardChannal,
                                                 int _sequence) {
        gameView.gotoCG();
        Message msg = new Message(10273);
        msg.putByte(_cardChannal); // 卡的渠道
        msg.putInt(_sequence); // 卡的序号
        gameView.gameApp.sendMessage(msg);
    }

    public void recv_Ecshop_bill_Card_Value_list(Message msg) {
        byte numa = msg.getByte();
        cardValue = new short[numa];// 面值大小
        exchangeInfo = new String[numa];// 信息(商品)
        for (int i = 0; i < numa; i++) {
            cardValue[i] = msg.getShort();// 面值大小
            exchangeInfo[i] = msg.getString();// 信息(商品)
        }
        menuIndex0 = 0;
        // The channel and sequence come after the value list, so they must be read only once the
        // loop has consumed every entry.
        curCardType = msg.getByte();// 卡的渠道
        curSequence = msg.getInt();// 序号
        gameView.OnSwitch((byte) 126);
    }

    public void send_Ecshop_Bill_Charge(byte _cardType, boolean _mySelf,
                                        String curCardCount, short _curCardVelue, String _cardNo,
                                        byte[] _passwordCard, int _sequence) {
        gameView.gotoCG();
        Message msg = new Message(10274);
        msg.putByte(_cardType);// 卡的渠道
        msg.putBoolean(_mySelf); // 是否自己
        // The other account is written only when _mySelf is false; the boolean just before it
        // tells the reader whether the string follows.
        if (!_mySelf)
            msg.putString(curCardCount);// 他人账号
        msg.putShort(_curCardVelue); // 面值
        msg.putString(_cardNo); // 卡号
        msg.putBytes(_passwordCard); // 卡密
        msg.putInt(_sequence); // 卡的序号
        gameView.gameApp.sendMessage(msg);
    }

    public void recv_Pet_Shop_List(Message msg) {
        reset((byte) 0, (byte) 0, (byte) 0, (byte) 0);
        refresh = msg.getInt();// 刷新时间
        byte numa = msg.getByte();
        goods_Pet_ID = new long[numa];
        goods_Pet_Info = new String[numa][];
        for (int i = 0; i < numa; i++) {
            goods_Pet_ID[i] = msg.getLong();// 商品
            // Each entry passes through newCharacters with "(!)" and is then split into fields on
            // "ξ".
            goods_Pet_Info[i] = GameUI.strSplit(GameUI.newCharacters(msg
                    .getString(), "(!)"), "ξ");
        }
        // The pet shop reply also carries the role's coin and gold, which overwrite the cached
        // values.
        GameView.role.coin = msg.getInt();
        GameView.role.gold = msg.getInt();
        gameView.OnSwitch((byte) 50);
    }

    public void send_Pet_Refresh(byte type) {
        // 宠物商品刷新
        gameView.gotoCG();
        Message msg = new Message(11106);
        msg.putByte(type);
        GameView.gameApp.sendMessage(msg);
    }

    public void send_Pet_Buy(long id, byte type) {
        // 宠物商品购买
        gameView.gotoCG();
        Message msg = new Message(11105);
        msg.putByte(type);
        msg.putLong(id); // 商品ID
        GameView.gameApp.sendMessage(msg);
    }

    public void send_Pet_Shop_View(long id) {
        gameView.gotoCG();
        Message msg = new Message(11107);
        msg.putLong(id); // 要查看的宠物ID
        GameView.gameApp.sendMessage(msg);
    }

    public void recv_Substitute_List(Message msg) {
        // There are only two substitute lists, so the selection is clamped to 0 or 1 before they
        // are rebuilt.
        menuIndex0 = menuIndex0 > 1 ? (byte) 1 : menuIndex0;
        // Index 0 is filled from the first count and its entries, then index 1 from the second;
        // the two blocks arrive back to back.
        substituteID = new long[2][];
        substituteInfo = new String[2][][];
        byte numa = msg.getByte();
        substituteID[0] = new long[numa];
        substituteInfo[0] = new String[numa][];
        for (byte i = 0; i < numa; i++) {
            substituteID[0][i] = msg.getLong();
            substituteInfo[0][i] = GameUI.strSplit(msg.getString(), "ξ");
        }
        byte numb = msg.getByte();
        substituteID[1] = new long[numb];
        substituteInfo[1] = new String[numb][];
        for (byte i = 0; i < numb; i++) {
            substituteID[1][i] = msg.getLong();
            substituteInfo[1][i] = GameUI.strSplit(msg.getString(), "ξ");
        }
        gameView.OnSwitch((byte) 51);
    }

    public void recv_Substitute_Friends(Message msg) {
        long _curSubstituteID[] = {msg.getLong()};// 要代管的宠物ID
        byte numa = msg.getByte();
        // This builds a long[1][numa] table, one column to match the single "好友列表" title passed to
        // the list menu.
        long[][] friendID = (long[][]) Array.newInstance(long.class, new int[]{1, numa});
        String[][] friendStr = (String[][]) Array.newInstance(String.class, new int[]{1, numa});
        for (int i = 0; i < numa; i++) {
            friendID[0][i] = msg.getLong();
            friendStr[0][i] = msg.getString();
        }
        // The list menu receives the friend IDs first and the pet ID second; consumers depend on
        // that element order.
        Vector nnb = new Vector();
        nnb.addElement(friendID);
        nnb.addElement(_curSubstituteID);
        gameView.gameGuiList.gotoListMenu(
                new String[]{"好友列表"}, friendStr,
                (byte) 5, false, nnb);
    }

    public void send_Substitute_Auto(long _id) {
        gameView.gotoCG();
        Message msg = new Message(11113);
        msg.putLong(_id); // 宠物ID
        GameView.gameApp.sendMessage(msg);
    }

    public void send_Substitute_Unauto(byte _type, long _id) {
        gameView.gotoCG();
        Message msg = new Message(11114);
        msg.putByte(_type);
        msg.putLong(_id); // 宠物ID
        GameView.gameApp.sendMessage(msg);
    }

    public void send_Substitute_Deport(byte _type, long _id) {
        gameView.gotoCG();
        Message msg = new Message(11117);
        msg.putByte(_type);
        msg.putLong(_id); // 宠物ID
        GameView.gameApp.sendMessage(msg);
    }

    public void send_Substitute_Get_Exp(long _id) {
        gameView.gotoCG();
        Message msg = new Message(11118);
        msg.putLong(_id); // 要收取经验的宠物ID
        GameView.gameApp.sendMessage(msg);
    }

    public void send_Substitute_Charge(byte _type, long _id, short _time) {
        gameView.gotoCG();
        Message msg = new Message(11119);
        msg.putByte(_type);
        msg.putLong(_id); // 宠物ID
        msg.putShort(_time); // 时间
        GameView.gameApp.sendMessage(msg);
    }

    public void send_Substitute_Friends(long _id) {
        Message msg = new Message(11115);
        msg.putLong(_id); // 要代管的宠物ID
        GameView.gameApp.sendMessage(msg);
    }

    public void send_Substitute_Adopt(long _id, long _id1) {
        Message msg = new Message(11116);
        msg.putLong(_id); // 要代管的宠物ID
        msg.putLong(_id1); // 接收者ID
        GameView.gameApp.sendMessage(msg);
    }

    public void recv_Storage_Pet_List(Message msg, boolean _isType) {
        reset((byte) 0, (byte) 0, (byte) 0, (byte) 0);
        byte numa = msg.getByte();
        storageID_Pet = new long[numa];
        storageStr_Pet = new String[numa];
        storageLev_Pet = new byte[numa];
        storageStaus_Pet = new String[numa];
        for (int i = 0; i < numa; i++) {
            storageID_Pet[i] = msg.getLong(); // 宠物ID
            storageStr_Pet[i] = msg.getString(); // 宠物名
            storageLev_Pet[i] = msg.getByte(); // 宠物等级
            storageStaus_Pet[i] = msg.getString(); // 状态
        }
        // The mode flag is stored only after all rows have been read.
        isOp = _isType;
        gameView.OnSwitch((byte) 52);
    }

    public void send_Storage_Pet_Save(byte _type, long _id) {
        gameView.gotoCG();
        Message msg = new Message(11109);
        msg.putByte(_type);
        msg.putLong(_id);
        GameView.gameApp.sendMessage(msg);
    }

    public void send_Storage_Pet_Take(long _id) {
        gameView.gotoCG();
        Message msg = new Message(11111);
        msg.putLong(_id); // 宠物ID
        GameView.gameApp.sendMessage(msg);
    }

    /**
     * Every artifice array has two slots: index 0 is the main pet and index 1 is the copy pet. All
     * of them are rebuilt here, so earlier selections are dropped.
     */
    public void recv_Pet_Artifice_List(Message msg) {
        artificeList = new Vector();
        byte numa = msg.getByte();
        artificePetIndex = new short[2];
        artificeScore = new short[2];
        artificeLev = new byte[2];
        artificeLife = new int[2];
        artifice = new GameActor[2];
        artificeName = new String[2];
        artificeNameR = new String[2];
        artificePrice = 0;
        for (int i = 0; i < numa; i++) {
            GameActor pet = new GameActor(gameView, (byte) 3);
            pet.readId = msg.getLong(); // 宠物ID
            pet.name = msg.getString(); // 名字
            artificeList.addElement(pet);
        }
        gameView.OnSwitch((byte) 53);
    }

    public void send_Pet_Artifice_Add_Main(long _id) {
        // 设置配种主宠
        gameView.gotoCG();
        Message msg = new Message(10114);
        msg.putLong(_id); // 主宠ID
        GameView.gameApp.sendMessage(msg);
    }

    /**
     * A type of 1 carries the main pet followed by the copy pet's score, level and life. A type of
     * 0 carries an error text, and any other value is reported as an unexpected reply.
     */
    public void recv_Pet_Artifice_Add_Main(Message msg) {
        byte type = msg.getByte();
        if (type == 1) {
            // 主宠的信息
            artificePetIndex[0] = msg.getShort(); // 模型ID
            artificeScore[0] = msg.getShort(); // 模型分
            artificePrice = msg.getInt(); // 价格
            artificeLev[0] = msg.getByte(); // 主宠的当前等级
            artificeLife[0] = msg.getInt(); // 寿命
            artificeName[0] = msg.getString(); // 名字

            // 副宠的信息
            artificeScore[1] = msg.getShort();
            artificeLev[1] = msg.getByte();
            artificeLife[1] = msg.getInt();
            // The R fields keep a copy of the values just read for display; later replies replace
            // slot 1 without touching them.
            artificeScoreR = artificeScore[1];
            artificeLevR = artificeLev[1];
            artificeLifeR = artificeLife[1];
            artificeNameR[0] = artificeName[0];
            for (int i = 0; i < artificeList.size(); i++) {
                GameActor pet = (GameActor) artificeList.elementAt(i);
                // artifice[0] must already hold the chosen main pet before this reply arrives; its
                // readId picks the one entry to drop from the selectable list. The break stops
                // after the first match, so removing inside the loop never skips an element.
                if (pet.readId == artifice[0].readId) {
                    artificeList.removeElement(pet);
                    break;
                }
            }
        } else if (type == 0) {
            // A failed selection empties the slot again, so a later Add_Copy cannot use a rejected
            // main pet.
            artifice[0] = null;
            gameView.gameGuiCue.gotoCue(msg.getString(), (byte) 0); // 主宠错误
        } else {
            gameView.gameGuiCue.gotoCue("不正常协议-主宠", (byte) 0);
        }
    }

    public void send_Pet_Artifice_Add_Copy(long _mainID, long _copyID) {
        gameView.gotoCG();
        Message msg = new Message(10115);
        msg.putLong(_mainID); // 主配的宠物ID
        msg.putLong(_copyID); // 要成副配的宠物ID
        GameView.gameApp.sendMessage(msg);
    }

    public void recv_Pet_Artifice_Add_Copy(Message msg) {
        byte type = msg.getByte();
        if (type == 1) {
            artificePetIndex[1] = msg.getShort(); // 模型ID
            artificeScore[1] = msg.getShort(); // 模型分
            artificeLev[1] = msg.getByte(); // 副宠的当前等级
            artificeLife[1] = msg.getInt(); // 寿命
            artificeName[1] = msg.getString(); // 名字
            artificeNameR[1] = artificeName[1];
            for (int i = 0; i < artificeList.size(); i++) {
                GameActor pet = (GameActor) artificeList.elementAt(i);
                // Same rule for the copy slot: artifice[1] must already be set by the caller, and
                // only the first pet with that readId leaves artificeList.
                if (pet.readId == artifice[1].readId) {
                    artificeList.removeElement(pet);
                    break;
                }
            }
        } else if (type == 0) {
            artifice[1] = null;
            gameView.gameGuiCue.gotoCue(msg.getString(), (byte) 0); // 副宠错误
        } else {
            gameView.gameGuiCue.gotoCue("不正常协议-副宠", (byte) 0);
        }
    }

    public void send_Artifice(long _mainID, long _copyID) {
        gameView.gotoCG();
        Message msg = new Message(10116);
        msg.putLong(_mainID); // 主配的宠物ID
        msg.putLong(_copyID); // 副配的宠物ID
        GameView.gameApp.sendMessage(msg);
    }

    public void recv_Artifice(Message msg) {
        // The leading byte is read and discarded only to keep the stream aligned with the text
        // that follows.
        msg.getByte();
        gameView.gameGuiCue.gotoCue(msg.getString(), (byte) 0);
        reset((byte) 0, (byte) 0, (byte) 0, (byte) 0);
        gameView.gotoNormal();
    }

    public void recv_Pet_Mating_Team(Message msg) {
        artificeList = new Vector();
        byte numa = msg.getByte();
        artificePetIndex = new short[2];
        artificeName = new String[2];
        artificeNameR = new String[2];
        artificeScore = new short[2];
        artificeLev = new byte[2];
        artificeLife = new int[2];
        artifice = new GameActor[2];
        for (int i = 0; i < numa; i++) {
            // 封装
            GameActor pet = new GameActor(gameView, (byte) 3);
            pet.readId = msg.getLong(); // 宠物ID
            pet.name = msg.getString(); // 模型名字
            artificeList.addElement(pet);
        }
        // The breeder ID follows the pet list on the wire and must be read after it.
        artificeID = msg.getLong(); // 配种者ID
        artificePrice = 10000;
        gameView.OnSwitch((byte) 54);
    }

    public void send_Pet_Mating_Set(long _id) {
        gameView.gotoCG();
        Message msg = new Message(11122);
        msg.putLong(_id); // 宠物ID
        GameView.gameApp.sendMessage(msg);
    }

    public void recv_Pet_Mating_Set(Message msg) {
        boolean isHave = msg.getBoolean();
        // The first flag chooses the slot: true fills slot 0 and false fills slot 1.
        int type = isHave ? 0 : 1; // 放入的位置
        // The second flag chooses between filling the slot from the fields below and clearing it.
        // Both paths keep the price at 10000.
        if (msg.getBoolean()) {
            artifice[type] = new GameActor(gameView, (byte) 3);
            artificePetIndex[type] = msg.getShort(); // 模型ID
            artificeName[type] = msg.getString(); // 模型名字
            artificeNameR[type] = artificeName[type];
            // In this message the pet ID comes after the name, unlike the other artifice replies,
            // so the read order must match it.
            artifice[type].readId = msg.getLong(); // 宠物ID
            artificeScore[type] = msg.getShort(); // 模型分
            artificeLev[type] = msg.getByte(); // 等级
            // This message carries life as a short, while recv_Pet_Artifice_Add_Main reads it as
            // an int; the width must match each message.
            artificeLife[type] = msg.getShort(); // 寿命
            artificePrice = 10000;
        } else {
            // 清空该位置
            artifice[type] = null;
            artificePetIndex[type] = 0;
            artificeName[type] = null;
            artificeNameR[type] = null;
            artificeScore[type] = 0;
            artificePrice = 10000;
            artificeLev[type] = 0;
            artificeLife[type] = 0;
        }
    }

    public void send_Pet_Mating_Close() {
        Message msg = new Message(11123);
        GameView.gameApp.sendMessage(msg);
    }

    public void send_Pet_Breeding() {
        gameView.gotoCG();
        Message msg = new Message(11121);
        msg.putByte((byte) 0);
        GameView.gameApp.sendMessage(msg);
    }

    public void recv_Pet_Mating_Close(Message msg) {
        reset((byte) 0, (byte) 0, (byte) 0, (byte) 0);
        // The menu and list flags are cleared before returning to normal view, so no breeding
        // submenu stays open.
        gameView.gameGui2Menu.isSecond = false;
        gameView.gameGui2MenuCopy.isSecond = false;
        gameView.gameGuiList.isList = false;
        gameView.gotoNormal();
    }

    public void recv_Ranking_Menu(Message msg) {
        byte numa = msg.getByte();
        rankingMenu = new String[numa];
        // Default column titles, replaced by the server's titles in recv_Ranking_List.
        rankTableTitle = new String[]{"名次", "姓名", "等级"};
        for (int i = 0; i < numa; i++) {
            rankingMenu[i] = msg.getString();
        }
        curSignPage = 1;
        signPages = 1;
        // The first ranking page for the current tab is requested before the screen switches.
        send_Ranking_List(menuIndex0, (byte) 0);
        gameView.OnSwitch((byte) 69);
    }

    public void send_Ranking_List(byte _type, byte _page) {
        gameView.gotoCG();
        Message msg = new Message(10468);
        msg.putByte(_type);
        msg.putByte(_page);
        GameView.gameApp.sendMessage(msg);
    }

    public void recv_Ranking_List(Message msg) {
        rankType = msg.getByte();
        rankTitle = msg.getString();
        rankMyNo = msg.getByte();
        // The server counts pages from 0 while curSignPage counts from 1, e.g. a wire value of 2
        // shows as page 3.
        curSignPage = (byte) (msg.getByte() + 1);
        signPages = msg.getByte();
        // A page count of 0 is shown as 1, so "page 1 of 1" is displayed even for an empty
        // ranking.
        signPages = signPages == 0 ? ((byte) (signPages + 1)) : signPages;
        menuIndex1 = 0;
        // Reads exactly rankTableTitle.length strings, so recv_Ranking_Menu must have run first to
        // create the three-entry array; the server's titles then overwrite the defaults in place.
        for (int i = 0; i < rankTableTitle.length; i++) {
            rankTableTitle[i] = msg.getString();
        }
        byte numa = msg.getByte();
        rankID = new long[numa];
        rankNo = new byte[numa];
        rankName = new String[numa];
        rankLev = new int[numa];
        for (int i = 0; i < numa; i++) {
            rankID[i] = msg.getLong();
            rankNo[i] = msg.getByte();
            rankName[i] = msg.getString();
            rankLev[i] = msg.getInt();
        }
    }

    public void recv_Achi_Types(Message msg) {
        achi_Point = msg.getInt();
        achi_Points = msg.getInt();
        achi_Zahl = msg.getShort();
        achi_Zahls = msg.getShort();
        byte numa = msg.getByte();
        // Each row holds two shorts, read in order into columns 0 and 1.
        achi_Zahl_This = new short[numa][2];
        for (int i = 0; i < numa; i++) {
            achi_Zahl_This[i][0] = msg.getShort();
            achi_Zahl_This[i][1] = msg.getShort();
        }
        curSignPage = 1;
        signPages = 1;
        // achi_Type counts from 1, while the request sends it counting from 0.
        achi_Type = 1;
        send_Achi_List((byte) (achi_Type - 1), (byte) 0);
        gameView.OnSwitch((byte) 61);
    }

    public void send_Achi_List(byte _type, byte _page) {
        gameView.gotoCG();
        Message msg = new Message(10465);
        msg.putByte(_type);
        msg.putByte(_page);
        GameView.gameApp.sendMessage(msg);
    }

	/*
	 * Handles several server-driven screens. Each recv_ method reads its fields in the exact order the
	 * message carries them, and each send_ method builds a request with a fixed message id. Reordering
	 * or skipping a read shifts every later field.
	 */

    public void recv_Achi_List(Message msg)
    {
        menuIndex1 = 0;
        // The server counts pages from 0 and the pager shows them from 1, so a received 0 is shown
        // as page 1.
        curSignPage = (byte) (msg.getByte() + 1);
        signPages = msg.getByte();
        // A total of 0 is shown as 1, so the pager reads "1/1" and the next-page check stops on
        // the first page.
        signPages = (byte) ((signPages == 0) ? signPages + 1 : signPages);
        // The achievement type follows the tab that was selected when the list was requested: tab
        // 0 becomes type 1.
        achi_Type = (byte) (menuIndex0 + 1);
        // These two shorts are read only to move past them. They must still be consumed so that
        // the count and entries line up.
        msg.getShort();
        msg.getShort();
        // The count is a signed byte, so at most 127 entries fit. Each ID and its split text share
        // the same index.
        byte count = msg.getByte();
        achi_Zahl_This_ID = new short[count];
        achi_Zahl_This_IStr = new String[count][];
        for(int i = 0; i < count; i++)
        {
            achi_Zahl_This_ID[i] = msg.getShort();
            // Entry fields are separated by U+03BE, the Greek small xi, after newCharacters has
            // processed the raw text with "(!)".
            achi_Zahl_This_IStr[i] = GameUI.strSplit(
                    GameUI.newCharacters(msg.getString(), "(!)"),
                    "\u03be");
        }
    }

    public void send_Achi_Detail(short _id)
    {
        gameView.gotoCG();
        Message msg = new Message(10466);
        msg.putShort(_id);
        GameView.gameApp.sendMessage(msg);
    }

    /***************************************************************************
     * 称号系统 *
     **************************************************************************/

    public void recv_Title_List(Message msg)
    {
        byte count = msg.getByte();
        curSignPage = 1;
        byte DISPLAY_MAX = 7;
        // Ceiling division gives the page count at 7 titles per page. 15 titles give 2 full pages
        // plus 1 remainder, so 3 pages. 14 give 2. 0 gives 0, which the next line raises to 1.
        signPages = (byte) (( count / DISPLAY_MAX) + ((( count - (( count / DISPLAY_MAX) * DISPLAY_MAX)) > 0 ? 1 : 0)));
        signPages = (signPages > 0) ? signPages : 1;
        designationID = new short[count];
        designationStr = new String[count];
        designationUsed = new boolean[count];
        designationInfo = new String[count];
        for (int i = 0; i < count; i++)
        {
            designationID[i] = msg.getShort();
            designationStr[i] = msg.getString();
            designationUsed[i] = msg.getBoolean();
            designationInfo[i] = msg.getString();
        }
        // The view switches only after every array is filled, so the new screen has the whole
        // list.
        gameView.OnSwitch((byte) 60);
    }

    public void send_Title_UpData(short _id)
    {
        gameView.gotoCG();
        Message msg = new Message(10461);
        msg.putShort(_id);
        GameView.gameApp.sendMessage(msg);
    }

    /***************************************************************************
     * 普通BUFF系统 *
     **************************************************************************/

    public void recv_Buff_List(Message msg)
    {
        byte DISPLAY_MAX = 4;
        byte count = msg.getByte();
        curSignPage = 1;
        signPages = (byte) (( count / DISPLAY_MAX) + ((( count - (( count / DISPLAY_MAX) * DISPLAY_MAX)) > 0 ? 1 : 0)));
        signPages = (signPages > 0) ? signPages : 1;
        buffStr = new String[count][];
        for (int i = 0; i < count; i++)
        {
            buffStr[i] = GameUI.strSplit(msg.getString(), "\u03be");
        }
        gameView.OnSwitch((byte) 88);
    }

    /***************************************************************************
     * 帮会系统 *
     **************************************************************************/

    public void recv_Gang_Info(Message msg)
    {
        gangEntries = msg.getString();
        // The info text is split against half the screen width.
        gangInfo = GameUI.strSplit(msg.getString(),GameView.SCREEN_WIDTH>>1);
        gameView.OnSwitch((byte) 35);
    }

    public void recv_Gang_Approval(Message msg)
    {// 帮会审批列表
        // gangMeiZhu, gangMembersID and gangMembersStr are shared by the approval, list, member,
        // skill and buff screens. Whichever receiver ran last owns their contents.
        reset((byte) 0, (byte) 0, (byte) 0, (byte) 0);
        byte DISPLAY_MAX = 10;
        gangMeiZhu = new String[3];
        gangMeiZhu[0] = msg.getString();
        gangMeiZhu[1] = msg.getString();
        gangMeiZhu[2] = msg.getString();

        byte count = msg.getByte();
        gangMembersID = new long[count];
        gangMembersStr =new String[count][];
        curSignPage = 1;
        signPages = (byte) (( count / DISPLAY_MAX) + ((( count - (( count / DISPLAY_MAX) * DISPLAY_MAX)) > 0 ? 1 : 0)));
        signPages = (signPages > 0) ? signPages : 1;
        for(int i = 0; i < count; i++)
        {
            gangMembersID[i] = msg.getLong();
            // Member rows separate their fields with '&', not the xi separator used elsewhere.
            gangMembersStr[i] = GameUI.strSplit(msg.getString(),"&");
        }
        gameView.OnSwitch((byte) 36);
    }

    public void recv_Gang_List(Message msg)
    {
        curSignPage = (byte) (msg.getByte() + 1);// 当前页
        signPages = msg.getByte();// 总页数
        gangMeiZhu = new String[3];
        gangMeiZhu[0] = msg.getString();
        gangMeiZhu[1] = msg.getString();
        gangMeiZhu[2] = msg.getString();
        byte count = msg.getByte();
        gangMembersID = new long[count];
        gangMembersStr =new String[count][];
        for(int i = 0; i < count; i++)
        {
            gangMembersID[i] = msg.getLong();
            gangMembersStr[i] = GameUI.strSplit(msg.getString(),"&");
        }
        gameView.OnSwitch((byte) 39);
    }

    public void send_Gang_List(byte _page)
    {
        gameView.gotoCG();
        Message msg = new Message(10702);
        msg.putByte(_page);
        GameView.gameApp.sendMessage(msg);
    }

    public void send_Gang_In(long _id)
    {
        gameView.gotoCG();
        Message msg = new Message(10703);
        msg.putLong(_id);
        GameView.gameApp.sendMessage(msg);
    }

    public void send_Gang_Info(long _id)
    {
        gameView.gotoCG();
        Message msg = new Message(10704);
        msg.putLong(_id);
        GameView.gameApp.sendMessage(msg);
    }

    public void send_Gang_Agreed(long _id)
    {
        gameView.gotoCG();
        Message msg = new Message(10706);
        msg.putLong(_id);
        GameView.gameApp.sendMessage(msg);
    }

    public void send_Gang_Refused(long _id)
    {
        gameView.gotoCG();
        Message msg = new Message(10707);
        msg.putLong(_id);
        GameView.gameApp.sendMessage(msg);
    }

    public void recv_Gang_Members(Message msg)
    {
        reset((byte) 0, (byte) 0, (byte) 0, (byte) 0);
        curSignPage = (byte) (msg.getByte() + 1);// 当前页
        signPages = msg.getByte();// 总页数
        gangMeiZhu = new String[3];
        gangMeiZhu[0] = msg.getString();
        gangMeiZhu[1] = msg.getString();
        gangMeiZhu[2] = msg.getString();
        byte count = msg.getByte();
        gangMembersID = new long[count];
        gangMembersStr =new String[count][];
        for(int i = 0; i < count; i++)
        {
            gangMembersID[i] = msg.getLong();
            String info = msg.getString();
            gangMembersStr[i] = GameUI.strSplit(info,"&");
        }
        gameView.OnSwitch((byte) 37);
    }

    public void send_Gang_Members(byte curPage)
    {
        gameView.gotoCG();
        Message msg = new Message(10708);
        msg.putByte(curPage);
        GameView.gameApp.sendMessage(msg);
    }

    public void send_Party_Apply(byte curPage)
    {
        gameView.gotoCG();
        Message msg = new Message(10705);
        msg.putByte(curPage);
        GameView.gameApp.sendMessage(msg);

    }

    public void send_Gang_Jobs(long _id)
    {
        gameView.gotoCG();
        Message msg = new Message(10709);
        msg.putLong(_id);
        GameView.gameApp.sendMessage(msg);
    }

    public void recv_Gang_Jobs(Message msg)
    {
        long appID = msg.getLong();
        // This string is read only to advance past it.
        msg.getString();
        byte count = msg.getByte();
        byte gangAppIndex[] = new byte[count];
        String gangAppStr[] = new String[count];
        
        for(int i = 0; i < count; i++)
        {
            gangAppIndex[i] = msg.getByte();
            gangAppStr[i] = msg.getString();
        }
        // Index 0 holds the member ID wrapped in a long[]. Index 1 holds the job codes, parallel
        // to the names in gangAppStr.
        Vector extra = new Vector();
        extra.addElement(new long[]{appID});
        extra.addElement(gangAppIndex);
        gameView.gameGuiList.gotoListMenu(new String[]{"任职列表"}, new String[][]{gangAppStr}, (byte)8, false,extra);
    }

    public void send_Gang_Offer(long _id, byte _type)
    {
        gameView.gotoCG();
        Message msg = new Message(10710);
        // Each of these gang management requests starts with a leading byte that is always 0 here.
        msg.putByte((byte)0);
        msg.putLong(_id);
        msg.putByte(_type);
        GameView.gameApp.sendMessage(msg);
    }

    public void send_Gang_Deport(long _id)
    {
        gameView.gotoCG();
        Message msg = new Message(10711);
        msg.putByte((byte)0);
        msg.putLong(_id);
        GameView.gameApp.sendMessage(msg);
    }

    public void send_Gang_Level()
    {
        gameView.gotoCG();
        Message msg = new Message(10712);
        msg.putByte((byte)0);
        GameView.gameApp.sendMessage(msg);
    }

    public void send_Gang_Member_Info(long _id)
    {
        gameView.gotoCG();
        Message msg = new Message(10713);
        msg.putLong(_id);
        GameView.gameApp.sendMessage(msg);
    }

    public void send_Gang_Transfer(long _id)
    {
        gameView.gotoCG();
        Message msg = new Message(10714);
        msg.putByte((byte)0);
        msg.putLong(_id);
        GameView.gameApp.sendMessage(msg);
    }

    /***************************************************************************
     * 帮会技能系统*
     **************************************************************************/
    public void recv_Gang_Skil_list(Message msg)
    {
        reset((byte) 0, (byte) 0, (byte) 0, (byte) 0);
        byte DISPLAY_MAX = 6;
        byte count = msg.getByte();
        // A page above 1 left from earlier is kept. Only 0 or a negative value becomes 1.
        curSignPage = (curSignPage <= 1) ? 1 : curSignPage;
        signPages = (byte) (( count / DISPLAY_MAX) + ((( count - (( count / DISPLAY_MAX) * DISPLAY_MAX)) > 0 ? 1 : 0)));
        signPages = (signPages > 0) ? signPages : 1;
        gangMembersStr= new String[count][];
        gangMembersID = new long[count];
        for (int i = 0; i < count; i++)
        {
            // Skill IDs arrive as ints and are widened into the shared long array.
            // send_Gang_Skil_Study and send_Gang_Skil_View take int, so callers narrow them back.
            gangMembersID[i] = msg.getInt();
            gangMembersStr[i] = GameUI.strSplit(msg.getString(), "\u03be");
        }
        gameView.OnSwitch((byte) 34);
    }

    public void send_Gang_Skil_Study(int _id)
    {
        gameView.gotoCG();
        Message msg = new Message(10724);
        msg.putInt(_id);
        GameView.gameApp.sendMessage(msg);
    }

    public void send_Gang_Skil_View(int _id)
    {
        gameView.gotoCG();
        Message msg = new Message(10725);
        msg.putInt(_id);
        GameView.gameApp.sendMessage(msg);
    }

    public void recv_Gang_Skil_MySelf(Message msg)
    {
        // Zeroing the page here lets the clamp below start this list on page 1.
        curSignPage = 0;
        signPages = 0;
        reset((byte) 0, (byte) 0, (byte) 0, (byte) 0);
        byte DISPLAY_MAX = 6;
        byte count = msg.getByte();
        curSignPage = (curSignPage <= 1) ? 1 : curSignPage;
        signPages = (byte) ((count / DISPLAY_MAX) + (((count - ((count / DISPLAY_MAX) * DISPLAY_MAX)) > 0 ? 1 : 0)));
        signPages = (signPages > 0) ? signPages : 1;
        // Only the texts are replaced. gangMembersID keeps whatever the previous list stored
        // there.
        gangMembersStr = new String[count][];
        for (int i = 0; i < count; i++)
        {
            gangMembersStr[i] = GameUI.strSplit(
                    msg.getString(), "\u03be");
        }
        gameView.OnSwitch((byte) 38);
    }

    /***************************************************************************
     * 帮会BUFF系统*
     **************************************************************************/

    public void recv_Gang_Buff_List(Message msg)
    {
        reset((byte) 0, (byte) 0, (byte) 0, (byte) 0);
        gangCurStr = msg.getString();
        byte DISPLAY_MAX = 6;
        byte count = msg.getByte();
        curSignPage = (curSignPage <= 1) ? 1 : curSignPage;
        signPages = (byte) ((count / DISPLAY_MAX) + (((count - ((count / DISPLAY_MAX) * DISPLAY_MAX)) > 0 ? 1 : 0)));
        signPages = (signPages > 0) ? signPages : 1;
        gangMembersStr = new String[count][];
        gangMembersID = new long[count];
        for (int i = 0; i < count; i++)
        {
            gangMembersID[i] = msg.getInt();
            gangMembersStr[i] = GameUI.strSplit(
                    msg.getString(), "\u03be");
        }
        gameView.OnSwitch((byte) 33);
    }

    public void send_Gang_Buff_Select(int _index)
    {
        gameView.gotoCG();
        Message msg = new Message(10721);
        msg.putInt(_index);
        GameView.gameApp.sendMessage(msg);
    }
    public void recv_Special_Repair(Message msg, int type)
{
    reset((byte) 0, (byte) 0, (byte) 0, (byte) 0);
    // Both repair slots start empty on each list. Slot 0 later receives the repaired item.
    repairOb = new GameItem[2];
    myRepair = new Vector();
    byte count = msg.getByte();
    for (int i = 0; i < count; i++)
    {
        long id = msg.getLong();
        String name = msg.getString();
        byte num = msg.getByte();
        short icon = msg.getShort();
        String des = msg.getString();
        byte color = msg.getByte();
        byte itemize = msg.getByte();
        byte useState = msg.getByte();
        // Items from the first group are tagged 1 and those from the second group are tagged 2, so
        // both can share one vector.
        myRepair.addElement(new GameItem(id, name, itemize, icon, num, des,
                color, (byte) 1, useState));
    }
    byte count1 = msg.getByte();
    for (int i = 0; i < count1; i++)
    {
        long id = msg.getLong();
        String name = msg.getString();
        byte num = msg.getByte();
        short icon = msg.getShort();
        String des = msg.getString();
        byte color = msg.getByte();
        byte itemize = msg.getByte();
        byte useState = msg.getByte();
        myRepair.addElement(new GameItem(id, name, itemize, icon, num, des,
                color, (byte) 2, useState));
    }
    clearCuePo();
    // Types other than 0 and 1 still fill the item list but do not switch the view.
    switch (type)
    {
    case 0:
        gameView.OnSwitch((byte) 127);
        break;
    case 1:
        gameView.OnSwitch((byte) 119);
        break;
    }
}

public void send_Special_Repair(long equID, long itemID)
{
    gameView.gotoCG();
    Message msg = new Message(11221);
    msg.putLong(equID);
    msg.putLong(itemID);
    GameView.gameApp.sendMessage(msg);
}

public void recv_Special_Repair_Result(Message msg)
{
    long id = msg.getLong();
    String name = msg.getString();
    byte num = msg.getByte();
    short icon = msg.getShort();
    String des = msg.getString();
    byte color = msg.getByte();
    byte itemize = msg.getByte();
    byte useState = msg.getByte();
    repairOb[0] = new GameItem(id, name, itemize, icon, num, des, color,
            (byte) 1, useState);
    // After a result, slot 0 holds the returned item and slot 1 is emptied.
    repairOb[1] = null;
}

public void send_Blessing(long equID, long itemID)
{
    gameView.gotoCG();
    Message msg = new Message(11223);
    msg.putLong(equID);
    msg.putLong(itemID);
    GameView.gameApp.sendMessage(msg);
}

    public void send_System_Set(byte _friend, byte _master)
    {
        // Unlike most requests here, this one and the challenge and war-score requests do not call
        // gotoCG before sending.
        Message msg = new Message(10470);
        msg.putByte(_friend);
        msg.putByte(_master);
        GameView.gameApp.sendMessage(msg);
    }

    public void OnShow_Challenge_List(String title)
    {
        int x = 0, y = 0,i,j;
        GameUI.fillRect(x, y, GameView.SCREEN_WIDTH, GameView.SCREEN_HEIGHT,
                16119267);
        Image img = GameView.getUiClip(835);
        // Ceiling division sets the number of header tiles. A width of 240 with 50-pixel tiles
        // gives 4 tiles plus a remainder, so 5 tiles.
        int repeat = GameView.SCREEN_WIDTH / img.getWidth();
        if (GameView.SCREEN_WIDTH % img.getWidth() > 0)
            repeat++;
        for (i = 0; i < repeat; i++)
            KUtils.drawImage(GameView.g, img, 0, 0, img.getWidth(), img
                    .getHeight(), Sprite.TRANS_ROT180, img.getWidth()
                    * i + x, y, Graphics.TOP | Graphics.LEFT);
        // The title is centred horizontally by assuming every character is FONT_WIDTH wide, and
        // centred vertically inside the header tile.
        GameUI.drawString(title, (GameView.SCREEN_WIDTH - (title.length()
                * FONT_WIDTH)) >> 1, y
                + ((img.getHeight() - FONT_HEIGHT) >> 1), (byte) 1,
                Graphics.TOP | Graphics.LEFT);
        x += FONT_WIDTH;
        y += img.getHeight() + (FONT_HEIGHT >> 1);
        if (challengeStr != null)
        {
            int row = Math.min(challengeStr.length, 10);
            // At most 10 rows are shown, and the window slides so that the selected row is the
            // last visible one. With menuIndex0 at 12 and 10 rows, rows 3 to 12 are drawn.
            // menuIndex0 must stay below challengeStr.length, or i + first runs past the array.
            int first = Math.max(0, menuIndex0 - row + 1);
            for (i = 0; i < row; i++)
            {
                // Column j starts at 2*FONT_WIDTH + j*(width of column j-1) + j*FONT_WIDTH. With
                // FONT_WIDTH 12 and a previous field 30 wide, column 2 starts at 24 + 60 + 24 =
                // 108.
                for (j = 0; j < challengeStr[i + first].length; j++)
                    GameUI
                            .drawFaceString(
                                    challengeStr[i + first][j],
                                    (FONT_WIDTH << 1)
                                            + (GameUI
                                                    .stringWidth(challengeStr[i
                                                            + first][Math.max(
                                                            0, j - 1)]) * j)
                                            + FONT_WIDTH * j,
                                    y + FONT_HEIGHT * i, (byte) -1,
                                    (byte) 1);
                if (menuIndex0 == i + first)
                {
                    // The highlight is drawn after the row text, so it covers the selected row.
                    GameUI.drawAlphaRect(GameView.g, x, y + FONT_HEIGHT * i,
                            GameView.SCREEN_WIDTH - (FONT_WIDTH << 1),
                            FONT_HEIGHT, true);
                }
            }
        }
        GameUI.drawString(curSignPage + "/" + signPages + "页",
                GameView.SCREEN_WIDTH >> 1, GameView.SCREEN_HEIGHT
                        - FONT_HEIGHT, (byte) 1, Graphics.TOP | Graphics.HCENTER);
        // The previous and next labels are centred at a quarter of the width on either side of the
        // middle. The tap areas below must match these positions.
        GameUI.drawString("上一页", (GameView.SCREEN_WIDTH >> 1)
                - (GameView.SCREEN_WIDTH >> 2), GameView.SCREEN_HEIGHT
                - FONT_HEIGHT, (byte) 1, Graphics.TOP | Graphics.HCENTER);
        GameUI.drawString("下一页", (GameView.SCREEN_WIDTH >> 1)
                + (GameView.SCREEN_WIDTH >> 2), GameView.SCREEN_HEIGHT
                - FONT_HEIGHT, (byte) 1, Graphics.TOP | Graphics.HCENTER);
        GameUI.drawButtons(-1, GameView.SCREEN_WIDTH
                - GameView.getUiClip(805).getWidth() - 5, GameView.SCREEN_HEIGHT
                - GameView.getUiClip(815).getHeight());
    }

    public void OnPointerPress_Challenge_List(int px, int py)
    {
        Image img = GameView.getUiClip(835);
        int x = 0, y = 0;
        int leftWidth = GameView.getUiClip(805).getWidth();
        int leftHeight = GameView.getUiClip(805).getHeight();
        int rightWidth = GameView.getUiClip(815).getWidth();
        int rightHeight = GameView.getUiClip(815).getHeight();
        if (KUtils.isInRect(px, py, 5, GameView.SCREEN_HEIGHT - leftHeight,
                leftWidth, leftHeight))
        { // 左键
        }
        else if (KUtils.isInRect(px, py, GameView.SCREEN_WIDTH - 5
                - rightWidth, GameView.SCREEN_HEIGHT - rightHeight, rightWidth,
                rightHeight))
        { // 右键
            menuIndex = 0;
            reset((byte) 0, (byte) 0, (byte) 0, (byte) 0);
            gameView.gotoNormal();
        }
        else if (KUtils.isInRect(px, py, (GameView.SCREEN_WIDTH >> 1)
                - (GameView.SCREEN_WIDTH >> 2) - (FONT.stringWidth("上一页") >> 1),
                GameView.SCREEN_HEIGHT - FONT_HEIGHT, FONT_WIDTH * 3,
                FONT_HEIGHT))
        {
            if (curSignPage <= 1)
            {
                gameView.gameGuiCue.gotoCue("当前第一页!", (byte) 0);
                return;
            }
            else
            {
                // The page moves back one step and never goes below 1. The selection returns to
                // the top row.
                if ((--curSignPage) < 1)
                    curSignPage = 1;
                menuIndex0 = 0;
            }
        }
        else if (KUtils.isInRect(px, py, (GameView.SCREEN_WIDTH >> 1)
                + (GameView.SCREEN_WIDTH >> 2) - (FONT.stringWidth("下一页") >> 1),
                GameView.SCREEN_HEIGHT - FONT_HEIGHT, FONT_WIDTH * 3,
                FONT_HEIGHT))
        {
            if (curSignPage >= signPages)
            {
                gameView.gameGuiCue.gotoCue("当前最大页!", (byte) 0);
                return;
            }
            else
            {
                // The page moves forward one step and is capped at signPages.
                if ((++curSignPage) >= signPages)
                    curSignPage = signPages;
                menuIndex0 = 0;
            }
        }
        else
        {
            x += FONT_WIDTH;
            y += img.getHeight() + (FONT_HEIGHT >> 1);
            // This uses the same 10-row window as the drawing code, so a tap lands on the row
            // shown there.
            int row = (challengeStr.length < 10) ? challengeStr.length
                    : 10;
            int first = Math.max(0, menuIndex0 - row + 1);
            for (int i = 0; i < row; i++)
            {
                if (KUtils.isInRect(px, py, x, y + FONT_HEIGHT * i,
                        GameView.SCREEN_WIDTH - (FONT_WIDTH << 1),
                        FONT_HEIGHT))
                {
                    // The first tap selects a row. A second tap on the already selected row sends
                    // challenge request type 0 with that row's ID.
                    if (menuIndex0 == i + first)
                    {
                        send_Challenge_List((byte) 0, challengeID[menuIndex0]);
                        return;
                    }
                    else
                    {
                        menuIndex0 = (byte) (i + first);
                    }
                }
            }
        }
    }

    public void recv_Challenge_List(Message msg)
    {
        byte num = msg.getByte();
        curSignPage = 1;
        byte DISPLAY_MAX = 10;
        // 10 rows per page matches the 10 rows drawn. For example, 23 challengers give 3 pages.
        signPages = (byte) ((num / DISPLAY_MAX)
                + (((num - ((num / DISPLAY_MAX) * DISPLAY_MAX)) > 0 ? 1 : 0)));
        signPages = (signPages > 0) ? signPages : 1;
        // The selection restarts at the top so it stays inside the new list.
        menuIndex0 = 0;
        String[] str;
        challengeID = new long[num];
        challengeStr = new String[num][];
        for (int i = 0; i < num; i++)
        {
            challengeID[i] = msg.getLong();
            str = GameUI.strSplit(GameUI.newCharacters(msg.getString(), "(!)"),
                    "\u03be");
            challengeStr[i] = str;
        }
        gameView.OnSwitch((byte) 40);
    }

    public void send_Challenge_List(byte _type, long _ID)
    {
        Message msg = new Message(10085);
        msg.putByte(_type);
        msg.putLong(_ID);
        GameView.gameApp.sendMessage(msg);
    }

    /***************************************************************************
     * 帮会战积分*
     **************************************************************************/

    public void recv_Gang_War_Score(Message msg)
    {
        reset((byte) 0, (byte) 0, (byte) 0, (byte) 0);
        gangWarStr = msg.getString();
        gangWarSelf = msg.getBoolean();
        gangWarScore = msg.getInt();
        // The page number arrives counting from 0 and is shown counting from 1. A total of 0 pages
        // is shown as 1.
        curSignPage = (byte) (msg.getByte() + 1);/* 当前页 */
        signPages = msg.getByte();
        signPages = (byte) ((signPages == 0) ? signPages + 1 : signPages);
        gangWarBrowStr = new String[3];
        gangWarBrowStr[0] = msg.getString();
        gangWarBrowStr[1] = msg.getString();
        gangWarBrowStr[2] = msg.getString();
        byte count = msg.getByte();
        gangWarID = new long[count];
        gangWarNo = new byte[count];
        gangWarName = new String[count];
        gangWarLev =new int[count];
        for (int i = 0; i < count; i++)
        {
            gangWarID[i] = msg.getLong();
            gangWarNo[i] = msg.getByte();
            gangWarName[i] = msg.getString();
            gangWarLev[i] = msg.getInt();
        }
        gameView.OnSwitch((byte) 32);
    }

    public void send_Gang_War_Score(byte page)
    {
        Message msg = new Message(10735);
        msg.putByte(page);
        GameView.gameApp.sendMessage(msg);
    }
}
