package cn.alrinex.liaozhai.client;

import java.util.Vector;
import javax.microedition.lcdui.Image;

public class SpecialUI implements IConst {
    /**
     * Index 0 is our own amount and index 1 the other side's. The amount is sent in operations 3
     * and 4.
     */
    private int[] tradeMoney;//加入交易的钱币数量
    private boolean[] tradeLocked;//锁定的状态，0下标 己方，1下标，对方
    public Vector packageItems;
    /**
     * Row 0 is our own four offered items and row 1 the other side's. Slot i of the top strip maps
     * to [i >> 2][i % 4].
     */
    public GameItem[][] tradeItem;
    private byte isPress;
    GameView gameView;//内部引用
    public boolean isOpenBag;//是否打开了交易包裹的状态
    private long tradeId;//对方交易的id
    private String tradeName;//对方交易的名字

    /**
     * Cursor: menuIndex0 is the column and menuIndex1 the row. Row 0 is the eight trade slots, row
     * 1 the coin/lock buttons, and rows 2..5 the package grid.
     */
    public byte menuIndex0;
	public byte menuIndex1;

	public GameItem curItem = null;
    
    public void OnPointerPress_Trade(int px, int py) {
        if (isOpenBag) {
            OnPointerPress_Bag(px, py);
        } else {
            byte SHOP_HOR = 10;
            int dt_Ver = 2;
            int leftW = GameView.getUiClip(805).getWidth();
            int leftH = GameView.getUiClip(805).getHeight();
            int rightW = GameView.getUiClip(815).getWidth();
            int rightH = GameView.getUiClip(815).getHeight();
            Image img = GameView.getUiClip(835);
            Image drag0 = GameView.getUiClip(915);
            int x = 0;
            int y = 0;
            // Scroll offset of the package grid, which shows three rows at a time. The first
            // visible row is dt_Ver + a. For example, menuIndex1 = 5 gives a = 1, so rows 3..5 are
            // on screen.
            int a = Math.max(0, menuIndex1 - dt_Ver - 2);

            y += img.getHeight();
            y += (FONT_HEIGHT >> 1) + FONT_HEIGHT;
            x += FONT_WIDTH;
            if (KUtils.isInRect(px, py, 5, GameView.SCREEN_HEIGHT - leftH, leftW, leftH)) {
            } else if (KUtils.isInRect(px, py, GameView.SCREEN_WIDTH - 5 - rightW, GameView.SCREEN_HEIGHT - rightH, rightW, rightH)) {
                // Right soft key: clears the tip, resets the screen and sends trade operation 5.
                clearCuePo();
                reset((byte) 0, (byte) 0, (byte) 0, (byte) 0);
                send_Trade_Opertion((byte) 5, (byte) 0, null, 0, null);
            } else if (KUtils.isInRect(px, py, GameView.SCREEN_WIDTH - FONT_WIDTH - (drag0.getWidth() >> 1), y + 42 + (FONT_HEIGHT >> 1) * 3 + (FONT_HEIGHT >> 1), 36, 36)) {
                int ver = 2;
                if (menuIndex1 > 1) {
                    // Up arrow: moves only while the cursor is already in the package grid (row >
                    // 1), and never rises above the first package row.
                    if (--menuIndex1 < ver) {
                        menuIndex1 = (byte) ver;
                    }
                    byte menuIndex0 = this.menuIndex0;
                    int x0 = x + (42 - (GameView.is427X320 ? 5 : 0)) * menuIndex0;
                    int y0 = (FONT_HEIGHT >> 1) * 3 + y + FONT_HEIGHT + 42 + (menuIndex1 - dt_Ver) * 42;

                    clearCuePo();
                    // Package rows start at menuIndex1 = dt_Ver and hold SHOP_HOR items each. For
                    // example, row 5, column 3 maps to (5 - 2) * 10 + 3 = 33.
                    int index = (menuIndex1 - dt_Ver) * SHOP_HOR + this.menuIndex0;

                    // Cells past the end of the package are empty and show no item.
                    if (index < packageItems.size()) {
                        GameItem tmp = (GameItem) packageItems.elementAt(index);
                        gotoItem(tmp, x0 + 36, y0 + 36);
                    }
                    // Records which arrow is held: 1 for up, 2 for down.
                    isPress = 1;
                }
            } else if (KUtils.isInRect(px, py, GameView.SCREEN_WIDTH - FONT_WIDTH - (drag0.getWidth() >> 1), y + 42 + (FONT_HEIGHT >> 1) * 3 + (FONT_HEIGHT >> 1) + FONT_HEIGHT + 42 + 36, 36, 36)) {
                if (menuIndex1 > 1) {
                    // Down arrow: the row is capped at 5, so the package spans four rows, with
                    // indexes 0..39.
                    if (++menuIndex1 > 5) {
                        menuIndex1 = (byte) 5;
                    }
                    byte menuIndex0 = this.menuIndex0;
                    int x0 = x + (42 - (GameView.is427X320 ? 5 : 0)) * menuIndex0;
                    int y0 = (FONT_HEIGHT >> 1) * 3 + y + FONT_HEIGHT + 42 + (menuIndex1 - dt_Ver) * 42;

                    clearCuePo();
                    int index = (menuIndex1 - dt_Ver) * SHOP_HOR + this.menuIndex0;

                    if (index < packageItems.size()) {
                        GameItem tmp = (GameItem) packageItems.elementAt(index);
                        gotoItem(tmp, x0 + 36, y0 + 36);
                    }
                    isPress = 2;
                }
            } else {
                if (KUtils.isInRect(px, py, x, y, GameView.SCREEN_WIDTH, 42)) {
                    for (byte i = 0; i < 8; i++) {
                        int y0 = y;
                        // Slots 0..3 sit in the left half and 4..7 in the right half. For example,
                        // i = 5 gives x0 = SCREEN_WIDTH / 2 + x + 42.
                        int x0 = (GameView.SCREEN_WIDTH >> 1) * (i >> 2) + x + i % 4 * 42;

                        if (KUtils.isInRect(px, py, x0, y0, 36, 36)) {
                            if (menuIndex1 != 0) {
                                menuIndex1 = 0;
                                clearCuePo();
                            }

                            if (this.menuIndex0 != i) {
                                this.menuIndex0 = i;
                                clearCuePo();
                                if (tradeItem[this.menuIndex0 >> 2][this.menuIndex0 % 4] != null) {
                                    gotoItem(tradeItem[this.menuIndex0 >> 2][this.menuIndex0 % 4], x0 + 36, y0 + 36);
                                }
                            } else {
                                if (curItem != null && curItem.isShow) {
                                    // Only our own slots (0..3) offer removal; the other side's
                                    // slots can only be viewed.
                                    gameView.gameGui2Menu.gotoSecondMenu(this.menuIndex0 < 4 ? new String[]{"查看", "移除"} : new String[]{"查看"}, false, false, (byte) 89);
                                    // The item is packed with the full trade state in this order:
                                    // item, slot grid, name, id, money, cursor, lock flags.
                                    Vector nnb = new Vector();
                                    nnb.addElement(curItem);
                                    nnb.addElement(tradeItem);
                                    nnb.addElement(tradeName);
                                    // Vector holds only objects, so the id travels wrapped in a
                                    // one-element array.
                                    nnb.addElement(new long[]{tradeId});
                                    nnb.addElement(tradeMoney);
                                    nnb.addElement(new byte[]{this.menuIndex0, menuIndex1});
                                    nnb.addElement(tradeLocked);
                                    gameView.gameGui2Menu.gotoSecondData(nnb);
                                } else {
                                    clearCuePo();
                                    if (tradeItem[this.menuIndex0 >> 2][this.menuIndex0 % 4] != null) {
                                        gotoItem(tradeItem[this.menuIndex0 >> 2][this.menuIndex0 % 4], x0 + 36, y0 + 36);
                                    }
                                }
                            }
                            break;
                        }
                    }
                }
                // The button row sits one 42-pixel cell below the trade slots, so a tap cannot hit
                // both.
                y += 42;
                Image img1 = GameView.getUiClip(575);
                if (KUtils.isInRect(px, py,
                        x + img1.getWidth(), y, FONT_WIDTH << 2, FONT_HEIGHT)) {
                    clearCuePo();
                    menuIndex1 = 1;
                    // The first tap only moves the cursor to the coin button, and a second tap
                    // opens the amount input. The amount is bounded by the role's coins.
                    if (this.menuIndex0 != 0) {
                        this.menuIndex0 = 0;
                    } else {
                        if (tradeLocked[0]) {
                            gameView.gameGuiCue.gotoCue("交易已锁定，无法添加铜币.", (byte) 0);
                        } else {
                            gameView.gameGuiSetNum.gotoSetNum("请输入要交易的铜币数:", 0, GameView.role.coin, 80, null, new int[]{2}, null, null);
                        }
                    }
                } else if (KUtils.isInRect(px, py,
                        img1.getWidth() + x + FONT_WIDTH * 6, y, FONT_WIDTH << 2, FONT_HEIGHT)) {
                    clearCuePo();
                    menuIndex1 = 1;
                    // The first tap selects the lock button. A second tap locks our side and sends
                    // our coin amount with operation 3. Once both sides are locked, it sends
                    // operation 4 with our coins and items.
                    if (this.menuIndex0 != 1) {
                        this.menuIndex0 = 1;
                    } else {
                        if (tradeLocked[0]) {
                            if (tradeLocked[0] && tradeLocked[1]) {
                                send_Trade_Opertion((byte) 4, (byte) 0, null, tradeMoney[0], tradeItem[0]);
                            } else {
                                gameView.gameGuiCue.gotoCue("必须双方都锁定才能交易!", (byte) 0);
                            }
                        } else {
                            tradeLocked[0] = true;
                            send_Trade_Opertion((byte) 3, (byte) 0, null, tradeMoney[0], null);
                        }
                    }
                } else if (KUtils.isInRect(px, py, x, (FONT_HEIGHT >> 1) * 3 + y + FONT_HEIGHT, 420, 126)) {
                    for (int i = 0; i < 3; i++) {
                        for (int j = 0; j < SHOP_HOR; j++) {
                            int x0 = x + (42 - (GameView.is427X320 ? 5 : 0)) * j;
                            int y0 = (FONT_HEIGHT >> 1) * 3 + y + FONT_HEIGHT + i * 42;

                            if (KUtils.isInRect(px, py, x0, y0, 36, 36)) {
                                // A second tap on the already selected visible cell opens the item
                                // menu. A tap on any other cell only moves the cursor and shows
                                // that item.
                                if (this.menuIndex0 == j && menuIndex1 == (byte) (i + dt_Ver + a)) {
                                    if (curItem != null && curItem.isShow) {
                                        // Items with itemType 2 and itemize 7 get an open/view
                                        // menu instead of view/add.
                                        if (curItem.itemType == 2 && curItem.itemize == 7) {
                                            gameView.gameGui2Menu.gotoSecondMenu(new String[]{"打开", "查看"}, false, false, (byte) 89);
                                        } else {
                                            gameView.gameGui2Menu.gotoSecondMenu(new String[]{"查看", "添加"}, false, false, (byte) 89);
                                        }
                                        Vector nnb = new Vector();
                                        nnb.addElement(curItem);
                                        nnb.addElement(tradeItem);
                                        nnb.addElement(tradeName);
                                        nnb.addElement(new long[]{tradeId});
                                        nnb.addElement(tradeMoney);
                                        nnb.addElement(new byte[]{this.menuIndex0, menuIndex1});
                                        nnb.addElement(tradeLocked);
                                        gameView.gameGui2Menu.gotoSecondData(nnb);
                                    } else {
                                        clearCuePo();
                                        int index = (menuIndex1 - dt_Ver) * SHOP_HOR + this.menuIndex0;

                                        if (index < packageItems.size()) {
                                            GameItem item = (GameItem) packageItems.elementAt(index);
                                            gotoItem(item, x0 + 36, y0 + 36);
                                        }
                                    }
                                } else {
                                    this.menuIndex0 = (byte) j;
                                    this.menuIndex1 = (byte) (i + dt_Ver + a);
                                    clearCuePo();
                                    int index = (menuIndex1 - dt_Ver) * SHOP_HOR + this.menuIndex0;

                                    if (index < packageItems.size()) {
                                        GameItem item = (GameItem) packageItems.elementAt(index);
                                        gotoItem(item, x0 + 36, y0 + 36);
                                    }
                                }
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    public void OnKeyDown_Trade(int scanCode) {
    }

    public void OnPointerDragged_Info_Pet(int x, int y) {
        Image img = GameView.getUiClip(835);
        Image icon_Role = GameView.getUiClip(555);
        int dtX;
        if (KUtils.isInRect(x, y, 0, 0, GameView.SCREEN_WIDTH, img.getHeight())) {
            // The tab strip drags lane 0, horizontally only, so its Y delta is forced to 0.
            dtX = x - gameView.gameDragged.startX[0];
            gameView.gameDragged.setdtX(dtX, (byte) 0);
            gameView.gameDragged.setdtY(0, (byte) 0);
        } else if (KUtils.isInRect(x, y, 0, (img.getHeight() >> 2) * 6 + (icon_Role.getHeight() >> 3) * 9, GameView.SCREEN_WIDTH, (FONT_HEIGHT >> 2) * 30)) {
            dtX = x - gameView.gameDragged.startX[1];
            gameView.gameDragged.setdtX(dtX, (byte) 1);
            gameView.gameDragged.setdtY(0, (byte) 1);
        }
    }

    public void OnPointerDragged_Property(int x, int y) {
        Image img = GameView.getUiClip(835);
        Image icon_Role = GameView.getUiClip(555);
        int dtX;
        if (KUtils.isInRect(x, y, 0, 0, GameView.SCREEN_WIDTH, img.getHeight())) {
            dtX = x - gameView.gameDragged.startX[0];
            gameView.gameDragged.setdtX(dtX, (byte) 0);
            gameView.gameDragged.setdtY(0, (byte) 0);
        } else if (KUtils.isInRect(x, y, 0, (img.getHeight() >> 2) * 6 + (icon_Role.getHeight() >> 3) * 9, GameView.SCREEN_WIDTH, (FONT_HEIGHT >> 2) * 30)) {
            dtX = x - gameView.gameDragged.startX[1];
            gameView.gameDragged.setdtX(dtX, (byte) 1);
            gameView.gameDragged.setdtY(0, (byte) 1);
        }
    }

    public void OnPointerDragged_Package_Open(int x, int y) {
        Image img = GameView.getUiClip(835);
        int bh = img.getHeight();
        int bw = GameView.SCREEN_WIDTH;
        if (KUtils.isInRect(x, y, 0, 0, bw, bh)) {
            int dtX = x - gameView.gameDragged.startX[0];
            gameView.gameDragged.setdtX(dtX, (byte) 0);
            gameView.gameDragged.setdtY(0, (byte) 0);
        }
    }

    public void OnPointerDragged_Configuration (int x, int y) {
    	Image img = GameView.getUiClip(835);
    	if (KUtils.isInRect(x, y, 0, 0, GameView.SCREEN_WIDTH, img.getHeight()) ) {
    		int dtX = x - gameView.gameDragged.startX[0];
            gameView.gameDragged.setdtX(dtX, (byte) 0);
            gameView.gameDragged.setdtY(0, (byte) 0);
    	}
    }
    
    public void OnPointerDragged_Flux (int x, int y) {
    	Image img = GameView.getUiClip(835);
    	if (KUtils.isInRect(x, y, 0, 0, GameView.SCREEN_WIDTH, img.getHeight()) ) {
    		int dtX = x - gameView.gameDragged.startX[0];
            gameView.gameDragged.setdtX(dtX, (byte) 0);
            gameView.gameDragged.setdtY(0, (byte) 0);
    	}
    }

    
    public void OnPointerReleased_Package_Open(int x, int y) {
        Image img = GameView.getUiClip(835);
        int bh = img.getHeight();
        int bw = GameView.SCREEN_WIDTH;
        // Releasing clears any held arrow state.
        isPress = 0;
        if (KUtils.isInRect(x, y, 0, 0, bw, bh)) {
            gameView.gameDragged.setdtNull();
            int disX = x - gameView.gameDragged.startX[0];

            // Swipe size is measured in eighths of the screen width. With bw = 320 an eighth is
            // 40, so under 40 counts as a tap, 40..79 moves one step and 80 or more moves two. The
            // bounds checks keep endX[0] within -80..0.
            if (Math.abs(disX) < bw >> 3) {
                gameView.gameDragged.setendX(gameView.gameDragged.endX[0], (byte) 0);
                gotoNewState(x, y);
            } else if (Math.abs(disX) >= bw >> 3 && Math.abs(disX) < (bw >> 3) << 1) {
                if (disX > 0) {//向右滑动
                    if (gameView.gameDragged.endX[0] < 0) {
                        gameView.gameDragged.setendX(gameView.gameDragged.endX[0] + (bw >> 3), (byte) 0);
                    }
                } else {//向左滑动
                    if (gameView.gameDragged.endX[0] >= -(bw >> 3)) {
                        gameView.gameDragged.setendX(gameView.gameDragged.endX[0] - (bw >> 3), (byte) 0);
                    }

                }
            } else if (Math.abs(disX) >= (bw >> 3) << 1) {
                if (disX > 0) {//向右滑动
                    if (gameView.gameDragged.endX[0] <= -(bw >> 3) << 1) {
                        gameView.gameDragged.setendX(gameView.gameDragged.endX[0] + ((bw >> 3) << 1), (byte) 0);
                    }
                } else {//向左滑动
                    if (gameView.gameDragged.endX[0] >= 0) {
                        gameView.gameDragged.setendX(gameView.gameDragged.endX[0] - ((bw >> 3) << 1), (byte) 0);
                    }
                }
            }
            // Re-committing lane 1 at its current position leaves it where it was after setdtNull.
            gameView.gameDragged.setendY(0, (byte) 1);
            gameView.gameDragged.setendX(gameView.gameDragged.endX[1], (byte) 1);

        } else {
            // A release outside both areas cancels the drag and keeps both lanes where they stood.
            gameView.gameDragged.setdtNull();
            gameView.gameDragged.setendX(gameView.gameDragged.endX[0], (byte) 0);
            gameView.gameDragged.setendY(0, (byte) 0);
            gameView.gameDragged.setendX(gameView.gameDragged.endX[1], (byte) 1);
            gameView.gameDragged.setendY(0, (byte) 1);
        }

    }

    public void OnPointerReleased_Info_Pet(int x, int y) {
        Image icon_Role = GameView.getUiClip(555);
        Image img = GameView.getUiClip(835);
        if (KUtils.isInRect(x, y, 0, 0, GameView.SCREEN_WIDTH, img.getHeight())) {
        } else if (KUtils.isInRect(x, y, 0, (img.getHeight() >> 2) * 6 + (icon_Role.getHeight() >> 3) * 9, GameView.SCREEN_WIDTH, (FONT_HEIGHT >> 2) * 30)) {
            gameView.gameDragged.setdtNull();
            int disX = x - gameView.gameDragged.startX[1];
            // The lower band scrolls freely but is clamped to three screen widths, 0 down to -2 *
            // SCREEN_WIDTH. For example, width 320 gives -640..0.
            if (gameView.gameDragged.endX[1] + disX >= 0) {
                gameView.gameDragged.setendX(0, (byte) 1);
            } else if (gameView.gameDragged.endX[1] + disX <= 0 - (GameView.SCREEN_WIDTH << 1)) {
                gameView.gameDragged.setendX(0 - (GameView.SCREEN_WIDTH << 1), (byte) 1);
            } else if (gameView.gameDragged.endX[1] + disX < 0 && gameView.gameDragged.endX[1] + disX > 0 - (GameView.SCREEN_WIDTH << 1)) {
                gameView.gameDragged.setendX(gameView.gameDragged.endX[1] + disX, (byte) 1);
            }

            gameView.gameDragged.setendX(gameView.gameDragged.endX[0], (byte) 0);
            gameView.gameDragged.setendY(0, (byte) 0);
        } else {
            gameView.gameDragged.setdtNull();
            gameView.gameDragged.setendX(gameView.gameDragged.endX[0], (byte) 0);
            gameView.gameDragged.setendY(0, (byte) 0);
            gameView.gameDragged.setendX(gameView.gameDragged.endX[1], (byte) 1);
            gameView.gameDragged.setendY(0, (byte) 1);
        }
    }

    public void OnPointerReleased_Property(int x, int y) {
        Image icon_Role = GameView.getUiClip(555);
        Image img = GameView.getUiClip(835);
        int w = GameView.SCREEN_WIDTH;
        // The upper area on the property page extends below the tab strip, by a quarter of its
        // height plus 9/8 of the role icon.
        int h = img.getHeight() + (img.getHeight() >> 2) + (icon_Role.getHeight() >> 3) * 9;
        int disX;
        if (KUtils.isInRect(x, y, 0, 0, w, h)) {
            gameView.gameDragged.setdtNull();
            disX = x - gameView.gameDragged.startX[0];
            if (Math.abs(disX) < GameView.SCREEN_WIDTH >> 3) {
                gameView.gameDragged.setendX(gameView.gameDragged.endX[0], (byte) 0);
                gotoNewState(x, y);
            } else if (Math.abs(disX) >= GameView.SCREEN_WIDTH >> 3 && Math.abs(disX) < (GameView.SCREEN_WIDTH >> 3) << 1) {
                if (disX > 0) {//向右滑动
                    if (gameView.gameDragged.endX[0] < 0) {
                        gameView.gameDragged.setendX(gameView.gameDragged.endX[0] + (GameView.SCREEN_WIDTH >> 3), (byte) 0);
                    }
                } else {//向左滑动
                    if (gameView.gameDragged.endX[0] >= -(GameView.SCREEN_WIDTH >> 3)) {
                        gameView.gameDragged.setendX(gameView.gameDragged.endX[0] - (GameView.SCREEN_WIDTH >> 3), (byte) 0);
                    }

                }
            } else if (Math.abs(disX) >= (GameView.SCREEN_WIDTH >> 3) << 1) {
                if (disX > 0) {//向右滑动
                    if (gameView.gameDragged.endX[0] <= -(GameView.SCREEN_WIDTH >> 3) << 1) {
                        gameView.gameDragged.setendX(gameView.gameDragged.endX[0] + ((GameView.SCREEN_WIDTH >> 3) << 1), (byte) 0);
                    }
                } else {//向左滑动
                    if (gameView.gameDragged.endX[0] >= 0) {
                        gameView.gameDragged.setendX(gameView.gameDragged.endX[0] - ((GameView.SCREEN_WIDTH >> 3) << 1), (byte) 0);
                    }
                }
            }

            gameView.gameDragged.setendX(gameView.gameDragged.endX[1], (byte) 1);
            gameView.gameDragged.setendY(0, (byte) 1);

        } else if (KUtils.isInRect(x, y, 0, (img.getHeight() >> 2) * 6 + (icon_Role.getHeight() >> 3) * 9, GameView.SCREEN_WIDTH, (FONT_HEIGHT >> 2) * 30)) {
            gameView.gameDragged.setdtNull();
            disX = x - gameView.gameDragged.startX[1];
            // On the property page the lower band is clamped to one screen width of travel, 0 down
            // to -SCREEN_WIDTH, which is less than on the pet page.
            if (gameView.gameDragged.endX[1] + disX >= 0) {
                gameView.gameDragged.setendX(0, (byte) 1);
            } else if (gameView.gameDragged.endX[1] + disX <= 0 - GameView.SCREEN_WIDTH) {
                gameView.gameDragged.setendX(0 - GameView.SCREEN_WIDTH, (byte) 1);
            } else if (gameView.gameDragged.endX[1] + disX < 0 && gameView.gameDragged.endX[1] + disX > 0 - GameView.SCREEN_WIDTH) {
                gameView.gameDragged.setendX(gameView.gameDragged.endX[1] + disX, (byte) 1);
            }
            gameView.gameDragged.setendX(gameView.gameDragged.endX[0], (byte) 0);
            gameView.gameDragged.setendY(0, (byte) 0);
        } else {
            gameView.gameDragged.setdtNull();
            gameView.gameDragged.setendX(gameView.gameDragged.endX[0], (byte) 0);
            gameView.gameDragged.setendY(0, (byte) 0);
            gameView.gameDragged.setendX(gameView.gameDragged.endX[1], (byte) 1);
            gameView.gameDragged.setendY(0, (byte) 1);
        }
    }

}
