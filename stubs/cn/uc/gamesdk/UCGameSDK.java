// Stand-in for the UC game SDK (an outside sign-in and payment service): only what the game calls.
package cn.uc.gamesdk;

import android.content.Context;

import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

/**
 * A plain stand-in with no sign-in screen of its own. init succeeds, login hands a fixed account
 * to the game's own login (which checks it with the game server), the user centre is not
 * available, and pay never pays.
 */
public class UCGameSDK {
	/** Code for a failed login. */
	public static final int LOGIN_FAILED = -1;
	/** Code for the user centre and for payment, which the stand-in does not have. */
	public static final int NOT_AVAILABLE = -2;

	/** The account login hands to the game. */
	static final String ACCOUNT_ID = "ucstandin";
	static final String SESSION_ID = "ucstandin-session";

	private static final UCGameSDK sdk = new UCGameSDK();

	// The sid set by the last successful login, "" until then.
	private volatile String sid = "";

	public static UCGameSDK defaultSDK() {
		return sdk;
	}

	/** Answers success (code 0) at once, on the calling thread. */
	public void initSDK(Context ctx, UCLogLevel level, boolean flag, GameParamInfo params,
			UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		checkListener(listener);
		listener.callback(0, "init ok");
	}

	/**
	 * Runs gameLogin.process(account, session) on a new thread, because it blocks while it waits
	 * for the game server. Then answers 0 if its result was 0 (getSid gives the sid it set), or
	 * LOGIN_FAILED, on that same thread.
	 */
	public void login(Context ctx, final UCCallbackListener<String> listener,
			final IGameUserLogin gameLogin, String gameLoginLabel) throws UCCallbackListenerNullException {
		checkListener(listener);
		sid = "";
		new Thread(new Runnable() {
			public void run() {
				GameUserLoginResult res = gameLogin.process(ACCOUNT_ID, SESSION_ID);
				if (res != null && res.getLoginResult() == 0) {
					sid = res.getSid() == null ? "" : res.getSid();
					listener.callback(0, "login ok");
				} else {
					listener.callback(LOGIN_FAILED, "login failed");
				}
			}
		}).start();
	}

	public String getSid() {
		return sid;
	}

	/** There is no user centre: says so in a toast and answers NOT_AVAILABLE. */
	public void enterUserCenter(final Context ctx, UCCallbackListener<String> listener)
			throws UCCallbackListenerNullException {
		checkListener(listener);
		new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				android.widget.Toast.makeText(ctx, "用户中心暂不可用", android.widget.Toast.LENGTH_SHORT).show();
			}
		});
		listener.callback(NOT_AVAILABLE, "user centre not available");
	}

	/** Never pays: answers NOT_AVAILABLE with no order. */
	public void pay(Context ctx, PaymentInfo info, UCCallbackListener<OrderInfo> listener)
			throws UCCallbackListenerNullException {
		checkListener(listener);
		listener.callback(NOT_AVAILABLE, null);
	}

	private static void checkListener(UCCallbackListener<?> listener) throws UCCallbackListenerNullException {
		if (listener == null) {
			throw new UCCallbackListenerNullException("listener is null");
		}
	}
}
