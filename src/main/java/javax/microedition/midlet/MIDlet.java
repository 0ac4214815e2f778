/*
 * Base Activity that runs a game in the MIDP style. onCreate goes fullscreen, records the screen
 * size in Wa and Ha, keeps the application context for static lookup and shows a StartView. Every
 * key and touch event goes to whichever view was last passed to setContentView. Android lifecycle
 * callbacks are mapped onto the abstract pauseApp, onResumeApp, restartApp and onStopApp hooks
 * that subclasses implement. Destroying the activity ends the whole process.
 */
package javax.microedition.midlet;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cn.alrinex.liaozhai.client.GameView;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import javax.microedition.lcdui.StartView;
import javax.microedition.utils.Utils;

public abstract class MIDlet extends Activity {
	public final static byte PORTRAIT = 0;
	public final static byte LANDSCAPE = 1;
	/**
	 * Screen width and height in pixels, set in onCreate and zero until then.
	 */
	public static int Wa = 0;
	public static int Ha = 0;
	/**
	 * Set in onCreate and returned by shareContext(); null before the first onCreate, which is why
	 * Media must be built after it.
	 */
	private static Context shareContext;
	public TelephonyManager tm;
	public Properties pro;
	/**
	 * Input events are forwarded to this view, so it must be set before any event arrives;
	 * onCreate sets it through setContentView.
	 */
	public View content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		Wa = metrics.widthPixels;
		Ha = metrics.heightPixels;

		// The application context is kept rather than the activity, so a static holder does not
		// retain this Activity.
		shareContext = this.getApplicationContext();
		setContentView(new StartView(this));

		// Fills tm, which getImei and getPhotoNumber read.
		getTelephonyManager();
	}

	@Override
	public void setContentView(View view) {
		this.content = view;
		super.setContentView(view);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes every key, Back included, so the system never acts on it and the
		// view alone decides what each key does.
		content.onKeyDown(keyCode, event);
		return true;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		content.onKeyUp(keyCode, event);
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		content.onTouchEvent(event);
		return true;
	}

	@Override
	protected void onStop() {
		super.onStop();
		onStopApp();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		finish();
		// notifyDestroyed kills the process, so the next launch starts from a fresh onCreate with
		// static fields reset.
		notifyDestroyed();
	}

	@Override
	protected void onPause() {
		super.onPause();
		pauseApp();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		restartApp();
	}

	@Override
	protected void onResume() {
		super.onResume();
		onResumeApp();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	public abstract void startApp() throws MIDletStateChangeException;

	protected abstract void pauseApp();

	protected abstract void destroyApp(boolean unconditional) throws MIDletStateChangeException;

	protected abstract void onResumeApp();

	protected abstract void restartApp();

	protected abstract void onStopApp();

	public void notifyDestroyed() {
		this.finish();
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	public static Context shareContext() {
		return shareContext;
	}

	public static void print(String text) {
		Log.i("DEBUG", text);
		Log.i("//System.out", text);
	}

	public String getAppProperty(String name) {
		return pro.getProperty(name);
	}

	public String getImei() {
		return tm.getDeviceId();
	}

	public String getModel() {
		return Build.MODEL;
	}

	public String getPhotoNumber() {
		return tm.getLine1Number();
	}

	public void getTelephonyManager() {
		tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
	}

	public void exitTips() {
		// The negative button only logs. The positive one passes GameView.gameApp's exit URL to
		// its gameUpdate, then finishes and kills the process; an exception from gameUpdate is
		// printed and the exit still goes ahead.
		new AlertDialog.Builder(this).setTitle("提示").setMessage("确定要关闭游戏吗?")
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Utils.print("退出");
					}
				}).setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						try {
							GameView.gameApp.gameUpdate(GameView.gameApp.getExitUrl());
						} catch (MIDletStateChangeException e) {
							e.printStackTrace();
						}
						MIDlet.this.finish();
						MIDlet.this.notifyDestroyed();
					}
				}).show();

	}

	public InputStream getInputStream(String name) throws IOException {
		return this.getAssets().open(name);
	}

	public void platformRequest(String url) {
		// Null, empty and the literal text null are ignored, and no activity is started for them.
		if (url != null && !url.equals("") && !url.equals("null")) {
			Uri uri = Uri.parse(url);
			final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			// Names the browser activity directly. On devices without it, any app that can view
			// the URL is used instead.
			intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
			if (intent.resolveActivity(getPackageManager()) == null) {
				intent.setComponent(null);
			}
			startActivity(intent);
		}
	}
}
