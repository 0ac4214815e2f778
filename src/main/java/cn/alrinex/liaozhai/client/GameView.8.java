package cn.alrinex.liaozhai.client;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameView extends Canvas implements Runnable,IConst,ImgIndex,IGs{
	public static int SCREEN_HEIGHT;
	public static int SCREEN_WIDTH;
	public LiaoZhaiUi lz;
	public GameSlecteSomeOne gameSlecteSomeOne;
	public boolean isQuick;
	public static GameApp gameApp;
	public GameRms gameRms;
	public byte menuIndex0 = 0;
	public  Image[] imgs;
	public boolean isFirInto=false;
	/**地图副本*/
	public GameCopyMap gameCopyMap;
	public boolean giftOL_Have = false;
	/**游戏光标提示*/
	public GameGuiCue gameGuiCue;
	/**游戏聊天窗口*/
	public GameChat gameChat;
	public GameSwap swap;
	public static boolean is427X320;
	public boolean logoTime;
	public int giftOL_Time;
	/**
	 * 人物类
	 */
	public static GameRole role;
	/**
	 * 画笔
	 */
	public static Graphics g;
	/**
	 * 屏幕偏移量
	 */
	public static short screenX, screenY;
	/**
	 * 游戏帧频数
	 */
	public static int frameTimer = 0;
	/**
	 * 地图类
	 */
	public GameMap gameMap;

	private void OnShow_Logo() {
		int x, y;
		boolean isnext0 = false, isnext1 = false;
		double power=0.5;
		GameUI.fillRect(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT, (byte) 1);
		int w = imgs[0].getWidth();
		int h = imgs[0].getHeight();
		// 下半卷轴
		x = (SCREEN_WIDTH >> 1) + (SCREEN_WIDTH >> 1);
		y = (SCREEN_HEIGHT >> 1) + (imgs[1].getHeight() >> 1);
		y += frameTimer;
		if (y >= (SCREEN_HEIGHT >> 1) + imgs[1].getHeight()) {
			y = (SCREEN_HEIGHT >> 1) + imgs[1].getHeight();
			// 卷轴底的卷花
			x -= (frameTimer - (imgs[0].getHeight() >> 1)) << 4;
			if (x <= SCREEN_WIDTH >> 1) {
				x = SCREEN_WIDTH >> 1;
				isnext1 = true;
			}
			GameUI.drawImage(g, imgs[3], true, power, 0, 0, imgs[3].getWidth(), imgs[3].getHeight(), (imgs[0].getWidth() >> 1) + x - 2, y - 4, 40);
		}
		// 下卷轴
		GameUI.drawImage(g, imgs[1], true, power, 0, 0, w, h, SCREEN_WIDTH >> 1, y, 9);
		// Clearing and clipping to the top half hides whatever the lower roll drew above the
		// centre line, so the upper roll reveals only its own half.
		GameUI.fillRect(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT >> 1, (byte) 1);
		g.setClip(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT >> 1);
		// 上半卷轴
		x = (SCREEN_WIDTH >> 1) + (SCREEN_WIDTH >> 1);
		y = (SCREEN_HEIGHT >> 1) + (imgs[0].getHeight() >> 1);
		y -= frameTimer;
		if (y <= SCREEN_HEIGHT >> 1) {
			y = SCREEN_HEIGHT >> 1;
			x -= ((frameTimer - (imgs[0].getHeight() >> 1)) << 4);
			if (x <= SCREEN_WIDTH >> 1) {
				x = SCREEN_WIDTH >> 1;
				isnext0 = true;
			}
			KUtils.drawImage(g, imgs[2], (imgs[0].getWidth() >> 1) + x - 2, y - (imgs[0].getHeight() - imgs[2].getHeight() - 4), 40);
		}
		KUtils.drawImage(g, imgs[0], 0, 0, w, h, 0, SCREEN_WIDTH >> 1, y, 9);
		// Restore the full clip, or the prompt and every later draw would be cut to the top half.
		g.setClip(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT);
		// The music prompt appears, and logoTime is set, only in a frame where both rolls have
		// reached the centre.
		if (isnext1 && isnext0){
			GameUI.drawString("是否开启音乐?", SCREEN_WIDTH-FONT_WIDTH*7>>1, (SCREEN_HEIGHT >> 2)*3, (byte) 1, (byte) 2, 20);
			GameUI.drawString("是", FONT_WIDTH, SCREEN_HEIGHT - FONT_HEIGHT, (byte) 1, (byte) 2, 20);
			GameUI.drawString("否", SCREEN_WIDTH - (FONT_WIDTH << 1), SCREEN_HEIGHT - FONT_HEIGHT, (byte) 1, (byte) 2, 20);
			logoTime=true;
		}
	}

	//main menu
	private void OnShow_MainMenu_N5800() {
		int x = 0, y = 0;
		int gameLogoShowTime=10;
		GameUI.fillRect(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT, (byte) 1);
		if (imgs[1] != null) {
			x = 0;
			y = ((SCREEN_HEIGHT - imgs[1].getHeight() ) / 2);
			// The background scrolls left 1 px per frame and wraps with the modulo.
			x -= frameTimer % imgs[1].getWidth();
			if (x > 0){
				x=0;
			}else if(x<SCREEN_WIDTH-imgs[1].getWidth()){
				KUtils.drawImage(g,imgs[1],imgs[1].getWidth()+ x, y, 20);
			}
			KUtils.drawImage(g,imgs[1], x, y, 20);
		}
		int scrOneXL = (SCREEN_WIDTH >> 1) - imgs[4].getWidth() + 1;
		int scrOneXR = (SCREEN_WIDTH >> 1) - 1;
		int gameLogoY = SCREEN_HEIGHT+ (imgs[4].getHeight() >> 1);
		// Frames the side panels need to open at 4 px per frame. Width 240 with a 60 px panel
		// gives (120-60)>>2 = 15.
		int moveTime=((SCREEN_WIDTH >> 1) - imgs[4].getWidth())>>2;
		// Frames the logo needs to rise at 8 px per frame to 30 px below the centre. Height 320
		// with a 100 px logo starts at y 370, so (370-190)>>3 = 22.
		int moveTime1=((gameLogoY-(SCREEN_HEIGHT/2+30))>>3);
		scrOneXL -= frameTimer << 2;
		scrOneXR += frameTimer << 2;
		if (scrOneXL <= 0){
			scrOneXL = 0;
		}
		if (scrOneXR > SCREEN_WIDTH - imgs[4].getWidth()){
			scrOneXR = SCREEN_WIDTH - imgs[4].getWidth();
		}
		if (frameTimer >= moveTime) {
			gameLogoY -= (frameTimer - moveTime) << 3;
		}
		if (gameLogoY <= SCREEN_HEIGHT / 2+30) {
			gameLogoY = SCREEN_HEIGHT / 2+30;
		}
		// The logo shows from moveTime up to and including moveTime+moveTime1+10. The menu
		// replaces it on the next frame, and the skip label is gone from that frame on.
		if (frameTimer >= moveTime&& frameTimer<=(moveTime1+moveTime+gameLogoShowTime)) {//游戏LOGO
			KUtils.drawImage(g, imgs[0], SCREEN_WIDTH / 2, gameLogoY, 9);
		}
		if (frameTimer >(moveTime1+moveTime+gameLogoShowTime)) {
			KUtils.drawImage(g, imgs[2], SCREEN_WIDTH >> 1, (SCREEN_HEIGHT >> 4) * 7, 3);
			for (int i = 0; i < 3; i++) {
				Image fontImg = imgs[i + 5];
				// Each of the three entries draws a frame, then a highlight for menuIndex0, then
				// its text from imgs[5..7], in that order. Rows are spaced imgs[8] height plus 6.
				KUtils.drawImage(g, imgs[8], (SCREEN_WIDTH >> 1)-8, (SCREEN_HEIGHT >> 4) * 7 + (imgs[8].getHeight() + 6) * i+8, 3);
				if (menuIndex0 == i) 
				KUtils.drawImage(g, imgs[9], (SCREEN_WIDTH >> 1)-8, (SCREEN_HEIGHT >> 4) * 7 + (imgs[8].getHeight() + 6) * i+8, 3);
				KUtils.drawImage(g, fontImg, (SCREEN_WIDTH >> 1)-8, (SCREEN_HEIGHT >> 4) * 7 + (imgs[8].getHeight() + 6) * i+8, 3);
			}
		}
		// The panels are drawn after the menu so they cover it while opening.
		GameUI.fillRect(0, 0, scrOneXL, SCREEN_HEIGHT, 0x000000);
		GameUI.fillRect(scrOneXR, 0, SCREEN_WIDTH >> 1, SCREEN_HEIGHT, 0x000000);
		KUtils.drawImage(g, imgs[4], scrOneXL, 0, 20);
		KUtils.drawImage(g, imgs[4], 0, 0, imgs[4].getWidth(), imgs[4].getHeight(), 2, scrOneXR, 0, 20);
		if(frameTimer <(moveTime1+moveTime+gameLogoShowTime)){
		GameUI.drawString("跳过", SCREEN_WIDTH-(FONT_WIDTH<<1)-5, SCREEN_HEIGHT-FONT_HEIGHT-5, (byte) 2, (byte) 4, 20);
		}
		GameUI.drawString("版本:"+gameApp.getVersion(), 5, SCREEN_HEIGHT-FONT_HEIGHT-5, (byte) 2, (byte) 3, 20);
	}
	/**
	 * 音乐设置
	 */
	private void OnShow_MusicSet() {
		GameUI.fillRect(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT, (byte) 1);
		g.setColor(0x000000);
		String str="是否登入";
		int x = SCREEN_WIDTH >> 1;
		int y = SCREEN_HEIGHT >> 1;
		g.drawString(str, x, y, Graphics.HCENTER | Graphics.TOP);
		g.drawString("是", 7, SCREEN_HEIGHT - FONT_HEIGHT - 5, Graphics.LEFT | Graphics.TOP);
		g.drawString("否", SCREEN_WIDTH - FONT_WIDTH - 7, SCREEN_HEIGHT - FONT.getHeight() - 5, Graphics.LEFT | Graphics.TOP);
	}
	/**
	 * 功能设置
	 */
	private void OnShow_Option(String signStr) {
		int i,aa;
		Image space=getUiClip(865);
		Image img=getUiClip(835);
		GameUI.fillRect(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT, 0x00f5f5e3);
		// Tile count is rounded up. Width 240 with a 100 px tile gives 3.
		aa=SCREEN_WIDTH/img.getWidth();
		if(SCREEN_WIDTH%img.getWidth()>0)aa++;
		for(i=0;i<aa;i++){
			KUtils.drawImage(GameView.g, img, 0, 0, img.getWidth(), img.getHeight(), 3, 0+img.getWidth()*i, 0, 20);
		}
		GameUI.drawString(signStr, SCREEN_WIDTH-signStr.length()*FONT_WIDTH>>1, (img.getHeight()-FONT_HEIGHT>>1)+0, (byte) 0, 20);
		for(i=0;i<IText.GAME_SET_STR.length;i++){
			GameUI.drawString(IText.GAME_SET_STR[i][0],(SCREEN_WIDTH>>2)-(GameUI.stringWidth(IText.GAME_SET_STR[i][0])>>1), img.getHeight()+FONT_HEIGHT+(FONT_HEIGHT<<1)*i, (byte)1, 20);
			// GAME_SET[i] true picks option 0. Both options are centred on option 0's width, so
			// the text stays put when toggled.
			GameUI.drawString(IText.GAME_SET_WAY[i][GAME_SET[i]?0:1],(SCREEN_WIDTH>>2)*3-(GameUI.stringWidth(IText.GAME_SET_WAY[i][0])>>1), img.getHeight()+FONT_HEIGHT+(FONT_HEIGHT<<1)*i, (byte)1, 20);
			if(menuIndex0 == i){
				GameUI.drawAlphaRect(g, FONT_WIDTH<<1, img.getHeight()+FONT_HEIGHT+(FONT_HEIGHT<<1)*i,SCREEN_WIDTH-(FONT_WIDTH<<2), FONT_HEIGHT, true);
	        }
		}
		if(space!=null)
		KUtils.drawImage(GameView.g, space, SCREEN_WIDTH-space.getWidth()>>1, (SCREEN_HEIGHT>>1)+FONT_HEIGHT, 20);
		
		// menuIndex0 must be a valid row of GAME_SET_STR, or the array access throws.
		String info[]=GameUI.strSplit(IText.GAME_SET_STR[menuIndex0][1], SCREEN_WIDTH-(FONT_WIDTH<<2));
		for(i=0;i<info.length;i++)
		GameUI.drawString(info[i],(FONT_WIDTH<<1), (SCREEN_HEIGHT>>1)+(FONT_HEIGHT<<1)+FONT_HEIGHT*i, (byte)1,20);

		GameUI.drawButtons(-1, SCREEN_WIDTH-getUiClip(805).getWidth()-5, SCREEN_HEIGHT-getUiClip(815).getHeight());
	}
	
	/**
	 * 游戏关于
	 */
	private void OnShow_Game_About(String signStr) {
		int i,aa;
		Image img=getUiClip(835);
		GameUI.fillRect(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT, 0x00f5f5e3);
		aa=SCREEN_WIDTH/img.getWidth();
		if(SCREEN_WIDTH%img.getWidth()>0)aa++;
		for(i=0;i<aa;i++){
			KUtils.drawImage(GameView.g, img, 0, 0, img.getWidth(), img.getHeight(), 3, 0+img.getWidth()*i, 0, 20);
		}
		GameUI.drawString(signStr, SCREEN_WIDTH-signStr.length()*FONT_WIDTH>>1, (img.getHeight()-FONT_HEIGHT>>1)+0, (byte) 0, 20);
		//滚动文字
		int x=SCREEN_WIDTH-(FONT_WIDTH<<4)>>1;
		int y=img.getHeight()+FONT_HEIGHT;
		
		GameUI.draw_Run_String(x, y, (SCREEN_HEIGHT>>2)*3, IText.GAME_ABOUT,0,(byte)-1);
		
		GameUI.drawButtons(-1, SCREEN_WIDTH-getUiClip(805).getWidth()-5, SCREEN_HEIGHT-getUiClip(815).getHeight());
	}

	private void OnShow_Normal() {
		if (gameMap != null){
			gameMap.drawMap();
		}
		
		gameSlecteSomeOne.judge(false);
		drawFocus(SYSTEM_SET);
		/**
		* 环绕玩家周围，加入角色
		*/
		OnShow_Normal_addUnit(SYSTEM_SET);
		/**
		* 画场上的所有单位
		*/
		OnShow_Normal_drawUnit(SYSTEM_SET);
		/**
		* 画第二图层
		*/
		gameMap.drawSecondImage(false);
		/**
		* 画NPC名字
		*/
		if(gameMap.npc.size()>0){
			for(int i=0; i<gameMap.npc.size();i++){
			GameNPC tmp_npc=(GameNPC)gameMap.npc.elementAt(i);
			// Names show for an NPC within the middle six eighths of the screen, or within a
			// half-screen-wide box around the player.
			if(tmp_npc!=null&&(KUtils.collide(tmp_npc.currPosX-screenX,tmp_npc.currPosY-screenY, (SCREEN_WIDTH>>3), 0,(SCREEN_WIDTH>>3)*6, SCREEN_HEIGHT ) ||KUtils.collide(tmp_npc.currPosX-screenX,tmp_npc.currPosY-screenY, GameView.role.currPosX-screenX-(SCREEN_WIDTH>>2), GameView.role.currPosY-screenY-(SCREEN_HEIGHT>>1),SCREEN_WIDTH>>1, SCREEN_HEIGHT))){
				tmp_npc.drawDialog();
				tmp_npc.OnShow_Name();
		}}}
		
		/**
		* 绘制小地图
		*/
		gameMap.drawSmallMap(SYSTEM_SET);
		/**绘制副本时间*/
		if(gameCopyMap != null)gameCopyMap.drawCopyMapTime();
		/**
		* 画人脸
		*/
	//-------------------------------------------
		GameView.role.drawSlot((short)0, (short)0, GameView.role.face);
		GameView.role.drawFace();
		GameView.role.OnShow_Slecte_SomeOne(gameSlecteSomeOne.pet_Fight_HP,gameSlecteSomeOne.pet_Fight_MP,gameSlecteSomeOne.pet_Fight_Face,(getUiClip(225).getWidth()>>2)*5, 0, gameSlecteSomeOne.pet_Fight_Show);
		// On 427x320 the target panel moves left by 1.5 font widths.
		GameView.role.OnShow_Slecte_SomeOne(gameSlecteSomeOne.hp,gameSlecteSomeOne.mp,gameSlecteSomeOne.face,(getUiClip(225).getWidth()>>2)*5 + getUiClip(215).getWidth()-(is427X320?(FONT_WIDTH>>1)*3:0), 0, gameSlecteSomeOne.isShow);
	//-------------------------------------------	
		/**
		* 按键左键
		*/
		//-------------------------------------------
		lz.drawSignMenuLeft(lz.moveDestPos[0][0], lz.moveDestPos[0][1], lz.moveType[0], 0, 10);
		//-------------------------------------------
		 //按键右键
		//-------------------------------------------
		lz.drawSignMenuBottom(lz.moveDestPos[1][0]-(is427X320?(FONT_WIDTH>>1)*3:0), lz.moveDestPos[1][1], lz.moveType[1], 1, 8);
		//-------------------------------------------
		lz.drawMove();
		//首次进入时提示账号、密码与角色名
		if((isQuick || gameRms.iden == gameRms.roleReadId) && isFirInto){
			// The account hint shows only while isFirInto is set, and only after a quick login or
			// when the saved id matches the read role id.
			gameGuiCue.gotoCue("|01\u4f60\u597d\uff0c\u4f60\u7684\u8d26\u53f7\u540d\u662f|03[" + gameRms.Username
					+ "]|01 ,\u5bc6\u7801\u662f |03[" + gameRms.UserPassword + "]|01 ,\u89d2\u8272\u540d\u662f |03["
					+ GameView.role.name
					+ "]|01 ,\u8bf7\u53ca\u65f6\u4fee\u6539\u4f60\u7684\u8d26\u53f7\u5bc6\u7801\u4e0e\u89d2\u8272\u540d.|01",
					(byte) 2, (byte) 8);
		}
		// The index is checked against the list size before elementAt.
		if(gameChat !=null&&gameChat.isPriChat && gameChat.priChatIndex < gameChat.privateChat.size()){
			PrivateChat tmp=(PrivateChat)gameChat.privateChat.elementAt(gameChat.priChatIndex);
			tmp.OnShow();
		}//有新私聊
		// Icons blink: visible for 4 frames, hidden for 4.
		if(((frameTimer>>2)%2==0)) {
			int det=4;
			int dty=30;
			if(gameChat!=null&&gameChat.isChatNoRead()&&!gameChat.isPriChat){/**有聊天未读信息*/
				Image img=getUiClip(205);
				KUtils.drawImage(GameView.g, img, SCREEN_WIDTH-getUiClip(845).getWidth()-img.getWidth()-det, 30+ 4, 20);
			}

			if(gameGuiCue.cueStores!=null&&gameGuiCue.cueStores.size()>0 && isNormal()){
				Image	img=getUiClip(45);
				KUtils.drawImage(GameView.g, img, SCREEN_WIDTH-getUiClip(845).getWidth()-img.getWidth()-det, (img.getHeight()>>1)*3+ det + dty, 20);	
				}
		}
		if(swap!=null)swap.drawPickCD(SCREEN_WIDTH>>1, SCREEN_HEIGHT-(SCREEN_HEIGHT>>2));
		/**快捷键*/
		if(lz!=null)lz.drawShortcut(7);
		//绘制右上角系统按钮
		Image smallMap = getUiClip(845);	
		KUtils.drawImage(GameView.g, getUiClip(1275), SCREEN_WIDTH - smallMap.getWidth() - 50+20, 0, 20);
		// A timer of zero hides the gift icon. A negative timer shows the claim text.
		if(!giftOL_Have&&giftOL_Time!=0){
			Image giftOL=getUiClip(15);
			KUtils.drawImage(GameView.g, giftOL, SCREEN_WIDTH - smallMap.getWidth() - 75, (is427X320?FONT_WIDTH+30:0)+0, 20);
			if(giftOL_Time<0){
				String str="领取奖励"; 
				GameUI.drawString(str, SCREEN_WIDTH - smallMap.getWidth() - 75-(FONT.stringWidth(str)>>1)+15, (is427X320?FONT_WIDTH+30:0)+30, (byte)1, (byte)2, 20);
			}else{
			// Minutes round up. 61 s shows 2, 120 s shows 2. The two ints are added before the
			// text is joined.
			String	str=(giftOL_Time/60)+(giftOL_Time%60>0?1:0)+"分钟"; 
			GameUI.drawString(str, SCREEN_WIDTH - smallMap.getWidth() - 75-(FONT.stringWidth(str)>>1)+15, (is427X320?FONT_WIDTH+30:0)+30, (byte)1, (byte)2, 20);
			}
		}
		
		showUCIcon();
	}
	
	
    private Image  img_logo;
	private void showUCIcon(){
		int w=SCREEN_WIDTH;
        int x=w/4;
        int y=0;
        KUtils.drawImage(g, img_logo, x, y, 20);
	}
}
