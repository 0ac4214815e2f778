/*
 * Byte and short animation ids shared by the client. Some numbers appear under more than one name,
 * such as ANI_ATT_STAND and ANI_PRI_MOUNT (both 0) or ANI_DICE and ANI_WAITING (both 11), so a
 * value's meaning depends on where it is used.
 */
package cn.alrinex.liaozhai.client;

public interface AniIndex {

	byte ANI_ATT_STAND = 0;
	byte ANI_RUN = 1;
	byte ANI_DEF = 2;
	byte ANI_BEATT  = 3;
	byte ANI_DEADING  = 4;
	byte ANI_ATTACK1  = 5;
	byte ANI_ATTACK2  = 6;
	byte ANI_STAND  = 7;
	byte ANI_MOVE  = 8;
	byte ANI_HORSE  = 9;
	
	byte ANI_FLY  = 10;
	/**
	 * Value 11 is skipped here; ANI_WAITING below uses it.
	 */
	byte ANI_RUNBACK	 = 12;
	
	byte ANI_PRI_MOUNT  = 0;
	byte ANI_SEN_MOUNT  = 2;

	short ANI_BLOOD  = 4002;
	short ANI_BO  = 4001;
	short ANI_SCOURGE  = 4006;
	
	short ANI_CATCH = 4800;
	short ANI_CATCH_FALSE = 4801;
	 
	//挑捡物品
	short ANI_TAST_NOACC = 6003;
	short ANI_TAST_ACC = 6004;
	short ANI_TAST_NOOK = 6005;
	short ANI_TAST_OK = 6006;
	 
	//等级提升
	short ANI_LVUP = 6002;
	
	short ANI_EXIT = 6001;
	 
	//掷骰子动画
	short ANI_DICE = 11;
	
	short ANI_LOADING = 6010;
	  
	short ANI_COPPER_EGG  = 16;
	short ANI_SILVER_EGG  = 15;
	short ANI_GOLD_EGG  = 14;
	
	byte ANI_WAITING		= 11;
	
	 short ANI_MARRY_EFF  = 21;
	
	 /**
	  * Four rows of two action ids each; the byte constants are widened to short when stored.
	  */
	 short ANI_SELECTROLE[][]  =new short[][]{{ANI_STAND, ANI_MOVE}, {ANI_ATTACK1, ANI_BEATT},{ANI_ATTACK2,ANI_RUN},{ANI_WAITING, ANI_DEF}};
	
}
