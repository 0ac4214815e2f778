/*
 * Shows a small centred pop-up list of action labels over the game screen and turns a confirmed
 * tap into the matching game action. A caller opens it with gotoSecondMenu, which sets the labels
 * and a state code, and supplies a positional Vector of context objects with gotoSecondData; the
 * press handler reads that Vector in the layout the state code implies. A press on a row first
 * selects it, and a second press on the same row closes the menu and runs the action; a press
 * outside the pop-up closes it without action. drawSecondMenu and the pointer handlers compute the
 * same centred rectangle from the font size and one UI image, so drawing and hit-testing line up.
 * doBtn parses prefixed request strings that some menu payloads carry.
 */
package cn.alrinex.liaozhai.client;

import java.util.Vector;

import javax.microedition.lcdui.Image;

public class GameGui2Menu implements IConst {
	/**
	 * True while the pop-up is open; the pointer handlers return 0 and drawSecondMenu draws
	 * nothing while it is false, and a confirmed choice or an outside press sets it back to false.
	 */
	public boolean isSecond;
	/**
	 * Row currently highlighted, reset to 0 on each open; a press on a different row only moves it
	 * here, so the action always runs for the row stored in this field.
	 */
	public byte secondIndex;
	/**
	 * Labels, one per row; the handlers compare the chosen label with fixed strings, so within a
	 * state the label text itself decides which action runs.
	 */
	public String[] secondMenuText;
	/**
	 * Positional context for the current state code: each case casts elementAt(0), elementAt(1)
	 * and so on to fixed types, so the caller must build it in exactly that order or the cast
	 * throws ClassCastException.
	 */
	public Vector strVec;
	/**
	 * State code that picks the branch in OnPointPress_SecondMenu; a code with no case closes the
	 * menu without any action.
	 */
	public byte isState;
	public boolean isPress;
	public boolean isTra;
	public boolean isPass;
	public GameView gameView;

	/**
	 * Keeps the view that every action is routed through; no other field is set until
	 * gotoSecondMenu runs.
	 */
	public GameGui2Menu(GameView gv) {
		this.gameView = gv;
	}

	/**
	 * Opens the menu with a fresh selection on row 0. It does not touch strVec, so gotoSecondData
	 * must also be called with the payload for _isState before the user confirms a row, or the
	 * handler reads an older payload or null.
	 */
	public void gotoSecondMenu(String[] _secondMenuText, boolean _isTra,
			boolean _isPass, byte _isState) {
		this.isSecond = true;
		this.isPass = _isPass;
		this.isTra = _isTra;
		this.secondIndex = 0;
		this.secondMenuText = _secondMenuText;
		this.isState = _isState;
	}

	/**
	 * Kept as given, so later changes by the caller to the Vector or the arrays inside it are seen
	 * by the handlers, and handlers that update those arrays change the caller's data.
	 */
	public void gotoSecondData(Vector _strVec) {
		this.strVec = _strVec;
	}

	/**
	 * Drags never change the selection; the result is 0 when the menu is closed and -1 when it is
	 * open, which lets a caller tell whether the menu was showing.
	 */
	public int OnPointerDragged_SecondMenu(int px, int py) {

		if (isSecond == false) {
			return 0;
		}

		return -1;
	}

	/**
	 * Same 0 / -1 result as the drag handler; selection and actions happen only on press, so a
	 * release never changes any state here.
	 */
	public int OnPointerReleased_SecondMenu(int px, int py) {
		if (isSecond == false) {
			return 0;
		}

		Image popup = GameView.getUiClip(495);
		int w = FONT_WIDTH * 5;
		int h = this.secondMenuText.length * FONT_HEIGHT;
		// x centres a box of width w plus two image widths, and y centres h plus a quarter of the
		// image height. For example, SCREEN_WIDTH 240, FONT_WIDTH 12 and an image width of 10 give
		// w 60 and x = (240 - 60 - 20) >> 1 = 80.
		int x = (GameView.SCREEN_WIDTH - w - (popup.getWidth() << 1)) >> 1;
		int y = (GameView.SCREEN_HEIGHT - h - (popup.getHeight() >> 2)) >> 1;

		KUtils.isInRect(px, py, x, y, w + (popup.getWidth() << 1), h
				+ (popup.getHeight() >> 2));

		return -1;
	}

	public int OnPointPress_SecondMenu(int px, int py) {
		if (isSecond == false) {
			return 0;
		}

		// Same rectangle as drawSecondMenu: the full box is w plus two image widths wide and h
		// plus a quarter image height tall, and rows begin a quarter image height below y.
		Image popup = GameView.getUiClip(495);
		int w = FONT_WIDTH * 5;
		int h = this.secondMenuText.length * FONT_HEIGHT;
		int x = (GameView.SCREEN_WIDTH - w - (popup.getWidth() << 1)) >> 1;
		int y = (GameView.SCREEN_HEIGHT - h - (popup.getHeight() >> 2)) >> 1;

		// Created before any branch so the send_ calls on speUI below have an object to call.
		if (gameView.speUI == null) {
			gameView.speUI = new SpecialUI(gameView);
		}

		// A press inside the box looks for a row; a press outside goes to the else branch that
		// closes the menu.
		if (KUtils.isInRect(px, py, x, y, w + (popup.getWidth() << 1), h
				+ (popup.getHeight() >> 2))) {
			for (byte i = 0; i < this.secondMenuText.length; i++) {
				// Row i spans FONT_HEIGHT pixels starting a quarter image height below y; for
				// example, with FONT_HEIGHT 16 and an image height of 20, row 2 starts at y + 5 +
				// 32 = y + 37 and covers 16 pixels.
				if (KUtils.isInRect(px, py, x, y + (popup.getHeight() >> 2)
						+ FONT_HEIGHT * i, w + (popup.getWidth() << 1),
						FONT_HEIGHT)) {
					// 第一次点击只选中该项，再次点击同一项才执行
					if (this.secondIndex != i) {
						this.secondIndex = i;
					} else {
						// Cleared before dispatch, so any dialog opened by the action below takes
						// over from this menu, and a break out of a case still leaves it closed.
						this.isSecond = false;

						switch (this.isState) {
						case 2: {
							// Payload for this state: role name at 0 and role id array at 1.
							String _roleName = (String) strVec.elementAt(0);
							long[] _roleID = (long[]) strVec.elementAt(1);
							if (secondMenuText[secondIndex].equals("删除角色")) {
								// The confirmation cue of type 2 with code 1 gets the id array as
								// its data, so the deletion request comes from the cue after it is
								// accepted.
								gameView.gameGuiCue.gotoCue("确认删除"
										+ _roleName, (byte) 2, (byte) 1);
								Vector nnc = new Vector();
								nnc.addElement(_roleID);
								gameView.gameGuiCue.gotoCueData(nnc);
							} else if (secondMenuText[secondIndex]
									.equals("角色登入")) {
								gameView.gotoGame(_roleID[0]);
							}
							break;
						}
						case 63: {
							// Payload: item at 0 and a byte array at 1 whose first entry picks the
							// info request for "查看": 1 asks for the role's bag item info, 0 for
							// gang goods info.
							GameItem gangObject = (GameItem) strVec
									.elementAt(0);
							byte[] gangObjectType = (byte[]) strVec
									.elementAt(1);
							if (secondMenuText[secondIndex].equals("购买")) {
								// Buying opens a quantity prompt from 1 to 99 with code 73; the
								// title is the part of des before the first char 958, so des must
								// contain that char or substring throws.
								gameView.gameGuiSetNum.gotoSetNum("购买:"
										+ gangObject.des.substring(0,
												gangObject.des.indexOf(958)),
										1, 99, 73, null, null,
										null, new GameItem[] { gangObject });
							} else if (secondMenuText[secondIndex]
									.equals("打开")) {
								gameView.speUI.send_Bag_Open((byte) 0,
										gangObject.id);
							} else if (secondMenuText[secondIndex]
									.equals("查看")) {
								if (gangObjectType[0] == 1) {
									if (gangObject != null) {
										gameView.speUI.send_Item_Info(
												GameView.role.readId,
												gangObject.id);
									}
								} else if (gangObjectType[0] == 0) {
									if (gangObject != null) {
										gameView.speUI
												.send_Gang_Goods_Info((short) gangObject.id);
									}
								}
							}
							break;
						}
						case 64: {
							// Payload order: candidate pet list, the two slot actors, an id array
							// and a menu index array; for "查看", index 0 sends the role's own id
							// and any other index sends artificeID[0].
							Vector artificeList = (Vector) strVec.elementAt(0);
							GameActor[] artifice = (GameActor[]) strVec
									.elementAt(1);
							long[] artificeID = (long[]) strVec.elementAt(2);
							byte[] artificeIndex = (byte[]) strVec.elementAt(3);
							if (secondMenuText[secondIndex]
									.equals("添加宠物")) {
								// An empty candidate list shows a cue instead of opening an empty
								// list window.
								if (artificeList.size() <= 0) {
									gameView.gameGuiCue.gotoCue("没有符合繁殖的宠物!",
											(byte) 0);
								} else {
									// The list window takes a one-row table with one name per pet
									// in list order, and the original Vector goes along so a
									// chosen row can be mapped back to its GameActor.
									String[][] petInfo = new String[1][artificeList
											.size()];
									GameActor pet;
									for (int idx = 0; idx < artificeList.size(); idx++) {
										pet = (GameActor) artificeList
												.elementAt(idx);
										petInfo[0][idx] = pet.name;
									}
									gameView.gameGuiList
											.gotoListMenu(
													new String[] { "宠物列表" },
													petInfo, (byte) 7,
													false, artificeList);
								}
							} else if (secondMenuText[secondIndex]
									.equals("卸下")) {
								// An id of 0 goes through the same request that case 65 uses to
								// add a pet.
								gameView.speUI.send_Pet_Mating_Set(0L);
							} else if (secondMenuText[secondIndex]
									.equals("查看")) {
								gameView.speUI
										.send_Pet_Other_Info(
												artifice[artificeIndex[0]].readId,
												artificeIndex[0] == 0 ? GameView.role.readId
														: artificeID[0]);
							}
							break;
						}
						case 65: {
							// Payload holds only the chosen pet; this case also closes the list
							// window opened from case 64.
							GameActor pet = (GameActor) strVec.elementAt(0);
							if (secondMenuText[secondIndex].equals("添加")) {
								gameView.speUI.send_Pet_Mating_Set(pet.readId);
							} else if (secondMenuText[secondIndex]
									.equals("查看")) {
								gameView.speUI
										.send_Pet_Other_Info(pet.readId,
												GameView.role.readId);
							}
							gameView.gameGuiList.isList = false;
							break;
						}
						case 66: {
							// Payload: slot array (0 holds the item to repair, 1 the material),
							// the candidate Vector, the current item, and a cursor array where [0]
							// is the column, [1] the row or slot, and [2] is 0 while the cursor is
							// in the candidate grid.
							GameItem[] rePairOb = (GameItem[]) strVec
									.elementAt(0);
							Vector myRepair = (Vector) strVec.elementAt(1);
							GameItem curRepair = (GameItem) strVec.elementAt(2);
							byte[] repaitIndex = (byte[]) strVec.elementAt(3);

							if (secondMenuText[secondIndex].equals("查看")) {
								if (repaitIndex[2] == 0) {
									if (curRepair != null) {
										gameView.speUI.send_Item_Info(
												GameView.role.readId,
												curRepair.id);
									}
								} else {
									if (rePairOb[repaitIndex[1]] != null) {
										gameView.speUI.send_Item_Info(
												GameView.role.readId,
												rePairOb[repaitIndex[1]].id);
									}
								}

							} else if (secondMenuText[secondIndex]
									.equals("添加")) {
								// A null current item maps to type 0, which matches no case, so
								// nothing is added.
								switch (curRepair == null ? 0 : curRepair.itemType) {
								case 1:
									if (curRepair != null) {
										// Slot 0 gets a copy, and the whole entry leaves the
										// candidate grid.
										rePairOb[0] = new GameItem(curRepair);
										myRepair.removeElement(curRepair);
									}
									break;
								case 2:
									if (curRepair != null) {
										// Only itemize 8 or 9 fills slot 1.
										switch (curRepair.itemize) {
										case 8:
										case 9:
											rePairOb[1] = new GameItem(
													curRepair);
											break;
										}
										// A stack gives up one unit; the last unit is hidden and
										// removed from the grid.
										if (curRepair.num <= 1) {
											curRepair.isShow = false;
											myRepair.removeElement(curRepair);
										} else {
											curRepair.num--;
										}
									}
									break;
								}

							} else if (secondMenuText[secondIndex]
									.equals("卸下")) {
								// Unloading works only from a slot (repaitIndex[2] != 0): the item
								// goes back either by adding one to the count of a grid entry with
								// the same id or by being appended with its count reset to 1, and
								// the slot is emptied in both cases.
								boolean isNewOne = true;
								if (repaitIndex[2] != 0) {
									if (rePairOb[repaitIndex[1]] != null) {
										for (int idx = 0; idx < myRepair.size(); idx++) {
											GameItem rePairTemp = (GameItem) myRepair
													.elementAt(idx);
											if (rePairOb[repaitIndex[1]].id == rePairTemp.id) {
												rePairTemp.num++;
												isNewOne = false;
												break;
											}
										}

										if (isNewOne) {
											rePairOb[repaitIndex[1]].num = 1;
											myRepair.addElement(rePairOb[repaitIndex[1]]);
										}
										rePairOb[repaitIndex[1]] = null;
									}
								}
							}
							// After any option, a cursor in the grid refreshes the floating item
							// tip; a cursor on the slots, or a cell past the end of the list,
							// clears it.
							if (repaitIndex[2] == 0) {
								// The grid is 4 columns wide on the 427x320 layout and 5
								// otherwise, so index = columns * row + column; for example, 5
								// columns, row 1 and column 2 give 7.
								int rowIndex = GameView.is427X320 ? 4 : 5;
								int index = rowIndex * repaitIndex[1]
										+ repaitIndex[0];
								if (index < myRepair.size()) {
									// Cells are one image width plus half a font width apart
									// starting at the screen centre; y0 starts below clip 835's
									// height plus one font height, and the tip is placed 42 pixels
									// lower.
									int x0 = (GameView.getUiClip(535)
											.getWidth() + (FONT_WIDTH >> 1))
											* repaitIndex[0]
											+ (GameView.SCREEN_WIDTH >> 1);
									int y0 = (GameView.getUiClip(535)
											.getHeight() + (FONT_HEIGHT >> 1))
											* repaitIndex[1]
											+ (GameView.getUiClip(835)
													.getHeight() + FONT_HEIGHT);
									GameItem rePairTemp = (GameItem) myRepair
											.elementAt(index);
									gameView.speUI
											.gotoItem(rePairTemp, x0, y0 + 42);
								} else {
									gameView.speUI.clearCuePo();
								}
							} else {
								gameView.speUI.clearCuePo();
							}

							break;
						}
						case 78: {
							// Payload: item at 0 and a six-entry byte array at 1; entry [0] picks
							// the buy flow and entry [5] picks the info request for "查看" (1 for
							// bag item, 0 for shop goods).
							GameItem markey = (GameItem) strVec.elementAt(0);
							byte[] markeyIndex = (byte[]) strVec.elementAt(1);

							if (secondMenuText[secondIndex].equals("购买")) {
								// Value 4 asks to confirm one unit at markey.price and passes
								// {pojoid, 1} to cue code 86; value 5 does nothing; any other
								// value opens a 1 to 99 quantity prompt with code 72 that carries
								// all six index bytes.
								switch (markeyIndex[0]) {
								case 4: {
									String fpText = "购买1个"
											+ markey.des.substring(0,
													markey.des.indexOf(958))
											+ "将花费" + markey.price
											* 1 + "元宝，是否确定购买？";

									gameView.gameGuiCue
											.gotoCue(fpText, (byte) 2,
													(byte) 86);
									Vector nnc = new Vector();
									nnc.addElement(new int[] { markey.pojoid,
											1 });
									gameView.gameGuiCue.gotoCueData(nnc);
									break;
								}
								case 5:
									break;
								default: {
									byte num = 99;
									gameView.gameGuiSetNum.gotoSetNum("购买:"
											+ markey.des.substring(0,
													markey.des.indexOf(958)),
											1,
											num,
											72,
											null,
											new int[] { markeyIndex[0],
													markeyIndex[1],
													markeyIndex[2],
													markeyIndex[3],
													markeyIndex[4],
													markeyIndex[5] },
											new String[] { markey.des
													.substring(
															0,
															markey.des
																	.indexOf(958)) },
											new GameItem[] { markey });
									break;
								}
								}
							} else if (secondMenuText[secondIndex]
									.equals("出售")) {
								if (markey.des.indexOf(958) > 0) {
									// Requires the string to reach pos+8 before
									// reading the 4 characters from pos+4 to pos+8. For example,
									// with 958 at index 5, it compares characters 9 through 12.
									// The break leaves case 78 without opening the sell dialog.
									if (markey.des.length() >= markey.des
											.indexOf(958) + 8) {
										if (markey.des.substring(
												markey.des.indexOf(958) + 4,
												markey.des.indexOf(958) + 8)
												.equals("不可出售")) {
											gameView.gameGuiCue.gotoCue(
													"对不起,该物品不可出售.", (byte) 0);
											break;
										}
									}
								}
								// Both numeric arguments are the stack count. Left-to-right string
								// concatenation puts 6 in as text, so id 123 gives BTN_SELL +
								// "&6123&1" and not a sum.
								gameView.gameGuiSetNum.gotoSetNum("出售:"
										+ markey.des.substring(0,
												markey.des.indexOf(958)),
										markey.num, markey.num, 71,
										null, null, new String[] {
												IText.BTN_SELL + "&"
														+ 6
														+ markey.id + "&" + 1 },
										null);
							} else if (secondMenuText[secondIndex]
									.equals("打开")) {
								gameView.speUI.send_Bag_Open((byte) 0,
										markey.id);
							} else if (secondMenuText[secondIndex]
									.equals("查看")) {
								if (markeyIndex[5] == 1 && markey != null) {
									gameView.speUI.send_Item_Info(
											GameView.role.readId,
											markey.id);
								} else if (markeyIndex[5] == 0 && markey != null) {
									gameView.speUI.send_EcShop_Goods_Info(markey.pojoid);
								}
							} else if (secondMenuText[secondIndex]
									.equals("充值")) {

								GameView.gameApp.send_Common_UI("S:510270&11");

							}

							break;
						}
						case 79: {
							// Payload holds a pet id array; "加锁" forwards the same array to cue
							// code 48 for confirmation, and "解锁" stores state 118 and opens form
							// 14.
							long[] petID_Lock = (long[]) strVec.elementAt(0);
							if (secondMenuText[secondIndex].equals("查看")) {
								GameView.gameApp.send_Common_UI("S:510100&6"
										+ petID_Lock[0]);
							} else if (secondMenuText[secondIndex]
									.equals("加锁")) {
								gameView.gameGuiCue.gotoCue("你确认要加锁?", (byte) 2,
										(byte) 48);
								Vector nnc = new Vector();
								nnc.addElement(petID_Lock);
								gameView.gameGuiCue.gotoCueData(nnc);
							} else if (secondMenuText[secondIndex]
									.equals("解锁")) {
								gameView.storeState((byte) 118, false);
								gameView.gameForm = new GameForm(gameView);
								gameView.gameForm.OnForm((byte) 14);
							}
							break;
						}
						case 80: {
							// Same lock flow for an item, with cue code 49, stored state 117 and
							// form 14; each option does nothing when the item is null.
							GameItem temp = (GameItem) strVec.elementAt(0);
							if (secondMenuText[secondIndex].equals("查看")) {
								if (temp != null) {
									gameView.speUI.send_Item_Info(
											GameView.role.readId, temp.id);
								}
							} else if (secondMenuText[secondIndex]
									.equals("加锁")) {
								if (temp != null) {
									gameView.gameGuiCue.gotoCue("你确认要加锁?",
											(byte) 2, (byte) 49);
									Vector nnc = new Vector();
									nnc.addElement(temp);
									gameView.gameGuiCue.gotoCueData(nnc);
								}
							} else if (secondMenuText[secondIndex]
									.equals("解锁")) {
								if (temp != null) {
									gameView.storeState((byte) 117, false);
									gameView.gameForm = new GameForm(gameView);
									gameView.gameForm.OnForm((byte) 14);
								}
							}
							break;
						}
						case 82: {
							// Payload: land id array and index array; index [1] picks the land id,
							// and index [0] is sent alongside it for reap and remove and alone for
							// assart.
							long[] landID = (long[]) strVec.elementAt(0);
							byte[] landIndex = (byte[]) strVec.elementAt(1);

							if (secondMenuText[secondIndex].equals("查看")) {
								gameView.speUI
										.send_Life_Land_Info(landID[landIndex[1]]);
							} else if (secondMenuText[secondIndex]
									.equals("使用")) {
								gameView.speUI
										.send_Life_Open_My_UseItem(landID[landIndex[1]]);
							} else if (secondMenuText[secondIndex]
									.equals("收获")) {
								gameView.speUI.send_Life_Item_Reap(
										landIndex[0], landID[landIndex[1]]);
							} else if (secondMenuText[secondIndex]
									.equals("开荒")) {
								gameView.speUI
										.send_Life_Assart(landIndex[0]);
							} else if (secondMenuText[secondIndex]
									.equals("移除")) {
								gameView.speUI.send_Life_Remove_My_Land(
										landIndex[0], landID[landIndex[1]]);
							}
							break;
						}
						case 83: {
							// Payload: equipment item, an id pair and an index array; viewing
							// forwards both ids in order with the item id, while unequip and
							// replace send id [1] with index [0].
							GameItem _item = (GameItem) strVec.elementAt(0);
							long[] petInfoID = (long[]) strVec.elementAt(1);
							byte[] petInfoMenuIndex = (byte[]) strVec
									.elementAt(2);
							if (secondMenuText[secondIndex].equals("查看")) {
								gameView.speUI.send_Package_Pet_Equip_Info(
										petInfoID[0], petInfoID[1], _item.id);
							} else if (secondMenuText[secondIndex]
									.equals("卸下")) {
								gameView.speUI.send_Package_Pet_Unequip(
										petInfoID[1], petInfoMenuIndex[0]);
							} else if (secondMenuText[secondIndex]
									.equals("更换")) {
								gameView.speUI.send_Package_Open_Pet_Equip(
										petInfoID[1], petInfoMenuIndex[0]);
							}
							break;
						}
						case 84: {
							// Both options read the current index before the clamp below.
							long[] goods_Pet_ID = (long[]) strVec.elementAt(0);
							byte[] shopPetMenuIndex = (byte[]) strVec
									.elementAt(1);
							if (secondMenuText[secondIndex].equals("购买")) {
								gameView.speUI.send_Pet_Buy(
										goods_Pet_ID[shopPetMenuIndex[0]],
										(byte) 0);
							} else if (secondMenuText[secondIndex]
									.equals("查看")) {
								gameView.speUI
										.send_Pet_Shop_View(goods_Pet_ID[shopPetMenuIndex[0]]);
							}
							// Keeps the shared cursor within the id array after the request; with
							// an empty array the clamp would store -1.
							if (shopPetMenuIndex[0] > goods_Pet_ID.length - 1) {
								shopPetMenuIndex[0] = (byte) (goods_Pet_ID.length - 1);
							}
							break;
						}
						case 85: {
							// Only rankID, rankName and rankMenuIndex are read: [1] picks the row
							// and [0] the ranking kind; for "查看", kind 7 does nothing, kind 9
							// resets comUI and asks for gang info, and other kinds send a view
							// request.
							String[] rankTitle = (String[]) strVec.elementAt(0);
							String[] rankInfo = (String[]) strVec.elementAt(1);
							byte[] rankBytes = (byte[]) strVec.elementAt(2);
							String rankStr = (String) strVec.elementAt(3);
							byte[] rankBytes1 = (byte[]) strVec.elementAt(4);
							long[] rankID = (long[]) strVec.elementAt(5);
							byte[] rankBytes2 = (byte[]) strVec.elementAt(6);
							String[] rankName = (String[]) strVec.elementAt(7);
							int[] rankInts = (int[]) strVec.elementAt(8);
							byte[] rankMenuIndex = (byte[]) strVec.elementAt(9);

							if (secondMenuText[secondIndex]
									.equals("加为好友")) {
								// Concatenation gives BTN_ADDFREND + "&6" followed by the id
								// digits, not 6 added to the id.
								GameView.gameApp.send_Common_UI(IText.BTN_ADDFREND + "&"
										+ 6
										+ rankID[rankMenuIndex[1]]);
							} else if (secondMenuText[secondIndex]
									.equals("私聊")) {
								gameView.gameChat.gotoChat(
										(byte) 6,
										rankName[rankMenuIndex[1]],
										rankID[rankMenuIndex[1]], true, "");
							} else if (secondMenuText[secondIndex]
									.equals("查看")) {
								switch (rankMenuIndex[0]) {
								case 7:
									break;
								case 9:
									gameView.comUI.buTy = 0;
									gameView.comUI.loadMenuSign((byte) 0, (byte) 5);
									gameView.speUI
											.send_Gang_Info(rankID[rankMenuIndex[1]]);
									break;
								default:
									GameView.gameApp.send_Common_UI(IText.BTN_VIEW + "&"
											+ 6
											+ rankID[rankMenuIndex[1]]);
									break;
								}
							}
							break;
						}
						case 86: {
							// Payload holds the stored amount at [0]; deposit caps input at the
							// role's coins and withdraw at deposit[0], both with code 3 and 0 or 1
							// in the int array.
							int[] deposit = (int[]) strVec.elementAt(0);
							if (secondMenuText[secondIndex].equals("存入")) {
								gameView.gameGuiSetNum.gotoSetNum("请输入铜币数量:",
										1, GameView.role.coin,
										3, null,
										new int[] { 0 }, null, null);
							} else if (secondMenuText[secondIndex]
									.equals("取出")) {
								gameView.gameGuiSetNum.gotoSetNum("请输入铜币数量:",
										1, deposit[0], 3, null,
										new int[] { 1 }, null, null);
							}
							break;
						}
						case 87: {
							// Every option addresses the id at
							// substituteID[subMenuIndex[0]][subMenuIndex[1]].
							long[][] substituteID = (long[][]) strVec
									.elementAt(0);
							String[][][] subMenuText = (String[][][]) strVec
									.elementAt(1);
							byte[] subMenuIndex = (byte[]) strVec.elementAt(2);

							if (secondMenuText[secondIndex]
									.equals("好友领养")) {
								gameView.speUI.send_Substitute_Friends(substituteID[subMenuIndex[0]][subMenuIndex[1]]);
							} else if (secondMenuText[secondIndex]
									.equals("开始修炼")) {
								gameView.speUI
										.send_Substitute_Auto(substituteID[subMenuIndex[0]][subMenuIndex[1]]);
							} else if (secondMenuText[secondIndex]
									.equals("结束修炼")) {
								gameView.speUI
										.send_Substitute_Unauto((byte) 0,
												substituteID[subMenuIndex[0]][subMenuIndex[1]]);
							} else if (secondMenuText[secondIndex]
									.equals("领取经验")) {
								gameView.speUI
										.send_Substitute_Get_Exp(substituteID[subMenuIndex[0]][subMenuIndex[1]]);
							} else if (secondMenuText[secondIndex]
									.equals("充值")) {
								gameView.gameGuiSetNum.gotoSetNum("|01请输入充值时间(1-999)小时,每小时花费75元宝", 1, 999, 90, new long[]{substituteID[subMenuIndex[0]][subMenuIndex[1]]},null,null,null);
							} else if (secondMenuText[secondIndex]
									.equals("逐回")) {
								gameView.speUI.send_Substitute_Deport((byte) 0, substituteID[subMenuIndex[0]][subMenuIndex[1]]);
							}
							break;
						}
						case 88: {
							// Only the id array and the index array at 4 are read; index [0] picks
							// the pet for all three options.
							long[] storageID_Pet = (long[]) strVec.elementAt(0);
							String[] storageText = (String[]) strVec.elementAt(1);
							byte[] storageBytes = (byte[]) strVec.elementAt(2);
							String[] storageText1 = (String[]) strVec
									.elementAt(3);
							byte[] storageMenuIndex = (byte[]) strVec
									.elementAt(4);
							boolean[] storageFlags = (boolean[]) strVec
									.elementAt(5);
							if (secondMenuText[secondIndex].equals("寄养")) {
								gameView.speUI.send_Storage_Pet_Save(
										(byte) 0,
										storageID_Pet[storageMenuIndex[0]]);
							} else if (secondMenuText[secondIndex]
									.equals("领取")) {
								gameView.speUI
										.send_Storage_Pet_Take(storageID_Pet[storageMenuIndex[0]]);
							} else if (secondMenuText[secondIndex]
									.equals("查看")) {
								GameView.gameApp.send_Common_UI(IText.BIN_PET_INFO + "&"
										+ 6
										+ storageID_Pet[storageMenuIndex[0]]);
							}
							// Same clamp as in case 84.
							if (storageMenuIndex[0] > storageID_Pet.length - 1) {
								storageMenuIndex[0] = (byte) (storageID_Pet.length - 1);
							}
							break;
						}
						case 89: {
							// Payload: selected item, trade grid whose row 0 receives added items,
							// a string, owner id at tradeID[0], ints, an index array and a lock
							// flag at tradeLocked[0].
							GameItem tradeObject = (GameItem) strVec
									.elementAt(0);
							GameItem[][] tradeItem = (GameItem[][]) strVec
									.elementAt(1);
							String tradeStr = (String) strVec.elementAt(2);
							long[] tradeID = (long[]) strVec.elementAt(3);
							int[] tradeInts = (int[]) strVec.elementAt(4);
							byte[] tradeMenuIndex = (byte[]) strVec.elementAt(5);
							boolean[] tradeLocked = (boolean[]) strVec.elementAt(6);

							if (secondMenuText[secondIndex].equals("查看")) {
								// With index [1] == 0, a cursor position above 3 asks about the
								// item under tradeID[0] and positions up to 3 under the role's own
								// id.
								if (tradeMenuIndex[1] == 0) {
									gameView.speUI
											.send_Item_Info(
													tradeMenuIndex[0] > 3 ? tradeID[0]
															: GameView.role.readId,
													tradeObject.id);
								} else {
									gameView.speUI.send_Item_Info(
											GameView.role.readId, tradeObject.id);
								}
							} else if (secondMenuText[secondIndex]
									.equals("添加")) {
								if (tradeLocked[0] == true) {
									gameView.gameGuiCue.gotoCue("交易已锁定，无法添加物品.",
											(byte) 0);
									break;
								}
								// 是否交易栏已满
								boolean isFull = true;
								int idx;
								for (idx = 0; idx < tradeItem[0].length; idx++) {
									if (tradeItem[0][idx] == null) {
										isFull = false;
									}
								}

								if (isFull) {
									gameView.gameGuiCue.gotoCue("交易栏已满，请先移除物品.",
											(byte) 0);
									break;
								}

								if (tradeObject.isBinding != 0) {
									gameView.gameGuiCue.gotoCue("该物品已绑定,无法交易！",
											(byte) 0);
									break;
								}

								if (tradeObject.isLock != 0) {
									gameView.gameGuiCue.gotoCue("该物品已加锁,无法交易！",
											(byte) 0);
									break;
								}
								if ((tradeObject.isBinding != 0)
										|| (tradeObject.isLock != 0)) {
									break;
								}
								// A single unit is sent directly unless an item with the same id
								// is already in row 0.
								if (tradeObject.num <= 1) {
									for (idx = 0; idx < tradeItem[0].length; idx++) {

										if (tradeItem[0][idx] != null) {
											if (tradeItem[0][idx].id == tradeObject.id) {
												gameView.gameGuiCue.gotoCue(
														"该物品已添加!", (byte) 0);
												break;
											}
										}
									}
									// The inner break leaves idx below the length, which is how a
									// duplicate stops the send.
									if (idx < tradeItem[0].length) {
										break;
									}
									gameView.speUI
											.send_Trade_Opertion(
													(byte) 0,
													(byte) 0, tradeObject, 0,
													null);
								} else {
									// Larger stacks open a quantity prompt with code 81 that
									// receives a copy and the original.
									GameItem temItem = new GameItem(tradeObject);
									gameView.gameGuiSetNum
											.gotoSetNum(
													"请输入数量:",
													1,
													tradeObject.num,
													81,
													null,
													new int[] { 0 },
													null,
													new GameItem[] { temItem,
															tradeObject });

								}
							} else if (secondMenuText[secondIndex]
									.equals("移除")) {
								if (tradeLocked[0] == true) {
									gameView.gameGuiCue.gotoCue("交易已锁定，无法移除物品.",
											(byte) 0);
									break;
								}
								gameView.speUI
										.send_Trade_Opertion(
												(byte) 1,
												tradeMenuIndex[0], tradeObject,
												0, null);
							} else if (secondMenuText[secondIndex]
									.equals("打开")) {
								gameView.speUI
										.send_Bag_Open(
												(byte) 1,
												tradeObject.id);
							}
							break;
						}
						case 90: {
							GameItem shopObject = (GameItem) strVec
									.elementAt(0);
							byte[] objectType = (byte[]) strVec.elementAt(1);
							if (secondMenuText[secondIndex].equals("购买")) {
								// Buying goes through a 1 to 99 quantity prompt with code 70 and a
								// request built as BTN_BUY + "&7" + id + "&1".
								gameView.gameGuiSetNum.gotoSetNum("购买:"
										+ shopObject.des.substring(0,
												shopObject.des.indexOf(958)),
										1, 99, 70, null, null,
										new String[] { IText.BTN_BUY + "&"
												+ 7
												+ shopObject.id + "&" + 1 },
										null);
							} else if (secondMenuText[secondIndex]
									.equals("出售")) {
								// Same not-for-sale check and sell prompt as in case 78.
								if (shopObject.des.indexOf(958) > 0) {
									if (shopObject.des.length() >= shopObject.des
											.indexOf(958) + 8) {
										if (shopObject
												.des.substring(shopObject.des.indexOf(958) + 4, shopObject.des.indexOf(958) + 8)
												.equals("不可出售")) {
											gameView.gameGuiCue.gotoCue(
													"对不起,该物品不可出售.", (byte) 0);
											break;
										}
									}
								}
								gameView.gameGuiSetNum.gotoSetNum("出售:"
										+ shopObject.des.substring(0,
												shopObject.des.indexOf(958)),
										shopObject.num, shopObject.num,
										71, null, null,
										new String[] { IText.BTN_SELL + "&" + 6
												+ shopObject.id + "&" + 1}, null);
							} else if (secondMenuText[secondIndex]
									.equals("打开")) {
								gameView.speUI.send_Bag_Open((byte) 0,
										shopObject.id);
							} else if (secondMenuText[secondIndex]
									.equals("查看")) {
								// objectType[0] of 1 asks for the role's bag item info, 0 for shop
								// goods info.
								if (objectType[0] == 1) {
									if (shopObject != null) {
										gameView.speUI.send_Item_Info(
												GameView.role.readId,
												shopObject.id);
									}
								} else if (objectType[0] == 0) {
									if (shopObject != null) {
										gameView.speUI.send_Goods_Info((short) shopObject.id);
									}
								}
							}
							break;
						}
						case 91: {
							// Payload is the item; a single unit is moved at once, larger stacks
							// open a prompt from 1 to the stack size with code 0, the id and 1 for
							// withdraw or 0 for deposit, and send_Operation_Pawn takes true for
							// deposit and false for withdraw.
							GameItem pawnObject = (GameItem) strVec
									.elementAt(0);
							if (secondMenuText[secondIndex].equals("取出")) {
								if (pawnObject.num <= 1) {
									gameView.speUI.send_Operation_Pawn(false,
											pawnObject.id, pawnObject.num);
								} else {
									gameView.gameGuiSetNum
											.gotoSetNum(
													"取出"
															+ pawnObject.des
																	.substring(
																			0,
																			pawnObject.des
																					.indexOf(958)),
													1, pawnObject.num, 0,
													new long[] { pawnObject.id },
													new int[] { 1 }, null, null);
								}
							} else if (secondMenuText[secondIndex]
									.equals("存入")) {
								if (pawnObject.num <= 1) {
									gameView.speUI.send_Operation_Pawn(true,
											pawnObject.id, pawnObject.num);
								} else {
									gameView.gameGuiSetNum
											.gotoSetNum(
													"存入"
															+ pawnObject.des
																	.substring(
																			0,
																			pawnObject.des
																					.indexOf(958)),
													1, pawnObject.num, 0,
													new long[] { pawnObject.id },
													new int[] { 0 }, null, null);
								}
							} else if (secondMenuText[secondIndex]
									.equals("打开")) {
								gameView.speUI.send_Bag_Open((byte) 0,
										pawnObject.id);
							} else if (secondMenuText[secondIndex]
									.equals("查看")) {
								if (pawnObject != null) {
									gameView.speUI.send_Item_Info(
											GameView.role.readId,
											pawnObject.id);
								}
							}
							break;
						}
						case 92: {
							// Payload: attachments, mail strings with [2] the recipient name,
							// recipient id at sendMailID[0], ints, index array with [1] the
							// attachment slot, and flags.
							GameItem[] _acc = (GameItem[]) strVec.elementAt(0);
							String[] sendMailStr = (String[]) strVec
									.elementAt(1);
							long[] sendMailID = (long[]) strVec.elementAt(2);
							int[] mailInts = (int[]) strVec.elementAt(3);
							byte[] sendMailMenuIndex = (byte[]) strVec
									.elementAt(4);
							boolean[] mailFlags = (boolean[]) strVec
									.elementAt(5);
							if (secondMenuText[secondIndex].equals("收件人")) {
								// 选择收件人
								gameView.speUI.send_Friends_Pop_List();
							} else if (secondMenuText[secondIndex]
									.equals("发邮件")) {
								// 发送邮件
								if (sendMailStr[2] != null
										&& !sendMailStr[2].equals("")) {
									// Sending to oneself is refused when either the name or the id
									// matches the role.
									if (sendMailStr[2]
											.equals(GameView.role.name)
											|| sendMailID[0] == GameView.role.readId) {
										gameView.gameGuiCue.gotoCue(
												"不能给自己发邮件", (byte) 1, (byte) 0);
										break;
									}
									// After sending, the attachment at index [1] is dropped, the
									// draft is reset to empty, and then the view switches to state
									// 23, in that order.
									gameView.speUI.send_E_Mail_Send(
											(byte) 1, sendMailID[0],
											sendMailStr[2]);
									gameView.speUI.removeAcc(
											(byte) 0,
											sendMailMenuIndex[1]);
									gameView.speUI.reset_eMail(0, "", "", "",
											null, 0);
									gameView.OnSwitch((byte) 23);
								} else {
									gameView.gameGuiCue.gotoCue("收件人不能为空",
											(byte) 1, (byte) 0);
								}
							} else if (secondMenuText[secondIndex]
									.equals("取消物品")) {
								// 取消附件物品
								gameView.speUI.removeAcc(
										(byte) 0,
										sendMailMenuIndex[1]);
							} else if (secondMenuText[secondIndex]
									.equals("取消铜币")) {
								// 取消附带的铜币
								gameView.speUI.reset_eMail(sendMailID[0],
										sendMailStr[1], sendMailStr[2],
										sendMailStr[3], _acc, 0);
							}

							break;
						}
						case 93: {
							// Payload: attachments, mail strings with [1] the sender name, mail id
							// at viewMailID[0], type ints where [1] == 1 marks a system mail and
							// [0] must be above 0 for the area 4 claim, and an index array with
							// [0] the cursor area and [1] the attachment slot.
							GameItem[] acc = (GameItem[]) strVec.elementAt(0);
							String[] viewMailStr = (String[]) strVec
									.elementAt(1);
							long[] viewMailID = (long[]) strVec.elementAt(2);
							int[] viewMailType = (int[]) strVec.elementAt(3);
							byte[] viewMailMenuIndex = (byte[]) strVec
									.elementAt(4);
							if (secondMenuText[secondIndex].equals("回复")) {
								if (viewMailType[1] == 1) {
									gameView.gameGuiCue.gotoCue("系统邮件,无法回复!",
											(byte) 0);
									break;
								}
								gameView.speUI.reset_eMail(viewMailID[0], "",
										viewMailStr[1], "", null, 0);
								gameView.OnSwitch((byte) 90);
							} else if (secondMenuText[secondIndex]
									.equals("领取")) {
								// Area 3 claims the attachment in slot [1] with kind 1 after a
								// bounds and null check; area 4 sends kind 0 with the mail id in
								// both id positions.
								if (viewMailMenuIndex[0] == 3) {
									if (viewMailMenuIndex[1] < acc.length
											&& acc[viewMailMenuIndex[1]] != null) {
										gameView.speUI.send_Mail_Get_AcceSsory(
												viewMailID[0], (byte) 1,
												acc[viewMailMenuIndex[1]].id);
									}
								} else if (viewMailMenuIndex[0] == 4
										&& viewMailType[0] > 0) {
									gameView.speUI.send_Mail_Get_AcceSsory(
											viewMailID[0], (byte) 0,
											viewMailID[0]);
								}
							} else if (secondMenuText[secondIndex]
									.equals("删除")) {
								gameView.gameGuiCue.gotoCue("确认删除这封邮件?",
										(byte) 2, (byte) 92);
								Vector nnc = new Vector();
								// Cue code 92 receives the mail id wrapped in a new array.
								nnc.addElement(new long[] { viewMailID[0] });
								gameView.gameGuiCue.gotoCueData(nnc);
							} else if (secondMenuText[secondIndex]
									.equals("私聊")) {
								if (viewMailType[1] == 1) {
									gameView.gameGuiCue.gotoCue("系统邮件,无法私聊！",
											(byte) 0);
									break;
								}
								gameView.gameChat.gotoChat((byte) 6,
										viewMailStr[1], viewMailID[0], true, "");
							} else if (secondMenuText[secondIndex]
									.equals("加为好友")) {
								if (viewMailType[1] == 1) {
									gameView.gameGuiCue.gotoCue("无法添加系统为好友!",
											(byte) 0);
								} else {
									gameView.speUI
											.send_E_Mail_Add_Friends(viewMailID[0]);
								}
							}
							break;
						}
						case 94: {
							// All three options use the first id; "查看" also sends index [0].
							long[] _auctionSellID = (long[]) strVec
									.elementAt(0);
							byte[] _auctionSellMenuIndex = (byte[]) strVec
									.elementAt(1);
							if (secondMenuText[secondIndex].equals("下架")) {
								gameView.speUI
										.send_Auc_Out_Stock(_auctionSellID[0]);
							} else if (secondMenuText[secondIndex]
									.equals("查看")) {
								gameView.speUI
										.send_View_Auc(_auctionSellID[0],
												_auctionSellMenuIndex[0]);
							} else if (secondMenuText[secondIndex]
									.equals("领取")) {
								gameView.speUI.send_Auc_Get(_auctionSellID[0]);
							}
							break;
						}
						case 95: {
							long[] _auctionID = (long[]) strVec.elementAt(0);
							byte[] _auctionMenuIndex = (byte[]) strVec
									.elementAt(1);
							if (secondMenuText[secondIndex].equals("查看")) {
								gameView.speUI.send_View_Auc(_auctionID[0],
										_auctionMenuIndex[0]);
							} else if (secondMenuText[secondIndex]
									.equals("竞拍")) {
								// Index [1] == 0 asks for coins capped at the role's coins,
								// otherwise gold capped at the role's gold; both use code 1 and
								// forward index [2].
								if (_auctionMenuIndex[1] == 0) {
									gameView.gameGuiSetNum.gotoSetNum(
											"请输入铜币数量:", 1,
											GameView.role.coin,
											1,
											new long[] { _auctionID[0] },
											new int[] { _auctionMenuIndex[2] },
											null, null);
								} else {
									gameView.gameGuiSetNum.gotoSetNum(
											"请输入元宝数量:", 1,
											GameView.role.gold,
											1,
											new long[] { _auctionID[0] },
											new int[] { _auctionMenuIndex[2] },
											null, null);
								}
							} else if (secondMenuText[secondIndex]
									.equals("一口价")) {
								gameView.gameGuiCue.gotoCue("是否确定以一口价购买该物品?",
										(byte) 2, (byte) 119);
								// Cue code 119 gets the id and index [2] as two separate entries.
								Vector nnc = new Vector();
								nnc.addElement(new long[] { _auctionID[0] });
								nnc.addElement(new byte[] { _auctionMenuIndex[2] });
								gameView.gameGuiCue.gotoCueData(nnc);
							} else if (secondMenuText[secondIndex]
									.equals("自定义")) {
								gameView.gameForm = new GameForm(gameView);
								gameView.gameForm.OnForm((byte) 13);
							}
							break;
						}
						case 96:
							// For this option the whole payload is the list of candidate
							// GameActor, unlike the other options here, which read a positional
							// layout; list window type 6 gets a Vector holding the tag "主宠" and
							// that list.
							if (secondMenuText[secondIndex].equals("添加主宠")) {
								String[][] petInfo = new String[1][strVec
										.size()];
								GameActor pet;
								for (int idx = 0; idx < strVec.size(); idx++) {
									pet = (GameActor) strVec.elementAt(idx);
									petInfo[0][idx] = pet.name;
								}
								String type = "主宠";
								Vector nnb = new Vector();
								nnb.addElement(type);
								nnb.addElement(strVec);
								gameView.gameGuiList
										.gotoListMenu(
												new String[] { "宠物列表" },
												petInfo, (byte) 6,
												false, nnb);
							} else if (secondMenuText[secondIndex]
									.equals("添加副宠")) {
								Vector artificeList = (Vector) strVec
										.elementAt(0);
								GameActor[] artifice = (GameActor[]) strVec
										.elementAt(1);
								// The secondary pet needs a main pet in slot 0; the list window
								// then gets the tag, the list and that main pet.
								if (artifice[0] == null) {
									gameView.gameGuiCue.gotoCue("请先添加主宠!",
											(byte) 0);
									break;
								}

								String[][] petInfo = new String[1][artificeList
										.size()];
								GameActor pet;
								for (int idx = 0; idx < artificeList.size(); idx++) {
									pet = (GameActor) artificeList
											.elementAt(idx);
									petInfo[0][idx] = pet.name;
								}
								String type = "副宠";
								Vector nnb = new Vector();
								nnb.addElement(type);
								nnb.addElement(artificeList);
								nnb.addElement(artifice[0]);
								gameView.gameGuiList
										.gotoListMenu(
												new String[] { "宠物列表" },
												petInfo, (byte) 6,
												false, nnb);
							} else if (secondMenuText[secondIndex]
									.equals("卸下")) {
								Vector artificeList = (Vector) strVec
										.elementAt(0);
								GameActor[] artifice = (GameActor[]) strVec
										.elementAt(1);
								short[] artificePetIndex = (short[]) strVec
										.elementAt(2);
								short[] artificeScore = (short[]) strVec
										.elementAt(3);
								byte[] artificeLev = (byte[]) strVec
										.elementAt(4);
								int[] artificeLife = (int[]) strVec
										.elementAt(5);
								int[] artificeInts = (int[]) strVec
										.elementAt(6);
								byte[] artimenuIndex = (byte[]) strVec
										.elementAt(7);
								// Index 0 empties both slots: each pet goes back to the list, its
								// stats are reset and its display name cleared, then the combined
								// result values on speUI are zeroed; other index values besides 1
								// do nothing.
								switch (artimenuIndex[0]) {
								case 0:
									for (byte idx = 0; idx < 2; idx++) {
										if (artifice[idx] != null) {
											artificeList.addElement(artifice[idx]);
											artifice[idx] = null;
											artificePetIndex[idx] = 0;
										}
										artificeScore[idx] = 0;
										artificeLev[idx] = 0;
										artificeLife[idx] = 0;
										gameView.speUI.artificeNameR[idx] = "";
									}
									gameView.speUI.artificeScoreR = 0;
									gameView.speUI.artificeLevR = 0;
									gameView.speUI.artificeLifeR = 0;
									gameView.speUI.artificePrice = 0;
									break;
								case 1:
									// artimenuIndex[0] is 1 here, so only slot 1 goes back to the
									// list, takes speUI's result values as its stats and has its
									// display name cleared.
									artificeList.addElement(artifice[artimenuIndex[0]]);
									artifice[artimenuIndex[0]] = null;
									artificePetIndex[artimenuIndex[0]] = 0;
									artificeScore[artimenuIndex[0]] = gameView.speUI.artificeScoreR;
									artificeLev[artimenuIndex[0]] = gameView.speUI.artificeLevR;
									artificeLife[artimenuIndex[0]] = gameView.speUI.artificeLifeR;
									gameView.speUI.artificeNameR[artimenuIndex[0]] = "";
									break;
								}

							} else if (secondMenuText[secondIndex]
									.equals("查看")) {
								Vector vector = (Vector) strVec.elementAt(0);
								GameActor[] artifice = (GameActor[]) strVec
										.elementAt(1);
								short[] artificeShort = (short[]) strVec
										.elementAt(2);
								short[] artificeShort1 = (short[]) strVec
										.elementAt(3);
								byte[] artificeBytes = (byte[]) strVec
										.elementAt(4);
								int[] artificeInts = (int[]) strVec
										.elementAt(5);
								int[] artificeInts1 = (int[]) strVec
										.elementAt(6);
								byte[] artimenuIndex = (byte[]) strVec
										.elementAt(7);
								// Sends BIN_PET_INFO + "&6" followed by the readId of the pet in
								// the selected slot.
								GameView.gameApp.send_Common_UI(IText.BIN_PET_INFO
										+ "&" + 6
										+ artifice[artimenuIndex[0]].readId);
							}
							break;
						case 97: {
							// The byte array is forwarded unchanged to cue code 127 for the team
							// flee confirmation.
							byte[] _role_pet = (byte[]) strVec.elementAt(0);
							if (secondMenuText[secondIndex].equals("个人逃跑")) {
								gameView.gameWar.isFledAotu(false);
							} else if (secondMenuText[secondIndex]
									.equals("组队逃跑")) {
								gameView.gameGuiCue.gotoCue("是否带领全队逃跑",
										(byte) 2, (byte) 127);
								Vector nnc = new Vector();
								nnc.addElement(_role_pet);
								gameView.gameGuiCue.gotoCueData(nnc);
							}
							break;
						}
						case 98: {
							short[] _taskId = (short[]) strVec.elementAt(0);
							byte[] _commandId = (byte[]) strVec.elementAt(1);
							// The handle byte is chosen by secondIndex, so this array must line up
							// with the menu rows.
							byte[] _search_HandleId = (byte[]) strVec
									.elementAt(2);
							// 进行判定是否在跟随状态
							if (GameView.role.isTeamLeader() != 2
									|| !GameView.role.isFollow()) {
								// Reached unless the role's team leader value is 2 while
								// following; even here the hook state still blocks the request.
								if (gameView.isOnHook) {
									gameView.gameGuiCue.gotoCue("挂机状态不能寻路或传送!", (byte) 0, (byte) 0);
									break;
								}
								gameView.gameMission.send_Task_Interactive(
										_taskId[0], _commandId[0],
										_search_HandleId[secondIndex], (byte) 0);
							}else{
								if (secondMenuText[secondIndex].equals("传送")) {
									gameView.gameGuiCue.gotoCue("跟随状态不能传送!", (byte) 0, (byte) 0);
								}else if (secondMenuText[secondIndex].equals("寻路")) {
									gameView.gameGuiCue.gotoCue("跟随状态不能寻路!", (byte) 0, (byte) 0);
								}
									
							}
							break;
						}

						case 99: {
							// Payload: chat message, which may be null, object id, object type,
							// and index array where [0] is the chat channel for "发送消息".
							GameChat.chatMsg tmp2 = (GameChat.chatMsg) strVec.elementAt(0);
							long[] _objectID = (long[]) strVec.elementAt(1);
							int[] _objectType = (int[]) strVec.elementAt(2);
							byte[] _chatMenuIndex = (byte[]) strVec.elementAt(3);
							
							if (secondMenuText[secondIndex].equals("发送消息")) {
								// 发送文字输入
								gameView.gameChat.gotoChat(_chatMenuIndex[0],
										null, 0, true, "");
							}
							// 邀请组队
							else if (secondMenuText[secondIndex]
									.equals("邀请组队") && tmp2 != null) {
								if (GameView.role.readId == tmp2.id) {
									gameView.gameGuiCue.gotoCue("不能向自己发送组队邀请!", (byte) 0, (byte) 0);
									break;
								}
								GameView.gameApp.send_Common_UI(IText.BTN_INVITE + "&10"
										+ "&" + 6 + tmp2.id);
							}
							// 私聊
							else if (secondMenuText[secondIndex]
									.equals("私聊")) {
								if (tmp2 == null) {
									gameView.gameGuiCue.gotoCue("没有私聊对象", (byte) 0, (byte) 0);
									break;
								}
								// Type 8 messages and ids of 0 or below count as system and are
								// refused.
								if (tmp2.type == 8 || tmp2.id <= 0) {
									gameView.gameGuiCue.gotoCue("不能向系统聊天", (byte) 0, (byte) 0);
								} else {
									if (tmp2.id == GameView.role.readId) {
										gameView.gameGuiCue.gotoCue("不能向自己聊天", (byte) 0, (byte) 0);
										break;
									}
									// The target name is the text before "说:"; for example
									// "Ab说:hi" yields "Ab", while a marker at index 0 or a missing
									// marker is refused.
									int colon = tmp2.msg.indexOf("说:");
									if (colon <= 0) {
										gameView.gameGuiCue.gotoCue("私聊对象不效", (byte) 0, (byte) 0);
										break;
									}
									gameView.gameChat.gotoChat(
											(byte) 6,
											tmp2.msg.substring(0, tmp2.msg
													.indexOf("说:")), tmp2.id,
											true, "");
								}

							}
							// 加入黑名单
							else if (secondMenuText[secondIndex]
									.equals("加黑名单") && tmp2 != null) {
								if (GameView.role.readId == tmp2.id) {
									gameView.gameGuiCue.gotoCue("不能把自己加到黑名单里!", (byte) 0, (byte) 0);
									break;
								}
								GameView.gameApp.send_Common_UI(IText.BTN_ADDBACK + "&10"
										+ "&" + 6 + tmp2.id);
							}
							// 加为好友
							else if (secondMenuText[secondIndex]
									.equals("加为好友") && tmp2 != null) {
								if (GameView.role.readId == tmp2.id) {
									gameView.gameGuiCue.gotoCue("不能加自己为好友!", (byte) 0, (byte) 0);
									break;
								}
								GameView.gameApp.send_Common_UI(IText.BTN_ADDFREND + "&"
										+ 6 + tmp2.id);
							}
							// 查看玩家
							else if (secondMenuText[secondIndex]
									.equals("查看玩家") && tmp2 != null) {
								GameView.gameApp.send_Common_UI(IText.BTN_VIEW + "&"
										+ 6 + tmp2.id);
							}
							// 查看物品
							else if (secondMenuText[secondIndex]
									.equals("查看")) {
								// Object id 0 means nothing to show; otherwise type 0 shows a cue,
								// type 1 asks for item info and type 2 for pet info, both under
								// the sender's id, and other types do nothing.
								if (_objectID[0] != 0) {
									if (gameView.speUI == null) {
										gameView.speUI = new SpecialUI(gameView);
									}
									switch (_objectType[0]) {
									case 0:
										gameView.gameGuiCue.gotoCue(
												"没有相关物品查看", (byte) 0, (byte) 0);
										break;
									case 1:
										if (tmp2 != null) {
											gameView.speUI.send_Item_Info(
													tmp2.id, _objectID[0]);
										}
										break;
									case 2:
										if (tmp2 != null) {
											gameView.speUI.send_Pet_Other_Info(
													_objectID[0], tmp2.id);
										}
										break;
									}
								} else {
									gameView.gameGuiCue.gotoCue("没有相关物品查看", (byte) 0, (byte) 0);
								}
							}
							break;
						}

						case 100: {

							// Suffix of "&" plus the selected cell's request, appended to the
							// button request so doBtn receives the button request followed by the
							// cell data.
							String tmp = "&";
							byte[] cellBytes = (byte[]) strVec.elementAt(0);
							String[][] cellText = (String[][]) strVec
									.elementAt(1);
							String[][] _cellRequest = (String[][]) strVec
									.elementAt(2);
							int[][] cellInts = (int[][]) strVec.elementAt(3);
							String[][] cellText1 = (String[][]) strVec
									.elementAt(4);
							String[][] _btnRequest = (String[][]) strVec
									.elementAt(5);
							byte[] _menuIndex = (byte[]) strVec.elementAt(6);

							// Index [0] picks the row and [1] the cell.
							tmp += _cellRequest[_menuIndex[0]][_menuIndex[1]];

							if (secondMenuText[secondIndex].equals("切磋")) {
								// The wager prompt starts at 0 and is capped at the role's coins;
								// code 4 receives the cell request split on '&'.
								gameView.gameGuiSetNum.gotoSetNum(
										"请输入赌斗赌注,默认为0！", 0, GameView.role.coin,
										4, null, null,
										GameUI.strSplit(tmp, "&"), null);

							} else
								doBtn(_btnRequest[_menuIndex[0]][secondIndex]
										+ tmp, _menuIndex);
							// Closes the list window whether or not a request was sent.
							gameView.gameGuiList.isList = false;
							break;
						}
						case 101:
						case 102: {
							byte[] menuBytes = (byte[]) strVec.elementAt(0);
							String[] menuText = (String[]) strVec.elementAt(1);
							String[] menuText1 = (String[]) strVec.elementAt(2);
							String[][] cellText2 = (String[][]) strVec
									.elementAt(3);
							String[][] _cellRequest1 = (String[][]) strVec
									.elementAt(4);
							int[][] cellInts1 = (int[][]) strVec.elementAt(5);
							String[][] _btnText = (String[][]) strVec
									.elementAt(6);
							String[] _btnText_cur = (String[]) strVec
									.elementAt(7);
							String[][] _btnRequest1 = (String[][]) strVec
									.elementAt(8);
							String[][] btnText2 = (String[][]) strVec
									.elementAt(9);
							byte[][] menuBytes1 = (byte[][]) strVec
									.elementAt(10);
							byte[] _comMenuIndex = (byte[]) strVec
									.elementAt(11);
							String tmp = "&";
							// The cell suffix is added only when the cell index fits the row, so a
							// short row sends "&" alone.
							if (_cellRequest1[_comMenuIndex[0]].length > _comMenuIndex[1]) {
								tmp += _cellRequest1[_comMenuIndex[0]][_comMenuIndex[1]];
							}

							// 发送UI请求
							for (int idx = 0; idx < _btnText[_comMenuIndex[0]].length; idx++) {
								// The button is found by label, not by position: the chosen label
								// is looked up in _btnText_cur by secondIndex and matched against
								// the row's labels, and the matching index picks the request.
								if (_btnText[_comMenuIndex[0]][idx]
										.equals(_btnText_cur[secondIndex])) {
									// 请求的防止越界
									if (_btnRequest1 != null
											&& _comMenuIndex[0] < _btnRequest1.length
											&& _btnRequest1[_comMenuIndex[0]] != null
											&& idx < _btnRequest1[_comMenuIndex[0]].length) {
										gameView.comUI.doBtn(_btnRequest1[_comMenuIndex[0]][idx] + tmp);
									}

									break;
								}
							}

							// In guide type 1, a handled choice moves the guide to step 2.
							if (gameView.isGuide) {
								switch (gameView.guideType) {
								case 1:
									gameView.setGuide(true, (byte) 2,
											gameView.guideType);
									break;
								}
							}

							break;
						}

						case 110: {
							// 地图处理
							byte[] _typeWM = (byte[]) strVec.elementAt(0);
							// Payload: type, id, map id, x and y in _mapXYWM[0] and [1], and a
							// ready-made request string that is used for teleport.
							long[] _idWM = (long[]) strVec.elementAt(1);
							short[] _mapIDWM = (short[]) strVec.elementAt(2);
							byte[] _mapXYWM = (byte[]) strVec.elementAt(3);
							String _requestWM = (String) strVec.elementAt(4);

							if (secondMenuText[secondIndex].equals("寻路")) {
								if (gameView.isOnHook) {
									gameView.gameGuiCue.gotoCue("挂机状态不能寻路!", (byte) 0, (byte) 0);
									break;
								}
								GameView.gameApp.send_MapFindPath(_typeWM[0],
										_idWM[0], _mapIDWM[0], _mapXYWM[0],
										_mapXYWM[1]);
							} else if (secondMenuText[secondIndex].equals("传送")) {
								if (gameView.isOnHook) {
									gameView.gameGuiCue.gotoCue("挂机状态不能传送!", (byte) 0, (byte) 0);
									break;
								}
								// 停止自动
								GameView.role.gotoStopAuto();
								// Auto play is stopped and gotoCG is called before the teleport
								// request is sent.
								gameView.gotoCG();
								GameView.gameApp.send_Common_UI(_requestWM);
								
							}
							break;
						}
						case 111: {
							GameItem curItem2 = (GameItem) strVec.elementAt(0);
							GameActor pet00 = (GameActor) strVec.elementAt(1);
							if (secondMenuText[secondIndex].equals("查看")) {
								gameView.speUI.send_Pet_Other_Info(pet00
										.readId, GameView.role.readId);
							} else if (secondMenuText[secondIndex]
									.equals("放入宠物")) {
								gameView.speUI.send_Pet_Put((byte) 1,
										pet00.readId, curItem2.id);
							} else if (secondMenuText[secondIndex]
									.equals("添加")) {
								// The link text defaults to the raw name and is rebuilt below only
								// when '#' comes before '@' with 1 to 4 characters between them.
								gameView.gameChat.objectID = pet00.readId;
								gameView.gameChat.objectStr = pet00.name;
								// Example: name "#1@abcDog123" (start 0, start1 2) becomes
								// "#1@abc[PSDog_" + readId + "/E]123", made of the part through
								// '@', three characters, the middle wrapped in the link, and the
								// last three characters.
								int start = pet00.name.indexOf('#');
								int start1 = pet00.name.indexOf('@');
								if (start != -1 && start1 != -1
										&& start1 - start > 1
										&& start1 - start < 6) {
									gameView.gameChat.objectStr = pet00.name
											.substring(0, start1 + 1);
									gameView.gameChat.objectStr += pet00.name.substring(start1 + 1, start1 + 4);
									gameView.gameChat.objectStr += "[PS";
									gameView.gameChat.objectStr += pet00.name.substring(start1 + 4,pet00.name.length() - 3);
									gameView.gameChat.objectStr += "_";
									gameView.gameChat.objectStr += pet00.readId;
									gameView.gameChat.objectStr += "/E]";
									gameView.gameChat.objectStr += pet00.name.substring(pet00.name.length() - 3, pet00.name.length());
								}
								if (gameView.gameChat.objectStr != null
										&& !gameView.gameChat.objectStr
												.equals("")) {
									// A nonempty link adds the "[PS宠物/E]" tag to the draft, then
									// chat reopens with its previous type, receiver and draft.
									gameView.gameChat.sendChatMessage += "[PS宠物/E]";
								}
								gameView.gameChat.gotoChat(
										gameView.gameChat.sendChatType,
										gameView.gameChat.receiverName,
										gameView.gameChat.receiverID, false,
										gameView.gameChat.sendChatMessage);
							}
							gameView.gameGuiList.isList = false;
							break;
						}
						case 112: {
							GameItem addItem = (GameItem) strVec.elementAt(0);
							// accData holds the four values that addAcc and the quantity prompt
							// take; recv[0] picks attaching to mail (0) or linking into chat (1).
							byte[] accData = (byte[]) strVec.elementAt(1);
							byte[] recv = (byte[]) strVec.elementAt(2);

							if (secondMenuText[secondIndex].equals("查看")) {
								gameView.speUI.send_Item_Info(
										GameView.role.readId, addItem.id);
							} else if (secondMenuText[secondIndex]
									.equals("添加")) {
								// 把物品添加到附件
								if (recv[0] == 0) {
									// A bound or locked item shows one or both cues and is not
									// attached.
									if (addItem.isBinding != 0
											|| addItem.isLock != 0) {
										if (addItem.isBinding != 0) {
											gameView.gameGuiCue.gotoCue("该物品已绑定!", (byte) 0);
										}
										if (addItem.isLock != 0) {
											gameView.gameGuiCue.gotoCue("该物品已加锁!", (byte) 0);
										}
									} else if (addItem.num <= 1) {
										if (!gameView.speUI
												.addAcc(accData[0], accData[1],
														accData[2], accData[3],
														addItem)) {
											gameView.gameGuiCue.gotoCue("该物品已添加!", (byte) 0);
										}
									} else {
										// Before the quantity prompt, the stored states are
										// cleared and the current gameState is stored.
										gameView.clearStore();
										gameView.storeState(GameView.gameState, false);
										gameView.gameGuiSetNum.gotoSetNum(
												"请输入数量:", 1, addItem.num,
												2, null,
												new int[] { accData[0],
														accData[1], accData[2],
														accData[3] }, null,
												new GameItem[] { addItem });
									}

								}
								else if (recv[0] == 1) {
									gameView.gameChat.objectStr = gameView.speUI
											.gobackLastState(addItem);
									if (gameView.gameChat.objectStr != null
											&& !gameView.gameChat.objectStr.equals("")) {
										gameView.gameChat.sendChatMessage += "[IS物品/E]";
									}
									gameView.gameChat
											.gotoChat(
													gameView.gameChat.sendChatType,
													gameView.gameChat.receiverName,
													gameView.gameChat.receiverID,
													false,
													gameView.gameChat.sendChatMessage);
								}
								// Runs after "添加" for any recv value, closing the popup and the
								// item grid and dropping its record.
								gameView.gameGuiPoupo.clearCurPo();
								gameView.gameGuiGird.isGird = false;
								gameView.gameGuiGird.record = null;
							}
							break;
						}

						case 113: {
							// menuIndex[2] picks the tree and menuIndex[1] the skill, for viewing
							// and in the confirm data alike.
							byte[] menuIndex = (byte[]) strVec.elementAt(0);
							int[][] returnSkillID = (int[][]) strVec
									.elementAt(1);
							boolean[][] isStudy = (boolean[][]) strVec
									.elementAt(2);
							byte[][] skillTreeLev = (byte[][]) strVec
									.elementAt(3);
							short[] undisTP = (short[]) strVec.elementAt(4);

							if (secondMenuText[secondIndex].equals("查看")) {
								gameView.speUI.send_Skill_Info(returnSkillID,
										menuIndex[2], menuIndex[1]);
							} else if (secondMenuText[secondIndex]
									.equals("学习")) {
								// Checks run in order: no points left, then a skill that cannot be
								// studied but has a level above 0 is reported as maxed, then any
								// other skill that cannot be studied, otherwise cue code 6
								// confirms with the index and skill table.
								if (undisTP[0] <= 0) {
									gameView.gameGuiCue.gotoCue("剩余天赋点不够!", (byte) 0);
								} else if (!isStudy[menuIndex[2]][menuIndex[1]]
										&& skillTreeLev[menuIndex[2]][menuIndex[1]] > 0) {
									gameView.gameGuiCue.gotoCue("技能已经满级!", (byte) 0);
								} else if (!isStudy[menuIndex[2]][menuIndex[1]]) {
									gameView.gameGuiCue.gotoCue("不满足技能学习条件!", (byte) 0);
								} else {
									gameView.gameGuiCue.gotoCue("确认消耗1点天赋学习该技能？", (byte) 2, (byte) 6);
									Vector nnc = new Vector();
									nnc.addElement(menuIndex);
									nnc.addElement(returnSkillID);
									gameView.gameGuiCue.gotoCueData(nnc);
								}
							}
							break;
						}
						}
					}
					break;
				}
			}
		} else {
			// An outside press closes without action; state 97 reopens the battle menu for
			// role_pet.
			this.isSecond = false;

			switch (isState) {
			case 97:
				gameView.gameWar.gotoMenu(gameView.gameWar.role_pet);
				break;
			}
			// 指导开始
			if (gameView.isGuide) {
				// During a guide, the current step is shown again and the counter moves back by
				// one, never below 0; for example, step 1 becomes 0 and step 0 stays 0.
				gameView.setGuide(true, gameView.guideStep, gameView.guideType);
				gameView.guideStep--;
				gameView.guideStep = (gameView.guideStep <= 0) ? 0
						: gameView.guideStep;
			}
		}

		return -1;
	}

	/**
	 * Uses the same geometry as the press handler, so what is drawn is where presses land.
	 */
	public void drawSecondMenu() {
		if (isSecond) {
			Image img = GameView.getUiClip(495);
			int w = FONT_WIDTH * 5;
			int h = secondMenuText.length * FONT_HEIGHT;
			int x = (GameView.SCREEN_WIDTH - w - (img.getWidth() << 1)) >> 1;
			int y = (GameView.SCREEN_HEIGHT - h - (img.getHeight() >> 2)) >> 1;
			GameUI.draw_Frame(null, x, y, w, h);
			// The highlight bar covers the selected row across the full box width.
			GameUI.drawAlphaRect(GameView.g, x, y + (img.getHeight() >> 2)
					+ secondIndex * FONT_HEIGHT, w + (img.getWidth() << 1),
					FONT_HEIGHT, true);
			// Labels are centred on x + w / 2 + image width, starting at the top of the first row.
			GameUI.drawStrings(secondMenuText, x + (w >> 1) + img.getWidth(),
					y + (img.getHeight() >> 2), (byte) 1, 17);
			if (gameView.isGuide) {
				switch (gameView.guideType) {
				case 1:
				case 2:
				case 3:
				case 6:
				case 7:
					// For guide types 1, 2, 3, 6 and 7 during steps 1 to 3, marks a box two rows
					// high that starts half a row above the first row.
					if (gameView.isGuide
							&& (gameView.guideStep == 1
									|| gameView.guideStep == 3 || gameView.guideStep == 2)) {
						GameUI.drawGuide(x, y + (img.getHeight() >> 2)
								- (FONT_HEIGHT >> 1), w + (img.getWidth() << 1),
								FONT_HEIGHT << 1, (byte) 3);
					}
					break;
				}
			}
		}
	}

	// 按请求前缀处理：G 跳转，L 切换状态，S 发送UI请求，T NPC交互
	public void doBtn(String _request, byte[] _menuIndex) {
		// A null or empty request does nothing and "返回" returns to the normal view; otherwise the
		// second character must be ':' or nothing happens, and a one-character request makes
		// charAt(1) throw.
		if (_request != null && !_request.equals("")) {
			if (_request.equals("返回")) {
				gameView.gotoNormal();
			} else {
				char strType = _request.charAt(0);
				if (_request.charAt(1) != ':') {
					return;
				}
				switch (strType) {
				case 'L':
					int temp = _request.indexOf('&');
					// The number runs from the fourth character to the first '&' or the end; for
					// example "L:a45&7" parses 45, and the byte cast wraps values above 127.
					byte gameState = (byte) Integer.parseInt(temp != -1 ? _request.substring(3,temp) : _request.substring(3));
					gameView.OnSwitch(gameState);
					break;
				case 'G':
					int tmp = _request.indexOf('&');
					byte state = (byte) Integer.parseInt(tmp != -1 ? _request.substring(3, tmp) : _request.substring(3));
					// 'G' uses the same parse and passes the parsed state with both menu indices
					// to gotoX.
					this.gotoX(state, strVec, _menuIndex[0], _menuIndex[1]);
					break;
				case 'T':
					// 'T' splits everything after "T:" on '&'; "T:12&3" gives refer 12 and sid 3,
					// and fewer than two parts makes refers[1] throw.
					String[] refers = GameUI.strSplit(_request.substring(2, _request.length()), "&"); 
					short refer=(short)Integer.parseInt(refers[0]);
					byte sid=(byte)Integer.parseInt(refers[1]);
					GameView.gameApp.send_Npc_InterActive(refer, sid, null);
					break;
				case 'S':
					// 发送普通UI请求
					GameView.gameApp.send_Common_UI(_request);
					break;
				}
			}
		}
	}

	// 进行跳转时候的数据动作
	private void gotoX(byte state, Vector _strVec, byte _index,byte _cellindex) {
		// Only state 0 acts: if the cell index fits the row, it opens a private chat on channel 6
		// with the cell's text as the name.
		switch (state) {
		case 0:
			byte[] cellBytes = (byte[]) strVec.elementAt(0);
			String[][] _cellText = (String[][]) strVec.elementAt(1);
			String[][] _cellRequest = (String[][]) strVec.elementAt(2);
			int[][] cellInts = (int[][]) strVec.elementAt(3);
			String[][] extraText = (String[][]) strVec.elementAt(4);
			String[][] extraText1 = (String[][]) strVec.elementAt(5);
			
			if (_cellindex < _cellRequest[_index].length) {
				int tamp = _cellRequest[_index][_cellindex].indexOf('&');
				// The id is the request text from the second character up to the first '&', so the
				// request must contain '&'; for example "x123&..." gives 123.
				long destId = Long.parseLong(_cellRequest[_index][_cellindex]
						.substring(1, tamp));
				gameView.gameChat.gotoChat((byte) 6, _cellText[_index][_cellindex], destId,
						true, "");
			}

			break;
		}
	}

	/**
	 * Returns a new Vector holding, in input order, the entries with itemType 2 and itemize 7
	 * except any whose id equals id; the input is not changed, an empty input gives an empty
	 * result, and every entry must be a GameItem.
	 */
	public Vector getBagList(Vector _packageItem, long id) {
		Vector bag = new Vector();
		for (int i = 0; i < _packageItem.size(); i++) {
			GameItem temp = (GameItem) _packageItem.elementAt(i);
			if (temp.itemType == 2) {
				if (temp.itemize == 7) {
					if (temp.id != id) {
						bag.addElement(temp);
					}
				}
			}
		}
		return bag;
	}
}
