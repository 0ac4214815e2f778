/*
 * Wraps one Android RadioButton built from the shared MIDlet context; the constructor sets its
 * label, and ChoiceGroup adds it to its RadioGroup.
 */
package javax.microedition.lcdui;

import android.widget.RadioButton;

import javax.microedition.midlet.MIDlet;

public class Choice {
	public static final int EXCLUSIVE = 1;
	private RadioButton radio = new RadioButton(MIDlet.shareContext());

	public Choice(String text, Image image, boolean checked) {
		radio.setText(text);
	}

	public RadioButton getRadio() {
		return radio;
	}

}
