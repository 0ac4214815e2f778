package javax.microedition.lcdui;

import javax.microedition.midlet.MIDlet;

public class Display {

	public Displayable current;
	public MIDlet midlet;
	public Display(MIDlet midlet){
		this.midlet = midlet;
	}

	/**
	 * Each call makes a new Display, so current is not shared between calls.
	 */
	public static Display getDisplay(MIDlet instance) {
		return new Display(instance);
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
