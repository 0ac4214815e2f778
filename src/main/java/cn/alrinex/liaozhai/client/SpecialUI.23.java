package cn.alrinex.liaozhai.client;

import java.util.Vector;

import javax.microedition.lcdui.Image;

/** 特殊的界面(帮派)
  */
public class SpecialUI implements IConst {

	/**
	 * Shop arrow state: 1 highlights the up arrow, 2 the down arrow.
	 */
	private byte isPress;
	/**
	 * Backpack arrow state, with the same values as isPress.
	 */
	private byte isPress1;
	// 当前操作的区域：0 商店，1 背包
	private byte isPressType;
	

	
	// 分页：当前页与总页数
	byte signPages,curSignPage;
	// 标题文字
	String signStr;

	// 帮派相关信息 ************************************************************//

	public void OnShow_Gang_Info(int dtX[], int dtY[], int endX[], int endY[], String title) {
		int x = 0;
		int y = 0;

		// 前背景
		y += drawIcon_Title_Up(dtX, dtY, endX, endY, title);

		// 绘制帮派宗旨
		GameUI.drawString(gangEntries, GameView.SCREEN_WIDTH - FONT.stringWidth(gangEntries) >> 1, y, (byte) 1, 20);
		// Leave two line heights below the motto.
		y += FONT_HEIGHT << 1;

		// One info line per row. gangInfo must be non-null.
		for (int i = 0; i < gangInfo.length; i++) {
			GameUI.drawFaceString(gangInfo[i], x + FONT_WIDTH * 6, i * FONT_HEIGHT + y, (byte) -1, (byte) 1);
		}

		// 确定取消按钮控制按钮
		GameUI.drawButtons(-1, GameView.SCREEN_WIDTH - GameView.getUiClip(805).getWidth() - 5,
				GameView.SCREEN_HEIGHT - GameView.getUiClip(815).getHeight());
	}
	//帮派宣言
	private String gangEntries;
	private String[] gangInfo;

	// 帮派成员列表*******************************************************//

	// 列表的表头
	private String[] gangMeiZhu;
	
	/**
	 * 帮派批准申请的显示
	 */
	public void OnShow_Gang_Approval(int dtX[], int dtY[], int endX[], int endY[], String title) {
		int x = 0;
		int y = 0;
		int maxRow = 10;

		// 前背景
		y += drawIcon_Title_Up(dtX, dtY, endX, endY, title);

		x += FONT_WIDTH;
		GameUI.fillRoundRect(x, y, GameView.SCREEN_WIDTH - (FONT_WIDTH << 1), FONT_HEIGHT, 8, 12222797);
		// 绘制弟子名称行

		for (int i = 0; i < gangMeiZhu.length; i++) {
			if (gangMeiZhu[i] != null) {
				GameUI.drawString(gangMeiZhu[i],
						GameView.SCREEN_WIDTH / 3 * i + GameView.SCREEN_WIDTH / 6 - FONT_WIDTH, y,
						(byte) 1, 20);
			}
		}

		// Advance one and a half line heights past the header bar.
		y += (FONT_HEIGHT >> 1) * 3;

		// 绘制弟子名单（最多10行）

		// 绘制名单
		if (gangMembersStr != null) {
			// 绘制弟子背景
			if (gangMembersStr.length > 0) {
				GameUI.drawAlphaRect(GameView.g, x, y + FONT_HEIGHT * menuIndex0,
						GameView.SCREEN_WIDTH - (FONT_WIDTH << 1), FONT_HEIGHT, true);
			}

			// Only the first 10 entries are drawn, whatever curSignPage is. The highlight at
			// menuIndex0 does not scroll.
			for (int i = 0; i < maxRow; i++) {
				int index = i;
				if (index < gangMembersStr.length) {
					for (int j = 0; j < gangMembersStr[index].length; j++) {

						// Column j is placed at SCREEN_WIDTH / 3 * j + SCREEN_WIDTH / 6 -
						// FONT_WIDTH. With a width of 240, the columns start near 40, 120 and 200
						// before the offset, so three columns fill the screen.
						GameUI.drawString(gangMembersStr[index][j], GameView.SCREEN_WIDTH / 3 * j
								+ GameView.SCREEN_WIDTH / 6 - FONT_WIDTH, i * FONT_HEIGHT + y,
								(byte) 1, 20);
					}
				}
			}
		}

		GameUI.drawString(curSignPage + "/" + signPages + "页", GameView.SCREEN_WIDTH >> 1,
				GameView.SCREEN_HEIGHT - FONT_HEIGHT, (byte) 1, 17);

		GameUI.drawString("上一页", (GameView.SCREEN_WIDTH >> 1) - (GameView.SCREEN_WIDTH >> 2),
				GameView.SCREEN_HEIGHT - FONT_HEIGHT, (byte) 1, 17);
		GameUI.drawString("下一页", (GameView.SCREEN_WIDTH >> 1) + (GameView.SCREEN_WIDTH >> 2),
				GameView.SCREEN_HEIGHT - FONT_HEIGHT, (byte) 1, 17);

		// 确定取消按钮控制按钮
		GameUI.drawButtons(-1, GameView.SCREEN_WIDTH - GameView.getUiClip(805).getWidth() - 5,
				GameView.SCREEN_HEIGHT - GameView.getUiClip(815).getHeight());
	}

	/**
	 * 弟子列表的任命
	 */
	public void OnShow_Gang_List(String title) {
		int x = 0;
		int y = 0;

		// 前背景
		GameUI.fillRect(x, y, GameView.SCREEN_WIDTH, GameView.SCREEN_HEIGHT, 16119267);

		// 绘制菜单背景
		Image img = GameView.getUiClip(835);
		// Ceiling division, so the title bar tiles cover the full width. A width of 240 with
		// 50-pixel tiles needs 5 tiles.
		int tileCount = GameView.SCREEN_WIDTH / img.getWidth();
		if (GameView.SCREEN_WIDTH % img.getWidth() > 0)
			tileCount++;
		for (int i = 0; i < tileCount; i++)
			KUtils.drawImage(GameView.g, img, 0, 0, img.getWidth(), img.getHeight(), 3,
					x + (int) (img.getWidth() * i), y, 20);

		// The title is centred by character count times FONT_WIDTH, which assumes fixed-width
		// characters.
		GameUI.drawString(title, (GameView.SCREEN_WIDTH - (title.length() * FONT_WIDTH)) >> 1, y
				+ ((img.getHeight() - FONT_HEIGHT) >> 1), (byte) 1, 20);
		x += FONT_WIDTH;
		y += img.getHeight() + (FONT_HEIGHT >> 1);

		GameUI.fillRoundRect(x, y, GameView.SCREEN_WIDTH - (FONT_WIDTH << 1), FONT_HEIGHT, 8,
				12222797);

		// 绘制弟子名称行
		for (int i = 0; i < gangMeiZhu.length; i++) {
			if (gangMeiZhu[i] != null) {
				GameUI.drawString(gangMeiZhu[i],
						GameView.SCREEN_WIDTH / 3 * i + GameView.SCREEN_WIDTH / 6 - FONT_WIDTH, y,
						(byte) 1, 20);
			}
		}

		y += (FONT_HEIGHT >> 1) * 3;

		// 绘制弟子名单（最多10行）
		int maxRow = 10;
		// 需要展示的数量
		int row;
		// 该展示的行数是多少呢？
		if (gangMembersStr.length < maxRow)
			row = gangMembersStr.length;
		else
			row = maxRow;

		// 首行
		int firstRow = Math.max(0, this.menuIndex0 - row + 1);
		// The list scrolls so that the cursor row menuIndex0 is the last visible row. With
		// menuIndex0 12 and 10 rows, rows 3 to 12 are shown. menuIndex0 must be below
		// gangMembersStr.length, and gangMembersStr must be non-null here.
		for (int i = 0; i < row; i++) {
			for (int j = 0; j < gangMembersStr[i + firstRow].length; j++) {
				GameUI.drawString(gangMembersStr[i + firstRow][j], GameView.SCREEN_WIDTH / 3 * j
						+ GameView.SCREEN_WIDTH / 6 - FONT_WIDTH, i * FONT_HEIGHT + y, (byte) 1, 20);
			}
			// 背景光标
			if (menuIndex0 == i + firstRow)
				GameUI.drawAlphaRect(GameView.g, x, y + FONT_HEIGHT * i, GameView.SCREEN_WIDTH
						- (FONT_WIDTH << 1), FONT_HEIGHT, true);
		}

		GameUI.drawString(curSignPage + "/" + signPages + "页", GameView.SCREEN_WIDTH >> 1,
				GameView.SCREEN_HEIGHT - FONT_HEIGHT, (byte) 1, 17);
		GameUI.drawString("上一页", (GameView.SCREEN_WIDTH >> 1) - (GameView.SCREEN_WIDTH >> 2),
				GameView.SCREEN_HEIGHT - FONT_HEIGHT, (byte) 1, 17);
		GameUI.drawString("下一页", (GameView.SCREEN_WIDTH >> 1) + (GameView.SCREEN_WIDTH >> 2),
				GameView.SCREEN_HEIGHT - FONT_HEIGHT, (byte) 1, 17);

		// 确定取消按钮控制按钮
		GameUI.drawButtons(-1, GameView.SCREEN_WIDTH - GameView.getUiClip(805).getWidth() - 5,
				GameView.SCREEN_HEIGHT - GameView.getUiClip(815).getHeight());
	}

	private String[][] gangMembersStr;

	// 当前使用的帮派技能
	private String gangCurStr;
	
	/**
	 * 帮派技能列表
	 */
	public void OnShow_Gang_Skil_List(String title) {
		int x = 0;
		int y = 0;

		// 前背景
		GameUI.fillRect(x, y, GameView.SCREEN_WIDTH, GameView.SCREEN_HEIGHT, 16119267);

		// 绘制菜单背景
		Image img = GameView.getUiClip(835);
		int tileCount = GameView.SCREEN_WIDTH / img.getWidth();
		if (GameView.SCREEN_WIDTH % img.getWidth() > 0)
			tileCount++;
		for (int i = 0; i < tileCount; i++)
			KUtils.drawImage(GameView.g, img, 0, 0, img.getWidth(), img.getHeight(), 3,
					(int) (img.getWidth() * i) + x, y, 20);

		GameUI.drawString(title, (GameView.SCREEN_WIDTH - (title.length() * FONT_WIDTH)) >> 1, y
				+ ((img.getHeight() - FONT_HEIGHT) >> 1), (byte) 1, 20);
		x += FONT_WIDTH;
		y += img.getHeight() + (FONT_HEIGHT >> 1);

		// 绘制弟子名单（最多6行）
		int maxRow = 6;

		// 绘制名单
		if (gangMembersStr != null) {
			// 绘制弟子背景
			if (gangMembersStr.length > 0) {
				// menuIndex0 is a row within the current page. Rows are two font heights tall, and
				// the 30-pixel cursor is centred on the text line.
				GameUI.drawBagCursor(x,
						menuIndex0 * (FONT_HEIGHT << 1) + y + ((FONT_HEIGHT - 30) >> 1),
						GameView.SCREEN_WIDTH - (FONT_WIDTH << 1), 30);
			}

			for (int i = 0; i < maxRow; i++) {
				// Entries are paged six to a page, and curSignPage counts from 1. Page 2 shows
				// entries 6 to 11.
				int index = i + (curSignPage - 1) * maxRow;
				if (index < gangMembersStr.length) {
					for (int j = 0; j < gangMembersStr[index].length; j++) {
						// 绘制当前选中的技能提示
						if ((gangCurStr != null) && (gangCurStr.equals(gangMembersStr[index][j]))
								&& title.equals("帮派守护")) {
							GameUI.drawFaceString("|01" + gangMembersStr[index][j] + " |06 当前使用",
									GameView.SCREEN_WIDTH / 3 * j + GameView.SCREEN_WIDTH / 6
											- FONT_WIDTH, i * (FONT_HEIGHT << 1) + y, (byte) -1,
									(byte) 1);
						} else {
							GameUI.drawFaceString("|01" + gangMembersStr[index][j],
									GameView.SCREEN_WIDTH / 3 * j + GameView.SCREEN_WIDTH / 6
											- FONT_WIDTH, i * (FONT_HEIGHT << 1) + y, (byte) -1,
									(byte) 1);
						}
					}
				}
			}
		}

		GameUI.drawString(curSignPage + "/" + signPages + "页", GameView.SCREEN_WIDTH >> 1,
				GameView.SCREEN_HEIGHT - FONT_HEIGHT, (byte) 1, 17);
		GameUI.drawString("上一页", (GameView.SCREEN_WIDTH >> 1) - (GameView.SCREEN_WIDTH >> 2),
				GameView.SCREEN_HEIGHT - FONT_HEIGHT, (byte) 1, 17);
		GameUI.drawString("下一页", (GameView.SCREEN_WIDTH >> 1) + (GameView.SCREEN_WIDTH >> 2),
				GameView.SCREEN_HEIGHT - FONT_HEIGHT, (byte) 1, 17);

		// 确定取消按钮控制按钮
		GameUI.drawButtons(-1, GameView.SCREEN_WIDTH - GameView.getUiClip(805).getWidth() - 5,
				GameView.SCREEN_HEIGHT - GameView.getUiClip(815).getHeight());
	}

	// 帮派技能任命***********************************************************//

	public boolean isOpenBag;
	// addBtnID 为 0 时显示金钱，否则显示帮贡
	public void OnShow_Shop(String titleName, int addBtnID) {
		Image img = GameView.getUiClip(835);
		Image space = GameView.getUiClip(865);
		Image drag0 = GameView.getUiClip(915);
		Image drag1 = GameView.getUiClip(925);
		Image drag2 = GameView.getUiClip(935);
		Image drag3 = GameView.getUiClip(945);

		int x = 0;
		int y = 0;
		// 绘制背景
		GameUI.fillRect(x, y, GameView.SCREEN_WIDTH, GameView.SCREEN_HEIGHT, 0xf7f5ea);

		int tileCount = GameView.SCREEN_WIDTH / img.getWidth();
		if (GameView.SCREEN_WIDTH % img.getWidth() > 0)
			tileCount++;
		for (int i = 0; i < tileCount; i++)
			KUtils.drawImage(GameView.g, img, 0, 0, img.getWidth(), img.getHeight(), 0,
					(int) (img.getWidth() * i + x), y, 20);

		GameUI.drawString(titleName, (GameView.SCREEN_WIDTH - (titleName.length() * FONT_WIDTH)) >> 1, y
				+ ((img.getHeight() - FONT_HEIGHT) >> 1), (byte) 1, 20);

		// 商店道具的行列数
		int row = 3;
		int col;
		// The 427x320 screen fits 8 columns; other screens fit 10.
		if (GameView.is427X320) {
			col = 8;
		} else {
			col = 10;
		}

		y += img.getHeight() + (FONT_HEIGHT >> 1);

		// Cells are 42 pixels, and the grid is centred. A width of 480 with 10 columns gives an
		// offset of 30.
		x += (GameView.SCREEN_WIDTH - (col * 42)) >> 1;

		// 方向键
		byte shopPress = isPress;
		// Number of shop rows, rounded up, then raised to at least the 3 visible rows. With 23
		// items and 10 columns that is 2 + 1 = 3. shopItems must be non-null at this point.
		int verShop = shopItems.size() / col + (shopItems.size() % col == 0 ? 0 : 1);
		if (verShop <= row)
			verShop = row;
		// Spacing of the scroll thumb per shop row: the track of FONT_HEIGHT + 36 pixels is split
		// into verShop - 1 steps. With FONT_HEIGHT 16 and verShop 5 that is 52 / 4 = 13 pixels per
		// row. verShop is at least 3 here, so the divisor is never zero.
		int shopRowGap = (FONT_HEIGHT + (3 * 12)) / (verShop - 1);

		KUtils.drawImage(GameView.g, shopPress == 1 ? drag3 : drag0, GameView.SCREEN_WIDTH - FONT_WIDTH
				- ((shopPress == 1 ? drag3 : drag0).getWidth() >> 1), y, 20);

		KUtils.drawImage(GameView.g, drag1, GameView.SCREEN_WIDTH - FONT_WIDTH
				- (drag1.getWidth() >> 1), y + (3 * 12), 20);
		KUtils.drawImage(GameView.g, drag1, GameView.SCREEN_WIDTH - FONT_WIDTH
				- (drag1.getWidth() >> 1), y + (3 * 12) + FONT_HEIGHT, 20);

		KUtils.drawImage(GameView.g, shopPress == 2 ? drag3 : drag0, 0, 0, (shopPress == 2 ? drag3
				: drag0).getWidth(), (shopPress == 2 ? drag3 : drag0).getHeight(), 3, GameView.SCREEN_WIDTH
				- FONT_WIDTH - ((shopPress == 2 ? drag3 : drag0).getWidth() >> 1) + 1, y + (6 * 12)
				+ FONT_HEIGHT, 20);

		KUtils.drawImage(GameView.g, drag2, GameView.SCREEN_WIDTH - FONT_WIDTH
				- (drag2.getWidth() >> 1), menuIndex1 * shopRowGap + y + (drag2.getHeight() >> 1), 20);

		// The first visible shop row follows the cursor so it stays on the last visible row, then
		// is capped so the last page is full. With verShop 5 and menuIndex1 4 this gives min(2, 2)
		// = 2.
		int shopFirst = Math.max(0, menuIndex1 - row + 1);
		shopFirst = Math.min(verShop - row < 0 ? 0 : verShop - row, shopFirst);

		int x0, y0, index;

		// 绘制商店道具
		for (int i = 0; i < row; i++) {
			for (int j = 0; j < col; j++) {
				x0 = x + j * 42;
				y0 = y + i * 42;
				// Cell index is row-major, counted from the first visible row.
				index = (i + shopFirst) * col + j;
				GameUI.drawBagRect(x0, y0);
				if ((shopItems != null) && index < shopItems.size()) {
					GameItem tmp = (GameItem) shopItems.elementAt(index);
					// 第一种方式绘制方式
					tmp.OnShow(x0, y0, false, 20);
					tmp.OnShowColor(x0, y0, 0x14);
				}

				// 当前游标指向的物品
				if ((menuIndex0 == j) && (menuIndex1 == i + shopFirst) && (isPressType == 0))
					GameUI.drawBagCursor(x0, y0, 36, 36);
			}
		}

		// 第二个显示
		// 剩余的是金钱和角色背包道具的显示
		row = 2;
		if (GameView.is427X320) {
			col = 8;
		} else {
			col = 10;
		}
		// The backpack block is placed around the vertical centre of the space image, one font
		// height lower.
		y = ((GameView.SCREEN_HEIGHT - space.getHeight()) >> 1) + FONT_HEIGHT;

		// 方向键
		byte packPress = isPress1;
		int packRowGap = 10;

		KUtils.drawImage(GameView.g, packPress == 1 ? drag3 : drag0, GameView.SCREEN_WIDTH - FONT_WIDTH
				- ((packPress == 1 ? drag3 : drag0).getWidth() >> 1), y + (FONT_HEIGHT >> 1), 20);

		KUtils.drawImage(GameView.g, drag1, GameView.SCREEN_WIDTH - FONT_WIDTH
				- (drag1.getWidth() >> 1), y + (3 * 12) + (FONT_HEIGHT >> 1), 20);

		KUtils.drawImage(GameView.g, packPress == 2 ? drag3 : drag0, 0, 0, (packPress == 2 ? drag3
				: drag0).getWidth(), (packPress == 2 ? drag3 : drag0).getHeight(), 3, GameView.SCREEN_WIDTH
				- FONT_WIDTH - ((packPress == 2 ? drag3 : drag0).getWidth() >> 1) + 1, y
				+ 42 + (3 * 12), 20);

		// The backpack thumb moves a fixed 10 pixels per row. A negative menuIndex3 is treated as
		// 0.
		KUtils.drawImage(GameView.g, drag2, GameView.SCREEN_WIDTH - FONT_WIDTH
				- (drag2.getWidth() >> 1), y + (FONT_HEIGHT >> 1) + Math.max(0, menuIndex3) * packRowGap
				+ (drag2.getHeight() >> 1), 20);

		// 背包区域背景
		KUtils.drawImage(GameView.g, space, (GameView.SCREEN_WIDTH - space.getWidth()) >> 1, y, 20);
		y += FONT_HEIGHT;

		// The backpack's first row also follows the cursor, but with no upper cap, unlike the
		// shop.
		int first = Math.max(0, menuIndex3 - row + 1);

		// 绘制背包道具
		for (int i = 0; i < row; i++) {
			for (int j = 0; j < col; j++) {
				x0 = x + j * 42;
				y0 = y + i * 42;
				index = (i + first) * col + j;
				GameUI.drawBagRect(x0, y0);
				if ((packageItems != null) && index < packageItems.size()) {
					GameItem tmp = (GameItem) packageItems.elementAt(index);
					// 第一种方式绘制方式
					tmp.OnShow(x0, y0, true, 20);
					tmp.OnShowColor(x0, y0, 0x14);
				}
				if ((menuIndex0 == j) && (menuIndex3 == i + first) && (isPressType == 1))
					GameUI.drawBagCursor(x0, y0, 36, 36);
			}
		}

		// addBtnID 0 shows money; any other value shows the contribution.
		if (addBtnID == 0) {
			drawMoeny(GameView.SCREEN_WIDTH >> 4, y + 7 * 12);
		} else {
			GameUI.drawString("帮贡: " + contribute, GameView.SCREEN_WIDTH >> 4, y + 7 * 12, (byte) 1,
					20);
		}

		// 绘制背包
		OnShow_Bag_N5800((GameView.SCREEN_WIDTH - (6 * 49)) >> 1, (GameView.SCREEN_HEIGHT
				- ((gridNum_Package >> 3) + (gridNum_Package % 6 > 0 ? 1 : 0) + 3) * 42) >> 1,
				gridNum_Package, isOpenBag);

		// 确定取消按钮控制按钮
		GameUI.drawButtons(-1, GameView.SCREEN_WIDTH - GameView.getUiClip(805).getWidth() - 5,
				GameView.SCREEN_HEIGHT - GameView.getUiClip(815).getHeight());
	}

	private int contribute;

	public Vector shopItems, packageItems;

	private byte gridNum_Package;

	/**
	 * menuIndex0 is the column in the shop and backpack, and the row in the gang lists. menuIndex1
	 * is the shop row and menuIndex3 the backpack row.
	 */
	public byte menuIndex0, menuIndex1, menuIndex3;

	// 物品简介详细显示******************************************************//

	String itemInfo[];
	byte itemPage, itemPages;

	
	public void OnShow_Item_Info() {
		int x = 0, y = 0;
		Image img = GameView.getUiClip(835);
		GameUI.fillRect(x, y, GameView.SCREEN_WIDTH, GameView.SCREEN_HEIGHT, 16119267);
		// 绘制菜单背景
		int tileCount = GameView.SCREEN_WIDTH / img.getWidth();
		if (GameView.SCREEN_WIDTH % img.getWidth() > 0)
			tileCount++;
		for (int i = 0; i < tileCount; i++)
			KUtils.drawImage(GameView.g, img, 0, 0, img.getWidth(), img.getHeight(), 3,
					(int) (img.getWidth() * i) + x, y, 20);

		GameUI.drawString(signStr, (GameView.SCREEN_WIDTH - (signStr.length() * FONT_WIDTH)) >> 1, y
				+ ((img.getHeight() - FONT_HEIGHT) >> 1), (byte) 0, 20);
		y += img.getHeight();

		// Item text pages hold 8 lines each, and itemPage counts from 1. Page 3 starts at line 16.
		int start = (itemPage - 1) << 3, end;
		end = start + 8;
		// On the last page only the remainder is drawn. With 19 lines, page 3 runs from 16 to 19.
		if (end > itemInfo.length)
			end = start + itemInfo.length % 8;

		// Lines are 30 pixels apart, counted from the first line of the page.
		for (int j = start; j < end; j++)
			GameUI.drawFaceString("|01" + itemInfo[j], GameView.SCREEN_WIDTH >> 2, ((j - ((itemPage - 1) << 3)) * 30)
					+ y + (FONT_HEIGHT >> 1), (byte) 9, (byte) 1);

		// 绘制翻页按钮
		GameUI.drawString(itemPage + "/" + itemPages + "页", GameView.SCREEN_WIDTH >> 1,
				GameView.SCREEN_HEIGHT - FONT_HEIGHT, (byte) 1, 17);
		GameUI.drawString("上一页", (GameView.SCREEN_WIDTH >> 1) - (GameView.SCREEN_WIDTH >> 2),
				GameView.SCREEN_HEIGHT - FONT_HEIGHT, (byte) 1, 17);
		GameUI.drawString("下一页", (GameView.SCREEN_WIDTH >> 1) + (GameView.SCREEN_WIDTH >> 2),
				GameView.SCREEN_HEIGHT - FONT_HEIGHT, (byte) 1, 17);

		// 确定取消按钮控制按钮
		GameUI.drawButtons(-1, GameView.SCREEN_WIDTH - GameView.getUiClip(805).getWidth() - 5,
				GameView.SCREEN_HEIGHT - GameView.getUiClip(815).getHeight());
	}

	// 物品简介详细显示********************************************************//
}
