package javax.microedition.lcdui;

/**
 * Receives the clicks on a Form's command buttons.
 */
public interface CommandListener {

	public void commandAction(Command c, Displayable d);
}
