/*
 * Wraps a java.net Socket: the stream getters return data streams over it, close closes it, and
 * setMode and setTimeout adjust it for Connector's three-argument open.
 */
package javax.microedition.io;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.Socket;
import java.net.SocketException;

public class SocketConnection extends Connection {

	Socket socket;

	public SocketConnection(Socket socket) {
		this.socket = socket;
	}

	public DataOutputStream openDataOutputStream() throws java.io.IOException {

		return new DataOutputStream(this.socket.getOutputStream());

	}

	public void close() throws java.io.IOException {
		this.socket.close();
	}

	public DataInputStream openDataInputStream() throws java.io.IOException {
		return new DataInputStream(this.socket.getInputStream());
	}

	@Override
	public void setMode(int mode) throws java.io.IOException {
		if (Connector.READ == mode) {
			// After the output half is shut down, writes through openDataOutputStream fail;
			// SocketServer uses the one-argument open, so this isn't applied there.
			socket.shutdownOutput();
		}
	}

	@Override
	public void setTimeout(boolean outable) throws SocketException {
		// A read that waits longer than 1000 ms throws SocketTimeoutException.
		if (outable) {
			socket.setSoTimeout(DEFAULT_TIMEOUT);// 读取超时
		} else {
			socket.setSoTimeout(0);// 不读取超时
		}
	}

}
