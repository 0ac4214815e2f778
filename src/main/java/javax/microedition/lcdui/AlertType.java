/*
 * WARNING is a null String, so passing it passes null.
 */
package javax.microedition.lcdui;

public class AlertType {
	public static final String WARNING = null;
}
