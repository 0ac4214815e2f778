package cn.alrinex.liaozhai.client;
import cn.alrinex.pgup.client.Message;

import java.util.Vector;
import javax.microedition.lcdui.Image;

public class SpecialUI implements IConst {
    public long emailID;
    public int emailMoney;
    public boolean isAddEmailRec;
    public GameItem[] acc;
    public String emailTitle;
    public String emailName;
    public String emailText;

    /**
     * These indices are shared between screens. On the mail screen, menuIndex0 is the field (0
     * recipient, 1 title, 2 body, 3 attachment, 4 coins) and menuIndex1 is the attachment slot
     * 0..3. On the skill tree, menuIndex0 is the slot and menuIndex1 is the tree.
     */
    public byte menuIndex0;
    public byte menuIndex1;
    public byte menuIndex;
    public byte menuIndex2;

    GameView gameView;

    public void OnPointerPress_Send_eMail(int px, int py) {
        int x = 0;
        int y = 0;
        int wara = 42, side = 32;
        Image img = GameView.getUiClip(835);
        int leftW = GameView.getUiClip(805).getWidth();
        int leftH = GameView.getUiClip(805).getHeight();
        int rightW = GameView.getUiClip(815).getWidth();
        int rightH = GameView.getUiClip(815).getHeight();
        // The rows start one font height below the header image. The title is 1.5 font heights
        // below the recipient, the body is 3 below, and the attachment and coin row is 9 below.
        // With a font height of 20, these offsets are 30, 60 and 180, and the body box is 24 * 5 =
        // 120 high.
        y += img.getHeight() + FONT_HEIGHT;
        x += FONT_WIDTH;
        if (KUtils.isInRect(px, py,
                5,
                GameView.SCREEN_HEIGHT - leftH,
                leftW,
                leftH)) { //发送
            // The elements are added in a fixed order, and each is a different array type.
            // Anything that reads this list has to pick them by position, so keep the order when
            // adding a field.
            gameView.gameGui2Menu.gotoSecondMenu(IText.SEND_MAIL_INFO, false, false, (byte) 92);
            Vector<Object> nns = new Vector<>();
            nns.addElement(acc);
            nns.addElement(new String[]{
                    IText.BIN_FRIEND_LIST, emailTitle, emailName, emailText,
            });
            nns.addElement(new long[]{emailID});
            nns.addElement(new int[]{emailMoney});
            nns.addElement(new byte[]{
                    menuIndex0,
                    menuIndex1,

            });
            nns.addElement(new boolean[]{
                    isAddEmailRec,
            });
            gameView.gameGui2Menu.gotoSecondData(nns);
        } else if (KUtils.isInRect(px, py,
                GameView.SCREEN_WIDTH - 5 - rightW,
                GameView.SCREEN_HEIGHT - rightH,
                rightW,
                rightH)) { //返回
            clearCuePo();
            reset((byte) 0, (byte) 0, (byte) 0, (byte) 0);
            removeAcc((byte) 0, menuIndex1);
            reset_eMail(0, "", "", "", null, 0);
            gameView.OnSwitch((byte) 23);
        } else if (KUtils.isInRect(px, py,
                x + (FONT_WIDTH << 2),
                y,
                GameView.SCREEN_WIDTH - x - 70,
                FONT_HEIGHT)) {//收件人名称
            // The first tap on a field only selects it. Tapping the field that is already selected
            // opens its editor.
            if (menuIndex0 == 0) {
                gameView.gameForm = new GameForm(gameView);
                gameView.gameForm.OnForm((byte) 11);
            } else {
                menuIndex0 = 0;
            }
        } else if (KUtils.isInRect(px, py,
                x + (FONT_WIDTH << 2),
                y + (FONT_HEIGHT >> 1) * 3,
                GameView.SCREEN_WIDTH - x - 70,
                FONT_HEIGHT)) {//标题
            if (menuIndex0 == 1) {
                gameView.gameForm = new GameForm(gameView);
                gameView.gameForm.OnForm((byte) 11);
            } else {
                menuIndex0 = 1;
            }
        } else if (KUtils.isInRect(px, py,
                x + (FONT_WIDTH << 2),
                y + ((FONT_HEIGHT >> 1) * 6),
                GameView.SCREEN_WIDTH - (x << 1),
                (FONT_HEIGHT + 4) * 5)) {//正文
            if (menuIndex0 == 2) {
                gameView.gameForm = new GameForm(gameView);
                gameView.gameForm.OnForm((byte) 11);
            } else {
                menuIndex0 = 2;
            }
        } else if (KUtils.isInRect(px, py,
                x + (FONT_WIDTH * 3) + 210,
                y + ((FONT_HEIGHT >> 1) * 6) + FONT_HEIGHT * 6,
                168,
                FONT_HEIGHT)) {//铜币
            if (menuIndex0 == 4) {
                // The coin amount is capped at the role's current coin.
                gameView.gameGuiSetNum.gotoSetNum("请输入铜币数量:", 0, GameView.role.coin, 60, null, null, null, null);
            } else {
                menuIndex0 = 4;
            }
        } else {
            for (int i = 0; i < 4; i++) {
                // There are four square slots, 32 px wide and 42 px apart, leaving a 10 px gap.
                // The item popup opens 42 px to the right of the tapped slot.
                if (KUtils.isInRect(px, py,
                        x + (FONT_WIDTH * 3) + i * wara,
                        y + ((FONT_HEIGHT >> 1) * 6) + FONT_HEIGHT * 6,
                        side,
                        side)) {//物品
                    if (menuIndex0 == 3 && menuIndex1 == i) {
                        // A slot counts as empty when the array or the item is null or the item id
                        // is 0. Tapping an empty slot that is already selected opens the goods
                        // picker. Tapping a filled one removes its item.
                        if (acc == null || acc[menuIndex1] == null || acc[menuIndex1].id == 0) {
                            Vector<Object> add = new Vector<>();
                            add.addElement(acc);
                            gotoAddGoods(add, (byte) 0, (byte) 1);
                        } else {
                            removeAcc((byte) 1, menuIndex1);
                            clearCuePo();
                        }
                    } else {
                        clearCuePo();
                        menuIndex0 = 3;
                        menuIndex1 = (byte) i;
                        gotoItem(acc != null
                                        ? acc[menuIndex1]
                                        : null,
                                x + (FONT_WIDTH * 3) + menuIndex1 * wara + 42,
                                y + ((FONT_HEIGHT >> 1) * 6) + FONT_HEIGHT * 6);
                    }
                    // Slots do not overlap, so the first hit ends the search.
                    break;
                }
            }
        }
    }

    public void OnKeyDown_Send_eMail(int scanCode) {
        // The key codes are single-bit values, so each case matches exactly one key.
        switch (scanCode) {
            case 8192: // 上
                // The byte goes to -1 when decremented at 0, and this puts it back to 0. The field
                // index stays within 0..4.
                if (--menuIndex0 < 0) {
                    menuIndex0 = 0;
                }
                break;
            case 16384: // 下
                if (++menuIndex0 > 4) {
                    menuIndex0 = 4;
                }
                break;
            case 32768: // 左
                // Left and right only move between attachment slots, clamped to 0..3.
                if (menuIndex0 == 3) {
                    if (--menuIndex1 < 0) {
                        menuIndex1 = 0;
                    }
                }
                break;
            case 65536: // 右
                if (menuIndex0 == 3) {
                    if (++menuIndex1 > 3) {
                        menuIndex1 = 3;
                    }
                }
                break;
            // The back key removes the attachment and clears the mail form, but it does not run
            // clearCuePo or reset the way the back button does.
            case 524288: // 返回
                removeAcc((byte) 0, menuIndex1);
                reset_eMail(0, "", "", "", null, 0);
                gameView.OnSwitch((byte) 23);
                break;
        }
    }

    byte[][] isAdvanced;
    boolean[][] isStudy;
    short[][] skillIcon;
    byte[][] skillTreeLev;
    String[][] skillTree_Info;
    String[] skillTree_Name;
    int[][] returnSkillID;
    Image[][] skillIconImg;
    short undisTP;
    short[] disTp;

    public void recv_Skill_List(Message msg) {
        this.skillIconImg = null;
        // The fields are read one after another in the order the server sends them. Moving or
        // dropping a read shifts every read after it.
        undisTP = msg.getShort();
        disTp = new short[2];
        disTp[0] = msg.getShort();
        disTp[1] = msg.getShort();

        // This is a signed byte, so it must be 0..127 for the array sizes below.
        byte num = msg.getByte();

        skillIcon = new short[num][12];
        skillTreeLev = new byte[num][12];
        skillIconImg = new Image[num][12];
        isAdvanced = new byte[num][12];
        isStudy = new boolean[num][12];
        returnSkillID = new int[num][12];
        skillTree_Info = new String[num][12];
        skillTree_Name = new String[num];
        for (int i = 0; i < num; i++) {
            skillTree_Name[i] = msg.getString();
            byte num1 = msg.getByte();
            // This keeps the cursor inside each tree's slot count. If it is past the last slot of
            // any tree read, it goes back to 0.
            menuIndex0 = menuIndex0 > (num1 - 1) ? 0 : menuIndex0;
            // num1 must not be more than 12, the fixed row width. Slots past num1 keep their
            // default values: 0, false or null.
            for (int j = 0; j < num1; j++) {
                skillIcon[i][j] = msg.getShort();               //技能图标
                skillTreeLev[i][j] = msg.getByte();             //级别
                isAdvanced[i][j] = msg.getByte();               //升级标识
                isStudy[i][j] = msg.getBoolean();               //点黄标识
                returnSkillID[i][j] = msg.getInt();             //服务器ID
                skillTree_Info[i][j] = msg.getString();         //技能描述
                // An icon id with no matching clip falls back to clip 209, so every slot read from
                // the message has an image.
                skillIconImg[i][j] = GameView.getUiClip(skillIcon[i][j]);
                if (skillIconImg[i][j] == null) {
                    skillIconImg[i][j] = GameView.getUiClip(209);
                }
            }
        }
        if (gameView.isGuide) {
            // The guide step is capped: a step of 2 or more becomes 3, and steps 0 and 1 stay as
            // they are.
            gameView.setGuide(gameView.isGuide, gameView.guideStep >= 2 ? (byte) 3 : gameView.guideStep, (byte) 3);
        }
        gameView.OnSwitch((byte) 101);     //显示技能树
    }

    public void OnShow_Skill_Tree(int[] dtX, int[] dtY, int[] endX, int[] endY, String str, boolean _isGuide, byte _guideStep, byte _guideType) {
        int x = 0;
        int y = 0;

        // Each tree panel is 3/8 of the screen width, and each of its 3 columns is a third of
        // that. For example, a screen width of 800 gives w = 400 - 100 = 300 and side = 100. The
        // panels then start at x = 50 and x = 450 and are 400 high.
        int w = (GameView.SCREEN_WIDTH >> 1) - (GameView.SCREEN_WIDTH >> 3);
        int side = w / 3;
        y += drawIcon_Title_Up(dtX, dtY, endX, endY, str);

        //大矩形框
        GameUI.fillRect((GameView.SCREEN_WIDTH >> 4) + x, y, w, side << 2, 0xe7e6dc);
        GameUI.fillRect((GameView.SCREEN_WIDTH >> 1) + x + (GameView.SCREEN_WIDTH >> 4), y, w, side << 2, 0xe7e6dc);

        //平铺
        GameUI.fillRect((GameView.SCREEN_WIDTH >> 4) + x, y, w, FONT_HEIGHT, 0xBA814D);
        GameUI.fillRect((GameView.SCREEN_WIDTH >> 1) + x + (GameView.SCREEN_WIDTH >> 4), y, w, FONT_HEIGHT, 0xBA814D);

        // Two tree names are drawn here, so the skill list must hold at least two trees.
        GameUI.drawString(skillTree_Name[0],
                (GameView.SCREEN_WIDTH >> 2) + x,
                y,
                (byte) 1,
                17);
        GameUI.drawString(skillTree_Name[1],
                (GameView.SCREEN_WIDTH >> 2) * 3 + x,
                y,
                (byte) 1,
                17);

        int skillTreeNum = skillTree_Info.length;
        int skillTreeInfoNum = skillTree_Info[menuIndex1].length;
        // The back button clears skillIconImg, so the images are rebuilt here from skillIcon on
        // the next draw. The row width comes from the current tree, but every row is allocated 12
        // wide, so this covers all 12 slots.
        if (this.skillIconImg == null) {
            this.skillIconImg = new Image[skillTreeNum][skillTreeInfoNum];
            for (int i = 0; i < skillTreeNum; i++) {
                for (int j = 0; j < skillTreeInfoNum; j++) {
                    this.skillIconImg[i][j] = GameView.getUiClip(skillIcon[i][j]);
                }
            }
        }

        Image grid = GameView.getUiClip(535);
        Image arrow = GameView.getUiClip(119);
        Image add = GameView.getUiClip(129);
        Image tmp = GameView.getUiClip(335);

        int x0;
        int y0;
        // The level digits strip is cut into 11 equal cells. The level number is drawn in the
        // icon's bottom-right corner.
        int pW = tmp.getWidth() / 11;
        int pH = tmp.getHeight();
        for (int i = 0; i < skillTreeInfoNum; i++) {
            //grid
            x0 = (GameView.SCREEN_WIDTH >> 4) + x + (i % 3) * side + ((side - grid.getWidth()) >> 1);
            // The slots sit 3 to a row, and rows are 42 px apart, starting 2 font heights below
            // the panel top. Slot 7, for example, is in column 1 of row 2.
            y0 = y + (i / 3) * 42 + (FONT_HEIGHT << 1);
            //icon
            x0 += (grid.getWidth() - this.skillIconImg[0][i].getWidth()) >> 1;
            y0 += (grid.getHeight() - this.skillIconImg[0][i].getHeight()) >> 1;
            KUtils.drawImage(GameView.g, this.skillIconImg[0][i], x0, y0, 20);
            //level
            if (tmp != null) {
                KUtils.drawPicNum(GameView.g, tmp, skillTreeLev[0][i], x0 + this.skillIconImg[0][i].getWidth() - pW, y0 + this.skillIconImg[0][i].getHeight() - pH, pW, 20);
            }
            // A studyable slot gets the add marker only while undisTP > 0. A slot that is neither
            // studyable nor above level 0 is drawn under the alpha overlay.
            if (isStudy[0][i]) {
                if (undisTP > 0) {//是否显示黄点
                    x0 += grid.getWidth() - add.getWidth();
                    y0 += grid.getHeight() - add.getHeight();
                    KUtils.drawImage(GameView.g, add, x0, y0, 40);
                }
            } else {
                if (!isStudy[0][i] && skillTreeLev[0][i] > 0) {

                } else {
                    x0 = (GameView.SCREEN_WIDTH >> 4) + x + (i % 3) * side + ((side - grid.getWidth()) >> 1);
                    y0 = y + (i / 3) * 42 + (FONT_HEIGHT << 1);
                    GameUI.drawAlphaRect(GameView.g, x0, y0, grid.getWidth(), grid.getHeight(), true);
                }
            }
            if (isAdvanced[0][i] == 1) {//是否显示升级箭头
                x0 = (GameView.SCREEN_WIDTH >> 4) + x + (i % 3) * side + (grid.getWidth() / 2) + arrow.getWidth();
                y0 = y + (i / 3) * 42 + grid.getHeight();
                KUtils.drawImage(GameView.g, arrow, x0, y0, 20);
            }

        }

        for (int i = 0; i < skillTreeInfoNum; i++) {
            //grid
            x0 = (GameView.SCREEN_WIDTH >> 1) + (GameView.SCREEN_WIDTH >> 4) + (i % 3) * side + ((side - grid.getWidth()) >> 1);
            y0 = y + (i / 3) * 42 + (FONT_HEIGHT << 1);
            //icon
            x0 += (grid.getWidth() - this.skillIconImg[1][i].getWidth()) >> 1;
            y0 += (grid.getHeight() - this.skillIconImg[1][i].getHeight()) >> 1;
            KUtils.drawImage(GameView.g, this.skillIconImg[1][i], x0, y0, 20);
            //level
            if (tmp != null) {
                KUtils.drawPicNum(GameView.g, tmp, skillTreeLev[1][i], x0 + this.skillIconImg[1][i].getWidth() - pW, y0 + this.skillIconImg[1][i].getHeight() - pH, pW, 20);
            }
            if (isStudy[1][i]) {
                if (undisTP > 0) {//是否显示黄点
                    x0 += grid.getWidth() - add.getWidth();
                    y0 += grid.getHeight() - add.getHeight();
                    KUtils.drawImage(GameView.g, add, x0, y0, 40);
                }
            } else {
                if (!isStudy[1][i] && skillTreeLev[1][i] > 0) {

                } else {
                    x0 = (GameView.SCREEN_WIDTH >> 1) + (GameView.SCREEN_WIDTH >> 4) + (i % 3) * side + ((side - grid.getWidth()) >> 1);
                    y0 = y + (i / 3) * 42 + (FONT_HEIGHT << 1);
                    GameUI.drawAlphaRect(GameView.g, x0, y0, grid.getWidth(), grid.getHeight(), true);
                }
            }
            if (isAdvanced[1][i] == 1) {//是否显示升级箭头
                x0 = (GameView.SCREEN_WIDTH >> 1) + (GameView.SCREEN_WIDTH >> 4) + (i % 3) * side + (grid.getWidth() / 2) + arrow.getWidth();
                y0 = y + (i / 3) * 42 + grid.getHeight();
                KUtils.drawImage(GameView.g, arrow, x0, y0, 20);
            }
        }
        String temp = GameUI.getColorStr((byte) 15) + skillTree_Name[0] + ":"
                + disTp[0] + " "
                + skillTree_Name[1] + ":"
                + disTp[1] + " 剩余天赋:"
                + GameUI.getColorStr((byte) 3)
                + undisTP
                + GameUI.getColorStr((byte) 1) + " (每升3级可获得1点天赋点)";
        GameUI.drawColorString(temp, x, GameView.SCREEN_HEIGHT - (FONT_HEIGHT >> 1) * 3, (byte) -1, 20);

        //返回
        GameUI.drawButtons(-1,
                GameView.SCREEN_WIDTH - GameView.getUiClip(805).getWidth() - 5,
                GameView.SCREEN_HEIGHT - GameView.getUiClip(815).getHeight());
        //光标
        x0 = (GameView.SCREEN_WIDTH >> 4) + x + (menuIndex0 % 3) * side + ((side - grid.getWidth()) >> 1) + (GameView.SCREEN_WIDTH >> 1) * menuIndex1;
        y0 = y + (menuIndex0 / 3) * 42 + (FONT_HEIGHT << 1);
        GameUI.drawBagCursor(x0, y0, grid.getWidth(), grid.getHeight());

        if (_isGuide && _guideStep == 1) {
            // Guide step 1 highlights slot 0 of the current tree. Guide step 3 highlights the back
            // button.
            int xx = (GameView.SCREEN_WIDTH >> 4) + x + (side * 0) + ((side - grid.getWidth()) >> 1) + (GameView.SCREEN_WIDTH >> 1) * menuIndex1;
            int yy = y + (0) + (FONT_HEIGHT << 1);
            GameUI.drawGuide(xx, yy, grid.getWidth(), grid.getHeight(), (byte) 3);
        } else if (_isGuide && _guideStep == 3) {
            GameUI.drawGuide(GameView.SCREEN_WIDTH - GameView.getUiClip(815).getWidth() - 10, GameView.SCREEN_HEIGHT - GameView.getUiClip(815).getHeight(),
                    GameView.getUiClip(815).getWidth() + 8, GameView.getUiClip(815).getHeight() - 1, (byte) 3);
        }

    }

    public void OnPointerPress_Skill_Tree(int px, int py) {
        Image img = GameView.getUiClip(835);
        Image grid = GameView.getUiClip(535);
        int x = 0, y = 0;
        int w = (GameView.SCREEN_WIDTH >> 1) - (GameView.SCREEN_WIDTH >> 3);
        int side = w / 3;
        int rightW = GameView.getUiClip(815).getWidth();
        int rightH = GameView.getUiClip(815).getHeight();
        if (KUtils.isInRect(px, py,
                GameView.SCREEN_WIDTH - rightW,
                GameView.SCREEN_HEIGHT - 5 - rightH,
                rightW,
                rightH)) {
            // Clearing skillIconImg makes the next skill tree draw reload the icon images.
            menuIndex = 0;
            gameView.lz.clearPro();
            skillIconImg = null;
            gameView.gotoNormal();
        } else if (KUtils.isInRect(px, py,
                0,
                0,
                GameView.SCREEN_WIDTH,
                img.getHeight())) {
            // A tap on the header strip starts a horizontal drag at px.
            gameView.gameDragged.setStartX(px, (byte) 0);
            gameView.gameDragged.setStartY(0, (byte) 0);
        } else {
            byte i;
            // The grid top is 1.25 header heights below the screen top.
            y += img.getHeight();
            y += img.getHeight() >> 2;
            int x0;
            int y0;
            if (KUtils.isInRect(px, py,
                    x + (GameView.SCREEN_WIDTH >> 4),
                    y,
                    w,
                    side << 2)) {
                // Every row is 12 long, so this bound is the same whichever panel was tapped.
                for (i = 0; i < skillIcon[menuIndex1].length; i++) {
                    //grid
                    x0 = (GameView.SCREEN_WIDTH >> 4) + x + (i % 3) * side + ((side - grid.getWidth()) >> 1);
                    y0 = y + (i / 3) * 42 + (FONT_HEIGHT << 1);

                    if (KUtils.isInRect(px, py, x0, y0, grid.getWidth(), grid.getHeight())) {
                        // A tap on a new slot selects it and shows its description. A tap on the
                        // selected slot shows the description if it is hidden, and otherwise opens
                        // menu 113. That menu offers study only when isStudy is set.
                        if (menuIndex1 == 0 && menuIndex0 == i) {
                            //当前选择已经确定
                            if (!gameView.gameGuiPoupo.isCuePo) {
                                gameView.gameGuiPoupo.gotoCuePo(skillTree_Info[menuIndex1][menuIndex0], x0 + grid.getWidth(), y0 + grid.getHeight());
                            } else {
                                if (isStudy[0][menuIndex0]) {
                                    gameView.gameGui2Menu.gotoSecondMenu(new String[]{
                                            "学习",
                                            "查看",
                                    }, false, false, (byte) 113);//学习和查看
                                } else {
                                    gameView.gameGui2Menu.gotoSecondMenu(new String[]{
                                            "查看",
                                    }, false, false, (byte) 113);//查看
                                }
                                //{接口，技能ID，升级或点黄，级别}
                                Vector<Object> nnb = new Vector<>();
                                nnb.addElement(new byte[]{
                                        menuIndex,
                                        menuIndex0,
                                        menuIndex1,
                                        menuIndex2,
                                });
                                // These are the arrays themselves, not copies, so later changes to
                                // them show up in the menu data.
                                nnb.addElement(returnSkillID);
                                nnb.addElement(isStudy);
                                nnb.addElement(skillTreeLev);
                                nnb.addElement(new short[]{
                                        undisTP,
                                });
                                gameView.gameGui2Menu.gotoSecondData(nnb);
                                // Opening the menu moves the guide to step 2.
                                if (gameView.isGuide) {
                                    gameView.setGuide(true, (byte) 2, (byte) 3);
                                }
                            }
                        } else {
                            // menuIndex1 must be set before the description lookup on the next
                            // line.
                            menuIndex0 = i;
                            menuIndex1 = 0;
                            gameView.gameGuiPoupo.gotoCuePo(skillTree_Info[menuIndex1][menuIndex0], x0 + grid.getWidth(), y0 + grid.getHeight());
                        }
                        break;
                    }
                }
            } else if (KUtils.isInRect(px, py,
                    (GameView.SCREEN_WIDTH >> 1) + x + (GameView.SCREEN_WIDTH >> 4),
                    y,
                    w,
                    side << 2)) {
                for (i = 0; i < skillIcon[menuIndex1].length; i++) {
                    //grid
                    x0 = (GameView.SCREEN_WIDTH >> 4) + x + (i % 3) * side + ((side - grid.getWidth()) >> 1) + (GameView.SCREEN_WIDTH >> 1);
                    y0 = y + (i / 3) * 42 + (FONT_HEIGHT << 1);

                    if (KUtils.isInRect(px, py, x0, y0, grid.getWidth(), grid.getHeight())) {
                        if (menuIndex1 == 1 && menuIndex0 == i) {
                            //当前选择已经确定
                            if (!gameView.gameGuiPoupo.isCuePo) {
                                gameView.gameGuiPoupo.gotoCuePo(skillTree_Info[menuIndex1][menuIndex0], x0 + grid.getWidth(), y0 + grid.getHeight());
                            } else {
                                if (isStudy[1][menuIndex0]) {
                                    gameView.gameGui2Menu.gotoSecondMenu(new String[]{
                                            "学习",
                                            "查看",
                                    }, false, false, (byte) 113);
                                } else {
                                    gameView.gameGui2Menu.gotoSecondMenu(new String[]{
                                            "查看",
                                    }, false, false, (byte) 113);
                                }
                                Vector<Object> nnb = new Vector<>();
                                nnb.addElement(new byte[]{
                                        menuIndex,
                                        menuIndex0,
                                        menuIndex1,
                                        menuIndex2,
                                });
                                nnb.addElement(returnSkillID);
                                nnb.addElement(isStudy);
                                nnb.addElement(skillTreeLev);
                                nnb.addElement(new short[]{
                                        undisTP,
                                });
                                gameView.gameGui2Menu.gotoSecondData(nnb);
                                if (gameView.isGuide) {
                                    gameView.setGuide(true, (byte) 2, (byte) 3);
                                }
                            }
                        } else {
                            menuIndex0 = i;
                            menuIndex1 = 1;
                            gameView.gameGuiPoupo.gotoCuePo(skillTree_Info[menuIndex1][menuIndex0], x0 + grid.getWidth(), y0 + grid.getHeight());
                        }
                        break;
                    }
                }
            }
        }
    }

    public void OnKeyDown_Skill_Tree(int scanCode) {
    }

    public void send_Skill_Study_Or_UpGrade(int[][] _skillID, byte type, byte index) {
        // type is the tree index and index the slot. The server id sent is the one returnSkillID
        // holds for that slot.
        gameView.gotoCG();
        Message msg;
        msg = new Message(10301);
        msg.putInt(_skillID[type][index]);
        GameView.gameApp.sendMessage(msg);
    }
}
