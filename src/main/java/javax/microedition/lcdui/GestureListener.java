/*
 * Forwards Android GestureDetector callbacks to the wrapped Displayable as pointer and gesture
 * calls, truncating float coordinates to int. Touch-down becomes pointerPressed, while a fling, a
 * single tap and a confirmed tap become release calls at the last touch point; every boolean
 * callback returns false.
 */
package javax.microedition.lcdui;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class GestureListener extends GestureDetector.SimpleOnGestureListener{
	private Displayable displayable;
	public GestureListener(Displayable displayable){
		this.displayable = displayable;
	} 
	@Override
	public boolean onDown(MotionEvent e) {
		displayable.pointerPressed((int)e.getX(), (int)e.getY());
		return false;
	}

	/**
	 * A fling is reported only as a release at its end point e2; its velocity is not passed on.
	 */
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,float velocityY) {
		displayable.pointerReleased((int)e2.getX(), (int)e2.getY());
		return false;

	}

	@Override
	public void onLongPress(MotionEvent e) {
		displayable.onLongPress((int)e.getX(), (int)e.getY());
	}

	/**
	 * Scroll movement is not forwarded to the Displayable.
	 */
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2,
			float distanceX, float distanceY) {
		if(e1.getAction() == MotionEvent.ACTION_MOVE);
		if(e2.getAction() == MotionEvent.ACTION_MOVE);
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
		displayable.onShowPress((int)e.getX(), (int)e.getY());
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		displayable.pointerReleased((int)e.getX(), (int)e.getY());
		return false;

	}
	
	/**
	 * Runs only when no second tap follows, so one tap can reach the Displayable twice: once from
	 * onSingleTapUp and once here.
	 */
	public boolean onSingleTapConfirmed(MotionEvent e) {
		displayable.pointerReleasedConfirmed((int)e.getX(), (int)e.getY());
		return false;

	}
	
	public boolean onDoubleTap(MotionEvent e) {
		displayable.onDoubleTap((int)e.getX(), (int)e.getY());
		return false;

	}
	
	public boolean onDoubleTapEvent(MotionEvent e) {
		displayable.onDoubleTapEvent((int)e.getX(), (int)e.getY());
		return false;
	}
}
