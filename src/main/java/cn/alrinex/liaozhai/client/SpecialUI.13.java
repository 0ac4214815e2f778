package cn.alrinex.liaozhai.client;

import java.util.Vector;
import javax.microedition.lcdui.Image;

public class SpecialUI implements IConst {
	
	GameView gameView;
	
	
	byte curSignPage;
	
	byte signPages;
	
	private int[] pointType;
	
	public int points ;
	
	public int[] tmpPoint;

	public byte menuIndex;
	
	
	private int deposit;
	
	
	private short[][] achi_Zahl_This;	//这一页的成就数据，下标对应菜单ID
	
	private String[][] achi_Zahl_This_IStr;	//可以换取的称号
	
	private short[] achi_Zahl_This_ID;	//可以换取的称号对应的ID
	
	private byte achi_Type;					//点击成就界面哪个菜单
	
	private short[] designationID;					//称号id组 
	
	private String[] designationStr;				//解析的称号数据字符串数组
	
	private boolean isLocking;
	
	public byte menuIndex0;
	
	public byte menuIndex1;
	
	public String[] passWord;

	/**
	 * 成就板 触屏事件,发送协议
	 */
	public void OnPointerPress_Ach(int px, int py) {
		Image img = GameView.getUiClip(835);
		int x = 0;
		// Each list column is half the screen minus 1/32. Example: at 240 px width, w=120-7=113
		// and h=14. Both lists are h*9 tall.
		int w = (GameView.SCREEN_WIDTH>>1) - (GameView.SCREEN_WIDTH>>5);
		int h = w>>3;
		int w1 = (GameView.getUiClip(815)).getWidth();
		int h1 = (GameView.getUiClip(815)).getHeight();
		// The bottom-right close button resets the paging and selection state and drops the loaded
		// personal data before leaving.
		if(KUtils.isInRect(px, py,GameView.SCREEN_WIDTH - 5 - w1, GameView.SCREEN_HEIGHT - h1, w1, h1)){
			menuIndex = 0;
			reset((byte)0, (byte)0, (byte)0, (byte)0);
			// 清空个人的原始数据
			gameView.lz.clearPro();
			// 返回主界面
			gameView.gotoNormal();
		}else if(KUtils.isInRect(px, py, 0, 0, GameView.SCREEN_WIDTH, img.getHeight())){
			//标题栏
			gameView.gameDragged.setStartX(px, (byte)0);
			gameView.gameDragged.setStartY(0, (byte)0);
		}else if (KUtils.isInRect(px, py,(GameView.SCREEN_WIDTH>>1)-(GameView.SCREEN_WIDTH>>2)-(FONT.stringWidth("\u4e0a\u4e00\u9875")>>1),
				GameView.SCREEN_HEIGHT-FONT_HEIGHT, FONT_WIDTH*3, FONT_HEIGHT)) {
			// 上一页
			if(curSignPage <= 1){
				gameView.gameGuiCue.gotoCue("\u5f53\u524d\u7b2c\u4e00\u9875!",  (byte)0);
			}else{
				// The clamp cannot trigger after the curSignPage<=1 check and only keeps the lower
				// bound explicit.
				if(--curSignPage < 1) curSignPage = 1;
				// curSignPage is 1-based (1..signPages) but the request is 0-based. The page
				// buttons send achi_Type-1, while a row tap below sends the row index itself.
				send_Achi_List((byte)(achi_Type-1),(byte)(curSignPage-1));
			}
		}else if (KUtils.isInRect(px, py, (GameView.SCREEN_WIDTH>>1)+(GameView.SCREEN_WIDTH>>2)-(FONT.stringWidth("\u4e0b\u4e00\u9875")>>1),
				GameView.SCREEN_HEIGHT-FONT_HEIGHT, FONT_WIDTH*3, FONT_HEIGHT)) {
			//下一页
			if(curSignPage >= signPages){
				gameView.gameGuiCue.gotoCue("\u5f53\u524d\u6700\u5927\u9875!",  (byte)0);
			}else{
				if(++curSignPage >= signPages) curSignPage = signPages;
				send_Achi_List((byte)(achi_Type-1),(byte)(curSignPage-1));
			}
		}else if(KUtils.isInRect(px, py, GameView.SCREEN_WIDTH>>6, img.getHeight()+(img.getHeight()>>2), w, h * 9)){
			//成就列表
			for(int i = 0; i < achi_Zahl_This.length; i++){
				if(KUtils.isInRect(px, py, x + (GameView.SCREEN_WIDTH>>6), img.getHeight()+(img.getHeight()>>2)+(FONT_HEIGHT<<1)+
						(FONT_HEIGHT-gameView.lz.pro_9[7].getHeight()>>1)+ (FONT_HEIGHT>>1)*i*3, w, gameView.lz.pro_9[7].getHeight())
						&& menuIndex0 != i){
					menuIndex0 = (byte) i;
					send_Achi_List(menuIndex0, (byte)0);
					break;
				}
			}
		}else if(KUtils.isInRect(px, py,  (GameView.SCREEN_WIDTH>>1)+(GameView.SCREEN_WIDTH>>6), img.getHeight()+(img.getHeight()>>2), w, h * 9)){
			//称号列表
			if(achi_Zahl_This_IStr != null){
				for(int i = 0; i < achi_Zahl_This_IStr.length; i++){
					// Title rows are 2.5 font lines tall. The first tap selects a row and a second
					// tap on it requests details by the ID at the same index.
					if(KUtils.isInRect(px, py, (GameView.SCREEN_WIDTH>>1) + x + (GameView.SCREEN_WIDTH>>6), img.getHeight()+(img.getHeight()>>2)+ (FONT_HEIGHT<<1)  + i*(FONT_HEIGHT>>1)*5, w, (FONT_HEIGHT>>1)*5)){
						if(menuIndex1 == i){
							//再次点击已选中项，请求详情
							send_Achi_Detail(achi_Zahl_This_ID[menuIndex1]);
							break;
						}else{
							//选中该项
							menuIndex1 = (byte)i;
						}
					}
				}
			}
		}
		
	}

	/**
	 * 称号板 触屏和发送协议
	 */
	public void OnPointerPress_Des(int px, int py) {
		int x = 0;
		int w = (GameView.SCREEN_WIDTH>>1) - (GameView.SCREEN_WIDTH>>5);
		int h = w>>3;
		Image img = GameView.getUiClip(835);
		int w1 = (GameView.getUiClip(815)).getWidth();
		int h1 = (GameView.getUiClip(815)).getHeight();
		if(KUtils.isInRect(px, py, GameView.SCREEN_WIDTH - 5 - w1, GameView.SCREEN_HEIGHT - h1, w1, h1)){
			menuIndex = 0;
			reset((byte)0, (byte)0, (byte)0, (byte)0);
			// 清空个人的原始数据
			gameView.lz.clearPro();
			// 返回主界面
			gameView.gotoNormal();
		}else if(KUtils.isInRect(px, py, 0, 0, GameView.SCREEN_WIDTH, img.getHeight())){
			//标题栏
			gameView.gameDragged.setStartX(px, (byte)0);
			gameView.gameDragged.setStartY(0, (byte)0);
		}else if (KUtils.isInRect(px, py,(GameView.SCREEN_WIDTH>>1)-(GameView.SCREEN_WIDTH>>2)-(FONT.stringWidth("\u4e0a\u4e00\u9875")>>1),
				GameView.SCREEN_HEIGHT-FONT_HEIGHT, FONT_WIDTH*3, FONT_HEIGHT)) {
			// 上一页
			if(curSignPage <= 1){
				gameView.gameGuiCue.gotoCue("\u5f53\u524d\u7b2c\u4e00\u9875!",  (byte)0);
			}else{
				if(--curSignPage < 1) curSignPage = 1;
				// Title paging happens locally with no request, so the selection goes back to the
				// page's first row.
				menuIndex0 = 0;
			}
		}else if (KUtils.isInRect(px, py, (GameView.SCREEN_WIDTH>>1)+(GameView.SCREEN_WIDTH>>2)-(FONT.stringWidth("\u4e0b\u4e00\u9875")>>1),
				GameView.SCREEN_HEIGHT-FONT_HEIGHT, FONT_WIDTH*3, FONT_HEIGHT)) {
			//下一页
			if(curSignPage >= signPages){
				gameView.gameGuiCue.gotoCue("\u5f53\u524d\u6700\u5927\u9875!",  (byte)0);
			}else{
				if(++curSignPage >= signPages) curSignPage = signPages;
				menuIndex0 = 0;
			}
		}else {
			if (KUtils.isInRect(px, py, GameView.SCREEN_WIDTH>>6, img.getHeight()+(img.getHeight()>>2), w, h * 9)) {
				//称号列表
				if(designationStr != null){
					int cnt = 7;
					if((designationStr.length - (curSignPage-1)*7) >= 7){
						cnt = 7;
					}else{
						// When the list ends on this page only length%7 rows exist. Example: 17
						// titles on page 3 gives 17-14=3, so cnt is 17%7=3.
						cnt = designationStr.length%7;
					}
					for(int i = 0; i < cnt; i++){
						if(KUtils.isInRect(px, py, x + (GameView.SCREEN_WIDTH>>6), img.getHeight()+(img.getHeight()>>2)+(FONT_HEIGHT<<1)+
								(FONT_HEIGHT-gameView.lz.pro_10[2].getHeight()>>1)+ (FONT_HEIGHT>>1)*i*3, w, gameView.lz.pro_10[2].getHeight())){
							if(menuIndex0 == i){
								//更换称号
								int index = (curSignPage-1)*7 + menuIndex0;
								send_Title_UpData(designationID[index]);
								break;
							}else {
								//获取当前界面称号索引
								menuIndex0 = (byte) i;
							}
						}
					}
				}
			}
		}
	}

	/**
	 * 宠物信息状态
	 */
	public void OnPointerPress_Mount_Info(int px, int py) {
		int w = (GameView.getUiClip(815)).getWidth();
		int h = (GameView.getUiClip(815)).getHeight();
		if(KUtils.isInRect(px, py, GameView.SCREEN_WIDTH - 5 - w, GameView.SCREEN_HEIGHT - h, w, h)){
			// 返回
			menuIndex = 0;
			gameView.lz.clearPet();
			// 返回上一次状态
			gobackLastState();
		}
		
	}

	/**
	 * 宠物属性分配
	 */
	public void OnPointerPress_Configuration_Pet(int px, int py) {
		int y2 = 0;
		Image imgADD = GameView.getUiClip(75);
		Image img = GameView.getUiClip(835);
		int w1 = (GameView.getUiClip(805)).getWidth();
		int h1 = (GameView.getUiClip(805)).getHeight();
		int w = (GameView.getUiClip(815)).getWidth();
		int h = (GameView.getUiClip(815)).getHeight();

		if (KUtils.isInRect(px, py, 5, GameView.SCREEN_HEIGHT - h1, w1, h1)) {
			// 保存
			boolean isCoutinue = false;
			// pointType fixes the number of slots checked. tmpPoint must be at least that long.
			for(int i = 0; i < this.pointType.length; i++){
				if(tmpPoint[i] != 0){
					isCoutinue = true;
				}
			}
			// The confirm prompt is skipped while a cue is already showing. The current gameState
			// is passed in a byte[] so the cue can return to this screen.
			if(!gameView.gameGuiCue.isCueRect && isCoutinue){
				gameView.gameGuiCue.gotoCue("\u60a8\u786e\u5b9a\u8981\u4fdd\u5b58\u6240\u52a0\u7684\u5c5e\u6027\u70b9\u5417\uff1f", (byte)2, (byte)5);
				Vector<Object> nnc = new Vector<Object>();
				byte[] b = new byte[] { gameView.gameState };
				nnc.addElement(b);
				gameView.gameGuiCue.gotoCueData(nnc);
				return;
			}
			if (points == 0) {
				// 没有点数
				gameView.gameGuiCue.gotoCue("\u6ca1\u6709\u6f5c\u80fd\u70b9\uff01", (byte) 0);
				return;
			}

			// 没有分配点数
			gameView.gameGuiCue.gotoCue("\u6ca1\u6709\u5206\u914d\u6f5c\u80fd\u70b9", (byte) 0);
			return;
			
		} else if (KUtils.isInRect(px, py, GameView.SCREEN_WIDTH - w, GameView.SCREEN_HEIGHT - 5 - h, w, h)) {
			// 取消
			menuIndex = 0;
			gameView.lz.clearPet();
			// 返回上一次状态
			gobackLastState();
		} else if (KUtils.isInRect(px, py, 0, 0, GameView.SCREEN_WIDTH, img.getHeight())) {
			gameView.gameDragged.setStartX(px, (byte) 0);
			gameView.gameDragged.setStartY(0, (byte) 0);
			gotoNewState_Pet(px, py);
		} else {
			y2 += (img.getHeight() >> 2) * 5;

			y2 += GameView.getUiClip(555).getHeight() / 8 * 9;

			for (int i = 0; i < 5; i++) {

				// i never reaches 5 here, so i%5 equals i and this row matches the y computed
				// below.
				if (KUtils.isInRect(px, py, gameView.lz.pet_2[i].getWidth() >> 1, y2 + gameView.lz.pet_2[i].getHeight() + (gameView.lz.pet_2[i].getHeight() >> 1) * 3 * (i % 5), gameView.lz.pet_2[i].getWidth() + imgADD.getWidth() * 7, gameView.lz.pet_2[i].getHeight())) {
					// The first tap on a row only selects it. Only a tap on the already selected
					// row can change points, and that tap returns before the scan goes on.
					if (menuIndex1 != i) {
						menuIndex1 = (byte) i;
						return;
					}
					int add = 0;
					int sub = 0;
					add = gameView.lz.pet_2[i].getWidth() + imgADD.getWidth();
					sub = gameView.lz.pet_2[i].getWidth() + imgADD.getWidth() * 6;

					int y = y2
							+ gameView.lz.pet_2[i].getHeight()
							+ (gameView.lz.pet_2[i].getHeight() >> 1) * 3 * i;
					int w2 = imgADD.getWidth() * 3;
					int h2 = gameView.lz.pet_2[i].getHeight();

					// The first button region, one imgADD width right of the label, takes a point
					// back and the second one, six widths right, spends one. The sum of points and
					// tmpPoint therefore stays constant, and no tmpPoint goes below 0.
					if (KUtils.isInRect(px, py, add, y, w2, h2)) {
						// 减
						if (tmpPoint[menuIndex1] > 0) {
							tmpPoint[menuIndex1]--;
							points++;
						}
						break;
					} else if (KUtils.isInRect(px, py, sub, y, w2, h2)) {
						// 加
						if (points > 0) {
							tmpPoint[menuIndex1]++;
							points--;
						}
						break;
					} else {
						break;
					}
				}
			}
		}

	}

	/**
	 * 属性分配
	 */
	public void OnPointerPress_Configuration(int px, int py) {
		    int y2 = 0;
		    
		    Image imgADD = GameView.getUiClip(75);
			Image img = GameView.getUiClip(835);
			int w1 = (GameView.getUiClip(805)).getWidth();
			int h1 = (GameView.getUiClip(805)).getHeight();
			int w = (GameView.getUiClip(815)).getWidth();
			int h = (GameView.getUiClip(815)).getHeight();

			if (KUtils.isInRect(px, py, 5, GameView.SCREEN_HEIGHT - h1, w1, h1)) {
				// 保存
				boolean isCoutinue = false;
				for(int i = 0; i < this.pointType.length; i++){
					if(tmpPoint[i] != 0){
						isCoutinue = true;
					}
				}
				if(!gameView.gameGuiCue.isCueRect && isCoutinue){
					gameView.gameGuiCue.gotoCue("\u60a8\u786e\u5b9a\u8981\u4fdd\u5b58\u6240\u52a0\u7684\u5c5e\u6027\u70b9\u5417\uff1f", (byte)2, (byte)5);
					Vector<Object> nnc = new Vector<Object>();
					byte[] b = new byte[] { gameView.gameState };
					nnc.addElement(b);
					gameView.gameGuiCue.gotoCueData(nnc);
					return;
				}
				if (points == 0) {
					// 没有点数
					gameView.gameGuiCue.gotoCue("\u6ca1\u6709\u6f5c\u80fd\u70b9\uff01", (byte) 0);
					return;
				}

				// 属性点无变化
				gameView.gameGuiCue.gotoCue("\u5c5e\u6027\u70b9\u65e0\u53d8\u5316!", (byte) 0);
				return;

			} else if (KUtils.isInRect(px, py, GameView.SCREEN_WIDTH - w, GameView.SCREEN_HEIGHT - 5 - h, w, h)) {
				// 取消
				if(!gameView.gameGuiCue.isCueRect){
					menuIndex = 0;
					gameView.lz.clearPro();
					gameView.gotoNormal();
				}
				
			} else if (KUtils.isInRect(px, py, 0, 0, GameView.SCREEN_WIDTH, img.getHeight())) {
				gameView.gameDragged.setStartX(px, (byte) 0);
				gameView.gameDragged.setStartY(0, (byte) 0);
				
			} else {
				y2 += (img.getHeight() >> 2) * 5;

				y2 += GameView.getUiClip(555).getHeight() / 8 * 9;

				for (int i = 0; i < 5; i++) {

					if (KUtils.isInRect(px, py, gameView.lz.pro_2[i].getWidth() >> 1, y2 
							+ gameView.lz.pro_2[i].getHeight() + (gameView.lz.pro_2[i].getHeight() >> 1) * 3 * (i % 5), 
							gameView.lz.pro_2[i].getWidth() + imgADD.getWidth() * 7, gameView.lz.pro_2[i].getHeight())) {
						// This uses break rather than return, so the guide update below still runs
						// after a tap that only selects.
						if (menuIndex1 != i) {
							menuIndex1 = (byte) i;
							break;
						}

						int add = 0;
						int sub = 0;

						add = gameView.lz.pro_2[i].getWidth() + imgADD.getWidth();
						sub = gameView.lz.pro_2[i].getWidth() + imgADD.getWidth() * 6;

						int y = y2
								+ gameView.lz.pro_2[i].getHeight()
								+ (gameView.lz.pro_2[i].getHeight() >> 1) * 3 * i;
						int w2 = imgADD.getWidth() * 3;
						int h2 = gameView.lz.pro_2[i].getHeight();

						// Same layout as the pet panel: the left region refunds a point and the
						// right region spends one, so points plus tmpPoint is conserved.
						if (KUtils.isInRect(px, py, add, y, w2, h2)) {
							// 减
							if (tmpPoint[menuIndex1] > 0) {
								tmpPoint[menuIndex1]--;
								points++;
							}
							break;
						} else if (KUtils.isInRect(px, py, sub, y, w2, h2)) {
							// 加
							if (points > 0) {
								tmpPoint[menuIndex1]++;
								points--;
							}
							break;
						} else {
							break;
						}
					}
				}
				gameView.setGuide(gameView.isGuide, (byte) 2, (byte) 0);
			}

	}

	/**
	 * 钱庄项目 触屏事件
	 */
	public void OnPointerPress_My_Bank(int px, int py) {
		int w1 = (GameView.getUiClip(805)).getWidth();
		int h1 = (GameView.getUiClip(805)).getHeight();
		int w = (GameView.getUiClip(815)).getWidth();
		int h = (GameView.getUiClip(815)).getHeight();
		 Image img = GameView.getUiClip(835);
		if (KUtils.isInRect(px, py, 5, GameView.SCREEN_HEIGHT - h1, w1, h1)) {
			// 左键不处理
		} else if (KUtils.isInRect(px, py, GameView.SCREEN_WIDTH - 5 - w, GameView.SCREEN_HEIGHT - h, w, h)) {
			// 取消
			gameView.gotoNormal();
		} else if (KUtils.isInRect(px, py, FONT_WIDTH*12,img.getHeight() + (FONT_HEIGHT >> 1) * 3, (FONT_WIDTH<<3), FONT_HEIGHT)) {
			menuIndex0 = 0;
		} else if (KUtils.isInRect(px, py,  FONT_WIDTH*12,img.getHeight() + (FONT_HEIGHT >> 1) * 3 + (FONT_HEIGHT<<1), (FONT_WIDTH<<3), FONT_HEIGHT)) {
			menuIndex0 = 1;
		} else if (KUtils.isInRect(px, py,  FONT_WIDTH*12,img.getHeight() + (FONT_HEIGHT >> 1) * 3 + (FONT_HEIGHT<<2), (FONT_WIDTH<<3), FONT_HEIGHT)) {
			// 再次点击时弹出存入/取出菜单
			if(menuIndex0 !=2){
				menuIndex0 = 2;
			}else{
				gameView.gameGui2Menu.gotoSecondMenu(new String[]{"\u5b58\u5165","\u53d6\u51fa"},false,false,(byte)86);
				Vector<Object> nns = new Vector<Object>();
				int[] b = new int[] { deposit };
				nns.addElement(b);
				gameView.gameGui2Menu.gotoSecondData(nns);
			}
			return;
		}

		
	}

	/**
	 * 安全锁 触屏事件
	 */
	public void OnPointerPress_My_Lock_Set(int px, int py) {
		int w1 = (GameView.getUiClip(805)).getWidth();
		int h1 = (GameView.getUiClip(805)).getHeight();
		int w = (GameView.getUiClip(815)).getWidth();
		int h = (GameView.getUiClip(815)).getHeight();
		Image img = GameView.getUiClip(835);
		if (KUtils.isInRect(px, py, 5, GameView.SCREEN_HEIGHT - h1, w1, h1)) {
			// 确定
			if(passWord==null || passWord[1]==null || passWord[1].length()==0){
				gameView.gameGuiCue.gotoCue("\u65b0\u5bc6\u7801\u4e0d\u80fd\u4e3a\u7a7a!", (byte)0);
			}else if(passWord==null || passWord[2]==null || passWord[2].length()==0){
				gameView.gameGuiCue.gotoCue("\u786e\u8ba4\u5bc6\u7801\u4e0d\u80fd\u4e3a\u7a7a!", (byte)0);
			}else{
				if(passWord[1].equals(passWord[2])){
					send_Lock_Set_PassWord(passWord);
					gameView.gotoNormal();
					// After a successful send every entry becomes an empty string, not null.
					for(int i = 0; i< passWord.length; i++){
						passWord[i]="";
					}
				}else{
					gameView.gameGuiCue.gotoCue("\u65b0\u5bc6\u7801\u4e0d\u4e00\u81f4,\u8bf7\u91cd\u65b0\u8f93\u5165!",(byte)0);
				}
			}
		} else if (KUtils.isInRect(px, py, GameView.SCREEN_WIDTH - 5 - w, GameView.SCREEN_HEIGHT - h, w, h)) {
			// 返回
			gameView.gotoNormal();
		} else if (KUtils.isInRect(px, py, FONT_WIDTH*10,img.getHeight() + (FONT_HEIGHT >> 1) * 3 + (FONT_HEIGHT<<1), FONT_WIDTH*10, FONT_HEIGHT)) {
			if(menuIndex0 == 0){
				//处于锁定时弹出密码框
				if(isLocking ){
					gameView.gameForm = new GameForm(gameView);
					gameView.gameForm.OnForm((byte) 14);
				}
			}else{
				menuIndex0 = 0;
			}
		} else if (KUtils.isInRect(px, py, FONT_WIDTH*10,img.getHeight() + (FONT_HEIGHT >> 1) * 3 + FONT_HEIGHT*6, FONT_WIDTH*10, FONT_HEIGHT)) {
			// Unlike the other rows, this one sets the selection on every tap. The form opens only
			// when the row was already selected.
			if(menuIndex0 == 1){
				gameView.gameForm = new GameForm(gameView);
				gameView.gameForm.OnForm((byte) 14);
			}
			menuIndex0 = 1;
		} else if (KUtils.isInRect(px, py, FONT_WIDTH*10,img.getHeight() + (FONT_HEIGHT >> 1) * 3 + FONT_HEIGHT*8, FONT_WIDTH*10, FONT_HEIGHT)) {
			if(menuIndex0 == 2){
				gameView.gameForm = new GameForm(gameView);
				gameView.gameForm.OnForm((byte) 14);
			}else{
				menuIndex0 = 2;
			}
		}
	}

	
	
	
	
	
}
