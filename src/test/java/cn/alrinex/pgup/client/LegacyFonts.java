package cn.alrinex.pgup.client;

import android.graphics.Paint;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowPaint;

/**
 * Robolectric's default (legacy) graphics, the only mode it has on every machine, has no font
 * engine: text measures one unit a character and fonts have no height, and the game sizes its
 * lists and buttons by its font. This gives text the size it has on a device: a line of 1.2 times
 * the text size, CJK characters as wide as the text size, others a little over half.
 */
@Implements(Paint.class)
public class LegacyFonts extends ShadowPaint {
	@RealObject
	private Paint paint;

	@Implementation
	protected float getFontMetrics(Paint.FontMetrics metrics) {
		float size = paint.getTextSize();
		if (metrics != null) {
			metrics.top = metrics.ascent = -0.93f * size;
			metrics.bottom = metrics.descent = 0.27f * size;
			metrics.leading = 0;
		}
		return 1.2f * size;
	}

	@Implementation
	@Override
	protected float measureText(String text) {
		return measureText(text, 0, text.length());
	}

	@Implementation
	@Override
	protected float measureText(String text, int start, int end) {
		float w = 0;
		for (int i = start; i < end; i++) {
			w += text.charAt(i) < 0x2E80 ? 0.55f : 1f;
		}
		return w * paint.getTextSize();
	}
}
