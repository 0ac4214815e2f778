package cn.alrinex.pgup.client;

import cn.alrinex.liaozhai.client.GameView;
import cn.alrinex.liaozhai.client.LiaoZhaiUi;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/**
 * A test of a job through the program's own start and the stand-in server. Each such test is a
 * class of its own: surefire runs each class in a new JVM, as the game keeps its state in statics.
 */
@RunWith(AppRunner.class)
@Config(shadows = LegacyFonts.class)
public abstract class AppSession {
	protected Device d;

	@Before
	public void start() {
		d = new Device();
	}

	@After
	public void stop() {
		d.stop();
	}

	/** Taps the game's screen point (x, y): the game draws its 533x320 screen in the middle of the device's. */
	protected void tapGame(int x, int y) {
		d.tap(x + (GameView.DTW >> 1), y + (GameView.DTH >> 1));
	}

	/** Taps the HUD's "left" icon i (two columns, three rows), first sliding the panel in by its arrow. */
	protected void tapLeftIcon(int i) {
		LiaoZhaiUi lz = d.view().lz;
		int w = lz.menuIcon_1[1].getWidth(), h = lz.menuIcon_1[1].getHeight();
		if (!lz.moveType[0]) {
			int aw = lz.arrow.getWidth(), ah = lz.arrow.getHeight();
			tapGame(lz.moveDestPos[0][0] - ah / 4 * 3 + ah / 2, lz.moveDestPos[0][1] + (w * 3 - aw >> 1) + aw / 2);
			d.waitFor("the icons sliding in", () -> lz.moveType[0] && !lz.isMove[0], 60000);
		}
		tapGame(lz.moveDestPos[0][0] + (i % 2) * w + w / 2, lz.moveDestPos[0][1] + (i / 2) * h + h / 2);
	}

	/** Taps the HUD's bottom icon i, first sliding the row up by its arrow. */
	protected void tapBottomIcon(int i) {
		LiaoZhaiUi lz = d.view().lz;
		int w = lz.circle.getWidth() / 16 * 15, h = lz.circle.getHeight() / 16 * 15;
		if (!lz.moveType[1]) {
			int aw = lz.arrow.getWidth(), ah = lz.arrow.getHeight();
			tapGame(lz.moveDestPos[1][0] + w * 3 - aw + aw / 2, lz.moveDestPos[1][1] - (ah >> 3) * 6 + ah / 2);
			d.waitFor("the icons sliding up", () -> lz.moveType[1] && !lz.isMove[1], 60000);
		}
		tapGame(i * w + lz.moveDestPos[1][0] + lz.circle.getWidth() / 8 + w / 2, lz.moveDestPos[1][1] + h / 2);
	}

	/** A member the client keeps to its own package. */
	protected static Object get(Object o, String name) {
		try {
			Field f = o.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return f.get(o);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	protected static void set(Object o, String name, Object value) {
		try {
			Field f = o.getClass().getDeclaredField(name);
			f.setAccessible(true);
			f.set(o, value);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
