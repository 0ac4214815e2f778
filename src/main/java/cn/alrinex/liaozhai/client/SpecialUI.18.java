package cn.alrinex.liaozhai.client;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 *
 * 功能:特殊界面
 */
public class SpecialUI implements IConst {

    private byte[] produceType;
    /**
     * Each entry is {list label, popup text}.
     */
    private String[][] produceDes;
    //配方
    private String[][] formulaDes;
    private String[] designationStr;// 所有称号的名称
    /**
     * Read at the same index as designationStr.
     */
    private String[] designationInfo;
    // 称号使用状况, true - 已使用, false - 未使用
    private boolean[] designationUsed;

    //产出列表、成就类别列表、称号列表的指针
    public byte menuIndex0;
    //配方列表、成就明细列表的指针
    public byte menuIndex1;
    //当前栏: 产出 - 0, 配方 - 1
    public byte menuIndex2;
    /**
     * 1-based, because page 1 starts at title index 0.
     */
    byte curSignPage;//当前页
    byte signPages;//总页数


    String curFormulaInfo;
    String curFormulaDes;
    String[] curFormulaNeeds;
    private short achi_Zahl;		// 成就已完成量
    private short achi_Zahls;		// 成就总量
    private byte achi_Type;		// 成就类别
    private int achi_Point;		// 成就已拥有点数
    private int achi_Points;	// 成就总点数
    /**
     * One row per achievement category, holding {completed, total}.
     */
    private short achi_Zahl_This[][];
    private String achi_Zahl_This_IStr[][];
    GameView gameView;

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
}
