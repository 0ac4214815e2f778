package cn.alrinex.pgup.client;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.alrinex.liaozhai.client.GameApp;
import cn.alrinex.liaozhai.client.GameView;
import cn.alrinex.liaozhai.client.IConst;
import cn.alrinex.liaozhai.client.LiaoZhaiUi;

import standin.GameServer;

/**
 * The start: the app under Robolectric with the stand-in game server, and the device's part.
 * Input lines, from standard input or the file named by -Dinput: {@code tap X Y}, {@code key N}
 * (an Android key code), {@code text N WORDS} (into the N-th text field of the form on screen, from
 * 0), {@code click LABEL} (a form button; {@code click #N} for the N-th button, from 0),
 * {@code texts} (prints the form's texts), {@code wait MS}, {@code shot FILE.png}, {@code restart}
 * (the app closed and started again with its storage). After each line the screen is written to
 * target/screen.png (-Dscreen=FILE for another place).
 */
public class Device {
	public final GameServer server;
	public final PGUPMidlet app;
	private Bitmap screen;
	private int toastsSeen;

	public static void main(String[] args) {
		// Pixels need Robolectric's native graphics, which it has for x86_64 Linux only.
		String arch = System.getProperty("os.arch");
		if (System.getProperty("robolectric.graphicsMode") == null && (arch.equals("amd64") || arch.equals("x86_64"))) {
			System.setProperty("robolectric.graphicsMode", "NATIVE");
		}
		boolean nativeGraphics = "NATIVE".equals(System.getProperty("robolectric.graphicsMode"));
		if (System.getProperty("info") != null) {
			useInfo(new File(System.getProperty("info")));
		}
		Result r = JUnitCore.runClasses(nativeGraphics ? Session.class : LegacySession.class);
		for (Failure f : r.getFailures()) {
			System.err.println(f.getTrace());
		}
		System.exit(r.wasSuccessful() ? 0 : 1);
	}

	@RunWith(AppRunner.class)
	public static class Session {
		@Test
		public void play() throws Exception {
			Device d = new Device();
			String input = System.getProperty("input");
			BufferedReader in = new BufferedReader(
					new InputStreamReader(input == null ? System.in : new FileInputStream(input), "UTF-8"));
			File screen = new File(System.getProperty("screen", "target/screen.png"));
			// The device keeps running while a person thinks: lines are read on their own thread.
			BlockingQueue<String> lines = new LinkedBlockingQueue<>();
			Thread reader = new Thread(() -> {
				try {
					for (String line; (line = in.readLine()) != null;) {
						lines.add(line);
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
				lines.add(END);
			});
			reader.setDaemon(true);
			reader.start();
			System.out.println("screen: " + screen + " (one command a line; end of input ends)");
			long lastShot = 0;
			for (String line; (line = lines.poll()) != END;) {
				if (line == null) {
					d.waitMs(40);
				} else {
					try {
						if (line.trim().equals("restart")) {
							d = d.restart();
						} else {
							d.exec(line.trim());
						}
						d.toasts();
						System.out.println("ok " + line);
					} catch (Exception e) {
						System.out.println("? " + line + ": " + e);
					}
				}
				if (line != null || System.currentTimeMillis() - lastShot > 1000) {
					d.shot(screen);
					lastShot = System.currentTimeMillis();
				}
			}
			d.stop();
		}
	}

	/** Without native graphics, the tests' shadows: text gets a device's size, frames are drawn whole. */
	@Config(shadows = { LegacyFonts.class, LegacyCanvas.class })
	public static class LegacySession extends Session {
	}

	private static final String END = new String("end of input");

	/**
	 * Hands the app the file info in place of the shipped assets/info (the UC build: src/test/uc-info):
	 * a class path entry ahead of the others, for the sandbox that Robolectric makes next.
	 */
	public static void useInfo(File info) {
		try {
			File dir = new File("target/info/" + info.getName());
			new File(dir, "assets").mkdirs();
			java.nio.file.Files.copy(info.toPath(), new File(dir, "assets/info").toPath(),
					java.nio.file.StandardCopyOption.REPLACE_EXISTING);
			ClassLoader cl = Thread.currentThread().getContextClassLoader();
			List<java.net.URL> urls = new ArrayList<>();
			urls.add(dir.toURI().toURL());
			if (cl instanceof java.net.URLClassLoader) {
				urls.addAll(java.util.Arrays.asList(((java.net.URLClassLoader) cl).getURLs()));
			} else {
				for (String p : System.getProperty("java.class.path").split(File.pathSeparator)) {
					urls.add(new File(p).toURI().toURL());
				}
			}
			Thread.currentThread().setContextClassLoader(new java.net.URLClassLoader(urls.toArray(new java.net.URL[0]), cl) {
				@Override
				public java.net.URL getResource(String name) {
					return name.equals("assets/info") ? findResource(name) : super.getResource(name);
				}
			});
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	public Device() {
		this(GameServer.start(2004));
	}

	private Device(GameServer server) {
		this.server = server;
		// The device plays the app's music: Robolectric's media player takes any file, one hour long, so that
		// no run reaches a track's end (the game loops it, and each loop doubles the player's pending events).
		org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(
				source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(3_600_000, 0));
		app = Robolectric.buildActivity(PGUPMidlet.class).setup().get();
		// StartView starts the game on its first draw.
		draw();
	}

	/**
	 * The app's process ends, as a device ends it (the game loop stops, the connection closes),
	 * and the app starts again with its storage and the same server.
	 */
	public Device restart() {
		GameView.exit = true;
		waitFor("the app's end", () -> app.isFinishing(), 10000);
		PGUPMidlet.isRuning = false; // as Exit does: the closing socket flags no restart
		app.game.stopNetwork();
		waitMs(500);
		GameView.exit = false;
		return new Device(server);
	}

	public void stop() {
		server.stop();
	}

	public void exec(String line) throws Exception {
		String[] w = line.split("\\s+", 3);
		switch (w[0]) {
		case "tap":
			tap(Integer.parseInt(w[1]), Integer.parseInt(w[2]));
			break;
		case "key":
			key(Integer.parseInt(w[1]));
			break;
		case "drag": {
			String[] p = line.trim().split("\\s+");
			drag(Integer.parseInt(p[1]), Integer.parseInt(p[2]), Integer.parseInt(p[3]), Integer.parseInt(p[4]));
			break;
		}
		case "text":
			text(Integer.parseInt(w[1]), w.length > 2 ? w[2] : "");
			break;
		case "click":
			click(line.substring(6).trim());
			break;
		case "wait":
			waitMs(Long.parseLong(w[1]));
			break;
		case "shot":
			shot(new File(w[1]));
			break;
		case "texts":
			System.out.println(texts());
			break;
		case "":
			break;
		default:
			throw new IllegalArgumentException("unknown command " + w[0]);
		}
	}

	/** The game's main canvas. */
	public GameView view() {
		try {
			Field f = GameApp.class.getDeclaredField("gameView");
			f.setAccessible(true);
			return (GameView) f.get(app.game);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Lets the device run until done holds, or fails after ms. */
	public void waitFor(String what, BooleanSupplier done, long ms) {
		long end = System.currentTimeMillis() + ms;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for " + what + " (state " + GameView.gameState + ")");
			}
			waitMs(100);
		}
	}

	/** Taps twice, as the game's lists and buttons want: the first tap selects, the second acts. */
	public void tap2(int x, int y) {
		tap(x, y);
		tap(x, y);
	}

	/** Taps the screen where the map's pixel (x, y) is shown. */
	public void tapWorld(int x, int y) {
		tap(x - GameView.screenX + (GameView.DTW >> 1), y - GameView.screenY + (GameView.DTH >> 1));
	}

	/**
	 * Brings the app from its start to normal play through the real login path, on an 800x480
	 * screen: no music, account login, the first area and line, a new role, and into the game.
	 */
	public void toGame(String user, String password, String roleName) {
		GameView v = view();
		toLogin();
		logIn(user, password);
		waitFor("the area list", () -> GameView.gameState == 6, 10000);
		newRoleIntoGame(roleName);
	}

	/** From the area list: the first area and line, a new role, and into the game (the guide's first cue closed). */
	public void newRoleIntoGame(String roleName) {
		GameView v = view();
		waitMs(2000);
		tap(400, 160); // the first area, then its first line
		waitFor("the line list", () -> GameView.gameState == 7, 10000);
		waitMs(500);
		tap(400, 160);
		waitFor("the role list", () -> GameView.gameState == 8, 20000);
		waitMs(2000);
		tap2(205, 195); // the first slot: a new role
		waitFor("role creation", () -> GameView.gameState == 9, 10000);
		waitMs(2000);
		tap(165, 385); // left soft key: the name form
		waitFor("the name form", () -> LiaoZhaiUi.isShowForm, 10000);
		text(0, roleName);
		click("#0");
		waitFor("the new role in the list", () -> GameView.gameState == 8 && !LiaoZhaiUi.isShowForm, 20000);
		waitMs(1500);
		tap(400, 232); // closes the cue
		enterFirstRole();
		waitFor("normal play", () -> GameView.gameState == 20 && v.gameMap != null && v.gameMap.progressIndex > 2, 30000);
		// a new role's first entry brings the newbie guide's first cue: not now
		waitFor("the guide", () -> v.gameGuiCue.isCueRect, 10000);
		cueButton(false);
	}

	/** On the role list: the first role's menu, then its first row 角色登入, which acts on the first tap. */
	public void enterFirstRole() {
		waitFor("the role menu", () -> {
			tap(205, 195);
			return view().gameGui2Menu.isSecond;
		}, 10000);
		tap(398, 230);
	}

	/** Taps the confirm (left) or cancel (right) button of the two-button cue on screen. */
	public void cueButton(boolean confirm) {
		javax.microedition.lcdui.Image slots = GameView.getUiClip(495), ok = GameView.getUiClip(805), no = GameView.getUiClip(815);
		int sX = (GameView.SCREEN_WIDTH - (slots.getWidth() << 1) - (slots.getWidth() >> 2) * 33) >> 1;
		int sY = (GameView.SCREEN_HEIGHT - slots.getHeight()) >> 1;
		int n = view().gameGuiCue.curRectStr.length;
		int y = n > 1 ? sY + Math.min(n, 5) * IConst.FONT_HEIGHT + slots.getWidth() : sY + slots.getHeight() - ok.getHeight();
		int x = confirm ? sX + ok.getWidth() : GameView.SCREEN_WIDTH - sX - (no.getWidth() << 1);
		tap(x + 4 + (GameView.DTW >> 1), y + 4 + (GameView.DTH >> 1));
	}

	/** Brings the app from its start to the login screen: no music, then account login. */
	public void toLogin() {
		GameView v = view();
		waitFor("the music prompt", () -> v.logoTime, 20000);
		tap(638, 387); // 否
		waitFor("the main menu", () -> GameView.gameState == 3, 30000);
		tap2(390, 270); // account login
		waitFor("the login screen", () -> GameView.gameState == 4, 10000);
		// the screen takes no taps while it opens, nor until the network set-up is over (10 s)
		waitMs(2000);
		waitFor("the network set-up", () -> !v.netSet.isSetNet, 15000);
	}

	/** On the login screen: types the account into its form and taps login. */
	public void logIn(String user, String password) {
		GameView v = view();
		tap2(400, 170); // the account box opens the form
		waitFor("the account form", () -> v.gameForm != null && LiaoZhaiUi.isShowForm, 10000);
		text(0, user);
		text(1, password);
		click("#0");
		tap2(452, 230); // login
	}

	/** Toasts are not drawn in the window, so new ones are printed, as are the pages and apps opened. */
	public void toasts() {
		for (android.content.Intent i; (i = shadowOf(app).getNextStartedActivity()) != null;) {
			System.out.println("opens: " + (i.getData() != null ? i.getData() : i));
		}
		if (ShadowToast.shownToastCount() > toastsSeen) {
			toastsSeen = ShadowToast.shownToastCount();
			System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
		}
	}

	public void tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		waitMs(100);
		touch(MotionEvent.ACTION_UP, x, y);
		waitMs(300);
	}

	/** A finger pressed at (x0, y0), moved to (x1, y1) and lifted there. */
	public void drag(int x0, int y0, int x1, int y1) {
		touch(MotionEvent.ACTION_DOWN, x0, y0);
		waitMs(100);
		touch(MotionEvent.ACTION_MOVE, x1, y1);
		waitMs(100);
		touch(MotionEvent.ACTION_UP, x1, y1);
		waitMs(300);
	}

	private void touch(int action, int x, int y) {
		long t = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
		app.dispatchTouchEvent(e);
		e.recycle();
		idle();
	}

	public void key(int code) {
		app.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
		waitMs(100);
		app.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
		waitMs(200);
	}

	public void text(int n, String words) {
		List<EditText> fields = new ArrayList<>();
		find(root(), EditText.class, fields);
		fields.get(n).setText(words);
		idle();
	}

	public void click(String label) {
		List<Button> buttons = new ArrayList<>();
		find(root(), Button.class, buttons);
		// The game's own form buttons carry no text: "#N" clicks the N-th button on screen, from 0.
		for (int i = 0; i < buttons.size(); i++) {
			if (label.contentEquals(buttons.get(i).getText()) || label.equals("#" + i)) {
				buttons.get(i).performClick();
				waitMs(300);
				return;
			}
		}
		throw new IllegalArgumentException("no button " + label);
	}

	/**
	 * Lets the game thread run for ms of real time while the main looper keeps up and the window
	 * is drawn, as a device's display would, every 40 ms.
	 */
	public void waitMs(long ms) {
		long end = System.currentTimeMillis() + ms;
		do {
			idle();
			draw();
			try {
				Thread.sleep(40);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		} while (System.currentTimeMillis() < end);
		idle();
	}

	private void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
	}

	/** Draws the window as the device would and returns it. */
	public Bitmap draw() {
		View v = app.getWindow().getDecorView();
		if (screen == null || screen.getWidth() != v.getWidth() || screen.getHeight() != v.getHeight()) {
			screen = Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888);
		}
		v.draw(new android.graphics.Canvas(screen));
		return screen;
	}

	public void shot(File f) throws Exception {
		Bitmap b = draw();
		if (f.getParentFile() != null) {
			f.getParentFile().mkdirs();
		}
		try (OutputStream out = new FileOutputStream(f)) {
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	/** Texts of the form's widgets on screen, for reading a form. */
	public List<String> texts() {
		List<TextView> views = new ArrayList<>();
		find(root(), TextView.class, views);
		List<String> s = new ArrayList<>();
		for (TextView v : views) {
			s.add(v.getText().toString());
		}
		return s;
	}

	/** The window that takes input: a dialog on top, else the activity's. */
	private View root() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		return (dialog != null && dialog.isShowing() ? dialog.getWindow() : app.getWindow()).getDecorView();
	}

	private static <T extends View> void find(View v, Class<T> type, List<T> out) {
		if (type.isInstance(v) && v.getVisibility() == View.VISIBLE) {
			out.add(type.cast(v));
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				find(g.getChildAt(i), type, out);
			}
		}
	}
}
