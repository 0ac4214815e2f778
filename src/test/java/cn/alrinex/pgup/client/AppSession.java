package cn.alrinex.pgup.client;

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
}
