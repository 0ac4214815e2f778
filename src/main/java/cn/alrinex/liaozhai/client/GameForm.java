/*
 * Builds and handles the game's text-entry forms. OnForm(type) records the form kind in type and
 * builds fresh TextField and ChoiceGroup items into this Form, registers this object as command
 * listener and makes it the current display. commandAction switches on the same type to read those
 * fields and check lengths and forbidden characters. It then sends a request through gl.gameApp,
 * gl.speUI or gl.gameChat, or stores the values on shared GameView objects. A failed check shows
 * an error and breaks before gl.lz.showMe(), so the form stays on screen; success or exit returns
 * to gl.lz. Helpers supply length checks, character blacklists and stripping of item tags in chat
 * text.
 */
package cn.alrinex.liaozhai.client;

import cn.alrinex.pgup.client.Message;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.CheckBoxGroup;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemCommandListener;
import javax.microedition.lcdui.TextField;

/**
 * Serves as its own CommandListener, so every command added by the OnForm_ builders comes back to
 * commandAction(Command, Displayable), which reads the instance field type to pick the branch.
 */
public class GameForm extends Form implements CommandListener, ItemCommandListener {
	private final Command CMD_OK = new Command("",1,1);
	private final Command CMD_EXIT = new Command("",2,2);
	/**
	 * Commands are told apart by reference with ==, not by label; CMD_FACE, CMD_GOODS, CMD_PET and
	 * CMD_COLOR share label, type and priority yet stay distinct objects.
	 */
	private final Command CMD_FACE = new Command("",3,3);
	private final Command CMD_GOODS = new Command("",3,3);
	private final Command CMD_PET = new Command("",3,3);
	private final Command CMD_COLOR = new Command("",3,3);
    /**
     * Current form kind, one of the FORM_ constants, or -1 until OnForm runs; OnForm and each
     * builder both set it, and commandAction switches on it.
     */
    public byte type = -1;
    
    /**
     * True while an inline error ImageItem sits at index 0; showErr(String) deletes that item
     * before inserting a new one, and each builder resets the flag because the form is rebuilt.
     */
    private boolean errShow = false; 
    
	/**
	 * No constant takes 9 or 23..98; FORM_PASS and FORM_WELCOME have no case in OnForm, while
	 * FORM_PASS shares the account branch of commandAction.
	 */
	public final byte FORM_ACCOUNT = 0;
	public final byte FORM_PASS = 1;
	public final byte FORM_REGIST = 2;
	public final byte FORM_CHANGE_PASSWORD = 3;
	public final byte FORM_CREATE_NAME = 4;
	public final byte FORM_CHAT = 5;
	public final byte FORM_CHANGE_NAME = 6;
	public final byte FORM_CHAT_SET = 7;
	public final byte FORM_PETNAME = 8;
	public final byte FORM_WELCOME = 10;
	public final byte FORM_SEND_MAIL = 11;
	public final byte FORM_AUC_SET = 12;
	public final byte FORM_AUC_CUSTOM = 13;
	public final byte FORM_LOCK_SET = 14;
	public final byte FORM_VISITOR_MODIFY = 15;
	public final byte FORM_BILL_CARD = 16;
	public final byte FORM_CREATE_GANG = 17;
	public final byte FORM_GANG_ISSUED_NOTICE = 18;
	public final byte FORM_GANG_ISSUED_AIM = 19;
	public final byte FORM_SWORN_GET_NAME = 20;
	public final byte FORM_GM_ONLINE = 21;
	public final byte FORM_GIFT = 22;
	public final byte FORM_SET_NUM = 99;
	
	/**
	 * Strings rejected by sql_Injection for names and titles: any space, quote, *, %, $, ?, |, #,
	 * @, &, comma, period or ^ fails the check.
	 */
	private final String[] arr = new String[]{" ","'","*","%","$","?","|","#","@","&",",",".","^"};
	/**
	 * Shorter list for sql_Injection_Ma, used on chat, mail body, gang text and notices, so
	 * spaces, ?, . and similar stay allowed there.
	 */
	private final String[] arr_Ma = new String[]{"'","*","$","&","|"};
	/**
	 * Inclusive bounds on trimmed account and password length: 4 and 12 pass, 3 and 13 fail.
	 */
	public final byte LONG_MIN = 4;
	public final byte LONG_MAX = 12;
	/**
	 * Fields reused by every form kind; their meaning depends on type, and each builder replaces
	 * only the ones it uses.
	 */
	private TextField info1;
	private TextField info2;
	private TextField info3;
	private TextField info4;
	private TextField info5;
	/**
	 * cg and cg1 are single-choice groups and cbg the chat-set check boxes; commandAction may read
	 * them only for kinds whose builder created them.
	 */
	private ChoiceGroup cg;
	private ChoiceGroup cg1;
	private CheckBoxGroup cbg;
	/**
	 * Account buffers that survive between OnForm calls: OnForm prefills the register and
	 * change-password forms from them, and commandAction nulls them after a send or exit.
	 */
	String password;
	String password1;
	String password2;
	String phone;
	String username;
	/**
	 * Owning view; source of gameRms, gameApp, gameChat, speUI, lz and the gameForm slot that exit
	 * clears.
	 */
	private GameView gl;
	
	/**
	 * Creates an empty screen-sized form; nothing is shown until OnForm builds items for a type.
	 */
	public GameForm(GameView _gl){
		super("", GameView.SCREEN_WIDTH, GameView.SCREEN_HEIGHT);
		gl = _gl;
	}	
	
	/**
	 * Each branch reads only the fields its builder made; a failed check breaks before
	 * gl.lz.showMe() so this form remains current for correction, while success or exit hands the
	 * display back to gl.lz.
	 */
	public void commandAction(Command command, Displayable d) {
        switch (type) {
            case FORM_ACCOUNT:
            case FORM_PASS:
				if (command == CMD_OK) {
					// The entries are written into gameRms before validation, so a rejected entry
					// still replaces the stored name and password.
					gl.gameRms.Username = info1.getString();
					gl.gameRms.UserPassword = info2.getString();
					// Trimmed length must lie in LONG_MIN..LONG_MAX; for example "abc" has length
					// 3 and is rejected.
					if (isNotNumberOrWord(gl.gameRms.Username.trim(), LONG_MIN, LONG_MAX)) {
						showErr("账号长度只能在"+LONG_MIN+"-"+LONG_MAX+"位之间.", true);
						break;
					} else if (isNotNumberOrWord(gl.gameRms.UserPassword.trim(), LONG_MIN, LONG_MAX)) {
						showErr("密码长度只能在"+LONG_MIN+"-"+LONG_MAX+"位之间.", true);
						break;
					}
				} else if (command == CMD_EXIT) {
					// Exit drops the gl.gameForm reference; after OK the same instance stays
					// referenced.
					gl.gameForm = null;
				}
				gl.lz.showMe();
                break;
			case FORM_REGIST:
				if (command == CMD_OK) {
					username = info1.getString();
					password = info2.getString();
					password2 = info3.getString();
					phone = info4.getString();
					// An empty account raises an alert before the length check is reached.
					if(username.trim().equals("")||username.trim()==null){
						showErr("", true);
						break;
					}
					if (isNotNumberOrWord(username.trim(), LONG_MIN, LONG_MAX)) {
						showErr("账号长度只能"+LONG_MIN+"-"+LONG_MAX+"位之间.", true);
						break;
					}
					if(password.trim().equals("")||password.trim()==null){
						showErr("", true);
						break;
					}
					if (isNotNumberOrWord(password.trim(), LONG_MIN, LONG_MAX)) {
						showErr("密码长度只能在"+LONG_MIN+"-"+LONG_MAX+"位之间.", true);
						break;
					}
					// password2 is the confirmation entry; a mismatch stops before the register
					// request is sent.
					if (!password.equals(password2.trim())){
						showErr("两次密码不相同", true);
						break;
					}
					gl.gameApp.send_Player_Register(username.trim(),
							password.trim());
				} else if (command == CMD_EXIT) {
					gl.gameForm = null;
				}
				// Buffers are cleared only after a send or exit; error paths break earlier and
				// keep them, so the next OnForm(FORM_REGIST) refills the fields.
				username = null;
				password = null;
				password2 = null;
				phone = null;
				gl.lz.showMe();
                break;
			case FORM_CHANGE_PASSWORD:
				if (command == CMD_OK) {
					username = info1.getString();
					password = info2.getString();
					password1 = info3.getString();
					password2 = info4.getString();
					if(username.trim().equals("")||username.trim()==null){
						showErr("", true);
						break;
					}
					if (isNotNumberOrWord(username.trim(), LONG_MIN, LONG_MAX)) {
						showErr("账号长度只能"+LONG_MIN+"-"+LONG_MAX+"位之间.", true);
						break;
					}
					// All three passwords must be non-empty and each 4..12 trimmed characters, and
					// the new password (info3) must equal its confirmation (info4).
					if(password.trim().equals("")||password.trim()==null||password1.trim().equals("")||password1.trim()==null||password2.trim().equals("")||password2.trim()==null){
						showErr("", true);
						break;
					} else if (isNotNumberOrWord(password.trim(), LONG_MIN, LONG_MAX)
								|| isNotNumberOrWord(password1.trim(), LONG_MIN, LONG_MAX)
								|| isNotNumberOrWord(password2.trim(), LONG_MIN, LONG_MAX)) {
								showErr("密码长度只能"+LONG_MIN+"-"+LONG_MAX+"位之间.", true);
								break;
					} 
					else if (!password1.trim().equals(password2.trim())){
						showErr("两次密码不相同", true);
						break;
					}
					else{
						// Sends account, old password and new password, in that order.
						gl.gameApp.send_Player_Changepwd(username, password,password1);
					}					
				} else if (command == CMD_EXIT) {
					gl.gameForm = null;
				}
				username = null;
				password = null;
				password1 = null;
				password2 = null;
				gl.lz.showMe();
                break;
			case FORM_CREATE_NAME:
				if (command == CMD_OK) {
					username = info1.getString();
					// Role names are 2..6 trimmed characters; isNameLegal repeats the length
					// check, rejects any arr character and shows its own alert, so this caller
					// only breaks.
					if (isNotNumberOrWord(username.trim(), 2, 6)) {
						showErr("角色名只能2-6位之间.", true);
						break;
					}
					if (!isNameLegal(username.trim())) {
						break;
					}
					gl.gameApp.send_Creat_Role(username.trim());
				} else if (command == CMD_EXIT) {
					gl.gameForm = null;
				}
				username = null;
				gl.lz.showMe();
                break;
			case FORM_CHAT:
				if (command == CMD_OK) {
					username = info1.getString();
					String objectStr = null;
					// Type 6 keeps the private-chat target chosen earlier; other types take the
					// channel from cg, treat no selection (-1) as index 0 and map it through
					// IConst.CHAT_SEND, copying the result to menuIndex1.
					if (gl.gameChat.sendChatType != 6) {
						int i = cg.getSelectedIndex() <= 0 ? 0 : cg
								.getSelectedIndex();
						gl.gameChat.sendChatType = IConst.CHAT_SEND[i];
						gl.gameChat.menuIndex1 = gl.gameChat.sendChatType;
					}
					gl.gameChat.sendChatMessage = username.trim();
					if (gl.gameChat.sendChatMessage.length() <= 0) {
						showErr("请输入聊天内容", true);
						break;
					}
					// Messages containing any arr_Ma string are refused before sending.
					if (sql_Injection_Ma(gl.gameChat.sendChatMessage)) {
						showErr("聊天内容含有关键字,请重新输入", true);
						break;
					}
					// When an item or pet was inserted (objectStr set), filterInt yields 1 or 2
					// only if the message holds both tag triples, and 0 keeps the text as typed;
					// objectStr is then cleared so the insertion is used once.
					if (gl.gameChat.objectStr != null
							&& !gl.gameChat.objectStr.equals("")) {
						int _objectType = filterInt(
								gl.gameChat.sendChatMessage, new char[] {},
								new char[] {}, 1);
						if (_objectType != 1) {
							_objectType = filterInt(
									gl.gameChat.sendChatMessage, new char[] {},
									new char[] {}, 2);
						}
						switch (_objectType) {
						case 0:
							objectStr = gl.gameChat.sendChatMessage;
							break;
						case 1:
							objectStr = filterStr(gl.gameChat.sendChatMessage,
									gl.gameChat.objectStr, new char[] {},
									new char[] {});
							break;
						case 2:
							objectStr = filterStr(
									gl.gameChat.sendChatMessage,
									gl.gameChat.objectStr,
									new char[] {}, new char[] {});
							break;
						}
						gl.gameChat.sendChatMessage = objectStr;
						gl.gameChat.objectStr = null;
					}
					// Sends the message, restores the stored view state, then returns to gl.lz.
					gl.gameChat.send_ChatMessage();
					gl.readStoreState();
					username = null;
					gl.lz.showMe();
				} else if (command == CMD_EXIT) {
					if (type == FORM_CHAT) {
						// Exit discards any pending inserted object so the next chat starts
						// without it.
						gl.gameChat.objectStr = null;
						gl.gameChat.objectID = 0;
						gl.gameChat.objectType = 0;
						gl.readStoreState();
					}
					username = null;
					gl.gameForm = null;
					gl.lz.showMe();
				} else if (command == CMD_FACE) {
					// Each of these commands first copies the typed text into sendChatMessage, so
					// the message survives while the face, goods or pet screen is shown.
					username = info1.getString();
					gl.gameChat.sendChatMessage = username == null ? "" : username.trim();
					gl.gameFace.gotoShowFace();
					gl.lz.showMe();
				} else if (command == CMD_GOODS) {
					username = info1.getString();
					gl.gameChat.sendChatMessage = username == null ? "" : username.trim();
					// Only one item or pet may be attached per message; a second insertion is
					// refused while objectStr is set.
					if (gl.gameChat.objectStr != null
							&& !gl.gameChat.objectStr.equals("")) {
						showErr("只能插入一件道具或宠物",true);
						break;
					} else {
						// speUI is created on first use when goods are picked from chat.
						if (gl.speUI == null)
							gl.speUI = new SpecialUI(gl);
						gl.speUI.gotoAddGoods(null, (byte) 1, (byte) 0);
						gl.lz.showMe();						
					}
				} else if (command == CMD_PET) {
					username = info1.getString();
					gl.gameChat.sendChatMessage = username == null ? "" : username.trim();
					if (gl.gameChat.objectStr != null
							&& !gl.gameChat.objectStr.equals("")) {
						showErr("只能插入一件道具或宠物",true);
						break;
					} else {
						gl.gameChat.send_Chat_Pet_List();
						gl.lz.showMe();						
					}
				} else if (command == CMD_COLOR){
					// Uses the inline showErr, which puts an item at the top of this form rather
					// than raising an alert.
					showErr("");
				}
                break;
			case FORM_CHAT_SET:
				if (command == CMD_OK) {
					// Check box i writes option bit IGs.OPTION_CHAT[i] in GameRms.optionPare, the
					// same bit OnForm_Chat_Set reads to preset it; the options are then sent and
					// saved locally.
					for (int i = 0; i < IConst.CHAT_SENDINFO.length; i++) {
						GameRms.optionPare = KUtils
								.setBoolean(GameRms.optionPare,
										IGs.OPTION_CHAT[i], cbg.isSelected(i));
					}
					gl.gameApp.send_Actor_Option();
					gl.gameRms.save_Player();
				} else if (command == CMD_EXIT) {
					gl.gameForm = null;
				}
				gl.lz.showMe();
                break;
			case FORM_PETNAME:
				if (command == CMD_OK) {
					String petName = info1.getString();
					// Pet names are 2..6 trimmed characters with no arr string; since & is in arr,
					// the name cannot add a separator to the request string.
					if (isNotNumberOrWord(petName.trim(), 2, 6)) {
						showErr("宠物名字只能2-6位之间.", true);
						break;
					}
					else if (sql_Injection(petName)) {
						showErr("", true);
						break;
					}
					// Once a String is on the left, + concatenates, so 6 and 8 are appended as
					// text: tmpId 42 and name Ab give the text of BTN_PETNAME followed by
					// &642&8Ab.
					gl.gameApp
							.send_Common_UI(IText.BTN_PETNAME + "&" + 6
									+ gl.tmpId + "&"
									+ 8 + petName.trim());
				} else if (command == CMD_EXIT) {
					gl.gameForm = null;
				}
				gl.lz.showMe();
                break;
			case FORM_SEND_MAIL:
				if (command == CMD_OK) {
					// Title is checked before recipient, then a body of 1..50 trimmed characters.
					if (isNotNumberOrWord(info2.getString(), 1, 6)) {
						showErr("标题长度只能在1-6位之间.", true);
						break;
					}
					if (isNotNumberOrWord(info1.getString(), 1, 6)) {
						showErr("收件人长度只能在1-6位之间.", true);
						break;
					}
					if (isNotNumberOrWord(info3.getString(), 1, 50)) {
						showErr("内容长度只能在1-50位之间.", true);
						break;
					}
					// Values that pass the length checks are stored on speUI before the character
					// checks, so a refused entry is still what OnForm(FORM_SEND_MAIL) refills;
					// this branch sends nothing itself.
					gl.speUI.emailName = info1.getString().trim();
					gl.speUI.emailTitle = info2.getString().trim();
					gl.speUI.emailText = info3.getString().trim();
					// Name and title are tested against the full arr list, the body against the
					// shorter arr_Ma list.
					if (sql_Injection(gl.speUI.emailName)) {
						showErr("收件人名字含有关键字,请重新输入", true);
						break;
					} else if (sql_Injection(gl.speUI.emailTitle)) {
						showErr("", true);
						break;
					} else if (sql_Injection_Ma(gl.speUI.emailText)) {
						showErr("", true);
						break;
					}
				} else if (command == CMD_EXIT) {
					gl.gameForm = null;
				}
				gl.lz.showMe();
                break;
			case FORM_AUC_SET:
				if (command == CMD_OK) {
					byte num_Auc;
					int pri_Auc;
					int pri_Auc_Del;
					byte type_Auc;
					byte time_Auc;
					try {
						// Quantity is parsed and narrowed to byte, then must be 1..99; a
						// non-number lands in the catch and shows an inline error.
						num_Auc = (byte) Integer.parseInt(info1
								.getString().trim());
						if(num_Auc > 99){
							showErr("");
							break;
						}
						if (num_Auc <= 0) {
							showErr("數量不能小于或为0");
							break;
						}
					} catch (Exception e) {
						showErr("");
						break;
					}

					// Start price is optional, -1 marking a blank; a given one must parse and be
					// above 0.
					String _ancPri = info2.getString().trim();
					if (_ancPri != null && !_ancPri.equals("")) {
						try {
							pri_Auc = Integer.parseInt(_ancPri);
							if (pri_Auc <= 0) {
								showErr("起拍价不能小于或为0");
								break;
							}
						} catch (Exception e) {
							showErr("");
							break;
						}
					} else {
						pri_Auc = -1;
					}

					// Buy-now price is optional too; when given it may not be below the start
					// price, so start 100 with buy-now 80 is refused, while a blank start (-1)
					// lets any non-negative buy-now pass.
					String _pri_Auc_Del = info3.getString().trim();
					if (_pri_Auc_Del != null && !_pri_Auc_Del.equals("")) {
						try {
							pri_Auc_Del = Integer.parseInt(_pri_Auc_Del);
							if (pri_Auc_Del < pri_Auc) {
								showErr("一口价不能小于起拍价");
								break;
							}
						} catch (Exception e) {
							showErr("");
							break;
						}
					} else {
						pri_Auc_Del = -1;
					}
					
					// At least one of the two prices must be given.
					if(pri_Auc_Del == -1 && pri_Auc == -1){
						showErr("起拍价与一口价两个不能同时为空!");
						break;
					}
					
					// Selection -1 is clamped to 0 for both groups; cg1 lists
					// IConst.AUC_PRICE_SET.
					type_Auc = (byte) (cg.getSelectedIndex() <= 0 ? 0 : cg
							.getSelectedIndex());
					time_Auc = (byte) (cg1.getSelectedIndex() <= 0 ? 0 : cg1
							.getSelectedIndex());
					// Sends speUI.curItem's id with the parsed values, then sets gameState to 20
					// before returning to gl.lz.
					gl.speUI.send_Goods_Auc(gl.speUI.curItem.id,
							num_Auc, type_Auc, pri_Auc, pri_Auc_Del, time_Auc);
					GameView.gameState = 20;
				} else if (command == CMD_EXIT) {
					gl.gameForm = null;
				}
				gl.lz.showMe();
                break;
			case FORM_AUC_CUSTOM:
				if (command == CMD_OK) {
					int _cusTomPrice;
					int _cusTomLev;
					// Price and level are optional, -1 meaning blank; level must be 1..100, and
					// both -1 and 100 fit the byte casts below.
					if (!info2.getString().trim().equals("")
							&& info2.getString().trim() != null) {
						try {
							_cusTomPrice = Integer.parseInt(info2
									.getString().trim());
							if (_cusTomPrice <= 0) {
								showErr("起拍价不能小于或为0");
								break;
							}
						} catch (Exception e) {
							showErr("");
							break;
						}
					} else {
						_cusTomPrice = -1;
					}

					if (!info3.getString().trim().equals("")
							&& info3.getString().trim() != null) {
						try {
							_cusTomLev = Integer.parseInt(info3
									.getString().trim());
							if(_cusTomLev > 100){
								showErr("");
								break;
							}
							if (_cusTomLev <= 0) {
								showErr("等级不能小于或为0");
								break;
							}
						} catch (Exception e) {
							showErr("");
							break;
						}
					} else {
						_cusTomLev = -1;
					}
					byte cusTomColor = (byte) (cg.getSelectedIndex() <= 0 ? 0
							: cg.getSelectedIndex());
					// The filter values are kept on speUI with the current page and menuIndex0,
					// then passed to send_CusTom with a fixed byte 1 argument.
					gl.speUI.cusTomName = info1.getString().trim();
					gl.speUI.cusTomPrice = _cusTomPrice;
					gl.speUI.cusTomColor = cusTomColor;
					gl.speUI.cusTomLev = (byte) _cusTomLev;
					gl.speUI.cusTomPage = gl.speUI.curSignPage;
					gl.speUI.cusTomType = gl.speUI.menuIndex0;
					gl.speUI.send_CusTom(info1.getString()
									.trim(), _cusTomPrice, cusTomColor,
									(byte) _cusTomLev,(byte) 1,
									gl.speUI.menuIndex0);
				} else if (command == CMD_EXIT) {
					gl.gameForm = null;
				}
				gl.lz.showMe();
                break;
			case FORM_LOCK_SET:
				if (command == CMD_OK) {
					// The lock password is 4..12 trimmed characters; Long.parseLong over the whole
					// trimmed string throws for text such as 12a4, and 12 digits fit in a long.
					if (isNotNumberOrWord(info1.getString(), 4, 12)) {
						showErr("密码长度只能在4-12位之间.", true);
						break;
					}
					try{
						Long.parseLong(info1.getString().trim().substring(0,info1.getString().trim().length()));
					}catch (Exception e) {
						showErr("密码只能与0-9数字组成", true);
						break;
					}

					// The view state just below storeIndex picks the target: 116 stores the
					// password at speUI.passWord[menuIndex0] and calls OnSwitch(116); 117 sends a
					// lock operation with first argument 0 for speUI.curItem; 118 sends one with
					// first argument 1 for the pet at menuIndex1; any other state only returns to
					// gl.lz.
					switch (GameView.storeState[GameView.storeIndex - 1]) {
					case 116:
						gl.speUI.passWord[gl.speUI.menuIndex0] = info1
								.getString().trim();
						gl.OnSwitch((byte) 116);
						break;
					case 117:
						gl.speUI.send_Lock_Op((byte) 0,
								(byte) 1, gl.speUI.curItem.id, info1
										.getString().trim());
						gl.readStoreState();
						break;
					case 118:
						gl.speUI.send_Lock_Op((byte) 1,
								(byte) 1,
								gl.speUI.petID_Lock[gl.speUI.menuIndex1],
								info1.getString().trim());
						gl.readStoreState();
						break;
					}
				} else if (command == CMD_EXIT) {
					gl.gameForm = null;
				}
				gl.lz.showMe();
                break;
			case FORM_VISITOR_MODIFY:
				if (command == CMD_OK) {
					// Account and password are 4..12 characters, the confirmation must match after
					// trimming, then the new name in info4 goes through isNameLegal, which shows
					// its own alert on failure.
					if (isNotNumberOrWord(info1.getString(), 4, 12)) {
						showErr("账号长度只能在4-12位之间.", true);
						break;
					}
					if (isNotNumberOrWord(info2.getString(), 4, 12)) {
						showErr("输入有误:密码只能是4-12位数字和字母", true);
						break;
					}
					else if (!info2.getString().trim()
							.equals(info3.getString().trim())) {
						showErr("两次密码不相同", true);
						break;
					} else {
						String modifyName = info4.getString()
								.trim();
						if (!isNameLegal(modifyName.trim())) {
							break;
						}
						gl.gameApp
								.send_Visitor(info1.getString().trim(),
												info2.getString().trim(),
												modifyName);
					}
				} else if (command == CMD_EXIT) {
					gl.gameForm = null;
				}
				gl.lz.showMe();
                break;
			case FORM_BILL_CARD:
				if (command == CMD_OK) {
					// Checked in order amount, card serial, card password; the amount must also
					// parse as an integer above 0, so abc passes the length check but fails the
					// parse.
					if (isNotNumberOrWord(info1.getString(), 1, 12)) {
						showErr("数额大小在1-12数字和字母之间.", true);
						break;
					}
					if (isNotNumberOrWord(info2.getString(), 1, 48)) {
						showErr("充值卡序列号1-48数字和字母之间.", true);
						break;
					}
					if (isNotNumberOrWord(info3.getString(), 1, 48)) {
						showErr("密码长度只能在1-48数字和字母之间.", true);
						break;
					}
					try {
						if (Integer.parseInt(info1.getString().trim()) <= 0) {
							showErr("数额不能小于等于0");
							break;
						}
					} catch (Exception e) {
						showErr("");
						break;
					}
					// Values are only stored on speUI; this branch sends nothing.
					gl.speUI.accountCard = info2
							.getString().trim();
					gl.speUI.passwordCard = info3.getString().trim();
					gl.speUI.curCardValue = info1
							.getString().trim();
				} else {
					// Here any command other than OK clears gl.gameForm, not just CMD_EXIT.
					gl.gameForm = null;
				}
				gl.lz.showMe();
                break;
			case FORM_CREATE_GANG:
				if(command == CMD_OK){
					if (isNotNumberOrWord(info1.getString(), 2, 6)) {
						showErr("帮派名长度只能在2-6位之间.", true);
						break;
					}
					String gangName = info1.getString().trim();
					String gameText = info2.getString().trim();
					
					if (sql_Injection(gangName)) {
						showErr("", true);
						break;
					} else if (sql_Injection_Ma(gameText)) {
						showErr("", true);
						break;
					}
					// gotoCG runs before the message is built; the putString order fixes name then
					// text inside message 10701.
					gl.gotoCG();
					Message msg = new Message(10701);
					msg.putString(gangName);
					msg.putString(gameText);
					gl.gameApp.sendMessage(msg);
				}else if (command == CMD_EXIT){
					gl.gameForm = null;
				}
				gl.lz.showMe();
				break;
			case FORM_GANG_ISSUED_NOTICE:
			case FORM_GANG_ISSUED_AIM:
				if(command == CMD_OK){
					if (isNotNumberOrWord(info1.getString(),1,30)) {
						showErr("颁布内容长度只能在1-30位之间.", true);
						break;
					}
					String notice = info1.getString().trim();
					if (sql_Injection_Ma(notice)) {
						showErr("发布内容含有关键字,请重新输入",true);
						break;
					}
					gl.gotoCG();
					// Notice and aim share this branch and differ only in message id, 10728 or
					// 10730, chosen from type.
					int i = type == FORM_GANG_ISSUED_NOTICE ? 10728 : 10730;
					Message msg = new Message(i);
					msg.putString(notice);
					gl.gameApp.sendMessage(msg);	
				}else if (command == CMD_EXIT){
					gl.gameForm = null;
				}
				gl.lz.showMe();
				break;
			case FORM_SWORN_GET_NAME:
				if(command == CMD_OK){
					// Title is 2..6 characters with no arr string, sent as the only field of
					// message 10194.
					if (isNotNumberOrWord(info1.getString(), 2, 6)) {
						showErr("称号长度只能在2-6位之间.", true);
						break;
					}
					String sworName = info1.getString().trim();
					if (sql_Injection(sworName)) {
						showErr("",true);
						break;		
					}
					Message msg = new Message(10194);
					msg.putString(sworName);
					gl.gameApp.sendMessage(msg);
				}else if (command == CMD_EXIT){
					gl.gameForm = null;
				}
				gl.lz.showMe();
				break;
			case FORM_GM_ONLINE:
				if(command == CMD_OK){
					// Content is 4..50 characters; the cg index goes first as a byte, then the
					// trimmed text. Errors here use the inline showErr.
					if (isNotNumberOrWord(info1.getString(), 4, 50)) {
						showErr("内容长度只能在4-50位之间.");
						break;
					}
					Message msg = new Message(10802);
					msg.putByte((byte)cg.getSelectedIndex());
					msg.putString(info1.getString().trim());
					gl.gameApp.sendMessage(msg);
				}else if (command == CMD_EXIT){
					gl.gameForm = null;
				}
				gl.lz.showMe();
				break;
			case FORM_GIFT:
				if(command == CMD_OK){
					// Content is 1..50 characters, sent as the only field of message 10146.
					if (isNotNumberOrWord(info1.getString(), 1, 50) ) {
						showErr("内容长度只能在1-50位之间.");
						break;
					}
					Message msg = new Message(10146);
					msg.putString(info1.getString().trim());
					gl.gameApp.sendMessage(msg);
				}else if (command == CMD_EXIT){
					gl.gameForm = null;
				}
				gl.lz.showMe();
				break;
			case FORM_SET_NUM:
				if(command == CMD_OK){
					int setNum;
					try{
						// Accepts 0..setNumMax inclusive; a non-number or out-of-range value
						// leaves gameGuiSetNum.setNum unchanged.
						setNum = Integer.parseInt(info1.getString().trim());
						if(setNum < 0){
							showErr("數量不能小于0");
							break;
						}else if(setNum > gl.gameGuiSetNum.setNumMax){
							showErr("數量超过最大值");
							break;
						}
					}catch (Exception e) {
						showErr("");
						break;
					}
					gl.gameGuiSetNum.setNum = setNum;
				}else if (command == CMD_EXIT){
					gl.gameForm = null;
				}
				gl.lz.showMe();
				break;
        }
    }
	/**
	 * Empty, so item-level commands have no effect; all form commands arrive through
	 * commandAction(Command, Displayable).
	 */
	public void commandAction(Command arg0, Item arg1) {
	}
	
	/**
	 * Records the kind and builds its items; the form becomes current inside the builder. Kinds
	 * without a case, such as FORM_PASS or FORM_WELCOME, only change type.
	 */
	public void OnForm(byte _type){
		type = _type;
		switch (type) {
			case FORM_ACCOUNT:
				// Prefills from the stored account, so the last entries reappear.
				OnForm_Account("",FORM_ACCOUNT, new String[] { gl.gameRms.Username,gl.gameRms.UserPassword});
				break;
			case FORM_CHANGE_PASSWORD:
				// Only the account is prefilled; the three password fields start empty.
				OnForm_Change_PassWord("",FORM_CHANGE_PASSWORD, new String[] { username, "",
						"", "" });
				break;
			case FORM_REGIST:
				// Refills from the buffers kept after a failed register attempt.
				OnForm_Regist("", FORM_REGIST, new String[] {username,
						password, password2, phone });
				break;
			case FORM_CREATE_NAME:
				OnForm_CreateName("",FORM_CREATE_NAME,new String[]{username});
				break;
			case FORM_CHAT:
				OnForm_ChatText("聊天输入界面",FORM_CHAT,new String[]{username});
				break;
			case FORM_CHAT_SET:
				OnForm_Chat_Set("",FORM_CHAT_SET,new String[]{""});
				break;
			case FORM_PETNAME:
				OnForm_PetName("",FORM_PETNAME,new String[]{""});
				break;
			case FORM_SEND_MAIL:
				OnForm_Send_Mail("",FORM_SEND_MAIL, new String[]{gl.speUI.emailName,gl.speUI.emailTitle,gl.speUI.emailText});
				break;
			case FORM_AUC_SET:
				OnForm_Auc_Set("",FORM_AUC_SET, new String[]{"","",""});
				break;
			case FORM_AUC_CUSTOM:
				OnForm_Auc_Custom("",FORM_AUC_CUSTOM, new String[]{"","",""});
				break;
			case FORM_LOCK_SET:
				OnForm_Lock_Set("",FORM_LOCK_SET, new String[]{""});
				break; 
			case FORM_VISITOR_MODIFY:
				OnForm_Visitor_Modify("",FORM_VISITOR_MODIFY, new String[]{"","","",""});
				break;
			case FORM_BILL_CARD:
				OnForm_Bill_Card("",FORM_BILL_CARD,new String[]{"","",""});
				break;
			case FORM_CREATE_GANG:
				OnForm_Create_Gang("",FORM_CREATE_GANG, new String[]{"",""});
				break;
			case FORM_GANG_ISSUED_NOTICE:
				OnForm_Gang_Issued("",FORM_GANG_ISSUED_NOTICE, new String[]{""});
				break;	
			case FORM_GANG_ISSUED_AIM:
				OnForm_Gang_Issued("",FORM_GANG_ISSUED_AIM, new String[]{""});
				break;	
			case FORM_SWORN_GET_NAME:
				OnForm_Sworn_Get_Name("",FORM_SWORN_GET_NAME, new String[]{""});
				break;
			case FORM_GM_ONLINE:
				OnForm_Gm_OnLine("",FORM_GM_ONLINE, new String[]{""});
				break;
			case FORM_GIFT:
				OnForm_Gift("",FORM_GIFT, new String[]{""});
				break;
			case FORM_SET_NUM:
				OnForm_SET_Num("",FORM_SET_NUM, new String[]{""});
				break;
			default:
				break;	                
        }		
	}
	 /**
	  * Every builder follows the same order: set type, reset errShow, call setForm, create and
	  * append fields, add CMD_OK and CMD_EXIT, register this as listener, make the form current
	  * and set LiaoZhaiUi.isShowForm; here both fields accept 12 characters, matching LONG_MAX.
	  */
	 private void OnForm_Account(String title, byte _type ,String[] value) {
			type = _type ;
			errShow = false ;
	        setForm(title,Form.VERTICAL,(byte)0);
	        
			info1 = new TextField("", value == null ? "" : value[0], 12,
					0);
			info2 = new TextField("", value == null ? "" : value[1], 12,
					0);
			append_Line(new Item[]{info1,info2}, Form.VERTICAL, 2);
			Command[] commands = { CMD_OK, CMD_EXIT };
			int[] color = new int[2];
			int[] japan = new int[2];
			// japan holds one entry per command: 0 for CMD_OK and SCREEN_WIDTH minus 60 for
			// CMD_EXIT, the same 60 passed twice to addCommand_Abs; a SCREEN_WIDTH of 240 gives
			// 180.
			japan[1] = GameView.SCREEN_WIDTH - 60;
			addCommand_Abs(commands, 2, 60, 60, japan, color);
			setCommandListener(this);
			GameView.gameApp.getDisplay().setCurrent(this);
			LiaoZhaiUi.isShowForm=true;        		
	 }
	 
	 private void OnForm_Regist(String title, byte _type, String[] value) {
			type = _type;
			errShow = false ;
			setForm(title, Form.VERTICAL, (byte) 0);
			// Account, password, confirmation and phone, in the order commandAction reads
			// info1..info4.
			info1 = new TextField("", value == null ? "" : value[0], 12,0);
			info2 = new TextField("", value == null ? "" : value[1], 12,0);
			info3 = new TextField("", value == null ? "" : value[2], 12,0);
			info4 = new TextField("", value == null ? "" : value[3], 12,0);
			append_Line(new Item[]{info1,info2,info3,info4}, Form.VERTICAL, 4);
			Command[] commands = { CMD_OK, CMD_EXIT };
			int[] color = new int[2];
			int[] japan = new int[2];
			japan[1] = GameView.SCREEN_WIDTH - 60;
			addCommand_Abs(commands, 2, 60, 60, japan, color);
			setCommandListener(this);
			GameView.gameApp.getDisplay().setCurrent(this);
			LiaoZhaiUi.isShowForm=true;
	}
	 
	 private void OnForm_CreateName(String title, byte _type,String[] value) {
			type = _type;
			errShow = false ;
			setForm(title,Form.VERTICAL,(byte)0);
			// Capacity 6 matches the 2..6 role-name limit.
			info1 = new TextField("请输入你要创建角色的昵称：", value == null ? "" : value[0], 6,0);
			append_Line(new Item[]{info1}, Form.VERTICAL, 1);
			Command[] commands = { CMD_OK, CMD_EXIT };
			int[] color = new int[2];
			int[] japan = new int[2];
			japan[1] = GameView.SCREEN_WIDTH - 60;
			addCommand_Abs(commands, 2, 60, 60, japan, color);
			setCommandListener(this);
			GameView.gameApp.getDisplay().setCurrent(this);
			LiaoZhaiUi.isShowForm=true;
	}
	 
	 private void OnForm_Chat_Set(String title, byte _type,String[] value) {
			type = _type;		
			errShow = false ;
			setForm(title, Form.VERTICAL, (byte) 0);
			
			// chatSetInfo has six entries, so IConst.CHAT_SENDINFO may hold at most six channels
			// or the loop indexes past it.
			cbg = new CheckBoxGroup(null, 0);		
			String[] chatSetInfo = { "", "","", "", "", "" };
			
			for (int i = 0; i < IConst.CHAT_SENDINFO.length; i++) {
				cbg.append(chatSetInfo[i],null,false);
				// Each box starts from the saved option bit, the same bit commandAction writes
				// back.
				cbg.setSelectedIndex(i, KUtils.getBoolean(GameRms.optionPare, IGs.OPTION_CHAT[i]));
			}				
			appendChoice("请选择屏蔽的频道", cbg,
					chatSetInfo.length);
			Command[] commands = { CMD_OK, CMD_EXIT };
			int[] color = new int[2];
			int[] japan = new int[2];
			japan[1] = GameView.SCREEN_WIDTH - 60;
			addCommand_Abs(commands, 2, 60, 60, japan, color);
			setCommandListener(this);
			GameView.gameApp.getDisplay().setCurrent(this);
			LiaoZhaiUi.isShowForm=true;
	}
	 
	 private void OnForm_ChatText(String title, byte _type,String[] value) {
			type = _type ;
			errShow = false ;
			setForm(title, Form.VERTICAL, (byte) 0);
			
			// Private chat (type 6) shows the receiver's recent history below the input; other
			// types show a channel choice instead.
			if (gl.gameChat.sendChatType == 6) {
				info1 = new TextField("" + gl.gameChat.receiverName + "", value == null ? "" : value[0], 24, 0);
				append_Line(new Item[]{info1}, Form.VERTICAL, 1);
				int start;
				int end;
				int maxNum = 6;
				// show the latest private messages with this receiver
				for (short i = 0; i < gl.gameChat.privateChat.size(); i++) {
					PrivateChat tmp = (PrivateChat) gl.gameChat.privateChat
							.elementAt(i);
					if (tmp.name.equals(gl.gameChat.receiverName)) {
						// History is read newest first from index chatNum - 1: with chatNum 10,
						// start is 9 and end 3, so entries 9 down to 3 are shown; with chatNum 4,
						// entries 3 down to 0 are shown.
						start = tmp.chatNum - 1;
						if (start + 1 > maxNum) {
							end = start - maxNum;
						} else {
							end = 0;
						}
						for (int j = start; j >= end; j--) {
							String objectStr = null;
							// Same tag test as in commandAction; when both tag triples are found,
							// filterStr1 reduces the tagged object to its name.
							int _objectType = filterInt(tmp.chatConnect[j],
									new char[] {},
									new char[] {}, 1);
							if (_objectType != 1) {
								_objectType = filterInt(tmp.chatConnect[j],
										new char[] {},
										new char[] {}, 2);
							}
							switch (_objectType) {
							case 0:
								objectStr = tmp.chatConnect[j];
								break;
							case 1:
								objectStr = filterStr1(tmp.chatConnect[j],
										new char[] {},
										new char[] {});
								break;
							case 2:
								objectStr = filterStr1(
										tmp.chatConnect[j],
										new char[] {},
										new char[] {});
								break;
							}
							addText(
									(tmp.chatConnect[j].startsWith("") ? ""
											: tmp.name + ":") + objectStr + "\n",
									Form.VERTICAL, (byte) 0);
						}
						break;
					}
				}
			} else {
				// Input holds up to 30 characters here, against 24 in private chat.
				info1 = new TextField("", value == null ? "" : value[0], 30, 0);
				cg = new ChoiceGroup(null, 1);
				// selected has six slots, so CHAT_SENDINFO must not exceed six entries; the
				// channel whose CHAT_SEND value equals sendChatType is preselected, index 0 if
				// none matches.
				boolean[] selected = new boolean[6];
				int selectedIndex = 0;
				for (int i = 0; i < IConst.CHAT_SENDINFO.length; i++) {
					if (gl.gameChat.sendChatType == IConst.CHAT_SEND[i]) {
						selected[i] = true;
						selectedIndex = i;
					}
					cg.append(IConst.CHAT_SENDINFO[i], null, selected[i]);
				}
				cg.setSelectedIndex(selectedIndex, true);
				append_Line(new Item[]{info1}, Form.VERTICAL, 1);
				appendChoice("", cg, IConst.CHAT_SENDINFO.length);
			}
			// Face, goods and pet commands are added for both chat variants; commandAction saves
			// the typed text before handling each.
			addCommand_Line(new Command[] { CMD_FACE, CMD_GOODS, CMD_PET }, Form.HORIZONTAL, 3,60);
			Command[] commands = { CMD_OK, CMD_EXIT };
			int[] color = new int[2];
			int[] japan = new int[2];
			japan[1] = GameView.SCREEN_WIDTH - 60;
			addCommand_Abs(commands, 2, 60, 60, japan, color);		
			setCommandListener(this);
			GameView.gameApp.getDisplay().setCurrent(this);
			LiaoZhaiUi.isShowForm=true;
	}
	 
	 private void OnForm_PetName(String title, byte _type,String[] value) {
			type = _type;
			errShow = false ;
			setForm(title,Form.VERTICAL,(byte)0);
			info1 = new TextField("请给你的宠物命名", value == null ? "" : value[0], 6
					,0);
			append_Line(new Item[]{info1}, Form.VERTICAL, 1);
			Command[] commands = { CMD_OK, CMD_EXIT };
			int[] color = new int[2];
			int[] japan = new int[2];
			japan[1] = GameView.SCREEN_WIDTH - 60;
			addCommand_Abs(commands, 2, 60, 60, japan, color);	
			setCommandListener(this);
			GameView.gameApp.getDisplay().setCurrent(this);
			LiaoZhaiUi.isShowForm=true;	
	}
	 
	 private void OnForm_Send_Mail(String title, byte _type, String[] value) {
		type = _type;
		errShow = false;
		setForm(title, Form.VERTICAL, (byte) 0);
		info1 = new TextField("", value == null ? "" : value[0], 6, 0);
		info2 = new TextField("", value == null ? "" : value[1], 6, 0);
		// Capacities 6, 6 and 50 match the recipient, title and body limits checked in
		// commandAction.
		info3 = new TextField("", value == null ? "" : value[2], 50, 0);
		append_Line(new Item[] { info1, info2, info3 }, Form.VERTICAL, 3);
		Command[] commands = { CMD_OK, CMD_EXIT };
		int[] color = new int[2];
		int[] japan = new int[2];
		japan[1] = GameView.SCREEN_WIDTH - 60;
		addCommand_Abs(commands, 2, 60, 60, japan, color);	
		setCommandListener(this);
		GameView.gameApp.getDisplay().setCurrent(this);
		LiaoZhaiUi.isShowForm=true;
	}
	 
	 private void OnForm_Auc_Set(String title, byte _type,
			String[] value) {
		type = _type;
		errShow = false;
		setForm(title, Form.VERTICAL, (byte) 0);
		info1 = new TextField("", value == null ? "" : value[0], 12, 0);
		info2 = new TextField("", value == null ? "" : value[1], 12, 0);
		info3 = new TextField("", value == null ? "" : value[2], 12, 0);
		// Two options with the first preselected; commandAction sends the index as the auction
		// type.
		String[] items = { "", "" };
		boolean[] select = new boolean[] { true, false };
		cg = new ChoiceGroup(null, 1);
		for (int i = 0; i < items.length; i++) {
			cg.append(items[i], null, select[i]);
		}
		cg.setSelectedIndex(0, true);

		String[] items1 = IConst.AUC_PRICE_SET;
		// select1 has five slots, so IConst.AUC_PRICE_SET may hold at most five entries.
		boolean[] select1 = new boolean[5];
		select1[0] = true;
		cg1 = new ChoiceGroup(null, 1);
		for (int i = 0; i < items1.length; i++) {
			cg1.append(items1[i], null, select1[i]);
		}
		cg1.setSelectedIndex(0, true);
		append_Line(new Item[] { info1, info2, info3 }, Form.VERTICAL, 3);
		appendChoice("", cg, items.length);
		appendChoice("", cg1, items1.length);
		Command[] commands = { CMD_OK, CMD_EXIT };
		int[] color = new int[2];
		int[] japan = new int[2];
		japan[1] = GameView.SCREEN_WIDTH - 60;
		addCommand_Abs(commands, 2, 60, 60, japan, color);	
		setCommandListener(this);
		GameView.gameApp.getDisplay().setCurrent(this);
		LiaoZhaiUi.isShowForm=true;
	}
	 
	 private void OnForm_Auc_Custom(String title, byte _type,
			String[] value) {
		type = _type;
		errShow = false;
		setForm(title, Form.VERTICAL, (byte) 0);
		info1 = new TextField("", value == null ? "" : value[0], 12, 0);
		info2 = new TextField("", value == null ? "" : value[1], 12, 0);
		info3 = new TextField("", value == null ? "" : value[2], 12, 0);
		// Seven options with the first preselected; commandAction stores the index as cusTomColor.
		String[] items = new String[] { "", "",
				"", "", "", "", "" };
		boolean[] select = new boolean[items.length];
		select[0] = true;
		cg = new ChoiceGroup(null, 1);
		for (int i = 0; i < items.length; i++) {
			cg.append(items[i], null, select[i]);
		}
		cg.setSelectedIndex(0, true);
		append_Line(new Item[] { info1, info2, info3 }, Form.VERTICAL, 3);
		appendChoice("", cg, items.length);
		Command[] commands = { CMD_OK, CMD_EXIT };
		int[] color = new int[2];
		int[] japan = new int[2];
		japan[1] = GameView.SCREEN_WIDTH - 60;
		addCommand_Abs(commands, 2, 60, 60, japan, color);
		setCommandListener(this);
		GameView.gameApp.getDisplay().setCurrent(this);
		LiaoZhaiUi.isShowForm=true;
	}
	 
	 private void OnForm_SET_Num(String title, byte _type,
				String[] value) {
			type = _type;
			errShow = false;
			setForm(title, Form.VERTICAL, (byte) 0);
			info1 = new TextField("", value == null ? "" : value[0], 12, 0);
			append_Line(new Item[] { info1}, Form.VERTICAL, 1);
			Command[] commands = { CMD_OK, CMD_EXIT };
			int[] color = new int[2];
			int[] japan = new int[2];
			japan[1] = GameView.SCREEN_WIDTH - 60;
			addCommand_Abs(commands, 2, 60, 60, japan, color);	
			setCommandListener(this);
			GameView.gameApp.getDisplay().setCurrent(this);
			LiaoZhaiUi.isShowForm=true;
	}
	 
	 private void OnForm_Lock_Set(String title, byte _type,
			String[] value) {
		type = _type;
		errShow = false;
		setForm(title, Form.VERTICAL, (byte) 0);
		info1 = new TextField("", value == null ? "" : value[0], 12, 0);
		append_Line(new Item[] { info1}, Form.VERTICAL, 1);
		Command[] commands = { CMD_OK, CMD_EXIT };
		int[] color = new int[2];
		int[] japan = new int[2];
		japan[1] = GameView.SCREEN_WIDTH - 60;
		addCommand_Abs(commands, 2, 60, 60, japan, color);	
		setCommandListener(this);
		GameView.gameApp.getDisplay().setCurrent(this);
		LiaoZhaiUi.isShowForm=true;
	}
	 
	 private void OnForm_Visitor_Modify(String title, byte _type,
			String[] value) {
		type = _type;
		errShow = false;
		setForm(title, Form.VERTICAL, (byte) 0);
		info1 = new TextField("", value == null ? "" : value[0], 12, 0);
		info2 = new TextField("", value == null ? "" : value[1], 12, 0);
		info3 = new TextField("", value == null ? "" : value[2], 12, 0);
		info4 = new TextField("", value == null ? "" : value[3], 6, 0);
		append_Line(new Item[] { info1, info2, info3, info4 }, Form.VERTICAL, 4);
		Command[] commands = { CMD_OK, CMD_EXIT };
		int[] color = new int[2];
		int[] japan = new int[2];
		japan[1] = GameView.SCREEN_WIDTH - 60;
		addCommand_Abs(commands, 2, 60, 60, japan, color);
		setCommandListener(this);
		GameView.gameApp.getDisplay().setCurrent(this);
		LiaoZhaiUi.isShowForm=true;
	}
	 
	 private void OnForm_Bill_Card(String title, byte _type,
			String[] value){
		type = _type;
		errShow = false;
		setForm(title, Form.VERTICAL, (byte) 0);
		// Fields are passed to append_Line as info2, info3, info1, while commandAction checks
		// info1, the amount, first.
		info2 = new TextField("", value == null ? "" : value[1], 48, 0);
		info3 = new TextField("", value == null ? "" : value[2], 48, 0);
		info1 = new TextField("请输入充值卡面额:", value == null ? "" : value[0], 12, 0);
		append_Line(new Item[] { info2,info3,info1}, Form.VERTICAL, 3);
		Command[] commands = { CMD_OK, CMD_EXIT };
		int[] color = new int[2];
		int[] japan = new int[2];
		japan[1] = GameView.SCREEN_WIDTH - 60;
		addCommand_Abs(commands, 2, 60, 60, japan, color);
		setCommandListener(this);
		GameView.gameApp.getDisplay().setCurrent(this);
		LiaoZhaiUi.isShowForm=true;
	}
	 
	 /**
	  * Account, old password, new password and confirmation, read in that order as info1..info4.
	  */
	 private void OnForm_Change_PassWord(String title, byte _type,
			String[] value) {
		type = _type;
		errShow = false;
		setForm(title, Form.VERTICAL, (byte) 0);
		info1 = new TextField("", value == null ? "" : value[0], 12,0);
		info2 = new TextField("", value == null ? "" : value[1], 12,0);
		info3 = new TextField("", value == null ? "" : value[2], 12,0);
		info4 = new TextField("", value == null ? "" : value[3], 12,0);
		append_Line(new Item[]{info1,info2,info3,info4}, Form.VERTICAL, 4);
		Command[] commands = { CMD_OK, CMD_EXIT };
		int[] color = new int[2];
		int[] japan = new int[2];
		japan[1] = GameView.SCREEN_WIDTH - 60;
		addCommand_Abs(commands, 2, 60, 60, japan, color);	
		setCommandListener(this);
		GameView.gameApp.getDisplay().setCurrent(this);
		LiaoZhaiUi.isShowForm=true;
	}
	
	private void OnForm_Create_Gang(String title, byte _type,
			String[] value) {
		type = _type;
		errShow = false;
		setForm(title, Form.VERTICAL, (byte) 0);
		info1 = new TextField("", value == null ? "" : value[0],
				6, 0);
		info2 = new TextField("", value == null ? "" : value[1],
				30, 0);
		append_Line(new Item[] { info1, info2 }, Form.VERTICAL, 2);
		Command[] commands = { CMD_OK, CMD_EXIT };
		int[] color = new int[2];
		int[] japan = new int[2];
		japan[1] = GameView.SCREEN_WIDTH - 60;
		addCommand_Abs(commands, 2, 60, 60, japan, color);	
		setCommandListener(this);
		GameView.gameApp.getDisplay().setCurrent(this);
		LiaoZhaiUi.isShowForm=true;
    }	
	
	   /**
	    * The 30-character field matches the 1..30 check used for both the notice and the aim
	    * kinds.
	    */
	   public void OnForm_Gang_Issued(String title, byte _type, String[] value) {
		   type = _type;		
		   errShow = false ;
		setForm(title,Form.VERTICAL,(byte)0);
		info1 = new TextField("", value == null ? "" : value[0], 30, 0);
		append_Line(new Item[]{info1}, Form.VERTICAL, 1);		
		Command[] commands = { CMD_OK, CMD_EXIT };
		int[] color = new int[2];
		int[] japan = new int[2];
		japan[1] = GameView.SCREEN_WIDTH - 60;
		addCommand_Abs(commands, 2, 60, 60, japan, color);	
		setCommandListener(this);
		GameView.gameApp.getDisplay().setCurrent(this);
		LiaoZhaiUi.isShowForm=true;
		}  
		   
		private void OnForm_Sworn_Get_Name(String title, byte _type,
				String[] value) {
			type = _type;		
			errShow = false ;
			setForm(title,Form.VERTICAL,(byte)0);
			info1 = new TextField("", value == null ? "" : value[0],6, 0);
			append_Line(new Item[]{info1}, Form.VERTICAL, 1);
			addText("玩家可以随时领取和更换结拜称号,但需要花费3000铜币;玩家可以自定义结拜称号,长度为2-6个字符", Form.VERTICAL,(byte) 0);
			Command[] commands = { CMD_OK, CMD_EXIT };
			int[] color = new int[2];
			int[] japan = new int[2];
			japan[1] = GameView.SCREEN_WIDTH - 60;
			addCommand_Abs(commands, 2, 60, 60, japan, color);	
			setCommandListener(this);
			GameView.gameApp.getDisplay().setCurrent(this);
			LiaoZhaiUi.isShowForm=true;
			}
		
		private void OnForm_Gm_OnLine(String title, byte _type,
				String[] value) {
			type = _type;	
			errShow = false ;
			setForm(title,Form.VERTICAL,(byte)0);
			info1 = new TextField("输入内容(少于50字):", value == null ? "" : value[0],50, 0);
			
			// Three options with the first preselected; the index is sent as the leading byte of
			// message 10802.
			String[] items = new String[] { "", "","" };
			boolean[] select = new boolean[] { true, false,false };
			cg = new ChoiceGroup(null, 1);
			for (int i = 0; i < items.length; i++) {
				cg.append(items[i], null, select[i]);
			}
			cg.setSelectedIndex(0, true);
			
			append_Line(new Item[]{info1}, Form.VERTICAL, 1);
			appendChoice("", cg, items.length);
			addText("注意:游戏管理员不会以任何形式向你索要游戏的账号和密码", Form.VERTICAL,(byte) 0);
			Command[] commands = { CMD_OK, CMD_EXIT };
			int[] color = new int[2];
			int[] japan = new int[2];
			japan[1] = GameView.SCREEN_WIDTH - 60;
			addCommand_Abs(commands, 2, 60, 60, japan, color);	
			setCommandListener(this);
			GameView.gameApp.getDisplay().setCurrent(this);	
			LiaoZhaiUi.isShowForm=true;
	}
		
		private void OnForm_Gift(String title, byte _type,
				String[] value) {
			type = _type;
			errShow = false ;
			setForm(title,Form.VERTICAL,(byte)0);
			info1 = new TextField("输入内容(少于50字符):", value == null ? "" : value[0],50, 0);
			append_Line(new Item[]{info1}, Form.VERTICAL, 1);
			addText("注意:游戏管理员不会以任何形式向你索要游戏的账号和密码", Form.VERTICAL,(byte) 0);
			Command[] commands = { CMD_OK, CMD_EXIT };
			int[] color = new int[2];
			int[] japan = new int[2];
			japan[1] = GameView.SCREEN_WIDTH - 60;
			addCommand_Abs(commands, 2, 60, 60, japan, color);	
			setCommandListener(this);
			GameView.gameApp.getDisplay().setCurrent(this);
			LiaoZhaiUi.isShowForm=true;
	}
	
	public void OnForm_ChatInserMsg(String name){
		
	}
	
	/**
	 * Marks a private conversation read when a message for it arrives while its chat form is shown
	 * in private mode; in any other state it returns without change.
	 */
	public void priChatInserMsg(String name) {
		if (gl.gameForm.type != FORM_CHAT
				|| gl.gameChat.sendChatType != 6
				|| !gl.gameChat.receiverName.endsWith(name)
				|| !LiaoZhaiUi.isShowForm)
			return;
		for (short i = 0; i < gl.gameChat.privateChat.size(); i++) {
			PrivateChat tmp = (PrivateChat) gl.gameChat.privateChat
					.elementAt(i);
			if (tmp.name.equals(name)) {
				// Setting chatReaded to chatNum counts every stored message from this sender as
				// read.
				tmp.chatReaded = tmp.chatNum;
				break;
			}
		}
	}
	 /**
	  * Checks only length: true for null or when the trimmed length is outside min..max inclusive;
	  * with 4 and 12, abcd gives false and " ab " trims to 2 and gives true.
	  */
	 public boolean isNotNumberOrWord(String str,int min,int max){
				if (str == null) {
					return true;  
				}else if(str.trim().length() < min){
					return true;
				}else if(str.trim().length() > max){
				return true;
			}
				return false;
	}
	 
	 /**
	  * Returns false only for an 11-character all-digit string starting with 1 whose characters
	  * from index 1 on are not all equal: 13800000000 gives false, 11111111111 and 12222222222
	  * give true.
	  */
	 public boolean isNotPhoneNumber(String numStr) {
		if (numStr != null && numStr.length() == 11
				&& numStr.charAt(0) == '1') {
			for (int i = 0; i < numStr.length(); i++) {
				if (numStr.charAt(i) < '0' || numStr.charAt(i) > '9')
					return true;
			}
			boolean isAllSame = true;
			for (int i = 2; i < numStr.length(); i++) {
				if (numStr.charAt(i) != numStr.charAt(i - 1)) {
					isAllSame = false;
					break;
				}
			}
			return isAllSame ? true : false;
		}
		return true;
	}
	 
	    /**
	     * Shows an alert for the first failed rule and returns false: null, fewer than 2 or more
	     * than 6 trimmed characters, or any arr string; callers only need to break.
	     */
	    public boolean isNameLegal(String actorName) {
	        if (actorName == null) {
	            showErr("名称不能为空!",true);        
	            return false;
	        }
	        else if(isTooShort(actorName,2)){
	            showErr("名称太短:中文字符最少2位,英文字符最少2位.",true);        
	            return false;
	        }
	        else if (isTooLong(actorName, 6)) {
	            showErr("名称过长:中文字符最多6位,英文字符最多6位.",true);
	            return false;
	        } 
	        else if(sql_Injection(actorName)){
	            showErr("名称有误:不能包含空格和\'$?&*等特殊字符.",true);
	            return false;
	        }
	        return true;
	    }
	    /** 
	     * 判断字符串的长度是否太长(size 要判断的长度)  
	     */
	    private boolean isTooLong( final String str, final int size){
	                // A null string counts as neither too long nor too short; isNameLegal tests
	                // null before calling these.
	                if(str != null && str.trim().length()>size)
	                    return true;
	            return false;
	    }
	     
	    /** 
	     * 判断字符串的长度是否太短（size 要判断的长度）   
	     */
	    private boolean isTooShort(final String str, final int size){
	                if(str != null && str.trim().length() < size)
	                    return true;
	            return false;
	    }
	
	    /**
	     * Plain substring search for each arr entry; str must not be null, since indexOf is called
	     * on it.
	     */
	    public boolean sql_Injection(String str) {
			for (int i = 0; i < arr.length; i++) {
				if (str.indexOf(arr[i]) != -1) {
					return true;
				}
			}
			return false;
		}

		public boolean sql_Injection_Ma(String str) {
			for (int i = 0; i < arr_Ma.length; i++) {
				if (str.indexOf(arr_Ma[i]) != -1) {
					return true;
				}
			}
			return false;
		}
		
		/**
		 * Inline error: keeps at most one error item at index 0, deleting the previous one when
		 * errShow says one is there.
		 */
		private void showErr(String text){
			if(errShow){
				this.delete(0);
			}
			this.insert(0, new ImageItem(text, null, 1, text));
			errShow = true;
		}
		/**
		 * Shows the text through Alert.showAlert whatever the flag; this form's items are left
		 * unchanged.
		 */
		public void showErr(String text,boolean alert){
			Alert.showAlert(text, true);
		}
		 /**
		  * startChar and endChar must hold three chars each. Example with start [ { ( and end ) }
		  * ]: abcXYZ[{(gem_7)}]UVWdef gives prefix abcXYZ, suffix UVWdef and object gem_7 cut to
		  * gem; three chars off each side give abcgemdef.
		  */
		 public String filterStr1(String str,final char[] startChar,final char[] endChar){
				int startC = str.indexOf(startChar[0]);
				int startColor = str.indexOf(startChar[1]);
				int startObject = str.indexOf(startChar[2]);
				int endC = str.indexOf(endChar[0]);
				int endColor = str.indexOf(endChar[1]);
				int endObject = str.indexOf(endChar[2]);
				boolean isTags = false;
				boolean isEndTags = false;
				if (startC != -1 
						&& startColor != -1 
						&& startObject != -1 
						&& startColor == startC + 1 
						&& startObject == startColor + 1) {
					isTags = true;
				}
				if (endC != -1 
						&& endColor != -1 
						&& endObject != -1 
						&& endColor == endC + 1 
						&& endObject == endColor + 1) {
					isEndTags = true;
				}
				// Both triples must sit at consecutive positions, otherwise the input comes back
				// unchanged.
				if (!isTags || !isEndTags) {
					return str;
				}
				String tmpStr1 = str.substring(0, startC);
				String tmpStr2 = str.substring(endObject + 1, str.length());
				String objectStr = str.substring(startObject+1, endC);
				// Keeps the tagged text before its first underscore; without an underscore the
				// input comes back unchanged.
				if (objectStr.indexOf('_') != -1) {
					objectStr = objectStr.substring(0, objectStr.indexOf('_'));
				} else {
					return str;
				}
				// Cuts three characters from the end of the prefix and the start of the suffix; a
				// piece of three or fewer becomes empty.
				if(tmpStr1.length() - 3 > 0){
					tmpStr1 = tmpStr1.substring(0, tmpStr1.length() - 3);
				}else{
					tmpStr1 = "";
				}
				if(tmpStr2.length() - 3 > 0){
					tmpStr2 = tmpStr2.substring(3, tmpStr2.length());
				}else{
					tmpStr2 = "";
				}
				return tmpStr1 + objectStr + tmpStr2;
			}
		/**
		 * Same tag test as filterStr1 but replaces the whole tagged span with objectStr and trims
		 * nothing; with the example string from filterStr1 and objectStr X the result is
		 * abcXYZXUVWdef.
		 */
		public String filterStr(String str, String objectStr, final char[] startChar, final char[] endChar) {
			int startC = str.indexOf(startChar[0]);
			int startColor = str.indexOf(startChar[1]);
			int startObject = str.indexOf(startChar[2]);
			int endC = str.indexOf(endChar[0]);
			int endColor = str.indexOf(endChar[1]);
			int endObject = str.indexOf(endChar[2]);
			boolean isTags = false;
			boolean isEndTags = false;
			if (startC != -1 && startColor != -1 && startObject != -1 && startColor == startC + 1 && startObject == startColor + 1) {
				isTags = true;
			}
			if (endC != -1 && endColor != -1 && endObject != -1 && endColor == endC + 1 && endObject == endColor + 1) {
				isEndTags = true;
			}
			if (!isTags || !isEndTags) {
				return str;
			}
			String tmpStr1 = str.substring(0, startC);
			String tmpStr2 = str.substring(endObject + 1, str.length());
			return tmpStr1 + objectStr + tmpStr2;
		}
		
		/**
		 * Returns state when str holds both the start and the end tag, otherwise 0.
		 */
		public int filterInt(String str,final char[] startChar,final char[] endChar,int state){
			// Without three start and three end tags no string can hold both.
			if(str == null || str.equals("") || startChar.length < 3 || endChar.length < 3){
				return 0;
			}
			// indexOf gives first occurrences, so only the first of each tag character counts
			// toward adjacency.
			int startC = str.indexOf(startChar[0]);
			int startColor = str.indexOf(startChar[1]);
			int startObject = str.indexOf(startChar[2]);
			int endC = str.indexOf(endChar[0]);
			int endColor = str.indexOf(endChar[1]);
			int endObject = str.indexOf(endChar[2]);
			boolean isTags = false;
			boolean isEndTags = false;
			if (startC != -1 
					&& startColor != -1 
					&& startObject != -1 
					&& startColor == startC + 1 
					&& startObject == startColor + 1) {
				isTags = true;
			}
			if (endC != -1 
					&& endColor != -1 
					&& endObject != -1 
					&& endColor == endC + 1 
					&& endObject == endColor + 1) {
				isEndTags = true;
			}
			if (!isTags || !isEndTags) {
				return 0;
			}
			return state;
		}
}
