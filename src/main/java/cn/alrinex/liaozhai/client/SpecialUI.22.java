package cn.alrinex.liaozhai.client;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Draws the full-screen panels for the ranking list, gang war scores, pet storage and
 * artifice/breeding. Each method reads the arrays held here and expects the ones it indexes
 * without a null check to be set before it is called.
 */
public class SpecialUI implements IConst {
	//排行榜
	private long	rankID[];
	private int		rankLev[];
	private byte	rankNo[];
	private String	rankName[];
	private String	rankTitle;
	private String	rankTableTitle[];
	private String	rankingMenu[];
	private byte	rankMyNo;
	
	byte			curSignPage;
	byte			signPages;
	public byte		menuIndex0				= 0;
	public byte		menuIndex1				= 0;
	private boolean	isOp;
	//帮战
	private String	gangWarStr;
	private String	gangWarBrowStr[];
	private int		gangWarScore;
	private long	gangWarID[];
	private String	gangWarName[];
	private byte	gangWarNo[];
	private int		gangWarLev[];
	private boolean	gangWarSelf				= false;

	private String	storageStr_Pet[];
	private String	storageStaus_Pet[];
	private byte	storageLev_Pet[];

	public String	artificeNameR[];
	private short	artificePetIndex[];
	private short	artificeScore[];
	private int		artificeLife[];
	private byte	artificeLev[];
	public int		artificePrice		= 0;
	GameView gameView;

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
            	AniManage.Actor tmpMain = gameView.getAniEnemy((int)artificePetIndex[0]);
            	if (tmpMain!=null) {
            		tmpMain.OnShow(x+(imageEnemy.getWidth() >> 1), y
							+ ((imageEnemy.getHeight() >> 2) * 3), gameView.status[2], false);
                   
            		tmpMain.nextFrame(gameView.status[2]);
            	}
			}
            if (artificePetIndex[1]!=0) {
            	AniManage.Actor tmpMain = gameView.getAniEnemy((int)artificePetIndex[1]);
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
}
