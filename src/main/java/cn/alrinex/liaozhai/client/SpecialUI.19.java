package cn.alrinex.liaozhai.client;

import java.util.Vector;

import javax.microedition.lcdui.Image;

public class SpecialUI implements IConst{
	public byte menuIndex0;
	public byte menuIndex1;
	public byte menuIndex2;
	public byte menuIndex3;
	
	private int deposit;
	private boolean isLocking;
	public String[] passWord;//0:原始密码  1:新密码  2:确认密码
	private Vector myPawn;
	public Vector packageItems;
	private byte gridNum_Package;
	public boolean isOpenBag;
	private byte isPress;
	private byte isPress1;
	private byte isPressType;
	GameView gameView;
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
	private Vector lockItem;
	byte curSignPage,signPages;
	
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

}
