package javax.microedition.lcdui;

/**
 * Receives clicks on an Item. Item always passes a null Command.
 */
public interface ItemCommandListener {

	public void commandAction(Command c, Item item);
}
