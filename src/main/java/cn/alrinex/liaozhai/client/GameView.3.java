package cn.alrinex.liaozhai.client;
import android.util.Log;
import cn.uc.gamesdk.UCCallbackListenerNullException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDletStateChangeException;

public class GameView extends Canvas implements Runnable, IConst, ImgIndex,
		IGs {

	/**
	 * This gates the Log.v tracing.
	 */
	public static boolean isPrint = true;

	public GameForm gameForm;

	public static boolean isCG;

	public static GameRole role;

	public static GameApp gameApp;

	public static int SCREEN_WIDTH;

	public static int SCREEN_HEIGHT;

	public GameNetSet netSet;

	/**
	 * It starts at -1, which matches no case, so until it is set only the overlays receive input.
	 */
	public static byte gameState = -1;

	public static int frameTimer;

	public static int key;

	public Image[] imgs;

	// 是否为快速登陆状态
	public boolean isQuick;

	public byte[][] avt;

	public short[][] status;

	public SpecialUI speUI;

	public GameWorldMap worldMap;

	public GameRms gameRms;

	public GameGuiCue gameGuiCue;

	public GameGuiSetNum gameGuiSetNum;

	public GameGui2Menu gameGui2Menu;

	public GameGui2MenuCopy gameGui2MenuCopy;

	public GameGuiList gameGuiList;

	public GameGuiGird gameGuiGird;

	public GameChat gameChat;

	public boolean logoTime;

	public byte[] createPare;

	public byte menuIndex0;

	public byte menuIndex1;

	public LiaoZhaiUi lz;

	/**
	 * 触屏拖动函数
	 */
	public void OnPointerDragged(int x, int y) {
		// Open overlays get the event first, in this fixed order. A -1 result consumes it, and
		// only then is the gameState screen skipped.
		if (gameGuiCue != null) {
			if (gameGuiCue.OnPointerDragged_Cue(x, y) == -1)
				return;
		}
		if (gameGuiSetNum != null) {
			if (gameGuiSetNum.OnPointerDragged_SetNum(x, y) == -1)
				return;
		}

		if (gameGui2Menu != null) {
			if (gameGui2Menu.OnPointerDragged_SecondMenu(x, y) == -1)
				return;
		}

		if (gameGui2MenuCopy != null) {
			if (gameGui2MenuCopy.OnPointerDragged_SecondMenu(x, y) == -1)
				return;
		}

		if (gameGuiList != null) {
			if (gameGuiList.OnPointerDragged_ListMenu(x, y) == -1)
				return;
		}

		if (gameGuiGird != null) {
			if (gameGuiGird.OnPointerDragged_Gird(x, y) == -1)
				return;
		}
		switch (gameState) {

		case 20:
			if (lz != null) {

				final int key = lz.moveEventDragged(x, y);
				if (key != -1) {
					// Any drag result other than -1 and 131072 cancels the role's automatic
					// movement.
					if (key != 131072) {
						// 停止移动
						role.gotoStopAuto();
					}
				}
			}

			break;
		case 25:
		case 27:
			speUI.OnPointerDragged_Flux(x, y);
			break;

		case 60:
		case 61:
		case 62:
		case 63:
		case 83:
		case 101:
			speUI.OnPointerDragged_Configuration(x, y);
			break;

		case 71:
			gameChat.OnPointerDragged_Chat(x, y);
			break;

		case 84:
			speUI.OnPointerDragged_Package_Open(x, y);
			break;
		case 85:
			speUI.OnPointerDragged_Property(x, y);
			break;
		case 81:
			speUI.OnPointerDragged_Info_Pet(x, y);
			break;
		case 87:
		case 88:
			speUI.OnPointerDragged_Configuration(x, y);
			break;
		case 102:
			worldMap.OnPointerDragged_WorldMap(x, y);
			break;
		}
	}

	/**
	 * Same overlay-first order as OnPointerDragged. Reordering the checks changes which overlay
	 * wins a release.
	 */
	public void OnPointerReleased(int x, int y) {
		if (gameGuiCue != null) {
			if (gameGuiCue.OnPointerReleased_Cue(x, y) == -1)
				return;
		}
		if (gameGuiSetNum != null) {
			if (gameGuiSetNum.OnPointerReleased_SetNum(x, y) == -1)
				return;
		}

		if (gameGui2Menu != null) {
			if (gameGui2Menu.OnPointerReleased_SecondMenu(x, y) == -1)
				return;
		}

		if (gameGui2MenuCopy != null) {
			if (gameGui2MenuCopy.OnPointerReleased_SecondMenu(x, y) == -1)
				return;
		}

		if (gameGuiList != null) {
			if (gameGuiList.OnPointerReleased_ListMenu(x, y) == -1)
				return;
		}

		if (gameGuiGird != null) {
			if (gameGuiGird.OnPointerReleased_Gird(x, y) == -1)
				return;
		}

		switch (gameState) {

		case 20:
			if (lz != null) {
				lz.moveEventReleased(x, y);
			}

			break;
		case 25:
		case 27:
			speUI.OnPointerReleased_Flux(x, y);
			break;
		case 29:
		case 30:
			speUI.OnPointerReleased_Shop(x, y);
			break;
		case 31:
			speUI.OnPointerReleased_Trade(x, y);
			break;

		case 60:
		case 61:
		case 62:
		case 63:
		case 83:
		case 101:
			speUI.OnPointerReleased_Configuration(x, y);
			break;

		case 87:
		case 88:
			speUI.OnPointerReleased_Configuration(x, y);
			break;

		case 71:
			gameChat.OnPointerReleased_Chat(x, y);
			break;

		case 84:
			speUI.OnPointerReleased_Package_Open(x, y);
			break;

		case 85:
			speUI.OnPointerReleased_Property(x, y);
			break;
		case 81:
			speUI.OnPointerReleased_Info_Pet(x, y);
			break;
		case 102:
			worldMap.OnPointerReleased_WorldMap(x, y);
			break;
		case 103:
			speUI.OnPointerReleased_Pawn(x, y);
			break;

		case 119:
		case 127:
			speUI.OnPointerReleased_Special_Repair(x, y);
			break;
		case 105:
		case 106:
		case 107:
		case 108:
		case 109:
		case 110:
		case 111:
		case 112:
		case 113:
		case 114:
		case 115:
			speUI.OnPointerReleased_My_Refine(x, y);
			break;
		case 123:
			speUI.OnPointerReleased_Markey(x, y);
			break;
		}
	}

	/**
	 * 按键函数
	 * 
	 * @param keyCode
	 * 
	 */
	public void OnKeyDown(int keyCode) {
		// Only state 20 handles keys here.
		switch (gameState) {

		case 20:

			OnKeyDown_Normal(keyCode);
			break;
		}
	}

	/**
	 * 创建角色touch函数
	 * 
	 * @param x
	 *            点击像素x
	 * @param y
	 *            点击像素y
	 */
	private void OnPointerPressed_CreateRole(final int x, final int y) {
		if (isPrint) {
			Log.v("OnPointerPressed_CreateRole", "1OnPointerPressed_CreateRole");
		}
		final int randomW = getUiClip(805).getWidth();
		final int randomH = getUiClip(805).getHeight();
		final int okW = getUiClip(815).getWidth();
		final int okH = getUiClip(815).getHeight();
		if (KUtils.isInRect(x, y, 5, SCREEN_HEIGHT - randomH, randomW,
				randomH)) {
			// In quick mode the role is created at once under a name with a random number
			// appended.
			if (isQuick) {
				gameApp.send_Creat_Role("游客"+ KUtils.getRandom(0, 999999));

			} else {
				gameForm = new GameForm(this);
				gameForm.OnForm((byte) 4);
			}
		}
		else if (KUtils.isInRect(x, y, SCREEN_WIDTH - 5 - okW, SCREEN_HEIGHT
				- okH, okW, okH)) {
			// Quick mode returns to login. Otherwise the screen switches to state 8.
			if (isQuick) {
				backToLogin();
				OnSwitch((byte) 4);
				if (isPrint) {
					Log.v("OnPointerPressed_CreateRole", "1");
				}
			} else {
				OnSwitch((byte) 8);
			}

		} else {
			for (byte i = 0; i < IText.ROLEPARE.length; i++) {
				// Row i is hit-tested at y = (FONT_HEIGHT / 4) * 15 + (FONT_HEIGHT + 2) * i, eight
				// characters wide. With FONT_HEIGHT 16 that is 60, 78, 96 and so on.
				if (KUtils.isInRect(x, y, 0, (FONT_HEIGHT >> 2) * 15
						+ (FONT_HEIGHT + 2) * i, FONT_WIDTH << 3, FONT_HEIGHT)) {
					// The first tap on a row only selects it. A second tap on the selected row
					// changes its value and rebuilds the preview.
					if (menuIndex0 == i) {

						// The value steps downward and, below zero, wraps to length - 2. For a row
						// of length 5 it cycles 3, 2, 1, 0, so wrapping never reaches the last
						// entry.
						if (--createPare[menuIndex0] < 0) {
							createPare[menuIndex0] = (byte) (IText.ROLEPARE[menuIndex0].length - 2);
						}
						Role_changeRoleAnim(createPare[0], createPare[1],
								createPare[2], createPare[3], createPare[4],
								(short) (7), status[0], avt[0]);
					} else {
						menuIndex0 = i;
					}
					return;
				}

			}
		}
	}

	/**
	 * 创建角色按键函数
	 * 
	 * @param keyCode
	 *            按键键值
	 */
	private void OnKeyDown_CreateRole(int keyCode) {
	}

	/**
	 * 拾取菜单的键盘函数
	 * 
	 * @param keyCode
	 */
	private void OnKeyDown_Flue(int keyCode) {
	}

	private void OnPointerPress_LayereMenu_UC(int x, int y) {
		if (netSet.isSetNet) {
			return;
		}

		// The UC login button is centred horizontally with its bottom edge at mid-screen.
		if (KUtils.isInRect(x, y, (SCREEN_WIDTH - imgs[8].getWidth()) >> 1,
				(SCREEN_HEIGHT >> 1) - imgs[8].getHeight(), imgs[8]
							.getWidth(), imgs[8].getHeight())) {
			try {

				doUCLogin();

			} catch (UCCallbackListenerNullException e) {

				e.printStackTrace();
			}
		} else {
			// The UC layout has only the first two rows, four buttons, of the same grid used in
			// OnPointerPress_LayereMenu.
			for (int i = 0; i < 4; i++) {
				final int symbol = (i % 2 == 0) ? 1 : -1;
				if (KUtils.isInRect(x, y, (SCREEN_WIDTH >> 1)
						- (imgs[10 + i].getWidth() >> 4) * symbol
						* 13 - (imgs[10 + i].getWidth() >> 1),
						(SCREEN_HEIGHT >> 5)
								* 20
								+ (i >> 1)
								* (imgs[10 + i].getHeight() + 6)
								- (imgs[10 + i].getHeight() >> 1),
						imgs[10 + i].getWidth(), imgs[10 + i]
								.getHeight())) {
					if ((menuIndex1 - 3) == (i >> 1) && menuIndex0 == i % 2) {
						switch (i) {
						case 0:
							OnSwitch((byte) 5);
							break;
						case 1:
							// 升级工具
							try {
								gameApp.gameUpdate(gameApp.getHomeUrl());
							} catch (MIDletStateChangeException e) {
								e.printStackTrace();
							}
							break;
						case 2:
							OnSwitch((byte) 11);
							break;
						case 3:
							if (lz != null) {
								lz.isExit(17);
							}
							break;

						}
					} else {
						menuIndex1 = (byte) ((i >> 1) + 3);
						menuIndex0 = (byte) (i % 2);
					}
					return;
				}
			}
		}
	}

	/**
	 * 层面菜单touch函数
	 * 
	 * @param x
	 *            点击像素x
	 * @param y
	 *            点击像素y
	 */
	private void OnPointerPress_LayereMenu(int x, int y) {

		if (netSet.isSetNet) {
			return;
		}
		if (isCG) {
			return;
		}
		if (KUtils.isInRect(x, y, (SCREEN_WIDTH >> 1)
				- (imgs[6].getWidth() >> 1), (SCREEN_HEIGHT >> 5)
				* 8 + (imgs[6].getHeight() + 5),
				imgs[6].getWidth(), imgs[6].getHeight())) {
			if (menuIndex1 == 1 && menuIndex0 == 0) {
				gameForm = new GameForm(this);
				gameForm.OnForm((byte) 0);
			} else {
				menuIndex1 = 1;
				menuIndex0 = 0;
			}
		}
		else if (KUtils.isInRect(x, y, (SCREEN_WIDTH >> 1)
				- (imgs[5].getWidth() >> 1), (SCREEN_HEIGHT >> 5)
				* 8, imgs[5].getWidth(), imgs[5]
				.getHeight())) {
			if (menuIndex1 == 0 && menuIndex0 == 0) {
				gameForm = new GameForm(this);
				gameForm.OnForm((byte) 0);
			} else {
				menuIndex1 = 0;
				menuIndex0 = 0;
			}
		}
		// 切换选项0
		else if (KUtils.isInRect(x, y, (SCREEN_WIDTH >> 1)
				- (imgs[7].getWidth() >> 2) * 5,
				(SCREEN_HEIGHT >> 5) * 15 - (imgs[7].getHeight() >> 1),
				imgs[7].getWidth(), imgs[7]
						.getHeight())) {
			if (menuIndex1 == 2 && menuIndex0 == 0) {
				// A second tap on the selected option button flips flag 0 of optionPare.
				if (KUtils.getBoolean(GameRms.optionPare, 0)) {
					GameRms.optionPare = KUtils.setBoolean(
							GameRms.optionPare, 0, false);
				} else {
					GameRms.optionPare = KUtils.setBoolean(
							GameRms.optionPare, 0, true);
				}
			} else {
				menuIndex1 = 2;
				menuIndex0 = 0;
			}
		}// 登陆
		else if (KUtils.isInRect(x, y, (SCREEN_WIDTH >> 1)
				+ (imgs[8].getWidth() >> 2) * 1,
				(SCREEN_HEIGHT >> 5) * 15 - (imgs[8].getHeight() >> 1),
				imgs[8].getWidth(), imgs[8]
						.getHeight())) {
			if (menuIndex1 == 2 && menuIndex0 == 1) {
				if (gameRms.Username == null || gameRms.UserPassword == null
						|| gameRms.Username.equals("")
						|| gameRms.UserPassword.equals("")) {
					gameGuiCue
							.gotoCue("\u8D26\u53F7\u6216\u5BC6\u7801\u4E0D\u80FD\u4E3A\u7A7A",
									(byte) 0);
					return;
				}
				if (!netSet.isSetNet) {
					if (netSet.setNet()) {
						// gotoCG runs before the login request, and isCG makes this handler return
						// early, so further taps are ignored while logging in.
						gotoCG();

						gameApp.send_Player_Login(gameRms.Username,
								gameRms.UserPassword, gameApp.getVersion(),
								true);
						// The password is sent first. It is then kept only while option flag 0
						// (toggled above) is set.
						if (!KUtils
								.getBoolean(GameRms.optionPare, 0)) {
							gameRms.UserPassword = "";
						}
					}
				}
			} else {
				menuIndex1 = 2;
				menuIndex0 = 1;
			}
		}

		// The if-chain above does not return, so every tap is also tested against this grid.
		for (int i = 0; i < 6; i++) {
			final int symbol = (i % 2 == 0) ? 1 : -1;
			// The buttons form a two-column grid. Even i sit left of centre and odd i sit right,
			// offset by (width >> 4) * 13 plus half the width. Rows are i >> 1, spaced height + 6
			// apart. For a width of 64 the offset is 52 + 32.
			if (KUtils.isInRect(x, y, (SCREEN_WIDTH >> 1)
					- (imgs[10 + i].getWidth() >> 4) * symbol
					* 13 - (imgs[10 + i].getWidth() >> 1),
					(SCREEN_HEIGHT >> 5) * 20 + (i >> 1)
							* (imgs[10 + i].getHeight() + 6)
							- (imgs[10 + i].getHeight() >> 1),
					imgs[10 + i].getWidth(), imgs[10 + i]
							.getHeight())) {
				// A grid button maps to menuIndex1 = row + 3 and menuIndex0 = column. The first
				// tap selects it and a second tap on the same button activates it.
				if ((menuIndex1 - 3) == (i >> 1) && menuIndex0 == i % 2) {
					switch (i) {
					case 0:
						gameForm = new GameForm(this);
						gameForm.OnForm((byte) 2);
						break;
					case 1:
						OnSwitch((byte) 5);
						break;
					case 2:
						gameForm = new GameForm(this);
						gameForm.OnForm((byte) 3);
						break;
					case 3:
						// 升级工具
						try {
							gameApp.gameUpdate(gameApp.getHomeUrl());
						} catch (MIDletStateChangeException e) {
							e.printStackTrace();
						}
						break;
					case 4:
						OnSwitch((byte) 11);
						break;
					case 5:
						if (lz != null) {
							lz.isExit(17);
						}
						break;

					}
				} else {
					menuIndex1 = (byte) ((i >> 1) + 3);
					menuIndex0 = (byte) (i % 2);
				}
				return;
			}
		}
	}

	/**
	 * 层面菜单的键盘函数
	 * 
	 * @param keyCode
	 */
	private void OnKeyDown_LayereMenu(int keyCode) {
		// menuIndex1 is clamped to 0..5. Columns exist only for rows above 1, and there menuIndex0
		// is clamped to 0..1.
		switch (keyCode) {
		case 8192:
			if (--menuIndex1 < 0) {
				menuIndex1 = 0;
			}
			break;
		case 16384:
			if (++menuIndex1 > 5) {
				menuIndex1 = 5;
			}
			break;
		case 32768:
			if (menuIndex1 > 1) {
				if (--menuIndex0 < 0) {
					menuIndex0 = 0;
				}
			}

			break;
		case 65536:
			if (menuIndex1 > 1) {
				if (++menuIndex0 > 1) {
					menuIndex0 = 1;
				}
			}
			break;
		}
	}

	private void OnPointerPress_Logo(int x, int y) {

		final int StartW = getUiClip(805).getWidth();
		final int StartH = getUiClip(805).getHeight();
		final int iEsW = getUiClip(815).getWidth();
		final int iEsH = getUiClip(815).getHeight();
		if (KUtils.isInRect(x, y, 5, SCREEN_HEIGHT - StartH, StartW,
				StartH)) {

			// Both corner buttons are ignored until logoTime is set.
			if (logoTime) {
				GAME_SET[1] = true;
				// The stored setting is the inverse of GAME_SET[1]: 0 when true, 1 when false.
				SYSTEM_SET[1][6] = (byte) (GAME_SET[1] ? 0 : 1);
				startLoading(true);
				// A client value of "0" waits on state 9. Every other value waits on 10.
				if (gameApp.getDifClient().equals("0")) {
					gotoWaiting((byte) 9);
				} else {

					gotoWaiting((byte) 10);
				}
			}
		}

		else if (KUtils.isInRect(x, y, SCREEN_WIDTH - 5 - iEsW, SCREEN_HEIGHT
				- iEsH, iEsW, iEsH)) {
			if (logoTime) {
				GAME_SET[1] = false;
				SYSTEM_SET[1][6] = (byte) (GAME_SET[1] ? 0 : 1);
				startLoading(true);
				if (gameApp.getDifClient().equals("0")) {
					gotoWaiting((byte) 9);
				} else {

					gotoWaiting((byte) 10);
				}
			}
		}
	}

	/**
	 * 主菜单touch函数
	 * 
	 * @param x
	 *            点击像素x
	 * @param y
	 *            点击像素y
	 */
	private void OnPointerPress_MainMenu(int x, int y) {
		int logoY = SCREEN_HEIGHT + (imgs[4].getHeight() >> 1);
		// Shift binds looser than minus, so this is ((SCREEN_WIDTH / 2) - logo width) >> 2. For
		// example, width 240 and logo 100 gives (120 - 100) >> 2 = 5. Keep the same three timings
		// in OnKeyDown_MainMenu, or a tap and a key will disagree on when the intro ends.
		final int loginTime = (SCREEN_WIDTH >> 1) - imgs[4].getWidth() >> 2;
		// With height 320 and logo height 40, logoY is 340 and this is (340 - 190) >> 3 = 18, so
		// the intro ends at frameTimer 5 + 18 + 10 = 33.
		final int logoTime = ((logoY - (SCREEN_HEIGHT / 2 + 30)) >> 3);
		final int birdTime = 10;
		if (KUtils.isInRect(x, y, SCREEN_WIDTH - (FONT_WIDTH << 1) - 5,
				SCREEN_HEIGHT - FONT_HEIGHT - 5, FONT_WIDTH << 1, FONT_HEIGHT)) {
			// A tap on the bottom-right corner box skips the intro by jumping frameTimer to its
			// end, and never moves it backwards.
			if (frameTimer < logoTime + loginTime + birdTime) {
				frameTimer = logoTime + loginTime + birdTime;
			}
		} else {
			for (byte i = 0; i < 3; i++) {
				if (KUtils.isInRect(x, y, (SCREEN_WIDTH >> 1) - 8
						- (imgs[8].getWidth() >> 1), (SCREEN_HEIGHT >> 4)
						* 7 + (imgs[8].getHeight() + 6) * i + 8
						- (imgs[8].getHeight() >> 1), imgs[8]
						.getWidth(), imgs[8].getHeight())) {
					if (menuIndex0 != i) {
						menuIndex0 = i;
					} else {
						switch (menuIndex0) {
						case 0:
							// Login requires both the name and the password to be non-blank after
							// trimming.
							if (gameRms.Username.length() > 0
									&& gameRms.UserPassword.length() > 0
									&& !gameRms.Username.trim().equals("")
									&& !gameRms.UserPassword.trim().equals("")) {

								if (netSet.setNet()) {
									startLoading(true);
									gotoWaiting((byte) 6);
								}
							} else {
								gameGuiCue
										.gotoCue("\u6E38\u5BA2\u767B\u9646\u529F\u80FD\u6682\u672A\u5F00\u653E!",
												(byte) 0);
							}
							break;
						case 1:
							OnCreateSecond();
							OnSwitch((byte) 4);
							break;
						case 2:
							stopGame();
							break;
						}
					}
					return;
				}
			}
		}

	}

	/**
	 * 主菜单键盘函数
	 * 
	 * @param keyCode
	 */
	private void OnKeyDown_MainMenu(int keyCode) {
		int logoY = SCREEN_HEIGHT + (imgs[4].getHeight() >> 1);
		final int loginTime = (SCREEN_WIDTH >> 1) - imgs[4].getWidth() >> 2;
		final int logoTime = ((logoY - (SCREEN_HEIGHT / 2 + 30)) >> 3);
		final int birdTime = 10;
		// Keys are ignored until the intro timing computed above has run out. The selection wraps
		// through 0..2.
		if (frameTimer >= logoTime + loginTime + birdTime) {
			switch (keyCode) {
			case 8192:
			case 32768:
				if (--menuIndex0 < 0) {
					menuIndex0 = 2;
				}
				menuIndex1 = 1;
				break;
			case 16384:
			case 65536:
				if (++menuIndex0 > 2) {
					menuIndex0 = 0;
				}
				menuIndex1 = 1;
				break;
			}
		}
	}

	/**
	 * 音乐设置键盘函数
	 * 
	 * @param keyCode
	 */
	private void OnKeyDown_MusicSet(final int keyCode) {
	}

}
