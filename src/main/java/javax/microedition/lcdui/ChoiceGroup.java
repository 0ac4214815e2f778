/*
 * Collects radio buttons in one RadioGroup, so at most one is checked at a time. items records
 * each button's id in append order, which lets getSelectedIndex turn the checked id back into a
 * position. getView hands the group to the display.
 */
package javax.microedition.lcdui;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.Vector;

import javax.microedition.midlet.MIDlet;

public class ChoiceGroup extends Item {

	Vector<Integer> items = new Vector<Integer>();
	RadioGroup group = new RadioGroup(MIDlet.shareContext());

	public ChoiceGroup() {

	}

	public ChoiceGroup(Object object, int exclusive) {
		this();
	}

	public void append(String text, Image image, boolean checked) {
		Choice choice = new Choice(text, image, checked);
		RadioButton radio = choice.getRadio();
		radio.setHeight(10);
		group.addView(radio);
		items.add(radio.getId());
	}

	public void setSelectedIndex(int index, boolean selected) {
		if (selected) {
			group.check(index);
			RadioButton radio = (RadioButton) group.getChildAt(index);
			radio.setChecked(selected);
		} else {
			// Clearing unchecks every button in the group, not only the one at index.
			group.clearCheck();
		}
	}

	/**
	 * Linear search over the recorded ids; -1 when nothing is checked or the id isn't recorded. ==
	 * unboxes the Integer, so values are compared: ids [7, 9] with 9 checked return 1.
	 */
	public int getSelectedIndex() {
		int index = -1;
		int id = group.getCheckedRadioButtonId();
		for (int i = 0; i < items.size(); i++) {
			if (items.elementAt(i) == id) {
				index = i;
				break;
			}
		}
		return index;
	}

	@Override
	public View getView() {
		return group;
	}
}
