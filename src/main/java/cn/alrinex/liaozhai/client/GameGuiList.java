/*
 * Runs a modal pick-list popup: gotoListMenu loads titles, cell texts, a list type and a payload
 * Vector, and sets isList, which the draw and pointer methods check first. draw_List paints a
 * frame with a five-row window that scrolls to keep the selected cell visible, plus arrow buttons
 * and a scroll thumb. OnPointerPress_ListMenu moves the selection with the arrows or a tap, closes
 * the list on a tap outside the frame, and on a confirming tap dispatches on listType, reading the
 * payload in a layout fixed for that type. The pointer handlers return 0 when no list is open and
 * -1 otherwise.
 */
package cn.alrinex.liaozhai.client;

import java.util.Vector;

import javax.microedition.lcdui.Image;

public class GameGuiList implements IConst {
	public GameView gameView;
	
	/**
	 * Which arrow is held: 1 up, 2 down, 0 none; set on press, cleared on release, and read by
	 * draw_List to pick the pressed arrow image.
	 */
	private byte isPress;
	public boolean isSetFullScreenMode;
	/**
	 * isList gates drawing and input; it is cleared by a tap outside the frame or by the list
	 * types that finish their action.
	 */
	public boolean isList,isListPress;
	public String[] listTitle;
	public String[][] listCellText;
	/**
	 * listIndex picks the row of listTitle and listCellText shown; listCellIndex is the selected
	 * cell in that row, held as a byte, so it reaches at most 127.
	 */
	public byte listIndex,listCellIndex;
	/**
	 * Selects the confirm action in OnPointerPress_ListMenu, 0 to 10; any other value confirms
	 * nothing but still returns -1.
	 */
	public byte listType;
	/**
	 * Payload whose element types and order depend on listType; each case casts its elements to
	 * the types it expects.
	 */
	Vector listOb;
	public GameGuiList(GameView _gameView) {
		gameView = _gameView;
	}
	/**
	 * Page and selection reset to 0 each time, so a reopened list starts at its first cell; the
	 * arrays and Vector are kept by reference.
	 */
	public void gotoListMenu(String[] _listTitle,String[][] _listCellText,byte _listType,boolean _isSetFullScreenMode,Vector _listOb) {
		isSetFullScreenMode = _isSetFullScreenMode;
		isList = true;
		listTitle = _listTitle;
		listCellText = _listCellText;
		listIndex = 0;
		listCellIndex = 0;
		listType = _listType;
		listOb = _listOb;
	}
	/**
	 * Draws only while the list is open and not in full-screen mode.
	 */
	public void draw_List() {
		if(isList) {
			Image img = GameView.getUiClip(495);
			Image drag0 = GameView.getUiClip(915);
			Image drag1 = GameView.getUiClip(925);
			Image drag2 = GameView.getUiClip(935);
			Image drag3 = GameView.getUiClip(945);
			int Ui_Proceed_row=5;
			if(!isSetFullScreenMode) {
				int w = FONT_WIDTH << 3;
				// Five rows of 30 pixels give a 150-pixel body, raised to the frame image height
				// if that is taller.
				int h = Ui_Proceed_row * 30;
				// Centres a block of w plus two frame-image widths across the screen; y centres
				// the 150-pixel body, shifted by half the image width.
				int x = ((GameView.SCREEN_WIDTH - w - (img.getWidth() << 1))) >> 1;
				int y = ((GameView.SCREEN_HEIGHT - 150 - (img.getWidth() >> 1))) >> 1;
				h = Math.max(h, img.getHeight());
				GameUI.draw_Frame(listTitle[listIndex], x, y, w, h);
				int max;
				// max is at least five, so short lists keep the same thumb step as a five-cell
				// list.
				if(listCellText[listIndex].length < Ui_Proceed_row)
					max = Ui_Proceed_row;
				else max = listCellText[listIndex].length;
				
				// Thumb step splits a track of 3*FONT_HEIGHT by max: with FONT_HEIGHT 16, (8*3)<<1
				// = 48, so 5 cells give 9 pixels and 12 cells give 4.
				int cellHeight=(((FONT_HEIGHT >> 1) * 3) << 1) / max;
				// up arrow, track, down arrow and scroll thumb
				KUtils.drawImage(GameView.g,isPress == 1?drag3:drag0, x + (img.getWidth() >> 2) - ((isPress == 1?drag3:drag0).getWidth() >> 1)+((GameView.SCREEN_WIDTH-(((img.getWidth() >> 2)+x)<<1))), y + (img.getHeight() >> 4) * 6, 20);
				KUtils.drawImage(GameView.g,drag1, x + (img.getWidth() >> 2) - (drag1.getWidth() >> 1)+((GameView.SCREEN_WIDTH-(((img.getWidth() >> 2)+x)<<1))), y + (FONT_HEIGHT >> 1 ) * 3 + (img.getHeight() >> 4) * 6, 20);
				KUtils.drawImage(GameView.g,drag1, x + (img.getWidth() >> 2) - (drag1.getWidth() >> 1)+((GameView.SCREEN_WIDTH-(((img.getWidth() >> 2)+x)<<1))), y + ((FONT_HEIGHT >> 1 ) * 3) * 2 + (img.getHeight() >> 4) * 6, 20);
				// Up arrow, two track pieces and down arrow sit 1.5*FONT_HEIGHT apart; the down
				// arrow reuses the up image drawn with transform 3, one pixel further right.
				KUtils.drawImage(GameView.g,isPress == 2?drag3:drag0, 0, 0, (isPress == 2?drag3:drag0).getWidth(),(isPress == 2?drag3:drag0).getHeight(), 3, x + (img.getWidth() >> 2) - ((isPress == 2?drag3:drag0).getWidth() >> 1) + 1+((GameView.SCREEN_WIDTH-(((img.getWidth() >> 2)+x)<<1))), y +((FONT_HEIGHT >> 1 ) * 3) * 3 + (img.getHeight() >> 4) * 6, 20);
				// Thumb moves down listCellIndex steps from the top arrow.
				KUtils.drawImage(GameView.g,drag2, x + (img.getWidth() >> 2) - (drag2.getWidth() >> 1)+((GameView.SCREEN_WIDTH-(((img.getWidth() >> 2)+x)<<1))), y + (img.getHeight() >> 4) * 6 + listCellIndex * cellHeight + (drag2.getHeight() >> 1), 20);
				

				// Slots past the end of a short list stay null.
				String[] list = new String[Ui_Proceed_row];
				// Window ends at the selection once it passes row four: listCellIndex 7 in 10
				// cells gives start 3 and end 8, showing cells 3 to 7.
				int start = Math.max(0, listCellIndex - Ui_Proceed_row + 1), Ui_Frame_In_Cell_y = y + (img.getHeight() >> 2);
				int end = start + Ui_Proceed_row;
				if (end > listCellText[listIndex].length)
					end = listCellText[listIndex].length;
				for (int i = start; i < end; i++)
					list[i - start] = listCellText[listIndex][i];
				GameUI.drawListString_Ma(list, x + (img.getWidth() >> 2), Ui_Frame_In_Cell_y + 2, w / 4 + w, h, listCellIndex, (byte) start, listCellText[listIndex].length);
				return;
			}
		}
	}
	/**
	 * Dragging does not scroll; it only reports whether a list is open.
	 */
	public int OnPointerDragged_ListMenu(int x, int y) {
		if(!isList) return 0;
		return -1;
	}
	public int OnPointerReleased_ListMenu(int px, int py) {
		if(!isList) return 0;
		// Clearing isPress returns both arrows to their normal image on the next draw_List.
		isPress = 0;
		Image img = GameView.getUiClip(495);
		if(!isSetFullScreenMode) {
			int w = FONT_WIDTH << 3;
			int h =  4 * 30;
			int x = ((GameView.SCREEN_WIDTH - w - (img.getWidth() << 1))) >> 1;
			int y = ((GameView.SCREEN_HEIGHT -120 - (img.getWidth() >> 1))) >> 1;
			h = Math.max(h, img.getHeight());
			int max = (h - 10) / FONT_HEIGHT;
			if(listCellText[listIndex].length > max) {
				int start = Math.max(0, listCellIndex + 1 - max);
			}
			if(KUtils.isInRect(px, py, x,y, (img.getWidth()<<1)+((w%30>0?1:0)+w/30)*30, (img.getHeight()>>2)+15+(h/30+(h%30>0?1:0))*30)) {
				
			}
		}
		return -1;
	}

	public int OnPointerPress_ListMenu(int px, int py) {
		if(!isList) return 0;
		Image img = GameView.getUiClip(495);
		Image drag0 = GameView.getUiClip(915);
		if(!isSetFullScreenMode) {
			int w = FONT_WIDTH << 3;
			int h =   4 * 30;
			int x = ((GameView.SCREEN_WIDTH - w - (img.getWidth() << 1))) >> 1;
			int y = ((GameView.SCREEN_HEIGHT - 120 - (img.getWidth() >> 1))) >> 1;
		
			h = Math.max(h, img.getHeight());
			// Up to five rows are hit-tested, starting from the same window start draw_List uses.
			int max = 5, start = 0;
			if(listCellText[listIndex].length > max) {
				start = Math.max(0, listCellIndex + 1 - max);
			}
			// a tap outside the frame closes the list
			if(!KUtils.isInRect(px, py, x,y, (img.getWidth()<<1)+((w%30>0?1:0)+w/30)*30, (img.getHeight()>>2)+15+(h/30+(h%30>0?1:0))*30)) {
				isList = false;
				return -1;
			}
			// Up arrow moves the selection back one, stopping at 0, and highlights the arrow.
			if(KUtils.isInRect(px, py,  x + (img.getWidth() >> 2) - (drag0.getWidth() >> 1)+((GameView.SCREEN_WIDTH-(((img.getWidth() >> 2)+x)<<1))), y + (img.getHeight() >> 4) * 3,drag0.getWidth(),drag0.getHeight())) {
					
					listCellIndex--;
					if(listCellIndex < 0)
						listCellIndex = 0;
					isPress = 1;
			} else if(KUtils.isInRect(px, py,  x + (img.getWidth() >> 2) - (drag0.getWidth() >> 1)+1+((GameView.SCREEN_WIDTH-(((img.getWidth() >> 2)+x)<<1))), y + ((FONT_HEIGHT >> 1 ) * 3) * 3+(img.getHeight()>>4)*5,drag0.getWidth(),drag0.getHeight())){
					listCellIndex++;
					if(listCellIndex > listCellText[listIndex].length - 1)
						listCellIndex = (byte) (listCellText[listIndex].length -1);
					isPress = 2;
			} else {
			// Each row is a 30-pixel band centred about y + img.h/4 - 2, spanning img.w + w from
			// the frame's left edge.
			for (int i = start; i < max + start; i++) {
				if (i < listCellText[listIndex].length) {
					if (KUtils.isInRect(px, py, x, y + (img.getHeight() >> 2) - 2 + (i - start) * 30 - 15, img.getWidth() + w, 30)) {
						// first tap selects the cell, a second tap on it confirms
						if (listCellIndex != i) {
							listCellIndex = (byte) i;
							return -1;
						}

						// Cases that do not clear isList leave the list open beneath the second
						// menu they open.
						switch (listType) {
						// Payload: the item being moved, then a Vector of targets.
						case 0:
							isList = false;
							if (gameView.speUI.isOpenBag == true) {
								GameItem curItem = (GameItem) listOb.elementAt(0);
								GameItem tamp;
								Vector bagOb = (Vector) listOb.elementAt(1);
								// With the bag open, row 0 stands for no target (id 0) and row n
								// for bag element n - 1; otherwise rows map to elements directly.
								if (listCellIndex <= 0) {
									gameView.speUI.send_Package_Move(curItem.id, 0L);
								} else {
									tamp = (GameItem) (bagOb.elementAt(listCellIndex - 1));
									gameView.speUI.send_Package_Move(curItem.id, tamp.id);
								}
							} else {
								GameItem curItem = (GameItem) listOb.elementAt(0);
								Vector packageOb = (Vector) listOb.elementAt(1);
								GameItem tamp = (GameItem) (packageOb.elementAt(listCellIndex));
								gameView.speUI.send_Package_Move(curItem.id, tamp.id);
							}
							break;
						// Payload: the item to use, then a Vector of target items; also clears
						// speUI.isOpenBag.
						case 1:
							gameView.speUI.isOpenBag = false;
							isList = false;
							GameItem curItem = (GameItem) listOb.elementAt(0);
							Vector packageRe = (Vector) listOb.elementAt(1);
							GameItem tamp = (GameItem) (packageRe.elementAt(listCellIndex));
							gameView.speUI.send_Package_Use(curItem.id, curItem.itemize, tamp.id);
							break;
						// Payload: the item, then a Vector of pets; only items of type 2 act, and
						// itemize values not listed do nothing.
						case 2:
							curItem = (GameItem) listOb.elementAt(0);
							Vector petList = (Vector) listOb.elementAt(1);
							GameActor pet = (GameActor) (petList.elementAt(listCellIndex));
							switch (curItem.itemType) {
							case 2:
								switch (curItem.itemize) {
								case 2:
									// Opens second menu 111 with the item and pet, the same pair
									// shape case 9 sends.
									gameView.gameGui2Menu.gotoSecondMenu(new String[] { "放入宠物", "查看" }, false, false,
											(byte) 111);
									Vector<Object> nns = new Vector<Object>();
									nns.addElement(curItem);
									nns.addElement(pet);
									gameView.gameGui2Menu.gotoSecondData(nns);
									break;
								case 13:
								case 31:
								case 32:
								case 44:
								case 45:
								case 48:
									isList = false;
									gameView.speUI.send_Pet_Use_Item(curItem.id, curItem.itemize, pet.readId, true);
									break;
								}
								break;
							}
							break;
						// Payload: six arrays forwarded unchanged to second menu 100, plus a
						// seventh entry added here.
						case 3:
							byte[] _type = (byte[]) listOb.elementAt(0);
							String[][] _cellText = (String[][]) listOb.elementAt(1);
							String[][] _cellRequest = (String[][]) listOb.elementAt(2);
							int[][] _btn = (int[][]) listOb.elementAt(3);
							String[][] _btnText = (String[][]) listOb.elementAt(4);
							String[][] _btnRequest = (String[][]) listOb.elementAt(5);
							gameView.gameGui2Menu.gotoSecondMenu(IText.MENU_NEAR, false, false, (byte) 100);
							Vector<Object> nns=new Vector<Object>();
							nns.add(_type);
							nns.add(_cellText);
							nns.add(_cellRequest);
							nns.add(_btn);
							nns.add(_btnText);
							nns.add(_btnRequest);
							// Slot 1 of the two-byte array carries the chosen cell; slot 0 stays
							// 0.
							byte[] ss=new byte[2];
							ss[1]=listCellIndex;
							nns.add(ss);
							gameView.gameGui2Menu.gotoSecondData(nns);
	
							break;
						// Payload: the made item and a GameItem grid; a copy of the item goes into
						// column 0 of the chosen row, its detachPrice becomes the price with rate
						// 100, and the item leaves speUI.myMade.
						case 4:
							isList = false;
							curItem = (GameItem) listOb.elementAt(0);
							GameItem[][] tamp3 = (GameItem[][]) listOb.elementAt(1);
							tamp3[listCellIndex][0] = new GameItem(curItem);
							gameView.speUI.definePrice = tamp3[listCellIndex][0].detachPrice;
							gameView.speUI.defineRate = 100;
							gameView.speUI.myMade.removeElement(curItem);
							break;
						// Payload: friend ids read from row 0 at the chosen index, and the
						// substitute id from slot 0.
						case 5:
							isList = false;
							long[][] friendID = (long[][]) listOb.elementAt(0);
							long[] substitute = (long[]) listOb.elementAt(1);
							gameView.speUI.send_Substitute_Adopt(friendID[0][listCellIndex], substitute[0]);
							break;
						// Payload: a type string, a pet Vector, and for the second type string the
						// pet already chosen, which goes into artifice[0] while the picked pet
						// goes into artifice[1].
						case 6:
							isList = false;
							String type = (String) listOb.elementAt(0);
							petList = (Vector) listOb.elementAt(1);
							pet = (GameActor) (petList.elementAt(listCellIndex));
							if (type.equals("主宠")) {
								gameView.speUI.artifice[0] = new GameActor(gameView, (byte) 3);
								gameView.speUI.artifice[0] = pet;
								gameView.speUI.send_Pet_Artifice_Add_Main(pet.readId);
							} else if (type.equals("副宠")) {
								gameView.speUI.artifice[0] = new GameActor(gameView, (byte) 3);
								gameView.speUI.artifice[1] = new GameActor(gameView, (byte) 3);
								gameView.speUI.artifice[0] = (GameActor) listOb.elementAt(2);
								gameView.speUI.artifice[1] = pet;
								gameView.speUI.send_Pet_Artifice_Add_Copy(gameView.speUI.artifice[0].readId, pet.readId);
							}
							break;
						// Here listOb itself is the pet list, not a wrapper around it.
						case 7:
							pet = (GameActor) (listOb.elementAt(listCellIndex));
							gameView.gameGui2Menu.gotoSecondMenu(new String[] { "添加", "查看" }, false, false,
									(byte) 65);
							Vector<Object> nnb = new Vector<Object>();
							nnb.addElement(pet);
							gameView.gameGui2Menu.gotoSecondData(nnb);
							break;
						// Payload: the applicant id in slot 0 and a byte array mapping each row to
						// the value sent with the offer.
						case 8:
							isList = false;
							long[] gangAppID = (long[]) listOb.elementAt(0);
							byte[] gangAppIndex = (byte[]) listOb.elementAt(1);
							gameView.speUI.send_Gang_Offer(gangAppID[0], gangAppIndex[listCellIndex]);
							break;
						// Pairs a new empty GameItem with the chosen pet so second menu 111 gets
						// the same shape as in case 2.
						case 9:
							Vector petListChat = (Vector) listOb.elementAt(0);
							GameActor petChat = (GameActor) (petListChat.elementAt(listCellIndex));
							gameView.gameGui2Menu.gotoSecondMenu(new String[] { "添加", "查看" }, false, false,
									(byte) 111);
							Vector<Object> nnl = new Vector<Object>();
							nnl.addElement(new GameItem());
							nnl.addElement(petChat);
							gameView.gameGui2Menu.gotoSecondData(nnl);
							break;
						// Payload: a Vector of friends; mail goes to the chosen one's id and name.
						case 10:
							isList = false;
							Vector friends = (Vector) listOb.elementAt(0);
							GameActor friend = (GameActor) (friends.elementAt(listCellIndex));
							gameView.gotoSendMail(friend.readId, friend.name);
							break;
						
						}
						return -1;
					}
				}
			}
			}
			return -1;
		}
		return -1;
	}

	
}
