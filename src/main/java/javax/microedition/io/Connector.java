/*
 * Maps a URL's scheme to a wrapper: socket, http or sms. A URL with no colon, or with any other
 * scheme, yields null.
 */
package javax.microedition.io;

import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;

import javax.wireless.messaging.MessageConnection;

public class Connector {
	public static final int READ = 1;

	/**
	 * Mode is applied before timeout on the freshly opened connection.
	 */
	public static Connection open(String url, int mode, boolean outable)
			throws java.io.IOException {
		Connection conn = open(url);
		conn.setMode(mode);
		conn.setTimeout(outable);
		return conn;
	}

	public static Connection open(String url) throws java.io.IOException {
		int hi = url.indexOf(':');
		if (hi != -1) {
			String pro = url.substring(0, hi);
			if (pro.equals("socket")) {
				String adds = url.substring(hi + 1);
				int pi = adds.lastIndexOf(':');
				int port = Integer.parseInt(adds.substring(pi + 1));
				String address = adds.substring(2, pi);
				Socket s = new Socket(address, port);
				return new SocketConnection(s);
			} else if(pro.equals("http")) {
				URL _url = new URL(url);
				HttpURLConnection conn = (HttpURLConnection)_url.openConnection();
				return new HttpConnection(conn);
			} else if(pro.equals("sms")) {
				// Skips the colon and both slashes after "sms".
				String no = url.substring(hi + 3);
				return new MessageConnection(no);
			}
		}
		return null;
	}
}
