/*
 * Wraps a java.net HttpURLConnection behind the MIDP-style calls ReadFormHttp makes. Each method
 * forwards to the wrapped connection, and close disconnects it. setMode and setTimeout are what
 * Connector's three-argument open applies.
 */
package javax.microedition.io;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;

public class HttpConnection extends Connection {

	 public static final String GET = "GET";
	 
	 HttpURLConnection conn;
	 
	 public HttpConnection(HttpURLConnection conn) {
		 this.conn = conn;
	}
	
	public void setRequestProperty(String field, String newValue){
		conn.setRequestProperty(field, newValue);
	}
	
	public void setRequestMethod(String method) throws ProtocolException{
		conn.setRequestMethod(method);
	}
	
	public String getURL(){
		return conn.getURL().toString();
	}
	
	public InputStream openInputStream() throws java.io.IOException {
		return conn.getInputStream();
	}
	
	public void close() throws java.io.IOException  {
		conn.disconnect();
	}
	
	@Override
	public void setMode(int mode) {
		// Only READ changes anything: input on and output off; any other mode keeps the defaults.
		if(Connector.READ == mode){
			conn.setDoOutput(false);
			conn.setDoInput(true);
		}
	}

	@Override
	public void setTimeout(boolean outable) {
		// true gives a 1000 ms read timeout; 0 means HttpURLConnection waits indefinitely.
		if(outable){
			conn.setReadTimeout(DEFAULT_TIMEOUT);
		} else {
			conn.setReadTimeout(0);
		}
	}

}
