/*
 * Holds one server line's id, name, state text and status byte, plus an ip and port. Only the name
 * can change after construction, and status is not checked against the GS_STATUS values 1 to 6.
 */
package cn.alrinex.pgup.client;

public class ServerLineInfo {

    public static final byte GS_STATUS_NEW = 1;
    public static final byte GS_STATUS_IDLE = 2;
    public static final byte GS_STATUS_FINE = 3;
    public static final byte GS_STATUS_BUSY = 4;
    public static final byte GS_STATUS_FULL = 5;
    public static final byte GS_STATUS_MAINTAIN = 6;
    protected long id;
    /**
     * The constructor sets neither ip nor port, so getIp returns null and getPort 0 unless package
     * or subclass code assigns them.
     */
    protected String ip;
    protected String name;
    protected String state;
    protected int port;
    protected byte status;

    public ServerLineInfo(long _id, String _name, String _state, byte _status) {
        id = _id;
        name = _name;
        state = _state;
        status = _status;
    }

    public long getId() {
        return id;
    }

    public String getIp() {
        return ip;
    }

    public String getName() {
        return name;
    }

    public int getPort() {
        return port;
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
