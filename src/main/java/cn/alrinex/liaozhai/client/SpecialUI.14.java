package cn.alrinex.liaozhai.client;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Handles touch input and drawing for the item-lock, pet-lock, actor-info and package screens,
 * using cursor state shared through menuIndex0/menuIndex1.
 */
public class SpecialUI implements IConst {

	public Vector packageItems;
	private Vector lockItem;
	public long[] petID_Lock;
	private byte[] isLock;
	public boolean isOpenBag;
	public byte menuIndex0, menuIndex1;
	private byte isPress;
	private GameItem[][] items;
	byte curSignPage;
	byte signPages;
	private byte gridNum;
	private byte gridNum_Package;
	GameView gameView;

	public GameItem curItem;// 当前包裹内的道具

	/**
	 * Touch handler for the item lock grid. lockItem is shown ten cells wide and four rows per
	 * page, with curSignPage counting from 1.
	 */
	public void OnPointerPress_My_Lock_Set_Item(int x, int y) {
		int clipcue_L_W = GameView.getUiClip(805).getWidth();
		int clipcue_L_H = GameView.getUiClip(805).getHeight();
		int clipcue_R_W = GameView.getUiClip(815).getWidth();
		int clipcue_R_H = GameView.getUiClip(815).getHeight();
		Image clipUp = GameView.getUiClip(835);
		Image clipBox = GameView.getUiClip(535);
		// The left soft key area is hit-tested so a tap there does nothing, rather than falling
		// through to the grid branch.
		if (KUtils.isInRect(x, y, 5, GameView.SCREEN_HEIGHT - clipcue_L_H, clipcue_L_W,
				clipcue_L_H)) {
			// 点击左键
		} else if (KUtils.isInRect(x, y, GameView.SCREEN_WIDTH - 5 - clipcue_R_W,
				GameView.SCREEN_HEIGHT - clipcue_R_H, clipcue_R_W, clipcue_R_H)) {
			// 点击右键：退出
			clearCuePo();
			// The tooltip is cleared and the state reset before the saved state is read back, so
			// the restore is not overwritten by this screen.
			reset((byte) 0, (byte) 0, (byte) 0, (byte) 0);
			// 读取存盘
			gameView.readStoreState();
		} else if (KUtils.isInRect(x, y, (GameView.SCREEN_WIDTH >> 1)
				- (GameView.SCREEN_WIDTH >> 2) - (FONT.stringWidth("上一页") >> 1),
				GameView.SCREEN_HEIGHT - FONT_HEIGHT, FONT_WIDTH * 3, FONT_HEIGHT)) {
			// 点击上一页
			if (curSignPage <= 1) {
				gameView.gameGuiCue.gotoCue("当前第一页!", (byte) 0);
			} else {
				// The page never goes below 1, so the page term of the index below is never
				// negative.
				curSignPage--;
				if (curSignPage < 1)
					curSignPage = 1;
				int offsetX = 0;
				int offsetY = 0;
				int pageH = 4;// 高 格
				int pageW = 10;// 宽 格
				// pageHStart stays 0 until menuIndex1 passes 5, so normally the row is used as is.
				int pageHStart = Math.max(0, menuIndex1 - pageH - 1);
				offsetY += clipUp.getHeight() + FONT_HEIGHT;
				offsetX += FONT_WIDTH;
				int drawX = offsetX
						+ (clipBox.getWidth() + ((FONT_WIDTH >> 1) - (GameView.is427X320 ? 5
								: 0))) * menuIndex0;
				int drawY = (clipBox.getHeight() + (FONT_HEIGHT >> 1))
						* (menuIndex1 - pageHStart) + offsetY;
				clearCuePo();
				// Flat index = row * 10 + (page - 1) * 40 + column. For example, page 2, row 1,
				// column 3 gives 10 + 40 + 3 = 53.
				int index = (menuIndex1 + pageHStart) * pageW;
				index += (curSignPage - 1 <= 0 ? 0 : curSignPage - 1) * 4 * pageW;
				index = index + menuIndex0;
				// The last page can be partly empty, so a cell past the end of lockItem clears the
				// tooltip instead of reading past the end.
				if (index < lockItem.size()) {
					curItem = (GameItem) lockItem.elementAt(index);
					// The tooltip is anchored 36 pixels right of and below the cell's top-left
					// corner.
					gotoItem(curItem, drawX + 36, drawY + 36);
				} else {
					clearCuePo();
				}
			}
		} else if (KUtils.isInRect(x, y, (GameView.SCREEN_WIDTH >> 1)
				+ (GameView.SCREEN_WIDTH >> 2) - (FONT.stringWidth("下一页") >> 1),
				GameView.SCREEN_HEIGHT - FONT_HEIGHT, FONT_WIDTH * 3, FONT_HEIGHT)) {
			// 点击下一页
			if (curSignPage >= signPages) {
				gameView.gameGuiCue.gotoCue("当前最大页!", (byte) 0);
			} else {
				curSignPage++;
				if (curSignPage >= signPages)
					curSignPage = signPages;
				int offsetX = 0;
				int offsetY = 0;
				int pageH = 4;// 高 格
				int pageW = 10;// 宽 格
				int pageHStart = Math.max(0, menuIndex1 - pageH - 1);
				offsetY += clipUp.getHeight() + FONT_HEIGHT;
				offsetX += FONT_WIDTH;
				int drawX = offsetX
						+ (clipBox.getWidth() + ((FONT_WIDTH >> 1) - (GameView.is427X320 ? 5
								: 0))) * menuIndex0;
				int drawY = (clipBox.getHeight() + (FONT_HEIGHT >> 1))
						* (menuIndex1 - pageHStart) + offsetY;
				clearCuePo();
				int index = (menuIndex1 + pageHStart) * pageW;
				index += (curSignPage - 1 <= 0 ? 0 : curSignPage - 1) * 4 * pageW;
				index = index + menuIndex0;
				if (index < lockItem.size()) {
					curItem = (GameItem) lockItem.elementAt(index);
					gotoItem(curItem, drawX + 36, drawY + 36);
				} else {
					clearCuePo();
				}
			}
		} else {
			// 点击包裹格
			int offsetX = 0;
			int offsetY = 0;
			int pageH = 4;// 高 格
			int pageW = 10;// 宽 格
			int pageHStart = Math.max(0, menuIndex1 - pageH - 1);
			offsetY += clipUp.getHeight() + FONT_HEIGHT;
			offsetX += FONT_WIDTH;
			// Cells are hit-tested using the same geometry the grid is drawn with, so a change to
			// the spacing must be made in both places.
			for (byte j = 0; j < pageH; j++) {
				for (byte i = 0; i < pageW; i++) {
					int drawX = offsetX
							+ (clipBox.getWidth() + ((FONT_WIDTH >> 1) - (GameView.is427X320 ? 5
									: 0))) * i;
					int drawY = (clipBox.getHeight() + (FONT_HEIGHT >> 1)) * j
							+ offsetY;
					if (KUtils.isInRect(x, y, drawX, drawY,
							clipBox.getWidth(), clipBox.getHeight())) {
						// A tap on the already-selected cell opens the menu for it. A tap on any
						// other cell only moves the cursor and shows a tooltip.
						if (menuIndex0 == i && menuIndex1 == (j + pageHStart)) {
							if (curItem != null) {
								// 二级菜单
								int index = (menuIndex1 + pageHStart) * pageW;
								index += (curSignPage - 1 <= 0 ? 0 : curSignPage - 1) * 4 * pageW;
								index = index + menuIndex0;
								if (index < lockItem.size()) {
									curItem = (GameItem) lockItem
											.elementAt(index);
									// isLock 0 offers lock and 1 offers unlock. Any other value
									// opens no menu, but the item is still passed on as menu data.
									switch (curItem.isLock) {
										case 0 : {
											gameView.gameGui2Menu.gotoSecondMenu(
													new String[]{"加锁",
															"查看", }, false,
													false, (byte) 80);
										}
											break;
										case 1 : {
											gameView.gameGui2Menu.gotoSecondMenu(
													new String[]{"解锁",
															"查看", }, false,
													false, (byte) 80);
										}
											break;
									}
									Vector<Object> nnb = new Vector<Object>();
									nnb.addElement(curItem);
									gameView.gameGui2Menu.gotoSecondData(nnb);
								} else {
									clearCuePo();
								}
							} else {
								// 显示提示框信息框
								int index = (menuIndex1 + pageHStart) * pageW;
								index += (curSignPage - 1 <= 0 ? 0 : curSignPage - 1) * 4 * pageW;
								index = index + menuIndex0;
								if (index < lockItem.size()) {
									curItem = (GameItem) lockItem
											.elementAt(index);
									gotoItem(curItem, drawX + 36, drawY + 36);
								} else {
									clearCuePo();
								}
							}
							// This only leaves the column loop. The remaining rows are still
							// tested against the same point.
							break;
						} else {
							clearCuePo();
							menuIndex0 = i;
							menuIndex1 = (byte) (j + pageHStart);
							// 显示提示框信息框
							int index = (menuIndex1 + pageHStart) * pageW;
							index += (curSignPage - 1 <= 0 ? 0 : curSignPage - 1) * 4 * pageW;
							index = index + menuIndex0;
							if (index < lockItem.size()) {
								curItem = (GameItem) lockItem.elementAt(index);
								gotoItem(curItem, drawX + 36, drawY + 36);
							} else {
								clearCuePo();
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Touch handler for the pet lock list. Each row of petID_Lock is selected on the first tap and
	 * opens the lock menu on the second tap.
	 */
	public void OnPointerPress_My_Lock_Set_Pet(int x, int y) {
		Image clipUp = GameView.getUiClip(835);
		int clipcue_L_W = GameView.getUiClip(805).getWidth();
		int clipcue_L_H = GameView.getUiClip(805).getHeight();
		int clipcue_R_W = GameView.getUiClip(815).getWidth();
		int clipcue_R_H = GameView.getUiClip(815).getHeight();
		if (KUtils.isInRect(x, y, 5, GameView.SCREEN_HEIGHT - clipcue_L_H, clipcue_L_W,
				clipcue_L_H)) {
			// 点击左键
		} else if (KUtils.isInRect(x, y, GameView.SCREEN_WIDTH - 5 - clipcue_R_W,
				GameView.SCREEN_HEIGHT - clipcue_R_H, clipcue_R_W, clipcue_R_H)) {
			// 点击右键：退出
			gameView.gotoNormal();
		} else {
			// 点击宠物列表
			int offsetX = 0;
			int offsetY = 0;
			offsetX += (FONT_WIDTH << 2);
			offsetY += clipUp.getHeight();
			offsetY += (FONT_HEIGHT >> 1) * 3;
			// Rows are 1.5 font heights apart, and their hit width leaves the same margin on both
			// sides of the screen.
			for (byte i = 0; i < petID_Lock.length; i++) {
				if (KUtils.isInRect(x, y, offsetX - FONT_WIDTH, offsetY
						+ ((FONT_HEIGHT >> 1) * i) * 3, GameView.SCREEN_WIDTH
						- ((offsetX - FONT_WIDTH) << 1), FONT_HEIGHT)) {
					if (menuIndex1 == i) {
						// isLock is indexed in parallel with petID_Lock, so it must be at least as
						// long.
						if (isLock[i] == 0) {
							gameView.gameGui2Menu.gotoSecondMenu(new String[]{
									"加锁", "查看",}, false, false,
									(byte) 79);
						} else {
							gameView.gameGui2Menu.gotoSecondMenu(new String[]{
									"解锁", "查看",}, false, false,
									(byte) 79);
						}
						Vector<Object> nns = new Vector<Object>();
						nns.addElement(new long[]{petID_Lock[menuIndex1], });
						gameView.gameGui2Menu.gotoSecondData(nns);
						// Returns once the menu is open so no other row reacts to the same tap.
						return;
					} else {
						// 选中该项
						menuIndex1 = i;
					}
				}
			}
		}
	}

	private byte actorRace;
	private byte actorSex;
	private byte actorJob;
	private String actorName;
	private short actorHP;
	private short actorMaxHP;
	private short actorMP;
	private short actorMaxMP;
	private String[] actorDes;
	private GameItem[] actorEqu;

	/**
	 * Draws the actor info screen from the actor* fields, which must be set before this is called.
	 * actorEqu and actorDes must not be null.
	 */
	public void OnShow_Actor_Info_View(String title) {
		int offsetX = 0;
		int offsetY = 0;
		Image Bag = GameView.getUiClip(555);
		int bagWidth = Bag.getWidth();
		int bagHeight = Bag.getHeight();
		Image clipUp = GameView.getUiClip(835);
		Image Bag_bq = GameView.getUiClip(865);

		GameUI.fillRect(offsetX, offsetY, GameView.SCREEN_WIDTH, GameView.SCREEN_HEIGHT,
				0x00F7F5EA);
		{
			// Ceiling division makes the title strip cover the full width. For example, a width of
			// 360 with a 100-pixel clip needs 4 tiles.
			int modCount = GameView.SCREEN_WIDTH / clipUp.getWidth();
			if (GameView.SCREEN_WIDTH % clipUp.getWidth() > 0) {
				modCount += 1;
			}
			for (int i = 0; i < modCount; i++) {
				KUtils.drawImage(GameView.g, clipUp, 0, 0, clipUp.getWidth(),
						clipUp.getHeight(), 0, clipUp.getWidth() * i
								+ offsetX, offsetY, 20);
			}
			GameUI.drawString(actorName, (GameView.SCREEN_WIDTH - GameUI
					.stringWidth(actorName)) >> 1, offsetY
					+ ((clipUp.getHeight() - FONT_HEIGHT) >> 1), (byte) 1, 20);
		}
		offsetY += clipUp.getHeight() + FONT_HEIGHT;
		{
			// This centres a 462-pixel-wide panel horizontally.
			offsetX += (GameView.SCREEN_WIDTH - 462) >> 1;
			KUtils.drawImage(GameView.g, GameView.getUiClip(555), offsetX, offsetY
					- (FONT_HEIGHT >> 1), 20);
			gameView.Role_OnShow(offsetX + (bagWidth >> 1), offsetY
					+ (bagHeight >> 1) + (FONT_HEIGHT >> 1), false,
					actorRace, actorSex, actorJob, gameView.status[0],
					gameView.avt[0]);
			gameView.Role_NextFrame(actorRace, actorSex, actorJob, gameView.status[0]);
			{
				// The bars are inset by one eighth of the panel width and are 13/16 of it long.
				// For example, a width of 160 gives an inset of 20 and a length of 130.
				int blood_kuandu = bagWidth >> 3;
				int blood_changdu = (bagWidth >> 4) * 13;
				drawBar_HP(offsetX + blood_kuandu, offsetY + bagHeight
						- (FONT_HEIGHT >> 1), blood_changdu, 8, actorHP,
						actorMaxHP);
				drawBar_MP(offsetX + blood_kuandu, offsetY + 8 + bagHeight
						- (FONT_HEIGHT >> 1), blood_changdu, 8, actorMP,
						actorMaxMP);
			}
			for (int j = 0, vRange = 2; j < vRange; j++) {
				for (int i = 0, hRangel = 6; i < hRangel; i++) {
					int X = offsetX + (bagWidth >> 2) * 5
							+ 56 * i;
					int Y = offsetY + 56 * j;
					GameUI.drawBagRect(X, Y);
					// Equipment slots are laid out row by row in a 2 by 6 grid.
					int index = j * 6 + i;
					if (i < actorEqu.length) {
						if (actorEqu[index] != null) {
							actorEqu[index].OnShowColor(X, Y, 20);
							actorEqu[index].OnShow(((36 - actorEqu[index].side) >> 1)
									+ X, ((36 - actorEqu[index].side) >> 1)
									+ Y, false, 20);
						}
					}
					if (menuIndex0 == i && menuIndex1 == j) {
						GameUI.drawBagCursor(X, Y, 36, 36);
					}
				}
			}
		}
		KUtils.drawImage(GameView.g, Bag_bq,
				GameView.SCREEN_WIDTH - Bag_bq.getWidth() >> 1,
				(GameView.SCREEN_HEIGHT - Bag_bq.getHeight() >> 1) + FONT_HEIGHT, 20);
		offsetY = GameView.SCREEN_HEIGHT >> 1;
		{
			// Descriptions flow in three columns. For example, entry 4 lands in column 1, row 1.
			for (int i = 0; i < actorDes.length; i++) {
				GameUI.drawString(actorDes[i], offsetX + (i % 3)
						* (GameView.SCREEN_WIDTH / 3), offsetY + FONT_HEIGHT + (i / 3)
						* FONT_HEIGHT, (byte) 1, 20);
			}
		}
		GameUI.drawButtons(-1, GameView.SCREEN_WIDTH
				- GameView.getUiClip(805).getWidth() - 5, GameView.SCREEN_HEIGHT
				- GameView.getUiClip(815).getHeight());
	}

	/**
	 * Draws the package screen. The equipment grid uses cursor rows 0 to 1, and the package grid
	 * starts at cursor row 2.
	 */
	public void OnShow_Package_N5800(int[] dtX, int[] dtY, int[] endX, int[] endY,
			String title, boolean _isGuide, byte _guideStep, byte _guideType) {
		int offsetX = 0;
		int offsetY = 0;
		Image Bag = GameView.getUiClip(555);
		int bagWidth = Bag.getWidth();
		int bagHeight = Bag.getHeight();
		{
			offsetY += drawIcon_Title_Up(dtX, dtY, endX, endY, title);
		}
		{
			KUtils.drawImage(GameView.g, GameView.getUiClip(555), offsetX, offsetY, 20);
			gameView.drawActorShow(
					offsetX + (bagWidth >> 1) - GameView.role.width,
					offsetY + (bagHeight >> 1) - GameView.role.height, 0,
					new byte[]{GameView.role.race, GameView.role.sex,
							GameView.role.job});
			{
				for (int j = 0, vRange = 2; j < vRange; j++) {
					for (int i = 0, hRangel = 6; i < hRangel; i++) {
						int X = offsetX + (bagWidth >> 2) * 5
								+ 56 * i
								- (GameView.is427X320 ? 21 : 0);
						int Y = offsetY + (50 + 6) * j;
						GameUI.drawBagRect(X, Y);
						int index = j * 6 + i;
						if (i < items[0].length) {
							if (items[0][index] != null) {
								items[0][index].OnShowColor(X, Y, 20);
								items[0][index]
										.OnShow(
												((36 - items[0][index].side) >> 1)
														+ X,
												((36 - items[0][index].side) >> 1)
														+ Y, false, 20);
							}
						}
						if (menuIndex0 == i && menuIndex1 == j) {
							GameUI.drawBagCursor(X, Y, 36, 36);
						}
					}
				}
				offsetY += (bagHeight >> 3) * 8;
				int blood_changdu = (bagWidth >> 4) * 13;
				drawBar_HP(offsetX + (bagWidth >> 3), offsetY, blood_changdu, 8,
						GameView.role.hp_cur, GameView.role.hp_max);
				drawBar_MP(offsetX + (bagWidth >> 3), offsetY + 8, blood_changdu,
						8, GameView.role.mp_cur, GameView.role.mp_max);
			}
		}
		{
			offsetY += (bagHeight >> 3) * 2;
			offsetX += FONT_WIDTH;
			int wh = 330;
			GameUI.fillRect(offsetX, offsetY, wh, FONT_HEIGHT, 0x00BA814D);
			GameUI.fillRect(GameView.SCREEN_WIDTH - 78 - FONT_WIDTH, offsetY, 78,
					FONT_HEIGHT, 0x00BA814D);
			KUtils.drawImage(GameView.g, gameView.lz.pro_5[0], 168, offsetY
					+ ((FONT_HEIGHT - gameView.lz.pro_5[0].getHeight()) >> 1),
					Graphics.TOP | Graphics.HCENTER);
			GameUI.drawString("(" + packageItems.size() + "/" + gridNum + ")",
					168 + (gameView.lz.pro_5[0].getWidth() >> 1), offsetY, (byte) 1, 20);
			if (!GameView.is427X320) {
				KUtils.drawImage(GameView.g, gameView.lz.pro_5[1], GameView.SCREEN_WIDTH - 84
						- FONT_WIDTH + 42, offsetY
						+ ((FONT_HEIGHT - gameView.lz.pro_5[1].getHeight()) >> 1),
						Graphics.TOP | Graphics.HCENTER);
			}
			offsetY += FONT_HEIGHT;
			// The package grid shows three rows of eight. It scrolls once the cursor row passes 4.
			int pageHStart = Math.max(0, menuIndex1 - 1 - 3);
			for (int j = 0, pageW = 8, pageH = 3; j < pageH; j++) {
				for (int i = 0; i < pageW; i++) {
					int index = (j + pageHStart) * pageW + i;
					// Cells beyond gridNum capacity are not drawn at all. Cells past the item
					// count are drawn as empty boxes.
					if (index > gridNum - 1) {
						break;
					}
					int drawX = offsetX + i * 42;
					int drawY = offsetY + j * 42;
					GameUI.drawBagRect(drawX, drawY);
					if (index < packageItems.size()) {
						GameItem tmp = (GameItem) packageItems.elementAt(index);
						tmp.OnShowColor(drawX, drawY, 20);
						// Icons are centred inside a 36-pixel cell. Cells are 42 pixels apart.
						tmp.OnShow(
								((36 - tmp.side) >> 1) + drawX,
								((36 - tmp.side) >> 1) + drawY, true,
								20);
						if (gameView.guideID == tmp.id && gameView.guideStep == 0) {
							GameUI.drawGuide(drawX, drawY, 36, 36, (byte) 3);
						}
					}
					// Cursor rows 0 to 1 belong to the equipment grid, so 2 is subtracted to get
					// the package row.
					if (menuIndex0 == i && menuIndex1 - 2 == j + pageHStart) {
						GameUI.drawBagCursor(drawX, drawY, 36,
								36);
					}
				}
			}
			offsetX = GameView.SCREEN_WIDTH - 78 - FONT_WIDTH;
			Image imgu = GameView.getUiClip(915);
			Image imgdh = GameView.getUiClip(925);
			Image imgBar = GameView.getUiClip(935);
			Image imgh = GameView.getUiClip(945);
			int ltH = 14;

			// 0x14 is TOP | LEFT, the same anchor written as 20 elsewhere.
			KUtils.drawImage(GameView.g, (isPress == 1 ? imgh : imgu), (GameView.is427X320 ? 84 : 0)
					+ offsetX - 18 - (isPress == 1 ? imgh : imgu).getWidth() / 2, offsetY, 0x14);
			KUtils.drawImage(GameView.g, imgdh, (GameView.is427X320 ? 84 : 0) + offsetX - 18
					- imgdh.getWidth() / 2, offsetY + 36, 0x14);
			KUtils.drawImage(GameView.g, imgdh, (GameView.is427X320 ? 84 : 0) + offsetX - 18
					- imgdh.getWidth() / 2, offsetY + 72, 0x14);
			// 旋转180度作为下箭头
			KUtils.drawImage(GameView.g, (isPress == 2 ? imgh : imgu), 0, 0, (isPress == 2 ? imgh
					: imgu).getWidth(),
					(isPress == 2 ? imgh : imgu).getHeight(), 3, offsetX
					- 18
					- (isPress == 2 ? imgh : imgu).getWidth() / 2
					+ 1
					+ (GameView.is427X320 ? 84 : 0), offsetY + 90, 0x14);
			// The scroll thumb moves 14 pixels for each cursor row after row 2.
			KUtils
					.drawImage(GameView.g, imgBar, (GameView.is427X320 ? 84 : 0) + offsetX - 18
							- imgBar.getWidth() / 2, offsetY
							+ Math.max(0, menuIndex1 + 1 - 3) * ltH + imgBar.getHeight()
							/ 2, 0x14);

			int maxS = gridNum / 8;
			if (gridNum % 8 > 0) {
				maxS += 1;
			}

		}
		// The side grid uses cursor columns 8 to 9, directly after the eight package columns.
		if (!GameView.is427X320) {
			for (int j = 0, vRange = 3, hRangel = 2; j < vRange; j++) {
				for (int i = 0; i < hRangel; i++) {
					int X = offsetX + i * 42;
					int Y = offsetY + j * 42;
					GameUI.drawBagRect(X, Y);
					int index = j * hRangel + i;
					if (index < items[1].length) {
						if (items[1][index] != null) {
							items[1][index].OnShowColor(X, Y, 20);
							items[1][index].OnShow(X, Y, false, 20);
						}
					}
					if (menuIndex0 == i + 8 && menuIndex1 - 2 == j) {
						GameUI.drawBagCursor(X, Y, 36, 36);
					}
				}
			}
		}
		offsetY += 126;
		// 336 is eight 42-pixel columns, which moves x back to the left edge of the package grid.
		offsetX -= 336;
		drawMoeny((GameView.is427X320 ? 21 : 0) + offsetX, offsetY);
		GameUI.drawButtons(-1, GameView.SCREEN_WIDTH
				- GameView.getUiClip(805).getWidth() - 5, GameView.SCREEN_HEIGHT
				- GameView.getUiClip(815).getHeight());
		int posX = (GameView.SCREEN_WIDTH - 294) >> 1;
		int posY = GameView.SCREEN_HEIGHT;
		int pages = gridNum_Package >> 3;
		// The bag overlay is centred vertically by its row count. For example, gridNum_Package 20
		// gives 2 + 1 + 3 = 6 rows, which is 252 pixels.
		int posYs = pages + (gridNum_Package % 6 > 0 ? 1 : 0) + 3;
		OnShow_Bag_N5800(posX, (posY - posYs * 42) >> 1, gridNum_Package,
				isOpenBag);
	}
}
