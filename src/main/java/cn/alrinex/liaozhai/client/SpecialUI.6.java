package cn.alrinex.liaozhai.client;
import java.util.Vector;
import javax.microedition.lcdui.Image;

/**
 * Touch handling for the ranking, pet artifice and gang screens. Every list here selects on the
 * first tap and acts on a second tap of the row that is already selected. The left soft-key area
 * is always ignored, and the right soft-key area always leaves the screen.
 */
public class SpecialUI implements IConst {


    //排行榜
    private byte rankNo[];//排名
    private int rankLev[];//等级
    private String[] rankName;//名字
    /**
     * rankNo, rankName, rankLev and rankID are read at the same row index. The list's row count
     * comes from rankID.length.
     */
    private long rankID[];//ID
    private byte rankMyNo;

    private String rankTitle;
    private byte rankType;

    private String rankTableTitle[];
    private String rankingMenu[];

    public byte menuIndex;
    /**
     * menuIndex0 and menuIndex1 together record which control has focus. In the artifice screen
     * (0,0) is the main pet slot, (1,0) the sub pet slot and (0,1) the artifice button.
     */
    public byte menuIndex0 = 0;
    public byte menuIndex1 = 0;


    //妖化
    private Vector artificeList;
    //妖化角色
    public GameActor artifice[];

    private short artificePetIndex[];
    private short artificeScore[];
    private byte artificeLev[];
    private int artificeLife[];

    public int artificePrice = 0;

    //帮会成员
    private long gangMembersID[];
    /**
     * Rows of gangMembersStr line up with gangMembersID. A tapped row is checked against
     * gangMembersStr.length and then used to index gangMembersID.
     */
    private String gangMembersStr[][];

    //签到翻页
    byte curSignPage;
    //签到 总页数
    byte signPages;

    //帮会战列表中的帮会ID
    private long gangWarID[];

    GameView gameView;
 

    /**
     * A tap on a control without focus only moves focus to it. A tap on the control that already
     * has focus opens its menu or sends the request.
     */
    public void OnPointerPress_Artifice(int px, int py) {
        Image img = GameView.getUiClip(835);
        Image role = GameView.getUiClip(555);
        Image button = GameView.getUiClip(425);
        int leftW = GameView.getUiClip(805).getWidth();
        int leftH = GameView.getUiClip(805).getHeight();
        int rightW = GameView.getUiClip(815).getWidth();
        int rightH = GameView.getUiClip(815).getHeight();

        //左键区域不处理
        if (!KUtils.isInRect(px, py, 5, GameView.SCREEN_HEIGHT - leftH, leftW, leftH)) {
            //退出
            if (KUtils.isInRect(px, py, GameView.SCREEN_WIDTH - 5 - rightW, GameView.SCREEN_HEIGHT - rightH, rightW, rightH)) {
                reset((byte) 0, (byte) 0, (byte) 0, (byte) 0);
                gameView.gotoNormal();
            } else if (KUtils.isInRect(px, py, 0 + (FONT_WIDTH << 2) - FONT_WIDTH, 0 + img.getHeight() + FONT_HEIGHT, role.getWidth() + (FONT_WIDTH << 1), role.getHeight() + (FONT_HEIGHT << 1) + (FONT_HEIGHT)))//添加主宠Rect
            {
                if (menuIndex0 == 0 && menuIndex1 == 0) {
                    if (artifice[0] == null) {
                        // An empty main slot gets only the candidate list as data, not a wrapped
                        // Vector.
                        gameView.gameGui2Menu.gotoSecondMenu(new String[]{"添加主宠"}, false, false, (byte) 96);
                        gameView.gameGui2Menu.gotoSecondData(artificeList);
                    } else {
                        gameView.gameGui2Menu.gotoSecondMenu(new String[]{"卸下", "查看"}, false, false, (byte) 96);
                        // The payload has no keys, so whatever reads this Vector depends on the
                        // order of the elements. The scalars are wrapped in one-element arrays so
                        // they can be stored as Objects.
                        Vector nnb = new Vector();
                        nnb.addElement(artificeList);
                        nnb.addElement(artifice);
                        nnb.addElement(artificePetIndex);
                        nnb.addElement(artificeScore);
                        nnb.addElement(artificeLev);
                        nnb.addElement(artificeLife);
                        nnb.addElement(new int[]{artificePrice});
                        nnb.addElement(new byte[]{menuIndex0});
                        gameView.gameGui2Menu.gotoSecondData(nnb);
                    }
                } else {
                    menuIndex0 = 0;
                    menuIndex1 = 0;
                }
            } else if (KUtils.isInRect(px, py, GameView.SCREEN_WIDTH - (FONT_WIDTH << 2) - role.getWidth() - FONT_WIDTH, 0 + img.getHeight() + FONT_HEIGHT, role.getWidth() + (FONT_WIDTH << 1), role.getHeight() + (FONT_HEIGHT << 1) + (FONT_HEIGHT)))//添加副宠Rect
            {
                if (menuIndex0 == 1 && menuIndex1 == 0) {
                    if (artifice[1] == null) {
                        gameView.gameGui2Menu.gotoSecondMenu(new String[]{"添加副宠"}, false, false, (byte) 96);
                        // An empty sub slot sends the list together with both slots, so the
                        // current main pet is also available.
                        Vector nnb = new Vector();
                        nnb.addElement(artificeList);
                        nnb.addElement(artifice);
                        gameView.gameGui2Menu.gotoSecondData(nnb);
                    } else {
                        gameView.gameGui2Menu.gotoSecondMenu(new String[]{"卸下", "查看"}, false, false, (byte) 96);
                        Vector nnb = new Vector();
                        nnb.addElement(artificeList);
                        nnb.addElement(artifice);
                        nnb.addElement(artificePetIndex);
                        nnb.addElement(artificeScore);
                        nnb.addElement(artificeLev);
                        nnb.addElement(artificeLife);
                        nnb.addElement(new int[]{artificePrice});
                        nnb.addElement(new byte[]{menuIndex0});
                        gameView.gameGui2Menu.gotoSecondData(nnb);
                    }
                } else {
                    menuIndex0 = 1;
                    menuIndex1 = 0;
                }
            } else if (KUtils.isInRect(px, py, FONT_WIDTH * 13, 0 + img.getHeight() + (FONT_HEIGHT << 2) + role.getHeight() + (FONT_HEIGHT >> 1), button.getWidth(), button.getHeight()))//妖化Rect
            {
                if (menuIndex0 == 0 && menuIndex1 == 1) {
                    // The request needs both slots filled. Otherwise only a cue is shown and
                    // nothing is sent.
                    if (artifice[0] != null && artifice[1] != null) {
                        send_Artifice(artifice[0].readId, artifice[1].readId);
                    } else {
                        gameView.gameGuiCue.gotoCue("请先添加宠物!", (byte) 0);
                    }
                } else {
                    menuIndex0 = 0;
                    menuIndex1 = 1;
                }
            }
        }
    }
 


    /**
     * curSignPage counts from 1 and signPages is the last page. The server is asked for the
     * zero-based page curSignPage - 1, so page 3 is sent as 2.
     */
    public void OnPointerPress_My_Ranking(int px, int py)//我的排行榜
    {
        int ox = 0;
        int oy = 0;
        Image img = GameView.getUiClip(835);
        int leftW = GameView.getUiClip(805).getWidth();
        int leftH = GameView.getUiClip(805).getHeight();
        int rightW = GameView.getUiClip(815).getWidth();
        int rightH = GameView.getUiClip(815).getHeight();

        //左键区域不处理
        if (!KUtils.isInRect(px, py, (5), GameView.SCREEN_HEIGHT - leftH, leftW, leftH)) {
            //退出
            if (KUtils.isInRect(px, py, GameView.SCREEN_WIDTH - (5) - rightW, GameView.SCREEN_HEIGHT - rightH, rightW, rightH)) {
                menuIndex = 0;
                reset((byte) 0, (byte) 0, (byte) 0, (byte) 0);
                gameView.gotoNormal();
            } else if (KUtils.isInRect(px, py, (GameView.SCREEN_WIDTH >> 1) - (GameView.SCREEN_WIDTH >> 2) - (FONT.stringWidth("上一页") >> 1), GameView.SCREEN_HEIGHT - FONT_HEIGHT, FONT_WIDTH * 3, FONT_HEIGHT))//上一页
            {
                if (curSignPage <= 1) {
                    gameView.gameGuiCue.gotoCue("当前第一页!", (byte) 0);
                } else {
                    // The lower clamp keeps the requested index from going below 0.
                    curSignPage--;
                    if (curSignPage < 1) {
                        curSignPage = 1;
                    }
                    send_Ranking_List(rankType, (byte) (curSignPage - 1));
                }
            } else if (KUtils.isInRect(px, py, (GameView.SCREEN_WIDTH >> 1) + (GameView.SCREEN_WIDTH >> 2) - (FONT.stringWidth("下一页") >> 1), GameView.SCREEN_HEIGHT - FONT_HEIGHT, FONT_WIDTH * 3, FONT_HEIGHT))//下一页
            {
                if (curSignPage >= signPages) {
                    gameView.gameGuiCue.gotoCue("当前最大页!", (byte) 0);
                } else {
                    curSignPage++;
                    // The upper clamp keeps the page from going past signPages.
                    if (curSignPage >= signPages) {
                        curSignPage = signPages;
                    }
                    send_Ranking_List(rankType, (byte) (curSignPage - 1));
                }
            } else if (KUtils.isInRect(px, py, 0 + FONT_WIDTH, 0 + img.getHeight() + (FONT_HEIGHT >> 1), (FONT_WIDTH * 6), GameView.SCREEN_HEIGHT))//排行类型Rect
            {
                ox = 0;
                oy = 0;
                ox += FONT_WIDTH;
                oy += img.getHeight() + (FONT_HEIGHT >> 1);
                int maxRow = 10;
                int row;
                // At most 10 type rows are shown, fewer when rankingMenu is shorter.
                if (rankingMenu.length < maxRow) {
                    row = rankingMenu.length;
                } else {
                    row = maxRow;
                }
                // The window scrolls so the selected entry sits on the last visible row. For
                // example, with 10 rows and menuIndex0 = 12, startRow is 3 and rows 3..12 are
                // visible.
                int startRow = Math.max(0, menuIndex0 - row + 1);
                for (int i = 0; i < row; i++) {
                    // Type rows are 1.5 font heights apart. With FONT_HEIGHT = 16 that is 2 * 12 =
                    // 24 px per row.
                    if (KUtils.isInRect(px, py, ox, oy + ((FONT_HEIGHT >> 3) * 12) * i, (FONT_WIDTH * 6), FONT_HEIGHT)) {
                        if (menuIndex0 == i + startRow) {
                            // A second tap on a type loads that type's first page. menuIndex0
                            // doubles as the ranking type code.
                            send_Ranking_List(menuIndex0, (byte) 0);
                            return;
                        }
                        menuIndex0 = (byte) (i + startRow);
                    }
                }
            } else if (KUtils.isInRect(px, py, 0 + FONT_WIDTH + (FONT_WIDTH * 7) + (FONT_WIDTH >> 1), 0 + img.getHeight() + (FONT_HEIGHT >> 1) + FONT_HEIGHT, GameView.SCREEN_WIDTH - (FONT_WIDTH * 10), ((FONT_HEIGHT >> 1) * 21)))//列表Rect
            {
                ox = 0;
                oy = 0;
                ox += FONT_WIDTH;
                oy += img.getHeight() + (FONT_HEIGHT >> 1);
                int maxRow = 7;
                int row;
                if (rankID.length < maxRow) {
                    row = rankID.length;
                } else {
                    row = maxRow;
                }
                // This is the same scrolling rule as the type column, here with a 7-row window and
                // menuIndex1.
                int startRow = Math.max(0, menuIndex1 - row + 1);
                for (int i = 0; i < row; i++) {
                    // Because of (i + 1), the first data row sits one 1.5-font-height step below
                    // oy, which leaves room for the table header.
                    if (KUtils.isInRect(px, py, ox + (FONT_WIDTH * 7) + (FONT_WIDTH >> 1), oy + ((FONT_HEIGHT >> 1) * 3) * (i + 1), GameView.SCREEN_WIDTH - (FONT_WIDTH * 10), FONT_HEIGHT)) {
                        if (menuIndex1 == i + startRow) {
                            // menuIndex0 indexes IText.RANKING, so it has to stay within that
                            // table's bounds.
                            gameView.gameGui2Menu.gotoSecondMenu(IText.RANKING[menuIndex0], false, false, (byte) 85);
                            Vector nnb = new Vector();
                            nnb.addElement(rankingMenu);
                            nnb.addElement(rankTableTitle);
                            nnb.addElement(new byte[]{rankType});
                            nnb.addElement(rankTitle);
                            nnb.addElement(new byte[]{rankMyNo});
                            nnb.addElement(rankID);
                            nnb.addElement(rankNo);
                            nnb.addElement(rankName);
                            nnb.addElement(rankLev);
                            // Both selections are passed on so the menu knows which type and which
                            // row were chosen.
                            nnb.addElement(new byte[]{menuIndex0, menuIndex1});
                            gameView.gameGui2Menu.gotoSecondData(nnb);
                            return;
                        }
                        menuIndex1 = (byte) (i + startRow);
                    }
                }
            }
        }
    }

    public void OnPointerPress_Gang_War_Score(int px, int py)//帮会战积分
    {
        int ox = 0;
        int oy = 0;
        Image img = GameView.getUiClip(835);
        int leftW = GameView.getUiClip(805).getWidth();
        int leftH = GameView.getUiClip(805).getHeight();
        int rightW = GameView.getUiClip(815).getWidth();
        int rightH = GameView.getUiClip(815).getHeight();

        //左键区域不处理
        if (KUtils.isInRect(px, py, (5), GameView.SCREEN_HEIGHT - leftH, leftW, leftH)) {
            return;
        }
        //退出
        if (KUtils.isInRect(px, py, GameView.SCREEN_WIDTH - (5) - rightW, GameView.SCREEN_HEIGHT - rightH, rightW, rightH)) {
            menuIndex = 0;
            reset((byte) 0, (byte) 0, (byte) 0, (byte) 0);
            gameView.gotoNormal();
            return;
        }

        if (KUtils.isInRect(px, py, (GameView.SCREEN_WIDTH >> 1) - (GameView.SCREEN_WIDTH >> 2) - (FONT.stringWidth("上一页") >> 1), GameView.SCREEN_HEIGHT - FONT_HEIGHT, FONT_WIDTH * 3, FONT_HEIGHT))//上一页
        {
            if (curSignPage <= 1) {
                gameView.gameGuiCue.gotoCue("当前第一页!", (byte) 0);
            } else {
                curSignPage--;
                if (curSignPage < 1) {
                    curSignPage = 1;
                }
                // The page is sent as zero-based, like the ranking paging.
                send_Gang_War_Score((byte) (curSignPage - 1));
            }
            return;
        }
        if (KUtils.isInRect(px, py, (GameView.SCREEN_WIDTH >> 1) + (GameView.SCREEN_WIDTH >> 2) - (FONT.stringWidth("下一页") >> 1), GameView.SCREEN_HEIGHT - FONT_HEIGHT, FONT_WIDTH * 3, FONT_HEIGHT))//下一页
        {
            if (curSignPage >= signPages) {
                gameView.gameGuiCue.gotoCue("当前最大页!", (byte) 0);
            } else {
                curSignPage++;
                if (curSignPage >= signPages) {
                    curSignPage = signPages;
                }
                send_Gang_War_Score((byte) (curSignPage - 1));
            }
            return;
        }
        if (KUtils.isInRect(px, py, 0 + (FONT_WIDTH), 0 + img.getHeight() + (FONT_HEIGHT >> 1) + FONT_HEIGHT, GameView.SCREEN_WIDTH - (FONT_WIDTH << 1), ((FONT_HEIGHT >> 1) * 21)))//列表Rect
        {
            ox = 0;
            oy = 0;
            ox += FONT_WIDTH;
            oy += img.getHeight() + (FONT_HEIGHT >> 1);
            int maxRow = 7;
            int row;

            if (gangWarID.length < maxRow) {
                row = gangWarID.length;
            } else {
                row = maxRow;
            }
            // The 7-row window scrolls so that menuIndex1 stays on the last visible row.
            int startRow = Math.max(0, menuIndex1 - row + 1);
            for (int i = 0; i < row; i++) {
                // Rows start one step below oy, and each step is 1.5 font heights.
                if (KUtils.isInRect(px, py, ox, oy + (FONT_HEIGHT >> 1) * 3 * (i + 1), GameView.SCREEN_WIDTH - (FONT_WIDTH << 1), FONT_HEIGHT)) {
                    if (menuIndex1 == i + startRow) {
                        // The whole ID array and the selected index are passed, rather than the
                        // single ID.
                        gameView.gameGui2MenuCopy.gotoSecondMenu(new String[]{"查看帮会"}, false, false, (byte) 77);
                        Vector nnb = new Vector();
                        nnb.addElement(gangWarID);
                        nnb.addElement(new byte[]{menuIndex1});
                        gameView.gameGui2MenuCopy.gotoSecondData(nnb);
                        return;
                    }
                    menuIndex1 = (byte) (i + startRow);
                }
            }
            return;
        }
    }

 

    public void OnPointerPress_Gang_Info(int px, int py)//帮会信息
    {
        Image img = GameView.getUiClip(835);
        int leftW = GameView.getUiClip(805).getWidth();
        int leftH = GameView.getUiClip(805).getHeight();
        int rightW = GameView.getUiClip(815).getWidth();
        int rightH = GameView.getUiClip(815).getHeight();
        //左键区域不处理
        if (KUtils.isInRect(px, py, (5), GameView.SCREEN_HEIGHT - leftH, leftW, leftH)) {
            return;
        }
        //退出
        if (KUtils.isInRect(px, py, GameView.SCREEN_WIDTH - (5) - rightW, GameView.SCREEN_HEIGHT - rightH, rightW, rightH)) {
            menuIndex = 0;
            reset((byte) 0, (byte) 0, (byte) 0, (byte) 0);
            // Leaving this screen restores the stored state instead of returning to normal play.
            gameView.readStoreState();

            return;
        }
        // A tap anywhere in the top bar, the height of clip 835, switches to another gang tab.
        if (KUtils.isInRect(px, py, 0, 0, GameView.SCREEN_WIDTH, img.getHeight()))//切换
        {
            gotoNewState_Gang(px, py);
            return;
        }
    }

    /**
     * _type 0 is the application list and 1 is the member list. Any other value makes paging and
     * row taps do nothing beyond moving the selection.
     */
    public void OnPointerPress_Gang_Approval(int px, int py, int _type)//帮会审批
    {
        int ox = 0;
        int oy = 0;
        Image img = GameView.getUiClip(835);
        int leftW = GameView.getUiClip(805).getWidth();
        int leftH = GameView.getUiClip(805).getHeight();
        int rightW = GameView.getUiClip(815).getWidth();
        int rightH = GameView.getUiClip(815).getHeight();
        int maxRow = 10;
        //左键区域不处理
        if (KUtils.isInRect(px, py, (5), GameView.SCREEN_HEIGHT - leftH, leftW, leftH)) {
            return;
        }
        //退出
        if (KUtils.isInRect(px, py, GameView.SCREEN_WIDTH - (5) - rightW, GameView.SCREEN_HEIGHT - rightH, rightW, rightH)) {
            menuIndex = 0;
            // The page counters are cleared on exit so the next visit starts fresh.
            curSignPage = 0;
            signPages = 0;
            reset((byte) 0, (byte) 0, (byte) 0, (byte) 0);
            gameView.gotoNormal();
            return;
        }
        if (KUtils.isInRect(px, py, 0, 0, GameView.SCREEN_WIDTH, img.getHeight()))//切换
        {
            gotoNewState_Gang(px, py);
            return;
        }
        if (KUtils.isInRect(px, py, (GameView.SCREEN_WIDTH >> 1) - (GameView.SCREEN_WIDTH >> 2) - (FONT.stringWidth("上一页") >> 1), GameView.SCREEN_HEIGHT - FONT_HEIGHT, FONT_WIDTH * 3, FONT_HEIGHT))//上一页
        {
            if (curSignPage <= 1) {
                gameView.gameGuiCue.gotoCue("当前第一頁!", (byte) 0);
            } else {
                curSignPage--;
                if (curSignPage < 1) {
                    curSignPage = 1;
                }
                // The selection goes back to the first row, so it can't point past the end of a
                // shorter new page.
                menuIndex0 = 0;
                if (_type == 0) {
                    send_Party_Apply((byte) (curSignPage - 1));
                } else if (_type == 1) {
                    send_Gang_Members((byte) (curSignPage - 1));
                }
            }
            return;
        }
        if (KUtils.isInRect(px, py, (GameView.SCREEN_WIDTH >> 1) + (GameView.SCREEN_WIDTH >> 2) - (FONT.stringWidth("下一页") >> 1), GameView.SCREEN_HEIGHT - FONT_HEIGHT, FONT_WIDTH * 3, FONT_HEIGHT))//下一页
        {
            if (curSignPage >= signPages) {
                gameView.gameGuiCue.gotoCue("当前最大頁!", (byte) 0);
            } else {
                curSignPage++;
                if (curSignPage >= signPages) {
                    curSignPage = signPages;
                }
                menuIndex0 = 0;
                if (_type == 0) {
                    send_Party_Apply((byte) (curSignPage - 1));
                } else if (_type == 1) {
                    send_Gang_Members((byte) (curSignPage - 1));
                }
            }
            return;
        }
        // Without data, only exit, tab switching and paging respond.
        if (gangMembersStr == null) {
            return;
        }
        // The list starts 1.25 clip heights down plus 1.5 font heights, and rows are one font
        // height apart. This list does not scroll.
        oy += img.getHeight() >> 2;
        oy += img.getHeight();
        ox += FONT_WIDTH;
        oy += (FONT_HEIGHT >> 1) * 3;

        for (int i = 0; i < maxRow; i++) {
            if (KUtils.isInRect(px, py, ox, oy + FONT_HEIGHT * i, GameView.SCREEN_WIDTH - (FONT_WIDTH << 1), FONT_HEIGHT)) {
                //超出当前数据行数
                int index = i;
                // Taps on empty rows below the current page's data are ignored.
                if (index >= gangMembersStr.length) {
                    return;
                }
                if (menuIndex0 == i) {
                    if (_type == 0) //帮派申请
                    {
                        gameView.gameGui2MenuCopy.gotoSecondMenu(new String[]{"同意", "拒绝", "查看"}, false, false, (byte) 72);
                        Vector nns = new Vector();
                        // Only the selected member's ID is passed, wrapped in a one-element array.
                        nns.addElement(new long[]{gangMembersID[i]});
                        gameView.gameGui2MenuCopy.gotoSecondData(nns);
                    } else if (_type == 1)//帮派成员
                    {
                        gameView.gameGui2MenuCopy.gotoSecondMenu(new String[]{"任免职位", "逐出帮会", "退出帮会", "查看信息", "转让帮主", "加为好友"}, false, false, (byte) 71);
                        Vector nns = new Vector();
                        nns.addElement(new long[]{gangMembersID[i]});
                        gameView.gameGui2MenuCopy.gotoSecondData(nns);
                    }
                    return;
                }
                menuIndex0 = (byte) i;
            }
        }
    }

 
}
