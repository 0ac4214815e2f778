/*
 * MIDletStateChangeException extends Throwable directly, so it is checked and must be declared or
 * caught.
 */
package javax.microedition.midlet;

public class MIDletStateChangeException extends Throwable {
}
