package cn.alrinex.pgup.client;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowLegacyCanvas;

/**
 * Robolectric's legacy graphics fails (a negative arraycopy length) on an image drawn wholly
 * outside the canvas, which the game does every frame (an exit off screen, say), ending the frame
 * before the HUD is drawn and moved. A device draws nothing there; so does this.
 */
@Implements(Canvas.class)
public class LegacyCanvas extends ShadowLegacyCanvas {
	@RealObject
	private Canvas canvas;

	@Implementation
	@Override
	protected void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
		if (left >= canvas.getWidth() || top >= canvas.getHeight() || left + bitmap.getWidth() <= 0
				|| top + bitmap.getHeight() <= 0) {
			return;
		}
		super.drawBitmap(bitmap, left, top, paint);
	}

	/**
	 * Keeps no text description of what is drawn: the game draws its buffer every frame, so the
	 * description grew with each frame until a long test ran out of memory. No test reads it.
	 */
	@Override
	public void appendDescription(String s) {
	}
}
