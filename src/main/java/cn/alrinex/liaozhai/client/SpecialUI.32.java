package cn.alrinex.liaozhai.client;

import cn.alrinex.pgup.client.Message;
import java.util.Vector;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Handles several server-driven screens. Each recv_ method reads its fields in the exact order the
 * message carries them, and each send_ method builds a request with a fixed message id. Reordering
 * or skipping a read shifts every later field.
 */
public class SpecialUI implements IConst
{
    GameView gameView;
    
    public byte menuIndex0, menuIndex1;
    public byte menuIndex;
    byte curSignPage,
            signPages;

    private byte achi_Type;
    private short achi_Zahl_This_ID[];
    private String achi_Zahl_This_IStr[][];

    public void recv_Achi_List(Message msg)
    {
        menuIndex1 = 0;
        // The server counts pages from 0 and the pager shows them from 1, so a received 0 is shown
        // as page 1.
        curSignPage = (byte) (msg.getByte() + 1);
        signPages = msg.getByte();
        // A total of 0 is shown as 1, so the pager reads "1/1" and the next-page check stops on
        // the first page.
        signPages = (byte) ((signPages == 0) ? signPages + 1 : signPages);
        // The achievement type follows the tab that was selected when the list was requested: tab
        // 0 becomes type 1.
        achi_Type = (byte) (menuIndex0 + 1);
        // These two shorts are read only to move past them. They must still be consumed so that
        // the count and entries line up.
        msg.getShort();
        msg.getShort();
        // The count is a signed byte, so at most 127 entries fit. Each ID and its split text share
        // the same index.
        byte count = msg.getByte();
        achi_Zahl_This_ID = new short[count];
        achi_Zahl_This_IStr = new String[count][];
        for(int i = 0; i < count; i++)
        {
            achi_Zahl_This_ID[i] = msg.getShort();
            // Entry fields are separated by U+03BE, the Greek small xi, after newCharacters has
            // processed the raw text with "(!)".
            achi_Zahl_This_IStr[i] = GameUI.strSplit(
                    GameUI.newCharacters(msg.getString(), "(!)"),
                    "\u03be");
        }
    }

    public void send_Achi_Detail(short _id)
    {
        gameView.gotoCG();
        Message msg = new Message(10466);
        msg.putShort(_id);
        GameView.gameApp.sendMessage(msg);
    }

    /***************************************************************************
     * 称号系统 *
     **************************************************************************/
    private short[] designationID;

    private String[] designationStr;

    private boolean[] designationUsed; // 表明是否被使用

    private String[] designationInfo;

    public void recv_Title_List(Message msg)
    {
        byte count = msg.getByte();
        curSignPage = 1;
        byte DISPLAY_MAX = 7;
        // Ceiling division gives the page count at 7 titles per page. 15 titles give 2 full pages
        // plus 1 remainder, so 3 pages. 14 give 2. 0 gives 0, which the next line raises to 1.
        signPages = (byte) (( count / DISPLAY_MAX) + ((( count - (( count / DISPLAY_MAX) * DISPLAY_MAX)) > 0 ? 1 : 0)));
        signPages = (signPages > 0) ? signPages : 1;
        designationID = new short[count];
        designationStr = new String[count];
        designationUsed = new boolean[count];
        designationInfo = new String[count];
        for (int i = 0; i < count; i++)
        {
            designationID[i] = msg.getShort();
            designationStr[i] = msg.getString();
            designationUsed[i] = msg.getBoolean();
            designationInfo[i] = msg.getString();
        }
        // The view switches only after every array is filled, so the new screen has the whole
        // list.
        gameView.OnSwitch((byte) 60);
    }

    public void send_Title_UpData(short _id)
    {
        gameView.gotoCG();
        Message msg = new Message(10461);
        msg.putShort(_id);
        GameView.gameApp.sendMessage(msg);
    }

    /***************************************************************************
     * 普通BUFF系统 *
     **************************************************************************/
    private String[][] buffStr;

    public void recv_Buff_List(Message msg)
    {
        byte DISPLAY_MAX = 4;
        byte count = msg.getByte();
        curSignPage = 1;
        signPages = (byte) (( count / DISPLAY_MAX) + ((( count - (( count / DISPLAY_MAX) * DISPLAY_MAX)) > 0 ? 1 : 0)));
        signPages = (signPages > 0) ? signPages : 1;
        buffStr = new String[count][];
        for (int i = 0; i < count; i++)
        {
            buffStr[i] = GameUI.strSplit(msg.getString(), "\u03be");
        }
        gameView.OnSwitch((byte) 88);
    }

    /***************************************************************************
     * 帮会系统 *
     **************************************************************************/
    private String gangEntries;

    private String[]gangInfo;

    public void recv_Gang_Info(Message msg)
    {
        gangEntries = msg.getString();
        // The info text is split against half the screen width.
        gangInfo = GameUI.strSplit(msg.getString(),GameView.SCREEN_WIDTH>>1);
        gameView.OnSwitch((byte) 35);
    }

    private String[] gangMeiZhu; // 帮会信息

    private long[] gangMembersID;

    private String[][] gangMembersStr;

    public void recv_Gang_Approval(Message msg)
    {// 帮会审批列表
        // gangMeiZhu, gangMembersID and gangMembersStr are shared by the approval, list, member,
        // skill and buff screens. Whichever receiver ran last owns their contents.
        reset((byte) 0, (byte) 0, (byte) 0, (byte) 0);
        byte DISPLAY_MAX = 10;
        gangMeiZhu = new String[3];
        gangMeiZhu[0] = msg.getString();
        gangMeiZhu[1] = msg.getString();
        gangMeiZhu[2] = msg.getString();

        byte count = msg.getByte();
        gangMembersID = new long[count];
        gangMembersStr =new String[count][];
        curSignPage = 1;
        signPages = (byte) (( count / DISPLAY_MAX) + ((( count - (( count / DISPLAY_MAX) * DISPLAY_MAX)) > 0 ? 1 : 0)));
        signPages = (signPages > 0) ? signPages : 1;
        for(int i = 0; i < count; i++)
        {
            gangMembersID[i] = msg.getLong();
            // Member rows separate their fields with '&', not the xi separator used elsewhere.
            gangMembersStr[i] = GameUI.strSplit(msg.getString(),"&");
        }
        gameView.OnSwitch((byte) 36);
    }

    public void recv_Gang_List(Message msg)
    {
        curSignPage = (byte) (msg.getByte() + 1);// 当前页
        signPages = msg.getByte();// 总页数
        gangMeiZhu = new String[3];
        gangMeiZhu[0] = msg.getString();
        gangMeiZhu[1] = msg.getString();
        gangMeiZhu[2] = msg.getString();
        byte count = msg.getByte();
        gangMembersID = new long[count];
        gangMembersStr =new String[count][];
        for(int i = 0; i < count; i++)
        {
            gangMembersID[i] = msg.getLong();
            gangMembersStr[i] = GameUI.strSplit(msg.getString(),"&");
        }
        gameView.OnSwitch((byte) 39);
    }

    public void send_Gang_List(byte _page)
    {
        gameView.gotoCG();
        Message msg = new Message(10702);
        msg.putByte(_page);
        GameView.gameApp.sendMessage(msg);
    }

    public void send_Gang_In(long _id)
    {
        gameView.gotoCG();
        Message msg = new Message(10703);
        msg.putLong(_id);
        GameView.gameApp.sendMessage(msg);
    }

    public void send_Gang_Info(long _id)
    {
        gameView.gotoCG();
        Message msg = new Message(10704);
        msg.putLong(_id);
        GameView.gameApp.sendMessage(msg);
    }

    public void send_Gang_Agreed(long _id)
    {
        gameView.gotoCG();
        Message msg = new Message(10706);
        msg.putLong(_id);
        GameView.gameApp.sendMessage(msg);
    }

    public void send_Gang_Refused(long _id)
    {
        gameView.gotoCG();
        Message msg = new Message(10707);
        msg.putLong(_id);
        GameView.gameApp.sendMessage(msg);
    }

    public void recv_Gang_Members(Message msg)
    {
        reset((byte) 0, (byte) 0, (byte) 0, (byte) 0);
        curSignPage = (byte) (msg.getByte() + 1);// 当前页
        signPages = msg.getByte();// 总页数
        gangMeiZhu = new String[3];
        gangMeiZhu[0] = msg.getString();
        gangMeiZhu[1] = msg.getString();
        gangMeiZhu[2] = msg.getString();
        byte count = msg.getByte();
        gangMembersID = new long[count];
        gangMembersStr =new String[count][];
        for(int i = 0; i < count; i++)
        {
            gangMembersID[i] = msg.getLong();
            String info = msg.getString();
            gangMembersStr[i] = GameUI.strSplit(info,"&");
        }
        gameView.OnSwitch((byte) 37);
    }

    public void send_Gang_Members(byte curPage)
    {
        gameView.gotoCG();
        Message msg = new Message(10708);
        msg.putByte(curPage);
        GameView.gameApp.sendMessage(msg);
    }

    public void send_Party_Apply(byte curPage)
    {
        gameView.gotoCG();
        Message msg = new Message(10705);
        msg.putByte(curPage);
        GameView.gameApp.sendMessage(msg);

    }

    public void send_Gang_Jobs(long _id)
    {
        gameView.gotoCG();
        Message msg = new Message(10709);
        msg.putLong(_id);
        GameView.gameApp.sendMessage(msg);
    }

    public void recv_Gang_Jobs(Message msg)
    {
        long appID = msg.getLong();
        // This string is read only to advance past it.
        msg.getString();
        byte count = msg.getByte();
        byte gangAppIndex[] = new byte[count];
        String gangAppStr[] = new String[count];
        
        for(int i = 0; i < count; i++)
        {
            gangAppIndex[i] = msg.getByte();
            gangAppStr[i] = msg.getString();
        }
        // Index 0 holds the member ID wrapped in a long[]. Index 1 holds the job codes, parallel
        // to the names in gangAppStr.
        Vector extra = new Vector();
        extra.addElement(new long[]{appID});
        extra.addElement(gangAppIndex);
        gameView.gameGuiList.gotoListMenu(new String[]{"任职列表"}, new String[][]{gangAppStr}, (byte)8, false,extra);
    }

    public void send_Gang_Offer(long _id, byte _type)
    {
        gameView.gotoCG();
        Message msg = new Message(10710);
        // Each of these gang management requests starts with a leading byte that is always 0 here.
        msg.putByte((byte)0);
        msg.putLong(_id);
        msg.putByte(_type);
        GameView.gameApp.sendMessage(msg);
    }

    public void send_Gang_Deport(long _id)
    {
        gameView.gotoCG();
        Message msg = new Message(10711);
        msg.putByte((byte)0);
        msg.putLong(_id);
        GameView.gameApp.sendMessage(msg);
    }

    public void send_Gang_Level()
    {
        gameView.gotoCG();
        Message msg = new Message(10712);
        msg.putByte((byte)0);
        GameView.gameApp.sendMessage(msg);
    }

    public void send_Gang_Member_Info(long _id)
    {
        gameView.gotoCG();
        Message msg = new Message(10713);
        msg.putLong(_id);
        GameView.gameApp.sendMessage(msg);
    }

    public void send_Gang_Transfer(long _id)
    {
        gameView.gotoCG();
        Message msg = new Message(10714);
        msg.putByte((byte)0);
        msg.putLong(_id);
        GameView.gameApp.sendMessage(msg);
    }

    /***************************************************************************
     * 帮会技能系统*
     **************************************************************************/
    public void recv_Gang_Skil_list(Message msg)
    {
        reset((byte) 0, (byte) 0, (byte) 0, (byte) 0);
        byte DISPLAY_MAX = 6;
        byte count = msg.getByte();
        // A page above 1 left from earlier is kept. Only 0 or a negative value becomes 1.
        curSignPage = (curSignPage <= 1) ? 1 : curSignPage;
        signPages = (byte) (( count / DISPLAY_MAX) + ((( count - (( count / DISPLAY_MAX) * DISPLAY_MAX)) > 0 ? 1 : 0)));
        signPages = (signPages > 0) ? signPages : 1;
        gangMembersStr= new String[count][];
        gangMembersID = new long[count];
        for (int i = 0; i < count; i++)
        {
            // Skill IDs arrive as ints and are widened into the shared long array.
            // send_Gang_Skil_Study and send_Gang_Skil_View take int, so callers narrow them back.
            gangMembersID[i] = msg.getInt();
            gangMembersStr[i] = GameUI.strSplit(msg.getString(), "\u03be");
        }
        gameView.OnSwitch((byte) 34);
    }

    public void send_Gang_Skil_Study(int _id)
    {
        gameView.gotoCG();
        Message msg = new Message(10724);
        msg.putInt(_id);
        GameView.gameApp.sendMessage(msg);
    }

    public void send_Gang_Skil_View(int _id)
    {
        gameView.gotoCG();
        Message msg = new Message(10725);
        msg.putInt(_id);
        GameView.gameApp.sendMessage(msg);
    }

    public void recv_Gang_Skil_MySelf(Message msg)
    {
        // Zeroing the page here lets the clamp below start this list on page 1.
        curSignPage = 0;
        signPages = 0;
        reset((byte) 0, (byte) 0, (byte) 0, (byte) 0);
        byte DISPLAY_MAX = 6;
        byte count = msg.getByte();
        curSignPage = (curSignPage <= 1) ? 1 : curSignPage;
        signPages = (byte) ((count / DISPLAY_MAX) + (((count - ((count / DISPLAY_MAX) * DISPLAY_MAX)) > 0 ? 1 : 0)));
        signPages = (signPages > 0) ? signPages : 1;
        // Only the texts are replaced. gangMembersID keeps whatever the previous list stored
        // there.
        gangMembersStr = new String[count][];
        for (int i = 0; i < count; i++)
        {
            gangMembersStr[i] = GameUI.strSplit(
                    msg.getString(), "\u03be");
        }
        gameView.OnSwitch((byte) 38);
    }

    /***************************************************************************
     * 帮会BUFF系统*
     **************************************************************************/
    private String gangCurStr;

    public void recv_Gang_Buff_List(Message msg)
    {
        reset((byte) 0, (byte) 0, (byte) 0, (byte) 0);
        gangCurStr = msg.getString();
        byte DISPLAY_MAX = 6;
        byte count = msg.getByte();
        curSignPage = (curSignPage <= 1) ? 1 : curSignPage;
        signPages = (byte) ((count / DISPLAY_MAX) + (((count - ((count / DISPLAY_MAX) * DISPLAY_MAX)) > 0 ? 1 : 0)));
        signPages = (signPages > 0) ? signPages : 1;
        gangMembersStr = new String[count][];
        gangMembersID = new long[count];
        for (int i = 0; i < count; i++)
        {
            gangMembersID[i] = msg.getInt();
            gangMembersStr[i] = GameUI.strSplit(
                    msg.getString(), "\u03be");
        }
        gameView.OnSwitch((byte) 33);
    }

    public void send_Gang_Buff_Select(int _index)
    {
        gameView.gotoCG();
        Message msg = new Message(10721);
        msg.putInt(_index);
        GameView.gameApp.sendMessage(msg);
    }

    private Vector myRepair;
    public GameItem[] repairOb;
    public void recv_Special_Repair(Message msg, int type)
{
    reset((byte) 0, (byte) 0, (byte) 0, (byte) 0);
    // Both repair slots start empty on each list. Slot 0 later receives the repaired item.
    repairOb = new GameItem[2];
    myRepair = new Vector();
    byte count = msg.getByte();
    for (int i = 0; i < count; i++)
    {
        long id = msg.getLong();
        String name = msg.getString();
        byte num = msg.getByte();
        short icon = msg.getShort();
        String des = msg.getString();
        byte color = msg.getByte();
        byte itemize = msg.getByte();
        byte useState = msg.getByte();
        // Items from the first group are tagged 1 and those from the second group are tagged 2, so
        // both can share one vector.
        myRepair.addElement(new GameItem(id, name, itemize, icon, num, des,
                color, (byte) 1, useState));
    }
    byte count1 = msg.getByte();
    for (int i = 0; i < count1; i++)
    {
        long id = msg.getLong();
        String name = msg.getString();
        byte num = msg.getByte();
        short icon = msg.getShort();
        String des = msg.getString();
        byte color = msg.getByte();
        byte itemize = msg.getByte();
        byte useState = msg.getByte();
        myRepair.addElement(new GameItem(id, name, itemize, icon, num, des,
                color, (byte) 2, useState));
    }
    clearCuePo();
    // Types other than 0 and 1 still fill the item list but do not switch the view.
    switch (type)
    {
    case 0:
        gameView.OnSwitch((byte) 127);
        break;
    case 1:
        gameView.OnSwitch((byte) 119);
        break;
    }
}

public void send_Special_Repair(long equID, long itemID)
{
    gameView.gotoCG();
    Message msg = new Message(11221);
    msg.putLong(equID);
    msg.putLong(itemID);
    GameView.gameApp.sendMessage(msg);
}

public void recv_Special_Repair_Result(Message msg)
{
    long id = msg.getLong();
    String name = msg.getString();
    byte num = msg.getByte();
    short icon = msg.getShort();
    String des = msg.getString();
    byte color = msg.getByte();
    byte itemize = msg.getByte();
    byte useState = msg.getByte();
    repairOb[0] = new GameItem(id, name, itemize, icon, num, des, color,
            (byte) 1, useState);
    // After a result, slot 0 holds the returned item and slot 1 is emptied.
    repairOb[1] = null;
}

public void send_Blessing(long equID, long itemID)
{
    gameView.gotoCG();
    Message msg = new Message(11223);
    msg.putLong(equID);
    msg.putLong(itemID);
    GameView.gameApp.sendMessage(msg);
}

    public void send_System_Set(byte _friend, byte _master)
    {
        // Unlike most requests here, this one and the challenge and war-score requests do not call
        // gotoCG before sending.
        Message msg = new Message(10470);
        msg.putByte(_friend);
        msg.putByte(_master);
        GameView.gameApp.sendMessage(msg);
    }
    
    

    private String[][] challengeStr;
    private long[] challengeID;

    public void OnShow_Challenge_List(String title)
    {
        int x = 0, y = 0,i,j;
        GameUI.fillRect(x, y, GameView.SCREEN_WIDTH, GameView.SCREEN_HEIGHT,
                16119267);
        Image img = GameView.getUiClip(835);
        // Ceiling division sets the number of header tiles. A width of 240 with 50-pixel tiles
        // gives 4 tiles plus a remainder, so 5 tiles.
        int repeat = GameView.SCREEN_WIDTH / img.getWidth();
        if (GameView.SCREEN_WIDTH % img.getWidth() > 0)
            repeat++;
        for (i = 0; i < repeat; i++)
            KUtils.drawImage(GameView.g, img, 0, 0, img.getWidth(), img
                    .getHeight(), Sprite.TRANS_ROT180, img.getWidth()
                    * i + x, y, Graphics.TOP | Graphics.LEFT);
        // The title is centred horizontally by assuming every character is FONT_WIDTH wide, and
        // centred vertically inside the header tile.
        GameUI.drawString(title, (GameView.SCREEN_WIDTH - (title.length()
                * FONT_WIDTH)) >> 1, y
                + ((img.getHeight() - FONT_HEIGHT) >> 1), (byte) 1,
                Graphics.TOP | Graphics.LEFT);
        x += FONT_WIDTH;
        y += img.getHeight() + (FONT_HEIGHT >> 1);
        if (challengeStr != null)
        {
            int row = Math.min(challengeStr.length, 10);
            // At most 10 rows are shown, and the window slides so that the selected row is the
            // last visible one. With menuIndex0 at 12 and 10 rows, rows 3 to 12 are drawn.
            // menuIndex0 must stay below challengeStr.length, or i + first runs past the array.
            int first = Math.max(0, menuIndex0 - row + 1);
            for (i = 0; i < row; i++)
            {
                // Column j starts at 2*FONT_WIDTH + j*(width of column j-1) + j*FONT_WIDTH. With
                // FONT_WIDTH 12 and a previous field 30 wide, column 2 starts at 24 + 60 + 24 =
                // 108.
                for (j = 0; j < challengeStr[i + first].length; j++)
                    GameUI
                            .drawFaceString(
                                    challengeStr[i + first][j],
                                    (FONT_WIDTH << 1)
                                            + (GameUI
                                                    .stringWidth(challengeStr[i
                                                            + first][Math.max(
                                                            0, j - 1)]) * j)
                                            + FONT_WIDTH * j,
                                    y + FONT_HEIGHT * i, (byte) -1,
                                    (byte) 1);
                if (menuIndex0 == i + first)
                {
                    // The highlight is drawn after the row text, so it covers the selected row.
                    GameUI.drawAlphaRect(GameView.g, x, y + FONT_HEIGHT * i,
                            GameView.SCREEN_WIDTH - (FONT_WIDTH << 1),
                            FONT_HEIGHT, true);
                }
            }
        }
        GameUI.drawString(curSignPage + "/" + signPages + "页",
                GameView.SCREEN_WIDTH >> 1, GameView.SCREEN_HEIGHT
                        - FONT_HEIGHT, (byte) 1, Graphics.TOP | Graphics.HCENTER);
        // The previous and next labels are centred at a quarter of the width on either side of the
        // middle. The tap areas below must match these positions.
        GameUI.drawString("上一页", (GameView.SCREEN_WIDTH >> 1)
                - (GameView.SCREEN_WIDTH >> 2), GameView.SCREEN_HEIGHT
                - FONT_HEIGHT, (byte) 1, Graphics.TOP | Graphics.HCENTER);
        GameUI.drawString("下一页", (GameView.SCREEN_WIDTH >> 1)
                + (GameView.SCREEN_WIDTH >> 2), GameView.SCREEN_HEIGHT
                - FONT_HEIGHT, (byte) 1, Graphics.TOP | Graphics.HCENTER);
        GameUI.drawButtons(-1, GameView.SCREEN_WIDTH
                - GameView.getUiClip(805).getWidth() - 5, GameView.SCREEN_HEIGHT
                - GameView.getUiClip(815).getHeight());
    }

    public void OnPointerPress_Challenge_List(int px, int py)
    {
        Image img = GameView.getUiClip(835);
        int x = 0, y = 0;
        int leftWidth = GameView.getUiClip(805).getWidth();
        int leftHeight = GameView.getUiClip(805).getHeight();
        int rightWidth = GameView.getUiClip(815).getWidth();
        int rightHeight = GameView.getUiClip(815).getHeight();
        if (KUtils.isInRect(px, py, 5, GameView.SCREEN_HEIGHT - leftHeight,
                leftWidth, leftHeight))
        { // 左键
        }
        else if (KUtils.isInRect(px, py, GameView.SCREEN_WIDTH - 5
                - rightWidth, GameView.SCREEN_HEIGHT - rightHeight, rightWidth,
                rightHeight))
        { // 右键
            menuIndex = 0;
            reset((byte) 0, (byte) 0, (byte) 0, (byte) 0);
            gameView.gotoNormal();
        }
        else if (KUtils.isInRect(px, py, (GameView.SCREEN_WIDTH >> 1)
                - (GameView.SCREEN_WIDTH >> 2) - (FONT.stringWidth("上一页") >> 1),
                GameView.SCREEN_HEIGHT - FONT_HEIGHT, FONT_WIDTH * 3,
                FONT_HEIGHT))
        {
            if (curSignPage <= 1)
            {
                gameView.gameGuiCue.gotoCue("当前第一页!", (byte) 0);
                return;
            }
            else
            {
                // The page moves back one step and never goes below 1. The selection returns to
                // the top row.
                if ((--curSignPage) < 1)
                    curSignPage = 1;
                menuIndex0 = 0;
            }
        }
        else if (KUtils.isInRect(px, py, (GameView.SCREEN_WIDTH >> 1)
                + (GameView.SCREEN_WIDTH >> 2) - (FONT.stringWidth("下一页") >> 1),
                GameView.SCREEN_HEIGHT - FONT_HEIGHT, FONT_WIDTH * 3,
                FONT_HEIGHT))
        {
            if (curSignPage >= signPages)
            {
                gameView.gameGuiCue.gotoCue("当前最大页!", (byte) 0);
                return;
            }
            else
            {
                // The page moves forward one step and is capped at signPages.
                if ((++curSignPage) >= signPages)
                    curSignPage = signPages;
                menuIndex0 = 0;
            }
        }
        else
        {
            x += FONT_WIDTH;
            y += img.getHeight() + (FONT_HEIGHT >> 1);
            // This uses the same 10-row window as the drawing code, so a tap lands on the row
            // shown there.
            int row = (challengeStr.length < 10) ? challengeStr.length
                    : 10;
            int first = Math.max(0, menuIndex0 - row + 1);
            for (int i = 0; i < row; i++)
            {
                if (KUtils.isInRect(px, py, x, y + FONT_HEIGHT * i,
                        GameView.SCREEN_WIDTH - (FONT_WIDTH << 1),
                        FONT_HEIGHT))
                {
                    // The first tap selects a row. A second tap on the already selected row sends
                    // challenge request type 0 with that row's ID.
                    if (menuIndex0 == i + first)
                    {
                        send_Challenge_List((byte) 0, challengeID[menuIndex0]);
                        return;
                    }
                    else
                    {
                        menuIndex0 = (byte) (i + first);
                    }
                }
            }
        }
    }

    public void recv_Challenge_List(Message msg)
    {
        byte num = msg.getByte();
        curSignPage = 1;
        byte DISPLAY_MAX = 10;
        // 10 rows per page matches the 10 rows drawn. For example, 23 challengers give 3 pages.
        signPages = (byte) ((num / DISPLAY_MAX)
                + (((num - ((num / DISPLAY_MAX) * DISPLAY_MAX)) > 0 ? 1 : 0)));
        signPages = (signPages > 0) ? signPages : 1;
        // The selection restarts at the top so it stays inside the new list.
        menuIndex0 = 0;
        String[] str;
        challengeID = new long[num];
        challengeStr = new String[num][];
        for (int i = 0; i < num; i++)
        {
            challengeID[i] = msg.getLong();
            str = GameUI.strSplit(GameUI.newCharacters(msg.getString(), "(!)"),
                    "\u03be");
            challengeStr[i] = str;
        }
        gameView.OnSwitch((byte) 40);
    }

    public void send_Challenge_List(byte _type, long _ID)
    {
        Message msg = new Message(10085);
        msg.putByte(_type);
        msg.putLong(_ID);
        GameView.gameApp.sendMessage(msg);
    }

    /***************************************************************************
     * 帮会战积分*
     **************************************************************************/
    private String gangWarStr;

    private boolean gangWarSelf;

    private int gangWarScore;

    private String[] gangWarBrowStr;

    private long[] gangWarID;

    private byte[] gangWarNo;

    private String[] gangWarName;

    private int[] gangWarLev;

    public void recv_Gang_War_Score(Message msg)
    {
        reset((byte) 0, (byte) 0, (byte) 0, (byte) 0);
        gangWarStr = msg.getString();
        gangWarSelf = msg.getBoolean();
        gangWarScore = msg.getInt();
        // The page number arrives counting from 0 and is shown counting from 1. A total of 0 pages
        // is shown as 1.
        curSignPage = (byte) (msg.getByte() + 1);/* 当前页 */
        signPages = msg.getByte();
        signPages = (byte) ((signPages == 0) ? signPages + 1 : signPages);
        gangWarBrowStr = new String[3];
        gangWarBrowStr[0] = msg.getString();
        gangWarBrowStr[1] = msg.getString();
        gangWarBrowStr[2] = msg.getString();
        byte count = msg.getByte();
        gangWarID = new long[count];
        gangWarNo = new byte[count];
        gangWarName = new String[count];
        gangWarLev =new int[count];
        for (int i = 0; i < count; i++)
        {
            gangWarID[i] = msg.getLong();
            gangWarNo[i] = msg.getByte();
            gangWarName[i] = msg.getString();
            gangWarLev[i] = msg.getInt();
        }
        gameView.OnSwitch((byte) 32);
    }

    public void send_Gang_War_Score(byte page)
    {
        Message msg = new Message(10735);
        msg.putByte(page);
        GameView.gameApp.sendMessage(msg);
    }

}
