package javax.microedition.lcdui;

import javax.microedition.midlet.MIDlet;

public class Display {

	public Displayable current;
	public MIDlet midlet;
	private static Display display;
	public Display(MIDlet midlet){
		this.midlet = midlet;
	}

	/**
	 * Returns the same Display for the same MIDlet, so current is shared between calls.
	 */
	public static synchronized Display getDisplay(MIDlet instance) {
		if (display == null || display.midlet != instance) {
			display = new Display(instance);
		}
		return display;
	}

	public void setCurrent(Displayable dpa) {
		current = dpa;
		// Replaces the whole activity content with this displayable's view.
		midlet.setContentView(dpa.getView());
	}

	public Displayable getCurrent() {
		return current;
	}
}
