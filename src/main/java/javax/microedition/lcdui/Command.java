/*
 * Pairs a command type with an Android Button built from the shared context. The button's tag is
 * the Command, so a click handler can get from the button back to it. The text, width and colour
 * setters forward to the button.
 */
package javax.microedition.lcdui;

import android.widget.Button;

import javax.microedition.midlet.MIDlet;

public class Command {
	public static final int ITEM = 1;
	public static final int EXIT = 2;
	public static final int OBJECT = 3;
	private int type = ITEM;

	Button bt = new Button(MIDlet.shareContext());

	public Command(String text, int type, int extra) {
		setText(text);
		bt.setTag(this);
		this.type = type;
	}

	public int getType() {
		return type;
	}

	public Button getButton() {
		return bt;
	}

	public void setWidth(int width) {
		bt.setWidth(width);
	}

	public void setText(String text) {
		bt.setText(text);
	}

	public void setColor(int color) {
		bt.setTextColor(color);
	}
}
