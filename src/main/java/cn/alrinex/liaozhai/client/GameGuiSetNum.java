/*
 * A modal popup for entering a quantity, which then runs one of many game actions with it.
 * gotoSetNum opens it and stores an action code plus caller-supplied arrays. While isSetNum is
 * true, drawSetNum renders the prompt lines, a blinking cursor, "count / max" and two buttons. The
 * pointer handlers return -1 to consume input while the popup is open and 0 while it is closed. On
 * a press, the left button closes the popup and dispatches on setStaus using the stored arrays.
 * The right button cancels and resets the count. A tap on the number row opens a GameForm in mode
 * 99. The layout is computed in both drawSetNum and OnPointerPress_SetNum and must match in both.
 */
package cn.alrinex.liaozhai.client;

import cn.alrinex.pgup.client.Message;

import java.util.Vector;

import javax.microedition.lcdui.Image;

public class GameGuiSetNum implements IConst {

    /**
     * Action code that selects the branch of the switch run when the confirm button is pressed.
     */
    public int setStaus; // 设置数量的状态
    /**
     * setNum starts at the smaller of the two bounds, so gotoSetNum(..., 5, 3, ...) opens showing
     * 3 / 3.
     */
    public int setNum = 0, setNumMax = 0; // 当前数，最大数量
    /**
     * The meaning of each index depends on setStaus; status 2 reads indices 0 to 2 and overwrites
     * index 3 with the chosen count.
     */
    public int[] setInt = null; // 参数
    public String[] setStr = null;
    public long[] setItemID = null; // 道具ID
    public boolean isSetNum = false; // 是否显示设置数量弹出框
    public String[] msg = null;

    public GameItem[] setObject = null;

    public GameView gameView = null;
    
    public GameGuiSetNum(GameView gv) {
    	gameView = gv;
    }

    /**
     * Opens the popup. The arrays are stored by reference, so later writes such as setInt[3] in
     * status 2 land in the caller's array.
     */
    public void gotoSetNum(String msgs, int numMin, int numMax, int staus,
            long[] itemID, int[] otherIndex, String[] otherStr,
            GameItem[] object) {
        String s = msgs;
        // The colour prefix is added only to a non-null message; a null message goes to strSplit
        // unchanged.
        if (msgs != null) {
            s = GameUI.getColorStr((byte) 1) + msgs;
        }

        isSetNum = true;
        setNum = Math.min(numMin, numMax);
        setNumMax = numMax;
        // The wrap width is six eighths of the screen width, for example (480 >> 3) * 6 = 360 px.
        msg = GameUI.strSplit(s, (GameView.SCREEN_WIDTH >> 3) * 6);
        setStaus = staus;
        setItemID = itemID;
        setInt = otherIndex;
        setStr = otherStr;
        setObject = object;
    }

    /**
     * 绘制设置物品数量
     */
    public void drawSetNum() {
        if (isSetNum) {
            Image img = GameView.getUiClip(495);
            Image left = GameView.getUiClip(805);
            Image right = GameView.getUiClip(815);
            // Left edge of the popup, from the clip width iw: (W - 2*iw - (iw/4)*33) / 2. For W =
            // 480 and iw = 40: (480 - 80 - 330) >> 1 = 35. OnPointerPress_SetNum repeats this
            // formula for hit testing.
            int wp = (GameView.SCREEN_WIDTH - (img.getWidth() << 1) - ((img.getWidth() >> 2) * 33)) >> 1;
            int x = wp;
            int y = (GameView.SCREEN_HEIGHT - img.getHeight()) >> 1;
            // The frame width is a per-resolution multiple of W/32: 20 units on 533x320, 24 on
            // 427x320, 22 otherwise.
            int w = (GameView.SCREEN_WIDTH >> 5) * (GameView.is533X320 ? 20: GameView.is427X320 ? 24: 22);
           
            int h=0;
           // The frame keeps the clip height unless the wrapped lines overflow it. It then grows
           // to one extra line, e.g. 5 lines at 16 px give 96 px.
           if(msg.length*FONT_HEIGHT<=img.getHeight())
        	   h=img.getHeight();
           else
        	   h= FONT_HEIGHT * (msg.length+1);
            GameUI.draw_Frame(null, x, y,w ,h);

            for (int i = 0; i < msg.length; i++) {
                GameUI.drawColorString(msg[i],
                        (GameView.SCREEN_WIDTH - GameUI.stringWidth(msg[i])) >> 1,
                        y + (img.getHeight() >> 2) + FONT_HEIGHT * i,
                        (byte) 9, 20);
            }


            
            // The cursor blinks: it shows while frameTimer/4 is even, which gives four frames on
            // and four frames off.
            if ((GameView.frameTimer / 4) % 2 == 0)
            {
            	int xs=(GameView.SCREEN_WIDTH - FONT.stringWidth("00")) >> 1;
            	int ys=y + (img.getHeight() >> 2) + FONT_HEIGHT * msg.length; 
            	GameUI.drawLine(xs,ys,xs,ys+FONT_HEIGHT,0);
            	
            }
               
            // The count and " / max" share one x position and row and differ only in the anchor
            // value passed.
            GameUI.drawString("" + setNum,
                    (GameView.SCREEN_WIDTH - FONT.stringWidth("00")) >> 1,
                    y + (img.getHeight() >> 2) + FONT_HEIGHT * msg.length,
                    (byte) 1, 48);
            GameUI.drawString(" / " + setNumMax,
                    (GameView.SCREEN_WIDTH - FONT.stringWidth("00")) >> 1,
                    y + (img.getHeight() >> 2) + FONT_HEIGHT * msg.length,
                    (byte) 1, 20);
           

            // The button positions here must match the rectangles tested in OnPointerPress_SetNum.
            GameUI.drawButtons(left.getWidth()+x,
                    GameView.SCREEN_WIDTH - x - (right.getWidth() << 1), y + img.getHeight() - left.getHeight());
        }
    }

    /**
     * 设置数量处理OnPointerDragged
     */
    public int OnPointerDragged_SetNum(int px, int py) {
        // Returns -1 to swallow the drag while the popup is open, and 0 to let it through
        // otherwise.
        if (!isSetNum) {
            return 0;
        }
        return -1;
    }

    /**
     * 设置数量处理OnPointerReleased
     */
    public int OnPointerReleased_SetNum(int px, int py) {
        // Same contract as the drag handler: -1 while open, 0 when closed.
        if (!isSetNum) {
            return 0;
        }
        return -1;
    }

    /**
     * 设置数量处理OnPointerPress
     */
    public int OnPointerPress_SetNum(int px, int py) {
        // Every path after this check returns -1, so a press never falls through while the popup
        // is open.
        if (!isSetNum) {
            return 0;
        }

        // Recomputes the same layout as drawSetNum so that the hit rectangles line up with what
        // was drawn.
        Image img = GameView.getUiClip(495);
        Image left = GameView.getUiClip(805);
        Image right = GameView.getUiClip(815);
        int wp = (GameView.SCREEN_WIDTH - (img.getWidth() << 1) - ((img.getWidth() >> 2) * 33)) >> 1;
        int x = wp;
       int y = (GameView.SCREEN_HEIGHT - img.getHeight()) >> 1;
        // Confirm button: the left clip's slot, one clip width in from x and at the bottom edge of
        // the popup image.
        if (KUtils.isInRect(px, py, x + left.getWidth(),
                (y + img.getHeight() - left.getHeight()), left.getWidth(),
                left.getHeight())) {
           

            // The popup closes before the dispatch, so a cue opened by a branch below shows
            // without the popup.
            isSetNum = false;
            // A negative count aborts with no action and no message.
            if (setNum < 0) {
                return -1;
            }
            switch (setStaus) {
            case 0:
                if (setNum > 0) {
                    // The flag sent is false when setInt[0] is 1 and true for any other value;
                    // status 3 uses the same mapping.
                    if (setInt[0] == 1) {
                        gameView.speUI.send_Operation_Pawn(false,
                                setItemID[0], (byte) setNum);
                    } else {
                        gameView.speUI.send_Operation_Pawn(true,
                                setItemID[0], (byte) setNum);
                    }
                }
                break;
            case 1:
                gameView.speUI.send_Auc_Bid((byte) (setInt[0]),
                        setNum, setItemID[0]);
                break;
            // The count is written into the caller's setInt[3] first, and addAcc then reads it
            // back as a byte.
            case 2:// 决定法阵物品数量
                setInt[3] = setNum;
                if (setInt[3] <= 0) {
                    gameView.gameGuiCue.gotoCue("添加物品数量不能小于或等于0!",
                            (byte) 0);
                } else {
                    boolean isSucess = gameView.speUI.addAcc(
                            (byte) setInt[0], setInt[1], setInt[2],
                            (byte) setInt[3], setObject[0]);
                    if (isSucess) {
                        gameView.speUI.gobackLastState();
                    } else {
                        gameView.gameGuiCue.gotoCue("物品总量超出!",
                                (byte) 0);
                    }
                }
                break;
            case 3:
                if (setInt[0] == 1) {
                    gameView.speUI.send_Operation_Bank(
                            false, setNum);
                } else {
                    gameView.speUI.send_Operation_Bank(
                            true, setNum);
                }
                break;
            case 4:
                if(setStr != null){
	                // setStr[1] must start with one prefix character, which substring(1) drops
	                // before parsing. For example, "#1024" is sent as 1024; non-digits after the
	                // prefix make parseLong throw.
	                if (!setStr[1].equals("")) {
	                    gameView.send_Pk_Input((byte) 0, Long.parseLong(setStr[1].substring(1, setStr[1].length())),
	                            setNum);
	                }
                }
                break;
            case 5:
                // A count of zero shows a cue and returns at once. isSetNum is already false, so
                // the popup stays closed.
                if (setNum <= 0) {
                    gameView.gameGuiCue.gotoCue("捐献不能小于或等于零!",
                            (byte) 0);
                    return -1;
                }
                // 向服务器发送捐献数量
                gameView.gotoCG();
                Message msgCG = new Message(10717);
                msgCG.putInt(setNum);
                GameView.gameApp.sendMessage(msgCG);
                break;
            case 6:
                Message msg;
                // The message id comes from the caller via setInt[0], and setStr[0] is sent before
                // the count.
                msg = new Message(setInt[0]);
                msg.putString(setStr[0]);
                msg.putInt(setNum);
                GameView.gameApp.sendMessage(msg);
                break;
            case 20:
            	// The count is appended to the caller's command text, e.g. "buy:" + 5 gives
            	// "buy:5".
            	String sfb = setStr[0] + setNum;
                GameView.gameApp.send_Common_UI(sfb);
                gameView.speUI.isOpenBag = false;
                break;
            case 60:
                // Only records the amount; nothing is sent here.
                gameView.speUI.emailMoney = setNum;
                break;
            case 70:
                if (setNum > 0) {
                	String sf = setStr[0] + setNum;
                    GameView.gameApp
                            .send_Common_UI(sf);
                }
                break;
            case 71:
            		String sg =  setStr[0] + setNum;
                    GameView.gameApp
                             .send_Common_UI(sg);
                break;
            case 72:
                // Asks for confirmation (cue type 2, id 86) with the total price. For example,
                // price 10 and count 3 show 30, labelled with the second currency name when
                // setInt[0] is 3. The pojoid/count pair is attached for the cue to use.
                if (setNum > 0) {
                    String temp = "元宝";
                    if (setInt[0] == 3) {
                        temp = "通宝";
                    }
                    gameView.gameGuiCue.gotoCue("购买" + setNum
                            + "个" + setStr[0] + "将花费"
                            + setObject[0].price * setNum + temp + "，是否确定购买？", (byte) 2,
                            (byte) 86);
                    Vector nnc = new Vector();
                    nnc.addElement(new int[] { setObject[0].pojoid, setNum });
                    gameView.gameGuiCue.gotoCueData(nnc);
                }

                break;
            case 73:
            	if(setNum>0){
	            	// The item id is narrowed to short before sending.
	            	gameView.speUI.send_Gang_Shop_Buy((short)setObject[0].id, setNum);
	            }
            	break;
            case 80: // 交易UI界面
                gameView.speUI.send_Trade_Opertion((byte) setInt[0],
                        (byte) 0, null, setNum, null);
                break;
            case 81: // 摆摊界面时 设置物品数量
                // The count is narrowed to byte, so values above 127 wrap, e.g. 200 becomes -56.
                // The result is checked against setObject[1].num, the available stack.
                setObject[0].num = (byte) setNum;
                if (setObject[0].num > setObject[1].num) {
                    gameView.gameGuiCue
                            .gotoCue("物品总量超出!", (byte) 0);
                } else {
                    gameView.speUI.send_Trade_Opertion(
                            (byte) setInt[0],
                            (byte) 0, setObject[0],
                            0, null);
                }
                break;
            case 90:
                // The count is narrowed to short before sending.
                gameView.speUI.send_Substitute_Charge((byte) 0,
                        setItemID[0], (short) setNum);
                break;
            default:
                break;
            }
        } else if (KUtils.isInRect(px, py, GameView.SCREEN_WIDTH - x - (right.getWidth() << 1),
                (y + img.getHeight() - right.getHeight()), right.getWidth(),
                right.getHeight())) {
           

            // Cancel resets the count to 0 and closes the popup without sending anything.
            setNum = 0;
            isSetNum = false;
            return -1;
        }else if(KUtils.isInRect(px, py, (GameView.SCREEN_WIDTH-FONT.stringWidth("00")*4)>>1, y+ (img.getHeight() >> 2) + FONT_HEIGHT * this.msg.length,FONT_WIDTH*6, FONT_HEIGHT)){
        	gameView.gameForm = new GameForm(gameView);
			gameView.gameForm.OnForm((byte)99);
        }
        return -1;
    }
}
