/*
 * Holds one server area's id, name, state text and status byte as passed to the constructor;
 * afterwards only the name can change. The constructor does not check status against the GS_STATUS
 * values 1 to 6.
 */
package cn.alrinex.pgup.client;

public class ServerAreaInfo {

        public static final byte GS_STATUS_NEW = 1;
        public static final byte GS_STATUS_IDLE = 2;
        public static final byte GS_STATUS_FINE = 3;
        public static final byte GS_STATUS_BUSY = 4;
        public static final byte GS_STATUS_FULL = 5;
        public static final byte GS_STATUS_MAINTAIN = 6;
	
	protected long id;
	protected String name;
	protected String state;
	protected byte status;
	/**
	 * Nothing in this class assigns it, so getActorCount returns 0 unless package or subclass code
	 * sets it.
	 */
	protected byte actorCount;

	public ServerAreaInfo(long _id, String _name, String _state, byte _status) {
		id = _id;
		name = _name;
		state = _state;
		status = _status;
	}

	public byte getActorCount() {
		return actorCount;
	}

	public long getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getState() {
		return state;
	}

	public void setName(String newName) {
		name = newName;
	}

	public byte getStatus() {
		return status;
	}
}
