package cn.alrinex.liaozhai.client;
import cn.alrinex.pgup.client.Message;
import java.util.Hashtable;
import java.util.Vector;
import javax.microedition.lcdui.Image;

/**
 * Holds the client-side state of many special screens, grouped by screen, together with their
 * draw, touch, send and receive handlers. FONT_WIDTH, FONT_HEIGHT and the anchor constants come
 * from IConst.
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
	
	
	
	/*-----------------------------------------------------------------*/
	//快递
	private String[][] landDes;
	
	private byte areaId;
	
	private String tradeName;
	private long tradeId;
	private int[] tradeMoney;
	private boolean [] tradeLocked;
	public GameItem[][] tradeItem;
	public boolean isAuc;
	/**
	 *当前显示类型 
	 * 1,2 ,3 ...
	 */
	public byte types_Auc;
	private byte aucTion_Num;
	public long[] goods_ID_Auc;
	private String[][] goods_Des_Auc;
	private byte[] goods_Money_Auc;
	private byte[] goods_State_Auc;
	/*-----------------------------------------------------------------*/
 
	
	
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
	public byte accType;
	public static final byte NONE_ACC		=	0;
	public static final byte EMAIL_ACC		=	1;
	public static final byte TRADE_ACC		=	2;
	public static final byte REFINING_ACC	=	3; 
	public static final byte STRENGTHEN_ACC	=	4;
	public String accountCard;
	public String passwordCard;

	public String[] passWord;
	public String curCardValue;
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

	private String[][] cardContent;
	/**
	 * 存储卡名字,货币兑换卡名字
	 */
	private String[] cardName;
	private short[]  cardValue;
	short[]  costID;
	String[][] costInfo;
	String[] costStr;
	long costObID;
	String[][] goods_Pet_Info;
	long[]     goods_Pet_ID;
	//-----------------------------------------------------------------//
	//     发送到邮件
	//-----------------------------------------------------------------//
	public static final byte ALL=0;
	public static final byte PRESON =1;
	public static final byte SYSTEM=2;
	public long emailID;
	public byte emailType;
	public boolean isAddEmailRec;

	/**当前正在卡托管 写邮件的图样*/
	public String emailTitle="";
	public String emailName="";
    public String emailText="";

    /*-----------------------------------------------------------------*/
	/**写邮件使用的货币*/
	public int emailMoney;
	/*-----------------------------------------------------------------*/
	private Vector artificeList;
	/*-----------------------------------------------------------------*/
	
	private int achi_Points;
	private int achi_Point;
	private short achi_Zahl;
	private short achi_Zahls;
	private byte achi_Type;
	private short[] achi_Zahl_This_ID;
	private String[][] achi_Zahl_This_IStr;
	private short[][] achi_Zahl_This;
	private boolean[] designationUsed;
	private short[] designationID;
	private String[] designationStr;
	private String[] designationInfo;
	/*-----------------------------------------------------------------*/
	private long [] challengeID;
	private String[][] challengeStr;
	
	/**宠物 */
	private long 	petId;
	private short 	petIndex;
	private byte 	petSex;
	private String  petName;
	private byte  	petLv;
	private byte  	petLoyalty;
	private boolean petOwner;
	private long	petOwnerID;
	private byte  	petStar;
	private byte  	petIsBaby;
	private boolean isLockPet;
	private boolean petInWar;
	public int petMaxExp;
	public int petExp;
	public final static byte ITEM_EQUIPED=0;
	public final static byte ITEM_NEAR=1;
	/**宠物装备*/
	private Hashtable petEqu;
	private String [] petDes_Lock;
	public long [] petID_Lock;
	private short[] formulaID;
	private String [][]formulaDes;
	public GameItem[] repairOb;
	public boolean isRepair;
	private String[] combat;
	/*-----------------------------------------------------------------*/
	private byte gridNum_Package;
	private GameItem[][] items;
	private byte[] isLock;

	//-----------------------------------------------------------------//
	//		家族
	//-----------------------------------------------------------------//
	private String[] gangInfo;
	private long[] gangMembersID;
	private String[][] gangMembersStr;
	private int contribute;
	private String[] gangWarBrowStr;
	private long[] gangWarID;
	private int[] gangWarLev;
	private String[] gangWarName;
	private byte[] gangWarNo;
	private int gangWarScore;
	private boolean gangWarSelf;
	private String gangWarStr;
	private byte gridNum;

	private boolean isLocking;
	

	//-----------------------------------------------------------------//
	//		美珠
	//-----------------------------------------------------------------//
	String curFormulaInfo;
	String[] curFormulaNeeds;
	short curFormulaID;
	String curFormulaDes;
	byte curSignPage;
	byte signPages;
	String signStr;
	String[] itemInfo;
	byte itemPage;
	byte itemPages;
	private String[] gangMeiZhu;
	public GameItem curItem;
	public Vector shopItems;
	public Vector bagItems;
	public Vector packageItems;
	public boolean isOpenBag;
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
	/*-----------------------------------------------------------------*/
	private Vector myPawn,myRepair;
	private int deposit;
	private String due;
	/*-----------------------------------------------------------------*/
	//-----------------------------------------------------------------//
	//		宠物仓库  ----宠物
	//-----------------------------------------------------------------//
	private long[] storageID_Pet;
	private byte[] storageLev_Pet;
	private String[] storageStaus_Pet;
	private String[] storageStr_Pet;
	private String[][][] substituteInfo;
	/*-----------------------------------------------------------------*/

	
	private long[] rankID;
	private String[] rankName;
	private int[] rankLev;
	private boolean rankScore;
	private byte[] rankNo;
	private byte rankMyNo;
	private String[] rankTableTitle;
	private byte tableId;
	private int refresh;
	
	private String rankTitle;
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
	 */
	private byte []produceType;
	private String [][]produceDes;
	private String gangEntries;
	/*-----------------------------------------------------------------*/
	/**
	* 推荐    战宠   藏品 
	*/
	public GameActor[] artifice;
	/** 名片    穿戴    邮件    */
	public GameItem[] acc;
	
	
	
	/**	装备  包裹   仓库   军团仓库  密语信箱  家族地带*/
	public byte accNum;
	public byte accSize;
	public byte accIndex;
	public byte artificeLevR;
	private int[]  artificeLife;
	public int  artificeLifeR;
	public byte recvGird;
	public byte menuIndex;
	public byte menuIndex0;
	public byte menuIndex1;
	public byte menuIndex2;
	public byte menuIndex3;
	private byte isPress;
	private byte isPress1;
	private byte isPressType;
	public long artificeID;
	public short artificeScoreR;
	public String[] artificeNameR;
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

}
