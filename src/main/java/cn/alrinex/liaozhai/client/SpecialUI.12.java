package cn.alrinex.liaozhai.client;
import java.util.Hashtable;
import java.util.Vector;
import javax.microedition.lcdui.Image;

// Pointer-press handlers for the special panels (properties, pet info and grading, actor info and
// status, production, my formula, and life), along with the fields they share.
// Members used here, declared elsewhere:
//   public void reset(byte menuIndex0, byte menuIndex1, byte menuIndex2, byte menuIndex3)
//   public void gotoItem(GameItem item, int x, int y)
//   public void clearCuePo()
//   public void gobackLastState()
//   public String gobackLastState(GameItem item)
//   public void gotoNewState_Pet(int px, int py)
//   public void send_Life_Open_My_Land(byte curPage)
//   public void send_Produce_Open_My_Produce_List(byte _skillType, byte _curPages)
//   public void send_Formula_Open_Formula_List(short forID)
//   public void send_Formula_Made(short forID)
//   public void send_Package_Open_Pet_Equip(long _petID, byte _position)
public class SpecialUI implements IConst {
    private String[][] buffStr;
    short curFormulaID;
    public GameItem curItem;
    /**
     * 1-based page shared by the paged panels and bounded by signPages.
     */
    byte curSignPage;
    /**
     * Indexed by menuIndex1 when the selected formula row is confirmed.
     */
    private short[] formulaID;
    private long[] landID;
    public byte menuIndex;
    /**
     * The selected row or slot. Its meaning depends on the active panel.
     */
    public byte menuIndex0;
    public byte menuIndex1;
    /**
     * In production, 0 means the left column has focus and 1 means the right.
     */
    public byte menuIndex2;
    private Hashtable petEqu;
    private long petId;
    private byte petIsBaby;
    private boolean petOwner;
    private long petOwnerID;
    /**
     * Indexed by menuIndex0 to choose which production list to request.
     */
    private byte[] produceType;
    byte signPages;
    GameView gameView;

    public void OnKeyDown_My_Refine(int wParam) {
    }

    public void OnPointerPress_Property(int p_x, int p_y) {
        Image menu1 = GameView.getUiClip(835);
        Image menubg1 = GameView.getUiClip(555);
        int off_x = GameView.getUiClip(815).getWidth();
        int off_y = GameView.getUiClip(815).getHeight();
        // The close button is tested first, so it wins wherever it overlaps the other regions. It
        // sits in the bottom-right corner, 5 px in from the edge, with the size of clip 815.
        if (KUtils.isInRect(p_x, p_y, (GameView.SCREEN_WIDTH - 5) - off_x, GameView.SCREEN_HEIGHT - off_y, off_x, off_y)) {
            this.menuIndex = (byte) 0;
            gameView.lz.clearPro();
            gameView.gotoNormal();
        } else if (KUtils.isInRect(p_x, p_y, 0, 0, GameView.SCREEN_WIDTH, menu1.getHeight())) {
            // Drag mode 0 is the title bar and mode 1 is the content band. Only the X position of
            // the press is recorded, and Y is passed as 0.
            gameView.gameDragged.setStartX(p_x, (byte) 0);
            gameView.gameDragged.setStartY(0, (byte) 0);
        } else if (KUtils.isInRect(p_x, p_y, 0, (menu1.getHeight() >> 2) * 6 + (menubg1.getHeight() >> 3) * 9, GameView.SCREEN_WIDTH, (FONT_HEIGHT >> 2) * 30)) {
            gameView.gameDragged.setStartX(p_x, (byte) 1);
            gameView.gameDragged.setStartY(0, (byte) 1);
        }
    }

    public void OnPointerPress_Info_Pet(int p_x, int p_y) {
        Image menu1 = GameView.getUiClip(835);
        Image menubg1 = GameView.getUiClip(555);
        int off_x = GameView.getUiClip(815).getWidth();
        int off_y = GameView.getUiClip(815).getHeight();
        if (KUtils.isInRect(p_x, p_y, (GameView.SCREEN_WIDTH - 5) - off_x, GameView.SCREEN_HEIGHT - off_y, off_x, off_y)) {
            this.menuIndex = (byte) 0;
            clearCuePo();
            gameView.lz.clearPet();
            gobackLastState();
        } else if (KUtils.isInRect(p_x, p_y, 0, 0, GameView.SCREEN_WIDTH, menu1.getHeight())) {
            gameView.gameDragged.setStartX(p_x, (byte) 0);
            gameView.gameDragged.setStartY(0, (byte) 0);
            // In the pet panels a title tap also passes its coordinates to gotoNewState_Pet,
            // besides starting a drag.
            gotoNewState_Pet(p_x, p_y);
        } else if (!KUtils.isInRect(p_x, p_y, 0, (menu1.getHeight() >> 2) * 6 + (menubg1.getHeight() >> 3) * 9, GameView.SCREEN_WIDTH, (FONT_HEIGHT >> 2) * 30)) {
            int w = GameView.getUiClip(535).getWidth();
            for (int j = 0; j < 3; j++) {
                // Slots sit in one row, 42 px apart, starting a third of the way across plus 10/8
                // of clip 555's width. The tooltip is anchored 36 px right of and below the slot
                // corner.
                int px = ((GameView.SCREEN_WIDTH / 3) + ((GameView.getUiClip(555).getWidth() >> 3) * 10)) + (j * 42);
                int py = ((gameView.lz.pet_3[j].getHeight() << 1) + menu1.getHeight()) + (menu1.getHeight() >> 2);
                if (KUtils.isInRect(p_x, p_y, px, py, w, w)) {
                    // The first tap on a slot only selects it and shows its item, or a placeholder
                    // named after the slot if it is empty. A second tap on the already selected
                    // slot acts on it.
                    if (this.menuIndex0 != j) {
                        this.menuIndex0 = (byte) j;
                        clearCuePo();
                        // petEqu is keyed by the slot index as a decimal string ("0" to "2"), not
                        // by the byte itself.
                        GameItem item = (GameItem) this.petEqu.get("" + this.menuIndex0);
                        if (item != null) {
                            gotoItem(item, px + 36, py + 36);
                            return;
                        } else {
                            // The placeholder item has id 0 and zero fields. It exists only so
                            // gotoItem has something to show for an empty slot.
                            gotoItem(new GameItem(0L, new String[]{" \u6b66\u5668 ", " \u62a4\u7532 ", " \u9879\u5708 "}[this.menuIndex0], (byte) 0, (short) 0, (byte) 0, new String[]{" \u6b66\u5668 ", " \u62a4\u7532 ", " \u9879\u5708 "}[this.menuIndex0], (byte) 0, (byte) 0, (byte) 0), px + 36, py + 36);
                            return;
                        }
                    } else {
                        GameItem item2 = (GameItem) this.petEqu.get("" + this.menuIndex0);
                        if (item2 != null) {
                            // With no curItem, a second tap on a filled slot just shows the item
                            // again instead of opening a menu.
                            if (this.curItem == null) {
                                gotoItem(item2, px + 36, py + 36);
                                return;
                            } else if (this.petOwner && this.petIsBaby != 0) {
                                gameView.gameGui2Menu.gotoSecondMenu(new String[]{"\u66f4\u6362", "\u5378\u4e0b", "\u67e5\u770b"}, false, false, (byte) 83);
                                Vector<Object> v8 = new Vector<>();
                                v8.addElement(item2);
                                v8.addElement(new long[]{this.petOwnerID, this.petId});
                                v8.addElement(new byte[]{this.menuIndex0});
                                // Both menu branches pack the same three elements in the same
                                // order: the item, then {petOwnerID, petId}, then {slot index}.
                                gameView.gameGui2Menu.gotoSecondData(v8);
                                return;
                            } else if (!this.petOwner && this.petIsBaby != 0) {
                                gameView.gameGui2Menu.gotoSecondMenu(new String[]{"\u67e5\u770b"}, false, false, (byte) 83);
                                Vector<Object> v82 = new Vector<>();
                                v82.addElement(item2);
                                v82.addElement(new long[]{this.petOwnerID, this.petId});
                                v82.addElement(new byte[]{this.menuIndex0});
                                gameView.gameGui2Menu.gotoSecondData(v82);
                                return;
                            } else {
                                return;
                            }
                        } else if (this.curItem == null) {
                            gotoItem(new GameItem(0L, new String[]{" \u6b66\u5668 ", " \u62a4\u7532 ", " \u9879\u5708 "}[this.menuIndex0], (byte) 0, (short) 0, (byte) 0, new String[]{" \u6b66\u5668 ", " \u62a4\u7532 ", " \u9879\u5708 "}[this.menuIndex0], (byte) 0, (byte) 0, (byte) 0), px + 36, py + 36);
                            return;
                        } else if (this.petOwner && this.petIsBaby != 0) {
                            send_Package_Open_Pet_Equip(this.petId, this.menuIndex0);
                            return;
                        } else {
                            return;
                        }
                    }
                }
            }
        } else {
            gameView.gameDragged.setStartX(p_x, (byte) 1);
            gameView.gameDragged.setStartY(0, (byte) 1);
        }
    }

    public void OnPointerPress_Grade_Pet(int p_x, int p_y) {
        Image menu1 = GameView.getUiClip(835);
        Image menubg1 = GameView.getUiClip(555);
        int off_x = GameView.getUiClip(815).getWidth();
        int off_y = GameView.getUiClip(815).getHeight();
        if (KUtils.isInRect(p_x, p_y, (GameView.SCREEN_WIDTH - 5) - off_x, GameView.SCREEN_HEIGHT - off_y, off_x, off_y)) {
            this.menuIndex = (byte) 0;
            gameView.lz.clearPet();
            gobackLastState();
        } else if (KUtils.isInRect(p_x, p_y, 0, 0, GameView.SCREEN_WIDTH, menu1.getHeight())) {
            gameView.gameDragged.setStartX(p_x, (byte) 0);
            gameView.gameDragged.setStartY(0, (byte) 0);
            gotoNewState_Pet(p_x, p_y);
        } else if (KUtils.isInRect(p_x, p_y, 0, (menu1.getHeight() >> 2) * 6 + (menubg1.getHeight() >> 3) * 9, GameView.SCREEN_WIDTH, (FONT_HEIGHT >> 2) * 30)) {
            gameView.gameDragged.setStartX(p_x, (byte) 1);
            gameView.gameDragged.setStartY(0, (byte) 1);
        }
    }

    public void OnPointerPress_Actor_Info(int p_x, int p_y) {
        Image menu1 = GameView.getUiClip(835);
        int off_x = GameView.getUiClip(815).getWidth();
        int off_y = GameView.getUiClip(815).getHeight();
        if (KUtils.isInRect(p_x, p_y, (GameView.SCREEN_WIDTH - 5) - off_x, GameView.SCREEN_HEIGHT - off_y, off_x, off_y)) {
            this.menuIndex = (byte) 0;
            gameView.lz.clearPro();
            gameView.gotoNormal();
        } else if (KUtils.isInRect(p_x, p_y, 0, 0, GameView.SCREEN_WIDTH, menu1.getHeight())) {
            gameView.gameDragged.setStartX(p_x, (byte) 0);
            gameView.gameDragged.setStartY(0, (byte) 0);
        }
    }

    public void OnPointerPress_Actor_Status(int p_x, int p_y) {
        Image menu1 = GameView.getUiClip(835);
        int w = GameView.SCREEN_WIDTH - (GameView.SCREEN_WIDTH >> 3);
        int side = w >> 2;
        int off_x = GameView.getUiClip(815).getWidth();
        int off_y = GameView.getUiClip(815).getHeight();
        if (KUtils.isInRect(p_x, p_y, (GameView.SCREEN_WIDTH - 5) - off_x, GameView.SCREEN_HEIGHT - off_y, off_x, off_y)) {
            this.menuIndex = (byte) 0;
            // Only this panel also resets the four menu indices on close.
            reset((byte) 0, (byte) 0, (byte) 0, (byte) 0);
            gameView.lz.clearPro();
            gameView.gotoNormal();
        } else if (KUtils.isInRect(p_x, p_y, 0, 0, GameView.SCREEN_WIDTH, menu1.getHeight())) {
            gameView.gameDragged.setStartX(p_x, (byte) 0);
            gameView.gameDragged.setStartY(0, (byte) 0);
        } else if (KUtils.isInRect(p_x, p_y, (GameView.SCREEN_WIDTH >> 1) - (GameView.SCREEN_WIDTH >> 2) - (FONT.stringWidth("\u4e0a\u4e00\u9875") >> 1), GameView.SCREEN_HEIGHT - FONT_HEIGHT, FONT_WIDTH * 3, FONT_HEIGHT)) {
            // curSignPage is 1-based. Moving back stops at 1 with a notice. Moving forward stops
            // at signPages.
            if (this.curSignPage <= 1) {
                gameView.gameGuiCue.gotoCue("\u5f53\u524d\u7b2c\u4e00\u9875!", (byte) 0);
            } else {
                this.curSignPage = (byte) (this.curSignPage - 1);
                if (this.curSignPage < 1) {
                    this.curSignPage = (byte) 1;
                }
                this.menuIndex0 = 0;
            }
        } else if (KUtils.isInRect(p_x, p_y, (GameView.SCREEN_WIDTH >> 1) + (GameView.SCREEN_WIDTH >> 2) - (FONT.stringWidth("\u4e0b\u4e00\u9875") >> 1), GameView.SCREEN_HEIGHT - FONT_HEIGHT, FONT_WIDTH * 3, FONT_HEIGHT)) {
            if (this.curSignPage >= this.signPages) {
                gameView.gameGuiCue.gotoCue("\u5f53\u524d\u6700\u5927\u9875!", (byte) 0);
            } else {
                this.curSignPage = (byte) (this.curSignPage + 1);
                if (this.curSignPage >= this.signPages) {
                    this.curSignPage = this.signPages;
                }
                // Changing page clears the row selection so it cannot point past the new page's
                // rows.
                this.menuIndex0 = 0;
            }
        } else if (KUtils.isInRect(p_x, p_y, GameView.SCREEN_WIDTH >> 4, menu1.getHeight() + (menu1.getHeight() >> 2), w, (side >> 2) * 9)) {
            int index = 0;
            int maxNum = 4;
            if (this.buffStr != null) {
                for (int i = 0; i < maxNum; i++) {
                    // Rows are spaced 5/2 font heights apart, so a 16 px font gives 40 px. Each
                    // hit box is the height of pro_6[2] and is centred in its font line.
                    if (index < this.buffStr.length && KUtils.isInRect(p_x, p_y, GameView.SCREEN_WIDTH >> 4, (FONT_HEIGHT << 1) + (menu1.getHeight() + (menu1.getHeight() >> 2)) + ((FONT_HEIGHT - gameView.lz.pro_6[2].getHeight()) >> 1) + ((FONT_HEIGHT >> 1) * 5 * i), w, gameView.lz.pro_6[2].getHeight())) {
                        // A second tap on the selected row returns without changing anything.
                        if (this.menuIndex0 == i) {
                            int selected = ((this.curSignPage - 1) * maxNum) + this.menuIndex0;
                            return;
                        }
                        this.menuIndex0 = (byte) i;
                    }
                }
            }
        }
    }

    public void OnPointerPress_Production(int p_x, int p_y) {
        Image menubg = GameView.getUiClip(535);
        Image menu1 = GameView.getUiClip(835);
        int start_x = 0;
        int maxNum = 5;
        // The lists start below the title bar plus a quarter of its height plus two font heights.
        int start_y2 = (0 + GameView.getUiClip(835).getHeight()) + (GameView.getUiClip(835).getHeight() >> 2) + (FONT_HEIGHT << 1);
        // Each column is half the screen minus 1/32. For example, a width of 240 gives w = 113 and
        // side = 14, so each list box is 126 px tall.
        int w = (GameView.SCREEN_WIDTH >> 1) - (GameView.SCREEN_WIDTH >> 5);
        int side = w >> 3;
        int off_x = GameView.getUiClip(815).getWidth();
        int off_y = GameView.getUiClip(815).getHeight();
        if (KUtils.isInRect(p_x, p_y, (GameView.SCREEN_WIDTH - 5) - off_x, GameView.SCREEN_HEIGHT - off_y, off_x, off_y)) {
            this.menuIndex = (byte) 0;
            gameView.lz.clearPro();
            gameView.gotoNormal();
        } else if (KUtils.isInRect(p_x, p_y, 0, 0, GameView.SCREEN_WIDTH, menu1.getHeight())) {
            gameView.gameDragged.setStartX(p_x, (byte) 0);
            gameView.gameDragged.setStartY(0, (byte) 0);
        } else if (KUtils.isInRect(p_x, p_y, (GameView.SCREEN_WIDTH >> 6) + start_x + side * 2 - (FONT.stringWidth("\u4e0a\u4e00\u4e2a") >> 1), ((FONT_HEIGHT - menubg.getHeight()) >> 1) + start_y2 + (gameView.lz.pro_7[7].getHeight() * maxNum), FONT_WIDTH * 3, FONT_HEIGHT)) {
            this.menuIndex0 = (byte) (this.menuIndex0 - 1);
            if (this.menuIndex0 < 0) {
                this.menuIndex0 = 0;
            }
            this.menuIndex1 = 0;
            this.menuIndex2 = 0;
            this.curSignPage = 1;
            // Every request path checks that produceType is non-null and long enough for
            // menuIndex0 before indexing it.
            if (this.produceType == null || this.produceType.length <= 0 || this.produceType.length <= this.menuIndex0) {
                return;
            }
            send_Produce_Open_My_Produce_List(this.produceType[this.menuIndex0], this.curSignPage);
        } else if (KUtils.isInRect(p_x, p_y, (GameView.SCREEN_WIDTH >> 6) + start_x + side * 6 - (FONT.stringWidth("\u4e0b\u4e00\u4e2a") >> 1), ((FONT_HEIGHT - menubg.getHeight()) >> 1) + start_y2 + (gameView.lz.pro_7[7].getHeight() * maxNum), FONT_WIDTH * 3, FONT_HEIGHT)) {
            this.menuIndex0 = (byte) (this.menuIndex0 + 1);
            // The type index is capped at 5 whatever produceType holds. An index past the array's
            // end still moves the selection but sends no request.
            if (this.menuIndex0 > 5) {
                this.menuIndex0 = 5;
            }
            this.menuIndex1 = 0;
            this.menuIndex2 = 0;
            this.curSignPage = 1;
            if (this.produceType == null || this.produceType.length <= 0 || this.produceType.length <= this.menuIndex0) {
                return;
            }
            send_Produce_Open_My_Produce_List(this.produceType[this.menuIndex0], this.curSignPage);
        } else if (KUtils.isInRect(p_x, p_y, (GameView.SCREEN_WIDTH >> 1) + (GameView.SCREEN_WIDTH >> 6) + side * 2 - (FONT.stringWidth("\u4e0a\u4e00\u9875") >> 1), ((FONT_HEIGHT - menubg.getHeight()) >> 1) + start_y2 + (gameView.lz.pro_7[7].getHeight() * maxNum), FONT_WIDTH * 3, FONT_HEIGHT)) {
            // Paging acts on the right column, so focus (menuIndex2 = 1) moves there and its row
            // resets even when the page does not change.
            this.menuIndex1 = 0;
            this.menuIndex2 = 1;
            if (this.curSignPage <= 1) {
                gameView.gameGuiCue.gotoCue("\u5f53\u524d\u7b2c\u4e00\u9875!", (byte) 0);
            } else {
                this.curSignPage = (byte) (this.curSignPage - 1);
                if (this.curSignPage < 1) {
                    this.curSignPage = (byte) 1;
                }
                if (this.produceType != null && this.produceType.length > 0 && this.produceType.length > this.menuIndex0) {
                    send_Produce_Open_My_Produce_List(this.produceType[this.menuIndex0], this.curSignPage);
                }
            }
        } else if (KUtils.isInRect(p_x, p_y, (GameView.SCREEN_WIDTH >> 1) + (GameView.SCREEN_WIDTH >> 6) + side * 6 - (FONT.stringWidth("\u4e0b\u4e00\u9875") >> 1), ((FONT_HEIGHT - menubg.getHeight()) >> 1) + start_y2 + (gameView.lz.pro_7[7].getHeight() * maxNum), FONT_WIDTH * 3, FONT_HEIGHT)) {
            this.menuIndex1 = 0;
            this.menuIndex2 = 1;
            if (this.curSignPage >= this.signPages) {
                gameView.gameGuiCue.gotoCue("\u5f53\u524d\u6700\u5927\u9875!", (byte) 0);
            } else {
                this.curSignPage = (byte) (this.curSignPage + 1);
                if (this.curSignPage >= this.signPages) {
                    this.curSignPage = this.signPages;
                }
                if (this.produceType != null && this.produceType.length > 0 && this.produceType.length > this.menuIndex0) {
                    send_Produce_Open_My_Produce_List(this.produceType[this.menuIndex0], this.curSignPage);
                }
            }
        } else {
            // first visible row of each scrolling list
            int minIndex = Math.max(0, this.menuIndex0 - maxNum + 1);
            int minIndex2 = Math.max(0, this.menuIndex1 - maxNum + 1);
            if (KUtils.isInRect(p_x, p_y, start_x + (GameView.SCREEN_WIDTH >> 6), start_y2, w, side * 9)) {
                for (int i = 0; i < maxNum; i++) {
                    if (KUtils.isInRect(p_x, p_y, start_x, ((FONT_HEIGHT - gameView.lz.pro_7[7].getHeight()) >> 1) + start_y2 + (gameView.lz.pro_7[7].getHeight() * i), w, gameView.lz.pro_7[7].getHeight())) {
                        this.menuIndex0 = (byte) (i + minIndex);
                        this.menuIndex1 = 0;
                        this.menuIndex2 = 0;
                        this.curSignPage = 1;
                        if (this.produceType != null && this.produceType.length > 0 && this.produceType.length > this.menuIndex0) {
                            send_Produce_Open_My_Produce_List(this.produceType[this.menuIndex0], this.curSignPage);
                            return;
                        }
                        return;
                    }
                }
            } else if (KUtils.isInRect(p_x, p_y, start_x + (GameView.SCREEN_WIDTH >> 6) + (GameView.SCREEN_WIDTH >> 1), start_y2, w, side * 9)) {
                for (int i2 = 0; i2 < maxNum; i2++) {
                    if (KUtils.isInRect(p_x, p_y, start_x + (GameView.SCREEN_WIDTH >> 6) + (GameView.SCREEN_WIDTH >> 1), ((FONT_HEIGHT - gameView.lz.pro_7[7].getHeight()) >> 1) + start_y2 + (gameView.lz.pro_7[7].getHeight() * i2), w, gameView.lz.pro_7[7].getHeight())) {
                        // The first tap on the right column, or on a different row there, only
                        // selects it and clears the left selection. Tapping the selected row again
                        // requests that formula's list.
                        if (this.menuIndex2 != 1) {
                            this.menuIndex0 = 0;
                            this.menuIndex1 = (byte) (i2 + minIndex2);
                            this.menuIndex2 = 1;
                        } else if (this.menuIndex1 != i2 + minIndex2) {
                            this.menuIndex0 = 0;
                            this.menuIndex1 = (byte) (i2 + minIndex2);
                            this.menuIndex2 = 1;
                        } else {
                            if (this.formulaID != null && this.formulaID.length > 0 && this.formulaID.length > this.menuIndex1) {
                                send_Formula_Open_Formula_List(this.formulaID[this.menuIndex1]);
                            }
                            return;
                        }
                    }
                }
            }
        }
    }

    public void OnPointerPress_My_Formula(int p_x, int p_y) {
        int off_x1 = GameView.getUiClip(805).getWidth();
        int off_y1 = GameView.getUiClip(805).getHeight();
        int off_x2 = GameView.getUiClip(815).getWidth();
        int off_y2 = GameView.getUiClip(815).getHeight();
        // The left bottom button (clip 805, 5 px from the left edge) sends a craft request for
        // curFormulaID. The right one returns through readStoreState.
        if (KUtils.isInRect(p_x, p_y, 5, GameView.SCREEN_HEIGHT - off_y1, off_x1, off_y1)) {
            send_Formula_Made(this.curFormulaID);
        } else if (KUtils.isInRect(p_x, p_y, (GameView.SCREEN_WIDTH - 5) - off_x2, GameView.SCREEN_HEIGHT - off_y2, off_x2, off_y2)) {
            gameView.readStoreState();
        }
    }

    public void OnPointerPress_Life(int p_x, int p_y) {
        Image menu1 = GameView.getUiClip(835);
        int off_x = GameView.getUiClip(815).getWidth();
        int off_y = GameView.getUiClip(815).getHeight();
        if (KUtils.isInRect(p_x, p_y, (GameView.SCREEN_WIDTH - 5) - off_x, GameView.SCREEN_HEIGHT - off_y, off_x, off_y)) {
            this.menuIndex = (byte) 0;
            gameView.lz.clearPro();
            gameView.gotoNormal();
        } else if (KUtils.isInRect(p_x, p_y, 0, 0, GameView.SCREEN_WIDTH, menu1.getHeight())) {
            gameView.gameDragged.setStartX(p_x, (byte) 0);
            gameView.gameDragged.setStartY(0, (byte) 0);
        } else if (KUtils.isInRect(p_x, p_y, (GameView.SCREEN_WIDTH >> 1) - (GameView.SCREEN_WIDTH >> 2) - (FONT.stringWidth("\u4e0a\u4e00\u9875") >> 1), GameView.SCREEN_HEIGHT - FONT_HEIGHT, FONT_WIDTH * 3, FONT_HEIGHT)) {
            if (this.curSignPage <= 1) {
                gameView.gameGuiCue.gotoCue("\u5f53\u524d\u7b2c\u4e00\u9875!", (byte) 0);
            } else {
                this.curSignPage = (byte) (this.curSignPage - 1);
                if (this.curSignPage < 1) {
                    this.curSignPage = (byte) 1;
                }
                // Each page change in this panel fetches the new page from the server. The actor
                // status panel only changes local state.
                send_Life_Open_My_Land(this.curSignPage);
            }
        } else if (KUtils.isInRect(p_x, p_y, (GameView.SCREEN_WIDTH >> 1) + (GameView.SCREEN_WIDTH >> 2) - (FONT.stringWidth("\u4e0b\u4e00\u9875") >> 1), GameView.SCREEN_HEIGHT - FONT_HEIGHT, FONT_WIDTH * 3, FONT_HEIGHT)) {
            if (this.curSignPage >= this.signPages) {
                gameView.gameGuiCue.gotoCue("\u5f53\u524d\u6700\u5927\u9875!", (byte) 0);
            } else {
                this.curSignPage = (byte) (this.curSignPage + 1);
                if (this.curSignPage >= this.signPages) {
                    this.curSignPage = this.signPages;
                }
                send_Life_Open_My_Land(this.curSignPage);
            }
        } else {
            int start_x = 0;
            int maxNum = 5;
            int w = (GameView.SCREEN_WIDTH >> 1) - (GameView.SCREEN_WIDTH >> 5);
            int side = w >> 3;
            int start_y2 = 0 + menu1.getHeight() + (menu1.getHeight() >> 2);
            // first visible row of the land list
            int minIndex = Math.max(0, this.menuIndex0 - maxNum + 1);
            if (KUtils.isInRect(p_x, p_y, start_x + (GameView.SCREEN_WIDTH >> 6), start_y2, w, side * 9)) {
                // Rows start two font heights below the box top, leaving room for a header.
                int start_y3 = start_y2 + (FONT_HEIGHT << 1);
                for (int i = 0; i < maxNum; i++) {
                    if (KUtils.isInRect(p_x, p_y, start_x, ((FONT_HEIGHT - gameView.lz.pro_8[2].getHeight()) >> 1) + start_y3 + (gameView.lz.pro_8[2].getHeight() * i), w, gameView.lz.pro_8[2].getHeight())) {
                        // A tap on the already selected land row opens the five-option menu (kind
                        // 82). It receives landID and {curSignPage, menuIndex0}.
                        if (i + minIndex == this.menuIndex0) {
                            gameView.gameGui2Menu.gotoSecondMenu(new String[]{"\u4f7f\u7528", "\u6536\u83b7", "\u5f00\u8352", "\u67e5\u770b", "\u79fb\u9664"}, false, false, (byte) 82);
                            Vector<Object> v1 = new Vector<>();
                            v1.addElement(this.landID);
                            v1.addElement(new byte[]{this.curSignPage, this.menuIndex0});
                            gameView.gameGui2Menu.gotoSecondData(v1);
                            return;
                        }
                        // A row past the end of landID can be tapped but never becomes selected.
                        if (i + minIndex < this.landID.length) {
                            this.menuIndex0 = (byte) (i + minIndex);
                        }
                    }
                }
            }
        }
    }
}
