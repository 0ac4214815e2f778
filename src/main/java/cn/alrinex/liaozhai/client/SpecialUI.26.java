package cn.alrinex.liaozhai.client;
import cn.alrinex.pgup.client.Message;

import java.util.Vector;
import javax.microedition.lcdui.Image;

public class SpecialUI implements IConst {

  private static byte rangeMin_UD;

  /** 面板当前光标位置{包内物品，附件，} */
  public byte menuIndex0, menuIndex1, menuIndex3;
  public byte menuIndex;

  /** 面板编辑状态 */
  public boolean isOpenBag;

  /***************************** 装备面板场景 ***************************/

  private GameItem[][] items;

  public GameItem curItem;

  /***************************** 物品面板界面 ***************************/
  String[] itemInfo;
  String signStr;

  byte itemPage, itemPages;

  /***************************** 商店界面 ***************************/

  public Vector shopItems;//商城具体物品对象

  public GameItem[][] tradeItem;
  private long tradeId;
  private int[] tradeMoney;
  private int contribute; //贡献度
  private String due;
  private String tradeName;
  private boolean[] tradeLocked;

  private byte gridNum;

  /** 用于标记背包可放尺寸数目 */
  private byte gridNum_Package;

  /** 用于记录按钮方向 */
  private byte isPressType;

  //背包框isLock[0]，背包条isLock[1]，仓库框isLock[2]，仓库条isLock[3]-0，1，0，1
  private byte[] isLock;

  public Vector packageItems; // 仅用到每个道具物品的部分属性
  public Vector bagItems;
  private Vector market;

  /***************************** 邮件场景 ***************************/
  GameView gameView;
  public String emailTitle;
  public String emailName;
  public String emailText;
  public byte emailType; //0 系统，1私人
  public long emailID;
  public GameItem[] acc;
  public byte accSize;
  public int emailMoney;

  private String petName;
	
	
  public void recv_Pet_List(Message msg) {
    Vector petList = new Vector();
    //获取个数
    byte num = msg.getByte();

    if (num > 0) {
      // One column of names, in the same order as petList.
      String[][] petInfo = new String[1][num];
      for (int i = 0; i < num; i++) {
        long petID = msg.getLong();
        String petName = msg.getString();
        GameActor pet = new GameActor(gameView, (byte) 3);
        pet.readId = petID;
        pet.name = petName;
        petInfo[0][i] = pet.name;
        petList.addElement(pet);
      }
      Vector nnd = new Vector();
      // The list menu receives curItem first and the pet list second.
      nnd.addElement(curItem);
      nnd.addElement(petList);
      String listName[] = {
              "宠物列表"};
      gameView.gameGuiList.gotoListMenu(listName, petInfo, (byte) 2, false, nnd);
    } else {
      gameView.gameGuiCue.gotoCue("您没有携带宠物!", (byte) 0);
    }
  }

  public void recv_Trade_Opertion(Message msg) {
    final byte SHOP_HOR = 10;
    byte type = msg.getByte();
    long roleID;
    long id;
    byte nums;
    int i;
    short icon;
    String info;
    byte color;
    byte useState;
    byte de = 0;
    long withID;
    switch (type) {
      case 0: //添加交易物品
        roleID = msg.getLong();
        id = msg.getLong();
        nums = msg.getByte();
        icon = msg.getShort();
        info = msg.getString();
        color = msg.getByte();
        withID = msg.getLong();
        useState=0;
        // A roleID equal to the player's own readId selects side 0 of tradeItem, tradeMoney and
        // tradeLocked; any other roleID selects side 1.
        if (roleID == GameView.role.readId) {
        	for (i = 0; i < tradeItem[0].length; i++) {
        		if (tradeItem[0][i] == null) {
        			tradeItem[0][i] = new GameItem(id, (byte) 92, icon, nums, info, color, de, useState, de, de,withID);
        			break;
        		}
        	}
        	if (isOpenBag) {
        		for (i = 0; i < bagItems.size(); i++) {
        			GameItem tmp = (GameItem) bagItems.elementAt(i);
        			if (tmp.id == id) {
        				// Offering the whole stack or more removes the entry from the list; a
        				// smaller amount only lowers its count, e.g. 5 held and 2 offered leaves
        				// 3.
        				if (nums >= tmp.num) {
        					bagItems.removeElement(tmp);
        				} else {
        					tmp.num -= nums;
        				}
        				break;
        			}
        		}
        	} else {
        		for (i = 0; i < packageItems.size(); i++) {
        			GameItem tmp = (GameItem) packageItems.elementAt(i);
        			if (tmp.id == id) {
        				if (nums >= tmp.num) {
        					packageItems.removeElement(tmp);
        				} else {
        					tmp.num -= nums;
        				}
        				break;
        			}
        		}
        	}
        	clearCuePo();
        	int x = 0;
        	int y = 0;
        	y += GameView.getUiClip(835).getHeight();
        	y += (FONT_HEIGHT >> 1) + FONT_HEIGHT;
        	x += FONT_WIDTH;
        	y += 42;
        	// Trade grid rows start at menuIndex1 2 and use 10 columns, e.g. menuIndex1 3 and
        	// menuIndex0 4 give index 14; upDataCuePo_Shop uses 8 columns on 427X320.
        	int index = (menuIndex1 - 2) * SHOP_HOR + menuIndex0;
        	if(isOpenBag){
        	    upDataCuePo_Bag();
        	}else{
        		if (index < packageItems.size()) {
        			GameItem item = (GameItem) packageItems.elementAt(index);
        			byte menuIndex0 = this.menuIndex0;
        			// The local copy shadows the field; cells are 42 pixels wide, 37 on 427X320.
        			int x0 = x + (42-(GameView.is427X320?5:0)) * menuIndex0;
        			int y0 = (FONT_HEIGHT >> 1) * 3 + y + FONT_HEIGHT + (menuIndex1 - 2) * 42;
        			gotoItem(item, x0 + 36, y0 + 36);
        		}
        	}
        } else {
        	for (i = 0; i < tradeItem[1].length; i++) {
        		if (tradeItem[1][i] == null) {
        			// The other side's item is built without a withID argument.
        			tradeItem[1][i] = new GameItem(id, (byte) 92, icon, nums, info, color, de, useState, de, de);
        			break;
        		}
        	} 
        }
        break;
      case 1: //移除交易物品
        roleID = msg.getLong();
        id = msg.getLong();
        nums = msg.getByte();
        byte pos = msg.getByte();
        clearCuePo();
        boolean isNewOb = true;
        if (roleID == GameView.role.readId) {
           // A returned item merges into a stack with the same id; a new entry is only added when
           // the trade slot's withID is 0.
           for (i = 0; i < packageItems.size(); i++) {
              GameItem tmp = (GameItem) packageItems.elementAt(i);
              if (tmp.id == id) {
                 if (tmp.num >= 1) {
                    tmp.num += nums;
                 }
                 isNewOb = false;
                 break;
              }
           }
           if(isNewOb){
        	   // pos must index a filled slot here, because withID is read without a null check.
        	   if( tradeItem[0][pos].withID == 0)
        		   packageItems.addElement(tradeItem[0][pos]);
           }
           // Only slot pos is cleared, and only when both id and count match the message.
           for (i = 0; i < tradeItem[0].length; i++) {
             if (tradeItem[0][pos] != null && tradeItem[0][pos].id == id && tradeItem[0][pos].num == nums) {
              tradeItem[0][pos] = null;
              break;
             }
           }
        } else {
           for (i = 0; i < tradeItem[1].length; i++) {
              if (tradeItem[1][pos] != null && tradeItem[1][pos].id == id && tradeItem[1][pos].num == nums) {
                 tradeItem[1][pos] = null;
                 break;
              }
           }
        }
        break;
      case 2: //交易金额
        roleID = msg.getLong();
        if (roleID == GameView.role.readId) {
          // The amount replaces the earlier value rather than adding to it.
          tradeMoney[0] = msg.getInt();
        } else {
          tradeMoney[1] = msg.getInt();
        }
        break;
      case 3: //更新交易锁
        roleID = msg.getLong();
        if (roleID == GameView.role.readId) {
          // Locks are only ever set here; they are cleared when close nulls tradeLocked.
          tradeLocked[0] = true;
        } else {
          tradeLocked[1] = true;
        }
        break;
      case 4: //交易结果，提示后继续关闭交易
        byte resule = msg.getByte();
        String temp = null;
        // Results -1 and 0 both read as a finished trade; any code not listed leaves temp null
        // when it is passed to gotoCue.
        switch (resule) {
          case -1:
            temp = "交易完成";
            break;
          case 0:
            temp = "交易完成";
            break;
          case 1:
            temp = "交易失败";
            break;
          case 2:
            temp = "交易物品不符";
            break;
          case 3:
            temp = "您的背包空间不足";
            break;
          case 4:
            temp = "对方背包空间不足";
            break;
          default:
            break;
        }
        gameView.gameGuiCue.gotoCue(temp, (byte) 0);
      // Case 4 has no break, so after the result cue is shown it runs the same teardown as case 5
      // and closes the trade.
      case 5: //关闭交易
        gameView.gameGuiOb = new GameGuiObjectInfo(gameView);
        gameView.gameGuiGird = new GameGuiGird(gameView);
        gameView.gameGuiList = new GameGuiList(gameView);
        gameView.gameGuiSetNum = new GameGuiSetNum(gameView);
        gameView.gameGuiPoupo = new GameGuiPouPo(gameView);
        gameView.gameGuiCue = new GameGuiCue(gameView);
        gameView.gameGui2Menu = new GameGui2Menu(gameView);
        gameView.gameGui2MenuCopy = new GameGui2MenuCopy(gameView);
        // Trade state is nulled on close, so later readers of tradeItem must check for null, as
        // recv_Bag_Open does.
        tradeId = 0;
        tradeName = null;
        tradeMoney = null;
        tradeLocked = null;
        tradeItem = null;
        clearCuePo();
        reset((byte) 0, (byte) 0, (byte) 0, (byte) 0);
        gameView.gotoNormal();
        break;
    }
}
  /**
   * 邮件-回复邮件
   * @param msg
   */
  public void recv_Mail_Reply(Message msg) {
     emailID = msg.getLong();
     emailName = msg.getString();
     reset_eMail(emailID, "", emailName, "", null, 0);
     gameView.OnSwitch((byte) 90);
  }


  //发送好友列表显示请求
  public void send_Friends_Pop_List() {
		gameView.gotoCG();
		Message msg = new Message(10199);
		GameView.gameApp.sendMessage(msg);
  }


  /**
   * 显示好友列表
   * @param msg
   */
  public void recv_Friends_Pos_List(Message msg) {
     //获取个数
     Vector messages = new Vector();
     byte numa = msg.getByte();
     if (numa > 0) {
        String[][] info = new String[1][numa];
        for (int i = 0; i < numa; i++) {
           long id = msg.getLong();
           String Name = msg.getString();
           GameActor friend = new GameActor(gameView, (byte) 1);
           friend.readId = id;
           friend.name = Name;
           info[0][i] = friend.name;
           messages.addElement(friend);
        }
        Vector nnd = new Vector();
        nnd.addElement(messages);
        String listName[] = {
           "好友列表"};
        gameView.gameGuiList.gotoListMenu(listName, info, (byte) 10, false, nnd);
     } else {
        gameView.gameGuiCue.gotoCue("當前你沒有好友!", (byte) 0);
     }
  }

  /**
   * 邮件-提取附件:状态
   * @param msg
   */
  public void recv_Mail_Get_Acc(Message msg) {
     byte type = msg.getByte();
     long id = 0; //物品ID
     if (type == 1) {
        id = msg.getLong(); //物品ID
     } else if (type == 0) {
        emailMoney = 0;
     }
     for (int i = 0; i < accSize; i++) {
        if (acc[i] != null && acc[i].id == id) {
           acc[i] = null;
           clearCuePo();
           break;
        }
     }
  }

  /**
   * 邮件-查看邮件
   * @param msg
   */
  public void recv_E_Mail_View(Message msg) {
    // Runs before the reads so the fields read below overwrite whatever it set.
    reset_eMail(0, "", "", "", null, 0);
    emailType = msg.getByte(); //0 系统，1私人 
    emailID = msg.getLong();
    emailTitle = msg.getString();
    emailName = msg.getString();
    emailText = msg.getString();
    accSize = msg.getByte();
    acc = new GameItem[accSize];
    // Attachment fields are read in message order: id, count, icon, text, color.
    for (int i = 0; i < accSize; i++) {
      acc[i] = new GameItem();
      acc[i].id = msg.getLong();
      acc[i].num = msg.getByte();
      acc[i].iconIndex = msg.getShort();
      acc[i].des = msg.getString();
      acc[i].color = msg.getByte();      
    }
    emailMoney = msg.getInt();
    gameView.OnSwitch((byte) 93);
  }

  /**
   * 物品-获取物品信息
   * @param msg
   */
  public void recv_Item_Info(Message msg) {
    signStr = msg.getString();
    itemInfo = GameUI.strSplit(msg.getString(), GameView.SCREEN_WIDTH >> 1);
    itemPage = 1;
    // Page count is the ceiling of lines over 8, e.g. 17 lines give 2 + 1 = 3 pages and 16 give 2.
    itemPages = (byte) ((itemInfo.length >> 3) + (itemInfo.length % 8 == 0 ? 0 : 1));
    gameView.gameGuiOb.gotoView(signStr, itemInfo, itemPage, itemPages);
  }

  /**
   * 商店-商品信息
   * @param msg
   */
  public void recv_Shop_Info(Message msg) {
    shopItems = new Vector();
    reset((byte) 0, (byte) 0, (byte) 0, (byte) 0);
    // Masking reads the count as unsigned, 0 to 255.
    int num = msg.getByte() & 0xff;
    for (int i = 0; i < num; i++) {
        short id = msg.getShort();
        byte nums = 0;
        short icon = msg.getShort();
        String info = msg.getString();
        byte color = msg.getByte();
        shopItems.addElement(new GameItem(id, (byte) 93,icon, nums, info, color, (byte) 0, (byte) 0, (byte) 0, (byte) 0));
    }
   gameView.OnSwitch((byte) 30);
  }
  /**
   * 帮贡商店-购买后更新贡献度
   */
  public void recv_Gang_Shop_Buy(Message msg) {
	  contribute = msg.getInt();
  }
  
  /**
   * 帮贡商店-发送购买请求
   */
  public void send_Gang_Shop_Buy(short id,int count) {
		gameView.gotoCG();
		Message msg = new Message(10737);
	    msg.putShort(id);
	    // Only the low 8 bits of count are sent, e.g. 200 goes out as -56.
	    msg.putByte((byte)count);
		GameView.gameApp.sendMessage(msg);
  }
  
  /**
   * 帮贡商店-商品信息
   */
  public void recv_Gang_Shop_Info(Message msg) {
    shopItems = new Vector();
	reset((byte) 0, (byte) 0, (byte) 0, (byte) 0);
    // This count is signed, so a value above 127 reads as negative and no items are read.
    byte num = msg.getByte();
    for (int i = 0; i < num; i++) {
        short id = msg.getShort();
        byte nums = 0;
        short icon = msg.getShort();
        String info = msg.getString();
        byte color = msg.getByte();
        shopItems.addElement(new GameItem(id, (byte) 93,icon, nums, info, color, (byte) 0, (byte) 0, (byte) 0, (byte) 0));
    }
    contribute=msg.getInt();
    gameView.OnSwitch((byte) 29);
  }

  /**
   * 商店-打开背包
   * @param msg
   */
  public void recv_Bag_Open(Message msg) {
    clearCuePo();
    bagItems = new Vector();
    long withID = msg.getLong();
    gridNum_Package = msg.getByte();
    // The bag message carries four groups, mapped to ITEM_TYPES[1] to [4]; the read order must
    // match the message exactly.
    for (int j = 1; j < 5; j++) {
      byte num = msg.getByte();
      for (int i = 0; i < num; i++) {
    	boolean isNewOne=true;
        long id = msg.getLong();
        byte nums = msg.getByte();
        short icon = msg.getShort();
        String info = msg.getString();
        byte color = msg.getByte();
        byte itemIze = msg.getByte();
        byte useState = msg.getByte();
        byte isLock = msg.getByte();
        byte isBinding = msg.getByte();
        // 已放入交易框的物品不再加入背包列表
        if (GameView.gameState==31 && tradeItem != null && tradeItem[0] != null) {
        	for(int no=0; no<tradeItem[0].length; no++ ) {
        		if(tradeItem[0][no] != null && tradeItem[0][no].id==id) {
        			isNewOne = false;
        			break;
        		}
        	}
        }
        if(isNewOne) {
	        bagItems.addElement(new GameItem(id, itemIze, icon, nums, info, color, ITEM_TYPES[j], useState, isLock, isBinding,withID));
        }
      }
    }
    due ="|03到期时间:" +msg.getString();
    isOpenBag = true;
  }

  /**
   * 商店-包裹选项卡的响应:需结合发包，类别一致显示完全一样，故置于函数
   */
  public void upDataCuePo_Shop() {
     clearCuePo();//menuIndex0从0开始
        // 8 columns on 427X320, otherwise 10, each 42 pixels wide.
        byte SHOP_HOR = (byte)(GameView.is427X320?8:10);
        int index;
        switch(GameView.gameState){
           case 29:
           case 30:
              // When isPressType is 1 the cursor points into packageItems rather than the shop or
              // market list.
              if (isPressType==1) {
                // The row used for the index is clamped at 0, but y0 below uses menuIndex3 as it
                // is.
                index = Math.max(menuIndex3,0) * SHOP_HOR + menuIndex0;
                if (index < packageItems.size()) {
                    GameItem temp = (GameItem) packageItems.elementAt(index);
                    Image space = GameView.getUiClip(865);
                    // Centres the grid, e.g. a width of 427 with 8 columns gives (427 - 336) >> 1
                    // = 45.
                    int x = (GameView.SCREEN_WIDTH-(GameView.is427X320?8:10)*42) >> 1;
                    int y = ((GameView.SCREEN_HEIGHT - space.getHeight()) >> 1)+(FONT_HEIGHT<<1);
                    int x0=x+ menuIndex0*42;
                    int y0=y + menuIndex3*42;
                    gotoItem(temp,x0+36,y0+36) ;
                }
                break;
              }
              index = menuIndex1 * SHOP_HOR + menuIndex0;
              if (index < shopItems.size()) {
                  GameItem temp = (GameItem) shopItems.elementAt(index);
                  int x = (GameView.SCREEN_WIDTH-(GameView.is427X320?8:10)*42) >> 1;
                  int y = GameView.getUiClip(835).getHeight() + (FONT_HEIGHT >> 1);
                  int x0=x + menuIndex0*42;
                  int y0=y + menuIndex1*42;
                  gotoItem(temp,x0+36,y0+36);
              }   
              break;
           case 123:
        	   if (isPressType==1){
        		   Image space=GameView.getUiClip(865);
        		   int x=(GameView.SCREEN_WIDTH-(GameView.is427X320?8:10)*42)>>1;
        		   int y=((GameView.SCREEN_HEIGHT-space.getHeight())>>1)+FONT_HEIGHT;
        		   y+=FONT_HEIGHT;
        		   int i=GameView.is427X320?8:10;
        		   index=menuIndex3*i+menuIndex0;
        		   int x0=x+menuIndex0*42;
        		   int y0=y+menuIndex3*42;
        		   if(packageItems!=null){
        			   if (index<packageItems.size()) {
        				   GameItem tmp=(GameItem) packageItems.elementAt(index);
        				   gotoItem(tmp, x0+36, y0+36);
        			   }
        		   }
        		   break;
        	   }
             Image img = GameView.getUiClip(835);
             int x = (GameView.SCREEN_WIDTH - (GameView.is427X320?8:10)*42) >> 1;
             int x0 = x + menuIndex0 * 42;
             // The market grid starts below the 835 clip plus a quarter of its height and one and
             // a half font heights.
             int y0 = img.getHeight() + (img.getHeight() >> 2) + (FONT_HEIGHT >> 1)* 3 + menuIndex1 * 42;
             index = menuIndex1 * SHOP_HOR + menuIndex0;
              // market must be set before state 123 reaches this point, since it is not
              // null-checked.
              if (index < market.size()) {
                 GameItem tmp = (GameItem) market.elementAt(index);
                 gotoItem(tmp,x0+36,y0+36) ;
              }
              break;
        default:
        }
  }

  /**
   * 包裹-查看所有所需项
   * @param msg
   */
  public void recv_Package_Info(Message msg) {
    packageItems = new Vector();
    gridNum = msg.getByte();
    byte bagNum = msg.getByte();
    int i;
    // The first group gets size byte 7 and useState 0, while the second group reads four more
    // fields per item; fields are read in message order.
    for (i = 0; i < bagNum; i++) {
      long id = msg.getLong();
      byte nums = msg.getByte();
      short icon = msg.getShort();
      String info = msg.getString();
      byte color = msg.getByte();
      byte itemType = msg.getByte();
      byte useState =0;
      packageItems.addElement(new GameItem(id, (byte) 7, icon, nums, info, color, itemType, useState, (byte) 0, (byte) 0));
    }
    byte num = msg.getByte();
    for (i = 0; i < num; i++) {
      long id = msg.getLong();
      byte nums = msg.getByte();
      short icon = msg.getShort();
      String info = msg.getString();
      byte color = msg.getByte();
      byte itemType = msg.getByte();
      byte imteIze = msg.getByte();
      byte useState = msg.getByte();
      byte isLock = msg.getByte();
      byte isBing = msg.getByte();
      packageItems.addElement(new GameItem(id, imteIze, icon, nums, info, color, itemType, useState, isLock, isBing));
    }

    // Refreshes the cue so it matches the new packageItems under the current cursor.
    upDataCuePo_Shop();
  }

  /**
   * 新手引导-物品描述以指定文字结尾时返回其ID，否则返回0
   */
  public long setGuideNum(String des,long id){
	  if(des!=null){
		  String[] aa=GameUI.strSplit(des,"ξ");
		  // At least two parts are needed, and only the last part is checked; null or a single
		  // part returns 0.
		  if(aa.length>1){
			  if(aa[aa.length-1].endsWith("古旧的兵器，兵器的手柄上雕饰着怒兽和奇怪的纹路。")){
				  return id;
			  }
		  }
	  }
		  id=0;
	return id;	  
  }
  /**
   * 包裹-未使用页的包裹信息
   * @param msg
   */
  public void recv_Package_Open(Message msg) {
	// guideID is cleared before parsing so the guards below keep only the first matching item.
	gameView.guideID=0;
    items = new GameItem[2][];
     menuIndex = 3;
       reset((byte)0, (byte)2,rangeMin_UD, (byte)0);
     byte num = msg.getByte();
     boolean isExist;
     // Equipment slots keep their position; empty slots stay null, and filled ones get i + 1 as
     // their size byte and a count of 1.
     items[0] = new GameItem[num];
     packageItems=new Vector();
     for (int i = 0; i < num; i++) {
        isExist = msg.getBoolean();
        if (isExist) {
           long id = msg.getLong();
           short icon = msg.getShort();
           String info = msg.getString();
           byte color = msg.getByte();
           byte useState = msg.getByte();
           items[0][i] = new GameItem(id, (byte)(i+1), icon, (byte)1, info, color, (byte)1, useState, (byte)0, (byte)0);
        }
     }
     gridNum = msg.getByte();
     // Five groups here, mapped to ITEM_TYPES[0] to [4], unlike the four in recv_Bag_Open.
     for (int j = 0; j < 5; j++) {
        num = msg.getByte();
        for (int i = 0; i < num; i++) {
           long id = msg.getLong();
           byte nums = msg.getByte();
           short icon = msg.getShort();
           String info = msg.getString();
           byte color = msg.getByte();
           byte imteIze = msg.getByte();
           byte useState = msg.getByte();
           byte isLock = msg.getByte();
           byte isBinding = msg.getByte();
	       if(gameView.isGuide){//设置引导物品ID
	    	   switch (gameView.guideType) {
				case 2:
					if (gameView.guideID==0) {
						gameView.guideID = setGuideNum(info,id);
					}
					break;
				case 7:
					// Guide type 7 takes the first item in group 2 whose size byte is 1.
					if (j==2) {
						if (imteIze==1) {
							if (gameView.guideID==0) {
								gameView.guideID = id;
							}
						}
					}
					break;

				default:
					break;
				}
	    	   
			}
	       packageItems.addElement(new GameItem(id, imteIze, icon, nums, info, color, ITEM_TYPES[j], useState, isLock, isBinding));
        }
     }
       num = msg.getByte();
       items[1] = new GameItem[num];
       for (int i = 0; i < num; i++) {
              long id = msg.getLong();
              byte nums = msg.getByte();
              short icon = msg.getShort();
              String info = msg.getString();
              byte color = msg.getByte();
              byte useState = 1;
              items[1][i] = new GameItem(id, (byte)0, icon, nums, info, color, (byte)0, useState, (byte)0, (byte)0);
       }
     // The tip shows only in the normal state or state 23.
     if(gameView.isNormal()||GameView.gameState==23) {
    	 gameView.gameGuiTis.gotoTis(GameUI.getColorStr((byte)6)+"拖动顶上标签条会有更多有趣内容!", 100, true);
		}
     // During war the data is still loaded, but the scene does not switch.
     if (!GameView.isWar) {
    	 gameView.OnSwitch((byte) 84);
     }
  }

  /**
   * 邮件-调整写信后显示物品框各项标识数值:写信
   */
  public void upDataCuePo_Paper() {
     int x = 0;
     int y = 0;

     int aw = GameView.getUiClip(555).getWidth();
     int bh = GameView.getUiClip(835).getHeight();
     y+=bh;
     y+=bh>>2;
     if (menuIndex1<2) {
        // The letter grid has 6 columns of 56 pixels and only rows 0 and 1, e.g. row 1 column 2
        // gives index 8; items[0] must already be filled by recv_Package_Open.
        int index = menuIndex1*6+menuIndex0;
        // x0 starts at five quarters of the 555 clip width, shifted 21 pixels left on 427X320.
        int x0 = x + (aw>>2)*5+  menuIndex0*56-(GameView.is427X320?21:0);
        int y0 = y + menuIndex1*56;
       clearCuePo();
       if(items[0][index]!=null)gotoItem(items[0][index],x0+36,y0+36) ;
     }
  }

}
