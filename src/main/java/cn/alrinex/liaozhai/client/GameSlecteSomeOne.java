/*
 * Tracks the one unit the player has selected (an NPC, another player, an enemy or a pet) and the
 * status of the fighting pet. OnPointerPress hit-tests map NPCs and then the actors in
 * gameView.other. Tapping a new unit copies its id, name, position and face in through setSomeOne.
 * Tapping the unit already selected walks toward it or, for race 4 actors in pick range, starts
 * gathering through GameSwap. judge clears the selection when the unit leaves view or the actor
 * table, OnPointerPress_SomeOne acts on the current selection by type, and recv_Fight_Pet_Info
 * fills the pet fields from a server message.
 */
package cn.alrinex.liaozhai.client;

import cn.alrinex.pgup.client.Message;

import java.util.Enumeration;

import javax.microedition.lcdui.Image;

public class GameSlecteSomeOne {

    /**
     * -1 means nothing is selected; judge sets it back to -1 when it clears the selection.
     */
    public byte type = -1;
    /**
     * Id of the selected unit, also used as a decimal-string key into gameView.other; 0 or less
     * counts as no target in every check.
     */
    public short shortYards;
    public long longYards;
    public short faceID;
    public Image face, pet_Fight_Face;
    public byte hp;
    public byte mp;
    public String name;
    public int posX;
    public int posY;
    public boolean isShow;
    /**
     * 距离*
     */
    public int range = 100;
    public byte pet_Fight_Lev;
    public boolean pet_Fight_Show;
    public short pet_Fight_Icon;
    public long pet_Fight_ID;
    public byte pet_Fight_HP;
    public byte pet_Fight_MP;

    public short curShortYards;

    public long curLongYards;

    GameView gameView;
    public static final byte TYPE_NPC = 0;
    public static final byte TYPE_OTHER = 1;
    public static final byte TYPE_ENEMY = 2;
    public static final byte TYPE_PET = 3;

    public GameSlecteSomeOne(GameView gameView) {
        this.gameView = gameView;
        // Gives the pet face an initial clip before any pet message arrives.
        pet_Fight_Face = GameView.getUiClip(16);
    }

    /**
     * 设置选人信息
     * */
    public void setSomeOne(GameNPC npc) {
        // NPC selections fix hp and mp at 100 and also record the NPC id as the role's npcNearId.
        type = TYPE_NPC;
        shortYards = npc.id;
        faceID = npc.faceID;
        hp = 100;
        mp = 100;
        name = npc.name;
        posX = npc.currPosX;
        posY = npc.currPosY;
        isShow = true;
        face = GameView.getUiClip(faceID);
        GameView.role.npcNearId = this.shortYards;
    }

    /**
     * 设置选人信息
     * */
    public void setSomeOne(GameActor gameActor) {
        // Actors without isJudge are ignored and the previous selection stays in place.
        if (gameActor.isJudge) {
            switch (gameActor.type) {
                case TYPE_OTHER:
                    face = gameView.aniManage.getRoleFace(gameActor.Anim, new byte[]{gameActor.race, gameActor.sex, gameActor.avt_hair, gameActor.avt_hair});
                    break;
                case TYPE_ENEMY:
                case TYPE_PET:
                    face = GameView.getUiClip(gameActor.faceID);
                    break;
            }
            type = gameActor.type;
            this.shortYards = gameActor.id;
            this.longYards = gameActor.readId;
            hp = 100;
            mp = 100;
            name = gameActor.name;
            posX = gameActor.currPosX;
            posY = gameActor.currPosY;
            isShow = true;
        }
    }

    /**
     * 判断死亡*
     */
    public void judge(boolean isnoting) {
        // NPCs stay selected while their screen position falls in either of two areas. The first
        // is the band from 1/8 of the screen width, 6/8 wide and full height; with a width of 240
        // it starts at x=30 and is 180 wide. The second is half a screen wide and one screen high,
        // centred on the role's screen position.
        boolean isNone=false;
        switch(type){
            case TYPE_NPC:
                if(KUtils.collide(posX-GameView.screenX,
                        posY-GameView.screenY,
                        GameView.SCREEN_WIDTH>>3,
                        0,
                        (GameView.SCREEN_WIDTH>>3)*6,
                        GameView.SCREEN_HEIGHT)){
                    
                }else if(KUtils.collide(posX-GameView.screenX,
                        posY-GameView.screenY,
                        GameView.role.currPosX-GameView.screenX-(GameView.SCREEN_WIDTH>>2),
                        GameView.role.currPosY-GameView.screenY-(GameView.SCREEN_HEIGHT>>1),
                        (GameView.SCREEN_WIDTH>>1),
                        GameView.SCREEN_HEIGHT)){
                    
                }else{
                    isNone=true;
                }
                break;
            case TYPE_OTHER:
            case TYPE_ENEMY:
                // Other players and enemies are dropped once their id is no longer a key in
                // gameView.other; a pet selection is cleared only when isnoting is true.
                GameActor role = (GameActor) gameView.other.get("" + shortYards);
                if(role==null||shortYards<=0)isNone=true;
                break;
        }
        // isnoting forces the reset whatever the type.
        if(isNone||isnoting){
            longYards=0;
            shortYards=0;
            faceID=0;
            name=null;
            hp=0;
            mp=0;
            curLongYards=0;
            curShortYards=0;
            isShow=false;
            posX=0;
            posY=0;
            type = -1;
        }
    }

    /**
     * Returns false when there is no selection or the type cannot be acted on, so the caller can
     * treat the tap as unused; px and py are not read. Enemies of race 4 start gathering when in
     * pick range and otherwise show a cue. Enemies of any other race return false.
     */
    public boolean OnPointerPress_SomeOne(int px, int py) {
        boolean isRe=true;
        switch (type) {
            case TYPE_ENEMY:
                if(shortYards>0){
                         GameActor role = (GameActor) gameView.other.get("" + shortYards);
                         if(role!=null){
                              if(role.race==4){
                                  role.swapDis =gameView.swap.isSwapPick(role.currPosX,
                                                            role.currPosY,
                                                            role.escape);
                                  if(role.swapDis!=-1){
                                     gameView.swap.nearID = shortYards;
                                     gameView.swap.send_Pick_Start(role.id);
                                  }else{
                                     gameView.gameGuiCue.gotoCue("\u76ee\u6807\u8ddd\u79bb\u592a\u8fdc",(byte)0);
                                  }
                                }
                              else
                              isRe=false;
                         }else
                            isRe=false;
                }else{
                    isRe=false;
                }

                break;
            case TYPE_OTHER:
                if (shortYards > 0) {
                    int len =KUtils.getDistance(GameView.role.currPosX,
                                                GameView.role.currPosY,
                                                this.posX,
                                                this.posY);
                    // Outside range only a cue is shown and the tap still counts as handled.
                    if(len > range){ 
                        gameView.gameGuiCue.gotoCue("\u76ee\u6807\u8ddd\u79bb\u592a\u8fdc",(byte)0);
                    }else{
                         GameActor role = (GameActor) gameView.other.get("" + shortYards);
                           if(role!=null){
                              gameView.gotoSomeOneInStr(role);
                           }
                    }
                } else {
                    isRe=false;
                }
                break;
            case TYPE_NPC:
                if (shortYards > 0) {
                    // The cue appears only when isNpcDialog returns false for the role's position
                    // with 48.
                    if(!GameView.role.isNpcDialog(GameView.role.currPosX, GameView.role.currPosY, 48))
                    gameView.gameGuiCue.gotoCue("\u76ee\u6807\u8ddd\u79bb\u592a\u8fdc",(byte)0);
                } else {
                    isRe=false;
                }
                break;
            default:
                isRe=false;
                break;
        }
        return isRe;
    }

    /**
     * Returns true when the tap hit a unit. NPCs are checked first and the first hit stops the
     * search. Each hit box is 50 by 50 screen pixels, placed 25 to the left of and 50 above the
     * unit's position, so a unit drawn at screen (100,200) has its box start at (75,150).
     */
    public boolean OnPointerPress(int px, int py) {
        boolean isRe = false;
        for (short i = 0; i < gameView.gameMap.npc.size(); i++) {
            GameNPC npc = (GameNPC) gameView.gameMap.npc.elementAt(i);
            if (npc != null) {
                if (npc.id > 0) {
                    // The cheap on-screen test skips the rectangle check for off-screen NPCs.
                    if (GameView.getInScreen(npc.currPosX, npc.currPosY, 25, 40)) {
                        if (KUtils.isInRect(px, py, npc.currPosX - GameView.screenX - 25, npc.currPosY - GameView.screenY - 50, 50, 50)) {
                            // A second tap on the already selected NPC walks to it instead of
                            // selecting it again.
                            if (shortYards == npc.id) {
                                gameView.seekRoad(npc.currPosX - GameView.screenX, npc.currPosY - GameView.screenY);
                            } else {
                                setSomeOne(npc);
                            }
                            isRe = true;
                            break;
                        }
                    }
                }
            }
        }
        if (!isRe) {
            Enumeration e = gameView.other.elements();
            while (e.hasMoreElements()) {
                GameActor role = (GameActor) e.nextElement();
                // SYSTEM_SET[1][0] chooses the filter. With 0, any actor with a positive id can be
                // tapped, and with lz.isShield set only race 4 actors remain; with 1, only enemies
                // can be tapped.
                if (role != null && IConst.SYSTEM_SET[1][0] == 0) {
                    if ((gameView.lz.isShield && role.race != 4 )|| role.id <= 0) {
                        continue;
                    } else if (GameView.getInScreen(role.currPosX - GameView.role.width / 2, role.currPosY - GameView.role.height, GameView.role.width, GameView.role.height)) {

                        if (KUtils.isInRect(px, py, role.currPosX - GameView.screenX - 25, role.currPosY - GameView.screenY - 50, 50, 50)) {
                            if (this.shortYards == role.id) {
                                // Race 4 actors in pick range start gathering; out of range, the
                                // role walks toward them instead.
                                if (role.race == 4) {
                                    role.swapDis = gameView.swap.isSwapPick(role.currPosX, role.currPosY, role.escape);
                                    if (role.swapDis != -1) {
                                        gameView.swap.nearID = this.shortYards;
                                        gameView.swap.send_Pick_Start(role.id);
                                        isRe = true;
                                        break;
                                    } else {
                                        gameView.seekRoad(role.currPosX - GameView.screenX, role.currPosY - GameView.screenY);
                                    }
                                } else {
                                    gameView.seekRoad(role.currPosX - GameView.screenX, role.currPosY - GameView.screenY);
                                }
                            } else {
                                setSomeOne(role);
                            }
                            isRe = true;
                            break;
                        }


                    }
                } else if (role != null && IConst.SYSTEM_SET[1][0] == 1 && role.type == TYPE_ENEMY) {
                    if (role.id <= 0) {
                    } else if (GameView.getInScreen(role.currPosX - GameView.role.width / 2, role.currPosY - GameView.role.height, GameView.role.width, GameView.role.height)) {
                        if (KUtils.isInRect(px, py, role.currPosX - GameView.screenX - 25, role.currPosY - GameView.screenY - 50, 50, 50)) {
                            if (this.shortYards == role.id) {
                                if (role.race == 4) {
                                    role.swapDis = gameView.swap.isSwapPick(role.currPosX, role.currPosY, role.escape);
                                    if (role.swapDis != -1) {
                                        gameView.swap.nearID = this.shortYards;
                                        gameView.swap.send_Pick_Start(role.id);
                                        isRe = true;
                                        break;
                                    } else {
                                        gameView.seekRoad(role.currPosX - GameView.screenX, role.currPosY - GameView.screenY);
                                    }
                                } else {
                                    gameView.seekRoad(role.currPosX - GameView.screenX, role.currPosY - GameView.screenY);
                                }
                            } else {
                                setSomeOne(role);
                            }
                            isRe = true;
                            break;
                        }


                    }
                }
            }
        }
        return isRe;
    }

    /**
     * 接收宠物战斗的信息*
     */
    public void recv_Fight_Pet_Info(Message m) {
        // Pet fields are read only when the flag is true, in the order long, short, then three
        // bytes. The face is reloaded from pet_Fight_Icon either way, so with the flag false it
        // shows the last icon received.
        pet_Fight_Show = m.getBoolean();
        if (pet_Fight_Show) {
            pet_Fight_ID = m.getLong();
            pet_Fight_Icon = m.getShort();
            pet_Fight_HP = m.getByte();
            pet_Fight_MP = m.getByte();
            pet_Fight_Lev = m.getByte();
        }
        pet_Fight_Face = GameView.getUiClip(pet_Fight_Icon);
    }


}
