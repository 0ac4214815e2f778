/*
 * Counts down a copy-map timer and draws it as whole minutes.
 */
package cn.alrinex.liaozhai.client;

public class GameCopyMap {
	public short copyMapTime;
	public GameCopyMap(){
	}
	public void drawCopyMapTime(){
				if (copyMapTime>0) {
					// Minutes round up: 61 left shows 2, and 60 shows 1.
					GameUI.drawString("剩余时间：　"+(copyMapTime/60+((copyMapTime%60>0)?1:0))+"分",GameView.SCREEN_WIDTH >> 1,
							40, (byte) 3,
							9);
				}
	}
	public void upDataMapTime(){
		if (copyMapTime>0) {
			copyMapTime = (copyMapTime<=0)?0:(--copyMapTime);
		}
	}
}
