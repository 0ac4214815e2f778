/*
 * Holds the data of a paged interaction window, and draws and drives it. recvLocalData stores
 * per-page parallel arrays, resets the page, cell and option indexes and switches the view to
 * state 19. OnShow and OnPointerPressed then dispatch on type[index], and only COMUI_DIALOG is
 * handled. Taps on options or on the corner button pass request strings to doBtn, which switches
 * the view state, reopens a stored option set or sends a message. gotoSetBtn must have stored the
 * header, info and option sets before an 'F' request arrives.
 */
package cn.alrinex.liaozhai.client;

import cn.alrinex.pgup.client.Message;

import javax.microedition.lcdui.Image;

public class GameObjectComUI implements IConst {
	GameView gameView;
	String[] headLine;
	String info[];

	String[][] btnText1;
	String[][] btnRequest1;
	String[][] btnText2;
	String[][] btnRequest2;

	public final static byte COMUI_CELL = 1;
	public final static byte COMUI_BUTTON = 2;
	public final static byte COMUI_MENU12 = 3;
	public final static byte COMUI_LIST = 4;
	public final static byte COMUI_TABLE = 5;
	public final static byte COMUI_LIST_INFO = 6;
	public final static byte COMUI_TEXT = 7;
	public final static byte COMUI_DIALOG = 30;

	String[] title;

	String[] text;

	String[] request;

	byte[] type;

	String[][] cellText;

	String[][] cellRequest;

	int[][] cellBtnParam;

	String btnText_cur[];

	String[][] btnText;

	String[][] btnRequest;

	String[][] tableTitle;

	byte[][] tableAnchor;

	/**
	 * Current page in every per-page array.
	 */
	byte index;

	byte cellIndex;

	/**
	 * Selected option on the current page, which also decides which three options are visible.
	 */
	byte btnIndex;

	public GameObjectComUI(GameView gm) {
		this.gameView = gm;
	}

	public void reset() {
		this.index = 0;
		this.cellIndex = 0;
		this.btnIndex = 0;
	}

	public void gotoSetBtn(String[] title, String[] info, String[][] btnText,
			String[][] btnRequest, String[][] listText, String[][] listInquest) {
		this.headLine = title;
		this.info = info;
		this.btnText1 = btnText;
		this.btnRequest1 = btnRequest;
		this.btnText2 = listText;
		this.btnRequest2 = listInquest;
	}

	/**
	 * The one-element cell text is passed in the request slot, so the corner button hands that
	 * string to doBtn. No cell parameters are set.
	 */
	public void gotoDialog(final byte[] type, final String[] signOb,
			final String[] dialogue, final String[][] _btnText,
			final String[][] _btnRequest) {
		final String[] cellText = { ComUI.getLState(20) };
		final String[][] Content = null;
		final String[][] btnText = null;
		final String[][] btnRequest = null;
		final String[][] tableTitle = null;
		final byte[][] tableAnchor = null;
		recvLocalData(type, signOb, dialogue, cellText, Content, btnText, null,
				_btnText, _btnRequest, tableTitle, tableAnchor);
	}

	public void recvLocalData(final byte[] type, final String[] title,
			final String[] text, final String[] request,
			final String[][] cellText, final String[][] cellRequest,
			final int[][] cellBtnParam, final String[][] btnText,
			final String[][] btnRequest, final String[][] tableTitle,
			final byte[][] tableAnchor) {
		// Resetting first means a new dialog opens on page 0 with its first option selected.
		reset();
		this.type = type;
		this.title = title;
		this.text = text;
		this.request = request;
		this.cellText = cellText;
		this.cellRequest = cellRequest;
		this.cellBtnParam = cellBtnParam;
		this.btnText = btnText;
		this.btnRequest = btnRequest;
		this.tableTitle = tableTitle;
		this.tableAnchor = tableAnchor;
		this.gameView.OnSwitch((byte) 19);
	}

	public void OnPointerPressed(final int x, final int y) {
		switch (this.type[this.index]) {
		case COMUI_DIALOG:
			OnPointerPress_Dialog(x, y);
			break;
		}
	}

	/**
	 * Draws the current page type, then the button bar at the bottom right, 5 pixels in from the
	 * edge. The argument is returned unchanged.
	 */
	public boolean OnShow(boolean isALlScreen) {
		switch (this.type[this.index]) {
		case COMUI_DIALOG:
			OnShow_Dialog();
			break;
		}
		// 画按钮
		GameUI.drawButtons(-1, GameView.SCREEN_WIDTH
				- GameView.getUiClip(805)
						.getWidth() - 5, GameView.SCREEN_HEIGHT
				- GameView.getUiClip(815)
						.getHeight());
		return isALlScreen;
	}

	private void OnPointerPress_Dialog(int px, int py) {
		Image upper = GameView.getUiClip(905);
		Image btn = GameView.getUiClip(815);
		int btnW = btn.getWidth();
		int btnH = btn.getHeight();
		int pointX, pointY;

		int maxNum = 3;

		// Corner button: runs the page's request only if one exists for this page.
		if (KUtils.isInRect(px, py, GameView.SCREEN_WIDTH - 5 - btnW,
				GameView.SCREEN_HEIGHT - btnH, btnW, btnH)) {
			if (this.request != null && this.index < this.request.length) {
				doBtn(this.request[this.index]);
			}
		} else if (KUtils.isInRect(px, py,
				GameView.SCREEN_WIDTH - upper.getWidth() >> 1,
				(GameView.SCREEN_HEIGHT >> 1) + FONT_HEIGHT
						- (upper.getHeight() >> 1), upper.getWidth(),
				upper.getHeight())) {
			// The arrow's x is (W - w) >> 1, because >> binds after the minus: a screen width of
			// 240 and an arrow of 40 give 100. The up arrow moves the selection back and wraps to
			// the last option.
			this.btnIndex--;
			if (this.btnIndex < 0) {
				this.btnIndex = (byte) (this.btnText[this.index].length - 1);
			}
		} else if (KUtils.isInRect(px, py,
				GameView.SCREEN_WIDTH - upper.getWidth() >> 1,
				(GameView.SCREEN_HEIGHT >> 1) + 30 * 4 + upper.getHeight(),
				upper.getWidth(), upper.getHeight())) {
			// The down arrow moves forward and wraps to 0.
			this.btnIndex++;
			if (this.btnIndex > this.btnText[this.index].length - 1) {
				this.btnIndex = 0;
			}
		} else {
			// 选项列表
			pointX = 0 + FONT_WIDTH;
			pointY = (GameView.SCREEN_HEIGHT >> 1) + (FONT_HEIGHT << 1);

			int start = 0;
			if (this.btnText[this.index].length > maxNum) {
				// Keeps the selection in the last of the three visible rows, as OnShow_Dialog
				// does: with btnIndex 4 the rows start at option 2.
				start = Math.max(0, this.btnIndex - maxNum + 1);
			}

			for (int i = start; i < start + maxNum
					&& i < this.btnText[this.index].length; i++) {
				// Rows are 30 pixels high and centred on the text line.
				if (KUtils.isInRect(px, py, pointX, pointY + (i - start) * 30
						- ((30 - FONT_HEIGHT) >> 1), GameView.SCREEN_WIDTH
						- (pointX << 1), 30)) {
					// A tap on the selected row calls gotoCG and runs its request when one exists.
					// A tap on a different row runs no request; it can move the selection to that
					// row.
					if (this.btnIndex == i) {
						if (this.btnRequest != null
								&& this.index < this.btnRequest.length
								&& this.btnRequest[this.index] != null
								&& this.btnIndex < this.btnRequest[this.index].length) {
							this.gameView.gotoCG();
							doBtn(this.btnRequest[this.index][this.btnIndex]);
						}
						return;
					} else if (this.btnIndex != i - start) {
						this.btnIndex = (byte) i;
					}
					return;
				}
			}
		}
	}

	private void OnShow_Dialog() {
		// 背景
		final Image upper = GameView.getUiClip(835);
		final Image middle = GameView.getUiClip(865);
		final Image lower = GameView.getUiClip(905);
		int menuX = 0;
		int menuY = 0;
		GameUI.fillRect(menuX, menuY, GameView.SCREEN_WIDTH,
				GameView.SCREEN_HEIGHT, 16119267);

		// 画上部
		int col = GameView.SCREEN_WIDTH / upper.getWidth();
		if (GameView.SCREEN_WIDTH % upper.getWidth() > 0) {
			col++;
		}
		for (int i = 0; i < col; i++) {
			KUtils.drawImage(GameView.g, upper, 0, 0, upper.getWidth(),
					upper.getHeight(), 3, menuX + upper.getWidth()
							* i, menuY, 20);
		}
		// The two-character title is centred by taking two font widths off the screen width before
		// halving.
		String dialog_info = "交互";
		// 标题
		GameUI.drawString(dialog_info, GameView.SCREEN_WIDTH
				- (IConst.FONT_WIDTH << 1) >> 1, ((upper.getHeight() - FONT_HEIGHT) >> 1)
				+ menuY, (byte) 1,
				20);

		// 画对话
		menuY = menuY + upper.getHeight() + (FONT_HEIGHT >> 1);
		menuX = menuX + FONT_WIDTH;
		GameUI.drawFaceString(this.title[this.index], menuX, menuY,
				(byte) -1,
				(byte) 1);

		menuY += (FONT_HEIGHT >> 1) * 3;

		// The text scrolls within the space left above mid-screen, wrapped to the screen width
		// less both side margins.
		GameUI.draw_Run_String(menuX, menuY, (GameView.SCREEN_HEIGHT >> 1)
				- menuY,
				GameUI.strSplit(this.text[this.index], GameView.SCREEN_WIDTH
						- (menuX << 1)), 0, (byte) -1);

		menuY = (GameView.SCREEN_HEIGHT >> 1);

		KUtils.drawImage(GameView.g, middle, GameView.SCREEN_WIDTH
				- middle.getWidth() >> 1, (middle.getHeight() >> 1) + menuY,
				20);

		menuY += FONT_HEIGHT;

		// 界面滚动箭头
		if (this.btnText != null && this.btnText[this.index] != null
				&& this.btnText[this.index].length > 0) {
			// The arrows bob by one pixel, toggling every four frames.
			KUtils.drawImage(GameView.g, lower, 0, 0, lower.getWidth(),
					lower.getHeight(), 0,
					GameView.SCREEN_WIDTH - lower.getWidth() >> 1, menuY
							- (lower.getHeight() >> 1)
							+ (GameView.frameTimer / 4 % 2), 20);
		}

		menuY += FONT_HEIGHT;

		int maxNum = 3;

		final String[] btnTextNew = new String[maxNum];
		// Shows a window of at most three options ending at the selection, and slots past the last
		// option stay null. For 6 options and btnIndex 4, options 2 to 4 are shown.
		int start = Math.max(0, this.btnIndex - maxNum + 1);

		int end = start + maxNum;
		if (end > this.btnText[this.index].length) {
			end = this.btnText[this.index].length;
		}
		for (int i = start; i < end; i++) {
			btnTextNew[i - start] = this.btnText[this.index][i];
		}

		GameUI.drawListString_Ma(
				btnTextNew,
				menuX,
				menuY,
				GameView.SCREEN_WIDTH - (menuX << 1),
				90,
				this.btnIndex,
				(byte) (start),
				this.btnText[this.index].length);

		// 界面滚动箭头
		if (this.btnText != null && this.btnText[this.index] != null
				&& this.btnText[this.index].length > 0) {
			KUtils.drawImage(GameView.g, lower, 0, 0, lower.getWidth(),
					lower.getHeight(), 3,
					GameView.SCREEN_WIDTH - lower.getWidth() >> 1, 120
							+ menuY - lower.getHeight()
							- (GameView.frameTimer / 4 % 2),
					20);
		}

	}

	/**
	 * The first character picks the action. For 'L', the text from index 3 up to the first '&' is
	 * the view state: "Lxx7&2" switches to state 7.
	 */
	public void doBtn(final String request) {
		final char strType = request.charAt(0);
		switch (strType) {
		case 'L':
			int temp = request.indexOf('&');
			final byte gameState = (byte) Integer
					.parseInt((temp != -1) ? request.substring(3, temp)
							: request.substring(3));
			this.gameView.OnSwitch(gameState);
			break;
		case 'F':
			// For 'F', the field after the first '&' picks one of the option sets given to
			// gotoSetBtn. That set is reopened as a one-page dialog under the stored header and
			// info.
			byte index = (byte) Integer.parseInt(GameUI.strSplit(request, "&")[1]);
			gotoDialog(new byte[] { 30 }, this.headLine,
					this.info, new String[][] { this.btnText2[index] },
					new String[][] { this.btnRequest2[index] });
			break;
		case 'S':
			// For 'S', three '&' fields follow: "S&300&1&2" sends a message with id 300 carrying
			// the bytes 1 and 2.
			String[] sub = GameUI.strSplit(request, "&");
			int menuID = Integer.parseInt(sub[1]);
			byte menuIndex = (byte) Integer.parseInt(sub[2]);
			byte listIndex = (byte) Integer.parseInt(sub[3]);
			this.gameView.readStoreState(); // the dialog is left: the state it stored comes back
			send_GameObject_Open(menuID, menuIndex, listIndex);
			break;
		}
	}

	public void send_GameObject_Open(int menuID, byte menuIndex, byte listIndex) {
		// gotoCG runs before the message is built and sent.
		this.gameView.gotoCG();
		Message ms = new Message(menuID);
		ms.putByte(menuIndex);
		ms.putByte(listIndex);
		GameView.gameApp.sendMessage(ms);
	}
}
