package cn.alrinex.liaozhai.client;
import cn.alrinex.pgup.client.Message;

import java.lang.reflect.Array;
import java.util.Vector;

/**
 * Holds the client state for the shop, recharge cards, pet shop, substitutes, storage, breeding,
 * ranking and achievements. Each recv_ method fills that state from a server message in wire
 * order, and each send_ method writes a request.
 */
public class SpecialUI implements IConst {
    private short[] artificePetIndex;

    private byte[] artificeLev;

    private int[] artificeLife;

    private String[] artificeName;

    public String artificeNameR[];

    public byte artificeLevR;

    private short[] artificeScore;

    public short artificeScoreR;

    public int artificePrice;

    private Vector artificeList;// 所有宠物

    long[] goods_Pet_ID;

    String[][] goods_Pet_Info;

    private long[] storageID_Pet;

    private String[] storageStr_Pet;

    private byte[] storageLev_Pet;

    private String[] storageStaus_Pet;

    private byte areaId;

    private byte tableId;

    public byte menuIndex0, menuIndex1;

    public byte menuIndex2;

    private byte curCardType;

    private String[] cardName;

    private byte[] cardChannal;

    private int[] cardSequence;

    private String[][] cardContent;

    private short[] cardValue;// 面值大小

    private String[] exchangeInfo;// 信息(商品)

    private int curSequence;// 序号

    public long artificeID;// 配种者的ID

    byte curSignPage; // 当前页

    public GameActor[] artifice;

    private Vector market;

    public int artificeLifeR;

    private int refresh;

    private String rankTitle;

    private byte rankType;

    private String[] rankingMenu;

    private String[] rankTableTitle;

    private byte rankMyNo;

    private long[] rankID;

    private byte[] rankNo;

    private String[] rankName;

    private int[] rankLev;

    private boolean isOp;

    private long[][] substituteID;

    private String[][][] substituteInfo;

    byte signPages; // 总页数

    private int achi_Point;

    private int achi_Points;

    private short achi_Zahl;

    private byte achi_Type;

    private short achi_Zahls;

    private short[][] achi_Zahl_This;

    private byte[] isLock;

    GameView gameView;

    public void recv_Package_Open_Pet_Equip(Message msg) {
        clearCuePo(); // 清空提示框
        long petID = msg.getLong();
        Vector objectList = new Vector();
        // The count is read unsigned, so 0 to 255 items are accepted here. The other lists use a
        // signed byte count.
        int num = msg.getByte() & 0xff;
        long id;
        byte nums;
        short icon;
        String info;
        byte color;
        byte imteIze;
        byte useState, isLock, isBing;
        for (int i = 0; i < num; i++) {
            id = msg.getLong();
            nums = msg.getByte();
            icon = msg.getShort();
            info = msg.getString();
            color = msg.getByte();
            imteIze = msg.getByte();
            useState = msg.getByte(); // 使用状态
            isLock = msg.getByte();
            isBing = msg.getByte();
            objectList.addElement(new GameItem(id, imteIze, icon, nums, info,
                    color, (byte) 1, useState, isLock, isBing));
        }
        // The pet ID is handed to the grid as a one-element long[] before the grid opens. This
        // happens even when the list is empty.
        Vector nnb = new Vector();
        nnb.addElement(new long[]{petID});
        gameView.gameGuiGird.gotoRecord(nnb);
        // num is unsigned, so this branch is taken only for zero items. A cue is shown in place of
        // an empty grid.
        if (num <= 0) {
            gameView.gameGuiCue.gotoCue("没有可使用的装备!", (byte) 0);
        } else
            gameView.gameGuiGird.gotoGird(objectList, "装备列表", (byte) 99);
    }

    public void send_Package_Pet_Equip(long _petID, long _equID) {
        gameView.gotoCG();
        Message msg = new Message(10234);
        msg.putLong(_petID); // 宠物ID
        msg.putLong(_equID); // 装备ID
        gameView.gameApp.sendMessage(msg);
    }

    public void send_Package_Pet_Unequip(long _petID, byte _position) {
        gameView.gotoCG();
        Message msg = new Message(10235);
        msg.putLong(_petID);// 宠物ID
        msg.putByte(_position);// 要卸下装备的部位
        gameView.gameApp.sendMessage(msg);
    }

    public void send_Package_Pet_Equip_Info(long roleID, long _petID,
                                            long _equID) {
        gameView.gotoCG();
        Message msg = new Message(10236);
        msg.putLong(roleID);// 人物ID
        msg.putLong(_petID);// 宠物ID
        msg.putLong(_equID);// 装备ID
        gameView.gameApp.sendMessage(msg);
    }

    public void send_Package_Cultivation(long _etcID) {
        // 开始修炼
        gameView.gotoCG();
        Message msg = new Message(10237);
        msg.putLong(_etcID); // 法宝ID
        gameView.gameApp.sendMessage(msg);
    }

    public void send_Package_End_Cultivation(byte _reqType, long _etcID) {
        // 停止修炼
        gameView.gotoCG();
        Message msg = new Message(10238);
        msg.putByte(_reqType);
        msg.putLong(_etcID); // 法宝ID
        gameView.gameApp.sendMessage(msg);
    }

    public void recv_Ecshop_Open_List(Message msg) {
        // The shared menu images are dropped before the shop screen opens.
        if (gameView.comUI != null && gameView.comUI.menuGround != null)
            gameView.comUI.menuGround = null;
        if (gameView.comUI != null && gameView.comUI.menuIcon != null)
            gameView.comUI.menuIcon = null;
        // Unlike the other reset calls, the third argument keeps the current menuIndex2.
        reset((byte) 0, (byte) 0, menuIndex2, (byte) 0);
        market = new Vector();
        areaId = msg.getByte(); // areaId
        tableId = msg.getByte(); // tableId
        short pojoid, icon;
        byte nums;
        String info;
        byte color;
        String name;
        int price;
        byte numa = msg.getByte();
        // The count is a signed byte, so at most 127 items can be sent; a byte index is enough for
        // that range.
        for (byte i = 0; i < numa; i++) {
            pojoid = msg.getShort(); // ID
            icon = msg.getShort(); // icon
            nums = msg.getByte(); // 数量
            info = msg.getString(); // 物品描述
            color = msg.getByte(); // 颜色
            name = msg.getString(); // 物品名称
            price = msg.getInt(); // 物品价格
            market.addElement(new GameItem(pojoid, icon, nums, info, color,
                    name, price));
        }

        gameView.OnSwitch((byte) 123);
    }

    public void send_Ecshop_Open_list(byte _areaId, byte _tableId) {
        gameView.gotoCG();
        Message msg = new Message(10269);
        msg.putByte(_areaId); // areaId
        msg.putByte(_tableId); // tableId
        gameView.gameApp.sendMessage(msg);
    }

    public void send_Ecshop_Buy(short id, byte num) {
        gameView.gotoCG();
        Message msg = new Message(10268);
        msg.putShort(id); // id
        msg.putByte(num); // 购买数量
        gameView.gameApp.sendMessage(msg);
    }

    public void send_EcShop_Goods_Info(short id) {
        gameView.gotoCG();
        Message msg = new Message(10275);
        msg.putShort(id); // id
        gameView.gameApp.sendMessage(msg);
    }

    public void send_Ecshop_Bill_Way(byte channal) {
        gameView.gotoCG();
        Message msg = new Message(10271);
        msg.putByte(channal); // 支付通道
        gameView.gameApp.sendMessage(msg);
    }

    public void recv_Ecshop_Bill_Card_List(Message msg) {
        byte numa = msg.getByte();
        cardName = new String[numa];// 名称
        cardChannal = new byte[numa];// 卡的渠道
        cardSequence = new int[numa];// 序号
        cardContent = new String[numa][];// 描述
        for (int i = 0; i < numa; i++) {
            cardName[i] = msg.getString();// 名称
            cardChannal[i] = msg.getByte();// 渠道
            cardSequence[i] = msg.getInt();// 序号
            // Descriptions are wrapped to three quarters of the screen width, e.g. 180 pixels on a
            // 240-pixel screen.
            cardContent[i] = GameUI.strSplit(msg.getString(), (GameView.SCREEN_WIDTH >> 2) * 3);
        }
        menuIndex0 = 0;
        // The page count below is the ceiling of numa / 4 with a floor of 1, e.g. 9 cards give 2 +
        // 1 = 3 pages and 0 cards give 1 page, so starting at page 1 always stays in range.
        curSignPage = 1;
        // 每页4项,至少1页
        signPages = (byte) ((numa / 4 + ((numa % 4 != 0) ? 1 : 0)) >= 1 ? (numa / 4 + ((numa % 4 != 0) ? 1 : 0))
                : 1);
        gameView.OnSwitch((byte) 125);
    }

    public void send_Ecshop_Bill_Card_Value_List(byte _cardChannal,
                                                 int _sequence) {
        gameView.gotoCG();
        Message msg = new Message(10273);
        msg.putByte(_cardChannal); // 卡的渠道
        msg.putInt(_sequence); // 卡的序号
        gameView.gameApp.sendMessage(msg);
    }

    public void recv_Ecshop_bill_Card_Value_list(Message msg) {
        byte numa = msg.getByte();
        cardValue = new short[numa];// 面值大小
        exchangeInfo = new String[numa];// 信息(商品)
        for (int i = 0; i < numa; i++) {
            cardValue[i] = msg.getShort();// 面值大小
            exchangeInfo[i] = msg.getString();// 信息(商品)
        }
        menuIndex0 = 0;
        // The channel and sequence come after the value list, so they must be read only once the
        // loop has consumed every entry.
        curCardType = msg.getByte();// 卡的渠道
        curSequence = msg.getInt();// 序号
        gameView.OnSwitch((byte) 126);
    }

    public void send_Ecshop_Bill_Charge(byte _cardType, boolean _mySelf,
                                        String curCardCount, short _curCardVelue, String _cardNo,
                                        byte[] _passwordCard, int _sequence) {
        gameView.gotoCG();
        Message msg = new Message(10274);
        msg.putByte(_cardType);// 卡的渠道
        msg.putBoolean(_mySelf); // 是否自己
        // The other account is written only when _mySelf is false; the boolean just before it
        // tells the reader whether the string follows.
        if (!_mySelf)
            msg.putString(curCardCount);// 他人账号
        msg.putShort(_curCardVelue); // 面值
        msg.putString(_cardNo); // 卡号
        msg.putBytes(_passwordCard); // 卡密
        msg.putInt(_sequence); // 卡的序号
        gameView.gameApp.sendMessage(msg);
    }

    public void recv_Pet_Shop_List(Message msg) {
        reset((byte) 0, (byte) 0, (byte) 0, (byte) 0);
        refresh = msg.getInt();// 刷新时间
        byte numa = msg.getByte();
        goods_Pet_ID = new long[numa];
        goods_Pet_Info = new String[numa][];
        for (int i = 0; i < numa; i++) {
            goods_Pet_ID[i] = msg.getLong();// 商品
            // Each entry passes through newCharacters with "(!)" and is then split into fields on
            // "ξ".
            goods_Pet_Info[i] = GameUI.strSplit(GameUI.newCharacters(msg
                    .getString(), "(!)"), "ξ");
        }
        // The pet shop reply also carries the role's coin and gold, which overwrite the cached
        // values.
        GameView.role.coin = msg.getInt();
        GameView.role.gold = msg.getInt();
        gameView.OnSwitch((byte) 50);
    }

    public void send_Pet_Refresh(byte type) {
        // 宠物商品刷新
        gameView.gotoCG();
        Message msg = new Message(11106);
        msg.putByte(type);
        GameView.gameApp.sendMessage(msg);
    }

    public void send_Pet_Buy(long id, byte type) {
        // 宠物商品购买
        gameView.gotoCG();
        Message msg = new Message(11105);
        msg.putByte(type);
        msg.putLong(id); // 商品ID
        GameView.gameApp.sendMessage(msg);
    }

    public void send_Pet_Shop_View(long id) {
        gameView.gotoCG();
        Message msg = new Message(11107);
        msg.putLong(id); // 要查看的宠物ID
        GameView.gameApp.sendMessage(msg);
    }

    public void recv_Substitute_List(Message msg) {
        // There are only two substitute lists, so the selection is clamped to 0 or 1 before they
        // are rebuilt.
        menuIndex0 = menuIndex0 > 1 ? (byte) 1 : menuIndex0;
        // Index 0 is filled from the first count and its entries, then index 1 from the second;
        // the two blocks arrive back to back.
        substituteID = new long[2][];
        substituteInfo = new String[2][][];
        byte numa = msg.getByte();
        substituteID[0] = new long[numa];
        substituteInfo[0] = new String[numa][];
        for (byte i = 0; i < numa; i++) {
            substituteID[0][i] = msg.getLong();
            substituteInfo[0][i] = GameUI.strSplit(msg.getString(), "ξ");
        }
        byte numb = msg.getByte();
        substituteID[1] = new long[numb];
        substituteInfo[1] = new String[numb][];
        for (byte i = 0; i < numb; i++) {
            substituteID[1][i] = msg.getLong();
            substituteInfo[1][i] = GameUI.strSplit(msg.getString(), "ξ");
        }
        gameView.OnSwitch((byte) 51);
    }

    public void recv_Substitute_Friends(Message msg) {
        long _curSubstituteID[] = {msg.getLong()};// 要代管的宠物ID
        byte numa = msg.getByte();
        // This builds a long[1][numa] table, one column to match the single "好友列表" title passed to
        // the list menu.
        long[][] friendID = (long[][]) Array.newInstance(long.class, new int[]{1, numa});
        String[][] friendStr = (String[][]) Array.newInstance(String.class, new int[]{1, numa});
        for (int i = 0; i < numa; i++) {
            friendID[0][i] = msg.getLong();
            friendStr[0][i] = msg.getString();
        }
        // The list menu receives the friend IDs first and the pet ID second; consumers depend on
        // that element order.
        Vector nnb = new Vector();
        nnb.addElement(friendID);
        nnb.addElement(_curSubstituteID);
        gameView.gameGuiList.gotoListMenu(
                new String[]{"好友列表"}, friendStr,
                (byte) 5, false, nnb);
    }

    public void send_Substitute_Auto(long _id) {
        gameView.gotoCG();
        Message msg = new Message(11113);
        msg.putLong(_id); // 宠物ID
        GameView.gameApp.sendMessage(msg);
    }

    public void send_Substitute_Unauto(byte _type, long _id) {
        gameView.gotoCG();
        Message msg = new Message(11114);
        msg.putByte(_type);
        msg.putLong(_id); // 宠物ID
        GameView.gameApp.sendMessage(msg);
    }

    public void send_Substitute_Deport(byte _type, long _id) {
        gameView.gotoCG();
        Message msg = new Message(11117);
        msg.putByte(_type);
        msg.putLong(_id); // 宠物ID
        GameView.gameApp.sendMessage(msg);
    }

    public void send_Substitute_Get_Exp(long _id) {
        gameView.gotoCG();
        Message msg = new Message(11118);
        msg.putLong(_id); // 要收取经验的宠物ID
        GameView.gameApp.sendMessage(msg);
    }

    public void send_Substitute_Charge(byte _type, long _id, short _time) {
        gameView.gotoCG();
        Message msg = new Message(11119);
        msg.putByte(_type);
        msg.putLong(_id); // 宠物ID
        msg.putShort(_time); // 时间
        GameView.gameApp.sendMessage(msg);
    }

    public void send_Substitute_Friends(long _id) {
        Message msg = new Message(11115);
        msg.putLong(_id); // 要代管的宠物ID
        GameView.gameApp.sendMessage(msg);
    }

    public void send_Substitute_Adopt(long _id, long _id1) {
        Message msg = new Message(11116);
        msg.putLong(_id); // 要代管的宠物ID
        msg.putLong(_id1); // 接收者ID
        GameView.gameApp.sendMessage(msg);
    }

    public void recv_Storage_Pet_List(Message msg, boolean _isType) {
        reset((byte) 0, (byte) 0, (byte) 0, (byte) 0);
        byte numa = msg.getByte();
        storageID_Pet = new long[numa];
        storageStr_Pet = new String[numa];
        storageLev_Pet = new byte[numa];
        storageStaus_Pet = new String[numa];
        for (int i = 0; i < numa; i++) {
            storageID_Pet[i] = msg.getLong(); // 宠物ID
            storageStr_Pet[i] = msg.getString(); // 宠物名
            storageLev_Pet[i] = msg.getByte(); // 宠物等级
            storageStaus_Pet[i] = msg.getString(); // 状态
        }
        // The mode flag is stored only after all rows have been read.
        isOp = _isType;
        gameView.OnSwitch((byte) 52);
    }

    public void send_Storage_Pet_Save(byte _type, long _id) {
        gameView.gotoCG();
        Message msg = new Message(11109);
        msg.putByte(_type);
        msg.putLong(_id);
        GameView.gameApp.sendMessage(msg);
    }

    public void send_Storage_Pet_Take(long _id) {
        gameView.gotoCG();
        Message msg = new Message(11111);
        msg.putLong(_id); // 宠物ID
        GameView.gameApp.sendMessage(msg);
    }

    /**
     * Every artifice array has two slots: index 0 is the main pet and index 1 is the copy pet. All
     * of them are rebuilt here, so earlier selections are dropped.
     */
    public void recv_Pet_Artifice_List(Message msg) {
        artificeList = new Vector();
        byte numa = msg.getByte();
        artificePetIndex = new short[2];
        artificeScore = new short[2];
        artificeLev = new byte[2];
        artificeLife = new int[2];
        artifice = new GameActor[2];
        artificeName = new String[2];
        artificeNameR = new String[2];
        artificePrice = 0;
        for (int i = 0; i < numa; i++) {
            GameActor pet = new GameActor(gameView, (byte) 3);
            pet.readId = msg.getLong(); // 宠物ID
            pet.name = msg.getString(); // 名字
            artificeList.addElement(pet);
        }
        gameView.OnSwitch((byte) 53);
    }

    public void send_Pet_Artifice_Add_Main(long _id) {
        // 设置配种主宠
        gameView.gotoCG();
        Message msg = new Message(10114);
        msg.putLong(_id); // 主宠ID
        GameView.gameApp.sendMessage(msg);
    }

    /**
     * A type of 1 carries the main pet followed by the copy pet's score, level and life. A type of
     * 0 carries an error text, and any other value is reported as an unexpected reply.
     */
    public void recv_Pet_Artifice_Add_Main(Message msg) {
        byte type = msg.getByte();
        if (type == 1) {
            // 主宠的信息
            artificePetIndex[0] = msg.getShort(); // 模型ID
            artificeScore[0] = msg.getShort(); // 模型分
            artificePrice = msg.getInt(); // 价格
            artificeLev[0] = msg.getByte(); // 主宠的当前等级
            artificeLife[0] = msg.getInt(); // 寿命
            artificeName[0] = msg.getString(); // 名字

            // 副宠的信息
            artificeScore[1] = msg.getShort();
            artificeLev[1] = msg.getByte();
            artificeLife[1] = msg.getInt();
            // The R fields keep a copy of the values just read for display; later replies replace
            // slot 1 without touching them.
            artificeScoreR = artificeScore[1];
            artificeLevR = artificeLev[1];
            artificeLifeR = artificeLife[1];
            artificeNameR[0] = artificeName[0];
            for (int i = 0; i < artificeList.size(); i++) {
                GameActor pet = (GameActor) artificeList.elementAt(i);
                // artifice[0] must already hold the chosen main pet before this reply arrives; its
                // readId picks the one entry to drop from the selectable list. The break stops
                // after the first match, so removing inside the loop never skips an element.
                if (pet.readId == artifice[0].readId) {
                    artificeList.removeElement(pet);
                    break;
                }
            }
        } else if (type == 0) {
            // A failed selection empties the slot again, so a later Add_Copy cannot use a rejected
            // main pet.
            artifice[0] = null;
            gameView.gameGuiCue.gotoCue(msg.getString(), (byte) 0); // 主宠错误
        } else {
            gameView.gameGuiCue.gotoCue("不正常协议-主宠", (byte) 0);
        }
    }

    public void send_Pet_Artifice_Add_Copy(long _mainID, long _copyID) {
        gameView.gotoCG();
        Message msg = new Message(10115);
        msg.putLong(_mainID); // 主配的宠物ID
        msg.putLong(_copyID); // 要成副配的宠物ID
        GameView.gameApp.sendMessage(msg);
    }

    public void recv_Pet_Artifice_Add_Copy(Message msg) {
        byte type = msg.getByte();
        if (type == 1) {
            artificePetIndex[1] = msg.getShort(); // 模型ID
            artificeScore[1] = msg.getShort(); // 模型分
            artificeLev[1] = msg.getByte(); // 副宠的当前等级
            artificeLife[1] = msg.getInt(); // 寿命
            artificeName[1] = msg.getString(); // 名字
            artificeNameR[1] = artificeName[1];
            for (int i = 0; i < artificeList.size(); i++) {
                GameActor pet = (GameActor) artificeList.elementAt(i);
                // Same rule for the copy slot: artifice[1] must already be set by the caller, and
                // only the first pet with that readId leaves artificeList.
                if (pet.readId == artifice[1].readId) {
                    artificeList.removeElement(pet);
                    break;
                }
            }
        } else if (type == 0) {
            artifice[1] = null;
            gameView.gameGuiCue.gotoCue(msg.getString(), (byte) 0); // 副宠错误
        } else {
            gameView.gameGuiCue.gotoCue("不正常协议-副宠", (byte) 0);
        }
    }

    public void send_Artifice(long _mainID, long _copyID) {
        gameView.gotoCG();
        Message msg = new Message(10116);
        msg.putLong(_mainID); // 主配的宠物ID
        msg.putLong(_copyID); // 副配的宠物ID
        GameView.gameApp.sendMessage(msg);
    }

    public void recv_Artifice(Message msg) {
        // The leading byte is read and discarded only to keep the stream aligned with the text
        // that follows.
        msg.getByte();
        gameView.gameGuiCue.gotoCue(msg.getString(), (byte) 0);
        reset((byte) 0, (byte) 0, (byte) 0, (byte) 0);
        gameView.gotoNormal();
    }

    public void recv_Pet_Mating_Team(Message msg) {
        artificeList = new Vector();
        byte numa = msg.getByte();
        artificePetIndex = new short[2];
        artificeName = new String[2];
        artificeNameR = new String[2];
        artificeScore = new short[2];
        artificeLev = new byte[2];
        artificeLife = new int[2];
        artifice = new GameActor[2];
        for (int i = 0; i < numa; i++) {
            // 封装
            GameActor pet = new GameActor(gameView, (byte) 3);
            pet.readId = msg.getLong(); // 宠物ID
            pet.name = msg.getString(); // 模型名字
            artificeList.addElement(pet);
        }
        // The breeder ID follows the pet list on the wire and must be read after it.
        artificeID = msg.getLong(); // 配种者ID
        artificePrice = 10000;
        gameView.OnSwitch((byte) 54);
    }

    public void send_Pet_Mating_Set(long _id) {
        gameView.gotoCG();
        Message msg = new Message(11122);
        msg.putLong(_id); // 宠物ID
        GameView.gameApp.sendMessage(msg);
    }

    public void recv_Pet_Mating_Set(Message msg) {
        boolean isHave = msg.getBoolean();
        // The first flag chooses the slot: true fills slot 0 and false fills slot 1.
        int type = isHave ? 0 : 1; // 放入的位置
        // The second flag chooses between filling the slot from the fields below and clearing it.
        // Both paths keep the price at 10000.
        if (msg.getBoolean()) {
            artifice[type] = new GameActor(gameView, (byte) 3);
            artificePetIndex[type] = msg.getShort(); // 模型ID
            artificeName[type] = msg.getString(); // 模型名字
            artificeNameR[type] = artificeName[type];
            // In this message the pet ID comes after the name, unlike the other artifice replies,
            // so the read order must match it.
            artifice[type].readId = msg.getLong(); // 宠物ID
            artificeScore[type] = msg.getShort(); // 模型分
            artificeLev[type] = msg.getByte(); // 等级
            // This message carries life as a short, while recv_Pet_Artifice_Add_Main reads it as
            // an int; the width must match each message.
            artificeLife[type] = msg.getShort(); // 寿命
            artificePrice = 10000;
        } else {
            // 清空该位置
            artifice[type] = null;
            artificePetIndex[type] = 0;
            artificeName[type] = null;
            artificeNameR[type] = null;
            artificeScore[type] = 0;
            artificePrice = 10000;
            artificeLev[type] = 0;
            artificeLife[type] = 0;
        }
    }

    public void send_Pet_Mating_Close() {
        Message msg = new Message(11123);
        GameView.gameApp.sendMessage(msg);
    }

    public void send_Pet_Breeding() {
        gameView.gotoCG();
        Message msg = new Message(11121);
        msg.putByte((byte) 0);
        GameView.gameApp.sendMessage(msg);
    }

    public void recv_Pet_Mating_Close(Message msg) {
        reset((byte) 0, (byte) 0, (byte) 0, (byte) 0);
        // The menu and list flags are cleared before returning to normal view, so no breeding
        // submenu stays open.
        gameView.gameGui2Menu.isSecond = false;
        gameView.gameGui2MenuCopy.isSecond = false;
        gameView.gameGuiList.isList = false;
        gameView.gotoNormal();
    }

    public void recv_Ranking_Menu(Message msg) {
        byte numa = msg.getByte();
        rankingMenu = new String[numa];
        // Default column titles, replaced by the server's titles in recv_Ranking_List.
        rankTableTitle = new String[]{"名次", "姓名", "等级"};
        for (int i = 0; i < numa; i++) {
            rankingMenu[i] = msg.getString();
        }
        curSignPage = 1;
        signPages = 1;
        // The first ranking page for the current tab is requested before the screen switches.
        send_Ranking_List(menuIndex0, (byte) 0);
        gameView.OnSwitch((byte) 69);
    }

    public void send_Ranking_List(byte _type, byte _page) {
        gameView.gotoCG();
        Message msg = new Message(10468);
        msg.putByte(_type);
        msg.putByte(_page);
        GameView.gameApp.sendMessage(msg);
    }

    public void recv_Ranking_List(Message msg) {
        rankType = msg.getByte();
        rankTitle = msg.getString();
        rankMyNo = msg.getByte();
        // The server counts pages from 0 while curSignPage counts from 1, e.g. a wire value of 2
        // shows as page 3.
        curSignPage = (byte) (msg.getByte() + 1);
        signPages = msg.getByte();
        // A page count of 0 is shown as 1, so "page 1 of 1" is displayed even for an empty
        // ranking.
        signPages = signPages == 0 ? ((byte) (signPages + 1)) : signPages;
        menuIndex1 = 0;
        // Reads exactly rankTableTitle.length strings, so recv_Ranking_Menu must have run first to
        // create the three-entry array; the server's titles then overwrite the defaults in place.
        for (int i = 0; i < rankTableTitle.length; i++) {
            rankTableTitle[i] = msg.getString();
        }
        byte numa = msg.getByte();
        rankID = new long[numa];
        rankNo = new byte[numa];
        rankName = new String[numa];
        rankLev = new int[numa];
        for (int i = 0; i < numa; i++) {
            rankID[i] = msg.getLong();
            rankNo[i] = msg.getByte();
            rankName[i] = msg.getString();
            rankLev[i] = msg.getInt();
        }
    }

    public void recv_Achi_Types(Message msg) {
        achi_Point = msg.getInt();
        achi_Points = msg.getInt();
        achi_Zahl = msg.getShort();
        achi_Zahls = msg.getShort();
        byte numa = msg.getByte();
        // Each row holds two shorts, read in order into columns 0 and 1.
        achi_Zahl_This = new short[numa][2];
        for (int i = 0; i < numa; i++) {
            achi_Zahl_This[i][0] = msg.getShort();
            achi_Zahl_This[i][1] = msg.getShort();
        }
        curSignPage = 1;
        signPages = 1;
        // achi_Type counts from 1, while the request sends it counting from 0.
        achi_Type = 1;
        send_Achi_List((byte) (achi_Type - 1), (byte) 0);
        gameView.OnSwitch((byte) 61);
    }

    public void send_Achi_List(byte _type, byte _page) {
        gameView.gotoCG();
        Message msg = new Message(10465);
        msg.putByte(_type);
        msg.putByte(_page);
        GameView.gameApp.sendMessage(msg);
    }
}
