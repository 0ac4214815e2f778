/*
 * Runs gathering from nearby race 4 actors. gotoPick, or a tap on the selected actor, chooses a
 * target and sends its id with send_Pick_Start. recv_Pick_Info then starts a timed progress bar,
 * taking the duration and the server's target id from the message. drawPickCD, called once per
 * drawn frame, advances the bar and checks through swapMove that the target is still near. When
 * the bar fills, it sends send_Pick_End if the server's id matches nearID. Direction keys, leaving
 * range or the target disappearing set isBreak, and setBreak returns all state to idle in every
 * outcome.
 */
package cn.alrinex.liaozhai.client;

import cn.alrinex.pgup.client.Message;

import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.lcdui.Image;

public class GameSwap {

    boolean pick_start;
    boolean pick_end;
    boolean isBreak;
    /**
     * Frames left until the bar advances one step.
     */
    int FTP_PICK;
    /**
     * Steps of the bar completed so far, capped at swapTime.
     */
    int FTP_TIME;
    /**
     * Target chosen on this client; compared with swapID when the bar finishes.
     */
    short nearID;
    /**
     * Pixels of the fill image added per step.
     */
    int length;
    
    /**
     * Target id reported by the server in recv_Pick_Info.
     */
    short swapID;
    short swapTime;

    GameView gameView;
    public GameSwap(GameView gameView) {
        this.gameView = gameView;
    }


    /**
     * Candidates rebuilt by gotoPick on each call.
     */
    public Vector swab = new Vector();

    public void addSwapList(GameActor swape) {
        swab.addElement(swape);
    }

    short deDis=16;
    /**
     * Returns the role's distance to (x,y) when it is strictly below 16 times area, else -1; with
     * area 3 the limit is 48, so a distance of 50 gives -1.
     */
    public int isSwapPick(int x,int y,int area) {
        int len = KUtils.getDistance(GameView.role.currPosX, GameView.role.currPosY, x, y);
                if(len<deDis*area){
                   
                }else{
                    len=-1;
                }
        return len;
    }

    public void gotoPick() {        
        swab.removeAllElements();
        Enumeration e = gameView.other.elements();
        while (e.hasMoreElements()) {
            GameActor role = (GameActor) e.nextElement();
            // Only race 4 actors with a positive id and within their own pick range become
            // candidates.
            if (role.id > 0 && role.race == 4) {
                  role.swapDis =isSwapPick(role.currPosX, role.currPosY, role.escape);
                if(role.swapDis!=-1){
                    swab.addElement(role);
                }
            }
        }
        // a[0] is the distance chosen as the target. Only the first candidate at exactly that
        // distance gets a start message, and nearID is set to it.
        if(swab.size()>0&&swab!=null){
            
                int[] swapList=new int[swab.size()];
                for(int i=0;i<swab.size();i++){
                    GameActor role = (GameActor) swab.elementAt(i);
                    swapList[i]=role.swapDis;
                }
                int[] a=KUtils.getDescNumber(swapList, 1);
                for(int i=0;i<swab.size();i++){
                    GameActor role = (GameActor) swab.elementAt(i);
                    if(role.swapDis==a[0]){
                          send_Pick_Start(role.id);
                          nearID = role.id;
                          break;
                    }
                }
                
        }else{
            gameView.gameGuiCue.gotoCue("\u9644\u8fd1\u6ca1\u6709\u4e1c\u897f\u53ef\u91c7.",(byte)1,(byte)0);
        }
    }

    /**
     * FTP_PICK counts frames down from GameView.TIME, and each time it reaches 0 FTP_TIME rises by
     * one. The fill is drawn FTP_TIME*length pixels wide; with a 120-pixel fill image and swapTime
     * 4, length is 30 and the bar grows 30 pixels per step.
     */
    public void drawPickCD(int x,int y){
        if(isBreak){
            gameView.gameGuiCue.gotoCue("\u91c7\u96c6\u88ab\u6253\u65ad.",(byte)1,(byte)0);
            setBreak();
        }else{
        
        if(pick_start&&!isBreak){
            Image img1 = GameView.getUiClip(675);
            Image img2 = GameView.getUiClip(685);
            FTP_PICK--;
            if (FTP_PICK <= 0) {
                FTP_PICK = GameView.TIME;
                FTP_TIME = FTP_TIME >= swapTime ? swapTime : ++FTP_TIME;
            }
            KUtils.drawImage(GameView.g, img1, 0, 0, img1.getWidth(), img1.getHeight(), 0x02, x, y, 0x14);
            KUtils.drawImage(GameView.g, img1, img1.getWidth() + x, y, 0x14);
            KUtils.drawImage(GameView.g, img2, 0, 0, FTP_TIME * length, img2.getHeight(), 0, x + ((img1.getWidth() << 1) - img2.getWidth() >> 1), y + (img2.getHeight() >> 1), 0x14);
            // A full bar ends gathering in this same call, so the pick_end branch below runs
            // before the next frame.
            if(FTP_TIME >= swapTime){
                pick_end = true;
                pick_start = false;
            }
            swapMove();
        }
        if(pick_end){
            // Completion needs the server's target id to equal the one picked here; otherwise a
            // failure cue is shown.
            if(swapID==nearID){
                send_Pick_End(nearID);
            }else{
                gameView.gameGuiCue.gotoCue("\u91c7\u96c6\u5931\u8d25",(byte)1,(byte)0);
            }
            setBreak();
        }
      }
    }

    public void recv_Pick_Info(Message m) {
        // The server sends milliseconds, and this keeps whole seconds only, at least one.
        swapTime = (short)(m.getShort()/1000);
        if (swapTime == 0) swapTime = 1;
        swapID = m.getShort();
        // Integer division spreads the fill image width over the seconds; for example, 100 pixels
        // over 3 seconds gives 33 per step and 99 when full.
        length = GameView.getUiClip(685).getWidth() / swapTime;
        // The first step comes only after a full GameView.TIME frames.
        FTP_PICK = GameView.TIME;
        pick_start = true;
    }

    /**
     * Also zeroes nearID, so the next gathering must choose a target again.
     */
    public void setBreak() {
        pick_end = false;
        pick_start = false;
        isBreak = false;
        swapTime = 0;
        length = 0;
        FTP_PICK = 0;
        FTP_TIME = 0;
        nearID = 0;
        swapID = 0;
    }
    /**
     * Flags a break only on a false-to-true change of the given pair; a value that stays true does
     * nothing.
     */
    public void isBreak(boolean bT_Pre, boolean bT_Next) {
        if (!bT_Pre && bT_Next) {
            isBreak = true;
        }
    }
    public void OnKeyDown_Swap(int keyCode) {
        // 方向键按下时打断采集
        switch (keyCode) {
            case 8192:
            case 16384:
            case 32768:
            case 65536:
               if(pick_start)isBreak=true;
                break;
        }
    }
    public void swapMove(){
           // Called every drawn frame, so walking out of the target's pick range, or the target
           // leaving the nearby list, interrupts gathering.
           GameActor role = (GameActor) gameView.other.get("" + nearID);
            if(role==null){isBreak=true;return;}
            role.swapDis =isSwapPick(role.currPosX, role.currPosY, role.escape);
            if(role.swapDis==-1)isBreak=true;
    }

    /**
     * Calls gotoCG before sending the target id to the server.
     */
    public void send_Pick_Start(short swapID) {
         gameView.gotoCG();
        Message m = new Message(10245);
        m.putShort(swapID);
        GameView.gameApp.sendMessage(m);
    }
   public void send_Pick_End(short swapID) {
        gameView.gotoCG();
        Message m = new Message(10246);
        m.putShort(swapID);
        GameView.gameApp.sendMessage(m);
    }
    
}
