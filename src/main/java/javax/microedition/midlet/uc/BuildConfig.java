package javax.microedition.midlet.uc;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
