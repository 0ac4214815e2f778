/*
 * Keeps parallel per-item arrays of start, delta and end coordinates plus a moved flag for a fixed
 * count of draggable items, each setter writing one slot by index.
 */
package cn.alrinex.liaozhai.client;

public class GameDragged {
	public int startX[];
	public int startY[];
	
	public int dtX[];
	public int dtY[];
	
	public int endX[];
	public int endY[];
	
	public byte itemNum;  //可拖物品的件数
	public boolean isMove[];

	public GameView gameView;

	public GameDragged(GameView _gameView, byte _itemNum) {
		gameView = _gameView;
		initImte(_itemNum);
	}

	/**
	 * Replaces every array with fresh zeroed ones, dropping earlier values; a negative count
	 * throws NegativeArraySizeException.
	 */
	public void initImte(byte _itemNum) {
		itemNum = _itemNum;
		startX = new int[_itemNum];
		startY = new int[_itemNum];
		dtX = new int[_itemNum];
		dtY = new int[_itemNum];
		endX = new int[_itemNum];
		endY = new int[_itemNum];
		isMove = new boolean[_itemNum];
	}

	public byte getItemNum() {
		return itemNum;
	}

	/**
	 * Indexes run from 0 to itemNum-1; any other index throws ArrayIndexOutOfBoundsException.
	 */
	public void setStartX(int x , byte _itemIndex) {
		startX[_itemIndex] = x;
	}

	public void setStartY(int y,byte _itemIndex) {
		startY[_itemIndex] = y;
	}

	public void setdtX(int x , byte _itemIndex) {
		dtX[_itemIndex] = x;
	}

	public void setdtY(int y , byte _itemIndex) {
		dtY[_itemIndex] = y;
	}
	public void setendX(int x , byte _itemIndex) {
		endX[_itemIndex] = x;
	}

	public void setendY(int y ,byte _itemIndex) {
		endY[_itemIndex] = y;
	}
	public void setMoved(boolean _move , byte _itemIndex) {
		isMove[_itemIndex] = _move;
	}
	/**
	 * Zeros only the deltas; start, end and moved flags stay as they were.
	 */
	public void setdtNull(){
		for (byte i = 0; i < itemNum; i++) {
			setdtX(0,i);
			setdtY(0,i);
		}
	}
}
