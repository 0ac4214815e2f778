/*
 * Holds a server-sent list of notice entries and shows them in a centred frame: the selected
 * entry's title and wrapped body text, with the entry labels listed three per page below them.
 * recvNotice fills the arrays and must run before drawNotice or OnPointerPress_Notice, which both
 * index them. The draw and press methods each work out the same frame geometry on their own, so a
 * layout change must be made in both. Pressing handles closing, paging and selecting; pressing the
 * selected row again runs its action, which is either pathfinding to an NPC on the current map or
 * sending a message.
 */
package cn.alrinex.liaozhai.client;

import cn.alrinex.pgup.client.Message;

import javax.microedition.lcdui.Image;

public class GameGuiNotice
  implements IConst
{
  public byte numa;
  /**
   * Position of the selected entry in sign, textSelect and param; its title and body are the ones
   * drawn.
   */
  public byte index;
  /**
   * 1-based current page of the entry list; signPages is the page count.
   */
  public byte curSignPage;
  public byte signPages;
  public String[] sign;
  public boolean isNotice;
  public String[][] textSelect;
  /**
   * Comma-split fields per entry: [0] is the row label, [1] the action code and [2] the action
   * argument.
   */
  public String[][] param;
  public GameView gameView;

  public GameGuiNotice(GameView _gameView)
  {
    this.gameView = _gameView;
  }

  /**
   * Reads a count byte, then three strings per entry in order: title, body and parameters. It then
   * selects the first entry on page 1 and shows the notice.
   */
  public void recvNotice(Message _msg) {
    this.index = 0;

    final int PAGE_NUM = 3;

    this.isNotice = true;

    // A negative count byte makes the array allocations below throw.
    this.numa = _msg.getByte();

    this.sign = new String[this.numa];
    this.textSelect = new String[this.numa][];
    this.param = new String[this.numa][];

    for (int i = 0; i < this.numa; i++) {
      this.sign[i] = _msg.getString();
      this.textSelect[i] = GameUI.strSplit(_msg.getString(), FONT_WIDTH * 12);
      this.param[i] = GameUI.strSplit(_msg.getString(), ",");
    }

    this.curSignPage = 1;

    // Rounds up the page count: 7 entries give 7/3 = 2 plus 1 for the remainder, so 3 pages.
    this.signPages = (byte)(this.numa / PAGE_NUM + (this.numa % PAGE_NUM > 0 ? 1 : 0));
  }

  public void drawNotice()
  {
    if (!this.isNotice) return;
    Image img = GameView.getUiClip(495);
    int w = FONT_WIDTH * 10; int h = FONT_HEIGHT * 11;
    // Centres the frame width plus two border-image widths; the subtraction is done before the
    // shift.
    int x = GameView.SCREEN_WIDTH - w - (img.getWidth() << 1) >> 1;
    int y = GameView.SCREEN_HEIGHT - h - (img.getHeight() >> 2) >> 1;

    final int PAGE_NUM = 3;

    GameUI.draw_Frame(null, x, y, w, h);
    GameUI.drawString(this.sign[this.index], x + ((w + (img.getWidth() << 1)) - FONT.stringWidth(this.sign[this.index]) >> 1), y + (FONT_HEIGHT >> 1), (byte)1, 20);

    GameUI.draw_Run_String(x + FONT_WIDTH, y + img.getWidth(), FONT_HEIGHT << 2, this.textSelect[this.index], 0, (byte)-1);
    GameUI.drawLine(x, y + img.getWidth() + (FONT_HEIGHT << 2) + FONT_HEIGHT, x + w + (img.getWidth() << 1), y + img.getWidth() + (FONT_HEIGHT << 2) + FONT_HEIGHT, (byte)1);

    // Page slice, clipped to the entry count: with 7 entries, page 3 covers index 6 only (end 9
    // becomes 7).
    int start = (this.curSignPage - 1) * PAGE_NUM;
    int end = this.curSignPage * PAGE_NUM;
    if (end > this.param.length) end = this.param.length;

    for (int i = start; i < end; i++) {
      GameUI.drawFaceString(this.param[i][0], x + FONT_WIDTH, y + img.getWidth() + (FONT_HEIGHT << 2) + FONT_HEIGHT + i % PAGE_NUM * 30 + (FONT_HEIGHT >> 1), (byte)-1, (byte)1);

      // Highlights the selected row with a 30-pixel band that is vertically centred on its text.
      if (this.index == i)
        GameUI.drawAlphaRect(GameView.g, x, y + img.getWidth() + (FONT_HEIGHT << 2) + FONT_HEIGHT + i % PAGE_NUM * 30 + (FONT_HEIGHT >> 1) - (30 - FONT_HEIGHT >> 1), w + (img.getWidth() << 1), 30, true);
    }

    GameUI.drawString(new StringBuilder().append(this.curSignPage).append("/").append(this.signPages).append("页").toString(), GameView.SCREEN_WIDTH >> 1, y + h + img.getWidth() - FONT_HEIGHT - (FONT_HEIGHT >> 1), (byte)1, 17);

    GameUI.drawString("上一页", (FONT_WIDTH >> 1) * 5 + x, y + h + img.getWidth() - FONT_HEIGHT - (FONT_HEIGHT >> 1), (byte)1, 20);
    GameUI.drawString("下一页", x + (w + (img.getWidth() << 1)) - (FONT_WIDTH >> 1) * 11, y + h + img.getWidth() - FONT_HEIGHT - (FONT_HEIGHT >> 1), (byte)1, 20);

    GameUI.drawButtons(-1, x + w + (img.getWidth() << 1) - GameView.getUiClip(805).getWidth() - 5, y + h + img.getWidth() - GameView.getUiClip(815).getHeight());
  }

  /**
   * Returns 0 when the notice is hidden, so the press passes on; otherwise it returns -1, whether
   * or not anything changed.
   */
  public int OnPointerPress_Notice(int x, int y) {
    if (!this.isNotice) return 0;
    Image img = GameView.getUiClip(495);
    int w = FONT_WIDTH * 10; int h = FONT_HEIGHT * 11;
    int x_s = GameView.SCREEN_WIDTH - w - (img.getWidth() << 1) >> 1;
    int y_s = GameView.SCREEN_HEIGHT - h - (img.getHeight() >> 2) >> 1;

    final int PAGE_NUM = 3;

    if (!KUtils.isInRect(x, y, x_s, y_s, w + (img.getWidth() << 1), h + img.getWidth())) return -1;

    // The close button only hides the notice; the entry data stays until the next recvNotice.
    if (KUtils.isInRect(x, y, x_s + w + (img.getWidth() << 1) - GameView.getUiClip(805).getWidth() - 5, y_s + h + img.getWidth() - GameView.getUiClip(815).getHeight(), GameView.getUiClip(805).getWidth(), GameView.getUiClip(805).getHeight()))
    {
      this.isNotice = false;
    } else {
      if (KUtils.isInRect(x, y, x_s + (FONT_WIDTH >> 1) * 5, y_s + h + img.getWidth() - FONT_HEIGHT - (FONT_HEIGHT >> 1), FONT_WIDTH * 3, FONT_HEIGHT))
      {
        if (this.curSignPage <= 1) {
          this.gameView.gameGuiCue.gotoCue("当前第一页!", (byte)0);
          return -1;
        }
        this.curSignPage = (byte)(this.curSignPage - 1);
        if (this.curSignPage < 1) this.curSignPage = 1;

        // Moves the selection up by one page, keeping its row: index 4 on page 2 becomes 1 on page
        // 1.
        this.index = (byte)(this.index - PAGE_NUM);
        if (this.index <= 0) this.index = 0;

        return -1;
      }if (KUtils.isInRect(x, y, x_s + w + (img.getWidth() << 1) - (FONT_WIDTH >> 1) * 11, y_s + h + img.getWidth() - FONT_HEIGHT - (FONT_HEIGHT >> 1), FONT_WIDTH * 3, FONT_HEIGHT))
      {
        if (this.curSignPage >= this.signPages) {
          this.gameView.gameGuiCue.gotoCue("当前最大页!", (byte)0);
          return -1;
        }
        this.curSignPage = (byte)(this.curSignPage + 1);
        if (this.curSignPage > this.signPages) this.curSignPage = this.signPages;

        // With 7 entries, index 5 moves to 8 and is clamped to the last entry, 6.
        this.index = (byte)(this.index + PAGE_NUM);
        if (this.index >= this.param.length) this.index = (byte)(this.param.length - 1);

        return -1;
      }

      int start = (this.curSignPage - 1) * PAGE_NUM;
      int end = this.curSignPage * PAGE_NUM;
      if (end > this.param.length) end = this.param.length;

      for (int i = start; i < end; i++) {
        // The first press on a row only selects it; a press on the row that is already selected
        // runs that row's action.
        if (KUtils.isInRect(x, y, x_s, y_s + img.getWidth() + (FONT_HEIGHT << 2) + FONT_HEIGHT + i % PAGE_NUM * 30 + (FONT_HEIGHT >> 1) - (30 - FONT_HEIGHT >> 1), w + (img.getWidth() << 1), 30))
        {
          if (this.index == i) {
            switch ((byte)Integer.parseInt(this.param[this.index][1])) {
            case 1:
              // Pathfinding is refused while isTeamLeader() returns 2 and the role is following,
              // and also in hook mode.
              if ((GameView.role.isTeamLeader() == 2) && (GameView.role.isFollow())) {
                this.gameView.gameGuiCue.gotoCue("跟随状态不能寻路!", (byte)0, (byte)0);
              } else {
                if (this.gameView.isOnHook) {
                  this.gameView.gameGuiCue.gotoCue("挂机状态不能寻路!", (byte)0, (byte)0);
                  break;
                }
                short agr = (short)Integer.parseInt(this.param[this.index][2]);
                // Only the first NPC whose id matches is used; if none matches, the notice stays
                // open and nothing happens.
                for (int m = 0; m < this.gameView.gameMap.npc.size(); m++) {
                  GameNPC temp = (GameNPC)this.gameView.gameMap.npc.elementAt(m);
                  if ((temp == null) || (agr != temp.id)) continue;
                  this.isNotice = false;
                  GameView.role.npcNearId = temp.id;
                  GameView.role.isTalk = true;
                  GameView.role.isServerAuto = true;
                  // Searches from the role's tile to the NPC's tile, converting pixel positions to
                  // tiles.
                  GameView.role.gotoSearch(GameMap.getTileXY(GameView.role.currPosX), GameMap.getTileXY(GameView.role.currPosY), GameMap.getTileXY(temp.currPosX), GameMap.getTileXY(temp.currPosY), this.gameView.mapID);
                  break;
                }
              }
              break;
            case 2:
              // Action 2 closes the notice and sends a message built from the argument.
              int agr = Integer.parseInt(this.param[this.index][2]);
              this.isNotice = false;
              send_Notice(agr);
            }
          }
          else this.index = (byte)i;
          break;
        }
      }
    }
    return -1;
  }

  /**
   * Calls gotoCG before sending a message constructed from the given argument.
   */
  public void send_Notice(int _agr) {
    this.gameView.gotoCG();
    Message msg = new Message(_agr);
    GameView.gameApp.sendMessage(msg);
  }
}
