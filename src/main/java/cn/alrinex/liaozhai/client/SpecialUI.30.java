package cn.alrinex.liaozhai.client;

import cn.alrinex.pgup.client.Message;

import java.util.Vector;
import javax.microedition.lcdui.Image;

/*
 * Message handlers and senders for the bank, refining, synthesis, detaching, locking,
 * land and production features.
 */
public class SpecialUI implements IConst {
    public byte menuIndex0;
    public byte menuIndex1;
    public byte menuIndex2;
    public GameItem curItem;
    GameView gameView;

    private int   deposit;//存储
    public Vector myMade;
    public GameItem[][] defineOb;
    public int    definePrice;
    public byte   defineRate;

    public void recv_Open_My_Bank(Message _msg) {
        // The deposit is read before the coin count, and both are taken before the bank screen
        // opens.
        deposit = _msg.getInt();
        GameView.role.coin = _msg.getInt();
        gameView.OnSwitch((byte) 104);
    }

    public void send_Operation_Bank(boolean _type, int _money) {
        gameView.gotoCG();
        Message _msg = new Message(10361);
        // The flag goes before the amount.
        _msg.putBoolean(_type);
        _msg.putInt(_money);
        GameView.gameApp.sendMessage(_msg);
    }

    public void recv_Refine_Data(Message _msg) {
        definePrice = _msg.getInt();
        defineRate = _msg.getByte();
    }

    public void recv_Refine_Result(Message _msg) {
        // On failure slot 0 keeps whatever it held. Slots 1 and 2 and the quote are cleared in
        // every case.
        if (_msg.getBoolean()) {
            long _id = _msg.getLong();
            String _nam = _msg.getString();
            byte _qu = _msg.getByte();
            short _icID = _msg.getShort();
            String _infor = _msg.getString();
            byte _tongul = _msg.getByte();
            byte _itemNum = _msg.getByte();
            byte _m = _msg.getByte();
            defineOb[0][0] = new GameItem(_id, _nam, _itemNum, _icID, _qu, _infor, _tongul, (byte) 1, _m);
        }
        defineOb[1][0] = null;
        defineOb[2][0] = null;
        definePrice = 0;
        defineRate = 0;
    }

    public void recv_Magic_Equip(Message _msg) {
        if (_msg.getBoolean()) {
            long _id = _msg.getLong();
            String _nam = _msg.getString();
            byte _qu = _msg.getByte();
            short _icID = _msg.getShort();
            String _infor = _msg.getString();
            byte _tongul = _msg.getByte();
            byte _itemNum = _msg.getByte();
            byte _m = _msg.getByte();
            defineOb[0][0] = new GameItem(_id, _nam, _itemNum, _icID, _qu, _infor, _tongul, (byte) 1, _m);
        } else if (_msg.getBoolean()) {
            long _id = _msg.getLong();
            String _nam = _msg.getString();
            byte _qu = _msg.getByte();
            short _icID = _msg.getShort();
            String _infor = _msg.getString();
            byte _tongul = _msg.getByte();
            byte _itemNum = _msg.getByte();
            byte _m = _msg.getByte();
            defineOb[0][0] = new GameItem(_id, _nam, _itemNum, _icID, _qu, _infor, _tongul, (byte) 1, _m);
        } else {
            defineOb[0][0] = null;
        }
        defineOb[1][0] = null;
        defineOb[2][0] = null;
        definePrice = 0;
        defineRate = 0;
    }

    public void recv_Open_My_Refine(Message _msg, byte _deType) {
        // The three groups arrive in a fixed order. The first is tagged type 1 and the next two
        // type 2, and every item in a group gets that group's tag.
        byte[] type = {1, 2, 2};
        myMade = new Vector();
        defineOb = new GameItem[3][1];
        menuIndex0 = 0;
        menuIndex1 = 0;
        menuIndex2 = 0;
        definePrice = 0;
        defineRate = 0;
        for (byte _temp = 0; _temp < 3; _temp++) {
            // Each group count is masked to 0..255, and an empty group is just a zero count.
            int _fNum = _msg.getByte() & 0xff;
            for (int k = 0; k < _fNum; k++) {
                // The field order must match the server's layout exactly. The constructor takes
                // the same values in a different order, with itemNum before the icon.
                long _id = _msg.getLong();
                String _nam = _msg.getString();
                byte _qu = _msg.getByte();
                short _icID = _msg.getShort();
                String _infor = _msg.getString();
                byte _tongul = _msg.getByte();
                byte _itemNum = _msg.getByte();
                byte _m = _msg.getByte();
                myMade.addElement(new GameItem(_id, _nam, _itemNum, _icID, _qu, _infor, _tongul, type[_temp], _m));
            }
        }
        // Types 0..5 open screens 105..109 and 115. Any other type leaves the screen unchanged,
        // although the state above has already been reset.
        switch (_deType) {
            case 0:
                gameView.OnSwitch((byte) 105);
                break;
            case 1:
                gameView.OnSwitch((byte) 106);
                break;
            case 2:
                gameView.OnSwitch((byte) 107);
                break;
            case 3:
                gameView.OnSwitch((byte) 108);
                break;
            case 4:
                gameView.OnSwitch((byte) 109);
                break;
            case 5:
                gameView.OnSwitch((byte) 115);
                break;
        }
    }

    //取得精练魂珠报价
    public void send_Refine_Data(long _equipID, long _stoneID, long _signID, int _type) {
        // Every quote ID is one above the matching ID in send_Refine for the same _type. For
        // example, type 0 is 10382 here and 10381 there.
        gameView.gotoCG();

        int _agNb = 0;
        switch (_type) {
            case 0:
                _agNb = 10382;
                break;
            case 1:
                _agNb = 10385;
                break;
            case 2:
                _agNb = 10388;
                break;
            case 3:
                _agNb = 10391;
                break;
            case 4:
                _agNb = 10394;
                break;
            case 5:
                _agNb = 10411;
                break;
            case 6:
                _agNb = 10397;
                break;
            case 7:
                _agNb = 10400;
                break;
            case 8:
                _agNb = 10403;
                break;
        }

        Message _msg = new Message(_agNb);
        // All three ids are always sent, in this order, for every type.
        _msg.putLong(_equipID);
        _msg.putLong(_stoneID);
        _msg.putLong(_signID);
        GameView.gameApp.sendMessage(_msg);
    }

    public void send_Refine(long _equipID, long _stoneID, long _signID, int _type) {
        // Types 0..8 pick the action message. Type 5 uses 10410, outside the step-by-3 run the
        // others follow.
        gameView.gotoCG();

        int _agNb = 0;
        switch (_type) {
            case 0:
                _agNb = 10381;
                break;
            case 1:
                _agNb = 10384;
                break;
            case 2:
                _agNb = 10387;
                break;
            case 3:
                _agNb = 10390;
                break;
            case 4:
                _agNb = 10393;
                break;
            case 5:
                _agNb = 10410;
                break;
            case 6:
                _agNb = 10396;
                break;
            case 7:
                _agNb = 10399;
                break;
            case 8:
                _agNb = 10402;
                break;
        }

        Message _msg = new Message(_agNb);
        _msg.putLong(_equipID);
        _msg.putLong(_stoneID);
        _msg.putLong(_signID);
        GameView.gameApp.sendMessage(_msg);
    }

    public void send_Detach(long _equipID, byte _detachType) {
        gameView.gotoCG();
        Message _msg = new Message(10408);
        _msg.putLong(_equipID);
        _msg.putByte(_detachType);
        GameView.gameApp.sendMessage(_msg);
    }

    public void send_Remove_Inlay_Stone_Data(long _equID, byte _genID, long _lnayID) {
        gameView.gotoCG();
        Message msg = new Message(10406);
        msg.putLong(_equID);
        msg.putByte(_genID);
        msg.putLong(_lnayID);
        GameView.gameApp.sendMessage(msg);
    }

    public void send_Remove_Inlay_Stone(long _equID, byte _genID, long _lnayID) {
        gameView.gotoCG();
        Message msg = new Message(10405);
        msg.putLong(_equID);
        msg.putByte(_genID);
        msg.putLong(_lnayID);
        GameView.gameApp.sendMessage(msg);
    }

    //冶炼
    public void recv_Open_My_Synth(Message _msg, byte _deType) {
        myMade = new Vector();
        defineOb = new GameItem[3][1];
        menuIndex0 = 0;
        menuIndex1 = 0;
        menuIndex2 = 0;
        definePrice = 0;
        defineRate = 0;
        byte _temp;
        int _fNum;
        // Two groups arrive, and both are tagged type 2.
        for (_temp = 0; _temp < 2; _temp++) {
            _fNum = _msg.getByte() & 0xff;
            for (int k = 0; k < _fNum; k++) {
                long _id = _msg.getLong();
                String _nam = _msg.getString();
                byte _qu = _msg.getByte();
                short _icID = _msg.getShort();
                String _infor = _msg.getString();
                byte _tongul = _msg.getByte();
                byte _itemNum = _msg.getByte();
                byte _m = _msg.getByte();
                myMade.addElement(new GameItem(_id, _nam, _itemNum, _icID, _qu, _infor, _tongul, (byte) 2, _m));
            }
        }
        // Types 6..8 open screens 110..112.
        switch (_deType) {
            case 6:
            {
                gameView.OnSwitch((byte) 110);
            }
            break;
            case 7:
            {
                gameView.OnSwitch((byte) 111);
            }
            break;
            case 8:
            {
                gameView.OnSwitch((byte) 112);
            }
            break;
        }
    }

    //冶炼结果
    public void recv_Synth_Result(Message _msg) {
        // Unlike refining, a failed synthesis also empties slot 0.
        if (_msg.getBoolean()) {
            long _id = _msg.getLong();
            String _nam = _msg.getString();
            byte _qu = _msg.getByte();
            short _icID = _msg.getShort();
            String _infor = _msg.getString();
            byte _tongul = _msg.getByte();
            byte _itemNum = _msg.getByte();
            byte _m = _msg.getByte();
            defineOb[0][0] = new GameItem(_id, _nam, _itemNum, _icID, _qu, _infor, _tongul, (byte) 2, _m);
        } else {
            defineOb[0][0] = null;
        }
        defineOb[1][0] = null;
        defineOb[2][0] = null;
        definePrice = 0;
        defineRate = 0;
    }

    //分离
    public void recv_Open_My_Detach(Message _msg) {
        myMade = new Vector();
        defineOb = new GameItem[3][1];
        menuIndex0 = 0;
        menuIndex1 = 0;
        menuIndex2 = 0;
        definePrice = 0;
        defineRate = 0;
        int _fNum = _msg.getByte() & 0xff;
        for (int k = 0; k < _fNum; k++) {
            long _id = _msg.getLong();
            String _nam = _msg.getString();
            byte _qu = _msg.getByte();
            short _icID = _msg.getShort();
            String _infor = _msg.getString();
            byte _tongul = _msg.getByte();
            byte _itemNum = _msg.getByte();
            byte _m = _msg.getByte();
            // Each detach entry carries one extra int after the fields the refine lists use.
            int _dhu = _msg.getInt();
            myMade.addElement(new GameItem(_id, _nam, _itemNum, _icID, _qu, _infor, _tongul, (byte) 1, _m, _dhu));
        }
        gameView.OnSwitch((byte) 114);
    }

    public void recv_Detach_Result(Message _msg) {
        long _id = _msg.getLong();
        // Only the first slot holding the returned id is emptied. Slots that are already empty are
        // skipped.
        for (byte k = 0; k < defineOb.length; k++) {
            if (defineOb[k][0] != null) {
                if (defineOb[k][0].id == _id) {
                    defineOb[k][0] = null;
                    break;
                }
            }
        }

        definePrice = 0;
        defineRate = 0;
    }

    public void recv_Open_My_Remove_Inlay_Stone(Message _msg) {

        byte[] type = new byte[2];
        type[0] = 1;
        type[1] = 2;
        myMade = new Vector();
        // Each row has three columns here, unlike the other screens, because
        // recv_Remove_Inlay_Stone_Result clears defineOb[1][0..2]. That handler therefore needs
        // this screen to have been opened first.
        defineOb = new GameItem[3][3];
        menuIndex0 = 0;
        menuIndex1 = 0;
        menuIndex2 = 0;
        definePrice = 0;
        defineRate = 0;

        for (int ij = 0; ij < type.length; ij++) {
            int _fNum = _msg.getByte() & 0xff;
            for (int k = 0; k < _fNum; k++) {
                long _id = _msg.getLong();
                String _nam = _msg.getString();
                byte _qu = _msg.getByte();
                short _icID = _msg.getShort();
                String _infor = _msg.getString();
                byte _tongul = _msg.getByte();
                byte _itemNum = _msg.getByte();
                byte _m = _msg.getByte();
                byte[] _genStaus = new byte[3];
                String[] _genStr = new String[3];
                // Only type 1 entries carry three hole records. Type 2 entries keep zero status
                // bytes and null descriptions.
                if (type[ij] == 1) {
                    for (int j = 0; j < 3; j++) {
                        // Hole numbers arrive 1-based and are stored 0-based, so the server must
                        // send values from 1 to 3. Each record fills its own slot, whatever order
                        // the three arrive in.
                        byte m = (byte) (_msg.getByte() - 1);
                        _genStaus[m] = _msg.getByte();
                        _genStr[m] = _msg.getString();
                    }
                }
                myMade.addElement(new GameItem(_id, _nam, _itemNum, _icID, _qu, _infor, _tongul, type[ij], _m, _genStaus, _genStr));
            }
        }
        gameView.OnSwitch((byte) 113);
    }

    public void recv_Remove_Inlay_Stone_Result(Message _msg) {
        // This reply is for the item in defineOb[0][0], which must be non-null. The item takes the
        // new id and hole data, goes back into myMade, and then all slots are emptied.
        long _newID = _msg.getLong();
        byte[] _genStaus = new byte[3];
        String[] _genStr = new String[3];
        for (byte j = 0; j < 3; j++) {
            byte m = (byte) (_msg.getByte() - 1);
            _genStaus[m] = _msg.getByte();
            _genStr[m] = _msg.getString();
        }
        defineOb[0][0].holeStaus = _genStaus;
        defineOb[0][0].holeDes = _genStr;
        defineOb[0][0].id = _newID;
        definePrice = 0;
        defineRate = 0;
        // The same object is appended to the list before the slot is cleared, so the list keeps
        // the updated item.
        myMade.addElement(defineOb[0][0]);

        defineOb[0][0] = null;
        for (int i = 0; i < 3; i++) {
            defineOb[1][i] = null;
        }
        defineOb[2][0] = null;
    }

    private boolean isLocking;
    private String[] petDes_Lock;
    private byte[] isLock;
    public  long[] petID_Lock;

    public void recv_Lock_Open_Set(Message _msg) {
        // passWord is replaced with three empty slots each time this screen opens, so earlier
        // entries do not carry over.
        isLocking = _msg.getBoolean();
        passWord = new String[3];
        // A player who already has a lock gets mode 0 and everyone else gets mode 1. The screen is
        // stored as 116 before the switch.
        reset(isLocking ? (byte) 0 : (byte) 1, (byte) 0, (byte) 0, (byte) 0);
        gameView.clearStore();
        gameView.storeState((byte) 116,false);
        gameView.OnSwitch((byte) 116);
    }

    public void send_Lock_Set_PassWord(String[] str) {
        gameView.gotoCG();
        Message msg = new Message(10444);
        // Only the first two entries are sent, so str needs at least two.
        msg.putString(str[0]);
        msg.putString(str[1]);
        GameView.gameApp.sendMessage(msg);
    }

    private Vector lockItem;
    byte signPages, curSignPage;

    public void recv_Lock_Open_Set_Item(Message _msg) {
        reset((byte) 0, (byte) 0, (byte) 0, (byte) 0);
        lockItem = new Vector();
        // The count is masked to 0..255. Lock items carry no name field, unlike the refine lists.
        int num = _msg.getByte() & 0xff;
        curSignPage = 1;
        // This is the page count, rounded up from num / 40. 85 items give 2 + 1 = 3 pages, 40 give
        // 1, and none give 0.
        signPages = (byte) (num / 40 + (num % 40 > 0 ? 1 : 0));
        for (int ij = 0; ij < num; ij++) {
            long _id = _msg.getLong();
            byte _qu = _msg.getByte();
            short _icID = _msg.getShort();
            String _infor = _msg.getString();
            byte _tongul = _msg.getByte();
            byte _itemNum = _msg.getByte();
            byte _m = _msg.getByte();
            byte _lockState = _msg.getByte();
            lockItem.addElement(new GameItem(_id, _itemNum, _icID, _qu, _infor, _tongul, (byte) 0, _m, _lockState, (byte) 0));
        }

        gameView.clearStore();
        gameView.storeState((byte) 20,false);
        gameView.OnSwitch((byte) 117);
    }

    public void recv_Lock_Open_Set_Pet(Message _msg) {
        reset((byte) 0, (byte) 0, (byte) 0, (byte) 0);
        // The count is a signed byte, so the arrays need the server to send 0..127. The three
        // arrays share one index per pet.
        byte _fNum = _msg.getByte();
        petID_Lock = new long[_fNum];
        isLock = new byte[_fNum];
        petDes_Lock = new String[_fNum];
        for (int k = 0; k < _fNum; k++) {
            petID_Lock[k] = _msg.getLong();
            isLock[k] = _msg.getByte();
            petDes_Lock[k] = _msg.getString();
        }

        gameView.clearStore();
        gameView.storeState((byte) 20,false);
        gameView.OnSwitch((byte) 118);
    }

    public void send_Lock_Op(byte _itemType, byte _lockType, long _itemID, String _passWord) {
        gameView.gotoCG();
        Message msg = new Message(10445);
        msg.putByte(_itemType);
        msg.putByte(_lockType);
        msg.putLong(_itemID);
        msg.putString(_passWord);
        GameView.gameApp.sendMessage(msg);
    }

    public void recv_Lock_Op_Result(Message _msg) {
        long _id = _msg.getLong();
        byte _lockState = _msg.getByte();
        String des = _msg.getString();

        // Only the image's width and height are used, to place the cursor. State 117 needs it to
        // be non-null.
        Image image = GameView.getUiClip(535);
        switch (GameView.gameState) {
            // The lock screen for items updates only the first item whose id matches. The cursor
            // is then re-aimed because the item's description has changed.
            case 117: {
                for (int i = 0; i < lockItem.size(); i++) {
                    GameItem gameTempItem = (GameItem) lockItem.elementAt(i);
                    if (_id == gameTempItem.id) {
                        gameTempItem.isLock = _lockState;
                        gameTempItem.des = des;

                        // reposition the cursor on the currently selected grid cell
                        int cue_X = 0;
                        int cue_Y = 0;
                        int svRow = 4;
                        int svCol = 10;
                        // _y counts rows scrolled off the top. It stays 0 while menuIndex1 is 5 or
                        // less.
                        int _y = Math.max(0, menuIndex1 - svRow - 1);
                        cue_Y += image.getHeight() + FONT_HEIGHT;
                        cue_X += FONT_WIDTH;
                        // Cell width and height come from the clip image. On 427x320 screens each
                        // column step is 5 pixels narrower.
                        cue_X += (image.getWidth() + (FONT_WIDTH >> 1) - (GameView.is427X320 ? 5 : 0)) * menuIndex0;
                        cue_Y += (image.getHeight() + (FONT_HEIGHT >> 1)) * (menuIndex1 - _y);
                        // This is the index into lockItem for the selected cell: 10 columns per
                        // row and 40 items per page, and pages 0 and 1 both start at offset 0.
                        // Example: page 2, row 1, column 2 with _y 0 gives 1*10 + 40 + 2 = 52.
                        int object_index = (menuIndex1 + _y) * svCol + (curSignPage - 1 <= 0 ? 0 : curSignPage - 1) * 40 + menuIndex0;
                        // If the selection points past the end of the list, for example on a
                        // partly filled last page, the cue is cleared instead of pointing at an
                        // item.
                        if (object_index < lockItem.size()) {
                            curItem = (GameItem) lockItem.elementAt(object_index);
                            gotoItem(curItem, cue_X + 36, cue_Y + 36);
                        } else {
                            clearCuePo();
                        }
                        break;
                    }
                }
            }
            break;
            case 118: {
                for (byte i = 0; i < petID_Lock.length; i++) {
                    if(petID_Lock[i] == _id){
                        isLock[i]= _lockState;
                        break;
                    }
                }
            }
            break;
        }
    }

    //----------生活技能----------------
    short   curFormulaID;
    String  curFormulaInfo;
    String  curFormulaDes;
    String[] curFormulaNeeds;
    //生活技能栏目
    private String[][] formulaDes;   //配方描述
    private short[]   formulaID;    //配方ID
    private byte[]   produceType;
    private String[][] produceDes;

    public void send_Package_Open_Pet_Equip(long _petID, byte _position) {
        gameView.gotoCG();
        Message msg = new Message(10233);
        msg.putLong(_petID);
        msg.putByte(_position);
        GameView.gameApp.sendMessage(msg);
    }

    //生活技能处理接口：
    //我的地田
    //我的获田列表
    private String[][] landDes;   //我的地田描述
    private   long[]   landID;    //我的地田ID

    public String[] passWord;

    /**
     * 请求我的获田列表
     */
    public void send_Life_Open_My_Land(byte curPage) {
        gameView.gotoCG();
        Message msg = new Message(10500);
        msg.putByte(curPage);
        GameView.gameApp.sendMessage(msg);
    }

    /**
     * 打开我的获田界面
     */
    public void recv_Life_Open_My_Land(Message msg) {
        reset((byte) 0, (byte) 0, (byte) 0, (byte) 0);
        // The page count and current page arrive before the land list.
        signPages = msg.getByte();
        curSignPage = msg.getByte();

        // landID is sized by a signed byte count, which must be 0..127. landDes holds three
        // strings per land, indexed as landDes[row][land].
        landDes = new String[3][(int) (landID = new long[(int) msg.getByte()]).length];
        for (int i = 0; i < landID.length; i++) {
            landID[i] = msg.getLong();
            landDes[0][i] = msg.getString();
            landDes[1][i] = msg.getString();
            landDes[2][i] = msg.getString();
        }
        gameView.OnSwitch((byte) 63);
    }

    /**
     * 田地详情
     */
    public void send_Life_Land_Info(long landID) {
        gameView.gotoCG();
        Message msg = new Message(10504);
        msg.putLong(landID);
        GameView.gameApp.sendMessage(msg);
    }

    /**
     * 开垦
     */
    public void send_Life_Assart(byte curPage) {
        gameView.gotoCG();
        Message msg = new Message(10505);
        msg.putByte(curPage);
        GameView.gameApp.sendMessage(msg);
    }

    /**
     * 弃耕
     */
    public void send_Life_Remove_My_Land(byte curPage, long id) {
        gameView.gotoCG();
        Message msg = new Message(10507);
        // This message puts the land id before the page, unlike the other land senders. The order
        // must match the server.
        msg.putLong(id);
        msg.putByte(curPage);
        GameView.gameApp.sendMessage(msg);
    }

    //种子
    /**
     * 请求我的种子列表答复
     */
    public void send_Life_Open_My_UseItem(long landID) {
        gameView.gotoCG();
        Message msg = new Message(10501);
        msg.putLong(landID);
        GameView.gameApp.sendMessage(msg);
    }

    /**
     * 打开我的种子界面
     */
    public void recv_Life_Item(Message msg) {
        Vector objectList = new Vector();
        long _landID = msg.getLong();
        int num = msg.getByte() & 0xff;
        for (int i = 0; i < num; i++) {
            long id = msg.getLong();
            short icon = msg.getShort();
            byte nums = msg.getByte();
            String info = msg.getString();
            objectList.addElement(new GameItem(id, null, (byte) -1, icon, nums, info, (byte) 0, (byte) 2, (byte) 0));
        }
        // The page and land id are recorded before the grid opens so the later use request can
        // reuse them.
        Vector temp = new Vector();
        temp.addElement(new byte[]{curSignPage});
        temp.addElement(new long[]{_landID});
        gameView.gameGuiGird.gotoRecord(temp);
        // An empty list shows a notice instead of an empty grid.
        if (num <= 0) {
            gameView.gameGuiCue.gotoCue("没有可使用的道具!", (byte) 0);
        } else {
            gameView.gameGuiGird.gotoGird(objectList, "道具列表", (byte) 102);
        }
    }

    /**
     * 使用种子
     */
    public void send_Life_Item_Used(byte curPage, long landID, long itemID) {
        gameView.gotoCG();
        Message msg = new Message(10502);
        msg.putByte(curPage);
        msg.putLong(landID);
        msg.putLong(itemID);
        GameView.gameApp.sendMessage(msg);
    }

    //收割果实
    public void send_Life_Item_Reap(byte curPage, long landID) {
        gameView.gotoCG();
        Message msg = new Message(10503);
        msg.putByte(curPage);
        msg.putLong(landID);
        GameView.gameApp.sendMessage(msg);
    }

    public void send_Produce_Open_My_Skills() {
        gameView.gotoCG();
        Message msg = new Message(10420);
        GameView.gameApp.sendMessage(msg);
    }

    public void recv_Produce_Open_My_Skills(Message msg) {
        // The count is a signed byte. Each description splits into several parts.
        byte skillsNum = msg.getByte();  //个数
        produceType = new byte[skillsNum];
        produceDes = new String[skillsNum][];
        for (int i = 0; i < skillsNum; i++) {
            produceType[i] = msg.getByte();
            String[] fsDes = GameUI.strSplit(GameUI.newCharacters(msg.getString(), "(!)"), "ξ");
            produceDes[i] = fsDes;
        }

        gameView.OnSwitch((byte) 62);

        // The first skill's recipe list, page 1, is requested right after the screen opens. With
        // no skills the page fields are set to 1 so paging still has a valid page.
        if (produceType != null && produceType.length > 0) {
            send_Produce_Open_My_Produce_List(produceType[0], (byte) 1);
        } else {
            signPages = 1;
            curSignPage = 1;
        }
    }

    public void send_Produce_Open_My_Produce_List( byte _skillType, byte _curPages) {
        gameView.gotoCG();
        Message msg = new Message(10421);
        msg.putByte(_skillType);
        msg.putByte(_curPages);
        GameView.gameApp.sendMessage(msg);
    }

    public void recv_Produce_Open_My_Produce_List(Message msg) {
        menuIndex1 = 0;//清掉以前生活技能栏目的选择项
        signPages = msg.getByte();
        curSignPage=msg.getByte();
        // The count is a signed byte, which must be 0..127. formulaID and formulaDes share one
        // index.
        byte _fNum = msg.getByte();
        formulaID = new short[_fNum];
        formulaDes = new String[_fNum][];
        for (byte j = 0; j < _fNum; j++) {
            formulaID[j] = msg.getShort();
            String[] fsDes = GameUI.strSplit(GameUI.newCharacters(msg.getString(), "(!)"), "ξ");
            formulaDes[j] = fsDes;
        }
    }

    public void recv_Formula_Open_Formula_List(Message msg) {
        curFormulaID = msg.getShort();
        curFormulaInfo = msg.getString();
        curFormulaDes = msg.getString();
        curFormulaNeeds = GameUI.strSplit(msg.getString(), "ξ");
        // The skill screen is stored before switching to the recipe detail, so the view has a
        // state to return to.
        gameView.storeState((byte) 62,false);
        gameView.OnSwitch((byte) 64);
    }

    public void send_Formula_Open_Formula_List(short forID) {
        gameView.gotoCG();
        Message msg = new Message(10422);
        msg.putShort(forID);
        GameView.gameApp.sendMessage(msg);
    }

    public void send_Formula_Made(short forID) {
        gameView.gotoCG();
        Message msg = new Message(10423);
        msg.putShort(forID);
        GameView.gameApp.sendMessage(msg);
    }

    public void rece_Formula_Made(Message msg) {
        // After making an item only the needs list is refreshed. The other recipe fields keep
        // their values.
        curFormulaNeeds = GameUI.strSplit(msg.getString(), "ξ");
    }
}
