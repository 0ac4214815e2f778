/*
 * Holds the message lines exchanged with one other player and shows them one at a time in a popup.
 * Lines sit oldest first in a fixed 20-slot array; chatNum counts stored lines and chatReaded
 * counts those already shown, so chatReaded < chatNum means unread lines remain. Adding to a full
 * log drops the oldest line. The left popup button steps to the next unread line or, once all are
 * read, opens a reply; the right one closes the popup. filterInt and filterStr detect and strip
 * three-character tag pairs before a line is drawn.
 */
package cn.alrinex.liaozhai.client;

import javax.microedition.lcdui.Image;

public class PrivateChat {
	public static final byte MAX_CHAT_NUM = 20;
	public GameView gameView;

	public long id;// 玩家ID
	public String name;//玩家名字

	/**
	 * chatReaded never exceeds chatNum: addSelfChat raises both together, and the popup only
	 * advances chatReaded while it is below chatNum.
	 */
	public byte chatNum;
	public byte chatReaded;

	public String[] chatConnect = new String[MAX_CHAT_NUM];

	public PrivateChat(GameView view, long _id, String _name) {
		gameView = view;
		id = _id;
		name = _name;
		chatNum = 0;
		chatReaded = 0;
	}

	/**
	 * Lines from the other player leave chatReaded unchanged, so they count as unread.
	 */
	public void addChat(String con) {
		delFirst();
		chatConnect[chatNum] = con;
		chatNum++;
	}
	
	/**
	 * 记录已满时删除最早的一条聊天记录
	 */
	private void delFirst(){
		// Every line moves down one slot and chatReaded drops with it so it still counts the same
		// shown lines; 20 stored and 5 read become 19 and 4 before the caller fills slot 19.
		if (chatNum >= MAX_CHAT_NUM) {
			for (int i = 0; i < MAX_CHAT_NUM - 1; i++) {
				chatConnect[i] = chatConnect[i + 1];
			}
			chatNum--;
			if (chatReaded > 0)
				chatReaded--;
		}
	}
	
	/**
	 * Own lines count as read at once, then the game form is told the player's name.
	 */
	public void addSelfChat(String con) {
		delFirst();
		chatConnect[chatNum] = con;
		chatNum++;
		chatReaded++;
		
		gameView.gameForm.priChatInserMsg(name);
	}

	/**
	 * Uses the same geometry as OnShow, so the hit areas match the buttons drawn there; returns
	 * true only when a button was hit.
	 */
	public boolean OnPointerPress(int pointerX, int pointerY) {
		Image img = GameView.getUiClip(495);
		Image left = GameView.getUiClip(805);
		Image right = GameView.getUiClip(815);
		int h = IConst.FONT_HEIGHT * 5;
		int w = (GameView.SCREEN_WIDTH >> 3) * 6;
		int x = (GameView.SCREEN_WIDTH - w - img.getWidth()) >> 2;
		int y = (GameView.SCREEN_HEIGHT - h) / 2;
		
		int pageY = y - left.getHeight() + h + (img.getHeight() >> 2);
		if (KUtils.isInRect(pointerX, pointerY, x + left.getWidth(),
				pageY, left.getWidth(), left.getHeight())) {
			// All lines shown: open the reply and close the popup; otherwise move on to the next
			// line.
			if (chatReaded >= chatNum) {
				gameView.gameChat.gotoChat(
						(byte) 6,
						name, id, true, "");
				gameView.gameChat.isPriChat = false;
			} else {
				chatReaded++;
			}
			gameView.gameChat.isChatNoRead();

		} else if (KUtils.isInRect(pointerX, pointerY,
				GameView.SCREEN_WIDTH - x - (right.getWidth() << 1),
				pageY, right.getWidth(), right.getHeight())) {
			gameView.gameChat.isChatNoRead();
			gameView.gameChat.isPriChat = false;
		} else {
			return false;
		}
		return true;
	}

	public boolean OnKeyDown(int scanCode) {
		return false;
	}
	
	public boolean isHaveNoRead() {
		return chatReaded<chatNum;
	}

	public void OnShow() {
		String content = null;
		Image img = GameView.getUiClip(495);
		Image left = GameView.getUiClip(805);
		Image right = GameView.getUiClip(815);
		int h = IConst.FONT_HEIGHT * 5;
		int w = (GameView.SCREEN_WIDTH >> 3) * 6;
		int x = (GameView.SCREEN_WIDTH - w - img.getWidth()) >> 2;
		int y = (GameView.SCREEN_HEIGHT - h) / 2;
		GameUI.draw_Frame(null, x, y, w, h);
		GameUI.drawString(
				"",
				((GameView.SCREEN_WIDTH - IConst.FONT_WIDTH * 2) >> 1),
				y + (IConst.FONT_HEIGHT >> 2), (byte) 1,
				(byte) 2, 20);
		GameUI.drawString(name + ":", x + IConst.FONT_WIDTH, y
				+ ((IConst.FONT_HEIGHT >> 1) * 3), (byte) 1,
				20);

		// With no line read, the first stands in; the range check below then draws none.
		String last = chatConnect[Math.max(chatReaded, 1) - 1];
		int flag = last.indexOf("");
		if(flag ==-1)
		{
			flag = 0;
		}
		else
		{
			flag+=2;
		}
		int i  = filterInt(last
		        					        .substring(flag),
		        					                new char[] {},
		        					                new char[] {},
		        					                1);
		if(i!=1)
		{
			i = filterInt(last
	       		            .substring(flag),
	       		            new char[] {},
	        		                new char[] {},
	        		                2);		
		}
		switch(i)
		{
			case   0:
				content =  last.substring(flag);
				break;
			case  1://处理系统表情
				content = filterStr(last
							            .substring(flag), false,
							                new char[] {},
							                new char[] {});
				break;
			case  2://处理装备
				content = filterStr(last
			  	        .substring(flag), false,
			  	        new char[] {},
			  	        new char[] {});		        						        	
				break;
			default:
					break;
		}	
		String[] temp = GameUI.strSplit(content,
				IConst.FONT_WIDTH * 20);
		
		// Wrapped lines are drawn 30 pixels apart, each up to 20 character widths.
		if (chatReaded > 0 && chatReaded <= chatNum) {
			for (i = 0; i < temp.length; i++) {		
				GameUI.drawFaceString(
						temp[i],
						x + (IConst.FONT_WIDTH << 1),
						y + (IConst.FONT_HEIGHT << 1) + 6 + i * 30,
						(byte) 9,
						(byte) 1);				
			}
		}
		GameUI.drawButtons(x + left.getWidth(),
				GameView.SCREEN_WIDTH - x - (right.getWidth() << 1),
				y - left.getHeight() + h + (img.getHeight() >> 2));
	}
	/******************//**判断是否同时含有首尾标记*******************/
	public int filterInt(String str,char[] start,char[] end,int type)
	{
		// Without three start and three end tags no string can hold both.
		if(str ==null || str.equals("") || start.length < 3 || end.length < 3)
		{
			return 0;
		}
		// Only first occurrences count: the three start characters must sit at consecutive
		// positions, and likewise the end characters. With start {'a','b','c'} and end
		// {'x','y','z'}, "1abc2xyz" gives type and "1acb2xyz" gives 0; a start set with a repeated
		// character never matches.
		int start1 = str.indexOf(start[0]);
		int start2 = str.indexOf(start[1]);
		int start3 = str.indexOf(start[2]);
		
		int end1 =  str.indexOf(end[0]);
		int end2 = str.indexOf(end[1]);
		int end3 = str.indexOf(end[2]);
		boolean bHead = false;
		boolean bEnd = false;
		if(start1== -1 || start2==-1 || start3==-1)
		{}
		else
		{
			if(start2 == start1+1 && start3 == start2+1)
			{
				bHead = true;
			}
			else
			{
				return 0;
			}
		}
		if(end1==-1 || end2==-1 ||end3==-1)
		{}
		else
		{
			if(end2 == end1+1 && end3 == end2+1)
			{
				bEnd = true;
			}
			else
			{
				return 0;
			}
		}
		
		if(bHead && bEnd )
		{
			return type;
		}
		else
		{
			return 0;
		}
	}
	/******************//**去掉首尾标记，只保留标记内第一个"_"前的内容*******************/
	public String filterStr(String str,boolean bWorld ,char[] start,char[] end)
	{
		if(str ==null || str.equals(""))
		{
			return null;
		}
		// Unlike filterInt there is no length check, so start and end need at least three
		// characters each. When both tags match, the text between start3 and end1 is split, and
		// its first piece replaces everything from start1 through end3; otherwise the string is
		// returned unchanged.
		int start1 = str.indexOf(start[0]);
		int start2 = str.indexOf(start[1]);
		int start3 = str.indexOf(start[2]);
		
		int end1 =  str.indexOf(end[0]);
		int end2 = str.indexOf(end[1]);
		int end3 = str.indexOf(end[2]);
		boolean bHead = false;
		boolean bEnd = false;
		if(start1== -1 || start2==-1 || start3==-1)
		{}
		else
		{
			if(start2 == start1+1 && start3 == start2+1)
			{
				bHead = true;
			}
			else
			{
				return str;
			}
		}
		if(end1==-1 || end2==-1 ||end3==-1)
		{}
		else
		{
			if(end2 == end1+1 && end3 == end2+1)
			{
				bEnd = true;
			}
			else
			{
				return str;
			}
		}
		
		if(bHead && bEnd )
		{
			String substr = str.substring(start3+1, end1);
			String [] strs = GameUI.strSplit(substr, "_");
			
			String temp;
			if(strs!=null && strs.length>0)
			{
				temp = str.substring(0,start1) + strs[0] + str.substring(end3+1,str.length());	
				
				return  temp;
			}
			else
			{
				return str;
			}
		}
		else
		{
			return str;
		}
	}	
}
