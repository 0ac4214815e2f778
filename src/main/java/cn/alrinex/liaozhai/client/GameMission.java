/*
 * Reads server messages about one mission and drives a full-screen task interaction view. init
 * reads the mission's name, description, state and rewards, then either NPC dialogue lines or a
 * list of btn entries, builds itemText from the rewards, and switches the view to state 24.
 * rec_Task_Inter_Active reads a reply and, by its result code, fills the option list that
 * OnShow_Mission_Ma draws, opens a second menu, returns to normal play, or raises a cue dialog.
 * The key and pointer handlers move menuIndex0 through option_Text, and choosing the highlighted
 * option sends message 10164 through send_Task_Interactive.
 */
package cn.alrinex.liaozhai.client;

import cn.alrinex.pgup.client.Message;

import java.util.Vector;

import javax.microedition.lcdui.Image;

public class GameMission  implements IConst{

	public  short taskId;
	public  byte handleId;
	//------------------------Mission---------------------------------//
	//0号任务菜单常量 s
	public static final byte COMMAND_TARGET = 1;//目标
	public static final byte COMMAND_NPC = 2;	 //NPC
	public static final byte COMMAND_FINISH = 3;//完成
	public static final byte COMMAND_ABORT = 4; //放弃
	public static final byte COMMAND_FINDPAHT = 5;//寻路
	public static final byte COMMAND_TRANSFER = 6;//传送
	GameView gameView;
	private byte menuIndex0;
	public byte missionCommand;
	public short missionId;
	public String missionName;
	public String missionDes;
	public byte missionState;
	boolean isNPC;
	public String[] missionNpcDia;
	public String[] missionRoleDia;
	 String itemText;
	int exp;
	int money;
	String[] itemName;
	short[] itemID;
	short[] itemIconIndex;
	
	
	Vector btns = new Vector();
	
	
	////////////////////////////////////////////
	public byte result;
	public String task_Text;
	public String option_Title;
	public String task_Title;
	public byte[] option_HandleId;
	public String[] option_Text;
	public byte commandId;
	public String[] searchText;
	public byte[] search_HandleId;
	
	
	public GameMission(GameView  gameView)
	{
		this.gameView  = gameView;
		
	}
	
	
	/**
	 * Finish maps to -2, abort to -1 and every other command to 0. The result fills a btn's mapID
	 * slot, so these values mark buttons that have no map destination.
	 */
	private short getCommand(byte command){
		
		switch(command)	{
		case COMMAND_FINISH:
			return -2;
		case COMMAND_ABORT:
			return -1;
		}
		
		return 0;
	}
	/**
	 * Fields are read from msg strictly in the order the server writes them, so changing any read
	 * shifts every later field. Both menu cursors are reset and btns is cleared before the new
	 * buttons are added.
	 */
	public   void init(Message msg)
	{
		menuIndex0 = (byte) 0;
		menuIndex1 = (byte) 0;
		
		btns.removeAllElements();
		missionId = msg.getShort();
		missionName = msg.getString();
		missionDes = msg.getString();
		missionState = msg.getByte();
		isNPC = msg.getBoolean();
		itemText = "";
		exp = msg.getInt();
		if(exp>0){
			//经验
			itemText += ("经验: "+ exp + 'ξ');
		}
		money = msg.getInt();
		if(money>0){
			//金钱
			itemText +=("金钱: "+ money + 'ξ');
		}
		byte itemNum = msg.getByte();
		// An item count of zero gives empty arrays and adds no item lines.
		itemName = new String[itemNum];
		itemID = new short[itemNum];
		itemIconIndex = new short[itemNum];
		for(int i = 0 ; i < itemNum; i++){
			itemName[i] = msg.getString();
			itemID[i] = msg.getShort();
			itemIconIndex[i] = msg.getShort();
			//物品
			itemText += ("物品: " + itemName[i] + 'ξ');
		}
		if(isNPC){
			// Dialogue pairs are read only when the NPC mission is in STATE_CAN or STATE_OK; in
			// any other state the NPC branch reads a single command button instead.
			if(this.isNpcDialog()){
				
				byte Dnum = msg.getByte();
				missionNpcDia= new String[Dnum];
				missionRoleDia = new String[Dnum];
				for(int i = 0; i < Dnum; i++){
					missionNpcDia[i] = msg.getString();
					missionRoleDia[i] = msg.getString();
					GameView.print(missionNpcDia[i]+"---  "+ missionRoleDia[i]);
				}
				GameView.print("Dnum:  "+Dnum);
			}else{
				
				byte Command = msg.getByte();
				String text = msg.getString();
				byte num = msg.getByte();
				String[] tmp0 = new String[num];
				byte[] tmp1 = new byte[num];
				for(int i = 0 ; i < num; i++){
					tmp1[i] = msg.getByte();
					tmp0[i] = msg.getString();
				}
				// This button takes its map id from getCommand and gets -1 for both coordinates.
				btn tmp = new btn(text, getCommand(Command),(byte)-1,(byte)-1,tmp0,tmp1);
				btns.addElement(tmp);
				GameView.print(text+":  "+Command);
			}
			
		}else{
			byte destNum = msg.getByte();
			for(int i = 0; i < destNum; i++){
				
				byte command = msg.getByte();
				String text = msg.getString();
				byte menuNum = msg.getByte();
				String[]tmp0 = new String[menuNum];
				
				byte[]tmp1 = new byte[menuNum];
				// the menu entries of each destination are read and skipped
				for(int j = 0; j < menuNum; j++){
					msg.getByte();
					msg.getString();
				}
				//func button
				if((command == COMMAND_TARGET) || (command == COMMAND_NPC)){
					btn tmp = new btn(text, msg.getShort(),msg.getByte(),msg.getByte(),tmp0,tmp1);
					btns.addElement(tmp);
				}else{
					btn tmp = new btn(text, getCommand(command),(byte)-1,(byte)-1,tmp0,tmp1);
					btns.addElement(tmp);
				}
			}
			
			
			// After the destinations come two more buttons. The first reads its menu entries, then
			// a map id and coordinates, and its leading byte is read and skipped. The second's
			// command goes through getCommand.
			msg.getByte();
			String text = msg.getString();
			
			byte num = msg.getByte();
			String[] tmp0 = new String[num];
			byte[] tmp1 = new byte[num];
			for(int i = 0 ; i < num; i++){
				tmp1[i] = msg.getByte();
				tmp0[i] = msg.getString();
			}
			btn tmp = new btn(text, msg.getShort(),msg.getByte(),msg.getByte(),tmp0,tmp1);
			btns.addElement(tmp);
			
			byte command = msg.getByte();
			text = msg.getString();
			num = msg.getByte();
			tmp0 = new String[num];
			tmp1 = new byte[num];
			for(int i = 0 ; i < num; i++){
				tmp1[i] = msg.getByte();
				tmp0[i] = msg.getString();
			}
			btn tmp2 = new btn(text, getCommand(command),(byte)-1,(byte)-1,tmp0,tmp1);
			btns.addElement(tmp2);
		}
		
		//show ui;
		gameView.OnSwitch((byte) 24);
	}
	
	private boolean isNpcDialog()
	{
		
		// True only for an NPC mission whose state is STATE_CAN or STATE_OK.
		return (missionState == STATE_CAN || missionState == STATE_OK ) && (isNPC) ;
	}
	public  class btn
	{
		public byte x;
		public byte y;
		public short mapID;
		public String text;
		public String[] menuText;
		public byte[] menuCommand;
		
		public btn(String _text,short _mapID,byte _x,byte _y,String[] str,byte[] command)
		{
			text = _text;
			mapID = _mapID;
			x = _x;
			y = _y;
			menuText = str;
			menuCommand = command;
		}
		
	}
	
	
	
	
	
	
	//---------------END MISSION----------------//
	
	
	//-----------------MISSION NPC DIALOG------------------//
	public static	final int STATE_CANNOT	 = 1;
	public static	final int STATE_CAN	 	 = 2;
	public static	final int STATE_NOOK	 	 = 3;
	public static	final int STATE_OK 	 	 = 4;
	public static	final int STATUS_DONE 	 = 5;
	
	int magic;
	private byte menuIndex1;
	
	/**
	 * Reads a task-interaction reply: task id, command id, handle id and a result code. An
	 * optional error text then follows and is shown as a cue before the payload for that result is
	 * read.
	 */
	public  void rec_Task_Inter_Active(Message msg)
	{
		taskId = msg.getShort();
		commandId = msg.getByte();
		handleId = msg.getByte();
		result = msg.getByte();
		if((msg.getBoolean() ))
		{
			String errorStr = msg.getString();
			
			gameView.gameGuiCue.gotoCue(errorStr, (byte) 0);
		}
		byte Dnum;
		String cue_Text;
		String cue_Title;
		byte cuehandleId;
		
		switch(result){
		case STATE_CANNOT:
			task_Title = msg.getString();
			task_Text = msg.getString();
			option_Title = msg.getString();
			Dnum = msg.getByte();
			// The old cursor is kept only while it stays inside the new option count and is at
			// most 3. With menuIndex0 2 and Dnum 2 it resets to 0.
			if(menuIndex0 > Dnum-1 || menuIndex0 > 3)
			{
				menuIndex0 = 0;
			}
			option_Text = new String[Dnum];
			option_HandleId = new byte[Dnum];
			
			for(int i = 0 ; i < Dnum; i++)
			{
				option_Text[i] = msg.getString();
				option_HandleId[i] = msg.getByte();
			}
			
			if(GameView.gameState != 24)
			{
				gameView.OnSwitch((byte) 24);
			}
			break;
		case STATE_CAN:
			
			Dnum = msg.getByte();
			searchText = new String[Dnum];
			search_HandleId = new byte[Dnum];
			for(int i = 0; i < Dnum; i++){
				searchText[i] = msg.getString();
				search_HandleId[i] = msg.getByte();
			}
			
			// If the second menu is already open, this reply returns to normal play. Otherwise the
			// second menu opens with the search options.
			if(gameView.gameGui2Menu.isSecond){
				gameView.gotoNormal();
			}
			else{
				if(gameView.isGuide)
				{
					switch(gameView.guideType)
					{
					case 1 :
						gameView.setGuide(true, (byte) 3, gameView.guideType);
						break;
					}	
				}
				gameView.gameGui2Menu.gotoSecondMenu(searchText, false, false,(byte) 98);
				 // The second menu's data holds the task id, the command id and the handle id for
				 // each option, in that order.
				 Vector nns = new Vector(); 
				 nns.addElement(new short[]{taskId});
				 nns.addElement(new byte[]{commandId});
				 nns.addElement(search_HandleId);
				 gameView.gameGui2Menu.gotoSecondData(nns);
				 if(GameView.gameState != 24)
				 {
					 gameView.OnSwitch((byte) 24);					 
				 }
			}
			break;
		case STATE_NOOK:
			// STATE_NOOK reads nothing more and returns to normal play unless a war is active.
			if(GameView.isWar==false)
			{
				gameView.gotoNormal();
			}
			
			break;
		case STATE_OK:
			byte extType = msg.getByte();
			String str;
			switch(extType)
			{
			case 1:
				str = msg.getString();
				gameView.gameGuiCue.gotoCue(str, (byte) 0);
				break;
			case 2:
				// Type 2 shows a confirm cue whose data carries the task id, the command id and
				// one handle id.
				cuehandleId = msg.getByte();
				cue_Title = msg.getString();
				cue_Text = msg.getString();
				gameView.gameGuiCue.gotoCue(cue_Text, (byte) 0,(byte) 7);
				Vector nnc2 = new Vector() ; 
				nnc2.addElement(new short[]{taskId});
				nnc2.addElement(new byte[]{commandId,cuehandleId});
				gameView.gameGuiCue.gotoCueData(nnc2);
				//confirm
				break;
			case 3:
				cuehandleId = msg.getByte();
				cue_Title = msg.getString();
				// Type 3 reads two handle ids and passes both, after the task id and command id,
				// with a two-choice cue that returns to state 24.
				byte cueCanclechandleId =msg.getByte();
				String string = msg.getString();
				cue_Text = msg.getString();
				gameView.gameGuiCue.gotoCue(cue_Text, (byte) 2,(byte) 24);
				Vector nnc1 = new Vector(); 
				nnc1.addElement(new short[]{taskId});
				nnc1.addElement(new byte[]{commandId,cuehandleId,cueCanclechandleId});
				gameView.gameGuiCue.gotoCueData(nnc1);
				//yes or no
				break;
			}
			break;
		}
	}
	
	/**
	 * Draws the view from top to bottom. A tiled title bar with the centred task_Title comes
	 * first, then task_Text wrapped to the screen width minus the margins. From mid-screen it
	 * draws a divider, an up arrow with option_Title, a window of at most three options, a down
	 * arrow, and the buttons.
	 */
	public  void OnShow_Mission_Ma(boolean _isGuide, byte _guideStep,
			byte _guideType)
	{
		int x = 0;
		int y = 0;
		Image img = GameView.getUiClip(835);
		Image space = GameView.getUiClip(865);
		Image arrow = GameView.getUiClip(905);
		
		GameUI.fillRect(x, y, GameView.SCREEN_WIDTH, GameView.SCREEN_HEIGHT, 0xf5f5e3);
		
		// The tile count rounds up: a 240-wide screen with 100-wide tiles gives 2 tiles plus 1 for
		// the remainder, so 3 tiles.
		int a = GameView.SCREEN_WIDTH/img.getWidth();
		if(GameView.SCREEN_WIDTH % img.getWidth() > 0)
			a += 1;
		for (int i = 0; i < a; i++) {
			KUtils.drawImage(GameView.g, img, 0, 0,
					img.getWidth(), img.getHeight(), 3, x + img.getWidth() * i, y, 20);
		}
		
		GameUI.drawFaceString(task_Title, 
				GameView.SCREEN_WIDTH - GameUI.stringWidth(task_Title)>>1, y + (img.getHeight() - FONT_HEIGHT >> 1),
				(byte) -1, (byte) 1);
		y += img.getHeight() + (FONT_HEIGHT >> 1);
		x += FONT_WIDTH;
		String[] temp = GameUI.strSplit(task_Text, GameView.SCREEN_WIDTH - (x << 1));
		GameUI.draw_Run_String(x, y, FONT_HEIGHT * 5, temp, 0, (byte) -1);
		//直线
		y = GameView.SCREEN_HEIGHT >> 1;
		KUtils.drawImage(GameView.g, space, GameView.SCREEN_WIDTH - space.getWidth() >> 1, (space.getHeight() >> 1) + y,
				20);
		y += FONT_HEIGHT;
		// frameTimer / 4 % 2 moves the arrow by one pixel every four frames.
		KUtils.drawImage(GameView.g, arrow, 0, 0,
				arrow.getWidth(), arrow.getHeight(), 0, GameView.SCREEN_WIDTH - arrow.getWidth() >> 1
				, y - (arrow.getHeight() >> 1) + GameView.frameTimer / 4 % 2, 20);
		GameUI.drawFaceString(option_Title, x, 
				y - (FONT_HEIGHT >> 2), (byte) -1, (byte) 1);
		y += FONT_HEIGHT;
		//xuanxiang
		
		int maxCol = 3;
		String[] list = new String[maxCol];
		
		//选项-不考虑换页
		int start = Math.max(0,menuIndex0 - maxCol + 1 );
		int end = start + maxCol;
		if(end > option_Text.length)
		{
			end = option_Text.length;
		}
		for(int i = start; i < end; i++)
		{
			list[i-start] = option_Text[i];
		}
		
		// When fewer than three options remain from start, the unfilled slots of list stay null.
		GameUI.drawListString_Ma(list, x + (FONT_WIDTH >> 1), y , GameView.SCREEN_WIDTH - ((FONT_WIDTH >> 1) + x << 1) ,90 , menuIndex0,(byte)start,option_Text.length);
		KUtils.drawImage(GameView.g, arrow, 0, 0,
				arrow.getWidth(), arrow.getHeight(), 3 , GameView.SCREEN_WIDTH - arrow.getWidth() >> 1
				, y + 120 - arrow.getHeight() - GameView.frameTimer / 4 % 2, 20);
		//button;
		GameUI.drawButtons(-1, GameView.SCREEN_WIDTH - GameView.getUiClip(805).getWidth() - 5, GameView.SCREEN_HEIGHT - GameView.getUiClip(815).getHeight());
		
		

		//Guide
		if(_isGuide){
			switch(_guideType)
			{
			case 1 :
				if(_guideStep == 2)
				{
					GameUI.drawGuide(FONT_WIDTH, (GameView.SCREEN_HEIGHT >> 1)+(FONT_HEIGHT + (FONT_HEIGHT >> 1)), GameView.SCREEN_WIDTH -	(FONT_WIDTH << 1), (FONT_HEIGHT << 1), (byte) 3);
				}
				break;
			}
		}
	}
	
	
	/**
	 * Scan code 8192 moves the cursor up and 16384 moves it down, each wrapping around the option
	 * list. 524288 resets the cursor, ends the NPC dialogue and switches to state 20.
	 */
	public  void OnKeyDown_Mission_Ma(int scanCode)
	{
		switch (scanCode)
		{
		case 8192:
			menuIndex0--;
			if(menuIndex0 < 0)
			{
				menuIndex0 = (byte) (option_Text.length -1);
			}
			break;
		case 16384:
			menuIndex0++;
			if(menuIndex0 > option_Text.length - 1)
			{
				menuIndex0 =0;
			}
			
			break;
		case 524288:
			menuIndex0=0;
			GameView.role.isNPCdialog = false;
			gameView.OnSwitch((byte) 20);
			break;
		}
	}
	
	/**
	 * The hit areas match what OnShow_Mission_Ma draws. The bottom-right button closes the view,
	 * and the upper and lower arrows move the cursor with wrap-around. Any other press is tested
	 * against each visible option row, each 30 pixels high.
	 */
	public  void OnPointerPress_Mission_Ma(int px, int py)
	{
		Image arrow = GameView.getUiClip(905);
		int rightW = GameView.getUiClip(815).getWidth();
		int rightH = GameView.getUiClip(815).getHeight();
		int maxCol = 3;
		if(KUtils.isInRect(px, py, GameView.SCREEN_WIDTH - 5 - rightW, GameView.SCREEN_HEIGHT - rightH
				, rightW, rightH)){
			menuIndex0=0;
			GameView.role.isNPCdialog = false;
			gameView.OnSwitch((byte) 20);
		}
		else if(KUtils.isInRect(px, py, GameView.SCREEN_WIDTH - arrow.getWidth() >> 1
				, (GameView.SCREEN_HEIGHT >> 1) + FONT_HEIGHT - (arrow.getHeight() >> 1)
				, arrow.getWidth(), arrow.getHeight())){
			menuIndex0--;
			if(menuIndex0 < 0)
			{
				menuIndex0 = (byte) (option_Text.length -1);
			}
		}
		else if(KUtils.isInRect(px, py, GameView.SCREEN_WIDTH - arrow.getWidth() >> 1
				, (GameView.SCREEN_HEIGHT >> 1) + 120 + arrow.getHeight()
				, arrow.getWidth(), arrow.getHeight())){
			menuIndex0++;
			if(menuIndex0 > option_Text.length - 1)
			{
				menuIndex0 =0;
			}
		}else{
			int a = 0;
			if( option_Text.length > maxCol)
			{
				// Uses the same window start as the drawing code, so each row maps to the option
				// shown on it.
				a = Math.max(0,menuIndex0 - maxCol + 1 );
			}
			 for (int i = a; i < maxCol+a && i < option_Text.length; i++) {
				if(KUtils.isInRect(px, py, FONT_WIDTH
						, (GameView.SCREEN_HEIGHT >> 1) + (FONT_HEIGHT << 1) + (i-a) * 30 - ((30 -FONT_HEIGHT) >> 1)
						, GameView.SCREEN_WIDTH - (FONT_WIDTH << 1), 30)){
					
					// Tapping the highlighted option sends its handle id; tapping a different
					// visible row only moves the cursor there.
					if(menuIndex0 == i)
					{
						//menu
						if(result==STATE_CAN ){
							send_Task_Interactive(taskId, commandId,option_HandleId[menuIndex0],(byte)0);
						}
						else
						{
							send_Task_Interactive(taskId, commandId, option_HandleId[menuIndex0], (byte)0);
						}
					}else{
						
						if( menuIndex0 != i-a)
							menuIndex0 = (byte) i;
					}
					break;
				}
			}
		}
	}
	
	/**
	 * Switches to the waiting view through gotoCG, then sends message 10164 with the task id,
	 * command id, handle id and the extra byte, in that order.
	 */
	public  void send_Task_Interactive(short taskId, byte commandId,
			byte handleId, byte expand) {
		gameView.gotoCG();
		Message msg = new Message(10164);
		msg.putShort(taskId);
		msg.putByte(commandId);
		msg.putByte(handleId);
		msg.putByte(expand);
		GameView.gameApp.sendMessage(msg);

	}

}
