/*
 * Persists small client state in MIDP record stores, each holding one record built with
 * DataOutputStream and read back field by field with DataInputStream in the same order. The FLUE
 * store holds three static counters. The PLAYER store holds the login name and password, five
 * longs and both rows of IConst.SYSTEM_SET. Each save overwrites record 1 when the store already
 * has records and adds one otherwise. Reads open the store with create set to true, so a missing
 * store is created empty and the fields keep their current values.
 */
package cn.alrinex.liaozhai.client;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

public class GameRms {

    /*---------------------------------------------------------------------------*/
    static public final boolean isRms = true;

    static public final boolean isRmsImg = false;

    /*---------------------------------------------------------------------------*/
    public short RmsSceneImgNum=0;

    public short[] RmsSceneImgID;

    /*---------------------------------------------------------------------------*/
    private GameView gameView;

    public GameRms(GameView gameView) {
        this.gameView=gameView;
    }

    /*---------------------------------------------------------------------------*/
    final static public String RMS_MAP = "MAP";
    /**
     * Saved and restored as the last long of the PLAYER record, after optionPare.
     */
    public long iden;
    //===============================
    final static public String RMS_PLAY = "PLAYER";
    public long roleReadId; //用户的ID
    public long UserAreaId; //用户的大区ID
    public long UserLineId; //用户的线路ID
    /**
     * Static, so it is shared by every instance; save_Player also sets it to -1 when saving fails.
     */
    public static long optionPare;
    public String Username = ""; //用户的名字
    public String UserPassword = ""; //用户的密码

    final static public String RMS_FLUE = "FLUE";
    /**
     * Written to FLUE as three 4-byte ints, in declaration order.
     */
    public static int TOTAL_SENDSIDE=0;
    public static int TOTAL_GETSIDE=0;
    public static int TOTAL_TIME=0;

    /**
     * Stores the counters as a 12-byte record; any exception from the store is swallowed, so on
     * failure the counters simply stay unsaved.
     */
    public void RMS_save_FLUE(){
        try {
                RecordStore rs = RecordStore.openRecordStore(RMS_FLUE, true);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                DataOutputStream dos = new DataOutputStream(baos);
                dos.writeInt(TOTAL_SENDSIDE);
                dos.writeInt(TOTAL_GETSIDE);
                dos.writeInt(TOTAL_TIME);
                // Overwriting ID 1 relies on the store's only record having been added by the else
                // branch, which gives the first record of a new store ID 1.
                if (rs.getNumRecords() > 0)
                    rs.setRecord(1, baos.toByteArray(), 0, baos.toByteArray().length);
                else
                    rs.addRecord(baos.toByteArray(), 0, baos.toByteArray().length);

                dos.close();
                rs.closeRecordStore();
        } catch (Exception e) {
        }
    }

    /**
     * Reads the counters in the order RMS_save_FLUE wrote them. An empty store or an empty record
     * leaves them unchanged, and a short record throws inside the try after the counters already
     * read have been overwritten.
     */
    public void RMS_read_FLUE(){
        try {
            RecordStore rs = RecordStore.openRecordStore(RMS_FLUE, true);
            if(rs.getNumRecords()<=0){
                rs.closeRecordStore();
            }else{
                byte[] bt_Temp = rs.getRecord(1);
                if(bt_Temp.length!=0)
                {
                    ByteArrayInputStream bais = new ByteArrayInputStream(bt_Temp);
                    DataInputStream dis = new DataInputStream(bais);
                    TOTAL_SENDSIDE = dis.readInt();
                    TOTAL_GETSIDE = dis.readInt();
                    TOTAL_TIME = dis.readInt();
                    dis.close();
                    rs.closeRecordStore();
                }
                else
                    rs.closeRecordStore();
            }
        } catch (Exception e) {
        }

    }


    /**
     * Returns true both after a full read and when there is no record or only an empty one, in
     * which case the fields keep their defaults. On any exception it closes the store, rewrites
     * the record from the current in-memory values through save_Player, and returns false.
     */
    public boolean read_Player(){

        RecordStore rs = null;
        try {
            rs = RecordStore.openRecordStore(RMS_PLAY, true);
            if(rs.getNumRecords()<=0)
                rs.closeRecordStore();
            else
            {
                byte[] bt_Temp = rs.getRecord(1);
                if(bt_Temp.length==0)
                    rs.closeRecordStore();
                else {
                    ByteArrayInputStream bais = new ByteArrayInputStream(bt_Temp);
                    DataInputStream dis = new DataInputStream(bais);

                    // Order must match save_Player exactly: two UTF strings, then five longs, then
                    // each SYSTEM_SET row byte by byte.
                    Username = dis.readUTF();
                    UserPassword = dis.readUTF();

                    UserAreaId = dis.readLong();
                    UserLineId = dis.readLong();
                    roleReadId = dis.readLong();
                    optionPare = dis.readLong();
                    iden = dis.readLong();

                    // How many bytes are read depends on the current row lengths, so a record
                    // saved with other lengths ends in an exception or in misread settings.
                    for(int i=0;i<IConst.SYSTEM_SET[0].length;i++)
                        IConst.SYSTEM_SET[0][i]=dis.readByte();

                    for(int i=0;i<IConst.SYSTEM_SET[1].length;i++)
                        IConst.SYSTEM_SET[1][i]=dis.readByte();

                    dis.close();
                    bais.close();
                    rs.closeRecordStore();
                    return true;
                }


            }
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
            if (rs != null) {
                try {
                    rs.closeRecordStore();
                } catch (Exception e) {
                }
            }
            save_Player();
            return false;
        }
    }


    /**
     * Record size is 2 plus the encoded length for each string, 40 bytes for the longs, and one
     * byte per SYSTEM_SET entry; for example, an empty name and password with rows of 3 and 2
     * entries give 2+2+40+5 = 49 bytes.
     */
    public void save_Player() {
        try {
            RecordStore rs = RecordStore.openRecordStore(RMS_PLAY, true);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);

            dos.writeUTF(Username);
            dos.writeUTF(UserPassword);

            dos.writeLong(UserAreaId);
            dos.writeLong(UserLineId);
            dos.writeLong(roleReadId);
            dos.writeLong(optionPare);
            dos.writeLong(iden);

            for(int i=0;i<IConst.SYSTEM_SET[0].length;i++)
                dos.writeByte(IConst.SYSTEM_SET[0][i]);

            for(int i=0;i<IConst.SYSTEM_SET[1].length;i++)
                dos.writeByte(IConst.SYSTEM_SET[1][i]);
            if (rs.getNumRecords() > 0)
                rs.setRecord(1, baos.toByteArray(), 0, baos.toByteArray().length);
            else
                rs.addRecord(baos.toByteArray(), 0, baos.toByteArray().length);

            dos.close();
            rs.closeRecordStore();

        } catch (Exception e) {
            // Failure is reported only by optionPare becoming -1; no exception leaves the method.
            optionPare=-1;
        }
    }

    private boolean RmsReadIndex(){
        return false;

    }
    public boolean RmsReadSceneImg(short _sceneImgID){
        return false;

    }
    public void RmsSaveSceneImg(short _sceneImgID,byte[] imgIndex){


    }
    public void RmsSaveIndex(){

    }






}
