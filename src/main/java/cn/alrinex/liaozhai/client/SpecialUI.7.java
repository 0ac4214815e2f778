package cn.alrinex.liaozhai.client;
import java.util.Vector;
import javax.microedition.lcdui.Image;

public class SpecialUI implements IConst{
	byte signPages, curSignPage;
	private long[] gangMembersID;
	private String[][] gangMembersStr;
	private byte isPress,isPress1;
	private byte isPressType;
	
	public byte menuIndex, menuIndex0, menuIndex1, menuIndex3;
	
	public boolean isOpenBag;
	
	public GameItem curItem;
	public Vector shopItems, packageItems;
	
	GameView gameView;
	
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
}
