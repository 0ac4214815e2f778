/*
 * Shows a scrollable item grid, six cells wide and four rows tall, as a modal panel over the game
 * view, and routes pointer input to it. gotoGird fills and opens the panel. For the panel types
 * that read extra context, gotoRecord must supply that vector first. draw_Gird,
 * OnPointerPress_Gird and OnPointerReleased_Gird each recompute the same layout from the screen
 * size, so hit areas match what is drawn only while those calculations stay identical. A press
 * moves the selection and shows the item's description popup, a second tap on the selected cell
 * opens a follow-up menu, and a tap outside the data area closes the panel.
 */
package cn.alrinex.liaozhai.client;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameGuiGird implements IConst
{

    /**
     * Open flag; while it is false every pointer handler returns 0 and drawing is skipped.
     */
    public boolean isGird;
    public boolean isGirdPress;
    /**
     * Items in row-major order, six per row; a null element leaves its cell empty.
     */
    Vector girdOb;
    public String gridTitle;
    /**
     * Selected column, kept between 0 and 5 by the handlers.
     */
    public byte girdMenuIndex0;
    /**
     * Selected absolute row; the visible window starts at max(0, row - 3), so once the cursor
     * passes the fourth row it stays on the bottom visible row.
     */
    public byte girdMenuIndex1;
    /**
     * Chooses what a second tap opens; 0 and 99 to 103 are handled, and any other value opens
     * nothing.
     */
    public byte girdType;
    /**
     * Extra context for types 99 to 103, read by element position on a second tap and set to null
     * when the panel closes.
     */
    Vector record;

    public GameView gameView;

    public GameGuiGird(GameView gv) {
        this.gameView = gv;
    }
    
    /**
     * Needed before a second tap when girdType is 99 to 103, because those branches call
     * record.elementAt directly.
     */
    public void gotoRecord(Vector _record) {
        record = _record;
    }

    /**
     * Opens the panel with the cursor on the first cell; record and isPress are left as they were,
     * so a caller that needs context also calls gotoRecord.
     */
    public void gotoGird(Vector _gridOb, String _title, byte _type) {
        girdOb = _gridOb;
        isGird = true;

        gridTitle = _title;
        girdMenuIndex0 = 0;
        girdMenuIndex1 = 0;
        girdType = _type;
    }

    /**
     * Returns -1 to consume drags while the panel is open and 0 to pass them on otherwise; a drag
     * does not scroll the grid.
     */
    public int OnPointerDragged_Gird(int x, int y) {
        if (isGird == false) {
            return 0;
        }

        return -1;
    }
    
    /**
     * Which scroll button is held: 0 none, 1 up, 2 down. draw_Gird swaps in the pressed image for
     * it.
     */
    private byte isPress;
    
    public int OnPointerReleased_Gird(int px, int py) {
        if (isGird == false) {
            return 0;
        }
        
        // Clearing this makes the next draw show both scroll buttons unpressed.
        isPress = 0;
        
        final byte BAG_VER = 4;
        
        final int SCREEN_WIDTH = GameView.SCREEN_WIDTH;
        final int SCREEN_HEIGHT = GameView.SCREEN_HEIGHT;
        final boolean is427X320 = GameView.is427X320;
        final int marginY = 21;
        // 标题间隔
        final byte titleDis = 30;
        // 主框宽
        final int mainWidth = (SCREEN_WIDTH >> 4) * 11;
        // 主框高
        final int mainHeight = 210;
        // 主框坐标起始值
        final int mainInitX = ((SCREEN_WIDTH - mainWidth) - (is427X320 ? FONT_WIDTH : 0)) >> 1;
        // Example: for a 320-pixel-wide screen without the 427x320 flag, mainWidth is 20 * 11 =
        // 220 and mainInitX is (320 - 220) >> 1 = 50; with the flag set, the box moves left by
        // half a FONT_WIDTH.
        final int mainInitY = ((SCREEN_HEIGHT - mainHeight) >> 1);
        // 数据框坐标起始值
        final int dataInitX = mainInitX;
        final int dataInitY = mainInitY;
        // 滚动条中心横坐标
        final int barX = mainInitX + 294;
        
        final int startMenuIndex = Math.max(0, girdMenuIndex1 - BAG_VER + 1);
        
        Image up = GameView.getUiClip(915);
        
        // 上按钮区域
        if (KUtils.isInRect(px, py, barX - (up.getWidth() >> 1), mainInitY + marginY + titleDis, up.getWidth(), up.getHeight()) == true) {
            
        }
        // 下按钮区域
        if (KUtils.isInRect(px, py, barX - (up.getWidth() >> 1) + 1, mainInitY + marginY + titleDis + ((FONT_HEIGHT >> 1) * 3 << 2), up.getWidth(), up.getHeight()) == true) {
            
        }
        
        // 数据区域总边界
        if (KUtils.isInRect(px,
                py,
                dataInitX,
                dataInitY,
                (SCREEN_WIDTH >> 5) * 23 + (is427X320 ? FONT_WIDTH : 0),
                240) == true) {
            
            
        }
        
        // Returns -1 whenever the panel is open, so the release never reaches views underneath.
        return -1;
    }

    /**
     * Handles the up and down buttons, which move the row by one, then the data area, which
     * selects a cell or acts on it. The return value is 0 when the panel is closed and -1
     * otherwise.
     */
    public int OnPointerPress_Gird(int px, int py) {
        if (isGird == false) {
            return 0;
        }

        final byte SHOP_WAREA = 42;
        final byte BAG_W = 36;

        final byte BAG_VER = 4;
        final byte BAG_HOR = 6;

        final int SCREEN_WIDTH = GameView.SCREEN_WIDTH;
        final int SCREEN_HEIGHT = GameView.SCREEN_HEIGHT;
        final boolean is427X320 = GameView.is427X320;
        final int marginY = 21;
        // 标题间隔
        final byte titleDis = 30;
        // 主框宽
        final int mainWidth = (SCREEN_WIDTH >> 4) * 11;
        // 主框高
        final int mainHeight = 210;
        // 主框坐标起始值
        final int mainInitX = ((SCREEN_WIDTH - mainWidth) - (is427X320 ? FONT_WIDTH : 0)) >> 1;
        final int mainInitY = ((SCREEN_HEIGHT - mainHeight) >> 1);
        // 数据框坐标起始值
        final int dataInitX = mainInitX;
        final int dataInitY = mainInitY;
        // 滚动条中心横坐标
        final int barX = mainInitX + 294;

        final int startMenuIndex = Math.max(0, girdMenuIndex1 - BAG_VER + 1);

        final byte MENU_LINE_HEIGHT = 30;

        Image up = GameView.getUiClip(915);

        // 上按钮区域
        if (KUtils.isInRect(px, py, barX - (up.getWidth() >> 1), mainInitY + marginY + titleDis, up.getWidth(), up.getHeight()) == true) {
            // Pre-decrement and then clamp, so the row never goes below 0.
            if (-- girdMenuIndex1 < 0) {
                girdMenuIndex1 = 0;
            }
            
            int index = girdMenuIndex1 * BAG_HOR + girdMenuIndex0;
            int x0 = girdMenuIndex0 * SHOP_WAREA + dataInitX + 21;
            // The cell's y position comes from the row relative to the window start, which matches
            // where draw_Gird places that row.
            int y0 = (girdMenuIndex1 - Math.max(0, girdMenuIndex1 - BAG_VER + 1)) * SHOP_WAREA + dataInitY + 21 + MENU_LINE_HEIGHT;
            
            // A row past the last item has no GameItem, so any open description popup is cleared.
            if (index > girdOb.size() - 1) {
                gameView.gameGuiPoupo.clearCurPo();
            } else {
                GameItem tmp = (GameItem)girdOb.elementAt(index);

                if (tmp != null) {
                    if (tmp.isShow) {
                        // 描述
                        gameView.gameGuiPoupo.gotoCuePo(tmp.des, x0 + BAG_W, y0 + BAG_W);
                    } else {
                        gameView.gameGuiPoupo.clearCurPo();
                    }
                }
            }

            isPress = 1;
        }
        // 下按钮区域
        else if (KUtils.isInRect(px, py, barX - (up.getWidth() >> 1) + 1, mainInitY + marginY + titleDis + ((FONT_HEIGHT >> 1) * 3 << 2), up.getWidth(), up.getHeight()) == true) {
            final byte maxL = (byte)(BAG_HOR);
            // Row count rounded up; for example, 14 items give 2 + 1 = 3 rows.
            final int sizeMenu = girdOb.size() / BAG_HOR + (girdOb.size() % BAG_HOR == 0 ? 0 : 1);
            // With 4 rows or fewer the cursor may go down to row 5 (maxL - 1). Example: 14 items
            // give 3 rows, so drawH is 6; 30 items give 5 rows, so drawH is 5 and the last
            // reachable row is 4.
            final int drawH = sizeMenu > BAG_VER ? sizeMenu : maxL;
            
            if (++ girdMenuIndex1 > drawH - 1) {
                girdMenuIndex1 = (byte)(drawH - 1);
            }
            
            int index = girdMenuIndex1 * BAG_HOR + girdMenuIndex0;
            int x0 = girdMenuIndex0 * SHOP_WAREA + dataInitX + 21;
            int y0 = (girdMenuIndex1 - Math.max(0, girdMenuIndex1 - BAG_VER + 1)) * SHOP_WAREA + dataInitY + 21 + MENU_LINE_HEIGHT;
            
            if (index > girdOb.size() - 1) {
                gameView.gameGuiPoupo.clearCurPo();
            } else {
                GameItem tmp = (GameItem)girdOb.elementAt(index);

                if (tmp != null) {
                    if (tmp.isShow) {
                        // 描述
                        gameView.gameGuiPoupo.gotoCuePo(tmp.des, x0 + BAG_W, y0 + BAG_W);
                    } else {
                        gameView.gameGuiPoupo.clearCurPo();
                    }
                }
            }

            isPress = 2;
        }

        // 数据区域总边界
        if (KUtils.isInRect(px,
                py,
                dataInitX,
                dataInitY,
                (SCREEN_WIDTH >> 5) * 23 + (is427X320 ? FONT_WIDTH : 0),
                240) == true) {

            // This test is not chained to the button tests, so a button tap also runs it, and any
            // tap outside these bounds closes the panel.
            for (int j = 0; j < BAG_VER; j++) {

                for (int i = 0; i < BAG_HOR; i++) {

                    // Maps the visible cell (j, i) to its girdOb index through the window start;
                    // example: with the cursor on row 5, the window starts at 2, so cell j = 0, i
                    // = 1 is index 2 * 6 + 1 = 13.
                    int index = (j + startMenuIndex) * BAG_HOR + i;

                    final int X = i * SHOP_WAREA + dataInitX + 21;
                    final int Y = j * SHOP_WAREA + dataInitY + 21 + MENU_LINE_HEIGHT;

                    if (KUtils.isInRect(px, py, X, Y, BAG_W, BAG_W) == false) {
                        continue;
                    }
                
                    // A first tap on a cell only moves the selection and updates the popup; only a
                    // tap on the already selected cell goes on to open a menu.
                    if (girdMenuIndex0 != i || girdMenuIndex1 != j + startMenuIndex) {
    
                        girdMenuIndex0 = (byte)(i);
                        girdMenuIndex1 = (byte)(j + startMenuIndex);
                        
                        if (index > girdOb.size() - 1) {
                            gameView.gameGuiPoupo.clearCurPo();
                        } else {
                            GameItem tmp = (GameItem)girdOb.elementAt(index);
    
                            if (tmp != null) {
                                if (tmp.isShow) {
                                    // 描述
                                    gameView.gameGuiPoupo.gotoCuePo(tmp.des, X + BAG_W, Y + BAG_W);
                                } else {
                                    gameView.gameGuiPoupo.clearCurPo();
                                }
                            }
                        }
    
                        return -1;
                    }

                    // A selected empty cell past the end of the list opens nothing.
                    if (index > girdOb.size() - 1) {
                        return -1;
                    }
                    
                    switch (girdType) {

                        case 0:
                            // The selection equals the tapped cell here, so this is the same
                            // element as index.
                            GameItem item = (GameItem)girdOb.elementAt(girdMenuIndex0 + girdMenuIndex1 * 6);
                            gameView.gameGui2MenuCopy.gotoSecondMenu(new String[]{"续费", "查看"}, false, false, (byte)60);

                            Vector menuData = new Vector();
                            menuData.addElement(item);
                            gameView.gameGui2MenuCopy.gotoSecondData(menuData);
                            break;
                        case 99:
                            // Types 99 to 103 expect record to hold arrays in a fixed order; type
                            // 102 expects a byte array and then a long array, and type 103 expects
                            // two byte arrays.
                            long[] _petID = (long[])record.elementAt(0);
                            item = (GameItem)girdOb.elementAt(girdMenuIndex0 + girdMenuIndex1 * 6);
                            gameView.gameGui2MenuCopy.gotoSecondMenu(new String[]{"装备", "查看"}, false, false, (byte)68);

                            menuData = new Vector();
                            // Sends the role's readId, the first element of the record's id array
                            // and the item id as one long triple, instead of the item itself.
                            menuData.addElement(new long[]{GameView.role.readId, _petID[0], item.id});
                            gameView.gameGui2MenuCopy.gotoSecondData(menuData);
                            break;
                        case 100:
                            long[] mountID = (long[])record.elementAt(0);
                            item = (GameItem)girdOb.elementAt(girdMenuIndex0 + girdMenuIndex1 * 6);
                            gameView.gameGui2MenuCopy.gotoSecondMenu(new String[]{"使用", "查看"}, false, false, (byte)61);

                            menuData = new Vector();
                            menuData.addElement(item);
                            menuData.addElement(mountID);
                            gameView.gameGui2MenuCopy.gotoSecondData(menuData);
                            break;
                        case 101:
                            item = (GameItem)girdOb.elementAt(girdMenuIndex0 + girdMenuIndex1 * 6);
                            long[] petID = (long[])record.elementAt(0);
                            gameView.gameGui2MenuCopy.gotoSecondMenu(new String[]{"使用", "查看"}, false, false, (byte)62);

                            menuData = new Vector();
                            menuData.addElement(item);
                            menuData.addElement(petID);
                            gameView.gameGui2MenuCopy.gotoSecondData(menuData);
                            break;
                        case 102:
                            byte[] _page = (byte[])record.elementAt(0);
                            long[] _langID = (long[])record.elementAt(1);
                            item = (GameItem)girdOb.elementAt(girdMenuIndex0 + girdMenuIndex1 * 6);
                            gameView.gameGui2MenuCopy.gotoSecondMenu(new String[]{"使用", "查看"}, false, false, (byte)59);

                            menuData = new Vector();
                            menuData.addElement(_page);
                            menuData.addElement(_langID);
                            menuData.addElement(item);
                            gameView.gameGui2MenuCopy.gotoSecondData(menuData);
                            break;
                            
                        case 103:
                            byte[] accData = (byte[])record.elementAt(0);
                            byte[] recvGird = (byte[])record.elementAt(1);
                            item = (GameItem)girdOb.elementAt(girdMenuIndex0 + girdMenuIndex1 * 6);
                            
                            // Type 103 uses gameGui2Menu instead of gameGui2MenuCopy and opens it
                            // only for a non-null item, but its data is set either way.
                            if (item != null) {
                                gameView.gameGui2Menu.gotoSecondMenu(new String[]{"添加", "查看"}, false, false, (byte)112);
                            }

                            menuData = new Vector();
                            menuData.addElement(item);
                            menuData.addElement(accData);
                            menuData.addElement(recvGird);
                            gameView.gameGui2Menu.gotoSecondData(menuData);
                            break;
                    }

                    return -1;
                }
            }
        } else {
            // Closing also drops record, so reopening a type that reads context needs another
            // gotoRecord.
            gameView.gameGuiPoupo.clearCurPo();
            isGird = false;
            record = null;
        }

        return -1;
    }

    /**
     * Draws the frame, the scroll bar with its buttons and thumb, the four visible rows of cells
     * with their items, and then the cursor. Anchor 20 is Graphics.TOP | Graphics.LEFT.
     */
    public void draw_Gird() {

        if (isGird == false) {
            return;
        }

        final byte MENU_LINE_HEIGHT = 30;
        final byte SHOP_WAREA = 42;
        final byte BAG_W = 36;

        final byte BAG_VER = 4;
        final byte BAG_HOR = 6;

        Image up = GameView.getUiClip(915);
        Image up_s = GameView.getUiClip(925);
        Image down = GameView.getUiClip(945);
        
        Image range = GameView.getUiClip(935); 

        Graphics g = GameView.g;

        final int SCREEN_WIDTH = GameView.SCREEN_WIDTH;
        final int SCREEN_HEIGHT = GameView.SCREEN_HEIGHT;
        final boolean is427X320 = GameView.is427X320;
        final int marginY = 21;
        // 标题间隔
        final byte titleDis = 30;
        // 主框宽
        final int mainWidth = (SCREEN_WIDTH >> 4) * 11;
        // 主框高
        final int mainHeight = 210;
        // 主框坐标起始值
        final int mainInitX = ((SCREEN_WIDTH - mainWidth) - (is427X320 ? FONT_WIDTH : 0)) >> 1;
        final int mainInitY = ((SCREEN_HEIGHT - mainHeight) >> 1);
        // 数据框坐标起始值
        final int dataInitX = mainInitX;
        final int dataInitY = mainInitY;
        // 滚动条中心横坐标
        final int barX = mainInitX + 294;
        // 边框绘制宽度
        final int frameWidth = (SCREEN_WIDTH >> 4 << 3) + (is427X320 ? FONT_WIDTH : 0);

        String title = gridTitle;
        GameUI.draw_Frame(title, mainInitX, mainInitY, frameWidth, mainHeight);

        // 总行数, 至少按 BAG_HOR 行计算滑块步长
        final byte maxL = (byte)(girdOb.size() / BAG_HOR + (girdOb.size() % BAG_HOR > 0 ? 1 : 0));
        // Like the press handler, this uses at least six rows, so with few items the thumb still
        // moves in sixths of the track.
        final byte drawH = maxL > BAG_HOR ? maxL : BAG_HOR;
        
        // Thumb step per row: a track of five font heights divided by drawH rows.
        int maxEveryDis = ((FONT_HEIGHT >> 1) * 10) / drawH;
        
        // Up button at the top of the track; its x is centred on barX.
        KUtils.drawImage(g, isPress == 1 ? down : up, barX - (isPress == 1 ? down : up).getWidth() / 2, mainInitY + marginY + titleDis, 20);
        
        // Three fill pieces at 1.5, 3 and 4.5 font heights join the up button to the down button,
        // which sits at 6 font heights, the same offset as its hit area in the press handler.
        KUtils.drawImage(g, up_s, barX - (up_s.getWidth() >> 1), mainInitY + marginY + titleDis + (FONT_HEIGHT >> 1) * 3, 20);
        KUtils.drawImage(g, up_s, barX - (up_s.getWidth() >> 1), mainInitY + marginY + titleDis + ((FONT_HEIGHT >> 1) * 3 << 1), 20);
        KUtils.drawImage(g, up_s, barX - (up_s.getWidth() >> 1), mainInitY + marginY + titleDis + ((FONT_HEIGHT >> 1) * 3 * 3), 20);
        
        KUtils.drawImage(g, isPress == 2 ? down : up, 0, 0, (isPress == 2 ? down : up).getWidth(), (isPress == 2 ? down : up).getHeight(), 3, barX - (isPress == 2 ? down : up).getWidth() / 2 + 1, mainInitY + marginY + titleDis + ((FONT_HEIGHT >> 1) * 3 << 2), 20);
        // The thumb moves down maxEveryDis pixels for each absolute row of the cursor.
        KUtils.drawImage(g, range, barX - (range.getWidth() >> 1), mainInitY + marginY + titleDis + maxEveryDis * girdMenuIndex1 + (range.getHeight() >> 1), 20);
 
        final int startMenuIndex = Math.max(0, girdMenuIndex1 - BAG_VER + 1);

        for (int j = 0; j < BAG_VER; j++) {

            for (int i = 0; i < BAG_HOR; i++) {

                int index = (j + startMenuIndex) * BAG_HOR + i;

                final int X = i * SHOP_WAREA + dataInitX + 21;
                final int Y = j * SHOP_WAREA + dataInitY + 21  + MENU_LINE_HEIGHT;

                // Every visible slot gets a cell background, even past the end of girdOb, so the
                // grid always shows 24 cells.
                GameUI.drawBagRect(X, Y);

                if (index < girdOb.size()) {

                    GameItem tmp = (GameItem)girdOb.elementAt(index);

                    if (tmp != null) {
                        tmp.OnShow(X, Y, true, 20);
                        tmp.OnShowColor(X, Y, 20);
                    }

                }

            }
        }

        // The cursor uses the same window-relative row as the cell loop, so it stays on a visible
        // row.
        int X = girdMenuIndex0 * SHOP_WAREA + dataInitX + 21;
        int Y = (girdMenuIndex1 - startMenuIndex) * SHOP_WAREA + dataInitY + 21 + MENU_LINE_HEIGHT;

        GameUI.drawBagCursor(X, Y, BAG_W, BAG_W);

        return;

    }
}
