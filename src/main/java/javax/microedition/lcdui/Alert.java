package javax.microedition.lcdui;

import android.view.Gravity;
import android.widget.Toast;

import cn.alrinex.liaozhai.client.GameView;

import javax.microedition.midlet.MIDlet;

public class Alert {

	/**
	 * Used only to measure the message so the toast can be placed.
	 */
	static Font font = Font.getFont(64, 0, 18);

	public static void showAlert(String message, boolean longDuration) {
		Toast toast = null;
		//判断显示提示信息的时长
		if (longDuration == false) {
			toast = Toast.makeText(MIDlet.shareContext(), message,
					Toast.LENGTH_SHORT);
		} else {
			toast = Toast.makeText(MIDlet.shareContext(), message,
					Toast.LENGTH_LONG);
		}

		// x is half the free width, centring the text. For a 480 screen and 100-wide text:
		// 380 >> 1 = 190. y sits one line above the vertical middle.
		toast.setGravity(Gravity.LEFT | Gravity.TOP, ((GameView.SCREEN_WIDTH - font
				.stringWidth(message)) >> 1), (GameView.SCREEN_HEIGHT >> 1)
				- font.getHeight());// 设置提示信息在画面的显示位置
		toast.show();// 显示提示信息
	}
}
