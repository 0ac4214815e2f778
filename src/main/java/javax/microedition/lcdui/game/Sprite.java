package javax.microedition.lcdui.game;

/**
 * Only the transform constants, at their MIDP values, which Graphics.drawRegion accepts.
 */
public class Sprite {

	public static final int TRANS_MIRROR = 2;

	public static final int TRANS_ROT180 = 3;
}
