/*
 * Fetches one HTTP response on a background thread and passes its bytes to a SocketServer as a
 * Message tagged with the given event type. Each constructor stores its target and then starts its
 * own thread, so run() begins at once. The WAP constructor goes through a gateway with a path and
 * a host header, and the other opens the URL directly. Reading stops at end of stream or once the
 * deadline set at construction passes. On a read failure the server still gets an empty Message,
 * but if connecting throws, nothing is delivered.
 */
package cn.alrinex.pgup.client;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Properties;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

public class ReadFormHttp implements Runnable {

	/**
	 * Decides whether run() connects through connectWap or connectNet.
	 */
	private boolean isWap = false;
	private String url;
	private SocketServer server = null;
	private short eventType;
	/**
	 * Absolute deadline in milliseconds, set at construction, so connecting time counts against
	 * it: built at 1000, reading stops once the clock reaches 31000.
	 */
	private long tiem = 0;
	private String ipAndPort;
	private String path;

	/**
	 * Fields are assigned before the thread starts, so run() sees them.
	 */
	public ReadFormHttp(String _url, SocketServer _server, short _evType) {
		url = _url;
		isWap = false;
		server = _server;
		eventType = _evType;
		tiem = System.currentTimeMillis() + 30000;
		new Thread(this).start();
	}
	
	/**
	 * ipAndPort ends up in the X-Online-Host header, and path is appended to the gateway address.
	 */
	public ReadFormHttp(String _ipAndPort, String _path, SocketServer _server, short _evType) {
		ipAndPort = _ipAndPort;
		path = _path;
		isWap = true;
		server = _server;
		eventType = _evType;
		tiem = System.currentTimeMillis() + 30000;
		new Thread(this).start();
	}
	
	/**
	 * Returns null on IOException, which makes run() skip the request.
	 */
	private HttpConnection connectWap() {
		HttpConnection conn = null;
		try {
			// WAP mode always opens the same fixed gateway (the system property wap.gateway, if
			// set, names another) with the request path. The real target host goes in
			// X-Online-Host. The connection is read-only with timeouts on.
			conn = (HttpConnection) Connector
					.open("http://" + System.getProperty("wap.gateway", "10.0.0.172:80") + path, Connector.READ, true);
			conn.setRequestProperty("X-Online-Host", ipAndPort);
			conn.setRequestMethod(HttpConnection.GET);
			conn.setRequestProperty("User-Agent",
					"Profile/MIDP-2.0 Configuration/CLDC-1.0");
		} catch (IOException e) {
			conn = null;
			e.printStackTrace();
		}
		return conn;
	}

	/**
	 * The proxy properties are written into the process-wide system properties before the URL is
	 * opened, and the one-argument open sets no read timeout, unlike the WAP path.
	 */
	private HttpConnection connectNet() {
		HttpConnection conn = null;
		try {
			Properties prop = System .getProperties();
			prop.put("http.proxyHost", "10.0.0.200");
			prop.put("http.proxyPort", 80);
			conn = (HttpConnection) Connector.open(url);
			conn.setRequestMethod(HttpConnection.GET);// 设置request
		} catch (IOException e) {
			conn = null;
			e.printStackTrace();
		}
		return conn;
	}

	@Override
	public void run() {
		HttpConnection conn = null;
		if (isWap) {
			conn = connectWap();
		} else {
			conn = connectNet();
		}
		if (conn != null) {
			DataInputStream input = null;
			try {
				input = new DataInputStream(conn.openInputStream()); // 得到response
				ByteArrayOutputStream temp = new ByteArrayOutputStream();
				// 逐字节读取，直到结束或超时
				while (System.currentTimeMillis() < tiem) {
					int b = input.read();
					if (b == -1)
						break;
					temp.write(b);
				}
				byte[] data = temp.toByteArray();
				Message tempMsg = new Message(eventType);
				tempMsg.putBytes(data);
				tempMsg.reset();
				server.messageReceived(tempMsg);
			} catch (IOException e) {
				e.printStackTrace();
				Message tempMsg = new Message(eventType);
				tempMsg.putBytes(new byte[0]);
				server.messageReceived(tempMsg);
			} finally {
				// input is null if openInputStream failed, so only conn is closed then.
				try {
					if (input != null) {
						input.close();
					}
					conn.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

}
