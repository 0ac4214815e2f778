package cn.alrinex.liaozhai.client;

import java.util.Vector;
import javax.microedition.lcdui.Image;

public class SpecialUI implements IConst {

    /**
     * packageItems is passed along with the menu data; bagItems holds the items shown in the grid
     * cells.
     */
    public Vector packageItems;
    public Vector bagItems;
    public byte menuIndex0;
    public byte menuIndex1;
    /**
     * This is the index of the selected grid cell: row * 6 + column.
     */
    public byte menuIndex2;//三级菜单光标位置
    public GameItem curItem;
    public GameItem tradeItem[][]; // 交易的物品
    public boolean isOpenBag;
    private boolean[] tradeLocked; // 锁定东西（物品） true 锁定  false 解锁
    public boolean isAuc;  //特殊模式：拍卖行处物品面板
    /**
     * This is the number of grid cells drawn, laid out six to a row.
     */
    private byte gridNum_Package;
    /**
     * 是否是修理面板
     */
    public boolean isRepair;
    /**
     * This picks the buy (0) or sell (1) menu in the shop modes.
     */
    private byte isPressType;

    GameView gameView;

    /**
     * This handles a touch on the bag grid. It checks the close button first, then finds the
     * touched cell (36 x 36 hit box on a 42 px pitch). A second tap on the same cell opens the
     * second-level menu that fits the current gameState or mode, then hands that menu the panel
     * state.
     */
    public void OnPointerPress_Bag(int x, int y) {
        int offsetX = 21;
        int offsetY = 42;

        // Rows are the cell count divided by 6, rounded up. For example, 14 cells give 2 + 1 = 3
        // rows.
        int line = gridNum_Package / 6 + (gridNum_Package % 6 > 0 ? 1 : 0);
        int columnNum = 6;
        // This centres the panel horizontally. Its width is two 21 px margins plus six 42 px
        // columns, 294 px in all. On a 360 px wide screen, rectX = (360 - 294) / 2 = 33.
        int rectX = (GameView.SCREEN_WIDTH - (offsetX * 2 + 42 * columnNum)) >> 1;
        // This centres the panel vertically on a height of (gridNum_Package >> 3, plus 1 if there
        // is a remainder by 6, plus 3) rows of 42 px. For example, 14 cells give (1 + 1 + 3) * 42
        // = 210 px.
        int rectY = (GameView.SCREEN_HEIGHT - ((gridNum_Package >> 3) + (gridNum_Package % 6 > 0 ? 1 : 0) + 3) * 42) >> 1;
        int rectW = 36;
        int rectH = 36;
        // The close button sits 252 px right of the panel's left edge and one row below the last
        // grid row.
        int rightX = rectX + 231 + 21;
        int rightY = rectY + (line + 1) * 42;
        Image xImg = GameView.getUiClip(815);
        // The close button is tested before the grid, so a tap that falls on both closes the bag.
        // Closing resets the cursor to 0.
        if (KUtils.isInRect(x, y, rightX, rightY, xImg.getWidth(), xImg.getHeight())) {
            clearCuePo();
            menuIndex2 = 0;
            isOpenBag = false;
            return;
        }


        for (int i = 0; i < line; ++i) {
            // The last row may be partial, so each row draws at most 6 cells and never more than
            // remain. With 14 cells the rows hold 6, 6 and 2.
            int lastC = gridNum_Package - i * columnNum;
            int row = lastC >= columnNum ? columnNum : lastC;
            for (int j = 0; j < row; ++j) {
                int num = i * columnNum + j;
                // Columns are 42 px apart but the hit box is 36 px, so a tap in the 6 px gap
                // between cells selects nothing.
                int xx = rectX + offsetX + j * offsetY + 2;
                int yy = rectY + offsetY + i * offsetY;
                //判断此时用户按得是哪个物品
                if (KUtils.isInRect(x, y, xx, yy, rectW, rectH)) {
                    GameItem temp;
                    // The first tap on a cell only moves the cursor and shows the item's details;
                    // a second tap on the same cell opens the action menu. A byte cursor holds
                    // cell indices up to 127.
                    if (menuIndex2 != num) {
                        //如果现在点得物品并不是之前点得那个物品
                        menuIndex2 = (byte) num;
                        clearCuePo();
                        // The grid can have more cells than items, so a tap on an empty cell moves
                        // the cursor but shows no item.
                        if (menuIndex2 < bagItems.size()) {
                            temp = (GameItem) bagItems.elementAt(menuIndex2);
                            // The item details are anchored at the cell's bottom-right corner.
                            gotoItem(temp, xx + rectW, yy + rectH);
                        }

                    } else {
                        // 如果点得物品是当前的物品
                        if (curItem == null) {
                            menuIndex2 = (byte) num;
                            clearCuePo();
                            if (menuIndex2 < bagItems.size()) {
                                temp = (GameItem) bagItems.elementAt(menuIndex2);
                                gotoItem(temp, xx + rectW, yy + rectH);
                            }

                        } else {
                            // The checks run in this order, so isAuc and isRepair only take effect
                            // when gameState is none of 30, 29, 123, 103 or 31, and the default
                            // menu only when all of them fail.
                            if (GameView.gameState == 30) {//商店物品

                                // An itemType outside 1 to 4 opens no menu, but the data vector is
                                // still passed on.
                                switch (curItem.itemType) {//物品分类
                                    case 1:// 装备
                                    case 3:// 任务物品
                                    case 4:// 其他物品
                                        // isPressType 0 offers buying and 1 offers selling. Any
                                        // other value shows no menu, but the data is still sent
                                        // below.
                                        if (isPressType == 0 && curItem != null) {
                                            gameView.gameGui2MenuCopy.gotoSecondMenu(new String[]{
                                                        "购买", "查看"},
                                                    false, false,
                                                    (byte) 74);
                                        } else if (isPressType == 1 && curItem != null) {
                                            gameView.gameGui2MenuCopy.gotoSecondMenu(new String[]{
                                                        "出售", "查看"},
                                                    false, false,
                                                    (byte) 74);
                                        }
                                        break;
                                    case 2:// 药品
                                        switch (curItem.itemize) {
                                            // A treasure chest offers "open" in every mode instead
                                            // of the mode's own action.
                                            case 7:// 宝箱
                                                gameView.gameGui2MenuCopy.gotoSecondMenu(new String[]{
                                                            "打开", "查看"},
                                                        false, false,
                                                        (byte) 74);
                                                break;
                                            default:
                                                gameView.gameGui2MenuCopy.gotoSecondMenu(new String[]{
                                                            "出售", "查看"},
                                                        false, false,
                                                        (byte) 74);
                                                break;
                                        }
                                        break;
                                }
                                // The data vector is positional: item lists, curItem, tradeItem,
                                // cursor bytes, then the open flag. The trade branch puts
                                // tradeLocked in the last slot instead, and the repair branch
                                // sends only three elements, so keep each branch's order as it is.
                                Vector cc = new Vector();
                                cc.addElement(packageItems);
                                cc.addElement(bagItems);

                                cc.addElement(curItem);

                                cc.addElement(tradeItem);
                                // The cursor bytes and the open flag are copied into new arrays,
                                // so later cursor moves do not change what the menu holds.
                                cc.addElement(new byte[]{menuIndex0, menuIndex1, menuIndex2});
                                cc.addElement(new boolean[]{isOpenBag});
                                gameView.gameGui2MenuCopy.gotoSecondData(cc);
                            } else if (GameView.gameState == 29) {
                                switch (curItem.itemType) {
                                    case 1:// 装备
                                    case 3:// 任务物品
                                    case 4:// 其他物品
                                        if (isPressType == 0 && curItem != null) {
                                            gameView.gameGui2MenuCopy.gotoSecondMenu(new String[]{
                                                        "购买", "查看"},
                                                    false, false,
                                                    (byte) 74);
                                        } else if (isPressType == 1 && curItem != null) {
                                            // In this mode, items on the sell side can only be
                                            // viewed.
                                            gameView.gameGui2MenuCopy.gotoSecondMenu(new String[]{
                                                        "查看"},
                                                    false, false,
                                                    (byte) 74);
                                        }
                                        break;
                                    case 2:// 药品
                                        switch (curItem.itemize) {
                                            case 7:// 宝箱
                                                gameView.gameGui2MenuCopy.gotoSecondMenu(new String[]{
                                                            "打开", "查看"},
                                                        false, false,
                                                        (byte) 74);
                                                break;
                                            default:
                                                gameView.gameGui2MenuCopy.gotoSecondMenu(new String[]{
                                                            "查看"},
                                                        false, false,
                                                        (byte) 74);
                                                break;
                                        }
                                        break;
                                }
                                Vector cc = new Vector();
                                cc.addElement(packageItems);
                                cc.addElement(bagItems);

                                cc.addElement(curItem);

                                cc.addElement(tradeItem);
                                cc.addElement(new byte[]{menuIndex0, menuIndex1, menuIndex2});
                                cc.addElement(new boolean[]{isOpenBag});
                                gameView.gameGui2MenuCopy.gotoSecondData(cc);
                            } else if (GameView.gameState == 123) {
                                gameView.gameGui2MenuCopy.gotoSecondMenu(new String[]{"查看"},
                                        false, false,
                                        (byte) 74);

                                Vector cc = new Vector();
                                cc.addElement(packageItems);
                                cc.addElement(bagItems);

                                cc.addElement(curItem);

                                cc.addElement(tradeItem);
                                cc.addElement(new byte[]{menuIndex0, menuIndex1, menuIndex2});
                                cc.addElement(new boolean[]{isOpenBag});
                                gameView.gameGui2MenuCopy.gotoSecondData(cc);
                            } else if (GameView.gameState == 103) {//存入
                                switch (curItem.itemType) {//类型
                                    case 1:// 装备
                                    case 3:// 任务物品
                                    case 4:// 其他物品
                                        gameView.gameGui2MenuCopy.gotoSecondMenu(new String[]{
                                                    "存入", "查看"},
                                                false, false,
                                                (byte) 74);
                                        break;
                                    case 2:// 药品
                                        switch (curItem.itemize) {
                                            case 7:// 宝箱
                                                gameView.gameGui2MenuCopy.gotoSecondMenu(new String[]{
                                                            "打开", "查看"},
                                                        false, false,
                                                        (byte) 74);
                                                break;
                                            default:
                                                gameView.gameGui2MenuCopy.gotoSecondMenu(new String[]{
                                                            "存入", "查看"},
                                                        false, false,
                                                        (byte) 74);
                                                break;
                                        }
                                        break;
                                }
                                Vector cc = new Vector();
                                cc.addElement(packageItems);
                                cc.addElement(bagItems);

                                cc.addElement(curItem);

                                cc.addElement(tradeItem);
                                cc.addElement(new byte[]{menuIndex0, menuIndex1, menuIndex2});
                                cc.addElement(new boolean[]{isOpenBag});
                                gameView.gameGui2MenuCopy.gotoSecondData(cc);
                            } else if (GameView.gameState == 31) {//交易（交换）
                                if (curItem.itemType == 2 && curItem.itemize == 7) {
                                    gameView.gameGui2MenuCopy.gotoSecondMenu(new String[]{
                                                "打开", "查看"},
                                            false, false,
                                            (byte) 74);
                                } else {
                                    gameView.gameGui2MenuCopy.gotoSecondMenu(new String[]{
                                                "添加", "查看"},
                                            false, false,
                                            (byte) 74);
                                }

                                Vector cc = new Vector();
                                cc.addElement(packageItems);
                                cc.addElement(bagItems);

                                cc.addElement(curItem);

                                cc.addElement(tradeItem);
                                cc.addElement(new byte[]{menuIndex0, menuIndex1, menuIndex2});
                                // This passes the tradeLocked array itself, not a copy, so later
                                // changes to the locks are visible through the menu data.
                                cc.addElement(tradeLocked);
                                gameView.gameGui2MenuCopy.gotoSecondData(cc);

                            } else if (isAuc) {//拍卖
                                if (curItem.itemType == 2 && curItem.itemize == 7) {
                                    gameView.gameGui2MenuCopy.gotoSecondMenu(new String[]{
                                                "打开", "查看"},
                                            false, false,
                                            (byte) 74);
                                } else {

                                    gameView.gameGui2MenuCopy.gotoSecondMenu(new String[]{
                                                "寄售物品", "查看"},
                                            false, false,
                                            (byte) 74);
                                }
                                Vector cc = new Vector();
                                cc.addElement(packageItems);
                                cc.addElement(bagItems);

                                cc.addElement(curItem);

                                cc.addElement(tradeItem);
                                cc.addElement(new byte[]{menuIndex0, menuIndex1, menuIndex2});
                                cc.addElement(new boolean[]{isOpenBag});
                                gameView.gameGui2MenuCopy.gotoSecondData(cc);
                            } else if (isRepair) {

                                if (curItem.itemType == 2 && curItem.itemize == 7) {
                                    // The repair menu uses id 67, while every other branch uses
                                    // 74.
                                    gameView.gameGui2MenuCopy.gotoSecondMenu(new String[]{
                                                "打开", "查看"},
                                            false, false,
                                            (byte) 67);
                                } else {
                                    gameView.gameGui2MenuCopy.gotoSecondMenu(new String[]{
                                                "修理", "查看"},
                                            false, false,
                                            (byte) 67);
                                }
                                Vector cc = new Vector();
                                cc.addElement(packageItems);
                                cc.addElement(curItem);
                                cc.addElement(new byte[]{menuIndex0, menuIndex1, menuIndex2});
                                gameView.gameGui2MenuCopy.gotoSecondData(cc);
                            } else {
                                switch (curItem.itemType) { // 物品分类属性
                                    case 1: // 装备装置
                                        // Equipment only gets a menu when menuIndex1 is 2 or more.
                                        // Otherwise no menu opens, but the data is still sent.
                                        if (menuIndex1 >= 2) {

                                            // itemize indexes IText.EQU directly, so it must stay
                                            // inside that table.
                                            switch (curItem.itemize) {
                                                case 11:
                                                    // Type 11 takes row 1 for useState 1. Every other
                                                    // type takes EQU_PET for useState 1 and row 0 for
                                                    // useState 0 or 2.
                                                    if (curItem.useState == 0) {
                                                        gameView.gameGui2MenuCopy.gotoSecondMenu(
                                                                IText.EQU[curItem.itemize][0],
                                                                false, false,
                                                                (byte) 74);
                                                    } else if (curItem.useState == 1) {
                                                        gameView.gameGui2MenuCopy.gotoSecondMenu(
                                                                IText.EQU[curItem.itemize][1],
                                                                false, false,
                                                                (byte) 74);
                                                    }

                                                    break;
                                                default:
                                                    if (curItem.useState == 0) {
                                                        gameView.gameGui2MenuCopy.gotoSecondMenu(
                                                                IText.EQU[curItem.itemize][0],
                                                                false, false,
                                                                (byte) 74);
                                                    } else if (curItem.useState == 2) {
                                                        gameView.gameGui2MenuCopy.gotoSecondMenu(
                                                                IText.EQU[curItem.itemize][0],
                                                                false, false,
                                                                (byte) 74);
                                                    } else if (curItem.useState == 1) {
                                                        gameView.gameGui2MenuCopy.gotoSecondMenu(
                                                                IText.EQU_PET,
                                                                false, false,
                                                                (byte) 74);
                                                    }
                                                    break;
                                            }
                                        }
                                        break;
                                    case 2: // 药品
                                        switch (curItem.itemize) {
                                            case 2:
                                                if (curItem.useState == 0) {
                                                    gameView.gameGui2MenuCopy.gotoSecondMenu(
                                                            IText.ITEMTYPE_CONSUME_POTIONS_CATCHET[0],
                                                            false, false,
                                                            (byte) 74);
                                                } else if (curItem.useState == 1) {
                                                    gameView.gameGui2MenuCopy.gotoSecondMenu(
                                                            IText.ITEMTYPE_CONSUME_POTIONS_CATCHET[1],
                                                            false, false,
                                                            (byte) 74);
                                                }
                                                break;
                                            default:
                                                // itemize indexes IText.CONSUME directly, so it must
                                                // be a valid index there.
                                                gameView.gameGui2MenuCopy.gotoSecondMenu(
                                                        IText.CONSUME[curItem.itemize],
                                                        false, false,
                                                        (byte) 74);
                                                break;
                                        }
                                        break;
                                    case 3:// 任务物品
                                        gameView.gameGui2MenuCopy.gotoSecondMenu(
                                                IText.ITEMTYPE_TASKOBJECT[0],
                                                false, false,
                                                (byte) 74);
                                        break;
                                    case 4:// 其他物品
                                        gameView.gameGui2MenuCopy.gotoSecondMenu(
                                                IText.ITEMTYPE_OTHEROBJECT[0],
                                                false, false,
                                                (byte) 74);
                                        break;

                                }
                                Vector cc = new Vector();
                                cc.addElement(packageItems);
                                cc.addElement(bagItems);

                                cc.addElement(curItem);

                                cc.addElement(tradeItem);

                                cc.addElement(new byte[]{menuIndex0, menuIndex1, menuIndex2});
                                cc.addElement(new boolean[]{isOpenBag});
                                gameView.gameGui2MenuCopy.gotoSecondData(cc);
                            }
                        }
                    }
                    // Only the first cell hit is handled. A tap that hits neither the close button
                    // nor any cell does nothing.
                    return;
                }
            }
        }

    }

    public void OnKeyDown_Bag(int scanCode) {
    }
}
