package cn.alrinex.liaozhai.client;

import java.util.Vector;
import javax.microedition.lcdui.Image;

public class SpecialUI implements IConst {

    /** 存放位置对应的物品 */
    public GameItem[] repairOb;
    // 0 表示装备，1表示陨铁或光芒石

    /**
     * 游戏调用类
     */
    GameView gameView;

    /**
     * 储存当前的物品
     */
    public GameItem curItem;
    /**
     * 我能修理的物品
     */
    private Vector myRepair;

    /**
     * 记录按下的拖动箭头: 0 无, 1 向上, 2 向下
     */
    private byte isPress;

    /**
     * 第二层当前的数据索引
     */
    public byte menuIndex0, menuIndex1, menuIndex2;

    public void OnPointerReleased_Configuration(int px, int py) {
        // 判断是否滑屏成功
        Image topBar = GameView.getUiClip(835);
        Image close = GameView.getUiClip(555);
        int width = GameView.SCREEN_WIDTH;
        // The swipe band is the top bar height, a quarter of it again, and nine eighths of the
        // close clip height. For example, a 40 px bar and a 16 px clip give 40 + 10 + 18 = 68.
        int atHeight = topBar.getHeight() + (topBar.getHeight() >> 2) + (close.getHeight() >> 3) * 9;

        if (KUtils.isInRect(px, py, 0, 0, width, atHeight)) {
            gameView.gameDragged.setdtNull();
            // 位移增量
            int delta = px - gameView.gameDragged.startX[0];
            // Thresholds are one eighth of the screen width. With SCREEN_WIDTH 240, a move under
            // 30 pixels is a tap, 30 to 59 scrolls one step of 30, and 60 or more scrolls two
            // steps.
            if (Math.abs(delta) < GameView.SCREEN_WIDTH >> 3) {// 位移太小,重置位置并当作点击
                gameView.gameDragged.setendX(gameView.gameDragged.endX[0], (byte) 0);
                gotoNewState(px, py);
            } else if (Math.abs(delta) >= GameView.SCREEN_WIDTH >> 3 && Math.abs(delta) < GameView.SCREEN_WIDTH >> 3 << 1) {// 滚动一层
                // The guards keep endX among 0, -step and -2*step when it starts on one of them. A
                // step right needs endX below 0, a step left needs endX at least -step, and two
                // steps need endX at -2*step or at 0.
                if (delta > 0) {
                    if (gameView.gameDragged.endX[0] < 0)
                    // 不移出界则滚动
                    {
                        gameView.gameDragged.setendX(gameView.gameDragged.endX[0] + (GameView.SCREEN_WIDTH >> 3), (byte) 0);
                    }
                } else {

                    if (gameView.gameDragged.endX[0] >= -(GameView.SCREEN_WIDTH >> 3))
                    // 不移出界则滚动
                    {
                        gameView.gameDragged.setendX(gameView.gameDragged.endX[0] - (GameView.SCREEN_WIDTH >> 3), (byte) 0);
                    }
                }
            } else if (Math.abs(delta) >= GameView.SCREEN_WIDTH >> 3 << 1)// 滚动两层
            {
                if (delta > 0) {
                    // Unary minus binds before the shift, so this compares against -(step) * 2,
                    // i.e. -60 when the step is 30.
                    if (gameView.gameDragged.endX[0] <= -(GameView.SCREEN_WIDTH >> 3) << 1)
                    // 不移出界则滚动
                    {
                        gameView.gameDragged.setendX(gameView.gameDragged.endX[0] + (GameView.SCREEN_WIDTH >> 3 << 1), (byte) 0);
                    }
                } else {
                    if (gameView.gameDragged.endX[0] >= 0)
                    // 不移出界则滚动
                    {
                        gameView.gameDragged.setendX(gameView.gameDragged.endX[0] - (GameView.SCREEN_WIDTH >> 3 << 1), (byte) 0);
                    }
                }
            }
        } else {
            // A release outside the band clears the drag, keeps endX where it is and puts endY
            // back to 0, so nothing scrolls.
            gameView.gameDragged.setdtNull();
            gameView.gameDragged.setendX(gameView.gameDragged.endX[0], (byte) 0);
            gameView.gameDragged.setendY(0, (byte) 0);
        }
    }

    public void OnPointerReleased_Flux(int px, int py) {
        // 判断是否滑屏成功
        Image topBar = GameView.getUiClip(835);
        Image close = GameView.getUiClip(555);
        int width = GameView.SCREEN_WIDTH;
        int atHeight = topBar.getHeight() + (topBar.getHeight() >> 2) + (close.getHeight() >> 3) * 9;

        // Same band, thresholds and bounds as OnPointerReleased_Configuration; only the tap
        // target, gotoNewState_System, differs.
        if (KUtils.isInRect(px, py, 0, 0, width, atHeight)) {
            gameView.gameDragged.setdtNull();
            // 位移增量
            int delta = px - gameView.gameDragged.startX[0];

            if (Math.abs(delta) < GameView.SCREEN_WIDTH >> 3) {// 位移太小,重置位置并当作点击
                gameView.gameDragged.setendX(gameView.gameDragged.endX[0], (byte) 0);
                gotoNewState_System(px, py);
            } else if (Math.abs(delta) >= GameView.SCREEN_WIDTH >> 3 && Math.abs(delta) < GameView.SCREEN_WIDTH >> 3 << 1) {// 滚动一层
                if (delta > 0) {
                    if (gameView.gameDragged.endX[0] < 0)
                    // 不移出界则滚动
                    {
                        gameView.gameDragged.setendX(gameView.gameDragged.endX[0] + (GameView.SCREEN_WIDTH >> 3), (byte) 0);
                    }
                } else {

                    if (gameView.gameDragged.endX[0] >= -(GameView.SCREEN_WIDTH >> 3))
                    // 不移出界则滚动
                    {
                        gameView.gameDragged.setendX(gameView.gameDragged.endX[0] - (GameView.SCREEN_WIDTH >> 3), (byte) 0);
                    }
                }
            } else if (Math.abs(delta) >= GameView.SCREEN_WIDTH >> 3 << 1)// 滚动两层
            {
                if (delta > 0) {
                    if (gameView.gameDragged.endX[0] <= -(GameView.SCREEN_WIDTH >> 3) << 1)
                    // 不移出界则滚动
                    {
                        gameView.gameDragged.setendX(gameView.gameDragged.endX[0] + (GameView.SCREEN_WIDTH >> 3 << 1), (byte) 0);
                    }
                } else {
                    if (gameView.gameDragged.endX[0] >= 0)
                    // 不移出界则滚动
                    {
                        gameView.gameDragged.setendX(gameView.gameDragged.endX[0] - (GameView.SCREEN_WIDTH >> 3 << 1), (byte) 0);
                    }
                }
            }
        } else {
            gameView.gameDragged.setdtNull();
            gameView.gameDragged.setendX(gameView.gameDragged.endX[0], (byte) 0);
            gameView.gameDragged.setendY(0, (byte) 0);
        }
    }

    /**
     * Releasing ends any arrow hold.
     */
    public void OnPointerReleased_Special_Repair(int px, int py) {
        isPress = 0;
    }

    /**
     * menuIndex2 0 puts focus in the grid, where menuIndex0 is the column and menuIndex1 the
     * absolute row. menuIndex2 1 puts focus in the side column, where menuIndex1 0 to 3 picks the
     * equipment slot, the material slot, the action button and the return-all button. type 0 sends
     * a special repair and type 1 a blessing.
     */
    public void OnPointerPress_Special_Repair(int px, int py, int type) {
        int uiX = 0;
        int uiY = 0;
        /** 每行最大格子数,每列最大格子数,滚动偏移行数 */
        int maxRow = 5, maxColumn = 5, maxdy = 0;
        // maxRow is the number of cells per row, and maxColumn is the number of visible rows,
        // whatever the names suggest.
        maxRow = GameView.is427X320 ? 4 : 5;
        // maxdy is how many rows the grid is scrolled, so that the selected row menuIndex1 stays
        // among the maxColumn visible rows. For example, menuIndex1 = 7 gives maxdy = 3, which
        // shows rows 3 to 7. The loop rows i below are visible rows, and i + maxdy is the stored
        // row.
        maxdy = Math.max(0, menuIndex1 - maxColumn + 1);

        Image topBar = GameView.getUiClip(835);
        Image attrBar = GameView.getUiClip(535);
        Image dragBar = GameView.getUiClip(915);

        uiY += topBar.getHeight() + FONT_HEIGHT;
        uiX += FONT_WIDTH;

        // 拖动箭头的中心x坐标
        int xx = ((attrBar.getWidth() + (FONT_WIDTH >> 1)) * maxRow) + (GameView.SCREEN_WIDTH >> 1) - (FONT_WIDTH >> 2) + (GameView.is427X320 ? 1 : 0) * FONT_WIDTH;

        // 左软键的坐标
        int xl = 5;
        int yl = GameView.SCREEN_HEIGHT - GameView.getUiClip(805).getHeight();
        int wl = GameView.getUiClip(805).getWidth();
        int hl = GameView.getUiClip(805).getHeight();

        // 右软键的坐标
        int xr = GameView.SCREEN_WIDTH - 5 - GameView.getUiClip(815).getWidth();
        int yr = GameView.SCREEN_HEIGHT - GameView.getUiClip(815).getHeight();
        int wr = GameView.getUiClip(815).getWidth();
        int hr = GameView.getUiClip(815).getHeight();

        // This branch consumes left soft key presses so they never reach the grid or button tests
        // below.
        if (KUtils.isInRect(px, py, xl, yl, wl, hl)) { // 左软键不处理
        } else if (KUtils.isInRect(px, py, xr, yr, wr, hr)) {
            // The selection is reset before leaving, so reopening starts at the first cell.
            clearCuePo();
            reset((byte) 0, (byte) 0, (byte) 0, (byte) 0);
            gameView.gotoNormal();
        } else if (KUtils.isInRect(px, py, xx - (dragBar.getWidth() >> 1), uiY, dragBar.getWidth(), dragBar.getHeight())) { // 向上拖动
            if (menuIndex2 <= 0) {
                // 箭头拖动
                if (--menuIndex1 < 0) {
                    menuIndex1 = 0;
                }
                // The cell index is row * maxRow + column. With 5 cells per row, row 2 column 3 is
                // item 13. An index past the list clears the cue instead.
                int titem = menuIndex1 * maxRow + menuIndex0;
                if (titem < myRepair.size()) {
                    GameItem tmp = (GameItem) myRepair.elementAt(titem);
                    int i = (attrBar.getWidth() + (FONT_WIDTH >> 1)) * (menuIndex0);
                    int x0 = (GameView.SCREEN_WIDTH >> 1) + i - (GameView.is427X320 ? 0 : 1) * FONT_WIDTH;
                    int y0 = ((attrBar.getHeight() + (FONT_HEIGHT >> 1)) * (menuIndex1)) + uiY;
                    // 触屏控制
                    gotoItem(tmp, x0 + 36, y0 + 36);
                } else {
                    clearCuePo();
                }
                isPress = 1;
            }
        } else if (KUtils.isInRect(px, py, xx - (dragBar.getWidth() >> 1), uiY + (FONT_HEIGHT >> 1) * 3 * 6, dragBar.getWidth(), dragBar.getHeight())) {// 向下拖动
            if (menuIndex2 <= 0) {

                // The row count covers at least one full page (4 x 5 = 20 or 5 x 5 = 25 cells)
                // even when fewer items exist. For example, 27 items with maxRow 5 round up to 6
                // rows, so menuIndex1 stops at 5.
                int temp = Math.max(((GameView.is427X320 ? 20 : 25)), myRepair.size());
                int temp1 = 0;
                if (menuIndex2 == 0) {
                    temp1 = temp / maxRow + (temp % maxRow == 0 ? 0 : 1);
                } else {
                    temp1 = maxRow;
                }

                if (++menuIndex1 > temp1 - 1) {
                    menuIndex1 = (byte) (temp1 - 1);
                }
                int titem = menuIndex1 * maxRow + menuIndex0;
                if (titem < myRepair.size()) {
                    GameItem tmp = (GameItem) myRepair.elementAt(titem);
                    int i = (attrBar.getWidth() + (FONT_WIDTH >> 1)) * (menuIndex0);
                    int x0 = (GameView.SCREEN_WIDTH >> 1) + i - (GameView.is427X320 ? 0 : 1) * FONT_WIDTH;
                    int y0 = ((attrBar.getHeight() + (FONT_HEIGHT >> 1)) * (menuIndex1)) + uiY;
                    // 触屏控制
                    gotoItem(tmp, x0 + 36, y0 + 36);
                } else {
                    clearCuePo();
                }
                isPress = 2;

            }
        } else if (KUtils.isInRect(px, py, (GameView.SCREEN_WIDTH >> 1) - FONT_WIDTH, uiY, (attrBar.getWidth() + (FONT_WIDTH >> 1)) * 5, (attrBar.getHeight() + (FONT_HEIGHT >> 1)) * maxColumn)) {
            for (byte i = 0; i < maxColumn; i++) {
                for (byte j = 0; j < maxRow; j++) {
                    int i1 = (attrBar.getWidth() + (FONT_WIDTH >> 1)) * (j);
                    int x0 = (GameView.SCREEN_WIDTH >> 1) + i1 - (GameView.is427X320 ? 0 : 1) * FONT_WIDTH;
                    int y0 = ((attrBar.getHeight() + (FONT_HEIGHT >> 1)) * (i)) + uiY;
                    if (KUtils.isInRect(px, py, x0, y0, attrBar.getWidth(), attrBar.getHeight())) {// 按下
                        // A second tap on the selected cell opens the item menu. The first tap
                        // only selects.
                        if (menuIndex0 == j && menuIndex1 == i + maxdy && menuIndex2 == 0) { // 再次按下已选中的格子
                            if (curItem != null) {
                                // Type 1 goes to slot 0, and type 2 with itemize 8 or 9 goes to
                                // slot 1. 添加 is offered only while that slot is empty. Other items
                                // open no menu here, but the data below is still passed on.
                                switch (curItem.itemType) {
                                case 1:
                                    if (repairOb[0] == null) {
                                        gameView.gameGui2Menu.gotoSecondMenu(new String[] { "添加", "查看" }, false, false, (byte) 0x42);
                                    } else {
                                        gameView.gameGui2Menu.gotoSecondMenu(new String[] { "查看" }, false, false, (byte) 0x42);
                                    }
                                    break;
                                case 2:
                                    switch (curItem.itemize) {
                                    case 8:
                                    case 9:
                                        if (repairOb[1] == null) {
                                            gameView.gameGui2Menu.gotoSecondMenu(new String[] { "添加", "查看" }, false, false, (byte) 0x42);
                                        } else {
                                            gameView.gameGui2Menu.gotoSecondMenu(new String[] { "查看" }, false, false, (byte) 0x42);
                                        }
                                        break;

                                    }
                                    break;
                                }
                                // The menu data is packed in this order: slots, repair list,
                                // current item, selection indices.
                                Vector<Object> nnb = new Vector<Object>();
                                nnb.addElement(repairOb);
                                nnb.addElement(myRepair);
                                nnb.addElement(curItem);
                                nnb.addElement(new byte[] { menuIndex0, menuIndex1, menuIndex2 });
                                gameView.gameGui2Menu.gotoSecondData(nnb);
                            } else {
                                int titem = menuIndex1 * maxRow + menuIndex0;
                                if (titem < myRepair.size()) {
                                    GameItem tmp = (GameItem) myRepair.elementAt(titem);
                                    // 触屏控制
                                    gotoItem(tmp, x0 + 36, y0 + 36);
                                } else {
                                    clearCuePo();
                                }
                            }
                            // This break leaves only the column loop. The remaining rows cannot
                            // match because cells do not overlap.
                            break;
                        } else {
                            // 保存序号记录
                            menuIndex0 = j;
                            // Stored as the absolute row, so the selection survives scrolling.
                            menuIndex1 = (byte) (i + maxdy);
                            menuIndex2 = 0;
                            int titem = menuIndex1 * maxRow + menuIndex0;
                            if (titem < myRepair.size()) {
                                GameItem tmp = (GameItem) myRepair.elementAt(titem);
                                // 触屏控制
                                gotoItem(tmp, x0 + 36, y0 + 36);
                            } else {
                                clearCuePo();
                            }
                        }
                    }
                }
            }
        } else if (KUtils.isInRect(px, py, uiX, uiY + (attrBar.getHeight() + (FONT_HEIGHT >> 1)) * 0, FONT_WIDTH * 10, attrBar.getHeight())) {
            // Side buttons take two taps. The first moves focus there and clears the cue, and the
            // second acts. 卸下 is offered only when the slot is filled.
            if (menuIndex2 == 1 && menuIndex1 == 0) { // 按下
                if (repairOb[0] != null) {
                    gameView.gameGui2Menu.gotoSecondMenu(new String[] { "卸下", "查看" }, false, false, (byte) 0x42);
                    Vector<Object> nnb = new Vector<Object>();
                    nnb.addElement(repairOb);
                    nnb.addElement(myRepair);
                    nnb.addElement(curItem);
                    nnb.addElement(new byte[] { menuIndex0, menuIndex1, menuIndex2 });
                    gameView.gameGui2Menu.gotoSecondData(nnb);
                }
            } else {
                clearCuePo();
                menuIndex0 = 0;
                menuIndex1 = 0;
                menuIndex2 = 1;
            }
        } else if (KUtils.isInRect(px, py, uiX, uiY + (attrBar.getHeight() + (FONT_HEIGHT >> 1)) * 1, FONT_WIDTH * 10, attrBar.getHeight())) {
            if (menuIndex2 == 1 && menuIndex1 == 1) { // 按下
                if (repairOb[1] != null) {
                    gameView.gameGui2Menu.gotoSecondMenu(new String[] { "卸下", "查看" }, false, false, (byte) 0x42);
                    Vector<Object> nnb = new Vector<Object>();
                    nnb.addElement(repairOb);
                    nnb.addElement(myRepair);
                    nnb.addElement(curItem);
                    nnb.addElement(new byte[] { menuIndex0, menuIndex1, menuIndex2 });
                    gameView.gameGui2Menu.gotoSecondData(nnb);
                }
            } else {
                clearCuePo();
                menuIndex0 = 0;
                menuIndex1 = 1;
                menuIndex2 = 1;
            }
        } else if (KUtils.isInRect(px, py, uiX, uiY + (attrBar.getHeight() + (FONT_HEIGHT >> 1)) * 2, FONT_WIDTH * 10, GameView.getUiClip(425).getHeight())) {
            if (menuIndex2 == 1 && menuIndex1 == 2) { // 进行
                // Equipment is checked before material, so with both slots empty only the
                // equipment prompt shows. A type other than 0 or 1 shows no material prompt and
                // sends nothing.
                if (repairOb[0] == null) {
                    // 装备不存在
                    gameView.gameGuiCue.gotoCue("请添加装备!", (byte) 0);
                } else if (repairOb[1] == null) {
                    // 材料不存在
                    switch (type) {
                    case 0:
                        gameView.gameGuiCue.gotoCue("请添加陨铁!", (byte) 0);
                        break;
                    case 1:
                        gameView.gameGuiCue.gotoCue("请添加光芒石!", (byte) 0);
                        break;
                    }

                }
                if (repairOb[0] != null && repairOb[1] != null) {
                    switch (type) {
                    case 0:
                        send_Special_Repair(repairOb[0].id, repairOb[1].id);
                        break;
                    case 1:
                        send_Blessing(repairOb[0].id, repairOb[1].id);
                        break;
                    }
                }
            } else {
                clearCuePo();
                menuIndex0 = 0;
                menuIndex1 = 2;
                menuIndex2 = 1;
            }
        } else if (KUtils.isInRect(px, py, uiX, uiY + (attrBar.getHeight() + (FONT_HEIGHT >> 1)) * 2 + (FONT_HEIGHT >> 1) * 3, FONT_WIDTH * 10, GameView.getUiClip(425).getHeight())) {
            if (menuIndex2 == 1 && menuIndex1 == 3) { // 按下
                // Returns both slot items to the list. A matching id raises that entry's num by 1,
                // otherwise the slot's object is appended. Either way the slot ends empty.
                for (int i = 0; i < repairOb.length; i++) {
                    if (repairOb[i] != null) {
                        boolean isNewOne = true;
                        for (int j = 0; j < myRepair.size(); j++) {
                            GameItem tamp = (GameItem) myRepair.elementAt(j);
                            if (repairOb[i].id == tamp.id) {
                                tamp.num += 1;
                                repairOb[i] = null;
                                isNewOne = false;
                                break;
                            }
                        }
                        if (isNewOne) {
                            myRepair.addElement(repairOb[i]);
                        }
                        repairOb[i] = null;
                    }
                }
                // Focus stays on the return-all button after returning.
                return;
            } else {
                clearCuePo();
                menuIndex0 = 0;
                menuIndex1 = 3;
                menuIndex2 = 1;
            }
        }
    }

    public void OnPointerReleased_My_Refine(int px, int py) {
        isPress = 0;
    }

}
