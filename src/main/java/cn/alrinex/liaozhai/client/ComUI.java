/*
 * Drives the client's server-built multi-page screens (list, table, scrolling text and dialog
 * pages) and a 4×3 icon menu, and turns the request strings attached to pages, buttons, cells and
 * menu entries into actions. recvData or recvLocalData fills parallel per-page arrays, resets the
 * selection and switches the view; OnShow then draws the page chosen by index, and the pointer and
 * key handlers move cellIndex or btnIndex or run a request through doBtn. doBtn reads a one-letter
 * prefix before a colon and then sends the string to the server, jumps to a local action in gotoX,
 * switches game state, or sends an NPC interaction. The menu path uses buTy to pick one of two
 * request sets, loads its images lazily and frees them in reout.
 */
package cn.alrinex.liaozhai.client;

import cn.alrinex.pgup.client.Message;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * One instance holds the screen currently shown. The handlers read the page arrays through index,
 * cellIndex and btnIndex, so index must stay below num, and cellIndex and btnIndex below the
 * lengths of the current page's cell and button arrays.
 */
public class ComUI implements IConst {
	/**
	 * These are positions in ANCHOR: LEFT picks 20, RIGHT picks 48 and CENTER picks 17.
	 */
	public static final int ANCHOR_LEFT = 0;
	public static final int ANCHOR_RIGHT = ANCHOR_LEFT + 1;
	public static final int ANCHOR_CENTER = ANCHOR_LEFT + 2;

	/**
	 * Page type codes, stored per page in type[] and used by the pointer, key and draw
	 * dispatchers. A code with no case in a dispatcher does nothing there.
	 */
	public static final byte COMUI_CELL = 0x1;
	public static final byte COMUI_BUTTON = 0x2;
	public static final byte COMUI_MENU12 = 0x3;
	public static final byte COMUI_LIST = 0x4;
	public static final byte COMUI_TABLE = 0x5;
	public static final byte COMUI_LIST_INFO = 0x6;

	public static final byte COMUI_TEXT = 0x7;

	public static final byte COMUI_DIALOG = 30;


	/**
	 * The values match the LCDUI Graphics anchors TOP|LEFT (20), TOP|RIGHT (48) and TOP|HCENTER
	 * (17). Received table column anchors are bytes that are meant to be looked up here.
	 */
	public static final int[] ANCHOR = new int[] { 20, 48, 17 };
	public static final byte NORMAL = 0;
	public static final byte MENU_LIFT = NORMAL + 1;
	public static final byte MENU_RIGHT = MENU_LIFT + 1;
	/**
	 * Picks which set is used by the menu code: instStr[buTy] for pointer and image loading,
	 * menuRequest[buTy] for keys. Only 0 and 1 have storage in the menu arrays.
	 */
	byte buTy;
	public Image menuGround;
	public Image[] menuIcon;
	public Image[] menuSign;
	/**
	 * instFirst is the menu entry whose tab images are loaded (set by loadMenuSign). instSecond is
	 * the highlighted tab in the table header strip. reset1 clears both.
	 */
	public byte instFirst;
	public byte instSecond;
	String[] title;
	/**
	 * Key navigation level in the menu. true means the arrows move cellIndex over entries; false
	 * means they move btnIndex over the chosen entry's sub-requests.
	 */
	public boolean isFirst = true;
	String[] text;
	String[] request;
	/**
	 * Number of pages received. It sizes every per-page array, so index must stay in 0..num-1.
	 */
	byte num;
	/**
	 * Line count returned by the last OnShow_Text draw. OnKeyDown_Text wraps cellIndex against it,
	 * so it is valid only after at least one frame has been drawn.
	 */
	byte length;
	byte style;
	String[][] btnText;
	/**
	 * The filtered button labels for the selected cell, rebuilt by clearBtn before a second-level
	 * menu opens.
	 */
	String[] btnText_cur;
	String[][] btnRequest;
	String[][] cellText;
	String[][] cellRequest;
	/**
	 * One int per cell. clearBtn tests it once per button position to decide which of the page's
	 * buttons apply to that cell.
	 */
	int[][] cellBtnParam;
	/**
	 * index is the current page. cellIndex is the selected cell, or the scroll line on text pages.
	 * btnIndex is the selected button.
	 */
	byte index;
	byte cellIndex;
	byte btnIndex;
	String[][] tableTitle;
	byte[][] tableAnchor;
	byte[] type;
	GameView gameView;
	public static final int TYPE_BOOLEAN = 0;
	public static final int TYPE_BYTE = 1;
	public static final int TYPE_CHAR = 2;
	public static final int TYPE_DOUBLE = 3;
	public static final int TYPE_FLOAT = 4;
	public static final int TYPE_INT = 5;
	public static final int TYPE_LONG = 6;
	public static final int TYPE_SHORT = 7;
	public static final int TYPE_STRING = 8;

	/**
	 * Slot 0 is filled by style 1 packets and slot 1 by style 2 packets, both through recvMenu.
	 */
	String[][] menuTitle = new String[2][];
	String[][][] menuText = new String[2][][];
	String[][][] menuRequest = new String[2][][];
	/**
	 * Indexed [buTy][menu entry][tab], with each string in doBtn's request format. Set 0 has 12
	 * entries, one per cell of the 4×3 menu grid in column-major order. Each inner array lists the
	 * tabs opened by that entry, and loadMenuSign loads one image per tab.
	 */
	public String[][][] instStr = new String[][][] {
			{ { "S:510014", "S:510032", "S:510038", "S:510220", "S:510300", "S:510463", "S:510460", "S:510420",
			"S:510500&11", "S:510464" },
					{ "S:510102", "S:510540", "S:511112", "S:511104" },
					{ "S:510014", "S:510032", "S:510038", "S:510220", "S:510300", "S:510463", "S:510460", "S:510420",
					"S:510500&11", "S:510464" },
					{ "S:510091", "L:590" },
					{ "S:510185", "S:510186", "S:510187", "S:510198", "S:510467" },
					{ "S:510704&60", "S:510705&10", "S:510708&10", "S:510726" },
					{ "S:510324", "S:510325", "S:510320", "S:510328", "S:510321", "S:510331", "S:510332" },
					{ "G:56", "S:510204" },
					{ "L:525", "帮助", "在线GM", "官网","L:527","换区", "L:545","S:510203", " L:526"},
					{ "L:571", "G:52" ,"G:54" },
					{ "S:510121" },
					{ "S:510162", "", "", "" }, },
					{
					{ "S:510267&10&10",
							"S:510267&11&10",
							"S:510267&12&10",
							"S:510267&13&10",
							"S:510267&14&10",
							"S:510270&11",
							"" },
					{ "S:510276" },
					{ "S:510270" },
			}

	};

	/**
	 * Builds a 'G' request. doBtn later skips the '1' at position 2, so getGState(6) gives "G:16"
	 * and reaches gotoX(6).
	 */
	public static String getGState(int state) {
		return "G:1" + state;
	}

	/**
	 * Builds an 'L' request. The '5' sits at position 2 and doBtn skips it, so "L:525" switches to
	 * state 25.
	 */
	public static String getLState(int gameState) {
		return "L:5" + gameState;
	}

	/**
	 * Builds an 'S' request. doBtn sends 'S' strings to the server whole, prefix included.
	 */
	public static String getSState(int netCommand) {
		return "S:5" + netCommand;
	}
	
	/**
	 * Builds "T:id&command". For example, getTState(7, 3) gives "T:7&3", which doBtn sends as an
	 * NPC interaction with id 7 and command 3.
	 */
	public static String getTState(short id, int tCommand) {
		return "T:" + id + "&" + tCommand;
	}

	public ComUI(GameView gameView) {
		this.gameView = gameView;
	}

	/**
	 * Runs one request string. It acts only on the special literal or on strings shaped as a
	 * letter, then ':', then a body. Strings in any other shape, and unknown letters, are ignored.
	 */
	public void doBtn(String _request) {
		// A string needs at least three non-blank characters, so a bare prefix such as "S:" does
		// nothing.
		if (_request == null || _request.equals("") || _request.trim().length() <= 2) {
			return;
		}
		if (_request.equals("返回")) {
			gameView.gotoNormal();
		} else {
			final char strType = _request.charAt(0);
			if (_request.charAt(1) == ':') {
				int tmp;
				switch (strType) {
					case 'S':// 消息
						// Switches the view first and then sends the whole string, so the reply
						// arrives with the view already changed.
						gameView.gotoCG();
						GameView.gameApp.send_Common_UI(_request);
						break;
					case 'G':
						tmp = _request.indexOf('&');
						// Parsing starts at position 3, skipping the prefix and the builder's
						// extra digit. Any '&' suffix is dropped, so "G:56&x" gives state 6.
						byte state = (byte) Integer.parseInt(tmp != -1 ? _request.substring(3, tmp) : _request.substring(3));
						gotoX(state);
						break;
					case 'L':
						tmp = _request.indexOf('&');
						final byte gameState = (byte) Integer.parseInt(tmp != -1 ? _request.substring(3, tmp) : _request.substring(3));
						gameView.OnSwitch(gameState);
						break;
					case 'T':
						// The body after "T:" is split on '&'. The first part becomes the short
						// NPC id and the second the byte command.
						final String[] refers = GameUI.strSplit(_request.substring(2, _request.length()), "&");
						GameView.gameApp.send_Npc_InterActive((short) Integer.parseInt(refers[0]),(byte) Integer.parseInt(refers[1]), null);
						break;
				}
			}
		}
	}

	/**
	 * Runs a local action chosen by the 'G' state number. Most cases read the selected cell's
	 * request string cellRequest[index][cellIndex] as their data, so they need a list or table
	 * page to be current.
	 */
	private void gotoX(byte state) {
		int tamp;
		switch (state) {
			case 0:
				// Chat case. The cell string holds a marker character, then a numeric id up to the
				// first '&'. The name passed on is the last part from getName with its first
				// character removed.
				if (cellIndex < cellRequest[index].length) {
					tamp = cellRequest[index][cellIndex].indexOf('&');
					final long destId = Long.parseLong(cellRequest[index][cellIndex].substring(1, tamp));
					final String[] name = gameView.gameChat.getName(cellRequest[index][cellIndex]);
					gameView.gameChat.gotoChat((byte) 6, name[name.length - 1].substring(1, name[name.length - 1].length()), destId, true, "");
				}
				break;
			case 1:
				gameView.gotoNear();
				break;
			case 2:
				gameView.gameChat.gotoPriChatList();
				break;
			case 3:
				gameView.gotoNormal();
				break;
			case 4:
				gameView.gameChat.gotoChatSet();
				break;
			case 5:
				// Rename case. The whole cell string after its first character is read as a long
				// id.
				final long destId = Long.parseLong(cellRequest[index][cellIndex].substring(1));
				gameView.gotoRenamePet(destId);
				break;
			case 6:
				gameView.gotoFindList();
				break;
			case 7:
				// Path-finding is refused while the role follows a leader (isTeamLeader() == 2
				// plus follow) or while on hook. Each refusal shows a cue and stops there.
				if (GameView.role.isTeamLeader() == 2 && GameView.role.isFollow()) {
					gameView.gameGuiCue.gotoCue("跟随状态不能寻路!", (byte) 0, (byte) 0);
				} else {
					if (gameView.isOnHook) {
						gameView.gameGuiCue.gotoCue("挂机状态不能寻路!", (byte) 0, (byte) 0);
					} else {
						// The cell string holds tile coordinates as "x,y". A missing comma, or one
						// at position 0, does nothing.
						String tmp = cellRequest[index][cellIndex];
						int start = tmp.indexOf(",");
						if (start > 0) {
							byte x = (byte) Integer.parseInt(tmp.substring(0, start));
							byte y = (byte) Integer.parseInt(tmp.substring(start + 1));
							gameView.gotoNormal();
							GameView.role.isServerAuto = true;
							GameView.role.gotoSearch(GameMap.getTileXY(GameView.role.currPosX), GameMap.getTileXY(GameView.role.currPosY), x, y,
									gameView.mapID);
							// After starting the search, selects the first NPC with a positive id
							// whose pixel position divided by 16 equals the target tile.
							for (short i = 0; i < gameView.gameMap.npc.size(); i++) {
								GameNPC npc = (GameNPC) gameView.gameMap.npc.elementAt(i);
								if (npc != null && npc.id > 0 && (npc.currPosX / 16) == x && (npc.currPosY / 16) == y) {
									gameView.gameSlecteSomeOne.setSomeOne(npc);
									break;
								}
							}
						}
					}
				}
				break;

			case 8:
				if (cellIndex < cellRequest[index].length) {
					tamp = cellRequest[index][cellIndex].indexOf('&');
					final long emailID = Long.parseLong(cellRequest[index][cellIndex].substring(1, tamp));
					final String[] name = gameView.gameChat.getName(cellRequest[index][cellIndex]);
					gameView.gotoSendMail(emailID, name[name.length - 1].substring(1, name[name.length - 1].length()));
				}
				break;
			case 9:
				if (GameView.role.isTeamLeader() == 2 && GameView.role.isFollow()) {
					gameView.gameGuiCue.gotoCue("跟随状态不能传送", (byte) 0, (byte) 0);
				} else {
					if (gameView.isOnHook) {
						gameView.gameGuiCue.gotoCue("挂机状态不能传送!", (byte) 0, (byte) 0);
						// This break leaves the whole switch, so nothing is sent while on hook.
						break;
					}
					GameView.role.gotoStopAuto();
					String tmp = cellRequest[index][cellIndex];
					int start = tmp.indexOf(",");

					if (start > 0) {
						gameView.gotoCG();
						byte x = (byte) Integer.parseInt(tmp.substring(0, start));
						byte y = (byte) Integer.parseInt(tmp.substring(start + 1));
						// The teleport request carries byte 0, the current map id as a short, then
						// the target tile x and y as bytes.
						Message msg = new Message(10206);
						msg.putByte((byte) 0);
						msg.putShort(gameView.gameMap.mapID);
						msg.putByte(x);
						msg.putByte(y);
						GameView.gameApp.sendMessage(msg);
					}
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Builds btnText_cur from the buttons KUtils.getBoolean accepts for bit position i of the
	 * selected cell's parameter. If cellIndex is past the cell list, the result is null and no
	 * second menu opens.
	 */
	private void clearBtn() {
		if (cellIndex < cellText[index].length) {
			Vector tmp = new Vector();
			for (int i = 0; i < btnText[index].length; i++) {
				if (KUtils.getBoolean(cellBtnParam[index][cellIndex], i)) {
					tmp.addElement(btnText[index][i]);
				}
			}

			btnText_cur = KUtils.getString(tmp);

		} else {
			btnText_cur = null;
		}
	}

	/**
	 * Draws one table row. The text is split on '&' into one to three columns; four or more parts
	 * draw nothing. Only the selected row (curIndex == order) may scroll text that is too long.
	 */
	private void drawTableString(final String str, final int x1, final int y1, final byte color, final byte curIndex, final int order) {
		int x = x1;
		int y = y1;
		if (str != null) {
			String[] std = GameUI.strSplit(str, "&");
			if (std.length > 0) {
				switch (std.length) {
					case 1:
						if (curIndex == order) {
							if (GameUI.stringWidth(std[0]) > GameView.SCREEN_WIDTH >> 1) {
								// A single column is centred. When selected and wider than half
								// the screen, it scrolls inside a half-screen window.
								GameUI.draw_Run_String(std[0], (GameView.SCREEN_WIDTH - GameUI.stringWidth(std[0])) >> 1, y, GameView.SCREEN_WIDTH >> 1, 2,
										(byte) 0xff, (byte) 1, 0);
							} else {
								GameUI.drawFaceString(std[0], (GameView.SCREEN_WIDTH - GameUI.stringWidth(std[0])) >> 1, y, (byte) 0xff, (byte) 1);
							}
						} else {
							GameUI.drawFaceString(std[0], (GameView.SCREEN_WIDTH - GameUI.stringWidth(std[0])) >> 1, y, (byte) 0xff, (byte) 1);
						}
						break;
					case 2:// 1&2
						// Two columns: the left one starts at x, and the right one starts two font
						// widths inside the mirrored margin.
						int[] pos = new int[] { x, GameView.SCREEN_WIDTH - x - (FONT_WIDTH << 1) };
						for (int i = 0; i < std.length; i++) {
							if (curIndex == order) {
								if (GameUI.stringWidth(std[i]) > GameView.SCREEN_WIDTH >> 1) {
									GameUI.draw_Run_String(std[i], pos[i], y, GameView.SCREEN_WIDTH >> 1, 2, (byte) 0xff, (byte) 1, i);
								} else {
									GameUI.drawFaceString(std[i], pos[i], y, (byte) 0xff, (byte) 1);
								}
							} else {
								GameUI.drawFaceString(std[i], pos[i], y, (byte) 0xff, (byte) 1);
							}
						}
						break;

					case 3:// 1&2&3
						// Three columns: left at x, middle centred by its own width, right at the
						// mirrored margin.
						int[] pos1 = new int[] { x, (GameView.SCREEN_WIDTH - GameUI.stringWidth(std[1])) >> 1, GameView.SCREEN_WIDTH - x - (FONT_WIDTH << 1) };
						for (int i = 0; i < std.length; i++) {
							if (curIndex == order) {
								if (GameUI.stringWidth(std[i]) > (FONT_WIDTH << 3)) {
									GameUI.draw_Run_String(std[i], pos1[i], y, (FONT_WIDTH << 3), 2, (byte) 0xff, (byte) 1, i);
								} else {
									GameUI.drawFaceString(std[i], pos1[i], y, (byte) 0xff, (byte) 1);
								}
							} else {
								// Unselected third-layout cells are cut to 12 characters so they
								// fit beside the others; the selected row scrolls instead.
								if (std[i].length() > 12) {
									GameUI.drawFaceString(std[i].substring(0, 12), pos1[i], y, (byte) 0xff, (byte) 1);
								} else {
									GameUI.drawFaceString(std[i], pos1[i], y, (byte) 0xff, (byte) 1);
								}

							}
						}
						break;
				}
			}
		}
	}

	public void OnPointerReleased(final int x, final int y) {
		switch (type[index]) {
			case COMUI_CELL:
				break;
			case COMUI_LIST:

				break;
			case COMUI_TABLE:
				break;
			case COMUI_LIST_INFO:
				break;
		}
	}

	public void OnPointerDragged(final int x, final int y) {
		switch (type[index]) {
			case COMUI_CELL:
				break;
			case COMUI_LIST:

				break;
			case COMUI_TABLE:
				break;
			case COMUI_LIST_INFO:
				break;
		}
	}

	/**
	 * Routes a press to the handler for the current page's type. Cell and info pages ignore
	 * presses.
	 */
	public void OnPointerPressed(final int x, final int y) {
		switch (type[index]) {
			case COMUI_CELL:
				break;
			case COMUI_LIST:
				OnPointerPress_List(x, y);
				break;
			case COMUI_TABLE:
				OnPointerPress_Table(x, y);
				break;
			case COMUI_LIST_INFO:
				break;
			case COMUI_TEXT:
				OnPointerPress_Text(x, y);
				break;
			case COMUI_DIALOG:
				OnPointerPress_Dialog(x, y);
				break;
		}
	}

	public void OnKeyDown(final int scanCode) {
		switch (type[index]) {
			case COMUI_CELL:
				break;
			case COMUI_LIST:
			case COMUI_TABLE:
				OnKeyDown_List(scanCode);
				break;
			case COMUI_LIST_INFO:
				break;
			case COMUI_TEXT:
				OnKeyDown_Text(scanCode);
				break;
			case COMUI_DIALOG:
				OnKeyDown_Dialog(scanCode);
				break;
		}
	}

	/**
	 * Scan code 8192 steps the button selection back and 16384 steps it forward, each wrapping at
	 * the ends. For example, with three buttons, stepping back from 0 lands on 2.
	 */
	private void OnKeyDown_Dialog(int scanCode) {
		switch (scanCode) {
			case 8192:
				if (--btnIndex < 0) {
					btnIndex = (byte) (btnText[index].length - 1);
				}
				break;
			case 16384:
				if (++btnIndex > (btnText[index].length - 1)) {
					btnIndex = 0;
				}
				break;
			// Confirm runs the page's own request, not the selected button's request.
			case 524288:
				if (request != null && index < request.length) {
					doBtn(request[index]);
				}
				break;
		}
	}

	/**
	 * The only hot spot on text pages is the bottom-right button. It is the size of UI clip 815
	 * and sits 5 px in from the right edge.
	 */
	private void OnPointerPress_Text(int px, int py) {
		int rightW = GameView.getUiClip(815).getWidth();
		int rightH = GameView.getUiClip(815).getHeight();
		final int x = GameView.SCREEN_WIDTH - 5 - rightW;
		final int y = GameView.SCREEN_HEIGHT - rightH;
		if (KUtils.isInRect(px, py, x, y, rightW, rightH) && request != null && index < request.length) {
			doBtn(request[index]);
		}
	}

	/**
	 * Hit areas are tried in order: bottom-right button, up arrow, down arrow, then the visible
	 * button rows.
	 */
	private void OnPointerPress_Dialog(int px, int py) {
		final Image arrow = GameView.getUiClip(905);
		final int rightW = GameView.getUiClip(815).getWidth();
		final int rightH = GameView.getUiClip(815).getHeight();
			int max =3;
			if (KUtils.isInRect(px, py, GameView.SCREEN_WIDTH - 5 - rightW, GameView.SCREEN_HEIGHT - rightH, rightW, rightH)) {
				if (request != null && index < request.length) {
					doBtn(request[index]);
				}
			} else if (KUtils.isInRect(px, py, GameView.SCREEN_WIDTH - arrow.getWidth() >> 1, (GameView.SCREEN_HEIGHT >> 1) + FONT_HEIGHT - (arrow.getHeight() >> 1), arrow.getWidth(),
					arrow.getHeight())) {
				if (--btnIndex < 0) {
					btnIndex = (byte) (btnText[index].length - 1);
				}
			} else if (KUtils.isInRect(px, py, GameView.SCREEN_WIDTH - arrow.getWidth() >> 1, (GameView.SCREEN_HEIGHT >> 1) + 120 + arrow.getHeight(), arrow.getWidth(),
					arrow.getHeight())) {
				if (++btnIndex > (btnText[index].length - 1)) {
					btnIndex = 0;
				}
			} else {
				int x = 0;
				x += FONT_WIDTH;
				int y = (GameView.SCREEN_HEIGHT >> 1) + (FONT_HEIGHT << 1);
				int a = 0;
				// Shows at most three rows, scrolled so the selection stays in the last row. For
				// example, with 5 buttons and btnIndex 4, a = 2 and rows 2 to 4 are visible.
				if (btnText[index].length > max) {
					a = Math.max(0, btnIndex - max + 1);
				}
				for (int i = a; (i < max + a) && (i < btnText[index].length); i++) {
					// Each row is 30 px high and centred on the text baseline row, matching the
					// dialog drawing.
					if (KUtils.isInRect(px, py, x, y + (i - a) * 30 - ((30 - FONT_HEIGHT) >> 1), GameView.SCREEN_WIDTH - (x << 1), 30)) {
						// First tap selects a row and a second tap on the same row runs that
						// button's request. The return stops any further hit tests.
						if (btnIndex == i) {
							if (btnRequest != null && index < btnRequest.length && btnRequest[index] != null && btnIndex < btnRequest[index].length) {
								gameView.gotoCG();
								doBtn(btnRequest[index][btnIndex]);
							}
						} else {
							if (btnIndex != (i - a)) {
								btnIndex = (byte) i;
							}
						}

						return;
					}
				}
			}
	}

	/**
	 * Same two-tap rule as dialogs, but with up to 8 rows of 30 px starting below the header clip.
	 * A confirmed cell opens a second-level menu built from its allowed buttons.
	 */
	private void OnPointerPress_List(int px, int py) {
		int rightW = GameView.getUiClip(815).getWidth();
		int rightH = GameView.getUiClip(815).getHeight();
		final int x1 = GameView.SCREEN_WIDTH - 5 - rightW;
		final int y1 = GameView.SCREEN_HEIGHT - rightH;
		if (KUtils.isInRect(px, py, x1, y1, rightW, rightH)) {
			if (request != null && index < request.length) {
				doBtn(request[index]);
			}
		} else {
			int x = 0;
			int y = 0;
			x += FONT_WIDTH;
			y += (GameView.getUiClip(835).getHeight() + (FONT_HEIGHT >> 1));

			final int max = 8;
			int a = 0;
			if (cellText[index].length > max) {
				a = Math.max(0, cellIndex - max + 1);
			}
			for (int i = a; (i < max + a) && (i < cellText[index].length); i++) {
				if (KUtils.isInRect(px, py, x, y + (i - a) * 30, GameView.SCREEN_WIDTH - (x << 1), 30)) {
					if (cellIndex == i) {
						if (cellIndex < cellRequest[index].length) {
							// A cell whose request is the special literal leaves the screen
							// directly instead of opening a menu.
							if (cellRequest[index][cellIndex].equals("返回")) {
								gameView.gotoNormal();
							} else {
								clearBtn();
								if (btnText_cur != null && btnText_cur.length > 0) {
									gameView.gameGui2Menu.gotoSecondMenu(btnText_cur, false, false, (byte) 101);
									// Snapshot of the whole screen state passed along with the
									// second menu. The vector is positional, so the element order
									// and the trailing {index, cellIndex, btnIndex} triple must
									// stay as they are.
									final Vector nnb = new Vector();
									nnb.addElement(type);
									nnb.addElement(text);
									nnb.addElement(request);
									nnb.addElement(cellText);
									nnb.addElement(cellRequest);
									nnb.addElement(cellBtnParam);
									nnb.addElement(btnText);
									nnb.addElement(btnText_cur);
									nnb.addElement(btnRequest);
									nnb.addElement(tableTitle);
									nnb.addElement(tableAnchor);
									nnb.addElement(new byte[] { index, cellIndex, btnIndex });
									gameView.gameGui2Menu.gotoSecondData(nnb);
								}

							}
						}
					} else {
						if (cellIndex != (i - a)) {
							cellIndex = (byte) i;
						}
					}
					return;
				}
			}
		}
	}

	/**
	 * Hit areas are tried in order: bottom-right button, header tab strip, bottom page titles, up
	 * arrow, down arrow, then the 5-row list area.
	 */
	private void OnPointerPress_Table(int px, int py) {
		Image img = GameView.getUiClip(835);

		final Image arrow = GameView.getUiClip(905);
		final int rightW = GameView.getUiClip(815).getWidth();
		final int rightH = GameView.getUiClip(815).getHeight();
		final int max = 5;
		if (KUtils.isInRect(px, py, GameView.SCREEN_WIDTH - 5 - rightW, GameView.SCREEN_HEIGHT - rightH, rightW, rightH)) {
			if (request != null && index < request.length) {
				doBtn(request[index]);
			}

		} else if (KUtils.isInRect(px, py, 0, 0, GameView.SCREEN_WIDTH, img.getHeight())) {
			if (menuSign != null) {
				for (byte i = 0; i < menuSign.length; i++) {
					if (KUtils.isInRect(px, py, (GameView.SCREEN_WIDTH >> 3) * i, 0, GameView.SCREEN_WIDTH >> 3, GameView.getUiClip(95).getHeight())) {
						if (instSecond != i) {
							instSecond = i;
							doBtn(instStr[buTy][instFirst][i]);
							return;
						} else {
							doBtn(instStr[buTy][instFirst][i]);
							return;
						}
					}
				}
				return;
			}
		} else if (KUtils.isInRect(px, py, 0, GameView.SCREEN_HEIGHT - (FONT_HEIGHT >> 1) * 3, GameView.SCREEN_WIDTH, FONT_HEIGHT)) {
			switch (num) {
				case 2:
				case 1:
					for (byte i = 0; i < title.length; i++) {
						// Even titles shift left by their width and odd titles shift right. For
						// example, with width 240 and a title 40 wide, title 0 starts at 60 and
						// title 1 at 140.
						if (KUtils.isInRect(px, py, (GameView.SCREEN_WIDTH - FONT.stringWidth(title[i]) >> 1) + (i % 2 == 0 ? -1 : 1) * FONT.stringWidth(title[i]),
								GameView.SCREEN_HEIGHT - (FONT_HEIGHT >> 1) * 3, FONT.stringWidth(title[i]), FONT_HEIGHT)) {
							if (index != i) {
								index = i;
								cellIndex = 0;
							}
							break;
						}
					}
					break;
				case 3:
					if (KUtils.isInRect(px, py, (GameView.SCREEN_WIDTH - FONT.stringWidth(title[1]) >> 1), GameView.SCREEN_HEIGHT - (FONT_HEIGHT >> 1) * 3, FONT
							.stringWidth(title[0]), FONT_HEIGHT)) {
						if (index != 1) {
							index = 1;
							cellIndex = 0;
						}
					} else if (KUtils.isInRect(px, py, (GameView.SCREEN_WIDTH / 3) - FONT.stringWidth(title[0]), GameView.SCREEN_HEIGHT - (FONT_HEIGHT >> 1) * 3, FONT
							.stringWidth(title[1]), FONT_HEIGHT)) {
						if (index != 0) {
							index = 0;
							cellIndex = 0;
						}
					} else if (KUtils.isInRect(px, py, (GameView.SCREEN_WIDTH / 3) - FONT.stringWidth(title[2])
							+ (GameView.SCREEN_WIDTH >> 1), GameView.SCREEN_HEIGHT - (FONT_HEIGHT >> 1) * 3, FONT.stringWidth(title[2]),
							FONT_HEIGHT)) {
						if (index != 2) {
							index = 2;
							cellIndex = 0;
						}
					}
					break;
			}
		} else if (KUtils.isInRect(px, py, (GameView.SCREEN_WIDTH - arrow.getWidth() >> 1) - FONT_WIDTH, img.getHeight()
				+ (img.getHeight() >> 2) + (FONT_HEIGHT << 1) - (arrow.getHeight() >> 1) - (FONT_HEIGHT >> 1), arrow.getWidth()
				+ (FONT_WIDTH << 1), arrow.getHeight() + (FONT_HEIGHT >> 1))) {
			// The up arrow wraps from the first cell to the last.
			if (--cellIndex < 0) {
				cellIndex = (byte) (cellText[index].length - 1);
			}
		} else if (KUtils.isInRect(px, py, (GameView.SCREEN_WIDTH - arrow.getWidth() >> 1) - FONT_WIDTH, img.getHeight()
				+ (FONT_HEIGHT << 2) + 150 - arrow.getHeight() + (FONT_HEIGHT >> 1), arrow.getWidth() + (FONT_WIDTH << 1), arrow
				.getHeight()
				+ (FONT_HEIGHT >> 1))) {
			if (++cellIndex > (cellText[index].length - 1)) {
				cellIndex = 0;
			}
		} else {
			int x = 0;
			int y = 0;
			y += img.getHeight();
			y += img.getHeight() >> 2;
			x += FONT_WIDTH << 1;
			y += FONT_HEIGHT * 3;
			int a = 0;
			// Window of 5 rows, keeping the selection in the last visible row once the list is
			// longer than 5.
			if (cellText[index].length > max) {
				a = Math.max(0, cellIndex - max + 1);
			}
			// 150 px is five 30 px rows. Taps outside this block fall through with no effect.
			if (KUtils.isInRect(px, py, x, y - ((30 - FONT_HEIGHT) / 2), GameView.SCREEN_WIDTH - (x << 1), 150)) {
				for (int i = a; (i < max + a) && (i < cellText[index].length); i++) {
					if (KUtils.isInRect(px, py, x, y + (i - a) * 30 - ((30 - FONT_HEIGHT) / 2), GameView.SCREEN_WIDTH - (x << 1),
							30)) {
						if (cellIndex == i) {// 已经选中
							if (cellIndex < cellRequest[index].length) {
								if (cellRequest[index][cellIndex].equals("返回")) {
									gameView.gotoNormal();
								} else {
									clearBtn();
									if (btnText_cur != null && btnText_cur.length > 0) {
										gameView.gameGui2Menu.gotoSecondMenu(btnText_cur, false, false, (byte) 102);
										final Vector nnb = new Vector();
										nnb.addElement(type);
										nnb.addElement(text);
										nnb.addElement(request);
										nnb.addElement(cellText);
										nnb.addElement(cellRequest);
										nnb.addElement(cellBtnParam);
										nnb.addElement(btnText);
										nnb.addElement(btnText_cur);
										nnb.addElement(btnRequest);
										nnb.addElement(tableTitle);
										nnb.addElement(tableAnchor);
										nnb.addElement(new byte[] { index, cellIndex, btnIndex });
										gameView.gameGui2Menu.gotoSecondData(nnb);
										// During guide types 1 and 6, confirming a cell moves the
										// guide on to step 1.
										if (gameView.isGuide) {
											switch (gameView.guideType) {
												case 1:
													gameView.setGuide(gameView.isGuide, (byte) 1, gameView.guideType);
													break;
												case 6:
													gameView.setGuide(gameView.isGuide, (byte) 1, gameView.guideType);
													break;
											}
										}
									}
								}
							}
						} else {
							if (cellIndex != (i - a)) {
								cellIndex = (byte) i;
							}
						}
						return;
					}
				}
			}

		}
	}

	private void OnKeyDown_List(int scanCode) {
	}

	/**
	 * Hit-tests the 4×3 icon grid drawn by OnShow_Menu_N5800. A tap outside the background area,
	 * or any tap while no background is loaded, closes the menu.
	 */
	public void OnPointerPress_Menu(int x, int y) {

		int x1 = ((GameView.SCREEN_WIDTH - (gameView.lz.circle.getWidth() << 2)) >> 1) - (gameView.lz.circle.getWidth() >> 2);
		int y1 = ((GameView.SCREEN_HEIGHT - gameView.lz.circle.getHeight() * 3) >> 1) - (gameView.lz.circle.getHeight() >> 1);
		if (menuGround != null) {
			int w = ((menuGround.getWidth() >> 1) * 3);
			int h = (menuGround.getHeight() >> 4) * 25;
			// The background area starts a quarter circle left and half a circle above the grid.
			// It spans 1.5 background widths and 25/16 background heights.
			if (KUtils.isInRect(x, y, x1, y1, w, h)) {
				for (byte j = 0; j < 4; j++) {

					for (byte i = 0; i < 3; i++) {
						// Grid cell origins: the 4-column block is centred and column j is offset
						// by j circle widths, and row i by i circle heights.
						x1 = ((GameView.SCREEN_WIDTH - (gameView.lz.circle.getWidth() << 2)) >> 1) + gameView.lz.circle.getWidth() * j;
						y1 = ((GameView.SCREEN_HEIGHT - gameView.lz.circle.getHeight() * 3) >> 1) + gameView.lz.circle.getHeight() * i;
						if (KUtils.isInRect(x, y, x1, y1, gameView.lz.circle.getWidth(), gameView.lz.circle.getHeight())) {
							// Cells are numbered column-major. For example, column 2, row 1 gives
							// cellIndex 7; instStr[0][7][0] is "G:56", which reaches gotoX(6).
							cellIndex = (byte) (j * 3 + i);
							if (cellIndex == (j * 3 + i)) {
								if (instStr[buTy] == null || cellIndex >= instStr[buTy].length || instStr[buTy][cellIndex] == null || btnIndex >= instStr[buTy][cellIndex].length) {// 超索引
									return;
								}
								btnIndex = 0;
								if (cellIndex < instStr[buTy].length && instStr[buTy][cellIndex].length > 0 && !instStr[buTy][cellIndex][btnIndex].equals("")) {
									// Frees the current images before loading the tab images for
									// the chosen entry, so only one entry's tabs are held at a
									// time.
									reout();
									loadMenuSign(buTy, cellIndex);

									// Entry 2 of set 0 takes a separate route that also resets the
									// store view.
									if (buTy == 0 && cellIndex == 2 && btnIndex == 0) {
										gameView.gotoCG();
										gotoOpenPackage(instStr);
									} else {
										doBtn(instStr[buTy][cellIndex][btnIndex]);
									}
								}
							} else {
								cellIndex = (byte) (j * 3 + i);
							}
							break;
						}
					}
				}
			} else {
				gameView.gotoNormal();
			}
		}else{ 
			gameView.gotoNormal();
		}

	}

	/**
	 * Runs the fourth request of entry 2 in set 0 of the given table, then clears the store and
	 * sets store state 20.
	 */
	public void gotoOpenPackage(String[][][] instStr2) {
		doBtn(instStr2[0][2][3]);
		gameView.clearStore();
		gameView.storeState((byte) 20, false);
	}

	/**
	 * Key control for the menu, working on menuRequest from the server rather than instStr. A key
	 * found in KEYS selects the entry or sub-entry at that position and is then treated as
	 * confirm.
	 */
	public void OnKeyDown_Menu(int scanCode) {
		for (byte i = 0; i < KEYS.length; i++) {
			if (scanCode == KEYS[i]) {
				if (isFirst) {
					cellIndex = i;
				} else {
					btnIndex = i;
				}
				// Rewrites the code to 131072 so the switch below confirms the item just chosen.
				scanCode = 131072;
				break;
			}
		}
		switch (scanCode) {
			case 8192:
			case 16384:
			case 32768:
			case 65536:
				if (isFirst) {
					cellIndex = OnKeyDown_MenuIndex(scanCode, cellIndex);
				} else {
					btnIndex = OnKeyDown_MenuIndex(scanCode, btnIndex);
				}
				break;
			case 131072:
			case 262144:
				if (isFirst) {
					// A confirmed entry with exactly one non-empty request runs it at once. An
					// entry with several requests opens the second level instead, starting at
					// btnIndex 0.
					if (menuRequest[buTy] != null && cellIndex < menuRequest[buTy].length && menuRequest[buTy][cellIndex] != null && 0 < (menuRequest[buTy][cellIndex].length)) {
						btnIndex = 0;
						if (cellIndex < menuRequest[buTy].length && menuRequest[buTy][cellIndex].length == 1 && !menuRequest[buTy][cellIndex][btnIndex].equals("")) {
							doBtn(menuRequest[buTy][cellIndex][btnIndex]);
						} else {
							isFirst = false;
						}

					}
				} else {
					// At the second level, runs the selected sub-request only if the entry exists,
					// btnIndex is in range and the string is not empty.
					if (cellIndex < menuRequest[buTy].length && (btnIndex < menuRequest[buTy][cellIndex].length) && !menuRequest[buTy][cellIndex][btnIndex].equals("") && menuRequest[buTy] != null && cellIndex < menuRequest[buTy].length && menuRequest[buTy][cellIndex] != null && btnIndex < (menuRequest[buTy][cellIndex].length)) {
						doBtn(menuRequest[buTy][cellIndex][btnIndex]);
					}
				}
				break;
			// Back key: at the first level it closes the menu and frees its images; at the second
			// it returns to the first level.
			case 524288:
				if (isFirst) {
					gameView.gotoNormal();
					reout();
				} else {
					isFirst = true;
				}
				break;
		}
	}

	// Moves the selection on a 4x3 grid of menu cells (index = column * 3 + row)
	public byte OnKeyDown_MenuIndex(int scanCode, byte index) {
		switch (scanCode) {
			case 8192:
				// Codes 8192 and 16384 move a whole column (±3) and wrap around the 12 cells. For
				// example, 1 − 3 = −2 becomes 10.
				index -= 3;
				if (index < 0) index += 12;
				break;
			case 16384:
				index += 3;
				if (index > 11) index -= 12;
				break;
			case 32768:
				index--;
				// Moving up within a column: from 3, 2 % 3 == 2 becomes 5, the bottom of the same
				// column. From 0, −1 is caught by the < 0 test, since Java's −1 % 3 is −1, and
				// becomes 2.
				if (index % 3 == 2 || index < 0) index += 3;
				break;
			case 65536:
				index++;
				// Moving down within a column: from 5, 6 % 3 == 0 wraps to 3, the top of the same
				// column.
				if (index % 3 == 0) index -= 3;
				break;
		}
		return index;
	}

	/**
	 * On text pages cellIndex is the first shown line. The up and down codes scroll it with wrap
	 * over length, the line count from the last draw.
	 */
	private void OnKeyDown_Text(int scanCode) {
		switch (scanCode) {
			case 8192:
				if (--cellIndex < 0) {
					cellIndex = (byte) (length - 1);
				}
				break;
			case 16384:
				if (++cellIndex > (length - 1))
					cellIndex = 0;
				break;
			case 524288:
				if (request != null && index < request.length) {
					doBtn(request[index]);
				}
				break;
		}
	}

	/**
	 * Draws the current page by type, then the shared bottom-right button. The table guide
	 * highlight appears only at guide step 0 of types 1 and 6.
	 */
	public boolean OnShow(final boolean isALlScreen) {
		switch (type[index]) {
			case COMUI_CELL:
				break;
			case COMUI_LIST:
				OnShow_List();
				break;
			case COMUI_TABLE:
				OnShow_Table();
				if(gameView.isGuide)
				switch(gameView.guideType){
					case 1:
					case 6:
						if(gameView.guideStep==0)
						GameUI.drawGuide(FONT_WIDTH,(FONT_HEIGHT << 2) + (FONT_HEIGHT >> 1),GameView.SCREEN_WIDTH - (FONT_WIDTH << 1),FONT_HEIGHT<<1,(byte)3);
						break;
				}
				break;
			case COMUI_LIST_INFO:
				break;
			case COMUI_TEXT:
				OnShow_Text();
				break;
			case COMUI_DIALOG:
				OnShow_Dialog();
				break;
		}

		GameUI.drawButtons(-1, GameView.SCREEN_WIDTH - GameView.getUiClip(805).getWidth() - 5, GameView.SCREEN_HEIGHT - GameView.getUiClip(815).getHeight());

		// Returns the flag it was given unchanged.
		return isALlScreen;
	}

	/**
	 * Draws the icon menu background from three overlapping half-width slices. For example, a
	 * 200×160 image gives slices from source x 0, 50 and 100, placed 100 px apart, for 300 px in
	 * all.
	 */
	public void OnShow_Menu_N5800() {
		int x = (((GameView.SCREEN_WIDTH - (gameView.lz.circle.getWidth() << 2)) >> 1) - (gameView.lz.circle.getWidth() >> 2));
		int y = ((GameView.SCREEN_HEIGHT - gameView.lz.circle.getHeight() * 3) >> 1) - (gameView.lz.circle.getHeight() >> 1);
		if (menuGround != null) {
			// Each column is drawn in two parts: the top 7/8 of the image, then the rows from
			// 11/16 down, placed below it. With a height of 160 that is 140 px plus 50 px.
			KUtils.drawImage(GameView.g, menuGround, 0, 0, menuGround.getWidth() >> 1, (menuGround.getHeight() >> 3) * 7, 0, x, y,
					20);
			KUtils.drawImage(GameView.g, menuGround, 0, (menuGround.getHeight() >> 4) * 11, menuGround.getWidth() >> 1,
					menuGround.getHeight() - ((menuGround.getHeight() >> 4) * 11), 0, x, y + (menuGround.getHeight() >> 3) * 7, 20);

			KUtils.drawImage(GameView.g, menuGround, menuGround.getWidth() >> 2, 0, menuGround.getWidth() >> 1,
					(menuGround.getHeight() >> 3) * 7, 0, x + (menuGround.getWidth() >> 1), y, 20);
			KUtils.drawImage(GameView.g, menuGround, menuGround.getWidth() >> 2, (menuGround.getHeight() >> 4) * 11,
					menuGround.getWidth() >> 1, menuGround.getHeight() - ((menuGround.getHeight() >> 4) * 11), 0,
					x + (menuGround.getWidth() >> 1), y + (menuGround.getHeight() >> 3) * 7, 20);

			KUtils.drawImage(GameView.g, menuGround, menuGround.getWidth() >> 1, 0, menuGround.getWidth() >> 1,
					(menuGround.getHeight() >> 3) * 7, 0, x + menuGround.getWidth(), y, 20);
			KUtils.drawImage(GameView.g, menuGround, menuGround.getWidth() >> 1, (menuGround.getHeight() >> 4) * 11,
					menuGround.getWidth() >> 1, menuGround.getHeight() - ((menuGround.getHeight() >> 4) * 11), 0,
					x + menuGround.getWidth(), y + (menuGround.getHeight() >> 3) * 7, 20);

			// Icons load separately from the background; without them only the background is
			// drawn.
			if (menuIcon == null) {

				return;
			}

			for (byte j = 0; j < 4; j++) {
				for (byte i = 0; i < 3; i++) {
					x = (((GameView.SCREEN_WIDTH - (gameView.lz.circle.getWidth() << 2)) >> 1) + gameView.lz.circle.getWidth() * j);
					y = (((GameView.SCREEN_HEIGHT - gameView.lz.circle.getHeight() * 3) >> 1) + gameView.lz.circle.getHeight() * i);
					KUtils.drawImage(GameView.g, gameView.lz.circle, x, y, 20);
					// Anchor 3 is HCENTER|VCENTER, so each icon is centred in its circle. Cells
					// with no icon keep only the circle.
					if (j * 3 + i < menuIcon.length) KUtils.drawImage(GameView.g, menuIcon[j * 3 + i],
							x + (gameView.lz.circle.getWidth() >> 1), y + (gameView.lz.circle.getHeight() >> 1), 3);

				}
			}
		}
	}

	/**
	 * List page: a filled background, the header clip tiled across the width, the centred page
	 * title, then up to 8 cells.
	 */
	private void OnShow_List() {
		final Image titleUP = GameView.getUiClip(835);
		int x = 0;
		int y = 0;
		int a = GameView.SCREEN_WIDTH / titleUP.getWidth();
		GameUI.fillRect(x, y, GameView.SCREEN_WIDTH, GameView.SCREEN_HEIGHT, 0xf5f5e3);
		// Rounds the tile count up so a partial tile covers the right edge. For example, width 240
		// with 100 px tiles needs 3.
		if (GameView.SCREEN_WIDTH % titleUP.getWidth() > 0) a++;
		int i;
		for (i = 0; i < a; i++) {
			KUtils.drawImage(GameView.g, titleUP, 0, 0, titleUP.getWidth(), titleUP.getHeight(), 3, x + (titleUP.getWidth()
					* i), y, 20);
		}

		x += FONT_WIDTH;
		GameUI.drawString(title[index], (GameView.SCREEN_WIDTH - FONT.stringWidth(title[index])) >> 1, (titleUP.getHeight() - FONT_HEIGHT)
				>> 1, 0, 20);
		y += (titleUP.getHeight() + (FONT_HEIGHT >> 1));
		final int max = 8;
		String[] list = new String[max];

		// Window that keeps the selection in the last row. For example, cellIndex 10 of 12 gives
		// start 3, so rows 3 to 10 are shown; unused slots of list stay null on short lists.
		int start = Math.max(0, cellIndex - max + 1);
		int end = start + max;
		if (end > cellText[index].length) end = cellText[index].length;
		for (i = start; i < end; i++) {
			list[(i - start)] = cellText[index][i];
		}
		GameUI.drawListString_Ma(list, x, y, GameView.SCREEN_WIDTH - (x << 1), 240, cellIndex, (byte) start,
				cellText[index].length);
	}

	/**
	 * Dialog page: header, page title, wrapped text limited to the upper half of the screen, a
	 * separator, then a 3-row button list between two bobbing arrows.
	 */
	private void OnShow_Dialog() 
	{
		final Image img = GameView.getUiClip( 835 );

		final Image space = GameView.getUiClip( 865 );


		final Image arrow = GameView.getUiClip( 905 );

		int x = 0;

		int y = 0;

		GameUI.fillRect( x, y, GameView.SCREEN_WIDTH, GameView.SCREEN_HEIGHT, 0xf5f5e3 );

		int a = GameView.SCREEN_WIDTH / img.getWidth();

		if ( GameView.SCREEN_WIDTH % img.getWidth() > 0 ) a++;

		int i;

		for ( i = 0; i < a; i++ )
		{

			KUtils.drawImage( GameView.g, img, 0, 0, img.getWidth(), img.getHeight(), 3, x + ( img.getWidth() * i ), y, 20 );

		}

		GameUI.drawString( "交互", ( GameView.SCREEN_WIDTH - ( FONT_WIDTH << 1 ) ) >> 1, ( img.getHeight() - FONT_HEIGHT ) >> 1, (byte) 1, 20 );

		y += ( img.getHeight() + ( FONT_HEIGHT >> 1 ) );

		x += FONT_WIDTH;

		GameUI.drawFaceString(title[index], x, y, (byte) -1, (byte) 1);

		y += (FONT_HEIGHT >> 1) * 3;
		
		GameUI.draw_Run_String(x, y, (GameView.SCREEN_HEIGHT >> 1) - y, GameUI.strSplit(text[index], GameView.SCREEN_WIDTH - (x << 1)), 0, (byte) 0xff);

		y = GameView.SCREEN_HEIGHT >> 1 ;
		
		KUtils.drawImage(GameView.g, space, (GameView.SCREEN_WIDTH - space.getWidth()) >> 1, (space.getHeight() >> 1)+y, 20);

		y += FONT_HEIGHT;

		if ( btnText != null && btnText[index] != null && btnText[index].length > 0 )
		{
		
			// frameTimer / 4 % 2 moves the arrow by one pixel every four frames. The down arrow
			// moves the opposite way.
			KUtils.drawImage( GameView.g, arrow, 0, 0, arrow.getWidth(), arrow.getHeight(), 0, ( GameView.SCREEN_WIDTH - arrow.getWidth()) >> 1, y - ( arrow.getHeight() >> 1) + ( GameView.frameTimer / 4 % 2 ), 20 );

		}
		y += FONT_HEIGHT;
		
		final int max = 3;
		
		String[] list = new String[ max ];

		// Same last-row scroll window as the pointer handler, so drawn rows and hit rows line up.
		int start = Math.max( 0, btnIndex - max + 1 );

		int end = start + max;
		
		if ( end > btnText[ index ].length ) end = btnText[ index ].length;

		for ( i = start; i < end; i++ )
		{

			list[ ( i - start ) ] = btnText[index][i];

		}

		GameUI.drawListString_Ma( list, x, y, GameView.SCREEN_WIDTH - ( x << 1 ), 30 * max, btnIndex, (byte)start, btnText[ index ].length );

		if ( btnText != null && btnText[ index ] != null && btnText[ index ].length > 0 )
		{

			KUtils.drawImage(GameView.g, arrow, 0, 0, arrow.getWidth(), arrow.getHeight(), 3, (GameView.SCREEN_WIDTH
					- arrow.getWidth()) >> 1, y + 120 - arrow.getHeight() - ((GameView.frameTimer / 4) % 2), 20);

		}

	}

	/**
	 * Text page: header with the title when there is at most one page, then the text wrapped to
	 * the screen width and drawn from line cellIndex.
	 */
	private void OnShow_Text() {
		int x = 0;
		int y = 0;
		GameUI.fillRect(x, y, GameView.SCREEN_WIDTH, GameView.SCREEN_HEIGHT, 0xf5f5e3);
		Image img = GameView.getUiClip(835);
		int aa = (GameView.SCREEN_WIDTH / img.getWidth());
		if (GameView.SCREEN_WIDTH % img.getWidth() > 0) {
			aa++;
		}
		for (int i = 0; i < aa; i++) {
			KUtils.drawImage(GameView.g, img, 0, 0, img.getWidth(), img.getHeight(), 3, x + (img.getWidth() * i), y, 20);
		}

		if (num <= 1) {
			// Centres by character count times FONT_WIDTH, not by measured width.
			GameUI.drawString(title[index], GameView.SCREEN_WIDTH - FONT_WIDTH * title[index].length() >> 1, (img.getHeight() - FONT_HEIGHT) >> 1, (byte) 1, 20);
		}
		y += (img.getHeight() + (FONT_HEIGHT >> 1));
		x += FONT_WIDTH;
		// Stores the drawn line count for the key handler's wrap limit.
		length = (byte) GameUI.drawLongString(GameUI.strSplit(text[index], GameView.SCREEN_WIDTH - (x << 1)), x, y, cellIndex);
	}

	/**
	 * Table page: header tabs or title, a column header bar, up to 5 rows with a highlighted
	 * selection between two arrows, and page titles at the bottom when there are several pages.
	 */
	public void OnShow_Table() {
		int x = 0;
		int y = 0;
		Image img = GameView.getUiClip(835);
		Image img1 = GameView.getUiClip(95);
		final Image arrow = GameView.getUiClip(905);

		GameUI.fillRect(x, y, GameView.SCREEN_WIDTH, GameView.SCREEN_HEIGHT, 0xf5f5e3);
		int aa = (GameView.SCREEN_WIDTH / img.getWidth());
		if (GameView.SCREEN_WIDTH % img.getWidth() > 0) {
			aa++;
		}
		int i;
		for (i = 0; i < aa; i++) {
			KUtils.drawImage(GameView.g, img, 0, 0, img.getWidth(), img.getHeight(), 3, x + (img.getWidth() * i), y, 20);
		}
		y += img.getHeight();
		boolean isOne = false;
		if (menuSign != null) {
			// Highlights the slot of the selected tab (instSecond) behind the tab images. Each
			// slot is one eighth of the width.
			KUtils.drawImage(GameView.g, img1, (GameView.SCREEN_WIDTH >> 3) * instSecond + (((GameView.SCREEN_WIDTH >> 3) - img1.getWidth()) / 2), 0, 20);
			for (i = 0; i < menuSign.length; i++) {
				if (menuSign[i] != null) {
					KUtils.drawImage(GameView.g, menuSign[i], (((GameView.SCREEN_WIDTH >> 3) - menuSign[i].getWidth()) >> 1) + x + (GameView.SCREEN_WIDTH >> 3)
							* i, (y - menuSign[i].getHeight()) >> 1, 20);
				} else {
					// A tab without an image shows title[0] in its slot.
					GameUI.drawString(title[0], (((GameView.SCREEN_WIDTH >> 3) - GameUI.stringWidth(title[0])) >> 1) + x
							+ (GameView.SCREEN_WIDTH >> 3) * i, (y - FONT_HEIGHT) >> 1, (byte) 1, 20);
				}
			}
		} else {
			// With a single page and no tabs, the title goes in the header. isOne keeps the bottom
			// strip from repeating it.
			if (num == 1) {
				isOne = true;
				GameUI.drawString(title[0], (GameView.SCREEN_WIDTH - GameUI.stringWidth(title[0])) >> 1, (img.getHeight() - FONT_HEIGHT)
						>> 1, (byte) 1, 20);
			}
		}
		y += (img.getHeight() >> 2);
		x += (FONT_WIDTH << 1);
		// Column header bar. The first title is left-aligned and the last right-aligned (anchor
		// 48); a middle title is centred only when there are exactly three.
		GameUI.fillRoundRect(x - FONT_WIDTH, y, GameView.SCREEN_WIDTH - x, FONT_HEIGHT, 8, 0xba814d);
		if (tableTitle != null && tableTitle[index] != null) {
			GameUI.drawString(tableTitle[index][0], x, y, (byte) 1, 20);
			if (tableTitle[index].length == 3) {
				GameUI.drawString(tableTitle[index][1], GameView.SCREEN_WIDTH / 2, y, (byte) 1, 17);
			}
			GameUI.drawString(tableTitle[index][tableTitle[index].length - 1], GameView.SCREEN_WIDTH - x, y, (byte) 1, 48);
		}
		final int max = 5;
		int a = 0;

		if (cellText != null && cellText[index] != null && cellText[index].length > max) {
			a = Math.max(0, cellIndex - max + 1);
		}
		y += (FONT_HEIGHT << 1);
		if (cellText != null && cellText[index] != null && cellText[index].length > 0) {
			KUtils.drawImage(GameView.g, arrow, 0, 0, arrow.getWidth(), arrow.getHeight(), 0, (GameView.SCREEN_WIDTH
					- arrow.getWidth()) >> 1, y - (arrow.getHeight() >> 1) + ((GameView.frameTimer / 4) % 2), 20);
		}
		y += FONT_HEIGHT;
		if (cellText != null && cellText[index] != null) {
			for (i = a; (i < max + a) && (i < cellText[index].length); i++) {
				// The highlight box is 30 px high and centred on the row, the same rectangle the
				// pointer handler tests.
				if (i == cellIndex) {
					GameUI.drawAlphaRect(GameView.g, x, (i - a) * 30 + y - ((30 - FONT_HEIGHT) >> 1), GameView.SCREEN_WIDTH - 2 * x, 30,
							true);
				}
				drawTableString(cellText[index][i], x, y + (i - a) * 30, (byte) 1, cellIndex, i);
			}
		}
		if (cellText != null && cellText[index] != null && cellText[index].length > 0) {
			KUtils.drawImage(GameView.g, arrow, 0, 0, arrow.getWidth(), arrow.getHeight(), 3, (GameView.SCREEN_WIDTH
					- arrow.getWidth()) >> 1, y + 150 + 15 - (arrow.getHeight() >> 1) - ((GameView.frameTimer / 4) % 2), 20);
		}

		// Bottom page titles use the same positions as the pointer handler. The current page is
		// drawn with style 3.
		switch (num) {
			case 1:
				if (!isOne) {
					GameUI.drawString(title[0], (GameView.SCREEN_WIDTH - FONT.stringWidth(title[0])) >> 1, GameView.SCREEN_HEIGHT
							- ((FONT_HEIGHT >> 1) * 3), 0, 20);
				}
				break;
			case 2:
				for (byte titleIdx = 0; titleIdx < num; titleIdx++) {
					GameUI.drawString(title[titleIdx], (GameView.SCREEN_WIDTH - FONT.stringWidth(title[titleIdx]) >> 1)
							+ ((titleIdx % 2 == 0 ? -1 : 1) * FONT.stringWidth(title[titleIdx])), GameView.SCREEN_HEIGHT
							- ((FONT_HEIGHT >> 1) * 3), index == titleIdx ? (byte) 3 : (byte) 0, 20);

				}
				break;
			case 3:
				GameUI.drawString(title[0], GameView.SCREEN_WIDTH / 3 - FONT.stringWidth(title[0]), GameView.SCREEN_HEIGHT
						- ((FONT_HEIGHT >> 1) * 3), index == 0 ? (byte) 3 : (byte) 0, 20);
				GameUI.drawString(title[1], GameView.SCREEN_WIDTH - FONT.stringWidth(title[1]) >> 1, GameView.SCREEN_HEIGHT
						- ((FONT_HEIGHT >> 1) * 3), index == 1 ? (byte) 3 : (byte) 0, 20);
				GameUI.drawString(title[2], GameView.SCREEN_WIDTH / 3 - FONT.stringWidth(title[2]) + (GameView.SCREEN_WIDTH >> 1),
						GameView.SCREEN_HEIGHT - ((FONT_HEIGHT >> 1) * 3), index == 2 ? (byte) 3 : (byte) 0, 20);
				break;
		}
	}

	/**
	 * Parses a UI packet. It resets the selection first so index 0 is valid for the new arrays.
	 * Styles 1 and 2 store only menu data and return without switching view; other styles replace
	 * every page array and then switch to state 22.
	 */
	public void recvData(final Message msg) {
		reset();
		DataInputStream dis = null;
		ByteArrayInputStream bais = null;
		try {
			byte[] tmp = msg.getBytes();
			if (tmp == null) {
				return;
			}
			bais = new ByteArrayInputStream(tmp);
			dis = new DataInputStream(bais);

			// 界面类型
			style = dis.readByte();

			// Style 1 fills menu slot 0 and style 2 fills slot 1.
			if (style == 1) {
				recvMenu(dis, (byte) 0);
				try {

					dis.close();
					bais.close();
				} catch (Exception e) {

				}
				return;
			} else if (style == 2) {
				recvMenu(dis, (byte) 1);
				try {

					dis.close();
					bais.close();
				} catch (Exception e) {

				}
				return;
			}

			// Per page: byte type, UTF title, text and request. Table pages then add a byte count
			// followed by (UTF column title, byte anchor) pairs. After that come a byte button
			// count with (UTF label, UTF request) pairs, and a byte cell count with (UTF text, UTF
			// request, int param) triples.
			num = dis.readByte();
			type = new byte[num];
			title = new String[num];
			text = new String[num];
			request = new String[num];
			btnText = new String[num][];
			btnRequest = new String[num][];
			cellText = new String[num][];
			cellRequest = new String[num][];
			cellBtnParam = new int[num][];
			tableTitle = new String[num][];
			tableAnchor = new byte[num][];
			for (int j = 0; j < num; j++) {
				type[j] = dis.readByte();
				title[j] = dis.readUTF();
				text[j] = dis.readUTF();
				request[j] = dis.readUTF();

				if (type[j] == COMUI_TABLE) {
					int table = dis.readByte();
					tableTitle[j] = new String[table];
					tableAnchor[j] = new byte[table];
					for (int m = 0; m < table; m++) {
						tableTitle[j][m] = dis.readUTF();
						tableAnchor[j][m] = dis.readByte();
					}
				}

				// Counts are signed bytes, so each list holds at most 127 items.
				byte btNum = dis.readByte();
				btnText[j] = new String[btNum];
				btnRequest[j] = new String[btNum];
				int i;
				for (i = 0; i < btNum; i++) {
					btnText[j][i] = dis.readUTF();
					btnRequest[j][i] = dis.readUTF();
				}

				byte cellNum = dis.readByte();

				cellText[j] = new String[cellNum];
				cellRequest[j] = new String[cellNum];
				cellBtnParam[j] = new int[cellNum];

				for (i = 0; i < cellNum; i++) {
					cellText[j][i] = dis.readUTF();
					cellRequest[j][i] = dis.readUTF();
					cellBtnParam[j][i] = dis.readInt();
				}

			}
			gameView.OnSwitch((byte) 22);
		} catch (IOException e) {
			// On a read error the arrays stay partly filled and the view is not switched.
			e.printStackTrace();
		} finally {
			try {
				dis.close();
				bais.close();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Installs page arrays built on the client. The arrays are assigned, not copied, so the caller
	 * must not change them afterwards. The page count is _type.length cast to a byte.
	 */
	public void recvLocalData(byte[] _type, String[] _title, String[] _text, String[] _request, String[][] _cellText,
			String[][] _cellRequest, int[][] _cellBtn, String[][] _btnText, String[][] _btnRequest, String[][] _tableTitle,
			byte[][] _tableAnchor) {
		reset();
		num = (byte) _type.length;
		type = _type;
		title = _title;
		text = _text;
		request = _request;
		cellText = _cellText;
		cellRequest = _cellRequest;
		cellBtnParam = _cellBtn;
		btnText = _btnText;
		btnRequest = _btnRequest;
		tableTitle = _tableTitle;
		tableAnchor = _tableAnchor;
		gameView.OnSwitch((byte) 22);
	}

	/**
	 * Reads the page layout for the menu but keeps only each entry's title, button labels and
	 * requests. The type byte, text and request strings are read and dropped.
	 */
	private void recvMenu(DataInputStream dis, byte _buty) {
		byte _num;
		try {
			_num = dis.readByte();
			menuTitle[_buty] = new String[_num];
			menuText[_buty] = new String[_num][];
			menuRequest[_buty] = new String[_num][];
			for (int j = 0; j < _num; j++) {
				dis.readByte();
				menuTitle[_buty][j] = dis.readUTF();
				dis.readUTF();
				dis.readUTF();

				byte num0 = dis.readByte();
				menuText[_buty][j] = new String[num0];
				menuRequest[_buty][j] = new String[num0];
				int i;
				for (i = 0; i < num0; i++) {
					menuText[_buty][j][i] = dis.readUTF();
					menuRequest[_buty][j][i] = dis.readUTF();
				}
				// This byte sits where a page carries its cell count; no cell records are read
				// after it.
				dis.readByte();

			}

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Puts the selection at page 0, cell 0, button 0, and key navigation back on the first level.
	 */
	public void reset() {
		index = 0;
		cellIndex = 0;
		btnIndex = 0;
		isFirst = true;
	}

	/**
	 * Releases the menu background, icons and tab images through setNull and drops the references.
	 * loadMenuGround and loadMenuSign reload them when needed.
	 */
	public void reout() {
		if (menuGround != null) {
			menuGround.setNull();
			menuGround = null;
		}
		int i;
		if (menuIcon != null) {
			for (i = 0; i < menuIcon.length; i++) {
				if (menuIcon[i] != null) {
					menuIcon[i].setNull();
					menuIcon[i] = null;
				}
			}
			menuIcon = null;
		}
		if (menuSign != null) {
			for (i = 0; i < menuSign.length; i++) {
				if (menuSign[i] != null) {
					menuSign[i].setNull();
					menuSign[i] = null;
				}
			}
			menuSign = null;
		}

	}

	public void reset1() {
		instFirst = 0;
		instSecond = 0;
	}

	/**
	 * Full reset: frees images and clears the page, cell, button and tab selections.
	 */
	public void resetAll() {
		reout();
		reset();
		reset1();
	}

	/**
	 * Loads each image only if it is missing. One icon is loaded per entry of instStr[buTy], so
	 * buTy must be set first; the file names come from buTy and the entry number.
	 */
	public void loadMenuGround() {
		if (menuGround == null) {
			menuGround = KUtils.LoadImage("img1/layeredMenu.p");
		}
		if (menuIcon == null) {
			menuIcon = new Image[instStr[buTy].length];
			for (int i = 0; i < menuIcon.length; i++) {
				menuIcon[i] = KUtils.LoadImage("ui/comUI_" + buTy + "_" + i + ".p");
			}

		}
	}

	/**
	 * Loads one tab image per request of the chosen entry and records that entry in instFirst. A
	 * null entry leaves menuSign null, so the table header draws no tabs.
	 */
	public void loadMenuSign(byte _buty, byte _index) {
		menuSign = null;
		if (instStr[_buty][_index] == null) {
			return;
		}
		menuSign = new Image[instStr[_buty][_index].length];
		instFirst = _index;
		for (int i = 0; i < menuSign.length; i++) {
			menuSign[i] = KUtils.LoadImage("ui/inst_" + _buty + "_" + _index + "_" + i + ".p");
		}
	}
}
