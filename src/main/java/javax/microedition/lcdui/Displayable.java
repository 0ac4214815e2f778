package javax.microedition.lcdui;

import android.view.View;

/**
 * Base of Canvas and Form. ViewDisplay and GestureListener deliver input through the protected
 * hooks below, which do nothing unless a subclass overrides them.
 */
public abstract class Displayable {

	/**
	 * The view that Display.setCurrent puts on screen.
	 */
	public abstract View getView();

	/**
	 * Called by ViewDisplay for every frame. Form draws through its own Android views.
	 */
	public void draw(android.graphics.Canvas canvas) {

	}

	public int getWidth() {
		return StartView.width;
	}

	public int getHeight() {
		return StartView.height;
	}

	/**
	 * Does nothing: MIDlet.onCreate already hides the title bar and makes the window full screen.
	 */
	public void setFullScreenMode(boolean mode) {

	}

	protected void keyPressed(int keyCode) {

	}

	protected void keyReleased(int keyCode) {

	}

	protected void keyRepeated(int keyCode) {

	}

	protected void pointerPressed(int x, int y) {

	}

	protected void pointerReleased(int x, int y) {

	}

	protected void pointerDragged(int x, int y) {

	}

	protected void onLongPress(int x, int y) {

	}

	protected void onShowPress(int x, int y) {

	}

	protected void pointerReleasedConfirmed(int x, int y) {

	}

	protected void onDoubleTap(int x, int y) {

	}

	protected void onDoubleTapEvent(int x, int y) {

	}
}
