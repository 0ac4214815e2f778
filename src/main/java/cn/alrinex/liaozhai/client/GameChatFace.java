/*
 * Draws a full-screen picker of 43 face icons in an eight-column grid and turns taps into face
 * codes appended to the pending chat message. isShow, set by gotoShowFace, gates both drawing and
 * press handling. The press handler rebuilds the draw method's grid geometry, so spacing, columns
 * and header offset must change in both. The corner button and a confirmed face each clear isShow
 * and reopen chat through gameChat.gotoChat with its stored target.
 */
package cn.alrinex.liaozhai.client;

import javax.microedition.lcdui.Image;

public class GameChatFace implements IConst {
	public GameView gameView;
	public boolean isShow;
	public byte menuIndex;
	public byte menuIndex0;
	public byte menuIndex1;
	/**
	 * Index of the highlighted face cell, kept between openings of the picker.
	 */
	public byte menuIndex2;

	public GameChatFace(GameView gv) {
		gameView = gv;
	}

	public void gotoShowFace() {
		isShow = true;
	}

	public void OnShow_Face() {

		if (isShow) {
			int numPerRow = 8;
			int spaceing = 40;
			Image img = null;
			Image clip = GameView.getUiClip(10);

			if (clip != null) {
				int cursor_height = clip.getHeight();
				int cursor_width = clip.getHeight();
				
				int size = 43;

				int clipX = 0;
				int clipY = 0;

				img = GameView.getUiClip(835);
				GameUI.fillRect(clipX, clipY, GameView.SCREEN_WIDTH, GameView.SCREEN_HEIGHT, 0xf5f5e3);


				// Header tiles needed to cover the width, rounded up: for example a 360-wide
				// screen with 50-wide tiles gives 7, plus 1 for the 10-pixel remainder.
				int rowMax = GameView.SCREEN_WIDTH / img.getWidth();
				if (GameView.SCREEN_WIDTH % img.getWidth() > 0) {
					rowMax++;
				}
				for (int m = 0; m < rowMax; m++) {
					KUtils.drawImage(GameView.g, img, 0, 0, img.getWidth(), img.getHeight(), 3, clipX + m
							* img.getWidth(), clipY, 20);
				}
				GameUI.drawString("表情界面", (GameView.SCREEN_WIDTH - FONT_WIDTH * 4) >> 1, clipY + ((img.getHeight() - FONT_HEIGHT) >> 1), (byte) 0,
						20);
				// The grid starts below the header plus one font-height gap.
				clipY += (img.getHeight() + FONT_HEIGHT);

				for (byte j = 0; j < size; j++) {
					clip = GameView.getUiClip(j * 10 + 10);

					// Shift binds looser than minus, so the left margin is (SCREEN_WIDTH - 320) /
					// 2; face j uses clip j*10+10, so j=9 sits at column 1, row 1 and draws clip
					// 100.
					KUtils.drawImage(GameView.g, clip, clipX + ((GameView.SCREEN_WIDTH - numPerRow * spaceing >> 1) + j
							% (numPerRow) * spaceing), clipY + (j / (numPerRow)
							* spaceing), 20);
				}

				GameUI
						.drawBagCursor(
								(GameView.SCREEN_WIDTH - numPerRow * spaceing >> 1)
										+ menuIndex2 % numPerRow
										* spaceing
										- ((spaceing - cursor_width) >> 1),
								menuIndex2
										/ numPerRow
										* spaceing
										+ clipY
										- ((spaceing - cursor_height) >> 1),
								spaceing, spaceing);

			}
			GameUI.drawButtons(-1, GameView.SCREEN_WIDTH
					- GameView.getUiClip(805).getWidth() - 5,
					GameView.SCREEN_HEIGHT
							- GameView.getUiClip(815).getHeight());

		}

	}

	public int OnPointerPress_Face(int _x, int _y) {
		if (isShow) {
			int x = _x;
			int y = _y;
			int imgW = GameView.getUiClip(815).getWidth();
			int imgH = GameView.getUiClip(815).getHeight();
			if (KUtils.isInRect(x, y, GameView.SCREEN_WIDTH - 5 - imgW,
					GameView.SCREEN_HEIGHT - imgH, imgW, imgH)) {
				isShow = false;

				// 发送
				gameView.gameChat.gotoChat(gameView.gameChat.sendChatType,
						gameView.gameChat.receiverName, gameView.gameChat.receiverID,
						false, gameView.gameChat.sendChatMessage);
			} else {
				// 表情图片
				int numPerRow = 8;
				int spaceing = 40;
				Image img_ = null;
				Image clip = GameView.getUiClip(10);

				if (clip != null) {
					int cursor_height = clip.getHeight();
					int cursor_width = clip.getHeight();
					
					int size = 43;
					int clipY = 0;

					img_ = GameView.getUiClip(835);

					clipY += (img_.getHeight() + FONT_HEIGHT);

					for (int i = 0; i < size; i++) {
						if (KUtils
								.isInRect(
										x,
										y,
										(GameView.SCREEN_WIDTH - numPerRow * spaceing >> 1)
												+ i % (numPerRow)
												* spaceing
												- ((spaceing - cursor_width) >> 1),
										i / (numPerRow)
												* spaceing
												+ clipY
												- ((spaceing - cursor_height) >> 1),
										spaceing, spaceing)) {
							// The first tap on a cell only moves the highlight; a second tap on
							// the same cell confirms it.
							if (menuIndex2 != i) {
								menuIndex2 = (byte) i;
							} else {
								isShow = false;
								// 表情
								String str = "#"
										+ ((menuIndex2 + 1) * 10) + "@";
								gameView.gameChat.sendChatMessage += str;
								if (gameView.gameChat.sendChatMessage.length() > 30) {
									gameView.gameChat.sendChatMessage = gameView.gameChat.sendChatMessage
											.substring(0, 30);
								}
								// 发送
								gameView.gameChat.gotoChat(
										gameView.gameChat.sendChatType, gameView.gameChat.receiverName,
										gameView.gameChat.receiverID, false,
										gameView.gameChat.sendChatMessage);
							}
							return -1;
						}
					}
				}
			}
			// Returns -1 whenever the picker is open, hit or not, and 0 when it is closed.
			return -1;
		}
		return 0;
	}
}
