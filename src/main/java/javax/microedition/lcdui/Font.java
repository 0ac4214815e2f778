package javax.microedition.lcdui;

import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * A typeface and a text size in pixels, measured with its own Paint. Graphics draws text with the
 * Paint from getPaint() and places it with this font's metrics, so both use the same typeface and,
 * for the game font, the same size.
 */
public class Font {

	public static final int FACE_PROPORTIONAL = 64;

	public static final int STYLE_PLAIN = 0;

	/**
	 * Text size of the game font (IConst.FONT) and of the paint from getPaint().
	 */
	private static final int DEFAULT_SIZE = 18;

	private Paint paint;

	private Paint.FontMetrics metrics;

	private Font(int size) {
		paint = newPaint(size);
		metrics = paint.getFontMetrics();
	}

	/**
	 * size is a text size in pixels, not a MIDP SIZE_ value, and is not scaled by density. Face and
	 * style are ignored (the game asks only for the plain proportional face): every font uses the
	 * default typeface.
	 */
	public static Font getFont(int face, int style, int size) {
		return new Font(size);
	}

	/**
	 * A new Paint on every call, set up like the default game font, for Graphics to draw with.
	 */
	public static Paint getPaint() {
		return newPaint(DEFAULT_SIZE);
	}

	private static Paint newPaint(int size) {
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setTypeface(Typeface.DEFAULT);
		p.setTextSize(size);
		return p;
	}

	public Paint getTypefacePaint() {
		return paint;
	}

	public Paint.FontMetrics getFontMetrics() {
		return metrics;
	}

	public int stringWidth(String str) {
		return (int) Math.ceil(paint.measureText(str));
	}

	public int charWidth(char ch) {
		return (int) Math.ceil(paint.measureText(String.valueOf(ch)));
	}

	/**
	 * Same formula as Graphics.getFontHeight().
	 */
	public int getHeight() {
		return (int) Math.ceil(metrics.descent - metrics.ascent);
	}
}
