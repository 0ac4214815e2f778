/*
 * Holds one queued prompt: either a typed message with optional agreement data, or a new-info
 * flag.
 */
package cn.alrinex.liaozhai.client;

public class GameCueStore {

	public static final byte NOTICE_NEWMAIL = 1;
	public static final byte NOTICE_LOW_DURABILITY = 2;
	public static final byte NOTICE_AUCTION = 3;
	public byte store_cueType;
	public byte store_cueIsureType;
	public String store_cueMsg;
	public int store_agreementID;
	public String store_agreementNum;
	public byte isTime;

	public boolean isNewInfo;
	public byte newInfo;

	public GameCueStore(byte _store_cueType, byte _store_cueIsureType,
			String _store_cueMsg, int _store_agreementID,
			String _store_agreementNum, byte _isTime) {
		store_cueType = _store_cueType;
		store_cueIsureType = _store_cueIsureType;
		store_cueMsg = _store_cueMsg;
		// The message must be non-empty for substring(0, 1); one already starting with '|' keeps
		// its own prefix, and any other gets GameUI color 15 prepended.
		if (!(store_cueMsg.substring(0, 1).equals("|"))) {
			store_cueMsg = GameUI.getColorStr((byte) 15) + store_cueMsg;
		}

		store_agreementID = _store_agreementID;
		store_agreementNum = _store_agreementNum;
		isTime = _isTime;
	}

	/**
	 * This short form leaves the agreement fields null or 0 and isTime 0.
	 */
	public GameCueStore(byte _store_cueType, byte _store_cueIsureType,
			String _store_cueMsg) {
		store_cueType = _store_cueType;
		store_cueIsureType = _store_cueIsureType;
		store_cueMsg = _store_cueMsg;
		if (!(store_cueMsg.substring(0, 1).equals("|"))) {
			store_cueMsg = GameUI.getColorStr((byte) 15) + store_cueMsg;
		}
	}

	/**
	 * This form sets only the new-info pair, leaving the message null and the type bytes 0.
	 */
	public GameCueStore(byte _newInfo, boolean _isNewInfo) {
		this.isNewInfo = _isNewInfo;
		this.newInfo = _newInfo;
	}

}
