package cn.alrinex.pgup.client;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowLegacyCanvas;

/**
 * Robolectric's legacy graphics throws when a bitmap lies wholly left or right of the canvas (a
 * negative copy length); a device draws nothing there. The game draws actors and menus partly off
 * screen, so its frame would stop before the HUD: this draws nothing, as a device does.
 */
@Implements(value = Canvas.class, isInAndroidSdk = false)
public class LegacyCanvas extends ShadowLegacyCanvas {
	@RealObject
	private Canvas canvas;

	@Implementation
	@Override
	protected void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
		if (left >= canvas.getWidth() || left + bitmap.getWidth() <= 0) {
			return;
		}
		super.drawBitmap(bitmap, left, top, paint);
	}
}
