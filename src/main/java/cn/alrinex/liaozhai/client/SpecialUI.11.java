package cn.alrinex.liaozhai.client;
import java.util.Vector;
import javax.microedition.lcdui.Image;

public class SpecialUI implements IConst {
	GameView gameView;
	public GameItem curItem;
	private byte isPress;
	public GameItem[][] defineOb;
	public int definePrice;
	public byte defineRate;
	public byte defineSelect;
	public Vector myMade;

	public byte menuIndex0;
	public byte menuIndex1;
	public byte menuIndex2;

	/**
	 * Touch handler for the refine screen. The right half holds a scrollable grid of myMade items.
	 * The left half holds the slot rows of defineOb plus two button rows. menuIndex2 selects the
	 * focus: 0 is the grid, 1 is the left panel. menuIndex1 and menuIndex0 are the line and cell
	 * within that focus.
	 */
	public void OnPointerPress_My_Refine(int px, int py, int _type) {
		int x, y;
		x = 0;
		y = 0;
		// row is the number of cells per grid line and col is the number of visible lines, so one
		// page shows 20 or 25 cells.
		int row = ((GameView.is427X320) ? 4 : 5);
		int col = 5;
		// First visible grid line when scrolled. For example, menuIndex1 = 7 and col = 5 give a =
		// 3, so tapping visible line 0 selects line 3.
		int a = Math.max(0, menuIndex1 - col + 1);
		Image img = GameView.getUiClip(835);
		Image bag = GameView.getUiClip(535);
		Image drag0 = GameView.getUiClip(915);
		// Every hit area below is measured from this origin: one font line under the title clip,
		// one font width in from the left.
		y += img.getHeight() + FONT_HEIGHT;
		x += FONT_WIDTH;
		// Horizontal centre of the scroll arrows, placed just right of the last grid column.
		int xx = x - (FONT_WIDTH >> 2) - (GameView.is427X320 ? 0 : 1) * FONT_WIDTH
				+ (GameView.SCREEN_WIDTH >> 1)
				+ ((bag.getWidth() + (FONT_WIDTH >> 1)) * row);
		int leftW = GameView.getUiClip(805).getWidth();
		int leftH = GameView.getUiClip(805).getHeight();
		int rightW = GameView.getUiClip(815).getWidth();
		int rightH = GameView.getUiClip(815).getHeight();
		// Taps on the left soft key are swallowed so they reach none of the areas below.
		if (KUtils.isInRect(px, py, 5, GameView.SCREEN_HEIGHT - leftH, leftW, leftH)) {
			// 左软键区域不处理
		} else if (KUtils.isInRect(px, py, GameView.SCREEN_WIDTH - 5 - rightW,
				(GameView.SCREEN_HEIGHT - rightH), rightW, rightH)) {
			// Clear the cue first, then the indices, then the refine state, and only then leave
			// the screen.
			clearCuePo();
			reset((byte) 0, (byte) 0, (byte) 0, (byte) 0);
			gameView.lz.clear_Refine();
			gameView.gotoNormal();
		}
		else if (KUtils.isInRect(px, py, (xx - (drag0.getWidth() >> 1)), y,
				drag0.getWidth(), drag0.getHeight()))//上箭头
		{
			// The arrows scroll only the grid, so they are ignored while focus is on the left
			// panel.
			if (menuIndex2 > 0)
				return;
			if (--menuIndex1 < 0)
				menuIndex1 = 0;
			// The list is row-major: index = line * row + cell, for example 2 * 4 + 1 = 9.
			int index = menuIndex1 * row + menuIndex0;
			if (index < myMade.size()) {
				GameItem tmp = (GameItem) myMade.elementAt(index);
				int i = (bag.getWidth() + (FONT_WIDTH >> 1)) * menuIndex0;
				int x0 = (GameView.SCREEN_WIDTH >> 1) + i
						- (GameView.is427X320 ? 0 : 1) * FONT_WIDTH;
				int y0 = (bag.getHeight() + (FONT_HEIGHT >> 1)) * menuIndex1
						+ y;
				// The cue is anchored 36 pixels inside the cell's top-left corner; every cue in
				// this method uses the same offset.
				gotoItem(tmp, x0 + 36, y0 + 36);
			} else {
				clearCuePo();
			}
			// Records which arrow was hit: 1 for up, 2 for down.
			isPress = 1;
		} else if (KUtils.isInRect(px, py,
				(xx - (drag0.getWidth() >> 1)),
				(y + ((FONT_HEIGHT >> 1) * 3 * (col + 1))), drag0.getWidth(),
				drag0.getHeight()))//下箭头
		{
			if (menuIndex2 > 0)
				return;

			// Scrolling covers at least one full page even when fewer items exist. For example, 23
			// items with row = 4 give max(20, 23) = 23, then 23 / 4 = 5 plus 1 for the remainder,
			// so there are 6 lines.
			int maxGird = Math.max((GameView.is427X320) ? 20 : 25, myMade.size());
			int maxRow;
			if (menuIndex2 == 0) {
				maxRow = (maxGird / row)
						+ (((maxGird % row) == 0) ? 0 : 1);
			} else {
				maxRow = row;
			}
			// Clamp to the last line, so a tap on the bottom line keeps menuIndex1 at maxRow - 1.
			if (++menuIndex1 > maxRow - 1)
				menuIndex1 = (byte) (maxRow - 1);
			int index = menuIndex1 * row + menuIndex0;
			if (index < myMade.size()) {
				GameItem tmp = (GameItem) myMade.elementAt(index);
				int i = (bag.getWidth() + (FONT_WIDTH >> 1)) * menuIndex0;
				int x0 = (GameView.SCREEN_WIDTH >> 1) + i
						- (GameView.is427X320 ? 0 : 1) * FONT_WIDTH;
				int y0 = (bag.getHeight() + (FONT_HEIGHT >> 1)) * menuIndex1
						+ y;
				gotoItem(tmp, x0 + 36, y0 + 36);
			} else {
				clearCuePo();
			}
			isPress = 2;
		} else if (KUtils.isInRect(px, py,
				(GameView.SCREEN_WIDTH >> 1) - FONT_WIDTH,
				y,
						(bag.getWidth() + (FONT_WIDTH >> 1)) * col,
						(bag.getHeight() + (FONT_HEIGHT >> 1)) * col))//格子
		{
				// i walks the visible lines and j walks the cells. The stored line is i + a, so
				// hits follow the scroll offset.
				out: for (byte i = 0; i < col; i++) {
				for (byte j = 0; j < row; j++) {
					int i1 = (bag.getWidth() + (FONT_WIDTH >> 1)) * j;
					int x0 = (GameView.SCREEN_WIDTH >> 1) + i1
							- (GameView.is427X320 ? 0 : 1) * FONT_WIDTH;
					int y0 = (bag.getHeight() + (FONT_HEIGHT >> 1)) * i + y;
					if (KUtils.isInRect(px, py, x0, y0, bag.getWidth(), bag
							.getHeight())) {
						// A second tap on the already selected grid cell opens the action menu. A
						// first tap only moves the selection.
						if (menuIndex0 == j && menuIndex1 == (i + a)
								&& menuIndex2 == 0) {
							if (curItem != null) {
								// "添加" is offered only while the target slot is empty; otherwise
								// only "查看" is offered. Type 1 items need slot 0 empty, or all
								// three slots empty when _type is 9.
								switch (curItem.itemType) {
								case 1:
									if (_type == 9) {
										if (defineOb[0][0] == null
												&& defineOb[1][0] == null
												&& defineOb[2][0] == null)
											gameView.gameGui2MenuCopy
											.gotoSecondMenu(
													new String[] {"添加",
													"查看"},
													false, false,
													(byte) 76);
										else
											gameView.gameGui2MenuCopy
											.gotoSecondMenu(
													new String[] {
													"查看"},
													false, false,
													(byte) 76);
									} else if (_type == 10) {
										if (defineOb[0][0] == null)
											gameView.gameGui2MenuCopy
											.gotoSecondMenu(
													new String[] {"添加",
													"查看"},
													false, false,
													(byte) 76);
										else
											gameView.gameGui2MenuCopy
											.gotoSecondMenu(
													new String[] {
													"查看"},
													false, false,
													(byte) 76);
									} else if (defineOb[0][0] == null) {
										gameView.gameGui2MenuCopy
										.gotoSecondMenu(
												new String[] {"添加",
												"查看"}, false,
												false,
												(byte) 76);
									} else
										gameView.gameGui2MenuCopy
										.gotoSecondMenu(
												new String[] {"查看"},
												false, false,
												(byte) 76);
									break;
								case 2:
									switch (curItem.itemize) {
									case 3:
									case 14:
									case 16:
									case 18:
									case 20:
									case 37:
										// For _type 6, 7 and 8 this item group may fill slot 0 or
										// slot 1, so "添加" stays while either is empty. Other types
										// accept it only in slot 1.
										if (_type != 6 && _type != 7
												&& _type != 8)
											if (defineOb[1][0] == null)
												gameView.gameGui2MenuCopy
												.gotoSecondMenu(
														new String[] {
														"添加","查看"},
														false,
														false,
														(byte) 76);
											else
												gameView.gameGui2MenuCopy
												.gotoSecondMenu(
														new String[] {
														"查看"},
														false,
														false,
														(byte) 76);
										else {
											if (defineOb[0][0] == null
													|| defineOb[1][0] == null)
												gameView.gameGui2MenuCopy
												.gotoSecondMenu(
														new String[] {
														"添加",
														"查看"},
														false,
														false,
														(byte) 76);
											else
												gameView.gameGui2MenuCopy
												.gotoSecondMenu(
														new String[] {
														"查看"},
														false,
														false,
														(byte) 76);
										}
										break;
									case 15:
									case 17:
									case 19:
									case 21:
									case 22:
									case 38:
										// This item group is accepted only in slot 2.
										if (defineOb[2][0] == null)
											gameView.gameGui2MenuCopy
											.gotoSecondMenu(
													new String[] {
													"添加","查看"},
													false,
													false,
													(byte) 76);
										else
											gameView.gameGui2MenuCopy
											.gotoSecondMenu(
													new String[] {
													"查看"},
													false, false,
													(byte) 76);
										break;
									}
								}
								// The element order is positional. Every vector handed to
								// gotoSecondData in this method uses the same order.
								Vector nnb = new Vector();
								nnb.addElement(defineOb);
								nnb.addElement(myMade);
								nnb.addElement(curItem);
								nnb.addElement(new int[] {_type });
								nnb.addElement(new byte[] {
										menuIndex0, menuIndex1, menuIndex2 });
								gameView.gameGui2MenuCopy.gotoSecondData(nnb);
							} else {
								// With no current item, a repeated tap just shows the cue for the
								// cell again, or clears it for an empty cell.
								int index = menuIndex1 * row + menuIndex0;
								if (index < myMade.size()) {
									GameItem tmp = (GameItem) myMade
											.elementAt(index);
									gotoItem(tmp, (x0 + 36), (y0 + 36));
								} else {
									clearCuePo();
								}

							}
						} else {
							// A first tap moves focus to the grid and selects the cell. An empty
							// cell beyond the list clears the cue.
							menuIndex0 = j;
							menuIndex1 = (byte) (i + a);
							menuIndex2 = 0;
							int index = menuIndex1 * row + menuIndex0;
							if (index < myMade.size()) {
								GameItem tmp = (GameItem) myMade
										.elementAt(index);
								gotoItem(tmp, (x0 + 36), (y0 + 36));
							} else {
								clearCuePo();
							}
						}
						break out;
					}

				}
			}
		} else if (KUtils.isInRect(px, py, x, y
				+ (bag.getHeight() + (FONT_HEIGHT >> 1)) * 0,
				FONT_WIDTH * 10, bag.getHeight()))//放置方块
		{

			// The left panel slot rows also work in two steps: the first tap focuses the row, and
			// the second opens "卸下"/"查看" if the slot holds an item.
			if (menuIndex2 == 1 && menuIndex1 == 0) {
				if (defineOb[menuIndex1] != null
						&& defineOb[menuIndex1][0] != null) {
					gameView.gameGui2MenuCopy.gotoSecondMenu(
							new String[] { "卸下","查看"},
							false, false, (byte) 76);
					Vector nnb = new Vector();
					nnb.addElement(defineOb);
					nnb.addElement(myMade);
					nnb.addElement(curItem);
					nnb.addElement(new int[] {_type });
					nnb.addElement(new byte[] {
							menuIndex0, menuIndex1, menuIndex2 });
					gameView.gameGui2MenuCopy.gotoSecondData(nnb);
				}
			} else {
				clearCuePo();
				menuIndex0 = 0;
				menuIndex1 = 0;
				menuIndex2 = 1;
			}
		} else if (KUtils.isInRect(px, py, x, y
				+ (bag.getHeight() + (FONT_HEIGHT >> 1)) * 1,
				FONT_WIDTH * 10, bag.getHeight())) {
			if (menuIndex2 == 1 && menuIndex1 == 1) {
				// With _type 10, slot 1 is a row of cells spaced one bag width plus one font width
				// apart, each tested separately.
				if (_type == 10) {
					if (defineOb != null) {
						for (byte m = 0; m < defineOb[1].length; m++) {
							if (KUtils.isInRect(px, py, x
									+ ((bag.getWidth() + FONT_WIDTH) * m), y
									+ (bag.getHeight() + (FONT_HEIGHT >> 1))
									* 1, bag.getWidth(), bag.getHeight())) {
								if (menuIndex0 != m) {
									menuIndex0 = m;
									clearCuePo();
									if (defineOb[1][m] != null) {
										gotoItem(
												defineOb[1][m],
												((bag.getWidth() + FONT_WIDTH)
														* m + x + 36),
														(y
																+ (bag.getHeight() + (FONT_HEIGHT >> 1))
																* 1 + 36));
									} else if (defineOb[0][0] != null) {
										// An empty cell shows the hole state of the slot 0 item at
										// that index: 0, 1 or 2, each with its own message. Other
										// values show nothing.
										switch (defineOb[0][0].holeStaus[menuIndex0]) {
										case 0:
											gameView.gameGuiPoupo
											.gotoCuePo(
													"未开孔",
													((bag.getWidth() + FONT_WIDTH)
															* m
															+ x + 36),
															(y
																	+ (bag.getHeight() + (FONT_HEIGHT >> 1))
																	* 1 + 36));
											break;
										case 1:
											gameView.gameGuiPoupo
											.gotoCuePo(
													"开孔但未镶嵌",
													((bag.getWidth() + FONT_WIDTH)
															* m
															+ x + 36),
															(y
																	+ (bag.getHeight() + (FONT_HEIGHT >> 1))
																	* 1 + 36));
											break;
										case 2:
											gameView.gameGuiPoupo
											.gotoCuePo(
													"开孔并且有宝石镶嵌",
													((bag.getWidth() + FONT_WIDTH)
															* m
															+ x + 36),
															(y
																	+ (bag.getHeight() + (FONT_HEIGHT >> 1))
																	* 1 + 36));
											break;
										}
									}
								} else {
									// Tapping the already selected cell again, when it holds an
									// item, offers "选中".
									if (defineOb[1][m] != null) {
										clearCuePo();
										gotoItem(
												defineOb[1][m],
												((bag.getWidth() + FONT_WIDTH)
														* m + x + 36),
														(y
																+ (bag.getHeight() + (FONT_HEIGHT >> 1))
																* 1 + 36));
										gameView.gameGui2MenuCopy
										.gotoSecondMenu(
												new String[] {"选中"}, false,
												false,
												(byte) 76);
										Vector nnb = new Vector();
										nnb.addElement(defineOb);
										nnb.addElement(myMade);
										nnb.addElement(curItem);
										nnb.addElement(new int[] {_type });
										nnb.addElement(new byte[] {
												menuIndex0, menuIndex1,
												menuIndex2 });
										gameView.gameGui2MenuCopy
										.gotoSecondData(nnb);
									}
								}
								break;
							}
						}
					}
				} else {
					if (defineOb[menuIndex1][0] != null) {
						gameView.gameGui2MenuCopy
						.gotoSecondMenu(
								new String[] { "卸下","查看"},
								false, false,
								(byte) 76);
						Vector nnb = new Vector();
						nnb.addElement(defineOb);
						nnb.addElement(myMade);
						nnb.addElement(curItem);
						nnb.addElement(new int[] {_type });
						nnb.addElement(new byte[] {
								menuIndex0, menuIndex1, menuIndex2 });
						gameView.gameGui2MenuCopy
						.gotoSecondData(nnb);
					}
				}
			} else {
				clearCuePo();
				menuIndex0 = 0;
				menuIndex1 = 1;
				menuIndex2 = 1;
			}
		} else if (KUtils.isInRect(px, py, x, y
				+ (bag.getHeight() + (FONT_HEIGHT >> 1)) * 2,
				FONT_WIDTH * 10, bag.getHeight())) {
			if (menuIndex2 == 1 && menuIndex1 == 2) {
				if (defineOb[menuIndex1][0] != null) {
					gameView.gameGui2MenuCopy
					.gotoSecondMenu(new String[] { "卸下","查看"},
							false, false, (byte) 76);
					Vector nnb = new Vector();
					nnb.addElement(defineOb);
					nnb.addElement(myMade);
					nnb.addElement(curItem);
					nnb.addElement(new int[] {_type });
					nnb.addElement(new byte[] { menuIndex0,
							menuIndex1, menuIndex2 });
					gameView.gameGui2MenuCopy.gotoSecondData(nnb);
				}
			} else {
				clearCuePo();
				menuIndex0 = 0;
				menuIndex1 = 2;
				menuIndex2 = 1;
			}
		} else if (KUtils.isInRect(px, py, x, y
				+ (bag.getHeight() + (FONT_HEIGHT >> 1)) * 3
				+ (FONT_HEIGHT >> 1) * 3, FONT_WIDTH * 10,
				bag.getHeight()))//精炼
		{
			// The action row runs the operation for _type only when it is already focused. Types 0
			// to 4 name the missing item: the slot 0 item is asked for first, then slot 1.
			if (menuIndex2 == 1 && menuIndex1 == 3) {
				switch (_type) {
				case 0:
					if (defineOb[0][0] == null) {
						gameView.gameGuiCue.gotoCue("请添加装备!",
								(byte) 0);
					} else if (defineOb[1][0] == null) {
						gameView.gameGuiCue.gotoCue("请添加精炼石!",
								(byte) 0);
					}
					// Slot 2 is optional here and is sent as -1 when it is empty.
					if (defineOb[0][0] != null && defineOb[1][0] != null)
						send_Refine(defineOb[0][0].id,
								defineOb[1][0].id,
								(defineOb[2][0] == null ? -1
										: defineOb[2][0].id),
										_type);
					break;
				case 1:
					if (defineOb[0][0] == null) {
						gameView.gameGuiCue.gotoCue("请添加装备!",
								(byte) 0);
					} else if (defineOb[1][0] == null) {
						gameView.gameGuiCue.gotoCue("请添加鉴定符!",
								(byte) 0);
					}
					if (defineOb[0][0] != null && defineOb[1][0] != null)
						send_Refine(defineOb[0][0].id,
								defineOb[1][0].id,
								(defineOb[2][0] == null ? -1
										: defineOb[2][0].id),
										_type);
					break;
				case 2:
					if (defineOb[0][0] == null) {
						gameView.gameGuiCue.gotoCue("请添加装备!",
								(byte) 0);
					} else if (defineOb[1][0] == null) {
						gameView.gameGuiCue.gotoCue("请添加金刚钻!",
								(byte) 0);
					}
					if (defineOb[0][0] != null && defineOb[1][0] != null)
						send_Refine(defineOb[0][0].id,
								defineOb[1][0].id,
								(defineOb[2][0] == null ? -1
										: defineOb[2][0].id),
										_type);
					break;
				case 3:
					if (defineOb[0][0] == null) {
						gameView.gameGuiCue.gotoCue("请添加装备!",
								(byte) 0);
					} else if (defineOb[1][0] == null) {
						gameView.gameGuiCue.gotoCue("请添加强化石!",
								(byte) 0);
					}
					if (defineOb[0][0] != null && defineOb[1][0] != null)
						send_Refine(defineOb[0][0].id,
								defineOb[1][0].id,
								(defineOb[2][0] == null ? -1
										: defineOb[2][0].id),
										_type);
					break;
				case 4:
					if (defineOb[0][0] == null) {
						gameView.gameGuiCue.gotoCue("请添加装备!",
								(byte) 0);
					} else if (defineOb[1][0] == null) {
						gameView.gameGuiCue.gotoCue("请添加宝石!",
								(byte) 0);
					}
					if (defineOb[0][0] != null && defineOb[1][0] != null)
						send_Refine(defineOb[0][0].id,
								defineOb[1][0].id,
								(defineOb[2][0] == null ? -1
										: defineOb[2][0].id),
										_type);
					break;
				// Type 5 sends directly only with all three slots filled. Without slot 2 it asks
				// for confirmation first. If slot 0 or slot 1 is empty, nothing happens.
				case 5:
					if (defineOb[0][0] != null && defineOb[1][0] != null
							&& defineOb[2][0] != null)
						send_Refine(defineOb[0][0].id,
								defineOb[1][0].id,
								defineOb[2][0].id,
								_type);
					else if (defineOb[0][0] != null
							&& defineOb[1][0] != null
							&& defineOb[2][0] == null) {
						gameView.gameGuiCue
						.gotoCue("神兵升级失败会消失，是否确定升级神兵",
								(byte) 2,
								(byte) 85);
						Vector nnc = new Vector();
						nnc.addElement(defineOb);
						gameView.gameGuiCue.gotoCueData(nnc);
					}
					break;
				case 6:
					// Types 6 to 8 show one message when either slot 0 or slot 1 is empty.
					if (defineOb[0][0] == null || defineOb[1][0] == null) {
						gameView.gameGuiCue.gotoCue("请添加精炼石!",
								(byte) 0);
					}
					if (defineOb[0][0] != null && defineOb[1][0] != null)
						send_Refine(defineOb[0][0].id,
								defineOb[1][0].id,
								(defineOb[2][0] == null ? -1
										: defineOb[2][0].id),
										_type);
					break;
				case 7:
					if (defineOb[0][0] == null || defineOb[1][0] == null) {
						gameView.gameGuiCue.gotoCue("请添加强化石!",
								(byte) 0);
					}
					if (defineOb[0][0] != null && defineOb[1][0] != null)
						send_Refine(defineOb[0][0].id,
								defineOb[1][0].id,
								(defineOb[2][0] == null ? -1
										: defineOb[2][0].id),
										_type);
					break;
				case 8:
					if (defineOb[0][0] == null || defineOb[1][0] == null) {
						gameView.gameGuiCue.gotoCue("请添加宝石!",
								(byte) 0);
					}
					if (defineOb[0][0] != null && defineOb[1][0] != null)
						send_Refine(defineOb[0][0].id,
								defineOb[1][0].id,
								(defineOb[2][0] == null ? -1
										: defineOb[2][0].id),
										_type);
					break;
				case 9:// 分解
					boolean isDetach = false;
					byte i=0;
				// Only the first filled slot is handled, because the loop leaves after it.
				out:for (i = 0; i < defineOb.length; i++) {
					if (defineOb[i][0] == null)
						continue;
					switch (defineOb[i][0].useState) {
					case 0:
						isDetach = true;
						// Slot numbers sent to the server are 1-based: i + 1.
						send_Detach(defineOb[i][0].id, (byte) (i + 1));
						break;
					case 1:
						gameView.gameGuiCue.gotoCue("此装备上镶嵌有宝石，是否拆除?",
								(byte) 2,
								(byte) 84);
						Vector nnc = new Vector();
						nnc.addElement(defineOb[i][0]);
						nnc.addElement(new byte[] {(byte) (i + 1) });
						gameView.gameGuiCue.gotoCueData(nnc);
						isDetach = true;
						break;
					}
					break out;
				}
				// This also fires when the first filled slot has a useState other than 0 or 1.
				if (!isDetach)
					gameView.gameGuiCue.gotoCue("请放入需要分解的装备!",
							(byte) 0);
				break;
				case 10://摘除
					if(defineOb[0][0]==null)
						gameView.gameGuiCue.gotoCue("请添加装备!",
								(byte) 0);
					else if(defineOb[2][0]==null)
						gameView.gameGuiCue.gotoCue("请添加摘除符!",
								(byte) 0);
					else if(defineOb[1][defineSelect]==null||defineOb[1][defineSelect].selected==false)
						gameView.gameGuiCue.gotoCue("请选择要摘除的宝石",
								(byte) 0);
					else 
					{
						// The hole index is sent 1-based as defineSelect + 1.
						send_Remove_Inlay_Stone(defineOb[0][0].id,(byte)(defineSelect+1),defineOb[2][0].id);//发送服务器
					}
					break;
				}
				
			} else {
				clearCuePo();
				menuIndex0 = 0;
				menuIndex1 = 3;
				menuIndex2 = 1;
			}
		} else if (KUtils.isInRect(px, py, x, y
				+ (bag.getHeight() + (FONT_HEIGHT >> 1)) * 3
				+ (FONT_HEIGHT >> 1) * 6, FONT_WIDTH * 10,
				bag.getHeight())) {
			if (menuIndex2 == 1 && menuIndex1 == 4) {
				// The clear row resets price and rate, then returns the slot items to myMade.
				definePrice = 0;
				defineRate = 0;
				for (int i = 0; i < defineOb.length; i++) {
					// With _type 10, the slot 1 entries are dropped rather than returned to the
					// list.
					if (_type == 10 && i == 1) {
						for (byte m = 0; m < defineOb[i].length; m++) {
							defineOb[i][m] = null;
						}
						continue;
					}
					else if (defineOb[i][0] != null) {
						boolean isNewOne = true;
						OUT: for (int j = 0; j < myMade.size(); j++) {
							GameItem tamp = (GameItem) myMade
									.elementAt(j);
							// An item whose id already appears in the list raises that entry's num
							// instead of being added again.
							if (defineOb[i][0].id == tamp.id) {
								tamp.num++;
								defineOb[0][0] = null;
								isNewOne = false;
								break OUT;
							}
						}
						if (isNewOne) {
							myMade.addElement(defineOb[i][0]);
						}
						defineOb[i][0] = null;
					}
				}
			} else {
				clearCuePo();
				menuIndex0 = 0;
				menuIndex1 = 4;
				menuIndex2 = 1;
			}
		}
	}


}
