package cn.alrinex.liaozhai.client;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Draws the mount, pet and character screens. It only reads its own state fields and never sets
 * them, so they must be filled before any draw call. All layouts start at the top-left corner
 * (0,0), and each helper returns the y where the next section begins.
 */
public class SpecialUI implements IConst {

    private String mountName;
    public int[] tmpPoint;
    public int points;
    private int[] mountPoint;
    private byte mountLev;
    private short mountActID;
    private byte mountActLev;
    private int[] pointType;
    private int[] combatData;
    private int mountExp, mountExpMax;
    private int mountPhy, mountPhyMax;
    public int petExp, petMaxExp;
    private String[] mountDes;
    private String[] combat;
    public byte menuIndex;
    public byte menuIndex1;

    /**
     * This is never assigned in this class, so it must be set before any draw method runs, or
     * every method throws a NullPointerException.
     */
    GameView gameView;

    //坐騎視窗
    public int drawMount(String str) {
        int x = 0, y = 0;//視窗的起始X軸和Y軸也就是說在座標軸的左上角0的位置上
        //畫分類視窗
        y += drawIcon_Title_Up_Mount(str);
        //畫出坐騎視窗底圖
        KUtils.drawImage(GameView.g, GameView.getUiClip(555), x, y, Graphics.LEFT | Graphics.TOP);
        //畫出坐騎形象
        AniManage.Actor mount = gameView.getAniEnemy(mountActID);

        if (mount != null) {
            // The animation is set before the frame is drawn and advanced after it. Each call
            // shows the current frame, and the next call shows the following one.
            mount.changeAniID(gameView.status[2], (short) mountActLev);
            // The actor is placed at half the width and three quarters of the height of the mount
            // background.
            mount.OnShow(x + (GameView.getUiClip(555).getWidth() >> 1),
                    y + (GameView.getUiClip(555).getHeight() >> 2) * 3, gameView.status[2],
                    false);

            mount.nextFrame(gameView.status[2]);
        }

        //畫出坐騎屬性
        String[] temp = {mountName, mountLev + "", mountPhy + "/" + mountPhyMax};
        // temp has three entries, and each one labels the icon with the same index.
        for (int i = 0; i < gameView.lz.mount_1.length; i++) {
            // i >> 2 moves to a new column every four icons, and i % 4 picks the row. For example,
            // i = 5 gives column 1, row 1.
            int x0 = x + (GameView.getUiClip(555).getWidth() >> 3) * 10 + (i >> 2) * (GameView.SCREEN_WIDTH / 3);
            int y0 = y + i % 4 * (gameView.lz.mount_1[i].getHeight() >> 1) * 3;
            KUtils.drawImage(GameView.g, gameView.lz.mount_1[i], x0, y0, Graphics.LEFT | Graphics.TOP);
            // A null entry, such as an unset mountName, leaves the icon without a label.
            if (temp[i] != null) {
                //畫屬性
                GameUI.drawString(temp[i], x0 + (gameView.lz.mount_1[i].getWidth() >> 1) * 3,
                        y0 + ((gameView.lz.mount_1[i].getHeight() - FONT_HEIGHT) >> 1),
                        (byte) 1, Graphics.LEFT | Graphics.TOP);
            }
        }

        //視窗y軸
        y += (GameView.getUiClip(555).getHeight() >> 3) * 9;
        //畫出下方標題
        KUtils.drawImage(GameView.g, GameView.getUiClip(865),
                x + ((GameView.SCREEN_WIDTH - GameView.getUiClip(865).getWidth()) >> 1),
                y, Graphics.LEFT | Graphics.TOP);

        // This is the y of the lower title bar. Callers keep laying out from here.
        return y;
    }

    //分類視窗(人物形象和主分類)
    public int drawIcon_Title_Up(int[] dtX, int[] dtY, int[] endX, int[] endY, String str) {

        int x = 0, y = 0;//視窗的起始X軸和Y軸也就是說在座標軸的左上角0的位置上
        int i;
        //fill BackGround
        GameUI.fillRect(x, y, GameView.SCREEN_WIDTH, GameView.SCREEN_HEIGHT, (byte) 2);
        //畫出標題人物形象
        Image img = GameView.getUiClip(835);
        // Rounded-up division, so the tiles cover the full width. For example, a width of 240 with
        // a 100-pixel tile gives 2 remainder 40, so 3 tiles. The tile width must not be 0.
        int aa = (GameView.SCREEN_WIDTH / img.getWidth());
        if (GameView.SCREEN_WIDTH % img.getWidth() > 0) {
            aa++;
        }
        for ( i = 0; i < aa; i++) {
            KUtils.drawImage(GameView.g, img, 0, 0, img.getWidth(), img.getHeight(),
                    3, img.getWidth() * i + x, y,
                    Graphics.LEFT | Graphics.TOP);
        }
        y += img.getHeight();
        // With no menu icons, the header shows the str help text instead.
        if (gameView.comUI.menuSign != null) {
            //畫出為箭頭
            KUtils.drawImage(GameView.g, GameView.getUiClip(95),
                    (GameView.SCREEN_WIDTH >> 3) * (menuIndex + gameView.gameDragged.endX[0] / (GameView.SCREEN_WIDTH >> 3)),
                    0,
                    Graphics.LEFT | Graphics.TOP);
            //畫出主要功能
            //每格寬度為屏幕寬度的1/8
            for(i = 0; i < gameView.comUI.menuSign.length; i++){
                // A null icon leaves its slot empty. The later icons keep their positions because
                // x depends on i, not on how many were drawn.
                if (gameView.comUI.menuSign[i]!=null) {
                    // Each icon is centred in a slot that is 1/8 of the screen wide, and the drag
                    // offset shifts the whole row. The arrow above turns endX[0] into whole slots.
                    // For example, with a width of 240, a slot is 30, so endX[0] = -60 moves the
                    // arrow 2 slots left.
                    KUtils.drawImage(GameView.g, gameView.comUI.menuSign[i],
                            endX[0] + dtX[0] + x + (((GameView.SCREEN_WIDTH >> 3) - gameView.comUI.menuSign[i].getWidth()) >> 1) + (GameView.SCREEN_WIDTH >> 3) * i,
                            (endY[0] + (dtY[0] + y - gameView.comUI.menuSign[i].getHeight())) >> 1,
                            Graphics.LEFT | Graphics.TOP);
                }
            }
        } else {
            //畫出幫助說明文字
            GameUI.drawString(str, (GameView.SCREEN_WIDTH - str.length() * FONT_WIDTH) >> 1,
                    (img.getHeight() - FONT_HEIGHT) >> 1,
                    (byte) 1, Graphics.LEFT | Graphics.TOP);
        }
        // The header height plus a quarter of it, which leaves a gap before the content.
        return y += (img.getHeight() >> 2);
    }

    //寵物主分類
    public int drawIcon_Title_Up_Pet(int[] dtX, int[] dtY, int[] endX, int[] endY) {
        int x = 0, y = 0;//視窗的起始X軸和Y軸也就是說在座標軸的左上角0的位置上
        //畫出標題人物形象
        Image img = GameView.getUiClip(835);
        //fill BackGround
        GameUI.fillRect(x, y, GameView.SCREEN_WIDTH, GameView.SCREEN_HEIGHT, (byte) 2);
        int aa = (GameView.SCREEN_WIDTH / img.getWidth());
        if (GameView.SCREEN_WIDTH % img.getWidth() > 0) {
            aa++;
        }

        for (int i = 0; i < aa; i++) {
            KUtils.drawImage(GameView.g, img, 0, 0, img.getWidth(), img.getHeight(),
                    3, img.getWidth() * i + x, y,
                    Graphics.LEFT | Graphics.TOP);
        }
        y += img.getHeight();
        //畫出為箭頭
        KUtils.drawImage(GameView.g, GameView.getUiClip(95),
                (GameView.SCREEN_WIDTH >> 3) * menuIndex,
                0,
                Graphics.LEFT | Graphics.TOP);
        //畫出主要功能
        //每格寬度為屏幕寬度的1/8
        for (int i = 0; i < gameView.lz.pet.length; i++) {
            // Unlike the main header, there is no null check here. Every pet icon must be loaded.
            KUtils.drawImage(GameView.g, gameView.lz.pet[i],
                    endX[0] + dtX[0] + x + (((GameView.SCREEN_WIDTH >> 3) - gameView.lz.pet[i].getWidth()) >> 1) + (GameView.SCREEN_WIDTH >> 3) * i,
                    (endY[0] + (dtY[0] + y - gameView.lz.pet[i].getHeight())) >> 1,
                    Graphics.LEFT | Graphics.TOP);
        }
        return y += (img.getHeight() >> 2);
    }

    //坐騎主分類
    public int drawIcon_Title_Up_Mount(String str) {
        int x = 0, y = 0;//視窗的起始X軸和Y軸也就是說在座標軸的左上角0的位置上
        //畫出標題人物形象
        Image img = GameView.getUiClip(835);
        GameUI.fillRect(x, y, GameView.SCREEN_WIDTH, GameView.SCREEN_HEIGHT, (byte) 2);
        int aa = (GameView.SCREEN_WIDTH / img.getWidth());
        if (GameView.SCREEN_WIDTH % img.getWidth() > 0) {
            aa++;
        }
        for (int i = 0; i < aa; i++) {
            KUtils.drawImage(GameView.g, img, 0, 0, img.getWidth(), img.getHeight(),
                    3, x + img.getWidth() * i, y,
                    Graphics.LEFT | Graphics.TOP);
        }
        y += img.getHeight();
        //畫出主要功能
        GameUI.drawString(str, x + ((GameView.SCREEN_WIDTH - str.length() * FONT_WIDTH) >> 1),
                (y - FONT_HEIGHT) >> 1, (byte) 1, Graphics.LEFT | Graphics.TOP);

        // str is centred in the header: x from its length in FONT_WIDTH units, y from (header
        // height - FONT_HEIGHT) / 2.
        return y += (img.getHeight() >> 2);
    }

    //坐騎屬性顯示
    public void OnShow_Mount_Info(String str) {
        int x = 0, y = 0;//視窗的起始X軸和Y軸也就是說在座標軸的左上角0的位置上
        y += drawMount(str);
        //畫屬性數值顯示
        Image img = GameView.getUiClip(385);
        int w = img.getWidth() / 10, h = img.getHeight();
        // 畫出坐騎屬性
        for (int i = 0; i < gameView.lz.mount_2.length; i++) {
            // i / 5 picks the column and i % 5 the row, so each column holds five rows. Rows are
            // 1.5 icon heights apart.
            int x1 = x + gameView.lz.mount_2[i].getWidth() + (i / 5) * (GameView.SCREEN_WIDTH >> 5) * 17,
                    y1 = y + gameView.lz.mount_2[i].getHeight() + (gameView.lz.mount_2[i].getHeight() >> 1) * 3 * (i % 5);
            KUtils.drawImage(GameView.g, gameView.lz.mount_2[i],
                    x1, y1,
                    Graphics.LEFT | Graphics.TOP);

            // Values in the first column sit two icon widths right of the icon, and values in the
            // second column sit 1.5 widths right.
            if (i < 5) {
                KUtils.drawPicNum(GameView.g, img,
                        mountPoint[i],
                        x1 + (gameView.lz.mount_2[i].getWidth() << 1),
                        y1 + ((gameView.lz.mount_2[i].getHeight() - h) >> 1),
                        w,
                        Graphics.TOP | Graphics.BOTTOM);
            } else {
                KUtils.drawPicNum(GameView.g, img,
                        mountPoint[i],
                        x1 + (gameView.lz.mount_2[i].getWidth() >> 1) * 3,
                        y1 + ((gameView.lz.mount_2[i].getHeight() - h) >> 1),
                        w,
                        Graphics.LEFT | Graphics.TOP);
            }

        }

        //畫出說明
        GameUI.drawStrings(GameUI.strSplit(mountDes[mountDes.length - 1],
                        (GameView.SCREEN_WIDTH >> 5) * 10),
                (GameView.SCREEN_WIDTH >> 5) * 10,
                y + gameView.lz.mount_2[0].getHeight(),
                (byte) 1,
                Graphics.LEFT | Graphics.TOP);

        //畫出EXP
        img = gameView.lz.mount_2[0];

        // This is the same formula as y1 with row index 4, so y lines up with the bottom attribute
        // row.
        y += img.getHeight() + (img.getHeight() >> 1) * 3 * 4;
        GameUI.fillRoundRect(10, GameView.SCREEN_HEIGHT - 15,
                GameView.SCREEN_WIDTH - 40,
                12, 10, 0x174A67);
        // The percentage is computed before scaling, and a max of 0 or less is treated as 1 to
        // avoid division by zero. For example, 30 of 120 gives 25, so the bar is (SCREEN_WIDTH -
        // 40) * 25 / 100 wide.
        int exp = (mountExp * 100) / (mountExpMax > 0 ? mountExpMax : 1);
        GameUI.fillRoundRect(5, GameView.SCREEN_HEIGHT - 20,
                (GameView.SCREEN_WIDTH - 40) * exp / 100,
                12, 10, 0xD3985C);
        GameUI.drawString("exp", 10, GameView.SCREEN_HEIGHT - 25,
                (byte) 1, Graphics.LEFT | Graphics.TOP);

        GameUI.drawString(mountExp + "/" + mountExpMax,
                GameView.SCREEN_WIDTH >> 1,
                GameView.SCREEN_HEIGHT - 25,
                (byte) 1, Graphics.HCENTER | Graphics.TOP);

        GameUI.drawButtons(-1,
                GameView.SCREEN_WIDTH - GameView.getUiClip(805).getWidth() - 5,
                GameView.SCREEN_HEIGHT - GameView.getUiClip(815).getHeight());

    }

    //寵物加点界面
    public void OnShow_Configuration_Pet(int[] dtX, int[] dtY, int[] endX, int[] endY) {
        int x = 0, y = 0;//視窗的起始X軸和Y軸也就是說在座標軸的左上角0的位置上
        // The stat rows start below the pet header.
        y += drawPet(dtX, dtY, endX, endY);

        //畫屬性數值顯示
        Image img = GameView.getUiClip(385), imgADD = GameView.getUiClip(75), imgDE = GameView.getUiClip(65), imgDE_ADD = GameView.getUiClip(55);

        int w = img.getWidth() / 10, h = img.getHeight();
        // 畫出屬性自由加點1
        for (int i = 0; i < gameView.lz.pet_2.length - 1; i++) {
            int x1 = x + (gameView.lz.pet_2[i].getWidth() >> 1) + (i / 5) * (GameView.SCREEN_WIDTH >> 5) * 22,
                    y1 = y + gameView.lz.pet_2[i].getHeight() + (gameView.lz.pet_2[i].getHeight() >> 1) * 3 * (i % 5);
            KUtils.drawImage(GameView.g, gameView.lz.pet_2[i],
                    x1, y1,
                    Graphics.LEFT | Graphics.TOP);

            if (i < 5) {
                KUtils.drawImage(GameView.g, imgDE,
                        x1 + gameView.lz.pet_2[i].getWidth() + imgDE.getWidth(),
                        y1 + ((imgDE.getHeight() - h) >> 1),
                        Graphics.LEFT | Graphics.TOP);

                // The shown value is the base stat plus the points picked but not yet applied.
                KUtils.drawPicNum(GameView.g, img,
                        pointType[i] + tmpPoint[i],
                        x1 + gameView.lz.pet_2[i].getWidth() + ((imgDE.getWidth() >> 1) * 9),
                        y1 + ((gameView.lz.pet_2[i].getHeight() - h) >> 1),
                        w,
                        Graphics.TOP | Graphics.BOTTOM);

                KUtils.drawImage(GameView.g, imgADD,
                        x1 + gameView.lz.pet_2[i].getWidth() + (w * 3) + (imgDE.getWidth() << 2),
                        y1 + ((imgADD.getHeight() - h) >> 1),
                        Graphics.LEFT | Graphics.TOP);

                // menuIndex1 marks the selected row with a frame over both its minus and plus
                // buttons. It also indexes PROTERTYINFO below, so it must stay within that array.
                if (menuIndex1 == i) {
                    KUtils.drawImage(GameView.g, imgDE_ADD,
                            x1 + gameView.lz.pet_2[i].getWidth() + imgDE_ADD.getWidth(),
                            y1 + ((imgDE_ADD.getHeight() - h) >> 1),
                            Graphics.HCENTER | Graphics.VCENTER);

                    KUtils.drawImage(GameView.g, imgDE_ADD,
                            x1 + gameView.lz.pet_2[i].getWidth() + (w * 3) + ((imgDE.getWidth() >> 1) * 9),
                            y1 + ((imgDE_ADD.getHeight() - h) >> 1),
                            Graphics.HCENTER | Graphics.VCENTER);

                }
            } else {
                // Rows 5 to 9 show combatData[0] to combatData[4] as read-only values.
                KUtils.drawPicNum(GameView.g, img,
                        combatData[i % 5],
                        x1 + gameView.lz.pet_2[i].getWidth() + imgDE.getWidth(),
                        y1 + ((gameView.lz.pet_2[i].getHeight() - h) >> 1),
                        w,
                        Graphics.LEFT | Graphics.TOP);
            }
        }

        //畫出說明
        GameUI.drawStrings(IText.PROTERTYINFO[menuIndex1],
                (GameView.SCREEN_WIDTH >> 5) * 14,
                y + gameView.lz.pet_2[0].getHeight(),
                (byte) 1,
                Graphics.LEFT | Graphics.TOP);

        //畫出剩餘點數
        y += gameView.lz.pet_2[0].getHeight() + (gameView.lz.pet_2[0].getHeight() >> 1) * 3 * 4;

        KUtils.drawImage(GameView.g, gameView.lz.pet_2[10],
                (GameView.SCREEN_WIDTH >> 1) + (imgADD.getWidth() << 1),
                y,
                Graphics.TOP | Graphics.BOTTOM);

        KUtils.drawPicNum(GameView.g, img,
                points,
                (GameView.SCREEN_WIDTH >> 1) + ((imgADD.getWidth() >> 1) * 5),
                y + ((gameView.lz.pet_2[10].getHeight() - img.getHeight()) >> 1),
                w,
                Graphics.LEFT | Graphics.TOP);

        GameUI.fillRoundRect(10, GameView.SCREEN_HEIGHT - 15,
                GameView.SCREEN_WIDTH - 20,
                12, 10, 0x174A67);

        // Zero or negative max exp counts as 1, so the division cannot fail.
        int exp = (petExp * 100) / (petMaxExp > 0 ? petMaxExp : 1);

        // Capped at 100 so the fill never runs past the 20-pixel-margin track when exp exceeds
        // max.
        exp = (exp < 100 ? exp : 100);
        GameUI.fillRoundRect(10, GameView.SCREEN_HEIGHT - 20,
                (GameView.SCREEN_WIDTH - 20) * exp / 100,
                12, 10, 0xD3985C);

        GameUI.drawString("exp", 10, GameView.SCREEN_HEIGHT - 25,
                (byte) 1, Graphics.LEFT | Graphics.TOP);

        GameUI.drawString(petExp + "/" + petMaxExp,
                GameView.SCREEN_WIDTH >> 1,
                GameView.SCREEN_HEIGHT - 25,
                (byte) 1, Graphics.HCENTER | Graphics.TOP);

        GameUI.drawButtons(5,
                GameView.SCREEN_WIDTH - GameView.getUiClip(805).getWidth() - 5,
                GameView.SCREEN_HEIGHT - GameView.getUiClip(815).getHeight());
    }

    //人物加点界面
    public void OnShow_Configuration(int[] dtX, int[] dtY, int[] endX, int[] endY, String str, boolean _isGuide, byte _guideStep, byte _guideType) {
        int x = 0, y = 0;//視窗的起始X軸和Y軸也就是說在座標軸的左上角0的位置上
        // The header height returned by drawActro is where the stat rows start.
        y += drawActro(dtX, dtY, endX, endY, str);

        //畫屬性數值顯示
        Image imgADD = GameView.getUiClip(75), imgDE = GameView.getUiClip(65), imgDE_ADD = GameView.getUiClip(55);

        int w = GameView.getUiClip(385).getWidth() / 10, h = GameView.getUiClip(385).getHeight();
        // 畫出屬性自由加點1
        for (int i = 0; i < gameView.lz.pro_2.length - 1; i++) {
            int x1 = x + (gameView.lz.pro_2[i].getWidth() >> 1) + (i / 5) * (GameView.SCREEN_WIDTH >> 5) * 22,
                    y1 = y + gameView.lz.pro_2[i].getHeight() + (gameView.lz.pro_2[i].getHeight() >> 1) * 3 * (i % 5);
            KUtils.drawImage(GameView.g, gameView.lz.pro_2[i],
                    x1, y1,
                    Graphics.LEFT | Graphics.TOP);

            if (i < 5) {
                KUtils.drawImage(GameView.g, imgDE,
                        x1 + gameView.lz.pro_2[i].getWidth() + imgDE.getWidth(),
                        y1 + ((imgDE.getHeight() - h) >> 1),
                        Graphics.LEFT | Graphics.TOP);

                // Base stat plus the points chosen but not yet applied.
                KUtils.drawPicNum(GameView.g, GameView.getUiClip(385),
                        pointType[i] + tmpPoint[i],
                        x1 + gameView.lz.pro_2[i].getWidth() + ((imgDE.getWidth() >> 1) * 9),
                        y1 + ((gameView.lz.pro_2[i].getHeight() - h) >> 1),
                        w,
                        Graphics.TOP | Graphics.BOTTOM);

                KUtils.drawImage(GameView.g, imgADD,
                        x1 + gameView.lz.pro_2[i].getWidth() + (w * 3) + (imgDE.getWidth() << 2),
                        y1 + ((imgADD.getHeight() - h) >> 1),
                        Graphics.LEFT | Graphics.TOP);

                // menuIndex1 also indexes PROTERTYINFO for the description, so it must be a valid
                // index there.
                if (menuIndex1 == i) {
                    KUtils.drawImage(GameView.g, imgDE_ADD,
                            x1 + gameView.lz.pro_2[i].getWidth() + imgDE_ADD.getWidth(),
                            y1 + ((imgDE_ADD.getHeight() - h) >> 1),
                            Graphics.HCENTER | Graphics.VCENTER);

                    KUtils.drawImage(GameView.g, imgDE_ADD,
                            x1 + gameView.lz.pro_2[i].getWidth() + (w * 3) + ((imgDE.getWidth() >> 1) * 9),
                            y1 + ((imgDE_ADD.getHeight() - h) >> 1),
                            Graphics.HCENTER | Graphics.VCENTER);

                }
            } else {
                // The second column maps rows 5 to 9 onto combatData[0] to combatData[4].
                KUtils.drawPicNum(GameView.g, GameView.getUiClip(385),
                        combatData[i % 5],
                        x1 + gameView.lz.pro_2[i].getWidth() + imgDE.getWidth(),
                        y1 + ((gameView.lz.pro_2[i].getHeight() - h) >> 1),
                        w,
                        Graphics.LEFT | Graphics.TOP);
            }
        }

        //畫出說明
        GameUI.drawStrings(IText.PROTERTYINFO[menuIndex1],
                (GameView.SCREEN_WIDTH >> 5) * 14,
                y + gameView.lz.pro_2[0].getHeight(),
                (byte) 1,
                Graphics.LEFT | Graphics.TOP);

        //畫出剩餘點數
        y += gameView.lz.pro_2[0].getHeight() + (gameView.lz.pro_2[0].getHeight() >> 1) * 3 * 4;

        KUtils.drawImage(GameView.g, gameView.lz.pro_2[10],
                (GameView.SCREEN_WIDTH >> 1) + (imgADD.getWidth() << 1),
                y,
                Graphics.TOP | Graphics.BOTTOM);

        KUtils.drawPicNum(GameView.g, GameView.getUiClip(385),
                points,
                (GameView.SCREEN_WIDTH >> 1) + ((imgADD.getWidth() >> 1) * 5),
                y + ((gameView.lz.pro_2[10].getHeight() - GameView.getUiClip(385).getHeight()) >> 1),
                w,
                Graphics.LEFT | Graphics.TOP);

        GameUI.fillRoundRect(10, GameView.SCREEN_HEIGHT - 15,
                GameView.SCREEN_WIDTH - 20,
                12, 10, 0x174A67);

        // A max of 0 or less is treated as 1. The result is capped below so the fill stays inside
        // the track.
        int exp = (GameView.role.exp_cur * 100) / (GameView.role.exp_max > 0 ? GameView.role.exp_max : 1);

        exp = (exp < 100 ? exp : 100);
        GameUI.fillRoundRect(10, GameView.SCREEN_HEIGHT - 20,
                (GameView.SCREEN_WIDTH - 20) * exp / 100,
                12, 10, 0xD3985C);

        GameUI.drawString("exp", 10, GameView.SCREEN_HEIGHT - 25,
                (byte) 1, Graphics.LEFT | Graphics.TOP);

        GameUI.drawString(GameView.role.exp_cur + "/" + GameView.role.exp_max,
                GameView.SCREEN_WIDTH >> 1,
                GameView.SCREEN_HEIGHT - 25,
                (byte) 1, Graphics.HCENTER | Graphics.TOP);

        GameUI.drawButtons(5,
                GameView.SCREEN_WIDTH - GameView.getUiClip(815).getWidth() - 5,
                GameView.SCREEN_HEIGHT - GameView.getUiClip(815).getHeight());

        // The guide highlight is drawn last so it sits on top of the whole screen. It appears only
        // when _isGuide is true, and steps other than 1 and 2 draw nothing.
        switch (_guideStep) {
            case 1:
                if (_isGuide) {
                    // Step 1 frames a band about seven text lines from the top.
                    GameUI.drawGuide(0,
                            FONT_HEIGHT * 7 - (FONT_HEIGHT >> 1),
                            GameView.SCREEN_WIDTH - 2,
                            FONT_HEIGHT * 7,
                            (byte) 3);
                }
                break;
            case 2:
                if (_isGuide) {
                    // Step 2 frames the button area in the bottom-left corner.
                    GameUI.drawGuide(0,
                            GameView.SCREEN_HEIGHT - GameView.getUiClip(805).getHeight(),
                            GameView.getUiClip(805).getWidth() + 10,
                            GameView.getUiClip(805).getHeight() - 1,
                            (byte) 3);
                }
                break;
            default:
                break;
        }
    }

    //人物屬性界面
    public void OnShow_Property(int[] dtX, int[] dtY, int[] endX, int[] endY, String str) {
        // y starts at the header height returned by drawActro.
        int x = 0, y = drawActro(dtX, dtY, endX, endY, str);
        //畫出EXP
        GameUI.fillRoundRect(10, GameView.SCREEN_HEIGHT - 15, GameView.SCREEN_WIDTH - 20, 12, 10, 0x174A67);

        int exp = (GameView.role.exp_cur * 100) / (GameView.role.exp_max > 0 ? GameView.role.exp_max : 1);
        exp = (exp < 100 ? exp : 100);

        GameUI.fillRoundRect(10, GameView.SCREEN_HEIGHT - 20, (GameView.SCREEN_WIDTH - 20) * exp / 100, 12, 10, 0xD3985C);
        GameUI.drawString("exp", 10, GameView.SCREEN_HEIGHT - 25, (byte) 1, Graphics.LEFT | Graphics.TOP);

        GameUI.drawString(GameView.role.exp_cur + "/" + GameView.role.exp_max, GameView.SCREEN_WIDTH >> 1, GameView.SCREEN_HEIGHT - 25, (byte) 1, Graphics.HCENTER | Graphics.TOP);

        GameUI.drawButtons(-1, GameView.SCREEN_WIDTH - GameView.getUiClip(805).getWidth() - 5, GameView.SCREEN_HEIGHT - GameView.getUiClip(815).getHeight());

        //畫出屬性細節
        x += dtX[1] + endX[1];
        // The detail list starts one text line below the drag offset of the second panel.
        y += dtY[1] + endY[1];
        y += FONT_HEIGHT;
        // The entries fill columns of six lines, each eight characters wide. For example, i = 7
        // goes to column 1, line 1.
        for (int i = 0; i < combat.length; i++) {
            GameUI.drawFaceString(combat[i], x + (FONT_WIDTH << 3) * (i / 6), y + FONT_HEIGHT * (i % 6), (byte) -1, (byte) 1);
        }
    }


}
