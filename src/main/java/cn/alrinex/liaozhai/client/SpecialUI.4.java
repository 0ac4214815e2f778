package cn.alrinex.liaozhai.client;

import java.util.Vector;
import javax.microedition.lcdui.Image;

/**
 * Touch handling for the package screen, which also serves consignment, repair and picking a mail
 * recipient. The cursor is menuIndex0 (column) and menuIndex1 (row). Rows 0-1 are the twelve
 * equipment slots, rows from 2 are package rows, and columns 8-9 are the right-hand six cells.
 */
public class SpecialUI implements IConst{
	
	GameView gameView;
	private static byte rangeMin_UD;
	private byte isPress,isPress1;
	public byte menuIndex0,menuIndex1,menuIndex2;
	private byte gridNum;
	public GameItem curItem;
	private GameItem[][] items;
	public Vector packageItems; 
	/*寄售界面*/
	public boolean isAuc ; 
	public boolean isRepair ;//修理界面
	public boolean isOpenBag ;//打开背包
	public boolean isAddEmailRec;//添加邮件收件人
	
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
	
}
