/*
 * Holds the client's chat state: a history per chat type, queues for the horn, GM and chat-box
 * banners, and a list of private conversations. Incoming messages pass through addChatMsg_Ma or
 * addChatMsg, which store them, strip inline tags and queue a formatted line on the matching
 * banner queue, and the draw methods later pop those queues on frame timers. The chat screen is
 * drawn by OnShowChatMsg_Ma_N5800 and driven by the pointer handlers; they share menuIndex0
 * (channel), menuIndex1 (highlighted row) and dta (scroll offset), so the row under focus is
 * always entry size-1-menuIndex1-dta. Outgoing text goes through send_ChatMessage after a rate
 * check, and private messages are also mirrored into privateChat.
 */
package cn.alrinex.liaozhai.client;

import cn.alrinex.pgup.client.Message;

import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * 
 * @see 聊天系统
 */
public class GameChat implements IConst{
	/**
	 * Owning view, used for cue popups, forms, menus, state switches and the drag tracker.
	 */
	GameView		gameView;
	/**chat*/
	private static final byte TIME_CHAT = -50;
	/**
	 * Rows scrolled away from the newest message; 0 means the newest entry is the top row.
	 */
	public byte		 	dta;// chatMsg的偏移量
	public boolean 		isPou;// 是否弹出菜单
	/**
	 * 0 when nothing is pressed, 1 for the up arrow, 2 for the down arrow; set on press and
	 * cleared on release so the renderer can show the pressed arrow image.
	 */
	private byte	 	isPress;// 是否在CHAT 功能按钮处按下
	
	/**聊天信息文本*/
	public String		sendChatMessage = "";// 所要发送的聊天信息
	/**
	 * Type 6 sends receiverID with the text, and type 2 is subject to the 30 second limit in
	 * isWorldSpeak.
	 */
	public byte 		sendChatType;// 聊天类型
	/**
	 * Compared with the player's own id before a form or a send is allowed.
	 */
	public long 		receiverID;// 接收者ID
	public String 		receiverName;// 接收者名字
	/**
	 * Time of the last allowed type 2 message in milliseconds; 0 or less means none yet.
	 */
	public long 		lastSpeakTime;
	/**所有频道聊天记录集合*/
	public Vector msgRecord[] = new Vector[5+4+1];
	/**私聊好友列表*/
	public Vector privateChat = new Vector();
	
	/**
	 * Set by filterStr from the id after the underscore in a tagged name, and handed to the second
	 * menu together with objectType.
	 */
	public long 	objectID;
	public String	objectStr;
	public int 		objectType;
	// menuIndex:二级菜单索引，menuIndex0:一级菜单频道的索引
	// menuIndex1:一级菜单选项索引
	public byte menuIndex, menuIndex0, menuIndex1, menuIndex2;
	/**
	 * Set by gotoPrivateChat when it finds a conversation with unread text; priChatIndex then
	 * points at it in privateChat.
	 */
	public boolean	isPriChat;// 检查是否有人给你発私聊
	public short	priChatIndex;// 未读私聊的索引
	/**
	 * Cached result of the last isChatNoRead() scan.
	 */
	public boolean	isChatNoRead;

	/**聊天窗口信息缓存*/
	public Vector chat_info = new Vector();
	/**
	 * Frame counter for the chat-box banner, shared by drawChatBoxInfo and drawChatBoxInfo2.
	 */
	private int timer_chat = TIME_CHAT;
	/**
	 * Horn and GM timers start at -100, so the first banner of each stays up longer; later entries
	 * restart from TIME_CHAT.
	 */
	private byte timer_chat_LB = -100;
	private byte timer_chat_GM = -100;
	/**喇叭信息缓存*/
	public Vector chat_run_LB = new Vector();
	/**
	 * GM banner lines waiting to be shown, in arrival order; only the head is drawn.
	 */
	public Vector chat_run_GM = new Vector();
	/**
	 * The list shows up to maxRow+1 rows of 30 pixels; N = min(maxRow+1, size) is the number of
	 * selectable rows.
	 */
	public byte maxRow=7;
	/**
	 * @see 构造方法(初始化聊天需要的数据)
	 * @param _gameView
	 */
	public GameChat(GameView _gameView) {
		// Kept for all later UI calls; the class draws through the static GameView.g.
		gameView = _gameView;
		// 每个频道的聊天记录用VECTOR保存
		for (int i=0;i<msgRecord.length;i++) {
			// Every slot is filled here, so later code never meets a null channel vector.
			msgRecord[i] = new Vector();
		}
	}

	/**
	 * @see 增加所有聊天信息
	 * @param _type
	 * @param nameID
	 * @param _msg
	 */
	public void addChatMsg(byte _type, long nameID, String _msg) {
		// 聊天内容对象
		chatMsg tmp = new chatMsg(_type, nameID, _msg);
		// Types at 10 or above are dropped: no history, no banner and no change of focus.
		if (_type < msgRecord.length) {
			// Each channel keeps at most 30 entries; the oldest is removed before the new one is
			// added.
			if (msgRecord[_type].size() >= 30) {
				msgRecord[_type].removeElementAt(0);
			}
			// The all-channel list is trimmed even for type 8, which is not added to it, so a
			// system message can still push out the oldest entry of channel 0.
			if (msgRecord[0].size() >= 30) {
				msgRecord[0].removeElementAt(0);
			}
			// The same chatMsg object goes into its own channel and into channel 0, so both lists
			// share one entry.
			msgRecord[_type].addElement(tmp);
			if (_type != 8)
				msgRecord[0].addElement(tmp);

			// The sender prefix runs up to two characters past the marker searched for with
			// indexOf; the body is the rest of the message.
			String dstStr = null;
			int rs = 0;
			// An empty message skips the tag checks, so rs stays 0 and the switch takes the plain
			// case.
			if(!_msg.equals("")){
                // Kind 1 is tried first and kind 2 only when it fails; both kinds then go through
                // the same filterStr call below.
                rs = filterInt(_msg.substring(_msg.indexOf("")+2),new char[]{},new char[]{},1);
				if(rs!=1)
					rs = filterInt(_msg.substring(_msg.indexOf("")+2),new char[]{},new char[]{},2);
			}
			// Case 0 keeps the body as is, or the whole message when no marker is found.
			switch (rs) {
				case 0:
					if(_msg.indexOf("")==-1)
						dstStr = _msg;
					else
						dstStr = _msg.substring(_msg.indexOf("")+2);
					break;
				case 1:
					// The colour set after the tag is code 3 for horn messages and code 2 for all
					// others.
					dstStr = filterStr(_msg.substring(_msg.indexOf("")+2), false, new char[]{},new char[]{},
							_type == 7 ? GameUI.getColorStr((byte)3) : GameUI.getColorStr((byte)2));
					break;
				case 2:
					dstStr = filterStr(_msg.substring(_msg.indexOf("")+2), false, new char[]{},new char[]{},
							_type == 7 ? GameUI.getColorStr((byte)3) : GameUI.getColorStr((byte)2));
					break;
			}

			String strTmp; 
			// Type 7 goes to the horn queue, type 9 to the GM queue, and every other type is
			// wrapped into the chat-box queue.
			if (_type == 7){
				if(_msg.indexOf("")==-1)
					strTmp = GameUI.getColorStr((byte)3) + "["+CHAT[_type]+"]"+GameUI.getColorStr((byte)6);
				else
					strTmp = GameUI.getColorStr((byte)3) + "["+CHAT[_type]+"]"+GameUI.getColorStr((byte)6)+_msg.substring(0,_msg.indexOf("")+2);
				// Header and body are joined by the same separator that drawChatHorn splits on, so
				// str[1] there is the scrolling body.
				chat_run_LB.addElement(strTmp+"" + GameUI.getColorStr((byte)3) + dstStr);
			}
			else if (_type == 9) {
				if(_msg.indexOf("")==-1)
					strTmp = GameUI.getColorStr((byte)6) + "["+CHAT[_type]+"]"+GameUI.getColorStr((byte)5);
				else
					strTmp = GameUI.getColorStr((byte)6) + "["+CHAT[_type]+"]"+GameUI.getColorStr((byte)5)+_msg.substring(0,_msg.indexOf("")+2);
				// Same layout as the horn line, but with colours 6 and 5, and read back by
				// drawChatGm.
				chat_run_GM.addElement(strTmp+"" + GameUI.getColorStr((byte)5) + dstStr);
			} else {
				if(_msg.indexOf("")==-1)
					strTmp = GameUI.getColorStr((byte)6) + "["+CHAT[_type]+"]"+GameUI.getColorStr((byte)5);
				else
					strTmp = GameUI.getColorStr((byte)6) + "["+CHAT[_type]+"]"+GameUI.getColorStr((byte)5)+_msg.substring(0,_msg.indexOf("")+2);
				// System messages (type 8) get body colour 5, all others colour 2.
				String colorw = _type == 8 ? GameUI.getColorStr((byte)5) : GameUI.getColorStr((byte)2);
				// Wrapped to the screen width minus 20 pixels, so each chat_info entry is a
				// String[] of lines.
				chat_info.addElement(GameUI.strSplit(strTmp + colorw +dstStr, GameView.SCREEN_WIDTH - 20));
			}
			// Adding one to menuIndex1 keeps the same message under focus as the list grows: with
			// 5 entries, focus 2 and dta 0 the focused index is 2; after the add, size 6 and focus
			// 3 still give index 2. The value is then capped at N-1.
			int N = Math.min(maxRow + 1, msgRecord[menuIndex0].size());
			if (++menuIndex1 > N - 1) {
				menuIndex1 = (byte) (N - 1);
			}
		}

	}

	/**
	 * @see 聊天窗口信息显示
	 * @param x
	 * @param y
	 * @param ww
	 * @param _isDraw
	 */
	public void drawChatBoxInfo(int x,int y,int ww,boolean _isDraw){
		// Only the head of chat_info is drawn; later entries wait until it times out.
		if(!_isDraw || chat_info.size()<=0)
			return;
		// Counts up from TIME_CHAT once per call; the head is removed on the call where the
		// counter reaches 0.
		timer_chat ++;
		String[] tmp = (String[])chat_info.elementAt(0);
		int num = tmp.length;
		// Height fits every wrapped line plus 10 pixels of padding, and the box sits above y; with
		// 2 lines and a 16 pixel font it is 42 pixels tall.
		int h = num * FONT_HEIGHT+10;
		int Y = y - (h+0);
		GameUI.drawAlphaRect(GameView.g, x, Y, ww, h,true);
		GameView.g.setClip(x, Y, ww, h);
		for(int i=0;i<tmp.length;i++)
			GameUI.drawFaceString(tmp[i], x+10, Y+3 +FONT_HEIGHT*i, (byte)-1,(byte)1);
		if (timer_chat >= 0) {
			timer_chat = TIME_CHAT;
			chat_info.removeElementAt(0);
		}
		// Resets the clip to the whole screen so later drawing in the frame is not cut off.
		GameView.g.setClip(0,0,GameView.SCREEN_WIDTH,GameView.SCREEN_HEIGHT);
	}

	/**
	 * @see GM信息显示
	 * @param x
	 * @param y
	 * @param ww
	 * @param _isDraw
	 */
	public void drawChatGm(int x,int y,int ww,boolean _isDraw){
		// Draws the head of the GM queue as a one-line bar whose text past the separator scrolls.
		if(!_isDraw || chat_run_GM.size()<=0)
			return;
		timer_chat_GM ++;
		String tmp = (String)chat_run_GM.elementAt(0);
		int h = FONT_HEIGHT+10;
		int Y = y - (h+0);
		GameUI.drawAlphaRect(GameView.g, x, Y, ww, h,true);
		// Element 0 is the fixed header and element 1 the body that scrolls to the right of it.
		String[] str = GameUI.strSplit(tmp, "");
		GameView.g.setClip(x, Y, ww, h);
		GameUI.drawFaceString(str[0], (FONT_WIDTH>>1) + x, ((h-FONT_HEIGHT)>>1) +Y, (byte)-1,(byte)1);
		GameUI.draw_Run_String(
				str[1], (FONT_WIDTH>>1) +x+GameUI.stringWidth(str[0]), Y+(h-FONT_HEIGHT>>1), ww-GameUI.stringWidth(str[0])-FONT_WIDTH,2, (byte)-1,(byte)1,2);
		// The head is removed only when GameUI.runTime[2] has reached 2 and the timer is at 0 or
		// above; both are then reset for the next entry.
		if (GameUI.runTime[2] >= 2 && timer_chat_GM >= 0){
			GameUI.runTime[2] = 0;// 清零滚动聊天信息计数器
			timer_chat_GM = TIME_CHAT;// 重置聊天背景的显示时间
			chat_run_GM.removeElementAt(0);
		}
		GameView.g.setClip(0,0,GameView.SCREEN_WIDTH,GameView.SCREEN_HEIGHT);
	}
	/**
	 * @see 喇叭聊天信息显示
	 * @param x
	 * @param y
	 * @param ww
	 * @param _isDraw
	 */
	public void drawChatHorn(int x,int y,int ww,boolean _isDraw){
		// Same as drawChatGm but for the horn queue, checking GameUI.runTime[1] and its own timer.
		if(!_isDraw || chat_run_LB.size()<=0)
			return;
		timer_chat_LB ++;
		String tmp = (String)chat_run_LB.elementAt(0);
		int h = FONT_HEIGHT+10;
		int Y = y - (h+0);
		GameUI.drawAlphaRect(GameView.g, x, Y, ww, h,true);
		String[] str = GameUI.strSplit(tmp, "");
		GameView.g.setClip(x, Y, ww, h);
		GameUI.drawFaceString(str[0], (FONT_WIDTH>>1) + x, ((h-FONT_HEIGHT)>>1) +Y, (byte)-1,(byte)1);
		GameUI.draw_Run_String(
				str[1], (FONT_WIDTH>>1) +x+GameUI.stringWidth(str[0]), Y+(h-FONT_HEIGHT>>1), ww-GameUI.stringWidth(str[0])-FONT_WIDTH,2, (byte)-1,(byte)1,1);
		// The horn head leaves only when both its run counter and its timer allow it.
		if (GameUI.runTime[1] >= 2 && timer_chat_LB >= 0){
			GameUI.runTime[1] = 0;// 清零滚动聊天信息计数器
			timer_chat_LB = TIME_CHAT;// 重置聊天背景的显示时间
			chat_run_LB.removeElementAt(0);
		}
		GameView.g.setClip(0,0,GameView.SCREEN_WIDTH,GameView.SCREEN_HEIGHT);
	}
	
	/**
	 * Bottom-of-screen chat box that slides each entry up out of its clip before the next one
	 * follows.
	 */
	public void drawChatBoxInfo2() {
		if(chat_info.size()<=0)return;
		timer_chat ++;
		String[] tmp = (String[])chat_info.elementAt(0);
		int num = tmp.length;
		int h = num * FONT_HEIGHT+10;
		// While timer_chat is below h the text rests at the bottom; after that y falls by one
		// pixel per call, so the text moves up.
		int y = GameView.SCREEN_HEIGHT - Math.max(h, timer_chat);
		GameUI.drawAlphaRect(GameView.g, 0, GameView.SCREEN_HEIGHT -h, GameView.SCREEN_WIDTH, h,true);
		GameView.g.setClip(0, GameView.SCREEN_HEIGHT-h, GameView.SCREEN_WIDTH, h);
		int i;
		for(i=0;i<tmp.length;i++)
			GameUI.drawFaceString(tmp[i],10,y+3+FONT_HEIGHT*i,(byte)-1,(byte)0);
		
		// 聊天信息滚动
		if(chat_info.size()==1 && timer_chat >= h+(h-FONT_HEIGHT)) {
			timer_chat = TIME_CHAT;// 重置聊天背景的显示时间
			chat_info.removeElementAt(0);
		} else if(timer_chat >= h + h) {
			timer_chat = TIME_CHAT;// 重置聊天背景的显示时间
			chat_info.removeElementAt(0);
		} else if(timer_chat > h && chat_info.size()>1){
			String[] tmp1 = (String[])chat_info.elementAt(1);
			num = tmp1.length;
			h = num * FONT_HEIGHT+10;
			y = GameView.SCREEN_HEIGHT - Math.max(h, timer_chat);
			for(i=0;i<tmp1.length;i++)
				GameUI.drawFaceString(tmp1[i],10,y+3+h+FONT_HEIGHT*i,(byte)-1,(byte)0);
		}
		GameView.g.setClip(0,0,GameView.SCREEN_WIDTH,GameView.SCREEN_HEIGHT);
	}
	/**
	 * @see 获取用户名
	 * @param str
	 * @return name[] 用户名
	 */
	public String[] getName(String str) {
		// Cuts the name out of the message text at its markers, trying three marker layouts in
		// turn, and falls back to splitting on '&'; callers use the last element.
		if(str.indexOf("") != -1)return new String[]{str.substring(0, str.indexOf(""))};
		else if(str.indexOf("") != -1 && str.indexOf("") != -1) return new String[]{str.substring(str.indexOf("")+2, str.indexOf(""))};
		else if(str.indexOf("") != -1)return new String[]{str.substring(0, str.indexOf(""))};
		else return GameUI.strSplit(str, "&");
	}
	
	/**
	 * @see 弹窗选择功能菜单
	 * @param type
	 * @param nameStr
	 * @param nameID
	 * @param ReEnterChat
	 * @param name
	 */
	public void gotoChat(byte type, String nameStr, long nameID,
			boolean ReEnterChat, String name) {
		// A fresh entry clears the draft, while a re-entry keeps what was typed.
		sendChatMessage = ReEnterChat ? "" : sendChatMessage;
		// The current state is stored before the self check, so it is kept even when the request
		// is refused.
		gameView.storeState(GameView.gameState, !ReEnterChat);
		// Targeting yourself only shows a cue; no form opens.
		if(nameID == GameView.role.id){
			gameView.gameGuiCue.gotoCue("你不能对自己进行此项操作.",(byte)0);
			return;
		}
		sendChatType = type;
		receiverID = nameID;
		receiverName = GameUI.getNameStr(nameStr);
		// A new form is built each time and opened in mode 5 with the typed name preset.
		gameView.gameForm = new GameForm(gameView);
		gameView.gameForm.username = name;
		gameView.gameForm.OnForm((byte)5);
	}
	
	
	/**
	 * @see 聊天设置
	 */
	public void gotoChatSet() {
		// Opens the chat settings as form mode 7.
		gameView.gameForm = new GameForm(gameView);
		gameView.gameForm.OnForm((byte)7);
	}

	
	/**
	 * @see 聊天列表
	 */
	public void gotoPriChatList() {
		// Builds a single table with one cell per private conversation for comUI.
		String[][] name = new String[1][privateChat.size()];
		String[][] request = new String[1][privateChat.size()];
		int[][] btn = new int[1][privateChat.size()];
		// Walks backwards so the most recently added conversation is row 0.
		for (int i=privateChat.size()-1;i>=0;i--) {
			PrivateChat tmp = (PrivateChat)privateChat.elementAt(i);
			name[0][privateChat.size()-1-i] = tmp.name;
			// Each cell request packs the id after "6" and the name after "&8".
			request[0][privateChat.size()-1-i] = "6"+tmp.id+"&8"+tmp.name;
			// -1 marks a cell without its own button.
			btn[0][privateChat.size()-1-i] = -1;
		}
		byte[] _type = new byte[]{4};
		String[] _title = new String[]{""};
		String[] _text = new String[]{""};
		String[] _request = new String[]{ComUI.getLState(20)};
		String[][] _cellText = name;
		String[][] _cellRequest = request;
		String[][] _btnText = new String[][]{IText.MENU_PRICHAT};
		String[][] _btnRequest = new String[][]{IText.REQUEST_PRICHAT};
		String[][] _tableTitle = null;
		byte[][] _tableAnchor = null;
		gameView.comUI.recvLocalData(_type, _title, _text, _request, _cellText, _cellRequest,
				btn,_btnText,_btnRequest,_tableTitle,_tableAnchor);
	}


	/**
	 * @see 检查发言频率
	 * @param recLv
	 * @param lastTime
	 * @param type
	 * @return boolean
	 */
	public boolean isWorldSpeak(int recLv, long lastTime, int type) {
		// Only type 2 is limited; every other type is always allowed.
		boolean canSend = true;
		if (type == 2)
			if (lastTime <= 0) {
				lastSpeakTime = System.currentTimeMillis();
			} else {
				long currtTime = System.currentTimeMillis();
				// More than 30,000 ms must have passed; a try 20 seconds after the last one shows
				// a cue and returns false. The time is recorded when the check passes, before the
				// message is sent.
				if (currtTime - lastTime > 1000 * 30) {
					lastSpeakTime = System.currentTimeMillis();
				} else {
					gameView.gameGuiCue.gotoCue("发言频率过快!",(byte)0);
					canSend = false;
				}
			}
		return canSend;
	}

	/**
	 * Stores the vertical drag distance from the press point in slot 0 and fixes the horizontal
	 * distance at 0, so the list only scrolls up and down.
	 */
	public void OnPointerDragged_Chat(int x,int y){
		int dtY = y - gameView.gameDragged.startY[0];
		gameView.gameDragged.setdtX(0, (byte)0);
		gameView.gameDragged.setdtY(dtY, (byte)0);
	}
	
	public void OnPointerReleased_Chat(int x, int y) {
		Image buttonLeft = GameView.getUiClip(805);
		Image buttonRight = GameView.getUiClip(815);
		// Clearing isPress makes the arrows draw unpressed on the next frame.
		isPress = 0;
		int buttonLeftW = buttonLeft.getWidth();
		int buttonLeftH = buttonLeft.getHeight();
		int buttonReturnW = buttonRight.getWidth();
		int buttonReturnH = buttonRight.getHeight();
		Image bg = GameView.getUiClip(835);
		Image imgScroll0 = GameView.getUiClip(915);
		// The first release after a popup only clears the flag and consumes the tap.
		if(isPou){
			isPou = false;
			return;
		}
		// “发言”按钮
		if (KUtils.isInRect(x, y, 5, GameView.SCREEN_HEIGHT - buttonLeftH, buttonLeftW, buttonLeftH)) {
			if(!CHAT[menuIndex0].equals("")){
				// Row index in the channel list; it fits in a byte because a channel holds at most
				// 30 entries.
				byte index = (byte) (msgRecord[menuIndex0].size() - 1 - menuIndex1 - dta);
				chatMsg tmp = null;
				if (menuIndex1 >= msgRecord[menuIndex0].size())
					tmp = null;
				else if (menuIndex1 >= 0)
					tmp = (chatMsg) msgRecord[menuIndex0].elementAt(index);
				else
					return;
				// A valid index passes the focused message; otherwise the same menu opens with a
				// null message. Both send the vector [message, objectID, objectType, channel].
				if (index >= 0) {// 点击的是聊天内容，弹出菜单
					isPou = true;
					gameView.gameGui2Menu.gotoSecondMenu(IText.CHAT_INFO[menuIndex0], false, false, (byte)99);
					Vector chatData = new Vector();
					chatData.addElement(tmp);
					chatData.addElement(new long[]{objectID});
					chatData.addElement(new int[]{objectType});
					chatData.addElement(new byte[]{menuIndex0});
					gameView.gameGui2Menu.gotoSecondData(chatData);
				} else {// 点击的是普通内容，弹出所有聊天功能菜单
					if(CHAT[menuIndex0].equals(""))
						return;
					isPou = true;
					gameView.gameGui2Menu.gotoSecondMenu(IText.CHAT_INFO[menuIndex0], false, false,(byte)99);
					Vector chatData = new Vector();
					chatData.addElement(tmp);
					chatData.addElement(new long[]{objectID});
					chatData.addElement(new int[]{objectType});
					chatData.addElement(new byte[]{menuIndex0});
					gameView.gameGui2Menu.gotoSecondData(chatData);
				}
			}
		}
		// 拖滚动条或者拖滚屏
		else if (KUtils.isInRect(x, y, FONT_WIDTH * 3, bg.getHeight()
				+ (bg.getHeight() >> 2)+ FONT_HEIGHT + 0, GameView.SCREEN_WIDTH/10<<3, 240)) {
			// A move of 30 pixels or less counts as a tap on a row, not a drag.
			if(Math.abs(gameView.gameDragged.dtY[0])<=30){
				int num = msgRecord[menuIndex0].size();
				int start = num -1 - dta;
				int end = start - maxRow <= 0 ? 0 : start - maxRow;
				// Tests each visible row from the bottom up and stops at the first one under the
				// pointer.
				for(int i=start-end;i>=0;i--){
					// 点击的条列数是否在可释放范围
					if (KUtils.isInRect(x, y, FONT_WIDTH * 3, bg.getHeight()
							+ (bg.getHeight() >> 2)+ FONT_HEIGHT + i*30, GameView.SCREEN_WIDTH/10<<3, 30)) {
						// Tapping an unfocused row only moves the focus; tapping the focused row
						// opens its menu.
						if(menuIndex1!=i){
							menuIndex1 = (byte)i;//选择焦点
							break;
						}
					}else{
						continue;
					}
					byte index = (byte) (msgRecord[menuIndex0].size() - 1 - menuIndex1 - dta);
					chatMsg tmp = null;
					if (menuIndex1 >= msgRecord[menuIndex0].size())
						tmp = null;
					else
						tmp = (chatMsg) msgRecord[menuIndex0].elementAt(index);
					if (index >= 0) {// 点击的是聊天内容，弹出菜单
						// From a tap, the menu opens only for messages with a positive sender id.
						if (tmp.id > 0) {
							isPou = true;
							gameView.gameGui2Menu.gotoSecondMenu(IText.CHAT_INFO[menuIndex0], false, false, (byte)99);
							Vector chatData = new Vector();
							chatData.addElement(tmp);
							chatData.addElement(new long[]{objectID});
							chatData.addElement(new int[]{objectType});
							chatData.addElement(new byte[]{menuIndex0});
							gameView.gameGui2Menu.gotoSecondData(chatData);
						}
					} else {// 点击的是普通内容，弹出所有聊天功能菜单
						if(CHAT[menuIndex0].equals(""))
							return;
						isPou = true;
						gameView.gameGui2Menu.gotoSecondMenu(IText.CHAT_INFO[menuIndex0], false, false, (byte)99);
						Vector chatData = new Vector();
						chatData.addElement(tmp);
						chatData.addElement(new long[]{objectID});
						chatData.addElement(new int[]{objectType});
						chatData.addElement(new byte[]{menuIndex0});
						gameView.gameGui2Menu.gotoSecondData(chatData);
					}
					break;
				}
			}else if(gameView.gameDragged.dtY[0]>0){//向下滑动
				int num = Math.abs(gameView.gameDragged.dtY[0])/30;
				menuIndex1-=num;
				if (menuIndex1 < 0) {
					if (menuIndex1 < 0)
						if (--dta < 0)
							dta = 0;
					menuIndex1 = 0;
				}
			}else{//向上滑动
				// Dragging up moves the focus down; running past row N-1 scrolls one row toward
				// older messages, and dta stops at size-N, 12 for 20 entries and N 8.
				int num = Math.abs(gameView.gameDragged.dtY[0])/30;
				int N = Math.min(maxRow + 1, msgRecord[menuIndex0].size());
				menuIndex1+=num;//选择焦点
				if (menuIndex1 > N - 1) {
					if (menuIndex1 > N - 1){
						if (N - 1 + dta < msgRecord[menuIndex0].size() - 1)
							dta++;
						else
							dta = (byte)(msgRecord[menuIndex0].size()-(N - 1)-1);
					}
					menuIndex1 = (byte) Math.max(N - 1, 0);
				}
			}
		} // 在滚动条按钮之外滑动
		else {
			// Outside the list, a swipe longer than 30 pixels that does not start on either arrow
			// scrolls the same way as in the list.
			if (!KUtils.isInRect(x, y, GameView.SCREEN_WIDTH- (imgScroll0.getWidth()>>1)-(imgScroll0.getWidth()>>1), bg
					.getHeight()
					+ (bg.getHeight() >> 2)+ FONT_HEIGHT,
					imgScroll0.getWidth(), imgScroll0.getHeight())
					&&!KUtils.isInRect(x, y,GameView.SCREEN_WIDTH - (imgScroll0.getWidth()>>1)-(imgScroll0.getWidth()>>1), bg
									.getHeight()
									+ (bg.getHeight() >> 2)+ FONT_HEIGHT + (maxRow - 1)* 30,
							imgScroll0.getWidth(), imgScroll0.getHeight())
					&& Math.abs(gameView.gameDragged.dtY[0])>30
			) {
				if(gameView.gameDragged.dtY[0]>0){//向下滑动
					int num = Math.abs(gameView.gameDragged.dtY[0])/30;
					menuIndex1-=num;
					if (menuIndex1 < 0) {
						if (menuIndex1 < 0)
							if (--dta < 0)
								dta = 0;
						menuIndex1 = 0;
					}
				}else{//向上滑动
					int num = Math.abs(gameView.gameDragged.dtY[0])/30;
					int N = Math.min(maxRow + 1, msgRecord[menuIndex0].size());
					menuIndex1+=num;//选择焦点
					if (menuIndex1 > N - 1) {
						if (menuIndex1 > N - 1){
							if (N - 1 + dta < msgRecord[menuIndex0].size() - 1)
								dta++;
							else
								dta = (byte)(msgRecord[menuIndex0].size()-(N - 1)-1);
						}
						menuIndex1 = (byte) Math.max(N - 1, 0);
					}
				}
			}
		}
		// Clears the drag record so the next gesture starts from zero.
		gameView.gameDragged.setdtNull();
	}
	public void OnPointerPress_Chat(int x, int y) {
		GameUI.timer_runStr[0] = -12;
		Image buttonLeft = GameView.getUiClip(805);
		Image buttonRight = GameView.getUiClip(815);
		int buttonLeftW = buttonLeft.getWidth();
		int buttonLeftH = buttonLeft.getHeight();
		int buttonReturnW = buttonRight.getWidth();
		int buttonReturnH = buttonRight.getHeight();
		Image bg = GameView.getUiClip(835);
		Image imgScroll0 = GameView.getUiClip(915);
		// “发言”按钮
		if (KUtils.isInRect(x, y, 5, GameView.SCREEN_HEIGHT - buttonLeftH, buttonLeftW, buttonLeftH)) {
			return;
		}
		// “返回”按钮
		else if (KUtils.isInRect(x, y, GameView.SCREEN_WIDTH - 5 - buttonReturnW, GameView.SCREEN_HEIGHT- buttonReturnH, buttonReturnW, buttonReturnH)) {
			// Return goes to state 21 during war, otherwise back to the normal view.
			if (GameView.isWar)
				GameView.gameState = 21;
			else
				gameView.gotoNormal();
		}
		// 功能按钮
		else if (KUtils.isInRect(x, y, 0, 0, GameView.SCREEN_WIDTH, bg.getHeight())) {
			gotoNewState_Chat(x,y);
		}
		// 切换频道按钮
		else if (KUtils.isInRect(x, y, GameView.SCREEN_WIDTH / 20, bg.getHeight()
				+ (bg.getHeight() >> 2), GameView.SCREEN_WIDTH, FONT_HEIGHT)) {
			for (byte i = 0; i < CHAT.length-1; i++) {
				if (KUtils.isInRect(x, y, GameView.SCREEN_WIDTH / 20+ GameView.SCREEN_WIDTH/10* i, bg.getHeight()
						+ (bg.getHeight() >> 2), FONT_WIDTH * 2,FONT_HEIGHT)) {
					// Switching channels resets the scroll; the Math.min with 0 and a non-negative
					// value always gives 0, so focus goes to the first row.
					if(menuIndex0 != i){
						menuIndex0 = i;
						dta = 0;
						// 防止数组溢出
						menuIndex1 = (byte) Math.min(0, msgRecord[menuIndex0].size() - 1 <= 0 ? 0
								: msgRecord[menuIndex0].size() - 1);
					}
					return;
				}
				
			}
		}
		// 拖滚动条
		else {
			// The up arrow moves focus up one row and scrolls toward newer messages at the top.
			if (KUtils.isInRect(x, y, GameView.SCREEN_WIDTH- (imgScroll0.getWidth()>>1)-(imgScroll0.getWidth()>>1), bg
					.getHeight()
					+ (bg.getHeight() >> 2)+ FONT_HEIGHT,
					imgScroll0.getWidth(), imgScroll0.getHeight())) {
				if (--menuIndex1 < 0) {
					if (menuIndex1 < 0)
						if (--dta < 0)
							dta = 0;
					menuIndex1 = 0;
				}
				isPress = 1;
			} else if (KUtils.isInRect(x, y,GameView.SCREEN_WIDTH - (imgScroll0.getWidth()>>1)-(imgScroll0.getWidth()>>1), bg
							.getHeight()
							+ (bg.getHeight() >> 2)+ FONT_HEIGHT + (maxRow - 1)* 30,
					imgScroll0.getWidth(), imgScroll0.getHeight())) {
				int N = Math.min(maxRow + 1, msgRecord[menuIndex0].size());
				if(++menuIndex1>N - 1){
					if (menuIndex1 > N - 1){
						if (N - 1 + dta < msgRecord[menuIndex0].size() - 1)
							dta++;
						else
							dta = (byte)(msgRecord[menuIndex0].size()-(N - 1)-1);
					}
					menuIndex1 = (byte) Math.max(N - 1, 0);
				}
				isPress = 2;
			}else if (KUtils.isInRect(x, y, FONT_WIDTH * 3, bg.getHeight()
					+ (bg.getHeight() >> 2)+ FONT_HEIGHT + 0, GameView.SCREEN_WIDTH/10<<3, 240)) {
				gameView.gameDragged.setStartX(0,(byte)0);
				gameView.gameDragged.setStartY(y,(byte)0);
			}
		}
	}


	/**
	 * @see 按键消息
	 * @param key
	 *            (键码)
	 */
	public void OnKeyDown_Chat(int key) {

	}



	/**
	 * @see 重置按键参数
	 * @param index0
	 * @param index1
	 * @param index2
	 */
	private void reset(byte index0, byte index1, byte index2) {
		// Sets all three selection indexes at once.
		menuIndex0 = index0;
		menuIndex1 = index1;
		menuIndex2 = index2;
	}

	/**
	 * @see 指针事件
	 * @param px
	 * @param py
	 */
	public void gotoNewState_Chat(int px, int py) {
		// Top bar tabs are each 1/8 of the screen wide; only a tap on a different tab does
		// anything.
		Image img_title = GameView.getUiClip(835);
		int bh = img_title.getHeight();
		if (gameView.comUI.menuSign != null)
			for (int i = 0; i < gameView.comUI.menuSign.length; i++) {
				if (KUtils.isInRect(px, py, (GameView.SCREEN_WIDTH >> 3) * i, 0,
						(GameView.SCREEN_WIDTH >> 3), bh)) {
					if (menuIndex != i) {
						menuIndex = (byte) i;
						// Every tab switch resets the channel, row and submenu indexes to 0.
						reset((byte) 0, (byte) 0, (byte) 0);
						switch (menuIndex) {
						case 0:
							// Tab 0 opens the chat screen unless it is already showing, which is
							// state 71.
							if(GameView.gameState != 71)
								gotoChatMsg();
							break;
						case 1:gotoPriChatList();
							break;
						case 2:gotoChatSet();
							break;
						}
					}
					break;
				} else
					continue;
			}
	}

	/**
	 * @see 标题层
	 */
	public int drawIcon_Title_Up() {
		// Fills the screen, tiles the title image across the top, marks the chosen tab, and
		// returns the y where the content below starts.
		int x = 0, y = 0;
		Image img_title = GameView.getUiClip(835);

		GameUI.fillRect(x, y, GameView.SCREEN_WIDTH, GameView.SCREEN_HEIGHT,(byte)2);

		// Rounds the tile count up so a part-width tile covers the right edge: 240 pixels wide
		// with 50 pixel tiles gives 5.
		int count = GameView.SCREEN_WIDTH / img_title.getWidth();
		if (GameView.SCREEN_WIDTH% img_title.getWidth() > 0)
			count++;
		for (int i = 0; i < count; i++)
			KUtils.drawImage(GameView.g, img_title, 0, 0, img_title.getWidth(),img_title.getHeight(),
					3, x + img_title.getWidth() * i, y, 20);
		y += img_title.getHeight();

		// 绘制分层
		KUtils.drawImage(GameView.g, GameView.getUiClip(95), (GameView.SCREEN_WIDTH >> 3)* menuIndex, 0,20);
		for (int i = 0; i < gameView.comUI.menuSign.length; i++)
			if (gameView.comUI.menuSign[i] != null)
				KUtils.drawImage(GameView.g,gameView.comUI.menuSign[i],((GameView.SCREEN_WIDTH >> 3)- gameView.comUI.menuSign[i].getWidth() >> 1)
										+ x+ (GameView.SCREEN_WIDTH >> 3) * i, y- gameView.comUI.menuSign[i].getHeight() >> 1,20);
		// Leaves a gap of a quarter of the title height before the channel row.
		y += (img_title.getHeight() >> 2);
		return y;
	}

	/**
	 * @see 显示所有聊天参数
	 * @param maxRow
	 */
	public void OnShowChatMsg_Ma_N5800(int maxRow) {
		// The maxRow parameter hides the field here, so the caller sets the row count for drawing.
		int x = 0;
		int y = 0;
		y+=drawIcon_Title_Up();
		GameUI.fillRoundRect(x, y, GameView.SCREEN_WIDTH - x, FONT_HEIGHT,
				0, 12222797);
		// Labels sit 1/10 of the width apart, starting at 1/20, matching the hit areas in
		// OnPointerPress_Chat.
		x += (GameView.SCREEN_WIDTH / 20);
		for (int i=0;i<CHAT.length-1;i++) {
			GameUI.drawString(CHAT[i], x + GameView.SCREEN_WIDTH/10* i, y,
					(menuIndex0 == i) ? (byte) 3 : (byte) 1,20);
		}
		x-=FONT_WIDTH;
		y+=FONT_HEIGHT;
		// 滚动
		int num = msgRecord[menuIndex0].size();
		// With 20 entries, dta 3 and maxRow 7, rows run from index 16 down to 9, so 8 rows are
		// drawn, newest at the top.
		int start = num -1 - dta;
		int end = start - maxRow <= 0 ? 0 : start - maxRow;
		// 滚动条背景
		Image drag0 = GameView.getUiClip(915);
		Image drag1 = GameView.getUiClip(925);
		Image drag2 = GameView.getUiClip(935);
		Image drag3 = GameView.getUiClip(945);
		// Pixels of thumb travel per entry: (7-2)*30/20 gives 7 for 20 entries, and short lists
		// divide by maxRow instead.
		int dty = (maxRow-2)*30/(num <= maxRow ? maxRow : num);
		KUtils.drawImage(GameView.g,isPress==1?drag3:drag0,GameView.SCREEN_WIDTH - (drag0.getWidth()>>1)-(((isPress==1?drag3:drag0)).getWidth()>>1), y,
				20);
		// Track pieces fill rows 1 to maxRow-2 between the two arrows.
		for(int i=1;i<maxRow - 1;i++){
			KUtils.drawImage(GameView.g,drag1,GameView.SCREEN_WIDTH - (drag0.getWidth()>>1)-(drag1.getWidth()>>1), i*30+y,
					20);
		}
		KUtils.drawImage(GameView.g,isPress==2?drag3:drag0,
				0,0,
				(isPress==2?drag3:drag0).getWidth(), (isPress==2?drag3:drag0).getHeight(),
				3,GameView.SCREEN_WIDTH - (drag0.getWidth()>>1)-((isPress==2?drag3:drag0).getWidth()>>1)+1, (maxRow-1)*30+y,
				20);
		// The thumb moves with the focused entry's distance from the newest, menuIndex1+dta.
		KUtils.drawImage(GameView.g,drag2,GameView.SCREEN_WIDTH - (drag0.getWidth()>>1)-(drag2.getWidth()>>1), (menuIndex1+dta)*dty+y+(drag2.getHeight()>>1),
				20);
		String dstStr = null ;
		for (int i = start; i >= end; i--) {
			chatMsg tmp = (chatMsg) msgRecord[menuIndex0].elementAt(i);
			// The focused row is the one whose distance from the newest entry equals
			// menuIndex1+dta.
			if(menuIndex1+dta == (num-1-i)){
				int flag = tmp.msg.indexOf("");
				flag = (flag==-1)?0:flag+2;
                // The focused row's tag kind is kept in objectType, which the release handler
                // passes to the menu.
                objectType = filterInt(tmp.msg.substring(flag),new char[]{},new char[]{},1);
				if(objectType!=1)
					objectType = filterInt(tmp.msg.substring(flag),new char[]{},new char[]{},2);
				switch (objectType) {
					case 0:
						dstStr = tmp.msg.substring(flag);
						break;
					case 1:
						// Passing true lets filterStr record the tagged id in objectID for the
						// focused message.
						dstStr = filterStr(tmp.msg.substring(flag),true, new char[]{},new char[]{}, null);
						break;
					case 2:
						dstStr = filterStr(tmp.msg.substring(flag),true, new char[]{},new char[]{}, null);
						break;
				}
				// Focus bar spans 9/10 of the screen width at the focused row.
				GameUI.drawAlphaRect(GameView.g, x,y+menuIndex1*30, GameView.SCREEN_WIDTH/10*9, 30,true);
				String strTmp = GameUI.getColorStr((byte)6) + "["+CHAT[tmp.type]+"]"+GameUI.getColorStr((byte)1)+tmp.msg.substring(0,flag);
				GameUI.drawColorString(strTmp, x, y+((30-FONT_HEIGHT)/2)+(start - i)* 30,(byte)-1,20);
				// The focused body scrolls; its x offset takes the width of the two colour codes
				// in strTmp away from the header width.
				GameUI.draw_Run_String(
						GameUI.getColorStr((byte)1)+dstStr, x+FONT.stringWidth(strTmp)-(FONT.stringWidth(GameUI.getColorStr((byte)6))<<1)
						, y+((30-FONT_HEIGHT)/2)+(start-i)*30, (GameView.SCREEN_WIDTH/10*9)-FONT_WIDTH*10,2, (byte)-1,(byte)1,0);
			}else{
				int flag = tmp.msg.indexOf("");
				flag = (flag==-1)?0:flag+2;
				int rs = filterInt(tmp.msg.substring(tmp.msg.indexOf("")+2),new char[]{},new char[]{},1);
				if(rs!=1)
					rs = filterInt(tmp.msg.substring(tmp.msg.indexOf("")+2),new char[]{},new char[]{},2);
				switch (rs) {
					case 0:
						dstStr = tmp.msg.substring(flag);
						break;
					case 1:
						dstStr = filterStr(tmp.msg.substring(flag),false, new char[]{},new char[]{}, null);
						break;
					case 2:
						dstStr = filterStr(tmp.msg.substring(flag),false,new char[]{},new char[]{}, null);
						break;
				}
				// Other rows are clipped to 9/10 of the width and drawn still.
				GameView.g.setClip(x, 0, GameView.SCREEN_WIDTH/10*9,GameView.SCREEN_HEIGHT);
				String strTmp = GameUI.getColorStr((byte)6) + "["+CHAT[tmp.type]+"]"+GameUI.getColorStr((byte)1)+tmp.msg.substring(0,flag);
				GameUI.drawColorString(strTmp, x, y+((30-FONT_HEIGHT)/2)+(start - i)* 30,(byte)-1,20);
				GameUI.drawFaceString(GameUI.getColorStr((byte)1)+dstStr, x+FONT.stringWidth(strTmp)-(FONT.stringWidth(GameUI.getColorStr((byte)6))<<1)
						, y+((30-FONT_HEIGHT)/2)+(start-i)*30, (byte)9,(byte)1);
				GameView.g.setClip(0,0,GameView.SCREEN_WIDTH,GameView.SCREEN_HEIGHT);
			}
		}
		//按钮
		GameUI.drawButtons(5, GameView.SCREEN_WIDTH
				- GameView.getUiClip(805).getWidth()- 5,
				GameView.SCREEN_HEIGHT- GameView.getUiClip(815).getHeight());
	}
	

	/**
	 * @see过滤颜色或名字
	 * @param String 所要过滤的字符子串
	 * @param type 1，是颜色  2，是名字 
	 * @return 首尾标记都存在时返回type, 否则返回0
	 */
	public int filterInt(String _str, char begin[], char end[],int type) {
		// Without three start and three end tags no string can hold both.
		if (_str == null || _str.equals("") || begin.length < 3 || end.length < 3)
			return 0;

		// Each tag must be three characters in a row at their first places in the string.
		int index = 0;
		boolean flag1 = false;
		boolean flag2 = false;

		// 判断是否是以 开头的数据参数,
		int i00 = _str.indexOf(begin[0]);
		int i01 = _str.indexOf(begin[1]);
		int i02 = _str.indexOf(begin[2]);

		int i10 = _str.indexOf(end[0]);
		int i11 = _str.indexOf(end[1]);
		int i12 = _str.indexOf(end[2]);

		// Example: begin characters found at 4, 5 and 6 set flag1, while a gap anywhere leaves it
		// false.
		if (i00 != -1 && i01 != -1 && i02 != -1)
			if (i01 == i00 + 1 && i02 == i01 + 1)
				flag1 = true;
		if (i10 != -1 && i11 != -1 && i12 != -1)
			if (i11 == i10 + 1 && i12 == i11 + 1)
				flag2 = true;
		// Gives back the kind asked for only when both the begin and end tags are found; otherwise
		// 0.
		if (flag1 && flag2)
			index = type;
		else
			index = 0;

		return index;
	}

	/**
	 * @see过滤颜色或名字
	 * @param String
	 *            所要过滤的字符子串
	 * @param _mark
	 *            ,是否要过滤"名字"
	 * @return 过滤后的字符串, 如果为空就返回空
	 */
	public String filterStr(String _str, boolean _mark, char begin[], char end[],
			String color) {
		// Empty input gives null, not an empty string.
		if (_str == null || _str.equals("")) {
			return null;
		}
		String dstStr = _str;

		boolean flag1 = false;
		boolean flag2 = false;

		// 判断是否是以 开头的数据参数,
		int i00 = dstStr.indexOf(begin[0]);
		int i01 = dstStr.indexOf(begin[1]);
		int i02 = dstStr.indexOf(begin[2]);

		int i10 = dstStr.indexOf(end[0]);
		int i11 = dstStr.indexOf(end[1]);
		int i12 = dstStr.indexOf(end[2]);

		if (i00 != -1 && i01 != -1 && i02 != -1)
			if (i01 == i00 + 1 && i02 == i01 + 1)
				flag1 = true;
		if (i10 != -1 && i11 != -1 && i12 != -1)
			if (i11 == i10 + 1 && i12 == i11 + 1)
				flag2 = true;

		if (flag1 && flag2) {
			// The text between the tags is split on '_': part 0 is shown and part 1 is an id.
			String[] str = GameUI.strSplit(dstStr.substring(i02 + 1, i10),"_");
			if (str == null){
				return dstStr;
			}

			// With a colour, the tail after the end tag is examined for a '|' with two characters
			// after it.
			if (color != null && !color.equals("")) {
				String str0 = dstStr.substring(0, i00);
				String str1 = str[0];
				String str2 = dstStr.substring(i12 + 1, dstStr.length());
				int aa = str2.indexOf('|');
				if(aa!=-1&&str2.length()>aa+2){
					int colorStart = aa+1;
					int colorEnd = aa+3;
					try {
						// A two-digit colour index from 1 to COLOR.length-1 puts the colour after
						// the tail's first three characters; any other value, or a parse failure,
						// puts it at the front.
						int indexColor = Integer.parseInt(str2.substring(colorStart, colorEnd));
						if(indexColor<GameUI.COLOR.length&&indexColor>0)
							str2 = str2.substring(0,3)+color+str2.substring(3,str2.length());
						else
							str2 = color+str2;
					} catch (Exception e) {
						str2 = color+str2;
					}
				}
				// Result is prefix, shown name, colour, then tail, with tags and id removed.
				dstStr = str0 + str1 + color +str2;
			} else
				dstStr = dstStr.substring(0, i00) + str[0]
						+ dstStr.substring(i12 + 1, dstStr.length());
			// Long.parseLong throws NumberFormatException when the id part is not a number.
			if (_mark)
				if (str.length > 1)
					objectID = Long.parseLong(str[1]);
		}

		return dstStr;
	}


	/**
	 * @see切换窗口
	 *
	 */
	public void gotoChatMsg() {
		// Resets to channel 0 with no scroll; the Math.min again gives 0, so the first row is
		// focused.
		menuIndex = 0;
		menuIndex0 = 0;
		dta = 0;
		menuIndex1 = (byte) Math.min(0, msgRecord[menuIndex0].size() - 1 <= 0 ? 0
				: msgRecord[menuIndex0].size() - 1);
		// State 71 is the chat screen, the state gotoNewState_Chat checks.
		gameView.OnSwitch((byte)71);
	}

	/**
	 * @see发送聊天信息
	 */
	public void send_ChatMessage() {

		// Checks receiverID against role.readId, while gotoChat checks against role.id.
		if (receiverID == GameView.role.readId) {
			gameView.gameGuiCue.gotoCue("不能向自己聊天",(byte)0);
			return;
		}
		if (isWorldSpeak(GameView.role.lv,
				lastSpeakTime, sendChatType)) {
			// Message 10060 carries the type byte and the text, and for type 6 also the receiver
			// id.
			Message temp = new Message(10060);
			temp.putByte(sendChatType);
			temp.putString(sendChatMessage);
			if (sendChatType == 6) {
				// 置0时不发送
				if (receiverName == null || receiverID == 0)
					;
				else {
					temp.putLong(receiverID);
					boolean none = true;
					// The text is added to every conversation with this id; a new one is made only
					// if none matches.
					for(short i=0;i<privateChat.size();i++){
						PrivateChat tmp = (PrivateChat)privateChat.elementAt(i);
						if(tmp.id==receiverID){
							tmp.addSelfChat(""+sendChatMessage);
							none = false;
						}
					}
					if(none){
						// At 20 conversations the oldest is dropped to make room.
						if(privateChat.size()>=20)
							privateChat.removeElementAt(0);
						String[] name = getName(receiverName);
						PrivateChat tmp = new PrivateChat(gameView,receiverID,name[name.length-1].substring(0,name[name.length-1].length()));
						tmp.addSelfChat(""+sendChatMessage);
						privateChat.addElement(tmp);
					}
				}
			}
			GameView.gameApp.sendMessage(temp);
			// The draft is set to null, not to an empty string, after sending.
			sendChatMessage = null;
		}
	}

	/**
	 * @see 发送聊天宠物列表请求
	 */
	public void send_Chat_Pet_List() {
		// Request 11129 asks for the pet list; the reply arrives in recv_Pet_List.
		gameView.gotoCG();
		Message temp = new Message(11129);
		GameView.gameApp.sendMessage(temp);
	}

	/**
	 * @see 接受聊天宠物列表请求
	 */
	public void recv_Pet_List(Message dis) {
		Vector nvt = new Vector();
		// Reply layout: a count byte, then for each pet its id, its name and a type byte.
		byte num = dis.getByte();
		if(num>0){
			String t0[][];
			t0 = new String[1][num];
			for (int i = 0; i < num; i++) {
				long id = dis.getLong();
				String name = dis.getString();
				byte PetType = dis.getByte();
				GameActor mo = new GameActor(gameView,(byte)3);
				mo.readId = id;
				if(name==null)
					name = "";
				// The part from '#' to '@' is kept as it is; the rest gets colour 7 for type 2
				// pets, otherwise 8, then colour 0. "#a@Rex" becomes "#a@" + colour + "Rex" +
				// colour 0.
				int start = name.indexOf('#');
				int end = name.indexOf('@');
				if(start!=-1&&end!=-1&&start<end){
					name = name.substring(start, end+1)+
						(PetType==2?GameUI.getColorStr((byte)7):GameUI.getColorStr((byte)8))+
						name.substring(end+1,name.length())+
						GameUI.getColorStr((byte)0);
				}
				mo.name = name;
				t0[0][i] = mo.name;
				nvt.addElement(mo);
			}
			Vector gui1data = new Vector();
			gui1data.addElement(nvt);
			// Opens list mode 9, passing the actors so a choice can be matched back to its id.
			gameView.gameGuiList.gotoListMenu(new String[] {""}, t0,(byte)9, false, gui1data);
		}else{
			gameView.gameGuiCue.gotoCue("您没有携带宠物!",(byte)0);
		}
	}

	/**
	 * @see 私聊提示
	 * @return isChatNoRead 如果有一个有的没读就是TRUE
	 */
	public boolean isChatNoRead(){
		// Stops at the first conversation with unread text.
		isChatNoRead = false;
		for(short i=0;i<privateChat.size();i++){
			PrivateChat tmp = (PrivateChat)privateChat.elementAt(i);
			if(tmp.isHaveNoRead()){
				isChatNoRead = true;
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Routes private messages into privateChat first, then stores every message like addChatMsg.
	 */
	public void addChatMsg_Ma(byte _type, long nameID, String _msg) {
		if(_type==6){
			// Private messages from yourself or with id 0 are dropped entirely, even from the
			// history.
			if(nameID==GameView.role.readId || nameID==0)
				return;
			boolean none = true;
			for(int i=0;i<privateChat.size();i++){
				PrivateChat tmp = (PrivateChat)privateChat.elementAt(i);
				// An existing conversation takes the message only when the test on this line
				// holds; otherwise a new conversation is made, even for an id that already has
				// one.
				if(tmp.id==nameID&&_msg.indexOf("")==-1){
					tmp.addChat(_msg.substring(_msg.indexOf("")+2));
					none = false;
				}
			}
			if(none){
				if(privateChat.size()>=20)
					privateChat.removeElementAt(0);
				String[] name = getName(_msg);
				PrivateChat tmp = new PrivateChat(gameView,nameID,name[name.length-1].substring(0,name[name.length-1].length()));
				tmp.addChat(_msg.substring(_msg.indexOf("")+2));
				privateChat.addElement(tmp);
			}
			// Refreshes the unread flag after a private message arrives.
			isChatNoRead();
		}
		addChatMsg(_type, nameID, _msg);
	}

	/**
	 * @see 私聊检测
	 */
	public boolean gotoPrivateChat() {
		// 是否能进
		if (GameView.isGaming) {
			for(short i=0;i<privateChat.size();i++){
				PrivateChat tmp = (PrivateChat)privateChat.elementAt(i);
				if(tmp.isHaveNoRead()){
					priChatIndex = i;
					tmp.chatReaded++;
					isPriChat = true;
					return true;
				}
			}
			return false;
		}
		return true;
	}
	
	/**
	 * @see 发送系统消息
	 * @param str
	 * @return void
	 */
	public void sendSysMsg(String str) {
		// Type 8 with id 0: it is stored only in channel 8 and shown in the chat box.
		addChatMsg((byte)8, 0, str);
	}

	/**
	 * @see 清空聊天快照Vector
	 * @return void
	 */
	public void clear(){
		// Empties every channel history and the private-chat flags; privateChat and the banner
		// queues are left as they are.
		for(int i=0;i<msgRecord.length;i++){
			msgRecord[i].removeAllElements();
		}
		isPriChat = false;
		isChatNoRead = false;
		priChatIndex = 0;
	}
	
	/**
	 * One history entry: chat type, sender id and raw message text, markers and tags included.
	 */
	class chatMsg {
		byte type;
		long id;
		String msg;
		chatMsg(byte _type, long _id, String _msg) {
			type = _type;
			id = _id;
			msg = _msg;
		}
	}
}
