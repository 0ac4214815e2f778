package cn.alrinex.liaozhai.client;
import cn.alrinex.pgup.client.Message;
import java.util.Vector;

/**
 * Builds outgoing requests and parses replies for skills, stats, trade, mail, equipment, auction,
 * pets, mounts and pawn; every send writes fields in a fixed order the server reads back, so
 * reordering a put breaks the request.
 */
public class SpecialUI implements IConst {
	
	GameView gameView;

	

	public void send_Skill_Info(int[][] _skillID, byte type, byte index) {
		gameView.gotoCG();
		Message msg = new Message(10302);
		// type picks the skill row and index the column.
		msg.putInt(_skillID[type][index]);
		GameView.gameApp.sendMessage(msg);

	}

	// 人物加点(10018), 宠物加点(10109);
	public void send_Actor_Add_Point(boolean isPet) {
		// Nothing is sent unless at least one stat received points.
		boolean isSend = false;
		int i;
		for (i = 0; i < tmpPoint.length; i++) {
			if (tmpPoint[i] > 0) {
				isSend = true;
				break;
			}
		}

		if (isSend) {
			gameView.gotoCG();
			// The pet request puts the pet id before the points; the ints follow tmpPoint order.
			Message msg = new Message(isPet ? 10109 : 10018);
			if (isPet) {
				msg.putLong(petId);
			}
			for (i = 0; i < tmpPoint.length; i++) {
				msg.putInt(tmpPoint[i]);
			}
			GameView.gameApp.sendMessage(msg);
		}
	}

	// 个人交易(10281);
	public void send_Trade_Opertion(byte type, byte pos, GameItem item,
			int money, GameItem[] acc) {
		gameView.gotoCG();
		Message msg = new Message(10281);
		msg.putByte(type);
		// Each trade step sends its own payload after the type byte; types 3 and 5 send the type
		// alone.
		switch (type) {
		case 0: // 添加物品
			msg.putLong(item.id);
			msg.putByte(item.num);
			msg.putLong(item.withID);
			break;
		case 1: // 放下物品
			msg.putLong(item.id);
			msg.putByte(item.num);
			msg.putByte(pos);
			break;
		case 2: // 锁定交易
			msg.putInt(money);
			break;
		case 3:
			break;
		case 4: // 确认交易
			msg.putInt(money);
			// The count byte is written before the entries, so both loops must use the same null
			// test or the entries will not match the count.
			byte num = 0;
			int i;
			for (i = 0; i < acc.length; i++) {
				if (acc[i] != null) {
					num++;
				}
			}
			msg.putByte(num);
			for (i = 0; i < acc.length; i++) {
				if (acc[i] != null) {
					msg.putLong(acc[i].id);
					msg.putByte(acc[i].num);
				}
			}
			break;
		case 5:
			break;
		}
		GameView.gameApp.sendMessage(msg);
	}

	// 邮件(10090);
	public void send_E_Mail_Send(byte type, long id, String name) {
		gameView.gotoCG();
		Message msg = new Message(10090);
		msg.putByte(type);
		// Type 0 addresses the receiver by id, any other type by name.
		if (type == 0)
			msg.putLong(id);
		else
			msg.putString(name);

		msg.putString(emailTitle);
		msg.putString(emailText);
		msg.putInt(emailMoney);

		// Only non-null slots below accSize are counted and written, and the count must equal the
		// entries that follow; accSize must not exceed acc.length.
		byte objectNum = 0;
		int m;
		for (m = 0; m < accSize; m++) {
			if (acc != null)
				if (acc[m] != null)
					objectNum++;
		}

		msg.putByte(objectNum);
		for (m = 0; m < accSize; m++) {
			if (acc != null)
				if (acc[m] != null) {
					msg.putByte(acc[m].itemType);
					msg.putLong(acc[m].id);
					msg.putByte(acc[m].num);
				}
		}

		GameView.gameApp.sendMessage(msg);
	}

	// E_MailDelele(10092);
	public void send_E_Mail_Del(long del) {
		gameView.gotoCG();
		Message msg = new Message(10092);
		msg.putByte((byte) 1);
		msg.putLong(del);
		GameView.gameApp.sendMessage(msg);
	}

	public void send_E_Mail_Add_Friends(long _ID) {
		gameView.gotoCG();
		Message msg = new Message(10096);
		msg.putLong(_ID);
		GameView.gameApp.sendMessage(msg);
	}

	// E_MailGetAcc(10094);
	public void send_Mail_Get_AcceSsory(long mailID, byte accType, long accID) {
		gameView.gotoCG();
		Message msg = new Message(10094);

		msg.putLong(mailID);
		msg.putByte(accType);
		msg.putLong(accID);
		GameView.gameApp.sendMessage(msg);
	}

	// 装备穿上(10223);
	public void send_Equ_TakeUp(long equID) {
		gameView.gotoCG();
		Message msg = new Message(10223);
		msg.putLong(equID);
		GameView.gameApp.sendMessage(msg);
	}

	public void send_Equ_TakeDown(byte gridNum) {
		gameView.gotoCG();
		Message msg = new Message(10225);
		msg.putByte(gridNum);
		GameView.gameApp.sendMessage(msg);
	}

	// 装备或道具遗弃(10227);
	public void send_Forsake(long propsID) {
		gameView.gotoCG();
		Message msg = new Message(10227);
		// A non-positive id falls back to the currently selected item.
		msg.putLong(propsID > 0 ? propsID : curItem.id);
		GameView.gameApp.sendMessage(msg);
	}

	// /装备修理(10228);
	public void send_Repair(long propsID) {
		gameView.gotoCG();
		Message msg = new Message(10228);
		msg.putLong(propsID);

		GameView.gameApp.sendMessage(msg);
	}

	// 察看他人装备信息(10224);
	public void send_Item_Info(long roleID, long id) {
		gameView.gotoCG();
		Message msg = new Message(10224);
		msg.putLong(roleID);
		msg.putLong(id);
		GameView.gameApp.sendMessage(msg);
	}

	// 察看他人宠物信息(11128);
	public void send_Pet_Other_Info(long petID, long roleID) {
		gameView.gotoCG();
		Message msg = new Message(11128);
		msg.putLong(petID);
		msg.putLong(roleID);
		GameView.gameApp.sendMessage(msg);
	}

	// 获得商城物品信息（10263）；
	public void send_Goods_Info(short id) {
		gameView.gotoCG();
		Message msg = new Message(10263);
		msg.putShort(id);
		GameView.gameApp.sendMessage(msg);
	}

	// 获得帮派商城物品信息（10738）；
	public void send_Gang_Goods_Info(short id) {
		gameView.gotoCG();
		Message msg = new Message(10738);
		msg.putShort(id);
		GameView.gameApp.sendMessage(msg);
	}

	// 道具使用（10221）；
	public void send_Package_Use(long id, byte itemType, long itemID) {

		gameView.gotoCG();
		Message msg = new Message(10221);
		msg.putLong(id);
		msg.putByte(itemType);
		// Only type 6 appends the target item id; other types send the item id and type alone.
		switch (itemType) {
		case 6: // 需要附带目标道具ID
			msg.putLong(itemID);
			break;
		default:
			break;
		}
		GameView.gameApp.sendMessage(msg);
	}

	// 背包打开(10230)；
	public void send_Bag_Open(byte filter, long id) {
		gameView.gotoCG();
		Message msg = new Message(10230);
		msg.putByte(filter);
		msg.putLong(id);
		GameView.gameApp.sendMessage(msg);
	}

	// 背包内部移动(10229);
	public void send_Package_Move(long id, long detID) {
		gameView.gotoCG();
		Message msg = new Message(10229);
		msg.putLong(id);
		msg.putLong(detID);
		GameView.gameApp.sendMessage(msg);
	}

	// /10341
	public void send_Goods_Auc(long _id, byte _num, byte _typeAuc,
			int _priAuc, int _priDel, byte _timeAuc) {
		gameView.gotoCG();
		Message msg0 = new Message(10341);
		msg0.putByte(_typeAuc);
		msg0.putLong(_id);
		msg0.putByte(_num);
		msg0.putInt(_priAuc);
		msg0.putInt(_priDel);
		msg0.putByte(_timeAuc);
		GameView.gameApp.sendMessage(msg0);
	}

	public void send_Open_My_Auc(byte _page, byte _type) {
		gameView.gotoCG();
		Message msg0 = new Message(10340);
		msg0.putByte(_page);
		msg0.putByte(_type);
		GameView.gameApp.sendMessage(msg0);
	}

	public void send_View_Auc(long _id, byte _state) {
		gameView.gotoCG();
		Message msg0 = new Message(10343);
		// State goes before the id, unlike the other auction requests.
		msg0.putByte(_state);
		msg0.putLong(_id);
		GameView.gameApp.sendMessage(msg0);
	}

	public void send_Open_Auc_List(byte _type, byte _page) {
		gameView.gotoCG();
		Message msg0 = new Message(10342);
		msg0.putByte(_type);
		msg0.putByte(_page);
		GameView.gameApp.sendMessage(msg0);
	}

	public void send_CusTom(String _name, int _price, byte _color, byte _lev,
			byte _page, byte _type) {
		gameView.gotoCG();
		Message msg0 = new Message(10348);
		msg0.putString(_name);
		msg0.putInt(_price);
		msg0.putByte(_color);
		msg0.putByte(_lev);
		msg0.putByte(_page);
		msg0.putByte(_type);
		GameView.gameApp.sendMessage(msg0);
	}

	public void send_Auc_Get(long _id) {// 拍卖品回收
		gameView.gotoCG();
		Message msg0 = new Message(10347);
		msg0.putLong(_id);
		GameView.gameApp.sendMessage(msg0);
	}

	public void send_Auc_Out_Stock(long _id) {
		gameView.gotoCG();
		Message msg0 = new Message(10346);
		msg0.putLong(_id);
		GameView.gameApp.sendMessage(msg0);
	}

	public void send_Auc_Pri_Del(byte _type, long _id) {
		gameView.gotoCG();
		Message msg0 = new Message(10345);
		msg0.putByte(_type);
		msg0.putLong(_id);
		GameView.gameApp.sendMessage(msg0);
	}

	public void send_Auc_Bid(byte _type, int _money, long _id) {
		gameView.gotoCG();
		Message msg0 = new Message(10344);
		msg0.putByte(_type);
		msg0.putInt(_money);
		msg0.putLong(_id);
		GameView.gameApp.sendMessage(msg0);
	}

	public void send_Pet_Put(byte op, long petID, long itemID) {
		gameView.gotoCG();
		Message msg0 = new Message(10231);
		msg0.putByte(op);
		// Only operation 1 carries the pet and item ids.
		if (op == 1) {
			msg0.putLong(petID);
			msg0.putLong(itemID);
		}
		GameView.gameApp.sendMessage(msg0);
	}

	public void send_Pet_Get(long itemID) {
		gameView.gotoCG();
		Message msg0 = new Message(10232);
		msg0.putLong(itemID);
		GameView.gameApp.sendMessage(msg0);
	}

	public void recv_Package_Item(Message msg) {
		
		GameItem[] add = null;
		if (recvAddObj != null) {
			add = (GameItem[]) recvAddObj.elementAt(0);
		}

		// The count is read unsigned, so 0 to 255 entries are accepted.
		int num = msg.getByte() & 0xff;
		Vector objectList = new Vector();

		for (int i = 0; i < num; i++) {
			boolean ishas = false;

			long id = msg.getLong();
			byte nums = msg.getByte();
			short icon = msg.getShort();
			String info = msg.getString();
			byte color = msg.getByte();
			byte imteIze = msg.getByte();
			byte useState = msg.getByte();
			byte isLock = msg.getByte();// isLock
			byte itemTypes = msg.getByte();

			// 扣除已放入附件中的数量
			byte addNum = 0;
			if (add != null) {
				for (int m = 0; m < add.length; m++) {
					if (add[m] != null)
						if (add[m].id == id)
							addNum += (byte) add[m].num;
				}
			}
			// An item is hidden once the attachment slots already hold its whole stack; otherwise
			// only the remainder is listed, e.g. a stack of 10 with 3 and 2 attached shows 5.
			if (addNum >= nums) {
				ishas = true;
			} else {
				nums -= addNum;
			}
			if (!ishas) {
				objectList.addElement(new GameItem(id, imteIze, icon, nums,
						info, color, itemTypes, useState, isLock));
			}
		}

		// The empty-bag cue depends on the count sent, not on how many items survive the
		// attachment filter.
		if (num <= 0) {
			gameView.gameGuiCue.gotoCue("没有符合的物品!!", (byte) 0);
		} else {
			gameView.gameGuiGird.gotoGird(objectList, "背包列表", (byte) 103);
		}
		gotoAddGoods((byte) 1, (byte) 4, menuIndex1, (byte) 1);
		Vector nnb= new Vector();
		// Attachment state is saved on the grid after it opens so the selection can continue where
		// it left off.
		nnb.addElement(new byte[]{accType,accSize,accIndex,accNum});
		nnb.addElement(new byte[]{recvGird});
		gameView.gameGuiGird.gotoRecord(nnb);
	}

	public void send_Package_Item(byte op) {
		gameView.gotoCG();
		Message msg = new Message(11225);
		msg.putByte(op);
		GameView.gameApp.sendMessage(msg);
	}

	private long mountID;// 保存所开启的乘骑ID
	private short mountActID;
	private byte mountActLev;
	private String mountName;
	private int mountPhy;
	private int mountPhyMax;
	private byte mountLev;
	private int mountExp;
	private int mountExpMax;
	private String mountDes[];
	private int[] mountPoint;

	public void recv_Mount_Item(Message msg) {

		Vector objectList = new Vector();

		long _mountID = msg.getLong();
		int num = msg.getByte() & 0xff;

		for (int i = 0; i < num; i++) {
			long id = msg.getLong();
			byte nums = msg.getByte();
			short icon = msg.getShort();
			String info = msg.getString();
			byte color = msg.getByte();
			byte imteIze = msg.getByte();
			byte useState = msg.getByte();
			byte isLock = msg.getByte();// isLock
			byte isBinding = msg.getByte();

			// Every listed item is given type 2 whatever it was in the bag.
			objectList.addElement(new GameItem(id, imteIze, icon, nums, info,
					color, (byte) 2, useState, isLock, isBinding));
		}
		
		Vector nnb= new Vector();
		// The mount id is recorded on the grid before it opens so an item picked there can be used
		// on that mount.
		nnb.addElement(new long[]{_mountID});
		gameView.gameGuiGird.gotoRecord(nnb);

		if (num <= 0) {
			gameView.gameGuiCue.gotoCue("没有道具!!", (byte) 0);
		} else {
			gameView.gameGuiGird.gotoGird(objectList, "道具列表", (byte) 100);
		}
	}

	public void recv_Mount_Info(Message msg) {
		mountID = msg.getLong();
		mountActID = msg.getShort();
		mountActLev = msg.getByte();
		mountName = msg.getString();
		mountPhy = msg.getInt();
		mountPhyMax = msg.getInt();
		mountLev = msg.getByte();
		mountExp = msg.getInt();
		mountExpMax = msg.getInt();
		mountDes = GameUI.strSplit(msg.getString(), 958);
		// 分析属性数值
		mountPoint = new int[mountDes.length];
		for (int i = 0; i < mountDes.length; i++) {
			// Each line is read as "label:value" and the text after the first colon of the trimmed
			// line becomes the number: "攻击:15" gives 15, "攻击:高" gives -1, and a line with no colon
			// stays 0.
			int index = mountDes[i].trim().indexOf(":");
			if (index != -1) {
				try {
					mountPoint[i] = Integer.parseInt(mountDes[i].trim()
							.substring(index + 1, mountDes[i].trim().length()));
				} catch (Exception e) {
					mountPoint[i] = -1;
				}
			}
		}

		gameView.storeState(GameView.gameState, false);
		gameView.OnSwitch((byte) 89);// 乘骑状态
	}

	public void send_Mount_Use_Item(long mountID, long itemID) {
		gameView.gotoCG();
		Message msg = new Message(10544);
		msg.putLong(mountID);
		msg.putLong(itemID);
		GameView.gameApp.sendMessage(msg);
	}

	public void recv_Pet_Item(Message msg) {

		Vector objectList = new Vector();

		long _petID = msg.getLong();
		int num = msg.getByte() & 0xff;
		for (int i = 0; i < num; i++) {
			long id = msg.getLong();
			byte nums = msg.getByte();
			short icon = msg.getShort();
			String info = msg.getString();
			byte color = msg.getByte();
			byte imteIze = msg.getByte();

			byte useState = msg.getByte();
			byte isLock = msg.getByte();// isLock
			byte isBinding = msg.getByte();
			objectList.addElement(new GameItem(id, imteIze, icon, nums, info,
					color, (byte) 2, useState, isLock, isBinding));
		}
		
		Vector nnb= new Vector();
		// The pet id is recorded on the grid before it opens so an item picked there can be used
		// on that pet.
		nnb.addElement(new long[]{_petID});
		gameView.gameGuiGird.gotoRecord(nnb);

		if (num <= 0) {
			gameView.gameGuiCue.gotoCue("没有道具!", (byte) 0);
		} else {
			gameView.gameGuiGird.gotoGird(objectList, "道具列表", (byte) 101);
		}
	}

	public void send_Pet_Use_Item(long itemID, byte ize, long petID,boolean isPostion) {
		gameView.gotoCG();
		Message msg = new Message(11127);
		msg.putLong(itemID);
		msg.putByte(ize);
		msg.putLong(petID);
		msg.putBoolean(isPostion);
		GameView.gameApp.sendMessage(msg);
	}

	public void recv_Open_Pawnitem(Message msg) {
		
		// Lists are rebuilt from scratch on every open, so earlier contents are dropped.
		this.reset((byte) 0, (byte) 0, (byte) 0, (byte) 0);
		myPawn = new Vector();

		packageItems = new Vector();

		// Fields are read in the exact order sent; skipped bytes must still be consumed to stay
		// aligned.
		msg.getByte();// type

		byte pawnGird_Cur = msg.getByte();
		for (byte i = 0; i < pawnGird_Cur; i++) {
			long id = msg.getLong();
			byte nums = msg.getByte();
			short icon = msg.getShort();
			String info = msg.getString();
			byte color = msg.getByte();
			byte imteIze = msg.getByte();

			byte useState = msg.getByte();
			myPawn.addElement(new GameItem(id, imteIze, icon, nums, info,
					color, (byte) 2, useState, (byte) 0, (byte) 0));
		}
		msg.getByte();

		// The package part always holds five categories, each tagged with ITEM_TYPES[j], so
		// ITEM_TYPES needs at least five entries.
		for (int j = 0; j < 5; j++) {
			byte num = msg.getByte();
			for (int i = 0; i < num; i++) {
				long id = msg.getLong();
				byte nums = msg.getByte();
				short icon = msg.getShort();
				String info = msg.getString();
				byte color = msg.getByte();
				byte imteIze = msg.getByte();
				byte useState = msg.getByte();
				packageItems.addElement(new GameItem(id, imteIze, icon, nums,
						info, color, ITEM_TYPES[j], useState, (byte) 0,
						(byte) 0));
			}
		}

		 // Switching only when not already in state 103 keeps a refresh from re-entering the
		 // screen.
		 if (GameView.gameState != 103) {
			 gameView.OnSwitch((byte) 103);
		 }

	}

	/**
	 * 典当操作(10363)
	 * 
	 * @param _type
	 * @param _itemID
	 * @param _itemNum
	 */
	public void send_Operation_Pawn(boolean _type, long _itemID, byte _itemNum) {
		gameView.gotoCG();
		Message msg = new Message(10363);
		msg.putBoolean(_type);
		msg.putLong(_itemID);
		msg.putByte(_itemNum);
		GameView.gameApp.sendMessage(msg);
	}

	public void upDataCuePo_Pawn(byte position) {
		final byte SHOP_VER = 3;
		final byte SHOP_HOR = 10;
		int x = 0, y = 0;
		int bh = GameView.getUiClip(865).getHeight();
		int uh = GameView.getUiClip(835).getHeight();

		int abc;
		switch (position) {
		case 0:// 光标在典当列表
			// With three visible rows, once the cursor passes the third row the drawing shifts up
			// by one row, e.g. menuIndex1 = 3 gives ab = 1 and y0 = y + 84.
			abc = Math.max(0, menuIndex1 - SHOP_VER + 1);
			int ab = Math.min(1, abc);
			y += (FONT_HEIGHT >> 1) + uh;
			// Centers a 420-pixel panel: shift binds looser than minus, so this is (SCREEN_WIDTH -
			// 420) / 2, e.g. 30 on a 480-wide screen.
			x += GameView.SCREEN_WIDTH - 420 >> 1;


			// Cells are 42 pixels apart, 39 on the 427x320 layout; the popup sits 36 pixels into
			// the cell.
			int x0 = x + (42 - (GameView.is427X320 ? 3 : 0)) * menuIndex0;
			int y0 = y + (menuIndex1 - ab) * 42;
			
			clearCuePo();
			// Slots are numbered row by row across a 10-column grid, so row 2, column 3 is index
			// 23; empty cells past the list end show no item popup.
			int index = Math.max(0, menuIndex1 * SHOP_HOR + menuIndex0);
			if (index < myPawn.size()) {
				GameItem item = (GameItem) myPawn.elementAt(index);
				gotoItem(item, x0 + 36, y0 + 36);
			}
			break;
		case 1:// 光标在包裹层
			abc = Math.max(0, menuIndex3 - 1);
			ab = Math.min(1, abc);
			y = (GameView.SCREEN_HEIGHT - bh >> 1) + FONT_HEIGHT;
			y += FONT_HEIGHT;
			x += GameView.SCREEN_WIDTH - 420 >> 1;


			x0 = x + (42 - (GameView.is427X320 ? 3 : 0)) * menuIndex0;
			y0 = y + (menuIndex3) * 42;
			
			clearCuePo();
			index = Math.max(0, menuIndex3 * SHOP_HOR + menuIndex0);
			if (index < packageItems.size()) {
				GameItem item = (GameItem) packageItems.elementAt(index);
				gotoItem(item, x0 + 36, y0 + 36);
			}
			break;

		}
	}

	public int emailMoney;
	public String emailTitle, emailText;
	public GameItem curItem;

	public int[] tmpPoint;
	private long petId;
	private byte isLock[];

	public GameItem acc[];
	public byte accType, accSize, accIndex, accNum,recvGird;
	public Vector bagItems, packageItems;
	public Vector recvAddObj;

	public byte menuIndex0, menuIndex1, menuIndex3;
	private Vector myPawn;
	public boolean isOpenBag;

	private byte isPressType;

	public void recv_Pawn_Operation_Result(Message msg) {

		byte operationType = msg.getByte();
		// Every result carries position: 1 means the package side, anything else the pawn list.
		byte position = msg.getByte();// position
		switch (operationType) {
		case 0:// 添加道具
			byte type = msg.getByte();
			long id = msg.getLong();
			byte nums = msg.getByte();
			short icon = msg.getShort();
			String info = msg.getString();
			byte color = msg.getByte();
			byte imteIze = msg.getByte();

			byte useState = msg.getByte();
			if (position == 1) {// 来源于包裹中
				packageItems.addElement(new GameItem(id, imteIze, icon, nums,
						info, color, type, useState, (byte) 0, (byte) 0));

			} else {
				myPawn.addElement(new GameItem(id, imteIze, icon, nums, info,
						color, type, useState, (byte) 0, (byte) 0));
			}
			break;
		case 1:
			long modifyID = msg.getLong();
			byte modifyNum = msg.getByte();
			// Count changes and removals go to bagItems while the bag is open, otherwise to
			// packageItems; additions and description updates always use packageItems.
			if (position == 1) {// 来源于包裹中
				if (isOpenBag) {
					GameItem tmp;
					// Only the first item with a matching id is changed, and the loop stops at
					// once, so removing inside it is fine.
					for (int i = 0; i < bagItems.size(); i++) {
						tmp = (GameItem) bagItems.elementAt(i);
						if (tmp.id == modifyID) {
							tmp.num = modifyNum;
							break;
						}
					}
				} else {
					GameItem tmp;
					for (int i = 0; i < packageItems.size(); i++) {
						tmp = (GameItem) packageItems.elementAt(i);
						if (tmp.id == modifyID) {
							tmp.num = modifyNum;
							break;
						}
					}
				}

			} else {
				GameItem tmp;
				for (int i = 0; i < myPawn.size(); i++) {
					tmp = (GameItem) myPawn.elementAt(i);
					if (tmp.id == modifyID) {
						tmp.num = modifyNum;
						break;
					}
				}
			}
			break;
		case 2:
			long removeID = msg.getLong();
			if (position == 1) {// 来源于包裹中
				if (isOpenBag) {
					GameItem tmp;
					for (int i = 0; i < bagItems.size(); i++) {
						tmp = (GameItem) bagItems.elementAt(i);
						if (tmp.id == removeID) {
							bagItems.removeElement(tmp);
							break;
						}
					}
				} else {
					GameItem tmp;
					for (int i = 0; i < packageItems.size(); i++) {
						tmp = (GameItem) packageItems.elementAt(i);
						if (tmp.id == removeID) {
							packageItems.removeElement(tmp);
							break;
						}
					}
				}
			} else {
				GameItem tmp;
				for (int i = 0; i < myPawn.size(); i++) {
					tmp = (GameItem) myPawn.elementAt(i);
					if (tmp.id == removeID) {
						myPawn.removeElement(tmp);
						break;
					}
				}

			}
			break;
		case 3:
			long desID = msg.getLong();
			String desStr = msg.getString();
			byte desUseState = msg.getByte();

			if (position == 1) {// 来源于包裹中

				for (int i = 0; i < packageItems.size(); i++) {
					GameItem tmp = (GameItem) packageItems.elementAt(i);
					if (tmp.id == desID) {
						tmp.des = desStr;
						tmp.useState = desUseState;
						break;
					}
				}

			} else {
				for (int i = 0; i < myPawn.size(); i++) {
					GameItem tmp = (GameItem) myPawn.elementAt(i);
					if (tmp.id == desID) {
						tmp.des = desStr;
						tmp.useState = desUseState;
						break;
					}
				}

			}
			break;

		}
		// After any change the item popup is refreshed for whichever view is showing.
		if(isOpenBag){
			upDataCuePo_Bag();
		}else{
			upDataCuePo_Pawn(isPressType);
		}

	}

}
