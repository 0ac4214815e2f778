/*
 * Owns one socket connection with its output and input wrappers, and forwards received messages to
 * the midlet's game. connectTo tears down any earlier connection before opening the new one.
 * stopNetwork clears all three fields, so isNetOk then reports false.
 */
package cn.alrinex.pgup.client;

import javax.microedition.io.Connector;

public class SocketServer {

	private OutPut out = null;

	private Input in = null;

	/**
	 * Named in full because this package has its own SocketConnection class.
	 */
	private javax.microedition.io.SocketConnection conServer = null;

	private PGUPMidlet midlet = null;

	public SocketServer(PGUPMidlet _midlet) {
		midlet = _midlet;
	}

	public boolean connectTo(String address) {
		try {
			// Closes any previous connection first, without telling the game.
			stopNetwork(false);
			conServer = (javax.microedition.io.SocketConnection) Connector.open(address);
			out = new OutPut(conServer.openDataOutputStream());
			in = new Input(conServer.openDataInputStream(), this);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			midlet.game.onNetBroken();
			return false;
		}
	}

	public boolean isNetOk() {
		return (out != null) && (in != null);
	}

	public void messageReceived(Message msg) {
		midlet.game.messageReceived(msg);
	}

	public void sendMessage(byte[] msg) {
		// With no output, the game is asked to start the network with the midlet's ip and port
		// before the message is queued.
		if (out == null)
			midlet.game.startNetwork(midlet.getIp(),
					midlet.getPort());
		out.addMsg(msg);
	}

	public void stopNetwork(boolean showErr) {
		// Output and input are stopped before the socket closes; a close error is printed and the
		// field is cleared anyway.
		if (null != out) {
			out.stop();
			out = null;
		}
		if (null != in) {
			in.stop();
			in = null;
		}

		if (null != conServer) {

			try {
				conServer.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			conServer = null;
		}
		// showErr lets connectTo reuse this teardown silently.
		if (showErr) {
			midlet.game.onNetBroken();
		}
	}

}
