/*
 * Stacks check boxes vertically in one LinearLayout, which getView hands to the display. Boxes are
 * read and set by position in append order, the layout's child order. items records each box's id
 * as it is appended.
 */
package javax.microedition.lcdui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import java.util.Vector;

import javax.microedition.midlet.MIDlet;

public class CheckBoxGroup extends Item {

	Vector<Integer> items = new Vector<Integer>();
	LinearLayout boxView = new LinearLayout(MIDlet.shareContext());

	public CheckBoxGroup() {

	}

	public CheckBoxGroup(Object object, int exclusive) {
		this();
	}
	
	public void append(String text, Image image, boolean checked) {
		Box box = new Box(text, image, checked);
		CheckBox bt = box.getBox();
		bt.setHeight(10);
		// Set on every append; repeating it has no further effect.
		boxView.setOrientation(LinearLayout.VERTICAL);
		boxView.addView(bt);
		items.add(bt.getId());
	}

	public void setSelectedIndex(int index, boolean selected) {
		// index 0 is the first appended box; an out-of-range index gets null from getChildAt and
		// then throws NullPointerException.
		CheckBox box = (CheckBox) boxView.getChildAt(index);
		if (selected) {
			box.setChecked(selected);
		} else {
			box.setChecked(selected);
		}
	}

	public boolean isSelected(int index) {
		CheckBox box = (CheckBox) boxView.getChildAt(index);
		return box.isChecked();
	}

	@Override
	public View getView() {
		return boxView;
	}
}
