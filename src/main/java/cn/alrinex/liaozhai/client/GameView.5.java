package cn.alrinex.liaozhai.client;

import android.util.Log;

import cn.alrinex.liaozhai.client.tool.BStarFinderKK;
import cn.alrinex.pgup.client.ServerAreaInfo;
import cn.alrinex.pgup.client.ServerLineInfo;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

public class GameView extends Canvas implements Runnable ,IConst ,ImgIndex ,IGs {	

	public static boolean isTwoMap = false;
	public static boolean isPrint = true;

	public static int SCREEN_WIDTH;
	public static int SCREEN_HEIGHT;
	
	public static byte gameState = -1;
	
	public static GameApp gameApp;
	static public GameRole role;

	private BStarFinderKK kkFind;
	
	public Hashtable aniEnemy;
	
	ServerAreaInfo[] 			ares;     
	ServerLineInfo[][]  		line;

	public long[] roleID;
	public String[] roleName;

	public byte menuIndex0
	, menuIndex1;
	public byte serverSelect;
	public byte lineSelect;
	
	public GameMap[] roleScene;	

	public Image[] imgs;
	public Hashtable other, otherBase;
	public static Hashtable icons = new Hashtable();

	public GameRms gameRms;
	/** 特效 */
	public SpecialUI speUI;
	
	public GameGui2Menu gameGui2Menu;
	
	public GameGuiCue gameGuiCue;
	
	private void OnPointerPress_Game_About(int mx, int my) {
		int clipW = getUiClip(805).getWidth();
		int clipH = getUiClip(805).getHeight();
		int nextW = getUiClip(815).getWidth();
		int nextH = getUiClip(815).getHeight();

		/** 下一步 */
		if (!KUtils.isInRect(mx, my, 5,
				SCREEN_HEIGHT - clipH, clipW, clipH)
				&& KUtils.isInRect(mx, my, 
				SCREEN_WIDTH - 5 - nextW,
				SCREEN_HEIGHT - nextH, nextW, nextH)) {
			// Any client other than "0" resets both menu indices before state 4 is entered.
			if(!gameApp.getDifClient().equals("0")){
				menuIndex0 = 0;
				menuIndex1 = 3;
			}
			gameState = 4;
		}
	}

	private void OnPointerPressed_SelectRole(int mx, int my) {
		if (isPrint) {
			Log.v("OnPointerPressed_SelectRole",
					"1OnPointerPressed_SelectRole");
		}

		int clipW = getUiClip(805).getWidth();
		int clipH = getUiClip(805).getHeight();
		int nextW = getUiClip(815).getWidth();
		int nextH = getUiClip(815).getHeight();

		/** 返回 */
		if (KUtils.isInRect(mx, my, 5,
				SCREEN_HEIGHT - clipH, clipW, clipH)) {
			// An index at or past the end of roleName means the create-role slot. Any other index
			// opens the login/delete menu for that role.
			if (menuIndex0 >= roleName.length) {
				OnSwitch((byte) 9);
			} else if (menuIndex0 >= roleName.length) {
				if (isPrint) {
					Log.v("OnPointerPressed_SelectRole", "1");
				}
				backToLogin();
			} else {
				gameGui2Menu.gotoSecondMenu(new String[] {"角色登入",
						"删除角色",}, false, false, (byte)2);
				Vector<Object> nns = new Vector<Object>();
				nns.addElement(roleName[menuIndex0] + "?");
				nns.addElement(new long[]{roleID[menuIndex0]});
				gameGui2Menu.gotoSecondData(nns);
			}
		}

		/** 下一步 */
		else if (KUtils.isInRect(mx, my,
				SCREEN_WIDTH - 5 - nextW,
				SCREEN_HEIGHT - nextH, nextW, nextH)) {
			logInOut();
			if (isPrint) {
				Log.v("OnPointerPressed_SelectRole", "2");
			}
			// State 4 is entered only when backToLogin reports true.
			if (backToLogin()) {
				OnSwitch((byte) 4);
			}
		}

		/** 选择 */
		else {
			// There are three fixed slots. For example, with FONT_HEIGHT 16, slot 0 starts at y =
			// 4 * 21 = 84 and slot 1 at 102, each FONT_WIDTH * 8 wide.
			for (byte i = 0; i < 3; i++) {
				if (KUtils.isInRect(mx, my, 0,
						(FONT_HEIGHT >> 2) * 21 + (FONT_HEIGHT + 2) * i ,
						FONT_WIDTH << 3,
						FONT_HEIGHT)) {
					if (menuIndex0 == i) {
						if (menuIndex0 >= roleName.length) { // 选择创建角色
							OnSwitch((byte) 9);
						} else if (menuIndex0 >= roleName.length) {
							if (isPrint) {
								Log.v("OnPointerPressed_SelectRole", "3");
							}
							backToLogin();
						} else {// 角色登入
							gameGui2Menu.gotoSecondMenu(new String[] {"角色登入",
									"删除角色",}, false, false, (byte)2);
							Vector<Object> nns = new Vector<Object>();
							nns.addElement(roleName[menuIndex0] + "?");
							nns.addElement(new long[]{roleID[menuIndex0]});
							gameGui2Menu.gotoSecondData(nns);
						}
						return;
					} else {// 选择角色列表
						menuIndex0 = i;
					}
				}
			}
		}
	}

	private void OnKeyDown_SelectRole(int keyCode) {
	}

	/**
	 * OnPointerPressed_SeverList
	 * 
	 * @param mx
	 * @param my
	 */
	private void OnPointerPressed_SeverList0(int mx, int my) {

		int clipW = getUiClip(805).getWidth();
		int clipH = getUiClip(805).getHeight();
		int nextW = getUiClip(815).getWidth();
		int nextH = getUiClip(815).getHeight();
		if (KUtils.isInRect(mx, my, 5,
				SCREEN_HEIGHT - clipH, clipW, clipH)) {
			return;
		}

		if (KUtils.isInRect(mx, my, 
				SCREEN_WIDTH - 5 - nextW,
				SCREEN_HEIGHT - nextH, nextW, nextH)) {
			OnSwitch((byte) 4);
			return;
		}

		/** 列表 点击选择 */
		for (byte i = 0; i < ares.length; i++) {
			// Rows are 30 px apart. For example, with SCREEN_HEIGHT 320, a 40 px high imgs[2] and
			// FONT_HEIGHT 16, row 1 starts at 180 - 20 + 30 - 7 = 183.
			if (KUtils.isInRect(mx, my, 
					(SCREEN_WIDTH >> 1) - (imgs[2].getWidth() >> 1),
					(SCREEN_HEIGHT >> 4) * 9
							- (imgs[2].getHeight() >> 1)
							+ i * 30 - ((30 - FONT_HEIGHT) >> 1),
					imgs[2].getWidth(),
					FONT_HEIGHT)) {
				// The first tap on a row only highlights it. A second tap on the same row confirms
				// it.
				if (menuIndex0 == i) {
					// 为服务器线路SET 最后一个登陆
					for (int m = 0; m < line[menuIndex0].length; m++) {
						// The selected area's line whose id matches the stored UserLineId is
						// tagged "(上次)" and swapped into slot 0, so the last-used line is listed
						// first.
						if (line[menuIndex0][m].getId() == gameRms.UserLineId) {
							// "(上次)" is four characters, so a startsWith check at offset length -
							// 4 acts as an endsWith test. A name shorter than four characters
							// gives a negative offset and false, so the tag is appended. Repeated
							// taps never tag a name twice.
							boolean a = line[menuIndex0][m]
									.getName()
									.startsWith(
											"(上次)",
											line[menuIndex0][m].getName()
													.length() - 4);
							if (!a) {
								line[menuIndex0][m].setName(line[menuIndex0][m]
										.getName() + "(上次)");
							}
							// This is a three-step swap through a temporary copy: slot m takes a
							// copy of slot 0, then slot 0 takes the saved entry. When m is 0, the
							// entry is swapped with itself.
							ServerLineInfo serverLineInfo = new ServerLineInfo(
									line[menuIndex0][m].getId(),
									line[menuIndex0][m].getName(),
									line[menuIndex0][m].getState(),
									line[menuIndex0][m].getStatus());
							line[menuIndex0][m] = new ServerLineInfo(
									line[menuIndex0][0].getId(),
									line[menuIndex0][0].getName(),
									line[menuIndex0][0].getState(),
									line[menuIndex0][0].getStatus());
							line[menuIndex0][0] = new ServerLineInfo(
									serverLineInfo.getId(),
									serverLineInfo.getName(),
									serverLineInfo.getState(),
									serverLineInfo.getStatus());
						}
					}
					// Status 6 blocks the selection before UserAreaId and serverSelect are stored,
					// although the line reordering above has already happened.
					if (ares[menuIndex0].getStatus() == 6) {
						gameGuiCue.gotoCue("服务器维护中", (byte)0);
						return;
					}
					gameRms.UserAreaId = ares[menuIndex0].getId();
					serverSelect = menuIndex0;
					OnSwitch((byte) 7);
					return;
				} else {
					menuIndex0 = i;
					return;
				}
			}
		}
	}

	private void OnKeyDown_SeverList0(int keyCode) {
	}

	/**
	 * OnPointerPressed_SeverLine
	 * 
	 * @param mx
	 * @param my
	 */
	private void OnPointerPress_SeverKust1(int mx, int my) {
		int clipW = getUiClip(805).getWidth();
		int clipH = getUiClip(805).getHeight();
		int nextW = getUiClip(815).getWidth();
		int nextH = getUiClip(815).getHeight();
		if (KUtils.isInRect(mx, my, 5,
				SCREEN_HEIGHT - clipH, clipW, clipH)) {
			return;
		}

		if (KUtils.isInRect(mx, my,
				SCREEN_WIDTH - 5 - nextW,
				SCREEN_HEIGHT - nextH, nextW, nextH)) {
			OnSwitch((byte) 6);
			return;
		}

		/** 列表 点击选择 */
		for (byte i = 0; i < line[serverSelect].length; i++) {
			if (KUtils.isInRect(mx, my,
					(SCREEN_WIDTH >> 1) - (imgs[2].getWidth() >> 1),
					(SCREEN_HEIGHT >> 4) * 9
							- (imgs[2].getHeight() >> 1)
							+ i * 30 - ((30 - FONT_HEIGHT) >> 1),
					imgs[2].getWidth(),
					FONT_HEIGHT)) {
				if (menuIndex0 == i) {
					// Status 6 blocks the selection before lineSelect is stored or loading starts.
					if (line[serverSelect][menuIndex0].getStatus() == 6) {
						gameGuiCue.gotoCue("服务器维护中", (byte)0);
						return;
					}
					lineSelect = i;
					startLoading(true);
					gotoWaiting((byte) 1);
					return;
				} else {
					menuIndex0 = i;
					return;
				}
			}
		}
	}

	private void OnKeyDown_SeverList1(int keyCode) {
	}

	public void OnKeyRepeat(int keyCode) {
	}

	public void OnKeyUp(int keyCode) {
		switch (gameState) {
				// Only state 20 forwards key releases, and only to the role.
				case 20:
					role.OnKeyUp(keyCode);
					break;
		}
	}

	/** 释放资源 */
	public void OnReleased() {
		// One scene slot is allocated, or two when isTwoMap is set.
		roleScene = new GameMap[isTwoMap ? 2 : 1];
		OnReleased_Imgs();
		OnReleased_Other();
		OnCreateThird();
		
		otherBase.clear();
		other.clear();
	}

	/**释放图片数组引用所指向的图片*/
	public void OnReleased_Imgs() {
		for (int i = 0; i < imgs.length; i++) {
			if (imgs[i] != null) {
				imgs[i].setNull();
				// Clearing the slot makes a repeated release skip images already released.
				imgs[i] = null;
			}
		}
	}

	/**释放战斗时和NPC相关的动画和图片*/
	public void OnReleased_Other() {
		// kkFind may still be null if no map was set up.
		if(kkFind != null){
			kkFind.initMap(null);
		}
		OnReleased_aniAcotr(aniEnemy);
		icons.clear();
		speUI = null;
	}
}
