/*
 * Shows a full-screen, paged list of text lines given by the caller, eight lines per page, under a
 * tiled header bar with a title. gotoView supplies the data and shows the view. draw_ViewInfo
 * renders the current page, and OnPointerPress_View_Info changes the page or closes the view,
 * clearing its data.
 */
package cn.alrinex.liaozhai.client;

import javax.microedition.lcdui.Image;

public class GameGuiObjectInfo
  implements IConst
{
  public boolean isView;
  public String signStr;
  public String[] itemInfo;
  public byte itemPage;
  public byte itemPages;
  public GameView gameView;

  public GameGuiObjectInfo(GameView gameView)
  {
    this.gameView = gameView;
  }

  /**
   * The page numbers are used as given; itemPage is expected to be 1-based and within 1 to
   * itemPages.
   */
  public void gotoView(String _sinStr, String[] _itemInfo, byte _itemPage, byte _itemPages) {
    this.signStr = _sinStr;
    this.itemInfo = _itemInfo;
    this.itemPage = _itemPage;
    this.itemPages = _itemPages;
    this.isView = true;
  }

  public void draw_ViewInfo() {
    if (!this.isView) return;
    int x = 0; int y = 0;
    Image img = GameView.getUiClip(835);
    GameUI.fillRect(x, y, GameView.SCREEN_WIDTH, GameView.SCREEN_HEIGHT, 16119267);

    // Counts the tiles needed to cover the width, rounded up: a 240-pixel screen with 100-pixel
    // tiles needs 3.
    int repeat = GameView.SCREEN_WIDTH / img.getWidth();
    if (GameView.SCREEN_WIDTH % img.getWidth() > 0) repeat++;
    for (int i = 0; i < repeat; i++) KUtils.drawImage(GameView.g, img, 0, 0, img.getWidth(), img.getHeight(), 3, x + i * img.getWidth(), y, 20);
    // Centres the title using the character count times FONT_WIDTH, not the measured string width.
    GameUI.drawString(this.signStr, GameView.SCREEN_WIDTH - this.signStr.length() * FONT_WIDTH >> 1, (img.getHeight() - FONT_HEIGHT >> 1) + y, (byte)0, 20);
    y += img.getHeight();

    final int PAGE_NUM = 8;

    // (itemPage-1)<<3 is the first index on the page; with 19 lines, page 3 starts at 16, and end
    // 24 is cut to 16 + 19%8 = 19.
    int start = this.itemPage - 1 << 3;
    int end = start + PAGE_NUM;
    if (end > this.itemInfo.length) end = start + this.itemInfo.length % PAGE_NUM;

    for (int i = start; i < end; i++) GameUI.drawFaceString("|01" + this.itemInfo[i], GameView.SCREEN_WIDTH >> 2, (i - (this.itemPage - 1 << 3)) * 30 + y + (FONT_HEIGHT >> 1), (byte)9, (byte)1);

    GameUI.drawString(this.itemPage + "/" + this.itemPages + "页", GameView.SCREEN_WIDTH >> 1, GameView.SCREEN_HEIGHT - FONT_HEIGHT, (byte)1, 17);
    GameUI.drawString("上一页", (GameView.SCREEN_WIDTH >> 1) - (GameView.SCREEN_WIDTH >> 2), GameView.SCREEN_HEIGHT - FONT_HEIGHT, (byte)1, 17);
    GameUI.drawString("下一页", (GameView.SCREEN_WIDTH >> 1) + (GameView.SCREEN_WIDTH >> 2), GameView.SCREEN_HEIGHT - FONT_HEIGHT, (byte)1, 17);

    GameUI.drawButtons(-1, GameView.SCREEN_WIDTH - GameView.getUiClip(805).getWidth() - 5, GameView.SCREEN_HEIGHT - GameView.getUiClip(815).getHeight());
  }

  /**
   * Returns 0 when the view is hidden; otherwise it returns -1, so the press is consumed.
   */
  public int OnPointerPress_View_Info(int x, int y) {
    if (!this.isView) return 0;
    int btn_w = GameView.getUiClip(805).getWidth();
    int btn_h = GameView.getUiClip(805).getHeight();
    int btn_w_1 = GameView.getUiClip(815).getWidth();
    int btn_h_1 = GameView.getUiClip(815).getHeight();
    // A press on the lower-left button area is consumed with no effect.
    if (KUtils.isInRect(x, y, 5, GameView.SCREEN_HEIGHT - btn_h, btn_w, btn_h)) return -1;
    if (KUtils.isInRect(x, y, GameView.SCREEN_WIDTH - 5 - btn_w_1, GameView.SCREEN_HEIGHT - btn_h_1, btn_w_1, btn_h_1))
    {
      this.signStr = null;
      this.itemInfo = null;
      this.isView = false;
    }
    else if (KUtils.isInRect(x, y, (GameView.SCREEN_WIDTH >> 1) - (GameView.SCREEN_WIDTH >> 2) - (FONT.stringWidth("上一页") >> 1), GameView.SCREEN_HEIGHT - FONT_HEIGHT, FONT_WIDTH * 3, FONT_HEIGHT))
    {
      this.itemPage = (byte)(this.itemPage - 1);
      if (this.itemPage < 1) this.itemPage = 1;
    } else if (KUtils.isInRect(x, y, (GameView.SCREEN_WIDTH >> 1) + (GameView.SCREEN_WIDTH >> 2) - (FONT.stringWidth("下一页") >> 1), GameView.SCREEN_HEIGHT - FONT_HEIGHT, FONT_WIDTH * 3, FONT_HEIGHT))
    {
      // Next stops at itemPages; Previous stops at 1.
      this.itemPage = (byte)(this.itemPage + 1);
      if (this.itemPage >= this.itemPages) this.itemPage = this.itemPages;
    }
    return -1;
  }
}
