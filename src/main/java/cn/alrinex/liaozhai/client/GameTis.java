/*
 * Shows a timed, centred text box. gotoTis wraps the text to eight font widths and sizes the box
 * to the widest line plus one spare line of height, for example 3 lines in a 12-pixel font give
 * 48. draw_Tis draws it once per frame and counts time down. A tap closes it early.
 */
package cn.alrinex.liaozhai.client;

public class GameTis implements IConst {

    public GameView gameView;
    public String[] str;
    public int w, h;
    public boolean isTis;
    public int time;
    public boolean isLine;
    public GameTis(GameView gameView) {
        this.gameView = gameView;
    }
    
    public void gotoTis(String _str,int _time,boolean _isLine){
        str=GameUI.strSplit(_str, FONT_WIDTH<<3);
        time=_time;
        isTis=true;
        isLine=_isLine;
        for(int i=0;i<str.length;i++){
            if(w<GameUI.stringWidth(str[i]))w=GameUI.stringWidth(str[i]);
        }
        h=(str.length+1)*FONT_HEIGHT;
    }
    
    public void draw_Tis(){
        if(isTis){
          GameUI.drawAlphaRect(GameView.g,(GameView.SCREEN_WIDTH-w)>>1,(GameView.SCREEN_HEIGHT-h)>>1,w,h,isLine);
          for(int i=0;i<str.length;i++){
            GameUI.drawFaceString(str[i],(GameView.SCREEN_WIDTH-w)>>1,((GameView.SCREEN_HEIGHT-h)>>1)+(FONT_HEIGHT>>1)+(FONT_HEIGHT*i),(byte) - 1, (byte) 1);
          }
          time--;
          if(time<=0){
              isTis=false;
              str=null;
              time=0;
          }
        }
    }
    
    /**
     * Returns -1 when the tap closed a box and 0 when none was shown.
     */
    public int OnPointerPress_Tis(int px,int py){
        if(isTis){
            isTis=false;
             str=null;
             time=0;
             return -1;
        }else{
            return 0;
        }
    }
    
}
