package cn.alrinex.liaozhai.client;

import cn.alrinex.pgup.client.Message;
import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCGameSDK;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import com.pw.log.LogUtils;
import java.util.Vector;

public class SpecialUI implements IConst {

	GameView gameView;

	public boolean isOpenBag;
	public byte menuIndex, menuIndex0, menuIndex1, menuIndex2, menuIndex3;

	public boolean isRepair, isAuc;// 是否是修理或者拍卖行

	byte curSignPage, signPages;

	private static byte rangeMin_UD;

	private byte gridNum, gridNum_Package; // gridNum_Package -->包袱格子数目

	private GameItem[][] items;

	public byte types_Auc;

	public long emailID;// 邮件ID

	public String emailTitle;// 邮件标题

	public String emailName;// 邮件名字

	public String emailText;// 邮件内容

	public GameItem[] acc;// 附件

	public byte accSize;// 附件最大数目

	public byte accIndex;// 当前附近索引

	public byte accType;// 邮件状态

	public byte accNum;// 附件数量

	public int emailMoney;// 邮件其带的金额

	public GameItem curItem;// 当前物品

	private byte aucTion_Num;// 拍卖行个数

	public long[] goods_ID_Auc;// 拍卖行物品ID

	private String[][] goods_Des_Auc;// 拍卖行物品描述

	private byte[] goods_State_Auc, goods_Money_Auc;

	public Vector packageItems;// 包裹集合

	public Vector bagItems;

	public byte recvGird;

	public Vector recvAddObj;

	private byte[] isLock;

	private long petId;

	boolean isCusTom;

	public void upDataCuePo_Package() {
		// State 22 gets no package tooltip refresh.
		if (GameView.gameState == 22) {
			return;
		}
		int x = 0, y = 0;
		int aw = GameView.getUiClip(555).getWidth();
		int ah = GameView.getUiClip(555).getHeight();
		int bh = GameView.getUiClip(835).getHeight();
		int yai_8 = ah >> 3;
		y += bh;
		y += yai_8 * 10;
		x += (aw >> 1) - GameView.role.width;
		y += FONT_HEIGHT;
		int x0 = x + menuIndex0 * 42;
		int y0 = y + (menuIndex1 - 2) * 42;
		clearCuePo();
		// Cells are 8 per row, and package rows start at menuIndex1 == 2, so menuIndex1 = 3 with
		// menuIndex0 = 5 gives index (1 << 3) + 5 = 13. Math.max keeps index at 0 while the cursor
		// sits on the rows above the grid.
		int index = Math.max(0, (((menuIndex1 - 2) << 3)) + menuIndex0);
		if (index < packageItems.size()) {
			GameItem item = (GameItem) packageItems.elementAt(index);
			// The tooltip is anchored 36 pixels right of and below the cell's corner.
			gotoItem(item, x0 + 36, y0 + 36);
		}
	}

	public void upDataCuePo_Bag() {
		if (!isOpenBag)
			return;
		// 294 is 7 cells of 42 pixels, centred on screen.
		int x = (GameView.SCREEN_WIDTH - 294) >> 1;
		int y = GameView.SCREEN_HEIGHT
				- ((3 + (gridNum_Package >> 3) + ((gridNum_Package % 6) > 0 ? 1
						: 0)) * 42) >> 1;
		// The bag grid has 6 columns, so menuIndex2 = 14 is row 2, column 2.
		int row = this.menuIndex2 / 6;
		int col = this.menuIndex2 % 6;
		// 42 >> 4 is 2, a 2-pixel nudge inside the 42-pixel cell.
		int x0 = x + 21 + col * 42 + (42 >> 4);
		int y0 = y + 42 + row * 42;
		clearCuePo();
		if (this.menuIndex2 < bagItems.size()) {
			GameItem item = (GameItem) bagItems.elementAt(this.menuIndex2);
			gotoItem(item, x0 + 36, y0 + 36);
		}
	}

	public void recv_Package_Operation_Result(Message msg) {
		if (GameView.gameState == 84) {
			switch (msg.getByte()) {
			case 0:
				byte takeUP = msg.getByte();
				long id = msg.getLong();
				// curItem must be set when this reply arrives. Its withID decides whether the
				// equipped item is looked up in the package list or the bag list.
				if (curItem.withID == 0) {
					if (packageItems != null) {
						for (int i = 0; i < packageItems.size(); i++) {
							GameItem tmp = (GameItem) packageItems
									.elementAt(i);
							if (tmp.id == id) {
								// takeUP is a 1-based slot number. Any item already in that slot
								// goes back to the end of the same list before the new one takes
								// its place, so the swap never loses an item.
								if (this.items[0][takeUP - 1] != null)
									packageItems
											.addElement(this.items[0][takeUP - 1]);
								this.items[0][takeUP - 1] = tmp;
								packageItems.removeElement(tmp);
								break;
							}
						}
						upDataCuePo_Package();
					}

				} else {
					if (bagItems != null) {
						for (int i = 0; i < bagItems.size(); i++) {
							GameItem tmp = (GameItem) bagItems.elementAt(i);
							if (tmp.id == id) {
								if (this.items[0][takeUP - 1] != null)
									bagItems.addElement(this.items[0][takeUP - 1]);
								this.items[0][takeUP - 1] = tmp;
								bagItems.removeElement(tmp);
								break;
							}
						}
						upDataCuePo_Bag();
					}
				}

				break;
			// 头面身鞋卸下
			case 1:
				byte takeDown = msg.getByte();
				if (this.items[0][takeDown - 1] != null) {
					GameItem temp = this.items[0][takeDown - 1];
					this.items[0][takeDown - 1] = null;
					// The removed item goes back into the package only while there is a free cell
					// (size < gridNum). Otherwise it leaves the slot but is not listed.
					if (packageItems.size() < gridNum) {
						packageItems.addElement(temp);
					}
				}
				clearCuePo();
				break;
			// 删除物品
			case 2:
				if (packageItems != null) {
					long propsID = msg.getLong();
					for (int i = 0; i < packageItems.size(); i++) {
						GameItem tmp = (GameItem) packageItems.elementAt(i);
						if (tmp.id == propsID) {
							packageItems.removeElement(tmp);
							break;
						}
					}
					upDataCuePo_Package();
				}
				break;
			// 增加物品
			case 3:
				if (packageItems != null) {

					byte objectType = msg.getByte();
					long objectID = msg.getLong();
					byte objectNum = msg.getByte();
					short objectIcon = msg.getShort();
					String objectStr = msg.getString();
					byte objectColor = msg.getByte();
					byte objectIze = msg.getByte();
					byte objectState = msg.getByte();
					byte isLock = msg.getByte();
					byte isBinding = msg.getByte();
					// A new item is listed only while the package has fewer than gridNum entries.
					if (packageItems.size() < gridNum) {
						packageItems.addElement(new GameItem(objectID,
								objectIze, objectIcon, objectNum, objectStr,
								objectColor, objectType, objectState, isLock,
								isBinding));
					}

					if (isOpenBag) {
						upDataCuePo_Bag();
					} else {
						upDataCuePo_Package();
					}
				}
				break;
			// 更新数量
			case 4:
				long itemID = msg.getLong();
				byte itemNum = msg.getByte();
				if (!isOpenBag) {
					if (packageItems != null) {
						for (int i = 0; i < packageItems.size(); i++) {
							GameItem tmp = (GameItem) packageItems.elementAt(i);
							if (tmp.id == itemID) {
								tmp.num = itemNum;
								break;
							}
						}
						upDataCuePo_Package();
					}

				} else {
					if (bagItems != null) {
						for (int i = 0; i < bagItems.size(); i++) {
							GameItem tmp = (GameItem) bagItems.elementAt(i);
							if (tmp.id == itemID) {
								tmp.num = itemNum;
								break;
							}
						}
						upDataCuePo_Bag();
					}

				}
				break;
			// 物品更新
			case 5:
				long goodsID = msg.getLong();
				String des = msg.getString();
				byte useState = msg.getByte();
				// This flag stays true only when the id is found in neither list. Only then are
				// the equipped slots in items[0] searched.
				boolean isInPackage = true;
				if (packageItems != null) {
					for (int i = 0; i < packageItems.size(); i++) {
						GameItem tmp = (GameItem) packageItems.elementAt(i);
						if (tmp.id == goodsID) {
							tmp.des = des;
							tmp.useState = useState;
							isInPackage = false;
							break;
						}
					}

					if (isOpenBag) {
						// With the bag open and no bag list, this leaves the whole switch, so the
						// equipped-slot search below is skipped.
						if (bagItems == null)
							break;
						for (int i = 0; i < bagItems.size(); i++) {
							GameItem tmp = (GameItem) bagItems.elementAt(i);
							if (tmp.id == goodsID) {
								tmp.des = des;
								tmp.useState = useState;
								isInPackage = false;
								break;
							}
						}
						upDataCuePo_Bag();
					} else {
						upDataCuePo_Package();
					}

					if (isInPackage && items != null) {
						for (int i = 0; i < items[0].length; i++) {
							if (items[0][i] != null) {
								if (goodsID == items[0][i].id) {
									items[0][i].des = des;
									items[0][i].useState = useState;
									break;
								}
							}
						}
						upDataCuePo_Paper();
					}
				}
				break;
			// 包袱物品由包袱物品列表拿掉
			case 6:
				long bagID = msg.getLong();
				if (bagItems != null) {
					for (int i = 0; i < bagItems.size(); i++) {
						GameItem tmp = (GameItem) bagItems.elementAt(i);
						if (tmp.id == bagID) {
							bagItems.removeElement(tmp);
							break;
						}
					}
					upDataCuePo_Bag();
				}
				break;
			case 7:
				byte num = msg.getByte();
				// Each message replaces items[1] with an array of exactly num entries. Entries
				// from earlier messages are dropped.
				items[1] = new GameItem[num];
				for (int i = 0; i < num; i++) {
					long nearID = msg.getLong();
					byte nums = msg.getByte();
					short icon = msg.getShort();
					String info = msg.getString();
					byte color = msg.getByte();
					byte useStateNear = 1;
					items[1][i] = new GameItem(nearID, (byte) 0, icon, nums,
							info, color, (byte) 0, useStateNear, (byte) 0,
							(byte) 0);
				}
				upDataCuePo_Package();
				break;
			}
		}

	}

	// 打开自己修拍卖行
	public void recv_Open_My_Auction() {
		clearCuePo();
		menuIndex2 = 0;
		isOpenBag = false;
		isAuc = true;
		rangeMin_UD = 2;
		gameView.comUI.loadMenuSign((byte) 0, (byte) 2);
		GameView.gameApp.send_Common_UI("S:510220");
		gameView.clearStore();
		gameView.storeState((byte) 20, false);
	}

	// 刷新自己修拍卖行
	public void recv_UpData_My_Auction(Message msg) {
		reset((byte) 0, (byte) 0, (byte) 0, (byte) 0);
		types_Auc = msg.getByte();// 显示拍卖列表还是出售列表
		signPages = msg.getByte();
		curSignPage = msg.getByte();
		aucTion_Num = msg.getByte();
		// A page count of 0 or less is treated as page 1 of 1.
		if (signPages <= 0) {
			curSignPage = 1;
			signPages = 1;
		}
		// With no entries the arrays become null, so code that reads them must check for null.
		if (aucTion_Num <= 0) {
			this.goods_State_Auc = null;
			this.goods_ID_Auc = null;
			this.goods_Des_Auc = null;
		} else {
			this.goods_State_Auc = new byte[aucTion_Num];
			this.goods_ID_Auc = new long[aucTion_Num];
			this.goods_Des_Auc = new String[aucTion_Num][];
			// Per entry the fields are read as state byte, id, then text. The order must match the
			// message or every later field shifts.
			for (int i = 0; i < aucTion_Num; i++) {
				this.goods_State_Auc[i] = msg.getByte();
				this.goods_ID_Auc[i] = msg.getLong();
				this.goods_Des_Auc[i] = GameUI.strSplit(GameUI.newCharacters(
						msg.getString(), "(!)"), "ξ");
			}
		}
		gameView.OnSwitch((byte) 120);
	}

	// 打开拍卖首列表
	public void recv_Open_Auc_List(Message msg, boolean _isCusTom) {
		// The first byte of the message becomes menuIndex0. The other cursors start at 0.
		reset(msg.getByte(), (byte) 0, (byte) 0, (byte) 0);
		signPages = msg.getByte();
		curSignPage = msg.getByte();
		aucTion_Num = msg.getByte();
		if (signPages <= 0) {
			curSignPage = 1;
			signPages = 1;
		}
		if (aucTion_Num <= 0) {
			this.goods_ID_Auc = null;
			this.goods_Des_Auc = null;
		} else {
			this.goods_ID_Auc = new long[aucTion_Num];
			this.goods_Des_Auc = new String[aucTion_Num][];
			goods_Money_Auc = new byte[aucTion_Num];
			// Here each entry is read as id, text, then money byte. This is not the order used by
			// the own-auction list.
			for (int i = 0; i < aucTion_Num; i++) {
				this.goods_ID_Auc[i] = msg.getLong();
				String aa = msg.getString();
				this.goods_Des_Auc[i] = GameUI.strSplit(
						GameUI.newCharacters(aa, "(!)"), "ξ");
				goods_Money_Auc[i] = msg.getByte();
			}
		}
		isCusTom = _isCusTom;
		gameView.OnSwitch((byte) 121);
	}

	public void reset(byte menuIndex0, byte menuIndex1, byte menuIndex2,
			byte menuIndex3) {
		this.menuIndex0 = menuIndex0;
		this.menuIndex1 = menuIndex1;
		this.menuIndex2 = menuIndex2;
		this.menuIndex3 = menuIndex3;
	}

	public void gotoItem(GameItem item, int x, int y) {
		// Null or hidden items leave curItem as it was, which is null after clearCuePo.
		if (item == null || !item.isShow)
			return;
		curItem = item;
		gameView.gameGuiPoupo.gotoCuePo(curItem.des, x, y);
	}

	public void clearCuePo() {
		gameView.gameGuiPoupo.clearCurPo();
		curItem = null;
	}

	public void reset_eMail(long _eid, String _etitle, String _eName,
			String _eText, GameItem[] _aAcc, int _eMoney) {
		emailID = _eid;
		emailTitle = _etitle;
		emailName = _eName;
		emailText = _eText;
		acc = _aAcc;
		emailMoney = _eMoney;
	}

	public boolean addAcc(byte _accType, int accsize, int index, byte accNum,
			GameItem good) {
		// Existing attachments are kept only when the array exists and the type is unchanged.
		// Otherwise a new array of accsize replaces them all. This always returns true.
		if (acc != null && accType == _accType) {
			if (acc[index] == null)
				acc[index] = new GameItem();
			acc[index] = good;
			acc[index].num = accNum;
		} else {
			acc = new GameItem[accsize];
			acc[index] = new GameItem();
			acc[index] = good;
			acc[index].num = accNum;
		}
		return true;
	}

	public void removeAcc(byte _accType, int index) {
		// Removing with a different type discards every attachment, not just the one at index.
		if (accType != _accType)
			acc = null;
		else {
			if (acc != null && acc[index] != null)
				acc[index] = null;
		}

	}

	public void gotoRepair() {

		menuIndex2 = 0;
		isOpenBag = false;
		isRepair = true;
		rangeMin_UD = 2;
		gameView.storeState((byte) 20, false);
	}

	public void gotoAddGoods(byte _accType, byte _accSize, byte _accIndex,
			byte _accNum) {
		accSize = _accSize;
		accIndex = _accIndex;
		accType = _accType;
		accNum = _accNum;
	}

	public void gotoAddGoods(Vector add, byte type0, byte type1) {
		recvGird = type0;
		recvAddObj = add;
		send_Package_Item(type1);
	}

	public void gobackLastState() {
		if (isAuc) {
			isAuc = false;
		}
		if (isRepair) {
			isRepair = false;
		}
		clearCuePo();
		rangeMin_UD = 0;
		// rangeMin_UD is 0 here, so all four cursors return to 0.
		reset((byte) 0, (byte) 0, rangeMin_UD, (byte) 0);
		gameView.readStoreState();
	}

	public String gobackLastState(GameItem item) {
		rangeMin_UD = 0;
		reset((byte) 0, (byte) 0, rangeMin_UD, (byte) 0);
		String aa = getItemName(item.des);
		String ee = GameUI.getColorStr(GameItem.COLOR[item.color]);
		// Returns null when the item has no readable name, so callers must handle null.
		return (aa != null && !aa.equals("")) ? "#" + item.iconIndex + "@" + ee
				+ "[IS" + aa + "_" + item.id + "/E]|15" : null;
	}

	/**
	 * This takes the text before the first 'ξ' and cuts it at '#'. It then splits on '|' and
	 * returns the non-digit characters of the first part that has any. For example "12|ab3c" gives
	 * "abc". If every part is all digits it returns "".
	 */
	public String getItemName(String des) {
		if (des != null) {
			int i = des.indexOf('ξ');
			String name = des.substring(0, i);
			int n = name.indexOf("#");
			if (n != -1) {
				name = name.substring(0, n);
			}
			String s = "";
			String[] str = GameUI.strSplit(name, "|");
			for (int j = 0; j < str.length; j++) {
				if (str[j].equals("")) {

				} else {
					boolean b = false;
					for (int k = 0; k < str[j].length(); k++) {
						if (!Character.isDigit(str[j].charAt(k))) {
							s += str[j].charAt(k);
							b = true;
						}
					}
					if (b) {
						return s;
					}
				}
			}
			return s;

		}
		return null;
	}

	public void gotoNewState_Market(int px, int py) {
		int bh = GameView.getUiClip(835).getHeight();
		if (gameView.comUI.menuSign == null)
			return;
		for (int i = 0; i < gameView.comUI.menuSign.length; i++) {
			// Tabs are SCREEN_WIDTH / 8 wide and as tall as clip 835. On a 480-pixel screen a tap
			// at x = 130 hits tab 2.
			if (KUtils.isInRect(px, py, (GameView.SCREEN_WIDTH >> 3) * i, 0,
					GameView.SCREEN_WIDTH >> 3, bh)) {
				menuIndex = (byte) i;
				switch (menuIndex) {
				case 0:
				case 1:
				case 2:
				case 3:
				case 4:
				// Any tab other than 5 and 6 opens a shop list.
				default:
					reset((byte) 0, (byte) 0, (byte) 0, (byte) 0);
					send_Ecshop_Open_list(menuIndex, (byte) 0);
					break;
				case 5:
					doUCpay();
					break;
				case 6:
					gameView.gameGuiCue.gotoCue("功能没有开放", (byte) 0);
					break;
				}
				// Only the first tab that contains the tap is handled.
				return;
			}

		}
	}

	private void doUCpay() {

		// 创建支付信息对象
		PaymentInfo payInfo = new PaymentInfo();
		// 设置该笔订单是否允许重复支付，false即此次订单结束后，无法重复进行支付，true即为此次订单后可以再次支付
		payInfo.setAllowContinuousPay(true);

		// 设置商户透传信息
		int gameId = 6;
		// The custom info joins game id, user, player and server with '*'. For example "6*u*p*s".
		payInfo.setCustomInfo(gameId + "*" + GameApp.getUser_id() + "*"
				+ GameApp.getPlayer_id() + "*" + GameApp.getServer_id());
		if(GameView.isPrint){
			LogUtils.v("doUCpay",gameId + "*" + GameApp.getUser_id() + "*"
					+ GameApp.getPlayer_id() + "*" + GameApp.getServer_id());
		}

		try {
			UCGameSDK.defaultSDK().pay(
					GameApp.midlet.getMidlet(), payInfo,
					new UCCallbackListener<OrderInfo>() {
						@Override
						public void callback(int statusCode, OrderInfo info) {

							if (statusCode == 0 && info != null) {
								info.getOrderId();
								info.getOrderAmount();
								info.getPayWay();
								info.getPayWayName();
							}
						}
					});
		} catch (UCCallbackListenerNullException e) {
			e.printStackTrace();
		}

	}

	// 帮派状态转换
	public void gotoNewState_Gang(int px, int py) {
		int bh = GameView.getUiClip(835).getHeight();
		if (gameView.comUI.menuSign == null)
			return;
		for (int i = 0; i < gameView.comUI.menuSign.length; i++) {
			if (KUtils.isInRect(px, py, (GameView.SCREEN_WIDTH >> 3) * i, 0,
					GameView.SCREEN_WIDTH >> 3, bh)) {
				menuIndex = (byte) i;
				reset((byte) 0, (byte) 0, (byte) 0, (byte) 0);
				switch (menuIndex) {
				case 0:
					// Each tab sends its request only when that screen is not already showing.
					if (GameView.gameState != 35) {
						gameView.comUI.doBtn("S:510704&" + 60);
					}
					break;
				case 1:
					if (GameView.gameState != 36)
						gameView.comUI.doBtn("S:510705&10");
					break;
				case 2:
					if (GameView.gameState != 37) {
						gameView.comUI.doBtn("S:510708&10");
					}
					break;
				case 3:
					if (GameView.gameState != 38)
						gameView.comUI.doBtn("S:510726");
					break;
				}
				break;
			}

		}
	}

	// 弟子状态
	public void gotoNewState_Pet(int px, int py) {
		int bh = GameView.getUiClip(835).getHeight();
		if (gameView.lz.pet == null)
			return;
		// The number of tabs here follows the pet array length, not menuSign.
		for (int i = 0; i < gameView.lz.pet.length; i++) {
			if (KUtils.isInRect(px, py, (GameView.SCREEN_WIDTH >> 3) * i, 0,
					GameView.SCREEN_WIDTH >> 3, bh)) {
				menuIndex = (byte) i;
				reset((byte) 0, (byte) 0, (byte) 0, (byte) 0);
				switch (menuIndex) {
				case 0:
					// The id is sent as "6" followed by petId, so petId 123 gives "S:510100&6123".
					if (GameView.gameState != 82)
						GameView.gameApp.send_Common_UI(new StringBuilder(
								"S:510100&").append(6).append(petId).toString());
					break;
				case 1:
					if (GameView.gameState != 81)
						GameView.gameApp.send_Common_UI(new StringBuilder(
								"S:510101&").append(6).append(petId).toString());
					break;
				case 2:
					if (GameView.gameState != 80)
						GameView.gameApp.send_Common_UI(new StringBuilder(
								"S:510111&").append(6).append(petId).toString());
					break;
				}
				break;
			}

		}
	}

	public void gotoNewState(int px, int py) {
		int bh = GameView.getUiClip(835).getHeight();
		if (gameView.comUI.menuSign == null)
			return;
		for (int i = 0; i < gameView.comUI.menuSign.length; i++) {
			// Tab positions are shifted by the drag offset endX[0], so the tab strip can scroll.
			if (KUtils.isInRect(px, py, gameView.gameDragged.endX[0]
					+ (GameView.SCREEN_WIDTH >> 3) * i, 0,
					GameView.SCREEN_WIDTH >> 3, bh)) {
				menuIndex = (byte) i;
				switch (menuIndex) {
				case 0:
					if (GameView.gameState != 83) {
						reset((byte) 0, (byte) 0, (byte) 0, (byte) 0);
						GameView.gameApp.send_Common_UI("S:510014");
					}
					break;
				case 1:
					if (GameView.gameState != 85) {
						reset((byte) 0, (byte) 0, (byte) 0, (byte) 0);
						GameView.gameApp.send_Common_UI("S:510032");
					}
					break;
				case 2:
					if (GameView.gameState != 87) {
						reset((byte) 0, (byte) 0, (byte) 0, (byte) 0);
						GameView.gameApp.send_Common_UI("S:510038");
					}
					break;
				case 3:
					// This tab also resets the stored screen state, the same way
					// recv_Open_My_Auction does.
					if (GameView.gameState != 84) {
						reset((byte) 0, (byte) 0, (byte) 0, (byte) 0);
						GameView.gameApp.send_Common_UI("S:510220");
						gameView.clearStore();
						gameView.storeState((byte) 20, false);
					}
					break;
				case 4:
					if (GameView.gameState != 101) {
						reset((byte) 0, (byte) 0, (byte) 0, (byte) 0);
						GameView.gameApp.send_Common_UI("S:510300");
					}
					break;
				case 5:
					if (GameView.gameState != 88) {
						reset((byte) 0, (byte) 0, (byte) 0, (byte) 0);
						GameView.gameApp.send_Common_UI("S:510463");
					}
					break;
				case 6:
					if (GameView.gameState != 60) {
						reset((byte) 0, (byte) 0, (byte) 0, (byte) 0);
						GameView.gameApp.send_Common_UI("S:510460");
					}
					break;
				case 7:
					if (GameView.gameState != 62) {
						reset((byte) 0, (byte) 0, (byte) 0, (byte) 0);
						send_Produce_Open_My_Skills();
					}
					break;
				case 8:
					if (GameView.gameState != 63) {
						reset((byte) 0, (byte) 0, (byte) 0, (byte) 0);
						send_Life_Open_My_Land((byte) 1);
					}
					break;
				case 9:
					if (GameView.gameState != 61) {
						reset((byte) 0, (byte) 0, (byte) 0, (byte) 0);
						GameView.gameApp.send_Common_UI("S:510464");
					}
					break;
				}
				break;
			}

		}
	}

}
