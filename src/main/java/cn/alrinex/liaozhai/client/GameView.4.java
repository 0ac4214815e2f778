package cn.alrinex.liaozhai.client;
import android.util.Log;
import cn.alrinex.pgup.client.Message;
import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCGameSDK;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Media;

public class GameView extends Canvas implements Runnable, IConst, ImgIndex, IGs {
    public static short screenX, screenY;
    public static int SCREEN_WIDTH;
    public static int SCREEN_HEIGHT;
    public static boolean is427X320 = false;
    public static GameRole role;
    public static GameApp gameApp;// 主程序引用
    public ComUI comUI;
    public GameSlecteSomeOne gameSlecteSomeOne;

    private Image img_logo;
    public byte menuIndex0, menuIndex1;
    public Media media;
    public static int key;
    public static byte gameState = -1;
    public static byte[] storeState = new byte[5];

    public Hashtable other; // 周围NPC和其他玩家
    public LiaoZhaiUi lz;
    public GameGui2MenuCopy gameGui2MenuCopy;
    public GameGuiCue gameGuiCue;
    public GameChat gameChat;// 辅助对象
    public GameSwap swap;// 交换对象
    public boolean isPashOnHook;// 挂机操作标记
    public boolean isOnHook;// 挂机标记
    public boolean giftOL_Have;
    public int giftOL_Time;

    /**
     * Order of checks: move control, shortcut bar, bottom icons, left icons, user centre, then
     * avatars, arrows, corner buttons, and last team rows or walking. The first match wins except
     * for the user centre.
     */
    private void OnPointerPress_Normal(int x, int y) {
        if (lz != null) {
            int key = lz.moveEventPress(x, y);
            // Any value other than -1 means the move control took the press, and nothing below
            // runs.
            if (key != -1) {
                if (key == 131072) {
                    if (isOnHook) {
                        isPashOnHook = true;
                        gameGuiCue.gotoCue("是否停止挂机?", (byte) 2, (byte) 100);
                    }
                } else {
                    // While on hook, the press only asks to stop and returns, so auto-walk keeps
                    // running until the prompt is answered.
                    if (isOnHook) {
                        isPashOnHook = true;
                        gameGuiCue.gotoCue("是否停止挂机?", (byte) 2, (byte) 100);
                        return;
                    }
                    if (role.isServerAuto) {
                        gameGuiCue.gotoCue("寻路操作已中断!", (byte) 0, (byte) 0);
                    }
                    role.gotoStopAuto();
                }
                return;
            }
            // Only a result other than -1 from shortcutEvent lets the press go on to the icon,
            // avatar and map checks below.
            int key1 = lz.shortcutEvent(x, y, 7);
            if (key1 == -1) {
                return;
            }
        }

        Image img = getUiClip(215); // 头像背景
        Image teamer = getUiClip(225);
        Image img1 = getUiClip(205);

        int det = 4;
        int dty = 30;

        int curX1 = lz.moveDestPos[1][0];
        int curY1 = lz.moveDestPos[1][1];
        int curX0 = lz.moveDestPos[0][0];
        int curY0 = lz.moveDestPos[0][1];

        // These images are measured below, so a null one ends the press here.
        if (lz.circle == null || lz.menuIcon_1[1] == null || lz.arrow == null)
            return;

        // Hit cells are 15/16 of the circle. Dividing first rounds down to a multiple of 15:
        // widths 64 and 70 both give 60.
        final int wide = lz.circle.getWidth() / 16 * 15;
        final int height = lz.circle.getHeight() / 16 * 15;
        final int wide1 = lz.menuIcon_1[1].getWidth();
        final int height1 = lz.menuIcon_1[1].getHeight();
        final int arrowW = lz.arrow.getWidth();
        final int arrowH = lz.arrow.getHeight();

        final int menuIcon_Bottom_Num = 5; // 底下5个
        for (int i = 0; i < menuIcon_Bottom_Num; i++) {
            // Bottom icons sit in one row, offset by an eighth of the circle. Circle 64, curX1 100
            // and i 2 give 2 * 60 + 100 + 8 = 228. On 427x320 the hit box also moves left by
            // FONT_WIDTH / 2 * 3.
            int x0 = i * wide + curX1 + lz.circle.getWidth() / 8;
            int y0 = curY1;
            if (KUtils.isInRect(x, y, x0 - (is427X320 ? FONT_WIDTH / 2 * 3 : 0), y0, wide, height)) {
                switch (i) {
                    case 0:
                        comUI.buTy = 0;
                        OnSwitch((byte) 23);
                        break;
                    case 1:
                        gotoCG();
                        comUI.buTy = 0;
                        comUI.loadMenuSign((byte) 0, (byte) 2);
                        gameApp.send_Common_UI("S:510220");
                        clearStore();
                        storeState((byte) 20, false);
                        break;
                    case 2:
                        gotoCG();
                        comUI.buTy = 0;
                        comUI.loadMenuSign((byte) 0, (byte) 11);
                        gameApp.send_Common_UI("S:510162");
                        break;
                    case 3:
                        gotoCG();
                        comUI.buTy = 0;
                        comUI.loadMenuSign((byte) 0, (byte) 10);
                        gameApp.send_Common_UI("S:510121");
                        break;
                    case 4:
                        comUI.buTy = 1;
                        OnSwitch((byte) 23);
                        break;
                    default:
                }
                // A press triggers at most one bottom icon.
                return;
            }
        }

        final int menuIcon_Left_Num = 6; // 左边6个
        for (int i = 0; i < menuIcon_Left_Num; i++) {

            // Left icons form a two-column grid; the column is i % 2 and the row is i / 2. Six
            // icons fill three rows, and i 3 is column 1, row 1.
            int x0 = curX0 + (i % 2) * wide1;
            int y0 = curY0 + (i / 2) * height1;

            if (KUtils.isInRect(x, y, x0, y0, wide1, height1)) {
                switch (i) {
                    case 0: // 聊天
                        comUI.buTy = 0;
                        comUI.loadMenuSign((byte) 0, (byte) 9);
                        gameChat.gotoChatMsg();
                        break;
                    case 1:
                        gotoCG();
                        comUI.buTy = 0;
                        comUI.loadMenuSign((byte) 0, (byte) 4);
                        gameApp.send_Common_UI("S:510185");
                        break;
                    case 2:
                        gotoCG();
                        comUI.buTy = 0;
                        comUI.loadMenuSign((byte) 0, (byte) 1);
                        gameApp.send_Common_UI("S:510102");
                        break;
                    case 3:
                        gotoCG();
                        comUI.buTy = 0;
                        comUI.loadMenuSign((byte) 0, (byte) 5);
                        gameApp.send_Common_UI("S:510704&60");
                        break;
                    case 4: // 附近
                        gotoNear();
                        break;
                    case 5:
                        comUI.buTy = 0;
                        comUI.loadMenuSign((byte) 0, (byte) 8);
                        comUI.doBtn("L:525");
                        break;
                }
                // A press triggers at most one left icon.
                return;
            }
        }
        // 进入UC用户中心
        if (KUtils.isInRect(x, y, SCREEN_WIDTH / 4, 0, img_logo.getWidth(), img_logo.getHeight()) && isNormal()) {
            try {
                Log.v("isInRect", "22222");
                UCCallbackListener<String> ucCallbackListenerLogout = new UCCallbackListener<String>() {

                    @Override
                    public void callback(int statuscode, String data) {
                        switch (statuscode) {
                            case -10:
                                try {
                                    gameApp.initUCSdk();
                                } catch (UCCallbackListenerNullException e) {
                                    e.printStackTrace();
                                }
                                break;
                            default:
                                break;
                        }
                    }
                };
                UCGameSDK.defaultSDK().enterUserCenter(gameApp.getMidlet(), ucCallbackListenerLogout);
            } catch (UCCallbackListenerNullException e) {
                e.printStackTrace();
            }
        }
        if (KUtils.isInRect(x, y, 0, 0, img.getWidth(), img.getHeight())) { // 自己头像
            if (isNormal()) {
                gotoCG();
                comUI.loadMenuSign((byte) 0, (byte) 0);
                gameApp.send_Common_UI("S:510032");
            }
        } else if (KUtils.isInRect(x, y, img.getWidth() >> 2 << 2, 0, teamer.getWidth(), teamer.getHeight())) { // 助战头像
            if (isNormal()) {
                if (gameSlecteSomeOne.pet_Fight_Show) {
                    gotoCG();
                    gameApp.send_Common_UI("S:510100&6" + gameSlecteSomeOne.pet_Fight_ID);
                }
            }
        } else {
            int width = getUiClip(215).getWidth();
            // The teammate area starts at the own-avatar width plus five quarters of the teammate
            // clip. Widths 80 and 40 give 80 + 10 * 5 = 130.
            if (KUtils.isInRect(x, y, width + (getUiClip(225).getWidth() / 4) * 5 - (is427X320 ? FONT_WIDTH / 2 * 3 : 0),
                    0, teamer.getWidth(), teamer.getHeight())) { // 队友头像
                // The selection handlers take the press first; only an unclaimed press breaks a
                // pick and walks, and a following member never walks.
                if (gameSlecteSomeOne.OnPointerPress_SomeOne(x, y)) {

                } else if (gameSlecteSomeOne.OnPointerPress(x, y)) {

                } else {
                    if (swap.pick_start) {
                        swap.isBreak = true;
                    }
                    if (role.isTeamLeader() == 2 && role.isFollow()) {
                        // 跟随，队员，不移动！！
                    } else {
                        //  随便跑
                        seekRoad(x, y);
                    }
                }
            } else if (KUtils.isInRect(x, y, curX1 + (wide * 3 - arrowW)
                    - (is427X320 ? FONT_WIDTH / 2 * 3 : 0), curY1 - (arrowH >> 3) * 6, arrowW, arrowH)) {// 浮动按钮
                // A new toggle is ignored while isMove is set, so a slide always finishes before
                // it can reverse. moveType picks the sign of the speed.
                if (!lz.isMove[1]) {
                    lz.moveType[1] = !lz.moveType[1];
                    lz.moveSpeed[1] = (lz.moveType[1] ? -8
                            : 8);
                    lz.moveTime[1] = 0;
                    lz.isMove[1] = true;
                }
            } else if (KUtils.isInRect(x, y, curX0 - ((arrowH >> 2) * 3), curY0 + (wide1 * 3 - arrowW >> 1), arrowH,
                    arrowW)) {
                {// 浮动按钮
                    if (!lz.isMove[0]) {
                        lz.moveType[0] = !lz.moveType[0];
                        lz.moveSpeed[0] = (lz.moveType[0] ? -10
                                : 10);
                        lz.moveTime[0] = 0;
                        lz.isMove[0] = true;
                    }
                }
            } else if (KUtils.isInRect(x, y, SCREEN_WIDTH - getUiClip(845).getWidth() - 30, 0, 30, 30)) {
                lz.isShortOpen = !lz.isShortOpen;
                if (lz.isShortOpen)
                    lz.loadShortcut();
            } else if (KUtils.isInRect(x, y, SCREEN_WIDTH - getUiClip(845).getWidth() - 75,
                    (is427X320 ? FONT_WIDTH + 30 : 0) + 0, 30, 30)) {
                // The request is sent only when no gift is held and giftOL_Time has gone below
                // zero.
                if ((!giftOL_Have) && (giftOL_Time < 0)) {
                    gotoCG();
                    Message msg = new Message(10472);
                    gameApp.sendMessage(msg);
                }
            } else if (KUtils.isInRect(x, y, SCREEN_WIDTH - getUiClip(845).getWidth() - img1.getWidth() - det, 34, 30, 30)) {
                if (gameChat != null && gameChat.isChatNoRead() && (!gameChat.isPriChat)) {
                    gameChat.gotoPrivateChat();
                }
            } else if (KUtils.isInRect(x, y, SCREEN_WIDTH - getUiClip(845).getWidth() - img1.getWidth() - det,
                    det + dty + (img1.getHeight() >> 1) * 3, 30, 30)) {
                gameGuiCue.gotoCueStoreReplayer();
            } else if (KUtils.isInRect(x, y, SCREEN_WIDTH - getUiClip(845).getWidth(), 0, getUiClip(845).getWidth(),
                    getUiClip(845).getHeight())) {
                gotoCG();
                gameApp.send_Common_UI("S:510204");

            } else if ((!role.isTeamStaus()) && (role.isTeamLeader() == 0)) {

                if (role.isTeamLeader() == 2 && role.isFollow()) {
                    // 跟随，队员，不移动！！
                } else if (isOnHook) {
                    isPashOnHook = true;
                    gameGuiCue.gotoCue("是否停止挂机?", (byte) 2, (byte) 100);
                } else if (!gameSlecteSomeOne.OnPointerPress(x, y)) {// 选中npc和其他的玩家等
                    if (swap.pick_start) {
                        swap.isBreak = true;
                    }

                    if (role.isServerAuto) {
                        gameGuiCue.gotoCue("寻路操作已中断!", (byte) 0, (byte) 0);
                    }
                    role.gotoStopAuto();

                    seekRoad(x, y);
                }
            }// 无队伍专有

            else if ((role.isTeamStaus()) && (role.isTeamLeader() == 1)
                    || (role.isTeamStaus()) && ((role.isTeamLeader() == 2) && (!role.isFollow()))) {

                int h = 60;

                // The team strip starts at y 60 and is as tall as num - 1 avatars, because the
                // player's own entry has no row.
                if (KUtils.isInRect(x, y, 0, h, teamer.getWidth(), teamer.getHeight() * (role.num - 1))) {
                    for (int i = 0; i < role.num; i++) {

                        if (role.teamNo != i) {

                            // Own slot is skipped, so later members move up one row. With num 4
                            // and teamNo 1, members 0, 2 and 3 get rows 0, 1 and 2, at y 60, 120
                            // and 180.
                            int no = i < role.teamNo ? i : i - 1;
                            if (KUtils.isInRect(x, y, 0, h * (no + 1), teamer.getWidth(), teamer.getHeight())) {

                                if (role.isTeamStaus() && (role.isTeamLeader() == 2) && (!role.isFollow())) {
                                    // 队友
                                    gameGui2MenuCopy.gotoSecondMenu(new String[]{"退出队伍", "归队"}, false,
                                            false, (byte) 0x72);
                                } else if (role.isTeamStaus() && (role.isTeamLeader() == 1)) {
                                    // 队长
                                    gameGui2MenuCopy.gotoSecondMenu(new String[]{"解散队伍", "退出队伍", "转让队长", "驱逐"},
                                            false, false, (byte) 0x72);
                                }
                                Vector<Object> nnb = new Vector<Object>();

                                // The row is sent 1-based, followed by the team id; the second
                                // menu reads both from this vector.
                                nnb.addElement(new byte[]{(byte) (no + 1)});
                                nnb.addElement(role.myTeamID);
                                gameGui2MenuCopy.gotoSecondData(nnb);
                                return;
                            }
                        }
                    }
                }

                else if (role.isTeamLeader() == 2 && role.isFollow()) {

                }

                else if (isOnHook) {
                    isPashOnHook = true;
                    gameGuiCue.gotoCue("是否停止挂机?", (byte) 2, (byte) 100);
                }

                else if (!gameSlecteSomeOne.OnPointerPress(x, y)) {// 选中npc和其他的玩家等
                    if (swap.pick_start) {
                        swap.isBreak = true;
                    }

                    if (role.isServerAuto) {
                        gameGuiCue.gotoCue("寻路操作已中断!", (byte) 0, (byte) 0);
                    }
                    role.gotoStopAuto();

                    seekRoad(x, y);
                }
            } else if ((role.isTeamStaus()) && (role.isTeamLeader() == 2) && (role.isFollow())) {
                int h = 60;

                if (KUtils.isInRect(x, y, 0, h, teamer.getWidth(), teamer.getHeight() * (role.num - 1))) {
                    for (int i = 0; i < role.num; i++) {

                        if (role.teamNo != i) {

                            int no = i < role.teamNo ? i : i - 1;
                            if (KUtils.isInRect(x, y, 0, h * (no + 1), teamer.getWidth(), teamer.getHeight())) {
                                // 队员跟随时
                                gameGui2MenuCopy.gotoSecondMenu(new String[]{"退出队伍", "暂离"}, false, false,
                                        (byte) 0x72);

                                Vector<Object> nnb = new Vector<Object>();

                                nnb.addElement(new byte[]{(byte) (no + 1)});
                                nnb.addElement(role.myTeamID);
                                gameGui2MenuCopy.gotoSecondData(nnb);
                                return;
                            }
                        }
                    }
                }
            }

        }
    }

    /**
     * Every key reaches swap and role first. Codes 8, 32, 128 and 512 are fed back in as 8192,
     * 32768, 65536 and 16384, so swap and role also see the mapped code. The mapped codes match no
     * case here, so the recursion stops after one level, and auto-walk is stopped afterwards.
     */
    private void OnKeyDown_Normal(int scanCode) {
        swap.OnKeyDown_Swap(scanCode);
        role.OnKeyDown(scanCode);
        switch (scanCode) {

            case 8:
                OnKeyDown_Normal(8192);
                role.gotoStopAuto();
                break;
            case 32:
                OnKeyDown_Normal(32768);
                role.gotoStopAuto();
                break;
            case 64:// 拾取
                swap.gotoPick();
                break;
            case 128:
                OnKeyDown_Normal(65536);
                role.gotoStopAuto();
                break;
            case 512:
                OnKeyDown_Normal(16384);
                role.gotoStopAuto();
                break;

            // Acts on the current selection only when shortYards is positive. It is looked up in
            // other by its decimal string. seekRoad takes screen coordinates, so the world
            // position has the screen offset taken off.
            case 131072:
                switch (gameSlecteSomeOne.type) {
                    case 0:
                        if (gameSlecteSomeOne.shortYards > 0) {
                            // A type 0 target is walked to only while isNpcDialog at range 48
                            // returns false.
                            if (!role.isNpcDialog(role.currPosX, role.currPosY, 48)) {
                                seekRoad(gameSlecteSomeOne.posX - screenX, gameSlecteSomeOne.posY - screenY);
                            }
                        }
                        break;
                    case 1:
                        if (gameSlecteSomeOne.shortYards > 0) {
                            // Out of range means walk closer; in range means act on the actor at
                            // once.
                            if (KUtils.getDistance(role.currPosX, role.currPosY, gameSlecteSomeOne.posX,
                                    gameSlecteSomeOne.posY) > gameSlecteSomeOne.range) {
                                seekRoad(gameSlecteSomeOne.posX - screenX, gameSlecteSomeOne.posY - screenY);
                            } else {
                                GameActor tmp = (GameActor) other.get("" + (int) gameSlecteSomeOne.shortYards);
                                gotoSomeOneInStr(tmp);
                            }
                        }
                        break;
                    case 2:
                        if (gameSlecteSomeOne.shortYards > 0) {
                            if (KUtils.getDistance(role.currPosX, role.currPosY, gameSlecteSomeOne.posX,
                                    gameSlecteSomeOne.posY) > gameSlecteSomeOne.range) {
                                seekRoad(gameSlecteSomeOne.posX - screenX, gameSlecteSomeOne.posY - screenY);
                            } else {
                                GameActor tmp = (GameActor) other
                                        .get("" + (int) gameSlecteSomeOne.shortYards);
                                if (tmp != null) {
                                    if (tmp.race == 4) {
                                        // A new pick starts only when none is running. A swapDis
                                        // of -1 from isSwapPick means the item cannot be picked
                                        // from here.
                                        if (swap == null || !swap.pick_start) {
                                            tmp.swapDis = swap.isSwapPick(tmp.currPosX, tmp.currPosY, tmp.escape);
                                            if (tmp.swapDis != -1) {
                                                swap.nearID = gameSlecteSomeOne.shortYards;
                                                swap.send_Pick_Start(tmp.id);
                                            }
                                        }
                                    } else {
                                        seekRoad(gameSlecteSomeOne.posX - screenX, gameSlecteSomeOne.posY - screenY);
                                    }
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }
                break;
        }
    }

    /**
     * The left soft key does nothing; the right soft key sets gameState to 4.
     */
    private void OnPointerPress_Option(int x, int y) {
        int leftW = getUiClip(805).getWidth();
        int leftH = getUiClip(805).getHeight();
        int rightW = getUiClip(815).getWidth();
        int rightH = getUiClip(815).getHeight();
        Image img = getUiClip(835);
        if (KUtils.isInRect(x, y, 5, SCREEN_HEIGHT - leftH, leftW, leftH)) {
            // 左键无操作
        } else if (KUtils.isInRect(x, y, SCREEN_WIDTH - 5 - rightW, SCREEN_HEIGHT - rightH, rightW, rightH)) {
            // The menu indices are reset only when getDifClient is not "0"; gameState becomes 4
            // either way.
            if (!gameApp.getDifClient().equals("0")) {
                menuIndex0 = 0;
                menuIndex1 = 3;
            }
            gameState = 4;
        } else {
            for (byte i = 0; i < IText.GAME_SET_STR.length; i++) {
                // Row i sits at image height + FONT_HEIGHT + 2 * FONT_HEIGHT * i. Image 40 and
                // font 16 put row 2 at 40 + 16 + 64 = 120. The row is centred on a quarter of the
                // screen width.
                if (KUtils.isInRect(x, y, (SCREEN_WIDTH >> 2)
                                - (GameUI.stringWidth(IText.GAME_SET_STR[i][0]) >> 1), img.getHeight() + FONT_HEIGHT + (FONT_HEIGHT << 1) * i,
                        SCREEN_WIDTH - (FONT_WIDTH << 2), FONT_HEIGHT)) {
                    // The first tap on a row selects it; a second tap on the same row toggles that
                    // setting.
                    if (menuIndex0 == i) {
                        GAME_SET[i] = !GAME_SET[i];
                        // SYSTEM_SET[1][6] holds the opposite of the toggled flag: 0 when it is
                        // on.
                        SYSTEM_SET[1][6] = (byte) (GAME_SET[i] ? 0
                                : 1);
                        // Music plays only when setting 1 is on and the stored flag is 0; in every
                        // other case it stops.
                        if (GAME_SET[1] && (SYSTEM_SET[1][6] == 0)) {
                            media.setMusicPathAss("music/1.mid");
                            media.playMusic();
                        } else {
                            media.stopMusic();
                        }
                        return;
                    } else {
                        menuIndex0 = i;
                    }
                }
            }

        }
    }

    private void OnKeyDown_Option(int scanCode) {
    }

}
