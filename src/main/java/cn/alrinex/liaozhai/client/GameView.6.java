package cn.alrinex.liaozhai.client;

import javax.microedition.lcdui.Canvas;

public class GameView extends Canvas implements Runnable, IConst, ImgIndex,IGs {

	public static GameApp gameApp = null;

	public static int SCREEN_WIDTH, SCREEN_HEIGHT;
	public static byte gameState = -1;  
	public static boolean isWar = false, isCG = false;
	public SpecialUI speUI;
	public static GameRole role;
	public GameChat gameChat;
	public GameChatFace gameFace;
	public GameMission gameMission;
	public GameWorldMap worldMap;
	public GameDragged gameDragged;
	public GameGuiList gameGuiList;
	public GameGuiGird gameGuiGird;
	public ComUI comUI;
	public GameObjectComUI comUIob;
	public GameGuiObjectInfo gameGuiOb;
	public GameGui2Menu gameGui2Menu; 
	public GameGui2MenuCopy gameGui2MenuCopy; 
	public GameTis gameGuiTis;
	public GameGuiCue gameGuiCue;
	public GameGuiPouPo gameGuiPoupo;
	public GameWar gameWar;
	public boolean isGuide;
	public byte guideStep,guideType;
	public GameGuiNotice gameGuiNotice ;
	
	public int onHookTime;
	public boolean isOnHook,isOpenLoading;
	public GameGuiSetNum gameGuiSetNum;
	String loadStr;
	String gameTips;
	/**
	 * Draws one frame. Screen coordinates are refreshed first so every drawing below uses the
	 * current SCREEN_WIDTH and SCREEN_HEIGHT.
	 */
	public void OnShow() { 
		setScreenXY();
		// 显示Loading页面
		if (isOpenLoading) {
			OnShow_Waiting();
			GameUI
					.drawString(
							loadStr,
							0,
							SCREEN_HEIGHT - FONT_HEIGHT, (byte) 3,
							20);
				// Centers the trimmed tip text horizontally, two font heights above the bottom
				// edge, one line above loadStr. For example, width 240 and text width 100 give x =
				// 70.
				GameUI.drawString(gameTips.trim(),
						(SCREEN_WIDTH - FONT.stringWidth(gameTips
								.trim())) >> 1, SCREEN_HEIGHT
								- (FONT_HEIGHT << 1), (byte) 2,
						20);
			
		} else {
			// Any state with no case, including the initial -1, draws nothing here, but the
			// overlays after the switch are still drawn.
			switch (gameState) {
			case 1:
				OnShow_Logo();
				break;
			case 2:
				OnShow_MusicSet();
				break;
			case 3:
				OnShow_MainMenu_N5800();
				break;
			case 4:
				// A client value of "0" selects the N5800 layout; any other value selects the UC
				// one.
				if (gameApp.getDifClient().equals("0"))
					OnShow_LayeredMenu_N5800();
				else
					OnShow_LayeredMenu_UC();
				break;
			case 5:
				OnShow_Option("游戏设置");
				break;
			case 6:
			case 7:
				OnShow_SeverList();
				break;
			case 8:
				OnShow_SelectRole();
				break;
			case 9:
				OnShow_CreateRole();
				break;
			case 11:
				OnShow_Game_About("关于游戏");
				break; 
			case 15:
				speUI.OnShow_Vip("VIP");
				break; 
			case 19:
				comUIob.OnShow(false);
				break;
			case 20:
			case 26:
				OnShow_Normal(); 
				break;
			case 21:
				gameWar.OnShow(isGuide, guideStep,guideType);
				break; 
			case 22:
				comUI.OnShow(true);
				break;
			case 23:
				// The menu is drawn after the normal scene so it sits on top of it.
				OnShow_Normal();
				comUI.OnShow_Menu_N5800(); 
				break;
			case 24:
				gameMission.OnShow_Mission_Ma(isGuide, guideStep, guideType);
				break;
			case 25:
				speUI.OnShow_Flue(gameDragged.dtX, gameDragged.dtY, gameDragged.endX, gameDragged.endY,
								"流量查看");
				break;
			case 27:
				speUI.OnShow_System_Set(gameDragged.dtX, gameDragged.dtY,
						gameDragged.endX, gameDragged.endY, "系统设置");
				break;
			case 29:
				speUI.OnShow_Shop("商店", 1);
				break;
			case 30:
				speUI.OnShow_Shop("商店", 0);
				break; 
			case 31:
				speUI.OnShow_Trade("交易");
				break;
			case 32:
				speUI.OnShow_Gang_War_Score();
				break;
			case 33:
				speUI.OnShow_Gang_Skil_List("帮派守护");
				break;
			case 34:
				speUI.OnShow_Gang_Skil_List("帮派技能列表");
				break;
			case 35:
				speUI.OnShow_Gang_Info(gameDragged.dtX, gameDragged.dtY,
						gameDragged.endX, gameDragged.endY, "帮派信息");
				break;
			case 36:
				speUI.OnShow_Gang_Approval(gameDragged.dtX, gameDragged.dtY,
						gameDragged.endX, gameDragged.endY, "审批");
				break;
			case 37:
				speUI.OnShow_Gang_Approval(gameDragged.dtX, gameDragged.dtY,
						gameDragged.endX, gameDragged.endY, "帮派成员");
				break;
			case 38:
				speUI.OnShow_Gang_Skil_List("我的帮派技能");
				break;
			case 39:
				speUI.OnShow_Gang_List("帮派列表");
				break;
			case 40: 
				speUI.OnShow_Challenge_List("擂台列表");
				break;
			case 50:
				speUI.OnShow_Shop_Pet("宠物池");
				break;
			case 51:
				speUI.OnShow_SubStitute("替身宝宝");
				break;
			case 52:
				speUI.OnShow_Storage_Pet(new String[] { "领取宠物", "寄养宠物" });
				break;
			case 53:
				speUI.OnShow_Artifice("炼化");
				break;
			case 54:
				speUI.OnShow_Artifice("繁殖");
				break;
			case 60:
				speUI.OnShow_Des(gameDragged.dtX, gameDragged.dtY,
						gameDragged.endX, gameDragged.endY, "人物称号");
				break;
			case 61:
				speUI.OnShow_Ach(gameDragged.dtX, gameDragged.dtY,
						gameDragged.endX, gameDragged.endY, "人物成就");
				break;
			case 62:
				speUI.OnShow_Production(gameDragged.dtX, gameDragged.dtY,
						gameDragged.endX, gameDragged.endY, "人物生产");
				break;
			case 63:
				speUI.OnShow_Life(gameDragged.dtX, gameDragged.dtY,
						gameDragged.endX, gameDragged.endY, "人物生活");
				break;
			case 64:
				speUI.OnShow_My_Formula();
				break;
			case 69:
				speUI.OnShow_Ranking("排行榜");
				break;
			case 71:
				// The battle, if one is running, is drawn under the chat message view.
				if(isWar){
					gameWar.OnShow(isGuide, guideStep,guideType);
				}
				gameChat.OnShowChatMsg_Ma_N5800(gameChat.maxRow);
				break; 
			case 79:
				speUI.OnShow_Actor_Info_View("角色信息");
				break;
			case 80:
				speUI.OnShow_Grade_Pet(gameDragged.dtX, gameDragged.dtY,
						gameDragged.endX, gameDragged.endY);
				break;
			case 81:
				speUI.OnShow_Info_Pet(gameDragged.dtX, gameDragged.dtY,
						gameDragged.endX, gameDragged.endY);
				break;
			case 82:
				speUI.OnShow_Configuration_Pet(gameDragged.dtX, gameDragged.dtY,
						gameDragged.endX, gameDragged.endY);
				break;
			case 83:
				speUI.OnShow_Configuration(gameDragged.dtX, gameDragged.dtY,
						gameDragged.endX, gameDragged.endY, "人物配点",isGuide,guideStep,guideType);
				break;
			case 84:
				speUI.OnShow_Package_N5800(gameDragged.dtX, gameDragged.dtY,
						gameDragged.endX, gameDragged.endY, "人物背包",isGuide,guideStep,guideType);
				break;
			case 85:
				speUI.OnShow_Property(gameDragged.dtX, gameDragged.dtY,
						gameDragged.endX, gameDragged.endY, "人物属性");
				break;
			case 86:
				speUI.OnShow_Item_Info();
				break;
			case 87:
				speUI.OnShow_Actor_Info(gameDragged.dtX, gameDragged.dtY,
						gameDragged.endX, gameDragged.endY, "人物信息");
				break;
			case 88:
				speUI.OnShow_Actor_Status(gameDragged.dtX, gameDragged.dtY,
						gameDragged.endX, gameDragged.endY, "人物状态");
				break;
			case 89:
				speUI.OnShow_Mount_Info("骑乘信息");
				break;
			case 90:
			case 93:
				// States 90 and 93 share one screen and differ only in the title.
				speUI.OnShow_eMail(gameState == 90 ? "发邮件" : "查看邮件");
				break;
			case 101:
				speUI.OnShow_Skill_Tree(gameDragged.dtX, gameDragged.dtY,
						gameDragged.endX, gameDragged.endY, "人物技能",isGuide,guideStep,guideType);
				break;
			case 102:
				worldMap.OnShow_WorldMap();
				break;
			case 103:
				speUI.OnShow_My_Pawn("当铺");
				break;
			case 104:
				speUI.OnShow_My_Bank("钱庄");
				break;
			case 105:
				speUI.OnShow_My_Refine(new String[] { "添加装备",
						"添加精炼石", "添加精炼符" });
				break;
			case 106:
				speUI.OnShow_My_Refine(new String[] { "添加装备",
						"添加鉴定符", "添加幸运符" });
				break;
			case 107:
				speUI.OnShow_My_Refine(new String[] { "添加装备",
						"添加金刚钻", "添加幸运符" });
				break;
			case 108:
				speUI.OnShow_My_Refine(new String[] { "添加装备",
						"添加强化石", "添加保护符" });
				break;
			case 109:
				speUI.OnShow_My_Refine(new String[] { "添加装备",
						"添加宝石", "添加镶嵌符" });
				break;
			case 110:
				speUI.OnShow_My_Refine(new String[] { "添加精炼石",
						"添加精炼石", "添加幸运符" });
				break;
			case 111:
				speUI.OnShow_My_Refine(new String[] { "添加强化石",
						"添加强化石", "添加幸运符" });
				break;
			case 112:
				speUI.OnShow_My_Refine(new String[] { "添加宝石",
						"添加宝石", "添加幸运符" });
				break;
			case 113:
				speUI.OnShow_My_Refine(new String[] { "添加装备",
						null, "添加摘除符" });
				break;
			case 114:
				speUI.OnShow_My_Refine(new String[] { "人物装备生产材料",
						"宠物装备生产材料", "强化改良生产材料" });
				break;
			case 115:
				speUI.OnShow_My_Refine(new String[] { "添加神兵",
						"添加鸿蒙石", "添加保底符" });
				break;
			case 116:
				speUI.OnShow_Lock_Open_Set("加锁密码设置");
				break;
			case 117:
				speUI.OnShow_My_Lock_Open_Set_Item("物品加锁/解锁");
				break;
			case 118:
				speUI.OnShow_My_Lock_Open_Set_Pet("宠物加锁/解锁");
				break;
			case 119:
				speUI.OnShow_Special_Repair("耐久加持",
						new String[] { "添加装备", "添加光芒石" });
				break; 
			case 120: 
				speUI.OnShow_Auction(speUI.types_Auc==1?"拍卖物":"竞拍物");
				break;
			case 121: 
				speUI.OnShow_Auction("购买");
				break;
			case 122:
				speUI.OnShow_Item_Renewal("道具续费");
				break;
			case 123:
				speUI.OnShow_Market("商场", gameDragged.dtX,
						gameDragged.dtY, gameDragged.endX,
						gameDragged.endY);
				break; 
			case 125:
				speUI.OnShow_Bill_Channal("充值中心");
				break;
			case 126:
				speUI.OnShow_Bill_Card_Value_List("充值卡");
				break;
			case 127:
				speUI.OnShow_Special_Repair("特殊修理",
						new String[] { "添加装备", "添加陨铁" });
				break; 
			}
			// Overlays are drawn after the state screen in a fixed order, and each later one
			// covers the earlier ones. Reordering them changes what sits on top. Each is skipped
			// while null.
			if (gameChat != null) 
				gameChat.drawChatBoxInfo(0, SCREEN_HEIGHT, SCREEN_WIDTH,
						SYSTEM_SET[0][3] == 0);
			if (gameChat != null) {
				// The horn line is drawn at 3/16 of the height and the GM line at 12/16. For
				// example, height 320 gives y = 60 and y = 240.
				gameChat.drawChatHorn(0, (SCREEN_HEIGHT >> 4) * 3,
						SCREEN_WIDTH,true);
				gameChat.drawChatGm(0, (SCREEN_HEIGHT >> 4) * 12,
						SCREEN_WIDTH,true);
			}
			drawCG(isCG);
			if (gameGuiTis != null)
				gameGuiTis.draw_Tis();
			if (gameGuiGird != null)
				gameGuiGird.draw_Gird();
			if (gameGuiPoupo != null)
				gameGuiPoupo.drawCurPo();
			if (gameGuiList != null)
				gameGuiList.draw_List();
			if (gameGui2Menu != null)
				gameGui2Menu.drawSecondMenu();
			if (gameGui2MenuCopy != null)
				gameGui2MenuCopy.drawSecondMenu();
			if (gameGuiOb != null)
				gameGuiOb.draw_ViewInfo();
			if (gameFace != null)
				gameFace.OnShow_Face();
			if (gameGuiSetNum != null)
				gameGuiSetNum.drawSetNum();
			if(gameGuiNotice != null)
				gameGuiNotice.drawNotice();
			if(gameGuiCue != null)
				gameGuiCue.drawCue();
			if (role != null) {
				// The dice is always drawn at screen center. Then either the level-up animation or
				// the last dice result is drawn over it, never both.
				role.drawDice_normal(SCREEN_WIDTH >> 1,
						SCREEN_HEIGHT >> 1);
				if(role.isAni){
					role.drawRoleLvup();
				}else
					role.drawLastDice_normal(SCREEN_WIDTH >> 1, SCREEN_HEIGHT >> 1);
			}
			if(isOnHook){
				// Remaining seconds are shown as whole minutes rounded up, so 61 s shows 2 and 120
				// s shows 2. The x value centers a span of 12 character widths.
				GameUI.drawString("剩余挂机时间:"+(onHookTime / 60  + (onHookTime % 60 > 0? 1:0) )+"分钟" ,(GameView.SCREEN_WIDTH-FONT_WIDTH*12)>>1, GameView.SCREEN_HEIGHT>>2, (byte) 1, (byte) 2, 20);
			}
		}
		
	}
}
