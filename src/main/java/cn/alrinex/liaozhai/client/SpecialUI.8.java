package cn.alrinex.liaozhai.client;

import cn.alrinex.liaozhai.client.tool.Blowfish;
import java.util.Vector;
import javax.microedition.lcdui.Image;

// Pointer and key handlers for the market, the bag and the bill screens,
// with their item selection and paging logic.
public class SpecialUI implements IConst {
	public byte menuIndex;
	public byte menuIndex0;
	public byte menuIndex1;
	public byte menuIndex2;
	public byte menuIndex3;
	public boolean isOpenBag;
	public String passwordCard;	
	public String accountCard;
	public String curCardValue;	
	public GameItem curItem;
	public Vector packageItems;
	/**
	 * Which grid has focus: 0 is the market grid, 1 is the bag grid. The arrow buttons act only on
	 * the grid that has focus.
	 */
	private byte isPressType;
	private byte areaId;
	private Vector market;			//商品列表信息
	private byte isPress;//1 上箭头, 2 下箭头
	private byte isPress1;//1 上箭头, 2 下箭头
	private String[][] cardContent;
	private short[] cardValue;
	private String[] exchangeInfo;
	private String[] cardName;
	private byte[] cardChannal;
	private int[] cardSequence;
	private byte curCardType;
	private int curSequence;
	/**
	 * 1-based current page of the channel list. signPages is the page count.
	 */
	byte curSignPage;
	byte signPages;
	GameView gameView;
	public void OnPointerPress_Markey(int x, int y) {
		if (isOpenBag) {
			OnPointerPress_Bag(x, y);
			return;
		}
		byte SHOPSHOR_ROLEY, SHOPSHOR_HOR;
		Image img = GameView.getUiClip(835);
		Image space = GameView.getUiClip(865);
		Image gird = GameView.getUiClip(535);
		Image drag0 = GameView.getUiClip(915);
		SHOPSHOR_HOR = (byte) (GameView.is427X320 ? 8 : 10);
		
		int up1wh = GameView.getUiClip(805).getWidth();
		int up1ht = GameView.getUiClip(805).getHeight();
		int down1wh = GameView.getUiClip(815).getWidth();
		int down1ht = GameView.getUiClip(815).getHeight();
		if (!KUtils.isInRect(x, y, 5, GameView.SCREEN_HEIGHT - up1ht, up1wh, up1ht)) {
			if (!KUtils.isInRect(x,
					y,
					GameView.SCREEN_WIDTH - 5 - down1wh,
					GameView.SCREEN_HEIGHT - down1ht,
					down1wh,
					down1ht)) {
				if (KUtils.isInRect(x, y, 0, 0, GameView.SCREEN_WIDTH, img.getHeight())) {
					clearCuePo();
					gotoNewState_Market(x, y);
				} else if (KUtils.isInRect(x,
						y,
						GameView.SCREEN_WIDTH - FONT_WIDTH - (drag0.getWidth() >> 1),
						img.getHeight() + (img.getHeight() >> 2) + FONT_HEIGHT,
						36,
						36)) {
					if (isPressType == 0) {
						int index = 0;
						if (--menuIndex1 < 0) {
							menuIndex1 = 0;
						}
						int _x = 0, _y = 0;
						clearCuePo();
						// Linear item index is row * columns + column. For example, row 1, column
						// 3 with 8 columns gives 11. Indexes past the end select nothing.
						index = menuIndex1 * SHOPSHOR_HOR + menuIndex0;
						if (index < market.size()) {
							GameItem tmp = (GameItem) market.elementAt(index);
							// Cells are 42 px apart. The grid is centred horizontally, and with 8
							// columns it is 336 px wide. The tip is anchored 36 px right of and
							// below the cell origin.
							_x = ((GameView.SCREEN_WIDTH - (GameView.is427X320 ? 8 : 10) * 42 >> 1) + menuIndex0 * 42);
							_y = img.getHeight() + (img.getHeight() >> 2) + (FONT_HEIGHT >> 1) * 3 + menuIndex1 * 42;
							_x += (36);
							_y += (36);
							gotoItem(tmp, _x, _y);
						}
						isPress = 1;
					}
				} else if (KUtils.isInRect(x,
						y,
						GameView.SCREEN_WIDTH - FONT_WIDTH - (drag0.getWidth() >> 1),
						img.getHeight() + (img.getHeight() >> 2) + 42 + 36,
						36,
						36)) {
					if (isPressType == 0) {
						int index = 0;
						int abc = 0;
						SHOPSHOR_ROLEY = 2;
						// Row count is size / columns rounded up, with a floor of 2. For example,
						// 17 items in 8 columns gives 2 + 1 = 3 rows.
						int verMarket = market.size() / (GameView.is427X320 ? 8 : 10)
								+ (market.size() % (GameView.is427X320 ? 8 : 10) != 0 ? 1 : 0);
						if (verMarket <= SHOPSHOR_ROLEY) {
							verMarket = SHOPSHOR_ROLEY;
						}
						if (++menuIndex1 > verMarket - 1) {
							menuIndex1 = (byte) (verMarket - 1);
						}
						// ab is the first visible row, held between 0 and verMarket - 2. With 3
						// rows and menuIndex1 = 2, abc = 1 and ab = 1, so the highlight is drawn
						// on screen row 1.
						abc = Math.max(0,menuIndex1-SHOPSHOR_ROLEY+1);
						int ab = Math.min(verMarket - SHOPSHOR_ROLEY < 0 ? 0 : verMarket - SHOPSHOR_ROLEY, abc);

						int _x = 0, _y = 0;
						clearCuePo();
						index = menuIndex1 * SHOPSHOR_HOR + menuIndex0;
						if (index < market.size()) {
							GameItem tmp = (GameItem) market.elementAt(index);
							_x = ((GameView.SCREEN_WIDTH - (GameView.is427X320 ? 8 : 10) * 42 >> 1) + menuIndex0 * 42);

							_y = img.getHeight() + (img.getHeight() >> 2) + (FONT_HEIGHT >> 1) * 3 + (menuIndex1 - ab) * 42;
							_x += (36);
							_y += (36);
							gotoItem(tmp, _x, _y);
						}
						isPress = 2;
					}
				} else if (KUtils.isInRect(x,
						y,
						GameView.SCREEN_WIDTH - FONT_WIDTH - (drag0.getWidth() >> 1),
						(GameView.SCREEN_HEIGHT - space.getHeight() >> 1) + FONT_HEIGHT + (FONT_HEIGHT >> 1),
						36,
						36)) {
					if (isPressType == 1) {
						int index = 0;
						if (--menuIndex3 < 0) {
							menuIndex3 = 0;
						}
						int _x = 0, _y = 0;
						clearCuePo();
						index = menuIndex3 * SHOPSHOR_HOR + menuIndex0;
						if (index < packageItems.size()) {
							GameItem tmp = (GameItem) packageItems.elementAt(index);
							_x = ((GameView.SCREEN_WIDTH - (GameView.is427X320 ? 8 : 10) * 42 >> 1) + menuIndex0 * 42);


							_y = (GameView.SCREEN_HEIGHT - space.getHeight() >> 1) + menuIndex3 * 42;
							_x += (36);
							_y += (36);
							gotoItem(tmp, _x, _y);
						}
						isPress1 = 1;
					}
				} else if (KUtils.isInRect(x,
						y,
						GameView.SCREEN_WIDTH - FONT_WIDTH - (drag0.getWidth() >> 1),
						(GameView.SCREEN_HEIGHT - space.getHeight() >> 1) + FONT_HEIGHT + 42 + 36,
						36,
						36)) {
					if (isPressType == 1) {
						int index = 0;
						// The bag has 5 rows on the 427x320 layout and 4 otherwise. menuIndex3
						// stays below that.
						SHOPSHOR_ROLEY = (byte) (GameView.is427X320 ? 5 : 4);
						if (++menuIndex3 > SHOPSHOR_ROLEY - 1) {
							menuIndex3 = (byte) (SHOPSHOR_ROLEY - 1);
						}
						int _x = 0, _y = 0;
						clearCuePo();
						index = menuIndex3 * SHOPSHOR_HOR + menuIndex0;
						if (index < packageItems.size()) {
							GameItem tmp = (GameItem) packageItems.elementAt(index);
							_x = ((GameView.SCREEN_WIDTH - (GameView.is427X320 ? 8 : 10) * 42 >> 1) + menuIndex0 * 42);

							_y = (GameView.SCREEN_HEIGHT - space.getHeight() >> 1) + menuIndex3 * 42;
							_x += (36);
							_y += (36);
							gotoItem(tmp, _x, _y);
						}
						isPress1 = 2;
					}
				} else {
					int _x = 0, _y = 0;
					int i1, j;
					int x1, y1;
					SHOPSHOR_ROLEY = 2;
					_x += GameView.SCREEN_WIDTH - SHOPSHOR_HOR * 42 >> 1;
					_y += img.getHeight() + (img.getHeight() >> 2);
					// 5 个分类标签
					for (byte k = 0; k < 5; k++) {
						x1 = GameView.SCREEN_WIDTH / 5 * k + (GameView.SCREEN_WIDTH / (GameView.is427X320 ? 8 : 10) - FONT_WIDTH);
						y1 = _y;
						if (KUtils.isInRect(x, y, x1, y1, FONT_WIDTH << 1, FONT_WIDTH)) {
							if (menuIndex2 == k) {
								break;
							}
							menuIndex2 = k;
							send_Ecshop_Open_list(areaId, menuIndex2);
						}
					}
					_y += (FONT_HEIGHT >> 1) * 3;
					int abc = 0,ab = 0;
					// Scroll offset of the market grid: the first visible row is menuIndex1 - 1
					// (two rows show), capped at 2 on the 427x320 layout and 1 otherwise. Taps map
					// back to absolute rows as i1 + ab.
					abc = Math.max(0,menuIndex1-SHOPSHOR_ROLEY+1);
					ab = Math.min(GameView.is427X320 ? 2 : 1, abc);
					for (i1 = 0; i1 < SHOPSHOR_ROLEY; i1++) {
						for (j = 0; j < SHOPSHOR_HOR; j++) {
							x1 = _x + j * 42;
							y1 = _y + i1 * 42;
							if (KUtils.isInRect(x, y, x1, y1, gird.getWidth(), gird.getHeight())) {
								if (isPressType == 0) {
									// A second tap on the selected cell opens the
									// buy/view/recharge menu (id 78) when curItem is set. The six
									// selection bytes go with it in the same order as the bag
									// branch below.
									if (menuIndex0 == j && menuIndex1 == i1 + ab) {
										if (curItem != null) {
											gameView.gameGui2Menu.gotoSecondMenu(new String[] { "购买", "查看", "充值" },
													false,
													false,
													(byte) 78);
											Vector nnb = new Vector();
											nnb.addElement(curItem);
											nnb.addElement(new byte[] {
													menuIndex,
													menuIndex0,
													menuIndex1,
													menuIndex2,
													menuIndex3,
													isPressType });
											gameView.gameGui2Menu.gotoSecondData(nnb);
											break;
										}
										clearCuePo();
										int index = 0;
										index = menuIndex1 * (GameView.is427X320 ? 8 : 10) + menuIndex0;
										if (market != null && index < market.size()) {
											GameItem tmp = (GameItem) market.elementAt(index);
											int itemX = ((GameView.SCREEN_WIDTH - (GameView.is427X320 ? 8 : 10) * 42 >> 1) + menuIndex0
													* 42);
											int itemY = img.getHeight() + (img.getHeight() >> 2) + (FONT_HEIGHT >> 1) * 3
													+ menuIndex1 * 42;
											gotoItem(tmp, itemX + 36, itemY + 36);
											break;
										}
									} else {
										clearCuePo();
										int index = 0;
										menuIndex0 = (byte) j;
										menuIndex1 = (byte) (i1 + ab);
										index = menuIndex1 * (GameView.is427X320 ? 8 : 10) + menuIndex0;
										if (market != null && index < market.size()) {
											GameItem tmp = (GameItem) market.elementAt(index);
											int itemX = ((GameView.SCREEN_WIDTH - (GameView.is427X320 ? 8 : 10) * 42 >> 1) + menuIndex0
													* 42);
											int itemY = img.getHeight() + (img.getHeight() >> 2) + (FONT_HEIGHT >> 1) * 3
													+ menuIndex1 * 42;

											gotoItem(tmp, itemX + 36, itemY + 36);
										}
									}
								} else {
									// A tap on the grid without focus only moves focus there and
									// selects the cell. It never opens a menu.
									isPressType = 0;
									clearCuePo();
									int index = 0;
									menuIndex0 = (byte) j;
									menuIndex1 = (byte) (i1 + ab);
									index = menuIndex1 * (GameView.is427X320 ? 8 : 10) + menuIndex0;
									if (market != null && index < market.size()) {
										GameItem tmp = (GameItem) market.elementAt(index);
										int itemX = ((GameView.SCREEN_WIDTH - (GameView.is427X320 ? 8 : 10) * 42 >> 1) + menuIndex0
												* 42);
										int itemY = img.getHeight() + (img.getHeight() >> 2) + (FONT_HEIGHT >> 1) * 3
												+ menuIndex1 * 42;
										gotoItem(tmp, itemX + 36, itemY + 36);
									}
									break;
								}
							}
						}
					}
					// The bag grid starts two font heights below the top of the vertically centred
					// panel.
					_y = (GameView.SCREEN_HEIGHT - space.getHeight() >> 1) + FONT_HEIGHT;
					_y += FONT_HEIGHT;
					abc = 0;
					ab = 0;
					// Bag scroll offset works the same way, capped at 3 on the 427x320 layout and
					// 2 otherwise.
					abc = Math.max(0,menuIndex3-SHOPSHOR_ROLEY+1);
					ab = Math.min(GameView.is427X320 ? 3 : 2, abc);
					for (i1 = 0; i1 < SHOPSHOR_ROLEY; i1++) {
						for (j = 0; j < SHOPSHOR_HOR; j++) {
							x1 = _x + j * 42;
							y1 = _y + i1 * 42;
							if (KUtils.isInRect(x, y, x1, y1, gird.getWidth(), gird.getHeight())) {
								if (isPressType == 1) {
									if (menuIndex0 == j && menuIndex3 == i1 + ab) {
										if (curItem != null) {
											// Only itemType 2 with itemize 7 offers "open" as well
											// as "view".
											if (curItem.itemType == 2) {
												switch (curItem.itemize) {
												case 7:
													gameView.gameGui2Menu.gotoSecondMenu(new String[] { "打开",
															"查看" }, false, false, (byte) 78);
													break;
												default:
													gameView.gameGui2Menu
															.gotoSecondMenu(new String[] { "查看" }, false, false, (byte) 78);
												}
											} else {
												gameView.gameGui2Menu
														.gotoSecondMenu(new String[] { "查看" }, false, false, (byte) 78);
											}
											Vector nnb = new Vector();
											nnb.addElement(curItem);
											nnb.addElement(new byte[] {
													menuIndex,
													menuIndex0,
													menuIndex1,
													menuIndex2,
													menuIndex3,
													isPressType });
											gameView.gameGui2Menu.gotoSecondData(nnb);
										} else {
											int index = 0;
											index = menuIndex3 * (GameView.is427X320 ? 8 : 10) + menuIndex0;
											
											clearCuePo();
											if (packageItems != null && index < packageItems.size()) {
												GameItem tmp = (GameItem) packageItems.elementAt(index);
												int itemX = (GameView.SCREEN_WIDTH - (GameView.is427X320 ? 8 : 10) * 42 >> 1)
														+ menuIndex0 * 42;
												int itemY = (GameView.SCREEN_HEIGHT - space.getHeight() >> 1) + menuIndex3 * 42;
												gotoItem(tmp, itemX + 36, itemY + 36);
											}
										}
									} else {
										int index = 0;
										menuIndex3 = (byte) (i1 + ab);
										menuIndex0 = (byte) j;
										index = menuIndex3 * (GameView.is427X320 ? 8 : 10) + menuIndex0;
										clearCuePo();
										if (packageItems != null && index < packageItems.size()) {
											GameItem tmp = (GameItem) packageItems.elementAt(index);
											int itemX = (GameView.SCREEN_WIDTH - (GameView.is427X320 ? 8 : 10) * 42 >> 1)
													+ menuIndex0 * 42;

											int itemY = (GameView.SCREEN_HEIGHT - space.getHeight() >> 1) + menuIndex3 * 42;
											gotoItem(tmp, itemX + 36, itemY + 36);
										}
									}
								} else {
									isPressType = 1;
									int index = 0;
									menuIndex3 = (byte) (i1 + ab);
									menuIndex0 = (byte) j;
									index = menuIndex3 * (GameView.is427X320 ? 8 : 10) + menuIndex0;
									clearCuePo();
									if (packageItems != null && index < packageItems.size()) {
										GameItem tmp = (GameItem) packageItems.elementAt(index);
										int itemX = (GameView.SCREEN_WIDTH - (GameView.is427X320 ? 8 : 10) * 42 >> 1)
												+ menuIndex0 * 42;
										int itemY = (GameView.SCREEN_HEIGHT - space.getHeight() >> 1) + menuIndex3 * 42;
										gotoItem(tmp, itemX + 36, itemY + 36);
									}
									break;
								}
							}
						}
					}
				}
			} else {				
				// The right soft key leaves the market, zeroes all selection indexes and returns
				// to the normal view.
				menuIndex = 0;
				clearCuePo();
				reset((byte) 0, (byte) 0, (byte) 0, (byte) 0);
				gameView.gotoNormal();
			}

		}
	}

	public void OnKeyDown_Markey(int keyCode) {

	}
	public void OnKeyDown_Bill(int keyCode) {
	}
	public void OnKeyDown_Bill_Channal(int keyCode) {

	}

	public void OnKeyDown_Bill_Card_Value_List(int keyCode) {

	}
	/**
	 * Channel list with 4 entries per page. curSignPage is 1-based and menuIndex0 is an absolute
	 * index into cardName.
	 */
	public void OnPointerPress_Bill_Channal(int x, int y) {
		Image img = GameView.getUiClip(835);
		int up1wh = GameView.getUiClip(805).getWidth();
		int up1ht = GameView.getUiClip(805).getHeight();
		int down1wh = GameView.getUiClip(815).getWidth();
		int down1ht = GameView.getUiClip(815).getHeight();
		if (!KUtils.isInRect(x, y, 5, GameView.SCREEN_HEIGHT - up1ht, up1wh, up1ht)) {
			if (!KUtils.isInRect(x,
					y,
					GameView.SCREEN_WIDTH - 5 - down1wh,
					GameView.SCREEN_HEIGHT - down1ht,
					down1wh,
					down1ht)) {
				if (KUtils.isInRect(x,
						y,
						(GameView.SCREEN_WIDTH >> 1) - (GameView.SCREEN_WIDTH >> 2) - (FONT.stringWidth("上一页") >> 1),
						GameView.SCREEN_HEIGHT - FONT_HEIGHT,
						FONT_WIDTH * 3,
						FONT_HEIGHT)) {
					byte maxCol = 4;
					if (this.curSignPage <= 1) {
						this.gameView.gameGuiCue.gotoCue("当前第一页!", (byte) 0);
					} else if (--this.curSignPage < 1) {
						this.curSignPage = 1;
						this.menuIndex0 = (byte) (this.menuIndex0 >= maxCol ? this.menuIndex0 - maxCol : 0);
					} else {
						this.menuIndex0 = (byte) (this.menuIndex0 >= maxCol ? this.menuIndex0 - maxCol : 0);
					}
				} else if (KUtils.isInRect(x,
						y,
						(GameView.SCREEN_WIDTH >> 1) + (GameView.SCREEN_WIDTH >> 2) - (FONT.stringWidth("下一页") >> 1),
						GameView.SCREEN_HEIGHT - FONT_HEIGHT,
						FONT_WIDTH * 3,
						FONT_HEIGHT)) {
					byte maxCol = 4;
					if (this.curSignPage < this.signPages) {
						if (++this.curSignPage >= this.signPages) {
							this.curSignPage = this.signPages;
						}
						// Moving a page forward moves the selection 4 ahead, clamped to the last
						// name. Moving back moves it 4 back, clamped to 0.
						this.menuIndex0 = (byte) (this.menuIndex0 + maxCol <= this.cardName.length - 1
								? this.menuIndex0 + maxCol
								: this.cardName.length - 1);
					} else {
						this.gameView.gameGuiCue.gotoCue("当前最大页!", (byte) 0);
					}
				} else {
					int index = 0;
					int _x = 0, _y = 0;
					_y += img.getHeight() + (FONT_HEIGHT >> 1);
					// The list panel is 420 px wide and centred.
					_x += (GameView.SCREEN_WIDTH - 420 >> 1);
					byte maxCol = 4;
					// Entries on the page run from (page - 1) * 4 up to min(page * 4,
					// cardName.length). For example, 10 names on page 3 gives 8 and 9. A page of 0
					// is read as starting at 0.
					index = ((this.curSignPage - 1 < 0 ? 0 : this.curSignPage - 1) * maxCol);
					for (int i = index; i < (this.curSignPage * maxCol > cardName.length ? cardName.length : curSignPage
							* maxCol); i++) {
						if (KUtils.isInRect(x,
								y,
								_x,
								(FONT_HEIGHT >> 1) * 3 * (i % maxCol) + _y - (30 - FONT_HEIGHT >> 1),
								(GameView.SCREEN_WIDTH - (_x << 1)),
								30)) {
							// A second tap on the selected channel requests its card values using
							// the matching cardChannal and cardSequence entries.
							if (menuIndex0 == i) {
								send_Ecshop_Bill_Card_Value_List((byte) cardChannal[menuIndex0],
										cardSequence[menuIndex0]);
								return;
							}
							menuIndex0 = (byte) i;
						}
					}
				}
			} else { // 返回
				// Leaving drops the channel arrays, so they are rebuilt on the next visit.
				this.cardName = null;
				this.cardChannal = null;
				this.cardSequence = null;
				this.cardContent = null;
				this.menuIndex = 0;
				reset((byte) 0, (byte) 0, (byte) 0, (byte) 0);
				gameView.gotoNormal();
			}
		}
	}

	/**
	 * Card entry screen. The left soft key confirms the charge, the right one cancels, and rows 1
	 * to 3 are the editable fields.
	 */
	public void OnPointerPress_Bill_Card_Value_List(int x, int y) {
		int up1wh = GameView.getUiClip(805).getWidth();
		int up1ht = GameView.getUiClip(805).getHeight();
		int down1wh = GameView.getUiClip(815).getWidth();
		int down1ht = GameView.getUiClip(815).getHeight();
		Image img = GameView.getUiClip(835);
		if (KUtils.isInRect(x, y, 5, GameView.SCREEN_HEIGHT - up1ht, up1wh, up1ht)) {
			if (this.passwordCard == null) {
				this.gameView.gameGuiCue.gotoCue("密码为空!!", (byte) 0);
			} else {
				// Charging needs a password. It goes through Blowfish.password with
				// KUtils.randomKey before sending, and the card fields are cleared only after
				// send_Ecshop_Bill_Charge returns.
				byte _passworld[] = Blowfish.password(KUtils.randomKey, this.passwordCard);
				try {
					// The amount is parsed as an int and narrowed to short, so values above 32767
					// wrap. A null or non-numeric curCardValue throws here and the catch below
					// keeps every field, so nothing is sent and the screen stays as it was.
					short money = (short) Integer.parseInt(curCardValue.trim());
					send_Ecshop_Bill_Charge(curCardType, true, "", money, accountCard, _passworld, curSequence);
					this.cardValue = null;
					this.exchangeInfo = null;
					this.curCardType = 0;
					this.curSequence = 0;
					this.passwordCard = null;
					this.accountCard = null;
					this.curCardValue = null;

					this.menuIndex = 0;
					reset((byte) 0, (byte) 0, (byte) 0, (byte) 0);
					gameView.gotoNormal();
				} catch (Exception e) {
				}
			}
		} else if (KUtils.isInRect(x,
				y,
				GameView.SCREEN_WIDTH - 5 - down1wh,
				GameView.SCREEN_HEIGHT - down1ht,
				down1wh,
				down1ht)) { // 返回

			// Cancelling clears the same card fields as a successful charge.
			this.cardValue = null;
			this.exchangeInfo = null;
			this.curCardType = 0;
			this.curSequence = 0;
			this.passwordCard = null;
			this.accountCard = null;
			this.curCardValue = null;
			this.menuIndex = 0;
			reset((byte) 0, (byte) 0, (byte) 0, (byte) 0);
			gameView.gotoNormal();
		} else if (KUtils.isInRect(x, y, FONT_WIDTH * 12,img.getHeight()+FONT_HEIGHT +(FONT_HEIGHT >> 1) * 3 * (0), FONT_WIDTH << 3, FONT_HEIGHT)) {
			// 充值数量 row: no action
		} else if (KUtils.isInRect(x, y, FONT_WIDTH * 12,img.getHeight()+FONT_HEIGHT +(FONT_HEIGHT >> 1) * 3 * (1), FONT_WIDTH << 3, FONT_HEIGHT)) {
			// The first tap selects the row. A second tap on the same row opens form 16 for text
			// entry.
			if (menuIndex0 == 1)
			{
				gameView.gameForm = new GameForm(gameView);
				gameView.gameForm.OnForm((byte) 16);
			} else
				menuIndex0 = 1;
		} else if (KUtils.isInRect(x, y, FONT_WIDTH * 12,img.getHeight()+FONT_HEIGHT +(FONT_HEIGHT >> 1) * 3 * (2), FONT_WIDTH << 3, FONT_HEIGHT)) {
			if (menuIndex0 == 2)
			{
				gameView.gameForm = new GameForm(gameView);
				gameView.gameForm.OnForm((byte) 16);
			} else
				menuIndex0 = 2;
		} else if (KUtils.isInRect(x, y, FONT_WIDTH * 12,img.getHeight()+FONT_HEIGHT +(FONT_HEIGHT >> 1) * 3 * (3), FONT_WIDTH << 3, FONT_HEIGHT)) {
			if (menuIndex0 == 3)
			{
				gameView.gameForm = new GameForm(gameView);
				gameView.gameForm.OnForm((byte) 16);
			} else
				menuIndex0 = 3;
		}

	}
	public void OnKeyDown_My_Pawn(int keyCode) {

	}

	public void OnKeyDown_Shop(int keyCode) {

	}

	/**
	 * Releasing the pointer clears the market arrow highlight.
	 */
	public void OnPointerReleased_Trade(int x, int y) {
		isPress = 0;
	}
}
