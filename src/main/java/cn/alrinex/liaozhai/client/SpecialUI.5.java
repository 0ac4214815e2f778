package cn.alrinex.liaozhai.client;

import java.util.Vector;
import javax.microedition.lcdui.Image;

public class SpecialUI implements IConst {
	GameView gameView;
	public GameActor[] artifice;// 配种
	public long artificeID;// 配种
	private Vector artificeList;
	public byte menuIndex0;
	public byte menuIndex1;
	public byte menuIndex3;
	private byte isPressType, isPress, isPress1;
	private boolean isOp;
	public boolean isOpenBag;
	String[][] goods_Pet_Info;// 宠物店
	long[] goods_Pet_ID;
	private String[] storageStr_Pet;// 宠物仓库
	private byte[] storageLev_Pet;// 宠物仓库
	private long[] storageID_Pet;// 宠物仓库
	private String[] storageStaus_Pet;// 宠物仓库
	// 替身
	private String[][][] substituteInfo;
	private long[][] substituteID;
	private Vector myPawn;
	public Vector packageItems;
	public GameItem curItem;

	public void OnPointerPress_Pawn(int x, int y) {
		// While the bag is open, every tap goes to the bag handler and this panel's layout is
		// skipped.
		if (isOpenBag)
			OnPointerPress_Bag(x, y);
		else {
			byte SHOP_VER = 3;
			byte SHOP_HOR = 10;
			Image img = GameView.getUiClip(835);
			Image space = GameView.getUiClip(865);
			Image drag0 = GameView.getUiClip(915);
			int a1 = GameView.getUiClip(805).getWidth();
			int a2 = GameView.getUiClip(805).getHeight();
			int b1 = GameView.getUiClip(815).getWidth();
			int b2 = GameView.getUiClip(815).getHeight();
			int p = 0, off = 0;
			p += img.getHeight() + (FONT_HEIGHT >> 1);
			off += (GameView.SCREEN_WIDTH - 420) >> 1;
			// The top grid shows three of four logical rows. ab is 0 or 1 and is added to the
			// visible row to get menuIndex1. For example, menuIndex1 = 3 gives abc = 1 and ab = 1,
			// so visible rows 0..2 stand for rows 1..3.
			int abc = Math.max(0, menuIndex1 - SHOP_VER + 1);
			int ab = Math.min(1, abc);
			// Taps inside the bottom-left clip 805 are ignored. The bottom-right clip 815 closes
			// the panel.
			if (!KUtils.isInRect(x, y, 5, GameView.SCREEN_HEIGHT - a2, a1, a2)) {
				if (KUtils.isInRect(x, y, GameView.SCREEN_WIDTH - 5 - b1, GameView.SCREEN_HEIGHT - b2, b1, b2)) {
					clearCuePo();
					reset((byte) 0, (byte) 0, (byte) 0, (byte) 0);
					gameView.gotoNormal();
				} else if (KUtils.isInRect(x, y, GameView.SCREEN_WIDTH - FONT_WIDTH - (drag0.getWidth() >> 1), p,
						drag0.getWidth(), drag0.getHeight())) {// 切上下
					// The arrows act only while the top grid has focus. menuIndex1 is clamped to
					// 0..3, and isPress records the arrow (1 up, 2 down).
					if (isPressType == 0 && menuIndex1 <= 3) {
						if (--menuIndex1 < 0)
							menuIndex1 = 0;
						// The column pitch is 42, or 39 when is427X320. Rows always step by 42.
						// Column 5 sits at off + 210, or off + 195.
						int tx1 = off + ((int) menuIndex0 * (42 - (GameView.is427X320 ? 3 : 0)));
						int ty1 = p + (menuIndex1 * 42);
						clearCuePo();
						// Slots are row-major with SHOP_HOR columns, so row 2, column 4 is slot
						// 24. Cells past the end of myPawn have no item, so only focus moves.
						int index = menuIndex1 * SHOP_HOR + menuIndex0;
						if (index < myPawn.size()) {
							GameItem tmp = (GameItem) myPawn.elementAt(index);
							gotoItem(tmp, tx1 + 36, ty1 + 36);
						}
						isPress = 1;
					}
				} else if (KUtils.isInRect(x, y, GameView.SCREEN_WIDTH - FONT_WIDTH - (drag0.getWidth() >> 1),
						p + 72 + FONT_HEIGHT, drag0.getWidth(), drag0.getHeight())) {// 切上下
					if (isPressType == 0 && menuIndex1 <= 3) {
						if (++menuIndex1 > 3)
							menuIndex1 = 3;
						int tx1 = off + ((int) menuIndex0 * (42 - (GameView.is427X320 ? 3 : 0)));
						int ty1 = p + (menuIndex1 * 42);
						clearCuePo();
						int index = menuIndex1 * SHOP_HOR + menuIndex0;
						if (index < myPawn.size()) {
							GameItem tmp = (GameItem) myPawn.elementAt(index);
							gotoItem(tmp, tx1 + 36, ty1 + 36);
						}
						isPress = 2;
					}
				} else if (KUtils.isInRect(x, y, GameView.SCREEN_WIDTH - FONT_WIDTH - (drag0.getWidth() >> 1),
						((GameView.SCREEN_HEIGHT - space.getHeight()) >> 1) + FONT_HEIGHT + (FONT_HEIGHT >> 1),
						drag0.getWidth(), drag0.getHeight())) {// 切上下
					// The lower arrows act only while the bag has focus. menuIndex3 is clamped to
					// 0..3, and isPress1 records the arrow.
					if (isPressType == 1) {
						if (--menuIndex3 < 0)
							menuIndex3 = 0;
						// This is the top of the bag grid: half the spare height above clip 865,
						// plus two font lines.
						p = ((GameView.SCREEN_HEIGHT - space.getHeight()) >> 1) + FONT_HEIGHT;
						p += FONT_HEIGHT;
						int tx1 = off + ((int) menuIndex0 * (42 - (GameView.is427X320 ? 3 : 0)));
						int ty1 = p + (menuIndex3 * 42);
						int index = menuIndex3 * SHOP_HOR + menuIndex0;
						clearCuePo();
						if (index < packageItems.size()) {
							GameItem tmp = (GameItem) packageItems.elementAt(index);
							gotoItem(tmp, tx1 + 36, ty1 + 36);
						}
						isPress1 = 1;
					}
				} else if (KUtils.isInRect(x, y, GameView.SCREEN_WIDTH - FONT_WIDTH - (drag0.getWidth() >> 1),
						((GameView.SCREEN_HEIGHT - space.getHeight()) >> 1) + FONT_HEIGHT + 78, drag0.getWidth(),
						drag0.getHeight())) {// 切上下
					if (isPressType == 1) {
						if (++menuIndex3 > 3)
							menuIndex3 = 3;
						p = ((GameView.SCREEN_HEIGHT - space.getHeight()) >> 1) + FONT_HEIGHT;
						p += FONT_HEIGHT;
						int tx1 = off + ((int) menuIndex0 * (42 - (GameView.is427X320 ? 3 : 0)));
						int ty1 = p + (menuIndex3 * 42);
						int index = menuIndex3 * SHOP_HOR + menuIndex0;
						clearCuePo();
						if (index < packageItems.size()) {
							GameItem tmp = (GameItem) packageItems.elementAt(index);
							gotoItem(tmp, tx1 + 36, ty1 + 36);
						}
						isPress1 = 2;
					}
				} else if (KUtils.isInRect(x, y, off, p, 420 - (GameView.is427X320 ? 3 : 0) * 10, 126)) {
					// 上方格子区域
					for (int i = 0; i < SHOP_VER; i++) {
						for (int j = 0; j < SHOP_HOR; j++) {
							int tx1 = off + ((int) j * (42 - (GameView.is427X320 ? 3 : 0)));
							int ty1 = p + (i * 42);
							if (KUtils.isInRect(x, y, tx1, ty1, 36, 36)) {
								// The first tap in the other area only moves focus there and
								// selects the cell. A second tap on the same cell opens the action
								// menu.
								if (isPressType != 0) {
									isPressType = 0;
									this.menuIndex0 = (byte) j;
									this.menuIndex1 = (byte) (i + ab);
									clearCuePo();
									int index = menuIndex1 * SHOP_HOR + menuIndex0;
									if (index < myPawn.size()) {
										GameItem tmp = (GameItem) myPawn.elementAt(index);
										gotoItem(tmp, tx1 + 36, ty1 + 36);
									}
									break;
								} else if (this.menuIndex0 == j && this.menuIndex1 == (i + ab)) {
									if (curItem != null) {
										gameView.gameGui2Menu.gotoSecondMenu(
												new String[] { "取出", "查看" },
												false, false, (byte) 91);
										Vector<Object> nnb = new Vector<Object>();
										nnb.addElement(curItem);
										gameView.gameGui2Menu.gotoSecondData(nnb);
										break;
									} else {
										clearCuePo();
										int index = menuIndex1 * SHOP_HOR + menuIndex0;
										if (index < myPawn.size()) {
											GameItem tmp = (GameItem) myPawn.elementAt(index);
											gotoItem(tmp, tx1 + 36, ty1 + 36);
										}
									}
								} else {
									this.menuIndex0 = (byte) j;
									this.menuIndex1 = (byte) (i + ab);
									clearCuePo();
									int index = menuIndex1 * SHOP_HOR + menuIndex0;
									if (index < myPawn.size()) {
										GameItem tmp = (GameItem) myPawn.elementAt(index);
										gotoItem(tmp, tx1 + 36, ty1 + 36);
									}
								}
							}
						}
					}
				} else if (KUtils.isInRect(x, y, off, ((GameView.SCREEN_HEIGHT - space.getHeight()) >> 1)
						+ (FONT_HEIGHT << 1), 420 - (GameView.is427X320 ? 3 : 0) * 10, 84)) {
					// 下方背包格子区域
					p = ((GameView.SCREEN_HEIGHT - space.getHeight()) >> 1) + FONT_HEIGHT;
					p += FONT_HEIGHT;
					// The bag area shows two rows. a keeps the selected row on screen. For
					// example, menuIndex3 = 3 gives a = 2, so visible rows 0 and 1 stand for rows
					// 2 and 3.
					int a = Math.max(0, menuIndex3 - 1);
					for (int i = 0; i < 2; i++) {
						for (int j = 0; j < SHOP_HOR; j++) {
							int tx1 = off + ((int) j * (42 - (GameView.is427X320 ? 3 : 0)));
							int ty1 = p + (i * 42);
							if (KUtils.isInRect(x, y, tx1, ty1, 36, 36)) {
								if (isPressType != 1) {
									isPressType = 1;
									this.menuIndex0 = (byte) j;
									this.menuIndex3 = (byte) (i + a);
									clearCuePo();
									int index = menuIndex3 * SHOP_HOR + menuIndex0;
									if (index < packageItems.size()) {
										GameItem tmp = (GameItem) packageItems.elementAt(index);
										gotoItem(tmp, tx1 + 36, ty1 + 36);
									}
									break;
								} else if (menuIndex0 == j && menuIndex3 == (i + a)) {
									if (curItem != null) {
										// Item types 1, 3 and 4 get a store/view menu. Type 2 gets
										// an open/view menu when itemize is 7, otherwise
										// store/view. Any other type opens no menu here, yet
										// curItem is still handed over below.
										switch (curItem.itemType) {
										case 1:
										case 3:
										case 4:
											gameView.gameGui2Menu.gotoSecondMenu(
													new String[] { "存入", "查看" },
													false, false, (byte) 91);
											break;
										case 2:
											switch (curItem.itemize) {
											case 7:
												gameView.gameGui2Menu.gotoSecondMenu(
														new String[] { "打开", "查看" },
														false, false, (byte) 91);
												break;
											default:
												gameView.gameGui2Menu.gotoSecondMenu(
														new String[] { "存入", "查看" },
														false, false, (byte) 91);
												break;
											}
											break;
										}
										Vector<Object> nnb = new Vector<Object>();
										nnb.addElement(curItem);
										gameView.gameGui2Menu.gotoSecondData(nnb);
										break;
									} else {
										clearCuePo();
										int index = menuIndex3 * SHOP_HOR + menuIndex0;
										if (index < packageItems.size()) {
											GameItem tmp = (GameItem) packageItems.elementAt(index);
											gotoItem(tmp, tx1 + 36, ty1 + 36);
										}
										break;
									}
								} else {
									this.menuIndex0 = (byte) j;
									this.menuIndex3 = (byte) (i + a);
									clearCuePo();
									int index = menuIndex3 * SHOP_HOR + menuIndex0;
									if (index < packageItems.size()) {
										GameItem tmp = (GameItem) packageItems.elementAt(index);
										gotoItem(tmp, tx1 + 36, ty1 + 36);
									}
								}
							}
						}
					}
				}
			}
		}
	}

	public void OnPointerPress_Shop_Pet(int x, int y) {
		int p = 0;
		Image img = GameView.getUiClip(835);
		p += img.getHeight() + (FONT_HEIGHT >> 1);
		int a1 = GameView.getUiClip(805).getWidth();
		int a2 = GameView.getUiClip(805).getHeight();
		int b1 = GameView.getUiClip(815).getWidth();
		int b2 = GameView.getUiClip(815).getHeight();
		if (!KUtils.isInRect(x, y, 5, GameView.SCREEN_HEIGHT - a2, a1, a2)) {
			if (KUtils.isInRect(x, y, GameView.SCREEN_WIDTH - 5 - b1, GameView.SCREEN_HEIGHT - b2, b1, b2)) {
				reset((byte) 0, (byte) 0, (byte) 0, (byte) 0);
				gameView.gotoNormal();
			} else if (KUtils.isInRect(x, y, GameView.SCREEN_WIDTH - (FONT_WIDTH << 3),
					p + ((FONT_HEIGHT << 1) * 5 + FONT_HEIGHT), (FONT_WIDTH << 2), FONT_HEIGHT)) {
				send_Pet_Refresh((byte) 0);
			} else {
				// Each shop row is two font lines high. A second tap on the selected row opens
				// menu 84 with all IDs and the chosen index.
				for (int j = 0; j < goods_Pet_Info.length; j++) {
					if (KUtils.isInRect(x, y, (FONT_WIDTH << 2), p + (FONT_HEIGHT << 1) * j,
							GameView.SCREEN_WIDTH - (FONT_WIDTH << 3), (FONT_HEIGHT << 1))) {
						if (menuIndex0 == j) {
							gameView.gameGui2Menu.gotoSecondMenu(
									new String[] { "购买", "查看" }, false,
									false, (byte) 84);
							Vector<Object> nns = new Vector<Object>();
							nns.addElement(goods_Pet_ID);
							nns.addElement(new byte[] { menuIndex0 });
							gameView.gameGui2Menu.gotoSecondData(nns);
							break;
						}
						menuIndex0 = (byte) j;
					}
				}
			}
		}
	}

	public void OnPointerPress_Substitute(int x, int y) {
		int p = 0, off = 0;
		Image img = GameView.getUiClip(835);
		p += (FONT_HEIGHT >> 1) + img.getHeight();
		int a1 = GameView.getUiClip(805).getWidth();
		int a2 = GameView.getUiClip(805).getHeight();
		int b1 = GameView.getUiClip(815).getWidth();
		int b2 = GameView.getUiClip(815).getHeight();
		if (!KUtils.isInRect(x, y, 5, GameView.SCREEN_HEIGHT - a2, a1, a2)) {
			if (KUtils.isInRect(x, y, GameView.SCREEN_WIDTH - 5 - b1, GameView.SCREEN_HEIGHT - b2, b1, b2)) {
				reset((byte) 0, (byte) 0, (byte) 0, (byte) 0);
				gameView.gotoNormal();
			} else if (KUtils.isInRect(x, y,
					off + (GameView.SCREEN_WIDTH >> 2) * 0 + (GameView.SCREEN_WIDTH >> 2), p, FONT_WIDTH << 2,
					FONT_HEIGHT))
				menuIndex1 = menuIndex0 = 0;
			else if (KUtils.isInRect(x, y,
					off + (GameView.SCREEN_WIDTH >> 2) * 1 + (GameView.SCREEN_WIDTH >> 2), p, FONT_WIDTH << 2,
					FONT_HEIGHT)) {
				menuIndex0 = 1;
				menuIndex1 = 0;
			} else {
				p += FONT_HEIGHT << 1;
				// Rows step by 4 * FONT_HEIGHT. Each hit box is 2 * FONT_HEIGHT + 30 high and
				// starts 30 - FONT_HEIGHT above the row. substituteInfo needs an entry for tab 0
				// and tab 1.
				for (int j = 0; j < substituteInfo[menuIndex0].length; j++) {
					if (KUtils.isInRect(x, y, (FONT_WIDTH << 2), (FONT_HEIGHT << 2) * j + p - (30 - FONT_HEIGHT),
							GameView.SCREEN_WIDTH - (FONT_WIDTH << 3), (FONT_HEIGHT << 1) + 30)) {
						// A second tap on the selected row opens menu 87. Tab 0 has five actions
						// and tab 1 has one.
						if (menuIndex1 == j) {
							if (menuIndex0 == 0)
								gameView.gameGui2Menu.gotoSecondMenu(
										new String[] { "好友领养", "开始修炼",
												"结束修炼", "领取经验",
												"充值" },
										false, false, (byte) 87);
							else
								gameView.gameGui2Menu.gotoSecondMenu(
										new String[] { "逐回" }, false,
										false, (byte) 87);
							Vector<Object> nnb = new Vector<Object>();
							nnb.addElement(substituteID);
							nnb.addElement(substituteInfo);
							nnb.addElement(new byte[] { menuIndex0, menuIndex1 });
							gameView.gameGui2Menu.gotoSecondData(nnb);
							break;
						}
						menuIndex1 = (byte) j;
					}
				}
			}
		}
	}

	public void OnPointerPress_Storage(int x, int y) {
		int p = 0, off = 0;
		Image img = GameView.getUiClip(835);
		p += (FONT_HEIGHT >> 1) + img.getHeight();
		off += FONT_WIDTH;
		p += (FONT_HEIGHT >> 1) * 3;
		int a1 = GameView.getUiClip(805).getWidth();
		int a2 = GameView.getUiClip(805).getHeight();
		int b1 = GameView.getUiClip(815).getWidth();
		int b2 = GameView.getUiClip(815).getHeight();
		if (!KUtils.isInRect(x, y, 5, GameView.SCREEN_HEIGHT - a2, a1, a2)) {
			if (KUtils.isInRect(x, y, GameView.SCREEN_WIDTH - 5 - b1, GameView.SCREEN_HEIGHT - b2, b1, b2)) {
				reset((byte) 0, (byte) 0, (byte) 0, (byte) 0);
				gameView.gotoNormal();
			} else {
				// At most 8 storage rows are shown. a scrolls them so menuIndex0 stays in the last
				// visible row. For example, 12 entries with menuIndex0 = 10 give a = 3, so rows
				// 3..10 are shown.
				int max = Math.min(8, storageStr_Pet.length);
				int a = Math.max(0, menuIndex0 - max + 1);
				for (int j = 0; j < max; j++) {
					if (KUtils.isInRect(x, y, off, p + FONT_HEIGHT * j, GameView.SCREEN_WIDTH - (off << 1),
							FONT_HEIGHT)) {
						if (menuIndex0 == (j + a)) {
							// isOp picks the first label. The menu gets all four storage arrays,
							// the index and isOp.
							gameView.gameGui2Menu.gotoSecondMenu(
									isOp ? new String[] { "寄养", "查看" }
											: new String[] { "领取", "查看" },
									false, false, (byte) 88);
							Vector<Object> nnb = new Vector<Object>();
							nnb.addElement(storageID_Pet);
							nnb.addElement(storageStr_Pet);
							nnb.addElement(storageLev_Pet);
							nnb.addElement(storageStaus_Pet);
							nnb.addElement(new byte[] { menuIndex0 });
							nnb.addElement(new boolean[] { isOp });
							gameView.gameGui2Menu.gotoSecondData(nnb);
						} else
							menuIndex0 = (byte) (j + a);
					}
				}
			}
		}
	}

	/**
	 * Three targets share menuIndex0 and menuIndex1: the left slot is (0,0), the right slot is
	 * (1,0) and the button is (0,1). The first tap selects a target and the second acts on it.
	 */
	public void OnPointerPress_Breeding(int x, int y) {
		Image img = GameView.getUiClip(835);
		Image role = GameView.getUiClip(555);
		Image button = GameView.getUiClip(425);
		int a1 = GameView.getUiClip(805).getWidth();
		int a2 = GameView.getUiClip(805).getHeight();
		int b1 = GameView.getUiClip(815).getWidth();
		int b2 = GameView.getUiClip(815).getHeight();
		if (!KUtils.isInRect(x, y, 5, GameView.SCREEN_HEIGHT - a2, a1, a2)) {
			// Closing this panel goes through send_Pet_Mating_Close rather than reset and
			// gotoNormal.
			if (KUtils.isInRect(x, y, GameView.SCREEN_WIDTH - 5 - b1, GameView.SCREEN_HEIGHT - b2, b1, b2)) {
				send_Pet_Mating_Close();
			} else if (KUtils.isInRect(x, y, (FONT_WIDTH << 2) - FONT_WIDTH, img.getHeight() + FONT_HEIGHT,
					(role.getWidth() + (FONT_WIDTH << 1)), (role.getHeight() + FONT_HEIGHT * 3))) {
				// A second tap opens menu 64. Its options depend on whether slot 0 is filled.
				if (menuIndex0 == 0 && menuIndex1 == 0) {
					if (artifice[0] == null)
						gameView.gameGui2Menu.gotoSecondMenu(new String[] { "添加宠物" }, false, false,
								(byte) 64);
					else
						gameView.gameGui2Menu.gotoSecondMenu(
								new String[] { "卸下", "查看" }, false, false,
								(byte) 64);
					Vector<Object> nnb = new Vector<Object>();
					nnb.addElement(artificeList);
					nnb.addElement(artifice);
					nnb.addElement(new long[] { artificeID });
					nnb.addElement(new byte[] { menuIndex0 });
					gameView.gameGui2Menu.gotoSecondData(nnb);
				} else
					menuIndex0 = menuIndex1 = 0;
			} else if (KUtils.isInRect(x, y, GameView.SCREEN_WIDTH - (FONT_WIDTH << 2) - role.getWidth() - FONT_WIDTH,
					img.getHeight() + FONT_HEIGHT, (role.getWidth() + (FONT_WIDTH << 1)),
					(role.getHeight() + FONT_HEIGHT * 3))) {
				if (menuIndex0 == 1 && menuIndex1 == 0) {
					// The right slot only offers viewing, and only when it holds a pet.
					if (artifice[1] != null) {
						gameView.gameGui2Menu.gotoSecondMenu(new String[] { "查看" }, false, false,
								(byte) 64);
						Vector<Object> nnb = new Vector<Object>();
						nnb.addElement(artificeList);
						nnb.addElement(artifice);
						nnb.addElement(new long[] { artificeID });
						nnb.addElement(new byte[] { menuIndex0 });
						gameView.gameGui2Menu.gotoSecondData(nnb);
					}
				} else {
					menuIndex0 = 1;
					menuIndex1 = 0;
				}
			} else if (KUtils.isInRect(x, y, FONT_WIDTH * 13,
					img.getHeight() + (FONT_HEIGHT << 2) + role.getHeight() + (FONT_HEIGHT >> 1), button.getWidth(),
					button.getHeight())) {
				if (menuIndex0 == 0 && menuIndex1 == 1) {
					// The request is sent only when slot 0 holds a pet. Otherwise a cue is shown.
					if (artifice[0] == null)
						gameView.gameGuiCue.gotoCue("请先放入宠物!", (byte) 0);
					else
						send_Pet_Breeding();
				} else {
					menuIndex0 = 0;
					menuIndex1 = 1;
				}
			}
		}
	}
}
