/*
 * Holds one player's or enemy's fields as read from server messages. init reads the player layout
 * and initEnemy the enemy layout; the read order in each must match the sender exactly. Both
 * convert byte tile coordinates with GameMap.getPosXY and set the target equal to the current
 * position, so the actor starts at rest.
 */
package cn.alrinex.liaozhai.client;

import cn.alrinex.pgup.client.Message;

public class GameActorBase {

	public short id;
	public String name;
	
	public byte     sex;			// 性别
	public byte     race;			// 种族
	public byte lv;				//等级
	public int exp_cur;			//当前经验
	public int exp_max;           	//最大经验
	public int hp_cur;			//当前生命值
	public int hp_max;			//上限生命值
	public int mp_cur;			//真气
	public int mp_max;		//真气上限
	public int life;           	//剩余生命
	public byte job;  	   			//取职业ID
	public byte Staus; 			//角色生命状态
	
	public byte avt_hair;        	//头发
	public byte avt_face;        	//脸型
	
	public int colthesID;        	//外观
	
	public byte faceDirect;        	//面朝方向
	public byte mountLev;        	//坐骑等级
	
	public short currPosX;
	public short currPosY;
	public short targetX;
	public short targetY;
	
	public byte type;	//npc类型
	public String appellation;
	public String petName;
	public short petMId;
		
	public String mountName;
	public short mountMId;
	/**
	 * Default face id; only initEnemy overwrites it.
	 */
	public short faceID=26;
	public void init(Message msg) {
		
		// readId is read as a long here but as a short in initEnemy.
		readId=msg.getLong();
		id=msg.getShort();
		name=msg.getString();	
		sex=msg.getByte();
		race=msg.getByte();
		job=msg.getByte();
		avt_hair=msg.getByte();
		avt_face=msg.getByte();
		petMId=msg.getShort();
		petName=msg.getString();
		appellation=msg.getString();
		mountMId=msg.getShort();
		mountLev=msg.getByte();
		colthesID=msg.getInt();
		
		// Each coordinate is read once and used for both the current and target position.
		byte xx=msg.getByte();
		byte yy=msg.getByte();
		currPosX=GameMap.getPosXY(xx);
		currPosY=GameMap.getPosXY(yy);
		targetX=GameMap.getPosXY(xx);
		targetY=GameMap.getPosXY(yy);
	}
	
	public void initEnemy(Message msg){
		id=msg.getShort();
		name=msg.getString();
		
		race=msg.getByte();
		// Only race 4 carries the escape byte; skipping this read would shift every later field.
		if(race==4)
			escape=msg.getByte();
		readId=msg.getShort();
		faceID=msg.getShort();
		
		byte xx=msg.getByte();
		byte yy=msg.getByte();
		currPosX=GameMap.getPosXY(xx);
		currPosY=GameMap.getPosXY(yy);
		targetX=GameMap.getPosXY(xx);
		targetY=GameMap.getPosXY(yy);
		
		// 随机朝向
		faceDirect=KUtils.getRandom(0,1)==1?(byte)2:(byte)0;
	}
	

	public long readId;
	public byte escape;
	public byte patrol;
}
