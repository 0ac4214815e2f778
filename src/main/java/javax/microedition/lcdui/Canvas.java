/*
 * Bridges a MIDP-style Canvas onto Android: each instance owns a ViewDisplay, repaint posts an
 * invalidate on it, and draw wraps the Android canvas in a Graphics before calling the subclass's
 * paint. Width and height come from StartView, not from the view itself.
 */
package javax.microedition.lcdui;

import android.view.View;

import javax.microedition.midlet.MIDlet;

public abstract class Canvas extends Displayable {
	public static final int KEY_STAR = 10;

	/**
	 * Each KEY_NUMn equals n, and all eighteen key codes here are distinct, ranging from 0 to 17.
	 */
	public static final int KEY_NUM0 = 0;

	public static final int KEY_POUND = 11;

	public static final int KEY_NUM1 = 1;

	public static final int KEY_NUM2 = 2;

	public static final int KEY_NUM3 = 3;

	public static final int KEY_NUM4 = 4;

	public static final int FIRE = 15;

	public static final int UP = 12;

	public static final int DOWN = 16;

	public static final int LEFT = 14;

	public static final int RIGHT = 13;

	public static final int KEY_NUM5 = 5;

	public static final int KEY_NUM6 = 6;

	public static final int KEY_NUM7 = 7;

	public static final int KEY_NUM8 = 8;

	public static final int KEY_NUM9 = 9;

	public static final int BACK = 17;

	/**
	 * Static, so every Canvas shares one Graphics that each draw re-targets.
	 */
	private static Graphics g;

	private ViewDisplay view = new ViewDisplay(MIDlet.shareContext(), this);

	public void repaint() {
		// postInvalidate may be called off the UI thread; the actual drawing happens later on it.
		getView().postInvalidate();
	}

	/**
	 * Returns at once and does not wait for a posted repaint.
	 */
	public void serviceRepaints() {

	}

	@Override
	public View getView() {
		return view;
	}

	@Override
	public void draw(android.graphics.Canvas canvas) {
		// The first draw creates the Graphics; later draws point it at the canvas Android passes
		// in this time.
		if (g == null) {
			g = new Graphics(canvas);
		} else {

			g.setCanvas(canvas);
		}
		paint(g);
	}

	public abstract void paint(Graphics g);
	
	@Override
	public int getHeight() {
		return StartView.height;
	}
	
	@Override
	public int getWidth() {
		return StartView.width;
	}

}
