/*
 * Base of the connection wrappers; Connector's three-argument open calls setMode, then setTimeout.
 */
package javax.microedition.io;

public abstract class Connection {

	public static final int DEFAULT_TIMEOUT = 1000;

	public abstract void setTimeout(boolean outable) throws java.io.IOException;

	public abstract void setMode(int mode) throws java.io.IOException;

	
}
