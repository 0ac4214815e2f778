package cn.alrinex.liaozhai.client;
import java.util.Vector;
import javax.microedition.lcdui.Image;

public class SpecialUI implements IConst {
	public int petHp; // 个体__宠物__血
	public int petMp; // 个体__宠物__魔
	public int petMaxHp; // 个体__宠物__最大血
	public int petMaxMp; // 个体__宠物__最大魔
	private byte petIsBaby; // 个体__宠物__宝宝似否
	private byte aucTion_Num; // 拍售物__次数
	public long emailID; // 邮件__id
	public int emailMoney;// 邮件__金钱
	public byte emailType;// 邮件__类型(系统邮件）
	public GameItem[] acc; // 邮件__物品
	public String emailTitle; // 标题
	public String emailName; // 收件人名  
	public String emailText; // 信件
	/**
	 * Meaning depends on the screen. In mail it is row and item slot, in auction tab and list row,
	 * in renewal the selected cost entry.
	 */
	public byte menuIndex0, menuIndex1;// 光标指针
	private short petIndex;// 宠物主__格 
	private boolean petInWar;// 宠物主__是否出战 
	private boolean isLockPet;// 宠物主__是否被锁定 
	private byte petLoyalty;// 宠物主__忠诚度 
	private byte petSex;// 宠物__生性 
	private byte petLv;// 宠物__等级 
	private byte petStar;// 宠物__星 
	private String petName;// 宠物__名称 
	private String[][] goods_Des_Auc;// 拍售物__数据
	GameView gameView; // 主引用
	public GameItem curItem; // 共用__物品
	byte curSignPage;// 商城__当前页
	byte signPages; // 商城__共用几页 		
	long costObID;// 续费__消耗id
	short[] costID;// 续费消耗__物格
	String[][] costInfo;// 续费__信掳 
	String[] costStr;// 续费__费用 		

	/** OnShow_邮件 */
	public void OnShow_eMail(String str) {
		final Image uiclip2 = GameView.getUiClip(835);
		int x0 = 0, y0 = 0;
		GameUI.fillRect(x0, y0, GameView.SCREEN_WIDTH, GameView.SCREEN_HEIGHT, 0xF7F5EA);
		// When viewing mail, the cursor starts no higher than row 3, the item slots. Rows are 0
		// title, 1 sender, 2 body, 3 items and 4 money.
		menuIndex0 = (byte) (str.equals("查看邮件") ? Math.max(menuIndex0, 3) : menuIndex0);
		// Ceiling division, so the last partial tile covers the right edge. Width 480 with 100 px
		// tiles gives 5 tiles.
		int bn = GameView.SCREEN_WIDTH / uiclip2.getWidth();
		if (GameView.SCREEN_WIDTH % uiclip2.getWidth() > 0)
			bn++;
		int haLf_Fw;
		for (haLf_Fw = 0; haLf_Fw < bn; haLf_Fw++)
			KUtils.drawImage(GameView.g, uiclip2, 0, 0, uiclip2.getWidth(), uiclip2.getHeight(), 3,
					(uiclip2.getWidth() * haLf_Fw + x0), y0, 20);
		// Centering assumes every character is FONT_WIDTH wide.
		GameUI.drawString(str, ((GameView.SCREEN_WIDTH - (str.length() * FONT_WIDTH)) >> 1),
				y0 + ((uiclip2.getHeight() - FONT_HEIGHT) >> 1), (byte) 1, (byte) 2, 20);
		y0 += uiclip2.getHeight() + FONT_HEIGHT;
		x0 += FONT_WIDTH;
		// 发件人
		GameUI.draw_Frame2(x0 + (FONT_WIDTH << 2), y0, GameView.SCREEN_WIDTH - 7 * x0, FONT_HEIGHT,
				menuIndex0 == 1 ? 14738396 : 12106676, 8224634, 6052955, 0);
		GameUI.drawString(str.equals("查看邮件") ? "发件人" : "收件人", x0, y0, (byte) 2, (byte) 1, 20);
		GameUI.drawString(emailName, (FONT_WIDTH * 5) + x0, y0, (byte) 1, 20);
		y0 += (FONT_HEIGHT >> 1) * 3;
		// 标题
		GameUI.draw_Frame2(x0 + (FONT_WIDTH << 2), y0, GameView.SCREEN_WIDTH - 7 * x0, FONT_HEIGHT,
				menuIndex0 == 0 ? 14738396 : 12106676, 8224634, 6052955, 0);
		GameUI.drawString("标题", x0, y0, (byte) 2, (byte) 1, 20);
		GameUI.drawString(emailTitle, (FONT_WIDTH * 5) + x0, y0, (byte) 1, 20);
		y0 += (FONT_HEIGHT >> 1) * 3;
		// 信件
		GameUI.draw_Frame2(x0, y0, GameView.SCREEN_WIDTH - 3 * x0, FONT_HEIGHT * 5, menuIndex0 == 2 ? 14738396
				: 12106676, 8224634, 6052955, 0);
		String[] temp = GameUI.strSplit(GameUI.getColorStr((byte) 15) + emailText, GameView.SCREEN_WIDTH - (x0 << 2));
		for (int i = 0; i < temp.length; i++)
			GameUI.drawFaceString(temp[i], x0 + (FONT_WIDTH >> 1), y0 + i * FONT_HEIGHT, (byte) -1, (byte) 0);
		// Six lines: the 5-line body frame plus one line of gap.
		y0 += FONT_HEIGHT * 6;
		// 物品 
		int i = 0;
		int wara = 42;// 最大物品大 
		int side = 0;// 高，宽，边长
		// All four slots are always drawn. acc may be null or shorter than 4, and those slots stay
		// empty.
		for (i = 0; i < 4; i++) {
			side = GameUI.drawBagRect(x0 + FONT_WIDTH * 3 + i * wara, y0);// 宽高一至
			if (acc != null && i < acc.length && acc[i] != null) {
				acc[i].OnShow((x0 + FONT_WIDTH * 3 + i * wara), y0, true, 20);
				acc[i].OnShowColor((x0 + FONT_WIDTH * 3 + i * wara), y0, 20);
			}
		}
		// 物品__名称 
		GameUI.drawString("物 品", x0, y0 + ((side - FONT_HEIGHT) >> 1), (byte) 2, (byte) 1, 20);
		if (menuIndex0 == 3)
			GameUI.drawBagCursor((x0 + FONT_WIDTH * 3 + menuIndex1 * wara), y0, side, side);
		// 金钱
		Image uiClip = GameView.getUiClip(575);
		KUtils.drawImage(GameView.g, uiClip, x0 + ((FONT_WIDTH + wara) << 2), y0 + ((side - FONT_HEIGHT) >> 1)
				+ ((FONT_HEIGHT - uiClip.getHeight()) >> 1), 20);
		GameUI.draw_Frame2(x0 + FONT_WIDTH * 3 + 210, y0 + ((side - FONT_HEIGHT) >> 1), 168, FONT_HEIGHT,
				menuIndex0 == 4 ? 14738396 : 12106676, 8224634, 6052955, 0);
		String money = "" + emailMoney;
		GameUI.drawString(money, x0 + (FONT_WIDTH << 2) + 210, y0 + ((side - FONT_HEIGHT) >> 1), (byte) 1, 20);
		GameUI.drawButtons(5, GameView.SCREEN_WIDTH - GameView.getUiClip(805).getWidth() - 5, GameView.SCREEN_HEIGHT
				- GameView.getUiClip(815).getHeight());
	}

	/** OnShow_拍售物 */
	public void OnShow_Auction(String str) {
		// Each auction entry takes 2.5 font heights: two text lines plus half a line of gap. With
		// FONT_HEIGHT 16, h is 40.
		int x0 = 0, y0 = 0, h = (FONT_HEIGHT >> 1) * 5;
		Image uiclip2 = GameView.getUiClip(835);
		GameUI.fillRect(x0, y0, GameView.SCREEN_WIDTH, GameView.SCREEN_HEIGHT, 0xF5F5E3);
		int a = GameView.SCREEN_WIDTH / uiclip2.getWidth();
		if (GameView.SCREEN_WIDTH % uiclip2.getWidth() > 0)
			a++;
		int i;
		for (i = 0; i < a; i++)
			KUtils.drawImage(GameView.g, uiclip2, 0, 0, uiclip2.getWidth(), uiclip2.getHeight(), 3,
					(uiclip2.getWidth() * i + x0), y0, 20);
		// Only titles other than these two get the category tabs; menuIndex0 then selects the tab.
		if (!str.equals("拍卖物") && !str.equals("竞拍物")) {
			GameUI.drawString(str, (x0 + ((GameView.SCREEN_WIDTH - (FONT_WIDTH << 1)) >> 1)), y0
					+ ((uiclip2.getHeight() - FONT_HEIGHT) >> 1), (byte) 2, (byte) 1, 20);
			y0 += uiclip2.getHeight();
			x0 += FONT_WIDTH;
			y0 += (FONT_HEIGHT >> 1);
			// 分类标签
			GameUI.fillRoundRect(x0 - (FONT_WIDTH >> 1), y0, GameView.SCREEN_WIDTH - x0, FONT_HEIGHT, 8, 12222797);
			String[] aucmize = { "装备", "宠物", "其他" };
			for (i = 0; i < aucmize.length; i++) {
				String s = aucmize[i];
				int i1 = GameView.SCREEN_WIDTH / 3 * i + x0;
				GameUI.drawString(s, GameView.SCREEN_WIDTH / 6 - (FONT_WIDTH << 1) + i1, y0,
						i != menuIndex0 ? (byte) 1 : (byte) 6, 20);
			}
			y0 += (FONT_HEIGHT >> 1) * 3;
		} else { // 拍卖物/竞拍物
			GameUI.drawString(str, (x0 + ((GameView.SCREEN_WIDTH - FONT_WIDTH * 3) >> 1)), y0
					+ ((uiclip2.getHeight() - FONT_HEIGHT) >> 1), (byte) 2, (byte) 1, 20);
			y0 += uiclip2.getHeight();
			y0 += (FONT_HEIGHT >> 1);
		}
		// 标签
		if (aucTion_Num > 0 && menuIndex1 >= 0) {
			if (menuIndex1 == aucTion_Num) // 返回 
				GameUI.drawBagCursor(x0 + (FONT_WIDTH >> 1), GameView.SCREEN_HEIGHT - FONT_HEIGHT,
						GameView.SCREEN_WIDTH - x0 - 2 * FONT_WIDTH, FONT_HEIGHT);
			else
				GameUI.drawBagCursor(x0 + (FONT_WIDTH >> 1), menuIndex1 * h + y0, GameView.SCREEN_WIDTH - x0 - 2
						* FONT_WIDTH, FONT_HEIGHT << 1);
		}
		for (i = 0; i < aucTion_Num; i++) {
			// goods_Des_Auc must hold at least aucTion_Num rows.
			for (int j = 0; j < goods_Des_Auc[i].length; j++) {
				String s = goods_Des_Auc[i][j];
				byte b = FONT_WIDTH;
				GameUI.drawFaceString(s, x0 + (GameView.is427X320 ? b * 4 : b * 7), y0 + i * h + j * FONT_HEIGHT,
						(byte) 9, (byte) 1);
			}
		}
		//------- 标签(1/2  上一页  下一页)-------  
		GameUI.drawString(curSignPage + "/" + signPages + "页", (GameView.SCREEN_WIDTH >> 1), GameView.SCREEN_HEIGHT
				- FONT_HEIGHT, (byte) 1, 17);
		GameUI.drawString("上一页", (GameView.SCREEN_WIDTH >> 1) - (GameView.SCREEN_WIDTH >> 2), GameView.SCREEN_HEIGHT
				- FONT_HEIGHT, (byte) 1, 17);
		GameUI.drawString("下一页", (GameView.SCREEN_WIDTH >> 1) + (GameView.SCREEN_WIDTH >> 2), GameView.SCREEN_HEIGHT
				- FONT_HEIGHT, (byte) 1, 17);
		GameUI.drawButtons(-1, GameView.SCREEN_WIDTH - GameView.getUiClip(805).getWidth() - 5, GameView.SCREEN_HEIGHT
				- GameView.getUiClip(815).getHeight());
	}

	/** OnPointerPress_续费*/
	public void OnPointerPress_My_Renewal(int px, int py) {
		final Image img = GameView.getUiClip(835);
		int leftW = GameView.getUiClip(805).getWidth();
		int leftH = GameView.getUiClip(805).getHeight();
		int rightW = GameView.getUiClip(815).getWidth();
		int rightH = GameView.getUiClip(815).getHeight();
		// Taps on the left button are ignored on this screen.
		if (!KUtils.isInRect(px, py, 5, GameView.SCREEN_HEIGHT - leftH, leftW, leftH)) {
			if (KUtils.isInRect(px, py, GameView.SCREEN_WIDTH - 5 - rightW, GameView.SCREEN_HEIGHT - rightH, rightW,
					rightH)) {
				clearCuePo();
				// 返回
				gameView.gotoNormal();
			} else {
				// At most 4 rows are hit-tested, fewer when costInfo is shorter, and 4 when
				// costInfo is null.
				int maxCol = 4;
				if (costInfo != null)
					if (costInfo.length < 4)
						maxCol = costInfo.length;
					else
						maxCol = 4;
				int x = 0, y = 0;
				// a is the scroll offset that keeps menuIndex0 on the last visible row. With
				// menuIndex0 5 and maxCol 4, a is 2, so rows 2 to 5 are shown.
				int a = Math.max(0, menuIndex0 - maxCol + 1);
				y += img.getHeight() + FONT_HEIGHT;
				// costStr must not be null; each of its lines takes 30 px above the selectable
				// rows.
				y += costStr.length * 30;
				y += FONT_HEIGHT << 1;// 选处尺寸
				for (int i = 0; i < maxCol; i++) {
					if (KUtils.isInRect(px, py, x + (GameView.SCREEN_WIDTH >> 3), y + i * FONT_HEIGHT,
							GameView.SCREEN_WIDTH - (GameView.SCREEN_WIDTH >> 2), FONT_HEIGHT)) {
						// A second tap on the selected row sends a renewal using costID at the
						// cursor.
						if (menuIndex0 == i + a) {// 再点转至
							if (curItem != null)
								costObID = curItem.id;
							if (costID != null)
								send_Renewal(costObID, costID[menuIndex0]);// 发包
							return;
						} else
							menuIndex0 = (byte) (i + a);// 光标
					}
				}
			}

		}
	}

	/** OnKeyDown_续费*/
	public void OnKeyDown_Renewal(int scanCode) {

	}

	/** OnPointerPress_查看邮件  */
	public void OnPointerPress_View_eMail(int px, int py) {
		// This repeats the layout of OnShow_eMail step by step, so both must change together. side
		// is fixed at 32 here, while drawing uses what drawBagRect returns, so the hit boxes match
		// only while the two agree.
		int x0 = 0, y0 = 0;
		int wara = 42, side = 32;// 最大物品大 ,边长		
		Image uiclip2 = GameView.getUiClip(835);
		y0 += uiclip2.getHeight() + FONT_HEIGHT;
		x0 += FONT_WIDTH;
		y0 += (FONT_HEIGHT >> 1) * 3;// 发件人
		y0 += (FONT_HEIGHT >> 1) * 3;// 标题
		y0 += FONT_HEIGHT * 6;// 信件
		int leftW = GameView.getUiClip(805).getWidth();
		int leftH = GameView.getUiClip(805).getHeight();
		int rightW = GameView.getUiClip(815).getWidth();
		int rightH = GameView.getUiClip(815).getHeight();
		if (KUtils.isInRect(px, py, 5, GameView.SCREEN_HEIGHT - leftH, leftW, leftH)) {
			gameView.gameGui2Menu.gotoSecondMenu(IText.VIEW_MAIL_INFO, false, false, (byte) 93);
			// The snapshot goes in a fixed order: items, {title, name, text}, {id}, {money, type},
			// {cursor row, slot}.
			Vector<Object> nnb = new Vector<Object>();
			nnb.addElement(acc);
			nnb.addElement(new String[] { emailTitle, emailName, emailText });
			nnb.addElement(new long[] { emailID });
			nnb.addElement(new int[] { emailMoney, emailType });
			nnb.addElement(new byte[] { menuIndex0, menuIndex1, });
			gameView.gameGui2Menu.gotoSecondData(nnb);
		} else if (KUtils.isInRect(px, py, GameView.SCREEN_WIDTH - 5 - rightW, GameView.SCREEN_HEIGHT - rightH, rightW,
				rightH)) {
			// 返回
			clearCuePo();
			// Leaving clears the cursor and all mail fields before returning to the inbox.
			reset((byte) 0, (byte) 0, (byte) 0, (byte) 0);
			reset_eMail(0, "", "", "", null, 0);
			gameView.comUI.doBtn(IText.BIN_MAIL_RECV);

		} else if (KUtils.isInRect(px, py, x0 + FONT_WIDTH * 3 + 210, y0 + ((side - FONT_HEIGHT) >> 1), 168,
				FONT_HEIGHT)) {
			// A first tap only moves the cursor and a second tap on the same target sends the
			// request. Money is requested with type 0 and only when the amount is above zero.
			if (menuIndex0 == 4) {// 再点转至
				if (emailMoney > 0)
					send_Mail_Get_AcceSsory(emailID, (byte) 0, emailMoney);
			} else
				menuIndex0 = 4;// 光标
		} else {
			for (int i = 0; i < 4; i++) {
				// 物品 
				if (KUtils.isInRect(px, py, x0 + FONT_WIDTH * 3 + i * wara, y0, side, side)) {
					if (menuIndex0 == 3 && menuIndex1 == i) {
						// 再点转至 
						if (acc != null && menuIndex1 < acc.length && acc[menuIndex1] != null) {
							// With curItem null, the second tap opens the item popup and returns.
							// Only with curItem set does it send a type 1 claim with the item id.
							if (curItem == null) {
								clearCuePo(); // 提示 
								menuIndex0 = 3;
								menuIndex1 = (byte) i;
								// The popup is placed 42 px, one slot width, to the right of the
								// slot.
								gotoItem(menuIndex1 < acc.length && menuIndex0 == 3 ? acc[menuIndex1] : null, x0
										+ FONT_WIDTH * 3 + menuIndex1 * wara + 42, y0);
								return;
							} else
								send_Mail_Get_AcceSsory(emailID, (byte) 1, (acc[menuIndex1].id));
						} else
							clearCuePo(); // 提示 												
					} else {
						// 光标 
						clearCuePo(); // 提示	
						menuIndex0 = 3;
						menuIndex1 = (byte) i;
						gotoItem(acc != null && menuIndex1 < acc.length && menuIndex0 == 3 ? acc[menuIndex1] : null,
								x0 + FONT_WIDTH * 3 + menuIndex1 * wara + 42, y0);
						return;
					}
				}
			}
		}
	}

	/** OnKeyDown_查看邮件 */
	public void OnKeyDown_View_eMail(int scanCode) {

	}

	/** 绘人物面 */
	public int drawActro(int[] dtX, int[] dtY, int[] endX, int[] endY, String str) {
		int x0 = 0, y0 = 0;
		y0 += drawIcon_Title_Up(dtX, dtY, endX, endY, str);
		// 标签
		Image icon_Role = GameView.getUiClip(555);
		KUtils.drawImage(GameView.g, icon_Role, x0, y0, 20);
		// 形象
		gameView.drawActorShow((icon_Role.getWidth() >> 1) + x0 - GameView.role.width, (icon_Role.getHeight() >> 1)
				+ y0 - GameView.role.height, 0, new byte[] { GameView.role.race, GameView.role.sex, GameView.role.job });
		// 底框 
		String[] temp = new String[] { GameView.role.name, IText.ROLEPARE[1][(GameView.role.sex + 1)],
				"" + (int) GameView.role.lv, IText.JOB[GameView.role.sex][GameView.role.job], "" + GameView.role.readId,
				IText.ROLEPARE[0][(GameView.role.race + 1)],
				GameView.role.hp_cur + "/" + GameView.role.hp_max,
				GameView.role.mp_cur + "/" + GameView.role.mp_max, };
		for (int i = 0; i < gameView.lz.pro_1.length; i++) {
			// Two columns, each a third of the screen wide, starting 10/8 of the portrait width
			// in; i >> 1 picks the row.
			int x1 = (icon_Role.getWidth() >> 3) * 10 + x0 + (i % 2) * (GameView.SCREEN_WIDTH / 3);
			int y1 = y0 + (i >> 1) * (gameView.lz.pro_1[i].getHeight());
			KUtils.drawImage(GameView.g, gameView.lz.pro_1[i], x1, y1, 20);
			if (temp[i] != null) {
				GameUI.drawFaceString(temp[i], x1 + ((gameView.lz.pro_1[i].getWidth() >> 1) * 3),
						y1 + ((gameView.lz.pro_1[i].getHeight() - FONT_HEIGHT) >> 1), (byte) 9, (byte) 1);// 描述信息
			}
		}
		// The returned y lies 9/8 of the portrait height below the panel top, where the separator
		// goes.
		y0 += (icon_Role.getHeight() >> 3) * 9;
		Image space = GameView.getUiClip(865);
		if (space != null) {
			KUtils.drawImage(GameView.g, space, (GameView.SCREEN_WIDTH - space.getWidth() >> 1) + x0, y0, 20);
		}
		return y0;

	}

	/** 绘宠物面 */
	public int drawPet(int[] dtX, int[] dtY, int[] endX, int[] endY) {
		int x0 = 0, y0 = 0;
		y0 += drawIcon_Title_Up_Pet(dtX, dtY, endX, endY);
		// 标签
		KUtils.drawImage(GameView.g, GameView.getUiClip(555), x0, y0, 20);
		// The pet, battle flag and lock are drawn only when an actor exists for petIndex. The lock
		// sits just left of the flag.
		AniManage.Actor tmp = gameView.getAniEnemy(petIndex);
		if (tmp != null) {
			Image img1 = GameView.getUiClip(petInWar ? 625 : 665);// 出战标 
			if (isLockPet) {
				Image lock = GameView.getUiClip(1165);
				KUtils.drawImage(GameView.g, lock, GameView.getUiClip(555).getWidth() - lock.getWidth()
						- img1.getWidth() + x0, (lock.getHeight() / 2) + y0, 20);
			}
			KUtils.drawImage(GameView.g, img1, GameView.getUiClip(555).getWidth() - img1.getWidth() + x0,
					(img1.getHeight() / 2) + y0, 20);
			tmp.OnShow((GameView.getUiClip(555).getWidth() >> 1) + x0,
					(GameView.getUiClip(555).getHeight() >> 2) * 4 + y0 - 4, gameView.status[2], false);
			// The animation advances one frame on every paint.
			tmp.nextFrame(gameView.status[2]);
		}
		String temp1 = null;
		// Values other than 0, 1 and 2 leave temp1 null.
		switch (petIsBaby) {
		case 0:
			temp1 = GameUI.getColorStr((byte) 1) + "野生";
			break;
		case 1:
			temp1 = GameUI.getColorStr((byte) 6) + "宝宝";
			break;
		case 2:
			temp1 = GameUI.getColorStr((byte) 6) + "二代";
			break;
		}
		GameUI.drawColorString(temp1, (FONT_WIDTH >> 1) + x0, y0, (byte) -1, 20);
		// temp[5] is never set, so slot 5 of pet_1 draws the star rating instead of text.
		String[] temp = new String[7];
		// 名 , 
		temp[0] = petName;
		temp[1] = petSex == 0 ? "雌" : "雄";
		temp[2] = petLv + "";
		temp[3] = petLoyalty + "";// 忠诚非饱
		temp[4] = petHp + "/" + petMaxHp;
		temp[6] = petMp + "/" + petMaxMp;
		// 宠物
		Image star1 = GameView.getUiClip(645);// 空星
		Image star2 = GameView.getUiClip(655);// 实星
		byte starNum = (byte) (petStar >> 1);// 整星
		// petStar counts half stars: starNum is the number of whole stars and starNum1 the slot
		// that gets one more left half. With petStar 5, starNum is 2 and starNum1 is 1 + 1 = 2, so
		// the third star is half filled. With an even value such as 4, starNum1 is 1, which only
		// redraws the left half of a star that is already full.
		byte starNum1 = (byte) (petStar % 2 + (starNum - 1));
		for (int i = 0; i < gameView.lz.pet_1.length; i++) {
			int x = (GameView.getUiClip(555).getWidth() >> 3) * 10 + x0 + (i % 2) * (GameView.SCREEN_WIDTH / 3);
			int y = y0 + (i >> 1) * (gameView.lz.pet_1[i].getHeight());
			KUtils.drawImage(GameView.g, gameView.lz.pet_1[i], x, y, 20);
			if (temp[i] == null) {
				int num = 0;
				for (num = 0; num < 5; num++) {
					// Each star is drawn in two halves: the left half at x and a second draw with
					// transform 2 one image width to the right. Stars are spaced 4 image widths
					// apart.
					KUtils.drawImage(
							GameView.g,
							star1,
							x + ((gameView.lz.pet_1[i].getWidth() >> 1) * 3) + star1.getWidth() * 4 * num,
							y + ((gameView.lz.pet_1[i].getHeight() - star1.getHeight()) >> 1), 20);
					KUtils.drawImage(
							GameView.g,
							star1,
							0,
							0,
							star1.getWidth(),
							star1.getHeight(),
							2,
							x + ((gameView.lz.pet_1[i].getWidth() >> 1) * 3) + star1.getWidth() * 4 * num
									+ star1.getWidth(), y + ((gameView.lz.pet_1[i].getHeight() - star1.getHeight()) >> 1),
							20);
				}
				if (petStar > 0) {
					for (num = 0; num < starNum; num++) {
						KUtils.drawImage(
								GameView.g,
								star2,
								x + ((gameView.lz.pet_1[i].getWidth() >> 1) * 3) + star2.getWidth() * 4 * num,
								y + ((gameView.lz.pet_1[i].getHeight() - star2.getHeight()) >> 1), 20);
						KUtils.drawImage(
								GameView.g,
								star2,
								0,
								0,
								star2.getWidth(),
								star2.getHeight(),
								2,
								x + ((gameView.lz.pet_1[i].getWidth() >> 1) * 3) + star2.getWidth() * 4 * num
										+ star2.getWidth(),
								y + ((gameView.lz.pet_1[i].getHeight() - star2.getHeight()) >> 1), 20);

					}
					KUtils.drawImage(
							GameView.g,
							star2,
							x + ((gameView.lz.pet_1[i].getWidth() >> 1) * 3) + star2.getWidth() * 4 * starNum1,
							y + ((gameView.lz.pet_1[i].getHeight() - star2.getHeight()) >> 1), 20);
				}
			} else
				// 描述信息 
				GameUI.drawString(
						temp[i],
						x + ((gameView.lz.pet_1[i].getWidth() >> 1) * 3),
						y + ((gameView.lz.pet_1[i].getHeight() - FONT_HEIGHT) >> 1),
						(byte) 1,
						20);

		}
		y0 += (GameView.getUiClip(555).getHeight() >> 3) * 9;
		KUtils.drawImage(GameView.g, GameView.getUiClip(865), (GameView.SCREEN_WIDTH - GameView.getUiClip(865)
				.getWidth() >> 1) + x0, y0, 20);
		return y0;
	}
}
