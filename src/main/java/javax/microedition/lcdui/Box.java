/*
 * Wraps one Android CheckBox built from the shared MIDlet context; the constructor sets its label,
 * and CheckBoxGroup adds it to a layout.
 */
package javax.microedition.lcdui;

import android.widget.CheckBox;

import javax.microedition.midlet.MIDlet;

public class Box {
	public static final int EXCLUSIVE = 1;
	private CheckBox checkBox = new CheckBox(MIDlet.shareContext());

	public Box(String text, Image image, boolean checked) {
		checkBox.setText(text);
	}
	

	public CheckBox getBox() {
		return checkBox;
	}

}
