package cn.alrinex.liaozhai.client;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameView extends Canvas implements Runnable, IConst, ImgIndex, IGs {	
	public static GameApp gameApp;
	
	public Image imgs[];
		
	public byte menuIndex0;
	public byte menuIndex1;
	
	public GameMap roleScene[];
	public byte createPare[];
	
	public static int frameTimer;
	
	public short status[][];//角色动画状态
		
	public byte avt[][];//动画逻辑指针
	
	public byte index_ani;
	
	public byte Timer_ani;

	public GameNetSet netSet;
	
	public GameMap gameMap;
	
	public static Graphics g;
	
	public static boolean is533X320;//533x320屏幕
	public static boolean is427X320;//427x320屏幕
	
	public static int SCREEN_WIDTH;
	public static int SCREEN_HEIGHT;
	
	public GameRms gameRms;
		
	private void OnShow_CreateRole() {
		int x = 0;
		// Two consecutive createPare[0] values share one scene: 0 and 1 use scene 0, 2 and 3 use
		// scene 1.
		gameMap = roleScene[createPare[0]/2];
		gameMap.drawMap();
		gameMap.drawSecondImage(false);
		Image img = getUiClip(875);
		// Round up so the tiles cover the full width. With width 240 and a tile 100 wide, 3 tiles
		// are needed.
		int aa =  SCREEN_WIDTH/img.getWidth();
		if (SCREEN_WIDTH%img.getWidth()>0) {
			aa+=1;
		}
		for (int col = 0; col < aa; col++) {
			KUtils.drawImage(g, img, 0, 0, img.getWidth(), img.getHeight(), 0, img.getWidth()*col, 0, 20);
		}
		GameUI.drawString("角色创建", SCREEN_WIDTH>>1, (img.getHeight()-FONT_HEIGHT)>>1, (byte)2, (byte)1, 17);
		
		int y = (FONT_HEIGHT>>2)*15;
		int w = FONT_WIDTH<<3;
		
		if(imgs[23]!=null){
			// imgs[23] is cut into 5 equal bands. The top 4 bands are drawn as the panel head and
			// the bottom 3 as its lower part.
			int clipH=imgs[23].getHeight()/5;
			KUtils.drawImage(g, imgs[23], 0, 0, imgs[23].getWidth(), clipH<<2, 0, 0, (FONT_HEIGHT>>2)*11, 20); 
			KUtils.drawImage(g, imgs[23], 0, imgs[23].getHeight()-clipH*3, imgs[23].getWidth(), clipH*3, 0, 0, (FONT_HEIGHT>>2)*27, 20);
			GameUI.drawString("角色信息", (imgs[23].getWidth()-FONT.stringWidth("角色信息"))>>1, (FONT_HEIGHT>>2)*11, (byte)2, (byte)1, 20);
		}
		GameUI.drawAlphaRect(g, x + (FONT_WIDTH>>1), y + menuIndex0 * (FONT_HEIGHT + 2)+3, w-FONT_WIDTH, FONT_HEIGHT, true);
		for (byte pareIndex = 0; pareIndex < IText.ROLEPARE.length; pareIndex++) {
			GameUI.drawString(IText.ROLEPARE[pareIndex][0], x + FONT_WIDTH, y + (FONT_HEIGHT+2)*pareIndex, (byte)2, (byte)1, 20);
			if (pareIndex == 2) {
				// 奇数种族且职业为2时取下一项职业名
				int job = createPare[2];
				if (createPare[2]==2&&createPare[0]%2==1)
					job = createPare[2]+1;
				String s = IText.JOB[createPare[1]][job];
				GameUI.drawString(s, x + FONT_WIDTH+(FONT_WIDTH<<2), y + (FONT_HEIGHT+2)*pareIndex, (byte)2, (byte)1, 17);
			} else {
				// Column 0 holds the label, so the value text for a choice is at its index plus 1.
				String s = IText.ROLEPARE[pareIndex][createPare[pareIndex]+1];
				GameUI.drawString(s, x + FONT_WIDTH+(FONT_WIDTH<<2), y + (FONT_HEIGHT+2)*pareIndex, (byte)2, (byte)1, 17);
			}
			
		}
		y = 50*(FONT_HEIGHT>>2);
		GameUI.drawAlphaRect(g, x, y-1, SCREEN_WIDTH-x, SCREEN_HEIGHT-y+1, true);
		int aaa = SCREEN_WIDTH/img.getWidth();
		if (SCREEN_WIDTH%img.getWidth()>0) {
			aaa+=1;
		}
		for (int col = 0; col < aaa; col++) {
			KUtils.drawImage(g, img, 0, 0, img.getWidth(), img.getHeight(), 0, img.getWidth()*col+x, y-img.getHeight(), 20);
		}
		GameUI.drawString("祥细信息", x, (y*2-img.getHeight()-FONT_HEIGHT)>>1, (byte)2, (byte)1, 20);
		GameUI.drawAlphaRect(g, x, y, SCREEN_WIDTH, FONT_HEIGHT*3+10, true);
		// This must match the job adjustment used in the list above, or the description and the
		// name disagree.
		int job = createPare[2];
		if (createPare[2]==2&&createPare[0]%2==1)
			job = createPare[2]+1;
		GameUI.draw_Run_String(3, y + 3, 68, GameUI.strSplit(
				IText.JOB_INFO[createPare[1]][job], SCREEN_WIDTH - 6), 0, (byte)-1);
		y=(SCREEN_HEIGHT>>3)*5;
		int xOff2=is533X320?-52:(is427X320?18:-14);
		int yOff2=10;
		x = SCREEN_WIDTH*2/3+xOff2;
		y += yOff2;
		Role_OnShow(x, y, false, createPare[0], createPare[1], createPare[2],
				status[0], avt[0]);
		if (Role_NextFrame(createPare[0], createPare[1], createPare[2],
				status[0])) {
			// Timer_ani counts completed animation loops. After ANI_SELECTROLE[index_ani][1] loops
			// the preview moves to the next entry, wrapping to 0.
			Timer_ani++;
			if (Timer_ani > AniIndex.ANI_SELECTROLE[index_ani][1] - 1) {
				index_ani = (byte) ((index_ani + 1) % AniIndex.ANI_SELECTROLE.length);
				Timer_ani = 0;
				Role_changeRoleAnim(createPare[0], createPare[1], createPare[2],
						createPare[3], createPare[4],
						AniIndex.ANI_SELECTROLE[index_ani][0], status[0],
						avt[0]);
			}
		}
		int dx,dy;
		Image img_Btn=getUiClip(805);
		dx=SCREEN_WIDTH-img_Btn.getWidth()-5;
		dy=SCREEN_HEIGHT-getUiClip(815).getHeight();
		GameUI.drawButtons(5,dx,dy );

	}
	private void OnShow_LayeredMenu_UC(){
		GameUI.fillRect(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT, (byte)1);
		// 背景图横向循环滚动
		int x=0,y=(SCREEN_HEIGHT-imgs[1].getHeight())/2;
		// The background scrolls left one pixel per frame. Once its right edge leaves the screen,
		// a second copy at width+x fills the gap.
		x=x-(frameTimer)%imgs[1].getWidth();
		if(x>0) x=0;
		else if(x<SCREEN_WIDTH-imgs[1].getWidth())
			KUtils.drawImage(g, imgs[1], imgs[1].getWidth()+x,y, 20);
		KUtils.drawImage(g, imgs[1],x,y, 20);
		
		// 两侧卷轴向外展开, 之后标志上移
		int scrOneXL=(SCREEN_WIDTH>>1)-imgs[4].getWidth()+1;
		int scrOneXR=(SCREEN_WIDTH>>1)-1;
		int gameLogoY=SCREEN_HEIGHT+(imgs[4].getHeight()>>1);
		// This is the number of frames the scrolls take to open at 4 px per frame. With width 240
		// and a scroll 40 wide, that is (120-40)>>2 = 20.
		int moveTime=((SCREEN_WIDTH>>1)-imgs[4].getWidth()>>2);
		// This is the number of frames the logo takes to rise at 8 px per frame to its rest at
		// SCREEN_HEIGHT/2+30. With height 320 and a scroll 320 high, that is (480-190)>>3 = 36.
		int moveTime1=(gameLogoY-(SCREEN_HEIGHT/2+30)>>3);
		int gameLogoShowTime=10;
		scrOneXL-=frameTimer<<2;
		scrOneXR+=frameTimer<<2;
		if(scrOneXL<=0) scrOneXL=0;
		if(scrOneXR>SCREEN_WIDTH-imgs[4].getWidth())
			scrOneXR=SCREEN_WIDTH-imgs[4].getWidth();
		if(frameTimer>=moveTime) 
			gameLogoY-=(frameTimer-moveTime<<3);
		if(gameLogoY<=SCREEN_HEIGHT/2+30) 
			gameLogoY=SCREEN_HEIGHT/2+30;
		// The logo shows from the moment the scrolls are open until it has risen and held for 10
		// frames. After that the menu replaces it.
		if(frameTimer>=moveTime&&frameTimer<=moveTime1+moveTime+gameLogoShowTime) 
			KUtils.drawImage(g,imgs[0],SCREEN_WIDTH/2,gameLogoY,9);
		
		if(frameTimer>moveTime1+moveTime+gameLogoShowTime){
			KUtils.drawImage(g,imgs[2],SCREEN_WIDTH>>1,SCREEN_HEIGHT>>1,3);
			KUtils.drawImage(g,imgs[24],SCREEN_WIDTH>>1,(SCREEN_HEIGHT>>6)*35,3);
			KUtils.drawImage(g,imgs[8],SCREEN_WIDTH>>1,(SCREEN_HEIGHT-imgs[8].getHeight())>>1,3);
			int[] menuImgIdx=new int[4];
			menuImgIdx[0]=1;
			menuImgIdx[1]=3;
			menuImgIdx[2]=4;
			menuImgIdx[3]=5;
			int temp;
			// Even entries go in the left column and odd entries in the right. Each pair shares
			// the row i>>1.
			for (byte i = 0; i < menuImgIdx.length; i++) {
				if(i%2==0) temp=1;
				else temp=-1;
				KUtils.drawImage(g,imgs[menuImgIdx[i]+10],
				(SCREEN_WIDTH>>1)-temp*13*(imgs[menuImgIdx[i]+10].getWidth()>>4),
				((SCREEN_HEIGHT>>5)*20+(i>>1)*(imgs[menuImgIdx[i]+10].getHeight()+6))
				,3);
			}
			switch(menuIndex1){
			case 0:
			case 1:
			case 2:break;
			default:
				// Only menuIndex1 of 3 or more draws a highlight. Slot (menuIndex1-3)*2+menuIndex0
				// must stay within 0..3 or menuImgIdx overflows. Slot 3 draws imgs[15] as the
				// highlight.
				temp=menuImgIdx[(menuIndex1-3<<1)+menuIndex0]+6;
				int dir=0;
				if(((menuIndex1-3<<1)+menuIndex0)%2==0)
					dir=1;
				else 
					dir=-1;
				// The >>4 drops these low bits of the width. Half of them is added back so
				// imgs[22] lines up with the highlighted button.
				int dtX=imgs[temp+10].getWidth()%16;
			KUtils.drawImage(g,imgs[temp+10],(SCREEN_WIDTH>>1)-dir*13*(imgs[temp+10].getWidth()>>4),
			((SCREEN_HEIGHT>>5)*20+((menuIndex1-3<<1)+menuIndex0>>1)*(imgs[temp+10].getHeight()+6))
				,3);
				KUtils.drawImage(g,imgs[22],
				(SCREEN_WIDTH>>1)-dir*14*(imgs[temp+10].getWidth()>>4)+dir*(dtX>>1),
			((SCREEN_HEIGHT>>6)*41+((menuIndex1-3<<1)+menuIndex0>>1)*
					(imgs[temp+10].getHeight()+6))
				,3);
			break;
			}}
		KUtils.drawImage(g,imgs[4],scrOneXL,0,20);
		KUtils.drawImage(g,imgs[4],0,0,imgs[4].getWidth(),imgs[4].getHeight(),2,scrOneXR,0,20);
		if (netSet.isSetNet) {
			// After waitTime has passed since conTime, setNet runs. Until then a waiting banner is
			// shown.
			if (System.currentTimeMillis() - netSet.conTime > netSet.waitTime) {
				netSet.setNet();
			} else {
				String str="网络初始化,请稍等...";
				GameUI.drawAlphaRect(g, 0, (SCREEN_HEIGHT>>1)-FONT_HEIGHT*1, SCREEN_WIDTH, FONT_HEIGHT*3, true);
				GameUI.drawString(str,SCREEN_WIDTH-FONT.stringWidth(str)>>1,SCREEN_HEIGHT>>1 , GameUI.getColor((byte)3), 20);
			}
		}
		GameUI.drawString("版本:"+gameApp.getVersion(), 5, SCREEN_HEIGHT-FONT_HEIGHT-5, (byte)2, (byte)3, 20);
		
	}
	
	private void OnShow_LayeredMenu_N5800(){
		GameUI.fillRect(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT, (byte)1);
		int x=0,y=(SCREEN_HEIGHT-imgs[1].getHeight())/2;
		x=x-(frameTimer)%imgs[1].getWidth();
		if(x>0) x=0;
		else if(x<SCREEN_WIDTH-imgs[1].getWidth())
			KUtils.drawImage(g, imgs[1], imgs[1].getWidth()+x,y, 20);
		KUtils.drawImage(g, imgs[1],x,y, 20);
		
		int scrOneXL=(SCREEN_WIDTH>>1)-imgs[4].getWidth()+1;
		int scrOneXR=(SCREEN_WIDTH>>1)-1;
		int gameLogoY=SCREEN_HEIGHT+(imgs[4].getHeight()>>1);
		int moveTime=((SCREEN_WIDTH>>1)-imgs[4].getWidth()>>2);
		int moveTime1=(gameLogoY-(SCREEN_HEIGHT/2+30)>>3);
		int gameLogoShowTime=10;
		scrOneXL-=frameTimer<<2;
		scrOneXR+=frameTimer<<2;
		if(scrOneXL<=0) scrOneXL=0;
		if(scrOneXR>SCREEN_WIDTH-imgs[4].getWidth())
			scrOneXR=SCREEN_WIDTH-imgs[4].getWidth();
		if(frameTimer>=moveTime) 
			gameLogoY-=(frameTimer-moveTime<<3);
		if(gameLogoY<=SCREEN_HEIGHT/2+30) 
			gameLogoY=SCREEN_HEIGHT/2+30;
		if(frameTimer>=moveTime&&frameTimer<=moveTime1+moveTime+gameLogoShowTime) 
			KUtils.drawImage(g,imgs[0],SCREEN_WIDTH/2,gameLogoY,9);
		
		if(frameTimer>moveTime1+moveTime+gameLogoShowTime){
			KUtils.drawImage(g,imgs[2],SCREEN_WIDTH>>1,SCREEN_HEIGHT>>1,3);
			KUtils.drawImage(g,imgs[24],SCREEN_WIDTH>>1,(SCREEN_HEIGHT>>6)*35,3);
		KUtils.drawImage(g,imgs[5],SCREEN_WIDTH>>1,(SCREEN_HEIGHT>>5)*9,3);
		KUtils.drawImage(g,imgs[6],SCREEN_WIDTH>>1,(SCREEN_HEIGHT>>5)*9+imgs[6].getHeight()+5,3);
		
		GameUI.drawString(gameRms.Username, (SCREEN_WIDTH>>1)-3*(imgs[5].getWidth()>>4), (SCREEN_HEIGHT>>5)*9+(imgs[5].getHeight()+5)*0-(imgs[5].getHeight()>>1), GameUI.getColor((byte)1), 20);
			{
			// 密码以星号显示
			String star = "";
			for (int i = 0; i < gameRms.UserPassword.length(); i++) {
				star += "*";
			}
			GameUI.drawString(star, (SCREEN_WIDTH >> 1) - 3 * (imgs[6].getWidth() >> 4), (SCREEN_HEIGHT >> 5) * 9 + (imgs[6].getHeight() + 5) * 1 - (imgs[6].getHeight() >> 1), GameUI.getColor((byte) 1), 20);
			}
		int temp;
		for (byte i = 0; i < 6; i++) {
			if(i%2==0) temp=1;
			else temp=-1;
			KUtils.drawImage(g,imgs[i+10],
			(SCREEN_WIDTH>>1)-temp*13*(imgs[i+10].getWidth()>>4),
			((SCREEN_HEIGHT>>5)*20+(i>>1)*(imgs[i+10].getHeight()+6))
			,3);	
		
		}
			switch(menuIndex1){
			case 0:
			case 1:
				// 输入框光标闪烁
				if(frameTimer%8<5)
				GameUI.drawString("|", (SCREEN_WIDTH>>1)-3*(imgs[5].getWidth()>>4), (SCREEN_HEIGHT>>5)*9+menuIndex1*(imgs[5].getHeight()+5)-(imgs[5].getHeight()>>1), GameUI.getColor((byte)1), 20);				
				break;
			case 2:
				// Row 2 is the pair of images at imgs[7] and imgs[8]. The marker goes on the left
				// image when menuIndex0 is 0.
				if(menuIndex0==0) temp=-1;
				else temp=1;
				KUtils.drawImage(g,imgs[9],(SCREEN_WIDTH>>1)+temp*3*(imgs[8].getWidth()>>2),(SCREEN_HEIGHT>>5)*15,3);
					break;
			default:
				// The slot plus 6 keeps the parity of the plain button, so dir matches its column.
				// (temp-6)>>1 is its row.
				temp=(menuIndex1-3<<1)+menuIndex0+6;
				int dir=0;
				if(temp%2==0)
					dir=1;
				else 
					dir=-1;
				int dtX=imgs[temp+10].getWidth()%16;
				KUtils.drawImage(g,imgs[temp+10],(SCREEN_WIDTH>>1)-dir*13*(imgs[temp+10].getWidth()>>4),
				((SCREEN_HEIGHT>>5)*20+(temp-6>>1)*(imgs[temp+10].getHeight()+6))
					,3);
					KUtils.drawImage(g,imgs[22],
					(SCREEN_WIDTH>>1)-dir*14*(imgs[temp+10].getWidth()>>4)+dir*(dtX>>1),
				((SCREEN_HEIGHT>>6)*41+(temp-6>>1)*
						(imgs[temp+10].getHeight()+6))
					,3);
				break;
			}
				KUtils.drawImage(g, imgs[7], (SCREEN_WIDTH >> 1) - 3 * (imgs[7].getWidth() >> 2), (SCREEN_HEIGHT >> 5) * 15, 3);
				KUtils.drawImage(g, imgs[8], (SCREEN_WIDTH >> 1) + 3 * (imgs[8].getWidth() >> 2), (SCREEN_HEIGHT >> 5) * 15, 3);
					int r=12;
				GameUI.drawRect((SCREEN_WIDTH >> 1) - (r >> 1), (SCREEN_HEIGHT >> 5) * 15 - (r >> 1), r, r, (byte)1);
				// The inner square is filled only while option 0 is set.
				if(KUtils.getBoolean(GameRms.optionPare, 0))
					GameUI.fillRect((SCREEN_WIDTH >> 1) - (r >> 1) +2, (SCREEN_HEIGHT >> 5) * 15 - (r >> 1)+2, 8, 8, 0x76105C);
		}
		// These black fills hide everything outside the opening scrolls. The scrolls are drawn
		// last so they stay on top of the menu.
		GameUI.fillRect(0, 0, scrOneXL, SCREEN_HEIGHT, 0);
		GameUI.fillRect(scrOneXR, 0, SCREEN_WIDTH>>1, SCREEN_HEIGHT, 0);
		KUtils.drawImage(g,imgs[4],scrOneXL,0,20);
		KUtils.drawImage(g,imgs[4],0,0,imgs[4].getWidth(),imgs[4].getHeight(),2,scrOneXR,0,20);
		if (netSet.isSetNet) {
			if (System.currentTimeMillis() - netSet.conTime > netSet.waitTime) {
				netSet.setNet();
			} else {
				String str="网络配置中,请稍等...";
				GameUI.drawAlphaRect(g, 0, (SCREEN_HEIGHT>>1)-FONT_HEIGHT*1, SCREEN_WIDTH, FONT_HEIGHT*3, true);
				GameUI.drawString(str,SCREEN_WIDTH-FONT.stringWidth("网络初始化,请稍等...")>>1,SCREEN_HEIGHT>>1 , GameUI.getColor((byte)3), 20);
			}
		}
		GameUI.drawString("版本:"+gameApp.getVersion(), 5, SCREEN_HEIGHT-FONT_HEIGHT-5, (byte)2, (byte)3, 20);
		
	}
	
}
