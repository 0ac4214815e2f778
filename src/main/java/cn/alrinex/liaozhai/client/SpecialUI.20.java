package cn.alrinex.liaozhai.client;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Draws the market and backpack, the recharge channel list, the card input form and the pet lock
 * list.
 */
public class SpecialUI implements IConst {
   
    /** 被锁宠物 */
    public long petID_Lock[];//已加锁的宠物
	/** 被锁宠物描述 */
     private String petDes_Lock[];//展示已加锁的宠物描述
     /** 宠物加锁状态 */
     private byte isLock[];//宠物加锁状态
     private Vector market;
     public Vector packageItems;
     public byte menuIndex0,menuIndex1,menuIndex2,menuIndex3;//1市场滚动参数,2标签,3背包滚动参数
     public boolean isOpenBag;//N5800 背包是否显示
     
     private byte gridNum_Package;//背包格子数,
     
     /**
      * isPress and isPress1 are 1 while up is held and 2 while down is held. isPressType is 0 when
      * the market grid has the cursor and 1 when the backpack does.
      */
     private byte isPress,isPress1,isPressType;//向上和向下箭头是否按下

	/** 充值渠道名称 */
	 private String cardName[];
	/** 各渠道的说明内容 */
	 private String cardContent[][];
	 /** 充值卡类型和面值 */
	 public String  curCardValue;
	 /** 充值卡序列号 */
	 public String accountCard;
	 /** 充值卡密码*/
	 public String passwordCard;
	 
	 /** 页码 */
	 byte signPages,curSignPage;

    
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
}
