package cn.alrinex.liaozhai.client;
import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class SpecialUI implements IConst {

	GameView gameView;
	// //////////////////////////////////
	public int petExp;
	/**
	 * A value of zero or below is treated as 1 when the experience bar is sized.
	 */
	public int petMaxExp;
	private String petName;
	private byte petLv;
	private byte petSex;
	private byte petLoyalty;
	private byte petStar;
	private byte petIsBaby;

	private int grade;

	private String[] combat;

	private short petIndex;
	private Hashtable petEqu;

	private boolean isLockPet = false;

	private boolean petInWar = false;

	/** 宠物信息 **/
	public int drawPet_Info(int[] dtX, int[] dtY, int[] endX, int[] endY) {
		int px = 0;
		int py = 0;
		py += this.drawIcon_Title_Up_Pet(dtX, dtY, endX, endY);
		Image ImgStarHole = GameView.getUiClip(645);
		Image ImgStar = GameView.getUiClip(655);
		{
			{
				KUtils.drawImage(GameView.g, GameView.getUiClip(555), px, py, Graphics.TOP | Graphics.LEFT);
				// The pet animation, war icon and lock icon are drawn only when an actor exists
				// for petIndex.
				AniManage.Actor ae = gameView.getAniEnemy(petIndex);
				if (ae != null) {
					Image petInWarStr = GameView.getUiClip(petInWar ? 625
							: 665);
					KUtils.drawImage(GameView.g, petInWarStr, GameView.getUiClip(555).getWidth()
							- petInWarStr.getWidth() + px, petInWarStr
							.getHeight() / 2 + py, Graphics.TOP | Graphics.LEFT);
					if (isLockPet) {
						/** 锁定图标 **/
						Image petLockStr = GameView.getUiClip(1165);
						// The lock icon sits immediately left of the war icon, against the
						// portrait's right edge.
						KUtils.drawImage(GameView.g, petLockStr, GameView.getUiClip(555)
								.getWidth()
								- petLockStr.getWidth()
								- petInWarStr.getWidth() + px, petLockStr
								.getHeight() / 2 + py, Graphics.TOP | Graphics.LEFT);
					}
					// The portrait height is rounded down to a multiple of 4 before subtracting 4.
					// For example, 53 becomes 52, giving 48.
					ae.OnShow(
							px + (GameView.getUiClip(555).getWidth() >> 1),
							py
									+ (GameView.getUiClip(555).getHeight() >> 2 << 2)
									- 4, gameView.status[2], false);
					ae.nextFrame(gameView.status[2]);
				}
			}

		}
		String temp1 = null;
		// Only the values 0, 1 and 2 set a label; any other value leaves temp1 null.
		switch (petIsBaby) {
		case 0:
			temp1 = GameUI.getColorStr((byte) 1) + "野生";
			break;
		case 1:
			temp1 = GameUI.getColorStr((byte) 6) + "宝宝";
			break;
		case 2:
			temp1 = GameUI.getColorStr((byte) 6) + "二代";
			break;
		}
		GameUI.drawColorString(temp1, px + (FONT_WIDTH >> 1), py, (byte) -1,
				Graphics.TOP | Graphics.LEFT);

		// 名字,等级,性别,忠诚
		String[] temp = new String[5];
		temp[0] = petName;
		temp[1] = petLv + "";
		temp[2] = (petSex == 0 ? "雌" : "雄");
		temp[3] = petLoyalty + "";
		temp[4] = "";

		// petStar counts half stars. starNum is the number of whole stars, and starNum1 is the
		// slot for the trailing half. For example, petStar 5 gives starNum 2 and starNum1 2, so
		// two whole stars are drawn and a half star sits in slot 2.
		byte starNum = (byte) (petStar >> 1);
		byte starNum1 = (byte) (petStar % 2 + (starNum - 1));

		for (int i = 0; i < gameView.lz.pet_3.length; i++) {
			// 每列4个
			int proDisX = (i >> 2) * (GameView.SCREEN_WIDTH / 3);
			int proDisY = (i % 4) * (gameView.lz.pet_3[i].getHeight());

			// Labels start 10/8 of the portrait width from px. For example, an 80 px portrait
			// gives a 100 px offset.
			KUtils.drawImage(GameView.g, gameView.lz.pet_3[i], px
					+ (GameView.getUiClip(555).getWidth() >> 3) * 10 + proDisX,
					py + proDisY, Graphics.TOP | Graphics.LEFT);
			if (temp[i] != null) {
				GameUI.drawString(temp[i], px
						+ (gameView.lz.pet_3[i].getWidth() >> 1) * 3
						+ (GameView.getUiClip(555).getWidth() >> 3) * 10 + proDisX, py
						+ (gameView.lz.pet_3[i].getHeight() - FONT_HEIGHT >> 1)
						+ proDisY, (byte) 1, Graphics.TOP | Graphics.LEFT);
			}
			// The star row is drawn only beside the last pet_3 label, whose text entry temp[4] is
			// the empty string.
			if (i >= gameView.lz.pet_3.length - 1) {
				for (int j = 0; j < 5; j++) {
					// There are five empty star slots. Each one is the image plus a mirrored copy
					// shifted right by one image width, and slots are spaced four image widths
					// apart.
					KUtils.drawImage(GameView.g, ImgStarHole, px
							+ (gameView.lz.pet_3[i].getWidth() >> 1) * 3
							+ (GameView.getUiClip(555).getWidth() >> 3) * 10 + proDisX
							+ (ImgStarHole.getWidth() << 2) * j, py
							+ (gameView.lz.pet_3[i].getHeight() - ImgStarHole
									.getHeight() >> 1)
							+ proDisY, Graphics.TOP | Graphics.LEFT);

					KUtils.drawImage(GameView.g, ImgStarHole, 0, 0, ImgStarHole
							.getWidth(), ImgStarHole.getHeight(),
							Sprite.TRANS_MIRROR, px
									+ (gameView.lz.pet_3[i].getWidth() >> 1)
									* 3
									+ (GameView.getUiClip(555).getWidth() >> 3) * 10 + proDisX
									+ (ImgStarHole.getWidth() << 2) * j
									+ ImgStarHole.getWidth(), py
									+ (gameView.lz.pet_3[i].getHeight() - ImgStarHole
											.getHeight() >> 1) + proDisY,
							Graphics.TOP | Graphics.LEFT);

				}

				// The guard matters because petStar 0 would give starNum1 -1 and place a half star
				// left of the first slot. For even counts, the trailing draw lands on the left
				// half of slot starNum-1, which is already drawn.
				if (petStar > 0) {
					for (int j = 0; j < starNum; j++) {
						KUtils.drawImage(GameView.g, ImgStar, px
								+ (gameView.lz.pet_3[i].getWidth() >> 1) * 3
								+ (GameView.getUiClip(555).getWidth() >> 3) * 10 + proDisX
								+ (ImgStar.getWidth() << 2) * j, py
								+ (gameView.lz.pet_3[i].getHeight() - ImgStar
										.getHeight() >> 1) + proDisY,
								Graphics.TOP | Graphics.LEFT);
						KUtils
								.drawImage(GameView.g, ImgStar, 0, 0, ImgStar
										.getWidth(), ImgStar.getHeight(),
										Sprite.TRANS_MIRROR, px
												+ (gameView.lz.pet_3[i]
														.getWidth() >> 1)
												* 3
												+ (GameView.getUiClip(555).getWidth() >> 3)
												* 10
												+ proDisX
												+ (ImgStar.getWidth() << 2) * j
												+ ImgStar.getWidth(), py
												+ (gameView.lz.pet_3[i]
														.getHeight() - ImgStar
														.getHeight() >> 1)
												+ proDisY, Graphics.TOP | Graphics.LEFT);
					}
					KUtils.drawImage(GameView.g, ImgStar, px
							+ (gameView.lz.pet_3[i].getWidth() >> 1) * 3
							+ (GameView.getUiClip(555).getWidth() >> 3) * 10 + proDisX
							+ (ImgStar.getWidth() << 2) * starNum1, py
							+ (gameView.lz.pet_3[i].getHeight() - ImgStar
									.getHeight() >> 1) + proDisY, Graphics.TOP
							| Graphics.LEFT);
				}

			}
		}

		/** 装备 **/
		if (GameView.gameState == 81) {
			for (int i = 0; i < 3; i++) {
				int proDisX = i * 42 + GameView.SCREEN_WIDTH / 3;
				int proDisY = gameView.lz.pet_3[i].getHeight() * 2;
				int side = GameUI.drawBagRect(px
						+ (GameView.getUiClip(555).getWidth() >> 3) * 10
						+ proDisX, py + proDisY);
				// Equipment is keyed by the slot number as a string, "0" to "2". Empty slots still
				// get their frame from drawBagRect.
				GameItem ob = (GameItem) petEqu.get(i + "");
				if (ob != null) {

					ob.OnShow(px
							+ (GameView.getUiClip(555).getWidth() >> 3) * 10
							+ proDisX, py + proDisY, false, Graphics.TOP | Graphics.LEFT);
					ob.OnShowColor(px
							+ (GameView.getUiClip(555).getWidth() >> 3) * 10
							+ proDisX, py + proDisY, Graphics.TOP | Graphics.LEFT);
				}
				// Value 0 overlays every equipment slot, whether or not it holds an item.
				if (petIsBaby == 0) {
					GameUI.drawAlphaRect(GameView.g, px
							+ (GameView.getUiClip(555).getWidth() >> 3) * 10
							+ proDisX, py + proDisY, side, side, false);
				}
				// In this view menuIndex0 selects one of the three equipment slots.
				if (menuIndex0 == i) {
					GameUI.drawBagCursor(
							px + (GameView.getUiClip(555).getWidth() >> 3) * 10
									+ proDisX, py + proDisY, side, side);
				}
			}
		} else if (GameView.gameState == 80) {
			GameUI.drawString(
					"评分:" + grade,
					px + (GameView.getUiClip(555).getWidth() >> 3) * 10
							+ GameView.SCREEN_WIDTH / 3, py
							+ (FONT_HEIGHT << 1), (byte) 1, Graphics.TOP | Graphics.LEFT);
		}
		/** 边框 **/
		py += (GameView.getUiClip(555).getHeight() >> 3) * 9;
		KUtils.drawImage(GameView.g, (GameView.getUiClip(865)),
				px + (GameView.SCREEN_WIDTH - GameView.getUiClip(865).getWidth() >> 1),
				py, Graphics.TOP | Graphics.LEFT);

		// The returned y lies below the portrait area, which is 9/8 of the portrait height, and is
		// where the frame image is drawn.
		return py;
	}

	/** 宠物:信息 **/
	public void OnShow_Info_Pet(int[] dtX, int[] dtY, int[] endX, int[] endY) {
		int px = 0;
		int py = 0;
		py += this.drawPet_Info(dtX, dtY, endX, endY);

		// 经验条
		{
			GameUI.fillRoundRect(10, GameView.SCREEN_HEIGHT - 10 - 5, GameView.SCREEN_WIDTH - 20, 12,
					10, 0x174A67);
			// A max of zero or below is treated as 1, and the result is capped at 100. For
			// example, 30/120 gives 25, so the bar is a quarter of SCREEN_WIDTH-20 wide.
			// petExp*100 is int arithmetic and wraps above Integer.MAX_VALUE/100.
			int exp2 = petExp * 100 / (petMaxExp <= 0 ? 1 : petMaxExp);
			if (exp2 >= 100)
				exp2 = 100;
			GameUI.fillRoundRect(10, GameView.SCREEN_HEIGHT - 10 - 10, (GameView.SCREEN_WIDTH - 20)
					* exp2 / 100, 12, 10, 0xD3985C);
			GameUI.drawString("exp", 10, GameView.SCREEN_HEIGHT - 10 - 15, (byte) 1, Graphics.TOP | Graphics.LEFT);
			GameUI.drawString(petExp + "/" + petMaxExp, GameView.SCREEN_WIDTH >> 1, GameView.SCREEN_HEIGHT
					- 10 - 15, (byte) 1, Graphics.HCENTER | Graphics.TOP);
		}

		GameUI.drawButtons(
				-1,
				GameView.SCREEN_WIDTH - GameView.getUiClip(805).getWidth() - 5,
				GameView.SCREEN_HEIGHT - GameView.getUiClip(815).getHeight());

		// Only element 1 of the offset arrays positions the combat list.
		px += dtX[1] + endX[1];
		py += dtY[1] + endY[1];
		py += FONT_HEIGHT;
		for (int i = 0; i < combat.length; i++) {
			// Six entries go in each column, and columns are ten font widths apart.
			int faceDisX = FONT_WIDTH * 10 * (i / 6);
			int faceDisY = FONT_HEIGHT * (i % 6);

			GameUI.drawFaceString(combat[i], px + faceDisX, py + faceDisY,
					(byte) -1, (byte) 1);
		}
	}

	/** 宠物:评分 **/
	public void OnShow_Grade_Pet(int[] dtX, int[] dtY, int[] endX, int[] endY) {
		// This is the same drawing as the info view. The equipment slots or the grade line are
		// chosen in drawPet_Info from GameView.gameState.
		int px = 0;
		int py = 0;
		py += this.drawPet_Info(dtX, dtY, endX, endY);

		// 经验条
		{
			GameUI.fillRoundRect(10, GameView.SCREEN_HEIGHT - 10 - 5, GameView.SCREEN_WIDTH - 20, 12,
					10, 0x174A67);
			int exp2 = petExp * 100 / (petMaxExp <= 0 ? 1 : petMaxExp);
			if (exp2 >= 100)
				exp2 = 100;
			GameUI.fillRoundRect(10, GameView.SCREEN_HEIGHT - 10 - 10, (GameView.SCREEN_WIDTH - 20)
					* exp2 / 100, 12, 10, 0xD3985C);
			GameUI.drawString("exp", 10, GameView.SCREEN_HEIGHT - 10 - 15, (byte) 1, Graphics.TOP | Graphics.LEFT);
			GameUI.drawString(petExp + "/" + petMaxExp, GameView.SCREEN_WIDTH >> 1, GameView.SCREEN_HEIGHT
					- 10 - 15, (byte) 1, Graphics.HCENTER | Graphics.TOP);
		}

		GameUI.drawButtons(
				-1,
				GameView.SCREEN_WIDTH - GameView.getUiClip(805).getWidth() - 5,
				GameView.SCREEN_HEIGHT - GameView.getUiClip(815).getHeight());

		px += dtX[1] + endX[1];
		py += dtY[1] + endY[1];
		py += FONT_HEIGHT;
		for (int i = 0; i < combat.length; i++) {
			int faceDisX = FONT_WIDTH * 10 * (i / 6);
			int faceDisY = FONT_HEIGHT * (i % 6);

			GameUI.drawFaceString(combat[i], px + faceDisX, py + faceDisY,
					(byte) -1, (byte) 1);
		}
	}

	/** 个人:信息 **/
	public void OnShow_Actor_Info(int[] dtX, int[] dtY, int[] endX, int[] endY,
			String str) {
		int px = 0;
		int py = this.drawActro(dtX, dtY, endX, endY, str);
		// 经验条
		{
			GameUI.fillRoundRect(10, GameView.SCREEN_HEIGHT - 10 - 5, GameView.SCREEN_WIDTH - 20, 12,
					10, 0x174A67);
			int exp2 = GameView.role.exp_cur * 100
					/ (GameView.role.exp_max <= 0 ? 1 : GameView.role.exp_max);
			if (exp2 >= 100)
				exp2 = 100;
			GameUI.fillRoundRect(10, GameView.SCREEN_HEIGHT - 10 - 10, (GameView.SCREEN_WIDTH - 20)
					* exp2 / 100, 12, 10, 0xD3985C);
			GameUI.drawString("exp", 10, GameView.SCREEN_HEIGHT - 10 - 15, (byte) 1, Graphics.TOP | Graphics.LEFT);
			GameUI.drawString(GameView.role.exp_cur + "/"
					+ GameView.role.exp_max, GameView.SCREEN_WIDTH >> 1, GameView.SCREEN_HEIGHT
					- 10 - 15, (byte) 1, Graphics.HCENTER | Graphics.TOP);
		}
		GameUI.drawButtons(
				-1,
				GameView.SCREEN_WIDTH - GameView.getUiClip(805).getWidth() - 5,
				GameView.SCREEN_HEIGHT - GameView.getUiClip(815).getHeight());

		py += FONT_HEIGHT;
		for (int i = 0; i < combat.length; i++) {
			// Columns here are eight font widths apart rather than ten.
			int faceDisX = (FONT_WIDTH << 3) * (i / 6);
			int faceDisY = FONT_HEIGHT * (i % 6);

			GameUI.drawFaceString(combat[i], px + faceDisX, py + faceDisY,
					(byte) -1, (byte) 1);
		}
	}

	/** 个人:状态&分页 **/
	byte signPages;
	byte curSignPage;
	private String[][] buffStr;

	public void OnShow_Actor_Status(int[] dtX, int[] dtY, int[] endX,
			int[] endY, String str) {
		int px = 0;
		int py = 0;
		// The panel is 7/8 of the screen wide. For example, width 240 gives w 210 and side 52, so
		// the panel is 13*9 = 117 tall.
		int w = GameView.SCREEN_WIDTH - (GameView.SCREEN_WIDTH >> 3);
		int side = w >> 2;
		py += this.drawIcon_Title_Up(dtX, dtY, endX, endY, str);
		GameUI.fillRect(px + (GameView.SCREEN_WIDTH >> 4), py, w, (side >> 2) * 9, 0xE7E6DC);
		GameUI.fillRect(px + (GameView.SCREEN_WIDTH >> 4), py, w, FONT_HEIGHT, 0xBA814D);
		KUtils.drawImage(GameView.g, gameView.lz.pro_6[0], px + (GameView.SCREEN_WIDTH >> 2), py
				+ (FONT_HEIGHT - gameView.lz.pro_6[0].getHeight() >> 1),
				Graphics.HCENTER | Graphics.TOP);
		KUtils.drawImage(
				GameView.g,
				gameView.lz.pro_6[1],
				px + (GameView.SCREEN_WIDTH >> 2) * 3,
				py + (FONT_HEIGHT - gameView.lz.pro_6[1].getHeight() >> 1),
				Graphics.HCENTER | Graphics.TOP);
		py += FONT_HEIGHT << 1;
		/** 页选 **/
		int maxRow = 4;
		if (buffStr != null) {
			for (int i = 0; i < (maxRow); i++) {
				// curSignPage is 1-based, so page 1 shows buffStr entries 0 to 3.
				int index = (curSignPage - 1) * maxRow + i;
				{
					if (index < buffStr.length) {
						// Here menuIndex0 is the row within the current page. The highlight bar
						// steps 2.5 font heights per row.
						if (menuIndex0 == index % maxRow) {
							GameUI
									.fillRect(
											FONT_WIDTH * 3
													+ px
													,
											py
													+ (FONT_HEIGHT - gameView.lz.pro_6[2]
															.getHeight() >> 1)
													+ (((FONT_HEIGHT >> 1) * 5) * menuIndex0),
											(w >> 3) * 5, gameView.lz.pro_6[2]
													.getHeight(), 0x999999);
							KUtils.drawImage(
									GameView.g,
									gameView.lz.pro_6[2],
									FONT_WIDTH * 3
											+ px + (w >> 3) * 5,
									py
											+ (FONT_HEIGHT - gameView.lz.pro_6[2].getHeight() >> 1)
											+ (((FONT_HEIGHT >> 1) * 5) * menuIndex0),
									Graphics.TOP | Graphics.LEFT);
						}

						int dth = 0;
						// Entries with more than one line are shifted down by half the gap between
						// the font height and the bar height.
						if (buffStr[index].length > 1) {
							dth = FONT_HEIGHT
									- gameView.lz.pro_6[2].getHeight() >> 1;
						}
						for (int j = 0; j < buffStr[index].length; j++) {
							// The separator is "(!)" followed by 1, joined as a string. a[0] is
							// drawn on the left, and a[1] at half the screen width.
							String[] a = GameUI.strSplit(buffStr[index][j], "(!)"
									+ 1);
							
								GameUI.drawFaceString("|01" + a[0], FONT_WIDTH * 3
										+ px, (FONT_HEIGHT >> 1)
										* 5
										* i
										+ py
										+ FONT_HEIGHT * j + dth, (byte) -1,
										(byte) 1);
							
						
							
								GameUI.drawFaceString("|01" + a[1], FONT_WIDTH * 3
										+ px + (GameView.SCREEN_WIDTH >> 1),
										(FONT_HEIGHT >> 1)
												* 5
												* i
												+ py
												+ FONT_HEIGHT * j + dth,
										(byte) -1, (byte) 1);
						

						}
					}
				}
			}
		}

		/** 标签页 **/
		GameUI.drawString(curSignPage + "/" + signPages + "页", GameView.SCREEN_WIDTH >> 1, GameView.SCREEN_HEIGHT - FONT_HEIGHT, (byte) 1, Graphics.HCENTER
				| Graphics.TOP);
		GameUI.drawString("上一页", (GameView.SCREEN_WIDTH >> 1) - (GameView.SCREEN_WIDTH >> 2), GameView.SCREEN_HEIGHT
				- FONT_HEIGHT, (byte) 1, Graphics.HCENTER | Graphics.TOP);
		GameUI.drawString("下一页", (GameView.SCREEN_WIDTH >> 1) + (GameView.SCREEN_WIDTH >> 2), GameView.SCREEN_HEIGHT
				- FONT_HEIGHT, (byte) 1, Graphics.HCENTER | Graphics.TOP);
		GameUI.drawButtons(
				-1,
				GameView.SCREEN_WIDTH - GameView.getUiClip(805).getWidth() - 5,
				GameView.SCREEN_HEIGHT - GameView.getUiClip(815).getHeight());

	}

	private String[][] landDes;

	private long[] landID;

	/** 个人:生产 **/
	public void OnShow_Life(int[] dtX, int[] dtY, int[] endX, int[] endY,
			String str) {
		clearCuePo();
		int maxCol = 5;
		int px = 0;
		int py = 0;
		// The two side-by-side panels are each half the screen minus 1/32 wide.
		int w = (GameView.SCREEN_WIDTH >> 1) - (GameView.SCREEN_WIDTH >> 5);
		py += this.drawIcon_Title_Up(dtX, dtY, endX, endY, str);
		GameUI.fillRect(px + (GameView.SCREEN_WIDTH >> 6), py, w, FONT_HEIGHT * 12,
				0xE7E6DC);
		GameUI.fillRect((GameView.SCREEN_WIDTH >> 1) + px
				+ (GameView.SCREEN_WIDTH >> 6), py, w, FONT_HEIGHT * 12, 0xE7E6DC);
		GameUI.fillRect(px + (GameView.SCREEN_WIDTH >> 6), py, w, FONT_HEIGHT, 0xBA814D);
		GameUI.fillRect((GameView.SCREEN_WIDTH >> 1) + px
				+ (GameView.SCREEN_WIDTH >> 6), py, w, FONT_HEIGHT, 0xBA814D);
		KUtils.drawImage(GameView.g, gameView.lz.pro_8[0], px + (GameView.SCREEN_WIDTH >> 2), py
				+ (FONT_HEIGHT - gameView.lz.pro_8[0].getHeight() >> 1),
				Graphics.HCENTER | Graphics.TOP);
		KUtils.drawImage(
				GameView.g,
				gameView.lz.pro_8[1],
				px + (GameView.SCREEN_WIDTH >> 2) * 3,
				py + (FONT_HEIGHT - gameView.lz.pro_8[1].getHeight() >> 1),
				Graphics.HCENTER | Graphics.TOP);
		py += FONT_HEIGHT << 1;
		/** 页选 **/
		int a = Math.max(0, menuIndex0 - maxCol + 1);
		int index = menuIndex0;
		int dt = a;
		// The highlight bar is drawn only when landID is non-empty.
		if (landID != null && landID.length > 0) {
			GameUI
					.fillRect(
							(GameView.SCREEN_WIDTH >> 6) + px
									,
							py
									+ (FONT_HEIGHT - gameView.lz.pro_8[2]
											.getHeight() >> 1)
									+ (index - dt)
									* gameView.lz.pro_8[2].getHeight(),
							(w >> 3) * 4, gameView.lz.pro_8[2].getHeight(),
							0x999999);
			KUtils.drawImage(
					GameView.g,
					gameView.lz.pro_8[2],
					(GameView.SCREEN_WIDTH >> 6)
							+ px + (w >> 3) * 4,
					py
							+ (FONT_HEIGHT - gameView.lz.pro_8[2].getHeight() >> 1)
							+ (index - dt) * gameView.lz.pro_8[2].getHeight(),
					Graphics.TOP | Graphics.LEFT);
		}
		for (int i = 0; i < maxCol; i++) {

			if (landDes == null) {
				continue;
			}
			// landDes[0] holds names, one per row, and landDes[1] and landDes[2] hold the count
			// and remaining time per entry.
			if (i + a < landDes[0].length) {
				GameUI.drawFaceString("|01" + landDes[0][i + a],
						(GameView.SCREEN_WIDTH >> 6) + px, py
								+ ((gameView.lz.pro_8[2].getHeight() - (FONT_HEIGHT << 1)) >> 1)
								+ gameView.lz.pro_8[2].getHeight() * i, (byte) -1, (byte) 1);

			}
		}
		// These details use the absolute index menuIndex0, not the visible row.
		GameUI.drawFaceString("|01生产次数: " + landDes[1][menuIndex0], (GameView.SCREEN_WIDTH >> 1)
				+ px + (GameView.SCREEN_WIDTH >> 6),
				py
						+ ((gameView.lz.pro_8[2].getHeight() - (FONT_HEIGHT << 1)) >> 1),
				(byte) -1, (byte) 1);
		GameUI.drawFaceString("|01剩余时间: " + landDes[2][menuIndex0], (GameView.SCREEN_WIDTH >> 1)
				+ px + (GameView.SCREEN_WIDTH >> 6),
				py
						+ ((gameView.lz.pro_8[2].getHeight() - (FONT_HEIGHT << 1)) >> 1)
						+ (FONT_HEIGHT << 1), (byte) -1, (byte) 1);
		/** 标签页 **/
		GameUI.drawString(curSignPage + "/" + signPages + "页", GameView.SCREEN_WIDTH >> 1, GameView.SCREEN_HEIGHT - FONT_HEIGHT, (byte) 1, Graphics.HCENTER
				| Graphics.TOP);
		GameUI.drawString("上一页", (GameView.SCREEN_WIDTH >> 1) - (GameView.SCREEN_WIDTH >> 2), GameView.SCREEN_HEIGHT
				- FONT_HEIGHT, (byte) 1, Graphics.HCENTER | Graphics.TOP);
		GameUI.drawString("下一页", (GameView.SCREEN_WIDTH >> 1) + (GameView.SCREEN_WIDTH >> 2), GameView.SCREEN_HEIGHT
				- FONT_HEIGHT, (byte) 1, Graphics.HCENTER | Graphics.TOP);
		GameUI.drawButtons(
				-1,
				GameView.SCREEN_WIDTH - GameView.getUiClip(805).getWidth() - 5,
				GameView.SCREEN_HEIGHT - GameView.getUiClip(815).getHeight());

	}

	/**
	 * The meaning depends on the view: equipment slot, row within the status page, or absolute
	 * production entry.
	 */
	public byte menuIndex0;
}
