/*
 * Holds one inventory, equipment or shop item and draws it in item grids. Its constructors each
 * fill a different subset of fields, the rest keep Java defaults, and some log the item through
 * GameView.print. OnShow draws the icon and, when asked and the count exceeds 1, a digit overlay
 * positioned by anchor. OnShowColor draws a grade border from the COLOR table. OnShowSelected
 * draws a selection outline. OnShow and OnShowColor shift by one pixel to sit inside a 36-pixel
 * cell, while OnShowSelected does not. The class constants are the codes stored in itemize,
 * itemType, useState, isLock and isBinding.
 */
package cn.alrinex.liaozhai.client;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameItem implements IConst {

	/**
	 * 物品状态1
	 */
    public static final byte ITEM_STATUS_NOUSE = 0; // 未装备
    /**
     * Values for useState.
     */
    public static final byte ITEM_STATUS_USE = 1; // 已装备

	/**
	 * 物品类型
	 */
    public static final byte ITEMTYPE_NO = 0;
    /**
     * Values for itemize, the first-level category.
     */
    public static final byte ITEMTYPE_EQUIP = 1;
    public static final byte ITEMTYPE_CONSUME = 2;
    public static final byte ITEMTYPE_TASKOBJECT = 3;
    public static final byte ITEMTYPE_OTHEROBJECT = 4;
    /**
     * 物品类型2
     */
    // 装备相关
    public static final byte ITEMTYPE_EQUIP_CHARACTERS = 0;
    /**
     * Second-level codes for itemType. Equipment codes 0 to 2 and consumable codes 1 to 10
     * overlap, so they are read according to itemize.
     */
    public static final byte ITEMTYPE_EQUIP_PET = 1;
    public static final byte ITEMTYPE_EQUIP_MAGIC = 2;
    // 消耗类物品相关------------------------------
    public static final byte ITEMTYPE_CONSUME_POTIONS_REPLY = 1;// 恢复类
    public static final byte ITEMTYPE_CONSUME_POTIONS_CATCHET = 2;// 捕捉类
    public static final byte ITEMTYPE_CONSUME_POTIONS_MADE = 3;// 修炼类
    public static final byte ITEMTYPE_CONSUME_POTIONS_PROPS = 4;// 人物道具
    public static final byte ITEMTYPE_CONSUME_POTIONS_TRA = 5;// 传送类
    public static final byte ITEMTYPE_CONSUME_POTIONS_REPAIR = 6;// 修理类
    public static final byte ITEMTYPE_CONSUME_POTIONS_BAG = 7;// 背包类
    public static final byte ITEMTYPE_CONSUME_POTIONS_IEON = 8;// 玲珑石
    public static final byte ITEMTYPE_CONSUME_POTIONS_STONE = 9;// 宝石类
    public static final byte ITEMTYPE_CONSUME_POTIONS_HAMMER = 10;// 强化之锤

    /**
     * 消耗品用途类型------------------------------
     */
    public static final byte CONSUME_TYPE_RESET_SKILL_POINT = 11;
    /**
     * Consumable purpose codes run from 11 upward, after the consumable subtype codes 1 to 10.
     */
    public static final byte CONSUME_TYPE_TREASURE_MAP = 12;
    public static final byte CONSUME_TYPE_PET_SKILL_MOVE = 13;
    public static final byte CONSUME_TYPE_REFINE_STONE = 14;
    public static final byte CONSUME_TYPE_REFINE_SIGN = 15;
    public static final byte CONSUME_TYPE_IDENTIFY_SIGN = 16;
    public static final byte CONSUME_TYPE_LUCKY_SIGN = 17;
    public static final byte CONSUME_TYPE_INTENSIFY_STONE = 18;
    public static final byte CONSUME_TYPE_INTENSIFY_SIGN = 19;
    public static final byte CONSUME_TYPE_STONE = 20;
    public static final byte CONSUME_TYPE_INLAY_SIGN = 21;
    public static final byte CONSUME_TYPE_REMOVE_INLAY_STONE_SIGN = 22;
    public static final byte CONSUME_TYPE_PRODUCE = 23;
    public static final byte CONSUME_TYPE_GIFT = 24;
    public static final byte CONSUME_TYPE_LIFE_PLANT = 25;
    public static final byte CONSUME_TYPE_LIFE_ANIMAL = 26;
    public static final byte CONSUME_TYPE_LIFE_PLANT_ASSIST = 27;
    public static final byte CONSUME_TYPE_LIFE_ANIMAL_ASSIST = 28;
    public static final byte CONSUME_TYPE_GANG_HORN = 29;
    public static final byte CONSUME_TYPE_LABA = 30;
    public static final byte CONSUME_TYPE_PET_FOOD = 31;
    public static final byte CONSUME_TYPE_PET_LIFE = 32;
    public static final byte CONSUME_TYPE_TREASURE_CHEST = 33;
    public static final byte CONSUME_TYPE_TREASURE_CHEST_KEY = 34;
    public static final byte CONSUME_TYPE_GURADE_VOUCHERS = 35;
    public static final byte CONSUME_TYPE_SUBSTITUTE = 36;
    public static final byte CONSUME_TYPE_HONGMENG_STONE = 37;
    public static final byte CONSUME_TYPE_ENSURE_SIGN = 38;
    public static final byte CONSUME_TYPE_MOUNT_EGG = 39;
    public static final byte CONSUME_TYPE_MOUNT_FEED = 40;
    public static final byte CONSUME_TYPE_MOUNT_TALENT_BOOK = 41;
    public static final byte CONSUME_TYPE_MOUNT_RESTART = 42;
    public static final byte CONSUME_TYPE_RESET_PLAYER = 43;
    public static final byte CONSUME_TYPE_RESET_PET = 44;
    public static final byte CONSUME_TYPE_PET_REGET = 45;
    public static final byte CONSUME_TYPE_UNSWORN = 46;
    public static final byte CONSUME_TYPE_WEAPON_FRAGMENTS = 47;
    public static final byte CONSUME_TYPE_MATE = 48;
    public static final byte CONSUME_TYPE_SKILL_BOOK = 49;
    public static final byte CONSUME_TYPE_BLESSING_PROP = 50;
    public static final byte CONSUME_TYPE_BACK_PROP = 51;
    public static final byte CONSUME_TYPE_STOP_WITHOUT_FIGHT = 52;
    public static final byte CONSUME_TYPE_ACROBATICS = 53;
    public static final byte CONSUME_TYPE_ONHOOK = 54;
    public static final byte CONSUME_TYPE_LUCK_HAMMER = 55;
    public static final byte CONSUME_TYPE_CREATE_PET = 56;
    public static final byte CONSUME_TYPE_SOMEONE_57 = 57;
    public static final byte CONSUME_TYPE_SOMEONE_58 = 58;
    public static final byte CONSUME_TYPE_SOMEONE_59 = 59;
    public static final byte CONSUME_TYPE_SOMEONE_60 = 60;
    public static final byte CONSUME_TYPE_SOMEONE_61 = 61;
    public static final byte CONSUME_TYPE_SOMEONE_62 = 62;
    public static final byte CONSUME_TYPE_SOMEONE_63 = 63;
    public static final byte CONSUME_TYPE_SOMEONE_64 = 64;
    public static final byte CONSUME_TYPE_SOMEONE_65 = 65;
    public static final byte CONSUME_TYPE_SOMEONE_66 = 66;
    public static final byte CONSUME_TYPE_SOMEONE_67 = 67;
    public static final byte CONSUME_TYPE_SOMEONE_68 = 68;
    public static final byte CONSUME_TYPE_SOMEONE_69 = 69;
    public static final byte CONSUME_TYPE_SOMEONE_70 = 70;
    
	/**
	 * 颜色------------------------------
	 */
    public static final byte[] COLOR = new byte[] { 2, 6, 4, 8, 10, 7, 3 };

	/**
	 * 绑定状态------------------------------
	 */
    public static final byte BINDING_NO = 0;// 未绑定
    /**
     * Values for isBinding.
     */
    public static final byte BINGDING_OWEN = 1;// 绑定
    public static final byte BINDING_USED = 2;// 无限绑定

	/**
	 * 锁住状态
	 */
    public static final byte LOCK_STATUS_NO = 0;// 未锁住
    /**
     * Values for isLock.
     */
    public static final byte LOCK_STATUS_YES = 1;// 锁住
    /**
     * 物品列表相关------------------------------
     */
    public long id; // 物品ID
    public String name; // 名字
    public byte itemize; // 物品类型
    public short iconIndex; // 图标
    /**
     * A byte, so the largest count it can hold is 127. OnShow draws it only when above 1.
     */
    public byte num; // 只对消耗品*
    public String des; // 描述
    /**
     * Index into COLOR. 0 means no border is drawn, and OnShowColor needs a value from 0 to 6.
     */
    public byte color; // 颜色(品级)*
    public byte itemType; // 装备，任务等类型中的二级类型*
    public byte itemAtt; // 物品属性
	// （使用，摆摊，装备的状态)
    public byte useState; // 使用状态
    /**
     * Holds LOCK_STATUS_NO or LOCK_STATUS_YES.
     */
    public byte isLock;// 是否应锁
    /**
     * Holds one of the BINDING_ constants.
     */
    public byte isBinding;// 是否应绑定
    public int detachPrice; // 物品拆下价格
    /**
     * Filled only by the constructor that takes _withID.
     */
    public long withID;// 装上物品后返回的ID
    public byte[] holeStaus = null; // 该点是否开启
    public String[] holeDes = null; // 得到宝石属性描述
     /**
      * When false, both OnShow and OnShowColor draw nothing.
      */
     public boolean isShow = true; // 是否显示
    /**
     * Read by OnShowSelected to decide whether to draw the outline.
     */
    public boolean selected; // 是否选择

	/**
	 * 静态物品属性
	 */
    public short pojoid; // 静态表ID
    /**
     * Unit price; the quantity popup's status 72 multiplies it by the chosen count to show the
     * total.
     */
    public int price; // 货币数量

	/**
	 * 显示相关------------------------------
	 */
    public short side = 30; // 边框
    /**
     * Codes 91 to 93 lie above every consume code defined here.
     */
    public static final byte TYPE_NEAR = 91;
    public static final byte TYPE_TRADE = 92;
    public static final byte TYPE_GOODS = 93;

    /**
     * Leaves every field at its default, except isShow (true) and side (30).
     */
    public GameItem() {

    }

    /**
     * 装备
     */
    public GameItem(long _id, byte _type, short _iconIndex, byte _num, String _des,
            byte _color, byte _itemType, byte _itemAtt, byte _useState) {
        // Equipment form: sets itemAtt but leaves name null and isLock and isBinding at 0, then
        // logs the item.
        this.id = _id;
        this.itemize = _type;
        this.iconIndex = _iconIndex;
        this.num = _num;
        this.des = _des;
        this.color = _color;
        this.itemType = _itemType;
        this.itemAtt = _itemAtt;
        this.useState = _useState;
        GameView.print(itemize + "物品:  " + des + ", " + iconIndex + ", "
                + num);
    }

    /**
     * 消耗道具
     */
    public GameItem(long _id, byte _type, short _iconIndex, byte _num, String _des,
            byte _color, byte _itemType, byte _useState, byte _isLock,
            byte _isBinging) {
        // Consumable form: sets lock and binding state instead of itemAtt, then logs the item.
        this.id = _id;
        this.itemize = _type;
        this.iconIndex = _iconIndex;
        this.num = _num;
        this.des = _des;
        this.color = _color;
        this.itemType = _itemType;
        this.useState = _useState;
        this.isLock = _isLock;
        this.isBinding = _isBinging;
        GameView.print(itemize + "物品:  " + des + ", " + iconIndex + ", "
                + num);
    }

    /**
     * 装置堆叠
     */
    public GameItem(long _id, byte _type, short _iconIndex, byte _num, String _des,
            byte _color, byte _itemType, byte _useState, byte _isLock,
            byte _isBinging, long _withID) {
        // Same as the consumable form plus withID.
        this.id = _id;
        this.itemize = _type;
        this.iconIndex = _iconIndex;
        this.num = _num;
        this.des = _des;
        this.color = _color;
        this.itemType = _itemType;
        this.useState = _useState;
        this.isLock = _isLock;
        this.isBinding = _isBinging;
        this.withID = _withID;
        GameView.print(itemize + "物品:  " + des + ", " + iconIndex + ", "
                + num);
    }

    public GameItem(long _id, String _name, byte _type, short _iconIndex, byte _num,
            String _des, byte _color, byte _itemType, byte _useState) {
        // Named form; unlike the unnamed constructors it does not log.
        this.id = _id;
        this.name = _name;
        this.itemize = _type;
        this.iconIndex = _iconIndex;
        this.num = _num;
        this.des = _des;
        this.color = _color;
        this.itemType = _itemType;
        this.useState = _useState;
    }

    public GameItem(long _id, String _name, byte _type, short _iconIndex, byte _num,
            String _des, byte _color, byte _itemType, byte _useState,
            int _detachPrice) {
        // Named form that also records detachPrice.
        this.id = _id;
        this.name = _name;
        this.itemize = _type;
        this.iconIndex = _iconIndex;
        this.num = _num;
        this.des = _des;
        this.color = _color;
        this.itemType = _itemType;
        this.useState = _useState;
        this.detachPrice = _detachPrice;
    }

    public GameItem(long _id, String _name, byte _type, short _iconIndex, byte _num,
            String _des, byte _color, byte _itemType, byte _useState,
            byte[] _holeStaus, String[] _holeDes) {
        // Named form with socket data; both arrays are stored by reference.
        this.id = _id;
        this.name = _name;
        this.itemize = _type;
        this.iconIndex = _iconIndex;
        this.num = _num;
        this.des = _des;
        this.color = _color;
        this.itemType = _itemType;
        this.useState = _useState;
        this.holeStaus = _holeStaus;
        this.holeDes = _holeDes;
    }

    public GameItem(GameItem item) {
        // Copies only the fields listed. isLock, isBinding, withID, pojoid and price stay 0, and
        // selected stays false. The hole arrays are shared with the source item, not duplicated.
        this.id = item.id;
        this.name = item.name;
        this.itemize = item.itemize;
        this.iconIndex = item.iconIndex;
        this.num = item.num;
        this.des = item.des;
        this.color = item.color;
        this.itemType = item.itemType;
        this.itemAtt = item.itemAtt;
        this.useState = item.useState;
        this.detachPrice = item.detachPrice;
        this.holeDes = item.holeDes;
        this.holeStaus = item.holeStaus;
        GameView.print(itemize + "物品:  " + des + ", " + iconIndex + ", "
                + num);

    }

    public GameItem(short _pojoid, short _iconIndex, byte _num, String _des,
            byte _color, String _name, int _price) {
        // Shop form: keyed by pojoid with a price, so id and itemize stay 0.
        this.pojoid = _pojoid;
        this.iconIndex = _iconIndex;
        this.num = _num;
        this.des = _des;
        this.color = _color;
        this.name = _name;
        this.price = _price;
    }

    /**
     * 显示道具图标
     * 
     * @param isNum
     *            是否显示数量
     */
    public void OnShow(int x, int y, boolean isNum, int anc) {
        // The one-pixel shift matches OnShowColor, so the icon sits inside the grade border drawn
        // at the same x and y.
        x += 1;
        y += 1;
        
        if (isShow) {
            Image img = GameView.getUiClip(iconIndex);
            KUtils.drawImage(GameView.g, img,  x,  y, anc);

            // Single items show no number. Because num is a byte, the count drawn is at most 127.
            if (isNum && num > 1) {
                Image img2 = GameView.getUiClip(335);
                // If either clip is missing, the count is skipped and only the icon call above has
                // run.
                if (img2 == null || img == null) {
                    return;
                }
                // The cell width passed for each digit is one eleventh of the digit strip's width.
                int w = img2.getWidth() / 11;
                switch (anc) {
                // Centred anchor: the number is placed at the icon's centre, moved 2 px up and
                // left.
                case Graphics.HCENTER + Graphics.VCENTER:
                    KUtils.drawPicNum(GameView.g, img2, num > 0 ? num : 0, x
                            + (img.getWidth() >> 1) - 2, y
                            + (img.getHeight() >> 1) - 2, w, anc);
                    break;
                // Top-left anchor: the number goes at the icon's bottom-right corner, inset 2 px.
                // For two or more digits it moves left by a tenth of the strip width, e.g. icon 32
                // and strip 110 give x + 32 - 2 - 11.
                case Graphics.TOP + Graphics.LEFT:
                    KUtils.drawPicNum(GameView.g, img2, num > 0 ? num : 0, x
                            + img.getWidth() - 2 - (img2.getWidth() / 10)
                            * (num >= 10 ? 1 : 0), y + img.getHeight() - 2, w,
                            anc);
                    break;
                // With any other anchor only the icon is drawn.
                default:
                    break;
                }

            }
        }
    }

    /**
     * 显示背景颜色
     */
    public void OnShowColor(int x, int y, int anc) {
        x += 1;
        y += 1;

        // Color 0 draws no border. Otherwise COLOR[color] picks the colour code, e.g. color 3
        // passes 8, and two nested rectangles of 36 and 34 px make a 2-pixel frame.
        if (isShow && color != 0) {
            GameUI.drawRect(x, y, 36, 36, COLOR[color]);
            GameUI.drawRect(x + 1, y + 1, 34, 34, COLOR[color]);
        }
    }

    /**
     * 显示选择框
     */
    public void OnShowSelected(int x, int y) {
        if (selected) {
            // Drawn at x, y without the one-pixel shift, with a fixed RGB value rather than a
            // COLOR entry.
            GameUI.drawRect(x, y, 36, 36, 0x0ACAFA);
        }
    }
}
