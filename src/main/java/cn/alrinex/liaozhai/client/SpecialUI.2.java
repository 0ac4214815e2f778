package cn.alrinex.liaozhai.client;

import java.util.Vector;
import javax.microedition.lcdui.Image;

// Pointer and key handlers for the actor equipment view and the auction sell and buy screens.
public class SpecialUI implements IConst {
GameView gameView;
/*人物查看面板*/
private GameItem[] actorEqu;
private long actorID;
public void OnPointerPress_Actor_Info_View(int _x,int _y){
	int x=0,y=0;
	int bw_1=GameView.getUiClip(805).getWidth();
	int bh_1=GameView.getUiClip(805).getHeight();
	int bw_11=GameView.getUiClip(815).getWidth();
	int bh_11=GameView.getUiClip(815).getHeight();
	if(KUtils.isInRect(_x, _y, 5, GameView.SCREEN_HEIGHT-bh_1, bw_1, bh_1)){
		
	}else if(KUtils.isInRect(_x, _y, GameView.SCREEN_WIDTH-5-bw_11, GameView.SCREEN_HEIGHT-bh_11, bw_11, bh_11)){
		reset((byte)0, (byte)0, (byte)0,(byte)0);
		clearCuePo();
		gameView.readStoreState();
	}else{
		x=0;
		y=0;
		int eruw=GameView.getUiClip(555).getWidth();
		int eruh=GameView.getUiClip(835).getHeight();
		y+=eruh+FONT_HEIGHT;
		// Centres a 462 px wide block. On screens narrower than 462 the offset goes negative.
		x+=(GameView.SCREEN_WIDTH-462)>>1;
		// two rows of six equipment slots
		for(int j=0;j<2;j++){
			for(int i=0;i<6;i++){
				// Slots sit 56 px apart (7*8) with a 36 px hit box (8*4+4), leaving a 20 px dead
				// gap. For example, column 2 starts at x+112+(eruw>>2)*5.
				int x_=x+i*(7*8)+((eruw>>2)*5);
				int y_=y+j*(7*8);
				// Row-major index from 0 to 11. Row 1, column 0 gives 6. It also indexes
				// IText.EQUIP for the empty-slot label.
				int index=j*6+i;
				if(KUtils.isInRect(_x, _y, x_, y_, 8*4+4, 8*4+4)){
					// A first tap on a slot only selects it and shows its tooltip. A second tap on
					// the already selected slot opens the menu.
					if(menuIndex0==i&&menuIndex1==j){
						if(actorEqu[index]!=null){
							gameView.gameGui2MenuCopy.gotoSecondMenu(new String[]{"查看"},false, false, (byte)69) ;
							Vector<Object> nnb = new Vector<Object>() ;
							nnb.addElement(actorEqu[index]) ;
							// Menu 69 expects the item first, then the owner's id wrapped in a
							// long[].
							nnb.addElement(new long[]{actorID}) ;
							gameView.gameGui2MenuCopy.gotoSecondData(nnb) ;
						}else{
							clearCuePo();
							gotoItem(actorEqu[index], x_+8*4+4, y_+8*4+4);
						}
					}else{
						clearCuePo();
						menuIndex0=(byte)i;
						menuIndex1=(byte)j;
						if(actorEqu[index]!=null){
							gotoItem(actorEqu[index], x_+8*4+4, y_+8*4+4);
						}else{
							clearCuePo();
							gameView.gameGuiPoupo.gotoCuePo(IText.EQUIP[index], x_+8*4+4, y_+8*4+4);
						}
					}
				}
			}
		}
		return;
	}
}
public  void OnKeyDown_Item_Info(int _key){
}
/*拍卖系统*/
public byte menuIndex0,menuIndex1;
public boolean isAuc;
public  boolean isOpenBag;
private byte aucTion_Num;
public long[] goods_ID_Auc;
private byte[] goods_State_Auc;
private byte[] goods_Money_Auc;
public byte types_Auc;
public void OnPointerPress_Auction_Sell(int _x,int _y){
	int x=0,y=0;
	int bw_1=GameView.getUiClip(805).getWidth();
	int bh_1=GameView.getUiClip(805).getHeight();
	int bw_11=GameView.getUiClip(815).getWidth();
	int bh_11=GameView.getUiClip(815).getHeight();
	if(KUtils.isInRect(_x, _y, 5, GameView.SCREEN_HEIGHT-bh_1, bw_1, bh_1)){
		
	}else if(KUtils.isInRect(_x, _y, GameView.SCREEN_WIDTH-5-bw_11, GameView.SCREEN_HEIGHT-bh_11, bw_11, bh_11)){
		menuIndex0=0;
		menuIndex1=0;
		isAuc = false;
		isOpenBag = false ;
		gameView.OnSwitch((byte)20);
	}else if(KUtils.isInRect(_x, _y, (GameView.SCREEN_WIDTH>>1)-(GameView.SCREEN_WIDTH>>2)-(FONT.stringWidth("上一页")>>1), GameView.SCREEN_HEIGHT-FONT_HEIGHT,FONT_WIDTH*3, FONT_HEIGHT)){//上一页
		if(curSignPage<=1){
			gameView.gameGuiCue.gotoCue("当前第一页!", (byte)0);
		}else{
			if(--curSignPage<1){
				curSignPage=1;
			}
			// The selection returns to the top row before the new page is requested.
			menuIndex1 = 0;
	        send_Open_My_Auc(curSignPage,(byte)types_Auc);
		}
	}else if(KUtils.isInRect(_x, _y, (GameView.SCREEN_WIDTH>>1)+(GameView.SCREEN_WIDTH>>2)-(FONT.stringWidth("下一页")>>1), GameView.SCREEN_HEIGHT-FONT_HEIGHT,FONT_WIDTH*3, FONT_HEIGHT)){//下一页
		if(curSignPage>=signPages){
			gameView.gameGuiCue.gotoCue("当前最大页!", (byte)0);
		}else{
			if(++curSignPage>signPages){
				curSignPage=signPages;
			}
			menuIndex1 = 0;
			send_Open_My_Auc(curSignPage,(byte)types_Auc);
		}
	}else{
		Image img=GameView.getUiClip(835);
		x=0;
		y=0;
		// The row pitch is 2.5 font heights but the hit box is only 2. With FONT_HEIGHT 16 that is
		// a 40 px pitch and a 32 px box, so the gap between rows ignores taps.
		int h=(FONT_HEIGHT>>1)*5;
		y+=img.getHeight();
		y+=FONT_HEIGHT>>1;
		for(byte i=0;i<aucTion_Num;i++){
			if(KUtils.isInRect(_x, _y, x+(FONT_WIDTH>>1), y+i*h, GameView.SCREEN_WIDTH-x-FONT_WIDTH, FONT_HEIGHT<<1)){
				if(i==menuIndex1){
					// State 0 offers withdraw, states 1 to 4 offer claim, and any other state
					// opens no menu.
					switch (goods_State_Auc[menuIndex1]) {
					case 0:
						{
							gameView.gameGui2Menu.gotoSecondMenu(new String[]{"下架" ,"查看"},false, false, (byte)94) ;
							Vector<Object> nns = new Vector<Object>() ;
							nns.addElement(new long[]{goods_ID_Auc[menuIndex1]}) ;
							// Menu 94 reads the goods id first, then its state byte.
							nns.addElement(new byte[]{goods_State_Auc[menuIndex1]}) ;
							gameView.gameGui2Menu.gotoSecondData(nns) ;
						}
						break;
					case 1:
					case 2:
					case 3:
					case 4:
						{
							gameView.gameGui2Menu.gotoSecondMenu(new String[]{"领取" ,"查看"},false, false, (byte)94) ;
							Vector<Object> nns = new Vector<Object>() ;
							nns.addElement(new long[]{goods_ID_Auc[menuIndex1]}) ;
							nns.addElement(new byte[]{goods_State_Auc[menuIndex1]}) ;
							gameView.gameGui2Menu.gotoSecondData(nns) ;
						}
						break;
					default:
						break;
					}
				}else{
					menuIndex1=i;
				}
				break;
			}
		}
	}
}
public  void OnKeyDown_Auction_Sell(int _key){
}
byte signPages,curSignPage;
/*买*/
String cusTomName;
int cusTomPrice;
byte cusTomColor,cusTomLev,cusTomType;
boolean isCusTom;
public void OnPointerPress_Auction_Buy(int _x,int _y){
	int x=0,y=0;
	int h=0;
	int bw_1=GameView.getUiClip(805).getWidth();
	int bh_1=GameView.getUiClip(805).getHeight();
	int bw_11=GameView.getUiClip(815).getWidth();
	int bh_11=GameView.getUiClip(815).getHeight();
	Image img=GameView.getUiClip(835);
	h=(FONT_HEIGHT>>1)*5;
	y+=img.getHeight();
	x+=FONT_WIDTH;
	y+=FONT_HEIGHT>>1;
	if(KUtils.isInRect(_x, _y, 5, GameView.SCREEN_HEIGHT-bh_1, bw_1, bh_1)){
		
	}else if(KUtils.isInRect(_x, _y, GameView.SCREEN_WIDTH-5-bw_11, GameView.SCREEN_HEIGHT-bh_11, bw_11, bh_11)){
		menuIndex0=0;
		menuIndex1=0;
		gameView.OnSwitch((byte)20);
	}else if(KUtils.isInRect(_x, _y, (GameView.SCREEN_WIDTH>>1)-(GameView.SCREEN_WIDTH>>2)-(FONT.stringWidth("上一页")>>1), GameView.SCREEN_HEIGHT-FONT_HEIGHT,FONT_WIDTH*3, FONT_HEIGHT)){//上一页
		if(curSignPage<=1){
			gameView.gameGuiCue.gotoCue("当前第一页!", (byte)0);
		}else{
			if(--curSignPage<1){
				curSignPage=1;
			}
			menuIndex1 = 0;
			// When a custom search is active, paging repeats it with the same filters instead of
			// the plain category list.
			if(!isCusTom){
				send_Open_Auc_List(menuIndex0,curSignPage);
			}else{
				send_CusTom(cusTomName, cusTomPrice, cusTomColor, cusTomLev, curSignPage, cusTomType);
			}
		}
	}else if(KUtils.isInRect(_x, _y, (GameView.SCREEN_WIDTH>>1)+(GameView.SCREEN_WIDTH>>2)-(FONT.stringWidth("下一页")>>1), GameView.SCREEN_HEIGHT-FONT_HEIGHT,FONT_WIDTH*3, FONT_HEIGHT)){//下一页
		if(curSignPage>=signPages){
			gameView.gameGuiCue.gotoCue("当前最大页!", (byte)0);
		}else{
			if(++curSignPage>signPages){
				curSignPage=signPages;
			}
			menuIndex1 = 0;
			if(!isCusTom){
				send_Open_Auc_List(menuIndex0,curSignPage);
			}else{
				send_CusTom(cusTomName, cusTomPrice, cusTomColor, cusTomLev, curSignPage, cusTomType);
			}
		}
	}else{
		// category tabs
		for(byte i=0;i<3;i++){
			// There are three tabs, each a third of the screen wide. Each hit box is two
			// characters wide, starting SCREEN_WIDTH/6-2*FONT_WIDTH into its third.
			if(KUtils.isInRect(_x, _y, x+(GameView.SCREEN_WIDTH/3*i)+(GameView.SCREEN_WIDTH/6-(FONT_WIDTH<<1)), y, FONT_WIDTH<<1, FONT_HEIGHT)){
				if(menuIndex0!=i){
					menuIndex1 = 0;
					menuIndex0=i;
					// Changing category always requests page 1.
					send_Open_Auc_List(menuIndex0,(byte)1);
				}
				// Returning here keeps a tab tap from also reaching the list rows.
				return;
			}
		}
		// List rows begin 1.5 font heights below the tab row.
		y+=(FONT_HEIGHT>>1)*3;
		for(byte i=0;i<aucTion_Num;i++){
			if(KUtils.isInRect(_x, _y, x+(FONT_WIDTH>>1), y+i*h, GameView.SCREEN_WIDTH-x-FONT_WIDTH, FONT_HEIGHT<<1)){
				if(i==menuIndex1){
					if(aucTion_Num<=0){
						gameView.gameGui2Menu.gotoSecondMenu(new String[]{"自定义"},false, false, (byte)95) ;
						Vector<Object> nns = new Vector<Object>() ;
						nns.addElement(new long[1]) ;
						nns.addElement(new byte[1]) ;
						gameView.gameGui2Menu.gotoSecondData(nns) ;
					}else{
						gameView.gameGui2Menu.gotoSecondMenu(new String[]{"竞拍","一口价","查看","自定义"},false, false, (byte)95) ;
						Vector<Object> nns = new Vector<Object>() ;
						nns.addElement(new long[]{goods_ID_Auc[menuIndex1]}) ;
						// The first byte is always 0, followed by the money kind and the current
						// category.
						nns.addElement(new byte[]{0,goods_Money_Auc[menuIndex1],menuIndex0}) ;
						gameView.gameGui2Menu.gotoSecondData(nns) ;
					}
				}else{
					menuIndex1=i;
				}
				break;
			}
		}
	}
}
public  void OnKeyDown_Auction_Buy(int _key){
}
}
