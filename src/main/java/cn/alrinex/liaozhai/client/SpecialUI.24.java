package cn.alrinex.liaozhai.client;

import cn.alrinex.pgup.client.Input;
import cn.alrinex.pgup.client.OutPut;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class SpecialUI implements IConst {
	String[][] costInfo;
	String[] costStr;
	byte curSignPage;
	private byte gridNum_Package;
	public boolean isOpenBag;
	private byte isPress;
	public byte menuIndex;
	public byte menuIndex0;
	public byte menuIndex1;
	public byte menuIndex2;
	public Vector packageItems;
	byte signPages;
	public GameItem[][] tradeItem;
	private boolean[] tradeLocked;
	private int[] tradeMoney;
	private String tradeName;
	GameView gameView;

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

}
