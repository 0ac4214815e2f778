// Stand-in for an outside logging library: only v(tag, msg), handed on to android.util.Log.
package com.pw.log;

import android.util.Log;

public class LogUtils {

	/** Log.v with msg made null-safe (Log.v throws on a null message). */
	public static void v(String tag, String msg) {
		Log.v(tag, String.valueOf(msg));
	}
}
