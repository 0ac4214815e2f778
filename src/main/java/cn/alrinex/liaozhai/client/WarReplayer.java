/*
 * Holds the data for one step of a battle replay, filled only through its two constructors and
 * read through package-visible fields. The first constructor records a full action with its actor,
 * targets, effects, costs and outcome flags. The second records one buff effect on one target and
 * leaves the other fields at null, zero or false. Some type and index values are shifted down by
 * one on the way in, so callers pass one-based values and readers see zero-based ones.
 */
package cn.alrinex.liaozhai.client;

/**
 * 用於戰斗重放
 *
 */
public class WarReplayer {
	byte actorType;

	byte actorIndex;

	byte actionType;

	byte actionAreaType;

	byte desterType;

	byte[] desterIndex;

	short effectIndex_att;

	short effectIndex_buff;

	int[][] effectNum;

	String str;

	int isCombo;

	boolean[] iseffect;

	boolean[] isMiss;

	int[] isComboEffectNum;

	int isBeatBackEffectNum;

	short[][] remove_EffectIndex_buff_ID;

	boolean[] hit_Skill;

	byte consumption;

	short consumeMP;

	short consumeHP;

	int[] nirvana;

	boolean isFled;

	boolean isUseProps;

	int[] beatBack;

	boolean[][] isCritHurt;

	public WarReplayer(byte actorType, byte actorIndex, byte actionType,
			byte actionAreaType, byte desterType, byte[] desterIndex,
			short effectIndex_att, short effectIndex_buff, short[][] remove_EffectIndex_buff_ID,
			boolean[] hit_Skill, int[][] effectNum, String str, int isCombo,
			boolean[] iseffect, boolean[] isMiss, int[] isComboEffectNum, int isBeatBackEffectNum, byte consumption,
			short consumeHP, short consumeMP, int[] nirvana, boolean isFled,
			boolean isUseProps, int[] beatBack, boolean[][] isCritHurt) {
		// Shifted to zero-based, so an actorType of 1 is stored as 0, and 0 would wrap to -1
		// through the byte cast.
		this.actorType = (byte) (actorType - 1);
		this.actorIndex = (byte) (actorIndex - 1);
		this.actionType = actionType;
		this.actionAreaType = actionAreaType;
		this.desterType = (byte) (desterType - 1);
		// Unlike the actor and type fields, the target index array is stored as passed, with no
		// shift and no copy, so later changes by the caller show through.
		this.desterIndex = desterIndex;
		this.effectIndex_att = effectIndex_att;
		this.effectIndex_buff = effectIndex_buff;
		this.effectNum = effectNum;
		this.str = str;
		this.isCombo = isCombo;
		this.iseffect = iseffect;
		this.isMiss = isMiss;
		this.isComboEffectNum = isComboEffectNum;
		this.isBeatBackEffectNum = isBeatBackEffectNum;
		this.remove_EffectIndex_buff_ID = remove_EffectIndex_buff_ID;
		this.hit_Skill = hit_Skill;
		this.consumption = consumption;
		this.consumeMP = consumeMP;
		this.consumeHP = consumeHP;
		this.nirvana = nirvana;
		this.isFled = isFled;
		this.isUseProps = isUseProps;
		this.beatBack = beatBack;
		this.isCritHurt = isCritHurt;

	}
	
	/**
	 * Only the buff constructor sets these fields; the full-action constructor leaves them at zero
	 * or false.
	 */
	byte desterIndexBuff;

	short effectNumBuff;

	byte effectType;

	boolean isDrawEffect;

	/**
	 * Replay entry for a single buff effect on one target
	 */
	public WarReplayer(byte _desterType ,byte _desterIndex ,short _effectIndex_buff ,short _effectNum ,boolean _isDrawEffect ,byte _effectType){
		this.desterType = (byte) (_desterType - 1);
		// Shifted like desterType, so a target index of 3 is stored as 2.
		this.desterIndexBuff = (byte) (_desterIndex - 1);
		this.effectIndex_buff = _effectIndex_buff;
		this.effectNumBuff = _effectNum;
		this.effectType = _effectType;
		this.isDrawEffect = _isDrawEffect;
	}

}
