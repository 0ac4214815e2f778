/*
 * Keeps unit records sorted by ascending y. Each record is a short array indexed by UNIT_Y,
 * UNIT_TYPE and UNIT_ID, with the type taken from the ORDER_ constants. reset empties the list.
 */
package cn.alrinex.liaozhai.client;

import java.util.Vector;

/**
 * 各个单位的排序
 *
 * 按y轴排序
 */
public class GameUnitOrder {

    //单位的排序 0.自己y；1.物体类型；2.id。
    public static final byte UNIT_Y = 0;
    public static final byte UNIT_TYPE = 1;
    public static final byte UNIT_ID = 2;

    //物体类型
    public static final byte ORDER_ROLE = 0;
    public static final byte ORDER_OTHER = 1;
    public static final byte ORDER_NPC = 2;
    public static final byte ORDER_SCENE = 3;

    //最大支持的物体
    public static final byte MAX_ORDER = 8;

    GameView gameView;

    //各个单位实体容器
    Vector units = new Vector();

    public byte timerReset;

    public GameUnitOrder(GameView gameView) {
        this.gameView = gameView;
    }

    /**
     * 添加一个新的单位
     */
    public void addUnit(short[] unit) {
        // Inserts before the first unit with a strictly larger y, so units with equal y keep
        // arrival order; with y values 10, 20, 30, a new 20 lands between the old 20 and 30.
        for (int i = 0; i < units.size(); i++) {
            short[] rank = (short[]) units.elementAt(i);
            if (rank[UNIT_Y] > unit[UNIT_Y]) {
                units.insertElementAt(unit, i);
                return;
            }
        }
        units.addElement(unit);
    }

    public void reset() {
        units.removeAllElements();
        timerReset = 0;
    }

}
