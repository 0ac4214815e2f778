package cn.alrinex.liaozhai.client;
import cn.alrinex.pgup.client.ServerAreaInfo;
import cn.alrinex.pgup.client.ServerLineInfo;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameView extends Canvas implements Runnable, IConst, ImgIndex,
        IGs {
    public static Graphics g = null;

    public static boolean is427X320 = false;

    public static boolean is533X320 = false;

    /** 帧数 */
    public byte Timer_ani = 0, index_ani = 0;

    // //////////////////////基本数据///////////////////////
    public static int frameTimer = 0;

    /**
     * Subtracting screenX and screenY turns a world coordinate into a screen coordinate.
     */
    public static short screenX = 0, screenY = 0;

    public static int SCREEN_WIDTH = 0, SCREEN_HEIGHT = 0;

    public LiaoZhaiUi lz = null;

    // ////////////////////画面图片/////////////////////////
    public Image[] imgs = null;

    /** 用于选择服务器界面的数据. */
    ServerLineInfo[][] line = null;

    ServerAreaInfo[] ares = null; // 服务器分区信息

    public static GameRole role = null;

    public Hashtable other;

    public GameUnitOrder gameUnitOrder;

    /** 游戏的当前状态. */
    public static byte gameState = -1;

    /**
     * 选择服务器的操作偏移量
     */
    public byte serverSelect = 0;

    /** 游戏地图类 */
    public GameMap gameMap = null;

    /**
     * This is indexed by roleInfo[..][0] / 2.
     */
    public GameMap[] roleScene = null;

    public byte menuIndex0 = 0;

    public byte[][] roleInfo = null;

    public String[] roleName = null, comeInMap = null;

    /**
     * This is indexed by role slot, like roleInfo.
     */
    public short[][] status = null;
    public byte[][] avt = null;

    private void OnShow_Normal_addUnit(byte[][] SYSTEM_SET) {
        // The unit list is rebuilt at most once every 8 calls. The counter counts down on each
        // call, and until it runs out a non-empty list is reused, so the draw order can trail
        // movement by up to 8 calls.
        if (--gameUnitOrder.timerReset <= 0) {
            gameUnitOrder.units.removeAllElements();
            gameUnitOrder.timerReset = 8;
        } else if (gameUnitOrder.units.size() > 0) {
            return;
        }
        // Each entry is {sort Y, kind, id}. Kind 0 is the role, 1 an actor in other, 2 an index
        // into gameMap.npc and 3 an index into gameMap.scene1. OnShow_Normal_drawUnit switches on
        // the same codes, so both must change together.
        gameUnitOrder.addUnit(new short[] { role.currPosY, 0, role.id });
        short i;
        int no = 0;
        if (other != null) {
            Enumeration e = other.elements();
            while (e.hasMoreElements()) {
                GameActor tmp = (GameActor) e.nextElement();
                if (tmp != null) {
                    tmp.isJudge = false;
                }

                boolean is = getInScreen(tmp.currPosX - tmp.width / 2,
                        tmp.currPosY - tmp.height, tmp.width, tmp.height);
                if (tmp != null && tmp.id > 0 && is) {

                    // With SYSTEM_SET[1][0] set, type 1 actors are listed only while the role is
                    // in a team and following, and only if their readId is in myTeamID. Other
                    // types count toward the cap. With it clear, the cap applies to type 1 and
                    // other types are always listed.
                    if (SYSTEM_SET[1][0] != 0) {
                        if (tmp.type == 1) {
                            if (role.isTeamStaus() && role.isFollow()) {
                                for (i = 0; i < role.myTeamNum; i++) {
                                    if (role.myTeamID != null) {
                                        if (role.myTeamID[i] == tmp.readId) {
                                            tmp.isJudge = true;
                                            gameUnitOrder
                                                    .addUnit(new short[] {
                                                            tmp.currPosY, 1,
                                                            tmp.id });
                                        }
                                    }
                                }
                            }
                        } else {
                            no++;
                            // The cap is (SYSTEM_SET[1][1] + 2) * 10 - 1 because no is raised
                            // before the test, so a setting of 0 admits 19 and a setting of 1
                            // admits 29. Reaching the cap ends the whole scan, so actors not yet
                            // enumerated keep their previous isJudge.
                            if (no < (SYSTEM_SET[1][1] + 2) * 10) {
                                tmp.isJudge = true;
                                gameUnitOrder.addUnit(new short[] { tmp.currPosY,
                                        1, tmp.id });
                            } else {
                                break;
                            }
                        }
                    } else {
                        if (tmp.type == 1) {
                            no++;
                            if (no < (SYSTEM_SET[1][1] + 2) * 10) {
                                tmp.isJudge = true;
                                gameUnitOrder.addUnit(new short[] { tmp.currPosY,
                                        1, tmp.id });
                            } else {
                                break;
                            }
                        } else {
                            tmp.isJudge = true;
                            gameUnitOrder.addUnit(new short[] { tmp.currPosY,
                                    1, tmp.id });
                        }
                    }
                }
            }
        }
        if (gameMap.npc != null) {
            for (i = 0; i < gameMap.npc.size(); i++) {
                GameNPC tmp = (GameNPC) gameMap.npc.elementAt(i);
                if (tmp != null && tmp.id > 0
                        && getInScreen(tmp.currPosX, tmp.currPosY, 25, 40)) {
                    gameUnitOrder.addUnit(new short[] { tmp.currPosY, 2, i });
                }
            }
        }

        if (gameMap.isScene && gameMap.scene1 != null) {
            for (i = 0; i < gameMap.scene1.length; i++) {
                short id = GameMap.getSceneId(gameMap.scene1[i][0]);
                Image img = (Image) gameMap.sceneImgs.get(id + "");
                // A scene image missing from sceneImgs is passed to addSendScene and left out of
                // this pass. A later rebuild can list it once it is present.
                if (img == null) {
                    gameMap.addSendScene(id, gameMap.scene1[i][1],
                            gameMap.scene1[i][2]);
                } else {
                    if (getInScreen(gameMap.scene1[i][1],
                            gameMap.scene1[i][2], img.getWidth(), img
                            .getHeight())) {
                        gameUnitOrder.addUnit(new short[] {
                                (short) (gameMap.scene1[i][2] + img.getHeight()),
                                3, i });
                    }
                }
            }
        }
    }

    private void OnShow_Normal_drawUnit(byte[][] SYSTEM_SET) {
        for (short i = 0; i < gameUnitOrder.units.size(); i++) {
            short[] tmp = (short[]) gameUnitOrder.units.elementAt(i);
            if (tmp != null) {
                switch (tmp[1]) {
                    case 0:
                        role.drawName_Nor();
                        role.OnShow(role.isAni);
                        break;
                    case 1:
                        // The lookup uses the decimal string of the stored id. An actor gone since
                        // the last rebuild is skipped.
                        GameActor tmpUnit = (GameActor) other.get(tmp[2] + "");
                        if (tmpUnit != null) {
                            // While lz.isShield is on, type 1 actors are not drawn.
                            // SYSTEM_SET[1][2] == 0 shows names, and [1][3] and [1][4] being 0
                            // become the two OnShow flags.
                            if (lz != null && lz.isShield) {
                                if (tmpUnit.type != 1) {
                                    if (SYSTEM_SET[1][2] == 0) {
                                        tmpUnit.drawName_Nor();
                                    }
                                    tmpUnit
                                            .OnShow(
                                                    SYSTEM_SET[1][3] == 0,
                                                    SYSTEM_SET[1][4] == 0);
                                }
                            } else {
                                if (SYSTEM_SET[1][2] == 0) {
                                    tmpUnit.drawName_Nor();
                                }
                                tmpUnit
                                        .OnShow(
                                                SYSTEM_SET[1][3] == 0,
                                                SYSTEM_SET[1][4] == 0);
                            }
                        }
                        break;
                    case 2:
                        if (gameMap.npc != null && gameMap.npc.size() > 0) {
                            // This index was taken at the last rebuild, up to 8 calls ago, so it
                            // is checked against the current size before use.
                            if (gameMap.npc.size() > tmp[2]) {
                                GameNPC tmpNpc = (GameNPC) gameMap.npc
                                        .elementAt(tmp[2]);
                                // An NPC is drawn if its screen point lies in the middle six
                                // eighths of the width, or in a box W/2 wide and H high centred on
                                // the role. With a width of 320 the first band runs from x 40 to
                                // 280.
                                if ((tmpNpc != null)
                                        && (KUtils.collide(tmpNpc.currPosX
                                                - screenX, tmpNpc.currPosY
                                                - screenY, SCREEN_WIDTH >> 3, 0,
                                                (SCREEN_WIDTH >> 3) * 6,
                                                SCREEN_HEIGHT)
                                                || KUtils
                                                        .collide(
                                                                tmpNpc.currPosX
                                                                        - screenX,
                                                                tmpNpc.currPosY
                                                                        - screenY,
                                                                role.currPosX
                                                                        - screenX
                                                                        - (SCREEN_WIDTH >> 2),
                                                                role.currPosY
                                                                        - screenY
                                                                        - (SCREEN_HEIGHT >> 1),
                                                                SCREEN_WIDTH >> 1,
                                                                SCREEN_HEIGHT))) {
                                    tmpNpc.OnShow();
                                }
                            }
                        }
                        break;
                    case 3:
                        // Any exception, such as a stored index beyond the current scene1, skips
                        // only this unit.
                        try {
                            int a = gameMap.scene1[tmp[2]][0];
                            short id = GameMap.getSceneId(a);
                            Image img = (Image) gameMap.sceneImgs.get(id + "");
                            if (img != null) {
                                KUtils
                                        .drawImage(
                                                g,
                                                img,
                                                0,
                                                0,
                                                img.getWidth(),
                                                img.getHeight(),
                                                GameMap
                                                        .getSceneTran(gameMap.scene1[tmp[2]][0]),
                                                gameMap.scene1[tmp[2]][1]
                                                        - screenX,
                                                gameMap.scene1[tmp[2]][2]
                                                        - screenY, Graphics.LEFT
                                                        | Graphics.TOP);
                            }
                        } catch (Exception e) {
                        }
                        break;
                }
            }
        }

    }

    private void OnShow_SelectRole() {
        int x = 0;
        // 画门场景
        int tmpMap = 0;
        if (roleInfo != null && menuIndex0 >= 0 && roleInfo.length != 0) {
            // A selection past the last role, which is the new-role slot, shows the first role's
            // scene. roleInfo[..][0] / 2 picks the scene, so 0 and 1 share scene 0, and 2 and 3
            // share scene 1.
            if (menuIndex0 >= roleInfo.length) {
                tmpMap = roleInfo[0][0] / 2;
            } else if (menuIndex0 < roleInfo.length) {
                tmpMap = roleInfo[menuIndex0][0] / 2;
            }
        } else {
            tmpMap = 0;
        }
        // An index outside roleScene keeps whatever gameMap was set before.
        if (tmpMap < roleScene.length) {
            gameMap = roleScene[tmpMap];
        }
        if (gameMap != null) {
            gameMap.drawMap();
            gameMap.drawSecondImage(false);
        }

        Image img = getUiClip(875);
        // The tile count is the width over the strip width, rounded up: 320 over 64 gives 5, and
        // 330 gives 6.
        for (int aa = (SCREEN_WIDTH / img.getWidth())
                + ((SCREEN_WIDTH % img.getWidth()) > 0 ? 1 : 0), i = 0; i < aa; i++) {
            KUtils.drawImage(g, img, 0, 0, img.getWidth(), img.getHeight(), 0,
                    img.getWidth() * i, 0, Graphics.TOP
                    | Graphics.LEFT);
        }
        // The shift binds looser than the minus, so this is (strip height - FONT_HEIGHT) / 2,
        // which centres the text in the strip.
        GameUI.drawString("人物选择", SCREEN_WIDTH >> 1, img.getHeight()
                - FONT_HEIGHT >> 1, (byte) 2, (byte) 1, Graphics.HCENTER
                | Graphics.TOP);

        // The list starts 21 quarter font heights down, 84 px with FONT_HEIGHT 16. Rows are
        // FONT_HEIGHT + 2 apart.
        int y = (FONT_HEIGHT >> 2) * 21;
        int w = FONT_WIDTH << 3;

        byte color = 2;

        if (imgs[23] != null) {
            KUtils.drawImage(g, imgs[23], 0, (FONT_HEIGHT >> 2) * 15,
                    Graphics.TOP | Graphics.LEFT);
            GameUI.drawString("角色列表", imgs[23].getWidth() >> 1,
                    (FONT_HEIGHT >> 2) * 15
                    + (imgs[23].getHeight() / 5 - FONT_HEIGHT >> 1),
                    (byte) 2, (byte) 1, Graphics.HCENTER | Graphics.TOP);
        }
        GameUI.drawAlphaRect(g, x + (FONT_WIDTH >> 1), y + menuIndex0
                * (FONT_HEIGHT + 2), w - (FONT_WIDTH), FONT_HEIGHT, true);
        // There are always three slots, and a slot with no name reads "新角色". menuIndex0 equal to
        // roleName.length is that empty slot, handled by the else branches below.
        for (byte i = 0; i < 3; i++) {
            GameUI.drawString(
                    i < roleName.length ? roleName[i] : "新角色",
                    x + (w / 2), y + (FONT_HEIGHT + 2) * i, color, (byte) 1,
                    Graphics.HCENTER | Graphics.TOP);
        }
        y = (FONT_HEIGHT >> 2) * 50;
        GameUI.drawAlphaRect(g, x, y - 1, SCREEN_WIDTH - x,
                SCREEN_HEIGHT - y + 1, true);
        for (int aaa = (SCREEN_WIDTH / img.getWidth())
                + ((SCREEN_WIDTH % img.getWidth()) > 0 ? 1 : 0), i = 0; i < aaa; i++) {
            KUtils.drawImage(g, img, 0, 0, img.getWidth(), img.getHeight(), 0,
                    img.getWidth() * i + x, y - img.getHeight(), Graphics.TOP
                    | Graphics.LEFT);
        }
        if (menuIndex0 < roleName.length) {
            x += SCREEN_WIDTH >> 3;
            y += FONT_HEIGHT >> 3;
            GameUI.drawString("昵称:   " + roleName[menuIndex0], x, y, color,
                    Graphics.LEFT | Graphics.TOP);
            GameUI
                    .drawString(
                            IText.ROLEPARE[1][0]
                            + IText.ROLEPARE[1][roleInfo[menuIndex0][1] + 1],
                            (SCREEN_WIDTH >> 1) + x, y, color, Graphics.LEFT
                            | Graphics.TOP);
            GameUI.drawString(IText.ROLEPARE[2][0]
                    + IText.JOB[roleInfo[menuIndex0][1]][roleInfo[menuIndex0][2]],
                    x, FONT_HEIGHT + y, color, Graphics.LEFT | Graphics.TOP);
            GameUI.drawString("等级:   " + roleInfo[menuIndex0][5], (SCREEN_WIDTH >> 1)
                    + x, FONT_HEIGHT + y, color, Graphics.LEFT
                    | Graphics.TOP);
            GameUI.drawString(IText.ROLEPARE[0][0]
                    + IText.ROLEPARE[0][roleInfo[menuIndex0][0] + 1], x,
                    (FONT_HEIGHT << 1) + y, color, Graphics.LEFT
                    | Graphics.TOP);
            GameUI.drawString("地图:  " + comeInMap[menuIndex0],
                    (SCREEN_WIDTH >> 1) + x, (FONT_HEIGHT << 1) + y, color,
                    Graphics.LEFT | Graphics.TOP);

            // The shift precedence makes this (2y - strip height - FONT_HEIGHT) / 2.
            GameUI.drawString("角色信息", 0, y * 2 - img.getHeight()
                    - FONT_HEIGHT >> 1, (byte) 2, (byte) 1,
                    Graphics.LEFT | Graphics.TOP);
        } else {
            GameUI.drawString("请先创建一个角色", x, y * 2 - img.getHeight()
                    - FONT_HEIGHT >> 1, (byte) 2, (byte) 1,
                    Graphics.LEFT | Graphics.TOP);
        }
        // 画面显示精灵
        x = (SCREEN_WIDTH << 1) / 3;
        y = (SCREEN_HEIGHT >> 3) * 5;
        // The sprite X is two thirds of the width, then moved per screen: left 52 on 533x320,
        // right 18 on 427x320, and left 14 otherwise. With a width of 240, 160 - 14 gives 146.
        x -= is533X320 ? 52 : is427X320 ? -18 : 14;
        y += 10;
        if (menuIndex0 < roleName.length) {
            Role_OnShow(x, y, false, roleInfo[menuIndex0][0],
                    roleInfo[menuIndex0][1], roleInfo[menuIndex0][2],
                    status[menuIndex0 + 0], avt[menuIndex0 + 0]);

            if (Role_NextFrame(roleInfo[menuIndex0][0],
                    roleInfo[menuIndex0][1], roleInfo[menuIndex0][2],
                    status[menuIndex0 + 0])) {
                // This counts only frames where Role_NextFrame is true. Each ANI_SELECTROLE step
                // lasts its [1] frames, then the next step's animation [0] is applied, wrapping to
                // the first step.
                if (++Timer_ani > AniIndex.ANI_SELECTROLE[index_ani][1] - 1) {
                    index_ani = (byte) ((index_ani + 1) % AniIndex.ANI_SELECTROLE.length);
                    Timer_ani = 0;
                    Role_changeRoleAnim(roleInfo[menuIndex0][0],
                            roleInfo[menuIndex0][1], roleInfo[menuIndex0][2],
                            roleInfo[menuIndex0][3], roleInfo[menuIndex0][4],
                            AniIndex.ANI_SELECTROLE[index_ani][0],
                            status[menuIndex0 + 0], avt[menuIndex0 + 0]);
                }
            }
        } else {
            KUtils.drawImage(g, getUiClip(85), x - 6, y + 6, Graphics.RIGHT
                    | Graphics.HCENTER);
            KUtils.drawImage(g, getUiClip(595), x, y, Graphics.RIGHT
                    | Graphics.HCENTER);
        }
        GameUI.drawButtons(5, SCREEN_WIDTH
                - getUiClip(805).getWidth() - 5, SCREEN_HEIGHT
                - getUiClip(815).getHeight());
    }

    private void OnShow_SeverList() {
        GameUI.fillRect(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT, (byte) 1);
        int x = 0;
        int y = (SCREEN_HEIGHT - imgs[1].getHeight()) / 2;
        // The background scrolls left one pixel per frame and wraps every image width. Once its
        // right edge is inside the screen, a second copy fills the gap.
        x -= frameTimer % imgs[1].getWidth();
        if (x > 0) {
            x = 0;
        } else if (x < SCREEN_WIDTH - imgs[1].getWidth()) {
            KUtils.drawImage(g, imgs[1], imgs[1].getWidth() + x, y,
                    Graphics.TOP | Graphics.LEFT);
        }
        KUtils.drawImage(g, imgs[1], x, y, Graphics.TOP | Graphics.LEFT);

        int scrOneXL = (SCREEN_WIDTH >> 1) - imgs[4].getWidth() + 1, scrOneXR = (SCREEN_WIDTH >> 1) - 1;
        int gameLogoY = SCREEN_HEIGHT + (imgs[4].getHeight() >> 1);

        // This is the number of frames for the left panel to reach x 0 at 4 px per frame. With a
        // width of 320 and a 60 px panel, (160 - 60) >> 2 gives 25.
        int moveTime = ((SCREEN_WIDTH >> 1) - imgs[4].getWidth()) >> 2;
        // This is the number of frames for the logo to rise at 8 px per frame to SCREEN_HEIGHT / 2
        // + 30. It starts after moveTime and stays 10 more frames before the list appears.
        int moveTime1 = (gameLogoY - (SCREEN_HEIGHT / 2 + 30)) >> 3;

        int gameLogoShowTime = 10;

        // The panels start at the centre and slide outward, clamped to the screen edges. The right
        // panel is drawn with transform 2.
        scrOneXL -= (frameTimer << 2);
        scrOneXR += (frameTimer << 2);
        if (scrOneXL <= 0) {
            scrOneXL = 0;
        }
        if (scrOneXR > SCREEN_WIDTH - imgs[4].getWidth()) {
            scrOneXR = SCREEN_WIDTH - imgs[4].getWidth();
        }

        if (frameTimer >= moveTime) {
            gameLogoY -= (frameTimer - moveTime) << 3;
        }
        if (gameLogoY <= SCREEN_HEIGHT / 2 + 30) {
            gameLogoY = SCREEN_HEIGHT / 2 + 30;
        }

        if (frameTimer >= moveTime
                && frameTimer <= moveTime1 + moveTime + gameLogoShowTime) {
            KUtils.drawImage(g, imgs[0], SCREEN_WIDTH / 2, gameLogoY,
                    Graphics.RIGHT | Graphics.HCENTER);
        }
        if (frameTimer > moveTime1 + moveTime + gameLogoShowTime) {
            KUtils.drawImage(g, imgs[2], SCREEN_WIDTH >> 1,
                    (SCREEN_HEIGHT >> 4) * 7, Graphics.VCENTER
                    | Graphics.HCENTER);
            String s;
            if (gameState == 6) {
                s = "服务器区列表";
            } else {
                s = "服务器线列表";
            }
            GameUI.drawString(s,
                    SCREEN_WIDTH - GameUI.stringWidth(s) >> 1,
                    (SCREEN_HEIGHT >> 4) * 1 + 2, GameUI.getColor((byte) 1),
                    Graphics.TOP | Graphics.LEFT);
        }

        // Fills in colour 0 cover the area outside the two panels.
        GameUI.fillRect(0, 0, scrOneXL, SCREEN_HEIGHT, 0);
        GameUI.fillRect(scrOneXR, 0, SCREEN_WIDTH >> 1, SCREEN_HEIGHT, 0);

        KUtils.drawImage(g, imgs[4], scrOneXL, 0, Graphics.TOP | Graphics.LEFT);
        KUtils.drawImage(g, imgs[4], 0, 0, imgs[4].getWidth(),
                imgs[4].getHeight(), 2, scrOneXR, 0, Graphics.TOP
                | Graphics.LEFT);

        // gameState 6 lists areas, and other states list the lines of area serverSelect. Rows are
        // 30 px apart, the selected row uses colour 3, and the state is right-aligned 8 px inside
        // imgs[2].
        if (gameState == 6) {
            for (short i = 0; i < ares.length; i++) {
                GameUI.drawString(ares[i].getName() // 服务器区名称
                        , (SCREEN_WIDTH >> 1) - (imgs[2].getWidth() >> 1) + 8
                        , ((SCREEN_HEIGHT >> 4) * 9 - (imgs[2].getHeight() >> 1))
                        + i * 30, menuIndex0 == i ? (byte) 3
                                : (byte) 1, Graphics.TOP | Graphics.LEFT);

                GameUI.drawString(ares[i].getState()// 服务器区状态
                        , (SCREEN_WIDTH >> 1)
                        + (imgs[2].getWidth() >> 1)
                        - FONT.stringWidth(ares[i].getState()) - 8, ((SCREEN_HEIGHT >> 4) * 9 - (imgs[2].getHeight() >> 1))
                        + i * 30, menuIndex0 == i ? (byte) 3
                                : (byte) 1, Graphics.TOP | Graphics.LEFT);
                KUtils.drawImage(g, imgs[24], SCREEN_WIDTH >> 1, ((SCREEN_HEIGHT >> 6) * 16)
                        + (i * 30), Graphics.VCENTER
                        | Graphics.HCENTER);
            }
        } else {
            if (line != null) {
                for (short i = 0; i < line[serverSelect].length; i++) {
                    GameUI.drawString(line[serverSelect][i].getName() // 服务器线名称
                            , (SCREEN_WIDTH >> 1) - (imgs[2].getWidth() >> 1) + 8, ((SCREEN_HEIGHT >> 4) * 9 - (imgs[2]
                                    .getHeight() >> 1))
                                    + i * 30, menuIndex0 == i ? (byte) 3
                                            : (byte) 1, Graphics.TOP
                            | Graphics.LEFT);

                    GameUI.drawString(line[serverSelect][i].getState() // 服务器线状态
                            , (SCREEN_WIDTH >> 1)
                            + (imgs[2].getWidth() >> 1)
                            - FONT.stringWidth(line[serverSelect][i].getState())
                            - 8, ((SCREEN_HEIGHT >> 4) * 9 - (imgs[2].getHeight() >> 1))
                            + i * 30, menuIndex0 == i ? (byte) 3
                                    : (byte) 1, Graphics.TOP | Graphics.LEFT);

                    KUtils.drawImage(g, imgs[24], SCREEN_WIDTH >> 1, ((SCREEN_HEIGHT >> 6) * 16)
                            + (i * 30), Graphics.VCENTER
                            | Graphics.HCENTER);
                }

            }
        }

        GameUI.drawButtons(-1, SCREEN_WIDTH
                - getUiClip(805).getWidth() - 5, SCREEN_HEIGHT
                - getUiClip(815).getHeight());
    }
}
