/*
 * Builds and draws a translucent text bubble. gotoCuePo wraps the message, sizes the box to its
 * widest line and moves it back on screen if needed. drawCurPo renders the box while isCuePo is
 * set, and clearCurPo hides it and drops the text.
 */
package cn.alrinex.liaozhai.client;

public class GameGuiPouPo
  implements IConst
{
  public String[] bubblesStr;
  public boolean isCuePo;
  private int poX;
  private int poY;
  private int poW;
  private int poH;

  public GameView gameView;

  public GameGuiPouPo(GameView _gameView)
  {
    this.gameView = _gameView;
  }

  /**
   * An empty or null message only hides the bubble and keeps the previous box size and text.
   */
  public void gotoCuePo(String _msg, int _x, int _y) {
    if ((_msg == null) || (_msg.equals(""))) {
      this.isCuePo = false;
      return;
    }
    this.poW = 0;

    int pw = FONT_WIDTH << 4;
    int index1 = _msg.indexOf('#');
    int index2 = _msg.indexOf('@');
    // When an '@' follows a '#' with one to four characters between them, the wrap width grows by
    // 30 pixels beyond 16 font widths.
    if ((index1 != -1) && (index2 != -1) && (index2 - index1 > 1) && (index2 - index1 < 6)) pw = (FONT_WIDTH << 4) + 30;
    this.bubblesStr = GameUI.strSplit(_msg, pw);

    this.isCuePo = true;

    // markup characters; the width of two digits is left out for each one found
    char[] signChar = { 35, 64, 124, 36, 94, 36, 958 };

    for (int i = 0; i < this.bubblesStr.length; i++) {
      int time = 0;
      char[] temp = this.bubblesStr[i].toCharArray();
      for (int m = 0; m < temp.length; m++) {
        for (int n = 0; n < signChar.length; n++) {
          if (temp[m] == signChar[n]) {
            time++;
          }
        }
      }
      // Line width minus one "00" width per markup character, plus 4 pixels: a 100-pixel line with
      // 2 markers and a 12-pixel "00" gives 80.
      int a = FONT.stringWidth(this.bubblesStr[i]) - FONT.stringWidth("00") * time + 4;
      if (a > this.poW) this.poW = a;
    }
    // Adds 6 pixels so the 3-pixel text inset used in drawCurPo is matched at the top and bottom.
    this.poH = (this.bubblesStr.length * FONT_HEIGHT + 6);

    // Pushes the box left or up so it ends at the screen edge: with a 240-wide screen, poW 100 and
    // x 200, poX becomes 140.
    this.poX = ((this.poW + _x > GameView.SCREEN_WIDTH) ? GameView.SCREEN_WIDTH - this.poW : _x);
    this.poY = ((this.poH + _y > GameView.SCREEN_HEIGHT) ? GameView.SCREEN_HEIGHT - this.poH : _y);
  }

  public void drawCurPo() {
    if (!this.isCuePo) return;
    GameUI.drawAlphaRect(GameView.g, this.poX, this.poY, this.poW, this.poH, true);
    if (this.bubblesStr != null)
      for (int i = 0; i < this.bubblesStr.length; i++)
        GameUI.drawFaceString(this.bubblesStr[i], this.poX + 3, this.poY + 3 + FONT_HEIGHT * i, (byte)-1, (byte)1);
  }

  public void clearCurPo()
  {
    this.isCuePo = false;
    this.bubblesStr = null;
  }
}
