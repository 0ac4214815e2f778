/*
 * Shows a small centred pop-up list of option labels over the game screen and turns a confirmed
 * choice into a game action. gotoSecondMenu opens it with the labels and a numeric state, and
 * gotoSecondData stores the context vector that the chosen action reads. drawSecondMenu paints the
 * list each frame while isSecond is set. OnPointPress_SecondMenu does the hit testing: a first tap
 * on a row highlights it, and a second tap on the same row closes the menu and runs the action
 * picked by isState and the label text. doBtn separately parses prefixed request strings and
 * routes them to the view, to GameView.gameApp or to gotoX.
 */
package cn.alrinex.liaozhai.client;

import java.util.Vector;

import javax.microedition.lcdui.Image;

public class GameGui2MenuCopy implements IConst {

	/**
	 * Labels, one per row from top to bottom; the row count also sets the pop-up height.
	 */
	public String[] secondMenuText;
	/**
	 * Selects which action branch a confirmed row runs, and so which layout strVec must have; the
	 * press handler acts on 59 to 62, 67 to 77, 114 and 115 on confirm, and on 97 on an outside
	 * tap.
	 */
	public byte isState;
	/**
	 * Index of the highlighted row; reset to 0 on each open, so the first row starts highlighted
	 * and a row's action runs only when a tap hits the row equal to this value.
	 */
	public byte secondIndex;
	/**
	 * Context objects for the current isState, read by position with casts, so their order and
	 * types must match the branch; state 59, for example, needs a byte[], a long[] and a GameItem
	 * at indexes 0 to 2.
	 */
	public Vector strVec;
	public GameView gameView;

	/**
	 * True while the pop-up is shown; when it is false the pointer handlers return 0 and drawing
	 * is skipped.
	 */
	public boolean isSecond;
	public boolean isPress, isTra, isPass;

	/**
	 * Keeps the view, through which every action reaches the other screens and the request
	 * senders.
	 */
	public GameGui2MenuCopy(GameView gv) {
		this.gameView = gv;
	}

	/**
	 * Opens the pop-up with a fresh label set and the first row highlighted; strVec is not reset
	 * here, so a state that reads data needs a matching gotoSecondData call, or the previous
	 * menu's vector is cast instead.
	 */
	public void gotoSecondMenu(String[] menu, boolean _isTra, boolean _isPass, byte _isState) {
		isSecond = true;
		isPass = _isPass;
		isTra = _isTra;
		secondIndex = 0;
		secondMenuText = menu;
		isState = _isState;
	}

	/**
	 * Stores the vector by reference, so changes the caller makes afterwards are seen when the
	 * action runs.
	 */
	public void gotoSecondData(Vector _strVec) {
		strVec = _strVec;
	}

	/**
	 * While open, drags are reported as consumed (-1) so they are not handled further; 0 lets the
	 * caller handle the event.
	 */
	public int OnPointerDragged_SecondMenu(int x, int y) {
		return (isSecond ? -1 : 0);
	}

	/**
	 * Rebuilds the same pop-up rectangle as the press handler, but row actions are done on press;
	 * while open, a release is only reported as consumed.
	 */
	public int OnPointerReleased_SecondMenu(int px, int py) {
		if (!isSecond) {
			return 0;
		}
		Image popupo = GameView.getUiClip(495);
		// Frame geometry shared by the pointer and draw code: the list is five characters wide and
		// one font height per row, and the frame adds two clip widths across and a quarter clip
		// height on top, centred on screen; with a 240-wide screen, a 12-pixel font and a 10-pixel
		// clip, w is 60 and x is (240 - 60 - 20) / 2 = 80.
		int w = FONT_WIDTH * 5;
		int h = secondMenuText.length * FONT_HEIGHT;
		int x = (GameView.SCREEN_WIDTH - w - (popupo.getWidth() << 1)) >> 1;
		int y = (GameView.SCREEN_HEIGHT - h - (popupo.getHeight() >> 2)) >> 1;

		KUtils.isInRect(px, py, x, y, w + (popupo.getWidth() << 1), h + (popupo.getHeight() >> 2));
		return -1;
	}

	/**
	 * Hit test and dispatch; returns 0 when the pop-up is closed, otherwise -1 whether or not an
	 * action ran.
	 */
	public int OnPointPress_SecondMenu(int px, int py) {
		if (!isSecond) {
			return 0;
		}
		Image popupo = GameView.getUiClip(495);
		int w = FONT_WIDTH * 5;
		int h = secondMenuText.length * FONT_HEIGHT;
		int x = (GameView.SCREEN_WIDTH - w - (popupo.getWidth() << 1)) >> 1;
		int y = (GameView.SCREEN_HEIGHT - h - (popupo.getHeight() >> 2)) >> 1;
		// Creates the request helper lazily, since most confirmed branches send through
		// gameView.speUI.
		if (gameView.speUI == null)
			gameView.speUI = new SpecialUI(gameView);
		// A tap in the quarter-clip strip above the first row lies inside the frame but matches no
		// row, so nothing changes.
		if (KUtils.isInRect(px, py, x, y, w + (popupo.getWidth() << 1), h + (popupo.getHeight() >> 2))) {
			for (byte aa = 0; aa < secondMenuText.length; aa++) {
				// Row aa starts a quarter clip height below the frame top and is FONT_HEIGHT tall;
				// with FONT_HEIGHT 16 and a 4-pixel offset, row 2 spans y + 36 to y + 52.
				if (KUtils.isInRect(px, py, x, y + (popupo.getHeight() >> 2) + FONT_HEIGHT * aa, w + (popupo.getWidth() << 1), FONT_HEIGHT)) {
					// Confirming closes the menu before the action runs, and it stays closed even
					// when the label matches no branch of the state.
					if (secondIndex == aa) {
						isSecond = false;
						switch (isState) {
						// State 59: "查看" asks for item details, and "使用" sends a use with page[0]
						// and id[0], then hides the grid, drops its record and clears the current
						// pop-up info.
						case 59:
							byte[] _page = (byte[]) strVec.elementAt(0);
							long[] _langID = (long[]) strVec.elementAt(1);
							GameItem lifePro = (GameItem) strVec.elementAt(2);
							if (secondMenuText[secondIndex].equals("查看")) {
								gameView.speUI.send_Item_Info(GameView.role.readId, lifePro.id);
								break;
							} else if (secondMenuText[secondIndex].equals("使用")) {
								gameView.speUI.send_Life_Item_Used(_page[0], _langID[0], lifePro.id);
								gameView.gameGuiGird.isGird = false;
								gameView.gameGuiGird.record = null;
								gameView.gameGuiPoupo.clearCurPo();
							}
							break;
						// State 60: element 0 is the item; "续费" stores its id in speUI.costObID
						// before sending the renewal request.
						case 60:
							// 续费
							GameItem rene = (GameItem) strVec.elementAt(0);
							if (secondMenuText[secondIndex].equals("查看")) {
								gameView.speUI.send_Item_Info(GameView.role.readId, rene.id);
								break;
							} else if (secondMenuText[secondIndex].equals("续费")) {
								gameView.speUI.costObID = rene.id;
								gameView.speUI.send_Renewal_Info(rene.id);
								gameView.gameGuiGird.isGird = false;
								gameView.gameGuiGird.record = null;
								gameView.gameGuiPoupo.clearCurPo();
							}
							break;
						// State 61: element 0 is the item and element 1 a long[] whose first value
						// goes with the item id in the use request; the grid is then closed as in
						// state 59.
						case 61:
							// //////////坐骑包裹使用///////////////////
							GameItem mountPro = (GameItem) strVec.elementAt(0);
							long[] mountProID = (long[]) strVec.elementAt(1);
							if (secondMenuText[secondIndex].equals("查看")) {
								gameView.speUI.send_Item_Info(GameView.role.readId, mountPro.id);
								break;
							} else if (secondMenuText[secondIndex].equals("使用")) {
								gameView.speUI.send_Mount_Use_Item(mountProID[0], mountPro.id);
								gameView.gameGuiGird.isGird = false;
								gameView.gameGuiGird.record = null;
								gameView.gameGuiPoupo.clearCurPo();
							}
							break;
						// State 62: same layout as 61; the use request passes the item id, its
						// itemize, the long[] value and a false flag.
						case 62:
							// //////////宠物包裹使用///////////////////
							GameItem petPro = (GameItem) strVec.elementAt(0);
							long[] petProID = (long[]) strVec.elementAt(1);
							if (secondMenuText[secondIndex].equals("查看")) {
								gameView.speUI.send_Item_Info(GameView.role.readId, petPro.id);
								break;
							} else if (secondMenuText[secondIndex].equals("使用")) {
								gameView.speUI.send_Pet_Use_Item(petPro.id, petPro.itemize, petProID[0], false);
								gameView.gameGuiGird.isGird = false;
								gameView.gameGuiGird.record = null;
								gameView.gameGuiPoupo.clearCurPo();
							}
							break;
						// State 67: the item is element 1, not 0; "修理" sends a request only for
						// itemType 1, and any other type gets a cue instead.
						case 67:
							/** 修理商店 **/
							GameItem repairObject = (GameItem) strVec.elementAt(1);
							if (secondMenuText[secondIndex].equals("查看")) {
								gameView.speUI.send_Item_Info(GameView.role.readId, repairObject.id);
								break;
							} else if (secondMenuText[secondIndex].equals("修理")) {
								if (repairObject.itemType == 1) {
									gameView.speUI.send_Repair(repairObject.id);
								} else {
									gameView.gameGuiCue.gotoCue("该物品不可修理!", (byte) 0);
								}
								break;
							} else if (secondMenuText[secondIndex].equals("打开")) {
								gameView.speUI.send_Bag_Open((byte) 0, repairObject.id);
								break;
							}
							break;
						// State 68: a single long[] of at least three values; viewing uses [0] and
						// [2], and equipping uses [1] and [2].
						case 68:
							/** 宠物装备包裹 **/
							long[] petEqu = (long[]) strVec.elementAt(0);
							if (secondMenuText[secondIndex].equals("查看")) {
								gameView.speUI.send_Package_Pet_Equip_Info(petEqu[0], 0, petEqu[2]);
								break;
							} else if (secondMenuText[secondIndex].equals("装备")) {
								gameView.speUI.send_Package_Pet_Equip(petEqu[1], petEqu[2]);
								gameView.gameGuiGird.isGird = false;
								gameView.gameGuiGird.record = null;
								gameView.gameGuiPoupo.clearCurPo();
							}
							break;
						// State 69: viewing uses the player id from long[] element 1 instead of
						// the own role id.
						case 69:
							/** 查看其他玩家信息 **/
							GameItem actorObject = (GameItem) strVec.elementAt(0);
							long[] actorID = (long[]) strVec.elementAt(1);
							if (secondMenuText[secondIndex].equals("查看")) {
								gameView.speUI.send_Item_Info(actorID[0], actorObject.id);
							}
							break;
						// State 70: long[] element 0 is narrowed to int for both the study and the
						// view request.
						case 70:
							/***** 帮派技能 ****/
							long[] skilID = (long[]) strVec.elementAt(0);
							if (secondMenuText[secondIndex].equals("学习")) {
								gameView.speUI.send_Gang_Skil_Study((int) skilID[0]);
								break;
							} else if (secondMenuText[secondIndex].equals("查看")) {
								gameView.speUI.send_Gang_Skil_View((int) skilID[0]);
							}
							break;
						// State 71: the member id is long[] element 0; the add-friend request is
						// built as a string with that id appended straight after the digit 6.
						case 71:
							/** 帮会成员 **/
							long[] gangMembersID2 = (long[]) strVec.elementAt(0);
							if (secondMenuText[secondIndex].equals("任免职位")) {
								gameView.speUI.send_Gang_Jobs(gangMembersID2[0]);
							} else if (secondMenuText[secondIndex].equals("逐出帮会")) {
								gameView.speUI.send_Gang_Deport(gangMembersID2[0]);
							} else if (secondMenuText[secondIndex].equals("退出帮会")) {
								gameView.speUI.send_Gang_Level();
							} else if (secondMenuText[secondIndex].equals("查看信息")) {
								gameView.speUI.send_Gang_Member_Info(gangMembersID2[0]);
							} else if (secondMenuText[secondIndex].equals("转让帮主")) {
								gameView.speUI.send_Gang_Transfer(gangMembersID2[0]);
							} else if (secondMenuText[secondIndex].equals("加为好友")) {
								GameView.gameApp.send_Common_UI(IText.BTN_ADDFREND + "&" + 6 + gangMembersID2[0]);
							}
							break;
						// State 72: same single-id layout as 71, and viewing goes out as a string
						// request in the same form.
						case 72:
							/** 帮会邀请我的玩信息 **/
							long[] gangMembersID1 = (long[]) strVec.elementAt(0);
							if (secondMenuText[secondIndex].equals("同意")) {
								gameView.speUI.send_Gang_Agreed(gangMembersID1[0]);
							} else if (secondMenuText[secondIndex].equals("拒绝")) {
								gameView.speUI.send_Gang_Refused(gangMembersID1[0]);
							} else if (secondMenuText[secondIndex].equals("查看")) {
								GameView.gameApp.send_Common_UI(IText.BTN_VIEW + "&" + 6 + gangMembersID1[0]);
							}
							break;
						// State 73: long[] element 0 is the id for both joining and viewing.
						case 73:
							/** 公共帮会信息 未加入帮会状态 **/
							long[] gangMembersID = (long[]) strVec.elementAt(0);
							if (secondMenuText[secondIndex].equals("申请加入")) {
								gameView.speUI.send_Gang_In(gangMembersID[0]);
							} else if (secondMenuText[secondIndex].equals("查看")) {
								gameView.speUI.send_Gang_Info(gangMembersID[0]);
							}
							break;
						case 74:
							// State 74 needs six elements: the package list, a second vector, the
							// current item, a slot grid, a two-byte slot index and a flag array;
							// "卸下" sends slot bagIndex[0] + 1 + (bagIndex[1] << 2), so column 2 of
							// row 1 gives 2 + 1 + 4 = 7.
							Vector packageItems1 = (Vector) strVec.elementAt(0);
							Vector vector = (Vector) strVec.elementAt(1);
							GameItem curItem = (GameItem) strVec.elementAt(2);
							GameItem[][] bagOb = (GameItem[][]) strVec.elementAt(3);
							byte[] bagIndex = (byte[]) strVec.elementAt(4);
							boolean[] isOpenBag = (boolean[]) strVec.elementAt(5);
							// "移动" lists the bags other than the one whose id is the item's
							// withID, below a header row showing the package count, so list row i
							// is bag i - 1; the item and the bag list go to the list menu in mode
							// 0.
							if (secondMenuText[secondIndex].equals("移动")) {
								// 装备移动
								String[] nn = new String[getBagList(packageItems1, curItem.withID).size() + 1];
								nn[0] = "|03背包(" + KUtils.madeAllAngle(packageItems1.size()) + "/４０)";
								for (int i1 = 1; i1 < nn.length; i1++) {
									GameItem tempb = (GameItem) getBagList(packageItems1, curItem.withID).elementAt(i1 - 1);
									nn[i1] = "#" + tempb.iconIndex + "@" + tempb.des.substring(0, tempb.des.indexOf((char) 958));
								}
								Vector<Object> nnb = new Vector<Object>();
								nnb.addElement(curItem);
								nnb.addElement(getBagList(packageItems1, curItem.withID));
								gameView.gameGuiList.gotoListMenu(new String[] { "包裹列表" }, new String[][] { nn }, (byte) 0, false, nnb);
							} else if (secondMenuText[secondIndex].equals("使用")) {
								// 使用
								switch (curItem.itemize) {
								// itemize 6 opens a bag list in mode 1 over all bags, since -1
								// excludes none unless a bag has that id; every other itemize is
								// used directly.
								case 6:
									String[] nn = new String[getBagList(packageItems1, -1).size()];
									for (int i1 = 0; i1 < nn.length; i1++) {
										GameItem tempb = (GameItem) getBagList(packageItems1, -1).elementAt(i1);
										nn[i1] = "#" + tempb.iconIndex + "@" + tempb.des.substring(0, tempb.des.indexOf((char) 958));

									}
									Vector<Object> nnc = new Vector<Object>();
									nnc.addElement(curItem);
									nnc.addElement(getBagList(packageItems1, -1));
									gameView.gameGuiList.gotoListMenu(new String[] { "包裹列表" }, new String[][] { nn }, (byte) 1, false, nnc);
									break;
								default:
									gameView.speUI.send_Package_Use(curItem.id, curItem.itemize, 0);
									break;
								}
							} else if (secondMenuText[secondIndex].equals("装备")) {
								// 背包装备
								gameView.speUI.send_Equ_TakeUp(curItem.id);
							} else if (secondMenuText[secondIndex].equals("卸下")) {
								// 背包装备下
								gameView.speUI.send_Equ_TakeDown((byte) (bagIndex[0] + 1 + (bagIndex[1] << 2)));
							} else if (secondMenuText[secondIndex].equals("丢弃")) {
								// 丢弃
								switch (curItem.itemType) {
								// Discarding only asks for confirmation, always with cue kind 2
								// and code 0x57; the text depends on itemType, and for type 2 also
								// on itemize and useState, where a useState other than 0 or 1
								// shows no prompt.
								case 1:
									// 装备
									gameView.gameGuiCue.gotoCue("是否确定丢弃该装备?", (byte) 2, (byte) 0x57);
									break;
								case 2:
									switch (curItem.itemize) {
									case 2:
										if (curItem.useState == 1) {
											gameView.gameGuiCue.gotoCue("该乾坤袋中有宠物，是否确定丢弃?", (byte) 2, (byte) 0x57);
										} else if (curItem.useState == 0) {
											gameView.gameGuiCue.gotoCue("是否确定丢弃该乾坤袋?", (byte) 2, (byte) 0x57);
										}
										break;
									case 7:
										if (curItem.useState == 1) {
											gameView.gameGuiCue.gotoCue("该包裹中有物品，是否确定丢弃?", (byte) 2, (byte) 0x57);
										} else if (curItem.useState == 0) {
											gameView.gameGuiCue.gotoCue("是否确定丢弃该包裹?", (byte) 2, (byte) 0x57);
										}
										break;
									default:
										gameView.gameGuiCue.gotoCue("是否确定丢弃该物品?", (byte) 2, (byte) 0x57);
										break;
									}
									break;
								case 3: // 任务物品
									gameView.gameGuiCue.gotoCue("是否确定丢弃该作务物品?", (byte) 2, (byte) 0x57);
									break;
								case 4:
									gameView.gameGuiCue.gotoCue("是否确定丢弃该物品?", (byte) 2, (byte) 0x57);
									break;
								}
							} else if (secondMenuText[secondIndex].equals("查看")) {
								// 查看
								gameView.speUI.send_Item_Info(GameView.role.readId, curItem.id);
							} else if (secondMenuText[secondIndex].equals("出售")) {
								// Lists show the text before the char-958 marker; an item counts
								// as unsellable when the four characters starting four after the
								// marker read "不可出售", so with the marker at index 5 the test needs
								// length 13 and compares characters 9 to 12.
								if (curItem.des.indexOf((char) 958) > 0 && curItem.des.length() >= curItem.des.indexOf((char) 958) + 8
										&& curItem.des.substring(curItem.des.indexOf((char) 958) + 4, curItem.des.indexOf((char) 958) + 8).equals("不可出售")) {
									gameView.gameGuiCue.gotoCue("对不起,该物品不可出售.", (byte) 0);
								} else {
									// A stack opens a quantity entry that defaults to the whole
									// stack; a single item is sold at once and the bag flag is
									// cleared.
									if (curItem.num > 1) {
										gameView.gameGuiSetNum.gotoSetNum("出售:" + curItem.des.substring(0, curItem.des.indexOf((char) 958)), curItem.num, curItem.num, 20, null, null, new String[] { IText.BTN_SELL + "&" + 6 + curItem.id + "&" + 1 }, null);
									} else {
										GameView.gameApp.send_Common_UI(IText.BTN_SELL + "&" + 6 + curItem.id + "&" + 1 + 1);
										gameView.speUI.isOpenBag = false;
									}
								}
								gameView.speUI.clearCuePo();
							} else if (secondMenuText[secondIndex].equals("寄售物品")) {
								gameView.gameForm = new GameForm(gameView);
								gameView.gameForm.OnForm((byte) 12);
							} else if (secondMenuText[secondIndex].equals("添加")) {
								// 交易添加物品
								if (GameView.gameState == 31) {
									// Adding to a trade works only in game state 31; isOpenBag[0]
									// blocks it, and the trade row bagOb[0] counts as full only
									// when none of its slots is null.
									if (isOpenBag[0]) {
										gameView.gameGuiCue.gotoCue("交易已锁定，无法添加物品.", (byte) 0);
									} else {
										boolean isFull = true;
										for (int i1 = 0; i1 < bagOb[0].length; i1++) {
											if (bagOb[0][i1] == null) {
												isFull = false;
											}
										}
										if (isFull) {
											gameView.gameGuiCue.gotoCue("交易栏已满，请先移除物品.", (byte) 0);
										} else {
											// A single item is checked against the trade row by id
											// and then by binding before the add request; a stack
											// opens a quantity entry from 1 to its count, holding
											// a copy of the item next to the original.
											if (curItem.num <= 1) {
												boolean isAdded = false;
												for (int i1 = 0; i1 < bagOb[0].length; i1++) {
													if (bagOb[0][i1] != null) {
														if (bagOb[0][i1].id == curItem.id) {
															gameView.gameGuiCue.gotoCue("该物品已添加!", (byte) 0);
															isAdded = true;
															break;
														}
													}
												}
												if (curItem.isBinding != 0) {
													gameView.gameGuiCue.gotoCue("该物品已绑定,无法交易！", (byte) 0);
												} else if (curItem.isBinding != 0) {
													gameView.gameGuiCue.gotoCue("该物品已加锁,无法交易！", (byte) 0);
												} else if (!isAdded) {
													gameView.speUI.send_Trade_Opertion((byte) 0, (byte) 0, curItem, 0, null);
												}
											} else {
												GameItem tmpaddItem = new GameItem(curItem);
												gameView.gameGuiSetNum.gotoSetNum("请输入数量:", 1, curItem.num, 81, null, new int[1], null, new GameItem[] { tmpaddItem, curItem });
											}
										}
									}
								}
							} else if (secondMenuText[secondIndex].equals("放入宠物")) {
								gameView.speUI.send_Pet_Put((byte) 0, 0, 0);
							} else if (secondMenuText[secondIndex].equals("取出宠物")) {
								gameView.speUI.send_Pet_Get(curItem.id);
							} else if (secondMenuText[secondIndex].equals("存入")) {
								// Storing one item sends at once; a stack asks for a count first.
								if (curItem.num <= 1) {
									gameView.speUI.send_Operation_Pawn(true, curItem.id, curItem.num);
								} else {
									gameView.gameGuiSetNum.gotoSetNum("存入" + curItem.des.substring(0, curItem.des.indexOf((char) 958)), 1, curItem.num, 0, new long[] { curItem.id }, new int[1], null, null);
								}
							}
							break;
						case 75:
							// State 75 layout: the package list, the current item and a two-byte
							// index; "卸下" there sends packageIndex[0] + 1 + packageIndex[1] * 6,
							// so column 2 of row 1 is slot 9; while speUI.isAuc is set, only view,
							// open and consign are handled.
							Vector packageItems = (Vector) strVec.elementAt(0);
							GameItem curOb = (GameItem) strVec.elementAt(1);
							byte[] packageIndex = (byte[]) strVec.elementAt(2);
							if (gameView.speUI.isAuc) {
								if (secondMenuText[secondIndex].equals("查看")) {
									gameView.speUI.send_Item_Info(GameView.role.readId, curOb.id);
								} else if (secondMenuText[secondIndex].equals("打开")) {
									gameView.speUI.send_Bag_Open((byte) 0, curOb.id);
								} else if (secondMenuText[secondIndex].equals("寄售物品")) {
									gameView.gameForm = new GameForm(gameView);
									gameView.gameForm.OnForm((byte) 12);
								}
								break;
							}
							// Unlike state 74, the list has no header row, and an empty result
							// shows a cue instead of a list.
							if (secondMenuText[secondIndex].equals("移动")) {
								// 装备移动
								Vector nn = getBagList(packageItems, curOb.withID);
								if (nn.size() > 0) {
									String[] nna = new String[nn.size()];
									for (int i1 = 0; i1 < nna.length; i1++) {
										GameItem tempa = (GameItem) nn.elementAt(i1);
										nna[i1] = "#" + tempa.iconIndex + "@" + tempa.des.substring(0, tempa.des.indexOf((char) 958));
									}
									Vector nnb = new Vector<Object>();
									nnb.addElement(curOb);
									nnb.addElement(nn);
									gameView.gameGuiList.gotoListMenu(new String[] { "包裹列表" }, new String[][] { nna }, (byte) 0, false, nnb);
								} else {
									gameView.gameGuiCue.gotoCue("没有包裹", (byte) 0);
								}
							} else if (secondMenuText[secondIndex].equals("使用")) {
								// 使用
								switch (curOb.itemize) {
								// itemize 6 lists the bags other than the item's own (withID) in
								// mode 1, the grouped itemize values below send a pet put request,
								// and anything else is used directly.
								case 6:
									Vector nn = getBagList(packageItems, curOb.withID);
									if (nn.size() > 0) {
										String[] nna = new String[nn.size()];
										for (int i1 = 0; i1 < nna.length; i1++) {
											GameItem tempa = (GameItem) nn.elementAt(i1);
											nna[i1] = "#" + tempa.iconIndex + "@" + tempa.des.substring(0, tempa.des.indexOf((char) 958));
										}
										Vector mm = getBagList(packageItems, curOb.withID);
										Vector<Object> nnc = new Vector<Object>();
										nnc.addElement(curOb);
										nnc.addElement(mm);
										gameView.gameGuiList.gotoListMenu(new String[] { "包裹列表" }, new String[][] { nna }, (byte) 1, false, nnc);
									} else {
										gameView.gameGuiCue.gotoCue("没有包裹", (byte) 0);
									}
									break;
								case 13:
								case 31:
								case 32:
								case 44:
								case 45:
								case 48:
									gameView.speUI.send_Pet_Put((byte) 0, 0, 0);
									break;
								default:
									gameView.speUI.send_Package_Use(curOb.id, curOb.itemize, 0);
									break;
								}
							} else if (secondMenuText[secondIndex].equals("装备")) {
								// 背包装备
								gameView.speUI.send_Equ_TakeUp(curOb.id);
							} else if (secondMenuText[secondIndex].equals("卸下")) {
								// 背包装备下
								gameView.speUI.send_Equ_TakeDown((byte) (packageIndex[0] + 1 + packageIndex[1] * 6));
							} else if (secondMenuText[secondIndex].equals("丢弃")) {
								// 丢弃
								switch (curOb.itemType) {
								case 1:
									// 装备
									gameView.gameGuiCue.gotoCue("是否确定丢弃该装备?", (byte) 2, (byte) 0x57);
									break;
								case 2:
									switch (curOb.itemize) {
									case 2:
										if (curOb.useState == 1) {
											gameView.gameGuiCue.gotoCue("该乾坤袋中有宠物，是否确定丢弃?", (byte) 2, (byte) 0x57);
										} else if (curOb.useState == 0) {
											gameView.gameGuiCue.gotoCue("是否确定丢弃该乾坤袋?", (byte) 2, (byte) 0x57);
										}
										break;
									case 7:
										if (curOb.useState == 1) {
											gameView.gameGuiCue.gotoCue("该包裹中有物品，是否确定丢弃?", (byte) 2, (byte) 0x57);
										} else if (curOb.useState == 0) {
											gameView.gameGuiCue.gotoCue("是否确定丢弃该包裹?", (byte) 2, (byte) 0x57);
										}
										break;
									default:
										gameView.gameGuiCue.gotoCue("是否确定丢弃该物品?", (byte) 2, (byte) 0x57);
										break;
									}
									break;
								case 3: // 任务物品
									gameView.gameGuiCue.gotoCue("是否确定丢弃该作务物品?", (byte) 2, (byte) 0x57);
									break;
								case 4:
									gameView.gameGuiCue.gotoCue("是否确定丢弃该物品?", (byte) 2, (byte) 0x57);
									break;
								}
							} else if (secondMenuText[secondIndex].equals("查看")) {
								// Equipment with itemType 1, itemize other than 11 and useState 1
								// is viewed through the pet equipment info request; every other
								// item through plain item info.
								if (curOb.itemType == 1 && curOb.itemize != 11 && curOb.useState == 1) {
									gameView.speUI.send_Package_Pet_Equip_Info(GameView.role.readId, 0, curOb.id);
								} else {
									gameView.speUI.send_Item_Info(GameView.role.readId, curOb.id);
								}
							} else if (secondMenuText[secondIndex].equals("打开")) {
								gameView.speUI.send_Bag_Open((byte) 0, curOb.id);
							} else if (secondMenuText[secondIndex].equals("放入宠物")) {
								gameView.speUI.send_Pet_Put((byte) 0, 0, 0);
							} else if (secondMenuText[secondIndex].equals("取出宠物")) {
								gameView.speUI.send_Pet_Get(curOb.id);
							} else if (secondMenuText[secondIndex].equals("开始修炼")) {
								gameView.speUI.send_Package_Cultivation(curOb.id);
							} else if (secondMenuText[secondIndex].equals("结束修炼")) {
								gameView.speUI.send_Package_End_Cultivation((byte) 0, curOb.id);
							}
							break;
						case 76:
							// State 76: defineOb holds row 0 for the main item, row 1 for second
							// slots and row 2 for an optional third item (-1 when empty); myMade
							// is the player's list, refineType[0] picks the refine kind, and
							// refineMenuIndex holds column, row and a flag that is 0 when the
							// cursor is in the player list.
							GameItem[][] defineOb = (GameItem[][]) strVec.elementAt(0);
							Vector myMade = (Vector) strVec.elementAt(1);
							GameItem myObject = (GameItem) strVec.elementAt(2);
							int[] refineType = (int[]) strVec.elementAt(3);
							byte[] refineMenuIndex = (byte[]) strVec.elementAt(4);
							if (secondMenuText[secondIndex].equals("查看")) {
								if (refineMenuIndex[2] == 0) {
									if (myObject != null) {
										gameView.speUI.send_Item_Info(GameView.role.readId, myObject.id);
									}
								} else {
									if (defineOb[refineMenuIndex[1]] != null && defineOb[refineMenuIndex[1]][0] != null) {
										gameView.speUI.send_Item_Info(GameView.role.readId, defineOb[refineMenuIndex[1]][0].id);
									}
								}
							} else if (secondMenuText[secondIndex].equals("添加")) {
								// Adding puts a new GameItem built from the chosen one into a
								// slot, so the list entry and the slot are separate objects.
								if (myObject != null) {
									switch (myObject.itemType) {
									case 1:
										// 装备
										if (myObject != null) {
											// Kind 9 first asks which of three split types to use,
											// through list mode 4; kind 10 fills row 1 from the
											// hole states, empty for 0 and 1 and an item with id
											// 10000 carrying the hole text for 2.
											if (refineType[0] == 9) {
												Vector nnl = new Vector<Object>();
												nnl.addElement(myObject);
												nnl.addElement(defineOb);
												String[][] sp = new String[][] {
														{ "分解成人物装备材料",
																"分解成宠物装备材料", "分解成强化,改良材料" } };
												gameView.gameGuiList.gotoListMenu(new String[] { "选择分解类型" }, sp, (byte) 4, false, nnl);
											} else if (refineType[0] == 10) {
												defineOb[0][0] = new GameItem(myObject);
												for (byte i1 = 0; i1 < defineOb[0][0].holeStaus.length; i1++) {
													switch (defineOb[0][0].holeStaus[i1]) {
													case 0:
														defineOb[1][i1] = null;
														break;
													case 1:
														defineOb[1][i1] = null;
														break;
													case 2:
														defineOb[1][i1] = new GameItem(10000L, null, (byte) 20, (short) 53,
																(byte) 1, defineOb[0][0].holeDes[i1], (byte) 0,
																(byte) 2, (byte) 0);
														break;
													}
												}
												myMade.removeElement(myObject);
											} else {
												defineOb[0][0] = new GameItem(myObject);
												myMade.removeElement(myObject);
											}
										}
										break;
									case 2:
										// The first itemize group goes to row 1, or to row 0 when
										// the kind is 6, 7 or 8 and row 0 is empty, and the second
										// group goes to row 2; afterwards the source stack loses
										// one, and a last single item is hidden and removed from
										// the list.
										if (myObject != null) {
											switch (myObject.itemize) {
											case 3:
											case 14:
											case 16:
											case 18:
											case 20:
											case 37:
												if (refineType[0] == 6 || refineType[0] == 7 || refineType[0] == 8) {
													if (defineOb[0][0] != null) {
														defineOb[1][0] = new GameItem(myObject);
													} else {
														defineOb[0][0] = new GameItem(myObject);
													}
												} else {
													defineOb[1][0] = new GameItem(myObject);
												}
												break;
											case 15:
											case 17:
											case 19:
											case 21:
											case 22:
											case 38:
												defineOb[2][0] = new GameItem(myObject);
												break;
											}
											if (myObject.num <= 1) {
												myObject.isShow = false;
												myMade.removeElement(myObject);
											} else {
												myObject.num--;
											}
										}
										break;
									}
									// Refreshes the preview after each add: kind 10 needs rows 0
									// and 2 and sends a removal for the first filled hole,
									// numbered from 1; other kinds need rows 0 and 1 and otherwise
									// zero price and rate; any exception here is caught and
									// dropped.
									try {
										switch (refineType[0]) {
										case 10:
											if (defineOb[0][0] != null && defineOb[2][0] != null) {
												for (byte i1 = 0; i1 < defineOb[1].length; i1++) {
													if (defineOb[1][i1] != null) {
														gameView.speUI.send_Remove_Inlay_Stone_Data(defineOb[0][0].id, (byte) (i1 + 1), defineOb[2][0].id);
														break;
													}
												}
											}
											break;
										default:
											if (defineOb[0][0] != null && defineOb[1][0] != null) {
												gameView.speUI.send_Refine_Data(defineOb[0][0].id, defineOb[1][0].id, defineOb[2][0] == null ? -1 : defineOb[2][0].id, refineType[0]);
											} else {
												gameView.speUI.definePrice = 0;
												gameView.speUI.defineRate = 0;
											}
											break;
										}
									} catch (Exception e) {
									}
								}
							} else if (secondMenuText[secondIndex].equals("卸下")) {
								// Removing from a slot returns the item to the player list,
								// merging by id into an existing stack (count + 1) or adding it
								// back with a count of 1, then empties the slot; with the cursor
								// in the player list nothing is removed.
								boolean isNewOne = true;
								if (refineMenuIndex[2] != 0) {
									if (defineOb[refineMenuIndex[1]][0] != null) {
										for (int i1 = 0; i1 < myMade.size(); i1++) {
											GameItem refineTemp = (GameItem) myMade.elementAt(i1);
											if (defineOb[refineMenuIndex[1]][0].id == refineTemp.id) {
												refineTemp.num++;
												isNewOne = false;
												break;
											}
										}
										if (isNewOne) {
											defineOb[refineMenuIndex[1]][0].num = 1;
											myMade.addElement(defineOb[refineMenuIndex[1]][0]);
										}
										defineOb[refineMenuIndex[1]][0] = null;
									}
								}
								// After a removal, kind 10 with an empty main slot clears every
								// hole slot and zeroes price and rate; other kinds refresh the
								// same way as after adding.
								switch (refineType[0]) {
								case 10:
									if (defineOb[0][0] == null) {
										gameView.speUI.definePrice = 0;
										gameView.speUI.defineRate = 0;
										for (int i1 = 0; i1 < defineOb[1].length; i1++) {
											defineOb[1][i1] = null;
										}
									}
									break;
								default:
									if (defineOb[0][0] != null && defineOb[1][0] != null) {
										gameView.speUI.send_Refine_Data(defineOb[0][0].id, defineOb[1][0].id, defineOb[2][0] == null ? -1 : defineOb[2][0].id, refineType[0]);
									} else {
										gameView.speUI.definePrice = 0;
										gameView.speUI.defineRate = 0;
									}
									break;
								}
							} else if (secondMenuText[secondIndex].equals("选中")) {
								// Selection is exclusive over the first three row-1 slots; the
								// chosen column is stored in speUI.defineSelect only when that
								// slot holds an item.
								for (int i1 = 0; i1 < 3; i1++) {
									if (defineOb[1][i1] != null) {
										defineOb[1][i1].selected = false;
									}
								}
								if (defineOb[1][refineMenuIndex[0]] != null) {
									defineOb[1][refineMenuIndex[0]].selected = true;
									gameView.speUI.defineSelect = refineMenuIndex[0];
								}
							}
							// With the cursor in the player list, the item under it gets a detail
							// pop-up; otherwise the pop-up is cleared.
							if (refineMenuIndex[2] == 0) {
								byte b = refineMenuIndex[1];

								// The list is 4 columns wide on 427x320 screens and 5 otherwise,
								// so with 5 columns row 1, column 2 is index 7; an index past the
								// end of the list clears the pop-up.
								int index = (GameView.is427X320 ? 4 : 5) * b + refineMenuIndex[0];
								if (index < myMade.size()) {
									// Each column moves right from screen centre by the cell clip
									// width plus half a font width, and each row moves down from
									// the header clip height plus a font height by the cell height
									// plus half a font height; the pop-up is placed 42 pixels
									// below that point.
									int x0 = (GameView.SCREEN_WIDTH >> 1) + (GameView.getUiClip(535).getWidth() + (FONT_WIDTH >> 1)) * refineMenuIndex[0];

									int y0 = (GameView.getUiClip(835).getHeight() + FONT_HEIGHT) + (GameView.getUiClip(535).getHeight() + (FONT_HEIGHT >> 1)) * refineMenuIndex[1];

									GameItem refineTemp = (GameItem) myMade.elementAt(index);
									gameView.speUI.gotoItem(refineTemp, x0, y0 + 42);
								} else {
									gameView.speUI.clearCuePo();
								}
							} else {
								gameView.speUI.clearCuePo();
							}
							break;
						case 77:
							// State 77: gangWarMenuIndex[0] picks which id of the long[] is
							// viewed.
							long[] gangWarID = (long[]) strVec.elementAt(0);
							byte[] gangWarMenuIndex = (byte[]) strVec.elementAt(1);
							if (secondMenuText[secondIndex].equals("查看帮会")) {
								gameView.speUI.send_Gang_Info(gangWarID[gangWarMenuIndex[0]]);
							}
							break;
						case 115:
							// State 115 reads no data from strVec.
							if (secondMenuText[secondIndex].equals("取出")) {
								gameView.speUI.send_Vip_Pet_Take();
							} else if (secondMenuText[secondIndex].equals("存入")) {
								gameView.speUI.send_Vip_Pet_Save();
							}
							break;
						// State 114: the first value of the byte[] at element 0 indexes the long[]
						// of member ids at element 1; requests about the own role append its id
						// after "&6" and its name after "&8", and requests about a member append
						// only the chosen id.
						case 114:
							/**
							 * 解散队伍\队员退出 \ 归队\转让队长\驱逐\暂离
							 */
							byte[] no = (byte[]) strVec.elementAt(0);
							long[] myTeamID = (long[]) strVec.elementAt(1);
							String _request;
							if (secondMenuText[secondIndex].equals("解散队伍")) {
								// 解散队伍
								_request = "S:510124&10&6" + GameView.role.readId + "&8" + GameView.role.name;
								GameView.gameApp.send_Common_UI(_request);

							} else if (secondMenuText[secondIndex].equals("退出队伍")) {
								// 队员退出
								_request = "S:510125&10&6" + GameView.role.readId + "&8" + GameView.role.name;
								GameView.gameApp.send_Common_UI(_request);
							} else if (secondMenuText[secondIndex].equals("归队")) {
								// 归队
								_request = "S:510130&10&6" + GameView.role.readId + "&8" + GameView.role.name;
								GameView.gameApp.send_Common_UI(_request);
							} else if (secondMenuText[secondIndex].equals("转让队长")) {
								// 转让队长
								_request = "S:510127&10&6" + myTeamID[no[0]];
								GameView.gameApp.send_Common_UI(_request);
							} else if (secondMenuText[secondIndex].equals("驱逐")) {
								// 驱逐
								_request = "S:510123&10&6" + myTeamID[no[0]];
								GameView.gameApp.send_Common_UI(_request);
							} else if (secondMenuText[secondIndex].equals("暂离")) {
								_request = "S:510129&10&6" + GameView.role.readId + "&8" + GameView.role.name;
								GameView.gameApp.send_Common_UI(_request);
							}
							break;
						}
						// Confirmed: leave the row loop without updating secondIndex.
						break;
					}
					// first tap on a row only selects it
					secondIndex = aa;
					break;
				}
			}
		} else {
			// A tap outside the frame closes the menu without running a row; state 97 returns to
			// the war menu for role_pet.
			isSecond = false;
			switch (isState) {
			case 97:
				gameView.gameWar.gotoMenu(gameView.gameWar.role_pet);
				break;
			}
			// During the guide, the guide is set again at the current step, and the step is then
			// moved back by one, never below 0.
			if (gameView.isGuide) {
				gameView.setGuide(true, gameView.guideStep, gameView.guideType);
				gameView.guideStep--;
				gameView.guideStep = gameView.guideStep <= 0 ? (byte) 0 : gameView.guideStep;
			}
		}
		return -1;
	}

	/**
	 * Draws only while open: the frame, a drawAlphaRect bar over row secondIndex, then the labels
	 * centred in the frame width, starting a quarter clip height down.
	 */
	public void drawSecondMenu() {
		if (isSecond) {
			Image img = GameView.getUiClip(495);
			int w = FONT_WIDTH * 5;
			int h = secondMenuText.length * FONT_HEIGHT;
			int x = (GameView.SCREEN_WIDTH - w - (img.getWidth() << 1)) >> 1;
			int y = (GameView.SCREEN_HEIGHT - h - (img.getHeight() >> 2)) >> 1;
			GameUI.draw_Frame(null, x, y, w, h);
			GameUI.drawAlphaRect(GameView.g, x, y + (img.getHeight() >> 2) + secondIndex * FONT_HEIGHT, w + (img.getWidth() << 1), FONT_HEIGHT, true);
			GameUI.drawStrings(secondMenuText, x + (w >> 1) + img.getWidth(), y + (img.getHeight() >> 2), (byte) 1, 0x11);
			// For guide types 1, 2, 3, 6 and 7 at steps 1 to 3, a guide marker covers the first
			// row, two rows tall and starting half a row above it.
			if (gameView.isGuide) {
				switch (gameView.guideType) {
				case 1:
				case 2:
				case 3:
				case 6:
				case 7:
					if (gameView.isGuide && (gameView.guideStep == 1 || gameView.guideStep == 3 || gameView.guideStep == 2)) {
						GameUI.drawGuide(x, y + (img.getHeight() >> 2) - (FONT_HEIGHT >> 1), w + (img.getWidth() << 1), FONT_HEIGHT << 1, (byte) 3);
					}
					break;
				}
			}
		}
	}

	/**
	 * Null, empty and unmatched type characters do nothing, and "返回" returns to the normal view;
	 * any other string needs ':' at index 1, with its first character as the type, and a
	 * one-character string reaches charAt(1) and throws.
	 */
	public void doBtn(String _request, byte[] _menuIndex) {

		if (_request != null && !_request.equals("")) {
			if (_request.equals("返回")) {
				gameView.gotoNormal();
			} else {
				char strType = _request.charAt(0);
				String[] refers;
				if (_request.charAt(1) == ':') {
					switch (strType) {
					case 'L':
						// 'L' and 'G' parse the number from index 3 up to the first '&' or the
						// end, skipping the character at index 2, so digits "12" starting at index
						// 3 give state 12; values above 127 wrap when cast to byte.
						int temp = _request.indexOf('&');
						byte gameState = (byte) Integer.parseInt(temp != -1 ? _request.substring(3, temp) : _request.substring(3));
						gameView.OnSwitch(gameState);
						break;
					case 'S':
						GameView.gameApp.send_Common_UI(_request);
						break;
					case 'T':

						// 'T' splits the text after "T:" on '&', and the first two fields become
						// the short and byte arguments of send_Npc_InterActive.
						refers = GameUI.strSplit(_request.substring(2, _request.length()), "&");
						GameView.gameApp.send_Npc_InterActive((short) Integer.parseInt(refers[0]), (byte) Integer.parseInt(refers[1]), null);
						break;
					case 'G':
						temp = _request.indexOf('&');
						byte state = (byte) Integer.parseInt(temp != -1 ? _request.substring(3, temp) : _request.substring(3));
						// 'G' hands the two entries of the menu index to gotoX, which reads the
						// strVec field.
						gotoX(state, strVec, _menuIndex[0], _menuIndex[1]);
						break;
					}
				}
			}
		}
	}

	/**
	 * State 0 reads the text and request grids from strVec elements 1 and 2, so the vector must
	 * still hold six entries; the request cell's characters from index 1 up to the first '&' are
	 * parsed as a long id, and a chat of kind 6 opens with the cell text and that id.
	 */
	private void gotoX(byte state, Vector _strVec, byte _index, byte _cellindex) {
		switch (state) {
		case 0:
			byte[] bs = (byte[]) strVec.elementAt(0);
			String[][] _cellText = (String[][]) strVec.elementAt(1);
			String[][] _cellRequest = (String[][]) strVec.elementAt(2);
			int[][] is = (int[][]) strVec.elementAt(3);
			String[][] ss = (String[][]) strVec.elementAt(4);
			String[][] ss1 = (String[][]) strVec.elementAt(5);

			int tamp = _cellRequest[_index][_cellindex].indexOf('&');
			if (_cellindex < _cellRequest[_index].length) {
				long destId = Long.parseLong(_cellRequest[_index][_cellindex].substring(1, tamp));
				gameView.gameChat.gotoChat((byte) 6, _cellText[_index][_cellindex], destId, true, "");
			}

			break;
		}

	}

	/**
	 * Builds a new vector, in list order, of the bags in the list (items with itemType 2 and
	 * itemize 7), leaving out any whose id equals id; -1 keeps all of them unless a bag has that
	 * id, and an empty input gives an empty vector.
	 */
	public Vector getBagList(Vector _packageItem, long id) {
		Vector bag = new Vector();
		for (int i = 0; i < _packageItem.size(); i++) {
			GameItem temp = (GameItem) _packageItem.elementAt(i);
			if (temp.itemType == 2 && temp.itemize == 7) {
				if (temp.id != id) {
					bag.addElement(temp);
				}
			}
		}
		return bag;
	}
}
