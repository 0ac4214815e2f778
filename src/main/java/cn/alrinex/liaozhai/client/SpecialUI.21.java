package cn.alrinex.liaozhai.client;
import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * Draws four full-screen panels: special repair, refining, the pet shop and the substitute list.
 * menuIndex2 picks the focus area, menuIndex1 the row and menuIndex0 the column or tab.
 */
public class SpecialUI implements IConst {
	
	String[][] goods_Pet_Info;
	
	public GameItem[] repairOb;
	public GameItem[][] defineOb;
	public Vector myMade;
	private Vector myRepair;
    public byte defineRate;
    public int definePrice; 
    
    public byte menuIndex0;
    public byte menuIndex1;
    public byte menuIndex2;
    
    private String substituteInfo[][][];
    
    private int refresh;
    private byte isPress;
    GameView gameView;
	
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
}
